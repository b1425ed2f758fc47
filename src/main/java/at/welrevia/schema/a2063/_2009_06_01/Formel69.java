/*
 * Holds the children of one JAXB-bound complex type: the unmarshaller copies each child element
 * into its field, and the marshaller emits them in propOrder sequence. The accessors store and
 * return references unchanged and accept null.
 */
package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel69", propOrder = {"a","b","gamma","zs","zus","multi"})
public class Formel69 {
	@XmlElement(required = true)
	protected FormelwertType a;
	@XmlElement(required = true)
	protected FormelwertType b;
	@XmlElement(name = "Gamma", required = true)
	protected WinkelwertType gamma;
	@XmlElement(name = "zs", required = true)
	protected FormelwertType zs;
	// The field zus is bound to the XML name z_s, which keeps it distinct from zs in the document.
	@XmlElement(name = "z_s", required = true)
	protected FormelwertType zus;
	// Has no required flag, so a null value produces no Multi element on marshalling.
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
	
	public WinkelwertType getGamma() {
		return gamma;
	}
	public void setGamma(WinkelwertType value) {
		this.gamma = value;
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
