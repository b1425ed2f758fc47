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
 *         &lt;element ref="{http://www.torsator.org/resources/sdmxml/schemas/v2_1/structure}Dataflow"/>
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
    "dataflow"
})
@XmlRootElement(name = "Dataflows")
public class Dataflows {

    // A single Dataflow rather than a list; the schema gives this element no maxOccurs.
    @XmlElement(name = "Dataflow", required = true)
    protected Dataflow dataflow;

    /**
     * Gets the value of the dataflow property.
     * 
     * @return
     *     possible object is
     *     {@link Dataflow }
     *     
     */
    public Dataflow getDataflow() {
        return dataflow;
    }

    /**
     * Sets the value of the dataflow property.
     * 
     * @param value
     *     allowed object is
     *     {@link Dataflow }
     *     
     */
    public void setDataflow(Dataflow value) {
        // Overwrites any Dataflow already set.
        this.dataflow = value;
    }

}
