/*
 * Has the same shape as the customer-info type, an optional IDNo followed by a required Address,
 * but binds to its own schema type, tgDeliveryPlaceInfo. One cannot stand in where the other's
 * Java type is expected.
 */
package de.oblevel.gaeb_da_xml.da82._3;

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

    // The adapter turns tabs and line breaks in the incoming text into spaces.
    @XmlElement(name = "IDNo")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String idNo;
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
