package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse fuer Formel246 complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="Formel246">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="H" type="FormelwertType"/>
 *         &lt;element name="Phi" type="WinkelwertType" minOccurs="0"/>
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
@XmlType(name = "Formel246", propOrder = { "hl", "phi", "r", "multi" })
public class Formel246 {

	// The XML element is "H", so the name must be given because the field is called hl. required
	// only declares minOccurs=1; without schema validation, a document missing H still unmarshals
	// and leaves hl null.
	@XmlElement(name = "H", required = true)
	protected FormelwertType hl;
	// Phi is optional in this type. It takes WinkelwertType rather than FormelwertType, and a null
	// phi means no Phi element is written.
	@XmlElement(name = "Phi")
	protected WinkelwertType phi;
	// With no name given, the element name is taken from the field, so renaming r renames the XML
	// element and its propOrder entry.
	@XmlElement(required = true)
	protected FormelwertType r;
	// Multi is optional; null means the element is absent on input and omitted on output.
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
		// Returns null whenever the Phi element was not present.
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
