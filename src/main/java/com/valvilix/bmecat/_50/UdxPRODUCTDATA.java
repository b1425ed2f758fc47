package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *         Product data block
 *       
 * 
 * <p>Java class for udxPRODUCTDATA complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>{@code
 * <complexType name="udxPRODUCTDATA">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="UDX.EDXF.MIME_INFO" type="{https://www.etim-international.com/bmecat/50}udxEDXFMIMEINFO" minOccurs="0"/>
 *         <element name="UDX.EDXF.MANUFACTURER_ACRONYM" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="UDX.EDXF.DESCRIPTION_VERY_SHORT" type="{https://www.etim-international.com/bmecat/50}udxEDXFDESCRIPTIONVERYSHORT" maxOccurs="unbounded" minOccurs="0"/>
 *         <element name="UDX.EDXF.BRAND_NAME" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="UDX.EDXF.TENDER_TEXT" type="{https://www.etim-international.com/bmecat/50}udxEDXFTENDERTEXT" maxOccurs="unbounded" minOccurs="0"/>
 *         <element name="UDX.EDXF.VALID_FROM" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="UDX.EDXF.EXPIRATION_DATE" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="UDX.EDXF.PRODUCT_SERIES" type="{https://www.etim-international.com/bmecat/50}udxEDXFPRODUCTSERIES" maxOccurs="unbounded" minOccurs="0"/>
 *         <element name="UDX.EDXF.PRODUCT_VARIATION" type="{https://www.etim-international.com/bmecat/50}udxEDXFPRODUCTVARIATION" maxOccurs="unbounded" minOccurs="0"/>
 *         <element name="UDX.EDXF.PREDECESSOR_PID" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *         <element name="UDX.EDXF.COUNTRY_BRANCH_NUMBERS" type="{https://www.etim-international.com/bmecat/50}udxEDXFCOUNTRYBRANCHNUMBERS" minOccurs="0"/>
 *         <element name="UDX.EDXF.COUNTRY_BRANCH_SUPPLIER_IDS" type="{https://www.etim-international.com/bmecat/50}udxEDXFCOUNTRYBRANCHSUPPLIERIDS" minOccurs="0"/>
 *         <element name="UDX.EDXF.PRODUCT_ETIM_DYNAMIC" type="{https://www.etim-international.com/bmecat/50}udxEDXFPRODUCTETIMDYNAMIC" minOccurs="0"/>
 *         <element name="UDX.EDXF.PRODUCT_FEATURES_MC" type="{https://www.etim-international.com/bmecat/50}udxEDXFPRODUCTFEATURESMC" minOccurs="0"/>
 *         <element name="UDX.EDXF.PRODUCT_CHARACTERISTICS" type="{https://www.etim-international.com/bmecat/50}udxEDXFPRODUCTCHARACTERISTICS" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "udxPRODUCTDATA", propOrder = {
    "udxedxfmimeinfo",
    "udxedxfmanufactureracronym",
    "udxedxfdescriptionveryshort",
    "udxedxfbrandname",
    "udxedxftendertext",
    "udxedxfvalidfrom",
    "udxedxfexpirationdate",
    "udxedxfproductseries",
    "udxedxfproductvariation",
    "udxedxfpredecessorpid",
    "udxedxfcountrybranchnumbers",
    "udxedxfcountrybranchsupplierids",
    "udxedxfproductetimdynamic",
    "udxedxfproductfeaturesmc",
    "udxedxfproductcharacteristics"
})
public class UdxPRODUCTDATA {

