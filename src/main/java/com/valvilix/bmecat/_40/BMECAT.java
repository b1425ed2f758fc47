package com.valvilix.bmecat._40;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 * BMEcat Root Element
 * 
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice>
 *         &lt;sequence>
 *           &lt;element ref="{http://www.etim-international.com/bmecat/4.0}HEADER"/>
 *           &lt;element ref="{http://www.etim-international.com/bmecat/4.0}T_NEW_CATALOG" minOccurs="0"/>
 *           &lt;element ref="{http://www.etim-international.com/bmecat/4.0}T_UPDATE_PRODUCTS" minOccurs="0"/>
 *           &lt;element ref="{http://www.etim-international.com/bmecat/4.0}T_UPDATE_PRICES" minOccurs="0"/>
 *         &lt;/sequence>
 *         &lt;sequence>
 *           &lt;element ref="{http://www.etim-international.com/bmecat/4.0}HEADER"/>
 *           &lt;element ref="{http://www.etim-international.com/bmecat/4.0}T_NEW_PRODUCTDATA"/>
 *         &lt;/sequence>
 *         &lt;element ref="{http://www.etim-international.com/bmecat/4.0}T_UPDATE_PRODUCTS"/>
 *       &lt;/choice>
 *       &lt;attribute name="version" use="required" type="{http://www.etim-international.com/bmecat/4.0}BMECATVersionFixed" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "header",
    "tnewcatalog",
    "tupdateproducts",
    "tupdateprices",
    "tnewproductdata"
})
@XmlRootElement(name = "BMECAT")
public class BMECAT {

    // Required by the schema for the HEADER-led alternatives. The other fields are independent
    // nullable slots, and which combination of them is set decides which alternative of the choice
    // is written.
    @XmlElement(name = "HEADER", required = true)
    protected HEADER header;
    // Optional and null when absent. In the catalog alternative it may appear together with
    // T_UPDATE_PRODUCTS and T_UPDATE_PRICES.
    @XmlElement(name = "T_NEW_CATALOG")
    protected TNEWCATALOG tnewcatalog;
    @XmlElement(name = "T_UPDATE_PRODUCTS")
    protected TUPDATEPRODUCTS tupdateproducts;
    @XmlElement(name = "T_UPDATE_PRICES")
    protected TUPDATEPRICES tupdateprices;
    // Belongs to the other HEADER alternative. The class does not stop it from being set alongside
    // T_NEW_CATALOG.
    @XmlElement(name = "T_NEW_PRODUCTDATA")
    protected TNEWPRODUCTDATA tnewproductdata;
    // A required attribute with no default. It stays null until it is set or read from XML.
    @XmlAttribute(name = "version", required = true)
    protected String version;

    /**
     * The HEADER section, for BMEcat version 4 has the same structure for all types of messages. (BMEcat: HEADER)
     * 
     * @return
     *     possible object is
     *     {@link HEADER }
     *     
     */
    public HEADER getHEADER() {
        // Getter names keep the XML element names in upper case, so the property names differ from
        // JavaBeans convention. Tools that derive property names from getters will not map them
        // back to these fields.
        return header;
    }

    /**
     * Sets the value of the header property.
     * 
     * @param value
     *     allowed object is
     *     {@link HEADER }
     *     
     */
    public void setHEADER(HEADER value) {
        this.header = value;
    }

    /**
     * T_NEW_CATALOG groups together all product- data, price data, logistic data, regional variant data and document data (BMEcat: T_NEW_CATALOG)
     * 
     * @return
     *     possible object is
     *     {@link TNEWCATALOG }
     *     
     */
    public TNEWCATALOG getTNEWCATALOG() {
        return tnewcatalog;
    }

    /**
     * Sets the value of the tnewcatalog property.
     * 
     * @param value
     *     allowed object is
     *     {@link TNEWCATALOG }
     *     
     */
    public void setTNEWCATALOG(TNEWCATALOG value) {
        this.tnewcatalog = value;
    }

    /**
     * T_UPDATE_PRODUCTS can refer to an existing (or new) product. (BMEcat: T_UPDATE_PRODUCTS)
     * 
     * @return
     *     possible object is
     *     {@link TUPDATEPRODUCTS }
     *     
     */
    public TUPDATEPRODUCTS getTUPDATEPRODUCTS() {
        return tupdateproducts;
    }

    /**
     * Sets the value of the tupdateproducts property.
     * 
     * @param value
     *     allowed object is
     *     {@link TUPDATEPRODUCTS }
     *     
     */
    public void setTUPDATEPRODUCTS(TUPDATEPRODUCTS value) {
        this.tupdateproducts = value;
    }

    /**
     * T_UPDATE_PRICES contain only information about the price and logistical data for one product, each for a specific regional variant (BMEcat: T_UPDATE_PRICES)
     * 
     * @return
     *     possible object is
     *     {@link TUPDATEPRICES }
     *     
     */
    public TUPDATEPRICES getTUPDATEPRICES() {
        return tupdateprices;
    }

    /**
     * Sets the value of the tupdateprices property.
     * 
     * @param value
     *     allowed object is
     *     {@link TUPDATEPRICES }
     *     
     */
    public void setTUPDATEPRICES(TUPDATEPRICES value) {
        this.tupdateprices = value;
    }

    /**
     * T_NEW_PRODUCTDATA is used for the transfer of the product data only for a catalog (BMEcat: T_NEW_PRODUCTDATA)
     * 
     * @return
     *     possible object is
     *     {@link TNEWPRODUCTDATA }
     *     
     */
    public TNEWPRODUCTDATA getTNEWPRODUCTDATA() {
        return tnewproductdata;
    }

    /**
     * Sets the value of the tnewproductdata property.
     * 
     * @param value
     *     allowed object is
     *     {@link TNEWPRODUCTDATA }
     *     
     */
    public void setTNEWPRODUCTDATA(TNEWPRODUCTDATA value) {
        this.tnewproductdata = value;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersion(String value) {
        this.version = value;
    }

}
