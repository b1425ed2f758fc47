package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * JAXB binds these fields directly, not the getters and setters, so a renamed field changes
 * nothing in the XML but an added field becomes a mapped element unless marked transient.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "name",
    "lblBoQ",
    "cpvCode",
    "coNo",
    "coStatus",
    "date",
    "outlCompl",
    "boQBkdn",
    "noUPComps",
    "lblUPComp1",
    "lblUPComp2",
    "lblUPComp3",
    "lblUPComp4",
    "lblUPComp5",
    "lblUPComp6",
    "lblTime",
    "ctlgAssign",
    "totals",
    "ctlg",
    "costType",
    "qtyDetermInfo"
})
@XmlSeeAlso({
    // Listing the subclass here lets a JAXBContext built from this class also know TgBoQInfo, so
    // instances of either type can be bound through references typed as this class.
    TgBoQInfo.class
})
public class OriginalTgBoQInfo {

    // NormalizedStringAdapter turns tabs, carriage returns and line feeds into spaces on
    // unmarshal, so "a\tb" arrives as "a b"; the string is not trimmed and runs of spaces are
    // kept.
    @XmlElement(name = "Name")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String name;
    @XmlElement(name = "LblBoQ")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String lblBoQ;
    // A null list and an empty list both marshal to no CPVCode elements at all, so callers cannot
    // tell an absent list from an empty one after a round trip.
    @XmlElement(name = "CPVCode")
    protected List<TgCPVCode> cpvCode;
    // The schema type is nonNegativeInteger, but the Java type is Integer, so a negative value set
    // here is not rejected by the setter and only schema validation would catch it.
    @XmlElement(name = "CONo")
    @XmlSchemaType(name = "nonNegativeInteger")
    protected Integer coNo;
    // An enum field with a normalizedString schema type; it is bound through the enum's own XML
    // values, not the Java constant names.
    @XmlElement(name = "COStatus")
    @XmlSchemaType(name = "normalizedString")
    protected TgCOStatus coStatus;
    // Holds an xs:date, so only year, month, day and an optional time zone are meant to be filled;
    // time fields left undefined keep the lexical form a plain date.
    @XmlElement(name = "Date")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar date;
    @XmlElement(name = "OutlCompl")
    @XmlSchemaType(name = "normalizedString")
    protected TgOutlCompl outlCompl;
    // Marked required, yet the getter returns an empty list when nothing was set, so a document
    // marshalled without adding an entry will lack this element and can fail schema validation.
    @XmlElement(name = "BoQBkdn", required = true)
    protected List<TgBoQBkdn> boQBkdn;
    // Stored as a normalized string rather than a number, so it is passed through as text and
    // never parsed here.
    @XmlElement(name = "NoUPComps")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String noUPComps;
    // The six unit price component labels are separate fields, not a list, so each keeps its fixed
    // element name and position in propOrder.
    @XmlElement(name = "LblUPComp1")
    protected TgLblUpComp lblUPComp1;
    @XmlElement(name = "LblUPComp2")
    protected TgLblUpComp lblUPComp2;
    @XmlElement(name = "LblUPComp3")
    protected TgLblUpComp lblUPComp3;
    @XmlElement(name = "LblUPComp4")
    protected TgLblUpComp lblUPComp4;
    @XmlElement(name = "LblUPComp5")
    protected TgLblUpComp lblUPComp5;
    @XmlElement(name = "LblUPComp6")
    protected TgLblUpComp lblUPComp6;
    @XmlElement(name = "LblTime")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String lblTime;
    @XmlElement(name = "CtlgAssign")
    protected List<TgCtlgAssign> ctlgAssign;
    @XmlElement(name = "Totals")
    protected TgTotals totals;
    @XmlElement(name = "Ctlg")
    protected List<TgCtlg> ctlg;
    @XmlElement(name = "CostType")
    protected List<TgCostType> costType;
    @XmlElement(name = "QtyDetermInfo")
    protected TgQtyDetermInfo qtyDetermInfo;

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the lblBoQ property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLblBoQ() {
        return lblBoQ;
    }

