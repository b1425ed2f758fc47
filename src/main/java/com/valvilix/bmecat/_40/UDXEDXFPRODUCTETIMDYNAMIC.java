package com.valvilix.bmecat._40;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Maps the UDX.EDXF.PRODUCT_ETIM_DYNAMIC element, which holds one release date. The date stays a
 * plain String, so no date format is parsed or checked when it is read or written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"udxedxfproductetimreleasedate"})
@XmlRootElement(name = "UDX.EDXF.PRODUCT_ETIM_DYNAMIC")
public class UDXEDXFPRODUCTETIMDYNAMIC {

    // Marked required, so the schema expects this element to be present. The field itself may
    // still be null until it is set or read from XML.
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
