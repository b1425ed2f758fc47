package com.valvilix.bmecat._40;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains the details of a product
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
 *         &lt;element ref="{http://www.bmecat.org/bmecat/4.0}DESCRIPTION_SHORT" maxOccurs="unbounded"/>
 *         &lt;element ref="{http://www.bmecat.org/bmecat/4.0}DESCRIPTION_LONG" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://www.bmecat.org/bmecat/4.0}INTERNATIONAL_PID" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://www.bmecat.org/bmecat/4.0}SUPPLIER_ALT_PID" minOccurs="0"/>
 *         &lt;element ref="{http://www.bmecat.org/bmecat/4.0}BUYER_PID" minOccurs="0"/>
 *         &lt;element ref="{http://www.bmecat.org/bmecat/4.0}MANUFACTURER_PID" minOccurs="0"/>
 *         &lt;element ref="{http://www.bmecat.org/bmecat/4.0}MANUFACTURER_NAME" minOccurs="0"/>
 *         &lt;element ref="{http://www.bmecat.org/bmecat/4.0}MANUFACTURER_TYPE_DESCR" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://www.bmecat.org/bmecat/4.0}SPECIAL_TREATMENT_CLASS" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://www.bmecat.org/bmecat/4.0}KEYWORD" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://www.bmecat.org/bmecat/4.0}REMARKS" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://www.bmecat.org/bmecat/4.0}PRODUCT_STATUS" maxOccurs="unbounded" minOccurs="0"/>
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
    "descriptionshort",
    "descriptionlong",
    "internationalpid",
    "supplieraltpid",
    "buyerpid",
    "manufacturerpid",
    "manufacturername",
    "manufacturertypedescr",
    "specialtreatmentclass",
    "keyword",
    "remarks",
    "productstatus"
})
@XmlRootElement(name = "PRODUCT_DETAILS")
public class PRODUCTDETAILS {

    // Required with at least one entry; the list starts null and the getter only makes it empty,
    // so an entry must be added before marshalling.
    @XmlElement(name = "DESCRIPTION_SHORT", required = true)
    protected List<DESCRIPTIONSHORT> descriptionshort;
    @XmlElement(name = "DESCRIPTION_LONG")
    protected List<DESCRIPTIONLONG> descriptionlong;
    // Several international IDs may be listed; they are kept in the order given, with no dedup.
    @XmlElement(name = "INTERNATIONAL_PID")
    protected List<INTERNATIONALPID> internationalpid;
    // A single optional string, unlike the repeatable lists around it; null leaves the element
    // out.
    @XmlElement(name = "SUPPLIER_ALT_PID")
    protected String supplieraltpid;
    // Typed as BUYERPID rather than String, so it can carry more than plain text.
    @XmlElement(name = "BUYER_PID")
    protected BUYERPID buyerpid;
    // A plain string with no format check here; null leaves the element out.
    @XmlElement(name = "MANUFACTURER_PID")
    protected String manufacturerpid;
    // Independent of MANUFACTURER_PID; either one may be set without the other.
    @XmlElement(name = "MANUFACTURER_NAME")
    protected String manufacturername;
    // A list of language-aware strings, because MANUFACTURERTYPEDESCR extends DtMLSTRING, unlike
    // the plain-string manufacturer fields.
    @XmlElement(name = "MANUFACTURER_TYPE_DESCR")
    protected List<MANUFACTURERTYPEDESCR> manufacturertypedescr;
    @XmlElement(name = "SPECIAL_TREATMENT_CLASS")
    protected List<SPECIALTREATMENTCLASS> specialtreatmentclass;
    // KEYWORD entries also extend DtMLSTRING; repeats are allowed and kept in order.
    @XmlElement(name = "KEYWORD")
    protected List<KEYWORD> keyword;
    @XmlElement(name = "REMARKS")
    protected List<REMARKS> remarks;
    // Repeatable; nothing in this class limits a product to one status.
    @XmlElement(name = "PRODUCT_STATUS")
    protected List<PRODUCTSTATUS> productstatus;

    /**
     * Gets the value of the descriptionshort property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the descriptionshort property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDESCRIPTIONSHORT().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DESCRIPTIONSHORT }
     * 
     * 
     * @return
     *     The value of the descriptionshort property.
     */
    public List<DESCRIPTIONSHORT> getDESCRIPTIONSHORT() {
        // Lazy creation means the getter never returns null; adding to the returned list is the
        // only way to set the required short descriptions.
        if (descriptionshort == null) {
            descriptionshort = new ArrayList<>();
        }
        return this.descriptionshort;
    }

