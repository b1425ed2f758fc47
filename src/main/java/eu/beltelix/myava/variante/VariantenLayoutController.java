/*
 * Shows each Variante of the project's Abrechnung as a tab holding a VarianteLayout view, with tab
 * order following the model list. updateData builds tabs for the stored variants.
 * handleAddVariante appends a new variant only once the last one has reached its end state. Each
 * tab's close handler first clears empty quantity entries, then either refuses the close (when
 * VarianteUtil.isMasseVariante reports the variant) or removes the variant after confirmation.
 * updateTabSetting keeps only the last tab closable and editable, and clean drops the project and
 * all tabs.
 */
package eu.beltelix.myava.variante;

import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.Project.Abrechnung;
import eu.beltelix.myava.project._2017.Variante;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.MassbuchUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.VarianteUtil;

import java.io.IOException;
import java.net.URL;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.stage.Window;

public class VariantenLayoutController implements Initializable, Cleanable {

	public static final String RESOURCE_LOCATION = "eu/beltelix/myava/variante/VariantenLayout.fxml";
	public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/variante/VariantenLayout";
	
	static final String RESOURCE_KEY_DLG_VARIANTE_HINZU_NICHT_MOEGLICH_TITLE = "dlg.varianteHinzuNichtMoeglich.title";
	static final String RESOURCE_KEY_DLG_VARIANTE_HINZU_NICHT_MOEGLICH_HEADER_TEXT = "dlg.varianteHinzuNichtMoeglich.headerText";
	static final String RESOURCE_KEY_DLG_VARIANTE_HINZU_NICHT_MOEGLICH_TEXT = "dlg.varianteHinzuNichtMoeglich.contentText";
	
	static final String RESOURCE_KEY_DLG_VARIANTE_WEG_TITLE = "dlg.varianteWeg.title";
	static final String RESOURCE_KEY_DLG_VARIANTE_WEG_HEADER_TEXT = "dlg.varianteWeg.headerText";
	static final String RESOURCE_KEY_DLG_VARIANTE_WEG_NOK_CONTENT_TEXT = "dlg.varianteWegNOK.contentText";
	static final String RESOURCE_KEY_DLG_VARIANTE_WEG_FORTFAHREN_CONTENT_TEXT = "dlg.varianteWegFortfahren.contentText";

	private static final Logger LOGGER = Logger.getLogger(VariantenLayoutController.class.getName());

	static {
		try {
			if (Logging.LOGGER_FILE_HANDLER != null) {
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
			}
		} catch (SecurityException e) {/* NOP */
		}
	}

	Project proj;
	
	@FXML
	TabPane tabPane;

	private ResourceBundleHelper resourceBundleHelper;

	/**
	 * Returns null until the pane sits in a scene that has a window; dialogs then open without an
	 * owner.
	 */
	protected Window getOwner() {
		Window owner = null;
		if (tabPane != null && tabPane.getScene() != null) {
			owner = tabPane.getScene().getWindow();
		}
		return owner;
	}
	
