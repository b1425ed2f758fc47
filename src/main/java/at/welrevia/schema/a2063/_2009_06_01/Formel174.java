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
 * <p>Java class for Formel174 complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="Formel174">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="Stationen" type="{http://www.welrevia.at/schema/A2063/2009-06-01}Formel174.Stationen"/>
 *         <element name="Multi" type="{http://www.welrevia.at/schema/A2063/2009-06-01}FormelwertType" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel174", propOrder = {
	"stationen",
	"multi"
})
public class Formel174 {

	// Uses this class's own nested Stationen, which unlike Formel173's also allows H entries.
	@XmlElement(name = "Stationen", required = true)
	protected Formel174.Stationen stationen;
	// Optional; while null, no Multi element is written.
	@XmlElement(name = "Multi")
	protected FormelwertType multi;

	/**
	 * Gets the value of the stationen property.
	 *
	 * @return possible object is
	 *		{@link Formel174.Stationen }
	 *
	 */
	public Formel174.Stationen getStationen() {
		// Null until set or unmarshalled.
		return stationen;
	}

	/**
	 * Sets the value of the stationen property.
	 *
	 * @param value allowed object is
	 *		{@link Formel174.Stationen }
	 *
	 */
	public void setStationen(Formel174.Stationen value) {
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
		"bAndSAndH"
	})
	public static class Stationen {

		// n is written before the mixed list.
		@XmlElement(required = true)
		protected FormelwertType n;
		// Three element names share one ordered list; each item's JAXBElement name decides whether
		// it is written as b, s or H.
		@XmlElementRefs( {
			// Each ref needs a matching element factory in the ObjectFactory for this namespace,
			// or binding fails.
			@XmlElementRef(name = "b", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class),
			@XmlElementRef(name = "s", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class),
			@XmlElementRef(name = "H", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class)
		})
		protected List<JAXBElement<FormelwertType>> bAndSAndH;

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
		 * Gets the value of the bAndSAndH property.
		 *
		 * <p> This accessor method returns a reference to the live list, not a snapshot. Therefore any modification
		 * you make to the returned list will be present inside the JAXB object. This is why there is not a
		 * <CODE>set</CODE> method for the bAndSAndH property.
		 *
		 * <p> For example, to add a new item, do as follows:
		 *
		 * <pre>
		 *    getBAndSAndH().add(newItem);
		 * </pre>
		 *
		 *
		 * <p> Objects of the following type(s) are allowed in the list
		 * {@link JAXBElement }{@code <}{@link FormelwertType }{@code >}
		 * {@link JAXBElement }{@code <}{@link FormelwertType }{@code >}
		 * {@link JAXBElement }{@code <}{@link FormelwertType }{@code >}
		 *
		 *
		 * @return the bAndSAndH
		 */
		public List<JAXBElement<FormelwertType>> getBAndSAndH() {
			// Created lazily, so the getter never returns null.
			if (bAndSAndH == null) {
				bAndSAndH = new ArrayList<JAXBElement<FormelwertType>>();
			}
			// Returns the live list; edits go straight into the next marshal.
			return this.bAndSAndH;
		}

	}

}
