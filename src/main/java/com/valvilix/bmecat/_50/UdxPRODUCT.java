package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * propOrder fixes the order in which child elements are written; the field names listed must match
 * the declared fields exactly, and changing the order changes the output and can break validation
 * against the schema.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "udxPRODUCT", propOrder = {
    "udxedxfmimeinfo",
    "udxedxfmanufactureracronym",
    "udxedxfdescriptionveryshort",
    "udxedxfbrandname",
    "udxedxftendertext",
    "udxedxfvalidfrom",
    "udxedxfexpirationdate",
    "udxedxfdiscountgroup",
    "udxedxfbonusgroupsupplier",
    "udxedxfadditionalfactors",
    "udxedxfproducttostock",
    "udxedxfproductseries",
    "udxedxfproductvariation",
    "udxedxfpredecessorpid",
    "udxedxfcountrybranchnumbers",
    "udxedxfcountrybranchsupplierids",
    "udxedxfpackingunits",
    "udxedxfproductlogisticdetails",
    "udxedxfshelflifeperiod",
    "udxedxfbatterycontained",
    "udxedxfrohsindicator",
    "udxedxfcemarking",
    "udxedxfreach",
    "udxedxfspecialtreatmentclassdetails",
    "udxedxfsurchargelist",
    "udxedxfwarranty",
    "udxedxfproductetimdynamic",
    "udxedxfproductfeaturesmc",
    "udxedxfproductcharacteristics"
})
public class UdxPRODUCT {

