package eu.beltelix.myava.javafx;

import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.util.Callback;
import javafx.util.StringConverter;

/**
 * {@link AutoShowComboBoxTableCell} whose rows can be blocked like those of a
 * {@link BlockedEditCell}: the callback gives for each row index an observable that is
 * {@code true} while the row may be edited.
 */
public class BlockedAutoShowComboBoxTableCell<S, T> extends AutoShowComboBoxTableCell<S, T> {

	/**
	 * A null callback leaves every row editable.
	 */
	final Callback<Integer, ObservableValue<Boolean>> editableCallback;

	public BlockedAutoShowComboBoxTableCell(Callback<Integer, ObservableValue<Boolean>> editableCallback,
			StringConverter<T> converter, ObservableList<T> items) {
		super(converter, items);
		this.editableCallback = editableCallback;
	}

	/** {@inheritDoc} */
	@Override
	public void updateIndex(int i) {
		super.updateIndex(i);
		// Rebound on every index change, because the cell is reused for other rows and would
		// otherwise keep the previous row's state.
		BlockedEditCell.bindEditable(this, editableCallback, i);
	}
}
