package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für Formel49 complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel49", propOrder = {
        "g",
        "h",
        "zs",
        "zus",
        "multi"
})
public class Formel49 {

    // Element "g", named by the field. It comes first, as propOrder sets.
    @XmlElement(required = true)
    protected FormelwertType g;
    // Required "h". It is written after g.
    @XmlElement(required = true)
    protected FormelwertType h;
    // Element "zs". It is separate from "z_s", which the field zus holds.
    @XmlElement(required = true)
    protected FormelwertType zs;
    // The field zus maps to "z_s". propOrder lists zus, so renaming either the field or the
    // propOrder entry alone breaks the JAXB context.
    @XmlElement(name = "z_s", required = true)
    protected FormelwertType zus;
    // Optional "Multi". Null leaves it out.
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
        // JAXB sets the field without calling this setter during unmarshalling.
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
     * Ruft den Wert der zs-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *
     */
    public FormelwertType getZs() {
        return zs;
    }

    /**
     * Legt den Wert der zs-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *
     */
    public void setZs(FormelwertType value) {
        this.zs = value;
    }

    /**
     * Ruft den Wert der zus-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *
     */
    public FormelwertType getZus() {
        return zus;
    }

    /**
     * Legt den Wert der zus-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *
     */
    public void setZus(FormelwertType value) {
        this.zus = value;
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
