package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Hilfs-Typ
 * <p>
 * Java-Klasse für tgOutlineText complex type.
 *
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 *
 * <pre>{@code
 * <complexType name="tgOutlineText">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="OutlTSA" type="{http://www.w3.org/2001/XMLSchema}normalizedString" minOccurs="0"/>
 *         <element name="OutlTxt" type="{}tgOutlTxt"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgOutlineText", propOrder = {
    "outlTSA",
    "outlTxt"
})
public class TgOutlineText {

    // Optional flag; null means OutlTSA is not written.
    @XmlElement(name = "OutlTSA")
    @XmlSchemaType(name = "normalizedString")
    protected TgYesNo outlTSA;
    // OutlTxt is required by the schema, but it stays null until it is set.
    @XmlElement(name = "OutlTxt", required = true)
    protected TgOutlTxt outlTxt;

    /**
     * Ruft den Wert der outlTSA-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link TgYesNo }
     *
     */
    public TgYesNo getOutlTSA() {
        return outlTSA;
    }

    /**
     * Legt den Wert der outlTSA-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link TgYesNo }
     *
     */
    public void setOutlTSA(TgYesNo value) {
        this.outlTSA = value;
    }

    /**
     * Ruft den Wert der outlTxt-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link TgOutlTxt }
     *
     */
    public TgOutlTxt getOutlTxt() {
        return outlTxt;
    }

    /**
     * Legt den Wert der outlTxt-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link TgOutlTxt }
     *
     */
    public void setOutlTxt(TgOutlTxt value) {
        this.outlTxt = value;
    }

}
