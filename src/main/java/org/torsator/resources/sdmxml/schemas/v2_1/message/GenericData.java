package org.torsator.resources.sdmxml.schemas.v2_1.message;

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
 *     &lt;element ref="{http://www.torsator.org/resources/sdmxml/schemas/v2_1/message}Header"/>
 *     &lt;element ref="{http://www.torsator.org/resources/sdmxml/schemas/v2_1/message}DataSet"/>
 *   &lt;/sequence>
 * &lt;/anonymous>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "header", "dataSet" })
@XmlRootElement(name = "GenericData")
public class GenericData
{

    // propOrder writes Header before DataSet. Both are required by the schema, but a null field is
    // skipped instead of raising an error.
    @XmlElement(name = "Header", required = true)
    protected Header header;
    @XmlElement(name = "DataSet", required = true)
    protected DataSet dataSet;



    /**
     * Gets the value of the header property.
     *
     * @return
     *     possible object is
     *     {@link Header }
     */
    public Header getHeader ()
    {
        // Null until it is set or unmarshalled; the constructor creates no Header.
        return header;
    }



    /**
     * Sets the value of the header property.
     *
     * @param value
     *     allowed object is
     *     {@link Header }
     */
    public void setHeader (Header value)
    {
        this.header = value;
    }



    /**
     * Gets the value of the dataSet property.
     *
     * @return
     *     possible object is
     *     {@link DataSet }
     */
    public DataSet getDataSet ()
    {
        // Null until it is set or unmarshalled; the constructor creates no DataSet.
        return dataSet;
    }



    /**
     * Sets the value of the dataSet property.
     *
     * @param value
     *     allowed object is
     *     {@link DataSet }
     */
    public void setDataSet (DataSet value)
    {
        this.dataSet = value;
    }

}
