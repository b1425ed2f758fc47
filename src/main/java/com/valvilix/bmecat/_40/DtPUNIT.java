package com.valvilix.bmecat._40;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Selects a unit of measure to be used as Reference for the Unit Price of the Product.
 * 
 * <p>Java class for dtPUNIT.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="dtPUNIT">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="BE"/>
 *     &lt;enumeration value="BG"/>
 *     &lt;enumeration value="BO"/>
 *     &lt;enumeration value="BX"/>
 *     &lt;enumeration value="C62"/>
 *     &lt;enumeration value="CA"/>
 *     &lt;enumeration value="CL"/>
 *     &lt;enumeration value="CQ"/>
 *     &lt;enumeration value="CR"/>
 *     &lt;enumeration value="CS"/>
 *     &lt;enumeration value="CT"/>
 *     &lt;enumeration value="CY"/>
 *     &lt;enumeration value="D99"/>
 *     &lt;enumeration value="DR"/>
 *     &lt;enumeration value="EV"/>
 *     &lt;enumeration value="KG"/>
 *     &lt;enumeration value="PA"/>
 *     &lt;enumeration value="PF"/>
 *     &lt;enumeration value="PK"/>
 *     &lt;enumeration value="PL"/>
 *     &lt;enumeration value="PR"/>
 *     &lt;enumeration value="PU"/>
 *     &lt;enumeration value="RG"/>
 *     &lt;enumeration value="RL"/>
 *     &lt;enumeration value="RO"/>
 *     &lt;enumeration value="SA"/>
 *     &lt;enumeration value="SET"/>
 *     &lt;enumeration value="TN"/>
 *     &lt;enumeration value="TU"/>
 *     &lt;enumeration value="WR"/>
 *     &lt;enumeration value="Z2"/>
 *     &lt;enumeration value="Z3"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "dtPUNIT")
@XmlEnum
public enum DtPUNIT {

    @XmlEnumValue("BE")
    BE("BE"),
    @XmlEnumValue("BG")
    BG("BG"),
    @XmlEnumValue("BO")
    BO("BO"),
    @XmlEnumValue("BX")
    BX("BX"),
    @XmlEnumValue("C62")
    C_62("C62"),
    @XmlEnumValue("CA")
    CA("CA"),
    @XmlEnumValue("CL")
    CL("CL"),
    @XmlEnumValue("CQ")
    CQ("CQ"),
    @XmlEnumValue("CR")
    CR("CR"),
    @XmlEnumValue("CS")
    CS("CS"),
    @XmlEnumValue("CT")
    CT("CT"),
    @XmlEnumValue("CY")
    CY("CY"),
    @XmlEnumValue("D99")
    D_99("D99"),
    @XmlEnumValue("DR")
    DR("DR"),
    @XmlEnumValue("EV")
    EV("EV"),
    @XmlEnumValue("KG")
    KG("KG"),
    @XmlEnumValue("PA")
    PA("PA"),
    @XmlEnumValue("PF")
    PF("PF"),
    @XmlEnumValue("PK")
    PK("PK"),
    @XmlEnumValue("PL")
    PL("PL"),
    @XmlEnumValue("PR")
    PR("PR"),
    @XmlEnumValue("PU")
    PU("PU"),
    @XmlEnumValue("RG")
    RG("RG"),
    @XmlEnumValue("RL")
    RL("RL"),
    @XmlEnumValue("RO")
    RO("RO"),
    @XmlEnumValue("SA")
    SA("SA"),
    /**
     * Unlike its neighbours this constant has no XmlEnumValue annotation; JAXB then binds it by
     * the constant name, which matches "SET" here, so a rename would change the XML form.
     */
    SET("SET"),
    @XmlEnumValue("TN")
    TN("TN"),
    /**
     * Bound by constant name alone, with no annotation, so "TU" in XML maps here only while the
     * name stays TU.
     */
    TU("TU"),
    @XmlEnumValue("WR")
    WR("WR"),
    @XmlEnumValue("Z2")
    Z_2("Z2"),
    @XmlEnumValue("Z3")
    Z_3("Z3");
    /**
     * The exact XML token; fromValue compares against it, not against name(), which differs for
     * C_62, D_99, Z_2 and Z_3.
     */
    private final String value;

    DtPUNIT(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear scan over all constants with an exact, case-sensitive match; null or an unknown token
     * such as "bx" throws IllegalArgumentException carrying the input.
     */
    public static DtPUNIT fromValue(String v) {
        for (DtPUNIT c: DtPUNIT.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Reached for any string not in the list, including the empty string, so callers parsing
        // free text must catch this.
        throw new IllegalArgumentException(v);
    }

}
