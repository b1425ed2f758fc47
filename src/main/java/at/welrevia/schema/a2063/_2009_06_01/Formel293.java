package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse fuer Formel293 complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="Formel293">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="H" type="FormelwertType"/>
 *         &lt;element name="a" type="FormelwertType"/>
 *         &lt;element name="b" type="FormelwertType"/>
 *         &lt;element name="a2" type="FormelwertType"/>
 *         &lt;element name="b2" type="FormelwertType"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel293", propOrder = { "hl", "a", "b", "a2", "b2" })
public class Formel293 {

	// This type has no Multi element, and all five elements are required. "H" is bound to field
	// hl.
	@XmlElement(name = "H", required = true)
	protected FormelwertType hl;
	// The element names a, b, a2 and b2 come from their field names, so renaming a field changes
	// the XML.
	@XmlElement(required = true)
	protected FormelwertType a;
	@XmlElement(required = true)
	protected FormelwertType b;
	// a2 and b2 follow a and b in that order; propOrder must keep this sequence.
	@XmlElement(required = true)
	protected FormelwertType a2;
	// Like the other required elements, a missing b2 leaves the field null unless the unmarshaller
	// validates against a schema.
	@XmlElement(required = true)
	protected FormelwertType b2;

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
	 * Ruft den Wert der a-Eigenschaft ab.
	 * 
	 * @return
	 * 			possible object is {@link FormelwertType }
	 * 
	 * 
	 */
	public FormelwertType getA() {
		return this.a;
	}

	/**
	 * Legt den Wert der a-Eigenschaft fest.
	 * 
	 * @param value
	 *          allowed object is {@link FormelwertType }
	 * 
	 * 
	 */
	public void setA(FormelwertType value) {
		this.a = value;
	}

	/**
	 * Ruft den Wert der b-Eigenschaft ab.
	 * 
	 * @return
	 * 			possible object is {@link FormelwertType }
	 * 
	 * 
	 */
	public FormelwertType getB() {
		return this.b;
	}

	/**
	 * Legt den Wert der b-Eigenschaft fest.
	 * 
	 * @param value
	 *          allowed object is {@link FormelwertType }
	 * 
	 * 
	 */
	public void setB(FormelwertType value) {
		this.b = value;
	}

	/**
	 * Ruft den Wert der a2-Eigenschaft ab.
	 * 
	 * @return
	 * 			possible object is {@link FormelwertType }
	 * 
	 * 
	 */
	public FormelwertType getA2() {
		return this.a2;
	}

	/**
	 * Legt den Wert der a2-Eigenschaft fest.
	 * 
	 * @param value
	 *          allowed object is {@link FormelwertType }
	 * 
	 * 
	 */
	public void setA2(FormelwertType value) {
		this.a2 = value;
	}

	/**
	 * Ruft den Wert der b2-Eigenschaft ab.
	 * 
	 * @return
	 * 			possible object is {@link FormelwertType }
	 * 
	 * 
	 */
	public FormelwertType getB2() {
		return this.b2;
	}

	/**
	 * Legt den Wert der b2-Eigenschaft fest.
	 * 
	 * @param value
	 *          allowed object is {@link FormelwertType }
	 * 
	 * 
	 */
	public void setB2(FormelwertType value) {
		this.b2 = value;
	}

}
