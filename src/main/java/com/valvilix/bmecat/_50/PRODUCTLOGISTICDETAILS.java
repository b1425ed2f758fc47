/*
 * Binds PRODUCT_LOGISTIC_DETAILS, which holds customs tariff numbers, a statistics factor and
 * countries of origin, and none of them is marked required. The two lists have only lazy getters,
 * and their results are edited in place; the factor has a get/set pair.
 */
package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "customstariffnumber",
    "statisticsfactor",
    "countryoforigin"
})
@XmlRootElement(name = "PRODUCT_LOGISTIC_DETAILS")
public class PRODUCTLOGISTICDETAILS {
    
    @XmlElement(name = "CUSTOMS_TARIFF_NUMBER")
    protected List<CUSTOMSTARIFFNUMBER> customstariffnumber;
    // Held as a BigDecimal so the factor keeps its exact decimal digits.
    @XmlElement(name = "STATISTICS_FACTOR")
    protected BigDecimal statisticsfactor;
    // Countries are bare strings. No code format is checked, and duplicates are kept in insertion
    // order.
    @XmlElement(name = "COUNTRY_OF_ORIGIN")
    protected List<String> countryoforigin;

    public List<CUSTOMSTARIFFNUMBER> getCUSTOMSTARIFFNUMBER(){
        if(customstariffnumber == null){
            customstariffnumber = new ArrayList<CUSTOMSTARIFFNUMBER>();
        }
        return this.customstariffnumber;
    }

    public BigDecimal getSTATISTICSFACTOR(){
        return statisticsfactor;
    }

    public void setSTATISTICSFACTOR(BigDecimal value){
        this.statisticsfactor = value;
    }

    // Creates the list on first call, so it is never null. The returned list is the live field.
    public List<String> getCOUNTRYOFORIGIN(){
        if(countryoforigin == null){
            countryoforigin = new ArrayList<String>();
        }
        return this.countryoforigin;
    }

}
