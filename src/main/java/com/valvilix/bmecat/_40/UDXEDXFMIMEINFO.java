package com.valvilix.bmecat._40;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * References to media data
 * <p>
 * <p>
 * <p>Java class for anonymous complex type
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "udxedxfmime"
})
@XmlRootElement(name = "UDX.EDXF.MIME_INFO")
public class UDXEDXFMIMEINFO {

    // Required in the schema, but nothing here enforces at least one entry before marshalling.
    @XmlElement(name = "UDX.EDXF.MIME", required = true)
    protected List<UDXEDXFMIME> udxedxfmime;

    /**
     * Gets the value of the udxedxfmime property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the udxedxfmime property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUDXEDXFMIME().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link UDXEDXFMIME }
     */
    public List<UDXEDXFMIME> getUDXEDXFMIME() {
        // Lazily created so callers can add media references without a null check.
        if (udxedxfmime == null) {
            udxedxfmime = new ArrayList<>();
        }
        // The live list is returned; changes made through it go straight into this object.
        return this.udxedxfmime;
    }

}
