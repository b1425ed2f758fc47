/*
 * Binds the PRODUCT_PRICE XML element to a plain JAXB object. With field access the marshaller
 * reads and writes the protected fields directly, so the getters and setters serve application
 * code only and do no checking. Child elements are written in the propOrder sequence, and
 * price_type is kept as an attribute. Amounts are BigDecimal, so a decimal price such as 19.99
 * keeps its exact digits and scale.
 */
package com.valvilix.bmecat._40;

import com.valvilix.bmecat._50.DtCURRENCIES;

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

    @XmlElement(name = "PRICE_AMOUNT", required = true)
    protected BigDecimal priceamount;
    @XmlElement(name = "PRICE_CURRENCY")
    @XmlSchemaType(name = "string")
    protected DtCURRENCIES pricecurrency;
    @XmlElement(name = "TAX")
    protected BigDecimal tax;
    // The getter below returns this field unchanged and adds no fallback. When PRICE_FACTOR is
    // missing, a caller sees null rather than the declared default of 1. LOWER_BOUND behaves the
    // same way.
    @XmlElement(name = "PRICE_FACTOR", defaultValue = "1")
    protected BigDecimal pricefactor;
    @XmlElement(name = "LOWER_BOUND", defaultValue = "1")
    protected BigDecimal lowerbound;
    @XmlElement(name = "TERRITORY")
    protected List<String> territory;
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

    // Created lazily and returned live, with no setter. Callers add territories to the returned
    // list, and even a read-only call replaces a null field with an empty list.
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
