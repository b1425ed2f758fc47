package de.oblevel.gaeb_da_xml.da81._3;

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
 * <p>Java class for tgMastAgrInfo complex type.
 * 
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

    // Bound to TgYes with a normalizedString type; null means the element is absent.
    @XmlElement(name = "BidUpDown")
    @XmlSchemaType(name = "normalizedString")
    protected TgYes bidUpDown;
    @XmlElement(name = "MastAgrLbl")
    protected TgMLText mastAgrLbl;
    @XmlElement(name = "MastAgrNo")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String mastAgrNo;
    @XmlElement(name = "Descrip")
    protected TgFText descrip;
    // Dates use XMLGregorianCalendar, so a time zone offset in the input is kept as is.
    @XmlElement(name = "MastAgrBeg")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar mastAgrBeg;
    // Boxed Integer so an absent element stays distinct from zero.
    @XmlElement(name = "MastAgrDur")
    protected Integer mastAgrDur;
    @XmlElement(name = "MastAgrEnd")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar mastAgrEnd;
    @XmlElement(name = "MastAgrDate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar mastAgrDate;
    @XmlElement(name = "MastAgrVers")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String mastAgrVers;
    // These amounts are independent values; nothing here checks that the minimum is at most the
    // maximum.
    @XmlElement(name = "TotContrVal")
    protected BigDecimal totContrVal;
    @XmlElement(name = "MinContrVal")
    protected BigDecimal minContrVal;
    @XmlElement(name = "MinContrAwd")
    protected BigDecimal minContrAwd;
    @XmlElement(name = "MaxContrVal")
    protected BigDecimal maxContrVal;
    @XmlElement(name = "ContrValCode")
    protected TgContrValCode contrValCode;
    @XmlElement(name = "AwardAgencyAdr")
    protected TgAddress awardAgencyAdr;
    @XmlElement(name = "CostResponsible")
    protected TgMLText costResponsible;

    /**
     * Gets the value of the bidUpDown property.
     * 
     * @return
     *     possible object is
     *     {@link TgYes }
     *     
     */
    public TgYes getBidUpDown() {
        return bidUpDown;
    }

    /**
     * Sets the value of the bidUpDown property.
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
     * Gets the value of the mastAgrLbl property.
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
     * Sets the value of the mastAgrLbl property.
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
     * Gets the value of the mastAgrNo property.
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
     * Sets the value of the mastAgrNo property.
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
     * Gets the value of the descrip property.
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
     * Sets the value of the descrip property.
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
     * Gets the value of the mastAgrBeg property.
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
     * Sets the value of the mastAgrBeg property.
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
     * Gets the value of the mastAgrDur property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getMastAgrDur() {
        return mastAgrDur;
    }

    /**
     * Sets the value of the mastAgrDur property.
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
     * Gets the value of the mastAgrEnd property.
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
     * Sets the value of the mastAgrEnd property.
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
     * Gets the value of the mastAgrDate property.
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
     * Sets the value of the mastAgrDate property.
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
     * Gets the value of the mastAgrVers property.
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
     * Sets the value of the mastAgrVers property.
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
     * Gets the value of the totContrVal property.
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
     * Sets the value of the totContrVal property.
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
     * Gets the value of the minContrVal property.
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
     * Sets the value of the minContrVal property.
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
     * Gets the value of the minContrAwd property.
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
     * Sets the value of the minContrAwd property.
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
     * Gets the value of the maxContrVal property.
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
     * Sets the value of the maxContrVal property.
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
     * Gets the value of the contrValCode property.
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
     * Sets the value of the contrValCode property.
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
     * Gets the value of the awardAgencyAdr property.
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
     * Sets the value of the awardAgencyAdr property.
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
     * Gets the value of the costResponsible property.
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
     * Sets the value of the costResponsible property.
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
