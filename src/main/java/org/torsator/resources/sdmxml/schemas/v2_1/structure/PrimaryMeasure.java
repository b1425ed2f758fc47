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

import org.torsator.resources.sdmxml.schemas.v2_1.common.StructureUsage;

/**
 * Unlike TimeDimension, every field here is optional, so callers must expect null for ref,
 * conceptIdentity and id.
 */
@XmlRootElement(name = "PrimaryMeasure")
@XmlType(name = "", propOrder = {
    "ref",
    "conceptIdentity"
})
@XmlAccessorType(XmlAccessType.FIELD)
public class PrimaryMeasure {

    // The empty namespace means Ref is read and written unqualified while ConceptIdentity is
    // qualified by the package default.
    @XmlElement(name = "Ref", namespace = "")
    protected StructureUsage.Ref ref;
    @XmlElement(name = "ConceptIdentity")
    protected ConceptIdentity conceptIdentity;
    // The id passes through whitespace collapsing, so " OBS_VALUE " reads as "OBS_VALUE".
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String id;

    /**
     * Obtiene el valor de la propiedad ref.
     *
     * @return possible object is {@link StructureUsage.Ref }
     */
    public StructureUsage.Ref getRef() {
        return ref;
    }

    /**
     * Define el valor de la propiedad ref.
     *
     * @param value allowed object is {@link StructureUsage.Ref }
     */
    public void setRef(StructureUsage.Ref value) {
        this.ref = value;
    }

    /**
     * Obtiene el valor de la propiedad conceptIdentity.
     *
     * @return possible object is {@link ConceptIdentity }
     */
    public ConceptIdentity getConceptIdentity() {
        return conceptIdentity;
    }

    /**
     * Define el valor de la propiedad conceptIdentity.
     *
     * @param value allowed object is {@link ConceptIdentity }
     */
    public void setConceptIdentity(ConceptIdentity value) {
        this.conceptIdentity = value;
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
