package de.oblevel.gaeb_da_xml.da83._3;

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
 * Java class for tgInvoice complex type.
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

	// The adapter replaces tabs and line breaks with spaces; unlike the other strings no schema
	// type hint is given.
	@XmlElement(name = "DP", required = true)
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	protected String dp;
	@XmlElement(name = "OWN")
	protected TgOWN own;
	// List fields start as null and are created on first access through the getter, so a
	// never-read list and an empty list both marshal to no elements.
	@XmlElement(name = "Requester")
	protected List<TgRequester> requester;
	@XmlElement(name = "CTR")
	protected TgCTR ctr;
	// Construction and notification sites share one list so their relative order in the document
	// survives; each entry is one of the two listed types, chosen by the element name.
	@XmlElements({
			// On output the entry's runtime class picks the element name, so adding an object of
			// any other class fails when marshalling.
			@XmlElement(name = "CnstSite", type = TgCnstSite.class),
			@XmlElement(name = "NotifSite", type = TgNotifSite.class)
	})
	protected List<Object> cnstSiteAndNotifSite;
	@XmlElement(name = "AddText")
	protected List<TgAddText> addText;
	@XmlElement(name = "BoQ")
	protected TgBoQ boQ;
	// Header, creator and recipient are required in the schema but are not checked when reading;
	// they can be null.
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
	// Required, so at least one share is expected, yet an empty list marshals with no elements and
	// nothing rejects it.
	@XmlElement(name = "InvoiceShare", required = true)
	protected List<TgInvoiceShare> invoiceShare;
	@XmlElement(name = "Terms")
	protected List<TgCashDiscount> terms;
	@XmlElement(name = "PaymentMade")
	protected List<TgPaymentMade> paymentMade;
	@XmlElement(name = "InvoiceMadeOut")
	protected List<TgInvoiceMadeOut> invoiceMadeOut;
	// BigDecimal keeps the exact amount and scale, for example 1190.00 stays two places rather
	// than becoming a double.
	@XmlElement(name = "TotalGross", required = true)
	protected BigDecimal totalGross;

	/**
	 * Gets the value of the dp property.
	 *
	 * @return possible object is
	 *         {@link String }
	 */
	public String getDP() {
		return dp;
	}

	/**
	 * Sets the value of the dp property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setDP(String value) {
		this.dp = value;
	}

	/**
	 * Gets the value of the own property.
	 *
	 * @return possible object is
	 *         {@link TgOWN }
	 */
	public TgOWN getOWN() {
		return own;
	}

	/**
	 * Sets the value of the own property.
	 *
	 * @param value allowed object is
	 *              {@link TgOWN }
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
	 *
	 * <pre>
	 *    getRequester().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link TgRequester }
	 */
	public List<TgRequester> getRequester() {
		// Lazy creation: the getter never returns null, and additions through it change this
		// object.
		if (requester == null) {
			// The same list instance is returned on later calls until the object is rebuilt.
			requester = new ArrayList<TgRequester>();
		}
		return this.requester;
	}

	/**
	 * Gets the value of the ctr property.
	 *
	 * @return possible object is
	 *         {@link TgCTR }
	 */
	public TgCTR getCTR() {
		return ctr;
	}

	/**
	 * Sets the value of the ctr property.
	 *
	 * @param value allowed object is
	 *              {@link TgCTR }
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
	 *
	 * <pre>
	 *    getCnstSiteAndNotifSite().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link TgCnstSite }
	 * {@link TgNotifSite }
	 */
	public List<Object> getCnstSiteAndNotifSite() {
		// Lazy creation keeps the getter from returning null; callers add sites directly to the
		// returned list.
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
	 *
	 * <pre>
	 *    getAddText().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link TgAddText }
	 */
	public List<TgAddText> getAddText() {
		// Returns the live list; there is no setter, so this is the only way to fill it.
		if (addText == null) {
			addText = new ArrayList<TgAddText>();
		}
		return this.addText;
	}

	/**
	 * Gets the value of the boQ property.
	 *
	 * @return possible object is
	 *         {@link TgBoQ }
	 */
	public TgBoQ getBoQ() {
		return boQ;
	}

	/**
	 * Sets the value of the boQ property.
	 *
	 * @param value allowed object is
	 *              {@link TgBoQ }
	 */
	public void setBoQ(TgBoQ value) {
		this.boQ = value;
	}

	/**
	 * Gets the value of the invoiceHeader property.
	 *
	 * @return possible object is
	 *         {@link TgInvoiceHeader }
	 */
	public TgInvoiceHeader getInvoiceHeader() {
		return invoiceHeader;
	}

	/**
	 * Sets the value of the invoiceHeader property.
	 *
	 * @param value allowed object is
	 *              {@link TgInvoiceHeader }
	 */
	public void setInvoiceHeader(TgInvoiceHeader value) {
		this.invoiceHeader = value;
	}

	/**
	 * Gets the value of the invoiceCreator property.
	 *
	 * @return possible object is
	 *         {@link TgInvoiceCreator }
	 */
	public TgInvoiceCreator getInvoiceCreator() {
		return invoiceCreator;
	}

	/**
	 * Sets the value of the invoiceCreator property.
	 *
	 * @param value allowed object is
	 *              {@link TgInvoiceCreator }
	 */
	public void setInvoiceCreator(TgInvoiceCreator value) {
		this.invoiceCreator = value;
	}

	/**
	 * Gets the value of the invoiceRecipient property.
	 *
	 * @return possible object is
	 *         {@link TgInvoiceRecipient }
	 */
	public TgInvoiceRecipient getInvoiceRecipient() {
		return invoiceRecipient;
	}

	/**
	 * Sets the value of the invoiceRecipient property.
	 *
	 * @param value allowed object is
	 *              {@link TgInvoiceRecipient }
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
	 *
	 * <pre>
	 *    getCheckNote().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link TgCheckNote }
	 */
	public List<TgCheckNote> getCheckNote() {
		// Creates the list on first call so callers can add notes without a null check.
		if (checkNote == null) {
			checkNote = new ArrayList<TgCheckNote>();
		}
		return this.checkNote;
	}

	/**
	 * Gets the value of the budgetDept property.
	 *
	 * @return possible object is
	 *         {@link String }
	 */
	public String getBudgetDept() {
		return budgetDept;
	}

	/**
	 * Sets the value of the budgetDept property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setBudgetDept(String value) {
		this.budgetDept = value;
	}

	/**
	 * Gets the value of the bookingNo property.
	 *
	 * @return possible object is
	 *         {@link String }
	 */
	public String getBookingNo() {
		return bookingNo;
	}

	/**
	 * Sets the value of the bookingNo property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setBookingNo(String value) {
		this.bookingNo = value;
	}

	/**
	 * Gets the value of the quantityDeterminationRemark property.
	 *
	 * @return possible object is
	 *         {@link String }
	 */
	public String getQuantityDeterminationRemark() {
		return quantityDeterminationRemark;
	}

	/**
	 * Sets the value of the quantityDeterminationRemark property.
	 *
	 * @param value allowed object is
	 *              {@link String }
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
	 *
	 * <pre>
	 *    getInvoiceShare().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link TgInvoiceShare }
	 */
	public List<TgInvoiceShare> getInvoiceShare() {
		// Creates the list on demand; an empty list marshals the same as an absent one.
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
	 *
	 * <pre>
	 *    getTerms().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link TgCashDiscount }
	 */
	public List<TgCashDiscount> getTerms() {
		// Cash discount terms are held under the name terms; the element name differs from the
		// type name.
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
	 *
	 * <pre>
	 *    getPaymentMade().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link TgPaymentMade }
	 */
	public List<TgPaymentMade> getPaymentMade() {
		// Lazy creation; the returned list is the stored one, not a copy.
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
	 *
	 * <pre>
	 *    getInvoiceMadeOut().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link TgInvoiceMadeOut }
	 */
	public List<TgInvoiceMadeOut> getInvoiceMadeOut() {
		// Lazy creation; modifications through the returned list remain in this invoice.
		if (invoiceMadeOut == null) {
			invoiceMadeOut = new ArrayList<TgInvoiceMadeOut>();
		}
		return this.invoiceMadeOut;
	}

	/**
	 * Gets the value of the totalGross property.
	 *
	 * @return possible object is
	 *         {@link BigDecimal }
	 */
	public BigDecimal getTotalGross() {
		return totalGross;
	}

	/**
	 * Sets the value of the totalGross property.
	 *
	 * @param value allowed object is
	 *              {@link BigDecimal }
	 */
	public void setTotalGross(BigDecimal value) {
		this.totalGross = value;
	}

}
