/*
 * Holds one tgCostApproach entry identified by a Key attribute. It carries a quantity, an optional
 * unit string, an optional performance figure and a value. The numeric parts are BigDecimal, so
 * decimal text from the XML keeps its exact digits and scale. The binder fills the fields
 * directly, and the accessors only pass values through.
 */
package de.oblevel.gaeb_da_xml.da82._3;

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

    // required marks the element as mandatory in the schema, but the setter still accepts null, so
    // nothing here guarantees that it is set.
    @XmlElement(name = "CostApproachQty", required = true)
    protected BigDecimal costApproachQty;
    @XmlElement(name = "CostApproachQU")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String costApproachQU;
    @XmlElement(name = "Performance")
    protected BigDecimal performance;
    @XmlElement(name = "Value", required = true)
    protected BigDecimal value;
    // Bound as an attribute of the element rather than a child, so it is not listed in propOrder.
    // Its text is normalised like the other adapted strings.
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

    // The parameter shadows the field, so the this qualifier is what makes the assignment reach
    // the field.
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
