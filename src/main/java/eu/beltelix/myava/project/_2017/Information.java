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

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Projektbezogene Informationen
 * 
 * <p>Java-Klasse für Information complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Information", propOrder = {
    "id",
    "name",
    "description",
    "kodex",
    "cup",
    "cig",
    "location",
    "parameter",
    "printOptions",
    "notes",
    "massenPrecision",
    "massenAmountPrecision",
    "lang",
    "userdefinedNumbers",
    "ausschreibungTyp",
    "ausschreibungInfos",
    "aufAbschlagPrecision",
    "vertragsbedingungen",
    "lohnkostenanteil",
    "kostenindizes",
    "projektkostenGruppeRef",
    "projektkosten",
    "projectContact",
    "bauteilLabel",
    "teilabschnitt",
    "gruppe",
    "masseReferenz",
    "abrechnungAngebot",
    "infoPosition",
    "infoPositionMerged"
})
public class Information {

    // The order of the propOrder list on the class fixes the order in which child elements are
    // written, and it must match the schema sequence. When a field is added or renamed, the
    // propOrder entry has to change with it, or the JAXB context fails to build.
    @XmlElement(required = true)
    protected String id;
    // Each entry appears to hold one language variant of the name. Duplicates are not checked
    // here, so two entries with the same language survive a round trip unchanged.
    protected List<LanguageString> name;
    protected List<LanguageString> description;
    @XmlElement(required = true)
    protected String kodex;
    @XmlElement(required = true)
    protected String cup;
    @XmlElement(required = true)
    protected String cig;
    protected List<LanguageString> location;
    // The three Infos fields are required in the schema but are not checked, so each one may be
    // null after reading incomplete input.
    @XmlElement(required = true)
    protected Infos parameter;
    @XmlElement(required = true)
    protected Infos printOptions;
    @XmlElement(required = true)
    protected Infos notes;
    // The schema type unsignedShort allows 0 to 65535, but the Integer field accepts any value,
    // including negatives. A value outside that range is marshalled as given and makes the
    // document invalid against the schema.
    @XmlSchemaType(name = "unsignedShort")
    protected Integer massenPrecision;
    @XmlSchemaType(name = "unsignedShort")
    protected Integer massenAmountPrecision;
    protected String lang;
    protected Boolean userdefinedNumbers;
    // The defaultValue applies only when the element is present but empty. If the element is
    // missing, the field stays null instead of becoming EINHEITSPREIS, so readers should treat
    // null as unset and not assume the default.
    @XmlElement(required = true, defaultValue = "EINHEITSPREIS")
    @XmlSchemaType(name = "string")
    protected AusschreibungTyp ausschreibungTyp;
    @XmlElement(required = true)
    protected Infos ausschreibungInfos;
    // The same unsignedShort range of 0 to 65535 applies here. Null means the element was absent,
    // which is not the same as a precision of 0.
    @XmlSchemaType(name = "unsignedShort")
    protected Integer aufAbschlagPrecision;
    @XmlElement(name = "Vertragsbedingungen", required = true)
    protected Information.Vertragsbedingungen vertragsbedingungen;
    @XmlElement(name = "Lohnkostenanteil", required = true)
    protected Information.Lohnkostenanteil lohnkostenanteil;
    @XmlElement(name = "Kostenindizes", required = true)
    protected Information.Kostenindizes kostenindizes;
    // This reference is a plain string that is not resolved or checked against the groups held in
    // gruppe.
    @XmlElement(name = "ProjektkostenGruppeRef", required = true)
    protected String projektkostenGruppeRef;
    // The XML element names for this field and the three before it start with a capital letter,
    // unlike the other elements. The name attribute must keep that spelling, or documents written
    // elsewhere no longer bind.
    @XmlElement(name = "Projektkosten", required = true)
    protected List<Information.Projektkosten> projektkosten;
    protected List<ProjectContact> projectContact;
    // This field is required in the schema but may be null after unmarshal, and a null value is
    // left out when marshalling.
    @XmlElement(required = true)
    protected Gruppe bauteilLabel;
    @XmlElement(required = true)
    protected Gruppe teilabschnitt;
    protected List<Gruppe> gruppe;
    protected List<Masse> masseReferenz;
    protected String abrechnungAngebot;
    protected List<InfoPosition> infoPosition;
    protected List<InfoPositionMerged> infoPositionMerged;

