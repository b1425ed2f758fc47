package generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Classe Java per anonymous complex type.
 * 
 * <p>Il frammento di schema seguente specifica il contenuto previsto contenuto in questa classe.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="EPItem" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "epItem"
})
@XmlRootElement(name = "PweElencoPrezzi")
public class PweElencoPrezzi {

    // Access is by field, so JAXB reads and writes this list directly and leaves it null when no
    // EPItem element is read. The schema asks for at least one EPItem. Without schema validation,
    // an empty or missing list is still accepted on read and written as no EPItem elements at all.
    @XmlElement(name = "EPItem", required = true)
    protected List<EPItem> epItem;

    /**
     * Gets the value of the epItem property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the epItem property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEPItem().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link EPItem }
     * 
     * 
     * @return
     *     The value of the epItem property.
     */
    public List<EPItem> getEPItem() {
        // Creating the list lazily means callers never get null. Checking for "no items" must use
        // isEmpty(), not a null test.
        if (epItem == null) {
            epItem = new ArrayList<EPItem>();
        }
        // The list itself is returned, not a copy. Items added or removed here are what gets
        // marshalled.
        return this.epItem;
    }

}
