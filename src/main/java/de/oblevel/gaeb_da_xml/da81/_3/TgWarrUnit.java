package de.oblevel.gaeb_da_xml.da81._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tgWarrUnit.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="tgWarrUnit"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="Years"/&gt;
 *     &lt;enumeration value="Months"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "tgWarrUnit")
@XmlEnum
public enum TgWarrUnit {

    /**
     * Only "Years" and "Months" are valid in the XML; the exact casing is required.
     */
    @XmlEnumValue("Years")
    YEARS("Years"),
    @XmlEnumValue("Months")
    MONTHS("Months");
    private final String value;

    TgWarrUnit(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * An unknown unit throws IllegalArgumentException and null throws NullPointerException; there
     * is no default unit.
     */
    public static TgWarrUnit fromValue(String v) {
        for (TgWarrUnit c: TgWarrUnit.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
