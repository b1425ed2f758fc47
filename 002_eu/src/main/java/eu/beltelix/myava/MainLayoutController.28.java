package eu.beltelix.myava;
import eu.beltelix.myava.forms.FormsManager;
import eu.beltelix.myava.project._2017.Preiserhebung;
import eu.beltelix.myava.project._2017.RichtpreisVerzeichnis;
import eu.beltelix.myava.serdes.RPVSerDes;
import eu.beltelix.myava.util.FileChooserUtil;
import eu.beltelix.myava.util.PreisanalyseUtil;
import eu.beltelix.myava.util.RichtpreisUtil;
import eu.beltelix.myava.util.TimeUtil;
import eu.beltelix.myava.util.rpv.BulkOperations;
import eu.beltelix.myava.util.rpv.RPVUtil;
import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.logging.Logger;
import javafx.event.ActionEvent;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.BorderPane;
import javafx.stage.DirectoryChooser;
import javafx.stage.Stage;

public class MainLayoutController extends BorderPane implements Initializable {
    private static final Logger LOGGER = Logger.getLogger(MainLayoutController.class.getName());

    private void exportMarktpreisStatistics(DatePicker datePicker, File selectedDirectory, ActionEvent actionEvent) {
        try {
            //Get Selected values:
            // date that splits the survey versions into older and newer ones
            LocalDate selectedDate = datePicker.getValue();
            // rpv folder
            RichtpreisVerzeichnis rpv = RPVUtil.createRpvFromFolder(selectedDirectory);
            // market prices of all RPV files in the folder
            List<PreisanalyseUtil.Marktpreis> marktpreise = PreisanalyseUtil.getMarktpreise(rpv);

            //Create Export table
            List<String> headers = new ArrayList<>();
            List<FormsManager.ExcelDataFormat> dataFormats = new ArrayList<>();
            List<List<FormsManager.ExcelDataCell>> data = new ArrayList<>();

            headers.add("Kodex mit Marktpreis Erhebung");
            dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
            headers.add("Anzahl Gesamt");
            dataFormats.add(FormsManager.ExcelDataFormat.NUMBER);
            headers.add("Version Unbekannt (Anzahl)");
            dataFormats.add(FormsManager.ExcelDataFormat.NUMBER);
            headers.add("Version < " + selectedDate + " (Anzahl)");
            dataFormats.add(FormsManager.ExcelDataFormat.NUMBER);
            headers.add("Version ≥ " + selectedDate + " (Anzahl)");
            dataFormats.add(FormsManager.ExcelDataFormat.NUMBER);
            headers.add("Version Unbekannt (Kodexe)");
            dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
            headers.add("Version < " + selectedDate + " (Kodexe)");
            dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
            headers.add("Version ≥ " + selectedDate + " (Kodexe)");
            dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
            headers.add("Marktpreis verwendet in");
            dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);

            for (PreisanalyseUtil.Marktpreis marktpreis : marktpreise) {
                if (marktpreis.marktpreisErhebung() != null) {
                    if (!marktpreis.marktpreisErhebung().getPreiserhebung().isEmpty()) {
                        //one row per Kodex with a non-empty market price survey

                        FormsManager.ExcelDataCell.Options options = null;
                        List<FormsManager.ExcelDataCell> datai = new ArrayList<>();
                        data.add(datai);
                        datai.add(new FormsManager.ExcelDataCell(marktpreis.kodex(), options));
                        datai.add(new FormsManager.ExcelDataCell(marktpreis.marktpreisErhebung().getPreiserhebung().size(), options));

                        List<String> unknown = new ArrayList<>();
                        List<String> olds = new ArrayList<>();
                        List<String> news = new ArrayList<>();

                        for (Preiserhebung pe : marktpreis.marktpreisErhebung().getPreiserhebung()) {
                            String peKodex = pe.getKodex();
                            if (peKodex == null || peKodex.trim().isEmpty()) {
                                peKodex = "<Not-Set>";
                            }
                            if (pe.getVersion() == null) {
                                unknown.add(peKodex);
                            } else {
                                LocalDate ldPE = TimeUtil.toLocalDate(pe.getVersion());
                                if (ldPE != null && !ldPE.isBefore(selectedDate)) {
                                    news.add(peKodex);
                                } else {
                                    olds.add(peKodex);
                                }
                            }
                        }

                        datai.add(new FormsManager.ExcelDataCell(unknown.size(), options));
                        datai.add(new FormsManager.ExcelDataCell(olds.size(), options));
                        datai.add(new FormsManager.ExcelDataCell(news.size(), options));

                        datai.add(new FormsManager.ExcelDataCell(String.join(", ", unknown), options));
                        datai.add(new FormsManager.ExcelDataCell(String.join(", ", olds), options));
                        datai.add(new FormsManager.ExcelDataCell(String.join(", ", news), options));

                        datai.add(new FormsManager.ExcelDataCell(String.join(", ", marktpreis.usedBy()), options));
                    }
                }
            }
            //Create Excel table, export
            FormsManager.exportTable("D_" + selectedDate, headers, dataFormats, data);

        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    //Preiserhebung
    private static void confirmAlignRpvPreview(Stage newWindow, Label labelPreisliste, TextArea tfTester, File selectedDirectory, ActionEvent event) {
        Alert confirm = new Alert(Alert.AlertType.CONFIRMATION);
        confirm.initOwner(newWindow);
        Optional<ButtonType> confirmResult = confirm.showAndWait();
        if (confirmResult.isPresent() && confirmResult.get() == ButtonType.OK) {
            try {
                File fRPV = new File(labelPreisliste.getText());
                if (labelPreisliste.getText().trim().isEmpty() || !fRPV.exists() || !fRPV.isFile()) {
                    tfTester.setText("Kein RPV ausgewählt...");
                } else {
                    tfTester.setText("Wird bearbeitet...");
                    List<RichtpreisVerzeichnis> listenHersteller = new ArrayList<>();
                    listenHersteller.add(RPVSerDes.unmarshal(new FileInputStream(fRPV)));
                    BulkOperations.BulkUpdate bulkUpdate = BulkOperations.alignPreiserhebungen(selectedDirectory, listenHersteller, true);
                    tfTester.setText(bulkUpdate.sUpdates());
                }
            } catch (Exception e) {
                DialogUtil.showAlertDialog(e, newWindow);
            }
        }
    }

    private static void alignRpvFile(Label labelPreisliste, TextArea tfTester, File selectedDirectory, Stage newWindow, ActionEvent event) {
        try {
            File fRPV = new File(labelPreisliste.getText());
            if (labelPreisliste.getText().trim().isEmpty() || !fRPV.exists() || !fRPV.isFile()) {
                tfTester.setText("Kein RPV ausgewählt...");
            } else {
                tfTester.setText("Wird bearbeitet...");
                List<RichtpreisVerzeichnis> listenHersteller = new ArrayList<>();
                listenHersteller.add(RPVSerDes.unmarshal(new FileInputStream(fRPV)));
                BulkOperations.BulkUpdate bulkUpdate = BulkOperations.alignPreiserhebungen(selectedDirectory, listenHersteller, false);
                tfTester.setText(bulkUpdate.sUpdates());

                //show dialog
                List<RichtpreisUtil.AlignUpdate> alignUpdates = new ArrayList<>();
                for(File fc : bulkUpdate.filesChanged().keySet()){
                    List<RichtpreisUtil.AlignUpdate> updates = bulkUpdate.filesChanged().get(fc);
                    alignUpdates.addAll(updates);
                }
                handleAlign(alignUpdates, newWindow);

            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, newWindow);
        }
    }

    private static void chooseRpvxFile(Stage newWindow, Label labelPreisliste, ActionEvent event) {
        try {
            File f = FileChooserUtil.getFileChooserRPVX().showOpenDialog(newWindow);
            if (f != null) {
                labelPreisliste.setText(f.getAbsolutePath());
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, newWindow);
        }
    }

    //Dir
    private static void confirmAlignDirectoryPreview(Stage newWindow, Label labelPreislistenDir, TextArea tfTester, File selectedDirectory, ActionEvent event) {
        Alert confirm = new Alert(Alert.AlertType.CONFIRMATION);
        confirm.initOwner(newWindow);
        Optional<ButtonType> confirmResult = confirm.showAndWait();
        if (confirmResult.isPresent() && confirmResult.get() == ButtonType.OK) {
            try {
                File dir = new File(labelPreislistenDir.getText());
                if (labelPreislistenDir.getText().trim().isEmpty() || !dir.exists() || !dir.isDirectory()) {
                    tfTester.setText("Kein gültiges Verzeichnis...");
                } else {
                    tfTester.setText("Wird bearbeitet...");
                    List<RichtpreisVerzeichnis> listenHersteller = new ArrayList<>();
                    for (File fPreisliste : Objects.requireNonNull(dir.listFiles())) {
                        if (fPreisliste.getName().toLowerCase().endsWith(".rpvx".toLowerCase())) {
                            listenHersteller.add(RPVSerDes.unmarshal(new FileInputStream(fPreisliste)));
                        }
                    }
                    BulkOperations.BulkUpdate bulkUpdate = BulkOperations.alignPreiserhebungen(selectedDirectory, listenHersteller, true);
                    tfTester.setText(bulkUpdate.sUpdates());
                }
            } catch (Exception e) {
                DialogUtil.showAlertDialog(e, newWindow);
            }
        }
    }

    private static void alignRpvDirectory(Label labelPreislistenDir, TextArea tfTester, File selectedDirectory, Stage newWindow, ActionEvent event) {
        try {
            File dir = new File(labelPreislistenDir.getText());
            if (labelPreislistenDir.getText().trim().isEmpty() || !dir.exists() || !dir.isDirectory()) {
                tfTester.setText("Kein gültiges Verzeichnis...");
            } else {
                tfTester.setText("Wird bearbeitet...");
                List<RichtpreisVerzeichnis> listenHersteller = new ArrayList<>();
                for (File fPreisliste : Objects.requireNonNull(dir.listFiles())) {
                    if (fPreisliste.getName().toLowerCase().endsWith(".rpvx".toLowerCase())) {
                        listenHersteller.add(RPVSerDes.unmarshal(new FileInputStream(fPreisliste)));
                    }
                }
                BulkOperations.BulkUpdate bulkUpdate = BulkOperations.alignPreiserhebungen(selectedDirectory, listenHersteller, false);
                tfTester.setText(bulkUpdate.sUpdates());

                //show dialog
                List<RichtpreisUtil.AlignUpdate> alignUpdates = new ArrayList<>();
                for(File fc : bulkUpdate.filesChanged().keySet()){
                    List<RichtpreisUtil.AlignUpdate> updates = bulkUpdate.filesChanged().get(fc);
                    alignUpdates.addAll(updates);
                }
                handleAlign(alignUpdates, newWindow);
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, newWindow);
        }
    }

    private static void chooseRpvDirectory(Label labelPreislistenDir, Stage newWindow, ActionEvent event) {
        try {
            DirectoryChooser directoryChooser = new DirectoryChooser();
            File preislistenDirectory = directoryChooser.showDialog(null);
            if (preislistenDirectory != null) {
                labelPreislistenDir.setText(preislistenDirectory.getAbsolutePath());
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, newWindow);
        }
    }

    //Marktpreis Unternehmen
    private static void confirmUpdateRpvRangePreview(Stage newWindow, TextArea tfTester, ToggleGroup radioGroup, RadioButton rbPreisanalyseUnternehmenBezeichnung, RadioButton rbPreisanalyseUnternehmenSteuernummer, TextField from, TextField to, File selectedDirectory, ActionEvent event) {
        Alert confirm = new Alert(Alert.AlertType.CONFIRMATION);
        confirm.initOwner(newWindow);
        Optional<ButtonType> confirmResult = confirm.showAndWait();
        if (confirmResult.isPresent() && confirmResult.get() == ButtonType.OK) {
            try {
                tfTester.setText("Wird bearbeitet...");
                RichtpreisUtil.UPDATE_TYPE updateType;
                if (radioGroup.getSelectedToggle() == rbPreisanalyseUnternehmenBezeichnung) {
                    updateType = RichtpreisUtil.UPDATE_TYPE.MARKTPREIS_UNTERNEHMEN_BEZEICHNUNG;
                } else if (radioGroup.getSelectedToggle() == rbPreisanalyseUnternehmenSteuernummer) {
                    updateType = RichtpreisUtil.UPDATE_TYPE.MARKTPREIS_UNTERNEHMEN_STEUERNUMMER;
                } else {
                    throw new IllegalStateException("Unerwarteter Wert: " + radioGroup.getSelectedToggle());
                }
                RichtpreisUtil.Update update = new RichtpreisUtil.Update(updateType, from.getText(), to.getText());
                LOGGER.info("Type=" + updateType + ", from=" + update.from() + ", to=" + update.to());
                String sUpdates = BulkOperations.updateRPV(selectedDirectory, update, true);
                tfTester.setText(sUpdates);
            } catch (Exception e) {
                DialogUtil.showAlertDialog(e, newWindow);
            }
        }
    }

    private static void updateRpvRange(TextArea tfTester, ToggleGroup radioGroup, RadioButton rbPreisanalyseUnternehmenBezeichnung, RadioButton rbPreisanalyseUnternehmenSteuernummer, TextField from, TextField to, File selectedDirectory, Stage newWindow, ActionEvent event) {
        try {
            tfTester.setText("Wird bearbeitet...");
            RichtpreisUtil.UPDATE_TYPE updateType;
            if (radioGroup.getSelectedToggle() == rbPreisanalyseUnternehmenBezeichnung) {
                updateType = RichtpreisUtil.UPDATE_TYPE.MARKTPREIS_UNTERNEHMEN_BEZEICHNUNG;
            } else if (radioGroup.getSelectedToggle() == rbPreisanalyseUnternehmenSteuernummer) {
                updateType = RichtpreisUtil.UPDATE_TYPE.MARKTPREIS_UNTERNEHMEN_STEUERNUMMER;
            } else {
                throw new IllegalStateException("Unerwarteter Wert: " + radioGroup.getSelectedToggle());
            }
            RichtpreisUtil.Update update = new RichtpreisUtil.Update(updateType, from.getText(), to.getText());
            LOGGER.info("Type=" + updateType + ", from=" + update.from() + ", to=" + update.to());
            String sUpdates = BulkOperations.updateRPV(selectedDirectory, update, false);
            tfTester.setText(sUpdates);
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, newWindow);
        }
    }

