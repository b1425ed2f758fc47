package eu.beltelix.myava;
import eu.beltelix.myava.forms.FormsManager;
import eu.beltelix.myava.javafx.WorkIndicatorDialog;
import eu.beltelix.myava.javafx.util.table.TableFilter2;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.Infos;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.reports.PrintManager;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.ConsistencyUtil;
import eu.beltelix.myava.util.ExportUtil;
import eu.beltelix.myava.util.InfosUtil;
import eu.beltelix.myava.util.PreisanalyseUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.Initializable;
import javafx.geometry.Orientation;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Label;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.ToolBar;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.Region;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.Window;
import org.controlsfx.control.PropertySheet;
import org.kordamp.ikonli.javafx.FontIcon;

public abstract class AbstractPaneLayoutController implements Initializable {

    private static final Logger LOGGER = Logger.getLogger(AbstractPaneLayoutController.class.getName());

    public Project proj;
    protected Information information;
    protected File file;
    public Window window;
    protected ResourceBundleHelper resourceBundleHelper;

    // Shared progress dialog; reset to null when its task ends
    public WorkIndicatorDialog<String> wd = null;

    protected interface ToolBarCallable {
        ToolBar getToolBar();

        ProjectCache getProjectCache();

        PrintManager.PrintOptions getPrintOptions();

        PrintChoice getPrintChoice();

        void updatePropertySheets();

        void updateToolBar();
    }


    protected static final Map<PrintChoice, Infos> defPrintOptions;

