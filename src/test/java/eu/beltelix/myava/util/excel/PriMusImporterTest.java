/*
 * Builds one measurement sheet with Kosten32ImporterTest's row() helper and checks the position
 * PriMusImporter makes from it. The description cell holds German and Italian texts separated by
 * "§", matched in order to the languages in the "DE§IT" argument. The measurement lines under the
 * code row become Massen, and the SOMMANO row that closes them gives the unit and the unit price.
 */
package eu.beltelix.myava.util.excel;

import static eu.beltelix.myava.util.excel.Kosten32ImporterTest.row;
import static org.junit.jupiter.api.Assertions.assertEquals;

import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.util.LanguageStringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.nio.file.Path;
import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PriMusImporterTest {

	/** Measurement lines of one code, closed by their SOMMANO row, become one position with its Massen. */
	@Test
	void measurementSheetGivesPositionsInTheChosenLanguageOrder(@TempDir Path dir) throws Exception {
		File f = dir.resolve("primus.xlsx").toFile();
		try (XSSFWorkbook wb = new XSSFWorkbook(); FileOutputStream os = new FileOutputStream(f)) {
			XSSFSheet s = wb.createSheet("Misurazioni");
			// The star after "01.02" marks the position as Neupreis, and the code yields the ids
			// "01" and "01.02".
			row(s, 3, null, 1, "01.02*", "Aushub§Scavo");
			// Keller has factors at columns 4 and 5, read as A "2.0" and B "3.0"; Garage has only
			// the result 4 in column 8, which becomes its F "4.0".
			row(s, 4, null, null, null, "Keller", 2, 3, null, null, 6);
			row(s, 5, null, null, null, "Garage", null, null, null, null, 4);
			// The unit m3 comes from the text after SOMMANO, and 12.5 in column 9 becomes the unit
			// price; the total 10 is not checked.
			row(s, 6, null, null, null, "SOMMANO m3", null, null, null, null, 10, 12.5);
			wb.write(os);
		}

		List<LeistungPosition> lps = PriMusImporter.getLeistungen(f, "DE§IT");

		assertEquals(List.of("01", "01.02"), lps.stream().map(LeistungPosition::getId).toList());
		LeistungPosition lp = lps.get(1);
		assertEquals(Boolean.TRUE, lp.isNeupreis());
		assertEquals("Aushub", LanguageStringUtil.retrieveBeschreibung(lp.getBeschreibung(), "de").getKurztext());
		assertEquals("Scavo", LanguageStringUtil.retrieveBeschreibung(lp.getBeschreibung(), "it").getKurztext());
		assertEquals(0, new BigDecimal("12.5").compareTo(lp.getEinheitspreis()));
		assertEquals("m3", lp.getMasseinheit().getBeschreibung().getFirst().getValue());
		Masse keller = lp.getMasse().get(0);
		assertEquals("Keller", keller.getBeschreibung().getFirst().getValue());
		assertEquals(List.of("2.0", "3.0"), List.of(keller.getA(), keller.getB()));
		assertEquals("4.0", lp.getMasse().get(1).getF());
	}
}
