/*
 * Maps one project information block to and from XML through JAXB field binding. The block holds
 * identifiers, multilingual texts, precision settings, cost data and four open key/value bags
 * typed as Infos. The unmarshaller writes straight into the fields, so the getters and setters
 * serve Java callers and take no part in binding. Repeating elements are lists that are created on
 * first access through their getters and have no setters; callers change them by adding to or
 * removing from the returned list. The nested Lohnkostenanteil, Projektkosten and
 * Vertragsbedingungen types describe anonymous child elements that appear only inside this block.
 */
package eu.beltelix.myava.project._2017;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.XmlValue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * propOrder lists Java field names, not XML element names, and fixes the order in which child
 * elements are written. A field added to the class must also be listed here, otherwise the JAXB
 * runtime rejects the class when the context is built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Information", propOrder = {"id", "name", "description", "kodex", "cup", "cig", "location", "parameter", "printOptions", "notes", "massenPrecision", "massenAmountPrecision", "lang", "userdefinedNumbers", "ausschreibungTyp", "ausschreibungInfos", "aufAbschlagPrecision", "vertragsbedingungen", "lohnkostenanteil", "projektkostenGruppeRef", "projektkosten", "projectContact", "bauteilLabel", "teilabschnitt", "gruppe", "masseReferenz", "abrechnungAngebot", "infoPosition", "infoPositionMerged"})
public class Information {

    // required=true marks the element as mandatory in the schema only; nothing stops the field
    // from being null in Java, and a missing element is caught only if the input is validated
    // against a schema.
    @XmlElement(required = true)
    protected String id;
    // Each repeated name element becomes one entry in document order; nothing limits the count or
    // rejects two entries for the same language.
    protected List<LanguageString> name;
    protected List<LanguageString> description;
    // kodex, cup and cig are kept as plain text with no format check, so any string read from XML
    // is stored verbatim.
    @XmlElement(required = true)
    protected String kodex;
    @XmlElement(required = true)
    protected String cup;
    @XmlElement(required = true)
    protected String cig;
    // location has no required flag, so an absent element and an empty list look the same after
    // the getter runs.
    protected List<LanguageString> location;
    // parameter is one of four single Infos bags here, alongside printOptions, notes and
    // ausschreibungInfos. Each is one element rather than a list and stays null until it is set or
    // read from XML.
    @XmlElement(required = true)
    protected Infos parameter;
    @XmlElement(required = true)
    protected Infos printOptions;
    @XmlElement(required = true)
    protected Infos notes;
    // The schema type is unsignedShort (0 to 65535), but the field is a plain Integer, so a value
    // such as -1 or 70000 set from Java is accepted here; only schema validation would reject it.
    @XmlSchemaType(name = "unsignedShort")
    protected Integer massenPrecision;
    @XmlSchemaType(name = "unsignedShort")
    protected Integer massenAmountPrecision;
    // Without a required flag, lang stays null when the element is missing.
    protected String lang;
    // Wrapper type: null means the element was absent, which is distinct from false.
    protected Boolean userdefinedNumbers;
    // The default EINHEITSPREIS is declared only at the binding level; a newly constructed object
    // still holds null here until the field is set or unmarshalled.
    @XmlElement(required = true, defaultValue = "EINHEITSPREIS")
    @XmlSchemaType(name = "string")
    protected AusschreibungTyp ausschreibungTyp;
    @XmlElement(required = true)
    protected Infos ausschreibungInfos;
    @XmlSchemaType(name = "unsignedShort")
    protected Integer aufAbschlagPrecision;
    // The explicit names give capitalized element names (Vertragsbedingungen, Lohnkostenanteil,
    // ProjektkostenGruppeRef, Projektkosten), while all other fields use the field name unchanged.
    @XmlElement(name = "Vertragsbedingungen", required = true)
    protected Vertragsbedingungen vertragsbedingungen;
    @XmlElement(name = "Lohnkostenanteil", required = true)
    protected Lohnkostenanteil lohnkostenanteil;
    // Kept as a plain string; this class does not resolve it against projektkosten or any group.
    @XmlElement(name = "ProjektkostenGruppeRef", required = true)
    protected String projektkostenGruppeRef;
    @XmlElement(name = "Projektkosten", required = true)
    protected List<Projektkosten> projektkosten;
    // JAXB writes no element for an empty list, so after a round trip an empty list and a missing
    // one cannot be told apart.
    protected List<ProjectContact> projectContact;
    // bauteilLabel and teilabschnitt each hold a single Gruppe, while gruppe below is a repeating
    // list of the same type.
    @XmlElement(required = true)
    protected Gruppe bauteilLabel;
    @XmlElement(required = true)
    protected Gruppe teilabschnitt;
    protected List<Gruppe> gruppe;
    protected List<Masse> masseReferenz;
    protected String abrechnungAngebot;
    // infoPosition and infoPositionMerged are separate lists; neither is filled from or kept in
    // step with the other here.
    protected List<InfoPosition> infoPosition;
    protected List<InfoPositionMerged> infoPositionMerged;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    // The list is created on the first call and the same instance is returned from then on.
    // Changes made to it are part of the object and are written on the next marshal, and the
    // method never returns null.
    public List<LanguageString> getName() {
        if (name == null) {
            name = new ArrayList<LanguageString>();
        }
        return this.name;
    }

