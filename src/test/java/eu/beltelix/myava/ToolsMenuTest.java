/*
 * Tests drive the tools-menu (Extras) handlers of one main window, which is opened once before all
 * tests and closed after them. Most tests build a small project, install it with scene.setProject
 * and call the handler on the FX thread through MainWindowFixture.onFx, then check the changed
 * model objects directly. Dialog texts are cleared before each test, so a test's checks on
 * MainWindowFixture.dialogs() see only its own messages. The comparison helper finds the Excel
 * file it caused by comparing the temp directory listing before and after the call, and reads
 * selected cells with POI.
 */
package eu.beltelix.myava;

import static eu.beltelix.myava.MainWindowFixture.button;
import static eu.beltelix.myava.MainWindowFixture.stage;
import static eu.beltelix.myava.MainWindowFixture.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.beltelix.myava.project._2017.Bauteil;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.Infos;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.Preisanalyse;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.ConsistencyUtil;
import eu.beltelix.myava.util.ConsistencyUtil.ConsistencyIssueType;
import eu.beltelix.myava.util.MassenUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;

import javafx.scene.control.Button;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Behind the licence check, the jobs of the tools menu (Extras) on small projects. */
class ToolsMenuTest {

	/**
	 * The JVM temp directory; comparison() looks here for new files whose names start with
	 * myAVA-export.
	 */
	static final File TMP = new File(System.getProperty("java.io.tmpdir"));
	static MainScene scene;
	static MainLayoutController c;

	@BeforeAll
	static void open() throws Exception {
		// The window is opened once for the class, not per test, so each test must install any
		// project it needs itself.
		scene = MainWindowFixture.open();
		c = scene.getController();
	}

	@AfterAll
	static void close() throws Exception {
		MainWindowFixture.close(scene);
	}

	@BeforeEach
	void clear() {
		// Without this, dialogs().getFirst() and getLast() could return messages left by an
		// earlier test.
		MainWindowFixture.clearDialogs();
	}

	/**
	 * The first child of the first top-level position; getFirst throws NoSuchElementException if
	 * either list is empty.
	 */
	static LeistungPosition aushub(Project proj) {
		return proj.getLeistung().getFirst().getLeistung().getFirst();
	}

	/** The rows (change mark, kodex) of the Excel table the comparison writes. */
	static List<String> comparison(Project projThis, Project projOther) throws Exception {
		// Names present before the comparison; only files absent from this set are read, so older
		// exports in the temp directory are ignored.
		Set<String> before = Set.of(TMP.list());
		MainWindowFixture.onFx(() -> c.handleVergleich("Dieses", projThis, "Anderes.avax", projOther, true));
		List<String> rows = new ArrayList<>();
		// If several new export files appear, the rows of all of them are appended in the order
		// listFiles returns them.
		for (File f : TMP.listFiles((d, n) -> n.startsWith("myAVA-export") && !before.contains(n))) {
			try (XSSFWorkbook wb = new XSSFWorkbook(f)) {
				// The German locale gives the decimal comma seen in the expected rows, such as
				// "10,00".
				DataFormatter df = new DataFormatter(Locale.GERMANY);
				for (Row r : wb.getSheetAt(0)) {
					// Row 0 is skipped. Cells 0, 1, 7 and 10 are joined with single spaces, and an
					// empty cell formats as "", so a row holding only the mark and kodex ends in
					// two spaces, as in "= 01  ".
					if (r.getRowNum() > 0) {
						rows.add(df.formatCellValue(r.getCell(0)) + " " + df.formatCellValue(r.getCell(1)) + " "
								+ df.formatCellValue(r.getCell(7)) + " " + df.formatCellValue(r.getCell(10)));
					}
				}
			}
		}
		return rows;
	}

