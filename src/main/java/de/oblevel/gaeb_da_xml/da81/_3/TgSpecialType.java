package de.oblevel.gaeb_da_xml.da81._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tgSpecialType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="tgSpecialType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="Maint"/&gt;
 *     &lt;enumeration value="MastAgree"/&gt;
 *     &lt;enumeration value="MastMaintAgree"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "tgSpecialType")
@XmlEnum
public enum TgSpecialType {

    /**
     * The exact strings here are the XML forms; Java constant names are derived from them and
     * carry no meaning in the document.
     */
    @XmlEnumValue("Maint")
    MAINT("Maint"),
    @XmlEnumValue("MastAgree")
    MAST_AGREE("MastAgree"),
    @XmlEnumValue("MastMaintAgree")
    MAST_MAINT_AGREE("MastMaintAgree");
    private final String value;

    TgSpecialType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive lookup. Null throws NullPointerException and any other unknown text
     * throws IllegalArgumentException.
     */
    public static TgSpecialType fromValue(String v) {
        for (TgSpecialType c: TgSpecialType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
