package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Bound by field; the getters below are not part of the mapping.
 */
@XmlAccessorType(value = XmlAccessType.FIELD)
@XmlType(name = "Formel533", propOrder = { "hl", "phi", "r", "r2", "multi" })
public class Formel533 {

	// Field hl appears in the XML as "H".
	@XmlElement(name = "H", required = true)
	protected FormelwertType hl;
	// Optional angle element "Phi"; null when absent.
	@XmlElement(name = "Phi")
	protected WinkelwertType phi;
	// r and r2 are both required in the schema; without validation either may be null.
	@XmlElement(required = true)
	protected FormelwertType r;
	@XmlElement(required = true)
	protected FormelwertType r2;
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
	 * Gets the value of the r2 property.
	 * 
	 * @return possible object is {@link FormelwertType }
	 * 
	 */
	public FormelwertType getR2() {
		return r2;
	}

	/**
	 * Sets the value of the r2 property.
	 * 
	 * @param value
	 *            allowed object is {@link FormelwertType }
	 * 
	 */
	public void setR2(FormelwertType value) {
		this.r2 = value;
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
