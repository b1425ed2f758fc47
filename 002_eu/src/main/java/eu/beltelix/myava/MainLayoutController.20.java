package eu.beltelix.myava;
import eu.beltelix.myava.forms.FormsManager;
import eu.beltelix.myava.javafx.RangeDatePicker;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.Regieliste;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.BaufortschrittUtil;
import eu.beltelix.myava.util.ExportUtil;
import eu.beltelix.myava.util.FileChooserUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.RegielisteUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import eu.beltelix.myava.util.gaeb.GAEB32_TYP;
import eu.beltelix.myava.util.gaeb.Gaeb32x81;
import eu.beltelix.myava.util.gaeb.Gaeb32x82;
import eu.beltelix.myava.util.rpv.WelreviaA2063;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.property.ListProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleListProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.concurrent.Task;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ChoiceDialog;
import javafx.scene.control.Dialog;
import javafx.scene.layout.BorderPane;
import javafx.stage.FileChooser;
import org.controlsfx.control.PropertySheet;

public class MainLayoutController extends BorderPane implements Initializable {
    private static final Logger LOGGER = Logger.getLogger(MainLayoutController.class.getName());
    private ResourceBundleHelper resourceBundleHelper;
    private MainScene mainScene;

    @FXML
    protected void handleExportGaeb32() {
        try {
            LOGGER.info("About to export Gaeb 3.2");
            List<GAEB32_TYP> choices = new ArrayList<>(Arrays.asList(new GAEB32_TYP[]{GAEB32_TYP.X81, GAEB32_TYP.X82}));
            ChoiceDialog<GAEB32_TYP> dialog = new ChoiceDialog<>(choices.getFirst(), choices);
            dialog.setTitle("Gaeb 3.2");
            dialog.setHeaderText("Gaeb 3.2");
            dialog.setContentText("W\u00e4hle Export Typ:");
            if (getOwner() != null) {
                dialog.initOwner(getOwner());
            }
            Optional<GAEB32_TYP> result = dialog.showAndWait();
            if (result.isPresent()) {
                if (result.get() == GAEB32_TYP.X81) {
                    File f = FileChooserUtil.getFileChooserX81(mainScene.getProjectFile()).showSaveDialog(null);
                    if (f != null) {
                        try (FileOutputStream fos = new FileOutputStream(f)) {
                            Gaeb32x81.exportLeistungen(mainScene.getProject(), fos);
                        }
                    }
                } else if (result.get() == GAEB32_TYP.X82) {
                    File f = FileChooserUtil.getFileChooserX82(mainScene.getProjectFile()).showSaveDialog(null);
                    if (f != null) {
                        try (FileOutputStream fos = new FileOutputStream(f)) {
                            Gaeb32x82.exportLeistungen(mainScene.getProject(), fos);
                        }
                    }
                } else {
                    throw new RuntimeException("TODO " + result.get());
                }
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleExportWelrevia() {
        try {
            LOGGER.info("About to export \u00d6NORM");
            List<WelreviaA2063.LV_TYPE> choices = new ArrayList<>(Arrays.asList(WelreviaA2063.LV_TYPE.values()));
            ChoiceDialog<WelreviaA2063.LV_TYPE> dialog = new ChoiceDialog<>(choices.getFirst(), choices);
            dialog.setTitle("\u00d6NORM LV Typ");
            dialog.setHeaderText("\u00d6NORM LV Typ");
            dialog.setContentText("W\u00e4hle Export LV-Typ:");
            if (getOwner() != null) {
                dialog.initOwner(getOwner());
            }
            Optional<WelreviaA2063.LV_TYPE> result = dialog.showAndWait();
            if (result.isPresent()) {
                File f = FileChooserUtil.getFileChooserONLV(mainScene.getProjectFile()).showSaveDialog(null);
                if (f != null) {
                    try (FileOutputStream fos = new FileOutputStream(f)) {
                        WelreviaA2063.exportLeistungen(mainScene.getProject(), result.get(), fos);
                    }
                }
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    private Optional<ButtonType> showExportDialog(Node node) {
        Dialog<ButtonType> dialog = new Dialog<>();
        dialog.setTitle(resourceBundleHelper.getResourceString("dlg.export.title"));
        dialog.setHeaderText(resourceBundleHelper.getResourceString("dlg.export.headerText"));
        ButtonType previewButtonType = new ButtonType("OK", ButtonBar.ButtonData.OK_DONE);
        dialog.getDialogPane().getButtonTypes().addAll(previewButtonType, ButtonType.CANCEL);
        BorderPane borderPane = new BorderPane();
        borderPane.setCenter(node);
        dialog.getDialogPane().setContent(borderPane);
        if (getOwner() != null) {
            dialog.initOwner(getOwner());
        }
        return dialog.showAndWait();
    }

    @FXML
    protected void handleExportAbrechnungExcel() {
        try {
            LOGGER.info("About to export Excel Abrechnung");
            ExportUtil.ExportOptions exportOptions = new ExportUtil.ExportOptions();
            PropertySheet propertySheet = new PropertySheet();
            propertySheet.setModeSwitcherVisible(false);
            propertySheet.setSearchBoxVisible(false);
            RangeDatePicker.DateRange dr = BaufortschrittUtil.getMinMaxRange(mainScene.getProject());
            ExportUtil exportUtil = new ExportUtil();
            exportOptions.put("DATUM_VON", new SimpleObjectProperty(dr.getInitialDate()));
            propertySheet.getItems().add(exportUtil.new ExportItem("vonDatumInkl", exportOptions.get("DATUM_VON")));
            if (!exportOptions.containsKey("bisDatumInkl")) {
                exportOptions.put("DATUM_BIS", new SimpleObjectProperty(dr.getEndDate()));
            }
            propertySheet.getItems().add(exportUtil.new ExportItem("bisDatumInkl", exportOptions.get("DATUM_BIS")));

            Optional<ButtonType> result = showExportDialog(propertySheet);

            if (result.isPresent() && result.get().getButtonData() == ButtonBar.ButtonData.OK_DONE) {
                Task<Void> task = new Task<Void>() {
                    @Override
                    protected Void call() throws Exception {
                        LocalDate from = ((ObjectProperty<LocalDate>) exportOptions.get("DATUM_VON")).getValue();
                        LocalDate to = ((ObjectProperty<LocalDate>) exportOptions.get("DATUM_BIS")).getValue();
                        String lang = "de";
                        Locale locale = LanguageResourceBundle.getLocalee();
                        if (locale == Locale.ITALY) {
                            lang = "it";
                        }
                        FormsManager.exportAbrechnung(mainScene.getProject(), from, to, false, lang);
                        return null;
                    }

                    @Override
                    protected void failed() {
                        LOGGER.warning("handleExportAbrechnungExcel() failed with " + getException());
                        DialogUtil.showAlertDialog(getException(), getOwner());
                    }
                };
                Thread th = new Thread(task);
                th.setDaemon(true);
                th.start();
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleExportAbrechnungVorlageExcel() {
        try {
            LOGGER.info("About to export Abrechnung Vorlage Excel");
            Task<Void> task = new Task<Void>() {
                @Override
                protected Void call() throws Exception {
                    LocalDate now = LocalDate.now();
                    String lang = "de";
                    Locale locale = LanguageResourceBundle.getLocalee();
                    if (locale == Locale.ITALY) {
                        lang = "it";
                    }
                    FormsManager.exportAbrechnung(mainScene.getProject(), now, now, true, lang);
                    return null;
                }

                @Override
                protected void failed() {
                    LOGGER.warning("handleExportAbrechnungVorlageExcel() failed with " + getException());
                    DialogUtil.showAlertDialog(getException(), getOwner());
                }
            };
            Thread th = new Thread(task);
            th.setDaemon(true);
            th.start();
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleExportAbrechnungAvax() {
        try {
            LOGGER.info("About to export Abrechnung Avax");
            ExportUtil.ExportOptions exportOptions = new ExportUtil.ExportOptions();
            PropertySheet propertySheet = new PropertySheet();
            propertySheet.setModeSwitcherVisible(false);
            propertySheet.setSearchBoxVisible(false);
            RangeDatePicker.DateRange dr = BaufortschrittUtil.getMinMaxRange(mainScene.getProject());
            ExportUtil exportUtil = new ExportUtil();
            exportOptions.put("DATUM_VON", new SimpleObjectProperty(dr.getInitialDate()));
            propertySheet.getItems().add(exportUtil.new ExportItem("vonDatumInkl", exportOptions.get("DATUM_VON")));
            if (!exportOptions.containsKey("bisDatumInkl")) {
                exportOptions.put("DATUM_BIS", new SimpleObjectProperty(dr.getEndDate()));
            }
            propertySheet.getItems().add(exportUtil.new ExportItem("bisDatumInkl", exportOptions.get("DATUM_BIS")));

            Optional<ButtonType> result = showExportDialog(propertySheet);

            if (result.isPresent() && result.get().getButtonData() == ButtonBar.ButtonData.OK_DONE) {
                Task<Void> task = new Task<Void>() {
                    @Override
                    protected Void call() {
                        LocalDate from = ((ObjectProperty<LocalDate>) exportOptions.get("DATUM_VON")).getValue();
                        LocalDate to = ((ObjectProperty<LocalDate>) exportOptions.get("DATUM_BIS")).getValue();
                        ProjectUtil.exportAbrechnung(mainScene.getProject(), from, to, false, getOwner());
                        return null;
                    }

                    @Override
                    protected void failed() {
                        LOGGER.warning("handleExportAbrechnungAvax() failed with " + getException());
                        DialogUtil.showAlertDialog(getException(), getOwner());
                    }
                };
                Thread th = new Thread(task);
                th.setDaemon(true);
                th.start();
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleExportAbrechnungWelrevia() {
        try {
            LOGGER.info("About to export Abrechnung \u00d6Norm");
            ExportUtil.ExportOptions exportOptions = new ExportUtil.ExportOptions();
            PropertySheet propertySheet = new PropertySheet();
            propertySheet.setModeSwitcherVisible(false);
            propertySheet.setSearchBoxVisible(false);
            RangeDatePicker.DateRange dr = BaufortschrittUtil.getMinMaxRange(mainScene.getProject());
            ExportUtil exportUtil = new ExportUtil();
            exportOptions.put("DATUM_VON", new SimpleObjectProperty(dr.getInitialDate()));
            propertySheet.getItems().add(exportUtil.new ExportItem("vonDatumInkl", exportOptions.get("DATUM_VON")));
            if (!exportOptions.containsKey("bisDatumInkl")) {
                exportOptions.put("DATUM_BIS", new SimpleObjectProperty(dr.getEndDate()));
            }
            propertySheet.getItems().add(exportUtil.new ExportItem("bisDatumInkl", exportOptions.get("DATUM_BIS")));

            Optional<ButtonType> result = showExportDialog(propertySheet);

            if (result.isPresent() && result.get().getButtonData() == ButtonBar.ButtonData.OK_DONE) {
                Task<Void> task = new Task<Void>() {
                    @Override
                    protected Void call() {
                        LocalDate from = ((ObjectProperty<LocalDate>) exportOptions.get("DATUM_VON")).getValue();
                        LocalDate to = ((ObjectProperty<LocalDate>) exportOptions.get("DATUM_BIS")).getValue();
                        FileChooser ffc = FileChooserUtil.getFileChooserONRE(null);
                        Platform.runLater(() -> {
                            try {
                                File f = ffc.showSaveDialog(null);
                                if (f != null) {
                                    if (!f.exists()) {
                                        if (f.getParentFile() != null) {
                                            f.getParentFile().mkdirs();
                                        }
                                        f.createNewFile();
                                    }
                                    try (OutputStream os = new FileOutputStream(f)) {
                                        WelreviaA2063.exportAbrechnungMengen(mainScene.getProject(), from, to, os);
                                    }
                                }
                            } catch (Exception e) {
                                DialogUtil.showAlertDialog(e, getOwner());
                            }
                        });
                        return null;
                    }

                    @Override
                    protected void failed() {
                        LOGGER.warning("handleExportAbrechnungWelrevia() failed with " + getException());
                        DialogUtil.showAlertDialog(getException(), getOwner());
                    }
                };
                Thread th = new Thread(task);
                th.setDaemon(true);
                th.start();
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleExportRegielistenAvax() {
        try {
            LOGGER.info("About to export Abrechnung Regielisten");
            ExportUtil.ExportOptions exportOptions = new ExportUtil.ExportOptions();
            PropertySheet propertySheet = new PropertySheet();
            propertySheet.setPropertyEditorFactory(new ExportUtil.ExportPropertyEditorFactory());
            propertySheet.setModeSwitcherVisible(false);
            propertySheet.setSearchBoxVisible(false);
            ExportUtil exportUtil = new ExportUtil();

            ListProperty<RegielisteUtil.RegielisteWahl> regielisten = new SimpleListProperty(FXCollections.observableArrayList());
            ProjectCache projectCache = new ProjectCache(mainScene.getProject());
            int cnt = 1;
            Project.Abrechnung abrechnung = ProjectUtil.getAbrechnung(mainScene.getProject());
            for (Regieliste rl : abrechnung.getRegieliste()) {
                regielisten.add(new RegielisteUtil.RegielisteWahl(rl, projectCache, cnt, true));
                ++cnt;
            }
            exportOptions.put("REGIELISTEN", new SimpleObjectProperty(FXCollections.observableArrayList()));
            propertySheet.getItems().add(exportUtil.new ExportItem("regielisten", exportOptions.get("REGIELISTEN"), mainScene.getProject()));

            Optional<ButtonType> result = showExportDialog(propertySheet);

            if (result.isPresent() && result.get().getButtonData() == ButtonBar.ButtonData.OK_DONE) {
                Task<Void> task = new Task<Void>() {
                    @Override
                    protected Void call() {
                        if ((((ObjectProperty) exportOptions.get("REGIELISTEN")).getValue()) instanceof List) {
                            List<RegielisteUtil.RegielisteWahl> l = ((List<RegielisteUtil.RegielisteWahl>) ((ObjectProperty) exportOptions.get("REGIELISTEN")).getValue());
                            if (!l.isEmpty()) {
                              List<String> regielistenIDs = new ArrayList<>();
                              for (RegielisteUtil.RegielisteWahl rlw : l) {
                                regielistenIDs.add(rlw.regieliste.getId());
                              }
                                ProjectUtil.exportRegielisten(mainScene.getProject(), regielistenIDs, getOwner());
                            }
                        }
                        return null;
                    }

                    @Override
                    protected void failed() {
                        LOGGER.warning("handleExportRegielistenAvax() failed with " + getException());
                        DialogUtil.showAlertDialog(getException(), getOwner());
                    }
                };
                Thread th = new Thread(task);
                th.setDaemon(true);
                th.start();
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleExportVarianteAlsAusschreibungAvax() {
        try {
            LOGGER.info("About to export Variante als Ausschreibung");

            Task<Void> task = new Task<Void>() {
                @Override
                protected Void call() {
                    ProjectUtil.exportVarianteAlsAusschreibung(mainScene.getProject(), getOwner());
                    return null;
                }

                @Override
                protected void failed() {
                    LOGGER.warning("handleExportVarianteAlsAusschreibungAvax() failed with " + getException());
                    DialogUtil.showAlertDialog(getException(), getOwner());
                }
            };
            Thread th = new Thread(task);
            th.setDaemon(true);
            th.start();
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleExportAbrechungAlsAusschreibungAvax() {
        try {
            LOGGER.info("About to export Abrechnung als Ausschreibung");

            Task<Void> task = new Task<Void>() {
                @Override
                protected Void call() {
                    ProjectUtil.exportAbrechnungAlsAusschreibung(mainScene.getProject(), getOwner());
                    return null;
                }

                @Override
                protected void failed() {
                    LOGGER.warning("handleExportAbrechungAlsAusschreibungAvax() failed with " + getException());
                    DialogUtil.showAlertDialog(getException(), getOwner());
                }
            };
            Thread th = new Thread(task);
            th.setDaemon(true);
            th.start();
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleExportAbrechnungVorlageAvax() {
        try {
            LOGGER.info("About to export Vorlage AbrechnungAvax");
            PropertySheet propertySheet = new PropertySheet();
            propertySheet.setPropertyEditorFactory(new ExportUtil.ExportPropertyEditorFactory());
            propertySheet.setModeSwitcherVisible(false);
            propertySheet.setSearchBoxVisible(false);
            ExportUtil exportUtil = new ExportUtil();
            ObjectProperty<Object> bpPreisanalyse = new SimpleObjectProperty(Boolean.FALSE);
            propertySheet.getItems().add(exportUtil.new ExportItem("preisanalyseEntfernen", bpPreisanalyse, mainScene.getProject()));
            ObjectProperty<Object> bpLangtext = new SimpleObjectProperty(Boolean.FALSE);
            propertySheet.getItems().add(exportUtil.new ExportItem("langtextEntfernen", bpLangtext, mainScene.getProject()));
            ObjectProperty<Object> bpZusatzinfo = new SimpleObjectProperty(Boolean.FALSE);
            propertySheet.getItems().add(exportUtil.new ExportItem("zusatzinfoEntfernen", bpZusatzinfo, mainScene.getProject()));

            Optional<ButtonType> result = showExportDialog(propertySheet);

            if (result.isPresent() && result.get().getButtonData() == ButtonBar.ButtonData.OK_DONE) {
                Task<Void> task = new Task<Void>() {
                    @Override
                    protected Void call() {
                        LocalDate now = LocalDate.now();
                        boolean deletePreisanalyse = bpPreisanalyse.get() != null && bpPreisanalyse.get() instanceof Boolean && (boolean) bpPreisanalyse.get();
                        boolean deleteLangtext = bpLangtext.get() != null && bpLangtext.get() instanceof Boolean && (boolean) bpLangtext.get();
                        boolean deleteZusatzinfo = bpZusatzinfo.get() != null && bpZusatzinfo.get() instanceof Boolean && (boolean) bpZusatzinfo.get();
                        ProjectUtil.exportAbrechnung(mainScene.getProject(), now, now, true, deletePreisanalyse, deleteLangtext, deleteZusatzinfo, getOwner());
                        return null;
                    }

                    @Override
                    protected void failed() {
                        LOGGER.warning("handleExportAbrechnungVorlageAvax() failed with " + getException());
                        DialogUtil.showAlertDialog(getException(), getOwner());
                    }
                };
                Thread th = new Thread(task);
                th.setDaemon(true);
                th.start();
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }
}
