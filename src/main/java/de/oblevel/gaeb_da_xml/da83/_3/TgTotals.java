/*
 * JAXB binding for tgTotals: nine decimals, one nested TgTotalNetUpComp and one repeating VATPart
 * list, written in the fixed propOrder sequence. Only Total is marked required. No method computes
 * or cross-checks any figure, so the discount, net, VAT and gross amounts must be made consistent
 * by whoever fills the object.
 */
package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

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

    // The only required element; every other total here is optional and is left out on output when
    // null.
    @XmlElement(name = "Total", required = true)
    protected BigDecimal total;
    // Stored as given, and nothing derives DiscountAmt or TotAfterDisc from it, so a percentage of
    // 3 and an amount of 0 can sit side by side unchallenged.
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
    // A nested object holding up to six optional parts, which is set and replaced as a whole.
    @XmlElement(name = "TotalNetUpComp")
    protected TgTotalNetUpComp totalNetUpComp;
    @XmlElement(name = "VATPart")
    protected List<TgVATPart> vatPart;
    @XmlElement(name = "VATAmount")
    protected BigDecimal vatAmount;
    @XmlElement(name = "TotalGross")
    protected BigDecimal totalGross;

    public BigDecimal getTotal() {
        return total;
    }

    public void setTotal(BigDecimal value) {
        this.total = value;
    }

    public BigDecimal getDiscountPcnt() {
        return discountPcnt;
    }

    public void setDiscountPcnt(BigDecimal value) {
        this.discountPcnt = value;
    }

    public BigDecimal getDiscountAmt() {
        return discountAmt;
    }

    public void setDiscountAmt(BigDecimal value) {
        this.discountAmt = value;
    }

    public BigDecimal getTotAfterDisc() {
        return totAfterDisc;
    }

    public void setTotAfterDisc(BigDecimal value) {
        this.totAfterDisc = value;
    }

    public BigDecimal getTotalLSUM() {
        return totalLSUM;
    }

    public void setTotalLSUM(BigDecimal value) {
        this.totalLSUM = value;
    }

    public BigDecimal getVAT() {
        return vat;
    }

    public void setVAT(BigDecimal value) {
        this.vat = value;
    }

    public BigDecimal getTotalNet() {
        return totalNet;
    }

    public void setTotalNet(BigDecimal value) {
        this.totalNet = value;
    }

    public TgTotalNetUpComp getTotalNetUpComp() {
        return totalNetUpComp;
    }

    public void setTotalNetUpComp(TgTotalNetUpComp value) {
        this.totalNetUpComp = value;
    }

    // Lazily creates the list and returns the same live instance on each call; with no setter,
    // parts are added or removed through the returned list.
    public List<TgVATPart> getVATPart() {
        if (vatPart == null) {
            vatPart = new ArrayList<>();
        }
        return this.vatPart;
    }

    public BigDecimal getVATAmount() {
        return vatAmount;
    }

    public void setVATAmount(BigDecimal value) {
        this.vatAmount = value;
    }

    public BigDecimal getTotalGross() {
        return totalGross;
    }

    public void setTotalGross(BigDecimal value) {
        this.totalGross = value;
    }

}
