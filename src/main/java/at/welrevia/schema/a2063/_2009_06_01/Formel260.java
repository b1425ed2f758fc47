package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse fuer Formel260 complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="Formel260">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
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
@XmlType(name = "Formel260", propOrder = { "phi", "r", "multi" })
public class Formel260 {

	// Unlike Formel246, Phi is mandatory here, and the name is needed because the field is
	// lowercase phi. It holds a WinkelwertType.
	@XmlElement(name = "Phi", required = true)
	protected WinkelwertType phi;
	// The element name "r" is taken from the field; required marks minOccurs=1 but is not checked
	// without a schema.
	@XmlElement(required = true)
	protected FormelwertType r;
	// Multi is optional; null means the element is left out.
	@XmlElement(name = "Multi")
	protected FormelwertType multi;

	/**
	 * Ruft den Wert der phi-Eigenschaft ab.
	 * 
	 * @return
	 * 			possible object is {@link WinkelwertType }
	 * 
	 * 
	 */
	public WinkelwertType getPhi() {
		// Can still be null if the input lacked Phi and no schema validation ran.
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
