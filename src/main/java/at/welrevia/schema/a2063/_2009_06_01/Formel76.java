/*
 * Binds one XML complex type to fields through JAXB: a, b, Alpha, H1, H2, H3 and Multi are read
 * into the matching fields during unmarshalling and emitted in that sequence during marshalling.
 * The accessors store and return references without checks.
 */
package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel76", propOrder = {"a","b","alpha","h1","h2","h3","multi"})
public class Formel76 {
	@XmlElement(required = true)
	protected FormelwertType a;
	@XmlElement(required = true)
	protected FormelwertType b;
	@XmlElement(name = "Alpha", required = true)
	protected WinkelwertType alpha;
	// The three H fields differ only in element name; each is marked required in a generated
	// schema.
	@XmlElement(name = "H1", required = true)
	protected FormelwertType h1;
	@XmlElement(name = "H2", required = true)
	protected FormelwertType h2;
	@XmlElement(name = "H3", required = true)
	protected FormelwertType h3;
	// Optional, so a null value produces no Multi element.
	@XmlElement(name = "Multi")	
	protected FormelwertType multi;
	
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
	
	public FormelwertType getH1() {
		return h1;
	}
	public void setH1(FormelwertType value) {
		this.h1 = value;
	}
	
	public FormelwertType getH2() {
		return h2;
	}
	public void setH2(FormelwertType value) {
		this.h2 = value;
	}
	
	public FormelwertType getH3() {
		return h3;
	}
	public void setH3(FormelwertType value) {
		this.h3 = value;
	}
	
	public FormelwertType getMulti() {
		return multi;
	}
	public void setMulti(FormelwertType value) {
		this.multi = value;
	}
}
