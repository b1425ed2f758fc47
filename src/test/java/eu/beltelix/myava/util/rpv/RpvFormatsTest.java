/*
 * Checks five price list formats of this package against inputs built in memory: the xlsx helper
 * turns rows of values into workbook bytes, XML input comes from text blocks, and Bautechnik gets
 * files that write puts in a temporary folder. Each test walks the returned RichtpreisPosition
 * tree or the written workbook and compares ids, short texts read through kurztext, units and
 * prices. The tests share no state and can run in any order.
 */
package eu.beltelix.myava.util.rpv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import eu.beltelix.myava.project._2017.RichtpreisPosition;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.MasseinheitUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The price list formats of util/rpv not covered by their own tests. */
class RpvFormatsTest {

	/** A one-sheet workbook; each row's cells are strings, numbers or null. */
	static byte[] xlsx(Object[]... rows) throws Exception {
		// The bytes are copied out of the stream after the workbook is written and before both
		// resources close, so the caller gets a complete file.
		try (XSSFWorkbook wb = new XSSFWorkbook(); ByteArrayOutputStream os = new ByteArrayOutputStream()) {
			Sheet sheet = wb.createSheet();
			for (int r = 0; r < rows.length; r++) {
				Row row = sheet.createRow(r);
				for (int c = 0; c < rows[r].length; c++) {
					// Numbers become numeric cells through doubleValue, so 150 and 12.5 both land
					// as doubles; other non-null values become text cells, and a null makes no
					// cell at all, leaving a gap that getCell reports as null.
					if (rows[r][c] instanceof Number n) {
						row.createCell(c).setCellValue(n.doubleValue());
					}
					else if (rows[r][c] != null) {
						row.createCell(c).setCellValue(rows[r][c].toString());
					}
				}
			}
			wb.write(os);
			return os.toByteArray();
		}
	}

	/**
	 * Reads the short text of the description in the given language; the tests use it for both
	 * German and Italian.
	 */
	static String kurztext(RichtpreisPosition rp, String lang) {
		return LanguageStringUtil.retrieveBeschreibung(rp.getBeschreibung(), lang).getKurztext();
	}

	@Test
	void excelRpvComposedKodex() throws Exception {
		// kodex, text de, text it, unit de, unit it, price
		List<RichtpreisPosition> rps = ExcelRpv.importRichtpreiseComposed(new ByteArrayInputStream(xlsx(
				new Object[] { "01.002", "Beton", "Calcestruzzo", "m³", "m³", 150 },
				new Object[] { "01.001", "Aushub", "Scavo", "m³", "m³", 12.5 })),
				0, 0, 0, -1, 1, 2, -1, -1, 3, 4, 5, -1, null);
		// the missing parent 01 is added, and the positions are sorted
		assertEquals(List.of("01", "01.001", "01.002"), rps.stream().map(RichtpreisPosition::getId).toList());
		// After sorting, index 1 is 01.001, the second input row, so its Italian text, unit and
		// price come from that row.
		RichtpreisPosition rp = rps.get(1);
		assertEquals("Scavo", kurztext(rp, "it"));
		assertEquals("m³", MasseinheitUtil.getMassheinheit(rp.getMasseinheit(), "de"));
		// compareTo ignores scale, so the price matches whatever scale the cell's double turns
		// into.
		assertEquals(0, new BigDecimal("12.5").compareTo(rp.getEinheitspreis()));
	}

	@Test
	void prtPrezzario() throws Exception {
		List<RichtpreisPosition> rps = PRT.importRichtpreise(PRT.loadPrezzario(new ByteArrayInputStream("""
				<Prezzario xmlns="http://prezzariollpp.regione.toscana.it/PrezzarioRT.xsd">
				  <Contenuto>
				    <Articolo codice="A.01.002.c">
				      <tipo>Edili</tipo><capitolo>Scavi</capitolo><voce>Scavo a sezione</voce><articolo>fino a 2 m</articolo>
				      <um>m3</um><prezzo>12.345</prezzo>
				    </Articolo>
				  </Contenuto>
				</Prezzario>
				""".getBytes(StandardCharsets.UTF_8))));
		// four levels from the dotted code: tipo, capitolo, voce, articolo
		RichtpreisPosition rp = rps.getFirst();
		// The top level carries the tipo text, and this test reads it under the German language.
		assertEquals("Edili", kurztext(rp, "de"));
		// Each step goes one level down through the first child and checks the id taken from the
		// next segment of A.01.002.c.
		for (String id : List.of("01", "002", "c")) {
			rp = rp.getRichtpreis().getFirst();
			assertEquals(id, rp.getId());
		}
		assertEquals("fino a 2 m", kurztext(rp, "it"));
		assertEquals("m3", MasseinheitUtil.getMassheinheit(rp.getMasseinheit(), "it"));
		// assertEquals uses BigDecimal.equals, which checks scale too: 12.345 must come back as
		// 12.35 with exactly two decimals.
		assertEquals(new BigDecimal("12.35"), rp.getEinheitspreis());
		// Only the leaf carries a price; the tipo level has none.
		assertEquals(null, rps.getFirst().getEinheitspreis());
	}