    public List<LanguageString> getDescription() {
        if (description == null) {
            description = new ArrayList<LanguageString>();
        }
        return this.description;
    }

    public String getKodex() {
        return kodex;
    }

    public void setKodex(String value) {
        this.kodex = value;
    }

    public String getCup() {
        return cup;
    }

    public void setCup(String value) {
        this.cup = value;
    }

    public String getCig() {
        return cig;
    }

    public void setCig(String value) {
        this.cig = value;
    }

    public List<LanguageString> getLocation() {
        if (location == null) {
            location = new ArrayList<LanguageString>();
        }
        return this.location;
    }

    public Infos getParameter() {
        return parameter;
    }

    public void setParameter(Infos value) {
        this.parameter = value;
    }

    public Infos getPrintOptions() {
        return printOptions;
    }

    public void setPrintOptions(Infos value) {
        this.printOptions = value;
    }

    public Infos getNotes() {
        return notes;
    }

    public void setNotes(Infos value) {
        this.notes = value;
    }

    public Integer getMassenPrecision() {
        return massenPrecision;
    }

    public void setMassenPrecision(Integer value) {
        this.massenPrecision = value;
    }

    public Integer getMassenAmountPrecision() {
        return massenAmountPrecision;
    }

    public void setMassenAmountPrecision(Integer value) {
        this.massenAmountPrecision = value;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String value) {
        this.lang = value;
    }

    // Returns the wrapper, which is null when the element was absent, so using the result directly
    // in a condition throws NullPointerException on unboxing.
    public Boolean isUserdefinedNumbers() {
        return userdefinedNumbers;
    }

    public void setUserdefinedNumbers(Boolean value) {
        this.userdefinedNumbers = value;
    }

    public AusschreibungTyp getAusschreibungTyp() {
        return ausschreibungTyp;
    }

    public void setAusschreibungTyp(AusschreibungTyp value) {
        this.ausschreibungTyp = value;
    }

    public Infos getAusschreibungInfos() {
        return ausschreibungInfos;
    }

    public void setAusschreibungInfos(Infos value) {
        this.ausschreibungInfos = value;
    }

    public Integer getAufAbschlagPrecision() {
        return aufAbschlagPrecision;
    }

    public void setAufAbschlagPrecision(Integer value) {
        this.aufAbschlagPrecision = value;
    }

    public Vertragsbedingungen getVertragsbedingungen() {
        return vertragsbedingungen;
    }

    public void setVertragsbedingungen(Vertragsbedingungen value) {
        this.vertragsbedingungen = value;
    }

    public Lohnkostenanteil getLohnkostenanteil() {
        return lohnkostenanteil;
    }

    public void setLohnkostenanteil(Lohnkostenanteil value) {
        this.lohnkostenanteil = value;
    }

    public String getProjektkostenGruppeRef() {
        return projektkostenGruppeRef;
    }

    public void setProjektkostenGruppeRef(String value) {
        this.projektkostenGruppeRef = value;
    }

    // Entries keep document order, and several entries with the same gruppeRef are all kept.
    public List<Projektkosten> getProjektkosten() {
        if (projektkosten == null) {
            projektkosten = new ArrayList<Projektkosten>();
        }
        return this.projektkosten;
    }

    public List<ProjectContact> getProjectContact() {
        if (projectContact == null) {
            projectContact = new ArrayList<ProjectContact>();
        }
        return this.projectContact;
    }

    public Gruppe getBauteilLabel() {
        return bauteilLabel;
    }

    public void setBauteilLabel(Gruppe value) {
        this.bauteilLabel = value;
    }

    public Gruppe getTeilabschnitt() {
        return teilabschnitt;
    }

    public void setTeilabschnitt(Gruppe value) {
        this.teilabschnitt = value;
    }

    public List<Gruppe> getGruppe() {
        if (gruppe == null) {
            gruppe = new ArrayList<Gruppe>();
        }
        return this.gruppe;
    }

