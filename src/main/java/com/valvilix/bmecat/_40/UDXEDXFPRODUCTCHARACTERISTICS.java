package com.valvilix.bmecat._40;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Product characteristics associated to the product
 * <p>
 * <p>
 * <p>Java class for anonymous complex type
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "udxedxfproductcharacteristic"
})
@XmlRootElement(name = "UDX.EDXF.PRODUCT_CHARACTERISTICS")
public class UDXEDXFPRODUCTCHARACTERISTICS {

    // Required by the schema, but the Java side allows an empty or never-created list to be
    // marshalled.
    @XmlElement(name = "UDX.EDXF.PRODUCT_CHARACTERISTIC", required = true)
    protected List<UDXEDXFPRODUCTCHARACTERISTIC> udxedxfproductcharacteristic;

    /**
     * One of the characteristics of a specific product     Gets the value of the udxedxfproductcharacteristic property.    <p>    This accessor method returns a reference to the live list,    not a snapshot. Therefore any modification you make to the    returned list will be present inside the JAXB object.    This is why there is not a <CODE>set</CODE> method for the udxedxfproductcharacteristic property.    <p>    For example, to add a new item, do as follows:    <pre>       getUDXEDXFPRODUCTCHARACTERISTIC().add(newItem);    </pre>    <p>    <p>    Objects of the following type(s) are allowed in the list    {@link UDXEDXFPRODUCTCHARACTERISTIC }
     */
    public List<UDXEDXFPRODUCTCHARACTERISTIC> getUDXEDXFPRODUCTCHARACTERISTIC() {
        // Callers always get a modifiable list, even when the source XML held no characteristics.
        if (udxedxfproductcharacteristic == null) {
            udxedxfproductcharacteristic = new ArrayList<>();
        }

        // The live list is returned; sorting or filtering it in place changes the order written on
        // the next marshal.
        return this.udxedxfproductcharacteristic;
    }

}
