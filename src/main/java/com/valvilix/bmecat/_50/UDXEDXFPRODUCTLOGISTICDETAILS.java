package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;

/**
 * Fields are bound directly, so unmarshalling never calls the setters. Any check added to a setter
 * would not run for parsed documents.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "udxedxfnetvolume",
    "udxedxfnetweight",
    "udxedxfnetlength",
    "udxedxfnetwidth",
    "udxedxfnetdepth",
    "udxedxfnetdiameter",
    "udxedxfregionoforigin"
})
@XmlRootElement(name = "UDX.EDXF.PRODUCT_LOGISTIC_DETAILS")
public class UDXEDXFPRODUCTLOGISTICDETAILS {

    // All six measures are optional BigDecimal values. A null field is left out of the output, and
    // an absent element reads back as null, not zero.
    @XmlElement(name = "UDX.EDXF.NETVOLUME")
    protected BigDecimal udxedxfnetvolume;
    @XmlElement(name = "UDX.EDXF.NETWEIGHT")
    protected BigDecimal udxedxfnetweight;
    @XmlElement(name = "UDX.EDXF.NETLENGTH")
    protected BigDecimal udxedxfnetlength;
    @XmlElement(name = "UDX.EDXF.NETWIDTH")
    protected BigDecimal udxedxfnetwidth;
    @XmlElement(name = "UDX.EDXF.NETDEPTH")
    protected BigDecimal udxedxfnetdepth;
    @XmlElement(name = "UDX.EDXF.NETDIAMETER")
    protected BigDecimal udxedxfnetdiameter;
    // The region is free text here; no format is checked by this class.
    @XmlElement(name = "UDX.EDXF.REGION_OF_ORIGIN")
    protected String udxedxfregionoforigin;

    /**
     * Gets the value of the udxedxfnetvolume property.
     * 
     * @return possible object is {@link BigDecimal }
     */
    public BigDecimal getUDXEDXFNETVOLUME() {
        // Returns null when the element was absent. Callers must not treat null as zero.
        return udxedxfnetvolume;
    }

    /**
     * Sets the value of the udxedxfnetvolume property.
     * 
     * @param value allowed object is {@link BigDecimal }
     */
    public void setUDXEDXFNETVOLUME(BigDecimal value) {
        // Passing null removes the element from the next marshal. The scale of a BigDecimal is
        // kept, so 1.50 and 1.5 may be written differently.
        this.udxedxfnetvolume = value;
    }

    /**
     * Gets the value of the udxedxfnetweight property.
     * 
     * @return possible object is {@link BigDecimal }
     */
    public BigDecimal getUDXEDXFNETWEIGHT() {
        return udxedxfnetweight;
    }

    /**
     * Sets the value of the udxedxfnetweight property.
     * 
     * @param value allowed object is {@link BigDecimal }
     */
    public void setUDXEDXFNETWEIGHT(BigDecimal value) {
        this.udxedxfnetweight = value;
    }

    /**
     * Gets the value of the udxedxfnetlength property.
     * 
     * @return possible object is {@link BigDecimal }
     */
    public BigDecimal getUDXEDXFNETLENGTH() {
        return udxedxfnetlength;
    }

    /**
     * Sets the value of the udxedxfnetlength property.
     * 
     * @param value allowed object is {@link BigDecimal }
     */
    public void setUDXEDXFNETLENGTH(BigDecimal value) {
        this.udxedxfnetlength = value;
    }

    /**
     * Gets the value of the udxedxfnetwidth property.
     * 
     * @return possible object is {@link BigDecimal }
     */
    public BigDecimal getUDXEDXFNETWIDTH() {
        return udxedxfnetwidth;
    }

    /**
     * Sets the value of the udxedxfnetwidth property.
     * 
     * @param value allowed object is {@link BigDecimal }
     */
    public void setUDXEDXFNETWIDTH(BigDecimal value) {
        this.udxedxfnetwidth = value;
    }

    /**
     * Gets the value of the udxedxfnetdepth property.
     * 
     * @return possible object is {@link BigDecimal }
     */
    public BigDecimal getUDXEDXFNETDEPTH() {
        return udxedxfnetdepth;
    }

    /**
     * Sets the value of the udxedxfnetdepth property.
     * 
     * @param value allowed object is {@link BigDecimal }
     */
    public void setUDXEDXFNETDEPTH(BigDecimal value) {
        this.udxedxfnetdepth = value;
    }

    /**
     * Gets the value of the udxedxfnetdiameter property.
     * 
     * @return possible object is {@link BigDecimal }
     */
    public BigDecimal getUDXEDXFNETDIAMETER() {
        return udxedxfnetdiameter;
    }

    /**
     * Sets the value of the udxedxfnetdiameter property.
     * 
     * @param value allowed object is {@link BigDecimal }
     */
    public void setUDXEDXFNETDIAMETER(BigDecimal value) {
        this.udxedxfnetdiameter = value;
    }

    /**
     * Gets the value of the udxedxfregionoforigin property.
     * 
     * @return possible object is {@link String }
     */
    public String getUDXEDXFREGIONOFORIGIN() {
        return udxedxfregionoforigin;
    }

    /**
     * Sets the value of the udxedxfregionoforigin property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setUDXEDXFREGIONOFORIGIN(String value) {
        this.udxedxfregionoforigin = value;
    }

}
