package org.torsator.resources.sdmxml.schemas.v2_1.common;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.CollapsedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Classe Java per l'elemento Annotation.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "annotationTitle",
    "annotationType",
    "annotationText"
})
@XmlRootElement(name = "Annotation")
public class Annotation {

    // Optional element; it stays null when it is absent from the XML.
    @XmlElement(name = "AnnotationTitle")
    protected String annotationTitle;
    // The XML schema requires this element, but unmarshalling does not enforce it unless
    // validation is on. The collapsed-string adapter trims the text and folds inner whitespace
    // runs to single spaces.
    @XmlElement(name = "AnnotationType", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String annotationType;
    // Repeated element, kept as a list. The field stays null until the getter is called or the
    // element is present.
    @XmlElement(name = "AnnotationText")
    protected List<AnnotationText> annotationText;
    // Optional attribute; as an NCName, its whitespace is collapsed by the adapter.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String id;

    /**
     * Recupera il valore della proprietà annotationTitle.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAnnotationTitle() {
        return annotationTitle;
    }

    /**
     * Imposta il valore della proprietà annotationTitle.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAnnotationTitle(String value) {
        this.annotationTitle = value;
    }

    /**
     * Recupera il valore della proprietà annotationType.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAnnotationType() {
        return annotationType;
    }

    /**
     * Imposta il valore della proprietà annotationType.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAnnotationType(String value) {
        this.annotationType = value;
    }

    /**
     * Gets the value of the annotationText property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the annotationText property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAnnotationText().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AnnotationText }
     * 
     * 
     */
    public List<AnnotationText> getAnnotationText() {
        // Lazy creation means the getter never returns null, and callers can add to the returned
        // list directly.
        if (annotationText == null) {
            annotationText = new ArrayList<AnnotationText>();
        }
        return this.annotationText;
    }

    /**
     * Recupera il valore della proprietà id.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Imposta il valore della proprietà id.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

}
