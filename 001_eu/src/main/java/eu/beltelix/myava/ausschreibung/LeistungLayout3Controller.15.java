package eu.beltelix.myava.ausschreibung;

import eu.beltelix.myava.AbstractPositionLayoutController;
import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.MassenUpdatable;
import eu.beltelix.myava.RichtpreisAddable;
import eu.beltelix.myava.beans.Leistung3;
import eu.beltelix.myava.beans.Masse3Leistung;
import eu.beltelix.myava.beans.Teilabschnitt;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.ShortcutHandler;
import eu.beltelix.myava.javafx.util.table.TableFilter2;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.InfoPositionMerged;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.serdes.RPVSerDes;
import eu.beltelix.myava.util.ExportUtil;
import eu.beltelix.myava.util.InfoPositionMergedUtil;
import eu.beltelix.myava.util.LeistungPositionUtil;
import eu.beltelix.myava.util.MassenUtil;
import eu.beltelix.myava.util.SearchStrategy;
import eu.beltelix.myava.util.StringUtil;
import eu.beltelix.myava.util.WorkingModeUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.control.TextInputDialog;
import javafx.stage.Window;
import org.controlsfx.control.PropertySheet;

public class LeistungLayout3Controller extends AbstractPositionLayoutController<Leistung3> implements Initializable, Cleanable, RichtpreisAddable, MassenUpdatable {

    protected Window owner;

    private static final Logger LOGGER = Logger.getLogger(LeistungLayout3Controller.class.getName());

    ProjectCache projectCache;

    List<LeistungPosition> leistungen;

    @FXML
    Label labelWarning;

    private String labelWarningMsg;

    private int labelWarningClicksLeft = 5;


    @FXML
    TableView<Leistung3> tblLeistungsverzeichnis;
    final ContextMenu tblLeistungsverzeichnisContextMenu = new ContextMenu();
    final ContextMenu tblLeistungsverzeichnisContextMenuEmpty = new ContextMenu();
    ObservableList<Leistung3> detailData = FXCollections.observableArrayList();
    TableFilter2<Leistung3> tableFilter;
    @FXML
    TableColumn<Leistung3, String> colNr;
    Map<LeistungPositionUtil.LeistungUID, String> nrs;
    final BooleanProperty bpNrsUserDefined = new SimpleBooleanProperty(false);
    @FXML
    TableColumn<Leistung3, String> colId;
    @FXML
    TableColumn<Leistung3, String> colEventualPosition;
    @FXML
    TableColumn<Leistung3, BigDecimal> colEinheitspreisDelta;
    @FXML
    TableColumn<Leistung3, BigDecimal> colMasseDelta;


    @FXML
    TableView<Masse3Leistung> tblMasse;

    @FXML
    ProgressBar progressBar;


    private Leistung3 leistungRoot;

    public class TableFilter2Leistung3 extends TableFilter2<Leistung3> {
        TableFilter2Leistung3(TableView<Leistung3> tableView, boolean isLazy) {
            super(tableView, isLazy);
        }

        @Override
        public void applyForAllColumns() {
            this.columnFilters.setAll((Collection) tableView.getColumns().stream().flatMap(this::extractNestedColumns)
                    .map(c -> new ColumnFilter2Leistung3<>(this, c)).collect(Collectors.toList()));
        }
    }

    @Override
    protected ProjectCache getProjectCache() {
        return projectCache;
    }

    void updateTableFilter() {
        if (tableFilter == null) {
            tableFilter = new TableFilter2Leistung3(tblLeistungsverzeichnis, false);
            tableFilter.setSearchStrategy(SearchStrategy.getLeadingSearchStrategy());
            tableFilter.setResetFilterCallable(() -> {
                tableFilter.getBackingList().forEach(l3 -> l3.showingChildrenProperty().set(true));
                return null;
            }, colId);
        }
    }

    public void updateFilter() {
        LOGGER.info("Update Filter so that Erweiterter Filter works if selectec");
        tableFilter.selectAllValues(colId);
        tableFilter.resetAllFilters();
        tableFilter.executeFilter();
        Platform.runLater(this::filter);
    }

