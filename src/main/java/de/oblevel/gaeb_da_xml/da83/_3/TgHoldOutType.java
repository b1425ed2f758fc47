package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tgHoldOutType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="tgHoldOutType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}normalizedString"&gt;
 *     &lt;enumeration value="BaseUseItem"/&gt;
 *     &lt;enumeration value="ExtUseItem"/&gt;
 *     &lt;enumeration value="RentUseItem"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "tgHoldOutType")
@XmlEnum
public enum TgHoldOutType {

    /**
     * The wire string is the value in the constructor, for example BASE_USE_ITEM is written as
     * "BaseUseItem".
     */
    @XmlEnumValue("BaseUseItem")
    BASE_USE_ITEM("BaseUseItem"),
    @XmlEnumValue("ExtUseItem")
    EXT_USE_ITEM("ExtUseItem"),
    @XmlEnumValue("RentUseItem")
    RENT_USE_ITEM("RentUseItem");
    private final String value;

    TgHoldOutType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match. Unknown strings and null throw IllegalArgumentException.
     */
    public static TgHoldOutType fromValue(String v) {
        for (TgHoldOutType c: TgHoldOutType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
