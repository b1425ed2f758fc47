package com.valvilix.bmecat._40;

import com.valvilix.bmecat._50.DtCURRENCIES;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * catalog specific information supporting the administration of the catalog (BMEcat: CATALOG)
 * 
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.etim-international.com/bmecat/4.0}LANGUAGE" maxOccurs="unbounded"/>
 *         &lt;element ref="{http://www.etim-international.com/bmecat/4.0}CATALOG_ID"/>
 *         &lt;element ref="{http://www.etim-international.com/bmecat/4.0}CATALOG_VERSION"/>
 *         &lt;element ref="{http://www.etim-international.com/bmecat/4.0}CATALOG_NAME" maxOccurs="unbounded"/>
 *         &lt;element ref="{http://www.etim-international.com/bmecat/4.0}DATETIME"/>
 *         &lt;element ref="{http://www.etim-international.com/bmecat/4.0}TERRITORY" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://www.etim-international.com/bmecat/4.0}CURRENCY" minOccurs="0"/>
 *         &lt;element ref="{http://www.etim-international.com/bmecat/4.0}MIME_ROOT" maxOccurs="unbounded" minOccurs="0"/>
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
    "language",
    "catalogid",
    "catalogversion",
    "catalogname",
    "datetime",
    "territory",
    "currency",
    "mimeroot"
})
@XmlRootElement(name = "CATALOG")
public class CATALOG {

    // The schema requires at least one LANGUAGE, but the lazily created list starts empty and
    // nothing here enforces the minimum.
    @XmlElement(name = "LANGUAGE", required = true)
    protected List<LANGUAGE> language;
    @XmlElement(name = "CATALOG_ID", required = true)
    protected String catalogid;
    @XmlElement(name = "CATALOG_VERSION", required = true)
    protected String catalogversion;
    // Like LANGUAGE, at least one is expected, but the list may be left empty.
    @XmlElement(name = "CATALOG_NAME", required = true)
    protected List<CATALOGNAME> catalogname;
    // The nested DATETIME type carries the date plus the required type attribute.
    @XmlElement(name = "DATETIME", required = true)
    protected CATALOG.DATETIME datetime;
    // Plain strings, such as "AT", with no format check here.
    @XmlElement(name = "TERRITORY")
    protected List<String> territory;
    // Stored as the DtCURRENCIES enum and written as its string form. The Javadoc pattern of three
    // capital letters is not enforced by this class.
    @XmlElement(name = "CURRENCY")
    @XmlSchemaType(name = "string")
    protected DtCURRENCIES currency;
    @XmlElement(name = "MIME_ROOT")
    protected List<MIMEROOT> mimeroot;

    /**
     * Element for the definition of application languages used in the catalog. (BMEcat: LANGUAGE)
     * 
     * Gets the value of the language property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the language property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLANGUAGE().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LANGUAGE }
     * 
     * 
     */
    public List<LANGUAGE> getLANGUAGE() {
        // Lazily created like the other lists. The getter never returns null, but an untouched
        // list is not marshalled.
        if (language == null) {
            language = new ArrayList<LANGUAGE>();
        }
        return this.language;
    }

    /**
     * Gets the value of the catalogid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCATALOGID() {
        return catalogid;
    }

    /**
     * Sets the value of the catalogid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCATALOGID(String value) {
        this.catalogid = value;
    }

    /**
     * Gets the value of the catalogversion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCATALOGVERSION() {
        return catalogversion;
    }

    /**
     * Sets the value of the catalogversion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCATALOGVERSION(String value) {
        this.catalogversion = value;
    }

    /**
     * Gets the value of the catalogname property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the catalogname property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCATALOGNAME().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CATALOGNAME }
     * 
     * 
     */
    public List<CATALOGNAME> getCATALOGNAME() {
        // Same lazy creation: the returned list is live, and adding to it changes this object.
        if (catalogname == null) {
            catalogname = new ArrayList<CATALOGNAME>();
        }
        return this.catalogname;
    }

    /**
     * Gets the value of the datetime property.
     * 
     * @return
     *     possible object is
     *     {@link CATALOG.DATETIME }
     *     
     */
    public CATALOG.DATETIME getDATETIME() {
        return datetime;
    }

    /**
     * Sets the value of the datetime property.
     * 
     * @param value
     *     allowed object is
     *     {@link CATALOG.DATETIME }
     *     
     */
    public void setDATETIME(CATALOG.DATETIME value) {
        this.datetime = value;
    }

    /**
     * Definition of the supported countries and other valid territorial regions (e.g. AT = Austria). (BMEcat: TERRITORY)
     * 
     * Gets the value of the territory property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the territory property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTERRITORY().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getTERRITORY() {
        // The returned list is live. Edits show up in the object and in the next marshal.
        if (territory == null) {
            territory = new ArrayList<String>();
        }
        return this.territory;
    }

    /**
     * Python Regular Expression:^[A-Z]{3}$ (BMEcat: CURRENCY)
     * 
     * @return
     *     possible object is
     *     {@link DtCURRENCIES }
     *     
     */
    public DtCURRENCIES getCURRENCY() {
        return currency;
    }

    /**
     * Sets the value of the currency property.
     * 
     * @param value
     *     allowed object is
     *     {@link DtCURRENCIES }
     *     
     */
    public void setCURRENCY(DtCURRENCIES value) {
        this.currency = value;
    }

    /**
     * Gets the value of the mimeroot property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the mimeroot property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMIMEROOT().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link MIMEROOT }
     * 
     * 
     */
    public List<MIMEROOT> getMIMEROOT() {
        // The list is null until first requested. After that the same instance is always returned.
        if (mimeroot == null) {
            mimeroot = new ArrayList<MIMEROOT>();
        }
        return this.mimeroot;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;simpleContent>
     *     &lt;extension base="&lt;http://www.etim-international.com/bmecat/4.0>typeDATE">
     *       &lt;attribute name="type" use="required" type="{}DatetimeTypes"  />
     *     &lt;/extension>
     *   &lt;/simpleContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class DATETIME
        extends TypeDATE
    {

        /**
         * Marked required, but the getter supplies a default when the attribute is absent.
         */
        @XmlAttribute(name = "type", required = true)
        protected String type;

        /**
         * Gets the value of the type property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getType() {
            // A missing attribute reads as "generation_date". setType(null) restores this default
            // for readers. Because marshalling reads the field, not this getter, an unset type is
            // still written with no attribute at all.
            if (type == null) {
                return "generation_date";
            } else {
                return type;
            }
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

    }

}
