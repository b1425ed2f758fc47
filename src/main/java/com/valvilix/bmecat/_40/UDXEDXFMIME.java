package com.valvilix.bmecat._40;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "udxedxfmimesource",
        "udxedxfmimecode",
        "udxedxfmimefilename",
        "udxedxfmimedesignation",
        "udxedxfmimealt",
        "udxedxfmimeissuedate",
        "udxedxfmimeexpirydate"
})
@XmlRootElement(name = "UDX.EDXF.MIME")
public class UDXEDXFMIME {

    // Required in the schema, yet the list stays null until read or filled, so an object can
    // marshal with no source entries.
    @XmlElement(name = "UDX.EDXF.MIME_SOURCE", required = true)
    protected List<UDXEDXFMIMESOURCE> udxedxfmimesource;
    // A required single value that starts out null; JAXB writes nothing for a null field, so
    // setting it is up to the caller.
    @XmlElement(name = "UDX.EDXF.MIME_CODE", required = true)
    protected String udxedxfmimecode;
    // Elements in this class must follow the propOrder sequence; reordering fields does not change
    // output, but editing propOrder does.
    @XmlElement(name = "UDX.EDXF.MIME_FILENAME")
    protected List<TypeMLSTRING00250> udxedxfmimefilename;
    @XmlElement(name = "UDX.EDXF.MIME_DESIGNATION")
    protected List<UDXEDXFMIMEDESIGNATION> udxedxfmimedesignation;
    @XmlElement(name = "UDX.EDXF.MIME_ALT")
    protected List<UDXEDXFMIMEALT> udxedxfmimealt;
    // Dates are kept as raw strings, so no format check happens when binding; any text is accepted
    // and written back unchanged.
    @XmlElement(name = "UDX.EDXF.MIME_ISSUE_DATE")
    protected String udxedxfmimeissuedate;
    @XmlElement(name = "UDX.EDXF.MIME_EXPIRY_DATE")
    protected String udxedxfmimeexpirydate;

    /**
     * Gets the value of the udxedxfmimesource property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the udxedxfmimesource property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUDXEDXFMIMESOURCE().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link UDXEDXFMIMESOURCE }
     */
    public List<UDXEDXFMIMESOURCE> getUDXEDXFMIMESOURCE() {
        // Creating the list on first access makes every list getter return a non-null, modifiable
        // list; an absent element and an empty list therefore marshal the same way.
        if (udxedxfmimesource == null) {
            udxedxfmimesource = new ArrayList<>();
        }
        return this.udxedxfmimesource;
    }

    /**
     * Gets the value of the udxedxfmimecode property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getUDXEDXFMIMECODE() {
        // Returns null when the element was absent; unlike the list getters there is no lazy
        // default.
        return udxedxfmimecode;
    }

    /**
     * Sets the value of the udxedxfmimecode property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setUDXEDXFMIMECODE(String value) {
        this.udxedxfmimecode = value;
    }

    /**
     * Gets the value of the udxedxfmimefilename property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the udxedxfmimefilename property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUDXEDXFMIMEFILENAME().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeMLSTRING00250 }
     */
    public List<TypeMLSTRING00250> getUDXEDXFMIMEFILENAME() {
        // Same lazy pattern as the source list; the optional file names start empty rather than
        // null once read.
        if (udxedxfmimefilename == null) {
            udxedxfmimefilename = new ArrayList<>();
        }
        return this.udxedxfmimefilename;
    }

    /**
     * Gets the value of the udxedxfmimedesignation property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the udxedxfmimedesignation property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUDXEDXFMIMEDESIGNATION().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link UDXEDXFMIMEDESIGNATION }
     */
    public List<UDXEDXFMIMEDESIGNATION> getUDXEDXFMIMEDESIGNATION() {
        if (udxedxfmimedesignation == null) {
            udxedxfmimedesignation = new ArrayList<>();
        }
        return this.udxedxfmimedesignation;
    }

    /**
     * Gets the value of the udxedxfmimealt property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the udxedxfmimealt property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUDXEDXFMIMEALT().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link UDXEDXFMIMEALT }
     */
    public List<UDXEDXFMIMEALT> getUDXEDXFMIMEALT() {
        // Alternative texts share the multilingual string base type with designations and sources,
        // but keep their own element name.
        if (udxedxfmimealt == null) {
            udxedxfmimealt = new ArrayList<>();
        }
        return this.udxedxfmimealt;
    }

    /**
     * Gets the value of the udxedxfmimeissuedate property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getUDXEDXFMIMEISSUEDATE() {
        // Returned as stored; callers parsing this as a date must handle null and malformed text
        // themselves.
        return udxedxfmimeissuedate;
    }

    /**
     * Sets the value of the udxedxfmimeissuedate property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setUDXEDXFMIMEISSUEDATE(String value) {
        this.udxedxfmimeissuedate = value;
    }

    /**
     * Gets the value of the udxedxfmimeexpirydate property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getUDXEDXFMIMEEXPIRYDATE() {
        return udxedxfmimeexpirydate;
    }

    /**
     * Sets the value of the udxedxfmimeexpirydate property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setUDXEDXFMIMEEXPIRYDATE(String value) {
        this.udxedxfmimeexpirydate = value;
    }

}
