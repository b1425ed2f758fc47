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
 *         &lt;element ref="{http://www.etim-international.com/BMEcat/5.0}UDX.EDXF.PRODUCT_CHARACTERISTIC" maxOccurs="unbounded"/>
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
    "udxedxfproductcharacteristic"
})
@XmlRootElement(name = "UDX.EDXF.PRODUCT_CHARACTERISTICS")
public class UDXEDXFPRODUCTCHARACTERISTICS {

    // Schema requires at least one PRODUCT_CHARACTERISTIC. Not enforced by this class.
    @XmlElement(name = "UDX.EDXF.PRODUCT_CHARACTERISTIC", required = true)
    protected List<UDXEDXFPRODUCTCHARACTERISTIC> udxedxfproductcharacteristic;

    /**
     * Gets the value of the udxedxfproductcharacteristic property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the udxedxfproductcharacteristic property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUDXEDXFPRODUCTCHARACTERISTIC().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link UDXEDXFPRODUCTCHARACTERISTIC }
     * 
     * 
     * @return
     *     The value of the udxedxfproductcharacteristic property.
     */
    public List<UDXEDXFPRODUCTCHARACTERISTIC> getUDXEDXFPRODUCTCHARACTERISTIC() {
        // The list is created lazily, so callers always receive a non-null list.
        if (udxedxfproductcharacteristic == null) {
            udxedxfproductcharacteristic = new ArrayList<UDXEDXFPRODUCTCHARACTERISTIC>();
        }
        // This is the live list. Additions and removals change the marshalled output.
        return this.udxedxfproductcharacteristic;
    }

}
