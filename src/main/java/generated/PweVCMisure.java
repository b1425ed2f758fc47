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
 *         &lt;element ref="RGItem" maxOccurs="unbounded"/>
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
    "rgItem"
})
@XmlRootElement(name = "PweVCMisure")
public class PweVCMisure {

    // JAXB fills this field directly and leaves it null if no RGItem element appears. The schema
    // asks for at least one RGItem. An empty list is still written, as no RGItem elements, unless
    // output is validated.
    @XmlElement(name = "RGItem", required = true)
    protected List<RGItem> rgItem;

    /**
     * Gets the value of the rgItem property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the rgItem property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRGItem().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RGItem }
     * 
     * 
     * @return
     *     The value of the rgItem property.
     */
    public List<RGItem> getRGItem() {
        // Lazy creation guarantees a non-null result. Test emptiness rather than null.
        if (rgItem == null) {
            rgItem = new ArrayList<RGItem>();
        }
        // This is the live list. Changes made through it are marshalled as-is.
        return this.rgItem;
    }

}
