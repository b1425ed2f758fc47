package eu.beltelix.myava.ausschreibung;

import eu.beltelix.myava.AbstractPositionLayoutController;
import eu.beltelix.myava.MassenUpdatable;
import eu.beltelix.myava.Resources;
import eu.beltelix.myava.RichtpreisAddable;
import eu.beltelix.myava.beans.Leistung3;
import eu.beltelix.myava.beans.Masse3Leistung;
import eu.beltelix.myava.beans.PositionAbstract3;
import eu.beltelix.myava.beans.Teilabschnitt;
import eu.beltelix.myava.javafx.BlockedEditCell;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.EditCell;
import eu.beltelix.myava.javafx.util.TextFieldUtil;
import eu.beltelix.myava.javafx.util.converter.MyBigDecimalStringConverter;
import eu.beltelix.myava.javafx.util.converter.MyExpressionConverter;
import eu.beltelix.myava.javafx.util.table.TableFilter2;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.IconUtil;
import eu.beltelix.myava.util.PopOverUtil;
import eu.beltelix.myava.util.Position3CellUtil;
import eu.beltelix.myava.util.RichtpreisUtil;
import java.math.BigDecimal;
import java.net.URL;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Logger;
import javafx.beans.Observable;
import javafx.beans.binding.Bindings;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.ObservableMap;
import javafx.collections.transformation.SortedList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuButton;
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
import javafx.stage.Window;
import javafx.util.Callback;
import javafx.util.converter.DefaultStringConverter;
import org.controlsfx.control.MasterDetailPane;
import org.controlsfx.control.PopOver;

