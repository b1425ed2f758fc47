package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly.
 */
@XmlAccessorType(value = XmlAccessType.FIELD)
@XmlType(name = "Formel56", propOrder = { "a", "b", "c", "h1", "h2", "h3", "multi" })
public class Formel56 {

	// required is not enforced without schema validation, so any of these fields may be null after
	// unmarshalling.
	@XmlElement(required = true)
	protected FormelwertType a;
	@XmlElement(required = true)
	protected FormelwertType b;
	@XmlElement(required = true)
	protected FormelwertType c;
	// The lower-case fields h1 to h3 map to upper-case elements "H1" to "H3".
	@XmlElement(name = "H1", required = true)
	protected FormelwertType h1;
	// Element "H2" for field h2.
	@XmlElement(name = "H2", required = true)
	protected FormelwertType h2;
	// Element "H3" for field h3.
	@XmlElement(name = "H3", required = true)
	protected FormelwertType h3;
	// Optional "Multi"; null when absent.
	@XmlElement(name = "Multi")
	protected FormelwertType multi;

	/**
	 * Gets the value of the a property.
	 * 
	 * @return possible object is {@link FormelwertType }
	 * 
	 */
	public FormelwertType getA() {
		// May be null on unvalidated input.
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
	 * Gets the value of the h1 property.
	 * 
	 * @return possible object is {@link FormelwertType }
	 * 
	 */
	public FormelwertType getH1() {
		return h1;
	}

	/**
	 * Sets the value of the h1 property.
	 * 
	 * @param value
	 *            allowed object is {@link FormelwertType }
	 * 
	 */
	public void setH1(FormelwertType value) {
		this.h1 = value;
	}

	/**
	 * Gets the value of the h2 property.
	 * 
	 * @return possible object is {@link FormelwertType }
	 * 
	 */
	public FormelwertType getH2() {
		return h2;
	}

	/**
	 * Sets the value of the h2 property.
	 * 
	 * @param value
	 *            allowed object is {@link FormelwertType }
	 * 
	 */
	public void setH2(FormelwertType value) {
		this.h2 = value;
	}

	/**
	 * Gets the value of the h3 property.
	 * 
	 * @return possible object is {@link FormelwertType }
	 * 
	 */
	public FormelwertType getH3() {
		return h3;
	}

	/**
	 * Sets the value of the h3 property.
	 * 
	 * @param value
	 *            allowed object is {@link FormelwertType }
	 * 
	 */
	public void setH3(FormelwertType value) {
		this.h3 = value;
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
