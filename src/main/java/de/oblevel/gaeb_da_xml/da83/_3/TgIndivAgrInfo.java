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
 * Java class for tgIndivAgrInfo complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgIndivAgrInfo", propOrder = {
		"infoPerson",
		"attestPerson",
		"cnstSiteLoc"
})
public class TgIndivAgrInfo {

	// Both person fields are normalised strings, so line breaks inside a name read back as spaces.
	@XmlElement(name = "InfoPerson")
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	@XmlSchemaType(name = "normalizedString")
	protected String infoPerson;
	@XmlElement(name = "AttestPerson")
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	@XmlSchemaType(name = "normalizedString")
	protected String attestPerson;
	// Rich text is held as an object rather than a plain string, so formatting inside it is
	// preserved.
	@XmlElement(name = "CnstSiteLoc")
	protected TgMLText cnstSiteLoc;

	/**
	 * Gets the value of the infoPerson property.
	 *
	 * @return possible object is
	 *         {@link String }
	 */
	public String getInfoPerson() {
		return infoPerson;
	}

	/**
	 * Sets the value of the infoPerson property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setInfoPerson(String value) {
		this.infoPerson = value;
	}

	/**
	 * Gets the value of the attestPerson property.
	 *
	 * @return possible object is
	 *         {@link String }
	 */
	public String getAttestPerson() {
		return attestPerson;
	}

	/**
	 * Sets the value of the attestPerson property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setAttestPerson(String value) {
		this.attestPerson = value;
	}

	/**
	 * Gets the value of the cnstSiteLoc property.
	 *
	 * @return possible object is
	 *         {@link TgMLText }
	 */
	public TgMLText getCnstSiteLoc() {
		return cnstSiteLoc;
	}

	/**
	 * Sets the value of the cnstSiteLoc property.
	 *
	 * @param value allowed object is
	 *              {@link TgMLText }
	 */
	public void setCnstSiteLoc(TgMLText value) {
		this.cnstSiteLoc = value;
	}

}
