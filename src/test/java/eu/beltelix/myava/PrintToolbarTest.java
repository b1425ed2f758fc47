/*
 * Prints every report of a section's Drucken menu against a small project and checks that each one
 * leaves a new PDF in the temporary folder whose text holds the project title. One main window
 * serves the whole class, and the options dialogs are answered by a button preferred once in the
 * setup. Each test hands a project and a way to open its section to printEachReport, which loads
 * both on the FX thread, fires each menu item in turn and polls the temporary folder for the
 * result. project() builds one group with a single measured position, and billedProject() adds an
 * offer, a measure book entry, a final progress billing and a variant on top of it for the reports
 * that need them.
 */
package eu.beltelix.myava;

import static org.junit.jupiter.api.Assertions.assertEquals;

import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.AusschreibungTyp;
import eu.beltelix.myava.project._2017.Baufortschritt;
import eu.beltelix.myava.project._2017.Infos;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.MassbuchPosition;
import eu.beltelix.myava.project._2017.MasseBaufortschritt;
import eu.beltelix.myava.project._2017.MasseVariante;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.util.AngebotUtil;
import eu.beltelix.myava.util.BaufortschrittUtil;
import eu.beltelix.myava.util.MassbuchUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.TimeUtil;
import eu.beltelix.myava.util.VarianteUtil;

import java.io.File;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javafx.scene.Node;
import javafx.scene.control.MenuButton;
import javafx.scene.control.MenuItem;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Behind the licence check: each report of a section's print menu goes through its options dialog
 * (answered with the preview, a PDF written without the save dialog) and PrintManager, and gives a
 * PDF with the project's title.
 */
class PrintToolbarTest {

	/**
	 * Used three ways: as the German project name, as the prefix the PDF file names must start
	 * with, and as the text the extracted PDF content must contain.
	 */
	static final String TITLE = "Schulhaus Brixen";
	/**
	 * Shared by all tests; each test loads its own project into this one window before printing.
	 */
	static MainScene scene;

	@BeforeAll
	static void open() throws Exception {
		scene = MainWindowFixture.open();
		// Set once for the whole class, so each options dialog a report opens is answered without
		// a user and goes on to write the PDF.
		MainWindowFixture.preferButton("Vorschau");
	}

	@AfterAll
	static void close() throws Exception {
		// Passes null to undo the preference set in open before the shared window is closed.
		MainWindowFixture.preferButton(null);
		MainWindowFixture.close(scene);
	}

	static Project project() {
		Project proj = new Project();
		LanguageString name = new LanguageString();
		name.setLang("de");
		name.setValue(TITLE);
		// This German name is the TITLE that both the file name and the PDF text are checked for.
		ProjectUtil.getInformation(proj).getName().add(name);
		// Group and position both carry the id 01, so the position's composed id is 01.01, the id
		// billedProject prices and measures.
		LeistungPosition gruppe = position("01", "Erdarbeiten");
		LeistungPosition aushub = position("01", "Aushub");
		aushub.setEinheitspreis(new BigDecimal("12.50"));
		Masse m = new Masse();
		// A = 4 and B = 2.5 give 10 m³, so 125.00 at the unit price of 12.50 set above.
		m.setA("4");
		m.setB("2.5");
		m.setInfos(new Infos());
		aushub.getMasse().add(m);
		aushub.setMasseinheit(new Masseinheit());
		// The unit text is given for both de and it, so whichever language a report prints has
		// one.
		for (String lang : List.of("de", "it")) {
			Masseinheit.Beschreibung me = new Masseinheit.Beschreibung();
			me.setLang(lang);
			me.setValue("m³");
			aushub.getMasseinheit().getBeschreibung().add(me);
		}
		gruppe.getLeistung().add(aushub);
		proj.getLeistung().add(gruppe);
		return proj;
	}

	/**
	 * Builds a position with an id and a German short text only; the caller adds price, measures
	 * or children.
	 */
	static LeistungPosition position(String id, String kurztext) {
		LeistungPosition lp = new LeistungPosition();
		lp.setId(id);
		Position.Beschreibung b = new Position.Beschreibung();
		b.setLang("de");
		b.setKurztext(kurztext);
		lp.getBeschreibung().add(b);
		return lp;
	}

