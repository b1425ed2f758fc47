/*
 * Holds a tgCnstSite element for JAXB field binding: an optional address, site ID number and site
 * name, plus a repeatable AddText list, marshalled in propOrder sequence. Both string elements
 * pass through NormalizedStringAdapter, which on unmarshal turns tab, CR and LF into spaces.
 * Scalar members have plain getters and setters; the list is reached only through its getter.
 */
package de.oblevel.gaeb_da_xml.da81._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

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
    @XmlElement(name = "CnstSiteIDNo")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String cnstSiteIDNo;
    @XmlElement(name = "CnstSiteName")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String cnstSiteName;
    // Stays null until an AddText element is read or getAddText is called; there is no setter.
    @XmlElement(name = "AddText")
    protected List<TgAddText> addText;

    public TgAddress getAddress() {
        return address;
    }

    public void setAddress(TgAddress value) {
        this.address = value;
    }

    public String getCnstSiteIDNo() {
        return cnstSiteIDNo;
    }

    public void setCnstSiteIDNo(String value) {
        this.cnstSiteIDNo = value;
    }

    public String getCnstSiteName() {
        return cnstSiteName;
    }

    public void setCnstSiteName(String value) {
        this.cnstSiteName = value;
    }

    // Creates an empty ArrayList on the first call and returns the field itself, so callers add or
    // remove entries through the returned list rather than replacing it.
    public List<TgAddText> getAddText() {
        if (addText == null) {
            addText = new ArrayList<TgAddText>();
        }
        return this.addText;
    }

}
