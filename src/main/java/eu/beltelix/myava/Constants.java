/*
 * Gathers the application's shared settings in one place: compile-time flags, display symbols,
 * file extensions, string keys, preset lists and bilingual category and unit tables. Most members
 * are compile-time constants that the compiler copies into each class that reads them. The JavaFX
 * observable lists and EXTENDED_MODE are single shared mutable objects that any caller can change.
 * Field initializers and the two static blocks run top to bottom during class initialization. The
 * first block builds the OG and OS lists, merges them into ARBEITSKATEGORIEN and derives the name
 * lists. The second fills the German and Italian units in lockstep, and the price-analysis lists
 * at the end copy PREISANALYSE_TYPS.
 */
package eu.beltelix.myava;

import eu.beltelix.myava.beans.Kategorie;
import eu.beltelix.myava.util.PreisanalyseUtil;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

/**
 * Every member is static, so nothing here depends on an instance. Reading a compile-time constant
 * such as a String or boolean literal does not trigger class initialization. Touching any other
 * member does, such as a list, EXTENDED_MODE or PREISANALYSE_DEFAULTS. That runs every initializer
 * and both static blocks once, in source order. If the unit-count check below throws, that first
 * access fails with an ExceptionInInitializerError and the class cannot be used afterwards.
 */
public class Constants {

	/**
	 * A single process-wide observable flag that starts out false, because SimpleBooleanProperty
	 * is created without an initial value. Code that binds to it or adds listeners sees every
	 * change. JavaFX runs those listeners on whichever thread calls set.
	 */
	public static final BooleanProperty EXTENDED_MODE = new SimpleBooleanProperty();

	/**
	 * These flags are compile-time constants. Other classes therefore get their values copied in
	 * when they are compiled, and flipping one takes effect only after the classes that read it
	 * are recompiled too.
	 */
	public static final boolean ALLOW_ABRECHNUNG_MOFIFICATION = false;
	public static final boolean SET_NO_MASSEN_REFERENZ = true;
	public static final boolean SET_NO_ABRECHNUNG_GRUPPEN = true;
	public static final boolean SET_NO_MASSENREFERENZ_BAUTEILE = true;
	public static final boolean SET_NO_UNDO_REDO = true;
	public static final boolean SET_NO_WATCH_RPV_DIRECTORY = false;

	// CSSFX
	public static final boolean USE_CSSFX = false;

	// License
	public static final int DAYS_BEFORE_LICENSE_MESSAGE = 15;

	// Application
	public static final String APPLICATION_NAME = "myAVA";
	public static final String APPLICATION_COPYRIGHT = "Copyright © Sample Vendor";

	public static final String ALLPLAN_MASSE_ID = "Allright_Comp_ID";
	public static final String ARCHVISION_MASSE_ID = "ArchVISION_ID";

	// Produkt version and version of the file format
	public static final String VERSION_DATE = "2026.07.06";
	/**
	 * FORMAT_VERSION is kept apart from VERSION_DATE, so the product version and the file-format
	 * version can change independently of each other.
	 */
	public static final String FORMAT_VERSION = "2025.01"; 
	/**
	 * Returns VERSION_DATE unchanged, not FORMAT_VERSION. Callers that want the format identifier
	 * must read the field directly.
	 */
	public static String getVersionShort() { return VERSION_DATE; }

	// Backup
	public static final int BACKUP_FILES_EVERY_MINUTES        = 10; // create a backup every N minutes
	/**
	 * The two backup settings are plain int counts. Their units, minutes and days, are fixed by
	 * the trailing comments and not by any type.
	 */
	public static final int BACKUP_FILES_REMOVED_AFTER_DAYS   = 3;  // remove backup files after N days


	public static final String LICENSE_SERVER_URL = "https://license.sample-vendor.example/license/GET";
	public static final String LICENSE_NO_CHECK_URL = "https://sample-vendor.example/myava/license-no-check.xml";



	public static final String SYMBOL_STERNCHENPOSITION = "*";
	public static final String SYMBOL_KODEX_SEPARATOR = ".";
	public static final String SYMBOL_EINHEITSPREIS_BERECHNUNG = "↦";
	public static final String SYMBOL_PREISANALYSE = "€";
	/**
	 * Written as a UTF-16 surrogate pair, so the String has length 2 even though it renders as one
	 * symbol. Width or substring logic that counts chars should take that into account.
	 */
	public static final String SYMBOL_MARKTPREISERHEBUNG = "\uD83D\uDCCA";
	/**
	 * Each combined symbol is a compile-time constant built by concatenation. For example,
	 * SYMBOL_STERNCHENPOSITION_PREISANALYSE is "*" followed by "€", which is the two-char string
	 * "*€". SYMBOL_STERNCHENPOSITION_MARKTPREISERHEBUNG has length 3 because of the surrogate
	 * pair.
	 */
	public static final String SYMBOL_STERNCHENPOSITION_EINHEITSPREIS_BERECHNUNG = SYMBOL_STERNCHENPOSITION + SYMBOL_EINHEITSPREIS_BERECHNUNG;
	public static final String SYMBOL_STERNCHENPOSITION_PREISANALYSE = SYMBOL_STERNCHENPOSITION + SYMBOL_PREISANALYSE;
	public static final String SYMBOL_STERNCHENPOSITION_MARKTPREISERHEBUNG = SYMBOL_STERNCHENPOSITION + SYMBOL_MARKTPREISERHEBUNG;
	/**
	 * Also a surrogate pair, so String.length() is 2 for this symbol as well.
	 */
	public static final String SYMBOL_BILD = "\uD83D\uDDBC";



