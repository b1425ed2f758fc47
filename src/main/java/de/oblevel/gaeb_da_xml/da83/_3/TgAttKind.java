/*
 * Maps the two XML tokens of schema type tgAttKind to enum constants for JAXB, and converts
 * between a constant and its exact token text.
 */
package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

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
     * Scans the constants in declaration order for an exact, case-sensitive match, so "bidder" or
     * null throws IllegalArgumentException.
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
