package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Definition of the information about the company that is about to award or already awarded the work
 *
 *
 *
 * <p>Java class for tgCTR complex type.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgCTR", propOrder = {
    "address",
    "dpNo",
    "awardNo",
    "acctsPayNo",
    "bidderNo",
    "cntryType",
    "cntryName",
    "sectorType",
    "prefBidType",
    "scType",
    "insAs",
    "addText"
})
public class TgCTR {

    // Every child element is optional, so each getter in this class may return null.
    @XmlElement(name = "Address")
    protected TgAddress address;
    // The NormalizedStringAdapter replaces tab, CR and LF with spaces on read. The same holds for
    // the other String fields of this class.
    @XmlElement(name = "DPNo")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String dpNo;
    @XmlElement(name = "AwardNo")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String awardNo;
    @XmlElement(name = "AcctsPayNo")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String acctsPayNo;
    @XmlElement(name = "BidderNo")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String bidderNo;
    // An unmapped value in the XML leaves this field null and does not fail the read.
    @XmlElement(name = "CntryType")
    @XmlSchemaType(name = "normalizedString")
    protected TgCntryType cntryType;
    @XmlElement(name = "CntryName")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String cntryName;
    @XmlElement(name = "SectorType")
    @XmlSchemaType(name = "normalizedString")
    protected TgSectorType sectorType;
    @XmlElement(name = "PrefBidType")
    @XmlSchemaType(name = "normalizedString")
    protected TgPrefBidType prefBidType;
    @XmlElement(name = "SCType")
    @XmlSchemaType(name = "normalizedString")
    protected TgSCType scType;
    // This is a complex child type and not an enum, so it has no XmlSchemaType entry.
    @XmlElement(name = "InsAs")
    protected TgInsAs insAs;
    // This field stays null until getAddText is first called or the element is unmarshalled; there
    // is no setter.
    @XmlElement(name = "AddText")
    protected List<TgAddText> addText;

    /**
     * Gets the value of the address property.
     *
     * @return
     *     possible object is
     *     {@link TgAddress }
     *
     */
    public TgAddress getAddress() {
        return address;
    }

    /**
     * Sets the value of the address property.
     *
     * @param value
     *     allowed object is
     *     {@link TgAddress }
     *
     */
    public void setAddress(TgAddress value) {
        this.address = value;
    }

    /**
     * Gets the value of the dpNo property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDPNo() {
        return dpNo;
    }

    /**
     * Sets the value of the dpNo property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDPNo(String value) {
        this.dpNo = value;
    }

    /**
     * Gets the value of the awardNo property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getAwardNo() {
        return awardNo;
    }

    /**
     * Sets the value of the awardNo property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setAwardNo(String value) {
        this.awardNo = value;
    }

    /**
     * Gets the value of the acctsPayNo property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getAcctsPayNo() {
        return acctsPayNo;
    }

    /**
     * Sets the value of the acctsPayNo property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setAcctsPayNo(String value) {
        this.acctsPayNo = value;
    }

    /**
     * Gets the value of the bidderNo property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getBidderNo() {
        return bidderNo;
    }

    /**
     * Sets the value of the bidderNo property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setBidderNo(String value) {
        this.bidderNo = value;
    }

    /**
     * Gets the value of the cntryType property.
     *
     * @return
     *     possible object is
     *     {@link TgCntryType }
     *
     */
    public TgCntryType getCntryType() {
        return cntryType;
    }

    /**
     * Sets the value of the cntryType property.
     *
     * @param value
     *     allowed object is
     *     {@link TgCntryType }
     *
     */
    public void setCntryType(TgCntryType value) {
        this.cntryType = value;
    }

    /**
     * Gets the value of the cntryName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getCntryName() {
        return cntryName;
    }

    /**
     * Sets the value of the cntryName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setCntryName(String value) {
        this.cntryName = value;
    }

    /**
     * Gets the value of the sectorType property.
     *
     * @return
     *     possible object is
     *     {@link TgSectorType }
     *
     */
    public TgSectorType getSectorType() {
        return sectorType;
    }

    /**
     * Sets the value of the sectorType property.
     *
     * @param value
     *     allowed object is
     *     {@link TgSectorType }
     *
     */
    public void setSectorType(TgSectorType value) {
        this.sectorType = value;
    }

    /**
     * Gets the value of the prefBidType property.
     *
     * @return
     *     possible object is
     *     {@link TgPrefBidType }
     *
     */
    public TgPrefBidType getPrefBidType() {
        return prefBidType;
    }

    /**
     * Sets the value of the prefBidType property.
     *
     * @param value
     *     allowed object is
     *     {@link TgPrefBidType }
     *
     */
    public void setPrefBidType(TgPrefBidType value) {
        this.prefBidType = value;
    }

    /**
     * Gets the value of the scType property.
     *
     * @return
     *     possible object is
     *     {@link TgSCType }
     *
     */
    public TgSCType getSCType() {
        return scType;
    }

    /**
     * Sets the value of the scType property.
     *
     * @param value
     *     allowed object is
     *     {@link TgSCType }
     *
     */
    public void setSCType(TgSCType value) {
        this.scType = value;
    }

    /**
     * Gets the value of the insAs property.
     *
     * @return
     *     possible object is
     *     {@link TgInsAs }
     *
     */
    public TgInsAs getInsAs() {
        return insAs;
    }

    /**
     * Sets the value of the insAs property.
     *
     * @param value
     *     allowed object is
     *     {@link TgInsAs }
     *
     */
    public void setInsAs(TgInsAs value) {
        this.insAs = value;
    }

    /**
     * Free text information, as for example the dispatching address where bidders have to order the document, tax number,
     * etc
     *
     * Gets the value of the addText property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the addText property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAddText().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TgAddText }
     *
     *
     */
    public List<TgAddText> getAddText() {
        // The list is created lazily so that callers never receive null. An empty list writes no
        // AddText elements.
        if (addText == null) {
            addText = new ArrayList<TgAddText>();
        }
        return this.addText;
    }

}
