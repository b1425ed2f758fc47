package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse fuer Formel270 complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="Formel270">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="a" type="FormelwertType"/>
 *         &lt;element name="b" type="FormelwertType"/>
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
@XmlType(name = "Formel270", propOrder = { "a", "b", "multi" })
public class Formel270 {

	// The element name "a" is derived from the field name. propOrder holds field names, so both
	// must be kept in step.
	@XmlElement(required = true)
	protected FormelwertType a;
	// required only declares minOccurs=1; a missing b unmarshals to null unless a schema is set.
	@XmlElement(required = true)
	protected FormelwertType b;
	// Multi is optional; a null value is not written.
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
	 * Ruft den Wert der multi-Eigenschaft ab.
	 * 
	 * @return
	 * 			possible object is {@link FormelwertType }
	 * 
	 * 
	 */
	public FormelwertType getMulti() {
		// Returns null when the Multi element was absent.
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
