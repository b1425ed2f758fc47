/*
 * Holds the classpath locations of the bundled data files and groups them into German/Italian
 * labelled lists for selection. Each URL constant is resolved once when the class initialises. The
 * lists are built from those constants, so the constants must stay declared above them.
 * getGroupName and RichtpreisResource.toString both choose between the Italian and the German text
 * using the locale from LanguageResourceBundle.getLocalee. Only the exact Locale.ITALY instance
 * produces Italian text; any other locale value falls back to German.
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
     * A leading slash makes each getResource path absolute on the classpath. A file missing from
     * the build yields null rather than an exception, and that null is carried into any list entry
     * built from the constant.
     */
    public static final URL IMAGE_MYAVA_ICO = Resources.class.getResource("/myAVA-ico.png");
    public static final URL IMAGE_BELTELIX = Resources.class.getResource("/DolomitenSoftware.png");
    public static final URL RICHTPREISE_2023_HOCHBAU_20230331 = Resources.class.getResource("/rpvs/HBED23_Hochbauarbeiten-OpereEdili_20230331.rpvx");
    public static final URL RICHTPREISE_2023_TIEFBAU_20230331 = Resources.class.getResource("/rpvs/TBIN23_Tiefbauarbeiten-OpereNonEdili_20230331.rpvx");

    /**
     * Constants are paired per edition, a plain file and a variant. In the lists, the variant
     * carries the "mit Preisanalysen" / "con analisi prezzi" label.
     */
    public static final URL RICHTPREISE_2024_BOZEN = Resources.class.getResource("/rpvs/BOL24.rpvx");
    public static final URL RICHTPREISE_2024_1_BOZEN = Resources.class.getResource("/rpvs/BOL24_1.rpvx");

    public static final URL RICHTPREISE_2024_BOZEN_MIT_PA_OHNE_PROZENTE = Resources.class.getResource("/rpvs/BOL24_mit_PA_ohneProzente.rpvx");
    public static final URL RICHTPREISE_2024_1_BOZEN_MIT_PA_OHNE_PROZENTE = Resources.class.getResource("/rpvs/BOL24_1_mit_PA_ohneProzente.rpvx");
    /**
     * Unlike its neighbours, this resource is a spreadsheet file, and none of the lists in this
     * class reference it.
     */
    public static final URL RICHTPREISE_2024_BOZEN_UMKODIERUNG_2023_2024 = Resources.class.getResource("/rpvs/BOL24_240209_umkodierung_ricodifica_2023_2024.xls");

    public static final URL RICHTPREISE_2025_BOZEN = Resources.class.getResource("/rpvs/BOL25.rpvx");
    public static final URL RICHTPREISE_2025_BOZEN_MIT_PA_OHNE_PROZENTE = Resources.class.getResource("/rpvs/BOL25_mit_PA_ohneProzente.rpvx");

    public static final URL RICHTPREISE_2025_1_BOZEN = Resources.class.getResource("/rpvs/BOL25_1.rpvx");
    public static final URL RICHTPREISE_2025_1_BOZEN_MIT_PA_OHNE_PROZENTE = Resources.class.getResource("/rpvs/BOL25_1_mit_PA_ohneProzente.rpvx");

    public static final URL RICHTPREISE_2026_BOZEN = Resources.class.getResource("/rpvs/BOL26.rpvx");
    public static final URL RICHTPREISE_2026_BOZEN_MIT_PA_OHNE_PROZENTE = Resources.class.getResource("/rpvs/BOL26_mit_PA_ohneProzente.rpvx");

    /**
     * The four constants in this run are each referenced by exactly one entry in
     * RICHTPREISE_PROVINZ_TN.
     */
    public static final URL RICHTPREISE_2023_TRIENT = Resources.class.getResource("/rpvs/EPPAT_2023.rpvx");
    public static final URL RICHTPREISE_2024_TRIENT = Resources.class.getResource("/rpvs/EPPAT_2024.rpvx");
    public static final URL RICHTPREISE_2025_TRIENT = Resources.class.getResource("/rpvs/EPPAT_2025.rpvx");
    public static final URL RICHTPREISE_2026_TRIENT = Resources.class.getResource("/rpvs/EPPAT_2026.rpvx");
    public static final URL RICHTPREISE_2023_FORST = Resources.class.getResource("/rpvs/forst-2023.rpvx");
    public static final URL RICHTPREISE_2024_FORST_4 = Resources.class.getResource("/rpvs/forst-2024-4.rpvx");
    public static final URL RICHTPREISE_2025_FORST = Resources.class.getResource("/rpvs/forst-2025.rpvx");
    public static final URL RICHTPREISE_2026_FORST = Resources.class.getResource("/rpvs/forst-2026.rpvx");
    public static final URL RICHTPREISE_2023_WILDBACH_MIN = Resources.class.getResource("/rpvs/wildbach-2023-min.rpvx");
    public static final URL RICHTPREISE_2023_WILDBACH_MAX = Resources.class.getResource("/rpvs/wildbach-2023-max.rpvx");
    public static final URL RICHTPREISE_2024_WILDBACH_MIN = Resources.class.getResource("/rpvs/wildbach-2024-min.rpvx");
    public static final URL RICHTPREISE_2024_WILDBACH_MAX = Resources.class.getResource("/rpvs/wildbach-2024-max.rpvx");
    /**
     * These file names contain spaces, which getResource accepts as plain characters in the
     * resource path.
     */
    public static final URL RICHTPREISE_2023_STRASSENINSTANDHALTUNGSARBEITEN = Resources.class.getResource("/rpvs/STRASSENINSTANDHALTUNGSARBEITEN_2023 Prezzi_Rip12_Preise_Abt12_2023.rpvx");
    public static final URL RICHTPREISE_2024_STRASSENINSTANDHALTUNGSARBEITEN = Resources.class.getResource("/rpvs/STRASSENINSTANDHALTUNGSARBEITEN_2024 Prezzi_Rip12_Preise_Abt12_2024.rpvx");
    public static final URL RICHTPREISE_GIRA = Resources.class.getResource("/rpvs/Gira_BMEcat_20260122.rpvx");
    public static final URL RICHTPREISE_SELECTRA = Resources.class.getResource("/rpvs/selelistpub_20260220.rpvx");

    /**
     * Selection groups whose display text comes from getGroupName.
     */
    public enum GROUP {
        PROVINZ_BZ_ALT,
        PROVINZ_TN,
        HERSTELLER,
        BENUTZER_RPV,
        BENUTZER_PREISERHEBUNG
    }

    /**
     * The switch has a case for every constant, so "??" is returned only if a constant is added
     * without a matching case. A null group fails at the switch with a NullPointerException.
     */
    public static String getGroupName(final GROUP group) {
        Locale locale = LanguageResourceBundle.getLocalee();
        String name;
        switch (group) {
            case PROVINZ_BZ_ALT:
                // The locale is compared by reference with ==, so an equal but separately created
                // Italian locale object still gets the German text.
                if (locale == Locale.ITALY) {
                    name = "Provincia BZ (anni precedenti)";
                } else {
                    name = "Provinz BZ (alt)";
                }
                break;
            case PROVINZ_TN:
                if (locale == Locale.ITALY) {
                    name = "Provincia TN";
                } else {
                    name = "Provinz TN";
                }
                break;
            case HERSTELLER:
                if (locale == Locale.ITALY) {
                    name = "Produttore";
                } else {
                    name = "Hersteller";
                }
                break;
            case BENUTZER_RPV:
                if (locale == Locale.ITALY) {
                    name = "Prezzario Utente";
                } else {
                    name = "Benutzer Richtpreise";
                }
                break;
            case BENUTZER_PREISERHEBUNG:
                if (locale == Locale.ITALY) {
                    name = "Sondaggio prezzi mercato Utente";
                } else {
                    name = "Benutzer Marktpreis Erhebung";
                }
                break;
            // The default branch is the fallback for constants added to GROUP without a case here.
            default:
                name = "??";
                break;
        }
        return name;
    }

    /**
     * An entry pairing German and Italian display labels with the classpath URL of its data file.
     */
    public record RichtpreisResource(String nameDE, String nameIT, URL url) {

        @Override
        public String toString() {
            // toString gives the label in the current language, so the entry can be shown wherever
            // items are rendered through toString, and the label changes when the locale switches.
            // The same reference comparison applies as in getGroupName.
            Locale locale = LanguageResourceBundle.getLocalee();
            if (locale == Locale.ITALY) {
                return nameIT;
            } else {
                return nameDE;
            }
        }
    }

    /**
     * Each list is a mutable ArrayList copy held in a static field, so every caller shares and can
     * change its contents. Entries are ordered from the newest edition downward.
     */
    public static final java.util.List<RichtpreisResource> RICHTPREISE_PROVINZ_BZ = new ArrayList<>(Arrays.asList(
            new RichtpreisResource("Provinz BZ 2026", "Provincia BZ 2026", Resources.RICHTPREISE_2026_BOZEN),
            new RichtpreisResource("Provinz BZ 2026 (mit Preisanalysen)", "Provincia BZ 2026 (con analisi prezzi)", Resources.RICHTPREISE_2026_BOZEN_MIT_PA_OHNE_PROZENTE),
            new RichtpreisResource("Forst 2026", "Foreste 2026", Resources.RICHTPREISE_2026_FORST),
            new RichtpreisResource("Strasseninstandhaltungsarbeiten 2024", "Manutenzione stradale 2024", Resources.RICHTPREISE_2024_STRASSENINSTANDHALTUNGSARBEITEN),
            new RichtpreisResource("Wildbachverbauung 2024 (Min)", "Bacini montani 2024 (Min)", Resources.RICHTPREISE_2024_WILDBACH_MIN),
            new RichtpreisResource("Wildbachverbauung 2024 (Max)", "Bacini montani 2024 (Max)", Resources.RICHTPREISE_2024_WILDBACH_MAX)
    ));

    /**
     * The default is whichever entry comes first in RICHTPREISE_PROVINZ_BZ, so reordering that
     * list changes it. This field must stay below that list, because static fields initialise in
     * declaration order. The default list holds the same record instance, but structural changes
     * to one list do not affect the other.
     */
    public static final java.util.List<RichtpreisResource> RICHTPREISE_PROVINZ_BZ_DEFAULTS = new ArrayList<>(Collections.singletonList(RICHTPREISE_PROVINZ_BZ.getFirst()));

    /**
     * This list holds the older editions in the same newest-first order, including the variants
     * labelled with price analyses.
     */
    public static final java.util.List<RichtpreisResource> RICHTPREISE_PROVINZ_BZ_ALT = new ArrayList<>(Arrays.asList(
        new RichtpreisResource("Provinz BZ 2025/1", "Provincia BZ 2025/1", Resources.RICHTPREISE_2025_1_BOZEN),
        new RichtpreisResource("Provinz BZ 2025/1 (mit Preisanalysen)", "Provincia BZ 2025/1 (con analisi prezzi)", Resources.RICHTPREISE_2025_1_BOZEN_MIT_PA_OHNE_PROZENTE),
        new RichtpreisResource("Provinz BZ 2025", "Provincia BZ 2025", Resources.RICHTPREISE_2025_BOZEN),
        new RichtpreisResource("Provinz BZ 2025 (mit Preisanalysen)", "Provincia BZ 2025 (con analisi prezzi)", Resources.RICHTPREISE_2025_BOZEN_MIT_PA_OHNE_PROZENTE),
        new RichtpreisResource("Provinz BZ 2024/1", "Provincia BZ 2024/1", Resources.RICHTPREISE_2024_1_BOZEN),
        new RichtpreisResource("Provinz BZ 2024/1 (mit Preisanalysen)", "Provincia BZ 2024/1 (con analisi prezzi)", Resources.RICHTPREISE_2024_1_BOZEN_MIT_PA_OHNE_PROZENTE),
        new RichtpreisResource("Provinz BZ 2024", "Provincia BZ 2024", Resources.RICHTPREISE_2024_BOZEN),
        new RichtpreisResource("Provinz BZ 2024 (mit Preisanalysen)", "Provincia BZ 2024 (con analisi prezzi)", Resources.RICHTPREISE_2024_BOZEN_MIT_PA_OHNE_PROZENTE),
        new RichtpreisResource("Hochbau 2023", "Opere edili 2023", Resources.RICHTPREISE_2023_HOCHBAU_20230331),
        new RichtpreisResource("Tiefbau 2023", "Opere civili non edili 2023", Resources.RICHTPREISE_2023_TIEFBAU_20230331),
        new RichtpreisResource("Forst 2025", "Foreste 2025", Resources.RICHTPREISE_2025_FORST),
        new RichtpreisResource("Forst 2024", "Foreste 2024", Resources.RICHTPREISE_2024_FORST_4),
        new RichtpreisResource("Forst 2023", "Foreste 2023", Resources.RICHTPREISE_2023_FORST),
        new RichtpreisResource("Strasseninstandhaltungsarbeiten 2023", "Manutenzione stradale 2023", Resources.RICHTPREISE_2023_STRASSENINSTANDHALTUNGSARBEITEN),
        new RichtpreisResource("Wildbachverbauung 2023 (Min)", "Bacini montani 2023 (Min)", Resources.RICHTPREISE_2023_WILDBACH_MIN),
        new RichtpreisResource("Wildbachverbauung 2023 (Max)", "Bacini montani 2023 (Max)", Resources.RICHTPREISE_2023_WILDBACH_MAX)
        ));
    /**
     * This holds four entries, one for each year constant declared above.
     */
    public static final List<RichtpreisResource> RICHTPREISE_PROVINZ_TN = new ArrayList<>(Arrays.asList(new RichtpreisResource("Trient 2026", "Trento 2026", Resources.RICHTPREISE_2026_TRIENT),
            new RichtpreisResource("Trient 2025", "Trento 2025", Resources.RICHTPREISE_2025_TRIENT),
            new RichtpreisResource("Trient 2024", "Trento 2024", Resources.RICHTPREISE_2024_TRIENT),
            new RichtpreisResource("Trient 2023", "Trento 2023", Resources.RICHTPREISE_2023_TRIENT)));

    /**
     * This holds one entry per manufacturer file, with identical German and Italian labels.
     */
    public static final List<RichtpreisResource> RICHTPREISE_HERSTELLER = new ArrayList<>(Arrays.asList(new RichtpreisResource("Gira (2026-01-22)", "Gira (2026-01-22)", Resources.RICHTPREISE_GIRA),
            new RichtpreisResource("Selectra (2026-02-20)", "Selectra (2026-02-20)", Resources.RICHTPREISE_SELECTRA)));

    /**
     * The online help locations are kept as plain strings, one per language, and are not resolved
     * through the classpath.
     */
    public static final String HELP_DOCUMENTATION_DE = "https://docs.example/help/index_de.html";
    public static final String HELP_DOCUMENTATION_IT = "https://docs.example/help/index_it.html";

    /**
     * Keyboard shortcut help pages are bundled files, looked up like the data files and null if
     * absent.
     */
    public static final URL HELP_TASTATURKURZBEFEHLE_DE = Resources.class.getResource("/help/tastaturkurzbefehle_de.html");
    public static final URL HELP_TASTATURKURZBEFEHLE_IT = Resources.class.getResource("/help/tastaturkurzbefehle_it.html");

}
