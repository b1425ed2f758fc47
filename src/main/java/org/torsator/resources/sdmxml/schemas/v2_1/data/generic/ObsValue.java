package org.torsator.resources.sdmxml.schemas.v2_1.data.generic;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;

/**
 * <p>Java class for anonymous complex type: the observed value, kept as BigDecimal so the decimal
 * text is not rounded.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "ObsValue")
public class ObsValue
{

    /**
     * Optional attribute, so null when absent. BigDecimal keeps the scale: "1.50" and "1.5" differ
     * under equals(), though compareTo returns 0.
     */
    @XmlAttribute(name = "value")
    protected BigDecimal value;



    /**
     * Gets the value of the value property.
     *
     * @return
     *     possible object is
     *     {@link BigDecimal }
     */
    public BigDecimal getValue ()
    {
        return value;
    }

}
