/*
 * Shows a project's positions as one flat, sorted table built from a position tree, and edits the
 * Weitervergabe entries of a single selected leaf position in a second table. FXML injects the
 * controls, and initialize wires up the columns, toggles, menus and listeners. updateData must run
 * next with a ProjectCache. It creates the TableFilter2 that the toggles, the codex popover and
 * the fold clicks all use, and it fills detailData on a later FX pulse through addLeistungen.
 * Selecting exactly one row passes it through updateDetails into detailDataMassen. The amount on
 * leistungRoot drives the total label, and the current selection drives the selection sum.
 */
package eu.beltelix.myava.abrechnung;

import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.Language;
import eu.beltelix.myava.LeistungSearchStage;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.beans.AbrechnungWeitervergabe;
import eu.beltelix.myava.beans.Leistung3;
import eu.beltelix.myava.beans.Leistung3AngebotVarianteBaufortschritt;
import eu.beltelix.myava.beans.Position3View;
import eu.beltelix.myava.beans.PositionAbstract3;
import eu.beltelix.myava.forms.FormsManager;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.EditCell;
import eu.beltelix.myava.javafx.ShortcutHandler;
import eu.beltelix.myava.javafx.util.TableUtil;
import eu.beltelix.myava.javafx.util.TextFieldUtil;
import eu.beltelix.myava.javafx.util.converter.MyBigDecimalStringConverter;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.javafx.util.table.ColumnFilter2;
import eu.beltelix.myava.javafx.util.table.TableFilter2;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.MassbuchPosition;
import eu.beltelix.myava.project._2017.MasseBaufortschritt;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.ProjectContact;
import eu.beltelix.myava.project._2017.Weitervergabe;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.AbrechnungUtil;
import eu.beltelix.myava.util.AngebotUtil;
import eu.beltelix.myava.util.BaufortschrittUtil;
import eu.beltelix.myava.util.ContactUtil;
import eu.beltelix.myava.util.ExportUtil;
import eu.beltelix.myava.util.IconUtil;
import eu.beltelix.myava.util.MassbuchUtil;
import eu.beltelix.myava.util.MassenUtil;
import eu.beltelix.myava.util.PopOverUtil;
import eu.beltelix.myava.util.Position3CellUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.SearchStrategy;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.beans.Observable;
import javafx.beans.binding.Bindings;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TablePosition;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.ToolBar;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.control.cell.CheckBoxTableCell;
import javafx.scene.control.cell.ComboBoxTableCell;
import javafx.scene.control.cell.TextFieldTableCell;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.text.Text;
import javafx.stage.Window;
import javafx.util.Callback;

import org.controlsfx.control.MasterDetailPane;
import org.controlsfx.control.PopOver;

/**
 * Controller for the FXML view. Cleanable lets its owner release the data and control references
 * through clean once the view is discarded.
 */
public class WeitervergabeLayoutController implements Initializable, Cleanable {
    /**
     * Classpath locations of the FXML layout and its message bundle. This class does not read them
     * itself; they are there for the code that loads the view.
     */
    public static final String RESOURCE_LOCATION = "eu/beltelix/myava/abrechnung/WeitervergabeLayout.fxml";
    public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/abrechnung/WeitervergabeLayout";
    /**
     * Keys into the view's resource bundle. resourceBundleHelper reads them for menu labels, table
     * placeholders, sum labels and dialog texts.
     */
    public static final String RESOURCE_KEY_WARNUNG_WEITERVERGABE_NICHT_MOEGLICH = "warnung.weitervergabeNichtMoeglich";
    public static final String RESOURCE_KEY_LBL_VERGABE = "lbl.vergabe";
    public static final String RESOURCE_KEY_LBL_GESAMT = "lbl.gesamt";
    public static final String RESOURCE_KEY_LBL_AUSWAHLPREISPOSITIONEN = "lbl.auswahlPreispositionen";
    static final String RESOURCE_KEY_LBL_SUCHEN = "lbl.suchen";
    static final String RESOURCE_KEY_BUTTON_FILTER_RESETALL = "button.filter.resetall";
    static final String RESOURCE_KEY_BUTTON_FILTER_COLLAPSEMAIN = "button.filter.collapsemain";
    public static final String RESOURCE_KEY_LBL_HAUPTUNTERNEHMEN = "lbl.hauptunternehmen";
    public static final String RESOURCE_KEY_LBL_HAUPTUNTERNEHMEN_SETZEN = "lbl.hauptunternehmenSetzen";
    public static final String RESOURCE_KEY_LBL_UNTERNEHMEN = "lbl.unternehmen";
    public static final String RESOURCE_KEY_LBL_BIETERGEMEINSCHAFT = "lbl.bietergemeinschaft";
    public static final String RESOURCE_KEY_LBL_UNTERAUFTRAG = "lbl.unterauftrag";
    public static final String RESOURCE_KEY_TBL_KEINE_EINTRAEGE = "tbl.keineEintraege";
    public static final String RESOURCE_KEY_TBL_DATEN_WERDEN_GELADEN = "tbl.datenWerdenGeladen";
    public static final String RESOURCE_KEY_TBL_PLACEHOLDER_EINGABE_NUR_BLATTPOSITIONEN = "tbl.placeholder.eingabeNurBlattpositionen";
    public static final String RESOURCE_KEY_DLG_LOESCHEN_FEHLGESCHLAGEN_TITLE = "dlg.loeschenFehlgeschlagen.title";
    public static final String RESOURCE_KEY_DLG_LOESCHEN_FEHLGESCHLAGEN_HEADER_TEXT = "dlg.loeschenFehlgeschlagen.headerText";
    public static final String RESOURCE_KEY_DLG_LOESCHEN_FEHLGESCHLAGEN_CONTENT_TEXT = "dlg.loeschenFehlgeschlagen.contentText";

    /**
     * Main table. Its items are sortedList, and tableFilter filters it once updateData has run.
     */
    @FXML TableView<Leistung3AngebotVarianteBaufortschritt> tblLeistungsverzeichnis;

    /**
     * Opens filterPopOver, which holds a tree of codex prefixes. Picking a node narrows colId to
     * the rows under that prefix.
     */
    @FXML Button bFilterKodex;
    /**
     * Created once in initialize. Its content node is rebuilt by updateFilterPopOver every time it
     * opens, so the tree matches the current rows.
     */
    PopOver filterPopOver;
    /**
     * The four toggles pick a preset filter on colLevel and colLeaf. The group listener in
     * initialize turns the chosen toggle into filter values.
     */
    @FXML ToggleGroup filterToggleGroup;
    @FXML ToggleButton toggleButtonFilterAll;
    @FXML ToggleButton toggleButtonFilterKategorienEndposition;
    @FXML ToggleButton toggleButtonFilterEndposition;
    @FXML ToggleButton toggleButtonFilterKategorien;

    /**
     * initialize replaces this list with one that has an idComposed extractor. sortedList wraps
     * only that replacement, so the list created here is never shown.
     */
    ObservableList<Leistung3AngebotVarianteBaufortschritt> detailData = FXCollections.observableArrayList();
    /**
     * Gets a Position3Comparator in updateData. No column is user-sortable, so this comparator
     * alone sets the row order.
     */
    SortedList<Leistung3AngebotVarianteBaufortschritt> sortedList;
    /**
     * Invisible root whose children are the top-level positions. It is never added to detailData.
     * Its betragAngebotVariante property feeds the total label through the listener set up in
     * initialize.
     */
    Leistung3AngebotVarianteBaufortschritt leistungRoot = new Leistung3AngebotVarianteBaufortschritt(null, null, null, null, null, null);
    /**
     * Null until updateData builds it. The popover, toggle, fold, search and export handlers all
     * dereference it, so they work only after updateData.
     */
    TableFilter2<Leistung3AngebotVarianteBaufortschritt> tableFilter;

    /**
     * Ctrl+F. It is set as the accelerator on both the per-row and the empty-table search menu
     * items.
     */
    final KeyCodeCombination searchKeyCodeCombination = new KeyCodeCombination(KeyCode.F, KeyCombination.CONTROL_DOWN);

    /**
     * Parent window for error and information dialogs. It is set through setOwner and may be null
     * until then.
     */
    Window owner;

    /**
     * Shows the level as a String. The toggle presets therefore select level values as strings
     * such as "1" or "4".
     */
    @FXML TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colLevel;

