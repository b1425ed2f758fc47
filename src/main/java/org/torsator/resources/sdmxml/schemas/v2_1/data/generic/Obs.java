package org.torsator.resources.sdmxml.schemas.v2_1.data.generic;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;anonymous>
 *   &lt;sequence>
 *     &lt;element ref="{http://www.torsator.org/resources/sdmxml/schemas/v2_1/data/generic}ObsDimension"/>
 *     &lt;element ref="{http://www.torsator.org/resources/sdmxml/schemas/v2_1/data/generic}ObsValue"/>
 *   &lt;/sequence>
 * &lt;/anonymous>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "obsDimension", "obsValue" })
@XmlRootElement(name = "Obs")
public class Obs
{

    // Declared first in propOrder, so ObsDimension is always written before ObsValue; reordering
    // the fields alone does not change that output order.
    @XmlElement(name = "ObsDimension", required = true)
    protected ObsDimension obsDimension;
    // Marked required by the schema, but the binding does not enforce it: a null obsValue is
    // simply left out when marshalling, which gives XML the schema rejects.
    @XmlElement(name = "ObsValue", required = true)
    protected ObsValue obsValue;



    /**
     * Gets the value of the obsDimension property.
     *
     * @return
     *     possible object is
     *     {@link ObsDimension }
     */
    public ObsDimension getObsDimension ()
    {
        return obsDimension;
    }



    /**
     * Sets the value of the obsDimension property.
     *
     * @param value
     *     allowed object is
     *     {@link ObsDimension }
     */
    public void setObsDimension (ObsDimension value)
    {
        // Stores the reference as given, with no copy; later changes to the passed object show up
        // in this Obs.
        this.obsDimension = value;
    }



    /**
     * Gets the value of the obsValue property.
     *
     * @return
     *     possible object is
     *     {@link ObsValue }
     */
    public ObsValue getObsValue ()
    {
        return obsValue;
    }



    /**
     * Sets the value of the obsValue property.
     *
     * @param value
     *     allowed object is
     *     {@link ObsValue }
     */
    public void setObsValue (ObsValue value)
    {
        // Null is accepted here and makes the element disappear from the output, although the
        // schema requires it.
        this.obsValue = value;
    }

}
