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
 * Element order on output follows this propOrder list. Moving a field or renaming it without
 * updating the list breaks marshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "udxedxfhazardoussubstances",
    "udxedxfshippingname",
    "udxedxfpackinggroup",
    "udxedxftransportcategory",
    "udxedxfmultiplicationfactor",
    "udxedxflimitedquantities",
    "udxedxfexceptedquantities",
    "udxedxfaggregationstate",
    "udxedxfspecialprovisionid",
    "udxedxfhazardclass",
    "udxedxfclassificationcode",
    "udxedxfhazardlabel",
    "udxedxfenvironmentalhazards",
    "udxedxftunnelcode",
    "udxedxfghslabelcode",
    "udxedxfghssignalword",
    "udxedxfhazardstatement",
    "udxedxfprecautionarystatement",
    "udxedxfliiontested",
    "udxedxflithiumamount",
    "udxedxfbatteryenergy",
    "udxedxfnos274",
    "udxedxfhazardtrigger"
})
@XmlRootElement(name = "UDX.EDXF.SPECIAL_TREATMENT_CLASS_DETAILS")
public class UDXEDXFSPECIALTREATMENTCLASSDETAILS {

    // This element repeats, so it is held as a list. Unmarshalling appends each occurrence in
    // document order and keeps duplicates.
    @XmlElement(name = "UDX.EDXF.HAZARDOUS_SUBSTANCES")
    protected List<UDXEDXFHAZARDOUSSUBSTANCES> udxedxfhazardoussubstances;
    // The shipping name uses TypeMLSTRING00250, a type distinct from a plain String.
    @XmlElement(name = "UDX.EDXF.SHIPPING_NAME")
    protected TypeMLSTRING00250 udxedxfshippingname;
    @XmlElement(name = "UDX.EDXF.PACKING_GROUP")
    protected String udxedxfpackinggroup;
    // The boxed Integer lets an absent transport category be null instead of 0. An unboxing read
    // of a null value throws NullPointerException.
    @XmlElement(name = "UDX.EDXF.TRANSPORT_CATEGORY")
    protected Integer udxedxftransportcategory;
    // BigInteger has no size limit, so very large factors read without overflow. Converting the
    // value to int or long can still overflow.
    @XmlElement(name = "UDX.EDXF.MULTIPLICATION_FACTOR")
    protected BigInteger udxedxfmultiplicationfactor;
    @XmlElement(name = "UDX.EDXF.LIMITED_QUANTITIES")
    protected String udxedxflimitedquantities;
    @XmlElement(name = "UDX.EDXF.EXCEPTED_QUANTITIES")
    protected String udxedxfexceptedquantities;
    @XmlElement(name = "UDX.EDXF.AGGREGATION_STATE")
    protected String udxedxfaggregationstate;
    // Each repeated element becomes one String entry. An empty element gives an empty string, not
    // a skipped entry.
    @XmlElement(name = "UDX.EDXF.SPECIAL_PROVISION_ID")
    protected List<String> udxedxfspecialprovisionid;
    @XmlElement(name = "UDX.EDXF.HAZARD_CLASS")
    protected List<String> udxedxfhazardclass;
    @XmlElement(name = "UDX.EDXF.CLASSIFICATION_CODE")
    protected String udxedxfclassificationcode;
    @XmlElement(name = "UDX.EDXF.HAZARD_LABEL")
    protected List<String> udxedxfhazardlabel;
    @XmlElement(name = "UDX.EDXF.ENVIRONMENTAL_HAZARDS")
    protected String udxedxfenvironmentalhazards;
    @XmlElement(name = "UDX.EDXF.TUNNEL_CODE")
    protected String udxedxftunnelcode;
    @XmlElement(name = "UDX.EDXF.GHS_LABEL_CODE")
    protected List<String> udxedxfghslabelcode;
    @XmlElement(name = "UDX.EDXF.GHS_SIGNAL_WORD")
    protected String udxedxfghssignalword;
    @XmlElement(name = "UDX.EDXF.HAZARD_STATEMENT")
    protected List<String> udxedxfhazardstatement;
    @XmlElement(name = "UDX.EDXF.PRECAUTIONARY_STATEMENT")
    protected List<String> udxedxfprecautionarystatement;
    // The hyphen in the element name is legal in XML. It is mapped explicitly here because a Java
    // field name cannot contain one.
    @XmlElement(name = "UDX.EDXF.LI-ION_TESTED")
    protected String udxedxfliiontested;
    // The lithium amount and battery energy are optional decimals. Null means the element is
    // absent, not zero.
    @XmlElement(name = "UDX.EDXF.LITHIUM_AMOUNT")
    protected BigDecimal udxedxflithiumamount;
    @XmlElement(name = "UDX.EDXF.BATTERY_ENERGY")
    protected BigDecimal udxedxfbatteryenergy;
    @XmlElement(name = "UDX.EDXF.NOS_274")
    protected String udxedxfnos274;
    // This is the last element in propOrder, so hazard triggers are always written after all the
    // other children.
    @XmlElement(name = "UDX.EDXF.HAZARD_TRIGGER")
    protected List<String> udxedxfhazardtrigger;

