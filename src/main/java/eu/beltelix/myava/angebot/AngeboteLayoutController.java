/*
 * Shows each Angebot of a Project as a closable tab in a TabPane and keeps the project's Angebot
 * list in the same order as the tabs. updateData builds one tab per Angebot through
 * loadAngebotTab. The selection listener set up in initialize fills a tab's content only when the
 * tab is first selected, by loading a nested AngebotLayout view whose controller is recorded in
 * cleanables. Adding, duplicating, moving and closing a tab each change the project list and the
 * tab list together, so a tab's index equals its Angebot's index. initialize must run before any
 * tab is built, because tab labels come from resourceBundleHelper.
 */
package eu.beltelix.myava.angebot;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconView;

import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.AngebotUtil;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.beans.value.ChangeListener;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.layout.BorderPane;
import javafx.stage.Window;

public class AngeboteLayoutController implements Initializable, Cleanable {
	public static final String RESOURCE_LOCATION = "eu/beltelix/myava/angebot/AngeboteLayout.fxml";
	public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/angebot/AngeboteLayout";

	static final String RESOURCE_KEY_DIALOG_LOESCHEN_TITLE = "dlg.loeschen.title";
	static final String RESOURCE_KEY_DIALOG_LOESCHEN_HEADER_TEXT = "dlg.loeschen.headerText";
	static final String RESOURCE_KEY_DIALOG_LOESCHEN_CONTENT_TEXT = "dlg.loeschen.contentText";
	static final String RESOURCE_KEY_LBL_LINKS = "lbl.links";
	static final String RESOURCE_KEY_LBL_RECHTS = "lbl.rechts";
	static final String RESOURCE_KEY_LBL_DUPLIZIEREN = "lbl.duplizieren";

	private static final Logger LOGGER = Logger.getLogger(AngeboteLayoutController.class.getName());

	static {
		try {
			if (Logging.LOGGER_FILE_HANDLER != null) LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
		} catch (SecurityException e) {
		}
	}

	Project proj;
	File fileProj;
	Properties props;
	Window owner;

	private ResourceBundleHelper resourceBundleHelper;

	@FXML
	TabPane tabPane;

	/**
	 * Controllers of loaded tab contents, added in loadTabContent and cleaned and then dropped in
	 * clean.
	 */
	final List<Cleanable> cleanables = new ArrayList<>();

	/**
	 * Exceptions from creating or adding the Angebot are shown in an alert owned by owner instead
	 * of propagating out of the FXML handler.
	 */
	@FXML
	protected void handleAddAngebot() {
		try {
			LOGGER.info("Trying to add Angebot");

			addAngebot(AngebotUtil.createAngebot());
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, owner);
		}
	}

	/**
	 * Appends to the project list before appending the tab, so both end at the same index;
	 * selecting the new tab makes the selection listener load its content.
	 */
	void addAngebot(Angebot a) {
		proj.getAngebot().add(a);
		final Tab tab = loadAngebotTab(a, proj.getAngebot());
		tabPane.getSelectionModel().select(tab);
	}

	@Override
	public void clean() {
		LOGGER.info("Clean called");

		// Child controllers are cleaned before references and tabs are dropped, and the list is
		// cleared so a later updateData starts without stale controllers.
		for (Cleanable lc : cleanables)
			lc.clean();
		cleanables.clear();

		proj = null;
		fileProj = null;
		owner = null;
		tabPane.getTabs().clear();
	}

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		LOGGER.info("Init called");

		this.resourceBundleHelper = new ResourceBundleHelper(resources);

		tabPane.getStylesheets().add("styles/tabPanePadding.css");
		// A tab without content gets it from loadTabContent, using the Angebot stored as its user
		// data, so unopened tabs load no FXML; if loading fails the tab stays empty and the error
		// is logged and shown.
		tabPane.getSelectionModel().selectedItemProperty().addListener((ChangeListener<Tab>) (ov, tOld, tNew) -> {
            if (tNew != null && tNew.getContent() == null) {
                try {
                    tNew.setContent(loadTabContent(tNew, (Angebot) tNew.getUserData()));
                } catch (Exception e) {
                    LOGGER.warning(e.getMessage());
                    DialogUtil.showAlertDialog(e, owner);
                }
            }
        });
	}

	public void setOwner(Window owner) {
		this.owner = owner;
	}

	Tab loadAngebotTab(final Angebot a, final List<Angebot> langebote) {
		final Tab tab = new Tab(a.getName());

		tab.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.BUILDING_ALT));
		// With a non-empty price list the user must confirm; only OK removes the Angebot from the
		// project, while any other button or a dismissed dialog consumes the event so the tab
		// stays open.
		tab.setOnCloseRequest(e -> {
			LOGGER.info("Try to close " + tab.getId());

			final Optional<ButtonType> result;
			if (a.getPreis().isEmpty()) {
				// No price yet, so probably just empty and can be closed
				result = Optional.of(ButtonType.OK);
			} else {
				final Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
				alert.setTitle(resourceBundleHelper.getResourceString(RESOURCE_KEY_DIALOG_LOESCHEN_TITLE));
				alert.setHeaderText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DIALOG_LOESCHEN_HEADER_TEXT, a.getName()));
				alert.setContentText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DIALOG_LOESCHEN_CONTENT_TEXT));
				if (owner != null) alert.initOwner(owner);
				result = alert.showAndWait();
			}

			if (result.isPresent() && result.get() == ButtonType.OK) {
				proj.getAngebot().remove(a);
			} else {
				e.consume();
			}
		});

		final ContextMenu contextMenu = new ContextMenu();
		// Number of leading tabs that hold no Angebot; at 0 the tab index and the list index
		// coincide.
		int fixedTabs = 0;

