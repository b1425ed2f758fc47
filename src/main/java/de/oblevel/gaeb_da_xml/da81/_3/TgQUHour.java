/*
 * Binds the single tgQUHour schema token "h" to the enum constant H for JAXB, with value() and
 * fromValue() converting between them.
 */
package de.oblevel.gaeb_da_xml.da81._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tgQUHour.
 * 
 */
@XmlType(name = "tgQUHour")
@XmlEnum
public enum TgQUHour {

    @XmlEnumValue("h")
    H("h");
    private final String value;

    TgQUHour(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Only an exact "h" matches; "H", null or anything else throws IllegalArgumentException.
     */
    public static TgQUHour fromValue(String v) {
        for (TgQUHour c: TgQUHour.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
