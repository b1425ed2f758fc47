package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse fuer Formel3 complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="Formel3">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="X1" type="FormelwertType"/>
 *         &lt;element name="X2" type="FormelwertType" minOccurs="0"/>
 *         &lt;element name="X3" type="FormelwertType"/>
 *         &lt;element name="X4" type="FormelwertType" minOccurs="0"/>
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
@XmlType(name = "Formel3", propOrder = { "x1", "x2", "x3", "x4", "multi" })
public class Formel3 {

	// Uppercase element names X1 to X4 need explicit names because the fields are lowercase x1 to
	// x4.
	@XmlElement(name = "X1", required = true)
	protected FormelwertType x1;
	// X2 is optional even though it sits between the required X1 and X3; null omits it, and the
	// order of the rest is unchanged.
	@XmlElement(name = "X2")
	protected FormelwertType x2;
	// X3 is required; without schema validation, its absence leaves x3 null.
	@XmlElement(name = "X3", required = true)
	protected FormelwertType x3;
	// X4 is optional, like X2; the element order X1, X2, X3, X4, Multi is fixed by propOrder.
	@XmlElement(name = "X4")
	protected FormelwertType x4;
	// Multi is optional and last.
	@XmlElement(name = "Multi")
	protected FormelwertType multi;

	/**
	 * Ruft den Wert der x1-Eigenschaft ab.
	 * 
	 * @return
	 * 			possible object is {@link FormelwertType }
	 * 
	 * 
	 */
	public FormelwertType getX1() {
		return this.x1;
	}

	/**
	 * Legt den Wert der x1-Eigenschaft fest.
	 * 
	 * @param value
	 *          allowed object is {@link FormelwertType }
	 * 
	 * 
	 */
	public void setX1(FormelwertType value) {
		this.x1 = value;
	}

	/**
	 * Ruft den Wert der x2-Eigenschaft ab.
	 * 
	 * @return
	 * 			possible object is {@link FormelwertType }
	 * 
	 * 
	 */
	public FormelwertType getX2() {
		// Returns null when X2 was not present.
		return this.x2;
	}

	/**
	 * Legt den Wert der x2-Eigenschaft fest.
	 * 
	 * @param value
	 *          allowed object is {@link FormelwertType }
	 * 
	 * 
	 */
	public void setX2(FormelwertType value) {
		this.x2 = value;
	}

	/**
	 * Ruft den Wert der x3-Eigenschaft ab.
	 * 
	 * @return
	 * 			possible object is {@link FormelwertType }
	 * 
	 * 
	 */
	public FormelwertType getX3() {
		return this.x3;
	}

	/**
	 * Legt den Wert der x3-Eigenschaft fest.
	 * 
	 * @param value
	 *          allowed object is {@link FormelwertType }
	 * 
	 * 
	 */
	public void setX3(FormelwertType value) {
		this.x3 = value;
	}

	/**
	 * Ruft den Wert der x4-Eigenschaft ab.
	 * 
	 * @return
	 * 			possible object is {@link FormelwertType }
	 * 
	 * 
	 */
	public FormelwertType getX4() {
		// Returns null when X4 was not present.
		return this.x4;
	}

	/**
	 * Legt den Wert der x4-Eigenschaft fest.
	 * 
	 * @param value
	 *          allowed object is {@link FormelwertType }
	 * 
	 * 
	 */
	public void setX4(FormelwertType value) {
		this.x4 = value;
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
