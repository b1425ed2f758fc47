package eu.beltelix.myava.javafx.util.table;

import eu.beltelix.myava.Logging;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BiPredicate;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;

/**
 * Filters the rows of a table by column values. The table's items become the backing list; the
 * table then shows a sorted view of the rows that pass the filter. Each leaf column gets a
 * {@link ColumnFilter2} that holds which of its values are selected, and a context menu on the
 * column header to choose them. A row passes when it passes every column filter that has an
 * unselected value; changes of the selection take effect with {@link #executeFilter()}.
 */
public class TableFilter2<T> {

	private static final Logger LOGGER = Logger.getLogger(TableFilter2.class.getName());
	static {
		try {
			if(Logging.LOGGER_FILE_HANDLER != null)
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
		}
		catch (java.lang.SecurityException e) {
			// ignore;
		}
	}

	/** Key of the table's properties under which the filter applied last is kept. */
	private static final Object PROPERTY_KEY = TableFilter2.class;

	protected final TableView<T> tableView;

	/**
	 * One entry per leaf column, in header order, rebuilt by applyForAllColumns.
	 */
	protected final ObservableList<ColumnFilter2<T, ?>> columnFilters = FXCollections.observableArrayList();

	private final ObservableList<T> backingList;

	private final FilteredList<T> filteredList;

	private final SortedList<T> sortedList;

	/** Input and target text; decides in the column menus which values a search text keeps. */
	BiPredicate<String, String> searchStrategy = (input, target) -> target.toLowerCase().contains(input.toLowerCase());

	/**
	 * Only one reset callable is held at a time; setting another replaces both the callable and
	 * its column.
	 */
	private Callable<Void> resetFilterCallable;

	private TableColumn<T, ?> resetFilterColumn;

	public static <T> Builder<T> forTableView(TableView<T> tableView) {
		return new Builder<>(tableView);
	}

	public TableFilter2(TableView<T> tableView) {
		this(tableView, false);
	}

	/**
	 * @param isLazy whether the values a column menu offers are gathered only when it opens; the
	 *        menus always gather them then, so that they show the rows as they are now
	 */
	@SuppressWarnings("unchecked")
	public TableFilter2(TableView<T> tableView, boolean isLazy) {
		this.tableView = tableView;
		// A filter made again for the same table (after its columns changed) takes over the rows of
		// the one before instead of filtering that one's filtered view.
		final Object previous = tableView.getProperties().get(PROPERTY_KEY);
		// This applies only while the table still shows the earlier filter's sorted list. If the
		// items were replaced since then, the new items are used.
		if (previous instanceof TableFilter2<?> tf && tf.sortedList == tableView.getItems()) {
			this.backingList = ((TableFilter2<T>) tf).backingList;
		}
		else {
			this.backingList = tableView.getItems();
		}
		filteredList = new FilteredList<>(backingList);
		sortedList = new SortedList<>(filteredList);
		// Binding to the table's comparator keeps sorting by header clicks working on the sorted
		// view.
		sortedList.comparatorProperty().bind(tableView.comparatorProperty());
		// From here on, getItems returns the sorted view, which does not accept changes; rows are
		// added and removed through getBackingList.
		tableView.setItems(sortedList);
		// Stored so that a later TableFilter2 for this table finds this one.
		tableView.getProperties().put(PROPERTY_KEY, this);
		// This runs inside the constructor, so an override sees subclass fields that are not yet
		// set. It must come before install, which reads columnFilters.
		applyForAllColumns();
		for (ColumnFilter2<T, ?> cf : columnFilters) {
			// Each leaf column's existing context menu is replaced.
			cf.install();
		}
	}

	/**
	 * Makes the column filters: one {@link ColumnFilter2} for each leaf column. Subclasses replace
	 * it to make filters of their own type.
	 */
	public void applyForAllColumns() {
		// setAll replaces the filters and drops the selections the old ones held.
		columnFilters.setAll(tableView.getColumns().stream()
				.flatMap(this::extractNestedColumns)
				.map(c -> new ColumnFilter2<>(this, c))
				.collect(Collectors.toList()));
	}

