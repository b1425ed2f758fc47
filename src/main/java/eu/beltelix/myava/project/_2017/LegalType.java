/*
 * Lists three constants whose XML text is exactly the constant name, in both directions.
 */
package eu.beltelix.myava.project._2017;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "legalType")
@XmlEnum
public enum LegalType {

    NOT_SET,
    NATUERLICH,
	JURISTISCH;

    public String value() {
        return name();
    }

    /**
     * valueOf throws IllegalArgumentException for unknown or differently cased text, and
     * NullPointerException for null.
     */
    public static LegalType fromValue(String v) {
        return valueOf(v);
    }
}
