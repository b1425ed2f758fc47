package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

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
 *         &lt;element ref="{http://www.etim-international.com/BMEcat/5.0}UDX.EDXF.PRODUCT_CHARACTERISTIC_CODE"/>
 *         &lt;element ref="{http://www.etim-international.com/BMEcat/5.0}UDX.EDXF.PRODUCT_CHARACTERISTIC_NAME" maxOccurs="unbounded"/>
 *         &lt;choice>
 *           &lt;element ref="{http://www.etim-international.com/BMEcat/5.0}UDX.EDXF.PRODUCT_CHARACTERISTIC_VALUE_BOOLEAN"/>
 *           &lt;element ref="{http://www.etim-international.com/BMEcat/5.0}UDX.EDXF.PRODUCT_CHARACTERISTIC_VALUE_NUMERIC"/>
 *           &lt;sequence>
 *             &lt;element ref="{http://www.etim-international.com/BMEcat/5.0}UDX.EDXF.PRODUCT_CHARACTERISTIC_VALUE_RANGE_FROM"/>
 *             &lt;element ref="{http://www.etim-international.com/BMEcat/5.0}UDX.EDXF.PRODUCT_CHARACTERISTIC_VALUE_RANGE_TO"/>
 *           &lt;/sequence>
 *           &lt;element ref="{http://www.etim-international.com/BMEcat/5.0}UDX.EDXF.PRODUCT_CHARACTERISTIC_VALUE_STRING" maxOccurs="unbounded"/>
 *           &lt;element ref="{http://www.etim-international.com/BMEcat/5.0}UDX.EDXF.PRODUCT_CHARACTERISTIC_VALUE_SET" maxOccurs="unbounded"/>
 *           &lt;element ref="{http://www.etim-international.com/BMEcat/5.0}UDX.EDXF.PRODUCT_CHARACTERISTIC_VALUE_SELECT"/>
 *         &lt;/choice>
 *         &lt;element ref="{http://www.etim-international.com/BMEcat/5.0}UDX.EDXF.PRODUCT_CHARACTERISTIC_VALUE_UNIT_CODE" minOccurs="0"/>
 *         &lt;element ref="{http://www.etim-international.com/BMEcat/5.0}UDX.EDXF.PRODUCT_CHARACTERISTIC_REFERENCE_GTIN" minOccurs="0"/>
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
    "udxedxfproductcharacteristiccode",
    "udxedxfproductcharacteristicname",
    "udxedxfproductcharacteristicvalueboolean",
    "udxedxfproductcharacteristicvaluenumeric",
    "udxedxfproductcharacteristicvaluerangefrom",
    "udxedxfproductcharacteristicvaluerangeto",
    "udxedxfproductcharacteristicvaluestring",
    "udxedxfproductcharacteristicvalueset",
    "udxedxfproductcharacteristicvalueselect",
    "udxedxfproductcharacteristicvalueunitcode",
    "udxedxfproductcharacteristicreferencegtin"
})
@XmlRootElement(name = "UDX.EDXF.PRODUCT_CHARACTERISTIC")
public class UDXEDXFPRODUCTCHARACTERISTIC {