    @XmlElement(name = "UDX.EDXF.MIME_INFO")
    protected UDXEDXFMIMEINFO udxedxfmimeinfo;
    @XmlElement(name = "UDX.EDXF.MANUFACTURER_ACRONYM")
    protected String udxedxfmanufactureracronym;
    // Repeatable element kept as a list; the getter creates it on first use, so an empty list and
    // an absent field both marshal to no elements.
    @XmlElement(name = "UDX.EDXF.DESCRIPTION_VERY_SHORT")
    protected List<UDXEDXFDESCRIPTIONVERYSHORT> udxedxfdescriptionveryshort;
    @XmlElement(name = "UDX.EDXF.BRAND_NAME")
    protected String udxedxfbrandname;
    @XmlElement(name = "UDX.EDXF.TENDER_TEXT")
    protected List<UDXEDXFTENDERTEXT> udxedxftendertext;
    // Held as a plain String, so the date text is neither parsed nor checked here and is written
    // back exactly as it was read.
    @XmlElement(name = "UDX.EDXF.VALID_FROM")
    protected String udxedxfvalidfrom;
    // Like VALID_FROM, kept as unparsed text with no check on the format.
    @XmlElement(name = "UDX.EDXF.EXPIRATION_DATE")
    protected String udxedxfexpirationdate;
    @XmlElement(name = "UDX.EDXF.DISCOUNT_GROUP")
    protected UDXEDXFDISCOUNTGROUP udxedxfdiscountgroup;
    @XmlElement(name = "UDX.EDXF.BONUS_GROUP_SUPPLIER")
    protected String udxedxfbonusgroupsupplier;
    @XmlElement(name = "UDX.EDXF.ADDITIONAL_FACTORS")
    protected UDXEDXFADDITIONALFACTORS udxedxfadditionalfactors;
    @XmlElement(name = "UDX.EDXF.PRODUCT_TO_STOCK")
    protected String udxedxfproducttostock;
    @XmlElement(name = "UDX.EDXF.PRODUCT_SERIES")
    protected List<UDXEDXFPRODUCTSERIES> udxedxfproductseries;
    @XmlElement(name = "UDX.EDXF.PRODUCT_VARIATION")
    protected List<UDXEDXFPRODUCTVARIATION> udxedxfproductvariation;
    // Each predecessor id is one repeated element, in list order; duplicates are kept as given.
    @XmlElement(name = "UDX.EDXF.PREDECESSOR_PID")
    protected List<String> udxedxfpredecessorpid;
    @XmlElement(name = "UDX.EDXF.COUNTRY_BRANCH_NUMBERS")
    protected UDXEDXFCOUNTRYBRANCHNUMBERS udxedxfcountrybranchnumbers;
    @XmlElement(name = "UDX.EDXF.COUNTRY_BRANCH_SUPPLIER_IDS")
    protected UDXEDXFCOUNTRYBRANCHSUPPLIERIDS udxedxfcountrybranchsupplierids;
    @XmlElement(name = "UDX.EDXF.PACKING_UNITS")
    protected UDXEDXFPACKINGUNITS udxedxfpackingunits;
    @XmlElement(name = "UDX.EDXF.PRODUCT_LOGISTIC_DETAILS")
    protected UDXEDXFPRODUCTLOGISTICDETAILS udxedxfproductlogisticdetails;
    // A boxed Integer, so null can stand for an absent element, unlike a primitive int that would
    // always write a value.
    @XmlElement(name = "UDX.EDXF.SHELF_LIFE_PERIOD")
    protected Integer udxedxfshelflifeperiod;
    // These indicator fields are free Strings here; any allowed set of values comes only from the
    // schema.
    @XmlElement(name = "UDX.EDXF.BATTERY_CONTAINED")
    protected String udxedxfbatterycontained;
    @XmlElement(name = "UDX.EDXF.ROHS_INDICATOR")
    protected String udxedxfrohsindicator;
    @XmlElement(name = "UDX.EDXF.CE_MARKING")
    protected String udxedxfcemarking;
    @XmlElement(name = "UDX.EDXF.REACH")
    protected UDXEDXFREACH udxedxfreach;
    @XmlElement(name = "UDX.EDXF.SPECIAL_TREATMENT_CLASS_DETAILS")
    protected UDXEDXFSPECIALTREATMENTCLASSDETAILS udxedxfspecialtreatmentclassdetails;
    @XmlElement(name = "UDX.EDXF.SURCHARGE_LIST")
    protected UDXEDXFSURCHARGELIST udxedxfsurchargelist;
    @XmlElement(name = "UDX.EDXF.WARRANTY")
    protected UDXEDXFWARRANTY udxedxfwarranty;
    @XmlElement(name = "UDX.EDXF.PRODUCT_ETIM_DYNAMIC")
    protected UDXEDXFPRODUCTETIMDYNAMIC udxedxfproductetimdynamic;
    @XmlElement(name = "UDX.EDXF.PRODUCT_FEATURES_MC")
    protected UDXEDXFPRODUCTFEATURESMC udxedxfproductfeaturesmc;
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
     * This is why there is not a {@code set} method for the udxedxfdescriptionveryshort property.</p>
     * 
     * <p>For example, to add a new item, do as follows:</p>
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
        // Created lazily so callers never get null and can add items at once; the list is live and
        // has no setter, so changes go straight into the object.
        if (udxedxfdescriptionveryshort == null) {
            udxedxfdescriptionveryshort = new ArrayList<UDXEDXFDESCRIPTIONVERYSHORT>();
        }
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
     * This is why there is not a {@code set} method for the udxedxftendertext property.</p>
     * 
     * <p>For example, to add a new item, do as follows:</p>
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
        // Same lazy creation as the other list getters; reading it once leaves an empty list
        // behind, which still marshals to no elements.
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
     * Gets the value of the udxedxfdiscountgroup property.
     * 
     * @return
     *     possible object is
     *     {@link UDXEDXFDISCOUNTGROUP }
     *     
     */
    public UDXEDXFDISCOUNTGROUP getUDXEDXFDISCOUNTGROUP() {
        return udxedxfdiscountgroup;
    }

    /**
     * Sets the value of the udxedxfdiscountgroup property.
     * 
     * @param value
     *     allowed object is
     *     {@link UDXEDXFDISCOUNTGROUP }
     *     
     */
    public void setUDXEDXFDISCOUNTGROUP(UDXEDXFDISCOUNTGROUP value) {
        this.udxedxfdiscountgroup = value;
    }

