package org.torsator.resources.sdmxml.schemas.v2_1.data.generic;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for anonymous complex type: the key of a Series, one Value per dimension.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "value" })
@XmlRootElement(name = "SeriesKey")
public class SeriesKey
{

    // The required flag only shapes a generated schema. Unless a Schema is set on the
    // Unmarshaller, a SeriesKey with no Value elements unmarshals to an empty list, not an error.
    @XmlElement(name = "Value", required = true)
    protected List<Value> value;



    /**
     * Gets the value of the value property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot.
     *
     * <p>Objects of the following type(s) are allowed in the list {@link Value }
     */
    public List<Value> getValue ()
    {
        // The list is created on first call, so callers never see null. With no setter, this list
        // is the only way to add Values.
        if (value == null)
        {
            value = new ArrayList<Value>();
        }
        return this.value;
    }

}
