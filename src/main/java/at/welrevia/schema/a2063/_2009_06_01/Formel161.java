package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for Formel161 complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="Formel161">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="H" type="{http://www.welrevia.at/schema/A2063/2009-06-01}FormelwertType"/>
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
@XmlType(name = "Formel161", propOrder = {
	"hl",
	"a",
	"breiten",
	"multi"
})
public class Formel161 {

	// The element is named "H", but the field and the propOrder entry are hl; renaming one without
	// the other breaks the JAXB context.
	@XmlElement(name = "H", required = true)
	protected FormelwertType hl;
	@XmlElement(required = true)
	protected FormelwertType a;
	// Breiten is the nested type below, and Formel160 reuses it.
	@XmlElement(name = "Breiten", required = true)
	protected Formel161.Breiten breiten;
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
	 * Gets the value of the breiten property.
	 *
	 * @return possible object is
	 *		{@link Formel161.Breiten }
	 *
	 */
	public Formel161.Breiten getBreiten() {
		// Null until set; its b list is created only when first asked for.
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
	 *         <element name="b" type="{http://www.welrevia.at/schema/A2063/2009-06-01}FormelwertType" maxOccurs="unbounded"/>
	 *       </sequence>
	 *     </restriction>
	 *   </complexContent>
	 * </complexType>
	 * }</pre>
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
		"n",
		"b"
	})
	public static class Breiten {

		// n is written before all b elements, as propOrder fixes.
		@XmlElement(required = true)
		protected FormelwertType n;
		// The schema asks for at least one b; an empty list marshals with no b and is not rejected
		// here.
		@XmlElement(required = true)
		protected List<FormelwertType> b;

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
		 * Gets the value of the b property.
		 *
		 * <p> This accessor method returns a reference to the live list, not a snapshot. Therefore any modification
		 * you make to the returned list will be present inside the JAXB object. This is why there is not a
		 * <CODE>set</CODE> method for the b property.
		 *
		 * <p> For example, to add a new item, do as follows:
		 *
		 * <pre>
		 *    getB().add(newItem);
		 * </pre>
		 *
		 *
		 * <p> Objects of the following type(s) are allowed in the list
		 * {@link FormelwertType }
		 *
		 *
		 * @return the b
		 */
		public List<FormelwertType> getB() {
			// Created lazily, so getB never returns null.
			if (b == null) {
				b = new ArrayList<FormelwertType>();
			}
			// Returns the live list; edits made through it are marshalled.
			return this.b;
		}

	}

}
