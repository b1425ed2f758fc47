package de.oblevel.gaeb_da_xml.da81._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tgYes.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="tgYes"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}normalizedString"&gt;
 *     &lt;enumeration value="Yes"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "tgYes")
@XmlEnum
public enum TgYes {

    /**
     * The only constant; an XML value other than "Yes" has no matching constant.
     */
    @XmlEnumValue("Yes")
    YES("Yes");
    private final String value;

    TgYes(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Only the exact string "Yes" maps; "yes", "YES" and null throw IllegalArgumentException.
     */
    public static TgYes fromValue(String v) {
        for (TgYes c: TgYes.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
