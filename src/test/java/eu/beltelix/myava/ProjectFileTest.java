/*
 * Takes one main window through the life of a project file in a single ordered test: a file saved
 * to a temporary folder is opened through the recent files menu, backed up, changed and saved,
 * then a second window is made and used to try a file locked by another user and a file with a
 * newer backup. The steps build on each other, so the lock and backup made on opening are checked
 * again when the first project is closed at the end. The user's recent-file preferences are read
 * before and written back in the finally block, because the test adds an entry to them.
 */
package eu.beltelix.myava;

import static eu.beltelix.myava.MainWindowFixture.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.beltelix.myava.filelock.FileLock;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.serdes.ProjectSerDes;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.prefs.Preferences;

import javafx.scene.control.ButtonBar;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Behind the licence check: the project file of the main window — open from the recent files
 * menu, periodic backup, save, new window, a file locked by another user, the backup offered when
 * opening, close.
 */
class ProjectFileTest {

	/**
	 * Builds a project with one top-level position per id and nothing else, so a file's content is
	 * checked by its ids alone.
	 */
	static Project project(String... ids) {
		final Project proj = new Project();
		for (String id : ids) {
			final LeistungPosition lp = new LeistungPosition();
			lp.setId(id);
			proj.getLeistung().add(lp);
		}
		return proj;
	}

	static List<String> ids(Project proj) {
		// Keeps list order, so comparisons check the order of the positions too.
		return proj.getLeistung().stream().map(LeistungPosition::getId).toList();
	}

	/**
	 * Reads the file straight from disk, so the test sees what was saved rather than the model
	 * held by the window.
	 */
	static Project read(File f) throws Exception {
		try (InputStream is = new FileInputStream(f)) {
			return ProjectSerDes.unmarshalProject(is);
		}
	}

	@Test
	void openSaveNewLockBackupClose(@TempDir Path dir) throws Exception {
		// The user preferences node the application keeps its recent files in.
		final Preferences prefs = Preferences.userNodeForPackage(Constants.PREFERENCES_PACKAGE);
		// One slot per recent entry; a null stays where a slot was empty, so the finally block
		// removes it instead of writing it.
		final String[] recent = new String[MainLayoutController.MAX_RECENT_FILE_ENTRIES];
		for (int i = 0; i < recent.length; i++) {
			recent[i] = prefs.get(MainLayoutController.RECENT_FILE_PREFIX + i, null);
		}
		// Inside the JUnit temporary folder, which is deleted after the test.
		final File f = dir.resolve("a.avax").toFile();
		ProjectSerDes.saveProject(project("01"), f);
		final MainScene scene = MainWindowFixture.open();
		final MainLayoutController c = scene.getController();
		MainWindowFixture.clearDialogs();
		try {
			// open from the recent files menu
			MainWindowFixture.onFx(() -> c.addRecentFile(f));
			// The file just added is the first entry of the menu, as the assertion on
			// getRecentFiles below confirms.
			MainWindowFixture.onFx(() -> c.menuRecent.getItems().getFirst().fire());
			assertEquals(List.of("01"), ids(scene.getProject()));
			assertEquals(f, scene.getProjectFile());
			assertEquals(f, c.getRecentFiles().getFirst());
			// Opening takes a lock on the file; the close at the end checks that it is gone again.
			assertTrue(FileLock.getInstance().getLockFile(f).exists());
			// the backup task copies the file after its first delay
			final File back = new File(f.getPath() + ".back");
			waitFor(back::exists);
			assertTrue(back.exists());

			// save
			scene.getProject().getLeistung().add(project("02").getLeistung().getFirst());
			// Saves the in-memory project, which now holds the position added above, so the file
			// read back has both ids.
			MainWindowFixture.onFx(c::handleSaveMenuAction);
			assertEquals(List.of("01", "02"), ids(read(f)));

			// new: a project is open, so a new window with an empty project opens
			final int windows = Window.getWindows().size();
			MainWindowFixture.onFx(c::handleNewMenuAction);
			assertEquals(windows + 1, Window.getWindows().size());
			// The new window is taken as the last entry of the window list.
			final MainScene scene2 = (MainScene) Window.getWindows().getLast().getScene();
			assertNotSame(scene, scene2);
			final MainLayoutController c2 = scene2.getController();
			assertTrue(scene2.getProject().getLeistung().isEmpty());

			// a file locked by another user is not opened
			final File g = dir.resolve("b.avax").toFile();
			ProjectSerDes.saveProject(project("B"), g);
			final Properties lock = new Properties();
			// A lock with the current time and another user's name, stored in XML properties form
			// under FileLock's own key names.
			lock.setProperty(FileLock.TIME, new SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(new Date()));
			lock.setProperty(FileLock.LICENSE_USERNAME, "kollege");
			try (OutputStream os = new FileOutputStream(FileLock.getInstance().getLockFile(g))) {
				lock.storeToXML(os, null);
			}
			// Opened in the second window, whose empty project must stay empty when the file is
			// refused.
			MainWindowFixture.onFx(() -> c2.open(g));
			assertEquals(1, MainWindowFixture.dialogs().size());
			// The single dialog must name the other user; the dialog list is its message if not.
			assertTrue(MainWindowFixture.dialogs().getFirst().contains("kollege"), MainWindowFixture.dialogs().toString());
			assertTrue(scene2.getProject().getLeistung().isEmpty());

			// a newer backup is offered when opening; "Ja" opens it in a new window
			final File h = dir.resolve("c.avax").toFile();
			ProjectSerDes.saveProject(project("C"), h);
			// The backup is written after the file and holds an extra position, so it is both
			// newer and different.
			ProjectSerDes.saveProject(project("C", "C2"), new File(h.getPath() + ".back"));
			MainWindowFixture.clearDialogs();
			// Queued before opening, so the backup question is answered Ja.
			MainWindowFixture.answerNext(ButtonBar.ButtonData.YES);
			MainWindowFixture.onFx(() -> c2.open(h));
			assertEquals(1, MainWindowFixture.dialogs().size());
			// The backup opens in its own window, the last one in the list.
			final Stage backupStage = (Stage) Window.getWindows().getLast();
			assertEquals("Backup", backupStage.getTitle());
			assertEquals(List.of("C", "C2"), ids(((MainScene) backupStage.getScene()).getProject()));
			// The backup file is deleted once its content has been opened.
			assertFalse(new File(h.getPath() + ".back").exists());

			// close the saved project: the lock and the backup are removed, the window closes
			MainWindowFixture.clearDialogs();
			// Closes the first window's project; it was saved above, so no save question comes up.
			MainWindowFixture.onFx(c::handleCloseMenuAction);
			assertEquals(List.of(), MainWindowFixture.dialogs());
			assertFalse(FileLock.getInstance().getLockFile(f).exists());
			assertFalse(back.exists());
			assertFalse(scene.getStage().isShowing());
			// The two remaining windows are closed together on the FX thread.
			MainWindowFixture.onFx(() -> {
				scene2.getStage().close();
				backupStage.close();
			});
			assertEquals(List.of(), MainWindowFixture.errors());
		}
		finally {
			// Runs even when an assertion fails: slots that were empty are removed, the others get
			// their old values back.
			for (int i = 0; i < recent.length; i++) {
				if (recent[i] == null) {
					prefs.remove(MainLayoutController.RECENT_FILE_PREFIX + i);
				}
				else {
					prefs.put(MainLayoutController.RECENT_FILE_PREFIX + i, recent[i]);
				}
			}
		}
	}
}
