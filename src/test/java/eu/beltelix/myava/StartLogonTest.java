package eu.beltelix.myava;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.sun.net.httpserver.HttpServer;

import eu.beltelix.myava.filelock.FileLock;
import eu.beltelix.myava.license.LogonManager;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.task.VersionTask;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;
import java.util.prefs.Preferences;

import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.license.LicenseServerStandIn;

/**
 * Start: the logon window as MyAVAApp.start opens it, with the remembered credentials and language;
 * the language choice; a file given on the command line starts the sign-in, which the licence
 * stand-in refuses; behind the check the file is opened the way the logon controller opens it.
 */
class StartLogonTest {

	@Test
	void logonWindowLanguageRememberedCredentialsAndFileToOpen(@TempDir Path dir) throws Exception {
		final Preferences prefs = Preferences.userNodeForPackage(Constants.PREFERENCES_PACKAGE);
		// The keys cover the three logon entries plus every recent-file slot, because opening the
		// file below adds a recent-file entry that must be undone too.
		final String[] keys = new String[3 + MainLayoutController.MAX_RECENT_FILE_ENTRIES];
		keys[0] = "username";
		keys[1] = "password";
		keys[2] = "language";
		for (int i = 3; i < keys.length; i++) {
			keys[i] = MainLayoutController.RECENT_FILE_PREFIX + (i - 3);
		}
		// A null here means the key did not exist, so the finally block removes it instead of
		// writing it back.
		final String[] saved = new String[keys.length];
		for (int i = 0; i < keys.length; i++) {
			saved[i] = prefs.get(keys[i], null);
		}
		final Locale locale = Locale.getDefault();
		// Port 0 lets the system pick a free port, and the URL is built from the port actually
		// bound.
		final HttpServer server = LicenseServerStandIn.start(0);
		System.setProperty(LogonManager.PROPERTY_LICENSE_SERVER_URL,
				"http://localhost:" + server.getAddress().getPort() + "/license/GET");
		try {
			final byte[] hash = LogonManager.hash("geheim");
			prefs.put("username", "anna");
			prefs.put("password", LogonManager.bytesToUrlEncode(hash));
			prefs.put("language", "it");
			// the update check cannot reach its feed here: it only logs
			new VersionTask().run();
			assertFalse(VersionTask.updateAvailable.get());

			final LogonScene[] ls = new LogonScene[1];
			MainWindowFixture.onFx(() -> {
				ls[0] = new LogonScene(MyAVAApp.getLogonResource(), new Stage());
				ls[0].getStage().show();
			});
			final LogonLayoutController lc = ls[0].controller;
			// An empty run on the FX thread, so work posted while the stage was shown has run
			// before the checks read the controls.
			MainWindowFixture.onFx(() -> { });
			assertEquals(Locale.ITALY, lc.getSelectedLanguage());
			assertEquals("Utente", ((Label) ls[0].lookup("#labelUser")).getText());
			assertEquals("anna", ((TextField) ls[0].lookup("#textfieldUser")).getText());
			assertArrayEquals(hash, lc.storedPassword);

			// Index 0 of the language box is German, as the label and default locale checks after
			// it show.
			MainWindowFixture.onFx(() -> ((ComboBox<?>) ls[0].lookup("#comboBoxLanguage")).getSelectionModel().select(0));
			assertEquals("Benutzer", ((Label) ls[0].lookup("#labelUser")).getText());
			// Choosing a language also changes the JVM default locale, which is why the finally
			// block restores it.
			assertEquals(Locale.GERMANY, Locale.getDefault());

			// a file given on the command line starts the sign-in at once; the stand-in refuses it
			final File f = dir.resolve("start.avax").toFile();
			ProjectSerDes.saveProject(ProjectFileTest.project("01"), f);
			MainWindowFixture.clearDialogs();
			MainWindowFixture.onFx(() -> ls[0].openFile(f));
			final Label message = (Label) ls[0].lookup("#lblMessage");
			// The sign-in answers off the FX thread, so the test waits until the message label has
			// text.
			MainWindowFixture.waitFor(() -> message.getText() != null && !message.getText().isEmpty());
			assertEquals("Benutzername oder Passwort ist falsch.", message.getText());
			assertEquals(List.of(), MainWindowFixture.dialogs());

			// an edited password drops the remembered hash
			MainWindowFixture.onFx(() -> ((TextField) ls[0].lookup("#textfieldPassword")).setText("neu"));
			assertNull(lc.storedPassword);
			MainWindowFixture.onFx(() -> ls[0].getStage().close());

			// behind the check the logon controller opens the file in the main window
			final MainScene ms = MainWindowFixture.open();
			final MainLayoutController c = ms.getController();
			MainWindowFixture.onFx(() -> {
				c.open(lc.toOpen);
				c.addRecentFile(lc.toOpen);
			});
			assertEquals(f, ms.getProjectFile());
			assertEquals("01", ms.getProject().getLeistung().getFirst().getId());
			assertEquals(f, c.getRecentFiles().getFirst());
			// The backup task is stopped by reflection because the method is private, and it is
			// stopped before the lock is released and the window closed.
			final Method stopBackup = MainLayoutController.class.getDeclaredMethod("stopBackupTask");
			stopBackup.setAccessible(true);
			stopBackup.invoke(c);
			FileLock.getInstance().releaseLock(f);
			MainWindowFixture.close(ms);
			assertEquals(List.of(), MainWindowFixture.errors());
		}
		finally {
			System.clearProperty(LogonManager.PROPERTY_LICENSE_SERVER_URL);
			server.stop(0);
			// Every key goes back to its state before the test, whether it held a value or was
			// absent.
			for (int i = 0; i < keys.length; i++) {
				if (saved[i] == null) {
					prefs.remove(keys[i]);
				}
				else {
					prefs.put(keys[i], saved[i]);
				}
			}
			LanguageResourceBundle.setLocale(locale);
		}
	}
}
