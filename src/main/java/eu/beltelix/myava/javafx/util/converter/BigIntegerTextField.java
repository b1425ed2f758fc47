/*
 * Keeps a BigInteger property in step with the text of a TextField. Every committed text change is
 * parsed, and an integer or an empty text is written to the property, with empty text giving null.
 * A TextFormatter filter runs the same check on each proposed edit and drops inserted text that
 * would not parse, so typed letters never appear. The property is read only once, at construction,
 * so later changes to it do not reach the text.
 */
package eu.beltelix.myava.javafx.util.converter;

import java.math.BigInteger;
import java.util.function.UnaryOperator;

import javafx.beans.property.ObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.scene.control.TextField;
import javafx.scene.control.TextFormatter;

public class BigIntegerTextField extends TextField {

    final ObjectProperty<BigInteger> value;

    public BigIntegerTextField(final ObjectProperty<BigInteger> value) {
        super();

        // Runs before the listener is added and before value is assigned, so updatedChange is not
        // called while the field is still null.
        setText(value.get() == null ? "" : value.get().toString());
        textProperty().addListener((ChangeListener<String>) (obs, oldValue, newValue) -> {
            System.out.println("Text change from " + oldValue + " to " + newValue);
            updatedChange(newValue);
        });
        this.value = value;

        // Insertions that would not parse have their text emptied and the caret moved back.
        // Accepted edits update the property here, and again in the text listener after the
        // commit.
        UnaryOperator<TextFormatter.Change> filter = change -> {
            String newText = change.getControlNewText();
            if (change.isAdded()) {
                String addedText = change.getText();

                System.out.println("\tadded text: " + addedText + " (change ==" + newText + ")");

                if (updatedChange(newText))
                    return change;
                else {
                    int length = addedText.length();
                    addedText = "";
                    change.setText(addedText);

                    // delta is minus the dropped length. For example, typing "ab" after "12" puts
                    // the caret at 4, and it returns to 2.
                    int delta = addedText.length() - length;
                    change.setCaretPosition(change.getCaretPosition() + delta);
                    change.setAnchor(change.getAnchor() + delta);
                }
            } else {
                // Edits without added text, such as deletions, are always kept. Deleting "1" from
                // "-1" leaves "-", which does not parse, so the property keeps its old value.
                if (updatedChange(newText))
                    return change;
            }
            return change;
        };
        setTextFormatter(new TextFormatter<>(filter));
    }


    /**
     * Returns whether newText is empty or a valid BigInteger, setting the property to the parsed
     * value or to null. BigInteger accepts one leading sign, so "+5" and "-5" pass, while "-", "
     * 5" and "1.0" fail.
     */
    private boolean updatedChange(String newText) {
        BigInteger bi = null;

        try {
            bi = new BigInteger(newText);
        } catch (Exception nfe) {
            // Handle parsing error (by catching NumberFormatException)
        }

        if (bi == null && !newText.isEmpty())
            return false;

        // ... Or bi is valid (or the text is empty): update value property
        value.set(bi);
        return true;
    }

    public ObjectProperty<BigInteger> valueProperty() {
        return this.value;
    }

}
