package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Binding reads and writes the fields directly, so mapping annotations belong on the fields;
 * getters and setters play no part in the XML.
 */
@XmlAccessorType(value = XmlAccessType.FIELD)
@XmlType(name = "Formel503", propOrder = { "hl", "a", "c", "h", "multi" })
public class Formel503 {

	// The field is hl but the element is "H", so a rename of either side must keep this name
	// attribute in step.
	@XmlElement(name = "H", required = true)
	protected FormelwertType hl;
	// required only shapes the schema; an unmarshaller with no schema set still accepts a missing
	// element and leaves the field null.
	@XmlElement(required = true)
	protected FormelwertType a;
	@XmlElement(required = true)
	protected FormelwertType c;
	@XmlElement(required = true)
	protected FormelwertType h;
	// Optional element "Multi"; null means it is absent and nothing is written for it.
	@XmlElement(name = "Multi")
	protected FormelwertType multi;

	/**
     * Gets the value of the hl property.
     * 
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *     
     */
    public FormelwertType getHl() {
        // May be null after unmarshalling even though the element is marked required.
        return hl;
    }

    /**
     * Sets the value of the hl property.
     * 
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *     
     */
    public void setHl(FormelwertType value) {
        this.hl = value;
    }

    /**
     * Gets the value of the a property.
     * 
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *     
     */
    public FormelwertType getA() {
        return a;
    }

    /**
     * Sets the value of the a property.
     * 
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *     
     */
    public void setA(FormelwertType value) {
        this.a = value;
    }

    /**
     * Gets the value of the c property.
     * 
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *     
     */
    public FormelwertType getC() {
        return c;
    }

    /**
     * Sets the value of the c property.
     * 
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *     
     */
    public void setC(FormelwertType value) {
        this.c = value;
    }

    /**
     * Gets the value of the h property.
     * 
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *     
     */
    public FormelwertType getH() {
        return h;
    }

    /**
     * Sets the value of the h property.
     * 
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *     
     */
    public void setH(FormelwertType value) {
        this.h = value;
    }

    /**
     * Gets the value of the multi property.
     * 
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *     
     */
    public FormelwertType getMulti() {
        return multi;
    }

    /**
     * Sets the value of the multi property.
     * 
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *     
     */
    public void setMulti(FormelwertType value) {
        this.multi = value;
    }

}
