package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for tgAwardInfo complex type
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgAwardInfo", propOrder = {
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
public class TgAwardInfo {

    // The 25 properties are written in propOrder sequence, regardless of the order in which
    // setters are called.
    @XmlElement(name = "BoQID")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String boQID;
    // The enum is read through its fromValue literals. Text matching no constant cannot be turned
    // into a TgCat.
    @XmlElement(name = "Cat")
    @XmlSchemaType(name = "normalizedString")
    protected TgCat cat;
    @XmlElement(name = "SpecialType")
    @XmlSchemaType(name = "normalizedString")
    protected TgSpecialType specialType;
    // Cur and CurLbl are plain normalized strings. No currency-code format is enforced here.
    @XmlElement(name = "Cur")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String cur;
    @XmlElement(name = "CurLbl")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String curLbl;
    // Schema type date limits the lexical form to a calendar day with an optional zone, for
    // example 2020-03-15. Time fields of the calendar stay undefined.
    @XmlElement(name = "BidDate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar bidDate;
    @XmlElement(name = "OpenDate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar openDate;
    // Unlike the neighbouring date fields, this one uses schema type time. It holds only hours,
    // minutes and seconds, for example 14:30:00, with no year, month or day.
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
    @XmlElement(name = "AcceptType")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String acceptType;
    @XmlElement(name = "AcceptDate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar acceptDate;
    // nonNegativeInteger is held in a nullable Integer, so an absent element stays null rather
    // than 0. Values above Integer.MAX_VALUE cannot be held.
    @XmlElement(name = "WarrDur")
    @XmlSchemaType(name = "nonNegativeInteger")
    protected Integer warrDur;
    // WarrDur and WarrUnit are independent fields. The duration has no unit unless both are set.
    @XmlElement(name = "WarrUnit")
    @XmlSchemaType(name = "normalizedString")
    protected TgWarrUnit warrUnit;
    @XmlElement(name = "WarrEnd")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar warrEnd;
    // The percentages are kept as BigDecimal, for example 5.00 meaning five percent, to avoid
    // binary rounding. The value is not range-checked here.
    @XmlElement(name = "PerformPcnt")
    protected BigDecimal performPcnt;
    @XmlElement(name = "WarrantPcnt")
    protected BigDecimal warrantPcnt;
    // COInfo may repeat. Its list follows the lazy, getter-only rule used below.
    @XmlElement(name = "COInfo")
    protected List<TgCOInfo> coInfo;
    @XmlElement(name = "MaintInfo")
    protected TgMaintInfo maintInfo;
    @XmlElement(name = "MastAgrInfo")
    protected TgMastAgrInfo mastAgrInfo;
    // CashDiscount may repeat. Entries are written in list order.
    @XmlElement(name = "CashDiscount")
    protected List<TgCashDiscount> cashDiscount;

    /**
	 * Gets the value of the boQID property.
	 *
	 */
    public String getBoQID() {
        return boQID;
    }

    /**
	 * Sets the value of the boQID property.
	 *
	 */
    public void setBoQID(String value) {
        this.boQID = value;
    }

    /**
	 * Gets the value of the cat property.
	 *
	 */
    public TgCat getCat() {
        return cat;
    }

    /**
	 * Sets the value of the cat property.
	 *
	 */
    public void setCat(TgCat value) {
        this.cat = value;
    }

    /**
	 * Gets the value of the specialType property.
	 *
	 */
    public TgSpecialType getSpecialType() {
        return specialType;
    }

    /**
	 * Sets the value of the specialType property.
	 *
	 */
    public void setSpecialType(TgSpecialType value) {
        this.specialType = value;
    }

    /**
	 * Gets the value of the cur property.
	 *
	 */
    public String getCur() {
        return cur;
    }

    /**
	 * Sets the value of the cur property.
	 *
	 */
    public void setCur(String value) {
        this.cur = value;
    }

    /**
	 * Gets the value of the curLbl property.
	 *
	 */
    public String getCurLbl() {
        return curLbl;
    }

    /**
	 * Sets the value of the curLbl property.
	 *
	 */
    public void setCurLbl(String value) {
        this.curLbl = value;
    }

    /**
	 * Gets the value of the bidDate property.
	 *
	 */
    public XMLGregorianCalendar getBidDate() {
        return bidDate;
    }

    /**
	 * Sets the value of the bidDate property.
	 *
	 */
    public void setBidDate(XMLGregorianCalendar value) {
        this.bidDate = value;
    }

    /**
	 * Gets the value of the openDate property.
	 *
	 */
    public XMLGregorianCalendar getOpenDate() {
        return openDate;
    }

    /**
	 * Sets the value of the openDate property.
	 *
	 */
    public void setOpenDate(XMLGregorianCalendar value) {
        this.openDate = value;
    }

    /**
	 * Gets the value of the openTime property.
	 *
	 */
    public XMLGregorianCalendar getOpenTime() {
        return openTime;
    }

    /**
	 * Sets the value of the openTime property.
	 *
	 */
    public void setOpenTime(XMLGregorianCalendar value) {
        this.openTime = value;
    }

    /**
	 * Gets the value of the evalEnd property.
	 *
	 */
    public XMLGregorianCalendar getEvalEnd() {
        return evalEnd;
    }

    /**
	 * Sets the value of the evalEnd property.
	 *
	 */
    public void setEvalEnd(XMLGregorianCalendar value) {
        this.evalEnd = value;
    }

    /**
	 * Gets the value of the submLoc property.
	 *
	 */
    public String getSubmLoc() {
        return submLoc;
    }

    /**
	 * Sets the value of the submLoc property.
	 *
	 */
    public void setSubmLoc(String value) {
        this.submLoc = value;
    }

    /**
	 * Gets the value of the cnstStart property.
	 *
	 */
    public XMLGregorianCalendar getCnstStart() {
        return cnstStart;
    }

    /**
	 * Sets the value of the cnstStart property.
	 *
	 */
    public void setCnstStart(XMLGregorianCalendar value) {
        this.cnstStart = value;
    }

    /**
	 * Gets the value of the cnstEnd property.
	 *
	 */
    public XMLGregorianCalendar getCnstEnd() {
        return cnstEnd;
    }

    /**
	 * Sets the value of the cnstEnd property.
	 *
	 */
    public void setCnstEnd(XMLGregorianCalendar value) {
        this.cnstEnd = value;
    }

    /**
	 * Gets the value of the contrNo property.
	 *
	 */
    public String getContrNo() {
        return contrNo;
    }

    /**
	 * Sets the value of the contrNo property.
	 *
	 */
    public void setContrNo(String value) {
        this.contrNo = value;
    }

    /**
	 * Gets the value of the contrDate property.
	 *
	 */
    public XMLGregorianCalendar getContrDate() {
        return contrDate;
    }

    /**
	 * Sets the value of the contrDate property.
	 *
	 */
    public void setContrDate(XMLGregorianCalendar value) {
        this.contrDate = value;
    }

    /**
	 * Gets the value of the acceptType property.
	 *
	 */
    public String getAcceptType() {
        return acceptType;
    }

    /**
	 * Sets the value of the acceptType property.
	 *
	 */
    public void setAcceptType(String value) {
        this.acceptType = value;
    }

    /**
	 * Gets the value of the acceptDate property.
	 *
	 */
    public XMLGregorianCalendar getAcceptDate() {
        return acceptDate;
    }

    /**
	 * Sets the value of the acceptDate property.
	 *
	 */
    public void setAcceptDate(XMLGregorianCalendar value) {
        this.acceptDate = value;
    }

    /**
	 * Gets the value of the warrDur property.
	 *
	 */
    public Integer getWarrDur() {
        return warrDur;
    }

    /**
	 * Sets the value of the warrDur property.
	 *
	 */
    public void setWarrDur(Integer value) {
        this.warrDur = value;
    }

    /**
	 * Gets the value of the warrUnit property.
	 *
	 */
    public TgWarrUnit getWarrUnit() {
        return warrUnit;
    }

    /**
	 * Sets the value of the warrUnit property.
	 *
	 */
    public void setWarrUnit(TgWarrUnit value) {
        this.warrUnit = value;
    }

    /**
	 * Gets the value of the warrEnd property.
	 *
	 */
    public XMLGregorianCalendar getWarrEnd() {
        return warrEnd;
    }

    /**
	 * Sets the value of the warrEnd property.
	 *
	 */
    public void setWarrEnd(XMLGregorianCalendar value) {
        this.warrEnd = value;
    }

    /**
	 * Gets the value of the performPcnt property.
	 *
	 */
    public BigDecimal getPerformPcnt() {
        return performPcnt;
    }

    /**
	 * Sets the value of the performPcnt property.
	 *
	 */
    public void setPerformPcnt(BigDecimal value) {
        this.performPcnt = value;
    }

    /**
	 * Gets the value of the warrantPcnt property.
	 *
	 */
    public BigDecimal getWarrantPcnt() {
        return warrantPcnt;
    }

    /**
	 * Sets the value of the warrantPcnt property.
	 *
	 */
    public void setWarrantPcnt(BigDecimal value) {
        this.warrantPcnt = value;
    }

    /**
	 * Gets the value of the coInfo property.
	 *
	 */
    public List<TgCOInfo> getCOInfo() {
        // Never returns null. Adding to the returned list is the only way to fill coInfo.
        if (coInfo == null) {
            coInfo = new ArrayList<>();
        }
        return this.coInfo;
    }

    /**
	 * Gets the value of the maintInfo property.
	 *
	 */
    public TgMaintInfo getMaintInfo() {
        return maintInfo;
    }

    /**
	 * Sets the value of the maintInfo property.
	 *
	 */
    public void setMaintInfo(TgMaintInfo value) {
        this.maintInfo = value;
    }

    /**
	 * Gets the value of the mastAgrInfo property.
	 *
	 */
    public TgMastAgrInfo getMastAgrInfo() {
        return mastAgrInfo;
    }

    /**
	 * Sets the value of the mastAgrInfo property.
	 *
	 */
    public void setMastAgrInfo(TgMastAgrInfo value) {
        this.mastAgrInfo = value;
    }

    /**
	 * Gets the value of the cashDiscount property.
	 *
	 */
    public List<TgCashDiscount> getCashDiscount() {
        // The first call installs an empty list. With no entries, no CashDiscount element is
        // written.
        if (cashDiscount == null) {
            cashDiscount = new ArrayList<>();
        }
        return this.cashDiscount;
    }

}
