package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.math.BigInteger;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The propOrder fixes the marshalled child order. Reordering fields in Java has no effect; editing
 * this list does.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgSTLBBauCtlg", propOrder = {
    "ctlgName",
    "versDate",
    "wCtg",
    "group",
    "costGrp"
})
public class TgSTLBBauCtlg {

    // The name and the group are required by the schema. The other three fields may be null and
    // are then omitted when written.
    @XmlElement(name = "CtlgName", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String ctlgName;
    // This is a gYearMonth, so only the year and month are meaningful. Day and time fields should
    // stay undefined, or the lexical form will not match the schema type.
    @XmlElement(name = "VersDate")
    @XmlSchemaType(name = "gYearMonth")
    protected XMLGregorianCalendar versDate;
    // The normalized-string adapter replaces tabs, carriage returns and line feeds with spaces on
    // read. A value with line breaks therefore does not round-trip unchanged.
    @XmlElement(name = "WCtg")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String wCtg;
    // This is an arbitrary-precision integer from the XML integer type. Large values never
    // overflow, but a null value breaks required-element validity.
    @XmlElement(name = "Group", required = true)
    protected BigInteger group;
    @XmlElement(name = "CostGrp")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String costGrp;

    /**
     * Ruft den Wert der ctlgName-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCtlgName() {
        return ctlgName;
    }

    /**
     * Legt den Wert der ctlgName-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCtlgName(String value) {
        this.ctlgName = value;
    }

    /**
     * Ruft den Wert der versDate-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getVersDate() {
        return versDate;
    }

    /**
     * Legt den Wert der versDate-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setVersDate(XMLGregorianCalendar value) {
        this.versDate = value;
    }

    /**
     * Ruft den Wert der wCtg-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getWCtg() {
        return wCtg;
    }

    /**
     * Legt den Wert der wCtg-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setWCtg(String value) {
        this.wCtg = value;
    }

    /**
     * Ruft den Wert der group-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getGroup() {
        return group;
    }

    /**
     * Legt den Wert der group-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setGroup(BigInteger value) {
        this.group = value;
    }

    /**
     * Ruft den Wert der costGrp-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCostGrp() {
        return costGrp;
    }

    /**
     * Legt den Wert der costGrp-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCostGrp(String value) {
        this.costGrp = value;
    }

}