    void updateDetailData() {
        detailData.clear();
        if (progressBar != null) {
            progressBar.setVisible(true);
        }
        Platform.runLater(() -> {
            addLeistungen(leistungen, getLeistungRoot());
            getLeistungRoot().updateBetrag();
            boolean isEventualPosition = false;
            boolean isEinheitspreisFestNotDefault = false;
            boolean isEPDelta = false, isMDelta = false;
            for (Leistung3 l3 : detailData) {
                if (isEPDelta && isMDelta && isEventualPosition) {
                    break;
                }
                if (l3.getEinheitspreisDelta() != null) {
                    isEPDelta = true;
                }
                if (l3.getMasseDelta() != null) {
                    isMDelta = true;
                }
                if (l3.getEventualPosition() != null && l3.getEventualPosition()) {
                    isEventualPosition = true;
                }
                //einheitspreis fest
                if (l3.getTyp() == LeistungTyp.SICHERHEIT) {
                    if (l3.getEinheitspreisFest() != null && !l3.getEinheitspreisFest()) {
                        isEinheitspreisFestNotDefault = true;
                    }
                } else {
                    if (l3.getEinheitspreisFest() != null && l3.getEinheitspreisFest()) {
                        isEinheitspreisFestNotDefault = true;
                    }
                }
            }
            if (colEinheitspreisDelta != null) {
                colEinheitspreisDelta.setVisible(isEPDelta);
            }
            if (colMasseDelta != null) {
                colMasseDelta.setVisible(isMDelta);
            }
            if (colEventualPosition != null) {
                colEventualPosition.setVisible(isEventualPosition);
            }
            if (progressBar != null) {
                progressBar.setVisible(false);
            }
        });
    }

    void updateLabelWarningMessage() {
        if (labelWarningClicksLeft <= 0) {

            labelWarning.setManaged(false);
            labelWarning.setVisible(false);

            setViewOnly(false);
            if (tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty() != null) {
                updateDetails(tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty().get());
            }
        } else {

            labelWarning.setManaged(true);
            labelWarning.setVisible(true);

            setViewOnly(true);
            labelWarning.setText(WorkingModeUtil.getClicksMessage(labelWarningMsg, labelWarningClicksLeft));
        }
    }