    // Field access is used, so JAXB reads and writes these fields directly and never calls the
    // accessors below. The field names must stay equal to the propOrder entries, or building the
    // JAXB context fails. The element names must match the schema exactly, dots included.
    @XmlElement(name = "UDX.EDXF.MIME_INFO")
    protected UDXEDXFMIMEINFO udxedxfmimeinfo;
    // A null field is left out on marshalling. An absent element leaves the field null after
    // unmarshalling.
    @XmlElement(name = "UDX.EDXF.MANUFACTURER_ACRONYM")
    protected String udxedxfmanufactureracronym;
    // Repeating element held as a list. After unmarshalling, the field stays null when no such
    // element was present. Only the getter turns that null into an empty list.
    @XmlElement(name = "UDX.EDXF.DESCRIPTION_VERY_SHORT")
    protected List<UDXEDXFDESCRIPTIONVERYSHORT> udxedxfdescriptionveryshort;
    @XmlElement(name = "UDX.EDXF.BRAND_NAME")
    protected String udxedxfbrandname;
    // Repeating element; the list order is the order the elements are written out and read in.
    @XmlElement(name = "UDX.EDXF.TENDER_TEXT")
    protected List<UDXEDXFTENDERTEXT> udxedxftendertext;
    // Kept as plain text, so no date format is checked when setting, reading or writing this
    // value.
    @XmlElement(name = "UDX.EDXF.VALID_FROM")
    protected String udxedxfvalidfrom;
    // Plain text like VALID_FROM; nothing compares it with VALID_FROM or checks that it parses.
    @XmlElement(name = "UDX.EDXF.EXPIRATION_DATE")
    protected String udxedxfexpirationdate;
    @XmlElement(name = "UDX.EDXF.PRODUCT_SERIES")
    protected List<UDXEDXFPRODUCTSERIES> udxedxfproductseries;
    @XmlElement(name = "UDX.EDXF.PRODUCT_VARIATION")
    protected List<UDXEDXFPRODUCTVARIATION> udxedxfproductvariation;
    // Each string becomes its own PREDECESSOR_PID element. A null entry in the list has no element
    // text to write.
    @XmlElement(name = "UDX.EDXF.PREDECESSOR_PID")
    protected List<String> udxedxfpredecessorpid;
    // Single optional block; unlike the list fields, it has both a getter and a setter.
    @XmlElement(name = "UDX.EDXF.COUNTRY_BRANCH_NUMBERS")
    protected UDXEDXFCOUNTRYBRANCHNUMBERS udxedxfcountrybranchnumbers;
    @XmlElement(name = "UDX.EDXF.COUNTRY_BRANCH_SUPPLIER_IDS")
    protected UDXEDXFCOUNTRYBRANCHSUPPLIERIDS udxedxfcountrybranchsupplierids;
    @XmlElement(name = "UDX.EDXF.PRODUCT_ETIM_DYNAMIC")
    protected UDXEDXFPRODUCTETIMDYNAMIC udxedxfproductetimdynamic;
    @XmlElement(name = "UDX.EDXF.PRODUCT_FEATURES_MC")
    protected UDXEDXFPRODUCTFEATURESMC udxedxfproductfeaturesmc;
    // Last entry in propOrder, so it is always written after every other child of this block.
    @XmlElement(name = "UDX.EDXF.PRODUCT_CHARACTERISTICS")
    protected UDXEDXFPRODUCTCHARACTERISTICS udxedxfproductcharacteristics;

    /**
     * Gets the value of the udxedxfmimeinfo property.
     * 
     * @return
     *     possible object is
     *     {@link UDXEDXFMIMEINFO }
     *     
     */
    public UDXEDXFMIMEINFO getUDXEDXFMIMEINFO() {
        // May return null; no default object is created here.
        return udxedxfmimeinfo;
    }

    /**
     * Sets the value of the udxedxfmimeinfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link UDXEDXFMIMEINFO }
     *     
     */
    public void setUDXEDXFMIMEINFO(UDXEDXFMIMEINFO value) {
        // Passing null removes the element from the next marshalled output.
        this.udxedxfmimeinfo = value;
    }

