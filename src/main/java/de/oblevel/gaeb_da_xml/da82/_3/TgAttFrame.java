package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tgAttFrame.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="tgAttFrame"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}normalizedString"&gt;
 *     &lt;enumeration value="box"/&gt;
 *     &lt;enumeration value="hsides"/&gt;
 *     &lt;enumeration value="void"/&gt;
 *     &lt;enumeration value="vsides"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "tgAttFrame")
@XmlEnum
public enum TgAttFrame {

    /**
     * Binding uses the XmlEnumValue text, so changing a constant's name does not alter the XML,
     * but changing its value does.
     */
    @XmlEnumValue("box")
    BOX("box"),
    @XmlEnumValue("hsides")
    HSIDES("hsides"),
    @XmlEnumValue("void")
    VOID("void"),
    @XmlEnumValue("vsides")
    VSIDES("vsides");
    private final String value;

    TgAttFrame(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Only exact, case-sensitive matches succeed. Any other string, or null, throws
     * IllegalArgumentException with the input as its message.
     */
    public static TgAttFrame fromValue(String v) {
        for (TgAttFrame c: TgAttFrame.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
