package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Bound by field; annotations on getters would be ignored.
 */
@XmlAccessorType(value = XmlAccessType.FIELD)
@XmlType(name = "Formel52", propOrder = { "hl", "a", "b", "c", "multi" })
public class Formel52 {

	// Element name "H" differs from the field name hl.
	@XmlElement(name = "H", required = true)
	protected FormelwertType hl;
	// Required only in the generated schema; unvalidated input can leave a, b or c null.
	@XmlElement(required = true)
	protected FormelwertType a;
	@XmlElement(required = true)
	protected FormelwertType b;
	@XmlElement(required = true)
	protected FormelwertType c;
	// Optional "Multi"; null when missing.
	@XmlElement(name = "Multi")
	protected FormelwertType multi;

	/**
	 * Gets the value of the hl property.
	 * 
	 * @return possible object is {@link FormelwertType }
	 * 
	 */
	public FormelwertType getHl() {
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
