package org.torsator.resources.sdmxml.schemas.v2_1.common;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;
import jakarta.xml.bind.annotation.adapters.CollapsedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the org.torsator.resources.sdmxml.schemas.v2_1.common package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups.  Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Both names are in the common namespace, the same one declared for the package, so they match
     * the qualified element names.
     */
    private final static QName _AnnotationTitle_QNAME = new QName("http://www.torsator.org/resources/sdmxml/schemas/v2_1/common", "AnnotationTitle");
    private final static QName _AnnotationType_QNAME = new QName("http://www.torsator.org/resources/sdmxml/schemas/v2_1/common", "AnnotationType");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: org.torsator.resources.sdmxml.schemas.v2_1.common
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Crea una nuova istanza della classe {@link StructureUsage }
     * 
     */
    public StructureUsage createStructureUsage() {
        // Used by JAXB through the @XmlRegistry to build instances while unmarshalling.
        return new StructureUsage();
    }

    /**
     * Crea una nuova istanza della classe {@link org.torsator.resources.sdmxml.schemas.v2_1.common.StructureUsage.Ref }
     * 
     */
    public StructureUsage.Ref createStructureUsageRef() {
        return new StructureUsage.Ref();
    }

    /**
     * Crea una nuova istanza della classe {@link Annotations }
     * 
     */
    public Annotations createAnnotations() {
        return new Annotations();
    }

    /**
     * Crea una nuova istanza della classe {@link Annotation }
     * 
     */
    public Annotation createAnnotation() {
        return new Annotation();
    }

    /**
     * Crea una nuova istanza della classe {@link AnnotationText }
     * 
     */
    public AnnotationText createAnnotationText() {
        return new AnnotationText();
    }

    /**
     * Crea una nuova istanza della classe {@link Name }
     * 
     */
    public Name createName() {
        return new Name();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.torsator.org/resources/sdmxml/schemas/v2_1/common", name = "AnnotationTitle")
    public JAXBElement<String> createAnnotationTitle(String value) {
        // Null scope makes this a global element declaration, not one local to a type.
        return new JAXBElement<String>(_AnnotationTitle_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.torsator.org/resources/sdmxml/schemas/v2_1/common", name = "AnnotationType")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createAnnotationType(String value) {
        // The adapter here matches the field mapping in Annotation, so whitespace is collapsed
        // consistently in both places.
        return new JAXBElement<String>(_AnnotationType_QNAME, String.class, null, value);
    }

}
