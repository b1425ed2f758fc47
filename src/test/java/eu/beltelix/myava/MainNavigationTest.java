/*
 * Opens the main window and invokes each parameterless handleNav method declared on
 * MainLayoutController on the JavaFX thread, checking that a center node is set. Failures, dialogs
 * and uncaught errors are collected per handler and asserted empty at the end; a second test
 * selects the last Allgemein entry.
 */
package eu.beltelix.myava;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Behind the licence check: the main window opens, and each navigation entry of the five
 * sections opens its screen without an error dialog or an uncaught exception.
 */
class MainNavigationTest {

	@Test
	void everyNavigationEntryOpensItsScreen() throws Exception {
		final MainScene scene = MainWindowFixture.open();
		final MainLayoutController controller = scene.getController();
		final List<String> failures = new ArrayList<>();
		// getDeclaredMethods includes private handlers, hence setAccessible, but not inherited
		// ones; its order is unspecified.
		for (Method m : MainLayoutController.class.getDeclaredMethods()) {
			if (m.getName().startsWith("handleNav") && m.getParameterCount() == 0) {
				m.setAccessible(true);
				// Cleared per handler so each recorded dialog or error names the handler that
				// caused it.
				MainWindowFixture.clearDialogs();
				MainWindowFixture.onFx(() -> {
					try {
						m.invoke(controller);
						assertNotNull(controller.getCenter(), m.getName());
					}
					catch (Throwable t) {
						// Reflective calls wrap the handler's exception in
						// InvocationTargetException, so its cause is reported.
						failures.add(m.getName() + ": " + (t.getCause() != null ? t.getCause() : t));
					}
				});
				for (String d : MainWindowFixture.dialogs()) {
					failures.add(m.getName() + " dialog: " + d);
				}
				for (Throwable t : MainWindowFixture.errors()) {
					failures.add(m.getName() + " uncaught: " + t);
				}
			}
		}
		// Closed before asserting, so collected failures don't leave the window open.
		MainWindowFixture.close(scene);
		assertEquals(List.of(), failures);
	}

	@Test
	void lastAllgemeinEntryOpensTheMasseReferenz() throws Exception {
		final MainScene scene = MainWindowFixture.open();
		final MainLayoutController controller = scene.getController();
		MainWindowFixture.onFx(() -> {
			controller.titlePaneAllgemein.setExpanded(true);
			controller.listViewAllgemein.getSelectionModel().selectLast();
		});
		assertEquals("Masse-Referenz", controller.listViewAllgemein.getSelectionModel().getSelectedItem().toString());
		assertNotNull(scene.lookup("#tblMasse"));
		MainWindowFixture.close(scene);
	}
}
