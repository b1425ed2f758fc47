package com.valvilix.bmecat._40;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps the UDX.EDXF.SURCHARGE element. propOrder sets the order in which all eleven children are
 * written. Only the surcharge type is required. Every other field may be null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"udxedxfsurchargetype", "udxedxfsurchargemanner", "udxedxfsurchargepercentage", "udxedxfsurchargepriceamount", "udxedxfsurchargecalculation", "udxedxfmaterialbasis", "udxedxfmaterialbasisweight", "udxedxfmaterialbasissurchargethreshold", "udxedxfmaterialbasissurchargeshutter", "udxedxfmaterialbasissurchargecredit", "udxedxfmaterialbasissurchargetable"})
@XmlRootElement(name = "UDX.EDXF.SURCHARGE")
public class UDXEDXFSURCHARGE {

    // The only required child here. The schema expects it even though this class does not enforce
    // it.
    @XmlElement(name = "UDX.EDXF.SURCHARGE_TYPE", required = true)
    protected String udxedxfsurchargetype;
    @XmlElement(name = "UDX.EDXF.SURCHARGE_MANNER")
    protected String udxedxfsurchargemanner;
    // The percentage and the price amount are both optional and separate. Nothing in this class
    // makes one depend on the other.
    @XmlElement(name = "UDX.EDXF.SURCHARGE_PERCENTAGE")
    protected BigDecimal udxedxfsurchargepercentage;
    @XmlElement(name = "UDX.EDXF.SURCHARGE_PRICE_AMOUNT")
    protected BigDecimal udxedxfsurchargepriceamount;
    // Stored as BigInteger, so only whole numbers bind to this field.
    @XmlElement(name = "UDX.EDXF.SURCHARGE_CALCULATION")
    protected BigInteger udxedxfsurchargecalculation;
    // The material basis fields are exact BigDecimal values. Their meaning and units are not
    // defined in this class.
    @XmlElement(name = "UDX.EDXF.MATERIAL_BASIS")
    protected BigDecimal udxedxfmaterialbasis;
    @XmlElement(name = "UDX.EDXF.MATERIAL_BASIS_WEIGHT")
    protected BigDecimal udxedxfmaterialbasisweight;
    @XmlElement(name = "UDX.EDXF.MATERIAL_BASIS_SURCHARGE_THRESHOLD")
    protected BigDecimal udxedxfmaterialbasissurchargethreshold;
    // The shutter and credit values are whole-number BigInteger values, unlike the threshold,
    // which is a BigDecimal.
    @XmlElement(name = "UDX.EDXF.MATERIAL_BASIS_SURCHARGE_SHUTTER")
    protected BigInteger udxedxfmaterialbasissurchargeshutter;
    @XmlElement(name = "UDX.EDXF.MATERIAL_BASIS_SURCHARGE_CREDIT")
    protected BigInteger udxedxfmaterialbasissurchargecredit;
    // An optional repeated element. When there are no table entries, the list may stay null until
    // the getter below is called.
    @XmlElement(name = "UDX.EDXF.MATERIAL_BASIS_SURCHARGE_TABLE")
    protected List<UDXEDXFMATERIALBASISSURCHARGETABLE> udxedxfmaterialbasissurchargetable;

