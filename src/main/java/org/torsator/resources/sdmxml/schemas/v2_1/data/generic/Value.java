package org.torsator.resources.sdmxml.schemas.v2_1.data.generic;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type: one dimension of a SeriesKey, such as
 * id="HOM_TYPE_WORK" value="A01".
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "Value")
public class Value
{

    /**
     * Both attributes are marked required, but that is not enforced when unmarshalling without a
     * Schema. A missing id or value stays null, so callers must handle null from either getter.
     */
    @XmlAttribute(name = "id", required = true)
    protected String id;
    @XmlAttribute(name = "value", required = true)
    protected String value;



    /**
     * Gets the value of the id property.
     *
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getId ()
    {
        return id;
    }



    /**
     * Gets the value of the value property.
     *
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getValue ()
    {
        return value;
    }

}
