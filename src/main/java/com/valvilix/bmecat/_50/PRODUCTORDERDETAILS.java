/*
 * Binds PRODUCT_ORDER_DETAILS, which gives the unit a product is ordered in, the content unit and
 * four quantity values. All six fields are single values with get/set pairs and no checks, and
 * they are written in the order listed in propOrder.
 */
package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "orderunit",
    "contentunit",
    "nocuperou",
    "pricequantity",
    "quantitymin",
    "quantityinterval"
})
@XmlRootElement(name = "PRODUCT_ORDER_DETAILS")
public class PRODUCTORDERDETAILS {

    // The order and content units are both required and are declared to the schema as strings, so
    // their DtUNIT values appear as plain text.
    @XmlElement(name = "ORDER_UNIT", required = true)
    @XmlSchemaType(name = "string")
    protected DtUNIT orderunit;
    @XmlElement(name = "CONTENT_UNIT", required = true)
    @XmlSchemaType(name = "string")
    protected DtUNIT contentunit;
    // The schema defaults of 1 on this and the next three fields do not fill in absent elements.
    // Each getter can therefore return null, and callers must apply the 1 themselves.
    @XmlElement(name = "NO_CU_PER_OU", defaultValue = "1")
    protected BigDecimal nocuperou;
    @XmlElement(name = "PRICE_QUANTITY", defaultValue = "1")
    protected BigDecimal pricequantity;
    // QUANTITY_MIN and QUANTITY_INTERVAL are Float, not BigDecimal like the two fields above, so a
    // value such as 0.1 is stored inexactly and comparisons need a tolerance.
    @XmlElement(name = "QUANTITY_MIN" , defaultValue = "1")
    protected Float quantitymin;
    @XmlElement(name = "QUANTITY_INTERVAL", defaultValue = "1")
    protected Float quantityinterval;

    public DtUNIT getORDERUNIT() {
        return orderunit;
    }

    public void setORDERUNIT(DtUNIT value) {
        this.orderunit = value;
    }

    public DtUNIT getCONTENTUNIT() {
        return contentunit;
    }

    public void setCONTENTUNIT(DtUNIT value) {
        this.contentunit = value;
    }

    public BigDecimal getNOCUPEROU() {
        return nocuperou;
    }

    public void setNOCUPEROU(BigDecimal value) {
        this.nocuperou = value;
    }

    public BigDecimal getPRICEQUANTITY() {
        return pricequantity;
    }

    public void setPRICEQUANTITY(BigDecimal value) {
        this.pricequantity = value;
    }

    public Float getQUANTITYMIN() {
        return quantitymin;
    }

    public void setQUANTITYMIN(Float value) {
        this.quantitymin = value;
    }

    public Float getQUANTITYINTERVAL() {
        return quantityinterval;
    }

    public void setQUANTITYINTERVAL(Float value) {
        this.quantityinterval = value;
    }

}
