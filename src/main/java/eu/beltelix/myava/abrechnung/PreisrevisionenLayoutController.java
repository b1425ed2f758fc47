/*
 * Shows each price revision (Preisrevision) of the project's billing as a tab in a TabPane, and
 * builds each tab's content only when the tab is first selected. updateData fills the tabs from
 * the cache's revision list, and handleAddPreisrevision asks for a date range, then adds a new
 * revision and its tab. Context-menu actions move a revision left or right, keeping list order and
 * tab order in step. Closing a tab removes the revision and every Massbuch entry that points to
 * its id, asking first only when such entries exist. initialize must run before updateData,
 * because tab creation needs the resource helper; clean() tears down child controllers and tabs.
 */
package eu.beltelix.myava.abrechnung;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconView;

import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.project._2017.MassbuchPosition;
import eu.beltelix.myava.project._2017.PositionPreisrevision;
import eu.beltelix.myava.project._2017.Preisrevision;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.AngebotUtil;
import eu.beltelix.myava.util.BaufortschrittUtil;
import eu.beltelix.myava.util.ExportUtil;
import eu.beltelix.myava.util.PreisrevisionUtil;
import eu.beltelix.myava.util.StringUtil;
import eu.beltelix.myava.util.TimeUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.io.IOException;
import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Dialog;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.layout.BorderPane;
import javafx.stage.Window;

import org.controlsfx.control.PropertySheet;

public class PreisrevisionenLayoutController implements Initializable, Cleanable {

	public static final String RESOURCE_LOCATION = "eu/beltelix/myava/abrechnung/PreisrevisionenLayout.fxml";
	public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/abrechnung/PreisrevisionenLayout";

	final static String RESOURCE_KEY_DIALOG_LOESCHEN_TITLE = "dlg.loeschen.title";
	final static String RESOURCE_KEY_DIALOG_LOESCHEN_HEADER_TEXT = "dlg.loeschen.headerText";
	final static String RESOURCE_KEY_DIALOG_LOESCHEN_CONTENT_TEXT = "dlg.loeschen.contentText";

	final static String RESOURCE_KEY_LBL_LINKS = "lbl.links";
	final static String RESOURCE_KEY_LBL_RECHTS = "lbl.rechts";

	private static final Logger LOGGER = Logger.getLogger(PreisrevisionenLayoutController.class.getName());

	static {
		// A SecurityException here is ignored so that loading the class never fails just because
		// the file handler cannot be attached.
		try {
			if (Logging.LOGGER_FILE_HANDLER != null) {
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
			}
		} catch (SecurityException e) {
			// ignoriert
		}
	}

	/**
	 * Set by updateData and cleared by clean; the tab handlers read this field when an event fires
	 * rather than capturing it when the tab is built.
	 */
	ProjectCache projectCache;
	Window owner;
	private ResourceBundleHelper resourceBundleHelper;

	@FXML
	TabPane tabPane;

	/**
	 * Controllers of loaded tab contents, registered in loadTabContent so that clean() can clean
	 * them in turn.
	 */
	final List<Cleanable> cleanables = new ArrayList<>();

	public PreisrevisionenLayoutController() {
	}

	@FXML
	protected void handleAddPreisrevision() {
		try {
			LOGGER.info("Trying to add Preisrevision");
			ExportUtil.ExportOptions exportOptions = new ExportUtil.ExportOptions();

			PropertySheet propertySheet = new PropertySheet();
			propertySheet.setModeSwitcherVisible(false);
			propertySheet.setSearchBoxVisible(false);

			ExportUtil exportUtil = new ExportUtil();

			// Both dates default to today. The sheet items share these property objects, so edits
			// made in the dialog are read back from exportOptions after OK.
			exportOptions.put("DATUM_VON", new SimpleObjectProperty<>(LocalDate.now()));
			propertySheet.getItems().add(exportUtil.new ExportItem("vonDatumInkl", exportOptions.get("DATUM_VON")));
			if (!exportOptions.containsKey("bisDatumInkl")) {
				exportOptions.put("DATUM_BIS", new SimpleObjectProperty<>(LocalDate.now()));
			}
			propertySheet.getItems().add(exportUtil.new ExportItem("bisDatumInkl", exportOptions.get("DATUM_BIS")));

			// show Dialog
			Optional<ButtonType> result = showDialog(propertySheet);

			// Only the OK_DONE button made in showDialog counts; Cancel or closing the window adds
			// nothing.
			if (result.isPresent() && result.get().getButtonData() == ButtonBar.ButtonData.OK_DONE) {

				LocalDate from = (LocalDate) exportOptions.get("DATUM_VON").getValue();
				LocalDate to = (LocalDate) exportOptions.get("DATUM_BIS").getValue();

				addPreisrevision(PreisrevisionUtil.createPreisrevision(from, to));
			}
		} catch (Exception e) {
			// Any failure, including one from createPreisrevision, is shown as an alert rather
			// than thrown to the FXML event handler.
			DialogUtil.showAlertDialog(e, owner);
		}
	}

