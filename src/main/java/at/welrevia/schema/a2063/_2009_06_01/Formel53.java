package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Bound by field; getters are not consulted.
 */
@XmlAccessorType(value = XmlAccessType.FIELD)
@XmlType(name = "Formel53", propOrder = { "hl", "a", "b", "c", "a2", "b2", "c2", "multi" })
public class Formel53 {

	// Field hl is element "H".
	@XmlElement(name = "H", required = true)
	protected FormelwertType hl;
	// a, b and c are required only in the schema; without validation they may come back null.
	@XmlElement(required = true)
	protected FormelwertType a;
	@XmlElement(required = true)
	protected FormelwertType b;
	@XmlElement(required = true)
	protected FormelwertType c;
	// a2, b2 and c2 are unannotated, so they are optional elements named after the fields and null
	// when absent.
	protected FormelwertType a2;
	protected FormelwertType b2;
	protected FormelwertType c2;
	// Optional "Multi".
	@XmlElement(name = "Multi")
	protected FormelwertType multi;

	/**
	 * Gets the value of the hl property.
	 * 
	 * @return possible object is {@link FormelwertType }
	 * 
	 */
	public FormelwertType getHl() {
		// May be null on unvalidated input.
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
	 * Gets the value of the c property.
	 * 
	 * @return possible object is {@link FormelwertType }
	 * 
	 */
	public FormelwertType getC() {
		return c;
	}

	/**
	 * Sets the value of the c property.
	 * 
	 * @param value
	 *            allowed object is {@link FormelwertType }
	 * 
	 */
	public void setC(FormelwertType value) {
		this.c = value;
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
	 * Gets the value of the b2 property.
	 * 
	 * @return possible object is {@link FormelwertType }
	 * 
	 */
	public FormelwertType getB2() {
		return b2;
	}

	/**
	 * Sets the value of the b2 property.
	 * 
	 * @param value
	 *            allowed object is {@link FormelwertType }
	 * 
	 */
	public void setB2(FormelwertType value) {
		this.b2 = value;
	}

	/**
	 * Gets the value of the c2 property.
	 * 
	 * @return possible object is {@link FormelwertType }
	 * 
	 */
	public FormelwertType getC2() {
		return c2;
	}

	/**
	 * Sets the value of the c2 property.
	 * 
	 * @param value
	 *            allowed object is {@link FormelwertType }
	 * 
	 */
	public void setC2(FormelwertType value) {
		this.c2 = value;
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
