/*
 * Holds up to six optional decimal amounts of tgTotalNetUpComp, one per numbered element, each
 * with a plain getter and setter; propOrder writes them as UpComp1 through UpComp6.
 */
package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgTotalNetUpComp", propOrder = {
    "upComp1",
    "upComp2",
    "upComp3",
    "upComp4",
    "upComp5",
    "upComp6"
})
public class TgTotalNetUpComp {

    // None of the six is required, and a null field is not written, so an instance with only
    // UpComp2 set produces a single UpComp2 element.
    @XmlElement(name = "UpComp1")
    protected BigDecimal upComp1;
    @XmlElement(name = "UpComp2")
    protected BigDecimal upComp2;
    @XmlElement(name = "UpComp3")
    protected BigDecimal upComp3;
    @XmlElement(name = "UpComp4")
    protected BigDecimal upComp4;
    @XmlElement(name = "UpComp5")
    protected BigDecimal upComp5;
    @XmlElement(name = "UpComp6")
    protected BigDecimal upComp6;

    // Returns the stored reference as is; BigDecimal is immutable, so sharing it cannot change
    // this object's value.
    public BigDecimal getUpComp1() {
        return upComp1;
    }

    public void setUpComp1(BigDecimal value) {
        this.upComp1 = value;
    }

    public BigDecimal getUpComp2() {
        return upComp2;
    }

    public void setUpComp2(BigDecimal value) {
        this.upComp2 = value;
    }

    public BigDecimal getUpComp3() {
        return upComp3;
    }

    public void setUpComp3(BigDecimal value) {
        this.upComp3 = value;
    }

    public BigDecimal getUpComp4() {
        return upComp4;
    }

    public void setUpComp4(BigDecimal value) {
        this.upComp4 = value;
    }

    public BigDecimal getUpComp5() {
        return upComp5;
    }

    public void setUpComp5(BigDecimal value) {
        this.upComp5 = value;
    }

    public BigDecimal getUpComp6() {
        return upComp6;
    }

    // No check ties the six values to each other or to any other total, so keeping them consistent
    // falls to whoever sets them.
    public void setUpComp6(BigDecimal value) {
        this.upComp6 = value;
    }

}
