package org.torsator.resources.sdmxml.schemas.v2_1.data.generic;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the org.torsator.resources.sdmxml.schemas.v2_1.data.generic package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups.  Factory methods for each of these are provided in this class.
 */
@XmlRegistry
public class ObjectFactory
{

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: org.torsator.resources.sdmxml.schemas.v2_1.data.generic
     */
    public ObjectFactory ()
    {
    }



    /**
     * Create an instance of {#link Series}
     */
    public Series createSeries ()
    {
        // Returns a new, empty Series whose SeriesKey is null and whose Obs list is created on
        // first call to getObs.
        return new Series();
    }



    /**
     * Create an instance of {#link SeriesKey}
     */
    public SeriesKey createSeriesKey ()
    {
        return new SeriesKey();
    }



    /**
     * Create an instance of {#link Value}
     */
    public Value createValue ()
    {
        return new Value();
    }



    /**
     * Create an instance of {#link Obs}
     */
    public Obs createObs ()
    {
        // Returns a new Obs with both children null; a valid Obs needs an ObsDimension and an
        // ObsValue set before marshalling.
        return new Obs();
    }



    /**
     * Create an instance of {#link ObsDimension}
     */
    public ObsDimension createObsDimension ()
    {
        // Returns a new, empty ObsDimension instance.
        return new ObsDimension();
    }



    /**
     * Create an instance of {#link ObsValue}
     */
    public ObsValue createObsValue ()
    {
        return new ObsValue();
    }

}
