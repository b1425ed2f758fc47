/*
 * JAXB binding of a unit of measure: a list of descriptions, one per language, and an optional
 * decimal-places attribute. The nested Beschreibung has the same shape as LanguageString, a text
 * plus xml:lang, but is its own XML type, so reports read it through their own lookup
 * (PrintManager.masseinheit). The list getter creates its list on first call and returns that live
 * list, which callers fill in place.
 */
package eu.beltelix.myava.project._2017;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.XmlValue;

import java.util.ArrayList;
import java.util.List;

/**
 * A unit of measure, named once per language.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Masseinheit", propOrder = {"beschreibung"})
public class Masseinheit {

    // Marshalled as repeated beschreibung elements; null until getBeschreibung is first called.
    protected List<Beschreibung> beschreibung;
    // Number of decimal places the quantities of this unit are given with; null when not known.
    @XmlAttribute(name = "dezimalstellen")
    protected Short dezimalstellen;

    public List<Beschreibung> getBeschreibung() {
        if (beschreibung == null) {
            beschreibung = new ArrayList<Beschreibung>();
        }
        return this.beschreibung;
    }

    public void setDezimalstellen(Short value) {
        this.dezimalstellen = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"value"})
    public static class Beschreibung {

        @XmlValue
        protected String value;
        @XmlAttribute(name = "lang", namespace = "http://www.w3.org/XML/1998/namespace", required = true)
        protected String lang;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getLang() {
            return lang;
        }

        public void setLang(String value) {
            this.lang = value;
        }
    }
}
