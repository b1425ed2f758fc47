package eu.beltelix.myava.variante;

import eu.beltelix.myava.beans.Leistung3;
import eu.beltelix.myava.beans.Leistung3AngebotVariante;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.EditCell;
import eu.beltelix.myava.javafx.util.converter.MyBigDecimalStringConverter;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.javafx.util.table.ColumnFilter2;
import eu.beltelix.myava.javafx.util.table.TableFilter2;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.TreeItem;
import javafx.scene.text.Text;
import org.controlsfx.control.PopOver;

public class VarianteMasseLayoutController implements Initializable, Cleanable {

    private static final Logger LOGGER = Logger.getLogger(VarianteMasseLayoutController.class.getName());

    @FXML
    Button bFilterKodex;
    PopOver filterPopOver;
    @FXML
    ToggleButton toggleButtonFilterAll;

    ObservableList<Leistung3AngebotVariante> detailData = FXCollections.observableArrayList();
    TableFilter2<Leistung3AngebotVariante> tableFilter;

    @FXML
    TableColumn<Leistung3AngebotVariante, String> colId;
    @FXML
    TableColumn<Leistung3AngebotVariante, LeistungTyp> colTyp;
    @FXML
    TableColumn<Leistung3AngebotVariante, String> colArbeitskategorie;
    final List<TableColumn<Leistung3AngebotVariante, String>> colGroups = new ArrayList<>();

    ProjectCache projectCache;
    boolean differenzDisabled;

    /**
     * Editable euro cell for amounts, shown with two decimals and a euro sign, and coloured by how
     * the variant amount differs from the offer amount unless differences are disabled.
     */
    private TableCell euroAmountCellFactory(final TableColumn column) {
        return new EditCell<Leistung3AngebotVariante, BigDecimal>(new MyBigDecimalStringConverter(), false) {
            @Override
            public void updateItem(BigDecimal item, boolean empty) {
                super.updateItem(item, empty);
                if (item != null && !empty) {
                    setText(NumberToFormat.format2(item) + " \u20AC");
                } else {
                    setText(null);
                }
                // The pro/contra style is always removed first because cells are reused across
                // rows; without it a recycled cell would keep the colour of the row it showed
                // before.
                if (!differenzDisabled) {
                    removeProContraStyle(getStyleClass());
                    int rowIndex = -1;
                    if (getTableRow() != null) {
                        rowIndex = getTableRow().getIndex();
                    }
                    ObservableList<Leistung3AngebotVariante> items = getTableView().getItems();
                    // The row index is -1 while the cell has no row, and a reused cell can point
                    // past the end after the list shrinks, so the lookup is bounded before reading
                    // the row.
                    if (items != null && rowIndex >= 0 && rowIndex < items.size()) {
                        Leistung3AngebotVariante lv = items.get(rowIndex);
                        // Missing amounts count as zero, so a row with only one amount set still
                        // gets a delta against zero.
                        BigDecimal betragIst = Objects.requireNonNullElse(lv.betragAngebotVarianteProperty().get(), BigDecimal.ZERO);
                        BigDecimal betragSoll = Objects.requireNonNullElse(lv.betragAngebotProperty().get(), BigDecimal.ZERO);
                        // The delta compares the offer amount with the variant amount; a null
                        // delta leaves the cell unstyled.
                        BigDecimal bdDelta = BigDecimalUtil.getDelta(betragSoll, betragIst);
                        if (bdDelta != null) {
                            setProContraStyle(getStyleClass(), bdDelta);
                        }
                    }
                }
            }
        };
    }

