package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlElementRefs;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for tgRefItems complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgRefItems", propOrder = {
    "customerOrCustomerSubNoOrSupplier"
})
public class TgRefItems {

    // The four element kinds share one list in document order. Entries are JAXBElement wrappers
    // because the element name sits on the wrapper, so getName() tells a Customer entry from a
    // Supplier entry; a bare value would lose that.
    @XmlElementRefs({
        @XmlElementRef(name = "Customer", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA83/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "CustomerSubNo", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA83/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "Supplier", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA83/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "SupplierSubNo", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA83/3.2", type = JAXBElement.class, required = false)
    })
    protected List<JAXBElement<?>> customerOrCustomerSubNoOrSupplier;

    /**
     * Gets the value of the customerOrCustomerSubNoOrSupplier property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot;
     * that is why there is no <CODE>set</CODE> method for the customerOrCustomerSubNoOrSupplier property.
     * Objects of the following type(s) are allowed in the list
     * {@link JAXBElement  }
     */
    public List<JAXBElement<?>> getCustomerOrCustomerSubNoOrSupplier() {
        // Created lazily, so callers always get a list to add to. It stays empty when none of the
        // four elements was present.
        if (customerOrCustomerSubNoOrSupplier == null) {
            customerOrCustomerSubNoOrSupplier = new ArrayList<JAXBElement<?>>();
        }
        return this.customerOrCustomerSubNoOrSupplier;
    }

}
