/*
 * Exercises the price list (Richtpreise) features on a fresh main window per test, with price list
 * files written into a per-test temporary folder by rpv. Tests reach private controller fields and
 * methods by reflection through get and call, and commit table edits by firing the same
 * edit-commit event a cell editor fires. Every step runs through fx, which adds an empty FX round
 * so work posted to the FX thread has settled before the assertions. Each test must leave no price
 * list window open and no dialog or error behind, since close asserts both; tests that cause
 * dialogs clear the record before they end.
 */
package eu.beltelix.myava;

import static eu.beltelix.myava.MainWindowFixture.stage;
import static eu.beltelix.myava.MainWindowFixture.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import eu.beltelix.myava.ausschreibung.LeistungLayout3Controller;
import eu.beltelix.myava.beans.Leistung3;
import eu.beltelix.myava.filelock.FileLock;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.RichtpreisPosition;
import eu.beltelix.myava.project._2017.RichtpreisVerzeichnis;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.serdes.RPVSerDes;
import eu.beltelix.myava.task.RichtpreisDirectoryWatchTask;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.RichtpreisUtil;
import javafx.beans.property.ObjectProperty;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.MenuItem;
import javafx.scene.control.RadioButton;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.control.Tab;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TablePosition;
import javafx.scene.control.TextArea;
import javafx.scene.control.TableView;
import javafx.scene.control.ToolBar;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.controlsfx.control.PropertySheet;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Behind the licence check, the price work: the built-in price lists open from the menu; on
 * new-price positions of the Leistungen a Preisanalyse taken from a price list, a
 * Marktpreiserhebung and an Einheitspreisberechnung give the unit price; the Masse-Referenz
 * table; the price list editor; a list made of a folder; the watch of the price list folder.
 */
class RichtpreiseTest {

	/**
	 * A new temporary folder per test; it holds the price list files and is also read as a merged
	 * list and watched.
	 */
	@TempDir
	Path dir;
	/**
	 * A new window per test, opened in open and closed in close.
	 */
	MainScene scene;
	MainLayoutController main;

	@BeforeEach
	void open() throws Exception {
		scene = MainWindowFixture.open();
		main = scene.getController();
		// An empty round, so work the opening queued on the FX thread is done before the dialog
		// record is cleared and startup dialogs do not count.
		fx(() -> { });
		MainWindowFixture.clearDialogs();
	}

	@AfterEach
	void close() throws Exception {
		fx(() -> {
			// A copy of the window list, since closing a stage changes it; only price list
			// windows, matched by their title prefix, are closed here.
			for (Window w : new ArrayList<>(Window.getWindows())) {
				if (w instanceof Stage s && s.getTitle() != null && s.getTitle().startsWith("myAVA Richtpreise")) {
					s.close();
				}
			}
		});
		MainWindowFixture.close(scene);
		// Checked after closing, so a dialog or error left by any step of the test fails it.
		assertEquals(List.of(), MainWindowFixture.dialogs());
		assertEquals(List.of(), MainWindowFixture.errors());
	}

	@Test
	void builtInListsOpenFromTheMenu() throws Exception {
		// All built-in lists, from the four resource groups, in one list.
		List<Resources.RichtpreisResource> all = Stream.of(Resources.RICHTPREISE_PROVINZ_BZ, Resources.RICHTPREISE_PROVINZ_BZ_ALT,
				Resources.RICHTPREISE_PROVINZ_TN, Resources.RICHTPREISE_HERSTELLER).flatMap(List::stream).toList();
		for (Resources.RichtpreisResource rr : all) {
			// Each list must load; its German name is the failure message.
			assertNotNull(RichtpreisUtil.loadRichtpreisReadOnly(rr.url()), rr.nameDE());
		}
		List<MenuItem> items = new ArrayList<>(main.menuLandesRichtpreise.getItems());
		items.addAll(main.menuHerstellerRichtpreise.getItems());
		// Separators are not lists; what remains must be exactly one menu item per built-in list.
		items.removeIf(SeparatorMenuItem.class::isInstance);
		assertEquals(all.size(), items.size());
		// All items fired in one FX round; one known list's window, found by its title, must then
		// be showing.
		fx(() -> items.forEach(MenuItem::fire));
		assertTrue(stage("myAVA Richtpreise Selectra (2026-02-20)").isShowing());
	}

