/*
 * JAXB binding for tgWeightPart: a required decimal and a required string, then an optional
 * decimal and an optional string, written in that order by propOrder through plain field access.
 */
package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.math.BigDecimal;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgWeightPart", propOrder = {
    "weight",
    "uw",
    "base",
    "unitBase"
})
public class TgWeightPart {

    @XmlElement(name = "Weight", required = true)
    protected BigDecimal weight;
    // Normalized on reading, so tabs or line breaks in the text become spaces; the setter still
    // accepts null despite required.
    @XmlElement(name = "UW", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String uw;
    // Optional, and nothing links Base to Weight or UnitBase; a null is left out on output.
    @XmlElement(name = "Base")
    protected BigDecimal base;
    @XmlElement(name = "UnitBase")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String unitBase;

    public BigDecimal getWeight() {
        return weight;
    }

    public void setWeight(BigDecimal value) {
        this.weight = value;
    }

    public String getUW() {
        return uw;
    }

    public void setUW(String value) {
        this.uw = value;
    }

    public BigDecimal getBase() {
        return base;
    }

    public void setBase(BigDecimal value) {
        this.base = value;
    }

    public String getUnitBase() {
        return unitBase;
    }

    public void setUnitBase(String value) {
        this.unitBase = value;
    }

}
