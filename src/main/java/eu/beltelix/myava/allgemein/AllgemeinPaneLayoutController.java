/*
 * Controller for a pane that shows a random tip and a free-text note, which is kept in the
 * project's notes under the key "Allgemein". initialize builds a popover, a text area and two
 * comment icons. A listener on the text area picks the button's icon from whether the text is
 * blank and writes each change into the notes. updateData loads the stored note into that text
 * area. handleNotes opens the popover, anchored on the notes button.
 */
package eu.beltelix.myava.allgemein;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconView;

import eu.beltelix.myava.AbstractPaneLayoutController;
import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.project._2017.Infos;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.util.InfosUtil;

import java.io.File;
import java.net.URL;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.beans.value.ChangeListener;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.layout.BorderPane;
import javafx.scene.paint.Color;

import org.controlsfx.control.PopOver;

public class AllgemeinPaneLayoutController extends AbstractPaneLayoutController implements Initializable {

	public static final String RESOURCE_LOCATION = "eu/beltelix/myava/allgemein/AllgemeinPaneLayout.fxml";
	public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/allgemein/AllgemeinPaneLayout";

	private static final Logger LOGGER = Logger.getLogger(AllgemeinPaneLayoutController.class.getName());

	static {
		try {
			if (Logging.LOGGER_FILE_HANDLER != null) {
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
			}
		} catch (SecurityException e) {
		}
	}

	@FXML
	Label labelTipp;

	@FXML
	Button bNotes;

	PopOver notesPopOver;
	TextArea notesTextArea;
	FontAwesomeIconView notesBlack;
	FontAwesomeIconView notesHighlight;

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		super.initialize(location, resources);
		if (labelTipp != null) {
			// The tip is set once at load, and each click on the label replaces it with another
			// one drawn from listAllgemein.
			labelTipp.setText(resourceBundleHelper.getResourceString(getRandomOf(listAllgemein)));
			labelTipp.setOnMouseClicked(ev -> {
				labelTipp.setText(resourceBundleHelper.getResourceString(getRandomOf(listAllgemein)));
			});
		}

		notesPopOver = new PopOver();
		notesTextArea = new TextArea();
		notesBlack = new FontAwesomeIconView(FontAwesomeIcon.COMMENT);
		notesBlack.setFill(Color.BLACK);
		notesHighlight = new FontAwesomeIconView(FontAwesomeIcon.COMMENT);
		// This is RGB 179/25/57 scaled to the 0–1 range that Color.color expects.
		notesHighlight.setFill(Color.color(179 / 255d, 25 / 255d, 57 / 255d));
		// Text that is only whitespace, such as "  ", counts as empty and restores the black icon.
		// The notes Infos is created lazily before the value is stored.
		notesTextArea.textProperty().addListener((ChangeListener<String>) (observable, oldValue, newValue) -> {
			if (newValue != null && !newValue.trim().isEmpty()) {
				bNotes.setGraphic(notesHighlight);
			} else {
				bNotes.setGraphic(notesBlack);
			}
			if (information != null) {
				if (information.getNotes() == null) {
					information.setNotes(new Infos());
				}
				InfosUtil.setString(information.getNotes(), "Allgemein", newValue);
			}
		});

	}

	@Override
	public void updateData(Project proj, File file) {
		super.updateData(proj, file);

		// If the note differs from the current text, setText fires the listener above, which
		// updates the icon and writes the same value back.
		if (information != null) {
			if (information.getNotes() == null) {
				information.setNotes(new Infos());
			}
			String note = InfosUtil.getString(information.getNotes(), "Allgemein");
			notesTextArea.setText(note);
		}

	}

	@FXML
	protected void handleNotes() {
		try {
			LOGGER.info("Trying to show Allgemein notes");
			// The same text area is reused, so edits survive closing the popover. Calls while it
			// is already showing do nothing.
			if (notesPopOver != null && !notesPopOver.isShowing()) {
				BorderPane bp = new BorderPane();
				bp.setCenter(notesTextArea);
				notesPopOver.setContentNode(bp);
				notesPopOver.show(bNotes);
			}
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, window);
		}
	}
}
