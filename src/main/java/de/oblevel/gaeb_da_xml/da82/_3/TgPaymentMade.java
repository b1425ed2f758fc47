package de.oblevel.gaeb_da_xml.da82._3;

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
 * Hilfs-Typ
 * <p>
 * Java-Klasse für tgPaymentMade complex type.
 *
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 *
 * <pre>{@code
 * <complexType name="tgPaymentMade">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="TotalVAT" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         <element name="DiscountAmt" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         <element name="DiscountVATAmt" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         <element name="Total" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         <element name="PaymentDate" type="{http://www.w3.org/2001/XMLSchema}date"/>
 *         <element name="InvoiceType" type="{http://www.w3.org/2001/XMLSchema}normalizedString" minOccurs="0"/>
 *         <element name="InvoiceNo" type="{http://www.w3.org/2001/XMLSchema}normalizedString"/>
 *         <element name="PaymentNo" type="{http://www.w3.org/2001/XMLSchema}normalizedString" minOccurs="0"/>
 *         <element name="PaymentNote" type="{http://www.w3.org/2001/XMLSchema}normalizedString" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 *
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

    // TotalVAT and Total are required by the schema, but nothing in this class enforces them; a
    // null value is simply not written.
    @XmlElement(name = "TotalVAT", required = true)
    protected BigDecimal totalVAT;
    // Optional; null means no DiscountAmt element is written.
    @XmlElement(name = "DiscountAmt")
    protected BigDecimal discountAmt;
    // Optional; it is not tied to DiscountAmt by any check in this class.
    @XmlElement(name = "DiscountVATAmt")
    protected BigDecimal discountVATAmt;
    // Required; this class performs no sum check against TotalVAT or the discount amounts.
    @XmlElement(name = "Total", required = true)
    protected BigDecimal total;
    // Required xs:date; the calendar should hold no time fields.
    @XmlElement(name = "PaymentDate", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar paymentDate;
    // Optional; the value is limited to the TgInvoiceType constants.
    @XmlElement(name = "InvoiceType")
    @XmlSchemaType(name = "normalizedString")
    protected TgInvoiceType invoiceType;
    // Required; its whitespace is normalized by the adapter on read and write.
    @XmlElement(name = "InvoiceNo", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String invoiceNo;
    // Optional; whitespace is normalized in the same way.
    @XmlElement(name = "PaymentNo")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String paymentNo;
    // Optional free text; tabs and newlines are turned into spaces.
    @XmlElement(name = "PaymentNote")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String paymentNote;

    /**
     * Ruft den Wert der totalVAT-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *
     */
    public BigDecimal getTotalVAT() {
        return totalVAT;
    }

    /**
     * Legt den Wert der totalVAT-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *
     */
    public void setTotalVAT(BigDecimal value) {
        this.totalVAT = value;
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
     * Ruft den Wert der discountVATAmt-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *
     */
    public BigDecimal getDiscountVATAmt() {
        return discountVATAmt;
    }

    /**
     * Legt den Wert der discountVATAmt-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *
     */
    public void setDiscountVATAmt(BigDecimal value) {
        this.discountVATAmt = value;
    }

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
     * Ruft den Wert der paymentDate-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getPaymentDate() {
        return paymentDate;
    }

    /**
     * Legt den Wert der paymentDate-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public void setPaymentDate(XMLGregorianCalendar value) {
        this.paymentDate = value;
    }

    /**
     * Ruft den Wert der invoiceType-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link TgInvoiceType }
     *
     */
    public TgInvoiceType getInvoiceType() {
        return invoiceType;
    }

    /**
     * Legt den Wert der invoiceType-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link TgInvoiceType }
     *
     */
    public void setInvoiceType(TgInvoiceType value) {
        this.invoiceType = value;
    }

    /**
     * Ruft den Wert der invoiceNo-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getInvoiceNo() {
        return invoiceNo;
    }

    /**
     * Legt den Wert der invoiceNo-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setInvoiceNo(String value) {
        this.invoiceNo = value;
    }

    /**
     * Ruft den Wert der paymentNo-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getPaymentNo() {
        return paymentNo;
    }

    /**
     * Legt den Wert der paymentNo-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setPaymentNo(String value) {
        this.paymentNo = value;
    }

    /**
     * Ruft den Wert der paymentNote-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getPaymentNote() {
        return paymentNote;
    }

    /**
     * Legt den Wert der paymentNote-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setPaymentNote(String value) {
        this.paymentNote = value;
    }

}
