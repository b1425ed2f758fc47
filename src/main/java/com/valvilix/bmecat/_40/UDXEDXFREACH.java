package com.valvilix.bmecat._40;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Maps the UDX.EDXF.REACH element. propOrder writes the list date before the info text.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"udxedxfreachlistdate", "udxedxfreachinfo"})
@XmlRootElement(name = "UDX.EDXF.REACH")
public class UDXEDXFREACH {

    // This element is optional, so the field is null when it is absent. The date is kept as an
    // unparsed String.
    @XmlElement(name = "UDX.EDXF.REACH.LISTDATE")
    protected String udxedxfreachlistdate;
    // Required by the schema, but the field can still be null until it is set.
    @XmlElement(name = "UDX.EDXF.REACH.INFO", required = true)
    protected String udxedxfreachinfo;

    /**
     * Gets the value of the udxedxfreachlistdate property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUDXEDXFREACHLISTDATE() {
        return udxedxfreachlistdate;
    }

    /**
     * Sets the value of the udxedxfreachlistdate property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUDXEDXFREACHLISTDATE(String value) {
        this.udxedxfreachlistdate = value;
    }

    /**
     * Gets the value of the udxedxfreachinfo property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUDXEDXFREACHINFO() {
        return udxedxfreachinfo;
    }

    /**
     * Sets the value of the udxedxfreachinfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUDXEDXFREACHINFO(String value) {
        this.udxedxfreachinfo = value;
    }

}
