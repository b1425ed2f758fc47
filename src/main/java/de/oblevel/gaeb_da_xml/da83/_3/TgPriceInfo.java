/*
 * Binds the four tokens of the tgPriceInfo XML enumeration to enum constants; value() returns a
 * constant's token and fromValue() maps a token back.
 */
package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for tgPriceInfo.
 *
 */
@XmlType(name = "tgPriceInfo")
@XmlEnum
public enum TgPriceInfo {
    @XmlEnumValue("scope") SCOPE("scope"), @XmlEnumValue("to") TO("to"), @XmlEnumValue("approx") APPROX(
            "approx"), @XmlEnumValue("lump") LUMP("lump");
    private final String value;

    TgPriceInfo(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Compares tokens case-sensitively, so "Lump" is rejected; a null or unknown token throws
     * IllegalArgumentException carrying that token.
     */
    public static TgPriceInfo fromValue(String v) {
        for (TgPriceInfo c: TgPriceInfo.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
