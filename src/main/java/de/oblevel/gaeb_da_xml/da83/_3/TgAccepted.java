/*
 * Binds the XML strings AltAccept and BasReject to enum constants for JAXB; each constant stores
 * its XML text, which value() returns and fromValue() matches back.
 */
package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tgAccepted.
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
     * Matches by exact, case-sensitive equals; any other string, including null, throws
     * IllegalArgumentException.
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
