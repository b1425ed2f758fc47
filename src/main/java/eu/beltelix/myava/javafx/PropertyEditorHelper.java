/*
 * Hands out the check-combo-box property editor for ObservableList values by delegating to
 * ComboBoxUtil, so both classes return editors that behave identically.
 */
package eu.beltelix.myava.javafx;

import java.util.List;

import javafx.collections.ObservableList;

import org.controlsfx.control.PropertySheet;
import org.controlsfx.property.editor.PropertyEditor;

public class PropertyEditorHelper {

	/**
	 * The same editor as {@link ComboBoxUtil#createCheckComboBoxEditor(PropertySheet.Item, List)}.
	 */
	public static <T> PropertyEditor<ObservableList<T>> createCheckComboBoxEditor(PropertySheet.Item item, List<T> items) {
		return ComboBoxUtil.createCheckComboBoxEditor(item, items);
	}
}
