package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The propOrder sets the element order on marshalling, so the price factor is always written
 * before the info entries.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "udxedxfadditionalpricefactor",
    "udxedxfadditionalfactorinfo"
})
@XmlRootElement(name = "UDX.EDXF.ADDITIONAL_FACTORS")
public class UDXEDXFADDITIONALFACTORS {

    // The required flag shapes the schema; JAXB does not reject a null here at runtime, and a null
    // field is simply left out on output.
    @XmlElement(name = "UDX.EDXF.ADDITIONAL_PRICE_FACTOR", required = true)
    protected BigDecimal udxedxfadditionalpricefactor;
    // The info elements may repeat, and each entry keeps the multi-language string form of
    // DtMLSTRING.
    @XmlElement(name = "UDX.EDXF.ADDITIONAL_FACTOR_INFO", required = true)
    protected List<UDXEDXFADDITIONALFACTORINFO> udxedxfadditionalfactorinfo;

    /**
     * Gets the value of the udxedxfadditionalpricefactor property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getUDXEDXFADDITIONALPRICEFACTOR() {
        // Returns null when the element was absent and nothing has been set.
        return udxedxfadditionalpricefactor;
    }

    /**
     * Sets the value of the udxedxfadditionalpricefactor property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setUDXEDXFADDITIONALPRICEFACTOR(BigDecimal value) {
        this.udxedxfadditionalpricefactor = value;
    }

    /**
     * Gets the value of the udxedxfadditionalfactorinfo property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the udxedxfadditionalfactorinfo property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUDXEDXFADDITIONALFACTORINFO().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link UDXEDXFADDITIONALFACTORINFO }
     * 
     * 
     */
    public List<UDXEDXFADDITIONALFACTORINFO> getUDXEDXFADDITIONALFACTORINFO() {
        // Lazy creation means this getter never returns null; an empty list marshals to no
        // elements at all.
        if (udxedxfadditionalfactorinfo == null) {
            udxedxfadditionalfactorinfo = new ArrayList<UDXEDXFADDITIONALFACTORINFO>();
        }
        return this.udxedxfadditionalfactorinfo;
    }

}
