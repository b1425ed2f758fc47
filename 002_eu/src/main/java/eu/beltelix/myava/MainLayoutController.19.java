package eu.beltelix.myava;
import eu.beltelix.myava.javafx.WorkIndicatorDialog;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.MassbuchPosition;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.MasseBaufortschritt;
import eu.beltelix.myava.project._2017.MasseVariante;
import eu.beltelix.myava.project._2017.PositionGruppe;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.Regieliste;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.AbrechnungUtil;
import eu.beltelix.myava.util.ExportUtil;
import eu.beltelix.myava.util.FileChooserUtil;
import eu.beltelix.myava.util.GruppenUtil;
import eu.beltelix.myava.util.LeistungPositionUtil;
import eu.beltelix.myava.util.MassbuchUtil;
import eu.beltelix.myava.util.MassenUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.RegielisteUtil;
import eu.beltelix.myava.util.VarianteUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import eu.beltelix.myava.util.excel.ExcelUtil;
import eu.beltelix.myava.util.rpv.ExcelRpv;
import eu.beltelix.myava.util.rpv.XMLPwe;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.concurrent.Task;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Dialog;
import javafx.scene.layout.BorderPane;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.controlsfx.control.PropertySheet;

public class MainLayoutController extends BorderPane implements Initializable {

    private static final Logger LOGGER = Logger.getLogger(MainLayoutController.class.getName());


    private MainScene mainScene;

    WorkIndicatorDialog<String> wd = null;