    //align PA
    private static void confirmCompareRpvPreview(Stage newWindow, Label labelRPV, TextArea tfTester, File selectedDirectory, ActionEvent event) {
        Alert confirm = new Alert(Alert.AlertType.CONFIRMATION);
        confirm.initOwner(newWindow);
        Optional<ButtonType> confirmResult = confirm.showAndWait();
        if (confirmResult.isPresent() && confirmResult.get() == ButtonType.OK) {
            try {
                File f = new File(labelRPV.getText());
                if (labelRPV.getText().trim().isEmpty() || !f.exists() || f.isDirectory()) {
                    tfTester.setText("Keine gültige RPV-Datei...");
                } else {
                    tfTester.setText("Wird bearbeitet...");
                    URL url = f.toURI().toURL();
                    RichtpreisVerzeichnis rpvToCompare = RichtpreisUtil.loadRichtpreisReadOnly(url);
                    BulkOperations.BulkUpdate bulkUpdate = BulkOperations.alignPA(selectedDirectory, rpvToCompare, true);
                    tfTester.setText(bulkUpdate.sUpdates());
                }
            } catch (Exception e) {
                DialogUtil.showAlertDialog(e, newWindow);
            }
        }
    }

    private static void compareRpvFile(Label labelRPV, TextArea tfTester, File selectedDirectory, Stage newWindow, ActionEvent event) {
        try {
            File f = new File(labelRPV.getText());
            if (labelRPV.getText().trim().isEmpty() || !f.exists() || f.isDirectory()) {
                tfTester.setText("Keine gültige RPV-Datei...");
            } else {
                tfTester.setText("Wird bearbeitet...");
                URL url = f.toURI().toURL();
                RichtpreisVerzeichnis rpvToCompare = RichtpreisUtil.loadRichtpreisReadOnly(url);
                BulkOperations.BulkUpdate bulkUpdate = BulkOperations.alignPA(selectedDirectory, rpvToCompare, false);
                tfTester.setText(bulkUpdate.sUpdates());

                //show dialog
                List<RichtpreisUtil.AlignUpdate> alignUpdates = new ArrayList<>();
                for(File fc : bulkUpdate.filesChanged().keySet()){
                    List<RichtpreisUtil.AlignUpdate> updates = bulkUpdate.filesChanged().get(fc);
                    alignUpdates.addAll(updates);
                }
                handleAlign(alignUpdates, newWindow);
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, newWindow);
        }
    }

