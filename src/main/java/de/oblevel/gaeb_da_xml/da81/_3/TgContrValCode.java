/*
 * Holds a tgContrValCode element for JAXB field binding: a Percent decimal followed by a Number
 * integer, each with a plain getter and setter.
 */
package de.oblevel.gaeb_da_xml.da81._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgContrValCode", propOrder = {
    "percent",
    "number"
})
public class TgContrValCode {

    // required=true marks the element as mandatory in the schema, but setPercent accepts null
    // without a check.
    @XmlElement(name = "Percent", required = true)
    protected BigDecimal percent;
    // A primitive int, so an absent Number element leaves 0 and cannot be told from an explicit 0.
    @XmlElement(name = "Number")
    protected int number;

    public BigDecimal getPercent() {
        return percent;
    }

    public void setPercent(BigDecimal value) {
        this.percent = value;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int value) {
        this.number = value;
    }

}
