package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for typeDATE complex type. 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeDATE", propOrder = { "date" })
@XmlSeeAlso({ CATALOG.DATETIME.class, PRODUCTPRICEDETAILS.DATETIME.class })
public class TypeDATE {

    // Bound as an xs:date, so only the date fields of the calendar are relevant; a null value
    // omits the required DATE element.
    @XmlElement(name = "DATE", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar date;

    /**
     * Gets the value of the date property.
     *
     * @return
     * possible object is
     * {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getDATE() {
        return date;
    }

    /**
     * Sets the value of the date property.
     *
     * @param value
     * allowed object is
     * {@link XMLGregorianCalendar }
     *
     */
    public void setDATE(XMLGregorianCalendar value) {
        // The calendar is stored as given; later changes made through the caller's reference to it
        // also change this object.
        this.date = value;
    }

}
