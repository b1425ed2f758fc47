package eu.beltelix.myava;

import static org.junit.jupiter.api.Assertions.assertEquals;

import eu.beltelix.myava.forms.FormsManager;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.MasseBaufortschritt;
import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.LeistungPositionUtil.LeistungUID;
import eu.beltelix.myava.util.TimeUtil;
import eu.beltelix.myava.util.excel.ExcelUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Behind the licence check: the export menu handlers that write a workbook and open it, their option dialogs
 * answered with OK. The workbook is read back from the temporary file the handler opens.
 */
class ExportHandlersTest {

	/**
	 * A fixed day, so the measured date can be compared after the export and reimport.
	 */
	static final LocalDate DAY = LocalDate.of(2024, 3, 15);
	static MainScene scene;
	/**
	 * Exports are found by name prefix in the system temporary directory.
	 */
	static final File TMP = new File(System.getProperty("java.io.tmpdir"));
	List<String> before;

	@BeforeAll
	static void open() throws Exception {
		scene = MainWindowFixture.open();
	}

	@AfterAll
	static void close() throws Exception {
		MainWindowFixture.close(scene);
	}

	/** "01 Erdarbeiten" with "01.01 Aushub" (*, 4 x 2.5 m3 at 12.50, measured 3 on DAY) and "02" (Pauschal, 900). */
	@BeforeEach
	void openProject() throws Exception {
		MainWindowFixture.clearDialogs();
		// Files already there are ignored, so an earlier export with the same prefix is not
		// mistaken for this test's file.
		before = Arrays.asList(TMP.list());
		Project proj = ImportHandlersTest.project();
		// Quantity 4 x 2.5 = 10 m3 at 12.50 gives an amount of 125.
		LeistungPosition aushub = proj.getLeistung().getFirst().getLeistung().getFirst();
		aushub.setNeupreis(true);
		aushub.setEinheitspreis(new BigDecimal("12.50"));
		aushub.setMasseinheit(new Masseinheit());
		LanguageStringUtil.retrieveOrInitMasseinheitBeschreibung(aushub.getMasseinheit().getBeschreibung(), "de").setValue("m3");
		Masse m = new Masse();
		m.setA("4");
		m.setB("2.5");
		aushub.getMasse().add(m);
		LeistungPosition be = new LeistungPosition();
		be.setId("02");
		be.setTyp(LeistungTyp.PAUSCHAL);
		LanguageStringUtil.retrieveOrInitBeschreibung(be.getBeschreibung(), "de").setKurztext("Baustelleneinrichtung");
		be.setEinheitspreis(new BigDecimal("900"));
		proj.getLeistung().add(be);
		MasseBaufortschritt mbf = new MasseBaufortschritt();
		mbf.setDatum(TimeUtil.toXMLGregorianCalendar(DAY));
		mbf.setA("3");
		LanguageStringUtil.retrieveOrInitLanguageString(mbf.getBeschreibung(), "de").setValue("Keller");
		// The Massbuch is keyed by the full code "01.01". Neupreis is true, matching the position,
		// and the abrechnung test looks it up with the same flag.
		eu.beltelix.myava.util.MassbuchUtil.getOrCreateMassbuchPosition(eu.beltelix.myava.util.ProjectUtil.getAbrechnung(proj).getMassbuch(),
				"01.01", true, LeistungTyp.NACH_MASS, null, List.of()).getMasseBaufortschritt().add(mbf);
		MainWindowFixture.onFx(() -> scene.setProject(proj));
	}

	/**
	 * Last, the handlers open the written workbook (under Xvfb that fails with a message): wait for
	 * it, so that the message doesn't reach the next test.
	 */
	@AfterEach
	void waitForOpen() throws Exception {
		// Waits at most 30 x 100 ms = 3 s for the "show URI" message. If it never comes, the test
		// still ends without failing.
		for (int i = 0; i < 30 && MainWindowFixture.dialogs().stream().noneMatch(d -> d.contains("show URI")); i++) {
			Thread.sleep(100);
		}
	}

	/** The temporary workbook with this prefix that the handler wrote, once it is complete. */
	File written(String prefix) throws Exception {
		// Polls for up to 100 x 100 ms = 10 s. A file that exists but cannot be read yet is
		// treated as still being written.
		for (int i = 0; i < 100; i++) {
			Thread.sleep(100);
			Optional<File> f = Arrays.stream(TMP.listFiles((d, n) -> n.startsWith(prefix) && n.endsWith(".xlsx") && !before.contains(n)))
					.findFirst();
			if (f.isPresent() && f.get().length() > 0) {
				try (XSSFWorkbook wb = ExcelUtil.readExcel(f.get())) {
					return f.get();
				}
				catch (Exception stillWriting) {
					// read again
				}
			}
		}
		throw new AssertionError("no " + prefix + " workbook; dialogs: " + MainWindowFixture.dialogs());
	}

