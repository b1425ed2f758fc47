package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.XmlValue;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for tgISOCur complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgISOCur", propOrder = {
		"content"
})
public class TgISOCur {

	// Mapped as the element's text, so the type can carry no child elements besides attributes.
	@XmlValue
	protected String content;
	// Attribute beside the text content; it may be absent and then stays null.
	@XmlAttribute(name = "ISO")
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	protected String iso;

	/**
	 * Gets the value of the content property.
	 *
	 * @return possible object is
	 *         {@link String }
	 */
	public String getContent() {
		return content;
	}

	/**
	 * Sets the value of the content property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setContent(String value) {
		this.content = value;
	}

	/**
	 * ISO Code als Attribut
	 */
	public String getISO() {
		return iso;
	}

	/**
	 * Sets the value of the iso property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setISO(String value) {
		this.iso = value;
	}

}
