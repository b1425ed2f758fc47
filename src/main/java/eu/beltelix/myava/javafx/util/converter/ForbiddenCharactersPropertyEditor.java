/*
 * Adapts a ForbiddenCharactersTextField to the ControlsFX PropertyEditor interface. The field is
 * the editor node, and values are read and written through the string property the field was built
 * with.
 */
package eu.beltelix.myava.javafx.util.converter;

import javafx.beans.property.SimpleStringProperty;
import javafx.scene.Node;

import org.controlsfx.property.editor.PropertyEditor;

public class ForbiddenCharactersPropertyEditor implements PropertyEditor<String> {

    final ForbiddenCharactersTextField fctf;

    public ForbiddenCharactersPropertyEditor(final SimpleStringProperty value, char[] forbiddenChars) {
        this.fctf = new ForbiddenCharactersTextField(value, forbiddenChars);
    }

    @Override
    public Node getEditor() {
        return fctf;
    }

    @Override
    public String getValue() {
        return fctf.valueProperty().getValue();
    }

    @Override
    public void setValue(String value) {
        this.fctf.valueProperty().set(value);
    }
}
