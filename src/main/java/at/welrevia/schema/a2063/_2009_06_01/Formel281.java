package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse fuer Formel281 complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="Formel281">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="H" type="FormelwertType"/>
 *         &lt;element name="Phi" type="WinkelwertType"/>
 *         &lt;element name="r" type="FormelwertType"/>
 *         &lt;element name="Multi" type="FormelwertType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel281", propOrder = { "hl", "phi", "r", "multi" })
public class Formel281 {

	// "H" is bound to field hl; propOrder must use the field name, not the element name.
	@XmlElement(name = "H", required = true)
	protected FormelwertType hl;
	// Phi is required here, in the order H, Phi, r, Multi.
	@XmlElement(name = "Phi", required = true)
	protected WinkelwertType phi;
	// The element name comes from the field r; renaming the field without updating propOrder makes
	// JAXB context creation fail.
	@XmlElement(required = true)
	protected FormelwertType r;
	// Multi is optional; null omits the element.
	@XmlElement(name = "Multi")
	protected FormelwertType multi;

	/**
	 * Ruft den Wert der hl-Eigenschaft ab.
	 * 
	 * @return
	 * 			possible object is {@link FormelwertType }
	 * 
	 * 
	 */
	public FormelwertType getHl() {
		return this.hl;
	}

	/**
	 * Legt den Wert der hl-Eigenschaft fest.
	 * 
	 * @param value
	 *          allowed object is {@link FormelwertType }
	 * 
	 * 
	 */
	public void setHl(FormelwertType value) {
		this.hl = value;
	}

	/**
	 * Ruft den Wert der phi-Eigenschaft ab.
	 * 
	 * @return
	 * 			possible object is {@link WinkelwertType }
	 * 
	 * 
	 */
	public WinkelwertType getPhi() {
		// Returns null when the input had no Phi and was not schema-validated.
		return this.phi;
	}

	/**
	 * Legt den Wert der phi-Eigenschaft fest.
	 * 
	 * @param value
	 *          allowed object is {@link WinkelwertType }
	 * 
	 * 
	 */
	public void setPhi(WinkelwertType value) {
		this.phi = value;
	}

	/**
	 * Ruft den Wert der r-Eigenschaft ab.
	 * 
	 * @return
	 * 			possible object is {@link FormelwertType }
	 * 
	 * 
	 */
	public FormelwertType getR() {
		return this.r;
	}

	/**
	 * Legt den Wert der r-Eigenschaft fest.
	 * 
	 * @param value
	 *          allowed object is {@link FormelwertType }
	 * 
	 * 
	 */
	public void setR(FormelwertType value) {
		this.r = value;
	}

	/**
	 * Ruft den Wert der multi-Eigenschaft ab.
	 * 
	 * @return
	 * 			possible object is {@link FormelwertType }
	 * 
	 * 
	 */
	public FormelwertType getMulti() {
		return this.multi;
	}

	/**
	 * Legt den Wert der multi-Eigenschaft fest.
	 * 
	 * @param value
	 *          allowed object is {@link FormelwertType }
	 * 
	 * 
	 */
	public void setMulti(FormelwertType value) {
		this.multi = value;
	}

}