    /**
     * Gets the value of the udxedxfhazardoussubstances property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the Jakarta XML
     * Binding object. This is why there is not a <CODE>set</CODE>
     * method for the udxedxfhazardoussubstances property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUDXEDXFHAZARDOUSSUBSTANCES().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link UDXEDXFHAZARDOUSSUBSTANCES }
     * 
     * 
     * @return the udxedxfhazardoussubstances property value
     */
    public List<UDXEDXFHAZARDOUSSUBSTANCES> getUDXEDXFHAZARDOUSSUBSTANCES() {
        // The list is created lazily on first access. Both null and an empty list marshal to no
        // elements, so reading through this getter never returns null.
        if (udxedxfhazardoussubstances == null) {
            // Calling this getter creates a list even when the document had none. That does not
            // change the output, because an empty list writes nothing.
            udxedxfhazardoussubstances = new ArrayList<UDXEDXFHAZARDOUSSUBSTANCES>();
        }
        // The same instance is returned on every call. Clearing it removes every entry from the
        // next marshal.
        return this.udxedxfhazardoussubstances;
    }

    /**
     * Gets the value of the udxedxfshippingname property.
     * 
     * @return possible object is {@link TypeMLSTRING00250 }
     */
    public TypeMLSTRING00250 getUDXEDXFSHIPPINGNAME() {
        return udxedxfshippingname;
    }

    /**
     * Sets the value of the udxedxfshippingname property.
     * 
     * @param value allowed object is {@link TypeMLSTRING00250 }
     */
    public void setUDXEDXFSHIPPINGNAME(TypeMLSTRING00250 value) {
        this.udxedxfshippingname = value;
    }

    /**
     * Gets the value of the udxedxfpackinggroup property.
     * 
     * @return possible object is {@link String }
     */
    public String getUDXEDXFPACKINGGROUP() {
        return udxedxfpackinggroup;
    }

    /**
     * Sets the value of the udxedxfpackinggroup property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setUDXEDXFPACKINGGROUP(String value) {
        this.udxedxfpackinggroup = value;
    }

    /**
     * Gets the value of the udxedxftransportcategory property.
     * 
     * @return possible object is {@link Integer }
     */
    public Integer getUDXEDXFTRANSPORTCATEGORY() {
        return udxedxftransportcategory;
    }

    /**
     * Sets the value of the udxedxftransportcategory property.
     * 
     * @param value allowed object is {@link Integer }
     */
    public void setUDXEDXFTRANSPORTCATEGORY(Integer value) {
        this.udxedxftransportcategory = value;
    }

    /**
     * Gets the value of the udxedxfmultiplicationfactor property.
     * 
     * @return possible object is {@link BigInteger }
     */
    public BigInteger getUDXEDXFMULTIPLICATIONFACTOR() {
        return udxedxfmultiplicationfactor;
    }

    /**
     * Sets the value of the udxedxfmultiplicationfactor property.
     * 
     * @param value allowed object is {@link BigInteger }
     */
    public void setUDXEDXFMULTIPLICATIONFACTOR(BigInteger value) {
        this.udxedxfmultiplicationfactor = value;
    }

    /**
     * Gets the value of the udxedxflimitedquantities property.
     * 
     * @return possible object is {@link String }
     */
    public String getUDXEDXFLIMITEDQUANTITIES() {
        return udxedxflimitedquantities;
    }