	/**
	 * Wraps the node in a BorderPane with an OK (OK_DONE) and a Cancel button, and blocks in
	 * showAndWait until the dialog closes.
	 */
	private Optional<ButtonType> showDialog(Node node) {
		Dialog<ButtonType> dialog = new Dialog<>();
		dialog.setTitle(this.resourceBundleHelper.getResourceString("dlg.preisrevisionErstellen.title"));
		dialog.setHeaderText(this.resourceBundleHelper.getResourceString("dlg.preisrevisionErstellen.headerText"));

		ButtonType previewButtonType = new ButtonType("OK", ButtonBar.ButtonData.OK_DONE);
		dialog.getDialogPane().getButtonTypes().addAll(previewButtonType, ButtonType.CANCEL);

		BorderPane borderPane = new BorderPane();
		borderPane.setCenter(node);

		dialog.getDialogPane().setContent(borderPane);

		if (this.owner != null) {
			dialog.initOwner(this.owner);
		}

		return dialog.showAndWait();
	}
	
	/**
	 * The revision is appended to the model list before its tab is appended to the pane, so tab
	 * index and list index stay equal. Selecting the tab fires the selection listener, which loads
	 * its content.
	 */
	void addPreisrevision(Preisrevision pr) {
		projectCache.getAbrechnung().getPreisrevision().add(pr);
		Tab tab = loadPreisrevisionTab(pr, projectCache.getAbrechnung().getPreisrevision());
		tabPane.getSelectionModel().select(tab);
	}

	@Override
	public void clean() {
		LOGGER.info("Clean called");
		for (Cleanable lc : cleanables) {
			lc.clean();
		}
		cleanables.clear();

		projectCache = null;
		owner = null;
		tabPane.getTabs().clear();
	}

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		LOGGER.info("Init called");
		this.resourceBundleHelper = new ResourceBundleHelper(resources);

		this.tabPane.getStylesheets().add("styles/tabPanePadding.css");

