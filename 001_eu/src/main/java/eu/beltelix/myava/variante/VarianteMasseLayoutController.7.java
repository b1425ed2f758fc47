package eu.beltelix.myava.variante;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconView;
import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.ausschreibung.LeistungDetailsLayoutController;
import eu.beltelix.myava.beans.Leistung3;
import eu.beltelix.myava.beans.Leistung3AngebotVariante;
import eu.beltelix.myava.beans.Masse3Variante;
import eu.beltelix.myava.beans.PositionAbstract3;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.EditCell;
import eu.beltelix.myava.javafx.util.converter.MyBigDecimalStringConverter;
import eu.beltelix.myava.javafx.util.converter.MyBigDecimalTextField;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.javafx.util.table.TableFilter2;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.MassbuchPosition;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.MasseVariante;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.LeistungPositionUtil;
import eu.beltelix.myava.util.MassbuchUtil;
import eu.beltelix.myava.util.StringUtil;
import eu.beltelix.myava.util.VarianteUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.logging.Logger;
import javafx.beans.Observable;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Dialog;
import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.Toggle;
import javafx.scene.control.ToggleButton;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.VBox;
import javafx.stage.Window;

public class VarianteMasseLayoutController implements Initializable, Cleanable {
    
    private static final Logger LOGGER = Logger.getLogger(VarianteMasseLayoutController.class.getName());
    
    @FXML
    TableView<Leistung3AngebotVariante> tblLeistungsverzeichnis;
    
    /*
     * button toggle filters
     */
    @FXML
    ToggleButton toggleButtonFilterAll;
    
    @FXML
    ToggleButton toggleButtonFilterKategorienEndposition;
    
    @FXML
    ToggleButton toggleButtonFilterEndposition;
    
    @FXML
    ToggleButton toggleButtonFilterKategorien;
    
