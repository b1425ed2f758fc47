/*
 * Holds the fixed set of codes JAXB accepts for the dtUNIT schema type, with each constant storing
 * the exact string that is read from or written to XML.
 */
package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "dtUNIT")
@XmlEnum
public enum DtUNIT {

    /**
     * This enum overlaps DtPUNIT but is a separate type with its own list, which includes ANN and
     * SEC but not CY, EV, NE or WR.
     */
    ANN("ANN"),
    BE("BE"),
    BG("BG"),
    BO("BO"),
    BX("BX"),
    /**
     * The constant is named C_62, so this annotation keeps the XML text as "C62"; Z_2 and Z_3
     * follow the same pattern.
     */
    @XmlEnumValue("C62")
    C_62("C62"),
    CA("CA"),
    CL("CL"),
    CMK("CMK"),
    CMQ("CMQ"),
    CMT("CMT"),
    CQ("CQ"),
    CR("CR"),
    CS("CS"),
    CT("CT"),
    @XmlEnumValue("D99")
    D_99("D99"),
    DAY("DAY"),
    DR("DR"),
    GRM("GRM"),
    HUR("HUR"),
    KG("KG"),
    KGM("KGM"),
    KTM("KTM"),
    LTR("LTR"),
    MGM("MGM"),
    MLT("MLT"),
    MMK("MMK"),
    MMT("MMT"),
    MMQ("MMQ"),
    MTR("MTR"),
    MTK("MTK"),
    MTQ("MTQ"),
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
    SEC("SEC"),
    SET("SET"),
    ST("ST"),
    TN("TN"),
    TNE("TNE"),
    TU("TU"),
    WEE("WEE"),
    @XmlEnumValue("Z2")
    Z_2("Z2"),
    @XmlEnumValue("Z3")
    Z_3("Z3");
    private final String value;

    DtUNIT(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants in order with a case-sensitive equals, so DtUNIT.fromValue("CY") or null
     * throws IllegalArgumentException, while "KGM" returns KGM.
     */
    public static DtUNIT fromValue(String v) {
        for (DtUNIT c : DtUNIT.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
