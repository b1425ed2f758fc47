package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für Formel501 complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel501", propOrder = {
        "hl",
        "a",
        "b",
        "multi"
})
public class Formel501 {

    // The field hl maps to element "H". propOrder lists hl, so the field name and the propOrder
    // entry must change together.
    @XmlElement(name = "H", required = true)
    protected FormelwertType hl;
    // Required "a". It is written after "H".
    @XmlElement(required = true)
    protected FormelwertType a;
    // Required "b". It stays null if absent from input that is not validated.
    @XmlElement(required = true)
    protected FormelwertType b;
    // Optional "Multi". Null means the element is omitted.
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
        // Under FIELD access JAXB writes hl directly and does not call this setter.
        this.hl = value;
    }

    /**
     * Ruft den Wert der a-Eigenschaft ab.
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
     * Legt den Wert der a-Eigenschaft fest.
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
     * Ruft den Wert der b-Eigenschaft ab.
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
     * Legt den Wert der b-Eigenschaft fest.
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
