/*
 * Holds one tgCTR record for Jakarta XML Binding. It carries an address, several identifying
 * number strings, a country name, four enum-typed classifications, a TgInsAs element and a
 * repeatable list of TgAddText entries. The binder reads and writes the fields directly, so the
 * accessors are plain pass-throughs that do no validation. No element is marked required, so an
 * element missing from the XML leaves its field null.
 */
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
 * Field access means the binder ignores these getters and setters and sets the annotated fields
 * itself. propOrder fixes the sequence in which child elements are written, so reordering it
 * changes the XML produced.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgCTR", propOrder = {
    "address",
    "dpNo",
    "awardNo",
    "acctsPayNo",
    "bidderNo",
    "cntryType",
    "cntryName",
    "sectorType",
    "prefBidType",
    "scType",
    "insAs",
    "addText"
})
public class TgCTR {

    @XmlElement(name = "Address")
    protected TgAddress address;
    // NormalizedStringAdapter turns each tab, carriage return and line feed into a space when
    // reading, and writes the string unchanged. The other adapted string fields below are handled
    // the same way.
    @XmlElement(name = "DPNo")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String dpNo;
    @XmlElement(name = "AwardNo")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String awardNo;
    @XmlElement(name = "AcctsPayNo")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String acctsPayNo;
    @XmlElement(name = "BidderNo")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String bidderNo;
    // Enum-typed element: the binder maps the element text to a TgCntryType constant through that
    // enum's XML values, not through the Java constant names.
    @XmlElement(name = "CntryType")
    @XmlSchemaType(name = "normalizedString")
    protected TgCntryType cntryType;
    @XmlElement(name = "CntryName")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String cntryName;
    @XmlElement(name = "SectorType")
    @XmlSchemaType(name = "normalizedString")
    protected TgSectorType sectorType;
    @XmlElement(name = "PrefBidType")
    @XmlSchemaType(name = "normalizedString")
    protected TgPrefBidType prefBidType;
    @XmlElement(name = "SCType")
    @XmlSchemaType(name = "normalizedString")
    protected TgSCType scType;
    @XmlElement(name = "InsAs")
    protected TgInsAs insAs;
    // Repeatable element. It stays null until the binder fills it or getAddText is first called,
    // so read it only through that getter.
    @XmlElement(name = "AddText")
    protected List<TgAddText> addText;

    public TgAddress getAddress() {
        return address;
    }

    public void setAddress(TgAddress value) {
        this.address = value;
    }

    // Accessor names keep the schema's capitalisation, so getDPNo serves field dpNo and bean
    // introspection reports the property as DPNo.
    public String getDPNo() {
        return dpNo;
    }

    public void setDPNo(String value) {
        this.dpNo = value;
    }

    public String getAwardNo() {
        return awardNo;
    }

    public void setAwardNo(String value) {
        this.awardNo = value;
    }

    public String getAcctsPayNo() {
        return acctsPayNo;
    }

    public void setAcctsPayNo(String value) {
        this.acctsPayNo = value;
    }

    public String getBidderNo() {
        return bidderNo;
    }

    public void setBidderNo(String value) {
        this.bidderNo = value;
    }

    public TgCntryType getCntryType() {
        return cntryType;
    }

    public void setCntryType(TgCntryType value) {
        this.cntryType = value;
    }

    public String getCntryName() {
        return cntryName;
    }

    public void setCntryName(String value) {
        this.cntryName = value;
    }

    public TgSectorType getSectorType() {
        return sectorType;
    }

    public void setSectorType(TgSectorType value) {
        this.sectorType = value;
    }

    public TgPrefBidType getPrefBidType() {
        return prefBidType;
    }

    public void setPrefBidType(TgPrefBidType value) {
        this.prefBidType = value;
    }

    public TgSCType getSCType() {
        return scType;
    }

    public void setSCType(TgSCType value) {
        this.scType = value;
    }

    public TgInsAs getInsAs() {
        return insAs;
    }

    public void setInsAs(TgInsAs value) {
        this.insAs = value;
    }

    // Creates an empty list on the first call and then returns that same live list, so callers add
    // or remove entries through it; there is no setter. Example: on a fresh TgCTR,
    // getAddText().add(t) leaves one entry, which is marshalled as a single AddText element.
    public List<TgAddText> getAddText() {
        if (addText == null) {
            addText = new ArrayList<TgAddText>();
        }
        return this.addText;
    }

}
