package eu.beltelix.myava;

import eu.beltelix.myava.forms.FormsManager;
import eu.beltelix.myava.javafx.util.table.TableFilter2;
import eu.beltelix.myava.project._2017.RichtpreisVerzeichnis;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.ExportUtil;
import eu.beltelix.myava.util.FileChooserUtil;
import eu.beltelix.myava.util.RichtpreisUtil;
import eu.beltelix.myava.util.rpv.BulkOperations;
import eu.beltelix.myava.util.rpv.ExcelRpv;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.logging.Logger;
import javafx.beans.property.ObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TextArea;
import javafx.scene.layout.BorderPane;
import javafx.stage.Stage;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class MainLayoutController extends BorderPane implements Initializable {
    private static final Logger LOGGER = Logger.getLogger(MainLayoutController.class.getName());
    private ResourceBundleHelper resourceBundleHelper;

    private static ObservableValue abrechnungBeschreibungCell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((AbrechnungProperty) param.getValue()).beschreibungProperty());
    }

    private static ObservableValue abrechnungDatumCell(TableColumn.CellDataFeatures param) {
        return ((AbrechnungProperty) param.getValue()).datumProperty();
    }

    private static ObservableValue abrechnungSoaCell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((AbrechnungProperty) param.getValue()).soaProperty());
    }

    private static ObservableValue abrechnungNeupreisCell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((AbrechnungProperty) param.getValue()).neupreisProperty());
    }

    private static ObservableValue abrechnungKodexCell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((AbrechnungProperty) param.getValue()).kodexProperty());
    }

    private static ObservableValue abrechnungInfoCell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((AbrechnungProperty) param.getValue()).infoProperty());
    }

    private void exportAbrechnungenTable(TableFilter2<AbrechnungProperty> tfAbrechnung, ActionEvent event) {
        new ExportUtil.ExportOptions();
        List<String> headers = new ArrayList<>();
        List<FormsManager.ExcelDataFormat> dataFormats = new ArrayList<>();
        headers.add(resourceBundleHelper.getResourceString("table.column.info"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(resourceBundleHelper.getResourceString("table.column.kodex"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(resourceBundleHelper.getResourceString("table.column.neupreis"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add("SOA");
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(resourceBundleHelper.getResourceString("table.column.datum"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(resourceBundleHelper.getResourceString("table.column.beschreibung"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add("A");
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add("B");
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add("C");
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add("D");
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add("E");
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add("F");
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        List<List<FormsManager.ExcelDataCell>> data = new ArrayList<>();
        for (AbrechnungProperty cp : tfAbrechnung.getFilteredList()) {
            List<FormsManager.ExcelDataCell> datai = new ArrayList<>();
            data.add(datai);
            datai.add(new FormsManager.ExcelDataCell(cp.infoProperty().getValue()));
            datai.add(new FormsManager.ExcelDataCell(cp.kodexProperty().getValue()));
            datai.add(new FormsManager.ExcelDataCell(cp.neupreisProperty().getValue()));
            datai.add(new FormsManager.ExcelDataCell(cp.soaProperty().getValue()));
            datai.add(new FormsManager.ExcelDataCell(cp.datumProperty().getValue()));
            datai.add(new FormsManager.ExcelDataCell(cp.beschreibungProperty().getValue()));
            datai.add(new FormsManager.ExcelDataCell(cp.aProperty().getValue()));
            datai.add(new FormsManager.ExcelDataCell(cp.bProperty().getValue()));
            datai.add(new FormsManager.ExcelDataCell(cp.cProperty().getValue()));
            datai.add(new FormsManager.ExcelDataCell(cp.dProperty().getValue()));
            datai.add(new FormsManager.ExcelDataCell(cp.eProperty().getValue()));
            datai.add(new FormsManager.ExcelDataCell(cp.fProperty().getValue()));
        }
        try {
            FormsManager.exportTable("Import", headers, dataFormats, data);
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    private static ObservableValue abrechnungFCell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((AbrechnungProperty) param.getValue()).fProperty());
    }

    private static ObservableValue abrechnungECell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((AbrechnungProperty) param.getValue()).eProperty());
    }

    private static ObservableValue abrechnungDCell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((AbrechnungProperty) param.getValue()).dProperty());
    }

    private static ObservableValue abrechnungCCell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((AbrechnungProperty) param.getValue()).cProperty());
    }

    private static ObservableValue abrechnungBCell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((AbrechnungProperty) param.getValue()).bProperty());
    }

    private static ObservableValue abrechnungACell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((AbrechnungProperty) param.getValue()).aProperty());
    }

    private static ObservableValue abrechnungBeschreibungAltCell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((AbrechnungProperty) param.getValue()).beschreibungProperty());
    }

    private static ObservableValue abrechnungDatumAltCell(TableColumn.CellDataFeatures param) {
        return ((AbrechnungProperty) param.getValue()).datumProperty();
    }

    private static ObservableValue abrechnungSoaAltCell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((AbrechnungProperty) param.getValue()).soaProperty());
    }

    private static ObservableValue abrechnungNeupreisAltCell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((AbrechnungProperty) param.getValue()).neupreisProperty());
    }

    private static ObservableValue abrechnungKodexAltCell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((AbrechnungProperty) param.getValue()).kodexProperty());
    }

    private static ObservableValue abrechnungInfoAltCell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((AbrechnungProperty) param.getValue()).infoProperty());
    }

    private static ObservableValue varianteFCell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((VarianteProperty) param.getValue()).fProperty());
    }

    private static ObservableValue varianteECell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((VarianteProperty) param.getValue()).eProperty());
    }

    private static ObservableValue varianteDCell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((VarianteProperty) param.getValue()).dProperty());
    }

    private static ObservableValue varianteCCell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((VarianteProperty) param.getValue()).cProperty());
    }

    private static ObservableValue varianteBCell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((VarianteProperty) param.getValue()).bProperty());
    }

    private static ObservableValue varianteACell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((VarianteProperty) param.getValue()).aProperty());
    }

    private static ObservableValue varianteBeschreibungCell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((VarianteProperty) param.getValue()).beschreibungProperty());
    }

    private static ObservableValue varianteVarianteCell(TableColumn.CellDataFeatures param) {
        return ((VarianteProperty) param.getValue()).varianteProperty();
    }

    private static ObservableValue varianteSoaCell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((VarianteProperty) param.getValue()).soaProperty());
    }

    private static ObservableValue varianteNeupreisCell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((VarianteProperty) param.getValue()).neupreisProperty());
    }

    private static ObservableValue varianteKodexCell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((VarianteProperty) param.getValue()).kodexProperty());
    }

    private static ObservableValue varianteInfoCell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((VarianteProperty) param.getValue()).infoProperty());
    }

    private static void guessImportColumns(ObjectProperty sopKodex, XSSFWorkbook workbook, int sheetIndex, int rowDescription, ObjectProperty sopNeupreis, ObjectProperty sopArbeitskategorie, ObjectProperty sopDatum, ObjectProperty sopBeschreibungDe, ObjectProperty sopBeschreibungIt, ObjectProperty sopA, ObjectProperty sopB, ObjectProperty sopC, ObjectProperty sopD, ObjectProperty sopE, ObjectProperty sopF, ActionEvent actionEvent) {
        sopKodex.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnKodex(workbook, sheetIndex, rowDescription)));
        sopNeupreis.setValue(new ImportItemEditorFactory.SpalteWahl(-1));
        sopArbeitskategorie.setValue(new ImportItemEditorFactory.SpalteWahl(-1));
        sopDatum.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnMasseDatum(workbook, sheetIndex, rowDescription)));
        sopBeschreibungDe.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnMasseBeschreibung(workbook, sheetIndex, rowDescription)));
        sopBeschreibungIt.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnMasseBeschreibung(workbook, sheetIndex, rowDescription)));
        sopA.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnAnzahl(workbook, sheetIndex, rowDescription)));
        sopB.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnLaenge(workbook, sheetIndex, rowDescription)));
        sopC.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnBreite(workbook, sheetIndex, rowDescription)));
        sopD.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnHoeheGewicht(workbook, sheetIndex, rowDescription)));
        sopE.setValue(new ImportItemEditorFactory.SpalteWahl(-1));
        sopF.setValue(new ImportItemEditorFactory.SpalteWahl(-1));
    }

    private static void confirmAlignRpv(Stage newWindow, Label labelRPV, TextArea textArea, File selectedDirectory, ActionEvent actionEvent) {
        Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
        alert.initOwner(newWindow);
        Optional<ButtonType> result = alert.showAndWait();
        if (result.isPresent() && result.get() == ButtonType.OK) {
            try {
                File f = new File(labelRPV.getText());
                if (labelRPV.getText().trim().isEmpty() || !f.exists() || f.isDirectory()) {
                    textArea.setText("Keine gültige RPV-Datei...");
                } else {
                    textArea.setText("Wird bearbeitet...");
                    URL url = f.toURI().toURL();
                    RichtpreisVerzeichnis rpvToCompare = RichtpreisUtil.loadRichtpreisReadOnly(url);
                    BulkOperations.BulkUpdate bulkUpdate = BulkOperations.alignBOLxxRPV(selectedDirectory, rpvToCompare, true);
                    textArea.setText(bulkUpdate.sUpdates());
                }
            } catch (Exception e) {
                DialogUtil.showAlertDialog(e, newWindow);
            }
        }
    }

    private static void alignRpvFolder(Label labelRPV, TextArea textArea, File selectedDirectory, Stage newWindow, ActionEvent actionEvent) {
        try {
            File f = new File(labelRPV.getText());
            if (labelRPV.getText().trim().isEmpty() || !f.exists() || f.isDirectory()) {
                textArea.setText("Keine gültige RPV-Datei...");
            } else {
                textArea.setText("Wird bearbeitet...");
                URL url = f.toURI().toURL();
                RichtpreisVerzeichnis rpvToCompare = RichtpreisUtil.loadRichtpreisReadOnly(url);
                BulkOperations.BulkUpdate bulkUpdate = BulkOperations.alignBOLxxRPV(selectedDirectory, rpvToCompare, false);
                textArea.setText(bulkUpdate.sUpdates());
                List<RichtpreisUtil.AlignUpdate> alignUpdates = new ArrayList<>();
                for (File fc : bulkUpdate.filesChanged().keySet()) {
                    List<RichtpreisUtil.AlignUpdate> updates = bulkUpdate.filesChanged().get(fc);
                    alignUpdates.addAll(updates);
                }
                handleAlign(alignUpdates, newWindow);
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, newWindow);
        }
    }

    private static void chooseRpvFile(Stage newWindow, Label labelRPV, ActionEvent actionEvent) {
        try {
            File f = FileChooserUtil.getFileChooserRPVX().showOpenDialog(newWindow);
            if (f != null) {
                labelRPV.setText(f.getAbsolutePath());
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, newWindow);
        }
    }

    private static void confirmImportRpv(Stage newWindow, Label labelRPV, TextArea textArea, TextArea textAreaKodexesToImport, File selectedDirectory, ActionEvent actionEvent) {
        Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
        alert.initOwner(newWindow);
        Optional<ButtonType> result = alert.showAndWait();
        if (result.isPresent() && result.get() == ButtonType.OK) {
            try {
                File f = new File(labelRPV.getText());
                if (labelRPV.getText().trim().isEmpty() || !f.exists() || f.isDirectory()) {
                    textArea.setText("Keine gültige RPV-Datei...");
                } else {
                    textArea.setText("Wird bearbeitet...");
                    URL url = f.toURI().toURL();
                    RichtpreisVerzeichnis rpvToImport = RichtpreisUtil.loadRichtpreisReadOnly(url);
                    String[] kodexesToImport = textAreaKodexesToImport.getText().split("\n");
                    String sUpdates = BulkOperations.importBOLxxRPV(selectedDirectory, rpvToImport, kodexesToImport, true);
                    textArea.setText(sUpdates);
                }
            } catch (Exception e) {
                DialogUtil.showAlertDialog(e, newWindow);
            }
        }
    }

    private static void importRpvFolder(Label labelRPV, TextArea textArea, TextArea textAreaKodexesToImport, File selectedDirectory, Stage newWindow, ActionEvent actionEvent) {
        try {
            File f = new File(labelRPV.getText());
            if (labelRPV.getText().trim().isEmpty() || !f.exists() || f.isDirectory()) {
                textArea.setText("Keine gültige RPV-Datei...");
            } else {
                textArea.setText("Wird bearbeitet...");
                URL url = f.toURI().toURL();
                RichtpreisVerzeichnis rpvToImport = RichtpreisUtil.loadRichtpreisReadOnly(url);
                String[] kodexesToImport = textAreaKodexesToImport.getText().split("\n");
                String sUpdates = BulkOperations.importBOLxxRPV(selectedDirectory, rpvToImport, kodexesToImport, false);
                textArea.setText(sUpdates);
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, newWindow);
        }
    }

    private static void chooseRpvFileAlt(Stage newWindow, Label labelRPV, ActionEvent actionEvent) {
        try {
            File f = FileChooserUtil.getFileChooserRPVX().showOpenDialog(newWindow);
            if (f != null) {
                labelRPV.setText(f.getAbsolutePath());
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, newWindow);
        }
    }

    private static void confirmDeleteKodexes(Stage newWindow, TextArea textArea, TextArea textAreaKodexesToDelete, File selectedDirectory, RadioButton radioButtonDelete, ActionEvent actionEvent) {
        Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
        alert.initOwner(newWindow);
        Optional<ButtonType> result = alert.showAndWait();
        if (result.isPresent() && result.get() == ButtonType.OK) {
            try {
                textArea.setText("Wird bearbeitet...");
                String[] kodexesToDelete = textAreaKodexesToDelete.getText().split("\n");
                String sUpdates = BulkOperations.deleteBOLxxRPV(selectedDirectory, kodexesToDelete, radioButtonDelete.isSelected(), true);
                textArea.setText(sUpdates);
            } catch (Exception e) {
                DialogUtil.showAlertDialog(e, newWindow);
            }
        }
    }

    private static void deleteKodexes(TextArea textArea, TextArea textAreaKodexesToDelete, File selectedDirectory, RadioButton radioButtonDelete, Stage newWindow, ActionEvent actionEvent) {
        try {
            textArea.setText("Wird bearbeitet...");
            String[] kodexesToDelete = textAreaKodexesToDelete.getText().split("\n");
            String sUpdates = BulkOperations.deleteBOLxxRPV(selectedDirectory, kodexesToDelete, radioButtonDelete.isSelected(), false);
            textArea.setText(sUpdates);
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, newWindow);
        }
    }
}
