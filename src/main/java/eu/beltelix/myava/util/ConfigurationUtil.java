/*
 * Locates, loads, creates and saves the application's configuration file and caches the
 * cost-category lists read from it. The file path is kept in user preferences under
 * "configurationLocation": getConfigurationLocation falls back to a default under the user's home
 * directory, and the two file-chooser methods overwrite the path with the user's choice.
 * loadConfiguration reads the file through ConfigurationSerDes, or builds and writes a default
 * configuration when the file is missing. storeConfiguration writes to the stored path and resets
 * both static category caches, so the next category lookup reads the configuration from disk
 * again.
 */
package eu.beltelix.myava.util;

import eu.beltelix.myava.Constants;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.configuration._2017.Configuration;
import eu.beltelix.myava.project._2017.Contact;
import eu.beltelix.myava.project._2017.Kategorie;
import eu.beltelix.myava.serdes.ConfigurationSerDes;

import jakarta.xml.bind.JAXBException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.FileSystems;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javafx.stage.FileChooser;

import javax.xml.transform.TransformerFactoryConfigurationError;

public class ConfigurationUtil {

    /**
     * Separator for the platform's file system, used to build every default path in this class.
     */
    static final String fs = FileSystems.getDefault().getSeparator();

    /**
     * Lazily built caches; null means "not built yet". storeConfiguration sets both back to null
     * so they are rebuilt from the saved file.
     */
    static List<Kategorie.Wert> kostenKategorien = null;
    static List<Kategorie.Wert> kostenKategorienLeafOnly = null;

    public static final String ID_REPORT_TITELBLATT = "reportTitelblatt";
    public static final String ID_REPORT_TITELBLATT_LANDSCAPE = "reportTitelblattLandscape";
    public static final String ID_REPORT_AUSSCHREIBUNG_LV_KOSTEN_MASSEN = "reportAusschreibungLvKostenMassen";
    public static final String ID_REPORT_AUSSCHREIBUNG_PREISANALYSE = "reportAusschreibungPreisanalyse";
    public static final String ID_REPORT_AUSSCHREIBUNG_KOSTEN_LEISTUNGSGRUPPEN = "reportAusschreibungKostenLeistungsgruppen";
    public static final String ID_REPORT_AUSSCHREIBUNG_PROJEKTKOSTEN = "reportAusschreibungProjektkosten";
    public static final String ID_REPORT_AUSSCHREIBUNG_LOHNKOSTENANTEIL = "reportAusschreibungLohnkostenanteil";
    public static final String ID_REPORT_ANGEBOT_VERGLEICH = "reportAngebotVergleich";
    public static final String ID_REPORT_VARIANTE_VERGLEICHSTABELLE_HONORAR = "reportVarianteVergleichstabelleHonorar";
    public static final String ID_REPORT_VARIANTE_VERGLEICHSTABELLE_DIFFERENZ = "reportVarianteVergleichstabelleDifferenz";
    public static final String ID_REPORT_ABRECHNUNG_MASSBUCH = "reportAbrechnungMassbuch";
    public static final String ID_REPORT_ABRECHNUNG_ZUSAMMENFASSUNG = "reportAbrechnungZusammenfassung";

    public static final String ID_FONT_SIZE_LANGTEXT = "fontSizeLangtext";
    public static final String ID_FONT_SIZE_ZUSATZINFO = "fontSizeZusatzinfo";

    private final static Logger LOGGER = Logger.getLogger(ConfigurationUtil.class.getName());
    static {
        try {
            if (Logging.LOGGER_FILE_HANDLER != null)
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
        } catch (SecurityException e) {
        }
    }

    public static String getConfigurationLocation() {
        Preferences prefs = Preferences.userNodeForPackage(Constants.PREFERENCES_PACKAGE);
        String confLoc = prefs.get("configurationLocation", null);

        // A stored path whose file has been deleted is treated like a missing preference. The
        // default path is persisted, so a later load creates a fresh file there rather than at the
        // old location.
        if (confLoc == null || !new File(confLoc).exists()) {
            confLoc = System.getProperty("user.home") + fs + "myAVA" + fs + "configuration.cnfx";
            prefs.put("configurationLocation", confLoc);
        }

        return confLoc;
    }