    @FXML TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colWeitervergabe;
    @FXML TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colId;
    @FXML TableColumn<Leistung3AngebotVarianteBaufortschritt, LeistungTyp> colTyp;
    @FXML TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colNeupreis;
    @FXML TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colArbeitskategorie;
    /**
     * Group columns created in updateData, one per Gruppe. They are removed from the table and
     * rebuilt on each call. ColumnFilter2Massbuch checks membership here to give these columns
     * subtree filtering.
     */
    final List<TableColumn<Leistung3AngebotVarianteBaufortschritt, String>> colGroups = new ArrayList<>();
    @FXML TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colDescriptionShortDe;
    @FXML TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colDescriptionShortIt;
    @FXML TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colMasseinheitDe;
    @FXML TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colMasseinheitIt;
    @FXML TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal> colEinheitspreis;
    @FXML TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal> colMasseSoll;
    @FXML TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal> colBetragSoll;

    /**
     * Holds the leaf flag as a Boolean. The Endposition toggle keeps only rows whose value here is
     * true.
     */
    @FXML
    TableColumn<Leistung3, Boolean> colLeaf;

    /**
     * Both are set by updateData. The row factory, the detail rows and the export read
     * projectCache, so rows must not be created before that call.
     */
    ProjectCache projectCache;
    Angebot angebot;
    /**
     * Prepared through BaufortschrittUtil.initRootLeistungPosition during initialize.
     */
    LeistungPosition lpRoot = new LeistungPosition();

    @FXML ProgressBar progressBar;
    @FXML MasterDetailPane masterDetailPane;

    /**
     * Read-only text fields made copyable in initialize. updateSums writes the total and
     * updateSumSelection writes the sum of the selected leaf positions.
     */
    @FXML TextField labelSum;
    @FXML TextField labelSumSelected;

    /**
     * Detail table with one AbrechnungWeitervergabe row per Weitervergabe of the selected leaf.
     * updateDetailsMasseneingabe refills it on every change of selection.
     */
    @FXML TableView<AbrechnungWeitervergabe> tblWeitervergabe;
    @FXML ToolBar toolBarMasse;
    /**
     * Created in initialize and cleared and refilled by updateDetailsMasseneingabe. Its order
     * equals the order of the position's Weitervergabe list, and handleRemoveWeitervergabe depends
     * on that.
     */
    ObservableList<AbrechnungWeitervergabe> detailDataMassen;
    @FXML TableColumn<AbrechnungWeitervergabe, BigDecimal> colMasse;
    @FXML TabPane tabPaneWeitervergabe;
    @FXML Tab tabWeitervergabe;

    private static final Logger LOGGER = Logger.getLogger(WeitervergabeLayoutController.class.getName());

    static {
        try {
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (SecurityException e) {
            // ignore
        }
    }

    /**
     * Built in initialize from the bundle that FXML passes in. Everything that builds labels reads
     * it, so initialize must run before any of those paths.
     */
    private ResourceBundleHelper resourceBundleHelper;

    /**
     * No-argument constructor for the FXML loader. All setup happens in initialize and updateData.
     */
    public WeitervergabeLayoutController() {

    }

    public void setOwner(Window owner) {
        this.owner = owner;
    }

    /**
     * Rebuilds the popover content each time it opens. It does nothing before the popover exists
     * or while the root has no sub-list. The tree starts from every row in sortedList at level 1.
     * Each node's label is the dotted composed id, one space and the short description. Selecting
     * the root selects every colId value. Selecting any other node selects each row whose composed
     * id starts with the text before the first space. For example, "03.02 Mauerwerk" keeps "03.02"
     * and "03.02.05".
     */
    private void updateFilterPopOver() {
        if (filterPopOver != null && leistungRoot.getSubLeistungen() != null) {
            TreeView<String> treeView = new TreeView<>();

            // Locale-dependent label of the tree root. The selection listener compares against
            // this exact string to tell a root click from a codex click.
            String TREE_VIEW_ROOT = LanguageResourceBundle.getLocalee() == Locale.ITALY ? "Tutti Codici" : "Alle Kodexe";

            TreeItem<String> treeRoot = new TreeItem<>(TREE_VIEW_ROOT);
            treeView.setRoot(treeRoot);
            treeRoot.setExpanded(true);

            // Starts at level 1 with no parent id, so top-level nodes use their own id and deeper
            // ones get dot-joined ids.
            updateFilterTreeView(treeRoot, null, sortedList, 1);

            treeView.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> {
                LOGGER.info("TreeView new selected " + newValue);

                if (newValue != null) {
                    String sv = newValue.getValue();
                    if (sv != null) {
                        if (TREE_VIEW_ROOT.equals(sv)) {
                            LOGGER.info("Show all (no filter)");
                            tableFilter.selectAllValues(colId);
                            tableFilter.executeFilter();
                        } else if (sv.contains(" ")) {
                            String sel = sv.substring(0, sv.indexOf(" "));
                            LOGGER.info("Select Codex " + sel);

                            // Clears every colId value first, so only the matching prefix stays
                            // visible and nothing selected earlier survives.
                            tableFilter.unSelectAllValues(colId);
                            for (Leistung3 l3 : tableFilter.getBackingList()) {
                                if (l3.getIdComposed().startsWith(sel)) {
                                    tableFilter.selectValue(colId, l3.getIdComposed());
                                }
                            }

                            tableFilter.executeFilter();
                        }
                        // The popover hides after any valid pick. The width recalculation follows
                        // because the set of visible rows has changed.
                        filterPopOver.hide();

                        reloadTableLeistungsverzeichnisWidthChange();
                    }
                }
            });
            BorderPane bp = new BorderPane();
            bp.setCenter(treeView);

            Button bResetAll = new Button(resourceBundleHelper.getResourceString(RESOURCE_KEY_BUTTON_FILTER_RESETALL));
            Button bCollapseMain = new Button(resourceBundleHelper.getResourceString(RESOURCE_KEY_BUTTON_FILTER_COLLAPSEMAIN));
            BorderPane bpBottom = new BorderPane();
            bpBottom.setPadding(new Insets(10, 10, 10, 10));
            bpBottom.setLeft(bResetAll);
            bpBottom.setRight(bCollapseMain);
            bp.setBottom(bpBottom);

            // Resets every column filter, which also runs the reset callable from updateData that
            // unfolds all rows. It then marks the All toggle to match the unfiltered state.
            bResetAll.setOnAction(event -> {
                tableFilter.resetAllFilters();
                toggleButtonFilterAll.setSelected(true);
                filterPopOver.hide();
            });

            // Collapses to the top level. Each level-1 row is marked folded and becomes the
            // current prefix. Each later row whose composed id starts with that prefix is then
            // unselected in colId. This depends on every level-1 row coming before the rows
            // beneath it in the backing list.
            bCollapseMain.setOnAction(event -> {
                tableFilter.resetAllFilters();
                toggleButtonFilterAll.setSelected(true);

                String codexFirstLevel = null;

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

                tableFilter.executeFilter();

                filterPopOver.hide();
            });

            filterPopOver.setContentNode(bp);
        }
    }

    /**
     * Adds one TreeItem per row at the given level that has children, then recurses into that
     * row's children at level + 1. Leaves never become nodes. The composed id joins the parent id
     * and the row id with a dot; for example, parent "03" and id "02" give "03.02". The
     * description follows the UI locale, and a null description becomes an empty string so the
     * label still ends in a space.
     */
    private void updateFilterTreeView(TreeItem<String> treeParent, String parentId, List<Leistung3AngebotVarianteBaufortschritt> lps, int level) {
        for (Leistung3AngebotVarianteBaufortschritt lp : lps) {
            if (lp.getLevel() == level && !lp.getSubLeistungenAngebotBaufortschritt().isEmpty()) {
                String cId = parentId == null ? lp.getId() : (parentId + "." + lp.getId());

                String sDesc;

                if (LanguageResourceBundle.getLocalee() == Locale.ITALY) {
                    sDesc = lp.getDescriptionShortIt();
                } else {
                    sDesc = lp.getDescriptionShortDe();
                }

                if (sDesc == null) {
                    sDesc = "";
                }

                TreeItem<String> treeItem = new TreeItem<>(cId + " " + sDesc);
                treeParent.getChildren().add(treeItem);

                updateFilterTreeView(treeItem, cId, lp.getSubLeistungenAngebotBaufortschritt(), level + 1);
            }
        }
    }

    /**
     * Drops the data, the table references and the project objects so the view's object graph can
     * be collected. Nothing in the class recreates them, so the controller is done once this has
     * run.
     */
    @Override
    public void clean() {
        LOGGER.info("Clean called");
        detailData.clear();
        tblLeistungsverzeichnis = null;
        sortedList = null;
        leistungRoot = null;
        tableFilter = null;
        owner = null;
        colGroups.clear();
        projectCache = null;
        angebot = null;
        lpRoot = null;
        tblWeitervergabe = null;
        detailDataMassen = null;
    }

