package com.valvilix.bmecat._40;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * This is a DATE wrapper shared by CATALOG.DATETIME and PRODUCTPRICEDETAILS.DATETIME, which
 * XmlSeeAlso registers as subclasses.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeDATE", propOrder = {"date"})
@XmlSeeAlso({CATALOG.DATETIME.class, com.valvilix.bmecat._40.PRODUCTPRICEDETAILS.DATETIME.class})
public class TypeDATE {

    // The xs:date schema type makes only the date part serialize, with no time component.
    @XmlElement(name = "DATE", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar date;

    /**
     * Gets the value of the date property.
     *
     * @return possible object is
     * {@link XMLGregorianCalendar }
     */
    public XMLGregorianCalendar getDATE() {
        return date;
    }

    /**
     * Sets the value of the date property.
     *
     * @param value allowed object is
     *              {@link XMLGregorianCalendar }
     */
    public void setDATE(XMLGregorianCalendar value) {
        this.date = value;
    }

}
