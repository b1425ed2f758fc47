/*
 * Drives the main window's import handlers on one shared MainScene, which is opened once for the
 * class and cleared of recorded dialogs and errors before each test. Each test builds its input in
 * memory or in a temporary folder: an avax round trip through ProjectSerDes, a workbook written by
 * sheet, a GAEB X81 export, or a hand-written IFC step file. It then hands that input to a handler
 * on the JavaFX thread through MainWindowFixture.onFx and inspects the open project, the views or
 * the recorded dialogs. Handlers that finish in the background are awaited with waitFor. A file
 * chooser is answered by calling answerFileChooser before the handler that opens it runs.
 */
package eu.beltelix.myava;

import static eu.beltelix.myava.MainWindowFixture.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.beltelix.myava.ausschreibung.LeistungLayout3Controller;
import eu.beltelix.myava.forms.FormsManager;
import eu.beltelix.myava.javafx.util.ExcelFileSelector;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.MassbuchPosition;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.MasseBaufortschritt;
import eu.beltelix.myava.project._2017.MasseVariante;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.AbrechnungUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.LeistungPositionUtil.LeistungUID;
import eu.beltelix.myava.util.MassbuchUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.TimeUtil;
import eu.beltelix.myava.util.VarianteUtil;
import eu.beltelix.myava.util.excel.ExcelUtil;
import eu.beltelix.myava.util.gaeb.Gaeb32x81;
import eu.beltelix.myava.util.rpv.ExcelRpv;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import javafx.scene.control.Button;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.TableView;
import javafx.stage.Stage;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Behind the licence check: the import handlers of the main window, past their file choosers, put what an avax or
 * Excel file holds into the open project.
 */
class ImportHandlersTest {

	/**
	 * Serves as both the start and the end of the export and import period, so only Massen dated
	 * on this day fall inside it.
	 */
	static final LocalDate DAY = LocalDate.of(2024, 3, 15);
	/**
	 * Shared by all tests; each test that needs a project puts its own into the scene, so no test
	 * depends on what an earlier one left.
	 */
	static MainScene scene;

	@BeforeAll
	static void open() throws Exception {
		scene = MainWindowFixture.open();
	}

	@AfterAll
	static void close() throws Exception {
		MainWindowFixture.close(scene);
	}

	@BeforeEach
	void clear() {
		// DIALOGS and ERRORS keep growing across tests, so clearing them here lets each test count
		// its own dialogs from zero.
		MainWindowFixture.clearDialogs();
	}

	/** "01 Erdarbeiten" with "01.01 Aushub". */
	static Project project() {
		// The group and its child both carry id "01", and the tests address the child by the code
		// "01.01". ProjectUtil.getInformation is called only for its effect on proj; its result is
		// not used.
		Project proj = new Project();
		ProjectUtil.getInformation(proj);
		LeistungPosition erd = new LeistungPosition();
		erd.setId("01");
		LanguageStringUtil.retrieveOrInitBeschreibung(erd.getBeschreibung(), "de").setKurztext("Erdarbeiten");
		LeistungPosition aushub = new LeistungPosition();
		aushub.setId("01");
		// NACH_MASS matches the type used by aushub and by the LeistungUID keys below, so Massen
		// imported for "01.01" reach this position.
		aushub.setTyp(LeistungTyp.NACH_MASS);
		LanguageStringUtil.retrieveOrInitBeschreibung(aushub.getBeschreibung(), "de").setKurztext("Aushub");
		erd.getLeistung().add(aushub);
		proj.getLeistung().add(erd);
		return proj;
	}

	static MassbuchPosition aushub(Project proj) {
		// Returns the Massbuch position for "01.01", creating it on first use, so the test and the
		// handler work on the same position of the same project.
		return MassbuchUtil.getOrCreateMassbuchPosition(ProjectUtil.getAbrechnung(proj).getMassbuch(), "01.01", false,
				LeistungTyp.NACH_MASS, null, List.of());
	}

	/** Writes and reads a project as an avax file does. */
	static Project avaxFile(Project proj) throws Exception {
		// Marshalling and unmarshalling again means the handler sees only what survives
		// serialisation, as it would when reading the file from disk.
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		ProjectSerDes.marshalProject(proj, os);
		return ProjectSerDes.unmarshalProject(new ByteArrayInputStream(os.toByteArray()));
	}

