package eu.beltelix.myava.javafx;

import static eu.beltelix.myava.javafx.FxTestSupport.onFx;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javafx.beans.binding.Bindings;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableMap;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;

import org.junit.jupiter.api.Test;

class BlockedEditCellTest {

	/** The rule of the Masse tables: a row may be edited while editableBlocked has no entry for it. */
	@Test
	void rowWithEntryInEditableBlockedRefusesEdit() throws Exception {
		// Cells and tables are JavaFX controls, so the whole test runs on the FX thread through
		// onFx.
		onFx(() -> {
			final ObservableMap<Integer, Boolean> editableBlocked = FXCollections.observableHashMap();
			final TableView<String> table = new TableView<>(FXCollections.observableArrayList("a", "b"));
			table.setEditable(true);
			final TableColumn<String, String> col = new TableColumn<>();
			col.setCellValueFactory(p -> new SimpleStringProperty(p.getValue()));
			table.getColumns().add(col);

			// Each cell gets a predicate from row index to a binding that is true while the map
			// has no entry for that row. Bindings.valueAt follows later puts, so a block added
			// after placement is seen.
			final BlockedEditCell<String, String> cell = new BlockedEditCell<>(
					i -> Bindings.valueAt(editableBlocked, i).isNull(), BlockedEditCell.IDENTITY_CONVERTER, true, null);
			final BlockedComboBoxTableCell<String, String> comboCell = new BlockedComboBoxTableCell<>(
					i -> Bindings.valueAt(editableBlocked, i).isNull(), FXCollections.observableArrayList("a", "b"));
			// Each cell is attached to the table and column and put on row 0, so startEdit has a
			// row to check. The edit is cancelled so the next startEdit starts from not editing.
			for (TableCell<String, String> c : java.util.List.<TableCell<String, String>>of(cell, comboCell)) {
				c.updateTableView(table);
				c.updateTableColumn(col);
				c.updateIndex(0);
				c.startEdit();
				assertTrue(c.isEditing());
				c.cancelEdit();
			}

			// Blocking the row after the cell was placed takes effect at once.
			editableBlocked.put(0, Boolean.TRUE);
			cell.startEdit();
			comboCell.startEdit();
			assertFalse(cell.isEditing());
			assertFalse(comboCell.isEditing());

			// Reused for an unblocked row, the cell edits again.
			cell.updateIndex(1);
			// updateIndex must rebind the predicate to row 1, which has no entry. A binding still
			// held for row 0 would keep refusing.
			cell.startEdit();
			assertTrue(cell.isEditing());
		});
	}
}
