package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "boQID",
    "cat",
    "specialType",
    "cur",
    "curLbl",
    "bidDate",
    "openDate",
    "openTime",
    "evalEnd",
    "submLoc",
    "cnstStart",
    "cnstEnd",
    "contrNo",
    "contrDate",
    "acceptType",
    "acceptDate",
    "warrDur",
    "warrUnit",
    "warrEnd",
    "performPcnt",
    "warrantPcnt",
    "coInfo",
    "maintInfo",
    "mastAgrInfo",
    "cashDiscount"
})
@XmlSeeAlso({
    // XmlSeeAlso registers the subclass TgAwardInfo with the JAXB context so that instances of it
    // can be bound.
    TgAwardInfo.class
})
public class OriginalTgAwardInfo {

    // Every element here is optional, so any getter except the list getters may return null.
    @XmlElement(name = "BoQID")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String boQID;
    // An enum bound to a normalizedString schema type: whitespace is collapsed before the text is
    // matched to a constant, and text that matches no constant does not become one.
    @XmlElement(name = "Cat")
    @XmlSchemaType(name = "normalizedString")
    protected TgCat cat;
    @XmlElement(name = "SpecialType")
    @XmlSchemaType(name = "normalizedString")
    protected TgSpecialType specialType;
    // Cur and CurLbl are plain normalized strings, and no currency code format is checked here.
    @XmlElement(name = "Cur")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String cur;
    @XmlElement(name = "CurLbl")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String curLbl;
    // Date-only XMLGregorianCalendar. Fields such as the hour are left undefined, and they are not
    // zero.
    @XmlElement(name = "BidDate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar bidDate;
    @XmlElement(name = "OpenDate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar openDate;
    // Time-only value with no date part, stored apart from OpenDate. The two must be combined to
    // get a point in time.
    @XmlElement(name = "OpenTime")
    @XmlSchemaType(name = "time")
    protected XMLGregorianCalendar openTime;
    @XmlElement(name = "EvalEnd")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar evalEnd;
    @XmlElement(name = "SubmLoc")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String submLoc;
    // CnstStart and CnstEnd are stored independently, and nothing here checks that the start comes
    // before the end.
    @XmlElement(name = "CnstStart")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar cnstStart;
    @XmlElement(name = "CnstEnd")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar cnstEnd;
    @XmlElement(name = "ContrNo")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String contrNo;
    @XmlElement(name = "ContrDate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar contrDate;
    // AcceptType is free text here and not an enum, so any normalized string is accepted.
    @XmlElement(name = "AcceptType")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String acceptType;
    @XmlElement(name = "AcceptDate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar acceptDate;
    // The schema type is nonNegativeInteger, but an Integer field cannot hold values above
    // Integer.MAX_VALUE, and nothing here rejects negative values set from code.
    @XmlElement(name = "WarrDur")
    @XmlSchemaType(name = "nonNegativeInteger")
    protected Integer warrDur;
    // WarrUnit gives the unit for WarrDur, and the two are meant to be read together. Nothing
    // enforces that both are present.
    @XmlElement(name = "WarrUnit")
    @XmlSchemaType(name = "normalizedString")
    protected TgWarrUnit warrUnit;
    // WarrEnd is stored as given, and nothing here derives it from WarrDur and WarrUnit.
    @XmlElement(name = "WarrEnd")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar warrEnd;
    // BigDecimal keeps the exact decimal text of the percentages, so a value such as 5.25 does not
    // pick up binary rounding error.
    @XmlElement(name = "PerformPcnt")
    protected BigDecimal performPcnt;
    @XmlElement(name = "WarrantPcnt")
    protected BigDecimal warrantPcnt;
    // Repeatable COInfo elements. The field is null until accessed through getCOInfo().
    @XmlElement(name = "COInfo")
    protected List<TgCOInfo> coInfo;
    @XmlElement(name = "MaintInfo")
    protected TgMaintInfo maintInfo;
    @XmlElement(name = "MastAgrInfo")
    protected TgMastAgrInfo mastAgrInfo;
    // Repeatable CashDiscount elements, kept in the order they appear in the document.
    @XmlElement(name = "CashDiscount")
    protected List<TgCashDiscount> cashDiscount;

    /**
     * Gets the value of the boQID property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getBoQID() {
        return boQID;
    }

    /**
     * Sets the value of the boQID property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setBoQID(String value) {
        this.boQID = value;
    }

    /**
     * Gets the value of the cat property.
     * 
     * @return possible object is {@link TgCat }
     * 
     */
    public TgCat getCat() {
        return cat;
    }

    /**
     * Sets the value of the cat property.
     * 
     * @param value allowed object is {@link TgCat }
     * 
     */
    public void setCat(TgCat value) {
        this.cat = value;
    }

    /**
     * Gets the value of the specialType property.
     * 
     * @return possible object is {@link TgSpecialType }
     * 
     */
    public TgSpecialType getSpecialType() {
        return specialType;
    }

    /**
     * Sets the value of the specialType property.
     * 
     * @param value allowed object is {@link TgSpecialType }
     * 
     */
    public void setSpecialType(TgSpecialType value) {
        this.specialType = value;
    }

    /**
     * Gets the value of the cur property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCur() {
        return cur;
    }

    /**
     * Sets the value of the cur property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setCur(String value) {
        this.cur = value;
    }

    /**
     * Gets the value of the curLbl property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCurLbl() {
        return curLbl;
    }

    /**
     * Sets the value of the curLbl property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setCurLbl(String value) {
        this.curLbl = value;
    }

    /**
     * Gets the value of the bidDate property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getBidDate() {
        return bidDate;
    }

    /**
     * Sets the value of the bidDate property.
     * 
     * @param value allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setBidDate(XMLGregorianCalendar value) {
        this.bidDate = value;
    }

    /**
     * Gets the value of the openDate property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getOpenDate() {
        return openDate;
    }

    /**
     * Sets the value of the openDate property.
     * 
     * @param value allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setOpenDate(XMLGregorianCalendar value) {
        this.openDate = value;
    }

    /**
     * Gets the value of the openTime property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getOpenTime() {
        return openTime;
    }

    /**
     * Sets the value of the openTime property.
     * 
     * @param value allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setOpenTime(XMLGregorianCalendar value) {
        this.openTime = value;
    }

    /**
     * Gets the value of the evalEnd property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getEvalEnd() {
        return evalEnd;
    }

    /**
     * Sets the value of the evalEnd property.
     * 
     * @param value allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setEvalEnd(XMLGregorianCalendar value) {
        this.evalEnd = value;
    }

    /**
     * Gets the value of the submLoc property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSubmLoc() {
        return submLoc;
    }

    /**
     * Sets the value of the submLoc property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setSubmLoc(String value) {
        this.submLoc = value;
    }

    /**
     * Gets the value of the cnstStart property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getCnstStart() {
        return cnstStart;
    }

    /**
     * Sets the value of the cnstStart property.
     * 
     * @param value allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setCnstStart(XMLGregorianCalendar value) {
        this.cnstStart = value;
    }

    /**
     * Gets the value of the cnstEnd property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getCnstEnd() {
        return cnstEnd;
    }

    /**
     * Sets the value of the cnstEnd property.
     * 
     * @param value allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setCnstEnd(XMLGregorianCalendar value) {
        this.cnstEnd = value;
    }

    /**
     * Gets the value of the contrNo property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getContrNo() {
        return contrNo;
    }

    /**
     * Sets the value of the contrNo property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setContrNo(String value) {
        this.contrNo = value;
    }

    /**
     * Gets the value of the contrDate property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getContrDate() {
        return contrDate;
    }

    /**
     * Sets the value of the contrDate property.
     * 
     * @param value allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setContrDate(XMLGregorianCalendar value) {
        this.contrDate = value;
    }

    /**
     * Gets the value of the acceptType property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getAcceptType() {
        return acceptType;
    }

    /**
     * Sets the value of the acceptType property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setAcceptType(String value) {
        this.acceptType = value;
    }

    /**
     * Gets the value of the acceptDate property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getAcceptDate() {
        return acceptDate;
    }

    /**
     * Sets the value of the acceptDate property.
     * 
     * @param value allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setAcceptDate(XMLGregorianCalendar value) {
        this.acceptDate = value;
    }

    /**
     * Gets the value of the warrDur property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getWarrDur() {
        // Returns null when WarrDur is absent. Auto-unboxing this to int throws a
        // NullPointerException.
        return warrDur;
    }

    /**
     * Sets the value of the warrDur property.
     * 
     * @param value allowed object is {@link Integer }
     * 
     */
    public void setWarrDur(Integer value) {
        this.warrDur = value;
    }

    /**
     * Gets the value of the warrUnit property.
     * 
     * @return possible object is {@link TgWarrUnit }
     * 
     */
    public TgWarrUnit getWarrUnit() {
        return warrUnit;
    }

    /**
     * Sets the value of the warrUnit property.
     * 
     * @param value allowed object is {@link TgWarrUnit }
     * 
     */
    public void setWarrUnit(TgWarrUnit value) {
        this.warrUnit = value;
    }

    /**
     * Gets the value of the warrEnd property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getWarrEnd() {
        return warrEnd;
    }

    /**
     * Sets the value of the warrEnd property.
     * 
     * @param value allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setWarrEnd(XMLGregorianCalendar value) {
        this.warrEnd = value;
    }

    /**
     * Gets the value of the performPcnt property.
     * 
     * @return possible object is {@link BigDecimal }
     * 
     */
    public BigDecimal getPerformPcnt() {
        return performPcnt;
    }

    /**
     * Sets the value of the performPcnt property.
     * 
     * @param value allowed object is {@link BigDecimal }
     * 
     */
    public void setPerformPcnt(BigDecimal value) {
        this.performPcnt = value;
    }

    /**
     * Gets the value of the warrantPcnt property.
     * 
     * @return possible object is {@link BigDecimal }
     * 
     */
    public BigDecimal getWarrantPcnt() {
        return warrantPcnt;
    }

    /**
     * Sets the value of the warrantPcnt property.
     * 
     * @param value allowed object is {@link BigDecimal }
     * 
     */
    public void setWarrantPcnt(BigDecimal value) {
        this.warrantPcnt = value;
    }

    /**
     * Gets the value of the coInfo property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the coInfo property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getCOInfo().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TgCOInfo }
     * 
     * 
     */
    public List<TgCOInfo> getCOInfo() {
        // Lazy creation: getCOInfo() never returns null, and its changes go into this object.
        if (coInfo == null) {
            coInfo = new ArrayList<TgCOInfo>();
        }
        return this.coInfo;
    }

    /**
     * Gets the value of the maintInfo property.
     * 
     * @return possible object is {@link TgMaintInfo }
     * 
     */
    public TgMaintInfo getMaintInfo() {
        return maintInfo;
    }

    /**
     * Sets the value of the maintInfo property.
     * 
     * @param value allowed object is {@link TgMaintInfo }
     * 
     */
    public void setMaintInfo(TgMaintInfo value) {
        this.maintInfo = value;
    }

    /**
     * Gets the value of the mastAgrInfo property.
     * 
     * @return possible object is {@link TgMastAgrInfo }
     * 
     */
    public TgMastAgrInfo getMastAgrInfo() {
        return mastAgrInfo;
    }

    /**
     * Sets the value of the mastAgrInfo property.
     * 
     * @param value allowed object is {@link TgMastAgrInfo }
     * 
     */
    public void setMastAgrInfo(TgMastAgrInfo value) {
        this.mastAgrInfo = value;
    }

    /**
     * Gets the value of the cashDiscount property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the cashDiscount property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getCashDiscount().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TgCashDiscount }
     * 
     * 
     */
    public List<TgCashDiscount> getCashDiscount() {
        // Created on first access. A null field and an empty list both marshal to no CashDiscount
        // elements.
        if (cashDiscount == null) {
            cashDiscount = new ArrayList<TgCashDiscount>();
        }
        return this.cashDiscount;
    }

}
