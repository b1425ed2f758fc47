package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für Formel47 complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel47", propOrder = {
        "hs",
        "g",
        "h",
        "multi"
})
public class Formel47 {

    // The field hs maps to element "Hs", with a capital H. Input with a lowercase "hs" would not
    // fill it.
    @XmlElement(name = "Hs", required = true)
    protected FormelwertType hs;
    // Required "g". It is written after "Hs", as propOrder sets.
    @XmlElement(required = true)
    protected FormelwertType g;
    // Required "h". It stays null if absent from unvalidated input.
    @XmlElement(required = true)
    protected FormelwertType h;
    // Optional "Multi". Null leaves it out.
    @XmlElement(name = "Multi")
    protected FormelwertType multi;

    /**
     * Ruft den Wert der hs-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *
     */
    public FormelwertType getHs() {
        // Under FIELD access the getter plays no part in marshalling, so order and names come from
        // the annotations.
        return hs;
    }

    /**
     * Legt den Wert der hs-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *
     */
    public void setHs(FormelwertType value) {
        this.hs = value;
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
