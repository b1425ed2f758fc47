package com.valvilix.bmecat._40;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Contains order quantity details.
 * 
 * <p>Java class anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.bmecat.org/bmecat/4.0}ORDER_UNIT"/>
 *         &lt;element ref="{http://www.bmecat.org/bmecat/4.0}CONTENT_UNIT"/>
 *         &lt;element ref="{http://www.bmecat.org/bmecat/4.0}NO_CU_PER_OU" minOccurs="0"/>
 *         &lt;element ref="{http://www.bmecat.org/bmecat/4.0}PRICE_QUANTITY" minOccurs="0"/>
 *         &lt;element ref="{http://www.bmecat.org/bmecat/4.0}QUANTITY_MIN" minOccurs="0"/>
 *         &lt;element ref="{http://www.bmecat.org/bmecat/4.0}QUANTITY_INTERVAL" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "orderunit",
    "contentunit",
    "nocuperou",
    "pricequantity",
    "quantitymin",
    "quantityinterval"
})
@XmlRootElement(name = "PRODUCT_ORDER_DETAILS")
public class PRODUCTORDERDETAILS {

    // Required, and bound through DtUNIT, so only its listed tokens unmarshal; an unknown token
    // makes fromValue throw.
    @XmlElement(name = "ORDER_UNIT", required = true)
    @XmlSchemaType(name = "string")
    protected DtUNIT orderunit;
    // The same DtUNIT type as ORDER_UNIT, so the two may hold the same unit.
    @XmlElement(name = "CONTENT_UNIT", required = true)
    @XmlSchemaType(name = "string")
    protected DtUNIT contentunit;
    // BigDecimal, so fractions are allowed, e.g. 0.5; the default "1" is schema metadata only, and
    // the field stays null when absent.
    @XmlElement(name = "NO_CU_PER_OU", defaultValue = "1")
    protected BigDecimal nocuperou;
    // The default applies to an empty element on unmarshal; getPRICEQUANTITY returns null when the
    // element is missing, not 1.
    @XmlElement(name = "PRICE_QUANTITY", defaultValue = "1")
    protected BigInteger pricequantity;
    // BigInteger, so whole numbers only; nothing here rejects zero or negative values.
    @XmlElement(name = "QUANTITY_MIN", defaultValue = "1")
    protected BigInteger quantitymin;
    // Also null when absent; callers that need the default must treat null as 1.
    @XmlElement(name = "QUANTITY_INTERVAL", defaultValue = "1")
    protected BigInteger quantityinterval;

    /**
     * Gets the value of the orderunit property.
     * 
     * @return
     *     possible object is
     *     {@link DtUNIT }
     *     
     */
    public DtUNIT getORDERUNIT() {
        return orderunit;
    }

    /**
     * Sets the value of the orderunit property.
     * 
     * @param value
     *     allowed object is
     *     {@link DtUNIT }
     *     
     */
    public void setORDERUNIT(DtUNIT value) {
        this.orderunit = value;
    }

    /**
     * Gets the value of the contentunit property.
     * 
     * @return
     *     possible object is
     *     {@link DtUNIT }
     *     
     */
    public DtUNIT getCONTENTUNIT() {
        return contentunit;
    }

    /**
     * Sets the value of the contentunit property.
     * 
     * @param value
     *     allowed object is
     *     {@link DtUNIT }
     *     
     */
    public void setCONTENTUNIT(DtUNIT value) {
        this.contentunit = value;
    }

    /**
     * Gets the value of the nocuperou property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getNOCUPEROU() {
        // May be null; callers computing content per order unit must apply the default of 1
        // themselves.
        return nocuperou;
    }

    /**
     * Sets the value of the nocuperou property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setNOCUPEROU(BigDecimal value) {
        this.nocuperou = value;
    }

    /**
     * Gets the value of the pricequantity property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getPRICEQUANTITY() {
        // Null when the element was missing, despite the default of 1.
        return pricequantity;
    }

    /**
     * Sets the value of the pricequantity property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setPRICEQUANTITY(BigInteger value) {
        this.pricequantity = value;
    }

    /**
     * Gets the value of the quantitymin property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getQUANTITYMIN() {
        return quantitymin;
    }

    /**
     * Sets the value of the quantitymin property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setQUANTITYMIN(BigInteger value) {
        this.quantitymin = value;
    }

    /**
     * Gets the value of the quantityinterval property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getQUANTITYINTERVAL() {
        return quantityinterval;
    }

    /**
     * Sets the value of the quantityinterval property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setQUANTITYINTERVAL(BigInteger value) {
        this.quantityinterval = value;
    }

}
