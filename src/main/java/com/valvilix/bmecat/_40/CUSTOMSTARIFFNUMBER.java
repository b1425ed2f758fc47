package com.valvilix.bmecat._40;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * This customs tariff number can also be used as a harmonized system code (HS Code). (BMEcat: CUSTOMS_TARIFF_NUMBER)
 * 
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.etim-international.com/bmecat/4.0}CUSTOMS_NUMBER"/>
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
    "customsnumber"
})
@XmlRootElement(name = "CUSTOMS_TARIFF_NUMBER")
public class CUSTOMSTARIFFNUMBER {

    // Required by the schema. The setter neither checks nor trims its input.
    @XmlElement(name = "CUSTOMS_NUMBER", required = true)
    protected String customsnumber;

    /**
     * Python Regular Expression:^[ ]*[0-9]{4}.[0-9]{2}([0-9]{2})*[ ]*$ (BMEcat: CUSTOMS_NUMBER)
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCUSTOMSNUMBER() {
        // In the documented pattern, '.' matches any single character, and blanks are allowed at
        // both ends. For example, " 8536.9010 " has four digits, a separator, two digits, then one
        // more pair of digits. This class does not validate the value.
        return customsnumber;
    }

    /**
     * Sets the value of the customsnumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCUSTOMSNUMBER(String value) {
        this.customsnumber = value;
    }

}
