/*
 * Holds the JAXB binding of the Formel2 XML type: five FormelwertType children mapped straight
 * from the fields, with getters and setters that only read and replace them. Marshalling writes
 * X1, X2, X3, X4 and Multi in that fixed order.
 */
package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * FIELD access binds the protected fields themselves, and propOrder lists field names rather than
 * element names, so a renamed field must be renamed in this list too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel2", propOrder = {
    "x1",
    "x2",
    "x3",
    "x4",
    "multi"
})
public class Formel2 {

    // X1 and X2 map to minOccurs 1 in a generated schema; X3, X4 and Multi may be absent, and
    // their fields then stay null after unmarshalling.
    @XmlElement(name = "X1", required = true)
    protected FormelwertType x1;
    @XmlElement(name = "X2", required = true)
    protected FormelwertType x2;
    @XmlElement(name = "X3")
    protected FormelwertType x3;
    @XmlElement(name = "X4")
    protected FormelwertType x4;
    @XmlElement(name = "Multi")
    protected FormelwertType multi;

    public FormelwertType getX1() {
        return x1;
    }

    public void setX1(FormelwertType value) {
        this.x1 = value;
    }

    public FormelwertType getX2() {
        return x2;
    }

    public void setX2(FormelwertType value) {
        this.x2 = value;
    }

    public FormelwertType getX3() {
        return x3;
    }

    public void setX3(FormelwertType value) {
        this.x3 = value;
    }

    public FormelwertType getX4() {
        return x4;
    }

    public void setX4(FormelwertType value) {
        this.x4 = value;
    }

    public FormelwertType getMulti() {
        return multi;
    }

    public void setMulti(FormelwertType value) {
        this.multi = value;
    }

}