	@Test
	void priceWorkOnNewPricePositions() throws Exception {
		// A price list holding position 001 at 12 under group 01.
		File f = rpv("a.rpvx", "001", "Aushub", "12");
		LeistungPosition kat = pos(new LeistungPosition(), "01", "Kat", null);
		// Three new-price positions under category 01, in rows 1 to 3 below the category row 0;
		// each gets its price from a different screen.
		for (String id : List.of("001", "002", "003")) {
			LeistungPosition lp = pos(new LeistungPosition(), id, "Neu", null);
			lp.setNeupreis(true);
			kat.getLeistung().add(lp);
		}
		scene.getProject().getLeistung().add(kat);
		fx(main::handleNavAusschreibungLeistungen);
		// The Leistungen screen's controller, found among the main controller's cleanables.
		LeistungLayout3Controller lc = (LeistungLayout3Controller) main.cleanables.stream()
				.filter(LeistungLayout3Controller.class::isInstance).findFirst().orElseThrow();
		TableView<Leistung3> tbl = get(lc, "tblLeistungsverzeichnis");

		// Preisanalyse: a row taken from the price list, 2*1.5 of 12
		fx(() -> tbl.getSelectionModel().clearAndSelect(1));
		PreisanalyseLayoutController pa = get(lc, "prevPreisanalyseLayoutController");
		// The private handler, called through reflection, opens list a in a price list editor the
		// Preisanalyse controller keeps.
		fx(() -> call(pa, "handleRichtpreise", f.toURI().toURL(), "a"));
		RichtpreiseLayout3Controller rc = pa.richtpreisEditors.getFirst();
		// Polls until the list is shown with its two rows, the group and position 001.
		waitFor(() -> rc.detailData.size() == 2 && rc.wd == null);
		fx(() -> {
			// Row 1 is position 001 at 12; added and given the quantity 2*1.5 = 3, the analysis
			// yields 3 × 12 = 36.00 for the first position.
			rc.detailData.get(1).setSelected(true);
			rc.handleButtonAdd();
			commit(pa.tblKostenanalyse, 0, pa.colMasse, "2*1.5");
		});
		// Marktpreiserhebung: the mean of two offers
		fx(() -> tbl.getSelectionModel().clearAndSelect(2));
		MarktpreisErhebungLayoutController me = get(lc, "prevPreiserhebungLayoutController");
		fx(() -> {
			me.handlePreiserhebungPlus();
			me.handlePreiserhebungPlus();
			// Two offers of 10 and 20; their mean gives 15.00 for the second position.
			commit(me.tblPreiserhebung, 0, me.colPreiserhebungEinheitspreis, new BigDecimal("10"));
			commit(me.tblPreiserhebung, 1, me.colPreiserhebungEinheitspreis, new BigDecimal("20"));
		});
		// Einheitspreisberechnung: net 100 with 15 % overheads and 10 % profit
		fx(() -> tbl.getSelectionModel().clearAndSelect(3));
		fx(() -> {
			Tab t = get(lc, "tabEinheitspreisBerechnung");
			PropertySheet ps = (PropertySheet) ((BorderPane) t.getContent()).getCenter();
			// the editor is bound to the item's property
			((ObjectProperty<Object>) ps.getItems().getFirst().getObservableValue().orElseThrow()).set(new BigDecimal("100"));
		});
		// 100 plus 15 % is 115, plus 10 % of that is 126.50; with 36.00 and 15.00 above, the three
		// prices in row order.
		assertEquals(List.of("36.00", "15.00", "126.50"),
				kat.getLeistung().stream().map(lp -> String.valueOf(lp.getEinheitspreis())).toList());

		// Masse-Referenz: a reference quantity of 2 x 3
		fx(main::handleNavAllgemeinMasseReferenz);
		// The reference table, found by id in the scene.
		TableView<?> tm = (TableView<?>) scene.lookup("#tblMasse");
		fx(() -> {
			// The second child of the top box is a tool bar whose first button adds a reference
			// row.
			VBox top = (VBox) ((BorderPane) tm.getParent()).getTop();
			((Button) ((ToolBar) top.getChildren().get(1)).getItems().getFirst()).fire();
			// Columns 3 and 4 take A and B, as the assertion on the stored Masse shows.
			commit(tm, 0, tm.getColumns().get(3), "2");
			commit(tm, 0, tm.getColumns().get(4), "3");
		});
		Masse m = scene.getProject().getInformation().getMasseReferenz().getFirst();
		assertEquals(List.of("2", "3"), List.of(m.getA(), m.getB()));
		// Column 10 shows the computed quantity, 2 × 3 = 6.00.
		assertEquals("6.00", String.valueOf(tm.getColumns().get(10).getCellData(0)));
	}

