package com.valvilix.bmecat._40;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Packing units associated to the product
 * <p>
 * <p>
 * <p>Java class for anonymous complex type
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "udxedxfpackingunit"
})
@XmlRootElement(name = "UDX.EDXF.PACKING_UNITS")
public class UDXEDXFPACKINGUNITS {

    // Required in the schema, yet an empty list is still marshalled without complaint here.
    @XmlElement(name = "UDX.EDXF.PACKING_UNIT", required = true)
    protected List<UDXEDXFPACKINGUNIT> udxedxfpackingunit;

    /**
     * One of the possible packing units for a specific product     Gets the value of the udxedxfpackingunit property.    <p>    This accessor method returns a reference to the live list,    not a snapshot. Therefore any modification you make to the    returned list will be present inside the JAXB object.    This is why there is not a <CODE>set</CODE> method for the udxedxfpackingunit property.    <p>    For example, to add a new item, do as follows:    <pre>       getUDXEDXFPACKINGUNIT().add(newItem);    </pre>    <p>    <p>    Objects of the following type(s) are allowed in the list    {@link UDXEDXFPACKINGUNIT }
     */
    public List<UDXEDXFPACKINGUNIT> getUDXEDXFPACKINGUNIT() {
        // The list is created on first access, so a caller reading an object with no packing units
        // gets an empty list, not null.
        if (udxedxfpackingunit == null) {
            udxedxfpackingunit = new ArrayList<>();
        }

        // The live list is shared; callers must copy it before changing it if the object should
        // stay untouched.
        return this.udxedxfpackingunit;
    }

}