    private static ObservableValue betragAngebotVarianteValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVariante) param.getValue()).betragAngebotVarianteProperty();
    }

    private static ObservableValue betragAngebotValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVariante) param.getValue()).betragAngebotProperty();
    }

    private static ObservableValue masseAbrechnungValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVariante) param.getValue()).masseAbrechnungProperty();
    }

    /**
     * Editable quantity cell, coloured by how the variant quantity differs from the offer quantity
     * unless differences are disabled.
     */
    private TableCell masseVarianteCellFactory(final TableColumn column) {
        return new EditCell<Leistung3AngebotVariante, BigDecimal>(new MyBigDecimalStringConverter(), false) {
            @Override
            public void updateItem(final BigDecimal item, final boolean empty) {
                super.updateItem(item, empty);
                if (item != null && !empty) {
                    // The number of decimals follows the project's quantity precision; a precision
                    // not listed here leaves the text from the previous item unchanged.
                    ProjectCache.Precision mp = projectCache.getMassenPrecision();
                    switch (mp) {
                        case PRECISION_2:
                            setText(NumberToFormat.format2(item));
                            break;
                        case PRECISION_4:
                            setText(NumberToFormat.format4(item));
                            break;
                        case PRECISION_8:
                            setText(NumberToFormat.format8(item));
                            break;
                        default:
                            break;
                    }
                } else {
                    setText(null);
                }
                if (!differenzDisabled) {
                    removeProContraStyle(getStyleClass());
                    int rowIndex = -1;
                    if (getTableRow() != null) {
                        rowIndex = getTableRow().getIndex();
                    }
                    ObservableList<Leistung3AngebotVariante> items = getTableView().getItems();
                    // Same bounds rule as in the euro cell: only an index inside the current item
                    // list is read.
                    if (items != null && rowIndex >= 0 && rowIndex < items.size()) {
                        Leistung3AngebotVariante lv = items.get(rowIndex);
                        // Missing quantities count as zero when comparing the variant quantity
                        // with the offer quantity.
                        BigDecimal masseIst = Objects.requireNonNullElse(lv.getMasseVariante(), BigDecimal.ZERO);
                        BigDecimal masseSoll = Objects.requireNonNullElse(lv.getMasse(), BigDecimal.ZERO);
                        BigDecimal bdDelta = BigDecimalUtil.getDelta(masseSoll, masseIst);
                        if (bdDelta != null) {
                            setProContraStyle(getStyleClass(), bdDelta);
                        }
                    }
                }
            }
        };
    }

    private static ObservableValue masseVarianteValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVariante) param.getValue()).masseVarianteProperty();
    }

    private static ObservableValue masseValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVariante) param.getValue()).masseProperty();
    }

    private TableCell euroCellFactory(final TableColumn column) {
        return new TableCell<Leistung3AngebotVariante, BigDecimal>() {
            @Override
            protected void updateItem(final BigDecimal item, final boolean empty) {
                super.updateItem(item, empty);
                if (item != null && !empty) {
                    setText(NumberToFormat.format2(item) + " \u20AC");
                } else {
                    setText(null);
                }
            }
        };
    }

    private static ObservableValue einheitspreisAngebotValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVariante) param.getValue()).einheitspreisAngebotProperty();
    }

    private static ObservableValue masseinheitItValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVariante) param.getValue()).masseinheitItProperty();
    }

    private static ObservableValue masseinheitDeValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVariante) param.getValue()).masseinheitDeProperty();
    }

    private static ObservableValue descriptionShortItValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVariante) param.getValue()).descriptionShortItProperty();
    }

    private static ObservableValue descriptionShortDeValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVariante) param.getValue()).descriptionShortDeProperty();
    }

    private static ObservableValue arbeitskategorieValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVariante) param.getValue()).arbeitskategorieProperty();
    }

    /**
     * Type column shows a short marker: blank for NACH_MASS, "P" for PAUSCHAL, "S" for SICHERHEIT,
     * each padded to two characters so the width stays the same.
     */
    private TableCell typCellFactory(TableColumn column) {
        return new TableCell<Leistung3AngebotVariante, LeistungTyp>() {
            @Override
            protected void updateItem(final LeistungTyp item, final boolean empty) {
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

    private static ObservableValue typValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVariante) param.getValue()).typProperty();
    }

    private static ObservableValue neupreisInfoValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVariante) param.getValue()).neupreisInfoAngebotVarianteProperty();
    }

    private TableCell idComposedCellFactory(TableColumn column) {
        return new TableCell<Leistung3AngebotVariante, String>() {
            @Override
            protected void updateItem(final String item, final boolean empty) {
                super.updateItem(item, empty);
                // Widen the column when the id text does not fit
                if (item != null && column != null) {
                    Text text = new Text(item + "  ");
                    double textWidth = text.getLayoutBounds().getWidth();
                    if (column.getWidth() < textWidth) {
                        double widthExtension = textWidth - column.getWidth() + 10;
                        column.setPrefWidth(column.getWidth() + widthExtension);
                        reloadTableLeistungsverzeichnisWidthChange();
                        LOGGER.fine("ComposedID column increased by " + widthExtension);
                    }
                }
                // The graphic is cleared on every update so a reused cell does not keep the prefix
                // label of an earlier row.
                setGraphic(null);
                if (item != null && !empty) {
                    setText(item);
                    // Prefix up to the first underscore is shown greyed out
                    int index = item.indexOf('_');
                    // An underscore at position 0 gives no prefix, and the whole id stays as plain
                    // text. For "A_12" the label shows "A_" and the text shows "12".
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
        return ((Leistung3AngebotVariante) param.getValue()).idComposedProperty();
    }

    private static ObservableValue levelStringValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVariante) param.getValue()).levelProperty().asString();
    }

    private void onFilterButtonAction(ActionEvent event) {
        // The popover only opens when there is data and it is not already showing, and its content
        // is refreshed just before it is shown.
        if (detailData != null && !detailData.isEmpty()) {
            if (!filterPopOver.isShowing()) {
                updateFilterPopOver();
                filterPopOver.show(bFilterKodex);
            }
        }
    }

    private void onResetFilterAction(ActionEvent actionEvent) {
        tableFilter.resetAllFilters();
        toggleButtonFilterAll.setSelected(true);
        filterPopOver.hide();
    }

    /**
     * All filters are reset first, so the hidden rows come only from this pass.
     */
    private void onCodexFilterAction(ActionEvent actionEvent) {
        tableFilter.resetAllFilters();
        toggleButtonFilterAll.setSelected(true);
        String codexFirstLevel = null;
        // The backing list is read in order: each level-1 row collapses itself and becomes the
        // current codex, and the rows after it whose composed id starts with that codex id are
        // unselected in the id column until the next level-1 row. Rows before the first level-1
        // row are left alone.
        for (Leistung3 l3 : tableFilter.getBackingList()) {
            if (l3.getLevel() == 1) {
                l3.showingChildrenProperty().set(false);
                codexFirstLevel = l3.getId();
            } else {
                if (codexFirstLevel != null && l3.getIdComposed() != null && l3.getIdComposed().startsWith(codexFirstLevel)) {
                    tableFilter.unselectValue(colId, l3.getIdComposed());
                }
            }
        }
        // The filter runs once after all unselections, not once per row.
        tableFilter.executeFilter();
        filterPopOver.hide();
    }

    private void onCodexTreeSelectionChanged(String TREE_VIEW_ROOT, ObservableValue observable, TreeItem oldValue, TreeItem newValue) {
        LOGGER.info("TreeView new selected " + newValue);
        if (newValue != null) {
            String sv = (String) newValue.getValue();
            if (sv != null) {
                // The root entry selects every id again; any other entry needs a space, and the
                // text before the first space is used as the id prefix.
                if (TREE_VIEW_ROOT.equals(sv)) {
                    LOGGER.info("Show all (no filter)");
                    tableFilter.selectAllValues(colId);
                    tableFilter.executeFilter();
                } else if (sv.contains(" ")) {
                    String sel = sv.substring(0, sv.indexOf(" "));
                    LOGGER.info("Select Codex " + sel);
                    // Everything is unselected first, so afterwards only ids starting with the
                    // chosen prefix stay visible.
                    tableFilter.unSelectAllValues(colId);
                    for (Leistung3 l3 : tableFilter.getBackingList()) {
                        if (l3.getIdComposed().startsWith(sel)) {
                            tableFilter.selectValue(colId, l3.getIdComposed());
                        }
                    }
                    tableFilter.executeFilter();
                }
                // The popover is hidden and the table width reloaded for any non-null selection,
                // even one with no space that leaves the filter unchanged.
                filterPopOver.hide();
                reloadTableLeistungsverzeichnisWidthChange();
            }
        }
    }


    public class TableFilter2Leistung3AngebotVariante extends TableFilter2<Leistung3AngebotVariante> {

        TableFilter2Leistung3AngebotVariante(TableView<Leistung3AngebotVariante> tableView, boolean isLazy) {
            super(tableView, isLazy);
        }

        /**
         * Nested columns are flattened so each leaf column gets its own filter of the subtype
         * below, which carries the parent-row rule.
         */
        @Override
        public void applyForAllColumns() {
            columnFilters.setAll((Collection) tableView.getColumns()
                    .stream()
                    .flatMap(this::extractNestedColumns)
                    .map(c -> new ColumnFilter2Leistung3AngebotVariante<>(this, c))
                    .collect(Collectors.toList()));
        }

    }

    public class ColumnFilter2Leistung3AngebotVariante<R> extends ColumnFilter2<Leistung3AngebotVariante, R> {

        public ColumnFilter2Leistung3AngebotVariante(TableFilter2<Leistung3AngebotVariante> tableFilter, TableColumn<Leistung3AngebotVariante, R> tableColumn) {
            super(tableFilter, tableColumn);
        }

        /**
         * A grouping column filters a non-leaf row by its descendants: the row passes when any
         * child passes, recursing through nested levels, and a parent with no children fails.
         * Other columns evaluate every row on its own value.
         */
        @Override
        public boolean evaluate(Leistung3AngebotVariante item) {
            // For grouping columns a parent row passes when any of its children passes
            if (colTyp == getTableColumn() || colArbeitskategorie == getTableColumn() || colGroups.contains(getTableColumn())) {
                if (item.isLeaf()) {
                    return super.evaluate(item);
                } else {
                    for (Leistung3AngebotVariante l3Sub : item.getSubLeistungenAngebotVariante()) {
                        boolean bSub = evaluate(l3Sub);
                        if (bSub) {
                            return true;
                        }
                    }
                    return false;
                }
            } else {
                return super.evaluate(item);
            }
        }
    }

    /**
     * Wraps handleAddMasse as a Callable so it can be passed where a task with no result is
     * expected; it always returns null.
     */
    class CallableAdd implements Callable<Void> {
        @Override
        public Void call() {
            handleAddMasse();
            return null;
        }
    }

}
