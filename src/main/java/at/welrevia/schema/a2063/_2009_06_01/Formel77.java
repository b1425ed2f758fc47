/*
 * Holds the child elements of one JAXB-bound complex type with direct field access: Hs, a, b,
 * Alpha and Multi are read into the fields on unmarshalling and written back in propOrder
 * sequence. Getters and setters do nothing beyond passing references.
 */
package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel77", propOrder = {"hs","a","b","alpha","multi"})
public class Formel77 {
	// Field hs is bound to the element name Hs.
	@XmlElement(name = "Hs", required = true)
	protected FormelwertType hs;
	@XmlElement(required = true)
	protected FormelwertType a;
	@XmlElement(required = true)
	protected FormelwertType b;
	@XmlElement(name = "Alpha", required = true)
	protected WinkelwertType alpha;
	// Lacks required = true and is therefore optional; null values are omitted on output.
	@XmlElement(name = "Multi")	
	protected FormelwertType multi;
	
	public FormelwertType getHs() {
		return hs;
	}
	public void setHs(FormelwertType value) {
		this.hs = value;
	}
	
	public FormelwertType getA() {
		return a;
	}
	public void setA(FormelwertType value) {
		this.a = value;
	}
	
	public FormelwertType getB() {
		return b;
	}
	public void setB(FormelwertType value) {
		this.b = value;
	}
	
	public WinkelwertType getAlpha() {
		return alpha;
	}
	public void setAlpha(WinkelwertType value) {
		this.alpha = value;
	}
	
	public FormelwertType getMulti() {
		return multi;
	}
	public void setMulti(FormelwertType value) {
		this.multi = value;
	}
}
