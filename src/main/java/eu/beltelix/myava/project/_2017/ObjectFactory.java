package eu.beltelix.myava.project._2017;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the eu.beltelix.myava.project._2017 package.
 * <p>An ObjectFactory allows you to programmatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * The class is marked as an XmlRegistry, so a JAXB context built for this package finds its
     * classes through this factory. The constructor has to stay public and take no arguments.
     */
    public ObjectFactory() {
    }

    /**
     * Create a new Project object.
     * 
     * @return
     *     the new Project
     */
    public Project createProject() {
        // Every create method returns a fresh, empty instance with all fields null. Required
        // values are not filled in, so callers must set them before marshalling valid XML.
        return new Project();
    }

    /**
     * Create a new Infos object.
     * 
     * @return
     *     the new Infos
     */
    public Infos createInfos() {
        return new Infos();
    }

    /**
     * Create a new Kategorie object.
     * 
     * @return
     *     the new Kategorie
     */
    public Kategorie createKategorie() {
        return new Kategorie();
    }

    /**
     * Create a new Gruppe object.
     * 
     * @return
     *     the new Gruppe
     */
    public Gruppe createGruppe() {
        return new Gruppe();
    }

    /**
     * Create a new Masseinheit object.
     * 
     * @return
     *     the new Masseinheit
     */
    public Masseinheit createMasseinheit() {
        return new Masseinheit();
    }

    /**
     * Create a new Angebot object.
     * 
     * @return
     *     the new Angebot
     */
    public Angebot createAngebot() {
        return new Angebot();
    }

    /**
     * Create a new Information object.
     * 
     * @return
     *     the new Information
     */
    public Information createInformation() {
        // The Information instance returned here starts with no required children set. Its list
        // getters still return empty lists rather than null, because those lists are created
        // lazily.
        return new Information();
    }

    /**
     * Create a new Information.Projektkosten object.
     * 
     * @return
     *     the new Information.Projektkosten
     */
    public Information.Projektkosten createInformationProjektkosten() {
        // Nested classes such as this one are only reachable through the registry if a create
        // method exists for them. A nested type added to Information needs a matching method here
        // as well.
        return new Information.Projektkosten();
    }

    /**
     * Create a new Information.Kostenindizes object.
     * 
     * @return
     *     the new Information.Kostenindizes
     */
    public Information.Kostenindizes createInformationKostenindizes() {
        return new Information.Kostenindizes();
    }

    /**
     * Create a new Information.Lohnkostenanteil object.
     * 
     * @return
     *     the new Information.Lohnkostenanteil
     */
    public Information.Lohnkostenanteil createInformationLohnkostenanteil() {
        return new Information.Lohnkostenanteil();
    }

    /**
     * Create a new Information.Vertragsbedingungen object.
     * 
     * @return
     *     the new Information.Vertragsbedingungen
     */
    public Information.Vertragsbedingungen createInformationVertragsbedingungen() {
        return new Information.Vertragsbedingungen();
    }

    /**
     * Create a new Bauteil object.
     * 
     * @return
     *     the new Bauteil
     */
    public Bauteil createBauteil() {
        return new Bauteil();
    }

    /**
     * Create a new LeistungPosition object.
     * 
     * @return
     *     the new LeistungPosition
     */
    public LeistungPosition createLeistungPosition() {
        return new LeistungPosition();
    }

    /**
     * Create a new BauteilMenge object.
     * 
     * @return
     *     the new BauteilMenge
     */
    public BauteilMenge createBauteilMenge() {
        return new BauteilMenge();
    }

    /**
     * Create a new Project.Abrechnung object.
     * 
     * @return
     *     the new Project.Abrechnung
     */
    public Project.Abrechnung createProjectAbrechnung() {
        return new Project.Abrechnung();
    }

    /**
     * Create a new ProjectContact object.
     * 
     * @return
     *     the new ProjectContact
     */
    public ProjectContact createProjectContact() {
        return new ProjectContact();
    }

    /**
     * Create a new Contact object.
     * 
     * @return
     *     the new Contact
     */
    public Contact createContact() {
        return new Contact();
    }

    /**
     * Create a new LanguageString object.
     * 
     * @return
     *     the new LanguageString
     */
    public LanguageString createLanguageString() {
        return new LanguageString();
    }

    /**
     * Create a new RichtpreisVerzeichnis object.
     * 
     * @return
     *     the new RichtpreisVerzeichnis
     */
    public RichtpreisVerzeichnis createRichtpreisVerzeichnis() {
        return new RichtpreisVerzeichnis();
    }

    /**
     * Create a new RichtpreisPosition object.
     * 
     * @return
     *     the new RichtpreisPosition
     */
    public RichtpreisPosition createRichtpreisPosition() {
        return new RichtpreisPosition();
    }

    /**
     * Create a new PreiserhebungVerzeichnis object.
     * 
     * @return
     *     the new PreiserhebungVerzeichnis
     */
    public PreiserhebungVerzeichnis createPreiserhebungVerzeichnis() {
        return new PreiserhebungVerzeichnis();
    }

    /**
     * Create a new Preisanalyse object.
     * 
     * @return
     *     the new Preisanalyse
     */
    public Preisanalyse createPreisanalyse() {
        return new Preisanalyse();
    }

    /**
     * Create a new EinheitspreisBerechnung object.
     * 
     * @return
     *     the new EinheitspreisBerechnung
     */
    public EinheitspreisBerechnung createEinheitspreisBerechnung() {
        return new EinheitspreisBerechnung();
    }

    /**
     * Create a new MarktpreisErhebung object.
     * 
     * @return
     *     the new MarktpreisErhebung
     */
    public MarktpreisErhebung createMarktpreisErhebung() {
        return new MarktpreisErhebung();
    }

    /**
     * Create a new Preiserhebung object.
     * 
     * @return
     *     the new Preiserhebung
     */
    public Preiserhebung createPreiserhebung() {
        return new Preiserhebung();
    }

    /**
     * Create a new PositionGruppe object.
     * 
     * @return
     *     the new PositionGruppe
     */
    public PositionGruppe createPositionGruppe() {
        return new PositionGruppe();
    }

    /**
     * Create a new Masse object.
     * 
     * @return
     *     the new Masse
     */
    public Masse createMasse() {
        return new Masse();
    }

    /**
     * Create a new Massenberechnung object.
     * 
     * @return
     *     the new Massenberechnung
     */
    public Massenberechnung createMassenberechnung() {
        return new Massenberechnung();
    }

    /**
     * Create a new InfoPosition object.
     * 
     * @return
     *     the new InfoPosition
     */
    public InfoPosition createInfoPosition() {
        return new InfoPosition();
    }

    /**
     * Create a new InfoPositionMerged object.
     * 
     * @return
     *     the new InfoPositionMerged
     */
    public InfoPositionMerged createInfoPositionMerged() {
        return new InfoPositionMerged();
    }

    /**
     * Create a new MasseVariante object.
     * 
     * @return
     *     the new MasseVariante
     */
    public MasseVariante createMasseVariante() {
        return new MasseVariante();
    }

    /**
     * Create a new MasseBaufortschritt object.
     * 
     * @return
     *     the new MasseBaufortschritt
     */
    public MasseBaufortschritt createMasseBaufortschritt() {
        return new MasseBaufortschritt();
    }

    /**
     * Create a new Weitervergabe object.
     * 
     * @return
     *     the new Weitervergabe
     */
    public Weitervergabe createWeitervergabe() {
        return new Weitervergabe();
    }

    /**
     * Create a new MassbuchPosition object.
     * 
     * @return
     *     the new MassbuchPosition
     */
    public MassbuchPosition createMassbuchPosition() {
        return new MassbuchPosition();
    }

    /**
     * Create a new PositionPreisrevision object.
     * 
     * @return
     *     the new PositionPreisrevision
     */
    public PositionPreisrevision createPositionPreisrevision() {
        return new PositionPreisrevision();
    }

    /**
     * Create a new Preisrevision object.
     * 
     * @return
     *     the new Preisrevision
     */
    public Preisrevision createPreisrevision() {
        return new Preisrevision();
    }

    /**
     * Create a new Baufortschritt object.
     * 
     * @return
     *     the new Baufortschritt
     */
    public Baufortschritt createBaufortschritt() {
        return new Baufortschritt();
    }

    /**
     * Create a new NeupreisProtokoll object.
     * 
     * @return
     *     the new NeupreisProtokoll
     */
    public NeupreisProtokoll createNeupreisProtokoll() {
        return new NeupreisProtokoll();
    }

    /**
     * Create a new Variante object.
     * 
     * @return
     *     the new Variante
     */
    public Variante createVariante() {
        return new Variante();
    }

    /**
     * Create a new ZusatzAbzug object.
     * 
     * @return
     *     the new ZusatzAbzug
     */
    public ZusatzAbzug createZusatzAbzug() {
        return new ZusatzAbzug();
    }

    /**
     * Create a new Dokument object.
     * 
     * @return
     *     the new Dokument
     */
    public Dokument createDokument() {
        return new Dokument();
    }

    /**
     * Create a new Regieliste object.
     * 
     * @return
     *     the new Regieliste
     */
    public Regieliste createRegieliste() {
        return new Regieliste();
    }

    /**
     * Create a new RegielistePosition object.
     * 
     * @return
     *     the new RegielistePosition
     */
    public RegielistePosition createRegielistePosition() {
        return new RegielistePosition();
    }

    /**
     * Create a new MasseRegieliste object.
     * 
     * @return
     *     the new MasseRegieliste
     */
    public MasseRegieliste createMasseRegieliste() {
        return new MasseRegieliste();
    }

    /**
     * Create a new Infos.InfoString object.
     * 
     * @return
     *     the new Infos.InfoString
     */
    public Infos.InfoString createInfosInfoString() {
        // The Infos value variants each get their own factory method, so that the registry can
        // bind every variant element.
        return new Infos.InfoString();
    }

    /**
     * Create a new Infos.InfoDate object.
     * 
     * @return
     *     the new Infos.InfoDate
     */
    public Infos.InfoDate createInfosInfoDate() {
        return new Infos.InfoDate();
    }

    /**
     * Create a new Infos.InfoDecimal object.
     * 
     * @return
     *     the new Infos.InfoDecimal
     */
    public Infos.InfoDecimal createInfosInfoDecimal() {
        return new Infos.InfoDecimal();
    }

    /**
     * Create a new Infos.InfoBoolean object.
     * 
     * @return
     *     the new Infos.InfoBoolean
     */
    public Infos.InfoBoolean createInfosInfoBoolean() {
        return new Infos.InfoBoolean();
    }

    /**
     * Create a new Infos.InfoInteger object.
     * 
     * @return
     *     the new Infos.InfoInteger
     */
    public Infos.InfoInteger createInfosInfoInteger() {
        return new Infos.InfoInteger();
    }

    /**
     * Create a new Infos.InfoBytes object.
     * 
     * @return
     *     the new Infos.InfoBytes
     */
    public Infos.InfoBytes createInfosInfoBytes() {
        return new Infos.InfoBytes();
    }

    /**
     * Create a new Infos.InfoInfos object.
     * 
     * @return
     *     the new Infos.InfoInfos
     */
    public Infos.InfoInfos createInfosInfoInfos() {
        return new Infos.InfoInfos();
    }

    /**
     * Create a new Position.Beschreibung object.
     * 
     * @return
     *     the new Position.Beschreibung
     */
    public Position.Beschreibung createPositionBeschreibung() {
        return new Position.Beschreibung();
    }

    /**
     * Create a new Kategorie.Wert object.
     * 
     * @return
     *     the new Kategorie.Wert
     */
    public Kategorie.Wert createKategorieWert() {
        return new Kategorie.Wert();
    }

    /**
     * Create a new Gruppe.Wert object.
     * 
     * @return
     *     the new Gruppe.Wert
     */
    public Gruppe.Wert createGruppeWert() {
        return new Gruppe.Wert();
    }

    /**
     * Create a new Masseinheit.Beschreibung object.
     * 
     * @return
     *     the new Masseinheit.Beschreibung
     */
    public Masseinheit.Beschreibung createMasseinheitBeschreibung() {
        return new Masseinheit.Beschreibung();
    }

    /**
     * Create a new Angebot.Preis object.
     * 
     * @return
     *     the new Angebot.Preis
     */
    public Angebot.Preis createAngebotPreis() {
        return new Angebot.Preis();
    }

    /**
     * Create a new Angebot.AufAbgebot object.
     * 
     * @return
     *     the new Angebot.AufAbgebot
     */
    public Angebot.AufAbgebot createAngebotAufAbgebot() {
        return new Angebot.AufAbgebot();
    }

    /**
     * Create a new Information.Projektkosten.Eintrag object.
     * 
     * @return
     *     the new Information.Projektkosten.Eintrag
     */
    public Information.Projektkosten.Eintrag createInformationProjektkostenEintrag() {
        // This is the factory for the innermost Eintrag type. Its method name joins the enclosing
        // class names, and that naming pattern is followed throughout this class.
        return new Information.Projektkosten.Eintrag();
    }

    /**
     * Create a new Information.Kostenindizes.Decimal object.
     * 
     * @return
     *     the new Information.Kostenindizes.Decimal
     */
    public Information.Kostenindizes.Decimal createInformationKostenindizesDecimal() {
        // The three Decimal types are separate classes even though their shapes are alike, because
        // each carries a different attribute (tol, soa or id). They are not interchangeable.
        return new Information.Kostenindizes.Decimal();
    }

    /**
     * Create a new Information.Lohnkostenanteil.Decimal object.
     * 
     * @return
     *     the new Information.Lohnkostenanteil.Decimal
     */
    public Information.Lohnkostenanteil.Decimal createInformationLohnkostenanteilDecimal() {
        return new Information.Lohnkostenanteil.Decimal();
    }

    /**
     * Create a new Information.Vertragsbedingungen.Decimal object.
     * 
     * @return
     *     the new Information.Vertragsbedingungen.Decimal
     */
    public Information.Vertragsbedingungen.Decimal createInformationVertragsbedingungenDecimal() {
        return new Information.Vertragsbedingungen.Decimal();
    }

}
