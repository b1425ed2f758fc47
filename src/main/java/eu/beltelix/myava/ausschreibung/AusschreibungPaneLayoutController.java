/*
 * A JavaFX pane controller that keeps a free-text note for the project, runs a consistency check,
 * and starts printouts, price analyses, an export and two forms. Most report and export actions
 * first pass the ConsistencyUtil issues of the current project to checkConsistencyProcess. They go
 * on only on a YES or OK answer; otherwise they open the issue dialog instead. Report actions
 * either fill a PrintOptions map and hand it to a shared print routine, or build a two-tab dialog
 * whose sheets are filled by one of three inner callables, then print on a background task after
 * saving the chosen options. The notes text area is created in initialize and loaded in
 * updateData, so initialize must run first.
 */
package eu.beltelix.myava.ausschreibung;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconView;

import eu.beltelix.myava.AbstractPaneLayoutController;
import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.Language;
import eu.beltelix.myava.Language.Language1;
import eu.beltelix.myava.Language.Language2;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.forms.FormsManager;
import eu.beltelix.myava.javafx.WorkIndicatorDialog;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.Infos;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.reports.PrintManager;
import eu.beltelix.myava.reports.PrintManager.PrintOptions;
import eu.beltelix.myava.reports.PrintManager.PrintOptionsKey;
import eu.beltelix.myava.reports.PrintManager.PrintType;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.AvaxUtil;
import eu.beltelix.myava.util.ConsistencyUtil;
import eu.beltelix.myava.util.ConsistencyUtil.ConsistencyIssue;
import eu.beltelix.myava.util.ContactUtil;
import eu.beltelix.myava.util.ExportUtil;
import eu.beltelix.myava.util.InfosUtil;
import eu.beltelix.myava.util.LeistungPositionUtil;
import eu.beltelix.myava.util.LeistungPositionUtil.GruppenWahl;
import eu.beltelix.myava.util.LeistungPositionUtil.GruppenWert;
import eu.beltelix.myava.util.PreisanalyseUtil;
import eu.beltelix.myava.util.ProjectUtil;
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
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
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

/**
 * Fields such as proj, information, window, file, wd and defPrintOptions used below are inherited,
 * as are the print and consistency helpers called without a qualifier.
 */
public class AusschreibungPaneLayoutController extends AbstractPaneLayoutController implements Initializable {
  /**
   * Classpath locations of the FXML layout and of the base name of the localized strings that
   * belong to this pane.
   */
  public static final String RESOURCE_LOCATION = "eu/beltelix/myava/ausschreibung/AusschreibungPaneLayout.fxml";
  public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/ausschreibung/AusschreibungPaneLayout";
  private static final Logger LOGGER = Logger.getLogger(AusschreibungPaneLayoutController.class.getName());

  static {
    // Log records of this class also go to the shared file handler when one exists. A
    // SecurityException from addHandler is ignored, so logging setup cannot stop the class from
    // loading.
    try {
      if (Logging.LOGGER_FILE_HANDLER != null) {
        LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
      }
    } catch (SecurityException e) {
      // do nothing
    }
  }

  /**
   * Injected by the FXML loader; initialize checks it for null and then simply shows no tip.
   */
  @FXML
  Label labelTipp;
  /**
   * Injected notes button: the text listener swaps its graphic between notesBlack and
   * notesHighlight, and handleNotes anchors the popover on it.
   */
  @FXML
  Button bNotes;

  /**
   * Notes UI built in initialize, not in the constructor. The one text area is reused for every
   * showing of the popover, so its text persists between showings and across projects until
   * updateData replaces it.
   */
  PopOver notesPopOver;
  TextArea notesTextArea;
  FontAwesomeIconView notesBlack;
  FontAwesomeIconView notesHighlight;

  // --------------------------------------------------------------------
  public AusschreibungPaneLayoutController() {
    super();
  }

  // --------------------------------------------------------------------
  /**
   * Called to initialize a controller after its root element has been completely
   * processed.
   *
   * @param location  The location used to resolve relative paths for the root
   *                  object, or <tt>null</tt> if the location is not known.
   *
   * @param resources The resources used to localize the root object, or
   *                  <tt>null</tt> if the root object was not localized.
   */
  @Override
  public void initialize(URL location, ResourceBundle resources) {
    super.initialize(location, resources);
    if (labelTipp != null) {
      // Shows a random entry of listAusschreibung resolved through the resource bundle; each click
      // on the label draws another one, which may be the same again.
      labelTipp.setText(resourceBundleHelper.getResourceString(getRandomOf(listAusschreibung)));
      labelTipp.setOnMouseClicked(ev -> labelTipp.setText(resourceBundleHelper.getResourceString(getRandomOf(listAusschreibung))));
    }
    notesPopOver = new PopOver();
    notesTextArea = new TextArea();
    notesBlack = new FontAwesomeIconView(FontAwesomeIcon.COMMENT);
    notesBlack.setFill(Color.BLACK);
    notesHighlight = new FontAwesomeIconView(FontAwesomeIcon.COMMENT);
    // A fixed non-black fill that marks the button while a note exists.
    notesHighlight.setFill(Color.color(0.3137254901960784, 0.4549019607843137, 0.1843137254901961));
    // Runs on every text change, including the setText in updateData, so the icon also follows
    // loaded notes. Blank text such as three spaces gives the black icon, yet those spaces are
    // still stored. JavaFX fires only when the value differs, so setting an identical note changes
    // nothing.
    notesTextArea.textProperty().addListener((observable, oldValue, newValue) -> {
      if (newValue != null && !newValue.trim().isEmpty()) {
        bNotes.setGraphic(notesHighlight);
      } else {
        bNotes.setGraphic(notesBlack);
      }
      // Without an information object, an edit only changes the icon and is not stored. Otherwise
      // a missing Infos container is created first, so the note can always be written under the
      // key Ausschreibung.
      if (information != null) {
        if (information.getNotes() == null) {
          information.setNotes(new Infos());
        }
        InfosUtil.setString(information.getNotes(), "Ausschreibung", newValue);
      }
    });
  }

  @Override
  public void updateData(Project proj, File file) {
    // The base update runs first and the note is read from the information field as it stands
    // afterwards. If that field is null, the text area keeps the previous note.
    super.updateData(proj, file);
    if (information != null) {
      // Even a project with no note leaves an empty notes container on its information once the
      // pane is updated.
      if (information.getNotes() == null) {
        information.setNotes(new Infos());
      }
      String note = InfosUtil.getString(information.getNotes(), "Ausschreibung");
      // This fires the listener from initialize, which writes the same note back and sets the
      // matching icon.
      notesTextArea.setText(note);
    }
  }

