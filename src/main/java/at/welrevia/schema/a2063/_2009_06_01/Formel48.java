package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für Formel48 complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel48", propOrder = {
        "g",
        "h",
        "z1",
        "z2",
        "z3",
        "zu1",
        "zu2",
        "zu3",
        "multi"
})
public class Formel48 {

    // Element "g", named by the field. It comes first in propOrder, which sets the output order.
    @XmlElement(required = true)
    protected FormelwertType g;
    // Required "h". It follows g.
    @XmlElement(required = true)
    protected FormelwertType h;
    // Element "z1". It is a different element from "z_1", which the field zu1 below holds.
    @XmlElement(required = true)
    protected FormelwertType z1;
    // Element "z2". It is distinct from "z_2".
    @XmlElement(required = true)
    protected FormelwertType z2;
    // Element "z3". All three z values are written before any z_ value.
    @XmlElement(required = true)
    protected FormelwertType z3;
    // The field zu1 maps to element "z_1". The u in the field name stands where the XML name has
    // the underscore. propOrder must use zu1, not z_1.
    @XmlElement(name = "z_1", required = true)
    protected FormelwertType zu1;
    // zu2 maps to "z_2", the counterpart of z2 above.
    @XmlElement(name = "z_2", required = true)
    protected FormelwertType zu2;
    // zu3 maps to "z_3". It is the last required element before "Multi".
    @XmlElement(name = "z_3", required = true)
    protected FormelwertType zu3;
    // Optional "Multi". Null means the element is not written.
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
        // Under FIELD access JAXB reads the field directly, so this getter does not affect the
        // output.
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
        // During unmarshalling JAXB assigns the field directly and does not call this setter.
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
     * Ruft den Wert der z1-Eigenschaft ab.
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
     * Legt den Wert der z1-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *
     */
    public void setZ1(FormelwertType value) {
        this.z1 = value;
    }

    /**
     * Ruft den Wert der z2-Eigenschaft ab.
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
     * Legt den Wert der z2-Eigenschaft fest.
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
     * Ruft den Wert der z3-Eigenschaft ab.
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
     * Legt den Wert der z3-Eigenschaft fest.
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
     * Ruft den Wert der zu1-Eigenschaft ab.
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
     * Legt den Wert der zu1-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *
     */
    public void setZu1(FormelwertType value) {
        this.zu1 = value;
    }

    /**
     * Ruft den Wert der zu2-Eigenschaft ab.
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
     * Legt den Wert der zu2-Eigenschaft fest.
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
     * Ruft den Wert der zu3-Eigenschaft ab.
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
     * Legt den Wert der zu3-Eigenschaft fest.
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
