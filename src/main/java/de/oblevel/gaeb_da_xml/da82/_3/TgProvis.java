/*
 * Binds the two schema strings "WithoutTotal" and "WithTotal" to enum constants for JAXB; value()
 * returns a constant's string, and fromValue() finds the constant for a string.
 */
package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tgProvis.
 * 
 */
@XmlType(name = "tgProvis")
@XmlEnum
public enum TgProvis {

    @XmlEnumValue("WithoutTotal")
    WITHOUT_TOTAL("WithoutTotal"),
    @XmlEnumValue("WithTotal")
    WITH_TOTAL("WithTotal");
    private final String value;

    TgProvis(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants with exact, case-sensitive equals, so a null, padded or unknown string
     * matches none and reaches the exception, whose message is that input.
     */
    public static TgProvis fromValue(String v) {
        for (TgProvis c: TgProvis.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