  // --------------------------------------------------------------------
  @FXML
  protected void handleConsistency() {
    try {
      LOGGER.info("Trying to check Ausschreibung consistency");
      // Issues are computed from the current project on every call; this same issue list is what
      // gates the other actions.
      List<ConsistencyIssue> issues = ConsistencyUtil.getIssuesAusschreibung(proj);
      showConsistencyDialog(issues);
    } catch (Exception e) {
      DialogUtil.showAlertDialog(e, window);
    }
  }

  // --------------------------------------------------------------------
  @FXML
  protected void handleNotes() {
    try {
      LOGGER.info("Trying to show Ausschreibung notes");
      // A click while the popover is already showing does nothing, so the content is not rebuilt
      // under the user.
      if (notesPopOver != null && !notesPopOver.isShowing()) {
        // A new BorderPane wraps the shared text area on each showing; JavaFX removes the node
        // from its previous parent when it becomes the new center.
        BorderPane bp = new BorderPane();
        bp.setCenter(notesTextArea);
        notesPopOver.setContentNode(bp);
        notesPopOver.show(bNotes);
      }
    } catch (Exception e) {
      DialogUtil.showAlertDialog(e, window);
    }
  }

  // --------------------------------------------------------------------
  @FXML
  protected void handlePrintLeistungsverzeichnis() {
    try {
      LOGGER.info("Trying to print Leistungsverzeichnis");
      // Plain service list with long texts and no prices. Apart from titles, file name and
      // PrintChoice, these flags are all that differ between the five handlers that share the
      // overload below.
      PrintManager.PrintOptions printOptions = new PrintOptions();
      printOptions.put(PrintOptionsKey.TITLE_DE, new SimpleObjectProperty<>("Leistungsverzeichnis"));
      printOptions.put(PrintOptionsKey.TITLE_IT, new SimpleObjectProperty<>("Elenco delle prestazioni"));
      printOptions.put(PrintOptionsKey.WITH_LANGTEXT, new SimpleObjectProperty<>(Boolean.TRUE));

      // The suggested file name is always built for language de, whatever the project language is.
      String initialFileName = PrintManager.getFileName(proj, "de", "Leistungsverzeichnis");
      handlePrintLeistungsverzeichnis(printOptions, PrintChoice.AUSSCHREIBUNG_LEISTUNGSVERZEICHNIS, initialFileName);
    } catch (Exception e) {
      DialogUtil.showAlertDialog(e, window);
    }
  }

  // --------------------------------------------------------------------
  @FXML
  protected void handlePrintLeistungsPreisverzeichnis() {
    try {
      LOGGER.info("Trying to print LeistungsPreisverzeichnis");
      PrintManager.PrintOptions printOptions = new PrintOptions();
      printOptions.put(PrintOptionsKey.TITLE_DE, new SimpleObjectProperty<>("Leistungs-Preisverzeichnis"));
      printOptions.put(PrintOptionsKey.TITLE_IT, new SimpleObjectProperty<>("Elenco delle prestazioni e prezzi"));
      printOptions.put(PrintOptionsKey.WITH_LANGTEXT, new SimpleObjectProperty<>(Boolean.TRUE));
      // Adds the unit price and its written-out form to the long-text list.
      printOptions.put(PrintOptionsKey.WITH_EINHEITSPREIS, new SimpleObjectProperty<>(Boolean.TRUE));
      printOptions.put(PrintOptionsKey.WITH_EINHEITSPREIS_AUSGESCHRIEBEN, new SimpleObjectProperty<>(Boolean.TRUE));

      String initialFileName = PrintManager.getFileName(proj, "de", "LeistungsPreisverzeichnis");
      handlePrintLeistungsverzeichnis(printOptions, PrintChoice.AUSSCHREIBUNG_LEISTUNGS_PREISVERZEICHNIS, initialFileName);
    } catch (Exception e) {
      DialogUtil.showAlertDialog(e, window);
    }
  }

  // --------------------------------------------------------------------
  @FXML
  protected void handlePrintMassenberechnung() {
    try {
      LOGGER.info("Trying to print Massenberechnung");
      PrintManager.PrintOptions printOptions = new PrintOptions();
      printOptions.put(PrintOptionsKey.TITLE_DE, new SimpleObjectProperty<>("Massenberechnung"));
      printOptions.put(PrintOptionsKey.TITLE_IT, new SimpleObjectProperty<>("Computo metrico"));
      // Quantities only: total quantity plus the quantity calculation, and no prices.
      printOptions.put(PrintOptionsKey.WITH_GESAMTMASSE, new SimpleObjectProperty<>(Boolean.TRUE));
      printOptions.put(PrintOptionsKey.WITH_MASSENBERECHNUNG, new SimpleObjectProperty<>(Boolean.TRUE));

      String initialFileName = PrintManager.getFileName(proj, "de", "Massenberechnung");
      handlePrintLeistungsverzeichnis(printOptions, PrintChoice.AUSSCHREIBUNG_MASSENBERECHNUNG, initialFileName);
    } catch (Exception e) {
      DialogUtil.showAlertDialog(e, window);
    }
  }

  // --------------------------------------------------------------------
  @FXML
  protected void handlePrintKostenMassenberechnung() {
    try {
      LOGGER.info("Trying to print Kosten-Massenberechnung");
      PrintManager.PrintOptions printOptions = new PrintOptions();
      printOptions.put(PrintOptionsKey.TITLE_DE, new SimpleObjectProperty<>("Kosten-Massenberechnung"));
      printOptions.put(PrintOptionsKey.TITLE_IT, new SimpleObjectProperty<>("Computo metrico estimativo"));
      printOptions.put(PrintOptionsKey.WITH_GESAMTMASSE, new SimpleObjectProperty<>(Boolean.TRUE));
      printOptions.put(PrintOptionsKey.WITH_MASSENBERECHNUNG, new SimpleObjectProperty<>(Boolean.TRUE));
      // The Massenberechnung quantities plus unit price and total amount, with the cost-group
      // detail fixed at KATEGORIE_UNTERKATEGORIE.
      printOptions.put(PrintOptionsKey.WITH_EINHEITSPREIS, new SimpleObjectProperty<>(Boolean.TRUE));
      printOptions.put(PrintOptionsKey.WITH_GESAMTBETRAG, new SimpleObjectProperty<>(Boolean.TRUE));
      printOptions.put(PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_DETAILS2, new SimpleObjectProperty<>(LeistungsgruppenDetails2.KATEGORIE_UNTERKATEGORIE));

      String initialFileName = PrintManager.getFileName(proj, "de", "Kosten-Massenberechnung");
      handlePrintLeistungsverzeichnis(printOptions, PrintChoice.AUSSCHREIBUNG_KOSTEN_MASSENBERECHNUNG, initialFileName);
    } catch (Exception e) {
      DialogUtil.showAlertDialog(e, window);
    }
  }

