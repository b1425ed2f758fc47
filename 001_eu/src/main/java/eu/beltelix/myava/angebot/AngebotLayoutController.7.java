package eu.beltelix.myava.angebot;

import eu.beltelix.myava.AbstractPositionLayoutController;
import eu.beltelix.myava.LeistungSearchStage;
import eu.beltelix.myava.Resources;
import eu.beltelix.myava.beans.Leistung3;
import eu.beltelix.myava.beans.Leistung3Angebot;
import eu.beltelix.myava.beans.Position3View;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.EditCell;
import eu.beltelix.myava.javafx.util.converter.MyBigDecimalStringConverter;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.javafx.util.table.TableFilter2;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.Preisanalyse;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.AngebotUtil;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.PreisanalyseUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.logging.Logger;
import javafx.beans.Observable;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Dialog;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.Toggle;
import javafx.scene.control.ToggleButton;
import javafx.scene.layout.GridPane;
import javafx.stage.Window;
import javafx.util.Pair;

/**
 * Controller for the offer table: shows each position's tender price next to the offer price,
 * filters by level or leaf, and creates price analyses for selected rows. Sums follow the root
 * row's Betrag and BetragAngebot.
 */
public class AngebotLayoutController implements Initializable, Cleanable {

    private ResourceBundleHelper resourceBundleHelper;

    @FXML
    TableView<Leistung3Angebot> tblLeistungsverzeichnis;

    @FXML
    ToggleButton toggleButtonFilterAll;
    @FXML
    ToggleButton toggleButtonFilterKategorienEndposition;
    @FXML
    ToggleButton toggleButtonFilterEndposition;
    @FXML
    ToggleButton toggleButtonFilterKategorien;

    @FXML
    TableColumn<Leistung3Angebot, String> colLevel;
    @FXML
    TableColumn<Leistung3Angebot, BigDecimal> colEinheitspreisAngebotDelta;
    @FXML
    TableColumn<Leistung3, Boolean> colLeaf;

    /**
     * Builds options from the three percentage fields, but only when OK was pressed; any other
     * button yields null, so the dialog result is empty. The boolean of each parsed pair is
     * ignored and only its value is passed on.
     */
    private static AbstractPositionLayoutController.PreisanalyseOptions createPreisanalyseOptions(TextField textFieldSicherheit,
                                                                                      TextField textFieldAGS,
                                                                                      TextField textFieldUG,
                                                                                      ButtonType button) {
        if (button == ButtonType.OK) {
            Pair<Boolean, BigDecimal> boolBigDecimalSicherheit = BigDecimalUtil.parsePercentage(textFieldSicherheit.getText());
            Pair<Boolean, BigDecimal> boolBigDecimalAGS = BigDecimalUtil.parsePercentage(textFieldAGS.getText());
            Pair<Boolean, BigDecimal> boolBigDecimalUG = BigDecimalUtil.parsePercentage(textFieldUG.getText());
            return new AbstractPositionLayoutController.PreisanalyseOptions(boolBigDecimalSicherheit.getValue(),
                    boolBigDecimalAGS.getValue(),
                    boolBigDecimalUG.getValue());
        }
        return null;
    }

