/*
 * Builds and runs a JavaFX settings dialog where the user edits the shared configuration file,
 * per-computer preferences, report template paths, a footer logo and price-analysis defaults.
 * initialize lays out the tabs and property sheets. loadConf then reads the configuration on a
 * daemon thread and hands it to reload, which stores it in the configuration field and rebuilds
 * every configuration-backed sheet on the FX thread. Each sheet row is a ConfigurationItem or
 * RegistryItem. The row's key picks its label text and, through the two editor factories, its
 * editor, and those editors write straight into the shared Configuration object or the user
 * Preferences node. closing compares that object with the file on disk and asks whether to save.
 */
package eu.beltelix.myava;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconView;

import eu.beltelix.myava.allgemein.KategorieLayoutController;
import eu.beltelix.myava.allgemein.ProjekteinstellungenLayoutController;
import eu.beltelix.myava.configuration._2017.Configuration;
import eu.beltelix.myava.javafx.HyperlinkLabelPropertyEditor;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.Infos;
import eu.beltelix.myava.project._2017.Kategorie;
import eu.beltelix.myava.reports.PrintManager;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.ConfigurationUtil;
import eu.beltelix.myava.util.Equality;
import eu.beltelix.myava.util.FileChooserUtil;
import eu.beltelix.myava.util.InfosConfigurationUtil;
import eu.beltelix.myava.util.RichtpreisUtil;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URL;
import java.util.Locale;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javafx.application.Platform;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.concurrent.Task;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Label;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.input.MouseButton;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.paint.Color;
import javafx.stage.DirectoryChooser;
import javafx.stage.Window;

import org.controlsfx.control.PropertySheet;
import org.controlsfx.property.editor.DefaultPropertyEditorFactory;
import org.controlsfx.property.editor.PropertyEditor;
import org.controlsfx.tools.Borders;

public class ConfigurationLayoutController implements Initializable {

    /**
     * Classpath paths of this controller's FXML layout and resource bundle, public so that code
     * loading the dialog can use them.
     */
    public final static String RESOURCE_LOCATION = "eu/beltelix/myava/ConfigurationLayout.fxml";
    public final static String RESOURCE_BUNDLE = "eu/beltelix/myava/ConfigurationLayout";

    /**
     * Keys looked up through resourceBundleHelper in the bundle passed to initialize, for tab
     * titles, labels, button tooltips and the save prompt.
     */
    static final String RESOURCE_KEY_TAB_SHARED = "tab.shared";
    static final String RESOURCE_KEY_TAB_PC = "tab.pc";
    static final String RESOURCE_KEY_TAB_KOSTENKATEGORIE = "tab.kostenkategorie";
    static final String RESOURCE_KEY_TAB_STANDARD_PROZENTSAETZE = "tab.standardProzentsaetze";
    static final String RESOURCE_KEY_DIALOG_AENDERUNGENSPEICHERN = "dialog.aenderungenSpeichern";
    static final String RESOURCE_KEY_LBL_CONFIG_INFO = "lbl.config.info";
    static final String RESOURCE_KEY_LBL_CONFIG_INFO_PC = "lbl.config.infoPc";
    static final String RESOURCE_KEY_LBL_CONFIG_WARNUNG = "lbl.config.warnung";
    static final String RESOURCE_KEY_LBL_KOPFZEILE = "lbl.kopfzeile";
    static final String RESOURCE_KEY_LBL_SEITENINHALT = "lbl.seiteninhalt";
    static final String RESOURCE_KEY_LBL_FUSSZEILE_LOGO = "lbl.fusszeileLogo";
    static final String RESOURCE_KEY_LBL_TITELBLATT = "lbl.titelblatt";
    static final String RESOURCE_KEY_LBL_PROJECT_TEXT = "lbl.projectText";
    static final String RESOURCE_KEY_LBL_PROJECT_PERSON = "lbl.projectPerson";
    static final String RESOURCE_KEY_LBL_LAYOUT = "lbl.layout";
    static final String RESOURCE_KEY_LBL_JASPER_REPORTS_TOOL = "lbl.jasperReportsTool";
    static final String RESOURCE_KEY_LBL_SCHRIFTGROESSE = "lbl.schriftgroesse";
    static final String RESOURCE_KEY_LBL_LANGTEXT = "lbl.langtext";
    static final String RESOURCE_KEY_LBL_ZUSATZINFO = "lbl.zusatzinfo";
    static final String RESOURCE_KEY_LBL_AUSSCHREIBUNG_LV_KOSTEN_MASSEN = "lbl.ausschreibungLvKostenMassen";
    static final String RESOURCE_KEY_LBL_AUSSCHREIBUNG_PREISANALYSE = "lbl.ausschreibungPreisanalyse";
    static final String RESOURCE_KEY_LBL_AUSSCHREIBUNG_KOSTEN_LEISTUNGSGRUPPEN = "lbl.ausschreibungKostenLeistungsgruppen";
    static final String RESOURCE_KEY_LBL_AUSSCHREIBUNG_PROJEKTKOSTEN = "lbl.ausschreibungProjektkosten";
    static final String RESOURCE_KEY_LBL_AUSSCHREIBUNG_LOHNKOSTENANTEIL = "lbl.ausschreibungLohnkostenanteil";
    static final String RESOURCE_KEY_LBL_ANGEBOT_VERGLEICH = "lbl.angebotVergleich";
    static final String RESOURCE_KEY_LBL_VARIANTE_VERGLEICHSTABELLE_HONORAR = "lbl.varianteVergleichstabelleHonorar";
    static final String RESOURCE_KEY_LBL_VARIANTE_VERGLEICHSTABELLE_DIFFERENZ = "lbl.varianteVergleichstabelleDifferenz";
    static final String RESOURCE_KEY_LBL_ABRECHNUNG_MASSBUCH = "lbl.abrechnungMassbuch";
    static final String RESOURCE_KEY_LBL_ABRECHNUNG_ZUSAMMENFASSUNG = "lbl.abrechnungZusammenfassung";
    static final String RESOURCE_KEY_BTN_NEU_ERSTELLEN = "btn.neuErstellen";
    static final String RESOURCE_KEY_BTN_DATEI_WAEHLEN = "btn.dateiWaehlen";
    static final String RESOURCE_KEY_BTN_ORDNER_WAEHLEN = "btn.ordnerWaehlen";
    static final String RESOURCE_KEY_BTN_NEU_ERSTELLEN_VORLAGE = "btn.neuErstellenVorlage";
    static final String RESOURCE_KEY_BTN_JASPERREPORT_WAEHLEN = "btn.jasperreportWaehlen";
    static final String RESOURCE_KEY_BTN_STANDARD = "btn.standard";


    /**
     * Row keys for the general and backup sheets. Each key is also the resource key for the row
     * label and has the same text as a ConfigurationItem.KEY_* constant, which is how
     * ConfigurationPropertyEditorFactory recognises the row.
     */
    static final String RESOURCE_KEY_KONFIGURATIONSDATEI = "konfigurationsdatei";
    static final String RESOURCE_KEY_PROJEKTE_ORDNER = "projekteOrdner";
    static final String RESOURCE_KEY_KONTAKTE_ORDNER = "kontakteOrdner";
    static final String RESOURCE_KEY_RICHTPREIS_ORDNER = "richtpreisOrdner";
    static final String RESOURCE_KEY_BAUTEIL_ORDNER = "bauteilOrdner";
    static final String RESOURCE_KEY_BACKUP_ORDNER = "backupOrdner";
    static final String RESOURCE_KEY_DATEI_PREFIX = "dateiPrefix";
    static final String RESOURCE_KEY_BACKUP_INTERVAL_MINUTEN = "backupIntervalMinuten";
    static final String RESOURCE_KEY_BACKUP_CLEANUP_TAGE = "backupCleanupTage";

    /**
     * Row keys for the per-computer sheet, equal in text to RegistryItem.KEY_USERNAME and
     * KEY_LANGUAGE, and also used as resource keys for the row labels.
     */
    static final String RESOURCE_KEY_BENUTZERNAME = "benutzername";
    static final String RESOURCE_KEY_SPRACHE = "sprache";

    /**
     * Created in initialize rather than here. getOwner reads propertySheetGeneral's scene and
     * null-checks the sheet, so it is safe to call before initialize has run.
     */
    PropertySheet propertySheetGeneral;
    PropertySheet propertySheetPC;
    /**
     * The layout sheets are created once and refilled by initPropertySheetReports on every reload,
     * so initialize can place them in the print tab before any configuration has loaded.
     */
    final PropertySheet propertySheetLayout = new PropertySheet();
    final PropertySheet propertySheetLayoutNamesLeft = new PropertySheet();
    final PropertySheet propertySheetLayoutNamesRight = new PropertySheet();

    /**
     * Filled by initPropertySheetFont but shown only inside a disabled tab.
     */
    final PropertySheet propertySheetFont = new PropertySheet();


    private final static Logger LOGGER = Logger.getLogger(ConfigurationLayoutController.class.getName());