  // --------------------------------------------------------------------
  @FXML
  protected void handlePrintKostenberechnung() {
    try {
      LOGGER.info("Trying to print Kostenberechnung");
      PrintManager.PrintOptions printOptions = new PrintOptions();
      printOptions.put(PrintOptionsKey.TITLE_DE, new SimpleObjectProperty<>("Kostenberechnung"));
      printOptions.put(PrintOptionsKey.TITLE_IT, new SimpleObjectProperty<>("Computo estimativo"));
      // Like the Kosten-Massenberechnung but without WITH_MASSENBERECHNUNG, so the quantity
      // calculation is left out.
      printOptions.put(PrintOptionsKey.WITH_GESAMTMASSE, new SimpleObjectProperty<>(Boolean.TRUE));
      printOptions.put(PrintOptionsKey.WITH_EINHEITSPREIS, new SimpleObjectProperty<>(Boolean.TRUE));
      printOptions.put(PrintOptionsKey.WITH_GESAMTBETRAG, new SimpleObjectProperty<>(Boolean.TRUE));
      printOptions.put(PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_DETAILS2, new SimpleObjectProperty<>(LeistungsgruppenDetails2.KATEGORIE_UNTERKATEGORIE));

      String initialFileName = PrintManager.getFileName(proj, "de", "Kostenberechnung");
      handlePrintLeistungsverzeichnis(printOptions, PrintChoice.AUSSCHREIBUNG_KOSTENBERECHNUNG, initialFileName);
    } catch (Exception e) {
      DialogUtil.showAlertDialog(e, window);
    }
  }

  // --------------------------------------------------------------------
  protected void handlePrintLeistungsverzeichnis(PrintOptions printOptions, PrintChoice choice, String initialFileName) {
    // Shared gate for the five list reports. Exceptions are not caught here; they reach the catch
    // of the calling handler and end up in its alert.
    Optional<ButtonType> cont = checkConsistencyProcess(ConsistencyUtil.getIssuesAusschreibung(proj));
    // Only an explicit YES or OK continues. An empty Optional or any other button reopens the
    // issue list through handleConsistency, which checks the project again.
    if (cont.isPresent() && (cont.get() == ButtonType.YES || cont.get() == ButtonType.OK)) {
      // The cache is built only after the gate passes, from the project as it is at that moment.
      ProjectCache projectCache = new ProjectCache(proj);
      super.handlePrintLeistungsverzeichnis(projectCache, printOptions, choice, initialFileName);
    } else {
      handleConsistency();
    }
  }

  // --------------------------------------------------------------------
  @FXML
  protected void handlePrintProjektkosten() {
    try {
      LOGGER.info("Trying to print Projektkosten");
      // Unlike the list reports, the cache is created before the gate, so it is built even when
      // printing is declined.
      ProjectCache projectCache = new ProjectCache(proj);
      Optional<ButtonType> cont = checkConsistencyProcess(ConsistencyUtil.getIssuesAusschreibung(proj));
      if (cont.isPresent() && (cont.get() == ButtonType.YES || cont.get() == ButtonType.OK)) {
        // General tab, whose editors come from a factory built on the same cache.
        PropertySheet propertySheet1 = new PropertySheet();
        propertySheet1.setModeSwitcherVisible(false);
        propertySheet1.setSearchBoxVisible(false);
        propertySheet1.setPropertyEditorFactory(new PrintPropertyEditorFactory(projectCache));
        PrintOptions printOptions = new PrintManager.PrintOptions();
        printOptions.put(PrintOptionsKey.TITLE_DE, new SimpleObjectProperty<>("Projektkosten"));
        printOptions.put(PrintOptionsKey.TITLE_IT, new SimpleObjectProperty<>("Costi del progetto"));
        PropertySheet propertySheet2 = new PropertySheet();
        // Fills the parameter sheet from the options holding only the titles; updatePropertySheets
        // below fills it again once the defaults exist.
        updatePropertySheetParameter(propertySheet2, printOptions);

        ToolBar tb = new ToolBar();
        PrintChoice choice = PrintChoice.AUSSCHREIBUNG_PROJEKTKOSTEN;
        // The callable shares printOptions and both sheets with this method, so every value it
        // puts or the user edits is part of what gets printed.
        ToolBarCallable tbCallable = new ProjektkostenToolBarCallable(tb, projectCache, printOptions, choice, propertySheet1, propertySheet2);
        // Must run before defPrintOptions is written, so the stored defaults already hold the
        // values it fills in, such as the title page and the two languages.
        tbCallable.updatePropertySheets();
        // Defaults are kept per PrintChoice; only the first snapshot is stored, and later openings
        // of this dialog leave it as it is.
        if (!defPrintOptions.containsKey(choice)) {
          defPrintOptions.put(choice, printOptions.toInfos());
        }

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

        // Ensures a print-options container exists, so the task below can save into it without a
        // null check.
        Information information = projectCache.getInformation();
        if (information.getPrintOptions() == null) {
          information.setPrintOptions(new Infos());
        }

        tbCallable.updateToolBar();

        // An empty result, for example a cancelled dialog, prints nothing; a chosen PrintType
        // starts the work-indicator task.
        Optional<PrintType> result = showPrintDialog(bp);
        result.ifPresent(printType -> {
          // The dialog is held in the wd field while the task runs; the end notification sets it
          // back to null.
          wd = new WorkIndicatorDialog<>(window, resourceBundleHelper.getResourceString("msg.drucklayoutVorbereiten"));
          wd.addTaskEndNotification(resultY -> {
            wd = null;
          });
          wd.exec("123", inputParam -> {
            try {
              // Options are saved under the PrintChoice name before printing, so they are kept
              // even when printing then fails.
              InfosUtil.setInfos(information.getPrintOptions(), choice.name(), printOptions.toInfos());
              // Printing is given proj and file directly; the cache served only the sheets and the
              // information object.
              PrintManager.printProjektkosten(window, proj, printType, file, printOptions);
            } catch (Exception e1) {
              LOGGER.warning(e1.getMessage());
              // The alert is posted with Platform.runLater, so it appears on the JavaFX
              // application thread whichever thread runs the task. The task returns 1 whether or
              // not printing succeeded.
              Platform.runLater(() -> {
                DialogUtil.showAlertDialog(e1, window);
              });
            }
            return 1;
          });
        });
      } else {
        handleConsistency();
      }
    } catch (Exception e) {
      DialogUtil.showAlertDialog(e, window);
    }
  }

