package de.oblevel.gaeb_da_xml.da81._3;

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
 * <p>Java class for tgSTLBBauCtlg complex type.
 * 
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

    // The NormalizedStringAdapter turns tabs, carriage returns and line feeds into spaces on read,
    // so "A\tB" arrives as "A B". It does not trim or collapse runs of spaces.
    @XmlElement(name = "CtlgName", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String ctlgName;
    // Only year and month are meaningful for gYearMonth. Other calendar fields set on the value
    // are not part of the schema type, and a day or time supplied here may not round-trip.
    @XmlElement(name = "VersDate")
    @XmlSchemaType(name = "gYearMonth")
    protected XMLGregorianCalendar versDate;
    // Optional; null means the WCtg element is omitted when marshalling.
    @XmlElement(name = "WCtg")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String wCtg;
    // BigInteger keeps arbitrarily large integers exact. Required in the schema, but null is still
    // possible after reading an incomplete document or before the setter is called.
    @XmlElement(name = "Group", required = true)
    protected BigInteger group;
    @XmlElement(name = "CostGrp")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String costGrp;

    /**
     * Gets the value of the ctlgName property.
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
     * Sets the value of the ctlgName property.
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
     * Gets the value of the versDate property.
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
     * Sets the value of the versDate property.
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
     * Gets the value of the wCtg property.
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
     * Sets the value of the wCtg property.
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
     * Gets the value of the group property.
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
     * Sets the value of the group property.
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
     * Gets the value of the costGrp property.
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
     * Sets the value of the costGrp property.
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
