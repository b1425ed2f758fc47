/*
 * Wraps an IFC object definition as a row with type, name and description string properties. When
 * the definition is null, the type and name come from caller-supplied extras instead. The
 * properties are filled once in the constructor from the getters, so later changes to the wrapped
 * object are not reflected in them. toString recomputes the type and name on each call.
 */
package eu.beltelix.myava.util.bim.ifc.apstex.structureviewer;

import com.apstex.ifctoolbox.ifc.IfcObjectDefinition;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class IfcStructureItem {
    private final StringProperty type;
    private final StringProperty name;
    private final StringProperty description;

    public final IfcObjectDefinition ifcObjectDefinition;

    final String typeExtra;
    final String nameExtra;

    public IfcStructureItem(IfcObjectDefinition ifcObjectDefinition) {
        this(ifcObjectDefinition, null, null);
    }

    public IfcStructureItem(IfcObjectDefinition ifcObjectDefinition, String typeExtra, String nameExtra) {
        this.ifcObjectDefinition = ifcObjectDefinition;
        this.typeExtra = typeExtra;
        this.nameExtra = nameExtra;
        // These calls must come after the fields are assigned, since the getters read them.
        type = new SimpleStringProperty(getType());
        name = new SimpleStringProperty(getName());
        description = new SimpleStringProperty(getDescription());
    }

    @Override
    public String toString() {
        // Example: a null definition with extras "Group" and "Level 1" gives "Group: Level 1", and
        // a null part prints as "null".
        return getType() + ": " + getName();
    }

    String getType() {
        if (ifcObjectDefinition == null)
            return typeExtra;
        else
            return ifcObjectDefinition.getClassName();
    }

    String getName() {
        if (ifcObjectDefinition == null)
            return nameExtra;
        else {
            // A null IFC name yields null instead of throwing.
            String s = null;
            if (ifcObjectDefinition.getName() != null)
                s = ifcObjectDefinition.getName().getDecodedValue();
            return s;
        }
    }

    String getDescription() {
        // Uses toString rather than the decoded value used for names, and has no fallback from the
        // extras.
        if (ifcObjectDefinition != null && ifcObjectDefinition.getDescription() != null)
            return ifcObjectDefinition.getDescription().toString();
        else
            return null;
    }


    public StringProperty typeProperty() {
        return type;
    }

    public StringProperty nameProperty() {
        return name;
    }

    public StringProperty descriptionProperty() {
        return description;
    }
}