    /**
     * Ruft den Wert der id-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Legt den Wert der id-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the name property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getName().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LanguageString }
     * 
     * 
     */
    public List<LanguageString> getName() {
        // The list is created lazily, so the getter never returns null. An empty list and an
        // absent element look the same to callers, and any change made to the returned list
        // changes this object.
        if (name == null) {
            name = new ArrayList<LanguageString>();
        }
        return this.name;
    }

    /**
     * Gets the value of the description property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the description property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDescription().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LanguageString }
     * 
     * 
     */
    public List<LanguageString> getDescription() {
        if (description == null) {
            description = new ArrayList<LanguageString>();
        }
        return this.description;
    }

    /**
     * Ruft den Wert der kodex-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKodex() {
        return kodex;
    }

    /**
     * Legt den Wert der kodex-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKodex(String value) {
        this.kodex = value;
    }

    /**
     * Ruft den Wert der cup-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCup() {
        return cup;
    }

    /**
     * Legt den Wert der cup-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCup(String value) {
        this.cup = value;
    }

    /**
     * Ruft den Wert der cig-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCig() {
        return cig;
    }

    /**
     * Legt den Wert der cig-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCig(String value) {
        this.cig = value;
    }

    /**
     * Gets the value of the location property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the location property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLocation().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LanguageString }
     * 
     * 
     */
    public List<LanguageString> getLocation() {
        if (location == null) {
            location = new ArrayList<LanguageString>();
        }
        return this.location;
    }

    /**
     * Ruft den Wert der parameter-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Infos }
     *     
     */
    public Infos getParameter() {
        return parameter;
    }

    /**
     * Legt den Wert der parameter-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Infos }
     *     
     */
    public void setParameter(Infos value) {
        this.parameter = value;
    }

    /**
     * Ruft den Wert der printOptions-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Infos }
     *     
     */
    public Infos getPrintOptions() {
        return printOptions;
    }

    /**
     * Legt den Wert der printOptions-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Infos }
     *     
     */
    public void setPrintOptions(Infos value) {
        this.printOptions = value;
    }

    /**
     * Ruft den Wert der notes-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Infos }
     *     
     */
    public Infos getNotes() {
        return notes;
    }

    /**
     * Legt den Wert der notes-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Infos }
     *     
     */
    public void setNotes(Infos value) {
        this.notes = value;
    }

    /**
     * Ruft den Wert der massenPrecision-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getMassenPrecision() {
        return massenPrecision;
    }

    /**
     * Legt den Wert der massenPrecision-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setMassenPrecision(Integer value) {
        this.massenPrecision = value;
    }

    /**
     * Ruft den Wert der massenAmountPrecision-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getMassenAmountPrecision() {
        return massenAmountPrecision;
    }

    /**
     * Legt den Wert der massenAmountPrecision-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setMassenAmountPrecision(Integer value) {
        this.massenAmountPrecision = value;
    }

    /**
     * Ruft den Wert der lang-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLang() {
        return lang;
    }

    /**
     * Legt den Wert der lang-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLang(String value) {
        this.lang = value;
    }

    /**
     * Ruft den Wert der userdefinedNumbers-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isUserdefinedNumbers() {
        // The getter uses the "is" prefix but returns a Boolean that can be null, so unboxing it
        // directly into a boolean throws a NullPointerException when the element was absent.
        return userdefinedNumbers;
    }

    /**
     * Legt den Wert der userdefinedNumbers-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setUserdefinedNumbers(Boolean value) {
        this.userdefinedNumbers = value;
    }

    /**
     * Ruft den Wert der ausschreibungTyp-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link AusschreibungTyp }
     *     
     */
    public AusschreibungTyp getAusschreibungTyp() {
        return ausschreibungTyp;
    }

