package com.valvilix.bmecat._50;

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
 * Element order on output follows propOrder. The surcharge type comes first and the repeated table
 * comes last.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "udxedxfsurchargetype",
    "udxedxfsurchargeclass",
    "udxedxfsurchargemanner",
    "udxedxfsurchargepercentage",
    "udxedxfsurchargepriceamount",
    "udxedxfsurchargecalculation",
    "udxedxfmaterialbasis",
    "udxedxfmaterialbasisweight",
    "udxedxfmaterialbasissurchargethreshold",
    "udxedxfmaterialbasissurchargeshutter",
    "udxedxfmaterialbasissurchargecredit",
    "udxedxfmaterialbasissurchargetable"
})
@XmlRootElement(name = "UDX.EDXF.SURCHARGE")
public class UDXEDXFSURCHARGE {

    // required = true applies only to the schema. This class does not reject a null type, and a
    // parse without validation leaves it null when the element is missing.
    @XmlElement(name = "UDX.EDXF.SURCHARGE_TYPE", required = true)
    protected String udxedxfsurchargetype;
    @XmlElement(name = "UDX.EDXF.SURCHARGE_CLASS")
    protected String udxedxfsurchargeclass;
    @XmlElement(name = "UDX.EDXF.SURCHARGE_MANNER")
    protected String udxedxfsurchargemanner;
    // The percentage and the price amount are separate optional decimals. This class does not
    // enforce that only one of them is set.
    @XmlElement(name = "UDX.EDXF.SURCHARGE_PERCENTAGE")
    protected BigDecimal udxedxfsurchargepercentage;
    @XmlElement(name = "UDX.EDXF.SURCHARGE_PRICE_AMOUNT")
    protected BigDecimal udxedxfsurchargepriceamount;
    // The calculation field is an unbounded BigInteger, not a decimal. A fractional value in the
    // document therefore does not bind to it.
    @XmlElement(name = "UDX.EDXF.SURCHARGE_CALCULATION")
    protected BigInteger udxedxfsurchargecalculation;
    // The material basis, its weight and its threshold are optional BigDecimals. Null means the
    // element is absent, and no arithmetic between them happens here.
    @XmlElement(name = "UDX.EDXF.MATERIAL_BASIS")
    protected BigDecimal udxedxfmaterialbasis;
    @XmlElement(name = "UDX.EDXF.MATERIAL_BASIS_WEIGHT")
    protected BigDecimal udxedxfmaterialbasisweight;
    @XmlElement(name = "UDX.EDXF.MATERIAL_BASIS_SURCHARGE_THRESHOLD")
    protected BigDecimal udxedxfmaterialbasissurchargethreshold;
    // The shutter and credit values are whole numbers held as BigInteger. Narrowing either one to
    // int or long can overflow.
    @XmlElement(name = "UDX.EDXF.MATERIAL_BASIS_SURCHARGE_SHUTTER")
    protected BigInteger udxedxfmaterialbasissurchargeshutter;
    @XmlElement(name = "UDX.EDXF.MATERIAL_BASIS_SURCHARGE_CREDIT")
    protected BigInteger udxedxfmaterialbasissurchargecredit;
    // The table element repeats and is kept as a list in document order, with duplicates retained.
    @XmlElement(name = "UDX.EDXF.MATERIAL_BASIS_SURCHARGE_TABLE")
    protected List<UDXEDXFMATERIALBASISSURCHARGETABLE> udxedxfmaterialbasissurchargetable;

    /**
     * Gets the value of the udxedxfsurchargetype property.
     * 
     * @return possible object is {@link String }
     */
    public String getUDXEDXFSURCHARGETYPE() {
        return udxedxfsurchargetype;
    }

    /**
     * Sets the value of the udxedxfsurchargetype property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setUDXEDXFSURCHARGETYPE(String value) {
        this.udxedxfsurchargetype = value;
    }

    /**
     * Gets the value of the udxedxfsurchargeclass property.
     * 
     * @return possible object is {@link String }
     */
    public String getUDXEDXFSURCHARGECLASS() {
        return udxedxfsurchargeclass;
    }

    /**
     * Sets the value of the udxedxfsurchargeclass property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setUDXEDXFSURCHARGECLASS(String value) {
        this.udxedxfsurchargeclass = value;
    }

    /**
     * Gets the value of the udxedxfsurchargemanner property.
     * 
     * @return possible object is {@link String }
     */
    public String getUDXEDXFSURCHARGEMANNER() {
        return udxedxfsurchargemanner;
    }

    /**
     * Sets the value of the udxedxfsurchargemanner property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setUDXEDXFSURCHARGEMANNER(String value) {
        this.udxedxfsurchargemanner = value;
    }

    /**
     * Gets the value of the udxedxfsurchargepercentage property.
     * 
     * @return possible object is {@link BigDecimal }
     */
    public BigDecimal getUDXEDXFSURCHARGEPERCENTAGE() {
        // Returns null when the element is absent. Callers computing with it must handle null
        // before calling BigDecimal methods.
        return udxedxfsurchargepercentage;
    }

    /**
     * Sets the value of the udxedxfsurchargepercentage property.
     * 
     * @param value allowed object is {@link BigDecimal }
     */
    public void setUDXEDXFSURCHARGEPERCENTAGE(BigDecimal value) {
        this.udxedxfsurchargepercentage = value;
    }