    /**
     * Gets the value of the udxedxfsurchargetype property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUDXEDXFSURCHARGETYPE() {
        return udxedxfsurchargetype;
    }

    /**
     * Sets the value of the udxedxfsurchargetype property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUDXEDXFSURCHARGETYPE(String value) {
        this.udxedxfsurchargetype = value;
    }

    /**
     * Gets the value of the udxedxfsurchargemanner property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUDXEDXFSURCHARGEMANNER() {
        return udxedxfsurchargemanner;
    }

    /**
     * Sets the value of the udxedxfsurchargemanner property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUDXEDXFSURCHARGEMANNER(String value) {
        this.udxedxfsurchargemanner = value;
    }

    /**
     * Gets the value of the udxedxfsurchargepercentage property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getUDXEDXFSURCHARGEPERCENTAGE() {
        return udxedxfsurchargepercentage;
    }

    /**
     * Sets the value of the udxedxfsurchargepercentage property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setUDXEDXFSURCHARGEPERCENTAGE(BigDecimal value) {
        this.udxedxfsurchargepercentage = value;
    }

    /**
     * Gets the value of the udxedxfsurchargepriceamount property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getUDXEDXFSURCHARGEPRICEAMOUNT() {
        return udxedxfsurchargepriceamount;
    }

    /**
     * Sets the value of the udxedxfsurchargepriceamount property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setUDXEDXFSURCHARGEPRICEAMOUNT(BigDecimal value) {
        this.udxedxfsurchargepriceamount = value;
    }

    /**
     * Gets the value of the udxedxfsurchargecalculation property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getUDXEDXFSURCHARGECALCULATION() {
        return udxedxfsurchargecalculation;
    }

    /**
     * Sets the value of the udxedxfsurchargecalculation property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setUDXEDXFSURCHARGECALCULATION(BigInteger value) {
        this.udxedxfsurchargecalculation = value;
    }

    /**
     * Gets the value of the udxedxfmaterialbasis property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getUDXEDXFMATERIALBASIS() {
        return udxedxfmaterialbasis;
    }

    /**
     * Sets the value of the udxedxfmaterialbasis property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setUDXEDXFMATERIALBASIS(BigDecimal value) {
        this.udxedxfmaterialbasis = value;
    }

    /**
     * Gets the value of the udxedxfmaterialbasisweight property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getUDXEDXFMATERIALBASISWEIGHT() {
        return udxedxfmaterialbasisweight;
    }

    /**
     * Sets the value of the udxedxfmaterialbasisweight property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setUDXEDXFMATERIALBASISWEIGHT(BigDecimal value) {
        this.udxedxfmaterialbasisweight = value;
    }

    /**
     * Gets the value of the udxedxfmaterialbasissurchargethreshold property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getUDXEDXFMATERIALBASISSURCHARGETHRESHOLD() {
        return udxedxfmaterialbasissurchargethreshold;
    }

    /**
     * Sets the value of the udxedxfmaterialbasissurchargethreshold property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setUDXEDXFMATERIALBASISSURCHARGETHRESHOLD(BigDecimal value) {
        this.udxedxfmaterialbasissurchargethreshold = value;
    }

    /**
     * Gets the value of the udxedxfmaterialbasissurchargeshutter property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getUDXEDXFMATERIALBASISSURCHARGESHUTTER() {
        return udxedxfmaterialbasissurchargeshutter;
    }

    /**
     * Sets the value of the udxedxfmaterialbasissurchargeshutter property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setUDXEDXFMATERIALBASISSURCHARGESHUTTER(BigInteger value) {
        this.udxedxfmaterialbasissurchargeshutter = value;
    }

    /**
     * Gets the value of the udxedxfmaterialbasissurchargecredit property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getUDXEDXFMATERIALBASISSURCHARGECREDIT() {
        return udxedxfmaterialbasissurchargecredit;
    }

    /**
     * Sets the value of the udxedxfmaterialbasissurchargecredit property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setUDXEDXFMATERIALBASISSURCHARGECREDIT(BigInteger value) {
        this.udxedxfmaterialbasissurchargecredit = value;
    }

    /**
     * Gets the value of the udxedxfmaterialbasissurchargetable property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the udxedxfmaterialbasissurchargetable property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUDXEDXFMATERIALBASISSURCHARGETABLE().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link UDXEDXFMATERIALBASISSURCHARGETABLE }
     * 
     * 
     */
    public List<UDXEDXFMATERIALBASISSURCHARGETABLE> getUDXEDXFMATERIALBASISSURCHARGETABLE() {
        // The list is created lazily, so this getter never returns null. The caller adds entries
        // to the returned list directly, and those entries are what gets written.
        if (udxedxfmaterialbasissurchargetable == null) {
            udxedxfmaterialbasissurchargetable = new ArrayList<UDXEDXFMATERIALBASISSURCHARGETABLE>();
        }
        return this.udxedxfmaterialbasissurchargetable;
    }

}
