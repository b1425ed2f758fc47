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
 * <p>
 * Java-Klasse für tgInvoiceInfo complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgInvoiceInfo", propOrder = {
    "invoiceNo",
    "invoiceDate",
    "cur",
    "curLbl",
    "standardText",
    "valutaDate",
    "addText",
    "totals",
    "invoiceTotalsGross",
    "cashDiscount"
})
public class TgInvoiceInfo {

    // This type repeats the invoice number and date of TgInvoiceHeader, with the same
    // normalization and date mapping.
    @XmlElement(name = "InvoiceNo", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String invoiceNo;
    @XmlElement(name = "InvoiceDate", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar invoiceDate;
    // The currency is required and holds an ISO attribute plus text content, as defined by
    // TgISOCur.
    @XmlElement(name = "Cur", required = true)
    protected TgISOCur cur;
    // The currency label is a separate optional string; it is not derived from the ISO code.
    @XmlElement(name = "CurLbl")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String curLbl;
    @XmlElement(name = "StandardText")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String standardText;
    // The valuta date is optional and uses the same xs:date mapping as the invoice date.
    @XmlElement(name = "ValutaDate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar valutaDate;
    @XmlElement(name = "AddText")
    protected List<TgAddText> addText;
    // Totals reuse TgOrderTotals, and an empty list writes no Totals elements.
    @XmlElement(name = "Totals")
    protected List<TgOrderTotals> totals;
    // The gross total is required and is stored independently of the totals list, so the two can
    // disagree.
    @XmlElement(name = "InvoiceTotalsGross", required = true)
    protected BigDecimal invoiceTotalsGross;
    // Cash discounts use the same TgCashDiscount type as the Terms list in TgInvoice.
    @XmlElement(name = "CashDiscount")
    protected List<TgCashDiscount> cashDiscount;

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
     * Ruft den Wert der standardText-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStandardText() {
        return standardText;
    }

    /**
     * Legt den Wert der standardText-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStandardText(String value) {
        this.standardText = value;
    }

    /**
     * Ruft den Wert der valutaDate-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getValutaDate() {
        return valutaDate;
    }

    /**
     * Legt den Wert der valutaDate-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setValutaDate(XMLGregorianCalendar value) {
        this.valutaDate = value;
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
        // The getter creates the list on first access, so it never returns null; there is no
        // setter, and changes go through the returned live list.
        if (addText == null) {
            addText = new ArrayList<TgAddText>();
        }
        return this.addText;
    }

    /**
     * Gets the value of the totals property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the totals property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTotals().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TgOrderTotals }
     * 
     * 
     */
    public List<TgOrderTotals> getTotals() {
        if (totals == null) {
            totals = new ArrayList<TgOrderTotals>();
        }
        return this.totals;
    }

    /**
     * Ruft den Wert der invoiceTotalsGross-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getInvoiceTotalsGross() {
        return invoiceTotalsGross;
    }

    /**
     * Legt den Wert der invoiceTotalsGross-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setInvoiceTotalsGross(BigDecimal value) {
        this.invoiceTotalsGross = value;
    }

    /**
     * Gets the value of the cashDiscount property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the cashDiscount property.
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
        // An untouched cashDiscount field stays null and marshals to no elements, the same as an
        // empty list.
        if (cashDiscount == null) {
            cashDiscount = new ArrayList<TgCashDiscount>();
        }
        return this.cashDiscount;
    }

}
