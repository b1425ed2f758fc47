package eu.beltelix.myava;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;
import java.util.Optional;
import java.util.logging.Level;
import java.util.logging.Logger;

import eu.beltelix.myava.resource.LanguageResourceBundle;
import javafx.application.Platform;
import javafx.scene.control.Alert;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.ButtonType;
import javafx.scene.control.TextArea;
import javafx.stage.Window;

/**
 * The program's standard dialogs: the error alert shown in every catch block, information,
 * warning, confirmation and yes/no(/cancel) questions. Titles follow the UI language (Italian
 * when the locale is Locale.ITALY, German otherwise).
 */
public class DialogUtil {
	private static final Logger LOGGER = Logger.getLogger(DialogUtil.class.getName());

	static final String TITLE_FEHLER_DE = "Fehler";
	static final String TITLE_FEHLER_IT = "Errore";
	static final String TITLE_INFO_DE = "Information";
	static final String TITLE_INFO_IT = "Informazione";
	static final String TITLE_WARNUNG_DE = "Warnung";
	static final String TITLE_WARNUNG_IT = "Avvertimento";
	static final String TITLE_FRAGE_DE = "Bestätigung";
	static final String TITLE_FRAGE_IT = "Conferma";

	private DialogUtil() {
	}

	/**
	 * Locales are compared by identity here, so only the Locale.ITALY constant itself selects the
	 * Italian text.
	 */
	private static String text(String de, String it) {
		return LanguageResourceBundle.getLocalee() == Locale.ITALY ? it : de;
	}

	/** Shows the exception (message and stack trace) in an error alert and logs it. */
	public static void showAlertDialog(Throwable e, Window owner) {
		showAlertDialog(e, null, owner);
	}

	/** As {@link #showAlertDialog(Throwable, Window)}, with msg as header instead of the exception's message. */
	public static void showAlertDialog(Throwable e, String msg, Window owner) {
		// The error is logged on the calling thread before the dialog is queued. The log message
		// is msg, or else the exception's text.
		LOGGER.log(Level.SEVERE, msg != null ? msg : String.valueOf(e), e);
		// Alerts must be built and shown on the FX thread. From any other thread the dialog is
		// queued, and this method returns without waiting for it.
		if (!Platform.isFxApplicationThread()) {
			Platform.runLater(() -> showAlertDialog0(e, msg, owner));
		} else {
			showAlertDialog0(e, msg, owner);
		}
	}

	private static void showAlertDialog0(Throwable e, String msg, Window owner) {
		Alert alert = createAlert(AlertType.ERROR, text(TITLE_FEHLER_DE, TITLE_FEHLER_IT), msg, null, owner);
		Throwable t = e;
		// This walks down the cause chain while the message is null. It stops at the first
		// throwable with a message or at the last cause. For example, a wrapper without a message
		// around an exception with message "x" shows "x".
		while (t != null && t.getCause() != null && t.getMessage() == null) {
			t = t.getCause();
		}
		alert.setContentText(t == null ? null : t.getMessage() != null ? t.getMessage() : t.toString());
		if (e != null) {
			StringWriter sw = new StringWriter();
			// The stack trace is that of the outer exception, so it lists every cause.
			e.printStackTrace(new PrintWriter(sw));
			alert.getDialogPane().setExpandableContent(detailArea(sw.toString()));
		}
		alert.showAndWait();
	}

	public static void showInformationDialog(String title, String headerText, String contentText, Window owner) {
		createAlert(AlertType.INFORMATION, title != null ? title : text(TITLE_INFO_DE, TITLE_INFO_IT), headerText, contentText, owner).showAndWait();
	}

	/** An information dialog whose details (e.g. a list of issues) can be expanded. */
	public static void showInformationDialog(String title, String headerText, String contentText, String details, Window owner) {
		Alert alert = createAlert(AlertType.INFORMATION, title != null ? title : text(TITLE_INFO_DE, TITLE_INFO_IT), headerText, contentText, owner);
		// Null or empty details leave the dialog without an expandable area.
		if (details != null && !details.isEmpty()) {
			alert.getDialogPane().setExpandableContent(detailArea(details));
		}
		alert.showAndWait();
	}

	public static void showWarningDialog(String msg, Window owner) {
		createAlert(AlertType.WARNING, text(TITLE_WARNUNG_DE, TITLE_WARNUNG_IT), null, msg, owner).showAndWait();
	}

	/** OK / Cancel question; the caller goes on with {@link ButtonType#OK}. */
	public static Optional<ButtonType> showConfirmationDialog(String title, String headerText, String contentText, Window owner) {
		return createAlert(AlertType.CONFIRMATION, title != null ? title : text(TITLE_FRAGE_DE, TITLE_FRAGE_IT), headerText, contentText, owner).showAndWait();
	}

	/** Yes / No question; answers {@link ButtonType#YES} or {@link ButtonType#NO}. */
	public static Optional<ButtonType> showYesNoDialog(String title, String headerText, String contentText, Window owner) {
		Alert alert = createAlert(AlertType.CONFIRMATION, title != null ? title : text(TITLE_FRAGE_DE, TITLE_FRAGE_IT), headerText, contentText, owner);
		// This replaces the default OK and Cancel buttons.
		alert.getButtonTypes().setAll(ButtonType.YES, ButtonType.NO);
		return alert.showAndWait();
	}

	/** Yes / No / Cancel question; answers {@link ButtonType#YES}, {@link ButtonType#NO} or {@link ButtonType#CANCEL}. */
	public static Optional<ButtonType> showYesNoCancelDialog(String title, String headerText, String contentText, Window owner) {
		Alert alert = createAlert(AlertType.CONFIRMATION, title != null ? title : text(TITLE_FRAGE_DE, TITLE_FRAGE_IT), headerText, contentText, owner);
		alert.getButtonTypes().setAll(ButtonType.YES, ButtonType.NO, ButtonType.CANCEL);
		return alert.showAndWait();
	}

	private static Alert createAlert(AlertType type, String title, String headerText, String contentText, Window owner) {
		Alert alert = new Alert(type);
		alert.setTitle(title);
		alert.setHeaderText(headerText);
		alert.setContentText(contentText);
		alert.setResizable(true);
		if (owner != null) {
			alert.initOwner(owner);
		}
		return alert;
	}

	private static TextArea detailArea(String text) {
		TextArea area = new TextArea(text);
		area.setEditable(false);
		// Lines are not wrapped, so each stack trace line stays on one row.
		area.setWrapText(false);
		return area;
	}
}
