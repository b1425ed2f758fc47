/*
 * JAXB binding of Formel220: a required Phi of WinkelwertType, a required r of FormelwertType and
 * an optional Multi, in that order.
 */
package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel220", propOrder = {
    "phi",
    "r",
    "multi"
})
public class Formel220 {

    // Phi is the only child here typed WinkelwertType; the rest are FormelwertType.
    @XmlElement(name = "Phi", required = true)
    protected WinkelwertType phi;
    @XmlElement(required = true)
    protected FormelwertType r;
    // Multi may be missing, which leaves the field null after unmarshalling.
    @XmlElement(name = "Multi")
    protected FormelwertType multi;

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
