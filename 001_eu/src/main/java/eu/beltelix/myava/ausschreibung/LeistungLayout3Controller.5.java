package eu.beltelix.myava.ausschreibung;

import eu.beltelix.myava.AbstractPositionLayoutController;
import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.ImportItemEditorFactory;
import eu.beltelix.myava.MassenUpdatable;
import eu.beltelix.myava.Resources;
import eu.beltelix.myava.RichtpreisAddable;
import eu.beltelix.myava.beans.Leistung3;
import eu.beltelix.myava.beans.Masse3Leistung;
import eu.beltelix.myava.beans.Teilabschnitt;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.WorkIndicatorDialog;
import eu.beltelix.myava.javafx.util.TableUtil;
import eu.beltelix.myava.javafx.util.table.TableFilter2;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.RichtpreisVerzeichnis;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.serdes.RPVSerDes;
import eu.beltelix.myava.util.FileChooserUtil;
import eu.beltelix.myava.util.MassenUtil;
import eu.beltelix.myava.util.bim.xca.XCAImporter;
import eu.beltelix.myava.util.bim.xca.XCALine;
import eu.beltelix.myava.util.cache.ProjectCache;
import eu.beltelix.myava.util.excel.Kosten32Importer;
import eu.beltelix.myava.util.mdb.ArchitextImporter;
import eu.beltelix.myava.util.rpv.WelreviaA2063;
import eu.beltelix.myava.util.rpv.XMLPwe;
import eu.beltelix.myava.util.rpv.XMLSIX;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ChoiceDialog;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.BorderPane;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.Window;
import org.controlsfx.control.PropertySheet;

import xsd.six.Documento;

public class LeistungLayout3Controller extends AbstractPositionLayoutController<Leistung3> implements Initializable, Cleanable, RichtpreisAddable, MassenUpdatable {

    protected Window owner;

    private static final Logger LOGGER = Logger.getLogger(LeistungLayout3Controller.class.getName());

    ProjectCache projectCache;

    File fileProj;

    List<LeistungPosition> leistungen;

    Properties props;

    String bauteilUUID;

    @FXML
    TableView<Masse3Leistung> tblMasse;

    @FXML
    TableColumn<Masse3Leistung, Teilabschnitt> colTeilabschnitt;

