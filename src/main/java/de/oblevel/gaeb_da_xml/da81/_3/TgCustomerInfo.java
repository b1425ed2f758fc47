/*
 * Holds a tgCustomerInfo element for JAXB field binding: an optional IDNo string and a required
 * Address, in that order.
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
@XmlType(name = "tgCustomerInfo", propOrder = {
    "idNo",
    "address"
})
public class TgCustomerInfo {

    // Field access means JAXB binds this field directly, so the upper-case getIDNo and setIDNo
    // names do not affect the XML element name.
    @XmlElement(name = "IDNo")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String idNo;
    // Required in the schema, yet setAddress does not reject null.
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
