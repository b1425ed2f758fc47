/*
 * JAXB binding of Formel221: required H, Phi and r values and an optional Multi, written in that
 * order. Phi is a WinkelwertType, while the others are FormelwertType.
 */
package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel221", propOrder = {
    "hl",
    "phi",
    "r",
    "multi"
})
public class Formel221 {

    // The element name "H" is given explicitly because the field is called hl.
    @XmlElement(name = "H", required = true)
    protected FormelwertType hl;
    // Phi is required here, unlike in Formel230 and Formel231, where it is optional.
    @XmlElement(name = "Phi", required = true)
    protected WinkelwertType phi;
    @XmlElement(required = true)
    protected FormelwertType r;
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

    public FormelwertType getR() {
        return r;
    }

    public void setR(FormelwertType value) {
        this.r = value;
    }

    public FormelwertType getMulti() {
        return multi;
    }

    public void setMulti(FormelwertType value) {
        this.multi = value;
    }

}