    /**
     * Adds a price analysis to every selected row whose Preis exists but has none yet. The dialog
     * is shown only if at least one such row exists; rows that already have an analysis, or have
     * no Preis, are left untouched. The details pane is refreshed at the end in every case.
     */
    private void handlePreisanalyseContextMenu(TableView tbl, ActionEvent event) {
        ObservableList<Leistung3Angebot> selectedItems = tbl.getSelectionModel().getSelectedItems();
        if (selectedItems != null && !selectedItems.isEmpty()) {
            boolean areTherePositionWithoutPreisanalysen = false;
            // Stops at the first row lacking an analysis; one is enough to justify asking for the
            // options.
            for (Leistung3Angebot ti : selectedItems) {
                Angebot.Preis preis = AngebotUtil.getPreis(angebot, ti.getIdComposed(), ti.getNeupreis(), ti.getTyp(), ti.getArbeitskategorie());
                if (preis != null) {
                    if (preis.getPreisanalyse().isEmpty()) {
                        areTherePositionWithoutPreisanalysen = true;
                        break;
                    }
                }
            }
            if (areTherePositionWithoutPreisanalysen) {
                Dialog<AbstractPositionLayoutController.PreisanalyseOptions> dialog = new Dialog<>();
                DialogPane dialogPane = dialog.getDialogPane();
                dialogPane.getButtonTypes().addAll(ButtonType.OK, ButtonType.CANCEL);

                // Pre-fills the dialog with the project defaults. A null default leaves its field
                // empty.
                PreisanalyseUtil.S_AGS_UG sAgsUg = projectCache.getPreisanalyseDefaults();

                // Dots become commas so the default shows with a decimal comma, e.g. 12.5 is shown
                // as "12,5".
                final TextField textFieldSicherheit = new TextField(sAgsUg.sicherheit() == null ?  "" : sAgsUg.sicherheit().toPlainString().replace(".", ","));
                final TextField textFieldAGS = new TextField(sAgsUg.allgemeinspesen() == null ?  "" : sAgsUg.allgemeinspesen().toPlainString().replace(".", ","));
                final TextField textFieldUG = new TextField(sAgsUg.unternehmergewinn() == null ?  "" : sAgsUg.unternehmergewinn().toPlainString().replace(".", ","));

                GridPane grid = new GridPane();
                grid.setHgap(10);
                grid.setVgap(10);
                grid.add(new Label(resourceBundleHelper.getResourceString("lbl.preisanalyseSicherheit")), 0, 0);
                grid.add(textFieldSicherheit, 1, 0);
                grid.add(new Label(resourceBundleHelper.getResourceString("lbl.preisanalyseAllgemeinspesen")), 0, 1);
                grid.add(textFieldAGS, 1, 1);
                grid.add(new Label(resourceBundleHelper.getResourceString("lbl.preisanalyseUnternehmergewinn")), 0, 2);
                grid.add(textFieldUG, 1, 2);
                dialogPane.setContent(grid);

                // Cancel or closing the dialog gives null here, so showAndWait returns an empty
                // Optional and nothing is created.
                dialog.setResultConverter(buttonType -> parsePreisanalyseOptions(textFieldSicherheit, textFieldAGS, textFieldUG, buttonType));
                if (getOwner() != null) {
                    dialog.initOwner(getOwner());
                }
                Optional<AbstractPositionLayoutController.PreisanalyseOptions> optionalResult = dialog.showAndWait();
                optionalResult.ifPresent(options -> {
                    LOGGER.info("Create Preisanalyse with the following options: S=" + options.sicherheit() + ",  AGS=" + options.ags() + ", UG=" + options.ug());
                    for (Leistung3Angebot ti : selectedItems) {
                        // The Preis is looked up again and the empty check repeated, because the
                        // first loop broke early and did not record which rows qualified.
                        Angebot.Preis preis = AngebotUtil.getPreis(angebot, ti.getIdComposed(), ti.getNeupreis(), ti.getTyp(), ti.getArbeitskategorie());
                        if (preis != null) {
                            if (preis.getPreisanalyse().isEmpty()) {

                                Position parent = null;
                                String parentId = null;
                                // Top-level rows have no parent position, so null parent and
                                // parent id are passed on.
                                if (ti.getParent() != null && ti.getParent().p != null) {
                                    parent = ti.getParent().p;
                                    parentId = ti.getParent().getIdComposed();
                                }
                                Preisanalyse pa = PreisanalyseUtil.createPreisanalyse(parentId, parent, ti.p);
                                pa.setSicherheit(options.sicherheit());
                                pa.setAllgemeinspesen(options.ags());
                                pa.setUnternehmergewinn(options.ug());
                                // The analysis starts with quantity "1" so it stands for exactly
                                // one unit.
                                pa.setMasse("1");
                                // A missing unit price is treated as zero rather than failing.
                                BigDecimal bdEP = Objects.requireNonNullElse(preis.getEinheitspreis(), BigDecimal.ZERO);
                                // The stored unit price has the safety, overhead and profit shares
                                // taken out, so that once the analysis applies them again it gives
                                // back the offer's current unit price.
                                pa.setEinheitspreis(PreisanalyseUtil.getBetragWithoutSicherheitAgsUg(bdEP, options.sicherheit(), options.ags(), options.ug()));
                                preis.getPreisanalyse().add(pa);
                                // Recomputes the row amount now that the Preis has an analysis.
                                ti.updateBetrag();
                            }
                        }
                    }
                });
            }
        }
        if (tbl.getSelectionModel().selectedItemProperty() != null) {
            updateDetails(((Leistung3Angebot) tbl.getSelectionModel().selectedItemProperty().get()));
        }
    }

