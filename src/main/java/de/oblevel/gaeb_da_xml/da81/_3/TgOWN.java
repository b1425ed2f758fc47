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

/**
 * JAXB binding for the tgOWN schema type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgOWN", propOrder = {
        "address",
        "dpNo",
        "awardNo",
        "acctRecNo",
        "cntryType",
        "cntryName",
        "addText"
})
public class TgOWN {

    // With field access, JAXB reads and writes these fields directly, so the setters are bypassed
    // during unmarshalling and the propOrder names must match the field names exactly.
    @XmlElement(name = "Address")
    protected TgAddress address;
    // NormalizedStringAdapter replaces tab, carriage return and line feed with spaces when
    // unmarshalling, so a value read from XML never contains those characters; values set through
    // the setter are not normalized.
    @XmlElement(name = "DPNo")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String dpNo;
    @XmlElement(name = "AwardNo")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String awardNo;
    @XmlElement(name = "AcctRecNo")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String acctRecNo;
    // This field is an enum type, so NormalizedStringAdapter does not apply here; the schema type
    // annotation only records the normalizedString base for schema generation.
    @XmlElement(name = "CntryType")
    @XmlSchemaType(name = "normalizedString")
    protected TgCntryType cntryType;
    @XmlElement(name = "CntryName")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String cntryName;
    // A null list and an empty list both marshal to no AddText elements, so the two states look
    // the same in the output.
    @XmlElement(name = "AddText")
    protected List<TgAddText> addText;

    /**
     * Gets the value of the address property.
     *
     * @return possible object is
     * {@link TgAddress }
     */
    public TgAddress getAddress() {
        return address;
    }

    /**
     * Sets the value of the address property.
     *
     * @param value allowed object is
     *              {@link TgAddress }
     */
    public void setAddress(TgAddress value) {
        this.address = value;
    }

    /**
     * Gets the value of the dpNo property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDPNo() {
        return dpNo;
    }

    /**
     * Sets the value of the dpNo property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDPNo(String value) {
        this.dpNo = value;
    }

    /**
     * Gets the value of the awardNo property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getAwardNo() {
        return awardNo;
    }

    /**
     * Sets the value of the awardNo property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setAwardNo(String value) {
        this.awardNo = value;
    }

    /**
     * Gets the value of the acctRecNo property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getAcctRecNo() {
        return acctRecNo;
    }

    /**
     * Sets the value of the acctRecNo property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setAcctRecNo(String value) {
        this.acctRecNo = value;
    }

    /**
     * Gets the value of the cntryType property.
     *
     * @return possible object is
     * {@link TgCntryType }
     */
    public TgCntryType getCntryType() {
        return cntryType;
    }

    /**
     * Sets the value of the cntryType property.
     *
     * @param value allowed object is
     *              {@link TgCntryType }
     */
    public void setCntryType(TgCntryType value) {
        this.cntryType = value;
    }

    /**
     * Gets the value of the cntryName property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCntryName() {
        return cntryName;
    }

    /**
     * Sets the value of the cntryName property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCntryName(String value) {
        this.cntryName = value;
    }

    /**
     * Gets the value of the addText property.
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the addText property.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAddText().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TgAddText }
     */
    public List<TgAddText> getAddText() {
        // The list is created on first access, so this getter never returns null, and an owner
        // with no AddText elements still gets an empty list that callers can add to.
        if (addText == null) {
            addText = new ArrayList<>();
        }
        // This returns the stored list itself, not a copy, so changes through the returned
        // reference alter what is marshalled.
        return this.addText;
    }

}
