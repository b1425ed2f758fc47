package com.valvilix.bmecat._40;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the UDX.EDXF.SURCHARGE_LIST element, which wraps one or more surcharge entries.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"udxedxfsurcharge"})
@XmlRootElement(name = "UDX.EDXF.SURCHARGE_LIST")
public class UDXEDXFSURCHARGELIST {

    // Marked required, so the schema expects at least one surcharge. This class does not check the
    // count.
    @XmlElement(name = "UDX.EDXF.SURCHARGE", required = true)
    protected List<UDXEDXFSURCHARGE> udxedxfsurcharge;

    /**
     * Gets the value of the udxedxfsurcharge property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the udxedxfsurcharge property.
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
     */
    public List<UDXEDXFSURCHARGE> getUDXEDXFSURCHARGE() {
        // The list is created lazily, so this getter never returns null. An empty list means no
        // surcharge entries are present.
        if (udxedxfsurcharge == null) {
            udxedxfsurcharge = new ArrayList<UDXEDXFSURCHARGE>();
        }
        return this.udxedxfsurcharge;
    }

}
