/*
 * Drives the Abrechnung pane. It fills the tip label, keeps a notes pop-over whose text is written
 * straight into the project's Information notes, and offers print actions that each seed a
 * PrintManager.PrintOptions map before calling handlePrintAbrechnung. handlePrintAbrechnung runs a
 * consistency check, builds four property sheets through AbrechnungToolBarCallable, and hands the
 * chosen print type to PrintManager.printAbrechnung inside a WorkIndicatorDialog. Two background
 * Tasks do the rest: handleOverviewXlsx builds a three-sheet workbook (General, SALs, Dates), and
 * handleDokument creates a form document in a language picked in a dialog. Inherited state (proj,
 * file, information, window, defPrintOptions) is shared throughout, and initialize must run before
 * updateData because updateData writes into the text area that initialize creates.
 */
package eu.beltelix.myava.abrechnung;

import static eu.beltelix.myava.reports.PrintManager.PrintOptionsKey.*;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconView;

import eu.beltelix.myava.AbstractPaneLayoutController;
import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.Language;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.forms.FormsManager;
import eu.beltelix.myava.javafx.WorkIndicatorDialog;
import eu.beltelix.myava.project._2017.AusschreibungTyp;
import eu.beltelix.myava.project._2017.Baufortschritt;
import eu.beltelix.myava.project._2017.Dokument;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.Infos;
import eu.beltelix.myava.project._2017.Preisrevision;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.ProjectContact;
import eu.beltelix.myava.project._2017.Variante;
import eu.beltelix.myava.reports.PrintManager;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.util.AbrechnungUtil;
import eu.beltelix.myava.util.AngebotUtil;
import eu.beltelix.myava.util.BaufortschrittUtil;
import eu.beltelix.myava.util.ConsistencyUtil;
import eu.beltelix.myava.util.ContactUtil;
import eu.beltelix.myava.util.DokumentUtil;
import eu.beltelix.myava.util.ExportUtil;
import eu.beltelix.myava.util.InfosUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.LeistungPositionUtil;
import eu.beltelix.myava.util.PreisanalyseUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.TimeUtil;
import eu.beltelix.myava.util.VarianteUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import eu.beltelix.myava.util.excel.ExcelUtil;

import java.io.File;
import java.math.BigDecimal;
import java.net.URL;
import java.time.LocalDate;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.concurrent.Task;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Dialog;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TextArea;
import javafx.scene.control.ToolBar;
import javafx.scene.layout.BorderPane;
import javafx.scene.paint.Color;

import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.controlsfx.control.PopOver;
import org.controlsfx.control.PropertySheet;

/**
 * This class handles the GUI pane of the Abrechnung.
 */
public class AbrechnungPaneLayoutController extends AbstractPaneLayoutController implements Initializable {

