package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Formel88 complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="Formel88"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="b" type="{http://schema.welrevia.at/A2063/2009-06-01}FormelwertType"/&gt;
 *         &lt;element name="Gamma" type="{http://schema.welrevia.at/A2063/2009-06-01}WinkelwertType"/&gt;
 *         &lt;element name="Alpha" type="{http://schema.welrevia.at/A2063/2009-06-01}WinkelwertType"/&gt;
 *         &lt;element name="z1" type="{http://schema.welrevia.at/A2063/2009-06-01}FormelwertType"/&gt;
 *         &lt;element name="z2" type="{http://schema.welrevia.at/A2063/2009-06-01}FormelwertType"/&gt;
 *         &lt;element name="z3" type="{http://schema.welrevia.at/A2063/2009-06-01}FormelwertType"/&gt;
 *         &lt;element name="z_1" type="{http://schema.welrevia.at/A2063/2009-06-01}FormelwertType"/&gt;
 *         &lt;element name="z_2" type="{http://schema.welrevia.at/A2063/2009-06-01}FormelwertType"/&gt;
 *         &lt;element name="z_3" type="{http://schema.welrevia.at/A2063/2009-06-01}FormelwertType"/&gt;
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
@XmlType(name = "Formel88", propOrder = {
    "b",
    "gamma",
    "alpha",
    "z1",
    "z2",
    "z3",
    "zu1",
    "zu2",
    "zu3",
    "multi"
})
public class Formel88 {

    // propOrder lists ten Java field names in schema order. Element z_1 appears there as zu1, so
    // both spellings must be kept in step.
    @XmlElement(required = true)
    protected FormelwertType b;
    @XmlElement(name = "Gamma", required = true)
    protected WinkelwertType gamma;
    @XmlElement(name = "Alpha", required = true)
    protected WinkelwertType alpha;
    // z1 to z3 bind to elements of the same names, since no name attribute is given. Renaming one
    // of these fields renames its element.
    @XmlElement(required = true)
    protected FormelwertType z1;
    @XmlElement(required = true)
    protected FormelwertType z2;
    @XmlElement(required = true)
    protected FormelwertType z3;
    // zu1 binds to element z_1, which is a different element from z1. The name attribute is needed
    // because the field name has no underscore.
    @XmlElement(name = "z_1", required = true)
    protected FormelwertType zu1;
    // zu2 maps to z_2 in the same way, distinct from z2.
    @XmlElement(name = "z_2", required = true)
    protected FormelwertType zu2;
    // zu3 maps to z_3, distinct from z3.
    @XmlElement(name = "z_3", required = true)
    protected FormelwertType zu3;
    // Multi is optional. The field is null when the element is absent, and it is not written while
    // null.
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
        // JAXB uses FIELD access here, so it reads and writes the fields directly and skips these
        // methods.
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
        // No check is made. A null stored in a required field is accepted without error.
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
     * Gets the value of the z1 property.
     *
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *
     */
    public FormelwertType getZ1() {
        return z1;
    }

    /**
     * Sets the value of the z1 property.
     *
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *
     */
    public void setZ1(FormelwertType value) {
        // setZ1 fills element z1, and setZu1 fills element z_1. Calling the wrong one silently
        // puts the value in the other element.
        this.z1 = value;
    }

    /**
     * Gets the value of the z2 property.
     *
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *
     */
    public FormelwertType getZ2() {
        return z2;
    }

    /**
     * Sets the value of the z2 property.
     *
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *
     */
    public void setZ2(FormelwertType value) {
        this.z2 = value;
    }

    /**
     * Gets the value of the z3 property.
     *
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *
     */
    public FormelwertType getZ3() {
        return z3;
    }

    /**
     * Sets the value of the z3 property.
     *
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *
     */
    public void setZ3(FormelwertType value) {
        this.z3 = value;
    }

    /**
     * Gets the value of the zu1 property.
     *
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *
     */
    public FormelwertType getZu1() {
        return zu1;
    }

    /**
     * Sets the value of the zu1 property.
     *
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *
     */
    public void setZu1(FormelwertType value) {
        // This sets the value written as z_1, not z1.
        this.zu1 = value;
    }

    /**
     * Gets the value of the zu2 property.
     *
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *
     */
    public FormelwertType getZu2() {
        return zu2;
    }

    /**
     * Sets the value of the zu2 property.
     *
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *
     */
    public void setZu2(FormelwertType value) {
        this.zu2 = value;
    }

    /**
     * Gets the value of the zu3 property.
     *
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *
     */
    public FormelwertType getZu3() {
        return zu3;
    }

    /**
     * Sets the value of the zu3 property.
     *
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *
     */
    public void setZu3(FormelwertType value) {
        this.zu3 = value;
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
