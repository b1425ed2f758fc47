package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for Formel151 complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="Formel151">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="H" type="{http://www.welrevia.at/schema/A2063/2009-06-01}FormelwertType"/>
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
@XmlType(name = "Formel151", propOrder = {
	"hl",
	"a",
	"rechtecke",
	"multi"
})
public class Formel151 {

	// The element is named "H", but the field and the propOrder entry are hl; the two must stay
	// equal.
	@XmlElement(name = "H", required = true)
	protected FormelwertType hl;
	@XmlElement(required = true)
	protected FormelwertType a;
	// Rechtecke is the nested type below, and Formel150 reuses it.
	@XmlElement(name = "Rechtecke", required = true)
	protected Formel151.Rechtecke rechtecke;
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
	 * Gets the value of the rechtecke property.
	 *
	 * @return possible object is
	 *		{@link Formel151.Rechtecke }
	 *
	 */
	public Formel151.Rechtecke getRechtecke() {
		// Null until set; the list inside is created only when getB is called.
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
	public static class Rechtecke {

		// n comes first in propOrder, so it is written before every b element.
		@XmlElement(required = true)
		protected FormelwertType n;
		// The schema asks for one or more b elements; an empty list still marshals, with no b at
		// all, and nothing here checks the count.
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
			// Creates the list on first access, so getB never returns null and callers may add to
			// it directly.
			if (b == null) {
				b = new ArrayList<FormelwertType>();
			}
			// Returns the live list, so changes made through it show up on the next marshal.
			return this.b;
		}

	}

}
