/*
 * Shows each new-price protocol (NeupreisProtokoll) of the project's Abrechnung as one tab in a
 * TabPane, with a NeupreisProtokollLayout view loaded into each tab. After FXML loading has called
 * initialize, updateData builds one tab per stored protocol in list order.
 * handleAddNeupreisProtokoll appends a protocol to the model and adds a tab for it. Each tab's
 * close handler removes its protocol after the user confirms, and updateTabSetting lets only the
 * last tab be closed or edited, so protocols change only at the end of the list.
 */
package eu.beltelix.myava.variante;

import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.project._2017.NeupreisProtokoll;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.Project.Abrechnung;
import eu.beltelix.myava.resource.ResourceBundleHelper;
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

public class NeupreisProtokolleLayoutController implements Initializable {

	public static final String RESOURCE_LOCATION = "eu/beltelix/myava/variante/NeupreisProtokolleLayout.fxml";
	public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/variante/NeupreisProtokolleLayout";

	static final String RESOURCE_KEY_LBL_NEUPREIS_PROTOKOLL = "lbl.neupreisProtokoll";

	static final String RESOURCE_KEY_DLG_NEUPREIS_PROTOKOLL_HINZU_NICHT_MOEGLICH_TITLE = "dlg.neupreisProtokollHinzuNichtMoeglich.title";
	static final String RESOURCE_KEY_DLG_NEUPREIS_PROTOKOLL_HINZU_NICHT_MOEGLICH_HEADER_TEXT = "dlg.neupreisProtokollHinzuNichtMoeglich.headerText";
	static final String RESOURCE_KEY_DLG_NEUPREIS_PROTOKOLL_HINZU_NICHT_MOEGLICH_TEXT = "dlg.neupreisProtokollHinzuNichtMoeglich.contentText";

	static final String RESOURCE_KEY_DLG_NEUPREIS_PROTOKOLL_WEG_TITLE = "dlg.neupreisProtokollWeg.title";
	static final String RESOURCE_KEY_DLG_NEUPREIS_PROTOKOLL_WEG_HEADER_TEXT = "dlg.neupreisProtokollWeg.headerText";
	static final String RESOURCE_KEY_DLG_NEUPREIS_PROTOKOLL_WEG_FORTFAHREN_CONTENT_TEXT = "dlg.neupreisProtokollWegFortfahren.contentText";

	/**
	 * The static block below attaches the application's file handler when one is configured, and a
	 * SecurityException there is swallowed so it cannot stop the class from loading.
	 */
	private static final Logger LOGGER = Logger.getLogger(NeupreisProtokolleLayoutController.class.getName());

	static {
		try {
			if (Logging.LOGGER_FILE_HANDLER != null) {
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
			}
		} catch (SecurityException e) {
			/* NOP */ }
	}

	Project proj;

	@FXML
	TabPane tabPane;

	private ResourceBundleHelper resourceBundleHelper;

	/**
	 * Returns null until the pane sits in a scene that has a window, for example while updateData
	 * runs before the view is shown; dialogs then open without an owner.
	 */
	protected Window getOwner() {
		Window owner = null;
		if (tabPane != null && tabPane.getScene() != null) {
			owner = tabPane.getScene().getWindow();
		}
		return owner;
	}