    private static void chooseComparisonRpvFile(Stage newWindow, Label labelRPV, ActionEvent event) {
        try {
            File f = FileChooserUtil.getFileChooserRPVX().showOpenDialog(newWindow);
            if (f != null) {
                labelRPV.setText(f.getAbsolutePath());
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, newWindow);
        }
    }

    //Sort
    private static void confirmSortKodexPreview(Stage newWindow, TextArea tfTester, File selectedDirectory, ActionEvent event) {
        Alert confirm = new Alert(Alert.AlertType.CONFIRMATION);
        confirm.initOwner(newWindow);
        Optional<ButtonType> confirmResult = confirm.showAndWait();
        if (confirmResult.isPresent() && confirmResult.get() == ButtonType.OK) {
            try {
                tfTester.setText("Wird bearbeitet...");
                RichtpreisUtil.UPDATE_TYPE updateType = RichtpreisUtil.UPDATE_TYPE.PREISANALYSE_SORT_KODEX;
                RichtpreisUtil.Update update = new RichtpreisUtil.Update(updateType, null, null);
                String sUpdates = BulkOperations.updateRPV(selectedDirectory, update, true);
                tfTester.setText(sUpdates);
            } catch (Exception e) {
                DialogUtil.showAlertDialog(e, newWindow);
            }
        }
    }

