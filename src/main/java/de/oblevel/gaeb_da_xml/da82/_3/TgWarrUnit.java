/*
 * Binds the XML enumeration tgWarrUnit to two constants, YEARS and MONTHS, each keeping its exact
 * XML text.
 */
package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "tgWarrUnit")
@XmlEnum
public enum TgWarrUnit {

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
     * Returns MONTHS for "Months", and any other text, including null or a different case, throws
     * IllegalArgumentException with that text.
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
