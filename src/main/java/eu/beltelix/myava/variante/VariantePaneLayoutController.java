/*
 * Drives the Variante pane: it shows a tip, keeps a note for this pane in a pop-over, checks
 * consistency and starts print jobs for the Variante area. Most print handlers build a new
 * ProjectCache and run checkConsistencyProcess on the Variante/Abrechnung issues. They then either
 * show the issue list or preset PrintOptions with titles and flags and pass them to inherited
 * print routines. The two comparison tables go through handlePrintVariante instead. It builds a
 * three-tab dialog whose property sheets VergleichstabelleToolBarCallable fills, stores the chosen
 * options in the project information and runs PrintManager.printVariante in a WorkIndicatorDialog.
 * The notes widgets exist only after initialize has run, so updateData and handleNotes depend on
 * that order.
 */
package eu.beltelix.myava.variante;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconView;

import eu.beltelix.myava.AbstractPaneLayoutController;
import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.Language;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.javafx.WorkIndicatorDialog;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.Infos;
import eu.beltelix.myava.project._2017.NeupreisProtokoll;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.Variante;
import eu.beltelix.myava.reports.PrintManager;
import eu.beltelix.myava.reports.PrintManager.PrintOptions;
import eu.beltelix.myava.reports.PrintManager.VarianteType;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.util.ConsistencyUtil;
import eu.beltelix.myava.util.ConsistencyUtil.ConsistencyIssue;
import eu.beltelix.myava.util.ContactUtil;
import eu.beltelix.myava.util.InfosUtil;
import eu.beltelix.myava.util.LeistungPositionUtil.GruppenWahl;
import eu.beltelix.myava.util.LeistungPositionUtil.GruppenWert;
import eu.beltelix.myava.util.PreisanalyseUtil.PreisanalyseTyp;
import eu.beltelix.myava.util.PreisanalyseUtil.PreisanalyseVorlage;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.VarianteUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.io.File;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Label;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TextArea;
import javafx.scene.control.ToolBar;
import javafx.scene.layout.BorderPane;
import javafx.scene.paint.Color;

import org.controlsfx.control.PopOver;
import org.controlsfx.control.PropertySheet;

import static eu.beltelix.myava.AbstractPaneLayoutController.LeistungsgruppenDetails2.KATEGORIE_UNTERKATEGORIE;
import static eu.beltelix.myava.reports.PrintManager.PrintOptionsKey.ABRECHNUNG_ZUSAMMENFASSUNG;
import static eu.beltelix.myava.reports.PrintManager.PrintOptionsKey.DATUM;
import static eu.beltelix.myava.reports.PrintManager.PrintOptionsKey.FIRST_PAGE_NUMBER;
import static eu.beltelix.myava.reports.PrintManager.PrintOptionsKey.GRUPPE_FILTER;
import static eu.beltelix.myava.reports.PrintManager.PrintOptionsKey.IGNORE_SOA;
import static eu.beltelix.myava.reports.PrintManager.PrintOptionsKey.KODEX_SEPARATOR;
import static eu.beltelix.myava.reports.PrintManager.PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_DETAILS2;
import static eu.beltelix.myava.reports.PrintManager.PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_GRUPPE1;
import static eu.beltelix.myava.reports.PrintManager.PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_GRUPPE2;
import static eu.beltelix.myava.reports.PrintManager.PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_GRUPPE3;
import static eu.beltelix.myava.reports.PrintManager.PrintOptionsKey.LANGUAGE_1;
import static eu.beltelix.myava.reports.PrintManager.PrintOptionsKey.LANGUAGE_2;
import static eu.beltelix.myava.reports.PrintManager.PrintOptionsKey.ORT_DE;
import static eu.beltelix.myava.reports.PrintManager.PrintOptionsKey.ORT_IT;
import static eu.beltelix.myava.reports.PrintManager.PrintOptionsKey.TITLE_DE;
import static eu.beltelix.myava.reports.PrintManager.PrintOptionsKey.TITLE_IT;
import static eu.beltelix.myava.reports.PrintManager.PrintOptionsKey.VARIANTE;
import static eu.beltelix.myava.reports.PrintManager.PrintOptionsKey.VARIANTE_VERGLEICH_BASIS;
import static eu.beltelix.myava.reports.PrintManager.PrintOptionsKey.WITHOUT_VORTEXTE;
import static eu.beltelix.myava.reports.PrintManager.PrintOptionsKey.WITH_EINHEITSPREIS;
import static eu.beltelix.myava.reports.PrintManager.PrintOptionsKey.WITH_EINHEITSPREIS_AUSGESCHRIEBEN;
import static eu.beltelix.myava.reports.PrintManager.PrintOptionsKey.WITH_GESAMTBETRAG;
import static eu.beltelix.myava.reports.PrintManager.PrintOptionsKey.WITH_GESAMTMASSE;
import static eu.beltelix.myava.reports.PrintManager.PrintOptionsKey.WITH_LANGTEXT;
import static eu.beltelix.myava.reports.PrintManager.PrintOptionsKey.WITH_MASSENBERECHNUNG;
import static eu.beltelix.myava.reports.PrintManager.PrintOptionsKey.WITH_TITELBLATT;

