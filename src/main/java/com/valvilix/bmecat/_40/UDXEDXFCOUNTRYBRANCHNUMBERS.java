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
 * This is a wrapper holding the repeated country branch number entries.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = "udxedxfcountrybranchnumber")
@XmlRootElement(name = "UDX.EDXF.COUNTRY_BRANCH_NUMBERS")
public class UDXEDXFCOUNTRYBRANCHNUMBERS {

    /**
     * Required, but nothing enforces a non-empty list here.
     */
    @XmlElement(name = "UDX.EDXF.COUNTRY_BRANCH_NUMBER", required = true)
    protected List<UDXEDXFCOUNTRYBRANCHNUMBER> udxedxfcountrybranchnumber;

    /**
     * Gets the value of the udxedxfcountrybranchnumber property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the udxedxfcountrybranchnumber property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUDXEDXFCOUNTRYBRANCHNUMBER().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link UDXEDXFCOUNTRYBRANCHNUMBERS.UDXEDXFCOUNTRYBRANCHNUMBER }
     */
    public List<UDXEDXFCOUNTRYBRANCHNUMBERS.UDXEDXFCOUNTRYBRANCHNUMBER> getUDXEDXFCOUNTRYBRANCHNUMBER() {
        // Lazy creation means callers never see null. Changes go straight into the bound list.
        if (udxedxfcountrybranchnumber == null) {
            udxedxfcountrybranchnumber = new ArrayList<UDXEDXFCOUNTRYBRANCHNUMBERS.UDXEDXFCOUNTRYBRANCHNUMBER>();
        }
        return this.udxedxfcountrybranchnumber;
    }


    /**
     * Each entry carries a BigInteger as element text plus the type and country attributes. The
     * text form allows integers of any length.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"value"})
    public static class UDXEDXFCOUNTRYBRANCHNUMBER {

        // XmlValue maps this to the element text. Non-integer text cannot be held by a BigInteger.
        @XmlValue
        protected BigInteger value;
        // Required by the schema, but kept as a free String, so no check is made.
        @XmlAttribute(name = "type", required = true)
        protected String type;
        // The country is stored as given. No format check is made.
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
