package com.valvilix.bmecat._40;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A named XML type, udxHEADER, with no root element. It is bound only where another element refers
 * to this type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "udxHEADER", propOrder = {"udxedxfversion"})
public class UdxHEADER {

    // Required by the schema. The version is kept as a String and is not compared or parsed.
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
