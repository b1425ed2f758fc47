package de.oblevel.gaeb_da_xml.da82._3;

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
 * <p>Java class for tgAward complex type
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

    // required only marks the element as mandatory in the schema. The setter accepts null, and
    // nothing here checks it before writing.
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
    // Requester may repeat, so it is a list rather than a single field.
    @XmlElement(name = "Requester")
    protected List<TgRequester> requester;
    @XmlElement(name = "CTR")
    protected TgCTR ctr;
    // One list keeps both element kinds in document order. Each item is written under the name
    // bound to its runtime class: TgCnstSite as CnstSite, TgNotifSite as NotifSite. An object of
    // any other class cannot be mapped to either name.
    @XmlElements({
        @XmlElement(name = "CnstSite", type = TgCnstSite.class),
        @XmlElement(name = "NotifSite", type = TgNotifSite.class)
    })
    protected List<Object> cnstSiteAndNotifSite;
    @XmlElement(name = "AddText")
    protected List<TgAddText> addText;
    @XmlElement(name = "BoQ")
    protected TgBoQ boQ;
    @XmlElement(name = "WgChange")
    protected TgWgChange wgChange;

    /**
	 * Gets the value of the dp property.
	 *
	 */
    public String getDP() {
        return dp;
    }

    /**
	 * Sets the value of the dp property.
	 *
	 */
    public void setDP(String value) {
        this.dp = value;
    }

    /**
	 * Gets the value of the awardInfo property.
	 *
	 */
    public TgAwardInfo getAwardInfo() {
        return awardInfo;
    }

    /**
	 * Sets the value of the awardInfo property.
	 *
	 */
    public void setAwardInfo(TgAwardInfo value) {
        this.awardInfo = value;
    }

    /**
	 * Gets the value of the indivAgrInfo property.
	 *
	 */
    public TgIndivAgrInfo getIndivAgrInfo() {
        return indivAgrInfo;
    }

    /**
	 * Sets the value of the indivAgrInfo property.
	 *
	 */
    public void setIndivAgrInfo(TgIndivAgrInfo value) {
        this.indivAgrInfo = value;
    }

    /**
	 * Gets the value of the own property.
	 *
	 */
    public TgOWN getOWN() {
        return own;
    }

    /**
	 * Sets the value of the own property.
	 *
	 */
    public void setOWN(TgOWN value) {
        this.own = value;
    }

    /**
	 * Gets the value of the requester property.
	 *
	 */
    public List<TgRequester> getRequester() {
        // Created lazily so the getter never returns null. Callers change the content through the
        // returned list, since no setter exists.
        if (requester == null) {
            requester = new ArrayList<>();
        }
        return this.requester;
    }

    /**
	 * Gets the value of the ctr property.
	 *
	 */
    public TgCTR getCTR() {
        return ctr;
    }

    /**
	 * Sets the value of the ctr property.
	 *
	 */
    public void setCTR(TgCTR value) {
        this.ctr = value;
    }

    /**
	 * Gets the value of the cnstSiteAndNotifSite property.
	 *
	 */
    public List<Object> getCnstSiteAndNotifSite() {
        // Items read back as Object, so callers must check for TgCnstSite or TgNotifSite before
        // casting.
        if (cnstSiteAndNotifSite == null) {
            cnstSiteAndNotifSite = new ArrayList<>();
        }
        return this.cnstSiteAndNotifSite;
    }

    /**
	 * Gets the value of the addText property.
	 *
	 */
    public List<TgAddText> getAddText() {
        // Same lazy rule as the other lists: the first call installs an empty list, which writes
        // no AddText elements.
        if (addText == null) {
            addText = new ArrayList<>();
        }
        return this.addText;
    }

    /**
	 * Gets the value of the boQ property.
	 *
	 */
    public TgBoQ getBoQ() {
        return boQ;
    }

    /**
	 * Sets the value of the boQ property.
	 *
	 */
    public void setBoQ(TgBoQ value) {
        this.boQ = value;
    }

    /**
	 * Gets the value of the wgChange property.
	 *
	 */
    public TgWgChange getWgChange() {
        return wgChange;
    }

    /**
	 * Sets the value of the wgChange property.
	 *
	 */
    public void setWgChange(TgWgChange value) {
        this.wgChange = value;
    }

}
