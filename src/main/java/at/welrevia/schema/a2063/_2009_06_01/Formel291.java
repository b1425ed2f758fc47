package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse fuer Formel291 complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="Formel291">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="H" type="FormelwertType"/>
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
@XmlType(name = "Formel291", propOrder = { "hl", "a", "b", "multi" })
public class Formel291 {

	// The uppercase "H" maps to field hl, and propOrder keeps it first in the sequence H, a, b,
	// Multi.
	@XmlElement(name = "H", required = true)
	protected FormelwertType hl;
	// The element name "a" is taken from the field; a missing a is only rejected when a schema is
	// set.
	@XmlElement(required = true)
	protected FormelwertType a;
	// b must stay after a in propOrder to keep the schema order.
	@XmlElement(required = true)
	protected FormelwertType b;
	// Multi is optional; null omits it on output.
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
