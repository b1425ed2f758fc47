/*
 * Binds one XML complex type through JAXB with field access: unmarshalling fills the fields from
 * H, a, b, Alpha, a2, b2 and Multi, and marshalling writes them in that order. The accessors do no
 * checks, so any field can be null.
 */
package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel73", propOrder = {"hl","a","b","alpha","a2","b2","multi"})
public class Formel73 {
	@XmlElement(name = "H", required = true)
	protected FormelwertType hl;
	@XmlElement(required = true)
	protected FormelwertType a;
	@XmlElement(required = true)
	protected FormelwertType b;
	// A missing Alpha still unmarshals to null here unless schema validation is enabled.
	@XmlElement(name = "Alpha", required = true)
	protected WinkelwertType alpha;
	// Without @XmlElement, field access still binds a2 and b2, using the field names as element
	// names and no required flag, so both are optional.
	protected FormelwertType a2;
	protected FormelwertType b2;
	// Optional like a2 and b2; a null value is left out when marshalling.
	@XmlElement(name = "Multi")	
	protected FormelwertType multi;
	
	public FormelwertType getHl() {
		return hl;
	}
	public void setHl(FormelwertType value) {
		this.hl = value;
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
	
	public FormelwertType getA2() {
		return a2;
	}
	public void setA2(FormelwertType value) {
		this.a2 = value;
	}
	
	public FormelwertType getB2() {
		return b2;
	}
	public void setB2(FormelwertType value) {
		this.b2 = value;
	}
	
	public FormelwertType getMulti() {
		return multi;
	}
	public void setMulti(FormelwertType value) {
		this.multi = value;
	}
}
