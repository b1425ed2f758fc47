/*
 * Collects the application's bundled resources as static constants: classpath URLs for icons,
 * price-list files and help pages, plus online help addresses. Price-list URLs are wrapped in
 * RichtpreisResource records with a German and an Italian label and grouped into one list per
 * source. The first entry of RICHTPREISE_PROVINZ_BZ also seeds RICHTPREISE_PROVINZ_BZ_DEFAULTS.
 * Both getGroupName and RichtpreisResource.toString pick their text from
 * LanguageResourceBundle.getLocalee() at call time, Italian for Locale.ITALY and German otherwise.
 * Everything is built during class initialization, in declaration order.
 */
package eu.beltelix.myava;

import eu.beltelix.myava.resource.LanguageResourceBundle;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class Resources {

	/**
	 * Keys for getGroupName, where each constant has its own case; a constant added here without a
	 * matching case is labelled "??".
	 */
	public enum GROUP {
		PROVINZ_BZ_ALT,
		PROVINZ_TN,
		HERSTELLER,
		BENUTZER_RPV,
		BENUTZER_PREISERHEBUNG
	}
	
	/**
	 * Class.getResource resolves the leading slash against the classpath root and returns null
	 * when the file is not packaged, so these constants can be null, and so can the url of any
	 * list entry built from them.
	 */
	public static final URL IMAGE_MYAVA_ICO = Resources.class.getResource("/myAVA-ico.png");
	public static final URL IMAGE_BELTELIX = Resources.class.getResource("/DolomitenSoftware.png");
	// Hochbau / opere edili
	public static final URL RICHTPREISE_2023_HOCHBAU_20230331 = Resources.class.getResource("/rpvs/HBED23_Hochbauarbeiten-OpereEdili_20230331.rpvx");
	// Tiefbau / opere non edili
	public static final URL RICHTPREISE_2023_TIEFBAU_20230331 = Resources.class.getResource("/rpvs/TBIN23_Tiefbauarbeiten-OpereNonEdili_20230331.rpvx");
	/**
	 * The plain and _1 files are separate editions, and each has a mit_PA_ohneProzente counterpart
	 * that the lists label "mit Preisanalysen".
	 */
	public static final URL RICHTPREISE_2024_BOZEN = Resources.class.getResource("/rpvs/BOL24.rpvx");
	public static final URL RICHTPREISE_2024_1_BOZEN = Resources.class.getResource("/rpvs/BOL24_1.rpvx");
	public static final URL RICHTPREISE_2024_BOZEN_MIT_PA_OHNE_PROZENTE = Resources.class.getResource("/rpvs/BOL24_mit_PA_ohneProzente.rpvx");
	public static final URL RICHTPREISE_2024_1_BOZEN_MIT_PA_OHNE_PROZENTE = Resources.class.getResource("/rpvs/BOL24_1_mit_PA_ohneProzente.rpvx");
	public static final URL RICHTPREISE_2024_BOZEN_UMKODIERUNG_2023_2024 = Resources.class.getResource("/rpvs/BOL24_240209_umkodierung_ricodifica_2023_2024.xls");
	
	public static final URL RICHTPREISE_2025_BOZEN = Resources.class.getResource("/rpvs/BOL25.rpvx");
	public static final URL RICHTPREISE_2025_1_BOZEN = Resources.class.getResource("/rpvs/BOL25_1.rpvx");
	public static final URL RICHTPREISE_2025_BOZEN_MIT_PA_OHNE_PROZENTE = Resources.class.getResource("/rpvs/BOL25_mit_PA_ohneProzente.rpvx");
	public static final URL RICHTPREISE_2025_1_BOZEN_MIT_PA_OHNE_PROZENTE = Resources.class.getResource("/rpvs/BOL25_1_mit_PA_ohneProzente.rpvx");
	
	public static final URL RICHTPREISE_2023_TRIENT = Resources.class.getResource("/rpvs/EPPAT_2023.rpvx");
	public static final URL RICHTPREISE_2024_TRIENT = Resources.class.getResource("/rpvs/EPPAT_2024.rpvx");
	public static final URL RICHTPREISE_2025_TRIENT = Resources.class.getResource("/rpvs/EPPAT_2025.rpvx");
	public static final URL RICHTPREISE_2026_TRIENT = Resources.class.getResource("/rpvs/EPPAT_2026.rpvx");
	
	public static final URL RICHTPREISE_2023_FORST = Resources.class.getResource("/rpvs/forst-2023.rpvx");
	public static final URL RICHTPREISE_2024_FORST_4 = Resources.class.getResource("/rpvs/forst-2024-4.rpvx");
	public static final URL RICHTPREISE_2025_FORST = Resources.class.getResource("/rpvs/forst-2025.rpvx");
	public static final URL RICHTPREISE_2026_FORST = Resources.class.getResource("/rpvs/forst-2026.rpvx");
	
	/**
	 * Min and max are separate files, so each year appears as two entries in the lists below.
	 */
	public static final URL RICHTPREISE_2023_WILDBACH_MIN = Resources.class.getResource("/rpvs/wildbach-2023-min.rpvx");
	public static final URL RICHTPREISE_2023_WILDBACH_MAX = Resources.class.getResource("/rpvs/wildbach-2023-max.rpvx");
	public static final URL RICHTPREISE_2024_WILDBACH_MIN = Resources.class.getResource("/rpvs/wildbach-2024-min.rpvx");
	public static final URL RICHTPREISE_2024_WILDBACH_MAX = Resources.class.getResource("/rpvs/wildbach-2024-max.rpvx");
	
	public static final URL RICHTPREISE_2023_STRASSENINSTANDHALTUNGSARBEITEN = Resources.class.getResource(
			"/rpvs/STRASSENINSTANDHALTUNGSARBEITEN_2023 Prezzi_Rip12_Preise_Abt12_2023.rpvx"
	);
	public static final URL RICHTPREISE_2024_STRASSENINSTANDHALTUNGSARBEITEN = Resources.class.getResource(
			"/rpvs/STRASSENINSTANDHALTUNGSARBEITEN_2024 Prezzi_Rip12_Preise_Abt12_2024.rpvx"
	);
	
	/**
	 * Within this class these two are used only by RICHTPREISE_HERSTELLER.
	 */
	public static final URL RICHTPREISE_SELECTRA = Resources.class.getResource("/rpvs/selelistpub_20260220.rpvx");
	public static final URL RICHTPREISE_GIRA = Resources.class.getResource("/rpvs/Gira_BMEcat_20260122.rpvx");

	/**
	 * Returns the language dependent group name for price lists.
	 */
	public static String getGroupName(GROUP group) {
		String result;
		// The locale is read on every call, so labels follow a language switch. Only Locale.ITALY
		// gives Italian; any other locale, including null, gives German.
		Locale locale = LanguageResourceBundle.getLocalee();
		// @formatter:off
		switch (group) {
			case PROVINZ_BZ_ALT: result = locale == Locale.ITALY ? "Provincia BZ (anni precedenti)"	: "Provinz BZ (alt)"; break;
			case PROVINZ_TN: 	result = locale == Locale.ITALY ? "Provincia TN"	: "Provinz TN"; break;
			case HERSTELLER: 	result = locale == Locale.ITALY ? "Produttore"	: "Hersteller"; break;
			case BENUTZER_RPV: 	result = locale == Locale.ITALY ? "Prezzario Utente"	: "Benutzer Richtpreise"; break;
			case BENUTZER_PREISERHEBUNG: result = locale == Locale.ITALY ? "Sondaggio prezzi mercato Utente"	: "Benutzer Marktpreis Erhebung"; break;
		// No current constant reaches this branch. A null group instead throws
		// NullPointerException at the switch.
		default:
			result = "??";
		}
		// @formatter:on
		return result;
	}
	
	/**
	 * Holds both display labels and the resource URL. As a record, equals and hashCode use all
	 * three components, so two entries with the same labels and URL are equal.
	 */
	public record RichtpreisResource(String nameDE, String nameIT, URL url){
		@Override
		public String toString() {
			String name;
			Locale locale = LanguageResourceBundle.getLocalee();
			// The label is chosen on every call, so a caller that reads toString again after a
			// language switch gets the other label without rebuilding the record. For example,
			// with Locale.ITALY the first BZ entry shows "Provincia BZ 2025/1", otherwise "Provinz
			// BZ 2025/1".
			if(locale == Locale.ITALY) {
				name = nameIT;
			}else{
				name = nameDE;
			}
			return name;
		}
	}
	
	// Achtung: erste Eintrag und standardmaessig ausgewaehlte Eintrag in der Liste
	public static final List<RichtpreisResource> RICHTPREISE_PROVINZ_BZ = new ArrayList<>(Arrays.asList(
			new RichtpreisResource("Provinz BZ 2025/1", 					"Provincia BZ 2025/1", 					RICHTPREISE_2025_1_BOZEN),
			new RichtpreisResource("Provinz BZ 2025/1 (mit Preisanalysen)", "Provincia BZ 2025/1 (con analisi prezzi)",RICHTPREISE_2025_1_BOZEN_MIT_PA_OHNE_PROZENTE),
			
			new RichtpreisResource("Forst 2026", 							"Foreste 2026", 						RICHTPREISE_2026_FORST),
			new RichtpreisResource("Strasseninstandhaltungsarbeiten 2024",  "Manutenzione stradale 2024",			RICHTPREISE_2024_STRASSENINSTANDHALTUNGSARBEITEN),
			new RichtpreisResource("Wildbachverbauung 2024 (Min)", 			"Bacini montani 2024 (Min)", 			RICHTPREISE_2024_WILDBACH_MIN),
			new RichtpreisResource("Wildbachverbauung 2024 (Max)", 			"Bacini montani 2024 (Max)", 			RICHTPREISE_2024_WILDBACH_MAX)
	));
	/**
	 * Built from getFirst() during class initialization, so it holds whichever entry comes first
	 * in RICHTPREISE_PROVINZ_BZ at that moment. Reordering that list in source changes the
	 * default, but later runtime changes to the list do not update this copy. It has to stay
	 * declared below RICHTPREISE_PROVINZ_BZ, because a static initializer cannot read a field
	 * declared after it.
	 */
	public static final List<RichtpreisResource> RICHTPREISE_PROVINZ_BZ_DEFAULTS = new ArrayList<>(
			Collections.singletonList(RICHTPREISE_PROVINZ_BZ.getFirst())
	);
	/**
	 * Older editions, newest first within each series. Like the other lists it is a mutable
	 * ArrayList copy, so entries can be added or removed at run time.
	 */
	public static final List<RichtpreisResource> RICHTPREISE_PROVINZ_BZ_ALT = new ArrayList<>(Arrays.asList(
			new RichtpreisResource("Provinz BZ 2025", 						"Provincia BZ 2025", 					RICHTPREISE_2025_BOZEN),
			new RichtpreisResource("Provinz BZ 2025 (mit Preisanalysen)", 	"Provincia BZ 2025 (con analisi prezzi)",RICHTPREISE_2025_BOZEN_MIT_PA_OHNE_PROZENTE),
			new RichtpreisResource("Provinz BZ 2024/1", 					"Provincia BZ 2024/1", 					RICHTPREISE_2024_1_BOZEN),
			new RichtpreisResource("Provinz BZ 2024/1 (mit Preisanalysen)", "Provincia BZ 2024/1 (con analisi prezzi)",RICHTPREISE_2024_1_BOZEN_MIT_PA_OHNE_PROZENTE),
			new RichtpreisResource("Provinz BZ 2024", 						"Provincia BZ 2024", 					RICHTPREISE_2024_BOZEN),
			new RichtpreisResource("Provinz BZ 2024 (mit Preisanalysen)", 	"Provincia BZ 2024 (con analisi prezzi)",RICHTPREISE_2024_BOZEN_MIT_PA_OHNE_PROZENTE),
			new RichtpreisResource("Hochbau 2023", 							"Opere edili 2023", 					RICHTPREISE_2023_HOCHBAU_20230331),
			new RichtpreisResource("Tiefbau 2023", 							"Opere civili non edili 2023", 			RICHTPREISE_2023_TIEFBAU_20230331),
			
			new RichtpreisResource("Forst 2025", 							"Foreste 2025", 						RICHTPREISE_2025_FORST),
			new RichtpreisResource("Forst 2024", 							"Foreste 2024", 						RICHTPREISE_2024_FORST_4),
			new RichtpreisResource("Forst 2023", 							"Foreste 2023", 						RICHTPREISE_2023_FORST),
			new RichtpreisResource("Strasseninstandhaltungsarbeiten 2023", 	"Manutenzione stradale 2023",			RICHTPREISE_2023_STRASSENINSTANDHALTUNGSARBEITEN),
			new RichtpreisResource("Wildbachverbauung 2023 (Min)", 			"Bacini montani 2023 (Min)", 			RICHTPREISE_2023_WILDBACH_MIN),
			new RichtpreisResource("Wildbachverbauung 2023 (Max)", 			"Bacini montani 2023 (Max)", 			RICHTPREISE_2023_WILDBACH_MAX)
	));
	/**
	 * A single series, ordered newest first like the lists above.
	 */
	public static final List<RichtpreisResource> RICHTPREISE_PROVINZ_TN = new ArrayList<>(Arrays.asList(
			new RichtpreisResource("Trient 2026", "Trento 2026", RICHTPREISE_2026_TRIENT),
			new RichtpreisResource("Trient 2025", "Trento 2025", RICHTPREISE_2025_TRIENT),
			new RichtpreisResource("Trient 2024", "Trento 2024", RICHTPREISE_2024_TRIENT),
			new RichtpreisResource("Trient 2023", "Trento 2023", RICHTPREISE_2023_TRIENT)
	));
	/**
	 * German and Italian labels are identical here, so toString returns the same text in either
	 * locale.
	 */
	public static final List<RichtpreisResource> RICHTPREISE_HERSTELLER = new ArrayList<>(Arrays.asList(
			new RichtpreisResource("Gira (2026-01-22)", 	"Gira (2026-01-22)", 	RICHTPREISE_GIRA),
			new RichtpreisResource("Selectra (2026-02-20)", "Selectra (2026-02-20)",RICHTPREISE_SELECTRA)
	));
	
	// Documentation (Online) 
	public static final String HELP_DOCUMENTATION_DE = "https://docs.example/help/index_de.html";
	public static final String HELP_DOCUMENTATION_IT = "https://docs.example/help/index_it.html";
	
	// Tastaturkurzbefehle / Scorciatoie da tastiera
	public static final URL HELP_TASTATURKURZBEFEHLE_DE = Resources.class.getResource("/help/tastaturkurzbefehle_de.html");
	/**
	 * Shipped once per language; nothing here selects by locale, so callers choose the _DE or _IT
	 * constant themselves.
	 */
	public static final URL HELP_TASTATURKURZBEFEHLE_IT = Resources.class.getResource("/help/tastaturkurzbefehle_it.html");
	
}