	static Project openProject() throws Exception {
		Project proj = project();
		// The same instance is returned, so assertions read exactly the project the handlers
		// change.
		MainWindowFixture.onFx(() -> scene.setProject(proj));
		return proj;
	}

	/**
	 * Writes one sheet named "Import", where row r holds rows[r]. Strings and numbers become
	 * cells; null or any other value leaves the cell out. For example, {null, null, null,
	 * "Garage", 4} produces cells only in columns 3 and 4.
	 */
	static void sheet(File f, Object[]... rows) throws Exception {
		try (XSSFWorkbook wb = new XSSFWorkbook(); FileOutputStream os = new FileOutputStream(f)) {
			XSSFSheet s = wb.createSheet("Import");
			for (int r = 0; r < rows.length; r++) {
				Row row = s.createRow(r);
				for (int c = 0; c < rows[r].length; c++) {
					if (rows[r][c] instanceof String str) {
						row.createCell(c).setCellValue(str);
					} else if (rows[r][c] instanceof Number n) {
						// Every number is stored as a double, so the integer 4 becomes the numeric
						// cell 4.0; the assertions check the text each importer makes of it.
						row.createCell(c).setCellValue(n.doubleValue());
					}
				}
			}
			wb.write(os);
		}
	}

	/** As handleImportAbrechnungAvax: the Abrechnung exported from another copy of the project fills the Massbuch. */
	@Test
	void abrechnungFromAnAvaxExport() throws Exception {
		Project proj = openProject();
		// A second copy with the same structure, whose Abrechnung is exported and then imported
		// into proj.
		Project other = project();
		MasseBaufortschritt keller = new MasseBaufortschritt();
		keller.setDatum(TimeUtil.toXMLGregorianCalendar(DAY));
		keller.setA("3");
		LanguageString ls = LanguageStringUtil.retrieveOrInitLanguageString(keller.getBeschreibung(), "de");
		ls.setValue("Keller");
		// A deep copy of keller with its date moved one month on, so it lies outside the period
		// and is not exported.
		MasseBaufortschritt later = ProjectSerDes.deepCopyJAXB(keller);
		later.setDatum(TimeUtil.toXMLGregorianCalendar(DAY.plusMonths(1)));
		aushub(other).getMasseBaufortschritt().addAll(List.of(keller, later));

		// The export and the read-back both cover only DAY..DAY, so the map keyed by LeistungUID
		// holds keller alone; that is why exactly one A value, "3", is expected.
		Project file = avaxFile(ProjectUtil.getExportAbrechnung(other, DAY, DAY, false));
		var abrechnungen = AbrechnungUtil.getMassenFromTo(ProjectUtil.getAbrechnung(file), DAY, DAY);
		MainWindowFixture.onFx(() -> {
			// The next dialog the handler shows is answered with its APPLY button instead of its
			// default button.
			MainWindowFixture.answerNext(ButtonBar.ButtonData.APPLY);
			scene.getController().handleImportAbrechnungen(abrechnungen, DAY, DAY);
		});

		List<MasseBaufortschritt> mbfs = aushub(proj).getMasseBaufortschritt();
		assertEquals(List.of("3"), mbfs.stream().map(Masse::getA).toList());
		assertEquals("Keller", mbfs.getFirst().getBeschreibung().getFirst().getValue());

		// a Masse without a Massbuch position asks before the import; a period without Massen says so
		MainWindowFixture.onFx(() -> {
			MainWindowFixture.answerNext(ButtonBar.ButtonData.APPLY);
			// "09.09" has no Massbuch position in proj, which makes the handler ask first; the
			// APPLY answer applies to that first dialog only. The empty map that follows exercises
			// the case of a period without Massen.
			scene.getController().handleImportAbrechnungen(Map.of(new LeistungUID("09.09", LeistungTyp.NACH_MASS, false, null), List.of(later)), DAY, DAY);
			scene.getController().handleImportAbrechnungen(Map.of(), DAY, DAY);
		});
		List<String> dialogs = MainWindowFixture.dialogs();
		// Six dialogs in total, counted from the clear before the test and covering all three
		// handler calls.
		assertEquals(6, dialogs.size(), dialogs.toString());
		// Fails if any dialog text contains a run of word characters and dots enclosed in question
		// marks.
		assertTrue(dialogs.stream().noneMatch(d -> d.matches("(?s).*\\?[\\w.]+\\?.*")), dialogs.toString());
		assertEquals(List.of(), MainWindowFixture.errors());
	}

