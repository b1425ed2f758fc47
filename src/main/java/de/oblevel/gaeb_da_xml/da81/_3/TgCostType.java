/*
 * Holds a tgCostType element for JAXB field binding: an optional TgpMLText description, an
 * optional unit string and an optional Markup decimal, in propOrder order, plus a required Key
 * attribute. The unit and key pass through NormalizedStringAdapter, which turns tab, CR and LF
 * into spaces on unmarshal.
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
@XmlType(name = "tgCostType", propOrder = {
    "costDescription",
    "costTypeUnit",
    "markup"
})
public class TgCostType {

    // Optional; null means no CostDescription element was present.
    @XmlElement(name = "CostDescription")
    protected TgpMLText costDescription;
    @XmlElement(name = "CostTypeUnit")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String costTypeUnit;
    // Optional decimal, null when absent.
    @XmlElement(name = "Markup")
    protected BigDecimal markup;
    // Required by the schema, but setKey accepts null; the adapter normalizes whitespace when
    // reading.
    @XmlAttribute(name = "Key", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String key;

    public TgpMLText getCostDescription() {
        return costDescription;
    }

    public void setCostDescription(TgpMLText value) {
        this.costDescription = value;
    }

    public String getCostTypeUnit() {
        return costTypeUnit;
    }

    public void setCostTypeUnit(String value) {
        this.costTypeUnit = value;
    }

    public BigDecimal getMarkup() {
        return markup;
    }

    public void setMarkup(BigDecimal value) {
        this.markup = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String value) {
        this.key = value;
    }

}
