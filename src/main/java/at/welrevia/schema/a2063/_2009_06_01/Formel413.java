package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für Formel413 complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel413", propOrder = {
        "hl",
        "r",
        "r1",
        "r2",
        "multi"
})
public class Formel413 {

    // Optional "H". It comes first in propOrder, ahead of r, r1 and r2.
    @XmlElement(name = "H")
    protected FormelwertType hl;
    // Unannotated and optional, named "r" after the field. Here r may be absent while r1 and r2
    // are required, the reverse of Formel412, where r is required.
    protected FormelwertType r;
    // Required "r1". In output it follows r, as propOrder sets.
    @XmlElement(required = true)
    protected FormelwertType r1;
    // Required "r2". It is the last element before the optional "Multi".
    @XmlElement(required = true)
    protected FormelwertType r2;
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
        // Under FIELD access this setter is not called during unmarshalling, so checks added here
        // would not apply to parsed input.
        this.hl = value;
    }

    /**
     * Ruft den Wert der r-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *
     */
    public FormelwertType getR() {
        return r;
    }

    /**
     * Legt den Wert der r-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *
     */
    public void setR(FormelwertType value) {
        this.r = value;
    }

    /**
     * Ruft den Wert der r1-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *
     */
    public FormelwertType getR1() {
        return r1;
    }

    /**
     * Legt den Wert der r1-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *
     */
    public void setR1(FormelwertType value) {
        this.r1 = value;
    }

    /**
     * Ruft den Wert der r2-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *
     */
    public FormelwertType getR2() {
        return r2;
    }

    /**
     * Legt den Wert der r2-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *
     */
    public void setR2(FormelwertType value) {
        this.r2 = value;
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
