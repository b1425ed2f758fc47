package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The XML form of each constant is the string given in XmlEnumValue, not the Java constant name.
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
     *     a {@code TgProvis} instance
     * @throws IllegalArgumentException or a null arg
     */
    public static TgProvis fromValue(String v) {
        // The match is exact and case sensitive, so "withTotal" is rejected.
        for (TgProvis c: TgProvis.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Reached for an unknown string; a null argument also ends here, because equals(null) is
        // false for every constant.
        throw new IllegalArgumentException(v);
    }
}