    public static Configuration loadConfiguration(String confLoc) throws JAXBException, IOException, TransformerFactoryConfigurationError {
        return loadConfiguration(new File(confLoc));
    }

    /**
     * Never throws. Any failure, including a failed create of a missing file, is logged and gives
     * null, so callers must handle a null configuration.
     */
    public static Configuration loadConfigurationAndSilentlyIgnoreAnyIssues() {
        var cnf = (Configuration)null;
        var cnfLocation = (String)null;

        try {
            cnfLocation = getConfigurationLocation();
            LOGGER.info("Loading configuration in location: " + cnfLocation);
            cnf = loadConfiguration(cnfLocation);
        } catch (Exception e) {
            LOGGER.warning("Failed to load from " + cnfLocation);
        }

        return cnf;
    }

    /**
     * static synchronized locks on the class object, so concurrent loads, including the create
     * path for a missing file, run one at a time. A missing file is created with defaults instead
     * of causing an error.
     */
    public static synchronized Configuration loadConfiguration(File confFile)
        throws JAXBException, IOException, TransformerFactoryConfigurationError
    {
        Configuration cnf;
        if (confFile.exists()) {
            try (FileInputStream fis = new FileInputStream(confFile)) {
                cnf = ConfigurationSerDes.unmarshal(fis);
            }
        } else {
            cnf = createEmptyConfigurationFile(confFile);
        }
        return cnf;
    }

    public static File selectNewConfigurationFile() {
        FileChooser fileChooser = FileChooserUtil.getFileChooserCNFX(null);

        Preferences prefs = Preferences.userNodeForPackage(Constants.PREFERENCES_PACKAGE);
        String confLoc = prefs.get("configurationLocation", null);
        if (confLoc != null) {
            fileChooser.setInitialDirectory(new File(confLoc).getParentFile());
        }

        File file = fileChooser.showSaveDialog(null);
        if (file != null) {
            confLoc = file.getAbsolutePath();
            prefs.put("configurationLocation", confLoc);
        }

        return file;
    }

    public static Configuration createEmptyConfigurationFile(File confFile)
        throws IOException, JAXBException, TransformerFactoryConfigurationError
    {
        // Parent folders are made first so createNewFile succeeds for a nested path that does not
        // exist yet.
        if (confFile.getParentFile() != null)
            confFile.getParentFile().mkdirs();

        confFile.createNewFile();

        Configuration cnf = new Configuration();

        // Default folders are siblings of the configuration file, for example configuration.cnfx
        // in /home/u/myAVA gives /home/u/myAVA/projects.
        String defProjectsFolder = confFile.getParent() + fs + "projects";
        new File(defProjectsFolder).mkdirs();
        cnf.getProjectsFolder().add(defProjectsFolder);

        String defContactsFolder = confFile.getParent() + fs + "contacts";
        new File(defContactsFolder).mkdirs();
        cnf.getContactsFolder().add(defContactsFolder);

        // create initial sample contact
        Contact cnt = ContactUtil.createSampleContact();
        // The sample contact is stored under a random UUID, so repeated creation does not reuse a
        // name.
        ContactUtil.storeContact(cnt, defContactsFolder, UUID.randomUUID().toString());

        String defRPVsFolder = confFile.getParent() + fs + "rpvs";
        new File(defRPVsFolder).mkdirs();
        cnf.getRpvsFolder().add(defRPVsFolder);

        cnf.getBauteileFolder().add(makeSureDefaultBauteilFolderExists(confFile));

        // The file is marshalled only after every folder entry has been added, so the written
        // content matches the returned object.
        try (FileOutputStream fos = new FileOutputStream(confFile)) {
            ConfigurationSerDes.marshal(cnf, fos);
        }

        return cnf;
    }

