/*
 * Binds the tgOrderTotals XML type through JAXB field access. The two fields map to the required
 * VATRate and ItemTotal elements, which are marshalled in that order. The accessors only read and
 * write the fields, with no checks.
 */
package de.oblevel.gaeb_da_xml.da81._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgOrderTotals", propOrder = {
    "vatRate",
    "itemTotal"
})
public class TgOrderTotals {

    // VATRate holds a fraction, not a percentage, as the getter's note says. No code here works
    // out VAT from it or checks its range.
    @XmlElement(name = "VATRate", required = true)
    protected BigDecimal vatRate;
    /**
     * Used Order total (sum of all Item totals in this Order)
     */    
    @XmlElement(name = "ItemTotal", required = true)
    protected BigDecimal itemTotal;

    /**
     * Amount of VAT (e. g. 0.19 for 19 % VAT)
     */
    public BigDecimal getVATRate() {
        return vatRate;
    }

    public void setVATRate(BigDecimal value) {
        this.vatRate = value;
    }

    public BigDecimal getItemTotal() {
        return itemTotal;
    }

    public void setItemTotal(BigDecimal value) {
        this.itemTotal = value;
    }

}
