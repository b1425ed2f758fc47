/*
 * Holds the fixed set of codes JAXB accepts for the dtPUNIT schema type, with each constant
 * storing the exact string that is read from or written to XML.
 */
package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "dtPUNIT")
@XmlEnum
public enum DtPUNIT {

    BE("BE"),
    BG("BG"),
    BO("BO"),
    BX("BX"),
    /**
     * The constant is named C_62, so this annotation keeps the XML text as "C62" rather than the
     * constant's name.
     */
    @XmlEnumValue("C62")
    C_62("C62"),
    CA("CA"),
    CL("CL"),
    CQ("CQ"),
    CR("CR"),
    CS("CS"),
    CT("CT"),
    CY("CY"),
    @XmlEnumValue("D99")
    D_99("D99"),
    DR("DR"),
    EV("EV"),
    KG("KG"),
    NE("NE"),
    PA("PA"),
    PF("PF"),
    PK("PK"),
    PL("PL"),
    PR("PR"),
    PU("PU"),
    RG("RG"),
    RL("RL"),
    RO("RO"),
    SA("SA"),
    SET("SET"),
    TN("TN"),
    TU("TU"),
    WR("WR"),
    @XmlEnumValue("Z2")
    Z_2("Z2"),
    @XmlEnumValue("Z3")
    Z_3("Z3");
    private final String value;

    DtPUNIT(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants in declaration order and compares strings case-sensitively, so "kg"
     * finds no match and throws IllegalArgumentException, and so does null, since equals(null) is
     * false.
     */
    public static DtPUNIT fromValue(String v) {
        for (DtPUNIT c : DtPUNIT.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
