/*
 * Lists the four price qualifiers allowed for tgPriceInfo. Each constant carries the exact
 * lowercase text that is written to and read from XML.
 */
package de.oblevel.gaeb_da_xml.da81._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The total prize is estimated or subject to change
 */
@XmlType(name="tgPriceInfo")
@XmlEnum 
public enum TgPriceInfo {

    /**
     * (Offen)
     *                     -> scope
     */
    @XmlEnumValue("scope")
    SCOPE("scope"),
    
    /**
     * (An oder von ...)
     *                     -> to
     */
    @XmlEnumValue("to")
    TO("to"),
    
    /**
     * (ca.)
     *                     -> approx
     */
    @XmlEnumValue("approx")
    APPROX("approx"),

    /**
     * (Pauschal)
     *                     -> lump
     */
    @XmlEnumValue("lump")
    LUMP("lump");

    private final String value;

    TgPriceInfo(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans values() in order and compares the text exactly, with case counting. For example,
     * "lump" returns LUMP, while "Lump", an empty string or null matches no constant and throws
     * IllegalArgumentException.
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
