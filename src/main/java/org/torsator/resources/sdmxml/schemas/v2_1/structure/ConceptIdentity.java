package org.torsator.resources.sdmxml.schemas.v2_1.structure;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import org.torsator.resources.sdmxml.schemas.v2_1.common.StructureUsage;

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
 *         &lt;element ref="{}Ref"/>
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
    "ref"
})
@XmlRootElement(name = "ConceptIdentity")
public class ConceptIdentity {

    // Ref lives in no namespace (namespace ""), unlike the surrounding structure elements;
    // changing this breaks matching on read.
    @XmlElement(name = "Ref", namespace = "", required = true)
    protected StructureUsage.Ref ref;

    /**
     * Gets the value of the ref property.
     * 
     * @return
     *     possible object is
     *     {@link StructureUsage.Ref }
     *     
     */
    public StructureUsage.Ref getRef() {
        // Null when the Ref element is absent and validation is off.
        return ref;
    }

    /**
     * Sets the value of the ref property.
     * 
     * @param value
     *     allowed object is
     *     {@link StructureUsage.Ref }
     *     
     */
    public void setRef(StructureUsage.Ref value) {
        this.ref = value;
    }

}