//Begin - Menu on Tab (right mouse click)

//Move left
		final MenuItem upMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_LINKS));
		upMenuItem.setMnemonicParsing(false);
		upMenuItem.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.ARROW_LEFT));
		contextMenu.getItems().add(upMenuItem);
		// Swaps the Angebot with its left neighbour in the list, then moves the tab by removing
		// and reinserting it; a tab at index 2 swaps list entries 2 and 1 and ends selected at
		// index 1, while the first tab does nothing.
		upMenuItem.setOnAction(event -> {
            int i = tabPane.getTabs().indexOf(tab);
            if (i > fixedTabs) {
                Collections.swap(langebote, i - fixedTabs, i - fixedTabs - 1);
                Tab tt = tabPane.getTabs().remove(i);
                tabPane.getTabs().add(i - 1, tt);
                tabPane.getSelectionModel().select(i - 1);
            }
        });

//Move right
		final MenuItem downMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_RECHTS));
		downMenuItem.setMnemonicParsing(false);
		downMenuItem.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.ARROW_RIGHT));
		contextMenu.getItems().add(downMenuItem);
		downMenuItem.setOnAction(event -> {
            int i = tabPane.getTabs().indexOf(tab);
            // Runs only when a tab exists to the right; with 3 tabs, the tab at index 1 swaps list
            // entries 1 and 2 and moves to index 2.
            if (i < tabPane.getTabs().size() - 1) {
                Collections.swap(langebote, i - fixedTabs, i - fixedTabs + 1);
                Tab tt = tabPane.getTabs().remove(i);
                tabPane.getTabs().add(i + 1, tt);
                tabPane.getSelectionModel().select(i + 1);
            }
        });

//Duplicate
		final MenuItem duplicateMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_DUPLIZIEREN));
		duplicateMenuItem.setMnemonicParsing(false);
		duplicateMenuItem.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.COPY));
		contextMenu.getItems().add(duplicateMenuItem);
		// The copy from AngebotUtil is appended at the end through addAngebot, so selecting the
		// last tab selects the copy.
		duplicateMenuItem.setOnAction(event -> {
            final Angebot aCopy = AngebotUtil.duplicateAngebot(a);

            addAngebot(aCopy);
			tabPane.getSelectionModel().select(tabPane.getTabs().size() - 1);
        });

//End - Menu on Tab (right mouse click)

		tab.setContextMenu(contextMenu);
		// The selection listener reads the Angebot back from this user data when it loads the
		// content.
		tab.setUserData(a);

		tabPane.getTabs().add(tab);

		return tab;
	}

	/**
	 * Each call loads a fresh AngebotLayout view with its own bundle, hands its controller the
	 * project context, the Angebot and the tab's text property, and registers that controller for
	 * clean.
	 */
	BorderPane loadTabContent(final Tab tab, final Angebot a) throws IOException {
		final BorderPane bp = new BorderPane();
		final ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/angebot/AngebotLayout");
		final FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/angebot/AngebotLayout.fxml"), resourceBundle);
		final Node node = fxmlLoader.load();
		final AngebotLayoutController layoutController = fxmlLoader.getController();
		layoutController.setOwner(owner);
		cleanables.add(layoutController);
		layoutController.updateData(proj, fileProj, a, tab.textProperty(), props);
		bp.setCenter(node);
		return bp;
	}

	/**
	 * Call after initialize; it stores the context later tab contents receive, runs
	 * AngebotUtil.makeSureAngebotExists on the project, then adds one tab per Angebot in list
	 * order.
	 */
	public void updateData(Project proj, File fileProj, Properties props) {
		this.proj = proj;
		this.fileProj = fileProj;
		this.props = props;

		AngebotUtil.makeSureAngebotExists(proj);

		for (Angebot a : proj.getAngebot()) {
			loadAngebotTab(a, proj.getAngebot());
		}
	}
}
