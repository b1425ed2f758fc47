/*
 * A TextField bound to a BigDecimal property. Each committed edit is parsed with the comma-decimal
 * converter and written to the property if it parses and fits maxDecimalPlaces. A TextFormatter
 * filter runs the same check on each proposed edit and drops inserted text that fails. A lone sign
 * counts as zero so that negative numbers can be typed one character at a time. The property is
 * read only for the initial text.
 */
package eu.beltelix.myava.javafx.util.converter;

import java.math.BigDecimal;
import java.util.function.UnaryOperator;

import javafx.beans.property.ObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.scene.control.TextField;
import javafx.scene.control.TextFormatter;

public class MyBigDecimalTextField extends TextField {

    final MyBigDecimalStringConverter lbdsc;
    final ObjectProperty<BigDecimal> value;
    /**
     * -1 means no limit on decimal places.
     */
    static final int DEFAULT_DECIMAL_PLASES = -1; // undefined
    final int maxDecimalPlaces;

    public MyBigDecimalTextField(final ObjectProperty<BigDecimal> value) {
        this(value, DEFAULT_DECIMAL_PLASES);
    }

    public MyBigDecimalTextField(final ObjectProperty<BigDecimal> value, final int maxDecimalPlaces) {
        super();

        this.maxDecimalPlaces = maxDecimalPlaces;
        // The two-decimal grouped format affects only the initial text; parsing accepts any layout
        // the converter understands.
        this.lbdsc = new MyBigDecimalStringConverter(2);
        // Set before the listener, the filter and this.value exist, so it neither writes back nor
        // gets filtered.
        setText(lbdsc.toString(value.get()));
        textProperty().addListener((ChangeListener<String>) (obs, oldValue, newValue) -> {
            System.out.println("Text change from " + oldValue + " to " + newValue);
            updatedChange(newValue);
        });
        this.value = value;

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

                    // For example, typing "x" after "12,5" moves the caret from 5 back to 4.
                    int delta = addedText.length() - length;
                    change.setCaretPosition(change.getCaretPosition() + delta);
                    change.setAnchor(change.getAnchor() + delta);
                }
            } else {
                // Deletions are kept even when the rest does not parse, such as leaving "1,2," or
                // "1..2"; the property then keeps its old value.
                if (updatedChange(newText))
                    return change;
            }
            return change;
        };

        setTextFormatter(new TextFormatter<>(filter));
    }


    private boolean updatedChange(String newText) {
        BigDecimal bd = null;

        try {
            // Parse failures are swallowed here, so bd stays null and the rule below rejects the
            // text.
            bd = lbdsc.fromString(newText);
        } catch (Exception nfe) {
            // Handle parsing error (by catching NumberFormatException)
        }

        // We may have to handle cases like: -10
        if (bd == null && newText != null && newText.trim().length() == 1
                && (newText.trim().equals("+") || newText.trim().equals("-")))
            bd = BigDecimal.ZERO;

        // Prevent typing of characters that would result in an non-parsable BigDecimal
        if (bd == null && newText != null && !newText.isEmpty())
            return false;

        // How many decimal places are relevant
        if (maxDecimalPlaces >= 0 && bd != null) {
            // Example with a maximum of 2: "1,234" parses to 1.234 with scale 3 and is rejected. A
            // negative scale, as from "1E3", is never rejected.
            int scale = bd.scale();
            if (scale >= 0 && scale > maxDecimalPlaces) {
                return false;
            }
        }

        // ... Or bd will be something valid... update value property
        value.set(bd);
        return true;
    }

    public ObjectProperty<BigDecimal> valueProperty() {
        return this.value;
    }

}
