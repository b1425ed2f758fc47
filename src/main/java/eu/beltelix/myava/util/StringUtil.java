package eu.beltelix.myava.util;

import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Null-safe text helpers: comparison, line break / space normalisation, padding, length limits
 * and HTML entity decoding. Unless said otherwise a null text gives null back.
 */
public class StringUtil {

	/**
	 * CRLF is tried before CR and LF, so "\r\n" counts as one break, e.g. "a\r\nb" gives "a b",
	 * not "a  b".
	 */
	private static final Pattern LINE_BREAK = Pattern.compile("\\r\\n|\\r|\\n");
	private static final Pattern WHITESPACE_RUN = Pattern.compile("\\s+");
	private static final Pattern SPACE_RUN = Pattern.compile(" {2,}");
	private static final Pattern HTML_ENTITY = Pattern.compile("&(#[0-9]+|#[xX][0-9a-fA-F]+|[a-zA-Z][a-zA-Z0-9]*);");
	private static final Map<String, String> HTML_ENTITIES = Map.ofEntries(
			Map.entry("amp", "&"), Map.entry("lt", "<"), Map.entry("gt", ">"), Map.entry("quot", "\""),
			Map.entry("apos", "'"), Map.entry("nbsp", " "), Map.entry("auml", "ä"), Map.entry("ouml", "ö"),
			Map.entry("uuml", "ü"), Map.entry("Auml", "Ä"), Map.entry("Ouml", "Ö"), Map.entry("Uuml", "Ü"),
			Map.entry("szlig", "ß"), Map.entry("agrave", "à"), Map.entry("aacute", "á"), Map.entry("egrave", "è"),
			Map.entry("eacute", "é"), Map.entry("igrave", "ì"), Map.entry("iacute", "í"), Map.entry("ograve", "ò"),
			Map.entry("oacute", "ó"), Map.entry("ugrave", "ù"), Map.entry("uacute", "ú"), Map.entry("Agrave", "À"),
			Map.entry("Egrave", "È"), Map.entry("Eacute", "É"), Map.entry("Igrave", "Ì"), Map.entry("Ograve", "Ò"),
			Map.entry("Ugrave", "Ù"), Map.entry("euro", "€"), Map.entry("deg", "°"), Map.entry("sup2", "²"),
			Map.entry("sup3", "³"), Map.entry("plusmn", "±"), Map.entry("times", "×"), Map.entry("ndash", "–"),
			Map.entry("mdash", "—"), Map.entry("bdquo", "„"), Map.entry("ldquo", "“"), Map.entry("rdquo", "”"),
			Map.entry("lsquo", "‘"), Map.entry("rsquo", "’"), Map.entry("laquo", "«"), Map.entry("raquo", "»"),
			Map.entry("middot", "·"), Map.entry("bull", "•"), Map.entry("hellip", "…"), Map.entry("sect", "§"),
			Map.entry("copy", "©"), Map.entry("reg", "®"), Map.entry("micro", "µ"), Map.entry("frac12", "½"));

	private StringUtil() {
	}

	/** Compares like String.compareTo; null equals null and sorts before any text. */
	public static int compare(String s1, String s2) {
		return compare(s1, s2, false);
	}

	/** As {@link #compare(String, String)}; with nullIsEmpty a null text counts as "". */
	public static int compare(String s1, String s2, boolean nullIsEmpty) {
		// The nullIsEmpty mapping runs before the null checks, so null and "" then compare as
		// equal.
		if (nullIsEmpty) {
			s1 = s1 == null ? "" : s1;
			s2 = s2 == null ? "" : s2;
		}
		if (s1 == null) {
			return s2 == null ? 0 : -1;
		}
		if (s2 == null) {
			return 1;
		}
		return s1.compareTo(s2);
	}

	/** Replaces every line break (CRLF, CR, LF) by a space. */
	public static String replaceAnyLineBreak(String s) {
		return replaceAnyLineBreak(s, " ");
	}

	public static String replaceAnyLineBreak(String s, String replacement) {
		// quoteReplacement makes "$" and "\" in the replacement literal instead of group
		// references.
		return s == null ? null : LINE_BREAK.matcher(s).replaceAll(Matcher.quoteReplacement(replacement));
	}

	public static String replaceAnyTab(String s, String replacement) {
		return s == null ? null : s.replace("\t", replacement);
	}

