/*
 * Maps the two literals Years and Months of tgWarrUnit to constants and back.
 */
package de.oblevel.gaeb_da_xml.da83._3;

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
     * Looks up exactly and case-sensitively, so any text other than "Years" or "Months", null
     * included, throws IllegalArgumentException.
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
