package com.valvilix.bmecat._40;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "udxedxfquantitymin",
        "udxedxfquantitymax",
        "udxedxfpackingunitcode",
        "udxedxfpackingunitname",
        "udxedxfpackagebreak",
        "udxedxfpackingparts",
        "udxedxfvolume",
        "udxedxfweight",
        "udxedxflength",
        "udxedxfwidth",
        "udxedxfdepth",
        "udxedxfdiameter",
        "udxedxfgtin",
        "udxedxfgs1128"
})
@XmlRootElement(name = "UDX.EDXF.PACKING_UNIT")
public class UDXEDXFPACKINGUNIT {

    // A primitive float defaults to 0 and can never be null, so a missing minimum quantity reads
    // as 0 and is always written on marshal.
    @XmlElement(name = "UDX.EDXF.QUANTITY_MIN")
    protected float udxedxfquantitymin;
    // The boxed Float keeps absence distinct from zero, unlike the minimum above.
    @XmlElement(name = "UDX.EDXF.QUANTITY_MAX")
    protected Float udxedxfquantitymax;
    // The enum binds as a plain schema string; text that matches no constant unmarshals to null
    // instead of raising an error.
    @XmlElement(name = "UDX.EDXF.PACKING_UNIT_CODE", required = true)
    @XmlSchemaType(name = "string")
    protected DtPUNIT udxedxfpackingunitcode;
    @XmlElement(name = "UDX.EDXF.PACKING_UNIT_NAME")
    protected List<UDXEDXFPACKINGUNITNAME> udxedxfpackingunitname;
    // Kept as a string, so any boolean-like text passes through unchecked.
    @XmlElement(name = "UDX.EDXF.PACKAGE_BREAK")
    protected String udxedxfpackagebreak;
    // BigInteger avoids overflow for large part counts; null means the element was absent.
    @XmlElement(name = "UDX.EDXF.PACKING_PARTS")
    protected BigInteger udxedxfpackingparts;
    // BigDecimal keeps the exact decimal text of measurements; for instance 0.10 keeps its scale
    // of 2 when written back.
    @XmlElement(name = "UDX.EDXF.VOLUME")
    protected BigDecimal udxedxfvolume;
    @XmlElement(name = "UDX.EDXF.WEIGHT")
    protected BigDecimal udxedxfweight;
    @XmlElement(name = "UDX.EDXF.LENGTH")
    protected BigDecimal udxedxflength;
    @XmlElement(name = "UDX.EDXF.WIDTH")
    protected BigDecimal udxedxfwidth;
    @XmlElement(name = "UDX.EDXF.DEPTH")
    protected BigDecimal udxedxfdepth;
    @XmlElement(name = "UDX.EDXF.DIAMETER")
    protected BigDecimal udxedxfdiameter;
    // Identifiers are stored as strings so leading zeros survive; no check digit is validated
    // here.
    @XmlElement(name = "UDX.EDXF.GTIN")
    protected String udxedxfgtin;
    @XmlElement(name = "UDX.EDXF.GS1_128")
    protected String udxedxfgs1128;

    /**
     * Gets the value of the udxedxfquantitymin property.
     */
    public float getUDXEDXFQUANTITYMIN() {
        // Cannot tell an explicit 0 from a missing element, because of the primitive field.
        return udxedxfquantitymin;
    }

    /**
     * Sets the value of the udxedxfquantitymin property.
     */
    public void setUDXEDXFQUANTITYMIN(float value) {
        // Setting 0 is indistinguishable from never setting the value.
        this.udxedxfquantitymin = value;
    }

    /**
     * Gets the value of the udxedxfquantitymax property.
     *
     * @return possible object is
     * {@link Float }
     */
    public Float getUDXEDXFQUANTITYMAX() {
        return udxedxfquantitymax;
    }

    /**
     * Sets the value of the udxedxfquantitymax property.
     *
     * @param value allowed object is
     *              {@link Float }
     */
    public void setUDXEDXFQUANTITYMAX(Float value) {
        this.udxedxfquantitymax = value;
    }

    /**
     * Gets the value of the udxedxfpackingunitcode property.
     *
     * @return possible object is
     * {@link DtPUNIT }
     */
    public DtPUNIT getUDXEDXFPACKINGUNITCODE() {
        // Returns null both when the element was absent and when its text matched no enum
        // constant.
        return udxedxfpackingunitcode;
    }

    /**
     * Sets the value of the udxedxfpackingunitcode property.
     *
     * @param value allowed object is
     *              {@link DtPUNIT }
     */
    public void setUDXEDXFPACKINGUNITCODE(DtPUNIT value) {
        this.udxedxfpackingunitcode = value;
    }