    static Integer prevMasseDatenAbZeile;
    static Integer prevMasseKodex;
    static Integer prevMasseGruppen;
    static Integer prevMasseKurzDe;
    static Integer prevMasseKurzIt;
    static Integer prevMasseBerechnungA;
    static Integer prevMasseBerechnungB;
    static Integer prevMasseBerechnungC;
    static Integer prevMasseBerechnungD;
    static Integer prevMasseBerechnungE;
    static Integer prevMasseBerechnungF;
    
    
    @SuppressWarnings("unchecked")
    public void handleImportExcelVarianteMassen(File f) throws IOException {
        if(f != null) {


            // init GUI
            PropertySheet propertySheetA = new PropertySheet();
            PropertySheet propertySheetA1 = propertySheetA;
            propertySheetA1.setModeSwitcherVisible(false);
            propertySheetA1.setSearchBoxVisible(false);
            propertySheetA1.setPropertyEditorFactory(new ImportItemEditorFactory());

            int initialSheetIndex = 0;
            XSSFWorkbook workbook = ExcelUtil.readExcel(f);
            List<String> sheets = ExcelUtil.getExcelSheets(workbook);
            ObjectProperty<Object> sopTabellenblatt = new SimpleObjectProperty(0);
            propertySheetA1.getItems().add(new ImportItemEditorFactory.ImportItem(
                            "lbl.import.tabellenblatt",
                            sopTabellenblatt,
                            sheets));

            int initialRowDescription = ExcelRpv.guessRowDescription(workbook, initialSheetIndex);

            ObjectProperty<Object> sopDatenAbZeile = new SimpleObjectProperty(new ImportItemEditorFactory.ZeileWahl(prevMasseDatenAbZeile==null ? 1 : prevMasseDatenAbZeile));
            propertySheetA1.getItems().add(new ImportItemEditorFactory.ImportItem(
                    "lbl.import.datenAbZeile",
                    sopDatenAbZeile));

            ObjectProperty<Object> sopKodex = new SimpleObjectProperty(new ImportItemEditorFactory.SpalteWahl(prevMasseKodex==null ? ExcelRpv.guessColumnKodex(workbook, initialSheetIndex, initialRowDescription) : prevMasseKodex));
            propertySheetA1.getItems().add(new ImportItemEditorFactory.ImportItem(
                    "lbl.import.kodex",
                    sopKodex));

            ObjectProperty<Object> sopGruppen = new SimpleObjectProperty<>(new ImportItemEditorFactory.SpalteWahl(prevMasseGruppen==null ? -1 : prevMasseGruppen));
            propertySheetA1.getItems().add(new ImportItemEditorFactory.ImportItem(
                    "lbl.import.gruppe",
                    sopGruppen));

            ObjectProperty<Object> sopKurzDe = new SimpleObjectProperty<>(new ImportItemEditorFactory.SpalteWahl(prevMasseKurzDe==null ? ExcelRpv.guessColumnKurzbeschreibungDe(workbook, initialSheetIndex, initialRowDescription) : prevMasseKurzDe));
            propertySheetA1.getItems().add(new ImportItemEditorFactory.ImportItem(
                    "lbl.import.kurzbeschreibungDe",
                    sopKurzDe));

            ObjectProperty<Object> sopKurzIt = new SimpleObjectProperty<>(new ImportItemEditorFactory.SpalteWahl(prevMasseKurzIt==null ? ExcelRpv.guessColumnKurzbeschreibungIt(workbook, initialSheetIndex, initialRowDescription) : prevMasseKurzIt));
            propertySheetA1.getItems().add(new ImportItemEditorFactory.ImportItem(
                    "lbl.import.kurzbeschreibungIt",
                    sopKurzIt));


            ObjectProperty<Object> sopBerechnungA = new SimpleObjectProperty<>(new ImportItemEditorFactory.SpalteWahl(prevMasseBerechnungA==null ? ExcelRpv.guessColumnMasseA(workbook, initialSheetIndex, initialRowDescription) : prevMasseBerechnungA));
            propertySheetA1.getItems().add(new ImportItemEditorFactory.ImportItem(
                    "lbl.import.a",
                    sopBerechnungA));

            ObjectProperty<Object> sopBerechnungB = new SimpleObjectProperty<>(new ImportItemEditorFactory.SpalteWahl(prevMasseBerechnungB==null ? ExcelRpv.guessColumnMasseB(workbook, initialSheetIndex, initialRowDescription) : prevMasseBerechnungB));
            propertySheetA1.getItems().add(new ImportItemEditorFactory.ImportItem(
                    "lbl.import.b",
                    sopBerechnungB));

            ObjectProperty<Object> sopBerechnungC = new SimpleObjectProperty<>(new ImportItemEditorFactory.SpalteWahl(prevMasseBerechnungC==null ? ExcelRpv.guessColumnMasseC(workbook, initialSheetIndex, initialRowDescription) : prevMasseBerechnungC));
            propertySheetA1.getItems().add(new ImportItemEditorFactory.ImportItem(
                    "lbl.import.c",
                    sopBerechnungC));

            ObjectProperty<Object> sopBerechnungD = new SimpleObjectProperty<>(new ImportItemEditorFactory.SpalteWahl(prevMasseBerechnungD==null ? ExcelRpv.guessColumnMasseD(workbook, initialSheetIndex, initialRowDescription) : prevMasseBerechnungD));
            propertySheetA1.getItems().add(new ImportItemEditorFactory.ImportItem(
                    "lbl.import.d",
                    sopBerechnungD));

            ObjectProperty<Object> sopBerechnungE = new SimpleObjectProperty<>(new ImportItemEditorFactory.SpalteWahl(prevMasseBerechnungE==null ? ExcelRpv.guessColumnMasseE(workbook, initialSheetIndex, initialRowDescription) : prevMasseBerechnungE));
            propertySheetA1.getItems().add(new ImportItemEditorFactory.ImportItem(
                    "lbl.import.e",
                    sopBerechnungE));

            ObjectProperty<Object> sopBerechnungF = new SimpleObjectProperty<>(new ImportItemEditorFactory.SpalteWahl(prevMasseBerechnungF==null ? ExcelRpv.guessColumnMasseF(workbook, initialSheetIndex, initialRowDescription) : prevMasseBerechnungF));
            propertySheetA1.getItems().add(new ImportItemEditorFactory.ImportItem(
                    "lbl.import.f",
                    sopBerechnungF));


            BorderPane borderPane = new BorderPane();
            borderPane.setCenter(propertySheetA);
            Optional<ButtonType> result = showDialog(borderPane);

            int datenAbZeile = ((ImportItemEditorFactory.ZeileWahl)sopDatenAbZeile.get()).row();
            int kodexCol = ((ImportItemEditorFactory.SpalteWahl)sopKodex.get()).col();
            int kodexGruppen = ((ImportItemEditorFactory.SpalteWahl)sopGruppen.get()).col();
            int kurzbeschreibungDeCol = ((ImportItemEditorFactory.SpalteWahl)sopKurzDe.get()).col();
            int kurzbeschreibungItCol = ((ImportItemEditorFactory.SpalteWahl)sopKurzIt.get()).col();
            int berechnungACol = ((ImportItemEditorFactory.SpalteWahl)sopBerechnungA.get()).col();
            int berechnungBCol = ((ImportItemEditorFactory.SpalteWahl)sopBerechnungB.get()).col();
            int berechnungCCol = ((ImportItemEditorFactory.SpalteWahl)sopBerechnungC.get()).col();
            int berechnungDCol = ((ImportItemEditorFactory.SpalteWahl)sopBerechnungD.get()).col();
            int berechnungECol = ((ImportItemEditorFactory.SpalteWahl)sopBerechnungE.get()).col();
            int berechnungFCol = ((ImportItemEditorFactory.SpalteWahl)sopBerechnungF.get()).col();
            int teilabschnittCol = -1;


            result.ifPresent(buttonType -> {
                // OK was pressed
                if (ButtonType.OK == buttonType || ButtonType.APPLY == buttonType) {
                    System.out.println(buttonType);
                    wd = new WorkIndicatorDialog<String>(getOwner(), null);
                    wd.addTaskEndNotification(resultY ->
                    {
                        wd = null;

                    });

                    prevMasseDatenAbZeile = datenAbZeile;
                    prevMasseKodex = kodexCol;
                    prevMasseGruppen = kodexGruppen;
                    prevMasseKurzDe= kurzbeschreibungDeCol;
                    prevMasseKurzIt= kurzbeschreibungItCol;
                    prevMasseBerechnungA= berechnungACol;
                    prevMasseBerechnungB= berechnungBCol;
                    prevMasseBerechnungC= berechnungCCol;
                    prevMasseBerechnungD= berechnungDCol;
                    prevMasseBerechnungE= berechnungECol;
                    prevMasseBerechnungF= berechnungFCol;



                    wd.exec("123", inputParam ->
                    {
                        try (FileInputStream fis = new FileInputStream(f)) {
                            int sheetIndex = ((ImportItemEditorFactory.TabellenblattWahl) sopTabellenblatt.get()).index();
                            Map<ExcelRpv.PositionId, List<Masse>> lpsFlat = ExcelRpv.importMassen(fis, sheetIndex, datenAbZeile,
                                    kodexCol,
                                    kodexGruppen,
                                    teilabschnittCol,
                                    kurzbeschreibungDeCol,
                                    kurzbeschreibungItCol,
                                    berechnungACol,
                                    berechnungBCol,
                                    berechnungCCol,
                                    berechnungDCol,
                                    berechnungECol,
                                    berechnungFCol
                                );
                            Platform.runLater(() -> {

                                Project proj = mainScene.getProject();
                                ProjectCache projectCache = new ProjectCache(proj);

                                List<LeistungPosition> leistungen = projectCache.getLeistungenAllSortedAbrechnung();
                                Map<String, List<LeistungPosition>> lMap = new HashMap<>();
                                addLeafToMap(lMap, null, leistungen);

                                List<String> notFound = new ArrayList<>();
                                List<String> notUnique = new ArrayList<>();


                                for (ExcelRpv.PositionId positionId : lpsFlat.keySet()) {
                                    List<Masse> massen = lpsFlat.get(positionId);

                                    boolean nothingToAdd = true;
                                    for (Masse m : massen) {
                                        // sanity
                                        if(MassenUtil.isAllUnset(m)) {
                                            continue;
                                        }

                                        BigDecimal bd = MassenUtil.getMasse(m, projectCache);

                                        if (bd != null && BigDecimal.ZERO.compareTo(bd) != 0) {
                                            nothingToAdd = false;
                                            break;
                                        }
                                    }
                                    if(nothingToAdd)
                                        continue;

                                    String kodex = positionId.composedId();
                                    if (lMap.containsKey(kodex)) {
                                        List<LeistungPosition> lps = lMap.get(kodex);
                                        LeistungPosition lpX = null;
                                        if (lps.size() == 1 ) {
                                            lpX = lps.getFirst();
                                        } else {
                                            for (LeistungPosition lp : lps) {
                                                List<PositionGruppe> pgs = lp.getGruppe();
                                                List<Gruppe> availableGroups = projectCache.getInformation().getGruppe();
                                                if(GruppenUtil.matchesGruppe(positionId.gruppen(), pgs, availableGroups)) {
                                                    lpX = lp;
                                                    break;
                                                }
                                            }
                                        }
                                        if (lpX == null) {
                                            lpX = lps.getFirst();

                                            notUnique.add(kodex);
                                            System.err.println("notUnique for " + kodex + ", gruppe: " + positionId.gruppen());
                                        }

                                        MassbuchPosition mbp = MassbuchUtil.getOrCreateMassbuchPosition(projectCache.getAbrechnung().getMassbuch(), kodex, lpX.isNeupreis(), lpX.getTyp(), lpX.getArbeitskategorie(), lpX.getGruppe());
                                        for (Masse m : massen) {
                                            MasseVariante mv = VarianteUtil.createMasseVariante(projectCache.getAbrechnung());
                                            mv.getBeschreibung().addAll(m.getBeschreibung());
                                            mv.setA(m.getA());
                                            mv.setB(m.getB());
                                            mv.setC(m.getC());
                                            mv.setD(m.getD());
                                            mv.setE(m.getE());
                                            mv.setF(m.getF());
                                            mbp.getMasseVariante().add(mv);
                                        }
                                    } else {
                                        notFound.add(kodex);
                                    }
                                }
                                if (!notFound.isEmpty() || !notUnique.isEmpty()) {
                                    String msg = "";
                                    if (!notFound.isEmpty()) {
                                        msg = "Codex not found: " + String.join(", ", notFound);
                                    }
                                    if (!notUnique.isEmpty()) {
                                        if (!msg.isEmpty()) {
                                            msg += "\n";
                                        }
                                        msg += "Codex not unique: " + String.join(", ", notUnique);
                                    }
                                    String finalMsg = msg;
                                    Platform.runLater(() -> {
                                        DialogUtil.showAlertDialog(new Exception(finalMsg), getOwner());
                                    });
                                }

                                handleAccordion(true);

                            });
                        } catch (Exception e) {
                            LOGGER.warning(e.getMessage());
                            Platform.runLater(() -> DialogUtil.showAlertDialog(e, getOwner()));

                        }
                        return 1;
                    });
                }
            });
        }
    }


