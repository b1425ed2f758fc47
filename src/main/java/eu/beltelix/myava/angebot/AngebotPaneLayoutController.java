/*
 * Runs the Angebot (offer) pane: a tip label, a notes pop-over whose text is kept in the project's
 * Information notes under the key "Angebot", and four print handlers. Every print handler builds a
 * fresh ProjectCache from the inherited proj, runs the Angebot consistency check and goes on only
 * when the user answers YES or OK; otherwise it shows the issue list instead. The comparison and
 * price-analysis prints also require the tender type EINHEITSPREIS. initialize must run before
 * updateData, because updateData writes into the notes text area that initialize creates.
 */
package eu.beltelix.myava.angebot;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconView;

import eu.beltelix.myava.AbstractPaneLayoutController;
import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.Language;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.javafx.WorkIndicatorDialog;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.AusschreibungTyp;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.Infos;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.reports.PrintManager;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.util.AngebotUtil;
import eu.beltelix.myava.util.ConsistencyUtil;
import eu.beltelix.myava.util.InfosUtil;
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
import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Label;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TextArea;
import javafx.scene.control.ToolBar;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.paint.Color;

import org.controlsfx.control.PopOver;
import org.controlsfx.control.PropertySheet;

/**
 * Uses the inherited fields proj, file, information, window, wd, defPrintOptions and
 * resourceBundleHelper, which this class reads and writes but does not declare.
 */
public class AngebotPaneLayoutController extends AbstractPaneLayoutController implements Initializable
{
    /**
     * Classpath path of the FXML layout for this pane; the bundle constant below is a base name
     * with no locale suffix or file extension.
     */
    public static final String RESOURCE_LOCATION = "eu/beltelix/myava/angebot/AngebotPaneLayout.fxml";
    public static final String RESOURCE_BUNDLE   = "eu/beltelix/myava/angebot/AngebotPaneLayout";
    /**
     * Bundle key for the message shown when a print needs an EINHEITSPREIS tender but the project
     * has another tender type.
     */
    static final String RESOURCE_KEY_DLG_ANGEBOTSVERFAHREN_FEHLER = "dlg.angebotsverfahren.fehler";

