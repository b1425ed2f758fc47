package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for Formel191 complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="Formel191">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="H" type="{http://www.welrevia.at/schema/A2063/2009-06-01}FormelwertType"/>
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
@XmlType(name = "Formel191", propOrder = {
	"hl",
	"alpha",
	"abstände",
	"multi"
})
public class Formel191 {

	// The element is named "H", but the field and the propOrder entry are hl; they must stay in
	// step.
	@XmlElement(name = "H", required = true)
	protected FormelwertType hl;
	// Alpha is an angle value of WinkelwertType.
	@XmlElement(name = "Alpha", required = true)
	protected WinkelwertType alpha;
	// The field name keeps the umlaut, so source files must be compiled with an encoding that
	// reads it; this class and Formel190 both use the nested type below.
	@XmlElement(name = "Abstände", required = true)
	protected Formel191.Abstue4nde abstände;
	// Optional; while null, the element is left out.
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
		// Null until set or unmarshalled.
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
		this.hl = value;
	}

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
		// Null until set; its r list is created on first access.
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


	/**
	 * <p>Java class for anonymous complex type.
	 *
	 * <p>The following schema fragment specifies the expected content contained within this class.
	 *
	 * <pre>{@code
	 * <complexType>
	 *   <complexContent>
	 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       <sequence>
	 *         <element name="n" type="{http://www.welrevia.at/schema/A2063/2009-06-01}FormelwertType"/>
	 *         <element name="r" type="{http://www.welrevia.at/schema/A2063/2009-06-01}FormelwertType" maxOccurs="unbounded"/>
	 *       </sequence>
	 *     </restriction>
	 *   </complexContent>
	 * </complexType>
	 * }</pre>
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
		"n",
		"r"
	})
	public static class Abstue4nde {

		// n is written before every r element.
		@XmlElement(required = true)
		protected FormelwertType n;
		// The schema asks for one or more r; an empty list marshals with no r and is not rejected
		// here.
		@XmlElement(required = true)
		protected List<FormelwertType> r;

		/**
		 * Gets the value of the n property.
		 *
		 * @return possible object is
		 *		{@link FormelwertType }
		 *
		 */
		public FormelwertType getN() {
			return n;
		}

		/**
		 * Sets the value of the n property.
		 *
		 * @param value allowed object is
		 *		{@link FormelwertType }
		 *
		 */
		public void setN(FormelwertType value) {
			this.n = value;
		}

		/**
		 * Gets the value of the r property.
		 *
		 * <p> This accessor method returns a reference to the live list, not a snapshot. Therefore any modification
		 * you make to the returned list will be present inside the JAXB object. This is why there is not a
		 * <CODE>set</CODE> method for the r property.
		 *
		 * <p> For example, to add a new item, do as follows:
		 *
		 * <pre>
		 *    getR().add(newItem);
		 * </pre>
		 *
		 *
		 * <p> Objects of the following type(s) are allowed in the list
		 * {@link FormelwertType }
		 *
		 *
		 * @return the r
		 */
		public List<FormelwertType> getR() {
			// Created lazily, so getR never returns null.
			if (r == null) {
				r = new ArrayList<FormelwertType>();
			}
			// Returns the live list; changes made through it are marshalled.
			return this.r;
		}

	}

}
