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
 * <p>Java class for tgNotifSite complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgNotifSite", propOrder = {
    "address",
    "notifSiteIDNo",
    "notifSiteName",
    "addText"
})
public class TgNotifSite {

    // Every element here is optional, and a null field is left out of the output.
    @XmlElement(name = "Address")
    protected TgAddress address;
    @XmlElement(name = "NotifSiteIDNo")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String notifSiteIDNo;
    @XmlElement(name = "NotifSiteName")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String notifSiteName;
    // This list is created only when first read, so a freshly built object leaves it null, and
    // marshalling then writes no AddText elements.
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
     * Gets the value of the notifSiteIDNo property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNotifSiteIDNo() {
        return notifSiteIDNo;
    }

    /**
     * Sets the value of the notifSiteIDNo property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNotifSiteIDNo(String value) {
        this.notifSiteIDNo = value;
    }

    /**
     * Gets the value of the notifSiteName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNotifSiteName() {
        return notifSiteName;
    }

    /**
     * Sets the value of the notifSiteName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNotifSiteName(String value) {
        this.notifSiteName = value;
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
        // Lazy creation means this getter never returns null; adding items through the returned
        // list is the only way to fill it, since there is no setter.
        if (addText == null) {
            addText = new ArrayList<TgAddText>();
        }
        return this.addText;
    }

}