	/** Datei > Importieren > GAEB 3.2 X81 of a file the program's own export wrote: the Leistungen show each position once. */
	@Test
	void gaebX81FromTheMenu(@TempDir Path dir) throws Exception {
		File f = dir.resolve("lv.x81").toFile();
		try (FileOutputStream os = new FileOutputStream(f)) {
			// The program's own exporter writes project(), so the file holds one group with one
			// position.
			Gaeb32x81.exportLeistungen(project(), os);
		}
		// A fresh project with no Leistungen, so everything shown afterwards comes from the
		// import.
		Project proj = new Project();
		ProjectUtil.getInformation(proj);
		MainWindowFixture.onFx(() -> scene.setProject(proj));
		// Must come before the handler runs: onFx blocks until the handler returns, and the
		// handler waits on the chooser that this background answerer fills in.
		MainWindowFixture.answerFileChooser(f);
		MainWindowFixture.onFx(scene.getController()::handleImportGaeb32x81);
		// An empty task on the JavaFX thread lets the work the import queued there run before the
		// views are inspected.
		MainWindowFixture.onFx(() -> { });

		// The newest LeistungLayout3Controller registered in cleanables is taken as the one
		// showing the imported Leistungen.
		LeistungLayout3Controller leistungen = scene.getController().cleanables.stream()
				.filter(LeistungLayout3Controller.class::isInstance).map(LeistungLayout3Controller.class::cast).toList().getLast();
		assertEquals(1, proj.getLeistung().size());
		assertEquals(1, leistungen.getLeistungRoot().getSubLeistungen().size());
		// Two rows, the group and its position, each shown once.
		assertEquals(2, ((TableView<?>) scene.lookup("#tblLeistungsverzeichnis")).getItems().size());
	}