    private static final Logger LOGGER = Logger.getLogger(AngebotPaneLayoutController.class.getName());
    /**
     * Attaches the shared file handler when one exists; a SecurityException is swallowed so that
     * loading the class never fails over logging, and the logger then keeps only its default
     * handlers.
     */
    static
    {
        try
        {
            if (Logging.LOGGER_FILE_HANDLER != null)
            {
                AngebotPaneLayoutController.LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        }
        catch (SecurityException ex)
        {
        }
    }
    /**
     * Injected from FXML; it may be missing from a layout, which is why initialize null-checks it
     * before use.
     */
    @FXML Label          labelTipp;
    @FXML Button         bNotes;
    /**
     * The notes controls are built in code rather than FXML, and the same text area is reused
     * every time the pop-over opens, so its text survives closing and reopening.
     */
    PopOver notesPopOver;
    TextArea  notesTextArea;
    /**
     * Two icon views are kept so that the button graphic can be swapped: the black one for an
     * empty note, the highlighted one for a note with visible text.
     */
    FontAwesomeIconView notesBlack;
    FontAwesomeIconView notesHighlight;

    @Override
    public void initialize(URL location,
                           ResourceBundle resources)
    {
        // The superclass is initialized first so that resourceBundleHelper and the other inherited
        // members are ready before the tip text is looked up.
        super.initialize(location, resources);
        if (labelTipp != null)
        {
            // Shows a random tip key from listAngebote; each click draws again, so the same tip
            // can come up twice in a row.
            labelTipp.setText(resourceBundleHelper.getResourceString(getRandomOf(
                    AbstractPaneLayoutController.listAngebote)));
            labelTipp.setOnMouseClicked((MouseEvent ev) ->
            {
                labelTipp.setText(resourceBundleHelper.getResourceString(getRandomOf(
                        AbstractPaneLayoutController.listAngebote)));
            });

        }

        // notes
        notesPopOver = new PopOver();
        // Created here and not in updateData, so updateData can only fill it once initialize has
        // run.
        notesTextArea = new TextArea();
        notesBlack = new FontAwesomeIconView(FontAwesomeIcon.COMMENT);
        notesBlack.setFill(Color.BLACK);
        notesHighlight = new FontAwesomeIconView(FontAwesomeIcon.COMMENT);
        // Colour components are fractions in the range 0 to 1.
        notesHighlight.setFill(Color.color(0.6627450980392157d, 0.803921568627451d, 0.9137254901960784d));
        // The listener does two things on every text change: it swaps the button icon and writes
        // the text back into the project notes. setText in updateData also fires it, so loading a
        // project sets the icon and rewrites the same note value.
        notesTextArea.textProperty().addListener((ObservableValue<? extends String> observable,
                                                  String oldValue,
                                                  String newValue) ->
        {
            // Whitespace-only text counts as empty; for example "   " trims to "" and leaves the
            // black icon.
            if ((newValue != null) && !newValue.trim().isEmpty())
            {
                bNotes.setGraphic(notesHighlight);
            }
            else
            {
                bNotes.setGraphic(notesBlack);
            }
            // With no project information loaded, only the icon changes and the text is not stored
            // anywhere.
            if (information != null)
            {
                if (information.getNotes() == null)
                {
                    // The notes container is created on demand so that the write below always has
                    // a target.
                    information.setNotes(new Infos());
                }
                // Stored under the key "Angebot", which is the same key updateData reads back.
                InfosUtil.setString(information.getNotes(), "Angebot", newValue);
            }
        });

    }

    @Override
    public void updateData(Project proj,
                           File file)
    {
        // Reads the inherited information as it stands after the superclass update.
        super.updateData(proj, file);
        if (information != null)
        {
            if (information.getNotes() == null)
            {
                information.setNotes(new Infos());
            }
            // A missing entry is passed to setText as returned; the listener then treats a null
            // value like empty text.
            String note = InfosUtil.getString(information.getNotes(), "Angebot");
            // When information is null this branch is skipped and the text area keeps the previous
            // text.
            notesTextArea.setText(note);
        }
    }

    @FXML
    protected void handleNotes()
    {
        try
        {
            AngebotPaneLayoutController.LOGGER.info("Trying to show Angebot notes");
            // A click while the pop-over is already showing does nothing. Each opening wraps the
            // same text area in a new BorderPane that replaces the previous content node.
            if ((notesPopOver != null) && !notesPopOver.isShowing())
            {
                BorderPane bp = new BorderPane();
                bp.setCenter(notesTextArea);
                notesPopOver.setContentNode(bp);
                notesPopOver.show(bNotes);
            }
        }
        catch (Exception ex)
        {
            // Failures are shown as an alert on the owning window rather than passed on to the
            // FXML event dispatch.
            DialogUtil.showAlertDialog(ex, window);
        }
    }

    @FXML
    protected void handleConsistency()
    {
        try
        {
            AngebotPaneLayoutController.LOGGER.info("Trying to check Angebot consistency");
            // Also serves as the fallback in each print handler when the user does not confirm
            // continuing despite issues, so the issues get shown.
            List<ConsistencyUtil.ConsistencyIssue> issues = ConsistencyUtil.getIssuesAngebot(proj);
            showConsistencyDialog(issues);
        }
        catch (Exception ex)
        {
            DialogUtil.showAlertDialog(ex, window);
        }
    }

    @FXML
    protected void handlePrintAngebotVergleich()
    {
        try
        {
            // A new cache is built from the current proj on each print request, so the print sees
            // the project as it is at click time.
            ProjectCache projectCache = new ProjectCache(proj);
            Information information = projectCache.getInformation();
            // Only EINHEITSPREIS tenders can be compared; every other type, null included, gets
            // the information dialog instead.
            if (information.getAusschreibungTyp() == AusschreibungTyp.EINHEITSPREIS)
            {
                AngebotPaneLayoutController.LOGGER.info("Trying to print  Angebot Vergleich");
                final PrintManager.PrintOptions printOptions = new PrintManager.PrintOptions();
                // Options are held as object properties because updatePropertySheets builds its
                // sheet rows from these same property objects, so edits in the sheet change the
                // options directly.
                printOptions.put(PrintManager.PrintOptionsKey.TITLE_DE, new SimpleObjectProperty<Object>(
                        "Angebot Vergleich"));
                printOptions.put(PrintManager.PrintOptionsKey.TITLE_IT, new SimpleObjectProperty<Object>(
                        "Confronto offerta"));
                // The initial file name is derived from the project with "de" and the report base
                // name.
                final String initialFileName = PrintManager.getFileName(proj, "de", "AngebotVergleich");
                handlePrintAngebotVergleich(projectCache, printOptions, initialFileName);
            }
            else
            {
                DialogUtil.showInformationDialog(null,
                                                 resourceBundleHelper.getResourceString(
                                                         RESOURCE_KEY_DLG_ANGEBOTSVERFAHREN_FEHLER),
                                                 null,
                                                 window);
            }
        }
        catch (Exception ex)
        {
            DialogUtil.showAlertDialog(ex, window);
        }
    }

    void handlePrintAngebotVergleich(final ProjectCache projectCache,
                                     final PrintManager.PrintOptions printOptions,
                                     final String initialFileName)
    {
        Information information = projectCache.getInformation();
        // An empty Optional (dialog closed) or any button other than YES or OK counts as
        // declining, and control falls to handleConsistency so the issues are listed.
        Optional<ButtonType> cont = checkConsistencyProcess(ConsistencyUtil.getIssuesAngebot(proj));
        if (cont.isPresent() && ((cont.get() == ButtonType.YES) || (cont.get() == ButtonType.OK)))
        {
            // The first sheet holds the general options and uses an editor factory bound to the
            // same project cache; its mode switcher and search box are hidden.
            PropertySheet propertySheet1 = new PropertySheet();
            propertySheet1.setModeSwitcherVisible(false);
            propertySheet1.setSearchBoxVisible(false);
            propertySheet1.setPropertyEditorFactory(new PrintPropertyEditorFactory(projectCache));

            // The second sheet holds parameters; it is filled here and filled again inside
            // updatePropertySheets.
            PropertySheet propertySheet2 = new PropertySheet();

            updatePropertySheetParameter(propertySheet2, printOptions);

            ToolBar tb = new ToolBar();
            PrintChoice choice = PrintChoice.ANGEBOT_VERGLEICH;
            ToolBarCallable tbCallable = new AngebotVergleichToolBarCallable(tb,
                                                                             projectCache,
                                                                             printOptions,
                                                                             choice,
                                                                             propertySheet1,
                                                                             propertySheet2);
            // Defaults are filled in before the snapshot below, so defPrintOptions records the
            // defaulted options. The snapshot is taken only the first time this choice is seen;
            // later opens leave it unchanged.
            tbCallable.updatePropertySheets();
            if (!defPrintOptions.containsKey(choice))
            {
                defPrintOptions.put(choice, printOptions.toInfos());
            }

            // Tabs cannot be closed, so both option sheets stay reachable.
            TabPane tabPane = new TabPane();
            tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);

            Tab tab1 = new Tab(resourceBundleHelper.getResourceString("tab.allgemein"));
            tab1.setContent(propertySheet1);
            tabPane.getTabs().add(tab1);

            Tab tab2 = new Tab(resourceBundleHelper.getResourceString("tab.parameter"));
            tab2.setContent(propertySheet2);
            tabPane.getTabs().add(tab2);

            BorderPane bp = new BorderPane();
            bp.setCenter(tabPane);
            bp.setTop(tb);
            // The bottom area shows the warnings returned by
            // getPossiblePreviousWarningsForAngebot.
            bp.setBottom(getPossiblePreviousWarningsForAngebot());

            // Ensures the print-options container exists before the toolbar is updated and before
            // the worker stores options into it.
            if (information.getPrintOptions() == null)
            {
                information.setPrintOptions(new Infos());
            }
            tbCallable.updateToolBar();

            // An empty result means the dialog was cancelled, and then nothing is printed.
            Optional<PrintManager.PrintType> result = showPrintDialog(bp);
            result.ifPresent((printType) ->
            {
                // The indicator is kept in the inherited wd field and reset to null by the end
                // notification once the task finishes.
                wd = new WorkIndicatorDialog<>(window,
                                               resourceBundleHelper.getResourceString(
                                                       "msg.drucklayoutVorbereiten"));
                wd.addTaskEndNotification((result1) ->
                {
                    wd = null;
                });
                // Errors inside the task are caught there: logged, then shown through
                // Platform.runLater, which hands the alert to the JavaFX application thread
                // whichever thread runs the task. The task always returns 1.
                wd.exec("123",
                        (input) ->
                        {
                            try
                            {
                                // The chosen options are saved under the choice name before
                                // printing, so they persist in the project even if printing then
                                // fails.
                                InfosUtil.setInfos(information.getPrintOptions(),
                                                   choice.name(),
                                                   printOptions.toInfos());
                                PrintManager.printAngebotVergleich(window,
                                                                   projectCache,
                                                                   printType,
                                                                   initialFileName,
                                                                   file,
                                                                   printOptions);
                            }
                            catch (Exception e)
                            {
                                AngebotPaneLayoutController.LOGGER.warning(e.getMessage());
                                Platform.runLater(() ->
                                {
                                    DialogUtil.showAlertDialog(e, window);
                                });
                            }
                            return 1;
                        });

            });
        }
        else
        {
            handleConsistency();

        }
    }

