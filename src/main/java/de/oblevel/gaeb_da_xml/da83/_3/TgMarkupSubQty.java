package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;

/**
 * <p>Java-Klasse für tgMarkupSubQty complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgMarkupSubQty", propOrder = {
    "refItem",
    "subQty"
})
public class TgMarkupSubQty {

    // Exactly one required reference, unlike the markup item types, which hold a list of
    // references.
    @XmlElement(name = "RefItem", required = true)
    protected TgRefItem refItem;
    // Optional; null omits SubQty, which is not the same as a quantity of zero.
    @XmlElement(name = "SubQty")
    protected BigDecimal subQty;

    /**
     * Ruft den Wert der refItem-Eigenschaft ab.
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
     * Legt den Wert der refItem-Eigenschaft fest.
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
     * Ruft den Wert der subQty-Eigenschaft ab.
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
     * Legt den Wert der subQty-Eigenschaft fest.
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
