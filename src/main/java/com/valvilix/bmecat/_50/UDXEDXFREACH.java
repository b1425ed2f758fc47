package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly, and propOrder sets the order of the four children on output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "udxedxfreachlistdate",
    "udxedxfreachinfo",
    "udxedxfscipnumber",
    "udxedxfuficode"
})
@XmlRootElement(name = "UDX.EDXF.REACH")
public class UDXEDXFREACH {

    // The list date is kept as a String, so no date parsing or validation happens in this class.
    @XmlElement(name = "UDX.EDXF.REACH.LISTDATE")
    protected String udxedxfreachlistdate;
    // required = true marks the element as mandatory in the schema. A parse without schema
    // validation still accepts a document that lacks it and leaves the field null. A null value
    // here would produce output that breaks the schema.
    @XmlElement(name = "UDX.EDXF.REACH.INFO", required = true)
    protected String udxedxfreachinfo;
    // The SCIP number and UFI code are optional strings. Null means the element is left out.
    @XmlElement(name = "UDX.EDXF.SCIP_NUMBER")
    protected String udxedxfscipnumber;
    @XmlElement(name = "UDX.EDXF.UFI_CODE")
    protected String udxedxfuficode;

    /**
     * Gets the value of the udxedxfreachlistdate property.
     * 
     * @return possible object is {@link String }
     */
    public String getUDXEDXFREACHLISTDATE() {
        return udxedxfreachlistdate;
    }

    /**
     * Sets the value of the udxedxfreachlistdate property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setUDXEDXFREACHLISTDATE(String value) {
        this.udxedxfreachlistdate = value;
    }

    /**
     * Gets the value of the udxedxfreachinfo property.
     * 
     * @return possible object is {@link String }
     */
    public String getUDXEDXFREACHINFO() {
        return udxedxfreachinfo;
    }

    /**
     * Sets the value of the udxedxfreachinfo property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setUDXEDXFREACHINFO(String value) {
        this.udxedxfreachinfo = value;
    }

    /**
     * Gets the value of the udxedxfscipnumber property.
     * 
     * @return possible object is {@link String }
     */
    public String getUDXEDXFSCIPNUMBER() {
        return udxedxfscipnumber;
    }

    /**
     * Sets the value of the udxedxfscipnumber property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setUDXEDXFSCIPNUMBER(String value) {
        this.udxedxfscipnumber = value;
    }

    /**
     * Gets the value of the udxedxfuficode property.
     * 
     * @return possible object is {@link String }
     */
    public String getUDXEDXFUFICODE() {
        return udxedxfuficode;
    }

    /**
     * Sets the value of the udxedxfuficode property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setUDXEDXFUFICODE(String value) {
        this.udxedxfuficode = value;
    }

}
