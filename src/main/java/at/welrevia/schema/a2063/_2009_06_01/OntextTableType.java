package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ontext-table.type complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ontext-table.type", propOrder = {
    "tr"
})
public class OntextTableType {

    // The schema expects at least one tr, but nothing here prevents an empty list, which marshals
    // with no rows.
    @XmlElement(required = true)
    protected List<OntextTrType> tr;

    /**
     * Gets the value of the tr property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the tr property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getTr().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link OntextTrType }
     * 
     * 
     */
    public List<OntextTrType> getTr() {
        // The list is created lazily, so read rows through this getter rather than the field.
        if (tr == null) {
            tr = new ArrayList<OntextTrType>();
        }
        return this.tr;
    }

}
