/*
 * Checks that FormsManager.createDokument0 fills a billing's form templates from a Project and
 * writes them to a file. The first test builds a minimal project with one C1_2024_04 document and
 * reads the written .docx back to find the project's values and no leftover "myAVA_" placeholder.
 * The second test adds one document of every DokumentTyp and opens the main window through
 * MainWindowFixture. On the FX thread it shows the billing documents screen and selects each row;
 * on the test thread it fills every form. At the end it checks which types wrote no file, and the
 * dialogs and errors the fixture recorded.
 */
package eu.beltelix.myava.forms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.beltelix.myava.MainLayoutController;
import eu.beltelix.myava.MainScene;
import eu.beltelix.myava.MainWindowFixture;
import eu.beltelix.myava.project._2017.Dokument;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.util.DokumentUtil;
import eu.beltelix.myava.util.DokumentUtil.DokumentTyp;
import eu.beltelix.myava.util.InfosUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.TimeUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import javafx.scene.control.TableView;

import org.apache.poi.extractor.ExtractorFactory;
import org.apache.poi.extractor.POITextExtractor;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FormsManagerTest {

	/**
	 * Fills a single form and checks that the project's name, CUP, main contract number and date
	 * all reach the written document.
	 */
	@Test
	void completionCertificateOfABillingIsFilledFromTheProject(@TempDir Path dir) throws Exception {
		Project proj = new Project();
		proj.setInformation(new Information());
		LanguageString name = new LanguageString();
		name.setLang("de");
		name.setValue("Schule Brixen");
		// The name is a list of per-language strings; its "de" entry matches the language later
		// passed to createDokument0.
		proj.getInformation().getName().add(name);
		proj.getInformation().setCup("B31H22000010003");
		proj.setAbrechnung(new Project.Abrechnung());
		// Stored on the billing under the key "HauptvertragNr"; the form is expected to read it
		// from there and print it.
		InfosUtil.setString(proj.getAbrechnung(), "HauptvertragNr", "17/2024");
		Dokument dokument = DokumentUtil.createDokument(DokumentTyp.C1_2024_04.name());
		LocalDate datum = LocalDate.of(2024, 9, 30);
		// The date is kept on the document under the DATUM key as an XMLGregorianCalendar,
		// converted from the same LocalDate that is passed to createDokument0 below.
		InfosUtil.setDate(dokument, DokumentUtil.DokumentValueID.DATUM.name(), TimeUtil.toXMLGregorianCalendar(datum));
		proj.getAbrechnung().getDokument().add(dokument);
		File file = dir.resolve("C1.docx").toFile();

		// Writes the filled template to the file; the ProjectCache wraps the project so the form
		// can read the values set above.
		FormsManager.createDokument0(new ProjectCache(proj), dokument, DokumentTyp.C1_2024_04, "de", false, null, datum, file);

		// Reads the written .docx back with POI; try-with-resources closes the extractor and the
		// document.
		try (XWPFDocument doc = new XWPFDocument(new FileInputStream(file));
				XWPFWordExtractor extractor = new XWPFWordExtractor(doc)) {
			String text = extractor.getText();
			assertTrue(text.contains("Schule Brixen"), text);
			assertTrue(text.contains("B31H22000010003"), text);
			assertTrue(text.contains("17/2024"), text);
			// The expected date text is built with TimeUtil.formatter, so the check follows that
			// formatter's pattern.
			assertTrue(text.contains(datum.format(TimeUtil.formatter)), text);
			// Any remaining "myAVA_" text would be a placeholder the form did not replace.
			assertFalse(text.contains("myAVA_"), text);
		}
	}

	/**
	 * Each form of the billing's documents screen: the screen shows each document's values, and
	 * the form is filled as its print button does once the save dialog has given the file. Forms
	 * without a template are announced as not yet available and write nothing.
	 */
	@Test
	void eachFormOfABillingIsShownAndFilled(@TempDir Path dir) throws Exception {
		// No Information or Abrechnung is set here; the loop below reads proj.getAbrechnung()
		// directly, so the ProjectUtil getters must leave these parts on proj.
		Project proj = new Project();
		LanguageString name = new LanguageString();
		name.setLang("de");
		name.setValue("Schule Brixen");
		ProjectUtil.getInformation(proj).getName().add(name);
		// Adds one document per type in enum order, so the notAvailable list built later is also
		// in enum order.
		for (DokumentTyp typ : DokumentTyp.values()) {
			ProjectUtil.getAbrechnung(proj).getDokument().add(DokumentUtil.createDokument(typ.name()));
		}
		MainScene scene = MainWindowFixture.open();
		// Discards dialogs recorded before this test, so only the ones raised here are checked at
		// the end.
		MainWindowFixture.clearDialogs();
		List<String> failures = new ArrayList<>();
		MainWindowFixture.onFx(() -> {
			scene.setProject(proj);
			// The navigation handler is not public, so it is called through reflection, as a click
			// on the navigation entry would.
			Method nav = MainLayoutController.class.getDeclaredMethod("handleNavAbrechnungDokumente");
			nav.setAccessible(true);
			nav.invoke(scene.getController());
			// Applying CSS builds the skins, so the lookup below can find the table node.
			scene.getRoot().applyCss();
			TableView<?> table = (TableView<?>) scene.lookup("#tblDokumente");
			// One row per created document, which is one row per DokumentTyp.
			assertEquals(DokumentTyp.values().length, table.getItems().size());
			// Selecting each row in turn runs the screen's selection handling once for every
			// document.
			for (int i = 0; i < table.getItems().size(); i++) {
				table.getSelectionModel().clearAndSelect(i);
			}
		});
		List<DokumentTyp> notAvailable = new ArrayList<>();
		for (Dokument dokument : proj.getAbrechnung().getDokument()) {
			DokumentTyp typ = DokumentTyp.valueOf(dokument.getType());
			boolean excel = FormsManager.isDokumentExcel(typ);
			// The file name is the document's own prefix plus .xlsx or .docx, depending on whether
			// the type's form is an Excel template.
			File file = dir.resolve(FormsManager.getDokumentFilePrefix(dokument, typ) + (excel ? ".xlsx" : ".docx")).toFile();
			FormsManager.createDokument0(new ProjectCache(proj), dokument, typ, "de", false, null,
					FormsManager.getDokumentLocalDate(dokument), file);
			// No file was written, so this type has no template; it is recorded and not read.
			if (!file.exists()) {
				notAvailable.add(typ);
				continue;
			}
			// ExtractorFactory picks a suitable text extractor for either a .docx or an .xlsx
			// file.
			try (POITextExtractor extractor = ExtractorFactory.createExtractor(file)) {
				if (extractor.getText().contains("myAVA_")) {
					failures.add(typ + " keeps placeholders");
				}
			}
		}
		// Runs an empty task on the FX thread so that work queued there earlier gets its turn
		// before the window closes.
		MainWindowFixture.onFx(() -> { });
		MainWindowFixture.close(scene);
		// Dialogs that say the form is not yet available are expected; any other dialog counts as
		// a failure.
		failures.addAll(MainWindowFixture.dialogs().stream().filter(d -> !d.contains("noch nicht verf")).toList());
		failures.addAll(MainWindowFixture.errors().stream().map(String::valueOf).toList());
		// Comparing with an empty list shows every collected failure in the assertion message at
		// once.
		assertEquals(List.of(), failures);
		// The exact types without a template, in enum order; a new or removed template changes
		// this list.
		assertEquals(List.of(DokumentTyp.B_6, DokumentTyp.B_9_2020_02, DokumentTyp.P_2, DokumentTyp.P_3, DokumentTyp.P_4,
				DokumentTyp.P_6, DokumentTyp.P_11, DokumentTyp.V_10), notAvailable);
	}
}
