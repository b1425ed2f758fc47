/*
 * Binds PRODUCT_PRICE_DETAILS, which groups date entries, an optional DAILY_PRICE string, one or
 * more prices and an optional price base. The two lists come from lazy getters and are filled in
 * place, while the daily price and the base have setters. The nested DATETIME class adds a
 * required type attribute to each date entry.
 */
package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "datetime",
    "dailyprice",
    "productprice",
    "pricebase"
})
@XmlRootElement(name = "PRODUCT_PRICE_DETAILS")
public class PRODUCTPRICEDETAILS {

    // DATETIME and PRODUCT_PRICE are both required lists, but their getters return empty lists
    // rather than failing when nothing was set.
    @XmlElement(name = "DATETIME", required = true)
    protected List<DATETIME> datetime;
    // DAILY_PRICE is kept as a raw string and is not parsed into a boolean or any other type.
    @XmlElement(name = "DAILY_PRICE")
    protected String dailyprice;
    @XmlElement(name = "PRODUCT_PRICE", required = true)
    protected List<PRODUCTPRICE> productprice;
    @XmlElement(name = "PRICE_BASE")
    protected PRICEBASE pricebase;

    public List<DATETIME> getDATETIME() {
        if (datetime == null) {
            datetime = new ArrayList<DATETIME>();
        }
        return this.datetime;
    }

    public String getDAILYPRICE() {
        return dailyprice;
    }

    public void setDAILYPRICE(String value) {
        this.dailyprice = value;
    }

    // Each PRODUCTPRICE in this live list becomes one PRODUCT_PRICE element, in list order.
    public List<PRODUCTPRICE> getPRODUCTPRICE() {
        if (productprice == null) {
            productprice = new ArrayList<PRODUCTPRICE>();
        }
        return this.productprice;
    }

    public PRICEBASE getPRICEBASE() {
        return pricebase;
    }

    public void setPRICEBASE(PRICEBASE value) {
        this.pricebase = value;
    }

    // The class is static so JAXB can create instances without an enclosing PRODUCTPRICEDETAILS
    // object; date content comes from TypeDATE.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class DATETIME extends TypeDATE {

        /**
         * type is a required attribute on each DATETIME element, and any string is stored
         * unchecked.
         */
        @XmlAttribute(name = "type", required = true)
        protected String type;

        public String getType() {
            return type;
        }

        public void setType(String value) {
            this.type = value;
        }
    }
}
