package com.valvilix.bmecat._50;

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
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.etim-international.com/BMEcat/5.0}UDX.EDXF.QUANTITY_MIN"/>
 *         &lt;element ref="{http://www.etim-international.com/BMEcat/5.0}UDX.EDXF.QUANTITY_MAX" minOccurs="0"/>
 *         &lt;element ref="{http://www.etim-international.com/BMEcat/5.0}UDX.EDXF.PACKING_UNIT_CODE"/>
 *         &lt;element ref="{http://www.etim-international.com/BMEcat/5.0}UDX.EDXF.PACKING_UNIT_NAME" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://www.etim-international.com/BMEcat/5.0}UDX.EDXF.PACKAGE_BREAK" minOccurs="0"/>
 *         &lt;element ref="{http://www.etim-international.com/BMEcat/5.0}UDX.EDXF.PACKING_PARTS" minOccurs="0"/>
 *         &lt;element ref="{http://www.etim-international.com/BMEcat/5.0}UDX.EDXF.VOLUME" minOccurs="0"/>
 *         &lt;element ref="{http://www.etim-international.com/BMEcat/5.0}UDX.EDXF.WEIGHT" minOccurs="0"/>
 *         &lt;element ref="{http://www.etim-international.com/BMEcat/5.0}UDX.EDXF.LENGTH" minOccurs="0"/>
 *         &lt;element ref="{http://www.etim-international.com/BMEcat/5.0}UDX.EDXF.WIDTH" minOccurs="0"/>
 *         &lt;element ref="{http://www.etim-international.com/BMEcat/5.0}UDX.EDXF.DEPTH" minOccurs="0"/>
 *         &lt;element ref="{http://www.etim-international.com/BMEcat/5.0}UDX.EDXF.DIAMETER" minOccurs="0"/>
 *         &lt;element ref="{http://www.etim-international.com/BMEcat/5.0}UDX.EDXF.GTIN" minOccurs="0"/>
 *         &lt;element ref="{http://www.etim-international.com/BMEcat/5.0}UDX.EDXF.GS1_128" minOccurs="0"/>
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

    // A primitive float cannot be null, so a missing QUANTITY_MIN reads as 0.0. Presence is
    // indistinguishable from an explicit zero.
    @XmlElement(name = "UDX.EDXF.QUANTITY_MIN")
    protected float udxedxfquantitymin;
    // This is a boxed Float so that absence stays null. Null means the optional element is omitted
    // on marshal.
    @XmlElement(name = "UDX.EDXF.QUANTITY_MAX")
    protected Float udxedxfquantitymax;
    // Required by the schema but nullable in Java. Marshalling with null simply drops the element
    // rather than failing.
    @XmlElement(name = "UDX.EDXF.PACKING_UNIT_CODE", required = true)
    @XmlSchemaType(name = "string")
    protected DtPUNIT udxedxfpackingunitcode;
    // Optional and repeatable. A null or empty list both produce no PACKING_UNIT_NAME elements.
    @XmlElement(name = "UDX.EDXF.PACKING_UNIT_NAME")
    protected List<UDXEDXFPACKINGUNITNAME> udxedxfpackingunitname;
    // Kept as a plain String, so no boolean or enumeration check happens during binding.
    @XmlElement(name = "UDX.EDXF.PACKAGE_BREAK")
    protected String udxedxfpackagebreak;
    // BigInteger avoids overflow for large part counts. Null means the element is omitted.
    @XmlElement(name = "UDX.EDXF.PACKING_PARTS")
    protected BigInteger udxedxfpackingparts;
    // BigDecimal keeps the decimal text exact, e.g. "0.125" stays 0.125 with no float rounding.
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
    // GTIN is held as a String so leading zeros survive. For example "00012345" would lose them as
    // a number.
    @XmlElement(name = "UDX.EDXF.GTIN")
    protected String udxedxfgtin;
    // Stored as raw text. No format or check-digit validation happens here.
    @XmlElement(name = "UDX.EDXF.GS1_128")
    protected String udxedxfgs1128;

    /**
     * Gets the value of the udxedxfquantitymin property.
     * 
     */
    public float getUDXEDXFQUANTITYMIN() {
        // Returns 0.0 when the element was absent in the parsed XML.
        return udxedxfquantitymin;
    }

    /**
     * Sets the value of the udxedxfquantitymin property.
     * 
     */
    public void setUDXEDXFQUANTITYMIN(float value) {
        this.udxedxfquantitymin = value;
    }

    /**
     * Gets the value of the udxedxfquantitymax property.
     * 
     * @return
     *     possible object is
     *     {@link Float }
     *     
     */
    public Float getUDXEDXFQUANTITYMAX() {
        // May be null when QUANTITY_MAX was not present.
        return udxedxfquantitymax;
    }

    /**
     * Sets the value of the udxedxfquantitymax property.
     * 
     * @param value
     *     allowed object is
     *     {@link Float }
     *     
     */
    public void setUDXEDXFQUANTITYMAX(Float value) {
        this.udxedxfquantitymax = value;
    }

    /**
     * Gets the value of the udxedxfpackingunitcode property.
     * 
     * @return
     *     possible object is
     *     {@link DtPUNIT }
     *     
     */
    public DtPUNIT getUDXEDXFPACKINGUNITCODE() {
        return udxedxfpackingunitcode;
    }

    /**
     * Sets the value of the udxedxfpackingunitcode property.
     * 
     * @param value
     *     allowed object is
     *     {@link DtPUNIT }
     *     
     */
    public void setUDXEDXFPACKINGUNITCODE(DtPUNIT value) {
        this.udxedxfpackingunitcode = value;
    }

    /**
     * Gets the value of the udxedxfpackingunitname property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the udxedxfpackingunitname property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUDXEDXFPACKINGUNITNAME().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link UDXEDXFPACKINGUNITNAME }
     * 
     * 
     * @return
     *     The value of the udxedxfpackingunitname property.
     */
    public List<UDXEDXFPACKINGUNITNAME> getUDXEDXFPACKINGUNITNAME() {
        // The list is created lazily on first access, so the getter never returns null even if no
        // names were parsed.
        if (udxedxfpackingunitname == null) {
            udxedxfpackingunitname = new ArrayList<UDXEDXFPACKINGUNITNAME>();
        }
        // Returns the live list; there is no setter, and this is the only way to add names.
        return this.udxedxfpackingunitname;
    }

    /**
     * Gets the value of the udxedxfpackagebreak property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUDXEDXFPACKAGEBREAK() {
        return udxedxfpackagebreak;
    }

    /**
     * Sets the value of the udxedxfpackagebreak property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUDXEDXFPACKAGEBREAK(String value) {
        this.udxedxfpackagebreak = value;
    }

    /**
     * Gets the value of the udxedxfpackingparts property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getUDXEDXFPACKINGPARTS() {
        return udxedxfpackingparts;
    }

    /**
     * Sets the value of the udxedxfpackingparts property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setUDXEDXFPACKINGPARTS(BigInteger value) {
        this.udxedxfpackingparts = value;
    }

    /**
     * Gets the value of the udxedxfvolume property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getUDXEDXFVOLUME() {
        return udxedxfvolume;
    }

    /**
     * Sets the value of the udxedxfvolume property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setUDXEDXFVOLUME(BigDecimal value) {
        this.udxedxfvolume = value;
    }

    /**
     * Gets the value of the udxedxfweight property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getUDXEDXFWEIGHT() {
        return udxedxfweight;
    }

    /**
     * Sets the value of the udxedxfweight property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setUDXEDXFWEIGHT(BigDecimal value) {
        this.udxedxfweight = value;
    }

    /**
     * Gets the value of the udxedxflength property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getUDXEDXFLENGTH() {
        return udxedxflength;
    }

    /**
     * Sets the value of the udxedxflength property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setUDXEDXFLENGTH(BigDecimal value) {
        this.udxedxflength = value;
    }

    /**
     * Gets the value of the udxedxfwidth property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getUDXEDXFWIDTH() {
        return udxedxfwidth;
    }

    /**
     * Sets the value of the udxedxfwidth property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setUDXEDXFWIDTH(BigDecimal value) {
        this.udxedxfwidth = value;
    }

    /**
     * Gets the value of the udxedxfdepth property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getUDXEDXFDEPTH() {
        return udxedxfdepth;
    }

    /**
     * Sets the value of the udxedxfdepth property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setUDXEDXFDEPTH(BigDecimal value) {
        this.udxedxfdepth = value;
    }

    /**
     * Gets the value of the udxedxfdiameter property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getUDXEDXFDIAMETER() {
        return udxedxfdiameter;
    }

    /**
     * Sets the value of the udxedxfdiameter property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setUDXEDXFDIAMETER(BigDecimal value) {
        this.udxedxfdiameter = value;
    }

    /**
     * Gets the value of the udxedxfgtin property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUDXEDXFGTIN() {
        return udxedxfgtin;
    }

    /**
     * Sets the value of the udxedxfgtin property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUDXEDXFGTIN(String value) {
        this.udxedxfgtin = value;
    }

    /**
     * Gets the value of the udxedxfgs1128 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUDXEDXFGS1128() {
        return udxedxfgs1128;
    }

    /**
     * Sets the value of the udxedxfgs1128 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUDXEDXFGS1128(String value) {
        this.udxedxfgs1128 = value;
    }

}