    static {
        try {
            // Attaches the shared file handler when Logging provides one. A SecurityException from
            // addHandler is swallowed so that loading this class cannot fail over logging setup.
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (SecurityException ex) {
            // ignore
        }
    }

    /**
     * Injected from the FXML; this controller only sets their content.
     */
    @FXML
    Tab tabEinstellungen;

    @FXML
    Tab tabPrint;

    @FXML
    Tab tabPreisanalyse;

    @FXML
    Tab tabBackup;

    /**
     * Wraps the bundle passed to initialize. Every label lookup in the nested editors and items
     * goes through this field, so none of them may be built before initialize sets it.
     */
    private ResourceBundleHelper resourceBundleHelper;
    /**
     * Controller of the embedded BildLayout footer-logo editor, loaded in initialize; reload hands
     * it sopLogo together with the footer label.
     */
    BildLayoutController logoController;
    ResourceBundle logoResourceBundle;
    /**
     * Holds the footer logo bytes. reload copies the stored logo into it, and a listener writes
     * every change back into the report options of the loaded configuration.
     */
    final SimpleObjectProperty<byte[]> sopLogo = new SimpleObjectProperty<>();
    /**
     * The configuration currently being edited, set by reload. It stays null until the first load
     * finishes, and while it is null closing skips the save check. The editor callables read this
     * field when clicked, not when the editor is created.
     */
    Configuration configuration;

    /**
     * Returns the window hosting the general sheet, or null before the sheet is attached to a
     * scene; the dialogs opened here then have no owner window.
     */
    protected Window getOwner() {
        Window owner = null;
        if (propertySheetGeneral != null && propertySheetGeneral.getScene() != null) {
            owner = propertySheetGeneral.getScene().getWindow();
        }
        return owner;
    }

    /**
     * Rebuilds the price-analysis tab as a new inner TabPane with two tabs: the KategorieLayout
     * editor for the configuration's cost category, and a sheet with three default-percentage
     * rows. An absent category or absent project options are first created on cnf, so the editors
     * always have an object to work on. Any failure, for example an FXML resource that cannot be
     * loaded, is shown in an alert and leaves the tab's previous content in place.
     */
    void initPreisanalyse(Configuration cnf) {
        try {
            final TabPane tbOuter = new TabPane();
            tbOuter.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);


            Tab tabKostenkategorie = new Tab(resourceBundleHelper.getResourceString(RESOURCE_KEY_TAB_KOSTENKATEGORIE));
            tbOuter.getTabs().add(tabKostenkategorie);
            // Ensures a Kategorie exists and is stored on cnf before the editor is given it.
            if (cnf.getKostenkategorie() == null) {
                cnf.setKostenkategorie(new Kategorie());
            }
            Kategorie kategorie = cnf.getKostenkategorie();
            ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/allgemein/KategorieLayout");
            // Loaded through the context class loader with its own bundle; the controller is then
            // handed the same Kategorie instance that cnf holds.
            FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/allgemein/KategorieLayout.fxml"), resourceBundle);
            Node node = fxmlLoader.load();
            KategorieLayoutController layoutController = fxmlLoader.getController();
            layoutController.updateData(kategorie);

            tabKostenkategorie.setContent(node);

            // Config
            Tab tabStandardProzentsaetze = new Tab(resourceBundleHelper.getResourceString(RESOURCE_KEY_TAB_STANDARD_PROZENTSAETZE));
            tbOuter.getTabs().add(tabStandardProzentsaetze);
            PropertySheet propertySheet = new PropertySheet();
            // Hiding the mode switcher and search box leaves a plain list of the three rows.
            propertySheet.setModeSwitcherVisible(false);
            propertySheet.setSearchBoxVisible(false);
            propertySheet.setPropertyEditorFactory(new ProjekteinstellungenLayoutController.ProjekteinstellungPropertyEditorFactory());
            // Creates project options on cnf when absent, so parameter below is never null.
            if (cnf.getProjectOptions() == null) {
                cnf.setProjectOptions(new Configuration.ProjectOptions());
            }
            // ProjekteinstellungItem takes an Information object; a throwaway one is passed here,
            // while parameter, the configuration's project options, is the Infos object each row
            // targets.
            Information infoDummy = new Information();
            Infos parameter = cnf.getProjectOptions();
            ResourceBundle resourceBundle1 = ResourceBundle.getBundle("eu/beltelix/myava/allgemein/ProjekteinstellungenLayout");
            // This local helper shadows the field, so the three rows take their labels from the
            // ProjekteinstellungenLayout bundle rather than from this dialog's bundle.
            ResourceBundleHelper resourceBundleHelper = new ResourceBundleHelper(resourceBundle1);
            propertySheet.getItems().add(new ProjekteinstellungenLayoutController.ProjekteinstellungItem(resourceBundleHelper, infoDummy, "Basic", "preisanalyseSicherheit", parameter));
            propertySheet.getItems().add(new ProjekteinstellungenLayoutController.ProjekteinstellungItem(resourceBundleHelper, infoDummy, "Basic", "preisanalyseAllgemeinspesen", parameter));
            propertySheet.getItems().add(new ProjekteinstellungenLayoutController.ProjekteinstellungItem(resourceBundleHelper, infoDummy, "Basic", "preisanalyseUnternehmergewinn", parameter));
            tabStandardProzentsaetze.setContent(propertySheet);


            // Replacing the content on each call discards the previous inner TabPane and its
            // editors.
            tabPreisanalyse.setContent(tbOuter);
        }
        catch (Exception e) {
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    /**
     * Fills the per-computer sheet from user Preferences rather than from the configuration file,
     * which is why initialize can call it once without waiting for loadConf. Its rows are a green
     * info banner, the price-list folder, and the user name and language. Clearing first keeps a
     * repeated call from duplicating rows.
     */
    void initPropertySheetPC() {
        propertySheetPC.getItems().clear();
        // The factory is an inner class, so its editors can call getOwner and use this
        // controller's resource strings.
        propertySheetPC.setPropertyEditorFactory(new RegistryPropertyEditorFactory());

        // info
        propertySheetPC.getItems().add(new RegistryItem(RegistryItem.CATEGORY_BASIC, resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_CONFIG_INFO_PC), "-fx-background-color: RGB(0,255,0, 0.1)"));

        // config
        propertySheetPC.getItems().add(new RegistryItem(RegistryItem.CATEGORY_BASIC, RegistryItem.KEY_RPV_FOLDER));
        propertySheetPC.getItems().add(new RegistryItem(RegistryItem.CATEGORY_BASIC, RegistryItem.KEY_USERNAME));
        propertySheetPC.getItems().add(new RegistryItem(RegistryItem.CATEGORY_BASIC, RegistryItem.KEY_LANGUAGE));
    }

    /**
     * Rebuilds the shared-settings sheet for cnf in display order: a green info banner, the
     * configuration-file row, a red warning banner, then the four data-folder rows. On every call
     * it also builds a new backup sheet and swaps it into tabBackup.
     */
    void initPropertySheetGeneral(Configuration cnf) {
        propertySheetGeneral.getItems().clear();
        // A new ConfigurationPropertyEditorFactory per rebuild; its folder editors read the
        // configuration field, which reload has already set.
        propertySheetGeneral.setPropertyEditorFactory(new ConfigurationPropertyEditorFactory());

        // info
        propertySheetGeneral.getItems().add(new ConfigurationItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_CONFIG_INFO), "-fx-background-color: RGB(0,255,0, 0.1)"));

        // config
        propertySheetGeneral.getItems().add(new ConfigurationItem(cnf, ConfigurationItem.CATEGORY_BASIC, ConfigurationItem.KEY_CONFIGURATION_FILE));