    private static void sortKodexRpvs(TextArea tfTester, File selectedDirectory, Stage newWindow, ActionEvent event) {
        try {
            tfTester.setText("Wird bearbeitet...");
            RichtpreisUtil.UPDATE_TYPE updateType = RichtpreisUtil.UPDATE_TYPE.PREISANALYSE_SORT_KODEX;
            RichtpreisUtil.Update update = new RichtpreisUtil.Update(updateType, null, null);
            String sUpdates = BulkOperations.updateRPV(selectedDirectory, update, false);
            tfTester.setText(sUpdates);
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, newWindow);
        }
    }

    private static void confirmSortTypPreview(Stage newWindow, TextArea tfTester, File selectedDirectory, ActionEvent event) {
        Alert confirm = new Alert(Alert.AlertType.CONFIRMATION);
        confirm.initOwner(newWindow);
        Optional<ButtonType> confirmResult = confirm.showAndWait();
        if (confirmResult.isPresent() && confirmResult.get() == ButtonType.OK) {
            try {
                tfTester.setText("Wird bearbeitet...");
                RichtpreisUtil.UPDATE_TYPE updateType = RichtpreisUtil.UPDATE_TYPE.PREISANALYSE_TYP;
                RichtpreisUtil.Update update = new RichtpreisUtil.Update(updateType, null, null);
                String sUpdates = BulkOperations.updateRPV(selectedDirectory, update, true);
                tfTester.setText(sUpdates);
            } catch (Exception e) {
                DialogUtil.showAlertDialog(e, newWindow);
            }
        }
    }

    private static void sortTypRpvs(TextArea tfTester, File selectedDirectory, Stage newWindow, ActionEvent event) {
        try {
            tfTester.setText("Wird bearbeitet...");
            RichtpreisUtil.UPDATE_TYPE updateType = RichtpreisUtil.UPDATE_TYPE.PREISANALYSE_TYP;
            RichtpreisUtil.Update update = new RichtpreisUtil.Update(updateType, null, null);
            String sUpdates = BulkOperations.updateRPV(selectedDirectory, update, false);
            tfTester.setText(sUpdates);
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, newWindow);
        }
    }

}
