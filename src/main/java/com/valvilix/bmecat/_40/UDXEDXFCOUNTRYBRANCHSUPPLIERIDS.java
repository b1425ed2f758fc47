package com.valvilix.bmecat._40;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.XmlValue;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * This is a wrapper holding the repeated country branch supplier ID entries.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = "udxedxfcountrybranchsupplierid")
@XmlRootElement(name = "UDX.EDXF.COUNTRY_BRANCH_SUPPLIER_IDS")
public class UDXEDXFCOUNTRYBRANCHSUPPLIERIDS {

    /**
     * Required, but an empty list marshals with no entries.
     */
    @XmlElement(name = "UDX.EDXF.COUNTRY_BRANCH_SUPPLIER_ID", required = true)
    protected List<UDXEDXFCOUNTRYBRANCHSUPPLIERID> udxedxfcountrybranchsupplierid;

    /**
     * Gets the value of the udxedxfcountrybranchsupplierid property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the udxedxfcountrybranchsupplierid property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUDXEDXFCOUNTRYBRANCHSUPPLIERID().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link UDXEDXFCOUNTRYBRANCHSUPPLIERIDS.UDXEDXFCOUNTRYBRANCHSUPPLIERID }
     */
    public List<UDXEDXFCOUNTRYBRANCHSUPPLIERIDS.UDXEDXFCOUNTRYBRANCHSUPPLIERID> getUDXEDXFCOUNTRYBRANCHSUPPLIERID() {
        // Lazy creation means callers never see null.
        if (udxedxfcountrybranchsupplierid == null) {
            udxedxfcountrybranchsupplierid = new ArrayList<UDXEDXFCOUNTRYBRANCHSUPPLIERIDS.UDXEDXFCOUNTRYBRANCHSUPPLIERID>();
        }
        return this.udxedxfcountrybranchsupplierid;
    }


    /**
     * Each entry holds an integer as text plus the type and country attributes. Its structure
     * matches the branch number entry.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"value"})
    public static class UDXEDXFCOUNTRYBRANCHSUPPLIERID {

        // The element text is parsed as a BigInteger, so non-integer IDs cannot be held.
        @XmlValue
        protected BigInteger value;
        // A required attribute kept as a String, with no value check.
        @XmlAttribute(name = "type", required = true)
        protected String type;
        @XmlAttribute(name = "country", required = true)
        protected String country;

        /**
         * Gets the value of the value property.
         *
         * @return possible object is
         * {@link BigInteger }
         */
        public BigInteger getValue() {
            return value;
        }

        /**
         * Sets the value of the value property.
         *
         * @param value allowed object is
         *              {@link BigInteger }
         */
        public void setValue(BigInteger value) {
            this.value = value;
        }

        /**
         * Gets the value of the type property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getType() {
            return type;
        }

        /**
         * Sets the value of the type property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setType(String value) {
            this.type = value;
        }

        /**
         * Gets the value of the country property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getCountry() {
            return country;
        }

        /**
         * Sets the value of the country property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setCountry(String value) {
            this.country = value;
        }

    }

}
