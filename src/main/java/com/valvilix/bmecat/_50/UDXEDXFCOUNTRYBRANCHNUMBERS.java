package com.valvilix.bmecat._50;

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
 * Wrapper element whose only content is a repeated list of branch number entries.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "udxedxfcountrybranchnumber"
})
@XmlRootElement(name = "UDX.EDXF.COUNTRY_BRANCH_NUMBERS")
public class UDXEDXFCOUNTRYBRANCHNUMBERS {

    // Required in the schema, but an empty or null list still marshals to a wrapper with no
    // children.
    @XmlElement(name = "UDX.EDXF.COUNTRY_BRANCH_NUMBER", required = true)
    protected List<UDXEDXFCOUNTRYBRANCHNUMBER> udxedxfcountrybranchnumber;

    /**
     * Gets the value of the udxedxfcountrybranchnumber property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the udxedxfcountrybranchnumber property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUDXEDXFCOUNTRYBRANCHNUMBER().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link com.valvilix.bmecat._50.UDXEDXFCOUNTRYBRANCHNUMBERS.UDXEDXFCOUNTRYBRANCHNUMBER }
     * 
     * 
     */
    public List<UDXEDXFCOUNTRYBRANCHNUMBER> getUDXEDXFCOUNTRYBRANCHNUMBER() {
        // Lazy creation lets callers add entries directly without a null check.
        if (udxedxfcountrybranchnumber == null) {
            udxedxfcountrybranchnumber = new ArrayList<UDXEDXFCOUNTRYBRANCHNUMBER>();
        }
        return this.udxedxfcountrybranchnumber;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType&gt;
     *   &lt;simpleContent&gt;
     *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema&gt;integer"&gt;
     *       &lt;attribute name="type" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
     *       &lt;attribute name="country" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
     *     &lt;/extension&gt;
     *   &lt;/simpleContent&gt;
     * &lt;/complexType&gt;
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "value"
    })
    public static class UDXEDXFCOUNTRYBRANCHNUMBER {

        // XmlValue binds the element text itself, so the number is the element body while type and
        // country go out as attributes.
        @XmlValue
        protected BigInteger value;
        // Both attributes are marked required, but a null leaves the attribute out when writing
        // instead of failing.
        @XmlAttribute(name = "type", required = true)
        protected String type;
        @XmlAttribute(name = "country", required = true)
        protected String country;

        /**
         * Gets the value of the value property.
         * 
         * @return
         *     possible object is
         *     {@link BigInteger }
         *     
         */
        public BigInteger getValue() {
            // Null when the element text was missing or not yet set.
            return value;
        }

        /**
         * Sets the value of the value property.
         * 
         * @param value
         *     allowed object is
         *     {@link BigInteger }
         *     
         */
        public void setValue(BigInteger value) {
            this.value = value;
        }

        /**
         * Gets the value of the type property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getType() {
            return type;
        }

        /**
         * Sets the value of the type property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setType(String value) {
            this.type = value;
        }

        /**
         * Gets the value of the country property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getCountry() {
            return country;
        }

        /**
         * Sets the value of the country property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setCountry(String value) {
            this.country = value;
        }

    }

}
