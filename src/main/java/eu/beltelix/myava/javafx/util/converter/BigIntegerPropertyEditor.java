/*
 * Adapts a BigIntegerTextField to the ControlsFX PropertyEditor interface: the field is the editor
 * node, and getValue/setValue read and write the property that was handed to the field.
 */
package eu.beltelix.myava.javafx.util.converter;

import java.math.BigInteger;

import javafx.beans.property.ObjectProperty;
import javafx.scene.Node;

import org.controlsfx.property.editor.PropertyEditor;

public class BigIntegerPropertyEditor implements PropertyEditor<BigInteger> {

    final BigIntegerTextField bitf;

    public BigIntegerPropertyEditor(final ObjectProperty<BigInteger> value) {
        this.bitf = new BigIntegerTextField(value);        
    }

    @Override
    public Node getEditor() {
        return bitf;
    }

    @Override
    public BigInteger getValue() {
        return bitf.valueProperty().getValue();
    }

    /**
     * Only the property changes here; the field listens to its own text and not to this property,
     * so the displayed text stays as it was.
     */
    @Override
    public void setValue(BigInteger value) {
        this.bitf.valueProperty().set(value);
    }
}