	/**
	 * A char, unlike SYMBOL_KODEX_SEPARATOR, which is a one-character String. Code must use the
	 * matching type, for example indexOf(char) versus split or concatenation with a String.
	 */
	public static final char KODEX_PREFIX_SEPARATOR = '_';
	/**
	 * An inline JavaFX CSS declaration meant for a node's setStyle. It replaces any inline style
	 * already set on that node rather than adding to it.
	 */
	public static final String KODEX_PREFIX_SEPARATOR_STYLE = "-fx-text-fill: silver";
	/**
	 * A double, so it can be added to column widths without a cast.
	 */
	public static final double COLUMN_EXTRA_WIDTH_EXTENSION = 10.0D;

	// *** URL ***
	public static final String WEBSITE_BELTELIX = "https://www.sample-vendor.example";
	public static final String WEBSITE_YOUTUBE_BELTELIX_CHANNEL = "https://www.youtube.com/channel/CHANNEL_ID";
	public static final String WEBSITE_MYAVA = "https://www.product-site.example";
	public static final String WEBSITE_MYAVA_VERSION = "https://sample-vendor.example/myava/version.xml";

	// *** FILE EXTENSIONS ***
	public static final String FILE_EXTENSION_PROJECT = ".avax";
	/**
	 * Every extension includes its leading dot, so a file name is just base plus extension. For
	 * example, CONFIGURATION_FILENAME becomes "configuration.cnfx".
	 */
	public static final String FILE_EXPORT_EXTENSION_PROJECT = ".avax-export";
	public static final String FILE_EXTENSION_CONTACT = ".cntx";
	public static final String FILE_EXTENSION_CONFIGURATION = ".cnfx";
	public static final String CONFIGURATION_FILENAME = "configuration" + FILE_EXTENSION_CONFIGURATION;
	public static final String FILE_EXTENSION_RICHTPREIS = ".rpvx";
	public static final String FILE_EXTENSION_BAUTEIL = ".baux";
	public static final String FILE_EXTENSION_OLD = ".old";
	public static final String FILE_EXTENSION_NEW = ".new";

	/**
	 * Holds a class literal rather than a package-name string.
	 * PREFERENCES_CONFIGURATION_LOCATION_KEY next to it is the key name stored alongside it.
	 */
	public static final Class<MyAVAApp> PREFERENCES_PACKAGE = MyAVAApp.class;
	public static final String PREFERENCES_CONFIGURATION_LOCATION_KEY = "configurationLocation";


	/**
	 * These ABRECHNUNG_ strings are key names compared by exact, case-sensitive text. Renaming one
	 * changes which entry a lookup finds.
	 */
	public static final String ABRECHNUNG_ZUSCHLAG_DATUM = "ZuschlagDatum";
	public static final String ABRECHNUNG_MASSENAUFTEILUNG_UNTERNEHMER = "MassenaufteilungUnternehmer";

	public static final String ABRECHNUNG_HAUPTVERTRAG_DATUM = "HauptvertragDatum";
	public static final String ABRECHNUNG_HAUPTVERTRAG_NR = "HauptvertragNr";
	public static final String ABRECHNUNG_HAUPTVERTRAG_PROTOKOLL_NR = "HauptvertragProtokollNr";
	public static final String ABRECHNUNG_HAUPTVERTRAG_BETRAG_MANUELL_ANPASSEN ="HauptvertragBetragManuellAnpassen";
	public static final String ABRECHNUNG_HAUPTVERTRAG_BETRAG_MANUELL = "HauptvertragBetragManuell";
	public static final String ABRECHNUNG_HAUPTVERTRAG_GENEHMIGT_AM = "HauptvertragGenehmigtAm";
	public static final String ABRECHNUNG_HAUPTVERTRAG_GENEHMIGT_MIT = "HauptvertragGenehmigtMit";
	/**
	 * The Vorschuss settings come in two groups. Each group has a key name, a _DEFAULT string and
	 * one alternative string. Within each group all three values differ, so equals can tell them
	 * apart.
	 */
	public static final String ABRECHNUNG_VORSCHUSS_VARIANTE = "VorschussVariante";
	public static final String ABRECHNUNG_VORSCHUSS_VARIANTE_DEFAULT = "VorschussVarianteProzentsatz";
	public static final String ABRECHNUNG_VORSCHUSS_VARIANTE_VERHAELTNIS_KOSTEN = "VorschussVarianteVerhaeltnisKosten";
	public static final String ABRECHNUNG_VORSCHUSS_ANTEIL_BF = "VorschussAnteilBF";
	public static final String ABRECHNUNG_VORSCHUSS_ANTEIL_BF_DEFAULT = "VorschussAnteilBFNetto";
	public static final String ABRECHNUNG_VORSCHUSS_ANTEIL_BF_BRUTTO = "VorschussAnteilBFBrutto";
	public static final String ABRECHNUNG_KONTAKT_KUERZEL = "KontaktKuerzel";

	/**
	 * The five NOTES_INFO_ values are distinct plain words. Each one matches its constant's suffix
	 * with only the first letter capitalised.
	 */
	public static final String NOTES_INFO_ALLGEMEIN = "Allgemein";
	public static final String NOTES_INFO_AUSSCHREIBUNG = "Ausschreibung";
	public static final String NOTES_INFO_ANGEBOT = "Angebot";
	public static final String NOTES_INFO_VARIANTE = "Variante";
	public static final String NOTES_INFO_ABRECHNUNG = "Abrechnung";

