package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlElementRefs;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for lv-posnr-ref.type complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="lv-posnr-ref.type">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice maxOccurs="unbounded" minOccurs="0">
 *         &lt;element name="hg" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="og" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="lg" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ulg" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="gtnr" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ftnr" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="mfv" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="nr" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/choice>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "lv-posnr-ref.type", propOrder = {
    "content"
})
public class LvPosnrRefType {

    // The repeating choice keeps the order of the elements, and which element each is, in one
    // list. Each entry's QName, such as hg or nr, tells the elements apart, because all eight
    // share the String value type.
    @XmlElementRefs({
        // required is false on every reference because the choice has minOccurs 0, so an empty
        // list is valid and marshals to an empty element.
        @XmlElementRef(name = "hg", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "og", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "lg", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "ulg", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "gtnr", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "ftnr", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "mfv", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "nr", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class, required = false)
    })
    protected List<JAXBElement<String>> content;

    /**
     * Gets the value of the content property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the content property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getContent().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * 
     */
    public List<JAXBElement<String>> getContent() {
        // Lazy creation means the getter never returns null. An empty list and an absent list
        // marshal the same way.
        if (content == null) {
            content = new ArrayList<JAXBElement<String>>();
        }
        // The live list is returned, not a copy; callers change the content by mutating it, which
        // is why there is no setter.
        return this.content;
    }

}
