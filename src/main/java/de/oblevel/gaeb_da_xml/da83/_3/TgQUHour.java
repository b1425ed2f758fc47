package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Enum with a single constant; any text other than "h" fails in fromValue.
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

    /**
     *
     * @return
     *     a string value of the enumeration
     */
    public String value() {
        return value;
    }

    /**
     *
     * @param v
     * @return
     *     a {@code TgQUHour} instance
     * @throws IllegalArgumentException or a null arg
     */
    public static TgQUHour fromValue(String v) {
        // Exact comparison, so "H" and " h" are both rejected with IllegalArgumentException.
        for (TgQUHour c: TgQUHour.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
