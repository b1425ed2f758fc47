package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Formel572 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Formel572"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="H" type="{http://www.welrevia.at/schema/A2063/2009-06-01}FormelwertType"/&gt;
 *         &lt;element name="r" type="{http://www.welrevia.at/schema/A2063/2009-06-01}FormelwertType" minOccurs="0"/&gt;
 *         &lt;element name="r1" type="{http://www.welrevia.at/schema/A2063/2009-06-01}FormelwertType" minOccurs="0"/&gt;
 *         &lt;element name="r2" type="{http://www.welrevia.at/schema/A2063/2009-06-01}FormelwertType" minOccurs="0"/&gt;
 *         &lt;element name="Multi" type="{http://www.welrevia.at/schema/A2063/2009-06-01}FormelwertType" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel572", propOrder = {
    "hl",
    "r",
    "r1",
    "r2",
    "multi"
})
public class Formel572 {

    // The field is called hl but binds to element "H". propOrder must use "hl", the Java name, and
    // renaming the field without updating it makes JAXB context creation fail. FIELD access means
    // these setters are bypassed on unmarshalling.
    @XmlElement(name = "H", required = true)
    protected FormelwertType hl;
    // With no annotation the element name defaults to the field name "r". The field is optional,
    // matching minOccurs="0" in the schema fragment.
    protected FormelwertType r;
    // Binds to element "r1". It is optional and null when absent.
    protected FormelwertType r1;
    // Binds to element "r2". It is optional and null when absent.
    protected FormelwertType r2;
    // The element is optional. The explicit name is needed because the element is "Multi" with a
    // capital letter.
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
        // The schema requires H, but unless the document was validated against it, a missing H
        // still leaves null here.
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
     * Gets the value of the r property.
     * 
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *     
     */
    public FormelwertType getR() {
        return r;
    }

    /**
     * Sets the value of the r property.
     * 
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *     
     */
    public void setR(FormelwertType value) {
        this.r = value;
    }

    /**
     * Gets the value of the r1 property.
     * 
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *     
     */
    public FormelwertType getR1() {
        return r1;
    }

    /**
     * Sets the value of the r1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *     
     */
    public void setR1(FormelwertType value) {
        this.r1 = value;
    }

    /**
     * Gets the value of the r2 property.
     * 
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *     
     */
    public FormelwertType getR2() {
        return r2;
    }

    /**
     * Sets the value of the r2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *     
     */
    public void setR2(FormelwertType value) {
        this.r2 = value;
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