    public void handleImportArchitext() {
        try {
            LOGGER.info("About to start importing Architext");

            File f = FileChooserUtil.getFileChooserMDB(fileProj).showOpenDialog(getOwner());
            if (f != null) {
                FileChooserUtil.setInitialDirectory(f);

                List<LeistungPosition> leistungen = ArchitextImporter.getLeistungen(f);

                importLeistungen(leistungen);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    public void handleImportKosten32() {
        try {
            LOGGER.info("About to start importing Kosten32");

            File f = FileChooserUtil.getFileChooserExcel(fileProj).showOpenDialog(getOwner());
            if (f != null) {

                FileChooserUtil.setInitialDirectory(f);

                Kosten32Importer.LeitungenWithGruppen leistungenWithGruppen = Kosten32Importer.getLeistungen(f);

                if (!leistungenWithGruppen.gruppen().isEmpty()) {
                    if (projectCache.getInformation().getTeilabschnitt() == null) {
                        Gruppe g = new Gruppe();
                        projectCache.getInformation().setTeilabschnitt(g);
                    }
                    for (var gw : leistungenWithGruppen.gruppen().values()) {
                        projectCache.getInformation().getTeilabschnitt().getWert().add(gw);
                    }
                }

                importLeistungen(leistungenWithGruppen.leistungen());

                if (!leistungenWithGruppen.gruppen().isEmpty()) {
                    if (!tblMasse.getColumns().contains(colTeilabschnitt)) {
                        tblMasse.getColumns().addFirst(colTeilabschnitt);
                        colTeilabschnitt.setVisible(true);
                        TableUtil.setColumnVisibility(colTeilabschnitt, true, props, "TBL_MASSE_");
                        colTeilabschnitt.setCellValueFactory(cellData -> Bindings.createObjectBinding(() -> {
                            String gruppeId = cellData.getValue().getTeilabschnitt();
                            // most specific parent group first, otherwise the exact match
                            return projectCache.getFilteredTeilabschnittList().stream()
                                    .filter(tlst -> gruppeId.startsWith(tlst.getKey() + "."))
                                    .max((t1, t2) -> Integer.compare(t1.getKey().length(), t2.getKey().length()))
                                    .orElseGet(() -> projectCache.getFilteredTeilabschnittList().stream()
                                            .filter(tlst -> gruppeId.equals(tlst.getKey()))
                                            .findFirst()
                                            .get()
                                    );
                        }));
                    }
                    updateData(projectCache.getProject(), fileProj, leistungen, props, bauteilUUID);
                }
            }

        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, owner);
        }
    }


    public void handleImportXMLSIX() {
        try {
            LOGGER.info("About to start importing XML SIX");

            File f = FileChooserUtil.getFileChooserXML(fileProj).showOpenDialog(getOwner());
            if (f != null) {
                FileChooserUtil.setInitialDirectory(f);

                Documento doc = XMLSIX.loadDocumento(new FileInputStream(f));

                // Prezzario ermitteln
                Documento.Prezzario prezzario;
                if (doc.getPrezzario().size() > 1) {
                    List<XMLSIX.PrezzarioDescrizione> prezzarionDescrizione = XMLSIX.getPrezzarioDescrizione(doc.getPrezzario());
                    ChoiceDialog<XMLSIX.PrezzarioDescrizione> dialog = new ChoiceDialog<>(
                            prezzarionDescrizione.getFirst(),
                            prezzarionDescrizione);
                    dialog.setHeaderText("XML SIX");
                    dialog.setContentText("Prezzario:");
                    if (owner != null)
                        dialog.initOwner(owner);

                    Optional<XMLSIX.PrezzarioDescrizione> result = dialog.showAndWait();
                    if (result.isEmpty()) {
                        return;
                    }
                    XMLSIX.PrezzarioDescrizione pz = result.get();
                    prezzario = pz.prezzario;
                    System.out.println("Your choice: " + prezzario);
                } else {
                    prezzario = doc.getPrezzario().getFirst();
                }
                Documento.Progetto progetto = doc.getProgetto().isEmpty() ? null : doc.getProgetto().getFirst();

                // listaQuotazione ermitteln
                List<Documento.Prezzario.ListaQuotazione> listaQuotazione = XMLSIX.getListaQuotazione(prezzario);

                String listaQuotazioneId = null;

                if (listaQuotazione.size() > 1) {
                    List<XMLSIX.ListaQuotazioneDescrizione> listaQuotazioneDescrizione = XMLSIX.getListaQuotazioneDescrizione(listaQuotazione);
                    ChoiceDialog<XMLSIX.ListaQuotazioneDescrizione> dialog = new ChoiceDialog<>(listaQuotazioneDescrizione.getFirst(), listaQuotazioneDescrizione);
                    dialog.setHeaderText("XML SIX");
                    dialog.setContentText("ListaQuotazione:");
                    if (owner != null)
                        dialog.initOwner(owner);

                    Optional<XMLSIX.ListaQuotazioneDescrizione> result = dialog.showAndWait();
                    if (result.isEmpty()) {
                        return;
                    }
                    XMLSIX.ListaQuotazioneDescrizione lq = result.get();
                    listaQuotazioneId = lq.listaQuotazione.getListaQuotazioneId();
                    System.out.println("Your choice: " + lq);
                }

                List<LeistungPosition> leistungen = XMLSIX.importLeistungen(prezzario, progetto, listaQuotazioneId);

                this.leistungen.addAll(leistungen);

                Project proj = projectCache.getProject();

                updateData(proj, f, this.leistungen, props);
            }

        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    public void handleImportXMLPwe() {
        try {
            LOGGER.info("About to start importing XML Pwe");

            File f = FileChooserUtil.getFileChooserXMLpwe(fileProj).showOpenDialog(getOwner());
            if (f != null) {
                FileChooserUtil.setInitialDirectory(f);

                List<String> languages = Arrays.asList("IT§DE", "DE§IT");
                ChoiceDialog<String> dialog = new ChoiceDialog<>(languages.getFirst(), languages);
                Locale localeCurrent = LanguageResourceBundle.getLocalee(projectCache.getInformation().getLang());
                if (localeCurrent == Locale.ITALY) {
                    dialog.setHeaderText("Lingua");
                    dialog.setContentText("Ordine:");
                } else {
                    dialog.setHeaderText("Sprache");
                    dialog.setContentText("Reihenfolge:");
                }
                dialog.initOwner(owner);

                Optional<String> result = dialog.showAndWait();

                if (result.isPresent()) {

                    List<LeistungPosition> lpsFlat = XMLPwe.importLeistungen(new FileInputStream(f), result.get());

                    importFlat(lpsFlat);

                    Project proj = projectCache.getProject();

                    updateData(proj, f, leistungen, props);
                }
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    public void handleImportWelrevia() {
        try {
            LOGGER.info("About to start importing \u00d6Norm");

            File f = FileChooserUtil.getFileChooserONLV(fileProj).showOpenDialog(getOwner());
            if (f != null) {
                FileChooserUtil.setInitialDirectory(f);
                List<LeistungPosition> leistungen = WelreviaA2063.importLeistungen(new FileInputStream(f));

                this.leistungen.addAll(leistungen);

                Project proj = projectCache.getProject();

                updateData(proj, f, this.leistungen, props);
            }

        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    WorkIndicatorDialog<String> wd = null;

    public void handleImportXCA() {
        try {
            LOGGER.info("About to start importing XCA");

            File f = FileChooserUtil.getFileChooserXCA(fileProj).showOpenDialog(getOwner());
            if (f != null) {
                FileChooserUtil.setInitialDirectory(f);

                List<XCALine> xcaLines = XCAImporter.importMassen(new FileInputStream(f));

                wd = new WorkIndicatorDialog<>(owner, resourceBundleHelper.getResourceString("lbl.importWirdVerarbeitet"));

                wd.addTaskEndNotification(taskResult -> wd = null);

                wd.exec("123", input -> {
                    try {
                        XCAImporter.XCAUpdateResult xcaUpdateResult = XCAImporter.updateProject(projectCache.getProject(), xcaLines, new ArrayList<>(), false, Collections.emptySet(), false);

                            Platform.runLater(() -> {

                            PropertySheet propertySheet = new PropertySheet();
                            propertySheet.setModeSwitcherVisible(false);
                            propertySheet.setSearchBoxVisible(false);

                            propertySheet.setPropertyEditorFactory(new ImportItemEditorFactory());

                            // Richtpreisverzeichnis
                            ObservableList<ImportItemEditorFactory.RichtpreisWahl> listRPVs = FXCollections.observableArrayList();
                            for (var rr : Resources.RICHTPREISE_PROVINZ_BZ_DEFAULTS) {
                                String name = LanguageResourceBundle.getLocalee() == Locale.ITALY ? rr.nameIT() : rr.nameDE();
                                listRPVs.add(new ImportItemEditorFactory.RichtpreisWahl(rr.url(), name));
                            }
                            ObjectProperty<Object> sopRichtpreise = new SimpleObjectProperty<>(listRPVs);
                            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.richtpreise", sopRichtpreise));

                            // Neue Position je Masse?
                            ObjectProperty<Object> sopNeuePosition = new SimpleObjectProperty<>(false);
                            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.newPositionForEachMasse", sopNeuePosition));

                            ObjectProperty<Object> sopBeschreibungMasseNomeOggetto = new SimpleObjectProperty<>(true);
                            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.masseNomeOggetto", sopBeschreibungMasseNomeOggetto));

                            ObjectProperty<Object> sopBeschreibungMasseNome = new SimpleObjectProperty<>(false);
                            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.masseNome", sopBeschreibungMasseNome));

                            ObjectProperty<Object> sopBeschreibungMasseAllrightCompId = new SimpleObjectProperty<>(false);
                            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.masseAllrightCompId", sopBeschreibungMasseAllrightCompId));

                            TableView<BIMUpdateProperty> table = new TableView();
                            ObservableList<TableColumn<BIMUpdateProperty, ?>> ff = table.getColumns();

                            TableColumn<BIMUpdateProperty, BIMUpdateType> typCol = new TableColumn<>(resourceBundleHelper.getResourceString("dlg.import.bim.tbl.column.typ"));
                            typCol.setCellValueFactory(cellData -> cellData.getValue().typProperty());
                            typCol.setPrefWidth(100);
                            ff.add(typCol);

                            TableColumn<BIMUpdateProperty, String> kodexCol = new TableColumn<>(resourceBundleHelper.getResourceString("dlg.import.bim.tbl.column.kodex"));
                            kodexCol.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getKodex()));
                            kodexCol.setPrefWidth(140);
                            ff.add(kodexCol);

                            TableColumn<BIMUpdateProperty, String> value1Col = new TableColumn<>(resourceBundleHelper.getResourceString("dlg.import.bim.tbl.column.alt"));
                            value1Col.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getValue1()));
                            value1Col.setPrefWidth(235);
                            ff.add(value1Col);

                            TableColumn<BIMUpdateProperty, String> value2Col = new TableColumn<>(resourceBundleHelper.getResourceString("dlg.import.bim.tbl.column.neu"));
                            value2Col.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getValue2()));
                            value2Col.setPrefWidth(235);
                            ff.add(value2Col);

                            TableColumn<BIMUpdateProperty, String> hintCol = new TableColumn<>(resourceBundleHelper.getResourceString("dlg.import.bim.tbl.column.hinweis"));
                            hintCol.setCellValueFactory(cellData -> cellData.getValue().hintProperty());
                            hintCol.setPrefWidth(50);
                            ff.add(hintCol);

                            List<BIMUpdateProperty> list2 = new ArrayList<>();
                            for (String k : xcaUpdateResult.allrightCompIdsDeleted.keySet()) {
                                List<Masse> massen = xcaUpdateResult.allrightCompIdsDeleted.get(k);
                                List<String> sMassen = new ArrayList<>();
                                for (Masse m : massen) {
                                    sMassen.add(MassenUtil.getFormel(m, projectCache));
                                }
                                BIMUpdateProperty xca = new BIMUpdateProperty(BIMUpdateType.DELETE, k, String.join(", ", sMassen), null);
                                list2.add(xca);
                            }

                            for (String k : xcaUpdateResult.allrightCompIdsUpdated.keySet()) {
                                List<XCAImporter.XCAChange> changes = xcaUpdateResult.allrightCompIdsUpdated.get(k);
                                for (XCAImporter.XCAChange change : changes) {
                                    BIMUpdateProperty xca = new BIMUpdateProperty(BIMUpdateType.UPDATE, change.xcaLine.codetext, MassenUtil.getFormel(change.m1, projectCache), MassenUtil.getFormel(change.m2, projectCache));
                                    list2.add(xca);
                                }
                            }

                            for (XCALine xcal : xcaUpdateResult.allrightCompIdsNew) {
                                BIMUpdateProperty xca = new BIMUpdateProperty(BIMUpdateType.NEW, xcal.codetext, null, xcal.getMasseExpression());
                                list2.add(xca);
                            }

                            ObservableList<BIMUpdateProperty> data2 = FXCollections.observableArrayList(list2);
                            table.setItems(data2);
                            table.getSortOrder().add(typCol);
                            table.getSortOrder().add(kodexCol);

                            new TableFilter2<>(table, false);

                            Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
                            alert.setTitle(resourceBundleHelper.getResourceString("dlg.import.bim.dialog.title"));
                            alert.setHeaderText(resourceBundleHelper.getResourceString("dlg.import.bim.dialog.headerText"));

                            alert.setResizable(true);
                            alert.getDialogPane().setPrefSize(800, 600);

                            BorderPane bp = new BorderPane();
                            bp.setTop(propertySheet);
                            bp.setCenter(table);

                            alert.getDialogPane().setContent(bp);


                            alert.initModality(Modality.NONE); // Don't block the UI
                            Stage stage = (Stage) alert.getDialogPane().getScene().getWindow();
                            stage.setAlwaysOnTop(true);

                            if (owner != null) {
                                alert.initOwner(owner);
                            }

                            // Dialog anzeigen und auf Benutzerinteraktion warten
                            alert.showAndWait()
                                    .filter(ButtonType.OK::equals)
                                    .ifPresent(b -> {
                                        try {
                                            List<RichtpreisVerzeichnis> rpvs = new ArrayList<>();

                                            Object o1 = sopRichtpreise.getValue();
                                            if (o1 instanceof ObservableList){
                                                ObservableList<ImportItemEditorFactory.RichtpreisWahl> listRPVs2 = (ObservableList<ImportItemEditorFactory.RichtpreisWahl>)o1;
                                                for (ImportItemEditorFactory.RichtpreisWahl rpw : listRPVs2) {
                                                    if (rpw.getURL() != null) {
                                                        RichtpreisVerzeichnis rv = RPVSerDes.unmarshal(rpw.getURL().openStream());
                                                        rpvs.add(rv);
                                                    }
                                                }
                                            }

                                            boolean createNewPositionForEachMasse = false;
                                            Object neuePositionValue = sopNeuePosition.getValue();
                                            if (neuePositionValue instanceof Boolean){
                                                createNewPositionForEachMasse = (Boolean)neuePositionValue;
                                            }

                                            Set<String> setBeschreibungen = new HashSet<>();
                                            Object masseNomeOggettoValue = sopBeschreibungMasseNomeOggetto.getValue();
                                            if (masseNomeOggettoValue instanceof Boolean && (Boolean)masseNomeOggettoValue){
                                                setBeschreibungen.add("MASSE_NOME_OGGETTO");
                                            }
                                            Object masseNomeValue = sopBeschreibungMasseNome.getValue();
                                            if (masseNomeValue instanceof Boolean && (Boolean)masseNomeValue){
                                                setBeschreibungen.add("MASSE_NOME");
                                            }
                                            Object allrightCompIdValue = sopBeschreibungMasseAllrightCompId.getValue();
                                            if (allrightCompIdValue instanceof Boolean && (Boolean)allrightCompIdValue){
                                                setBeschreibungen.add("MASSE_ALLRIGHT_COMP_ID");
                                            }

                                            Project proj = projectCache.getProject();

                                            XCAImporter.updateProject(proj, xcaLines, rpvs, createNewPositionForEachMasse, setBeschreibungen, true);

                                            Platform.runLater(() ->updateData(proj, fileProj, leistungen, props));
                                        } catch (Exception e) {
                                            LOGGER.warning(e.getMessage());
                                            Platform.runLater(() -> DialogUtil.showAlertDialog(e, owner));
                                        }
                                    });
                        });

                    } catch (Exception e) {
                        LOGGER.warning(e.getMessage());
                        Platform.runLater(() -> DialogUtil.showAlertDialog(e, owner));

                    }
                    return 1;
                });
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    public enum BIMUpdateType {
        DELETE,
        UPDATE,
        NEW
    }
}
