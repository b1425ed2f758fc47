/*
 * Binds one XML complex type to fields through JAXB: the unmarshaller puts H, b, Gamma, Alpha and
 * Multi into the fields, and the marshaller writes them in propOrder sequence. The accessors pass
 * references through unchanged and accept null.
 */
package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel82", propOrder = {"hl","b","gamma","alpha","multi"})
public class Formel82 {
	// Field hl is bound to the element name H.
	@XmlElement(name = "H", required = true)
	protected FormelwertType hl;
	@XmlElement(required = true)
	protected FormelwertType b;
	@XmlElement(name = "Gamma", required = true)
	protected WinkelwertType gamma;
	@XmlElement(name = "Alpha", required = true)
	protected WinkelwertType alpha;
	// Optional in a generated schema; a null value produces no Multi element.
	@XmlElement(name = "Multi")	
	protected FormelwertType multi;
	
	public FormelwertType getHl() {
		return hl;
	}
	public void setHl(FormelwertType value) {
		this.hl = value;
	}
	
	public FormelwertType getB() {
		return b;
	}
	public void setB(FormelwertType value) {
		this.b = value;
	}
	
	public WinkelwertType getGamma() {
		return gamma;
	}
	public void setGamma(WinkelwertType value) {
		this.gamma = value;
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