	/** The project with an offer of 11.00, a variant of 12 and a final billing of 3. */
	static Project billedProject() {
		Project proj = project();
		ProjectUtil.getInformation(proj).setAusschreibungTyp(AusschreibungTyp.EINHEITSPREIS);
		Angebot angebot = AngebotUtil.makeSureAngebotExistsAndIsSelected(proj);
		// Prices the position with composed id 01.01, the Aushub, at 11.00 as a measured item in
		// the selected offer.
		AngebotUtil.setPreis(angebot, new BigDecimal("11.00"), "01.01", false, LeistungTyp.NACH_MASS, null);
		// First group, first position: the same Aushub object created by project().
		LeistungPosition aushub = proj.getLeistung().getFirst().getLeistung().getFirst();
		Project.Abrechnung abrechnung = ProjectUtil.getAbrechnung(proj);
		// The measure book entry is keyed on 01.01 and takes the position's own attributes, so it
		// belongs to that position.
		MassbuchPosition mbp = MassbuchUtil.getOrCreateMassbuchPosition(abrechnung.getMassbuch(), "01.01",
				aushub.isNeupreis(), aushub.getTyp(), aushub.getArbeitskategorie(), aushub.getGruppe());
		MasseBaufortschritt aufmass = new MasseBaufortschritt();
		aufmass.setA("3");
		aufmass.setInfos(new Infos());
		aufmass.setDatum(TimeUtil.toXMLGregorianCalendar(LocalDate.of(2024, 5, 10)));
		mbp.getMasseBaufortschritt().add(aufmass);
		Baufortschritt bf = BaufortschrittUtil.createBaufortschritt();
		bf.setAbschluss(TimeUtil.toXMLGregorianCalendar(LocalDate.of(2024, 5, 31)));
		bf.setEndstand(true);
		abrechnung.getBaufortschritt().add(bf);
		// The variant is created through the billing and then given its measure on the same
		// measure book entry.
		MasseVariante variante = VarianteUtil.createMasseVariante(abrechnung);
		variante.setA("12");
		variante.setInfos(new Infos());
		mbp.getMasseVariante().add(variante);
		return proj;
	}

	@Test
	void ausschreibungReports() throws Exception {
		// The tender reports need only the positions, so the plain project is enough here; the
		// other sections get the billed one. An empty list means no report failed; otherwise the
		// assertion message lists each failing item.
		assertEquals(List.of(), printEachReport(project(), () -> scene.getController().getAuschreibungPane()));
	}

	@Test
	void angebotReports() throws Exception {
		assertEquals(List.of(), printEachReport(billedProject(), () -> scene.getController().getAngebotPane()));
	}

	@Test
	void varianteReports() throws Exception {
		assertEquals(List.of(), printEachReport(billedProject(), () -> scene.getController().getVariantePane()));
	}

	@Test
	void abrechnungReports() throws Exception {
		assertEquals(List.of(), printEachReport(billedProject(), () -> scene.getController().getAbrechnungPane()));
	}

	/** Opens the section's toolbar and prints each report of its first menu (Drucken). */
	static List<String> printEachReport(Project proj, eu.beltelix.myava.javafx.FxTestSupport.FxCode openSection) throws Exception {
		// Both in one FX call, so the section opens on the project just set.
		MainWindowFixture.onFx(() -> {
			scene.setProject(proj);
			openSection.run();
		});
		// Takes the first MenuButton labelled Drucken in the top toolbar; the null check keeps a
		// later one of the same label from replacing it.
		MenuButton drucken = null;
		for (Node n : scene.getController().toolBarTop.getItems()) {
			if (n instanceof MenuButton mb && drucken == null && "Drucken".equals(mb.getText())) {
				drucken = mb;
			}
		}
		List<String> failures = new ArrayList<>();
		// The PDFs are written here without a save dialog, so the folder is the only place the
		// test looks.
		File tmp = new File(System.getProperty("java.io.tmpdir"));
		for (MenuItem item : drucken.getItems()) {
			// Items without text and the spreadsheet exports are skipped, since only PDF files are
			// searched for.
			if (item.getText() == null || item.getText().contains("xlsx")) {
				continue;
			}
			// File names present before firing; a PDF left by an earlier report or an earlier run
			// must not count for this one.
			Set<String> before = new HashSet<>(List.of(tmp.list()));
			// Cleared so that a failure message shows only the dialogs of this report.
			MainWindowFixture.clearDialogs();
			MainWindowFixture.onFx(item::fire);
			String text = null;
			// At most 300 rounds of 100 ms, about 30 seconds per report; the loop ends as soon as
			// one new PDF gives text.
			for (int i = 0; i < 300 && text == null; i++) {
				Thread.sleep(100);
				// A match must start with TITLE, end in .pdf and be new since the item was fired.
				for (File f : tmp.listFiles((d, n) -> n.startsWith(TITLE) && n.endsWith(".pdf") && !before.contains(n))) {
					// Loading fails while the print task is still writing the file; the next round
					// tries again.
					try (PDDocument doc = Loader.loadPDF(f)) {
						text = new PDFTextStripper().getText(doc);
					}
					catch (Exception notYetWritten) {
						// written by the print task meanwhile
					}
				}
			}
			// Null text means no readable PDF appeared in time, text without the title means the
			// wrong content; both record the item with its dialogs, errors and text.
			if (text == null || !text.contains(TITLE)) {
				failures.add(item.getText() + ": " + MainWindowFixture.dialogs() + " " + MainWindowFixture.errors() + " " + text);
			}
		}
		// Empty when every printed report passed.
		return failures;
	}
}