    public List<Masse> getMasseReferenz() {
        if (masseReferenz == null) {
            masseReferenz = new ArrayList<Masse>();
        }
        return this.masseReferenz;
    }

    public String getAbrechnungAngebot() {
        return abrechnungAngebot;
    }

    public void setAbrechnungAngebot(String value) {
        this.abrechnungAngebot = value;
    }

    public List<InfoPosition> getInfoPosition() {
        if (infoPosition == null) {
            infoPosition = new ArrayList<InfoPosition>();
        }
        return this.infoPosition;
    }

    public List<InfoPositionMerged> getInfoPositionMerged() {
        if (infoPositionMerged == null) {
            infoPositionMerged = new ArrayList<InfoPositionMerged>();
        }
        return this.infoPositionMerged;
    }

    // Wrapper element whose children are decimal elements, each holding a number as text plus a
    // required soa attribute. For example, <decimal soa="A">12.50</decimal> unmarshals to value
    // 12.50 and soa "A".
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"decimal"})
    public static class Lohnkostenanteil {

        protected List<Decimal> decimal;

        public List<Decimal> getDecimal() {
            if (decimal == null) {
                decimal = new ArrayList<Decimal>();
            }
            return this.decimal;
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"value"})
        public static class Decimal {

            // @XmlValue makes value the element's text content, so this class can carry attributes
            // but no child elements. BigDecimal keeps the scale of the text, so 12.50 and 12.5
            // differ under equals; compare values with compareTo.
            @XmlValue
            protected BigDecimal value;
            @XmlAttribute(name = "soa", required = true)
            protected String soa;

            public BigDecimal getValue() {
                return value;
            }

            public void setValue(BigDecimal value) {
                this.value = value;
            }

            public String getSoa() {
                return soa;
            }

            public void setSoa(String value) {
                this.soa = value;
            }
        }
    }

    // Ties two reference strings to a list of Eintrag entries, written in the order gruppeRef,
    // gruppeWertRef, eintrag. Neither reference is checked against any other data here.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"gruppeRef", "gruppeWertRef", "eintrag"})
    public static class Projektkosten {

        @XmlElement(required = true)
        protected String gruppeRef;
        @XmlElement(required = true)
        protected String gruppeWertRef;
        protected List<Eintrag> eintrag;

        public String getGruppeRef() {
            return gruppeRef;
        }

        public void setGruppeRef(String value) {
            this.gruppeRef = value;
        }

        public String getGruppeWertRef() {
            return gruppeWertRef;
        }

        public void setGruppeWertRef(String value) {
            this.gruppeWertRef = value;
        }

        public List<Eintrag> getEintrag() {
            if (eintrag == null) {
                eintrag = new ArrayList<Eintrag>();
            }
            return this.eintrag;
        }

        // One cost entry with multilingual beschreibung children and three attributes: id is
        // required, while betrag and mwstr are optional and stay null when absent.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"beschreibung"})
        public static class Eintrag {

            protected List<LanguageString> beschreibung;
            @XmlAttribute(name = "id", required = true)
            protected String id;
            // betrag is bound as text rather than as a number, so it is stored exactly as written
            // and any numeric use needs parsing by the caller; mwstr, by contrast, is converted to
            // BigDecimal on read.
            @XmlAttribute(name = "betrag")
            protected String betrag;
            @XmlAttribute(name = "mwstr")
            protected BigDecimal mwstr;

            public List<LanguageString> getBeschreibung() {
                if (beschreibung == null) {
                    beschreibung = new ArrayList<LanguageString>();
                }
                return this.beschreibung;
            }

            public String getId() {
                return id;
            }

            public void setId(String value) {
                this.id = value;
            }

            public String getBetrag() {
                return betrag;
            }

            public void setBetrag(String value) {
                this.betrag = value;
            }

            public BigDecimal getMwstr() {
                return mwstr;
            }

            public void setMwstr(BigDecimal value) {
                this.mwstr = value;
            }
        }
    }

    // Same shape as Lohnkostenanteil, but each decimal element carries an id attribute instead of
    // soa. The two nested Decimal classes are distinct types and are not interchangeable.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"decimal"})
    public static class Vertragsbedingungen {

        protected List<Decimal> decimal;

        public List<Decimal> getDecimal() {
            if (decimal == null) {
                decimal = new ArrayList<Decimal>();
            }
            return this.decimal;
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"value"})
        public static class Decimal {

            @XmlValue
            protected BigDecimal value;
            @XmlAttribute(name = "id", required = true)
            protected String id;

            public BigDecimal getValue() {
                return value;
            }

            public void setValue(BigDecimal value) {
                this.value = value;
            }

            public String getId() {
                return id;
            }

            public void setId(String value) {
                this.id = value;
            }
        }
    }
}
