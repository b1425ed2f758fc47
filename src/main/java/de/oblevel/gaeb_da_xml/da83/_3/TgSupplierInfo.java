/*
 * JAXB binding for tgSupplierInfo: four elements held in plain fields and written in propOrder
 * sequence, one a nested TgAddress and three normalized strings.
 */
package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgSupplierInfo", propOrder = {
    "idNo",
    "address",
    "taxNo",
    "regNo"
})
public class TgSupplierInfo {

    // Optional, unlike the three elements after it, so a null here means the element is left out
    // on output.
    @XmlElement(name = "IDNo")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String idNo;
    // Marked required, but nothing in the class checks it, and the setter accepts null.
    @XmlElement(name = "Address", required = true)
    protected TgAddress address;
    // Like IDNo and RegNo, this is read through NormalizedStringAdapter, so tabs or line breaks
    // inside the number arrive as spaces.
    @XmlElement(name = "TaxNo", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String taxNo;
    @XmlElement(name = "RegNo", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String regNo;

    public String getIDNo() {
        return idNo;
    }

    public void setIDNo(String value) {
        this.idNo = value;
    }

    public TgAddress getAddress() {
        return address;
    }

    public void setAddress(TgAddress value) {
        this.address = value;
    }

    public String getTaxNo() {
        return taxNo;
    }

    public void setTaxNo(String value) {
        this.taxNo = value;
    }

    public String getRegNo() {
        return regNo;
    }

    public void setRegNo(String value) {
        this.regNo = value;
    }

}
