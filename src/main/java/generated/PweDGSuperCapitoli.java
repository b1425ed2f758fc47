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
 *         <element ref="{}DGSuperCapitoliItem" maxOccurs="unbounded"/>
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
    "dgSuperCapitoliItem"
})
@XmlRootElement(name = "PweDGSuperCapitoli")
public class PweDGSuperCapitoli {

    // The schema requires at least one item, but an empty or null list marshals as no items at
    // all.
    @XmlElement(name = "DGSuperCapitoliItem", required = true)
    protected List<DGSuperCapitoliItem> dgSuperCapitoliItem;

    /**
     * Gets the value of the dgSuperCapitoliItem property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dgSuperCapitoliItem property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDGSuperCapitoliItem().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DGSuperCapitoliItem }
     * 
     * 
     */
    public List<DGSuperCapitoliItem> getDGSuperCapitoliItem() {
        // A lazy empty list keeps the getter from returning null; adding to the returned list
        // changes this object directly.
        if (dgSuperCapitoliItem == null) {
            dgSuperCapitoliItem = new ArrayList<DGSuperCapitoliItem>();
        }
        return this.dgSuperCapitoliItem;
    }

}
