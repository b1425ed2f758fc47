package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.math.BigDecimal;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java-Klasse für tgMastAgrInfo complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgMastAgrInfo", propOrder = {
    "bidUpDown",
    "mastAgrLbl",
    "mastAgrNo",
    "descrip",
    "mastAgrBeg",
    "mastAgrDur",
    "mastAgrEnd",
    "mastAgrDate",
    "mastAgrVers",
    "totContrVal",
    "minContrVal",
    "minContrAwd",
    "maxContrVal",
    "contrValCode",
    "awardAgencyAdr",
    "costResponsible"
})
public class TgMastAgrInfo {

    // Only a yes value can be expressed; absence, not a no value, stands for the negative case.
    @XmlElement(name = "BidUpDown")
    @XmlSchemaType(name = "normalizedString")
    protected TgYes bidUpDown;
    @XmlElement(name = "MastAgrLbl")
    protected TgMLText mastAgrLbl;
    // The adapter turns tabs and line breaks into spaces on read, so the number is kept as text
    // and leading zeros survive.
    @XmlElement(name = "MastAgrNo")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String mastAgrNo;
    @XmlElement(name = "Descrip")
    protected TgFText descrip;
    // The date schema type means only the calendar date is written; any time part set on the
    // calendar is not part of the value.
    @XmlElement(name = "MastAgrBeg")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar mastAgrBeg;
    // Boxed Integer so that null can mean the element is absent; unboxing an unset value throws
    // NullPointerException.
    @XmlElement(name = "MastAgrDur")
    protected Integer mastAgrDur;
    // Begin, duration and end are stored separately and nothing here checks that they agree or
    // that the end follows the begin.
    @XmlElement(name = "MastAgrEnd")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar mastAgrEnd;
    // Written as a date only, like MastAgrBeg and MastAgrEnd.
    @XmlElement(name = "MastAgrDate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar mastAgrDate;
    // Kept as text, so versions compare as strings: "10" sorts before "9".
    @XmlElement(name = "MastAgrVers")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String mastAgrVers;
    // The four contract values are independent; no check keeps the minimum values at or below
    // MaxContrVal or TotContrVal.
    @XmlElement(name = "TotContrVal")
    protected BigDecimal totContrVal;
    @XmlElement(name = "MinContrVal")
    protected BigDecimal minContrVal;
    @XmlElement(name = "MinContrAwd")
    protected BigDecimal minContrAwd;
    @XmlElement(name = "MaxContrVal")
    protected BigDecimal maxContrVal;
    // When null the element is omitted.
    @XmlElement(name = "ContrValCode")
    protected TgContrValCode contrValCode;
    // Same address type as an invoice recipient, so it carries the same required and optional
    // fields.
    @XmlElement(name = "AwardAgencyAdr")
    protected TgAddress awardAgencyAdr;
    // Multi-language text, unlike the plain string fields above.
    @XmlElement(name = "CostResponsible")
    protected TgMLText costResponsible;

    /**
     * Ruft den Wert der bidUpDown-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link TgYes }
     *     
     */
    public TgYes getBidUpDown() {
        // May return null when BidUpDown was absent; callers must treat null as not set.
        return bidUpDown;
    }

    /**
     * Legt den Wert der bidUpDown-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link TgYes }
     *     
     */
    public void setBidUpDown(TgYes value) {
        this.bidUpDown = value;
    }

    /**
     * Ruft den Wert der mastAgrLbl-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link TgMLText }
     *     
     */
    public TgMLText getMastAgrLbl() {
        return mastAgrLbl;
    }

    /**
     * Legt den Wert der mastAgrLbl-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link TgMLText }
     *     
     */
    public void setMastAgrLbl(TgMLText value) {
        this.mastAgrLbl = value;
    }

    /**
     * Ruft den Wert der mastAgrNo-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMastAgrNo() {
        return mastAgrNo;
    }

    /**
     * Legt den Wert der mastAgrNo-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMastAgrNo(String value) {
        this.mastAgrNo = value;
    }

    /**
     * Ruft den Wert der descrip-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link TgFText }
     *     
     */
    public TgFText getDescrip() {
        return descrip;
    }

    /**
     * Legt den Wert der descrip-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link TgFText }
     *     
     */
    public void setDescrip(TgFText value) {
        this.descrip = value;
    }

    /**
     * Ruft den Wert der mastAgrBeg-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getMastAgrBeg() {
        return mastAgrBeg;
    }

    /**
     * Legt den Wert der mastAgrBeg-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setMastAgrBeg(XMLGregorianCalendar value) {
        this.mastAgrBeg = value;
    }

    /**
     * Ruft den Wert der mastAgrDur-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getMastAgrDur() {
        // May return null; unbox only after a null check.
        return mastAgrDur;
    }

    /**
     * Legt den Wert der mastAgrDur-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setMastAgrDur(Integer value) {
        this.mastAgrDur = value;
    }

    /**
     * Ruft den Wert der mastAgrEnd-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getMastAgrEnd() {
        return mastAgrEnd;
    }

    /**
     * Legt den Wert der mastAgrEnd-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setMastAgrEnd(XMLGregorianCalendar value) {
        this.mastAgrEnd = value;
    }

    /**
     * Ruft den Wert der mastAgrDate-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getMastAgrDate() {
        return mastAgrDate;
    }

    /**
     * Legt den Wert der mastAgrDate-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setMastAgrDate(XMLGregorianCalendar value) {
        this.mastAgrDate = value;
    }

    /**
     * Ruft den Wert der mastAgrVers-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMastAgrVers() {
        return mastAgrVers;
    }

    /**
     * Legt den Wert der mastAgrVers-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMastAgrVers(String value) {
        this.mastAgrVers = value;
    }

    /**
     * Ruft den Wert der totContrVal-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getTotContrVal() {
        return totContrVal;
    }

    /**
     * Legt den Wert der totContrVal-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setTotContrVal(BigDecimal value) {
        this.totContrVal = value;
    }

    /**
     * Ruft den Wert der minContrVal-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getMinContrVal() {
        return minContrVal;
    }

    /**
     * Legt den Wert der minContrVal-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setMinContrVal(BigDecimal value) {
        this.minContrVal = value;
    }

    /**
     * Ruft den Wert der minContrAwd-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getMinContrAwd() {
        return minContrAwd;
    }

    /**
     * Legt den Wert der minContrAwd-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setMinContrAwd(BigDecimal value) {
        this.minContrAwd = value;
    }

    /**
     * Ruft den Wert der maxContrVal-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getMaxContrVal() {
        return maxContrVal;
    }

    /**
     * Legt den Wert der maxContrVal-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setMaxContrVal(BigDecimal value) {
        this.maxContrVal = value;
    }

    /**
     * Ruft den Wert der contrValCode-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link TgContrValCode }
     *     
     */
    public TgContrValCode getContrValCode() {
        return contrValCode;
    }

    /**
     * Legt den Wert der contrValCode-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link TgContrValCode }
     *     
     */
    public void setContrValCode(TgContrValCode value) {
        this.contrValCode = value;
    }

    /**
     * Ruft den Wert der awardAgencyAdr-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link TgAddress }
     *     
     */
    public TgAddress getAwardAgencyAdr() {
        return awardAgencyAdr;
    }

    /**
     * Legt den Wert der awardAgencyAdr-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link TgAddress }
     *     
     */
    public void setAwardAgencyAdr(TgAddress value) {
        this.awardAgencyAdr = value;
    }

    /**
     * Ruft den Wert der costResponsible-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link TgMLText }
     *     
     */
    public TgMLText getCostResponsible() {
        return costResponsible;
    }

    /**
     * Legt den Wert der costResponsible-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link TgMLText }
     *     
     */
    public void setCostResponsible(TgMLText value) {
        this.costResponsible = value;
    }

}
