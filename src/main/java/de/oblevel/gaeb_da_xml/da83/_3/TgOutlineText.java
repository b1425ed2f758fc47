package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for tgOutlineText.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgOutlineText", propOrder = { "outlTSA", "outlTxt" })
public class TgOutlineText {

    // Optional flag; null means the element was absent, which is distinct from an explicit no
    // value.
    @XmlElement(name = "OutlTSA")
    @XmlSchemaType(name = "normalizedString")
    protected TgYesNo outlTSA;
    // Required text element; it is marshalled after OutlTSA as propOrder dictates, and a null
    // value yields invalid output rather than an exception.
    @XmlElement(name = "OutlTxt", required = true)
    protected TgOutlTxt outlTxt;

    /**
     * Gets the value of the outlTSA property.
     *
     * @return possible object is {@link TgYesNo }
     *
     */
    public TgYesNo getOutlTSA() {
        return outlTSA;
    }

    /**
     * Sets the value of the outlTSA property.
     *
     * @param value allowed object is {@link TgYesNo }
     *
     */
    public void setOutlTSA(TgYesNo value) {
        this.outlTSA = value;
    }

    /**
     * Gets the value of the outlTxt property.
     *
     * @return possible object is {@link TgOutlTxt }
     *
     */
    public TgOutlTxt getOutlTxt() {
        return outlTxt;
    }

    /**
     * Sets the value of the outlTxt property.
     *
     * @param value allowed object is {@link TgOutlTxt }
     *
     */
    public void setOutlTxt(TgOutlTxt value) {
        this.outlTxt = value;
    }

}