    // Required, but nullable in Java. A null code omits the element instead of raising an error.
    @XmlElement(name = "UDX.EDXF.PRODUCT_CHARACTERISTIC_CODE", required = true)
    protected String udxedxfproductcharacteristiccode;
    // Schema requires one or more names. The Java list may still be empty.
    @XmlElement(name = "UDX.EDXF.PRODUCT_CHARACTERISTIC_NAME", required = true)
    protected List<TypeMLSTRING00255> udxedxfproductcharacteristicname;
    // The schema offers a choice among the value fields that follow. Nothing in this class stops
    // several from being set at once, and all non-null ones will be marshalled in propOrder.
    @XmlElement(name = "UDX.EDXF.PRODUCT_CHARACTERISTIC_VALUE_BOOLEAN")
    protected String udxedxfproductcharacteristicvalueboolean;
    // Float loses precision beyond about 7 significant digits. For example 123456789 reads back as
    // 1.23456792E8.
    @XmlElement(name = "UDX.EDXF.PRODUCT_CHARACTERISTIC_VALUE_NUMERIC")
    protected Float udxedxfproductcharacteristicvaluenumeric;
    // RANGE_FROM and RANGE_TO form one branch of the schema choice and should be set together.
    // This class does not check that, nor that from <= to.
    @XmlElement(name = "UDX.EDXF.PRODUCT_CHARACTERISTIC_VALUE_RANGE_FROM")
    protected Float udxedxfproductcharacteristicvaluerangefrom;
    // Pairs with RANGE_FROM. Setting only one yields output that does not match the schema
    // sequence.
    @XmlElement(name = "UDX.EDXF.PRODUCT_CHARACTERISTIC_VALUE_RANGE_TO")
    protected Float udxedxfproductcharacteristicvaluerangeto;
    // One choice branch. An empty list emits nothing, so an empty list with no other value field
    // set leaves the choice unfilled.
    @XmlElement(name = "UDX.EDXF.PRODUCT_CHARACTERISTIC_VALUE_STRING")
    protected List<TypeMLSTRING04000> udxedxfproductcharacteristicvaluestring;
    // Another repeatable choice branch, using the shorter string type than VALUE_STRING.
    @XmlElement(name = "UDX.EDXF.PRODUCT_CHARACTERISTIC_VALUE_SET")
    protected List<TypeMLSTRING00255> udxedxfproductcharacteristicvalueset;
    // Single-valued choice branch, held as free text.
    @XmlElement(name = "UDX.EDXF.PRODUCT_CHARACTERISTIC_VALUE_SELECT")
    protected String udxedxfproductcharacteristicvalueselect;
    // Optional unit code, independent of which value branch is used.
    @XmlElement(name = "UDX.EDXF.PRODUCT_CHARACTERISTIC_VALUE_UNIT_CODE")
    protected String udxedxfproductcharacteristicvalueunitcode;
    // Optional reference GTIN, kept as a String to preserve leading zeros.
    @XmlElement(name = "UDX.EDXF.PRODUCT_CHARACTERISTIC_REFERENCE_GTIN")
    protected String udxedxfproductcharacteristicreferencegtin;

    /**
     * Gets the value of the udxedxfproductcharacteristiccode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUDXEDXFPRODUCTCHARACTERISTICCODE() {
        return udxedxfproductcharacteristiccode;
    }

    /**
     * Sets the value of the udxedxfproductcharacteristiccode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUDXEDXFPRODUCTCHARACTERISTICCODE(String value) {
        this.udxedxfproductcharacteristiccode = value;
    }

    /**
     * Gets the value of the udxedxfproductcharacteristicname property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the udxedxfproductcharacteristicname property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUDXEDXFPRODUCTCHARACTERISTICNAME().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeMLSTRING00255 }
     * 
     * 
     * @return
     *     The value of the udxedxfproductcharacteristicname property.
     */
    public List<TypeMLSTRING00255> getUDXEDXFPRODUCTCHARACTERISTICNAME() {
        // The name list is created lazily, so the getter never returns null.
        if (udxedxfproductcharacteristicname == null) {
            udxedxfproductcharacteristicname = new ArrayList<TypeMLSTRING00255>();
        }
        return this.udxedxfproductcharacteristicname;
    }

    /**
     * Gets the value of the udxedxfproductcharacteristicvalueboolean property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUDXEDXFPRODUCTCHARACTERISTICVALUEBOOLEAN() {
        // Returned as raw text. No parsing to a Java boolean happens here.
        return udxedxfproductcharacteristicvalueboolean;
    }

    /**
     * Sets the value of the udxedxfproductcharacteristicvalueboolean property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUDXEDXFPRODUCTCHARACTERISTICVALUEBOOLEAN(String value) {
        this.udxedxfproductcharacteristicvalueboolean = value;
    }

    /**
     * Gets the value of the udxedxfproductcharacteristicvaluenumeric property.
     * 
     * @return
     *     possible object is
     *     {@link Float }
     *     
     */
    public Float getUDXEDXFPRODUCTCHARACTERISTICVALUENUMERIC() {
        // Null unless the numeric branch of the choice was present.
        return udxedxfproductcharacteristicvaluenumeric;
    }

    /**
     * Sets the value of the udxedxfproductcharacteristicvaluenumeric property.
     * 
     * @param value
     *     allowed object is
     *     {@link Float }
     *     
     */
    public void setUDXEDXFPRODUCTCHARACTERISTICVALUENUMERIC(Float value) {
        this.udxedxfproductcharacteristicvaluenumeric = value;
    }

