package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tgPrefBidType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="tgPrefBidType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}normalizedString"&gt;
 *     &lt;enumeration value="DisplPers"/&gt;
 *     &lt;enumeration value="Refugee"/&gt;
 *     &lt;enumeration value="Persecutee"/&gt;
 *     &lt;enumeration value="WrkShopForDis"/&gt;
 *     &lt;enumeration value="WrkShopForBli"/&gt;
 *     &lt;enumeration value="Other"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "tgPrefBidType")
@XmlEnum
public enum TgPrefBidType {

    @XmlEnumValue("DisplPers")
    DISPL_PERS("DisplPers"),
    @XmlEnumValue("Refugee")
    REFUGEE("Refugee"),
    @XmlEnumValue("Persecutee")
    PERSECUTEE("Persecutee"),
    @XmlEnumValue("WrkShopForDis")
    WRK_SHOP_FOR_DIS("WrkShopForDis"),
    @XmlEnumValue("WrkShopForBli")
    WRK_SHOP_FOR_BLI("WrkShopForBli"),
    @XmlEnumValue("Other")
    OTHER("Other");
    private final String value;

    /**
     * Each constant stores its exact XML spelling. Matching is case-sensitive, so "refugee" does
     * not map to REFUGEE.
     */
    TgPrefBidType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear search over all constants. Unknown text throws IllegalArgumentException carrying that
     * text. Null matches no constant, because equals is called on the constant's value, so it ends
     * in the same exception.
     */
    public static TgPrefBidType fromValue(String v) {
        for (TgPrefBidType c: TgPrefBidType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