		// Null content means the tab has not been loaded yet; the userData set in
		// loadPreisrevisionTab supplies the revision. If loading fails, the content stays null, so
		// the next selection tries again.
		tabPane.getSelectionModel().selectedItemProperty().addListener((ChangeListener<Tab>) (ov, tOld, tNew) -> {
			if (tNew != null && tNew.getContent() == null) {
				// Content wurde noch nicht geladen
				try {
					tNew.setContent(loadTabContent(tNew, (Preisrevision) tNew.getUserData()));
				} catch (Exception e) {
					LOGGER.warning(e.getMessage());
					DialogUtil.showAlertDialog(e, this.owner);
				}
			}
		});
	}

	public void setOwner(Window owner) {
		this.owner = owner;
	}

	/**
	 * The new tab is appended at the end of the pane without content; lpreisrevisionen is the list
	 * that the move actions reorder.
	 */
	Tab loadPreisrevisionTab(Preisrevision pr, List<Preisrevision> lpreisrevisionen) {
		Tab tab = new Tab(pr.getName());
		tab.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.BUILDING_ALT));
		tab.setOnCloseRequest(e -> {
			LOGGER.info("Try to close " + tab.getId());
			// Counts the Massbuch revision entries whose ref matches this revision's id, using
			// StringUtil.compare == 0.
			int cntRevisionen = 0;
			for (MassbuchPosition mbp : projectCache.getAbrechnung().getMassbuch()) {
				for (PositionPreisrevision pp : mbp.getPreisrevision()) {
					if (StringUtil.compare(pp.getRef(), pr.getId()) == 0) {
						cntRevisionen++;
					}
				}
			}

			Optional<ButtonType> result;
			// With no references, closing needs no confirmation and is treated as if OK were
			// pressed.
			if (cntRevisionen == 0) {
				result = Optional.of(ButtonType.OK);
			} else {
				Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
				alert.setTitle(this.resourceBundleHelper.getResourceString(RESOURCE_KEY_DIALOG_LOESCHEN_TITLE));
				alert.setHeaderText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DIALOG_LOESCHEN_HEADER_TEXT, pr.getName()));
				alert.setContentText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DIALOG_LOESCHEN_CONTENT_TEXT));

				if (this.owner != null) {
					alert.initOwner(this.owner);
				}

				result = alert.showAndWait();
			}

			// Only ButtonType.OK deletes the revision; any other answer consumes the event so that
			// the tab stays open.
			if (result.isPresent() && result.get() == ButtonType.OK) {
				// Preisrevision in Abrechnung löschen...
				projectCache.getAbrechnung().getPreisrevision().remove(pr);
				// ... und allen betroffenen Massenpositionen...
				if (cntRevisionen > 0) {
					for (MassbuchPosition mbp : projectCache.getAbrechnung().getMassbuch()) {
						// Matches are collected first and removed afterwards, so the list is not
						// changed while it is being iterated.
						List<PositionPreisrevision> toDelete = new ArrayList<>();
						for (PositionPreisrevision pp : mbp.getPreisrevision()) {
							if (StringUtil.compare(pp.getRef(), pr.getId()) == 0) {
								toDelete.add(pp);
							}
						}
						mbp.getPreisrevision().removeAll(toDelete);
					}
				}
			} else {
				e.consume();
			}
		});
		
		ContextMenu contextMenu = new ContextMenu();
		
		// Offset between tab index and list index. With 0, tab i maps to list entry i: moving the
		// tab at index 2 left swaps list entries 2 and 1, removes the tab and reinserts it at 1.
		final int fixedTabs = 0;
		
		MenuItem upMenuItem = new MenuItem(this.resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_LINKS));
        upMenuItem.setMnemonicParsing(false);
        upMenuItem.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.ARROW_LEFT));
        contextMenu.getItems().add(upMenuItem);
        upMenuItem.setOnAction(event -> {
        	int i = tabPane.getTabs().indexOf(tab);
        	// The first tab (index 0) cannot move left, so the condition fails there.
        	if (i > fixedTabs) {
                Collections.swap(lpreisrevisionen, i-fixedTabs, i-fixedTabs-1);
                Tab tt = tabPane.getTabs().remove(i);
                tabPane.getTabs().add(i - 1, tt);
                tabPane.getSelectionModel().select(i - 1);
            }
        });
        
        MenuItem downMenuItem = new MenuItem(this.resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_RECHTS));
        downMenuItem.setMnemonicParsing(false);
        downMenuItem.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.ARROW_RIGHT));
        contextMenu.getItems().add(downMenuItem);
        downMenuItem.setOnAction(event -> {
        	int i = tabPane.getTabs().indexOf(tab);
        	// The last tab cannot move right; otherwise list entries i and i+1 are swapped and the
        	// tab is reinserted one place further.
        	if (i < tabPane.getTabs().size() - 1) {
                Collections.swap(lpreisrevisionen, i-fixedTabs, i-fixedTabs+1);
                Tab tt = tabPane.getTabs().remove(i);
                tabPane.getTabs().add(i + 1, tt);
                tabPane.getSelectionModel().select(i + 1);
            }
        });
		tab.setContextMenu(contextMenu);
		
		// Read by the selection listener to load the content lazily.
		tab.setUserData(pr);
		tabPane.getTabs().add(tab);

		return tab;
	}

	/**
	 * Loads the child FXML and hands it a project copy limited to the revision's from–to range,
	 * together with the offer summary, the Massbuch, the revision and the tab's text property.
	 */
	BorderPane loadTabContent(Tab tab, Preisrevision pr) throws IOException {
		BorderPane bp = new BorderPane();

		ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/abrechnung/PreisrevisionLayout");
		FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/abrechnung/PreisrevisionLayout.fxml"), resourceBundle);
		Node node = fxmlLoader.load();
		PreisrevisionLayoutController layoutController = fxmlLoader.getController();
		layoutController.setOwner(owner);
		// Registered so that clean() reaches the child controller as well.
		cleanables.add(layoutController);
		
		LocalDate from = TimeUtil.toLocalDate(pr.getVon());
		LocalDate to = TimeUtil.toLocalDate(pr.getBis());
		Project projCopy = BaufortschrittUtil.getProjectCopyForMassenFromTo(projectCache, from, to);
		ProjectCache projectCacheCopyFilter = new ProjectCache(projCopy);
		
		// The summary is computed from the full cache, not from the date-filtered copy.
		AngebotUtil.AngebotSummary as = AngebotUtil.getAngebotSummary(this.projectCache, AngebotUtil.makeSureAngebotExistsAndIsSelected(projectCache.getProject()));
				
		// Taken from the unfiltered cache, whereas projCopy holds only the masses within the date
		// range.
		List<MassbuchPosition> massbuch4Preisrevision = projectCache.getAbrechnung().getMassbuch();

		layoutController.updateData(projectCacheCopyFilter, as, massbuch4Preisrevision, pr, tab.textProperty());

		bp.setCenter(node);

		return bp;
	}

	/**
	 * Adds one tab per revision in list order, so tab index equals list index. Only the last tab
	 * is selected, so only its content is loaded now; an empty list leaves no tabs and no
	 * selection.
	 */
	public void updateData(final ProjectCache projectCache) {
		this.projectCache = projectCache;

		Tab last = null;
		for (Preisrevision pr : this.projectCache.getAbrechnung().getPreisrevision()) {
			last = loadPreisrevisionTab(pr, this.projectCache.getAbrechnung().getPreisrevision());
		}
		if (last != null) {
			tabPane.getSelectionModel().select(last);
		}
	}
}