	/**
	 * Key names for protocol, contract and user-defined number entries. Like the other keys they
	 * are matched exactly, including case.
	 */
	public static final String NEUPREIS_PROTOKOLL_DATUM = "NeupreisProtokollDatum";
	public static final String NEUPREIS_PROTOKOLL_NR = "NeupreisProtokollNr";
	public static final String VARIANTE_VERTRAG_DATUM = "VertragDatum";
	public static final String VARIANTE_VERTRAG_NR = "VertragNr";
	public static final String VARIANTE_VERTRAG_PROTOKOLL_NR = "VertragProtokollNr";
	public static final String AUSSCHREIBUNG_NR_USERDEFINED = "NrUserdefined";

	public static final String RICHTPREISE_META_INFORMATION_HERAUSGEBER = "Herausgeber";
	public static final String RICHTPREISE_META_INFORMATION_STEUERNUMMER = "Steuernummer";
	public static final String RICHTPREISE_META_INFORMATION_VERSION = "Version";

	/**
	 * Both prefixes end in a space, so a position number can be appended directly. For example,
	 * "Siehe Position " plus "01.02" gives "Siehe Position 01.02". A parser that strips the prefix
	 * must remove that space as well.
	 */
	public static final String MASSENREFERENZ_PREFIX_DE = "Siehe Position ";
	public static final String MASSENREFERENZ_PREFIX_IT = "Vedi voce ";

	/**
	 * The ten PERSON_RELATION_ strings are collected, in declaration order, into
	 * PERSONEN_RELATIONS below. That list comes from Arrays.asList, so it is fixed-size: set
	 * works, but add or remove throws UnsupportedOperationException. A new relation must be added
	 * both here and in that list.
	 */
	public static final String PERSON_RELATION_AUFTRAGGEBER = "Auftraggeber";
	public static final String PERSON_RELATION_RUP = "RUP Verfahrensverantwortlicher";
	public static final String PERSON_RELATION_PROJEKTANT = "Projektant";
	public static final String PERSON_RELATION_SIKO_PLANUNNG = "SiKo Planung";
	public static final String PERSON_RELATION_PROJEKTPRUEFER = "Projektprüfer";
	public static final String PERSON_RELATION_BAULEITUNG = "Bauleitung";
	public static final String PERSON_RELATION_SIKO_BAULEITUNG = "SiKo Bauleitung";
	public static final String PERSON_RELATION_ABNAHMEPRUEFER = "Abnahmeprüfer";
	public static final String PERSON_RELATION_TECHNSICHES_AMT = "Technisches Amt";
	public static final String PERSON_RELATION_TU = "TU";

	/**
	 * Unlike the other keys it is all lowercase. An equals check against a capitalised spelling
	 * would not match.
	 */
	public static final String PERSON_INFOS_TELEFONNUMMER = "telefonnummer";

	/**
	 * Two relation strings kept separate from PERSONEN_RELATIONS; they are not part of that list.
	 */
	public static final String ABRECHNUNG_RELATION_TEILNEHMEND = "Teilnehmend";
	public static final String ABRECHNUNG_RELATION_SUBUNTERNEHMER = "Subunternehmer";

	// *** LISTS ***
	public static final List<String> PERSONEN_RELATIONS = Arrays.asList(
			PERSON_RELATION_AUFTRAGGEBER,
			PERSON_RELATION_RUP,
			PERSON_RELATION_PROJEKTANT,
			PERSON_RELATION_SIKO_PLANUNNG,
			PERSON_RELATION_PROJEKTPRUEFER,
			PERSON_RELATION_BAULEITUNG,
			PERSON_RELATION_SIKO_BAULEITUNG,
			PERSON_RELATION_ABNAHMEPRUEFER,
			PERSON_RELATION_TECHNSICHES_AMT,
			PERSON_RELATION_TU
	);


	// PREISANALYSE
	public static final String PREISANALYSE_TYP_ARBEITSAUFWAND = "Arbeitsaufwand";
	/**
	 * The four PREISANALYSE_TYP_ keys go into PREISANALYSE_TYPS in this order. Materialien is at
	 * index 1, the same position its German and Italian labels take in PREISANALYSE_TYPES_DE and
	 * PREISANALYSE_TYPES_IT further down.
	 */
	public static final String PREISANALYSE_TYP_MATERIALIEN = "Materialien";
	public static final String PREISANALYSE_TYP_MASCHINEN_GERAETE = "MaschinenGeraete";
	public static final String PREISANALYSE_TYP_SICHERHEIT = "Sicherheit";

	public static final BigDecimal PREISANALYSE_SICHERHEIT_DEFAULT = BigDecimal.ZERO;                   // 0%
	public static final BigDecimal PREISANALYSE_ALLGEMEINSPESEN_DEFAULT = BigDecimal.valueOf(15);       // 15%
	public static final BigDecimal PREISANALYSE_UNTERNEHMERGEWINN_DEFAULT = BigDecimal.valueOf(10);     // 10%

	/**
	 * Built from the three defaults in the order Sicherheit, Allgemeinspesen, Unternehmergewinn.
	 * BigDecimal fields are not compile-time constants, so they must stay declared above this
	 * line. If they were moved below, the constructor would receive null because initializers run
	 * in textual order.
	 */
	public static final PreisanalyseUtil.S_AGS_UG PREISANALYSE_DEFAULTS =
			new PreisanalyseUtil.S_AGS_UG(PREISANALYSE_SICHERHEIT_DEFAULT, PREISANALYSE_ALLGEMEINSPESEN_DEFAULT, PREISANALYSE_UNTERNEHMERGEWINN_DEFAULT);

