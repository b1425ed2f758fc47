package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlElementRefs;
import jakarta.xml.bind.annotation.XmlMixed;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ontext-p.type complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ontext-p.type", propOrder = {
    "content"
})
public class OntextPType {

    // Inline tags and text share one list through @XmlMixed, kept in document order with
    // whitespace text preserved. Block tags such as p or table are not bound here. Identify each
    // JAXBElement by getName(), since its value type alone may not reveal the tag.
    @XmlElementRefs({
        @XmlElementRef(name = "br", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "tt", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "i", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "b", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "sub", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "sup", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "u", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "al", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "bl", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class, required = false)
    })
    @XmlMixed
    protected List<Serializable> content;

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
     * {@link String }
     * {@link JAXBElement }{@code <}{@link Object }{@code >}
     * 
     * 
     */
    public List<Serializable> getContent() {
        // The field stays null until this getter runs or unmarshalling fills it. The list returned
        // is live, so edits change this object.
        if (content == null) {
            content = new ArrayList<Serializable>();
        }
        return this.content;
    }

}
