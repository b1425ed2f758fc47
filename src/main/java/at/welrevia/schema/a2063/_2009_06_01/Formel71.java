/*
 * Binds one XML complex type through JAXB with direct field access: child elements H, a, b, Alpha
 * and Multi are read into the fields on unmarshalling and written in that order on marshalling.
 * The paired accessors just hold references and do no validation.
 */
package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel71", propOrder = {"hl","a","b","alpha","multi"})
public class Formel71 {
	// The field hl is written and read under the element name H.
	@XmlElement(name = "H", required = true)
	protected FormelwertType hl;
	@XmlElement(required = true)
	protected FormelwertType a;
	@XmlElement(required = true)
	protected FormelwertType b;
	@XmlElement(name = "Alpha", required = true)
	protected WinkelwertType alpha;
	// The only element without required = true, so it may be absent and a null value is skipped.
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
	
	public FormelwertType getMulti() {
		return multi;
	}
	public void setMulti(FormelwertType value) {
		this.multi = value;
	}
}
