package eu.beltelix.myava.abrechnung;
import eu.beltelix.myava.beans.Leistung3;
import eu.beltelix.myava.beans.Leistung3AngebotVarianteBaufortschritt;
import eu.beltelix.myava.beans.Masse3Baufortschritt;
import eu.beltelix.myava.beans.PositionAbstract3;
import eu.beltelix.myava.beans.Teilabschnitt;
import eu.beltelix.myava.javafx.BlockedEditCell;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.EditCell;
import eu.beltelix.myava.javafx.util.TextFieldUtil;
import eu.beltelix.myava.javafx.util.converter.MyBigDecimalStringConverter;
import eu.beltelix.myava.javafx.util.converter.MyExpressionConverter;
import eu.beltelix.myava.javafx.util.table.TableFilter2;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.BaufortschrittUtil;
import eu.beltelix.myava.util.IconUtil;
import eu.beltelix.myava.util.PopOverUtil;
import eu.beltelix.myava.util.Position3CellUtil;
import java.math.BigDecimal;
import java.net.URL;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Logger;
import javafx.beans.Observable;
import javafx.beans.binding.Bindings;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.cell.CheckBoxTableCell;
import javafx.scene.control.cell.TextFieldTableCell;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.util.Callback;
import javafx.util.converter.DefaultStringConverter;

import org.controlsfx.control.MasterDetailPane;
import org.controlsfx.control.PopOver;

public class MassbuchLayoutController implements Initializable, Cleanable {

    /* ********* Leistungsverzeichnis ********** */

    @FXML
    TableView<Leistung3AngebotVarianteBaufortschritt> tblLeistungsverzeichnis;

    @FXML
    Button bFilterKodex;

    PopOver filterPopOver;

    @FXML
    ToggleGroup filterToggleGroup;

    @FXML
    ToggleButton toggleButtonFilterKategorien;

    final KeyCodeCombination searchKeyCodeCombination = new KeyCodeCombination(KeyCode.F, KeyCombination.CONTROL_DOWN);

    ObservableList<Leistung3AngebotVarianteBaufortschritt> detailData = FXCollections.observableArrayList();

    SortedList<Leistung3AngebotVarianteBaufortschritt> sortedList;

    final Leistung3AngebotVarianteBaufortschritt leistungRoot = new Leistung3AngebotVarianteBaufortschritt(null, null, null, null, null, null);

    TableFilter2<Leistung3AngebotVarianteBaufortschritt> tableFilter;

    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colLevel;

    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colId;

    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, LeistungTyp> colTyp;

    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colNeupreis;

    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colArbeitskategorie;

    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colDescriptionShortDe;

    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colDescriptionShortIt;

    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colMasseinheitDe;

    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colMasseinheitIt;

    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal> colEinheitspreis;

    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal> colMasseIst, colMasseSoll, colMassePercentage, colBetragIst, colBetragSoll,
            colBetragDeltaPerc, colBetragDeltaEuro;

    @FXML
    TableColumn<Leistung3, Boolean> colLeaf;

    LeistungPosition lpRoot = new LeistungPosition();

    /* ********* Leistungsverzeichnis ********** */
    /* ********* Masseneingabe ********** */

    @FXML
    MasterDetailPane masterDetailPane;

    @FXML
    TextField labelSum, labelSumSelected, labelSumMasseSelectedBetrag, labelSumMasseSelected;

    @FXML
    TableView<Masse3Baufortschritt> tblMasse;

    ObservableList<Masse3Baufortschritt> detailDataMassen;

    @FXML
    TableColumn<Masse3Baufortschritt, String> colBaufortschritt;

    @FXML
    TableColumn<Masse3Baufortschritt, Date> colDatum;

    @FXML
    TableColumn<Masse3Baufortschritt, Teilabschnitt> colTeilabschnitt;

    @FXML
    TableColumn<Masse3Baufortschritt, String> colBeschreibungDe;

    @FXML
    TableColumn<Masse3Baufortschritt, String> colBeschreibungIt;

