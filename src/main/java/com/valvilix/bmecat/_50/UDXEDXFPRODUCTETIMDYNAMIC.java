package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.etim-international.com/BMEcat/5.0}UDX.EDXF.PRODUCT_ETIM_RELEASE_DATE"/>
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
    "udxedxfproductetimreleasedate"
})
@XmlRootElement(name = "UDX.EDXF.PRODUCT_ETIM_DYNAMIC")
public class UDXEDXFPRODUCTETIMDYNAMIC {

    // Release date is kept as a plain String, so its date format is not parsed or validated here.
    // Required by schema, yet it may be null in Java.
    @XmlElement(name = "UDX.EDXF.PRODUCT_ETIM_RELEASE_DATE", required = true)
    protected String udxedxfproductetimreleasedate;

    /**
     * Gets the value of the udxedxfproductetimreleasedate property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUDXEDXFPRODUCTETIMRELEASEDATE() {
        // Returns the text exactly as read, or null if never set.
        return udxedxfproductetimreleasedate;
    }

    /**
     * Sets the value of the udxedxfproductetimreleasedate property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUDXEDXFPRODUCTETIMRELEASEDATE(String value) {
        this.udxedxfproductetimreleasedate = value;
    }

}
