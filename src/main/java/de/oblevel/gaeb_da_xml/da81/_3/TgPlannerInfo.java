/*
 * Binds the tgPlannerInfo XML type. It pairs an optional IDNo string with a required Address
 * element, and they are marshalled in that order. The accessors only read and write the fields.
 */
package de.oblevel.gaeb_da_xml.da81._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Planner of the building measure
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgPlannerInfo", propOrder = {
    "idNo",
    "address"
})
public class TgPlannerInfo {

    /**
     * The client's customer number at the planner's
     */
    @XmlElement(name = "IDNo")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String idNo;
    /**
     * Planner's address
     */
    @XmlElement(name = "Address", required = true)
    protected TgAddress address;

    public String getIDNo() {
        return idNo;
    }

    // On unmarshal, NormalizedStringAdapter turns tabs and line breaks in IDNo into spaces. A
    // value passed in here is stored unchanged.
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
