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
 *         <element ref="{}DGSubCapitoliItem" maxOccurs="unbounded"/>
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
    "dgSubCapitoliItem"
})
@XmlRootElement(name = "PweDGSubCapitoli")
public class PweDGSubCapitoli {

    // The schema requires at least one item, but an empty or null list marshals as no items at
    // all.
    @XmlElement(name = "DGSubCapitoliItem", required = true)
    protected List<DGSubCapitoliItem> dgSubCapitoliItem;

    /**
     * Gets the value of the dgSubCapitoliItem property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dgSubCapitoliItem property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDGSubCapitoliItem().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DGSubCapitoliItem }
     * 
     * 
     */
    public List<DGSubCapitoliItem> getDGSubCapitoliItem() {
        // A lazy empty list keeps the getter from returning null; adding to the returned list
        // changes this object directly.
        if (dgSubCapitoliItem == null) {
            dgSubCapitoliItem = new ArrayList<DGSubCapitoliItem>();
        }
        return this.dgSubCapitoliItem;
    }

}
