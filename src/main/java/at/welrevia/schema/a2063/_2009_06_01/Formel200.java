/*
 * JAXB binding of Formel200: a required Abstände child followed by an optional Multi.
 */
package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel200", propOrder = {
    "abstände",
    "multi"
})
public class Formel200 {

    // Reuses the nested Abstue4nde type of Formel201, so both classes share one shape for the
    // Abstände element, and any change to that nested class affects both.
    @XmlElement(name = "Abstände", required = true)
    protected Formel201.Abstue4nde abstände;
    @XmlElement(name = "Multi")
    protected FormelwertType multi;

    public Formel201.Abstue4nde getAbstände() {
        return abstände;
    }

    public void setAbstände(Formel201.Abstue4nde value) {
        this.abstände = value;
    }

    public FormelwertType getMulti() {
        return multi;
    }

    public void setMulti(FormelwertType value) {
        this.multi = value;
    }

}