    /**
     * Gets the value of the udxedxfmanufactureracronym property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUDXEDXFMANUFACTURERACRONYM() {
        return udxedxfmanufactureracronym;
    }

    /**
     * Sets the value of the udxedxfmanufactureracronym property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUDXEDXFMANUFACTURERACRONYM(String value) {
        this.udxedxfmanufactureracronym = value;
    }

    /**
     * Gets the value of the udxedxfdescriptionveryshort property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a {@code set} method for the udxedxfdescriptionveryshort property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getUDXEDXFDESCRIPTIONVERYSHORT().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link UDXEDXFDESCRIPTIONVERYSHORT }
     * 
     * 
     */
    public List<UDXEDXFDESCRIPTIONVERYSHORT> getUDXEDXFDESCRIPTIONVERYSHORT() {
        // Lazy creation means callers never see null here, but reading the field directly still
        // can.
        if (udxedxfdescriptionveryshort == null) {
            // Created on first read, so even a read-only call leaves an empty list behind. An
            // empty list marshals the same as null: no elements.
            udxedxfdescriptionveryshort = new ArrayList<UDXEDXFDESCRIPTIONVERYSHORT>();
        }
        // The live list is returned, so adding to it or clearing it changes what gets marshalled.
        return this.udxedxfdescriptionveryshort;
    }

    /**
     * Gets the value of the udxedxfbrandname property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUDXEDXFBRANDNAME() {
        return udxedxfbrandname;
    }

    /**
     * Sets the value of the udxedxfbrandname property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUDXEDXFBRANDNAME(String value) {
        this.udxedxfbrandname = value;
    }

    /**
     * Gets the value of the udxedxftendertext property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a {@code set} method for the udxedxftendertext property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getUDXEDXFTENDERTEXT().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link UDXEDXFTENDERTEXT }
     * 
     * 
     */
    public List<UDXEDXFTENDERTEXT> getUDXEDXFTENDERTEXT() {
        // Same lazy rule as the very short description list: null until first read, never null
        // after it.
        if (udxedxftendertext == null) {
            udxedxftendertext = new ArrayList<UDXEDXFTENDERTEXT>();
        }
        return this.udxedxftendertext;
    }

    /**
     * Gets the value of the udxedxfvalidfrom property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUDXEDXFVALIDFROM() {
        return udxedxfvalidfrom;
    }

    /**
     * Sets the value of the udxedxfvalidfrom property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUDXEDXFVALIDFROM(String value) {
        this.udxedxfvalidfrom = value;
    }

    /**
     * Gets the value of the udxedxfexpirationdate property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUDXEDXFEXPIRATIONDATE() {
        return udxedxfexpirationdate;
    }

    /**
     * Sets the value of the udxedxfexpirationdate property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUDXEDXFEXPIRATIONDATE(String value) {
        this.udxedxfexpirationdate = value;
    }

    /**
     * Gets the value of the udxedxfproductseries property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a {@code set} method for the udxedxfproductseries property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getUDXEDXFPRODUCTSERIES().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link UDXEDXFPRODUCTSERIES }
     * 
     * 
     */
    public List<UDXEDXFPRODUCTSERIES> getUDXEDXFPRODUCTSERIES() {
        // Same lazy rule; replacing the list is only possible by clearing it and adding again,
        // since there is no setter.
        if (udxedxfproductseries == null) {
            udxedxfproductseries = new ArrayList<UDXEDXFPRODUCTSERIES>();
        }
        return this.udxedxfproductseries;
    }

    /**
     * Gets the value of the udxedxfproductvariation property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a {@code set} method for the udxedxfproductvariation property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getUDXEDXFPRODUCTVARIATION().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link UDXEDXFPRODUCTVARIATION }
     * 
     * 
     */
    public List<UDXEDXFPRODUCTVARIATION> getUDXEDXFPRODUCTVARIATION() {
        // Same lazy rule; an empty result cannot tell an absent element from one never read.
        if (udxedxfproductvariation == null) {
            udxedxfproductvariation = new ArrayList<UDXEDXFPRODUCTVARIATION>();
        }
        return this.udxedxfproductvariation;
    }

    /**
     * Gets the value of the udxedxfpredecessorpid property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a {@code set} method for the udxedxfpredecessorpid property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getUDXEDXFPREDECESSORPID().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getUDXEDXFPREDECESSORPID() {
        // Same lazy rule; duplicate strings are kept and each one is written out.
        if (udxedxfpredecessorpid == null) {
            udxedxfpredecessorpid = new ArrayList<String>();
        }
        return this.udxedxfpredecessorpid;
    }

    /**
     * Gets the value of the udxedxfcountrybranchnumbers property.
     * 
     * @return
     *     possible object is
     *     {@link UDXEDXFCOUNTRYBRANCHNUMBERS }
     *     
     */
    public UDXEDXFCOUNTRYBRANCHNUMBERS getUDXEDXFCOUNTRYBRANCHNUMBERS() {
        return udxedxfcountrybranchnumbers;
    }

