package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse fuer Formel250 complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="Formel250">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="a" type="FormelwertType"/>
 *         &lt;element name="f" type="FormelwertType"/>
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
@XmlType(name = "Formel250", propOrder = { "a", "f", "multi" })
public class Formel250 {

	// The element name defaults to the field name "a". propOrder lists field names, not element
	// names, so both must change together.
	@XmlElement(required = true)
	protected FormelwertType a;
	// required only documents minOccurs=1; unmarshalling without a schema still accepts a missing
	// f and leaves it null.
	@XmlElement(required = true)
	protected FormelwertType f;
	// Multi is optional; a null value means the element is not marshalled.
	@XmlElement(name = "Multi")
	protected FormelwertType multi;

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
	 * Ruft den Wert der f-Eigenschaft ab.
	 * 
	 * @return
	 * 			possible object is {@link FormelwertType }
	 * 
	 * 
	 */
	public FormelwertType getF() {
		return this.f;
	}

	/**
	 * Legt den Wert der f-Eigenschaft fest.
	 * 
	 * @param value
	 *          allowed object is {@link FormelwertType }
	 * 
	 * 
	 */
	public void setF(FormelwertType value) {
		this.f = value;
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
		// Returns null when the input carried no Multi element.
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
