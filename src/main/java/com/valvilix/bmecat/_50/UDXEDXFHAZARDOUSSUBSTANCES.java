package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;

/**
 * Elements are written in propOrder order, with the UN number first.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "udxedxfunnumber",
    "udxedxfnetweightofhazardoussubstance",
    "udxedxfvolumeofhazardoussubstances"
})
@XmlRootElement(name = "UDX.EDXF.HAZARDOUS_SUBSTANCES")
public class UDXEDXFHAZARDOUSSUBSTANCES {

    // The UN number is kept as a String, so leading zeros and any formatting survive unchanged.
    @XmlElement(name = "UDX.EDXF.UN_NUMBER", required = true)
    protected String udxedxfunnumber;
    // BigDecimal keeps the decimal text exactly, with no binary rounding; null means omitted.
    @XmlElement(name = "UDX.EDXF.NET_WEIGHT_OF_HAZARDOUS_SUBSTANCE")
    protected BigDecimal udxedxfnetweightofhazardoussubstance;
    // Null means the volume element is not written.
    @XmlElement(name = "UDX.EDXF.VOLUME_OF_HAZARDOUS_SUBSTANCES")
    protected BigDecimal udxedxfvolumeofhazardoussubstances;

    /**
     * Gets the value of the udxedxfunnumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUDXEDXFUNNUMBER() {
        return udxedxfunnumber;
    }

    /**
     * Sets the value of the udxedxfunnumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUDXEDXFUNNUMBER(String value) {
        this.udxedxfunnumber = value;
    }

    /**
     * Gets the value of the udxedxfnetweightofhazardoussubstance property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getUDXEDXFNETWEIGHTOFHAZARDOUSSUBSTANCE() {
        return udxedxfnetweightofhazardoussubstance;
    }

    /**
     * Sets the value of the udxedxfnetweightofhazardoussubstance property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setUDXEDXFNETWEIGHTOFHAZARDOUSSUBSTANCE(BigDecimal value) {
        this.udxedxfnetweightofhazardoussubstance = value;
    }

    /**
     * Gets the value of the udxedxfvolumeofhazardoussubstances property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getUDXEDXFVOLUMEOFHAZARDOUSSUBSTANCES() {
        return udxedxfvolumeofhazardoussubstances;
    }

    /**
     * Sets the value of the udxedxfvolumeofhazardoussubstances property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setUDXEDXFVOLUMEOFHAZARDOUSSUBSTANCES(BigDecimal value) {
        this.udxedxfvolumeofhazardoussubstances = value;
    }

}
