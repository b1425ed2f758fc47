package eu.beltelix.myava.forms;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRPr;

/**
 * Fills a Word form: every placeholder (a key of the map, e.g. "myAVA_Betrag") in the text is
 * replaced by its value. Word may split a placeholder over several runs, so a paragraph holding
 * one gets its whole text in one run with the format of its first run. Line breaks in a value become
 * line breaks in the document; a null value removes the placeholder.
 */
public class TextReplacerXWPFDocument {

	/**
	 * Only top-level body paragraphs are handled here; paragraphs in tables go through
	 * iterateThroughTables.
	 */
	public void iterateThroughParagraphs(XWPFDocument document, Map<String, Object> fields) {
		replace(document.getParagraphs(), fields);
	}

	public void iterateThroughTables(XWPFDocument document, Map<String, Object> fields) {
		replaceInTables(document.getTables(), fields);
	}

	private void replaceInTables(List<XWPFTable> tables, Map<String, Object> fields) {
		for (XWPFTable table : tables) {
			for (XWPFTableRow row : table.getRows()) {
				for (XWPFTableCell cell : row.getTableCells()) {
					replace(cell.getParagraphs(), fields);
					// Tables nested in a cell are walked recursively, to any depth.
					replaceInTables(cell.getTables(), fields);
				}
			}
		}
	}

	private void replace(List<XWPFParagraph> paragraphs, Map<String, Object> fields) {
		// longer keys first, so that "myAVA_Tage_EingestelltGesamt" is not taken for "myAVA_Tage_Eingestellt"
		List<String> keys = fields.keySet().stream().sorted(Comparator.comparingInt(String::length).reversed()).toList();
		for (XWPFParagraph paragraph : paragraphs) {
			// The paragraph text joins all its runs, so a placeholder that Word split over several
			// runs is still found.
			String text = paragraph.getText();
			String replaced = text;
			for (String key : keys) {
				if (replaced.contains(key)) {
					Object value = fields.get(key);
					// Keys are replaced one after another on the growing result, so a value that
					// contains a shorter key is replaced again later in the same pass.
					replaced = replaced.replace(key, value == null ? "" : value.toString());
				}
			}
			// A paragraph without a placeholder keeps its runs and mixed formatting as they are.
			if (!replaced.equals(text)) {
				setText(paragraph, replaced);
			}
		}
	}

	private void setText(XWPFParagraph paragraph, String text) {
		List<XWPFRun> runs = paragraph.getRuns();
		// The first run's format is copied before the runs are removed; without a first run or its
		// properties the new run gets default formatting.
		CTRPr format = !runs.isEmpty() && runs.getFirst().getCTR().isSetRPr() ? (CTRPr) runs.getFirst().getCTR().getRPr().copy() : null;
		// Removing from the end keeps the remaining run indices valid while removing.
		for (int i = runs.size() - 1; i >= 0; i--) {
			paragraph.removeRun(i);
		}
		XWPFRun run = paragraph.createRun();
		if (format != null) {
			run.getCTR().setRPr(format);
		}
		// "\r\n" is tried first so it counts as one break, and limit -1 keeps trailing empty
		// lines: "a\n" gives ["a", ""] and the run still ends with a break.
		String[] lines = text.split("\\r\\n|\\r|\\n", -1);
		for (int i = 0; i < lines.length; i++) {
			if (i > 0) {
				run.addBreak();
			}
			run.setText(lines[i]);
		}
	}
}
