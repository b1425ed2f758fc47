/*
 * A horizontal box that pairs a read-only text field with a folder-icon button, letting the user
 * pick a file either by dropping it on the field or through an open dialog. Both paths store the
 * file in the shared selected field, show its absolute path in the text field and pass it to
 * FileChooserUtil.setInitialDirectory. Double-clicking the field opens the parent folder of the
 * current selection. owner stays null until setOwner is called and is used as the parent window of
 * the dialog and of any error alert.
 */
package eu.beltelix.myava.javafx.util;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconView;

import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.util.FileChooserUtil;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.util.Locale;

import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.input.Dragboard;
import javafx.scene.input.MouseButton;
import javafx.scene.input.TransferMode;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.stage.Window;

public class ExcelFileSelector extends HBox {

	final TextField tf;
	/**
	 * Null until the first drop or dialog choice; each later drop or choice replaces it, and
	 * getSelectedFile returns it as is.
	 */
	File selected;
	/**
	 * Passed to the Excel file chooser on every button press; it is null when the no-argument
	 * constructor is used.
	 */
	final File initialFile;
	Window owner;

	public ExcelFileSelector() {
		this(null);
	}
	public ExcelFileSelector(File initialFile) {
		this.initialFile = initialFile;
		tf = new TextField();
		tf.setEditable(false);
		tf.setOnMouseClicked(mouseEvent -> {
			// Needs a left-button double click and an existing selection, so getParentFile below
			// is only called on a chosen file.
			if (mouseEvent.getButton().equals(MouseButton.PRIMARY) &&
					mouseEvent.getClickCount() == 2 &&
					selected != null)
			{
				//open the folder of the selected file
				Desktop desktop = Desktop.getDesktop();
				try {
					desktop.open(selected.getParentFile());
				} catch (IOException e) {
				}
			}
		});
		tf.setOnDragOver(event->{
			if (event.getDragboard().hasFiles()) {
				// Only drags that carry files are accepted; without accepting a transfer mode here
				// the drop handler below would not receive the drop.
				event.acceptTransferModes(TransferMode.COPY_OR_MOVE);
			}
			event.consume();
		});
		tf.setOnDragDropped(event->{
			Dragboard db = event.getDragboard();
			boolean success = false;
			if (db.hasFiles() && !db.getFiles().isEmpty()) {
				// Only the first of several dropped files is kept, and no check is made here that
				// it is an Excel file.
				selected = db.getFiles().getFirst();
				FileChooserUtil.setInitialDirectory(selected);
				tf.setText(selected.getAbsolutePath());
				success = true;
			}
			event.setDropCompleted(success);
			event.consume();
		});
		
		getChildren().add(tf);
		HBox.setHgrow(tf, Priority.ALWAYS);
		
		final Button buttonSelect = new Button();
		Locale localeCurrent = LanguageResourceBundle.getLocalee();
		// Compared by reference, so only the Locale.ITALY instance itself selects the Italian
		// tooltip; every other value, including null, gets the German one.
		if (localeCurrent == Locale.ITALY) {
			buttonSelect.setTooltip(new Tooltip("Seleziona"));
		}
		else {
			buttonSelect.setTooltip(new Tooltip("Wählen"));
		}
		buttonSelect.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.FOLDER_OPEN));
		buttonSelect.setOnAction(e->{
			try {
				// A cancelled dialog returns null and keeps any earlier selection and its path.
				File chosen = FileChooserUtil.getFileChooserExcel(initialFile)
						.showOpenDialog(owner);
				if (chosen != null) {
					selected = chosen;
					FileChooserUtil.setInitialDirectory(selected); //save for the next file chooser
					tf.setText(selected.getAbsolutePath());
				}
			}
			catch (Exception ex) {
				// Any exception from building or showing the chooser is shown as an alert over
				// owner instead of propagating out of the handler.
				DialogUtil.showAlertDialog(ex, owner);
			}
		});
		
		getChildren().add(buttonSelect);		
	}

	public File getSelectedFile() {
		return selected;
	}
	
	public void setOwner(Window owner) {
		this.owner = owner;
	}
}