	/** handleExportExcel: one row per position with its id, text, price, quantity and amount. */
	@Test
	void leistungsverzeichnisAsExcel() throws Exception {
		MainWindowFixture.onFx(() -> scene.getController().handleExportExcel());

		try (XSSFWorkbook wb = ExcelUtil.readExcel(written("myAVA-export"))) {
			XSSFSheet s = wb.getSheetAt(0);
			// Row 0 holds the headers; the group and the position follow in rows 1 and 2.
			assertEquals(List.of("01", "01.01"), List.of(s.getRow(1).getCell(0).getStringCellValue(), s.getRow(2).getCell(0).getStringCellValue()));
			assertEquals("Aushub", s.getRow(2).getCell(2).getStringCellValue());
			// Columns 8, 9 and 12 hold price 12.5, quantity 4 x 2.5 = 10 and amount 10 x 12.5 =
			// 125.
			assertEquals(List.of(12.5, 10.0, 125.0), List.of(s.getRow(2).getCell(8).getNumericCellValue(),
					s.getRow(2).getCell(9).getNumericCellValue(), s.getRow(2).getCell(12).getNumericCellValue()));
		}
	}

	/** handleExportAnlageC1 with prices: the form reads back through the Anlage C1 import, typed by its sheet. */
	@Test
	void anlageC1ReadsBack() throws Exception {
		MainWindowFixture.onFx(() -> scene.getController().handleExportAnlageC1());

		List<LeistungPosition> back = FormsManager.importAnlageC1(written("anlage-c1"));

		assertEquals(List.of("01", "01.01", "02"), back.stream().map(LeistungPosition::getId).toList());
		LeistungPosition a = back.get(1);
		assertEquals(Boolean.TRUE, a.isNeupreis());
		assertEquals("Aushub", LanguageStringUtil.retrieveBeschreibung(a.getBeschreibung(), "de").getKurztext());
		assertEquals("m3", a.getMasseinheit().getBeschreibung().getFirst().getValue());
		// compareTo ignores scale, so "10" and "10.00" both pass; F holds the total 4 x 2.5.
		assertEquals(0, BigDecimal.TEN.compareTo(new BigDecimal(a.getMasse().getFirst().getF())));
		assertEquals(LeistungTyp.PAUSCHAL, back.get(2).getTyp());
	}

	/** handleExportAbrechnungExcel over the measured dates reads back through the Vorlage import's default columns. */
	@Test
	void abrechnungAsExcelReadsBack() throws Exception {
		MainWindowFixture.onFx(() -> scene.getController().handleExportAbrechnungExcel());

		// Columns in argument order: Kodex 0, an unset one, Neupreis 1, Kategorie 4, Datum 5,
		// Beschreibung 6 and 7, then Masse A to F in 8 to 13.
		var back = FormsManager.importAbrechnung0(written("abrechnung-c"), 0, -1, 1, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13);

		// Looked up with Neupreis true, as the Massbuch position was created in openProject.
		List<MasseBaufortschritt> mbfs = back.get(new LeistungUID("01.01", LeistungTyp.NACH_MASS, true, null));
		assertEquals(1, mbfs.size());
		assertEquals(DAY, TimeUtil.toLocalDate(mbfs.getFirst().getDatum()));
		assertEquals("Keller", mbfs.getFirst().getBeschreibung().getFirst().getValue());
		assertEquals(3.0, Double.parseDouble(mbfs.getFirst().getA()));
	}

	/** handleExportAbrechnungVorlageExcel lists each position on the sheet of its type; a filled-in row is imported for it. */
	@Test
	void abrechnungVorlageIsFilledInAndImported() throws Exception {
		MainWindowFixture.onFx(() -> scene.getController().handleExportAbrechnungVorlageExcel());

		File f = written("abrechnung-c");
		try (XSSFWorkbook wb = ExcelUtil.readExcel(f)) {
			assertEquals("01.01", wb.getSheetAt(0).getRow(1).getCell(0).getStringCellValue());
			// Sheet 0 holds the NACH_MASS positions and sheet 1 the Pauschal ones.
			XSSFSheet pauschal = wb.getSheetAt(1);
			assertEquals("02", pauschal.getRow(1).getCell(0).getStringCellValue());
			// Date in column 5 and F in column 13, the columns passed to the import below.
			pauschal.getRow(1).createCell(5).setCellValue(TimeUtil.asDate(TimeUtil.toXMLGregorianCalendar(DAY)));
			pauschal.getRow(1).createCell(13).setCellValue(0.5);
			try (FileOutputStream os = new FileOutputStream(f)) {
				wb.write(os);
			}
		}
		var back = FormsManager.importAbrechnung0(f, 0, -1, 1, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13);

		// Only the filled-in row comes back. "01.01" has no Masse in the sheet and yields no key;
		// the type is taken from the sheet the row is on.
		assertEquals(List.of(new LeistungUID("02", LeistungTyp.PAUSCHAL, false, null)), List.copyOf(back.keySet()));
		assertEquals(LeistungTyp.PAUSCHAL, back.keySet().iterator().next().ltyp);
		assertEquals("0.5", back.values().iterator().next().getFirst().getF());
	}
}
