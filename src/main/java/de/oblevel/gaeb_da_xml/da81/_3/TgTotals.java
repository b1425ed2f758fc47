package de.oblevel.gaeb_da_xml.da81._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for tgTotals complex type.
 * 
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

    // Total is the only required element of this type; every other amount may be null. No field
    // here is computed from another. For example, TotAfterDisc is not derived from Total minus
    // DiscountAmt, so a reader receives whatever values the document holds, even inconsistent
    // ones.
    @XmlElement(name = "Total", required = true)
    protected BigDecimal total;
    // Whether this holds 3 or 0.03 for three percent is decided by the document producer. Nothing
    // here converts between the two.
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
    // Holds the up-components for the net total; null when absent.
    @XmlElement(name = "TotalNetUpComp")
    protected TgTotalNetUpComp totalNetUpComp;
    // One list entry per VATPart element, in document order. There is no setter, so callers change
    // this list through getVATPart(), which returns the live list.
    @XmlElement(name = "VATPart")
    protected List<TgVATPart> vatPart;
    @XmlElement(name = "VATAmount")
    protected BigDecimal vatAmount;
    @XmlElement(name = "TotalGross")
    protected BigDecimal totalGross;

    /**
     * Gets the value of the total property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getTotal() {
        // BigDecimal equality depends on scale, so compare amounts with compareTo when "100.0" and
        // "100.00" should match.
        return total;
    }

    /**
     * Sets the value of the total property.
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
     * Gets the value of the discountPcnt property.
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
     * Sets the value of the discountPcnt property.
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
     * Gets the value of the discountAmt property.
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
     * Sets the value of the discountAmt property.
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
     * Gets the value of the totAfterDisc property.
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
     * Sets the value of the totAfterDisc property.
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
     * Gets the value of the totalLSUM property.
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
     * Sets the value of the totalLSUM property.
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
     * Gets the value of the vat property.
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
     * Sets the value of the vat property.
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
     * Gets the value of the totalNet property.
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
     * Sets the value of the totalNet property.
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
     * Gets the value of the totalNetUpComp property.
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
     * Sets the value of the totalNetUpComp property.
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
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the vatPart property.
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
     * @return
     *     The value of the vatPart property.
     */
    public List<TgVATPart> getVATPart() {
        // Created on first access so callers need no null check. An empty list writes no VATPart
        // elements, so absent and empty cannot be told apart after a round trip.
        if (vatPart == null) {
            vatPart = new ArrayList<TgVATPart>();
        }
        return this.vatPart;
    }

    /**
     * Gets the value of the vatAmount property.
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
     * Sets the value of the vatAmount property.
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
     * Gets the value of the totalGross property.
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
     * Sets the value of the totalGross property.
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