    public static final String RESOURCE_LOCATION = "eu/beltelix/myava/abrechnung/AbrechnungPaneLayout.fxml";
    public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/abrechnung/AbrechnungPaneLayout";
    /**
     * Per-class logger; the static block below also routes its records to the shared file handler
     * when one exists.
     */
    private static final Logger LOGGER = Logger.getLogger(AbrechnungPaneLayoutController.class.getName());
    static {
        // A SecurityException from adding the handler is swallowed, so class initialization never
        // fails because of logging setup; the logger then writes only to its default handlers.
        try {
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (SecurityException ex) { // ignore
        }
    }

    /**
     * Optional in the layout: initialize checks it for null before filling it with a tip.
     */
    @FXML
    Label labelTipp;
    /**
     * Anchor for the notes pop-over, and the button whose graphic the notes listener swaps. The
     * listener uses it without a null check, so the layout must provide it once notes text can
     * change.
     */
    @FXML
    Button bNotes;

    /**
     * The pop-over, text area and icons are created once in initialize and reused for the
     * controller's lifetime, so the notes text survives closing and reopening the pop-over.
     */
    PopOver notesPopOver;
    TextArea notesTextArea;
    /**
     * Two separate icon views are kept because the listener swaps whole graphics: the plain one
     * for blank notes, the filled one when notes contain non-whitespace text.
     */
    FontAwesomeIconView notesBlack;
    FontAwesomeIconView notesHighlight;

    /**
     * Resource key whose localized text is prefixed to the three Regieliste Preisanalyse menu
     * items in initialize.
     */
    public static final String RESOURCE_KEY_LBL_REGIELISTE = "lbl.regieliste";
    /**
     * Each of these may be absent from the layout; initialize null-checks each one before
     * relabelling it.
     */
    @FXML
    MenuItem menuItemRegielistePreisanalyse, menuItemRegielistePreisanalyseProvinzXlsx, menuItemRegielistePreisanalyseGenerischXlsx;
    @FXML
    MenuItem menuItemOverviewXlsx;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Runs superclass setup before anything here touches inherited members such as
        // resourceBundleHelper, listAbrechnung and information.
        super.initialize(location, resources);
        //
        if (labelTipp != null) {
            // Shows a random tip key from listAbrechnung; each click draws again, and the same tip
            // can come up twice in a row since nothing excludes the previous pick.
            labelTipp.setText(resourceBundleHelper.getResourceString(getRandomOf(listAbrechnung)));
            labelTipp.setOnMouseClicked(ev -> {
                labelTipp.setText(resourceBundleHelper.getResourceString(getRandomOf(listAbrechnung)));
            });
        }
        //
        notesPopOver = new PopOver();
        notesTextArea = new TextArea();
        notesBlack = new FontAwesomeIconView(FontAwesomeIcon.COMMENT);
        notesBlack.setFill(Color.BLACK);
        notesHighlight = new FontAwesomeIconView(FontAwesomeIcon.COMMENT);
        // Colour is given as RGB fractions; notesHighlight differs from notesBlack only in fill.
        notesHighlight.setFill(Color.color(0.8705882352941177, 0.4392156862745098, 0));
        // Every text change, including the one updateData triggers when it loads a project, both
        // refreshes the button icon and writes the full text back into the notes under key
        // "Abrechnung". Editing the notes therefore changes the project model immediately, not on
        // close.
        notesTextArea.textProperty().addListener((observable, oldValue, newValue) -> {
            // Whitespace-only or null text counts as empty, so "  " keeps the black icon even
            // though it is still stored.
            if (newValue != null && !newValue.trim().isEmpty()) {
                bNotes.setGraphic(notesHighlight);
            } else {
                bNotes.setGraphic(notesBlack);
            }
            // Before a project is loaded information is null; then only the icon changes and
            // nothing is stored.
            if (information != null) {
                // The notes container is created on demand so InfosUtil.setString always gets a
                // non-null target.
                if (information.getNotes() == null) {
                    information.setNotes(new Infos());
                }
                InfosUtil.setString(information.getNotes(), "Abrechnung", newValue);
            }
        });
        //
        if (menuItemRegielistePreisanalyse != null) {
            menuItemRegielistePreisanalyse.setText(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_REGIELISTE)
                    + " " + menuItemRegielistePreisanalyse.getText());
        }
        if (menuItemRegielistePreisanalyseProvinzXlsx != null) {
            menuItemRegielistePreisanalyseProvinzXlsx.setText(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_REGIELISTE)
                    + " " + menuItemRegielistePreisanalyseProvinzXlsx.getText());
        }
        if (menuItemRegielistePreisanalyseGenerischXlsx != null) {
            menuItemRegielistePreisanalyseGenerischXlsx.setText(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_REGIELISTE)
                    + " " + menuItemRegielistePreisanalyseGenerischXlsx.getText());
        }
    }

    @Override
    public void updateData(Project proj, File file) {
        // Superclass call comes first so that proj and information reflect the new project before
        // the notes are read.
        super.updateData(proj, file);
        //
        if (information != null) {
            // Same on-demand creation as in the text listener, so getString below never sees a
            // null container.
            if (information.getNotes() == null) {
                information.setNotes(new Infos());
            }
            String note = InfosUtil.getString(information.getNotes(), "Abrechnung");
            // Setting the text fires the listener in initialize, which stores the same value back
            // under "Abrechnung" and sets the button icon to match the loaded notes.
            notesTextArea.setText(note);
        }
    }

    @FXML
    protected void handleConsistency() {
        try {
            LOGGER.info("Trying to check Abrechnung consistency");
            List<ConsistencyUtil.ConsistencyIssue> issues = ConsistencyUtil.getIssuesVarianteAbrechnung(proj);
            showConsistencyDialog(issues);
        } catch (Exception e) {
            // Any failure, including one from the issue check itself, is shown to the user instead
            // of propagating into the FXML event handler.
            DialogUtil.showAlertDialog(e, window);
        }
    }

    @FXML
    protected void handleNotes() {
        try {
            LOGGER.info("Trying to show Abrechnung notes");
            // Does nothing while the pop-over is already open, so repeated clicks do not
            // reposition or rebuild it.
            if (notesPopOver != null && !notesPopOver.isShowing()) {
                // A fresh BorderPane wraps the same text area each time; adding it to the new pane
                // removes it from the previous one, because a JavaFX node can have only one
                // parent, so the typed notes move along unchanged.
                BorderPane bp = new BorderPane();
                bp.setCenter(notesTextArea);
                notesPopOver.setContentNode(bp);
                notesPopOver.show(bNotes);
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, window);
        }
    }

    @FXML
    protected void handlePrintMassbuch() {
        try {
            LOGGER.info("Trying to print Massbuch");
            // Seeds the options for the Massbuch: quantities with measurement dates, but no unit
            // prices, totals, summary or Regielisten. Keys set here are kept by
            // AbrechnungToolBarCallable, which only fills defaults for absent keys.
            PrintManager.PrintOptions printOptions = new PrintManager.PrintOptions();
            printOptions.put(TITLE_DE, new SimpleObjectProperty<>("Maßbuch"));
            printOptions.put(TITLE_IT, new SimpleObjectProperty<>("Libretto delle misure"));
            //
            printOptions.put(WITH_EINHEITSPREIS, new SimpleObjectProperty<>(Boolean.FALSE));
            printOptions.put(WITH_GESAMTBETRAG, new SimpleObjectProperty<>(Boolean.FALSE));
            printOptions.put(WITH_MASSENBERECHNUNG, new SimpleObjectProperty<>(Boolean.TRUE));
            printOptions.put(ABRECHNUNG_AUFMASSDATUM, new SimpleObjectProperty<>(Boolean.TRUE));
            printOptions.put(ABRECHNUNG_ZUSAMMENFASSUNG, new SimpleObjectProperty<>(Boolean.FALSE));
            printOptions.put(WITH_REGIELISTEN, new SimpleObjectProperty<>(Boolean.FALSE));
            // Suggested file name is always built with "de", whatever the project or UI language.
            String initialFileName = PrintManager.getFileName(proj, "de", "Massbuch");
            // The five booleans map in order to summingUp, withMassbuchInfo, abriss, endstand and
            // weitervergabeOrRegieliste; all false here, so the dialog shows the Baufortschritt
            // selector and the filter tab.
            handlePrintAbrechnung(printOptions, initialFileName, false, false, false, false, false,
                    PrintChoice.ABRECHNUNG_MASSBUCH);
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, window);
        }
    }

    @FXML
    protected void handlePrintBuchhaltungsregister() {
        try {
            LOGGER.info("Trying to print Buchhaltungsregister");
            // Same price and total columns as Preisrevision, but Regielisten are included.
            PrintManager.PrintOptions printOptions = new PrintManager.PrintOptions();
            printOptions.put(TITLE_DE, new SimpleObjectProperty<>("Buchhaltungsregister"));
            printOptions.put(TITLE_IT, new SimpleObjectProperty<>("Registro di contabilità"));
            //
            printOptions.put(WITH_EINHEITSPREIS, new SimpleObjectProperty<>(Boolean.TRUE));
            printOptions.put(WITH_GESAMTBETRAG, new SimpleObjectProperty<>(Boolean.TRUE));
            printOptions.put(WITH_MASSENBERECHNUNG, new SimpleObjectProperty<>(Boolean.FALSE));
            printOptions.put(ABRECHNUNG_AUFMASSDATUM, new SimpleObjectProperty<>(Boolean.FALSE));
            // Overrides the default of false that updatePropertySheets would otherwise insert for
            // ABRECHNUNG_ZUSAMMENFASSUNG.
            printOptions.put(ABRECHNUNG_ZUSAMMENFASSUNG, new SimpleObjectProperty<>(Boolean.TRUE));
            printOptions.put(WITH_REGIELISTEN, new SimpleObjectProperty<>(Boolean.TRUE));
            String initialFileName = PrintManager.getFileName(proj, "de", "Buchhaltungsregister");
            // withMassbuchInfo is true only here and in Preisrevision; all other flags stay false.
            handlePrintAbrechnung(printOptions, initialFileName, false, true, false, false, false,
                    PrintChoice.ABRECHNUNG_BUCHHALTUNGSREGISTER);
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, window);
        }
    }

    @FXML
    protected void handlePrintPreisrevision() {
        try {
            LOGGER.info("Trying to print Preisrevision");
            // Option set matches the Buchhaltungsregister except that WITH_REGIELISTEN is false.
            PrintManager.PrintOptions printOptions = new PrintManager.PrintOptions();
            printOptions.put(TITLE_DE, new SimpleObjectProperty<>("Preisrevision"));
            printOptions.put(TITLE_IT, new SimpleObjectProperty<>("Revisione dei prezzi"));
            //
            printOptions.put(WITH_EINHEITSPREIS, new SimpleObjectProperty<>(Boolean.TRUE));
            printOptions.put(WITH_GESAMTBETRAG, new SimpleObjectProperty<>(Boolean.TRUE));
            printOptions.put(WITH_MASSENBERECHNUNG, new SimpleObjectProperty<>(Boolean.FALSE));
            printOptions.put(ABRECHNUNG_AUFMASSDATUM, new SimpleObjectProperty<>(Boolean.FALSE));
            printOptions.put(ABRECHNUNG_ZUSAMMENFASSUNG, new SimpleObjectProperty<>(Boolean.TRUE));
            printOptions.put(WITH_REGIELISTEN, new SimpleObjectProperty<>(Boolean.FALSE));
            String initialFileName = PrintManager.getFileName(proj, "de", "Preisrevision");
            // Same flag combination as the Buchhaltungsregister call; only the options, file name
            // and PrintChoice differ.
            handlePrintAbrechnung(printOptions, initialFileName, false, true, false, false, false,
                    PrintChoice.ABRECHNUNG_PREISREVISION);
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, window);
        }
    }

    @FXML
    protected void handlePrintAbrissBuchhaltungsregister() {
        try {
            LOGGER.info("Trying to print Abriss Buchhaltungsregister");
            // Uses the same option values as the Baufortschritt print; what sets it apart is the
            // abriss flag passed below.
            PrintManager.PrintOptions printOptions = new PrintManager.PrintOptions();
            printOptions.put(TITLE_DE, new SimpleObjectProperty<>("Abriss des Buchhaltungsregisters"));
            printOptions.put(TITLE_IT, new SimpleObjectProperty<>("Sommario Registro di Contabilità"));
            //
            printOptions.put(WITH_EINHEITSPREIS, new SimpleObjectProperty<>(Boolean.TRUE));
            printOptions.put(WITH_GESAMTBETRAG, new SimpleObjectProperty<>(Boolean.TRUE));
            printOptions.put(WITH_MASSENBERECHNUNG, new SimpleObjectProperty<>(Boolean.FALSE));
            printOptions.put(ABRECHNUNG_AUFMASSDATUM, new SimpleObjectProperty<>(Boolean.FALSE));
            printOptions.put(ABRECHNUNG_ZUSAMMENFASSUNG, new SimpleObjectProperty<>(Boolean.TRUE));
            printOptions.put(WITH_REGIELISTEN, new SimpleObjectProperty<>(Boolean.TRUE));
            String initialFileName = PrintManager.getFileName(proj, "de", "AbrissBuchhaltungsregister");
            // summingUp and abriss are both true; this is the only handler that sets abriss.
            handlePrintAbrechnung(printOptions, initialFileName, true, false, true, false, false,
                    PrintChoice.ABRECHNUNG_ABRISS_BUCHHALTUNGSREGISTER);
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, window);
        }
    }

    @FXML
    protected void handlePrintBaufortschritt() {
        try {
            LOGGER.info("Trying to print Baufortschritt");
            // Full prices, totals, summary and Regielisten, without quantity computation or
            // measurement dates.
            PrintManager.PrintOptions printOptions = new PrintManager.PrintOptions();
            printOptions.put(TITLE_DE, new SimpleObjectProperty<>("Baufortschritt"));
            printOptions.put(TITLE_IT, new SimpleObjectProperty<>("Stato avanzamento lavori"));
            //
            printOptions.put(WITH_EINHEITSPREIS, new SimpleObjectProperty<>(Boolean.TRUE));
            printOptions.put(WITH_GESAMTBETRAG, new SimpleObjectProperty<>(Boolean.TRUE));
            printOptions.put(WITH_MASSENBERECHNUNG, new SimpleObjectProperty<>(Boolean.FALSE));
            printOptions.put(ABRECHNUNG_AUFMASSDATUM, new SimpleObjectProperty<>(Boolean.FALSE));
            printOptions.put(ABRECHNUNG_ZUSAMMENFASSUNG, new SimpleObjectProperty<>(Boolean.TRUE));
            printOptions.put(WITH_REGIELISTEN, new SimpleObjectProperty<>(Boolean.TRUE));
            String initialFileName = PrintManager.getFileName(proj, "de", "Baufortschritt");
            // Only summingUp is true, so the user picks the Baufortschritt in the dialog (the
            // first one is preselected).
            handlePrintAbrechnung(printOptions, initialFileName, true, false, false, false, false,
                    PrintChoice.ABRECHNUNG_BAUFORTSCHRITT);
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, window);
        }
    }

    @FXML
    protected void handlePrintEndstand() {
        try {
            // Endstand is offered only when the last Baufortschritt is flagged as Endstand; an
            // empty list or an unflagged last entry leads to the warning instead.
            Project.Abrechnung abrechnung = ProjectUtil.getAbrechnung(proj);
            if (!abrechnung.getBaufortschritt().isEmpty() && abrechnung.getBaufortschritt().getLast().isEndstand()) {
                LOGGER.info("Trying to print Endstand");
                PrintManager.PrintOptions printOptions = new PrintManager.PrintOptions();
                printOptions.put(TITLE_DE, new SimpleObjectProperty<>("Endstand"));
                printOptions.put(TITLE_IT, new SimpleObjectProperty<>("Conto finale"));
                //
                printOptions.put(WITH_EINHEITSPREIS, new SimpleObjectProperty<>(Boolean.TRUE));
                printOptions.put(WITH_GESAMTBETRAG, new SimpleObjectProperty<>(Boolean.TRUE));
                printOptions.put(WITH_MASSENBERECHNUNG, new SimpleObjectProperty<>(Boolean.FALSE));
                printOptions.put(ABRECHNUNG_AUFMASSDATUM, new SimpleObjectProperty<>(Boolean.FALSE));
                printOptions.put(ABRECHNUNG_ZUSAMMENFASSUNG, new SimpleObjectProperty<>(Boolean.TRUE));
                printOptions.put(WITH_REGIELISTEN, new SimpleObjectProperty<>(Boolean.TRUE));
                String initialFileName = PrintManager.getFileName(proj, "de", "Endstand");
                // endstand=true makes AbrechnungToolBarCallable force the last Baufortschritt as
                // the selection on every sheet refresh, overriding any earlier choice.
                handlePrintAbrechnung(printOptions, initialFileName, true, false, false, true, false,
                        PrintChoice.ABRECHNUNG_ENDSTAND);
            } else {
                Alert alert = new Alert(Alert.AlertType.WARNING);
                // Warning text language follows the UI locale; only Locale.ITALY gives Italian,
                // every other locale gives German.
                Locale localeCurrent = LanguageResourceBundle.getLocalee();
                alert.setHeaderText(localeCurrent == Locale.ITALY ? "Non esiste ancora un conto finale." : "Es gibt noch keinen Endstand.");
                //
                if (window != null) {
                    // Ties the alert to the main window when one exists, so it opens over it.
                    alert.initOwner(window);
                }
                alert.showAndWait();
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, window);
        }
    }

    @FXML
    protected void handlePrintRegieliste() {
        try {
            LOGGER.info("Trying to print Regieliste");
            // Only titles are seeded; all other options receive their defaults inside
            // AbrechnungToolBarCallable.updatePropertySheets.
            PrintManager.PrintOptions printOptions = new PrintManager.PrintOptions();
            printOptions.put(TITLE_DE, new SimpleObjectProperty<>("Regieliste"));
            printOptions.put(TITLE_IT, new SimpleObjectProperty<>("Lista in economia"));
            String initialFileName = PrintManager.getFileName(proj, "de", "Regieliste");
            // weitervergabeOrRegieliste=true hides the filter tab and the Baufortschritt selector;
            // the PrintChoice then picks the Regieliste selector.
            handlePrintAbrechnung(printOptions, initialFileName, true, false, false, false, true,
                    PrintChoice.ABRECHNUNG_REGIELISTE);
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, window);
        }
    }

    @FXML
    protected void handlePrintWeitervergabe() {
        try {
            LOGGER.info("Trying to print Weitervergabe");
            // Same flow as handlePrintRegieliste; the PrintChoice ABRECHNUNG_WEITERVERGABE makes
            // the dialog offer the Unterauftragnehmer filter instead of the Regieliste choice.
            PrintManager.PrintOptions printOptions = new PrintManager.PrintOptions();
            printOptions.put(TITLE_DE, new SimpleObjectProperty<>("Weitervergabe"));
            printOptions.put(TITLE_IT, new SimpleObjectProperty<>("Assegnazione posizioni"));
            String initialFileName = PrintManager.getFileName(proj, "de", "Weitervergabe");
            handlePrintAbrechnung(printOptions, initialFileName, true, false, false, false, true,
                    PrintChoice.ABRECHNUNG_WEITERVERGABE);
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, window);
        }
    }

    @FXML
    protected void handlePrintRegielistePreisanalyse() {
        try {
            LOGGER.info("Trying to print Preisanalyse for Regieliste");
            // The cache is built before the consistency question and is used only if the user
            // continues.
            ProjectCache projectCache = new ProjectCache(proj);
            Optional<ButtonType> cont = checkConsistencyProcess(ConsistencyUtil.getIssuesVarianteAbrechnung(proj));
            // Continues on YES or OK; NO, CANCEL or a dialog closed with no answer (empty
            // Optional) opens the issue list instead.
            if (cont.isPresent() && (cont.get() == ButtonType.YES || cont.get() == ButtonType.OK)) {
                handlePrintPreisanalyse(projectCache, PreisanalyseUtil.PreisanalyseTyp.REGIELISTE);
            } else {
                handleConsistency();
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, window);
        }
    }

    @FXML
    protected void handlePrintRegielistePreisanalyseProvinzXlsx() {
        try {
            LOGGER.info("Trying to print Preisanalyse Regieliste Provinz");
            // Both xlsx variants delegate to the same inherited method and differ only in the
            // template passed: PROVINZ here, GENERISCH in the next handler.
            handlePrintPreisanalyseProvinzXlsx(PreisanalyseUtil.PreisanalyseTyp.REGIELISTE,
                    PreisanalyseUtil.PreisanalyseVorlage.PROVINZ);
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, window);
        }
    }

    @FXML
    protected void handlePrintRegielistePreisanalyseGenerischXlsx() {
        try {
            LOGGER.info("Trying to print Preisanalyse Regieliste Generisch");
            handlePrintPreisanalyseProvinzXlsx(PreisanalyseUtil.PreisanalyseTyp.REGIELISTE,
                    PreisanalyseUtil.PreisanalyseVorlage.GENERISCH);
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, window);
        }
    }

    @FXML
    protected void handlePrintPreisanalyseGesamtmassen() {
        try {
            LOGGER.info("Trying to print Preisanalyse Gesamtmassen");
            Optional<ButtonType> cont = checkConsistencyProcess(ConsistencyUtil.getIssuesVarianteAbrechnung(proj));
            if (cont.isPresent() && (cont.get() == ButtonType.YES || cont.get() == ButtonType.OK)) {
                // Prints from a derived project that ProjectUtil builds from the Abrechnung in
                // Ausschreibung form; the cache below wraps that derived project, while the file
                // name still comes from proj.
                Project projAbrechnung = ProjectUtil.getExportAlsAusschreibung(ProjectUtil.ABRECHNUNG_OR_VARIANTE.ABRECHNUNG, proj);
                //
                PrintManager.PrintOptions printOptions = new PrintManager.PrintOptions();
                printOptions.put(TITLE_DE, new SimpleObjectProperty<>("Preisanalyse Gesamtmassen"));
                printOptions.put(TITLE_IT, new SimpleObjectProperty<>("Analisi prezzo totali"));
                //
                String initialFileName = PrintManager.getFileName(proj, "de", "PreisanalyseGesamtmassen");
                // Reuses the Ausschreibung print choice, so options saved for it are shared with
                // the Ausschreibung side of the program.
                handlePrintPreisanalyseGesamtmassen(new ProjectCache(projAbrechnung), printOptions, initialFileName,
                        PrintChoice.AUSSCHREIBUNG_PREISANALYSE_GESAMTMASSEN, false);
            } else {
                handleConsistency();
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, window);
        }
    }

    @FXML
    protected void handleOverviewXlsx() {
        try {
            LOGGER.info("Trying to create XLSX Overview");
            // The whole workbook is built off the FX thread in a Task; the method returns as soon
            // as the thread starts.
            Task<Void> task = new Task<>() {
                @Override
                protected Void call() throws Exception {
                    // try-with-resources closes the workbook after FormsManager.exportWorkbook has
                    // used it, also when building a sheet throws.
                    try (XSSFWorkbook workbook = new XSSFWorkbook()) {
                        ProjectCache projectCache = new ProjectCache(proj);
                        // Overview languages are fixed to German plus Italian, whatever the
                        // project or UI language.
                        Language.Language1 printLanguage1 = Language.Language1.Deutsch;
                        Language.Language2 printLanguage2 = Language.Language2.Italienisch;
                        int row;
                        //
                        // General >>
                        //
                        XSSFSheet sheetGeneral = workbook.createSheet("General");
                        // Supplies the project name and description entries that printProjekt
                        // reads by key; a missing key leaves the value cell blank.
                        Map<String, Object> parameters = PrintManager.getDefaultParameters(proj,
                                null, printLanguage1, printLanguage2);
                        // row restarts at 0 for each sheet; each print method returns the next
                        // free row, which is not used further.
                        row = 0;
                        row = printProjekt(projectCache, workbook, sheetGeneral, row, parameters, printLanguage1, printLanguage2);
                        // Column widths are given as multiples of 256, the POI width unit for one
                        // character.
                        FormsManager.autoSizeColumn(sheetGeneral, 0, 50 * 256, 25 * 256);
                        FormsManager.autoSizeColumn(sheetGeneral, 1, 250 * 256, 80 * 256);
                        //
                        // << General
                        //
                        // SALs >>
                        //
                        XSSFSheet sheetSAL = workbook.createSheet("SALs");
                        row = 0;
                        row = printSALs(projectCache, workbook, sheetSAL, row, printLanguage1, printLanguage2);
                        // Sizes all five SAL columns, indices 0 to 4.
                        FormsManager.autoSizeColumns(sheetSAL, 0, 4);
                        //
                        // << SAL
                        //
                        // Dates >>
                        //
                        XSSFSheet sheetDates = workbook.createSheet("Dates");
                        row = 0;
                        row = printDates(projectCache, workbook, sheetDates, row, printLanguage1, printLanguage2);
                        FormsManager.autoSizeColumn(sheetDates, 0, 100 * 256, 50 * 256);
                        FormsManager.autoSizeColumn(sheetDates, 1, 100 * 256, 50 * 256);
                        //
                        // << Dates
                        //
                        FormsManager.exportWorkbook(workbook);
                    }
                    return null;
                }

                @Override
                protected void failed() {
                    LOGGER.warning("handleOverviewXlsx() failed with " + getException());
                    DialogUtil.showAlertDialog(getException(), window);
                }
            };
            // Daemon thread, so an export still running does not keep the JVM alive on exit.
            Thread thread = new Thread(task);
            thread.setDaemon(true);
            thread.start();
        } catch (Exception e) {
            // Catches only errors raised while creating or starting the task; errors inside call()
            // reach failed() instead.
            DialogUtil.showAlertDialog(e, window);
        }
    }

    /**
     * Writes a two-column label/value block: bilingual labels in column 0, values in column 1,
     * with grey merged rows as section headers. Each createRow(row++) takes the current row and
     * advances, and a bare row++ leaves a blank spacer. Starting at 0: header row 0, names rows
     * 1-2, blank 3, Arbeiten rows 4-5, blank 6, Kodex row 7, blank 8, CUP 9, CIG 10, blank 11,
     * Auftraggeber 12. The return value is the next free row.
     */
    private int printProjekt(ProjectCache projectCache, XSSFWorkbook workbook, XSSFSheet sheet, int row,
            Map<String, Object> parameters, Language.Language1 language1, Language.Language2 language2) {
        //
        // Projekt >>
        //
        Information information = projectCache.getInformation();
        Project.Abrechnung abrechnung = projectCache.getAbrechnung();
        //
        CellStyle styleHeader = ExcelUtil.getStyleHeader(workbook);
        //
        CellStyle rowHeader = workbook.createCellStyle();
        XSSFFont fontHeader = workbook.createFont();
        fontHeader.setBold(true);
        rowHeader.setFont(fontHeader);
        rowHeader.setFillForegroundColor(IndexedColors.GREY_25_PERCENT.getIndex());
        rowHeader.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        //
        XSSFRow rowProjektHeader = sheet.createRow(row++);
        Cell cellProjektHeader = rowProjektHeader.createCell(0, CellType.STRING);
        cellProjektHeader.setCellValue("Projekt / Progetto");
        cellProjektHeader.setCellStyle(rowHeader);
        // row was already advanced, so row - 1 is the header row just created; the merge spans
        // columns 0 and 1 so the title covers the whole block.
        sheet.addMergedRegion(new CellRangeAddress(row - 1, row - 1, 0, 1));

        //
        // Project name and description
        //
        XSSFRow rowProjektName = sheet.createRow(row++);
        Cell labelProjektName = rowProjektName.createCell(0, CellType.STRING);
        labelProjektName.setCellValue("Projektname");
        labelProjektName.setCellStyle(styleHeader);
        Cell valueProjektName = rowProjektName.createCell(1, CellType.STRING);
        Object projektNameDe = parameters.get("ProjectNameDe");
        // Null parameters become empty strings so each value cell always gets a string, never a
        // missing value.
        valueProjektName.setCellValue(projektNameDe == null ? "" : projektNameDe.toString());
        XSSFRow rowProjektNameIt = sheet.createRow(row++);
        Cell labelProjektNameIt = rowProjektNameIt.createCell(0, CellType.STRING);
        labelProjektNameIt.setCellValue("Nome del progetto");
        labelProjektNameIt.setCellStyle(styleHeader);
        Cell valueProjektNameIt = rowProjektNameIt.createCell(1, CellType.STRING);
        Object projektNameIt = parameters.get("ProjectNameIt");
        valueProjektNameIt.setCellValue(projektNameIt == null ? "" : projektNameIt.toString());
        row++; // empty row
        XSSFRow rowArbeiten = sheet.createRow(row++);
        Cell labelArbeiten = rowArbeiten.createCell(0, CellType.STRING);
        labelArbeiten.setCellValue("Arbeiten");
        labelArbeiten.setCellStyle(styleHeader);
        Cell valueArbeiten = rowArbeiten.createCell(1, CellType.STRING);
        Object arbeitenDe = parameters.get("ProjectDescriptionDe");
        valueArbeiten.setCellValue(arbeitenDe == null ? "" : arbeitenDe.toString());
        XSSFRow rowArbeitenIt = sheet.createRow(row++);
        Cell labelArbeitenIt = rowArbeitenIt.createCell(0, CellType.STRING);
        labelArbeitenIt.setCellValue("Lavori");
        labelArbeitenIt.setCellStyle(styleHeader);
        Cell valueArbeitenIt = rowArbeitenIt.createCell(1, CellType.STRING);
        Object arbeitenIt = parameters.get("ProjectDescriptionIt");
        valueArbeitenIt.setCellValue(arbeitenIt == null ? "" : arbeitenIt.toString());
        row++; // empty row

        //
        // Project code, CUP, and CIG
        //
        XSSFRow rowKodex = sheet.createRow(row++);
        Cell labelKodex = rowKodex.createCell(0, CellType.STRING);
        // Label strings contain a line break to put German and Italian on two lines within one
        // cell.
        labelKodex.setCellValue("Kodex\nCodice");
        labelKodex.setCellStyle(styleHeader);
        Cell valueKodex = rowKodex.createCell(1, CellType.STRING);
        Object kodex = information.getId();
        valueKodex.setCellValue(kodex == null ? "" : kodex.toString());
        row++; // empty row
        XSSFRow rowCup = sheet.createRow(row++);
        Cell labelCup = rowCup.createCell(0, CellType.STRING);
        labelCup.setCellValue("CUP");
        labelCup.setCellStyle(styleHeader);
        Cell valueCup = rowCup.createCell(1, CellType.STRING);
        Object cup = information.getCup();
        valueCup.setCellValue(cup == null ? "" : cup.toString());
        XSSFRow rowCig = sheet.createRow(row++);
        Cell labelCig = rowCig.createCell(0, CellType.STRING);
        labelCig.setCellValue("CIG");
        labelCig.setCellStyle(styleHeader);
        Cell valueCig = rowCig.createCell(1, CellType.STRING);
        Object cig = information.getCig();
        valueCig.setCellValue(cig == null ? "" : cig.toString());
        row++; // empty row

        //
        // Committente
        //
        XSSFRow rowAuftraggeber = sheet.createRow(row++);
        Cell labelAuftraggeber = rowAuftraggeber.createCell(0, CellType.STRING);
        labelAuftraggeber.setCellValue("Auftraggeber\nCommittente");
        labelAuftraggeber.setCellStyle(styleHeader);
        Cell valueAuftraggeber = rowAuftraggeber.createCell(1, CellType.STRING);
        // A separate wrap-text style for each multi-line value (contact blocks and site address),
        // so their line breaks show inside the cell.
        CellStyle styleAuftraggeber = workbook.createCellStyle();
        styleAuftraggeber.setWrapText(true);
        valueAuftraggeber.setCellStyle(styleAuftraggeber);
        Object auftraggeber = PrintManager.getContactString(proj, "Auftraggeber", language1, language2);
        valueAuftraggeber.setCellValue(auftraggeber == null ? "" : auftraggeber.toString());
        row++; // empty row

        //
        // Cantiere
        //
        XSSFRow rowBaustelle = sheet.createRow(row++);
        Cell labelBaustelle = rowBaustelle.createCell(0, CellType.STRING);
        labelBaustelle.setCellValue("Baustellenadresse\nCantiere");
        labelBaustelle.setCellStyle(styleHeader);
        Cell valueBaustelle = rowBaustelle.createCell(1, CellType.STRING);
        CellStyle styleBaustelle = workbook.createCellStyle();
        styleBaustelle.setWrapText(true);
        valueBaustelle.setCellStyle(styleBaustelle);
        // Site address in the first language; the trailing comment notes that it may be null.
        String baustelleLang1 = LanguageStringUtil.retrieveLanguageString(information.getLocation(),
                language1.lang).getValue(); // Can be null
        // With a second language, a non-blank first text becomes "first\nsecond"; a blank or null
        // first text is replaced by the second alone. With Language2.Keine only the first language
        // is kept.
        if (language2 != Language.Language2.Keine) {
            String baustelleLang2 = LanguageStringUtil.retrieveLanguageString(information.getLocation(),
                    language2.lang).getValue(); // Can be null
            if (baustelleLang1 != null && !baustelleLang1.trim().isEmpty()) {
                baustelleLang1 = baustelleLang1 + "\n" + baustelleLang2;
            } else {
                baustelleLang1 = baustelleLang2;
            }
        }
        // A null result at this point is written as an empty string.
        valueBaustelle.setCellValue(baustelleLang1 == null ? "" : baustelleLang1);
        row++; // empty row

        //
        // Projektant
        //
        XSSFRow rowProjektant = sheet.createRow(row++);
        Cell labelProjektant = rowProjektant.createCell(0, CellType.STRING);
        labelProjektant.setCellValue("Projektant\nProgettista");
        labelProjektant.setCellStyle(styleHeader);
        Cell valueProjektant = rowProjektant.createCell(1, CellType.STRING);
        CellStyle styleProjektant = workbook.createCellStyle();
        styleProjektant.setWrapText(true);
        valueProjektant.setCellStyle(styleProjektant);
        Object projektant = PrintManager.getContactString(proj, "Projektant", language1, language2);
        valueProjektant.setCellValue(projektant == null ? "" : projektant.toString());
        row++; // empty row

        //
        // Bauleitung
        //
        XSSFRow rowBauleitung = sheet.createRow(row++);
        Cell labelBauleitung = rowBauleitung.createCell(0, CellType.STRING);
        labelBauleitung.setCellValue("Bauleitung\nDirezione lavori");
        labelBauleitung.setCellStyle(styleHeader);
        Cell valueBauleitung = rowBauleitung.createCell(1, CellType.STRING);
        CellStyle styleBauleitung = workbook.createCellStyle();
        styleBauleitung.setWrapText(true);
        valueBauleitung.setCellStyle(styleBauleitung);
        Object bauleitung = PrintManager.getContactString(proj, "Bauleitung", language1, language2);
        valueBauleitung.setCellValue(bauleitung == null ? "" : bauleitung.toString());
        row++; // empty row

        //
        // Auftragnehmer
        //
        XSSFRow rowAuftragnehmer = sheet.createRow(row++);
        Cell labelAuftragnehmer = rowAuftragnehmer.createCell(0, CellType.STRING);
        labelAuftragnehmer.setCellValue("Auftragnehmer\nAppaltatore");
        labelAuftragnehmer.setCellStyle(styleHeader);
        Cell valueAuftragnehmer = rowAuftragnehmer.createCell(1, CellType.STRING);
        CellStyle styleAuftragnehmer = workbook.createCellStyle();
        styleAuftragnehmer.setWrapText(true);
        valueAuftragnehmer.setCellStyle(styleAuftragnehmer);
        Object auftragnehmer = null;
        // Contractor is the first contact of the Abrechnung; with no contacts the cell stays
        // empty.
        if (!abrechnung.getProjectContact().isEmpty()) {
            ProjectContact pc0 = abrechnung.getProjectContact().getFirst();
            auftragnehmer = ContactUtil.toString(pc0.getContact(), language1, language2);
        }
        valueAuftragnehmer.setCellValue(auftragnehmer == null ? "" : auftragnehmer.toString());
        row++; // empty row

        //
        // Vertrag / Contratto
        //
        XSSFRow rowVertragHeader = sheet.createRow(row++);
        Cell cellVertragHeader = rowVertragHeader.createCell(0, CellType.STRING);
        cellVertragHeader.setCellValue("Vertrag / Contratto");
        cellVertragHeader.setCellStyle(rowHeader);
        sheet.addMergedRegion(new CellRangeAddress(row - 1, row - 1, 0, 1));

        // Sub-header row only: it has a label cell but no value cell.
        XSSFRow rowHauptvertrag = sheet.createRow(row++);
        Cell labelHauptvertrag = rowHauptvertrag.createCell(0, CellType.STRING);
        labelHauptvertrag.setCellValue("Hauptvertrag\nContratto");
        labelHauptvertrag.setCellStyle(styleHeader);
        XSSFRow rowHauptvertragNr = sheet.createRow(row++);
        Cell labelHauptvertragNr = rowHauptvertragNr.createCell(0, CellType.STRING);
        labelHauptvertragNr.setCellValue("Nr\nN.");
        labelHauptvertragNr.setCellStyle(styleHeader);
        Cell valueHauptvertragNr = rowHauptvertragNr.createCell(1, CellType.STRING);
        Object hauptvertragNr = InfosUtil.getString(abrechnung, "HauptvertragNr");
        valueHauptvertragNr.setCellValue(hauptvertragNr == null ? "" : hauptvertragNr.toString());
        XSSFRow rowHauptvertragDatum = sheet.createRow(row++);
        Cell labelHauptvertragDatum = rowHauptvertragDatum.createCell(0, CellType.STRING);
        labelHauptvertragDatum.setCellValue("Datum\nData");
        labelHauptvertragDatum.setCellStyle(styleHeader);
        Cell valueHauptvertragDatum = rowHauptvertragDatum.createCell(1, CellType.STRING);
        Object hauptvertragDatum = null;
        // Contract date is read as XMLGregorianCalendar, converted to LocalDate and formatted with
        // TimeUtil.formatter; with no date the cell gets an empty string.
        XMLGregorianCalendar hauptvertragXgc = InfosUtil.getDate(abrechnung, "HauptvertragDatum");
        if (hauptvertragXgc != null) {
            LocalDate ld = TimeUtil.toLocalDate(hauptvertragXgc);
            hauptvertragDatum = ld.format(TimeUtil.formatter);
        }
        valueHauptvertragDatum.setCellValue(hauptvertragDatum == null ? "" : hauptvertragDatum.toString());
        CellStyle euroStyle = workbook.createCellStyle();
        euroStyle.setDataFormat((short) 7); // built-in currency format
        XSSFRow rowHauptvertragBetrag = sheet.createRow(row++);
        Cell labelHauptvertragBetrag = rowHauptvertragBetrag.createCell(0, CellType.STRING);
        labelHauptvertragBetrag.setCellValue("Betrag\nImporto");
        labelHauptvertragBetrag.setCellStyle(styleHeader);
        // Numeric cell with the currency style; if getSumme returns null the cell is left without
        // a value rather than showing zero.
        Cell valueHauptvertragBetrag = rowHauptvertragBetrag.createCell(1, CellType.NUMERIC);
        valueHauptvertragBetrag.setCellStyle(euroStyle);
        // Contract amount comes from the offer summary of proj, the project behind the controller,
        // not from the cache passed in.
        AngebotUtil.AngebotSummary angebotSummary = AbrechnungUtil.getAngebotSummary(proj);
        BigDecimal summe = AbrechnungUtil.getSumme(proj, angebotSummary);
        if (summe != null) {
            valueHauptvertragBetrag.setCellValue(summe.doubleValue());
        }
        // Appends one four-row block per Variante flagged Endstand, each preceded by a blank row:
        // title, number, date, amount. Variants not flagged Endstand add no rows at all.
        for (Variante v : abrechnung.getVariante()) {
            if (v.isEndstand()) { // only endstand
                row++; // blank line
                // Title reads "<id>. Variante" with the number VarianteUtil gives for this
                // Variante in the Abrechnung, e.g. 2 gives "2. Variante".
                Integer id = VarianteUtil.getVarianteId(abrechnung, v);
                XSSFRow rowVarianteTitel = sheet.createRow(row++);
                Cell labelVarianteTitel = rowVarianteTitel.createCell(0, CellType.STRING);
                labelVarianteTitel.setCellValue(id + ". Variante");
                labelVarianteTitel.setCellStyle(styleHeader);
                XSSFRow rowVarianteNr = sheet.createRow(row++);
                Cell labelVarianteNr = rowVarianteNr.createCell(0, CellType.STRING);
                labelVarianteNr.setCellValue("Nr\nN.");
                labelVarianteNr.setCellStyle(styleHeader);
                Cell valueVarianteNr = rowVarianteNr.createCell(1, CellType.STRING);
                String sNr = InfosUtil.getString(v, "VertragNr");
                // Unlike the main contract, missing number or date values leave the cell untouched
                // instead of writing an empty string.
                if (sNr != null) {
                    valueVarianteNr.setCellValue(sNr);
                }
                XSSFRow rowVarianteDatum = sheet.createRow(row++);
                Cell labelVarianteDatum = rowVarianteDatum.createCell(0, CellType.STRING);
                labelVarianteDatum.setCellValue("Datum\nData");
                labelVarianteDatum.setCellStyle(styleHeader);
                Cell valueVarianteDatum = rowVarianteDatum.createCell(1, CellType.STRING);
                String sDatum = "";
                XMLGregorianCalendar varianteXgc = InfosUtil.getDate(v, "VertragDatum");
                if (varianteXgc != null) {
                    LocalDate ld = TimeUtil.toLocalDate(varianteXgc);
                    sDatum = ld.format(TimeUtil.formatter);
                    valueVarianteDatum.setCellValue(sDatum);
                }
                //
                // summe for Variante/Abrechnung
                XSSFRow rowVarianteBetrag = sheet.createRow(row++);
                Cell labelVarianteBetrag = rowVarianteBetrag.createCell(0, CellType.STRING);
                labelVarianteBetrag.setCellValue("Betrag\nImporto");
                labelVarianteBetrag.setCellStyle(styleHeader);
                Cell valueVarianteBetrag = rowVarianteBetrag.createCell(1, CellType.NUMERIC);
                valueVarianteBetrag.setCellStyle(euroStyle);
                // Amount of this Variante; a null result again leaves the numeric cell without a
                // value.
                BigDecimal varianteBetrag = AbrechnungUtil.getVarianteBetrag(proj, v);
                if (varianteBetrag != null) {
                    valueVarianteBetrag.setCellValue(varianteBetrag.doubleValue());
                }
            }
        }
        //
        // << Projekt
        //
        return row;
    }

    /**
     * Writes one header row and then one row per Baufortschritt, in list order. Columns: the
     * 1-based index, the Abschluss text, the sum of this Baufortschritt, the cumulative sum up to
     * it, and its share of the advance. Money cells use the same currency format as the General
     * sheet.
     */
    private int printSALs(ProjectCache projectCache, XSSFWorkbook workbook, XSSFSheet sheet, int row,
            Language.Language1 language1, Language.Language2 language2) {
        //
        // SALs >>
        //
        Project.Abrechnung abrechnung = projectCache.getAbrechnung();
        //
        CellStyle rowHeader = workbook.createCellStyle();
        XSSFFont fontHeader = workbook.createFont();
        fontHeader.setBold(true);
        rowHeader.setFont(fontHeader);
        rowHeader.setFillForegroundColor(IndexedColors.GREY_25_PERCENT.getIndex());
        rowHeader.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        //
        XSSFRow rowH1 = sheet.createRow(row++);
        Cell cellH1 = rowH1.createCell(0, CellType.STRING);
        cellH1.setCellValue("Baufortschritt / SAL");
        cellH1.setCellStyle(rowHeader);
        Cell cellH2 = rowH1.createCell(1, CellType.STRING);
        cellH2.setCellValue("Abschluß / Conclusione");
        cellH2.setCellStyle(rowHeader);
        Cell cellH3 = rowH1.createCell(2, CellType.STRING);
        cellH3.setCellValue("Bausumme Buchhaltungsregister / Importo registro contabilità");
        cellH3.setCellStyle(rowHeader);
        Cell cellH4 = rowH1.createCell(3, CellType.STRING);
        cellH4.setCellValue("Bausumme Baufortschritt / Importo SAL");
        cellH4.setCellStyle(rowHeader);
        Cell cellH5 = rowH1.createCell(4, CellType.STRING);
        cellH5.setCellValue("Anteil Vorschuss / Quota acconto");
        cellH5.setCellStyle(rowHeader);
        //
        CellStyle euroStyle = workbook.createCellStyle();
        euroStyle.setDataFormat((short) 7); // built-in currency format
        // The project's Ausschreibung type decides below whether the Auf-/Abschlag amount is added
        // to both sums.
        AusschreibungTyp ausschreibungTyp = projectCache.getInformation().getAusschreibungTyp();
        //
        for (int i = 0; i < abrechnung.getBaufortschritt().size(); i++) {
            Baufortschritt baufortschritt = abrechnung.getBaufortschritt().get(i);
            XSSFRow salRow = sheet.createRow(row++);
            // The first column is the 1-based position in the list, so the third Baufortschritt
            // gets "3".
            salRow.createCell(0, CellType.STRING).setCellValue("" + (i + 1));
            String sAbschluss = null;
            // Abschluss is written with its toString form when present.
            if (baufortschritt.getAbschluss() != null) {
                sAbschluss = baufortschritt.getAbschluss().toString();
            }
            salRow.createCell(1, CellType.STRING).setCellValue(sAbschluss);
            //
            // summe for selected Baufortschritt
            BigDecimal gesamtSummeBaufortschrittAbschlag = null;
            // false asks for the sum of this Baufortschritt alone; the call further down with true
            // gives the sum up to and including it.
            BaufortschrittUtil.BaufortschrittSummen summen = BaufortschrittUtil.getBaufortschrittSummen(projectCache,
                    baufortschritt, false);
            BigDecimal gesamtSummeBaufortschritt = summen.gesamt;
            // Only for AUF_ABGEBOT with a non-null aufAbschlag is the amount added: gesamt
            // 100000.00 and aufAbschlag 5000.00 give 105000.00 in the cell, and the Abschlag
            // variable keeps the 100000.00 from before the addition.
            if (ausschreibungTyp == AusschreibungTyp.AUF_ABGEBOT && summen.aufAbschlag != null) {
                gesamtSummeBaufortschrittAbschlag = gesamtSummeBaufortschritt;
                gesamtSummeBaufortschritt = gesamtSummeBaufortschritt.add(summen.aufAbschlag);
            }
            //
            // summe until selected Baufortschritt
            BigDecimal gesamtSummeBisBaufortschrittAbschlag = null;
            BaufortschrittUtil.BaufortschrittSummen summenBis = BaufortschrittUtil.getBaufortschrittSummen(projectCache,
                    baufortschritt, true);
            BigDecimal gesamtSummeBisBaufortschritt = summenBis.gesamt;
            if (ausschreibungTyp == AusschreibungTyp.AUF_ABGEBOT && summenBis.aufAbschlag != null) {
                gesamtSummeBisBaufortschrittAbschlag = gesamtSummeBisBaufortschritt;
                gesamtSummeBisBaufortschritt = gesamtSummeBisBaufortschritt.add(summenBis.aufAbschlag);
            }
            //
            // Vorschuss Anteil
            BigDecimal vorschussGesamt = AbrechnungUtil.getVorschussGesamt(projectCache);
            BaufortschrittUtil.BaufortschrittSummen summenVorschuss = BaufortschrittUtil.getBaufortschrittSummen(
                    projectCache, baufortschritt, false);
            BigDecimal vorschussAnteil = AbrechnungUtil.getVorschussAnteil(projectCache, baufortschritt,
                    summenVorschuss, vorschussGesamt);
            //
            BigDecimal finalGesamtSummeBaufortschritt = gesamtSummeBaufortschritt;
            BigDecimal finalGesamtSummeBaufortschrittAbschlag = gesamtSummeBaufortschrittAbschlag;
            BigDecimal finalGesamtSummeBisBaufortschritt = gesamtSummeBisBaufortschritt;
            BigDecimal finalGesamtSummeBisBaufortschrittAbschlag = gesamtSummeBisBaufortschrittAbschlag;
            // Column 2 gets the single-period sum and column 3 the cumulative one.
            XSSFCell cellSumme = salRow.createCell(2, CellType.NUMERIC);
            cellSumme.setCellValue(finalGesamtSummeBaufortschritt.doubleValue());
            cellSumme.setCellStyle(euroStyle);
            XSSFCell cellSummeBis = salRow.createCell(3, CellType.NUMERIC);
            cellSummeBis.setCellValue(finalGesamtSummeBisBaufortschritt.doubleValue());
            cellSummeBis.setCellStyle(euroStyle);
            XSSFCell cellVorschuss = salRow.createCell(4, CellType.NUMERIC);
            cellVorschuss.setCellValue(vorschussAnteil.doubleValue());
            cellVorschuss.setCellStyle(euroStyle);
        }
        //
        // << SAL
        //
        return row;
    }

    /**
     * Writes the schedule of the works as label/value rows, using the last Dokument of the
     * Abrechnung as the reference for extensions, suspensions and remaining time. With no Dokument
     * the sheet stays empty and row is returned unchanged.
     */
    private int printDates(ProjectCache projectCache, XSSFWorkbook workbook, XSSFSheet sheet, int row,
            Language.Language1 language1, Language.Language2 language2) {
        //
        // Dates >>
        //
        Project.Abrechnung abrechnung = projectCache.getAbrechnung();
        //
        CellStyle rowHeader = workbook.createCellStyle();
        XSSFFont fontHeader = workbook.createFont();
        fontHeader.setBold(true);
        rowHeader.setFont(fontHeader);
        // Unlike the other sheets this header style wraps text, because here it styles the
        // two-line bilingual labels in column 0.
        rowHeader.setWrapText(true);
        rowHeader.setFillForegroundColor(IndexedColors.GREY_25_PERCENT.getIndex());
        rowHeader.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        //
        if (!abrechnung.getDokument().isEmpty()) {
            Dokument docLast = abrechnung.getDokument().getLast();
            //
            XSSFRow rowArbeitsbeginn = sheet.createRow(row++);
            Cell labelArbeitsbeginn = rowArbeitsbeginn.createCell(0, CellType.STRING);
            labelArbeitsbeginn.setCellValue("Arbeitsbeginn\nInizio dei lavori");
            labelArbeitsbeginn.setCellStyle(rowHeader);
            Cell valueArbeitsbeginn = rowArbeitsbeginn.createCell(1, CellType.STRING);
            // Start date and agreed days are taken from the whole project; the later rows are
            // evaluated against docLast.
            LocalDate ld = DokumentUtil.getUebergabeArbeiten(proj);
            // Dates on this sheet are written in ISO form (yyyy-MM-dd) via LocalDate.toString, not
            // with the TimeUtil.formatter used on the General sheet.
            valueArbeitsbeginn.setCellValue(ld.toString());
            //
            XSSFRow rowVereinbarte = sheet.createRow(row++);
            Cell labelVereinbarte = rowVereinbarte.createCell(0, CellType.STRING);
            labelVereinbarte.setCellValue("Vereinbarte Tage lt. Vertrag\nGiorni concordati secondo il contratto");
            labelVereinbarte.setCellStyle(rowHeader);
            Cell valueVereinbarte = rowVereinbarte.createCell(1, CellType.STRING);
            Integer arbeitstage = DokumentUtil.getArbeitstage(proj);
            valueVereinbarte.setCellValue(arbeitstage == null ? "" : ("" + arbeitstage));
            //
            XSSFRow rowFrist = sheet.createRow(row++);
            Cell labelFrist = rowFrist.createCell(0, CellType.STRING);
            labelFrist.setCellValue("Tage für Fristverlängerung (Gesamt)\nProroga di giorni (Totale)");
            labelFrist.setCellStyle(rowHeader);
            Cell valueFrist = rowFrist.createCell(1, CellType.STRING);
            // Each day list is shown as its sum followed by the DokumentUtil.getCalculation text
            // in parentheses; e.g. entries 10 and 5 give "15 (" + calculation + ")". An empty list
            // leaves the cell as an empty string.
            List<Integer> fristTage = DokumentUtil.getTageFristverlaengerung(proj, docLast);
            Integer fristSumme = DokumentUtil.getSum(fristTage);
            valueFrist.setCellValue(fristTage.isEmpty() ? "" : (fristSumme + " (" + DokumentUtil.getCalculation(fristTage) + ")"));
            //
            XSSFRow rowZusatz = sheet.createRow(row++);
            Cell labelZusatz = rowZusatz.createCell(0, CellType.STRING);
            labelZusatz.setCellValue("Tage für zusätzliche Zeitspannen (Gesamt)\nTermine suppletivo di giorni (Totale)");
            labelZusatz.setCellStyle(rowHeader);
            Cell valueZusatz = rowZusatz.createCell(1, CellType.STRING);
            List<Integer> zusatzTage = DokumentUtil.getTageZusatz(proj, docLast);
            Integer zusatzSumme = DokumentUtil.getSum(zusatzTage);
            valueZusatz.setCellValue(zusatzTage.isEmpty() ? "" : (zusatzSumme + " (" + DokumentUtil.getCalculation(zusatzTage) + ")"));
            //
            XSSFRow rowEingestellt = sheet.createRow(row++);
            Cell labelEingestellt = rowEingestellt.createCell(0, CellType.STRING);
            labelEingestellt.setCellValue("Tage der gänzlichen Einstellung der Arbeiten (Gesamt)\n"
                    + "Giorni sospensione completa dei lavori (Totale)");
            labelEingestellt.setCellStyle(rowHeader);
            Cell valueEingestellt = rowEingestellt.createCell(1, CellType.STRING);
            List<Integer> eingestelltTage = DokumentUtil.getTageEingestellt(proj, docLast);
            Integer eingestelltSumme = DokumentUtil.getSum(eingestelltTage);
            valueEingestellt.setCellValue(eingestelltTage.isEmpty() ? "" : (eingestelltSumme + " (" + DokumentUtil.getCalculation(eingestelltTage) + ")"));
            //
            XSSFRow rowTeilEingestellt = sheet.createRow(row++);
            Cell labelTeilEingestellt = rowTeilEingestellt.createCell(0, CellType.STRING);
            labelTeilEingestellt.setCellValue("Tage der teilweisen Einstellung der Arbeiten (Gesamt)\n"
                    + "Giorni sospensione parziale dei lavori (Totale)");
            labelTeilEingestellt.setCellStyle(rowHeader);
            Cell valueTeilEingestellt = rowTeilEingestellt.createCell(1, CellType.STRING);
            List<Integer> teilEingestelltTage = DokumentUtil.getTageTeilEingestellt(proj, docLast);
            Integer teilEingestelltSumme = DokumentUtil.getSum(teilEingestelltTage);
            valueTeilEingestellt.setCellValue(teilEingestelltTage.isEmpty() ? "" : (teilEingestelltSumme + " (" + DokumentUtil.getCalculation(teilEingestelltTage) + ")"));
            //
            XSSFRow rowVerbraucht = sheet.createRow(row++);
            Cell labelVerbraucht = rowVerbraucht.createCell(0, CellType.STRING);
            labelVerbraucht.setCellValue("Verbrauchte Tage\nGiorni utilizzati");
            labelVerbraucht.setCellStyle(rowHeader);
            Cell valueVerbraucht = rowVerbraucht.createCell(1, CellType.STRING);
            // A null day count becomes an empty string.
            Integer verbrauchteTage = DokumentUtil.getTageVerbraucht(proj, docLast);
            valueVerbraucht.setCellValue(verbrauchteTage == null ? "" : ("" + verbrauchteTage));
            //
            XSSFRow rowVerbleibend = sheet.createRow(row++);
            Cell labelVerbleibend = rowVerbleibend.createCell(0, CellType.STRING);
            labelVerbleibend.setCellValue("Verbleibende Tage\nGiorni rimanenti");
            labelVerbleibend.setCellStyle(rowHeader);
            Cell valueVerbleibend = rowVerbleibend.createCell(1, CellType.STRING);
            Integer verbleibendeTage = DokumentUtil.getTageVerbleibend(proj, docLast);
            valueVerbleibend.setCellValue(verbleibendeTage == null ? "" : ("" + verbleibendeTage));
            //
            XSSFRow rowFertigstellung = sheet.createRow(row++);
            Cell labelFertigstellung = rowFertigstellung.createCell(0, CellType.STRING);
            labelFertigstellung.setCellValue("Fertigstellungstermin\nTermine utile per l'ultimazione");
            labelFertigstellung.setCellStyle(rowHeader);
            Cell valueFertigstellung = rowFertigstellung.createCell(1, CellType.STRING);
            LocalDate arbeitsende = DokumentUtil.getArbeitsende(proj, docLast);
            // Without a computed completion date the value cell is left with no value.
            if (arbeitsende != null) {
                valueFertigstellung.setCellValue(arbeitsende.toString());
            }
        }
        //
        return row;
    }

    /**
     * Asks for the output language, then creates the document with FormsManager on a background
     * thread. The dialog preselects Italian when the project language maps to Locale.ITALY, German
     * otherwise. Cancelling or closing the dialog ends here without creating anything.
     */
    public void handleDokument(Project proj, File fileProj, Dokument dokument, DokumentUtil.DokumentTyp dokumentTyp,
            boolean template, File fileUser) {
        //
        PropertySheet propertySheet = new PropertySheet();
        propertySheet.setModeSwitcherVisible(false);
        propertySheet.setSearchBoxVisible(false);
        //
        ExportUtil exportUtil = new ExportUtil();
        ExportUtil.ExportOptions exportOptions = new ExportUtil.ExportOptions();
        //
        Locale localeCurrent = LanguageResourceBundle.getLocalee(ProjectUtil.getInformation(proj).getLang());
        if (localeCurrent == Locale.ITALY) {
            exportOptions.put("SPRACHE", new SimpleObjectProperty<>(Language.Language1.Italienisch));
        } else {
            exportOptions.put("SPRACHE", new SimpleObjectProperty<>(Language.Language1.Deutsch));
        }
        // The property item edits the same SimpleObjectProperty stored in exportOptions, so the
        // user's choice is read back from the map after the dialog closes.
        propertySheet.getItems().add(exportUtil.new ExportItem("dlg.export.sprache", exportOptions.get("SPRACHE")));
        //
        Optional<ButtonType> result = showExportDialog(propertySheet);
        // Checked by button data rather than by identity, because showExportDialog uses its own OK
        // ButtonType instance with OK_DONE data.
        if (result.isPresent() && result.get().getButtonData() == ButtonBar.ButtonData.OK_DONE) {
            // Falls back to German if the option is missing, null or not a Language1 value.
            Language.Language1 lang = Language.Language1.Deutsch;
            if (exportOptions.containsKey("SPRACHE") && exportOptions.get("SPRACHE").getValue() != null
                    && exportOptions.get("SPRACHE").getValue() instanceof Language.Language1) {
                lang = (Language.Language1) exportOptions.get("SPRACHE").getValue();
            }
            // Copied into a final local so the anonymous Task can capture it.
            Language.Language1 selectedLang = lang;
            Task<Void> task = new Task<>() {
                @Override
                protected Void call() {
                    // Runs off the FX thread; window is passed so FormsManager can tie any dialogs
                    // of its own to the main window.
                    FormsManager.createDokument(proj, fileProj, dokument, dokumentTyp, selectedLang.lang,
                            template, fileUser, window);
                    return null;
                }

                @Override
                protected void failed() {
                    LOGGER.warning("handleDokument() failed with " + getException());
                    DialogUtil.showAlertDialog(getException(), window);
                }
            };
            Thread thread = new Thread(task);
            thread.setDaemon(true);
            thread.start();
        }
    }

    /**
     * Modal dialog holding the given node with an OK button (data OK_DONE) and Cancel; showAndWait
     * blocks until it closes, and an empty result means it was closed without a button.
     */
    private Optional<ButtonType> showExportDialog(Node node) {
        Dialog<ButtonType> dialog = new Dialog<>();
        dialog.setTitle(resourceBundleHelper.getResourceString("dlg.export.title"));
        dialog.setHeaderText(resourceBundleHelper.getResourceString("dlg.export.headerText"));
        // Its own ButtonType labelled "OK", so callers must compare getButtonData rather than
        // ButtonType.OK.
        ButtonType previewButtonType = new ButtonType("OK", ButtonBar.ButtonData.OK_DONE);
        dialog.getDialogPane().getButtonTypes().addAll(previewButtonType, ButtonType.CANCEL);
        //
        BorderPane borderPane = new BorderPane();
        borderPane.setCenter(node);
        //
        dialog.getDialogPane().setContent(borderPane);
        // With no main window the dialog opens without an owner.
        if (window != null) {
            dialog.initOwner(window);
        }
        return dialog.showAndWait();
    }

    /**
     * Handle printing of Abrechnung.
     */
    public void handlePrintAbrechnung(final PrintManager.PrintOptions printOptions, final String initialFileName,
            final boolean summingUp, final boolean withMassbuchInfo, final boolean abriss, final boolean endstand,
            final boolean weitervergabeOrRegieliste, final PrintChoice choice) {
        // Shared flow for every Abrechnung print. It asks about consistency issues, builds four
        // property sheets (title page, further options, filters, parameters) and a toolbar around
        // printOptions, and shows them as tabs in the print dialog. When a print type is chosen it
        // stores the options in the project under the PrintChoice name and prints on a
        // work-indicator task. Declining the consistency question shows the issue list instead.
        ProjectCache projectCache = new ProjectCache(proj);
        //
        // Preisrevision
        //
        Preisrevision preisrevision = null;
        // Printing continues only on YES or OK; any other answer, or none, ends in
        // handleConsistency.
        Optional<ButtonType> cont = checkConsistencyProcess(ConsistencyUtil.getIssuesVarianteAbrechnung(proj));
        if (cont.isPresent() && (cont.get() == ButtonType.YES || cont.get() == ButtonType.OK)) {
            //
            // Titelseite.
            //
            PropertySheet propertySheet1 = new PropertySheet();
            propertySheet1.setModeSwitcherVisible(false);
            propertySheet1.setSearchBoxVisible(false);
            // Only the title-page sheet gets a factory that knows the PrintChoice; the other two
            // use the generic one.
            propertySheet1
                    .setPropertyEditorFactory(new PrintPropertyEditorFactory(projectCache, true, choice));

            //
            // Weitere Optionen.
            //
            PropertySheet propertySheet2 = new PropertySheet();
            propertySheet2.setModeSwitcherVisible(false);
            propertySheet2.setSearchBoxVisible(false);
            propertySheet2.setPropertyEditorFactory(new PrintPropertyEditorFactory(projectCache, true));

            //
            // Filter und Gruppierungen.
            //
            PropertySheet propertySheet3 = new PropertySheet();
            propertySheet3.setModeSwitcherVisible(false);
            propertySheet3.setSearchBoxVisible(false);
            propertySheet3.setPropertyEditorFactory(new PrintPropertyEditorFactory(projectCache, true));

            //
            // Parameter.
            //
            PropertySheet propertySheet4 = new PropertySheet();
            // The parameter sheet is filled now and again at the end of updatePropertySheets, so
            // it reflects options as they stand after the defaults are added.
            updatePropertySheetParameter(propertySheet4, printOptions);

            //
            // Parameter/tool bar.
            //
            final ToolBar tb = new ToolBar();
            // The callable owns the sheets and the options: updatePropertySheets fills
            // printOptions with defaults and adds their editors, and updateToolBar builds the
            // toolbar controls for this choice.
            AbstractToolBarCallable tbCallable = new AbrechnungToolBarCallable(tb, projectCache, printOptions,
                    choice, endstand, weitervergabeOrRegieliste, propertySheet1, propertySheet2,
                    propertySheet3, propertySheet4);
            tbCallable.updatePropertySheets();
            // Records the options for this PrintChoice only the first time it is printed in this
            // controller, after defaults are filled but before the user edits anything; later
            // calls keep that first snapshot.
            if (!defPrintOptions.containsKey(choice)) {
                defPrintOptions.put(choice, printOptions.toInfos());
            }
            //
            // Tab pane with tabs and property sheets.
            //
            final TabPane tabPane = new TabPane();
            // Tabs cannot be closed, so every sheet stays reachable while the dialog is open.
            tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
            //
            Tab tab1 = new Tab(resourceBundleHelper.getResourceString("tab.allgemein"));
            tab1.setContent(propertySheet1);
            tabPane.getTabs().add(tab1);
            //
            Tab tab2 = new Tab(resourceBundleHelper.getResourceString("tab.weitere"));
            tab2.setContent(propertySheet2);
            tabPane.getTabs().add(tab2);

            //
            // Filter und Gruppierungen, not for Weitervergabe or Regieliste.
            //
            if (!weitervergabeOrRegieliste) {
                Tab tab3 = new Tab(resourceBundleHelper.getResourceString("tab.filterGruppierung"));
                tab3.setContent(propertySheet3);
                tabPane.getTabs().add(tab3);
            }
            //
            Tab tab4 = new Tab(resourceBundleHelper.getResourceString("tab.parameter"));
            tab4.setContent(propertySheet4);
            tabPane.getTabs().add(tab4);
            //
            BorderPane bp = new BorderPane();
            bp.setCenter(tabPane);
            bp.setTop(tb);
            // Bottom area shows any warnings from earlier Variante/Abrechnung checks.
            bp.setBottom(getPossiblePreviousWarningsForVarianteAbrechnung());
            Information information = projectCache.getInformation();
            // Created here because the print task below writes into it and expects a non-null
            // container.
            if (information.getPrintOptions() == null) {
                information.setPrintOptions(new Infos());
            }
            // Toolbar is built after the sheets so its controls match the options the sheets now
            // hold.
            tbCallable.updateToolBar();
            // An empty result means the dialog was closed without choosing a print type, and
            // nothing is printed or saved.
            Optional<PrintManager.PrintType> result = showPrintDialog(bp);
            result.ifPresent(printType -> {
                // wd is an inherited field; the end notification clears it so later code can tell
                // that no indicator is active.
                wd = new WorkIndicatorDialog<String>(window,
                        resourceBundleHelper.getResourceString("msg.drucklayoutVorbereiten"));
                wd.addTaskEndNotification(taskResult -> {
                    wd = null;
                });
                // The string argument is passed to exec as the task input; the lambda ignores it
                // and always returns 1, so errors are reported only through the log and alert.
                wd.exec("123", taskInput -> {
                    try {
                        // used later on
                        InfosUtil.setInfos(information.getPrintOptions(), choice.name(), printOptions.toInfos());
                        // The options are saved into the project before printing, so they are kept
                        // even if printing then fails.
                        PrintManager.printAbrechnung(window, projectCache, printType, initialFileName, file,
                                printOptions, summingUp, withMassbuchInfo, abriss, endstand, weitervergabeOrRegieliste,
                                preisrevision);
                    } catch (Exception e) {
                        LOGGER.warning(e.getMessage());
                        // The alert is posted with Platform.runLater because this lambda runs in
                        // the indicator's task rather than directly as an FX event handler.
                        Platform.runLater(() -> DialogUtil.showAlertDialog(e, window));
                    }
                    return 1;
                });
            });
        } else {
            handleConsistency();
        }
    }

    /**
     * Inner (non-static) class, so it reads the controller's proj and calls its toolbar method. It
     * holds the four sheets of one print dialog and refills them from printOptions. For most keys
     * it only inserts a default when absent, so values seeded by the handlers, or left from an
     * earlier refresh, survive; ORT_DE, ORT_IT and DATUM are rewritten on every call.
     */
    class AbrechnungToolBarCallable extends AbstractToolBarCallable {
        /**
         * Prepare Print properties (parameters.)
         */
        public AbrechnungToolBarCallable(ToolBar toolBar, ProjectCache projectCache, PrintManager.PrintOptions printOptions,
                PrintChoice printChoice, boolean endstand, boolean weitervergabeOrRegieliste, PropertySheet propertySheet1,
                PropertySheet propertySheet2, PropertySheet propertySheet3, PropertySheet propertySheet4) {
            // Superclass keeps toolBar, projectCache, printOptions and printChoice; the flags and
            // sheets stay here, fixed for this dialog.
            super(toolBar, projectCache, printOptions, printChoice);
            this.endstand = endstand;
            this.weitervergabeOrRegieliste = weitervergabeOrRegieliste;
            this.propertySheet1 = propertySheet1;
            this.propertySheet2 = propertySheet2;
            this.propertySheet3 = propertySheet3;
            this.propertySheet4 = propertySheet4;
        }

        final boolean endstand, weitervergabeOrRegieliste;
        final PropertySheet propertySheet1, propertySheet2, propertySheet3, propertySheet4;

        /**
         * Adjust the toolbar so that it represents all available controls.
         */
        @Override
        public void updateToolBar() {
            // Delegates to the outer controller, which builds the controls from this callable's
            // state.
            AbrechnungPaneLayoutController.this.updatePrintOptionsToolbar(this);
        }

        /**
         * Prepares the property sheets for parameter, columns, and filter.
         */
        @Override
        public void updatePropertySheets() {
            // Sheets 1 to 3 are cleared and rebuilt from printOptions; sheet 4 is refilled at the
            // end through updatePropertySheetParameter.
            propertySheet1.getItems().clear();
            propertySheet2.getItems().clear();
            propertySheet3.getItems().clear();
            Information information = ProjectUtil.getInformation(proj);
            Project.Abrechnung abrechnung = projectCache.getAbrechnung();
            //
            String projSprache = information.getLang();
            // Locale from the project language decides which title and place editors come first
            // and the default output languages.
            Locale localeCurrent = LanguageResourceBundle.getLocalee(projSprache);

            // Bericht language 1.
            if (!printOptions.containsKey(TITLE_DE)) {
                printOptions.put(TITLE_DE, new SimpleObjectProperty<>(""));
            }
            DruckItem diReportDe = new DruckItem("lbl.reportTitleDE", printOptions.get(TITLE_DE));
            // Bericht language 2.
            if (!printOptions.containsKey(TITLE_IT)) {
                printOptions.put(TITLE_IT, new SimpleObjectProperty<>(""));
            }
            DruckItem diReportIt = new DruckItem("lbl.reportTitleIT", printOptions.get(TITLE_IT));
            // Ort
            printOptions.put(ORT_DE, new SimpleObjectProperty<>(ContactUtil.getOrtForRelationWithDefault("Bauleitung",
                    proj, "de")));
            DruckItem diOrtDe = new DruckItem("lbl.ortDE", printOptions.get(ORT_DE));
            printOptions.put(ORT_IT, new SimpleObjectProperty<>(ContactUtil.getOrtForRelationWithDefault("Bauleitung",
                    proj, "it")));
            DruckItem diOrtIt = new DruckItem("lbl.ortIT", printOptions.get(ORT_IT));
            // Italian projects list the Italian title and place first; every other locale lists
            // German first.
            if (localeCurrent == Locale.ITALY) {
                propertySheet1.getItems().add(diReportIt);
                propertySheet1.getItems().add(diReportDe);
                propertySheet1.getItems().add(diOrtIt);
                propertySheet1.getItems().add(diOrtDe);
            } else {
                propertySheet1.getItems().add(diReportDe);
                propertySheet1.getItems().add(diReportIt);
                propertySheet1.getItems().add(diOrtDe);
                propertySheet1.getItems().add(diOrtIt);
            }
            // Datum
            printOptions.put(DATUM, new SimpleObjectProperty<>(ContactUtil.getProjektantAm()));
            propertySheet1.getItems().add(new DruckItem("lbl.Datum", printOptions.get(DATUM)));
            // language 1
            if (!printOptions.containsKey(LANGUAGE_1)) {
                if (localeCurrent == Locale.ITALY) {
                    printOptions.put(LANGUAGE_1, new SimpleObjectProperty<>(Language.Language1.Italienisch));
                } else {
                    printOptions.put(LANGUAGE_1, new SimpleObjectProperty<>(Language.Language1.Deutsch));
                }
            }
            propertySheet1.getItems().add(new DruckItem("lbl.sprache1", printOptions.get(LANGUAGE_1)));
            // language 2
            if (!printOptions.containsKey(LANGUAGE_2)) {
                // With a project language set, the second language defaults to Keine
                // (single-language print). Without one, it defaults to the language that is not
                // the UI-derived first one: Italian UI gives Deutsch, otherwise Italienisch.
                if (projSprache != null) {
                    printOptions.put(LANGUAGE_2, new SimpleObjectProperty<>(Language.Language2.Keine));
                } else {
                    if (localeCurrent == Locale.ITALY) {
                        printOptions.put(LANGUAGE_2, new SimpleObjectProperty<>(Language.Language2.Deutsch));
                    } else {
                        printOptions.put(LANGUAGE_2, new SimpleObjectProperty<>(Language.Language2.Italienisch));
                    }
                }
            }
            propertySheet1.getItems().add(new DruckItem("lbl.sprache2", printOptions.get(LANGUAGE_2)));
            //
            if (!printOptions.containsKey(ABRECHNUNG_BAUFORTSCHRITT)) {
                // first Baufortschritt
                if (abrechnung.getBaufortschritt().isEmpty()) {
                    abrechnung.getBaufortschritt().add(BaufortschrittUtil.createBaufortschritt());
                }
                BaufortschrittWahl bfw = null;
                // For ABRECHNUNG_BAUFORTSCHRITT_FILTER the selection starts as null, which
                // BaufortschrittWahl displays as the open one; every other choice preselects the
                // first Baufortschritt with its id.
                if (printChoice != PrintChoice.ABRECHNUNG_BAUFORTSCHRITT_FILTER) {
                    Integer bfId = BaufortschrittUtil.getBaufortschrittId(projectCache.getAbrechnung(),
                            abrechnung.getBaufortschritt().getFirst());
                    bfw = new BaufortschrittWahl(abrechnung.getBaufortschritt().getFirst(), bfId);
                }
                printOptions.put(ABRECHNUNG_BAUFORTSCHRITT, new SimpleObjectProperty<>(bfw));
            }
            // Endstand always replaces the selection with the last Baufortschritt on each refresh
            // and adds no selector, so the user cannot pick another.
            if (endstand) { // last Baufortschritt
                int lastIndex = abrechnung.getBaufortschritt().size() - 1;
                Integer bfId = BaufortschrittUtil.getBaufortschrittId(projectCache.getAbrechnung(),
                        abrechnung.getBaufortschritt().get(lastIndex));
                BaufortschrittWahl bfw = new BaufortschrittWahl(abrechnung.getBaufortschritt().get(lastIndex), bfId);
                printOptions.put(ABRECHNUNG_BAUFORTSCHRITT, new SimpleObjectProperty<>(bfw));
            } else if (weitervergabeOrRegieliste) {
                if (printChoice == PrintChoice.ABRECHNUNG_WEITERVERGABE) {
                    // Unterauftragnehmer filter starts as an empty property (no value) when
                    // absent.
                    if (!printOptions.containsKey(UNTERAUFTRAGNEHMER_FILTER)) {
                        printOptions.put(UNTERAUFTRAGNEHMER_FILTER, new SimpleObjectProperty<>());
                    }
                    propertySheet1.getItems()
                            .add(new DruckItem("lbl.unterauftragnehmerFilter", printOptions.get(UNTERAUFTRAGNEHMER_FILTER)));
                } else { // ABRECHNUNG_REGIELISTE
                    if (!printOptions.containsKey(ABRECHNUNG_REGIELISTE)) {
                        printOptions.put(ABRECHNUNG_REGIELISTE, new SimpleObjectProperty<>());
                    }
                    propertySheet1.getItems().add(new DruckItem("lbl.regieliste", printOptions.get(ABRECHNUNG_REGIELISTE)));
                }
                // no Baufortschritt !
            } else { // Baufortschritt
                propertySheet1.getItems().add(new DruckItem("lbl.baufortschritt", printOptions.get(ABRECHNUNG_BAUFORTSCHRITT)));
            }
            //
            // Weitere Optionen.
            //
            if (!printOptions.containsKey(WITH_TITELBLATT)) {
                printOptions.put(WITH_TITELBLATT, new SimpleObjectProperty<>(Boolean.TRUE));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.mitTitelblatt", printOptions.get(WITH_TITELBLATT)));
            //
            if (!printOptions.containsKey(FIRST_PAGE_NUMBER)) {
                printOptions.put(FIRST_PAGE_NUMBER, new SimpleObjectProperty<>(1));
            }
            propertySheet2.getItems()
                    .add(new DruckItem("lbl.reportFirstPageNumber", printOptions.get(FIRST_PAGE_NUMBER)));
            //
            if (!weitervergabeOrRegieliste) {
                if (!printOptions.containsKey(FIRST_MASSBUCH_PAGE_NUMBER)) {
                    printOptions.put(FIRST_MASSBUCH_PAGE_NUMBER, new SimpleObjectProperty<>(1));
                }
                propertySheet2.getItems().add(
                        new DruckItem("lbl.reportFirstMassbuchPageNumber", printOptions.get(FIRST_MASSBUCH_PAGE_NUMBER)));
                //
                if (!printOptions.containsKey(ABRECHNUNG_ZUSAMMENFASSUNG)) {
                    // Default false applies only where a handler did not seed the key; the
                    // Buchhaltungsregister, Preisrevision, Abriss, Baufortschritt and Endstand
                    // handlers all seed it as true.
                    printOptions.put(ABRECHNUNG_ZUSAMMENFASSUNG, new SimpleObjectProperty<>(Boolean.FALSE));
                }
                propertySheet2.getItems()
                        .add(new DruckItem("lbl.zusammenfassung", printOptions.get(ABRECHNUNG_ZUSAMMENFASSUNG)));
                //
                if (!printOptions.containsKey(WITH_REGIELISTEN)) {
                    printOptions.put(WITH_REGIELISTEN, new SimpleObjectProperty<>(Boolean.FALSE));
                }
                propertySheet2.getItems().add(new DruckItem("lbl.withRegielisten", printOptions.get(WITH_REGIELISTEN)));
            }
            //
            if (!printOptions.containsKey(WITH_EINHEITSPREIS_DELTA_INFO)) {
                printOptions.put(WITH_EINHEITSPREIS_DELTA_INFO, new SimpleObjectProperty<>(Boolean.FALSE));
            }
            propertySheet2.getItems()
                    .add(new DruckItem("lbl.mitEinheitspreisDeltaInfo", printOptions.get(WITH_EINHEITSPREIS_DELTA_INFO)));
            //
            if (!printOptions.containsKey(WITH_MASSENBERECHNUNG)) {
                printOptions.put(WITH_MASSENBERECHNUNG, new SimpleObjectProperty<>(Boolean.FALSE));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.mitMassenberechnung", printOptions.get(WITH_MASSENBERECHNUNG)));
            //
            if (!printOptions.containsKey(WITH_MASSENBERECHNUNG_BETRAG)) {
                printOptions.put(WITH_MASSENBERECHNUNG_BETRAG, new SimpleObjectProperty<>(Boolean.FALSE));
            }
            propertySheet2.getItems()
                    .add(new DruckItem("lbl.mitMassenberechnungBetrag", printOptions.get(WITH_MASSENBERECHNUNG_BETRAG)));
            //
            if (!printOptions.containsKey(ABRECHNUNG_AUFMASSDATUM)) {
                // Measurement dates default to shown.
                printOptions.put(ABRECHNUNG_AUFMASSDATUM, new SimpleObjectProperty<>(Boolean.TRUE));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.mitAufmassdatum", printOptions.get(ABRECHNUNG_AUFMASSDATUM)));
            //
            if (!weitervergabeOrRegieliste) {
                if (!printOptions.containsKey(ABRECHNUNG_TEILABSCHNITT)) {
                    printOptions.put(ABRECHNUNG_TEILABSCHNITT, new SimpleObjectProperty<>(Boolean.FALSE));
                }
                propertySheet2.getItems()
                        .add(new DruckItem("lbl.mitTeilabschnitt", printOptions.get(ABRECHNUNG_TEILABSCHNITT)));
                //
                if (!printOptions.containsKey(ABRECHNUNG_UNTERNEHMEN)) {
                    printOptions.put(ABRECHNUNG_UNTERNEHMEN, new SimpleObjectProperty<>(Boolean.FALSE));
                }
                propertySheet2.getItems().add(new DruckItem("lbl.mitUnternehmen", printOptions.get(ABRECHNUNG_UNTERNEHMEN)));
                //
                if (!printOptions.containsKey(WITH_FORTLAUFENDE_NR)) {
                    printOptions.put(WITH_FORTLAUFENDE_NR, new SimpleObjectProperty<>(Boolean.TRUE));
                }
                propertySheet2.getItems()
                        .add(new DruckItem("lbl.mitFortlaufenderNr", printOptions.get(WITH_FORTLAUFENDE_NR)));
                //
                if (!printOptions.containsKey(WITH_IMAGE)) {
                    printOptions.put(WITH_IMAGE, new SimpleObjectProperty<>(Boolean.FALSE));
                }
                propertySheet2.getItems().add(new DruckItem("lbl.mitBildern", printOptions.get(WITH_IMAGE)));
                //
                if (!printOptions.containsKey(WITHOUT_VORTEXTE)) {
                    printOptions.put(WITHOUT_VORTEXTE, new SimpleObjectProperty<>(Boolean.TRUE));
                }
                propertySheet2.getItems().add(new DruckItem("lbl.ohneVortexte", printOptions.get(WITHOUT_VORTEXTE)));
            }
            //
            if (!printOptions.containsKey(IGNORE_SOA)) {
                printOptions.put(IGNORE_SOA, new SimpleObjectProperty<>(Boolean.FALSE));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.arbeitskategorieIgnorieren", printOptions.get(IGNORE_SOA)));
            //
            if (!printOptions.containsKey(POSITIONEN_OHNE_MASSE)) {
                // Starts as an empty observable list, so no Leistung type is preselected.
                ObservableList<LeistungTypI18N> ol = FXCollections.observableArrayList();
                printOptions.put(POSITIONEN_OHNE_MASSE, new SimpleObjectProperty<>(ol));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.positionenOhneMasse", printOptions.get(POSITIONEN_OHNE_MASSE)));
            //
            if (!printOptions.containsKey(PROZENT_AN_GESAMTMASSE)) {
                // Preselects PAUSCHAL as the only entry for the percentage-of-total option.
                ObservableList<LeistungTypI18N> ol = FXCollections.observableArrayList();
                ol.add(LeistungTypI18N.PAUSCHAL);
                printOptions.put(PROZENT_AN_GESAMTMASSE, new SimpleObjectProperty<>(ol));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.prozentAnGesamtmasse", printOptions.get(PROZENT_AN_GESAMTMASSE)));
            //
            if (!printOptions.containsKey(KODEX_SEPARATOR)) {
                // Code parts are joined with "." unless the user picks another separator.
                printOptions.put(KODEX_SEPARATOR, new SimpleObjectProperty<>("."));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.kodexSeparator", printOptions.get(KODEX_SEPARATOR)));
            //
            // Filter und Gruppierungen.
            //
            if (!weitervergabeOrRegieliste) {
                // Group filter and groupings start with no group chosen (null values inside the
                // wrapper objects).
                if (!printOptions.containsKey(GRUPPE_FILTER)) {
                    printOptions.put(GRUPPE_FILTER,
                            new SimpleObjectProperty<>(new LeistungPositionUtil.GruppenWert(null, null)));
                }
                propertySheet3.getItems().add(new DruckItem("lbl.gruppeFilter", printOptions.get(PrintManager.PrintOptionsKey.GRUPPE_FILTER)));
                //
                if (!printOptions.containsKey(GRUPPIERUNG)) {
                    printOptions.put(GRUPPIERUNG, new SimpleObjectProperty<>(new LeistungPositionUtil.GruppenWahl(null)));
                }
                propertySheet3.getItems().add(new DruckItem("lbl.gruppierung", printOptions.get(GRUPPIERUNG)));
                //
                if (abrechnung.getProjectContact().size() > 1) {
                    if (!printOptions.containsKey(UNTERNEHMER_FILTER)) {
                        printOptions.put(UNTERNEHMER_FILTER,
                                new SimpleObjectProperty<>(new ProjectContactWert(null, -1)));
                    }
                    propertySheet3.getItems()
                            .add(new DruckItem("lbl.unternehmerFilter", printOptions.get(UNTERNEHMER_FILTER)));
                }
                //
                if (!printOptions.containsKey(KOSTEN_LEISTUNGSGRUPPEN_GRUPPE1)) {
                    printOptions.put(KOSTEN_LEISTUNGSGRUPPEN_GRUPPE1,
                            new SimpleObjectProperty<>(new LeistungPositionUtil.GruppenWahl(null)));
                }
                propertySheet3.getItems()
                        .add(new DruckItem("lbl.auflistungGruppe1", printOptions.get(KOSTEN_LEISTUNGSGRUPPEN_GRUPPE1)));
                //
                if (!printOptions.containsKey(KOSTEN_LEISTUNGSGRUPPEN_GRUPPE2)) {
                    printOptions.put(KOSTEN_LEISTUNGSGRUPPEN_GRUPPE2,
                            new SimpleObjectProperty<>(new LeistungPositionUtil.GruppenWahl(null)));
                }
                propertySheet3.getItems()
                        .add(new DruckItem("lbl.auflistungGruppe11", printOptions.get(KOSTEN_LEISTUNGSGRUPPEN_GRUPPE2)));
                //
                if (!printOptions.containsKey(KOSTEN_LEISTUNGSGRUPPEN_GRUPPE3)) {
                    printOptions.put(KOSTEN_LEISTUNGSGRUPPEN_GRUPPE3,
                            new SimpleObjectProperty<>(new LeistungPositionUtil.GruppenWahl(null)));
                }
                propertySheet3.getItems()
                        .add(new DruckItem("lbl.auflistungGruppe111", printOptions.get(KOSTEN_LEISTUNGSGRUPPEN_GRUPPE3)));
            }
            // Refreshes the parameter sheet last so it shows every default inserted above.
            updatePropertySheetParameter(propertySheet4, printOptions);
        }
    }

    /**
     * Used in toolbar of print dialog.
     */
    public record BaufortschrittWahl(Baufortschritt baufortschritt, Integer bfId) {
        /**
         * Display text for the Baufortschritt choice in the dialog: a null Baufortschritt reads as
         * the open one, otherwise the id followed by the term in the UI language. With bfId 3: "3.
         * SAL" under Locale.ITALY, "3. Baufortschritt" otherwise.
         */
        @Override
        public String toString() {
            // Uses the UI locale, not the project language, so the label can differ from the
            // language of the printed report.
            Locale locale = LanguageResourceBundle.getLocalee();
            if (baufortschritt == null) {
                if (locale == Locale.ITALY) {
                    return "SAL (aperto)";
                }
                return "Baufortschritt (offen)";
            }
            //
            String bf;
            if (locale == Locale.ITALY) {
                bf = bfId + ". SAL";
            } else {
                bf = bfId + ". Baufortschritt";
            }
            return bf;
        }
    }

}
