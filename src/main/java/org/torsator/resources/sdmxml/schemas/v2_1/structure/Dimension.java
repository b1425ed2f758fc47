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

import java.math.BigInteger;

import org.torsator.resources.sdmxml.schemas.v2_1.common.StructureUsage;

/**
 * Root element for one dimension. propOrder fixes the marshalled child order as Ref,
 * ConceptIdentity, LocalRepresentation, so reordering the list changes the XML written.
 */
@XmlRootElement(name = "Dimension")
@XmlType(name = "", propOrder = {
    "ref",
    "conceptIdentity",
    "localRepresentation"
})
@XmlAccessorType(XmlAccessType.FIELD)
public class Dimension {

    // The empty namespace puts Ref outside the package's qualified namespace, unlike the other
    // children, so a Ref written in the structure namespace will not bind here.
    @XmlElement(name = "Ref", namespace = "")
    protected StructureUsage.Ref ref;
    @XmlElement(name = "ConceptIdentity")
    protected ConceptIdentity conceptIdentity;
    @XmlElement(name = "LocalRepresentation")
    protected LocalRepresentation localRepresentation;
    // CollapsedStringAdapter trims the id and collapses inner whitespace runs to one space on
    // unmarshal, so "  A  B " is read as "A B".
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String id;
    // BigInteger keeps position unbounded; nothing here checks sign or range, and null means the
    // attribute is absent.
    @XmlAttribute(name = "position")
    protected BigInteger position;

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
     * Obtiene el valor de la propiedad localRepresentation.
     *
     * @return possible object is {@link LocalRepresentation }
     */
    public LocalRepresentation getLocalRepresentation() {
        return localRepresentation;
    }

    /**
     * Define el valor de la propiedad localRepresentation.
     *
     * @param value allowed object is {@link LocalRepresentation }
     */
    public void setLocalRepresentation(LocalRepresentation value) {
        this.localRepresentation = value;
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

    /**
     * Obtiene el valor de la propiedad position.
     *
     * @return possible object is {@link BigInteger }
     */
    public BigInteger getPosition() {
        return position;
    }

    /**
     * Define el valor de la propiedad position.
     *
     * @param value allowed object is {@link BigInteger }
     */
    public void setPosition(BigInteger value) {
        this.position = value;
    }

}