    public static String makeSureDefaultBauteilFolderExists(File confFile) {
        String defBauteilFolder = confFile.getParent() + fs + "bt";
        new File(defBauteilFolder).mkdirs();
        return defBauteilFolder;
    }

    /**
     * Unlike selectNewConfigurationFile this shows an open dialog rather than a save dialog. Both
     * only change the preference when the user picks a file, and neither loads the configuration
     * itself.
     */
    public static File updateConfiguration() {
        FileChooser fileChooser = FileChooserUtil.getFileChooserCNFX(null);

        Preferences prefs = Preferences.userNodeForPackage(Constants.PREFERENCES_PACKAGE);
        String confLoc = prefs.get("configurationLocation", null);
        if (confLoc != null) {
            fileChooser.setInitialDirectory(new File(confLoc).getParentFile());
        }

        File file = fileChooser.showOpenDialog(null);
        if (file != null) {
            confLoc = file.getAbsolutePath();
            prefs.put("configurationLocation", confLoc);
        }

        return file;
    }

    public static void storeConfiguration(Configuration cnf)
        throws JAXBException, TransformerFactoryConfigurationError, IOException
    {
        Preferences prefs = Preferences.userNodeForPackage(Constants.PREFERENCES_PACKAGE);
        String confLoc = prefs.get("configurationLocation", null);
		// Caches are cleared before writing, so even if the write fails the next lookup reloads
		// instead of using stale categories.
		kostenKategorien = null;
        kostenKategorienLeafOnly = null;
        try (FileOutputStream fos = new FileOutputStream(confLoc)) {
            ConfigurationSerDes.marshal(cnf, fos);
        }
    }

    /**
     * On the first call the cache is set to an empty list before loading. If loading fails or
     * there is no Kostenkategorie, it stays empty rather than null, so no retry happens until
     * storeConfiguration clears it.
     */
    public static List<Kategorie.Wert> getKostenKategorien()
    {
        if (ConfigurationUtil.kostenKategorien == null) {
            ConfigurationUtil.kostenKategorien = new ArrayList<>();
            var cnf = ConfigurationUtil.loadConfigurationAndSilentlyIgnoreAnyIssues();
            if (cnf != null) {
                var kategorie = cnf.getKostenkategorie();
                if (kategorie != null) {
                    ConfigurationUtil.kostenKategorien.addAll(kategorie.getWert());
                }
            }
        }
        return ConfigurationUtil.kostenKategorien;
    }

    /**
     * Built from getKostenKategorien, so it inherits that cache and is rebuilt only after both
     * caches are reset.
     */
    public static List<Kategorie.Wert> getKostenKategorienLeafOnly()
    {
        if (ConfigurationUtil.kostenKategorienLeafOnly == null) {
            ConfigurationUtil.kostenKategorienLeafOnly = ConfigurationUtil.getKostenKategorienLeafOnly(getKostenKategorien());
        }
        return ConfigurationUtil.kostenKategorienLeafOnly;
    }

    /**
     * Forward slash is tried first. The backslash is only used when a code contains no forward
     * slash.
     */
    static final char KOSTEN_KATEGORIE_SEPERATOR_1 = '/';
    static final char KOSTEN_KATEGORIE_SEPERATOR_2 = '\\';

    /**
     * Collects every kodex, including null ones, which getKostenKategorienParentsB then skips.
     */
    static List<String> getKostenKategorienParentsA(List<Kategorie.Wert> kwAll)
    {
        List<String> kodexeAll = new ArrayList<>();
		for (var kw : kwAll) {
            kodexeAll.add(kw.getKodex());
        }
        return getKostenKategorienParentsB(kodexeAll);
    }

