package eu.beltelix.myava;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconView;
import eu.beltelix.myava.ImportItemEditorFactory.ImportItem;
import eu.beltelix.myava.ImportItemEditorFactory.SpalteWahl;
import eu.beltelix.myava.forms.FormsManager;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.MassbuchPosition;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.MasseBaufortschritt;
import eu.beltelix.myava.project._2017.PositionGruppe;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.FileChooserUtil;
import eu.beltelix.myava.util.GruppenUtil;
import eu.beltelix.myava.util.LeistungPositionUtil.LeistungUID;
import eu.beltelix.myava.util.LeistungPositionUtil.LeistungUIDGruppen;
import eu.beltelix.myava.util.MassbuchUtil;
import eu.beltelix.myava.util.TimeUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import eu.beltelix.myava.util.excel.ExcelUtil;
import eu.beltelix.myava.util.rpv.ExcelRpv;
import eu.beltelix.myava.util.rpv.WelreviaA2063;
import eu.beltelix.myava.util.rpv.XMLPwe;
import java.io.File;
import java.io.FileInputStream;
import java.io.StringWriter;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.concurrent.Task;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ChoiceDialog;
import javafx.scene.layout.BorderPane;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.controlsfx.control.PropertySheet;

public class MainLayoutController extends BorderPane implements Initializable {
  private final static Logger LOGGER = Logger.getLogger(MainLayoutController.class.getName());

  void tryToAlignProperIdsForAbrechnung(final Map<LeistungUID, List<MasseBaufortschritt>> abrechnungen) {
    final ProjectCache projectCache = new ProjectCache(mainScene.getProject());
    final List<LeistungPosition> leistungen = projectCache.getLeistungenAllSortedAbrechnung();

    final Map<String, List<LeistungPosition>> lMap = new HashMap<>();
    addLeafToMap(lMap, null, leistungen);

    // keys which were found exactly once in projectCache
    final Map<LeistungUID, LeistungUID> mapSwitch = new HashMap<>();
    for (final LeistungUID luid : abrechnungen.keySet()) {
      final List<LeistungPosition> possibleLeistungen = lMap.get(luid.idComposed);
      if (possibleLeistungen != null) {
        if (possibleLeistungen.size() == 1) {
          final LeistungPosition lp = possibleLeistungen.getFirst();
          final LeistungUID luidNew = new LeistungUID(luid.idComposed, lp.getTyp(), lp.isNeupreis(),
              lp.getArbeitskategorie());
          LOGGER.info("Replace " + luid + " with " + luidNew);
          mapSwitch.put(luid, luidNew);
        }
      }
    }
    for (final LeistungUID luidFrom : mapSwitch.keySet()) {
      final LeistungUID luidTo = mapSwitch.get(luidFrom);
      final List<MasseBaufortschritt> mbfs = abrechnungen.remove(luidFrom);
      abrechnungen.put(luidTo, mbfs);
    }
  }

  private MainScene mainScene;