	/**
	 * A fixed-size Arrays.asList view. PREISANALYSE_TYPES near the end copies it into a mutable
	 * observable list, so changes made through that copy do not reach this list.
	 */
	public static final List<String> PREISANALYSE_TYPS = Arrays.asList(
			PREISANALYSE_TYP_ARBEITSAUFWAND,
			PREISANALYSE_TYP_MATERIALIEN,
			PREISANALYSE_TYP_MASCHINEN_GERAETE,
			PREISANALYSE_TYP_SICHERHEIT
	);
	/**
	 * Refers to the very same String object as PREISANALYSE_TYP_MATERIALIEN, so both equals and ==
	 * hold, and indexOf in PREISANALYSE_TYPS returns 1.
	 */
	public static final String PREISANALYSE_TYP_DEFAULT = PREISANALYSE_TYP_MATERIALIEN;

	// ******************************************************************
	// ********************* Arbeitskategorien und Kostenindizes
	// ******************************************************************
	public static final ObservableList<Kategorie> ARBEITSKATEGORIEN = FXCollections.observableArrayList();
	/**
	 * The OG and OS lists and the three SOAS name lists start empty and are filled only by the
	 * static block below. ARBEITSKATEGORIEN, declared just above, is filled there as well.
	 */
	public static final ObservableList<Kategorie> ARBEITSKATEGORIEN_OG = FXCollections.observableArrayList();
	public static final ObservableList<Kategorie> ARBEITSKATEGORIEN_OS = FXCollections.observableArrayList();
	public static final ObservableList<String> SOAS = FXCollections.observableArrayList();
	public static final ObservableList<String> SOAS_OG = FXCollections.observableArrayList();
	public static final ObservableList<String> SOAS_OS = FXCollections.observableArrayList();

	/**
	 * A separate table that the static block fills. None of its entries go into ARBEITSKATEGORIEN
	 * or any SOAS list.
	 */
	public static final ObservableList<Kategorie> KOSTENINDIZES = FXCollections.observableArrayList();

