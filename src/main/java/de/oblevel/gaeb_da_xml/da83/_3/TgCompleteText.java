package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Language independent identifier if for details and bill positions are available. Language independent identifier if
 * for outline details are available. Text of position Info.
 *
 *
 *
 * <p>Java class for tgCompleteText complex type.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgCompleteText", propOrder = {
    "complTSA",
    "complTSB",
    "detailTxt",
    "outlineText"
})
public class TgCompleteText {

    // Both flags are optional, so null means the element was absent and not "No".
    @XmlElement(name = "ComplTSA")
    @XmlSchemaType(name = "normalizedString")
    protected TgYesNo complTSA;
    @XmlElement(name = "ComplTSB")
    @XmlSchemaType(name = "normalizedString")
    protected TgYesNo complTSB;
    // Required in the schema, yet it is null after reading a document that lacks it, unless
    // validation is enabled. Check before use.
    @XmlElement(name = "DetailTxt", required = true)
    protected TgBoQText detailTxt;
    // Optional; null whenever no OutlineText element is present.
    @XmlElement(name = "OutlineText")
    protected TgOutlineText outlineText;

    /**
     * Gets the value of the complTSA property.
     *
     * @return
     *     possible object is
     *     {@link TgYesNo }
     *
     */
    public TgYesNo getComplTSA() {
        return complTSA;
    }

    /**
     * Sets the value of the complTSA property.
     *
     * @param value
     *     allowed object is
     *     {@link TgYesNo }
     *
     */
    public void setComplTSA(TgYesNo value) {
        this.complTSA = value;
    }

    /**
     * Gets the value of the complTSB property.
     *
     * @return
     *     possible object is
     *     {@link TgYesNo }
     *
     */
    public TgYesNo getComplTSB() {
        return complTSB;
    }

    /**
     * Sets the value of the complTSB property.
     *
     * @param value
     *     allowed object is
     *     {@link TgYesNo }
     *
     */
    public void setComplTSB(TgYesNo value) {
        this.complTSB = value;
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

}
