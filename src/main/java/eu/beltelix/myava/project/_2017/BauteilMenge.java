/*
 * Binds one BauteilMenge: an optional teilabschnitt, a list of LanguageString beschreibung entries
 * and a menge kept as text, all optional child elements in that order.
 */
package eu.beltelix.myava.project._2017;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BauteilMenge", propOrder = {
    "teilabschnitt",
    "beschreibung",
    "menge"
})
public class BauteilMenge {

    protected String teilabschnitt;
    protected List<LanguageString> beschreibung;
    // Kept as a String, so no number format is checked or normalised when reading or writing.
    protected String menge;

    public String getTeilabschnitt() {
        return teilabschnitt;
    }

    public void setTeilabschnitt(String value) {
        this.teilabschnitt = value;
    }

    // Lazily created and never null.
    public List<LanguageString> getBeschreibung() {
        if (beschreibung == null) {
            beschreibung = new ArrayList<LanguageString>();
        }
        return this.beschreibung;
    }

    public String getMenge() {
        return menge;
    }

    public void setMenge(String value) {
        this.menge = value;
    }

}
