package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for anonymous complex type. 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "prodidto", "catalogid", "catalogversion", "referencedescr" })
@XmlRootElement(name = "PRODUCT_REFERENCE")
public class PRODUCTREFERENCE {

    // PROD_ID_TO is marked required, but nothing in this class enforces it; a null value simply
    // leaves the element out when marshalling, so callers must set it before writing a document
    // that has to validate.
    @XmlElement(name = "PROD_ID_TO", required = true)
    protected String prodidto;
    @XmlElement(name = "CATALOG_ID")
    protected String catalogid;
    @XmlElement(name = "CATALOG_VERSION")
    protected String catalogversion;
    // Stays null until getREFERENCEDESCR is first called or the unmarshaller fills it; null and an
    // empty list both produce no REFERENCE_DESCR elements on output.
    @XmlElement(name = "REFERENCE_DESCR")
    protected List<REFERENCEDESCR> referencedescr;
    // The type attribute is required by the annotation, yet getType returns null when it was never
    // set, unlike the attributes elsewhere whose getters supply a default.
    @XmlAttribute(name = "type", required = true)
    protected String type;
    // An optional attribute with no default in the getter; null means the attribute is absent.
    // BigInteger keeps any integer the XML carries without overflow.
    @XmlAttribute(name = "quantity")
    protected BigInteger quantity;

    /**
     * Gets the value of the prodidto property.
     *
     * @return
     * possible object is
     * {@link String }
     *
     */
    public String getPRODIDTO() {
        return prodidto;
    }

    /**
     * Sets the value of the prodidto property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setPRODIDTO(String value) {
        this.prodidto = value;
    }

    /**
     * Gets the value of the catalogid property.
     *
     * @return
     * possible object is
     * {@link String }
     *
     */
    public String getCATALOGID() {
        return catalogid;
    }

    /**
     * Sets the value of the catalogid property.
     *
     * @param value
     * allowed object is
     * {@link String }
     *
     */
    public void setCATALOGID(String value) {
        this.catalogid = value;
    }

    /**
     * Gets the value of the catalogversion property.
     *
     * @return
     * possible object is
     * {@link String }
     *
     */
    public String getCATALOGVERSION() {
        return catalogversion;
    }

    /**
     * Sets the value of the catalogversion property.
     *
     * @param value
     * allowed object is
     * {@link String }
     *
     */
    public void setCATALOGVERSION(String value) {
        this.catalogversion = value;
    }

    /**
     * Gets the value of the referencedescr property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the referencedescr property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getREFERENCEDESCR().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link REFERENCEDESCR }
     *
     */
    public List<REFERENCEDESCR> getREFERENCEDESCR() {
        // Lazy creation means the getter never returns null, and the list it creates is the field
        // itself, so additions made through the returned list are marshalled.
        if (referencedescr == null) {
            referencedescr = new ArrayList<REFERENCEDESCR>();
        }
        return this.referencedescr;
    }

    /**
     * Gets the value of the type property.
     *
     * @return
     * possible object is
     * {@link String }
     *
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value
     * allowed object is
     * {@link String }
     *
     */
    public void setType(String value) {
        this.type = value;
    }

    /**
     * Gets the value of the quantity property.
     *
     * @return
     * possible object is
     * {@link BigInteger }
     *
     */
    public BigInteger getQuantity() {
        return quantity;
    }

    /**
     * Sets the value of the quantity property.
     *
     * @param value allowed object is
     * {@link BigInteger }
     *
     */
    public void setQuantity(BigInteger value) {
        this.quantity = value;
    }

}
