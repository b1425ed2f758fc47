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
 *         &lt;element ref="{http://www.torsator.org/resources/sdmxml/schemas/v2_1/structure}DataStructure"/>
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
    "dataStructure"
})
@XmlRootElement(name = "DataStructures")
public class DataStructures {

    // Holds a single DataStructure, not a list; the schema sequence has no maxOccurs, so a second
    // one does not fit.
    @XmlElement(name = "DataStructure", required = true)
    protected DataStructure dataStructure;

    /**
     * Gets the value of the dataStructure property.
     * 
     * @return
     *     possible object is
     *     {@link DataStructure }
     *     
     */
    public DataStructure getDataStructure() {
        return dataStructure;
    }

    /**
     * Sets the value of the dataStructure property.
     * 
     * @param value
     *     allowed object is
     *     {@link DataStructure }
     *     
     */
    public void setDataStructure(DataStructure value) {
        // Replaces any existing structure; only one can be held.
        this.dataStructure = value;
    }

}