	/** Turns every run of whitespace (spaces, tabs, line breaks) into one space. */
	public static String replaceMultipleSpaces(String s) {
		// Leading and trailing whitespace also becomes one space; it is not removed.
		return s == null ? null : WHITESPACE_RUN.matcher(s).replaceAll(" ");
	}

	/** Turns runs of blanks into one blank; other whitespace and the ends stay as they are. */
	public static String collapseMultipleSpaces(String s) {
		return s == null ? null : SPACE_RUN.matcher(s).replaceAll(" ");
	}

	/** Decodes named (&amp;amp;, &amp;auml; ...) and numeric (&amp;#228;, &amp;#xE4;) entities; unknown ones stay. */
	public static String replaceHtmlEntities(String s) {
		// Without any '&' the same instance is returned and no matcher is built.
		if (s == null || s.indexOf('&') < 0) {
			return s;
		}
		Matcher m = HTML_ENTITY.matcher(s);
		StringBuilder sb = new StringBuilder();
		while (m.find()) {
			String name = m.group(1);
			String value;
			if (name.startsWith("#x") || name.startsWith("#X")) {
				// A code point beyond Character.MAX_CODE_POINT, or digits that overflow int, make
				// this throw instead of leaving the entity as text.
				value = Character.toString(Integer.parseInt(name.substring(2), 16));
			} else if (name.startsWith("#")) {
				value = Character.toString(Integer.parseInt(name.substring(1)));
			} else {
				// Names are case-sensitive. An unknown name, e.g. "&AMP;", is written back as the
				// whole matched text.
				value = HTML_ENTITIES.getOrDefault(name, m.group());
			}
			// Decoded text can itself be "$" or "\" (e.g. &#36;), which appendReplacement would
			// otherwise read as a group reference.
			m.appendReplacement(sb, Matcher.quoteReplacement(value));
		}
		m.appendTail(sb);
		return sb.toString();
	}

	/** Pads s on the left with c up to length; a longer s stays as it is. */
	public static String padLeft(String s, int length, char c) {
		// The result is never null, e.g. padLeft(null, 3, '0') gives "000". A length of zero or
		// less returns s unchanged.
		if (s == null) {
			s = "";
		}
		if (s.length() >= length) {
			return s;
		}
		return String.valueOf(c).repeat(length - s.length()) + s;
	}

	public static String trim(String s) {
		return s == null ? null : s.trim();
	}

	/** Trims; a blank text gives null. */
	public static String trimAndNull(String s) {
		if (s == null) {
			return null;
		}
		String t = s.trim();
		return t.isEmpty() ? null : t;
	}

	public static boolean endsWithIgnoreCase(String s, String suffix) {
		if (s == null || suffix == null) {
			return false;
		}
		// A suffix longer than s gives a negative offset, and regionMatches then returns false. An
		// empty suffix matches any text.
		return s.regionMatches(true, s.length() - suffix.length(), suffix, 0, suffix.length());
	}

	public static boolean containsIgnoreCase(String s, String search) {
		if (s == null || search == null) {
			return false;
		}
		// Locale.ROOT keeps case folding independent of the default locale, e.g. for "I" under a
		// Turkish locale.
		return s.toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT));
	}

	/**
	 * Cuts s so that it is at most maxLength characters long, the cut text ending with suffix
	 * (e.g. "..."); a text that fits stays as it is.
	 */
	public static String limitToLength(String s, int maxLength, String suffix) {
		if (s == null || s.length() <= maxLength) {
			return s;
		}
		String sfx = suffix == null ? "" : suffix;
		// For example, "abcdefgh" with maxLength 6 and "..." gives "abc...". A suffix longer than
		// maxLength is returned alone, so the result can then exceed maxLength.
		return s.substring(0, Math.max(0, maxLength - sfx.length())) + sfx;
	}

	/** s1 and s2 joined by separator; the separator only stands when both are non-blank. */
	public static String getCombi(String s1, String separator, String s2) {
		boolean has1 = s1 != null && !s1.isBlank();
		boolean has2 = s2 != null && !s2.isBlank();
		if (has1 && has2) {
			return s1 + separator + s2;
		}
		// A text that stands alone is returned untrimmed. With both blank the result is "", never
		// null.
		return has1 ? s1 : has2 ? s2 : "";
	}

	/** The lines of s, split at any line break (CRLF, CR, LF). */
	public static String[] splitIntoLines(String s) {
		// The limit -1 keeps trailing empty lines, e.g. "a\n" gives ["a", ""] and "" gives [""].
		return s == null ? new String[0] : LINE_BREAK.split(s, -1);
	}
}
