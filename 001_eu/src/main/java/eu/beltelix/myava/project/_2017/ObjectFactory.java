package eu.beltelix.myava.project._2017;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the eu.beltelix.myava.project._2017 package.
 *
 * <p>An ObjectFactory allows you to programmatically construct new instances
 * of the Java representation for XML content. The Java representation of XML
 * content can consist of schema derived interfaces and classes representing
 * the binding of schema type definitions, element declarations and model
 * groups. Factory methods for each of these are provided in this class.
 */
@XmlRegistry
public class ObjectFactory {

  /**
   * Create a new ObjectFactory that can be used to create new instances of
   * schema derived classes for package: eu.beltelix.myava.project._2017
   */
  public ObjectFactory() {
  }

  /**
   * Create an instance of {@link Project }
   */
  public Project createProject() {
    // Every method creates a new, empty instance and returns it. Nothing is shared or cached
    // between calls.
    return new Project();
  }

  /**
   * Create an instance of {@link Infos }
   */
  public Infos createInfos() {
    return new Infos();
  }

  /**
   * Create an instance of {@link Kategorie }
   */
  public Kategorie createKategorie() {
    return new Kategorie();
  }

  /**
   * Create an instance of {@link Gruppe }
   */
  public Gruppe createGruppe() {
    return new Gruppe();
  }

  /**
   * Create an instance of {@link Masseinheit }
   */
  public Masseinheit createMasseinheit() {
    return new Masseinheit();
  }

  /**
   * Create an instance of {@link Angebot }
   */
  public Angebot createAngebot() {
    return new Angebot();
  }

  /**
   * Create an instance of {@link Information }
   */
  public Information createInformation() {
    return new Information();
  }

  /**
   * Create an instance of {@link Information.Projektkosten }
   */
  public Information.Projektkosten createInformationProjektkosten() {
    // Nested types are created through their own methods. The outer object does not create or
    // attach them.
    return new Information.Projektkosten();
  }

  /**
   * Create an instance of {@link Information.Lohnkostenanteil }
   */
  public Information.Lohnkostenanteil createInformationLohnkostenanteil() {
    return new Information.Lohnkostenanteil();
  }

  /**
   * Create an instance of {@link Information.Vertragsbedingungen }
   */
  public Information.Vertragsbedingungen createInformationVertragsbedingungen() {
    return new Information.Vertragsbedingungen();
  }

  /**
   * Create an instance of {@link Bauteil }
   */
  public Bauteil createBauteil() {
    return new Bauteil();
  }

  /**
   * Create an instance of {@link LeistungPosition }
   */
  public LeistungPosition createLeistungPosition() {
    return new LeistungPosition();
  }

  /**
   * Create an instance of {@link BauteilMenge }
   */
  public BauteilMenge createBauteilMenge() {
    return new BauteilMenge();
  }

  /**
   * Create an instance of {@link Project.Abrechnung }
   */
  public Project.Abrechnung createProjectAbrechnung() {
    return new Project.Abrechnung();
  }

  /**
   * Create an instance of {@link ProjectContact }
   */
  public ProjectContact createProjectContact() {
    return new ProjectContact();
  }

  /**
   * Create an instance of {@link Contact }
   */
  public Contact createContact() {
    return new Contact();
  }

  /**
   * Create an instance of {@link LanguageString }
   */
  public LanguageString createLanguageString() {
    return new LanguageString();
  }

  /**
   * Create an instance of {@link RichtpreisVerzeichnis }
   */
  public RichtpreisVerzeichnis createRichtpreisVerzeichnis() {
    return new RichtpreisVerzeichnis();
  }

  /**
   * Create an instance of {@link RichtpreisPosition }
   */
  public RichtpreisPosition createRichtpreisPosition() {
    return new RichtpreisPosition();
  }

  /**
   * Create an instance of {@link PreiserhebungVerzeichnis }
   */
  public PreiserhebungVerzeichnis createPreiserhebungVerzeichnis() {
    return new PreiserhebungVerzeichnis();
  }

  /**
   * Create an instance of {@link Preisanalyse }
   */
  public Preisanalyse createPreisanalyse() {
    return new Preisanalyse();
  }

  /**
   * Create an instance of {@link EinheitspreisBerechnung }
   */
  public EinheitspreisBerechnung createEinheitspreisBerechnung() {
    return new EinheitspreisBerechnung();
  }

  /**
   * Create an instance of {@link MarktpreisErhebung }
   */
  public MarktpreisErhebung createMarktpreisErhebung() {
    return new MarktpreisErhebung();
  }

  /**
   * Create an instance of {@link Preiserhebung }
   */
  public Preiserhebung createPreiserhebung() {
    return new Preiserhebung();
  }

  /**
   * Create an instance of {@link PositionGruppe }
   */
  public PositionGruppe createPositionGruppe() {
    return new PositionGruppe();
  }

  /**
   * Create an instance of {@link Masse }
   */
  public Masse createMasse() {
    // Masse and Massenberechnung are concrete classes and can be created directly. Position is
    // abstract and has no factory method.
    return new Masse();
  }

  /**
   * Create an instance of {@link Massenberechnung }
   */
  public Massenberechnung createMassenberechnung() {
    return new Massenberechnung();
  }

  /**
   * Create an instance of {@link InfoPosition }
   */
  public InfoPosition createInfoPosition() {
    return new InfoPosition();
  }

  /**
   * Create an instance of {@link InfoPositionMerged }
   */
  public InfoPositionMerged createInfoPositionMerged() {
    return new InfoPositionMerged();
  }

