package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse fuer Formel30 complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="Formel30">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="a" type="FormelwertType"/>
 *         &lt;element name="b" type="FormelwertType"/>
 *         &lt;element name="c" type="FormelwertType"/>
 *         &lt;element name="d" type="FormelwertType"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel30", propOrder = { "a", "b", "c", "d" })
public class Formel30 {

	// All four elements are required, and there is no Multi. The element name "a" comes from the
	// field name.
	@XmlElement(required = true)
	protected FormelwertType a;
	// required only declares minOccurs=1; a missing b still unmarshals to null without schema
	// validation.
	@XmlElement(required = true)
	protected FormelwertType b;
	// Renaming c renames its element and requires the same change in propOrder.
	@XmlElement(required = true)
	protected FormelwertType c;
	// d is the last element; propOrder fixes the sequence a, b, c, d on output.
	@XmlElement(required = true)
	protected FormelwertType d;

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
	 * Ruft den Wert der c-Eigenschaft ab.
	 * 
	 * @return
	 * 			possible object is {@link FormelwertType }
	 * 
	 * 
	 */
	public FormelwertType getC() {
		return this.c;
	}

	/**
	 * Legt den Wert der c-Eigenschaft fest.
	 * 
	 * @param value
	 *          allowed object is {@link FormelwertType }
	 * 
	 * 
	 */
	public void setC(FormelwertType value) {
		this.c = value;
	}

	/**
	 * Ruft den Wert der d-Eigenschaft ab.
	 * 
	 * @return
	 * 			possible object is {@link FormelwertType }
	 * 
	 * 
	 */
	public FormelwertType getD() {
		return this.d;
	}

	/**
	 * Legt den Wert der d-Eigenschaft fest.
	 * 
	 * @param value
	 *          allowed object is {@link FormelwertType }
	 * 
	 * 
	 */
	public void setD(FormelwertType value) {
		this.d = value;
	}

}
