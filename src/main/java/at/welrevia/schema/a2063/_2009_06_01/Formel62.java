package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Formel62 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Formel62"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="H" type="{http://www.welrevia.at/schema/A2063/2009-06-01}FormelwertType"/&gt;
 *         &lt;element name="a" type="{http://www.welrevia.at/schema/A2063/2009-06-01}FormelwertType"/&gt;
 *         &lt;element name="b" type="{http://www.welrevia.at/schema/A2063/2009-06-01}FormelwertType"/&gt;
 *         &lt;element name="Gamma" type="{http://www.welrevia.at/schema/A2063/2009-06-01}WinkelwertType"/&gt;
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
@XmlType(name = "Formel62", propOrder = {
    "hl",
    "a",
    "b",
    "gamma",
    "multi"
})
public class Formel62 {

    // This class has the same fields as Formel61, but it is bound to the schema type "Formel62",
    // so the two cannot be merged without changing the type names. FIELD access bypasses these
    // accessors. Field hl maps to element "H".
    @XmlElement(name = "H", required = true)
    protected FormelwertType hl;
    @XmlElement(required = true)
    protected FormelwertType a;
    @XmlElement(required = true)
    protected FormelwertType b;
    // The only WinkelwertType field here. The capitalised element "Gamma" requires the explicit
    // name.
    @XmlElement(name = "Gamma", required = true)
    protected WinkelwertType gamma;
    // The element is optional. The field is null when "Multi" is absent.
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
        // Returns the value of element "H". It may be null if input was not validated.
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
     * Gets the value of the b property.
     * 
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *     
     */
    public FormelwertType getB() {
        return b;
    }

    /**
     * Sets the value of the b property.
     * 
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *     
     */
    public void setB(FormelwertType value) {
        this.b = value;
    }

    /**
     * Gets the value of the gamma property.
     * 
     * @return
     *     possible object is
     *     {@link WinkelwertType }
     *     
     */
    public WinkelwertType getGamma() {
        // Returns null if "Gamma" was absent from an unvalidated document.
        return gamma;
    }

    /**
     * Sets the value of the gamma property.
     * 
     * @param value
     *     allowed object is
     *     {@link WinkelwertType }
     *     
     */
    public void setGamma(WinkelwertType value) {
        this.gamma = value;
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
