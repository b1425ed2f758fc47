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
 *         &lt;element ref="{http://www.etim-international.com/BMEcat/5.0}UDX.EDXF.MIME" maxOccurs="unbounded"/>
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
    "udxedxfmime"
})
@XmlRootElement(name = "UDX.EDXF.MIME_INFO")
public class UDXEDXFMIMEINFO {

    // Schema requires at least one UDX.EDXF.MIME, but JAXB does not enforce it here. An empty list
    // still marshals, just with no child elements.
    @XmlElement(name = "UDX.EDXF.MIME", required = true)
    protected List<UDXEDXFMIME> udxedxfmime;

    /**
     * Gets the value of the udxedxfmime property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the udxedxfmime property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUDXEDXFMIME().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link UDXEDXFMIME }
     * 
     * 
     * @return
     *     The value of the udxedxfmime property.
     */
    public List<UDXEDXFMIME> getUDXEDXFMIME() {
        // The list is created lazily, so the field stays null until first access. Callers always
        // get a non-null list they can add to directly.
        if (udxedxfmime == null) {
            udxedxfmime = new ArrayList<UDXEDXFMIME>();
        }
        // This is the live field, not a copy. Edits to the returned list change what is
        // marshalled.
        return this.udxedxfmime;
    }

}
