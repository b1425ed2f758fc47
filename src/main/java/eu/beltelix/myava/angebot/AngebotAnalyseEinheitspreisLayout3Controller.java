/*
 * Shows a flat, depth-first table of all project positions as Leistung3Analyse rows, compares the
 * Ausschreibung values of each row with one column group per Angebot, colours the deviations, and
 * exports the result to Excel. initialize, called by the FXML loader, configures the static
 * columns, the filter popover, the toggle filters and the search menu. updateData must follow it:
 * it stores the ProjectCache, rebuilds the Angebot columns and the TableFilter2, and then fills
 * detailData and the leistungRoot tree later on the FX thread. The fold, filter, search and export
 * handlers all work through the shared tableFilter, so they need updateData to have run first.
 */
package eu.beltelix.myava.angebot;

import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.LeistungSearchStage;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.beans.Leistung3;
import eu.beltelix.myava.beans.Leistung3Analyse;
import eu.beltelix.myava.beans.Position3View;
import eu.beltelix.myava.beans.PositionAbstract3;
import eu.beltelix.myava.forms.FormsManager;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.EditCell;
import eu.beltelix.myava.javafx.util.TableUtil;
import eu.beltelix.myava.javafx.util.converter.MyBigDecimalStringConverter;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.javafx.util.table.TableFilter2;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.AngebotUtil;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.ExportUtil;
import eu.beltelix.myava.util.IconUtil;
import eu.beltelix.myava.util.LeistungPositionUtil;
import eu.beltelix.myava.util.PopOverUtil;
import eu.beltelix.myava.util.Position3CellUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.SearchStrategy;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.Observable;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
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

import org.apache.poi.ss.usermodel.BorderStyle;
import org.controlsfx.control.PopOver;

public class AngebotAnalyseEinheitspreisLayout3Controller implements Initializable, Cleanable {

    public final static String RESOURCE_LOCATION = "eu/beltelix/myava/angebot/AngebotAnalyseEinheitspreisLayout3.fxml";
    public final static String RESOURCE_BUNDLE = "eu/beltelix/myava/angebot/AngebotAnalyseEinheitspreisLayout3";

    /**
     * Resource keys for the header texts of the Ausschreibung group and of the three sub-columns
     * built for each Angebot.
     */
    static final String RESOURCE_KEY_TBL_COLUMN_AUSSCHREIBUNG = "tbl.column.ausschreibung";
    static final String RESOURCE_KEY_TBL_COLUMN_EINHEITSPREIS = "tbl.column.einheitspreis";
    static final String RESOURCE_KEY_TBL_COLUMN_BETRAG = "tbl.column.betrag";
    static final String RESOURCE_KEY_TBL_COLUMN_DELTA = "tbl.column.delta";

    /**
     * Label keys; the warning key takes one argument, the quoted names of the Angebote that lack
     * values.
     */
    static final String RESOURCE_KEY_LBL_KEINE_EINTRAEGE = "lbl.keineEintraege";
    static final String RESOURCE_KEY_LBL_DATEN_WERDEN_GELADEN = "lbl.datenWerdenGeladen";
    static final String RESOURCE_KEY_LBL_GESAMT = "lbl.gesamt";
    static final String RESOURCE_KEY_LBL_OHNE_SICHERHEIT = "lbl.ohneSicherheit";
    static final String RESOURCE_KEY_LBL_WARNUNG_ANGEBOTSWERTE_FEHLEN = "lbl.warnungAngebotswerteFehlen";
    static final String RESOURCE_KEY_LBL_SUCHEN = "lbl.suchen";

    /**
     * Captions of the two buttons at the bottom of the codex filter popover.
     */
    static final String RESOURCE_KEY_BUTTON_FILTER_RESETALL = "button.filter.resetall";
    static final String RESOURCE_KEY_BUTTON_FILTER_COLLAPSEMAIN = "button.filter.collapsemain";

    /**
     * Parent window for the search stage, the export options dialog and the error alert.
     */
    Window owner;
    private ResourceBundleHelper resourceBundleHelper;

    /**
     * Ctrl+F, installed as the accelerator of the search item in the table's context menu.
     */
    final KeyCodeCombination searchKeyCodeCombination = new KeyCodeCombination(KeyCode.F, KeyCombination.CONTROL_DOWN);

    private final static Logger LOGGER = Logger.getLogger(AngebotAnalyseEinheitspreisLayout3Controller.class.getName());
    static {
        // Attaches the shared file handler when one is configured; a SecurityException is ignored,
        // and the logger then keeps only its default handlers.
        try {
            if (Logging.LOGGER_FILE_HANDLER != null)
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
        } catch (SecurityException se) {}
    }

    /**
     * Set by updateData and read by the search, export and deferred loading code; it stays null
     * until the first updateData call.
     */
    ProjectCache projectCache;

    @FXML
    TableView<Leistung3Analyse> tblLeistungsverzeichnis;

    @FXML Label labelWarning;

    @FXML Button bFilterKodex;
    /**
     * Created once in initialize; its content is rebuilt by updateFilterPopOver each time it is
     * opened.
     */
    PopOver filterPopOver;

    @FXML ToggleGroup filterToggleGroup;
    @FXML ToggleButton toggleButtonFilterAll;
    @FXML ToggleButton toggleButtonFilterKategorienEndposition;
    @FXML ToggleButton toggleButtonFilterEndposition;
    @FXML ToggleButton toggleButtonFilterKategorien;
    /**
     * Flat list of every row in depth-first order, each parent before its descendants; initialize
     * replaces this first list with one that has an extractor.
     */
    ObservableList<Leistung3Analyse> detailData = FXCollections.observableArrayList();
    /**
     * View of detailData that the table shows; its comparator is set in updateData and decides the
     * row order.
     */
    SortedList<Leistung3Analyse> sortedList;
    /**
     * Synthetic root with no position; its sub-list holds the level-1 rows, and updateData clears
     * it before it rebuilds the tree.
     */
    Leistung3Analyse leistungRoot = new Leistung3Analyse(null,null,null);
    /**
     * Filter over the table, rebuilt by each updateData call; codex folding and filtering work by
     * selecting and unselecting composed ids on colId, and levels and leaves on colLevel and
     * colLeaf.
     */
    TableFilter2<Leistung3Analyse> tableFilter;

