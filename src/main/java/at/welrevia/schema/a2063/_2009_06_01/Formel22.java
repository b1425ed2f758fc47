/*
 * JAXB binding of Formel22, which has the same five children as Formel21 under its own XML type
 * name: H, a, c, h and an optional Multi.
 */
package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * propOrder names Java fields; the element order on output is H, a, c, h, Multi, and a renamed
 * field must be renamed in this list too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel22", propOrder = {
    "hl",
    "a",
    "c",
    "hs",
    "multi"
})
public class Formel22 {

    // XML names are case-sensitive, so "H" on hl and "h" on hs are two different elements, and
    // getHl and getHs return them separately.
    @XmlElement(name = "H", required = true)
    protected FormelwertType hl;
    @XmlElement(required = true)
    protected FormelwertType a;
    @XmlElement(required = true)
    protected FormelwertType c;
    @XmlElement(name = "h", required = true)
    protected FormelwertType hs;
    @XmlElement(name = "Multi")
    protected FormelwertType multi;

    public FormelwertType getHl() {
        return hl;
    }

    public void setHl(FormelwertType value) {
        this.hl = value;
    }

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
