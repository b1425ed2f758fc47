package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für Formel412 complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel412", propOrder = {
        "hl",
        "r1",
        "r",
        "multi"
})
public class Formel412 {

    // "H" is optional in this type, unlike the required "H" in Formel41, so callers must expect
    // null here.
    @XmlElement(name = "H")
    protected FormelwertType hl;
    // With no annotation, the element name "r1" comes from the field name and the element is
    // optional. propOrder puts r1 before r, so output is H, r1, r, Multi.
    protected FormelwertType r1;
    // Required "r". It still reads as null if the input lacks it and no schema is set for
    // validation.
    @XmlElement(required = true)
    protected FormelwertType r;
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
        // JAXB sets the fields directly during unmarshalling, so code added to this setter would
        // not run for parsed input.
        this.hl = value;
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