    /**
     * Legt den Wert der ausschreibungTyp-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link AusschreibungTyp }
     *     
     */
    public void setAusschreibungTyp(AusschreibungTyp value) {
        this.ausschreibungTyp = value;
    }

    /**
     * Ruft den Wert der ausschreibungInfos-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Infos }
     *     
     */
    public Infos getAusschreibungInfos() {
        return ausschreibungInfos;
    }

    /**
     * Legt den Wert der ausschreibungInfos-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Infos }
     *     
     */
    public void setAusschreibungInfos(Infos value) {
        this.ausschreibungInfos = value;
    }

    /**
     * Ruft den Wert der aufAbschlagPrecision-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getAufAbschlagPrecision() {
        return aufAbschlagPrecision;
    }

    /**
     * Legt den Wert der aufAbschlagPrecision-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setAufAbschlagPrecision(Integer value) {
        this.aufAbschlagPrecision = value;
    }

    /**
     * Ruft den Wert der vertragsbedingungen-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Information.Vertragsbedingungen }
     *     
     */
    public Information.Vertragsbedingungen getVertragsbedingungen() {
        return vertragsbedingungen;
    }

    /**
     * Legt den Wert der vertragsbedingungen-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Information.Vertragsbedingungen }
     *     
     */
    public void setVertragsbedingungen(Information.Vertragsbedingungen value) {
        this.vertragsbedingungen = value;
    }

    /**
     * Ruft den Wert der lohnkostenanteil-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Information.Lohnkostenanteil }
     *     
     */
    public Information.Lohnkostenanteil getLohnkostenanteil() {
        return lohnkostenanteil;
    }

    /**
     * Legt den Wert der lohnkostenanteil-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Information.Lohnkostenanteil }
     *     
     */
    public void setLohnkostenanteil(Information.Lohnkostenanteil value) {
        this.lohnkostenanteil = value;
    }

    /**
     * Ruft den Wert der kostenindizes-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Information.Kostenindizes }
     *     
     */
    public Information.Kostenindizes getKostenindizes() {
        return kostenindizes;
    }

    /**
     * Legt den Wert der kostenindizes-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Information.Kostenindizes }
     *     
     */
    public void setKostenindizes(Information.Kostenindizes value) {
        this.kostenindizes = value;
    }

    /**
     * Ruft den Wert der projektkostenGruppeRef-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProjektkostenGruppeRef() {
        return projektkostenGruppeRef;
    }

    /**
     * Legt den Wert der projektkostenGruppeRef-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProjektkostenGruppeRef(String value) {
        this.projektkostenGruppeRef = value;
    }

    /**
     * Gets the value of the projektkosten property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the projektkosten property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProjektkosten().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Information.Projektkosten }
     * 
     * 
     */
    public List<Information.Projektkosten> getProjektkosten() {
        // The list is created on first access. Even an empty list marshals no Projektkosten
        // elements, because a repeated element with zero entries writes nothing.
        if (projektkosten == null) {
            projektkosten = new ArrayList<Information.Projektkosten>();
        }
        return this.projektkosten;
    }

    /**
     * Gets the value of the projectContact property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the projectContact property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProjectContact().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ProjectContact }
     * 
     * 
     */
    public List<ProjectContact> getProjectContact() {
        if (projectContact == null) {
            projectContact = new ArrayList<ProjectContact>();
        }
        return this.projectContact;
    }

    /**
     * Ruft den Wert der bauteilLabel-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Gruppe }
     *     
     */
    public Gruppe getBauteilLabel() {
        return bauteilLabel;
    }

    /**
     * Legt den Wert der bauteilLabel-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Gruppe }
     *     
     */
    public void setBauteilLabel(Gruppe value) {
        this.bauteilLabel = value;
    }

