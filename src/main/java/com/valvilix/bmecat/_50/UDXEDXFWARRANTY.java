package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;

/**
 * With an empty type name the type is anonymous and is reachable only through the root element
 * name below.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "udxedxfwarrantybusiness",
    "udxedxfwarrantyconsumer"
})
@XmlRootElement(name = "UDX.EDXF.WARRANTY")
public class UDXEDXFWARRANTY {

    // Both warranty fields are optional, so null means the element was absent and nothing is
    // written for it on marshalling.
    @XmlElement(name = "UDX.EDXF.WARRANTY_BUSINESS")
    protected BigInteger udxedxfwarrantybusiness;
    // BigInteger takes any integer the document holds without overflow, including zero or negative
    // values, as no range is checked here.
    @XmlElement(name = "UDX.EDXF.WARRANTY_CONSUMER")
    protected BigInteger udxedxfwarrantyconsumer;

    /**
     * Gets the value of the udxedxfwarrantybusiness property.
     * 
     */
    public BigInteger getUDXEDXFWARRANTYBUSINESS() {
        return udxedxfwarrantybusiness;
    }

    /**
     * Sets the value of the udxedxfwarrantybusiness property.
     * 
     */
    public void setUDXEDXFWARRANTYBUSINESS(BigInteger value) {
        this.udxedxfwarrantybusiness = value;
    }

    /**
     * Gets the value of the udxedxfwarrantyconsumer property.
     * 
     */
    public BigInteger getUDXEDXFWARRANTYCONSUMER() {
        return udxedxfwarrantyconsumer;
    }

    /**
     * Sets the value of the udxedxfwarrantyconsumer property.
     * 
     */
    public void setUDXEDXFWARRANTYCONSUMER(BigInteger value) {
        this.udxedxfwarrantyconsumer = value;
    }

}
