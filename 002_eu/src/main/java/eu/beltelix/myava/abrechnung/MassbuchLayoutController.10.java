package eu.beltelix.myava.abrechnung;
import eu.beltelix.myava.beans.Leistung3;
import eu.beltelix.myava.beans.Leistung3AngebotVarianteBaufortschritt;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.EditCell;
import eu.beltelix.myava.javafx.util.converter.MyBigDecimalStringConverter;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.javafx.util.table.TableFilter2;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.MasseBaufortschritt;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.BaufortschrittUtil;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.MassenUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.logging.Logger;
import javafx.beans.Observable;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.Toggle;
import javafx.scene.control.ToggleButton;
import javafx.scene.text.Text;
import javafx.stage.Window;
import org.controlsfx.control.PopOver;

public class MassbuchLayoutController implements Initializable, Cleanable {

    private static final Logger LOGGER = java.util.logging.Logger.getLogger(MassbuchLayoutController.class.getName());

    @FXML
    TableView<Leistung3AngebotVarianteBaufortschritt> tblLeistungsverzeichnis;

    @FXML
    Button bFilterKodex;

    PopOver filterPopOver;

    @FXML
    ToggleButton toggleButtonFilterAll;

    @FXML
    ToggleButton toggleButtonFilterKategorienEndposition;

    @FXML
    ToggleButton toggleButtonFilterEndposition;

    @FXML
    ToggleButton toggleButtonFilterKategorien;

    ObservableList<Leistung3AngebotVarianteBaufortschritt> detailData = FXCollections.observableArrayList();
    TableFilter2<Leistung3AngebotVarianteBaufortschritt> tableFilter;

    Window owner;

    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colLevel;

    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colId;

    @FXML
    TableColumn<Leistung3, Boolean> colLeaf;

    ProjectCache projectCache;

    boolean buchhaltungsregisterDisabled;

    MassenStage<Leistung3AngebotVarianteBaufortschritt> massenStage;

    private void confirmDeleteBaufortschritt(ActionEvent event) {

        if (!tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().isEmpty()) {
            Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
            if (owner != null) {
                alert.initOwner(owner);
            }
            Optional<ButtonType> option = alert.showAndWait();
            // An empty result means the dialog was closed without any button, which is handled the
            // same way as cancel.
            if (!option.isPresent()) {
                // cancel was hit
                return;
            }
            if (option.get() == ButtonType.OK) {

                for (Leistung3AngebotVarianteBaufortschritt l3av : tblLeistungsverzeichnis.getSelectionModel().getSelectedItems()) {
                    // delete any records which have no valid baufortschritt id:
                    if (l3av.bf != null) {
                        List<MasseBaufortschritt> toDelete = new ArrayList<>();
                        for (MasseBaufortschritt mbf : l3av.bf.getMasseBaufortschritt()) {
                            // An entry is removed only when no progress id resolves for it against
                            // the current billing (Abrechnung). Entries with a valid id always
                            // stay. Removal is collected first and applied with removeAll
                            // afterwards, because removing while iterating the same list would
                            // fail.
                            Integer id = BaufortschrittUtil.getBaufortschrittId(projectCache.getAbrechnung(), mbf);
                            if (id == null) {
                                toDelete.add(mbf);
                            }
                        }

                        l3av.bf.getMasseBaufortschritt().removeAll(toDelete);
                    }

                    updateDetails(l3av);
                }
                // refresh details props:
                if (tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() == 1) {
                    updateDetails(tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().getFirst());
                }
            }
        }

    }

    private void showMassenStage(ActionEvent event) {
        // The stage is created once and reused. It is initialised again with the current owner
        // every time it is opened.
        if (massenStage == null) {
            massenStage = new MassenStage<>();
        }
        massenStage.initComponents(owner);
        updateMassenStage();
    }

