package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;

/**
 * <p>
 * Java class for tgOrderTotals.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgOrderTotals", propOrder = { "vatRate", "itemTotal" })
public class TgOrderTotals {

    // Required in the schema, so JAXB writes the element even when null, but unmarshalling does
    // not reject a document that lacks it; the field may still be null after reading.
    @XmlElement(name = "VATRate", required = true)
    protected BigDecimal vatRate;
    // Written after VATRate because propOrder fixes the element sequence; reordering propOrder
    // changes the XML output and can fail schema validation.
    @XmlElement(name = "ItemTotal", required = true)
    protected BigDecimal itemTotal;

    /**
     * Gets the value of the vatRate property.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getVATRate() {
        return vatRate;
    }

    /**
     * Sets the value of the vatRate property.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setVATRate(BigDecimal value) {
        this.vatRate = value;
    }

    /**
     * Gets the value of the itemTotal property.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getItemTotal() {
        return itemTotal;
    }

    /**
     * Sets the value of the itemTotal property.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setItemTotal(BigDecimal value) {
        this.itemTotal = value;
    }

}
