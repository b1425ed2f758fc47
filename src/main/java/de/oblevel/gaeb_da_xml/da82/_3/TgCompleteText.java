package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tgCompleteText complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgCompleteText", propOrder = {
    "outlineText",
    "detailTxt"
})
public class TgCompleteText {

    // Because of propOrder, OutlineText is written before DetailTxt. Neither element is marked
    // required, so both getters may return null after reading.
    @XmlElement(name = "OutlineText")
    protected TgOutlineText outlineText;
    // DetailTxt is a TgBoQText, so its content is the same name-tagged list of Text,
    // TextComplement and attachment entries.
    @XmlElement(name = "DetailTxt")
    protected TgBoQText detailTxt;

    /**
     * Gets the value of the outlineText property.
     * 
     * @return
     *     possible object is
     *     {@link TgOutlineText }
     *     
     */
    public TgOutlineText getOutlineText() {
        return outlineText;
    }

    /**
     * Sets the value of the outlineText property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgOutlineText }
     *     
     */
    public void setOutlineText(TgOutlineText value) {
        this.outlineText = value;
    }

    /**
     * Gets the value of the detailTxt property.
     * 
     * @return
     *     possible object is
     *     {@link TgBoQText }
     *     
     */
    public TgBoQText getDetailTxt() {
        return detailTxt;
    }

    /**
     * Sets the value of the detailTxt property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgBoQText }
     *     
     */
    public void setDetailTxt(TgBoQText value) {
        this.detailTxt = value;
    }

}