/**
 * Gets proj, file, window, information, wd, listVariante, resourceBundleHelper, defPrintOptions
 * and the print helpers from the shared pane controller. As an Initializable controller, the FXML
 * loader calls initialize before any handler can fire.
 */
public class VariantePaneLayoutController extends AbstractPaneLayoutController implements Initializable {
    public static final String RESOURCE_LOCATION = "eu/beltelix/myava/variante/VariantePaneLayout.fxml";
    /**
     * The bundle name is the FXML path without its extension, for example
     * "eu/beltelix/myava/variante/VariantePaneLayout".
     */
    public static final String RESOURCE_BUNDLE = RESOURCE_LOCATION.substring(0, RESOURCE_LOCATION.lastIndexOf('.'));


    /**
     * One logger per class, named after it; the static block below may add the shared file handler
     * to it.
     */
    private static final Logger LOGGER = Logger.getLogger(VariantePaneLayoutController.class.getName());

    static {
        // Set logging handler for this class
        try {
            // The file handler is added only when Logging has created one. A SecurityException
            // from addHandler is caught and ignored, so it does not stop class initialization.
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (SecurityException e) {
        }
    }

    /**
     * The null check in initialize allows a layout without this label; bNotes has no such check
     * and is used by the text listener and handleNotes.
     */
    @FXML
    Label labelTipp;

    /**
     * Notes button.
     */
    @FXML
    Button bNotes;
    /**
     * Pop-over that hosts notesTextArea; it is created once in initialize and reused every time
     * handleNotes opens it.
     */
    PopOver notesPopOver;
    /**
     * Editor for the pane's note; its text listener keeps the notes entry "Variante" of
     * information in step with the text.
     */
    TextArea notesTextArea;
    /**
     * Icon set on bNotes while the note is null, empty or whitespace only.
     */
    FontAwesomeIconView notesBlack;
    /**
     * Icon set on bNotes while the note has non-blank text; its colour is written as 0–255 channel
     * values divided by 255, because Color.color takes fractions from 0 to 1.
     */
    FontAwesomeIconView notesHighlight;


    /**
     * Called to initialize a controller after its root element has been
     * completely processed.
     *
     * @param location  The location used to resolve relative paths for the root object, or
     *                  <tt>null</tt> if the location is not known.
     * @param resources The resources used to localize the root object, or <tt>null</tt> if
     *                  the root object was not localized.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Runs the shared initialization before this pane uses inherited fields such as
        // resourceBundleHelper and listVariante.
        super.initialize(location, resources);

        // tipp
        if (labelTipp != null) {
            // The key from getRandomOf(listVariante) is resolved through resourceBundleHelper. A
            // click on the label repeats the lookup, so the shown tip can change.
            labelTipp.setText(resourceBundleHelper.getResourceString(getRandomOf(listVariante)));
            labelTipp.setOnMouseClicked(ev -> labelTipp.setText(resourceBundleHelper.getResourceString(getRandomOf(listVariante))));
        }

        // The notes widgets are built in code rather than in FXML, so these fields stay null until
        // this point.
        notesPopOver = new PopOver();

        notesTextArea = new TextArea();

        notesBlack = new FontAwesomeIconView(FontAwesomeIcon.COMMENT);
        notesBlack.setFill(Color.BLACK);

        notesHighlight = new FontAwesomeIconView(FontAwesomeIcon.COMMENT);
        notesHighlight.setFill(Color.color(111.0 / 255.0, 39.0 / 255.0, 63.0 / 255.0));

        // Each text change does two things. It swaps the button icon, with whitespace-only text
        // counting as empty. When a project Information is loaded, it also writes the new text
        // into its notes under "Variante", creating the Infos container first if it is missing. A
        // null or blank value is still passed on to InfosUtil.setString.
        notesTextArea.textProperty().addListener((ChangeListener<String>) (observable, oldValue, newValue) -> {
            if (newValue == null || newValue.trim().isEmpty()) {
                bNotes.setGraphic(notesBlack);
            } else {
                bNotes.setGraphic(notesHighlight);
            }
            if (information != null) {
                if (information.getNotes() == null) {
                    information.setNotes(new Infos());
                }
                InfosUtil.setString(information.getNotes(), "Variante", newValue);
            }
        });
    }

    /**
     * Called to update the data of this pane
     *
     * @param proj project
     * @param file file
     */
    @Override
    public void updateData(Project proj, File file) {
        // Runs the shared update first; the note is then read from the inherited information
        // field.
        super.updateData(proj, file);

        // notes
        if (information != null) {
            // A missing notes container is created here, so both the getString call and the text
            // listener find one.
            if (information.getNotes() == null) {
                information.setNotes(new Infos());
            }
            String note = InfosUtil.getString(information.getNotes(), "Variante");
            // setText fires the text listener when the value differs from the current text. The
            // button icon therefore follows the loaded note, and the same value is written
            // straight back into the notes.
            notesTextArea.setText(note);
        }
    }


    @FXML
    protected void handleConsistency() {
        // Collects the consistency issues for the Variante/Abrechnung area and shows them. Any
        // exception, including one from the check itself, ends in an alert dialog on window. The
        // print handlers also call this method when the user does not confirm printing despite
        // issues.
        try {
            LOGGER.info("Trying to check Variante consistency");

            // prepare issues
            List<ConsistencyIssue> issues = ConsistencyUtil.getIssuesVarianteAbrechnung(proj);

            showConsistencyDialog(issues);
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, window);
        }
    }

