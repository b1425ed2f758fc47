package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für Formel43 complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel43", propOrder = {
        "hl",
        "g",
        "h",
        "g2",
        "h2",
        "multi"
})
public class Formel43 {

    // Maps to element "H", which differs from "h" only by case. The field is hl because h holds
    // "h". propOrder must list the field names, not the element names.
    @XmlElement(name = "H", required = true)
    protected FormelwertType hl;
    @XmlElement(required = true)
    protected FormelwertType g;
    @XmlElement(required = true)
    protected FormelwertType h;
    // Unannotated and optional, so the element name is "g2". Here it is lowercase, while Formel46
    // maps its h2 to uppercase "H2".
    protected FormelwertType g2;
    // Optional "h2", written after g2. Either one may be null independently of the other.
    protected FormelwertType h2;
    // Optional "Multi". Null leaves it out of the output.
    @XmlElement(name = "Multi")
    protected FormelwertType multi;

    /**
     * Ruft den Wert der hl-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *
     */
    public FormelwertType getHl() {
        // Returns null if "H" was missing from unvalidated input, even though it is marked
        // required.
        return hl;
    }

    /**
     * Legt den Wert der hl-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *
     */
    public void setHl(FormelwertType value) {
        // JAXB fills fields directly under FIELD access, so this setter is bypassed when parsing.
        this.hl = value;
    }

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
     * Ruft den Wert der g2-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *
     */
    public FormelwertType getG2() {
        return g2;
    }

    /**
     * Legt den Wert der g2-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *
     */
    public void setG2(FormelwertType value) {
        this.g2 = value;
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
