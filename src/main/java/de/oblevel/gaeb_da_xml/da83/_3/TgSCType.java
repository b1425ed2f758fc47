/*
 * Maps the three string literals of the XML type tgSCType to enum constants, and converts between
 * each constant and its exact literal through value() and fromValue().
 */
package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "tgSCType")
@XmlEnum
public enum TgSCType {

    @XmlEnumValue("InHouseWrk")
    IN_HOUSE_WRK("InHouseWrk"),
    @XmlEnumValue("DespInHouseCap")
    DESP_IN_HOUSE_CAP("DespInHouseCap"),
    @XmlEnumValue("LackOfInHouseCap")
    LACK_OF_IN_HOUSE_CAP("LackOfInHouseCap");
    private final String value;

    TgSCType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans all constants in a linear, case-sensitive match, so "inhousewrk" or null matches none
     * and throws IllegalArgumentException carrying the input.
     */
    public static TgSCType fromValue(String v) {
        for (TgSCType c: TgSCType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
