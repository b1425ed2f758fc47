package eu.beltelix.myava.ausschreibung;

import eu.beltelix.myava.AbstractPositionLayoutController;
import eu.beltelix.myava.ImportItemEditorFactory;
import eu.beltelix.myava.MassenUpdatable;
import eu.beltelix.myava.Resources;
import eu.beltelix.myava.RichtpreisAddable;
import eu.beltelix.myava.beans.Leistung3;
import eu.beltelix.myava.beans.Masse3Leistung;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.util.ExcelFileSelector;
import eu.beltelix.myava.javafx.util.table.TableFilter2;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.MassenUtil;
import eu.beltelix.myava.util.bim.ifc.apstex.structureviewer.IfcSpatialStructureReader;
import eu.beltelix.myava.util.bim.ifc.apstex.structureviewer.IfcStructureItem;
import eu.beltelix.myava.util.cache.ProjectCache;
import eu.beltelix.myava.util.rpv.ExcelRpv;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;
import javafx.beans.property.ObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.TreeItem;
import javafx.stage.Window;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.controlsfx.control.PopOver;

public class LeistungLayout3Controller extends AbstractPositionLayoutController<Leistung3>
        implements Initializable, Cleanable, RichtpreisAddable, MassenUpdatable {

    protected Window owner;
    private static final Logger LOGGER = Logger.getLogger(LeistungLayout3Controller.class.getName());
    ProjectCache projectCache;
    List<LeistungPosition> leistungen;
    String bauteilUUID;

    @FXML
    TableView<Leistung3> tblLeistungsverzeichnis;
    @FXML
    ToggleButton toggleButtonFilterAll;


    TableFilter2<Leistung3> tableFilter;

    @FXML
    TableColumn<Leistung3, String> colId;

    @FXML
    Button bFilterKodex;

    PopOver filterPopOver;
    final PopOver massenReferenzPopOver = new PopOver();

    // column choices remembered from the previous Excel import
    static Integer prevDatenAbZeile;
    static Integer prevKodex;
    static ExcelRpv.PositionSortierung prevPositionReihenfolge;
    static Integer prevKurzDe;
    static Integer prevKurzIt;
    static Integer prevLangDe;
    static Integer prevLangIt;
    static Integer prevEinheitspreis;
    static Integer prevEinheitspreisDelta;
    static Integer prevEinheitDe;
    static Integer prevEinheitIt;
    static Integer prevNeupreis;
    static Integer prevEventualPosition;
    static Integer prevGruppe;
    static Integer prevMasseA;
    static Integer prevMasseB;
    static Integer prevMasseC;
    static Integer prevMasseD;
    static Integer prevMasseE;
    static Integer prevMasseF;

    private static ObservableValue nrCellValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3) param.getValue()).nrProperty();
    }

    private void onFilterKodex(ActionEvent event) {
        if (leistungen != null && !leistungen.isEmpty() && !filterPopOver.isShowing()) {
            updateFilterPopOver();
            filterPopOver.show(bFilterKodex);
        }
    }

    private void onRichtpreiseVergleich4(Resources.RichtpreisResource rpr, ActionEvent t) {
        handleRichtpreiseVergleich(rpr.url(), rpr.toString());
    }

    private void onRichtpreise4(Resources.RichtpreisResource rpr, ActionEvent t) {
        handleRichtpreise(rpr.url(), rpr.toString());
    }

    private void onRichtpreiseVergleich3(Resources.RichtpreisResource rpr, ActionEvent t) {
        handleRichtpreiseVergleich(rpr.url(), rpr.toString());
    }

    private void onRichtpreise3(Resources.RichtpreisResource rpr, ActionEvent t) {
        handleRichtpreise(rpr.url(), rpr.toString());
    }

    private void onRichtpreiseVergleich2(Resources.RichtpreisResource rpr, ActionEvent t) {
        handleRichtpreiseVergleich(rpr.url(), rpr.toString());
    }

    private void onRichtpreise2(Resources.RichtpreisResource rpr, ActionEvent t) {
        handleRichtpreise(rpr.url(), rpr.toString());
    }

    private void onRichtpreiseVergleich1(Resources.RichtpreisResource rpr, ActionEvent t) {
        handleRichtpreiseVergleich(rpr.url(), rpr.toString());
    }

    private void onRichtpreise1(Resources.RichtpreisResource rpr, ActionEvent t) {
        handleRichtpreise(rpr.url(), rpr.toString());
    }

    // adds a Masse that references the chosen position, unless that would create a circular reference
    private void onMassenReferenzSelected(ObservableValue observable, TreeItem oldValue, TreeItem newValue) {
        LOGGER.info("TreeView new selected " + newValue);
        Leistung3TreeItem sv = newValue == null ? null : (Leistung3TreeItem) newValue.getValue();
        TreeItem<Leistung3TreeItem> ti = (TreeItem) observable.getValue();
        if (ti != null && sv != null) {
            if (ti.getChildren().isEmpty()) {
                Leistung3 to = sv.lp;
                Leistung3 from = tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty().get();
                if (isCircularDependent(from, to, new HashSet<>())) {
                    Alert alert = new Alert(Alert.AlertType.ERROR);
                    Locale localeCurrent = LanguageResourceBundle.getLocalee();
                    if (localeCurrent == Locale.ITALY) {
                        alert.setHeaderText("Riferimento circolare");
                    } else {
                        alert.setHeaderText("Zirkul\u00e4re Abh\u00e4ngigkeit.");
                    }
                    if (owner != null) {
                        alert.initOwner(owner);
                    }
                    alert.showAndWait();
                    return;
                }
                LOGGER.info("Select Codex " + to.getIdComposed());
                Masse newMasse = new Masse();
                String section = bauteilUUID;
                MassenUtil.setupMassenReferenzId(projectCache, to.l, section, newMasse);
                LanguageStringUtil.retrieveOrInitLanguageString(newMasse.getBeschreibung(), "de")
                        .setValue("Siehe Position " + to.getIdComposed());
                LanguageStringUtil.retrieveOrInitLanguageString(newMasse.getBeschreibung(), "it")
                        .setValue("Vedi voce " + to.getIdComposed());
                addMasse(newMasse, true);
                massenReferenzPopOver.hide();
                makeSureMassenReferenzColumnsAreVisible();
                from.updateMassenReferenzInfo();
                to.updateMassenReferenzInfo();
                reloadTableLeistungsverzeichnisWidthChange();
            } else if (!ti.isExpanded()) {
                ti.setExpanded(true);
            }
        }
    }

    // collapses every first-level position and hides its children
    private void onCollapseAll(ActionEvent actionEvent) {
        tableFilter.resetAllFilters();
        toggleButtonFilterAll.setSelected(true);
        String codexFirstLevel = null;
        for (Leistung3 l3 : tableFilter.getBackingList()) {
            if (l3.getLevel() == 1) {
                l3.showingChildrenProperty().set(false);
                codexFirstLevel = l3.getId();
                continue;
            }
            if (codexFirstLevel != null && l3.getIdComposed() != null && l3.getIdComposed().startsWith(codexFirstLevel)) {
                tableFilter.unselectValue(colId, l3.getIdComposed());
            }
        }
        tableFilter.executeFilter();
        filterPopOver.hide();
    }

    private void onResetFilter(ActionEvent actionEvent) {
        tableFilter.resetAllFilters();
        toggleButtonFilterAll.setSelected(true);
        filterPopOver.hide();
    }

    // filters the table to the positions below the chosen code
    private void onFilterKodexSelected(ObservableValue observable, TreeItem oldValue, TreeItem newValue) {
        LOGGER.info("TreeView new selected " + newValue);
        if (newValue != null) {
            Leistung3TreeItem sv = (Leistung3TreeItem) newValue.getValue();
            if (sv != null) {
                if (sv.lp == null) {
                    LOGGER.info("Show all (no filter)");
                    tableFilter.selectAllValues(colId);
                    tableFilter.executeFilter();
                } else {
                    String sel = sv.lp.getIdComposed();
                    LOGGER.info("Select Codex " + sel);
                    tableFilter.unSelectAllValues(colId);
                    for (Leistung3 l3 : tableFilter.getBackingList()) {
                        if (l3.getIdComposed().startsWith(sel)) {
                            tableFilter.selectValue(colId, l3.getIdComposed());
                        }
                    }
                    tableFilter.executeFilter();
                }
                filterPopOver.hide();
                reloadTableLeistungsverzeichnisWidthChange();
            }
        }
    }

    private static void preventClosingWithoutFiles(TabPane tabPane, ExcelFileSelector fileSelector2De, ExcelFileSelector fileSelector2It,
                                                   ExcelFileSelector fileSelector3,
                                                   ExcelFileSelector fileSelector1, ActionEvent event) {

        boolean preventClosing;
        if (tabPane.getSelectionModel().getSelectedIndex() == 1) {
            preventClosing = fileSelector2De.getSelectedFile() == null
                    || fileSelector2It.getSelectedFile() == null;
        } else if (tabPane.getSelectionModel().getSelectedIndex() == 2) {
            preventClosing = fileSelector3.getSelectedFile() == null;
        } else {
            preventClosing = fileSelector1.getSelectedFile() == null;
        }
        if (preventClosing) {
            event.consume();
        }
    }

    private static void presetExcelColumnChoices(ObjectProperty  sopDatenAbZeile, ObjectProperty  sopKodex, ObjectProperty  sopPositionReihenfolge,
                                                 ObjectProperty  sopKurzDe, ObjectProperty  sopKurzIt,
                                                 ObjectProperty  sopLangDe, ObjectProperty  sopLangIt,
                                                 ObjectProperty  sopEinheitspreisA, ObjectProperty  sopEinheitspreisDeltaA,  ObjectProperty sopEinheitDeA,
                                                 ObjectProperty  sopEinheitItA,
                                                 ObjectProperty  sopNeupreisA, ObjectProperty  sopEventualA, ObjectProperty  sopGruppeA,
                                                 ObjectProperty  sopMasseA, ObjectProperty  sopMasseB, ObjectProperty  sopMasseC,
                                                 ObjectProperty  sopMasseD, ObjectProperty  sopMasseE, ObjectProperty  sopMasseF,
                                                  ActionEvent actionEvent) {
        sopDatenAbZeile.setValue(new ImportItemEditorFactory.ZeileWahl(prevDatenAbZeile != null ? prevDatenAbZeile : -1));
        sopKodex.setValue(new ImportItemEditorFactory.SpalteWahl(prevKodex != null ? prevKodex : -1));
        sopPositionReihenfolge.setValue(new ImportItemEditorFactory.PositionSortierungWahl(
                prevPositionReihenfolge != null ? prevPositionReihenfolge : ExcelRpv.PositionSortierung.KODEX));
        sopKurzDe.setValue(new ImportItemEditorFactory.SpalteWahl(prevKurzDe != null ? prevKurzDe : -1));
        sopKurzIt.setValue(new ImportItemEditorFactory.SpalteWahl(prevKurzIt != null ? prevKurzIt : -1));
        sopLangDe.setValue(new ImportItemEditorFactory.SpalteWahl(prevLangDe != null ? prevLangDe : -1));
        sopLangIt.setValue(new ImportItemEditorFactory.SpalteWahl(prevLangIt != null ? prevLangIt : -1));
        sopEinheitspreisA.setValue(new ImportItemEditorFactory.SpalteWahl(prevEinheitspreis != null ? prevEinheitspreis : -1));
        sopEinheitspreisDeltaA.setValue(new ImportItemEditorFactory.SpalteWahl(prevEinheitspreisDelta != null ? prevEinheitspreisDelta : -1));
        sopEinheitDeA.setValue(new ImportItemEditorFactory.SpalteWahl(prevEinheitDe != null ? prevEinheitDe : -1));
        sopEinheitItA.setValue(new ImportItemEditorFactory.SpalteWahl(prevEinheitIt != null ? prevEinheitIt : -1));
        sopNeupreisA.setValue(new ImportItemEditorFactory.SpalteWahl(prevNeupreis != null ? prevNeupreis : -1));
        sopEventualA.setValue(new ImportItemEditorFactory.SpalteWahl(prevEventualPosition != null ? prevEventualPosition : -1));
        sopGruppeA.setValue(new ImportItemEditorFactory.SpalteWahl(prevGruppe != null ? prevGruppe : -1));
        sopMasseA.setValue(new ImportItemEditorFactory.SpalteWahl(prevMasseA != null ? prevMasseA : -1));
        sopMasseB.setValue(new ImportItemEditorFactory.SpalteWahl(prevMasseB != null ? prevMasseB : -1));
        sopMasseC.setValue(new ImportItemEditorFactory.SpalteWahl(prevMasseC != null ? prevMasseC : -1));
        sopMasseD.setValue(new ImportItemEditorFactory.SpalteWahl(prevMasseD != null ? prevMasseD : -1));
        sopMasseE.setValue(new ImportItemEditorFactory.SpalteWahl(prevMasseE != null ? prevMasseE : -1));
        sopMasseF.setValue(new ImportItemEditorFactory.SpalteWahl(prevMasseF != null ? prevMasseF : -1));
    }

    private static void guessExcelColumnChoices(ObjectProperty sopTabellenblatt, XSSFWorkbook workbook, ObjectProperty sopDatenAbZeile,
                                                ObjectProperty sopKodex,
                                                ObjectProperty sopKurzDe, ObjectProperty sopKurzIt,
                                                ObjectProperty  sopLangDe, ObjectProperty  sopLangIt,
                                                ObjectProperty sopEinheitspreisA, ObjectProperty  sopEinheitspreisDeltaA,
                                                ObjectProperty  sopEinheitDeA, ObjectProperty  sopEinheitItA,
                                                ObjectProperty  sopNeupreisA, ObjectProperty  sopEventualA,
                                                ObjectProperty  sopMasseA, ObjectProperty  sopMasseB, ObjectProperty  sopMasseC,
                                                ObjectProperty  sopMasseD, ObjectProperty  sopMasseE,
                                                ObjectProperty  sopMasseF,
                                                ActionEvent actionEvent) {
        int sheetIndex = ((ImportItemEditorFactory.TabellenblattWahl) sopTabellenblatt.get()).index();
        int rowDescription = ExcelRpv.guessRowDescription(workbook, sheetIndex);
        if (rowDescription < 0) {
            rowDescription = 0;
        }
        int datenAbZeile = rowDescription + 1;
        sopDatenAbZeile.setValue(new ImportItemEditorFactory.ZeileWahl(datenAbZeile));
        sopKodex.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnKodex(workbook, sheetIndex, rowDescription)));
        sopKurzDe.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnKurzbeschreibungDe(workbook, sheetIndex, rowDescription)));
        sopKurzIt.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnKurzbeschreibungIt(workbook, sheetIndex, rowDescription)));
        sopLangDe.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnLangtextDe(workbook, sheetIndex, rowDescription)));
        sopLangIt.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnLangtextIt(workbook, sheetIndex, rowDescription)));
        sopEinheitspreisA.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnEinheitspreis(workbook, sheetIndex, rowDescription)));
        sopEinheitspreisDeltaA.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnEinheitspreisDelta(workbook, sheetIndex, rowDescription)));
        sopEinheitDeA.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnEinheitDe(workbook, sheetIndex, rowDescription)));
        sopEinheitItA.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnEinheitIt(workbook, sheetIndex, rowDescription)));
        sopNeupreisA.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnNeupreis(workbook, sheetIndex, rowDescription)));
        sopEventualA.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnEventual(workbook, sheetIndex, rowDescription)));
        sopMasseA.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnMasseA(workbook, sheetIndex, rowDescription)));
        sopMasseB.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnMasseB(workbook, sheetIndex, rowDescription)));
        sopMasseC.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnMasseC(workbook, sheetIndex, rowDescription)));
        sopMasseD.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnMasseD(workbook, sheetIndex, rowDescription)));
        sopMasseE.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnMasseE(workbook, sheetIndex, rowDescription)));
        sopMasseF.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnMasseF(workbook, sheetIndex, rowDescription)));
    }

    private void onImportIfc(IfcSpatialStructureReader spatialStructureReader, Node ifcView, TextField tfKodex , ActionEvent event) {
        System.out.println("Import");
        TreeItem<IfcStructureItem> root = spatialStructureReader.getStructureViewTree(ifcView);
        if (root != null) {
            addIfc(root, tfKodex.getText());
        }
    }

    private static ObservableValue archVisionHintCellValue(TableColumn.CellDataFeatures param) {
        return ((BIMUpdateProperty) param.getValue()).hintProperty();
    }

    private static ObservableValue archVisionValue2CellValue(TableColumn.CellDataFeatures param) {
        return ((BIMUpdateProperty) param.getValue()).value2Property();
    }

    private static ObservableValue archVisionValue1CellValue(TableColumn.CellDataFeatures param) {
        return ((BIMUpdateProperty) param.getValue()).value1Property();
    }

    private static ObservableValue archVisionKodexCellValue(TableColumn.CellDataFeatures param) {
        return ((BIMUpdateProperty) param.getValue()).kodexProperty();
    }

    private static ObservableValue archVisionTypeCellValue(TableColumn.CellDataFeatures param) {
        return ((BIMUpdateProperty) param.getValue()).typeProperty();
    }

    private static ObservableValue xcaHintCellValue(TableColumn.CellDataFeatures param) {
        return ((BIMUpdateProperty) param.getValue()).hintProperty();
    }

    private static ObservableValue xcaValue2CellValue(TableColumn.CellDataFeatures param) {
        return ((BIMUpdateProperty) param.getValue()).value2Property();
    }

    private static ObservableValue xcaValue1CellValue(TableColumn.CellDataFeatures param) {
        return ((BIMUpdateProperty) param.getValue()).value1Property();
    }

    private static ObservableValue xcaKodexCellValue(TableColumn.CellDataFeatures param) {
        return ((BIMUpdateProperty) param.getValue()).kodexProperty();
    }

    private static ObservableValue xcaTypeCellValue(TableColumn.CellDataFeatures param) {
        return ((BIMUpdateProperty) param.getValue()).typeProperty();
    }

    private static ObservableValue teilabschnittCellValue(TableColumn.CellDataFeatures param) {
        return ((Masse3Leistung) param.getValue()).teilabschnittProperty();
    }

}