  // --------------------------------------------------------------------
  @FXML
  protected void handlePrintPreisanalyse() {
    try {
      LOGGER.info("Trying to print Preisanalyse");
      // The cache is created before the gate; the analysis itself runs in the inherited handler
      // with the AUSSCHREIBUNG type.
      ProjectCache projectCache = new ProjectCache(proj);
      Optional<ButtonType> cont = checkConsistencyProcess(ConsistencyUtil.getIssuesAusschreibung(proj));
      if (cont.isPresent() && (cont.get() == ButtonType.YES || cont.get() == ButtonType.OK)) {
        handlePrintPreisanalyse(projectCache, PreisanalyseUtil.PreisanalyseTyp.AUSSCHREIBUNG);
      } else {
        handleConsistency();
      }
    } catch (Exception e) {
      DialogUtil.showAlertDialog(e, window);
    }
  }

  // --------------------------------------------------------------------
  @FXML
  protected void handlePrintPreisanalyseProvinzXlsx() {
    try {
      LOGGER.info("Trying to print Preisanalyse Provinz");
      // No consistency gate here. The inherited helper gets the PROVINZ template, while the
      // Generisch handler below passes GENERISCH to the same helper.
      handlePrintPreisanalyseProvinzXlsx(PreisanalyseUtil.PreisanalyseTyp.AUSSCHREIBUNG, PreisanalyseUtil.PreisanalyseVorlage.PROVINZ);
    } catch (Exception e) {
      DialogUtil.showAlertDialog(e, window);
    }
  }

  // --------------------------------------------------------------------
  @FXML
  protected void handlePrintPreisanalyseGenerischXlsx() {
    try {
      LOGGER.info("Trying to print Preisanalyse Generisch");
      handlePrintPreisanalyseProvinzXlsx(PreisanalyseUtil.PreisanalyseTyp.AUSSCHREIBUNG, PreisanalyseUtil.PreisanalyseVorlage.GENERISCH);
    } catch (Exception e) {
      DialogUtil.showAlertDialog(e, window);
    }
  }

  // --------------------------------------------------------------------
  @FXML
  protected void handlePrintPreisanalyseGesamtmassen() {
    try {
      LOGGER.info("Trying to print Preisanalyse Gesamtmassen");
      ProjectCache projectCache = new ProjectCache(proj);
      Optional<ButtonType> cont = checkConsistencyProcess(ConsistencyUtil.getIssuesAusschreibung(proj));
      if (cont.isPresent() && (cont.get() == ButtonType.YES || cont.get() == ButtonType.OK)) {
        PrintOptions printOptions = new PrintOptions();
        printOptions.put(PrintManager.PrintOptionsKey.TITLE_DE, new SimpleObjectProperty<>("Preisanalyse Gesamtmassen"));
        printOptions.put(PrintManager.PrintOptionsKey.TITLE_IT, new SimpleObjectProperty<>("Analisi prezzo totali"));

        String initialFileName = PrintManager.getFileName(proj, "de", "PreisanalyseGesamtmassen");
        // Only the two titles are preset. The PrintChoice, the suggested file name and the final
        // false flag go unchanged to the inherited handler.
        handlePrintPreisanalyseGesamtmassen(projectCache, printOptions, initialFileName, PrintChoice.AUSSCHREIBUNG_PREISANALYSE_GESAMTMASSEN, false);
      } else {
        handleConsistency();
      }
    } catch (Exception e) {
      DialogUtil.showAlertDialog(e, window);
    }
  }

  // --------------------------------------------------------------------
  @FXML
  protected void handlePrintKostenLeistungsgruppen() {
    try {
      LOGGER.info("Trying to print KostenLeistungsgruppen");
      // As in Projektkosten, the cache is built before the gate.
      ProjectCache projectCache = new ProjectCache(proj);
      Optional<ButtonType> cont = checkConsistencyProcess(ConsistencyUtil.getIssuesAusschreibung(proj));
      if (cont.isPresent() && (cont.get() == ButtonType.YES || cont.get() == ButtonType.OK)) {
        PropertySheet propertySheet1 = new PropertySheet();
        propertySheet1.setModeSwitcherVisible(false);
        propertySheet1.setSearchBoxVisible(false);
        propertySheet1.setPropertyEditorFactory(new PrintPropertyEditorFactory(projectCache));
        PrintOptions printOptions = new PrintManager.PrintOptions();
        PropertySheet propertySheet2 = new PropertySheet();
        // Here the parameter sheet is filled before the titles are put. updatePropertySheets below
        // refills it after that, so the final sheet still sees them.
        updatePropertySheetParameter(propertySheet2, printOptions);
        printOptions.put(PrintOptionsKey.TITLE_DE, new SimpleObjectProperty<>("Kosten Leistungsgruppen"));
        printOptions.put(PrintOptionsKey.TITLE_IT, new SimpleObjectProperty<>("Gruppi di lavorazione"));

        ToolBar tb = new ToolBar();
        PrintChoice choice = PrintChoice.AUSSCHREIBUNG_KOSTEN_LEISTUNGSGRUPPEN;
        // Its updatePropertySheets adds the detail level, three group levels, filters and the
        // category flag that this report needs.
        ToolBarCallable tbCallable = new KostenLeistungsgruppenToolBarCallable(tb, projectCache, printOptions, choice, propertySheet1, propertySheet2);
        tbCallable.updatePropertySheets();
        if (!defPrintOptions.containsKey(choice)) {
          defPrintOptions.put(choice, printOptions.toInfos());
        }

        TabPane tabPane = new TabPane();
        tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
        Tab tab1 = new Tab(resourceBundleHelper.getResourceString("tab.allgemein"));
        tab1.setContent(propertySheet1);
        tabPane.getTabs().add(tab1);
        Tab tab4 = new Tab(resourceBundleHelper.getResourceString("tab.parameter"));
        tab4.setContent(propertySheet2);
        tabPane.getTabs().add(tab4);

        BorderPane bp = new BorderPane();
        bp.setCenter(tabPane);
        bp.setTop(tb);

        Information information = projectCache.getInformation();
        if (information.getPrintOptions() == null) {
          information.setPrintOptions(new Infos());
        }

        tbCallable.updateToolBar();

        Optional<PrintType> result = showPrintDialog(bp);
        result.ifPresent(printType -> {
          wd = new WorkIndicatorDialog<>(window, resourceBundleHelper.getResourceString("msg.drucklayoutVorbereiten"));
          wd.addTaskEndNotification(resultY -> {
            wd = null;
          });
          wd.exec("123", inputParam -> {
            try {
              ProjectCache projectCache2use = projectCache;
              // If GRUPPIERUNG or any of the three group levels selects Teilabschnitt, the report
              // is built from a converted copy of the project instead of the cached one.
              PrintManager.PrintOptionsKey gKey1 = PrintManager.PrintOptionsKey.GRUPPIERUNG;
              PrintManager.PrintOptionsKey gKey2 = PrintManager.PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_GRUPPE1;
              PrintManager.PrintOptionsKey gKey3 = PrintManager.PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_GRUPPE2;
              PrintManager.PrintOptionsKey gKey4 = PrintManager.PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_GRUPPE3;
              if (containsGruppenWahlTeilabschnitt(printOptions, gKey1)
                    || containsGruppenWahlTeilabschnitt(printOptions, gKey2)
                    || containsGruppenWahlTeilabschnitt(printOptions, gKey3)
                    || containsGruppenWahlTeilabschnitt(printOptions, gKey4)) {

                // Work on a deep copy of the project with the Teilabschnitt entries turned into a group
                Project projectCopy = ProjectSerDes.deepCopyJAXB(projectCache.getProject());
                // The marker string is passed as given to the conversion. Only the deep copy
                // receives the changed structure; the open project is not touched.
                projectCopy = AvaxUtil.updateProjectTeilabschnittAsGroup(projectCopy, "$TEILABSCHNITT$");
                // From here on printing uses this cache, so the original cache and project stay as
                // they were.
                projectCache2use = new ProjectCache(projectCopy);

                // All four keys are adjusted against the copy, even when only one of them selected
                // Teilabschnitt.
                updateGruppenWahlTeilabschnitt(projectCopy, printOptions, gKey1);
                updateGruppenWahlTeilabschnitt(projectCopy, printOptions, gKey2);
                updateGruppenWahlTeilabschnitt(projectCopy, printOptions, gKey3);
                updateGruppenWahlTeilabschnitt(projectCopy, printOptions, gKey4);
              }

              // Saved after the adjustments above, so the stored options include whatever they
              // changed in printOptions.
              InfosUtil.setInfos(information.getPrintOptions(), choice.name(), printOptions.toInfos());
              // Prints from the copy when one was made, otherwise from the original cache.
              PrintManager.printKostenLeistungsgruppen(window, projectCache2use, printType, file, printOptions);
            } catch (Exception e1) {
              LOGGER.warning(e1.getMessage());
              Platform.runLater(() -> {
                DialogUtil.showAlertDialog(e1, window);
              });
            }
            return 1;
          });
        });
      } else {
        handleConsistency();
      }
    } catch (Exception e) {
      DialogUtil.showAlertDialog(e, window);
    }
  }

