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
 * Fields are mapped directly; Punkte must be present per the schema but may be null if input is
 * not validated.
 */
@XmlAccessorType(value = XmlAccessType.FIELD)
@XmlType(name = "Formel520", propOrder = { "punkte", "multi" })
public class Formel520 {

	// Element "Punkte" holds the nested Punkte type below.
	@XmlElement(name = "Punkte", required = true)
	protected Punkte punkte;
	// Optional "Multi"; null means absent.
	@XmlElement(name = "Multi")
	protected FormelwertType multi;

	/**
	 * Gets the value of the punkte property.
	 * 
	 * @return possible object is {@link Punkte }
	 * 
	 */
	public Punkte getPunkte() {
		return punkte;
	}

	/**
	 * Sets the value of the punkte property.
	 * 
	 * @param value
	 *            allowed object is {@link Punkte }
	 * 
	 */
	public void setPunkte(Punkte value) {
		this.punkte = value;
	}

	/**
	 * Gets the value of the multi property.
	 * 
	 * @return possible object is {@link FormelwertType }
	 * 
	 */
	public FormelwertType getMulti() {
		return multi;
	}

	/**
	 * Sets the value of the multi property.
	 * 
	 * @param value
	 *            allowed object is {@link FormelwertType }
	 * 
	 */
	public void setMulti(FormelwertType value) {
		this.multi = value;
	}

	// Nested anonymous type: the empty XmlType name makes it local to the Punkte element.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "n", "xAndY" })
	public static class Punkte {

		@XmlElement(required = true)
		protected FormelwertType n;
		// x and y share one list as JAXBElement wrappers so their document order and interleaving
		// survive a round trip; the element name tells x from y.
		@XmlElementRefs({ @XmlElementRef(name = "x", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class),
				@XmlElementRef(name = "y", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class) })
		protected List<JAXBElement<FormelwertType>> xAndY;

		/**
		 * Gets the value of the n property.
		 * 
		 * @return possible object is {@link FormelwertType }
		 * 
		 */
		public FormelwertType getN() {
			return n;
		}

		/**
		 * Sets the value of the n property.
		 * 
		 * @param value
		 *            allowed object is {@link FormelwertType }
		 * 
		 */
		public void setN(FormelwertType value) {
			this.n = value;
		}

		/**
		 * Gets the value of the xAndY property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a
		 * snapshot. Therefore any modification you make to the returned list
		 * will be present inside the JAXB object. This is why there is not a
		 * <CODE>set</CODE> method for the xAndY property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getXAndY().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link JAXBElement }{@code <}{@link FormelwertType }{@code >}
		 * {@link JAXBElement }{@code <}{@link FormelwertType }{@code >}
		 * 
		 * 
		 */
		public List<JAXBElement<FormelwertType>> getXAndY() {
			// Created on first access so callers never see null; an empty list writes no x or y
			// elements.
			if (xAndY == null) {
				xAndY = new ArrayList<JAXBElement<FormelwertType>>();
			}
			// Returns the live list; changes go straight into what is marshalled.
			return this.xAndY;
		}

	}

}
