package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Formel190 complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="Formel190">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="Alpha" type="{http://www.welrevia.at/schema/A2063/2009-06-01}WinkelwertType"/>
 *         <element name="Abstände" type="{http://www.welrevia.at/schema/A2063/2009-06-01}Formel191.Abstue4nde"/>
 *         <element name="Multi" type="{http://www.welrevia.at/schema/A2063/2009-06-01}FormelwertType" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel190", propOrder = {
	"alpha",
	"abstände",
	"multi"
})
public class Formel190 {

	// The angle uses WinkelwertType, not FormelwertType like the other values.
	@XmlElement(name = "Alpha", required = true)
	protected WinkelwertType alpha;
	// The field name keeps the umlaut of the element name "Abstände", while the nested type is
	// spelled Abstue4nde; the field and the propOrder entry must match exactly, umlaut included.
	@XmlElement(name = "Abstände", required = true)
	protected Formel191.Abstue4nde abstände;
	// Optional; while null, no Multi element is written.
	@XmlElement(name = "Multi")
	protected FormelwertType multi;

	/**
	 * Gets the value of the alpha property.
	 *
	 * @return possible object is
	 *		{@link WinkelwertType }
	 *
	 */
	public WinkelwertType getAlpha() {
		// Null until set or unmarshalled.
		return alpha;
	}

	/**
	 * Sets the value of the alpha property.
	 *
	 * @param value allowed object is
	 *		{@link WinkelwertType }
	 *
	 */
	public void setAlpha(WinkelwertType value) {
		this.alpha = value;
	}

	/**
	 * Gets the value of the abstände property.
	 *
	 * @return possible object is
	 *		{@link Formel191.Abstue4nde }
	 *
	 */
	public Formel191.Abstue4nde getAbstände() {
		// Null until set or unmarshalled.
		return abstände;
	}

	/**
	 * Sets the value of the abstände property.
	 *
	 * @param value allowed object is
	 *		{@link Formel191.Abstue4nde }
	 *
	 */
	public void setAbstände(Formel191.Abstue4nde value) {
		this.abstände = value;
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