	@FXML
	protected void handleAddVariante() {
		try {
			final Abrechnung abrechnung = ProjectUtil.getAbrechnung(proj);

			Variante lastV = null;
			if (!abrechnung.getVariante().isEmpty()) {
				lastV = abrechnung.getVariante().getLast();
			}
			
			if (lastV != null && !lastV.isEndstand()) {
				DialogUtil.showInformationDialog(
						resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_VARIANTE_HINZU_NICHT_MOEGLICH_TITLE),
						resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_VARIANTE_HINZU_NICHT_MOEGLICH_HEADER_TEXT),
						resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_VARIANTE_HINZU_NICHT_MOEGLICH_TEXT),
						getOwner()
				);
			} else {
				Variante v = VarianteUtil.createVariante();
				// Added to the model before the tab exists, so addVariante can derive the tab
				// number from the Abrechnung.
				abrechnung.getVariante().add(v);
				Tab t = addVariante(v);
				tabPane.getSelectionModel().select(t);
			}
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}
	
	/**
	 * With three tabs, only index 2 stays closable and enabled, while indices 0 and 1 are locked;
	 * a single tab is always closable.
	 */
	void updateTabSetting() {
		// nur das letzte Tab kann man schließen
		for (int i = 0; i < tabPane.getTabs().size(); i++) {
			Tab t = tabPane.getTabs().get(i);
			boolean lastTab = i == tabPane.getTabs().size() - 1;
			if (lastTab) {
				t.setClosable(true);
				if (t.getContent() != null) {
					t.getContent().setDisable(false);
				}
			} else {
				t.setClosable(false);
				if (t.getContent() != null) {
					t.getContent().setDisable(true);
				}
			}
		}
	}
	
	Tab addVariante(Variante v) throws IOException {
		Tab tab = new Tab();

		final Abrechnung abrechnung = ProjectUtil.getAbrechnung(proj);
		Integer bdId = VarianteUtil.getVarianteId(abrechnung, v);
		// The suffix is fixed text, not a resource string; an id of 2 gives "2. Variante".
		tab.setText(bdId + ". Variante");
		tabPane.getTabs().add(tab);
		tabPane.getSelectionModel().select(tab);
		// Runs before the content is set, so only the older tabs are locked here; the new tab's
		// null content is skipped.
		updateTabSetting();
		
		// The child view and its bundle come from VarianteLayoutController's constants, and its
		// updateData fills the property sheet from v.
		ResourceBundle resourceBundle = ResourceBundle.getBundle(VarianteLayoutController.RESOURCE_BUNDLE); 
		FXMLLoader fxmlLoader = new FXMLLoader(
				Thread.currentThread().getContextClassLoader().getResource(VarianteLayoutController.RESOURCE_LOCATION), resourceBundle);
		Node node = fxmlLoader.load();
		VarianteLayoutController layoutController = fxmlLoader.getController();
		layoutController.updateData(v);

		tab.setContent(node);
		
		// Warnen, wenn auf "x" geklickt wird
		tab.setOnCloseRequest((e) -> {
			LOGGER.info("Try to close " + tab.getId());

			// Wenn nur noch mindestens 1 leerer Eintrag in den Massbucheinträge vorhanden ist,
			// dann diese entfernen!
			MassbuchUtil.clearEmptyMassenEintraege(abrechnung);
			
			// ask the user if he realy wants to close it
			boolean isMasse = VarianteUtil.isMasseVariante(proj, v);
			String msg = resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_VARIANTE_WEG_HEADER_TEXT, VarianteUtil.getVarianteId(abrechnung, v));
			
			Optional<ButtonType> result;
			// A variant reported by isMasseVariante cannot be removed: the user only sees an
			// information dialog, and the result is forced to CANCEL so the close is always
			// vetoed.
			if (isMasse) {
				Alert alert = new Alert(AlertType.INFORMATION);
				alert.setHeaderText(msg);
				alert.setContentText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_VARIANTE_WEG_NOK_CONTENT_TEXT));
				if (getOwner() != null) {
					alert.initOwner(getOwner());
				}
				alert.showAndWait();
				result = Optional.of(ButtonType.CANCEL);
			} else {
				Alert alert = new Alert(AlertType.CONFIRMATION);
				alert.setTitle(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_VARIANTE_WEG_TITLE));
				alert.setHeaderText(msg);
				alert.setContentText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_VARIANTE_WEG_FORTFAHREN_CONTENT_TEXT));
				if (getOwner() != null) {
					alert.initOwner(getOwner());
				}
				result = alert.showAndWait();
			}
			
			// OK removes the variant and lets the tab close; any other result consumes the event,
			// which keeps the tab open.
			if (result.isPresent() && result.get() == ButtonType.OK){
				// remove it
				abrechnung.getVariante().remove(v);
				// Deferred until the closing tab has left the pane, so that the new last tab
				// becomes closable and enabled again.
				Platform.runLater(this::updateTabSetting);
			} else {
				e.consume();
			}
		});
		
		return tab;
	}

	@Override
	public void clean() {
		LOGGER.info("Clean called");
		
		proj = null;
		tabPane.getTabs().clear();
	}

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		LOGGER.info("Init called");

    resourceBundleHelper = new ResourceBundleHelper(resources);

		// styles
		tabPane.getStylesheets().add("styles/tabPanePadding.css");
    tabPane.getStyleClass().add("contentAbrechnung");
    tabPane.getStylesheets().add("styles/disabledLighter.css");
	}

	/**
	 * Only appends, so each call adds one tab per variant. An exception stops the loop, and tabs
	 * already added remain.
	 */
	public void updateData(Project proj) {
		this.proj = proj;
		try {
			final Abrechnung abrechnung = ProjectUtil.getAbrechnung(proj);
			for (int i = 0; i < abrechnung.getVariante().size(); i++) {
				Variante v = abrechnung.getVariante().get(i);
				addVariante(v);
			}
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}
	
}
