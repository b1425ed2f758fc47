/*
 * Binds one XML complex type through JAXB with field access: b, Gamma, Alpha and Multi are read
 * into the fields and written back in that order. Two fields are WinkelwertType and the accessors
 * only pass references through.
 */
package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel80", propOrder = {"b","gamma","alpha","multi"})
public class Formel80 {
	@XmlElement(required = true)
	protected FormelwertType b;
	@XmlElement(name = "Gamma", required = true)
	protected WinkelwertType gamma;
	@XmlElement(name = "Alpha", required = true)
	protected WinkelwertType alpha;
	// Optional; a null value is not written.
	@XmlElement(name = "Multi")	
	protected FormelwertType multi;
	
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