    @FXML
    protected void handlePrintPreisanalyseGesamtmassen()
    {
        try
        {
            ProjectCache projectCache = new ProjectCache(proj);
            Information information = projectCache.getInformation();
            // Same tender-type gate as the comparison print; non-EINHEITSPREIS projects get the
            // information dialog.
            if (information.getAusschreibungTyp() == AusschreibungTyp.EINHEITSPREIS)
            {
                AngebotPaneLayoutController.LOGGER.info("Trying to print Angebot Preisanalyse Gesamtmassen");
                // Here the consistency check runs in this handler, before the options are built.
                Optional<ButtonType> cont = checkConsistencyProcess(ConsistencyUtil.getIssuesAngebot(proj));
                if (cont.isPresent() && ((cont.get() == ButtonType.YES) || (cont.get() == ButtonType.OK)))
                {
                    final PrintManager.PrintOptions printOptions = new PrintManager.PrintOptions();
                    printOptions.put(PrintManager.PrintOptionsKey.TITLE_DE, new SimpleObjectProperty<Object>(
                            "Angebot Preisanalyse Gesamtmassen"));
                    printOptions.put(PrintManager.PrintOptionsKey.TITLE_IT,
                                     new SimpleObjectProperty<Object>("Offerta analisi prezzo totali"));
                    final String initialFileName = PrintManager.getFileName(proj, "de",
                                                                            "AngebotPreisanalyseGesamtmassen");
                    // Passes the price-analysis print choice and the flag true to the overload
                    // with the same name.
                    handlePrintPreisanalyseGesamtmassen(projectCache,
                                                        printOptions,
                                                        initialFileName,
                                                        PrintChoice.ANGEBOT_PREISANALYSE_GESAMTMASSEN,
                                                        true);
                }
                else
                {
                    handleConsistency();
                }
            }
            else
            {
                DialogUtil.showInformationDialog(null,
                                                 resourceBundleHelper.getResourceString(
                                                         RESOURCE_KEY_DLG_ANGEBOTSVERFAHREN_FEHLER),
                                                 null,
                                                 window);
            }
        }
        catch (Exception ex)
        {
            DialogUtil.showAlertDialog(ex, window);
        }
    }

