/*
 * JavaFX controller for one price-revision view. It turns the project's hierarchical service
 * positions into a flat, filterable table and links each leaf row to its revision record in a
 * mass-book list. The user can edit revised unit prices, fill them from reference price lists in a
 * background task, clear them, fold the code tree, and export the rows with subtotals. FXML must
 * call initialize first, which builds the columns and the detailData → sortedList → table chain.
 * updateData then creates tableFilter and loads the rows, and every handler that touches
 * tableFilter or projectCache depends on it. clean drops these references.
 */
package eu.beltelix.myava.abrechnung;

import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.ImportItemEditorFactory;
import eu.beltelix.myava.LeistungSearchStage;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.Resources;
import eu.beltelix.myava.beans.Leistung3;
import eu.beltelix.myava.beans.Leistung3Angebot;
import eu.beltelix.myava.beans.Leistung3AngebotVarianteBaufortschrittPreisrevision;
import eu.beltelix.myava.beans.Position3View;
import eu.beltelix.myava.beans.PositionAbstract3;
import eu.beltelix.myava.forms.FormsManager;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.EditCell;
import eu.beltelix.myava.javafx.util.TableUtil;
import eu.beltelix.myava.javafx.util.TextFieldUtil;
import eu.beltelix.myava.javafx.util.converter.MyBigDecimalStringConverter;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.javafx.util.table.ColumnFilter2;
import eu.beltelix.myava.javafx.util.table.TableFilter2;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.AusschreibungTyp;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.MassbuchPosition;
import eu.beltelix.myava.project._2017.PositionPreisrevision;
import eu.beltelix.myava.project._2017.Preisanalyse;
import eu.beltelix.myava.project._2017.Preisrevision;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.RichtpreisPosition;
import eu.beltelix.myava.project._2017.RichtpreisVerzeichnis;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.AngebotUtil;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.ExportUtil;
import eu.beltelix.myava.util.IconUtil;
import eu.beltelix.myava.util.MassbuchUtil;
import eu.beltelix.myava.util.PopOverUtil;
import eu.beltelix.myava.util.Position3CellUtil;
import eu.beltelix.myava.util.PositionUtil;
import eu.beltelix.myava.util.PreisanalyseUtil;
import eu.beltelix.myava.util.PreisrevisionUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.RichtpreisUtil;
import eu.beltelix.myava.util.SearchStrategy;
import eu.beltelix.myava.util.StringUtil;
import eu.beltelix.myava.util.TimeUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.math.BigDecimal;
import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.beans.Observable;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.concurrent.Task;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.Toggle;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.control.cell.CheckBoxTableCell;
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

import org.controlsfx.control.PopOver;
import org.controlsfx.control.PropertySheet;

public class PreisrevisionLayoutController implements Initializable, Cleanable {

    public static final String RESOURCE_LOCATION = "eu/beltelix/myava/abrechnung/PreisrevisionLayout.fxml";
    public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/abrechnung/PreisrevisionLayout";

    static final String RESOURCE_KEY_LBL_SUCHEN = "lbl.suchen";
    static final String RESOURCE_KEY_LBL_PREISREVISION_ENTFERNEN = "lbl.preisrevisionEntfernen";
    static final String RESOURCE_KEY_LBL_PREISREVISION_VON_RPV_UEBERNEHMEN = "lbl.preisrevisionVonRPVUebernehmen";

    static final String RESOURCE_KEY_LBL_GESAMT_PREISREVISION = "lbl.gesamtPreisrevision";
    static final String RESOURCE_KEY_LBL_AUSWAHL_PREISPOSITIONEN_PREISREVISION = "lbl.auswahlPreispositionenPreisrevision";
    static final String RESOURCE_KEY_LBL_KEINE_EINTRAEGE = "lbl.keineEintraege";
    static final String RESOURCE_KEY_LBL_DATEN_WERDEN_GELADEN = "lbl.datenWerdenGeladen";

    static final String RESOURCE_KEY_DLG_EINHEITSPREIS_DELTA_TITLE = "dlg.einheitspreisDelta.title";
    static final String RESOURCE_KEY_DLG_EINHEITSPREIS_DELTA_HEADER_TEXT = "dlg.einheitspreisDelta.headerText";
    static final String RESOURCE_KEY_DLG_EINHEITSPREIS_DELTA_CONTENT_TEXT = "dlg.einheitspreisDelta.contentText";

    static final String RESOURCE_KEY_DLG_PREISREVISION_ENTFERNEN_TITLE = "dlg.preisrevisionEntfernen.title";
    static final String RESOURCE_KEY_DLG_PREISREVISION_ENTFERNEN_HEADER_TEXT = "dlg.preisrevisionEntfernen.headerText";
    static final String RESOURCE_KEY_DLG_PREISREVISION_ENTFERNEN_CONTENT_TEXT = "dlg.preisrevisionEntfernen.contentText";

    static final String RESOURCE_KEY_DLG_PREISREVISION_VON_RPV_TITLE = "dlg.preisrevisionVonRPV.title";
    static final String RESOURCE_KEY_DLG_PREISREVISION_VON_RPV_HEADER_TEXT = "dlg.preisrevisionVonRPV.headerText";
    static final String RESOURCE_KEY_DLG_PREISREVISION_VON_RPV_ANWENDUNG_HEADER_TEXT = "dlg.preisrevisionVonRPVAnwendung.headerText";

    /**
     * These three label keys reuse the PreisrevisionItem key constants, so the property-sheet
     * entries and these constants resolve to the same bundle entries.
     */
    static final String RESOURCE_KEY_LBL_PREISREVISION_BEZEICHNUNG = PreisrevisionItem.KEY_NAME;
    static final String RESOURCE_KEY_LBL_PREISREVISION_VON = PreisrevisionItem.KEY_VON;
    static final String RESOURCE_KEY_LBL_PREISREVISION_BIS = PreisrevisionItem.KEY_BIS;

    static final String RESOURCE_KEY_BUTTON_FILTER_RESETALL = "button.filter.resetall";
    static final String RESOURCE_KEY_BUTTON_FILTER_COLLAPSEMAIN = "button.filter.collapsemain";

    @FXML
    BorderPane borderPaneCenter;

    @FXML
    PropertySheet propertySheet;

    private ResourceBundleHelper resourceBundleHelper;

    /**
     * Its items are sortedList, which wraps detailData. tableFilter, created in updateData,
     * filters on top of this table. Every bulk action reads its rows through that filter.
     */
    @FXML
    TableView<Leistung3AngebotVarianteBaufortschrittPreisrevision> tblLeistungsverzeichnis;

    @FXML
    Button bFilterKodex;

    /**
     * Created once in initialize. Its content node is rebuilt by updateFilterPopOver each time the
     * code-filter button opens it, so the tree always reflects the rows currently loaded.
     */
    PopOver filterPopOver;

    @FXML
    ToggleGroup filterToggleGroup;
    @FXML
    ToggleButton toggleButtonFilterAll;
    @FXML
    ToggleButton toggleButtonFilterKategorienEndposition;
    @FXML
    ToggleButton toggleButtonFilterEndposition;
    @FXML
    ToggleButton toggleButtonFilterKategorien;

    /**
     * Replaced in initialize by a list with an extractor on idComposedProperty. A change of a
     * row's composed id then counts as a list update, and the SortedList above it re-sorts.
     */
    ObservableList<Leistung3AngebotVarianteBaufortschrittPreisrevision> detailData = FXCollections.observableArrayList();
    SortedList<Leistung3AngebotVarianteBaufortschrittPreisrevision> sortedList;

    /**
     * Synthetic root built with null arguments. It is never added to detailData. The top-level
     * positions become its children in addLeistungen, and its summed amount properties drive the
     * total label through the listeners registered in initialize.
     */
    Leistung3AngebotVarianteBaufortschrittPreisrevision leistungRoot = new Leistung3AngebotVarianteBaufortschrittPreisrevision(null, null, null, null, null, null);
    /**
     * Null until updateData runs. Each updateData call replaces it with a new instance built over
     * the table's current columns.
     */
    TableFilter2<Leistung3AngebotVarianteBaufortschrittPreisrevision> tableFilter;

    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschrittPreisrevision, String> colLevel;
    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschrittPreisrevision, String> colId;
    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschrittPreisrevision, LeistungTyp> colTyp;
    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschrittPreisrevision, String> colNeupreis;
    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschrittPreisrevision, String> colArbeitskategorie;

    /**
     * One column per project group, in project order. The columns are inserted right after
     * colArbeitskategorie and are removed again by identity on the next updateData call.
     */
    final List<TableColumn<Leistung3AngebotVarianteBaufortschrittPreisrevision, String>> colGroups = new ArrayList<>();
    /**
     * Maps each group column to its group id. Export uses it to read gruppeProperty(id) for each
     * row in the same column order as the headers.
     */
    final Map<TableColumn<Leistung3AngebotVarianteBaufortschrittPreisrevision, String>, String> colGroupsId = new HashMap<>();

    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschrittPreisrevision, String> colDescriptionShortDe;
    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschrittPreisrevision, String> colDescriptionShortIt;
    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschrittPreisrevision, String> colMasseinheitDe;
    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschrittPreisrevision, String> colMasseinheitIt;
    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschrittPreisrevision, BigDecimal> colEinheitspreisAusschreibung;
    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschrittPreisrevision, BigDecimal> colEinheitspreisPreisrevision;
    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschrittPreisrevision, BigDecimal> colEinheitspreisDiff;
    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschrittPreisrevision, BigDecimal> colMasse;
    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschrittPreisrevision, BigDecimal> colBetragAusschreibung;
    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschrittPreisrevision, BigDecimal> colBetragPreisrevision;
    @FXML
    TableColumn<Leistung3, Boolean> colLeaf;

    @FXML
    ProgressBar progressBar;

    @FXML
    TextField labelSum;
    @FXML
    TextField labelSumSelected;

    /**
     * Project data for the current view. updateData sets it, and export, search and price filling
     * read it.
     */
    ProjectCache projectCache;
    /**
     * Offer summary whose deltaOhneSicherheit supplies the surcharge or discount percentage used
     * in the export formulas and in the summary row.
     */
    AngebotUtil.AngebotSummary as;
    /**
     * Mass-book positions that hold the PositionPreisrevision records. Building a leaf row can
     * append a new record here (see createLeistung3AngebotVarianteBaufortschrittPreisrevision).
     */
    List<MassbuchPosition> massbuch4Preisrevision;
    Preisrevision preisrevision;
    StringProperty tabText;
    Angebot angebot;

