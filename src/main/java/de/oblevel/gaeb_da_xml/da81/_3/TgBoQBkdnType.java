package de.oblevel.gaeb_da_xml.da81._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tgBoQBkdnType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="tgBoQBkdnType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}normalizedString"&gt;
 *     &lt;enumeration value="Lot"/&gt;
 *     &lt;enumeration value="BoQLevel"/&gt;
 *     &lt;enumeration value="Item"/&gt;
 *     &lt;enumeration value="Index"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "tgBoQBkdnType")
@XmlEnum
public enum TgBoQBkdnType {

    /**
     * Only the string in XmlEnumValue appears in XML. The constant names are Java-side and can be
     * renamed without changing the format.
     */
    @XmlEnumValue("Lot")
    LOT("Lot"),
    @XmlEnumValue("BoQLevel")
    BO_Q_LEVEL("BoQLevel"),
    @XmlEnumValue("Item")
    ITEM("Item"),
    @XmlEnumValue("Index")
    INDEX("Index");
    private final String value;

    TgBoQBkdnType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Needs an exact, case-sensitive match. For example, "lot" or " Lot" throws
     * IllegalArgumentException with the input as its message. A null input also throws.
     */
    public static TgBoQBkdnType fromValue(String v) {
        for (TgBoQBkdnType c: TgBoQBkdnType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
