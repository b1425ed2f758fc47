package org.torsator.resources.sdmxml.schemas.v2_1.message;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.CollapsedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for anonymous complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;anonymous>
 *   &lt;sequence>
 *     &lt;element ref="{http://www.torsator.org/resources/sdmxml/schemas/v2_1/message}ID"/>
 *     &lt;element ref="{http://www.torsator.org/resources/sdmxml/schemas/v2_1/message}Test" minOccurs="0"/>
 *     &lt;element ref="{http://www.torsator.org/resources/sdmxml/schemas/v2_1/message}Prepared"/>
 *     &lt;element ref="{http://www.torsator.org/resources/sdmxml/schemas/v2_1/message}Sender"/>
 *     &lt;element ref="{http://www.torsator.org/resources/sdmxml/schemas/v2_1/message}Receiver" minOccurs="0"/>
 *     &lt;element ref="{http://www.torsator.org/resources/sdmxml/schemas/v2_1/message}Structure" minOccurs="0"/>
 *     &lt;element ref="{http://www.torsator.org/resources/sdmxml/schemas/v2_1/message}DataSetAction" minOccurs="0"/>
 *     &lt;element ref="{http://www.torsator.org/resources/sdmxml/schemas/v2_1/message}DataSetID" minOccurs="0"/>
 *   &lt;/sequence>
 * &lt;/anonymous>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "id", "test", "prepared", "sender", "receiver", "structure", "dataSetAction",
                                  "dataSetID" })
@XmlRootElement(name = "Header")
public class Header
{

    // CollapsedStringAdapter trims the value and collapses internal runs of whitespace into single
    // spaces on unmarshal, so " a  b " reads as "a b". The NCName type is only a schema hint and
    // is not checked on set.
    @XmlElement(name = "ID", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String id;
    // A primitive field cannot show whether Test was present: a missing element and an explicit
    // false both read as false, and false is still written on marshal even though the element is
    // optional.
    @XmlElement(name = "Test")
    protected boolean test;
    // A required dateTime stored as XMLGregorianCalendar, so timezone and fractional seconds are
    // kept as given; null is not written.
    @XmlElement(name = "Prepared", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar prepared;
    @XmlElement(name = "Sender", required = true)
    protected Sender sender;
    // Optional in the schema, so null means no Receiver element is written.
    @XmlElement(name = "Receiver")
    protected Receiver receiver;
    @XmlElement(name = "Structure")
    protected Structure structure;
    // This value is collapsed the same way as ID; only the type hint limits it to an NCName.
    @XmlElement(name = "DataSetAction")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String dataSetAction;
    // This value is collapsed like ID. Null leaves out the optional DataSetID element.
    @XmlElement(name = "DataSetID")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String dataSetID;



    /**
     * Gets the value of the id property.
     *
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getID ()
    {
        return id;
    }



    /**
     * Sets the value of the id property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setID (String value)
    {
        this.id = value;
    }



    /**
     * Gets the value of the test property.
     *
     */
    public boolean isTest ()
    {
        // Returns false both when Test is absent and when it is explicitly false.
        return test;
    }



    /**
     * Sets the value of the test property.
     *
     */
    public void setTest (boolean value)
    {
        this.test = value;
    }



    /**
     * Gets the value of the prepared property.
     *
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     */
    public XMLGregorianCalendar getPrepared ()
    {
        return prepared;
    }



    /**
     * Sets the value of the prepared property.
     *
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     */
    public void setPrepared (XMLGregorianCalendar value)
    {
        // The calendar is stored by reference, so later changes to the caller's object change this
        // header.
        this.prepared = value;
    }



    /**
     * Gets the value of the sender property.
     *
     * @return
     *     possible object is
     *     {@link Sender }
     */
    public Sender getSender ()
    {
        return sender;
    }



    /**
     * Sets the value of the sender property.
     *
     * @param value
     *     allowed object is
     *     {@link Sender }
     */
    public void setSender (Sender value)
    {
        this.sender = value;
    }



    /**
     * Gets the value of the receiver property.
     *
     * @return
     *     possible object is
     *     {@link Receiver }
     */
    public Receiver getReceiver ()
    {
        return receiver;
    }



    /**
     * Sets the value of the receiver property.
     *
     * @param value
     *     allowed object is
     *     {@link Receiver }
     */
    public void setReceiver (Receiver value)
    {
        this.receiver = value;
    }



    /**
     * Gets the value of the structure property.
     *
     * @return
     *     possible object is
     *     {@link Structure }
     */
    public Structure getStructure ()
    {
        return structure;
    }



    /**
     * Sets the value of the structure property.
     *
     * @param value
     *     allowed object is
     *     {@link Structure }
     */
    public void setStructure (Structure value)
    {
        this.structure = value;
    }



    /**
     * Gets the value of the dataSetAction property.
     *
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getDataSetAction ()
    {
        return dataSetAction;
    }



    /**
     * Sets the value of the dataSetAction property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setDataSetAction (String value)
    {
        this.dataSetAction = value;
    }



    /**
     * Gets the value of the dataSetID property.
     *
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getDataSetID ()
    {
        return dataSetID;
    }



    /**
     * Sets the value of the dataSetID property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setDataSetID (String value)
    {
        this.dataSetID = value;
    }

}