    /**
     * Sets the value of the udxedxfcountrybranchnumbers property.
     * 
     * @param value
     *     allowed object is
     *     {@link UDXEDXFCOUNTRYBRANCHNUMBERS }
     *     
     */
    public void setUDXEDXFCOUNTRYBRANCHNUMBERS(UDXEDXFCOUNTRYBRANCHNUMBERS value) {
        this.udxedxfcountrybranchnumbers = value;
    }

    /**
     * Gets the value of the udxedxfcountrybranchsupplierids property.
     * 
     * @return
     *     possible object is
     *     {@link UDXEDXFCOUNTRYBRANCHSUPPLIERIDS }
     *     
     */
    public UDXEDXFCOUNTRYBRANCHSUPPLIERIDS getUDXEDXFCOUNTRYBRANCHSUPPLIERIDS() {
        return udxedxfcountrybranchsupplierids;
    }

    /**
     * Sets the value of the udxedxfcountrybranchsupplierids property.
     * 
     * @param value
     *     allowed object is
     *     {@link UDXEDXFCOUNTRYBRANCHSUPPLIERIDS }
     *     
     */
    public void setUDXEDXFCOUNTRYBRANCHSUPPLIERIDS(UDXEDXFCOUNTRYBRANCHSUPPLIERIDS value) {
        this.udxedxfcountrybranchsupplierids = value;
    }

    /**
     * Gets the value of the udxedxfproductetimdynamic property.
     * 
     * @return
     *     possible object is
     *     {@link UDXEDXFPRODUCTETIMDYNAMIC }
     *     
     */
    public UDXEDXFPRODUCTETIMDYNAMIC getUDXEDXFPRODUCTETIMDYNAMIC() {
        return udxedxfproductetimdynamic;
    }

    /**
     * Sets the value of the udxedxfproductetimdynamic property.
     * 
     * @param value
     *     allowed object is
     *     {@link UDXEDXFPRODUCTETIMDYNAMIC }
     *     
     */
    public void setUDXEDXFPRODUCTETIMDYNAMIC(UDXEDXFPRODUCTETIMDYNAMIC value) {
        this.udxedxfproductetimdynamic = value;
    }

    /**
     * Gets the value of the udxedxfproductfeaturesmc property.
     * 
     * @return
     *     possible object is
     *     {@link UDXEDXFPRODUCTFEATURESMC }
     *     
     */
    public UDXEDXFPRODUCTFEATURESMC getUDXEDXFPRODUCTFEATURESMC() {
        return udxedxfproductfeaturesmc;
    }

    /**
     * Sets the value of the udxedxfproductfeaturesmc property.
     * 
     * @param value
     *     allowed object is
     *     {@link UDXEDXFPRODUCTFEATURESMC }
     *     
     */
    public void setUDXEDXFPRODUCTFEATURESMC(UDXEDXFPRODUCTFEATURESMC value) {
        this.udxedxfproductfeaturesmc = value;
    }

    /**
     * Gets the value of the udxedxfproductcharacteristics property.
     * 
     * @return
     *     possible object is
     *     {@link UDXEDXFPRODUCTCHARACTERISTICS }
     *     
     */
    public UDXEDXFPRODUCTCHARACTERISTICS getUDXEDXFPRODUCTCHARACTERISTICS() {
        return udxedxfproductcharacteristics;
    }

    /**
     * Sets the value of the udxedxfproductcharacteristics property.
     * 
     * @param value
     *     allowed object is
     *     {@link UDXEDXFPRODUCTCHARACTERISTICS }
     *     
     */
    public void setUDXEDXFPRODUCTCHARACTERISTICS(UDXEDXFPRODUCTCHARACTERISTICS value) {
        this.udxedxfproductcharacteristics = value;
    }

}