  // --------------------------------------------------------------------
  /**
   * Lohnkostenanteil
   *
   */
  @FXML
  protected void handlePrintLohnkostenanteil() {
    try {
      LOGGER.info("Trying to print Lohnkostenanteil");
      // Same dialog pattern as Projektkosten, but the general sheet gets no editor factory and the
      // cache is created only after the gate.
      Optional<ButtonType> cont = checkConsistencyProcess(ConsistencyUtil.getIssuesAusschreibung(proj));
      if (cont.isPresent() && (cont.get() == ButtonType.YES || cont.get() == ButtonType.OK)) {
        PropertySheet propertySheet1 = new PropertySheet();
        propertySheet1.setModeSwitcherVisible(false);
        propertySheet1.setSearchBoxVisible(false);
        PrintOptions printOptions = new PrintManager.PrintOptions();
        printOptions.put(PrintOptionsKey.TITLE_DE, new SimpleObjectProperty<>("Kosten f\u00fcr die Arbeitskraft"));
        printOptions.put(PrintOptionsKey.TITLE_IT, new SimpleObjectProperty<>("Costi della manodopera"));
        PropertySheet propertySheet2 = new PropertySheet();
        updatePropertySheetParameter(propertySheet2, printOptions);

        ToolBar tb = new ToolBar();
        PrintChoice choice = PrintChoice.AUSSCHREIBUNG_LOHNKOSTENANTEIL;
        ProjectCache projectCache = new ProjectCache(proj);
        ToolBarCallable tbCallable = new LohnkostenToolBarCallable(tb, projectCache, printOptions, choice, propertySheet1, propertySheet2);
        tbCallable.updatePropertySheets();
        if (!defPrintOptions.containsKey(choice)) {
          defPrintOptions.put(choice, printOptions.toInfos());
        }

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

        Information information = projectCache.getInformation();
        if (information.getPrintOptions() == null) {
          information.setPrintOptions(new Infos());
        }

        tbCallable.updateToolBar();

        Optional<PrintType> result = showPrintDialog(bp);
        result.ifPresent(printType -> {
          wd = new WorkIndicatorDialog<>(window, resourceBundleHelper.getResourceString("msg.drucklayoutVorbereiten"));
          wd.addTaskEndNotification(resultY -> {
            wd = null;
          });
          wd.exec("123", inputParam -> {
            try {
              InfosUtil.setInfos(information.getPrintOptions(), choice.name(), printOptions.toInfos());
              // As in Projektkosten, printing is given proj rather than the cache.
              PrintManager.printLohnkostenanteil(window, proj, printType, file, printOptions);
            } catch (Exception e1) {
              LOGGER.warning(e1.getMessage());
              Platform.runLater(() -> {
                DialogUtil.showAlertDialog(e1, window);
              });
            }
            return 1;
          });
        });
      } else {
        handleConsistency();
      }
    } catch (Exception e) {
      DialogUtil.showAlertDialog(e, window);
    }
  }


  // --------------------------------------------------------------------
  @FXML
  protected void handleAnlageC1() {
    try {
      LOGGER.info("Trying to export Anlage C1");
      Optional<ButtonType> cont = checkConsistencyProcess(ConsistencyUtil.getIssuesAusschreibung(proj));
      if (cont.isPresent() && (cont.get() == ButtonType.YES || cont.get() == ButtonType.OK)) {
        // Gated like the reports; a new ExportUtil is created per call and works on proj directly.
        ExportUtil exportUtil = new ExportUtil();
        exportUtil.exportAnlageC1(proj, window);
      } else {
        handleConsistency();
      }
    } catch (Exception e) {
      DialogUtil.showAlertDialog(e, window);
    }
  }

  // --------------------------------------------------------------------
  @FXML
  protected void handleBesondereVertragsbedingungenTeilI() {
    try {
      LOGGER.info("Trying to load Besondere Vertragsbedingungen Teil I");
      // No consistency check and no project data: only the window is passed.
      FormsManager.loadBesondereVertragsbedingungenTeilI(window);
    } catch (Exception e) {
      DialogUtil.showAlertDialog(e, window);
    }
  }

