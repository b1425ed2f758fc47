package de.oblevel.gaeb_da_xml.da83._3;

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
 * <p>Java class for OriginalTgTextComplement complex type.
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
    // Lets TgTextComplement instances bind wherever this type is declared.
    TgTextComplement.class
})
public class OriginalTgTextComplement {

    @XmlElement(name = "ComplCaption")
    protected TgMLText complCaption;
    @XmlElement(name = "ComplBodyDec")
    protected TgComplBodyDec complBodyDec;
    @XmlElement(name = "ComplBodyInt")
    protected TgComplBodyInt complBodyInt;
    // The only required element; marshalling with it null does not match the schema.
    @XmlElement(name = "ComplBody", required = true)
    protected TgMLText complBody;
    @XmlElement(name = "ComplTail")
    protected TgMLText complTail;
    // Unlike the other classes this ID is neither XmlID nor collapsed, so it takes no part in
    // IDREF lookup and duplicates go undetected.
    @XmlAttribute(name = "ID")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String id;
    // BigInteger has no size limit, so large label values never overflow; required, yet null until
    // set.
    @XmlAttribute(name = "MarkLbl", required = true)
    protected BigInteger markLbl;
    @XmlAttribute(name = "Kind", required = true)
    protected TgAttKind kind;
    // Optional flag that is either present with its single value or null.
    @XmlAttribute(name = "Empty")
    protected TgYes empty;
    // Optional attribute, so null when absent.
    @XmlAttribute(name = "ArtChrIdent")
    protected BigInteger artChrIdent;

    /**
     * Gets the value of the complCaption property.
     */
    public TgMLText getComplCaption() {
        return complCaption;
    }

    /**
     * Sets the value of the complCaption property.
     */
    public void setComplCaption(TgMLText value) {
        this.complCaption = value;
    }

    /**
     * Gets the value of the complBodyDec property.
     */
    public TgComplBodyDec getComplBodyDec() {
        return complBodyDec;
    }

    /**
     * Sets the value of the complBodyDec property.
     */
    public void setComplBodyDec(TgComplBodyDec value) {
        this.complBodyDec = value;
    }

    /**
     * Gets the value of the complBodyInt property.
     */
    public TgComplBodyInt getComplBodyInt() {
        return complBodyInt;
    }

    /**
     * Sets the value of the complBodyInt property.
     */
    public void setComplBodyInt(TgComplBodyInt value) {
        this.complBodyInt = value;
    }

    /**
     * Gets the value of the complBody property.
     */
    public TgMLText getComplBody() {
        return complBody;
    }

    /**
     * Sets the value of the complBody property.
     */
    public void setComplBody(TgMLText value) {
        this.complBody = value;
    }

    /**
     * Gets the value of the complTail property.
     */
    public TgMLText getComplTail() {
        return complTail;
    }

    /**
     * Sets the value of the complTail property.
     */
    public void setComplTail(TgMLText value) {
        this.complTail = value;
    }

    /**
     * Gets the value of the id property.
     */
    public String getID() {
        return id;
    }

    /**
     * Sets the value of the id property.
     */
    public void setID(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the markLbl property.
     */
    public BigInteger getMarkLbl() {
        return markLbl;
    }

    /**
     * Sets the value of the markLbl property.
     */
    public void setMarkLbl(BigInteger value) {
        this.markLbl = value;
    }

    /**
     * Gets the value of the kind property.
     */
    public TgAttKind getKind() {
        return kind;
    }

    /**
     * Sets the value of the kind property.
     */
    public void setKind(TgAttKind value) {
        this.kind = value;
    }

    /**
     * Gets the value of the empty property.
     */
    public TgYes getEmpty() {
        return empty;
    }

    /**
     * Sets the value of the empty property.
     */
    public void setEmpty(TgYes value) {
        this.empty = value;
    }

    /**
     * Gets the value of the artChrIdent property.
     */
    public BigInteger getArtChrIdent() {
        return artChrIdent;
    }

    /**
     * Sets the value of the artChrIdent property.
     */
    public void setArtChrIdent(BigInteger value) {
        this.artChrIdent = value;
    }

}
