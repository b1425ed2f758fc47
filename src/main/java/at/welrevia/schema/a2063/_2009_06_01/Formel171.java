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
 * <p>Java class for Formel171 complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="Formel171">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="H" type="{http://www.welrevia.at/schema/A2063/2009-06-01}FormelwertType"/>
 *         <element name="Breiten" type="{http://www.welrevia.at/schema/A2063/2009-06-01}Formel171.Breiten"/>
 *         <element name="Multi" type="{http://www.welrevia.at/schema/A2063/2009-06-01}FormelwertType" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel171", propOrder = {
	"hl",
	"breiten",
	"multi"
})
public class Formel171 {

	// The element is named "H", but the field and the propOrder entry are hl; they must stay in
	// step.
	@XmlElement(name = "H", required = true)
	protected FormelwertType hl;
	// Breiten is the nested type below, and Formel170 reuses it.
	@XmlElement(name = "Breiten", required = true)
	protected Formel171.Breiten breiten;
	// Optional; while null, no element is written.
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
	 * Gets the value of the breiten property.
	 *
	 * @return possible object is
	 *		{@link Formel171.Breiten }
	 *
	 */
	public Formel171.Breiten getBreiten() {
		// Null until set or unmarshalled.
		return breiten;
	}

	/**
	 * Sets the value of the breiten property.
	 *
	 * @param value allowed object is
	 *		{@link Formel171.Breiten }
	 *
	 */
	public void setBreiten(Formel171.Breiten value) {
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


	/**
	 * <p>Java class for anonymous complex type.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
		"n",
		"bAndA",
		"bn"
	})
	public static class Breiten {

		// n comes first, then the mixed b/a list, then bn, in the order propOrder sets.
		@XmlElement(required = true)
		protected FormelwertType n;
		// Element references keep each item's name, so b and a stay told apart and in their
		// original interleaved order.
		@XmlElementRefs( {
			// Each ref needs a matching element factory in the ObjectFactory for this namespace,
			// or JAXB cannot bind the name.
			@XmlElementRef(name = "b", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class),
			@XmlElementRef(name = "a", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class)
		})
		protected List<JAXBElement<FormelwertType>> bAndA;
		// bn is always written after the whole b/a list.
		@XmlElement(required = true)
		protected FormelwertType bn;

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
		 * Gets the value of the bAndA property.
		 *
		 * <p> This accessor method returns a reference to the live list, not a snapshot. Therefore any modification
		 * you make to the returned list will be present inside the JAXB object. This is why there is not a
		 * <CODE>set</CODE> method for the bAndA property.
		 *
		 * <p> For example, to add a new item, do as follows:
		 *
		 * <pre>
		 *    getBAndA().add(newItem);
		 * </pre>
		 *
		 *
		 * <p> Objects of the following type(s) are allowed in the list
		 * {@link JAXBElement }{@code <}{@link FormelwertType }{@code >}
		 * {@link JAXBElement }{@code <}{@link FormelwertType }{@code >}
		 *
		 *
		 * @return the bAndA
		 */
		public List<JAXBElement<FormelwertType>> getBAndA() {
			// Created lazily, so getBAndA never returns null.
			if (bAndA == null) {
				bAndA = new ArrayList<JAXBElement<FormelwertType>>();
			}
			// Items must be JAXBElement wrappers that carry the b or a name; the name, not the
			// value type, decides which element is written.
			return this.bAndA;
		}

		/**
		 * Gets the value of the bn property.
		 *
		 * @return possible object is
		 *		{@link FormelwertType }
		 *
		 */
		public FormelwertType getBn() {
			return bn;
		}

		/**
		 * Sets the value of the bn property.
		 *
		 * @param value allowed object is
		 *		{@link FormelwertType }
		 *
		 */
		public void setBn(FormelwertType value) {
			this.bn = value;
		}

	}

}