  // --------------------------------------------------------------------
  @FXML
  protected void handleBesondereVertragsbedingungenTeilII() {
    try {
      LOGGER.info("Trying to create Besondere Vertragsbedingungen Teil II");
      Optional<ButtonType> cont = checkConsistencyProcess(ConsistencyUtil.getIssuesAusschreibung(proj));
      if (cont.isPresent() && (cont.get() == ButtonType.YES || cont.get() == ButtonType.OK)) {
        // Part II, unlike Part I, is gated and built from the project.
        FormsManager.createBesondereVertragsbedingungenTeilII(proj, window);
      } else {
        handleConsistency();
      }
    } catch (Exception e) {
      DialogUtil.showAlertDialog(e, window);
    }
  }

  // --------------------------------------------------------------------

  class ProjektkostenToolBarCallable extends AbstractToolBarCallable {
    /**
     * Sheets shared with the handler that created this callable; updatePropertySheets refills them
     * in place inside the dialog that handler built.
     */
    final PropertySheet propertySheet1;
    final PropertySheet propertySheet2;

    public ProjektkostenToolBarCallable(ToolBar toolBar, ProjectCache projectCache, PrintOptions printOptions,
          PrintChoice printChoice, PropertySheet propertySheet1, PropertySheet propertySheet2) {
      super(toolBar, projectCache, printOptions, printChoice);
      this.propertySheet1 = propertySheet1;
      this.propertySheet2 = propertySheet2;
    }

    @Override
    public void updateToolBar() {
      // Delegates to the outer controller and passes this callable itself along.
      updatePrintOptionsToolbar(this);
    }

    @Override
    public void updatePropertySheets() {
      // Only the general sheet is cleared here; the parameter sheet is refilled at the end through
      // updatePropertySheetParameter.
      propertySheet1.getItems().clear();
      // GENERAL SHEET
      Information information = ProjectUtil.getInformation(proj);
      String projSprache = information.getLang();
      // This locale decides which of each German and Italian pair is listed first, and which print
      // languages are the defaults.
      Locale localeCurrent = LanguageResourceBundle.getLocalee(projSprache);

      // Options that are set only when absent keep the user's earlier choice when the sheets are
      // rebuilt. This one defaults to printing a title page.
      if (!printOptions.containsKey(PrintOptionsKey.WITH_TITELBLATT)) {
        printOptions.put(PrintOptionsKey.WITH_TITELBLATT, new SimpleObjectProperty<>(Boolean.TRUE));
      }
      propertySheet1.getItems().add(new DruckItem("lbl.mitTitelblatt", printOptions.get(PrintOptionsKey.WITH_TITELBLATT)));

      DruckItem diReportDe = new DruckItem("lbl.reportTitleDE", printOptions.get(PrintOptionsKey.TITLE_DE));
      DruckItem diReportIt = new DruckItem("lbl.reportTitleIT", printOptions.get(PrintOptionsKey.TITLE_IT));
      // With Locale.ITALY the Italian title is listed first; both stay editable.
      if (localeCurrent == Locale.ITALY) {
        propertySheet1.getItems().add(diReportIt);
        propertySheet1.getItems().add(diReportDe);
      } else {
        propertySheet1.getItems().add(diReportDe);
        propertySheet1.getItems().add(diReportIt);
      }

      // Overwritten on every rebuild from the Projektant contact, so a name typed into the sheet
      // is replaced when the sheets are refilled.
      printOptions.put(PrintOptionsKey.PROJEKTANT_NAME, new SimpleObjectProperty<>(ContactUtil.getName(proj, "Projektant")));
      propertySheet1.getItems().add(new DruckItem("lbl.projektant", printOptions.get(PrintOptionsKey.PROJEKTANT_NAME)));

      // Both place names are looked up for the Projektant relation, once for de and once for it,
      // and are overwritten on each rebuild like the name.
      printOptions.put(PrintOptionsKey.ORT_DE, new SimpleObjectProperty<>(ContactUtil.getOrtForRelationWithDefault("Projektant", proj, "de")));
      printOptions.put(PrintOptionsKey.ORT_IT, new SimpleObjectProperty<>(ContactUtil.getOrtForRelationWithDefault("Projektant", proj, "it")));

      DruckItem diOrtDe = new DruckItem("lbl.ortDE", printOptions.get(PrintOptionsKey.ORT_DE));
      DruckItem diOrtIt = new DruckItem("lbl.ortIT", printOptions.get(PrintOptionsKey.ORT_IT));
      if (localeCurrent == Locale.ITALY) {
        propertySheet1.getItems().add(diOrtIt);
        propertySheet1.getItems().add(diOrtDe);
      } else {
        propertySheet1.getItems().add(diOrtDe);
        propertySheet1.getItems().add(diOrtIt);
      }

      // The date is also taken fresh from ContactUtil on each rebuild.
      printOptions.put(PrintOptionsKey.DATUM, new SimpleObjectProperty<>(ContactUtil.getProjektantAm()));
      propertySheet1.getItems().add(new DruckItem("lbl.Datum", printOptions.get(PrintOptionsKey.DATUM)));

      // The first language defaults from the locale: Italienisch for Locale.ITALY, otherwise
      // Deutsch.
      if (!printOptions.containsKey(PrintOptionsKey.LANGUAGE_1)) {
        if (localeCurrent == Locale.ITALY) {
          printOptions.put(PrintOptionsKey.LANGUAGE_1, new SimpleObjectProperty<>(Language1.Italienisch));
        } else {
          printOptions.put(PrintOptionsKey.LANGUAGE_1, new SimpleObjectProperty<>(Language1.Deutsch));
        }
      }
      propertySheet1.getItems().add(new DruckItem("lbl.sprache1", printOptions.get(PrintOptionsKey.LANGUAGE_1)));

      // For the second language, a project with a language set gets Keine. Without one, the
      // language opposite the first is chosen: with no project language and a non-Italian locale,
      // the defaults are Deutsch, then Italienisch.
      if (!printOptions.containsKey(PrintOptionsKey.LANGUAGE_2)) {
        if (projSprache != null) {
          printOptions.put(PrintOptionsKey.LANGUAGE_2, new SimpleObjectProperty<>(Language2.Keine));
        } else {
          if (localeCurrent == Locale.ITALY) {
            printOptions.put(PrintOptionsKey.LANGUAGE_2, new SimpleObjectProperty<>(Language2.Deutsch));
          } else {
            printOptions.put(PrintOptionsKey.LANGUAGE_2, new SimpleObjectProperty<>(Language2.Italienisch));
          }
        }
      }
      propertySheet1.getItems().add(new DruckItem("lbl.sprache2", printOptions.get(PrintOptionsKey.LANGUAGE_2)));

      // The cost-structure option is offered only when the information has a non-blank
      // Projektkosten group reference.
      if (information.getProjektkostenGruppeRef() != null && !information.getProjektkostenGruppeRef().trim().isEmpty()) {
        if (!printOptions.containsKey(PrintOptionsKey.KOSTENGLIEDERUNG)) {
          // Starts as an empty GruppenWert with both parts null.
          printOptions.put(PrintOptionsKey.KOSTENGLIEDERUNG, new SimpleObjectProperty<>(new GruppenWert(null, null)));
        }
        propertySheet1.getItems().add(new DruckItem("lbl.kostengliederung", printOptions.get(PrintOptionsKey.KOSTENGLIEDERUNG)));
      }

      // PARAMETERS SHEET ----------------------------------------------------
      updatePropertySheetParameter(propertySheet2, printOptions);
    }
  }

