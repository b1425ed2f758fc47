/*
 * JAXB binding of Formel23: required H, a, c and h values, then optional a2, c2 and h2, then an
 * optional Multi, all FormelwertType and written in that order. The getters and setters only read
 * and replace the fields.
 */
package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel23", propOrder = {
    "hl",
    "a",
    "c",
    "hs",
    "a2",
    "c2",
    "h2",
    "multi"
})
public class Formel23 {

    @XmlElement(name = "H", required = true)
    protected FormelwertType hl;
    @XmlElement(required = true)
    protected FormelwertType a;
    @XmlElement(required = true)
    protected FormelwertType c;
    // hs is bound to "h", which differs from "H" on hl because XML names are case-sensitive.
    @XmlElement(name = "h", required = true)
    protected FormelwertType hs;
    // These three fields have no annotation, yet FIELD access still binds them as elements named
    // a2, c2 and h2. Without required, they map to minOccurs 0 and stay null when absent from the
    // input.
    protected FormelwertType a2;
    protected FormelwertType c2;
    protected FormelwertType h2;
    // Like a2, c2 and h2, Multi may be null; a null child of this class is not written when
    // marshalling.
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

    public FormelwertType getA2() {
        return a2;
    }

    public void setA2(FormelwertType value) {
        this.a2 = value;
    }

    public FormelwertType getC2() {
        return c2;
    }

    public void setC2(FormelwertType value) {
        this.c2 = value;
    }

    public FormelwertType getH2() {
        return h2;
    }

    public void setH2(FormelwertType value) {
        this.h2 = value;
    }

    public FormelwertType getMulti() {
        return multi;
    }

    public void setMulti(FormelwertType value) {
        this.multi = value;
    }

}
