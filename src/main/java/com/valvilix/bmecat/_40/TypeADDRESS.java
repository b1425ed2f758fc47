package com.valvilix.bmecat._40;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the base type for address content, and SUPPLIER.ADDRESS extends it. XmlSeeAlso makes the
 * JAXB context know about that subclass.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeADDRESS", propOrder = {"contact", "street", "zip", "city",
        "country", "vatid", "email", "url"})
@XmlSeeAlso({SUPPLIER.ADDRESS.class})
public class TypeADDRESS {

    // Each list-valued part may repeat. All of them start null and are filled in by their getters.
    @XmlElement(name = "CONTACT")
    protected List<CONTACT> contact;
    @XmlElement(name = "STREET")
    protected List<STREET> street;
    @XmlElement(name = "ZIP")
    protected List<ZIP> zip;
    @XmlElement(name = "CITY")
    protected List<CITY> city;
    @XmlElement(name = "COUNTRY")
    protected List<COUNTRY> country;
    @XmlElement(name = "VAT_ID")
    protected String vatid;
    // EMAIL is the only element marked required, but the setter accepts null.
    @XmlElement(name = "EMAIL", required = true)
    protected String email;
    @XmlElement(name = "URL")
    protected String url;

    /**
     * Gets the value of the contact property.
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the contact property.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCONTACT().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CONTACT }
     */
    public List<CONTACT> getCONTACT() {
        // The list is created on first access, so the returned reference is always non-null and
        // live.
        if (contact == null) {
            contact = new ArrayList<CONTACT>();
        }
        return this.contact;
    }

    /**
     * Gets the value of the street property.
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the street property.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSTREET().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link STREET }
     */
    public List<STREET> getSTREET() {
        // The same lazy creation applies, so an empty list writes no STREET elements.
        if (street == null) {
            street = new ArrayList<STREET>();
        }
        return this.street;
    }

    /**
     * Gets the value of the zip property.
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the zip property.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getZIP().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ZIP }
     */
    public List<ZIP> getZIP() {
        // Created lazily. The list is never replaced once it exists.
        if (zip == null) {
            zip = new ArrayList<ZIP>();
        }
        return this.zip;
    }

    /**
     * Gets the value of the city property.
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the city property.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCITY().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CITY }
     */
    public List<CITY> getCITY() {
        // Created lazily. Callers change contents through the returned list.
        if (city == null) {
            city = new ArrayList<CITY>();
        }
        return this.city;
    }

    /**
     * Gets the value of the country property.
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the country property.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCOUNTRY().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link COUNTRY }
     */
    public List<COUNTRY> getCOUNTRY() {
        // Created lazily. An empty list means no COUNTRY element is emitted.
        if (country == null) {
            country = new ArrayList<COUNTRY>();
        }
        return this.country;
    }

    /**
     * Gets the value of the vatid property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getVATID() {
        return vatid;
    }

    /**
     * Sets the value of the vatid property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setVATID(String value) {
        this.vatid = value;
    }

    /**
     * Gets the value of the email property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getEMAIL() {
        return email;
    }

    /**
     * Sets the value of the email property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setEMAIL(String value) {
        this.email = value;
    }

    /**
     * Gets the value of the url property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getURL() {
        return url;
    }

    /**
     * Sets the value of the url property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setURL(String value) {
        this.url = value;
    }

}
