package de.oblevel.gaeb_da_xml.da82._3;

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
 * Field access and propOrder fix the XML order: Address, CnstSiteIDNo, CnstSiteName, then any
 * AddText entries.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgCnstSite", propOrder = {
    "address",
    "cnstSiteIDNo",
    "cnstSiteName",
    "addText"
})
public class TgCnstSite {

    @XmlElement(name = "Address")
    protected TgAddress address;
    // Line breaks and tabs in the ID become spaces on unmarshalling, so an ID split across lines
    // reads back with spaces in it.
    @XmlElement(name = "CnstSiteIDNo")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String cnstSiteIDNo;
    @XmlElement(name = "CnstSiteName")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String cnstSiteName;
    // Null until getAddText is first called; keep it null rather than empty if no AddText element
    // is wanted, though both write nothing.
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
        // Lazy creation means a plain read can turn the field from null to an empty list.
        if (addText == null) {
            addText = new ArrayList<TgAddText>();
        }
        return this.addText;
    }

}