    /**
     * Sets the value of the lblBoQ property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLblBoQ(String value) {
        this.lblBoQ = value;
    }

    /**
     * Gets the value of the cpvCode property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the cpvCode property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCPVCode().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TgCPVCode }
     * 
     * 
     */
    public List<TgCPVCode> getCPVCode() {
        // The list is created on first access, so this getter never returns null; calling it on an
        // object with no entries makes an empty list but still writes no elements.
        if (cpvCode == null) {
            cpvCode = new ArrayList<TgCPVCode>();
        }
        return this.cpvCode;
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
     * Gets the value of the date property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDate() {
        return date;
    }

    /**
     * Sets the value of the date property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDate(XMLGregorianCalendar value) {
        this.date = value;
    }

    /**
     * Gets the value of the outlCompl property.
     * 
     * @return
     *     possible object is
     *     {@link TgOutlCompl }
     *     
     */
    public TgOutlCompl getOutlCompl() {
        return outlCompl;
    }

    /**
     * Sets the value of the outlCompl property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgOutlCompl }
     *     
     */
    public void setOutlCompl(TgOutlCompl value) {
        this.outlCompl = value;
    }

    /**
     * Gets the value of the boQBkdn property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the boQBkdn property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getBoQBkdn().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TgBoQBkdn }
     * 
     * 
     */
    public List<TgBoQBkdn> getBoQBkdn() {
        // Lazy creation means even reading this required list from code leaves an empty, non-null
        // list behind.
        if (boQBkdn == null) {
            boQBkdn = new ArrayList<TgBoQBkdn>();
        }
        return this.boQBkdn;
    }

    /**
     * Gets the value of the noUPComps property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNoUPComps() {
        return noUPComps;
    }

    /**
     * Sets the value of the noUPComps property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNoUPComps(String value) {
        this.noUPComps = value;
    }

    /**
     * Gets the value of the lblUPComp1 property.
     * 
     * @return
     *     possible object is
     *     {@link TgLblUpComp }
     *     
     */
    public TgLblUpComp getLblUPComp1() {
        return lblUPComp1;
    }

    /**
     * Sets the value of the lblUPComp1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgLblUpComp }
     *     
     */
    public void setLblUPComp1(TgLblUpComp value) {
        this.lblUPComp1 = value;
    }

    /**
     * Gets the value of the lblUPComp2 property.
     * 
     * @return
     *     possible object is
     *     {@link TgLblUpComp }
     *     
     */
    public TgLblUpComp getLblUPComp2() {
        return lblUPComp2;
    }

    /**
     * Sets the value of the lblUPComp2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgLblUpComp }
     *     
     */
    public void setLblUPComp2(TgLblUpComp value) {
        this.lblUPComp2 = value;
    }

    /**
     * Gets the value of the lblUPComp3 property.
     * 
     * @return
     *     possible object is
     *     {@link TgLblUpComp }
     *     
     */
    public TgLblUpComp getLblUPComp3() {
        return lblUPComp3;
    }

    /**
     * Sets the value of the lblUPComp3 property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgLblUpComp }
     *     
     */
    public void setLblUPComp3(TgLblUpComp value) {
        this.lblUPComp3 = value;
    }

    /**
     * Gets the value of the lblUPComp4 property.
     * 
     * @return
     *     possible object is
     *     {@link TgLblUpComp }
     *     
     */
    public TgLblUpComp getLblUPComp4() {
        return lblUPComp4;
    }

    /**
     * Sets the value of the lblUPComp4 property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgLblUpComp }
     *     
     */
    public void setLblUPComp4(TgLblUpComp value) {
        this.lblUPComp4 = value;
    }

    /**
     * Gets the value of the lblUPComp5 property.
     * 
     * @return
     *     possible object is
     *     {@link TgLblUpComp }
     *     
     */
    public TgLblUpComp getLblUPComp5() {
        return lblUPComp5;
    }

    /**
     * Sets the value of the lblUPComp5 property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgLblUpComp }
     *     
     */
    public void setLblUPComp5(TgLblUpComp value) {
        this.lblUPComp5 = value;
    }

    /**
     * Gets the value of the lblUPComp6 property.
     * 
     * @return
     *     possible object is
     *     {@link TgLblUpComp }
     *     
     */
    public TgLblUpComp getLblUPComp6() {
        return lblUPComp6;
    }

    /**
     * Sets the value of the lblUPComp6 property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgLblUpComp }
     *     
     */
    public void setLblUPComp6(TgLblUpComp value) {
        this.lblUPComp6 = value;
    }

    /**
     * Gets the value of the lblTime property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLblTime() {
        return lblTime;
    }

    /**
     * Sets the value of the lblTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLblTime(String value) {
        this.lblTime = value;
    }

    /**
     * Gets the value of the ctlgAssign property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the ctlgAssign property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCtlgAssign().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TgCtlgAssign }
     * 
     * 
     */
    public List<TgCtlgAssign> getCtlgAssign() {
        if (ctlgAssign == null) {
            ctlgAssign = new ArrayList<TgCtlgAssign>();
        }
        return this.ctlgAssign;
    }

    /**
     * Gets the value of the totals property.
     * 
     * @return
     *     possible object is
     *     {@link TgTotals }
     *     
     */
    public TgTotals getTotals() {
        return totals;
    }

    /**
     * Sets the value of the totals property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgTotals }
     *     
     */
    public void setTotals(TgTotals value) {
        this.totals = value;
    }

    /**
     * Gets the value of the ctlg property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the ctlg property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCtlg().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TgCtlg }
     * 
     * 
     */
    public List<TgCtlg> getCtlg() {
        if (ctlg == null) {
            ctlg = new ArrayList<TgCtlg>();
        }
        return this.ctlg;
    }

    /**
     * Gets the value of the costType property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the costType property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCostType().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TgCostType }
     * 
     * 
     */
    public List<TgCostType> getCostType() {
        if (costType == null) {
            costType = new ArrayList<TgCostType>();
        }
        return this.costType;
    }

    /**
     * Gets the value of the qtyDetermInfo property.
     * 
     * @return
     *     possible object is
     *     {@link TgQtyDetermInfo }
     *     
     */
    public TgQtyDetermInfo getQtyDetermInfo() {
        return qtyDetermInfo;
    }

    /**
     * Sets the value of the qtyDetermInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgQtyDetermInfo }
     *     
     */
    public void setQtyDetermInfo(TgQtyDetermInfo value) {
        this.qtyDetermInfo = value;
    }

}