    /**
     * A parent is the text before the first separator, so "GERÄTE/Spezialgeräte" gives "GERÄTE".
     * Only the first separator counts: "A/B/C" records "A" but not "A/B". Duplicates are dropped
     * and first-seen order is kept.
     */
    static List<String> getKostenKategorienParentsB(List<String> kodexeAll)
    {
        List<String> parentCodices = new ArrayList<>();
		for (var k : kodexeAll) {
            if (k != null) {
                int index = k.indexOf(KOSTEN_KATEGORIE_SEPERATOR_1);
                if (index == -1)
                    index = k.indexOf(KOSTEN_KATEGORIE_SEPERATOR_2);
                if (index != -1) {
                    var parentK = k.substring(0, index);
                    if (!parentCodices.contains(parentK))
                        parentCodices.add(parentK);
                }
            }
        }
        return parentCodices;
    }

    /**
     * Codes that are prefixes before a separator count as parents, and every other entry counts as
     * a leaf.
     */
    static List<Kategorie.Wert> getKostenKategorienLeafOnly(List<Kategorie.Wert> kwAll)
    {
        List<Kategorie.Wert> leafOnly = new ArrayList<>();
        List<String> parentCodices = getKostenKategorienParentsA(kwAll);
        // With no parent codes at all, every entry is kept unfiltered, including any without a
        // kodex. The null check below only applies in the other branch.
        if (parentCodices.isEmpty()) {
            leafOnly.addAll(kwAll);
        } else {
			for (var kw : kwAll) {
                if (kw.getKodex() != null) {
                    // A code counts as a leaf when it is not itself a parent code. Top-level
                    // parents such as "PERSONAL" are therefore excluded, and codes without a
                    // kodex are dropped.
                    boolean isLeaf = !parentCodices.contains(kw.getKodex());
                    if (isLeaf)
                        leafOnly.add(kw);
                }
            }
		}
		return leafOnly;
    }

    /**
     * Flat template with no separators, so getKostenKategorienLeafOnly keeps all six entries.
     * final fixes only the reference; the list itself is a mutable ArrayList.
     */
    public static final List<String> KOSTEN_KATEGORIE_TEMPLATE_SIMPLE = new ArrayList<>(Arrays.asList(new String[] {
        "PERSONAL"      // 0
        , "MATERIAL"    // 1
        , "GERÄTE"      // 2
        , "FREMDLEISTUNG"   // 3
        , "TRANSPORT"       // 4
        , "GEMEINKOSTEN"    // 5
    }));

    /**
     * Each of the six top-level names is a parent of the entries after it, so the leaf-only filter
     * reduces these 25 entries to the 19 subcategories.
     */
    public static final List<String> KOSTEN_KATEGORIE_TEMPLATE_COMPLEX = new ArrayList<>(Arrays.asList(new String[] {
        "PERSONAL"  // 0
        , "PERSONAL/Baustelle"  // 1
        , "PERSONAL/Büro"       // 2
        , "MATERIAL"        // 3
        , "MATERIAL/Baumaterial"
        , "MATERIAL/Hilfsmaterial"
        , "MATERIAL/Betriebsstoffe"
        , "GERÄTE"         // 7
        , "GERÄTE/Leistungsgeräte"
        , "GERÄTE/Vorhaltegeräte"
        , "GERÄTE/Spezialgeräte"
        , "FREMDLEISTUNG"  // 11
        , "FREMDLEISTUNG/Baufirma"
        , "FREMDLEISTUNG/Gewerk"
        , "FREMDLEISTUNG/Spezialbau"
        , "FREMDLEISTUNG/Planung"
        , "TRANSPORT"  // 16
        , "TRANSPORT/EigenerTransport"
        , "TRANSPORT/Fremdtransport"
        , "GEMEINKOSTEN"    // 19
        , "GEMEINKOSTEN/Geschäftsgemeinkosten"
        , "GEMEINKOSTEN/SonstigeGemeinkosten"
        , "GEMEINKOSTEN/Bauzinsen"
        , "GEMEINKOSTEN/Wagnis"
        , "GEMEINKOSTEN/Gewinn"
    }));

}
