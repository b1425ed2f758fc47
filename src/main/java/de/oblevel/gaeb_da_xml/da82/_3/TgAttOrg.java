package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tgAttOrg.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="tgAttOrg"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}normalizedString"&gt;
 *     &lt;enumeration value="TAB"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "tgAttOrg")
@XmlEnum
public enum TgAttOrg {

    /**
     * This is the only allowed value, so any other attribute text does not map to a constant.
     */
    @XmlEnumValue("TAB")
    TAB("TAB");
    private final String value;

    TgAttOrg(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Returns TAB only for exactly "TAB". Input such as "tab" or null throws
     * IllegalArgumentException.
     */
    public static TgAttOrg fromValue(String v) {
        for (TgAttOrg c: TgAttOrg.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
