package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Field access binding as above; the ID attribute is not in propOrder because propOrder governs
 * only child elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "stlbBau",
    "stLNo",
    "wicNo",
    "completeText",
    "outlineText",
    "submissionComment"
})
@XmlSeeAlso({
    // Registers TgDescription with any JAXB context that includes this class.
    TgDescription.class
})
public class OriginalTgDescription {

    @XmlElement(name = "STLBBau")
    protected TgSTLBBau stlbBau;
    @XmlElement(name = "StLNo")
    protected TgStLNo stLNo;
    @XmlElement(name = "WICNo")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String wicNo;
    @XmlElement(name = "CompleteText")
    protected TgCompleteText completeText;
    @XmlElement(name = "OutlineText")
    protected TgOutlineText outlineText;
    @XmlElement(name = "SubmissionComment")
    protected TgMLText submissionComment;
    // The ID attribute here is only a normalized string without XmlID, so unlike the ID of
    // OriginalTgLotGrp it does not take part in JAXB's ID and IDREF resolution and need not be
    // unique.
    @XmlAttribute(name = "ID")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String id;

    /**
     * Gets the value of the stlbBau property.
     * 
     * @return
     *     possible object is
     *     {@link TgSTLBBau }
     *     
     */
    public TgSTLBBau getSTLBBau() {
        return stlbBau;
    }

    /**
     * Sets the value of the stlbBau property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgSTLBBau }
     *     
     */
    public void setSTLBBau(TgSTLBBau value) {
        this.stlbBau = value;
    }

    /**
     * Gets the value of the stLNo property.
     * 
     * @return
     *     possible object is
     *     {@link TgStLNo }
     *     
     */
    public TgStLNo getStLNo() {
        return stLNo;
    }

    /**
     * Sets the value of the stLNo property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgStLNo }
     *     
     */
    public void setStLNo(TgStLNo value) {
        this.stLNo = value;
    }

    /**
     * Gets the value of the wicNo property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getWICNo() {
        return wicNo;
    }

    /**
     * Sets the value of the wicNo property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setWICNo(String value) {
        this.wicNo = value;
    }

    /**
     * Gets the value of the completeText property.
     * 
     * @return
     *     possible object is
     *     {@link TgCompleteText }
     *     
     */
    public TgCompleteText getCompleteText() {
        return completeText;
    }

    /**
     * Sets the value of the completeText property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgCompleteText }
     *     
     */
    public void setCompleteText(TgCompleteText value) {
        this.completeText = value;
    }

    /**
     * Gets the value of the outlineText property.
     * 
     * @return
     *     possible object is
     *     {@link TgOutlineText }
     *     
     */
    public TgOutlineText getOutlineText() {
        return outlineText;
    }

    /**
     * Sets the value of the outlineText property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgOutlineText }
     *     
     */
    public void setOutlineText(TgOutlineText value) {
        this.outlineText = value;
    }

    /**
     * Gets the value of the submissionComment property.
     * 
     * @return
     *     possible object is
     *     {@link TgMLText }
     *     
     */
    public TgMLText getSubmissionComment() {
        return submissionComment;
    }

    /**
     * Sets the value of the submissionComment property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgMLText }
     *     
     */
    public void setSubmissionComment(TgMLText value) {
        this.submissionComment = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getID() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setID(String value) {
        this.id = value;
    }

}
