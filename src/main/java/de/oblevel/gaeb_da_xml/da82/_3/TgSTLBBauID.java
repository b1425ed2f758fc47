package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;

/**
 * The propOrder fixes the child order. Only the first identifier is required; the index, the value
 * identifier and the outline flag are optional.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgSTLBBauID", propOrder = {
    "artChrIdent",
    "artChIdx",
    "chVIdent",
    "outlTextPart"
})
public class TgSTLBBauID {

    // BigInteger is used because the XML integer type has no size bound. A Long would overflow on
    // large input.
    @XmlElement(name = "ArtChrIdent", required = true)
    protected BigInteger artChrIdent;
    @XmlElement(name = "ArtChIdx")
    protected BigInteger artChIdx;
    @XmlElement(name = "ChVIdent")
    protected BigInteger chVIdent;
    // TgYes is an enum mapped from normalizedString. An absent element leaves this field null;
    // null does not mean "no".
    @XmlElement(name = "OutlTextPart")
    @XmlSchemaType(name = "normalizedString")
    protected TgYes outlTextPart;

    /**
     * Ruft den Wert der artChrIdent-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getArtChrIdent() {
        return artChrIdent;
    }

    /**
     * Legt den Wert der artChrIdent-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setArtChrIdent(BigInteger value) {
        this.artChrIdent = value;
    }

    /**
     * Ruft den Wert der artChIdx-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getArtChIdx() {
        return artChIdx;
    }

    /**
     * Legt den Wert der artChIdx-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setArtChIdx(BigInteger value) {
        this.artChIdx = value;
    }

    /**
     * Ruft den Wert der chVIdent-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getChVIdent() {
        return chVIdent;
    }

    /**
     * Legt den Wert der chVIdent-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setChVIdent(BigInteger value) {
        this.chVIdent = value;
    }

    /**
     * Ruft den Wert der outlTextPart-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link TgYes }
     *     
     */
    public TgYes getOutlTextPart() {
        return outlTextPart;
    }

    /**
     * Legt den Wert der outlTextPart-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link TgYes }
     *     
     */
    public void setOutlTextPart(TgYes value) {
        this.outlTextPart = value;
    }

}