    protected void handlePrintPreisanalyse(ProjectCache projectCache, PreisanalyseUtil.PreisanalyseTyp paTyp) {
        try {
            LOGGER.info("Trying to print Preisanalyse");

            PropertySheet propertySheet1 = new PropertySheet();
            propertySheet1.setModeSwitcherVisible(false);
            propertySheet1.setSearchBoxVisible(false);
            propertySheet1.setPropertyEditorFactory(new PrintPropertyEditorFactory(projectCache));

            PrintManager.PrintOptions printOptions = new PrintManager.PrintOptions();
            printOptions.put(PrintManager.PrintOptionsKey.TITLE_DE, new SimpleObjectProperty<>("Preisanalyse"));
            printOptions.put(PrintManager.PrintOptionsKey.TITLE_IT, new SimpleObjectProperty<>("Analisi prezzi"));

            PropertySheet propertySheet2 = new PropertySheet();
            updatePropertySheetParameter(propertySheet2, printOptions);

            ToolBar tb = new ToolBar();
            final PrintChoice choice = paTyp == PreisanalyseUtil.PreisanalyseTyp.RICHTPREISE ? PrintChoice.RICHTPREIS_PREISANALYSE : PrintChoice.AUSSCHREIBUNG_PREISANALYSE;
            ToolBarCallable tbCallable = new PreisanalyseToolBarCallable(tb, projectCache, printOptions, choice, paTyp, propertySheet1, propertySheet2);
            tbCallable.updatePropertySheets();
            // Saves the defaults for this print choice only the first time it is printed; later
            // calls keep the first snapshot, and the map is shared by every controller instance.
            if (!defPrintOptions.containsKey(choice)) {
                defPrintOptions.put(choice, printOptions.toInfos());
            }

            TabPane tabPane = new TabPane();
            tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);

            Tab tab1 = new Tab(this.resourceBundleHelper.getResourceString("tab.allgemein"));
            tab1.setContent(propertySheet1);
            tabPane.getTabs().add(tab1);

            Tab tab2 = new Tab(this.resourceBundleHelper.getResourceString("tab.parameter"));
            tab2.setContent(propertySheet2);
            tabPane.getTabs().add(tab2);

            BorderPane bp = new BorderPane();
            bp.setCenter(tabPane);
            bp.setTop(tb);

            // Only variant and Regieliste analyses show the earlier consistency warning, which
            // covers both tender and offer issues.
            if (paTyp == PreisanalyseUtil.PreisanalyseTyp.VARIANTE || paTyp == PreisanalyseUtil.PreisanalyseTyp.REGIELISTE) {
                bp.setBottom(getPossiblePreviousWarningsForVarianteAbrechnung());
            }

            Information information = projectCache.getInformation();
            // The print options container must exist before the task writes into it with
            // InfosUtil.setInfos, otherwise that call gets a null target.
            if (information.getPrintOptions() == null) {
                information.setPrintOptions(new Infos());
            }
            tbCallable.updateToolBar();

            Optional<PrintManager.PrintType> result = showPrintDialog(bp);
            result.ifPresent(printType -> {
                this.wd = new WorkIndicatorDialog<>(this.window, this.resourceBundleHelper.getResourceString("msg.drucklayoutVorbereiten"));
                // The end notification clears the shared field so callers can tell no task is
                // running; it fires after the task body, not when exec returns.
                this.wd.addTaskEndNotification(taskResult -> this.wd = null);
                // The task body runs off the FX thread, so any dialog it opens has to go through
                // Platform.runLater. The string argument is passed through as the task input and
                // is not read by this body.
                this.wd.exec("123", inputParam -> {
                    try {
                        // Stores the options the user edited under the choice name before
                        // printing, so the next dialog for the same choice starts from these
                        // values. Tab 1 or 2 edits show up here because both property sheets write
                        // into the same printOptions.
                        InfosUtil.setInfos(information.getPrintOptions(), choice.name(), printOptions.toInfos());
                        PrintManager.printPreisanalyse(this.window, projectCache, printType, file, printOptions, paTyp);
                    } catch (Exception e) {
                        LOGGER.warning(e.getMessage());
                        Platform.runLater(() -> DialogUtil.showAlertDialog(e, this.window));
                    }
                    // The return value is a fixed marker; errors are reported through the alert
                    // above, not through the result.
                    return 1;
                });
            });

        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, window);
        }
    }

    protected void handlePrintPreisanalyseProvinzXlsx(PreisanalyseUtil.PreisanalyseTyp paTyp, PreisanalyseUtil.PreisanalyseVorlage paVorlage) {
        handlePrintPreisanalyseProvinzXlsx(paTyp, paVorlage, this.proj);
    }

    protected void handlePrintPreisanalyseProvinzXlsx(PreisanalyseUtil.PreisanalyseTyp paTyp, PreisanalyseUtil.PreisanalyseVorlage paVorlage, Project proj) {
        try {
            LOGGER.info("Trying to print Preisanalyse Provinz");

            this.wd = new WorkIndicatorDialog<>(this.window, this.resourceBundleHelper.getResourceString("msg.drucklayoutVorbereiten"));
            this.wd.addTaskEndNotification(taskResult -> this.wd = null);
            this.wd.exec("123", inputParam -> {

                // Collected inside the task, so the work indicator stays visible while the project
                // is scanned.
                List<PreisanalyseUtil.PreisanalyseLeistung> pas = PreisanalyseUtil.collectPreisanalyseLeistungen(proj, paTyp);

                // An empty list exports nothing and shows no message; the dialog just closes.
                if (!pas.isEmpty()) {

                    int cntIssues = 0;

                    // The generic template has no province requirements, so it skips validation
                    // and always exports.
                    if (paVorlage != PreisanalyseUtil.PreisanalyseVorlage.GENERISCH) {

                        StringBuilder exceptionText = new StringBuilder();

                        for (PreisanalyseUtil.PreisanalyseLeistung pa : pas) {

                            // Each position is checked on its adjusted copy, but the export below
                            // uses the untouched items in pas, because the loop variable is only
                            // reassigned locally.
                            pa = PreisanalyseUtil.createCopyForBerechnungsausgleich(pa);

                            PreisanalyseUtil.PreisanalyseProvinzValidity validity = PreisanalyseUtil.checkValidityPreisanalyseProvinz(pa);

                            if (validity != PreisanalyseUtil.PreisanalyseProvinzValidity.OK) {

                                // A null validity has no message to map, so only the code is
                                // listed; it still counts as an issue and blocks the export.
                                if (validity == null) {
                                    exceptionText.append(pa.kodex).append("\n");
                                } else {

                                    String error = switch (validity) {
                                        case ISSUE_SICHERHEIT_PERCENTAGE ->
                                                this.resourceBundleHelper.getResourceString("lbl.preisanalyseProvinzXlsxIssueSicherheitPercentage");
                                        case ISSUE_SICHERHEIT_POSITION ->
                                                this.resourceBundleHelper.getResourceString("lbl.preisanalyseProvinzXlsxIssueSicherheitPosition");
                                        case ISSUE_RP_CONTAINS_AGS_OR_UG ->
                                                this.resourceBundleHelper.getResourceString("lbl.preisanalyseProvinzXlsxIssueMitKodex");
                                        case ISSUE_NO_AGS_OR_UG_OR_MISMATCH ->
                                                this.resourceBundleHelper.getResourceString("lbl.preisanalyseProvinzXlsxIssueOhneKodex");
                                        // Any validity without its own text is shown by its enum
                                        // name.
                                        default -> validity.toString();
                                    };
                                    exceptionText.append(pa.kodex).append(" -> ").append(error).append("\n");
                                }
                                cntIssues++;
                            }
                        }

                        // The error text is built on the worker thread and then shown on the FX
                        // thread. One line per failing position, for example "A.01 -> message".
                        if (cntIssues > 0) {

                            String finalExceptionText = exceptionText.toString();
                            Platform.runLater(() -> {
                                Alert alert = new Alert(Alert.AlertType.ERROR);
                                alert.setHeaderText(this.resourceBundleHelper.getResourceString("lbl.preisanalyseProvinzXlsx"));

                                BorderPane bp = new BorderPane();

                                String infoText = this.resourceBundleHelper.getResourceString("lbl.preisanalyseProvinzXlsxRequirements");
                                infoText += "\n * " + this.resourceBundleHelper.getResourceString("lbl.preisanalyseProvinzXlsxIssueSicherheitPercentage");
                                infoText += "\n * " + this.resourceBundleHelper.getResourceString("lbl.preisanalyseProvinzXlsxIssueSicherheitPosition");
                                infoText += "\n * " + this.resourceBundleHelper.getResourceString("lbl.preisanalyseProvinzXlsxIssueMitKodex");
                                infoText += "\n * " + this.resourceBundleHelper.getResourceString("lbl.preisanalyseProvinzXlsxIssueOhneKodex");
                                infoText += "\n";
                                bp.setTop(new Label(infoText));

                                TextArea textArea = new TextArea(finalExceptionText);
                                bp.setCenter(textArea);

                                alert.getDialogPane().setContent(bp);

                                if (window != null)
                                    alert.initOwner(window);

                                alert.showAndWait();
                            });

                        }

                    }

                    // Export runs only when every position passed, or when validation was skipped.
                    // It is posted to the FX thread because ExportUtil receives the window and may
                    // open dialogs.
                    if (cntIssues == 0) {
                        Platform.runLater(() -> {
                            ExportUtil exportUtil = new ExportUtil();
                            exportUtil.exportPreisanalyseExcel(ProjectUtil.getInformation(proj), pas, paVorlage, window);

                        });
                    }
                }
                return 1;
            });

        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, window);
        }
    }

    /**
     * Copies until end of stream; neither stream is closed or flushed, so that stays with the
     * caller.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        // The buffer size only affects the number of read calls, not the result.
        byte[] buffer = new byte[1024]; // Adjust if you want
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Maps the dialog to YES to go on or CANCEL to stop. With no issues it returns YES without
     * showing a dialog.
     */
    protected Optional<ButtonType> checkConsistencyProcess(List<ConsistencyUtil.ConsistencyIssue> issues) {

        Optional<ButtonType> result;
        if (!issues.isEmpty()) {

            boolean onlyIgnorableIssues = ConsistencyUtil.isOnlyIgnorableIssues(issues);
            ButtonType btOk = ButtonType.OK;
            ButtonType btNext = ButtonType.NEXT;
            Alert alert;
            // Only ignorable issues allow NEXT, which lets the user continue. If any issue is
            // blocking, the only choice is OK, which cancels.
            if (onlyIgnorableIssues) {
                alert = new Alert(Alert.AlertType.WARNING, this.resourceBundleHelper.getResourceString("dlg.consistency.contextText"), btOk, btNext);
            } else {
                alert = new Alert(Alert.AlertType.WARNING, this.resourceBundleHelper.getResourceString("dlg.consistency.contextText"), btOk);
            }

            alert.setTitle(this.resourceBundleHelper.getResourceString("dlg.consistency.title"));
            alert.setHeaderText(this.resourceBundleHelper.getResourceString("dlg.consistency.headerText"));
            if (window != null)
                alert.initOwner(window);

            result = alert.showAndWait();
            // Closing the dialog without a button gives an empty result, which is treated as
            // cancel.
            if (result != null && result.isPresent() && result.get().equals(btNext)) {
                result = Optional.of(ButtonType.YES);
            } else {
                result = Optional.of(ButtonType.CANCEL);
            }
        } else {
            result = Optional.of(ButtonType.YES);
        }

        return result;

    }

    protected void showConsistencyDialog(List<ConsistencyUtil.ConsistencyIssue> issues) {
        showConsistencyDialog(issues, this.resourceBundleHelper, this.window);
    }

    /**
     * A static overload so that it can be called without a controller instance. Errors are shown
     * as an alert instead of being thrown.
     */
    public static void showConsistencyDialog(List<ConsistencyUtil.ConsistencyIssue> issues, ResourceBundleHelper resourceBundleHelper, Window window) {
        try {

            TableView<ConsistencyProperty> tableConsistency = new TableView<>();

            ObservableList<TableColumn<ConsistencyProperty, ?>> ff = tableConsistency.getColumns();

            TableColumn<ConsistencyProperty, String> typCol = new TableColumn<>(resourceBundleHelper.getResourceString("lbl.fehlerTyp"));
            typCol.setCellValueFactory(cellData -> _lambda$showConsistencyDialog$0(cellData));
            typCol.setPrefWidth(180);
            ff.add(typCol);

            TableColumn<ConsistencyProperty, String> kodexCol = new TableColumn<>(resourceBundleHelper.getResourceString("lbl.kodex"));
            kodexCol.setCellValueFactory(cellData -> _lambda$showConsistencyDialog$1(cellData));
            kodexCol.setPrefWidth(80);
            ff.add(kodexCol);

            TableColumn<ConsistencyProperty, String> value1Col = new TableColumn<>(resourceBundleHelper.getResourceString("lbl.wert1"));
            value1Col.setCellValueFactory(cellData -> _lambda$showConsistencyDialog$2(cellData));
            value1Col.setPrefWidth(190);
            ff.add(value1Col);

            TableColumn<ConsistencyProperty, String> value2Col = new TableColumn<>(resourceBundleHelper.getResourceString("lbl.wert2"));
            value2Col.setCellValueFactory(cellData -> _lambda$showConsistencyDialog$3(cellData));
            value2Col.setPrefWidth(190);
            ff.add(value2Col);

            TableColumn<ConsistencyProperty, String> hintCol = new TableColumn<>(resourceBundleHelper.getResourceString("lbl.hinweis"));
            hintCol.setCellValueFactory(cellData -> _lambda$showConsistencyDialog$4(cellData));
            hintCol.setPrefWidth(120);
            ff.add(hintCol);


            List<ConsistencyProperty> list2 = new ArrayList<>();
            int cntIssues = 0;
            for (ConsistencyUtil.ConsistencyIssue ci : issues) {
                cntIssues++;
                // Null data stays null instead of becoming the text "null" in the table and in the
                // export.
                String value1 = ci.getData1() == null ? null : ci.getData1().toString();
                String value2 = ci.getData2() == null ? null : ci.getData2().toString();
                list2.add(new ConsistencyProperty( ConsistencyUtil.ConsistencyIssueType.getLocaleText(ci.type), ci.idComposed, value1, value2, ci.getHint()));
            }
            ObservableList<ConsistencyProperty> data2 = FXCollections.observableArrayList(list2);

            tableConsistency.setItems(data2);
            // The filter is also handed to the Excel button, so the export follows the rows the
            // user has currently filtered.
            TableFilter2<ConsistencyProperty> tableFilter = new TableFilter2<>(tableConsistency, false);

            Alert alert;
            // With no issues the dialog only confirms success; the table and the Excel button are
            // left out below.
            if (cntIssues == 0) {
                alert = new Alert(Alert.AlertType.INFORMATION);
                alert.setTitle(resourceBundleHelper.getResourceString("dlg.consistencyCheck.title"));
                alert.setHeaderText(resourceBundleHelper.getResourceString("dlg.consistencyCheck.headerTextOK"));

            } else {
                alert = new Alert(Alert.AlertType.CONFIRMATION);
                alert.setTitle(resourceBundleHelper.getResourceString("dlg.consistencyCheck.title"));
                alert.setHeaderText(resourceBundleHelper.getResourceString("dlg.consistencyCheck.headerTextNOK"));
                alert.setResizable(true);
                alert.getDialogPane().setPrefSize(830, 600);
            }

            ButtonType okButton = ButtonType.OK;
            alert.getButtonTypes().setAll(okButton);

            BorderPane bp = new BorderPane();

            if (cntIssues != 0) {

                Button bExcel = new Button();
                bExcel.setTooltip(new Tooltip("Excel"));
                FontIcon fontExcel = new FontIcon("mdi2m-microsoft-excel");
                bExcel.setGraphic(fontExcel);
                bExcel.setOnAction(event -> _lambda$showConsistencyDialog$5(typCol, kodexCol, value1Col, value2Col,
                        hintCol, tableFilter, window, event));

                Region r = new Region();
                r.setMinHeight(15);
                ToolBar tbExcel = new ToolBar(r, bExcel);
                tbExcel.setOrientation(Orientation.VERTICAL);

                bp.setLeft(tbExcel);
                bp.setCenter(tableConsistency);

            }

            alert.getDialogPane().setContent(bp);

            // Non-modal and always on top, so the user can keep working in the main window while
            // the list stays visible.
            alert.initModality(Modality.NONE);
            // The cast needs the dialog pane to already be in its scene, which is the case once
            // the Alert has been constructed.
            Stage stage = (Stage) alert.getDialogPane().getScene().getWindow();
            stage.setAlwaysOnTop(true);

            if (window != null)
                alert.initOwner(window);
            alert.showAndWait();

        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, window);
        }
    }

    /**
     * Returns a warning label for the first tender issue of a price-related type, or null if there
     * is none. Callers pass the result straight to setBottom, where null means no warning.
     */
    protected Label getPossiblePreviousWarningsForAngebot() {

        List<ConsistencyUtil.ConsistencyIssue> issuesAusschreibung = ConsistencyUtil.getIssuesAusschreibung(this.proj);
        if (!issuesAusschreibung.isEmpty()) {
            for (ConsistencyUtil.ConsistencyIssue ci : issuesAusschreibung) {
                // Only these types affect prices shown in an offer; other issue types are ignored
                // here.
                if (ci.type == ConsistencyUtil.ConsistencyIssueType.MUTTER_VS_PREISPOSITION ||
                        ci.type == ConsistencyUtil.ConsistencyIssueType.STERNCHENPOSITION ||
                        ci.type == ConsistencyUtil.ConsistencyIssueType.STERNCHENPOSITION_PREISANALYSE ||
                        ci.type == ConsistencyUtil.ConsistencyIssueType.EINHEITSPREIS ||
                        ci.type == ConsistencyUtil.ConsistencyIssueType.EINHEITSPREIS_ANGEBOT ||
                        ci.type == ConsistencyUtil.ConsistencyIssueType.EINHEITSPREIS_DELTA) {

                    Label lWarning = new Label(this.resourceBundleHelper.getResourceString("dlg.consistencyForAngebot"));
                    lWarning.setStyle("-fx-background-color: RGB(255,255,0, 0.1); -fx-padding: 5 5 5 5;");
                    return lWarning;

                }
            }
        }

        return null;
    }

    /**
     * Tender issues are checked first, so the offer warning appears only when the tender check is
     * clean.
     */
    protected Label getPossiblePreviousWarningsForVarianteAbrechnung() {

        Label lW = getPossiblePreviousWarningsForAngebot();
        if (lW != null)
            return lW;

        List<ConsistencyUtil.ConsistencyIssue> issuesAngebot = ConsistencyUtil.getIssuesAngebot(this.proj);
        if (!issuesAngebot.isEmpty()) {
            Label lWarning = new Label(this.resourceBundleHelper.getResourceString("dlg.consistencyForVarianteAbrechnung"));
            lWarning.setStyle("-fx-background-color: RGB(255,255,0, 0.1); -fx-padding: 5 5 5 5;");
            return lWarning;
        }

        return null;
    }

    // Exports the filtered consistency table to Excel
    private static void _lambda$showConsistencyDialog$5(TableColumn typCol, TableColumn kodexCol, TableColumn value1Col,
            TableColumn value2Col, TableColumn hintCol, TableFilter2 tableFilter, Window window,
            ActionEvent actionEvent) {
        try {
            LOGGER.info("Export to Excel");

            List<String> headers = new ArrayList<>();
            List<FormsManager.ExcelDataFormat> dataFormats = new ArrayList<>();

            headers.add(typCol.getText());
            dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
            headers.add(kodexCol.getText());
            dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
            headers.add(value1Col.getText());
            dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
            headers.add(value2Col.getText());
            dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
            headers.add(hintCol.getText());
            dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);

            List<List<FormsManager.ExcelDataCell>> data = new ArrayList<>();

            // Works on a snapshot of the current filtered view, so changes to the filter during
            // the export do not affect the rows written.
            List<ConsistencyProperty> sortedFilteredData = new ArrayList<>(tableFilter.getFilteredList());

            // Cell order must match the header order above, one cell per column.
            for (ConsistencyProperty cp : sortedFilteredData) {
                List<FormsManager.ExcelDataCell> row = new ArrayList<>();
                data.add(row);
                row.add(new FormsManager.ExcelDataCell(cp.getTyp()));
                row.add(new FormsManager.ExcelDataCell(cp.getKodex()));
                row.add(new FormsManager.ExcelDataCell(cp.getValue1()));
                row.add(new FormsManager.ExcelDataCell(cp.getValue2()));
                row.add(new FormsManager.ExcelDataCell(cp.getHint()));
            }

            FormsManager.exportTable("Consistency", headers, dataFormats, data);

        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, window);
        }
    }

    private static ObservableValue _lambda$showConsistencyDialog$4(TableColumn.CellDataFeatures param) {
        return ((ConsistencyProperty) param.getValue()).hintProperty();
    }

    private static ObservableValue _lambda$showConsistencyDialog$3(TableColumn.CellDataFeatures param) {
        return ((ConsistencyProperty) param.getValue()).value2Property();
    }

    private static ObservableValue _lambda$showConsistencyDialog$2(TableColumn.CellDataFeatures param) {
        return ((ConsistencyProperty) param.getValue()).value1Property();
    }

}
