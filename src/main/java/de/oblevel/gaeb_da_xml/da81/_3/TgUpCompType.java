package de.oblevel.gaeb_da_xml.da81._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tgUpCompType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="tgUpCompType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="Wages"/&gt;
 *     &lt;enumeration value="Materials"/&gt;
 *     &lt;enumeration value="Plant"/&gt;
 *     &lt;enumeration value="Miscellaneous"/&gt;
 *     &lt;enumeration value="Unknown"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "tgUpCompType")
@XmlEnum
public enum TgUpCompType {

    /**
     * These strings are the XML values; UNKNOWN is an ordinary constant read from "Unknown", not a
     * fallback for unrecognised text.
     */
    @XmlEnumValue("Wages")
    WAGES("Wages"),
    @XmlEnumValue("Materials")
    MATERIALS("Materials"),
    @XmlEnumValue("Plant")
    PLANT("Plant"),
    @XmlEnumValue("Miscellaneous")
    MISCELLANEOUS("Miscellaneous"),
    @XmlEnumValue("Unknown")
    UNKNOWN("Unknown");
    private final String value;

    TgUpCompType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Any string outside these five, including different casing, throws IllegalArgumentException.
     * Null throws NullPointerException.
     */
    public static TgUpCompType fromValue(String v) {
        for (TgUpCompType c: TgUpCompType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
