/*
 * Binds the XML enumeration tgSpecialType to three constants, each holding the exact text it is
 * written as.
 */
package de.oblevel.gaeb_da_xml.da82._3;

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

    public static TgSpecialType fromValue(String v) {
        for (TgSpecialType c: TgSpecialType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Reached when no constant's text equals v, null included, and the exception message is
        // the rejected text itself.
        throw new IllegalArgumentException(v);
    }

}
