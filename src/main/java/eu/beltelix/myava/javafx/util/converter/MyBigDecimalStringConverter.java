/*
 * Parses and formats BigDecimal values with a comma as the decimal separator and a dot as the
 * grouping separator, with an optional suffix appended to the text.
 */
package eu.beltelix.myava.javafx.util.converter;

import java.math.BigDecimal;

import javafx.util.converter.BigDecimalStringConverter;

public class MyBigDecimalStringConverter extends BigDecimalStringConverter {
    /**
     * A suffix such as a unit; null means nothing is appended or stripped.
     */
    final String appendix; // appended to the text
    /**
     * 2, 4 or 8 selects the matching NumberToFormat pattern with grouping, and any other value,
     * such as -1, gives the plain number with a comma.
     */
    final int numberToFormat;
    public final char DECIMAL_SEPARATOR = ',';
    public final char GROUPING_SEPARATOR = '.';

    public MyBigDecimalStringConverter() {
        this(null);
    }

    public MyBigDecimalStringConverter(final String appendix) {
        this(appendix, -1);
    }

    public MyBigDecimalStringConverter(final int numberToFormat) {
        this(null, numberToFormat);
    }

    public MyBigDecimalStringConverter(final String appendix, final int numberToFormat) {
        super();
        this.appendix = appendix;
        this.numberToFormat = numberToFormat;
    }

    @Override
    public BigDecimal fromString(String value) throws NumberFormatException {
        // Null or blank input yields null rather than an exception.
        if (value == null) {
            return null;
        }

        value = value.trim();
        if (value.isEmpty()) {
            return null;
        }

        // The suffix is stripped only if the text ends with its trimmed form. For example, with "
        // €", "12,5 €" becomes "12,5".
        if (appendix != null) {
            // user may also type the appendix into the field
            final String appendixTrim = appendix.trim();
            if (value.endsWith(appendixTrim)) {
                value = value.substring(0, value.length() - appendixTrim.length());
                value = value.trim();
            }
        }

        // A single dot without any comma is taken as decimal separator, otherwise dots are grouping separators
        final long cntDots = value.chars().filter(ch -> ch == '.').count();
        final long cntCommas = value.chars().filter(ch -> ch == ',').count();
        final boolean treatDotAsComma = (cntCommas == 0 && cntDots == 1);
        if (treatDotAsComma)
            value = value.replace(DECIMAL_SEPARATOR, '.');
        else {
            value = value.replace(".", "");
            value = value.replace(DECIMAL_SEPARATOR, '.');
        }

        // Any other text, for example "1,2,3" turning into "1.2.3", makes the BigDecimal
        // constructor throw NumberFormatException.
        return new BigDecimal(value);
    }


    @Override
    public String toString(BigDecimal value) {
        if (value == null)
            return "";
        String s;

        switch (numberToFormat) {
            case 2:
                s = NumberToFormat.format2(value);
                break;
            case 4:
                s = NumberToFormat.format4(value);
                break;
            case 8:
                s = NumberToFormat.format8(value);
                break;
            default:
                // toPlainString avoids exponent notation, so 1E+3 becomes "1000". No grouping is
                // applied.
                s = value.toPlainString().replace('.', DECIMAL_SEPARATOR);
                break;
        }

        if (appendix == null)
            return s;
        else
            return s + appendix;
    }

}
