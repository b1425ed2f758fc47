package eu.beltelix.myava;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconView;
import eu.beltelix.myava.util.rpv.BulkOperations;
import java.io.File;
import java.time.LocalDate;
import java.util.Date;
import java.util.logging.Logger;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

public class MainLayoutController extends BorderPane implements Initializable {
    private static final Logger LOGGER = Logger.getLogger(MainLayoutController.class.getName());

    /**
     * Opens a separate window offering bulk RPV actions for the selected folder.
     */
    @FXML
    protected void handleExtendedRpvActionsForFolder() {
        try {
            LOGGER.info("About to start RPV Actions for Folder");
            File selectedDirectory = getSelectedRpvFolder();
            if (selectedDirectory != null) {
                BorderPane bp = new BorderPane();
                bp.setPadding(new Insets(10));

                Scene secondScene = new Scene(bp, 1000, 600);

                Stage newWindow = new Stage();
                newWindow.setTitle("RPV Actions for Folder");
                newWindow.setScene(secondScene);

                if (getOwner() != null) {
                    newWindow.setX(getOwner().getX() + 200);
                    newWindow.setY(getOwner().getY() + 100);
                }

                TextField tfDirectory = new TextField(selectedDirectory.getAbsolutePath());
                HBox.setHgrow(tfDirectory, Priority.ALWAYS);
                tfDirectory.setEditable(false);
                HBox hBoxTop = new HBox(tfDirectory);
                bp.setTop(hBoxTop);

                TabPane tabPane = new TabPane();
                tabPane.setPadding(new Insets(10));
                tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
                bp.setCenter(tabPane);
                // primary tabs:
                // Info, Allgemein, Preisanalyse, Marktpreis-Erhebung, BOLxx
                { // start Info
                    Tab tabInfo = new Tab("Info");
                    tabPane.getTabs().add(tabInfo);

                    TabPane tabPaneInfo = new TabPane();
                    tabPaneInfo.setPadding(new Insets(10));
                    tabPaneInfo.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
                    tabInfo.setContent(tabPaneInfo);
                    // tabs analyze, search, changes
                    {
                        // analyze
                        Tab tabInfoAnalyze = new Tab("Analyse");
                        tabPaneInfo.getTabs().add(tabInfoAnalyze);

                        TextArea textArea = new TextArea();
                        textArea.setEditable(false);

                        BorderPane bpAnalyze = new BorderPane();
                        Button bAnalyze = new Button("Analysieren");
                        bpAnalyze.setCenter(textArea);
                        bpAnalyze.setBottom(bAnalyze);

                        tabInfoAnalyze.setContent(bpAnalyze);

                        bAnalyze.setOnAction((event) -> _lambda$handleExtendedRpvActionsForFolder$0(textArea,
                                selectedDirectory, event));
                    } // end tabInfoAnalyze
                    {
                        // Search
                        Tab tabInfoSearch = new Tab("Suche");
                        tabPaneInfo.getTabs().add(tabInfoSearch);

                        TextField textField = new TextField();
                        textField.setPromptText("Geben Sie den Suchbegriff ein");
                        TextArea textArea = new TextArea();
                        textArea.setEditable(false);

                        BorderPane bpSearch = new BorderPane();
                        Button bSearch = new Button("Suche");
                        bpSearch.setTop(textField);
                        bpSearch.setCenter(textArea);
                        bpSearch.setBottom(bSearch);

                        tabInfoSearch.setContent(bpSearch);

                        bSearch.setOnAction((event) -> _lambda$handleExtendedRpvActionsForFolder$1(textField, textArea,
                                selectedDirectory, event));
                    } // end tabInfoSearch
                    {
                        // Changes
                        Tab tabInfoChanges = new Tab("Letzte Änderungen");
                        tabPaneInfo.getTabs().add(tabInfoChanges);

                        TableView<BulkOperations.FileChanges> tableChanges = new TableView<>();
                        tableChanges.setEditable(false);
                        TableColumn<BulkOperations.FileChanges, String> colFileName = new TableColumn<>("Dateiname");
                        colFileName.setCellValueFactory((event) -> _lambda$handleExtendedRpvActionsForFolder$2(
                                selectedDirectory, event));
                        colFileName.setPrefWidth(700);
                        tableChanges.getColumns().add(colFileName);

                        TableColumn<BulkOperations.FileChanges, Date> colLastModified = new TableColumn<>(
                                "Letzte Änderung");
                        colLastModified.setCellValueFactory((event) -> _lambda$handleExtendedRpvActionsForFolder$3(event));
                        colLastModified.setPrefWidth(200);
                        tableChanges.getColumns().add(colLastModified);

                        BorderPane bpAnalyze = new BorderPane();
                        Button bAnalyze = new Button("Auf Änderungen prüfen");
                        bpAnalyze.setCenter(tableChanges);
                        bpAnalyze.setBottom(bAnalyze);

                        tabInfoChanges.setContent(bpAnalyze);

                        bAnalyze.setOnAction((event) -> _lambda$handleExtendedRpvActionsForFolder$4(tableChanges,
                                selectedDirectory, event));
                    } // end tabInfoChanges
                } // end Info
                { // start Allgemein
                    Tab tabAllgemein = new Tab("Allgemein");
                    tabPane.getTabs().add(tabAllgemein);

                    TabPane tabPaneAllgemein = new TabPane();
                    tabPaneAllgemein.setPadding(new Insets(10));
                    tabPaneAllgemein.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
                    tabAllgemein.setContent(tabPaneAllgemein);

                    { // start allgemein Masseinheit
                        Tab tabAllgemeinMasseinheit = new Tab("Masseinheit");
                        tabPaneAllgemein.getTabs().add(tabAllgemeinMasseinheit);

                        GridPane grid = new GridPane();
                        grid.setHgap(10);
                        grid.setVgap(10);
                        grid.setPadding(new Insets(20, 150, 10, 10));

                        RadioButton rbMasseinheitDe = new RadioButton("Masseinheit (de)");
                        RadioButton rbMasseinheitIt = new RadioButton("Masseinheit (it)");
                        RadioButton rbPreisanalyseMasseinheitDe = new RadioButton("Preisanalyse - Masseinheit (de)");
                        RadioButton rbPreisanalyseMasseinheitIt = new RadioButton("Preisanalyse - Masseinheit (it)");

                        final ToggleGroup radioGroup = new ToggleGroup();
                        rbMasseinheitDe.setToggleGroup(radioGroup);
                        rbMasseinheitDe.setSelected(true);
                        rbMasseinheitIt.setToggleGroup(radioGroup);
                        rbPreisanalyseMasseinheitDe.setToggleGroup(radioGroup);
                        rbPreisanalyseMasseinheitIt.setToggleGroup(radioGroup);

                        VBox vboxTypeChange = new VBox(rbMasseinheitDe, rbMasseinheitIt, rbPreisanalyseMasseinheitDe, rbPreisanalyseMasseinheitIt);

                        TextField from = new TextField();
                        from.setText("lfm");
                        TextField to = new TextField();
                        to.setText("m");

                        grid.add(new Label("Typ:"), 0, 0);
                        grid.add(vboxTypeChange, 1, 0);
                        grid.add(new Label("Von:"), 0, 1);
                        grid.add(from, 1, 1);
                        grid.add(new Label("Nach:"), 0, 2);
                        grid.add(to, 1, 2);

                        TextArea textArea = new TextArea();
                        textArea.setEditable(false);

                        BorderPane bpUpdate = new BorderPane();
                        Button bUpdatePreview = new Button("Vorschau");
                        bUpdatePreview.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.HOURGLASS_START));
                        Button bUpdateDoChange = new Button("Änderung durchführen");
                        bUpdateDoChange.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.WARNING));

                        bpUpdate.setTop(grid);
                        bpUpdate.setCenter(textArea);
                        bpUpdate.setBottom(new FlowPane(bUpdatePreview, bUpdateDoChange));

                        tabAllgemeinMasseinheit.setContent(bpUpdate);

                        bUpdatePreview.setOnAction((event) -> _lambda$handleExtendedRpvActionsForFolder$5(textArea,
                                radioGroup, rbMasseinheitDe, rbMasseinheitIt, rbPreisanalyseMasseinheitDe,
                                rbPreisanalyseMasseinheitIt, from, to, selectedDirectory, newWindow, event));
                        bUpdateDoChange.setOnAction((event) -> _lambda$handleExtendedRpvActionsForFolder$6(newWindow,
                                textArea, radioGroup, rbMasseinheitDe, rbMasseinheitIt, rbPreisanalyseMasseinheitDe,
                                rbPreisanalyseMasseinheitIt, from, to, selectedDirectory, event));
                    }  // end tabAllgemeinMasseinheit

