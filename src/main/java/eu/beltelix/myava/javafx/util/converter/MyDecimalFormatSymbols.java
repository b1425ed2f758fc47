/*
 * Fixed number symbols for the German locale, which use a comma as decimal separator and a dot for
 * grouping.
 */
package eu.beltelix.myava.javafx.util.converter;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MyDecimalFormatSymbols extends DecimalFormatSymbols {

    public static final Locale LOCALE = Locale.GERMAN;

    public MyDecimalFormatSymbols() {
        super(LOCALE);
    }

}
