package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tgInvoiceShareType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="tgInvoiceShareType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}normalizedString"&gt;
 *     &lt;enumeration value="basic amount"/&gt;
 *     &lt;enumeration value="security deposit for fulfillment of a contract"/&gt;
 *     &lt;enumeration value="security deposit for requirements off defects"/&gt;
 *     &lt;enumeration value="security deposit"/&gt;
 *     &lt;enumeration value="contract penalty"/&gt;
 *     &lt;enumeration value="construction sign building-blackboard"/&gt;
 *     &lt;enumeration value="power consumed on site"/&gt;
 *     &lt;enumeration value="water"/&gt;
 *     &lt;enumeration value="preparation"/&gt;
 *     &lt;enumeration value="insurance against builder's risk"/&gt;
 *     &lt;enumeration value="construction withholding tax"/&gt;
 *     &lt;enumeration value="other type of discount"/&gt;
 *     &lt;enumeration value="amount payments received"/&gt;
 *     &lt;enumeration value="amount invoices"/&gt;
 *     &lt;enumeration value="outstanding amount"/&gt;
 *     &lt;enumeration value="subtotal"/&gt;
 *     &lt;enumeration value="small contract extra amount"/&gt;
 *     &lt;enumeration value="percentage extra or deduction amount"/&gt;
 *     &lt;enumeration value="discount"/&gt;
 *     &lt;enumeration value="VAT"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "tgInvoiceShareType")
@XmlEnum
public enum TgInvoiceShareType {

    /**
     * The XML values contain spaces and apostrophes. Constant names are these strings upper-cased,
     * with each non-letter turned into an underscore. Matching always uses the string, never the
     * constant name.
     */
    @XmlEnumValue("basic amount")
    BASIC_AMOUNT("basic amount"),
    @XmlEnumValue("security deposit for fulfillment of a contract")
    SECURITY_DEPOSIT_FOR_FULFILLMENT_OF_A_CONTRACT("security deposit for fulfillment of a contract"),
    @XmlEnumValue("security deposit for requirements off defects")
    SECURITY_DEPOSIT_FOR_REQUIREMENTS_OFF_DEFECTS("security deposit for requirements off defects"),
    @XmlEnumValue("security deposit")
    SECURITY_DEPOSIT("security deposit"),
    @XmlEnumValue("contract penalty")
    CONTRACT_PENALTY("contract penalty"),
    @XmlEnumValue("construction sign building-blackboard")
    CONSTRUCTION_SIGN_BUILDING_BLACKBOARD("construction sign building-blackboard"),
    @XmlEnumValue("power consumed on site")
    POWER_CONSUMED_ON_SITE("power consumed on site"),
    @XmlEnumValue("water")
    WATER("water"),
    @XmlEnumValue("preparation")
    PREPARATION("preparation"),
    /**
     * Here the apostrophe becomes an underscore, so "insurance against builder's risk" maps to
     * INSURANCE_AGAINST_BUILDER_S_RISK.
     */
    @XmlEnumValue("insurance against builder's risk")
    INSURANCE_AGAINST_BUILDER_S_RISK("insurance against builder's risk"),
    @XmlEnumValue("construction withholding tax")
    CONSTRUCTION_WITHHOLDING_TAX("construction withholding tax"),
    @XmlEnumValue("other type of discount")
    OTHER_TYPE_OF_DISCOUNT("other type of discount"),
    @XmlEnumValue("amount payments received")
    AMOUNT_PAYMENTS_RECEIVED("amount payments received"),
    @XmlEnumValue("amount invoices")
    AMOUNT_INVOICES("amount invoices"),
    @XmlEnumValue("outstanding amount")
    OUTSTANDING_AMOUNT("outstanding amount"),
    @XmlEnumValue("subtotal")
    SUBTOTAL("subtotal"),
    @XmlEnumValue("small contract extra amount")
    SMALL_CONTRACT_EXTRA_AMOUNT("small contract extra amount"),
    @XmlEnumValue("percentage extra or deduction amount")
    PERCENTAGE_EXTRA_OR_DEDUCTION_AMOUNT("percentage extra or deduction amount"),
    @XmlEnumValue("discount")
    DISCOUNT("discount"),
    /**
     * VAT is the only all-capital value. Because matching is case-sensitive, "vat" or "Vat" is
     * rejected.
     */
    @XmlEnumValue("VAT")
    VAT("VAT");
    private final String value;

    TgInvoiceShareType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * This is a linear scan over the twenty constants, comparing with String.equals. Whitespace
     * must match exactly, so "basic  amount" with two spaces fails. Null is not matched and
     * reaches the throw below.
     */
    public static TgInvoiceShareType fromValue(String v) {
        for (TgInvoiceShareType c: TgInvoiceShareType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // The exception message is the rejected input, which helps trace which share type in a
        // document was not recognised.
        throw new IllegalArgumentException(v);
    }

}
