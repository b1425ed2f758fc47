package de.oblevel.gaeb_da_xml.da81._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;

/**
 * <p>Java class for tgTotalNetUpComp complex type.
 * 
 */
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

    // The six UpComp amounts are independent and each may be null. Nothing here checks that they
    // add up to any other total. BigDecimal keeps the scale from the document, so "1.50" and "1.5"
    // are not equal().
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
    // Accessors follow a simple field get and set pattern with no copying or validation.
    @XmlElement(name = "UpComp6")
    protected BigDecimal upComp6;

    /**
     * Gets the value of the upComp1 property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getUpComp1() {
        return upComp1;
    }

    /**
     * Sets the value of the upComp1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setUpComp1(BigDecimal value) {
        this.upComp1 = value;
    }

    /**
     * Gets the value of the upComp2 property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getUpComp2() {
        return upComp2;
    }

    /**
     * Sets the value of the upComp2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setUpComp2(BigDecimal value) {
        this.upComp2 = value;
    }

    /**
     * Gets the value of the upComp3 property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getUpComp3() {
        return upComp3;
    }

    /**
     * Sets the value of the upComp3 property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setUpComp3(BigDecimal value) {
        this.upComp3 = value;
    }

    /**
     * Gets the value of the upComp4 property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getUpComp4() {
        return upComp4;
    }

    /**
     * Sets the value of the upComp4 property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setUpComp4(BigDecimal value) {
        this.upComp4 = value;
    }

    /**
     * Gets the value of the upComp5 property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getUpComp5() {
        return upComp5;
    }

    /**
     * Sets the value of the upComp5 property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setUpComp5(BigDecimal value) {
        this.upComp5 = value;
    }

    /**
     * Gets the value of the upComp6 property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getUpComp6() {
        return upComp6;
    }

    /**
     * Sets the value of the upComp6 property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setUpComp6(BigDecimal value) {
        this.upComp6 = value;
    }

}
