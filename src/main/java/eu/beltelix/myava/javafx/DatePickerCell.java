package eu.beltelix.myava.javafx;

import eu.beltelix.myava.util.TimeUtil;

import java.time.LocalDate;
import java.util.Date;

import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.TableCell;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.util.Callback;

/**
 * Table cell for a date: shows it as dd.MM.yyyy and switches to a {@link RangeDatePicker} while
 * editing; picking a day commits it, Escape cancels. Rows can be blocked like those of a
 * {@link BlockedEditCell}.
 */
public class DatePickerCell<S> extends TableCell<S, Date> {

	/**
	 * Null leaves every row editable.
	 */
	final Callback<Integer, ObservableValue<Boolean>> editableCallback;

	final RangeDatePicker datePicker;

	/**
	 * A cell whose rows are all editable and whose picker offers every day.
	 */
	public DatePickerCell() {
		// No row blocking, no day limits, and no typing in the picker.
		this(null, null, false);
	}

	/**
	 * @param editableCallback gives for each row index an observable that is {@code true} while
	 *        the row may be edited; null leaves all rows editable
	 * @param rangeEnable the ranges whose days can be picked; null or empty for all days
	 * @param editable whether a date may also be typed into the picker's text field
	 */
	public DatePickerCell(Callback<Integer, ObservableValue<Boolean>> editableCallback,
			ObservableList<RangeDatePicker.DateRange> rangeEnable, boolean editable) {
		this.editableCallback = editableCallback;
		this.datePicker = new RangeDatePicker(rangeEnable, editable);
		datePicker.setOnAction(event -> {
			// The picker also fires when its value is set from outside; only a change during an
			// edit commits.
			if (isEditing()) {
				commitEdit(TimeUtil.toDate(datePicker.getValue()));
			}
		});
		// A filter, so Escape reaches the cell before the picker handles it itself.
		datePicker.addEventFilter(KeyEvent.KEY_PRESSED, event -> {
			if (event.getCode() == KeyCode.ESCAPE) {
				cancelEdit();
				event.consume();
			}
		});
		// The picker stays the graphic at all times; only the content display switches between
		// text and picker.
		setGraphic(datePicker);
		setContentDisplay(ContentDisplay.TEXT_ONLY);
	}

	/** {@inheritDoc} */
	@Override
	public void updateIndex(int i) {
		super.updateIndex(i);
		BlockedEditCell.bindEditable(this, editableCallback, i);
	}

	/** {@inheritDoc} */
	@Override
	public void startEdit() {
		// A blocked row refuses the edit before the picker is touched.
		if (!isEditable()) {
			return;
		}
		// The picker gets the row's date before the edit starts, so setting it commits nothing.
		datePicker.setValue(getItem() == null ? null : TimeUtil.toLocalDate(getItem()));
		super.startEdit();
		// super.startEdit can leave the cell not editing, for example when the table or column is
		// not editable, and then the text stays shown.
		if (isEditing()) {
			setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
			datePicker.requestFocus();
		}
	}

	/** {@inheritDoc} */
	@Override
	public void cancelEdit() {
		super.cancelEdit();
		setContentDisplay(ContentDisplay.TEXT_ONLY);
	}

	/** {@inheritDoc} */
	@Override
	public void commitEdit(Date newValue) {
		super.commitEdit(newValue);
		setContentDisplay(ContentDisplay.TEXT_ONLY);
	}

	/** {@inheritDoc} */
	@Override
	protected void updateItem(Date item, boolean empty) {
		super.updateItem(item, empty);
		// Empty rows and null dates show no text; format is only ever called with a date.
		setText(empty || item == null ? null : format(item));
	}

	static String format(Date date) {
		LocalDate ld = TimeUtil.toLocalDate(date);
		return ld.format(TimeUtil.formatter);
	}
}
