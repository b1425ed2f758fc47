/*
 * Binds a Baufortschritt record: a required abschluss date, two flags, optional ZusatzAbzug
 * entries and a list of regieliste IDs as child elements, plus a required id attribute. Fields are
 * bound directly and both lists are created lazily by their getters.
 */
package eu.beltelix.myava.project._2017;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlList;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Baufortschritt", propOrder = {
    "abschluss",
    "endstand",
    "vorschussAbschliessen",
    "zusatzAbzug",
    "regielisteIDs"
})
public class Baufortschritt {

    // Held as XMLGregorianCalendar in xs:date form, so year, month, day and an optional time zone
    // are what is written.
    @XmlElement(required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar abschluss;
    // Both primitives default to false, so a missing element and an explicit false read the same.
    protected boolean endstand;
    protected boolean vorschussAbschliessen;
    protected List<ZusatzAbzug> zusatzAbzug;
    // Written as one element with the IDs separated by whitespace, so a list of A1 and B2 becomes
    // the text A1 B2; an ID containing a space would come back as two IDs.
    @XmlList
    @XmlElement(required = true)
    protected List<String> regielisteIDs;
    @XmlAttribute(name = "id", required = true)
    protected String id;

    public XMLGregorianCalendar getAbschluss() {
        return abschluss;
    }

    public void setAbschluss(XMLGregorianCalendar value) {
        this.abschluss = value;
    }

    public boolean isEndstand() {
        return endstand;
    }

    public void setEndstand(boolean value) {
        this.endstand = value;
    }

    public boolean isVorschussAbschliessen() {
        return vorschussAbschliessen;
    }

    public void setVorschussAbschliessen(boolean value) {
        this.vorschussAbschliessen = value;
    }

    public List<ZusatzAbzug> getZusatzAbzug() {
        if (zusatzAbzug == null) {
            zusatzAbzug = new ArrayList<ZusatzAbzug>();
        }
        return this.zusatzAbzug;
    }

    public List<String> getRegielisteIDs() {
        if (regielisteIDs == null) {
            regielisteIDs = new ArrayList<String>();
        }
        return this.regielisteIDs;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

}
