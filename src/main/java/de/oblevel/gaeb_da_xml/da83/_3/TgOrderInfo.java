package de.oblevel.gaeb_da_xml.da83._3;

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
 * <p>Java class for tgOrderInfo complex type.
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

    // Inquiry and CallOrder use the normalized string adapter without a schema type of their own,
    // so only line breaks and tabs are replaced with spaces and no collapsing takes place.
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
    @XmlElement(name = "TenderDate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar tenderDate;
    @XmlElement(name = "DeliveryType")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String deliveryType;
    // The schema type is positiveInteger, but Integer allows zero and negative values, and nothing
    // here rejects them; such values break validation.
    @XmlElement(name = "DeliveryWeek")
    @XmlSchemaType(name = "positiveInteger")
    protected Integer deliveryWeek;
    @XmlElement(name = "DeliveryDate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar deliveryDate;
    // DeliveryTime holds a time of day only, so its date fields are left undefined; reading the
    // year or month from it gives no real date.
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
    // Currency uses its own mapped type, while CurLbl is free text; the two are stored separately
    // and nothing keeps them in step.
    @XmlElement(name = "Cur")
    protected TgISOCur cur;
    @XmlElement(name = "CurLbl")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String curLbl;
    // In this type AddText is a single element with a setter, unlike the list form in TgOWN and
    // TgNotifSite, so only one text can be held here.
    @XmlElement(name = "AddText")
    protected TgAddText addText;
    @XmlElement(name = "OfferFixedPriceDate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar offerFixedPriceDate;
    // OfferFixedPriceWeek, like DeliveryWeek, is typed positiveInteger in the schema but stored as
    // a nullable Integer with no range check.
    @XmlElement(name = "OfferFixedPriceWeek")
    @XmlSchemaType(name = "positiveInteger")
    protected Integer offerFixedPriceWeek;
    // The repeating elements below are all held as lists created on first access; none has a
    // setter, and callers change them through the returned live list.
    @XmlElement(name = "CustomerBoQBkdn")
    protected List<TgBoQBkdn> customerBoQBkdn;
    @XmlElement(name = "SupplierBoQBkdn")
    protected List<TgBoQBkdn> supplierBoQBkdn;
    @XmlElement(name = "PriceModification")
    protected List<TgPriceModification> priceModification;
    // VAT is a plain decimal, and this class does not fix or check its scale or range.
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
    // Despite its name, DeliveryNoteVoucherDate is a normalized string, not a date type, so no
    // date format is parsed or checked.
    @XmlElement(name = "DeliveryNoteVoucherDate")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String deliveryNoteVoucherDate;
    // TotalWeight is a plain decimal, and its unit travels separately in UW; a consumer needs both
    // to read the weight.
    @XmlElement(name = "TotalWeight")
    protected BigDecimal totalWeight;
    @XmlElement(name = "UW")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String uw;
    @XmlElement(name = "ProvisionDate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar provisionDate;

    /**
     * Gets the value of the inquiry property.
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
     * Sets the value of the inquiry property.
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
     * Gets the value of the callOrder property.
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
     * Sets the value of the callOrder property.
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
     * Gets the value of the repOrder property.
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
     * Sets the value of the repOrder property.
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
     * Gets the value of the inquiryNo property.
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
     * Sets the value of the inquiryNo property.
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
     * Gets the value of the offerNo property.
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
     * Sets the value of the offerNo property.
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
     * Gets the value of the partNo property.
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
     * Sets the value of the partNo property.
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
     * Gets the value of the orderConfNo property.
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
     * Sets the value of the orderConfNo property.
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
     * Gets the value of the tenderDate property.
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
     * Sets the value of the tenderDate property.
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
     * Gets the value of the deliveryType property.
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
     * Sets the value of the deliveryType property.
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
     * Gets the value of the deliveryWeek property.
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
     * Sets the value of the deliveryWeek property.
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
     * Gets the value of the deliveryDate property.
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
     * Sets the value of the deliveryDate property.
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
     * Gets the value of the deliveryTime property.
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
     * Sets the value of the deliveryTime property.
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
     * Gets the value of the fixedPriceDate property.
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
     * Sets the value of the fixedPriceDate property.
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
     * Gets the value of the modeOfShipment property.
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
     * Sets the value of the modeOfShipment property.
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
     * Gets the value of the cur property.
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
     * Sets the value of the cur property.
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
     * Gets the value of the curLbl property.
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
     * Sets the value of the curLbl property.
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
     * Gets the value of the addText property.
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
     * Sets the value of the addText property.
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
     * Gets the value of the offerFixedPriceDate property.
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
     * Sets the value of the offerFixedPriceDate property.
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
     * Gets the value of the offerFixedPriceWeek property.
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
     * Sets the value of the offerFixedPriceWeek property.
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
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the customerBoQBkdn property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getCustomerBoQBkdn().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link TgBoQBkdn }
     * 
     * 
     */
    public List<TgBoQBkdn> getCustomerBoQBkdn() {
        // Creating the list on first access means the getter never returns null, but it also means
        // that merely calling the getter leaves an empty list behind.
        if (customerBoQBkdn == null) {
            customerBoQBkdn = new ArrayList<TgBoQBkdn>();
        }
        return this.customerBoQBkdn;
    }

    /**
     * Gets the value of the supplierBoQBkdn property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the supplierBoQBkdn property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getSupplierBoQBkdn().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link TgBoQBkdn }
     * 
     * 
     */
    public List<TgBoQBkdn> getSupplierBoQBkdn() {
        // The supplier list is separate from the customer list even though both hold the same
        // type, so items added to one never show up in the other.
        if (supplierBoQBkdn == null) {
            supplierBoQBkdn = new ArrayList<TgBoQBkdn>();
        }
        return this.supplierBoQBkdn;
    }

    /**
     * Gets the value of the priceModification property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the priceModification property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getPriceModification().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link TgPriceModification }
     * 
     * 
     */
    public List<TgPriceModification> getPriceModification() {
        // Items are written out in list order, so the order of insertion is the order in the
        // output.
        if (priceModification == null) {
            priceModification = new ArrayList<TgPriceModification>();
        }
        return this.priceModification;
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
     * Gets the value of the cashDiscount property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the cashDiscount property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getCashDiscount().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link TgCashDiscount }
     * 
     * 
     */
    public List<TgCashDiscount> getCashDiscount() {
        // Created on first access; an empty list produces no CashDiscount elements.
        if (cashDiscount == null) {
            cashDiscount = new ArrayList<TgCashDiscount>();
        }
        return this.cashDiscount;
    }

    /**
     * Gets the value of the quotation property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the quotation property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getQuotation().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link TgQuotation }
     * 
     * 
     */
    public List<TgQuotation> getQuotation() {
        // Created on first access; an empty list produces no Quotation elements.
        if (quotation == null) {
            quotation = new ArrayList<TgQuotation>();
        }
        return this.quotation;
    }

    /**
     * Gets the value of the specialPayTime property.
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
     * Sets the value of the specialPayTime property.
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
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the ctlg property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getCtlg().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link TgCtlg }
     * 
     * 
     */
    public List<TgCtlg> getCtlg() {
        // Created on first access; an empty list produces no Ctlg elements.
        if (ctlg == null) {
            ctlg = new ArrayList<TgCtlg>();
        }
        return this.ctlg;
    }

    /**
     * Gets the value of the customerReferenceNo property.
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
     * Sets the value of the customerReferenceNo property.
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
     * Gets the value of the supplierReferenceNo property.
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
     * Sets the value of the supplierReferenceNo property.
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
     * Gets the value of the deliveryNo property.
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
     * Sets the value of the deliveryNo property.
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
     * Gets the value of the deliveryNoteVoucherDate property.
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
     * Sets the value of the deliveryNoteVoucherDate property.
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
     * Gets the value of the totalWeight property.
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
     * Sets the value of the totalWeight property.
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
     * Gets the value of the uw property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUW() {
        return uw;
    }

    /**
     * Sets the value of the uw property.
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
     * Gets the value of the provisionDate property.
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
     * Sets the value of the provisionDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setProvisionDate(XMLGregorianCalendar value) {
        this.provisionDate = value;
    }

}
