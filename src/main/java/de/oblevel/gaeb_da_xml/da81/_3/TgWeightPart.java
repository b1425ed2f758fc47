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
 * <p>Java class for tgWeightPart complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgWeightPart", propOrder = {
    "weight",
    "uw",
    "base",
    "unitBase"
})
public class TgWeightPart {

    // Weight and UW are required in the schema, while Base and UnitBase are optional and may be
    // null.
    @XmlElement(name = "Weight", required = true)
    protected BigDecimal weight;
    // The adapter turns tab, CR and LF in the unit text into spaces on read. It does not trim the
    // text.
    @XmlElement(name = "UW", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String uw;
    // A null Base means the element is omitted when writing. No unit conversion happens here.
    @XmlElement(name = "Base")
    protected BigDecimal base;
    @XmlElement(name = "UnitBase")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String unitBase;

    /**
     * Gets the value of the weight property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getWeight() {
        return weight;
    }

    /**
     * Sets the value of the weight property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setWeight(BigDecimal value) {
        this.weight = value;
    }

    /**
     * Gets the value of the uw property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUW() {
        return uw;
    }

    /**
     * Sets the value of the uw property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUW(String value) {
        this.uw = value;
    }

    /**
     * Gets the value of the base property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getBase() {
        return base;
    }

    /**
     * Sets the value of the base property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setBase(BigDecimal value) {
        this.base = value;
    }

    /**
     * Gets the value of the unitBase property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUnitBase() {
        return unitBase;
    }

    /**
     * Sets the value of the unitBase property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUnitBase(String value) {
        this.unitBase = value;
    }

}
