package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.math.BigDecimal;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for tgPaymentMade.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgPaymentMade", propOrder = { "totalVAT", "discountAmt", "discountVATAmt", "total", "paymentDate",
        "invoiceType", "invoiceNo", "paymentNo", "paymentNote" })
public class TgPaymentMade {

    // Element order in the XML follows propOrder, not field order here; keep both lists aligned
    // when adding elements.
    @XmlElement(name = "TotalVAT", required = true)
    protected BigDecimal totalVAT;
    // Optional, so null means no discount was given, not a zero discount; callers summing amounts
    // must treat null separately.
    @XmlElement(name = "DiscountAmt")
    protected BigDecimal discountAmt;
    // Optional like DiscountAmt; the two may be present independently, since nothing here ties one
    // to the other.
    @XmlElement(name = "DiscountVATAmt")
    protected BigDecimal discountVATAmt;
    @XmlElement(name = "Total", required = true)
    protected BigDecimal total;
    // Mapped to xs:date, so only the date part is written; time and timezone fields left undefined
    // in the calendar stay out of the output.
    @XmlElement(name = "PaymentDate", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar paymentDate;
    @XmlElement(name = "InvoiceType")
    @XmlSchemaType(name = "normalizedString")
    protected TgInvoiceType invoiceType;
    // The adapter collapses tabs, carriage returns and line feeds to spaces on read, so a value
    // read back may differ from the raw XML text.
    @XmlElement(name = "InvoiceNo", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String invoiceNo;
    // Optional and normalized like InvoiceNo; null means the element is omitted on output.
    @XmlElement(name = "PaymentNo")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String paymentNo;
    // Normalization replaces line breaks with spaces, so a multi-line note does not keep its line
    // structure through unmarshalling.
    @XmlElement(name = "PaymentNote")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String paymentNote;

    /**
     * Gets the value of the totalVAT property.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getTotalVAT() {
        return totalVAT;
    }

    /**
     * Sets the value of the totalVAT property.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setTotalVAT(BigDecimal value) {
        this.totalVAT = value;
    }

    /**
     * Discount amount
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getDiscountAmt() {
        return discountAmt;
    }

    /**
     * Sets the value of the discountAmt property.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setDiscountAmt(BigDecimal value) {
        this.discountAmt = value;
    }

    /**
     * Gets the value of the discountVATAmt property.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getDiscountVATAmt() {
        return discountVATAmt;
    }

    /**
     * Sets the value of the discountVATAmt property.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setDiscountVATAmt(BigDecimal value) {
        this.discountVATAmt = value;
    }

    /**
     * Gets the value of the total property.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getTotal() {
        return total;
    }

    /**
     * Sets the value of the total property.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setTotal(BigDecimal value) {
        this.total = value;
    }

    /**
     * Date of payment
     *
     * @return possible object is {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getPaymentDate() {
        return paymentDate;
    }

    /**
     * Sets the value of the paymentDate property.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     *
     */
    public void setPaymentDate(XMLGregorianCalendar value) {
        this.paymentDate = value;
    }

    /**
     * Gets the value of the invoiceType property.
     *
     * @return possible object is {@link TgInvoiceType }
     *
     */
    public TgInvoiceType getInvoiceType() {
        return invoiceType;
    }

    /**
     * Sets the value of the invoiceType property.
     *
     * @param value allowed object is {@link TgInvoiceType }
     *
     */
    public void setInvoiceType(TgInvoiceType value) {
        this.invoiceType = value;
    }

    /**
     * Identification of the invoice with the payments made
     *
     * @return possible object is {@link String }
     *
     */
    public String getInvoiceNo() {
        return invoiceNo;
    }

    /**
     * Sets the value of the invoiceNo property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setInvoiceNo(String value) {
        this.invoiceNo = value;
    }

    /**
     * Identification of the payment made
     *
     * @return possible object is {@link String }
     *
     */
    public String getPaymentNo() {
        return paymentNo;
    }

    /**
     * Sets the value of the paymentNo property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setPaymentNo(String value) {
        this.paymentNo = value;
    }

    /**
     * Gets the value of the paymentNote property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getPaymentNote() {
        return paymentNote;
    }

    /**
     * Sets the value of the paymentNote property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setPaymentNote(String value) {
        this.paymentNote = value;
    }

}
