/*
 * Points the program's preferences at a new configuration in a temporary folder before the main
 * window opens, and puts the previous location back when the class is done. The tests open the
 * contacts manager, either directly or from the project's Personen view. manager() finds its
 * window as the showing stage that contains #tblContacts, and the tests drive its table, property
 * sheet, buttons and menus on the JavaFX thread. Writes and deletes are followed by counting the
 * .cntx files in the contacts folder, and each test compares against the count it reads at its
 * start. Confirmation dialogs are answered by MainWindowFixture with their default button and
 * counted.
 */
package eu.beltelix.myava.contacts;

import static eu.beltelix.myava.MainWindowFixture.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.beltelix.myava.Constants;
import eu.beltelix.myava.Language;
import eu.beltelix.myava.MainLayoutController;
import eu.beltelix.myava.MainScene;
import eu.beltelix.myava.MainWindowFixture;
import eu.beltelix.myava.beans.Contact2;
import eu.beltelix.myava.project._2017.AffiliationType;
import eu.beltelix.myava.project._2017.Contact;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.ProjectContact;
import eu.beltelix.myava.serdes.ContactSerDes;
import eu.beltelix.myava.util.ConfigurationUtil;
import eu.beltelix.myava.util.ContactUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.ProjectUtil;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.prefs.Preferences;
import java.util.stream.Stream;

import javafx.scene.control.Button;
import javafx.scene.control.MenuBar;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableView;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.controlsfx.control.PropertySheet;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Behind the licence check, with a configuration whose contacts folder holds the sample contact
 * the program writes into a new configuration: the contacts manager lists, edits, adds and
 * deletes contacts, and a project person takes its data from the contacts and is saved to them.
 */
class ContactsManagerTest {

	@TempDir
	static Path dir;
	/**
	 * Expected to be the contacts folder of the new configuration, into which it writes its sample
	 * contact.
	 */
	static File folder;
	/**
	 * Null when the user had no configuration location; restore then removes the key instead of
	 * writing null.
	 */
	static String prevLocation;
	static MainScene scene;

	static Preferences prefs() {
		return Preferences.userNodeForPackage(Constants.PREFERENCES_PACKAGE);
	}

	@BeforeAll
	static void configuration() throws Exception {
		prevLocation = prefs().get("configurationLocation", null);
		File conf = dir.resolve("configuration.cnfx").toFile();
		ConfigurationUtil.createEmptyConfigurationFile(conf);
		// Set before MainWindowFixture.open, so the window starts with this configuration and not
		// the user's.
		prefs().put("configurationLocation", conf.getPath());
		folder = dir.resolve("contacts").toFile();
		scene = MainWindowFixture.open();
	}

	@AfterAll
	static void restore() throws Exception {
		if (prevLocation == null) {
			prefs().remove("configurationLocation");
		} else {
			prefs().put("configurationLocation", prevLocation);
		}
		MainWindowFixture.close(scene);
	}

	@Test
	void managerListsEditsAddsAndDeletes() throws Exception {
		// The manager lists one row per .cntx file, so this count is the expected table size.
		int files = contacts();
		MainWindowFixture.clearDialogs();
		MainWindowFixture.onFx(() -> ContactUtil.showContacts(null, null));
		Stage manager = manager();
		TableView<?> table = (TableView<?>) manager.getScene().lookup("#tblContacts");
		waitFor(() -> table.getItems().size() == files);

		// edit the first contact's PEC address and save it
		MainWindowFixture.onFx(() -> {
			table.getSelectionModel().clearAndSelect(0);
			PropertySheet sheet = (PropertySheet) manager.getScene().lookup("#propertySheet");
			// The PEC field is found by its display name in the property sheet.
			sheet.getItems().stream().filter(i -> "PEC-E-Mail".equals(i.getName())).findFirst().orElseThrow()
					.setValue("firma@pec.it");
			button(manager, "#buttonSave").fire();
		});
		Contact2 edited = (Contact2) table.getItems().get(0);
		// Reads the saved file back to prove the edit reached disk, not only the table.
		try (FileInputStream in = new FileInputStream(ContactUtil.getFile(edited.getId(), edited.getContactFolder()))) {
			assertEquals("firma@pec.it", ContactSerDes.unmarshal(in).getPecEmail());
		}

		// a new contact is stored and selected, then deleted after the confirmation
		MainWindowFixture.onFx(() -> button(manager, "#buttonAdd").fire());
		// Adding writes a new .cntx file at once, so the count rises by one before the table is
		// checked.
		assertEquals(files + 1, contacts());
		waitFor(() -> table.getItems().size() == files + 1 && table.getSelectionModel().getSelectedIndices().size() == 1);
		// The deletion confirmation is answered with its default button; it is the single dialog
		// counted below.
		MainWindowFixture.onFx(() -> button(manager, "#buttonDelete").fire());
		assertEquals(files, contacts());
		// The edited contact's file survives, so the delete removed only the contact just added.
		assertTrue(ContactUtil.getFile(edited.getId(), edited.getContactFolder()).exists());
		waitFor(() -> table.getItems().size() == files);

		MainWindowFixture.onFx(manager::close);
		assertEquals(1, MainWindowFixture.dialogs().size(), MainWindowFixture.dialogs().toString());
		assertEquals(List.of(), MainWindowFixture.errors());
	}

