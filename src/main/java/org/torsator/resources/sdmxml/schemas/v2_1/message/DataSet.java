package org.torsator.resources.sdmxml.schemas.v2_1.message;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import org.torsator.resources.sdmxml.schemas.v2_1.data.generic.Series;

/**
 * <p>Java class for anonymous complex type: the DataSet of a GenericData message, whose Series
 * belong to the data/generic namespace.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "series" })
@XmlRootElement(name = "DataSet")
public class DataSet
{

    // Series is bound in the data/generic namespace, not the message namespace. If this namespace
    // stops matching the document, no Series element binds and the list comes back empty rather
    // than failing.
    @XmlElement(name = "Series", namespace = "http://www.torsator.org/resources/sdmxml/schemas/v2_1/data/generic")
    protected List<Series> series;



    /**
     * Gets the value of the series property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot.
     *
     * <p>Objects of the following type(s) are allowed in the list {@link Series }
     */
    public List<Series> getSeries ()
    {
        // A DataSet with no matching Series returns an empty list, never null. Callers can test
        // isEmpty() without a null check.
        if (series == null)
        {
            series = new ArrayList<Series>();
        }
        return this.series;
    }

}