    /**
     * Ruft den Wert der teilabschnitt-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Gruppe }
     *     
     */
    public Gruppe getTeilabschnitt() {
        return teilabschnitt;
    }

    /**
     * Legt den Wert der teilabschnitt-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Gruppe }
     *     
     */
    public void setTeilabschnitt(Gruppe value) {
        this.teilabschnitt = value;
    }

    /**
     * Gets the value of the gruppe property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the gruppe property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getGruppe().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Gruppe }
     * 
     * 
     */
    public List<Gruppe> getGruppe() {
        if (gruppe == null) {
            gruppe = new ArrayList<Gruppe>();
        }
        return this.gruppe;
    }

    /**
     * Gets the value of the masseReferenz property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the masseReferenz property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMasseReferenz().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Masse }
     * 
     * 
     */
    public List<Masse> getMasseReferenz() {
        if (masseReferenz == null) {
            masseReferenz = new ArrayList<Masse>();
        }
        return this.masseReferenz;
    }

    /**
     * Ruft den Wert der abrechnungAngebot-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAbrechnungAngebot() {
        return abrechnungAngebot;
    }

    /**
     * Legt den Wert der abrechnungAngebot-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAbrechnungAngebot(String value) {
        this.abrechnungAngebot = value;
    }

    /**
     * Gets the value of the infoPosition property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the infoPosition property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInfoPosition().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link InfoPosition }
     * 
     * 
     */
    public List<InfoPosition> getInfoPosition() {
        if (infoPosition == null) {
            infoPosition = new ArrayList<InfoPosition>();
        }
        return this.infoPosition;
    }

    /**
     * Gets the value of the infoPositionMerged property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the infoPositionMerged property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInfoPositionMerged().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link InfoPositionMerged }
     * 
     * 
     */
    public List<InfoPositionMerged> getInfoPositionMerged() {
        if (infoPositionMerged == null) {
            infoPositionMerged = new ArrayList<InfoPositionMerged>();
        }
        return this.infoPositionMerged;
    }


    /**
     * <p>Java-Klasse für anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "decimal"
    })
    public static class Kostenindizes {

        // Each Decimal is a value tagged by its tol attribute. The list keeps document order, and
        // an empty list writes no decimal elements.
        protected List<Information.Kostenindizes.Decimal> decimal;
        // The yearMonth value is bound as gYearMonth, so only the year and month fields of the
        // calendar are meaningful. A calendar with its day or time set may fail to format as
        // gYearMonth.
        @XmlAttribute(name = "yearMonth")
        @XmlSchemaType(name = "gYearMonth")
        protected XMLGregorianCalendar yearMonth;

        /**
         * Gets the value of the decimal property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the decimal property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getDecimal().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Information.Kostenindizes.Decimal }
         * 
         * 
         */
        public List<Information.Kostenindizes.Decimal> getDecimal() {
            // The list is created lazily, so the getter never returns null, and edits made through
            // the returned list are stored in this object.
            if (decimal == null) {
                decimal = new ArrayList<Information.Kostenindizes.Decimal>();
            }
            return this.decimal;
        }

        /**
         * Ruft den Wert der yearMonth-Eigenschaft ab.
         * 
         * @return
         *     possible object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public XMLGregorianCalendar getYearMonth() {
            return yearMonth;
        }

        /**
         * Legt den Wert der yearMonth-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public void setYearMonth(XMLGregorianCalendar value) {
            this.yearMonth = value;
        }


        /**
         * <p>Java-Klasse für anonymous complex type.
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "value"
        })
        public static class Decimal {

            // The BigDecimal is the text content of the element, and with XmlValue the class may
            // carry attributes but no child elements. Adding an element field here breaks the JAXB
            // context.
            @XmlValue
            protected BigDecimal value;
            // The tol attribute is required in the schema but is not enforced on unmarshal, so it
            // may be null after reading.
            @XmlAttribute(name = "tol", required = true)
            protected String tol;

            /**
             * Ruft den Wert der value-Eigenschaft ab.
             * 
             * @return
             *     possible object is
             *     {@link BigDecimal }
             *     
             */
            public BigDecimal getValue() {
                return value;
            }

