package org.torsator.resources.sdmxml.schemas.v2_1.structure;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import org.torsator.resources.sdmxml.schemas.v2_1.common.StructureUsage;

/**
 * Holds a single Ref; getRef returns null if the element was absent, because required is not
 * enforced at runtime.
 */
@XmlRootElement(name = "Structure")
@XmlType(name = "", propOrder = {
    "ref"
})
@XmlAccessorType(XmlAccessType.FIELD)
public class Structure {

    // Bound in the empty namespace, not the structure namespace set in package-info.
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