	@Test
	void comparesAusschreibungAndAbrechnungWithAnotherProject() throws Exception {
		Project other = PrintToolbarTest.project();
		// Only the other project gets this price and the extra position 02, so 01.01 is marked
		// changed (~), 01.02 exists only there (-), and the parent 01 is equal (=).
		aushub(other).setEinheitspreis(new BigDecimal("13.00"));
		other.getLeistung().getFirst().getLeistung().add(PrintToolbarTest.position("02", "Verfüllung"));
		Project projThis = PrintToolbarTest.project();
		MainWindowFixture.onFx(() -> scene.setProject(projThis));
		// the price differs, the filling is only in the other project
		assertEquals(List.of("= 01  ", "~ 01.01 10,00 10,00", "- 01.02  "), comparison(projThis, other));

		// the billings: 3 measured here, 5 in the other project, as the menu compares them
		Project billedThis = PrintToolbarTest.billedProject();
		Project billedOther = PrintToolbarTest.billedProject();
		// Setting A of the first progress measurement to "5" in the other project gives 01.01 the
		// quantities 5,00 and 3,00 in the compared rows.
		ProjectUtil.getAbrechnung(billedOther).getMassbuch().getFirst().getMasseBaufortschritt().getFirst().setA("5");
		MainWindowFixture.onFx(() -> scene.setProject(billedThis));
		// Both billings are first turned into tender form with getExportAlsAusschreibung, so the
		// same comparison code can read them.
		assertEquals(List.of("= 01  ", "~ 01.01 5,00 3,00"), comparison(
				ProjectUtil.getExportAlsAusschreibung(ProjectUtil.ABRECHNUNG_OR_VARIANTE.ABRECHNUNG, billedThis),
				ProjectUtil.getExportAlsAusschreibung(ProjectUtil.ABRECHNUNG_OR_VARIANTE.ABRECHNUNG, billedOther)));
		assertEquals(List.of(), MainWindowFixture.errors());
	}

	@Test
	void analysisListsTheProjectsOfAFolder(@TempDir Path dir) throws Exception {
		ProjectSerDes.saveProject(PrintToolbarTest.project(), dir.resolve("ausschreibung.avax").toFile());
		// The subfolder shows that the analysis searches nested folders; the expected file names
		// are relative to the chosen folder and start with the separator.
		dir.resolve("2024").toFile().mkdirs();
		ProjectSerDes.saveProject(PrintToolbarTest.billedProject(), dir.resolve("2024/abrechnung.avax").toFile());
		MainWindowFixture.onFx(c::handleMenuAnalysis);
		Stage analysis = stage("myAVA Analyse");
		// lookup by style class returns the first matching node, so this assumes the window has a
		// single table and a single text field.
		TableView<?> table = (TableView<?>) analysis.getScene().getRoot().lookup(".table-view");
		MainWindowFixture.onFx(() -> {
			((TextField) analysis.getScene().getRoot().lookup(".text-field")).setText(dir.toString());
			button(analysis, "Analyse starten").fire();
		});
		// The analysis fills the table asynchronously; waitFor polls until both projects are
		// listed.
		waitFor(() -> table.getItems().size() == 2);
		List<String> rows = new ArrayList<>();
		for (Object o : table.getItems()) {
			MainLayoutController.AnalysisProperty p = (MainLayoutController.AnalysisProperty) o;
			rows.add(p.getFileNameProperty().get() + " " + p.getTypeProperty().get() + " " + p.getBetragAusschreibungProperty().get()
					+ " " + p.getBetragAngebotProperty().get() + " " + p.getBetragAbrechnungProperty().get());
		}
		MainWindowFixture.onFx(analysis::close);
		// The tender-only project has no offer or billing amount, so those columns read null; the
		// billed project gives all three amounts.
		assertEquals(List.of(File.separator + "ausschreibung.avax Ausschreibung 125.00 null null",
				File.separator + "2024" + File.separator + "abrechnung.avax Abrechnung (Endstand) 125.00 110.00 33.00"), rows);
	}

