package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tgInvoiceType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="tgInvoiceType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}normalizedString"&gt;
 *     &lt;enumeration value="deduction"/&gt;
 *     &lt;enumeration value="final account"/&gt;
 *     &lt;enumeration value="part final account"/&gt;
 *     &lt;enumeration value="advance payment"/&gt;
 *     &lt;enumeration value="single invoice"/&gt;
 *     &lt;enumeration value="pro forma invoice"/&gt;
 *     &lt;enumeration value="reviewed invoice"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "tgInvoiceType")
@XmlEnum
public enum TgInvoiceType {

    /**
     * Values are lowercase phrases with spaces, for example PRO_FORMA_INVOICE is written as "pro
     * forma invoice".
     */
    @XmlEnumValue("deduction")
    DEDUCTION("deduction"),
    @XmlEnumValue("final account")
    FINAL_ACCOUNT("final account"),
    /**
     * Distinct from "final account". Lookup uses whole-string equality, so neither value matches
     * the other.
     */
    @XmlEnumValue("part final account")
    PART_FINAL_ACCOUNT("part final account"),
    @XmlEnumValue("advance payment")
    ADVANCE_PAYMENT("advance payment"),
    @XmlEnumValue("single invoice")
    SINGLE_INVOICE("single invoice"),
    @XmlEnumValue("pro forma invoice")
    PRO_FORMA_INVOICE("pro forma invoice"),
    @XmlEnumValue("reviewed invoice")
    REVIEWED_INVOICE("reviewed invoice");
    private final String value;

    TgInvoiceType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive lookup. Any string not listed, with different spacing, or null throws
     * IllegalArgumentException.
     */
    public static TgInvoiceType fromValue(String v) {
        for (TgInvoiceType c: TgInvoiceType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
