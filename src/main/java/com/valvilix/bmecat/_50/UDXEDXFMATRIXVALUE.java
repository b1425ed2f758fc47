package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="UDX.EDXF.MATRIX_SOURCE_VALUE"&gt;
 *           &lt;simpleType&gt;
 *             &lt;restriction base="{http://www.w3.org/2001/XMLSchema}float"&gt;
 *               &lt;totalDigits value="8"/&gt;
 *             &lt;/restriction&gt;
 *           &lt;/simpleType&gt;
 *         &lt;/element&gt;
 *         &lt;element name="UDX.EDXF.MATRIX_RESULT_VALUE"&gt;
 *           &lt;simpleType&gt;
 *             &lt;restriction base="{http://www.w3.org/2001/XMLSchema}float"&gt;
 *               &lt;totalDigits value="8"/&gt;
 *             &lt;/restriction&gt;
 *           &lt;/simpleType&gt;
 *         &lt;/element&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "udxedxfmatrixsourcevalue",
    "udxedxfmatrixresultvalue"
})
@XmlRootElement(name = "UDX.EDXF.MATRIX_VALUE")
public class UDXEDXFMATRIXVALUE {

    // A primitive float defaults to 0.0, so an unset value is written as 0.0 and cannot be told
    // apart from a real zero.
    @XmlElement(name = "UDX.EDXF.MATRIX_SOURCE_VALUE")
    protected float udxedxfmatrixsourcevalue;
    // Same default as the source value: an unset result is written as 0.0.
    @XmlElement(name = "UDX.EDXF.MATRIX_RESULT_VALUE")
    protected float udxedxfmatrixresultvalue;

    /**
     * Gets the value of the udxedxfmatrixsourcevalue property.
     * 
     */
    public float getUDXEDXFMATRIXSOURCEVALUE() {
        // Returns 0.0 when the element was missing from the input.
        return udxedxfmatrixsourcevalue;
    }

    /**
     * Sets the value of the udxedxfmatrixsourcevalue property.
     * 
     */
    public void setUDXEDXFMATRIXSOURCEVALUE(float value) {
        this.udxedxfmatrixsourcevalue = value;
    }

    /**
     * Gets the value of the udxedxfmatrixresultvalue property.
     * 
     */
    public float getUDXEDXFMATRIXRESULTVALUE() {
        return udxedxfmatrixresultvalue;
    }

    /**
     * Sets the value of the udxedxfmatrixresultvalue property.
     * 
     */
    public void setUDXEDXFMATRIXRESULTVALUE(float value) {
        this.udxedxfmatrixresultvalue = value;
    }

}
