package org.torsator.resources.sdmxml.schemas.v2_1.message;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import org.torsator.resources.sdmxml.schemas.v2_1.structure.Codelists;

/**
 * <p>Java class for anonymous complex type: the Structures of a Structure message. Only the
 * Codelists are read; the other structure lists are skipped when unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "codelists" })
@XmlRootElement(name = "Structures")
public class Structures
{

    // The namespace must match the structure namespace used in the document. When the Codelists
    // element is absent or in another namespace, this field stays null, so getCodelists() may
    // return null.
    @XmlElement(name = "Codelists", namespace = "http://www.torsator.org/resources/sdmxml/schemas/v2_1/structure")
    protected Codelists codelists;



    /**
     * Gets the value of the codelists property.
     *
     * @return
     *     possible object is
     *     {@link Codelists }
     */
    public Codelists getCodelists ()
    {
        return codelists;
    }

}
