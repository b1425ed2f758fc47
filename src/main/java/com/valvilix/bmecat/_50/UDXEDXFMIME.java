package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * The propOrder fixes the output sequence, from sources first through to the order element last.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "udxedxfmimesource",
    "udxedxfmimecode",
    "udxedxfmimefilename",
    "udxedxfmimedesignation",
    "udxedxfmimealt",
    "udxedxfmimeissuedate",
    "udxedxfmimeexpirydate",
    "udxedxfmimeorder"
})
@XmlRootElement(name = "UDX.EDXF.MIME")
public class UDXEDXFMIME {

    // Sources can repeat and are kept in document order.
    @XmlElement(name = "UDX.EDXF.MIME_SOURCE", required = true)
    protected List<UDXEDXFMIMESOURCE> udxedxfmimesource;
    // Marked required; a null value drops the element on output.
    @XmlElement(name = "UDX.EDXF.MIME_CODE", required = true)
    protected String udxedxfmimecode;
    // File names use the TypeMLSTRING00250 multi-language type and may repeat, for example once
    // per language.
    @XmlElement(name = "UDX.EDXF.MIME_FILENAME")
    protected List<TypeMLSTRING00250> udxedxfmimefilename;
    @XmlElement(name = "UDX.EDXF.MIME_DESIGNATION")
    protected List<UDXEDXFMIMEDESIGNATION> udxedxfmimedesignation;
    @XmlElement(name = "UDX.EDXF.MIME_ALT")
    protected List<UDXEDXFMIMEALT> udxedxfmimealt;
    // Dates are kept as plain Strings, so JAXB does no date parsing or validation here.
    @XmlElement(name = "UDX.EDXF.MIME_ISSUE_DATE")
    protected String udxedxfmimeissuedate;
    @XmlElement(name = "UDX.EDXF.MIME_EXPIRY_DATE")
    protected String udxedxfmimeexpirydate;
    // Optional ordering number; BigInteger has no size limit, and null leaves the element out.
    @XmlElement(name = "UDX.EDXF.MIME_ORDER")
    protected BigInteger udxedxfmimeorder;

    /**
     * Gets the value of the udxedxfmimesource property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the udxedxfmimesource property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUDXEDXFMIMESOURCE().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link UDXEDXFMIMESOURCE }
     * 
     * 
     */
    public List<UDXEDXFMIMESOURCE> getUDXEDXFMIMESOURCE() {
        // Lazy creation means this getter never returns null, even before any source is added.
        if (udxedxfmimesource == null) {
            udxedxfmimesource = new ArrayList<UDXEDXFMIMESOURCE>();
        }
        return this.udxedxfmimesource;
    }

    /**
     * Gets the value of the udxedxfmimecode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUDXEDXFMIMECODE() {
        return udxedxfmimecode;
    }

    /**
     * Sets the value of the udxedxfmimecode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUDXEDXFMIMECODE(String value) {
        this.udxedxfmimecode = value;
    }

    /**
     * Gets the value of the udxedxfmimefilename property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the udxedxfmimefilename property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUDXEDXFMIMEFILENAME().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeMLSTRING00250 }
     * 
     * 
     */
    public List<TypeMLSTRING00250> getUDXEDXFMIMEFILENAME() {
        // An empty list writes no file name elements.
        if (udxedxfmimefilename == null) {
            udxedxfmimefilename = new ArrayList<TypeMLSTRING00250>();
        }
        return this.udxedxfmimefilename;
    }

    /**
     * Gets the value of the udxedxfmimedesignation property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the udxedxfmimedesignation property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUDXEDXFMIMEDESIGNATION().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link UDXEDXFMIMEDESIGNATION }
     * 
     * 
     */
    public List<UDXEDXFMIMEDESIGNATION> getUDXEDXFMIMEDESIGNATION() {
        // Lazy creation means the getter never returns null.
        if (udxedxfmimedesignation == null) {
            udxedxfmimedesignation = new ArrayList<UDXEDXFMIMEDESIGNATION>();
        }
        return this.udxedxfmimedesignation;
    }

    /**
     * Gets the value of the udxedxfmimealt property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the udxedxfmimealt property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUDXEDXFMIMEALT().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link UDXEDXFMIMEALT }
     * 
     * 
     */
    public List<UDXEDXFMIMEALT> getUDXEDXFMIMEALT() {
        // Lazy creation means the getter never returns null.
        if (udxedxfmimealt == null) {
            udxedxfmimealt = new ArrayList<UDXEDXFMIMEALT>();
        }
        return this.udxedxfmimealt;
    }

    /**
     * Gets the value of the udxedxfmimeissuedate property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUDXEDXFMIMEISSUEDATE() {
        // Returned exactly as read, with no format check.
        return udxedxfmimeissuedate;
    }

    /**
     * Sets the value of the udxedxfmimeissuedate property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUDXEDXFMIMEISSUEDATE(String value) {
        this.udxedxfmimeissuedate = value;
    }

    /**
     * Gets the value of the udxedxfmimeexpirydate property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUDXEDXFMIMEEXPIRYDATE() {
        return udxedxfmimeexpirydate;
    }

    /**
     * Sets the value of the udxedxfmimeexpirydate property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUDXEDXFMIMEEXPIRYDATE(String value) {
        this.udxedxfmimeexpirydate = value;
    }

    /**
     * Gets the value of the udxedxfmimeorder property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getUDXEDXFMIMEORDER() {
        return udxedxfmimeorder;
    }

    /**
     * Sets the value of the udxedxfmimeorder property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setUDXEDXFMIMEORDER(BigInteger value) {
        this.udxedxfmimeorder = value;
    }

}