	@Test
	void editorNewListAndFolder() throws Exception {
		// Two files in the folder, each with group 01 and one position.
		File a = rpv("a.rpvx", "001", "Aushub", "12");
		rpv("b.rpvx", "002", "Beton", "150");
		// the lists of a folder merged into one: 01 with 001 and 002
		RichtpreisVerzeichnis merged = RichtpreisUtil.loadRichtpreisReadOnly(dir.toUri().toURL());
		assertEquals(1, merged.getRichtpreis().size());
		assertEquals(2, merged.getRichtpreis().getFirst().getRichtpreis().size());

		// the editor locks the list, adds a Kategorie and saves it
		fx(() -> main.handleRPVEditor(a.toURI().toURL(), false, "a"));
		Stage editor = stage("myAVA Richtpreise a.rpvx");
		assertTrue(FileLock.getInstance().getLockFile(a).exists());
		fx(() -> {
			((Button) editor.getScene().lookup("#buttonAddKategorie")).fire();
			// Save, then close: the file on disk has the new Kategorie beside group 01, so two
			// entries, and the lock is gone.
			toolbar(editor, 0).fire();
			toolbar(editor, 2).fire();
		});
		assertEquals(2, load(a).getRichtpreis().size());
		assertFalse(FileLock.getInstance().getLockFile(a).exists());

		// a new list is not read-only: closing it with a change asks to save
		fx(main::handleRichtpreisNeu);
		Stage neu = stage("myAVA Richtpreise Neu");
		// Queued before closing, so the save question is answered Nein; exactly one dialog comes
		// up and the window closes.
		MainWindowFixture.answerNext(ButtonBar.ButtonData.NO);
		fx(() -> {
			((Button) neu.getScene().lookup("#buttonAddKategorie")).fire();
			toolbar(neu, 2).fire();
		});
		assertEquals(1, MainWindowFixture.dialogs().size());
		assertFalse(neu.isShowing());
		MainWindowFixture.clearDialogs();
	}

	@Test
	void newListSavedAsWhileAProjectIsOpen() throws Exception {
		File p = dir.resolve("p.avax").toFile();
		Project proj = new Project();
		ProjectUtil.getInformation(proj);
		ProjectSerDes.saveProject(proj, p);
		// Opening the project holds it open while the new list is saved.
		fx(() -> main.open(p));
		try {
			fx(main::handleRichtpreisNeu);
			Stage neu = stage("myAVA Richtpreise Neu");
			File f = dir.resolve("Neu1.rpvx").toFile();
			// The next file chooser is answered with f in advance.
			MainWindowFixture.answerFileChooser(f);
			fx(() -> {
				((Button) neu.getScene().lookup("#buttonAddKategorie")).fire();
				// Button 1 is save as: it writes f with the one new Kategorie and the window takes
				// the file's name as its title.
				toolbar(neu, 1).fire();
			});
			assertEquals(1, load(f).getRichtpreis().size());
			assertEquals("myAVA Richtpreise Neu1.rpvx", neu.getTitle());
			fx(() -> toolbar(neu, 2).fire());
			// Closing the editor also releases the lock on the file saved as.
			assertFalse(FileLock.getInstance().getLockFile(f).exists());
		} finally {
			// closing the project asks whether to save it
			MainWindowFixture.answerNext(ButtonBar.ButtonData.NO);
			fx(main::handleCloseMenuAction);
			MainWindowFixture.clearDialogs();
		}
	}

	@Test
	void folderActionDeleteKodex() throws Exception {
		File f = rpv("01_Erdarbeiten.rpvx", "001", "Aushub", "12");
		RichtpreisVerzeichnis rpv = load(f);
		// The group gets another id and a second position 002, so the file holds two positions for
		// the deletion to act on.
		rpv.getRichtpreis().getFirst().setId("BOL24_01");
		rpv.getRichtpreis().getFirst().getRichtpreis().add(pos(new RichtpreisPosition(), "002", "Beton", "150"));
		RPVSerDes.save(rpv, f);
		TextArea report = new TextArea();
		// One kodex to delete, 01.002.
		TextArea kodexes = new TextArea("01.002");
		RadioButton delete = new RadioButton();
		// The delete mode is selected for both runs.
		delete.setSelected(true);
		// first a trial run, then the run confirmed in a dialog
		fx(() -> call(MainLayoutController.class, "deleteKodexes", report, kodexes, dir.toFile(), delete, null, null));
		assertTrue(report.getText().startsWith("LockedFiles=0, ChangedFiles=1, OtherFiles=0"), report.getText());
		assertEquals(2, load(f).getRichtpreis().getFirst().getRichtpreis().size());
		// The confirmed run writes the file, leaving only 001.
		fx(() -> call(MainLayoutController.class, "confirmDeleteKodexes", null, report, kodexes, dir.toFile(), delete, null));
		assertEquals(List.of("001"), load(f).getRichtpreis().getFirst().getRichtpreis().stream().map(RichtpreisPosition::getId).toList());
		MainWindowFixture.clearDialogs();
	}

