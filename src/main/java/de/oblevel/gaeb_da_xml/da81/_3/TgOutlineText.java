package de.oblevel.gaeb_da_xml.da81._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Table Column Additional texts for tenderer and delivery note
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgOutlineText", propOrder = {
    "outlTSA",
    "outlTxt"
})
public class TgOutlineText {

    // Optional; when absent this stays null rather than defaulting to a no value.
    @XmlElement(name = "OutlTSA")
    @XmlSchemaType(name = "normalizedString")
    protected TgYesNo outlTSA;
    // Required by the schema, but the setter accepts null and marshalling then omits the element.
    @XmlElement(name = "OutlTxt", required = true)
    protected TgOutlTxt outlTxt;

    /**
     * Info: Outline text not for tender specification
     */
    public TgYesNo getOutlTSA() {
        return outlTSA;
    }

    // Null removes OutlTSA from the output, since it is optional.
    public void setOutlTSA(TgYesNo value) {
        this.outlTSA = value;
    }

    /**
     * Text describing the outline
     * 
     * @return
     *     possible object is
     *     {@link TgOutlTxt }
     *     
     */
    public TgOutlTxt getOutlTxt() {
        return outlTxt;
    }

    public void setOutlTxt(TgOutlTxt value) {
        this.outlTxt = value;
    }

}
