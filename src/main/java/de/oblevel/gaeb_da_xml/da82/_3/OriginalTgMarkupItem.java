package de.oblevel.gaeb_da_xml.da82._3;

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
 * Fields are bound directly, so the getters and setters are not used by JAXB; a lazily created
 * list appears only once its getter is called.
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
    // Listing the subclass lets the JAXB context know TgMarkupItem when only this base class is
    // registered.
    TgMarkupItem.class
})
public class OriginalTgMarkupItem {

    // An Integer rather than int keeps an absent element distinct from zero; null means the
    // element is omitted on output.
    @XmlElement(name = "ALNGroupNo")
    @XmlSchemaType(name = "nonNegativeInteger")
    protected Integer alnGroupNo;
    @XmlElement(name = "ALNSerNo")
    @XmlSchemaType(name = "nonNegativeInteger")
    protected Integer alnSerNo;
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
    // The schema type is nonNegativeInteger, but the Java setter does not reject negative values.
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
    // Stays null until getMarkupSubQty is called; an empty list and a missing element both marshal
    // to no elements.
    @XmlElement(name = "MarkupSubQty")
    protected List<TgMarkupSubQty> markupSubQty;
    // BigDecimal keeps the decimal scale given in the XML, so equals treats 1.0 and 1.00 as
    // different values.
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
    // Marked as the XML ID of this item, so its value must be unique across the whole document for
    // IDREF lookups to resolve.
    @XmlAttribute(name = "ID", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    // Required in the schema, yet nothing here stops it from staying null; marshalling then writes
    // no attribute.
    @XmlAttribute(name = "RNoPart", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String rNoPart;
    @XmlAttribute(name = "RNoIndex")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String rNoIndex;

    /**
     * Gets the value of the alnGroupNo property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getALNGroupNo() {
        return alnGroupNo;
    }

    /**
     * Sets the value of the alnGroupNo property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setALNGroupNo(Integer value) {
        this.alnGroupNo = value;
    }

    /**
     * Gets the value of the alnSerNo property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getALNSerNo() {
        return alnSerNo;
    }

    /**
     * Sets the value of the alnSerNo property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setALNSerNo(Integer value) {
        this.alnSerNo = value;
    }

    /**
     * Gets the value of the accepted property.
     * 
     * @return
     *     possible object is
     *     {@link TgAccepted }
     *     
     */
    public TgAccepted getAccepted() {
        return accepted;
    }

    /**
     * Sets the value of the accepted property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgAccepted }
     *     
     */
    public void setAccepted(TgAccepted value) {
        this.accepted = value;
    }

    /**
     * Gets the value of the provis property.
     * 
     * @return
     *     possible object is
     *     {@link TgProvis }
     *     
     */
    public TgProvis getProvis() {
        return provis;
    }

    /**
     * Sets the value of the provis property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgProvis }
     *     
     */
    public void setProvis(TgProvis value) {
        this.provis = value;
    }

    /**
     * Gets the value of the provisAccpt property.
     * 
     * @return
     *     possible object is
     *     {@link TgYesNo }
     *     
     */
    public TgYesNo getProvisAccpt() {
        return provisAccpt;
    }

    /**
     * Sets the value of the provisAccpt property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgYesNo }
     *     
     */
    public void setProvisAccpt(TgYesNo value) {
        this.provisAccpt = value;
    }

    /**
     * Gets the value of the notAppl property.
     * 
     * @return
     *     possible object is
     *     {@link TgYesNo }
     *     
     */
    public TgYesNo getNotAppl() {
        return notAppl;
    }

    /**
     * Sets the value of the notAppl property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgYesNo }
     *     
     */
    public void setNotAppl(TgYesNo value) {
        this.notAppl = value;
    }

    /**
     * Gets the value of the hourIt property.
     * 
     * @return
     *     possible object is
     *     {@link TgYesNo }
     *     
     */
    public TgYesNo getHourIt() {
        return hourIt;
    }

    /**
     * Sets the value of the hourIt property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgYesNo }
     *     
     */
    public void setHourIt(TgYesNo value) {
        this.hourIt = value;
    }

    /**
     * Gets the value of the keyIt property.
     * 
     * @return
     *     possible object is
     *     {@link TgYesNo }
     *     
     */
    public TgYesNo getKeyIt() {
        return keyIt;
    }

    /**
     * Sets the value of the keyIt property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgYesNo }
     *     
     */
    public void setKeyIt(TgYesNo value) {
        this.keyIt = value;
    }

    /**
     * Gets the value of the coNo property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCONo() {
        return coNo;
    }

    /**
     * Sets the value of the coNo property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCONo(Integer value) {
        this.coNo = value;
    }

    /**
     * Gets the value of the coStatus property.
     * 
     * @return
     *     possible object is
     *     {@link TgCOStatus }
     *     
     */
    public TgCOStatus getCOStatus() {
        return coStatus;
    }

    /**
     * Sets the value of the coStatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgCOStatus }
     *     
     */
    public void setCOStatus(TgCOStatus value) {
        this.coStatus = value;
    }

    /**
     * Gets the value of the refDescr property.
     * 
     * @return
     *     possible object is
     *     {@link TgRefDescr }
     *     
     */
    public TgRefDescr getRefDescr() {
        return refDescr;
    }

    /**
     * Sets the value of the refDescr property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgRefDescr }
     *     
     */
    public void setRefDescr(TgRefDescr value) {
        this.refDescr = value;
    }

    /**
     * Gets the value of the refRNo property.
     * 
     * @return
     *     possible object is
     *     {@link TgRefItem }
     *     
     */
    public TgRefItem getRefRNo() {
        return refRNo;
    }

    /**
     * Sets the value of the refRNo property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgRefItem }
     *     
     */
    public void setRefRNo(TgRefItem value) {
        this.refRNo = value;
    }

    /**
     * Gets the value of the refPerfNo property.
     * 
     * @return
     *     possible object is
     *     {@link TgRefItem }
     *     
     */
    public TgRefItem getRefPerfNo() {
        return refPerfNo;
    }

    /**
     * Sets the value of the refPerfNo property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgRefItem }
     *     
     */
    public void setRefPerfNo(TgRefItem value) {
        this.refPerfNo = value;
    }

    /**
     * Gets the value of the markupType property.
     * 
     * @return
     *     possible object is
     *     {@link TgMarkupType }
     *     
     */
    public TgMarkupType getMarkupType() {
        return markupType;
    }

    /**
     * Sets the value of the markupType property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgMarkupType }
     *     
     */
    public void setMarkupType(TgMarkupType value) {
        this.markupType = value;
    }

    /**
     * Gets the value of the markupSubQty property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a set method for the markupSubQty property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getMarkupSubQty().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link TgMarkupSubQty }
     * 
     * 
     * @return
     *     The value of the markupSubQty property.
     */
    public List<TgMarkupSubQty> getMarkupSubQty() {
        // Lazy creation means this getter never returns null, and calling it on a read-only object
        // still allocates an empty list.
        if (markupSubQty == null) {
            markupSubQty = new ArrayList<>();
        }
        // The live list is returned, so callers add or remove items in place; there is no setter
        // to replace it.
        return this.markupSubQty;
    }

    /**
     * Gets the value of the itMarkup property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getITMarkup() {
        return itMarkup;
    }

    /**
     * Sets the value of the itMarkup property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setITMarkup(BigDecimal value) {
        this.itMarkup = value;
    }

    /**
     * Gets the value of the markup property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getMarkup() {
        return markup;
    }

    /**
     * Sets the value of the markup property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setMarkup(BigDecimal value) {
        this.markup = value;
    }

    /**
     * Gets the value of the discountPcnt property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getDiscountPcnt() {
        return discountPcnt;
    }

    /**
     * Sets the value of the discountPcnt property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setDiscountPcnt(BigDecimal value) {
        this.discountPcnt = value;
    }

    /**
     * Gets the value of the it property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getIT() {
        return it;
    }

    /**
     * Sets the value of the it property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setIT(BigDecimal value) {
        this.it = value;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link TgDescription }
     *     
     */
    public TgDescription getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgDescription }
     *     
     */
    public void setDescription(TgDescription value) {
        this.description = value;
    }

    /**
     * Gets the value of the ctlgAssign property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a set method for the ctlgAssign property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getCtlgAssign().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link TgCtlgAssign }
     * 
     * 
     * @return
     *     The value of the ctlgAssign property.
     */
    public List<TgCtlgAssign> getCtlgAssign() {
        // Same lazy pattern as the other list getters: the list is created on first access and
        // never null afterwards.
        if (ctlgAssign == null) {
            ctlgAssign = new ArrayList<>();
        }
        return this.ctlgAssign;
    }

    /**
     * Gets the value of the alterBidStatus property.
     * 
     * @return
     *     possible object is
     *     {@link TgAlterBidStatus }
     *     
     */
    public TgAlterBidStatus getAlterBidStatus() {
        return alterBidStatus;
    }

    /**
     * Sets the value of the alterBidStatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgAlterBidStatus }
     *     
     */
    public void setAlterBidStatus(TgAlterBidStatus value) {
        this.alterBidStatus = value;
    }

    /**
     * Gets the value of the checkNote property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a set method for the checkNote property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getCheckNote().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link TgCheckNote }
     * 
     * 
     * @return
     *     The value of the checkNote property.
     */
    public List<TgCheckNote> getCheckNote() {
        // Callers wanting to know whether notes exist should test isEmpty, because a null is never
        // returned.
        if (checkNote == null) {
            checkNote = new ArrayList<>();
        }
        return this.checkNote;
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
     * Gets the value of the rNoPart property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRNoPart() {
        return rNoPart;
    }

    /**
     * Sets the value of the rNoPart property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRNoPart(String value) {
        this.rNoPart = value;
    }

    /**
     * Gets the value of the rNoIndex property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRNoIndex() {
        return rNoIndex;
    }

    /**
     * Sets the value of the rNoIndex property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRNoIndex(String value) {
        this.rNoIndex = value;
    }

}
