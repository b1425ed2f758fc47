package org.torsator.resources.sdmxml.schemas.v2_1.message;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;
import jakarta.xml.bind.annotation.adapters.CollapsedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the org.torsator.resources.sdmxml.schemas.v2_1.message package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups.  Factory methods for each of these are provided in this class.
 */
@XmlRegistry
public class ObjectFactory
{

    private final static QName  _ID_QNAME           = new QName("http://www.torsator.org/resources/sdmxml/schemas/v2_1/message",
                                                                "ID");
    private final static QName  _Test_QNAME         = new QName("http://www.torsator.org/resources/sdmxml/schemas/v2_1/message",
                                                                "Test");
    private final static QName  _Prepared_QNAME     = new QName("http://www.torsator.org/resources/sdmxml/schemas/v2_1/message",
                                                                "Prepared");
    private final static QName  _DataSetAction_QNAME = new QName("http://www.torsator.org/resources/sdmxml/schemas/v2_1/message",
                                                                 "DataSetAction");
    private final static QName  _DataSetID_QNAME    = new QName("http://www.torsator.org/resources/sdmxml/schemas/v2_1/message",
                                                                "DataSetID");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: org.torsator.resources.sdmxml.schemas.v2_1.message
     */
    public ObjectFactory ()
    {
    }



    /**
     * Create an instance of {#link GenericData}
     */
    public GenericData createGenericData ()
    {
        // Returns an empty GenericData with Header and DataSet both null.
        return new GenericData();
    }



    /**
     * Create an instance of {#link Header}
     */
    public Header createHeader ()
    {
        // In a new Header, test is false and every reference field is null.
        return new Header();
    }



    /**
     * Create an instance of {#link Sender}
     */
    public Sender createSender ()
    {
        return new Sender();
    }



    /**
     * Create an instance of {#link Receiver}
     */
    public Receiver createReceiver ()
    {
        return new Receiver();
    }



    /**
     * Create an instance of {#link Structure}
     */
    public Structure createStructure ()
    {
        return new Structure();
    }



    /**
     * Create an instance of {#link Structures}
     */
    public Structures createStructures ()
    {
        return new Structures();
    }



    /**
     * Create an instance of {#link DataSet}
     */
    public DataSet createDataSet ()
    {
        return new DataSet();
    }



    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://www.torsator.org/resources/sdmxml/schemas/v2_1/message", name = "ID")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createID (String value)
    {
        // A null scope makes this a global element declaration. The adapter on this method
        // collapses whitespace the same way as Header.id.
        return new JAXBElement<String>(_ID_QNAME, String.class, null, value);
    }



    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Boolean }{@code >}
     */
    @XmlElementDecl(namespace = "http://www.torsator.org/resources/sdmxml/schemas/v2_1/message", name = "Test")
    public JAXBElement<Boolean> createTest (Boolean value)
    {
        // Boolean is boxed here, so a null value is possible in the element, unlike in
        // Header.test.
        return new JAXBElement<Boolean>(_Test_QNAME, Boolean.class, null, value);
    }



    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     */
    @XmlElementDecl(namespace = "http://www.torsator.org/resources/sdmxml/schemas/v2_1/message", name = "Prepared")
    public JAXBElement<XMLGregorianCalendar> createPrepared (XMLGregorianCalendar value)
    {
        // Wraps the value as a Prepared element; the calendar is stored by reference.
        return new JAXBElement<XMLGregorianCalendar>(_Prepared_QNAME, XMLGregorianCalendar.class, null, value);
    }



    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://www.torsator.org/resources/sdmxml/schemas/v2_1/message", name = "DataSetAction")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createDataSetAction (String value)
    {
        return new JAXBElement<String>(_DataSetAction_QNAME, String.class, null, value);
    }



    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://www.torsator.org/resources/sdmxml/schemas/v2_1/message", name = "DataSetID")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createDataSetID (String value)
    {
        return new JAXBElement<String>(_DataSetID_QNAME, String.class, null, value);
    }

}
