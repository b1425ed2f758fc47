package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ontext-tr.type complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ontext-tr.type", propOrder = {
    "td"
})
public class OntextTrType {

    // The schema marks td as required, but the field starts null and nothing here makes sure there
    // is at least one cell. An empty list writes no td elements at all.
    @XmlElement(required = true)
    protected List<OntextTdType> td;

    /**
     * Gets the value of the td property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the td property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getTd().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link OntextTdType }
     * 
     * 
     */
    public List<OntextTdType> getTd() {
        // The list is created on first access, so a row read from XML without any td cells returns
        // an empty list here rather than null.
        if (td == null) {
            td = new ArrayList<OntextTdType>();
        }
        return this.td;
    }

}
