/*
 * Writes a two-sheet workbook with Apache POI and checks the positions Kosten32Importer reads from
 * its second sheet. The static row() helper turns plain Java values into cells and is also used by
 * PriMusImporterTest. The result gives the positions as a flat list, group first, and the
 * Teilabschnitt groups keyed by their "!" row text.
 */
package eu.beltelix.myava.util.excel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.Masse;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.nio.file.Path;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class Kosten32ImporterTest {

	/** Writes a row: numbers as numbers, "=..." as a formula, other strings as text. */
	static void row(XSSFSheet sheet, int r, Object... cells) {
		Row row = sheet.createRow(r);
		// A null value creates no cell at all, so that column of the row stays empty.
		for (int c = 0; c < cells.length; c++) {
			if (cells[c] instanceof Number n) {
				row.createCell(c).setCellValue(n.doubleValue());
			} else if (cells[c] instanceof String s && s.startsWith("=")) {
				row.createCell(c).setCellFormula(s.substring(1));
			} else if (cells[c] instanceof String s) {
				row.createCell(c).setCellValue(s);
			}
		}
	}

	/** The second sheet: code rows open positions, text and value rows below them become its Massen. */
	@Test
	void kostenberechnungGivesPositionsWithTeilabschnittMassen(@TempDir Path dir) throws Exception {
		File f = dir.resolve("kosten.xlsx").toFile();
		try (XSSFWorkbook wb = new XSSFWorkbook(); FileOutputStream os = new FileOutputStream(f)) {
			// The first sheet is left empty; the data to import is on the second.
			wb.createSheet("Deckblatt");
			XSSFSheet s = wb.createSheet("Kosten");
			row(s, 0, "Nr", "Kodex", "Beschreibung", "ME", "Menge", "EP", "GP");
			// The code "*01 02.00" becomes the id "01.02" with Neupreis set, and "01 03" below
			// becomes "01.03"; both also produce the group "01".
			row(s, 1, null, "*01 02.00", "Aushub", "m3", 6, 12.5);
			// A "!" text row opens a Teilabschnitt group; the Masse rows after it refer to that
			// group's id.
			row(s, 2, null, null, "!Haus A");
			row(s, 3, null, null, "Keller");
			// The formula cell becomes the Masse formula "2*3", not its computed value 6.
			row(s, 4, null, null, "=2*3");
			row(s, 5, null, "01 03", "Abfuhr", "t", 4, 9);
			wb.write(os);
		}

		Kosten32Importer.LeitungenWithGruppen result = Kosten32Importer.getLeistungen(f);

		List<LeistungPosition> lps = result.leistungen();
		assertEquals(List.of("01", "01.02", "01.03"), lps.stream().map(LeistungPosition::getId).toList());
		LeistungPosition aushub = lps.get(1);
		assertEquals(Boolean.TRUE, aushub.isNeupreis());
		assertEquals("Aushub", aushub.getBeschreibung().getFirst().getKurztext());
		assertEquals("m3", aushub.getMasseinheit().getBeschreibung().getFirst().getValue());
		assertEquals(0, new BigDecimal("12.5").compareTo(aushub.getEinheitspreis()));
		Masse keller = aushub.getMasse().getFirst();
		assertEquals("Keller", keller.getBeschreibung().getFirst().getValue());
		assertEquals("2*3", keller.getF());
		assertEquals(result.gruppen().get("!Haus A").getId(), keller.getTeilabschnitt());
		// a position without Masse rows gets its Menge as one Masse
		assertEquals("4.00", lps.get(2).getMasse().getFirst().getF());
		assertTrue(lps.get(2).getMasse().getFirst().getTeilabschnitt() == null);
	}
}
