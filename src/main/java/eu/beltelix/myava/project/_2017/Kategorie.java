/*
 * Binds a list of values, each made of a required kodex attribute and multilingual beschreibung
 * children, through JAXB field access. The list is created on first access; there is no setter, so
 * callers modify the returned list directly.
 */
package eu.beltelix.myava.project._2017;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Kategorie", propOrder = {"wert"})
public class Kategorie {

    protected List<Wert> wert;

    public List<Wert> getWert() {
        if (wert == null) {
            wert = new ArrayList<Wert>();
        }
        return this.wert;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"beschreibung"})
    public static class Wert {

        protected List<LanguageString> beschreibung;
        // kodex is required only in the schema; nothing here prevents two Wert entries with the
        // same kodex.
        @XmlAttribute(name = "kodex", required = true)
        protected String kodex;

        public List<LanguageString> getBeschreibung() {
            if (beschreibung == null) {
                beschreibung = new ArrayList<LanguageString>();
            }
            return this.beschreibung;
        }

        public String getKodex() {
            return kodex;
        }

        public void setKodex(String value) {
            this.kodex = value;
        }
    }
}
