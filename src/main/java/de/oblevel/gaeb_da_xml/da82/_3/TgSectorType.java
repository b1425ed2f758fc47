package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tgSectorType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="tgSectorType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}normalizedString"&gt;
 *     &lt;enumeration value="Crafts"/&gt;
 *     &lt;enumeration value="Industry"/&gt;
 *     &lt;enumeration value="Dealer"/&gt;
 *     &lt;enumeration value="UtilityComp"/&gt;
 *     &lt;enumeration value="Other"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "tgSectorType")
@XmlEnum
public enum TgSectorType {

    @XmlEnumValue("Crafts")
    CRAFTS("Crafts"),
    @XmlEnumValue("Industry")
    INDUSTRY("Industry"),
    @XmlEnumValue("Dealer")
    DEALER("Dealer"),
    @XmlEnumValue("UtilityComp")
    UTILITY_COMP("UtilityComp"),
    @XmlEnumValue("Other")
    OTHER("Other");
    private final String value;

    /**
     * Stores the XML spelling, so UTILITY_COMP is read from and written as "UtilityComp".
     */
    TgSectorType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive linear search. Text outside the five listed values, or null, ends in
     * IllegalArgumentException carrying the given text.
     */
    public static TgSectorType fromValue(String v) {
        for (TgSectorType c: TgSectorType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
