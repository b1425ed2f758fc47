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
 *         <element ref="{}DGSuperCategorieItem" maxOccurs="unbounded"/>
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
    "dgSuperCategorieItem"
})
@XmlRootElement(name = "PweDGSuperCategorie")
public class PweDGSuperCategorie {

    // The schema requires at least one item, but an empty or null list marshals as no items at
    // all.
    @XmlElement(name = "DGSuperCategorieItem", required = true)
    protected List<DGSuperCategorieItem> dgSuperCategorieItem;

    /**
     * Gets the value of the dgSuperCategorieItem property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dgSuperCategorieItem property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDGSuperCategorieItem().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DGSuperCategorieItem }
     * 
     * 
     */
    public List<DGSuperCategorieItem> getDGSuperCategorieItem() {
        // A lazy empty list keeps the getter from returning null; adding to the returned list
        // changes this object directly.
        if (dgSuperCategorieItem == null) {
            dgSuperCategorieItem = new ArrayList<DGSuperCategorieItem>();
        }
        return this.dgSuperCategorieItem;
    }

}
