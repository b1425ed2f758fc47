package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for typeADDRESS complex type. 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeADDRESS", propOrder = { "contact", "street", "zip", "city", "country", "vatid", "email", "url" })
@XmlSeeAlso({ SUPPLIER.ADDRESS.class })
public class TypeADDRESS {

    // Contact, street, zip, city and country are lists so that they can repeat, for example once
    // per language in the multi-language string types; each stays null until its getter is called.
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
    // Optional single value; null leaves VAT_ID out of the output.
    @XmlElement(name = "VAT_ID")
    protected String vatid;
    // EMAIL is the only required element in this type, but the setter does not stop it from being
    // set to null.
    @XmlElement(name = "EMAIL", required = true)
    protected String email;
    @XmlElement(name = "URL")
    protected String url;

    /**
     * Gets the value of the contact property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the contact property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getCONTACT().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link CONTACT }
     *
     */
    public List<CONTACT> getCONTACT() {
        // Each list getter creates and stores its list on first use; the result is never null and
        // edits made through it are marshalled.
        if (contact == null) {
            contact = new ArrayList<CONTACT>();
        }
        return this.contact;
    }

    /**
     * Gets the value of the street property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the street property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getSTREET().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link STREET }
     *
     */
    public List<STREET> getSTREET() {
        // Street entries are written in list order, following the CONTACT elements, as propOrder
        // fixes the sequence.
        if (street == null) {
            street = new ArrayList<STREET>();
        }
        return this.street;
    }

    /**
     * Gets the value of the zip property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the zip property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getZIP().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link ZIP }
     *
     */
    public List<ZIP> getZIP() {
        // Lazily created; an empty list produces no ZIP elements.
        if (zip == null) {
            zip = new ArrayList<ZIP>();
        }
        return this.zip;
    }

    /**
     * Gets the value of the city property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the city property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getCITY().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link CITY }
     *
     */
    public List<CITY> getCITY() {
        // Returns the live list for CITY entries, creating it when absent.
        if (city == null) {
            city = new ArrayList<CITY>();
        }
        return this.city;
    }

    /**
     * Gets the value of the country property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the country property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getCOUNTRY().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link COUNTRY }
     *
     */
    public List<COUNTRY> getCOUNTRY() {
        // Same lazy creation; COUNTRY entries follow CITY in the output sequence.
        if (country == null) {
            country = new ArrayList<COUNTRY>();
        }
        return this.country;
    }

    /**
     * Gets the value of the vatid property.
     *
     * @return
     * possible object is
     * {@link String }
     *
     */
    public String getVATID() {
        return vatid;
    }

    /**
     * Sets the value of the vatid property.
     *
     * @param value
     * allowed object is
     * {@link String }
     *
     */
    public void setVATID(String value) {
        this.vatid = value;
    }

    /**
     * Gets the value of the email property.
     *
     * @return
     * possible object is
     * {@link String }
     *
     */
    public String getEMAIL() {
        return email;
    }

    /**
     * Sets the value of the email property.
     *
     * @param value
     * allowed object is
     * {@link String }
     *
     */
    public void setEMAIL(String value) {
        this.email = value;
    }

    /**
     * Gets the value of the url property.
     *
     * @return
     * possible object is
     * {@link String }
     *
     */
    public String getURL() {
        return url;
    }

    /**
     * Sets the value of the url property.
     *
     * @param value
     * allowed object is
     * {@link String }
     *
     */
    public void setURL(String value) {
        this.url = value;
    }

}
