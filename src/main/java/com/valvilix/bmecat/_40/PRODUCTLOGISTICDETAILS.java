package com.valvilix.bmecat._40;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Contains the logistic details of the product
 * 
 * <p>Java class anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.bmecat.org/bmecat/4.0}CUSTOMS_TARIFF_NUMBER" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://www.bmecat.org/bmecat/4.0}STATISTICS_FACTOR" minOccurs="0"/>
 *         &lt;element ref="{http://www.bmecat.org/bmecat/4.0}COUNTRY_OF_ORIGIN" maxOccurs="unbounded" minOccurs="0"/>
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
    "customstariffnumber",
    "statisticsfactor",
    "countryoforigin"
})
@XmlRootElement(name = "PRODUCT_LOGISTIC_DETAILS")
public class PRODUCTLOGISTICDETAILS {

    // Repeatable and optional; held as objects, not plain strings.
    @XmlElement(name = "CUSTOMS_TARIFF_NUMBER")
    protected List<CUSTOMSTARIFFNUMBER> customstariffnumber;
    // BigDecimal keeps the decimal value exactly; null leaves the element out.
    @XmlElement(name = "STATISTICS_FACTOR")
    protected BigDecimal statisticsfactor;
    // Plain strings with no format check; repeats are allowed.
    @XmlElement(name = "COUNTRY_OF_ORIGIN")
    protected List<String> countryoforigin;

    /**
     * Gets the value of the customstariffnumber property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the customstariffnumber property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCUSTOMSTARIFFNUMBER().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CUSTOMSTARIFFNUMBER }
     * 
     * 
     * @return
     *     The value of the customstariffnumber property.
     */
    public List<CUSTOMSTARIFFNUMBER> getCUSTOMSTARIFFNUMBER() {
        // Lazy creation; the getter never returns null.
        if (customstariffnumber == null) {
            customstariffnumber = new ArrayList<>();
        }
        return this.customstariffnumber;
    }

    /**
     * Gets the value of the statisticsfactor property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getSTATISTICSFACTOR() {
        return statisticsfactor;
    }

    /**
     * Sets the value of the statisticsfactor property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setSTATISTICSFACTOR(BigDecimal value) {
        this.statisticsfactor = value;
    }

    /**
     * Gets the value of the countryoforigin property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the countryoforigin property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCOUNTRYOFORIGIN().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     * @return
     *     The value of the countryoforigin property.
     */
    public List<String> getCOUNTRYOFORIGIN() {
        // Lazy and live; entries are stored exactly as added.
        if (countryoforigin == null) {
            countryoforigin = new ArrayList<>();
        }
        return this.countryoforigin;
    }

}
