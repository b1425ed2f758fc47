/*
 * Binds one PRODUCT_PRICE entry: a required amount, an optional currency, tax, factor and lower
 * bound, any number of territories, and a required price_type attribute. Single values have
 * get/set pairs, and territories come from a lazily created live list. The attribute is not named
 * in propOrder because propOrder orders child elements only.
 */
package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "priceamount",
    "pricecurrency",
    "tax",
    "pricefactor",
    "lowerbound",
    "territory"
})
@XmlRootElement(name = "PRODUCT_PRICE")
public class PRODUCTPRICE {

    // The amount is a BigDecimal, so prices keep their exact decimal digits; nothing here checks
    // the sign or the scale.
    @XmlElement(name = "PRICE_AMOUNT", required = true)
    protected BigDecimal priceamount;
    // The currency is declared to the schema as a string, so the DtCURRENCIES value appears as
    // plain text.
    @XmlElement(name = "PRICE_CURRENCY")
    @XmlSchemaType(name = "string")
    protected DtCURRENCIES pricecurrency;
    @XmlElement(name = "TAX")
    protected BigDecimal tax;
    // The default of 1 on the factor and the lower bound is schema metadata only. An absent
    // element leaves the field null.
    @XmlElement(name = "PRICE_FACTOR", defaultValue = "1")
    protected BigDecimal pricefactor;
    @XmlElement(name = "LOWER_BOUND", defaultValue = "1")
    protected BigDecimal lowerbound;
    @XmlElement(name = "TERRITORY")
    protected List<String> territory;
    // price_type is written as an attribute of PRODUCT_PRICE, not as a child element, and any
    // string is accepted here.
    @XmlAttribute(name = "price_type", required = true)
    protected String priceType;

    public BigDecimal getPRICEAMOUNT() {
        return priceamount;
    }
    
    public void setPRICEAMOUNT(BigDecimal value) {
        this.priceamount = value;
    }

    public DtCURRENCIES getPRICECURRENCY() {
        return pricecurrency;
    }
    
    public void setPRICECURRENCY(DtCURRENCIES value) {
        this.pricecurrency = value;
    }

    public BigDecimal getTAX() {
        return tax;
    }

    public void setTAX(BigDecimal value) {
        this.tax = value;
    }

    public BigDecimal getPRICEFACTOR() {
        return pricefactor;
    }
    
    public void setPRICEFACTOR(BigDecimal value) {
        this.pricefactor = value;

    }

    public BigDecimal getLOWERBOUND() {
        return lowerbound;
    }
    
    public void setLOWERBOUND(BigDecimal value) {
        this.lowerbound = value;
    }

    // Creates the list on first access so it is never null. Entries added to it are written as
    // separate TERRITORY elements in list order.
    public List<String> getTERRITORY() {
        if (territory == null) {
            territory = new ArrayList<String>();
        }
        return this.territory;
    }
   
    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String value) {
        this.priceType = value;
    }

}
