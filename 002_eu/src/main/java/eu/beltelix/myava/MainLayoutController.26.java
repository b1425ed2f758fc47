package eu.beltelix.myava;
import eu.beltelix.myava.forms.FormsManager;
import eu.beltelix.myava.javafx.ShortcutHandler;
import eu.beltelix.myava.javafx.util.table.TableFilter2;
import eu.beltelix.myava.project._2017.MassbuchPosition;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.task.VersionTask;
import eu.beltelix.myava.util.ExportUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.RichtpreisUtil;

import java.awt.Desktop;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.CheckBoxTableCell;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.web.WebView;
import javafx.stage.Window;
import javafx.stage.WindowEvent;

import javax.swing.JOptionPane;

public class MainLayoutController extends BorderPane implements Initializable {

    private static final Logger LOGGER = Logger.getLogger(MainLayoutController.class.getName());

    @FXML
    protected BorderPane content;

    private ResourceBundleHelper resourceBundleHelper;
    private MainScene mainScene;

    long lastWebView;

    static public class AboutProperty {
        private final SimpleStringProperty name;
        private final SimpleStringProperty value;

        private AboutProperty() {
            this(null, null);
        }

        private AboutProperty(String name, String value) {
            this.name = new SimpleStringProperty(name);
            this.value = new SimpleStringProperty(value);
        }

        public StringProperty getNameProperty() {
            return name;
        }

        public StringProperty getValueProperty() {
            return value;
        }
    }

    @FXML
    protected void handleHyperlink(ActionEvent event) {
        if(event != null && event.getSource() instanceof Hyperlink) {
            Hyperlink link = (Hyperlink)event.getSource();
            String str = link.getText();
            switch(str) {
                case "vendor-site.example":
                    try {
                        java.awt.Desktop.getDesktop().browse(new URI("https://www.vendor-site.example"));
                    } catch(IOException | URISyntaxException e) {
                    }
                    break;
                case "myAVA":
                    try {
                        java.awt.Desktop.getDesktop().browse(new URI("https://www.product-site.example"));
                    } catch(IOException | URISyntaxException e) {
                    }
                    break;
                case "Update":
                    try {
                        java.awt.Desktop.getDesktop().browse(new URI(VersionTask.versionUpdateLinkProperty.get()));
                    } catch(IOException | URISyntaxException e) {
                    }
                    break;
            }
        }
    }