	@Test
	void imagesAreReducedAndRemoved() throws Exception {
		// Noise from a fixed seed hardly compresses, so the 600 by 600 PNG is larger than 500000
		// bytes, as the assertion below requires, and the same on every run.
		BufferedImage img = new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB);
		Random random = new Random(1);
		for (int x = 0; x < 600; x++) {
			for (int y = 0; y < 600; y++) {
				img.setRGB(x, y, random.nextInt());
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(img, "png", png);
		Project proj = PrintToolbarTest.project();
		aushub(proj).getBild().add(png.toByteArray());
		MainWindowFixture.onFx(() -> {
			scene.setProject(proj);
			// the size asked for is the offered 500000 bytes
			c.handleReduceImageSizes();
		});
		byte[] reduced = aushub(proj).getBild().getFirst();
		// Both conditions are in one assertion; its message shows the size before and after.
		assertTrue(png.size() > 500000 && reduced.length <= 500000, png.size() + " -> " + reduced.length);
		// The reduced bytes must still decode as an image, not merely be smaller.
		assertNotNull(ImageIO.read(new ByteArrayInputStream(reduced)));
		assertTrue(MainWindowFixture.dialogs().getLast().endsWith("1 Bilder wurden verkleinert."), MainWindowFixture.dialogs().toString());

		MainWindowFixture.onFx(c::handleRemoveImages);
		assertEquals(List.of(), aushub(proj).getBild());
	}

	@Test
	void dangerCleanUpsRemoveTheirPartOnly() throws Exception {
		// Every part that one of the cleanups below targets is filled in first, so each step can
		// be checked to remove only its own part.
		Project proj = PrintToolbarTest.billedProject();
		LeistungPosition aushub = aushub(proj);
		proj.getLeistung().getFirst().setArbeitskategorie("OG1");
		aushub.getBeschreibung().getFirst().setLangtext("Aushub von Hand");
		aushub.getBeschreibung().getFirst().setZusatzinfo("Info");
		aushub.getBeschreibung().getFirst().setZusatzvermerk("Vermerk");
		// One entry each with quantity zero, with no quantity, and marked as a subtotal, added
		// after the entry the billed project already holds.
		Masse zero = masse("0");
		Masse empty = masse(null);
		Masse zwischensumme = masse(null);
		zwischensumme.setZwischensumme(true);
		aushub.getMasse().addAll(List.of(zero, empty, zwischensumme));
		Preisanalyse pa = new Preisanalyse();
		pa.setEinheitspreis(new BigDecimal("12.50"));
		pa.setMasse("1");
		aushub.getPreisanalyse().add(pa);
		Information.Projektkosten kosten = new Information.Projektkosten();
		ProjectUtil.getInformation(proj).getProjektkosten().add(kosten);
		Bauteil bauteil = new Bauteil();
		bauteil.setId("BT1");
		bauteil.getLeistung().add(PrintToolbarTest.position("02", "Mauerwerk"));
		proj.getBauteil().add(bauteil);
		MainWindowFixture.onFx(() -> scene.setProject(proj));

		MainWindowFixture.onFx(c::handleDangerEliminateAusschreibungMassen0);
		// Only the zero entry is gone; the original first entry and the other two stay in their
		// order.
		assertEquals(List.of(aushub.getMasse().getFirst(), empty, zwischensumme), aushub.getMasse());
		MainWindowFixture.onFx(c::handleDangerEliminateAusschreibungMassenZwischensumme);
		assertEquals(List.of(aushub.getMasse().getFirst(), empty), aushub.getMasse());
		MainWindowFixture.onFx(c::handleDangerEliminateAusschreibungMassenNull);
		// After zeros, subtotals and empty entries are removed, only the original entry is left.
		assertEquals(1, aushub.getMasse().size());
		// the billing takes the tendered quantity and that of the variant
		MainWindowFixture.onFx(c::handleDangerAbrechnungAnAusschreibungUndVariante);
		// A fresh cache is built after the change so the quantities are computed from the current
		// measurements.
		ProjectCache pc = new ProjectCache(proj);
		assertEquals(List.of(new BigDecimal("10.00"), new BigDecimal("12.00")), ProjectUtil.getAbrechnung(proj).getMassbuch().getFirst()
				.getMasseBaufortschritt().stream().map(m -> MassenUtil.getMasse(m, pc)).toList());
		MainWindowFixture.onFx(() -> {
			c.handleDangerEliminateAusschreibungSOA();
			c.handleDangerEliminateLangtexte();
			c.handleDangerEliminateZusatzinfos();
			c.handleDangerEliminateZusatzvermerk();
			c.handleDangerEliminateAusschreibungProjektkosten();
			c.handleDangerEliminatePreisanalysen();
		});
		assertNull(proj.getLeistung().getFirst().getArbeitskategorie());
		assertNull(aushub.getBeschreibung().getFirst().getLangtext());
		assertNull(aushub.getBeschreibung().getFirst().getZusatzinfo());
		assertNull(aushub.getBeschreibung().getFirst().getZusatzvermerk());
		// The short text survives although long text, additional info and note are removed.
		assertEquals("Aushub", aushub.getBeschreibung().getFirst().getKurztext());
		assertFalse(ProjectUtil.getInformation(proj).getProjektkosten().contains(kosten));
		// the price of the analysis stays as the position's price
		assertEquals(List.of(), aushub.getPreisanalyse());
		// compareTo ignores scale, so 12.5 and 12.50 count as equal here.
		assertEquals(0, new BigDecimal("12.50").compareTo(aushub.getEinheitspreis()));

		// The position of the Bauteil is moved into the tender, so Mauerwerk appears as a leaf
		// after Aushub.
		MainWindowFixture.onFx(c::handleDangerAusschreibungBauteileToLeistungen);
		assertEquals(List.of(), proj.getBauteil());
		List<LeistungPosition> leaves = new ArrayList<>();
		leaves(proj.getLeistung(), leaves);
		assertEquals(List.of("Aushub", "Mauerwerk"), leaves.stream().map(lp -> lp.getBeschreibung().getFirst().getKurztext()).toList());
		MainWindowFixture.onFx(() -> {
			c.handleDangerEliminateAusschreibungEinheitspreis();
			c.handleDangerEliminateAusschreibungMassenAll();
		});
		assertNull(leaves.getFirst().getEinheitspreis());
		assertEquals(List.of(), leaves.getFirst().getMasse());
		MainWindowFixture.onFx(c::handleDangerEliminateAngebot);
		assertEquals(List.of(), proj.getAngebot());
		// Removing the offers leaves the billing in place; the next step removes it.
		assertNotNull(proj.getAbrechnung());
		MainWindowFixture.onFx(c::handleDangerEliminateAbrechnungVariante);
		assertNull(proj.getAbrechnung());
		MainWindowFixture.onFx(c::handleDangerEliminateAusschreibung);
		assertEquals(List.of(), proj.getLeistung());
		// Every dialog of this test must be a confirmation ending in Fortfahren?, so no error or
		// info message was shown.
		assertTrue(MainWindowFixture.dialogs().stream().allMatch(d -> d.endsWith("Fortfahren?")), MainWindowFixture.dialogs().toString());
		assertEquals(List.of(), MainWindowFixture.errors());
	}

	@Test
	void removingNodesWithEmptyMassenKeepsATopLevelPositionWithMassen() throws Exception {
		Project proj = PrintToolbarTest.project();
		LeistungPosition pauschale = PrintToolbarTest.position("02", "Baustelleneinrichtung");
		pauschale.getMasse().add(masse("1"));
		LeistungPosition leer = PrintToolbarTest.position("03", "Leer");
		leer.getMasse().add(masse(null));
		proj.getLeistung().addAll(List.of(pauschale, leer));
		MainWindowFixture.onFx(() -> scene.setProject(proj));

		// Position 03, whose only entry has no quantity, is removed; 02 keeps its entry with
		// quantity 1 and stays.
		MainWindowFixture.onFx(c::handleDangerAusschreibungRemoveNodesWithEmptyMassen);
		assertEquals(List.of("01", "02"), proj.getLeistung().stream().map(LeistungPosition::getId).toList());
		assertEquals(List.of(), MainWindowFixture.errors());
	}

	/**
	 * Depth-first in list order; a position without children is a leaf. The recursion on an empty
	 * child list does nothing.
	 */
	static void leaves(List<LeistungPosition> lps, List<LeistungPosition> leaves) {
		for (LeistungPosition lp : lps) {
			if (lp.getLeistung().isEmpty()) {
				leaves.add(lp);
			}
			leaves(lp.getLeistung(), leaves);
		}
	}

	/**
	 * A null argument gives an entry with no quantity; each entry also gets an empty Infos object.
	 */
	static Masse masse(String a) {
		Masse m = new Masse();
		m.setA(a);
		m.setInfos(new Infos());
		return m;
	}

	@Test
	void consistencyChecks() throws Exception {
		Project proj = PrintToolbarTest.project();
		LeistungPosition aushub = aushub(proj);
		// With no quantities and no unit, the checker reports both a price without quantity and a
		// missing unit.
		aushub.getMasse().clear();
		aushub.setMasseinheit(null);
		Preisanalyse pa = new Preisanalyse();
		pa.setKodex("SEL.01.02");
		pa.setEinheitspreis(new BigDecimal("12.50"));
		pa.setMasse("1");
		aushub.getPreisanalyse().add(pa);
		Set<ConsistencyIssueType> types = new HashSet<>();
		ConsistencyUtil.getIssuesAusschreibung(proj).forEach(i -> types.add(i.type));
		// a price without a quantity, no unit
		assertTrue(types.containsAll(List.of(ConsistencyIssueType.KEIN_EINHEITSPREIS_MASSE, ConsistencyIssueType.MASSEINHEIT_DE)), types.toString());

		MainWindowFixture.onFx(() -> {
			scene.setProject(proj);
			// Called before the top toolbar is searched for the Konsistenzprüfung button;
			// orElseThrow fails the test if no such button exists.
			c.getAuschreibungPane();
			((Button) c.toolBarTop.getItems().stream().filter(n -> n instanceof Button b && "Konsistenzprüfung".equals(b.getText()))
					.findFirst().orElseThrow()).fire();
		});
		assertTrue(MainWindowFixture.dialogs().getFirst().startsWith("Es wurden Unstimmigkeiten gefunden."), MainWindowFixture.dialogs().toString());

		// the menu's check moves the codes of the analyses with the prefix SEL. to their notes
		MainWindowFixture.onFx(c::handleMiscellaneous);
		// The kodex is cleared and its text moved to the remark, which the dialog reports as one
		// changed entry.
		assertNull(pa.getKodex());
		assertEquals("SEL.01.02", pa.getBemerkung());
		assertTrue(MainWindowFixture.dialogs().getLast().endsWith("1 Einträge geändert."), MainWindowFixture.dialogs().toString());
	}

	@Test
	void kodexeOfBozen2023AreRecodedTo2024() throws Exception {
		// 01.01.01.01 of 2023 is 01.01.01.01A.01 in 2024
		Project proj = PrintToolbarTest.project();
		// Three levels are built around the leaf: chapter 01 holds the former top position 01,
		// which holds parent 01, which holds the leaf, giving the 2023 path 01.01.01.01.
		LeistungPosition leaf = aushub(proj);
		LeistungPosition parent = PrintToolbarTest.position("01", "Bodenarbeiten");
		parent.getLeistung().add(leaf);
		proj.getLeistung().getFirst().getLeistung().set(0, parent);
		LeistungPosition chapter = PrintToolbarTest.position("01", "Allgemein");
		chapter.getLeistung().add(proj.getLeistung().getFirst());
		proj.getLeistung().set(0, chapter);
		Preisanalyse pa = new Preisanalyse();
		pa.setKodex("01.01.01.02");
		leaf.getPreisanalyse().add(pa);
		BigDecimal sum = new ProjectCache(proj).getSumAllMergedSorted();
		MainWindowFixture.onFx(() -> {
			scene.setProject(proj);
			c.handleConvertBZ_2023_2024();
		});
		List<String> ids = new ArrayList<>();
		new ProjectCache(proj).getLeistungenAllMergedAndSorted().forEach(lp -> ids(lp, null, ids));
		assertEquals(List.of("01", "01.01", "01.01.01", "01.01.01.01A", "01.01.01.01A.01"), ids);
		assertEquals(0, sum.compareTo(new ProjectCache(proj).getSumAllMergedSorted()));

		MainWindowFixture.onFx(c::handleConvertPreisanalysenBZ_2023_2024);
		assertEquals("BOL24_01.01.01.01A.02", pa.getKodex());
		assertEquals(List.of(), MainWindowFixture.errors());
	}

	/**
	 * Builds the dotted path of each position by prefixing its parent's path, in pre-order;
	 * top-level positions pass null and keep their plain id.
	 */
	static void ids(LeistungPosition lp, String parent, List<String> ids) {
		String id = parent == null ? lp.getId() : parent + "." + lp.getId();
		ids.add(id);
		lp.getLeistung().forEach(child -> ids(child, id, ids));
	}

	@Test
	void devToolsShowTheMainWindow() throws Exception {
		// stage() finds the opened window by its title; closing it must leave no dialog behind.
		MainWindowFixture.onFx(c::handleMenuDevToolsFX);
		Stage devTools = stage("DevTools");
		MainWindowFixture.onFx(devTools::close);
		assertEquals(List.of(), MainWindowFixture.dialogs());
	}

}
