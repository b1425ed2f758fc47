package eu.beltelix.myava.ausschreibung;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconView;

import eu.beltelix.myava.AbstractPositionLayoutController;
import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.ImportItemEditorFactory;
import eu.beltelix.myava.MassenUpdatable;
import eu.beltelix.myava.RichtpreisAddable;
import eu.beltelix.myava.beans.Leistung3;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.WorkIndicatorDialog;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.util.FileChooserUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import eu.beltelix.myava.util.excel.ExcelUtil;
import eu.beltelix.myava.util.rpv.ExcelRpv;
import eu.beltelix.myava.util.rpv.ExcelRpv.PositionSortierung;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Optional;
import java.util.Properties;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.VBox;
import javafx.stage.Window;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.controlsfx.control.PropertySheet;

public class LeistungLayout3Controller extends AbstractPositionLayoutController<Leistung3> implements Initializable, Cleanable, RichtpreisAddable, MassenUpdatable {

    protected Window owner;

    private static final Logger LOGGER = Logger.getLogger(LeistungLayout3Controller.class.getName());
    ProjectCache projectCache;
    File fileProj;
    List<LeistungPosition> leistungen;
    Properties props;
    String bauteilUUID;

    WorkIndicatorDialog<String> wd = null;

    // Zuletzt verwendete Zeilen-/Spaltenauswahl des Excel-Imports
    static Integer prevDatenAbZeile = null;
    static Integer prevKodex = null;
    static PositionSortierung prevPositionReihenfolge = null;
    static Integer prevKurzDe = null;
    static Integer prevKurzIt = null;
    static Integer prevLangDe = null;
    static Integer prevLangIt = null;
    static Integer prevEinheitspreis = null;
    static Integer prevEinheitspreisDelta = null;
    static Integer prevEinheitDe = null;
    static Integer prevEinheitIt = null;
    static Integer prevNeupreis = null;
    static Integer prevEventualPosition = null;
    static Integer prevGruppe = null;
    static Integer prevMasseA = null;
    static Integer prevMasseB = null;
    static Integer prevMasseC = null;
    static Integer prevMasseD = null;
    static Integer prevMasseE = null;
    static Integer prevMasseF = null;

    /**
     * Import aus Excel in ein bestehendes Bauteil aus dem Exceltemplate der
     * Version 3
     */
    public void handleImportExcelLeistungen(File f) throws IOException {

        if (f != null) {

            PropertySheet propertySheet = new PropertySheet();
            propertySheet.setModeSwitcherVisible(false);
            propertySheet.setSearchBoxVisible(false);
            propertySheet.setPropertyEditorFactory(new ImportItemEditorFactory());

            int initialSheetIndex = 0;
            XSSFWorkbook workbook = ExcelUtil.readExcel(f);

            List<String> sheets = ExcelUtil.getExcelSheets(workbook);
            ObjectProperty<Object> sopTabellenblatt = new SimpleObjectProperty(initialSheetIndex);
            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.tabellenblatt", sopTabellenblatt, sheets));

            int initialRowDescription = ExcelRpv.guessRowDescription(workbook, initialSheetIndex);
            int initialRowData = initialRowDescription < 0 ? 1 : initialRowDescription + 1;
            ObjectProperty<Object> sopDatenAbZeile = new SimpleObjectProperty(new ImportItemEditorFactory.ZeileWahl(initialRowData));
            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.datenAbZeile", sopDatenAbZeile));

            ObjectProperty<Object> sopKodex
                    = new SimpleObjectProperty(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnKodex(workbook, initialSheetIndex, initialRowDescription)));
            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.kodex", sopKodex));

            ObjectProperty<Object> sopPositionReihenfolge
                    = new SimpleObjectProperty(new ImportItemEditorFactory.PositionSortierungWahl(PositionSortierung.KODEX));
            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.positionReihenfolge", sopPositionReihenfolge));

            ObjectProperty<Object> sopKurzDe
                    = new SimpleObjectProperty(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnKurzbeschreibungDe(workbook, initialSheetIndex, initialRowDescription)));
            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.kurzbeschreibungDe", sopKurzDe));

