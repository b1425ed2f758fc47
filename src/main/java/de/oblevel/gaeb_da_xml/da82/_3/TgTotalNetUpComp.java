package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;

/**
 * This type holds up to six independent optional components, written in fixed order 1 through 6.
 * Null components are left out of the XML.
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

    // BigDecimal keeps the exact decimal scale from the document. For example, "12.50" stays scale
    // 2 and does not compare equals() to "12.5"; use compareTo to compare amounts.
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

    /**
     * Ruft den Wert der upComp1-Eigenschaft ab.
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
     * Legt den Wert der upComp1-Eigenschaft fest.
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
     * Ruft den Wert der upComp2-Eigenschaft ab.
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
     * Legt den Wert der upComp2-Eigenschaft fest.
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
     * Ruft den Wert der upComp3-Eigenschaft ab.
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
     * Legt den Wert der upComp3-Eigenschaft fest.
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
     * Ruft den Wert der upComp4-Eigenschaft ab.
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
     * Legt den Wert der upComp4-Eigenschaft fest.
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
     * Ruft den Wert der upComp5-Eigenschaft ab.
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
     * Legt den Wert der upComp5-Eigenschaft fest.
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
     * Ruft den Wert der upComp6-Eigenschaft ab.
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
     * Legt den Wert der upComp6-Eigenschaft fest.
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
