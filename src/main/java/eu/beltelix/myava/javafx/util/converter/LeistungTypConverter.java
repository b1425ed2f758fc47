/*
 * Converts LeistungTyp values to Italian labels when the locale is identically Locale.ITALY and to
 * German labels otherwise. getString adds a leading marker and getStringSimple returns only the
 * label. fromString maps back only the three plain German labels, so a string produced by
 * toString, or any Italian label, yields null.
 */
package eu.beltelix.myava.javafx.util.converter;

import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.resource.LanguageResourceBundle;

import java.util.Locale;

import javafx.util.StringConverter;

public class LeistungTypConverter extends StringConverter<LeistungTyp> {

    public static final String UNICODE_NM = "  ";
    public static final String UNICODE_P = "P ";
    public static final String UNICODE_S = "S ";
    public static final String NM_DE = "Nach Maß";
    public static final String NM_IT = "A misura";
    public static final String P_DE = "Pauschal";
    public static final String P_IT = "A corpo";
    public static final String S_DE = "Sicherheit";
    public static final String S_IT = "Sicurezza";

    public static String getString(LeistungTyp lt) {
        if (lt == null)
            return null;

        Locale locale = LanguageResourceBundle.getLocalee();

        // Example, German locale: PAUSCHAL becomes "P " + " " + "Pauschal", which is "P
        // Pauschal", and NACH_MASS becomes three spaces followed by "Nach Maß".
        switch (lt) {
            case NACH_MASS:
                if (locale == Locale.ITALY)
                    return "   " + NM_IT;
                else
                    return "   " + NM_DE;
            case PAUSCHAL:
                if (locale == Locale.ITALY)
                    return UNICODE_P + " " + P_IT;
                else
                    return UNICODE_P + " " + P_DE;
            case SICHERHEIT:
                if (locale == Locale.ITALY)
                    return UNICODE_S + " " + S_IT;
                else
                    return UNICODE_S + " " + S_DE;
        }
        // Reached only for a constant not handled by the cases above.
        return null;
    }


    public static String getStringSimple(LeistungTyp lt) {
        if (lt == null)
            return null;

        Locale locale = LanguageResourceBundle.getLocalee();
        switch (lt) {
            case NACH_MASS:
                if (locale == Locale.ITALY)
                    return NM_IT;
                else
                    return NM_DE;
            case PAUSCHAL:
                if (locale == Locale.ITALY)
                    return P_IT;
                else
                    return P_DE;
            case SICHERHEIT:
                if (locale == Locale.ITALY)
                    return S_IT;
                else
                    return S_DE;
        }
        return null;
    }

    @Override
    public String toString(LeistungTyp lt) {
        return getString(lt);
    }

    @Override
    public LeistungTyp fromString(String string) {
        LeistungTyp lt = null;
        if (string != null) {
            // Matches exact text only, with no trimming and no markers.
            switch (string) {
                case NM_DE:
                    lt = LeistungTyp.NACH_MASS;
                    break;
                case P_DE:
                    lt = LeistungTyp.PAUSCHAL;
                    break;
                case S_DE:
                    lt = LeistungTyp.SICHERHEIT;
                    break;
            }
        }
        return lt;
    }

}
