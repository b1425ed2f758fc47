/*
 * JAXB binding of Formel212, with the same children as Formel211: H, r and an optional Multi, in
 * that order. The two classes bind separate XML type names.
 */
package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel212", propOrder = {
    "hl",
    "r",
    "multi"
})
public class Formel212 {

    // Only H and r map to minOccurs 1; setting either to null leaves that element out when
    // marshalling.
    @XmlElement(name = "H", required = true)
    protected FormelwertType hl;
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
