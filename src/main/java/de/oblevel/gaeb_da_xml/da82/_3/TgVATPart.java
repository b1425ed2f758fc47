package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;

/**
 * The net part and the VAT amount are child elements in this fixed order. The rate is an XML
 * attribute, not an element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgVATPart", propOrder = {
    "totalNetPart",
    "vatAmount"
})
public class TgVATPart {

    @XmlElement(name = "TotalNetPart", required = true)
    protected BigDecimal totalNetPart;
    @XmlElement(name = "VATAmount", required = true)
    protected BigDecimal vatAmount;
    // The attribute is optional and null when absent. Nothing here checks that the VAT amount
    // matches the net part times the rate.
    @XmlAttribute(name = "VATPcnt")
    protected BigDecimal vatPcnt;

    /**
     * Ruft den Wert der totalNetPart-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getTotalNetPart() {
        return totalNetPart;
    }

    /**
     * Legt den Wert der totalNetPart-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setTotalNetPart(BigDecimal value) {
        this.totalNetPart = value;
    }

    /**
     * Ruft den Wert der vatAmount-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getVATAmount() {
        return vatAmount;
    }

    /**
     * Legt den Wert der vatAmount-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setVATAmount(BigDecimal value) {
        this.vatAmount = value;
    }

    /**
     * Ruft den Wert der vatPcnt-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getVATPcnt() {
        return vatPcnt;
    }

    /**
     * Legt den Wert der vatPcnt-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setVATPcnt(BigDecimal value) {
        this.vatPcnt = value;
    }

}
