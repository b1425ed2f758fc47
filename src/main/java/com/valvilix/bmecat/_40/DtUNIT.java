package com.valvilix.bmecat._40;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The identifier of the unit of measure.
 * 
 * <p>Java class for dtUNIT.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="dtUNIT">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="ANN"/>
 *     &lt;enumeration value="BE"/>
 *     &lt;enumeration value="BG"/>
 *     &lt;enumeration value="BO"/>
 *     &lt;enumeration value="BX"/>
 *     &lt;enumeration value="C62"/>
 *     &lt;enumeration value="CA"/>
 *     &lt;enumeration value="CL"/>
 *     &lt;enumeration value="CMK"/>
 *     &lt;enumeration value="CMQ"/>
 *     &lt;enumeration value="CMT"/>
 *     &lt;enumeration value="CQ"/>
 *     &lt;enumeration value="CR"/>
 *     &lt;enumeration value="CS"/>
 *     &lt;enumeration value="CT"/>
 *     &lt;enumeration value="D99"/>
 *     &lt;enumeration value="DAY"/>
 *     &lt;enumeration value="DR"/>
 *     &lt;enumeration value="GRM"/>
 *     &lt;enumeration value="HUR"/>
 *     &lt;enumeration value="KG"/>
 *     &lt;enumeration value="KGM"/>
 *     &lt;enumeration value="KTM"/>
 *     &lt;enumeration value="LTR"/>
 *     &lt;enumeration value="MGM"/>
 *     &lt;enumeration value="MLT"/>
 *     &lt;enumeration value="MMK"/>
 *     &lt;enumeration value="MMT"/>
 *     &lt;enumeration value="MMQ"/>
 *     &lt;enumeration value="MTR"/>
 *     &lt;enumeration value="MTK"/>
 *     &lt;enumeration value="MTQ"/>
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
 *     &lt;enumeration value="SEC"/>
 *     &lt;enumeration value="SET"/>
 *     &lt;enumeration value="ST"/>
 *     &lt;enumeration value="TN"/>
 *     &lt;enumeration value="TNE"/>
 *     &lt;enumeration value="TU"/>
 *     &lt;enumeration value="WEE"/>
 *     &lt;enumeration value="Z2"/>
 *     &lt;enumeration value="Z3"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "dtUNIT")
@XmlEnum
public enum DtUNIT {

    /**
     * Many constants here carry no XmlEnumValue; JAXB then uses the constant name, so names must
     * stay equal to their tokens, e.g. ANN stays "ANN".
     */
    ANN("ANN"),
    BE("BE"),
    BG("BG"),
    BO("BO"),
    @XmlEnumValue("BX")
    BX("BX"),
    @XmlEnumValue("C62")
    C_62("C62"),
    CA("CA"),
    CL("CL"),
    @XmlEnumValue("CMK")
    CMK("CMK"),
    @XmlEnumValue("CMQ")
    CMQ("CMQ"),
    @XmlEnumValue("CMT")
    CMT("CMT"),
    CQ("CQ"),
    @XmlEnumValue("CR")
    CR("CR"),
    CS("CS"),
    CT("CT"),
    @XmlEnumValue("D99")
    D_99("D99"),
    /**
     * This set is a superset of DtPUNIT, adding time, length, area, volume and mass codes; the two
     * enums are separate types and do not convert into each other.
     */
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
    /**
     * The exact XML token, which differs from name() for C_62, D_99, Z_2 and Z_3; fromValue
     * matches on this field.
     */
    private final String value;

    DtUNIT(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive exact match over all constants; null or an unlisted token throws
     * IllegalArgumentException with the input as its message.
     */
    public static DtUNIT fromValue(String v) {
        for (DtUNIT c: DtUNIT.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
