package org.torsator.resources.sdmxml.schemas.v2_1.message;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.CollapsedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.torsator.resources.sdmxml.schemas.v2_1.common.StructureUsage;

/**
 * <p>Java class for anonymous complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;anonymous>
 *   &lt;sequence>
 *     &lt;element ref="{http://www.torsator.org/resources/sdmxml/schemas/v2_1/common}StructureUsage" minOccurs="0"/>
 *     &lt;element ref="{http://www.torsator.org/resources/sdmxml/schemas/v2_1/message}Header" minOccurs="0"/>
 *     &lt;element ref="{http://www.torsator.org/resources/sdmxml/schemas/v2_1/message}Structures" minOccurs="0"/>
 *   &lt;/sequence>
 *   &lt;attribute name="dimensionAtObservation" type="{http://www.w3.org/2001/XMLSchema}NCName" />
 *   &lt;attribute name="structureID" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 * &lt;/anonymous>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "structureUsage", "header", "structures" })
@XmlRootElement(name = "Structure")
public class Structure
{

    // This element belongs to the common namespace, not to the package default, so the explicit
    // namespace is needed for it to match.
    @XmlElement(name = "StructureUsage", namespace = "http://www.torsator.org/resources/sdmxml/schemas/v2_1/common")
    protected StructureUsage structureUsage;
    // This is the same Header type as the message root's, but it is optional here and can be null.
    @XmlElement(name = "Header")
    protected Header header;
    @XmlElement(name = "Structures")
    protected Structures structures;
    // Only the attribute is collapsed, and the NCName type is only a hint.
    @XmlAttribute(name = "dimensionAtObservation")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String dimensionAtObservation;
    // This attribute has no adapter, so its whitespace is kept exactly as read.
    @XmlAttribute(name = "structureID")
    @XmlSchemaType(name = "anySimpleType")
    protected String structureID;



    /**
     * Gets the value of the structureUsage property.
     *
     * @return
     *     possible object is
     *     {@link StructureUsage }
     */
    public StructureUsage getStructureUsage ()
    {
        return structureUsage;
    }



    /**
     * Sets the value of the structureUsage property.
     *
     * @param value
     *     allowed object is
     *     {@link StructureUsage }
     */
    public void setStructureUsage (StructureUsage value)
    {
        this.structureUsage = value;
    }



    /**
     * Gets the value of the header property.
     *
     * @return
     *     possible object is
     *     {@link Header }
     */
    public Header getHeader ()
    {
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
     * Gets the value of the structures property.
     *
     * @return
     *     possible object is
     *     {@link Structures }
     */
    public Structures getStructures ()
    {
        return structures;
    }



    /**
     * Sets the value of the structures property.
     *
     * @param value
     *     allowed object is
     *     {@link Structures }
     */
    public void setStructures (Structures value)
    {
        this.structures = value;
    }



    /**
     * Gets the value of the dimensionAtObservation property.
     *
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getDimensionAtObservation ()
    {
        return dimensionAtObservation;
    }



    /**
     * Sets the value of the dimensionAtObservation property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setDimensionAtObservation (String value)
    {
        this.dimensionAtObservation = value;
    }



    /**
     * Gets the value of the structureID property.
     *
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getStructureID ()
    {
        // Returns the raw text with its whitespace intact, unlike dimensionAtObservation, which is
        // collapsed.
        return structureID;
    }



    /**
     * Sets the value of the structureID property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setStructureID (String value)
    {
        this.structureID = value;
    }

}
