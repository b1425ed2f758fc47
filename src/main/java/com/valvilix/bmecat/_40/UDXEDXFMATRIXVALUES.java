package com.valvilix.bmecat._40;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Matrix values associated to a matrix product
 * <p>
 * <p>
 * <p>Java class for anonymous complex type
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "udxedxfmatrixvalue"
})
@XmlRootElement(name = "UDX.EDXF.MATRIX_VALUES")
public class UDXEDXFMATRIXVALUES {

    // With FIELD access, JAXB binds this field directly, so renaming it breaks the propOrder entry
    // above. The required flag only shapes generated schema; unmarshalling does not reject an
    // empty list.
    @XmlElement(name = "UDX.EDXF.MATRIX_VALUE", required = true)
    protected List<UDXEDXFMATRIXVALUE> udxedxfmatrixvalue;

    /**
     * Gets the value of the udxedxfmatrixvalue property.    <p>    This accessor method returns a reference to the live list,    not a snapshot. Therefore any modification you make to the    returned list will be present inside the JAXB object.    This is why there is not a <CODE>set</CODE> method for the udxedxfmatrixvalue property.    <p>    For example, to add a new item, do as follows:    <pre>       getUDXEDXFMATRIXVALUE().add(newItem);    </pre>    <p>    <p>    Objects of the following type(s) are allowed in the list    {@link UDXEDXFMATRIXVALUE }
     */
    public List<UDXEDXFMATRIXVALUE> getUDXEDXFMATRIXVALUE() {
        // Lazy creation means callers never see null, even when the element was absent from the
        // input XML.
        if (udxedxfmatrixvalue == null) {
            udxedxfmatrixvalue = new ArrayList<>();
        }

        // Callers mutate this live list to add or remove matrix values; there is no setter to
        // replace it.
        return this.udxedxfmatrixvalue;
    }

}
