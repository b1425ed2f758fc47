package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für Formel5 complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel5", propOrder = {
        "a",
        "b",
        "multi"
})
public class Formel5 {

    // Element "a". required only marks it in the schema, and missing input leaves this null unless
    // a schema is set.
    @XmlElement(required = true)
    protected FormelwertType a;
    // Required "b". It is written after a, as propOrder sets.
    @XmlElement(required = true)
    protected FormelwertType b;
    // Optional "Multi". Null is omitted on output.
    @XmlElement(name = "Multi")
    protected FormelwertType multi;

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
        // This setter is not used by JAXB when parsing, because field access writes a directly.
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
