package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Two-valued enum whose XML strings are "Ref" and "Rep".
 */
@XmlType(name = "tgRefDescr")
@XmlEnum
public enum TgRefDescr {

    @XmlEnumValue("Ref")
    REF("Ref"),
    @XmlEnumValue("Rep")
    REP("Rep");
    private final String value;

    TgRefDescr(String v) {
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
     *     a {@code TgRefDescr} instance
     * @throws IllegalArgumentException or a null arg
     */
    public static TgRefDescr fromValue(String v) {
        // Exact, case-sensitive match on the XML string; null or unknown input ends in
        // IllegalArgumentException.
        for (TgRefDescr c: TgRefDescr.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
