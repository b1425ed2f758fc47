package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;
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
 *         &lt;element ref="{http://www.etim-international.com/BMEcat/5.0}UDX.EDXF.REFERENCE_FEATURE_MC_ID"/>
 *         &lt;element ref="{http://www.etim-international.com/BMEcat/5.0}UDX.EDXF.REFERENCE_FEATURE_MC_VERSION"/>
 *         &lt;element ref="{http://www.etim-international.com/BMEcat/5.0}UDX.EDXF.BIM_STATUS" minOccurs="0"/>
 *         &lt;element ref="{http://www.etim-international.com/BMEcat/5.0}UDX.EDXF.FEATURE_MC" maxOccurs="unbounded"/>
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
    "udxedxfreferencefeaturemcid",
    "udxedxfreferencefeaturemcversion",
    "udxedxfbimstatus",
    "udxedxffeaturemc"
})
@XmlRootElement(name = "UDX.EDXF.PRODUCT_FEATURES_MC")
public class UDXEDXFPRODUCTFEATURESMC {

    // Required ID. A null value drops the element on marshal without an error.
    @XmlElement(name = "UDX.EDXF.REFERENCE_FEATURE_MC_ID", required = true)
    protected String udxedxfreferencefeaturemcid;
    // BigInteger version, with no upper bound. Null means the required element is missing.
    @XmlElement(name = "UDX.EDXF.REFERENCE_FEATURE_MC_VERSION", required = true)
    protected BigInteger udxedxfreferencefeaturemcversion;
    // Optional. Null omits BIM_STATUS.
    @XmlElement(name = "UDX.EDXF.BIM_STATUS")
    protected String udxedxfbimstatus;
    // Schema requires at least one FEATURE_MC. An empty list passes through unchecked.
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
     * Gets the value of the udxedxfbimstatus property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUDXEDXFBIMSTATUS() {
        return udxedxfbimstatus;
    }

    /**
     * Sets the value of the udxedxfbimstatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUDXEDXFBIMSTATUS(String value) {
        this.udxedxfbimstatus = value;
    }

    /**
     * Gets the value of the udxedxffeaturemc property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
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
     * @return
     *     The value of the udxedxffeaturemc property.
     */
    public List<UDXEDXFFEATUREMC> getUDXEDXFFEATUREMC() {
        // The list is created lazily on first access, so it is never null to callers.
        if (udxedxffeaturemc == null) {
            udxedxffeaturemc = new ArrayList<UDXEDXFFEATUREMC>();
        }
        // The live list is returned; there is no setter for this property.
        return this.udxedxffeaturemc;
    }

}