    private void addMassenToBaufortschritt(ActionEvent event) {
        Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
        if (owner != null) {
            alert.initOwner(owner);
        }
        Optional<ButtonType> option = alert.showAndWait();
        if (!option.isPresent()) {
            // cancel was hit
            return;
        }
        if (option.get() == ButtonType.OK) {
            // confirm:

            List<Leistung3AngebotVarianteBaufortschritt> selected = new ArrayList<>(tblLeistungsverzeichnis.getSelectionModel().getSelectedItems());

            for (Leistung3AngebotVarianteBaufortschritt l3a : selected) {

                // Rows without a Leistung3, or with no quantities, are skipped, and nothing is
                // appended for them.
                if (l3a.l == null || l3a.l.getMasse().isEmpty()) {
                    continue;
                }

                // deep copy of masse list:
                List<Masse> massenToBeAdded = new ArrayList<>();
                for (Masse m3 : l3a.l.getMasse()) {
                    // Subtotal entries are skipped so they are not carried over as quantities of
                    // their own.
                    if (MassenUtil.isZwischensumme(m3)) {
                        continue;
                    }
                    // Referenced quantities are copied with their formula resolved now, and the
                    // reference id and the a..e fields are cleared. The copy then no longer
                    // depends on the referenced entry, and its value comes from the formula text
                    // alone.
                    if (MassenUtil.isMassenReferenz(m3)) {
                        Masse m = ProjectSerDes.deepCopyJAXB(m3);
                        // The formula has to be read before setMassenReferenzId(null), because it
                        // may depend on the reference that is about to be cleared.
                        String formel = MassenUtil.getFormel(m, projectCache);
                        m.setMassenReferenzId(null);
                        m.setA(null);
                        m.setB(null);
                        m.setC(null);
                        m.setD(null);
                        m.setE(null);
                        m.setF(formel);
                        massenToBeAdded.add(m);
                        continue;
                    }

                    massenToBeAdded.add(ProjectSerDes.deepCopyJAXB(m3));

                }

                // remove empty masse list field if applicable:
                if (!l3a.bf.getMasseBaufortschritt().isEmpty()) {
                    // A trailing entry with every field unset is treated as an empty input row. It
                    // is dropped so the copied entries are appended directly after real data and
                    // not after a blank line. Only the last entry is checked.
                    MasseBaufortschritt mbf = l3a.bf.getMasseBaufortschritt().getLast();
                    if (MassenUtil.isAllUnset(mbf)) {
                        l3a.bf.getMasseBaufortschritt().removeLast();
                    }
                }
                // map to patched masse baufortschritt list
                l3a.bf.getMasseBaufortschritt().addAll(getMasseBaufortschritt(massenToBeAdded, l3a.getWeitervergabeId()));

                updateDetails(l3a);

            }
        }
    }

    private void searchButtonAction(ActionEvent event) {

        handleButtonSearch();

    }

    private void onTableWidthChanged(ObservableValue observable, Number oldValue, Number newValue) {

        handleTableLeistungsverzeichnisWidthChange(newValue);

    }

    private void onSelectionChanged(ObservableValue observable,
            Leistung3AngebotVarianteBaufortschritt oldValue, Leistung3AngebotVarianteBaufortschritt newValue) {

        // Details are only shown when exactly one row is selected. A multi-selection or an empty
        // selection clears the detail view, while the selection sum is updated in every case.
        if (newValue != null
                && tblLeistungsverzeichnis.getSelectionModel() != null
                && tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() == 1) {
            // there is only ONE element selected, really new value to be shown:
            updateDetails(newValue);

        } else {
            updateDetails(null);
        }

        updateSumSelection();
    }

