package com.valvilix.bmecat._40;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * This holds one price factor, followed by one or more info entries, in that order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"udxedxfadditionalpricefactor", "udxedxfadditionalfactorinfo"})
@XmlRootElement(name = "UDX.EDXF.ADDITIONAL_FACTORS")
public class UDXEDXFADDITIONALFACTORS {

    // BigDecimal keeps the decimal factor exact. For example, 1.25 stays 1.25 rather than becoming
    // a binary float. It is null when not set.
    @XmlElement(name = "UDX.EDXF.ADDITIONAL_PRICE_FACTOR", required = true)
    protected BigDecimal udxedxfadditionalpricefactor;
    // Required and repeatable. The getter creates the list empty, and nothing enforces having at
    // least one entry.
    @XmlElement(name = "UDX.EDXF.ADDITIONAL_FACTOR_INFO", required = true)
    protected List<UDXEDXFADDITIONALFACTORINFO> udxedxfadditionalfactorinfo;

    /**
     * Gets the value of the udxedxfadditionalpricefactor property.
     *
     * @return possible object is
     * {@link BigDecimal }
     */
    public BigDecimal getUDXEDXFADDITIONALPRICEFACTOR() {
        return udxedxfadditionalpricefactor;
    }

    /**
     * Sets the value of the udxedxfadditionalpricefactor property.
     *
     * @param value allowed object is
     *              {@link BigDecimal }
     */
    public void setUDXEDXFADDITIONALPRICEFACTOR(BigDecimal value) {
        this.udxedxfadditionalpricefactor = value;
    }

    /**
     * Gets the value of the udxedxfadditionalfactorinfo property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the udxedxfadditionalfactorinfo property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUDXEDXFADDITIONALFACTORINFO().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link UDXEDXFADDITIONALFACTORINFO }
     */
    public List<UDXEDXFADDITIONALFACTORINFO> getUDXEDXFADDITIONALFACTORINFO() {
        // The list is created on first access and returned live.
        if (udxedxfadditionalfactorinfo == null) {
            udxedxfadditionalfactorinfo = new ArrayList<UDXEDXFADDITIONALFACTORINFO>();
        }
        return this.udxedxfadditionalfactorinfo;
    }

}
