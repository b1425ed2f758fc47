package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ontext-ol.type complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ontext-ol.type", propOrder = {
    "li"
})
public class OntextOlType {

    // required = true means the schema expects at least one li. The getter still returns an empty
    // list, and marshalling an empty list writes no li at all.
    @XmlElement(required = true)
    protected List<OntextLiType> li;

    /**
     * Gets the value of the li property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the li property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getLi().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link OntextLiType }
     * 
     * 
     */
    public List<OntextLiType> getLi() {
        // The list is created on first access, so the field is null until then.
        if (li == null) {
            li = new ArrayList<OntextLiType>();
        }
        return this.li;
    }

}
