package eu.beltelix.myava.javafx;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;

import org.controlsfx.control.CheckComboBox;
import org.controlsfx.control.PropertySheet;
import org.controlsfx.property.editor.AbstractPropertyEditor;
import org.controlsfx.property.editor.PropertyEditor;

/**
 * Static helpers for editors in a ControlsFX property sheet.
 */
public class ComboBoxUtil {

	/**
	 * Editor for a property sheet item whose value is an ObservableList: a check combo box that
	 * offers the given items and checks those in the item's value (found by equals). Each check or
	 * uncheck by the user hands the item a new list of the checked items, in the order offered.
	 */
	public static <T> PropertyEditor<ObservableList<T>> createCheckComboBoxEditor(PropertySheet.Item item, List<T> items) {
		final CheckComboBox<T> checkComboBox = new CheckComboBox<>(FXCollections.observableArrayList(items));
		// The editor reports this property as its value, so the sheet item receives whatever list
		// is set here.
		final ObjectProperty<ObservableList<T>> checked = new SimpleObjectProperty<>(FXCollections.observableArrayList());
		// True while setValue checks the items, so that showing a value writes nothing back.
		final boolean[] updating = { false };
		checkComboBox.getCheckModel().getCheckedItems().addListener((ListChangeListener<T>) change -> {
			if (!updating[0]) {
				// A new list each time, so the property always reports a change and the item never
				// shares a list with the combo box.
				checked.set(checkedInOrder(checkComboBox, items));
			}
		});
		return new AbstractPropertyEditor<ObservableList<T>, CheckComboBox<T>>(item, checkComboBox) {

			@Override
			protected ObservableValue<ObservableList<T>> getObservableValue() {
				return checked;
			}

			@Override
			public void setValue(ObservableList<T> value) {
				// A null value checks nothing; the value is copied before any checks change.
				final List<T> wanted = value == null ? List.of() : new ArrayList<>(value);
				updating[0] = true;
				try {
					getEditor().getCheckModel().clearChecks();
					for (T t : wanted) {
						getEditor().getCheckModel().check(t);
					}
				}
				finally {
					// Reset in finally, so the user's later checks still reach the item even if
					// checking failed.
					updating[0] = false;
				}
			}
		};
	}

	private static <T> ObservableList<T> checkedInOrder(CheckComboBox<T> checkComboBox, List<T> items) {
		final ObservableList<T> result = FXCollections.observableArrayList();
		// The result follows the offered order, not the order of checking: with items A, B, C,
		// checking C and then A gives [A, C].
		for (T t : items) {
			if (checkComboBox.getCheckModel().isChecked(t)) {
				result.add(t);
			}
		}
		return result;
	}
}
