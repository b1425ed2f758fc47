/*
 * Maps the five literals of tgUpCompType, from Wages to Unknown, to enum constants; value()
 * returns a constant's literal and fromValue() looks one up.
 */
package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "tgUpCompType")
@XmlEnum
public enum TgUpCompType {

    @XmlEnumValue("Wages")
    WAGES("Wages"),
    @XmlEnumValue("Materials")
    MATERIALS("Materials"),
    @XmlEnumValue("Plant")
    PLANT("Plant"),
    @XmlEnumValue("Miscellaneous")
    MISCELLANEOUS("Miscellaneous"),
    @XmlEnumValue("Unknown")
    UNKNOWN("Unknown");
    private final String value;

    TgUpCompType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Compares with equals over values(), so matching is exact and case-sensitive, and "wages" or
     * null is rejected with IllegalArgumentException.
     */
    public static TgUpCompType fromValue(String v) {
        for (TgUpCompType c: TgUpCompType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