    /**
     * Gets the value of the udxedxfproductcharacteristicvaluerangefrom property.
     * 
     * @return
     *     possible object is
     *     {@link Float }
     *     
     */
    public Float getUDXEDXFPRODUCTCHARACTERISTICVALUERANGEFROM() {
        // Null unless the range branch was present. It should be read together with RANGE_TO.
        return udxedxfproductcharacteristicvaluerangefrom;
    }

    /**
     * Sets the value of the udxedxfproductcharacteristicvaluerangefrom property.
     * 
     * @param value
     *     allowed object is
     *     {@link Float }
     *     
     */
    public void setUDXEDXFPRODUCTCHARACTERISTICVALUERANGEFROM(Float value) {
        this.udxedxfproductcharacteristicvaluerangefrom = value;
    }

    /**
     * Gets the value of the udxedxfproductcharacteristicvaluerangeto property.
     * 
     * @return
     *     possible object is
     *     {@link Float }
     *     
     */
    public Float getUDXEDXFPRODUCTCHARACTERISTICVALUERANGETO() {
        return udxedxfproductcharacteristicvaluerangeto;
    }

    /**
     * Sets the value of the udxedxfproductcharacteristicvaluerangeto property.
     * 
     * @param value
     *     allowed object is
     *     {@link Float }
     *     
     */
    public void setUDXEDXFPRODUCTCHARACTERISTICVALUERANGETO(Float value) {
        this.udxedxfproductcharacteristicvaluerangeto = value;
    }

    /**
     * Gets the value of the udxedxfproductcharacteristicvaluestring property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the udxedxfproductcharacteristicvaluestring property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUDXEDXFPRODUCTCHARACTERISTICVALUESTRING().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeMLSTRING04000 }
     * 
     * 
     * @return
     *     The value of the udxedxfproductcharacteristicvaluestring property.
     */
    public List<TypeMLSTRING04000> getUDXEDXFPRODUCTCHARACTERISTICVALUESTRING() {
        // The list is created lazily; reading it does not by itself cause any element to be
        // marshalled.
        if (udxedxfproductcharacteristicvaluestring == null) {
            udxedxfproductcharacteristicvaluestring = new ArrayList<TypeMLSTRING04000>();
        }
        return this.udxedxfproductcharacteristicvaluestring;
    }

    /**
     * Gets the value of the udxedxfproductcharacteristicvalueset property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the udxedxfproductcharacteristicvalueset property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUDXEDXFPRODUCTCHARACTERISTICVALUESET().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeMLSTRING00255 }
     * 
     * 
     * @return
     *     The value of the udxedxfproductcharacteristicvalueset property.
     */
    public List<TypeMLSTRING00255> getUDXEDXFPRODUCTCHARACTERISTICVALUESET() {
        // The list is created lazily; it remains empty unless items are added.
        if (udxedxfproductcharacteristicvalueset == null) {
            udxedxfproductcharacteristicvalueset = new ArrayList<TypeMLSTRING00255>();
        }
        return this.udxedxfproductcharacteristicvalueset;
    }

    /**
     * Gets the value of the udxedxfproductcharacteristicvalueselect property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUDXEDXFPRODUCTCHARACTERISTICVALUESELECT() {
        return udxedxfproductcharacteristicvalueselect;
    }

    /**
     * Sets the value of the udxedxfproductcharacteristicvalueselect property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUDXEDXFPRODUCTCHARACTERISTICVALUESELECT(String value) {
        this.udxedxfproductcharacteristicvalueselect = value;
    }

    /**
     * Gets the value of the udxedxfproductcharacteristicvalueunitcode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUDXEDXFPRODUCTCHARACTERISTICVALUEUNITCODE() {
        return udxedxfproductcharacteristicvalueunitcode;
    }

    /**
     * Sets the value of the udxedxfproductcharacteristicvalueunitcode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUDXEDXFPRODUCTCHARACTERISTICVALUEUNITCODE(String value) {
        this.udxedxfproductcharacteristicvalueunitcode = value;
    }

    /**
     * Gets the value of the udxedxfproductcharacteristicreferencegtin property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUDXEDXFPRODUCTCHARACTERISTICREFERENCEGTIN() {
        return udxedxfproductcharacteristicreferencegtin;
    }

    /**
     * Sets the value of the udxedxfproductcharacteristicreferencegtin property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUDXEDXFPRODUCTCHARACTERISTICREFERENCEGTIN(String value) {
        this.udxedxfproductcharacteristicreferencegtin = value;
    }

}