    /**
     * Acts only when exactly one leaf row is selected. Any failure in loading the dialog or
     * updating the data is logged and shown to the user instead of being thrown.
     */
    private void moveToNewGroups(Information information, ActionEvent event) {
        if (tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() == 1) {
            Leistung3AngebotVariante selPosition = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().getFirst();
            int selIndex = tblLeistungsverzeichnis.getSelectionModel().getSelectedIndex();
            Leistung3AngebotVariante parent = selPosition.getParentAngebotVariante();
            if (selPosition.isLeaf()) {
                try {
                    // Positions whose composed id starts with any Neupreis id are NP/Variante
                    // positions. Regrouping is refused for them, and the error text is shown in
                    // Italian or German.
                    boolean isVariantePosition = projectCache.getAbrechnung().getNeupreis().stream().anyMatch(lp -> selPosition.getIdComposed().startsWith(lp.getId()));
                    if (!isVariantePosition) {
                        // Create the custom dialog.
                        Dialog<ButtonType> dialog = new Dialog<>();
                        // Set the button types.
                        dialog.getDialogPane().getButtonTypes().addAll(ButtonType.OK, ButtonType.CANCEL);
                        
                        ResourceBundle resourceBundleDetails = ResourceBundle.getBundle(
                                "eu/beltelix/myava/ausschreibung/LeistungDetailsLayout");
                        FXMLLoader fxmlLoaderDetails = new FXMLLoader(
                                Thread.currentThread().getContextClassLoader().getResource(
                                        "eu/beltelix/myava/ausschreibung/LeistungDetailsLayout.fxml"), resourceBundleDetails);
                        Node nodeDetails = fxmlLoaderDetails.load();
                        LeistungDetailsLayoutController layoutControllerDetails = fxmlLoaderDetails.getController();
                        
                        VBox vbox = new VBox();
                        vbox.setPadding(new Insets(15, 15, 15, 15));
                        Label lWarning = new Label(resourceBundleHelper.getResourceString("lbl.moveToNewGroupsWarning"));
                        lWarning.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.WARNING));
                        vbox.getChildren().add(lWarning);
                        BorderPane bp = new BorderPane();
                        bp.setTop(vbox);
                        
                        bp.setCenter(nodeDetails);
                        // The dialog edits a deep copy, so Cancel, or closing without OK, leaves
                        // selPosition.l untouched. Only p3.p is read back after OK.
                        Leistung3 p3 = new Leistung3(null, ProjectSerDes.deepCopyJAXB(selPosition.l), projectCache);
                        Project proj = projectCache.getProject();
                        layoutControllerDetails.updateDetails(p3, proj, false, null, LeistungDetailsLayoutController.DetailsType.GRUPPEN_ONLY);

                        dialog.getDialogPane().setContent(bp);
                        
                        if (owner != null) {
                            dialog.initOwner(owner);
                        }
                        
                        Optional<ButtonType> result = dialog.showAndWait();
                        result.ifPresent(
                                buttonType -> {
                                    if (ButtonType.OK == buttonType || ButtonType.APPLY == buttonType) {
                                        LeistungPosition lpTo = (LeistungPosition) p3.p;
                                        // If the groups were left unchanged, the data is not
                                        // modified and the table row is not rebuilt.
                                        if (LeistungPositionUtil.equals(selPosition.l, lpTo, LeistungPositionUtil.EqualityType.EXACT_MATCH)) {
                                            LOGGER.info("Same *exact* position -> abort");
                                            return;
                                        }
                                        LeistungPositionUtil.updateGruppen(proj, selPosition.getIdComposed(), selPosition.l, lpTo);
                                        MassbuchPosition mpNew = MassbuchUtil.getOrCreateMassbuchPosition(
                                                projectCache.getAbrechnung().getMassbuch(), selPosition.getIdComposed(), selPosition.getNeupreis(),
                                                selPosition.getTyp(), selPosition.getArbeitskategorie(), lpTo.getGruppe());
                                        // The row object is rebuilt from the edited position. The
                                        // old object is swapped for the new one in the parent's
                                        // children and at the same table index, so the tree and
                                        // the flat list stay in step.
                                        Leistung3AngebotVariante lavNew = new Leistung3AngebotVariante(parent, lpTo, projectCache, selPosition.getAngebot(),
                                                selPosition.getEinheitspreiseForNeupreise(), selPosition.getSumUpMassen());
                                        if (parent != null) {
                                            parent.getSubLeistungenAngebotVariante().remove(selPosition);
                                            parent.getSubLeistungenAngebotVariante().add(lavNew);
                                        }
                                        if (lavNew.isLeaf()) {
                                            lavNew.setMassbuchPosition(mpNew);
                                        }
                                        // Replace the row in place, then reselect it, because
                                        // replacing the item can drop the selection.
                                        detailData.set(selIndex, lavNew);
                                        tblLeistungsverzeichnis.getSelectionModel().clearAndSelect(selIndex);
                                        // The details panel is refreshed with the replaced row
                                        // object selPosition, not with lavNew.
                                        updateDetails(selPosition);
                                    }
                                }
                        );
                    } else {
                        String msg;
                        if (LanguageResourceBundle.getLocalee(information.getLang()) == Locale.ITALY) {
                            msg = "Questa operazione non è possibile per voci NP/variante.";
                        } else {
                            msg = "Diese Operation ist für NP/Variante Positionen nicht möglich.";
                        }
                        Alert alert = new Alert(Alert.AlertType.ERROR);
                        alert.setContentText(msg);
                        alert.initOwner(owner);
                        alert.showAndWait();
                    }
                } catch (Exception e) {
                    LOGGER.warning(e.getMessage());
                    DialogUtil.showAlertDialog(e, owner);
                }
            }
        }
    }
    
    /**
     * Splits part of a leaf's quantity into a new sibling position whose groups are edited in the
     * dialog. This works for Neupreis positions as well as normal ones.
     */
    private void splitMasse(ActionEvent event) {
        if (tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() == 1) {
            Leistung3AngebotVariante selPosition = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().getFirst();
            int selIndex = tblLeistungsverzeichnis.getSelectionModel().getSelectedIndex();
            Leistung3AngebotVariante parent = selPosition.getParentAngebotVariante();
            if (selPosition.isLeaf()) {
                try {
                    boolean isVariantePosition = projectCache.getAbrechnung().getNeupreis().stream().anyMatch(lp -> selPosition.getIdComposed().startsWith(lp.getId()));
                    // Create the custom dialog.
                    Dialog<ButtonType> dialog = new Dialog<>();
                    // Set the button types.
                    dialog.getDialogPane().getButtonTypes().addAll(ButtonType.OK, ButtonType.CANCEL);

                    ResourceBundle resourceBundleDetails = ResourceBundle.getBundle(
                            "eu/beltelix/myava/ausschreibung/LeistungDetailsLayout");
                    FXMLLoader fxmlLoaderDetails = new FXMLLoader(
                            Thread.currentThread().getContextClassLoader().getResource(
                                    "eu/beltelix/myava/ausschreibung/LeistungDetailsLayout.fxml"), resourceBundleDetails);
                    Node nodeDetails = fxmlLoaderDetails.load();
                    LeistungDetailsLayoutController layoutControllerDetails = fxmlLoaderDetails.getController();

                    SimpleObjectProperty<BigDecimal> sop = new SimpleObjectProperty();
                    sop.set(BigDecimal.ZERO);
                    MyBigDecimalTextField bdTextField = new MyBigDecimalTextField(sop);

                    VBox vbox = new VBox();
                    vbox.setPadding(new Insets(15, 15, 15, 15));
                    vbox.getChildren().add(new Label(resourceBundleHelper.getResourceString("lbl.massenSplitDescription")));
                    vbox.getChildren().add(bdTextField);
                    BorderPane bp = new BorderPane();
                    bp.setTop(vbox);

                    bp.setCenter(nodeDetails);
                    Leistung3 p3 = new Leistung3(null, ProjectSerDes.deepCopyJAXB(selPosition.l), projectCache);
                    Project proj = projectCache.getProject();
                    layoutControllerDetails.updateDetails(p3, proj, false, null, LeistungDetailsLayoutController.DetailsType.GRUPPEN_ONLY);
                    dialog.getDialogPane().setContent(bp);

                    if (owner != null) {
                        dialog.initOwner(owner);
                    }

                    Optional<ButtonType> result = dialog.showAndWait();
                    result.ifPresent(
                            buttonType -> {
                                if (ButtonType.OK == buttonType || ButtonType.APPLY == buttonType) {
                                    LeistungPosition lpX = (LeistungPosition) p3.p;
                                    String parentId = null;
                                    if (parent != null && parent.getIdComposed() != null && !parent.getIdComposed().isEmpty()) {
                                        parentId = parent.getIdComposed();
                                    }
                                    // Build the composed id that the new position will have under
                                    // the same parent. An empty parent id counts as none, so no
                                    // leading "." is produced.
                                    String lpXid = parentId == null ? lpX.getId() : parentId + "." + lpX.getId();
                                    // If a row with that id already matches the edited copy
                                    // exactly, the user changed nothing and the split is abandoned
                                    // before any tree is modified.
                                    for (Leistung3AngebotVariante lav : detailData) {
                                        if (lav.getIdComposed().equals(lpXid) && LeistungPositionUtil.equals(lav.l, lpX, LeistungPositionUtil.EqualityType.EXACT_MATCH)) {
                                            LOGGER.info("Same *exact* position -> abort");
                                            return;
                                        }
                                    }

                                    List<LeistungPosition> newPs = new ArrayList<>();
                                    newPs.add(lpX);
                                    // Collect the chain of ancestor positions above the selected
                                    // one, nearest first. The loop stops at the root, whose p is
                                    // null, so newPs ends with the top group and holds at least
                                    // the edited copy.
                                    for (PositionAbstract3 p3X = selPosition.getParent();
                                         p3X != null && p3X.p != null;
                                         p3X = p3X.getParent()) {
                                        newPs.add((LeistungPosition) p3X.p);
                                    }
                                    // A position whose composed id starts with a Neupreis id is
                                    // inserted into the Neupreis tree of the Abrechnung, and any
                                    // other position into the main Leistung list of the project.
                                    List<LeistungPosition> lps2Insert = isVariantePosition ? proj.getAbrechnung().getNeupreis() : proj.getLeistung();
                                    LeistungPosition lpNew = null;
                                    // Walk newPs from the outermost ancestor down, so each group
                                    // exists before its child is looked up in it. Index 0 is the
                                    // edited position itself and is always inserted as a new leaf.
                                    for (int i = newPs.size() - 1; i >= 0; i--) {
                                        LeistungPosition p = newPs.get(i);
                                        if (i != 0) {
                                            LeistungPosition lpK = null;
                                            for (LeistungPosition lp : lps2Insert) {
                                                if (StringUtil.compare(lp.getId(), p.getId()) == 0) {
                                                    lpK = lp;
                                                    break;
                                                }
                                            }
                                            // If the group is not found by id at this level, a
                                            // copy of it is added with its children cleared, so
                                            // the old sub-positions are not duplicated under the
                                            // new branch.
                                            if (lpK == null) {
                                                lpK = ProjectSerDes.deepCopyJAXB(p);
                                                lpK.getLeistung().clear();
                                                lps2Insert.add(lpK);
                                            }
                                            // Descend one level: the next, deeper entry of newPs
                                            // is searched for and inserted inside this group's
                                            // children.
                                            lps2Insert = lpK.getLeistung();
                                        } else {
                                            // The new leaf starts from the dialog copy with its
                                            // Masse replaced by a single Masse of "0". Its
                                            // quantity then comes only from the split Variante
                                            // entries added below.
                                            lpNew = ProjectSerDes.deepCopyJAXB(p);
                                            lpNew.getMasse().clear();
                                            Masse m0 = new Masse();
                                            m0.setF("0");
                                            lpNew.getMasse().add(m0);
                                            lps2Insert.add(lpNew);
                                        }
                                    }

                                    // The new Massbuch position is keyed with selPosition's
                                    // composed id and attributes but with the group of the new
                                    // copy. It gets a null group when no leaf was built.
                                    MassbuchPosition mpNew = MassbuchUtil.getOrCreateMassbuchPosition(
                                            projectCache.getAbrechnung().getMassbuch(), selPosition.getIdComposed(), selPosition.getNeupreis(),
                                            selPosition.getTyp(), selPosition.getArbeitskategorie(), lpNew == null ? null : lpNew.getGruppe());
                                    BigDecimal bd = sop.get();
                                    // The split moves bd from the selected position to the new
                                    // one. For example, bd = 12.5 adds "-12.5" to the selected
                                    // position and "12.5" to the new position, so the total is
                                    // unchanged. A null or zero amount moves no quantity.
                                    if ( bd != null && bd.compareTo(BigDecimal.ZERO) != 0) {
                                        MasseVariante mMinus = VarianteUtil.createMasseVariante(projectCache.getAbrechnung());
                                        mMinus.setF(bd.negate().toPlainString());
                                        selPosition.bf.getMasseVariante().add(mMinus);
                                        MasseVariante mPlus = VarianteUtil.createMasseVariante(projectCache.getAbrechnung());
                                        mPlus.setF(bd.toPlainString());
                                        mpNew.getMasseVariante().add(mPlus);
                                    }

                                    Leistung3AngebotVariante lavNew = new Leistung3AngebotVariante(parent, lpNew, projectCache, selPosition.getAngebot(),
                                            selPosition.getEinheitspreiseForNeupreise(), selPosition.getSumUpMassen());
                                    if (parent != null) {
                                        parent.getSubLeistungenAngebotVariante().add(lavNew);
                                    }
                                    if (lavNew.isLeaf()) {
                                        lavNew.setMassbuchPosition(mpNew);
                                    }
                                    // insert the new position right after the split one
                                    detailData.add(detailData.indexOf(selPosition) + 1, lavNew);
                                    updateDetails(selPosition);
                                }
                            }
                    );
                } catch (Exception e) {
                    LOGGER.warning(e.getMessage());
                    DialogUtil.showAlertDialog(e, owner);
                }
            }
        }
    }
        
    /**
     * Removes from every selected row the MasseVariante entries whose Variante is not blocked for
     * editing in the current Abrechnung Variante. Rows without bf are skipped.
     */
    private void deleteMasseVariante(ActionEvent event) {
        if (!tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().isEmpty()) {
            Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
            if (owner != null) {
                alert.initOwner(owner);
            }
            Optional<ButtonType> option = alert.showAndWait();
            List<Leistung3AngebotVariante> toUpdate = new ArrayList<>();
            // OK = remove masse
            if (option.isPresent() && option.get() == ButtonType.OK) {
                for (Leistung3AngebotVariante l3av : tblLeistungsverzeichnis.getSelectionModel().getSelectedItems()) {
                    if (l3av.bf != null) {
                        List<MasseVariante> toDelete = new ArrayList<>();
                        for (MasseVariante mbf : l3av.bf.getMasseVariante()) {
                            if (!Masse3Variante.isEditableBlocked(projectCache.getAbrechnung().getVariante(), mbf.getVariante())) {
                                toDelete.add(mbf);
                            }
                        }
                        // Only rows that actually lost entries are collected for a refresh.
                        if (!toDelete.isEmpty()) {
                            l3av.bf.getMasseVariante().removeAll(toDelete);
                            toUpdate.add(l3av);
                        }
                    }
                }
                // With a single selection, the details panel shows that row again. With several,
                // each changed row is refreshed and then the panel is cleared.
                if (tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() == 1) {
                    updateDetails(tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().getFirst());
                } else {
                    for (Leistung3AngebotVariante l3a : toUpdate) {
                        updateDetails(l3a);
                    }
                    updateDetails(null);
                }
            }
        }
    }

    private void onMasseVarianteWieMassbuch(ActionEvent event) {
        handleMasseVarianteWieMassbuch();
    }

    private void onButtonSearch(ActionEvent event) {
        handleButtonSearch();
    }

    private void onTableWidthChanged(ObservableValue observable, Number oldValue, Number newValue) {
        handleTableLeistungsverzeichnisWidthChange(newValue);
    }
    
    /**
     * The details panel shows a row only when exactly one is selected, and it is cleared
     * otherwise. The sum of the selection is recomputed in both cases.
     */
    private void onSelectionChanged(ObservableValue observable, Leistung3AngebotVariante oldValue, Leistung3AngebotVariante newValue) {
        if (newValue != null && tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() == 1) {
            updateDetails(newValue);
        } else {
            updateDetails(null);
        }
        updateSumSelection();
    }
    
    private void onFilterToggleChanged(ObservableValue ov, Toggle oldToggle, Toggle newToggle) {
        LOGGER.info("Toggle changed to " + newToggle);
        // "All" resets both column filters. The toggle is forced back on so the group never ends
        // up with nothing selected.
        if (newToggle == toggleButtonFilterAll) {
            tableFilter.selectAllValues(colLeaf);
            tableFilter.selectAllValues(colLevel);
            tableFilter.executeFilter();
            if (!toggleButtonFilterAll.isSelected()) {
                toggleButtonFilterAll.setSelected(true);
            }
        } else if (newToggle == toggleButtonFilterKategorienEndposition) {
            tableFilter.selectAllValues(colLeaf);
            tableFilter.unSelectAllValues(colLevel);
            tableFilter.selectValue(colLevel, "1");
            tableFilter.selectValue(colLevel, "4");
            tableFilter.selectValue(colLevel, "5");
            tableFilter.selectValue(colLevel, "6");
            tableFilter.selectValue(colLevel, "7");
            tableFilter.executeFilter();
        } else if (newToggle == toggleButtonFilterEndposition) {
            tableFilter.selectAllValues(colLevel);
            tableFilter.unSelectAllValues(colLeaf);
            tableFilter.selectValue(colLeaf, Boolean.TRUE);
            tableFilter.executeFilter();
        } else if (newToggle == toggleButtonFilterKategorien) {
            tableFilter.selectAllValues(colLeaf);
            tableFilter.unSelectAllValues(colLevel);
            tableFilter.selectValue(colLevel, "1");
            tableFilter.executeFilter();
        }
        // Column widths are recomputed after each filter change, since the visible rows differ.
        reloadTableLeistungsverzeichnisWidthChange();
    }

    /**
     * Extractor for observable lists, so changes to a row's composed id are reported as list
     * updates.
     */
    private static Observable[] idComposedObservables(Leistung3AngebotVariante l3) {
        return new Observable[]{l3.idComposedProperty()};
    }
    
    @FXML
    TableColumn<Leistung3AngebotVariante, String> colLevel;
    
    @FXML
    TableColumn<Leistung3, Boolean> colLeaf;
    
    /***************************************************************************
    *                                                                         *
    * Spalten / Columns / Colonne (I)                                         *
    *                                                                         *
    **************************************************************************/
    
    private static ObservableValue leafValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3)param.getValue()).leafProperty();
    }
    
    /**
     * Amount cell: shows two decimals with a euro sign, and is empty for null values or empty
     * rows.
     */
    private TableCell createAmountCell(TableColumn column) {
        return new EditCell<Leistung3AngebotVariante, BigDecimal>(new MyBigDecimalStringConverter(), false) {
            
            @Override
            public void updateItem(BigDecimal item, boolean empty) {
                super.updateItem(item, empty);
                if (item == null || empty) {
                    setText(null);
                } else {
                    setText(NumberToFormat.format2(item) + " €");
                }
            }
        };
    }

    private static ObservableValue betragDifferenzValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVariante)param.getValue()).betragDifferenzVarianteProperty();
    }

    ObservableList<Leistung3AngebotVariante> detailData = FXCollections.observableArrayList();

    TableFilter2<Leistung3AngebotVariante> tableFilter;
    
    Window owner;
    
    ProjectCache projectCache;

    boolean differenzDisabled;
    
    /**
     * Percent cell. When differences are enabled, the pro/contra style is removed and then set
     * again from the row's deltaAngebotVariante, so reused cells do not keep the colour of another
     * row.
     */
    private TableCell createDifferenzCell(TableColumn column) {
        return new EditCell<Leistung3AngebotVariante, BigDecimal>(new MyBigDecimalStringConverter(), false) {
            
            @Override
            public void updateItem(BigDecimal item, boolean empty) {
                super.updateItem(item, empty);
                if (item == null || empty) {
                    setText(null);
                } else {
                    setText(NumberToFormat.format2(item) + " %");
                }
                if (!differenzDisabled) {
                    removeProContraStyle(getStyleClass());
                    // Rows outside the table's items, including unattached cells whose index is
                    // -1, get no style.
                    int rowIndex = -1;
                    if (getTableRow() != null) {
                        rowIndex = getTableRow().getIndex();
                    }
                    ObservableList<Leistung3AngebotVariante> items = ((TableView) tableViewProperty().get()).getItems();
                    if (items != null && rowIndex >= 0 && rowIndex < items.size()) {
                        Leistung3AngebotVariante lv = items.get(rowIndex);
                        SimpleObjectProperty<BigDecimal> sbd = lv.deltaAngebotVarianteProperty();
                        if (sbd != null) {
                            setProContraStyle(getStyleClass(), sbd.get());
                        }
                    }
                }
            }
        };
    }
    
    private static ObservableValue deltaAngebotValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVariante)param.getValue()).deltaAngebotVarianteProperty();
    }
    
    /***************************************************************************
    *                                                                         *
    * Other members                                                           *
    *                                                                         *
    **************************************************************************/
    
    private ResourceBundleHelper resourceBundleHelper;
}
