/*
 * Maps the three literals of tgSpecialType to constants; value() gives each constant's literal and
 * fromValue() reverses it.
 */
package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "tgSpecialType")
@XmlEnum
public enum TgSpecialType {

    @XmlEnumValue("Maint")
    MAINT("Maint"),
    @XmlEnumValue("MastAgree")
    MAST_AGREE("MastAgree"),
    @XmlEnumValue("MastMaintAgree")
    MAST_MAINT_AGREE("MastMaintAgree");
    private final String value;

    TgSpecialType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches exactly and case-sensitively over all constants; any other text, including null,
     * ends in IllegalArgumentException.
     */
    public static TgSpecialType fromValue(String v) {
        for (TgSpecialType c: TgSpecialType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