                    { // start tabAllgemeinSternchen
                        Tab tabAllgemeinSternchen = new Tab("Sternchen Positionen");
                        tabAllgemeinSternchen.setTooltip(new Tooltip("Sternchen Positionen entfernen"));
                        tabPaneAllgemein.getTabs().add(tabAllgemeinSternchen);

                        BorderPane bpUpdate = new BorderPane();
                        Button bUpdatePreview = new Button("Vorschau");
                        bUpdatePreview.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.HOURGLASS_START));
                        Button bUpdateDoChange = new Button("Änderung durchführen");
                        bUpdateDoChange.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.WARNING));

                        TextArea textArea = new TextArea();
                        textArea.setEditable(false);
                        bpUpdate.setCenter(textArea);
                        bpUpdate.setBottom(new FlowPane(bUpdatePreview, bUpdateDoChange));

                        tabAllgemeinSternchen.setContent(bpUpdate);

                        bUpdatePreview.setOnAction((event) -> _lambda$handleExtendedRpvActionsForFolder$7(textArea,
                                selectedDirectory, newWindow, event));
                        bUpdateDoChange.setOnAction((event) -> _lambda$handleExtendedRpvActionsForFolder$8(newWindow,
                                textArea, selectedDirectory, event));
                    } // end tabAllgemeinSternchen

                    { // start tabAllgemeinKodexUmkodierung
                        Tab tabAllgemeinKodexUmkodierung = new Tab("Kodex Umkodierung");
                        tabPaneAllgemein.getTabs().add(tabAllgemeinKodexUmkodierung);

                        BorderPane bpUpdate = new BorderPane();
                        Button bUmkodierungPreview = new Button("Umkodierung - Vorschau");
                        bUmkodierungPreview.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.HOURGLASS_START));
                        Button bUmkodierungDoChange = new Button("Umkodierung - Änderung durchführen");
                        bUmkodierungDoChange.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.WARNING));

                        TextArea textAreaInput = new TextArea();
                        textAreaInput.setPromptText("Einfügen: VonKodex ⇥ ZuKodex Zeilen");
                        TextArea textAreaResult = new TextArea();
                        textAreaResult.setEditable(false);
                        bpUpdate.setCenter(new VBox(textAreaInput, textAreaResult));
                        bpUpdate.setBottom(new FlowPane(bUmkodierungPreview, bUmkodierungDoChange));

                        tabAllgemeinKodexUmkodierung.setContent(bpUpdate);

                        bUmkodierungPreview.setOnAction((event) -> _lambda$handleExtendedRpvActionsForFolder$9(
                                textAreaResult, textAreaInput, selectedDirectory, newWindow, event));

                        bUmkodierungDoChange.setOnAction((event) -> _lambda$handleExtendedRpvActionsForFolder$11(
                                newWindow, textAreaResult, textAreaInput, selectedDirectory, event));
                    } // end Kodex Umkodierung
                } // end allgemein

                { // start Preisanalyse
                    Tab tabPreisanalyse = new Tab("Preisanalyse");
                    tabPane.getTabs().add(tabPreisanalyse);

                    TabPane tabPanePreisanalyse = new TabPane();
                    tabPanePreisanalyse.setPadding(new Insets(10));
                    tabPanePreisanalyse.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
                    tabPreisanalyse.setContent(tabPanePreisanalyse);

                    { // start Preisanalyse Typ
                        Tab tabPreisanalyseTyp = new Tab("Typ");
                        tabPanePreisanalyse.getTabs().add(tabPreisanalyseTyp);

                        TextArea textArea = new TextArea();
                        textArea.setEditable(false);

                        BorderPane bpUpdate = new BorderPane();
                        Button bUpdatePreview = new Button("Vorschau");
                        bUpdatePreview.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.HOURGLASS_START));
                        Button bUpdateDoChange = new Button("Änderung durchführen");
                        bUpdateDoChange.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.WARNING));

                        bpUpdate.setCenter(textArea);
                        bpUpdate.setBottom(new FlowPane(bUpdatePreview, bUpdateDoChange));

                        tabPreisanalyseTyp.setContent(bpUpdate);

                        bUpdatePreview.setOnAction((event) -> _lambda$handleExtendedRpvActionsForFolder$13(textArea,
                                selectedDirectory, newWindow, event));
                        bUpdateDoChange.setOnAction((event) -> _lambda$handleExtendedRpvActionsForFolder$14(newWindow,
                                textArea, selectedDirectory, event));
                    } // end Preisanalyse Typ

                    { // start Preisanalyse Sort
                        Tab tabPreisanalyseSort = new Tab("Sortierung Kodex");
                        tabPanePreisanalyse.getTabs().add(tabPreisanalyseSort);

                        TextArea textArea = new TextArea();
                        textArea.setEditable(false);

                        BorderPane bpUpdate = new BorderPane();
                        Button bUpdatePreview = new Button("Vorschau");
                        bUpdatePreview.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.HOURGLASS_START));
                        Button bUpdateDoChange = new Button("Änderung durchführen");
                        bUpdateDoChange.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.WARNING));

                        bpUpdate.setCenter(textArea);
                        bpUpdate.setBottom(new FlowPane(bUpdatePreview, bUpdateDoChange));

                        tabPreisanalyseSort.setContent(bpUpdate);

                        bUpdatePreview.setOnAction((event) -> _lambda$handleExtendedRpvActionsForFolder$15(textArea,
                                selectedDirectory, newWindow, event));

                        bUpdateDoChange.setOnAction((event) -> _lambda$handleExtendedRpvActionsForFolder$16(newWindow,
                                textArea, selectedDirectory, event));
                    } // end Preisanalyse Sort

                    { // start tab Preisanalyse Angleichen
                        Tab tabPreisanalyseAngleichen = new Tab("Angleichen Preisanalyse");
                        tabPanePreisanalyse.getTabs().add(tabPreisanalyseAngleichen);

                        Label labelRPV = new Label();
                        Button bRpvChooser = new Button("Wählen Sie RPV");

                        BorderPane bpUpdate = new BorderPane();
                        Button bUpdatePreisanalysePreview = new Button("Angleichen Preisanalyse - Vorschau");
                        bUpdatePreisanalysePreview.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.HOURGLASS_START));
                        Button bUpdatePreisanalyseDoChange = new Button("Angleichen Preisanalyse - Änderung durchführen");
                        bUpdatePreisanalyseDoChange.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.WARNING));

                        TextArea textArea = new TextArea();
                        textArea.setEditable(false);

                        bpUpdate.setTop(new FlowPane(bRpvChooser, labelRPV));
                        bpUpdate.setCenter(textArea);
                        bpUpdate.setBottom(new FlowPane(bUpdatePreisanalysePreview, bUpdatePreisanalyseDoChange));

                        tabPreisanalyseAngleichen.setContent(bpUpdate);

                        bRpvChooser.setOnAction((event) -> _lambda$handleExtendedRpvActionsForFolder$17(newWindow,
                                labelRPV, event));

                        bUpdatePreisanalysePreview.setOnAction((event) -> _lambda$handleExtendedRpvActionsForFolder$18(
                                labelRPV, textArea, selectedDirectory, newWindow, event));

                        bUpdatePreisanalyseDoChange.setOnAction((event) -> _lambda$handleExtendedRpvActionsForFolder$19(
                                newWindow, labelRPV, textArea, selectedDirectory, event));
                    } // end tab Preisanalyse Angleichen
                } // end Preisanalyse

                { // start Marktpreis-Erhebung
                    Tab tabPreiserhebung = new Tab("Marktpreis-Erhebung");
                    tabPane.getTabs().add(tabPreiserhebung);

                    TabPane tabPanePreiserhebung = new TabPane();
                    tabPanePreiserhebung.setPadding(new Insets(10));
                    tabPanePreiserhebung.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
                    tabPreiserhebung.setContent(tabPanePreiserhebung);

                    // sub tabs Unternehmen, Marktpreis Angleichen, Version Analyse
                    { // start Unternehmen
                        Tab tabPreiserhebungUnternehmen = new Tab("Unternehmen");
                        tabPanePreiserhebung.getTabs().add(tabPreiserhebungUnternehmen);

                        GridPane grid = new GridPane();
                        grid.setHgap(10);
                        grid.setVgap(10);
                        grid.setPadding(new Insets(20, 150, 10, 10));

                        RadioButton rbPreisanalyseUnternehmenBezeichnung = new RadioButton("Marktpreis Erhebung - Unternehmen Bezeichnung (von/nach Bezeichnung)\n'Brandoni' → 'BRANDONI S.P.A.'");
                        RadioButton rbPreisanalyseUnternehmenSteuernummer = new RadioButton("Marktpreis Erhebung - Unternehmen Steuernummer (ausgehen von Bezeichnung die Steuernummer setzen)\n'BRANDONI S.P.A.' → '12345678'");

                        final ToggleGroup radioGroup = new ToggleGroup();
                        rbPreisanalyseUnternehmenBezeichnung.setToggleGroup(radioGroup);
                        rbPreisanalyseUnternehmenBezeichnung.setSelected(true);
                        rbPreisanalyseUnternehmenSteuernummer.setToggleGroup(radioGroup);

                        VBox vboxTypeChange = new VBox(rbPreisanalyseUnternehmenBezeichnung, new Label(" "), rbPreisanalyseUnternehmenSteuernummer);

                        TextField from = new TextField();
                        from.setText("Brandoni");
                        TextField to = new TextField();
                        to.setText("BRANDONI S.P.A.");

                        grid.add(new Label("Typ:"), 0, 0);
                        grid.add(vboxTypeChange, 1, 0);
                        grid.add(new Label("Von:"), 0, 1);
                        grid.add(from, 1, 1);
                        grid.add(new Label("Zu:"), 0, 2);
                        grid.add(to, 1, 2);

                        TextArea textArea = new TextArea();
                        textArea.setEditable(false);

                        BorderPane bpUpdate = new BorderPane();
                        Button bUpdatePreview = new Button("Vorschau");
                        bUpdatePreview.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.HOURGLASS_START));
                        Button bUpdateDoChange = new Button("Änderung durchführen");
                        bUpdateDoChange.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.WARNING));

                        bpUpdate.setTop(grid);
                        bpUpdate.setCenter(textArea);
                        bpUpdate.setBottom(new FlowPane(bUpdatePreview, bUpdateDoChange));

                        tabPreiserhebungUnternehmen.setContent(bpUpdate);

                        bUpdatePreview.setOnAction((event) -> _lambda$handleExtendedRpvActionsForFolder$20(textArea,
                                radioGroup, rbPreisanalyseUnternehmenBezeichnung, rbPreisanalyseUnternehmenSteuernummer,
                                from, to, selectedDirectory, newWindow, event));

                        bUpdateDoChange.setOnAction((event) -> _lambda$handleExtendedRpvActionsForFolder$21(newWindow,
                                textArea, radioGroup, rbPreisanalyseUnternehmenBezeichnung,
                                rbPreisanalyseUnternehmenSteuernummer, from, to, selectedDirectory, event));
                    } // end Unternehmen

                    { // start tab Marktpreis Angleichen
                        final Tab tabPreiserhebungAngleichen = new Tab("Angleichen Marktpreis-Erhebung");
                        tabPanePreiserhebung.getTabs().add(tabPreiserhebungAngleichen);

                        final TabPane subMP = new TabPane();
                        subMP.setPadding(new Insets(10));
                        subMP.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
                        tabPreiserhebungAngleichen.setContent(subMP);

                        final Tab tabAngleichenBulk = new Tab("Massenbearbeitung");
                        subMP.getTabs().add(tabAngleichenBulk);

                        final Tab tabAngleichenSingle = new Tab("Einzeloperation");
                        subMP.getTabs().add(tabAngleichenSingle);

                        // start Massenbearbeitung
                        {
                            Label labelPreislistenDir = new Label();
                            Button bRpvChooser = new Button("Wählen Sie das Preislisten Verzeichnis");

                            BorderPane bpUpdate = new BorderPane();
                            Button bUpdateMarktpreisPreview = new Button("Angleichen Marktpreis - Vorschau");
                            bUpdateMarktpreisPreview.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.HOURGLASS_START));
                            Button bUpdateMarktpreisDoChange = new Button("Angleichen Marktpreis - Änderung durchführen");
                            bUpdateMarktpreisDoChange.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.WARNING));

                            TextArea textArea = new TextArea();
                            textArea.setEditable(false);

                            bpUpdate.setTop(new FlowPane(bRpvChooser, labelPreislistenDir));
                            bpUpdate.setCenter(textArea);
                            bpUpdate.setBottom(new FlowPane(bUpdateMarktpreisPreview, bUpdateMarktpreisDoChange));

                            tabAngleichenBulk.setContent(bpUpdate);

                            bRpvChooser.setOnAction((event) -> _lambda$handleExtendedRpvActionsForFolder$22(
                                    labelPreislistenDir, newWindow, event));
                            bUpdateMarktpreisPreview.setOnAction((event) -> _lambda$handleExtendedRpvActionsForFolder$23(
                                    labelPreislistenDir, textArea, selectedDirectory, newWindow, event));
                            bUpdateMarktpreisDoChange.setOnAction((event) -> _lambda$handleExtendedRpvActionsForFolder$24(
                                    newWindow, labelPreislistenDir, textArea, selectedDirectory, event));
                        } // end Massenbearbeitung

                        // start Einzeloperation
                        {
                            Label labelPreisliste = new Label();
                            Button bRpvChooser = new Button("Wählen Sie die Preisliste");

                            BorderPane bpUpdate = new BorderPane();
                            Button bUpdateMarktpreisPreview = new Button("Angleichen Marktpreis - Vorschau");
                            bUpdateMarktpreisPreview.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.HOURGLASS_START));
                            Button bUpdateMarktpreisDoChange = new Button("Angleichen Marktpreis - Änderung durchführen");
                            bUpdateMarktpreisDoChange.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.WARNING));

                            TextArea textArea = new TextArea();
                            textArea.setEditable(false);

                            bpUpdate.setTop(new FlowPane(bRpvChooser, labelPreisliste));
                            bpUpdate.setCenter(textArea);
                            bpUpdate.setBottom(new FlowPane(bUpdateMarktpreisPreview, bUpdateMarktpreisDoChange));

                            tabAngleichenSingle.setContent(bpUpdate);

                            bRpvChooser.setOnAction((event) -> _lambda$handleExtendedRpvActionsForFolder$25(newWindow,
                                    labelPreisliste, event));
                            bUpdateMarktpreisPreview.setOnAction((event) -> _lambda$handleExtendedRpvActionsForFolder$26(
                                    labelPreisliste, textArea, selectedDirectory, newWindow, event));
                            bUpdateMarktpreisDoChange.setOnAction((event) -> _lambda$handleExtendedRpvActionsForFolder$27(
                                    newWindow, labelPreisliste, textArea, selectedDirectory, event));
                        } // end Einzeloperation
                    } // end tab Marktpreis Angleichen

                    { // start tab Version Analyse
                        Tab tabPreiserhebungAnalyse = new Tab("Marktpreis-Erhebung Version Analyse");
                        tabPanePreiserhebung.getTabs().add(tabPreiserhebungAnalyse);

                        BorderPane bpAnalyse = new BorderPane();
                        tabPreiserhebungAnalyse.setContent(bpAnalyse);

                        DatePicker datePicker = new DatePicker();
                        datePicker.valueProperty().set(LocalDate.now().minusMonths(12));
                        HBox hbox = new HBox(new Label("Stichtag: "), datePicker);
                        bpAnalyse.setTop(hbox);
                        hbox.setPadding(new Insets(10));

                        Button bAnalyse = new Button("Excel Mit Marktpreis Analyse erstellen");
                        bpAnalyse.setBottom(bAnalyse);

                        bAnalyse.setOnAction((event) -> _lambda$handleExtendedRpvActionsForFolder$28(datePicker,
                                selectedDirectory, event));
                    } // end tab Version Analyse
                } // end Marktpreis-Erhebung

                { // start BOLxx
                    Tab tabBOL = new Tab("BOLxx");
                    tabPane.getTabs().add(tabBOL);

                    TabPane tabPaneBOL = new TabPane();
                    tabPaneBOL.setPadding(new Insets(10));
                    tabPaneBOL.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
                    tabBOL.setContent(tabPaneBOL);

                    { // mark kodexes in RPV as deleted or delete them
                        Tab tabRpvLoeschen = new Tab("1. Position Löschen");
                        tabPaneBOL.getTabs().add(tabRpvLoeschen);

                        BorderPane bpUpdate = new BorderPane();
                        Button bPreview = new Button("Vorschau");
                        bPreview.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.HOURGLASS_START));
                        Button bDoChange = new Button("Änderung durchführen");
                        bDoChange.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.WARNING));

                        TextArea textAreaKodexesToDelete = new TextArea();
                        textAreaKodexesToDelete.setPromptText("Füge Zeile für Zeile sortiert die Kodexe ein die gelöscht werden sollen");

                        TextArea textArea = new TextArea();
                        textArea.setEditable(false);

                        BorderPane bpTop = new BorderPane();
                        FlowPane flowPaneType = new FlowPane();

                        final ToggleGroup toggleGroup = new ToggleGroup();
                        final RadioButton radioButtonMark = new RadioButton("Gelöscht markieren");
                        radioButtonMark.setSelected(true);
                        radioButtonMark.setToggleGroup(toggleGroup);
                        final RadioButton radioButtonDelete = new RadioButton("Effektiv löschen");
                        radioButtonDelete.setToggleGroup(toggleGroup);

                        flowPaneType.getChildren().addAll(radioButtonMark, radioButtonDelete);

                        bpTop.setTop(flowPaneType);
                        bpTop.setCenter(textAreaKodexesToDelete);
                        bpUpdate.setTop(bpTop);

                        bpUpdate.setCenter(textArea);
                        bpUpdate.setBottom(new FlowPane(bPreview, bDoChange));

                        tabRpvLoeschen.setContent(bpUpdate);

                        bPreview.setOnAction((event) -> _lambda$handleExtendedRpvActionsForFolder$29(textArea,
                                textAreaKodexesToDelete, selectedDirectory, radioButtonDelete, newWindow, event));
                        bDoChange.setOnAction((event) -> _lambda$handleExtendedRpvActionsForFolder$30(newWindow,
                                textArea, textAreaKodexesToDelete, selectedDirectory, radioButtonDelete, event));

                    } // end tab Position Löschen

                    { // add new positions to RPV
                        Tab tabRpvNeuePositionen = new Tab("2. Neue Position von RPV übernehmen");
                        tabPaneBOL.getTabs().add(tabRpvNeuePositionen);

                        Label labelRPV = new Label();
                        Button bRpvChooser = new Button("Wählen Sie RPV (mit 'BOLxx_' Prefix !!)");

                        BorderPane bpUpdate = new BorderPane();
                        Button bPreview = new Button("Vorschau");
                        bPreview.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.HOURGLASS_START));
                        Button bDoChange = new Button("Änderung durchführen");
                        bDoChange.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.WARNING));

                        TextArea textAreaKodexesToImport = new TextArea();
                        textAreaKodexesToImport.setPromptText("Füge Zeile für Zeile sortiert die Kodexe ein die hinzugefügt werden sollen");

                        TextArea textArea = new TextArea();
                        textArea.setEditable(false);

                        BorderPane bpTop = new BorderPane();
                        bpTop.setTop(new FlowPane(bRpvChooser, labelRPV));
                        bpTop.setCenter(textAreaKodexesToImport);
                        bpUpdate.setTop(bpTop);

                        bpUpdate.setCenter(textArea);
                        bpUpdate.setBottom(new FlowPane(bPreview, bDoChange));

                        tabRpvNeuePositionen.setContent(bpUpdate);

                        bRpvChooser.setOnAction((event) -> _lambda$handleExtendedRpvActionsForFolder$31(newWindow,
                                labelRPV, event));
                        bPreview.setOnAction((event) -> _lambda$handleExtendedRpvActionsForFolder$32(labelRPV, textArea,
                                textAreaKodexesToImport, selectedDirectory, newWindow, event));
                        bDoChange.setOnAction((event) -> _lambda$handleExtendedRpvActionsForFolder$33(newWindow,
                                labelRPV, textArea, textAreaKodexesToImport, selectedDirectory, event));
                    } // end tab Neue Position

                    { // align with RPV
                        Tab tabRpvAngleichen = new Tab("3. Angleichen");
                        tabPaneBOL.getTabs().add(tabRpvAngleichen);

                        Label labelRPV = new Label();
                        Button bRpvChooser = new Button("Wählen Sie RPV");

                        BorderPane bpUpdate = new BorderPane();
                        Button bUpdatePreview = new Button("Angleichen BOLxx RPV - Vorschau");
                        bUpdatePreview.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.HOURGLASS_START));
                        Button bUpdateDoChange = new Button("Angleichen BOLxx RPV - Änderung durchführen");
                        bUpdateDoChange.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.WARNING));

                        TextArea textArea = new TextArea();
                        textArea.setEditable(false);

                        bpUpdate.setTop(new FlowPane(bRpvChooser, labelRPV));
                        bpUpdate.setCenter(textArea);
                        bpUpdate.setBottom(new FlowPane(bUpdatePreview, bUpdateDoChange));

                        tabRpvAngleichen.setContent(bpUpdate);

                        bRpvChooser.setOnAction((event) -> _lambda$handleExtendedRpvActionsForFolder$34(newWindow,
                                labelRPV, event));
                        bUpdatePreview.setOnAction((event) -> _lambda$handleExtendedRpvActionsForFolder$35(labelRPV,
                                textArea, selectedDirectory, newWindow, event));

                        bUpdateDoChange.setOnAction((event) -> _lambda$handleExtendedRpvActionsForFolder$36(newWindow,
                                labelRPV, textArea, selectedDirectory, event));
                    } // end tab Angleichen

                    { // info
                        Tab tabRpvInfos = new Tab("4. INFOs");
                        tabRpvInfos.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.INFO));
                        tabPaneBOL.getTabs().add(tabRpvInfos);
                        TextArea textArea = new TextArea();
                        textArea.setEditable(false);
                        textArea.setWrapText(true);
                        textArea.setText(
                                "Dokumentation\n"
                                + "\n"
                                + "0. Aus BOL25 muss ein RPV erstellt werden wo überall BOL25 mit BOLxx getauscht wurde und\n"
                                + "   der Berechnungsausgleich entfernt wurde.\n"
                                + "\n"
                                + "1. Dateien/Positionen löschen die es *nicht* mehr gibt\n"
                                + "\n"
                                + "   DIFF der Kodexe MUSS zwischen offiziellem BOL24/1 und BOL25 gemacht werden damit man nicht Positionen löscht,\n"
                                + "   die im BOLxx_ neu erstellt wurden!!!!\n"
                                + "\n"
                                + "   Achtung, manche Dateien müssen manuell gelöscht werden!! Es gibt dann auch Mother Probleme,\n"
                                + "   also im Lesemodus zum Test öffnen.\n"
                                + "\n"
                                + "2. Neue Positionen hinzufügen\n"
                                + "   DIFF der Kodexe zum Hinzufügen muss zwischen BOLxx und BOL25 gemacht werden damit nicht bereits bekannte Positionen,\n"
                                + "   hinzugefügt werden!\n"
                                + "   Dazu z.B. BOL25 RPV den Prefix von Positionen *und* Preisanalysen auf BOLxx ändern und dann einfach importieren?\n"
                                + "   Achtung: BOLxx muss ohne Rundungsausgleich sein!\n"
                                + "   Achtung: BOLxx muss auch in den Preisanalysen sein und nicht BOL25_ oder so!\n"
                                + "   Achtung wenn Kodexe Wurzel sind, wie BOLxx_88 -> muss Datei manuell angelegt werden!!!\n"
                                + "   15.90 .. Diff mit Kodexen muss basierend auf BOLxx RPV gemacht werden ansonsten scheint z.B. 15.90 als neu auf, obwohl es das gibt.\n"
                                + "   Issues Manually=9, gibt es auch, wenn Dateien manuell angelegt werden müssen:\n"
                                + "   01.02.20, 01.04.22, 01.04.35, 01.04.73, 01.04.82, 01.10, 15.91, 59.10, 88\n"
                                + "\n"
                                + "3. Align Positionen Mit Positionen aus z.B. BOL25 mit PA aber ohne Ausgleich\n"
                                + "   - neu Texte etc übernehmen\n"
                                + "   - bei Konflikten? Preisanalysen existieren in beiden.. was ist aktueller!! weniger INOFFIZIELLE POSITIONEN!??! etc\n"
                                + "\n"
                                + "4. Angleichen Marktpreise mit zeigen auf Ordner aller Preislisten (SEL, GIOV etc)\n"
                                + "\n"
                                + "5. Danach Angleichen der Preisanalysen, weil Marktpreis sich geändert haben kann\n"
                                + "   - Dafür derzeitigen Stand als RPV abspeichern und mehrfach testen ob die *große* Konsistenzprüfung nicht\n"
                                + "     sagt dass ein Position in der Preisanalyse noch den falschen/alten Preis hat.\n"
                                + "   - z.B. Fehler Typ \"Position vs. Preisanalyse\" BOLxx_01.01.01.01A.01\t44,39€\tvs. 44,40€\t€ PA BOLxx_01.02.05.10.A\n"
                                + "\n");
                        tabRpvInfos.setContent(textArea);
                    }
                } // end BOLxx

                newWindow.show();
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

}