	@Test
	void vCardsOfTheContactsFolderAreListedAndContactsGoThroughExcel() throws Exception {
		// A vCard 3.0 with CRLF line ends and two EMAIL lines.
		Files.writeString(folder.toPath().resolve("muster.vcf"), String.join("\r\n", "BEGIN:VCARD", "VERSION:3.0",
				"FN:Anna Muster", "N:Muster;Anna;;;", "ORG:Muster GmbH", "EMAIL:anna@muster.it", "EMAIL:muster@pec.it",
				"ADR:;;Hauptstraße 1;Brixen;;39042;IT", "TEL:+39 0472 123456", "END:VCARD", ""));
		MainWindowFixture.clearDialogs();
		MainWindowFixture.onFx(() -> ContactUtil.showContacts(null, null));
		Stage manager = manager();
		TableView<?> table = (TableView<?>) manager.getScene().lookup("#tblContacts");
		MainWindowFixture.onFx(() -> {
			TabPane tabs = (TabPane) manager.getScene().lookup("#tabPane");
			// Switches to the tab with id tabVCards, which lists the vCards of the folder.
			tabs.getSelectionModel().select(tabs.getTabs().stream().filter(t -> "tabVCards".equals(t.getId())).findFirst().orElseThrow());
		});
		// Waits for exactly one row that comes from the vCards resource folder.
		waitFor(() -> table.getItems().size() == 1
				&& ((Contact2) table.getItems().getFirst()).getContactFolder().equals(ContactsLayoutController.RESOURCE_CONTACTS_VCARDS));
		Contact anna = ((Contact2) table.getItems().getFirst()).getContact();
		// The description joins the formatted name and, in parentheses, the organisation.
		assertEquals("Anna Muster (Muster GmbH)", LanguageStringUtil.retrieveLanguageString(anna.getDescription(), "de").getValue());
		assertEquals("Muster", anna.getLastName());
		// Of the two EMAIL lines, the second becomes the PEC address.
		assertEquals("muster@pec.it", anna.getPecEmail());
		assertEquals("Brixen", anna.getAddressTown().getFirst().getValue());
		assertEquals(BigInteger.valueOf(39042), anna.getAddressPostalCode());
		assertEquals(List.of("+39 0472 123456"), anna.getTelephone());

		// the listed contacts to Excel, then that file through the Excel import: its header row is no contact
		Set<String> before = Set.of(new File(System.getProperty("java.io.tmpdir")).list());
		MenuBar menuBar = (MenuBar) manager.getScene().lookup("#menuBar");
		// Item 1 of the first menu exports the listed contacts to Excel; item 0 below imports.
		MainWindowFixture.onFx(() -> menuBar.getMenus().getFirst().getItems().get(1).fire());
		File xlsx = Stream.of(new File(System.getProperty("java.io.tmpdir")).listFiles())
				.filter(f -> f.getName().startsWith("contacts") && !before.contains(f.getName())).findFirst().orElseThrow();
		// the export opens the workbook last, which fails under Xvfb with a message
		waitFor(() -> MainWindowFixture.dialogs().stream().anyMatch(d -> d.contains("show URI")));
		int files = contacts();
		MainWindowFixture.answerFileChooser(xlsx);
		MainWindowFixture.onFx(() -> menuBar.getMenus().getFirst().getItems().get(0).fire());
		// The import task writes in the background, so the test polls, then sleeps so that any
		// extra writes would land before the exact count is checked.
		waitFor(() -> contacts() > files);
		// the import task writes its contacts one after the other
		Thread.sleep(1000);
		// Exactly one new file: the vCard contact; the header row of the workbook produced no
		// contact.
		assertEquals(files + 1, contacts());
		MainWindowFixture.onFx(manager::close);
		Contact back = null;
		for (File f : folder.listFiles((d, n) -> n.endsWith(".cntx"))) {
			try (FileInputStream in = new FileInputStream(f)) {
				Contact c = ContactSerDes.unmarshal(in);
				// Keeps the last file whose last name is "Muster", which is the imported contact.
				back = "Muster".equals(c.getLastName()) ? c : back;
			}
		}
		assertEquals("Anna Muster (Muster GmbH)", LanguageStringUtil.retrieveLanguageString(back.getDescription(), "de").getValue());
		assertEquals(ContactUtil.getName(anna, "de"), ContactUtil.getName(back, "de"));
		assertEquals(anna.getPecEmail(), back.getPecEmail());
		assertEquals(anna.getAddressPostalCode(), back.getAddressPostalCode());
		assertEquals(List.of(), MainWindowFixture.errors());
		// Removes the vCard so that later listings of the folder do not include it.
		Files.delete(folder.toPath().resolve("muster.vcf"));
	}

