/*
 * Checks that TextReplacerXWPFDocument replaces "myAVA_" placeholders in paragraphs and table
 * cells of a POI Word document. This includes a placeholder whose name is split across runs, a key
 * that is a prefix of a longer key, and a null value.
 */
package eu.beltelix.myava.forms;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.junit.jupiter.api.Test;

class TextReplacerXWPFDocumentTest {

	@Test
	void placeholdersSplitOverRunsAndInTablesAreFilled() {
		XWPFDocument doc = new XWPFDocument();
		XWPFParagraph p = doc.createParagraph();
		// "myAVA_Tage_EingestelltGesamt" is split between this run and the next, so it can only be
		// matched on the paragraph's joined text.
		p.createRun().setText("Gesamt: myAVA_Tage_Einge");
		p.createRun().setText("stelltGesamt, davon myAVA_Tage_Eingestellt; ");
		p.createRun().setText("myAVA_Leer.");
		XWPFTable table = doc.createTable(1, 1);
		table.getRow(0).getCell(0).setText("myAVA_Kodexe");

		Map<String, Object> fields = new HashMap<>();
		fields.put("myAVA_Tage_Eingestellt", "10 (4 + 6)");
		fields.put("myAVA_Tage_EingestelltGesamt", "13");
		fields.put("myAVA_Kodexe", "01.01 Aushub\n01.02 Graben");
		// A null value removes the placeholder, leaving "; ." in the expected text.
		fields.put("myAVA_Leer", null);
		TextReplacerXWPFDocument replacer = new TextReplacerXWPFDocument();
		replacer.iterateThroughParagraphs(doc, fields);
		replacer.iterateThroughTables(doc, fields);

		// "13" for the longer key shows it won over its prefix "myAVA_Tage_Eingestellt"; matching
		// the prefix first would have left "Gesamt" behind.
		assertEquals("Gesamt: 13, davon 10 (4 + 6); .", p.getText());
		// After replacement the paragraph's text sits in a single run.
		assertEquals(1, p.getRuns().size());
		// The line break in the value is kept in the text of the cell's first paragraph.
		assertEquals("01.01 Aushub\n01.02 Graben", table.getRow(0).getCell(0).getParagraphs().get(0).getText());
	}
}
