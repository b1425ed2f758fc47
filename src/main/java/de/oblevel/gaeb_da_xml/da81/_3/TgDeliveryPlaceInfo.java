/*
 * Holds a tgDeliveryPlaceInfo element for JAXB field binding: an optional IDNo string and a
 * required Address, in that order, the same layout as TgCustomerInfo.
 */
package de.oblevel.gaeb_da_xml.da81._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgDeliveryPlaceInfo", propOrder = {
    "idNo",
    "address"
})
public class TgDeliveryPlaceInfo {

    // Normalized by NormalizedStringAdapter on unmarshal; the getIDNo and setIDNo names are not
    // used for binding because access is by field.
    @XmlElement(name = "IDNo")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String idNo;
    // Marked required, but the setter stores null without a check.
    @XmlElement(name = "Address", required = true)
    protected TgAddress address;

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

}
