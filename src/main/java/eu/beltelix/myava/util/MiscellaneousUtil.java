/*
 * Shows a modal dialog with one tab asking for a prefix and, on OK, passes the project and the
 * trimmed prefix to AvaxUtil.updatePreisanalyseKodexToNotes. The number of changes it returns is
 * then reported in an information alert. All visible texts except the dialog title come from the
 * resource bundle loaded in the constructor.
 */
package eu.beltelix.myava.util;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.resource.ResourceBundleHelper;

import java.util.Optional;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.geometry.Insets;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Dialog;
import javafx.scene.control.Label;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TextField;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.stage.Window;

public class MiscellaneousUtil {

	private static final Logger LOGGER = Logger.getLogger(MiscellaneousUtil.class.getName());

	static {
		// Same handler attachment as in the other utilities; a SecurityException is ignored so
		// class loading continues.
		try {
			if (null != Logging.LOGGER_FILE_HANDLER) {
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
			}
		} catch(SecurityException e) {
			// nothing to do
		}
	}

	public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/util/MiscellaneousUtil";

	static final String RESOURCE_KEY_DLG_TAB_PREISANALYSE_KODEX_TO_NOTE = "dlg.tab.preisanalyseKodexToNote";
	static final String RESOURCE_KEY_DLG_TAB_PREISANALYSE_KODEX_TO_NOTE_INFO = "dlg.tab.preisanalyseKodexToNote.info";
	static final String RESOURCE_KEY_DLG_TAB_PREISANALYSE_KODEX_TO_NOTE_PREFIX = "dlg.tab.preisanalyseKodexToNote.prefix";
	static final String RESOURCE_KEY_DLG_TAB_PREISANALYSE_KODEX_TO_NOTE_CHANGES = "dlg.tab.preisanalyseKodexToNote.changes";

	protected ResourceBundleHelper resourceBundleHelper;

	/**
	 * ResourceBundle.getBundle uses the default locale and throws MissingResourceException if no
	 * bundle with this base name is on the classpath, so construction fails then.
	 */
	public MiscellaneousUtil() {
		ResourceBundle resourceBundle = ResourceBundle.getBundle(RESOURCE_BUNDLE);
		resourceBundleHelper = new ResourceBundleHelper(resourceBundle);
	}

	/**
	 * Blocks until the dialog closes; proj is changed only when OK is chosen on the first tab.
	 */
	public void showDialog(final Project proj, Window owner) {
		LOGGER.info("Trying to export Anlage C1");

		Dialog<ButtonType> dialog = new Dialog<ButtonType>();
		dialog.setTitle("Miscellaneous");
		dialog.initOwner(owner);

		BorderPane borderPane = new BorderPane();

		//---------------------------------------------------------------------

		TabPane tabPane = new TabPane();
		// Tabs cannot be closed, so index 0 stays the Kodex tab that the OK handling checks.
		tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
		borderPane.setCenter(tabPane);

		//---------------------------------------------------------------------
		// Preisanalyse-Kodex to Notes
		Tab tabPreisanalyseKodex = new Tab(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_TAB_PREISANALYSE_KODEX_TO_NOTE));
		tabPane.getTabs().add(tabPreisanalyseKodex);

		// The field starts filled with "SEL." and may be edited; its text is trimmed before use.
		final TextField tfPreisanalysePrefix = new TextField("SEL.");

		BorderPane bp = new BorderPane();
		Insets insets = new Insets(10.0, 10.0, 10.0, 10.0);
		bp.setPadding(insets);
		tabPreisanalyseKodex.setContent(bp);

		GridPane gridPane = new GridPane();
		bp.setCenter(gridPane);
		gridPane.setHgap(10.0);
		gridPane.setVgap(10.0);

		// The info label sits above the text field in column 1, with the prefix label to its left
		// in column 0 of row 1.
		gridPane.add(new Label(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_TAB_PREISANALYSE_KODEX_TO_NOTE_INFO)), 1, 0);
		gridPane.add(new Label(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_TAB_PREISANALYSE_KODEX_TO_NOTE_PREFIX) + ": "), 0, 1);
		gridPane.add(tfPreisanalysePrefix, 1, 1);

		tfPreisanalysePrefix.setPromptText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_TAB_PREISANALYSE_KODEX_TO_NOTE_PREFIX));

		//---------------------------------------------------------------------

		dialog.getDialogPane().getButtonTypes().addAll(
				ButtonType.OK,
				ButtonType.CANCEL
		);

		dialog.getDialogPane().setContent(borderPane);
		if (null != owner) {
			dialog.initOwner(owner);
		}

		//---------------------------------------------------------------------

		Optional<ButtonType> result = dialog.showAndWait();
		// Cancel or closing the dialog leaves the project untouched.
		if (result.isPresent()
			&& (ButtonType.OK == result.get() || ButtonType.APPLY == result.get()))
		{
			// The null check on getText guards the trim that follows.
			if (tabPane.getSelectionModel().isSelected(0) && null != tfPreisanalysePrefix.getText()) {
				String pfx = tfPreisanalysePrefix.getText().trim();
				LOGGER.info("Prefix " + pfx + " moved to notes");

				int changes = AvaxUtil.updatePreisanalyseKodexToNotes(proj, pfx);

				Alert info = new Alert(Alert.AlertType.INFORMATION);
				if (null != owner) {
					info.initOwner(owner);
				}

				// Example: 3 changes show "3 " followed by the localized changes text.
				info.setContentText(changes + " " + resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_TAB_PREISANALYSE_KODEX_TO_NOTE_CHANGES));
				info.showAndWait();
			}
		}

	}
}
