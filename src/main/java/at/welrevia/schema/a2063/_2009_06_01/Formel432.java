package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für Formel432 complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel432", propOrder = {
        "hl",
        "d1",
        "d2",
        "multi"
})
public class Formel432 {

    // Maps to element "H". Required only marks it in the schema and does not reject input that
    // lacks it unless a schema is set on the unmarshaller.
    @XmlElement(name = "H", required = true)
    protected FormelwertType hl;
    // The element name is uppercase "D1" while the field is d1. Input with a lowercase "d1" does
    // not fill this field, since XML names are case-sensitive.
    @XmlElement(name = "D1", required = true)
    protected FormelwertType d1;
    // Uppercase "D2", as with D1. It follows D1 in output, as propOrder sets.
    @XmlElement(name = "D2", required = true)
    protected FormelwertType d2;
    // Optional "Multi". Null leaves it out.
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
        this.hl = value;
    }

    /**
     * Ruft den Wert der d1-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *
     */
    public FormelwertType getD1() {
        return d1;
    }

    /**
     * Legt den Wert der d1-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *
     */
    public void setD1(FormelwertType value) {
        this.d1 = value;
    }

    /**
     * Ruft den Wert der d2-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *
     */
    public FormelwertType getD2() {
        return d2;
    }

    /**
     * Legt den Wert der d2-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *
     */
    public void setD2(FormelwertType value) {
        this.d2 = value;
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
