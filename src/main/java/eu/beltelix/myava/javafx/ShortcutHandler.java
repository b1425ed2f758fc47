package eu.beltelix.myava.javafx;

import eu.beltelix.myava.Logging;

import java.util.logging.Logger;

import javafx.scene.Node;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Control;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TableView;
import javafx.scene.input.KeyEvent;
import javafx.stage.Stage;

/**
 * Runs context menu accelerators from a stage-wide key filter, so shortcuts fire while focus is on
 * the control owning the menu.
 */
public class ShortcutHandler {
	
	private static final Logger LOGGER = Logger.getLogger(ShortcutHandler.class.getName());
	static {
		try {
			if(Logging.LOGGER_FILE_HANDLER != null)
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
		}
		catch (java.lang.SecurityException e) {
			// ignore;
		}
	}	

	/**
	 * How-to:
	 * 
	 * Use in the FX Main class 'start' method - after stage creation.
	 * 
	 * Add to the top-level parent node like VBox for instance a context menu having the menu items with shortcuts,
	 * such as Ctrl-A for instance.
	 * 
	 * Ctrl-A will be handled by that context menu natively, when active, and by this shortcut handler when
	 * focus is on some descendant of the stage - but not any context menu.
	 * 
	 * If a context menu is indeed used and one has a table view with its own context menu, both context menus
	 * should be master/slave linked.
	 * 
	 * @param stage the stage whose key presses are handled; may be {@code null}
	 */
	public ShortcutHandler(Stage stage) {
		if(stage != null) {
			stage.addEventFilter(KeyEvent.KEY_PRESSED, event -> handleShortcut(event, stage));
		}
	}
	
	private void handleShortcut(KeyEvent e, Stage stage) {
		// Each matching item fires; if several items share an accelerator, all of them run.
		Node n = stage.getScene().getFocusOwner();
		LOGGER.info("Key " + e.getCode() + " withControlDown=" + e.isControlDown() + " on focus owner: " + n);
		boolean fired = false;

		if(n instanceof Control) {
			final Control c = (Control)n;
			if(c.getContextMenu() != null) {
				for(final MenuItem item : c.getContextMenu().getItems()) {
					if(item.getAccelerator() != null && item.getAccelerator().match(e)){
						item.fire();
						e.consume();
						fired = true;
					}
				}
			}
			else {
				LOGGER.info("Focus owner has no context menu");
			}
			// Tables can hold the menus in their user data as ContextMenus; the empty-table menu
			// is tried before the normal one, and the normal menu only when nothing fired yet.
			if(!fired && c instanceof TableView){
				final TableView<?> tableView = (TableView<?>)c;
				if(tableView.getUserData() instanceof ContextMenus) {
					final ContextMenu menuEmpty = ((ContextMenus)tableView.getUserData()).menuEmpty();
					if(menuEmpty != null) {
						for(final MenuItem item : menuEmpty.getItems()) {
							if(item.getAccelerator() != null && item.getAccelerator().match(e)){
								item.fire();
								e.consume();
								fired = true;
							}
						}
					}
					if(!fired) {
						final ContextMenu menuNormal = ((ContextMenus)tableView.getUserData()).menuNormal();
						if(menuNormal != null) {
							for(final MenuItem item : menuNormal.getItems()) {
								if(item.getAccelerator() != null && item.getAccelerator().match(e)){
									item.fire();
									e.consume();
									fired = true;
								}
							}
						}
					}
				}
			}
		}
		LOGGER.info("Key " + e.getCode() + " withControlDown=" + e.isControlDown() + " fired==" + fired);
	}
	
	/**
	 * Menus a TableView keeps in its user data: one for an empty table and one for normal use;
	 * either may be null.
	 */
	public record ContextMenus(ContextMenu menuEmpty, ContextMenu menuNormal) {}
}
