package com.valvilix.bmecat._40;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps the UDX.EDXF.PRODUCT_FEATURES_MC element. propOrder fixes the order in which the reference
 * id, the version and then the feature list are written, so renaming a field means updating this
 * order too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"udxedxfreferencefeaturemcid", "udxedxfreferencefeaturemcversion", "udxedxffeaturemc"})
@XmlRootElement(name = "UDX.EDXF.PRODUCT_FEATURES_MC")
public class UDXEDXFPRODUCTFEATURESMC {

    // Required by the schema, but the field is null until it is set or read from XML.
    @XmlElement(name = "UDX.EDXF.REFERENCE_FEATURE_MC_ID", required = true)
    protected String udxedxfreferencefeaturemcid;
    // BigInteger keeps the version as a whole number of any size, so an XML value with a fraction
    // part will not bind to this field.
    @XmlElement(name = "UDX.EDXF.REFERENCE_FEATURE_MC_VERSION", required = true)
    protected BigInteger udxedxfreferencefeaturemcversion;
    // A repeated element bound to one list. Each UDX.EDXF.FEATURE_MC in the XML becomes one entry,
    // in document order.
    @XmlElement(name = "UDX.EDXF.FEATURE_MC", required = true)
    protected List<UDXEDXFFEATUREMC> udxedxffeaturemc;

    /**
     * Gets the value of the udxedxfreferencefeaturemcid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUDXEDXFREFERENCEFEATUREMCID() {
        return udxedxfreferencefeaturemcid;
    }

    /**
     * Sets the value of the udxedxfreferencefeaturemcid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUDXEDXFREFERENCEFEATUREMCID(String value) {
        this.udxedxfreferencefeaturemcid = value;
    }

    /**
     * Gets the value of the udxedxfreferencefeaturemcversion property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getUDXEDXFREFERENCEFEATUREMCVERSION() {
        return udxedxfreferencefeaturemcversion;
    }

    /**
     * Sets the value of the udxedxfreferencefeaturemcversion property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setUDXEDXFREFERENCEFEATUREMCVERSION(BigInteger value) {
        this.udxedxfreferencefeaturemcversion = value;
    }

    /**
     * Gets the value of the udxedxffeaturemc property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the udxedxffeaturemc property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUDXEDXFFEATUREMC().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link UDXEDXFFEATUREMC }
     * 
     * 
     */
    public List<UDXEDXFFEATUREMC> getUDXEDXFFEATUREMC() {
        // The list is created lazily, so this getter never returns null. An object with no
        // features reads as an empty list rather than null.
        if (udxedxffeaturemc == null) {
            udxedxffeaturemc = new ArrayList<UDXEDXFFEATUREMC>();
        }
        return this.udxedxffeaturemc;
    }

}