  /**
   * Create an instance of {@link MasseVariante }
   */
  public MasseVariante createMasseVariante() {
    return new MasseVariante();
  }

  /**
   * Create an instance of {@link MasseBaufortschritt }
   */
  public MasseBaufortschritt createMasseBaufortschritt() {
    return new MasseBaufortschritt();
  }

  /**
   * Create an instance of {@link Weitervergabe }
   */
  public Weitervergabe createWeitervergabe() {
    return new Weitervergabe();
  }

  /**
   * Create an instance of {@link MassbuchPosition }
   */
  public MassbuchPosition createMassbuchPosition() {
    return new MassbuchPosition();
  }

  /**
   * Create an instance of {@link PositionPreisrevision }
   */
  public PositionPreisrevision createPositionPreisrevision() {
    return new PositionPreisrevision();
  }

  /**
   * Create an instance of {@link Preisrevision }
   */
  public Preisrevision createPreisrevision() {
    return new Preisrevision();
  }

  /**
   * Create an instance of {@link Baufortschritt }
   */
  public Baufortschritt createBaufortschritt() {
    return new Baufortschritt();
  }

  /**
   * Create an instance of {@link NeupreisProtokoll }
   */
  public NeupreisProtokoll createNeupreisProtokoll() {
    return new NeupreisProtokoll();
  }

  /**
   * Create an instance of {@link Variante }
   */
  public Variante createVariante() {
    return new Variante();
  }

  /**
   * Create an instance of {@link ZusatzAbzug }
   */
  public ZusatzAbzug createZusatzAbzug() {
    return new ZusatzAbzug();
  }

  /**
   * Create an instance of {@link Dokument }
   */
  public Dokument createDokument() {
    return new Dokument();
  }

  /**
   * Create an instance of {@link Regieliste }
   */
  public Regieliste createRegieliste() {
    return new Regieliste();
  }

  /**
   * Create an instance of {@link RegielistePosition }
   */
  public RegielistePosition createRegielistePosition() {
    return new RegielistePosition();
  }

  /**
   * Create an instance of {@link MasseRegieliste }
   */
  public MasseRegieliste createMasseRegieliste() {
    return new MasseRegieliste();
  }

  /**
   * Create an instance of {@link Infos.InfoString }
   */
  public Infos.InfoString createInfosInfoString() {
    return new Infos.InfoString();
  }

  /**
   * Create an instance of {@link Infos.InfoDate }
   */
  public Infos.InfoDate createInfosInfoDate() {
    return new Infos.InfoDate();
  }

  /**
   * Create an instance of {@link Infos.InfoDecimal }
   */
  public Infos.InfoDecimal createInfosInfoDecimal() {
    return new Infos.InfoDecimal();
  }

  /**
   * Create an instance of {@link Infos.InfoBoolean }
   */
  public Infos.InfoBoolean createInfosInfoBoolean() {
    return new Infos.InfoBoolean();
  }

  /**
   * Create an instance of {@link Infos.InfoInteger }
   */
  public Infos.InfoInteger createInfosInfoInteger() {
    return new Infos.InfoInteger();
  }

  /**
   * Create an instance of {@link Infos.InfoBytes }
   */
  public Infos.InfoBytes createInfosInfoBytes() {
    return new Infos.InfoBytes();
  }

  /**
   * Create an instance of {@link Infos.InfoInfos }
   */
  public Infos.InfoInfos createInfosInfoInfos() {
    return new Infos.InfoInfos();
  }

  /**
   * Create an instance of {@link Position.Beschreibung }
   */
  public Position.Beschreibung createPositionBeschreibung() {
    return new Position.Beschreibung();
  }

  /**
   * Create an instance of {@link Kategorie.Wert }
   */
  public Kategorie.Wert createKategorieWert() {
    return new Kategorie.Wert();
  }

  /**
   * Create an instance of {@link Gruppe.Wert }
   */
  public Gruppe.Wert createGruppeWert() {
    return new Gruppe.Wert();
  }

  /**
   * Create an instance of {@link Masseinheit.Beschreibung }
   */
  public Masseinheit.Beschreibung createMasseinheitBeschreibung() {
    return new Masseinheit.Beschreibung();
  }

  /**
   * Create an instance of {@link Angebot.Preis }
   */
  public Angebot.Preis createAngebotPreis() {
    return new Angebot.Preis();
  }

  /**
   * Create an instance of {@link Angebot.AufAbgebot }
   */
  public Angebot.AufAbgebot createAngebotAufAbgebot() {
    return new Angebot.AufAbgebot();
  }

  /**
   * Create an instance of {@link Information.Projektkosten.Eintrag }
   */
  public Information.Projektkosten.Eintrag createInformationProjektkostenEintrag() {
    // The method name joins the outer and nested class names, which keeps it unique across the
    // different nested types that share a short name.
    return new Information.Projektkosten.Eintrag();
  }

  /**
   * Create an instance of {@link Information.Lohnkostenanteil.Decimal }
   */
  public Information.Lohnkostenanteil.Decimal createInformationLohnkostenanteilDecimal() {
    return new Information.Lohnkostenanteil.Decimal();
  }

  /**
   * Create an instance of {@link Information.Vertragsbedingungen.Decimal }
   */
  public Information.Vertragsbedingungen.Decimal createInformationVertragsbedingungenDecimal() {
    return new Information.Vertragsbedingungen.Decimal();
  }

}