    @FXML
    protected void handlePrintKostenMassenberechnung()
    {
        try
        {
            // Unlike the two prints above, this one has no tender-type check, so it runs for any
            // tender type.
            AngebotPaneLayoutController.LOGGER.info("Trying to print Kosten-Massenberechnung");
            ProjectCache projectCache = new ProjectCache(proj);
            Optional<ButtonType> cont = checkConsistencyProcess(ConsistencyUtil.getIssuesAngebot(proj));
            if (cont.isPresent() && ((cont.get() == ButtonType.YES) || (cont.get() == ButtonType.OK)))
            {
                final PrintManager.PrintOptions printOptions = new PrintManager.PrintOptions();
                printOptions.put(PrintManager.PrintOptionsKey.TITLE_DE,
                                 new SimpleObjectProperty<Object>("Kosten-Massenberechnung"));
                printOptions.put(PrintManager.PrintOptionsKey.TITLE_IT, new SimpleObjectProperty<Object>(
                        "Computo metrico estimativo"));
                // Presets for this print: total quantities, quantity calculation, unit price and
                // total amount are all on, and group details are set to KATEGORIE_UNTERKATEGORIE.
                printOptions.put(PrintManager.PrintOptionsKey.WITH_GESAMTMASSE, new SimpleObjectProperty<Object>(Boolean.TRUE));
                printOptions.put(PrintManager.PrintOptionsKey.WITH_MASSENBERECHNUNG,
                                 new SimpleObjectProperty<Object>(Boolean.TRUE));
                printOptions.put(PrintManager.PrintOptionsKey.WITH_EINHEITSPREIS,
                                 new SimpleObjectProperty<Object>(Boolean.TRUE));
                printOptions.put(PrintManager.PrintOptionsKey.WITH_GESAMTBETRAG,
                                 new SimpleObjectProperty<Object>(Boolean.TRUE));
                printOptions.put(PrintManager.PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_DETAILS2,
                                 new SimpleObjectProperty<Object>(LeistungsgruppenDetails2.KATEGORIE_UNTERKATEGORIE));
                final String initialFileName = PrintManager.getFileName(proj, "de", "Kosten-Massenberechnung");
                // The generic bill-of-quantities print path is reused with the ANGEBOT print area
                // and the Angebot warnings.
                handlePrintLeistungsverzeichnis(projectCache,
                                                printOptions,
                                                PrintChoice.ANGEBOT_KOSTEN_MASSENBERECHNUNG,
                                                initialFileName,
                                                PrintArea.ANGEBOT,
                                                getPossiblePreviousWarningsForAngebot());
            }
            else
            {
                handleConsistency();
            }
        }
        catch (Exception ex)
        {
            DialogUtil.showAlertDialog(ex, window);
        }
    }

