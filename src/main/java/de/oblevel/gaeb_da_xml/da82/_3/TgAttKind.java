/*
 * Binds the XML strings Bidder and Owner to two constants through @XmlEnumValue; value() returns
 * the same string.
 */
package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tgAttKind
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
     * Matches exactly and case-sensitively: "Owner" gives OWNER, while "owner" or null throws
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