            /**
             * Legt den Wert der value-Eigenschaft fest.
             * 
             * @param value
             *     allowed object is
             *     {@link BigDecimal }
             *     
             */
            public void setValue(BigDecimal value) {
                this.value = value;
            }

            /**
             * Ruft den Wert der tol-Eigenschaft ab.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getTol() {
                return tol;
            }

            /**
             * Legt den Wert der tol-Eigenschaft fest.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setTol(String value) {
                this.tol = value;
            }

        }

    }


    /**
     * <p>Java-Klasse für anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "decimal"
    })
    public static class Lohnkostenanteil {

        // Each Decimal is a value tagged by its soa attribute, and the list keeps the order of the
        // document.
        protected List<Information.Lohnkostenanteil.Decimal> decimal;

        /**
         * Gets the value of the decimal property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the decimal property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getDecimal().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Information.Lohnkostenanteil.Decimal }
         * 
         * 
         */
        public List<Information.Lohnkostenanteil.Decimal> getDecimal() {
            // The list is created lazily, so the getter never returns null, and edits made through
            // the returned list are stored in this object.
            if (decimal == null) {
                decimal = new ArrayList<Information.Lohnkostenanteil.Decimal>();
            }
            return this.decimal;
        }


        /**
         * <p>Java-Klasse für anonymous complex type.
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "value"
        })
        public static class Decimal {

            @XmlValue
            protected BigDecimal value;
            // The soa attribute is required in the schema and kept as an unchecked string, and it
            // may be null if the input leaves it out.
            @XmlAttribute(name = "soa", required = true)
            protected String soa;

            /**
             * Ruft den Wert der value-Eigenschaft ab.
             * 
             * @return
             *     possible object is
             *     {@link BigDecimal }
             *     
             */
            public BigDecimal getValue() {
                return value;
            }

            /**
             * Legt den Wert der value-Eigenschaft fest.
             * 
             * @param value
             *     allowed object is
             *     {@link BigDecimal }
             *     
             */
            public void setValue(BigDecimal value) {
                this.value = value;
            }

            /**
             * Ruft den Wert der soa-Eigenschaft ab.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getSoa() {
                return soa;
            }

            /**
             * Legt den Wert der soa-Eigenschaft fest.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setSoa(String value) {
                this.soa = value;
            }

        }

    }


    /**
     * <p>Java-Klasse für anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "gruppeRef",
        "gruppeWertRef",
        "eintrag"
    })
    public static class Projektkosten {

        // The gruppeRef and gruppeWertRef fields are stored as plain strings. Nothing here
        // resolves them against the gruppe list or checks that they exist.
        @XmlElement(required = true)
        protected String gruppeRef;
        @XmlElement(required = true)
        protected String gruppeWertRef;
        protected List<Information.Projektkosten.Eintrag> eintrag;

        /**
         * Ruft den Wert der gruppeRef-Eigenschaft ab.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getGruppeRef() {
            return gruppeRef;
        }

        /**
         * Legt den Wert der gruppeRef-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setGruppeRef(String value) {
            this.gruppeRef = value;
        }

        /**
         * Ruft den Wert der gruppeWertRef-Eigenschaft ab.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getGruppeWertRef() {
            return gruppeWertRef;
        }

        /**
         * Legt den Wert der gruppeWertRef-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setGruppeWertRef(String value) {
            this.gruppeWertRef = value;
        }

        /**
         * Gets the value of the eintrag property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the eintrag property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getEintrag().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Information.Projektkosten.Eintrag }
         * 
         * 
         */
        public List<Information.Projektkosten.Eintrag> getEintrag() {
            // The list is created lazily, so the getter never returns null, and edits made through
            // the returned list are stored in this object.
            if (eintrag == null) {
                eintrag = new ArrayList<Information.Projektkosten.Eintrag>();
            }
            return this.eintrag;
        }


