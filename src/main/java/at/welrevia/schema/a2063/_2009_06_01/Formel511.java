package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Direct field binding: the getters below are plain accessors, not part of the mapping.
 */
@XmlAccessorType(value = XmlAccessType.FIELD)
@XmlType(name = "Formel511", propOrder = { "hl", "a1", "a2", "a3", "a4" })
public class Formel511 {

	// Field hl is written as element "H".
	@XmlElement(name = "H", required = true)
	protected FormelwertType hl;
	@XmlElement(required = true)
	protected FormelwertType a1;
	// a2 to a4 carry no annotation, so they bind as optional elements named after the fields and
	// stay null when absent.
	protected FormelwertType a2;
	protected FormelwertType a3;
	protected FormelwertType a4;

	/**
	 * Gets the value of the hl property.
	 * 
	 * @return possible object is {@link FormelwertType }
	 * 
	 */
	public FormelwertType getHl() {
		// May be null without schema validation despite required=true.
		return hl;
	}

	/**
	 * Sets the value of the hl property.
	 * 
	 * @param value
	 *            allowed object is {@link FormelwertType }
	 * 
	 */
	public void setHl(FormelwertType value) {
		this.hl = value;
	}

	/**
	 * Gets the value of the a1 property.
	 * 
	 * @return possible object is {@link FormelwertType }
	 * 
	 */
	public FormelwertType getA1() {
		return a1;
	}

	/**
	 * Sets the value of the a1 property.
	 * 
	 * @param value
	 *            allowed object is {@link FormelwertType }
	 * 
	 */
	public void setA1(FormelwertType value) {
		this.a1 = value;
	}

	/**
	 * Gets the value of the a2 property.
	 * 
	 * @return possible object is {@link FormelwertType }
	 * 
	 */
	public FormelwertType getA2() {
		return a2;
	}

	/**
	 * Sets the value of the a2 property.
	 * 
	 * @param value
	 *            allowed object is {@link FormelwertType }
	 * 
	 */
	public void setA2(FormelwertType value) {
		this.a2 = value;
	}

	/**
	 * Gets the value of the a3 property.
	 * 
	 * @return possible object is {@link FormelwertType }
	 * 
	 */
	public FormelwertType getA3() {
		return a3;
	}

	/**
	 * Sets the value of the a3 property.
	 * 
	 * @param value
	 *            allowed object is {@link FormelwertType }
	 * 
	 */
	public void setA3(FormelwertType value) {
		this.a3 = value;
	}

	/**
	 * Gets the value of the a4 property.
	 * 
	 * @return possible object is {@link FormelwertType }
	 * 
	 */
	public FormelwertType getA4() {
		return a4;
	}

	/**
	 * Sets the value of the a4 property.
	 * 
	 * @param value
	 *            allowed object is {@link FormelwertType }
	 * 
	 */
	public void setA4(FormelwertType value) {
		this.a4 = value;
	}

}
