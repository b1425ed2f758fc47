/*
 * Checks TableFilter2 and ColumnFilter2 on a small TableView of Pos rows. The table holds
 * categories A, B and C and their positions, and one column is nested under a group header. Each
 * test builds its table inside onFx, because controls must be made on the FX thread. It then
 * selects or unselects column values and runs executeFilter, or resetAllFilters, and compares
 * which ids the table shows. One test subclasses both classes so that a category passes the group
 * column when one of its positions passes.
 */
package eu.beltelix.myava.javafx.util.table;

import static eu.beltelix.myava.javafx.FxTestSupport.onFx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;

import org.junit.jupiter.api.Test;

class TableFilter2Test {

	/** A position: level 1 is a category whose children follow it. */
	record Pos(String id, int level, boolean leaf, List<Pos> subs) {
	}

	/**
	 * Rebuilt by buildTable in each test, so no state carries over between tests.
	 */
	TableView<Pos> table;
	TableColumn<Pos, String> colId, colLevel, colGroup;
	TableColumn<Pos, Boolean> colLeaf;
	ObservableList<Pos> rows;

	/** Controls are made on the FX thread, so each test builds its table there. */
	void buildTable() {
		table = new TableView<>();
		colId = new TableColumn<>("Id");
		colLevel = new TableColumn<>("Level");
		colLeaf = new TableColumn<>("Leaf");
		colGroup = new TableColumn<>("Group");
		final Pos a1 = new Pos("A.1", 2, true, List.of());
		final Pos a2 = new Pos("A.2", 2, true, List.of());
		final Pos b1 = new Pos("B.1", 2, true, List.of());
		// Row order is A, A.1, A.2, B, B.1, C; C is a category without positions.
		rows = FXCollections.observableArrayList(new Pos("A", 1, false, List.of(a1, a2)), a1, a2,
				new Pos("B", 1, false, List.of(b1)), b1, new Pos("C", 1, false, List.of()));
		colId.setCellValueFactory(p -> new SimpleStringProperty(p.getValue().id()));
		// Levels are shown as strings, so filter values for this column are given as "1" rather
		// than ints.
		colLevel.setCellValueFactory(p -> new SimpleIntegerProperty(p.getValue().level()).asString());
		colLeaf.setCellValueFactory(p -> new SimpleBooleanProperty(p.getValue().leaf()));
		// a nested column: its filter comes from the leaf column under the group header
		final TableColumn<Pos, String> colHeader = new TableColumn<>("Header");
		colHeader.getColumns().add(colGroup);
		// The group value is the id's first letter, so every row of category B has the value "B".
		colGroup.setCellValueFactory(p -> new SimpleStringProperty(p.getValue().id().substring(0, 1)));
		table.getColumns().setAll(List.of(colId, colLevel, colLeaf, colHeader));
		table.setItems(rows);
	}

	List<String> shownIds() {
		return table.getItems().stream().map(Pos::id).collect(Collectors.toList());
	}

	@Test
	void selectionsOfAllColumnsNarrowRowsAndResetShowsAllAgain() throws Exception {
		onFx(() -> {
			buildTable();
			final TableFilter2<Pos> filter = new TableFilter2<>(table, false);
			final AtomicInteger resets = new AtomicInteger();
			// Counts calls so the test can see the callable ran exactly once when all filters are
			// reset.
			filter.setResetFilterCallable(() -> {
				resets.incrementAndGet();
				return null;
			}, colId);

			// Unselecting every level value and then selecting "1" keeps only the categories A, B
			// and C.
			filter.unSelectAllValues(colLevel);
			filter.selectValue(colLevel, "1");
			filter.executeFilter();
			assertEquals(List.of("A", "B", "C"), shownIds());

			// Selections of several columns combine: a row must pass each of them.
			filter.selectAllValues(colLevel);
			// Now only positions remain (A.1, A.2, B.1); unselecting group "B" then removes B.1.
			filter.unSelectAllValues(colLeaf);
			filter.selectValue(colLeaf, true);
			filter.unselectValue(colGroup, "B");
			filter.executeFilter();
			assertEquals(List.of("A.1", "A.2"), shownIds());
			// The backing list still holds all six rows, and the table shows the filtered list.
			assertEquals(6, filter.getBackingList().size());
			assertEquals(filter.getFilteredList(), table.getItems());

			filter.resetAllFilters();
			assertEquals(6, table.getItems().size());
			assertEquals(1, resets.get());
		});
	}

	/** The controllers' subclasses let a category pass when one of its positions passes. */
	@Test
	void subclassFiltersDecideForTheirColumnsOnlyWhileTheseAreFiltered() throws Exception {
		onFx(() -> {
			buildTable();
			// For the group column, a category passes when any of its positions passes; every
			// other case uses the normal column check.
			class HierarchyFilter<R> extends ColumnFilter2<Pos, R> {
				HierarchyFilter(TableFilter2<Pos> tableFilter, TableColumn<Pos, R> tableColumn) {
					super(tableFilter, tableColumn);
				}

				@Override
				public boolean evaluate(Pos item) {
					if (getTableColumn() == colGroup && !item.leaf()) {
						return item.subs().stream().anyMatch(this::evaluate);
					}
					return super.evaluate(item);
				}
			}
			final TableFilter2<Pos> filter = new TableFilter2<>(table, false) {
				@Override
				public void applyForAllColumns() {
					// Builds a HierarchyFilter for each leaf column, nested ones included, instead
					// of the default filters.
					columnFilters.setAll(tableView.getColumns().stream().flatMap(this::extractNestedColumns)
							.map(c -> new HierarchyFilter<>(this, c)).collect(Collectors.toList()));
				}
			};
			filter.unSelectAllValues(colId);
			filter.selectValue(colId, "B");
			filter.selectValue(colId, "B.1");
			filter.executeFilter();
			assertEquals(List.of("B", "B.1"), shownIds());

			// Unfiltered, the group column hides nothing, not even the category C without positions.
			filter.selectAllValues(colId);
			filter.executeFilter();
			assertEquals(6, table.getItems().size());

			// A passes through A.1 and A.2, B fails because B.1 is unselected, and C fails because
			// it has no positions, giving A, A.1 and A.2.
			filter.unselectValue(colGroup, "B");
			filter.executeFilter();
			assertEquals(List.of("A", "A.1", "A.2"), shownIds());
		});
	}

	/** The controllers make a new filter for the same table whenever its columns change. */
	@Test
	void newFilterForSameTableStartsFromAllRows() throws Exception {
		onFx(() -> {
			buildTable();
			final TableFilter2<Pos> first = new TableFilter2<>(table, false);
			// No leaf value stays selected, so every row is hidden.
			first.unSelectAllValues(colLeaf);
			first.executeFilter();
			assertEquals(0, table.getItems().size());

			final TableFilter2<Pos> second = new TableFilter2<>(table, false);
			// The new filter starts from the original rows, not from the first filter's empty
			// list.
			assertSame(rows, second.getBackingList());
			assertEquals(6, table.getItems().size());
		});
	}
}
