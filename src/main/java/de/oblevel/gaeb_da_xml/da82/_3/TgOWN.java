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
 * <p>Java-Klasse für tgOWN complex type.
 * 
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

    // Elements are written in propOrder sequence, not field order, so moving fields changes
    // nothing on output, but editing propOrder does. A null field is left out of the written XML
    // entirely.
    @XmlElement(name = "Address")
    protected TgAddress address;
    // On reading, the adapter turns each tab, carriage return and line feed into a space, so
    // "A\tB" arrives as "A B". On writing, the value is passed through unchanged, so a caller-set
    // line break is written as is.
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
    // This field is marked normalizedString but has no adapter, so its text is not passed through
    // NormalizedStringAdapter on reading, unlike the String fields around it.
    @XmlElement(name = "CntryType")
    @XmlSchemaType(name = "normalizedString")
    protected TgCntryType cntryType;
    @XmlElement(name = "CntryName")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String cntryName;
    // Unlike the single AddText in TgOrderInfo, any number of AddText elements may appear here.
    // They are kept in document order.
    @XmlElement(name = "AddText")
    protected List<TgAddText> addText;

    /**
     * Ruft den Wert der address-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link TgAddress }
     *     
     */
    public TgAddress getAddress() {
        // Null means no Address element was read or none has been set.
        return address;
    }

    /**
     * Legt den Wert der address-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link TgAddress }
     *     
     */
    public void setAddress(TgAddress value) {
        // Passing null removes the Address element from the next written output.
        this.address = value;
    }

    /**
     * Ruft den Wert der dpNo-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDPNo() {
        return dpNo;
    }

    /**
     * Legt den Wert der dpNo-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDPNo(String value) {
        this.dpNo = value;
    }

    /**
     * Ruft den Wert der awardNo-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAwardNo() {
        return awardNo;
    }

    /**
     * Legt den Wert der awardNo-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAwardNo(String value) {
        this.awardNo = value;
    }

    /**
     * Ruft den Wert der acctRecNo-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAcctRecNo() {
        return acctRecNo;
    }

    /**
     * Legt den Wert der acctRecNo-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAcctRecNo(String value) {
        this.acctRecNo = value;
    }

    /**
     * Ruft den Wert der cntryType-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link TgCntryType }
     *     
     */
    public TgCntryType getCntryType() {
        return cntryType;
    }

    /**
     * Legt den Wert der cntryType-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link TgCntryType }
     *     
     */
    public void setCntryType(TgCntryType value) {
        this.cntryType = value;
    }

    /**
     * Ruft den Wert der cntryName-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCntryName() {
        return cntryName;
    }

    /**
     * Legt den Wert der cntryName-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCntryName(String value) {
        this.cntryName = value;
    }

    /**
     * Gets the value of the addText property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a {@code set} method for the addText property.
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
        // The list is created only on first access. Calling this getter on a fresh object leaves
        // an empty list, and an empty list writes no AddText elements, the same as null.
        if (addText == null) {
            addText = new ArrayList<>();
        }
        // The live field is returned, so callers replace the contents with clear() and addAll(). A
        // separate list cannot be swapped in because there is no setter.
        return this.addText;
    }

}
