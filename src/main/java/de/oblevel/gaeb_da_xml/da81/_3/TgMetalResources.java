package de.oblevel.gaeb_da_xml.da81._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.math.BigDecimal;

/**
 * <p>Java class for tgMetalResources complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgMetalResources", propOrder = {
    "resource",
    "weigthPartValue",
    "wpu",
    "baseValue",
    "bu",
    "baseDELQuotation",
    "curDELQuotation"
})
public class TgMetalResources {

    // All seven elements are required by the schema, but a null is not rejected here and the
    // element is just omitted on output.
    @XmlElement(name = "Resource", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String resource;
    // The element spelling WeigthPartValue must match the schema exactly, so it cannot be renamed.
    @XmlElement(name = "WeigthPartValue", required = true)
    protected BigDecimal weigthPartValue;
    @XmlElement(name = "WPU", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String wpu;
    @XmlElement(name = "BaseValue", required = true)
    protected BigDecimal baseValue;
    @XmlElement(name = "BU", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String bu;
    @XmlElement(name = "BaseDELQuotation", required = true)
    protected BigDecimal baseDELQuotation;
    @XmlElement(name = "CurDELQuotation", required = true)
    protected BigDecimal curDELQuotation;

    /**
     * Gets the value of the resource property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getResource() {
        return resource;
    }

    /**
     * Sets the value of the resource property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setResource(String value) {
        this.resource = value;
    }

    /**
     * Gets the value of the weigthPartValue property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getWeigthPartValue() {
        return weigthPartValue;
    }

    /**
     * Sets the value of the weigthPartValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setWeigthPartValue(BigDecimal value) {
        this.weigthPartValue = value;
    }

    /**
     * Gets the value of the wpu property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getWPU() {
        return wpu;
    }

    /**
     * Sets the value of the wpu property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setWPU(String value) {
        this.wpu = value;
    }

    /**
     * Gets the value of the baseValue property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getBaseValue() {
        return baseValue;
    }

    /**
     * Sets the value of the baseValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setBaseValue(BigDecimal value) {
        this.baseValue = value;
    }

    /**
     * Gets the value of the bu property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBU() {
        return bu;
    }

    /**
     * Sets the value of the bu property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBU(String value) {
        this.bu = value;
    }

    /**
     * Gets the value of the baseDELQuotation property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getBaseDELQuotation() {
        return baseDELQuotation;
    }

    /**
     * Sets the value of the baseDELQuotation property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setBaseDELQuotation(BigDecimal value) {
        this.baseDELQuotation = value;
    }

    /**
     * Gets the value of the curDELQuotation property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getCurDELQuotation() {
        return curDELQuotation;
    }

    /**
     * Sets the value of the curDELQuotation property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setCurDELQuotation(BigDecimal value) {
        this.curDELQuotation = value;
    }

}
