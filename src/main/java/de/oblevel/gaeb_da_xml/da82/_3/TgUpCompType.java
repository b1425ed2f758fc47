/*
 * Binds the five texts of the XML enumeration tgUpCompType to constants. Each constant's value
 * string equals its @XmlEnumValue, so value() returns the same text JAXB writes.
 */
package de.oblevel.gaeb_da_xml.da82._3;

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
     * Exact match only: "Plant" returns PLANT, while "plant" or null throws
     * IllegalArgumentException.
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
