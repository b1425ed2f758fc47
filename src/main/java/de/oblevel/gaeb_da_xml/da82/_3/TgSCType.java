/*
 * Binds the three texts of the XML enumeration tgSCType to constants. JAXB reads and writes the
 * @XmlEnumValue texts, while value() and fromValue convert between constant and text by hand.
 */
package de.oblevel.gaeb_da_xml.da82._3;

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
     * Scans the constants in declaration order with a case-sensitive equals, so "inhousewrk" or
     * null matches nothing and throws.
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
