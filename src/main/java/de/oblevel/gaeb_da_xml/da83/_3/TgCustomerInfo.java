package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for tgCustomerInfo complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgCustomerInfo", propOrder = {
		"idNo",
		"address"
})
public class TgCustomerInfo {

	// The identifier is optional, so callers must handle null while the address is expected.
	@XmlElement(name = "IDNo")
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	@XmlSchemaType(name = "normalizedString")
	protected String idNo;
	// Required in the schema, but a document lacking it still unmarshals with this field null.
	@XmlElement(name = "Address", required = true)
	protected TgAddress address;

	/**
	 * Gets the value of the idNo property.
	 *
	 * @return possible object is
	 *         {@link String }
	 */
	public String getIDNo() {
		return idNo;
	}

	/**
	 * Sets the value of the idNo property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setIDNo(String value) {
		this.idNo = value;
	}

	/**
	 * Gets the value of the address property.
	 *
	 * @return possible object is
	 *         {@link TgAddress }
	 */
	public TgAddress getAddress() {
		return address;
	}

	/**
	 * Sets the value of the address property.
	 *
	 * @param value allowed object is
	 *              {@link TgAddress }
	 */
	public void setAddress(TgAddress value) {
		this.address = value;
	}

}
