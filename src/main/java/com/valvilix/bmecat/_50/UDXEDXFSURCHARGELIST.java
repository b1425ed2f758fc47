package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * This wrapper holds only the repeated surcharge element, in the order given by propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "udxedxfsurcharge"
})
@XmlRootElement(name = "UDX.EDXF.SURCHARGE_LIST")
public class UDXEDXFSURCHARGELIST {

    // required = true marks at least one surcharge as expected by the schema. An empty list still
    // marshals to an element with no children, and this class does not check for that.
    @XmlElement(name = "UDX.EDXF.SURCHARGE", required = true)
    protected List<UDXEDXFSURCHARGE> udxedxfsurcharge;

    /**
     * Gets the value of the udxedxfsurcharge property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the Jakarta XML
     * Binding object. This is why there is not a <CODE>set</CODE>
     * method for the udxedxfsurcharge property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUDXEDXFSURCHARGE().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link UDXEDXFSURCHARGE }
     * 
     * 
     * @return the udxedxfsurcharge property value
     */
    public List<UDXEDXFSURCHARGE> getUDXEDXFSURCHARGE() {
        // The list is created lazily, so a caller can add entries directly. An untouched list
        // marshals as empty.
        if (udxedxfsurcharge == null) {
            udxedxfsurcharge = new ArrayList<UDXEDXFSURCHARGE>();
        }
        // The same list instance is returned on every call. Changes made to it are what gets
        // written.
        return this.udxedxfsurcharge;
    }

}
