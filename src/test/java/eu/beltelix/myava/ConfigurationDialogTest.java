/*
 * Checks that the configuration dialog, opened from the main window menu, writes an edited setting
 * back to a fresh configuration file when it is closed. The test points the stored preference at a
 * temporary file and opens the dialog. It polls until the property sheets hold the wanted item,
 * edits that item and requests a close. It then reloads the file and checks the value, that
 * exactly one dialog was recorded and that no errors were logged. The previous preference value is
 * restored afterwards.
 */
package eu.beltelix.myava;

import static org.junit.jupiter.api.Assertions.assertEquals;

import eu.beltelix.myava.configuration._2017.Configuration;
import eu.beltelix.myava.util.ConfigurationUtil;
import eu.beltelix.myava.util.InfosConfigurationUtil;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.prefs.Preferences;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.stage.Stage;
import javafx.stage.Window;
import javafx.stage.WindowEvent;

import org.controlsfx.control.PropertySheet;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Behind the licence check: the configuration dialog opens from the menu with the configuration
 * file, a setting is changed, closing saves it ("Ja"), and the configuration XML holds it.
 */
class ConfigurationDialogTest {

	/**
	 * Collects every PropertySheet below n depth-first; tabs are not nodes, so a TabPane is
	 * entered through each tab's content, skipping tabs without content.
	 */
	static void sheets(Node n, List<PropertySheet> found) {
		if (n instanceof PropertySheet ps) {
			found.add(ps);
		}
		else if (n instanceof TabPane tp) {
			for (Tab t : tp.getTabs()) {
				if (t.getContent() != null) {
					sheets(t.getContent(), found);
				}
			}
		}
		else if (n instanceof Parent p) {
			for (Node child : p.getChildrenUnmodifiable()) {
				sheets(child, found);
			}
		}
	}

	@Test
	void changeSettingAndSave(@TempDir Path dir) throws Exception {
		final Preferences prefs = Preferences.userNodeForPackage(Constants.PREFERENCES_PACKAGE);
		// Null means the key was absent, so the finally block removes it rather than writing back
		// a value.
		final String savedLocation = prefs.get("configurationLocation", null);
		final File conf = dir.resolve("configuration.cnfx").toFile();
		ConfigurationUtil.createEmptyConfigurationFile(conf);
		try {
			final MainScene scene = MainWindowFixture.open();
			prefs.put("configurationLocation", conf.getAbsolutePath());
			MainWindowFixture.clearDialogs();
			// The window count before opening gives the index at which the new dialog stage is
			// expected.
			final int windows = Window.getWindows().size();
			MainWindowFixture.onFx(scene.getController()::handleMenuConfiguration);
			final Stage stage = (Stage) Window.getWindows().get(windows);
			// the configuration is loaded in the background, then the sheets are filled
			final List<PropertySheet.Item> items = new ArrayList<>();
			// Each poll re-collects the items on the FX thread, because the sheets stay empty
			// until the background load finishes.
			MainWindowFixture.waitFor(() -> {
				try {
					MainWindowFixture.onFx(() -> {
						final List<PropertySheet> found = new ArrayList<>();
						sheets(stage.getScene().getRoot(), found);
						items.clear();
						found.forEach(ps -> items.addAll(ps.getItems()));
					});
				}
				catch (Exception e) {
					// Wraps the checked exception so it can leave the lambda.
					throw new IllegalStateException(e);
				}
				return items.stream().anyMatch(i -> i.getDescription().endsWith("$P{projPerson1}"));
			});
			final PropertySheet.Item person = items.stream()
					.filter(i -> i.getDescription().endsWith("$P{projPerson1}")).findFirst().orElseThrow();
			MainWindowFixture.onFx(() -> {
				person.setValue("Ing. Anna Muster");
				// A close request, not close(), runs the dialog's own close handling, which saves
				// the edit.
				stage.fireEvent(new WindowEvent(stage, WindowEvent.WINDOW_CLOSE_REQUEST));
			});
			assertEquals(1, MainWindowFixture.dialogs().size());
			final Configuration back = ConfigurationUtil.loadConfiguration(conf);
			assertEquals("Ing. Anna Muster", InfosConfigurationUtil.getString(back.getReportOptions(), "projPerson1"));
			assertEquals(List.of(), MainWindowFixture.errors());
			MainWindowFixture.onFx(() -> {
				stage.close();
				scene.getStage().close();
			});
		}
		finally {
			if (savedLocation == null) {
				prefs.remove("configurationLocation");
			}
			else {
				prefs.put("configurationLocation", savedLocation);
			}
		}
	}
}
