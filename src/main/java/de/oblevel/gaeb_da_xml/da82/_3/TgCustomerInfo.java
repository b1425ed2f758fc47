/*
 * Pairs an optional identifying number with a required TgAddress for the tgCustomerInfo schema
 * type. The binder writes IDNo before Address, as propOrder sets, and the accessors only pass
 * values through.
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
@XmlType(name = "tgCustomerInfo", propOrder = {
    "idNo",
    "address"
})
public class TgCustomerInfo {

    @XmlElement(name = "IDNo")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String idNo;
    // Required in the schema, but nothing here stops it from being null.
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