public class LeistungLayout3Controller extends AbstractPositionLayoutController<Leistung3> implements Initializable,
        Cleanable, RichtpreisAddable, MassenUpdatable {


    @FXML MasterDetailPane mdpLeistungsverzeichnis;
    @FXML TableView<Leistung3> tblLeistungsverzeichnis;
    SortedList<Leistung3> sortedList;
    @FXML ToggleGroup filterToggleGroup;
    @FXML TableColumn<Leistung3, String> colNr;
    @FXML TableColumn<Leistung3, String> colId;
    @FXML TableColumn<Leistung3, LeistungTyp> colTyp;
    @FXML TableColumn<Leistung3, String> colNeupreis;
    @FXML TableColumn<Leistung3, String> colEventualPosition;
    @FXML TableColumn<Leistung3, String> colArbeitskategorie;
    @FXML Button bFilterKodex;
    @FXML TableColumn<Leistung3, String> colDescriptionShortDe;
    @FXML TableColumn<Leistung3, String> colDescriptionShortIt;
    @FXML TableColumn<Leistung3, String> colLevel;
    @FXML TableColumn<Leistung3, Boolean> colBild;
    @FXML TableColumn<Leistung3, String> colMasseinheitDe;
    @FXML TableColumn<Leistung3, String> colMasseinheitIt;
    @FXML TableColumn<Leistung3, BigDecimal> colEinheitspreisDelta;
    @FXML TableColumn<Leistung3, BigDecimal> colEinheitspreis;
    @FXML TableColumn<Leistung3, BigDecimal> colEinheitspreisWithDelta;
    @FXML TableColumn<Leistung3, BigDecimal> colMasseDelta;
    @FXML TableColumn<Leistung3, BigDecimal> colMasse;
    @FXML TableColumn<Leistung3, String> colMassenReferenzInOut;
    @FXML TableColumn<Leistung3, BigDecimal> colBetrag;
    @FXML TableColumn<Leistung3, Boolean> colLeaf;
    @FXML MenuButton mbRichtpreise;
    @FXML MenuButton mbRichtpreiseVergleich;
    PopOver filterPopOver;
    @FXML TabPane tabPaneMasseneingabe;

    //<editor-fold defaultstate="collapsed" desc="massenliste">
    @FXML TableView<Masse3Leistung> tblMasse;
    @FXML TableColumn<Masse3Leistung, Teilabschnitt> colTeilabschnitt;
    @FXML TableColumn<Masse3Leistung, String> colMassenReferenz;
    @FXML TableColumn<Masse3Leistung, String> colID;
    @FXML TableColumn<Masse3Leistung, String> colA;
    @FXML TableColumn<Masse3Leistung, String> colB;
    @FXML TableColumn<Masse3Leistung, String> colC;
    @FXML TableColumn<Masse3Leistung, String> colD;
    @FXML TableColumn<Masse3Leistung, String> colE;
    @FXML TableColumn<Masse3Leistung, String> colF;
    @FXML TableColumn<Masse3Leistung, String> colFormel;
    @FXML TableColumn<Masse3Leistung, BigDecimal> colErgebnis;
    @FXML TableColumn<Masse3Leistung, BigDecimal> colMasseBetrag;
    @FXML TableColumn<Masse3Leistung, String> colBeschreibungDe;
    @FXML TableColumn<Masse3Leistung, String> colBeschreibungIt;
    // other
    @FXML TextField labelSumSelected;
    @FXML TextField labelSum;
    @FXML TextField labelSumMasseSelectedBetrag;
    @FXML TextField labelSumMasseSelected;
    protected Window owner;
//</editor-fold>

    private static final Logger LOGGER = Logger.getLogger(LeistungLayout3Controller.class.getName());
    @FXML ToggleButton toggleButtonFilterKategorien;

    final ContextMenu tblLeistungsverzeichnisContextMenuEmpty = new ContextMenu();
    ObservableList<Leistung3> detailData = FXCollections.observableArrayList();
    ObservableList<Masse3Leistung> detailDataMassen;
    final ObservableMap<Integer, Boolean> editableBlocked = FXCollections.observableHashMap();
    final KeyCodeCombination pasteKeyCodeCombination = new KeyCodeCombination(KeyCode.V, KeyCombination.CONTROL_DOWN);
    final KeyCodeCombination searchKeyCodeCombination = new KeyCodeCombination(KeyCode.F, KeyCombination.CONTROL_DOWN);

    TableFilter2<Leistung3> tableFilter;

    // wrap add
    class CallableAdd implements Callable<Void> {
        @Override
        public Void call() {
            handleAddMasse();
            return null;
        }
    }

    /**
     * Initializes the controller class.
     * @param location the URL location of the FXML file
     * @param resources the resources
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        LOGGER.info("Init called");
        resourceBundleHelper = new ResourceBundleHelper(resources);

        this.toggleButtonFilterKategorien.setGraphic(IconUtil.getIconFilterKategorien());
        this.tabPaneMasseneingabe.getStylesheets().add("styles/disabledLighter.css");
        
        this.mdpLeistungsverzeichnis.getStylesheets().add("styles/copyable-text.css");
        TextFieldUtil.initCopyableLabel(labelSum);
        TextFieldUtil.initCopyableLabel(labelSumSelected);
        TextFieldUtil.initCopyableLabel(labelSumMasseSelectedBetrag);
        TextFieldUtil.initCopyableLabel(labelSumMasseSelected);
        
        
        // reorder columns if lang is italia
        Locale locale = LanguageResourceBundle.getLocalee();
        if (locale == Locale.ITALY) {
            final int i = tblMasse.getColumns().indexOf(colBeschreibungDe);
            tblMasse.getColumns().add(i + 1, tblMasse.getColumns().remove(i));
        }

        this.mbRichtpreiseVergleich.setVisible(true);
        this.mbRichtpreiseVergleich.setManaged(true);
        
        // richtpreise Linie 1
        for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_PROVINZ_BZ) {
            MenuItem mi = new MenuItem(rpr.toString());
            mi.setMnemonicParsing(false);
            mi.setOnAction(event -> _lambda$initialize$0(rpr, event));
            this.mbRichtpreise.getItems().add(mi);
        }
        for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_PROVINZ_BZ) {
            MenuItem mi = new MenuItem(rpr.toString());
            mi.setMnemonicParsing(false);
            mi.setOnAction(event -> _lambda$initialize$1(rpr, event));
            this.mbRichtpreiseVergleich.getItems().add(mi);
        }
        Menu mProvinzBZAltRPV = new Menu(Resources.getGroupName(Resources.GROUP.PROVINZ_BZ_ALT));
        mProvinzBZAltRPV.setMnemonicParsing(false);
        this.mbRichtpreise.getItems().add(mProvinzBZAltRPV);
        for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_PROVINZ_BZ_ALT) {
            MenuItem mi = new MenuItem(rpr.toString());
            mi.setMnemonicParsing(false);
            mi.setOnAction(event -> _lambda$initialize$2(rpr, event));
            mProvinzBZAltRPV.getItems().add(mi);
        }
        Menu mProvinzBZAltRPVVergleich = new Menu(Resources.getGroupName(Resources.GROUP.PROVINZ_BZ_ALT));
        mProvinzBZAltRPVVergleich.setMnemonicParsing(false);
        this.mbRichtpreiseVergleich.getItems().add(mProvinzBZAltRPVVergleich);
        for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_PROVINZ_BZ_ALT) {
            MenuItem mi = new MenuItem(rpr.toString());
            mi.setMnemonicParsing(false);
            mi.setOnAction(event -> _lambda$initialize$3(rpr, event));
            mProvinzBZAltRPVVergleich.getItems().add(mi);
        }
        
        // richtpreise Linie 2
        Menu mProvinzTNRPV = new Menu(Resources.getGroupName(Resources.GROUP.PROVINZ_TN));
        mProvinzTNRPV.setMnemonicParsing(false);
        this.mbRichtpreise.getItems().add(mProvinzTNRPV);
        for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_PROVINZ_TN) {
            MenuItem mi = new MenuItem(rpr.toString());
            mi.setMnemonicParsing(false);
            mi.setOnAction(event -> _lambda$initialize$4(rpr, event));
            mProvinzTNRPV.getItems().add(mi);
        }
        Menu mProvinzTNRPVVergleich = new Menu(Resources.getGroupName(Resources.GROUP.PROVINZ_TN));
        mProvinzTNRPVVergleich.setMnemonicParsing(false);
        this.mbRichtpreiseVergleich.getItems().add(mProvinzTNRPVVergleich);
        for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_PROVINZ_TN) {
            MenuItem mi = new MenuItem(rpr.toString());
            mi.setMnemonicParsing(false);
            mi.setOnAction(event -> _lambda$initialize$5(rpr, event));
            mProvinzTNRPVVergleich.getItems().add(mi);
        }
        
        // richtpreise Linie 3
        Menu mHerstellerRPV = new Menu(Resources.getGroupName(Resources.GROUP.HERSTELLER));
        mHerstellerRPV.setMnemonicParsing(false);
        this.mbRichtpreise.getItems().add(mHerstellerRPV);
        for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_HERSTELLER) {
            MenuItem mi = new MenuItem(rpr.toString());
            mi.setMnemonicParsing(false);
            mi.setOnAction(event -> _lambda$initialize$6(rpr, event));
            mHerstellerRPV.getItems().add(mi);
        }
        Menu mHerstellerRPVVergleich = new Menu(Resources.getGroupName(Resources.GROUP.HERSTELLER));
        mHerstellerRPVVergleich.setMnemonicParsing(false);
        this.mbRichtpreiseVergleich.getItems().add(mHerstellerRPVVergleich);
        for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_HERSTELLER) {
            MenuItem mi = new MenuItem(rpr.toString());
            mi.setMnemonicParsing(false);
            mi.setOnAction(event -> _lambda$initialize$7(rpr, event));
            mHerstellerRPVVergleich.getItems().add(mi);
        }
        
        // richtpreise Benutzer
        Menu mUserRPV = new Menu(Resources.getGroupName(Resources.GROUP.BENUTZER_RPV));
        mUserRPV.setMnemonicParsing(false);
        this.mbRichtpreise.getItems().add(mUserRPV);
        ResourceBundle resourceBundleRPV = ResourceBundle.getBundle("eu/beltelix/myava/RPVEditorLayout");
        RichtpreisUtil.refreshMenuBenutzerRichtpreise(mUserRPV, rpvInfos -> {
            handleRichtpreise(rpvInfos.url(), rpvInfos.hint());
            return null;
        }, resourceBundleRPV, true, owner);
        Menu mUserRPVVergleich = new Menu(Resources.getGroupName(Resources.GROUP.BENUTZER_RPV));
        mUserRPVVergleich.setMnemonicParsing(false);
        this.mbRichtpreiseVergleich.getItems().add(mUserRPVVergleich);
        ResourceBundle resourceBundleRPVVergleich = ResourceBundle.getBundle("eu/beltelix/myava/RPVEditorLayout");
        RichtpreisUtil.refreshMenuBenutzerRichtpreise(mUserRPVVergleich, rpvInfos -> {
            handleRichtpreiseVergleich(rpvInfos.url(), RichtpreisUtil.getUrlName(rpvInfos.url()));
            return null;
        }, resourceBundleRPVVergleich, true, owner);

        this.filterPopOver = new PopOver();
        bFilterKodex.setOnAction(event -> _lambda$initialize$10(event));

        this.colNr.setCellValueFactory(p -> _lambda$initialize$11(p));
        this.colNr.setVisible(false);

        this.colLevel.setCellValueFactory(p -> _lambda$initialize$12(p));
        final AtomicReference<PopOver> currentCopyPopOver = new AtomicReference<>();
        this.colLevel.setCellFactory(new Callback<TableColumn<Leistung3, String>, TableCell<Leistung3, String>>() {
            @Override
            public TableCell<Leistung3, String> call(TableColumn<Leistung3, String> tableColumn) {
                TableCell<Leistung3, String> cell = new TableCell<Leistung3, String>() {
                    @Override
                    public void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        Position3CellUtil.updateItemCellLevel(item, empty, this, true);
                    }
                };

                // OPEN closeOnClick
                PopOverUtil.initPopOverCopy(cell, currentCopyPopOver);
                // CLOSE closeOnClick

                cell.addEventHandler(MouseEvent.MOUSE_PRESSED, event -> {
                    // OPEN closeOnClick
                    if (currentCopyPopOver.get() != null) {
                        currentCopyPopOver.get().hide();
                    }
                    // CLOSE closeOnClick

                    // expand/collapse leistungsverz
                    if (MouseButton.PRIMARY.equals(event.getButton())) {
                        if (cell.getTableRow() != null && cell.getTableView() != null) {
                            int row = cell.getTableRow().getIndex();
                            ObservableList<? extends PositionAbstract3> obsLVAs = cell.getTableView().getItems();
                            if (obsLVAs != null && indexExists(obsLVAs, row)) {
                                PositionAbstract3 lva = cell.getTableView().getItems().get(row);

                                String codexClicked = lva.getIdComposed();
                                if (codexClicked != null && !lva.isLeaf()) {
                                    LOGGER.info("Fold/unfold codex tree for " + codexClicked);

                                    boolean isShowingChildrenBefore = lva.isShowingChildren();
                                    boolean isShowingChildrenAfter = !isShowingChildrenBefore;

                                    for (Leistung3 l3 : tableFilter.getBackingList()) {
                                        if (l3.getIdComposed() != null && 
                                            l3.getIdComposed().startsWith(codexClicked) &&
                                            !l3.getIdComposed().equals(codexClicked))
                                        {
                                            if (isShowingChildrenAfter && l3.isVisible(lva)) {
                                                tableFilter.selectValue(colId, l3.getIdComposed());
                                            } else {
                                                tableFilter.unselectValue(colId, l3.getIdComposed());
                                            }
                                        }
                                    }
                                    tableFilter.executeFilter();

                                    lva.showingChildrenProperty().set(isShowingChildrenAfter);
                                }
                            }
                        }
                    }
                });
                return cell;
            }
        });

        
        this.colId.setCellValueFactory(p -> _lambda$initialize$13(p));
        this.colId.setCellFactory(column -> _lambda$initialize$14(column));

        this.colNeupreis.setCellValueFactory(p -> _lambda$initialize$15(p));

        this.colEventualPosition.setCellValueFactory(p -> _lambda$initialize$16(p));

        this.colTyp.setCellValueFactory(p -> _lambda$initialize$17(p));
        this.colTyp.setCellFactory(column -> _lambda$initialize$18(column));

        this.colArbeitskategorie.setCellValueFactory(p -> _lambda$initialize$19(p));

        this.colDescriptionShortDe.setText(this.colDescriptionShortDe.getText() + " (de)");
        this.colDescriptionShortDe.setCellValueFactory(p -> _lambda$initialize$20(p));
        this.colDescriptionShortDe.setCellFactory(new Callback<TableColumn<Leistung3, String>, TableCell<Leistung3, String>>() {
            @Override
            public TableCell<Leistung3, String> call(TableColumn<Leistung3, String> tableColumn) {
                TableCell<Leistung3, String> cell = new TableCell<Leistung3, String>() {
                    @Override
                    public void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        this.setText(item);
                        // tooltip
                        Position3CellUtil.updateTooltip(this);
                    }
                };
                cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> Position3CellUtil.updateTooltip(cell));
                return cell;
            }
        });
        this.colDescriptionShortIt.setText(this.colDescriptionShortIt.getText() + " (it)");
        this.colDescriptionShortIt.setCellValueFactory(p -> _lambda$initialize$21(p));
        this.colDescriptionShortIt.setCellFactory(new Callback<TableColumn<Leistung3, String>, TableCell<Leistung3, String>>() {
            @Override
            public TableCell<Leistung3, String> call(TableColumn<Leistung3, String> tableColumn) {
                TableCell<Leistung3, String> cell = new TableCell<Leistung3, String>() {
                    @Override
                    public void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        this.setText(item);
                        // tooltip
                        Position3CellUtil.updateTooltip(this);
                    }
                };
                cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> Position3CellUtil.updateTooltip(cell));
                return cell;
            }
        });

        this.colBild.setCellValueFactory(p -> _lambda$initialize$22(p));
        this.colBild.setCellFactory(column -> _lambda$initialize$23(column));

        this.colMasseinheitDe.setText(this.colMasseinheitDe.getText() + " (de)");
        this.colMasseinheitDe.setCellValueFactory(p -> _lambda$initialize$24(p));
        this.colMasseinheitIt.setText(this.colMasseinheitIt.getText() + " (it)");
        this.colMasseinheitIt.setCellValueFactory(p -> _lambda$initialize$25(p));

        this.colEinheitspreisDelta.setCellValueFactory(p -> _lambda$initialize$26(p));
        this.colEinheitspreisDelta.setCellFactory(column -> _lambda$initialize$27(column));

        this.colEinheitspreis.setCellValueFactory(p -> _lambda$initialize$28(p));
        this.colEinheitspreis.setCellFactory(column -> _lambda$initialize$29(column));

        this.colEinheitspreisWithDelta.setCellValueFactory(p -> _lambda$initialize$30(p));
        this.colEinheitspreisWithDelta.setCellFactory(column -> _lambda$initialize$31(column));

        this.colMasseDelta.setCellValueFactory(p -> _lambda$initialize$32(p));
        this.colMasseDelta.setCellFactory(column -> _lambda$initialize$33(column));

        this.colMasse.setEditable(false);
        this.colMasse.setCellValueFactory(p -> _lambda$initialize$34(p));

        this.colMassenReferenzInOut.setCellValueFactory(p -> _lambda$initialize$35(p));

        this.colBetrag.setEditable(false);
        this.colBetrag.setCellValueFactory(p -> _lambda$initialize$36(p));
        this.colBetrag.setCellFactory(TextFieldTableCell.forTableColumn(new MyBigDecimalStringConverter(" \u20ac", 2)));

        this.colLeaf.setEditable(false);
        this.colLeaf.setCellValueFactory(p -> _lambda$initialize$37(p));
        this.colLeaf.setCellFactory(CheckBoxTableCell.forTableColumn(this.colLeaf));

        Callback<Leistung3, Observable[]> cb = p -> _lambda$initialize$38(p);
        this.detailData = FXCollections.observableArrayList(cb);

        this.sortedList = new SortedList<>(this.detailData);
        this.tblLeistungsverzeichnis.setItems(this.sortedList);

        filterToggleGroup.selectedToggleProperty().addListener((observable, oldValue, newValue) -> _lambda$initialize$39(observable, oldValue, newValue));

        this.tblLeistungsverzeichnis.setEditable(false);
        this.tblLeistungsverzeichnis.getSortOrder().add(colId);
        this.tblLeistungsverzeichnis.setTableMenuButtonVisible(true);
        this.tblLeistungsverzeichnis.getStylesheets().add("styles/treeTableView.css");
        this.tblLeistungsverzeichnis.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
        for (TableColumn<Leistung3, ?> c : tblLeistungsverzeichnis.getColumns()) {
            c.setSortable(false);
        }

        this.tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().addListener((ListChangeListener) change -> {
            if (tblLeistungsverzeichnis != null && this.tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() != 1) {
                updateDetails(null);
                updateSumSelection();
            }
        });

        this.tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> _lambda$initialize$41(observable, oldValue, newValue));

        updateDetails(null);

        this.tblLeistungsverzeichnis.getVisibleLeafColumns().addListener((ListChangeListener) change -> {
            reloadTableLeistungsverzeichnisWidthChange();
            updateToolTip();
        });
        this.tblLeistungsverzeichnis.widthProperty().addListener((observable, oldValue, newValue) -> _lambda$initialize$43(observable, oldValue, newValue));


        tblLeistungsverzeichnis.addEventFilter(MouseEvent.MOUSE_PRESSED, event -> _lambda$initialize$44(event));

        tblLeistungsverzeichnis.setContextMenu(tblLeistungsverzeichnisContextMenuEmpty);
        MenuItem pasteMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.einfuegen"));
        pasteMenuItem.setMnemonicParsing(false);
        pasteMenuItem.setAccelerator(pasteKeyCodeCombination);
        tblLeistungsverzeichnisContextMenuEmpty.getItems().add(pasteMenuItem);
        pasteMenuItem.setOnAction(event -> _lambda$initialize$45(event));
        MenuItem pasteAsMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.einfuegenAls"));
        pasteAsMenuItem.setMnemonicParsing(false);
        tblLeistungsverzeichnisContextMenuEmpty.getItems().add(pasteAsMenuItem);
        pasteAsMenuItem.setOnAction(event -> _lambda$initialize$46(event));
        MenuItem searchMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.suchen"));
        searchMenuItem.setMnemonicParsing(false);
        searchMenuItem.setAccelerator(searchKeyCodeCombination);
        tblLeistungsverzeichnisContextMenuEmpty.getItems().add(searchMenuItem);
        searchMenuItem.setOnAction(event -> _lambda$initialize$47(event));


        // MASSENLISTE
        this.tblMasse.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
        for (TableColumn<Masse3Leistung, ?> c : tblMasse.getColumns()) {
            c.setSortable(false);
        }
        
        CallableAdd callableAdd = new CallableAdd();
        
        colID.setCellValueFactory(p -> _lambda$initialize$48(p));
        colID.setUserData(EditCell.NOT_TRAVERSABLE);
        colTeilabschnitt.setCellValueFactory(p -> _lambda$initialize$49(p));
        colBeschreibungDe.setCellValueFactory(p -> _lambda$initialize$50(p));
        colBeschreibungDe.setCellFactory(new Callback<TableColumn<Masse3Leistung, String>, TableCell<Masse3Leistung, String>>() {
            @Override
            public TableCell<Masse3Leistung, String> call(TableColumn<Masse3Leistung, String> tableColumn) {
                TableCell<Masse3Leistung, String> cell = new BlockedEditCell<Masse3Leistung, String>(
                    rowIndex -> Bindings.valueAt(editableBlocked, rowIndex).isNull(),
                    BlockedEditCell.IDENTITY_CONVERTER, true, callableAdd)
                {
                    @Override
                    public void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);               
                        // tooltip
                        Position3CellUtil.updateTooltip(this);      
                        Position3CellUtil.informAbout(this);
                    }
                    @Override
                    public void commitEdit(String item) {
                        super.commitEdit(item);
                        Position3CellUtil.informAbout(this);
                    }
                };
                // tooltip
                cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> Position3CellUtil.updateTooltip(cell));
                return cell;
            }
        });
        colBeschreibungDe.setOnEditCommit(t -> _lambda$initialize$51(t));
        colBeschreibungIt.setCellValueFactory(p -> _lambda$initialize$52(p));
        colBeschreibungIt.setCellFactory(new Callback<TableColumn<Masse3Leistung, String>, TableCell<Masse3Leistung, String>>() {
            @Override
            public TableCell<Masse3Leistung, String> call(TableColumn<Masse3Leistung, String> tableColumn) {
                TableCell<Masse3Leistung, String> cell = new BlockedEditCell<Masse3Leistung, String>(
                    rowIndex -> Bindings.valueAt(editableBlocked, rowIndex).isNull(),
                    BlockedEditCell.IDENTITY_CONVERTER, true, callableAdd)
                {
                    @Override
                    public void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);                
                        // tooltip
                        Position3CellUtil.updateTooltip(this);                
                        Position3CellUtil.informAbout(this);
                    }
                    @Override
                    public void commitEdit(String item) {
                        super.commitEdit(item);
                        Position3CellUtil.informAbout(this);
                    }
                };
                // tooltip
                cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> Position3CellUtil.updateTooltip(cell));
                return cell;
            }
        });
        colBeschreibungIt.setOnEditCommit(t -> _lambda$initialize$53(t));
        colMassenReferenz.setCellValueFactory(p -> _lambda$initialize$54(p));
        colMassenReferenz.setEditable(false);
        colA.setCellValueFactory(p -> _lambda$initialize$55(p));
        colA.setCellFactory(new Callback<TableColumn<Masse3Leistung, String>, TableCell<Masse3Leistung, String>>() {
            @Override
            public TableCell<Masse3Leistung, String> call(TableColumn<Masse3Leistung, String> tableColumn) {
                TableCell<Masse3Leistung, String> cell = new BlockedEditCell<Masse3Leistung, String>(
                    rowIndex -> Bindings.valueAt(editableBlocked, rowIndex).isNull(),
                    new MyExpressionConverter(), true, callableAdd)
                {
                    @Override
                    public void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);                      
                        // tooltip
                        Position3CellUtil.updateTooltip(this);              
                        Position3CellUtil.informAboutPossibleError(this);
                    }
                    @Override
                    public void commitEdit(String item) {
                        super.commitEdit(item);
                        Position3CellUtil.informAboutPossibleError(this);
                    }
                };
                // tooltip
                cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> Position3CellUtil.updateTooltip(cell));
                return cell;
            }
        });
        colB.setCellValueFactory(p -> _lambda$initialize$56(p));
        colB.setCellFactory(new Callback<TableColumn<Masse3Leistung, String>, TableCell<Masse3Leistung, String>>() {
            @Override
            public TableCell<Masse3Leistung, String> call(TableColumn<Masse3Leistung, String> tableColumn) {
                TableCell<Masse3Leistung, String> cell = new BlockedEditCell<Masse3Leistung, String>(
                    rowIndex -> Bindings.valueAt(editableBlocked, rowIndex).isNull(),
                    new MyExpressionConverter(), true, callableAdd)
                {
                    @Override
                    public void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        // tooltip
                        Position3CellUtil.updateTooltip(this);
                        Position3CellUtil.informAboutPossibleError(this);
                    }
                    @Override
                    public void commitEdit(String item) {
                        super.commitEdit(item);
                        Position3CellUtil.informAboutPossibleError(this);
                    }
                };
                // tooltip
                cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> Position3CellUtil.updateTooltip(cell));
                return cell;
            }
        });
        colC.setCellValueFactory(p -> _lambda$initialize$57(p));
        colC.setCellFactory(new Callback<TableColumn<Masse3Leistung, String>, TableCell<Masse3Leistung, String>>() {
            @Override
            public TableCell<Masse3Leistung, String> call(TableColumn<Masse3Leistung, String> tableColumn) {
                TableCell<Masse3Leistung, String> cell = new BlockedEditCell<Masse3Leistung, String>(
                    rowIndex -> Bindings.valueAt(editableBlocked, rowIndex).isNull(),
                    new MyExpressionConverter(), true, callableAdd)
                {
                    @Override
                    public void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        // tooltip
                        Position3CellUtil.updateTooltip(this);
                        Position3CellUtil.informAboutPossibleError(this);
                    }
                    @Override
                    public void commitEdit(String item) {
                        super.commitEdit(item);
                        Position3CellUtil.informAboutPossibleError(this);
                    }
                };
                // tooltip
                cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> Position3CellUtil.updateTooltip(cell));
                return cell;
            }
        });
        colD.setCellValueFactory(p -> _lambda$initialize$58(p));
        colD.setCellFactory(new Callback<TableColumn<Masse3Leistung, String>, TableCell<Masse3Leistung, String>>() {
            @Override
            public TableCell<Masse3Leistung, String> call(TableColumn<Masse3Leistung, String> tableColumn) {
                TableCell<Masse3Leistung, String> cell = new BlockedEditCell<Masse3Leistung, String>(
                    rowIndex -> Bindings.valueAt(editableBlocked, rowIndex).isNull(),
                    new MyExpressionConverter(), true, callableAdd)
                {
                    @Override
                    public void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        // tooltip
                        Position3CellUtil.updateTooltip(this);
                        Position3CellUtil.informAboutPossibleError(this);
                    }
                    @Override
                    public void commitEdit(String item) {
                        super.commitEdit(item);
                        Position3CellUtil.informAboutPossibleError(this);
                    }
                };
                // tooltip
                cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> Position3CellUtil.updateTooltip(cell));
                return cell;
            }
        });
        colE.setCellValueFactory(p -> _lambda$initialize$59(p));
        colE.setCellFactory(new Callback<TableColumn<Masse3Leistung, String>, TableCell<Masse3Leistung, String>>() {
            @Override
            public TableCell<Masse3Leistung, String> call(TableColumn<Masse3Leistung, String> tableColumn) {
                TableCell<Masse3Leistung, String> cell = new BlockedEditCell<Masse3Leistung, String>(
                    rowIndex -> Bindings.valueAt(editableBlocked, rowIndex).isNull(),
                    new MyExpressionConverter(), true, callableAdd)
                {
                    @Override
                    public void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        // tooltip
                        Position3CellUtil.updateTooltip(this);
                        Position3CellUtil.informAboutPossibleError(this);
                    }
                    @Override
                    public void commitEdit(String item) {
                        super.commitEdit(item);
                        Position3CellUtil.informAboutPossibleError(this);
                    }
                };
                // tooltip
                cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> Position3CellUtil.updateTooltip(cell));
                return cell;
            }
        });
        colF.setCellValueFactory(p -> _lambda$initialize$60(p));
        colF.setCellFactory(new Callback<TableColumn<Masse3Leistung, String>, TableCell<Masse3Leistung, String>>() {
            @Override
            public TableCell<Masse3Leistung, String> call(TableColumn<Masse3Leistung, String> tableColumn) {
                TableCell<Masse3Leistung, String> cell = new BlockedEditCell<Masse3Leistung, String>(
                    rowIndex -> Bindings.valueAt(editableBlocked, rowIndex).isNull(),
                    new MyExpressionConverter(), true, callableAdd)
                {
                    @Override
                    public void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        // tooltip
                        Position3CellUtil.updateTooltip(this);
                        Position3CellUtil.informAboutPossibleError(this);
                    }
                    @Override
                    public void commitEdit(String item) {
                        super.commitEdit(item);
                        Position3CellUtil.informAboutPossibleError(this);
                    }
                };
                // tooltip
                cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> Position3CellUtil.updateTooltip(cell));
                return cell;
            }
        });
        colFormel.setCellValueFactory(p -> _lambda$initialize$61(p));
        colFormel.setCellFactory(new Callback<TableColumn<Masse3Leistung, String>, TableCell<Masse3Leistung, String>>() {
            @Override
            public TableCell<Masse3Leistung, String> call(TableColumn<Masse3Leistung, String> tableColumn) {
                TableCell<Masse3Leistung, String> cell = new EditCell<Masse3Leistung, String>(new DefaultStringConverter()) {
                    @Override
                    public void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        // tooltip
                        Position3CellUtil.updateTooltip(this);
                        this.getStyleClass().remove("zwischensummeCell");
                        this.getStyleClass().remove("massenReferenzCell");
                        if (this.getTableRow() != null) {
                            int row = this.getTableRow().getIndex();
                            ObservableList<Masse3Leistung> obsLVAs = this.getTableView().getItems();
                            if (obsLVAs != null && indexExists(obsLVAs, row)) {
                                Masse3Leistung lva = this.getTableView().getItems().get(row);
                                if (lva != null) {
                                    if (lva.isZwischensumme()) {
                                        this.getStyleClass().add("zwischensummeCell");
                                    }
                                    if (lva.isMassenReferenz()) {
                                        this.getStyleClass().add("massenReferenzCell");
                                    }
                                }
                            }
                        }
                    }
                };
                // tooltip
                cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> Position3CellUtil.updateTooltip(cell));
                return cell;
            }
        });
        colFormel.setEditable(false);
        colErgebnis.setCellValueFactory(p -> _lambda$initialize$62(p));
        colErgebnis.setEditable(false);
        colMasseBetrag.setCellValueFactory(p -> _lambda$initialize$63(p));
        colMasseBetrag.setCellFactory(column -> _lambda$initialize$64(column));
        colMasseBetrag.setEditable(false);

        this.detailDataMassen = FXCollections.observableArrayList();
        this.tblMasse.getVisibleLeafColumns().addListener((ListChangeListener) change -> {
            reloadTableMasseWidthChange();
            updateToolTip();
        });
        this.tblMasse.widthProperty().addListener((observable, oldValue, newValue) -> _lambda$initialize$66(observable, oldValue, newValue));

        this.tblMasse.setRowFactory(this.tblMasseRowFactory);
        SortedList<Masse3Leistung> sortedListMassen = new SortedList<>(this.detailDataMassen);
        this.tblMasse.setItems(sortedListMassen);
        sortedListMassen.comparatorProperty().bind(this.tblMasse.comparatorProperty());
        this.tblMasse.setEditable(true);
        this.tblMasse.setTableMenuButtonVisible(true);
        this.tblMasse.getStylesheets().add("styles/treeTableView.css");

        // listen to selection changes
        this.tblMasse.getSelectionModel().getSelectedItems().addListener((ListChangeListener) (c) -> {
            updateSumMasseSelection();
        });
        
        this.getLeistungRoot().betragProperty().addListener((observable, oldValue, newValue) -> _lambda$initialize$68(observable, oldValue, newValue));
        updateSums(BigDecimal.ZERO);
    }

}