    /**
     * Gets the value of the udxedxfpackingunitname property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the udxedxfpackingunitname property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUDXEDXFPACKINGUNITNAME().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link UDXEDXFPACKINGUNITNAME }
     */
    public List<UDXEDXFPACKINGUNITNAME> getUDXEDXFPACKINGUNITNAME() {
        // Lazy creation keeps the name list non-null for callers that add entries.
        if (udxedxfpackingunitname == null) {
            udxedxfpackingunitname = new ArrayList<>();
        }
        return this.udxedxfpackingunitname;
    }

    /**
     * Gets the value of the udxedxfpackagebreak property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getUDXEDXFPACKAGEBREAK() {
        return udxedxfpackagebreak;
    }

    /**
     * Sets the value of the udxedxfpackagebreak property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setUDXEDXFPACKAGEBREAK(String value) {
        this.udxedxfpackagebreak = value;
    }

    /**
     * Gets the value of the udxedxfpackingparts property.
     *
     * @return possible object is
     * {@link BigInteger }
     */
    public BigInteger getUDXEDXFPACKINGPARTS() {
        // May be null; compare with equals or compareTo, not ==.
        return udxedxfpackingparts;
    }

    /**
     * Sets the value of the udxedxfpackingparts property.
     *
     * @param value allowed object is
     *              {@link BigInteger }
     */
    public void setUDXEDXFPACKINGPARTS(BigInteger value) {
        this.udxedxfpackingparts = value;
    }

    /**
     * Gets the value of the udxedxfvolume property.
     *
     * @return possible object is
     * {@link BigDecimal }
     */
    public BigDecimal getUDXEDXFVOLUME() {
        // Use compareTo rather than equals to compare measurements; equals also compares scale, so
        // 1.0 and 1.00 differ.
        return udxedxfvolume;
    }

    /**
     * Sets the value of the udxedxfvolume property.
     *
     * @param value allowed object is
     *              {@link BigDecimal }
     */
    public void setUDXEDXFVOLUME(BigDecimal value) {
        this.udxedxfvolume = value;
    }

    /**
     * Gets the value of the udxedxfweight property.
     *
     * @return possible object is
     * {@link BigDecimal }
     */
    public BigDecimal getUDXEDXFWEIGHT() {
        return udxedxfweight;
    }

    /**
     * Sets the value of the udxedxfweight property.
     *
     * @param value allowed object is
     *              {@link BigDecimal }
     */
    public void setUDXEDXFWEIGHT(BigDecimal value) {
        this.udxedxfweight = value;
    }

    /**
     * Gets the value of the udxedxflength property.
     *
     * @return possible object is
     * {@link BigDecimal }
     */
    public BigDecimal getUDXEDXFLENGTH() {
        return udxedxflength;
    }

    /**
     * Sets the value of the udxedxflength property.
     *
     * @param value allowed object is
     *              {@link BigDecimal }
     */
    public void setUDXEDXFLENGTH(BigDecimal value) {
        this.udxedxflength = value;
    }

    /**
     * Gets the value of the udxedxfwidth property.
     *
     * @return possible object is
     * {@link BigDecimal }
     */
    public BigDecimal getUDXEDXFWIDTH() {
        return udxedxfwidth;
    }

    /**
     * Sets the value of the udxedxfwidth property.
     *
     * @param value allowed object is
     *              {@link BigDecimal }
     */
    public void setUDXEDXFWIDTH(BigDecimal value) {
        this.udxedxfwidth = value;
    }

    /**
     * Gets the value of the udxedxfdepth property.
     *
     * @return possible object is
     * {@link BigDecimal }
     */
    public BigDecimal getUDXEDXFDEPTH() {
        return udxedxfdepth;
    }

    /**
     * Sets the value of the udxedxfdepth property.
     *
     * @param value allowed object is
     *              {@link BigDecimal }
     */
    public void setUDXEDXFDEPTH(BigDecimal value) {
        this.udxedxfdepth = value;
    }

    /**
     * Gets the value of the udxedxfdiameter property.
     *
     * @return possible object is
     * {@link BigDecimal }
     */
    public BigDecimal getUDXEDXFDIAMETER() {
        return udxedxfdiameter;
    }

    /**
     * Sets the value of the udxedxfdiameter property.
     *
     * @param value allowed object is
     *              {@link BigDecimal }
     */
    public void setUDXEDXFDIAMETER(BigDecimal value) {
        this.udxedxfdiameter = value;
    }

    /**
     * Gets the value of the udxedxfgtin property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getUDXEDXFGTIN() {
        // Returned exactly as read, including any leading zeros or whitespace in the source text.
        return udxedxfgtin;
    }

    /**
     * Sets the value of the udxedxfgtin property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setUDXEDXFGTIN(String value) {
        this.udxedxfgtin = value;
    }

    /**
     * Gets the value of the udxedxfgs1128 property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getUDXEDXFGS1128() {
        return udxedxfgs1128;
    }

    /**
     * Sets the value of the udxedxfgs1128 property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setUDXEDXFGS1128(String value) {
        this.udxedxfgs1128 = value;
    }

}
