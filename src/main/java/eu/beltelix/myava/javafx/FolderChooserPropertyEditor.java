/*
 * A ControlsFX property editor for a folder path: a read-only text field that grows to fill the
 * row, optionally followed by a button that opens a directory chooser. Double-clicking the field
 * opens the shown path with the desktop's default handler. getValue and setValue read and write
 * the field text directly, and the chooser writes its result there too.
 */
package eu.beltelix.myava.javafx;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconView;

import eu.beltelix.myava.DialogUtil;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.input.MouseButton;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.stage.DirectoryChooser;

import org.controlsfx.property.editor.PropertyEditor;

public class FolderChooserPropertyEditor implements PropertyEditor<String>{

	final HBox hbox = new HBox();
	final TextField tf = new TextField();
	
	public FolderChooserPropertyEditor() {
		this(true);
	}
	public FolderChooserPropertyEditor(boolean folderSelectable) {
		// Read-only, so the path changes only through the chooser or setValue.
		tf.setEditable(false);
		tf.setOnMouseClicked(mouseEvent -> {
			if(mouseEvent.getButton().equals(MouseButton.PRIMARY)){
				// Only a primary-button double click opens the path; an IOException from the
				// desktop is ignored.
				if(mouseEvent.getClickCount() == 2){
					File file = new File(tf.getText());
		            Desktop desktop = Desktop.getDesktop();
		            try {
		                desktop.open(file);
		            } 
		            catch (IOException ex) {
		            	// ignore. May happen if the file cannot be opened.
		            }
				}
			}
		});
		hbox.getChildren().add(tf);
		HBox.setHgrow(tf, Priority.ALWAYS);
		if (folderSelectable) {
			Button b = new Button();
			b.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.FOLDER_OPEN));
			hbox.getChildren().add(b);

			b.setOnAction(event -> {
				try {
					File initFolder = new File(this.getValue());
					DirectoryChooser directoryChooser = new DirectoryChooser();
					// The chooser starts in the current value only when it names an existing
					// directory; otherwise it uses its default start.
					if(initFolder.exists() && initFolder.isDirectory()) {
						directoryChooser.setInitialDirectory(initFolder);
					}
					// A cancelled dialog returns null and leaves the text unchanged.
					File selectedDirectory = directoryChooser.showDialog(null);
					if (selectedDirectory != null) {
						tf.setText(selectedDirectory.getAbsolutePath());
					}
				}
				catch(Exception ex) {
					// Any exception from building or showing the chooser is reported in an alert
					// dialog.
					DialogUtil.showAlertDialog(ex, null);
				}
			});
		}
	}
	@Override
	public Node getEditor() {
		return hbox;
	}

	@Override
	public String getValue() {
		return tf.getText();
	}

	@Override
	public void setValue(String value) {
		tf.setText(value);
	}
}
