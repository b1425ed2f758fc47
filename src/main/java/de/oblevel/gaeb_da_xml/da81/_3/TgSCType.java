package de.oblevel.gaeb_da_xml.da81._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tgSCType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="tgSCType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="InHouseWrk"/&gt;
 *     &lt;enumeration value="DespInHouseCap"/&gt;
 *     &lt;enumeration value="LackOfInHouseCap"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "tgSCType")
@XmlEnum
public enum TgSCType {

    /**
     * The XmlEnumValue string, not the constant name, is what appears in the XML; renaming a
     * constant is harmless, but changing this string breaks reading of existing documents.
     */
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
     * Matching is exact and case-sensitive, so "inhousewrk" is rejected. A null argument throws
     * NullPointerException from equals, not IllegalArgumentException.
     */
    public static TgSCType fromValue(String v) {
        for (TgSCType c: TgSCType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // An unknown string fails loudly instead of mapping to a default constant.
        throw new IllegalArgumentException(v);
    }

}
