/*
 * Binds eight XML status strings to enum constants; each constant stores its schema string, which
 * value() returns and fromValue maps back.
 */
package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tgCOStatus
 *
 */
@XmlType(name = "tgCOStatus")
@XmlEnum
public enum TgCOStatus {

    @XmlEnumValue("Recog")
    RECOG("Recog"),
    @XmlEnumValue("Filed")
    FILED("Filed"),
    @XmlEnumValue("Offered")
    OFFERED("Offered"),
    @XmlEnumValue("Withdrawn")
    WITHDRAWN("Withdrawn"),
    @XmlEnumValue("Rejected")
    REJECTED("Rejected"),
    @XmlEnumValue("ObjToRecj")
    OBJ_TO_RECJ("ObjToRecj"),
    @XmlEnumValue("FormAckn")
    FORM_ACKN("FormAckn"),
    @XmlEnumValue("Approved")
    APPROVED("Approved");
    private final String value;

    TgCOStatus(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans all eight constants with equals, so the lookup is case-sensitive:
     * fromValue("FormAckn") returns FORM_ACKN, while an unknown string or null ends the loop and
     * throws IllegalArgumentException with that input as its message.
     */
    public static TgCOStatus fromValue(String v) {
        for (TgCOStatus c: TgCOStatus.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