    /**
     * Same conversion as createPreisanalyseOptions; this is the one the dialog uses as its result
     * converter.
     */
    private static AbstractPositionLayoutController.PreisanalyseOptions parsePreisanalyseOptions(TextField textFieldSicherheit,
                                                                                      TextField textFieldAGS,
                                                                                      TextField textFieldUG,
                                                                                      ButtonType button) {
        if (button == ButtonType.OK) {
            Pair<Boolean, BigDecimal> boolBigDecimalSicherheit = BigDecimalUtil.parsePercentage(textFieldSicherheit.getText());
            Pair<Boolean, BigDecimal> boolBigDecimalAGS = BigDecimalUtil.parsePercentage(textFieldAGS.getText());
            Pair<Boolean, BigDecimal> boolBigDecimalUG = BigDecimalUtil.parsePercentage(textFieldUG.getText());
            return new AbstractPositionLayoutController.PreisanalyseOptions(boolBigDecimalSicherheit.getValue(),
                    boolBigDecimalAGS.getValue(),
                    boolBigDecimalUG.getValue());
        }
        return null;
    }

    /**
     * Root of the row tree with all fields null; its amounts feed the sum display.
     */
    Leistung3Angebot leistungRoot = new Leistung3Angebot(null, null, null, null);
    TableFilter2<Leistung3Angebot> tableFilter;

    ProjectCache projectCache;
    Angebot angebot;

    private static final Logger LOGGER = Logger.getLogger(AngebotLayoutController.class.getName());

    Window owner;

    /**
     * The offer total changed, so the tender total is read from the root to redraw both sums.
     */
    private void onBetragAngebotChanged(ObservableValue observable, BigDecimal oldValue, BigDecimal newValue) {
        updateSums(leistungRoot.getBetrag(), newValue);
    }

    /**
     * The tender total changed, so the offer total is read from the root to redraw both sums.
     */
    private void onBetragChanged(ObservableValue observable, BigDecimal oldValue, BigDecimal newValue) {
        updateSums(newValue, leistungRoot.getBetragAngebot());
    }

    private void onTableWidthChanged(ObservableValue observable, Number oldValue, Number newValue) {
        handleTableLeistungsverzeichnisWidthChange(newValue);
    }

    /**
     * Once a delta is set, the delta column is shown and the column widths are recalculated.
     */
    private void onEinheitspreisAngebotDeltaAction(ActionEvent event) {
        handleSetEinheitspreisAngebotDelta();
        if (!colEinheitspreisAngebotDelta.isVisible()) {
            colEinheitspreisAngebotDelta.setVisible(true);
            reloadTableLeistungsverzeichnisWidthChange();
        }
    }

    /**
     * All four Preisanalyse variants differ only in which resource they pass; true asks for a
     * price analysis to be created as well.
     */
    private void handleRichtpreisPreisanalyseFirst(Resources.RichtpreisResource rpr, ActionEvent t) {
        handleSetEinheitspreisWieRPV(rpr.url(), true);
    }

    private void handleRichtpreisPreisanalyseSecond(Resources.RichtpreisResource rpr, ActionEvent t) {
        handleSetEinheitspreisWieRPV(rpr.url(), true);
    }

    private void handleRichtpreisPreisanalyseThird(Resources.RichtpreisResource rpr, ActionEvent t) {
        handleSetEinheitspreisWieRPV(rpr.url(), true);
    }

    private void handleRichtpreisPreisanalyseFourth(Resources.RichtpreisResource rpr, ActionEvent t) {
        handleSetEinheitspreisWieRPV(rpr.url(), true);
    }

    /**
     * Same as the Preisanalyse variants, but without creating an analysis.
     */
    private void handleRichtpreisFirst(Resources.RichtpreisResource rpr, ActionEvent t) {
        handleSetEinheitspreisWieRPV(rpr.url(), false);
    }

    private void handleRichtpreisSecond(Resources.RichtpreisResource rpr, ActionEvent t) {
        handleSetEinheitspreisWieRPV(rpr.url(), false);
    }

    private void handleRichtpreisThird(Resources.RichtpreisResource rpr, ActionEvent t) {
        handleSetEinheitspreisWieRPV(rpr.url(), false);
    }

    private void handleRichtpreisFourth(Resources.RichtpreisResource rpr, ActionEvent t) {
        handleSetEinheitspreisWieRPV(rpr.url(), false);
    }

    private void onEinheitspreisWieAusschreibungWithPreisanalyse(ActionEvent event) {
        handleSetEinheitspreisWieAusschreibung(true);
    }

