package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.math.BigInteger;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java-Klasse für tgInvoiceHeader complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgInvoiceHeader", propOrder = {
    "invoiceNo",
    "invoiceDate",
    "invoiceType",
    "creditNote",
    "settlementType",
    "sequentialNo",
    "serviceProvisionStartDate",
    "serviceProvisionEndDate"
})
public class TgInvoiceHeader {

    // The invoice number is normalized on reading, so embedded line breaks become spaces.
    @XmlElement(name = "InvoiceNo", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String invoiceNo;
    // The xs:date mapping keeps year, month, day and an optional zone; time fields stay undefined.
    @XmlElement(name = "InvoiceDate", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar invoiceDate;
    // Invoice type and credit note are enum types mapped from normalized strings. A value outside
    // the enum unmarshals as null instead of raising an error.
    @XmlElement(name = "InvoiceType", required = true)
    @XmlSchemaType(name = "normalizedString")
    protected TgInvoiceType invoiceType;
    @XmlElement(name = "CreditNote")
    @XmlSchemaType(name = "normalizedString")
    protected TgYes creditNote;
    // SettlementType has the adapter but no schema type annotation, so the adapter alone governs
    // its whitespace handling.
    @XmlElement(name = "SettlementType")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String settlementType;
    // BigInteger keeps a sequence number of any size with no overflow.
    @XmlElement(name = "SequentialNo")
    protected BigInteger sequentialNo;
    // Both service dates are required, but nothing checks that the start date comes on or before
    // the end date.
    @XmlElement(name = "ServiceProvisionStartDate", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar serviceProvisionStartDate;
    @XmlElement(name = "ServiceProvisionEndDate", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar serviceProvisionEndDate;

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
     * Ruft den Wert der invoiceDate-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getInvoiceDate() {
        return invoiceDate;
    }

    /**
     * Legt den Wert der invoiceDate-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setInvoiceDate(XMLGregorianCalendar value) {
        this.invoiceDate = value;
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
     * Ruft den Wert der creditNote-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link TgYes }
     *     
     */
    public TgYes getCreditNote() {
        return creditNote;
    }

    /**
     * Legt den Wert der creditNote-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link TgYes }
     *     
     */
    public void setCreditNote(TgYes value) {
        this.creditNote = value;
    }

    /**
     * Ruft den Wert der settlementType-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSettlementType() {
        return settlementType;
    }

    /**
     * Legt den Wert der settlementType-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSettlementType(String value) {
        this.settlementType = value;
    }

    /**
     * Ruft den Wert der sequentialNo-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getSequentialNo() {
        return sequentialNo;
    }

    /**
     * Legt den Wert der sequentialNo-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setSequentialNo(BigInteger value) {
        this.sequentialNo = value;
    }

    /**
     * Ruft den Wert der serviceProvisionStartDate-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getServiceProvisionStartDate() {
        return serviceProvisionStartDate;
    }

    /**
     * Legt den Wert der serviceProvisionStartDate-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setServiceProvisionStartDate(XMLGregorianCalendar value) {
        this.serviceProvisionStartDate = value;
    }

    /**
     * Ruft den Wert der serviceProvisionEndDate-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getServiceProvisionEndDate() {
        return serviceProvisionEndDate;
    }

    /**
     * Legt den Wert der serviceProvisionEndDate-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setServiceProvisionEndDate(XMLGregorianCalendar value) {
        this.serviceProvisionEndDate = value;
    }

}
