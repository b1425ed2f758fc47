package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for zusatzangebotslvpos-status.type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="zusatzangebotslvpos-status.type">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Beantragt"/>
 *     &lt;enumeration value="Genehmigt"/>
 *     &lt;enumeration value="Abgelehnt"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "zusatzangebotslvpos-status.type")
@XmlEnum
public enum ZusatzangebotslvposStatusType {

    /**
     * The German status words are the XML text, and constant names must stay upper case. Renaming
     * a constant leaves the XML unchanged, but editing this string does change it.
     */
    @XmlEnumValue("Beantragt")
    BEANTRAGT("Beantragt"),
    @XmlEnumValue("Genehmigt")
    GENEHMIGT("Genehmigt"),
    @XmlEnumValue("Abgelehnt")
    ABGELEHNT("Abgelehnt");
    private final String value;

    ZusatzangebotslvposStatusType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear scan for an exact, case-sensitive match on the XML text. Null or unknown input throws
     * IllegalArgumentException with the value as its message.
     */
    public static ZusatzangebotslvposStatusType fromValue(String v) {
        for (ZusatzangebotslvposStatusType c: ZusatzangebotslvposStatusType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
