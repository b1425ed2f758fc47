package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Formel150 complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="Formel150">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="a" type="{http://www.welrevia.at/schema/A2063/2009-06-01}FormelwertType"/>
 *         <element name="Rechtecke" type="{http://www.welrevia.at/schema/A2063/2009-06-01}Formel151.Rechtecke"/>
 *         <element name="Multi" type="{http://www.welrevia.at/schema/A2063/2009-06-01}FormelwertType" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel150", propOrder = {
	"a",
	"rechtecke",
	"multi"
})
public class Formel150 {

	// Field access is used, so JAXB reads and writes this field directly and does not go through
	// the setter.
	@XmlElement(required = true)
	protected FormelwertType a;
	// The type is the nested Rechtecke class of Formel151, so this formula and Formel151 always
	// share one structure for the rectangle list.
	@XmlElement(name = "Rechtecke", required = true)
	protected Formel151.Rechtecke rechtecke;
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
	 * Gets the value of the rechtecke property.
	 *
	 * @return possible object is
	 *		{@link Formel151.Rechtecke }
	 *
	 */
	public Formel151.Rechtecke getRechtecke() {
		// Null until set or unmarshalled.
		return rechtecke;
	}

	/**
	 * Sets the value of the rechtecke property.
	 *
	 * @param value allowed object is
	 *		{@link Formel151.Rechtecke }
	 *
	 */
	public void setRechtecke(Formel151.Rechtecke value) {
		this.rechtecke = value;
	}

	/**
	 * Gets the value of the multi property.
	 *
	 * @return possible object is
	 *		{@link FormelwertType }
	 *
	 */
	public FormelwertType getMulti() {
		// Null when Multi was absent in the input.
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
