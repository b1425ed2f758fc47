package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlElementRefs;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for Formel173 complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="Formel173">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="H" type="{http://www.welrevia.at/schema/A2063/2009-06-01}FormelwertType"/>
 *         <element name="Stationen" type="{http://www.welrevia.at/schema/A2063/2009-06-01}Formel173.Stationen"/>
 *         <element name="Multi" type="{http://www.welrevia.at/schema/A2063/2009-06-01}FormelwertType" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel173", propOrder = {
	"hl",
	"stationen",
	"multi"
})
public class Formel173 {

	// The element is named "H", but the field and the propOrder entry are hl; they must match.
	@XmlElement(name = "H", required = true)
	protected FormelwertType hl;
	// Stationen is the nested type below, and Formel172 reuses it.
	@XmlElement(name = "Stationen", required = true)
	protected Formel173.Stationen stationen;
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


	/**
	 * <p>Java class for anonymous complex type.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
		"n",
		"bAndS"
	})
	public static class Stationen {

		// n is written before every entry of the b/s list.
		@XmlElement(required = true)
		protected FormelwertType n;
		// Element references keep the b or s name on each item and keep their mixed order, which a
		// plain typed list would lose.
		@XmlElementRefs( {
			// Each name needs a matching element factory in the ObjectFactory for this namespace.
			@XmlElementRef(name = "b", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class),
			@XmlElementRef(name = "s", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class)
		})
		protected List<JAXBElement<FormelwertType>> bAndS;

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
		 * Gets the value of the bAndS property.
		 *
		 * <p> This accessor method returns a reference to the live list, not a snapshot. Therefore any modification
		 * you make to the returned list will be present inside the JAXB object. This is why there is not a
		 * <CODE>set</CODE> method for the bAndS property.
		 *
		 * <p> For example, to add a new item, do as follows:
		 *
		 * <pre>
		 *    getBAndS().add(newItem);
		 * </pre>
		 *
		 *
		 * <p> Objects of the following type(s) are allowed in the list
		 * {@link JAXBElement }{@code <}{@link FormelwertType }{@code >}
		 * {@link JAXBElement }{@code <}{@link FormelwertType }{@code >}
		 *
		 *
		 * @return the bAndS
		 */
		public List<JAXBElement<FormelwertType>> getBAndS() {
			// Created lazily, so getBAndS never returns null.
			if (bAndS == null) {
				bAndS = new ArrayList<JAXBElement<FormelwertType>>();
			}
			// Returns the live list; add JAXBElement wrappers named b or s.
			return this.bAndS;
		}

	}

}
