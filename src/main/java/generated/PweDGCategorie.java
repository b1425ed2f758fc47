package generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Classe Java per anonymous complex type.</p>
 * 
 * <p>Il seguente frammento di schema specifica il contenuto previsto contenuto in questa classe.</p>
 * 
 * <pre>{@code
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element ref="{}DGCategorieItem" maxOccurs="unbounded"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "dgCategorieItem"
})
@XmlRootElement(name = "PweDGCategorie")
public class PweDGCategorie {

    // required = true only affects schema generation and validation; plain unmarshalling of a
    // document with no items still leaves this field null.
    @XmlElement(name = "DGCategorieItem", required = true)
    protected List<DGCategorieItem> dgCategorieItem;

    /**
     * Gets the value of the dgCategorieItem property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dgCategorieItem property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDGCategorieItem().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DGCategorieItem }
     * 
     * 
     */
    public List<DGCategorieItem> getDGCategorieItem() {
        // Lazy creation means the getter never returns null, but calling it on an empty object
        // creates an empty list that marshals as no items, below the schema minimum of one.
        if (dgCategorieItem == null) {
            // The list is owned by this object; JAXB fills it through the field, so replacing it
            // by reflection would detach earlier references.
            dgCategorieItem = new ArrayList<DGCategorieItem>();
        }
        return this.dgCategorieItem;
    }

}
