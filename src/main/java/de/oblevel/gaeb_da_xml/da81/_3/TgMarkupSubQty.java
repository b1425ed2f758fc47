package de.oblevel.gaeb_da_xml.da81._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;

/**
 * <p>Java class for tgMarkupSubQty complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgMarkupSubQty", propOrder = {
    "refItem",
    "subQty"
})
public class TgMarkupSubQty {

    // Exactly one RefItem is expected, but a null here is not rejected when marshalling.
    @XmlElement(name = "RefItem", required = true)
    protected TgRefItem refItem;
    // Optional; null omits the SubQty element.
    @XmlElement(name = "SubQty")
    protected BigDecimal subQty;

    /**
     * Gets the value of the refItem property.
     * 
     * @return
     *     possible object is
     *     {@link TgRefItem }
     *     
     */
    public TgRefItem getRefItem() {
        return refItem;
    }

    /**
     * Sets the value of the refItem property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgRefItem }
     *     
     */
    public void setRefItem(TgRefItem value) {
        this.refItem = value;
    }

    /**
     * Gets the value of the subQty property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getSubQty() {
        return subQty;
    }

    /**
     * Sets the value of the subQty property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setSubQty(BigDecimal value) {
        this.subQty = value;
    }

}
