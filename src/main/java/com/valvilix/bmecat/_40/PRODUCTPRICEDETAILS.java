/*
 * Binds PRODUCT_PRICE_DETAILS, which groups DATETIME entries, an optional DAILY_PRICE text and one
 * or more PRODUCTPRICE objects. Both list fields are created on first access and returned live.
 * Callers fill them by adding to what the getters return, since neither list has a setter.
 */
package com.valvilix.bmecat._40;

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
    "productprice"
})
@XmlRootElement(name = "PRODUCT_PRICE_DETAILS")
public class PRODUCTPRICEDETAILS {

    @XmlElement(name = "DATETIME", required = true)
    protected List<PRODUCTPRICEDETAILS.DATETIME> datetime;
    // Kept as raw text, and nothing here parses or checks its value.
    @XmlElement(name = "DAILY_PRICE")
    protected String dailyprice;
    @XmlElement(name = "PRODUCT_PRICE", required = true)
    protected List<PRODUCTPRICE> productprice;

    public List<PRODUCTPRICEDETAILS.DATETIME> getDATETIME() {
        if (datetime == null) {
            datetime = new ArrayList<PRODUCTPRICEDETAILS.DATETIME>();
        }
        return this.datetime;
    }

    public String getDAILYPRICE() {
        return dailyprice;
    }

    public void setDAILYPRICE(String value) {
        this.dailyprice = value;
    }

    public List<PRODUCTPRICE> getPRODUCTPRICE() {
        if (productprice == null) {
            productprice = new ArrayList<PRODUCTPRICE>();
        }
        return this.productprice;
    }

    // Adds only a required type attribute to the inherited TypeDATE content, so each entry in the
    // DATETIME list carries its own type string.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class DATETIME
        extends TypeDATE
    {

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
