package de.oblevel.gaeb_da_xml.da81._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;

/**
 * <p>Java class for tgSTLBBauID complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgSTLBBauID", propOrder = {
    "artChrIdent",
    "artChIdx",
    "chVIdent",
    "outlTextPart"
})
public class TgSTLBBauID {

    // Required in the schema; the remaining fields of this type are optional and may be null after
    // unmarshalling.
    @XmlElement(name = "ArtChrIdent", required = true)
    protected BigInteger artChrIdent;
    // The BigInteger fields keep whatever sign and size the document carries, since nothing here
    // checks a range.
    @XmlElement(name = "ArtChIdx")
    protected BigInteger artChIdx;
    @XmlElement(name = "ChVIdent")
    protected BigInteger chVIdent;
    // The field holds an enum, so the normalizedString schema type only describes the text form.
    // The text must match one of the TgYes values, or the field is left null when reading.
    @XmlElement(name = "OutlTextPart")
    @XmlSchemaType(name = "normalizedString")
    protected TgYes outlTextPart;

    /**
     * Gets the value of the artChrIdent property.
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
     * Sets the value of the artChrIdent property.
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
     * Gets the value of the artChIdx property.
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
     * Sets the value of the artChIdx property.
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
     * Gets the value of the chVIdent property.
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
     * Sets the value of the chVIdent property.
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
     * Gets the value of the outlTextPart property.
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
     * Sets the value of the outlTextPart property.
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
