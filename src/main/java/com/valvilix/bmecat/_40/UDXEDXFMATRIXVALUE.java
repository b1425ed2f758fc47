package com.valvilix.bmecat._40;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * This is a pair made of a source value and a result value, in that order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"udxedxfmatrixsourcevalue", "udxedxfmatrixresultvalue"})
@XmlRootElement(name = "UDX.EDXF.MATRIX_VALUE")
public class UDXEDXFMATRIXVALUE {

    // This is a primitive float, so an absent element reads as 0.0 and cannot be told apart from
    // an explicit zero. It is also always written on marshal.
    @XmlElement(name = "UDX.EDXF.MATRIX_SOURCE_VALUE")
    protected float udxedxfmatrixsourcevalue;
    // This field also defaults to 0.0 when absent.
    @XmlElement(name = "UDX.EDXF.MATRIX_RESULT_VALUE")
    protected float udxedxfmatrixresultvalue;

    /**
     * Gets the value of the udxedxfmatrixsourcevalue property.
     */
    public float getUDXEDXFMATRIXSOURCEVALUE() {
        return udxedxfmatrixsourcevalue;
    }

    /**
     * Sets the value of the udxedxfmatrixsourcevalue property.
     */
    public void setUDXEDXFMATRIXSOURCEVALUE(float value) {
        this.udxedxfmatrixsourcevalue = value;
    }

    /**
     * Gets the value of the udxedxfmatrixresultvalue property.
     */
    public float getUDXEDXFMATRIXRESULTVALUE() {
        return udxedxfmatrixresultvalue;
    }

    /**
     * Sets the value of the udxedxfmatrixresultvalue property.
     */
    public void setUDXEDXFMATRIXRESULTVALUE(float value) {
        this.udxedxfmatrixresultvalue = value;
    }

}
