/*
 * Tests the spreadsheet quantity import. Each test builds an in-memory workbook, reads it back
 * with importMassen into lines, and merges those lines into a Project with updateProject. The
 * first test checks that a dotted code becomes a parent and a child position carrying text, unit,
 * price and measurements, and that importing the same code again replaces those measurements. The
 * second test checks that a price list decides where the line is placed.
 */
package eu.beltelix.myava.util.bim.archvision;

import static org.junit.jupiter.api.Assertions.assertEquals;

import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.RichtpreisPosition;
import eu.beltelix.myava.project._2017.RichtpreisVerzeichnis;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;

class ArchVisionImporterTest {

	/** A workbook whose third sheet holds one code, its measurement rows and the SOMMANO row. */
	private static byte[] workbook(double... quantities) throws Exception {
		// Both the workbook and the stream are closed by try-with-resources, so the bytes are
		// taken from the stream before that happens.
		try (XSSFWorkbook wb = new XSSFWorkbook(); ByteArrayOutputStream os = new ByteArrayOutputStream()) {
			// Two empty sheets come first, so the measurement sheet is the third one.
			wb.createSheet("1");
			wb.createSheet("2");
			XSSFSheet s = wb.createSheet("Misurazioni");
			// The header row is at row index 3 and holds a running number in column 0, the dotted
			// code in column 1 and the short text in column 2.
			Row head = s.createRow(3);
			head.createCell(0).setCellValue(1);
			head.createCell(1).setCellValue("01.02");
			head.createCell(2).setCellValue("Mauerwerk");
			double sum = 0;
			for (int i = 0; i < quantities.length; i++) {
				// Measurement rows follow directly after the header, with the text in column 2 and
				// the quantity in column 7; workbook(12, 8) fills rows 4 and 5.
				Row r = s.createRow(4 + i);
				r.createCell(2).setCellValue("Wand " + (i + 1));
				r.createCell(7).setCellValue(quantities[i]);
				sum += quantities[i];
			}
			// The SOMMANO row follows the last measurement row. Its column 2 carries the unit
			// after "SOMMANO ", column 7 the total (20 for 12 and 8) and column 8 the unit price
			// 80.
			Row sommano = s.createRow(4 + quantities.length);
			sommano.createCell(2).setCellValue("SOMMANO m2");
			sommano.createCell(7).setCellValue(sum);
			sommano.createCell(8).setCellValue(80);
			wb.write(os);
			return os.toByteArray();
		}
	}

	/** The lines become a new position with parents; importing again replaces the Massen of the first import. */
	@Test
	void importAddsPositionsAndAReimportReplacesItsMassen() throws Exception {
		Project proj = new Project();
		List<ArchVisionLine> lines = ArchVisionImporter.importMassen(new ByteArrayInputStream(workbook(12, 8)));
		// No price list is passed here, so the code "01.02" alone gives parent "01" and child
		// "02".
		ArchVisionImporter.updateProject(proj, lines, new ArrayList<>(), false, true);

		LeistungPosition parent = proj.getLeistung().getFirst();
		assertEquals("01", parent.getId());
		LeistungPosition lp = parent.getLeistung().getFirst();
		assertEquals("02", lp.getId());
		assertEquals("Mauerwerk", lp.getBeschreibung().getFirst().getKurztext());
		assertEquals("m2", lp.getMasseinheit().getBeschreibung().getFirst().getValue());
		// compareTo ignores scale, so a price read back as 80.0 still matches 80.
		assertEquals(0, new BigDecimal("80").compareTo(lp.getEinheitspreis()));
		// Quantities are stored as strings, and the doubles 12 and 8 come back as "12.0" and
		// "8.0".
		assertEquals(List.of("12.0", "8.0"), lp.getMasse().stream().map(Masse::getF).toList());
		assertEquals("Wand 1", lp.getMasse().getFirst().getBeschreibung().getFirst().getValue());

		lines = ArchVisionImporter.importMassen(new ByteArrayInputStream(workbook(5)));
		ArchVisionImporter.updateProject(proj, lines, new ArrayList<>(), false, true);

		// Still one top-level position, so the second import matched the existing "01.02". The
		// same lp object now holds only the new quantity 5.
		assertEquals(1, proj.getLeistung().size());
		assertEquals(List.of("5.0"), lp.getMasse().stream().map(Masse::getF).toList());
	}

	/** A price-list entry whose id only begins like the code's next level, "0" before "02", is not taken for it. */
	@Test
	void priceListPlacesTheLineOnlyUnderItsOwnIds() throws Exception {
		RichtpreisPosition group = new RichtpreisPosition();
		group.setId("01");
		// Group "01" gets the children "0" and "02", and "0" is a prefix of the next level "02".
		for (String id : List.of("0", "02")) {
			RichtpreisPosition rp = new RichtpreisPosition();
			rp.setId(id);
			group.getRichtpreis().add(rp);
		}
		RichtpreisVerzeichnis rpv = new RichtpreisVerzeichnis();
		rpv.getRichtpreis().add(group);
		Project proj = new Project();
		List<ArchVisionLine> lines = ArchVisionImporter.importMassen(new ByteArrayInputStream(workbook(12)));
		ArchVisionImporter.updateProject(proj, lines, List.of(rpv), false, true);

		// Only "02" appears under "01", and it carries the single measurement of workbook(12).
		List<LeistungPosition> children = proj.getLeistung().getFirst().getLeistung();
		assertEquals(List.of("02"), children.stream().map(LeistungPosition::getId).toList());
		assertEquals(1, children.getFirst().getMasse().size());
	}
}