  // --------------------------------------------------------------------

  class KostenLeistungsgruppenToolBarCallable extends AbstractToolBarCallable {
    /**
     * Shared sheets, refilled in place as in the Projektkosten callable.
     */
    final PropertySheet propertySheet1;
    final PropertySheet propertySheet2;

    public KostenLeistungsgruppenToolBarCallable(ToolBar toolBar, ProjectCache projectCache, PrintOptions printOptions,
          PrintChoice printChoice, PropertySheet propertySheet1, PropertySheet propertySheet2) {
      super(toolBar, projectCache, printOptions, printChoice);
      this.propertySheet1 = propertySheet1;
      this.propertySheet2 = propertySheet2;
    }

    @Override
    public void updateToolBar() {
      updatePrintOptionsToolbar(this);
    }

    @Override
    public void updatePropertySheets() {
      propertySheet1.getItems().clear();
      // GENERAL SHEET
      if (!printOptions.containsKey(PrintOptionsKey.WITH_TITELBLATT)) {
        // Here the titles are listed German first regardless of locale. The defaults below are set
        // only when missing, so group and filter choices survive a rebuild.
        printOptions.put(PrintOptionsKey.WITH_TITELBLATT, new SimpleObjectProperty<>(Boolean.TRUE));
      }
      propertySheet1.getItems().add(new DruckItem("lbl.mitTitelblatt", printOptions.get(PrintOptionsKey.WITH_TITELBLATT)));
      propertySheet1.getItems().add(new DruckItem("lbl.reportTitleDE", printOptions.get(PrintOptionsKey.TITLE_DE)));
      propertySheet1.getItems().add(new DruckItem("lbl.reportTitleIT", printOptions.get(PrintOptionsKey.TITLE_IT)));
      // The detail level starts at KATEGORIE_UNTERKATEGORIE.
      if (!printOptions.containsKey(PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_DETAILS1)) {
        printOptions.put(PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_DETAILS1, new SimpleObjectProperty<>(LeistungsgruppenDetails1.KATEGORIE_UNTERKATEGORIE));
      }
      propertySheet1.getItems().add(new DruckItem("lbl.leistungsgruppenDetails1", printOptions.get(PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_DETAILS1)));
      // Three group levels, each starting with no selection. Together with GRUPPIERUNG, these are
      // the keys the print task checks for Teilabschnitt.
      if (!printOptions.containsKey(PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_GRUPPE1)) {
        printOptions.put(PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_GRUPPE1, new SimpleObjectProperty<>(new GruppenWahl(null)));
      }
      propertySheet1.getItems().add(new DruckItem("lbl.auflistungGruppe1", printOptions.get(PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_GRUPPE1)));
      if (!printOptions.containsKey(PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_GRUPPE2)) {
        printOptions.put(PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_GRUPPE2, new SimpleObjectProperty<>(new GruppenWahl(null)));
      }
      propertySheet1.getItems().add(new DruckItem("lbl.auflistungGruppe11", printOptions.get(PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_GRUPPE2)));
      if (!printOptions.containsKey(PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_GRUPPE3)) {
        printOptions.put(PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_GRUPPE3, new SimpleObjectProperty<>(new GruppenWahl(null)));
      }
      propertySheet1.getItems().add(new DruckItem("lbl.auflistungGruppe111", printOptions.get(PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_GRUPPE3)));

      // The code filter starts as an empty observable list.
      if (!printOptions.containsKey(PrintOptionsKey.KODEX_FILTER)) {
        ObservableList<String> ol = FXCollections.observableArrayList();
        printOptions.put(PrintOptionsKey.KODEX_FILTER, new SimpleObjectProperty<>(ol));
      }
      propertySheet1.getItems().add(new DruckItem("lbl.kodexFilter", printOptions.get(PrintOptionsKey.KODEX_FILTER)));

      // The group filter starts as an empty GruppenWert.
      if (!printOptions.containsKey(PrintOptionsKey.GRUPPE_FILTER)) {
        printOptions.put(PrintOptionsKey.GRUPPE_FILTER, new SimpleObjectProperty<>(new GruppenWert(null, null)));
      }
      propertySheet1.getItems().add(new DruckItem("lbl.gruppeFilter", printOptions.get(PrintOptionsKey.GRUPPE_FILTER)));

      if (!printOptions.containsKey(PrintOptionsKey.IGNORE_SOA)) {
        // The category-ignore flag starts as false.
        printOptions.put(PrintOptionsKey.IGNORE_SOA, new SimpleObjectProperty<>(Boolean.FALSE));
      }
      propertySheet1.getItems().add(new DruckItem("lbl.arbeitskategorieIgnorieren", printOptions.get(PrintOptionsKey.IGNORE_SOA)));

      // The Projektant name, both places and the date are replaced on every rebuild, as in the
      // Projektkosten callable.
      printOptions.put(PrintOptionsKey.PROJEKTANT_NAME, new SimpleObjectProperty<>(ContactUtil.getName(proj, "Projektant")));
      propertySheet1.getItems().add(new DruckItem("lbl.projektant", printOptions.get(PrintOptionsKey.PROJEKTANT_NAME)));
      printOptions.put(PrintOptionsKey.ORT_DE, new SimpleObjectProperty<>(ContactUtil.getOrtForRelationWithDefault("Projektant", proj, "de")));
      propertySheet1.getItems().add(new DruckItem("lbl.ortDE", printOptions.get(PrintOptionsKey.ORT_DE)));
      printOptions.put(PrintOptionsKey.ORT_IT, new SimpleObjectProperty<>(ContactUtil.getOrtForRelationWithDefault("Projektant", proj, "it")));
      propertySheet1.getItems().add(new DruckItem("lbl.ortIT", printOptions.get(PrintOptionsKey.ORT_IT)));
      printOptions.put(PrintOptionsKey.DATUM, new SimpleObjectProperty<>(ContactUtil.getProjektantAm()));
      propertySheet1.getItems().add(new DruckItem("lbl.Datum", printOptions.get(PrintOptionsKey.DATUM)));

      // The project information is read only here, for the language defaults, which follow the
      // same rules as in the Projektkosten callable.
      Information information = ProjectUtil.getInformation(proj);
      String projSprache = information.getLang();
      Locale localeCurrent = LanguageResourceBundle.getLocalee(projSprache);
      if (!printOptions.containsKey(PrintOptionsKey.LANGUAGE_1)) {
        if (localeCurrent == Locale.ITALY) {
          printOptions.put(PrintOptionsKey.LANGUAGE_1, new SimpleObjectProperty<>(Language1.Italienisch));
        } else {
          printOptions.put(PrintOptionsKey.LANGUAGE_1, new SimpleObjectProperty<>(Language1.Deutsch));
        }
      }
      propertySheet1.getItems().add(new DruckItem("lbl.sprache1", printOptions.get(PrintOptionsKey.LANGUAGE_1)));

      if (!printOptions.containsKey(PrintOptionsKey.LANGUAGE_2)) {
        if (projSprache != null) {
          printOptions.put(PrintOptionsKey.LANGUAGE_2, new SimpleObjectProperty<>(Language2.Keine));
        } else {
          if (localeCurrent == Locale.ITALY) {
            printOptions.put(PrintOptionsKey.LANGUAGE_2, new SimpleObjectProperty<>(Language2.Deutsch));
          } else {
            printOptions.put(PrintOptionsKey.LANGUAGE_2, new SimpleObjectProperty<>(Language2.Italienisch));
          }
        }
      }
      propertySheet1.getItems().add(new DruckItem("lbl.sprache2", printOptions.get(PrintOptionsKey.LANGUAGE_2)));

      // PARAMETERS SHEET ----------------------------------------------------
      updatePropertySheetParameter(propertySheet2, printOptions);
    }
  }