    // collects the leaf positions under their dot-joined composed id
    private void addLeafToMap(Map<String, List<LeistungPosition>> lMap, String parentId, List<LeistungPosition> leistungen)
    {
        for (LeistungPosition lp : leistungen) {
            String composedId = parentId==null ? lp.getId() : parentId + "." + lp.getId();
            if(lp.getLeistung().isEmpty()) {
                lMap.computeIfAbsent(composedId, k -> new ArrayList<>());
                lMap.get(composedId).add(lp);
            } else {
                addLeafToMap(lMap, composedId, lp.getLeistung());
            }
        }
    }

    private Optional<ButtonType> showDialog(Node node) {
        Dialog<ButtonType> dialog = new Dialog<>();
        dialog.getDialogPane().getButtonTypes().addAll(ButtonType.OK, ButtonType.CANCEL);
        BorderPane borderPane = new BorderPane();
        borderPane.setCenter(node);
        dialog.getDialogPane().setContent(borderPane);
        if(getOwner() != null) {
            dialog.initOwner(getOwner());
        }

        return dialog.showAndWait();
    }


    
    @FXML
    protected void handleImportAbrechnungAvax() {
        try {
            LOGGER.info("About to start importing Avax Abrechnung");

            File f = FileChooserUtil.getFileChooserAVAXExport(mainScene.getProjectFile()).
                    showOpenDialog(getOwner());
            if (f != null) {
                try (InputStream is = new FileInputStream(f)) {
                    Project projImport = ProjectSerDes.unmarshalProject(is);

                    ExportUtil.ExportOptions exportOptions = new ExportUtil.ExportOptions();
                    PropertySheet propertySheet = getAbrechnungPropertySheetFromTo(exportOptions);

                    Optional<ButtonType> result = showExportDialog(propertySheet);
                    if(result.isPresent() && result.get().getButtonData() == ButtonBar.ButtonData.OK_DONE) {

                        Task<Void> task = new Task<>() {
                            @Override
                            protected Void call() {

                                LocalDate from = (LocalDate) ((ObjectProperty) exportOptions.get("DATUM_VON")).getValue();
                                LocalDate to = (LocalDate) ((ObjectProperty) exportOptions.get("DATUM_BIS")).getValue();

                                Map<LeistungPositionUtil.LeistungUID, List<MasseBaufortschritt>> abrechnungen = AbrechnungUtil.getMassenFromTo(
                                        ProjectUtil.getAbrechnung(projImport),
                                        from,
                                        to
                                );
                                Platform.runLater(() -> handleImportAbrechnungen(abrechnungen, from, to));
                                return null;
                            }

                            @Override
                            protected void failed() {
                                LOGGER.warning("handleImportAbrechnungAvax() failed with " + getException());
                                DialogUtil.showAlertDialog(getException(), getOwner());
                            }
                        };

                        Thread th = new Thread(task);
                        th.setDaemon(true);
                        th.start();
                    }
                }
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

     @FXML
    protected void handleImportRegielistenAvax() {
        try {
            LOGGER.info("About to start importing Avax Regielisten");

            File f = FileChooserUtil.getFileChooserAVAXExport(mainScene.getProjectFile()).
                    showOpenDialog(getOwner());

            if (f != null) {
                try (InputStream is = new FileInputStream(f)) {
                    Project projImport = ProjectSerDes.unmarshalProject(is);
                    Project.Abrechnung abrechnungToImport = ProjectUtil.getAbrechnung(projImport);
                    Project.Abrechnung abrechnung = ProjectUtil.getAbrechnung(mainScene.getProject());

                    for(Regieliste rl : abrechnungToImport.getRegieliste()) {
                        RegielisteUtil.setRandomID(rl);
                        abrechnung.getRegieliste().add(rl);
                    }


                    Platform.runLater(this::handleAccordion);

                }
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }


    @FXML
    protected void handleExportExcel() {
        try {
            LOGGER.info("About to export Excel");
            ExportUtil exportUtil = new ExportUtil();
            exportUtil.exportExcel(mainScene.getProject());
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleExportXMLPwe() {
        try{
            LOGGER.info("About to export XML pwe");
            File f = FileChooserUtil.getFileChooserXMLpwe(mainScene.getProjectFile()).
                    showSaveDialog(null);
            if (f != null) {
                try(FileOutputStream fos = new FileOutputStream(f);) {
                    XMLPwe.exportLeistungen(mainScene.getProject(), fos);
                }
            }

        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

}
