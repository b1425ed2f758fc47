/*
 * JAXB binding of Formel211: required H and r values and an optional Multi, written in that order.
 */
package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel211", propOrder = {
    "hl",
    "r",
    "multi"
})
public class Formel211 {

    // The Java field hl carries the element name "H", while r takes its element name from the
    // field.
    @XmlElement(name = "H", required = true)
    protected FormelwertType hl;
    @XmlElement(required = true)
    protected FormelwertType r;
    // Multi may be absent; the field then stays null after unmarshalling.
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
