package de.oblevel.gaeb_da_xml.da83._3;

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
 * Java class for tgInvoiceHeader complex type.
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

	// The invoice number is a normalised string, so embedded line breaks read back as spaces.
	@XmlElement(name = "InvoiceNo", required = true)
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	@XmlSchemaType(name = "normalizedString")
	protected String invoiceNo;
	// Bound as xs:date, so only year, month, day and an optional zone are written; time fields set
	// on the calendar are not meant to appear.
	@XmlElement(name = "InvoiceDate", required = true)
	@XmlSchemaType(name = "date")
	protected XMLGregorianCalendar invoiceDate;
	// Enumerated type; a value outside the enumeration unmarshals to null rather than failing by
	// default.
	@XmlElement(name = "InvoiceType", required = true)
	@XmlSchemaType(name = "normalizedString")
	protected TgInvoiceType invoiceType;
	// Yes-only flag: present means yes, and absence (null) is the only way to express no.
	@XmlElement(name = "CreditNote")
	@XmlSchemaType(name = "normalizedString")
	protected TgYes creditNote;
	// Kept as free text rather than an enumeration, so any normalised value passes through.
	@XmlElement(name = "SettlementType")
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	protected String settlementType;
	// BigInteger allows counters beyond the long range with no overflow.
	@XmlElement(name = "SequentialNo")
	protected BigInteger sequentialNo;
	// Both provision dates are required in the schema but can be null after reading; no rule here
	// checks that start is not after end.
	@XmlElement(name = "ServiceProvisionStartDate", required = true)
	@XmlSchemaType(name = "date")
	protected XMLGregorianCalendar serviceProvisionStartDate;
	// Date-only like the invoice date; for example 2-digit day and month with no time part.
	@XmlElement(name = "ServiceProvisionEndDate", required = true)
	@XmlSchemaType(name = "date")
	protected XMLGregorianCalendar serviceProvisionEndDate;

	/**
	 * Gets the value of the invoiceNo property.
	 *
	 * @return possible object is
	 *         {@link String }
	 */
	public String getInvoiceNo() {
		return invoiceNo;
	}

	/**
	 * Sets the value of the invoiceNo property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setInvoiceNo(String value) {
		this.invoiceNo = value;
	}

	/**
	 * Gets the value of the invoiceDate property.
	 *
	 * @return possible object is
	 *         {@link XMLGregorianCalendar }
	 */
	public XMLGregorianCalendar getInvoiceDate() {
		return invoiceDate;
	}

	/**
	 * Sets the value of the invoiceDate property.
	 *
	 * @param value allowed object is
	 *              {@link XMLGregorianCalendar }
	 */
	public void setInvoiceDate(XMLGregorianCalendar value) {
		this.invoiceDate = value;
	}

	/**
	 * Gets the value of the invoiceType property.
	 *
	 * @return possible object is
	 *         {@link TgInvoiceType }
	 */
	public TgInvoiceType getInvoiceType() {
		return invoiceType;
	}

	/**
	 * Sets the value of the invoiceType property.
	 *
	 * @param value allowed object is
	 *              {@link TgInvoiceType }
	 */
	public void setInvoiceType(TgInvoiceType value) {
		this.invoiceType = value;
	}

	/**
	 * Gets the value of the creditNote property.
	 *
	 * @return possible object is
	 *         {@link TgYes }
	 */
	public TgYes getCreditNote() {
		return creditNote;
	}

	/**
	 * Sets the value of the creditNote property.
	 *
	 * @param value allowed object is
	 *              {@link TgYes }
	 */
	public void setCreditNote(TgYes value) {
		this.creditNote = value;
	}

	/**
	 * Gets the value of the settlementType property.
	 *
	 * @return possible object is
	 *         {@link String }
	 */
	public String getSettlementType() {
		return settlementType;
	}

	/**
	 * Sets the value of the settlementType property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setSettlementType(String value) {
		this.settlementType = value;
	}

	/**
	 * Gets the value of the sequentialNo property.
	 *
	 * @return possible object is
	 *         {@link BigInteger }
	 */
	public BigInteger getSequentialNo() {
		return sequentialNo;
	}

	/**
	 * Sets the value of the sequentialNo property.
	 *
	 * @param value allowed object is
	 *              {@link BigInteger }
	 */
	public void setSequentialNo(BigInteger value) {
		this.sequentialNo = value;
	}

	/**
	 * Gets the value of the serviceProvisionStartDate property.
	 *
	 * @return possible object is
	 *         {@link XMLGregorianCalendar }
	 */
	public XMLGregorianCalendar getServiceProvisionStartDate() {
		return serviceProvisionStartDate;
	}

	/**
	 * Sets the value of the serviceProvisionStartDate property.
	 *
	 * @param value allowed object is
	 *              {@link XMLGregorianCalendar }
	 */
	public void setServiceProvisionStartDate(XMLGregorianCalendar value) {
		this.serviceProvisionStartDate = value;
	}

	/**
	 * Gets the value of the serviceProvisionEndDate property.
	 *
	 * @return possible object is
	 *         {@link XMLGregorianCalendar }
	 */
	public XMLGregorianCalendar getServiceProvisionEndDate() {
		return serviceProvisionEndDate;
	}

	/**
	 * Sets the value of the serviceProvisionEndDate property.
	 *
	 * @param value allowed object is
	 *              {@link XMLGregorianCalendar }
	 */
	public void setServiceProvisionEndDate(XMLGregorianCalendar value) {
		this.serviceProvisionEndDate = value;
	}

}