    /**
     * Gets the value of the descriptionlong property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the descriptionlong property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDESCRIPTIONLONG().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DESCRIPTIONLONG }
     * 
     * 
     * @return
     *     The value of the descriptionlong property.
     */
    public List<DESCRIPTIONLONG> getDESCRIPTIONLONG() {
        // Optional list; reading it sets the field from null to an empty list, which marshals to
        // no elements.
        if (descriptionlong == null) {
            descriptionlong = new ArrayList<>();
        }
        return this.descriptionlong;
    }

    /**
     * Gets the value of the internationalpid property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the internationalpid property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getINTERNATIONALPID().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link INTERNATIONALPID }
     * 
     * 
     * @return
     *     The value of the internationalpid property.
     */
    public List<INTERNATIONALPID> getINTERNATIONALPID() {
        // Same lazy rule; the returned list is the field itself.
        if (internationalpid == null) {
            internationalpid = new ArrayList<>();
        }
        return this.internationalpid;
    }

    /**
     * Gets the value of the supplieraltpid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSUPPLIERALTPID() {
        // Returns null when the element was absent.
        return supplieraltpid;
    }

    /**
     * Sets the value of the supplieraltpid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSUPPLIERALTPID(String value) {
        this.supplieraltpid = value;
    }

    /**
     * Gets the value of the buyerpid property.
     * 
     * @return
     *     possible object is
     *     {@link BUYERPID }
     *     
     */
    public BUYERPID getBUYERPID() {
        // May be null, since BUYER_PID has minOccurs 0.
        return buyerpid;
    }

    /**
     * Sets the value of the buyerpid property.
     * 
     * @param value
     *     allowed object is
     *     {@link BUYERPID }
     *     
     */
    public void setBUYERPID(BUYERPID value) {
        // Accepts null, which removes the element from the output.
        this.buyerpid = value;
    }

    /**
     * Gets the value of the manufacturerpid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMANUFACTURERPID() {
        return manufacturerpid;
    }

    /**
     * Sets the value of the manufacturerpid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMANUFACTURERPID(String value) {
        this.manufacturerpid = value;
    }

    /**
     * Gets the value of the manufacturername property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMANUFACTURERNAME() {
        return manufacturername;
    }

    /**
     * Sets the value of the manufacturername property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMANUFACTURERNAME(String value) {
        this.manufacturername = value;
    }

    /**
     * Gets the value of the manufacturertypedescr property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the manufacturertypedescr property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMANUFACTURERTYPEDESCR().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link MANUFACTURERTYPEDESCR }
     * 
     * 
     * @return
     *     The value of the manufacturertypedescr property.
     */
    public List<MANUFACTURERTYPEDESCR> getMANUFACTURERTYPEDESCR() {
        // Created on demand; modifying the returned list changes this object directly.
        if (manufacturertypedescr == null) {
            manufacturertypedescr = new ArrayList<>();
        }
        return this.manufacturertypedescr;
    }

    /**
     * Gets the value of the specialtreatmentclass property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the specialtreatmentclass property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSPECIALTREATMENTCLASS().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SPECIALTREATMENTCLASS }
     * 
     * 
     * @return
     *     The value of the specialtreatmentclass property.
     */
    public List<SPECIALTREATMENTCLASS> getSPECIALTREATMENTCLASS() {
        // Empty when absent, and never null after this call.
        if (specialtreatmentclass == null) {
            specialtreatmentclass = new ArrayList<>();
        }
        return this.specialtreatmentclass;
    }

    /**
     * Gets the value of the keyword property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the keyword property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getKEYWORD().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link KEYWORD }
     * 
     * 
     * @return
     *     The value of the keyword property.
     */
    public List<KEYWORD> getKEYWORD() {
        // Lazy and live, as with the other lists.
        if (keyword == null) {
            keyword = new ArrayList<>();
        }
        return this.keyword;
    }

    /**
     * Gets the value of the remarks property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the remarks property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getREMARKS().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link REMARKS }
     * 
     * 
     * @return
     *     The value of the remarks property.
     */
    public List<REMARKS> getREMARKS() {
        // Lazy and live; order is kept on output.
        if (remarks == null) {
            remarks = new ArrayList<>();
        }
        return this.remarks;
    }

    /**
     * Gets the value of the productstatus property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the productstatus property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPRODUCTSTATUS().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PRODUCTSTATUS }
     * 
     * 
     * @return
     *     The value of the productstatus property.
     */
    public List<PRODUCTSTATUS> getPRODUCTSTATUS() {
        // Lazy and live; nothing checks for duplicate statuses.
        if (productstatus == null) {
            productstatus = new ArrayList<>();
        }
        return this.productstatus;
    }

}
