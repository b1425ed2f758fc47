package eu.beltelix.myava.javafx.util.table;

import eu.beltelix.myava.resource.LanguageResourceBundle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.CustomMenuItem;
import javafx.scene.control.ListView;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.CheckBoxListCell;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.util.StringConverter;

/**
 * The filter of one table column: the set of the column's values that are unselected. A row
 * passes when its cell value is not among them; values that no row had when they were unselected
 * count as selected. The column header's context menu lists the values to check and uncheck, with a
 * search field that keeps only the values the table filter's search strategy accepts.
 */
public class ColumnFilter2<T, R> {

	private final TableFilter2<T> tableFilter;

	private final TableColumn<T, R> tableColumn;

	/**
	 * Holds values, not rows, so the cell values need consistent equals and hashCode. Null is a
	 * valid member and stands for empty cells.
	 */
	private final Set<Object> unselectedValues = new HashSet<>();

	public ColumnFilter2(TableFilter2<T> tableFilter, TableColumn<T, R> tableColumn) {
		this.tableFilter = tableFilter;
		this.tableColumn = tableColumn;
	}

	public TableColumn<T, R> getTableColumn() {
		return tableColumn;
	}

	/**
	 * Whether the row's value in this column is selected.
	 */
	public boolean evaluate(T item) {
		// A row whose cell value is null passes unless null itself was unselected.
		return !unselectedValues.contains(getValue(item));
	}

	boolean isFiltered() {
		return !unselectedValues.isEmpty();
	}

	void selectValue(Object value) {
		unselectedValues.remove(value);
	}

	void unselectValue(Object value) {
		unselectedValues.add(value);
	}

	void selectAllValues() {
		unselectedValues.clear();
	}

	void unSelectAllValues() {
		// Only values that are present now get unselected; rows added later with new values still
		// pass.
		unselectedValues.addAll(getValues());
	}

	private Object getValue(T item) {
		final ObservableValue<R> ov = tableColumn.getCellObservableValue(item);
		// A missing observable value counts as the value null.
		return ov == null ? null : ov.getValue();
	}

	/** The distinct values of the column over all rows, in row order. */
	private Set<Object> getValues() {
		final Set<Object> values = new LinkedHashSet<>();
		for (T item : tableFilter.getBackingList()) {
			values.add(getValue(item));
		}
		return values;
	}

	/**
	 * Puts the filter menu on the column header; its content is made each time it opens.
	 */
	void install() {
		final ContextMenu menu = new ContextMenu();
		final CustomMenuItem menuItem = new CustomMenuItem();
		// The menu stays open while boxes are clicked; apply and reset close it.
		menuItem.setHideOnClick(false);
		menu.getItems().add(menuItem);
		// Building the content on each opening makes the list show the rows and selections as they
		// are now.
		menu.setOnShowing(event -> menuItem.setContent(createMenuContent(menu)));
		tableColumn.setContextMenu(menu);
	}

	private VBox createMenuContent(ContextMenu menu) {
		// Only Locale.ITALY gets Italian labels; every other locale gets German ones.
		final boolean italian = LanguageResourceBundle.getLocalee() == Locale.ITALY;
		final Map<Object, BooleanProperty> checked = new HashMap<>();
		final ObservableList<Object> values = FXCollections.observableArrayList(getValues());
		for (Object v : values) {
			// A working copy of the selection. It takes effect only on apply, so closing the menu
			// otherwise discards the changes.
			checked.put(v, new SimpleBooleanProperty(!unselectedValues.contains(v)));
		}
		final FilteredList<Object> shown = new FilteredList<>(values);
		final TextField search = new TextField();
		search.setPromptText(italian ? "Cerca" : "Suchen");
		search.textProperty().addListener((obs, oldText, newText) -> shown.setPredicate(v -> matches(newText, v)));

		final StringConverter<Object> converter = new StringConverter<>() {
			@Override
			public String toString(Object v) {
				final String s = text(v);
				return s.isEmpty() ? (italian ? "(vuoto)" : "(leer)") : s;
			}

			@Override
			public Object fromString(String string) {
				return null;
			}
		};
		final ListView<Object> listView = new ListView<>(shown);
		listView.setCellFactory(CheckBoxListCell.forListView(checked::get, converter));
		listView.setPrefHeight(250);

		final Button apply = new Button(italian ? "Applica" : "Anwenden");
		apply.setOnAction(event -> {
			// With a search text, the values it does not keep are unselected too.
			for (Object v : values) {
				// Values that were unselected before but are no longer in the rows are left alone
				// here and stay unselected.
				if (checked.get(v).get() && matches(search.getText(), v)) {
					selectValue(v);
				}
				else {
					unselectValue(v);
				}
			}
			tableFilter.executeFilter();
			menu.hide();
		});
		final Button reset = new Button(italian ? "Ripristina" : "Zurücksetzen");
		reset.setOnAction(event -> {
			tableFilter.resetFilter(this);
			tableFilter.executeFilter();
			menu.hide();
		});
		final VBox box = new VBox(5, search, listView, new HBox(5, apply, reset));
		box.setPadding(new Insets(5));
		return box;
	}

	private boolean matches(String input, Object value) {
		// A null or blank search text keeps every value.
		return input == null || input.isBlank() || tableFilter.searchStrategy.test(input, text(value));
	}

	private static String text(Object value) {
		return Objects.toString(value, "");
	}
}
