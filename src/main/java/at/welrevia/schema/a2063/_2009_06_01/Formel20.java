/*
 * JAXB binding of Formel20: four FormelwertType children a, c, h and Multi, written in that order
 * and reached through plain getters and setters.
 */
package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel20", propOrder = {
    "a",
    "c",
    "hs",
    "multi"
})
public class Formel20 {

    // a and c have no name attribute, so their element names are taken from the fields.
    @XmlElement(required = true)
    protected FormelwertType a;
    @XmlElement(required = true)
    protected FormelwertType c;
    // The field hs carries the element name "h", so the XML and Java names differ here; a, c and h
    // are required, and Multi is optional.
    @XmlElement(name = "h", required = true)
    protected FormelwertType hs;
    @XmlElement(name = "Multi")
    protected FormelwertType multi;

    public FormelwertType getA() {
        return a;
    }

    public void setA(FormelwertType value) {
        this.a = value;
    }

    public FormelwertType getC() {
        return c;
    }

    public void setC(FormelwertType value) {
        this.c = value;
    }

    public FormelwertType getHs() {
        return hs;
    }

    public void setHs(FormelwertType value) {
        this.hs = value;
    }

    public FormelwertType getMulti() {
        return multi;
    }

    public void setMulti(FormelwertType value) {
        this.multi = value;
    }

}
