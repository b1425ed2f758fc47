package eu.beltelix.myava.javafx;

import java.time.LocalDate;

import javafx.collections.ObservableList;
import javafx.scene.control.DateCell;
import javafx.scene.control.DatePicker;
import javafx.util.StringConverter;

/**
 * Date picker that offers only the days inside the given ranges (all days when the list is null or
 * empty). The list is read whenever the calendar shows its days, so later changes to it apply. A
 * date typed into the editor outside the ranges is refused and the previous value kept; code may
 * still set any date.
 */
public class RangeDatePicker extends DatePicker {

	/**
	 * The date the user last picked in any RangeDatePicker, or null before the first pick; a date
	 * set by code does not count.
	 */
	public static LocalDate LAST_SELECTED;

	/**
	 * The list is kept by reference, so later changes the caller makes to it reach isEnabled.
	 */
	final ObservableList<DateRange> rangeEnable;

	/**
	 * @param rangeEnable the ranges whose days can be picked
	 * @param editable whether a date may also be typed into the text field
	 */
	public RangeDatePicker(ObservableList<DateRange> rangeEnable, boolean editable) {
		this.rangeEnable = rangeEnable;
		setEditable(editable);
		setDayCellFactory(picker -> new DateCell() {
			@Override
			public void updateItem(LocalDate item, boolean empty) {
				super.updateItem(item, empty);
				// The empty check comes first, so isEnabled never gets the null item of an empty
				// cell.
				setDisable(empty || !isEnabled(item));
			}
		});
		// A typed date outside the ranges gives the value the picker has; dates set by code pass.
		final StringConverter<LocalDate> converter = getConverter();
		setConverter(new StringConverter<LocalDate>() {
			@Override
			public String toString(LocalDate date) {
				return converter.toString(date);
			}

			@Override
			public LocalDate fromString(String text) {
				final LocalDate date = converter.fromString(text);
				// A null from that converter is passed on as it is and is not replaced by the
				// current value.
				return date == null || isEnabled(date) ? date : getValue();
			}
		});
		valueProperty().addListener((obs, oldValue, newValue) -> {
			// A showing popup or a focused editor marks a pick by the user; a value set by code
			// while neither holds is not recorded.
			if (newValue != null && (isShowing() || getEditor().isFocused())) {
				LAST_SELECTED = newValue;
			}
		});
	}

	/**
	 * Whether the date lies in one of the ranges, both ends included; with no ranges every date
	 * does.
	 */
	boolean isEnabled(LocalDate date) {
		if (rangeEnable == null || rangeEnable.isEmpty()) {
			return true;
		}
		for (DateRange dr : rangeEnable) {
			// Both ends count: a range from day 5 to day 9 accepts 5 and 9 and refuses 4 and 10.
			if (!date.isBefore(dr.getInitialDate()) && !date.isAfter(dr.getEndDate())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A range of days from the initial date to the end date, both included.
	 */
	public static class DateRange {

		private final LocalDate initialDate;
		private final LocalDate endDate;

		public DateRange(LocalDate initialDate, LocalDate endDate) {
			this.initialDate = initialDate;
			this.endDate = endDate;
		}

		public LocalDate getInitialDate() {
			return initialDate;
		}

		public LocalDate getEndDate() {
			return endDate;
		}
	}
}