    /**
     * Ctrl+F accelerator attached to the search entry of the table's context menu.
     */
    final KeyCodeCombination searchKeyCodeCombination = new KeyCodeCombination(KeyCode.F, KeyCombination.CONTROL_DOWN);

    private static final Logger LOGGER = Logger.getLogger(PreisrevisionLayoutController.class.getName());

    Window owner;

    /**
     * -1 means no group columns have been inserted yet, so updateData skips removing old ones on
     * its first call. After that, it holds the column index where the group columns start.
     */
    int indexGruppenStart = -1;
    int indexGruppenCount = -1;

    static {
        // Attaches the shared file handler only when one exists. A SecurityException is swallowed
        // so that loading the class never fails because of logging.
        try {
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (SecurityException ex) {
            // file logging stays unavailable
        }
    }

    public void setOwner(Window owner) {
        this.owner = owner;
    }

    /**
     * Lets TableUtil.adjustColumnsToGrow spread the new table width. It passes 150.0 and the two
     * short-description columns as the columns to grow. The call is skipped once clean has cleared
     * the table reference.
     */
    protected void handleTableLeistungsverzeichnisWidthChange(Number newTablewWidthValue) {
        if (tblLeistungsverzeichnis != null) {
            TableUtil.adjustColumnsToGrow(tblLeistungsverzeichnis, newTablewWidthValue, 150.0, colDescriptionShortDe, colDescriptionShortIt);
        }
    }

    /**
     * Bounds check used by the cell handlers. A cell's row index may point past the items, or be
     * negative, for rows that are not backed by data. For example, with 3 items an index of 3
     * returns false, and so does an index of -1.
     */
    public boolean indexExists(final List<?> list, final int index) {
        return index >= 0 && index < list.size();
    }

    /**
     * Builds a code tree (one node per group row, labelled "id description") under a localized
     * root item. Choosing the root selects every id in the colId filter. Choosing a node unselects
     * all ids, then reselects each backing row whose composed id starts with the text before the
     * first space, and runs the filter. Nothing is built while leistungRoot has no sub-list.
     */
    private void updateFilterPopOver() {
        if (filterPopOver != null) {
            if (leistungRoot.getSubLeistungen() != null) {
                TreeView<String> treeView = new TreeView<>();
                String TREE_VIEW_ROOT = LanguageResourceBundle.getLocalee() == Locale.ITALY ? "Tutti Codici" : "Alle Kodexe";
                TreeItem<String> treeRoot = new TreeItem<>(TREE_VIEW_ROOT);
                treeView.setRoot(treeRoot);
                treeRoot.setExpanded(true);
                // sortedList holds every row flat, so only the rows at level 1 become top nodes
                // here. The deeper levels come from each row's own children in the recursive
                // calls.
                updateFilterTreeView(treeRoot, null, sortedList, 1);
                treeView.getSelectionModel().selectedItemProperty().addListener((ChangeListener<TreeItem<String>>) (observable, oldValue, newValue) -> {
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
                                tableFilter.unSelectAllValues(colId);
                                for (Leistung3 l3 : tableFilter.getBackingList()) {
                                    if (l3.getIdComposed().startsWith(sel)) {
                                        tableFilter.selectValue(colId, l3.getIdComposed());
                                    }
                                }
                                tableFilter.executeFilter();
                            }
                            filterPopOver.hide();
                            // Filtering changes which ids are shown, and the id column may have
                            // been widened by its cells, so the column widths are recomputed after
                            // the popover closes.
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
                // resetAllFilters also runs the reset callable set in updateData, which marks
                // every row as showing its children. Selecting toggleButtonFilterAll fires the
                // toggle listener, which reselects every level and leaf value.
                bResetAll.setOnAction(actionEvent -> {
                    tableFilter.resetAllFilters();
                    toggleButtonFilterAll.setSelected(true);
                    filterPopOver.hide();
                });
                // After a full reset, this walks the backing list in order. Each level-1 row is
                // marked as collapsed and its own id is remembered. Each following row whose
                // composed id starts with that id is unselected in the colId filter. The result
                // depends on children coming after their level-1 row in the backing list.
                bCollapseMain.setOnAction(actionEvent -> {
                    tableFilter.resetAllFilters();
                    toggleButtonFilterAll.setSelected(true);
                    String codexFirstLevel = null;
                    for (Leistung3 l3 : tableFilter.getBackingList()) {
                        if (l3.getLevel() == 1) {
                            l3.showingChildrenProperty().set(false);
                            codexFirstLevel = l3.getId();
                        } else if (codexFirstLevel != null && l3.getIdComposed() != null && l3.getIdComposed().startsWith(codexFirstLevel)) {
                            tableFilter.unselectValue(colId, l3.getIdComposed());
                        }
                    }
                    tableFilter.executeFilter();
                    filterPopOver.hide();
                });
                filterPopOver.setContentNode(bp);
            }

        }
    }

    /**
     * Recursive tree builder. Only rows at the given level that have children become nodes, so
     * leaves never appear. A child's label id is the parent id plus "." plus its own id. For
     * example, a level-1 "01" with a level-2 child "02" that itself has children yields the nodes
     * "01 …" and "01.02 …".
     */
    private void updateFilterTreeView(TreeItem<String> treeParent, String parentId, List<? extends Leistung3Angebot> lps, int level) {
        for (Leistung3Angebot lp : lps) {
            if (lp.getLevel() == level && !lp.getSubLeistungenAngebot().isEmpty()) {
                String cId = parentId == null ? lp.getId() : parentId + "." + lp.getId();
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
                updateFilterTreeView(treeItem, cId, lp.getSubLeistungenAngebot(), level + 1);
            }
        }
    }

    /**
     * Clears the table, data lists, filter, group columns, project references and owner. Any later
     * handler or updateData call would meet null fields, so this must be the last call on the
     * instance.
     */
    @Override
    public void clean() {
        LOGGER.info("Clean called");

        tblLeistungsverzeichnis = null;
        detailData.clear();
        sortedList.clear();
        sortedList = null;
        leistungRoot = null;
        tableFilter = null;
        colGroups.clear();
        colGroupsId.clear();

        projectCache = null;
        angebot = null;

        owner = null;
    }

    /**
     * Sets up the styles, copyable sum fields, every column's value and cell factory, the table's
     * list chain, the filter toggles, the context menu and the sum listeners. Any exception aborts
     * the rest of the setup and is shown as an alert dialog.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        LOGGER.info("Init called");

        resourceBundleHelper = new ResourceBundleHelper(resources);

        borderPaneCenter.getStylesheets().add("styles/copyable-text.css");

        TextFieldUtil.initCopyableLabel(labelSum);
        TextFieldUtil.initCopyableLabel(labelSumSelected);

        toggleButtonFilterKategorien.setGraphic(IconUtil.getIconFilterKategorien());

        try {
            filterPopOver = new PopOver();
            // Opens the code tree only when rows are loaded and the popover is not already
            // showing. The content is rebuilt first, so it matches the current data.
            bFilterKodex.setOnAction(event ->
            {
                if (detailData != null && !detailData.isEmpty() && !filterPopOver.isShowing()) {
                    updateFilterPopOver();
                    filterPopOver.show(bFilterKodex);
                }
            });

            // Shows the level as a string. The filter toggles later select level values by these
            // strings ("1", "4", …), so the two must stay in the same form.
            colLevel.setCellValueFactory(param -> param.getValue().levelProperty().asString());
            // Shared by all level cells, so at most one copy popover is tracked. Any mouse press
            // on a level cell hides the one currently showing.
            AtomicReference<PopOver> currentCopyPopOver = new AtomicReference<>();
            colLevel.setCellFactory(new Callback<>() {
                @Override
                public TableCell<Leistung3AngebotVarianteBaufortschrittPreisrevision, String> call(TableColumn<Leistung3AngebotVarianteBaufortschrittPreisrevision, String> tableColumn) {
                    TableCell<Leistung3AngebotVarianteBaufortschrittPreisrevision, String> cell = new TableCell<>() {
                        @Override
                        public void updateItem(String item, boolean empty) {
                            super.updateItem(item, empty);
                            Position3CellUtil.updateItemCellLevel(item, empty, this, true);
                        }
                    };
                    
                    PopOverUtil.initPopOverCopy(cell, currentCopyPopOver);
                    
                    cell.addEventHandler(MouseEvent.MOUSE_PRESSED, e ->
                    {
                        if (currentCopyPopOver.get() != null) {
                            currentCopyPopOver.get().hide();
                        }
                        if (MouseButton.PRIMARY.equals(e.getButton()) && cell.getTableRow() != null && cell.getTableView() != null) {
                            int row = cell.getTableRow().getIndex();
                            final ObservableList<? extends PositionAbstract3> obsLVAs = cell.getTableView().getItems();
                            if (obsLVAs != null && indexExists(obsLVAs, row)) {
                                PositionAbstract3 lva = cell.getTableView().getItems().get(row);
                                String codexClicked = lva.getIdComposed();
                                if (codexClicked != null && !lva.isLeaf()) {
                                    LOGGER.info("Fold/unfold codex tree for " + codexClicked);
                                    boolean isShowingChildrenBefore = lva.isShowingChildren();
                                    boolean isShowingChildrenAfter = !isShowingChildrenBefore;
                                    for (Leistung3 l3 : tableFilter.getBackingList()) {
                                        if (l3.getIdComposed() != null && l3.getIdComposed().startsWith(codexClicked + ".") && ! l3.getIdComposed().equals(codexClicked)) {
                                            if (isShowingChildrenAfter && l3.isVisible(lva)) {
                                                tableFilter.selectValue(colId, l3.getIdComposed());
                                            } else {
                                                tableFilter.unselectValue(colId, l3.getIdComposed());
                                            }
                                        }
                                    }
                                    tableFilter.executeFilter();
                                    // The showing-children flag is flipped only after the filter
                                    // has run, and it is not changed for leaf rows or rows without
                                    // a composed id.
                                    lva.showingChildrenProperty().set(isShowingChildrenAfter);
                                }
                            }
                        }
                    });
                    return cell;
                }
            });

            colId.setCellValueFactory(param -> param.getValue().idComposedProperty());
            // Widens the id column when an item does not fit. The item plus two spaces is
            // measured, and the column grows by the difference plus 10. Example: a width of 80 and
            // a text width of 95 give an extension of 25, so the preferred width becomes 105. The
            // table widths are then recomputed.
            colId.setCellFactory(column -> new TableCell<>() {
                @Override
                protected void updateItem(String item, boolean empty) {
                    super.updateItem(item, empty);

                    if (item != null && column != null) {
                        Text text = new Text(item + "  ");
                        double textWidth = text.getLayoutBounds().getWidth();
                        if (column.getWidth() < textWidth) {
                            double widthExtension = textWidth - column.getWidth() + 10;
                            column.setPrefWidth(column.getWidth() + widthExtension);
                            reloadTableLeistungsverzeichnisWidthChange();
                            LOGGER.fine("ComposedID column increased by " + widthExtension); // may increase TV width and then needs adjustColumnsToGrow
                        }
                    }

                    // codex overview support
                    setGraphic(null);
                    // Splits off everything up to and including the first underscore and shows it
                    // as a silver label in front of the rest. Example: "A_01.02" shows "A_"
                    // greyed, followed by "01.02". An underscore at position 0 is not split.
                    if (item != null && !empty) {
                        setText(item);
                        int index = item.indexOf('_');
                        if (index > 0) {
                            String pfx = item.substring(0, index+1);
                            String rest = item.substring(index+1);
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

            colNeupreis.setCellValueFactory(param -> param.getValue().neupreisInfoProperty());
            colTyp.setCellValueFactory(param -> param.getValue().typProperty());
            // Maps the row type to a two-character marker: two spaces for NACH_MASS, "P " for
            // PAUSCHAL and "S " for SICHERHEIT. The export writes the same mapping in its type
            // column.
            colTyp.setCellFactory(column -> new TableCell<>() {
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
                        }
                    } else {
                        setText(null);
                    }
                }
            });

            colArbeitskategorie.setCellValueFactory(param -> param.getValue().arbeitskategorieProperty());
            colDescriptionShortDe.setText(colDescriptionShortDe.getText() + " (de)");
            colDescriptionShortDe.setCellValueFactory(param -> param.getValue().descriptionShortDeProperty());
            // The tooltip is refreshed both when the cell's item changes and when its truncation
            // state flips. This keeps the tooltip in step with whether the short description is
            // cut off at the current column width.
            colDescriptionShortDe.setCellFactory(new Callback<>() {
                @Override
                public TableCell<Leistung3AngebotVarianteBaufortschrittPreisrevision, String> call(TableColumn<Leistung3AngebotVarianteBaufortschrittPreisrevision, String> tableColumn) {
                    TableCell<Leistung3AngebotVarianteBaufortschrittPreisrevision, String> cell = new TableCell<>() {
                        @Override
                        public void updateItem(String item, boolean empty) {
                            super.updateItem(item, empty);
                            setText(item);
                            Position3CellUtil.updateTooltip(this);
                        }
                    };
                    cell.textTruncatedProperty().addListener((ChangeListener) (observable, oldValue, newValue) -> {
                        Position3CellUtil.updateTooltip(cell);
                    });
                    return cell;
                }
            });
            colDescriptionShortIt.setText(colDescriptionShortIt.getText() + " (it)");
            colDescriptionShortIt.setCellValueFactory(param -> param.getValue().descriptionShortItProperty());
            colDescriptionShortIt.setCellFactory(new Callback<>() {
                @Override
                public TableCell<Leistung3AngebotVarianteBaufortschrittPreisrevision, String> call(TableColumn<Leistung3AngebotVarianteBaufortschrittPreisrevision, String> tableColumn) {
                    TableCell<Leistung3AngebotVarianteBaufortschrittPreisrevision, String> cell = new TableCell<>() {
                        @Override
                        public void updateItem(String item, boolean empty) {
                            super.updateItem(item, empty);
                            setText(item);
                            Position3CellUtil.updateTooltip(this);
                        }
                    };
                    cell.textTruncatedProperty().addListener((ChangeListener) (observable, oldValue, newValue) -> {
                        Position3CellUtil.updateTooltip(cell);
                    });
                    return cell;
                }
            });
            colMasseinheitDe.setText(colMasseinheitDe.getText() + " (de)");
            colMasseinheitDe.setCellValueFactory(param -> param.getValue().masseinheitDeProperty());
            colMasseinheitIt.setText(colMasseinheitIt.getText() + " (it)");
            colMasseinheitIt.setCellValueFactory(param -> param.getValue().masseinheitItProperty());

            // Shows the offer unit price with two decimals and a euro sign. A null price leaves
            // the cell blank.
            colEinheitspreisAusschreibung.setCellValueFactory(param -> param.getValue().einheitspreisAngebotProperty());
            colEinheitspreisAusschreibung.setCellFactory(column -> new TableCell<>() {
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
            colEinheitspreisPreisrevision.setCellValueFactory(param -> param.getValue().einheitspreisPreisrevisionProperty());
            colEinheitspreisPreisrevision.setEditable(true);
            // Editable revised unit price. The style classes are removed first because cells are
            // reused for other rows. A row without a revised price gets "warningCellOffer" when it
            // has a mass or a unit price, which marks positions that still need a revised price.
            colEinheitspreisPreisrevision.setCellFactory(column -> new EditCell<Leistung3AngebotVarianteBaufortschrittPreisrevision, BigDecimal>(new MyBigDecimalStringConverter(), true) {
                @Override
                public void updateItem(BigDecimal item, boolean empty) {
                    super.updateItem(item, empty);
                    getStyleClass().remove("warningCellOffer");
                    getStyleClass().remove("inputCell");
                    if (item != null && !empty) {
                        setText(NumberToFormat.format2(item) + " €");
                        // color
                        getStyleClass().add("inputCell");
                    } else {
                        setText(null);
                        if (getTableRow() != null) {
                            int row = getTableRow().getIndex();
                            final ObservableList<Leistung3AngebotVarianteBaufortschrittPreisrevision> obsLVAs = getTableView().getItems();
                            if (obsLVAs != null && indexExists(obsLVAs, row)) {
                                Leistung3AngebotVarianteBaufortschrittPreisrevision lva = getTableView().getItems().get(row);
                                if (lva != null && (lva.getMasse() != null || lva.getEinheitspreis() != null)) {
                                    // color
                                    getStyleClass().add("warningCellOffer");
                                }
                            }
                        }
                    }
                }
            });
            // Difference between the revised price and the offer price, as computed by the row's
            // property, shown with two decimals and a euro sign.
            colEinheitspreisDiff.setCellValueFactory(param -> param.getValue().einheitspreisPreisrevisionDiffProperty());
            colEinheitspreisDiff.setCellFactory(column -> new TableCell<>() {
                @Override
                protected void updateItem(BigDecimal item, boolean empty) {
                    super.updateItem(item, empty);
                    if (item != null && !empty) {
                        String pfx = "";
                        setText(pfx + NumberToFormat.format2(item) + " €");
                    } else {
                        setText(null);
                    }
                }
            });
            // Mass, offer amount and revised amount are shown read-only through text-field cells.
            // The amounts use a converter with a " €" suffix and 2 decimals.
            colMasse.setEditable(false);
            colMasse.setCellValueFactory(param -> param.getValue().masseBaufortschrittProperty());
            colMasse.setCellFactory(TextFieldTableCell.forTableColumn(new MyBigDecimalStringConverter()));
            colBetragAusschreibung.setEditable(false);
            colBetragAusschreibung.setCellValueFactory(param -> param.getValue().betragAngebotBaufortschrittProperty());
            colBetragAusschreibung.setCellFactory(TextFieldTableCell.forTableColumn(new MyBigDecimalStringConverter(" €", 2)));
            colBetragPreisrevision.setEditable(false);
            colBetragPreisrevision.setCellValueFactory(param -> param.getValue().betragPreisrevisionProperty());
            colBetragPreisrevision.setCellFactory(TextFieldTableCell.forTableColumn(new MyBigDecimalStringConverter(" €", 2)));

            colLeaf.setEditable(false);
            // Leaf flag column. The Endposition toggle filters on its true value.
            colLeaf.setCellValueFactory(param -> param.getValue().leafProperty());
            colLeaf.setCellFactory(CheckBoxTableCell.forTableColumn(colLeaf));

            // The extractor reports changes of idComposedProperty as list updates, so the
            // SortedList re-sorts when a row's composed id changes.
            Callback<Leistung3AngebotVarianteBaufortschrittPreisrevision, Observable[]> cb =
                    (Leistung3AngebotVarianteBaufortschrittPreisrevision l3) -> new Observable[]{l3.idComposedProperty()};
            detailData = FXCollections.observableArrayList(cb);

            sortedList = new SortedList<>(detailData);

            tblLeistungsverzeichnis.setItems(sortedList);

            // Each toggle rewrites the selections in the leaf and level filters. All shows
            // everything. Kategorien+Endposition keeps levels 1 and 4 to 7, so levels 2 and 3 are
            // hidden. Endposition keeps only leaf rows. Kategorien keeps only level 1. A null
            // toggle matches no branch, and only the widths are recomputed.
            filterToggleGroup.selectedToggleProperty().addListener((ObservableValue<? extends Toggle> ov, Toggle oldToggle, Toggle newToggle) ->
            {
                LOGGER.info("Toggle changed to " + newToggle);
                if (newToggle == toggleButtonFilterAll) {
                    tableFilter.selectAllValues(colLeaf);
                    tableFilter.selectAllValues(colLevel);
                    tableFilter.executeFilter();
                    if (!toggleButtonFilterAll.isSelected()) {
                        toggleButtonFilterAll.setSelected(true); // re-select when deselected manually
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

            // Editing
            tblLeistungsverzeichnis.setEditable(true);
            // colId is put in the sort order, yet every column is made unsortable below. Row order
            // therefore comes only from the comparator that updateData sets on sortedList.
            tblLeistungsverzeichnis.getSortOrder().add(colId);
            tblLeistungsverzeichnis.setTableMenuButtonVisible(true);
            tblLeistungsverzeichnis.getStylesheets().add("styles/treeTableView.css");

            tblLeistungsverzeichnis.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);

            for (TableColumn<? extends Leistung3Angebot, ?> c : tblLeistungsverzeichnis.getColumns()) {
                c.setSortable(false);
            }
            // Any change of the selection recomputes the sum label for the selected rows.
            tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().addListener((ListChangeListener<Leistung3AngebotVarianteBaufortschrittPreisrevision>) newValue -> {
                updateSumSelection();
            });

            // Context menu with search, clear revision, and fill revision from reference prices.
            // The last two work on the current selection.
            ContextMenu contextMenu = new ContextMenu();
            tblLeistungsverzeichnis.setContextMenu(contextMenu);

            MenuItem searchMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_SUCHEN));
            searchMenuItem.setMnemonicParsing(false);
            searchMenuItem.setAccelerator(searchKeyCodeCombination);
            contextMenu.getItems().add(searchMenuItem);
            searchMenuItem.setOnAction(
                    (ActionEvent event) ->
                    {
                        handleButtonSearch();
                    }
            );

            contextMenu.getItems().add(new SeparatorMenuItem());
            MenuItem preisrevisionEntfernenMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_PREISREVISION_ENTFERNEN));
            preisrevisionEntfernenMenuItem.setMnemonicParsing(false);
            contextMenu.getItems().add(preisrevisionEntfernenMenuItem);
            preisrevisionEntfernenMenuItem.setOnAction(event -> handlePreisrevisionEntfernen());

            MenuItem rpvPreis = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_PREISREVISION_VON_RPV_UEBERNEHMEN));
            rpvPreis.setMnemonicParsing(false);
            contextMenu.getItems().add(rpvPreis);
            rpvPreis.setOnAction(event -> handlePreisrevisionSelectionVonRPV());

            tblLeistungsverzeichnis.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);

            tblLeistungsverzeichnis.widthProperty().addListener(
                    (ChangeListener<Number>) (observable, oldValue, newValue) -> {
                        handleTableLeistungsverzeichnisWidthChange(newValue);
                    }
            );

            // The root's amounts are sums over all rows. Whenever either one changes, both sum
            // labels are refreshed. The initial call shows zero before any data is loaded.
            leistungRoot.betragAngebotBaufortschrittProperty().addListener(
                    (ChangeListener<BigDecimal>) (observable, oldValue, newValue) -> {
                        updateSums(newValue, leistungRoot.betragPreisrevisionProperty().get());
                    }
            );
            leistungRoot.betragPreisrevisionProperty().addListener(
                    (ChangeListener<BigDecimal>) (observable, oldValue, newValue) -> {
                        updateSums(leistungRoot.betragAngebotBaufortschrittProperty().get(), newValue);
                    }
            );
            updateSums(BigDecimal.ZERO, BigDecimal.ZERO);

        } catch (Exception ex) {
            LOGGER.warning(ex.getMessage());
            DialogUtil.showAlertDialog(ex, owner);
        }
    }

    /**
     * Passes the filtered rows, sorted by their order in the filtered list, to the search stage.
     * The stage can then locate matches in tblLeistungsverzeichnis. Errors are shown as an alert
     * dialog.
     */
    @FXML
    protected void handleButtonSearch() {
        try {
            List<Leistung3AngebotVarianteBaufortschrittPreisrevision> sortedFilteredData = new ArrayList<>();
            for (Leistung3AngebotVarianteBaufortschrittPreisrevision lvg : tableFilter.getFilteredList()) {
                if (containedInFilteredList(lvg)) {
                    sortedFilteredData.add(lvg);
                }
            }
            sortedFilteredData.sort(new Position3View.Position3Comparator(tableFilter.getFilteredList()));
            LeistungSearchStage<Leistung3AngebotVarianteBaufortschrittPreisrevision> searchStage = new LeistungSearchStage<>();
            searchStage.handleButtonSearch(sortedFilteredData, tblLeistungsverzeichnis, owner, projectCache.getInformation());
        } catch (Exception ex) {
            DialogUtil.showAlertDialog(ex, owner);
        }
    }

    /**
     * Fills revised prices for every row that passes the current filter, not just the selected
     * ones.
     */
    @FXML
    protected void handleRichtpreise() {
        handlePreisrevisionVonRPV(tableFilter.getFilteredList());
    }

    /**
     * Copies the selection first, because the selection list can change while the dialog and the
     * background task run.
     */
    protected void handlePreisrevisionSelectionVonRPV() {
        if (!tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().isEmpty()) {
            List<Leistung3AngebotVarianteBaufortschrittPreisrevision> sels = new ArrayList<>(tblLeistungsverzeichnis.getSelectionModel().getSelectedItems());
            handlePreisrevisionVonRPV(sels);
        }
    }

    /**
     * Asks for the reference price lists and three options in a property sheet. The defaults are:
     * recoding off, ignore code prefix on, apply to positions with price analysis on. On OK, the
     * chosen values are read back, and a daemon thread loads the lists and processes every given
     * row. The rows' properties are then set through Platform.runLater.
     */
    protected void handlePreisrevisionVonRPV(final List<Leistung3AngebotVarianteBaufortschrittPreisrevision> sels) {
        if (!sels.isEmpty()) {
            final Alert dialog = new Alert(Alert.AlertType.CONFIRMATION);
            dialog.setTitle(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_PREISREVISION_VON_RPV_TITLE));
            dialog.setHeaderText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_PREISREVISION_VON_RPV_HEADER_TEXT));

            PropertySheet propertySheet = new PropertySheet();
            propertySheet.setModeSwitcherVisible(false);
            propertySheet.setSearchBoxVisible(false);
            propertySheet.setPropertyEditorFactory(new ImportItemEditorFactory());
            ObservableList<ImportItemEditorFactory.RichtpreisWahl> listRPVs = FXCollections.observableArrayList();
            for (Resources.RichtpreisResource rr : Resources.RICHTPREISE_PROVINZ_BZ_DEFAULTS) {
                String name;
                if (LanguageResourceBundle.getLocalee() == Locale.ITALY) {
                    name = rr.nameIT();

                } else {
                    name = rr.nameDE();
                }
                listRPVs.add(new ImportItemEditorFactory.RichtpreisWahl(rr.url(), name));
            }
            ObjectProperty sopRichtpreise = new SimpleObjectProperty(listRPVs);
            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.richtpreise", sopRichtpreise));
            ObjectProperty sopUmkodierung = new SimpleObjectProperty(Boolean.FALSE);
            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.umkodierungKodexeRichtpreise2023auf2024", sopUmkodierung));
            ObjectProperty sopIgnorePrefix = new SimpleObjectProperty(Boolean.TRUE);
            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.prefixBisUnterstrichIgnorieren", sopIgnorePrefix));
            ObjectProperty sopMitPreisanaylse = new SimpleObjectProperty(Boolean.TRUE);
            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.anwendenAufPositionenMitPreisanalyse", sopMitPreisanaylse));
            final BorderPane bp = new BorderPane();
            bp.setPrefWidth(800);
            bp.setCenter(propertySheet);

            Label lInfo = new Label();
            lInfo.setWrapText(true);
            lInfo.setPadding(new Insets(10));
            lInfo.setText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_PREISREVISION_VON_RPV_ANWENDUNG_HEADER_TEXT));
            bp.setBottom(lInfo);

            dialog.getDialogPane().setContent(bp);
            if (owner != null) {
                dialog.initOwner(owner);
            }
            Optional<ButtonType> result = dialog.showAndWait();
            if (result.isPresent() && result.get() == ButtonType.OK) {
                try {
                    final List<URL> uRpvs = new ArrayList<>();
                    Object o1 = sopRichtpreise.getValue();
                    if (o1 instanceof ObservableList) {
                        // The editor may have changed the list. Entries whose getURL() is null are
                        // skipped, so only the lists that have a URL are loaded.
                        var listRPVs2 = (ObservableList<ImportItemEditorFactory.RichtpreisWahl>) o1;
                        for (ImportItemEditorFactory.RichtpreisWahl rpw : listRPVs2) {
                            if (rpw.getURL() != null) {
                                uRpvs.add(rpw.getURL());
                            }
                        }
                    }
                    // Each flag falls back to false when the sheet holds anything other than a
                    // Boolean.
                    boolean umkodierung = sopUmkodierung.getValue() instanceof Boolean b ? b : false;
                    // The recoding map is obtained through call() at every lookup in the task, not
                    // once up front.
                    Callable<Map<String, String>> umkodierungMap = RichtpreisUtil::getProvinzUmkodierung2023To2024;
                    boolean ignorePrefix = sopIgnorePrefix.getValue() instanceof Boolean b ? b : false;
                    boolean mitPreisanaylse = sopMitPreisanaylse.getValue() instanceof Boolean b ? b : false;
                    // Loads all the lists first, keeping their order, and that order decides
                    // precedence: for each code, the first list containing it wins. Each row is
                    // then handled recursively, so a selected group covers all its leaves.
                    Task<Void> task = new Task<>() {
                        @Override
                        protected Void call() throws Exception {
                            List<RichtpreisVerzeichnis> rpvs = new ArrayList<>();
                            for (URL uRpv : uRpvs) {
                                RichtpreisVerzeichnis rpv = RichtpreisUtil.loadRichtpreisReadOnly(uRpv);
                                rpvs.add(rpv);
                            }
                            for (Leistung3AngebotVarianteBaufortschrittPreisrevision l3a : sels) {
                                handlePreisrevisionVonRPV(rpvs, umkodierung, umkodierungMap, ignorePrefix, mitPreisanaylse, l3a);
                            }
                            return null;
                        }

                        // Task.failed runs on the JavaFX application thread, so the error dialog
                        // can be shown directly from here.
                        @Override
                        protected void failed() {
                            LOGGER.warning("handlePreisrevisionVonRPV() failed with " + getException());
                            DialogUtil.showAlertDialog(this.getException(), owner);
                        }
                    };
                    // A daemon thread does not keep the JVM alive if the application exits while
                    // price lists are still loading.
                    Thread th = new Thread(task);
                    th.setDaemon(true);
                    th.start();
                } catch (Exception ex) {
                    LOGGER.warning(ex.getMessage());
                    Platform.runLater(() -> DialogUtil.showAlertDialog(ex, owner));
                }
            }
        }
    }

    /**
     * Strips everything up to and including the first underscore, but only when that underscore
     * comes before the first dot, or when there is no dot at all. Examples: "A_01.02" becomes
     * "01.02", "X_Y" becomes "Y", and "01.02_A" is unchanged because the dot comes first. Null is
     * returned as null.
     */
    String ignorePrefix(String kodex)
    {
        if (kodex != null) {
            int indexUnderscore = kodex.indexOf('_');
            if (indexUnderscore >= 0) {
                int indexDot = kodex.indexOf('.');
                if (indexDot >= 0) {
                    if (indexUnderscore < indexDot) {
                        kodex = kodex.substring(indexUnderscore+1);
                    }
                } else {
                    kodex = kodex.substring(indexUnderscore+1);
                }
            }
        }
        return kodex;
    }

    /**
     * Depth-first search of a price-list tree. Entries without children are compared by their
     * composed id (parent id plus "." plus id); entries with children are only descended into. The
     * first match wins. Example: with ignorePrefix set, "A_01.02.03" matches the path 01 → 02 →
     * 03, because both sides normalize to "01.02.03".
     */
    RichtpreisPosition getRichtpreisPosition(String kodex, boolean ignorePrefix, List<RichtpreisPosition> rps, String rpsParent)
    {
        if (kodex == null) {
            return null;
        }
        RichtpreisPosition rpFound = null;
        for (RichtpreisPosition rp : rps) {
            String rpKodex = rpsParent == null ? rp.getId() : rpsParent + "." + rp.getId();
            if (rp.getRichtpreis().isEmpty()) {
                String mKodex = ignorePrefix ? ignorePrefix(kodex) : kodex;
                String mRpKodex = ignorePrefix ? ignorePrefix(rpKodex) : rpKodex;
                if (StringUtil.compare(mKodex, mRpKodex) == 0) {
                    rpFound = rp;
                }
            } else {
                rpFound = getRichtpreisPosition(kodex, ignorePrefix, rp.getRichtpreis(), rpKodex);
            }
            if (rpFound != null) {
                break;
            }
        }
        return rpFound;
    }

    /**
     * Handles a single row. Groups recurse into their children. Leaves are changed only if they
     * pass the current filter. A position without price analysis takes the unit price of the
     * matching reference position. With price analysis, and only if that option is chosen, the
     * price is recomputed from reference prices. If no new reference price results, the row is
     * left untouched.
     */
    private void handlePreisrevisionVonRPV(List<RichtpreisVerzeichnis> rpvs, boolean umkodierung, Callable<Map<String, String>> umkodierungMap, boolean ignorePrefix, boolean mitPreisanaylse, Leistung3AngebotVarianteBaufortschrittPreisrevision l3a) throws Exception {
        if (l3a.isLeaf()) {
            if (containedInFilteredList(l3a)) {
                BigDecimal bdRichtpreisNeu = null;
                if (! PositionUtil.hasPreisanalyse(l3a.l)) {
                    // richtpreis value
                    RichtpreisPosition rp = null;
                    // The composed id is recoded first when recoding is on. A code that is missing
                    // from the map is looked up unchanged.
                    String kodex = l3a.getIdComposed();
                    if (umkodierung) {
                        String uKodex = umkodierungMap.call().get(kodex);
                        if (uKodex != null) {
                            kodex = uKodex;
                        }
                    }
                    for (RichtpreisVerzeichnis rpv : rpvs) {
                        rp = getRichtpreisPosition(kodex, ignorePrefix, rpv.getRichtpreis(), null);
                        if (rp != null) {
                            break;
                        }
                    }
                    if (rp != null && rp.getEinheitspreis() != null) {
                        bdRichtpreisNeu = rp.getEinheitspreis();
                    }
                } else if (mitPreisanaylse) {
                    // preisanalyse
                    LeistungPosition lpCopy = ProjectSerDes.deepCopyJAXB(l3a.l);
                    // Works on a deep copy, so the position's own analysis lines keep their
                    // prices. Every line's price is cleared, then refilled from the lists. Lines
                    // with a blank code stay empty without blocking the result. A single line with
                    // a code but no reference price sets foundAllPAs to false, and then no new
                    // price is set.
                    boolean foundAllPAs = true;
                    for (Preisanalyse pa : lpCopy.getPreisanalyse()) {
                        pa.setEinheitspreis(null);
                        if (pa.getKodex() != null && ! pa.getKodex().trim().isEmpty()) {
                            String kodex = pa.getKodex().trim();
                            if (umkodierung) {
                                String uKodex = umkodierungMap.call().get(kodex);
                                if (uKodex != null) {
                                    kodex = uKodex;
                                }
                            }
                            RichtpreisPosition rpPA = null;
                            for (RichtpreisVerzeichnis rpv : rpvs) {
                                rpPA = getRichtpreisPosition(kodex, ignorePrefix, rpv.getRichtpreis(), null);
                                if (rpPA != null) {
                                    break;
                                }
                            }
                            if (rpPA != null && rpPA.getEinheitspreis() != null) {
                                pa.setEinheitspreis(rpPA.getEinheitspreis());
                            } else {
                                foundAllPAs = false;
                            }
                        }
                    }
                    if (foundAllPAs) {
                        bdRichtpreisNeu = PreisanalyseUtil.getBetrag(lpCopy.getPreisanalyse());
                    }
                }

                // For EINHEITSPREIS tenders, the new price comes from getNewPreisEinheitspreis
                // with the row type, tender price, offer price and reference price. For other
                // tenders it comes from getNewPreisAufAb with the reference price alone. The value
                // is written through runLater because this runs on the worker thread. A row
                // without an offer price is cleared instead.
                if (bdRichtpreisNeu != null) {
                    final BigDecimal bdAngebot = l3a.einheitspreisAngebotProperty().get();
                    BigDecimal bdNewPreis;
                    if (projectCache.getInformation().getAusschreibungTyp() == AusschreibungTyp.EINHEITSPREIS) {
                        BigDecimal bdAusschreibung = l3a.einheitspreisProperty().get();
                        bdNewPreis = PreisrevisionUtil.getNewPreisEinheitspreis(l3a.getTyp(), bdAusschreibung, bdAngebot, bdRichtpreisNeu);
                    } else {
                        bdNewPreis = PreisrevisionUtil.getNewPreisAufAb(bdRichtpreisNeu);
                    }
                    if (bdNewPreis != null) {
                        if (bdAngebot != null) {
                            Platform.runLater(() -> l3a.einheitspreisPreisrevisionProperty().set(bdNewPreis));
                        } else {
                            Platform.runLater(() -> l3a.einheitspreisPreisrevisionProperty().set(null));
                        }
                    }
                }
            }
        } else {
            for (Leistung3AngebotVarianteBaufortschrittPreisrevision child : l3a.getSubLeistungenAngebotBaufortschrittPreisrevision()) {
                handlePreisrevisionVonRPV(rpvs, umkodierung, umkodierungMap, ignorePrefix, mitPreisanaylse, child);
            }
        }
    }

    /**
     * Recomputes the column widths for the table's current width, for example after filtering has
     * changed which rows are visible.
     */
    protected void reloadTableLeistungsverzeichnisWidthChange() {
        handleTableLeistungsverzeichnisWidthChange(tblLeistungsverzeichnis.widthProperty().get());
    }

    /**
     * After confirmation, clears the revised unit price of each selected leaf and of every
     * filtered leaf below each selected group. This runs on the JavaFX thread, so the properties
     * are set directly.
     */
    protected void handlePreisrevisionEntfernen() {
        if (!tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().isEmpty()) {
            final Alert dialog = new Alert(Alert.AlertType.CONFIRMATION);
            dialog.setTitle(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_PREISREVISION_ENTFERNEN_TITLE));
            dialog.setHeaderText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_PREISREVISION_ENTFERNEN_HEADER_TEXT));
            dialog.setContentText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_PREISREVISION_ENTFERNEN_CONTENT_TEXT));
            if (owner != null) {
                dialog.initOwner(owner);
            }
            Optional<ButtonType> result = dialog.showAndWait();
            if (result.isPresent() && result.get() == ButtonType.OK) {
                List<Leistung3AngebotVarianteBaufortschrittPreisrevision> sels = new ArrayList<>(tblLeistungsverzeichnis.getSelectionModel().getSelectedItems());
                for (Leistung3AngebotVarianteBaufortschrittPreisrevision l3a : sels) {
                    handlePreisrevisionEntfernen(l3a);
                }
            }
        }
    }

    private void handlePreisrevisionEntfernen(Leistung3AngebotVarianteBaufortschrittPreisrevision l3a) {
        if (l3a.isLeaf()) {
            if (containedInFilteredList(l3a)) {
                l3a.einheitspreisPreisrevisionProperty().set(null);
            }
        } else {
            for (Leistung3AngebotVarianteBaufortschrittPreisrevision child : l3a.getSubLeistungenAngebotBaufortschrittPreisrevision()) {
                handlePreisrevisionEntfernen(child);
            }
        }
    }

    /**
     * Linear search of the filtered list. Because of it, bulk operations skip rows that are hidden
     * by a filter or by folding.
     */
    private boolean containedInFilteredList(final Leistung3Angebot l3) {
        boolean found = tableFilter.getFilteredList().contains(l3);
        return found;
    }

    /**
     * Filter whose applyForAllColumns creates ColumnFilter2Leistung3Angebot instances for every
     * column, nested ones included, so the group-aware evaluate below applies to each column. The
     * raw Collection cast bridges the generic types.
     */
    public class TableFilter2Leistung3Angebot extends TableFilter2<Leistung3AngebotVarianteBaufortschrittPreisrevision> {
        TableFilter2Leistung3Angebot(TableView<Leistung3AngebotVarianteBaufortschrittPreisrevision> tableView, boolean isLazy) {
            super(tableView, isLazy);
        }

        @Override
        public void applyForAllColumns() {
            columnFilters.setAll((Collection) tableView.getColumns().stream().flatMap(this::extractNestedColumns)
                    .map(c -> new ColumnFilter2Leistung3Angebot<>(this, c)).collect(Collectors.toList()));
        }
    }

    public class ColumnFilter2Leistung3Angebot<R> extends ColumnFilter2<Leistung3AngebotVarianteBaufortschrittPreisrevision, R> {
        public ColumnFilter2Leistung3Angebot(TableFilter2<Leistung3AngebotVarianteBaufortschrittPreisrevision> tableFilter, TableColumn<Leistung3AngebotVarianteBaufortschrittPreisrevision, R> tableColumn) {
            super(tableFilter, tableColumn);
        }

        /**
         * For the type, work-category and group columns, a group row passes if any descendant
         * passes, checked recursively. Group headings therefore stay above the matching leaves.
         * Leaves, and every other column, use the default evaluation.
         */
        @Override
        public boolean evaluate(Leistung3AngebotVarianteBaufortschrittPreisrevision item) {
            if (colTyp == getTableColumn() || colArbeitskategorie == getTableColumn()
                || colGroups.contains(getTableColumn())) {
                if (!item.isLeaf()) {
                    // filter list of children while keeping group
                    for (Leistung3AngebotVarianteBaufortschrittPreisrevision l3Sub : item.getSubLeistungenAngebotBaufortschrittPreisrevision()) {
                        final boolean bSub = evaluate(l3Sub);
                        if (bSub) {
                            return true;
                        }
                    }
                    return false;
                }
            }
            return super.evaluate(item);
        }
    }

    /**
     * Shows the total revised amount of all rows, with null shown as 0.00, then refreshes the sum
     * of the selected rows. The label is left unchanged once clean has cleared labelSum.
     */
    void updateSums(BigDecimal newValueAusschreibung, BigDecimal newValuePreisrevision) {
        if (labelSum != null) {
            if (newValuePreisrevision == null) {
                newValuePreisrevision = BigDecimal.ZERO;
            }
            labelSum.setText("∑ " + resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_GESAMT_PREISREVISION) + ": " + NumberToFormat.format2(newValuePreisrevision) + " €");
            updateSumSelection();
        }
    }

    /**
     * Adds up only the selected leaves that have a revised amount. Group rows are skipped, so a
     * selected group and its selected leaves are not counted twice. Example: a selected group plus
     * two leaves of 100 and 50 gives a count of 2 and a sum of 150.00 €. The count is passed as a
     * format argument to the label text.
     */
    void updateSumSelection() {
        int preispositionCount = 0;
        BigDecimal bdSelectPreisrevision = BigDecimal.ZERO;
        if (tblLeistungsverzeichnis != null) {
            for (Leistung3AngebotVarianteBaufortschrittPreisrevision ti : tblLeistungsverzeichnis.getSelectionModel().getSelectedItems()) {
                if (ti != null) {
                    if (ti.betragPreisrevisionProperty()!= null && ti.betragPreisrevisionProperty().get() != null && ti.isLeaf()) {
                        bdSelectPreisrevision = bdSelectPreisrevision.add(ti.betragPreisrevisionProperty().get());
                        preispositionCount++;
                    }
                }
            }
        }
        if (labelSumSelected != null) {
            labelSumSelected.setText("∑ " + resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_AUSWAHL_PREISPOSITIONEN_PREISREVISION, preispositionCount) + ": " + NumberToFormat.format2(bdSelectPreisrevision) + " €");
        }
    }

    /**
     * Refreshes the header tooltips, for example after updateData has inserted the group columns.
     */
    void updateToolTip() {
        TableUtil.updateHeaderToolTip(tblLeistungsverzeichnis);
    }

    /**
     * Exports rows to a spreadsheet in a fixed header order: id, new-price info, both
     * descriptions, type, work category, one column per group, prices, mass, units and amounts.
     * Non-EINHEITSPREIS projects get an extra formula column. The user chooses all rows, the
     * filtered view (the default) or the selection. Summary rows with the subtotals by type follow
     * the data.
     */
    @FXML
    protected void handleExportTable() {
        try {
            LOGGER.info("Export");

            ExportUtil.ExportOptions exportOptions = new ExportUtil.ExportOptions();
            exportOptions.put("POSITIONEN", new SimpleObjectProperty<>(ExportUtil.Positionen.AktuelleAnsichtFilter));
            ExportUtil exportUtil = new ExportUtil();
            if (exportUtil.showExportOptionsDialog(projectCache.getInformation(), owner, exportOptions)) {
                ExportUtil.Positionen positionenAuswahl = ExportUtil.Positionen.AktuelleAnsichtFilter;
                if (exportOptions.containsKey("POSITIONEN") && exportOptions.get("POSITIONEN").getValue() instanceof ExportUtil.Positionen p) {
                    positionenAuswahl = p;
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
                for (TableColumn<?, ?> cg : colGroups) {
                    headers.add(cg.getText());
                    dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                }

                headers.add(colEinheitspreisAusschreibung.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
                headers.add(colEinheitspreisPreisrevision.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
                headers.add(colEinheitspreisDiff.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
                headers.add(colMasse.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.NUMBER);
                headers.add(colMasseinheitDe.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                headers.add(colMasseinheitIt.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                headers.add(colBetragAusschreibung.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
                headers.add(colBetragPreisrevision.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
                Locale localeCurrent = LanguageResourceBundle.getLocalee(projectCache.getInformation().getLang());
                if (projectCache.getInformation().getAusschreibungTyp() != AusschreibungTyp.EINHEITSPREIS) {
                    if (localeCurrent == Locale.ITALY) {
                        headers.add("Importo (Revisione con ribasso)");
                    } else {
                        headers.add("Betrag (Preisrevision mit Abschlag)");
                    }
                    dataFormats.add(FormsManager.ExcelDataFormat.FORMULA_CURRENCY);
                }

                List<List<FormsManager.ExcelDataCell>> data = new ArrayList<>();

                final List<Leistung3AngebotVarianteBaufortschrittPreisrevision> leistungenOfInterest = new ArrayList<>();
                // Positionen selects the rows: Alle takes the whole backing list,
                // AktuelleAnsichtFilter the filtered rows, and Selektiert the current selection.
                // Any other value exports no rows, only the summary.
                if (positionenAuswahl == ExportUtil.Positionen.Alle) {
                    leistungenOfInterest.addAll(tableFilter.getBackingList());
                } else if (positionenAuswahl == ExportUtil.Positionen.AktuelleAnsichtFilter) {
                    leistungenOfInterest.addAll(tableFilter.getFilteredList());
                } else if (positionenAuswahl == ExportUtil.Positionen.Selektiert) {
                    leistungenOfInterest.addAll(tblLeistungsverzeichnis.getSelectionModel().getSelectedItems());
                }

                BigDecimal bdNachMass = BigDecimal.ZERO;
                BigDecimal bdPauschal = BigDecimal.ZERO;
                BigDecimal bdSicherheit = BigDecimal.ZERO;
                for (Leistung3AngebotVarianteBaufortschrittPreisrevision lvg : leistungenOfInterest) {
                    List<FormsManager.ExcelDataCell> datai = new ArrayList<>();
                    data.add(datai);

                    // The same options object, built from the row, is applied to every cell of
                    // that row.
                    FormsManager.ExcelDataCell.Options options = FormsManager.newInstanceOptionsBuilder(lvg).build();

                    datai.add(new FormsManager.ExcelDataCell(lvg.getIdComposed(), options));
                    datai.add(new FormsManager.ExcelDataCell(lvg.neupreisInfoProperty().get(), options));
                    
                    datai.add(new FormsManager.ExcelDataCell(lvg.descriptionShortDeProperty().get(), options));
                    datai.add(new FormsManager.ExcelDataCell(lvg.descriptionShortItProperty().get(), options));
                    LeistungTyp lt = lvg.typProperty().get();
                    String lts = null;
                    if (lt != null) {
                        lts = switch (lt) {
                            case NACH_MASS ->
                                    "  ";
                            case PAUSCHAL ->
                                    "P ";
                            case SICHERHEIT ->
                                    "S ";
                        };
                    }
                    datai.add(new FormsManager.ExcelDataCell(lts, options));
                    datai.add(new FormsManager.ExcelDataCell(lvg.arbeitskategorieProperty().get(), options));
                    for (TableColumn<?, ?> cg : colGroups) {
                        String gId = colGroupsId.get(cg);
                        datai.add(new FormsManager.ExcelDataCell(lvg.gruppeProperty(gId).get(), options));
                    }

                    datai.add(new FormsManager.ExcelDataCell(lvg.einheitspreisAngebotProperty().get(), options));
                    datai.add(new FormsManager.ExcelDataCell(lvg.einheitspreisPreisrevisionProperty().get(), options));
                    datai.add(new FormsManager.ExcelDataCell(lvg.einheitspreisPreisrevisionDiffProperty().get(), options));

                    datai.add(new FormsManager.ExcelDataCell(lvg.masseBaufortschrittProperty().get(), options));
                    datai.add(new FormsManager.ExcelDataCell(lvg.masseinheitDeProperty().get(), options));
                    datai.add(new FormsManager.ExcelDataCell(lvg.masseinheitItProperty().get(), options));
                    datai.add(new FormsManager.ExcelDataCell(lvg.betragAngebotBaufortschrittProperty().get(), options));
                    datai.add(new FormsManager.ExcelDataCell(lvg.betragPreisrevisionProperty().get(), options));

                    // Only leaves with a revised amount go into the subtotals, and a missing type
                    // is counted as NACH_MASS. The formula cell is added only for such leaves, so
                    // group rows end one cell earlier.
                    if (lvg.isLeaf()) {
                        if (lvg.betragPreisrevisionProperty().get() != null) {
                            if (lt == null) {
                                lt = LeistungTyp.NACH_MASS;
                            }
                            switch (lt) {
                                case NACH_MASS -> bdNachMass = bdNachMass.add((BigDecimal) lvg.betragPreisrevisionProperty().get());
                                case PAUSCHAL -> bdPauschal = bdPauschal.add((BigDecimal) lvg.betragPreisrevisionProperty().get());
                                case SICHERHEIT -> bdSicherheit = bdSicherheit.add((BigDecimal) lvg.betragPreisrevisionProperty().get());
                            }

                            if (projectCache.getInformation().getAusschreibungTyp() != AusschreibungTyp.EINHEITSPREIS) {
                                if (lt == LeistungTyp.SICHERHEIT) {
                                    datai.add(new FormsManager.ExcelDataCell(lvg.betragPreisrevisionProperty().get(), options));
                                } else {
                                    // formula
                                    BigDecimal percAufAbschlag = as.deltaOhneSicherheit;
                                    // Security rows get their plain amount. Other rows get the
                                    // formula "amount*(1±p)", where p is getPercentage of the
                                    // offer delta, formatted at the project precision with the
                                    // comma turned into a dot. Example: an amount of 1000 and p
                                    // formatted as -0,05 give "1000*(1-0.05)". A plus sign is
                                    // added only for non-negative p.
                                    if (percAufAbschlag != null) {
                                        percAufAbschlag = BigDecimalUtil.getPercentage(percAufAbschlag);
                                    }
                                    ProjectCache.Precision aufAbschlagPrecision = AngebotUtil.getAufAbschlagPrecision(projectCache.getInformation());
                                    String sPerc = null;
                                    switch (aufAbschlagPrecision) {
                                        case PRECISION_2:
                                            sPerc = NumberToFormat.format2(percAufAbschlag);
                                            break;
                                        case PRECISION_4:
                                            sPerc = NumberToFormat.format4(percAufAbschlag);
                                            break;
                                        case PRECISION_8:
                                            sPerc = NumberToFormat.format8(percAufAbschlag);
                                            break;
                                        default:
                                            break;
                                    }
                                    if (percAufAbschlag != null && percAufAbschlag.signum() >= 0) {
                                        sPerc = "+" + sPerc;
                                    }
                                    String initialValue = ((BigDecimal) lvg.betragPreisrevisionProperty().get()).toPlainString();
                                    if (sPerc != null) {
                                        sPerc = sPerc.replace(',', '.');
                                    }
                                    datai.add(new FormsManager.ExcelDataCell(initialValue + "*" + "(1" + sPerc + ")", options));
                                }
                            }
                        }
                    }
                }

                // Each summary row starts with two empty cells and puts its German and Italian
                // labels under the two description headers. Then cols nulls follow, so the amount
                // lands at index 13 + groups, which is the revised-amount column. Example: with 2
                // groups, cols is 11 and the amount goes to index 15.
                BigDecimal bdAufAb = BigDecimal.ZERO;
                int cols = 2 + colGroups.size() + 7;

                // An empty row separates the data rows from the summary rows.
                data.add(new ArrayList<>());

                // bdNachMass/bdPauschal summe
                List<FormsManager.ExcelDataCell> dataNachMass = new ArrayList<>();
                data.add(dataNachMass);
                dataNachMass.add(null);
                dataNachMass.add(null);
                dataNachMass.add(new FormsManager.ExcelDataCell("Arbeiten nach Mass"));
                dataNachMass.add(new FormsManager.ExcelDataCell("Lavori a misura"));
                for (int i = 0; i < cols; i++) {
                    dataNachMass.add(null);
                }
                dataNachMass.add(new FormsManager.ExcelDataCell(bdNachMass));
                List<FormsManager.ExcelDataCell> dataPauschal = new ArrayList<>();
                data.add(dataPauschal);
                dataPauschal.add(null);
                dataPauschal.add(null);
                dataPauschal.add(new FormsManager.ExcelDataCell("Arbeiten Pauschal"));
                dataPauschal.add(new FormsManager.ExcelDataCell("Lavori a corpo"));
                for (int i = 0; i < cols; i++) {
                    dataPauschal.add(null);
                }
                dataPauschal.add(new FormsManager.ExcelDataCell(bdPauschal));
                List<FormsManager.ExcelDataCell> dataSicherheit = new ArrayList<>();
                data.add(dataSicherheit);
                dataSicherheit.add(null);
                dataSicherheit.add(null);
                dataSicherheit.add(new FormsManager.ExcelDataCell("Arbeiten Sicherheit"));
                dataSicherheit.add(new FormsManager.ExcelDataCell("Lavori di sicurezza"));
                for (int i = 0; i < cols; i++) {
                    dataSicherheit.add(null);
                }
                dataSicherheit.add(new FormsManager.ExcelDataCell(bdSicherheit));

                // auf/abgebot
                if (projectCache.getInformation().getAusschreibungTyp() != AusschreibungTyp.EINHEITSPREIS) {
                    // The surcharge or discount applies only to the measured and lump-sum
                    // subtotals, never to security work. Its amount is
                    // multiply2(getPercentage(delta), nachMass + pauschal), and the row labels
                    // show the raw delta at the project precision.
                    List<FormsManager.ExcelDataCell> dataAufAB = new ArrayList<>();
                    data.add(dataAufAB);
                    dataAufAB.add(null);
                    dataAufAB.add(null);
                    BigDecimal percAufAbschlag = as.deltaOhneSicherheit;
                    ProjectCache.Precision aufAbschlagPrecision = AngebotUtil.getAufAbschlagPrecision(projectCache.getInformation());
                    BigDecimal gesamtOhneSicherheit = bdNachMass.add(bdPauschal);
                    String sDe = null;
                    switch (aufAbschlagPrecision) {
                        case PRECISION_2:
                            sDe = "Auf/Abgebot von " + NumberToFormat.format2(percAufAbschlag) + " % auf " + NumberToFormat.format2(gesamtOhneSicherheit) + " €";
                            break;
                        case PRECISION_4:
                            sDe = "Auf/Abgebot von " + NumberToFormat.format4(percAufAbschlag) + " % auf " + NumberToFormat.format2(gesamtOhneSicherheit) + " €";
                            break;
                        case PRECISION_8:
                            sDe = "Auf/Abgebot von " + NumberToFormat.format8(percAufAbschlag) + " % auf " + NumberToFormat.format2(gesamtOhneSicherheit) + " €";
                            break;
                        default:
                            break;
                    }
                    String sIt = null;
                    switch (aufAbschlagPrecision) {
                        case PRECISION_2:
                            sIt = "Ribasso/Aumento di " + NumberToFormat.format2(percAufAbschlag) + " % / " + NumberToFormat.format2(gesamtOhneSicherheit) + " €";
                            break;
                        case PRECISION_4:
                            sIt = "Ribasso/Aumento di " + NumberToFormat.format4(percAufAbschlag) + " % / " + NumberToFormat.format2(gesamtOhneSicherheit) + " €";
                            break;
                        case PRECISION_8:
                            sIt = "Ribasso/Aumento di " + NumberToFormat.format8(percAufAbschlag) + " % / " + NumberToFormat.format2(gesamtOhneSicherheit) + " €";
                            break;
                        default:
                            break;
                    }
                    dataAufAB.add(new FormsManager.ExcelDataCell(sDe));
                    dataAufAB.add(new FormsManager.ExcelDataCell(sIt));

                    for (int i = 0; i < cols; i++) {
                        dataAufAB.add(null);
                    }
                    percAufAbschlag = BigDecimalUtil.getPercentage(percAufAbschlag);
                    bdAufAb = BigDecimalUtil.multiply2(percAufAbschlag, gesamtOhneSicherheit);
                    dataAufAB.add(new FormsManager.ExcelDataCell(bdAufAb));
                }

                // summe nettobetrag
                List<FormsManager.ExcelDataCell> dataSum = new ArrayList<>();
                data.add(dataSum);
                dataSum.add(null);
                dataSum.add(null);
                dataSum.add(new FormsManager.ExcelDataCell("Nettobetrag Preisrevision"));
                dataSum.add(new FormsManager.ExcelDataCell("Importo netto revisione prezzi"));
                for (int i = 0; i < cols; i++) {
                    dataSum.add(null);
                }
                // Net revision amount: the three type subtotals plus the surcharge or discount,
                // which stays zero for EINHEITSPREIS projects.
                BigDecimal bdSum = bdNachMass.add(bdPauschal).add(bdSicherheit).add(bdAufAb);
                dataSum.add(new FormsManager.ExcelDataCell(bdSum));

                FormsManager.exportTable("Werte", headers, dataFormats, data);
            }
        } catch (Exception ex) {
            LOGGER.warning(ex.getMessage());
            DialogUtil.showAlertDialog(ex, owner);
        }
    }

    /**
     * Stores the inputs, fills the property sheet, sets the column visibility and headers for the
     * project language, clears the rows and sets the comparator. It then rebuilds the group
     * columns and tableFilter, and finally builds the rows later on the JavaFX thread. Each call
     * replaces the previous data and filter.
     */
    public void updateData(ProjectCache projectCacheCopyFilter, AngebotUtil.AngebotSummary as, List<MassbuchPosition> massbuch4Preisrevision, Preisrevision preisrevision, StringProperty tabText) {
        this.projectCache = projectCacheCopyFilter;
        this.as = as;
        this.angebot = AngebotUtil.makeSureAngebotExistsAndIsSelected(projectCache.getProject());
        this.massbuch4Preisrevision = massbuch4Preisrevision;
        this.preisrevision = preisrevision;
        this.tabText = tabText;

        updatePropertySheet(preisrevision, tabText);

        // Hides the columns of the other language. Italian projects keep only the Italian
        // description and unit; all others keep only the German ones. The offer headers name the
        // contract for EINHEITSPREIS tenders and the project for the other tender types.
        Locale localeCurrent = LanguageResourceBundle.getLocalee(projectCache.getInformation().getLang());
        if (localeCurrent == Locale.ITALY) {

            colDescriptionShortDe.setVisible(false);
            colMasseinheitDe.setVisible(false);

            if (projectCache.getInformation().getAusschreibungTyp() == AusschreibungTyp.EINHEITSPREIS) {
                colEinheitspreisAusschreibung.setText("PU (Contratto)");
                colBetragAusschreibung.setText("Importo (Contratto)");
            } else {
                colEinheitspreisAusschreibung.setText("PU (Progetto)");
                colBetragAusschreibung.setText("Importo (Progetto)");
            }
        } else {

            colDescriptionShortIt.setVisible(false);
            colMasseinheitIt.setVisible(false);

            if (projectCache.getInformation().getAusschreibungTyp() == AusschreibungTyp.EINHEITSPREIS) {
                colEinheitspreisAusschreibung.setText("EP (Vertrag)");
                colBetragAusschreibung.setText("Betrag (Vertrag)");
            } else {
                colEinheitspreisAusschreibung.setText("EP (Projekt)");
                colBetragAusschreibung.setText("Betrag (Projekt)");
            }
        }

        detailData.clear();
        if (sortedList != null) {
            // Rows are ordered by the position comparator over detailData, with numeric code
            // sorting when the project asks for it.
            sortedList.comparatorProperty().set(new Position3View.Position3Comparator(detailData, ProjectUtil.isKodexSortingNumeric(projectCache.getInformation()), null));
        }

        // The group columns of the last call are removed by identity, so a changed column order
        // does not matter.
        if (indexGruppenStart >= 0) {
            tblLeistungsverzeichnis.getColumns().removeAll(colGroups);
        }
        colGroups.clear();
        colGroupsId.clear();
        // custom table columns for groups
        if (tblLeistungsverzeichnis != null) {
            ObservableList<TableColumn<Leistung3AngebotVarianteBaufortschrittPreisrevision, ?>> columns = tblLeistungsverzeichnis.getColumns();
            // Group columns go directly after the work-category column. Example: with that column
            // at index 4, the groups fill indexes 5, 6 and so on. If the column were missing,
            // indexOf returns -1 and the groups would start at index 0.
            int indexNext = columns.indexOf(colArbeitskategorie);
            indexNext++;
            indexGruppenStart = indexNext;

            Information inf = projectCache.getInformation();
            List<Gruppe> gruppen = inf.getGruppe();

            indexGruppenCount = gruppen.size();
            for (Gruppe g : gruppen) {
                String name = g.getName();
                TableColumn<Leistung3AngebotVarianteBaufortschrittPreisrevision, String> colGroup = new TableColumn<>(name);
                colGroup.setId("col" + name);
                colGroup.setPrefWidth(50);
                columns.add(indexNext++, colGroup);
                colGroups.add(colGroup);
                colGroup.setSortable(false);

                // Each column reads gruppeProperty with the id of its own group, which the lambda
                // captures per loop iteration.
                colGroup.setCellValueFactory(param -> param.getValue().gruppeProperty(g.getId()));
                colGroupsId.put(colGroup, g.getId());
            }

            // A new filter is made after the group columns are in place. The handlers that use
            // tableFilter only work once this line has run.
            tableFilter = new TableFilter2Leistung3Angebot(tblLeistungsverzeichnis, false);
            tableFilter.setSearchStrategy(SearchStrategy.getLeadingSearchStrategy());
            // Resetting the filters on colId also marks every row as showing its children again.
            // This keeps the fold flags in step with a fully unfolded view.
            tableFilter.setResetFilterCallable(() ->
            {
                // expand all tree items again
                for (Leistung3 l3 : tableFilter.getBackingList()) {
                    l3.showingChildrenProperty().set(true);
                }
                return null;
            }, colId);

            updateToolTip();
        }

        // The root's old children are removed before reloading, so repeated updateData calls do
        // not stack rows.
        leistungRoot.getSubLeistungen().clear();
        leistungRoot.setProjectAngebot(projectCache.getInformation().getAusschreibungTyp(), angebot);

        // An empty position list shows the "no entries" placeholder. Otherwise "loading" is shown
        // until the deferred row building fills the table.
        final List<LeistungPosition> leistungen = projectCache.getLeistungenAllSortedAbrechnung();
        if (tblLeistungsverzeichnis != null) {
            if (leistungen.isEmpty()) {
                tblLeistungsverzeichnis.setPlaceholder(new Label(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_KEINE_EINTRAEGE)));
            } else {
                tblLeistungsverzeichnis.setPlaceholder(new Label(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_DATEN_WERDEN_GELADEN)));
            }
        }
        if (progressBar != null) {
            progressBar.setVisible(true);
        }
        // The unit prices for new prices are read before the empty mass entries are removed from
        // the same abrechnung.
        Map<String, BigDecimal> einheitspreiseForNeupreise = MassbuchUtil.getEinheitspreiseForNeupreise(projectCache.getAbrechnung());
        MassbuchUtil.clearEmptyMassenEintraege(projectCache.getAbrechnung());
        // Builds the rows and computes the sums later on the JavaFX thread. The amounts are
        // updated from the leaves up, offer totals first, and the revised amounts last. The root's
        // revised amount therefore changes at the end and triggers the sum-label listeners. The
        // progress bar is hidden only after all of this is done.
        Platform.runLater(() -> {
            addLeistungen(leistungen, leistungRoot, einheitspreiseForNeupreise);

            leistungRoot.updateBetrag(); // sums up from leafs to root

            leistungRoot.updateBetragAngebot(); // sums up from leafs
            leistungRoot.updateBetragAngebotVariante();
            leistungRoot.forceUpdateBetragAngebotChildren();
            leistungRoot.forceUpdateBetragAngebotVarianteChildren();
            leistungRoot.forceUpdateBetragAngebotBaufortschrittChildren();

            // change to preisrevision Preise
            leistungRoot.forceUpdateBetragPreisrevisionChildren();

            if (progressBar != null) {
                progressBar.setVisible(false);
            }
            reloadTableLeistungsverzeichnisWidthChange();
        });
    }

    /**
     * Creates the row. For a leaf, it attaches the matching mass-book position of the project's
     * abrechnung, which may be null. If massbuch4Preisrevision holds a matching position, the leaf
     * uses that position's PositionPreisrevision whose ref equals this revision's id. If there is
     * none, one is created and appended, so reloading reuses it instead of adding duplicates.
     */
    Leistung3AngebotVarianteBaufortschrittPreisrevision createLeistung3AngebotVarianteBaufortschrittPreisrevision(LeistungPosition rp, Leistung3AngebotVarianteBaufortschrittPreisrevision parent, Map<String, BigDecimal> einheitspreiseForNeupreise, Integer weitervergabeId)
    {
        Leistung3AngebotVarianteBaufortschrittPreisrevision rp3 = new Leistung3AngebotVarianteBaufortschrittPreisrevision(parent, rp, projectCache, angebot, einheitspreiseForNeupreise, weitervergabeId);
        if (rp3.isLeaf()) {
            Project.Abrechnung abrechnung = projectCache.getAbrechnung();
            MassbuchPosition bfp = MassbuchUtil.getMassbuchPosition(abrechnung.getMassbuch(), rp3.getIdComposed(), rp3.getNeupreis(), rp3.getTyp(), rp3.getArbeitskategorie(), rp.getGruppe());
            rp3.setMassbuchPosition(bfp); // may be null
            if (massbuch4Preisrevision != null)
            {
                MassbuchPosition mb = MassbuchUtil.getMassbuchPosition(massbuch4Preisrevision, rp3.getIdComposed(), rp3.getNeupreis(), rp3.getTyp(), rp3.getArbeitskategorie(), rp.getGruppe());
                if (mb != null) {
                    PositionPreisrevision prp = null; // check if already set
                    for (PositionPreisrevision pr : mb.getPreisrevision()) {
                        if (StringUtil.compare(preisrevision.getId(), pr.getRef()) == 0){
                            prp = pr;
                            break;
                        }
                    }
                    if (prp == null) {
                        prp = new PositionPreisrevision();
                        prp.setRef(preisrevision.getId());
                        mb.getPreisrevision().add(prp);
                    }
                    rp3.setPreisrevision(prp);
                    return rp3;
                }
            }
        }
        return rp3;
    }

    /**
     * Depth-first, pre-order: each position is added to detailData before its children, and is
     * also attached to its parent's child list. All rows get a weitervergabeId of -1.
     */
    void addLeistungen(final List<LeistungPosition> rps, final Leistung3AngebotVarianteBaufortschrittPreisrevision parent, Map<String, BigDecimal> einheitspreiseForNeupreise) {
        for (LeistungPosition rp : rps) {
            int weitervergabeId = -1;
            Leistung3AngebotVarianteBaufortschrittPreisrevision rp3 = createLeistung3AngebotVarianteBaufortschrittPreisrevision(rp, parent, einheitspreiseForNeupreise, weitervergabeId);
            detailData.add(rp3);

            if (parent != null) {
                parent.getSubLeistungenAngebotBaufortschrittPreisrevision().add(rp3);
            }
            addLeistungen(rp.getLeistung(), rp3, einheitspreiseForNeupreise);
        }
    }

    /**
     * Replaces the sheet's entries with name, start date and end date. The caller's tabText is
     * bound to the name item's own property, so the name entered in the sheet also changes that
     * text.
     */
    void updatePropertySheet(Preisrevision pr, StringProperty tabText) {
        propertySheet.getItems().clear();

        PreisrevisionItem iName = new PreisrevisionItem(projectCache, pr, PreisrevisionItem.CATEGORY_BASIC, RESOURCE_KEY_LBL_PREISREVISION_BEZEICHNUNG);
        ObservableValue<? extends String> o = (ObservableValue<? extends String>) iName.getObservableValue().get();
        tabText.bind(o);
        propertySheet.getItems().add(iName);

        PreisrevisionItem iVon = new PreisrevisionItem(projectCache, pr, PreisrevisionItem.CATEGORY_BASIC, RESOURCE_KEY_LBL_PREISREVISION_VON);
        propertySheet.getItems().add(iVon);

        PreisrevisionItem iBis = new PreisrevisionItem(projectCache, pr, PreisrevisionItem.CATEGORY_BASIC, RESOURCE_KEY_LBL_PREISREVISION_BIS);
        propertySheet.getItems().add(iBis);
    }

    /**
     * Adapter from one field of a Preisrevision to a PropertySheet entry. The key selects the
     * field: name, start date or end date. Only the name is editable. For the name, the tabText
     * here starts with the current name and follows every edit made through setValue.
     */
    public class PreisrevisionItem implements PropertySheet.Item {

        public static final String CATEGORY_BASIC = "Basic";
        public static final String KEY_NAME = "lbl.preisrevisionBezeichnung";
        public static final String KEY_VON = "lbl.preisrevisionVon";
        public static final String KEY_BIS = "lbl.preisrevisionBis";

        final Preisrevision preisrevision;
        final StringProperty tabText;

        private final String key;
        private final String category;

        public PreisrevisionItem(ProjectCache projectCache, final Preisrevision preisrevision, final String category, final String key) {
            this.preisrevision = preisrevision;
            this.tabText = new SimpleStringProperty(preisrevision.getName());

            this.key = key;
            this.category = category;
        }

        /**
         * For the name key, a missing name is replaced by "PR " plus the current milliseconds, so
         * asking for the type can change the revision. The dates report LocalDate, and unknown
         * keys report null.
         */
        @Override
        public Class<?> getType() {
            Class c;
            switch (key) {
                case KEY_NAME:
                    if (preisrevision.getName() == null) {
                        preisrevision.setName("PR " + System.currentTimeMillis());
                    }
                    c = preisrevision.getName().getClass();
                    break;
                case KEY_VON:
                case KEY_BIS:
                    c = LocalDate.class;
                    break;
                default:
                    c = null;
            }
            return c;
        }

        @Override
        public boolean isEditable() {
            return Objects.equals(key, KEY_NAME);
        }

        @Override
        public String getCategory() {
            return category;
        }

        @Override
        public String getName() {
            return getDescription();
        }

        /**
         * The label text is looked up with the key in the controller's bundle, and getName returns
         * the same text.
         */
        @Override
        public String getDescription() {
            return resourceBundleHelper.getResourceString(key);
        }

        /**
         * The name is returned as stored. The dates are converted from the revision's stored
         * values through TimeUtil.toLocalDate. Unknown keys return null.
         */
        @Override
        public Object getValue() {
            Object name;
            switch (key) {
                case KEY_NAME:
                    name = preisrevision.getName();
                    break;
                case KEY_VON:
                    name = TimeUtil.toLocalDate(preisrevision.getVon());
                    break;
                case KEY_BIS:
                    name = TimeUtil.toLocalDate(preisrevision.getBis());
                    break;
                default:
                    name = null;
                    break;
            }
            return name;
        }

        /**
         * A null name is stored as null, and tabText follows either way. For both dates, any value
         * that is not a LocalDate, null included, is replaced by today's date before it is
         * converted and stored.
         */
        @Override
        public void setValue(Object value) {
            switch (key) {
                case KEY_NAME:
                    if (value == null) {
                        preisrevision.setName(null);
                    } else {
                        preisrevision.setName(value.toString());
                    }
                    tabText.set(preisrevision.getName());
                    break;
                case KEY_VON: {
                    final LocalDate ld;
                    if (value instanceof LocalDate ldv) {
                        ld = ldv;
                    } else {
                        ld = LocalDate.now();
                    }
                    preisrevision.setVon(TimeUtil.toXMLGregorianCalendar(ld));
                    break;
                }
                case KEY_BIS: {
                    final LocalDate ld;
                    if (value instanceof LocalDate ldv) {
                        ld = ldv;
                    } else {
                        ld = LocalDate.now();
                    }
                    preisrevision.setBis(TimeUtil.toXMLGregorianCalendar(ld));
                    break;
                }
            }
        }

        /**
         * Only the name entry exposes an observable value, which updatePropertySheet binds the
         * caller's tab text to. The date entries return empty.
         */
        @Override
        public Optional<ObservableValue<?>> getObservableValue() {
            if (Objects.equals(key, KEY_NAME)) {
                return Optional.of(tabText);
            } else {
                return Optional.empty();
            }
        }
    }
}