    @FXML
    TableColumn<Masse3Baufortschritt, String> colA, colB, colC, colD, colE, colF, colFormel;

    @FXML
    TableColumn<Masse3Baufortschritt, BigDecimal> colErgebnis, colMasseBetrag;

    /* ********* Masseneingabe ********** */

    @FXML
    TabPane tabPaneMasseneingabe;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        LOGGER.info("Init called");

        resourceBundleHelper = new ResourceBundleHelper(resources);

        toggleButtonFilterKategorien.setGraphic(IconUtil.getIconFilterKategorien());
        tabPaneMasseneingabe.getStylesheets().add("styles/disabledLighter.css");
        masterDetailPane.getStylesheets().add("styles/copyable-text.css");
        TextFieldUtil.initCopyableLabel(labelSum);
        TextFieldUtil.initCopyableLabel(labelSumSelected);
        TextFieldUtil.initCopyableLabel(labelSumMasseSelectedBetrag);
        TextFieldUtil.initCopyableLabel(labelSumMasseSelected);
        BaufortschrittUtil.initRootLeistungPosition(lpRoot);

        final Locale locale = LanguageResourceBundle.getLocalee();
        // In the Italian locale, the German description column is taken out and put back one slot
        // further right. This swaps it with the column that follows it. The column must be present
        // in tblMasse, or the index lookup fails.
        if (locale == Locale.ITALY) {
            final int i = tblMasse.getColumns().indexOf(colBeschreibungDe);
            tblMasse.getColumns().add(i + 1, tblMasse.getColumns().remove(i));
        }

        filterPopOver = new PopOver();
        bFilterKodex.setOnAction(event -> _lambda$initialize$0(event));

        colLevel.setCellValueFactory(p -> _lambda$initialize$1(p));

        // One reference is shared by all cells of the level column. Only one copy popover is
        // tracked at a time, so the next press can close it.
        final AtomicReference<PopOver> currentCopyPopOver = new AtomicReference<>();
        colLevel.setCellFactory(new Callback<TableColumn<Leistung3AngebotVarianteBaufortschritt, String>, TableCell<Leistung3AngebotVarianteBaufortschritt, String>>() {
            @Override
            public TableCell<Leistung3AngebotVarianteBaufortschritt, String> call(final TableColumn<Leistung3AngebotVarianteBaufortschritt, String> tableColumn) {

                final TableCell<Leistung3AngebotVarianteBaufortschritt, String> cell = new TableCell<Leistung3AngebotVarianteBaufortschritt, String>() {
                    @Override
                    public void updateItem(final String item, boolean empty) {
                        super.updateItem(item, empty);
                        Position3CellUtil.updateItemCellLevel(item, empty, this, true);
                    }
                };

                PopOverUtil.initPopOverCopy(cell, currentCopyPopOver);

                final EventHandler<? super MouseEvent> foldingEventHandler = event -> {

                    // Any press on a level cell, with any button, first closes the copy popover
                    // that is open.
                    if (currentCopyPopOver.get() != null) {
                        currentCopyPopOver.get().hide();
                    }

                    // Only the primary button folds. Other buttons only close the popover.
                    if (!MouseButton.PRIMARY.equals(event.getButton())) {
                        return;
                    }

                    if (cell.getTableRow() == null || cell.getTableView() == null) {
                        return;
                    }

                    final int row = cell.getTableRow().getIndex();
                    final ObservableList<? extends PositionAbstract3> obsLVAs = cell.getTableView().getItems();
                    // The row index can point past the current item list, for example on a reused
                    // empty row. Such presses are ignored.
                    if (obsLVAs == null || !indexExists(obsLVAs, row)) {
                        return;
                    }

                    final PositionAbstract3 lva = (PositionAbstract3) cell.getTableView().getItems().get(row);
                    final String codexClicked = lva.getIdComposed();
                    if (codexClicked == null) {
                        return;
                    }

                    // Leaves have no children to fold, so the click does nothing.
                    if (lva.isLeaf()) {
                        return;
                    }

                    LOGGER.info("Fold/unfold codex tree for " + codexClicked);

                    final boolean isShowingChildrenBefore = lva.isShowingChildren();
                    final boolean isShowingChildrenAfter = !isShowingChildrenBefore;
                    // Fold/unfold works through the table filter, not by removing rows. Every row
                    // whose composed id starts with the clicked id is selected or unselected as a
                    // filter value of colId. Rows with a null id are left alone.
                    for (final Leistung3 l3 : tableFilter.getBackingList()) {
                        if (l3.getIdComposed() == null) {
                            continue;
                        }

                        if (!l3.getIdComposed().startsWith(codexClicked)) {
                            continue;
                        }

                        // Without this check, folding a node would also hide the node itself,
                        // because its id starts with its own id.
                        if (l3.getIdComposed().equals(codexClicked)) {
                            continue; // skip the clicked parent itself
                        }

                        // isVisible is asked while lva still has its old showingChildren state,
                        // because the flag is only flipped after the filter has run. Unfolding
                        // shows only the descendants that report themselves visible. Folding hides
                        // every descendant, including grandchildren.
                        if (isShowingChildrenAfter && l3.isVisible(lva)) {
                            tableFilter.selectValue(colId, l3.getIdComposed());
                        } else {
                            tableFilter.unselectValue(colId, l3.getIdComposed());
                        }
                    }

                    // The filter is run once after all values are changed, not once per
                    // descendant.
                    tableFilter.executeFilter();

                    // The flag is flipped last so the loop above reads the pre-click state. Moving
                    // this line earlier would invert the visibility test.
                    lva.showingChildrenProperty().set(isShowingChildrenAfter);

                };
                cell.addEventHandler(MouseEvent.MOUSE_PRESSED, foldingEventHandler);

                return cell;
            }
        });

