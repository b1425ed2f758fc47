package de.oblevel.gaeb_da_xml.da83._3;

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
 * <p>Java class for OriginalTgSubDescr complex type.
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
@XmlSeeAlso({
    // Allows TgSubDescr instances to appear where this type is expected.
    TgSubDescr.class
})
public class OriginalTgSubDescr {

    // Primitive int reads as 0 when the element is missing, although the schema type allows only
    // values of 1 or more, so 0 never comes from valid input.
    @XmlElement(name = "SubDNo")
    @XmlSchemaType(name = "positiveInteger")
    protected int subDNo;
    @XmlElement(name = "Description")
    protected TgDescription description;
    // TgYes fields stay null when absent; only their presence carries meaning.
    @XmlElement(name = "QtySpec")
    @XmlSchemaType(name = "normalizedString")
    protected TgYes qtySpec;
    @XmlElement(name = "QtyTBD")
    @XmlSchemaType(name = "normalizedString")
    protected TgYes qtyTBD;
    // BigDecimal keeps the exact decimal text, for example 12.500 stays 12.500 with scale 3.
    @XmlElement(name = "Qty")
    protected BigDecimal qty;
    // Normalized, not collapsed: line breaks become spaces while outer blanks are kept.
    @XmlElement(name = "QU")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String qu;
    @XmlElement(name = "UPSpec")
    @XmlSchemaType(name = "normalizedString")
    protected TgYesNo upSpec;
    @XmlElement(name = "UPBkdn")
    @XmlSchemaType(name = "normalizedString")
    protected TgYesNo upBkdn;
    @XmlElement(name = "UP")
    protected BigDecimal up;
    // The six component fields are independent; nothing here checks that they add up to UP, so any
    // sum rule has to be enforced by the caller.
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
     */
    public int getSubDNo() {
        return subDNo;
    }

    /**
     * Sets the value of the subDNo property.
     */
    public void setSubDNo(int value) {
        this.subDNo = value;
    }

    /**
     * Gets the value of the description property.
     */
    public TgDescription getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     */
    public void setDescription(TgDescription value) {
        this.description = value;
    }

    /**
     * Gets the value of the qtySpec property.
     */
    public TgYes getQtySpec() {
        return qtySpec;
    }

    /**
     * Sets the value of the qtySpec property.
     */
    public void setQtySpec(TgYes value) {
        this.qtySpec = value;
    }

    /**
     * Gets the value of the qtyTBD property.
     */
    public TgYes getQtyTBD() {
        return qtyTBD;
    }

    /**
     * Sets the value of the qtyTBD property.
     */
    public void setQtyTBD(TgYes value) {
        this.qtyTBD = value;
    }

    /**
     * Gets the value of the qty property.
     */
    public BigDecimal getQty() {
        return qty;
    }

    /**
     * Sets the value of the qty property.
     */
    public void setQty(BigDecimal value) {
        this.qty = value;
    }

    /**
     * Gets the value of the qu property.
     */
    public String getQU() {
        return qu;
    }

    /**
     * Sets the value of the qu property.
     */
    public void setQU(String value) {
        this.qu = value;
    }

    /**
     * Gets the value of the upSpec property.
     */
    public TgYesNo getUPSpec() {
        return upSpec;
    }

    /**
     * Sets the value of the upSpec property.
     */
    public void setUPSpec(TgYesNo value) {
        this.upSpec = value;
    }

    /**
     * Gets the value of the upBkdn property.
     */
    public TgYesNo getUPBkdn() {
        return upBkdn;
    }

    /**
     * Sets the value of the upBkdn property.
     */
    public void setUPBkdn(TgYesNo value) {
        this.upBkdn = value;
    }

    /**
     * Gets the value of the up property.
     */
    public BigDecimal getUP() {
        return up;
    }

    /**
     * Sets the value of the up property.
     */
    public void setUP(BigDecimal value) {
        this.up = value;
    }

    /**
     * Gets the value of the upComp1 property.
     */
    public BigDecimal getUPComp1() {
        return upComp1;
    }

    /**
     * Sets the value of the upComp1 property.
     */
    public void setUPComp1(BigDecimal value) {
        this.upComp1 = value;
    }

    /**
     * Gets the value of the upComp2 property.
     */
    public BigDecimal getUPComp2() {
        return upComp2;
    }

    /**
     * Sets the value of the upComp2 property.
     */
    public void setUPComp2(BigDecimal value) {
        this.upComp2 = value;
    }

    /**
     * Gets the value of the upComp3 property.
     */
    public BigDecimal getUPComp3() {
        return upComp3;
    }

    /**
     * Sets the value of the upComp3 property.
     */
    public void setUPComp3(BigDecimal value) {
        this.upComp3 = value;
    }

    /**
     * Gets the value of the upComp4 property.
     */
    public BigDecimal getUPComp4() {
        return upComp4;
    }

    /**
     * Sets the value of the upComp4 property.
     */
    public void setUPComp4(BigDecimal value) {
        this.upComp4 = value;
    }

    /**
     * Gets the value of the upComp5 property.
     */
    public BigDecimal getUPComp5() {
        return upComp5;
    }

    /**
     * Sets the value of the upComp5 property.
     */
    public void setUPComp5(BigDecimal value) {
        this.upComp5 = value;
    }

    /**
     * Gets the value of the upComp6 property.
     */
    public BigDecimal getUPComp6() {
        return upComp6;
    }

    /**
     * Sets the value of the upComp6 property.
     */
    public void setUPComp6(BigDecimal value) {
        this.upComp6 = value;
    }

}
