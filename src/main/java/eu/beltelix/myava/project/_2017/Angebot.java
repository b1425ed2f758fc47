/*
 * Holds an Angebot as JAXB binds it: id and name are XML attributes, while a repeating list of
 * Preis entries and an optional AufAbgebot element are child elements written in that order.
 * Fields are bound directly, so the getters and setters play no part in marshalling, and lists are
 * reached only through getters that create them on first use. Each Preis carries one leistungId
 * with its typ, arbeitskategorie, unit price and optional Preisanalyse list, and AufAbgebot holds
 * two required decimals.
 */
package eu.beltelix.myava.project._2017;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Angebot", propOrder = {
    "preis",
    "aufAbgebot"
})
public class Angebot {

    protected List<Preis> preis;
    protected Angebot.AufAbgebot aufAbgebot;
    // Element names default to the field names because no annotation gives one, so renaming a
    // field renames its XML element or attribute.
    @XmlAttribute(name = "id", required = true)
    protected String id;
    @XmlAttribute(name = "name", required = true)
    protected String name;

    // Returns the live list, created empty on first call and never null; there is no setter, so
    // add or remove entries on the returned list to change what is written.
    public List<Preis> getPreis() {
        if (preis == null) {
            preis = new ArrayList<Preis>();
        }
        return this.preis;
    }

    public Angebot.AufAbgebot getAufAbgebot() {
        return aufAbgebot;
    }

    public void setAufAbgebot(Angebot.AufAbgebot value) {
        this.aufAbgebot = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    // Anonymous nested type, so it appears only inline inside Angebot and has no named schema type
    // of its own.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "nachMass",
        "pauschal"
    })
    public static class AufAbgebot {

        // Decimals keep their scale, so 1.5 and 1.50 differ under equals; compare them with
        // compareTo.
        @XmlElement(required = true)
        protected BigDecimal nachMass;
        @XmlElement(required = true)
        protected BigDecimal pauschal;

        public BigDecimal getNachMass() {
            return nachMass;
        }

        public void setNachMass(BigDecimal value) {
            this.nachMass = value;
        }

        public BigDecimal getPauschal() {
            return pauschal;
        }

        public void setPauschal(BigDecimal value) {
            this.pauschal = value;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "leistungId",
        "neupreis",
        "typ",
        "arbeitskategorie",
        "einheitspreis",
        "preisanalyse",
        "einheitspreisDelta"
    })
    public static class Preis {

        @XmlElement(required = true)
        protected String leistungId;
        // Primitive, so an absent neupreis element reads as false and cannot be told apart from an
        // explicit false.
        protected boolean neupreis;
        // Bound as plain string text in the schema.
        @XmlElement(required = true)
        @XmlSchemaType(name = "string")
        protected LeistungTyp typ;
        @XmlElement(required = true)
        protected String arbeitskategorie;
        @XmlElement(required = true)
        protected BigDecimal einheitspreis;
        protected List<Preisanalyse> preisanalyse;
        // Optional, unlike einheitspreis; stays null when the element is missing and is then left
        // out on output.
        protected BigDecimal einheitspreisDelta;

        public String getLeistungId() {
            return leistungId;
        }

        public void setLeistungId(String value) {
            this.leistungId = value;
        }

        public boolean isNeupreis() {
            return neupreis;
        }

        public void setNeupreis(boolean value) {
            this.neupreis = value;
        }

        public LeistungTyp getTyp() {
            return typ;
        }

        public void setTyp(LeistungTyp value) {
            this.typ = value;
        }

        public String getArbeitskategorie() {
            return arbeitskategorie;
        }

        public void setArbeitskategorie(String value) {
            this.arbeitskategorie = value;
        }

        public BigDecimal getEinheitspreis() {
            return einheitspreis;
        }

        public void setEinheitspreis(BigDecimal value) {
            this.einheitspreis = value;
        }

        // Optional repeating element; the list is created on demand, so unmarshalled entries and
        // caller additions share one list.
        public List<Preisanalyse> getPreisanalyse() {
            if (preisanalyse == null) {
                preisanalyse = new ArrayList<Preisanalyse>();
            }
            return this.preisanalyse;
        }

        public BigDecimal getEinheitspreisDelta() {
            return einheitspreisDelta;
        }

        public void setEinheitspreisDelta(BigDecimal value) {
            this.einheitspreisDelta = value;
        }

    }

}
