package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Concrete data, regarding the Change Order.
 *
 *
 *
 * <p>Java class for tgCOInfo complex type.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgCOInfo", propOrder = {
    "coNo",
    "coPhase",
    "coStatus",
    "coInit",
    "coReas",
    "refBoQCOInfo",
    "coDate"
})
public class TgCOInfo {

    // Being a primitive int, this reads as 0 when CONo is absent, so an explicit 0 looks the same
    // as a missing value. A number above Integer.MAX_VALUE cannot be held here, even though
    // nonNegativeInteger allows it.
    @XmlElement(name = "CONo")
    @XmlSchemaType(name = "nonNegativeInteger")
    protected int coNo;
    @XmlElement(name = "COPhase")
    @XmlSchemaType(name = "normalizedString")
    protected TgCOPhase coPhase;
    @XmlElement(name = "COStatus")
    @XmlSchemaType(name = "normalizedString")
    protected TgCOStatus coStatus;
    // Unlike its neighbours this field has no XmlSchemaType, but the adapter still collapses tabs
    // and newlines into spaces.
    @XmlElement(name = "COInit")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String coInit;
    // This is structured free text and not a plain string, so no adapter is used.
    @XmlElement(name = "COReas")
    protected TgFText coReas;
    // The string is only a reference; nothing here checks that it points at an existing item.
    @XmlElement(name = "RefBoQCOInfo")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String refBoQCOInfo;
    // Only the date fields matter for the schema date type; the time fields should stay undefined
    // so they are not written out.
    @XmlElement(name = "CODate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar coDate;

    /**
     * BoQCO number
     *
     */
    public int getCONo() {
        return coNo;
    }

    /**
     * Sets the value of the coNo property.
     *
     */
    public void setCONo(int value) {
        this.coNo = value;
    }

    /**
     * Gets the value of the coPhase property.
     *
     * @return
     *     possible object is
     *     {@link TgCOPhase }
     *
     */
    public TgCOPhase getCOPhase() {
        return coPhase;
    }

    /**
     * Sets the value of the coPhase property.
     *
     * @param value
     *     allowed object is
     *     {@link TgCOPhase }
     *
     */
    public void setCOPhase(TgCOPhase value) {
        this.coPhase = value;
    }

    /**
     * Gets the value of the coStatus property.
     *
     * @return
     *     possible object is
     *     {@link TgCOStatus }
     *
     */
    public TgCOStatus getCOStatus() {
        return coStatus;
    }

    /**
     * Sets the value of the coStatus property.
     *
     * @param value
     *     allowed object is
     *     {@link TgCOStatus }
     *
     */
    public void setCOStatus(TgCOStatus value) {
        this.coStatus = value;
    }

    /**
     * Gets the value of the coInit property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getCOInit() {
        return coInit;
    }

    /**
     * Sets the value of the coInit property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setCOInit(String value) {
        this.coInit = value;
    }

    /**
     * Gets the value of the coReas property.
     *
     * @return
     *     possible object is
     *     {@link TgFText }
     *
     */
    public TgFText getCOReas() {
        return coReas;
    }

    /**
     * Sets the value of the coReas property.
     *
     * @param value
     *     allowed object is
     *     {@link TgFText }
     *
     */
    public void setCOReas(TgFText value) {
        this.coReas = value;
    }

    /**
     * Gets the value of the refBoQCOInfo property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getRefBoQCOInfo() {
        return refBoQCOInfo;
    }

    /**
     * Sets the value of the refBoQCOInfo property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setRefBoQCOInfo(String value) {
        this.refBoQCOInfo = value;
    }

    /**
     * Date of the BoQCO notification
     *
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getCODate() {
        return coDate;
    }

    /**
     * Sets the value of the coDate property.
     *
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public void setCODate(XMLGregorianCalendar value) {
        this.coDate = value;
    }

}
