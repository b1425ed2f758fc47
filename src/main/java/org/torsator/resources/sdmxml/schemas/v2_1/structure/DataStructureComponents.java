package org.torsator.resources.sdmxml.schemas.v2_1.structure;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Defines the data structure in terms of list of components.
 * 
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.torsator.org/resources/sdmxml/schemas/v2_1/structure}DimensionList"/>
 *         &lt;element ref="{http://www.torsator.org/resources/sdmxml/schemas/v2_1/structure}AttributeList"/>
 *         &lt;element ref="{http://www.torsator.org/resources/sdmxml/schemas/v2_1/structure}MeasureList"/>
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
    "dimensionList",
    "attributeList",
    "measureList"
})
@XmlRootElement(name = "DataStructureComponents")
public class DataStructureComponents {

    // Output order is DimensionList, AttributeList, MeasureList, as propOrder fixes; the schema
    // sequence requires that order.
    @XmlElement(name = "DimensionList", required = true)
    protected DimensionList dimensionList;
    // All three lists are required, yet each may be null after a read without validation.
    @XmlElement(name = "AttributeList", required = true)
    protected AttributeList attributeList;
    @XmlElement(name = "MeasureList", required = true)
    protected MeasureList measureList;

    /**
     * Gets the value of the dimensionList property.
     * 
     * @return
     *     possible object is
     *     {@link DimensionList }
     *     
     */
    public DimensionList getDimensionList() {
        return dimensionList;
    }

    /**
     * Sets the value of the dimensionList property.
     * 
     * @param value
     *     allowed object is
     *     {@link DimensionList }
     *     
     */
    public void setDimensionList(DimensionList value) {
        // Stored as given; no check against the other two lists.
        this.dimensionList = value;
    }

    /**
     * Gets the value of the attributeList property.
     * 
     * @return
     *     possible object is
     *     {@link AttributeList }
     *     
     */
    public AttributeList getAttributeList() {
        return attributeList;
    }

    /**
     * Sets the value of the attributeList property.
     * 
     * @param value
     *     allowed object is
     *     {@link AttributeList }
     *     
     */
    public void setAttributeList(AttributeList value) {
        this.attributeList = value;
    }

    /**
     * Gets the value of the measureList property.
     * 
     * @return
     *     possible object is
     *     {@link MeasureList }
     *     
     */
    public MeasureList getMeasureList() {
        return measureList;
    }

    /**
     * Sets the value of the measureList property.
     * 
     * @param value
     *     allowed object is
     *     {@link MeasureList }
     *     
     */
    public void setMeasureList(MeasureList value) {
        this.measureList = value;
    }

}
