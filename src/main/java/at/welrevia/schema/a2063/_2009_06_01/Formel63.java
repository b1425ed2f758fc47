package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Formel63 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Formel63"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="H" type="{http://www.welrevia.at/schema/A2063/2009-06-01}FormelwertType"/&gt;
 *         &lt;element name="a" type="{http://www.welrevia.at/schema/A2063/2009-06-01}FormelwertType"/&gt;
 *         &lt;element name="b" type="{http://www.welrevia.at/schema/A2063/2009-06-01}FormelwertType"/&gt;
 *         &lt;element name="Gamma" type="{http://www.welrevia.at/schema/A2063/2009-06-01}WinkelwertType"/&gt;
 *         &lt;element name="a2" type="{http://www.welrevia.at/schema/A2063/2009-06-01}FormelwertType" minOccurs="0"/&gt;
 *         &lt;element name="b2" type="{http://www.welrevia.at/schema/A2063/2009-06-01}FormelwertType" minOccurs="0"/&gt;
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
@XmlType(name = "Formel63", propOrder = {
    "hl",
    "a",
    "b",
    "gamma",
    "a2",
    "b2",
    "multi"
})
public class Formel63 {

    // FIELD access binds the fields directly, so the setters are not run on unmarshalling.
    // propOrder keeps the schema order H, a, b, Gamma, a2, b2, Multi and must name the fields "hl"
    // and "gamma", not the element names.
    @XmlElement(name = "H", required = true)
    protected FormelwertType hl;
    @XmlElement(required = true)
    protected FormelwertType a;
    @XmlElement(required = true)
    protected FormelwertType b;
    // Typed WinkelwertType. The capitalised element "Gamma" needs the explicit name.
    @XmlElement(name = "Gamma", required = true)
    protected WinkelwertType gamma;
    // This field is unannotated, so it binds to element "a2" and is optional, matching
    // minOccurs="0". It is written after Gamma and before b2.
    protected FormelwertType a2;
    // Unannotated and optional. It binds to element "b2" and is null when absent.
    protected FormelwertType b2;
    // The element is optional. The explicit name matches the capitalised "Multi".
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
     * Gets the value of the a2 property.
     * 
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *     
     */
    public FormelwertType getA2() {
        // Returns null when the optional element "a2" was absent.
        return a2;
    }

    /**
     * Sets the value of the a2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *     
     */
    public void setA2(FormelwertType value) {
        this.a2 = value;
    }

    /**
     * Gets the value of the b2 property.
     * 
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *     
     */
    public FormelwertType getB2() {
        // Returns null when the optional element "b2" was absent.
        return b2;
    }

    /**
     * Sets the value of the b2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *     
     */
    public void setB2(FormelwertType value) {
        this.b2 = value;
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
