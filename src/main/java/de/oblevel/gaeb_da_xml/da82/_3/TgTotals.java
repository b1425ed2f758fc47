package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The propOrder fixes the output sequence of all eleven elements. Only Total is required, and
 * every other field may be null and is then omitted.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgTotals", propOrder = {
    "total",
    "discountPcnt",
    "discountAmt",
    "totAfterDisc",
    "totalLSUM",
    "vat",
    "totalNet",
    "totalNetUpComp",
    "vatPart",
    "vatAmount",
    "totalGross"
})
public class TgTotals {

    // The amounts are not computed or checked against each other here. For instance, discountAmt,
    // totAfterDisc and totalGross are stored exactly as read or set.
    @XmlElement(name = "Total", required = true)
    protected BigDecimal total;
    // The percentage and the amount are independent fields. Setting one does not derive the other.
    @XmlElement(name = "DiscountPcnt")
    protected BigDecimal discountPcnt;
    @XmlElement(name = "DiscountAmt")
    protected BigDecimal discountAmt;
    @XmlElement(name = "TotAfterDisc")
    protected BigDecimal totAfterDisc;
    @XmlElement(name = "TotalLSUM")
    protected BigDecimal totalLSUM;
    @XmlElement(name = "VAT")
    protected BigDecimal vat;
    @XmlElement(name = "TotalNet")
    protected BigDecimal totalNet;
    // This is a nested optional structure, and null means the element is absent. Its fields are
    // TgTotalNetUpComp's six optional components.
    @XmlElement(name = "TotalNetUpComp")
    protected TgTotalNetUpComp totalNetUpComp;
    // A repeated element with zero or more entries, one per VAT rate part. It is never null
    // through the getter.
    @XmlElement(name = "VATPart")
    protected List<TgVATPart> vatPart;
    @XmlElement(name = "VATAmount")
    protected BigDecimal vatAmount;
    // Values are BigDecimal, so equals() is sensitive to scale. Compare totals with compareTo.
    @XmlElement(name = "TotalGross")
    protected BigDecimal totalGross;

    /**
     * Ruft den Wert der total-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getTotal() {
        return total;
    }

    /**
     * Legt den Wert der total-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setTotal(BigDecimal value) {
        this.total = value;
    }

    /**
     * Ruft den Wert der discountPcnt-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getDiscountPcnt() {
        return discountPcnt;
    }

    /**
     * Legt den Wert der discountPcnt-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setDiscountPcnt(BigDecimal value) {
        this.discountPcnt = value;
    }

    /**
     * Ruft den Wert der discountAmt-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getDiscountAmt() {
        return discountAmt;
    }

    /**
     * Legt den Wert der discountAmt-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setDiscountAmt(BigDecimal value) {
        this.discountAmt = value;
    }

    /**
     * Ruft den Wert der totAfterDisc-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getTotAfterDisc() {
        return totAfterDisc;
    }

    /**
     * Legt den Wert der totAfterDisc-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setTotAfterDisc(BigDecimal value) {
        this.totAfterDisc = value;
    }

    /**
     * Ruft den Wert der totalLSUM-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getTotalLSUM() {
        return totalLSUM;
    }

    /**
     * Legt den Wert der totalLSUM-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setTotalLSUM(BigDecimal value) {
        this.totalLSUM = value;
    }

    /**
     * Ruft den Wert der vat-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getVAT() {
        return vat;
    }

    /**
     * Legt den Wert der vat-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setVAT(BigDecimal value) {
        this.vat = value;
    }

    /**
     * Ruft den Wert der totalNet-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getTotalNet() {
        return totalNet;
    }

    /**
     * Legt den Wert der totalNet-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setTotalNet(BigDecimal value) {
        this.totalNet = value;
    }

    /**
     * Ruft den Wert der totalNetUpComp-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link TgTotalNetUpComp }
     *     
     */
    public TgTotalNetUpComp getTotalNetUpComp() {
        return totalNetUpComp;
    }

    /**
     * Legt den Wert der totalNetUpComp-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link TgTotalNetUpComp }
     *     
     */
    public void setTotalNetUpComp(TgTotalNetUpComp value) {
        this.totalNetUpComp = value;
    }

    /**
     * Gets the value of the vatPart property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getVATPart().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TgVATPart }
     * 
     * 
     */
    public List<TgVATPart> getVATPart() {
        // Lazily created and returned live. Callers add entries through this list, since there is
        // no setter to replace it.
        if (vatPart == null) {
            vatPart = new ArrayList<TgVATPart>();
        }
        return this.vatPart;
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
     * Ruft den Wert der totalGross-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getTotalGross() {
        return totalGross;
    }

    /**
     * Legt den Wert der totalGross-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setTotalGross(BigDecimal value) {
        this.totalGross = value;
    }

}
