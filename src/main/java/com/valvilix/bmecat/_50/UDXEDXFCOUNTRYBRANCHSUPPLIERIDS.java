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
 * Same layout as the branch numbers wrapper, with a list of supplier id entries.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "udxedxfcountrybranchsupplierid"
})
@XmlRootElement(name = "UDX.EDXF.COUNTRY_BRANCH_SUPPLIER_IDS")
public class UDXEDXFCOUNTRYBRANCHSUPPLIERIDS {

    // Required in the schema, but a null or empty list still writes only an empty wrapper element.
    @XmlElement(name = "UDX.EDXF.COUNTRY_BRANCH_SUPPLIER_ID", required = true)
    protected List<UDXEDXFCOUNTRYBRANCHSUPPLIERID> udxedxfcountrybranchsupplierid;

    /**
     * Gets the value of the udxedxfcountrybranchsupplierid property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the udxedxfcountrybranchsupplierid property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUDXEDXFCOUNTRYBRANCHSUPPLIERID().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link com.valvilix.bmecat._50.UDXEDXFCOUNTRYBRANCHSUPPLIERIDS.UDXEDXFCOUNTRYBRANCHSUPPLIERID }
     * 
     * 
     */
    public List<UDXEDXFCOUNTRYBRANCHSUPPLIERID> getUDXEDXFCOUNTRYBRANCHSUPPLIERID() {
        // Lazy creation means this getter never returns null.
        if (udxedxfcountrybranchsupplierid == null) {
            udxedxfcountrybranchsupplierid = new ArrayList<UDXEDXFCOUNTRYBRANCHSUPPLIERID>();
        }
        return this.udxedxfcountrybranchsupplierid;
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
    public static class UDXEDXFCOUNTRYBRANCHSUPPLIERID {

        // XmlValue makes the integer the element text; with XmlValue the class may have no other
        // child elements, only attributes.
        @XmlValue
        protected BigInteger value;
        // A null type makes the attribute disappear on output even though the schema requires it.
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
            // Null when no text was read or set.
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