	/**
	 * The leaf columns under the given column, in header order; the column itself if it has none.
	 */
	protected Stream<TableColumn<T, ?>> extractNestedColumns(TableColumn<T, ?> column) {
		if (column.getColumns().isEmpty()) {
			return Stream.of(column);
		}
		return column.getColumns().stream().flatMap(this::extractNestedColumns);
	}

	/** All rows, filtered or not, in the order they were given. */
	public ObservableList<T> getBackingList() {
		return backingList;
	}

	/** The rows that passed the filter, in the order of the backing list. */
	public FilteredList<T> getFilteredList() {
		return filteredList;
	}

	public void setSearchStrategy(BiPredicate<String, String> searchStrategy) {
		this.searchStrategy = searchStrategy;
	}

	/**
	 * The callable runs whenever the filter of the given column is reset, by
	 * {@link #resetAllFilters()} or from the column's menu, before the rows are filtered again.
	 */
	public void setResetFilterCallable(Callable<Void> resetFilterCallable, TableColumn<T, ?> column) {
		this.resetFilterCallable = resetFilterCallable;
		this.resetFilterColumn = column;
	}

	public void selectValue(TableColumn<?, ?> column, Object value) {
		ColumnFilter2<T, ?> cf = getColumnFilter(column);
		if (cf != null) {
			cf.selectValue(value);
		}
	}

	public void unselectValue(TableColumn<?, ?> column, Object value) {
		ColumnFilter2<T, ?> cf = getColumnFilter(column);
		if (cf != null) {
			cf.unselectValue(value);
		}
	}

	public void selectAllValues(TableColumn<?, ?> column) {
		ColumnFilter2<T, ?> cf = getColumnFilter(column);
		if (cf != null) {
			cf.selectAllValues();
		}
	}

	public void unSelectAllValues(TableColumn<?, ?> column) {
		ColumnFilter2<T, ?> cf = getColumnFilter(column);
		if (cf != null) {
			cf.unSelectAllValues();
		}
	}

	/**
	 * Filters the rows again by the current selections of all column filters.
	 */
	public void executeFilter() {
		// The active filters are taken now, so later selection changes need another executeFilter.
		final List<ColumnFilter2<T, ?>> active = columnFilters.stream().filter(ColumnFilter2::isFiltered).collect(Collectors.toList());
		// A new predicate each time, since the list filters again only when the predicate changes.
		filteredList.setPredicate(item -> {
			for (ColumnFilter2<T, ?> cf : active) {
				if (!cf.evaluate(item)) {
					return false;
				}
			}
			return true;
		});
	}

	/**
	 * Selects all values of every column and shows all rows again.
	 */
	public void resetAllFilters() {
		for (ColumnFilter2<T, ?> cf : columnFilters) {
			resetFilter(cf);
		}
		executeFilter();
	}

	void resetFilter(ColumnFilter2<T, ?> cf) {
		cf.selectAllValues();
		// The callable runs only for the column it was registered with, compared by identity.
		if (resetFilterCallable != null && cf.getTableColumn() == resetFilterColumn) {
			try {
				resetFilterCallable.call();
			}
			catch (Exception e) {
				// A failing callable is only logged, and the reset goes on.
				LOGGER.warning(e.getMessage());
			}
		}
	}

	private ColumnFilter2<T, ?> getColumnFilter(TableColumn<?, ?> column) {
		for (ColumnFilter2<T, ?> cf : columnFilters) {
			// Compared by identity: the same column instance has to be passed.
			if (cf.getTableColumn() == column) {
				return cf;
			}
		}
		// For an unknown or null column the select methods do nothing besides this log line.
		LOGGER.fine("No column filter for column " + (column == null ? null : column.getId()));
		return null;
	}

	public static class Builder<T> {

		private final TableView<T> tableView;

		private Builder(TableView<T> tableView) {
			this.tableView = tableView;
		}

		public TableFilter2<T> apply() {
			// This builds the filter at once, which replaces the table's items and installs the
			// column menus.
			return new TableFilter2<>(tableView, false);
		}
	}
}
