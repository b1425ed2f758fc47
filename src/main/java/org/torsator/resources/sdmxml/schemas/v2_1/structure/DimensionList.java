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

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the ordered dimensions followed by a single time dimension, in that order when marshalled.
 */
@XmlRootElement(name = "DimensionList")
@XmlType(name = "", propOrder = {
    "dimension",
    "timeDimension"
})
@XmlAccessorType(XmlAccessType.FIELD)
public class DimensionList {

    // Marked required, but JAXB does not enforce this at runtime; an empty list marshals to no
    // Dimension elements at all.
    @XmlElement(name = "Dimension", required = true)
    protected List<Dimension> dimension;
    @XmlElement(name = "TimeDimension", required = true)
    protected TimeDimension timeDimension;
    // The required flag affects only the generated schema, so a null id still marshals, without
    // the attribute.
    @XmlAttribute(name = "id", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String id;

    /**
     * Gets the value of the dimension property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is
     * not a <CODE>set</CODE> method for the dimension property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     * getDimension().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list {@link Dimension }
     *
     *
     */
    public List<Dimension> getDimension() {
        // Lazy creation means a caller never gets null, even when no Dimension element was read;
        // the list returned is the one stored in the object.
        if (dimension == null) {
            dimension = new ArrayList<Dimension>();
        }
        return this.dimension;
    }

    /**
     * Obtiene el valor de la propiedad timeDimension.
     *
     * @return possible object is {@link TimeDimension }
     */
    public TimeDimension getTimeDimension() {
        return timeDimension;
    }

    /**
     * Define el valor de la propiedad timeDimension.
     *
     * @param value allowed object is {@link TimeDimension }
     */
    public void setTimeDimension(TimeDimension value) {
        this.timeDimension = value;
    }

    /**
     * Obtiene el valor de la propiedad id.
     *
     * @return possible object is {@link String }
     */
    public String getId() {
        return id;
    }

    /**
     * Define el valor de la propiedad id.
     *
     * @param value allowed object is {@link String }
     */
    public void setId(String value) {
        this.id = value;
    }

}
