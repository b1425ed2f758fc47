/*
 * JAXB binding of one price revision, with a name, a start date, an end date and an id. The dates
 * von and bis are required elements of schema type date and are held as XMLGregorianCalendar;
 * name, von and bis are written as elements in propOrder order, and the id as a required
 * attribute. The class has only plain getters and setters, and callers keep the dates in order.
 */
package eu.beltelix.myava.project._2017;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * A price revision of the accounting (Abrechnung) for the period from von to bis. The revised unit
 * prices are kept per position as {@link PositionPreisrevision}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Preisrevision", propOrder = {"name", "von", "bis"})
public class Preisrevision {

    protected String name;
    @XmlElement(required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar von;
    @XmlElement(required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar bis;
    @XmlAttribute(name = "id", required = true)
    protected String id;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public XMLGregorianCalendar getVon() {
        return von;
    }

    public void setVon(XMLGregorianCalendar value) {
        this.von = value;
    }

    public XMLGregorianCalendar getBis() {
        return bis;
    }

    public void setBis(XMLGregorianCalendar value) {
        this.bis = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }
}
