package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;

/**
 * Hilfs-Typ
 * <p>
 * Java-Klasse für tgOrderTotals complex type.
 *
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 *
 * <pre>{@code
 * <complexType name="tgOrderTotals">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="VATRate" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         <element name="ItemTotal" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgOrderTotals", propOrder = {
    "vatRate",
    "itemTotal"
})
public class TgOrderTotals {

    // Marked required; this setter does not block null, and a null value leaves the element out,
    // so the output no longer fits the schema.
    @XmlElement(name = "VATRate", required = true)
    protected BigDecimal vatRate;
    // Required, like VATRate; the value is held as an exact decimal.
    @XmlElement(name = "ItemTotal", required = true)
    protected BigDecimal itemTotal;

    /**
     * Ruft den Wert der vatRate-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *
     */
    public BigDecimal getVATRate() {
        return vatRate;
    }

    /**
     * Legt den Wert der vatRate-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *
     */
    public void setVATRate(BigDecimal value) {
        this.vatRate = value;
    }

    /**
     * Ruft den Wert der itemTotal-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *
     */
    public BigDecimal getItemTotal() {
        return itemTotal;
    }

    /**
     * Legt den Wert der itemTotal-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *
     */
    public void setItemTotal(BigDecimal value) {
        this.itemTotal = value;
    }

}
