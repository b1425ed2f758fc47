package de.oblevel.gaeb_da_xml.da81._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.math.BigDecimal;

/**
 * <p>Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "subDNo",
    "description",
    "qtySpec",
    "qtyTBD",
    "qty",
    "qu",
    "upSpec",
    "upBkdn",
    "up",
    "upComp1",
    "upComp2",
    "upComp3",
    "upComp4",
    "upComp5",
    "upComp6"
})
@XmlSeeAlso({TgSubDescr.class})
public class OriginalTgSubDescr {

    // Primitive int, so a missing SubDNo reads back as 0, which the positiveInteger schema type
    // does not allow. A value of 1 or more has to be set before marshalling for the output to be
    // valid.
    @XmlElement(name = "SubDNo")
    @XmlSchemaType(name = "positiveInteger")
    protected int subDNo;
    @XmlElement(name = "Description")
    protected TgDescription description;
    // TgYes has a single "yes" form, so the only states are present or null. Null means the flag
    // is absent, not false.
    @XmlElement(name = "QtySpec")
    @XmlSchemaType(name = "normalizedString")
    protected TgYes qtySpec;
    // Same present-or-null meaning as qtySpec.
    @XmlElement(name = "QtyTBD")
    @XmlSchemaType(name = "normalizedString")
    protected TgYes qtyTBD;
    // BigDecimal keeps the decimal scale exactly as parsed, so "1.50" and "1.5" are not equal
    // under equals(). Use compareTo when comparing quantities.
    @XmlElement(name = "Qty")
    protected BigDecimal qty;
    // Line breaks and tabs in the unit text become spaces on unmarshal.
    @XmlElement(name = "QU")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String qu;
    // TgYesNo can state an explicit no, so here null, yes and no are three distinct states.
    @XmlElement(name = "UPSpec")
    @XmlSchemaType(name = "normalizedString")
    protected TgYesNo upSpec;
    @XmlElement(name = "UPBkdn")
    @XmlSchemaType(name = "normalizedString")
    protected TgYesNo upBkdn;
    // Unlike perfNo, a missing UP stays null rather than becoming 0, so null checks are needed
    // before doing arithmetic.
    @XmlElement(name = "UP")
    protected BigDecimal up;
    // UPComp1 to UPComp6 are independent optional values. Nothing in this class ties them to up,
    // for example by summing them, and they are written in the numbered order given in propOrder.
    @XmlElement(name = "UPComp1")
    protected BigDecimal upComp1;
    @XmlElement(name = "UPComp2")
    protected BigDecimal upComp2;
    @XmlElement(name = "UPComp3")
    protected BigDecimal upComp3;
    @XmlElement(name = "UPComp4")
    protected BigDecimal upComp4;
    @XmlElement(name = "UPComp5")
    protected BigDecimal upComp5;
    @XmlElement(name = "UPComp6")
    protected BigDecimal upComp6;

    /**
     * Gets the value of the subDNo property.
     *
     */
    public int getSubDNo() {
        return subDNo;
    }

    /**
     * Sets the value of the subDNo property.
     *
     */
    public void setSubDNo(int value) {
        this.subDNo = value;
    }

    /**
     * Gets the value of the description property.
     *
     * @return possible object is {@link TgDescription }
     *
     */
    public TgDescription getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     *
     * @param value allowed object is {@link TgDescription }
     *
     */
    public void setDescription(TgDescription value) {
        this.description = value;
    }

    /**
     * Gets the value of the qtySpec property.
     *
     * @return possible object is {@link TgYes }
     *
     */
    public TgYes getQtySpec() {
        return qtySpec;
    }

    /**
     * Sets the value of the qtySpec property.
     *
     * @param value allowed object is {@link TgYes }
     *
     */
    public void setQtySpec(TgYes value) {
        this.qtySpec = value;
    }

    /**
     * Gets the value of the qtyTBD property.
     *
     * @return possible object is {@link TgYes }
     *
     */
    public TgYes getQtyTBD() {
        return qtyTBD;
    }

    /**
     * Sets the value of the qtyTBD property.
     *
     * @param value allowed object is {@link TgYes }
     *
     */
    public void setQtyTBD(TgYes value) {
        this.qtyTBD = value;
    }

    /**
     * Gets the value of the qty property.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getQty() {
        return qty;
    }

    /**
     * Sets the value of the qty property.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setQty(BigDecimal value) {
        this.qty = value;
    }

    /**
     * Gets the value of the qu property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getQU() {
        return qu;
    }

    /**
     * Sets the value of the qu property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setQU(String value) {
        this.qu = value;
    }

    /**
     * Gets the value of the upSpec property.
     *
     * @return possible object is {@link TgYesNo }
     *
     */
    public TgYesNo getUPSpec() {
        return upSpec;
    }

    /**
     * Sets the value of the upSpec property.
     *
     * @param value allowed object is {@link TgYesNo }
     *
     */
    public void setUPSpec(TgYesNo value) {
        this.upSpec = value;
    }

    /**
     * Gets the value of the upBkdn property.
     *
     * @return possible object is {@link TgYesNo }
     *
     */
    public TgYesNo getUPBkdn() {
        return upBkdn;
    }

    /**
     * Sets the value of the upBkdn property.
     *
     * @param value allowed object is {@link TgYesNo }
     *
     */
    public void setUPBkdn(TgYesNo value) {
        this.upBkdn = value;
    }

    /**
     * Gets the value of the up property.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getUP() {
        return up;
    }

    /**
     * Sets the value of the up property.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setUP(BigDecimal value) {
        this.up = value;
    }

    /**
     * Gets the value of the upComp1 property.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getUPComp1() {
        return upComp1;
    }

    /**
     * Sets the value of the upComp1 property.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setUPComp1(BigDecimal value) {
        this.upComp1 = value;
    }

    /**
     * Gets the value of the upComp2 property.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getUPComp2() {
        return upComp2;
    }

    /**
     * Sets the value of the upComp2 property.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setUPComp2(BigDecimal value) {
        this.upComp2 = value;
    }

    /**
     * Gets the value of the upComp3 property.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getUPComp3() {
        return upComp3;
    }

    /**
     * Sets the value of the upComp3 property.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setUPComp3(BigDecimal value) {
        this.upComp3 = value;
    }

    /**
     * Gets the value of the upComp4 property.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getUPComp4() {
        return upComp4;
    }

    /**
     * Sets the value of the upComp4 property.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setUPComp4(BigDecimal value) {
        this.upComp4 = value;
    }

    /**
     * Gets the value of the upComp5 property.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getUPComp5() {
        return upComp5;
    }

    /**
     * Sets the value of the upComp5 property.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setUPComp5(BigDecimal value) {
        this.upComp5 = value;
    }

    /**
     * Gets the value of the upComp6 property.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getUPComp6() {
        return upComp6;
    }

    /**
     * Sets the value of the upComp6 property.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setUPComp6(BigDecimal value) {
        this.upComp6 = value;
    }
}
