/*
 * Table row for Leistung3 items that adds the CSS style class highlighting-table-row when the
 * item's recentlyAdded flag is set and removes it otherwise; rows whose item is null keep their
 * current style classes.
 */
package eu.beltelix.myava.ausschreibung;

import eu.beltelix.myava.beans.Leistung3;

import java.util.Objects;

import javafx.scene.control.TableRow;

class HighlightingTableRow extends TableRow<Leistung3> {
    HighlightingTableRow(final LeistungLayout3Controller controller) {
        super();
        Objects.requireNonNull(controller);
    }

    @Override
    protected void updateItem(Leistung3 item, boolean empty) {
        super.updateItem(item, empty);
        if (item != null) {
            if (item.recentlyAdded) {
                getStyleClass().add("highlighting-table-row");
            } else {
                getStyleClass().removeAll("highlighting-table-row");
            }
        }
    }
}
