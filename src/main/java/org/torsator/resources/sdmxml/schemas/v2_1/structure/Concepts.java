package org.torsator.resources.sdmxml.schemas.v2_1.structure;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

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
 *         &lt;element ref="{http://www.torsator.org/resources/sdmxml/schemas/v2_1/structure}ConceptScheme" maxOccurs="unbounded"/>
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
    "conceptScheme"
})
@XmlRootElement(name = "Concepts")
public class Concepts {

    // The schema requires at least one ConceptScheme; an empty list marshals to an empty Concepts
    // element.
    @XmlElement(name = "ConceptScheme", required = true)
    protected List<ConceptScheme> conceptScheme;

    /**
     * Gets the value of the conceptScheme property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the conceptScheme property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getConceptScheme().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ConceptScheme }
     * 
     * 
     */
    public List<ConceptScheme> getConceptScheme() {
        // The first call creates the list, so a list returned here is never null.
        if (conceptScheme == null) {
            conceptScheme = new ArrayList<ConceptScheme>();
        }
        return this.conceptScheme;
    }

}
