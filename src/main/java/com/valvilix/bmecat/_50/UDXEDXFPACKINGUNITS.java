package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.etim-international.com/BMEcat/5.0}UDX.EDXF.PACKING_UNIT" maxOccurs="unbounded"/>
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
    "udxedxfpackingunit"
})
@XmlRootElement(name = "UDX.EDXF.PACKING_UNITS")
public class UDXEDXFPACKINGUNITS {

    // Schema requires at least one PACKING_UNIT. An empty list is not rejected by this class.
    @XmlElement(name = "UDX.EDXF.PACKING_UNIT", required = true)
    protected List<UDXEDXFPACKINGUNIT> udxedxfpackingunit;

    /**
     * Gets the value of the udxedxfpackingunit property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the udxedxfpackingunit property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUDXEDXFPACKINGUNIT().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link UDXEDXFPACKINGUNIT }
     * 
     * 
     * @return
     *     The value of the udxedxfpackingunit property.
     */
    public List<UDXEDXFPACKINGUNIT> getUDXEDXFPACKINGUNIT() {
        // Lazy creation means an object never read has a null field. Any getter call creates an
        // empty list.
        if (udxedxfpackingunit == null) {
            udxedxfpackingunit = new ArrayList<UDXEDXFPACKINGUNIT>();
        }
        // The returned list is shared with this object, so changes are reflected on marshal.
        return this.udxedxfpackingunit;
    }

}