    /**
     * Its header text is replaced in updateData with the Ausschreibung total and two zero-delta
     * lines.
     */
    @FXML TableColumn<?, ?> colAusschreibung;
    @FXML TableColumn<Leistung3Analyse, String>  colNr;
    @FXML TableColumn<Leistung3Analyse, String>  colLevel;
    @FXML TableColumn<Leistung3Analyse, String>  colId;
    @FXML TableColumn<Leistung3Analyse, LeistungTyp>  colTyp;
    @FXML TableColumn<Leistung3Analyse, String>  colNeupreis;
    @FXML TableColumn<Leistung3Analyse, String>  colArbeitskategorie;
    @FXML TableColumn<Leistung3Analyse, String>  colDescriptionShortDe;
    @FXML TableColumn<Leistung3Analyse, String>  colDescriptionShortIt;
    @FXML TableColumn<Leistung3Analyse, String>  colMasseinheitDe;
    @FXML TableColumn<Leistung3Analyse, String>  colMasseinheitIt;
    @FXML TableColumn<Leistung3Analyse, BigDecimal>  colEinheitspreisAusschreibung;
    @FXML TableColumn<Leistung3Analyse, BigDecimal>  colMasse;
    @FXML TableColumn<Leistung3Analyse, BigDecimal>  colBetragAusschreibung;
    @FXML TableColumn<Leistung3, Boolean>            colLeaf;
    @FXML ProgressBar progressBar;

    /**
     * Style classes for deviation cells: the Pro classes mark values below the reference, the
     * Contra classes values above it, and the 2 variants values beyond ±20.
     */
    final String cssPro1 = "analysisPro1Cell";
    final String cssPro2 = "analysisPro2Cell";
    final String cssContra1 = "analysisContra1Cell";
    final String cssContra2 = "analysisContra2Cell";

    public void setOwner(Window owner) {
        this.owner = owner;
    }

    /**
     * Rebuilds the popover's tree from the current sortedList: selecting the root selects every
     * composed id again, and selecting a codex node keeps only the rows whose composed id starts
     * with that codex. Two buttons reset all filters or collapse every level-1 category.
     */
    private void updateFilterPopOver() {
        // Nothing is built before initialize has created the popover or while the root has no
        // sub-list.
        if (filterPopOver == null || leistungRoot.getSubLeistungen() == null)
            return;

        TreeView<String> treeView = new TreeView<>();
        // The root label depends on the UI locale and is compared again in the listener to tell a
        // root click from a codex click.
        String TREE_VIEW_ROOT = LanguageResourceBundle.getLocalee() == Locale.ITALY ? "Tutti Codici" : "Alle Kodexe";

        TreeItem<String> treeRoot = new TreeItem<>(TREE_VIEW_ROOT);
        treeView.setRoot(treeRoot);
        treeRoot.setExpanded(true);
        // Starts at level 1 on the flat list; updateFilterTreeView skips every row of another
        // level, so only top-level categories become children of the root.
        updateFilterTreeView(treeRoot, null, sortedList, 1);

        treeView.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> {
            LOGGER.info("TreeView new selected " + newValue);
            if (newValue == null)
                return;

            String sv = newValue.getValue();
            if (sv == null)
                return;

            if (TREE_VIEW_ROOT.equals(sv)) {
                LOGGER.info("Show all (no filter)");
                tableFilter.selectAllValues(colId);
                tableFilter.executeFilter();
            }
            else if (sv.contains(" ")) {
                String sel = sv.substring(0, sv.indexOf(" "));
                LOGGER.info("Select Codex " + sel);
                // Clearing all colId values first means only rows under the chosen codex stay
                // selected.
                tableFilter.unSelectAllValues(colId);
                for (Leistung3 l3 : tableFilter.getBackingList()) {
                    if (l3.getIdComposed().startsWith(sel))
                        tableFilter.selectValue(colId, l3.getIdComposed());
                }
                tableFilter.executeFilter();
            }

            // The popover closes after any non-null selection, whether or not a filter was
            // applied.
            filterPopOver.hide();
        });

        BorderPane bp = new BorderPane();
        bp.setCenter(treeView);

        Button bResetAll = new Button(resourceBundleHelper.getResourceString(RESOURCE_KEY_BUTTON_FILTER_RESETALL));
        Button bCollapseMain = new Button(resourceBundleHelper.getResourceString(RESOURCE_KEY_BUTTON_FILTER_COLLAPSEMAIN));

        BorderPane bpBottom = new BorderPane();
        bpBottom.setPadding(new Insets(10,10,10,10));
        bpBottom.setLeft(bResetAll);
        bpBottom.setRight(bCollapseMain);
        bp.setBottom(bpBottom);

        bResetAll.setOnAction(actionEvent -> {
            // Resets every filter, then selects the All toggle; if that toggle was not selected,
            // its listener also selects every level and leaf value.
            tableFilter.resetAllFilters();
            toggleButtonFilterAll.setSelected(true);
            filterPopOver.hide();
        });

        bCollapseMain.setOnAction(actionEvent -> {
            tableFilter.resetAllFilters();
            toggleButtonFilterAll.setSelected(true);

            String codexFirstLevel = null;

            // Walks the backing list in order: each level-1 row is marked folded and becomes the
            // current prefix, and the rows after it whose composed id starts with that row's id
            // are unselected. This needs each level-1 row to come before its descendants; e.g.
            // after "02", the rows "02.01" and "02.01.03" are hidden.
            for (Leistung3 l3 : tableFilter.getBackingList()) {
                if (l3.getLevel() == 1) {
                    l3.showingChildrenProperty().set(false);
                    codexFirstLevel = l3.getId();
                }
                else if (codexFirstLevel != null && l3.getIdComposed() != null && l3.getIdComposed().startsWith(codexFirstLevel))
                    tableFilter.unselectValue(colId, l3.getIdComposed());
            }

            tableFilter.executeFilter();
            filterPopOver.hide();
        });

