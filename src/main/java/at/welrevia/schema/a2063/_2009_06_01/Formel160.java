package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Formel160 complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="Formel160">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="a" type="{http://www.welrevia.at/schema/A2063/2009-06-01}FormelwertType"/>
 *         <element name="Breiten" type="{http://www.welrevia.at/schema/A2063/2009-06-01}Formel161.Breiten"/>
 *         <element name="Multi" type="{http://www.welrevia.at/schema/A2063/2009-06-01}FormelwertType" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel160", propOrder = {
	"a",
	"breiten",
	"multi"
})
public class Formel160 {

	// Field access: JAXB writes this field itself and skips setA.
	@XmlElement(required = true)
	protected FormelwertType a;
	// Uses the nested Breiten class of Formel161, so the two formulas share one widths structure.
	@XmlElement(name = "Breiten", required = true)
	protected Formel161.Breiten breiten;
	// Optional; while null, no Multi element is written.
	@XmlElement(name = "Multi")
	protected FormelwertType multi;

	/**
	 * Gets the value of the a property.
	 *
	 * @return possible object is
	 *		{@link FormelwertType }
	 *
	 */
	public FormelwertType getA() {
		// Null until set or unmarshalled.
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
	 * Gets the value of the breiten property.
	 *
	 * @return possible object is
	 *		{@link Formel161.Breiten }
	 *
	 */
	public Formel161.Breiten getBreiten() {
		// Null until set or unmarshalled.
		return breiten;
	}

	/**
	 * Sets the value of the breiten property.
	 *
	 * @param value allowed object is
	 *		{@link Formel161.Breiten }
	 *
	 */
	public void setBreiten(Formel161.Breiten value) {
		this.breiten = value;
	}

	/**
	 * Gets the value of the multi property.
	 *
	 * @return possible object is
	 *		{@link FormelwertType }
	 *
	 */
	public FormelwertType getMulti() {
		// Null when Multi was absent.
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
		this.multi = value;
	}

}