    @FXML
    protected void handleLabelWarningClicked() {
        try {
            LOGGER.info("handleLabelWarningClicked");
            labelWarningClicksLeft--;
            updateLabelWarningMessage();
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, owner);
        }
    }


    void addLeistungen(List<LeistungPosition> rps, Leistung3 parent) {
        if (rps == null) {
            return;
        }
        for (LeistungPosition rp : rps) {
            Leistung3 rp3 = new Leistung3(parent, rp, projectCache);
            if (colNr != null && colNr.isVisible()) {
                if (rp.getLeistung().isEmpty()) {
                    LeistungPositionUtil.LeistungUID luid = new LeistungPositionUtil.LeistungUID(rp3.getIdComposed(), rp.getTyp(), rp.isNeupreis(), rp.getArbeitskategorie());
                    if (bpNrsUserDefined.get()) {
                        Information information = projectCache.getInformation();
                        List<InfoPositionMerged> infoPositions = information.getInfoPositionMerged();
                        InfoPositionMerged ipm = InfoPositionMergedUtil.getOrCreateInfoPosition(infoPositions, luid);
                        rp3.setNrUserdefined(ipm);
                    } else {
                        String i = nrs.get(luid);
                        rp3.setNr(i);
                    }
                } else {
                    if (bpNrsUserDefined.get()) {
                        rp3.setNrUserdefined(null);
                    }
                }
            }
            detailData.add(rp3);
            if (parent != null) {
                parent.getSubLeistungen().add(rp3);
            }
            addLeistungen(rp.getLeistung(), rp3);
        }
    }

    public Leistung3 getLeistungRoot() {
        if (leistungRoot == null) {
            leistungRoot = new Leistung3(null, null, projectCache);
        }
        return leistungRoot;
    }

    private TableRow createTableRow(final TableView tableView) {
        TableRow<Leistung3> row = new TableRow<Leistung3>() {

            @Override
            protected void updateItem(Leistung3 item, boolean empty) {
                super.updateItem(item, empty);
                ObservableList<String> classes = getStyleClass();
                classes.removeAll("empty-row", "typ-ba", "typ-einheitspreis", "typ-titel");

                if (!empty) {
                    if (item.getTyp() == null) {
                        classes.add("empty-row");
                    } else {
                        switch (item.getTyp()) {
                            case EINHEITSPREIS:

                                classes.add("typ-einheitspreis");
                                break;
                            case BA:

                                classes.add("typ-ba");
                                break;
                            case TITEL:

                                classes.add("typ-titel");
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        };
        // Contextmenu aka Rightclick
        row.contextMenuProperty().bind(
                Bindings.when(row.emptyProperty())
                        .then(tblLeistungsverzeichnisContextMenuEmpty)
                        .otherwise(tblLeistungsverzeichnisContextMenu));
        tableView.setUserData(new ShortcutHandler.ContextMenus(tblLeistungsverzeichnisContextMenuEmpty, tblLeistungsverzeichnisContextMenu));
        return row;
    }

    private void showMassenReferenzInfo(javafx.event.ActionEvent e) {
        if (tblMasse.getSelectionModel().getSelectedItems().size() == 1) {
            Masse3Leistung m3 = tblMasse.getSelectionModel().getSelectedItems().getFirst();
            if (m3.isMassenReferenz()) {
                Leistung3 l3MR = null;
                for (Leistung3 l3 : detailData) {
                    if (l3.l.getMassenReferenzId() != null) {
                        if (l3.l.getMassenReferenzId().equals(m3.m.getMassenReferenzId())) {
                            l3MR = l3;
                            break;
                        }
                    }
                }
                if (l3MR != null) {
                    Alert alert = new Alert(Alert.AlertType.INFORMATION);
                    alert.setHeaderText(l3MR.getIdComposed() + " " + getGruppenInfos(l3MR.l));
                    if (owner != null) {
                        alert.initOwner(owner);
                    }
                    alert.showAndWait();
                }
            }
        }
    }

    private void setTeilabschnittForSelectedMassen(Gruppe.Wert wert, javafx.event.ActionEvent e) {
        if (!tblMasse.getSelectionModel().getSelectedItems().isEmpty()) {
            for (Masse3Leistung m3l : tblMasse.getSelectionModel().getSelectedItems()) {
                m3l.setTeilabschnitt(new Teilabschnitt(wert));
            }
        }
    }

    private void clearTeilabschnittForSelectedMassen(javafx.event.ActionEvent e) {
        if (!tblMasse.getSelectionModel().getSelectedItems().isEmpty()) {
            for (Masse3Leistung m3l : tblMasse.getSelectionModel().getSelectedItems()) {
                m3l.setTeilabschnitt(null);
            }
        }
    }

    private void deleteMasse(javafx.event.ActionEvent e) {
        handleDeleteMasse(false);
    }

    private void pasteMasse(javafx.event.ActionEvent e) {
        handlePasteMasse();
    }

    private void copyMasse(javafx.event.ActionEvent e) {
        handleCopyMasse();
    }

    private void cutMasse(javafx.event.ActionEvent e) {
        handleDeleteMasse(true);
    }

    private void moveLeistungToNeupreis(javafx.event.ActionEvent e) {
        String errorMsg = null;
        if (tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() == 1) {
            Leistung3 l3 = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().getFirst();
            if (l3 != null && l3.isLeaf()) {
                LeistungPosition lpCopy = RPVSerDes.deepCopyJAXB(l3.l);
                //add to NP
                Project.Abrechnung abrechnung = projectCache.getAbrechnung();
                if (abrechnung.getNeupreis().size() == 1) {
                    abrechnung.getNeupreis().get(0).getLeistung().add(lpCopy);
                    //remove from tree
                    if (l3.getParent() != null) {
                        Leistung3 l3Parent = (Leistung3) l3.getParent();
                        l3Parent.l.getLeistung().remove(l3.l);
                        l3Parent.getSubLeistungen().remove(l3);
                        detailData.remove(l3);
                    } else {
                        errorMsg = "Could not remove from parent";
                    }
                } else {
                    errorMsg = "NP size != 1";
                }
                abrechnung.getNeupreis();
            } else {
                errorMsg = "select null or not leaf";
            }
        } else {
            errorMsg = "select 1 only!";
        }

        if (errorMsg != null) {
            DialogUtil.showAlertDialog(new RuntimeException(errorMsg), getOwner());
        }
    }

    private void showMassenReferences(javafx.event.ActionEvent e) {
        if (tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() == 1) {
            Leistung3 l3 = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().getFirst();
            Set<String> referencesTo = new HashSet<>();
            if (l3.l.getMassenReferenzId() != null && !l3.l.getMassenReferenzId().isEmpty()) {
                String mrId = l3.l.getMassenReferenzId();
                for (Leistung3 l : detailData) {
                    for (Masse m : l.l.getMasse()) {
                        if (MassenUtil.isMassenReferenz(m)) {
                            if (mrId.equals(m.getMassenReferenzId())) {
                                String info = l.getIdComposed() + " " + getGruppenInfos(l.l);
                                referencesTo.add(info);
                            }
                        }
                    }
                }
            }
            String sAllReferences;
            if (referencesTo.isEmpty()) {
                sAllReferences = LanguageResourceBundle.getLocalee(projectCache.getInformation().getLang()) == Locale.ITALY ? "Nessun" : "Keine";
            } else {
                sAllReferences = referencesTo.stream().collect(Collectors.joining("\n"));
            }
            Alert alert = new Alert(Alert.AlertType.INFORMATION);
            alert.setContentText(sAllReferences);
            alert.initOwner(owner);
            alert.showAndWait();
        } else {
            Alert alert = new Alert(Alert.AlertType.INFORMATION, resourceBundleHelper.getResourceString("lbl.nurEineZeileWaehlen"), new ButtonType[]{});
            alert.initOwner(owner);
            alert.showAndWait();
        }
    }

    private void angleichenPositionen(javafx.event.ActionEvent e) {
        handleAngleichenPositionen();
    }

    private void setEventualPositionNo(javafx.event.ActionEvent e) {
        handleSetEventualPosition(false);
        if (!colEventualPosition.isVisible()) {
            colEventualPosition.setVisible(true);
        }
    }

    private void setEventualPositionYes(javafx.event.ActionEvent e) {
        handleSetEventualPosition(true);
        if (!colEventualPosition.isVisible()) {
            colEventualPosition.setVisible(true);
        }
    }

    private void setMasseDeltaAction(javafx.event.ActionEvent e) {
        handleSetMasseDelta();
        if (!colMasseDelta.isVisible()) {
            colMasseDelta.setVisible(true);
        }
    }

    private void setEinheitspreisDeltaAction(javafx.event.ActionEvent e) {
        handleSetEinheitspreisDelta();
        if (!colEinheitspreisDelta.isVisible()) {
            colEinheitspreisDelta.setVisible(true);
        }
    }

    private void setTeilabschnittForSelection(Gruppe.Wert wert, javafx.event.ActionEvent e) {
        ObservableList<Leistung3> selectedItems = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems();
        if (selectedItems != null && !selectedItems.isEmpty()) {

            for (Leistung3 ti : selectedItems) {

                for (Masse m : ti.l.getMasse()) {
                    m.setTeilabschnitt(wert.getId());
                }
            }
        }
        if (tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty() != null) {
            updateDetails(tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty().get());
        }
    }

    private void clearTeilabschnittForSelection(javafx.event.ActionEvent e) {
        ObservableList<Leistung3> selectedItems = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems();
        if (selectedItems != null && !selectedItems.isEmpty()) {

            for (Leistung3 ti : selectedItems) {

                for (Masse m : ti.l.getMasse()) {
                    m.setTeilabschnitt(null);
                }
            }
        }
        if (tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty() != null) {
            updateDetails(tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty().get());
        }
    }


    private void changeTeilabschnittDialog(javafx.event.ActionEvent e) {

        ExportUtil exportUtil = new ExportUtil();
        ExportUtil.ExportOptions exportOptions = new ExportUtil.ExportOptions();
        PropertySheet propertySheet = new PropertySheet();
        propertySheet.setPropertyEditorFactory(new ExportUtil.ExportItemFactory(projectCache.getInformation()));
        propertySheet.setModeSwitcherVisible(false);
        propertySheet.setSearchBoxVisible(false);
        {
            String s = "TEILABSCHNITT_VON";
            exportOptions.put(s, new SimpleObjectProperty<>(new LeistungPositionUtil.GruppenWertWahl(null)));
            ExportUtil.ExportItem psiVon = exportUtil.new ExportItem("teilabschnitt", exportOptions.get(s));
            psiVon.setDescriptionSuffix(" " + resourceBundleHelper.getResourceString("lbl.teilabschnittAendernMassenVon"));
            propertySheet.getItems().add(psiVon);
        }
        {
            String s = "TEILABSCHNITT_NACH";
            exportOptions.put(s, new SimpleObjectProperty<>(new LeistungPositionUtil.GruppenWertWahl(null)));
            ExportUtil.ExportItem psiNach = exportUtil.new ExportItem("teilabschnitt", exportOptions.get(s));
            psiNach.setDescriptionSuffix(" " + resourceBundleHelper.getResourceString("lbl.teilabschnittAendernMassenNach"));
            propertySheet.getItems().add(psiNach);
        }
        Optional<ButtonType> result = showDialog(propertySheet);
        if (result.isPresent() && result.get().getButtonData() == ButtonBar.ButtonData.OK_DONE) {

            String sTeilabschnittVon = "TEILABSCHNITT_VON";
            String sTeilabschnittNach = "TEILABSCHNITT_NACH";
            LeistungPositionUtil.GruppenWertWahl gwwVon = (LeistungPositionUtil.GruppenWertWahl) exportOptions.get(sTeilabschnittVon).getValue();
            LeistungPositionUtil.GruppenWertWahl gwwNach = (LeistungPositionUtil.GruppenWertWahl) exportOptions.get(sTeilabschnittNach).getValue();

            if (gwwVon != null && gwwNach != null) {

                ObservableList<Leistung3> selectedItems = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems();
                if (selectedItems != null && !selectedItems.isEmpty()) {

                    for (Leistung3 ti : selectedItems) {

                        for (Masse m : ti.l.getMasse()) {
                            String von = m.getTeilabschnitt();
                            if (StringUtil.compare(von, gwwVon.gw() == null ? null : gwwVon.gw().getId(),
                                    true) == 0) {
                                m.setTeilabschnitt(gwwNach.gw() == null ? null : gwwNach.gw().getId());
                            }
                        }
                    }
                }
            }
        }
        if (tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty() != null) {
            updateDetails(tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty().get());
        }
    }


    private void changeArbeitskategorieDialog(javafx.event.ActionEvent e) {
        String defValue = tblLeistungsverzeichnis.getSelectionModel().getSelectedItem().getArbeitskategorie();
        if (defValue == null) {
            defValue = "";
        }
        TextInputDialog dialog = new TextInputDialog(defValue);
        if (owner != null) {
            dialog.initOwner(owner);
        }

        Optional<String> result = dialog.showAndWait();
        if (result.isPresent()) {
            updateArbeitskategorie(result.get());
            if (tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty() != null) {
                updateDetails(tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty().get());
            }
        }
    }

    private void changeTyp(LeistungTyp lt, javafx.event.ActionEvent e) {
        updateTyp(lt);
        if (tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty() != null) {
            updateDetails(tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty().get());
        }
    }

    private void setSternchenpositionNo(javafx.event.ActionEvent e) {
        handleSetSternchenposition(false);
    }

    private void setSternchenpositionYes(javafx.event.ActionEvent e) {
        handleSetSternchenposition(true);
    }


}
