/*
 * Maps the two XML strings Bidder and Owner to enum constants and back: value() gives the string
 * written to XML, and fromValue reverses it.
 */
package de.oblevel.gaeb_da_xml.da81._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tgAttKind.
 * 
 */
@XmlType(name = "tgAttKind")
@XmlEnum
public enum TgAttKind {

    @XmlEnumValue("Bidder")
    BIDDER("Bidder"),
    @XmlEnumValue("Owner")
    OWNER("Owner");
    private final String value;

    TgAttKind(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive, so "owner" or a null argument throws
     * IllegalArgumentException.
     */
    public static TgAttKind fromValue(String v) {
        for (TgAttKind c: TgAttKind.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
