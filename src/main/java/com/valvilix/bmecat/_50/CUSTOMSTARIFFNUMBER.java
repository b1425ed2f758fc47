package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Wraps a single required CUSTOMS_NUMBER child; nothing here checks format or length.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "customsnumber"
})
@XmlRootElement(name = "CUSTOMS_TARIFF_NUMBER")
public class CUSTOMSTARIFFNUMBER {

    // Kept as a String, so leading zeros survive a round trip.
    @XmlElement(name = "CUSTOMS_NUMBER", required = true)
    protected String customsnumber;

    /**
     * Obtiene el valor de la propiedad customsnumber.
     * 
     * @return possible object is
     *         {@link String }
     *         
     */
    public String getCUSTOMSNUMBER() {
        return customsnumber;
    }

    /**
     * Define el valor de la propiedad customsnumber.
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
