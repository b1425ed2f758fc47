package eu.beltelix.myava;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconView;
import eu.beltelix.myava.javafx.util.table.TableFilter2;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.RichtpreisUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.logging.Logger;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Label;
import javafx.scene.control.MenuButton;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.ToolBar;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.stage.Window;
import org.kordamp.ikonli.javafx.FontIcon;

public class MainLayoutController extends BorderPane implements Initializable {

    private static final Logger LOGGER = Logger.getLogger(MainLayoutController.class.getName());
    private ResourceBundleHelper resourceBundleHelper;
    private MainScene mainScene;

    @FXML
    protected void handleDangerEliminatePreisanalysen() {
        try {
            LOGGER.info("handleDangerEliminatePreisanalysen");
            java.util.Optional<ButtonType> result = eu.beltelix.myava.DialogUtil.showConfirmationDialog(resourceBundleHelper.getResourceString("dialog.loeschen"),
                    resourceBundleHelper.getResourceString("dialog.loeschenPreisanalysen"), resourceBundleHelper.getResourceString("dialog.loeschenFortfahren"), getOwner());
            if (result.isPresent() && result.get() == ButtonType.OK) {
                // Löschen erwünscht
                eu.beltelix.myava.util.ProjectUtil.doDeletePreisanalyse(mainScene.getProject());
                handleAccordion(true);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            eu.beltelix.myava.DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleDangerEliminateEinheitspreisBerechnung() {
        try {
            LOGGER.info("handleDangerEliminateEinheitspreisBerechnung");
            java.util.Optional<ButtonType> result = DialogUtil.showConfirmationDialog(resourceBundleHelper.getResourceString("dialog.loeschen"),
                    null, resourceBundleHelper.getResourceString("dialog.loeschenFortfahren"), getOwner());
            if (result.isPresent() && result.get() == ButtonType.OK) {
                // Löschen erwünscht
                eu.beltelix.myava.util.ProjectUtil.doDeleteEinheitspreisBerechnung(mainScene.getProject());
                handleAccordion(true);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            eu.beltelix.myava.DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleDangerEliminateLangtexte() {
        try {
            LOGGER.info("handleDangerEliminateLangtexte");
            java.util.Optional<ButtonType> result = DialogUtil.showConfirmationDialog(resourceBundleHelper.getResourceString("dialog.loeschen"),
                    resourceBundleHelper.getResourceString("dialog.loeschenLangtexte"), resourceBundleHelper.getResourceString("dialog.loeschenFortfahren"), getOwner());
            if (result.isPresent() && result.get() == ButtonType.OK) {
                // Löschen erwünscht
                eu.beltelix.myava.util.ProjectUtil.doDeleteLangtext(mainScene.getProject());
                handleAccordion(true);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            eu.beltelix.myava.DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleDangerEliminateZusatzinfos() {
        try {
            LOGGER.info("handleDangerEliminateZusatzinfos");
            java.util.Optional<ButtonType> result = DialogUtil.showConfirmationDialog(resourceBundleHelper.getResourceString("dialog.loeschen"),
                    resourceBundleHelper.getResourceString("dialog.loeschenZusatzinfos"), resourceBundleHelper.getResourceString("dialog.loeschenFortfahren"), getOwner());
            if (result.isPresent() && result.get() == ButtonType.OK) {
                // Löschen erwünscht
                eu.beltelix.myava.util.ProjectUtil.doDeleteZusatzinfo(mainScene.getProject());
                handleAccordion(true);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            eu.beltelix.myava.DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleDangerEliminateZusatzvermerk() {
        try {
            LOGGER.info("handleDangerEliminateZusatzvermerk");
            java.util.Optional<ButtonType> result = DialogUtil.showConfirmationDialog(resourceBundleHelper.getResourceString("dialog.loeschen"),
                    resourceBundleHelper.getResourceString("dialog.loeschenZusatzvermerk"), resourceBundleHelper.getResourceString("dialog.loeschenFortfahren"), getOwner());
            if (result.isPresent() && result.get() == ButtonType.OK) {
                // Löschen erwünscht
                eu.beltelix.myava.util.ProjectUtil.doDeleteZusatzvermerk(mainScene.getProject());
                handleAccordion(true);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            eu.beltelix.myava.DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleMenuContacts() {
        eu.beltelix.myava.util.ContactUtil.showContacts(null, getOwner());
    }    

    @FXML
    protected void handleRichtpreisNeu() {
        try {
            handleRPVEditor(null, false, null);
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            eu.beltelix.myava.DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    public record AlignUpdates(Optional<ButtonType> buttonType,
                               ObservableList<AbstractPaneLayoutController.ConsistencyProperty> listIssues) {}

    public static AlignUpdates handleAlign(List<RichtpreisUtil.AlignUpdate> alignUpdates, Window owner) {
        ResourceBundle resources = ResourceBundle.getBundle("eu/beltelix/myava/MainLayout");
        ResourceBundleHelper resourceBundleHelper = new ResourceBundleHelper(resources);

        // Tabelle mit Angleichung
        TableView<AbstractPaneLayoutController.ConsistencyProperty> tableIssues = new TableView<>();
        tableIssues.setEditable(true);
        tableIssues.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
        ObservableList<TableColumn<AbstractPaneLayoutController.ConsistencyProperty, ?>> colsIssues = tableIssues.getColumns();
        {
            TableColumn<AbstractPaneLayoutController.ConsistencyProperty, Boolean> applyCol = new TableColumn<>(resourceBundleHelper.getResourceString("table.column.anwenden"));
            applyCol.setCellValueFactory(features -> _lambda$handleAlign$0(features));
            applyCol.setCellFactory(column -> _lambda$handleAlign$1(column));
            applyCol.setPrefWidth(50);
            applyCol.setEditable(true);
            colsIssues.add(applyCol);
            TableColumn<AbstractPaneLayoutController.ConsistencyProperty, String> typCol = new TableColumn<>(resourceBundleHelper.getResourceString("table.column.unterschiedTyp"));
            typCol.setCellValueFactory(features -> _lambda$handleAlign$2(features));
            typCol.setPrefWidth(180);
            colsIssues.add(typCol);
            TableColumn<AbstractPaneLayoutController.ConsistencyProperty, String> kodexCol = new TableColumn<>(resourceBundleHelper.getResourceString("table.column.kodex"));
            kodexCol.setCellValueFactory(features -> _lambda$handleAlign$3(features));
            kodexCol.setPrefWidth(80);
            colsIssues.add(kodexCol);
            TableColumn<AbstractPaneLayoutController.ConsistencyProperty, String> value1Col = new TableColumn<>(resourceBundleHelper.getResourceString("table.column.wertJetzt"));
            value1Col.setCellValueFactory(features -> _lambda$handleAlign$4(features));
            value1Col.setPrefWidth(230);
            colsIssues.add(value1Col);
            TableColumn<AbstractPaneLayoutController.ConsistencyProperty, String> value2Col = new TableColumn<>(resourceBundleHelper.getResourceString("table.column.wertNeu"));
            value2Col.setCellValueFactory(features -> _lambda$handleAlign$5(features));
            value2Col.setPrefWidth(230);
            colsIssues.add(value2Col);
            TableColumn<AbstractPaneLayoutController.ConsistencyProperty, String> hintCol = new TableColumn<>(resourceBundleHelper.getResourceString("table.column.hinweis"));
            hintCol.setCellValueFactory(features -> _lambda$handleAlign$6(features));
            hintCol.setPrefWidth(100);
            colsIssues.add(hintCol);
            tableIssues.setRowFactory(view -> _lambda$handleAlign$7(resourceBundleHelper, tableIssues, view));
        }

        // Nicht gefunden
        TableView<AbstractPaneLayoutController.ConsistencyProperty> tableNotFound = new TableView<>();
        ObservableList<TableColumn<AbstractPaneLayoutController.ConsistencyProperty, ?>> colsNotFound = tableNotFound.getColumns();
        {
            TableColumn<AbstractPaneLayoutController.ConsistencyProperty, String> kodexCol = new TableColumn<>(resourceBundleHelper.getResourceString("table.column.kodex"));
            kodexCol.setCellValueFactory(features -> _lambda$handleAlign$10(features));
            kodexCol.setPrefWidth(180);
            colsNotFound.add(kodexCol);
            TableColumn<AbstractPaneLayoutController.ConsistencyProperty, String> hintCol = new TableColumn<>(resourceBundleHelper.getResourceString("table.column.hinweis"));
            hintCol.setCellValueFactory(features -> _lambda$handleAlign$11(features));
            hintCol.setPrefWidth(230);
            colsNotFound.add(hintCol);
        }

        // Laden der möglichen Änderungen
        List<AbstractPaneLayoutController.ConsistencyProperty> listIssues = new ArrayList<>();
        List<AbstractPaneLayoutController.ConsistencyProperty> listNotFound = new ArrayList<>();
        for (RichtpreisUtil.AlignUpdate au: alignUpdates) {
            if (au.type == RichtpreisUtil.AlignUpdateType.NOT_FOUND) {
                String d1 = (au.getData1() == null) ? "" : au.getData1().toString();
                String d2 = (au.getData2() == null) ? "" : au.getData2().toString();
                String hint = d1.trim().isEmpty() ? "" : d1.trim();
                if (!d2.trim().isEmpty()) {
                    if (!hint.isEmpty()) {
                        hint += ", ";
                    }
                    hint += d2.trim();
                }
                listNotFound.add(new AbstractPaneLayoutController.ConsistencyProperty(RichtpreisUtil.AlignUpdateType.getLocaleText(au.type),
                        au.kodex, null, null, hint));
            } else {
                String d1 = (au.getData1() == null) ? null : au.getData1().toString();
                String d2 = (au.getData2() == null) ? null : au.getData2().toString();
                AbstractPaneLayoutController.ConsistencyProperty cp = new AbstractPaneLayoutController.ConsistencyProperty(RichtpreisUtil.AlignUpdateType.getLocaleText(au.type),
                        au.kodex, d1, d2, au.info);
                cp.setApplyValue(au);
                listIssues.add(cp);
            }
        }

        // Laden in Table
        tableIssues.setItems(FXCollections.observableArrayList(listIssues));
        tableNotFound.setItems(FXCollections.observableArrayList(listNotFound));

        // TableFilters
        TableFilter2<AbstractPaneLayoutController.ConsistencyProperty> tfIssues = new TableFilter2<>(tableIssues, false);
        TableFilter2<AbstractPaneLayoutController.ConsistencyProperty> tfNotFound = new TableFilter2<>(tableNotFound, false);

        // Hauptdialog
        Alert alert;
        if (listIssues.isEmpty()) {
            alert = new Alert(Alert.AlertType.INFORMATION);
            alert.setTitle(resourceBundleHelper.getResourceString("dialog.angleichen.title"));
            alert.setHeaderText(resourceBundleHelper.getResourceString("dialog.angleichen.keineAnpassungen"));
            ButtonType okButton = ButtonType.OK;
            alert.getButtonTypes().setAll(okButton);
        } else {
            alert = new Alert(Alert.AlertType.CONFIRMATION);
            alert.setTitle(resourceBundleHelper.getResourceString("dialog.angleichen.title"));
            alert.setHeaderText(resourceBundleHelper.getResourceString("dialog.angleichen.folgendeAngleichungen"));
            ButtonType okButton = ButtonType.YES;
            ButtonType noButton = ButtonType.NO;
            alert.getButtonTypes().setAll(okButton, noButton);
        }
        alert.setResizable(true);
        alert.getDialogPane().setPrefSize(880, 600);
        if (!listIssues.isEmpty() || !listNotFound.isEmpty()) {
            TabPane tabPane = new TabPane();
            tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
            if (!listIssues.isEmpty()) {
                Tab tabChanges = new Tab(resourceBundleHelper.getResourceString("dialog.angleichen.angleichungen"));
                tabPane.getTabs().add(tabChanges);
                Button bExcel = new Button("Excel");
                bExcel.setGraphic(new FontIcon("mdi2m-microsoft-excel"));
                bExcel.setOnAction(event -> _lambda$handleAlign$12(resourceBundleHelper, tfIssues, owner, event));
                MenuButton menuButton = new MenuButton(resourceBundleHelper.getResourceString("lbl.auswahl"));
                menuButton.setTooltip(new Tooltip(resourceBundleHelper.getResourceString("lbl.auswahl")));
                menuButton.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.CHECK_SQUARE_ALT));
                MenuItem miAll = new MenuItem(resourceBundleHelper.getResourceString("lbl.auswahlAlle"));
                miAll.setOnAction(event -> _lambda$handleAlign$13(tfIssues, event));
                MenuItem miNone = new MenuItem(resourceBundleHelper.getResourceString("lbl.auswahlKeine"));
                miNone.setOnAction(event -> _lambda$handleAlign$14(tfIssues, event));
                menuButton.getItems().addAll(miAll, miNone);
                Region regionSep = new Region();
                regionSep.setMinWidth(30);
                regionSep.setMinHeight(12);
                BorderPane bp = new BorderPane();
                bp.setTop(new ToolBar(bExcel, regionSep, menuButton));
                bp.setCenter(tableIssues);
                tabChanges.setContent(bp);
            }
            if (!listNotFound.isEmpty()) {
                Tab tabNotFound = new Tab(resourceBundleHelper.getResourceString("dialog.angleichen.nichtGefunden"));
                tabPane.getTabs().add(tabNotFound);
                Button bExcel = new Button("Excel");
                bExcel.setGraphic(new FontIcon("mdi2m-microsoft-excel"));
                bExcel.setOnAction(event -> _lambda$handleAlign$15(resourceBundleHelper, tfNotFound, owner, event));
                BorderPane bp = new BorderPane();
                bp.setTop(new ToolBar(bExcel));
                bp.setCenter(tableNotFound);
                tabNotFound.setContent(bp);
            }
            alert.getDialogPane().setContent(tabPane);
        }
        if (owner != null) {
            alert.initOwner(owner);
        }

        return new AlignUpdates(alert.showAndWait(), tableIssues.getItems());
    }

    public static void showUmkodierungDialog(Window owner) {
        String title, headerText, contentTextInfo, contentTextWarning;
        if (LanguageResourceBundle.getLocalee() == Locale.ITALY) {
            title = "Ricodifica dei codici dell'elenco prezzi 2023 nei codici dell'elenco prezzi 2024";
            headerText = title;
            contentTextInfo = "Tutti gli articoli degli EP 2023 sono elencati nella colonna \"Codice - Codice 2023\". Nella colonna \"Codice - Codice 2024\" si trova il codice corrispondente del Prezzario 2024 (la voce 01.01.01.01A.01 del Prezzario 2024 corrisponde, ad esempio, alla voce 01.01.01.01 del EP 2023). In alcuni casi, con l'accorpamento degli EP edile e non edile, diverse voci degli EP 2023 sono state accorporate in un'unica voce del Prezzario (esempio: le voci 01.01.01.02 e 51.01.01.02 del EP 2023 corrispondono entrambe al codice 01.01.01.01A.02 del Prezzario 2024. In questo caso, il codice 01.01.01.01A.02 è indicato nella colonna \"Codice - Codice 2024\" per entrambe le voci). Se nella colonna \"Codice - Codice 2024\" compare la dicitura \"#gelöscht/cancellato#\" nella riga di una voce del EP 2023, la voce corrispondente è stata eliminata dal Prezzario 2024 (cioè non è stata accorpata o ricodificata). Le note introduttive corrispondenti nel EP 2023 al capitolo 00 e 50 per l'anno 2024 sono state riscritte e pubblicate in un PDF separato.";
            contentTextWarning = "Vengono ricodificati solo i codici. Gli aggiornamenti (ad es. descrizioni, prezzi unitari, ecc.) devono essere effettuati in aggiunta!";
        } else {
            title = "Umkodierung der Kodexe des Richtpreisverzeichnisses 2023 in die Kodexe des Richtpreisverzeichnisses 2024";
            headerText = title;
            contentTextInfo = "In der Spalte \"Kodex - Codice 2023\" sind alle Positionen des RPV 2023 aufgelistet. In der Spalte \"Kodex - Codice 2024\" findet man den Entsprechenden Kodex im RPV 2024 (die Position 01.01.01.01A.01 aus dem RPV 2024 entspricht z.B. der Position 01.01.01.01 aus dem RPV 2023). In einigen Fällen sind durch die Zusammenlegung der RPV für Hoch- und Tiefbau mehrere Positionen aus dem RPV 2023 im RPV zu einer einzigen Position zusammengefügt worden (Beispiel: die Positionen 01.01.01.02 und 51.01.01.02 aus dem RPV 2023 entsprechen im RPV  2024 beide dem Kodex 01.01.01.01A.02. In diesem Fall ist in der Spalte \"Kodex - Codice 2024\" bei beiden Positionen der selbe Kodex 01.01.01.01A.02 angegeben). Wenn in der Spalte \"Kodex - Codice 2024\" in der Zeile einer Position aus dem RPV 2023 \"#gelöscht/cancellato#\" aufscheint wurde die entsprechende Position aus dem RPV 2024 entfernt (also nicht zusammengelegt oder umkodiert). Die Einleitenden Hinweise aus dem RPV 2023 die den Kapiteln 00 und 50 entsprachen, wurden für das Jahr 2024 neu verfasst und in einem separaten PDF veröffentlicht.";
            contentTextWarning = "Es werden lediglich die Kodexe umkodiert. Angleichungen (z.B., Beschreibungen, Einheitspreis etc) müssen danach zusätzlich durchgeführt werden!";
        }

        var lInfo = new Label(contentTextInfo);
        lInfo.setWrapText(true);
        lInfo.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.INFO_CIRCLE));
        var lWarning = new Label(contentTextWarning);
        lWarning.setWrapText(true);
        lWarning.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.WARNING));

        var alert = new Alert(Alert.AlertType.INFORMATION);
        alert.setTitle(title);
        alert.setHeaderText(headerText);
        var vBox = new VBox(lWarning, new Label(" "), lInfo);
        vBox.setPrefWidth(400);
        alert.getDialogPane().setContent(vBox);
        alert.initOwner(owner);
        alert.showAndWait();
    }

}
