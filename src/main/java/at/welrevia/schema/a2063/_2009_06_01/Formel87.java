package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Formel87 complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="Formel87"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="Hs" type="{http://schema.welrevia.at/A2063/2009-06-01}FormelwertType"/&gt;
 *         &lt;element name="b" type="{http://schema.welrevia.at/A2063/2009-06-01}FormelwertType"/&gt;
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
@XmlType(name = "Formel87", propOrder = {
    "hs",
    "b",
    "gamma",
    "alpha",
    "multi"
})
public class Formel87 {

    // The field hs binds to element Hs. propOrder refers to the field name hs, so the two must be
    // renamed together.
    @XmlElement(name = "Hs", required = true)
    protected FormelwertType hs;
    // No name attribute is needed because the field name b already matches the element name.
    @XmlElement(required = true)
    protected FormelwertType b;
    // Gamma and Alpha are spelled out because element names are case-sensitive and differ from the
    // field names.
    @XmlElement(name = "Gamma", required = true)
    protected WinkelwertType gamma;
    @XmlElement(name = "Alpha", required = true)
    protected WinkelwertType alpha;
    // Multi may be absent. The field stays null after unmarshalling, and a null value produces no
    // element on output.
    @XmlElement(name = "Multi")
    protected FormelwertType multi;

    /**
     * Gets the value of the hs property.
     *
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *
     */
    public FormelwertType getHs() {
        // Getters of required elements can still return null. This happens if nothing was set, or
        // if the input lacked the element and no schema was set on the unmarshaller.
        return hs;
    }

    /**
     * Sets the value of the hs property.
     *
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *
     */
    public void setHs(FormelwertType value) {
        // Setters store any value, including null. FIELD access means JAXB never calls them.
        this.hs = value;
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