            ObjectProperty<Object> sopKurzIt
                    = new SimpleObjectProperty(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnKurzbeschreibungIt(workbook, initialSheetIndex, initialRowDescription)));
            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.kurzbeschreibungIt", sopKurzIt));

            ObjectProperty<Object> sopLangDe
                    = new SimpleObjectProperty(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnLangtextDe(workbook, initialSheetIndex, initialRowDescription)));
            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.langtextDe", sopLangDe));

            ObjectProperty<Object> sopLangIt
                    = new SimpleObjectProperty(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnLangtextIt(workbook, initialSheetIndex, initialRowDescription)));
            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.langtextIt", sopLangIt));

            ObjectProperty<Object> sopEinheitspreis
                    = new SimpleObjectProperty(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnEinheitspreis(workbook, initialSheetIndex, initialRowDescription)));
            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.einheitspreis", sopEinheitspreis));

            ObjectProperty<Object> sopEinheitspreisDelta
                    = new SimpleObjectProperty(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnEinheitspreisDelta(workbook, initialSheetIndex, initialRowDescription)));
            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.einheitspreisDelta", sopEinheitspreisDelta));

            ObjectProperty<Object> sopEinheitDe
                    = new SimpleObjectProperty(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnEinheitDe(workbook, initialSheetIndex, initialRowDescription)));
            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.einheitDe", sopEinheitDe));

            ObjectProperty<Object> sopEinheitIt
                    = new SimpleObjectProperty(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnEinheitIt(workbook, initialSheetIndex, initialRowDescription)));
            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.einheitIt", sopEinheitIt));

            ObjectProperty<Object> sopNeupreis
                    = new SimpleObjectProperty(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnNeupreis(workbook, initialSheetIndex, initialRowDescription)));
            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.sternchenposition", sopNeupreis));

            ObjectProperty<Object> sopEventual
                    = new SimpleObjectProperty(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnEventual(workbook, initialSheetIndex, initialRowDescription)));
            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.eventualPosition", sopEventual));

            ObjectProperty<Object> sopGruppe
                    = new SimpleObjectProperty(new ImportItemEditorFactory.SpalteWahl(-1));
            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.gruppe", sopGruppe));

            ObjectProperty<Object> sopMasseA
                    = new SimpleObjectProperty(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnMasseA(workbook, initialSheetIndex, initialRowDescription)));
            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.a", sopMasseA));

            ObjectProperty<Object> sopMasseB
                    = new SimpleObjectProperty(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnMasseB(workbook, initialSheetIndex, initialRowDescription)));
            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.b", sopMasseB));

            ObjectProperty<Object> sopMasseC
                    = new SimpleObjectProperty(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnMasseC(workbook, initialSheetIndex, initialRowDescription)));
            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.c", sopMasseC));

            ObjectProperty<Object> sopMasseD
                    = new SimpleObjectProperty(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnMasseD(workbook, initialSheetIndex, initialRowDescription)));
            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.d", sopMasseD));

            ObjectProperty<Object> sopMasseE
                    = new SimpleObjectProperty(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnMasseE(workbook, initialSheetIndex, initialRowDescription)));
            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.e", sopMasseE));

            ObjectProperty<Object> sopMasseF
                    = new SimpleObjectProperty(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnMasseF(workbook, initialSheetIndex, initialRowDescription)));
            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.f", sopMasseF));

            // Info-Label und Auswahlschaltflächen
            Label labelInfo = new Label(resourceBundleHelper.getResourceString("lbl.importInfo"));
            labelInfo.setStyle("-fx-background-color: RGB(255,255,0, 0.1); -fx-padding: 5 5 5 5;");

            BorderPane borderPane = new BorderPane();
            borderPane.setTop(labelInfo);
            borderPane.setCenter(propertySheet);

            Button buttonColumnGuess = new Button(resourceBundleHelper.getResourceString("lbl.importZeilenSpaltenAutomatischErkennen"));
            buttonColumnGuess.setOnAction((event) -> {

                int ts = ((ImportItemEditorFactory.TabellenblattWahl) sopTabellenblatt.get()).index();
                int dz = ExcelRpv.guessRowDescription(workbook, ts);
                if (dz < 0) {
                    sopDatenAbZeile.setValue(new ImportItemEditorFactory.ZeileWahl(1));
                } else {
                    sopDatenAbZeile.setValue(new ImportItemEditorFactory.ZeileWahl(dz + 1));
                }

                sopKodex.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnKodex(workbook, ts, dz)));
                sopKurzDe.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnKurzbeschreibungDe(workbook, ts, dz)));
                sopKurzIt.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnKurzbeschreibungIt(workbook, ts, dz)));
                sopLangDe.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnLangtextDe(workbook, ts, dz)));
                sopLangIt.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnLangtextIt(workbook, ts, dz)));
                sopEinheitDe.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnEinheitDe(workbook, ts, dz)));
                sopEinheitIt.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnEinheitIt(workbook, ts, dz)));
                sopEinheitspreis.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnEinheitspreis(workbook, ts, dz)));
                sopEinheitspreisDelta.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnEinheitspreisDelta(workbook, ts, dz)));
                sopNeupreis.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnNeupreis(workbook, ts, dz)));
                sopEventual.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnEventual(workbook, ts, dz)));

                sopMasseA.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnMasseA(workbook, ts, dz)));
                sopMasseB.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnMasseB(workbook, ts, dz)));
                sopMasseC.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnMasseC(workbook, ts, dz)));
                sopMasseD.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnMasseD(workbook, ts, dz)));
                sopMasseE.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnMasseE(workbook, ts, dz)));
                sopMasseF.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnMasseF(workbook, ts, dz)));
            });
            buttonColumnGuess.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.QUESTION_CIRCLE));
            buttonColumnGuess.setMaxWidth(Double.MAX_VALUE);

            Button buttonColumnPrevious = new Button(resourceBundleHelper.getResourceString("lbl.importZeilenSpaltenVonDavor"));
            buttonColumnPrevious.setOnAction((event) -> {
                sopDatenAbZeile.setValue(new ImportItemEditorFactory.ZeileWahl(prevDatenAbZeile));
                sopKodex.setValue(new ImportItemEditorFactory.SpalteWahl(prevKodex));
                sopPositionReihenfolge.setValue(new ImportItemEditorFactory.PositionSortierungWahl(prevPositionReihenfolge));
                sopKurzDe.setValue(new ImportItemEditorFactory.SpalteWahl(prevKurzDe));
                sopKurzIt.setValue(new ImportItemEditorFactory.SpalteWahl(prevKurzIt));
                sopLangDe.setValue(new ImportItemEditorFactory.SpalteWahl(prevLangDe));
                sopLangIt.setValue(new ImportItemEditorFactory.SpalteWahl(prevLangIt));
                sopEinheitDe.setValue(new ImportItemEditorFactory.SpalteWahl(prevEinheitDe));
                sopEinheitIt.setValue(new ImportItemEditorFactory.SpalteWahl(prevEinheitIt));
                sopEinheitspreis.setValue(new ImportItemEditorFactory.SpalteWahl(prevEinheitspreis));
                sopEinheitspreisDelta.setValue(new ImportItemEditorFactory.SpalteWahl(prevEinheitspreisDelta));
                sopNeupreis.setValue(new ImportItemEditorFactory.SpalteWahl(prevNeupreis));
                sopEventual.setValue(new ImportItemEditorFactory.SpalteWahl(prevEventualPosition));
                sopGruppe.setValue(new ImportItemEditorFactory.SpalteWahl(prevGruppe));

                sopMasseA.setValue(new ImportItemEditorFactory.SpalteWahl(prevMasseA));
                sopMasseB.setValue(new ImportItemEditorFactory.SpalteWahl(prevMasseB));
                sopMasseC.setValue(new ImportItemEditorFactory.SpalteWahl(prevMasseC));
                sopMasseD.setValue(new ImportItemEditorFactory.SpalteWahl(prevMasseD));
                sopMasseE.setValue(new ImportItemEditorFactory.SpalteWahl(prevMasseE));
                sopMasseF.setValue(new ImportItemEditorFactory.SpalteWahl(prevMasseF));
            });
            buttonColumnPrevious.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.HISTORY));
            buttonColumnPrevious.setMaxWidth(Double.MAX_VALUE);
            if (prevKodex == null) {
                buttonColumnPrevious.setDisable(true);
            }

            VBox vbox = new VBox(buttonColumnGuess, buttonColumnPrevious);
            borderPane.setBottom(vbox);

            Optional<ButtonType> result = showDialog(borderPane);
            int datenAbZeile = ((ImportItemEditorFactory.ZeileWahl) sopDatenAbZeile.get()).row();
            int kodexCol = ((ImportItemEditorFactory.SpalteWahl) sopKodex.get()).col();
            PositionSortierung positionReihenfolge = ((ImportItemEditorFactory.PositionSortierungWahl) sopPositionReihenfolge.get()).wahl();
            int kurzbeschreibungDeCol = ((ImportItemEditorFactory.SpalteWahl) sopKurzDe.get()).col();
            int kurzbeschreibungItCol = ((ImportItemEditorFactory.SpalteWahl) sopKurzIt.get()).col();
            int langtextDeCol = ((ImportItemEditorFactory.SpalteWahl) sopLangDe.get()).col();
            int langtextItCol = ((ImportItemEditorFactory.SpalteWahl) sopLangIt.get()).col();
            int einheitDeCol = ((ImportItemEditorFactory.SpalteWahl) sopEinheitDe.get()).col();
            int einheitItCol = ((ImportItemEditorFactory.SpalteWahl) sopEinheitIt.get()).col();
            int einheitspreisCol = ((ImportItemEditorFactory.SpalteWahl) sopEinheitspreis.get()).col();
            int einheitspreisDeltaCol = ((ImportItemEditorFactory.SpalteWahl) sopEinheitspreisDelta.get()).col();
            int neupreisCol = ((ImportItemEditorFactory.SpalteWahl) sopNeupreis.get()).col();
            int eventualCol = ((ImportItemEditorFactory.SpalteWahl) sopEventual.get()).col();
            int gruppeCol = ((ImportItemEditorFactory.SpalteWahl) sopGruppe.get()).col();

            int masseACol = ((ImportItemEditorFactory.SpalteWahl) sopMasseA.get()).col();
            int masseBCol = ((ImportItemEditorFactory.SpalteWahl) sopMasseB.get()).col();
            int masseCCol = ((ImportItemEditorFactory.SpalteWahl) sopMasseC.get()).col();
            int masseDCol = ((ImportItemEditorFactory.SpalteWahl) sopMasseD.get()).col();
            int masseECol = ((ImportItemEditorFactory.SpalteWahl) sopMasseE.get()).col();
            int masseFCol = ((ImportItemEditorFactory.SpalteWahl) sopMasseF.get()).col();

            result.ifPresent((ButtonType buttonType) -> {

                if (ButtonType.OK == buttonType || ButtonType.APPLY == buttonType) {
                    System.out.println(buttonType);
                    wd = new WorkIndicatorDialog<>(owner, resourceBundleHelper.getResourceString("lbl.importWirdVerarbeitet"));
                    wd.addTaskEndNotification((String result1) -> {
                        wd = null;
                    });

                    prevDatenAbZeile = datenAbZeile;
                    prevKodex = kodexCol;
                    prevPositionReihenfolge = positionReihenfolge;
                    prevKurzDe = kurzbeschreibungDeCol;
                    prevKurzIt = kurzbeschreibungItCol;
                    prevLangDe = langtextDeCol;
                    prevLangIt = langtextItCol;
                    prevEinheitDe = einheitDeCol;
                    prevEinheitIt = einheitItCol;
                    prevEinheitspreis = einheitspreisCol;
                    prevEinheitspreisDelta = einheitspreisDeltaCol;
                    prevNeupreis = neupreisCol;
                    prevEventualPosition = eventualCol;
                    prevGruppe = gruppeCol;

                    prevMasseA = masseACol;
                    prevMasseB = masseBCol;
                    prevMasseC = masseCCol;
                    prevMasseD = masseDCol;
                    prevMasseE = masseECol;
                    prevMasseF = masseFCol;

                    wd.exec("123", (String inputParam) -> {
                        try (FileInputStream fis = new FileInputStream(f);) {
                            int sheetIndex = ((ImportItemEditorFactory.TabellenblattWahl) sopTabellenblatt.get()).index();

                            List<LeistungPosition> lpsFlat = ExcelRpv.importLeistungenComposed(
                                    fis, sheetIndex,
                                    datenAbZeile,
                                    kodexCol, positionReihenfolge, neupreisCol, eventualCol,
                                    kurzbeschreibungDeCol, kurzbeschreibungItCol, langtextDeCol, langtextItCol,
                                    einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol,
                                    gruppeCol, projectCache.getInformation().getGruppe(),
                                    masseACol, masseBCol, masseCCol, masseDCol, masseECol, masseFCol);

                            importFlat(lpsFlat);

                            if (gruppeCol >= 0) {
                                updateData(projectCache.getProject(), fileProj, leistungen, props, bauteilUUID);

                            }
                        } catch (Exception e) {
                            LOGGER.warning(e.getMessage());
                            Platform.runLater(() -> {
                                DialogUtil.showAlertDialog(e, owner);
                            });
                        }

                        return 1;
                    });
                }
            });

        }

    }

    public void handleImportExcelMassen() {
        try {

            LOGGER.info("About to start importing Excel Massen");
            File f = FileChooserUtil.getFileChooserExcel(fileProj).showOpenDialog(getOwner());
            if (f != null) {
                FileChooserUtil.setInitialDirectory(f);
                handleImportExcelMassen(f);
            }

        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, owner);
        }

    }

}