    /**
     * Gets the value of the udxedxfbonusgroupsupplier property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUDXEDXFBONUSGROUPSUPPLIER() {
        return udxedxfbonusgroupsupplier;
    }

    /**
     * Sets the value of the udxedxfbonusgroupsupplier property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUDXEDXFBONUSGROUPSUPPLIER(String value) {
        this.udxedxfbonusgroupsupplier = value;
    }

    /**
     * Gets the value of the udxedxfadditionalfactors property.
     * 
     * @return
     *     possible object is
     *     {@link UDXEDXFADDITIONALFACTORS }
     *     
     */
    public UDXEDXFADDITIONALFACTORS getUDXEDXFADDITIONALFACTORS() {
        return udxedxfadditionalfactors;
    }

    /**
     * Sets the value of the udxedxfadditionalfactors property.
     * 
     * @param value
     *     allowed object is
     *     {@link UDXEDXFADDITIONALFACTORS }
     *     
     */
    public void setUDXEDXFADDITIONALFACTORS(UDXEDXFADDITIONALFACTORS value) {
        this.udxedxfadditionalfactors = value;
    }

    /**
     * Gets the value of the udxedxfproducttostock property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUDXEDXFPRODUCTTOSTOCK() {
        return udxedxfproducttostock;
    }

    /**
     * Sets the value of the udxedxfproducttostock property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUDXEDXFPRODUCTTOSTOCK(String value) {
        this.udxedxfproducttostock = value;
    }

    /**
     * Gets the value of the udxedxfproductseries property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a {@code set} method for the udxedxfproductseries property.</p>
     * 
     * <p>For example, to add a new item, do as follows:</p>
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
        // Creates the list on first read so adding never needs a null check.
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
     * This is why there is not a {@code set} method for the udxedxfproductvariation property.</p>
     * 
     * <p>For example, to add a new item, do as follows:</p>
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
        // Lazily created live list; clearing it removes every PRODUCT_VARIATION element from the
        // output.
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
     * This is why there is not a {@code set} method for the udxedxfpredecessorpid property.</p>
     * 
     * <p>For example, to add a new item, do as follows:</p>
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
        // Lazily created live list of plain Strings; a null entry added here is accepted by the
        // list.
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
     * Gets the value of the udxedxfpackingunits property.
     * 
     * @return
     *     possible object is
     *     {@link UDXEDXFPACKINGUNITS }
     *     
     */
    public UDXEDXFPACKINGUNITS getUDXEDXFPACKINGUNITS() {
        return udxedxfpackingunits;
    }

    /**
     * Sets the value of the udxedxfpackingunits property.
     * 
     * @param value
     *     allowed object is
     *     {@link UDXEDXFPACKINGUNITS }
     *     
     */
    public void setUDXEDXFPACKINGUNITS(UDXEDXFPACKINGUNITS value) {
        this.udxedxfpackingunits = value;
    }

    /**
     * Gets the value of the udxedxfproductlogisticdetails property.
     * 
     * @return
     *     possible object is
     *     {@link UDXEDXFPRODUCTLOGISTICDETAILS }
     *     
     */
    public UDXEDXFPRODUCTLOGISTICDETAILS getUDXEDXFPRODUCTLOGISTICDETAILS() {
        return udxedxfproductlogisticdetails;
    }

    /**
     * Sets the value of the udxedxfproductlogisticdetails property.
     * 
     * @param value
     *     allowed object is
     *     {@link UDXEDXFPRODUCTLOGISTICDETAILS }
     *     
     */
    public void setUDXEDXFPRODUCTLOGISTICDETAILS(UDXEDXFPRODUCTLOGISTICDETAILS value) {
        this.udxedxfproductlogisticdetails = value;
    }