        /**
         * <p>Java-Klasse für anonymous complex type.
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "beschreibung"
        })
        public static class Eintrag {

            protected List<LanguageString> beschreibung;
            // Within Eintrag the id attribute is required in the schema; uniqueness across entries
            // is not checked by this class.
            @XmlAttribute(name = "id", required = true)
            protected String id;
            // The betrag attribute is kept as a String, not a number, so its text round-trips
            // exactly as given, and callers must parse it themselves before doing arithmetic.
            @XmlAttribute(name = "betrag")
            protected String betrag;
            // The mwstr attribute is parsed as an xs:decimal. A non-numeric attribute value cannot
            // be converted, and the field then stays null or an error is reported, depending on
            // the unmarshaller settings.
            @XmlAttribute(name = "mwstr")
            protected BigDecimal mwstr;

            /**
             * Gets the value of the beschreibung property.
             * 
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the beschreibung property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getBeschreibung().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link LanguageString }
             * 
             * 
             */
            public List<LanguageString> getBeschreibung() {
                // The list is created lazily, so the getter never returns null, and edits made
                // through the returned list are stored in this object.
                if (beschreibung == null) {
                    beschreibung = new ArrayList<LanguageString>();
                }
                return this.beschreibung;
            }

            /**
             * Ruft den Wert der id-Eigenschaft ab.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getId() {
                return id;
            }

            /**
             * Legt den Wert der id-Eigenschaft fest.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setId(String value) {
                this.id = value;
            }

            /**
             * Ruft den Wert der betrag-Eigenschaft ab.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getBetrag() {
                return betrag;
            }

            /**
             * Legt den Wert der betrag-Eigenschaft fest.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setBetrag(String value) {
                this.betrag = value;
            }

            /**
             * Ruft den Wert der mwstr-Eigenschaft ab.
             * 
             * @return
             *     possible object is
             *     {@link BigDecimal }
             *     
             */
            public BigDecimal getMwstr() {
                return mwstr;
            }

            /**
             * Legt den Wert der mwstr-Eigenschaft fest.
             * 
             * @param value
             *     allowed object is
             *     {@link BigDecimal }
             *     
             */
            public void setMwstr(BigDecimal value) {
                this.mwstr = value;
            }

        }

    }


    /**
     * <p>Java-Klasse für anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "decimal"
    })
    public static class Vertragsbedingungen {

        // Each Decimal is a value tagged by its id attribute, and the list keeps the order of the
        // document.
        protected List<Information.Vertragsbedingungen.Decimal> decimal;

        /**
         * Gets the value of the decimal property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the decimal property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getDecimal().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Information.Vertragsbedingungen.Decimal }
         * 
         * 
         */
        public List<Information.Vertragsbedingungen.Decimal> getDecimal() {
            // The list is created lazily, so the getter never returns null, and edits made through
            // the returned list are stored in this object.
            if (decimal == null) {
                decimal = new ArrayList<Information.Vertragsbedingungen.Decimal>();
            }
            return this.decimal;
        }


        /**
         * <p>Java-Klasse für anonymous complex type.
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "value"
        })
        public static class Decimal {

            @XmlValue
            protected BigDecimal value;
            // The id attribute names which contract value this decimal is; duplicate ids are kept
            // as separate list entries.
            @XmlAttribute(name = "id", required = true)
            protected String id;

            /**
             * Ruft den Wert der value-Eigenschaft ab.
             * 
             * @return
             *     possible object is
             *     {@link BigDecimal }
             *     
             */
            public BigDecimal getValue() {
                return value;
            }

            /**
             * Legt den Wert der value-Eigenschaft fest.
             * 
             * @param value
             *     allowed object is
             *     {@link BigDecimal }
             *     
             */
            public void setValue(BigDecimal value) {
                this.value = value;
            }

            /**
             * Ruft den Wert der id-Eigenschaft ab.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getId() {
                return id;
            }

            /**
             * Legt den Wert der id-Eigenschaft fest.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setId(String value) {
                this.id = value;
            }

        }

    }

}
