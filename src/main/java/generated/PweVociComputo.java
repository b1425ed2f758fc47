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
 *         &lt;element ref="VCItem" maxOccurs="unbounded"/>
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
    "vcItem"
})
@XmlRootElement(name = "PweVociComputo")
public class PweVociComputo {

    // The field stays null when no VCItem is read. The schema asks for at least one VCItem, but
    // JAXB does not enforce that unless a schema is attached to the unmarshaller or marshaller.
    @XmlElement(name = "VCItem", required = true)
    protected List<VCItem> vcItem;

    /**
     * Gets the value of the vcItem property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the vcItem property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getVCItem().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link VCItem }
     * 
     * 
     * @return
     *     The value of the vcItem property.
     */
    public List<VCItem> getVCItem() {
        // Creating the list on first access means callers can add items without first checking for
        // null.
        if (vcItem == null) {
            vcItem = new ArrayList<VCItem>();
        }
        // The list is returned by reference, not as a copy, so edits here change the object that
        // gets marshalled.
        return this.vcItem;
    }

}