    private void onEinheitspreisWieAusschreibung(ActionEvent event) {
        handleSetEinheitspreisWieAusschreibung(false);
    }

    /**
     * Passes the search stage only the rows still visible under the filter, sorted into the
     * filtered list's order.
     */
    private void onSearchAction(ActionEvent event) {
        List<Leistung3Angebot> sortedFilteredData = new ArrayList<>();
        for (Leistung3Angebot lvg : tableFilter.getFilteredList()) {
            if (containedInFilteredList(lvg)) {
                sortedFilteredData.add(lvg);
            }
        }
        sortedFilteredData.sort(new Position3View.Position3Comparator(tableFilter.getFilteredList()));

        LeistungSearchStage<Leistung3Angebot> searchStage = new LeistungSearchStage<>();
        searchStage.handleButtonSearch(sortedFilteredData, tblLeistungsverzeichnis, owner, projectCache.getInformation());
    }

    private void onCopyMassenAction(ActionEvent event) {
        handleButtonCopy(true);
    }

    private void onCopyAction(ActionEvent event) {
        handleButtonCopy(false);
    }

    /**
     * Details are shown only when exactly one row is selected; otherwise they are cleared. The sum
     * of the selection is refreshed either way.
     */
    private void onSelectionChanged(ObservableValue observable, Leistung3Angebot oldValue, Leistung3Angebot newValue) {
        if (newValue != null && tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() == 1) {
            updateDetails(newValue);
        } else {
            updateDetails(null);
        }
        updateSumSelection();
    }

