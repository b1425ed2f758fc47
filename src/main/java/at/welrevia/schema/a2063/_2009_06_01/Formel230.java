/*
 * JAXB binding of Formel230: an optional Phi of WinkelwertType, required r1 and r2 values and an
 * optional Multi, written in that order.
 */
package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel230", propOrder = {
    "phi",
    "r1",
    "r2",
    "multi"
})
public class Formel230 {

    // Unlike Formel220 and Formel240, Phi has no required flag here, so getPhi can return null
    // after unmarshalling a document without it.
    @XmlElement(name = "Phi")
    protected WinkelwertType phi;
    // r1 and r2 both map to minOccurs 1 and are named after their fields.
    @XmlElement(required = true)
    protected FormelwertType r1;
    @XmlElement(required = true)
    protected FormelwertType r2;
    @XmlElement(name = "Multi")
    protected FormelwertType multi;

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
