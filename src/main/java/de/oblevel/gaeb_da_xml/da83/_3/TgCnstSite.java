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
 * Definition of site where the work is carried out
 *
 *
 *
 * <p>Java class for tgCnstSite complex type.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgCnstSite", propOrder = {
    "address",
    "cnstSiteIDNo",
    "cnstSiteName",
    "addText"
})
public class TgCnstSite {

    // Every child is optional, so address and both string fields may be null.
    @XmlElement(name = "Address")
    protected TgAddress address;
    // Whitespace control characters in the ID are turned into spaces on read, which can change the
    // value used for comparisons.
    @XmlElement(name = "CnstSiteIDNo")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String cnstSiteIDNo;
    @XmlElement(name = "CnstSiteName")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String cnstSiteName;
    // This field stays null until getAddText is called; use the live list, since there is no
    // setter.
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
     * Gets the value of the cnstSiteIDNo property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getCnstSiteIDNo() {
        return cnstSiteIDNo;
    }

    /**
     * Sets the value of the cnstSiteIDNo property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setCnstSiteIDNo(String value) {
        this.cnstSiteIDNo = value;
    }

    /**
     * Gets the value of the cnstSiteName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getCnstSiteName() {
        return cnstSiteName;
    }

    /**
     * Sets the value of the cnstSiteName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setCnstSiteName(String value) {
        this.cnstSiteName = value;
    }

    /**
     * Free text information as for example locations of ways into the site, special restrictions in the site etc.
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
        // The list is created lazily, so the getter never returns null and changes made through it
        // stay on this object.
        if (addText == null) {
            addText = new ArrayList<TgAddText>();
        }
        return this.addText;
    }

}
