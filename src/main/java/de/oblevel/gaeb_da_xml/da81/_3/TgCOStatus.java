/*
 * Maps the eight XML status strings to enum constants and back. Each constant stores its exact XML
 * spelling, which value() returns and fromValue looks up.
 */
package de.oblevel.gaeb_da_xml.da81._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tgCOStatus.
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
    /**
     * The constant name splits the XML string at each capital, so ObjToRecj becomes OBJ_TO_RECJ.
     */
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
     * Does a linear scan of values(); a string that matches no constant, or null, throws
     * IllegalArgumentException.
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
