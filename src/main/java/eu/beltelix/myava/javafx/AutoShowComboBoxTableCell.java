package eu.beltelix.myava.javafx;

import javafx.application.Platform;
import javafx.collections.ObservableList;
import javafx.scene.control.ComboBox;
import javafx.scene.control.cell.ComboBoxTableCell;
import javafx.util.StringConverter;
import javafx.util.converter.DefaultStringConverter;

/**
 * Combo box table cell that opens its list as soon as the edit starts, so one click picks a value.
 */
public class AutoShowComboBoxTableCell<S, T> extends ComboBoxTableCell<S, T> {

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public AutoShowComboBoxTableCell(ObservableList<T> items) {
		// The raw cast lets the String converter be passed for T; its fromString always returns
		// Strings.
		this((StringConverter) new DefaultStringConverter(), items);
	}

	public AutoShowComboBoxTableCell(StringConverter<T> converter, ObservableList<T> items) {
		super(converter, items);
	}

	/** {@inheritDoc} */
	@Override
	public void startEdit() {
		super.startEdit();
		// The combo box is the graphic only while editing; it is shown once it stands in the scene.
		if (isEditing() && getGraphic() instanceof ComboBox<?> comboBox) {
			// Checked again when it runs, because the edit may have ended or the cell left the
			// scene in the meantime.
			Platform.runLater(() -> {
				if (isEditing() && comboBox.getScene() != null) {
					comboBox.show();
				}
			});
		}
	}
}
