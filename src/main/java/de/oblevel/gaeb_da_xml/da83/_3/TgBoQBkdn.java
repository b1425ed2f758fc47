package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Description of a particular part that highlights relationships of a BoQLevel to preceding levels
 *
 *
 *
 * <p>Java class for tgBoQBkdn complex type.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgBoQBkdn", propOrder = {
    "type",
    "lblBoQBkdn",
    "length",
    "num",
    "alignment"
})
public class TgBoQBkdn {

    // Required in the schema, but JAXB does not check it, so it stays null until it is set.
    @XmlElement(name = "Type", required = true)
    @XmlSchemaType(name = "normalizedString")
    protected TgBoQBkdnType type;
    @XmlElement(name = "LblBoQBkdn")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String lblBoQBkdn;
    // Being a primitive int, this defaults to 0 when the element is absent, which is outside the
    // positiveInteger range. A value of 0 cannot be told apart from "not given".
    @XmlElement(name = "Length")
    @XmlSchemaType(name = "positiveInteger")
    protected int length;
    // Required as well; a missing element leaves num null on unmarshal unless validation is on.
    @XmlElement(name = "Num", required = true)
    @XmlSchemaType(name = "normalizedString")
    protected TgYesNo num;
    // Optional, so it is null whenever the element is missing.
    @XmlElement(name = "Alignment")
    @XmlSchemaType(name = "normalizedString")
    protected TgLeftRight alignment;

    /**
     * Gets the value of the type property.
     *
     * @return
     *     possible object is
     *     {@link TgBoQBkdnType }
     *
     */
    public TgBoQBkdnType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value
     *     allowed object is
     *     {@link TgBoQBkdnType }
     *
     */
    public void setType(TgBoQBkdnType value) {
        this.type = value;
    }

    /**
     * Gets the value of the lblBoQBkdn property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getLblBoQBkdn() {
        return lblBoQBkdn;
    }

    /**
     * Sets the value of the lblBoQBkdn property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setLblBoQBkdn(String value) {
        this.lblBoQBkdn = value;
    }

    /**
     * Number of characters defined for this part
     *
     */
    public int getLength() {
        return length;
    }

    /**
     * Sets the value of the length property.
     *
     */
    public void setLength(int value) {
        this.length = value;
    }

    /**
     * Gets the value of the num property.
     *
     * @return
     *     possible object is
     *     {@link TgYesNo }
     *
     */
    public TgYesNo getNum() {
        return num;
    }

    /**
     * Sets the value of the num property.
     *
     * @param value
     *     allowed object is
     *     {@link TgYesNo }
     *
     */
    public void setNum(TgYesNo value) {
        this.num = value;
    }

    /**
     * Gets the value of the alignment property.
     *
     * @return
     *     possible object is
     *     {@link TgLeftRight }
     *
     */
    public TgLeftRight getAlignment() {
        return alignment;
    }

    /**
     * Sets the value of the alignment property.
     *
     * @param value
     *     allowed object is
     *     {@link TgLeftRight }
     *
     */
    public void setAlignment(TgLeftRight value) {
        this.alignment = value;
    }

}