    /**
     * Sets the value of the udxedxflimitedquantities property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setUDXEDXFLIMITEDQUANTITIES(String value) {
        this.udxedxflimitedquantities = value;
    }

    /**
     * Gets the value of the udxedxfexceptedquantities property.
     * 
     * @return possible object is {@link String }
     */
    public String getUDXEDXFEXCEPTEDQUANTITIES() {
        return udxedxfexceptedquantities;
    }

    /**
     * Sets the value of the udxedxfexceptedquantities property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setUDXEDXFEXCEPTEDQUANTITIES(String value) {
        this.udxedxfexceptedquantities = value;
    }

    /**
     * Gets the value of the udxedxfaggregationstate property.
     * 
     * @return possible object is {@link String }
     */
    public String getUDXEDXFAGGREGATIONSTATE() {
        return udxedxfaggregationstate;
    }

    /**
     * Sets the value of the udxedxfaggregationstate property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setUDXEDXFAGGREGATIONSTATE(String value) {
        this.udxedxfaggregationstate = value;
    }

    /**
     * Gets the value of the udxedxfspecialprovisionid property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the Jakarta XML
     * Binding object. This is why there is not a <CODE>set</CODE>
     * method for the udxedxfspecialprovisionid property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUDXEDXFSPECIALPROVISIONID().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     * @return the udxedxfspecialprovisionid property value
     */
    public List<String> getUDXEDXFSPECIALPROVISIONID() {
        // Lazy creation here follows the same rule as the other list getters, so callers can add
        // to the result without a null check.
        if (udxedxfspecialprovisionid == null) {
            udxedxfspecialprovisionid = new ArrayList<String>();
        }
        return this.udxedxfspecialprovisionid;
    }

    /**
     * Gets the value of the udxedxfhazardclass property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the Jakarta XML
     * Binding object. This is why there is not a <CODE>set</CODE>
     * method for the udxedxfhazardclass property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUDXEDXFHAZARDCLASS().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     * @return the udxedxfhazardclass property value
     */
    public List<String> getUDXEDXFHAZARDCLASS() {
        // Hazard classes may repeat. Nothing in this class removes duplicates or checks their
        // order.
        if (udxedxfhazardclass == null) {
            udxedxfhazardclass = new ArrayList<String>();
        }
        return this.udxedxfhazardclass;
    }

    /**
     * Gets the value of the udxedxfclassificationcode property.
     * 
     * @return possible object is {@link String }
     */
    public String getUDXEDXFCLASSIFICATIONCODE() {
        return udxedxfclassificationcode;
    }

    /**
     * Sets the value of the udxedxfclassificationcode property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setUDXEDXFCLASSIFICATIONCODE(String value) {
        this.udxedxfclassificationcode = value;
    }

    /**
     * Gets the value of the udxedxfhazardlabel property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the Jakarta XML
     * Binding object. This is why there is not a <CODE>set</CODE>
     * method for the udxedxfhazardlabel property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUDXEDXFHAZARDLABEL().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     * @return the udxedxfhazardlabel property value
     */
    public List<String> getUDXEDXFHAZARDLABEL() {
        // Entries are kept in the order they were added or parsed.
        if (udxedxfhazardlabel == null) {
            udxedxfhazardlabel = new ArrayList<String>();
        }
        return this.udxedxfhazardlabel;
    }

    /**
     * Gets the value of the udxedxfenvironmentalhazards property.
     * 
     * @return possible object is {@link String }
     */
    public String getUDXEDXFENVIRONMENTALHAZARDS() {
        return udxedxfenvironmentalhazards;
    }

    /**
     * Sets the value of the udxedxfenvironmentalhazards property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setUDXEDXFENVIRONMENTALHAZARDS(String value) {
        this.udxedxfenvironmentalhazards = value;
    }

    /**
     * Gets the value of the udxedxftunnelcode property.
     * 
     * @return possible object is {@link String }
     */
    public String getUDXEDXFTUNNELCODE() {
        return udxedxftunnelcode;
    }

    /**
     * Sets the value of the udxedxftunnelcode property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setUDXEDXFTUNNELCODE(String value) {
        this.udxedxftunnelcode = value;
    }

    /**
     * Gets the value of the udxedxfghslabelcode property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the Jakarta XML
     * Binding object. This is why there is not a <CODE>set</CODE>
     * method for the udxedxfghslabelcode property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUDXEDXFGHSLABELCODE().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     * @return the udxedxfghslabelcode property value
     */
    public List<String> getUDXEDXFGHSLABELCODE() {
        // A null element added to this list is stored as given. What the marshaller does with it
        // is not controlled by this class.
        if (udxedxfghslabelcode == null) {
            udxedxfghslabelcode = new ArrayList<String>();
        }
        return this.udxedxfghslabelcode;
    }