	static {
		// A blank entry goes first, and only into the combined list. As a result ARBEITSKATEGORIEN
		// is shifted by one relative to the OG list: ARBEITSKATEGORIEN.get(1) is OG01, while
		// ARBEITSKATEGORIEN_OG.get(0) is OG01. SOAS inherits the same leading entry.
		Constants.ARBEITSKATEGORIEN.add(new Kategorie("","",""));

		// Twenty-three OG entries. OG01, OG03 and OG06 use the three-argument constructor without
		// a BigDecimal, and the entries listed under them each pass one. Code reading that value
		// must allow for entries created without it.
		ARBEITSKATEGORIEN_OG.add(new Kategorie("OG01", "Zivil- und Industriebauten", "Edifici civili e industriali"));
		ARBEITSKATEGORIEN_OG.add(new Kategorie("OG01.1", "Neue Zivilbauten, einschließlich Anlagen und Lieferungen", "Nuova edilizia civile, compresi impianti e forniture", BigDecimal.valueOf(18.35)));
		ARBEITSKATEGORIEN_OG.add(new Kategorie("OG01.2", "Neue Industriebauten, ausgenommen Anlagen", "Nuova edilizia industriale, esclusi impianti", BigDecimal.valueOf(6.89)));
		ARBEITSKATEGORIEN_OG.add(new Kategorie("OG01.3", "Renovierung von Zivilbauten", "Ristrutturazione di edifici civili", BigDecimal.valueOf(28.27)));
		ARBEITSKATEGORIEN_OG.add(new Kategorie("OG01.4", "Renovierung von Industriebauten, ausgenommen Anlagen", "Ristrutturazione di edifici industriali, esclusi impianti", BigDecimal.valueOf(8.6)));
		ARBEITSKATEGORIEN_OG.add(new Kategorie("OG02", "Restaurierung und Instandhaltung von Liegenschaften, die unter Denkmalschutz stehen", "Restauro e manutenzione dei beni immobili sottoposti a tutela", BigDecimal.valueOf(33.93)));
		ARBEITSKATEGORIEN_OG.add(new Kategorie("OG03", "Straßen, Autobahnen, Brücken, Viadukte, Eisenbahnen, Straßenbahnen, U-Bahnen, Standseilbahnen, Fluglande- und Startbahnen", "Strade, autostrade, ponti, viadotti, ferrovie, metropolitane, funicolari e piste aeroportuali"));
		ARBEITSKATEGORIEN_OG.add(new Kategorie("OG03.1", "Straßen, Brücken, usw. (ausgenommen bituminöse Arbeiten)", "Opere stradali, ponti, ecc. (eccetto lavori di bitumatura)", BigDecimal.valueOf(15.97)));
		ARBEITSKATEGORIEN_OG.add(new Kategorie("OG03.2", "Bituminöse Arbeiten", "Lavori di bitumatura", BigDecimal.valueOf(6.0)));
		ARBEITSKATEGORIEN_OG.add(new Kategorie("OG04", "Kunstbauten unter Erde", "Opere d'arte nel sottosuolo", BigDecimal.valueOf(11.63)));
		ARBEITSKATEGORIEN_OG.add(new Kategorie("OG05", "Dämme", "Dighe", BigDecimal.valueOf(17.48)));
		ARBEITSKATEGORIEN_OG.add(new Kategorie("OG06", "Wasser-, Gas- und Ölleitungen, Bewässerungsanlagen und Abflussleitungen", "Acquedotti, gasdotti, oleodotti, opere di irrigazione e di evacuazione"));
		ARBEITSKATEGORIEN_OG.add(new Kategorie("OG06.1", "Wasser- und Abwasserleitungen", "Acquedotti e fognature", BigDecimal.valueOf(18.33)));
		ARBEITSKATEGORIEN_OG.add(new Kategorie("OG06.2", "Gasleitungen", "Gasdotti", BigDecimal.valueOf(18.33)));
		ARBEITSKATEGORIEN_OG.add(new Kategorie("OG06.3", "Ölleitungen", "Oleodotti", BigDecimal.valueOf(18.33)));
		ARBEITSKATEGORIEN_OG.add(new Kategorie("OG06.4", "Bewässerungsanlagen und Abflussleitungen", "Opere di irrigazione ed evacuazione", BigDecimal.valueOf(18.33)));
		ARBEITSKATEGORIEN_OG.add(new Kategorie("OG07", "Seebauten und Nassbaggerungsarbeiten", "Opere marittime e lavori di dragaggio", BigDecimal.valueOf(14.28)));
		ARBEITSKATEGORIEN_OG.add(new Kategorie("OG08", "Fluss- und Schutzbauten, Wildbachverbauungs- und Bonifizierungsarbeiten", "Opere fluviali, di difesa, di sistemazione idraulica e di bonifica", BigDecimal.valueOf(14.28)));
		ARBEITSKATEGORIEN_OG.add(new Kategorie("OG09", "Anlagen für die Stromerzeugung", "Impianti per la produzione di energia elettrica", BigDecimal.valueOf(14.23)));
		ARBEITSKATEGORIEN_OG.add(new Kategorie("OG10", "Transformatoranlagen für Hoch- und Mittelspannung und für die Verteilung von Gleich- und Wechselstrom und öffentliche Beleuchtungsanlagen", "Impianti per la trasformazione alta/media tensione e per la distribuzione di energia elettrica in corrente alternata e continua ed impianti di pubblica illuminazione", BigDecimal.valueOf(9.93)));
		ARBEITSKATEGORIEN_OG.add(new Kategorie("OG11", "Technische Anlagen", "Impianti tecnologici", BigDecimal.valueOf(25.75)));
		ARBEITSKATEGORIEN_OG.add(new Kategorie("OG12", "Bonifizierungsarbeiten und Umweltschutzmaßnahmen", "Opere ed impianti di bonifica e protezione ambientale", BigDecimal.valueOf(17.5)));
		ARBEITSKATEGORIEN_OG.add(new Kategorie("OG13", "Ingenieurbiologische Maßnahmen", "Opere di ingegneria naturalistica", BigDecimal.valueOf(17.5)));

		// Appends the same Kategorie objects, not copies, to the combined list. Changing an entry
		// through one list therefore shows in the other. SOAS_OG receives the names in the same
		// order, so SOAS_OG index i matches ARBEITSKATEGORIEN_OG index i.
		for (Kategorie ak : ARBEITSKATEGORIEN_OG) {
			Constants.ARBEITSKATEGORIEN.add(ak);
			Constants.SOAS_OG.add(ak.getName());
		}

		// Thirty-nine OS entries, each created with a BigDecimal. Codes with -A or -B suffixes are
		// separate entries that sit next to each other.
		ARBEITSKATEGORIEN_OS.add(new Kategorie("OS01", "Erdbewegungsarbeiten", "Lavori in terra", BigDecimal.valueOf(22.13)));
		ARBEITSKATEGORIEN_OS.add(new Kategorie("OS02-A", "Dekorierte Flächen von unbeweglichen Kulturgütern und bewegliche Kulturgüter von geschichtlicher, künstlerischer, archäologischer und volkskundlicher Bedeutung", "Superfici decorate di beni immobili del patrimonio culturale e beni culturali mobili di interesse storico, artistico, archeologico ed etnoantropologico", BigDecimal.valueOf(55.00)));
		ARBEITSKATEGORIEN_OS.add(new Kategorie("OS02-B", "Bewegliche Kulturgüter, die für das Archiv- und Buchwesen von Bedeutung sind", "Beni culturali mobili di interesse archivistico e librario", BigDecimal.valueOf(70.00)));
		ARBEITSKATEGORIEN_OS.add(new Kategorie("OS03", "Sanitär-, Küchen- und Waschanlagen", "Impianti idrico-sanitario, cucine, lavanderie", BigDecimal.valueOf(26.84)));
		ARBEITSKATEGORIEN_OS.add(new Kategorie("OS04", "Förderanlagen", "Impianti elettromeccanici trasportatori", BigDecimal.valueOf(25.00)));
		ARBEITSKATEGORIEN_OS.add(new Kategorie("OS05", "Druckluft- und Sicherheitsanlagen", "Impianti pneumatici e antintrusione", BigDecimal.valueOf(27.00)));
		ARBEITSKATEGORIEN_OS.add(new Kategorie("OS06", "Ausbauarbeiten mit Holz, Kunststoff, Metall und Glas", "Finiture di opere generali in materiali lignei, plastici, metallici e vetrosi", BigDecimal.valueOf(27.32)));
		ARBEITSKATEGORIEN_OS.add(new Kategorie("OS07", "Ausbauarbeiten baulicher und technischer Art", "Finiture di opere generali di natura edile e tecnica", BigDecimal.valueOf(28.27)));
		ARBEITSKATEGORIEN_OS.add(new Kategorie("OS08", "Abdichtungen", "Opere di impermeabilizzazione", BigDecimal.valueOf(37.51)));
		ARBEITSKATEGORIEN_OS.add(new Kategorie("OS09", "Signal- und Ampelanlagen für die Verkehrssicherheit", "Impianti per la segnaletica luminosa e la sicurezza del traffico", BigDecimal.valueOf(27.00)));
		ARBEITSKATEGORIEN_OS.add(new Kategorie("OS10", "Beschilderungen, Bodenmarkierungen und ergänzende Vorrichtungen für den Straßenverkehr", "Segnaletica stradale non luminosa", BigDecimal.valueOf(37.72)));
		ARBEITSKATEGORIEN_OS.add(new Kategorie("OS11", "Spezialelemente bei Tragkonstruktionen", "Apparecchiature strutturali speciali", BigDecimal.valueOf(26.00)));
		ARBEITSKATEGORIEN_OS.add(new Kategorie("OS12-A", "Rückhaltesysteme an Straßen", "Barriere stradali di sicurezza", BigDecimal.valueOf(10.00)));
		ARBEITSKATEGORIEN_OS.add(new Kategorie("OS12-B", "Steinschlag- und Lawinenschutzbauten und Ähnliches", "Barriere paramassi, fermaneve e simili", BigDecimal.valueOf(21.31)));
		ARBEITSKATEGORIEN_OS.add(new Kategorie("OS13", "Stahlbetonfertigteile für Tragwerke", "Strutture prefabbricate in cemento armato", BigDecimal.valueOf(13.11)));
		ARBEITSKATEGORIEN_OS.add(new Kategorie("OS14", "Müllentsorgungs- und Abfallverwertungsanlagen", "Impianti di smaltimento e recupero rifiuti", BigDecimal.valueOf(14.00)));
		ARBEITSKATEGORIEN_OS.add(new Kategorie("OS15", "Reinigung der Meer-, Binnensee- und Flussgewässer", "Pulizia di acque marine, lacustri, fluviali", BigDecimal.valueOf(15.50)));
		ARBEITSKATEGORIEN_OS.add(new Kategorie("OS16", "Anlagen für die Stromerzeugung", "Impianti per centrali produzione energia elettrica", BigDecimal.valueOf(18.50)));
		ARBEITSKATEGORIEN_OS.add(new Kategorie("OS17", "Telefonleitungen und Hochfrequenz-Fernsprechanlagen", "Linee telefoniche ed impianti di telefonia", BigDecimal.valueOf(19.00)));
		ARBEITSKATEGORIEN_OS.add(new Kategorie("OS18-A", "Tragwerksteile aus Stahl", "Componenti strutturali in acciaio", BigDecimal.valueOf(43.74)));
		ARBEITSKATEGORIEN_OS.add(new Kategorie("OS18-B", "Bestandteile für durchgehende Fassaden", "Componenti per facciate continue", BigDecimal.valueOf(56.01)));
		ARBEITSKATEGORIEN_OS.add(new Kategorie("OS19", "Datenübertragungs- und Fernsprechnetzanlagen", "Impianti di reti di telecomunicazione e di trasmissioni e dati", BigDecimal.valueOf(18.00)));
		ARBEITSKATEGORIEN_OS.add(new Kategorie("OS20-A", "Topographische Erhebungen", "Rilevamenti topografici", BigDecimal.valueOf(65.00)));
		ARBEITSKATEGORIEN_OS.add(new Kategorie("OS20-B", "Geognostische Untersuchungen", "Indagini geognostiche", BigDecimal.valueOf(43.76)));
		ARBEITSKATEGORIEN_OS.add(new Kategorie("OS21", "Arbeiten für Spezialtragwerke", "Opere strutturali speciali", BigDecimal.valueOf(15.28)));
		ARBEITSKATEGORIEN_OS.add(new Kategorie("OS22", "Anlagen für die Wasseraufbereitung und Abwasserreinigung", "Impianti di potabilizzazione e depurazione", BigDecimal.valueOf(19.50)));
		ARBEITSKATEGORIEN_OS.add(new Kategorie("OS23", "Abbruch von Bauwerken", "Demolizione di opere", BigDecimal.valueOf(41.72)));
		ARBEITSKATEGORIEN_OS.add(new Kategorie("OS24", "Öffentliche Grünanlagen und dazugehörige städtebauliche Einrichtungen", "Verde e arredo urbano", BigDecimal.valueOf(27.65)));
		ARBEITSKATEGORIEN_OS.add(new Kategorie("OS25", "Archäologische Grabungen", "Scavi archeologici", BigDecimal.valueOf(65.00)));
		ARBEITSKATEGORIEN_OS.add(new Kategorie("OS26", "Spezialbeläge und Oberbauten", "Pavimentazioni e sovrastrutture speciali", BigDecimal.valueOf(21.00)));
		ARBEITSKATEGORIEN_OS.add(new Kategorie("OS27", "Anlagen für den elektrischen Antrieb", "Impianti per la trazione elettrica", BigDecimal.valueOf(23.00)));
		ARBEITSKATEGORIEN_OS.add(new Kategorie("OS28", "Heizungs- und Klimaanlagen", "Impianti termici e di condizionamento", BigDecimal.valueOf(18.09)));
		ARBEITSKATEGORIEN_OS.add(new Kategorie("OS29", "Eisenbahnoberbau", "Armamento ferroviario", BigDecimal.valueOf(14.50)));
		ARBEITSKATEGORIEN_OS.add(new Kategorie("OS30", "Elektro-, Telefon-, Funksprech- und Fernsehanlagen im Innenbereich", "Impianti interni elettrici, telefonici, radiotelefonici e televisivi", BigDecimal.valueOf(22.04)));
		ARBEITSKATEGORIEN_OS.add(new Kategorie("OS31", "Hebe- und Förderanlagen", "Impianti per la mobilità sospesa", BigDecimal.valueOf(22.00)));
		ARBEITSKATEGORIEN_OS.add(new Kategorie("OS32", "Holzkonstruktionen", "Strutture in legno", BigDecimal.valueOf(19.39)));
		ARBEITSKATEGORIEN_OS.add(new Kategorie("OS33", "Sondereindeckungen", "Coperture speciali", BigDecimal.valueOf(30.00)));
		ARBEITSKATEGORIEN_OS.add(new Kategorie("OS34", "Lärmschutzeinrichtungen an verkehrlichen Infrastrukturen", "Sistemi antirumore per infrastrutture di mobilità", BigDecimal.valueOf(18.07)));
		ARBEITSKATEGORIEN_OS.add(new Kategorie("OS35", "Eingriffe mit geringer Umweltbelastung", "Interventi a basso impatto ambientale", BigDecimal.valueOf(16.00)));

		// Runs after the OG loop, so the combined list ends up as the blank entry, then 23 OG
		// entries, then 39 OS entries. That is 63 items in total, with OS01 at index 24.
		for (Kategorie ak : ARBEITSKATEGORIEN_OS) {
			Constants.ARBEITSKATEGORIEN.add(ak);
			Constants.SOAS_OS.add(ak.getName());
		}

		// Must run after both merge loops, or SOAS would miss later entries. It yields 63 names in
		// the same order as ARBEITSKATEGORIEN, including the name of the blank entry at index 0,
		// so SOAS index i matches ARBEITSKATEGORIEN index i.
		for (Kategorie ak : ARBEITSKATEGORIEN) {
			Constants.SOAS.add(ak.getName());
		}




		// Twenty entries, TOL.1 to TOL.20, all built with the three-argument constructor. No blank
		// placeholder is added here, so index 0 is TOL.1.
		Constants.KOSTENINDIZES.add(new Kategorie("TOL.1", "Bauarbeiten an Gebäuden und Bauwerken, die nicht dem Denkmalschutz unterliegen", "Opere edili su edifici e manufatti non soggetti a tutela dei beni culturali"));
		Constants.KOSTENINDIZES.add(new Kategorie("TOL.2", "Bauarbeiten an Gebäuden und Bauwerken, die dem Denkmalschutz unterliegen", "Opere edili su edifici e manufatti soggetti a tutela dei beni culturali"));
		Constants.KOSTENINDIZES.add(new Kategorie("TOL.3", "Archäologische Ausgrabungen, Fachrestaurierungen von Kulturgütern und Objekten von historischem Interesse", "Scavi archeologici, restauri specialistici di beni del patrimonio culturale e di interesse storico"));
		Constants.KOSTENINDIZES.add(new Kategorie("TOL.4", "Erdbewegungsarbeiten, Abbrucharbeiten, Umweltschutzarbeiten, Ingenieurbiologie und Grünanlagen", "Lavori di movimento terra, demolizioni, opere di protezione ambientale, ingegneria naturalistica e opere a verde"));
		Constants.KOSTENINDIZES.add(new Kategorie("TOL.5", "Fahrbahnbeläge aus Asphalt (bituminösem Mischgut)", "Pavimentazioni in conglomerato bituminoso"));
		Constants.KOSTENINDIZES.add(new Kategorie("TOL.6", "Tragwerke, Ingenieurbauten und Bauwerke aus Stahl", "Strutture, opere di ingegneria e manufatti in acciaio"));
		Constants.KOSTENINDIZES.add(new Kategorie("TOL.7", "Tragwerke, Ingenieurbauten und Bauwerke aus Stahlbeton, auch als Fertigteile", "Strutture, opere di ingegneria e manufatti in calcestruzzo armato, anche prefabbricato"));
		Constants.KOSTENINDIZES.add(new Kategorie("TOL.8", "Tragwerke, Ingenieurbauten und Bauwerke aus Holz", "Strutture, opere di ingegneria e manufatti in legno"));
		Constants.KOSTENINDIZES.add(new Kategorie("TOL.9", "Tunnel und unterirdische Bauwerke in konventioneller Bauweise", "Gallerie e opere d'arte nel sottosuolo realizzate con metodo tradizionale"));
		Constants.KOSTENINDIZES.add(new Kategorie("TOL.10", "Tunnel und unterirdische Bauwerke in maschineller Bauweise", "Gallerie e opere d'arte nel sottosuolo realizzate con metodo meccanizzato"));
		Constants.KOSTENINDIZES.add(new Kategorie("TOL.11", "Wasserleitungen, Gasleitungen, Bewässerungsanlagen und Kanalisationen", "Acquedotti, gasdotti, opere di irrigazione e fognature"));
		Constants.KOSTENINDIZES.add(new Kategorie("TOL.12", "Wasserbauten am Meer und Baggerarbeiten, Flussbauten und Maßnahmen zum Bodenschutz", "Opere marittime e lavori di dragaggio, opere fluviali e di difesa del suolo"));
		Constants.KOSTENINDIZES.add(new Kategorie("TOL.13", "Anlagen zur Erzeugung, Umwandlung und Verteilung von elektrischer Energie in Hoch- und Mittelspannung für die elektrische Zugförderung und die öffentliche Beleuchtung", "Impianti per la produzione, trasformazione e distribuzione di energia elettrica in alta e media tensione per la trazione elettrica e l'illuminazione pubblica"));
		Constants.KOSTENINDIZES.add(new Kategorie("TOL.14", "Elektrische, technologische, funktechnische und Einbruchmeldeanlagen", "Impianti elettrici, tecnologici, radiotelefonici e antintrusione"));
		Constants.KOSTENINDIZES.add(new Kategorie("TOL.15", "Mechanische Anlagen, Wärme-, Klima- und Sanitäranlagen sowie Förderanlagen", "Impianti meccanici, termici, di condizionamento, idrico sanitari e trasportatori"));
		Constants.KOSTENINDIZES.add(new Kategorie("TOL.16", "Trinkwasseraufbereitungs- und Abwasserreinigungsanlagen (Kläranlagen)", "Impianti di potabilizzazione e depurazione"));
		Constants.KOSTENINDIZES.add(new Kategorie("TOL.17", "Signal-, Verkehrssicherheits- und Telekommunikationsanlagen", "Impianti di segnalamento, sicurezza del traffico e telecomunicazioni"));
		Constants.KOSTENINDIZES.add(new Kategorie("TOL.18", "Eisenbahnoberbau (Gleisbauarbeiten)", "Armamento ferroviario"));
		Constants.KOSTENINDIZES.add(new Kategorie("TOL.19", "Spezialtiefbau, geologische und geotechnische Untersuchungen", "Opere di fondazione speciale, indagini geologiche e geotecniche"));
		Constants.KOSTENINDIZES.add(new Kategorie("TOL.20", "Übergabe von Abfällen an eine Entsorgungs- oder Verwertungsanlage", "Conferimento rifiuti a impianto di smaltimento o recupero"));
	}
	// ******************************************************************