	@FXML
	protected void handleAddNeupreisProtokoll() {
		try {
			Abrechnung abrechnung = ProjectUtil.getAbrechnung(proj);

			NeupreisProtokoll lastNPP = null;
			if (!abrechnung.getNeupreisProtokoll().isEmpty()) {
				lastNPP = abrechnung.getNeupreisProtokoll().getLast();
			}

			if (lastNPP != null && !lastNPP.isGenehmigt()) {
				DialogUtil.showInformationDialog(
						resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_NEUPREIS_PROTOKOLL_HINZU_NICHT_MOEGLICH_TITLE),
						resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_NEUPREIS_PROTOKOLL_HINZU_NICHT_MOEGLICH_HEADER_TEXT),
						resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_NEUPREIS_PROTOKOLL_HINZU_NICHT_MOEGLICH_TEXT),
						getOwner());
			} else {
				NeupreisProtokoll npp = VarianteUtil.createNeupreisProtokoll();
				// The model gets the protocol before its tab is built, so the Abrechnung already
				// holds it when addNeupreisProtokoll derives the tab number from it.
				abrechnung.getNeupreisProtokoll().add(npp);
				Tab t = addNeupreisProtokoll(npp);
				tabPane.getSelectionModel().select(t);
			}
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	/**
	 * With three tabs, indices 0 and 1 lose their close button and have their content disabled,
	 * while index 2 is closable and enabled; a single tab is always the last one and therefore
	 * closable.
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

	/**
	 * The caller must already have put npp into the Abrechnung. Throws IOException when the child
	 * FXML cannot be loaded.
	 */
	Tab addNeupreisProtokoll(NeupreisProtokoll npp) throws IOException {
		Tab tab = new Tab();

		Abrechnung abrechnung = ProjectUtil.getAbrechnung(proj);
		Integer bdId = VarianteUtil.getNeupreisProtokollId(abrechnung, npp);
		// An id of 3, for example, gives "3. " followed by the localized protocol label.
		tab.setText(bdId + ". " + resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_NEUPREIS_PROTOKOLL));
		tabPane.getTabs().add(tab);
		tabPane.getSelectionModel().select(tab);
		// This runs before the content is set, so the new tab's null content is skipped, while
		// older tabs become read-only.
		updateTabSetting();

		ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/variante/NeupreisProtokollLayout");
		FXMLLoader fxmlLoader = new FXMLLoader(
				Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/variante/NeupreisProtokollLayout.fxml"), resourceBundle);
		Node node = fxmlLoader.load();
		NeupreisProtokollLayoutController layoutController = fxmlLoader.getController();
		layoutController.updateData(proj, npp);

		tab.setContent(node);

		// Warnen, wenn auf "x" geklickt wird
		tab.setOnCloseRequest((e) -> {
			LOGGER.info("Try to close " + tab.getId());

			// ask the user if he realy wants to close it
			String msg = resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_NEUPREIS_PROTOKOLL_WEG_HEADER_TEXT,
					VarianteUtil.getNeupreisProtokollId(abrechnung, npp));

			Alert alert = new Alert(AlertType.CONFIRMATION);
			alert.setTitle(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_NEUPREIS_PROTOKOLL_WEG_TITLE));
			alert.setHeaderText(msg);
			alert.setContentText(resourceBundleHelper
					.getResourceString(RESOURCE_KEY_DLG_NEUPREIS_PROTOKOLL_WEG_FORTFAHREN_CONTENT_TEXT));
			if (getOwner() != null) {
				alert.initOwner(getOwner());
			}
			Optional<ButtonType> result = alert.showAndWait();
			if (result.isPresent() && result.get() == ButtonType.OK) {
				// remove it
				abrechnung.getNeupreisProtokoll().remove(npp);
				// Deferred because the closing tab is still in the pane while this handler runs;
				// afterwards the new last tab is made closable and enabled.
				Platform.runLater(this::updateTabSetting);
			} else {
				e.consume();
			}
		});

		return tab;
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
	 * Only appends, so each call adds one tab per protocol to any tabs already present. An
	 * exception stops the loop and tabs added before it remain.
	 */
	public void updateData(Project proj) {
		this.proj = proj;
		try {
			Abrechnung abrechnung = ProjectUtil.getAbrechnung(proj);
			for (int i = 0; i < abrechnung.getNeupreisProtokoll().size(); i++) {
				NeupreisProtokoll npp = abrechnung.getNeupreisProtokoll().get(i);
				addNeupreisProtokoll(npp);
			}
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}
}