  // --------------------------------------------------------------------

  class LohnkostenToolBarCallable extends AbstractToolBarCallable {
    /**
     * Shared sheets, refilled in place.
     */
    final PropertySheet propertySheet1;
    final PropertySheet propertySheet2;

    public LohnkostenToolBarCallable(ToolBar toolBar, ProjectCache projectCache, PrintOptions printOptions,
          PrintChoice printChoice, PropertySheet propertySheet1, PropertySheet propertySheet2) {
      super(toolBar, projectCache, printOptions, printChoice);
      this.propertySheet1 = propertySheet1;
      this.propertySheet2 = propertySheet2;
    }

    @Override
    public void updateToolBar() {
      updatePrintOptionsToolbar(this);
    }

    @Override
    public void updatePropertySheets() {
      // The smallest of the three general sheets: title page, both titles, Projektant data, date
      // and languages, with no grouping or filter options.
      propertySheet1.getItems().clear();
      // GENERAL SHEET
      Information information = ProjectUtil.getInformation(proj);
      String projSprache = information.getLang();
      Locale localeCurrent = LanguageResourceBundle.getLocalee(projSprache);

      if (!printOptions.containsKey(PrintOptionsKey.WITH_TITELBLATT)) {
        printOptions.put(PrintOptionsKey.WITH_TITELBLATT, new SimpleObjectProperty<>(Boolean.TRUE));
      }
      propertySheet1.getItems().add(new DruckItem("lbl.mitTitelblatt", printOptions.get(PrintOptionsKey.WITH_TITELBLATT)));

      // The titles are not defaulted here. They depend on the handler having put TITLE_DE and
      // TITLE_IT before this runs.
      propertySheet1.getItems().add(new DruckItem("lbl.reportTitleDE", printOptions.get(PrintOptionsKey.TITLE_DE)));
      propertySheet1.getItems().add(new DruckItem("lbl.reportTitleIT", printOptions.get(PrintOptionsKey.TITLE_IT)));

      // The Projektant name, places and date are overwritten on each rebuild.
      printOptions.put(PrintOptionsKey.PROJEKTANT_NAME, new SimpleObjectProperty<>(ContactUtil.getName(proj, "Projektant")));
      propertySheet1.getItems().add(new DruckItem("lbl.projektant", printOptions.get(PrintOptionsKey.PROJEKTANT_NAME)));
      printOptions.put(PrintOptionsKey.ORT_DE, new SimpleObjectProperty<>(ContactUtil.getOrtForRelationWithDefault("Projektant", proj, "de")));
      propertySheet1.getItems().add(new DruckItem("lbl.ortDE", printOptions.get(PrintOptionsKey.ORT_DE)));
      printOptions.put(PrintOptionsKey.ORT_IT, new SimpleObjectProperty<>(ContactUtil.getOrtForRelationWithDefault("Projektant", proj, "it")));
      propertySheet1.getItems().add(new DruckItem("lbl.ortIT", printOptions.get(PrintOptionsKey.ORT_IT)));
      printOptions.put(PrintOptionsKey.DATUM, new SimpleObjectProperty<>(ContactUtil.getProjektantAm()));
      propertySheet1.getItems().add(new DruckItem("lbl.Datum", printOptions.get(PrintOptionsKey.DATUM)));

      // The language defaults use the same rules as the other two callables.
      if (!printOptions.containsKey(PrintOptionsKey.LANGUAGE_1)) {
        if (localeCurrent == Locale.ITALY) {
          printOptions.put(PrintOptionsKey.LANGUAGE_1, new SimpleObjectProperty<>(Language1.Italienisch));
        } else {
          printOptions.put(PrintOptionsKey.LANGUAGE_1, new SimpleObjectProperty<>(Language1.Deutsch));
        }
      }
      propertySheet1.getItems().add(new DruckItem("lbl.sprache1", printOptions.get(PrintOptionsKey.LANGUAGE_1)));

      if (!printOptions.containsKey(PrintOptionsKey.LANGUAGE_2)) {
        if (projSprache != null) {
          printOptions.put(PrintOptionsKey.LANGUAGE_2, new SimpleObjectProperty<>(Language2.Keine));
        } else {
          if (localeCurrent == Locale.ITALY) {
            printOptions.put(PrintOptionsKey.LANGUAGE_2, new SimpleObjectProperty<>(Language2.Deutsch));
          } else {
            printOptions.put(PrintOptionsKey.LANGUAGE_2, new SimpleObjectProperty<>(Language2.Italienisch));
          }
        }
      }
      propertySheet1.getItems().add(new DruckItem("lbl.sprache2", printOptions.get(PrintOptionsKey.LANGUAGE_2)));

      // PARAMETERS SHEET ----------------------------------------------------
      updatePropertySheetParameter(propertySheet2, printOptions);
    }
  }

  // --------------------------------------------------------------------
}
