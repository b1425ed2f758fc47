package com.valvilix.bmecat._40;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Contains the header of the message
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
 *         &lt;element ref="{http://www.bmecat.org/bmecat/4.0}GENERATOR_INFO" minOccurs="0"/>
 *         &lt;element ref="{http://www.bmecat.org/bmecat/4.0}CATALOG"/>
 *         &lt;element ref="{http://www.bmecat.org/bmecat/4.0}BUYER"/>
 *         &lt;element ref="{http://www.bmecat.org/bmecat/4.0}SUPPLIER"/>
 *         &lt;element ref="{http://www.bmecat.org/bmecat/4.0}USER_DEFINED_EXTENSIONS"/>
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
    "generatorinfo",
    "catalog",
    "buyer",
    "supplier",
    "userdefinedextensions"
})
@XmlRootElement(name = "HEADER")
public class HEADER {

    // Optional, and null means the element is left out; the other four fields are marked required,
    // but the setters below still accept null.
    @XmlElement(name = "GENERATOR_INFO")
    protected String generatorinfo;
    // Required by the schema; nothing in this class checks it, so a null reaching the marshaller
    // yields output that breaks the schema.
    @XmlElement(name = "CATALOG", required = true)
    protected CATALOG catalog;
    @XmlElement(name = "BUYER", required = true)
    protected BUYER buyer;
    @XmlElement(name = "SUPPLIER", required = true)
    protected SUPPLIER supplier;
    // The type is UdxHEADER, not a generic extension holder, so header extensions have to fit that
    // class.
    @XmlElement(name = "USER_DEFINED_EXTENSIONS", required = true)
    protected UdxHEADER userdefinedextensions;

    /**
     * Gets the value of the generatorinfo property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGENERATORINFO() {
        // Returns null when the element was absent, never an empty string by default.
        return generatorinfo;
    }

    /**
     * Sets the value of the generatorinfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGENERATORINFO(String value) {
        this.generatorinfo = value;
    }

    /**
     * Gets the value of the catalog property.
     * 
     * @return
     *     possible object is
     *     {@link CATALOG }
     *     
     */
    public CATALOG getCATALOG() {
        return catalog;
    }

    /**
     * Sets the value of the catalog property.
     * 
     * @param value
     *     allowed object is
     *     {@link CATALOG }
     *     
     */
    public void setCATALOG(CATALOG value) {
        // No validation is done; assigning null removes the required element from the output.
        this.catalog = value;
    }

    /**
     * Gets the value of the buyer property.
     * 
     * @return
     *     possible object is
     *     {@link BUYER }
     *     
     */
    public BUYER getBUYER() {
        return buyer;
    }

    /**
     * Sets the value of the buyer property.
     * 
     * @param value
     *     allowed object is
     *     {@link BUYER }
     *     
     */
    public void setBUYER(BUYER value) {
        this.buyer = value;
    }

    /**
     * Gets the value of the supplier property.
     * 
     * @return
     *     possible object is
     *     {@link SUPPLIER }
     *     
     */
    public SUPPLIER getSUPPLIER() {
        return supplier;
    }

    /**
     * Sets the value of the supplier property.
     * 
     * @param value
     *     allowed object is
     *     {@link SUPPLIER }
     *     
     */
    public void setSUPPLIER(SUPPLIER value) {
        this.supplier = value;
    }

    /**
     * Gets the value of the userdefinedextensions property.
     * 
     * @return
     *     possible object is
     *     {@link UdxHEADER }
     *     
     */
    public UdxHEADER getUSERDEFINEDEXTENSIONS() {
        return userdefinedextensions;
    }

    /**
     * Sets the value of the userdefinedextensions property.
     * 
     * @param value
     *     allowed object is
     *     {@link UdxHEADER }
     *     
     */
    public void setUSERDEFINEDEXTENSIONS(UdxHEADER value) {
        this.userdefinedextensions = value;
    }

}
