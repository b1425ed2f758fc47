/*
 * Binds the schema type tgCat to ten enum constants for JAXB, which reads and writes each constant
 * as the token in its @XmlEnumValue; value() and fromValue convert between a constant and that
 * token.
 */
package de.oblevel.gaeb_da_xml.da81._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "tgCat")
@XmlEnum
public enum TgCat {

    @XmlEnumValue("OpenProc")
    OPEN_PROC("OpenProc"),
    @XmlEnumValue("ClosedProc")
    CLOSED_PROC("ClosedProc"),
    @XmlEnumValue("NegProc")
    NEG_PROC("NegProc"),
    @XmlEnumValue("OpenCall")
    OPEN_CALL("OpenCall"),
    @XmlEnumValue("SelectCall")
    SELECT_CALL("SelectCall"),
    @XmlEnumValue("NegCont")
    NEG_CONT("NegCont"),
    @XmlEnumValue("IntNATO")
    INT_NATO("IntNATO"),
    @XmlEnumValue("SelectCallPostOpen")
    SELECT_CALL_POST_OPEN("SelectCallPostOpen"),
    @XmlEnumValue("NegProcOpen")
    NEG_PROC_OPEN("NegProcOpen"),
    @XmlEnumValue("CompetDialog")
    COMPET_DIALOG("CompetDialog");
    private final String value;

    TgCat(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans values() in order and compares with equals, so matching is exact and case-sensitive:
     * "OpenProc" gives OPEN_PROC, but "openproc" or null matches nothing and throws
     * IllegalArgumentException carrying the input.
     */
    public static TgCat fromValue(String v) {
        for (TgCat c: TgCat.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
