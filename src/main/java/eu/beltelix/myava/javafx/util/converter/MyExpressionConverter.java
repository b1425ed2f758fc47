/*
 * Swaps the decimal mark in numeric expression strings without parsing them: every dot becomes the
 * German decimal separator for display, and back again when reading. For example, "2.5*3" is shown
 * as "2,5*3". Null input gives null for display and "" when reading.
 */
package eu.beltelix.myava.javafx.util.converter;

import java.text.DecimalFormatSymbols;

import javafx.util.converter.DefaultStringConverter;

public class MyExpressionConverter extends DefaultStringConverter {

    final DecimalFormatSymbols decimalFormatSymbols = new MyDecimalFormatSymbols();

    @Override
    public String toString(String value) {
        if (value == null) {
            return null;
        }

        // We know, that we always talking about numbers
        value = value.replace('.', decimalFormatSymbols.getDecimalSeparator());

        return value;
    }

    @Override
    public String fromString(String value) {
        if (value == null) {
            return "";
        }
        value = value.replace(decimalFormatSymbols.getDecimalSeparator(), '.');
        return value;
    }

}
