/*
 * Checks StringUtil's comparison, shortening, whitespace and line-break normalisation, HTML entity
 * replacement, padding and text combination on small literal inputs, including null and blank
 * ones.
 */
package eu.beltelix.myava.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StringUtilTest {

	@Test
	void compareOrdersNullFirstAndTakesNullAsEmptyOnRequest() {
		// Without the third argument, null sorts before every string, even the empty one; with
		// true, null and "" compare as equal.
		assertEquals(0, StringUtil.compare(null, null));
		assertTrue(StringUtil.compare(null, "") < 0);
		assertTrue(StringUtil.compare("b", null) > 0);
		assertEquals(0, StringUtil.compare(null, "", true));
		assertTrue(StringUtil.compare("", "x", true) != 0);
		// "01.2" sorts after "01.10" because the comparison meets "2" against "1" at the fourth
		// character, not because of the numbers' values.
		assertTrue(StringUtil.compare("01.2", "01.10") > 0);
	}

	@Test
	void limitToLengthKeepsTheLimitWithTheSuffix() {
		assertEquals("abcdef", StringUtil.limitToLength("abcdef", 6, "..."));
		// The suffix counts toward the limit: 3 characters plus "..." make exactly 6, and a text
		// of exactly 6 stays whole.
		assertEquals("abc...", StringUtil.limitToLength("abcdefg", 6, "..."));
		assertNull(StringUtil.limitToLength(null, 6, "..."));
	}

	@Test
	void textsAreNormalised() {
		assertEquals("a b c", StringUtil.replaceAnyLineBreak("a\r\nb\nc"));
		assertEquals("a ↵ b", StringUtil.replaceAnyLineBreak("a\rb", " ↵ "));
		assertEquals("a b c", StringUtil.replaceMultipleSpaces("a \t\n b  c"));
		// Unlike replaceMultipleSpaces, this keeps the leading and trailing space and the two
		// tabs, and shrinks only the run of three spaces to one.
		assertEquals(" a\t\tb c ", StringUtil.collapseMultipleSpaces(" a\t\tb   c "));
		assertEquals("Größe <5> & \"x\" ä€ &unknown;", StringUtil.replaceHtmlEntities("Gr&ouml;&szlig;e &lt;5&gt; &amp; &quot;x&quot; &#228;&#x20AC; &unknown;"));
		assertEquals("0007", StringUtil.padLeft("7", 4, '0'));
		// A text already longer than the width comes back unchanged, not cut.
		assertEquals("12345", StringUtil.padLeft("12345", 4, '0'));
		assertNull(StringUtil.trimAndNull("  "));
		assertArrayEquals(new String[] { "kurz", "lang 1", "lang 2" }, StringUtil.splitIntoLines("kurz\r\nlang 1\nlang 2"));
		assertTrue(StringUtil.endsWithIgnoreCase("Projekt.AVAX", ".avax"));
		assertTrue(!StringUtil.endsWithIgnoreCase("x", ".avax"));
	}

	@Test
	void getCombiSeparatesOnlyTwoTexts() {
		assertEquals("Mauer / Muro", StringUtil.getCombi("Mauer", " / ", "Muro"));
		// A blank first text counts as missing, so no separator is written; two nulls give the
		// empty string, not null.
		assertEquals("Muro", StringUtil.getCombi(" ", " / ", "Muro"));
		assertEquals("", StringUtil.getCombi(null, "\n", null));
	}
}