    /**
     * Gets the value of the udxedxfsurchargepriceamount property.
     * 
     * @return possible object is {@link BigDecimal }
     */
    public BigDecimal getUDXEDXFSURCHARGEPRICEAMOUNT() {
        return udxedxfsurchargepriceamount;
    }

    /**
     * Sets the value of the udxedxfsurchargepriceamount property.
     * 
     * @param value allowed object is {@link BigDecimal }
     */
    public void setUDXEDXFSURCHARGEPRICEAMOUNT(BigDecimal value) {
        this.udxedxfsurchargepriceamount = value;
    }

    /**
     * Gets the value of the udxedxfsurchargecalculation property.
     * 
     * @return possible object is {@link BigInteger }
     */
    public BigInteger getUDXEDXFSURCHARGECALCULATION() {
        // Returns null when the element is absent. The value has no fixed range here.
        return udxedxfsurchargecalculation;
    }

    /**
     * Sets the value of the udxedxfsurchargecalculation property.
     * 
     * @param value allowed object is {@link BigInteger }
     */
    public void setUDXEDXFSURCHARGECALCULATION(BigInteger value) {
        this.udxedxfsurchargecalculation = value;
    }

    /**
     * Gets the value of the udxedxfmaterialbasis property.
     * 
     * @return possible object is {@link BigDecimal }
     */
    public BigDecimal getUDXEDXFMATERIALBASIS() {
        return udxedxfmaterialbasis;
    }

    /**
     * Sets the value of the udxedxfmaterialbasis property.
     * 
     * @param value allowed object is {@link BigDecimal }
     */
    public void setUDXEDXFMATERIALBASIS(BigDecimal value) {
        this.udxedxfmaterialbasis = value;
    }

    /**
     * Gets the value of the udxedxfmaterialbasisweight property.
     * 
     * @return possible object is {@link BigDecimal }
     */
    public BigDecimal getUDXEDXFMATERIALBASISWEIGHT() {
        return udxedxfmaterialbasisweight;
    }

    /**
     * Sets the value of the udxedxfmaterialbasisweight property.
     * 
     * @param value allowed object is {@link BigDecimal }
     */
    public void setUDXEDXFMATERIALBASISWEIGHT(BigDecimal value) {
        this.udxedxfmaterialbasisweight = value;
    }

    /**
     * Gets the value of the udxedxfmaterialbasissurchargethreshold property.
     * 
     * @return possible object is {@link BigDecimal }
     */
    public BigDecimal getUDXEDXFMATERIALBASISSURCHARGETHRESHOLD() {
        return udxedxfmaterialbasissurchargethreshold;
    }

    /**
     * Sets the value of the udxedxfmaterialbasissurchargethreshold property.
     * 
     * @param value allowed object is {@link BigDecimal }
     */
    public void setUDXEDXFMATERIALBASISSURCHARGETHRESHOLD(BigDecimal value) {
        this.udxedxfmaterialbasissurchargethreshold = value;
    }

    /**
     * Gets the value of the udxedxfmaterialbasissurchargeshutter property.
     * 
     * @return possible object is {@link BigInteger }
     */
    public BigInteger getUDXEDXFMATERIALBASISSURCHARGESHUTTER() {
        return udxedxfmaterialbasissurchargeshutter;
    }

    /**
     * Sets the value of the udxedxfmaterialbasissurchargeshutter property.
     * 
     * @param value allowed object is {@link BigInteger }
     */
    public void setUDXEDXFMATERIALBASISSURCHARGESHUTTER(BigInteger value) {
        this.udxedxfmaterialbasissurchargeshutter = value;
    }

    /**
     * Gets the value of the udxedxfmaterialbasissurchargecredit property.
     * 
     * @return possible object is {@link BigInteger }
     */
    public BigInteger getUDXEDXFMATERIALBASISSURCHARGECREDIT() {
        return udxedxfmaterialbasissurchargecredit;
    }

    /**
     * Sets the value of the udxedxfmaterialbasissurchargecredit property.
     * 
     * @param value allowed object is {@link BigInteger }
     */
    public void setUDXEDXFMATERIALBASISSURCHARGECREDIT(BigInteger value) {
        this.udxedxfmaterialbasissurchargecredit = value;
    }

    /**
     * Gets the value of the udxedxfmaterialbasissurchargetable property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the Jakarta XML
     * Binding object. This is why there is not a <CODE>set</CODE>
     * method for the udxedxfmaterialbasissurchargetable property.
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
     * @return the udxedxfmaterialbasissurchargetable property value
     */
    public List<UDXEDXFMATERIALBASISSURCHARGETABLE> getUDXEDXFMATERIALBASISSURCHARGETABLE() {
        // The list is created on first access, so this getter never returns null. Both an empty
        // list and null marshal to no table elements.
        if (udxedxfmaterialbasissurchargetable == null) {
            udxedxfmaterialbasissurchargetable = new ArrayList<UDXEDXFMATERIALBASISSURCHARGETABLE>();
        }
        // The live list is returned. Any change the caller makes is written on the next marshal.
        return this.udxedxfmaterialbasissurchargetable;
    }

}