	@Test
	void watchOfThePriceListFolder() throws Exception {
		// The task runs on its own daemon thread, so it cannot keep the JVM alive if it does not
		// stop.
		RichtpreisDirectoryWatchTask task = new RichtpreisDirectoryWatchTask(dir);
		Thread t = new Thread(task);
		t.setDaemon(true);
		t.start();
		// a new list in the folder, once the task watches it
		for (int i = 0; i < 50 && !task.isDirty(); i++) {
			Files.createFile(dir.resolve(i + ".rpvx"));
			Thread.sleep(100);
		}
		assertTrue(task.isDirty());
		// The flag stays set until reset.
		task.resetIsDirty();
		assertFalse(task.isDirty());
		// Both calls stop the task and its thread at the end.
		task.cancel();
		t.interrupt();
	}

	// --- test data and driving the screens

	static <P extends Position> P pos(P p, String id, String text, String price) {
		p.setId(id);
		Position.Beschreibung b = new Position.Beschreibung();
		b.setLang("de");
		b.setKurztext(text);
		p.getBeschreibung().add(b);
		p.setEinheitspreis(price == null ? null : new BigDecimal(price));
		return p;
	}

	/** A price list with the group 01 "Erdarbeiten" and one priced position in it. */
	File rpv(String name, String id, String text, String price) throws Exception {
		RichtpreisVerzeichnis rpv = new RichtpreisVerzeichnis();
		RichtpreisPosition group = pos(new RichtpreisPosition(), "01", "Erdarbeiten", null);
		group.getRichtpreis().add(pos(new RichtpreisPosition(), id, text, price));
		rpv.getRichtpreis().add(group);
		// Saved under the given name in the test's folder and returned for loading or opening.
		File f = dir.resolve(name).toFile();
		RPVSerDes.save(rpv, f);
		return f;
	}

	/**
	 * Reads the file straight from disk, so the test sees what the editor actually saved.
	 */
	static RichtpreisVerzeichnis load(File f) throws Exception {
		try (InputStream is = new FileInputStream(f)) {
			return RPVSerDes.unmarshal(is);
		}
	}

	/** Button i of the editor's tool bar: save, save as, close. */
	static Button toolbar(Stage s, int i) {
		// The editor window's root is a BorderPane with the tool bar on top.
		Node n = ((BorderPane) s.getScene().getRoot()).getTop();
		return (Button) ((ToolBar) n).getItems().get(i);
	}

	static void fx(eu.beltelix.myava.javafx.FxTestSupport.FxCode code) throws Exception {
		// Runs the code, then an empty round, so work the code posted to the FX thread is done
		// before the caller goes on.
		MainWindowFixture.onFx(code);
		MainWindowFixture.onFx(() -> { });
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	static void commit(TableView table, int row, TableColumn col, Object value) {
		// Fires the commit on the column, so its edit-commit handler updates the model just as
		// after a real edit, without the table being in edit mode.
		Event.fireEvent(col, new TableColumn.CellEditEvent(table, new TablePosition(table, row, col), TableColumn.editCommitEvent(), value));
	}

	@SuppressWarnings("unchecked")
	static <T> T get(Object o, String name) throws Exception {
		// Only fields declared by the object's own class are found, not inherited ones.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(o);
	}

	/** Calls a method of o, or a static one of the class o. */
	static Object call(Object o, String name, Object... args) throws Exception {
		// Takes the first declared method with the name and argument count; a Class argument means
		// a static method, invoked with a null receiver; inherited methods are not searched.
		for (Method m : (o instanceof Class<?> c ? c : o.getClass()).getDeclaredMethods()) {
			if (m.getName().equals(name) && m.getParameterCount() == args.length) {
				m.setAccessible(true);
				return m.invoke(o instanceof Class ? null : o, args);
			}
		}
		throw new NoSuchMethodException(name);
	}
}
