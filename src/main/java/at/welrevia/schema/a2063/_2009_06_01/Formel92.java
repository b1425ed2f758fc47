package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Formel92 complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="Formel92"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="H" type="{http://schema.welrevia.at/A2063/2009-06-01}FormelwertType"/&gt;
 *         &lt;element name="a" type="{http://schema.welrevia.at/A2063/2009-06-01}FormelwertType"/&gt;
 *         &lt;element name="Gamma" type="{http://schema.welrevia.at/A2063/2009-06-01}WinkelwertType"/&gt;
 *         &lt;element name="Alpha" type="{http://schema.welrevia.at/A2063/2009-06-01}WinkelwertType"/&gt;
 *         &lt;element name="Multi" type="{http://schema.welrevia.at/A2063/2009-06-01}FormelwertType" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel92", propOrder = {
    "hl",
    "a",
    "gamma",
    "alpha",
    "multi"
})
public class Formel92 {

    // Formel91 has the same fields and element sequence. The two classes are unrelated types, so
    // converting between them means copying field by field.
    @XmlElement(name = "H", required = true)
    protected FormelwertType hl;
    // The element name a is taken from the field name, so renaming the field changes the XML.
    @XmlElement(required = true)
    protected FormelwertType a;
    // Element names are case-sensitive, hence the explicit Gamma and Alpha.
    @XmlElement(name = "Gamma", required = true)
    protected WinkelwertType gamma;
    @XmlElement(name = "Alpha", required = true)
    protected WinkelwertType alpha;
    // Multi is optional. The field is null if absent, and omitted on output while null.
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
        // JAXB reads and writes the fields directly (FIELD access). These methods are not called
        // during marshalling or unmarshalling.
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
        // The setter stores any value without checking that the required element H is present.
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
     * Gets the value of the alpha property.
     *
     * @return
     *     possible object is
     *     {@link WinkelwertType }
     *
     */
    public WinkelwertType getAlpha() {
        return alpha;
    }

    /**
     * Sets the value of the alpha property.
     *
     * @param value
     *     allowed object is
     *     {@link WinkelwertType }
     *
     */
    public void setAlpha(WinkelwertType value) {
        this.alpha = value;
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
