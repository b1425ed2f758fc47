package eu.beltelix.myava.forms;

import static org.junit.jupiter.api.Assertions.assertEquals;

import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.MassbuchPosition;
import eu.beltelix.myava.project._2017.MasseBaufortschritt;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.util.LeistungPositionUtil.LeistungUID;
import eu.beltelix.myava.util.MassbuchUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.TimeUtil;
import eu.beltelix.myava.util.excel.ExcelUtil;
import eu.beltelix.myava.util.rpv.ExcelRpv;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AbrechnungExcelTest {

	static final LocalDate DAY = LocalDate.of(2024, 3, 15);

	/** "01" with "01.01 Aushub" and "02 Baustelleneinrichtung" (Pauschal); Aushub measured on DAY and a month later. */
	static Project project() {
		Project proj = new Project();
		ProjectUtil.getInformation(proj);
		LeistungPosition gruppe = position("01", "Erdarbeiten", null);
		LeistungPosition aushub = position("01", "Aushub", LeistungTyp.NACH_MASS);
		gruppe.getLeistung().add(aushub);
		proj.getLeistung().add(gruppe);
		proj.getLeistung().add(position("02", "Baustelleneinrichtung", LeistungTyp.PAUSCHAL));
		MassbuchPosition mbp = MassbuchUtil.getOrCreateMassbuchPosition(ProjectUtil.getAbrechnung(proj).getMassbuch(), "01.01",
				false, LeistungTyp.NACH_MASS, null, aushub.getGruppe());
		mbp.getMasseBaufortschritt().add(aufmass(DAY, "Keller", "3"));
		mbp.getMasseBaufortschritt().add(aufmass(DAY.plusMonths(1), "Garage", "5"));
		return proj;
	}

	static LeistungPosition position(String id, String kurztext, LeistungTyp typ) {
		LeistungPosition lp = new LeistungPosition();
		lp.setId(id);
		lp.setTyp(typ);
		eu.beltelix.myava.util.LanguageStringUtil.retrieveOrInitBeschreibung(lp.getBeschreibung(), "de").setKurztext(kurztext);
		return lp;
	}

	static MasseBaufortschritt aufmass(LocalDate day, String text, String a) {
		MasseBaufortschritt mbf = new MasseBaufortschritt();
		mbf.setDatum(TimeUtil.toXMLGregorianCalendar(day));
		LanguageString ls = new LanguageString();
		ls.setLang("de");
		ls.setValue(text);
		mbf.getBeschreibung().add(ls);
		mbf.setA(a);
		return mbf;
	}

	/** The columns MainLayoutController.handleImportAbrechnungExcelVorlage reads by default. */
	static Map<LeistungUID, List<MasseBaufortschritt>> importVorlage(File f) throws Exception {
		return FormsManager.importAbrechnung0(f, 0, -1, 1, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13);
	}

	/** The Abrechnung export of a date range reads back through the Vorlage import, position, date and text kept. */
	@Test
	void abrechnungExportReadsBackThroughTheVorlageImport(@TempDir Path dir) throws Exception {
		File f = dir.resolve("abrechnung.xlsx").toFile();
		FormsManager.exportAbrechnung0(project(), DAY, DAY.plusDays(1), false, "de", f);

		Map<LeistungUID, List<MasseBaufortschritt>> back = importVorlage(f);

		List<MasseBaufortschritt> aushub = back.get(new LeistungUID("01.01", LeistungTyp.NACH_MASS, false, null));
		assertEquals(1, back.size());
		assertEquals(1, aushub.size());
		assertEquals(DAY, TimeUtil.toLocalDate(aushub.getFirst().getDatum()));
		assertEquals("Keller", aushub.getFirst().getBeschreibung().getFirst().getValue());
		assertEquals(3.0, Double.parseDouble(aushub.getFirst().getA()));
	}

	/** The Vorlage lists each position on the sheet of its type; the filled-in rows are imported for those positions. */
	@Test
	void vorlageIsFilledInAndImported(@TempDir Path dir) throws Exception {
		File f = dir.resolve("vorlage.xlsx").toFile();
		FormsManager.exportAbrechnung0(project(), DAY, DAY, true, "de", f);
		try (XSSFWorkbook wb = ExcelUtil.readExcel(f)) {
			assertEquals("01.01", wb.getSheetAt(0).getRow(1).getCell(0).getStringCellValue());
			XSSFSheet pauschal = wb.getSheetAt(1);
			assertEquals("02", pauschal.getRow(1).getCell(0).getStringCellValue());
			pauschal.getRow(1).createCell(5).setCellValue(TimeUtil.asDate(TimeUtil.toXMLGregorianCalendar(DAY)));
			pauschal.getRow(1).createCell(13).setCellValue(0.5);
			try (FileOutputStream os = new FileOutputStream(f)) {
				wb.write(os);
			}
		}

		Map<LeistungUID, List<MasseBaufortschritt>> back = importVorlage(f);

		List<MasseBaufortschritt> be = back.get(new LeistungUID("02", LeistungTyp.PAUSCHAL, false, null));
		assertEquals(1, back.size());
		assertEquals(LeistungTyp.PAUSCHAL, back.keySet().iterator().next().ltyp);
		assertEquals("0.5", be.getFirst().getF());
		assertEquals(DAY, TimeUtil.toLocalDate(be.getFirst().getDatum()));
	}

	/** A foreign workbook: the columns are found from its header row as MainLayoutController.handleImportAbrechnungExcelGenerisch does. */
	@Test
	void generischFindsTheColumnsByTheirHeaders(@TempDir Path dir) throws Exception {
		File f = dir.resolve("fremd.xlsx").toFile();
		try (XSSFWorkbook wb = new XSSFWorkbook(); FileOutputStream os = new FileOutputStream(f)) {
			XSSFSheet s = wb.createSheet("Aufmass");
			Object[][] rows = { { "Datum", "Kodex", "NP", "Detailbeschreibung", "A", "B" }, { null, "01.01", "", "Keller", 2.0, 1.5 },
					{ null, null, null, "Garage", 4.0, null } };
			for (int r = 0; r < rows.length; r++) {
				Row row = s.createRow(r);
				for (int c = 0; c < rows[r].length; c++) {
					if (rows[r][c] instanceof String str) {
						row.createCell(c).setCellValue(str);
					} else if (rows[r][c] instanceof Double d) {
						row.createCell(c).setCellValue(d);
					}
				}
			}
			wb.write(os);
		}

		Map<LeistungUID, List<MasseBaufortschritt>> back;
		try (XSSFWorkbook wb = ExcelUtil.readExcel(new FileInputStream(f))) {
			back = FormsManager.importAbrechnung0(wb, ExcelRpv.guessColumnKodex(wb, 0, 0), -1, ExcelRpv.guessColumnNeupreis(wb, 0, 0),
					ExcelRpv.guessColumnKategorie(wb, 0, 0), ExcelRpv.guessColumnMasseDatum(wb, 0, 0),
					ExcelRpv.guessColumnMasseBeschreibung(wb, 0, 0), ExcelRpv.guessColumnMasseBeschreibung(wb, 0, 0),
					ExcelRpv.guessColumnMasseA(wb, 0, 0), ExcelRpv.guessColumnMasseB(wb, 0, 0), ExcelRpv.guessColumnMasseC(wb, 0, 0),
					ExcelRpv.guessColumnMasseD(wb, 0, 0), ExcelRpv.guessColumnMasseE(wb, 0, 0), ExcelRpv.guessColumnMasseF(wb, 0, 0));
		}

		// the row without a code continues the position above it
		List<MasseBaufortschritt> mbfs = back.get(new LeistungUID("01.01", LeistungTyp.NACH_MASS, false, null));
		assertEquals(List.of("Keller", "Garage"), mbfs.stream().map(m -> m.getBeschreibung().getFirst().getValue()).toList());
		assertEquals(List.of("2.0", "1.5"), List.of(mbfs.getFirst().getA(), mbfs.getFirst().getB()));
		assertEquals(LocalDate.now(), TimeUtil.toLocalDate(mbfs.getFirst().getDatum()));
	}
}
