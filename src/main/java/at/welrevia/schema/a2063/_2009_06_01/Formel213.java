/*
 * JAXB binding of Formel213: required H, r and r2 values and an optional Multi, all
 * FormelwertType, in that order.
 */
package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel213", propOrder = {
    "hl",
    "r",
    "r2",
    "multi"
})
public class Formel213 {

    @XmlElement(name = "H", required = true)
    protected FormelwertType hl;
    @XmlElement(required = true)
    protected FormelwertType r;
    // r2 is a separate element from r and is named after its field; propOrder places it between r
    // and Multi.
    @XmlElement(required = true)
    protected FormelwertType r2;
    // Multi is the only child that a generated schema leaves optional.
    @XmlElement(name = "Multi")
    protected FormelwertType multi;

    public FormelwertType getHl() {
        return hl;
    }

    public void setHl(FormelwertType value) {
        this.hl = value;
    }

    public FormelwertType getR() {
        return r;
    }

    public void setR(FormelwertType value) {
        this.r = value;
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
