package eu.beltelix.myava.javafx;

import java.util.concurrent.Callable;

import javafx.beans.value.ObservableValue;
import javafx.scene.control.IndexedCell;
import javafx.util.Callback;
import javafx.util.StringConverter;

/**
 * {@link EditCell} whose rows can be blocked: for each row index the callback gives an observable
 * that is {@code true} while the row may be edited. A blocked row refuses to start an edit, and the
 * cell follows later changes of the observable.
 */
public class BlockedEditCell<S, T> extends EditCell<S, T> {

	final Callback<Integer, ObservableValue<Boolean>> editableCallback;

	public BlockedEditCell(Callback<Integer, ObservableValue<Boolean>> editableCallback, StringConverter<T> converter,
			boolean traverseEditableCell, Callable<Void> callableOnRowEnd) {
		super(converter, traverseEditableCell, callableOnRowEnd);
		this.editableCallback = editableCallback;
	}

	/** {@inheritDoc} */
	@Override
	public void updateIndex(int i) {
		super.updateIndex(i);
		// Rebound on every index change, because a reused cell would otherwise keep the editable
		// state of its previous row.
		bindEditable(this, editableCallback, i);
	}

	/**
	 * Binds the editable state of the cell to the callback's observable for the row index; a cell
	 * without a row (index below 0) or without a callback stays editable.
	 */
	static void bindEditable(IndexedCell<?> cell, Callback<Integer, ObservableValue<Boolean>> editableCallback, int index) {
		// Unbinding comes first, because setting a bound property fails and the old row's
		// observable must stop driving the cell.
		cell.editableProperty().unbind();
		if (editableCallback != null && index >= 0) {
			// The callback is asked again for every index, so it may hand out a new observable
			// each time.
			cell.editableProperty().bind(editableCallback.call(index));
		}
		else {
			cell.setEditable(true);
		}
	}
}