	@Test
	void priMusDcf() throws Exception {
		// a header row, then a main position with its unit and price in the row below
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		// The price 12.5 is given as text in the input and must come back as a numeric cell.
		PriMusDCF.modify(new ByteArrayInputStream(xlsx(
				new Object[] { null, "Tariffa", "Descrizione" },
				new Object[] { null, "A/1", "Muratura" },
				new Object[] { null, null, null, "m2", "12.5" })), 1, os);
		try (XSSFWorkbook wb = new XSSFWorkbook(new ByteArrayInputStream(os.toByteArray()))) {
			// Sheet clean holds the result; its row 1 merges the position row with the unit and
			// price row below it, and the slash in the id becomes a dot.
			Row r = wb.getSheet("clean").getRow(1);
			assertEquals(List.of("A.1", "Muratura", "m2"), List.of(r.getCell(0).getStringCellValue(),
					r.getCell(1).getStringCellValue(), r.getCell(2).getStringCellValue()));
			assertEquals(12.5, r.getCell(3).getNumericCellValue());
			// A last row index of 1 means the unit and price row did not become a row of its own.
			assertEquals(1, wb.getSheet("clean").getLastRowNum());
		}
	}

	@Test
	void bautechnik(@TempDir Path dir) throws Exception {
		// Thirteen nulls give a row with no cells ahead of the data row.
		Object[] hzHeader = new Object[13];
		// Columns the asserts rely on: 0 is put before both texts, 2 is the id, 6 the Italian
		// text, 7 the German text, 12 the price.
		Object[] hz = { "Marke", null, "H-1", null, "St", "pz", "Caldaia", "Kessel", null, null, null, "Lang", 1999.999 };
		String de = write(dir, "de.xlsx", xlsx(new Object[] { null, "TB.01", null, "m", 7.5 }));
		String it = write(dir, "it.xlsx", xlsx(new Object[] { null, "TB.01", null, "m", 7.5 }));
		String heizung = write(dir, "hz.xlsx", xlsx(hzHeader, hz));
		RichtpreisPosition bt = Bautechnik.importRichtpreise(de, it, heizung).getFirst();
		// The single root holds two groups, TB for the Tiefbau files and HZ for the heating file,
		// in that order.
		assertEquals(List.of("TB", "HZ"), bt.getRichtpreis().stream().map(RichtpreisPosition::getId).toList());
		RichtpreisPosition tb = bt.getRichtpreis().get(0).getRichtpreis().getFirst();
		assertEquals(List.of("TB.01", "m"), List.of(tb.getId(), MasseinheitUtil.getMassheinheit(tb.getMasseinheit(), "it")));
		assertEquals(0, new BigDecimal("7.5").compareTo(tb.getEinheitspreis()));
		RichtpreisPosition h = bt.getRichtpreis().get(1).getRichtpreis().getFirst();
		// Each short text is column 0, a space, then the text column of that language: "Marke" + "
		// " + "Kessel" for German.
		assertEquals(List.of("H-1", "Marke Kessel", "Marke Caldaia"), List.of(h.getId(), kurztext(h, "de"), kurztext(h, "it")));
		// Checked with equals, so 1999.999 must round to 2000.00 with scale 2.
		assertEquals(new BigDecimal("2000.00"), h.getEinheitspreis());
		// the German and Italian Tiefbau lists must match row by row
		String it2 = write(dir, "it2.xlsx", xlsx(new Object[] { null, "TB.01", null, "m", 8 }));
		// The Italian file differs only in the price, 8 against 7.5, and that alone makes the
		// import throw.
		assertThrows(RuntimeException.class, () -> Bautechnik.importRichtpreise(de, it2, heizung));
	}

	/**
	 * Bautechnik takes file paths, so the bytes go to a file in the test's temporary folder and
	 * the path comes back as text.
	 */
	static String write(Path dir, String name, byte[] data) throws Exception {
		Path p = dir.resolve(name);
		try (OutputStream os = new FileOutputStream(p.toFile())) {
			os.write(data);
		}
		return p.toString();
	}

	@Test
	void easyArticles() throws Exception {
		eu.beltelix.myava.project._2017.RichtpreisVerzeichnis rpv = new eu.beltelix.myava.project._2017.RichtpreisVerzeichnis();
		RichtpreisPosition group = new RichtpreisPosition();
		group.setId("01_BOL");
		LanguageStringUtil.retrieveOrInitBeschreibung(group.getBeschreibung(), "de").setKurztext("Erdarbeiten");
		RichtpreisPosition leaf = new RichtpreisPosition();
		leaf.setId("001");
		LanguageStringUtil.retrieveOrInitBeschreibung(leaf.getBeschreibung(), "it").setKurztext("Scavo");
		group.getRichtpreis().add(leaf);
		rpv.getRichtpreis().add(group);
		try (XSSFWorkbook wb = EASY.createExportArtikel(rpv, null)) {
			Sheet s = wb.getSheetAt(0);
			// the kodex loses its prefix up to the first '_'
			assertEquals(List.of("BOL", "Erdarbeiten"), List.of(s.getRow(1).getCell(0).getStringCellValue(), s.getRow(1).getCell(1).getStringCellValue()));
			// Row 2 is the leaf: its kodex joins the shortened parent kodex and its own id with a
			// dot, and its Italian text sits in column 2, while the German text of row 1 is in
			// column 1.
			assertEquals(List.of("BOL.001", "Scavo"), List.of(s.getRow(2).getCell(0).getStringCellValue(), s.getRow(2).getCell(2).getStringCellValue()));
		}
	}
}