        filterPopOver.setContentNode(bp);
    }

    /**
     * Adds one tree node for each row of the given level that has sub-rows, so leaves never
     * appear, and then recurses into that row's sub-rows at the next level. The label joins the
     * codex path with dots; e.g. a level-1 "A" with a child category "B" gives "A <desc>" and,
     * under it, "A.B <desc>".
     */
    private void updateFilterTreeView(TreeItem<String> treeParent, String parentId, List<Leistung3Analyse> lps, int level) {
        for (Leistung3Analyse lp : lps) {
            if (lp.getLevel() != level || lp.getSubLeistungenAnalyse().isEmpty())
                continue;

            String cId = parentId == null ? lp.getId() : parentId + "." + lp.getId();
            String sDesc;
            // The description follows the UI locale; a missing one becomes an empty string, so the
            // label still has the separating space that the selection listener splits on.
            if (LanguageResourceBundle.getLocalee() == Locale.ITALY)
                sDesc = lp.getDescriptionShortIt();
            else
                sDesc = lp.getDescriptionShortDe();
            if (sDesc == null)
                sDesc = "";

            TreeItem<String> treeItem = new TreeItem<>(cId + " " + sDesc);
            treeParent.getChildren().add(treeItem);

            updateFilterTreeView(treeItem, cId, lp.getSubLeistungenAnalyse(), level + 1);
        }
    }

    /**
     * Drops the references to the cache, table, lists and filter when the view is discarded;
     * afterwards leistungRoot and tableFilter are null, so updateData and the handlers must not be
     * used on this controller again.
     */
    @Override
    public void clean() {
        LOGGER.info("Clean called");
        owner = null;
        projectCache = null;
        tblLeistungsverzeichnis = null;

        detailData.clear();
        sortedList.clear();
        sortedList = null;
        leistungRoot  = null;
        tableFilter = null;
    }

    /**
     * Configures cell factories, the filter popover, the level and leaf toggles and the context
     * menu once after FXML injection; no project data is present yet, it arrives through
     * updateData.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        LOGGER.info("Init called");

        resourceBundleHelper = new ResourceBundleHelper(resources);
        toggleButtonFilterKategorien.setGraphic(IconUtil.getIconFilterKategorien());

        filterPopOver = new PopOver();

        // Opens only when rows are loaded and the popover is not already showing, and rebuilds its
        // tree first so it reflects the current data.
        bFilterKodex.setOnAction(event -> {
            if (detailData == null || detailData.isEmpty() || filterPopOver.isShowing())
                return;

            updateFilterPopOver();
            filterPopOver.show(bFilterKodex);
        });

        colNr.setCellValueFactory(param -> param.getValue().nrProperty());
        colLevel.setCellValueFactory(param -> param.getValue().levelProperty().asString());
        // Shared by all level cells, so a press on any of them can hide whichever copy popover is
        // stored there.
        AtomicReference<PopOver> currentCopyPopOver = new AtomicReference<>();
        colLevel.setCellFactory(new Callback<>() {

            @Override
            public TableCell<Leistung3Analyse, String> call(TableColumn<Leistung3Analyse, String> tableColumn) {
                TableCell<Leistung3Analyse, String> cell = new TableCell<Leistung3Analyse, String>() {
                    @Override
                    public void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        Position3CellUtil.updateItemCellLevel(item, empty, this, true);
                    }
                };

                PopOverUtil.initPopOverCopy(cell, currentCopyPopOver);
                // A primary-button press on a category row folds or unfolds its subtree by
                // changing the colId selection in tableFilter.
                cell.addEventHandler(MouseEvent.MOUSE_PRESSED, e -> {
                    if (currentCopyPopOver.get() != null)
                        currentCopyPopOver.get().hide();

                    // Other mouse buttons only hide the copy popover.
                    if (!MouseButton.PRIMARY.equals(e.getButton()))
                        return;
                    if (cell.getTableRow() == null || cell.getTableView() == null)
                        return;
                    int row = cell.getTableRow().getIndex();
                    ObservableList<? extends PositionAbstract3> obsLVAs =  cell.getTableView().getItems();
                    // Empty filler rows have an index outside the item list and are ignored.
                    if (obsLVAs == null || !indexExists(obsLVAs, row))
                        return;

                    PositionAbstract3 lva = cell.getTableView().getItems().get(row);

                    String codexClicked = lva.getIdComposed();
                    // Leaf rows have no children to fold.
                    if (codexClicked == null || lva.isLeaf()) // KodexClicked on non categorie -> nothing to do
                        return;

                    LOGGER.info("Fold/unfold codex tree for " + codexClicked);
                    boolean isShowingChildrenBefore = lva.isShowingChildren();
                    boolean isShowingChildrenAfter = !isShowingChildrenBefore;

                    // Handles only strict descendants, whose composed id begins with the clicked
                    // codex plus a dot; e.g. clicking "03" affects "03.1" and "03.1.2" but not
                    // "031". Unfolding selects only descendants that isVisible reports as visible
                    // for the clicked row; folding unselects all of them.
                    for (Leistung3 l3 : tableFilter.getBackingList()) {
                        if (l3.getIdComposed() != null && l3.getIdComposed().startsWith(codexClicked + ".") && !l3.getIdComposed().equals(codexClicked)) {
                            if (isShowingChildrenAfter && l3.isVisible(lva))
                                tableFilter.selectValue(colId, l3.getIdComposed());
                            else
                                tableFilter.unselectValue(colId, l3.getIdComposed());
                        }
                    }
                    tableFilter.executeFilter();
                    // Stores the new state, so the next click on the same row inverts it.
                    lva.showingChildrenProperty().set(isShowingChildrenAfter);
                });

                return cell;
            }
        });

        // Shows the composed id, widens the column to fit it, and renders any prefix up to an
        // underscore in silver.
        colId.setCellValueFactory(param -> param.getValue().idComposedProperty());
        colId.setCellFactory(column -> new TableCell<Leistung3Analyse, String>() {
            @Override
            protected void updateItem(String item, boolean empty) {
                super.updateItem(item, empty);

                // Measures the id plus two spaces and grows the preferred width by the shortfall
                // plus 10; e.g. a width of 60 and a text of 85 give 35, so the preferred width
                // becomes 95. The column is only ever widened here.
                if (item != null && column != null) {
                    Text text = new Text(item+"  ");
                    double textWidth = text.getLayoutBounds().getWidth();
                    if (column.getWidth() < textWidth) {
                        double widthExtension = (textWidth-column.getWidth())+10;
                        column.setPrefWidth(column.getWidth() + widthExtension);
                        LOGGER.fine("ComposedID column increased by " + widthExtension);
                    }
                }

                // The graphic is cleared first because cells are reused and may still hold the
                // prefix label of an earlier row.
                setGraphic(null);

                if (item != null && !empty) {
                    setText(item);
                    // Only an underscore after the first character splits the text; e.g. "AB_12.3"
                    // shows a grey "AB_" graphic followed by "12.3".
                    int index = item.indexOf('_');
                    if (index > 0) {
                        String pfx = item.substring(0,index+1);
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
        // Shows one-letter codes for the LeistungTyp; the export writes the same codes.
        colTyp.setCellFactory(column -> new TableCell<Leistung3Analyse, LeistungTyp>() {
            @Override
            protected void updateItem(LeistungTyp item, boolean empty) {
                super.updateItem(item, empty);

                if (item != null && !empty) {
                    switch(item) {
                        case SICHERHEIT -> setText("S ");
                        case PAUSCHAL -> setText("P ");
                        case NACH_MASS -> setText("  ");
                    }
                } else {
                    setText(null);
                }
            }
        });
        colArbeitskategorie.setCellValueFactory(param -> param.getValue().arbeitskategorieProperty());
        // Adds the language suffix to the FXML header text once, since initialize runs once for
        // each controller.
        colDescriptionShortDe.setText(colDescriptionShortDe.getText() + " (de)");
        colDescriptionShortDe.setCellValueFactory(param -> param.getValue().descriptionShortDeProperty());
        // The tooltip is refreshed both when the item changes and when truncation of the text
        // changes.
        colDescriptionShortDe.setCellFactory(new Callback<>() {
            @Override
            public TableCell<Leistung3Analyse, String> call(TableColumn<Leistung3Analyse, String> tableColumn) {
                TableCell<Leistung3Analyse, String> cell = new TableCell<Leistung3Analyse, String>() {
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
        colDescriptionShortIt.setCellValueFactory(param -> param.getValue().descriptionShortItProperty());
        colDescriptionShortIt.setCellFactory(new Callback<>() {
            @Override
            public TableCell<Leistung3Analyse, String> call(TableColumn<Leistung3Analyse, String> tableColumn) {
                TableCell<Leistung3Analyse, String> cell = new TableCell<Leistung3Analyse, String>() {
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
        colMasseinheitDe.setCellValueFactory(param -> param.getValue().masseinheitDeProperty());

        colMasseinheitIt.setText(colMasseinheitIt.getText() + " (it)");
        colMasseinheitIt.setCellValueFactory(param -> param.getValue().masseinheitItProperty());

        // Unit prices are shown with NumberToFormat.format2 and a euro sign; empty cells are
        // blank.
        colEinheitspreisAusschreibung.setCellValueFactory(param -> param.getValue().einheitspreisProperty());
        colEinheitspreisAusschreibung.setCellFactory(column -> new TableCell<Leistung3Analyse, BigDecimal>() {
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
        // Its cell factory is set in updateData, because the number of decimals comes from the
        // project's Massen precision.
        colMasse.setEditable(false);
        colMasse.setCellValueFactory(param -> param.getValue().masseProperty());
        colBetragAusschreibung.setEditable(false);
        colBetragAusschreibung.setCellValueFactory(param -> param.getValue().betragProperty());
        // The table itself is editable, but this column is not, so the text field cell only
        // displays the amount with two decimals and " €".
        colBetragAusschreibung.setCellFactory(TextFieldTableCell.forTableColumn(new MyBigDecimalStringConverter(" €", 2)));

        colLeaf.setEditable(false);
        colLeaf.setCellValueFactory(param -> param.getValue().leafProperty());
        colLeaf.setCellFactory(CheckBoxTableCell.forTableColumn(colLeaf));

        // The extractor makes the list report an update when a row's composed id changes, so
        // listeners on it, including the SortedList, are notified of the change.
        Callback<Leistung3Analyse, Observable[]> cb = l3 -> new Observable[] { l3.idComposedProperty() };
        // Replaces the field's initial list before sortedList wraps it; updateData and
        // addLeistungen then fill this list.
        detailData = FXCollections.observableArrayList(cb);
        sortedList = new SortedList<>(detailData);

        tblLeistungsverzeichnis.setItems(sortedList);

        // Each toggle sets the level and leaf filters from scratch, leaving the codex selection on
        // colId as it is. Levels are compared as strings because colLevel shows levelProperty as
        // text. All shows every row; Kategorien and Endposition shows levels 1 and 4 to 7, which
        // hides levels 2 and 3; Endposition shows only leaf rows; Kategorien shows only level 1.
        // Requires tableFilter from updateData.
        filterToggleGroup.selectedToggleProperty().addListener((ov, oldToggle, newToggle) -> {
            LOGGER.info("Toggle changed to " + newToggle);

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
        });

        tblLeistungsverzeichnis.setEditable(true);
        // Every column is then made non-sortable, so header clicks do not reorder rows; the order
        // comes from the comparator set on sortedList in updateData.
        tblLeistungsverzeichnis.getSortOrder().add(colId);
        tblLeistungsverzeichnis.setTableMenuButtonVisible(true);
        tblLeistungsverzeichnis.getStylesheets().add("styles/treeTableView.css");
        tblLeistungsverzeichnis.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
        for (TableColumn<Leistung3Analyse, ?> c : tblLeistungsverzeichnis.getColumns()) {
            c.setSortable(false);
        }
        tblLeistungsverzeichnis.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);

        // Context menu with a single search item, also reachable through Ctrl+F.
        final ContextMenu contextMenu = new ContextMenu();
        tblLeistungsverzeichnis.setContextMenu(contextMenu);

        MenuItem searchMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_SUCHEN));
        searchMenuItem.setMnemonicParsing(false);
        searchMenuItem.setAccelerator(searchKeyCodeCombination);
        contextMenu.getItems().add(searchMenuItem);
        searchMenuItem.setOnAction(event -> {
            // Searches a sorted copy of the rows currently passing the filter, so the search stage
            // sees exactly the visible rows, in table order. Requires projectCache.
            List<Leistung3Analyse> sortedFilteredData = new ArrayList<>(tableFilter.getFilteredList());
            sortedFilteredData.sort(new Position3View.Position3Comparator(tableFilter.getFilteredList()));

            LeistungSearchStage<Leistung3Analyse> searchStage = new LeistungSearchStage<>();
            searchStage.handleButtonSearch(sortedFilteredData, tblLeistungsverzeichnis, owner, projectCache.getInformation());
        });
    }

    void updateToolTip() {
        TableUtil.updateHeaderToolTip(tblLeistungsverzeichnis);
    }

    /**
     * True when the index is inside the list; e.g. a list of size 3 accepts 0 to 2 and rejects -1
     * and 3.
     */
    boolean indexExists(final List<?> list, final int index) {
        return index >= 0 && index < list.size();
    }

    /**
     * Loads a project into the view; it can be called again, because it clears detailData and the
     * root, removes the Angebot columns of a previous call and rebuilds tableFilter. Static setup
     * runs at once. Rows, totals and completeness warnings are built in a Platform.runLater block,
     * so they appear only after this method has returned, while the table shows the loading
     * placeholder and the progress bar.
     */
    public void updateData(ProjectCache projectCache) {
        this.projectCache = projectCache;
        Information information = projectCache.getInformation();

        detailData.clear();
        ProjectCache.Precision precision = projectCache.getMassenPrecision();
        if (colMasse != null) {
            // A fresh converter carries the cache's Massen precision into the colMasse cells.
            colMasse.setCellFactory(TextFieldTableCell.forTableColumn(new MyBigDecimalStringConverter(precision.precision)));
        }

        if (sortedList != null) {
            // The comparator receives detailData and the project's numeric or textual kodex
            // sorting setting.
            sortedList.comparatorProperty().set(new Position3View.Position3Comparator(detailData, ProjectUtil.isKodexSortingNumeric(information), null));
        }

        // The project language, not the UI locale, decides which description and unit columns stay
        // visible: Italian hides the German pair, every other language hides the Italian pair.
        Locale localeCurrent = LanguageResourceBundle.getLocalee(information.getLang());

        if (localeCurrent == Locale.ITALY) {
            colDescriptionShortDe.setVisible(false);
            colMasseinheitDe.setVisible(false);
        }
        else {
            colDescriptionShortIt.setVisible(false);
            colMasseinheitIt.setVisible(false);
        }

        // Maps each Angebot to its group column, so the deferred block can append that Angebot's
        // totals to the header.
        final Map<Angebot, TableColumn<Leistung3Analyse, String>> angeboteColumns = new HashMap<>();
        if (tblLeistungsverzeichnis != null) {
            ObservableList<TableColumn<Leistung3Analyse, ?>> columns = tblLeistungsverzeichnis.getColumns();
            // User data tags the generated group columns, so a repeated call finds and removes
            // them before it adds new ones.
            final String ANGEBOT_USER_DATA = "ANGEBOT";
            List<TableColumn<Leistung3Analyse,?>> toDelete = new ArrayList<>();
            for (TableColumn<Leistung3Analyse,?> tc : columns) {
                if (tc.getUserData() != null && tc.getUserData().equals(ANGEBOT_USER_DATA))
                    toDelete.add(tc);
            }
            columns.removeAll(toDelete);

            for (Angebot a : projectCache.getProject().getAngebot()) {
                String name = a.getName();

                TableColumn<Leistung3Analyse, String> colAngebotGroup = new TableColumn<>(name);
                colAngebotGroup.setUserData(ANGEBOT_USER_DATA);
                angeboteColumns.put(a, colAngebotGroup);
                // Red and green stay at 50 and blue is random in 0 to 255 (nextInt excludes its
                // upper bound, hence max+1), with alpha 0.3; e.g. blue 200 gives "RGB(50,50,200,
                // 0.3)". The colour changes with each call.
                int min=0;
                int max=255;
                int r=50;
                int g=50;
                int b=ThreadLocalRandom.current().nextInt(min, max+1);
                String sCSS = "RGB("+r+","+g+","+b+", 0.3)";
                colAngebotGroup.setStyle("-fx-background-color: " + sCSS);

                colAngebotGroup.setId("col"+name);
                columns.add(colAngebotGroup);

                colAngebotGroup.setSortable(false);

                TableColumn<Leistung3Analyse, BigDecimal> colAngebotEinheitspreis = new TableColumn<>(resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_COLUMN_EINHEITSPREIS));
                colAngebotEinheitspreis.setSortable(false);
                colAngebotEinheitspreis.setEditable(false);
                colAngebotEinheitspreis.setPrefWidth(80);
                colAngebotEinheitspreis.setStyle("-fx-alignment: CENTER-RIGHT;");
                // Each value factory reads the property for the Angebot captured by this loop
                // pass, a.
                colAngebotEinheitspreis.setCellValueFactory(param -> param.getValue().einheitspreisAngebotProperty(a));
                // The cell formats the unit price, then recomputes its deviation style, because
                // reused cells may carry the class of another row.
                colAngebotEinheitspreis.setCellFactory(column -> new EditCell<Leistung3Analyse, BigDecimal>(new MyBigDecimalStringConverter(), true) {
                    @Override
                    public void updateItem(BigDecimal item, boolean empty) {
                        super.updateItem(item, empty);

                        if (item != null && !empty) {
                            setText(NumberToFormat.format2(item)+" €");
                        } else {
                            setText(null);
                        }

                        removeProContraStyle(getStyleClass());

                        int rowIndex = -1;
                        if (getTableRow() != null)
                            rowIndex = getTableRow().getIndex();
                        // rowIndex stays -1 when the cell has no row, and the bounds check then
                        // skips styling.
                        ObservableList<Leistung3Analyse> items = tableViewProperty().get().getItems();
                        if (items != null && rowIndex >= 0 && rowIndex < items.size()) {
                            Leistung3Analyse lv = items.get(rowIndex);
                            // Without an Ausschreibung Betrag the row is coloured by
                            // getPercentageAngebotOnAverageBetrag; otherwise by the row's delta
                            // for this Angebot. All three sub-columns use this rule, so the whole
                            // group of a row gets the same class.
                            if (lv.getBetrag() == null) {
                                BigDecimal bdPerc = lv.getPercentageAngebotOnAverageBetrag(a);
                                setProContraStyle(getStyleClass(), bdPerc);
                            }
                            else {
                                SimpleObjectProperty<BigDecimal> sbd = lv.deltaAngebotProperty(a);
                                if (sbd != null)
                                    setProContraStyle(getStyleClass(), sbd.get());
                            }
                        }
                    }
                });

                TableColumn<Leistung3Analyse, BigDecimal> colAngebotBetrag = new TableColumn<>(resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_COLUMN_BETRAG));
                colAngebotBetrag.setSortable(false);
                colAngebotBetrag.setEditable(false);
                colAngebotBetrag.setPrefWidth(90);
                colAngebotBetrag.setStyle("-fx-alignment: CENTER-RIGHT;");
                colAngebotBetrag.setCellValueFactory(param -> param.getValue().betragAngebotProperty(a));
                // Same formatting and colouring as the unit-price cell, applied to the Angebot's
                // Betrag.
                colAngebotBetrag.setCellFactory(column -> new EditCell<Leistung3Analyse, BigDecimal>(new MyBigDecimalStringConverter(), true) {
                    @Override
                    public void updateItem(BigDecimal item, boolean empty) {
                        super.updateItem(item, empty);

                        if (item != null && !empty) {
                            setText(NumberToFormat.format2(item)+" €");
                        } else {
                            setText(null);
                        }

                        removeProContraStyle(getStyleClass());

                        int rowIndex = -1;
                        if (getTableRow() != null)
                            rowIndex = getTableRow().getIndex();
                        ObservableList<Leistung3Analyse> items = tableViewProperty().get().getItems();
                        if (items != null && rowIndex >= 0 && rowIndex < items.size()) {
                            Leistung3Analyse lv = items.get(rowIndex);
                            if (lv.getBetrag() == null) {
                                BigDecimal bdPerc = lv.getPercentageAngebotOnAverageBetrag(a);
                                setProContraStyle(getStyleClass(), bdPerc);
                            }
                            else {
                                SimpleObjectProperty<BigDecimal> sbd = lv.deltaAngebotProperty(a);
                                if (sbd != null)
                                    setProContraStyle(getStyleClass(), sbd.get());
                            }
                        }
                    }
                });

                TableColumn<Leistung3Analyse, BigDecimal> colAngebotDelta = new TableColumn<>(resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_COLUMN_DELTA));
                colAngebotDelta.setSortable(false);
                colAngebotDelta.setEditable(false);
                colAngebotDelta.setPrefWidth(70);
                colAngebotDelta.setStyle("-fx-alignment: CENTER-RIGHT;");
                colAngebotDelta.setCellValueFactory(param -> param.getValue().deltaAngebotProperty(a));
                // Same colouring; the delta is a percentage value, so it is shown with " %" rather
                // than a euro sign.
                colAngebotDelta.setCellFactory(column -> new EditCell<Leistung3Analyse, BigDecimal>(new MyBigDecimalStringConverter(), true) {
                    @Override
                    public void updateItem(BigDecimal item, boolean empty) {
                        super.updateItem(item, empty);

                        if (item != null && !empty) {
                            setText(NumberToFormat.format2(item)+" %");
                        } else {
                            setText(null);
                        }

                        removeProContraStyle(getStyleClass());

                        int rowIndex = -1;
                        if (getTableRow() != null)
                            rowIndex = getTableRow().getIndex();
                        ObservableList<Leistung3Analyse> items = tableViewProperty().get().getItems();
                        if (items != null && rowIndex >= 0 && rowIndex < items.size()) {
                            Leistung3Analyse lv = items.get(rowIndex);
                            if (lv.getBetrag() == null) {
                                BigDecimal bdPerc = lv.getPercentageAngebotOnAverageBetrag(a);
                                setProContraStyle(getStyleClass(), bdPerc);
                            }
                            else {
                                SimpleObjectProperty<BigDecimal> sbd = lv.deltaAngebotProperty(a);
                                if (sbd != null)
                                    setProContraStyle(getStyleClass(), sbd.get());
                            }
                        }
                    }
                });

                // Sub-column order is unit price, Betrag, delta; the export writes its headers and
                // cells in the same order.
                colAngebotGroup.getColumns().add(colAngebotEinheitspreis);
                colAngebotGroup.getColumns().add(colAngebotBetrag);
                colAngebotGroup.getColumns().add(colAngebotDelta);
            }

            // A new filter is built after all columns exist, so it covers the generated Angebot
            // columns too.
            tableFilter = new TableFilter2<>(tblLeistungsverzeichnis, false);
            tableFilter.setSearchStrategy(SearchStrategy.getLeadingSearchStrategy());
            // On a filter reset every row is marked as showing its children again, matching the
            // fully selected colId filter.
            tableFilter.setResetFilterCallable(() -> {
                for (Leistung3 l3 : tableFilter.getBackingList())
                    l3.showingChildrenProperty().set(true);
                return null;
            }, colId);

            updateToolTip();
        }

        // Cleared so that repeated calls do not pile up level-1 rows from earlier loads.
        leistungRoot.getSubLeistungen().clear();

        if (tblLeistungsverzeichnis != null) {
            // An empty project gets the no-entries placeholder; otherwise the loading text shows
            // until the deferred block adds the rows.
            if (projectCache.getLeistungenAllMergedAndSorted().isEmpty()) {
                tblLeistungsverzeichnis.setPlaceholder(new Label(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_KEINE_EINTRAEGE)));
            }
            else {
                tblLeistungsverzeichnis.setPlaceholder(new Label(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_DATEN_WERDEN_GELADEN)));
            }
        }
        if (progressBar != null)
            progressBar.setVisible(true);

        final String sg = resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_GESAMT);
        final String sos = resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_OHNE_SICHERHEIT);

        // The Ausschreibung is the reference, so both delta lines of its header are fixed at ± 0
        // %, in the same layout as the Angebot headers written later.
        BigDecimal sumAusschreibung = LeistungPositionUtil.getGesamtsumme(projectCache.getLeistungenAllMergedAndSorted(), projectCache);
        if (colAusschreibung != null && sumAusschreibung != null) {
            colAusschreibung.setText(resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_COLUMN_AUSSCHREIBUNG) +
                    "\n" + NumberToFormat.format2(sumAusschreibung) + " €" +
                    " \n± 0 % (" + sg + ")" +
                    " \n± 0 % (" + sos + ")");
        }

        Platform.runLater(() -> {
            Map<LeistungPositionUtil.LeistungUID, String> nrs = projectCache.getLeistungenAllMergedAndSortedNumbers();
            // Builds the tree and fills detailData in depth-first order; updateBetrag and
            // forceUpdateCalculationsChildren run on the root only after every row has been added.
            addLeistungen(projectCache.getLeistungenAllMergedAndSorted(), leistungRoot, nrs);
            leistungRoot.updateBetrag();
            leistungRoot.forceUpdateCalculationsChildren();

            // The number of non-Sicherheit keys in the numbering map is the count of rows each
            // Angebot is expected to price.
            int cntNonSecurity = 0;
            for (LeistungPositionUtil.LeistungUID luid : nrs.keySet()) {
                if (luid.ltyp != LeistungTyp.SICHERHEIT)
                    cntNonSecurity++;
            }

            Map<Angebot, Integer> aCnts = new HashMap<>();
            for (Angebot a : projectCache.getProject().getAngebot())
                aCnts.put(a, 0);

            // Counts, for each Angebot, the non-Sicherheit leaf rows whose Betrag for that Angebot
            // is set.
            for (Leistung3Analyse l3a : detailData) {
                if (!l3a.isLeaf() || l3a.getTyp() == LeistungTyp.SICHERHEIT)
                    continue;

                for (Angebot a : projectCache.getProject().getAngebot()) {
                    SimpleObjectProperty<BigDecimal> sop = l3a.betragAngebotProperty(a);
                    if (sop != null && sop.get() != null)
                        aCnts.put(a, aCnts.get(a) + 1);
                }
            }

            StringBuilder sb = new StringBuilder();

            for (Angebot a : projectCache.getProject().getAngebot()) {
                int cnt = aCnts.get(a);
                // An Angebot with fewer priced rows than expected is named in the warning and gets
                // "!!!" in its header; e.g. 40 expected rows and 38 priced rows trigger both.
                if (cnt < cntNonSecurity)
                    sb.append("'").append(a.getName()).append("' ");

                TableColumn<Leistung3Analyse, String> tc = angeboteColumns.get(a);
                if (tc != null) {
                    String sWarning = cnt < cntNonSecurity ? "!!!"  : "";
                    AngebotUtil.AngebotSummary as = AngebotUtil.getAngebotSummary(projectCache, a);
                    // The header gains the Angebot's total and its deltas against the overall
                    // total and the total without Sicherheit; the group column is new on each
                    // call, so the text does not accumulate.
                    tc.setText(tc.getText() + sWarning + "\n" + NumberToFormat.format2(as.sumGesamt) + " €\n" +
                            NumberToFormat.format2(as.deltaGesamt) + " % (" + sg + ")\n" +
                            NumberToFormat.format2(as.deltaOhneSicherheit) + " % (" + sos + ")");
                }
            }

            // The warning label is shown and made managed only when at least one Angebot lacks
            // values.
            if (!sb.isEmpty()) {
                labelWarning.setText(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_WARNUNG_ANGEBOTSWERTE_FEHLEN, sb.toString()));
                labelWarning.setVisible(true);
                labelWarning.setManaged(true);
            }

            if (progressBar != null)
                progressBar.setVisible(false);
        });
    }

    /**
     * Removes all four deviation classes; setProContraStyle adds at most one, so a single remove
     * per class clears it.
     */
    void removeProContraStyle(ObservableList<String> css) {
        css.remove(cssPro1);
        css.remove(cssPro2);
        css.remove(cssContra1);
        css.remove(cssContra2);
    }

    /**
     * Picks one class from the percentage: above 20 is Contra2, above 0 up to 20 is Contra1, from
     * -20 up to below 0 is Pro1, below -20 is Pro2; zero and null add nothing. E.g. 35 gives
     * Contra2, exactly 20 gives Contra1, -30 gives Pro2.
     */
    void setProContraStyle(ObservableList<String> css, BigDecimal perc) {
        if (perc != null && perc.compareTo(BigDecimal.ZERO) != 0) {
            if (perc.compareTo(BigDecimal.ZERO) > 0) {
                if (perc.compareTo(BigDecimal.valueOf(20)) > 0)
                    css.add(cssContra2);
                else
                    css.add(cssContra1);
            }
            else {
                if (perc.compareTo(BigDecimal.valueOf(-20)) < 0)
                    css.add(cssPro2);
                else
                    css.add(cssPro1);
            }
        }
    }

    /**
     * Walks the positions depth-first: each one becomes a child row of parent, is appended to
     * detailData before its own sub-positions, and is then recursed into with itself as the new
     * parent.
     */
    void addLeistungen(List<LeistungPosition> rps, Leistung3Analyse parent, Map<LeistungPositionUtil.LeistungUID, String> nrs) {
        for (LeistungPosition rp : rps) {
            Leistung3Analyse rp3 = new Leistung3Analyse(parent, rp, projectCache);

            // Only positions without sub-positions get a number, and only while colNr is visible;
            // the key combines composed id, type, Neupreis flag and Arbeitskategorie, and a key
            // missing from the map leaves the number null.
            if (colNr != null && colNr.isVisible() && rp.getLeistung().isEmpty()) {
                LeistungPositionUtil.LeistungUID luid = new LeistungPositionUtil.LeistungUID(rp3.getIdComposed(), rp.getTyp(), rp.isNeupreis(), rp.getArbeitskategorie());
                String i = nrs.get(luid);
                rp3.setNr(i);
            }

            detailData.add(rp3);
            if (parent != null)
                parent.getSubLeistungenAnalyse().add(rp3);
            addLeistungen(rp.getLeistung(), rp3, nrs);
        }
    }

    /**
     * Asks for export options, then writes one row per chosen table row plus an empty row and a
     * totals row. The headers list, the dataFormats list and the cells of each row must stay in
     * step, index for index. Any exception is logged and shown to the user.
     */
    @FXML protected void handleExportTable() {
        try {
            LOGGER.info("Export");

            ExportUtil.ExportOptions exportOptions = new ExportUtil.ExportOptions();
            // The current filtered view is preset; the dialog may change it, and a false result
            // cancels the export.
            exportOptions.put("POSITIONEN", new SimpleObjectProperty<>(ExportUtil.Positionen.AktuelleAnsichtFilter));

            ExportUtil exportUtil = new ExportUtil();
            if (!exportUtil.showExportOptionsDialog(projectCache.getInformation(), owner, exportOptions))
                return;

            ExportUtil.Positionen positionenAuswahl = ExportUtil.Positionen.AktuelleAnsichtFilter;
            // Takes the chosen value only when it is a Positionen; otherwise the preset stays.
            if (exportOptions.containsKey("POSITIONEN") && exportOptions.get("POSITIONEN").getValue() instanceof ExportUtil.Positionen p)
                positionenAuswahl = p;

            List<String> headers = new ArrayList<>();
            List<FormsManager.ExcelDataFormat> dataFormats = new ArrayList<>();

            headers.add(colNr.getText());
            dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);

            // Unnamed header for the indented level marker column.
            headers.add("");
            dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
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
            headers.add(colEinheitspreisAusschreibung.getText());
            dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
            headers.add(colMasse.getText());
            dataFormats.add(FormsManager.ExcelDataFormat.NUMBER);
            headers.add(colMasseinheitDe.getText());
            dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
            headers.add(colMasseinheitIt.getText());
            dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
            headers.add(colBetragAusschreibung.getText());
            dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);

            // Three headers per Angebot, named after it, matching the unit-price, Betrag and delta
            // sub-columns of the table.
            for (Angebot a : projectCache.getProject().getAngebot()) {
                String name = a.getName();
                headers.add(name+" "+ resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_COLUMN_EINHEITSPREIS));
                dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
                headers.add(name+" "+ resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_COLUMN_BETRAG));
                dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
                headers.add(name+" "+ resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_COLUMN_DELTA));
                dataFormats.add(FormsManager.ExcelDataFormat.PERCENTAGE);
            }

            List<List<FormsManager.ExcelDataCell>> data = new ArrayList<>();
            List<Leistung3Analyse> leistungenOfInterest = new ArrayList<>();
            // Alle exports every row in the filter's backing list, AktuelleAnsichtFilter only
            // those passing the filter, Selektiert the selected table rows.
            if (positionenAuswahl == ExportUtil.Positionen.Alle)
                leistungenOfInterest.addAll(tableFilter.getBackingList());
            else if (positionenAuswahl == ExportUtil.Positionen.AktuelleAnsichtFilter)
                leistungenOfInterest.addAll(tableFilter.getFilteredList());
            else if (positionenAuswahl == ExportUtil.Positionen.Selektiert)
                leistungenOfInterest.addAll(tblLeistungsverzeichnis.getSelectionModel().getSelectedItems());

            for (Leistung3Analyse lvg : leistungenOfInterest) {
                List<FormsManager.ExcelDataCell> datai = new ArrayList<>();
                data.add(datai);

                // Row-level cell options are derived from the row itself; the Angebot cells build
                // on this same builder.
                FormsManager.ExcelDataCell.Options.Builder builder = FormsManager.newInstanceOptionsBuilder(lvg);
                FormsManager.ExcelDataCell.Options options = builder.build();

                datai.add(new FormsManager.ExcelDataCell(lvg.getNr(), options));
                // Levels 1 to 6 get a marker character indented by two more spaces per level.
                switch (lvg.getLevel()) {
                    case 1 -> datai.add(new FormsManager.ExcelDataCell("\u2680", options));
                    case 2 -> datai.add(new FormsManager.ExcelDataCell("  \u2681", options));
                    case 3 -> datai.add(new FormsManager.ExcelDataCell("    \u2682", options));
                    case 4 -> datai.add(new FormsManager.ExcelDataCell("      \u2683", options));
                    case 5 -> datai.add(new FormsManager.ExcelDataCell("        \u2684", options));
                    case 6 -> datai.add(new FormsManager.ExcelDataCell("          \u2685", options));
                }
                datai.add(new FormsManager.ExcelDataCell(lvg.getIdComposed(), options));

                datai.add(new FormsManager.ExcelDataCell(lvg.neupreisInfoProperty().get(), options));
                datai.add(new FormsManager.ExcelDataCell(lvg.descriptionShortDeProperty().get(), options));
                datai.add(new FormsManager.ExcelDataCell(lvg.descriptionShortItProperty().get(), options));
                LeistungTyp lt = lvg.typProperty().get();
                // Same type codes as the colTyp cell; a null type gives a null cell.
                String lts = lt == null ? null : switch(lt) {
                    case SICHERHEIT -> "S ";
                    case PAUSCHAL -> "P ";
                    case NACH_MASS -> "  ";
                };
                datai.add(new FormsManager.ExcelDataCell(lts, options));
                datai.add(new FormsManager.ExcelDataCell(lvg.arbeitskategorieProperty().get(), options));

                datai.add(new FormsManager.ExcelDataCell(lvg.einheitspreisProperty().get(), options));
                datai.add(new FormsManager.ExcelDataCell(lvg.masseProperty().get(), options));
                datai.add(new FormsManager.ExcelDataCell(lvg.masseinheitDeProperty().get(), options));
                datai.add(new FormsManager.ExcelDataCell(lvg.masseinheitItProperty().get(), options));

                // A medium right border after the Ausschreibung Betrag separates it from the
                // Angebot groups; the row options are cloned, or a fresh builder is used when
                // there are none.
                FormsManager.ExcelDataCell.Options.Builder builderSep = options == null ? new FormsManager.ExcelDataCell.Options.Builder() : options.clone();
                builderSep.borderRight(BorderStyle.MEDIUM);
                datai.add(new FormsManager.ExcelDataCell(lvg.betragProperty().get(), builderSep.build()));

                for (Angebot a : projectCache.getProject().getAngebot()) {
                    BigDecimal perc = null;
                    FormsManager.ExcelDataCell.Options optionsA = null;

                    // Chooses the deviation as the table does, but the delta goes through
                    // BigDecimalUtil.getPercentage, and the thresholds here are 0.2 and -0.2
                    // instead of 20 and -20.
                    if (lvg.getBetrag() == null) {
                        perc = lvg.getPercentageAngebotOnAverageBetrag(a);
                    }
                    else if (lvg.deltaAngebotProperty(a) != null) {
                        BigDecimal d = lvg.deltaAngebotProperty(a).get();
                        if (d != null)
                            perc = BigDecimalUtil.getPercentage(d);
                    }

                    if (perc != null) {
                        // A zero deviation keeps the row options without a fill; positive values
                        // get red fills and negative values green fills, the strong shade beyond
                        // the threshold.
                        if (perc.compareTo(BigDecimal.ZERO) == 0) {
                            optionsA = builder.build();
                        }
                        else if (perc.compareTo(BigDecimal.ZERO) > 0) {
                            if (perc.compareTo(BigDecimal.valueOf(0.2)) > 0)
                                optionsA = builder.fillForegroundColor(FormsManager.RGB_RED).build();
                            else
                                optionsA = builder.fillForegroundColor(FormsManager.RGB_RED_LIGHT).build();
                        }
                        else {
                            if (perc.compareTo(BigDecimal.valueOf(-0.2)) < 0)
                                optionsA = builder.fillForegroundColor(FormsManager.RGB_GREEN).build();
                            else
                                optionsA = builder.fillForegroundColor(FormsManager.RGB_GREEN_LIGHT).build();

                        }
                    }

                    BigDecimal bdEinheitspreisAngebot = null;
                    if (lvg.einheitspreisAngebotProperty(a) != null)
                        bdEinheitspreisAngebot = lvg.einheitspreisAngebotProperty(a).get();
                    datai.add(new FormsManager.ExcelDataCell(bdEinheitspreisAngebot, optionsA));

                    BigDecimal bdBetragAngebot = null;
                    if (lvg.betragAngebotProperty(a) != null)
                        bdBetragAngebot = lvg.betragAngebotProperty(a).get();
                    datai.add(new FormsManager.ExcelDataCell(bdBetragAngebot, optionsA));

                    // A medium right border after each delta cell separates one Angebot group from
                    // the next.
                    FormsManager.ExcelDataCell.Options.Builder builderSepA = optionsA == null ? new FormsManager.ExcelDataCell.Options.Builder() : optionsA.clone();
                    builderSepA.borderRight(BorderStyle.MEDIUM);

                    // The delta column receives the computed percentage, written with the
                    // PERCENTAGE format.
                    datai.add(new FormsManager.ExcelDataCell(perc, builderSepA.build()));
                }
            }

            // An empty row separates the positions from the totals.
            List<FormsManager.ExcelDataCell> dataSep = new ArrayList<>();
            data.add(dataSep);

            List<FormsManager.ExcelDataCell> dataSum = new ArrayList<>();
            data.add(dataSum);

            // Twelve empty cells place the overall total at index 12, the Ausschreibung Betrag
            // column, after Nr, level, id, Neupreis, two descriptions, type, Arbeitskategorie,
            // unit price, Masse and two units.
            for (int i=0; i < 12; i++)
                dataSum.add(null);
            FormsManager.ExcelDataCell.Options options = new FormsManager.ExcelDataCell.Options.Builder().fontHeightInPoints((short)14).bold(true).build();
            dataSum.add(new FormsManager.ExcelDataCell(LeistungPositionUtil.getGesamtsumme(projectCache.getLeistungenAllMergedAndSorted(), projectCache), options));

            // Per Angebot: an empty cell under the unit price, the total under Betrag, and the
            // overall delta under Delta, each in bold 14-point type.
            for (Angebot a : projectCache.getProject().getAngebot()) {
                dataSum.add(null);
                AngebotUtil.AngebotSummary as = AngebotUtil.getAngebotSummary(projectCache, a);
                dataSum.add(new FormsManager.ExcelDataCell(as.sumGesamt, options));
                dataSum.add(new FormsManager.ExcelDataCell(BigDecimalUtil.getPercentage(as.deltaGesamt), options));
            }

            // Hands the fixed name, headers, formats and rows to FormsManager.exportTable.
            FormsManager.exportTable("Vergleich-Confronto", headers, dataFormats, data);
        }
        catch (Exception e) {
            // Any failure, including one from the options dialog, is logged and shown as an alert
            // owned by owner.
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, owner);
        }
    }
}
