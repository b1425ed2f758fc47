package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Formel96 complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="Formel96"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="a" type="{http://schema.welrevia.at/A2063/2009-06-01}FormelwertType"/&gt;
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
@XmlType(name = "Formel96", propOrder = {
    "a",
    "gamma",
    "alpha",
    "h1",
    "h2",
    "h3",
    "multi"
})
public class Formel96 {

    // propOrder follows the schema sequence a, Gamma, Alpha, H1, H2, H3, Multi, using Java field
    // names. A name missing from it, or not matching a field, makes the JAXB context fail.
    @XmlElement(required = true)
    protected FormelwertType a;
    // Gamma and Alpha are the WinkelwertType elements. Their names are given because they differ
    // in case from the fields.
    @XmlElement(name = "Gamma", required = true)
    protected WinkelwertType gamma;
    @XmlElement(name = "Alpha", required = true)
    protected WinkelwertType alpha;
    // H1 to H3 need explicit names. The lowercase fields would otherwise bind to elements h1 to
    // h3, which the schema does not define.
    @XmlElement(name = "H1", required = true)
    protected FormelwertType h1;
    @XmlElement(name = "H2", required = true)
    protected FormelwertType h2;
    @XmlElement(name = "H3", required = true)
    protected FormelwertType h3;
    // Optional. The field is null when Multi is absent, and no element is written while null.
    @XmlElement(name = "Multi")
    protected FormelwertType multi;

    /**
     * Gets the value of the a property.
     *
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *
     */
    public FormelwertType getA() {
        // With FIELD access JAXB reads and writes these fields directly, so these methods are not
        // used for XML binding.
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
        // Values are stored as given, including null for required elements.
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
        // This fills element H1, which the schema sequence places after Alpha.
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
