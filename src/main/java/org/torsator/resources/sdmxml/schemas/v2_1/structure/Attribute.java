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
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.torsator.org/resources/sdmxml/schemas/v2_1/structure}ConceptIdentity"/>
 *         &lt;element ref="{http://www.torsator.org/resources/sdmxml/schemas/v2_1/structure}LocalRepresentation"/>
 *         &lt;element ref="{http://www.torsator.org/resources/sdmxml/schemas/v2_1/structure}AttributeRelationship"/>
 *       &lt;/sequence>
 *       &lt;attribute name="assignmentStatus" use="required" type="{http://www.w3.org/2001/XMLSchema}NCName" />
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}NCName" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "conceptIdentity",
    "localRepresentation",
    "attributeRelationship"
})
@XmlRootElement(name = "Attribute")
public class Attribute {

    // The XML element order is fixed by propOrder in the type annotation, so reordering these
    // fields does not change the output; editing propOrder does.
    @XmlElement(name = "ConceptIdentity", required = true)
    protected ConceptIdentity conceptIdentity;
    // Marked required for schema generation, but the unmarshaller leaves this null when the
    // element is absent unless schema validation is switched on.
    @XmlElement(name = "LocalRepresentation", required = true)
    protected LocalRepresentation localRepresentation;
    @XmlElement(name = "AttributeRelationship", required = true)
    protected AttributeRelationship attributeRelationship;
    // CollapsedStringAdapter trims the value and folds inner whitespace runs to one space on read,
    // so " A  B " arrives as "A B".
    @XmlAttribute(name = "assignmentStatus", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String assignmentStatus;
    // Same whitespace collapsing as assignmentStatus; NCName limits the lexical form but nothing
    // here checks it.
    @XmlAttribute(name = "id", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String id;

    /**
     * Gets the value of the conceptIdentity property.
     * 
     * @return
     *     possible object is
     *     {@link ConceptIdentity }
     *     
     */
    public ConceptIdentity getConceptIdentity() {
        // May return null for a document read without validation, despite the required marking.
        return conceptIdentity;
    }

    /**
     * Sets the value of the conceptIdentity property.
     * 
     * @param value
     *     allowed object is
     *     {@link ConceptIdentity }
     *     
     */
    public void setConceptIdentity(ConceptIdentity value) {
        this.conceptIdentity = value;
    }

    /**
     * Gets the value of the localRepresentation property.
     * 
     * @return
     *     possible object is
     *     {@link LocalRepresentation }
     *     
     */
    public LocalRepresentation getLocalRepresentation() {
        return localRepresentation;
    }

    /**
     * Sets the value of the localRepresentation property.
     * 
     * @param value
     *     allowed object is
     *     {@link LocalRepresentation }
     *     
     */
    public void setLocalRepresentation(LocalRepresentation value) {
        this.localRepresentation = value;
    }

    /**
     * Gets the value of the attributeRelationship property.
     * 
     * @return
     *     possible object is
     *     {@link AttributeRelationship }
     *     
     */
    public AttributeRelationship getAttributeRelationship() {
        return attributeRelationship;
    }

    /**
     * Sets the value of the attributeRelationship property.
     * 
     * @param value
     *     allowed object is
     *     {@link AttributeRelationship }
     *     
     */
    public void setAttributeRelationship(AttributeRelationship value) {
        this.attributeRelationship = value;
    }

    /**
     * Gets the value of the assignmentStatus property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAssignmentStatus() {
        return assignmentStatus;
    }

    /**
     * Sets the value of the assignmentStatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAssignmentStatus(String value) {
        // Stored as given; a null value leaves a required attribute unset, which is only caught by
        // schema validation when marshalling.
        this.assignmentStatus = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

}
