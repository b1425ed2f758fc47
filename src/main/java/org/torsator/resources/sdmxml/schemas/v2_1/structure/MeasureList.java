package org.torsator.resources.sdmxml.schemas.v2_1.structure;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.CollapsedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Groups the single primary measure under a list element with its own id.
 */
@XmlRootElement(name = "MeasureList")
@XmlType(name = "", propOrder = {
    "primaryMeasure"
})
@XmlAccessorType(XmlAccessType.FIELD)
public class MeasureList {

    // Required only in the schema sense; a null primaryMeasure marshals as an empty MeasureList
    // with just its id attribute.
    @XmlElement(name = "PrimaryMeasure", required = true)
    protected PrimaryMeasure primaryMeasure;
    // Whitespace in the id is collapsed on unmarshal, so the stored value can differ from the raw
    // attribute text.
    @XmlAttribute(name = "id", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String id;

    /**
     * Obtiene el valor de la propiedad primaryMeasure.
     *
     * @return possible object is {@link PrimaryMeasure }
     */
    public PrimaryMeasure getPrimaryMeasure() {
        return primaryMeasure;
    }

    /**
     * Define el valor de la propiedad primaryMeasure.
     *
     * @param value allowed object is {@link PrimaryMeasure }
     */
    public void setPrimaryMeasure(PrimaryMeasure value) {
        this.primaryMeasure = value;
    }

    /**
     * Obtiene el valor de la propiedad id.
     *
     * @return possible object is {@link String }
     */
    public String getId() {
        return id;
    }

    /**
     * Define el valor de la propiedad id.
     *
     * @param value allowed object is {@link String }
     */
    public void setId(String value) {
        this.id = value;
    }

}
