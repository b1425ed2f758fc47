package org.torsator.resources.sdmxml.schemas.v2_1.structure;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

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
 *         &lt;choice>
 *           &lt;element ref="{http://www.torsator.org/resources/sdmxml/schemas/v2_1/structure}Dimension"/>
 *           &lt;element ref="{http://www.torsator.org/resources/sdmxml/schemas/v2_1/structure}PrimaryMeasure"/>
 *           &lt;element ref="{http://www.torsator.org/resources/sdmxml/schemas/v2_1/structure}None"/>
 *         &lt;/choice>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "dimension",
    "primaryMeasure",
    "none"
})
@XmlRootElement(name = "AttributeRelationship")
public class AttributeRelationship {

    // Only one of these three fields should be set, per the schema choice; the class does not
    // enforce this, so setting two yields XML that fails validation.
    @XmlElement(name = "Dimension")
    protected Dimension dimension;
    @XmlElement(name = "PrimaryMeasure")
    protected PrimaryMeasure primaryMeasure;
    // An empty None element still unmarshals to a non-null object, so test this field for null
    // rather than its content.
    @XmlElement(name = "None")
    protected None none;

    /**
     * Gets the value of the dimension property.
     * 
     * @return
     *     possible object is
     *     {@link Dimension }
     *     
     */
    public Dimension getDimension() {
        return dimension;
    }

    /**
     * Sets the value of the dimension property.
     * 
     * @param value
     *     allowed object is
     *     {@link Dimension }
     *     
     */
    public void setDimension(Dimension value) {
        // Does not clear primaryMeasure or none; the caller keeps the choice exclusive.
        this.dimension = value;
    }

    /**
     * Gets the value of the primaryMeasure property.
     * 
     * @return
     *     possible object is
     *     {@link PrimaryMeasure }
     *     
     */
    public PrimaryMeasure getPrimaryMeasure() {
        return primaryMeasure;
    }

    /**
     * Sets the value of the primaryMeasure property.
     * 
     * @param value
     *     allowed object is
     *     {@link PrimaryMeasure }
     *     
     */
    public void setPrimaryMeasure(PrimaryMeasure value) {
        this.primaryMeasure = value;
    }

    /**
     * Gets the value of the none property.
     * 
     * @return
     *     possible object is
     *     {@link None }
     *     
     */
    public None getNone() {
        return none;
    }

    /**
     * Sets the value of the none property.
     * 
     * @param value
     *     allowed object is
     *     {@link None }
     *     
     */
    public void setNone(None value) {
        this.none = value;
    }

}
