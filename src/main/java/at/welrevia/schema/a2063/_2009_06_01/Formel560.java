package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly; the getters and setters play no part in the XML.
 */
@XmlAccessorType(value = XmlAccessType.FIELD)
@XmlType(name = "Formel560", propOrder = { "a", "b", "multi" })
public class Formel560 {

	// Required only in the schema; a missing a or b stays null without validation.
	@XmlElement(required = true)
	protected FormelwertType a;
	@XmlElement(required = true)
	protected FormelwertType b;
	// Optional "Multi".
	@XmlElement(name = "Multi")
	protected FormelwertType multi;

	/**
	 * Gets the value of the a property.
	 * 
	 * @return possible object is {@link FormelwertType }
	 * 
	 */
	public FormelwertType getA() {
		return a;
	}

	/**
	 * Sets the value of the a property.
	 * 
	 * @param value
	 *            allowed object is {@link FormelwertType }
	 * 
	 */
	public void setA(FormelwertType value) {
		this.a = value;
	}

	/**
	 * Gets the value of the b property.
	 * 
	 * @return possible object is {@link FormelwertType }
	 * 
	 */
	public FormelwertType getB() {
		return b;
	}

	/**
	 * Sets the value of the b property.
	 * 
	 * @param value
	 *            allowed object is {@link FormelwertType }
	 * 
	 */
	public void setB(FormelwertType value) {
		this.b = value;
	}

	/**
	 * Gets the value of the multi property.
	 * 
	 * @return possible object is {@link FormelwertType }
	 * 
	 */
	public FormelwertType getMulti() {
		return multi;
	}

	/**
	 * Sets the value of the multi property.
	 * 
	 * @param value
	 *            allowed object is {@link FormelwertType }
	 * 
	 */
	public void setMulti(FormelwertType value) {
		this.multi = value;
	}

}
