package eu.beltelix.myava.javafx;

import eu.beltelix.myava.util.TimeUtil;

import java.util.Date;

import javafx.event.Event;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TablePosition;
import javafx.scene.control.TableView;

/**
 * Table cell that shows a date picker in every filled row at all times, without a separate edit
 * mode: a picked day is committed to the row at once through the column's edit-commit event, as
 * long as the cell, its table and its column are editable; otherwise the row's date is shown again.
 */
public class DatePickerCell2<S> extends TableCell<S, Date> {

	/**
	 * No day limits and no typing into the text field.
	 */
	final RangeDatePicker datePicker = new RangeDatePicker(null, false);

	/** True while the picker is set from the row, so that setting it commits nothing. */
	boolean updating;

	public DatePickerCell2() {
		// Lets the picker fill the whole width of the cell.
		datePicker.setMaxWidth(Double.MAX_VALUE);
		datePicker.setOnAction(event -> {
			if (!updating) {
				commitPicked(TimeUtil.toDate(datePicker.getValue()));
			}
		});
		setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
	}

	void commitPicked(Date date) {
		final TableView<S> table = getTableView();
		final TableColumn<S, Date> column = getTableColumn();
		// A cell without a table or column, or whose index is outside the items, commits nothing.
		if (table == null || column == null || getIndex() < 0 || getIndex() >= table.getItems().size()) {
			return;
		}
		if (!isEditable() || !table.isEditable() || !column.isEditable()) {
			// On a blocked row the pick is undone: the row's date is shown again under the
			// updating flag, so this causes no commit.
			showItem(getItem());
			return;
		}
		// The cell never enters edit mode, so the commit event is fired straight at the column,
		// whose edit-commit handler stores the value.
		Event.fireEvent(column, new TableColumn.CellEditEvent<>(table, new TablePosition<>(table, getIndex(), column),
				TableColumn.editCommitEvent(), date));
	}

	/** {@inheritDoc} */
	@Override
	protected void updateItem(Date item, boolean empty) {
		super.updateItem(item, empty);
		if (empty) {
			// Empty rows show no picker at all.
			setGraphic(null);
		}
		else {
			// Setting the picker under the updating flag keeps a reused cell from committing the
			// new row's date back to it.
			showItem(item);
			setGraphic(datePicker);
		}
	}

	private void showItem(Date item) {
		updating = true;
		try {
			datePicker.setValue(item == null ? null : TimeUtil.toLocalDate(item));
		}
		finally {
			updating = false;
		}
	}
}
