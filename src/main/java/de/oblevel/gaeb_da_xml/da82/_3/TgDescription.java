/*
 * Collects the parts that make up one tgDescription: a TgSTLBBau, a TgStLNo, a WICNo string,
 * complete and outline text, a submission comment, and an ID attribute. The binder reads and
 * writes the fields directly, in the order given by propOrder. Every part is optional, so any
 * getter can return null. The accessors keep the schema capitalisation, such as getSTLBBau and
 * getWICNo, and do no checking.
 */
package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * propOrder lists Java field names, not XML element names, so renaming a field without updating
 * this list makes the binding annotations invalid.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgDescription", propOrder = {
    "stlbBau",
    "stLNo",
    "wicNo",
    "completeText",
    "outlineText",
    "submissionComment"
})
public class TgDescription {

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
    // Typed as TgMLText, unlike the complete and outline text fields, which each have their own
    // types.
    @XmlElement(name = "SubmissionComment")
    protected TgMLText submissionComment;
    // An attribute, so it sits on the element itself and is absent from propOrder. It is optional
    // and stays null when the XML has no ID.
    @XmlAttribute(name = "ID")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String id;

    public TgSTLBBau getSTLBBau() {
        return stlbBau;
    }

    public void setSTLBBau(TgSTLBBau value) {
        this.stlbBau = value;
    }

    public TgStLNo getStLNo() {
        return stLNo;
    }

    public void setStLNo(TgStLNo value) {
        this.stLNo = value;
    }

    public String getWICNo() {
        return wicNo;
    }

    public void setWICNo(String value) {
        this.wicNo = value;
    }

    public TgCompleteText getCompleteText() {
        return completeText;
    }

    public void setCompleteText(TgCompleteText value) {
        this.completeText = value;
    }

    public TgOutlineText getOutlineText() {
        return outlineText;
    }

    public void setOutlineText(TgOutlineText value) {
        this.outlineText = value;
    }

    public TgMLText getSubmissionComment() {
        return submissionComment;
    }

    public void setSubmissionComment(TgMLText value) {
        this.submissionComment = value;
    }

    public String getID() {
        return id;
    }

    public void setID(String value) {
        this.id = value;
    }

}
