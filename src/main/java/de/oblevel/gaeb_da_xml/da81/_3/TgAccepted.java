/*
 * Maps the two XML strings of tgAccepted to Java constants; value() gives a constant's XML text
 * and fromValue() turns text back into its constant.
 */
package de.oblevel.gaeb_da_xml.da81._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tgAccepted.
 *
 */
@XmlType(name = "tgAccepted")
@XmlEnum
public enum TgAccepted {

    @XmlEnumValue("AltAccept")
    ALT_ACCEPT("AltAccept"),
    @XmlEnumValue("BasReject")
    BAS_REJECT("BasReject");
    private final String value;

    TgAccepted(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive, so "altaccept" or null matches no constant and reaches
     * the exception.
     */
    public static TgAccepted fromValue(String v) {
        for (TgAccepted c: TgAccepted.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