    @FXML
    protected void handleNotes() {
        try {
            LOGGER.info("Trying to show Variante notes");
            // The pop-over opens only when it is not already showing, so further clicks do nothing
            // while it is open.
            if ((notesPopOver != null) && (!notesPopOver.isShowing())) {

                // A new BorderPane is made on each open. Placing notesTextArea in it detaches the
                // area from any earlier parent, since a JavaFX node has only one parent. The same
                // text area and its listener are reused each time.
                BorderPane bp = new BorderPane();
                bp.setCenter(notesTextArea);
                notesPopOver.setContentNode(bp);
                notesPopOver.show(bNotes);
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, window);
        }
    }

    /**
     * Comparison table in the Honorar variant. The consistency gate, the options dialog and the
     * printing all happen in handlePrintVariante, so only the titles and the file name are set
     * here.
     */
    @FXML
    protected void handlePrintVergleichstabelleHonorar() {
        try {
            LOGGER.info("Trying to print Vergleichstabelle");

            // project cache
            ProjectCache projectCache = new ProjectCache(proj);

            // print options
            PrintOptions printOptions = new PrintOptions();
            printOptions.put(TITLE_DE, new SimpleObjectProperty<>("Vergleichstabelle"));
            printOptions.put(TITLE_IT, new SimpleObjectProperty<>("Confronto"));
            // PrintManager builds the suggested file name from the project, the fixed language
            // code "de" and the report name, whatever the project language.
            String initialFileName = PrintManager.getFileName(proj, "de", "Vergleichstabelle-Honorar");

            handlePrintVariante(projectCache, printOptions, initialFileName, VarianteType.HONORAR);
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, window);
        }
    }

    /**
     * Differs from the Honorar table only in file name and VarianteType.DIFFERENZ. That type also
     * makes handlePrintVariante pick the Differenz print choice, which adds the summary option.
     */
    @FXML
    protected void handlePrintVergleichstabelleDifferenz() {
        try {
            LOGGER.info("Trying to print Vergleichstabelle");

            // project cache
            ProjectCache projectCache = new ProjectCache(proj);

            // print options
            PrintOptions printOptions = new PrintOptions();
            printOptions.put(TITLE_DE, new SimpleObjectProperty<>("Vergleichstabelle"));
            printOptions.put(TITLE_IT, new SimpleObjectProperty<>("Confronto"));
            String initialFileName = PrintManager.getFileName(proj, "de", "Vergleichstabelle-Differenz");

            handlePrintVariante(projectCache, printOptions, initialFileName, VarianteType.DIFFERENZ);
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, window);
        }
    }

    /**
     * Service list without prices: it checks consistency, presets long texts and hands over to the
     * inherited print routine.
     */
    @FXML
    protected void handlePrintLeistungsverzeichnis() {
        try {
            LOGGER.info("Trying to print Leistungsverzeichnis");

            // project cache
            ProjectCache projectCache = new ProjectCache(proj);

            // consistency
            Optional<ButtonType> cont = checkConsistencyProcess(ConsistencyUtil.getIssuesVarianteAbrechnung(proj));
            // Printing continues only when the Optional holds YES or OK. An empty Optional or any
            // other button opens the issue list through handleConsistency and ends this handler.
            // The later handlers repeat this gate unchanged.
            if (!cont.isPresent() || !(cont.get() == ButtonType.YES || cont.get() == ButtonType.OK)) {
                handleConsistency();
                return;
            }

            // print options
            PrintOptions printOptions = new PrintOptions();
            printOptions.put(TITLE_DE, new SimpleObjectProperty<>("Leistungsverzeichnis"));
            printOptions.put(TITLE_IT, new SimpleObjectProperty<>("Elenco delle prestazioni"));
            // Only the titles and long text are preset here; all other option keys stay absent in
            // this map.
            printOptions.put(WITH_LANGTEXT, new SimpleObjectProperty<>(true));
            String initialFileName = PrintManager.getFileName(proj, "de", "Leistungsverzeichnis");

            // Hands over to the inherited overload with this print choice, the VARIANTE area and
            // the warning node from getPossiblePreviousWarningsForVarianteAbrechnung.
            handlePrintLeistungsverzeichnis(projectCache, printOptions, PrintChoice.VARIANTE_LEISTUNGSVERZEICHNIS,
                    initialFileName,
                    PrintArea.VARIANTE, getPossiblePreviousWarningsForVarianteAbrechnung());
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, window);
        }
    }

    @FXML
    protected void handlePrintLeistungsPreisverzeichnis() {
        try {
            LOGGER.info("Trying to print LeistungsPreisverzeichnis");

            // project cache
            ProjectCache projectCache = new ProjectCache(proj);

            // consistency
            Optional<ButtonType> cont = checkConsistencyProcess(ConsistencyUtil.getIssuesVarianteAbrechnung(proj));
            if (!cont.isPresent() || !(cont.get() == ButtonType.YES || cont.get() == ButtonType.OK)) {
                handleConsistency();
                return;
            }

            // print options
            PrintOptions printOptions = new PrintOptions();
            printOptions.put(TITLE_DE, new SimpleObjectProperty<>("Leistungs-Preisverzeichnis"));
            printOptions.put(TITLE_IT, new SimpleObjectProperty<>("Elenco delle prestazioni e prezzi"));
            // On top of the long texts, this adds unit prices and, through
            // WITH_EINHEITSPREIS_AUSGESCHRIEBEN, the written-out form of them.
            printOptions.put(WITH_LANGTEXT, new SimpleObjectProperty<>(true));
            printOptions.put(WITH_EINHEITSPREIS, new SimpleObjectProperty<>(true));
            printOptions.put(WITH_EINHEITSPREIS_AUSGESCHRIEBEN, new SimpleObjectProperty<>(true));
            String initialFileName = PrintManager.getFileName(proj, "de", "LeistungsPreisverzeichnis");

            handlePrintLeistungsverzeichnis(projectCache, printOptions, PrintChoice.VARIANTE_LEISTUNGS_PREISVERZEICHNIS,
                    initialFileName,
                    PrintArea.VARIANTE, getPossiblePreviousWarningsForVarianteAbrechnung());
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, window);
        }
    }

    @FXML
    protected void handlePrintMassenberechnung() {
        try {
            LOGGER.info("Trying to print Massenberechnung");

            // project cache
            ProjectCache projectCache = new ProjectCache(proj);

            // consistency
            Optional<ButtonType> cont = checkConsistencyProcess(ConsistencyUtil.getIssuesVarianteAbrechnung(proj));
            if (!cont.isPresent() || !(cont.get() == ButtonType.YES || cont.get() == ButtonType.OK)) {
                handleConsistency();
                return;
            }

            // print options
            PrintOptions printOptions = new PrintOptions();
            printOptions.put(TITLE_DE, new SimpleObjectProperty<>("Massenberechnung"));
            printOptions.put(TITLE_IT, new SimpleObjectProperty<>("Computo metrico"));
            // Quantity report: it turns on total quantities and the quantity calculation, with no
            // prices.
            printOptions.put(WITH_GESAMTMASSE, new SimpleObjectProperty<>(true));
            printOptions.put(WITH_MASSENBERECHNUNG, new SimpleObjectProperty<>(true));
            String initialFileName = PrintManager.getFileName(proj, "de", "Massenberechnung");

            handlePrintLeistungsverzeichnis(projectCache, printOptions, PrintChoice.VARIANTE_MASSENBERECHNUNG,
                    initialFileName,
                    PrintArea.VARIANTE, getPossiblePreviousWarningsForVarianteAbrechnung());
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, window);
        }
    }

    @FXML
    protected void handlePrintKostenMassenberechnung() {
        try {
            LOGGER.info("Trying to print Kosten-Massenberechnung");

            // project cache
            ProjectCache projectCache = new ProjectCache(proj);

            // consistency
            Optional<ButtonType> cont = checkConsistencyProcess(ConsistencyUtil.getIssuesVarianteAbrechnung(proj));
            if (!cont.isPresent() || !(cont.get() == ButtonType.YES || cont.get() == ButtonType.OK)) {
                handleConsistency();
                return;
            }

            // print options
            PrintOptions printOptions = new PrintOptions();
            printOptions.put(TITLE_DE, new SimpleObjectProperty<>("Kosten-Massenberechnung"));
            printOptions.put(TITLE_IT, new SimpleObjectProperty<>("Computo metrico estimativo"));
            // Combines the quantity flags with unit prices and totals, and sets the group detail
            // level to KATEGORIE_UNTERKATEGORIE.
            printOptions.put(WITH_GESAMTMASSE, new SimpleObjectProperty<>(true));
            printOptions.put(WITH_MASSENBERECHNUNG, new SimpleObjectProperty<>(true));
            printOptions.put(WITH_EINHEITSPREIS, new SimpleObjectProperty<>(true));
            printOptions.put(WITH_GESAMTBETRAG, new SimpleObjectProperty<>(true));
            printOptions.put(KOSTEN_LEISTUNGSGRUPPEN_DETAILS2, new SimpleObjectProperty<>(KATEGORIE_UNTERKATEGORIE));
            String initialFileName = PrintManager.getFileName(proj, "de", "Kosten-Massenberechnung");

            handlePrintLeistungsverzeichnis(projectCache, printOptions, PrintChoice.VARIANTE_KOSTEN_MASSENBERECHNUNG,
                    initialFileName,
                    PrintArea.VARIANTE, getPossiblePreviousWarningsForVarianteAbrechnung());
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, window);
        }
    }

    @FXML
    protected void handlePrintKostenberechnung() {
        try {
            LOGGER.info("Trying to print Kostenberechnung");

            // project cache
            ProjectCache projectCache = new ProjectCache(proj);

            // consistency
            Optional<ButtonType> cont = checkConsistencyProcess(ConsistencyUtil.getIssuesVarianteAbrechnung(proj));
            if (!cont.isPresent() || !(cont.get() == ButtonType.YES || cont.get() == ButtonType.OK)) {
                handleConsistency();
                return;
            }

            // print options
            PrintOptions printOptions = new PrintOptions();
            printOptions.put(TITLE_DE, new SimpleObjectProperty<>("Kostenberechnung"));
            printOptions.put(TITLE_IT, new SimpleObjectProperty<>("Computo estimativo"));
            // Same presets as the Kosten-Massenberechnung except WITH_MASSENBERECHNUNG, so the
            // quantity calculation is not requested.
            printOptions.put(WITH_GESAMTMASSE, new SimpleObjectProperty<>(true));
            printOptions.put(WITH_EINHEITSPREIS, new SimpleObjectProperty<>(true));
            printOptions.put(WITH_GESAMTBETRAG, new SimpleObjectProperty<>(true));
            printOptions.put(KOSTEN_LEISTUNGSGRUPPEN_DETAILS2, new SimpleObjectProperty<>(KATEGORIE_UNTERKATEGORIE));
            String initialFileName = PrintManager.getFileName(proj, "de", "Kostenberechnung");

            handlePrintLeistungsverzeichnis(projectCache, printOptions, PrintChoice.VARIANTE_KOSTENBERECHNUNG,
                    initialFileName,
                    PrintArea.VARIANTE, getPossiblePreviousWarningsForVarianteAbrechnung());
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, window);
        }
    }

    @FXML
    protected void handlePrintPreisanalyse() {
        try {
            LOGGER.info("Trying to print Preisanalyse for variante");

            // project cache
            ProjectCache projectCache = new ProjectCache(proj);

            // consistency
            Optional<ButtonType> cont = checkConsistencyProcess(ConsistencyUtil.getIssuesVarianteAbrechnung(proj));
            if (!cont.isPresent() || !(cont.get() == ButtonType.YES || cont.get() == ButtonType.OK)) {
                handleConsistency();
                return;
            }

            // Price analysis goes through the consistency gate but needs no print options; the
            // inherited routine gets the cache and PreisanalyseTyp.VARIANTE.
            handlePrintPreisanalyse(projectCache, PreisanalyseTyp.VARIANTE);
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, window);
        }
    }

    @FXML
    protected void handlePrintPreisanalyseProvinzXlsx() {
        try {
            LOGGER.info("Trying to print Preisanalyse Provinz");

            // The spreadsheet exports run no consistency gate and build no ProjectCache. They pass
            // only the type and the template: PROVINZ here and GENERISCH in the next handler.
            handlePrintPreisanalyseProvinzXlsx(PreisanalyseTyp.VARIANTE, PreisanalyseVorlage.PROVINZ);
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, window);
        }
    }

    @FXML
    protected void handlePrintPreisanalyseGenerischXlsx() {
        try {
            LOGGER.info("Trying to print Preisanalyse Generisch");

            handlePrintPreisanalyseProvinzXlsx(PreisanalyseTyp.VARIANTE, PreisanalyseVorlage.GENERISCH);
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, window);
        }
    }

    /**
     * Shared path for both comparison tables. It gates on consistency, builds the option sheets
     * and toolbar, records default options and shows the print dialog. On a chosen print type, it
     * saves the options into the project and prints in a background job.
     */
    void handlePrintVariante(final ProjectCache projectCache, final PrintOptions printOptions,
                             final String initialFileName,
                             final VarianteType varianteType) {


        // consistency
        Optional<ButtonType> cont = checkConsistencyProcess(ConsistencyUtil.getIssuesVarianteAbrechnung(proj));
        // This gate is not inside a try block here, so an exception from the check reaches the
        // catch of the calling FXML handler.
        if (!cont.isPresent() || !(cont.get() == ButtonType.YES || cont.get() == ButtonType.OK)) {
            handleConsistency();
            return;
        }

        // Sheets 1 and 2 edit values through a PrintPropertyEditorFactory bound to the same cache.
        // Sheet 3 is filled from printOptions by the inherited updatePropertySheetParameter and is
        // filled again by the callable.
        PropertySheet propertySheet1 = new PropertySheet();
        propertySheet1.setModeSwitcherVisible(false);
        propertySheet1.setSearchBoxVisible(false);
        propertySheet1.setPropertyEditorFactory(new PrintPropertyEditorFactory(projectCache, true));
        PropertySheet propertySheet2 = new PropertySheet();
        propertySheet2.setModeSwitcherVisible(false);
        propertySheet2.setSearchBoxVisible(false);
        propertySheet2.setPropertyEditorFactory(new PrintPropertyEditorFactory(projectCache, true));
        PropertySheet propertySheet3 = new PropertySheet();
        updatePropertySheetParameter(propertySheet3, printOptions);
        final ToolBar tb = new ToolBar();
        // Any type other than DIFFERENZ maps to the Honorar choice.
        PrintChoice choice = varianteType == VarianteType.DIFFERENZ ? PrintChoice.VARIANTE_VERGLEICHSTABELLE_DIFFERENZ :
                PrintChoice.VARIANTE_VERGLEICHSTABELLE_HONORAR;
        final ToolBarCallable tbCallable = new VergleichstabelleToolBarCallable(tb, projectCache, printOptions,
                choice,
                propertySheet1,
                propertySheet2,
                propertySheet3);
        // Fills the sheets before the dialog is built. This also adds every missing default to
        // printOptions, and those defaults are part of the snapshot taken next.
        tbCallable.updatePropertySheets();

        // default
        if (!defPrintOptions.containsKey(choice)) {
            defPrintOptions.put(choice, printOptions.toInfos());
        }

        // Tabs
        TabPane tabPane = new TabPane();
        // The three tabs are fixed parts of the dialog, so the user cannot close them.
        tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
        Tab tab1 = new Tab(resourceBundleHelper.getResourceString("tab.allgemein"));
        tab1.setContent(propertySheet1);
        tabPane.getTabs().add(tab1);
        Tab tab2 = new Tab(resourceBundleHelper.getResourceString("tab.filterGruppierung"));
        tab2.setContent(propertySheet2);
        tabPane.getTabs().add(tab2);
        Tab tab3 = new Tab(resourceBundleHelper.getResourceString("tab.parameter"));
        tab3.setContent(propertySheet3);
        tabPane.getTabs().add(tab3);

        BorderPane bp = new BorderPane();
        bp.setCenter(tabPane);
        bp.setTop(tb);
        // The warning node for the Variante/Abrechnung area sits below the tabs.
        bp.setBottom(getPossiblePreviousWarningsForVarianteAbrechnung());
        final Information information = projectCache.getInformation();
        // The print-options container is created up front, so the background job can store into it
        // without a null check.
        if (information.getPrintOptions() == null) {
            information.setPrintOptions(new Infos());
        }

        // The toolbar is built only after the sheets and defaults exist.
        tbCallable.updateToolBar();

        // An empty result ends the method with nothing printed; otherwise the chosen print type
        // starts the job.
        Optional<PrintManager.PrintType> result = showPrintDialog(bp);
        result.ifPresent(printType -> {
            // The end notification sets wd back to null when the job finishes.
            wd = new WorkIndicatorDialog<>(window, resourceBundleHelper.getResourceString("msg.drucklayoutVorbereiten"));
            wd.addTaskEndNotification(result1 -> wd = null);
            wd.exec("123", inputParam -> {

                try {
                    // The options are stored under the choice name before printing starts, so they
                    // are kept even when printing then fails.
                    InfosUtil.setInfos(information.getPrintOptions(), choice.name(), printOptions.toInfos());

                    PrintManager.printVariante(window, projectCache, printType, initialFileName, file, printOptions, varianteType);
                } catch (Exception e) {
                    // A failure is logged and its alert is posted through Platform.runLater, which
                    // shows it on the JavaFX application thread. The job still returns 1.
                    LOGGER.warning(e.getMessage());
                    Platform.runLater(() -> DialogUtil.showAlertDialog(e, window));
                }

                return 1;
            });
        });
    }

    /**
     * A non-static inner class, so it can read proj and call the controller's helpers. It holds
     * the three sheets of the dialog and rebuilds their items from the shared printOptions.
     */
    class VergleichstabelleToolBarCallable extends AbstractToolBarCallable {

        final PropertySheet propertySheet1;
        final PropertySheet propertySheet2;
        final PropertySheet propertySheet3;

        public VergleichstabelleToolBarCallable(final ToolBar toolBar, final ProjectCache projectCache,
                                                final PrintOptions printOptions, final PrintChoice printChoice,
                                                PropertySheet propertySheet1,
                                                PropertySheet propertySheet2,
                                                PropertySheet propertySheet3) {
            super(toolBar, projectCache, printOptions, printChoice);
            this.propertySheet1 = propertySheet1;
            this.propertySheet2 = propertySheet2;
            this.propertySheet3 = propertySheet3;
        }

        @Override
        public void updateToolBar() {
            // Delegates to the controller's inherited toolbar builder, passing this callable.
            updatePrintOptionsToolbar(this);
        }

        @SuppressWarnings("Duplicates")
        @Override
        public void updatePropertySheets() {
            // Sheets 1 and 2 are cleared before refilling, so repeated calls do not duplicate
            // items; sheet 3 is refilled at the end.
            propertySheet1.getItems().clear();
            propertySheet2.getItems().clear();

            // DE
            if (!printOptions.containsKey(TITLE_DE)) {
                // A title keeps any value it already has; only a missing one defaults to an empty
                // string.
                printOptions.put(TITLE_DE, new SimpleObjectProperty<>(""));
            }
            DruckItem diReportDe = new DruckItem("lbl.reportTitleDE", printOptions.get(TITLE_DE));
            // IT
            if (!printOptions.containsKey(TITLE_IT)) {
                printOptions.put(TITLE_IT, new SimpleObjectProperty<>(""));
            }
            DruckItem diReportIt = new DruckItem("lbl.reportTitleIT", printOptions.get(TITLE_IT));
            // ORT DE
            printOptions.put(ORT_DE, new SimpleObjectProperty<>(ContactUtil.getOrtForRelationWithDefault("Bauleitung", proj, "de")));
            DruckItem diOrtDe = new DruckItem("lbl.ortDE", printOptions.get(ORT_DE));
            // ORT IT
            printOptions.put(ORT_IT, new SimpleObjectProperty<>(ContactUtil.getOrtForRelationWithDefault("Bauleitung", proj, "it")));
            DruckItem diOrtIt = new DruckItem("lbl.ortIT", printOptions.get(ORT_IT));

            Information information = ProjectUtil.getInformation(proj);
            String projSprache = information.getLang();
            Locale localeCurrent = LanguageResourceBundle.getLocalee(projSprache);

            // Item order follows the project language. For the ITALY locale, the Italian title and
            // place come before the German ones; for any other locale, the German ones come first.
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

            // DATUM
            printOptions.put(DATUM, new SimpleObjectProperty<>(ContactUtil.getProjektantAm()));
            propertySheet1.getItems().add(new DruckItem("lbl.Datum", printOptions.get(DATUM)));
            // SPRACHE 1
            if (!printOptions.containsKey(LANGUAGE_1)) {
                // The first language defaults to the project language: Italienisch for the ITALY
                // locale, Deutsch otherwise.
                if (localeCurrent == Locale.ITALY) {
                    printOptions.put(LANGUAGE_1, new SimpleObjectProperty<>(Language.Language1.Italienisch));
                } else {
                    printOptions.put(LANGUAGE_1, new SimpleObjectProperty<>(Language.Language1.Deutsch));
                }
            }
            propertySheet1.getItems().add(new DruckItem("lbl.sprache1", printOptions.get(LANGUAGE_1)));
            // SPRACHE 2
            if (!printOptions.containsKey(LANGUAGE_2)) {
                // When the project has a language set, the second language defaults to Keine. Only
                // when the language is null does it default to the other one of the pair; for
                // example, a non-Italian locale gives Italienisch.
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
            // VARIANTE_VERGLEICH_BASIS
            if (!printOptions.containsKey(VARIANTE_VERGLEICH_BASIS)) {
                // The comparison basis defaults to Angebot.
                printOptions.put(VARIANTE_VERGLEICH_BASIS, new SimpleObjectProperty<>(VarianteVergeichBasis.Angebot));
            }
            propertySheet1.getItems().add(new DruckItem("lbl.vergleichAufBasisVon",
                    printOptions.get(VARIANTE_VERGLEICH_BASIS)));

            // VARIANTE
            if (!printOptions.containsKey(VARIANTE)) {
                // With no stored choice, the first Variante of the Abrechnung is preselected. If
                // the list is empty, a new Variante is created and added to the project first, so
                // opening this dialog can change proj.
                Project.Abrechnung abrechnung = ProjectUtil.getAbrechnung(proj);
                if (abrechnung.getVariante().isEmpty()) {
                    abrechnung.getVariante().add(VarianteUtil.createVariante());
                }
                // VarianteUtil works out the id for that first entry, and VarianteWahl pairs the
                // two for display.
                Integer vId = VarianteUtil.getVarianteId(abrechnung, abrechnung.getVariante().getFirst());
                VarianteWahl bfw = new VarianteWahl(abrechnung.getVariante().getFirst(), vId);

                printOptions.put(VARIANTE, new SimpleObjectProperty<>(bfw));
            }
            propertySheet1.getItems().add(new DruckItem("lbl.variante", printOptions.get(VARIANTE)));
            // OHNE VORTEXTE
            if (!printOptions.containsKey(WITHOUT_VORTEXTE)) {
                printOptions.put(WITHOUT_VORTEXTE, new SimpleObjectProperty<>(false));
            }
            propertySheet1.getItems().add(new DruckItem("lbl.ohneVortexte", printOptions.get(WITHOUT_VORTEXTE)));
            // ARBEITSKATEGORIE IGNORIEREN
            if (!printOptions.containsKey(IGNORE_SOA)) {
                printOptions.put(IGNORE_SOA, new SimpleObjectProperty<>(false));
            }
            propertySheet1.getItems().add(new DruckItem("lbl.arbeitskategorieIgnorieren", printOptions.get(IGNORE_SOA)));
            // TITELBLATT
            if (!printOptions.containsKey(WITH_TITELBLATT)) {
                printOptions.put(WITH_TITELBLATT, new SimpleObjectProperty<>(true));
            }
            propertySheet1.getItems().add(new DruckItem("lbl.mitTitelblatt", printOptions.get(WITH_TITELBLATT)));
            // ZUSAMMENFASSUNG
            if (PrintChoice.VARIANTE_VERGLEICHSTABELLE_DIFFERENZ == printChoice) {
                if (!printOptions.containsKey(ABRECHNUNG_ZUSAMMENFASSUNG)) {
                    printOptions.put(ABRECHNUNG_ZUSAMMENFASSUNG, new SimpleObjectProperty<>(true));
                }
                propertySheet1.getItems().add(new DruckItem("lbl.zusammenfassung", printOptions.get(ABRECHNUNG_ZUSAMMENFASSUNG)));
            }
            // FIRST_PAGE_NUMBER
            if (!printOptions.containsKey(FIRST_PAGE_NUMBER)) {
                // Page numbering starts at 1 by default, and codes are separated by "." unless a
                // value is already stored.
                printOptions.put(FIRST_PAGE_NUMBER, new SimpleObjectProperty<>(1));
            }
            propertySheet1.getItems().add(new DruckItem("lbl.reportFirstPageNumber", printOptions.get(FIRST_PAGE_NUMBER)));
            // KODEX_SEPARATOR
            if (!printOptions.containsKey(KODEX_SEPARATOR)) {
                printOptions.put(KODEX_SEPARATOR, new SimpleObjectProperty<>("."));
            }
            propertySheet1.getItems().add(new DruckItem("lbl.kodexSeparator", printOptions.get(KODEX_SEPARATOR)));


            // GRUPPE_FILTER
            if (!printOptions.containsKey(GRUPPE_FILTER)) {
                // The group filter and the three listing levels default to objects built from null
                // arguments and go on the second tab.
                printOptions.put(GRUPPE_FILTER, new SimpleObjectProperty<>(new GruppenWert(null, null)));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.gruppeFilter", printOptions.get(GRUPPE_FILTER)));
            // GRUPPE 1
            if (!printOptions.containsKey(KOSTEN_LEISTUNGSGRUPPEN_GRUPPE1)) {
                printOptions.put(KOSTEN_LEISTUNGSGRUPPEN_GRUPPE1, new SimpleObjectProperty<>(new GruppenWahl(null)));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.auflistungGruppe1", printOptions.get(KOSTEN_LEISTUNGSGRUPPEN_GRUPPE1)));
            // GRUPPE 2
            if (!printOptions.containsKey(KOSTEN_LEISTUNGSGRUPPEN_GRUPPE2)) {
                printOptions.put(KOSTEN_LEISTUNGSGRUPPEN_GRUPPE2, new SimpleObjectProperty<>(new GruppenWahl(null)));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.auflistungGruppe11", printOptions.get(KOSTEN_LEISTUNGSGRUPPEN_GRUPPE2)));
            // GRUPPE 3
            if (!printOptions.containsKey(KOSTEN_LEISTUNGSGRUPPEN_GRUPPE3)) {
                printOptions.put(KOSTEN_LEISTUNGSGRUPPEN_GRUPPE3, new SimpleObjectProperty<>(new GruppenWahl(null)));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.auflistungGruppe111", printOptions.get(KOSTEN_LEISTUNGSGRUPPEN_GRUPPE3)));


            // Sheet 3 is rebuilt last, after every key above has been added to printOptions.
            updatePropertySheetParameter(propertySheet3, printOptions);
        }
    }

    /**
     * Pairs a Variante with its id for selection in a property editor. toString gives the label:
     * vId 2 gives "2. Variante", and a null variante gives an empty string.
     */
    public static class VarianteWahl {
        public final Variante variante;
        public final Integer vId;

        public VarianteWahl(final Variante variante, final Integer vId) {
            this.variante = variante;
            this.vId = vId;
        }

        @Override
        public String toString() {
            if (variante == null)
                return "";
            return vId + ". Variante";
        }
    }

    /**
     * Selection wrapper for a NeupreisProtokoll and its index; the label depends on the UI locale
     * and on both fields.
     */
    public static class NeupreisProtokollWahl {
        public final NeupreisProtokoll npp;
        public final int npId;

        public NeupreisProtokollWahl(final NeupreisProtokoll npp, final int npId) {
            this.npp = npp;
            this.npId = npId;
        }

        @Override
        public String toString() {
            // Takes the locale from LanguageResourceBundle with no argument, not from the project
            // language that the toolbar callable uses.
            Locale localeCurrent = LanguageResourceBundle.getLocalee();
            // A null protocol stands for a group of new prices. A negative npId gives the label
            // for all new prices; any other npId gives the label for those not yet assigned.
            if (npp == null) {
                if (npId < 0) {
                    if (localeCurrent == Locale.ITALY) {
                        return "Tutti nuovi prezzi";
                    } else {
                        return "Alle Neupreise";
                    }
                } else {
                    if (localeCurrent == Locale.ITALY) {
                        return "Nuovi prezzi non ancora assegnato";
                    } else {
                        return "Neupreise welche noch nicht zugewiesen sind";
                    }
                }
            } else {
                if (localeCurrent == Locale.ITALY) {
                    // npId + 1 is added as integers before the string concatenation, so index 0
                    // reads "1. Protocollo nuovi prezzi" and, in German, "1. Neupreis-Protokoll".
                    return npId + 1 + ". Protocollo nuovi prezzi";
                } else {
                    return npId + 1 + ". Neupreis-Protokoll";
                }
            }
        }
    }
}
