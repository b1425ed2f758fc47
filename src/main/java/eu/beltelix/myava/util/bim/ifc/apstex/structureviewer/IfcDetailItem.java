/*
 * Holds one name, value and unit row as three JavaFX string properties, each created once in the
 * constructor and returned by its own accessor so table cells can bind to them.
 */
package eu.beltelix.myava.util.bim.ifc.apstex.structureviewer;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class IfcDetailItem {
    /**
     * These fields are package-private and not final, so code in the same package can read or
     * reassign them directly.
     */
    StringProperty name;
    StringProperty value;
    StringProperty unit;

    public IfcDetailItem(String name, String value, String unit) {
        this.name = new SimpleStringProperty(name);
        this.value = new SimpleStringProperty(value);
        this.unit = new SimpleStringProperty(unit);
    }

    public StringProperty nameProperty() {
        return name;
    }

    public StringProperty valueProperty() {
        return value;
    }

    public StringProperty unitProperty() {
        return unit;
    }
}
