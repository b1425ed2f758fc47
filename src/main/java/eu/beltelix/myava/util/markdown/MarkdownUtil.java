package eu.beltelix.myava.util.markdown;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Converts the marks the text editors set (see MarkdownLayoutController: <code>**bold**</code> and
 * <code>~~struck through~~</code>) and the line breaks of a text to HTML for the preview and to
 * the styled-text markup of JasperReports for the reports. All other characters are escaped.
 */
public class MarkdownUtil {

	/**
	 * Non-greedy and DOTALL: a mark may span line breaks, and "**a** and **b**" gives two bold
	 * runs, not one.
	 */
	private static final Pattern BOLD = Pattern.compile("\\*\\*(.+?)\\*\\*", Pattern.DOTALL);
	private static final Pattern STRIKE = Pattern.compile("~~(.+?)~~", Pattern.DOTALL);

	private MarkdownUtil() {
	}

	/** A whole HTML page with the text as body; null gives an empty body. */
	public static String toHtml(String text) {
		String body = convert(text, "<b>$1</b>", "<s>$1</s>", "<br/>");
		return "<html><body>" + (body == null ? "" : body) + "</body></html>";
	}

	/** The text in JasperReports' "styled" markup; null stays null. */
	public static String toJasperreports(String text) {
		return convert(text, "<style isBold=\"true\">$1</style>", "<style isStrikeThrough=\"true\">$1</style>", "\n");
	}

	private static String convert(String text, String bold, String strike, String lineBreak) {
		if (text == null) {
			return null;
		}
		// Escaping comes first so the tags inserted afterwards are not escaped. "&" goes first so
		// the entities made from < and > are not escaped twice.
		String s = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		s = BOLD.matcher(s).replaceAll(bold);
		s = STRIKE.matcher(s).replaceAll(strike);
		// CRLF is matched before a lone CR or LF, so "a\r\nb" gives one line break, not two.
		return s.replaceAll("\\r\\n|\\r|\\n", Matcher.quoteReplacement(lineBreak));
	}
}
