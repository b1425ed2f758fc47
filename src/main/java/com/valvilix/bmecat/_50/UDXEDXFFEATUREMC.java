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
 * The propOrder fixes the output sequence: port code, name, values, the three coordinates, then
 * the matrix values.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "udxedxfportcode",
    "udxedxffname",
    "udxedxffvalue",
    "udxedxfcoordinatex",
    "udxedxfcoordinatey",
    "udxedxfcoordinatez",
    "udxedxfmatrixvalues"
})
@XmlRootElement(name = "UDX.EDXF.FEATURE_MC")
public class UDXEDXFFEATUREMC {

    // BigInteger allows integers of any size without overflow.
    @XmlElement(name = "UDX.EDXF.PORTCODE", required = true)
    protected BigInteger udxedxfportcode;
    @XmlElement(name = "UDX.EDXF.FNAME", required = true)
    protected String udxedxffname;
    // A repeatable, optional element; the list may be empty.
    @XmlElement(name = "UDX.EDXF.FVALUE")
    protected List<String> udxedxffvalue;
    // Wrapper Float lets null stand for an absent coordinate, which a primitive float could not
    // express.
    @XmlElement(name = "UDX.EDXF.COORDINATE_X")
    protected Float udxedxfcoordinatex;
    @XmlElement(name = "UDX.EDXF.COORDINATE_Y")
    protected Float udxedxfcoordinatey;
    @XmlElement(name = "UDX.EDXF.COORDINATE_Z")
    protected Float udxedxfcoordinatez;
    // Optional nested block; null means the element is left out.
    @XmlElement(name = "UDX.EDXF.MATRIX_VALUES")
    protected UDXEDXFMATRIXVALUES udxedxfmatrixvalues;

    /**
     * Gets the value of the udxedxfportcode property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getUDXEDXFPORTCODE() {
        return udxedxfportcode;
    }

    /**
     * Sets the value of the udxedxfportcode property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setUDXEDXFPORTCODE(BigInteger value) {
        this.udxedxfportcode = value;
    }

    /**
     * Gets the value of the udxedxffname property.
     *
     * @return
     *     possible object is
     *     {@link String }
     * 
     */
    public String getUDXEDXFFNAME() {
        return udxedxffname;
    }

    /**
     * Sets the value of the udxedxffname property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     * 
     */
    public void setUDXEDXFFNAME(String value) {
        this.udxedxffname = value;
    }

    /**
     * Gets the value of the udxedxffvalue property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the udxedxffvalue property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUDXEDXFFVALUE().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getUDXEDXFFVALUE() {
        // Lazy creation means the getter never returns null.
        if (udxedxffvalue == null) {
            udxedxffvalue = new ArrayList<String>();
        }
        return this.udxedxffvalue;
    }

    /**
     * Gets the value of the udxedxfcoordinatex property.
     * 
     * @return
     *     possible object is
     *     {@link Float }
     *     
     */
    public Float getUDXEDXFCOORDINATEX() {
        return udxedxfcoordinatex;
    }

    /**
     * Sets the value of the udxedxfcoordinatex property.
     * 
     * @param value
     *     allowed object is
     *     {@link Float }
     *     
     */
    public void setUDXEDXFCOORDINATEX(Float value) {
        this.udxedxfcoordinatex = value;
    }

    /**
     * Gets the value of the udxedxfcoordinatey property.
     * 
     * @return
     *     possible object is
     *     {@link Float }
     *     
     */
    public Float getUDXEDXFCOORDINATEY() {
        return udxedxfcoordinatey;
    }

    /**
     * Sets the value of the udxedxfcoordinatey property.
     * 
     * @param value
     *     allowed object is
     *     {@link Float }
     *     
     */
    public void setUDXEDXFCOORDINATEY(Float value) {
        this.udxedxfcoordinatey = value;
    }

    /**
     * Gets the value of the udxedxfcoordinatez property.
     * 
     * @return
     *     possible object is
     *     {@link Float }
     *     
     */
    public Float getUDXEDXFCOORDINATEZ() {
        return udxedxfcoordinatez;
    }

    /**
     * Sets the value of the udxedxfcoordinatez property.
     * 
     * @param value
     *     allowed object is
     *     {@link Float }
     *     
     */
    public void setUDXEDXFCOORDINATEZ(Float value) {
        this.udxedxfcoordinatez = value;
    }

    /**
     * Gets the value of the udxedxfmatrixvalues property.
     * 
     * @return
     *     possible object is
     *     {@link UDXEDXFMATRIXVALUES }
     *     
     */
    public UDXEDXFMATRIXVALUES getUDXEDXFMATRIXVALUES() {
        return udxedxfmatrixvalues;
    }

    /**
     * Sets the value of the udxedxfmatrixvalues property.
     * 
     * @param value
     *     allowed object is
     *     {@link UDXEDXFMATRIXVALUES }
     *     
     */
    public void setUDXEDXFMATRIXVALUES(UDXEDXFMATRIXVALUES value) {
        this.udxedxfmatrixvalues = value;
    }

}