	// ******************************************************************
	// ********************* Abrechnung Masseinheiten
	// ******************************************************************
	public static final ObservableList<String> obsMasseinheitenDe = FXCollections.observableArrayList();
	/**
	 * Both unit lists are public and mutable, and they are meant to be read side by side. The same
	 * index must give the German and Italian forms of one unit.
	 */
	public static final ObservableList<String> obsMasseinheitenIt = FXCollections.observableArrayList();
	static {
		// Each German add is followed directly by its Italian counterpart, which keeps the indices
		// paired. For example, "psch" and "a c" both land at index 25, and "St" and "cad" at index
		// 28. Each list ends with 31 entries, with a blank one at index 0.
		obsMasseinheitenDe.add("");
		obsMasseinheitenIt.add("");
		obsMasseinheitenDe.add("%");
		obsMasseinheitenIt.add("%");
		obsMasseinheitenDe.add("Anlage");
		obsMasseinheitenIt.add("imp");
		obsMasseinheitenDe.add("cm");
		obsMasseinheitenIt.add("cm");
		obsMasseinheitenDe.add("d");
		obsMasseinheitenIt.add("d");
		obsMasseinheitenDe.add("dm3");
		obsMasseinheitenIt.add("dm3");
		obsMasseinheitenDe.add("Glied");
		obsMasseinheitenIt.add("elem");
		obsMasseinheitenDe.add("h");
		obsMasseinheitenIt.add("h");
		obsMasseinheitenDe.add("kg");
		obsMasseinheitenIt.add("kg");
		obsMasseinheitenDe.add("kg/m2");
		obsMasseinheitenIt.add("kg/m2");
		obsMasseinheitenDe.add("km");
		obsMasseinheitenIt.add("km");
		obsMasseinheitenDe.add("kW");
		obsMasseinheitenIt.add("kW");
		obsMasseinheitenDe.add("kWh");
		obsMasseinheitenIt.add("kWh");
		obsMasseinheitenDe.add("l");
		obsMasseinheitenIt.add("l");
		obsMasseinheitenDe.add("m");
		obsMasseinheitenIt.add("m");
		obsMasseinheitenDe.add("m2");
		obsMasseinheitenIt.add("m2");
		obsMasseinheitenDe.add("m2/cm");
		obsMasseinheitenIt.add("m2/cm");
		obsMasseinheitenDe.add("m2d");
		obsMasseinheitenIt.add("m2d");
		obsMasseinheitenDe.add("m3");
		obsMasseinheitenIt.add("m3");
		obsMasseinheitenDe.add("min");
		obsMasseinheitenIt.add("min");
		obsMasseinheitenDe.add("ml");
		obsMasseinheitenIt.add("ml");
		obsMasseinheitenDe.add("mm");
		obsMasseinheitenIt.add("mm");
		obsMasseinheitenDe.add("Nm3");
		obsMasseinheitenIt.add("Nm3");
		obsMasseinheitenDe.add("Nr");
		obsMasseinheitenIt.add("nr");
		obsMasseinheitenDe.add("Nr/m2");
		obsMasseinheitenIt.add("nr/m2");
		obsMasseinheitenDe.add("psch");
		obsMasseinheitenIt.add("a c");
		obsMasseinheitenDe.add("psch/m2");
		obsMasseinheitenIt.add("a c/m2");
		obsMasseinheitenDe.add("Serie");
		obsMasseinheitenIt.add("Serie");
		obsMasseinheitenDe.add("St");
		obsMasseinheitenIt.add("cad");
		obsMasseinheitenDe.add("t");
		obsMasseinheitenIt.add("t");
		obsMasseinheitenDe.add("W");
		obsMasseinheitenIt.add("W");

		// Compares counts only: 31 against 31 passes. Correct pairing relies entirely on adding
		// the entries side by side above. A RuntimeException thrown from a static block aborts
		// class initialization.
		if (obsMasseinheitenDe.size() != obsMasseinheitenIt.size()) {
			throw new RuntimeException("Einheiten Mismatch DE vs IT");
		}
	}

	// ******************************************************************

	// --------------------------------------------------------------------------------------------------
	// *** PREISANALYSE TYPES ***
	public static final ObservableList<String> PREISANALYSE_TYPES    = FXCollections.observableArrayList(PREISANALYSE_TYPS);
	/**
	 * The German and Italian labels each have four entries in the same order as PREISANALYSE_TYPS,
	 * which PREISANALYSE_TYPES copies. Index 0 pairs Arbeitsaufwand with Stundenlöhne and
	 * Manodopera, and index 3 pairs Sicherheit with its labels. A new type must be inserted at the
	 * same position in all three lists.
	 */
	public static final ObservableList<String> PREISANALYSE_TYPES_DE = FXCollections.observableArrayList("Stundenlöhne", "Materialien", "Arbeitsmittel und Anlagen", "Sicherheit");
	public static final ObservableList<String> PREISANALYSE_TYPES_IT = FXCollections.observableArrayList("Manodopera", "Materiali elementari", "Mezzi d'opera e impianti", "Sicurezza");
	// --------------------------------------------------------------------------------------------------
}
