package com.valvilix.bmecat._40;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;

/**
 * Maps the UDX.EDXF.PRODUCT_LOGISTIC_DETAILS element. Every child is optional, and propOrder sets
 * the order in which the present ones are written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"udxedxfnetvolume", "udxedxfnetweight", "udxedxfnetlength", "udxedxfnetwidth", "udxedxfnetdepth", "udxedxfnetdiameter", "udxedxfregionoforigin"})
@XmlRootElement(name = "UDX.EDXF.PRODUCT_LOGISTIC_DETAILS")
public class UDXEDXFPRODUCTLOGISTICDETAILS {

    // BigDecimal keeps the decimal digits exactly as written, with no rounding. The same holds for
    // the other measures below. No unit is stored with any of them.
    @XmlElement(name = "UDX.EDXF.NETVOLUME")
    protected BigDecimal udxedxfnetvolume;
    // Optional, so it stays null when the element is absent.
    @XmlElement(name = "UDX.EDXF.NETWEIGHT")
    protected BigDecimal udxedxfnetweight;
    // Length, width, depth and diameter are kept as separate optional values. None of them is
    // derived from the others.
    @XmlElement(name = "UDX.EDXF.NETLENGTH")
    protected BigDecimal udxedxfnetlength;
    @XmlElement(name = "UDX.EDXF.NETWIDTH")
    protected BigDecimal udxedxfnetwidth;
    @XmlElement(name = "UDX.EDXF.NETDEPTH")
    protected BigDecimal udxedxfnetdepth;
    @XmlElement(name = "UDX.EDXF.NETDIAMETER")
    protected BigDecimal udxedxfnetdiameter;
    // Stays a free String; the region value is not checked or validated here.
    @XmlElement(name = "UDX.EDXF.REGION_OF_ORIGIN")
    protected String udxedxfregionoforigin;

    /**
     * Gets the value of the udxedxfnetvolume property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getUDXEDXFNETVOLUME() {
        return udxedxfnetvolume;
    }

    /**
     * Sets the value of the udxedxfnetvolume property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setUDXEDXFNETVOLUME(BigDecimal value) {
        this.udxedxfnetvolume = value;
    }

    /**
     * Gets the value of the udxedxfnetweight property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getUDXEDXFNETWEIGHT() {
        return udxedxfnetweight;
    }

    /**
     * Sets the value of the udxedxfnetweight property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setUDXEDXFNETWEIGHT(BigDecimal value) {
        this.udxedxfnetweight = value;
    }

    /**
     * Gets the value of the udxedxfnetlength property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getUDXEDXFNETLENGTH() {
        return udxedxfnetlength;
    }

    /**
     * Sets the value of the udxedxfnetlength property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setUDXEDXFNETLENGTH(BigDecimal value) {
        this.udxedxfnetlength = value;
    }

    /**
     * Gets the value of the udxedxfnetwidth property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getUDXEDXFNETWIDTH() {
        return udxedxfnetwidth;
    }

    /**
     * Sets the value of the udxedxfnetwidth property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setUDXEDXFNETWIDTH(BigDecimal value) {
        this.udxedxfnetwidth = value;
    }

    /**
     * Gets the value of the udxedxfnetdepth property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getUDXEDXFNETDEPTH() {
        return udxedxfnetdepth;
    }

    /**
     * Sets the value of the udxedxfnetdepth property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setUDXEDXFNETDEPTH(BigDecimal value) {
        this.udxedxfnetdepth = value;
    }

    /**
     * Gets the value of the udxedxfnetdiameter property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getUDXEDXFNETDIAMETER() {
        return udxedxfnetdiameter;
    }

    /**
     * Sets the value of the udxedxfnetdiameter property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setUDXEDXFNETDIAMETER(BigDecimal value) {
        this.udxedxfnetdiameter = value;
    }

    /**
     * Gets the value of the udxedxfregionoforigin property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUDXEDXFREGIONOFORIGIN() {
        return udxedxfregionoforigin;
    }

    /**
     * Sets the value of the udxedxfregionoforigin property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUDXEDXFREGIONOFORIGIN(String value) {
        this.udxedxfregionoforigin = value;
    }

}