    /**
     * Gets the value of the udxedxfshelflifeperiod property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getUDXEDXFSHELFLIFEPERIOD() {
        return udxedxfshelflifeperiod;
    }

    /**
     * Sets the value of the udxedxfshelflifeperiod property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setUDXEDXFSHELFLIFEPERIOD(Integer value) {
        this.udxedxfshelflifeperiod = value;
    }

    /**
     * Gets the value of the udxedxfbatterycontained property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUDXEDXFBATTERYCONTAINED() {
        return udxedxfbatterycontained;
    }

    /**
     * Sets the value of the udxedxfbatterycontained property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUDXEDXFBATTERYCONTAINED(String value) {
        this.udxedxfbatterycontained = value;
    }

    /**
     * Gets the value of the udxedxfrohsindicator property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUDXEDXFROHSINDICATOR() {
        return udxedxfrohsindicator;
    }

    /**
     * Sets the value of the udxedxfrohsindicator property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUDXEDXFROHSINDICATOR(String value) {
        this.udxedxfrohsindicator = value;
    }

    /**
     * Gets the value of the udxedxfcemarking property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUDXEDXFCEMARKING() {
        return udxedxfcemarking;
    }

    /**
     * Sets the value of the udxedxfcemarking property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUDXEDXFCEMARKING(String value) {
        this.udxedxfcemarking = value;
    }

    /**
     * Gets the value of the udxedxfreach property.
     * 
     * @return
     *     possible object is
     *     {@link UDXEDXFREACH }
     *     
     */
    public UDXEDXFREACH getUDXEDXFREACH() {
        return udxedxfreach;
    }

    /**
     * Sets the value of the udxedxfreach property.
     * 
     * @param value
     *     allowed object is
     *     {@link UDXEDXFREACH }
     *     
     */
    public void setUDXEDXFREACH(UDXEDXFREACH value) {
        this.udxedxfreach = value;
    }

    /**
     * Gets the value of the udxedxfspecialtreatmentclassdetails property.
     * 
     * @return
     *     possible object is
     *     {@link UDXEDXFSPECIALTREATMENTCLASSDETAILS }
     *     
     */
    public UDXEDXFSPECIALTREATMENTCLASSDETAILS getUDXEDXFSPECIALTREATMENTCLASSDETAILS() {
        return udxedxfspecialtreatmentclassdetails;
    }

    /**
     * Sets the value of the udxedxfspecialtreatmentclassdetails property.
     * 
     * @param value
     *     allowed object is
     *     {@link UDXEDXFSPECIALTREATMENTCLASSDETAILS }
     *     
     */
    public void setUDXEDXFSPECIALTREATMENTCLASSDETAILS(UDXEDXFSPECIALTREATMENTCLASSDETAILS value) {
        this.udxedxfspecialtreatmentclassdetails = value;
    }

    /**
     * Gets the value of the udxedxfsurchargelist property.
     * 
     * @return
     *     possible object is
     *     {@link UDXEDXFSURCHARGELIST }
     *     
     */
    public UDXEDXFSURCHARGELIST getUDXEDXFSURCHARGELIST() {
        return udxedxfsurchargelist;
    }

    /**
     * Sets the value of the udxedxfsurchargelist property.
     * 
     * @param value
     *     allowed object is
     *     {@link UDXEDXFSURCHARGELIST }
     *     
     */
    public void setUDXEDXFSURCHARGELIST(UDXEDXFSURCHARGELIST value) {
        this.udxedxfsurchargelist = value;
    }

    /**
     * Gets the value of the udxedxfwarranty property.
     * 
     * @return
     *     possible object is
     *     {@link UDXEDXFWARRANTY }
     *     
     */
    public UDXEDXFWARRANTY getUDXEDXFWARRANTY() {
        return udxedxfwarranty;
    }

    /**
     * Sets the value of the udxedxfwarranty property.
     * 
     * @param value
     *     allowed object is
     *     {@link UDXEDXFWARRANTY }
     *     
     */
    public void setUDXEDXFWARRANTY(UDXEDXFWARRANTY value) {
        this.udxedxfwarranty = value;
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