  @FXML
  protected void handleImportAbrechnungExcelGenerisch() {
    try {
      LOGGER.info("About to start importing Excel Generisch Abrechnung");

      final File f = FileChooserUtil.getFileChooserExcel(mainScene.getProjectFile()).showOpenDialog(getOwner());
      if (f != null) {
        try (XSSFWorkbook workbook = ExcelUtil.readExcel(new FileInputStream(f))) {

          final int sheetIndex = 0;
          final int rowDescription = 0;

          // choose import options
          final PropertySheet propertySheetExcel = new PropertySheet();
          propertySheetExcel.setModeSwitcherVisible(false);
          propertySheetExcel.setSearchBoxVisible(false);
          propertySheetExcel.setPropertyEditorFactory(new ImportItemEditorFactory());

          final ObjectProperty<Object> sopKodex = new SimpleObjectProperty<>(
              new SpalteWahl(ExcelRpv.guessColumnKodex(workbook, sheetIndex, rowDescription)));
          propertySheetExcel.getItems().add(new ImportItem("lbl.import.kodex", sopKodex));

          final ObjectProperty<Object> sopGruppen = new SimpleObjectProperty<>(new SpalteWahl(-1));
          propertySheetExcel.getItems().add(new ImportItem("lbl.import.gruppe", sopGruppen));

          final ObjectProperty<Object> sopNeupreis = new SimpleObjectProperty<>(
              new SpalteWahl(ExcelRpv.guessColumnNeupreis(workbook, sheetIndex, rowDescription)));
          propertySheetExcel.getItems().add(new ImportItem("lbl.import.sternchenposition", sopNeupreis)); // additional price

          final ObjectProperty<Object> sopArbeitskategorie = new SimpleObjectProperty<>(
              new SpalteWahl(ExcelRpv.guessColumnKategorie(workbook, sheetIndex, rowDescription)));
          propertySheetExcel.getItems().add(new ImportItem("lbl.import.arbeitskategorie", sopArbeitskategorie)); // category

          final ObjectProperty<Object> sopDatum = new SimpleObjectProperty<>(
              new SpalteWahl(ExcelRpv.guessColumnMasseDatum(workbook, sheetIndex, rowDescription)));
          propertySheetExcel.getItems().add(new ImportItem("lbl.import.datum", sopDatum)); // Datum

          final ObjectProperty<Object> sopBeschreibungDe = new SimpleObjectProperty<>(
              new SpalteWahl(ExcelRpv.guessColumnMasseBeschreibung(workbook, sheetIndex, rowDescription)));
          propertySheetExcel.getItems().add(new ImportItem("lbl.import.kurzbeschreibungDe", sopBeschreibungDe)); // describe

          final ObjectProperty<Object> sopBeschreibungIt = new SimpleObjectProperty<>(
              new SpalteWahl(ExcelRpv.guessColumnMasseBeschreibung(workbook, sheetIndex, rowDescription)));
          propertySheetExcel.getItems().add(new ImportItem("lbl.import.kurzbeschreibungIt", sopBeschreibungIt)); // describe

          final ObjectProperty<Object> sopA = new SimpleObjectProperty<>(
              new SpalteWahl(ExcelRpv.guessColumnMasseA(workbook, sheetIndex, rowDescription)));
          propertySheetExcel.getItems().add(new ImportItem("lbl.import.a", sopA)); // mass

          final ObjectProperty<Object> sopB = new SimpleObjectProperty<>(
              new SpalteWahl(ExcelRpv.guessColumnMasseB(workbook, sheetIndex, rowDescription)));
          propertySheetExcel.getItems().add(new ImportItem("lbl.import.b", sopB)); // mass

          final ObjectProperty<Object> sopC = new SimpleObjectProperty<>(
              new SpalteWahl(ExcelRpv.guessColumnMasseC(workbook, sheetIndex, rowDescription)));
          propertySheetExcel.getItems().add(new ImportItem("lbl.import.c", sopC)); // mass

          final ObjectProperty<Object> sopD = new SimpleObjectProperty<>(
              new SpalteWahl(ExcelRpv.guessColumnMasseD(workbook, sheetIndex, rowDescription)));
          propertySheetExcel.getItems().add(new ImportItem("lbl.import.d", sopD)); // mass

          final ObjectProperty<Object> sopE = new SimpleObjectProperty<>(
              new SpalteWahl(ExcelRpv.guessColumnMasseE(workbook, sheetIndex, rowDescription)));
          propertySheetExcel.getItems().add(new ImportItem("lbl.import.e", sopE)); // mass

          final ObjectProperty<Object> sopF = new SimpleObjectProperty<>(
              new SpalteWahl(ExcelRpv.guessColumnMasseF(workbook, sheetIndex, rowDescription)));
          propertySheetExcel.getItems().add(new ImportItem("lbl.import.f", sopF)); // mass

          final BorderPane bpExcel = new BorderPane();
          bpExcel.setCenter(propertySheetExcel);
          final Button buttonColumnGuess = new Button(
              (LanguageResourceBundle.getLocalee() == Locale.ITALY) ? "Riconoscere le colonne per Ergo/Infominds"
                                                                    : "Spalten für Ergo/Infominds erkennen");
          bpExcel.setBottom(buttonColumnGuess);
          buttonColumnGuess.setOnAction(event -> guessColumnsGenerisch(sopKodex, workbook, sheetIndex, rowDescription,
              sopNeupreis, sopArbeitskategorie, sopDatum, sopBeschreibungDe, sopBeschreibungIt, sopA, sopB, sopC, sopD,
              sopE, sopF, event));
          buttonColumnGuess.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.QUESTION_CIRCLE));
          buttonColumnGuess.setMaxWidth(Double.MAX_VALUE);

          final BorderPane bp = new BorderPane();
          bp.setCenter(bpExcel);
          final Optional<ButtonType> result = showExportDialog(bp);

          final int kodexCol = ((SpalteWahl) sopKodex.get()).col();

          final int gruppenCol = ((SpalteWahl) sopGruppen.get()).col();

          final int neupreisCol = ((SpalteWahl) sopNeupreis.get()).col();

          final int arbeitskategorieCol = ((SpalteWahl) sopArbeitskategorie.get()).col();

          final int datumCol = ((SpalteWahl) sopDatum.get()).col();

          final int beschreibungDeCol = ((SpalteWahl) sopBeschreibungDe.get()).col();
          final int beschreibungItCol = ((SpalteWahl) sopBeschreibungIt.get()).col();

          final int aCol = ((SpalteWahl) sopA.get()).col();
          final int bCol = ((SpalteWahl) sopB.get()).col();
          final int cCol = ((SpalteWahl) sopC.get()).col();
          final int dCol = ((SpalteWahl) sopD.get()).col();
          final int eCol = ((SpalteWahl) sopE.get()).col();
          final int fCol = ((SpalteWahl) sopF.get()).col();

          if (result.isPresent()) {
            if (result.get().getButtonData() == ButtonBar.ButtonData.OK_DONE) {
              final Task<Void> task = new Task<Void>() {
                @Override
                protected Void call() throws Exception {
                  Map<LeistungUID, List<MasseBaufortschritt>> abrechnungen = FormsManager.importAbrechnung0(workbook,
                      kodexCol, gruppenCol, neupreisCol, arbeitskategorieCol, datumCol, beschreibungDeCol,
                      beschreibungItCol, aCol, bCol, cCol, dCol, eCol, fCol);
                  // if we already have a leistung with using Id and TYP
                  // switch Leistung with Id only to Leistung with Id und TYP
                  tryToAlignProperIdsForAbrechnung(abrechnungen);

                  final LocalDate NOW = LocalDate.now();
                  LocalDate from = NOW;
                  LocalDate to = NOW.minusYears(10);
                  for (final List<MasseBaufortschritt> bfs : abrechnungen.values()) {
                    for (final MasseBaufortschritt mbf : bfs) {
                      final LocalDate ld = (mbf.getDatum() == null) ? NOW : TimeUtil.toLocalDate(mbf.getDatum());
                      if (ld.isBefore(from)) {
                        from = ld;
                      }
                      if (ld.isAfter(to)) {
                        to = ld;
                      }
                    }
                  }
                  if (gruppenCol >= 0) {
                    final ProjectCache projectCache = new ProjectCache(mainScene.getProject());
                    final List<LeistungPosition> leistungen = projectCache.getLeistungenAllSortedAbrechnung();
                    final Map<String, List<LeistungPosition>> lMap = new HashMap<>();
                    addLeafToMap(lMap, null, leistungen);
                    final Map<LeistungUID, List<MasseBaufortschritt>> abrechnungenWithGruppen = new HashMap<>();
                    for (final LeistungUID luid : abrechnungen.keySet()) {
                      boolean added = false;
                      if (luid instanceof LeistungUIDGruppen luidg
                          && ((luidg.getGruppen() != null) && !luidg.getGruppen().isEmpty())) {
                        final String sGruppe = luidg.getGruppen().getFirst().getRef();
                        final String kodex = luidg.idComposed;
                        if (lMap.containsKey(kodex)) {
                          final List<LeistungPosition> lps = lMap.get(kodex);
                          LeistungPosition lpX = null;
                          if (lps.size() != 1) {
                            for (final LeistungPosition lp : lps) {
                              final List<PositionGruppe> pgs = lp.getGruppe();
                              final List<Gruppe> availableGroups = projectCache.getInformation().getGruppe();
                              if (GruppenUtil.matchesGruppe(sGruppe, pgs, availableGroups)) {
                                lpX = lp;
                                break;
                              }
                            }
                          }
                          if (lpX == null) {
                            lpX = lps.getFirst();
                            LOGGER.warning("notUnique for " + kodex + ", gruppe: " + sGruppe);
                          }
                          final List<MasseBaufortschritt> lbfs = abrechnungen.get(luidg);
                          final LeistungUIDGruppen luidgNew = new LeistungUIDGruppen(luidg.idComposed, lpX.getTyp(),
                              lpX.isNeupreis(), lpX.getArbeitskategorie(), lpX.getGruppe());
                          abrechnungenWithGruppen.put(luidgNew, lbfs);
                          added = true;
                        }
                      }
                      if (!added) {
                        abrechnungenWithGruppen.put(luid, abrechnungen.get(luid));
                      }
                    }
                    abrechnungen = abrechnungenWithGruppen;
                  }
                  final LocalDate finalFrom = from;
                  final LocalDate finalTo = to;
                  final Map<LeistungUID, List<MasseBaufortschritt>> finalAbrechnungen = abrechnungen;
                  Platform.runLater(() -> handleImportAbrechnungen(finalAbrechnungen, finalFrom, finalTo));
                  return null;
                }

                @Override
                protected void failed() {
                  LOGGER.warning("handleImportAbrechnungExcelGenerisch() failed with " + getException());
                  DialogUtil.showAlertDialog(getException(), getOwner());
                }
              };
              final Thread th = new Thread(task);
              th.setDaemon(true);
              th.start();
            }
          }
        }
      }
    } catch (final Exception e) {
      LOGGER.warning(e.getMessage());
      DialogUtil.showAlertDialog(e, getOwner());
    }
  }

  @FXML
  protected void handleImportAbrechnungXMLpwe() {
    try {
      LOGGER.info("About to start importing XML pwe Abrechnung");

      final ProjectCache projectCache = new ProjectCache(mainScene.getProject());

      final File f = FileChooserUtil.getFileChooserXMLpwe(mainScene.getProjectFile()).showOpenDialog(getOwner());
      if (f != null) {
        FileChooserUtil.setInitialDirectory(f);
        final List<String> languages = Arrays.asList("IT§DE", "DE§IT");

        final ChoiceDialog<String> dialog = new ChoiceDialog<>(languages.getFirst(), languages);
        final Locale localeCurrent = LanguageResourceBundle.getLocalee(projectCache.getInformation().getLang());
        if (localeCurrent == Locale.ITALY) {
          dialog.setHeaderText("Lingua");
          dialog.setContentText("Ordine:");
        } else {
          dialog.setHeaderText("Sprache");
          dialog.setContentText("Reihenfolge:");
        }
        dialog.initOwner(getOwner());
        final Optional<String> result = dialog.showAndWait();
        if (result.isPresent()) {
          final List<LeistungPosition> lpsFlat = XMLPwe.importLeistungen(new FileInputStream(f), result.get());
          final LocalDate NOW = LocalDate.now();
          final LocalDate from = NOW;
          final LocalDate to = NOW;
          final Map<LeistungUID, List<MasseBaufortschritt>> abrechnungen = new HashMap<>();
          for (final LeistungPosition lp : lpsFlat) {
            final LeistungUID luid = new LeistungUID(lp.getId(), lp.getTyp(), lp.isNeupreis(),
                lp.getArbeitskategorie());
            final List<MasseBaufortschritt> mbfs = new ArrayList<>();
            for (final Masse m : lp.getMasse()) {
              final StringWriter sw = new StringWriter();
              ProjectSerDes.marshal(m, sw);
              final MasseBaufortschritt mbf = ProjectSerDes.unmarshal(sw.toString(), MasseBaufortschritt.class);
              mbf.setDatum(TimeUtil.toXMLGregorianCalendar(NOW));
              mbfs.add(mbf);
            }
            abrechnungen.put(luid, mbfs);
          }
          // if we already have a leistung with using Id and TYP
          // switch Leistung with Id only to Leistung with Id und TYP
          tryToAlignProperIdsForAbrechnung(abrechnungen);

          Platform.runLater(() -> handleImportAbrechnungen(abrechnungen, from, to));
        }
      }
    } catch (final Exception e) {
      LOGGER.warning(e.getMessage());
      DialogUtil.showAlertDialog(e, getOwner());
    }
  }

  @FXML
  protected void handleImportAbrechnungWelrevia() {
    try {
      LOGGER.info("About to start importing ÖNORM Abrechnung");

      final File f = FileChooserUtil.getFileChooserONRE(mainScene.getProjectFile()).showOpenDialog(getOwner());
      if (f != null) {
        try (FileInputStream fis = new FileInputStream(f)) {
          final Map<LeistungUID, List<MasseBaufortschritt>> abrechnungen = WelreviaA2063.importAbrechnungMengen(fis);

          final LocalDate now = LocalDate.now();
          LocalDate from = now;
          LocalDate to = now.minusYears(10);
          for (final LeistungUID luid : abrechnungen.keySet()) {
            final List<MasseBaufortschritt> massen = abrechnungen.get(luid);
            for (final MasseBaufortschritt mbf : massen) {
              if (mbf.getDatum() != null) {
                final LocalDate ld = TimeUtil.toLocalDate(mbf.getDatum());
                if (ld.isAfter(to)) {
                  to = ld;
                }
                if (ld.isBefore(from)) {
                  from = ld;
                }
                mbf.setDatum(TimeUtil.toXMLGregorianCalendar(ld));
              } else {
                mbf.setDatum(TimeUtil.toXMLGregorianCalendar(now));
              }
            }
          }
          final LocalDate ffrom = from;
          final LocalDate fto = to;

          Platform.runLater(() -> handleImportAbrechnungen(abrechnungen, ffrom, fto));
        }
      }
    } catch (final Exception e) {
      LOGGER.warning(e.getMessage());
      DialogUtil.showAlertDialog(e, getOwner());
    }
  }

  private void makeSureMassbuchPositionExists(final List<MassbuchPosition> massbuch, final String parent,
      final List<LeistungPosition> lps) {
    for (final LeistungPosition lp : lps) {
      final String idComposed = (parent == null) ? lp.getId() : (parent + "." + lp.getId());
      if (lp.getLeistung().isEmpty()) {
        final LeistungTyp typ = (lp.getTyp() == null) ? LeistungTyp.NACH_MASS : lp.getTyp();
        MassbuchUtil.getOrCreateMassbuchPosition(massbuch, idComposed, lp.isNeupreis(), typ, lp.getArbeitskategorie(),
            lp.getGruppe());
      } else {
        makeSureMassbuchPositionExists(massbuch, idComposed, lp.getLeistung());
      }
    }
  }
}
