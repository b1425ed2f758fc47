package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElements;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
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
@XmlSeeAlso({
    // XmlSeeAlso makes the JAXB context also load the subclass TgAward, so that subclass can be
    // bound when only this class is registered.
    TgAward.class
})
public class OriginalTgAward {

    // DP is the only required element, yet its value may be null after construction. Unmarshalling
    // does not check that it is present unless schema validation is turned on.
    @XmlElement(name = "DP", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String dp;
    @XmlElement(name = "AwardInfo")
    protected TgAwardInfo awardInfo;
    @XmlElement(name = "IndivAgrInfo")
    protected TgIndivAgrInfo indivAgrInfo;
    @XmlElement(name = "OWN")
    protected TgOWN own;
    // Repeatable element. This field is null until getRequester() creates the list or a document
    // supplies entries.
    @XmlElement(name = "Requester")
    protected List<TgRequester> requester;
    @XmlElement(name = "CTR")
    protected TgCTR ctr;
    // CnstSite and NotifSite elements share one list, in document order. Each entry is a
    // TgCnstSite or a TgNotifSite, chosen by element name, and any other type cannot be
    // marshalled.
    @XmlElements({ @XmlElement(name = "CnstSite", type = TgCnstSite.class), @XmlElement(name = "NotifSite", type = TgNotifSite.class)
    })
    protected List<Object> cnstSiteAndNotifSite;
    // Repeatable AddText elements, kept in the order they appear in the document.
    @XmlElement(name = "AddText")
    protected List<TgAddText> addText;
    @XmlElement(name = "BoQ")
    protected TgBoQ boQ;
    @XmlElement(name = "WgChange")
    protected TgWgChange wgChange;

    /**
     * Gets the value of the dp property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDP() {
        // May return null when DP has not been set or was missing from the input.
        return dp;
    }

    /**
     * Sets the value of the dp property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setDP(String value) {
        this.dp = value;
    }

    /**
     * Gets the value of the awardInfo property.
     * 
     * @return possible object is {@link TgAwardInfo }
     * 
     */
    public TgAwardInfo getAwardInfo() {
        return awardInfo;
    }

    /**
     * Sets the value of the awardInfo property.
     * 
     * @param value allowed object is {@link TgAwardInfo }
     * 
     */
    public void setAwardInfo(TgAwardInfo value) {
        this.awardInfo = value;
    }

    /**
     * Gets the value of the indivAgrInfo property.
     * 
     * @return possible object is {@link TgIndivAgrInfo }
     * 
     */
    public TgIndivAgrInfo getIndivAgrInfo() {
        return indivAgrInfo;
    }

    /**
     * Sets the value of the indivAgrInfo property.
     * 
     * @param value allowed object is {@link TgIndivAgrInfo }
     * 
     */
    public void setIndivAgrInfo(TgIndivAgrInfo value) {
        this.indivAgrInfo = value;
    }

    /**
     * Gets the value of the own property.
     * 
     * @return possible object is {@link TgOWN }
     * 
     */
    public TgOWN getOWN() {
        return own;
    }

    /**
     * Sets the value of the own property.
     * 
     * @param value allowed object is {@link TgOWN }
     * 
     */
    public void setOWN(TgOWN value) {
        this.own = value;
    }

    /**
     * Gets the value of the requester property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the requester property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getRequester().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TgRequester }
     * 
     * 
     */
    public List<TgRequester> getRequester() {
        // Lazy creation: the getter never returns null, and an untouched list writes no Requester
        // elements.
        if (requester == null) {
            requester = new ArrayList<TgRequester>();
        }
        return this.requester;
    }

    /**
     * Gets the value of the ctr property.
     * 
     * @return possible object is {@link TgCTR }
     * 
     */
    public TgCTR getCTR() {
        return ctr;
    }

    /**
     * Sets the value of the ctr property.
     * 
     * @param value allowed object is {@link TgCTR }
     * 
     */
    public void setCTR(TgCTR value) {
        this.ctr = value;
    }

    /**
     * Gets the value of the cnstSiteAndNotifSite property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the cnstSiteAndNotifSite property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getCnstSiteAndNotifSite().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link TgCnstSite }
     * {@link TgNotifSite }
     * 
     * 
     */
    public List<Object> getCnstSiteAndNotifSite() {
        // Typed as Object because it holds two element types. Callers must use instanceof to tell
        // TgCnstSite from TgNotifSite.
        if (cnstSiteAndNotifSite == null) {
            cnstSiteAndNotifSite = new ArrayList<Object>();
        }
        return this.cnstSiteAndNotifSite;
    }

    /**
     * Gets the value of the addText property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the addText property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getAddText().add(newItem);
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
        // Created on first access, and the caller changes this object's content through the
        // returned live list.
        if (addText == null) {
            addText = new ArrayList<TgAddText>();
        }
        return this.addText;
    }

    /**
     * Gets the value of the boQ property.
     * 
     * @return possible object is {@link TgBoQ }
     * 
     */
    public TgBoQ getBoQ() {
        return boQ;
    }

    /**
     * Sets the value of the boQ property.
     * 
     * @param value allowed object is {@link TgBoQ }
     * 
     */
    public void setBoQ(TgBoQ value) {
        this.boQ = value;
    }

    /**
     * Gets the value of the wgChange property.
     * 
     * @return possible object is {@link TgWgChange }
     * 
     */
    public TgWgChange getWgChange() {
        return wgChange;
    }

    /**
     * Sets the value of the wgChange property.
     * 
     * @param value allowed object is {@link TgWgChange }
     * 
     */
    public void setWgChange(TgWgChange value) {
        this.wgChange = value;
    }

}
