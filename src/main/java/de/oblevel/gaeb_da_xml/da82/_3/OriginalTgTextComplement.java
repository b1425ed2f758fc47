package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.math.BigInteger;

/**
 * Ergänzungstext einer LV-Position.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "complCaption",
    "complBodyDec",
    "complBodyInt",
    "complBody",
    "complTail"
})
@XmlSeeAlso({
    // Registers the subclass TgTextComplement so it can be bound when only this base class is
    // known.
    TgTextComplement.class
})
public class OriginalTgTextComplement {

    @XmlElement(name = "ComplCaption")
    protected TgMLText complCaption;
    @XmlElement(name = "ComplBodyDec")
    protected TgComplBodyDec complBodyDec;
    @XmlElement(name = "ComplBodyInt")
    protected TgComplBodyInt complBodyInt;
    // ComplBody is the one required child element; the other children may be null and are then
    // omitted.
    @XmlElement(name = "ComplBody", required = true)
    protected TgMLText complBody;
    @XmlElement(name = "ComplTail")
    protected TgMLText complTail;
    // Unlike the other ID attributes, this one is not an XML ID and is optional, so duplicates are
    // not detected.
    @XmlAttribute(name = "ID")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String id;
    // BigInteger has no fixed range, so any integer value in the XML is accepted without overflow.
    @XmlAttribute(name = "MarkLbl", required = true)
    protected BigInteger markLbl;
    @XmlAttribute(name = "Kind", required = true)
    protected TgAttKind kind;
    // TgYes as the type means the attribute is either present or absent; null stands for absent.
    @XmlAttribute(name = "Empty")
    protected TgYes empty;
    @XmlAttribute(name = "ArtChrIdent")
    protected BigInteger artChrIdent;

    /**
     * Gets the value of the complCaption property.
     * 
     * @return
     *     possible object is
     *     {@link TgMLText }
     *     
     */
    public TgMLText getComplCaption() {
        return complCaption;
    }

    /**
     * Sets the value of the complCaption property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgMLText }
     *     
     */
    public void setComplCaption(TgMLText value) {
        this.complCaption = value;
    }

    /**
     * Gets the value of the complBodyDec property.
     * 
     * @return
     *     possible object is
     *     {@link TgComplBodyDec }
     *     
     */
    public TgComplBodyDec getComplBodyDec() {
        return complBodyDec;
    }

    /**
     * Sets the value of the complBodyDec property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgComplBodyDec }
     *     
     */
    public void setComplBodyDec(TgComplBodyDec value) {
        this.complBodyDec = value;
    }

    /**
     * Gets the value of the complBodyInt property.
     * 
     * @return
     *     possible object is
     *     {@link TgComplBodyInt }
     *     
     */
    public TgComplBodyInt getComplBodyInt() {
        return complBodyInt;
    }

    /**
     * Sets the value of the complBodyInt property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgComplBodyInt }
     *     
     */
    public void setComplBodyInt(TgComplBodyInt value) {
        this.complBodyInt = value;
    }

    /**
     * Gets the value of the complBody property.
     * 
     * @return
     *     possible object is
     *     {@link TgMLText }
     *     
     */
    public TgMLText getComplBody() {
        return complBody;
    }

    /**
     * Sets the value of the complBody property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgMLText }
     *     
     */
    public void setComplBody(TgMLText value) {
        this.complBody = value;
    }

    /**
     * Gets the value of the complTail property.
     * 
     * @return
     *     possible object is
     *     {@link TgMLText }
     *     
     */
    public TgMLText getComplTail() {
        return complTail;
    }

    /**
     * Sets the value of the complTail property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgMLText }
     *     
     */
    public void setComplTail(TgMLText value) {
        this.complTail = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getID() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setID(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the markLbl property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getMarkLbl() {
        return markLbl;
    }

    /**
     * Sets the value of the markLbl property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setMarkLbl(BigInteger value) {
        this.markLbl = value;
    }

    /**
     * Gets the value of the kind property.
     * 
     * @return
     *     possible object is
     *     {@link TgAttKind }
     *     
     */
    public TgAttKind getKind() {
        return kind;
    }

    /**
     * Sets the value of the kind property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgAttKind }
     *     
     */
    public void setKind(TgAttKind value) {
        this.kind = value;
    }

    /**
     * Gets the value of the empty property.
     * 
     * @return
     *     possible object is
     *     {@link TgYes }
     *     
     */
    public TgYes getEmpty() {
        return empty;
    }

    /**
     * Sets the value of the empty property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgYes }
     *     
     */
    public void setEmpty(TgYes value) {
        this.empty = value;
    }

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

}
