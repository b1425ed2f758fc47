/*
 * Checks that MarkdownUtil turns bold and strikethrough marks into Jasperreports style tags or
 * HTML tags, escapes other markup, leaves an unclosed "**" as text and maps null to null.
 */
package eu.beltelix.myava.util.markdown;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class MarkdownUtilTest {

	@Test
	void marksBecomeStylesAndOtherMarkupIsEscaped() {
		String text = "**Beton** C25/30 <b> & ~~alt~~\nZeile 2 ** offen";
		assertEquals("<style isBold=\"true\">Beton</style> C25/30 &lt;b&gt; &amp; <style isStrikeThrough=\"true\">alt</style>\nZeile 2 ** offen",
				MarkdownUtil.toJasperreports(text));
		// The HTML form also turns the line break into <br/> and wraps everything in html and body
		// tags.
		assertEquals("<html><body><b>Beton</b> C25/30 &lt;b&gt; &amp; <s>alt</s><br/>Zeile 2 ** offen</body></html>", MarkdownUtil.toHtml(text));
		assertNull(MarkdownUtil.toJasperreports(null));
	}
}
