package com.valvilix.bmecat._40;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains the features of a product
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
 *         &lt;element ref="{http://www.bmecat.org/bmecat/4.0}FNAME" maxOccurs="unbounded"/>
 *         &lt;element ref="{http://www.bmecat.org/bmecat/4.0}FVALUE" maxOccurs="unbounded"/>
 *         &lt;element ref="{http://www.bmecat.org/bmecat/4.0}FUNIT" minOccurs="0"/>
 *         &lt;element ref="{http://www.bmecat.org/bmecat/4.0}FVALUE_DETAILS" maxOccurs="unbounded" minOccurs="0"/>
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
    "fname",
    "fvalue",
    "funit",
    "fvaluedetails"
})
@XmlRootElement(name = "FEATURE")
public class FEATURE {

    // The field is required, but the getter creates an empty list on demand, so an object may
    // still marshal with no FNAME if the caller never adds one.
    @XmlElement(name = "FNAME", required = true)
    protected List<FNAME> fname;
    @XmlElement(name = "FVALUE", required = true)
    protected List<FVALUE> fvalue;
    // A plain string, not DtUNIT, so any unit text is accepted here without a check against the
    // enum.
    @XmlElement(name = "FUNIT")
    protected String funit;
    // This list is optional and starts null; the lazy getter below turns null into an empty list,
    // so a feature read back with no details shows size 0 and never null.
    @XmlElement(name = "FVALUE_DETAILS")
    protected List<FVALUEDETAILS> fvaluedetails;

    /**
     * Gets the value of the fname property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the fname property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFNAME().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FNAME }
     * 
     * 
     * @return
     *     The value of the fname property.
     */
    public List<FNAME> getFNAME() {
        // The list is created on first access, so getFNAME never returns null and adding items
        // needs no setter.
        if (fname == null) {
            fname = new ArrayList<>();
        }
        return this.fname;
    }

    /**
     * Gets the value of the fvalue property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the fvalue property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFVALUE().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FVALUE }
     * 
     * 
     * @return
     *     The value of the fvalue property.
     */
    public List<FVALUE> getFVALUE() {
        // Lazy creation as for FNAME; FNAME and FVALUE are independent lists, and nothing here
        // keeps their sizes in step.
        if (fvalue == null) {
            fvalue = new ArrayList<>();
        }
        return this.fvalue;
    }

    /**
     * Gets the value of the funit property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFUNIT() {
        return funit;
    }

    /**
     * Sets the value of the funit property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFUNIT(String value) {
        this.funit = value;
    }

    /**
     * Gets the value of the fvaluedetails property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the fvaluedetails property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFVALUEDETAILS().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FVALUEDETAILS }
     * 
     * 
     * @return
     *     The value of the fvaluedetails property.
     */
    public List<FVALUEDETAILS> getFVALUEDETAILS() {
        // This runs even when a caller only reads; after that the field is an empty list rather
        // than null.
        if (fvaluedetails == null) {
            fvaluedetails = new ArrayList<>();
        }
        return this.fvaluedetails;
    }

}
