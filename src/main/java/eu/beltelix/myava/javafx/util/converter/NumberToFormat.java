/*
 * Shared formatters that render a BigDecimal with a fixed 2, 4 or 8 decimals, using German
 * symbols, so 1234567.891 through format2 becomes "1.234.567,89". Null input gives null. format
 * picks a formatter by precision, and any value other than 4 or 8 falls back to two decimals.
 */
package eu.beltelix.myava.javafx.util.converter;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberToFormat {

    /**
     * DecimalFormat rounds HALF_EVEN by default, so 0.125 becomes "0,12" and 0.135 becomes "0,14".
     */
    final static DecimalFormat decimalFormat2 = new DecimalFormat("###,###,##0.00", new MyDecimalFormatSymbols());
    final static DecimalFormat decimalFormat4 = new DecimalFormat("###,###,##0.0000", new MyDecimalFormatSymbols());
    final static DecimalFormat decimalFormat8 = new DecimalFormat("###,###,##0.00000000", new MyDecimalFormatSymbols());

    public static String format(BigDecimal bd, int precision) {
        if (bd == null)
            return null;
        String s;

        switch (precision) {
            case 4:
                s = format4(bd);
                break;
            case 8:
                s = format8(bd);
                break;
            default:
                s = format2(bd);
                break;
        }
        return s;
    }

    public static String format2(BigDecimal bd) {
        if (bd == null)
            return null;
        return decimalFormat2.format(bd);
    }


    public static String format4(BigDecimal bd) {
        if (bd == null)
            return null;
        return decimalFormat4.format(bd);
    }

    public static String format8(BigDecimal bd) {
        if (bd == null)
            return null;
        return decimalFormat8.format(bd);
    }

}
