package eu.beltelix.myava.util.mdb;

import eu.beltelix.myava.serdes.EscapingXMLStreamWriter;
import com.healthmarketscience.jackcess.Database;
import com.healthmarketscience.jackcess.Row;
import com.healthmarketscience.jackcess.Table;

import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.EditorKit;
import javax.swing.text.rtf.RTFEditorKit;

import eu.beltelix.myava.util.StringUtil;

/**
 * Shared helpers of the Access (.mdb) importers: the rich text of memo fields (HTML or RTF) as
 * plain text, and the unit prices of the price tables.
 */
public abstract class AbstractImporter {
	/**
	 * A tag cannot contain another "<" or ">", so a stray "<" in text is not taken as the start of
	 * a tag that runs to a later ">".
	 */
	private static final Pattern TAG = Pattern.compile("<[^<>]*>");

	/** Table of the unit prices: "PosID" of the position in tblPos and its "Preis". */
	static final String TABLE_PREISE = "tblPreis";

	/**
	 * The text of an HTML memo field (rich text of Access) without its tags: &lt;br&gt; and the end
	 * of a paragraph, division, list item or table row become line breaks, entities are decoded.
	 * Text without tags only gets its entities decoded; null stays null.
	 */
	protected static String htmlToPlainText(String html) {
		if (html == null || !TAG.matcher(html).find()) {
			return StringUtil.replaceHtmlEntities(html);
		}
		// Line breaks in the source are turned into blanks, as in HTML rendering. Only br and
		// block ends give line breaks in the result.
		String s = html.replaceAll("[\\r\\n]+", " ");
		s = s.replaceAll("(?i)<br\\s*/?>", "\n");
		// These replacements must run before the tags are removed, because they match on the tags
		// themselves.
		s = s.replaceAll("(?i)</(p|div|li|tr|h[1-6])\\s*>", "\n");
		s = TAG.matcher(s).replaceAll("");
		// Entities are decoded after the tags are removed, so "&lt;b&gt;" remains the text "<b>"
		// instead of being dropped as a tag.
		s = StringUtil.replaceHtmlEntities(s);
		// blanks around the line breaks and at both ends are dropped
		return s.replaceAll("[ \\t]*\n[ \\t]*", "\n").strip();
	}

	/** The text of an RTF memo field without its control words. */
	protected static String rtfToPlainText(Reader rtf) throws IOException, BadLocationException {
		EditorKit kit = new RTFEditorKit();
		Document doc = kit.createDefaultDocument();
		kit.read(rtf, doc, 0);
		String text = doc.getText(0, doc.getLength());
		// the RTF reader ends the last paragraph with a line break of its own
		return text.endsWith("\n") ? text.substring(0, text.length() - 1) : text;
	}

	/**
	 * Drops the characters XML 1.0 cannot hold (control characters other than tab, line feed and
	 * carriage return, lone surrogates, U+FFFE and U+FFFF), so the text can be saved in the
	 * project file. Null stays null.
	 */
	protected static String sanitizeXmlChars(String s) {
		return EscapingXMLStreamWriter.escape(s);
	}

	/**
	 * The unit prices of the database by PosID (table {@value #TABLE_PREISE}); rows without a
	 * PosID or price are left out, and a later row for the same PosID wins. A database without
	 * the table gives an empty map.
	 */
	protected static Map<Integer, Double> collectPreise(Database database) throws IOException {
		Map<Integer, Double> preise = new HashMap<>();
		Table table = database.getTable(TABLE_PREISE);
		if (table != null) {
			for (Row row : table) {
				// A missing or empty cell gives null here; such rows are filtered out below.
				Integer posId = row.getInt("PosID");
				Double preis = row.getDouble("Preis");
				if (posId != null && preis != null) {
					// A later row for the same PosID replaces the earlier price.
					preise.put(posId, preis);
				}
			}
		}
		return preise;
	}
}
