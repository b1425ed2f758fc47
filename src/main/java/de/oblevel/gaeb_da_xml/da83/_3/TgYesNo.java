/*
 * Maps the literals Yes and No of tgYesNo to two constants and back.
 */
package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "tgYesNo")
@XmlEnum
public enum TgYesNo {

    @XmlEnumValue("Yes")
    YES("Yes"),
    @XmlEnumValue("No")
    NO("No");
    private final String value;

    TgYesNo(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Looks up exactly and case-sensitively over both constants, so "yes", "true" or null all
     * throw IllegalArgumentException.
     */
    public static TgYesNo fromValue(String v) {
        for (TgYesNo c: TgYesNo.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