    private void onFilterToggleChanged(ObservableValue ov, Toggle oldToggle, Toggle newToggle) {

        LOGGER.info("Toggle changed to " + newToggle);

        // show all:
        if (newToggle == toggleButtonFilterAll) {
            tableFilter.selectAllValues(colLeaf);
            tableFilter.selectAllValues(colLevel);
            tableFilter.executeFilter();

            // for the init case:
            if (!toggleButtonFilterAll.isSelected()) {
                toggleButtonFilterAll.setSelected(true);
            }

        } else if (newToggle == toggleButtonFilterKategorienEndposition) {
            // Levels 1 and 4 to 7 are kept here. Levels 2 and 3 are hidden, and the leaf column is
            // left unfiltered.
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

        // Showing or hiding rows can change the column widths the table needs, so the widths are
        // recalculated after every toggle change.
        reloadTableLeistungsverzeichnisWidthChange();

    }

    // observables whose changes are reported as updates of the list element:
    private static Observable[] idComposedObservables(Leistung3AngebotVarianteBaufortschritt l3) {
        return new Observable[]{l3.idComposedProperty()};
    }

    private static ObservableValue leafValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3) param.getValue()).leafProperty();
    }

    private TableCell betragDeltaEuroCellFactory(TableColumn column) {
        return new EditCell<Leistung3AngebotVarianteBaufortschritt, BigDecimal>(new MyBigDecimalStringConverter(), false) {
            @Override
            public void updateItem(BigDecimal item, boolean empty) {
                super.updateItem(item, empty);
                if (item != null && !empty) {
                    setText(NumberToFormat.format2(item) + " €");
                } else {
                    setText(null);
                }

                // When the accounting register is disabled, no positive/negative styling is
                // applied or removed.
                if (!buchhaltungsregisterDisabled) {
                    // Old styling is removed before the new row is evaluated, because cells are
                    // reused for different rows while scrolling.
                    removeProContraStyle(getStyleClass());

                    int rowIndex = -1;
                    if (getTableRow() != null) {
                        rowIndex = getTableRow().getIndex();
                    }
                    ObservableList<Leistung3AngebotVarianteBaufortschritt> items
                            = ((TableView) tableViewProperty().get()).getItems();
                    // The row index can be -1, or beyond the item list for empty or recycled
                    // cells. In those cases the row has no style.
                    if (items != null && rowIndex >= 0 && rowIndex < items.size()) {
                        Leistung3AngebotVarianteBaufortschritt lv = items.get(rowIndex);
                        BigDecimal betragIst = lv.betragAngebotBaufortschrittProperty().get();
                        BigDecimal betragSoll = lv.betragAngebotVarianteProperty().get();
                        // The colour follows the delta between the planned amount (variant) and
                        // the actual amount (progress), not the value shown in the cell. When
                        // getDelta gives null, the cell stays unstyled.
                        BigDecimal bdDelta = BigDecimalUtil.getDelta(betragSoll, betragIst);
                        if (bdDelta != null) {
                            setProContraStyle(getStyleClass(), bdDelta);
                        }
                    }
                }
            }
        };
    }

    private static ObservableValue deltaEuroValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVarianteBaufortschritt) param.getValue()).deltaEuroAngebotVarianteBaufortschrittProperty();
    }

    private TableCell deltaPercentCellFactory(TableColumn column) {
        return new EditCell<Leistung3AngebotVarianteBaufortschritt, BigDecimal>(new MyBigDecimalStringConverter(), false) {
            @Override
            public void updateItem(BigDecimal item, boolean empty) {
                super.updateItem(item, empty);
                if (item != null && !empty) {
                    setText(NumberToFormat.format2(item) + " %");
                } else {
                    setText(null);
                }

                if (!buchhaltungsregisterDisabled) {
                    removeProContraStyle(getStyleClass());

                    // positive, negative, zero styling:
                    int rowIndex = -1;
                    if (getTableRow() != null) {
                        rowIndex = getTableRow().getIndex();
                    }
                    ObservableList<Leistung3AngebotVarianteBaufortschritt> items
                            = ((TableView) tableViewProperty().get()).getItems();
                    if (items != null && rowIndex >= 0 && rowIndex < items.size()) {
                        Leistung3AngebotVarianteBaufortschritt lv = items.get(rowIndex);
                        SimpleObjectProperty<BigDecimal> sbd = lv.deltaAngebotVarianteBaufortschrittProperty();
                        if (sbd != null) {
                            setProContraStyle(getStyleClass(), sbd.get());
                        }
                    }

                }
            }
        };
    }

    private static ObservableValue deltaAngebotValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVarianteBaufortschritt) param.getValue()).deltaAngebotVarianteBaufortschrittProperty();
    }

    private static ObservableValue betragVarianteValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVarianteBaufortschritt) param.getValue()).betragAngebotVarianteProperty();
    }

    private TableCell betragDeltaEuroCellFactoryBaufortschritt(TableColumn column) {
        return new EditCell<Leistung3AngebotVarianteBaufortschritt, BigDecimal>(new MyBigDecimalStringConverter(), false) {
            @Override
            public void updateItem(BigDecimal item, boolean empty) {
                super.updateItem(item, empty);
                if (item != null && !empty) {
                    setText(NumberToFormat.format2(item) + " €");
                } else {
                    setText(null);
                }

                if (!buchhaltungsregisterDisabled) {

                    removeProContraStyle(getStyleClass());

                    int rowIndex = -1;
                    if (getTableRow() != null) {
                        rowIndex = getTableRow().getIndex();
                    }
                    ObservableList<Leistung3AngebotVarianteBaufortschritt> items
                            = ((TableView) tableViewProperty().get()).getItems();
                    if (items != null && rowIndex >= 0 && rowIndex < items.size()) {
                        Leistung3AngebotVarianteBaufortschritt lv = items.get(rowIndex);
                        BigDecimal betragIst = lv.betragAngebotBaufortschrittProperty().get();
                        BigDecimal betragSoll = lv.betragAngebotVarianteProperty().get();
                        BigDecimal bdDelta = BigDecimalUtil.getDelta(betragSoll, betragIst);
                        if (bdDelta != null) {
                            setProContraStyle(getStyleClass(), bdDelta);
                        }
                    }
                }
            }
        };
    }

    private static ObservableValue betragBaufortschrittValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVarianteBaufortschritt) param.getValue()).betragAngebotBaufortschrittProperty();
    }

    private TableCell massePercentDeltaCellFactory(TableColumn column) {
        return new EditCell<Leistung3AngebotVarianteBaufortschritt, BigDecimal>(new MyBigDecimalStringConverter(), false) {
            @Override
            public void updateItem(BigDecimal item, boolean empty) {
                super.updateItem(item, empty);
                if (item != null && !empty) {
                    setText(NumberToFormat.format2(item) + " %");
                } else {
                    setText(null);
                }

                if (!buchhaltungsregisterDisabled) {

                    removeProContraStyle(getStyleClass());

                    // positive, negative, zero styling:
                    int rowIndex = -1;
                    if (getTableRow() != null) {
                        rowIndex = getTableRow().getIndex();
                    }
                    ObservableList<Leistung3AngebotVarianteBaufortschritt> items
                            = ((TableView) tableViewProperty().get()).getItems();
                    if (items != null && rowIndex >= 0 && rowIndex < items.size()) {
                        Leistung3AngebotVarianteBaufortschritt lv = items.get(rowIndex);
                        SimpleObjectProperty<BigDecimal> sbd = lv.massePercentageAngebotVarianteBaufortschrittProperty();
                        if (sbd != null && sbd.get() != null) {
                            BigDecimal bd = sbd.get();
                            // The percentage is styled relative to 100. For example, 112 gives +12
                            // and is shown as positive, 95 gives -5 and is shown as negative, and
                            // 100 counts as zero.
                            bd = bd.subtract(BigDecimalUtil.BIG_DECIMAL_100);
                            setProContraStyle(getStyleClass(), bd);
                        }
                    }
                }

            }
        };
    }

    private static ObservableValue massePercentValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVarianteBaufortschritt) param.getValue()).massePercentageAngebotVarianteBaufortschrittProperty();
    }

    private static ObservableValue masseVarianteValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVarianteBaufortschritt) param.getValue()).masseVarianteProperty();
    }

    private static ObservableValue masseBaufortschrittValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVarianteBaufortschritt) param.getValue()).masseBaufortschrittProperty();
    }

    private TableCell euroCellFactory(TableColumn column) {
        return new TableCell<Leistung3AngebotVarianteBaufortschritt, BigDecimal>() {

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

    private static ObservableValue einheitspreisAngebotValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVarianteBaufortschritt) param.getValue()).einheitspreisAngebotProperty();
    }

    private static ObservableValue masseinheitItValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVarianteBaufortschritt) param.getValue()).masseinheitItProperty();
    }

    private static ObservableValue masseinheitDeValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVarianteBaufortschritt) param.getValue()).masseinheitDeProperty();
    }

    private static ObservableValue descriptionShortItValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVarianteBaufortschritt) param.getValue()).descriptionShortItProperty();
    }

    private static ObservableValue descriptionShortDeValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVarianteBaufortschritt) param.getValue()).descriptionShortDeProperty();
    }

    private static ObservableValue arbeitskategorieValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVarianteBaufortschritt) param.getValue()).arbeitskategorieProperty();
    }

    private TableCell leistungTypCellFactory(TableColumn column) {
        return new TableCell<Leistung3AngebotVarianteBaufortschritt, LeistungTyp>() {

            @Override
            protected void updateItem(LeistungTyp item, boolean empty) {
                super.updateItem(item, empty);
                if (item != null && !empty) {
                    // Types not listed here set no text, so a reused cell can keep the text from
                    // its previous item.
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
                    }

                } else {
                    setText(null);
                }

            }
        };
    }

    private static ObservableValue typValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVarianteBaufortschritt) param.getValue()).typProperty();
    }

    private static ObservableValue neupreisInfoValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVarianteBaufortschritt) param.getValue()).neupreisInfoAngebotVarianteProperty();
    }

    private TableCell composedIdCellFactory(TableColumn column) {
        return new TableCell<Leistung3AngebotVarianteBaufortschritt, String>() {

            @Override
            protected void updateItem(String item, boolean empty) {

                super.updateItem(item, empty);

                // The column only grows and never shrinks. It is widened to the text width plus 10
                // pixels, so a long id stays fully visible. For example, a 70 px column with 90 px
                // of text gets a preferred width of 100 px.
                if (item != null && column != null) {

                    // try to auto grow column width:
                    Text text = new Text(item + "  ");
                    double textWidth = text.getLayoutBounds().getWidth();

                    if (column.getWidth() < textWidth) {

                        double widthExtension = textWidth - column.getWidth() + 10;

                        column.setPrefWidth(column.getWidth() + widthExtension);

                        // trigger recalculation of other column sizes:
                        reloadTableLeistungsverzeichnisWidthChange();
                        LOGGER.fine("ComposedID column increased by " + widthExtension);

                    }
                }

                // The graphic is cleared first so that a reused cell does not keep the grey prefix
                // label from an earlier item.
                setGraphic(null);

                if (item != null && !empty) {

                    setText(item);

                    // we can customize the style here:
                    int index = item.indexOf('_');
                    // The prefix up to and including the first underscore is shown greyed out in
                    // front of the rest. An underscore at position 0 does not split the text.
                    if (index > 0) {
                        String pfx = item.substring(0, index + 1);
                        String rest = item.substring(index + 1);
                        Label lPfx = new Label(pfx);
                        lPfx.setStyle("-fx-text-fill: silver");
                        setGraphic(lPfx);
                        setText(rest);
                    }

                } else {
                    setText(null);
                }
            }
        };
    }

    private static ObservableValue idComposedValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVarianteBaufortschritt) param.getValue()).idComposedProperty();
    }

    private static ObservableValue levelValue(TableColumn.CellDataFeatures param) {
        // The level is exposed as a string so the filter can select the values "1" to "7"
        // directly.
        return ((Leistung3AngebotVarianteBaufortschritt) param.getValue()).levelProperty().asString();
    }

    private void onFilterButtonClicked(ActionEvent event) {

        // The filter popover only opens when there is data and it is not already showing, so a
        // second click does not reopen it.
        if (detailData != null
                && !detailData.isEmpty() && !filterPopOver.isShowing()) {
            updateFilterPopOver();
            filterPopOver.show(bFilterKodex);
        }
    }

    private void onResetFilterClicked(ActionEvent actionEvent) {
        // Resetting the filters first and then deselecting the children of each level-1 row leaves
        // the table showing the collapsed top level instead of every row.
        tableFilter.resetAllFilters();
        toggleButtonFilterAll.setSelected(true);
        String codexFirstLevel = null;
        for (Leistung3 l3 : tableFilter.getBackingList()) {
            // Level-1 rows are collapsed and become the prefix for the rows that follow, until the
            // next level-1 row replaces it.
            if (l3.getLevel() == 1) {
                l3.showingChildrenProperty().set(false);
                codexFirstLevel = l3.getId();
            } else if (codexFirstLevel != null) {
                if (l3.getIdComposed() != null
                        && l3.getIdComposed().startsWith(codexFirstLevel)) {
                    tableFilter.unselectValue(colId, l3.getIdComposed());
                }
            }
        }
        // The filter is only re-run once, after all the value changes above. Each selectValue or
        // unselectValue call just records the choice.
        tableFilter.executeFilter();
        filterPopOver.hide();
    }

}
