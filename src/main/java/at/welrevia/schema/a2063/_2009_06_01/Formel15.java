package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Formel15 complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="Formel15">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="H" type="{http://www.welrevia.at/schema/A2063/2009-06-01}FormelwertType"/>
 *         <element name="a" type="{http://www.welrevia.at/schema/A2063/2009-06-01}FormelwertType"/>
 *         <element name="b" type="{http://www.welrevia.at/schema/A2063/2009-06-01}FormelwertType"/>
 *         <element name="a2" type="{http://www.welrevia.at/schema/A2063/2009-06-01}FormelwertType"/>
 *         <element name="b2" type="{http://www.welrevia.at/schema/A2063/2009-06-01}FormelwertType"/>
 *         <element name="Multi" type="{http://www.welrevia.at/schema/A2063/2009-06-01}FormelwertType" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel15", propOrder = {
	"hl",
	"a",
	"b",
	"a2",
	"b2",
	"multi"
})
public class Formel15 {

	// The XML element is named "H" while the Java field is hl, so renaming the field needs the
	// propOrder entry changed with it, or the JAXB context fails to build.
	@XmlElement(name = "H", required = true)
	protected FormelwertType hl;
	// Marked required, so the schema generated from this class lists a; a null value here is still
	// written out without complaint unless the marshaller validates against a schema.
	@XmlElement(required = true)
	protected FormelwertType a;
	@XmlElement(required = true)
	protected FormelwertType b;
	@XmlElement(required = true)
	protected FormelwertType a2;
	@XmlElement(required = true)
	protected FormelwertType b2;
	// Multi is the only optional element; while null, the element is left out of the output
	// entirely.
	@XmlElement(name = "Multi")
	protected FormelwertType multi;

	/**
	 * Gets the value of the hl property.
	 *
	 * @return possible object is
	 *		{@link FormelwertType }
	 *
	 */
	public FormelwertType getHl() {
		// Returns null until set or unmarshalled; there is no default value.
		return hl;
	}

	/**
	 * Sets the value of the hl property.
	 *
	 * @param value allowed object is
	 *		{@link FormelwertType }
	 *
	 */
	public void setHl(FormelwertType value) {
		// Passing null removes H from marshalled output, which breaks the required rule of the
		// schema.
		this.hl = value;
	}

	/**
	 * Gets the value of the a property.
	 *
	 * @return possible object is
	 *		{@link FormelwertType }
	 *
	 */
	public FormelwertType getA() {
		return a;
	}

	/**
	 * Sets the value of the a property.
	 *
	 * @param value allowed object is
	 *		{@link FormelwertType }
	 *
	 */
	public void setA(FormelwertType value) {
		this.a = value;
	}

	/**
	 * Gets the value of the b property.
	 *
	 * @return possible object is
	 *		{@link FormelwertType }
	 *
	 */
	public FormelwertType getB() {
		return b;
	}

	/**
	 * Sets the value of the b property.
	 *
	 * @param value allowed object is
	 *		{@link FormelwertType }
	 *
	 */
	public void setB(FormelwertType value) {
		this.b = value;
	}

	/**
	 * Gets the value of the a2 property.
	 *
	 * @return possible object is
	 *		{@link FormelwertType }
	 *
	 */
	public FormelwertType getA2() {
		return a2;
	}

	/**
	 * Sets the value of the a2 property.
	 *
	 * @param value allowed object is
	 *		{@link FormelwertType }
	 *
	 */
	public void setA2(FormelwertType value) {
		this.a2 = value;
	}

	/**
	 * Gets the value of the b2 property.
	 *
	 * @return possible object is
	 *		{@link FormelwertType }
	 *
	 */
	public FormelwertType getB2() {
		return b2;
	}

	/**
	 * Sets the value of the b2 property.
	 *
	 * @param value allowed object is
	 *		{@link FormelwertType }
	 *
	 */
	public void setB2(FormelwertType value) {
		this.b2 = value;
	}

	/**
	 * Gets the value of the multi property.
	 *
	 * @return possible object is
	 *		{@link FormelwertType }
	 *
	 */
	public FormelwertType getMulti() {
		// Returns null when the document had no Multi element, so callers must check before use.
		return multi;
	}

	/**
	 * Sets the value of the multi property.
	 *
	 * @param value allowed object is
	 *		{@link FormelwertType }
	 *
	 */
	public void setMulti(FormelwertType value) {
		// Setting null drops the Multi element on the next marshal.
		this.multi = value;
	}

}
