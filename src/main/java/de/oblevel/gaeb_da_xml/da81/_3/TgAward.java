package de.oblevel.gaeb_da_xml.da81._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElements;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *                 Vergabe
 *             
 * 
 * <p>Java class for tgAward complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgAward", propOrder = {
    "dp",
    "awardInfo",
    "indivAgrInfo",
    "own",
    "requester",
    "ctr",
    "cnstSiteAndNotifSite",
    "addText",
    "boQ",
    "wgChange"
})
public class TgAward {

    // This is the only required element of the award. A null dp is not checked here, so it can be
    // marshalled as missing and produce a document that fails schema validation.
    @XmlElement(name = "DP", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String dp;
    @XmlElement(name = "AwardInfo")
    protected TgAwardInfo awardInfo;
    @XmlElement(name = "IndivAgrInfo")
    protected TgIndivAgrInfo indivAgrInfo;
    // The getter and setter use the upper-case name OWN, as the element does.
    @XmlElement(name = "OWN")
    protected TgOWN own;
    // A document may hold several Requester elements in sequence, so this is a list rather than a
    // single value.
    @XmlElement(name = "Requester")
    protected List<TgRequester> requester;
    // The accessors are named getCTR and setCTR.
    @XmlElement(name = "CTR")
    protected TgCTR ctr;
    // CnstSite and NotifSite elements share one list, so their relative order from the document is
    // kept. Each item's Java class tells which element it came from.
    @XmlElements({
        @XmlElement(name = "CnstSite", type = TgCnstSite.class),
        @XmlElement(name = "NotifSite", type = TgNotifSite.class)
    })
    protected List<Object> cnstSiteAndNotifSite;
    // The field order must follow propOrder, so AddText is written after the site entries and
    // before BoQ.
    @XmlElement(name = "AddText")
    protected List<TgAddText> addText;
    @XmlElement(name = "BoQ")
    protected TgBoQ boQ;
    @XmlElement(name = "WgChange")
    protected TgWgChange wgChange;

    /**
     * Gets the value of the dp property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDP() {
        return dp;
    }

    /**
     * Sets the value of the dp property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDP(String value) {
        this.dp = value;
    }

    /**
     * Gets the value of the awardInfo property.
     * 
     * @return
     *     possible object is
     *     {@link TgAwardInfo }
     *     
     */
    public TgAwardInfo getAwardInfo() {
        return awardInfo;
    }

    /**
     * Sets the value of the awardInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgAwardInfo }
     *     
     */
    public void setAwardInfo(TgAwardInfo value) {
        this.awardInfo = value;
    }

    /**
     * Gets the value of the indivAgrInfo property.
     * 
     * @return
     *     possible object is
     *     {@link TgIndivAgrInfo }
     *     
     */
    public TgIndivAgrInfo getIndivAgrInfo() {
        return indivAgrInfo;
    }

    /**
     * Sets the value of the indivAgrInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgIndivAgrInfo }
     *     
     */
    public void setIndivAgrInfo(TgIndivAgrInfo value) {
        this.indivAgrInfo = value;
    }

    /**
     * Gets the value of the own property.
     * 
     * @return
     *     possible object is
     *     {@link TgOWN }
     *     
     */
    public TgOWN getOWN() {
        return own;
    }

    /**
     * Sets the value of the own property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgOWN }
     *     
     */
    public void setOWN(TgOWN value) {
        this.own = value;
    }

    /**
     * Gets the value of the requester property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the requester property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getRequester().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link TgRequester }
     * 
     * 
     */
    public List<TgRequester> getRequester() {
        // The requester list is created on first access and returned live, so changes to it go
        // straight into this object.
        if (requester == null) {
            requester = new ArrayList<>();
        }
        return this.requester;
    }

    /**
     * Gets the value of the ctr property.
     * 
     * @return
     *     possible object is
     *     {@link TgCTR }
     *     
     */
    public TgCTR getCTR() {
        return ctr;
    }

    /**
     * Sets the value of the ctr property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgCTR }
     *     
     */
    public void setCTR(TgCTR value) {
        this.ctr = value;
    }

    /**
     * Gets the value of the cnstSiteAndNotifSite property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the cnstSiteAndNotifSite property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getCnstSiteAndNotifSite().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link TgCnstSite }
     * {@link TgNotifSite }
     * 
     * 
     */
    public List<Object> getCnstSiteAndNotifSite() {
        // This is created lazily like the other lists. After any getter call, an empty list and an
        // absent element both marshal as nothing.
        if (cnstSiteAndNotifSite == null) {
            cnstSiteAndNotifSite = new ArrayList<>();
        }
        return this.cnstSiteAndNotifSite;
    }

    /**
     * Gets the value of the addText property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the addText property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getAddText().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link TgAddText }
     * 
     * 
     */
    public List<TgAddText> getAddText() {
        // Callers must add items through this returned list; there is no setter.
        if (addText == null) {
            addText = new ArrayList<>();
        }
        return this.addText;
    }

    /**
     * Gets the value of the boQ property.
     * 
     * @return
     *     possible object is
     *     {@link TgBoQ }
     *     
     */
    public TgBoQ getBoQ() {
        return boQ;
    }

    /**
     * Sets the value of the boQ property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgBoQ }
     *     
     */
    public void setBoQ(TgBoQ value) {
        this.boQ = value;
    }

    /**
     * Gets the value of the wgChange property.
     * 
     * @return
     *     possible object is
     *     {@link TgWgChange }
     *     
     */
    public TgWgChange getWgChange() {
        return wgChange;
    }

    /**
     * Sets the value of the wgChange property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgWgChange }
     *     
     */
    public void setWgChange(TgWgChange value) {
        this.wgChange = value;
    }

}
