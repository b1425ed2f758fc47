package de.oblevel.gaeb_da_xml.da81._3;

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
 * <p>Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"complCaption", "complBodyDec", "complBodyInt", "complBody", "complTail"})
@XmlSeeAlso({TgTextComplement.class})
public class OriginalTgTextComplement {

    // propOrder fixes the element order on output as caption, dec body, int body, body, tail,
    // whatever order the setters are called in.
    @XmlElement(name = "ComplCaption")
    protected TgMLText complCaption;
    // Either body variant may be null. This class does not enforce any choice between the dec, int
    // and plain bodies.
    @XmlElement(name = "ComplBodyDec")
    protected TgComplBodyDec complBodyDec;
    @XmlElement(name = "ComplBodyInt")
    protected TgComplBodyInt complBodyInt;
    // Required by the annotation, but a null complBody is still accepted by the setter and only
    // shows up as a schema violation when validating.
    @XmlElement(name = "ComplBody", required = true)
    protected TgMLText complBody;
    @XmlElement(name = "ComplTail")
    protected TgMLText complTail;
    // Unlike the other classes this ID is optional and not @XmlID. It is only normalized
    // (whitespace characters become spaces), not collapsed, so surrounding spaces stay.
    @XmlAttribute(name = "ID")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String id;
    // Required attribute held as an unbounded BigInteger. It is null until set, and no range is
    // checked.
    @XmlAttribute(name = "MarkLbl", required = true)
    protected BigInteger markLbl;
    // Required. A null kind produces output that fails validation.
    @XmlAttribute(name = "Kind", required = true)
    protected TgAttKind kind;
    // TgYes allows only presence, so null means the attribute is absent.
    @XmlAttribute(name = "Empty")
    protected TgYes empty;
    // Optional, so null leaves the attribute out.
    @XmlAttribute(name = "ArtChrIdent")
    protected BigInteger artChrIdent;

    /**
     * Gets the value of the complCaption property.
     *
     * @return possible object is {@link TgMLText }
     *
     */
    public TgMLText getComplCaption() {
        return complCaption;
    }

    /**
     * Sets the value of the complCaption property.
     *
     * @param value allowed object is {@link TgMLText }
     *
     */
    public void setComplCaption(TgMLText value) {
        this.complCaption = value;
    }

    /**
     * Gets the value of the complBodyDec property.
     *
     * @return possible object is {@link TgComplBodyDec }
     *
     */
    public TgComplBodyDec getComplBodyDec() {
        return complBodyDec;
    }

    /**
     * Sets the value of the complBodyDec property.
     *
     * @param value allowed object is {@link TgComplBodyDec }
     *
     */
    public void setComplBodyDec(TgComplBodyDec value) {
        this.complBodyDec = value;
    }

    /**
     * Gets the value of the complBodyInt property.
     *
     * @return possible object is {@link TgComplBodyInt }
     *
     */
    public TgComplBodyInt getComplBodyInt() {
        return complBodyInt;
    }

    /**
     * Sets the value of the complBodyInt property.
     *
     * @param value allowed object is {@link TgComplBodyInt }
     *
     */
    public void setComplBodyInt(TgComplBodyInt value) {
        this.complBodyInt = value;
    }

    /**
     * Gets the value of the complBody property.
     *
     * @return possible object is {@link TgMLText }
     *
     */
    public TgMLText getComplBody() {
        return complBody;
    }

    /**
     * Sets the value of the complBody property.
     *
     * @param value allowed object is {@link TgMLText }
     *
     */
    public void setComplBody(TgMLText value) {
        this.complBody = value;
    }

    /**
     * Gets the value of the complTail property.
     *
     * @return possible object is {@link TgMLText }
     *
     */
    public TgMLText getComplTail() {
        return complTail;
    }

    /**
     * Sets the value of the complTail property.
     *
     * @param value allowed object is {@link TgMLText }
     *
     */
    public void setComplTail(TgMLText value) {
        this.complTail = value;
    }

    /**
     * Gets the value of the id property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getID() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setID(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the markLbl property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getMarkLbl() {
        return markLbl;
    }

    /**
     * Sets the value of the markLbl property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setMarkLbl(BigInteger value) {
        this.markLbl = value;
    }

    /**
     * Gets the value of the kind property.
     *
     * @return possible object is {@link TgAttKind }
     *
     */
    public TgAttKind getKind() {
        return kind;
    }

    /**
     * Sets the value of the kind property.
     *
     * @param value allowed object is {@link TgAttKind }
     *
     */
    public void setKind(TgAttKind value) {
        this.kind = value;
    }

    /**
     * Gets the value of the empty property.
     *
     * @return possible object is {@link TgYes }
     *
     */
    public TgYes getEmpty() {
        return empty;
    }

    /**
     * Sets the value of the empty property.
     *
     * @param value allowed object is {@link TgYes }
     *
     */
    public void setEmpty(TgYes value) {
        this.empty = value;
    }

    /**
     * Gets the value of the artChrIdent property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getArtChrIdent() {
        return artChrIdent;
    }

    /**
     * Sets the value of the artChrIdent property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setArtChrIdent(BigInteger value) {
        this.artChrIdent = value;
    }

}
