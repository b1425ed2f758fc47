package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper holding one or more source and result pairs, in document order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "udxedxfmatrixvalue"
})
@XmlRootElement(name = "UDX.EDXF.MATRIX_VALUES")
public class UDXEDXFMATRIXVALUES {

    // Required in the schema, but an empty list marshals to a wrapper with no entries.
    @XmlElement(name = "UDX.EDXF.MATRIX_VALUE", required = true)
    protected List<UDXEDXFMATRIXVALUE> udxedxfmatrixvalue;

    /**
     * Gets the value of the udxedxfmatrixvalue property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the udxedxfmatrixvalue property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUDXEDXFMATRIXVALUE().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link UDXEDXFMATRIXVALUE }
     * 
     * 
     */
    public List<UDXEDXFMATRIXVALUE> getUDXEDXFMATRIXVALUE() {
        // Lazy creation means the getter never returns null.
        if (udxedxfmatrixvalue == null) {
            udxedxfmatrixvalue = new ArrayList<UDXEDXFMATRIXVALUE>();
        }
        return this.udxedxfmatrixvalue;
    }

}