	/** Datei > Importieren > IFC (BIM): the Import button of the structure window searches the walls' property sets for the code. */
	@Test
	void ifcImportButton(@TempDir Path dir) throws Exception {
		File f = dir.resolve("walls.ifc").toFile();
		// A minimal IFC2X3 file: a project aggregates a storey, the storey contains one wall, and
		// a property set named "Richtpreis 01.01" is attached to that wall.
		Files.writeString(f.toPath(), String.join("\n", "ISO-10303-21;", "HEADER;", "FILE_SCHEMA(('IFC2X3'));", "ENDSEC;", "DATA;",
				"#1=IFCPROJECT('0001',$,'Projekt',$,$,$,$,$,$);", "#4=IFCBUILDINGSTOREY('0004',$,'EG',$,$,$,$,$,.ELEMENT.,0.);",
				"#7=IFCWALLSTANDARDCASE('0007',$,'Wand 1',$,$,$,$,$);", "#10=IFCRELAGGREGATES('0010',$,$,$,#1,(#4));",
				"#14=IFCRELCONTAINEDINSPATIALSTRUCTURE('0014',$,$,$,(#7),#4);", "#24=IFCPROPERTYSET('0024',$,'Richtpreis 01.01',$,());",
				"#26=IFCRELDEFINESBYPROPERTIES('0026',$,$,$,(#7),#24);", "ENDSEC;", "END-ISO-10303-21;", ""));
		MainWindowFixture.answerFileChooser(f);
		MainWindowFixture.onFx(scene.getController()::handleImportIFC);
		// Waits up to ten seconds for the structure viewer the handler opens.
		Stage viewer = MainWindowFixture.stage("IFC Structure Viewer");

		// The test sees what the Import button found only through System.out, so output is
		// captured while the button fires and restored in finally even if firing throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			MainWindowFixture.onFx(() -> {
				MainWindowFixture.button(viewer, "Import").fire();
				viewer.close();
			});
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("'Richtpreis 01.01'"), printed.toString());
	}

	/** As handleImportVarianteAvax: the Varianten of another project file are added as the current Variante. */
	@Test
	void varianteFromAnAvaxFile() throws Exception {
		Project proj = openProject();
		Project other = project();
		// A Variante created in other's Abrechnung, with A "2", attached to the same "01.01"
		// position.
		MasseVariante mv = VarianteUtil.createMasseVariante(ProjectUtil.getAbrechnung(other));
		mv.setA("2");
		aushub(other).getMasseVariante().add(mv);

		Project file = avaxFile(other);
		// Collects the Massen of the file's Varianten for the bounds 1 to 1, as the handler's
		// caller passes them.
		var varianten = VarianteUtil.getMassenFromTo(ProjectUtil.getAbrechnung(file), 1, 1);
		MainWindowFixture.onFx(() -> scene.getController().handleImportVarianten(varianten));

		List<MasseVariante> mvs = aushub(proj).getMasseVariante();
		assertEquals(List.of("2"), mvs.stream().map(Masse::getA).toList());
		// The imported Masse carries the id of proj's current Variante, not the id it had in the
		// file.
		assertEquals(VarianteUtil.getCurrentVarianteId(ProjectUtil.getAbrechnung(proj)), mvs.getFirst().getVariante());
		assertEquals(List.of(), MainWindowFixture.errors());
	}

	/** handleImportExcelVarianteMassen: rows found by their code become Massen of the current Variante. */
	@Test
	void varianteFromExcel(@TempDir Path dir) throws Exception {
		Project proj = openProject();
		File f = dir.resolve("variante.xlsx").toFile();
		// A header row naming the columns, then one data row found by code "01.01".
		sheet(f, new Object[] { "Kodex", "Beschreibung DE", "A", "B" }, new Object[] { "01.01", "Keller", 4, 2.5 });

		MainWindowFixture.onFx(() -> scene.getController().handleImportExcelVarianteMassen(f));

		// The handler finishes in the background, so the test polls until the Masse appears.
		waitFor(() -> !aushub(proj).getMasseVariante().isEmpty());
		MasseVariante mv = aushub(proj).getMasseVariante().getFirst();
		// The importer turns the numeric cell 4 into "4" and 2.5 into "2.50".
		assertEquals(List.of("4", "2.50"), List.of(mv.getA(), mv.getB()));
		assertEquals("Keller", mv.getBeschreibung().getFirst().getValue());
		assertEquals(List.of(), MainWindowFixture.errors());
	}

	/** LeistungLayout3Controller.handleImportExcelLeistungen and handleImportExcelMassen: positions, then their Massen. */
	@Test
	void leistungenThenMassenFromExcel(@TempDir Path dir) throws Exception {
		Project proj = new Project();
		ProjectUtil.getInformation(proj);
		MainWindowFixture.onFx(() -> {
			scene.setProject(proj);
			// Navigating to the Leistungen view creates the LeistungLayout3Controller whose import
			// handlers are then called directly.
			scene.getController().handleNavAusschreibungLeistungen();
		});
		LeistungLayout3Controller leistungen = scene.getController().cleanables.stream()
				.filter(LeistungLayout3Controller.class::isInstance).map(LeistungLayout3Controller.class::cast).toList().getLast();
		File lv = dir.resolve("lv.xlsx").toFile();
		// The "01" row has only a code and a description and becomes the group; "01.01" becomes
		// its position with unit "m3" and unit price 12.5.
		sheet(lv, new Object[] { "Kodex", "Beschreibung DE", "Einheit DE", "EP" }, new Object[] { "01", "Erdarbeiten" },
				new Object[] { "01.01", "Aushub", "m3", 12.5 });
		File massen = dir.resolve("massen.xlsx").toFile();
		sheet(massen, new Object[] { "Kodex", "Beschreibung DE", "A", "B" }, new Object[] { "01.01", "Keller", 4, 2.5 });

		MainWindowFixture.onFx(() -> leistungen.handleImportExcelLeistungen(lv));
		// Waits for both levels, because the position is read through the group.
		waitFor(() -> !proj.getLeistung().isEmpty() && !proj.getLeistung().getFirst().getLeistung().isEmpty());
		LeistungPosition aushub = proj.getLeistung().getFirst().getLeistung().getFirst();
		assertEquals("01", aushub.getId());
		assertEquals("Aushub", aushub.getBeschreibung().getFirst().getKurztext());
		// compareTo ignores BigDecimal scale, so both 12.5 and 12.50 pass.
		assertEquals(0, new BigDecimal("12.5").compareTo(aushub.getEinheitspreis()));

		// Runs after the Leistungen import because the Massen rows are matched by code, and
		// position "01.01" must already exist.
		MainWindowFixture.onFx(() -> leistungen.handleImportExcelMassen(massen));
		waitFor(() -> !aushub.getMasse().isEmpty());
		assertEquals(List.of("4", "2.50"), List.of(aushub.getMasse().getFirst().getA(), aushub.getMasse().getFirst().getB()));
		assertEquals(List.of(), MainWindowFixture.errors());
	}

	/** As handleImportAbrechnungExcelGenerisch: a foreign workbook's columns are found by their headers; a row without a code continues the one above. */
	@Test
	void abrechnungFromAForeignWorkbook(@TempDir Path dir) throws Exception {
		File f = dir.resolve("fremd.xlsx").toFile();
		// The second data row has no Kodex, so its Masse "Garage" continues position "01.01" from
		// the row above.
		sheet(f, new Object[] { "Datum", "Kodex", "NP", "Detailbeschreibung", "A", "B" }, new Object[] { null, "01.01", "", "Keller", 2, 1.5 },
				new Object[] { null, null, null, "Garage", 4 });

		Map<LeistungUID, List<MasseBaufortschritt>> back;
		try (XSSFWorkbook wb = ExcelUtil.readExcel(f)) {
			// Every column is guessed from the header row (sheet 0, row 0). The description guess
			// is passed for two parameters, and -1 is passed for one column index.
			back = FormsManager.importAbrechnung0(wb, ExcelRpv.guessColumnKodex(wb, 0, 0), -1, ExcelRpv.guessColumnNeupreis(wb, 0, 0),
					ExcelRpv.guessColumnKategorie(wb, 0, 0), ExcelRpv.guessColumnMasseDatum(wb, 0, 0),
					ExcelRpv.guessColumnMasseBeschreibung(wb, 0, 0), ExcelRpv.guessColumnMasseBeschreibung(wb, 0, 0),
					ExcelRpv.guessColumnMasseA(wb, 0, 0), ExcelRpv.guessColumnMasseB(wb, 0, 0), ExcelRpv.guessColumnMasseC(wb, 0, 0),
					ExcelRpv.guessColumnMasseD(wb, 0, 0), ExcelRpv.guessColumnMasseE(wb, 0, 0), ExcelRpv.guessColumnMasseF(wb, 0, 0));
		}
		List<MasseBaufortschritt> mbfs = back.get(new LeistungUID("01.01", LeistungTyp.NACH_MASS, false, null));
		assertEquals(List.of("Keller", "Garage"), mbfs.stream().map(m -> m.getBeschreibung().getFirst().getValue()).toList());
		// Through this path the numeric cell 2 comes back as "2.0", unlike the "4" from the
		// Variante import above.
		assertEquals(List.of("2.0", "1.5"), List.of(mbfs.getFirst().getA(), mbfs.getFirst().getB()));
	}

	/** The file field of the Anlage C1 import keeps its picked file when the chooser is opened again and cancelled. */
	@Test
	void excelFileFieldKeepsItsFileWhenTheChooserIsCancelled(@TempDir Path dir) throws Exception {
		File f = dir.resolve("anlage-c1.xlsx").toFile();
		// An empty file on disk is what the chooser picks.
		Files.writeString(f.toPath(), "");
		// A one-element array, so the lambda run on the JavaFX thread can hand the selector back
		// to the test.
		ExcelFileSelector[] selector = new ExcelFileSelector[1];
		MainWindowFixture.onFx(() -> selector[0] = new ExcelFileSelector());
		MainWindowFixture.answerFileChooser(f);
		// Child 1 of the selector is the button that opens the chooser.
		MainWindowFixture.onFx(() -> ((Button) selector[0].getChildren().get(1)).fire());
		// A null file makes the answerer press Escape, which cancels the second chooser.
		MainWindowFixture.answerFileChooser(null);
		MainWindowFixture.onFx(() -> ((Button) selector[0].getChildren().get(1)).fire());
		// The selector is expected to hold the absolute form of the first picked file.
		assertEquals(f.getAbsoluteFile(), selector[0].getSelectedFile());
	}
}