    /**
     * Gets the value of the udxedxfghssignalword property.
     * 
     * @return possible object is {@link String }
     */
    public String getUDXEDXFGHSSIGNALWORD() {
        return udxedxfghssignalword;
    }

    /**
     * Sets the value of the udxedxfghssignalword property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setUDXEDXFGHSSIGNALWORD(String value) {
        this.udxedxfghssignalword = value;
    }

    /**
     * Gets the value of the udxedxfhazardstatement property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the Jakarta XML
     * Binding object. This is why there is not a <CODE>set</CODE>
     * method for the udxedxfhazardstatement property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUDXEDXFHAZARDSTATEMENT().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     * @return the udxedxfhazardstatement property value
     */
    public List<String> getUDXEDXFHAZARDSTATEMENT() {
        // Statements are plain strings. No code list is enforced by this class.
        if (udxedxfhazardstatement == null) {
            udxedxfhazardstatement = new ArrayList<String>();
        }
        return this.udxedxfhazardstatement;
    }

    /**
     * Gets the value of the udxedxfprecautionarystatement property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the Jakarta XML
     * Binding object. This is why there is not a <CODE>set</CODE>
     * method for the udxedxfprecautionarystatement property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUDXEDXFPRECAUTIONARYSTATEMENT().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     * @return the udxedxfprecautionarystatement property value
     */
    public List<String> getUDXEDXFPRECAUTIONARYSTATEMENT() {
        // This follows the same live-list contract: any change to the returned list is kept and
        // written on the next marshal.
        if (udxedxfprecautionarystatement == null) {
            udxedxfprecautionarystatement = new ArrayList<String>();
        }
        return this.udxedxfprecautionarystatement;
    }

    /**
     * Gets the value of the udxedxfliiontested property.
     * 
     * @return possible object is {@link String }
     */
    public String getUDXEDXFLIIONTESTED() {
        return udxedxfliiontested;
    }

    /**
     * Sets the value of the udxedxfliiontested property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setUDXEDXFLIIONTESTED(String value) {
        this.udxedxfliiontested = value;
    }

    /**
     * Gets the value of the udxedxflithiumamount property.
     * 
     * @return possible object is {@link BigDecimal }
     */
    public BigDecimal getUDXEDXFLITHIUMAMOUNT() {
        return udxedxflithiumamount;
    }

    /**
     * Sets the value of the udxedxflithiumamount property.
     * 
     * @param value allowed object is {@link BigDecimal }
     */
    public void setUDXEDXFLITHIUMAMOUNT(BigDecimal value) {
        this.udxedxflithiumamount = value;
    }

    /**
     * Gets the value of the udxedxfbatteryenergy property.
     * 
     * @return possible object is {@link BigDecimal }
     */
    public BigDecimal getUDXEDXFBATTERYENERGY() {
        return udxedxfbatteryenergy;
    }

    /**
     * Sets the value of the udxedxfbatteryenergy property.
     * 
     * @param value allowed object is {@link BigDecimal }
     */
    public void setUDXEDXFBATTERYENERGY(BigDecimal value) {
        this.udxedxfbatteryenergy = value;
    }

    /**
     * Gets the value of the udxedxfnos274 property.
     * 
     * @return possible object is {@link String }
     */
    public String getUDXEDXFNOS274() {
        return udxedxfnos274;
    }

    /**
     * Sets the value of the udxedxfnos274 property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setUDXEDXFNOS274(String value) {
        this.udxedxfnos274 = value;
    }

    /**
     * Gets the value of the udxedxfhazardtrigger property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the Jakarta XML
     * Binding object. This is why there is not a <CODE>set</CODE>
     * method for the udxedxfhazardtrigger property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUDXEDXFHAZARDTRIGGER().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     * @return the udxedxfhazardtrigger property value
     */
    public List<String> getUDXEDXFHAZARDTRIGGER() {
        // Lazy initialisation means an untouched list costs nothing. The first read of it
        // allocates an empty ArrayList.
        if (udxedxfhazardtrigger == null) {
            udxedxfhazardtrigger = new ArrayList<String>();
        }
        return this.udxedxfhazardtrigger;
    }

}