    /**
     * Stays -1 until updateData first adds group columns. A value of 0 or more tells the next
     * updateData call that old group columns exist and must be removed.
     */
    int indexGruppenStart = -1;
    int indexGruppenCount = -1;

    /**
     * Wires the view once after FXML injection. resourceBundleHelper is created first because the
     * menus, placeholders and sum labels built below read it. No data is loaded here; updateData
     * supplies the project, the comparator and the filter.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        LOGGER.info("Init called");

        resourceBundleHelper = new ResourceBundleHelper(resources);

        toggleButtonFilterKategorien.setGraphic(IconUtil.getIconFilterKategorien());

        tabPaneWeitervergabe.getStylesheets().add("styles/disabledLighter.css");

        masterDetailPane.getStylesheets().add("styles/copyable-text.css");

        TextFieldUtil.initCopyableLabel(labelSum);
        TextFieldUtil.initCopyableLabel(labelSumSelected);

        BaufortschrittUtil.initRootLeistungPosition(lpRoot);

        // The button opens the popover only when there are rows and it is not already open. Each
        // opening rebuilds its content.
        filterPopOver = new PopOver();
        bFilterKodex.setOnAction(event -> {
            if (detailData != null && !detailData.isEmpty()) {
                if (!filterPopOver.isShowing()) {
                    updateFilterPopOver();
                    filterPopOver.show(bFilterKodex);
                }
            }
        });

        colLevel.setCellValueFactory(cellData -> cellData.getValue().levelProperty().asString());

        // Shared by every level cell. A mouse press in any of them can then hide whichever copy
        // popover PopOverUtil last stored there.
        AtomicReference<PopOver> currentCopyPopOver = new AtomicReference<>();

        colLevel.setCellFactory(new Callback<>() {
            @Override
            public TableCell<Leistung3AngebotVarianteBaufortschritt, String> call(TableColumn<Leistung3AngebotVarianteBaufortschritt, String> tableColumn) {
                TableCell<Leistung3AngebotVarianteBaufortschritt, String> cell = new TableCell<>() {
                    @Override
                    public void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);

                        Position3CellUtil.updateItemCellLevel(item, empty, this, true);
                    }
                };

                PopOverUtil.initPopOverCopy(cell, currentCopyPopOver);

                // A press first hides any open copy popover. A primary-button press on a non-leaf
                // row then toggles folding of its subtree. The row index is taken against the
                // table's current items, and indexExists skips the presses on empty rows below the
                // data.
                cell.addEventHandler(MouseEvent.MOUSE_PRESSED, e -> {
                    if (currentCopyPopOver.get() != null) {
                        currentCopyPopOver.get().hide();
                    }

                    if (MouseButton.PRIMARY.equals(e.getButton())) {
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

                                    // The "." appended to the clicked id limits the match to true
                                    // descendants. For example, clicking "03" affects "03.01" and
                                    // "03.01.02" but not "030". When unfolding, only descendants
                                    // that isVisible reports for the clicked row are selected
                                    // again; when folding, every descendant is unselected.
                                    for (Leistung3 l3 : tableFilter.getBackingList()) {
                                        // Matches everything below by id prefix and dot, but not the
                                        // clicked row itself.
                                        if (l3.getIdComposed() != null && l3.getIdComposed().startsWith(codexClicked + ".") && !l3.getIdComposed().equals(codexClicked)) {
                                            if (isShowingChildrenAfter && l3.isVisible(lva)) {
                                                tableFilter.selectValue(colId, l3.getIdComposed());
                                            } else {
                                                tableFilter.unselectValue(colId, l3.getIdComposed());
                                            }
                                        }
                                    }

                                    // The filter runs before the folded state is flipped, so the
                                    // new showingChildren value describes the rows that are now on
                                    // screen.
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

        colWeitervergabe.setCellValueFactory(cellData -> cellData.getValue().weitervergabeCountProperty().asString());

        // The cell shows the count text next to an icon that IconUtil chooses from the count. A
        // count of 0 clears the text, so only the icon, if any, is left. The graphic is reset at
        // the start because cells are reused between rows.
        colWeitervergabe.setCellFactory(column -> new TableCell<>() {
            @Override
            protected void updateItem(String item, boolean empty) {
                super.updateItem(item, empty);

                setGraphic(null);

                if (item != null && !empty) {
                    setText(item);
                } else {
                    setText(null);
                }

                int rowIndex = -1;
                if (getTableRow() != null) {
                    rowIndex = getTableRow().getIndex();
                }

                ObservableList<Leistung3AngebotVarianteBaufortschritt> items = tableViewProperty().get().getItems();
                if (items != null && rowIndex >= 0 && rowIndex < items.size()) {
                    Leistung3AngebotVarianteBaufortschritt lv = items.get(rowIndex);

                    final TableRow<?> currentRow = getTableRow();
                    if (currentRow != null) {
                        if (lv.getWeitervergabeCount() == 0) {
                            setText(null);
                        }

                        Node icon = IconUtil.getIconWeitervergabe(lv.getWeitervergabeCount());
                        if (icon != null) {
                            setGraphic(icon);
                        }
                    }
                }
            }
        });

        // Uses the composed id. The cell factory widens the column whenever a value does not fit.
        colId.setCellValueFactory(cellData -> cellData.getValue().idComposedProperty() );
        colId.setCellFactory(column -> new TableCell<>() {
            @Override
            protected void updateItem(String item, boolean empty) {
                super.updateItem(item, empty);

                // Measures the id plus two spaces. If the column is narrower, it adds the gap plus
                // 10 pixels. For example, a 100-pixel text in an 80-pixel column sets the
                // preferred width to 110. The description columns are then recalculated to fit the
                // new width.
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

                setGraphic(null);
                if (item != null && !empty) {
                    setText(item);

                    // Splits off everything up to the first underscore and shows it as a silver
                    // label. For example, "N1_03.02" shows "N1_" in grey and "03.02" as text. An
                    // underscore at position 0 is left unsplit because index must be greater than
                    // 0.
                    int index = item.indexOf('_');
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
        });

        colNeupreis.setCellValueFactory(cellData -> cellData.getValue().neupreisInfoProperty());

        colTyp.setCellValueFactory(cellData -> cellData.getValue().typProperty());
        // Turns the type into a short marker: two spaces, "P " or "S ". handleExportTable writes
        // the same markers, so the export matches the table.
        colTyp.setCellFactory(column -> new TableCell<>() {
            @Override
            protected void updateItem(LeistungTyp item, boolean empty) {
                super.updateItem(item, empty);
                if (item == null || empty) {
                    setText(null);
                } else {
                    switch (item) {
                        case NACH_MASS:
                            setText("  "); // Rechts leerzeichen für Symbol-Schriftzeichen (Mehrbreit als 1 Leerzeichen)
                            break;
                        case PAUSCHAL:
                            setText("P ");
                            break;
                        case SICHERHEIT:
                            setText("S ");
                            break;
                    }
                }
            }
        });

        colArbeitskategorie.setCellValueFactory(cellData -> cellData.getValue().arbeitskategorieProperty());

        // Adds a language suffix to the header from the FXML. updateData later hides the pair of
        // columns that does not match the project language.
        colDescriptionShortDe.setText(colDescriptionShortDe.getText() + " (de)");
        colDescriptionShortDe.setCellValueFactory(cellData -> cellData.getValue().descriptionShortDeProperty());
        // The tooltip is refreshed both when the item changes and when truncation changes, since
        // resizing alone can truncate the text or show it in full.
        colDescriptionShortDe.setCellFactory(new Callback<>() {
            @Override
            public TableCell<Leistung3AngebotVarianteBaufortschritt, String> call(TableColumn<Leistung3AngebotVarianteBaufortschritt, String> tableColumn) {
                TableCell<Leistung3AngebotVarianteBaufortschritt, String> cell = new TableCell<>() {
                    @Override
                    public void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        setText(item);
                        Position3CellUtil.updateTooltip(this);
                    }
                };

                cell.textTruncatedProperty().addListener((observableValue, from, to) -> Position3CellUtil.updateTooltip(cell));

                return cell;
            }
        });

        colDescriptionShortIt.setText(colDescriptionShortIt.getText() + " (it)");
        colDescriptionShortIt.setCellValueFactory(cellData -> cellData.getValue().descriptionShortItProperty());
        colDescriptionShortIt.setCellFactory(new Callback<>() {
            @Override
            public TableCell<Leistung3AngebotVarianteBaufortschritt, String> call(TableColumn<Leistung3AngebotVarianteBaufortschritt, String> tableColumn) {
                TableCell<Leistung3AngebotVarianteBaufortschritt, String> cell = new TableCell<>() {
                    @Override
                    public void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        setText(item);
                        Position3CellUtil.updateTooltip(this);
                    }
                };

                cell.textTruncatedProperty().addListener((observableValue, from, to) -> Position3CellUtil.updateTooltip(cell));

                return cell;
            }
        });

        colMasseinheitDe.setText(colMasseinheitDe.getText() + " (de)");
        colMasseinheitDe.setCellValueFactory(cellData -> cellData.getValue().masseinheitDeProperty());

        colMasseinheitIt.setText(colMasseinheitIt.getText() + " (it)");
        colMasseinheitIt.setCellValueFactory(cellData -> cellData.getValue().masseinheitItProperty());

        // Formats the unit price with NumberToFormat.format2 and a euro sign. Empty rows or null
        // values show nothing.
        colEinheitspreis.setCellValueFactory(cellData -> cellData.getValue().einheitspreisAngebotProperty());
        colEinheitspreis.setCellFactory(column -> new TableCell<>() {
            @Override
            protected void updateItem(BigDecimal item, boolean empty) {
                super.updateItem(item, empty);
                if (item != null && !empty) {
                    setText(NumberToFormat.format2(item) + " €");
                } else {
                    setText(null);
                }
            }
        });

        // The target quantity and amount columns are read-only. Their converters only format the
        // values, with the amount using a euro suffix and 2 decimals.
        colMasseSoll.setEditable(false);
        colMasseSoll.setCellValueFactory(cellData -> cellData.getValue().masseVarianteProperty());
        colMasseSoll.setCellFactory(TextFieldTableCell.forTableColumn(new MyBigDecimalStringConverter()));

        colBetragSoll.setEditable(false);
        colBetragSoll.setCellValueFactory(cellData -> cellData.getValue().betragAngebotVarianteProperty());
        colBetragSoll.setCellFactory(TextFieldTableCell.forTableColumn(new MyBigDecimalStringConverter(" €", 2)));

        // Read-only checkbox column for the leaf flag. It exists so the Endposition toggle can
        // filter on the value true.
        colLeaf.setEditable(false);
        colLeaf.setCellValueFactory(cellData -> cellData.getValue().leafProperty());
        colLeaf.setCellFactory(CheckBoxTableCell.forTableColumn(colLeaf));

        // The extractor makes the list report changes to a row's idComposed, so sortedList
        // re-sorts that row instead of leaving it in its old place.
        Callback<Leistung3AngebotVarianteBaufortschritt, Observable[]> cb = l3 -> new Observable[]{ l3.idComposedProperty() };
        detailData = FXCollections.observableArrayList(cb);

        sortedList = new SortedList<>(detailData);

        tblLeistungsverzeichnis.setItems(sortedList);

        // Maps each toggle to colLevel and colLeaf filter values and then runs the filter. All
        // selects every value. Kategorien plus Endposition keeps levels 1, 4, 5, 6 and 7, which
        // hides levels 2 and 3. Endposition keeps only leaf rows. Kategorien keeps only level 1.
        // Every branch dereferences tableFilter, so this works only after updateData.
        filterToggleGroup.selectedToggleProperty().addListener((ov, oldToggle, newToggle) -> {
            LOGGER.info("Toggle changed to " + newToggle);

            if (newToggle == toggleButtonFilterAll) {
                tableFilter.selectAllValues(colLeaf);
                tableFilter.selectAllValues(colLevel);

                tableFilter.executeFilter();

                // Lets make sure at least one toggle is selected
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
                tableFilter.selectValue(colLeaf, true);

                tableFilter.executeFilter();
            } else if (newToggle == toggleButtonFilterKategorien) {
                tableFilter.selectAllValues(colLeaf);
                tableFilter.unSelectAllValues(colLevel);
                tableFilter.selectValue(colLevel, "1");

                tableFilter.executeFilter();
            }

            reloadTableLeistungsverzeichnisWidthChange();
        });

        // The sort order names colId, but all columns are then made unsortable, so users cannot
        // re-sort. The row order comes from the comparator on sortedList.
        tblLeistungsverzeichnis.setEditable(false);
        tblLeistungsverzeichnis.getSortOrder().add(colId);
        tblLeistungsverzeichnis.setTableMenuButtonVisible(true);
        tblLeistungsverzeichnis.getStylesheets().add("styles/treeTableView.css");
        tblLeistungsverzeichnis.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);

        for (TableColumn<Leistung3AngebotVarianteBaufortschritt, ?> c : tblLeistungsverzeichnis.getColumns()) {
            c.setSortable(false);
        }

        // Exactly one selected row opens its Weitervergabe details. No selection or a multiple
        // selection clears them. The selection sum is recalculated on every change.
        tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().addListener((ListChangeListener<Leistung3AngebotVarianteBaufortschritt>) newValue -> {
            if (newValue != null && tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() == 1) {
                updateDetails(tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().getFirst());
            } else {
                updateDetails(null);
            }

            updateSumSelection();
        });
        // Starts with the detail toolbar disabled until a row is selected.
        updateDetails(null);

        // Showing, hiding or moving columns changes the free width, so the description columns are
        // resized again.
        tblLeistungsverzeichnis.getVisibleLeafColumns().addListener((ListChangeListener<TableColumn<?, ?>>) c -> {
            reloadTableLeistungsverzeichnisWidthChange();
        });

        tblLeistungsverzeichnis.widthProperty().addListener((observable, oldValue, newValue) -> {
            handleTableLeistungsverzeichnisWidthChange(newValue);
        });

        // Builds a context menu for each row with a search item. When there is more than one
        // project contact, it also adds a submenu for setting the main company. The submenu
        // appears once, for the first contact with the relation "Teilnehmend", and lists every
        // contact that is not a "Subunternehmer". Contact 0 is tagged "(Standard)". For example,
        // contacts A (main), B (Teilnehmend) and C (Subunternehmer) give the entries A (Standard)
        // and B.
        tblLeistungsverzeichnis.setRowFactory(tableView -> {
            final TableRow<Leistung3AngebotVarianteBaufortschritt> row = new TableRow<>();
            final ContextMenu contextMenu = new ContextMenu();
            tblLeistungsverzeichnis.setContextMenu(contextMenu);

            MenuItem searchMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_SUCHEN));
            searchMenuItem.setMnemonicParsing(false);
            searchMenuItem.setAccelerator(searchKeyCodeCombination);
            contextMenu.getItems().add(searchMenuItem);
            searchMenuItem.setOnAction(event -> handleButtonSearch());

            Project.Abrechnung abrechnung = projectCache.getAbrechnung();
            if (abrechnung.getProjectContact().size() > 1) {
                contextMenu.getItems().add(new SeparatorMenuItem());

                boolean bietergemeinschaftDone = false;
                for (int i = 0; i < abrechnung.getProjectContact().size(); i++) {
                    ProjectContact pc = abrechnung.getProjectContact().get(i);
                    if ("Teilnehmend".equals(pc.getRelation())) {
                        if (!bietergemeinschaftDone) {
                            Menu menu = new Menu(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_HAUPTUNTERNEHMEN_SETZEN));
                            menu.setMnemonicParsing(false);
                            contextMenu.getItems().add(menu);

                            for (int k = 0; k < abrechnung.getProjectContact().size(); k++) {
                                ProjectContact pck = abrechnung.getProjectContact().get(k);
                                // Copies the loop index into an effectively final variable so the
                                // menu item lambda can capture it.
                                int fk = k;
                                if ("Subunternehmer".equals(pck.getRelation())) {
                                    // Subunternehmer cannot participate as main company
                                } else {
                                    String pckName = AbrechnungUtil.getProjectContactName(pck, k);

                                    MenuItem menuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_UNTERNEHMEN) + " " + pckName);
                                    menuItem.setMnemonicParsing(false);
                                    if (k == 0) {
                                        menuItem.setText(menuItem.getText() + " (Standard)");
                                    }

                                    menu.getItems().add(menuItem);
                                    menuItem.setOnAction(event -> handleBietergemeinschaft(fk));
                                }
                            }
                            bietergemeinschaftDone = true;
                        }
                    }
                }
            }

            // Rows that hold no item get no context menu. Filled rows show the menu built above.
            row.contextMenuProperty().bind(Bindings.when(row.emptyProperty()).then((ContextMenu) null).otherwise(contextMenu));

            // Stores the menu on the table's user data wrapped in ShortcutHandler.ContextMenus, so
            // keyboard shortcuts can reach its items.
            tableView.setUserData(new ShortcutHandler.ContextMenus(null, contextMenu));

            return row;
        });

        // The detail table is editable with multiple selection. handleRemoveWeitervergabe still
        // refuses more than one selected row.
        tblWeitervergabe.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
        tblWeitervergabe.setEditable(true);

        for (TableColumn<?, ?> c : tblWeitervergabe.getColumns()) {
            c.setSortable(false);
        }

        colMasse.setCellValueFactory(cellData -> cellData.getValue().masseProperty());
        // Quantity cells edit through EditCell with a BigDecimal converter and write back to the
        // row's masse property.
        colMasse.setCellFactory(column -> new EditCell<>(new MyBigDecimalStringConverter(), true, null));

        detailDataMassen = FXCollections.observableArrayList();

        SortedList<AbrechnungWeitervergabe> sortedListMassen = new SortedList<>(detailDataMassen);

        tblWeitervergabe.setItems(sortedListMassen);

        // Binding the comparator would make header sorting take effect, but all columns were made
        // unsortable above, so rows keep the order of the Weitervergabe list.
        sortedListMassen.comparatorProperty().bind(tblWeitervergabe.comparatorProperty());

        tblWeitervergabe.setEditable(true);

        tblWeitervergabe.setTableMenuButtonVisible(true);
        tblWeitervergabe.getStyleClass().add("noAlternatingHighlighting");
        tblWeitervergabe.getStylesheets().add("styles/treeTableView.css");

        // Every change to the root's total amount rewrites the total label and the selection sum.
        // The call below shows 0 before any data arrives.
        leistungRoot.betragAngebotVarianteProperty().addListener((observable, oldValue, newValue) -> {
            updateSums(newValue);
        });

        updateSums(BigDecimal.ZERO);

        // Context menu for the table while it is empty. Rows created later replace it through
        // setContextMenu in the row factory.
        ContextMenu tblLeistungsverzeichnisContextMenuEmpty = new ContextMenu();
        tblLeistungsverzeichnis.setContextMenu(tblLeistungsverzeichnisContextMenuEmpty);

        MenuItem searchMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_SUCHEN));
        searchMenuItem.setMnemonicParsing(false);
        searchMenuItem.setAccelerator(searchKeyCodeCombination);
        tblLeistungsverzeichnisContextMenuEmpty.getItems().add(searchMenuItem);
        searchMenuItem.setOnAction(event -> handleButtonSearch());
    }

    /**
     * Uses a linear contains on the filtered list. Callers use it to limit changes to rows that
     * are currently visible.
     */
    private boolean containedInFilteredList(Leistung3AngebotVarianteBaufortschritt l3) {
        return tableFilter.getFilteredList().contains(l3);
    }


