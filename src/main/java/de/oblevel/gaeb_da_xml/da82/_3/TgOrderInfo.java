package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java-Klasse für tgOrderInfo complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgOrderInfo", propOrder = {
    "inquiry",
    "callOrder",
    "repOrder",
    "inquiryNo",
    "offerNo",
    "partNo",
    "orderConfNo",
    "tenderDate",
    "deliveryType",
    "deliveryWeek",
    "deliveryDate",
    "deliveryTime",
    "fixedPriceDate",
    "modeOfShipment",
    "cur",
    "curLbl",
    "addText",
    "offerFixedPriceDate",
    "offerFixedPriceWeek",
    "customerBoQBkdn",
    "supplierBoQBkdn",
    "priceModification",
    "vat",
    "cashDiscount",
    "quotation",
    "specialPayTime",
    "ctlg",
    "customerReferenceNo",
    "supplierReferenceNo",
    "deliveryNo",
    "deliveryNoteVoucherDate",
    "totalWeight",
    "uw",
    "provisionDate"
})
public class TgOrderInfo {

    // This field and callOrder are normalized on reading but carry no normalizedString schema
    // type, so generated schema types differ from their neighbours.
    @XmlElement(name = "Inquiry")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String inquiry;
    @XmlElement(name = "CallOrder")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String callOrder;
    @XmlElement(name = "RepOrder")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String repOrder;
    @XmlElement(name = "InquiryNo")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String inquiryNo;
    @XmlElement(name = "OfferNo")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String offerNo;
    @XmlElement(name = "PartNo")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String partNo;
    @XmlElement(name = "OrderConfNo")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String orderConfNo;
    // The date schema type holds only the date part. Hour, minute or timezone fields left set on
    // the calendar may not fit the written date form.
    @XmlElement(name = "TenderDate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar tenderDate;
    @XmlElement(name = "DeliveryType")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String deliveryType;
    // positiveInteger holds only in the schema. The setter takes 0, negative numbers or null
    // without complaint, and the range is checked only if a validating schema is used.
    @XmlElement(name = "DeliveryWeek")
    @XmlSchemaType(name = "positiveInteger")
    protected Integer deliveryWeek;
    @XmlElement(name = "DeliveryDate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar deliveryDate;
    // Unlike the date fields, this one is a time of day. A calendar with only year, month and day
    // set does not fit the time form.
    @XmlElement(name = "DeliveryTime")
    @XmlSchemaType(name = "time")
    protected XMLGregorianCalendar deliveryTime;
    @XmlElement(name = "FixedPriceDate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar fixedPriceDate;
    @XmlElement(name = "ModeOfShipment")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String modeOfShipment;
    // Cur and CurLbl are independent fields, and nothing here keeps the label consistent with the
    // currency.
    @XmlElement(name = "Cur")
    protected TgISOCur cur;
    @XmlElement(name = "CurLbl")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String curLbl;
    // Only a single AddText is held here, so setting one replaces the previous one rather than
    // adding to it.
    @XmlElement(name = "AddText")
    protected TgAddText addText;
    @XmlElement(name = "OfferFixedPriceDate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar offerFixedPriceDate;
    // Like deliveryWeek, the positiveInteger range is not enforced in Java, and 0 is accepted by
    // the setter.
    @XmlElement(name = "OfferFixedPriceWeek")
    @XmlSchemaType(name = "positiveInteger")
    protected Integer offerFixedPriceWeek;
    // CustomerBoQBkdn and SupplierBoQBkdn share the element type TgBoQBkdn but are separate lists,
    // and they are written in propOrder, customer first.
    @XmlElement(name = "CustomerBoQBkdn")
    protected List<TgBoQBkdn> customerBoQBkdn;
    @XmlElement(name = "SupplierBoQBkdn")
    protected List<TgBoQBkdn> supplierBoQBkdn;
    @XmlElement(name = "PriceModification")
    protected List<TgPriceModification> priceModification;
    // BigDecimal keeps the scale it was read with, so "19.00" stays 19.00 with scale 2. It does
    // not compare equal via equals() to 19 with scale 0.
    @XmlElement(name = "VAT")
    protected BigDecimal vat;
    @XmlElement(name = "CashDiscount")
    protected List<TgCashDiscount> cashDiscount;
    @XmlElement(name = "Quotation")
    protected List<TgQuotation> quotation;
    @XmlElement(name = "SpecialPayTime")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String specialPayTime;
    @XmlElement(name = "Ctlg")
    protected List<TgCtlg> ctlg;
    @XmlElement(name = "CustomerReferenceNo")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String customerReferenceNo;
    @XmlElement(name = "SupplierReferenceNo")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String supplierReferenceNo;
    @XmlElement(name = "DeliveryNo")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String deliveryNo;
    // This field is a normalized string, not a date, so no date parsing or checking is applied to
    // its text.
    @XmlElement(name = "DeliveryNoteVoucherDate")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String deliveryNoteVoucherDate;
    // No unit is attached. The number is stored exactly as read.
    @XmlElement(name = "TotalWeight")
    protected BigDecimal totalWeight;
    @XmlElement(name = "UW")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String uw;
    // As with the other date fields, only the date part of the calendar fits this element.
    @XmlElement(name = "ProvisionDate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar provisionDate;

    /**
     * Ruft den Wert der inquiry-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInquiry() {
        return inquiry;
    }

    /**
     * Legt den Wert der inquiry-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInquiry(String value) {
        this.inquiry = value;
    }

    /**
     * Ruft den Wert der callOrder-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCallOrder() {
        return callOrder;
    }

    /**
     * Legt den Wert der callOrder-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCallOrder(String value) {
        this.callOrder = value;
    }

    /**
     * Ruft den Wert der repOrder-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRepOrder() {
        return repOrder;
    }

    /**
     * Legt den Wert der repOrder-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRepOrder(String value) {
        this.repOrder = value;
    }

    /**
     * Ruft den Wert der inquiryNo-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInquiryNo() {
        return inquiryNo;
    }

    /**
     * Legt den Wert der inquiryNo-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInquiryNo(String value) {
        this.inquiryNo = value;
    }

    /**
     * Ruft den Wert der offerNo-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOfferNo() {
        return offerNo;
    }

    /**
     * Legt den Wert der offerNo-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOfferNo(String value) {
        this.offerNo = value;
    }

    /**
     * Ruft den Wert der partNo-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPartNo() {
        return partNo;
    }

    /**
     * Legt den Wert der partNo-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPartNo(String value) {
        this.partNo = value;
    }

    /**
     * Ruft den Wert der orderConfNo-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOrderConfNo() {
        return orderConfNo;
    }

    /**
     * Legt den Wert der orderConfNo-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOrderConfNo(String value) {
        this.orderConfNo = value;
    }

    /**
     * Ruft den Wert der tenderDate-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getTenderDate() {
        return tenderDate;
    }

    /**
     * Legt den Wert der tenderDate-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setTenderDate(XMLGregorianCalendar value) {
        this.tenderDate = value;
    }

    /**
     * Ruft den Wert der deliveryType-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDeliveryType() {
        return deliveryType;
    }

    /**
     * Legt den Wert der deliveryType-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDeliveryType(String value) {
        this.deliveryType = value;
    }

    /**
     * Ruft den Wert der deliveryWeek-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getDeliveryWeek() {
        return deliveryWeek;
    }

    /**
     * Legt den Wert der deliveryWeek-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setDeliveryWeek(Integer value) {
        this.deliveryWeek = value;
    }

    /**
     * Ruft den Wert der deliveryDate-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDeliveryDate() {
        return deliveryDate;
    }

    /**
     * Legt den Wert der deliveryDate-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDeliveryDate(XMLGregorianCalendar value) {
        this.deliveryDate = value;
    }

    /**
     * Ruft den Wert der deliveryTime-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDeliveryTime() {
        return deliveryTime;
    }

    /**
     * Legt den Wert der deliveryTime-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDeliveryTime(XMLGregorianCalendar value) {
        this.deliveryTime = value;
    }

    /**
     * Ruft den Wert der fixedPriceDate-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getFixedPriceDate() {
        return fixedPriceDate;
    }

    /**
     * Legt den Wert der fixedPriceDate-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setFixedPriceDate(XMLGregorianCalendar value) {
        this.fixedPriceDate = value;
    }

    /**
     * Ruft den Wert der modeOfShipment-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getModeOfShipment() {
        return modeOfShipment;
    }

    /**
     * Legt den Wert der modeOfShipment-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setModeOfShipment(String value) {
        this.modeOfShipment = value;
    }

    /**
     * Ruft den Wert der cur-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link TgISOCur }
     *     
     */
    public TgISOCur getCur() {
        return cur;
    }

    /**
     * Legt den Wert der cur-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link TgISOCur }
     *     
     */
    public void setCur(TgISOCur value) {
        this.cur = value;
    }

    /**
     * Ruft den Wert der curLbl-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCurLbl() {
        return curLbl;
    }

    /**
     * Legt den Wert der curLbl-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCurLbl(String value) {
        this.curLbl = value;
    }

    /**
     * Ruft den Wert der addText-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link TgAddText }
     *     
     */
    public TgAddText getAddText() {
        return addText;
    }

    /**
     * Legt den Wert der addText-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link TgAddText }
     *     
     */
    public void setAddText(TgAddText value) {
        this.addText = value;
    }

    /**
     * Ruft den Wert der offerFixedPriceDate-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getOfferFixedPriceDate() {
        return offerFixedPriceDate;
    }

    /**
     * Legt den Wert der offerFixedPriceDate-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setOfferFixedPriceDate(XMLGregorianCalendar value) {
        this.offerFixedPriceDate = value;
    }

    /**
     * Ruft den Wert der offerFixedPriceWeek-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getOfferFixedPriceWeek() {
        return offerFixedPriceWeek;
    }

    /**
     * Legt den Wert der offerFixedPriceWeek-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setOfferFixedPriceWeek(Integer value) {
        this.offerFixedPriceWeek = value;
    }

    /**
     * Gets the value of the customerBoQBkdn property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a {@code set} method for the customerBoQBkdn property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCustomerBoQBkdn().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TgBoQBkdn }
     * 
     * 
     */
    public List<TgBoQBkdn> getCustomerBoQBkdn() {
        // The list is created lazily and is empty until filled. An empty list produces no
        // CustomerBoQBkdn elements on output.
        if (customerBoQBkdn == null) {
            customerBoQBkdn = new ArrayList<>();
        }
        // The live list is returned, so changes through it are written on the next marshal.
        return this.customerBoQBkdn;
    }

    /**
     * Gets the value of the supplierBoQBkdn property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a {@code set} method for the supplierBoQBkdn property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSupplierBoQBkdn().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TgBoQBkdn }
     * 
     * 
     */
    public List<TgBoQBkdn> getSupplierBoQBkdn() {
        // This is the same lazy creation as customerBoQBkdn. An empty list writes nothing.
        if (supplierBoQBkdn == null) {
            supplierBoQBkdn = new ArrayList<>();
        }
        return this.supplierBoQBkdn;
    }

    /**
     * Gets the value of the priceModification property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a {@code set} method for the priceModification property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPriceModification().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TgPriceModification }
     * 
     * 
     */
    public List<TgPriceModification> getPriceModification() {
        // The list is created on first access. Entries keep the order in which they were read or
        // added, and that order is the written order.
        if (priceModification == null) {
            priceModification = new ArrayList<>();
        }
        return this.priceModification;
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
        // Null means no VAT element. It is not the same as a zero value.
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
     * Gets the value of the cashDiscount property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a {@code set} method for the cashDiscount property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCashDiscount().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TgCashDiscount }
     * 
     * 
     */
    public List<TgCashDiscount> getCashDiscount() {
        // The list is created lazily. Several CashDiscount entries may coexist, and they are
        // written in list order.
        if (cashDiscount == null) {
            cashDiscount = new ArrayList<>();
        }
        return this.cashDiscount;
    }

    /**
     * Gets the value of the quotation property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a {@code set} method for the quotation property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getQuotation().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TgQuotation }
     * 
     * 
     */
    public List<TgQuotation> getQuotation() {
        // The list is created lazily. An empty result does not distinguish "never read" from "read
        // with no Quotation elements".
        if (quotation == null) {
            quotation = new ArrayList<>();
        }
        return this.quotation;
    }

    /**
     * Ruft den Wert der specialPayTime-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSpecialPayTime() {
        return specialPayTime;
    }

    /**
     * Legt den Wert der specialPayTime-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSpecialPayTime(String value) {
        this.specialPayTime = value;
    }

    /**
     * Gets the value of the ctlg property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a {@code set} method for the ctlg property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCtlg().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TgCtlg }
     * 
     * 
     */
    public List<TgCtlg> getCtlg() {
        // The list is created on first access. Changes through the returned list apply directly to
        // this object.
        if (ctlg == null) {
            ctlg = new ArrayList<>();
        }
        return this.ctlg;
    }

    /**
     * Ruft den Wert der customerReferenceNo-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCustomerReferenceNo() {
        return customerReferenceNo;
    }

    /**
     * Legt den Wert der customerReferenceNo-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCustomerReferenceNo(String value) {
        this.customerReferenceNo = value;
    }

    /**
     * Ruft den Wert der supplierReferenceNo-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSupplierReferenceNo() {
        return supplierReferenceNo;
    }

    /**
     * Legt den Wert der supplierReferenceNo-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSupplierReferenceNo(String value) {
        this.supplierReferenceNo = value;
    }

    /**
     * Ruft den Wert der deliveryNo-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDeliveryNo() {
        return deliveryNo;
    }

    /**
     * Legt den Wert der deliveryNo-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDeliveryNo(String value) {
        this.deliveryNo = value;
    }

    /**
     * Ruft den Wert der deliveryNoteVoucherDate-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDeliveryNoteVoucherDate() {
        return deliveryNoteVoucherDate;
    }

    /**
     * Legt den Wert der deliveryNoteVoucherDate-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDeliveryNoteVoucherDate(String value) {
        this.deliveryNoteVoucherDate = value;
    }

    /**
     * Ruft den Wert der totalWeight-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getTotalWeight() {
        return totalWeight;
    }

    /**
     * Legt den Wert der totalWeight-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setTotalWeight(BigDecimal value) {
        this.totalWeight = value;
    }

    /**
     * Ruft den Wert der uw-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUW() {
        // Null omits the UW element. An empty string would still write an empty element.
        return uw;
    }

    /**
     * Legt den Wert der uw-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUW(String value) {
        this.uw = value;
    }

    /**
     * Ruft den Wert der provisionDate-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getProvisionDate() {
        return provisionDate;
    }

    /**
     * Legt den Wert der provisionDate-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setProvisionDate(XMLGregorianCalendar value) {
        // Passing null removes ProvisionDate from the next written output.
        this.provisionDate = value;
    }

}
