/*
 * Binds a four-element XML complex type through JAXB with field access: unmarshalling fills a, b,
 * Alpha and Multi straight into the fields, and marshalling writes them back in propOrder order.
 * The accessors only pass references through.
 */
package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel70", propOrder = {"a","b","alpha","multi"})
public class Formel70 {
	@XmlElement(required = true)
	protected FormelwertType a;
	@XmlElement(required = true)
	protected FormelwertType b;
	// Typed WinkelwertType, unlike the other three fields, so it needs a different value object.
	@XmlElement(name = "Alpha", required = true)
	protected WinkelwertType alpha;
	// Optional in a generated schema; null means the element is omitted.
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
	
	public FormelwertType getMulti() {
		return multi;
	}
	public void setMulti(FormelwertType value) {
		this.multi = value;
	}
}
