package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Formel86 complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="Formel86"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="b" type="{http://schema.welrevia.at/A2063/2009-06-01}FormelwertType"/&gt;
 *         &lt;element name="Gamma" type="{http://schema.welrevia.at/A2063/2009-06-01}WinkelwertType"/&gt;
 *         &lt;element name="Alpha" type="{http://schema.welrevia.at/A2063/2009-06-01}WinkelwertType"/&gt;
 *         &lt;element name="H1" type="{http://schema.welrevia.at/A2063/2009-06-01}FormelwertType"/&gt;
 *         &lt;element name="H2" type="{http://schema.welrevia.at/A2063/2009-06-01}FormelwertType"/&gt;
 *         &lt;element name="H3" type="{http://schema.welrevia.at/A2063/2009-06-01}FormelwertType"/&gt;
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
@XmlType(name = "Formel86", propOrder = {
    "b",
    "gamma",
    "alpha",
    "h1",
    "h2",
    "h3",
    "multi"
})
public class Formel86 {

    // propOrder fixes the order in which elements are written. It must follow the schema sequence
    // b, Gamma, Alpha, H1, H2, H3, Multi. It must list Java field names rather than element names,
    // or the JAXB context rejects the class.
    @XmlElement(required = true)
    protected FormelwertType b;
    // Gamma and Alpha are the two WinkelwertType values. Every other element here is
    // FormelwertType, so the field types cannot be swapped without changing the binding.
    @XmlElement(name = "Gamma", required = true)
    protected WinkelwertType gamma;
    @XmlElement(name = "Alpha", required = true)
    protected WinkelwertType alpha;
    // H1 to H3 need explicit names. Without them, the lowercase fields h1 to h3 would bind to
    // elements h1 to h3, which the schema does not define.
    @XmlElement(name = "H1", required = true)
    protected FormelwertType h1;
    @XmlElement(name = "H2", required = true)
    protected FormelwertType h2;
    @XmlElement(name = "H3", required = true)
    protected FormelwertType h3;
    // This field is optional. It is null after unmarshalling when Multi is missing, and it is left
    // out of the output while null.
    @XmlElement(name = "Multi")
    protected FormelwertType multi;

    /**
     * Gets the value of the b property.
     *
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *
     */
    public FormelwertType getB() {
        // With FIELD access JAXB bypasses getters and setters. Validation or defaults placed in
        // these methods will not affect documents read or written by JAXB.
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
        // The value is stored as given, with no null check, even though b is marked required.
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
     * Gets the value of the h1 property.
     *
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *
     */
    public FormelwertType getH1() {
        return h1;
    }

    /**
     * Sets the value of the h1 property.
     *
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *
     */
    public void setH1(FormelwertType value) {
        this.h1 = value;
    }

    /**
     * Gets the value of the h2 property.
     *
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *
     */
    public FormelwertType getH2() {
        return h2;
    }

    /**
     * Sets the value of the h2 property.
     *
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *
     */
    public void setH2(FormelwertType value) {
        this.h2 = value;
    }

    /**
     * Gets the value of the h3 property.
     *
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *
     */
    public FormelwertType getH3() {
        return h3;
    }

    /**
     * Sets the value of the h3 property.
     *
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *
     */
    public void setH3(FormelwertType value) {
        this.h3 = value;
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
