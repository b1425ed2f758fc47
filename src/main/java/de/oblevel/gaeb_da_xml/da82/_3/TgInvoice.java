package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElements;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java-Klasse für tgInvoice complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgInvoice", propOrder = {
    "dp",
    "own",
    "requester",
    "ctr",
    "cnstSiteAndNotifSite",
    "addText",
    "boQ",
    "invoiceHeader",
    "invoiceCreator",
    "invoiceRecipient",
    "checkNote",
    "budgetDept",
    "bookingNo",
    "quantityDeterminationRemark",
    "invoiceShare",
    "terms",
    "paymentMade",
    "invoiceMadeOut",
    "totalGross"
})
public class TgInvoice {

    // DP is required, but only the schema enforces that; a null here is written as a missing
    // element rather than rejected by this class.
    @XmlElement(name = "DP", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String dp;
    @XmlElement(name = "OWN")
    protected TgOWN own;
    @XmlElement(name = "Requester")
    protected List<TgRequester> requester;
    @XmlElement(name = "CTR")
    protected TgCTR ctr;
    // Construction sites and notification sites share one list in document order, so the element
    // name of each entry follows from its runtime class. Adding anything other than TgCnstSite or
    // TgNotifSite makes marshalling fail.
    @XmlElements({
        @XmlElement(name = "CnstSite", type = TgCnstSite.class),
        @XmlElement(name = "NotifSite", type = TgNotifSite.class)
    })
    protected List<Object> cnstSiteAndNotifSite;
    @XmlElement(name = "AddText")
    protected List<TgAddText> addText;
    @XmlElement(name = "BoQ")
    protected TgBoQ boQ;
    // The header, creator and recipient are required elements, yet each field starts null and has
    // no default.
    @XmlElement(name = "InvoiceHeader", required = true)
    protected TgInvoiceHeader invoiceHeader;
    @XmlElement(name = "InvoiceCreator", required = true)
    protected TgInvoiceCreator invoiceCreator;
    @XmlElement(name = "InvoiceRecipient", required = true)
    protected TgInvoiceRecipient invoiceRecipient;
    @XmlElement(name = "CheckNote")
    protected List<TgCheckNote> checkNote;
    @XmlElement(name = "BudgetDept")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String budgetDept;
    @XmlElement(name = "BookingNo")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String bookingNo;
    @XmlElement(name = "QuantityDeterminationRemark")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String quantityDeterminationRemark;
    // At least one InvoiceShare is required, but the lazily created list starts empty and nothing
    // here checks its size.
    @XmlElement(name = "InvoiceShare", required = true)
    protected List<TgInvoiceShare> invoiceShare;
    @XmlElement(name = "Terms")
    protected List<TgCashDiscount> terms;
    @XmlElement(name = "PaymentMade")
    protected List<TgPaymentMade> paymentMade;
    @XmlElement(name = "InvoiceMadeOut")
    protected List<TgInvoiceMadeOut> invoiceMadeOut;
    // The gross total is stored as given; it is never recomputed from or compared with the invoice
    // shares or payments.
    @XmlElement(name = "TotalGross", required = true)
    protected BigDecimal totalGross;

    /**
     * Ruft den Wert der dp-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDP() {
        return dp;
    }

    /**
     * Legt den Wert der dp-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDP(String value) {
        this.dp = value;
    }

    /**
     * Ruft den Wert der own-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link TgOWN }
     *     
     */
    public TgOWN getOWN() {
        return own;
    }

    /**
     * Legt den Wert der own-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link TgOWN }
     *     
     */
    public void setOWN(TgOWN value) {
        this.own = value;
    }

    /**
     * Gets the value of the requester property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the requester property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRequester().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TgRequester }
     * 
     * 
     */
    public List<TgRequester> getRequester() {
        // Lists are created on first access, so the getter never returns null, but an untouched
        // field stays null and emits no elements. Callers add to the returned list because there
        // is no setter.
        if (requester == null) {
            requester = new ArrayList<TgRequester>();
        }
        return this.requester;
    }

    /**
     * Ruft den Wert der ctr-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link TgCTR }
     *     
     */
    public TgCTR getCTR() {
        return ctr;
    }

    /**
     * Legt den Wert der ctr-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link TgCTR }
     *     
     */
    public void setCTR(TgCTR value) {
        this.ctr = value;
    }

    /**
     * Gets the value of the cnstSiteAndNotifSite property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the cnstSiteAndNotifSite property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCnstSiteAndNotifSite().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TgCnstSite }
     * {@link TgNotifSite }
     * 
     * 
     */
    public List<Object> getCnstSiteAndNotifSite() {
        // The element names for this list come from the classes of its entries, so the order of
        // insertion is kept on output.
        if (cnstSiteAndNotifSite == null) {
            cnstSiteAndNotifSite = new ArrayList<Object>();
        }
        return this.cnstSiteAndNotifSite;
    }

    /**
     * Gets the value of the addText property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the addText property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAddText().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TgAddText }
     * 
     * 
     */
    public List<TgAddText> getAddText() {
        if (addText == null) {
            addText = new ArrayList<TgAddText>();
        }
        return this.addText;
    }

    /**
     * Ruft den Wert der boQ-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link TgBoQ }
     *     
     */
    public TgBoQ getBoQ() {
        return boQ;
    }

    /**
     * Legt den Wert der boQ-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link TgBoQ }
     *     
     */
    public void setBoQ(TgBoQ value) {
        this.boQ = value;
    }

    /**
     * Ruft den Wert der invoiceHeader-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link TgInvoiceHeader }
     *     
     */
    public TgInvoiceHeader getInvoiceHeader() {
        return invoiceHeader;
    }

    /**
     * Legt den Wert der invoiceHeader-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link TgInvoiceHeader }
     *     
     */
    public void setInvoiceHeader(TgInvoiceHeader value) {
        this.invoiceHeader = value;
    }

    /**
     * Ruft den Wert der invoiceCreator-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link TgInvoiceCreator }
     *     
     */
    public TgInvoiceCreator getInvoiceCreator() {
        return invoiceCreator;
    }

    /**
     * Legt den Wert der invoiceCreator-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link TgInvoiceCreator }
     *     
     */
    public void setInvoiceCreator(TgInvoiceCreator value) {
        this.invoiceCreator = value;
    }

    /**
     * Ruft den Wert der invoiceRecipient-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link TgInvoiceRecipient }
     *     
     */
    public TgInvoiceRecipient getInvoiceRecipient() {
        return invoiceRecipient;
    }

    /**
     * Legt den Wert der invoiceRecipient-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link TgInvoiceRecipient }
     *     
     */
    public void setInvoiceRecipient(TgInvoiceRecipient value) {
        this.invoiceRecipient = value;
    }

    /**
     * Gets the value of the checkNote property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the checkNote property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCheckNote().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TgCheckNote }
     * 
     * 
     */
    public List<TgCheckNote> getCheckNote() {
        // A list created here stays empty until entries are added, and it marshals to nothing at
        // all.
        if (checkNote == null) {
            checkNote = new ArrayList<TgCheckNote>();
        }
        return this.checkNote;
    }

    /**
     * Ruft den Wert der budgetDept-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBudgetDept() {
        return budgetDept;
    }

    /**
     * Legt den Wert der budgetDept-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBudgetDept(String value) {
        this.budgetDept = value;
    }

    /**
     * Ruft den Wert der bookingNo-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBookingNo() {
        return bookingNo;
    }

    /**
     * Legt den Wert der bookingNo-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBookingNo(String value) {
        this.bookingNo = value;
    }

    /**
     * Ruft den Wert der quantityDeterminationRemark-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getQuantityDeterminationRemark() {
        return quantityDeterminationRemark;
    }

    /**
     * Legt den Wert der quantityDeterminationRemark-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setQuantityDeterminationRemark(String value) {
        this.quantityDeterminationRemark = value;
    }

    /**
     * Gets the value of the invoiceShare property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the invoiceShare property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInvoiceShare().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TgInvoiceShare }
     * 
     * 
     */
    public List<TgInvoiceShare> getInvoiceShare() {
        // An invoice with an empty share list still marshals, even though the schema requires at
        // least one InvoiceShare.
        if (invoiceShare == null) {
            invoiceShare = new ArrayList<TgInvoiceShare>();
        }
        return this.invoiceShare;
    }

    /**
     * Gets the value of the terms property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the terms property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTerms().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TgCashDiscount }
     * 
     * 
     */
    public List<TgCashDiscount> getTerms() {
        if (terms == null) {
            terms = new ArrayList<TgCashDiscount>();
        }
        return this.terms;
    }

    /**
     * Gets the value of the paymentMade property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the paymentMade property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPaymentMade().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TgPaymentMade }
     * 
     * 
     */
    public List<TgPaymentMade> getPaymentMade() {
        if (paymentMade == null) {
            paymentMade = new ArrayList<TgPaymentMade>();
        }
        return this.paymentMade;
    }

    /**
     * Gets the value of the invoiceMadeOut property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the invoiceMadeOut property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInvoiceMadeOut().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TgInvoiceMadeOut }
     * 
     * 
     */
    public List<TgInvoiceMadeOut> getInvoiceMadeOut() {
        if (invoiceMadeOut == null) {
            invoiceMadeOut = new ArrayList<TgInvoiceMadeOut>();
        }
        return this.invoiceMadeOut;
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
