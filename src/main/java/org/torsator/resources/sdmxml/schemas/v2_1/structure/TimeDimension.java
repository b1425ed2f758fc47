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

/**
 * Unlike Dimension, all four fields are marked required, and there is no Ref child.
 */
@XmlRootElement(name = "TimeDimension")
@XmlType(name = "", propOrder = {
    "conceptIdentity",
    "localRepresentation"
})
@XmlAccessorType(XmlAccessType.FIELD)
public class TimeDimension {

    // Required flags shape the generated schema only; these setters accept null and marshal then
    // drops the element.
    @XmlElement(name = "ConceptIdentity", required = true)
    protected ConceptIdentity conceptIdentity;
    @XmlElement(name = "LocalRepresentation", required = true)
    protected LocalRepresentation localRepresentation;
    @XmlAttribute(name = "id", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String id;
    // The position is held as an unbounded BigInteger and is not checked against the positions of
    // the other dimensions.
    @XmlAttribute(name = "position", required = true)
    protected BigInteger position;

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
