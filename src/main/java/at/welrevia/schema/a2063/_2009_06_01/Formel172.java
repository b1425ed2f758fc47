package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Formel172 complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="Formel172">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="Stationen" type="{http://www.welrevia.at/schema/A2063/2009-06-01}Formel173.Stationen"/>
 *         <element name="Multi" type="{http://www.welrevia.at/schema/A2063/2009-06-01}FormelwertType" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel172", propOrder = {
	"stationen",
	"multi"
})
public class Formel172 {

	// Stationen comes from Formel173; its list mixes b and s elements.
	@XmlElement(name = "Stationen", required = true)
	protected Formel173.Stationen stationen;
	// Optional; while null, no Multi element is written.
	@XmlElement(name = "Multi")
	protected FormelwertType multi;

	/**
	 * Gets the value of the stationen property.
	 *
	 * @return possible object is
	 *		{@link Formel173.Stationen }
	 *
	 */
	public Formel173.Stationen getStationen() {
		// Null until set or unmarshalled.
		return stationen;
	}

	/**
	 * Sets the value of the stationen property.
	 *
	 * @param value allowed object is
	 *		{@link Formel173.Stationen }
	 *
	 */
	public void setStationen(Formel173.Stationen value) {
		this.stationen = value;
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
