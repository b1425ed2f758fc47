/*
 * Maps the eight XML tokens of schema type tgCOStatus to enum constants, each keeping its exact
 * token text for JAXB and for value() and fromValue().
 */
package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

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
     * The token must be matched exactly as spelled here, because fromValue compares the whole
     * string with equals.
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
     * Checks all eight constants in turn with case-sensitive equals; "approved", an empty string
     * or null falls through and throws IllegalArgumentException carrying the input.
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
