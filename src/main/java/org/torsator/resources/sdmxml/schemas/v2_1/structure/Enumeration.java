package org.torsator.resources.sdmxml.schemas.v2_1.structure;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import org.torsator.resources.sdmxml.schemas.v2_1.common.StructureUsage;

/**
 * Wraps exactly one Ref, which names the item list a representation draws its values from.
 */
@XmlRootElement(name = "Enumeration")
@XmlType(name = "", propOrder = {
    "ref"
})
@XmlAccessorType(XmlAccessType.FIELD)
public class Enumeration {

    // Like the other Ref fields in this package, it is bound in the empty namespace rather than
    // the structure namespace.
    @XmlElement(name = "Ref", namespace = "", required = true)
    protected StructureUsage.Ref ref;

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

}
