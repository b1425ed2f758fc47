/*
 * A table row that adds the CSS style class "highlighting-table-row" while its item is marked
 * recentlyAdded and removes it otherwise. The controller is only checked for null and is not kept.
 */
package eu.beltelix.myava.variante;

import eu.beltelix.myava.beans.Leistung3Neupreis;

import java.util.Objects;

import javafx.scene.control.TableRow;

class HighlightingTableRow extends TableRow<Leistung3Neupreis> {
	HighlightingTableRow(final LeistungNeupreisLayout3Controller controller) {
		super();
		Objects.requireNonNull(controller);
	}

	@Override
	protected void updateItem(Leistung3Neupreis item, boolean empty) {
		super.updateItem(item, empty);

		if (item != null) {
			if (item.recentlyAdded) {
				// The style class list allows duplicates, so the check keeps repeated updates of a
				// reused row from adding the class again.
				if (!getStyleClass().contains("highlighting-table-row"))
					getStyleClass().add("highlighting-table-row");
			} else
				getStyleClass().remove("highlighting-table-row");
		}

	}
}
