/*
 * Holds a tgCostApproach element for JAXB field binding: a quantity, an optional unit string, an
 * optional performance figure and a value, written in propOrder order, plus a Key attribute. The
 * unit and the key pass through NormalizedStringAdapter, which turns tab, CR and LF into spaces on
 * unmarshal. No member is computed from another; each getter returns exactly what was read or set.
 */
package de.oblevel.gaeb_da_xml.da81._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.math.BigDecimal;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgCostApproach", propOrder = {
    "costApproachQty",
    "costApproachQU",
    "performance",
    "value"
})
public class TgCostApproach {

    // Marked required in the schema; the setter does not reject null.
    @XmlElement(name = "CostApproachQty", required = true)
    protected BigDecimal costApproachQty;
    // Optional unit text for the quantity; null means the element is absent.
    @XmlElement(name = "CostApproachQU")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String costApproachQU;
    // Optional, so null means no Performance element was present.
    @XmlElement(name = "Performance")
    protected BigDecimal performance;
    // Required like the quantity, yet setValue takes null without a check.
    @XmlElement(name = "Value", required = true)
    protected BigDecimal value;
    // The one attribute of this type, required by the schema; unlike the elements it carries no
    // XmlSchemaType, but it is still normalized by the adapter.
    @XmlAttribute(name = "Key", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String key;

    public BigDecimal getCostApproachQty() {
        return costApproachQty;
    }

    public void setCostApproachQty(BigDecimal value) {
        this.costApproachQty = value;
    }

    public String getCostApproachQU() {
        return costApproachQU;
    }

    public void setCostApproachQU(String value) {
        this.costApproachQU = value;
    }

    public BigDecimal getPerformance() {
        return performance;
    }

    public void setPerformance(BigDecimal value) {
        this.performance = value;
    }

    public BigDecimal getValue() {
        return value;
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String value) {
        this.key = value;
    }

}