        // warn
        propertySheetGeneral.getItems().add(new ConfigurationItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_CONFIG_WARNUNG), "-fx-background-color: RGB(255,0,0, 0.1)"));

        // Each folder row shows the first entry of its list in cnf; see
        // ConfigurationItem.getValue.
        propertySheetGeneral.getItems().add(new ConfigurationItem(cnf, ConfigurationItem.CATEGORY_BASIC, ConfigurationItem.KEY_PROJECT_FOLDER));
        propertySheetGeneral.getItems().add(new ConfigurationItem(cnf, ConfigurationItem.CATEGORY_BASIC, ConfigurationItem.KEY_CONTACT_FOLDER));
        propertySheetGeneral.getItems().add(new ConfigurationItem(cnf, ConfigurationItem.CATEGORY_BASIC, ConfigurationItem.KEY_RPV_FOLDER));
        propertySheetGeneral.getItems().add(new ConfigurationItem(cnf, ConfigurationItem.CATEGORY_BASIC, ConfigurationItem.KEY_BAUTEIL_FOLDER));

        // Backup rows use keys whose getValue returns fixed values and whose isEditable is false,
        // so this tab displays the backup settings but cannot change them.
        PropertySheet propertySheetBackup = new PropertySheet();
        propertySheetBackup.setPropertyEditorFactory(new ConfigurationPropertyEditorFactory());
        propertySheetBackup.setModeSwitcherVisible(false);
        propertySheetBackup.setSearchBoxVisible(false);
        propertySheetBackup.getItems().add(new ConfigurationItem(cnf, ConfigurationItem.CATEGORY_BASIC, ConfigurationItem.KEY_BACKUP_FOLDER));
        propertySheetBackup.getItems().add(new ConfigurationItem(cnf, ConfigurationItem.CATEGORY_BASIC, ConfigurationItem.KEY_BACKUP_FILE_PREFIX));
        propertySheetBackup.getItems().add(new ConfigurationItem(cnf, ConfigurationItem.CATEGORY_BASIC, ConfigurationItem.KEY_BACKUP_INTERVAL));
        propertySheetBackup.getItems().add(new ConfigurationItem(cnf, ConfigurationItem.CATEGORY_BASIC, ConfigurationItem.KEY_BACKUP_CLEANUP));

        tabBackup.setContent(propertySheetBackup);
    }

    /**
     * Refills the three layout sheets. The upper sheet has one template-file row per report plus a
     * row showing a hyperlink to the report tool. The lower two split twelve report parameters
     * between left and right. Each parameter row passes its parameter name as keyAddition, which
     * names the report-options entry read and written for that row; for example projText3 reads
     * and writes the entry 'projText3'.
     */
    void initPropertySheetReports(Configuration cnf) {
        propertySheetLayout.getItems().clear();

        // Large preferred widths ask the HBox to give each parameter sheet as much horizontal room
        // as it can.
        propertySheetLayoutNamesLeft.setPrefWidth(10000);
        propertySheetLayoutNamesRight.setPrefWidth(10000);
        propertySheetLayoutNamesLeft.getItems().clear();
        propertySheetLayoutNamesRight.getItems().clear();

        // layout
        propertySheetLayout.setModeSwitcherVisible(false);
        propertySheetLayout.setSearchBoxVisible(false);
        // Only the upper sheet gets the custom factory. The parameter sheets use the default one,
        // so their rows are plain text fields backed by ConfigurationItem.setValue.
        propertySheetLayout.setPropertyEditorFactory(new ConfigurationPropertyEditorFactory());

        propertySheetLayoutNamesLeft.setModeSwitcherVisible(false);
        propertySheetLayoutNamesLeft.setSearchBoxVisible(false);
        propertySheetLayoutNamesRight.setModeSwitcherVisible(false);
        propertySheetLayoutNamesRight.setSearchBoxVisible(false);


        // layout
        propertySheetLayout.getItems().add(new ConfigurationItem(cnf, ConfigurationItem.CATEGORY_BASIC, ConfigurationItem.KEY_LAYOUT_TITELBLATT_BENUTZER));
        propertySheetLayout.getItems().add(new ConfigurationItem(cnf, ConfigurationItem.CATEGORY_BASIC, ConfigurationItem.KEY_LAYOUT_AUSSCHREIBUNG_KOSTEN_MASSEN_BENUTZER));
        propertySheetLayout.getItems().add(new ConfigurationItem(cnf, ConfigurationItem.CATEGORY_BASIC, ConfigurationItem.KEY_LAYOUT_AUSSCHREIBUNG_PREISANALYSE_BENUTZER));
        propertySheetLayout.getItems().add(new ConfigurationItem(cnf, ConfigurationItem.CATEGORY_BASIC, ConfigurationItem.KEY_LAYOUT_AUSSCHREIBUNG_KOSTEN_LEISTUNGSGRUPPEN_BENUTZER));
        propertySheetLayout.getItems().add(new ConfigurationItem(cnf, ConfigurationItem.CATEGORY_BASIC, ConfigurationItem.KEY_LAYOUT_AUSSCHREIBUNG_PROJEKTKOSTEN_BENUTZER));
        propertySheetLayout.getItems().add(new ConfigurationItem(cnf, ConfigurationItem.CATEGORY_BASIC, ConfigurationItem.KEY_LAYOUT_AUSSCHREIBUNG_LOHNKOSTENANTEIL_BENUTZER));
        propertySheetLayout.getItems().add(new ConfigurationItem(cnf, ConfigurationItem.CATEGORY_BASIC, ConfigurationItem.KEY_LAYOUT_ANGEBOT_VERGLEICH_BENUTZER));
        propertySheetLayout.getItems().add(new ConfigurationItem(cnf, ConfigurationItem.CATEGORY_BASIC, ConfigurationItem.KEY_LAYOUT_VARIANTE_VERGLEICHSTABELLE_HONORAR_BENUTZER));
        propertySheetLayout.getItems().add(new ConfigurationItem(cnf, ConfigurationItem.CATEGORY_BASIC, ConfigurationItem.KEY_LAYOUT_VARIANTE_VERGLEICHSTABELLE_DIFFERENZ_BENUTZER));
        propertySheetLayout.getItems().add(new ConfigurationItem(cnf, ConfigurationItem.CATEGORY_BASIC, ConfigurationItem.KEY_LAYOUT_ABRECHNUNG_MASSBUCH_BENUTZER));
        propertySheetLayout.getItems().add(new ConfigurationItem(cnf, ConfigurationItem.CATEGORY_BASIC, ConfigurationItem.KEY_LAYOUT_ABRECHNUNG_ZUSAMMENFASSUNG_BENUTZER));
        // The Jasper tool row is matched by the factory to a hyperlink editor, not to a file
        // editor.
        propertySheetLayout.getItems().add(new ConfigurationItem(cnf, ConfigurationItem.CATEGORY_BASIC, ConfigurationItem.KEY_LAYOUT_JASPER_REPORTS));


        // Rows alternate between the two sheets: projPerson1 and odd-numbered texts go left,
        // projPerson2 and even-numbered texts go right, so the numbers read in pairs across both
        // columns.
        propertySheetLayoutNamesLeft.getItems().add(new ConfigurationItem(cnf, ConfigurationItem.CATEGORY_BASIC, ConfigurationItem.KEY_LAYOUT_PROJECT_PERSON, "projPerson1"));
        propertySheetLayoutNamesRight.getItems().add(new ConfigurationItem(cnf, ConfigurationItem.CATEGORY_BASIC, ConfigurationItem.KEY_LAYOUT_PROJECT_PERSON, "projPerson2"));
        propertySheetLayoutNamesLeft.getItems().add(new ConfigurationItem(cnf, ConfigurationItem.CATEGORY_BASIC, ConfigurationItem.KEY_LAYOUT_PROJECT_TEXT, "projText1"));
        propertySheetLayoutNamesRight.getItems().add(new ConfigurationItem(cnf, ConfigurationItem.CATEGORY_BASIC, ConfigurationItem.KEY_LAYOUT_PROJECT_TEXT, "projText2"));
        propertySheetLayoutNamesLeft.getItems().add(new ConfigurationItem(cnf, ConfigurationItem.CATEGORY_BASIC, ConfigurationItem.KEY_LAYOUT_PROJECT_TEXT, "projText3"));
        propertySheetLayoutNamesRight.getItems().add(new ConfigurationItem(cnf, ConfigurationItem.CATEGORY_BASIC, ConfigurationItem.KEY_LAYOUT_PROJECT_TEXT, "projText4"));
        propertySheetLayoutNamesLeft.getItems().add(new ConfigurationItem(cnf, ConfigurationItem.CATEGORY_BASIC, ConfigurationItem.KEY_LAYOUT_PROJECT_TEXT, "projText5"));
        propertySheetLayoutNamesRight.getItems().add(new ConfigurationItem(cnf, ConfigurationItem.CATEGORY_BASIC, ConfigurationItem.KEY_LAYOUT_PROJECT_TEXT, "projText6"));
        propertySheetLayoutNamesLeft.getItems().add(new ConfigurationItem(cnf, ConfigurationItem.CATEGORY_BASIC, ConfigurationItem.KEY_LAYOUT_PROJECT_TEXT, "projText7"));
        propertySheetLayoutNamesRight.getItems().add(new ConfigurationItem(cnf, ConfigurationItem.CATEGORY_BASIC, ConfigurationItem.KEY_LAYOUT_PROJECT_TEXT, "projText8"));
        propertySheetLayoutNamesLeft.getItems().add(new ConfigurationItem(cnf, ConfigurationItem.CATEGORY_BASIC, ConfigurationItem.KEY_LAYOUT_PROJECT_TEXT, "projText9"));
        propertySheetLayoutNamesRight.getItems().add(new ConfigurationItem(cnf, ConfigurationItem.CATEGORY_BASIC, ConfigurationItem.KEY_LAYOUT_PROJECT_TEXT, "projText10"));
        propertySheetLayoutNamesLeft.getItems().add(new ConfigurationItem(cnf, ConfigurationItem.CATEGORY_BASIC, ConfigurationItem.KEY_LAYOUT_PROJECT_TEXT, "projText11"));
        propertySheetLayoutNamesRight.getItems().add(new ConfigurationItem(cnf, ConfigurationItem.CATEGORY_BASIC, ConfigurationItem.KEY_LAYOUT_PROJECT_TEXT, "projText12"));

    }

    /**
     * Fills the font-size sheet with two rows whose getType is FontSize, so the default editor
     * factory shows a choice box of the enum constants; the tab holding this sheet is disabled in
     * initialize.
     */
    void initPropertySheetFont(Configuration cnf) {
        propertySheetFont.getItems().clear();
        propertySheetFont.setModeSwitcherVisible(false);
        propertySheetFont.setSearchBoxVisible(false);
        propertySheetFont.setPropertyEditorFactory(new ConfigurationPropertyEditorFactory());
        propertySheetFont.getItems().add(new ConfigurationItem(cnf, ConfigurationItem.CATEGORY_BASIC, ConfigurationItem.KEY_FONT_LANGTEXT));
        propertySheetFont.getItems().add(new ConfigurationItem(cnf, ConfigurationItem.CATEGORY_BASIC, ConfigurationItem.KEY_FONT_ZUSATZINFO));
    }

    /**
     * Reads the configuration at confLoc on a new thread so the file work does not block the FX
     * thread, then passes the result to invoke on that same background thread. Any failure,
     * including one thrown by invoke, is logged and reported by posting a dialog naming the file
     * to the FX thread with Platform.runLater. As a daemon thread, a load still in progress does
     * not keep the JVM running at exit.
     */
    void loadConf(String confLoc, RichtpreisUtil.Invoke<Void, Configuration> invoke) {

        Task<Void> task = new Task<Void>() {
            @Override protected Void call() {
                try {
                    Configuration cnf = ConfigurationUtil.loadConfiguration(confLoc);
                    invoke.call(cnf);
                }
                catch (Exception e) {
                    LOGGER.warning(e.getMessage());

                    // The message names the file and tells the user to repair or delete it; it is
                    // shown together with the exception.
                    String msg = "Configuration file '" + confLoc + "' is corrupted.\nFix file or delete it to auto-generate a new one.";
                    Platform.runLater(
                            () -> {DialogUtil.showAlertDialog(e, msg, getOwner());}
                    );

                }
                return null;
            }
        };

        Thread th = new Thread(task);
        th.setDaemon(true);
        th.start();
    }

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Builds the tab structure synchronously, then starts the asynchronous load. The PC sheet
        // is filled now because it reads only Preferences, while every sheet that needs a
        // Configuration waits for reload.
        LOGGER.info("Init called");
        // Set first, because initPropertySheetPC and every item label read it.
        resourceBundleHelper = new ResourceBundleHelper(resources);

        propertySheetGeneral = new PropertySheet();
        propertySheetGeneral.setModeSwitcherVisible(false);
        propertySheetGeneral.setSearchBoxVisible(false);

        propertySheetPC = new PropertySheet();
        propertySheetPC.setModeSwitcherVisible(false);
        propertySheetPC.setSearchBoxVisible(false);
        initPropertySheetPC();

        // The settings tab holds an inner TabPane with the shared-settings tab and the
        // per-computer tab, neither of which can be closed.
        TabPane tabPaneEinstellungen = new TabPane();
        tabPaneEinstellungen.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);

        Tab tabGeneral = new Tab(resourceBundleHelper.getResourceString(RESOURCE_KEY_TAB_SHARED));
        tabGeneral.setContent(propertySheetGeneral);
        Tab tabPC = new Tab(resourceBundleHelper.getResourceString(RESOURCE_KEY_TAB_PC));
        tabPC.setContent(propertySheetPC);

        tabPaneEinstellungen.getTabs().addAll(tabGeneral, tabPC);
        tabEinstellungen.setContent(tabPaneEinstellungen);

        try {
            // Resolved once and captured by the load callback. If it throws, the rest of the
            // print-tab setup and the load are skipped and an alert is shown.
            final String confLoc = ConfigurationUtil.getConfigurationLocation();

            // Title-page preview: a mock page with a header placeholder, a content placeholder and
            // the footer logo editor at the bottom, later framed by a white line border.
            BorderPane bp = new BorderPane();

            Label labelTop = new Label("(" + resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_KOPFZEILE) + ")");
            labelTop.setMinHeight(100);
            bp.setTop(labelTop);

            bp.setLeft(new Label(""));

            bp.setRight(new Label(""));

            Label labelCenter = new Label("(" + resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_SEITENINHALT) + ")");
            labelTop.setMinHeight(100);
            bp.setCenter(labelCenter);

            // Footer
            BorderPane bpBottom = new BorderPane();
            bpBottom.setTop(new Label(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_FUSSZEILE_LOGO)));
            bp.setBottom(bpBottom);

            // Loads the logo editor from its own FXML and bundle. If this fails, the catch below
            // runs and loadConf is never started, so reload is not reached with a null
            // logoController.
            logoResourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/BildLayout");
            FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/BildLayout.fxml"), logoResourceBundle);
            Node node = fxmlLoader.load();
            logoController = fxmlLoader.getController();
            bpBottom.setCenter(node);

            Node wrappedBorderPane = Borders.wrap(bp).lineBorder().color(Color.WHITE).build().build();
            // Main
            Tab tabTitelblatt = new Tab(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_TITELBLATT));
            tabTitelblatt.setContent(wrappedBorderPane);

            // Layout
            Tab tabLayout = new Tab(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_LAYOUT));

            // Layout tab: the report-template sheet on top and the two parameter sheets side by
            // side underneath.
            BorderPane bpLayout = new BorderPane();
            bpLayout.setTop(propertySheetLayout);

            HBox hbox = new HBox();
            hbox.getChildren().add(propertySheetLayoutNamesLeft);
            hbox.getChildren().add(propertySheetLayoutNamesRight);

            bpLayout.setBottom(hbox);
            tabLayout.setContent(bpLayout);

            // Font
            Tab tabFonts = new Tab(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_SCHRIFTGROESSE));
            tabFonts.setContent(propertySheetFont);
            // Font sheet is disabled
            tabFonts.setDisable(true);
            propertySheetFont.setDisable(true);

            // Print tab contents: title page, layout and font tabs, none of which can be closed.
            TabPane tabPane = new TabPane();
            tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
            tabPane.getTabs().addAll(tabTitelblatt, tabLayout, tabFonts);

            tabPrint.setContent(tabPane);

            // Populate configuration
            loadConf(confLoc, cnf -> {
                // Runs on the loader thread; reload itself moves all UI work onto the FX thread.
                reload(cnf);
                return null;
            });
        }
        catch (Exception e) {
            // Failures during layout or FXML loading are logged and shown; the settings tab built
            // above stays usable.
            LOGGER.warning(e.getMessage());

            DialogUtil.showAlertDialog(e, getOwner());
        }
    }


    /**
     * Makes cnf the edited configuration and rebuilds the price-analysis, general, backup, layout
     * and font sheets and the logo editor on the FX thread. The field is assigned at once on the
     * calling thread, so closing and the editor callables see the new object even before the UI
     * update runs. Called after each load and after a new configuration file is created.
     */
    void reload(Configuration cnf) {
        configuration = cnf;
        Platform.runLater(
                () -> {
                    initPreisanalyse(cnf);
                    initPropertySheetGeneral(cnf);
                    initPropertySheetReports(cnf);
                    initPropertySheetFont(cnf);

                    // LOGO
                    if (cnf.getReportOptions() == null) {
                        cnf.setReportOptions(new Configuration.ReportOptions());
                    }
                    // Copies the stored footer logo into the shared property before the editor is
                    // given it.
                    if (cnf.getReportOptions().getLogoFooter() != null) {
                        sopLogo.set(cnf.getReportOptions().getLogoFooter());
                    }
                    // The editor receives the property itself, not a copy of the bytes, so its
                    // changes reach cnf through the listener registered next.
                    logoController.updateBild(sopLogo, logoResourceBundle.getString("lbl.fusszeile"));
                    // Writes every new logo value, including null, into the report options of the
                    // cnf captured by this reload.
                    sopLogo.addListener((ChangeListener) (observable, oldValue, newValue) -> {
                        cnf.getReportOptions().setLogoFooter((byte[]) newValue);
                    });
                }
        );
    }

    /**
     * Decides whether the dialog may close, and returns false only when the user does not answer
     * Yes or No to the save prompt. With no configuration loaded yet it allows closing at once.
     * Otherwise it compares the in-memory configuration with the XML file at the configured
     * location. If they are equal it closes without asking. If not, a yes/no/cancel dialog
     * follows: No discards the changes, Yes stores them and closes. An exception, including one
     * from storing, is shown and closing is still allowed.
     */
    public boolean closing() {
        LOGGER.info("Closing --> saving ?");
        if (configuration != null) {
            try {
                String confLocation = ConfigurationUtil.getConfigurationLocation();
                boolean xmlEqual = Equality.checkXMLConfigurationEquality(configuration, new File(confLocation));
                LOGGER.info("Configuration isXmlEquL=" + xmlEqual);
                if (xmlEqual) {
                    return true;
                }
                Optional<ButtonType> result = DialogUtil.showYesNoCancelDialog(null, resourceBundleHelper.getResourceString(RESOURCE_KEY_DIALOG_AENDERUNGENSPEICHERN), null, getOwner());
                // An empty Optional, as when the dialog window is closed, fails both checks and
                // returns false, the same as Cancel.
                if (result.isPresent() && result.get() == ButtonType.NO) {
                    return true;
                }
                if (result.isPresent() && result.get() == ButtonType.YES) {
                    ConfigurationUtil.storeConfiguration(configuration);
                    return true;
                }
                return false;

            } catch (Exception e) {
                DialogUtil.showAlertDialog(e, getOwner());
                return true;
            }
        }

        return true;
    }

    /**
     * FXML action: lets ConfigurationUtil.updateConfiguration choose the configuration file; a
     * failure is logged and shown in an alert.
     */
    @FXML
    protected void handleConfiguration() {
        try {
            File file = ConfigurationUtil.updateConfiguration();
            if (file != null) {
                String confLoc = file.getAbsolutePath();
            }
        }
        catch (Exception e) {
            LOGGER.warning(e.getMessage());

            DialogUtil.showAlertDialog(e, getOwner());
        }
    }


    /**
     * Copies input to output in 1024-byte chunks until read returns -1. Neither stream is closed
     * here, so the caller owns both. Each write uses only bytesRead, so a final short read of 300
     * bytes writes exactly 300.
     */
    public static void copyStream( InputStream input, OutputStream output )
            throws IOException
    {
        byte[]  buffer = new byte[1024];
        int             bytesRead;

        while ( (bytesRead = input.read( buffer )) != -1 )
        {
            output.write( buffer, 0, bytesRead );
        }
    }

    /**
     * Non-static because it needs getOwner for the chooser. Opens a template-file dialog. When a
     * file is picked, it remembers the file's folder for later choosers and stores the absolute
     * path in the report options under id, creating the options if absent. It returns the file, or
     * null on cancel, so FileLocationPropertyEditor can update its field.
     */
    class ReportSetFunction  implements Callable<File> {
        final Configuration cnf;
        final String id;

        public ReportSetFunction(Configuration cnf, String id) {
            this.cnf = cnf;
            this.id = id;
        }


        @Override
        public File call() {
            File f = FileChooserUtil.getFileChooserJRXML(null).showOpenDialog(getOwner());
            // On cancel nothing in cnf changes and null is returned.
            if (f != null) {
                FileChooserUtil.setInitialDirectory(f);
                if (cnf.getReportOptions() == null) {
                    cnf.setReportOptions(new Configuration.ReportOptions());
                }
                InfosConfigurationUtil.setString(cnf.getReportOptions(), id, f.getAbsolutePath());
            }
            return f;
        }
    }


    /**
     * Removes the id entry from the report options, first creating empty options if there are
     * none, so the row's field can fall back to its 'Standard' prompt once the editor clears it.
     * Static because it needs nothing from the controller.
     */
    static class ReportResetFunction implements Callable<Void> {
        final Configuration cnf;
        final String id;

        public ReportResetFunction(Configuration cnf, String id) {
            this.cnf = cnf;
            this.id = id;
        }

        @Override
        public Void call() {
            if (cnf.getReportOptions() == null) {
                cnf.setReportOptions(new Configuration.ReportOptions());
            }
            InfosConfigurationUtil.removeString(cnf.getReportOptions(), id);

            return null;

        }
    }

    /**
     * Chooses an editor for each ConfigurationItem by comparing its key against the resource-key
     * constants in turn; the first match wins. Info items become styled read-only labels. Anything
     * unmatched, including items that are not ConfigurationItems, goes to the ControlsFX default
     * factory: a text field for String, a choice box for the FontSize enum. The editors capture
     * the outer configuration field, which reload sets before the sheets are built.
     */
    public class ConfigurationPropertyEditorFactory extends DefaultPropertyEditorFactory {

        @Override
        public PropertyEditor<?> call(PropertySheet.Item item) {

            if (item instanceof ConfigurationItem) {
                ConfigurationItem citem = (ConfigurationItem) item;
                if (citem.isInfo()) {
                    return new InfoPropertyEditor(citem.getMessage(), citem.getStyle());
                }
                // Matches rows built with KEY_CONFIGURATION_FILE, because both constants hold the
                // same text.
                if (citem.key.equals(RESOURCE_KEY_KONFIGURATIONSDATEI)) {
                    return new ConfigurationLocationPropertyEditor();
                }
                if (citem.key.equals(RESOURCE_KEY_PROJEKTE_ORDNER)) {
                    // This callable runs on each button click. It starts the chooser at the first
                    // stored projects folder if that path exists, and on selection replaces the
                    // whole list with the single chosen path. Cancelling returns null and leaves
                    // the list and the field unchanged.
                    return new FolderPropertyEditor(() -> {
                        DirectoryChooser directoryChooser = new DirectoryChooser();
                        // Checking isEmpty first keeps getFirst from throwing on an empty list; a
                        // stored path that no longer exists is simply not used as the start
                        // folder.
                        if (!configuration.getProjectsFolder().isEmpty()) {
                            File initFolder = new File(configuration.getProjectsFolder().getFirst());
                            if (initFolder.exists()) {
                                directoryChooser.setInitialDirectory(initFolder);
                            }
                        }

                        File selectedDirectory = directoryChooser.showDialog(getOwner());
                        if (selectedDirectory != null) {
                            configuration.getProjectsFolder().clear();
                            configuration.getProjectsFolder().add(selectedDirectory.getAbsolutePath());
                        }
                        return selectedDirectory;
                    });
                }
                if (citem.key.equals(RESOURCE_KEY_KONTAKTE_ORDNER)) {
                    // Same pattern applied to the contacts-folder list: start at the first stored
                    // entry if it exists, and replace the list with the chosen path.
                    return new FolderPropertyEditor(() -> {
                        DirectoryChooser directoryChooser = new DirectoryChooser();
                        if (!configuration.getContactsFolder().isEmpty()) {
                            File initFolder = new File(configuration.getContactsFolder().getFirst());
                            if (initFolder.exists()) {
                                directoryChooser.setInitialDirectory(initFolder);
                            }
                        }

                        File selectedDirectory = directoryChooser.showDialog(getOwner());
                        if (selectedDirectory != null) {
                            configuration.getContactsFolder().clear();
                            configuration.getContactsFolder().add(selectedDirectory.getAbsolutePath());
                        }
                        return selectedDirectory;
                    });
                }
                if (citem.key.equals(RESOURCE_KEY_RICHTPREIS_ORDNER)) {
                    // Same pattern applied to the price-list folder list in the configuration; the
                    // per-computer sheet keeps its own price-list folder in Preferences.
                    return new FolderPropertyEditor(() -> {
                        DirectoryChooser directoryChooser = new DirectoryChooser();
                        if (!configuration.getRpvsFolder().isEmpty()) {
                            File initFolder = new File(configuration.getRpvsFolder().getFirst());
                            if (initFolder.exists()) {
                                directoryChooser.setInitialDirectory(initFolder);
                            }
                        }

                        File selectedDirectory = directoryChooser.showDialog(getOwner());
                        if (selectedDirectory != null) {
                            configuration.getRpvsFolder().clear();
                            configuration.getRpvsFolder().add(selectedDirectory.getAbsolutePath());
                        }
                        return selectedDirectory;
                    });
                }
                if (citem.key.equals(RESOURCE_KEY_BAUTEIL_ORDNER)) {
                    // Same pattern applied to the component folder list.
                    return new FolderPropertyEditor(() -> {
                        DirectoryChooser directoryChooser = new DirectoryChooser();
                        if (!configuration.getBauteileFolder().isEmpty()) {
                            File initFolder = new File(configuration.getBauteileFolder().getFirst());
                            if (initFolder.exists()) {
                                directoryChooser.setInitialDirectory(initFolder);
                            }
                        }

                        File selectedDirectory = directoryChooser.showDialog(getOwner());
                        if (selectedDirectory != null) {
                            configuration.getBauteileFolder().clear();
                            configuration.getBauteileFolder().add(selectedDirectory.getAbsolutePath());
                        }
                        return selectedDirectory;
                    });
                }
                if (citem.key.equals(RESOURCE_KEY_BACKUP_ORDNER)) {
                    // Built with folderSelectable false, so the backup row gets no choose button
                    // and shows only the value getValue supplies.
                    return new FolderPropertyEditor(() -> {
                        String tmpDir = System.getProperty("java.io.tmpdir");
                        return new File(tmpDir);
                    }, false);
                }
                // Each report row pairs a set function and a reset function that share one
                // report-options id with the classpath template that the new-file button copies.
                // The id must equal the one ConfigurationItem.getValue reads for the same key, or
                // the field would show a different entry from the one being edited.
                if (citem.key.equals(RESOURCE_KEY_LBL_TITELBLATT)) {
                    return new FileLocationPropertyEditor(new ReportSetFunction(configuration, "reportTitelblatt"),
                            new ReportResetFunction(configuration, "reportTitelblatt"), PrintManager.REPORT_TITELBLATT_JRXML);
                }
                if (citem.key.equals(RESOURCE_KEY_LBL_AUSSCHREIBUNG_LV_KOSTEN_MASSEN)) {
                    return new FileLocationPropertyEditor(new ReportSetFunction(configuration, "reportAusschreibungLvKostenMassen"),
                            new ReportResetFunction(configuration, "reportAusschreibungLvKostenMassen"), PrintManager.REPORT_LV_KOSTEN_MASSEN_JRXML);
                }
                if (citem.key.equals(RESOURCE_KEY_LBL_AUSSCHREIBUNG_PREISANALYSE)) {
                    return new FileLocationPropertyEditor(new ReportSetFunction(configuration, "reportAusschreibungPreisanalyse"),
                            new ReportResetFunction(configuration, "reportAusschreibungPreisanalyse"), PrintManager.REPORT_PREISANALYSE_JRXML);
                }
                if (citem.key.equals(RESOURCE_KEY_LBL_AUSSCHREIBUNG_KOSTEN_LEISTUNGSGRUPPEN)) {
                    return new FileLocationPropertyEditor(new ReportSetFunction(configuration, "reportAusschreibungKostenLeistungsgruppen"),
                            new ReportResetFunction(configuration, "reportAusschreibungKostenLeistungsgruppen"), PrintManager.REPORT_KOSTEN_LEISTUNGSGRUPPEN_JRXML);
                }
                if (citem.key.equals(RESOURCE_KEY_LBL_AUSSCHREIBUNG_PROJEKTKOSTEN)) {
                    return new FileLocationPropertyEditor(new ReportSetFunction(configuration, "reportAusschreibungProjektkosten"),
                            new ReportResetFunction(configuration, "reportAusschreibungProjektkosten"), PrintManager.REPORT_PROJEKTKOSTEN_JRXML);
                }
                if (citem.key.equals(RESOURCE_KEY_LBL_AUSSCHREIBUNG_LOHNKOSTENANTEIL)) {
                    return new FileLocationPropertyEditor(new ReportSetFunction(configuration, "reportAusschreibungLohnkostenanteil"),
                            new ReportResetFunction(configuration, "reportAusschreibungLohnkostenanteil"), PrintManager.REPORT_LOHNKOSTENANTEIL_JRXML);
                }
                if (citem.key.equals(RESOURCE_KEY_LBL_ANGEBOT_VERGLEICH)) {
                    return new FileLocationPropertyEditor(new ReportSetFunction(configuration, "reportAngebotVergleich"),
                            new ReportResetFunction(configuration, "reportAngebotVergleich"), PrintManager.REPORT_ANGEBOT_VERGLEICH_JRXML);
                }
                if (citem.key.equals(RESOURCE_KEY_LBL_VARIANTE_VERGLEICHSTABELLE_HONORAR)) {
                    return new FileLocationPropertyEditor(new ReportSetFunction(configuration, "reportVarianteVergleichstabelleHonorar"),
                            new ReportResetFunction(configuration, "reportVarianteVergleichstabelleHonorar"), PrintManager.REPORT_VARIANTE_VERGLEICHSTABELLE_HONORAR_JRXML);
                }
                if (citem.key.equals(RESOURCE_KEY_LBL_VARIANTE_VERGLEICHSTABELLE_DIFFERENZ)) {
                    return new FileLocationPropertyEditor(new ReportSetFunction(configuration, "reportVarianteVergleichstabelleDifferenz"),
                            new ReportResetFunction(configuration, "reportVarianteVergleichstabelleDifferenz"), PrintManager.REPORT_VARIANTE_VERGLEICHSTABELLE_DIFFERENZ_JRXML);
                }
                if (citem.key.equals(RESOURCE_KEY_LBL_ABRECHNUNG_MASSBUCH)) {
                    return new FileLocationPropertyEditor(new ReportSetFunction(configuration, "reportAbrechnungMassbuch"),
                            new ReportResetFunction(configuration, "reportAbrechnungMassbuch"), PrintManager.REPORT_MASSBUCH_JRXML);
                }
                if (citem.key.equals(RESOURCE_KEY_LBL_ABRECHNUNG_ZUSAMMENFASSUNG)) {
                    return new FileLocationPropertyEditor(new ReportSetFunction(configuration, "reportAbrechnungZusammenfassung"),
                            new ReportResetFunction(configuration, "reportAbrechnungZusammenfassung"), PrintManager.REPORT_ABRECHNUNG_ZUSAMMENFASSUNG_JRXML);
                }
                // The tool row shows a hyperlink label instead of an editable value.
                if (citem.key.equals(RESOURCE_KEY_LBL_JASPER_REPORTS_TOOL)) {
                    return new HyperlinkLabelPropertyEditor("https://community.jaspersoft.com/downloads/community-edition/");
                }

            }
            // Non-configuration items and keys with no custom editor, such as the text parameter
            // rows, get the ControlsFX default editors.
            return super.call(item);
        }
    }

    /**
     * Editor factory for the per-computer sheet. Only the price-list folder row gets a custom
     * editor. Choosing a folder writes its path to the user Preferences node under rpvFolder, and
     * the reset button removes that entry. These changes bypass the configuration and closing's
     * save prompt. Other rows use the default factory.
     */
    public class RegistryPropertyEditorFactory extends DefaultPropertyEditorFactory {

        @Override
        public PropertyEditor<?> call(PropertySheet.Item item) {

            if (item instanceof RegistryItem) {
                RegistryItem citem = (RegistryItem) item;
                if (citem.isInfo()) {
                    return new InfoPropertyEditor(citem.getMessage(), citem.getStyle());
                }

                // Matches RegistryItem.KEY_RPV_FOLDER, which holds the same text.
                if (citem.key.equals(RESOURCE_KEY_RICHTPREIS_ORDNER)) {
                    return new FolderPropertyEditor(() -> {
                        // Unlike the configuration folder editors, the chooser opens without an
                        // initial directory.
                        DirectoryChooser directoryChooser = new DirectoryChooser();

                        File selectedDirectory = directoryChooser.showDialog(getOwner());
                        if (selectedDirectory != null) {
                            Preferences prefs = Preferences.userNodeForPackage(Constants.PREFERENCES_PACKAGE);
                            prefs.put("rpvFolder", selectedDirectory.getAbsolutePath());
                        }
                        return selectedDirectory;
                    }, true, () -> {
                            Preferences prefs = Preferences.userNodeForPackage(Constants.PREFERENCES_PACKAGE);
                            prefs.remove("rpvFolder");
                            return null;
                    });
                }
            }
            return super.call(item);
        }
    }

    /**
     * Read-only field showing the configuration file path, with two buttons. One creates a new
     * empty configuration file and loads it directly through reload. The other lets
     * ConfigurationUtil choose an existing file and loads it through loadConf on a background
     * thread. Double-clicking the path opens its containing folder.
     */
    public class ConfigurationLocationPropertyEditor implements PropertyEditor<String> {

        final HBox hbox = new HBox();
        final TextField tf = new TextField();

        public ConfigurationLocationPropertyEditor() {
            tf.setEditable(false);
            tf.setOnMouseClicked(mouseEvent -> {
                if (mouseEvent.getButton().equals(MouseButton.PRIMARY)) {
                    if (mouseEvent.getClickCount() == 2) {
                        File file = new File(tf.getText());

                        // Open containing folder
                        Desktop desktop = Desktop.getDesktop();
                        try {
                            // An IOException from Desktop.open, such as when no application can
                            // open the folder, is ignored, so a double-click never brings up an
                            // error.
                            desktop.open(file.getParentFile());
                        } catch (IOException e) {
                            // ignore
                        }
                    }
                }
            });
            hbox.getChildren().add(tf);
            HBox.setHgrow(tf, Priority.ALWAYS);

            Button buttonNew = new Button();
            buttonNew.setTooltip(new Tooltip(resourceBundleHelper.getResourceString(RESOURCE_KEY_BTN_NEU_ERSTELLEN)));
            buttonNew.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.FILE));
            hbox.getChildren().add(buttonNew);

            buttonNew.setOnAction(
                    event -> {
                        // selectNewConfigurationFile returns null when nothing is chosen.
                        // Otherwise the file is created as an empty configuration, shown in the
                        // field and passed straight to reload, without loadConf's background read.
                        File file = ConfigurationUtil.selectNewConfigurationFile();
                        if (file != null) {
                            try {
                                Configuration cnf = ConfigurationUtil.createEmptyConfigurationFile(file);
                                String confLoc = file.getAbsolutePath();
                                tf.setText(confLoc);
                                reload(cnf);
                            }
                            catch (Exception e) {
                                LOGGER.warning(e.getMessage());
                                // A failure to create the file leaves both the field and the
                                // current configuration unchanged.
                                DialogUtil.showAlertDialog(e, getOwner());
                            }


                        }
                    }
            );

            Button buttonSelect = new Button();
            buttonSelect.setTooltip(new Tooltip(resourceBundleHelper.getResourceString(RESOURCE_KEY_BTN_DATEI_WAEHLEN)));
            buttonSelect.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.FOLDER_OPEN));
            hbox.getChildren().add(buttonSelect);

            buttonSelect.setOnAction(
                    event -> {
                        // updateConfiguration returns the chosen file or null. A chosen file is
                        // shown at once and read from disk asynchronously, and load errors surface
                        // through loadConf's dialog.
                        File file = ConfigurationUtil.updateConfiguration();
                        if (file != null) {
                            String confLoc = file.getAbsolutePath();
                            tf.setText(confLoc);
                            loadConf(confLoc, cnf -> {
                                reload(cnf);
                                return null;
                            });
                        }
                    }
            );

        }

        @Override
        public Node getEditor() {
            return hbox;
        }

        @Override
        public String getValue() {
            return tf.getText();
        }

        @Override
        public void setValue(String value) {
            tf.setText(value);
        }
    }

    /**
     * Editor for one report template path; an empty field shows the 'Standard' prompt. The
     * new-file button copies the bundled template at url into a file the user names, without
     * storing that path. The select button runs funcSet and shows the chosen path, and the reset
     * button runs funcReset and clears the field. Exceptions from either callable are shown in an
     * alert.
     */
    public class FileLocationPropertyEditor implements PropertyEditor<String> {


        final HBox hbox = new HBox();
        final TextField tf = new TextField();

        public FileLocationPropertyEditor(Callable<File> funcSet, Callable<Void> funcReset, URL url) {
            tf.setPromptText("Standard");
            tf.setEditable(false);
            tf.setOnMouseClicked(mouseEvent -> {
                if (mouseEvent.getButton().equals(MouseButton.PRIMARY)) {
                    if (mouseEvent.getClickCount() == 2) {
                        // Only a non-blank path opens its folder, so double-clicking the empty
                        // 'Standard' field does nothing.
                        if (tf.getText() != null && !tf.getText().trim().isEmpty()) {
                            File file = new File(tf.getText());
                            // Open containing folder
                            Desktop desktop = Desktop.getDesktop();
                            try {
                                desktop.open(file.getParentFile());
                            } catch (IOException e) {
                                // ignore
                            }
                        }
                    }
                }
            });
            hbox.getChildren().add(tf);
            HBox.setHgrow(tf, Priority.ALWAYS);

            // Copy the default template to a new file
            Button buttonNew = new Button();
            buttonNew.setTooltip(new Tooltip(resourceBundleHelper.getResourceString(RESOURCE_KEY_BTN_NEU_ERSTELLEN_VORLAGE)));
            buttonNew.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.FILE));
            hbox.getChildren().add(buttonNew);

            buttonNew.setOnAction(
                    event -> {
                        // A null result means the save dialog was cancelled. The chosen file's
                        // folder becomes the start folder for the next chooser.
                        File f = FileChooserUtil.getFileChooserJRXML(null).showSaveDialog(getOwner());
                        if (f != null) {
                            FileChooserUtil.setInitialDirectory(f);

                            // try-with-resources closes the output file even when the copy fails;
                            // an IOException from opening or copying is logged and shown.
                            try (FileOutputStream fos = new FileOutputStream(f)) {
                                copyStream(url.openStream(), fos);
                            }
                            catch (IOException e1) {
                                LOGGER.warning(e1.getMessage());
                                DialogUtil.showAlertDialog(e1, getOwner());
                            }
                        }
                    }
            );

            Button buttonSelect = new Button();
            buttonSelect.setTooltip(new Tooltip(resourceBundleHelper.getResourceString(RESOURCE_KEY_BTN_JASPERREPORT_WAEHLEN)));
            buttonSelect.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.FOLDER_OPEN));
            hbox.getChildren().add(buttonSelect);

            buttonSelect.setOnAction(
                    event -> {
                        try {
                            // funcSet has already stored the path in the configuration; the field
                            // only mirrors it.
                            File selectedDirectory = (File) funcSet.call();
                            if (selectedDirectory != null) {
                                tf.setText(selectedDirectory.getAbsolutePath());
                            }
                        }
                        catch (Exception ex) {
                            DialogUtil.showAlertDialog(ex, getOwner());
                        }
                    }
            );

            // Standard
            Button buttonDefault = new Button();
            buttonDefault.setTooltip(new Tooltip(resourceBundleHelper.getResourceString(RESOURCE_KEY_BTN_STANDARD)));
            buttonDefault.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.BAN));
            hbox.getChildren().add(buttonDefault);

            buttonDefault.setOnAction(
                    event -> {
                        try {
                            // funcReset runs first, so if it throws, the field keeps showing the
                            // old path.
                            funcReset.call();
                            tf.setText(null);
                        }
                        catch (Exception ex) {
                            DialogUtil.showAlertDialog(ex, getOwner());
                        }
                    }
            );
        }

        @Override
        public Node getEditor() {
            return hbox;
        }

        @Override
        public String getValue() {
            return tf.getText();
        }

        @Override
        public void setValue(String value) {
            tf.setText(value);
        }
    }


    /**
     * Read-only folder path with an optional choose button when folderSelectable is true and an
     * optional reset button when funcReset is given. The choose callable does the selection and
     * storage itself and returns the folder or null; the editor only copies a non-null result into
     * the field. Double-clicking opens the folder itself, whereas the file editors open the parent
     * folder.
     */
    public class FolderPropertyEditor implements PropertyEditor<String> {


        final HBox hbox = new HBox();
        final TextField tf = new TextField();

        /**
         * Default form: choose button shown, no reset button.
         */
        public FolderPropertyEditor(Callable<File> func) {
            this(func, true);
        }

        /**
         * No reset button; with folderSelectable false, no button is added at all.
         */
        public FolderPropertyEditor(Callable<File> func, boolean folderSelectable) {
            this(func, folderSelectable, null);
        }

        public FolderPropertyEditor(Callable<File> func, boolean folderSelectable, Callable<Void> funcReset) {
            tf.setEditable(false);
            tf.setOnMouseClicked(mouseEvent -> {
                if (mouseEvent.getButton().equals(MouseButton.PRIMARY)) {
                    if (mouseEvent.getClickCount() == 2) {
                        if (tf.getText() != null) {
                            File file = new File(tf.getText());

                            // Open folder
                            Desktop desktop = Desktop.getDesktop();
                            try {
                                desktop.open(file);
                            } catch (IOException e) {
                                // ignore
                            }
                        }
                    }
                }
            });
            hbox.getChildren().add(tf);
            HBox.setHgrow(tf, Priority.ALWAYS);

            // The tooltip text comes from the dialog's bundle, so this editor can only be built
            // after initialize.
            if (folderSelectable) {
                String sd = resourceBundleHelper.getResourceString(RESOURCE_KEY_BTN_ORDNER_WAEHLEN);
                Button b = new Button();
                b.setTooltip(new Tooltip(sd));
                b.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.FOLDER_OPEN));
                hbox.getChildren().add(b);

                b.setOnAction(
                        event -> {
                            try {
                                File selectedDirectory = (File) func.call();
                                if (selectedDirectory != null) {
                                    tf.setText(selectedDirectory.getAbsolutePath());
                                }
                            }
                            catch (Exception ex) {
                                DialogUtil.showAlertDialog(ex, getOwner());
                            }

                        }
                );
            }

            // Standard
            if (funcReset != null) {
                String sd = resourceBundleHelper.getResourceString(RESOURCE_KEY_BTN_STANDARD);
                Button bReset = new Button();
                bReset.setTooltip(new Tooltip(sd));
                bReset.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.BAN));
                hbox.getChildren().add(bReset);

                bReset.setOnAction(
                        event -> {
                            try {
                                // The reset callable runs before the field is cleared, so an
                                // exception keeps the displayed path.
                                funcReset.call();
                                tf.setText(null);
                            }
                            catch (Exception ex) {
                                DialogUtil.showAlertDialog(ex, getOwner());
                            }
                        }
                );
            }
        }

        @Override
        public Node getEditor() {
            return hbox;
        }

        @Override
        public String getValue() {
            return tf.getText();
        }

        @Override
        public void setValue(String value) {
            tf.setText(value);
        }
    }

    /**
     * Shows the item's message as a styled label instead of an editor. setValue does nothing, so
     * the sheet can never overwrite the banner text. Static because it uses no controller state.
     */
    public static class InfoPropertyEditor implements PropertyEditor<String> {

        final Label l;

        public InfoPropertyEditor(String message, String style) {
            this.l = new Label(message);
            this.l.setStyle(style);
        }

        @Override
        public Node getEditor() {
            return l;
        }

        @Override
        public String getValue() {
            return l.getText();
        }

        @Override
        public void setValue(String value) {
        }
    }


    /**
     * Three font-size steps with the values -1, 0 and 1. ConfigurationItem maps any negative
     * stored integer to SMALL, any positive one to LARGE, and null or zero to MEDIUM. On save it
     * writes -1 or 1, or passes null for MEDIUM. toString gives the label shown in the choice box.
     */
    public enum FontSize {
        SMALL(-1),
        MEDIUM(0),
        LARGE(1);

        /**
         * Labels returned by toString: Italian when the current locale is Locale.ITALY, German
         * otherwise.
         */
        static final String SMALL_DE = "Klein";
        static final String SMALL_IT = "piccolo";
        static final String MEDIUM_DE = "Mittel (empfohlen)";
        static final String MEDIAM_IT = "medio  (raccomandato)";
        static final String LARGE_DE = "Groß";
        static final String LARGE_IT = "grande";

        /**
         * The step value assigned to each constant.
         */
        final int size;

        FontSize(int size) {
            this.size = size;
        }

        @Override
        public String toString() {
            // Read on every call, so the label follows the locale that LanguageResourceBundle
            // currently reports.
            Locale locale = LanguageResourceBundle.getLocalee();
            switch (this) {
                case SMALL -> {
                    // Compares against the Locale.ITALY constant itself; every other locale gets
                    // the German label.
                    if (locale == Locale.ITALY) {
                        return SMALL_IT;
                    }
                    return SMALL_DE;
                }
                case MEDIUM -> {
                    if (locale == Locale.ITALY) {
                        return MEDIAM_IT;
                    }
                    return MEDIUM_DE;
                }
                case LARGE -> {
                    if (locale == Locale.ITALY) {
                        return LARGE_IT;
                    }
                    return LARGE_DE;
                }
                default -> {
                    return super.toString();
                }
            }
        }
    }

    /**
     * One row of a configuration sheet: either an info banner, with a message, a style and no
     * configuration, or a setting addressed by key and optionally refined by keyAddition. The key
     * serves three roles: resource key for the label, selector for the editor in
     * ConfigurationPropertyEditorFactory, and selector in getValue and setValue for where the
     * value lives in cnf. Non-static so getDescription can use the outer resourceBundleHelper.
     */
    public class ConfigurationItem implements PropertySheet.Item {
        public final static String CATEGORY_BASIC = "Basic";

        public final static String KEY_CONFIGURATION_FILE = "konfigurationsdatei";
        public final static String KEY_PROJECT_FOLDER = "projekteOrdner";
        public final static String KEY_CONTACT_FOLDER = "kontakteOrdner";
        public final static String KEY_RPV_FOLDER = "richtpreisOrdner";
        public final static String KEY_BAUTEIL_FOLDER = "bauteilOrdner";
        public final static String KEY_BACKUP_FOLDER = "backupOrdner";
        public final static String KEY_BACKUP_FILE_PREFIX = "dateiPrefix";
        public final static String KEY_BACKUP_INTERVAL = "backupIntervalMinuten";
        public final static String KEY_BACKUP_CLEANUP = "backupCleanupTage";

        /**
         * Layout keys reuse the label resource keys, so the row label and the factory's match come
         * from one string.
         */
        public final static String KEY_LAYOUT_TITELBLATT_BENUTZER = RESOURCE_KEY_LBL_TITELBLATT;
        public final static String KEY_LAYOUT_AUSSCHREIBUNG_KOSTEN_MASSEN_BENUTZER = RESOURCE_KEY_LBL_AUSSCHREIBUNG_LV_KOSTEN_MASSEN;
        public final static String KEY_LAYOUT_AUSSCHREIBUNG_PREISANALYSE_BENUTZER = RESOURCE_KEY_LBL_AUSSCHREIBUNG_PREISANALYSE;
        public final static String KEY_LAYOUT_AUSSCHREIBUNG_KOSTEN_LEISTUNGSGRUPPEN_BENUTZER = RESOURCE_KEY_LBL_AUSSCHREIBUNG_KOSTEN_LEISTUNGSGRUPPEN;
        public final static String KEY_LAYOUT_AUSSCHREIBUNG_PROJEKTKOSTEN_BENUTZER = RESOURCE_KEY_LBL_AUSSCHREIBUNG_PROJEKTKOSTEN;
        public final static String KEY_LAYOUT_AUSSCHREIBUNG_LOHNKOSTENANTEIL_BENUTZER = RESOURCE_KEY_LBL_AUSSCHREIBUNG_LOHNKOSTENANTEIL;
        public final static String KEY_LAYOUT_ANGEBOT_VERGLEICH_BENUTZER = RESOURCE_KEY_LBL_ANGEBOT_VERGLEICH;
        public final static String KEY_LAYOUT_VARIANTE_VERGLEICHSTABELLE_HONORAR_BENUTZER = RESOURCE_KEY_LBL_VARIANTE_VERGLEICHSTABELLE_HONORAR;
        public final static String KEY_LAYOUT_VARIANTE_VERGLEICHSTABELLE_DIFFERENZ_BENUTZER = RESOURCE_KEY_LBL_VARIANTE_VERGLEICHSTABELLE_DIFFERENZ;
        public final static String KEY_LAYOUT_ABRECHNUNG_MASSBUCH_BENUTZER = RESOURCE_KEY_LBL_ABRECHNUNG_MASSBUCH;
        public final static String KEY_LAYOUT_ABRECHNUNG_ZUSAMMENFASSUNG_BENUTZER = RESOURCE_KEY_LBL_ABRECHNUNG_ZUSAMMENFASSUNG;

        public final static String KEY_LAYOUT_JASPER_REPORTS = RESOURCE_KEY_LBL_JASPER_REPORTS_TOOL;

        public final static String KEY_LAYOUT_PROJECT_TEXT = RESOURCE_KEY_LBL_PROJECT_TEXT;
        public final static String KEY_LAYOUT_PROJECT_PERSON = RESOURCE_KEY_LBL_PROJECT_PERSON;


        /**
         * KEY_LAYOUT_LANGTEXT and KEY_FONT_LANGTEXT hold the same string, as do the two ZUSATZINFO
         * keys, so font rows built with the KEY_FONT_ constants reach the KEY_LAYOUT_ cases in
         * getValue and setValue.
         */
        public final static String KEY_LAYOUT_LANGTEXT = RESOURCE_KEY_LBL_LANGTEXT;
        public final static String KEY_LAYOUT_ZUSATZINFO = RESOURCE_KEY_LBL_ZUSATZINFO;



        public final static String KEY_FONT_LANGTEXT = RESOURCE_KEY_LBL_LANGTEXT;
        public final static String KEY_FONT_ZUSATZINFO = RESOURCE_KEY_LBL_ZUSATZINFO;


        /**
         * The configuration the row reads and writes; null for info rows.
         */
        final Configuration cnf;
        private final String key;
        /**
         * Report parameter name for the project text and person rows, such as projText3; null for
         * all other rows.
         */
        private String keyAddition;
        private final String category;
        private final boolean isInfo;
        String style;
        String message;

        /**
         * Plain setting row with no report parameter.
         */
        public ConfigurationItem(Configuration cnf, String category, String key) {
            this(cnf, category, key, null);
        }

        public ConfigurationItem(Configuration cnf, String category, String key, String keyAddition) {
            this.cnf = cnf;
            this.key = key;
            this.keyAddition = keyAddition;
            this.category = category;
            this.isInfo = false;
        }

        /**
         * The empty key skips the resource lookup in getDescription and sends every key switch to
         * its default. With cnf null, getValue returns null and setValue does nothing.
         */
        public ConfigurationItem(String message, String style) {
            this.cnf = null;
            this.key = "";
            this.category = ConfigurationItem.CATEGORY_BASIC;
            this.message = message;
            this.style = style;
            this.isInfo = true;
        }

        public boolean isInfo() {
            return isInfo;
        }

        public String getMessage() {
            return message;
        }

        public String getStyle() {
            return style;
        }

        @Override
        public Class<?> getType() {
            // FontSize for the two font rows makes the default factory offer the enum constants;
            // every other row, info rows included, reports String.
            Class c;
            switch (key) {
                case RESOURCE_KEY_LBL_LANGTEXT:
                case RESOURCE_KEY_LBL_ZUSATZINFO:
                    c = FontSize.class;
                    break;
                default:
                    c = String.class;
            }
            return c;
        }

        @Override
        public String getCategory() {
            return category;
        }

        @Override
        public String getName() {
            return getDescription();
        }

        /**
         * Looks the key up in the dialog's bundle, then appends the report parameter if there is
         * one. A person row with keyAddition projPerson1 therefore reads as its label text
         * followed by ', $P{projPerson1}'.
         */
        @Override
        public String getDescription() {
            String desc;
            if ((key != null) && (!key.isEmpty())) {
                desc = resourceBundleHelper.getResourceString(key);
            } else {
                desc = "";
            }
            if (keyAddition != null && !keyAddition.isEmpty()) {
                desc = desc + ", " + "$P{" + keyAddition + "}";
            }
            return desc;
        }

        /**
         * Computes the row's current value from scratch on each call. Folder rows return the first
         * list entry, report rows the stored template path for their id, font rows the mapped
         * FontSize, and parameter rows the entry named by keyAddition. Unknown keys and info rows
         * give null.
         */
        @Override
        public Object getValue() {
            if (cnf != null) {
                switch (key) {
                    case KEY_CONFIGURATION_FILE:
                        // The location comes from ConfigurationUtil, not from cnf.
                        return ConfigurationUtil.getConfigurationLocation();
                    case KEY_PROJECT_FOLDER:
                        // Adds an empty entry to an empty list so getFirst has an element; that
                        // entry stays in cnf, so reading a row can change the configuration.
                        if (cnf.getProjectsFolder().isEmpty()) {
                            cnf.getProjectsFolder().add("");
                        }
                        return cnf.getProjectsFolder().getFirst();
                    case KEY_CONTACT_FOLDER:
                        if (cnf.getContactsFolder().isEmpty()) {
                            cnf.getContactsFolder().add("");
                        }
                        return cnf.getContactsFolder().getFirst();
                    case KEY_RPV_FOLDER:
                        if (cnf.getRpvsFolder().isEmpty()) {
                            cnf.getRpvsFolder().add("");
                        }
                        return cnf.getRpvsFolder().getFirst();
                    case KEY_BAUTEIL_FOLDER:
                        if (cnf.getBauteileFolder().isEmpty()) {
                            cnf.getBauteileFolder().add("");
                        }
                        return cnf.getBauteileFolder().getFirst();
                    case KEY_BACKUP_FOLDER:
                        // The backup rows show the JVM temporary directory and fixed prefix,
                        // interval and cleanup values; none of them is read from cnf.
                        return System.getProperty("java.io.tmpdir");
                    case KEY_BACKUP_FILE_PREFIX:
                        return "myAVA-backup-";
                    case KEY_BACKUP_INTERVAL:
                        return "10";
                    case KEY_BACKUP_CLEANUP:
                        return "3";
                    case KEY_LAYOUT_TITELBLATT_BENUTZER:
                        // The id here must match the one the factory gives this row's set and
                        // reset functions.
                        return InfosConfigurationUtil.getString(cnf.getReportOptions(), "reportTitelblatt");
                    case KEY_LAYOUT_AUSSCHREIBUNG_KOSTEN_MASSEN_BENUTZER:
                        return InfosConfigurationUtil.getString(cnf.getReportOptions(), "reportAusschreibungLvKostenMassen");
                    case KEY_LAYOUT_AUSSCHREIBUNG_PREISANALYSE_BENUTZER:
                        return InfosConfigurationUtil.getString(cnf.getReportOptions(), "reportAusschreibungPreisanalyse");
                    case KEY_LAYOUT_AUSSCHREIBUNG_KOSTEN_LEISTUNGSGRUPPEN_BENUTZER:
                        return InfosConfigurationUtil.getString(cnf.getReportOptions(), "reportAusschreibungKostenLeistungsgruppen");
                    case KEY_LAYOUT_AUSSCHREIBUNG_PROJEKTKOSTEN_BENUTZER:
                        return InfosConfigurationUtil.getString(cnf.getReportOptions(), "reportAusschreibungProjektkosten");
                    case KEY_LAYOUT_AUSSCHREIBUNG_LOHNKOSTENANTEIL_BENUTZER:
                        return InfosConfigurationUtil.getString(cnf.getReportOptions(), "reportAusschreibungLohnkostenanteil");
                    case KEY_LAYOUT_ANGEBOT_VERGLEICH_BENUTZER:
                        return InfosConfigurationUtil.getString(cnf.getReportOptions(), "reportAngebotVergleich");
                    case KEY_LAYOUT_VARIANTE_VERGLEICHSTABELLE_HONORAR_BENUTZER:
                        return InfosConfigurationUtil.getString(cnf.getReportOptions(), "reportVarianteVergleichstabelleHonorar");
                    case KEY_LAYOUT_VARIANTE_VERGLEICHSTABELLE_DIFFERENZ_BENUTZER:
                        return InfosConfigurationUtil.getString(cnf.getReportOptions(), "reportVarianteVergleichstabelleDifferenz");
                    case KEY_LAYOUT_ABRECHNUNG_MASSBUCH_BENUTZER:
                        return InfosConfigurationUtil.getString(cnf.getReportOptions(), "reportAbrechnungMassbuch");
                    case KEY_LAYOUT_ABRECHNUNG_ZUSAMMENFASSUNG_BENUTZER:
                        return InfosConfigurationUtil.getString(cnf.getReportOptions(), "reportAbrechnungZusammenfassung");

                    case KEY_LAYOUT_LANGTEXT:
                        // For example, a stored -2 is below zero and shows SMALL, 5 shows LARGE,
                        // and 0 or no stored value stays MEDIUM.
                        BigInteger biLangtext = InfosConfigurationUtil.getInteger(cnf.getReportOptions(), "fontSizeLangtext");
                        FontSize fsLangtext = FontSize.MEDIUM;
                        if (biLangtext != null) {
                            if (biLangtext.compareTo(BigInteger.ZERO) < 0) {
                                fsLangtext = FontSize.SMALL;
                            } else if (biLangtext.compareTo(BigInteger.ZERO) > 0) {
                                fsLangtext = FontSize.LARGE;
                            }
                        }
                        return fsLangtext;

                    case KEY_LAYOUT_ZUSATZINFO:
                        BigInteger biZusatzinfo = InfosConfigurationUtil.getInteger(cnf.getReportOptions(), "fontSizeZusatzinfo");
                        FontSize fsZusatzinfo = FontSize.MEDIUM;
                        if (biZusatzinfo != null) {
                            if (biZusatzinfo.compareTo(BigInteger.ZERO) < 0) {
                                fsZusatzinfo = FontSize.SMALL;
                            } else if (biZusatzinfo.compareTo(BigInteger.ZERO) > 0) {
                                fsZusatzinfo = FontSize.LARGE;
                            }
                        }
                        return fsZusatzinfo;

                    case KEY_LAYOUT_PROJECT_TEXT:
                    case KEY_LAYOUT_PROJECT_PERSON:
                        // A parameter row without keyAddition has no entry to read and shows an
                        // empty string.
                        if (keyAddition != null) {
                            return InfosConfigurationUtil.getString(cnf.getReportOptions(), keyAddition);
                        }
                        return "";

                }
            }
            return null;
        }

        @Override
        public boolean isEditable() {

            // Backup prefix, interval and cleanup are read-only; every other key, info rows
            // included, reports editable.
            boolean ret = true;

            switch (key) {
                case KEY_BACKUP_FILE_PREFIX:
                case KEY_BACKUP_INTERVAL:
                case KEY_BACKUP_CLEANUP:
                    ret = false;
                    break;


            }
            return ret;
        }

        /**
         * Writes only font and parameter rows back into cnf. The other keys are left alone here
         * because their editors store values through their own callables, or because they are
         * read-only. A null value becomes a null string for parameter rows.
         */
        @Override
        public void setValue(Object value) {
            String svalue;
            if (value == null) {
                svalue = null;
            } else {
                svalue = value.toString();
            }
            if (cnf != null) {
                switch (key) {

                    case KEY_LAYOUT_LANGTEXT:
                        // Values that are not FontSize are ignored. MEDIUM passes null rather than
                        // 0, matching getValue's reading of an absent value as MEDIUM.
                        if (value instanceof FontSize fsLangtext) {
                            switch (fsLangtext) {
                                case SMALL:
                                    InfosConfigurationUtil.setInteger(cnf.getReportOptions(), "fontSizeLangtext", BigInteger.valueOf(-1));
                                    break;
                                case LARGE:
                                    InfosConfigurationUtil.setInteger(cnf.getReportOptions(), "fontSizeLangtext", BigInteger.valueOf(1));
                                    break;
                                default:
                                    InfosConfigurationUtil.setInteger(cnf.getReportOptions(), "fontSizeLangtext", null);
                                    break;
                            }
                        }
                        break;
                    case KEY_LAYOUT_ZUSATZINFO:
                        if (value instanceof FontSize fsZusatzinfo) {
                            switch (fsZusatzinfo) {
                                case SMALL:
                                    InfosConfigurationUtil.setInteger(cnf.getReportOptions(), "fontSizeZusatzinfo", BigInteger.valueOf(-1));
                                    break;
                                case LARGE:
                                    InfosConfigurationUtil.setInteger(cnf.getReportOptions(), "fontSizeZusatzinfo", BigInteger.valueOf(1));
                                    break;
                                default:
                                    InfosConfigurationUtil.setInteger(cnf.getReportOptions(), "fontSizeZusatzinfo", null);
                                    break;
                            }
                        }
                        break;
                    case KEY_LAYOUT_PROJECT_TEXT:
                    case KEY_LAYOUT_PROJECT_PERSON:
                        // Without a keyAddition there is no entry name, so nothing is written.
                        if (keyAddition != null) {
                            InfosConfigurationUtil.setString(cnf.getReportOptions(), keyAddition, svalue);
                        }

                }
            }
        }

        /**
         * Returns empty; rows take on new configuration values when reload rebuilds the sheets.
         */
        @Override
        public Optional<ObservableValue<?>> getObservableValue() {
            return Optional.empty();
        }

    }

    /**
     * Row of the per-computer sheet whose values come from the user Preferences node for
     * Constants.PREFERENCES_PACKAGE rather than from a Configuration. Non-static so getDescription
     * can use the outer resourceBundleHelper.
     */
    public class RegistryItem implements PropertySheet.Item {
        public final static String CATEGORY_BASIC = "Basic";

        public final static String KEY_RPV_FOLDER = "richtpreisOrdner";
        public final static String KEY_USERNAME = "benutzername";
        public final static String KEY_LANGUAGE = "sprache";

        private final String key;
        private final String category;
        private final boolean isInfo;
        String style;
        String message;

        /**
         * Setting row; key must be one of the three KEY_ constants for getValue to return
         * anything.
         */
        public RegistryItem(String category, String key) {
            this.key = key;
            this.category = category;
            this.isInfo = false;
        }

        /**
         * Info-banner row: the empty key gives an empty label and a null value, and the factory
         * renders the message as a styled label.
         */
        public RegistryItem(String category, String message, String style) {
            this.key = "";
            this.category = ConfigurationItem.CATEGORY_BASIC;
            this.message = message;
            this.style = style;
            this.isInfo = true;
        }

        public boolean isInfo() {
            return isInfo;
        }

        public String getMessage() {
            return message;
        }

        public String getStyle() {
            return style;
        }

        @Override
        public Class<?> getType() {
            return String.class;
        }

        @Override
        public String getCategory() {
            return category;
        }

        @Override
        public String getName() {
            return getDescription();
        }

        @Override
        public String getDescription() {
            String desc;
            if ((key != null) && (!key.isEmpty())) {
                // The key text doubles as the resource key for the label.
                desc = resourceBundleHelper.getResourceString(key);
            } else {
                desc = "";
            }
            return desc;
        }

        /**
         * Reads Preferences on every call, so the row shows the rpvFolder, username or language
         * entry as currently stored, or null when that entry is absent; info rows get null.
         */
        @Override
        public Object getValue() {
            switch (key) {
                case KEY_RPV_FOLDER:
                    Preferences prefs = Preferences.userNodeForPackage(Constants.PREFERENCES_PACKAGE);
                    return prefs.get("rpvFolder", null);
                case KEY_USERNAME:
                    prefs = Preferences.userNodeForPackage(Constants.PREFERENCES_PACKAGE);
                    return prefs.get("username", null);
                case KEY_LANGUAGE:
                    prefs = Preferences.userNodeForPackage(Constants.PREFERENCES_PACKAGE);
                    return prefs.get("language", null);
            }
            return null;
        }

        @Override
        public boolean isEditable() {

            // User name and language are shown read-only; the price-list folder and info rows
            // report editable.
            boolean ret = true;

            switch (key) {
                case KEY_USERNAME:
                case KEY_LANGUAGE:
                    ret = false;
                    break;


            }
            return ret;
        }

        /**
         * Stores nothing: the price-list folder is written to Preferences by its editor's
         * callables, and the other rows are read-only.
         */
        @Override
        public void setValue(Object value) {
            switch (key) {
                case KEY_RPV_FOLDER:
                    // not required
            }
        }

        @Override
        public Optional<ObservableValue<?>> getObservableValue() {
            return Optional.empty();
        }

    }

}
