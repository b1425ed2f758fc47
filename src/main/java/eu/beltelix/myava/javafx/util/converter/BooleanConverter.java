/*
 * Maps Boolean to fixed display strings and back: true becomes a space and a check mark, false
 * becomes two spaces, and null maps to null both ways. fromString recognises only those exact two
 * strings, and any other text gives null.
 */
package eu.beltelix.myava.javafx.util.converter;

import javafx.util.StringConverter;

public class BooleanConverter extends StringConverter<Boolean> {

    public static final String UNICODE_TRUE = " " + '\u2713';
    /**
     * Two spaces, the same length as the true text.
     */
    public static final String UNICODE_FALSE = "  ";

    public static String getString(Boolean lt) {
        if (lt == null)
            return null;

        if (lt)
            return UNICODE_TRUE;
        else
            return UNICODE_FALSE;
    }

    @Override
    public String toString(Boolean lt) {
        return getString(lt);
    }

    @Override
    public Boolean fromString(String string) {
        Boolean lt = null;
        if (string != null) {
            // Matching is exact with no trimming, so a check mark without its leading space yields
            // null.
            switch (string) {
                case UNICODE_TRUE:
                    lt = Boolean.TRUE;
                    break;
                case UNICODE_FALSE:
                    lt = Boolean.FALSE;
                    break;
            }
        }
        return lt;
    }

}
