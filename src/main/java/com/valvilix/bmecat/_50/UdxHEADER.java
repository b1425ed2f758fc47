package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * FIELD access binds the field itself, so the getter and setter below can change without altering
 * the XML mapping.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "udxHEADER", propOrder = {
    "udxedxfversion"
})
public class UdxHEADER {

    // Marked required in the schema, but the setter accepts null; a null value is written as no
    // element at all, and that output will not validate.
    @XmlElement(name = "UDX.EDXF.VERSION", required = true)
    protected String udxedxfversion;

    /**
     * Gets the value of the udxedxfversion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUDXEDXFVERSION() {
        return udxedxfversion;
    }

    /**
     * Sets the value of the udxedxfversion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUDXEDXFVERSION(String value) {
        this.udxedxfversion = value;
    }

}
