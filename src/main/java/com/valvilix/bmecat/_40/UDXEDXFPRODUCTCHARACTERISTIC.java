package com.valvilix.bmecat._40;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for anonymous complex type.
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

    // The code is required by the schema but starts null; nothing here checks that it was set.
    @XmlElement(name = "UDX.EDXF.PRODUCT_CHARACTERISTIC_CODE", required = true)
    protected String udxedxfproductcharacteristiccode;
    // Names are required but lazily created, so a characteristic can still be marshalled with
    // none.
    @XmlElement(name = "UDX.EDXF.PRODUCT_CHARACTERISTIC_NAME", required = true)
    protected List<TypeMLSTRING00255> udxedxfproductcharacteristicname;
    // A boolean kept as a string, so values other than true or false pass through unchanged.
    @XmlElement(name = "UDX.EDXF.PRODUCT_CHARACTERISTIC_VALUE_BOOLEAN")
    protected String udxedxfproductcharacteristicvalueboolean;
    // The value fields are all optional and nothing here stops several from being set together;
    // callers decide which one applies.
    @XmlElement(name = "UDX.EDXF.PRODUCT_CHARACTERISTIC_VALUE_NUMERIC")
    protected Float udxedxfproductcharacteristicvaluenumeric;
    // Nothing checks that the range start is at most the range end, or that both ends are present
    // together.
    @XmlElement(name = "UDX.EDXF.PRODUCT_CHARACTERISTIC_VALUE_RANGE_FROM")
    protected Float udxedxfproductcharacteristicvaluerangefrom;
    @XmlElement(name = "UDX.EDXF.PRODUCT_CHARACTERISTIC_VALUE_RANGE_TO")
    protected Float udxedxfproductcharacteristicvaluerangeto;
    // String values use the 4000-length multilingual type, while names and set values use the 255
    // variant; the length is not checked in Java.
    @XmlElement(name = "UDX.EDXF.PRODUCT_CHARACTERISTIC_VALUE_STRING")
    protected List<TypeMLSTRING04000> udxedxfproductcharacteristicvaluestring;
    // A set keeps multiple entries in list order; duplicates are not removed.
    @XmlElement(name = "UDX.EDXF.PRODUCT_CHARACTERISTIC_VALUE_SET")
    protected List<TypeMLSTRING00255> udxedxfproductcharacteristicvalueset;
    @XmlElement(name = "UDX.EDXF.PRODUCT_CHARACTERISTIC_VALUE_SELECT")
    protected String udxedxfproductcharacteristicvalueselect;
    // The unit is free text, unrelated to the packing unit enum used elsewhere.
    @XmlElement(name = "UDX.EDXF.PRODUCT_CHARACTERISTIC_VALUE_UNIT_CODE")
    protected String udxedxfproductcharacteristicvalueunitcode;
    @XmlElement(name = "UDX.EDXF.PRODUCT_CHARACTERISTIC_REFERENCE_GTIN")
    protected String udxedxfproductcharacteristicreferencegtin;

    /**
     * Gets the value of the udxedxfproductcharacteristiccode property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getUDXEDXFPRODUCTCHARACTERISTICCODE() {
        return udxedxfproductcharacteristiccode;
    }

    /**
     * Sets the value of the udxedxfproductcharacteristiccode property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setUDXEDXFPRODUCTCHARACTERISTICCODE(String value) {
        this.udxedxfproductcharacteristiccode = value;
    }

    /**
     * Gets the value of the udxedxfproductcharacteristicname property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the udxedxfproductcharacteristicname property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUDXEDXFPRODUCTCHARACTERISTICNAME().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeMLSTRING00255 }
     */
    public List<TypeMLSTRING00255> getUDXEDXFPRODUCTCHARACTERISTICNAME() {
        // Lazily created so name entries can be added without a null check.
        if (udxedxfproductcharacteristicname == null) {
            udxedxfproductcharacteristicname = new ArrayList<>();
        }
        return this.udxedxfproductcharacteristicname;
    }

    /**
     * Gets the value of the udxedxfproductcharacteristicvalueboolean property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getUDXEDXFPRODUCTCHARACTERISTICVALUEBOOLEAN() {
        return udxedxfproductcharacteristicvalueboolean;
    }

    /**
     * Sets the value of the udxedxfproductcharacteristicvalueboolean property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setUDXEDXFPRODUCTCHARACTERISTICVALUEBOOLEAN(String value) {
        this.udxedxfproductcharacteristicvalueboolean = value;
    }

    /**
     * Gets the value of the udxedxfproductcharacteristicvaluenumeric property.
     *
     * @return possible object is
     * {@link Float }
     */
    public Float getUDXEDXFPRODUCTCHARACTERISTICVALUENUMERIC() {
        // The boxed Float returns null when the element was absent; unboxing it directly would
        // throw NullPointerException.
        return udxedxfproductcharacteristicvaluenumeric;
    }

    /**
     * Sets the value of the udxedxfproductcharacteristicvaluenumeric property.
     *
     * @param value allowed object is
     *              {@link Float }
     */
    public void setUDXEDXFPRODUCTCHARACTERISTICVALUENUMERIC(Float value) {
        this.udxedxfproductcharacteristicvaluenumeric = value;
    }

    /**
     * Gets the value of the udxedxfproductcharacteristicvaluerangefrom property.
     *
     * @return possible object is
     * {@link Float }
     */
    public Float getUDXEDXFPRODUCTCHARACTERISTICVALUERANGEFROM() {
        // May be null independently of the range end.
        return udxedxfproductcharacteristicvaluerangefrom;
    }

    /**
     * Sets the value of the udxedxfproductcharacteristicvaluerangefrom property.
     *
     * @param value allowed object is
     *              {@link Float }
     */
    public void setUDXEDXFPRODUCTCHARACTERISTICVALUERANGEFROM(Float value) {
        this.udxedxfproductcharacteristicvaluerangefrom = value;
    }

    /**
     * Gets the value of the udxedxfproductcharacteristicvaluerangeto property.
     *
     * @return possible object is
     * {@link Float }
     */
    public Float getUDXEDXFPRODUCTCHARACTERISTICVALUERANGETO() {
        return udxedxfproductcharacteristicvaluerangeto;
    }

    /**
     * Sets the value of the udxedxfproductcharacteristicvaluerangeto property.
     *
     * @param value allowed object is
     *              {@link Float }
     */
    public void setUDXEDXFPRODUCTCHARACTERISTICVALUERANGETO(Float value) {
        this.udxedxfproductcharacteristicvaluerangeto = value;
    }

    /**
     * Gets the value of the udxedxfproductcharacteristicvaluestring property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the udxedxfproductcharacteristicvaluestring property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUDXEDXFPRODUCTCHARACTERISTICVALUESTRING().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeMLSTRING04000 }
     */
    public List<TypeMLSTRING04000> getUDXEDXFPRODUCTCHARACTERISTICVALUESTRING() {
        // Returned list is live; additions are written out in insertion order on marshal.
        if (udxedxfproductcharacteristicvaluestring == null) {
            udxedxfproductcharacteristicvaluestring = new ArrayList<>();
        }
        return this.udxedxfproductcharacteristicvaluestring;
    }

    /**
     * Gets the value of the udxedxfproductcharacteristicvalueset property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the udxedxfproductcharacteristicvalueset property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUDXEDXFPRODUCTCHARACTERISTICVALUESET().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeMLSTRING00255 }
     */
    public List<TypeMLSTRING00255> getUDXEDXFPRODUCTCHARACTERISTICVALUESET() {
        // Lazily created, so an absent set and an empty set look alike after reading.
        if (udxedxfproductcharacteristicvalueset == null) {
            udxedxfproductcharacteristicvalueset = new ArrayList<>();
        }
        return this.udxedxfproductcharacteristicvalueset;
    }

    /**
     * Gets the value of the udxedxfproductcharacteristicvalueselect property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getUDXEDXFPRODUCTCHARACTERISTICVALUESELECT() {
        return udxedxfproductcharacteristicvalueselect;
    }

    /**
     * Sets the value of the udxedxfproductcharacteristicvalueselect property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setUDXEDXFPRODUCTCHARACTERISTICVALUESELECT(String value) {
        this.udxedxfproductcharacteristicvalueselect = value;
    }

    /**
     * Gets the value of the udxedxfproductcharacteristicvalueunitcode property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getUDXEDXFPRODUCTCHARACTERISTICVALUEUNITCODE() {
        return udxedxfproductcharacteristicvalueunitcode;
    }

    /**
     * Sets the value of the udxedxfproductcharacteristicvalueunitcode property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setUDXEDXFPRODUCTCHARACTERISTICVALUEUNITCODE(String value) {
        this.udxedxfproductcharacteristicvalueunitcode = value;
    }

    /**
     * Gets the value of the udxedxfproductcharacteristicreferencegtin property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getUDXEDXFPRODUCTCHARACTERISTICREFERENCEGTIN() {
        // Stored as text, so leading zeros in the referenced identifier are preserved.
        return udxedxfproductcharacteristicreferencegtin;
    }

    /**
     * Sets the value of the udxedxfproductcharacteristicreferencegtin property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setUDXEDXFPRODUCTCHARACTERISTICREFERENCEGTIN(String value) {
        this.udxedxfproductcharacteristicreferencegtin = value;
    }

}