    boolean indexExists(final List<?> list, final int index) {
        return index >= 0 && index < list.size();
    }

    /**
     * Sets the main-company index on the given leaf, or recurses through every descendant of a
     * category. Only leaves still in the filtered list are changed. For example, applying index 1
     * to category "03" while a filter hides "03.02.01" leaves that leaf unchanged.
     */
    private void updateBietergemeinschaft(int index, Leistung3AngebotVarianteBaufortschritt ti) {
        if (ti.isLeaf()) {
            if (containedInFilteredList(ti)) {
                ti.setBietergemeinschaft(index);
            }
        } else {
            for (Leistung3AngebotVarianteBaufortschritt child : ti.getSubLeistungenAngebotBaufortschritt()) {
                updateBietergemeinschaft(index, child);
            }
        }
    }

    /**
     * Applies the contact index from the row context menu to each selected row and its visible
     * descendant leaves.
     */
    protected void handleBietergemeinschaft(int index) {
        if (!tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().isEmpty()) {
            for (Leistung3AngebotVarianteBaufortschritt l3 : tblLeistungsverzeichnis.getSelectionModel().getSelectedItems()) {
                updateBietergemeinschaft(index, l3);
            }
        }
    }

    /**
     * Appends a new, empty Weitervergabe to the selected position's bf list and copies the new
     * list size into the count property. That updates the icon column, and then the detail table
     * is rebuilt. Any exception is shown in an alert dialog instead of being thrown.
     */
    @FXML
    protected void handleAddWeitervergabe() {
        try {
            Leistung3AngebotVarianteBaufortschritt l3 = tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty().get();
            if (l3 != null) {
                Weitervergabe w = new Weitervergabe();
                l3.bf.getWeitervergabe().add(w);

                l3.weitervergabeCountProperty().set(l3.bf.getWeitervergabe().size());

                updateDetails(l3);
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    /**
     * Removes at most one Weitervergabe. The entry must be the last of its position, and no
     * MasseBaufortschritt of that position may point at its index. For example, with three entries
     * only index 2 can go, and only if no Masse entry has Weitervergabe 2. If any condition fails,
     * nothing is removed and an information dialog explains it.
     */
    @FXML
    protected void handleRemoveWeitervergabe() {
        try {
            ObservableList<AbrechnungWeitervergabe> selectedItems = tblWeitervergabe.getSelectionModel().getSelectedItems();
            if (selectedItems != null && !selectedItems.isEmpty()) {
                boolean allSelectedRemoved = true;

                // only one Weitervergabe may be removed at a time
                if (selectedItems.size() > 1) {
                    allSelectedRemoved = false;
                } else {
                    for (AbrechnungWeitervergabe aw : selectedItems) {
                        int index = aw.l3a.bf.getWeitervergabe().indexOf(aw.weitervergabe);
                        // detailDataMassen mirrors the Weitervergabe list in order, so this index
                        // equality means the entry is the last one. Removing only the last entry
                        // keeps the index-based references from Masse entries pointing at the same
                        // entries.
                        if (detailDataMassen.size() - 1 == index) { // do not allow remove if not last in position list
                            boolean massenExist = false;
                            for (MasseBaufortschritt mb : aw.l3a.bf.getMasseBaufortschritt()) {
                                if (mb.getWeitervergabe() != null && mb.getWeitervergabe() == index) {
                                    massenExist = true;
                                    break;
                                }
                            }

                            if (!massenExist) {
                                aw.l3a.bf.getWeitervergabe().remove(aw.weitervergabe);
                            } else {
                                allSelectedRemoved = false;
                            }

                            // The count is written back even when nothing was removed, so the icon
                            // column always matches the list size.
                            aw.l3a.weitervergabeCountProperty().set(aw.l3a.bf.getWeitervergabe().size());
                        } else {
                            allSelectedRemoved = false;
                        }
                    }
                }

                // Rebuilds the detail table for the position of the first selected row, so a
                // removal shows at once.
                updateDetails(selectedItems.getFirst().l3a);

                if (!allSelectedRemoved) {
                    DialogUtil.showInformationDialog(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_LOESCHEN_FEHLGESCHLAGEN_TITLE),
                            resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_LOESCHEN_FEHLGESCHLAGEN_HEADER_TEXT),
                            resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_LOESCHEN_FEHLGESCHLAGEN_CONTENT_TEXT),
                            owner);
                }
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    protected void reloadTableLeistungsverzeichnisWidthChange() {
        handleTableLeistungsverzeichnisWidthChange(tblLeistungsverzeichnis.widthProperty().get());
    }

    /**
     * Passes the new table width, 150 and the two description columns to
     * TableUtil.adjustColumnsToGrow, which resizes those columns. It does nothing once clean has
     * nulled the table.
     */
    protected void handleTableLeistungsverzeichnisWidthChange(Number newTablewWidthValue) {
        if (tblLeistungsverzeichnis != null) {
            TableUtil.adjustColumnsToGrow(tblLeistungsverzeichnis, newTablewWidthValue, 150, colDescriptionShortDe, colDescriptionShortIt);
        }
    }

    void updateDetails(Leistung3AngebotVarianteBaufortschritt l3a) {
        updateDetailsMasseneingabe(l3a);
    }

    /**
     * Rebuilds the detail area for one position. With null, the toolbar and each of its items are
     * disabled. A leaf enables editing and adds one AbrechnungWeitervergabe per Weitervergabe, in
     * list order, so the detail row index equals the Weitervergabe index. A category clears the
     * table, makes it read-only and shows the leaf-only placeholder.
     */
    void updateDetailsMasseneingabe(Leistung3AngebotVarianteBaufortschritt l3a) {
        // reset
        if (detailDataMassen != null) {
            detailDataMassen.clear();
        }

        if (l3a == null) {
            toolBarMasse.setDisable(true);
            for (Node n : toolBarMasse.getItems()) {
                n.setDisable(true);
            }
        } else {
            if (l3a.isLeaf()) {
                tblWeitervergabe.setEditable(true);
                toolBarMasse.setDisable(false);
                for (Node n : toolBarMasse.getItems()) {
                    n.setDisable(false);
                }

                if (l3a.bf != null) {
                    for (int i = 0; i < l3a.bf.getWeitervergabe().size(); i++) {
                        Weitervergabe w = l3a.bf.getWeitervergabe().get(i);
                        AbrechnungWeitervergabe aw = new AbrechnungWeitervergabe(w, l3a, l3a.einheitspreisAngebotProperty(), projectCache);

                        detailDataMassen.add(aw);
                    }
                }

                // Scrolls to the newest entry. With no entries the index is -1.
                tblWeitervergabe.scrollTo(detailDataMassen.size() - 1);

                tblWeitervergabe.setPlaceholder(new Label(resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_KEINE_EINTRAEGE)));
            } else {
                tblWeitervergabe.setEditable(false);
                toolBarMasse.setDisable(true);
                for (Node n : toolBarMasse.getItems()) {
                    n.setDisable(true);
                }

                tblWeitervergabe.setPlaceholder(new Label(resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_PLACEHOLDER_EINGABE_NUR_BLATTPOSITIONEN)));
            }
        }
    }

    /**
     * Loads a project into the view. It sets the project, the comparator, the dynamic columns, a
     * new filter and the saved column layout synchronously. The position tree and its amounts are
     * then built on a later FX pulse. Calling it again replaces the group columns and the rows,
     * and builds a new TableFilter2.
     */
    public void updateData(ProjectCache projectCache, Properties props) {
        this.projectCache = projectCache;
        angebot = AngebotUtil.makeSureAngebotExistsAndIsSelected(projectCache.getProject());

        Project.Abrechnung abrechnung = projectCache.getAbrechnung();

        Information information = projectCache.getInformation();
        Locale localeCurrent = LanguageResourceBundle.getLocalee(information.getLang());

        // Shows only the description and unit columns of the project's language. The other
        // language's pair is hidden.
        if (localeCurrent == Locale.ITALY) {
            colDescriptionShortDe.setVisible(false);
            colMasseinheitDe.setVisible(false);
        } else {
            colDescriptionShortIt.setVisible(false);
            colMasseinheitIt.setVisible(false);
        }

        detailData.clear();

        if (sortedList != null) {
            // The comparator receives the data list, the numeric codex sorting flag and the
            // neupreis ids of the Abrechnung, so rows end up in codex order.
            sortedList.comparatorProperty().set(new Position3View.Position3Comparator(detailData, ProjectUtil.isKodexSortingNumeric(information), ProjectUtil.getAbrechnungNeupreisIDs(projectCache.getAbrechnung())));
        }

        // The group columns of the last call are removed by identity, so a changed column order
        // does not matter.
        if (indexGruppenStart >= 0) {
            tblLeistungsverzeichnis.getColumns().removeAll(colGroups);
        }
        colGroups.clear();

        if (tblLeistungsverzeichnis != null) {
            ObservableList<TableColumn<Leistung3AngebotVarianteBaufortschritt, ?>> columns = tblLeistungsverzeichnis.getColumns();

            // Inserts one column per Gruppe directly after colArbeitskategorie, in list order. For
            // example, with colArbeitskategorie at index 5, two groups go to indices 6 and 7.
            int indexNext = columns.indexOf(colArbeitskategorie);
            indexNext++;

            indexGruppenStart = indexNext;

            Information inf  = projectCache.getInformation();

            List<Gruppe> gruppen = inf.getGruppe();
            indexGruppenCount = gruppen.size();

            for (Gruppe g : gruppen) {
                String name = g.getName();
                TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colGroup = new TableColumn<>(name);
                colGroup.setId("col" + name);
                colGroup.setPrefWidth(50);
                columns.add(indexNext++, colGroup);
                colGroups.add(colGroup);

                colGroup.setSortable(false);

                // Each group column shows the row's value for that group's id. The lambda captures
                // g, so each column reads its own group.
                colGroup.setCellValueFactory(cellData -> cellData. getValue().gruppeProperty(g.getId()));
            }

            // With more than one project contact, adds a single main-company column directly
            // before colEinheitspreis. The column is added for the first contact whose relation is
            // "Teilnehmend"; without such a contact no column is added.
            if (abrechnung.getProjectContact().size() > 1) {
                indexNext = columns.indexOf(colEinheitspreis);
                indexNext++;

                boolean bietergemeinschaftDone = false;
                for (int i = 0; i < abrechnung.getProjectContact().size(); i++) {
                    ProjectContact pc = abrechnung.getProjectContact().get(i);
                    if ("Teilnehmend".equals(pc.getRelation())) {
                        if (!bietergemeinschaftDone) {
                            String name = resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_HAUPTUNTERNEHMEN);
                            TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colBietergemeinschaft = new TableColumn<>(name);
                            colBietergemeinschaft.setId("col" + name);
                            colBietergemeinschaft.setPrefWidth(65);
                            columns.add(columns.indexOf(colEinheitspreis), colBietergemeinschaft);
                            colBietergemeinschaft.setSortable(false);

                            colBietergemeinschaft.setCellValueFactory(cellData -> cellData.getValue().bietergemeinschaftInfoProperty());

                            indexNext++;
                            bietergemeinschaftDone = true;
                        }
                    }
                }
            }

            // A new filter is built on every load. It must come after all column changes above,
            // because applyForAllColumns creates one ColumnFilter2Massbuch per column, nested ones
            // included. Its reset callable marks every row as showing its children, so a reset
            // also unfolds the whole tree.
            tableFilter = new TableFilter2Massbuch(tblLeistungsverzeichnis, false);
            tableFilter.setSearchStrategy(SearchStrategy.getLeadingSearchStrategy());
            tableFilter.setResetFilterCallable(() -> {
                for (Leistung3 l3 : tableFilter.getBackingList()) {
                    l3.showingChildrenProperty().set(true);
                }

                return null;
            }, colId);

            updateToolTip();
        }

        // Adds company columns to the detail table when there is more than one contact. The combo
        // choices are a leading (null, null) entry and then each contact that is not a
        // "Subunternehmer", together with its index. The first "Teilnehmend" contact adds a
        // Bietergemeinschaft combo column at the very front. Each other non-Teilnehmend contact
        // except index 0 gets an editable euro column for its sub-order amount. For example, with
        // contacts 0 (main), 1 (Teilnehmend) and 2 (Subunternehmer), the combo lists none, 0 and
        // 1, and only contact 2 gets a euro column.
        if (tblWeitervergabe != null) {
            if (abrechnung.getProjectContact().size() > 1) {
                ObservableList<TableColumn<AbrechnungWeitervergabe, ?>> columns = tblWeitervergabe.getColumns();

                // Bietergemeinschaft
                boolean bietergemeinschaftDone = false;
                ObservableList<AbrechnungWeitervergabe.BietergemeinschaftEntry> bietergemeinschaftList = FXCollections.observableArrayList();
                bietergemeinschaftList.add(new AbrechnungWeitervergabe.BietergemeinschaftEntry(null, null));
                for (int i = 0; i < abrechnung.getProjectContact().size(); i++) {
                    ProjectContact pc = abrechnung.getProjectContact().get(i);
                    if ("Subunternehmer".equals(pc.getRelation())) {
                        // Subunternehmer cannot participate as main company
                    } else {
                        bietergemeinschaftList.add(new AbrechnungWeitervergabe.BietergemeinschaftEntry(i, pc.getContact()));
                    }
                }

                int indexNext = columns.indexOf(colMasse);
                indexNext++;

                for (int i = 0; i < abrechnung.getProjectContact().size(); i++) {
                    ProjectContact pc = abrechnung.getProjectContact().get(i);
                    if ("Teilnehmend".equals(pc.getRelation())) {
                        if (!bietergemeinschaftDone) {
                            String name = resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_BIETERGEMEINSCHAFT);
                            TableColumn<AbrechnungWeitervergabe, AbrechnungWeitervergabe.BietergemeinschaftEntry> colBietergemeinschaft = new TableColumn<>(name);
                            colBietergemeinschaft.setId("col" + name);
                            colBietergemeinschaft.setPrefWidth(165);
                            columns.addFirst(colBietergemeinschaft);
                            colBietergemeinschaft.setSortable(false);

                            colBietergemeinschaft.setCellValueFactory(cellData -> cellData.getValue().bietergemeinschaftInfoProperty());

                            colBietergemeinschaft.setCellFactory(column -> new ComboBoxTableCell<>(bietergemeinschaftList));

                            // Writes the chosen entry's index into the edited row. The leading
                            // empty entry passes a null index.
                            colBietergemeinschaft.setOnEditCommit(event -> {
                                TablePosition<AbrechnungWeitervergabe, AbrechnungWeitervergabe.BietergemeinschaftEntry> pos = event.getTablePosition();

                                int row = pos.getRow();
                                AbrechnungWeitervergabe person = event.getTableView().getItems().get(row);

                                AbrechnungWeitervergabe.BietergemeinschaftEntry ue = event.getNewValue();

                                person.setBietergemeinschaft(ue.index);
                            });

                            indexNext++;
                            bietergemeinschaftDone = true;
                        }
                    } else {
                        if (i != 0) {
                            String name = AbrechnungUtil.getProjectContactName(pc, i);
                            TableColumn<AbrechnungWeitervergabe, BigDecimal> colUnternehmer = new TableColumn<>(name);
                            colUnternehmer.setId("col" + name);
                            colUnternehmer.setText(name + "\n(€ " + resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_UNTERAUFTRAG) + ")");
                            colUnternehmer.setUserData(name + "\n" + ContactUtil.toString(pc.getContact(), Language.Language1.Deutsch, Language.Language2.Italienisch));
                            colUnternehmer.setPrefWidth(150);
                            colUnternehmer.setStyle("-fx-alignment: CENTER-RIGHT;");
                            colUnternehmer.setEditable(true);
                            columns.add(indexNext++, colUnternehmer);
                            colUnternehmer.setSortable(false);

                            // The contact index is copied so each euro column binds to its own
                            // contact's amount property.
                            int fi = i;
                            colUnternehmer.setCellValueFactory(cellData -> cellData.getValue().unternehmerProperty(fi));
                            colUnternehmer.setCellFactory(column -> new EditCell<>(new MyBigDecimalStringConverter(" €", 2), true, null));
                        }
                    }
                }
            }
        }

        // Restores and then keeps saving the width, visibility and position of the main table's
        // columns under the prefix "TBL_WEITERVERGABE_". Without props nothing is restored or
        // saved.
        if (props != null) {
            TableUtil.restoreTableWidthVisibilityPosition(tblLeistungsverzeichnis, props, "TBL_WEITERVERGABE_");
            TableUtil.listenTableWidthVisibilityPosition(tblLeistungsverzeichnis, props, "TBL_WEITERVERGABE_");
        }

        // Empties the root and links it to the tender type and the selected Angebot before it
        // receives the new rows.
        leistungRoot.getSubLeistungen().clear();
        leistungRoot.setProjectAngebot(projectCache.getInformation().getAusschreibungTyp(), angebot);

        List<LeistungPosition> leistungen = projectCache.getLeistungenAllSortedAbrechnung();

        if (tblLeistungsverzeichnis != null) {
            // An empty position list shows "no entries" at once. Otherwise a loading placeholder
            // stays up until the rows arrive on the later pulse.
            if (leistungen.isEmpty()) {
                tblLeistungsverzeichnis.setPlaceholder(new Label(resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_KEINE_EINTRAEGE)));
            } else {
                tblLeistungsverzeichnis.setPlaceholder(new Label(resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_DATEN_WERDEN_GELADEN)));
            }
        }

        if (progressBar != null) {
            progressBar.setVisible(true);
        }

        // Unit prices for new prices are read first, and then empty Masse entries are removed from
        // the Abrechnung, before any row is created.
        Map<String, BigDecimal> einheitspreiseForNeupreise = MassbuchUtil.getEinheitspreiseForNeupreise(projectCache.getAbrechnung());

        // clear empty Massen entries
        MassbuchUtil.clearEmptyMassenEintraege(projectCache.getAbrechnung());

        // Builds the rows on a later FX pulse so the progress bar shown above can appear first.
        // The root's amounts are recalculated and then forced down the tree. The root's amount
        // change then updates the total label through its listener.
        Platform.runLater(() -> {
            addLeistungen(leistungen, leistungRoot, einheitspreiseForNeupreise);

            leistungRoot.updateBetrag();

            leistungRoot.updateBetragAngebot();
            leistungRoot.updateBetragAngebotVariante();

            // Force updates also further in tree
            leistungRoot.forceUpdateBetragAngebotChildren();
            leistungRoot.forceUpdateBetragAngebotVarianteChildren();
            leistungRoot.forceUpdateBetragAngebotBaufortschrittChildren();

            if (progressBar != null) {
                progressBar.setVisible(false);
            }
        });
    }

    /**
     * Wraps one LeistungPosition for the table with unit price index -1. For a leaf, it gets or
     * creates the matching MassbuchPosition, keyed by composed id, new price, type, work category
     * and group. It then deletes that position's Masse entries whose fields are all unset. These
     * are collected first and removed afterwards, so the list is not changed while it is being
     * iterated.
     */
    Leistung3AngebotVarianteBaufortschritt createLeistung3AngebotBaufortschritt(LeistungPosition rp, Leistung3AngebotVarianteBaufortschritt parent, Map<String, BigDecimal> einheitspreiseForNeupreise) {
        Leistung3AngebotVarianteBaufortschritt rp3 = new Leistung3AngebotVarianteBaufortschritt(parent, rp, projectCache, angebot, einheitspreiseForNeupreise, -1);
        if (rp3.isLeaf()) {
            Project.Abrechnung abrechnung = projectCache.getAbrechnung();
            MassbuchPosition bfp = MassbuchUtil.getOrCreateMassbuchPosition(
                    abrechnung.getMassbuch(),
                    rp3.getIdComposed(),
                    rp3.getNeupreis(),
                    rp3.getTyp(),
                    rp3.getArbeitskategorie(),
                    rp.getGruppe());

            rp3.setMassbuchPosition(bfp);

            if (!bfp.getMasseBaufortschritt().isEmpty()) {
                List<MasseBaufortschritt> toDelete = new ArrayList<>();
                for (MasseBaufortschritt mbf : bfp.getMasseBaufortschritt()) {
                    if (MassenUtil.isAllUnset(mbf)) {
                        toDelete.add(mbf);
                    }
                }
                bfp.getMasseBaufortschritt().removeAll(toDelete);
            }
        }

        return rp3;
    }

    /**
     * Walks the tree depth-first and adds each position to detailData before its children. For
     * example, A with children A1 and A2 gives A, A1, A2. Each wrapper is also registered under
     * its parent, starting with leistungRoot for the top level.
     */
    void addLeistungen(List<LeistungPosition> rps, Leistung3AngebotVarianteBaufortschritt parent, Map<String, BigDecimal> einheitspreiseForNeupreise) {
        for (LeistungPosition rp : rps) {
            Leistung3AngebotVarianteBaufortschritt rp3 = createLeistung3AngebotBaufortschritt(rp, parent, einheitspreiseForNeupreise);

            detailData.add(rp3);

            if (parent != null) {
                parent.getSubLeistungenAngebotBaufortschritt().add(rp3);
            }

            addLeistungen(rp.getLeistung(), rp3, einheitspreiseForNeupreise);
        }
    }

    /**
     * Writes the total with two decimals and a euro sign, treating null as 0. It then refreshes
     * the selection sum so both labels stay in step.
     */
    void updateSums(BigDecimal newValue) {
        if (labelSum != null) {
            if (newValue == null) {
                newValue = BigDecimal.ZERO;
            }
            labelSum.setText("∑ " + resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_GESAMT) + ": " + NumberToFormat.format2(newValue) + " €");

            updateSumSelection();
        }
    }

    /**
     * Adds up only the selected leaf rows that have an amount. Selecting a category together with
     * its leaves therefore does not count anything twice. For example, leaves of 100 and 50.50
     * plus their category give a count of 2 and 150.50.
     */
    void updateSumSelection() {
        int preispositionCount = 0;
        BigDecimal bdSelect = BigDecimal.ZERO;
        if (tblLeistungsverzeichnis != null) {
            for (Leistung3AngebotVarianteBaufortschritt ti : tblLeistungsverzeichnis.getSelectionModel().getSelectedItems()) {
                if (ti != null && ti.getBetragAngebotVariante() != null) {
                    if (ti.isLeaf()) {
                        bdSelect = bdSelect.add(ti.getBetragAngebotVariante());
                        preispositionCount++;
                    }
                }
            }
        }

        if (labelSumSelected != null) {
            // The leaf count is passed to the bundle text as a format argument.
            labelSumSelected.setText("∑ " + resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_AUSWAHLPREISPOSITIONEN, preispositionCount) + ": " + NumberToFormat.format2(bdSelect) + " €");
        }
    }

    void updateToolTip() {
        TableUtil.updateHeaderToolTip(tblLeistungsverzeichnis);
    }

    /**
     * Passes the rows of the current filtered view, sorted by a Position3Comparator over that
     * list, to a new LeistungSearchStage. The stage receives the table and the project information
     * for the search. Errors are shown in an alert dialog.
     */
    @FXML
    protected void handleButtonSearch() {
        try {
            List<Leistung3AngebotVarianteBaufortschritt> sortedFilteredData = new ArrayList<>();
            for (Leistung3AngebotVarianteBaufortschritt lvg : tableFilter.getFilteredList()) {
                if (containedInFilteredList(lvg)) {
                    sortedFilteredData.add(lvg);
                }
            }

            sortedFilteredData.sort(new Position3View.Position3Comparator(tableFilter.getFilteredList()));

            LeistungSearchStage<Leistung3AngebotVarianteBaufortschritt> searchStage = new LeistungSearchStage<>();
            searchStage.handleButtonSearch(sortedFilteredData, tblLeistungsverzeichnis, owner, projectCache.getInformation());
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    /**
     * Exports positions as a table named "Werte" after the options dialog returns true. The
     * selection defaults to the current filtered view and can be changed to all rows or the
     * selected rows. The headers are fixed from id to unit price. The target quantity and amount
     * are added only when their columns are top-level columns of the table. Group and main-company
     * columns are not exported.
     */
    @FXML
    protected void handleExportTable() {
        try {

            LOGGER.info("Export");

            ExportUtil.ExportOptions exportOptions = new ExportUtil.ExportOptions();
            exportOptions.put("POSITIONEN", new SimpleObjectProperty<>(ExportUtil.Positionen.AktuelleAnsichtFilter));

            ExportUtil exportUtil = new ExportUtil();

            if (exportUtil.showExportOptionsDialog(projectCache.getInformation(), owner, exportOptions)) {
                ExportUtil.Positionen positionenAuswahl = ExportUtil.Positionen.AktuelleAnsichtFilter; // Default
                if (exportOptions.containsKey("POSITIONEN")) {
                    // Accepts the dialog's choice only when it is a Positionen value. Anything
                    // else keeps the default filtered view.
                    if (exportOptions.get("POSITIONEN").getValue() instanceof ExportUtil.Positionen p) {
                        positionenAuswahl = (ExportUtil.Positionen) p;
                    }
                }

                List<String> headers = new ArrayList<>();
                List<FormsManager.ExcelDataFormat> dataFormats = new ArrayList<>();

                headers.add(colId.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);

                headers.add(colNeupreis.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);

                headers.add(colDescriptionShortDe.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);

                headers.add(colDescriptionShortIt.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);

                headers.add(colTyp.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);

                headers.add(colArbeitskategorie.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);

                headers.add(colEinheitspreis.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);

                if (tblLeistungsverzeichnis.getColumns().contains(colMasseSoll)) {
                    headers.add(colMasseSoll.getText());
                    dataFormats.add(FormsManager.ExcelDataFormat.NUMBER);
                }

                if (tblLeistungsverzeichnis.getColumns().contains(colBetragSoll)) {
                    headers.add(colBetragSoll.getText());
                    dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
                }

                List<List<FormsManager.ExcelDataCell>> data = new ArrayList<>();

                List<Leistung3AngebotVarianteBaufortschritt> leistungenOfInterest = new ArrayList<>();

                if (positionenAuswahl == ExportUtil.Positionen.Alle) {
                    leistungenOfInterest.addAll(tableFilter.getBackingList());
                } else if (positionenAuswahl == ExportUtil.Positionen.AktuelleAnsichtFilter) {
                    leistungenOfInterest.addAll(tableFilter.getFilteredList());
                } else if (positionenAuswahl == ExportUtil.Positionen.Selektiert) {
                    leistungenOfInterest.addAll(tblLeistungsverzeichnis.getSelectionModel().getSelectedItems());
                }

                // Each row adds its cells in the same order as the headers, under the same two
                // column checks. Every data row therefore has exactly as many cells as there are
                // headers.
                for (Leistung3AngebotVarianteBaufortschritt lvg : leistungenOfInterest) {
                    List<FormsManager.ExcelDataCell> datai = new ArrayList<>();
                    data.add(datai);

                    var options = FormsManager.newInstanceOptionsBuilder(lvg).build();

                    datai.add(new FormsManager.ExcelDataCell(lvg.getIdComposed(), options));
                    datai.add(new FormsManager.ExcelDataCell(lvg.neupreisInfoProperty().get(), options));
                    datai.add(new FormsManager.ExcelDataCell(lvg.descriptionShortDeProperty().get(), options));
                    datai.add(new FormsManager.ExcelDataCell(lvg.descriptionShortItProperty().get(), options));
                    LeistungTyp lt = lvg.typProperty().get();
                    String lts = null;
                    if (lt != null) {
                        // Same type markers as the colTyp cell, so the export matches what the
                        // table shows.
                        lts = switch(lt) {
                            case LeistungTyp.NACH_MASS -> "  ";
                            case LeistungTyp.PAUSCHAL -> "P ";
                            case LeistungTyp.SICHERHEIT -> "S ";
                        };
                    }

                    datai.add(new FormsManager.ExcelDataCell(lts, options));
                    datai.add(new FormsManager.ExcelDataCell(lvg.arbeitskategorieProperty().get(), options));
                    datai.add(new FormsManager.ExcelDataCell(lvg.einheitspreisAngebotProperty().get(), options));
                    if (tblLeistungsverzeichnis.getColumns().contains(colMasseSoll)) {
                        datai.add(new FormsManager.ExcelDataCell(lvg.masseVarianteProperty().get(), options));
                    }

                    if (tblLeistungsverzeichnis.getColumns().contains(colBetragSoll)) {
                        datai.add(new FormsManager.ExcelDataCell(lvg.betragAngebotVarianteProperty().get(), options));
                    }
                }

                FormsManager.exportTable("Werte", headers, dataFormats, data);
            }

        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    /**
     * Filter whose applyForAllColumns creates a ColumnFilter2Massbuch for every column, nested
     * ones included. The subtree rule therefore applies to the type, work category and group
     * columns.
     */
    public class TableFilter2Massbuch extends TableFilter2<Leistung3AngebotVarianteBaufortschritt> {
        TableFilter2Massbuch(TableView<Leistung3AngebotVarianteBaufortschritt> tableView, boolean isLazy) {
            super(tableView, isLazy);
        }

        @Override
        public void applyForAllColumns() {
            columnFilters.setAll(tableView
                    .getColumns()
                    .stream()
                    .flatMap(this::extractNestedColumns)
                    .map(c -> new ColumnFilter2Massbuch<>(this, c))
                    .collect(Collectors.toList()));
        }
    }

    /**
     * For the type, work category and group columns, a category row passes when any descendant
     * leaf passes, checked recursively. Filtering by type "P", for example, keeps category "03"
     * when its leaf "03.02.01" is PAUSCHAL. All other columns test each row with the base rule.
     */
    public class ColumnFilter2Massbuch<R> extends ColumnFilter2<Leistung3AngebotVarianteBaufortschritt, R> {
        public ColumnFilter2Massbuch(TableFilter2<Leistung3AngebotVarianteBaufortschritt> tableFilter, TableColumn<Leistung3AngebotVarianteBaufortschritt, R> tableColumn) {
            super(tableFilter, tableColumn);
        }

        @Override
        public boolean evaluate(Leistung3AngebotVarianteBaufortschritt item) {
            if (
                    colTyp == getTableColumn() ||
                    colArbeitskategorie == getTableColumn() ||
                    colGroups.contains(getTableColumn())
            ) {
                if (item.isLeaf()) {
                    return super.evaluate(item);
                } else {
                    for (Leistung3AngebotVarianteBaufortschritt l3Sub : item.getSubLeistungenAngebotBaufortschritt()) {
                        boolean bSub = evaluate(l3Sub);
                        if (bSub) {
                            return true;
                        }
                    }

                    return false;
                }
            } else if (item.isLeaf()) {
                return super.evaluate(item);
            } else {
                return super.evaluate(item);
            }
        }
    }
}
