package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlElementRefs;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ontext-text.type complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ontext-text.type", propOrder = {
    "ontextBlockMix"
})
@XmlSeeAlso({
    // These classes are listed so that a JAXBContext built from this class also binds them without
    // separate registration.
    FormatmemoAlblType.class,
    FormatmemoType.class
})
public class OntextTextType {

    // Without @XmlMixed, character data between the block tags is not kept, so this list holds
    // only JAXBElements. Inline tags are not accepted directly here. Identify each block by
    // getName().
    @XmlElementRefs({
        @XmlElementRef(name = "h1", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "h2", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "h3", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "ul", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "ol", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "p", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "table", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class, required = false)
    })
    protected List<JAXBElement<?>> ontextBlockMix;

    /**
     * Gets the value of the ontextBlockMix property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the ontextBlockMix property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getOntextBlockMix().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link JAXBElement }{@code <}{@link Object }{@code >}
     * 
     * 
     */
    public List<JAXBElement<?>> getOntextBlockMix() {
        // The list is created lazily, so the field is null until first access. The returned list
        // is live.
        if (ontextBlockMix == null) {
            ontextBlockMix = new ArrayList<JAXBElement<?>>();
        }
        return this.ontextBlockMix;
    }

}