    @FXML
    protected void handlePrintKostenberechnung()
    {
        try
        {
            AngebotPaneLayoutController.LOGGER.info("Trying to print Kostenberechnung");
            // Same flow as the print above, except that WITH_MASSENBERECHNUNG is not preset and
            // the titles, print choice and file name differ.
            ProjectCache projectCache = new ProjectCache(proj);
            Optional<ButtonType> cont = checkConsistencyProcess(ConsistencyUtil.getIssuesAngebot(proj));
            if (cont.isPresent() && ((cont.get() == ButtonType.YES) || (cont.get() == ButtonType.OK)))
            {
                final PrintManager.PrintOptions printOptions = new PrintManager.PrintOptions();
                printOptions.put(PrintManager.PrintOptionsKey.TITLE_DE, new SimpleObjectProperty<Object>(
                        "Kostenberechnung"));
                printOptions.put(PrintManager.PrintOptionsKey.TITLE_IT,
                                 new SimpleObjectProperty<Object>("Computo estimativo"));
                // WITH_MASSENBERECHNUNG is not preset for this print; only the other three flags
                // and the group-details setting are.
                printOptions.put(PrintManager.PrintOptionsKey.WITH_GESAMTMASSE, new SimpleObjectProperty<Object>(Boolean.TRUE));
                printOptions.put(PrintManager.PrintOptionsKey.WITH_EINHEITSPREIS,
                                 new SimpleObjectProperty<Object>(Boolean.TRUE));
                printOptions.put(PrintManager.PrintOptionsKey.WITH_GESAMTBETRAG,
                                 new SimpleObjectProperty<Object>(Boolean.TRUE));
                printOptions.put(PrintManager.PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_DETAILS2,
                                 new SimpleObjectProperty<Object>(LeistungsgruppenDetails2.KATEGORIE_UNTERKATEGORIE));
                final String initialFileName = PrintManager.getFileName(proj, "de", "Kostenberechnung");
                handlePrintLeistungsverzeichnis(projectCache,
                                                printOptions,
                                                PrintChoice.ANGEBOT_KOSTENBERECHNUNG,
                                                initialFileName,
                                                PrintArea.ANGEBOT,
                                                getPossiblePreviousWarningsForAngebot());
            }
            else
            {
                handleConsistency();
            }
        }
        catch (Exception ex)
        {
            DialogUtil.showAlertDialog(ex, window);
        }
    }

