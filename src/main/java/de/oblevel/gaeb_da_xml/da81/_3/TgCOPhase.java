package de.oblevel.gaeb_da_xml.da81._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tgCOPhase.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="tgCOPhase"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}normalizedString"&gt;
 *     &lt;enumeration value="CallChangOrder"/&gt;
 *     &lt;enumeration value="SupplBid"/&gt;
 *     &lt;enumeration value="SupplAgree"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "tgCOPhase")
@XmlEnum
public enum TgCOPhase {

    /**
     * The XML literals are abbreviated forms. The match is exact, so "CallChangeOrder" does not
     * bind.
     */
    @XmlEnumValue("CallChangOrder")
    CALL_CHANG_ORDER("CallChangOrder"),
    @XmlEnumValue("SupplBid")
    SUPPL_BID("SupplBid"),
    @XmlEnumValue("SupplAgree")
    SUPPL_AGREE("SupplAgree");
    private final String value;

    TgCOPhase(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Any string other than the three literals throws IllegalArgumentException. This includes null
     * and values with different case or extra spaces.
     */
    public static TgCOPhase fromValue(String v) {
        for (TgCOPhase c: TgCOPhase.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