    /**
     * Each toggle resets both the leaf and level filters before selecting its own values, so no
     * selection from a previous toggle is left over.
     */
    private void onFilterToggleChanged(ObservableValue ov, Toggle oldToggle, Toggle newToggle) {
        LOGGER.info("Toggle changed to " + newToggle);
        if (newToggle == toggleButtonFilterAll) {
            tableFilter.selectAllValues(colLeaf);
            tableFilter.selectAllValues(colLevel);
            tableFilter.executeFilter();
            // prevent user from deselecting the toggle button
            if(!this.toggleButtonFilterAll.isSelected()) {
                this.toggleButtonFilterAll.setSelected(true);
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
        // Filtering changes which rows are visible, so the column widths are recomputed.
        reloadTableLeistungsverzeichnisWidthChange();
    }

    /**
     * Extractor so the list reports changes when a row's composed id changes.
     */
    private static Observable[] idComposedObservables(Leistung3Angebot l3) {
        return new Observable[]{l3.idComposedProperty()};
    }

    private static ObservableValue leafCellValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3) param.getValue()).leafProperty();
    }

    private static ObservableValue betragAngebotCellValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3Angebot) param.getValue()).betragAngebotProperty();
    }

    private static ObservableValue betragAngebotOhneSAgsUgCellValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3Angebot) param.getValue()).betragAngebotOhneS_AGS_UGProperty();
    }

    private static ObservableValue betragCellValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3Angebot) param.getValue()).betragProperty();
    }

    private static ObservableValue masseCellValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3Angebot) param.getValue()).masseProperty();
    }

    private TableCell betragCell(TableColumn column) {
        return new TableCell<Leistung3Angebot, BigDecimal>() {
            @Override
            protected void updateItem(BigDecimal item, boolean empty) {
                super.updateItem(item, empty);
                if (item != null && !empty) {
                    setText(NumberToFormat.format2(item) + " €");
                } else {
                    setText(null);
                }
            }
        };
    }

    private static ObservableValue einheitspreisAngebotCellValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3Angebot) param.getValue()).einheitspreisAngebotProperty();
    }

    /**
     * Shows the delta as a signed percentage. Zero and positive values get a "+"; negative values
     * already carry their own minus, e.g. 5 gives "+5,00 %" and -3 gives "-3,00 %".
     */
    private TableCell einheitspreisAngebotDeltaCell(TableColumn column) {
        return new TableCell<Leistung3Angebot, BigDecimal>() {
            @Override
            protected void updateItem(BigDecimal item, boolean empty) {
                super.updateItem(item, empty);
                if (item != null && !empty) {
                    String pfx;
                    if (item.compareTo(BigDecimal.ZERO) < 0) {
                        pfx = "";
                    } else {
                        pfx = "+";
                    }

                    setText(pfx + NumberToFormat.format2(item) + " %");
                } else {
                    setText(null);
                }
            }
        };
    }

    private static ObservableValue einheitspreisAngebotDeltaCellValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3Angebot) param.getValue()).einheitspreisAngebotDeltaProperty();
    }

    /**
     * Editable offer price cell. Both style classes are removed first because cells are reused for
     * other rows and must not keep a style from the previous row.
     */
    private TableCell einheitspreisAngebotEditCell(TableColumn column) {
        return new EditCell<Leistung3Angebot, BigDecimal>(new MyBigDecimalStringConverter(), true) {
            @Override
            public void updateItem(BigDecimal item, boolean empty) {
                super.updateItem(item, empty);
                getStyleClass().remove("warningCellOffer"); // Remove red background.
                getStyleClass().remove("inputCell");
                if (item != null && !empty) {
                    setText(NumberToFormat.format2(item) + " €");
                    getStyleClass().add("inputCell");
                } else {
                    setText(null);
                    // An empty offer price is marked red only when the row has a quantity or a
                    // unit price, i.e. when a price is expected.
                    if (getTableRow() != null) {
                        int row = getTableRow().getIndex();
                        ObservableList<Leistung3Angebot> obsLVAs = getTableView().getItems();
                        if (obsLVAs != null) {
                            // Cell indexes can be out of range for the item list during scrolling
                            // or reuse, so the index is checked before get.
                            if (AngebotLayoutController.this.indexExists(obsLVAs, row)) {
                                Leistung3Angebot lva = getTableView().getItems().get(row);
                                if (lva != null) {
                                    // Missing offer price on a position with quantity or unit price.
                                    if (lva.getMasse() != null || lva.getEinheitspreis() != null) {
                                        getStyleClass().add("warningCellOffer"); // Red background.
                                    }
                                }
                            }
                        }
                    }
                }
            }
        };
    }

    private static ObservableValue einheitspreisAngebotWithoutDeltaCellValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3Angebot) param.getValue()).einheitspreisAngebotWithoutDeltaProperty();
    }

    private static ObservableValue einheitspreisAngebotWithoutDeltaOhneSAgsUgCellValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3Angebot) param.getValue()).einheitspreisAngebotWithoutDeltaOhneS_AGS_UGProperty();
    }

    private TableCell einheitspreisCell(TableColumn column) {
        return new TableCell<Leistung3Angebot, BigDecimal>() {
            @Override
            protected void updateItem(BigDecimal item, boolean empty) {
                super.updateItem(item, empty);
                if (item != null && !empty) {
                    setText(NumberToFormat.format2(item) + " €");
                } else {
                    setText(null);
                }
            }
        };
    }

    private static ObservableValue einheitspreisCellValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3Angebot) param.getValue()).einheitspreisProperty();
    }

    private static ObservableValue masseinheitItCellValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3Angebot) param.getValue()).masseinheitItProperty();
    }

    private static ObservableValue masseinheitDeCellValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3Angebot) param.getValue()).masseinheitDeProperty();
    }

    private static ObservableValue descriptionShortItCellValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3Angebot) param.getValue()).descriptionShortItProperty();
    }

    private static ObservableValue descriptionShortDeCellValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3Angebot) param.getValue()).descriptionShortDeProperty();
    }

    private static ObservableValue arbeitskategorieCellValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3Angebot) param.getValue()).arbeitskategorieProperty();
    }

    /**
     * Type marker: "P" for flat-rate, "S" for safety items, blanks for measured items. Other types
     * leave the previous text in place.
     */
    private TableCell typCell(TableColumn column) {
        return new TableCell<Leistung3Angebot, LeistungTyp>() {
            @Override
            protected void updateItem(LeistungTyp item, boolean empty) {
                super.updateItem(item, empty);
                if (item != null && !empty) {
                    switch (item) {
                        case NACH_MASS:
                            setText("  ");
                            break;
                        case PAUSCHAL:
                            setText("P ");
                            break;
                        case SICHERHEIT:
                            setText("S ");
                            break;
                        default:
                            break;
                    }
                } else {
                    setText(null);
                }
            }
        };
    }

    private static ObservableValue typCellValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3Angebot) param.getValue()).typProperty();
    }

    private static ObservableValue eventualPositionInfoCellValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3Angebot) param.getValue()).eventualPositionInfoProperty();
    }

    private static ObservableValue neupreisInfoAngebotCellValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3Angebot) param.getValue()).neupreisInfoAngebotProperty();
    }
}
