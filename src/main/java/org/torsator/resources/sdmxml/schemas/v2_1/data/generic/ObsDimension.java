package org.torsator.resources.sdmxml.schemas.v2_1.data.generic;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type: the value of the observation dimension, such as the
 * period "2023-04" when the query asks for dimensionAtObservation=TIME_PERIOD.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "ObsDimension")
public class ObsDimension
{

    /**
     * required=true only shapes the schema. JAXB does not check it while unmarshalling, so value
     * is null when the attribute is missing.
     */
    @XmlAttribute(name = "value", required = true)
    protected String value;



    /**
     * Gets the value of the value property.
     *
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getValue ()
    {
        // Raw text, not parsed into a date.
        return value;
    }

}
