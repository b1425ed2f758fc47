package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse fuer Formel27 complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="Formel27">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="H" type="FormelwertType"/>
 *         &lt;element name="a" type="FormelwertType"/>
 *         &lt;element name="c" type="FormelwertType"/>
 *         &lt;element name="h" type="FormelwertType"/>
 *         &lt;element name="a2" type="FormelwertType"/>
 *         &lt;element name="c2" type="FormelwertType"/>
 *         &lt;element name="h2" type="FormelwertType"/>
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
@XmlType(name = "Formel27", propOrder = { "hl", "a", "c", "hs", "a2", "c2", "h2", "multi" })
public class Formel27 {

	// "H" and "h" are different elements because XML names are case-sensitive. They are bound to
	// hl and hs so the two Java fields stay distinct and readable.
	@XmlElement(name = "H", required = true)
	protected FormelwertType hl;
	// The element names a, c, a2, c2 and h2 all come straight from the field names, so renaming
	// any of those fields renames its element.
	@XmlElement(required = true)
	protected FormelwertType a;
	// c is required; without schema validation, its absence just leaves the field null.
	@XmlElement(required = true)
	protected FormelwertType c;
	// The lowercase element "h" is bound to hs. Dropping the name attribute would map it to an
	// element named "hs" and break existing documents.
	@XmlElement(name = "h", required = true)
	protected FormelwertType hs;
	// The second group a2, c2, h2 mirrors a, c, h and must stay after it in propOrder to keep the
	// schema sequence.
	@XmlElement(required = true)
	protected FormelwertType a2;
	@XmlElement(required = true)
	protected FormelwertType c2;
	// h2 needs no explicit name because its field name already matches the element.
	@XmlElement(required = true)
	protected FormelwertType h2;
	// Multi is the only optional element and comes last; null omits it.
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
	 * Ruft den Wert der hs-Eigenschaft ab.
	 * 
	 * @return
	 * 			possible object is {@link FormelwertType }
	 * 
	 * 
	 */
	public FormelwertType getHs() {
		// Holds the lowercase h element, not H, which is returned by getHl.
		return this.hs;
	}

	/**
	 * Legt den Wert der hs-Eigenschaft fest.
	 * 
	 * @param value
	 *          allowed object is {@link FormelwertType }
	 * 
	 * 
	 */
	public void setHs(FormelwertType value) {
		this.hs = value;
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
	 * Ruft den Wert der c2-Eigenschaft ab.
	 * 
	 * @return
	 * 			possible object is {@link FormelwertType }
	 * 
	 * 
	 */
	public FormelwertType getC2() {
		return this.c2;
	}

	/**
	 * Legt den Wert der c2-Eigenschaft fest.
	 * 
	 * @param value
	 *          allowed object is {@link FormelwertType }
	 * 
	 * 
	 */
	public void setC2(FormelwertType value) {
		this.c2 = value;
	}

	/**
	 * Ruft den Wert der h2-Eigenschaft ab.
	 * 
	 * @return
	 * 			possible object is {@link FormelwertType }
	 * 
	 * 
	 */
	public FormelwertType getH2() {
		return this.h2;
	}

	/**
	 * Legt den Wert der h2-Eigenschaft fest.
	 * 
	 * @param value
	 *          allowed object is {@link FormelwertType }
	 * 
	 * 
	 */
	public void setH2(FormelwertType value) {
		this.h2 = value;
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
