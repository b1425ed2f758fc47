/*
 * Holds one payment record of the tgPaymentMade XML type for JAXB. With field access, each
 * protected field binds to the element named in its annotation, and propOrder fixes the marshalled
 * order from TotalVAT through PaymentNote. The accessors are plain get/set pairs with no checks
 * and no derived values. Elements the schema marks as required (TotalVAT, Total, PaymentDate,
 * InvoiceNo) can still be null on an instance until they are set or unmarshalled.
 */
package de.oblevel.gaeb_da_xml.da81._3;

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
 * Peyment informations.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgPaymentMade", propOrder = {
    "totalVAT",
    "discountAmt",
    "discountVATAmt",
    "total",
    "paymentDate",
    "invoiceType",
    "invoiceNo",
    "paymentNo",
    "paymentNote"
})
public class TgPaymentMade {

    // Required by the schema, but like every field here it starts as null, and no code in this
    // class fills it.
    @XmlElement(name = "TotalVAT", required = true)
    protected BigDecimal totalVAT;
    // DiscountAmt and DiscountVATAmt are optional and stay null when absent. No code here
    // subtracts them from Total or TotalVAT, or checks them against those totals.
    @XmlElement(name = "DiscountAmt")
    protected BigDecimal discountAmt;
    @XmlElement(name = "DiscountVATAmt")
    protected BigDecimal discountVATAmt;
    /**
     * FinalTotal (= Total before deduction of retention)
     */
    @XmlElement(name = "Total", required = true)
    protected BigDecimal total;
    /**
     * Date of payment
     */
    @XmlElement(name = "PaymentDate", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar paymentDate;
    /**
     * SA = Partial invoice SE = Final invoice
     * 
     */
    @XmlElement(name = "InvoiceType")
    @XmlSchemaType(name = "normalizedString")
    protected TgInvoiceType invoiceType;
    /**
     * The identification number of the invoice for which payment is made
     */
    @XmlElement(name = "InvoiceNo", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String invoiceNo;
    /**
     * Payment identification number, e.g. from payment advice or payment order
     */
    @XmlElement(name = "PaymentNo")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String paymentNo;
    // InvoiceNo, PaymentNo and PaymentNote all pass through NormalizedStringAdapter. On unmarshal
    // it replaces tabs, carriage returns and line feeds with spaces, so a note that held line
    // breaks is read back as one line. Values set through the setters are kept as given.
    @XmlElement(name = "PaymentNote")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String paymentNote;

    /**
     * Value added tax amount to be paid
     */
    public BigDecimal getTotalVAT() {
        return totalVAT;
    }

    public void setTotalVAT(BigDecimal value) {
        this.totalVAT = value;
    }

    public BigDecimal getDiscountAmt() {
        return discountAmt;
    }

    public void setDiscountAmt(BigDecimal value) {
        this.discountAmt = value;
    }

    public BigDecimal getDiscountVATAmt() {
        return discountVATAmt;
    }

    public void setDiscountVATAmt(BigDecimal value) {
        this.discountVATAmt = value;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public void setTotal(BigDecimal value) {
        this.total = value;
    }

    public XMLGregorianCalendar getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(XMLGregorianCalendar value) {
        this.paymentDate = value;
    }

    // Null when the optional InvoiceType element is absent.
    public TgInvoiceType getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(TgInvoiceType value) {
        this.invoiceType = value;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String value) {
        this.invoiceNo = value;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public void setPaymentNo(String value) {
        this.paymentNo = value;
    }

    public String getPaymentNote() {
        return paymentNote;
    }

    public void setPaymentNote(String value) {
        this.paymentNote = value;
    }

}
