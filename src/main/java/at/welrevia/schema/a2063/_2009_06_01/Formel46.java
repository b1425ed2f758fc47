package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für Formel46 complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel46", propOrder = {
        "g",
        "h",
        "h1",
        "h2",
        "h3",
        "multi"
})
public class Formel46 {

    // Element "g", named by the field. It comes first, as propOrder requires.
    @XmlElement(required = true)
    protected FormelwertType g;
    // Lowercase "h". It is distinct from "H1" to "H3" below, which are uppercase.
    @XmlElement(required = true)
    protected FormelwertType h;
    // The field h1 maps to uppercase "H1", not "h1", so the Java name does not show the XML name
    // here. propOrder still uses the field name h1.
    @XmlElement(name = "H1", required = true)
    protected FormelwertType h1;
    // Uppercase "H2". This differs from Formel43, where the field h2 maps to lowercase "h2".
    @XmlElement(name = "H2", required = true)
    protected FormelwertType h2;
    // Uppercase "H3". All five values before "Multi" are required in this type.
    @XmlElement(name = "H3", required = true)
    protected FormelwertType h3;
    // Optional "Multi". Null means no element is written.
    @XmlElement(name = "Multi")
    protected FormelwertType multi;

    /**
     * Ruft den Wert der g-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *
     */
    public FormelwertType getG() {
        return g;
    }

    /**
     * Legt den Wert der g-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *
     */
    public void setG(FormelwertType value) {
        // JAXB bypasses this setter when parsing and assigns the field directly.
        this.g = value;
    }

    /**
     * Ruft den Wert der h-Eigenschaft ab.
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
     * Legt den Wert der h-Eigenschaft fest.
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
     * Ruft den Wert der h1-Eigenschaft ab.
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
     * Legt den Wert der h1-Eigenschaft fest.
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
     * Ruft den Wert der h2-Eigenschaft ab.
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
     * Legt den Wert der h2-Eigenschaft fest.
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
     * Ruft den Wert der h3-Eigenschaft ab.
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
     * Legt den Wert der h3-Eigenschaft fest.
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
     * Ruft den Wert der multi-Eigenschaft ab.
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
     * Legt den Wert der multi-Eigenschaft fest.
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