        colId.setCellValueFactory(p -> _lambda$initialize$2(p));

        colId.setCellFactory(column -> _lambda$initialize$3(column));

        colNeupreis.setCellValueFactory(p -> _lambda$initialize$4(p));

        colTyp.setCellValueFactory(p -> _lambda$initialize$5(p));

        colTyp.setCellFactory(column -> _lambda$initialize$6(column));

        colArbeitskategorie.setCellValueFactory(p -> _lambda$initialize$7(p));

        // The language suffix is appended to the FXML header text, so both language columns can be
        // told apart. The same is done for the Italian column and for both unit columns.
        colDescriptionShortDe.setText(colDescriptionShortDe.getText() + " (de)");
        colDescriptionShortDe.setCellValueFactory(p -> _lambda$initialize$8(p));

        colDescriptionShortDe.setCellFactory(new Callback<TableColumn<Leistung3AngebotVarianteBaufortschritt, String>, TableCell<Leistung3AngebotVarianteBaufortschritt, String>>() {
            @Override
            public TableCell<Leistung3AngebotVarianteBaufortschritt, String> call(final TableColumn<Leistung3AngebotVarianteBaufortschritt, String> tableColumn) {

                final TableCell<Leistung3AngebotVarianteBaufortschritt, String> cell = new TableCell<Leistung3AngebotVarianteBaufortschritt, String>() {
                    @Override
                    public void updateItem(final String item, boolean empty) {
                        super.updateItem(item, empty);
                        setText(item);
                        Position3CellUtil.updateTooltip(this);
                    }
                };
                // Text truncation can change without updateItem being called, for example on a
                // column resize. The tooltip is refreshed on both events.
                cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> Position3CellUtil.updateTooltip(cell));

                return cell;
            }
        });

        colDescriptionShortIt.setText(colDescriptionShortIt.getText() + " (it)");
        colDescriptionShortIt.setCellValueFactory(p -> _lambda$initialize$9(p));

        colDescriptionShortIt.setCellFactory(new Callback<TableColumn<Leistung3AngebotVarianteBaufortschritt, String>, TableCell<Leistung3AngebotVarianteBaufortschritt, String>>() {
            @Override
            public TableCell<Leistung3AngebotVarianteBaufortschritt, String> call(final TableColumn<Leistung3AngebotVarianteBaufortschritt, String> tableColumn) {

                final TableCell<Leistung3AngebotVarianteBaufortschritt, String> cell = new TableCell<Leistung3AngebotVarianteBaufortschritt, String>() {
                    @Override
                    public void updateItem(final String item, boolean empty) {
                        super.updateItem(item, empty);
                        setText(item);
                        Position3CellUtil.updateTooltip(this);
                    }
                };
                cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> Position3CellUtil.updateTooltip(cell));

                return cell;
            }
        });

        colMasseinheitDe.setText(colMasseinheitDe.getText() + " (de)");
        colMasseinheitDe.setCellValueFactory(p -> _lambda$initialize$10(p));

        colMasseinheitIt.setText(colMasseinheitIt.getText() + " (it)");
        colMasseinheitIt.setCellValueFactory(p -> _lambda$initialize$11(p));

        colEinheitspreis.setCellValueFactory(p -> _lambda$initialize$12(p));

        colEinheitspreis.setCellFactory(column -> _lambda$initialize$13(column));

        // The quantity and amount columns are computed values and cannot be edited, even if the
        // table's editable flag changes.
        colMasseIst.setEditable(false);
        colMasseIst.setCellValueFactory(p -> _lambda$initialize$14(p));

        colMasseSoll.setEditable(false);
        colMasseSoll.setCellValueFactory(p -> _lambda$initialize$15(p));

        colMassePercentage.setEditable(false);
        colMassePercentage.setCellValueFactory(p -> _lambda$initialize$16(p));

        colMassePercentage.setCellFactory(column -> _lambda$initialize$17(column));

        colBetragIst.setEditable(false);
        colBetragIst.setCellValueFactory(p -> _lambda$initialize$18(p));

        colBetragIst.setCellFactory(column -> _lambda$initialize$19(column));

        colBetragSoll.setEditable(false);
        colBetragSoll.setCellValueFactory(p -> _lambda$initialize$20(p));

        // Shows the target amount with two decimals and a euro suffix, for example 1234.5 becomes
        // "1234.50 €" before any grouping the converter applies.
        colBetragSoll.setCellFactory(TextFieldTableCell.forTableColumn(new MyBigDecimalStringConverter(" €", 2)));

        colBetragDeltaPerc.setEditable(false);
        colBetragDeltaPerc.setCellValueFactory(p -> _lambda$initialize$21(p));

        colBetragDeltaPerc.setCellFactory(column -> _lambda$initialize$22(column));

        colBetragDeltaEuro.setEditable(false);
        colBetragDeltaEuro.setCellValueFactory(p -> _lambda$initialize$23(p));

        colBetragDeltaEuro.setCellFactory(column -> _lambda$initialize$24(column));

        colLeaf.setEditable(false);
        colLeaf.setCellValueFactory(p -> _lambda$initialize$25(p));

        colLeaf.setCellFactory(CheckBoxTableCell.forTableColumn(colLeaf));

        // extractor: list change events are also fired when these properties of an item change
        final Callback<Leistung3AngebotVarianteBaufortschritt, Observable[]> cb = lva -> _lambda$initialize$26(lva);

        // The list is replaced by one with an extractor before the SortedList and the table are
        // built on it. Property changes inside items then reach the table as list changes. The
        // list made by the field initializer is no longer used after this line.
        detailData = FXCollections.observableArrayList(cb);

        sortedList = new SortedList<>(detailData);
        tblLeistungsverzeichnis.setItems(sortedList);

        filterToggleGroup
                .selectedToggleProperty()
                .addListener((observable, oldValue, newValue) -> _lambda$initialize$27(observable, oldValue, newValue));

        tblLeistungsverzeichnis.setEditable(false);
        // colId stays the sort key even though every column is made unsortable below. Rows keep
        // code order, and clicking a header cannot reorder the tree.
        tblLeistungsverzeichnis.getSortOrder().add(colId);
        tblLeistungsverzeichnis.setTableMenuButtonVisible(true);
        tblLeistungsverzeichnis.getStylesheets().add("styles/treeTableView.css");
        tblLeistungsverzeichnis.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
        for (final TableColumn<Leistung3AngebotVarianteBaufortschritt, ?> c : tblLeistungsverzeichnis.getColumns()) {
            c.setSortable(false);
        }

        tblLeistungsverzeichnis
                .getSelectionModel()
                .getSelectedItems()
                .addListener((ListChangeListener<Leistung3AngebotVarianteBaufortschritt>) change -> {
                    // A selection of exactly one row is handled by the selectedItem listener
                    // below. Here only an empty or multiple selection is handled: the detail pane
                    // is cleared and the selection sum is recomputed.
                    if (tblLeistungsverzeichnis == null || tblLeistungsverzeichnis.getSelectionModel() == null) {
                        return;
                    }
                    if (tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() == 1) {
                        return;
                    }
                    updateDetails(null);
                    updateSumSelection();
                });

        tblLeistungsverzeichnis
                .getSelectionModel()
                .selectedItemProperty()
                .addListener((observable, oldValue, newValue) -> _lambda$initialize$29(observable, oldValue, newValue));

        // Starts with no service shown in the detail pane.
        updateDetails(null);

        // Showing or hiding columns changes the available widths. The dependent width layout and
        // the tooltips are refreshed.
        tblLeistungsverzeichnis.getVisibleLeafColumns().addListener((ListChangeListener<TableColumn<Leistung3AngebotVarianteBaufortschritt, ?>>) change -> {
            reloadTableLeistungsverzeichnisWidthChange();
            updateToolTip();
        });

        tblLeistungsverzeichnis.widthProperty().addListener((observable, oldValue, newValue) -> _lambda$initialize$31(observable, oldValue, newValue));

        tblLeistungsverzeichnis.setRowFactory(tableView -> _lambda$initialize$32(tableView));

        /* ********* Masseneingabe ********** */

        tblMasse.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
        for (final TableColumn<Masse3Baufortschritt, ?> c : tblMasse.getColumns()) {
            c.setSortable(false);
        }

        final CallableAdd callableAdd = new CallableAdd();

        colBaufortschritt.setCellValueFactory(p -> _lambda$initialize$39(p));

        colBaufortschritt.setCellFactory(column -> _lambda$initialize$40(column));

        colBaufortschritt.setEditable(false);

        colDatum.setCellValueFactory(p -> _lambda$initialize$41(p));

        // The date column is marked so that edit navigation skips it when moving between cells.
        colDatum.setUserData(EditCell.NOT_TRAVERSABLE);

        colDatum.setCellFactory(column -> _lambda$initialize$42(column));

        colTeilabschnitt.setCellValueFactory(p -> _lambda$initialize$44(p));

        colBeschreibungDe.setCellValueFactory(p -> _lambda$initialize$45(p));

        colBeschreibungDe.setCellFactory(new Callback<TableColumn<Masse3Baufortschritt, String>, TableCell<Masse3Baufortschritt, String>>() {
            @Override
            public TableCell<Masse3Baufortschritt, String> call(final TableColumn<Masse3Baufortschritt, String> tableColumn) {

                // A cell may be edited only while the editableBlocked entry at its row index is
                // null. A non-null entry blocks editing for that row. The shared callableAdd is
                // passed to every editable measurement cell.
                final TableCell<Masse3Baufortschritt, String> cell = new BlockedEditCell<Masse3Baufortschritt, String>(
                        index -> Bindings.valueAt(editableBlocked, index).isNull(),
                        BlockedEditCell.IDENTITY_CONVERTER, true, callableAdd) {
                    @Override
                    public void updateItem(final String item, boolean empty) {
                        super.updateItem(item, empty);
                        Position3CellUtil.updateTooltip(this);
                    }
                };
                cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> Position3CellUtil.updateTooltip(cell));

                return cell;
            }
        });

        colBeschreibungDe.setOnEditCommit(event -> _lambda$initialize$46(event));

        colBeschreibungIt.setCellValueFactory(p -> _lambda$initialize$47(p));

        colBeschreibungIt.setCellFactory(new Callback<TableColumn<Masse3Baufortschritt, String>, TableCell<Masse3Baufortschritt, String>>() {
            @Override
            public TableCell<Masse3Baufortschritt, String> call(final TableColumn<Masse3Baufortschritt, String> tableColumn) {

                final TableCell<Masse3Baufortschritt, String> cell = new BlockedEditCell<Masse3Baufortschritt, String>(
                        index -> Bindings.valueAt(editableBlocked, index).isNull(),
                        BlockedEditCell.IDENTITY_CONVERTER, true, callableAdd) {
                    @Override
                    public void updateItem(final String item, boolean empty) {
                        super.updateItem(item, empty);
                        Position3CellUtil.updateTooltip(this);
                    }
                };
                cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> Position3CellUtil.updateTooltip(cell));

                return cell;
            }
        });

        colBeschreibungIt.setOnEditCommit(event -> _lambda$initialize$48(event));

        colA.setCellValueFactory(p -> _lambda$initialize$49(p));

        colA.setCellFactory(new Callback<TableColumn<Masse3Baufortschritt, String>, TableCell<Masse3Baufortschritt, String>>() {
            @Override
            public TableCell<Masse3Baufortschritt, String> call(final TableColumn<Masse3Baufortschritt, String> tableColumn) {

                final TableCell<Masse3Baufortschritt, String> cell = new BlockedEditCell<Masse3Baufortschritt, String>(
                        index -> Bindings.valueAt(editableBlocked, index).isNull(),
                        new MyExpressionConverter(), true, callableAdd) {
                    @Override
                    public void updateItem(final String item, boolean empty) {
                        super.updateItem(item, empty);
                        Position3CellUtil.updateTooltip(this);
                        Position3CellUtil.informAboutPossibleError(this);
                    }

                    @Override
                    public void commitEdit(String item) {
                        super.commitEdit(item);
                        Position3CellUtil.informAboutPossibleError(this);
                    }
                };
                cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> Position3CellUtil.updateTooltip(cell));

                return cell;
            }
        });

        colB.setCellValueFactory(p -> _lambda$initialize$50(p));

        colB.setCellFactory(new Callback<TableColumn<Masse3Baufortschritt, String>, TableCell<Masse3Baufortschritt, String>>() {
            @Override
            public TableCell<Masse3Baufortschritt, String> call(final TableColumn<Masse3Baufortschritt, String> tableColumn) {

                final TableCell<Masse3Baufortschritt, String> cell = new BlockedEditCell<Masse3Baufortschritt, String>(
                        index -> Bindings.valueAt(editableBlocked, index).isNull(),
                        new MyExpressionConverter(), true, callableAdd) {
                    @Override
                    public void updateItem(final String item, boolean empty) {
                        super.updateItem(item, empty);
                        Position3CellUtil.updateTooltip(this);
                        Position3CellUtil.informAboutPossibleError(this);
                    }

                    @Override
                    public void commitEdit(String item) {
                        super.commitEdit(item);
                        Position3CellUtil.informAboutPossibleError(this);
                    }
                };
                cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> Position3CellUtil.updateTooltip(cell));

                return cell;
            }
        });

        colC.setCellValueFactory(p -> _lambda$initialize$51(p));

        colC.setCellFactory(new Callback<TableColumn<Masse3Baufortschritt, String>, TableCell<Masse3Baufortschritt, String>>() {
            @Override
            public TableCell<Masse3Baufortschritt, String> call(final TableColumn<Masse3Baufortschritt, String> tableColumn) {

                final TableCell<Masse3Baufortschritt, String> cell = new BlockedEditCell<Masse3Baufortschritt, String>(
                        index -> Bindings.valueAt(editableBlocked, index).isNull(),
                        new MyExpressionConverter(), true, callableAdd) {
                    @Override
                    public void updateItem(final String item, boolean empty) {
                        super.updateItem(item, empty);
                        Position3CellUtil.updateTooltip(this);
                        Position3CellUtil.informAboutPossibleError(this);
                    }

                    @Override
                    public void commitEdit(String item) {
                        super.commitEdit(item);
                        Position3CellUtil.informAboutPossibleError(this);
                    }
                };
                cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> Position3CellUtil.updateTooltip(cell));

                return cell;
            }
        });

        colD.setCellValueFactory(p -> _lambda$initialize$52(p));

        colD.setCellFactory(new Callback<TableColumn<Masse3Baufortschritt, String>, TableCell<Masse3Baufortschritt, String>>() {
            @Override
            public TableCell<Masse3Baufortschritt, String> call(final TableColumn<Masse3Baufortschritt, String> tableColumn) {

                final TableCell<Masse3Baufortschritt, String> cell = new BlockedEditCell<Masse3Baufortschritt, String>(
                        index -> Bindings.valueAt(editableBlocked, index).isNull(),
                        new MyExpressionConverter(), true, callableAdd) {
                    @Override
                    public void updateItem(final String item, boolean empty) {
                        super.updateItem(item, empty);
                        Position3CellUtil.updateTooltip(this);
                        Position3CellUtil.informAboutPossibleError(this);
                    }

                    @Override
                    public void commitEdit(String item) {
                        super.commitEdit(item);
                        Position3CellUtil.informAboutPossibleError(this);
                    }
                };
                cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> Position3CellUtil.updateTooltip(cell));

                return cell;
            }
        });

        colE.setCellValueFactory(p -> _lambda$initialize$53(p));

        colE.setCellFactory(new Callback<TableColumn<Masse3Baufortschritt, String>, TableCell<Masse3Baufortschritt, String>>() {
            @Override
            public TableCell<Masse3Baufortschritt, String> call(final TableColumn<Masse3Baufortschritt, String> tableColumn) {

                final TableCell<Masse3Baufortschritt, String> cell = new BlockedEditCell<Masse3Baufortschritt, String>(
                        index -> Bindings.valueAt(editableBlocked, index).isNull(),
                        new MyExpressionConverter(), true, callableAdd) {
                    @Override
                    public void updateItem(final String item, boolean empty) {
                        super.updateItem(item, empty);
                        Position3CellUtil.updateTooltip(this);
                        Position3CellUtil.informAboutPossibleError(this);
                    }

                    @Override
                    public void commitEdit(String item) {
                        super.commitEdit(item);
                        Position3CellUtil.informAboutPossibleError(this);
                    }
                };
                cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> Position3CellUtil.updateTooltip(cell));

                return cell;
            }
        });

        colF.setCellValueFactory(p -> _lambda$initialize$54(p));

        colF.setCellFactory(new Callback<TableColumn<Masse3Baufortschritt, String>, TableCell<Masse3Baufortschritt, String>>() {
            @Override
            public TableCell<Masse3Baufortschritt, String> call(final TableColumn<Masse3Baufortschritt, String> tableColumn) {

                final TableCell<Masse3Baufortschritt, String> cell = new BlockedEditCell<Masse3Baufortschritt, String>(
                        index -> Bindings.valueAt(editableBlocked, index).isNull(),
                        new MyExpressionConverter(), true, callableAdd) {
                    @Override
                    public void updateItem(final String item, boolean empty) {
                        super.updateItem(item, empty);
                        Position3CellUtil.updateTooltip(this);
                        Position3CellUtil.informAboutPossibleError(this);
                    }

                    @Override
                    public void commitEdit(String item) {
                        super.commitEdit(item);
                        Position3CellUtil.informAboutPossibleError(this);
                    }
                };
                cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> Position3CellUtil.updateTooltip(cell));

                return cell;
            }
        });

        colFormel.setCellValueFactory(p -> _lambda$initialize$55(p));

        colFormel.setCellFactory(new Callback<TableColumn<Masse3Baufortschritt, String>, TableCell<Masse3Baufortschritt, String>>() {
            @Override
            public TableCell<Masse3Baufortschritt, String> call(final TableColumn<Masse3Baufortschritt, String> tableColumn) {
                // The formula cell uses a plain string converter, but the column is set read-only
                // below. It only displays the formula with a tooltip.
                final TableCell<Masse3Baufortschritt, String> cell = new EditCell<Masse3Baufortschritt, String>(
                        new DefaultStringConverter()) {
                    @Override
                    public void updateItem(final String item, boolean empty) {
                        super.updateItem(item, empty);
                        Position3CellUtil.updateTooltip(this);
                    }
                };
                cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> Position3CellUtil.updateTooltip(cell));
                return cell;
            }
        });

        colFormel.setEditable(false);

        colErgebnis.setCellValueFactory(p -> _lambda$initialize$56(p));

        colErgebnis.setEditable(false);

        colMasseBetrag.setCellValueFactory(p -> _lambda$initialize$57(p));

        colMasseBetrag.setCellFactory(column -> _lambda$initialize$58(column));

        colMasseBetrag.setEditable(false);

        detailDataMassen = FXCollections.observableArrayList();

        tblMasse.getVisibleLeafColumns().addListener((ListChangeListener<TableColumn<Masse3Baufortschritt, ?>>) change -> {
            reloadTableMasseWidthChange();
            updateToolTip();
        });

        tblMasse.widthProperty().addListener((observable, oldValue, newValue) -> _lambda$initialize$60(observable, oldValue, newValue));

        tblMasse.setRowFactory(this.tblMasseRowFactory);

        final SortedList<Masse3Baufortschritt> sortedListMassen = new SortedList<Masse3Baufortschritt>(detailDataMassen);
        tblMasse.setItems(sortedListMassen);
        // Unlike the service table, the measurement table can be sorted by its headers. The sorted
        // view follows the table's comparator.
        sortedListMassen.comparatorProperty().bind(tblMasse.comparatorProperty());

        tblMasse.setEditable(true);
        tblMasse.setTableMenuButtonVisible(true);
        tblMasse.getStyleClass().add("noAlternatingHighlighting");
        tblMasse.getStylesheets().add("styles/treeTableView.css");

        // Every selection change in the measurement table recomputes the selected quantity and
        // amount sums.
        tblMasse.getSelectionModel().getSelectedItems().addListener((ListChangeListener<Masse3Baufortschritt>) change -> updateSumMasseSelection());

        // leistungRoot is the top node of the service tree. Changes to its progress amount drive
        // the sum fields.
        leistungRoot.betragAngebotBaufortschrittProperty().addListener((observable, oldValue, newValue) -> _lambda$initialize$62(observable, oldValue, newValue));

        // The sum fields start at zero until the root amount fires its first change.
        updateSums(BigDecimal.ZERO);

        // The same menu is used even on an empty table, so Ctrl+F search can always be reached
        // from the service table.
        final ContextMenu tblLeistungsverzeichnisContextMenuEmpty = new ContextMenu();
        tblLeistungsverzeichnis.setContextMenu(tblLeistungsverzeichnisContextMenuEmpty);

        final MenuItem searchMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.suchen"));
        searchMenuItem.setMnemonicParsing(false);
        searchMenuItem.setAccelerator(searchKeyCodeCombination);
        tblLeistungsverzeichnisContextMenuEmpty.getItems().add(searchMenuItem);

        searchMenuItem.setOnAction(event -> _lambda$initialize$63(event));

    }

    private static final Logger LOGGER = Logger.getLogger(MassbuchLayoutController.class.getName());
}
