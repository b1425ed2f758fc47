/*
 * Binds one XML complex type through JAXB: unmarshalling fills each field from its child element,
 * and marshalling writes the fields back as elements in propOrder sequence. The getters and
 * setters only read or replace field references, with no checks, so an instance holds whatever was
 * last stored.
 */
package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * FIELD access makes JAXB read and write the fields directly, so any logic added to the getters or
 * setters would be bypassed during binding.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel68", propOrder = {"a","b","gamma","z1","z2","z3","zu1","zu2","zu3","multi"})
public class Formel68 {
	// required = true shapes a generated schema only; without a schema set on the unmarshaller, a
	// missing element just leaves its field null.
	@XmlElement(required = true)
	protected FormelwertType a;
	@XmlElement(required = true)
	protected FormelwertType b;
	@XmlElement(name = "Gamma", required = true)
	protected WinkelwertType gamma;
	@XmlElement(name = "z1", required = true)
	protected FormelwertType z1;
	@XmlElement(name = "z2", required = true)
	protected FormelwertType z2;
	@XmlElement(name = "z3", required = true)
	protected FormelwertType z3;
	@XmlElement(name = "z_1", required = true)
	protected FormelwertType zu1;
	@XmlElement(name = "z_2", required = true)
	protected FormelwertType zu2;
	@XmlElement(name = "z_3", required = true)
	protected FormelwertType zu3;;
	// Multi alone has no required flag, so a generated schema makes it optional, and a null value
	// is left out on marshalling.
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
	
	public FormelwertType getZ1() {
		return z1;
	}
	public void setZ1(FormelwertType value) {
		this.z1 = value;
	}
	
	public FormelwertType getZ2() {
		return z2;
	}
	public void setZ2(FormelwertType value) {
		this.z2 = value;
	}
	
	public FormelwertType getZ3() {
		return z3;
	}
	public void setZ3(FormelwertType value) {
		this.z3 = value;
	}
	
	public FormelwertType getZu1() {
		return zu1;
	}
	public void setZu1(FormelwertType value) {
		this.zu1 = value;
	}
	
	public FormelwertType getZu2() {
		return zu2;
	}
	public void setZu2(FormelwertType value) {
		this.zu2 = value;
	}
	
	public FormelwertType getZu3() {
		return zu3;
	}
	public void setZu3(FormelwertType value) {
		this.zu3 = value;
	}
	
	public FormelwertType getMulti() {
		return multi;
	}
	public void setMulti(FormelwertType value) {
		this.multi = value;
	}
}
