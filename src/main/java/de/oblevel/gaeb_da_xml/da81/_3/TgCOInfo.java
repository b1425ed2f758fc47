package de.oblevel.gaeb_da_xml.da81._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * 
 *                 Informationen zu einem Nachtragsangebot
 *             
 * 
 * <p>Java class for tgCOInfo complex type.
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

    // A primitive int reads as 0 when CONo is absent, which is indistinguishable from an explicit
    // 0 because zero is a valid non-negative value.
    @XmlElement(name = "CONo")
    @XmlSchemaType(name = "nonNegativeInteger")
    protected int coNo;
    @XmlElement(name = "COPhase")
    @XmlSchemaType(name = "normalizedString")
    protected TgCOPhase coPhase;
    @XmlElement(name = "COStatus")
    @XmlSchemaType(name = "normalizedString")
    protected TgCOStatus coStatus;
    // This field is normalized on read but has no normalizedString schema type, unlike the
    // neighbouring string fields.
    @XmlElement(name = "COInit")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String coInit;
    // The reason is held as formatted text, not a plain string.
    @XmlElement(name = "COReas")
    protected TgFText coReas;
    // This is a plain normalized string, and nothing here checks that it matches any other
    // identifier.
    @XmlElement(name = "RefBoQCOInfo")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String refBoQCOInfo;
    // As an xs:date, this carries only date fields and, optionally, a timezone.
    @XmlElement(name = "CODate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar coDate;

    /**
     * Gets the value of the coNo property.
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
     * Gets the value of the coDate property.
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
