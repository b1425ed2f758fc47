package de.oblevel.gaeb_da_xml.da81._3;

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
 * 
 *         Bill of quantities information data block
 *       
 * 
 * <p>Java class for anonymous complex type.
 * 
 * 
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
    // Listing the subclass here makes it known to a JAXB context built from this class alone, so
    // instances of it can be marshalled and unmarshalled.
    TgBoQInfo.class
})
public class OriginalTgBoQInfo {

    // The adapter turns tab, carriage return and line feed into spaces when reading. For example,
    // "A\tB" becomes "A B". Leading and trailing spaces are not removed.
    @XmlElement(name = "Name")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String name;
    // Same normalizing adapter as Name; setting a value with line breaks keeps them in the object,
    // though.
    @XmlElement(name = "LblBoQ")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String lblBoQ;
    // Optional repeating element; null after unmarshalling when absent, empty list once the getter
    // runs.
    @XmlElement(name = "CPVCode")
    protected List<TgCPVCode> cpvCode;
    // The schema asks for a non-negative value, but Integer and the setter accept negative
    // numbers. Values above Integer.MAX_VALUE cannot be held at all.
    @XmlElement(name = "CONo")
    @XmlSchemaType(name = "nonNegativeInteger")
    protected Integer coNo;
    // The schema type only affects schema generation; the enum type decides which values bind.
    @XmlElement(name = "COStatus")
    @XmlSchemaType(name = "normalizedString")
    protected TgCOStatus coStatus;
    // Written as an xs:date, so only the date fields of the calendar appear in the output.
    @XmlElement(name = "Date")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar date;
    @XmlElement(name = "OutlCompl")
    @XmlSchemaType(name = "normalizedString")
    protected TgOutlCompl outlCompl;
    // Marked required, but JAXB does not check this. An empty or null list writes no BoQBkdn
    // element at all.
    @XmlElement(name = "BoQBkdn", required = true)
    protected List<TgBoQBkdn> boQBkdn;
    // A count kept as text, so nothing checks that it holds a number.
    @XmlElement(name = "NoUPComps")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String noUPComps;
    // Components 1 to 6 are separate optional fields, not a list. Each one is written only when it
    // is non-null, in numbered order.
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
    // Normalized on reading, like Name.
    @XmlElement(name = "LblTime")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String lblTime;
    // Repeating catalogue assignments; the list order is kept on writing.
    @XmlElement(name = "CtlgAssign")
    protected List<TgCtlgAssign> ctlgAssign;
    @XmlElement(name = "Totals")
    protected TgTotals totals;
    @XmlElement(name = "Ctlg")
    protected List<TgCtlg> ctlg;
    @XmlElement(name = "CostType")
    protected List<TgCostType> costType;
    // Last in propOrder, so it comes after the catalogue and cost type lists in the output.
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
        // Returns the value after adapter normalization when it was read from XML.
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
     * Designation of the BoQ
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
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a {@code set} method for the cpvCode property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getCPVCode().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link TgCPVCode }
     * 
     * 
     */
    public List<TgCPVCode> getCPVCode() {
        // Lazily created: null until first read, then the same live list on every later call.
        if (cpvCode == null) {
            cpvCode = new ArrayList<TgCPVCode>();
        }
        return this.cpvCode;
    }

    /**
     * The identification no. of the cost option.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCONo() {
        // May be null when the element is absent; unboxing to int without a check throws
        // NullPointerException.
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
        // No range check here; a negative value would be written out as it is.
        this.coNo = value;
    }

    /**
     * Status of the cost option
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
        // The returned calendar is the stored object itself, so changing it changes this block.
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
     * Completeness of the information exchange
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
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a {@code set} method for the boQBkdn property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getBoQBkdn().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link TgBoQBkdn }
     * 
     * 
     */
    public List<TgBoQBkdn> getBoQBkdn() {
        // Because of lazy creation, an empty list here may still mean the required element was
        // missing from the input.
        if (boQBkdn == null) {
            boQBkdn = new ArrayList<TgBoQBkdn>();
        }
        return this.boQBkdn;
    }

    /**
     * Number of unit price components
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNoUPComps() {
        // Null when absent; nothing ties this text to how many LblUPComp fields are set.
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
     * 1st unit price component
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
     * 2nd unit price component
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
     * 3rd unit price component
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
     * 4th unit price component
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
     * 5th unit price component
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
     * 6th unit price component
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
     * Designation of the element 'Time' in the quantity determination sheets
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
     * Catalogue assignments
     * 
     * Gets the value of the ctlgAssign property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a {@code set} method for the ctlgAssign property.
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
     */
    public List<TgCtlgAssign> getCtlgAssign() {
        // Same lazy rule as the other lists: never null from here on.
        if (ctlgAssign == null) {
            ctlgAssign = new ArrayList<TgCtlgAssign>();
        }
        return this.ctlgAssign;
    }

    /**
     * Totals of the offer amounts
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
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a {@code set} method for the ctlg property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getCtlg().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link TgCtlg }
     * 
     * 
     */
    public List<TgCtlg> getCtlg() {
        // Same lazy rule; the list contents are what gets marshalled, in order.
        if (ctlg == null) {
            ctlg = new ArrayList<TgCtlg>();
        }
        return this.ctlg;
    }

    /**
     * Gets the value of the costType property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a {@code set} method for the costType property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getCostType().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link TgCostType }
     * 
     * 
     */
    public List<TgCostType> getCostType() {
        // Same lazy rule; the list is live, not a copy.
        if (costType == null) {
            costType = new ArrayList<TgCostType>();
        }
        return this.costType;
    }

    /**
     * Bill of quantities-specific information about the quantity determination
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
