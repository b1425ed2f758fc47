package eu.beltelix.myava;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.web.WebView;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.Test;

/**
 * Behind the licence check: every entry of the help menu runs without an uncaught exception;
 * documentation, shortcuts, tips and FAQ open their window, phone support and info show their
 * dialog. (The links and mails go to the desktop; here they may only be refused.)
 */
class HelpMenuTest {

	@Test
	void everyHelpEntryRuns() throws Exception {
		final MainScene scene = MainWindowFixture.open();
		final MainLayoutController c = scene.getController();
		MainWindowFixture.clearDialogs();
		// Windows opened by the menu entries are the ones after this count.
		final int windows = Window.getWindows().size();
		MainWindowFixture.onFx(() -> {
			c.handleVideosMenuAction();
			c.handleDocumentationMenuAction();
			c.handleTastaturkurzbefehleMenuAction();
			c.handleTipsAndTricksMenuAction();
			c.handleFAQMenuAction();
			c.handleSupportTicketMenuAction();
			c.handleTelefonSupportMenuAction();
			c.handlePromoCodeMenuAction();
			c.handleInfoMenuAction();
		});
		final List<Window> opened = new ArrayList<>(Window.getWindows().subList(windows, Window.getWindows().size()));
		// Only documentation, shortcuts, tips and FAQ open a window, in call order, so index 1 is
		// the shortcuts window.
		assertEquals(4, opened.size(), opened.toString());
		// the shortcuts page is a resource of the program
		final String shortcuts = ((WebView) opened.get(1).getScene().getRoot().getChildrenUnmodifiable().getFirst())
				.getEngine().getLocation();
		assertTrue(shortcuts.endsWith("/help/tastaturkurzbefehle_de.html"), shortcuts);
		final List<String> dialogs = MainWindowFixture.dialogs();
		// The phone support dialog and the info dialog are recognised by their text.
		assertTrue(dialogs.stream().anyMatch(d -> d.contains("+39 0000 000000")), dialogs.toString());
		assertTrue(dialogs.stream().anyMatch(d -> d.startsWith("myAVA ")), dialogs.toString());
		// Links and mails refused by the desktop must not surface as errors.
		assertEquals(List.of(), MainWindowFixture.errors());
		MainWindowFixture.onFx(() -> {
			for (Window w : opened) {
				((Stage) w).close();
			}
			scene.getStage().close();
		});
	}
}
