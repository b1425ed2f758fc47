package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Bound by field; the getters below are not part of the mapping.
 */
@XmlAccessorType(value = XmlAccessType.FIELD)
@XmlType(name = "Formel536", propOrder = { "hl", "phi", "r", "multi" })
public class Formel536 {

	// Field hl appears in the XML as "H".
	@XmlElement(name = "H", required = true)
	protected FormelwertType hl;
	// Optional angle element "Phi"; null when absent.
	@XmlElement(name = "Phi")
	protected WinkelwertType phi;
	// Required in the schema, but unvalidated input may leave r null.
	@XmlElement(required = true)
	protected FormelwertType r;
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
	 * Gets the value of the phi property.
	 * 
	 * @return possible object is {@link WinkelwertType }
	 * 
	 */
	public WinkelwertType getPhi() {
		return phi;
	}

	/**
	 * Sets the value of the phi property.
	 * 
	 * @param value
	 *            allowed object is {@link WinkelwertType }
	 * 
	 */
	public void setPhi(WinkelwertType value) {
		this.phi = value;
	}

	/**
	 * Gets the value of the r property.
	 * 
	 * @return possible object is {@link FormelwertType }
	 * 
	 */
	public FormelwertType getR() {
		return r;
	}

	/**
	 * Sets the value of the r property.
	 * 
	 * @param value
	 *            allowed object is {@link FormelwertType }
	 * 
	 */
	public void setR(FormelwertType value) {
		this.r = value;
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
