/*
 * Binds one XML complex type through JAXB using field access: a, b, Alpha, zs, z_s and Multi are
 * read into the fields on unmarshalling and written in propOrder sequence on marshalling. The
 * accessors store and return references unchanged, null included.
 */
package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel79", propOrder = {"a","b","alpha","zs","zus","multi"})
public class Formel79 {
	@XmlElement(required = true)
	protected FormelwertType a;
	@XmlElement(required = true)
	protected FormelwertType b;
	@XmlElement(name = "Alpha", required = true)
	protected WinkelwertType alpha;
	@XmlElement(name = "zs", required = true)
	protected FormelwertType zs;
	// The underscore in z_s is what keeps this element apart from zs.
	@XmlElement(name = "z_s", required = true)
	protected FormelwertType zus;
	// Optional in a generated schema; null means no Multi element.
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
	
	public FormelwertType getZs() {
		return zs;
	}
	public void setZs(FormelwertType value) {
		this.zs = value;
	}
	
	public FormelwertType getZus() {
		return zus;
	}
	public void setZus(FormelwertType value) {
		this.zus = value;
	}
	
	public FormelwertType getMulti() {
		return multi;
	}
	public void setMulti(FormelwertType value) {
		this.multi = value;
	}
}
