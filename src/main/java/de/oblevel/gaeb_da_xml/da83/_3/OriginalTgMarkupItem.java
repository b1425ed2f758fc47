package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlID;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.CollapsedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for OriginalTgMarkupItem complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "alnGroupNo",
    "alnSerNo",
    "accepted",
    "provis",
    "provisAccpt",
    "notAppl",
    "hourIt",
    "keyIt",
    "coNo",
    "coStatus",
    "refDescr",
    "refRNo",
    "refPerfNo",
    "markupType",
    "markupSubQty",
    "itMarkup",
    "markup",
    "discountPcnt",
    "it",
    "description",
    "ctlgAssign",
    "alterBidStatus",
    "checkNote"
})
@XmlSeeAlso({
    // Listing the subclass lets JAXB bind TgMarkupItem wherever this type is declared, so
    // instances read from XML may be that subtype.
    TgMarkupItem.class
})
public class OriginalTgMarkupItem {

    // Element order on output follows propOrder above, not field order; adding a field means
    // adding its name there too or JAXB rejects the class.
    @XmlElement(name = "ALNGroupNo")
    @XmlSchemaType(name = "nonNegativeInteger")
    protected Integer alnGroupNo;
    // Integer rather than int so an absent element stays null and is not written back; the schema
    // type admits only values of zero or more.
    @XmlElement(name = "ALNSerNo")
    @XmlSchemaType(name = "nonNegativeInteger")
    protected Integer alnSerNo;
    // Enum fields are bound by their XmlEnumValue text, so the XML spelling is fixed by the enum,
    // not by the constant name.
    @XmlElement(name = "Accepted")
    @XmlSchemaType(name = "normalizedString")
    protected TgAccepted accepted;
    @XmlElement(name = "Provis")
    @XmlSchemaType(name = "normalizedString")
    protected TgProvis provis;
    @XmlElement(name = "ProvisAccpt")
    @XmlSchemaType(name = "normalizedString")
    protected TgYesNo provisAccpt;
    @XmlElement(name = "NotAppl")
    @XmlSchemaType(name = "normalizedString")
    protected TgYesNo notAppl;
    @XmlElement(name = "HourIt")
    @XmlSchemaType(name = "normalizedString")
    protected TgYesNo hourIt;
    @XmlElement(name = "KeyIt")
    @XmlSchemaType(name = "normalizedString")
    protected TgYesNo keyIt;
    @XmlElement(name = "CONo")
    @XmlSchemaType(name = "nonNegativeInteger")
    protected Integer coNo;
    @XmlElement(name = "COStatus")
    @XmlSchemaType(name = "normalizedString")
    protected TgCOStatus coStatus;
    @XmlElement(name = "RefDescr")
    @XmlSchemaType(name = "normalizedString")
    protected TgRefDescr refDescr;
    @XmlElement(name = "RefRNo")
    protected TgRefItem refRNo;
    @XmlElement(name = "RefPerfNo")
    protected TgRefItem refPerfNo;
    @XmlElement(name = "MarkupType")
    @XmlSchemaType(name = "normalizedString")
    protected TgMarkupType markupType;
    // Repeating element with no setter; callers add to the live list returned by the getter.
    @XmlElement(name = "MarkupSubQty")
    protected List<TgMarkupSubQty> markupSubQty;
    // BigDecimal keeps the decimal text exactly as written, so no rounding happens on a read and
    // write round trip.
    @XmlElement(name = "ITMarkup")
    protected BigDecimal itMarkup;
    @XmlElement(name = "Markup")
    protected BigDecimal markup;
    @XmlElement(name = "DiscountPcnt")
    protected BigDecimal discountPcnt;
    @XmlElement(name = "IT")
    protected BigDecimal it;
    @XmlElement(name = "Description")
    protected TgDescription description;
    @XmlElement(name = "CtlgAssign")
    protected List<TgCtlgAssign> ctlgAssign;
    @XmlElement(name = "AlterBidStatus")
    @XmlSchemaType(name = "normalizedString")
    protected TgAlterBidStatus alterBidStatus;
    @XmlElement(name = "CheckNote")
    protected List<TgCheckNote> checkNote;
    // XmlID registers this value in the document-wide ID space; two elements with the same ID
    // break IDREF resolution, and required means marshalling should supply it.
    @XmlAttribute(name = "ID", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    // CollapsedStringAdapter trims the value and folds inner whitespace runs to one space, so " 01
    // A " reads as "01 A".
    @XmlAttribute(name = "RNoPart", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String rNoPart;
    // Optional, so null when the attribute is absent.
    @XmlAttribute(name = "RNoIndex")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String rNoIndex;

    /**
     * Gets the value of the ALNGroupNo property.
     */
    public Integer getALNGroupNo() {
        return alnGroupNo;
    }

    /**
     * Sets the value of the ALNGroupNo property.
     */
    public void setALNGroupNo(Integer value) {
        this.alnGroupNo = value;
    }

    /**
     * Gets the value of the ALNSerNo property.
     */
    public Integer getALNSerNo() {
        return alnSerNo;
    }

    /**
     * Sets the value of the ALNSerNo property.
     */
    public void setALNSerNo(Integer value) {
        this.alnSerNo = value;
    }

    /**
     * Gets the value of the accepted property.
     */
    public TgAccepted getAccepted() {
        return accepted;
    }

    /**
     * Sets the value of the accepted property.
     */
    public void setAccepted(TgAccepted value) {
        this.accepted = value;
    }

    /**
     * Gets the value of the provis property.
     */
    public TgProvis getProvis() {
        return provis;
    }

    /**
     * Sets the value of the provis property.
     */
    public void setProvis(TgProvis value) {
        this.provis = value;
    }

    /**
     * Gets the value of the provisAccpt property.
     */
    public TgYesNo getProvisAccpt() {
        return provisAccpt;
    }

    /**
     * Sets the value of the provisAccpt property.
     */
    public void setProvisAccpt(TgYesNo value) {
        this.provisAccpt = value;
    }

    /**
     * Gets the value of the notAppl property.
     */
    public TgYesNo getNotAppl() {
        return notAppl;
    }

    /**
     * Sets the value of the notAppl property.
     */
    public void setNotAppl(TgYesNo value) {
        this.notAppl = value;
    }

    /**
     * Gets the value of the hourIt property.
     */
    public TgYesNo getHourIt() {
        return hourIt;
    }

    /**
     * Sets the value of the hourIt property.
     */
    public void setHourIt(TgYesNo value) {
        this.hourIt = value;
    }

    /**
     * Gets the value of the keyIt property.
     */
    public TgYesNo getKeyIt() {
        return keyIt;
    }

    /**
     * Sets the value of the keyIt property.
     */
    public void setKeyIt(TgYesNo value) {
        this.keyIt = value;
    }

    /**
     * Gets the value of the coNo property.
     */
    public Integer getCONo() {
        return coNo;
    }

    /**
     * Sets the value of the coNo property.
     */
    public void setCONo(Integer value) {
        this.coNo = value;
    }

    /**
     * Gets the value of the coStatus property.
     */
    public TgCOStatus getCOStatus() {
        return coStatus;
    }

    /**
     * Sets the value of the coStatus property.
     */
    public void setCOStatus(TgCOStatus value) {
        this.coStatus = value;
    }

    /**
     * Gets the value of the refDescr property.
     */
    public TgRefDescr getRefDescr() {
        return refDescr;
    }

    /**
     * Sets the value of the refDescr property.
     */
    public void setRefDescr(TgRefDescr value) {
        this.refDescr = value;
    }

    /**
     * Gets the value of the refRNo property.
     */
    public TgRefItem getRefRNo() {
        return refRNo;
    }

    /**
     * Sets the value of the refRNo property.
     */
    public void setRefRNo(TgRefItem value) {
        this.refRNo = value;
    }

    /**
     * Gets the value of the refPerfNo property.
     */
    public TgRefItem getRefPerfNo() {
        return refPerfNo;
    }

    /**
     * Sets the value of the refPerfNo property.
     */
    public void setRefPerfNo(TgRefItem value) {
        this.refPerfNo = value;
    }

    /**
     * Gets the value of the markupType property.
     */
    public TgMarkupType getMarkupType() {
        return markupType;
    }

    /**
     * Sets the value of the markupType property.
     */
    public void setMarkupType(TgMarkupType value) {
        this.markupType = value;
    }

    /**
     * Gets the value of the markupSubQty property.
     */
    public List<TgMarkupSubQty> getMarkupSubQty() {
        // Created lazily so a missing element yields an empty list, never null; the returned list
        // is the stored one, so edits to it change this object.
        if (markupSubQty == null) {
            markupSubQty = new ArrayList<>();
        }
        return markupSubQty;
    }

    /**
     * Gets the value of the iTMarkup property.
     */
    public BigDecimal getITMarkup() {
        return itMarkup;
    }

    /**
     * Sets the value of the iTMarkup property.
     */
    public void setITMarkup(BigDecimal value) {
        this.itMarkup = value;
    }

    /**
     * Gets the value of the markup property.
     */
    public BigDecimal getMarkup() {
        return markup;
    }

    /**
     * Sets the value of the markup property.
     */
    public void setMarkup(BigDecimal value) {
        this.markup = value;
    }

    /**
     * Gets the value of the discountPcnt property.
     */
    public BigDecimal getDiscountPcnt() {
        return discountPcnt;
    }

    /**
     * Sets the value of the discountPcnt property.
     */
    public void setDiscountPcnt(BigDecimal value) {
        this.discountPcnt = value;
    }

    /**
     * Gets the value of the it property.
     */
    public BigDecimal getIT() {
        return it;
    }

    /**
     * Sets the value of the it property.
     */
    public void setIT(BigDecimal value) {
        this.it = value;
    }

    /**
     * Gets the value of the description property.
     */
    public TgDescription getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     */
    public void setDescription(TgDescription value) {
        this.description = value;
    }

    /**
     * Gets the value of the ctlgAssign property.
     */
    public List<TgCtlgAssign> getCtlgAssign() {
        // Same lazy creation as the other list getters: never null, and changes go straight into
        // this object.
        if (ctlgAssign == null) {
            ctlgAssign = new ArrayList<>();
        }
        return ctlgAssign;
    }

    /**
     * Gets the value of the alterBidStatus property.
     */
    public TgAlterBidStatus getAlterBidStatus() {
        return alterBidStatus;
    }

    /**
     * Sets the value of the alterBidStatus property.
     */
    public void setAlterBidStatus(TgAlterBidStatus value) {
        this.alterBidStatus = value;
    }

    /**
     * Gets the value of the checkNote property.
     */
    public List<TgCheckNote> getCheckNote() {
        // Lazily created list shared with the caller; an empty list writes no CheckNote elements.
        if (checkNote == null) {
            checkNote = new ArrayList<>();
        }
        return checkNote;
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
     * Gets the value of the rNoPart property.
     */
    public String getRNoPart() {
        return rNoPart;
    }

    /**
     * Sets the value of the rNoPart property.
     */
    public void setRNoPart(String value) {
        this.rNoPart = value;
    }

    /**
     * Gets the value of the rNoIndex property.
     */
    public String getRNoIndex() {
        return rNoIndex;
    }

    /**
     * Sets the value of the rNoIndex property.
     */
    public void setRNoIndex(String value) {
        this.rNoIndex = value;
    }

}
