/*
 * JAXB binding for tgSTLBBauCtlg that holds five plain fields with getters and setters. propOrder
 * fixes the element order on output, and field access means JAXB reads and writes the fields
 * directly rather than through the accessors.
 */
package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.math.BigInteger;

import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgSTLBBauCtlg", propOrder = {
    "ctlgName",
    "versDate",
    "wCtg",
    "group",
    "costGrp"
})
public class TgSTLBBauCtlg {

    // The adapter turns tabs, carriage returns and line feeds into spaces when reading and passes
    // the string through unchanged when writing; WCtg and CostGrp are handled the same way.
    @XmlElement(name = "CtlgName", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String ctlgName;
    // A gYearMonth value carries only a year and a month, so the day and time fields of the
    // calendar stay undefined.
    @XmlElement(name = "VersDate")
    @XmlSchemaType(name = "gYearMonth")
    protected XMLGregorianCalendar versDate;
    @XmlElement(name = "WCtg")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String wCtg;
    // BigInteger because the schema integer type has no size limit; the class does not enforce
    // required, so this can still be null until something validates it.
    @XmlElement(name = "Group", required = true)
    protected BigInteger group;
    @XmlElement(name = "CostGrp")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String costGrp;

    public String getCtlgName() {
        return ctlgName;
    }

    public void setCtlgName(String value) {
        this.ctlgName = value;
    }

    public XMLGregorianCalendar getVersDate() {
        return versDate;
    }

    public void setVersDate(XMLGregorianCalendar value) {
        this.versDate = value;
    }

    public String getWCtg() {
        return wCtg;
    }

    public void setWCtg(String value) {
        this.wCtg = value;
    }

    public BigInteger getGroup() {
        return group;
    }

    public void setGroup(BigInteger value) {
        this.group = value;
    }

    public String getCostGrp() {
        return costGrp;
    }

    public void setCostGrp(String value) {
        this.costGrp = value;
    }

}