    /**
     * An inner, non-static class, so it can call the outer controller's updatePrintOptionsToolbar
     * and updatePropertySheetParameter.
     */
    class AngebotVergleichToolBarCallable extends AbstractToolBarCallable
    {
        final PropertySheet propertySheet1;
        final PropertySheet propertySheet2;

        public AngebotVergleichToolBarCallable(ToolBar toolBar,
                                               ProjectCache projectCache,
                                               PrintManager.PrintOptions printOptions,
                                               PrintChoice printChoice,
                                               PropertySheet propertySheet1,
                                               PropertySheet propertySheet2)
        {
            super(toolBar, projectCache, printOptions, printChoice);
            this.propertySheet1 = propertySheet1;
            this.propertySheet2 = propertySheet2;
        }

        @Override
        public void updateToolBar()
        {
            // Delegates to the outer controller, passing itself as the callable.
            updatePrintOptionsToolbar(this);
        }

        @Override
        public void updatePropertySheets()
        {
            // The rows are rebuilt on every call, but each option is filled only when its key is
            // absent, so values the user changed survive a rebuild and defaults apply only to
            // missing keys.
            propertySheet1.getItems().clear();

            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.WITH_TITELBLATT))
            {
                printOptions.put(PrintManager.PrintOptionsKey.WITH_TITELBLATT,
                                 new SimpleObjectProperty<Object>(Boolean.TRUE));
            }
            propertySheet1.getItems().add(new DruckItem("lbl.mitTitelblatt",
                                                        printOptions.get(PrintManager.PrintOptionsKey.WITH_TITELBLATT)));

            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.TITLE_DE))
            {
                printOptions.put(PrintManager.PrintOptionsKey.TITLE_DE, new SimpleObjectProperty<Object>(""));
            }
            propertySheet1.getItems().add(new DruckItem("lbl.reportTitleDE",
                                                        printOptions.get(PrintManager.PrintOptionsKey.TITLE_DE)));

            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.TITLE_IT))
            {
                printOptions.put(PrintManager.PrintOptionsKey.TITLE_IT, new SimpleObjectProperty<Object>(""));
            }
            propertySheet1.getItems().add(new DruckItem("lbl.reportTitleIT",
                                                        printOptions.get(PrintManager.PrintOptionsKey.TITLE_IT)));
            Information information = projectCache.getInformation();
            String projSprache = information.getLang();
            // The locale is compared with == below, so only the same Locale instance as
            // Locale.ITALY selects the Italian defaults; an equal but separate Locale object would
            // not.
            Locale localeCurrent = LanguageResourceBundle.getLocalee(projSprache);
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.LANGUAGE_1))
            {
                // First language defaults to Italienisch for the Italy locale and to Deutsch in
                // every other case.
                if (localeCurrent == Locale.ITALY)
                {
                    printOptions.put(PrintManager.PrintOptionsKey.LANGUAGE_1,
                                     new SimpleObjectProperty<Object>(Language.Language1.Italienisch));
                }
                else
                {
                    printOptions.put(PrintManager.PrintOptionsKey.LANGUAGE_1,
                                     new SimpleObjectProperty<Object>(Language.Language1.Deutsch));
                }
            }
            propertySheet1.getItems().add(new DruckItem("lbl.sprache1",
                                                        printOptions.get(PrintManager.PrintOptionsKey.LANGUAGE_1)));
            // Second language default: with a project language set it is Keine; with no project
            // language it is the opposite of the locale, for example Deutsch when the locale is
            // Locale.ITALY and Italienisch otherwise.
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.LANGUAGE_2))
            {
                if (projSprache != null)
                {
                    printOptions.put(PrintManager.PrintOptionsKey.LANGUAGE_2,
                                     new SimpleObjectProperty<Object>(Language.Language2.Keine));
                }
                else if (localeCurrent == Locale.ITALY)
                {
                    printOptions.put(PrintManager.PrintOptionsKey.LANGUAGE_2,
                                     new SimpleObjectProperty<Object>(Language.Language2.Deutsch));
                }
                else
                {
                    printOptions.put(PrintManager.PrintOptionsKey.LANGUAGE_2,
                                     new SimpleObjectProperty<Object>(Language.Language2.Italienisch));
                }
            }
            propertySheet1.getItems().add(new DruckItem("lbl.sprache2",
                                                        printOptions.get(PrintManager.PrintOptionsKey.LANGUAGE_2)));

            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.ANGEBOT_AUSWAHL))
            {
                // Makes sure an offer exists before the first one is taken, so getFirst has an
                // entry to return.
                AngebotUtil.makeSureAngebotExists(projectCache.getProject());
                // The default selection is the first offer of the project, wrapped so that the
                // sheet shows its name.
                AngebotWahl aw = new AngebotWahl(projectCache.getProject().getAngebot().getFirst());
                printOptions.put(PrintManager.PrintOptionsKey.ANGEBOT_AUSWAHL,
                                 new SimpleObjectProperty<Object>(aw));
            }
            propertySheet1.getItems().add(new DruckItem("lbl.angebot",
                                                        printOptions.get(PrintManager.PrintOptionsKey.ANGEBOT_AUSWAHL)));

            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.WITH_FORTLAUFENDE_NR))
            {
                printOptions.put(PrintManager.PrintOptionsKey.WITH_FORTLAUFENDE_NR,
                                 new SimpleObjectProperty<Object>(Boolean.TRUE));
            }
            propertySheet1.getItems()
                    .add(new DruckItem("lbl.mitFortlaufenderNr",
                                       printOptions.get(PrintManager.PrintOptionsKey.WITH_FORTLAUFENDE_NR)));

            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.WITHOUT_VORTEXTE))
            {
                printOptions.put(PrintManager.PrintOptionsKey.WITHOUT_VORTEXTE,
                                 new SimpleObjectProperty<Object>(Boolean.FALSE));
            }
            propertySheet1.getItems().add(new DruckItem("lbl.ohneVortexte",
                                                        printOptions.get(PrintManager.PrintOptionsKey.WITHOUT_VORTEXTE)));

            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.FIRST_PAGE_NUMBER))
            {
                // Page numbering starts at 1 by default; the value is stored as an Integer.
                printOptions.put(PrintManager.PrintOptionsKey.FIRST_PAGE_NUMBER,
                                 new SimpleObjectProperty<Object>(1));
            }
            propertySheet1.getItems()
                    .add(new DruckItem("lbl.reportFirstPageNumber",
                                       printOptions.get(PrintManager.PrintOptionsKey.FIRST_PAGE_NUMBER)));

            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.KODEX_SEPARATOR))
            {
                // The code separator defaults to a single dot.
                printOptions.put(PrintManager.PrintOptionsKey.KODEX_SEPARATOR, new SimpleObjectProperty<Object>("."));
            }
            propertySheet1.getItems()
                    .add(new DruckItem("lbl.kodexSeparator",
                                       printOptions.get(PrintManager.PrintOptionsKey.KODEX_SEPARATOR)));

            // The parameter sheet is refreshed along with the general sheet, so both reflect the
            // current options.
            updatePropertySheetParameter(propertySheet2, printOptions);

        }

    }

    /**
     * Wraps an offer for display as a selectable print option; toString supplies the text shown
     * for it.
     */
    public record AngebotWahl(Angebot angebot)
    {
        @Override
        public String toString()
        {
            // A null offer is shown as an empty string rather than failing.
            if (angebot == null)
            {
                return "";
            }
            return angebot.getName();
        }

    }
}