	@Test
	void projectPersonIsTakenFromTheContactsAndSavedToThem() throws Exception {
		Project proj = new Project();
		int files = contacts();
		MainWindowFixture.clearDialogs();
		MainWindowFixture.onFx(() -> {
			scene.setProject(proj);
			// The navigation handler is reached through reflection with setAccessible, because it
			// cannot be called directly.
			Method nav = MainLayoutController.class.getDeclaredMethod("handleNavAllgemeinPersonen");
			nav.setAccessible(true);
			nav.invoke(scene.getController());
			// Applies CSS to the new view before MainWindowFixture.button looks up its buttons by
			// style class.
			scene.getRoot().applyCss();
			MainWindowFixture.button(scene.getStage(), "Aus Kontakten übernehmen …").fire();
		});
		ProjectContact person = ProjectUtil.getProjectContacts(proj).getFirst();
		// The relation is read before the import, so the test can show that taking data from a
		// contact keeps it.
		String relation = person.getRelation();
		Stage manager = manager();
		TableView<?> table = (TableView<?>) manager.getScene().lookup("#tblContacts");
		waitFor(() -> table.getItems().size() == files);
		Contact picked = ((Contact2) table.getItems().get(0)).getContact();
		MainWindowFixture.onFx(() -> {
			table.getSelectionModel().clearAndSelect(0);
			button(manager, "#buttonImport").fire();
		});
		// Importing the selected contact closes the manager.
		assertTrue(!manager.isShowing());
		assertEquals(ContactUtil.getName(picked, "de"), ContactUtil.getName(person.getContact(), "de"));
		assertEquals(relation, person.getRelation());

		MainWindowFixture.onFx(() -> MainWindowFixture.button(scene.getStage(), "In Kontakten speichern").fire());
		// Saving the person writes one new .cntx file into the contacts folder.
		waitFor(() -> contacts() == files + 1);
		assertEquals(1, MainWindowFixture.dialogs().size(), MainWindowFixture.dialogs().toString());
		assertEquals(List.of(), MainWindowFixture.errors());
	}

	/** A contact whose affiliation changes from person to office shows the office's description. */
	@Test
	void changedAffiliationShowsTheNewTypesText() {
		Contact c = new Contact();
		c.setAffiliation(AffiliationType.PERSON);
		c.setFirstName("Anna");
		LanguageStringUtil.retrieveOrInitLanguageString(c.getDescription(), "de").setValue("Amt");
		LanguageStringUtil.retrieveOrInitLanguageString(c.getDescription(), "it").setValue("Ufficio");
		Contact2 c2 = new Contact2("", "", c, Language.Language1.Deutsch, Language.Language2.Keine);
		// Changing the affiliation from PERSON to AMT makes getCombi return the German description
		// "Amt", matching Language1.Deutsch.
		c2.setAffiliation(AffiliationType.AMT);
		assertEquals("Amt", c2.getCombi());
	}

	static int contacts() {
		// Counts only .cntx files, so the vCard in the same folder does not change the number.
		return folder.list((d, n) -> n.endsWith(".cntx")).length;
	}

	/**
	 * Looks up a button by its CSS id, unlike MainWindowFixture.button, which matches by text.
	 */
	static Button button(Stage stage, String id) {
		return (Button) stage.getScene().lookup(id);
	}

	/**
	 * Of all showing stages containing #tblContacts, the last one in the window list wins; waitFor
	 * retries for up to ten seconds until one is found.
	 */
	static Stage manager() throws Exception {
		Stage[] found = new Stage[1];
		waitFor(() -> {
			MainWindowFixture.onFx(() -> {
				for (Window w : Window.getWindows()) {
					if (w instanceof Stage s && s.isShowing() && s.getScene().lookup("#tblContacts") != null) {
						found[0] = s;
					}
				}
			});
			return found[0] != null;
		});
		return found[0];
	}

}
