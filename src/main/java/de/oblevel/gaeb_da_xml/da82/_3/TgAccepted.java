/*
 * Maps the two XML values of tgAccepted to enum constants, and `value()` and `fromValue` convert
 * in both directions.
 */
package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für tgAccepted.
 * 
 */
@XmlType(name = "tgAccepted")
@XmlEnum
public enum TgAccepted {


    /**
     * PP Empfehlung Annahme
     * 
     */
    @XmlEnumValue("AltAccept")
    ALT_ACCEPT("AltAccept"),

    /**
     * PP Empfehlung Ablehnung
     * 
     */
    @XmlEnumValue("BasReject")
    BAS_REJECT("BasReject");
    /**
     * Holds the exact XML text of each constant, e.g. "AltAccept" for ALT_ACCEPT.
     */
    private final String value;

    TgAccepted(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants with a case-sensitive `equals` check, so "altaccept", any other unknown
     * string, or null throws IllegalArgumentException.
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
