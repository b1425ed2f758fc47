package eu.beltelix.myava.ausschreibung;

import com.apstex.ifctoolbox.ifc.IfcPropertySetDefinition;
import com.apstex.ifctoolbox.ifcmodel.IfcModel;
import com.apstex.step.parser.util.ProgressEvent;
import com.apstex.step.parser.util.StepParserProgressListener;

import eu.beltelix.myava.AbstractPositionLayoutController;
import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.ImportItemEditorFactory;
import eu.beltelix.myava.MassenUpdatable;
import eu.beltelix.myava.Resources;
import eu.beltelix.myava.RichtpreisAddable;
import eu.beltelix.myava.beans.Leistung3;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.WorkIndicatorDialog;
import eu.beltelix.myava.javafx.util.table.TableFilter2;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.RichtpreisVerzeichnis;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.serdes.RPVSerDes;
import eu.beltelix.myava.util.FileChooserUtil;
import eu.beltelix.myava.util.MassenUtil;
import eu.beltelix.myava.util.StringUtil;
import eu.beltelix.myava.util.bim.archvision.ArchVisionImporter;
import eu.beltelix.myava.util.bim.archvision.ArchVisionLine;
import eu.beltelix.myava.util.bim.ifc.apstex.PropertySets;
import eu.beltelix.myava.util.bim.ifc.apstex.structureviewer.IfcSpatialStructureReader;
import eu.beltelix.myava.util.bim.ifc.apstex.structureviewer.IfcStructureItem;
import eu.beltelix.myava.util.cache.ProjectCache;
import eu.beltelix.myava.util.gaeb.Gaeb32x81;
import eu.beltelix.myava.util.gaeb.Gaeb32x82;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Properties;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Label;
import javafx.scene.control.SplitPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.stage.FileChooser;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.Window;
import org.controlsfx.control.PropertySheet;

public class LeistungLayout3Controller extends AbstractPositionLayoutController<Leistung3> implements Initializable, Cleanable, RichtpreisAddable, MassenUpdatable {

    protected Window owner;
    private static final Logger LOGGER = Logger.getLogger(LeistungLayout3Controller.class.getName());

    public enum BIMUpdateType {DELETE, UPDATE, NEW}

    ProjectCache projectCache;
    File fileProj;
    List<LeistungPosition> leistungen;
    Properties props;
    WorkIndicatorDialog<String> wd = null;

