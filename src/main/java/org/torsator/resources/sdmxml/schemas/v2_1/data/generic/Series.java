package org.torsator.resources.sdmxml.schemas.v2_1.data.generic;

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
 * &lt;anonymous>
 *   &lt;sequence>
 *     &lt;element ref="{http://www.torsator.org/resources/sdmxml/schemas/v2_1/data/generic}SeriesKey"/>
 *     &lt;element ref="{http://www.torsator.org/resources/sdmxml/schemas/v2_1/data/generic}Obs" maxOccurs="unbounded"/>
 *   &lt;/sequence>
 * &lt;/anonymous>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "seriesKey", "obs" })
@XmlRootElement(name = "Series")
public class Series
{

    // With propOrder, SeriesKey is always written ahead of every Obs.
    @XmlElement(name = "SeriesKey", required = true)
    protected SeriesKey seriesKey;
    // The schema asks for at least one Obs, but an empty or null list marshals with no Obs
    // elements and is not rejected here.
    @XmlElement(name = "Obs", required = true)
    protected List<Obs> obs;



    /**
     * Gets the value of the seriesKey property.
     *
     * @return
     *     possible object is
     *     {@link SeriesKey }
     */
    public SeriesKey getSeriesKey ()
    {
        return seriesKey;
    }



    /**
     * Sets the value of the seriesKey property.
     *
     * @param value
     *     allowed object is
     *     {@link SeriesKey }
     */
    public void setSeriesKey (SeriesKey value)
    {
        this.seriesKey = value;
    }



    /**
     * Gets the value of the obs property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the Jakarta XML Binding object. This is why there is no set method for the obs property.
     *
     * <p>For example, to add a new item, do as follows:
     *
     *   getObs().add(newItem);
     *
     *
     * <p>Objects of the following type(s) are allowed in the list {@link Obs }
     */
    public List<Obs> getObs ()
    {
        // Lazy creation means a Series that was never touched marshals with no Obs, while a first
        // getter call always gives a non-null list.
        if (obs == null)
        {
            obs = new ArrayList<Obs>();
        }
        // Returns the live list itself: adding, removing or clearing through it changes this
        // Series directly, and that is the only way to set the obs values.
        return this.obs;
    }

}
