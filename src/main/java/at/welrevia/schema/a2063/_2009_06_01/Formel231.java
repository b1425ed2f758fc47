/*
 * JAXB binding of Formel231: a required H, an optional Phi, required r1 and r2, and an optional
 * Multi, in that order. It places H in front of the same children that Formel230 has.
 */
package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * propOrder holds field names, so hl appears here even though the element is written as H.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel231", propOrder = {
    "hl",
    "phi",
    "r1",
    "r2",
    "multi"
})
public class Formel231 {

    @XmlElement(name = "H", required = true)
    protected FormelwertType hl;
    // Phi is optional, so callers reading getPhi must allow for null.
    @XmlElement(name = "Phi")
    protected WinkelwertType phi;
    @XmlElement(required = true)
    protected FormelwertType r1;
    @XmlElement(required = true)
    protected FormelwertType r2;
    // When Multi is null, it is not written on marshal.
    @XmlElement(name = "Multi")
    protected FormelwertType multi;

    public FormelwertType getHl() {
        return hl;
    }

    public void setHl(FormelwertType value) {
        this.hl = value;
    }

    public WinkelwertType getPhi() {
        return phi;
    }

    public void setPhi(WinkelwertType value) {
        this.phi = value;
    }

    public FormelwertType getR1() {
        return r1;
    }

    public void setR1(FormelwertType value) {
        this.r1 = value;
    }

    public FormelwertType getR2() {
        return r2;
    }

    public void setR2(FormelwertType value) {
        this.r2 = value;
    }

    public FormelwertType getMulti() {
        return multi;
    }

    public void setMulti(FormelwertType value) {
        this.multi = value;
    }

}