    private static void openLoggingFileOnDoubleClick(final TableView tableAbout, final String loggingName, final MouseEvent event) {
        if (event.isPrimaryButtonDown() && event.getClickCount() == 2 && ((String)((
                AboutProperty)tableAbout.getSelectionModel().getSelectedItem()).getNameProperty().get()).equals(loggingName)) {
            LOGGER.info("Try to load logging file");
            if (Desktop.isDesktopSupported()) {
                try {
                    File f = new File((String) ((AboutProperty) tableAbout.getSelectionModel().getSelectedItem()).getValueProperty().get());
                    Desktop.getDesktop().open(f);
                }
                catch (IOException ex) {
                    JOptionPane.showMessageDialog(null, "Error opening logging file:", "Opening Error", JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }

    private static ObservableValue aboutValueCellValue(TableColumn.CellDataFeatures param) {
        return ((AboutProperty)param.getValue()).getValueProperty();
    }

    private static ObservableValue aboutNameCellValue(TableColumn.CellDataFeatures param) {
        return ((AboutProperty)param.getValue()).getNameProperty();
    }

    private static void clearFaqWebViewOnClose(final WebView webView, final WindowEvent event) {
        webView.getEngine().load("");
        LOGGER.info("Documentation stage is closing");
    }

    private static void clearTipsAndTricksWebViewOnClose(final WebView webView, final WindowEvent event) {
        webView.getEngine().load("");
        LOGGER.info("Documentation stage is closing");
    }

    private static void clearShortcutsWebViewOnClose(final WebView webView, final WindowEvent event) {
        webView.getEngine().load("");
        LOGGER.info("Tastaturkurzbefehle stage is closing");
    }

    private static void clearDocumentationWebViewOnClose(final WebView webView, final WindowEvent event) {
        webView.getEngine().load("");
        LOGGER.info("Documentation stage is closing");
    }

    private void moveTabFromFavorites(final TabPane tabPaneFavorites, final Tab tab, final ResourceBundle resourceBundle, final RichtpreisUtil.AdditionalRPV additionalRPV, final boolean favorite, final TabPane tabPaneOthers, final ActionEvent event) {
        tabPaneFavorites.getTabs().remove(tab);
        resetContextMenuTab(tab, resourceBundle, additionalRPV, !favorite, tabPaneFavorites, tabPaneOthers);
        tabPaneOthers.getTabs().add(tab);
        List<String> favorites = new ArrayList<>();
        for (final Tab t : tabPaneFavorites.getTabs()) {
            favorites.add(t.getText());
        }
        setAdditionalRPVsFavorites(favorites);
    }

    private void moveTabFromOthers(final TabPane tabPaneOthers, final Tab tab, final ResourceBundle resourceBundle, final RichtpreisUtil.AdditionalRPV additionalRPV, final boolean favorite, final TabPane tabPaneFavorites, final ActionEvent event) {
        tabPaneOthers.getTabs().remove(tab);
        resetContextMenuTab(tab, resourceBundle, additionalRPV, !favorite, tabPaneFavorites, tabPaneOthers);
        tabPaneFavorites.getTabs().add(tab);
        List<String> favorites = new ArrayList<>();
        for (final Tab t : tabPaneFavorites.getTabs()) {
            favorites.add(t.getText());
        }
        setAdditionalRPVsFavorites(favorites);
    }

    private void loadRpvTabInBackground(final ResourceBundle resourceBundle, final RichtpreisUtil.AdditionalRPV additionalRPV, final Tab tab, final ActionEvent event) {
        FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/RichtpreiseLayout3.fxml"), resourceBundle);

        Thread th = new Thread(new RpvLoadingTask(additionalRPV, tab, fxmlLoader));
        th.setDaemon(true);
        th.start();
    }

    private void openWebViewLinkOnChange(final Tab tabInfo, final String info, final ObservableValue observable, final String oldValue, final String newValue) {
        long diff = System.currentTimeMillis() - lastWebView;
        if(diff > (2 * 1000)) {
            lastWebView = System.currentTimeMillis();
            LOGGER.info("WebView Clicked " + newValue + "(at " + diff + " ms diff)");

            //open in external browser
            if (Desktop.isDesktopSupported()) {
                try {
                    URI uri = new URI(newValue);
                    Desktop.getDesktop().browse(uri);
                } catch (Throwable e) {
                    String msg = "Error on opening link '" + newValue + "' in system browser.";
                    LOGGER.warning(msg);
                    DialogUtil.showAlertDialog(new RuntimeException(msg), getOwner());
                }
            }
            else {
                String msg = "OS does not support desktop operations like browsing. Cannot open link '" + newValue + "'.";
                LOGGER.warning(msg);
                DialogUtil.showAlertDialog(new RuntimeException(msg), getOwner());
            }

            Platform.runLater(() -> setWebView(tabInfo, info));
        }
    }

    private static void exportNotFoundTable(final ResourceBundleHelper resourceBundleHelper, final TableFilter2 tfNotFound, final Window owner, final ActionEvent event) {
        ExportUtil.ExportOptions exportOptions = new ExportUtil.ExportOptions();

        List<String> headers = new ArrayList<>();
        List<FormsManager.ExcelDataFormat> dataFormats = new ArrayList<>();
        headers.add(resourceBundleHelper.getResourceString("table.column.kodex"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(resourceBundleHelper.getResourceString("table.column.hinweis"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);

        List<List<FormsManager.ExcelDataCell>> data = new ArrayList<>();
        for(AbstractPaneLayoutController.ConsistencyProperty cp : (List<AbstractPaneLayoutController.ConsistencyProperty>)tfNotFound.getFilteredList()) {
            List<FormsManager.ExcelDataCell> datai = new ArrayList<>();
            data.add(datai);
            datai.add(new FormsManager.ExcelDataCell(cp.kodexProperty().getValue()));
            datai.add(new FormsManager.ExcelDataCell(cp.hintProperty().getValue()));
        }

        try {
            FormsManager.exportTable("NotFound", headers, dataFormats, data);
        } catch(Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    private static void deselectAllIssues(final TableFilter2 tfIssues, final ActionEvent event){
        for(AbstractPaneLayoutController.ConsistencyProperty cp : (List<AbstractPaneLayoutController.ConsistencyProperty>)tfIssues.getBackingList()) {
            cp.applyProperty().set(false);
        }
    }

    private static void selectAllIssues(final TableFilter2 tfIssues, final ActionEvent event) {
        for(AbstractPaneLayoutController.ConsistencyProperty cp : (List<AbstractPaneLayoutController.ConsistencyProperty>)tfIssues.getBackingList()) {
            cp.applyProperty().set(true);
        }
    }

    private static void exportIssuesTable(final ResourceBundleHelper resourceBundleHelper, final TableFilter2 tfIssues, final Window owner, final ActionEvent event) {
        ExportUtil.ExportOptions exportOptions = new ExportUtil.ExportOptions();

        List<String> headers = new ArrayList<>();
        List<FormsManager.ExcelDataFormat> dataFormats = new ArrayList<>();
        headers.add(resourceBundleHelper.getResourceString("table.column.unterschiedTyp"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(resourceBundleHelper.getResourceString("table.column.kodex"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(resourceBundleHelper.getResourceString("table.column.wertJetzt"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(resourceBundleHelper.getResourceString("table.column.wertNeu"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(resourceBundleHelper.getResourceString("table.column.hinweis"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);

        List<List<FormsManager.ExcelDataCell>> data = new ArrayList<>();
        for(AbstractPaneLayoutController.ConsistencyProperty cp : (List<AbstractPaneLayoutController.ConsistencyProperty>)tfIssues.getFilteredList()) {
            List<FormsManager.ExcelDataCell> datai = new ArrayList<>();
            data.add(datai);
            datai.add(new FormsManager.ExcelDataCell(cp.typProperty().getValue()));
            datai.add(new FormsManager.ExcelDataCell(cp.kodexProperty().getValue()));
            datai.add(new FormsManager.ExcelDataCell(cp.value1Property().getValue()));
            datai.add(new FormsManager.ExcelDataCell(cp.value2Property().getValue()));
            datai.add(new FormsManager.ExcelDataCell(cp.hintProperty().getValue()));
        }

        try {
            FormsManager.exportTable("Align", headers, dataFormats, data);
        } catch(Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    private static ObservableValue notFoundHintValue(TableColumn.CellDataFeatures param) {
        return ((AbstractPaneLayoutController.ConsistencyProperty)param.getValue()).hintProperty();
    }

    private static ObservableValue notFoundKodexValue(TableColumn.CellDataFeatures param) {
        return ((AbstractPaneLayoutController.ConsistencyProperty)param.getValue()).kodexProperty();
    }

    private static TableRow createAlignRow(final ResourceBundleHelper resourceBundleHelper, final TableView tableIssues, final TableView tableView) {
        TableRow<AbstractPaneLayoutController.ConsistencyProperty> row = new TableRow();
        ContextMenu contextMenu = new ContextMenu();
        MenuItem unselectMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.auswahlAufheben"));
        contextMenu.getItems().add(unselectMenuItem);
        unselectMenuItem.setMnemonicParsing(false);
        unselectMenuItem.setOnAction(event -> unselectSelectedIssues(tableIssues, event));
        MenuItem selectMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.auswahlSelektieren"));
        contextMenu.getItems().add(selectMenuItem);
        selectMenuItem.setMnemonicParsing(false);
        selectMenuItem.setOnAction(event -> selectSelectedIssues(tableIssues, event));
        row.contextMenuProperty().bind(Bindings.when(row.emptyProperty()).then((ContextMenu) null).otherwise(contextMenu));
        tableView.setUserData(new ShortcutHandler.ContextMenus(null, contextMenu));
        return row;
    }

    private static void selectSelectedIssues(final TableView tableIssues, final ActionEvent event) {
        for(AbstractPaneLayoutController.ConsistencyProperty cp : (List<AbstractPaneLayoutController.ConsistencyProperty>)tableIssues.getSelectionModel().getSelectedItems()) {
            cp.applyProperty().set(true);
        }
    }

    private static void unselectSelectedIssues(final TableView tableIssues, final ActionEvent event) {
        for(AbstractPaneLayoutController.ConsistencyProperty cp : (List<AbstractPaneLayoutController.ConsistencyProperty>)tableIssues.getSelectionModel().getSelectedItems()) {
            cp.applyProperty().set(false);
        }
    }

    private static ObservableValue selectableHintValue(TableColumn.CellDataFeatures param) {
        return ((AbstractPaneLayoutController.ConsistencyProperty)param.getValue()).hintProperty();
    }

    private static ObservableValue value2CellValue(TableColumn.CellDataFeatures param) {
        return ((AbstractPaneLayoutController.ConsistencyProperty)param.getValue()).value2Property();
    }

    private static ObservableValue value1CellValue(TableColumn.CellDataFeatures param) {
        return ((AbstractPaneLayoutController.ConsistencyProperty)param.getValue()).value1Property();
    }

    private static ObservableValue issuesKodexValue(TableColumn.CellDataFeatures param) {
        return ((AbstractPaneLayoutController.ConsistencyProperty)param.getValue()).kodexProperty();
    }

    private static ObservableValue typCellValue(TableColumn.CellDataFeatures param) {
        return ((AbstractPaneLayoutController.ConsistencyProperty)param.getValue()).typProperty();
    }

    private static TableCell checkBoxCell(TableColumn tc) {
        return (TableCell) new CheckBoxTableCell();
    }

    private static ObservableValue applyCellValue(TableColumn.CellDataFeatures param) {
        return ((AbstractPaneLayoutController.ConsistencyProperty)param.getValue()).applyProperty();
    }

    private void applyMassbuchFix(final ActionEvent ev) {
        ProjectUtil.doFixMassbuchPosition(mainScene.getProject(), true);
    }

    private void showMassbuchConflicts(final ActionEvent ev) {
        List<MassbuchPosition> conflicts = ProjectUtil.doFixMassbuchPosition(mainScene.getProject(), false);
        StringBuilder veryLongText = new StringBuilder();
        for(MassbuchPosition mbp : conflicts) {
            veryLongText.append(mbp.getLeistungId()).append(" ").append(mbp.isNeupreis()).append(" ").
                    append(mbp.getTyp()).append(" ").append(mbp.getArbeitskategorie());
            mbp.getGruppe();
            veryLongText.append("\n");
        }
        DialogUtil.showInformationDialog("Massbuch Conflicts", "Number of conflicts: " + conflicts.size(), veryLongText.toString(), getOwner());
    }

    private void copyProjectToClipboard(final ActionEvent ev) {
        try {
            final Clipboard clipboard = Clipboard.getSystemClipboard();
            final ClipboardContent content = new ClipboardContent();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ProjectSerDes.marshalProject(mainScene.getProject(), baos, false);
            content.putString(baos.toString());
            clipboard.setContent(content);
        } catch(Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    private void exportImportTable(final TableFilter2 tfAbrechnungExisting, final ActionEvent event) {
        ExportUtil.ExportOptions exportOptions = new ExportUtil.ExportOptions();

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
        for(AbrechnungProperty cp : (List<AbrechnungProperty>)tfAbrechnungExisting.getFilteredList()) {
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
        } catch(Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    private static ObservableValue abrechnungFValue(TableColumn.CellDataFeatures param) {
        return ((AbrechnungProperty)param.getValue()).fProperty();
    }

    private static ObservableValue abrechnungEValue(TableColumn.CellDataFeatures param) {
        return ((AbrechnungProperty)param.getValue()).eProperty();
    }

    private static ObservableValue abrechnungDValue(TableColumn.CellDataFeatures param) {
        return ((AbrechnungProperty)param.getValue()).dProperty();
    }

    private static ObservableValue abrechnungCValue(TableColumn.CellDataFeatures param) {
        return ((AbrechnungProperty)param.getValue()).cProperty();
    }

    private static ObservableValue abrechnungBValue(TableColumn.CellDataFeatures param) {
        return ((AbrechnungProperty)param.getValue()).bProperty();
    }

    private static ObservableValue abrechnungAValue(TableColumn.CellDataFeatures param) {
        return ((AbrechnungProperty)param.getValue()).aProperty();
    }



}