    public void handleImportArchVision() {
        try {
            LOGGER.info("About to start importing ArchVision");
            final FileChooser fileChooser = FileChooserUtil.getFileChooserExcel(fileProj);
            File f = fileChooser.showOpenDialog(getOwner());
            if (f != null) {
                FileChooserUtil.setInitialDirectory(f);
                List<ArchVisionLine> avLines = ArchVisionImporter.importMassen(new FileInputStream(f));
                wd = new WorkIndicatorDialog<String>(owner, resourceBundleHelper.getResourceString("lbl.importWirdVerarbeitet"));
                wd.addTaskEndNotification(result -> {
                    wd = null;
                });

                wd.exec("123", task -> {
                    try {
                        Project proj = projectCache.getProject();
                        final ArchVisionImporter.ArchVisionUpdateResult avUpdateResult = ArchVisionImporter.updateProject(proj, avLines, new ArrayList<>(), false, false);

                        Platform.runLater(() -> {

                            final PropertySheet propertySheet = new PropertySheet();
                            propertySheet.setModeSwitcherVisible(false);
                            propertySheet.setSearchBoxVisible(false);
                            propertySheet.setPropertyEditorFactory(new ImportItemEditorFactory());

                            ObservableList<ImportItemEditorFactory.RichtpreisWahl> listRPVs = FXCollections.observableArrayList();
                            for (Resources.RichtpreisResource rr : Resources.RICHTPREISE_PROVINZ_BZ_DEFAULTS) {
                                final String name = LanguageResourceBundle.getLocalee() == Locale.ITALY ? rr.nameIT() : rr.nameDE();
                                listRPVs.add(new ImportItemEditorFactory.RichtpreisWahl(rr.url(), name));
                            }
                            ObjectProperty<Object> sopRichtpreise = new SimpleObjectProperty<>(listRPVs);
                            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.richtpreise", sopRichtpreise));

                            ObjectProperty<Object> sopNeuePosition = new SimpleObjectProperty<>(Boolean.FALSE);
                            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.newPositionForEachMasse", sopNeuePosition));

                            final TableView<BIMUpdateProperty> table = new TableView<>();
                            final ObservableList<TableColumn<BIMUpdateProperty, ?>> ff = table.getColumns();

                            TableColumn<BIMUpdateProperty, BIMUpdateType> typCol = new TableColumn<>(resourceBundleHelper.getResourceString("dlg.import.bim.tbl.column.typ"));
                            typCol.setCellValueFactory(cellData -> cellData.getValue().typProperty());
                            typCol.setPrefWidth(100);
                            ff.add(typCol);

                            TableColumn<BIMUpdateProperty, String> kodexCol = new TableColumn<>(resourceBundleHelper.getResourceString("dlg.import.bim.tbl.column.kodex"));
                            kodexCol.setCellValueFactory(cellData -> cellData.getValue().kodexProperty());
                            kodexCol.setPrefWidth(140);
                            ff.add(kodexCol);

                            TableColumn<BIMUpdateProperty, String> value1Col = new TableColumn<>(resourceBundleHelper.getResourceString("dlg.import.bim.tbl.column.alt"));
                            value1Col.setCellValueFactory(cellData -> cellData.getValue().value1Property());
                            value1Col.setPrefWidth(235);
                            ff.add(value1Col);

                            TableColumn<BIMUpdateProperty, String> value2Col   = new TableColumn<>(resourceBundleHelper.getResourceString("dlg.import.bim.tbl.column.neu"));
                            value2Col.setCellValueFactory(cellData -> cellData.getValue().value2Property());
                            value2Col.setPrefWidth(235);
                            ff.add(value2Col);

                            TableColumn<BIMUpdateProperty, String> hintCol     = new TableColumn<>(resourceBundleHelper.getResourceString("dlg.import.bim.tbl.column.hinweis"));
                            hintCol.setCellValueFactory(cellData -> new SimpleStringProperty());
                            hintCol.setPrefWidth(50);
                            ff.add(hintCol);

                            List<Masse> massen;
                            List<BIMUpdateProperty> list2 = new ArrayList<>();
                            for (String k : avUpdateResult.archvisionIdsDeleted.keySet()) {
                                massen = avUpdateResult.archvisionIdsDeleted.get(k);
                                final List<String> sMassen = new ArrayList<>();
                                for (Masse m : massen) {
                                    sMassen.add(MassenUtil.getFormel(m, projectCache));
                                }
                                BIMUpdateProperty bim = new BIMUpdateProperty(BIMUpdateType.DELETE, k, String.join(", ", sMassen), null);
                                list2.add(bim);
                            }
                            for (String k : avUpdateResult.archvisionIdsUpdated.keySet()) {
                                List<ArchVisionImporter.ArchVisionChange> changes;
                                changes = avUpdateResult.archvisionIdsUpdated.get(k);
                                for (ArchVisionImporter.ArchVisionChange change : changes) {
                                    BIMUpdateProperty bim = new BIMUpdateProperty(BIMUpdateType.UPDATE, change.avLine.tariffa, MassenUtil.getFormel(change.m1, projectCache), MassenUtil.getFormel(change.m2, projectCache));
                                    list2.add(bim);
                                }
                            }
                            for (ArchVisionLine avl : avUpdateResult.archvisionIdsNew) {
                                BIMUpdateProperty bim = new BIMUpdateProperty(BIMUpdateType.NEW, avl.tariffa, null, MassenUtil.getFormel(avl.quantita, projectCache));
                                list2.add(bim);
                            }

                            final ObservableList<BIMUpdateProperty> data2 = FXCollections.observableArrayList(list2);
                            table.setItems(data2);

                            table.getSortOrder().add(typCol);
                            table.getSortOrder().add(kodexCol);
                            new TableFilter2<>(table, false);

                            Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
                            alert.setTitle(resourceBundleHelper.getResourceString("dlg.import.bim.dialog.title"));
                            alert.setHeaderText(resourceBundleHelper.getResourceString("dlg.import.bim.dialog.headerText"));
                            alert.setResizable(true);
                            alert.getDialogPane().setPrefSize(800, 600);

                            final BorderPane bp = new BorderPane();
                            bp.setTop(propertySheet);
                            bp.setCenter(table);
                            alert.getDialogPane().setContent(bp);
                            alert.initModality(Modality.NONE);
                            Stage stage = (Stage) alert.getDialogPane().getScene().getWindow();
                            stage.setAlwaysOnTop(true);
                            if (owner != null) alert.initOwner(owner);

                            Optional<ButtonType> result = alert.showAndWait().filter(ButtonType.OK::equals);
                            result.ifPresent(choice -> {
                                try {
                                    List<RichtpreisVerzeichnis> rpvs = new ArrayList<>();
                                    Object o1 = sopRichtpreise.getValue();
                                    if (o1 instanceof ObservableList<?>) {
                                        @SuppressWarnings ("unchecked")
                                        final ObservableList<ImportItemEditorFactory.RichtpreisWahl> listRPVs2 = (ObservableList<ImportItemEditorFactory.RichtpreisWahl>) o1;
                                        for (ImportItemEditorFactory.RichtpreisWahl rpw : listRPVs2) {
                                            if (rpw.getURL() != null) {
                                                final RichtpreisVerzeichnis rv = RPVSerDes.unmarshal(rpw.getURL().openStream());
                                                rpvs.add(rv);
                                            }
                                        }
                                    }
                                    final boolean createNewPositionForEachMasse;
                                    Object o2 = sopNeuePosition.getValue();
                                    if (o2 instanceof Boolean) {
                                        createNewPositionForEachMasse = (Boolean) o2;
                                    } else {
                                        createNewPositionForEachMasse = false;
                                    }

                                    ArchVisionImporter.updateProject(proj, avLines, rpvs, createNewPositionForEachMasse, true);

                                    Platform.runLater(() -> updateData(proj, fileProj, leistungen, props));
                                } catch (Exception updateError) {
                                    LOGGER.warning(updateError.getMessage());
                                    Platform.runLater(() -> DialogUtil.showAlertDialog(updateError, owner));
                                }

                            });

                        });
                    } catch (Exception taskError) {
                        LOGGER.warning(taskError.getMessage());
                        Platform.runLater(() -> DialogUtil.showAlertDialog(taskError, owner));
                    }
                    return 1;
                });
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    public void handleImportIFC() {
        try {
            LOGGER.info("About to start importing IFC");
            final FileChooser fileChooser = FileChooserUtil.getFileChooserIFC(fileProj);
            File f = fileChooser.showOpenDialog(getOwner());
            if (f != null) {
                FileChooserUtil.setInitialDirectory(f);

                IfcModel ifcModel = new IfcModel();
                ifcModel.addStepParserProgressListener(new StepParserProgressListener() {
                    public void progressActionPerformed(ProgressEvent e) {
                    }
                });

                wd = new WorkIndicatorDialog<String>(owner, resourceBundleHelper.getResourceString("lbl.importWirdVerarbeitet"));
                wd.addTaskEndNotification(result -> {
                    wd = null;
                });

                wd.exec("123", task -> {
                    try {
                        long startTime = System.currentTimeMillis();
                        if (f.getAbsolutePath().toUpperCase().endsWith("IFC")) {
                            ifcModel.readStepFile(f);
                        } else {
                            ifcModel.readZipFile(f);
                        }
                        long endTime = System.currentTimeMillis();

                        final IfcSpatialStructureReader spatialStructureReader = new IfcSpatialStructureReader(ifcModel);

                        Platform.runLater(() -> {
                            try {
                                final Stage stage = new Stage();
                                stage.setTitle("IFC Structure Viewer");

                                final Node ifcView = spatialStructureReader.getIfcView(false, 4);
                                final SplitPane splitPane = new SplitPane();

                                final TextArea textArea = new TextArea();
                                textArea.setEditable(false);
                                textArea.setText(String.join("*************************\n",
                                		"File:\n",
                                		f.getName() + "\nVersion: " + ifcModel.getFile_SchemaString() + "\n\n",
                                		"Loading time:\n",
                                		(endTime - startTime) / 1000 + " seconds\n\n",
                                		"Number of elements:\n",
                                		ifcModel.getNumberOfElements() + "\n",
                                		"*************************\n\n"));
                                splitPane.getItems().add(textArea);

                                splitPane.getItems().add(ifcView);
                                splitPane.setDividerPosition(0, 0.2);

                                final BorderPane borderPaneMain = new BorderPane(splitPane);

                                final GridPane gpImport = new GridPane();
                                gpImport.setHgap(10);
                                gpImport.setVgap(10);
                                gpImport.setPadding(new Insets(10, 10, 10, 10));
                                int col = 0;
                                gpImport.add(new Label("Kodex (e.g., 01.02.03.04.05)"), col, 0);
                                final TextField tfKodex = new TextField("Richtpreis");
                                gpImport.add(tfKodex, col, 1);
                                col++;
                                gpImport.add(new Label("Menge (e.g., 12.34)"), col, 0);
                                final TextField tfPositionen = new TextField("Position");
                                gpImport.add(tfPositionen, col, 1);
                                col++;
                                final Button buttonImport = new Button("Import");
                                gpImport.add(buttonImport, col, 1);
                                buttonImport.setOnAction((event) -> {
                                    // search the shown IFC structure for property sets matching the entered code
                                    if (ifcView instanceof TreeView) {
                                        @SuppressWarnings ("unchecked")
                                        final TreeView<IfcStructureItem> treeView = (TreeView<IfcStructureItem>) ifcView;
                                        addIfc(treeView.getRoot(), tfKodex.getText());
                                    }
                                });

                                borderPaneMain.setBottom(gpImport);

                                final Scene scene = new Scene(borderPaneMain, 800, 600);
                                stage.setScene(scene);
                                stage.initOwner(owner);
                                stage.show();
                            } catch (Exception viewError) {
                                DialogUtil.showAlertDialog(viewError, owner);
                            }
                        });
                    } catch (Exception taskError) {
                        DialogUtil.showAlertDialog(taskError, owner);
                    }
                    return 1;
                });

            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    void addIfc(TreeItem<IfcStructureItem> root, String kodexSearch) {
        if (root != null) {
            IfcStructureItem item = root.getValue();
            if (root.getChildren().isEmpty()) {
                if (item.ifcObjectDefinition != null) {
                    List<IfcPropertySetDefinition> propertySetDefinitions = PropertySets.getPropertySets(item.ifcObjectDefinition);
                    for (IfcPropertySetDefinition propertySetDefinition : propertySetDefinitions) {
                        if (propertySetDefinition != null && propertySetDefinition.getName() != null
                                && propertySetDefinition.getName().getDecodedValue() != null) {
                            final String name = propertySetDefinition.getName().getDecodedValue();
                            if (StringUtil.containsIgnoreCase(name, kodexSearch)) {
                                System.out.println("Found Kodex match for '" + kodexSearch + "' in  '" + name + "'");
                            }
                        }
                    }
                }
            } else {
                for (TreeItem<IfcStructureItem> child : root.getChildren())
                    addIfc(child, kodexSearch);
            }
        }
    }

    public void handleImportGaeb32x81() {
        try {
            LOGGER.info("About to start importing Gaeb32x81");
            final FileChooser fileChooser = FileChooserUtil.getFileChooserX81(fileProj);
            File f = fileChooser.showOpenDialog(getOwner());
            if (f != null) {
                FileChooserUtil.setInitialDirectory(f);
                List<LeistungPosition> leistungen = Gaeb32x81.importLeistungen(new FileInputStream(f));
                this.leistungen.addAll(leistungen);
                Project proj = projectCache.getProject();
                updateData(proj, f, this.leistungen, props);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    public void handleImportGaeb32x82() {
        try {
            LOGGER.info("About to start importing Gaeb32x82");
            final FileChooser fileChooser = FileChooserUtil.getFileChooserX82(fileProj);
            File f = fileChooser.showOpenDialog(getOwner());
            if (f != null) {
                FileChooserUtil.setInitialDirectory(f);
                List<LeistungPosition> leistungen = Gaeb32x82.importLeistungen(new FileInputStream(f));
                this.leistungen.addAll(leistungen);
                Project proj = projectCache.getProject();
                updateData(proj, f, this.leistungen, props);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    public void handleImportExcelLeistungen() {
        try {
            LOGGER.info("About to start importing Excel Leistungen");
            final FileChooser fileChooser = FileChooserUtil.getFileChooserExcel(fileProj);
            File f = fileChooser.showOpenDialog(getOwner());
            if (f != null) {
                FileChooserUtil.setInitialDirectory(f);
                handleImportExcelLeistungen(f);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, owner);
        }
    }

}
