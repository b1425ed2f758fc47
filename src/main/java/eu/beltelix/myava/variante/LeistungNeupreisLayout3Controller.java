/*
 * Shows the Neupreis positions of a project as a flat, filtered and sorted table of
 * Leistung3Neupreis rows built over a tree of LeistungPosition objects, with detail tabs for the
 * one selected row. updateData takes the project and the caller's live position list, rebuilds
 * group columns, table filter and context menu, and finally fills detailData through
 * updateDetailData. Every insert or delete has to keep three structures in step: the
 * LeistungPosition tree, each row's sub list and detailData. Edits skip locked rows until the
 * warning label has been clicked down to zero. initialize must run before updateData, and clean
 * releases everything.
 */
package eu.beltelix.myava.variante;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconView;

import eu.beltelix.myava.AbstractPositionLayoutController;
import eu.beltelix.myava.BilderLayoutController;
import eu.beltelix.myava.Constants;
import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.EinheitspreisBerechnungLayoutController;
import eu.beltelix.myava.LeistungSearchStage;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.MarktpreisErhebungLayoutController;
import eu.beltelix.myava.MassenUpdatable;
import eu.beltelix.myava.PreisanalyseLayoutController;
import eu.beltelix.myava.Resources;
import eu.beltelix.myava.RichtpreisAddable;
import eu.beltelix.myava.RichtpreiseLayout3Controller;
import eu.beltelix.myava.ausschreibung.LeistungDetailsLayoutController;
import eu.beltelix.myava.ausschreibung.LeistungTextLayoutController;
import eu.beltelix.myava.ausschreibung.LeistungZusatzinfoLayoutController;
import eu.beltelix.myava.beans.Leistung3;
import eu.beltelix.myava.beans.Leistung3Neupreis;
import eu.beltelix.myava.beans.Position3;
import eu.beltelix.myava.beans.Position3View;
import eu.beltelix.myava.beans.PositionAbstract3;
import eu.beltelix.myava.forms.FormsManager;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.ShortcutHandler;
import eu.beltelix.myava.javafx.util.TableUtil;
import eu.beltelix.myava.javafx.util.converter.LeistungTypConverter;
import eu.beltelix.myava.javafx.util.converter.MyBigDecimalStringConverter;
import eu.beltelix.myava.javafx.util.converter.MyBigDecimalTextField;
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
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.PositionGruppe;
import eu.beltelix.myava.project._2017.Preisanalyse;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.RichtpreisPosition;
import eu.beltelix.myava.project._2017.RichtpreisVerzeichnis;
import eu.beltelix.myava.resource.CombinedResourceBundle;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.AngebotUtil;
import eu.beltelix.myava.util.BaufortschrittUtil;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.ClipboardUtil;
import eu.beltelix.myava.util.ExportUtil;
import eu.beltelix.myava.util.IconUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.LeistungPositionUtil;
import eu.beltelix.myava.util.MassbuchUtil;
import eu.beltelix.myava.util.PopOverUtil;
import eu.beltelix.myava.util.Position3CellUtil;
import eu.beltelix.myava.util.PositionUtil;
import eu.beltelix.myava.util.PreisanalyseUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.RichtpreisUtil;
import eu.beltelix.myava.util.SearchStrategy;
import eu.beltelix.myava.util.WorkingModeUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.beans.Observable;
import javafx.beans.binding.Bindings;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.concurrent.Task;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Dialog;
import javafx.scene.control.Label;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuButton;
import javafx.scene.control.MenuItem;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.TextInputDialog;
import javafx.scene.control.Toggle;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.control.cell.CheckBoxTableCell;
import javafx.scene.image.Image;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.StackPane;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import javafx.stage.Window;
import javafx.util.Callback;
import javafx.util.Pair;

import org.controlsfx.control.PopOver;

/**
 * Extends the shared position-layout controller and receives price-list picks from editor windows
 * through add (RichtpreisAddable). The FXML loader injects the annotated fields and calls
 * initialize; project data arrives later through updateData.
 */
public class LeistungNeupreisLayout3Controller extends AbstractPositionLayoutController<Leistung3Neupreis>
        implements Initializable, Cleanable, RichtpreisAddable, MassenUpdatable {

    /**
     * Paths of this controller's FXML and its own bundle. The bundle lies in the ausschreibung
     * package and is one of the five that getResourceBundle merges.
     */
    public static final String RESOURCE_LOCATION = "eu/beltelix/myava/variante/LeistungNeupreisLayout3.fxml";
    public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/ausschreibung/LeistungLayout3";

    /**
     * Keys read through resourceBundleHelper for menu labels, dialog texts, table placeholders and
     * export headers. Some take arguments, such as the row count that removeLeistung passes with
     * RESOURCE_KEY_LBL_LOESCHE_POSITIONEN.
     */
    static final String RESOURCE_KEY_TBL_KEINE_EINTRAEGE = "tbl.keineEintraege";
    static final String RESOURCE_KEY_TBL_DATEN_WERDEN_GELADEN = "tbl.datenWerdenGeladen";
    static final String RESOURCE_KEY_LBL_AUSSCHNEIDEN = "lbl.ausschneiden";
    static final String RESOURCE_KEY_LBL_KOPIEREN = "lbl.kopieren";
    static final String RESOURCE_KEY_LBL_KOPIEREN_MIT_MASSEN = "lbl.kopierenMitMassen";
    static final String RESOURCE_KEY_LBL_EINFUEGEN = "lbl.einfuegen";
    static final String RESOURCE_KEY_LBL_LOESCHEN = "lbl.loeschen";
    static final String RESOURCE_KEY_LBL_SUCHEN = "lbl.suchen";
    static final String RESOURCE_KEY_BUTTON_FILTER_RESETALL = "button.filter.resetall";
    static final String RESOURCE_KEY_BUTTON_FILTER_COLLAPSEMAIN = "button.filter.collapsemain";
    static final String RESOURCE_KEY_LBL_DUPLIZIEREN = "lbl.duplizieren";
    static final String RESOURCE_KEY_LBL_SUBPOSITION_EINFUEGEN = "lbl.subpositionEinfuegen";
    static final String RESOURCE_KEY_LBL_LOESCHE_POSITIONEN = "lbl.loeschePositionen";
    static final String RESOURCE_KEY_LBL_LOESCHE_POSITIONEN_SUB = "lbl.loeschePositionenSub";
    static final String RESOURCE_KEY_LBL_FORTFAHREN = "lbl.fortfahren";
    static final String RESOURCE_KEY_LBL_TYP_ZUWEISEN = "lbl.typZuweisen";
    static final String RESOURCE_KEY_LBL_ARBEITSKATEGORIE_ZUWEISEN = "lbl.arbeitskategorieZuweisen";
    static final String RESOURCE_KEY_LBL_GRUPPE_ZUWEISEN = "lbl.gruppeZuweisen";
    static final String RESOURCE_KEY_LBL_EINHEITSPREIS_DELTA_SETZEN = "lbl.einheitspreisDeltaSetzen";
    static final String RESOURCE_KEY_LBL_LEER = "lbl.leer";
    static final String RESOURCE_KEY_LBL_BENUTZERDEFINIERT = "lbl.benutzerdefiniert";
    static final String RESOURCE_KEY_DLG_POSITION_EINFUEGEN_TITLE = "dlg.positionEinfuegen.title";
    static final String RESOURCE_KEY_DLG_POSITION_EINFUEGEN_HEADER_TEXT = "dlg.positionEinfuegen.headerText";
    static final String RESOURCE_KEY_DLG_POSITION_EINFUEGEN_CONTENT_TEXT = "dlg.positionEinfuegen.contentText";
    static final String RESOURCE_KEY_DLG_DUPLIZIEREN_TITLE = "dlg.duplizieren.title";
    static final String RESOURCE_KEY_DLG_DUPLIZIEREN_HEADER_TEXT = "dlg.duplizieren.headerText";
    static final String RESOURCE_KEY_DLG_DUPLIZIEREN_CONTENT_TEXT = "dlg.duplizieren.contentText";
    static final String RESOURCE_KEY_DLG_EINHEITSPREIS_DELTA_HEADER_TEXT = "dlg.einheitspreisDelta.headerText";
    static final String RESOURCE_KEY_DLG_EINHEITSPREIS_DELTA_CONTENT_TEXT = "dlg.einheitspreisDelta.contentText";
    static final String RESOURCE_KEY_TBL_COLUMN_LANGTEXT_DE = "tbl.column.langtextDE";
    static final String RESOURCE_KEY_TBL_COLUMN_LANGTEXT_IT = "tbl.column.langtextIT";

    /**
     * Set by setOwner and cleared by clean. Alerts and dialogs built in this class call initOwner
     * only when it is not null.
     */
    Window owner;

    private final static Logger LOGGER = Logger.getLogger(LeistungNeupreisLayout3Controller.class.getName());

    static {
        // Attaches the shared file handler, when one exists, so that this logger's records also
        // reach the log file. A SecurityException from addHandler is swallowed so that loading the
        // class never fails because of logging.
        try {
            if (Logging.LOGGER_FILE_HANDLER != null)
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
        } catch (SecurityException e) {
        }
    }

    /**
     * projectCache wraps the project given to updateData. leistungen is the caller's live list of
     * top-level positions, which adds and deletes change in place. props holds table layout
     * settings and is also handed to the nested editors.
     */
    ProjectCache projectCache;
    List<LeistungPosition> leistungen;
    Properties props;

    @FXML
    private LeistungTextLayoutController leistungTextController;
    @FXML
    private LeistungZusatzinfoLayoutController leistungZusatzinfoController;
    /**
     * Picture tab controller and its bundle. They are loaded on the first detail update for a row
     * and then reused for every later row.
     */
    BilderLayoutController bilderController;
    ResourceBundle resourceBundleBilder;

    @FXML
    Label labelWarning;
    /**
     * Counts down by one with each click on the warning label, starting at 5. While it is above
     * zero, locked rows are skipped by the type, category, group and delta edits and are shown
     * read-only. At zero or below those guards are lifted. Deletion ignores this counter and
     * always skips locked rows.
     */
    private int labelWarningClicksLeft = 5;

    @FXML
    TableView<Leistung3Neupreis> tblLeistungsverzeichnis;
    /**
     * The row factory swaps these two menus per row. The full menu serves filled rows and is
     * rebuilt in updateData. The small paste/search menu serves empty rows and is built once in
     * initialize.
     */
    final ContextMenu tblLeistungsverzeichnisContextMenu = new ContextMenu();
    final ContextMenu tblLeistungsverzeichnisContextMenuEmpty = new ContextMenu();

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
     * detailData holds every row, hidden or not, in tree pre-order; initialize replaces it with a
     * list that has an idComposed extractor. sortedList orders detailData and is the table's item
     * list. tableFilter, rebuilt by updateData, supplies the backing and filtered lists that the
     * edit, search and export code read.
     */
    ObservableList<Leistung3Neupreis> detailData = FXCollections.observableArrayList();
    SortedList<Leistung3Neupreis> sortedList;
    TableFilter2<Leistung3Neupreis> tableFilter;

    @FXML
    TableColumn<Leistung3Neupreis, Boolean> colLocked;
    @FXML
    TableColumn<Leistung3Neupreis, String> colLevel;
    @FXML
    TableColumn<Leistung3Neupreis, String> colId;
    @FXML
    TableColumn<Leistung3Neupreis, LeistungTyp> colTyp;
    @FXML
    TableColumn<Leistung3Neupreis, String> colNeupreis;
    @FXML
    TableColumn<Leistung3Neupreis, String> colArbeitskategorie;
    /**
     * Group columns created by updateData, one per project group, with each column's group id.
     * Export and ColumnFilter2Leistung3Neupreis read them, and the next updateData removes them
     * again.
     */
    final List<TableColumn<Leistung3Neupreis, String>> colGroups = new ArrayList<>();
    final Map<TableColumn<Leistung3Neupreis, String>, String> colGroupsId = new HashMap<>();
    @FXML
    TableColumn<Leistung3Neupreis, String> colDescriptionShortDe;
    @FXML
    TableColumn<Leistung3Neupreis, String> colDescriptionShortIt;
    @FXML
    TableColumn<Leistung3Neupreis, Boolean> colBild;
    @FXML
    TableColumn<Leistung3Neupreis, String> colMasseinheitDe;
    @FXML
    TableColumn<Leistung3Neupreis, String> colMasseinheitIt;
    @FXML
    TableColumn<Leistung3, BigDecimal> colEinheitspreisDelta;
    @FXML
    TableColumn<Leistung3Neupreis, BigDecimal> colEinheitspreis;
    @FXML
    TableColumn<Leistung3Neupreis, Boolean> colLeaf;

    @FXML
    MenuButton mbRichtpreise;
    @FXML
    Button bFilterKodex;
    PopOver filterPopOver;

    @FXML
    TabPane tabPaneMasseneingabe;
    @FXML
    Tab tabDetails;

    @FXML
    private LeistungDetailsLayoutController leistungDetailsController;

    @FXML
    Tab tabEinheitspreisBerechnung;
    @FXML
    Tab tabPreisanalyse;
    @FXML
    Tab tabPreiserhebung;
    @FXML
    Tab tabLangtext;
    @FXML
    Tab tabZusatzinfo;
    @FXML
    Tab tabBild;

    @FXML
    Button buttonAddUnterkategorie;
    @FXML
    Button buttonAddHauptposition;
    @FXML
    Button buttonAddPosition;
    @FXML
    Button buttonAddUnterposition;

    @FXML
    ProgressBar progressBar;

    /**
     * Price-list editors opened from the Richtpreise menu. handleRichtpreise keeps at most one
     * here by closing earlier ones before adding the new one.
     */
    final List<RichtpreiseLayout3Controller> richtpreisEditors = new ArrayList<>();

    /**
     * Controllers of the last loaded analysis and market-price views. They are kept so that their
     * price-list editors can be closed before the tab is rebuilt and in clean.
     */
    PreisanalyseLayoutController prevPreisanalyseLayoutController;
    MarktpreisErhebungLayoutController prevPreiserhebungLayoutController;

    /**
     * indexGruppenStart is the column index right after colArbeitskategorie where the group
     * columns begin, and indexGruppenCount is the number of groups. Both are -1 until the first
     * updateData. A start of 0 or more tells updateData that old group columns exist and must be
     * removed.
     */
    int indexGruppenStart = -1;
    int indexGruppenCount = -1;
    /**
     * leistungRoot is the invisible root whose sub list holds the top-level rows. neupreisListener
     * watches the neupreis flag of neupreisListenerTarget, the row last shown in the details, and
     * is detached before another row is shown.
     */
    private Leistung3Neupreis leistungRoot;
    private ChangeListener<Boolean> neupreisListener;
    private Leistung3Neupreis neupreisListenerTarget;

    /**
     * Builds one CombinedResourceBundle from the bundles of the nested text, extra-info,
     * market-price and details layouts plus RESOURCE_BUNDLE. ResourceBundle.getBundle caches by
     * name, so repeated calls do not reread the files.
     */
    public static ResourceBundle getResourceBundle() {
        ResourceBundle resourceBundleText = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/LeistungTextLayout");
        ResourceBundle resourceBundleZusatzinfo = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/LeistungZusatzinfoLayout");
        ResourceBundle resourceBundlePreiserhebung = ResourceBundle.getBundle("eu/beltelix/myava/MarktpreisErhebungLayout");
        ResourceBundle resourceBundleDetails = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/LeistungDetailsLayout");
        ResourceBundle resourceBundle = ResourceBundle.getBundle(RESOURCE_BUNDLE);
        return new CombinedResourceBundle(Arrays.asList(resourceBundleText,
                resourceBundleZusatzinfo,
                resourceBundlePreiserhebung,
                resourceBundleDetails,
                resourceBundle));
    }

    public void setOwner(Window owner) {
        this.owner = owner;
    }

    @Override
    protected Window getOwner() {
        return owner;
    }

    /**
     * Calls doClose on each tracked editor, skipping null entries, and then empties the list. It
     * runs before a new editor opens, when the owner node is detached, and in clean.
     */
    void cleanupRichtpreisEditors() {
        for (RichtpreiseLayout3Controller re : richtpreisEditors) {
            if (re != null) {
                re.doClose();
            }
        }
        richtpreisEditors.clear();
    }

    /**
     * Watches the node's parent. Once the parent becomes null, the node has left its container and
     * the open price-list editors are closed. A null node registers nothing, and the listener is
     * never removed.
     */
    public void setOwnerParent(Node node) {
        if (node != null) {
            node.parentProperty().addListener((ChangeListener<Parent>) (observable, oldValue, newValue) -> {
                if (newValue == null) {
                    LOGGER.info("Owner Pane closed: " + node);
                    cleanupRichtpreisEditors();
                }
            });
        }
    }

    /**
     * Opens a price-list editor window for the list at urlRP and appends hint to the title when
     * hint is not blank. setLeistungAddable wires the editor back to this controller, so its picks
     * arrive in add. The list loads on a background Task while the window is shown at once. Load
     * failures reach failed, which Task runs on the FX thread. Any exception while building the
     * window ends in an alert.
     */
    protected void handleRichtpreise(URL urlRP, String hint) {
        try {
            LOGGER.info("Trying to load Richtpreise");

            ResourceBundle resourceBundle = RichtpreiseLayout3Controller.getResourceBundle();
            FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/RichtpreiseLayout3.fxml"), resourceBundle);
            Node node = fxmlLoader.load();
            RichtpreiseLayout3Controller layoutController = fxmlLoader.getController();

            layoutController.setLeistungAddable(this, true);

            StackPane root = new StackPane();
            Scene scene = new Scene(root);
            Stage stage = new Stage();

            stage.setTitle("myAVA " + resourceBundle.getString("title.richtpreise"));

            if (hint != null && !hint.trim().isEmpty()) {
                stage.setTitle(stage.getTitle() + " " + hint);
            }

            stage.setScene(scene);

            if (Resources.IMAGE_MYAVA_ICO != null) {
                stage.getIcons().add(new Image(Resources.IMAGE_MYAVA_ICO.openStream()));
            }

            // cleanup first
            cleanupRichtpreisEditors();

            // add
            richtpreisEditors.add(layoutController);

            root.getChildren().add(node);

            // Loads the list read-only off the FX thread. It then passes the list, hint and props
            // to the editor's updateData from that background thread.
            Task<Void> task = new Task<>() {
                @Override
                protected Void call() throws Exception {
                    RichtpreisVerzeichnis rpv = RichtpreisUtil.loadRichtpreisReadOnly(urlRP);
                    LOGGER.info("Load RPV: " + rpv);
                    layoutController.updateData(rpv, hint, props);
                    return null;
                }

                @Override
                protected void failed() {
                    LOGGER.warning("handleRichtpreise() failed with " + getException());
                    DialogUtil.showAlertDialog(getException(), owner);
                }
            };
            // The thread is a daemon, so a load still running does not keep the JVM alive when the
            // application exits.
            Thread th = new Thread(task);
            th.setDaemon(true);
            th.start();

            layoutController.showStage(stage, owner);
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    /**
     * Puts the selected rows on the clipboard together with each row's ancestors up to, but not
     * including, the root, so that a paste can rebuild the path. Example: selecting 01.02.03
     * collects 01.02 and then 01 while walking up, then adds 01.02.03 itself, giving [01.02, 01,
     * 01.02.03] before sorting. Ancestors must pass a contains check before they are added. The
     * selected row is always added. exportMassen is passed on unchanged.
     */
    protected void handleButtonCopy(boolean exportMassen) {
        try {
            ObservableList<Leistung3Neupreis> selectedItems = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems();
            if (selectedItems != null && !selectedItems.isEmpty()) {
                List<ClipboardUtil.ParentIdLeistung> leistungen2Export = new ArrayList<>();
                for (Leistung3Neupreis l3 : selectedItems) {
                    if (l3.getParent() instanceof Leistung3Neupreis parent) {
                        while (parent != null && parent != getLeistungRoot()) {
                            // lookup parents
                            String parentParentId = ClipboardUtil.getParentId(parent.getIdComposed());
                            ClipboardUtil.ParentIdLeistung pil = new ClipboardUtil.ParentIdLeistung(parentParentId, parent.l);
                            if (!leistungen2Export.contains(pil)) {
                                leistungen2Export.add(pil);
                            }
                            if (parent.getParent() instanceof Leistung3Neupreis) {
                                parent = (Leistung3Neupreis) parent.getParent();
                            } else {
                                parent = null; // leave loop
                            }
                        }
                    }

                    // actual leistung
                    LeistungPosition l = l3.l;
                    String parentId = ClipboardUtil.getParentId(l3.getIdComposed());
                    ClipboardUtil.ParentIdLeistung pil = new ClipboardUtil.ParentIdLeistung(parentId, l);
                    leistungen2Export.add(pil);
                }

                // sort for ensure existence of parents
                Collections.sort(leistungen2Export);

                // export
                ClipboardUtil.exportLeistungen(leistungen2Export, exportMassen);
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    /**
     * Adds the clipboard entries in the order returned. addEntry finds each parent by composed id
     * among the existing rows, so a parent must be added before its children. An entry whose
     * parent id is unknown is dropped without notice, and an empty parent id means top level.
     */
    @FXML
    protected void handleButtonPaste() {
        try {
            List<ClipboardUtil.ParentIdLeistung> leistungen2Import = ClipboardUtil.importLeistungen();
            for (ClipboardUtil.ParentIdLeistung l : leistungen2Import) {
                addEntry(l.parentId(), l.leistung());
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    /**
     * Collects the rows now visible and sorts them with the project's numeric or textual codex
     * ordering. It then hands them to a search window that works on this table.
     */
    @FXML
    protected void handleButtonSearch() {
        try {
            List<Leistung3Neupreis> sortedFilteredData = new ArrayList<>();
            for (Leistung3Neupreis lvg : tableFilter.getFilteredList()) {
                if (containedInFilteredList(lvg)) {
                    sortedFilteredData.add(lvg);
                }
            }
            sortedFilteredData.sort(new Position3View.Position3Comparator(tableFilter.getFilteredList(),
                    ProjectUtil.isKodexSortingNumeric(projectCache.getInformation()),
                    null));
            LeistungSearchStage<Leistung3Neupreis> searchStage = new LeistungSearchStage<>();
            searchStage.handleButtonSearch(sortedFilteredData, tblLeistungsverzeichnis, owner, projectCache.getInformation());
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    /**
     * A cut (copy true) first copies the selected rows without masses while they are still
     * attached. It then runs removeLeistung, which asks for confirmation before deleting.
     */
    protected void handleButtonDelete(boolean copy) {
        if (copy) {
            handleButtonCopy(false);
        }
        removeLeistung();
    }

    /**
     * Duplicates the selection only when every selected row is a leaf; a single category in the
     * selection cancels the whole action and shows an information dialog. Each copy is a JAXB deep
     * copy of the row's position with '_copy' appended to its id. addEntry adds it next to the
     * original, under the same parent.
     */
    @FXML
    protected void handleButtonDuplicate() {
        try {
            ObservableList<Leistung3Neupreis> selectedItems = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems();
            if (selectedItems != null && !selectedItems.isEmpty()) {
                boolean allLeafs = true;
                List<Leistung3Neupreis> selectedItemsNow = new ArrayList<>();
                for (Leistung3Neupreis l3 : selectedItems) {
                    if (!l3.isLeaf()) {
                        allLeafs = false;
                    } else {
                        selectedItemsNow.add(l3);
                    }
                }
                if (allLeafs) {
                    for (Leistung3Neupreis l3 : selectedItemsNow) {
                        LeistungPosition lp = ProjectSerDes.deepCopyJAXB(l3.l);
                        lp.setId(lp.getId() + "_copy");
                        addEntry(l3.getParent().getIdComposed(), lp);
                    }
                } else {
                    DialogUtil.showInformationDialog(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_DUPLIZIEREN_TITLE),
                            resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_DUPLIZIEREN_HEADER_TEXT),
                            resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_DUPLIZIEREN_CONTENT_TEXT),
                            owner);
                }
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    /**
     * Sets the category on every leaf at or below ti that the filter currently shows; a category
     * only passes the call on to its children. Rows hidden by a filter or by a folded parent are
     * left alone, so folding 01.02 and then applying a category to 01 changes nothing under 01.02.
     * Locked Neupreis leaves are skipped until labelWarningClicksLeft reaches zero, while other
     * Leistung3 types get no lock check.
     */
    void updateArbeitskategorie(String arbeitskategorie, Leistung3 ti) {
        if (ti.isLeaf()) {
            if (containedInFilteredList(ti)) {
                if (ti instanceof Leistung3Neupreis ti3) {
                    if (!ti3.isLocked() ||
                            labelWarningClicksLeft <= 0) {
                        ti.setArbeitskategorie(arbeitskategorie);
                    }
                } else {
                    ti.setArbeitskategorie(arbeitskategorie);
                }
            }
        } else {
            for (Leistung3 child : ti.getSubLeistungen()) {
                updateArbeitskategorie(arbeitskategorie, child);
            }
        }
    }

    /**
     * Runs the recursive update for every selected row. A child selected together with its parent
     * is visited twice, which only sets the same value again. Errors end in an alert instead of
     * reaching the menu handler.
     */
    void updateArbeitskategorie(String arbeitskategorie) {
        try {
            ObservableList<Leistung3Neupreis> selectedItems = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems();
            if (selectedItems != null && !selectedItems.isEmpty()) {
                for (Leistung3Neupreis ti : selectedItems) {
                    updateArbeitskategorie(arbeitskategorie, ti);
                }
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    /**
     * List.contains on the filtered list, which is a linear scan by equals. The recursive edits
     * run it once per visited leaf, and the export runs it once per row.
     */
    private boolean containedInFilteredList(Leistung3 l3) {
        return tableFilter.getFilteredList().contains(l3);
    }

    /**
     * Follows the same walk as updateArbeitskategorie. Only visible leaves change, categories
     * recurse, and locked Neupreis leaves need the warning counter at zero.
     */
    private void updateTyp(LeistungTyp lt, Leistung3 ti) {
        if (ti.isLeaf()) {
            if (containedInFilteredList(ti)) {
                if (ti instanceof Leistung3Neupreis ti3) {
                    if (!ti3.isLocked() ||
                            labelWarningClicksLeft <= 0) {
                        ti.setTyp(lt);
                    }
                } else {
                    ti.setTyp(lt);
                }
            }
        } else {
            for (Leistung3 child : ti.getSubLeistungen()) {
                updateTyp(lt, child);
            }
        }
    }

    /**
     * Runs the recursive type update for every selected row. An empty selection does nothing.
     */
    void updateTyp(LeistungTyp lt) {
        try {
            ObservableList<Leistung3Neupreis> selectedItems = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems();
            if (selectedItems != null && !selectedItems.isEmpty()) {
                for (Leistung3Neupreis ti : selectedItems) {
                    updateTyp(lt, ti);
                }
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    /**
     * Stores wert, which is a group value name or an empty string, under the group's id on each
     * visible leaf below ti. Locked Neupreis leaves are included only once the counter is at zero.
     * The name is stored as given, unlike add, which maps names to value ids.
     */
    private void updateGruppe(Gruppe g, String wert, Leistung3 ti) {
        if (ti.isLeaf()) {
            if (containedInFilteredList(ti)) {
                String gruppeId = g.getId();
                if (ti instanceof Leistung3Neupreis ti3) {
                    if (!ti3.isLocked() ||
                            labelWarningClicksLeft <= 0) {
                        ti.setGruppe(gruppeId, wert);
                    }
                } else {
                    ti.setGruppe(gruppeId, wert);
                }
            }
        } else {
            for (Leistung3 child : ti.getSubLeistungen()) {
                updateGruppe(g, wert, child);
            }
        }
    }

    /**
     * Applies the group value to each selected row through the recursive overload; the menu items
     * built by setContextMenuGruppe call it.
     */
    void updateGruppe(Gruppe g, String wert) {
        try {
            ObservableList<Leistung3Neupreis> selectedItems = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems();
            if (selectedItems != null && !selectedItems.isEmpty()) {
                for (Leistung3Neupreis ti : selectedItems) {
                    updateGruppe(g, wert, ti);
                }
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    /**
     * Deletes the selected rows after a confirmation that states their count and, when a category
     * is among them, that sub positions are removed too. Locked rows are skipped whatever the
     * warning counter says. Each row's display rows go first. The position is then unlinked from
     * the model, from leistungen at top level or from its parent's position list otherwise, and
     * then from the parent row's sub list. Last, the matching mass book entry loses its variant
     * masses.
     */
    void removeLeistung() {
        try {
            ObservableList<Leistung3Neupreis> selectedItems = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems();
            if (selectedItems == null || selectedItems.isEmpty()) {
                return;
            }

            // Show confirm dialog
            Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
            alert.setTitle(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_LOESCHEN));
            String msg = resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_LOESCHE_POSITIONEN, selectedItems.size());

            boolean notLeaf = false;
            for (Leistung3Neupreis ti : selectedItems) {
                if (!ti.isLeaf()) {
                    notLeaf = true;
                }
            }
            if (notLeaf) {
                msg += "\n(" + resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_LOESCHE_POSITIONEN_SUB) + ")";
            }

            alert.setHeaderText(msg);
            alert.setContentText(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_FORTFAHREN));

            if (owner != null) {
                alert.initOwner(owner);
            }
            Optional<ButtonType> result = alert.showAndWait();
            if (result.isPresent() && result.get() == ButtonType.OK) {
                // Iterates over a copy because removing rows from detailData changes the live
                // selected-items list.
                List<Leistung3Neupreis> til = new ArrayList<>(selectedItems);
                for (Leistung3Neupreis ti : til) {
                    if (ti.isLocked()) {
                        continue;
                    }
                    // remove
                    if (ti.getParent() != null) {
                        removeLeistungUI(ti);
                        // A parent whose p is null is treated as the root, so the position is
                        // removed from the top-level leistungen list rather than from a parent
                        // position.
                        if (ti.getParent().p == null) {
                            leistungen.remove(ti.l);
                        } else if (ti.getParent() instanceof Leistung3Neupreis l3p) {
                            l3p.l.getLeistung().remove(ti.l);
                        }
                        if (ti.getParent() instanceof Leistung3Neupreis l3p) {
                            l3p.getSubLeistungen().remove(ti);
                        }

                        // update
                        ti.getParent().updateBetrag();
                        ti.updateBetrag();
                    }

                    // remove massbuch
                    Project.Abrechnung abrechnung = projectCache.getAbrechnung();
                    // Finds the mass book entry by composed id, neupreis flag, type, category and
                    // groups, and clears its variant masses. This runs for the selected row
                    // itself, not for its descendants.
                    MassbuchPosition mbp = MassbuchUtil.getMassbuchPosition(abrechnung.getMassbuch(),
                            ti.getIdComposed(),
                            ti.getNeupreis(),
                            ti.getTyp(),
                            ti.getArbeitskategorie(),
                            ti.l.getGruppe());
                    if (mbp != null) {
                        mbp.getMasseVariante().clear();
                    }
                }

                // Clears the selection so the details panel stops showing a removed row; refresh
                // then redraws the rows whose sums changed.
                tblLeistungsverzeichnis.getSelectionModel().clearSelection();
                tblLeistungsverzeichnis.refresh();
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    /**
     * Removes the row and all its descendants from detailData, depth first. Only the display list
     * changes here; the caller unlinks the model tree.
     */
    void removeLeistungUI(Leistung3 l3) {
        if (!l3.getSubLeistungen().isEmpty()) {
            for (Leistung3 sub : l3.getSubLeistungen()) {
                removeLeistungUI(sub);
            }
        }
        detailData.remove(l3);
    }

    /**
     * Returns the first sibling whose id equals l's id, or null. addEntry uses it to see whether
     * an id is already taken under a parent.
     */
    LeistungPosition getChildEntry(List<LeistungPosition> leistungen, LeistungPosition l) {
        for (LeistungPosition ll : leistungen) {
            if (ll.getId().equals(l.getId())) {
                return ll;
            }
        }
        return null;
    }

    /**
     * Searches all rows, hidden ones included, for an exact composed id. It returns the first
     * match or null, and addEntry treats null as "do not add".
     */
    Leistung3Neupreis findLeistung(String id) {
        for (Leistung3Neupreis l3 : detailData) {
            if (l3.getIdComposed().equals(id)) {
                return l3;
            }
        }
        return null;
    }

    /**
     * Takes a price-list pick from an editor and turns it into a new Neupreis position. Nothing is
     * added when the picked entry has Richtpreis values of its own. options may be null, which
     * switches every flag off. With useCurrentGroups and exactly one selected row, that row's
     * type, category and group values are copied. Group value names are mapped back to value ids,
     * and a name without a matching value is dropped.
     */
    @Override
    public void add(String parentId, RichtpreisPosition parent, RichtpreisPosition rp, Options options) {
        LeistungPosition l = RichtpreisUtil.toLeistungPosition(rp);

        boolean withKodexAsPrefix = options != null && options.useCodexAsPrefix();
        boolean asPreisanalyse = options != null && options.asPreisanalyse();
        boolean asSubposition = options != null && options.asSubposition();

        if (options != null && options.useCurrentGroups()) {
            ObservableList<Leistung3Neupreis> sel = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems();
            if (sel != null && sel.size() == 1) {
                Leistung3Neupreis l3 = sel.getFirst();
                if (l3.getTyp() != null) {
                    l.setTyp(l3.getTyp());
                }
                if (l3.getArbeitskategorie() != null) {
                    l.setArbeitskategorie(l3.getArbeitskategorie());
                }

                // process groups
                for (Gruppe gr : projectCache.getInformation().getGruppe()) {
                    String gruppe = l3.getGruppe(gr.getId());

                    if (gruppe != null && !gruppe.isEmpty()) {
                        PositionGruppe lg = new PositionGruppe();
                        lg.setRef(gr.getId());

                        // match gruppe name to actual gruppe value
                        String wertRef = null;
                        // The loop has no break, so when several values share the name, the id of
                        // the last one wins.
                        for (Gruppe.Wert w : gr.getWert()) {
                            if (gruppe.equals(w.getName())) {
                                wertRef = w.getId();
                            }
                        }
                        if (wertRef != null) {
                            lg.setWertRef(wertRef);
                            l.getGruppe().add(lg);
                        }
                    }
                }
            }
        }

        // check
        if (rp.getRichtpreis().isEmpty()) {
            // no Richtpreis --> add LeistungPosition
            Project.Abrechnung abrechnung = projectCache.getAbrechnung();

            // compute old id
            String oldId = parentId == null ? l.getId() : parentId + "." + l.getId();

            // check parent
            if (parent != null) {
                // Descr
                Position.Beschreibung pbDe = LanguageStringUtil.retrieveBeschreibung(parent.getBeschreibung(), "de");
                // A parent short text that is blank or '-' is replaced by the grandparent's, when
                // options provide a grandparent. A usable text is then put in front of the new
                // entry's own text, so parent 'A' and own text 'B' give 'A; B'. The Italian text
                // goes through the same steps below.
                if (pbDe != null && pbDe.getKurztext() != null && (pbDe.getKurztext().trim().isEmpty() || pbDe.getKurztext().trim().equals("-"))) {
                    if (options != null && options.parentOfParent() != null) {
                        pbDe = LanguageStringUtil.retrieveBeschreibung(options.parentOfParent().getBeschreibung(), "de");
                    }
                }
                if (pbDe != null && pbDe.getKurztext() != null && !pbDe.getKurztext().trim().isEmpty()) {
                    Position.Beschreibung lbpDe = LanguageStringUtil.retrieveBeschreibung(l.getBeschreibung(), "de");
                    if (lbpDe != null && lbpDe.getKurztext() != null) {
                        lbpDe.setKurztext(pbDe.getKurztext() + "; " + lbpDe.getKurztext());
                    }
                }

                Position.Beschreibung pbIt = LanguageStringUtil.retrieveBeschreibung(parent.getBeschreibung(), "it");
                if (pbIt != null && pbIt.getKurztext() != null && (pbIt.getKurztext().trim().isEmpty() || pbIt.getKurztext().trim().equals("-"))) {
                    if (options != null && options.parentOfParent() != null) {
                        pbIt = LanguageStringUtil.retrieveBeschreibung(options.parentOfParent().getBeschreibung(), "it");
                    }
                }
                if (pbIt != null && pbIt.getKurztext() != null && !pbIt.getKurztext().trim().isEmpty()) {
                    Position.Beschreibung lbpIt = LanguageStringUtil.retrieveBeschreibung(l.getBeschreibung(), "it");
                    if (lbpIt != null && lbpIt.getKurztext() != null) {
                        lbpIt.setKurztext(pbIt.getKurztext() + "; " + lbpIt.getKurztext());
                    }
                }
            }

            // With the codex-prefix option, oldId is written in parentheses before both short
            // texts, and a note naming it heads both long texts. For parentId 'X.01' and id '02',
            // oldId is 'X.01.02', so the short text starts with '(X.01.02) '. Missing descriptions
            // are created first.
            if (withKodexAsPrefix) {
                if (oldId != null && !oldId.trim().isEmpty()) {
                    String pfx = "(" + oldId + ") ";

                    // DE --> shortText
                    Position.Beschreibung lbpDe = LanguageStringUtil.retrieveOrInitBeschreibung(l.getBeschreibung(), "de");
                    if (lbpDe.getKurztext() != null) {
                        lbpDe.setKurztext(pfx + lbpDe.getKurztext());
                    } else {
                        lbpDe.setKurztext(pfx);
                    }
                    // DE --> longText
                    String sPfxLang = "#Basiert auf " + oldId + " und es gelten entsprechend alle Vorbemerkungen#\n\n";
                    if (lbpDe.getLangtext() != null) {
                        lbpDe.setLangtext(sPfxLang + lbpDe.getLangtext());
                    } else {
                        lbpDe.setLangtext(sPfxLang);
                    }

                    // IT --> shortText
                    Position.Beschreibung lbpIt = LanguageStringUtil.retrieveOrInitBeschreibung(l.getBeschreibung(), "it");
                    if (lbpIt.getKurztext() != null) {
                        lbpIt.setKurztext(pfx + lbpIt.getKurztext());
                    } else {
                        lbpIt.setKurztext(pfx);
                    }
                    // IT --> longText
                    String sPfxLang1 = "#Basata su voce " + oldId + " e tutte le osservazioni preliminari si applicano di conseguenza#\n\n";
                    if (lbpIt.getLangtext() != null) {
                        lbpIt.setLangtext(sPfxLang1 + lbpIt.getLangtext());
                    } else {
                        lbpIt.setLangtext(sPfxLang1);
                    }
                }
            }

            // An analysis is created only when the option asks for one and the converted position
            // has none. Its mass is set to 1.
            if (asPreisanalyse && l.getPreisanalyse().isEmpty()) {
                Preisanalyse pa = PreisanalyseUtil.createPreisanalyse(parentId, parent, rp);
                pa.setMasse("1");
                l.getPreisanalyse().add(pa);
            }

            // Marks the entry as Neupreis. The German and Italian extra notes then get oldId,
            // either appended after a space or set outright when empty, so the price-list source
            // stays traceable.
            l.setNeupreis(true);

            // append original id to zusatzvermerk
            Position.Beschreibung pbDe = LanguageStringUtil.retrieveOrInitBeschreibung(l.getBeschreibung(), "de");
            if (pbDe.getZusatzvermerk() != null && !pbDe.getZusatzvermerk().trim().isEmpty()) {
                pbDe.setZusatzvermerk(pbDe.getZusatzvermerk() + " " + oldId);
            } else {
                pbDe.setZusatzvermerk(oldId);
            }
            Position.Beschreibung pbIt = LanguageStringUtil.retrieveOrInitBeschreibung(l.getBeschreibung(), "it");
            if (pbIt.getZusatzvermerk() != null && !pbIt.getZusatzvermerk().trim().isEmpty()) {
                pbIt.setZusatzvermerk(pbIt.getZusatzvermerk() + " " + oldId);
            } else {
                pbIt.setZusatzvermerk(oldId);
            }

            // determine id
            String id;
            // As a sub position of the single selected row, the level is that row's level plus
            // one, capped at 2: a level-1 row gives 2 and a level-3 row also gives 2. The next id
            // comes from the row's child ids, and the row becomes the parent. Otherwise level 2 is
            // used. When getSelectedParent finds a parent, the id is built from its children. When
            // it does not, the first Neupreis root's child count plus one is used, zero-padded
            // below 10: 8 children give '09' and 9 give '10'.
            if (asSubposition && tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() == 1) {
                // as sub position
                Leistung3Neupreis lpSelected = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().getFirst();
                int level = Math.min(2, lpSelected.getLevel() + 1);
                List<String> siblings = new ArrayList<>();
                if (lpSelected.l != null && !lpSelected.l.getLeistung().isEmpty()) {
                    for (LeistungPosition lp : lpSelected.l.getLeistung()) {
                        siblings.add(lp.getId());
                    }
                }
                id = PositionUtil.getNextId(siblings, null, level);
                parentId = lpSelected.getIdComposed();
            } else {
                int level = 2;
                Pair<LeistungPosition, Leistung3Neupreis> selectedParent = getSelectedParent(level);

                if (selectedParent != null && selectedParent.getValue() != null) {
                    id = _getNextId(selectedParent.getValue().l, selectedParent.getKey(), level);
                } else {
                    // no parent selected: next id below the first neupreis root
                    int size = abrechnung.getNeupreis().getFirst().getLeistung().size();
                    if (++size > 9) {
                        id = String.valueOf(size);
                    } else {
                        id = "0" + size;
                    }
                }

                // In this branch the parent id is always the first Neupreis root's id, whatever
                // parent getSelectedParent returned; that parent only affects the id.
                parentId = abrechnung.getNeupreis().getFirst().getId();
            }
            l.setId(id);

            // add
            addEntry(parentId, l);
        }
    }

    /**
     * Resolves parentId to a row. Null or empty means the root; any other id is searched among all
     * rows by composed id. An unknown id adds nothing.
     */
    public void addEntry(String parentId, LeistungPosition l) {
        LOGGER.info("Find Item for: " + parentId);
        Leistung3Neupreis parent;
        if (parentId != null && !parentId.isEmpty()) {
            parent = findLeistung(parentId);
        } else {
            parent = getLeistungRoot();
        }

        if (parent != null) {
            addEntry(parent, l);
        }
    }

    /**
     * Adds l under parent unless its id is taken. When a sibling with the same id exists, l is
     * still added if that sibling has no sub positions and the parent is not the root.
     * addPositionToParent only appends, so this method does not remove the earlier sibling. A new
     * row is scrolled into view and flagged recentlyAdded for 2000 ms, after which the flag is
     * reset and the table redrawn.
     */
    public void addEntry(Leistung3Neupreis parent, LeistungPosition l) {
        Leistung3Neupreis l3Added = null;
        if (parent != null) {
            // check already entry?
            LeistungPosition prev;
            if (parent == getLeistungRoot()) {
                prev = getChildEntry(leistungen, l);
            } else {
                prev = getChildEntry(parent.l.getLeistung(), l);
            }

            if (prev == null) {
                // add to parent
                l3Added = addPositionToParent(parent, l);
            } else {
                // override (add only if has no subpositions)
                if (prev.getLeistung().isEmpty() && parent != getLeistungRoot()) {
                    l3Added = addPositionToParent(parent, l);
                }
            }
        }
        if (l3Added != null) {
            // scroll to
            int index = tableFilter.getFilteredList().indexOf(l3Added);
            TableUtil.scrollTo(tblLeistungsverzeichnis, index);

            // leistung fade-out
            l3Added.recentlyAdded = true;
            // java.util.Timer runs the task on its own thread, so the flag reset and refresh are
            // passed to Platform.runLater.
            Timer myTimer = new Timer();
            Leistung3 finalL3Added = l3Added;
            myTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Platform.runLater(() -> {
                        finalL3Added.recentlyAdded = false;
                        // null once the screen was left within the two seconds
                        if (tblLeistungsverzeichnis != null) {
                            tblLeistungsverzeichnis.refresh();
                        }
                    });
                }
            }, 2000);
        }
    }

    /**
     * Finds where an entry of level thisLevel goes and returns a pair of (sibling used as id
     * reference or null, parent row or null). A single selected row one level above becomes the
     * parent. A single selected row at the same level becomes the reference, and its parent
     * becomes the parent. For thisLevel 4, a selected level-3 row is the parent, while a selected
     * level-4 row gives itself and its level-3 parent. Otherwise, for level 2 only, a Neupreis
     * root is created when none exists, and the first table row becomes the parent if there is
     * exactly one top-level entry. In every other case a dialog explains and the parent stays
     * null.
     */
    protected Pair<LeistungPosition, Leistung3Neupreis> getSelectedParent(int thisLevel) {
        LeistungPosition selected = null;
        Leistung3Neupreis parent = null;

        ObservableList<Leistung3Neupreis> selectedItems = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems();
        if (selectedItems.size() == 1 && selectedItems.getFirst().getLevel() == thisLevel - 1) {
            parent = selectedItems.getFirst();
        } else if (selectedItems.size() == 1 && selectedItems.getFirst().getLevel() == thisLevel) {
            Leistung3Neupreis rp3ToInsert = selectedItems.getFirst();
            selected = rp3ToInsert.l;
            if (rp3ToInsert.getParent() instanceof Leistung3Neupreis) {
                parent = (Leistung3Neupreis) rp3ToInsert.getParent();
            }
        } else {
            if (thisLevel == 2 && projectCache.getProject().getAbrechnung().getNeupreis().isEmpty()) {
                addRootKategorie();
            }

            if (thisLevel == 2 && leistungen.size() == 1 && !tblLeistungsverzeichnis.getItems().isEmpty()) {
                // single root: add below it
                parent = tblLeistungsverzeichnis.getItems().getFirst();
            } else {
                DialogUtil.showInformationDialog(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_POSITION_EINFUEGEN_TITLE),
                        resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_POSITION_EINFUEGEN_HEADER_TEXT),
                        resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_POSITION_EINFUEGEN_CONTENT_TEXT),
                        owner);
            }
        }

        return new Pair<>(selected, parent);
    }

    /**
     * Creates a top-level entry initialised by BaufortschrittUtil and adds it under the invisible
     * root through the string overload with a null id.
     */
    void addRootKategorie() {
        try {
            LOGGER.info("addRootKategorie");
            LeistungPosition lpRoot = new LeistungPosition();

            BaufortschrittUtil.initRootLeistungPosition(lpRoot);

            addEntry((String) null, lpRoot);
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    /**
     * Adds a level-2 entry with the Unterkategorie placeholder text under the parent found by
     * getSelectedParent. Nothing happens when no parent is found. The three handlers below do the
     * same for levels 3, 4 and 5.
     */
    @FXML
    protected void handleButtonUnterkategorie() {
        try {
            LOGGER.info("handleButtonUnterkategorie");

            int thisLevel = 2;
            Pair<LeistungPosition, Leistung3Neupreis> selectedParent = getSelectedParent(thisLevel);

            if (selectedParent != null && selectedParent.getValue() != null) {
                addEntry(selectedParent.getValue(), createLeistung(selectedParent.getValue().l, selectedParent.getKey(), thisLevel));
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    /**
     * Level 3 needs a single selected level-2 row as parent or a level-3 row as reference.
     */
    @FXML
    protected void handleButtonHauptposition() {
        try {
            LOGGER.info("handleButtonHauptposition");

            int thisLevel = 3;
            Pair<LeistungPosition, Leistung3Neupreis> selectedParent = getSelectedParent(thisLevel);

            if (selectedParent != null && selectedParent.getValue() != null) {
                addEntry(selectedParent.getValue(), createLeistung(selectedParent.getValue().l, selectedParent.getKey(), thisLevel));
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    /**
     * Level 4 needs a single selected level-3 row as parent or a level-4 row as reference.
     */
    @FXML
    protected void handleButtonPosition() {
        try {
            LOGGER.info("handleButtonPosition");

            int thisLevel = 4;
            Pair<LeistungPosition, Leistung3Neupreis> selectedParent = getSelectedParent(thisLevel);

            if (selectedParent != null && selectedParent.getValue() != null) {
                addEntry(selectedParent.getValue(), createLeistung(selectedParent.getValue().l, selectedParent.getKey(), thisLevel));
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    /**
     * Level 5 needs a single selected level-4 row as parent or a level-5 row as reference.
     */
    @FXML
    protected void handleButtonUnterposition() {
        try {
            LOGGER.info("handleButtonUnterposition");

            int thisLevel = 5;
            Pair<LeistungPosition, Leistung3Neupreis> selectedParent = getSelectedParent(thisLevel);

            if (selectedParent != null && selectedParent.getValue() != null) {
                addEntry(selectedParent.getValue(), createLeistung(selectedParent.getValue().l, selectedParent.getKey(), thisLevel));
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    /**
     * Adds a child one level below the single selected row, with no reference sibling and no level
     * limit. Nothing happens unless exactly one row is selected.
     */
    protected void handleButtonSub() {
        LOGGER.info("handleButtonSub");
        ObservableList<Leistung3Neupreis> selectedItems = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems();
        if (selectedItems.size() == 1) {
            Leistung3Neupreis parent = selectedItems.getFirst();
            int thisLevel = parent.getLevel() + 1;

            addEntry(parent, createLeistung(parent.l, null, thisLevel));
        }
    }

    /**
     * Collects the ids of the parent's children, or of the top-level list when parent is null.
     * PositionUtil.getNextId then picks the next id for the level, using the selected sibling's id
     * as reference.
     */
    private String _getNextId(LeistungPosition parent, LeistungPosition selected, int level) {
        List<LeistungPosition> siblings;
        if (parent == null) {
            siblings = leistungen;
        } else {
            siblings = parent.getLeistung();
        }
        // convert
        List<String> ssiblings = new ArrayList<>(siblings.size());
        for (LeistungPosition lp : siblings) {
            ssiblings.add(lp.getId());
        }
        String selectedId = selected != null ? selected.getId() : null;

        return PositionUtil.getNextId(ssiblings, selectedId, level);
    }

    /**
     * Builds a Neupreis position with the next free id and German and Italian placeholder short
     * texts for its level. Level 4 and every level not listed, such as 0, 6 or 7, share the
     * default branch.
     */
    LeistungPosition createLeistung(LeistungPosition parent, LeistungPosition selected, int level) {
        String id = _getNextId(parent, selected, level);
        LeistungPosition rp = new LeistungPosition();

        String kurztextDe;
        String kurztextIt;

        switch (level) {
            case 1 -> {
                kurztextDe = "Kategorie";
                kurztextIt = "Categoria";
            }
            case 2 -> {
                kurztextDe = "Unterkategorie";
                kurztextIt = "Sottocategoria";
            }
            case 3 -> {
                kurztextDe = "Hauptposition";
                kurztextIt = "Posizione Principale";
            }
            case 5 -> {
                kurztextDe = "Unterposition";
                kurztextIt = "Sottoposizione";
            }
            default -> {
                // 4
                kurztextDe = "Position";
                kurztextIt = "Posizione";
            }
        }

        rp.setId(id);

        Position.Beschreibung bDe = new Position.Beschreibung();
        bDe.setLang("de");
        bDe.setKurztext(kurztextDe);
        rp.getBeschreibung().add(bDe);
        Position.Beschreibung bIt = new Position.Beschreibung();
        bIt.setLang("it");
        bIt.setKurztext(kurztextIt);
        rp.getBeschreibung().add(bIt);

        // neupreis
        rp.setNeupreis(true);

        return rp;
    }

    /**
     * Links rp into the model: the top-level list for the root, otherwise the parent's position
     * list. It then wraps rp in a row under parent and adds that row to detailData, where
     * sortedList places it by the comparator. The model changes before the row is built. The row
     * is returned for scrolling and highlighting.
     */
    Leistung3Neupreis addPositionToParent(Leistung3Neupreis parent, LeistungPosition rp) {
        if (parent == getLeistungRoot()) {
            leistungen.add(rp);
        } else {
            parent.l.getLeistung().add(rp);
        }
        Leistung3Neupreis rp3 = new Leistung3Neupreis(parent, rp, projectCache);
        parent.getSubLeistungen().add(rp3);
        detailData.add(rp3);
        return rp3;
    }

    protected void reloadTableLeistungsverzeichnisWidthChange() {
        handleTableLeistungsverzeichnisWidthChange(tblLeistungsverzeichnis.widthProperty().get());
    }

    /**
     * Lets TableUtil resize the two short-description columns for the new table width, passing 150
     * as its width argument. The call is skipped once clean has released the table.
     */
    protected void handleTableLeistungsverzeichnisWidthChange(Number newTablewWidthValue) {
        if (tblLeistungsverzeichnis != null) {
            TableUtil.adjustColumnsToGrow(tblLeistungsverzeichnis, newTablewWidthValue, 150d, colDescriptionShortDe, colDescriptionShortIt);
        }
    }

    /**
     * Rebuilds the codex tree from the current sorted rows each time the pop-over opens. Choosing
     * the root selects every id again. Choosing a node reads the codex before the first space of
     * its label and shows only rows whose composed id starts with it. Both paths hide the pop-over
     * and recompute column widths. The two buttons below reset all filters, and the second also
     * folds every level-1 row.
     */
    private void updateFilterPopOver() {
        if (filterPopOver != null && leistungen != null) {
            TreeView<String> treeView = new TreeView<>();
            // The listener below compares the selected label with this text, so the root is
            // recognised by its exact wording in the current UI locale.
            String TREE_VIEW_ROOT = LanguageResourceBundle.getLocalee() == Locale.ITALY ? "Tutti Codici" : "Alle Kodexe";
            TreeItem<String> treeRoot = new TreeItem<>(TREE_VIEW_ROOT);
            treeView.setRoot(treeRoot);
            treeRoot.setExpanded(true);

            updateFilterTreeView(treeRoot, null, sortedList, 1);

            // selection listener
            treeView.getSelectionModel().selectedItemProperty().addListener((ChangeListener<TreeItem<String>>) (observable, oldValue, newValue) -> {
                LOGGER.info("TreeView new selected " + newValue);
                if (newValue != null) {
                    String sv = newValue.getValue();
                    if (sv != null) {
                        // The root label also contains a space, so it must be tested before the
                        // prefix branch.
                        if (TREE_VIEW_ROOT.equals(sv)) {
                            LOGGER.info("Show all (no filter)");
                            // reset
                            tableFilter.selectAllValues(colId);
                            tableFilter.executeFilter();
                        } else if (sv.contains(" ")) {
                            String sel = sv.substring(0, sv.indexOf(" "));
                            LOGGER.info("Select Codex " + sel);
                            tableFilter.unSelectAllValues(colId);
                            for (Leistung3Neupreis l3 : tableFilter.getBackingList()) {
                                if (l3.getIdComposed().startsWith(sel)) {
                                    tableFilter.selectValue(colId, l3.getIdComposed());
                                }
                            }
                            tableFilter.executeFilter();
                        }

                        // hide popover
                        filterPopOver.hide();

                        // grow when needed
                        reloadTableLeistungsverzeichnisWidthChange();
                    }
                }
            });

            // button
            BorderPane bp = new BorderPane();

            bp.setCenter(treeView);

            Button bResetAll = new Button(resourceBundleHelper.getResourceString(RESOURCE_KEY_BUTTON_FILTER_RESETALL));
            Button bCollapseMain = new Button(resourceBundleHelper.getResourceString(RESOURCE_KEY_BUTTON_FILTER_COLLAPSEMAIN));

            BorderPane bpBottom = new BorderPane();
            bpBottom.setPadding(new Insets(10, 10.0, 10.0, 10.0));
            bpBottom.setLeft(bResetAll);
            bpBottom.setRight(bCollapseMain);
            bp.setBottom(bpBottom);

            // action listener
            bResetAll.setOnAction(actionEvent -> {
                // Resetting runs the callback set in updateTableFilter, which marks every row as
                // showing its children again. Selecting the All toggle then calls filter() through
                // the toggle listener when All was not already selected.
                tableFilter.resetAllFilters();

                toggleButtonFilterAll.setSelected(true);

                // Hide PopOver
                filterPopOver.hide();
            });

            bCollapseMain.setOnAction(actionEvent -> {
                tableFilter.resetAllFilters();

                toggleButtonFilterAll.setSelected(true);

                // cleanup showing flags
                String codexFirstLevel = null;
                // Walks the rows in backing-list order. Each level-1 row is marked folded and its
                // id remembered, and the following rows whose composed id starts with that id are
                // removed from the id filter. This relies on rows coming after their level-1
                // ancestor.
                for (Leistung3 l3 : tableFilter.getBackingList()) {
                    if (l3.getLevel() == 1) {
                        l3.showingChildrenProperty().set(false);

                        codexFirstLevel = l3.getId();
                    } else {
                        if (codexFirstLevel != null && l3.getIdComposed() != null && l3.getIdComposed().startsWith(codexFirstLevel)) {
                            // hide from view
                            tableFilter.unselectValue(colId, l3.getIdComposed());
                        }
                    }
                }

                // execute filter!
                tableFilter.executeFilter();

                // Hide PopOver
                filterPopOver.hide();
            });

            filterPopOver.setContentNode(bp);
        }
    }

    /**
     * Adds one tree node for each row at the given level that has children, labelled as codex and
     * description in the UI language, then recurses into its children one level deeper; leaves
     * never appear. A missing description becomes '', which keeps the space the selection listener
     * splits on, so '01.02 ' still yields codex '01.02'.
     */
    private void updateFilterTreeView(TreeItem<String> treeParent, String parentId, List<? extends Leistung3> lps, int level) {
        for (Leistung3 lp : lps) {
            if (lp.getLevel() == level && !lp.getSubLeistungen().isEmpty()) {
                // compute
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

                // add
                TreeItem<String> treeItem = new TreeItem<>(cId + " " + sDesc);
                treeParent.getChildren().add(treeItem);

                updateFilterTreeView(treeItem, cId, lp.getSubLeistungen(), level + 1);
            }
        }
    }

    /**
     * Drops references to the project, table, nested controllers and lists so that a closed view
     * can be garbage collected. It also closes every price-list editor, including those of the
     * analysis and market-price views. detailData is cleared before sortedList, so sortedList is
     * already an empty view when its own clear runs. Nothing may use the controller afterwards.
     */
    @Override
    public void clean() {
        LOGGER.info("Clean called");

        // null
        owner = null;
        projectCache = null;
        leistungen = null;
        leistungTextController = null;
        leistungZusatzinfoController = null;
        bilderController = null;
        resourceBundleBilder = null;
        tblLeistungsverzeichnis = null;
        tblLeistungsverzeichnisContextMenu.getItems().clear();
        tblLeistungsverzeichnisContextMenuEmpty.getItems().clear();
        cleanupRichtpreisEditors();
        richtpreisEditors.clear();
        if (prevPreisanalyseLayoutController != null) {
            prevPreisanalyseLayoutController.cleanupRichtpreisEditors();
        }
        if (prevPreiserhebungLayoutController != null) {
            prevPreiserhebungLayoutController.cleanupRichtpreisEditors();
        }
        detailData.clear();
        detailData = null;
        sortedList.clear();
        sortedList = null;
        tableFilter = null;
        colGroups.clear();
        colGroupsId.clear();

        leistungDetailsController = null;
    }

    /**
     * Runs once after FXML injection and builds the price-list menus, cell factories, table lists,
     * listeners and the empty-row context menu. Project data, group columns, the filter and the
     * filled-row menu come later from updateData.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        LOGGER.info("Init called");

        // Every label lookup in this controller goes through resourceBundleHelper, so it is set
        // before any key is read.
        resourceBundleHelper = new ResourceBundleHelper(resources);

        toggleButtonFilterKategorien.setGraphic(IconUtil.getIconFilterKategorien());

        // Tab Massenermittlung
        tabPaneMasseneingabe.getStylesheets().add("styles/disabledLighter.css");

        /*
         * Richtpreise
         */
        // Richtpreise (Provinz Bozen)
        for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_PROVINZ_BZ) {
            // Each menu item opens the editor for its resource and uses the resource's toString as
            // the title hint.
            MenuItem mi = new MenuItem(rpr.toString());
            mi.setMnemonicParsing(false);
            mi.setOnAction(event -> handleRichtpreise(rpr.url(), rpr.toString()));
            mbRichtpreise.getItems().add(mi);
        }
        // Richtpreise (Provinz Bozen) "Alte" Richtpreise (Sub Menu)
        Menu mProvinzBZAltRPV = new Menu(Resources.getGroupName(Resources.GROUP.PROVINZ_BZ_ALT));
        mbRichtpreise.getItems().add(mProvinzBZAltRPV);
        for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_PROVINZ_BZ_ALT) {
            MenuItem mi = new MenuItem(rpr.toString());
            mi.setMnemonicParsing(false);
            mi.setOnAction(event -> handleRichtpreise(rpr.url(), rpr.toString()));
            mProvinzBZAltRPV.getItems().add(mi);
        }

        // Richtpreise (Provinz Trient)
        Menu mProvinzTNRPV = new Menu(Resources.getGroupName(Resources.GROUP.PROVINZ_TN));
        mProvinzTNRPV.setMnemonicParsing(false);
        mbRichtpreise.getItems().add(mProvinzTNRPV);
        for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_PROVINZ_TN) {
            MenuItem mi = new MenuItem(rpr.toString());
            mi.setMnemonicParsing(false);
            mi.setOnAction(event -> handleRichtpreise(rpr.url(), rpr.toString()));
            mProvinzTNRPV.getItems().add(mi);
        }

        // Richtpreise (Hersteller)
        Menu mHerstellerRPV = new Menu(Resources.getGroupName(Resources.GROUP.HERSTELLER));
        mHerstellerRPV.setMnemonicParsing(false);
        mbRichtpreise.getItems().add(mHerstellerRPV);
        for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_HERSTELLER) {
            MenuItem mi = new MenuItem(rpr.toString());
            mi.setMnemonicParsing(false);
            mi.setOnAction(event -> handleRichtpreise(rpr.url(), rpr.toString()));
            mHerstellerRPV.getItems().add(mi);
        }

        // benutzer
        Menu mUserRPV = new Menu(Resources.getGroupName(Resources.GROUP.BENUTZER_RPV));
        mUserRPV.setMnemonicParsing(false);
        mbRichtpreise.getItems().add(mUserRPV);
        ResourceBundle resourceBundleRPV = ResourceBundle.getBundle("eu/beltelix/myava/RPVEditorLayout");
        // RichtpreisUtil lists the user price lists and receives a callback that opens the chosen
        // one with its url and hint; owner is passed as it is at this point.
        RichtpreisUtil.refreshMenuBenutzerRichtpreise(mUserRPV,
                r -> {
                    handleRichtpreise(r.url(), r.hint());
                    return null;
                },
                resourceBundleRPV,
                true,
                owner);

        /*
         * Filter Pop-Up
         */
        filterPopOver = new PopOver();
        // The codex pop-over opens only when positions exist and it is not already showing. Its
        // content is rebuilt before every show.
        bFilterKodex.setOnAction(event -> {
            if (leistungen != null && !leistungen.isEmpty()) {
                if (!filterPopOver.isShowing()) {
                    updateFilterPopOver();

                    filterPopOver.show(bFilterKodex);
                }
            }
        });

        // LVA
        colLocked.setEditable(false);
        colLocked.setCellValueFactory(param -> param.getValue().lockedProperty());
        colLocked.setCellFactory(CheckBoxTableCell.forTableColumn(colLocked));
        // This text cell replaces the check-box factory set on the line above. Locked rows get the
        // lock character, and every other row gets no text.
        colLocked.setCellFactory(tableColumn -> new TableCell<>() {
            @Override
            protected void updateItem(Boolean item, boolean empty) {
                super.updateItem(item, empty);
                setText(null);
                setGraphic(null);
                if (!empty) {
                    if (item != null && item) {
                        setText("\uD83D\uDD12"); // Lock
                    }
                }
            }
        });

        // Level is shown and filtered as a string, which is why filter() selects values such as
        // "1" rather than numbers.
        colLevel.setCellValueFactory(param -> param.getValue().levelProperty().asString());

        // All level cells share one reference to the copy pop-over currently open, so a press on
        // any level cell can hide it first.
        final AtomicReference<PopOver> currentCopyPopOver = new AtomicReference<>();

        colLevel.setCellFactory(new Callback<>() {
            @Override
            public TableCell<Leistung3Neupreis, String> call(TableColumn<Leistung3Neupreis, String> tableColumn) {
                TableCell<Leistung3Neupreis, String> cell = new TableCell<>() {
                    @Override
                    public void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        Position3CellUtil.updateItemCellLevel(item, empty, this, true);
                    }
                };
                PopOverUtil.initPopOverCopy(cell, currentCopyPopOver);
                cell.addEventHandler(MouseEvent.MOUSE_PRESSED, e -> {
                    if (currentCopyPopOver.get() != null) {
                        currentCopyPopOver.get().hide();
                    }

                    if (MouseButton.PRIMARY.equals(e.getButton()) &&
                            cell.getTableRow() != null &&
                            cell.getTableView() != null) {
                        int row = cell.getTableRow().getIndex();
                        ObservableList<? extends PositionAbstract3> obsLVAs = cell.getTableView().getItems();
                        if (obsLVAs != null && indexExists(obsLVAs, row)) {
                            PositionAbstract3 lva = cell.getTableView().getItems().get(row);
                            String codexClicked = lva.getIdComposed();
                            // fold / unfold
                            if (codexClicked != null && !lva.isLeaf()) {
                                LOGGER.info("Fold/unfold codex tree for " + codexClicked);

                                // toggle
                                boolean isShowingChildrenBefore = lva.isShowingChildren();
                                boolean isShowingChildrenAfter = !isShowingChildrenBefore;

                                // update nachkommen
                                for (Leistung3 l3 : tableFilter.getBackingList()) {
                                    if (l3.getIdComposed() != null && l3.getIdComposed().startsWith(codexClicked + ".") && !l3.getIdComposed().equals(codexClicked)) {
                                        if (isShowingChildrenAfter && l3.isVisible(lva)) {
                                            tableFilter.selectValue(colId, l3.getIdComposed());
                                        } else {
                                            tableFilter.unselectValue(colId, l3.getIdComposed());
                                        }
                                    }
                                }

                                // filter
                                tableFilter.executeFilter();

                                // update showing flag
                                lva.showingChildrenProperty().set(isShowingChildrenAfter);
                            }
                        }
                    }
                });
                return cell;
            }
        });

        // colId
        colId.setCellValueFactory(param -> param.getValue().idComposedProperty());
        // Widens the column whenever a composed id plus two spaces measures wider than the column.
        // With text of 80 px in a 60 px column the extension is 80 - 60 + 10 = 30, so the
        // preferred width becomes 90, and the growing columns are laid out again. The part up to
        // the first '_' is then shown as a silver label, so 'A_01' shows 'A_' in grey and '01' as
        // text. An underscore at position 0 is not split.
        colId.setCellFactory(column -> new TableCell<>() {
            @Override
            protected void updateItem(String item, boolean empty) {
                super.updateItem(item, empty);

                // Adjust, show full text clearly
                if (item != null && column != null) {
                    Text text = new Text(item + "  ");
                    double textWidth = text.getLayoutBounds().getWidth();

                    if (column.getWidth() < textWidth) {
                        double widthExtension = textWidth - column.getWidth() + 10;
                        column.setPrefWidth(column.getWidth() + widthExtension);

                        // re-layout growing columns
                        reloadTableLeistungsverzeichnisWidthChange();

                        LOGGER.fine("ComposedID column increased by " + widthExtension);
                    }
                }

                setGraphic(null);
                if (item != null && !empty) {
                    setText(item);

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

        colNeupreis.setCellValueFactory(param -> param.getValue().neupreisInfoProperty());

        // colTyp
        colTyp.setCellValueFactory(param -> param.getValue().typProperty());
        // Type letters are blank for NACH_MASS and 'P' or 'S' otherwise, each padded to two
        // characters; the export uses the same mapping.
        colTyp.setCellFactory(tableColumn -> new TableCell<>() {
            @Override
            protected void updateItem(LeistungTyp item, boolean empty) {
                super.updateItem(item, empty);

                if (item != null && !empty) {
                    switch (item) {
                        case NACH_MASS -> setText("  ");
                        case PAUSCHAL -> setText("P ");
                        case SICHERHEIT -> setText("S ");
                    }
                } else {
                    setText(null);
                }
            }
        });

        // colArbeitskategorie
        colArbeitskategorie.setCellValueFactory(param -> param.getValue().arbeitskategorieProperty());

        // colDescriptionShortDe
        colDescriptionShortDe.setText(colDescriptionShortDe.getText() + " (de)");
        colDescriptionShortDe.setCellValueFactory(param -> param.getValue().descriptionShortDeProperty());
        // The tooltip is refreshed on each new item and again whenever truncation changes, because
        // whether the text is cut off also depends on the column width.
        colDescriptionShortDe.setCellFactory(new Callback<>() {
            @Override
            public TableCell<Leistung3Neupreis, String> call(TableColumn<Leistung3Neupreis, String> tableColumn) {
                TableCell<Leistung3Neupreis, String> cell = new TableCell<>() {
                    @Override
                    public void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        setText(item);

                        // tooltip
                        Position3CellUtil.updateTooltip(this);
                    }
                };
                cell.textTruncatedProperty().addListener((ChangeListener<Boolean>) (observable, oldValue, newValue) -> {
                    // tooltip
                    Position3CellUtil.updateTooltip(cell);
                });

                return cell;
            }
        });

        // colDescriptionShortIt
        colDescriptionShortIt.setText(colDescriptionShortIt.getText() + " (it)");
        colDescriptionShortIt.setCellValueFactory(param -> param.getValue().descriptionShortItProperty());
        colDescriptionShortIt.setCellFactory(new Callback<>() {
            @Override
            public TableCell<Leistung3Neupreis, String> call(TableColumn<Leistung3Neupreis, String> tableColumn) {
                TableCell<Leistung3Neupreis, String> cell = new TableCell<>() {
                    @Override
                    public void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        setText(item);

                        // tooltip
                        Position3CellUtil.updateTooltip(this);
                    }
                };
                cell.textTruncatedProperty().addListener((ChangeListener<Boolean>) (observable, oldValue, newValue) -> {
                    // tooltip
                    Position3CellUtil.updateTooltip(cell);
                });

                return cell;
            }
        });

        // colBild
        colBild.setCellValueFactory(param -> param.getValue().bildProperty());
        colBild.setCellFactory(tableColumn -> new TableCell<>() {
            @Override
            protected void updateItem(Boolean item, boolean empty) {
                super.updateItem(item, empty);
                if (item != null && item && !empty) {
                    setText("\uD83D\uDDBC");
                } else {
                    setText(null);
                }
            }
        });

        // masseinheit de
        colMasseinheitDe.setText(colMasseinheitDe.getText() + " (de)");
        colMasseinheitDe.setCellValueFactory(param -> param.getValue().masseinheitDeProperty());

        // masseinheit it
        colMasseinheitIt.setText(colMasseinheitIt.getText() + " (it)");
        colMasseinheitIt.setCellValueFactory(param -> param.getValue().masseinheitItProperty());

        // EP Faktor
        colEinheitspreisDelta.setCellValueFactory(param -> param.getValue().einheitspreisDeltaProperty());
        // Positive and zero deltas get a '+', while negative ones rely on the number's own minus.
        // So 5 shows '+', then the format2 text of 5, then ' %', and -3 shows no extra sign.
        colEinheitspreisDelta.setCellFactory(tableColumn -> new TableCell<>() {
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
        });

        // EP
        colEinheitspreis.setCellValueFactory(param -> param.getValue().einheitspreisProperty());
        colEinheitspreis.setCellFactory(tableColumn -> new TableCell<>() {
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

        // Leaf
        colLeaf.setEditable(false);
        colLeaf.setCellValueFactory(param -> param.getValue().leafProperty());
        colLeaf.setCellFactory(CheckBoxTableCell.forTableColumn(colLeaf));

        // The extractor makes detailData report an update whenever a row's idComposed changes, so
        // the SortedList on top can move that row to its new place.
        Callback<Leistung3Neupreis, Observable[]> cb = l3 -> new Observable[]{
                l3.idComposedProperty(),
        };
        detailData = FXCollections.observableArrayList(cb);
        sortedList = new SortedList<>(detailData);
        tblLeistungsverzeichnis.setItems(sortedList);

        // set filter
        filterToggleGroup.selectedToggleProperty().addListener((ChangeListener<Toggle>) (observable, oldToggle, newToggle) -> {
            LOGGER.info("Toggle changed to " + newToggle);
            filter();
        });

        tblLeistungsverzeichnis.setEditable(false);
        // Row order comes from the comparator that updateData sets on sortedList. All columns are
        // made unsortable below, so header clicks cannot reorder the tree.
        tblLeistungsverzeichnis.getSortOrder().add(colId);
        tblLeistungsverzeichnis.setTableMenuButtonVisible(true);

        // styles
        tblLeistungsverzeichnis.getStylesheets().add("styles/treeTableView.css");

        // multiple selection
        tblLeistungsverzeichnis.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);

        // all columns unsortable
        for (TableColumn<Leistung3Neupreis, ?> c : tblLeistungsverzeichnis.getColumns()) {
            c.setSortable(false);
        }

        // Details are shown only for a single selection; no selection or several selected rows
        // clear them.
        tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty().addListener((ChangeListener<Leistung3Neupreis>) (observable, oldValue, newValue) -> {
            if (newValue != null &&
                    tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() == 1) {
                updateDetails(newValue);
            } else {
                updateDetails(null);
            }
        });
        // Every detail tab starts disabled until a row is chosen.
        updateDetails(null);
        tabPaneMasseneingabe.getSelectionModel().selectedItemProperty().addListener((ChangeListener<Tab>) (observable, oldValue, newValue) -> {
            Tab tOld = oldValue;
            Tab tNew = newValue;
            LOGGER.info("Tab Selection changed from " + tOld + " --> " + tNew);
            // Leaving one of the three editing tabs while one row is selected reloads the property
            // sheet for that row. It also rebuilds the unit-price calculation tab, unless that is
            // the tab just left.
            if ((tOld == tabEinheitspreisBerechnung || tOld == tabPreisanalyse || tOld == tabPreiserhebung) &&
                    tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() == 1) {
                // leaving an editing tab: refresh details
                updatePropertySheets(tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().getFirst());

                if (tOld != tabEinheitspreisBerechnung) {
                    updateEinheitspreisBerechnungTab(tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().getFirst());
                }
            }
        });

        // Showing or hiding columns changes the space left for the description columns.
        tblLeistungsverzeichnis.getVisibleLeafColumns().addListener((ListChangeListener<TableColumn<Leistung3Neupreis, ?>>) c -> {
            reloadTableLeistungsverzeichnisWidthChange();
        });

        tblLeistungsverzeichnis.widthProperty().addListener((obs, oldVal, newVal) -> {
            handleTableLeistungsverzeichnisWidthChange(newVal);
        });

        // disable double click on column borders for column auto sizing
        tblLeistungsverzeichnis.addEventFilter(MouseEvent.MOUSE_PRESSED, t -> {
            if (t.getButton() == MouseButton.PRIMARY) {
                if (t.getClickCount() >= 2) {
                    t.consume(); // consume any double-click with primary button (needed for tableview)
                }
            }
        });

        // Until updateData installs the row factory, the whole table uses the small menu with
        // paste and search only; later the same menu serves empty rows.
        tblLeistungsverzeichnis.setContextMenu(tblLeistungsverzeichnisContextMenuEmpty);
        MenuItem pasteMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_EINFUEGEN));
        pasteMenuItem.setMnemonicParsing(false);
        pasteMenuItem.setAccelerator(pasteKeyCodeCombination);
        tblLeistungsverzeichnisContextMenuEmpty.getItems().add(pasteMenuItem);
        pasteMenuItem.setOnAction(event -> handleButtonPaste());
        MenuItem searchMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_SUCHEN));
        searchMenuItem.setMnemonicParsing(false);
        searchMenuItem.setAccelerator(searchKeyCodeCombination);
        tblLeistungsverzeichnisContextMenuEmpty.getItems().add(searchMenuItem);
        searchMenuItem.setOnAction(event -> handleButtonSearch());
    }

    /**
     * True for 0 <= index < size. The level-cell handler uses it before reading the row that the
     * clicked cell's index points to.
     */
    boolean indexExists(List<?> list, int index) {
        return index >= 0 && index < list.size();
    }

    /**
     * Turns the selected toggle into level and leaf filter values and applies them.
     * Kategorien-Endposition shows levels 1, 4, 5, 6 and 7, hiding 2, 3 and anything deeper than
     * 7. Endposition shows leaves at any level, and Kategorien shows level 1 only. With no toggle
     * selected, as after clicking the selected button again, everything is shown and All is
     * reselected, which runs filter once more.
     */
    protected void filter() {
        Toggle newToggle = filterToggleGroup.getSelectedToggle();

        // scroll to 0
        Platform.runLater(() -> tblLeistungsverzeichnis.scrollTo(0));

        // filter-value
        if (newToggle == null || newToggle == toggleButtonFilterAll) {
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
            tableFilter.selectValue(colLeaf, true);
            tableFilter.executeFilter();
        } else if (newToggle == toggleButtonFilterKategorien) {
            tableFilter.selectAllValues(colLeaf);
            tableFilter.unSelectAllValues(colLevel);
            tableFilter.selectValue(colLevel, "1");
            tableFilter.executeFilter();
        }

        reloadTableLeistungsverzeichnisWidthChange();
    }

    /**
     * Sets the delta on visible Neupreis leaves at or below l3, and categories recurse. Leaves of
     * other Leistung3 types are skipped, and locked leaves need the warning counter at zero. bd
     * may be null, which the caller passes for a zero result.
     */
    private void handleSetEinheitspreisDelta(BigDecimal bd, Leistung3 l3) {
        if (l3.isLeaf()) {
            if (containedInFilteredList(l3) && l3 instanceof Leistung3Neupreis l3v) {
                if (!l3v.isLocked() ||
                        labelWarningClicksLeft <= 0) {
                    l3.setEinheitspreisDelta(bd);
                }
            }
        } else {
            for (Leistung3 child : l3.getSubLeistungen()) {
                handleSetEinheitspreisDelta(bd, child);
            }
        }
    }

    /**
     * Asks for a unit-price delta in percent and applies it to the selected rows. The field starts
     * at -10, or at the single selected row's own delta when it has one. Otherwise it starts at
     * the offer's delta without safety costs, negated unless the tender type is EINHEITSPREIS. So
     * an offer delta of 8 starts the field at 8 for EINHEITSPREIS and at -8 for other types.
     * Buttons copy the offer totals, and per-category values where they apply, into the field.
     */
    protected void handleSetEinheitspreisDelta() {

        // check pre-condition
        if (tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().isEmpty()) {
            return;
        }

        MyBigDecimalStringConverter dsc = new MyBigDecimalStringConverter(2);
        BigDecimal initialValue = BigDecimal.valueOf(-10d);
        AngebotUtil.AngebotSummary as = null;
        AusschreibungTyp ausschreibungTyp = null;
        String arbeitskategorie = null;

        // The offer summary is computed only when the cache, billing and information are all
        // present; without it the dialog shows only the input field.
        if (projectCache != null && projectCache.getAbrechnung() != null && projectCache.getInformation() != null) {
            Information information = projectCache.getInformation();
            ausschreibungTyp = information.getAusschreibungTyp();

            Angebot angebot = AngebotUtil.makeSureAngebotExistsAndIsSelected(projectCache.getProject());
            as = AngebotUtil.getAngebotSummary(projectCache, angebot);
        }
        boolean deltaSet = false;
        if (tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() == 1) {
            Leistung3 l3 = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().getFirst();
            if (l3.getEinheitspreisDelta() != null) {
                initialValue = l3.getEinheitspreisDelta();
                deltaSet = true;
            }
            // The category is read only for a single selection, and it drives the per-category
            // buttons.
            if (l3.getArbeitskategorie() != null && !l3.getArbeitskategorie().trim().isEmpty()) {
                arbeitskategorie = l3.getArbeitskategorie().trim();
            }
        }

        if (!deltaSet) {
            if (as != null && as.deltaOhneSicherheit != null) {
                if (ausschreibungTyp == AusschreibungTyp.EINHEITSPREIS) {
                    initialValue = as.deltaOhneSicherheit;
                } else {
                    initialValue = as.deltaOhneSicherheit.negate();
                }
            }
        }

        SimpleObjectProperty<BigDecimal> sop = new SimpleObjectProperty<>();
        sop.set(initialValue);
        TextField tf = new MyBigDecimalTextField(sop, 2);

        Dialog<BigDecimal> dialog = new Dialog<>();
        dialog.getDialogPane().getButtonTypes().addAll(ButtonType.OK, ButtonType.CANCEL);

        GridPane gridPane = new GridPane();
        gridPane.setPadding(new Insets(10.0, 10.0, 10.0, 10.0));
        gridPane.setVgap(5.0);
        gridPane.setHgap(5.0);

        Locale locale = LanguageResourceBundle.getLocalee();
        String sWert = locale == Locale.ITALY ? "Valore: " : "Wert: ";

        gridPane.add(new Label(sWert), 0, 0);
        gridPane.add(tf, 1, 0, 2, 1);
        tf.setPrefWidth(350d);
        tf.setMaxSize(Double.MAX_VALUE, Double.MAX_VALUE);

        AngebotUtil.AngebotSummary fas = as;
        if (fas != null) {
            String s0 = locale == Locale.ITALY ? "Prezzi unitari delta adeguati in base all'offerta" : "Sinnvolle Delta Einheitspreise basierend auf dem Angebot:";
            Label labelInfo = new Label(s0);
            labelInfo.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.INFO_CIRCLE));
            gridPane.add(labelInfo, 1, 1, 2, 1);

            if (fas.deltaOhneSicherheit != null) {
                String s1 = locale == Locale.ITALY ? "(Delta senza sicurezza)" : "(Delta ohne Sicherheit)";
                BigDecimal deltaOhneSicherheit = ausschreibungTyp == AusschreibungTyp.EINHEITSPREIS ? fas.deltaOhneSicherheit : fas.deltaOhneSicherheit.negate();
                Button bGesamtOhneS = new Button(dsc.toString(deltaOhneSicherheit) + " %\n" + s1);

                bGesamtOhneS.setOnAction(event -> tf.setText(dsc.toString(deltaOhneSicherheit)));
                gridPane.add(bGesamtOhneS, 1, 2);
                bGesamtOhneS.setMaxSize(Double.MAX_VALUE, Double.MAX_VALUE);
                bGesamtOhneS.setAlignment(Pos.BASELINE_LEFT);
            }

            if (fas.deltaGesamt != null) {
                String s2 = locale == Locale.ITALY ? "(Delta totale)" : "(Delta Gesamt)";
                BigDecimal deltaGesamt = ausschreibungTyp == AusschreibungTyp.EINHEITSPREIS ? fas.deltaGesamt : fas.deltaGesamt.negate();
                Button bGesamtMitS = new Button(dsc.toString(deltaGesamt) + " %\n" + s2);

                bGesamtMitS.setOnAction(event -> tf.setText(dsc.toString(deltaGesamt)));
                gridPane.add(bGesamtMitS, 2, 2);
                bGesamtMitS.setMaxSize(Double.MAX_VALUE, Double.MAX_VALUE);
                bGesamtMitS.setAlignment(Pos.BASELINE_LEFT);
            }

            // Category
            if (ausschreibungTyp == AusschreibungTyp.EINHEITSPREIS && arbeitskategorie != null) {
                // Per-category values are computed on a deep copy of the project, reduced to that
                // category's positions and with its components cleared. The summary then covers
                // only those positions, and the real project's lists stay as they are. These
                // buttons appear only for EINHEITSPREIS, so their values are not negated.
                Project projCopy = ProjectSerDes.deepCopyJAXB(projectCache.getProject());
                ProjectCache projectCacheCopy = new ProjectCache(projCopy);

                List<LeistungPosition> lps = LeistungPositionUtil.filterArbeitskategorie(projectCacheCopy.getLeistungenAllSorted(), List.of(arbeitskategorie));

                if (!lps.isEmpty()) {
                    // apply filter to copy
                    projCopy.getLeistung().clear();
                    projCopy.getLeistung().addAll(lps);
                    projCopy.getBauteil().clear();

                    Angebot angebot = AngebotUtil.makeSureAngebotExistsAndIsSelected(projCopy);
                    AngebotUtil.AngebotSummary asSOA = AngebotUtil.getAngebotSummary(projectCacheCopy, angebot);
                    if (asSOA.deltaOhneSicherheit != null) {
                        String s3 = locale == Locale.ITALY ? "(Categoria SOA '" + arbeitskategorie + "' senza sicurezza)" : "(Arbeitskategorie '" + arbeitskategorie + "' ohne Sicherheit)";
                        Button bArbeitskategorieOhneS = new Button(dsc.toString(asSOA.deltaOhneSicherheit) + " %\n" + s3);
                        bArbeitskategorieOhneS.setOnAction(event -> tf.setText(dsc.toString(asSOA.deltaOhneSicherheit)));

                        gridPane.add(bArbeitskategorieOhneS, 1, 3);
                        bArbeitskategorieOhneS.setMaxSize(Double.MAX_VALUE, Double.MAX_VALUE);
                        bArbeitskategorieOhneS.setAlignment(Pos.BASELINE_LEFT);
                    }
                    if (asSOA.deltaGesamt != null) {
                        String s4 = locale == Locale.ITALY ? "(Categoria SOA '" + arbeitskategorie + "' totale)" : "(Arbeitskategorie '" + arbeitskategorie + "' Gesamt)";
                        Button bArbeitskategorieMitS = new Button(dsc.toString(asSOA.deltaGesamt) + " %\n" + s4);

                        bArbeitskategorieMitS.setOnAction(event -> tf.setText(dsc.toString(asSOA.deltaGesamt)));
                        gridPane.add(bArbeitskategorieMitS, 2, 3);
                        bArbeitskategorieMitS.setMaxSize(Double.MAX_VALUE, Double.MAX_VALUE);
                        bArbeitskategorieMitS.setAlignment(Pos.BASELINE_LEFT);
                    }
                }
            }
        }

        dialog.getDialogPane().setContent(gridPane);
        // OK with an empty field gives zero, and OK with text gives the value bound to the field.
        // Cancel gives null, which makes the Optional empty.
        dialog.setResultConverter(dialogButton -> {
            if (dialogButton == ButtonType.OK) {
                if (tf.getText() != null && tf.getText().trim().isEmpty()) {
                    return BigDecimal.ZERO;
                }
                return sop.get();
            }
            return null;
        });

        dialog.setHeaderText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_EINHEITSPREIS_DELTA_HEADER_TEXT));
        dialog.setTitle(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_EINHEITSPREIS_DELTA_SETZEN));
        dialog.setContentText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_EINHEITSPREIS_DELTA_CONTENT_TEXT));

        if (owner != null) {
            dialog.initOwner(owner);
        }
        Optional<BigDecimal> result = dialog.showAndWait();
        if (result.isPresent()) {
            BigDecimal res = result.get();
            // round
            res = BigDecimalUtil.round2(res);
            // zero to null
            if (BigDecimal.ZERO.compareTo(res) == 0) {
                res = null;
            }
            // After rounding, a zero result has become null, so entering 0 or leaving the field
            // empty clears the delta. The value goes to each selected row and to its visible
            // descendants.
            for (Leistung3 l3 : tblLeistungsverzeichnis.getSelectionModel().getSelectedItems()) {
                handleSetEinheitspreisDelta(res, l3);
            }
        }
    }

    /**
     * Fills a group's submenu with an empty entry that clears the value and one entry per value
     * name. Each entry applies to the selection through updateGruppe and then redraws the selected
     * row's details.
     */
    void setContextMenuGruppe(Menu gruppeMenu, Gruppe g) {
        MenuItem menuItemEmpty = new MenuItem("<" + resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_LEER) + ">");
        menuItemEmpty.setMnemonicParsing(false);
        gruppeMenu.getItems().add(menuItemEmpty);
        menuItemEmpty.setOnAction(event -> {
            updateGruppe(g, "");
            if (tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty() != null) {
                updateDetails(tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty().get());
            }
        });

        for (Gruppe.Wert w : g.getWert()) {
            MenuItem menuItem = new MenuItem(w.getName());
            menuItem.setMnemonicParsing(false);
            gruppeMenu.getItems().add(menuItem);
            menuItem.setOnAction(event -> {
                updateGruppe(g, w.getName());
                if (tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty() != null) {
                    updateDetails(tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty().get());
                }
            });
        }
    }

    /**
     * Wires a category menu item so that it sets ak, which may be empty, on the selection and
     * redraws the details.
     */
    void setSOAHandler(MenuItem menuItem, String ak) {
        menuItem.setOnAction(event -> {
            updateArbeitskategorie(ak);
            if (tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty() != null) {
                updateDetails(tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty().get());
            }
        });
    }

    void updateToolTip() {
        TableUtil.updateHeaderToolTip(tblLeistungsverzeichnis);
    }

    /**
     * Writes rows to a sheet named 'Werte' after the options dialog, offering all rows, the
     * current view (the default) or the selection. Headers, formats and each row's cells are
     * parallel lists in the same order, with one column per project group between category and
     * unit price, so a new column must be added in all three places. Rows are sorted by codex. For
     * any choice but all, rows hidden by the filter are left out even when they are selected.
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
                if (exportOptions.containsKey("POSITIONEN") &&
                        exportOptions.get("POSITIONEN").getValue() instanceof ExportUtil.Positionen p) {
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
                headers.add(resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_COLUMN_LANGTEXT_DE));
                dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                headers.add(resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_COLUMN_LANGTEXT_IT));
                dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                headers.add(colTyp.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                headers.add(colArbeitskategorie.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                for (TableColumn<?, ?> cg : colGroups) {
                    headers.add(cg.getText());
                    dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                }
                headers.add(colEinheitspreis.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
                headers.add(colEinheitspreisDelta.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.PERCENTAGE);
                headers.add(colMasseinheitDe.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                headers.add(colMasseinheitIt.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);

                List<List<FormsManager.ExcelDataCell>> data = new ArrayList<>();

                List<Leistung3Neupreis> leistungenOfInterest = new ArrayList<>();
                if (positionenAuswahl == ExportUtil.Positionen.Alle) {
                    leistungenOfInterest.addAll(tableFilter.getBackingList());
                } else if (positionenAuswahl == ExportUtil.Positionen.AktuelleAnsichtFilter) {
                    leistungenOfInterest.addAll(tableFilter.getFilteredList());
                } else if (positionenAuswahl == ExportUtil.Positionen.Selektiert) {
                    leistungenOfInterest.addAll(tblLeistungsverzeichnis.getSelectionModel().getSelectedItems());
                }
                leistungenOfInterest.sort(new Position3View.Position3Comparator(tableFilter.getBackingList(),
                        ProjectUtil.isKodexSortingNumeric(projectCache.getInformation()),
                        null));
                for (Leistung3Neupreis lvg : leistungenOfInterest) {
                    if (positionenAuswahl == ExportUtil.Positionen.Alle || containedInFilteredList(lvg)) {
                        List<FormsManager.ExcelDataCell> datai = new ArrayList<>();
                        data.add(datai);

                        FormsManager.ExcelDataCell.Options options = FormsManager.newInstanceOptionsBuilder(lvg).build();
                        datai.add(new FormsManager.ExcelDataCell(lvg.getIdComposed(), options));
                        datai.add(new FormsManager.ExcelDataCell(lvg.neupreisInfoProperty().get(), options));
                        datai.add(new FormsManager.ExcelDataCell(lvg.descriptionShortDeProperty().get(), options));
                        datai.add(new FormsManager.ExcelDataCell(lvg.descriptionShortItProperty().get(), options));
                        datai.add(new FormsManager.ExcelDataCell(lvg.descriptionLongDeProperty().get(), options));
                        datai.add(new FormsManager.ExcelDataCell(lvg.descriptionLongItProperty().get(), options));
                        LeistungTyp lt = lvg.typProperty().get();
                        String lts = null;
                        if (lt != null) {
                            lts = switch (lt) {
                                case NACH_MASS -> "  ";
                                case PAUSCHAL -> "P ";
                                case SICHERHEIT -> "S ";
                            };
                        }
                        datai.add(new FormsManager.ExcelDataCell(lts, options));
                        datai.add(new FormsManager.ExcelDataCell(lvg.arbeitskategorieProperty().get(), options));
                        for (TableColumn<?, ?> cg : colGroups) {
                            String gId = colGroupsId.get(cg);
                            // Group cells are read by the id stored for each column, so they line
                            // up with the group headers added above.
                            datai.add(new FormsManager.ExcelDataCell(lvg.gruppeProperty(gId).get(), options));
                        }
                        datai.add(new FormsManager.ExcelDataCell(lvg.einheitspreisProperty().get(), options));
                        BigDecimal d = lvg.einheitspreisDeltaProperty().get();
                        if (d != null) {
                            // The delta goes through getPercentage to match the PERCENTAGE format
                            // of its header, and a missing delta leaves an empty cell.
                            datai.add(new FormsManager.ExcelDataCell(BigDecimalUtil.getPercentage(d), options));
                        } else {
                            datai.add(new FormsManager.ExcelDataCell(null, options));
                        }
                        datai.add(new FormsManager.ExcelDataCell(lvg.masseinheitDeProperty().get(), options));
                        datai.add(new FormsManager.ExcelDataCell(lvg.masseinheitItProperty().get(), options));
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
     * Loads a fresh calculation view for a leaf on each call; a category gets a disabled, empty
     * tab. The view is read-only when the row is locked or is not flagged Neupreis, with null
     * counting as not, unless the warning counter has reached zero. A locked Neupreis leaf is
     * therefore read-only with 5 clicks left and editable at 0.
     */
    private void updateEinheitspreisBerechnungTab(Leistung3Neupreis l3) {
        tabEinheitspreisBerechnung.setDisable(!l3.isLeaf());
        if (l3.isLeaf()) {
            try {
                ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/EinheitspreisBerechnungLayout");
                FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/EinheitspreisBerechnungLayout.fxml"), resourceBundle);
                Node node = fxmlLoader.load();
                EinheitspreisBerechnungLayoutController layoutController = fxmlLoader.getController();
                boolean viewOnly = false;
                // editable only for unlocked neupreis (unless unlocked via warning label)
                if (node != null && (l3.isLocked() ||
                        l3.getNeupreis() == null ||
                        !l3.getNeupreis())) {
                    if (labelWarningClicksLeft > 0) {
                        viewOnly = true;
                    }
                }
                layoutController.updateData(l3, props, viewOnly);
                tabEinheitspreisBerechnung.setContent(node);
            } catch (IOException e) {
                LOGGER.warning(e.getMessage());
                DialogUtil.showAlertDialog(e, owner);
            }
        } else {
            tabEinheitspreisBerechnung.setContent(null);
        }
    }

    /**
     * Follows the pattern of the calculation tab, but first closes the price-list editors of the
     * previous analysis view. It remembers the new controller for the next call and for clean.
     */
    private void updatePreisanalyseTab(Leistung3Neupreis l3) {
        tabPreisanalyse.setDisable(!l3.isLeaf());
        // cleanup previous
        if (prevPreisanalyseLayoutController != null) {
            prevPreisanalyseLayoutController.cleanupRichtpreisEditors();
        }

        if (l3.isLeaf()) {
            try {
                ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/PreisanalyseLayout");
                FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/PreisanalyseLayout.fxml"), resourceBundle);
                Node node = fxmlLoader.load();
                PreisanalyseLayoutController layoutController = fxmlLoader.getController();

                prevPreisanalyseLayoutController = layoutController;

                boolean viewOnly = false;
                // editable only for unlocked neupreis (unless unlocked via warning label)
                if (node != null && (l3.isLocked() ||
                        l3.getNeupreis() == null ||
                        !l3.getNeupreis())) {
                    if (labelWarningClicksLeft > 0) {
                        viewOnly = true;
                    }
                }

                layoutController.updateData(l3, projectCache.getPreisanalyseDefaults(), props, viewOnly);
                tabPreisanalyse.setContent(node);
            } catch (IOException e) {
                LOGGER.warning(e.getMessage());
                DialogUtil.showAlertDialog(e, owner);
            }
        } else {
            tabPreisanalyse.setContent(null);
        }
    }

    /**
     * Market-price survey tab, built like the analysis tab, with the same read-only rule as the
     * calculation tab.
     */
    private void updatePreiserhebungTab(Leistung3Neupreis l3, boolean doViewOnly) {
        tabPreiserhebung.setDisable(!l3.isLeaf());
        // cleanup previous
        if (prevPreiserhebungLayoutController != null) {
            prevPreiserhebungLayoutController.cleanupRichtpreisEditors();
        }

        if (l3.isLeaf()) {
            try {
                ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/MarktpreisErhebungLayout");
                FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/MarktpreisErhebungLayout.fxml"), resourceBundle);
                Node node = fxmlLoader.load();
                MarktpreisErhebungLayoutController layoutController = fxmlLoader.getController();

                prevPreiserhebungLayoutController = layoutController;

                boolean viewOnly = false;
                // editable only for unlocked neupreis (unless unlocked via warning label)
                if (node != null && (l3.isLocked() ||
                        l3.getNeupreis() == null ||
                        !l3.getNeupreis())) {
                    if (labelWarningClicksLeft > 0) {
                        viewOnly = true;
                    }
                }

                layoutController.updateData(l3, null, props, viewOnly);
                tabPreiserhebung.setContent(node);
            } catch (IOException e) {
                LOGGER.warning(e.getMessage());
                DialogUtil.showAlertDialog(e, owner);
            }
        } else {
            tabPreiserhebung.setContent(null);
        }
    }

    /**
     * The details sheet is read-only only for locked rows while clicks are left; the Neupreis flag
     * does not matter here, unlike in the three editing tabs.
     */
    private void updatePropertySheets(Leistung3Neupreis l3) {
        boolean doViewOnly = l3.isLocked();

        if (labelWarningClicksLeft <= 0) {
            doViewOnly = false;
        }

        leistungDetailsController.updateDetails(l3, projectCache.getProject(), doViewOnly, this);
    }

    @Override
    public void updateDetailsMasseneingabe(Position3 p3) {
        // do nothing
    }

    /**
     * Fills the detail tabs for one row, or disables them for null. The previous row's neupreis
     * listener is removed first, so only the shown row can trigger rebuilds. A change of that flag
     * rebuilds the sheet and all three editing tabs, because the flag switches them between
     * editable and read-only. The picture view is loaded on first use and reused. With null, the
     * text and picture tabs are disabled but keep their content.
     */
    @Override
    protected void updateDetails(Leistung3Neupreis l3) {
        if (neupreisListenerTarget != null && neupreisListener != null) {
            neupreisListenerTarget.neupreisProperty().removeListener(neupreisListener);
            neupreisListenerTarget = null;
        }
        if (l3 != null) {
            tabDetails.setDisable(false);
            tabLangtext.setDisable(false);
            tabBild.setDisable(false);

            tabEinheitspreisBerechnung.setDisable(!l3.isLeaf());
            tabPreisanalyse.setDisable(!l3.isLeaf());
            tabPreiserhebung.setDisable(!l3.isLeaf());

            // Enable Masseneingabe?
            updateDetailsMasseneingabe(l3);

            updatePropertySheets(l3);

            // Property Listener
            neupreisListener = (observable, oldValue, newValue) -> {
                updatePropertySheets(l3);
                updateEinheitspreisBerechnungTab(l3);
                updatePreisanalyseTab(l3);
                updatePreiserhebungTab(l3, false);
            };
            l3.neupreisProperty().addListener(neupreisListener);
            neupreisListenerTarget = l3;

            // EP Berechnung
            updateEinheitspreisBerechnungTab(l3);

            // Preisanalyse
            updatePreisanalyseTab(l3);

            // Marktpreiserhebung
            updatePreiserhebungTab(l3, false);

            // langtext
            leistungTextController.updateText(l3, false);

            // zusatzinfo
            leistungZusatzinfoController.updateText(l3, false);

            // bilder
            if (bilderController == null) {
                try {
                    resourceBundleBilder = ResourceBundle.getBundle("eu/beltelix/myava/BilderLayout");
                    FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/BilderLayout.fxml"), resourceBundleBilder);

                    Node node = fxmlLoader.load();
                    bilderController = fxmlLoader.getController();
                    tabBild.setContent(node);
                } catch (IOException e) {
                    LOGGER.warning(e.getMessage());
                    DialogUtil.showAlertDialog(e, owner);
                }
            }
            if (l3.bildProperty() != null) {
                if (bilderController != null) {
                    bilderController.updateBilder(l3.getBilder());
                }
            }
        } else {
            tabDetails.setDisable(true);
            tabEinheitspreisBerechnung.setDisable(true);
            tabEinheitspreisBerechnung.setContent(null);
            tabPreisanalyse.setDisable(true);
            tabPreisanalyse.setContent(null);
            tabPreiserhebung.setDisable(true);
            tabPreiserhebung.setContent(null);
            tabLangtext.setDisable(true);
            tabBild.setDisable(true);
        }
    }

    /**
     * Loads a project into the view and may be called again for another one; props falls back to
     * an empty Properties. The root gets the new cache, sortedList gets its comparator, and old
     * group columns are removed before new ones go in right after the category column. With the
     * category column at index 5 and two groups, the new columns land at 6 and 7. The filter,
     * tooltips, saved layout, placeholder, warning label and row menu follow, and updateDetailData
     * loads the rows last.
     */
    public void updateData(Project proj, List<LeistungPosition> leistungen, Properties props) {
        Information information = ProjectUtil.getInformation(proj);
        this.projectCache = new ProjectCache(proj);
        this.leistungen = leistungen;
        this.props = props == null ? new Properties() : props;

        // update project of the root
        getLeistungRoot()._updateProject(projectCache);

        detailData.clear();
        if (sortedList != null) {
            sortedList.comparatorProperty().set(new Position3View.Position3Comparator(detailData,
                    ProjectUtil.isKodexSortingNumeric(information),
                    null));
        }

        // remove & add Gruppe Columns
        // The group columns from the last call are removed by identity, so a changed column order
        // does not matter.
        if (indexGruppenStart >= 0) {
            tblLeistungsverzeichnis.getColumns().removeAll(colGroups);
        }
        colGroups.clear();
        colGroupsId.clear();

        // hide needless language
        if (colDescriptionShortDe != null && colDescriptionShortIt != null) {
            // Only the short-text and unit columns of the project language stay visible; any
            // language other than Italian counts as German.
            Locale localeCurrent = LanguageResourceBundle.getLocalee(information.getLang());
            if (localeCurrent == Locale.ITALY) {
                colDescriptionShortDe.setVisible(false);
                colMasseinheitDe.setVisible(false);
            } else {
                // default: if not Italy -> DE
                colDescriptionShortIt.setVisible(false);
                colMasseinheitIt.setVisible(false);
            }
        }

        List<Gruppe> gruppen = information.getGruppe();
        if (tblLeistungsverzeichnis != null) {
            ObservableList<TableColumn<Leistung3Neupreis, ?>> columns = tblLeistungsverzeichnis.getColumns();
            int indexNext = columns.indexOf(colArbeitskategorie);
            indexNext++;
            indexGruppenStart = indexNext;
            indexGruppenCount = gruppen.size();
            for (Gruppe g : gruppen) {
                String name = g.getName();
                TableColumn<Leistung3Neupreis, String> colGroup = new TableColumn<>(name);
                colGroup.setId("col" + name);
                colGroup.setPrefWidth(50d);
                columns.add(indexNext++, colGroup);
                colGroups.add(colGroup);
                colGroup.setSortable(false);
                colGroup.setCellValueFactory(param -> param.getValue().gruppeProperty(g.getId()));
                colGroupsId.put(colGroup, g.getId());
            }
            // A new TableFilter2 is created on each call, after the group columns exist, and
            // replaces the previous one.
            updateTableFilter();
            updateToolTip();
        }

        // restore table view (width, visibility, and column position)
        if (props != null) {
            // Restores the saved widths, visibility and order under the prefix TBL_NEUPREISE_,
            // then registers listeners under the same prefix.
            TableUtil.restoreTableWidthVisibilityPosition(tblLeistungsverzeichnis, props, "TBL_NEUPREISE_");
            TableUtil.listenTableWidthVisibilityPosition(tblLeistungsverzeichnis, props, "TBL_NEUPREISE_");
        }

        // The root's sub list is emptied here because updateDetailData adds the top-level rows to
        // it again.
        getLeistungRoot().getSubLeistungen().clear();

        // label.no content
        if (tblLeistungsverzeichnis != null) {
            // An empty list gets the "no entries" placeholder; otherwise the "loading" text covers
            // the time before the queued load fills the table.
            if (leistungen.isEmpty()) {
                tblLeistungsverzeichnis.setPlaceholder(new Label(resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_KEINE_EINTRAEGE)));
            } else {
                tblLeistungsverzeichnis.setPlaceholder(new Label(resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_DATEN_WERDEN_GELADEN)));
            }
        }

        // label.warning
        updateLabelWarningMessage();

        // The full menu is cleared before it is refilled because updateData can run several times,
        // and each run adds every item again.
        if (tblLeistungsverzeichnis != null) {
            // context menu
            tblLeistungsverzeichnisContextMenu.getItems().clear();
            tblLeistungsverzeichnis.setRowFactory(tblLeistungsverzeichnisRowFactory);

            // ausschneiden
            MenuItem cutMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_AUSSCHNEIDEN));
            cutMenuItem.setMnemonicParsing(false);
            cutMenuItem.setAccelerator(cutKeyCodeCombination);
            tblLeistungsverzeichnisContextMenu.getItems().add(cutMenuItem);
            cutMenuItem.setOnAction(event -> handleButtonDelete(true));

            // kopieren
            MenuItem copyMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_KOPIEREN));
            copyMenuItem.setMnemonicParsing(false);
            copyMenuItem.setAccelerator(copyKeyCodeCombination);
            tblLeistungsverzeichnisContextMenu.getItems().add(copyMenuItem);
            copyMenuItem.setOnAction(event -> handleButtonCopy(false));

            // kopieren mit Massen
            MenuItem copyWithMassenMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_KOPIEREN_MIT_MASSEN));
            copyWithMassenMenuItem.setMnemonicParsing(false);
            tblLeistungsverzeichnisContextMenu.getItems().add(copyWithMassenMenuItem);
            copyWithMassenMenuItem.setOnAction(event -> handleButtonCopy(true));

            // einfuegen
            MenuItem pasteMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_EINFUEGEN));
            pasteMenuItem.setMnemonicParsing(false);
            pasteMenuItem.setAccelerator(pasteKeyCodeCombination);
            tblLeistungsverzeichnisContextMenu.getItems().add(pasteMenuItem);
            pasteMenuItem.setOnAction(event -> handleButtonPaste());

            // loeschen
            MenuItem removeMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_LOESCHEN));
            removeMenuItem.setMnemonicParsing(false);
            tblLeistungsverzeichnisContextMenu.getItems().add(removeMenuItem);
            removeMenuItem.setOnAction(event -> handleButtonDelete(false));

            // Suchen
            MenuItem searchMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_SUCHEN));
            searchMenuItem.setMnemonicParsing(false);
            searchMenuItem.setAccelerator(searchKeyCodeCombination);
            tblLeistungsverzeichnisContextMenu.getItems().add(searchMenuItem);
            searchMenuItem.setOnAction(event -> handleButtonSearch());

            // separator
            tblLeistungsverzeichnisContextMenu.getItems().add(new SeparatorMenuItem());

            // duplizieren
            MenuItem duplicateMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_DUPLIZIEREN));
            duplicateMenuItem.setMnemonicParsing(false);
            tblLeistungsverzeichnisContextMenu.getItems().add(duplicateMenuItem);
            duplicateMenuItem.setOnAction(event -> handleButtonDuplicate());

            // separator
            tblLeistungsverzeichnisContextMenu.getItems().add(new SeparatorMenuItem());

            // subposition (einfuegen)
            MenuItem subpositionMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_SUBPOSITION_EINFUEGEN));
            subpositionMenuItem.setMnemonicParsing(false);
            tblLeistungsverzeichnisContextMenu.getItems().add(subpositionMenuItem);
            subpositionMenuItem.setOnAction(event -> handleButtonSub());

            // separator
            tblLeistungsverzeichnisContextMenu.getItems().add(new SeparatorMenuItem());

            // Typ zuweisen
            Menu typMenu = new Menu(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_TYP_ZUWEISEN));
            typMenu.setMnemonicParsing(false);
            tblLeistungsverzeichnisContextMenu.getItems().add(typMenu);
            for (LeistungTyp lt : LeistungTyp.values()) {
                MenuItem menuItem = new MenuItem(LeistungTypConverter.getString(lt));
                menuItem.setMnemonicParsing(false);
                typMenu.getItems().add(menuItem);
                menuItem.setOnAction(event -> {
                    updateTyp(lt);
                    if (tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty() != null) {
                        updateDetails(tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty().get());
                    }
                });
            }

            // Arbeitskategorie zuweisen
            Menu arbeitskategorieMenu = new Menu(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_ARBEITSKATEGORIE_ZUWEISEN));
            arbeitskategorieMenu.setMnemonicParsing(false);
            tblLeistungsverzeichnisContextMenu.getItems().add(arbeitskategorieMenu);
            // OG/OS Arbeitskategorie
            MenuItem menuItemSOAEmpty = new MenuItem("<" + resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_LEER) + ">");
            menuItemSOAEmpty.setMnemonicParsing(false);
            arbeitskategorieMenu.getItems().add(menuItemSOAEmpty);
            setSOAHandler(menuItemSOAEmpty, "");
            // benutzerdefiniert
            MenuItem menuItemSOABenutzerdefiniert = new MenuItem("<" + resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_BENUTZERDEFINIERT) + ">");
            menuItemSOABenutzerdefiniert.setMnemonicParsing(false);
            arbeitskategorieMenu.getItems().add(menuItemSOABenutzerdefiniert);
            menuItemSOABenutzerdefiniert.setOnAction(event -> {
                // update
                String defValue = ((Leistung3Neupreis) tblLeistungsverzeichnis.getSelectionModel().getSelectedItem()).getArbeitskategorie();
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
            });

            // OG
            Menu arbeitskategorieOGMenu = new Menu("OG");
            arbeitskategorieOGMenu.setMnemonicParsing(false);
            arbeitskategorieMenu.getItems().add(arbeitskategorieOGMenu);
            // Fixed category codes from Constants, listed in the OG submenu here and the OS
            // submenu below.
            for (String ak : Constants.SOAS_OG) {
                MenuItem menuItem = new MenuItem(ak);
                menuItem.setMnemonicParsing(false);
                arbeitskategorieOGMenu.getItems().add(menuItem);
                setSOAHandler(menuItem, ak);
            }
            // OS
            Menu arbeitskategorieOSMenu = new Menu("OS");
            arbeitskategorieOSMenu.setMnemonicParsing(false);
            arbeitskategorieMenu.getItems().add(arbeitskategorieOSMenu);
            for (String ak : Constants.SOAS_OS) {
                MenuItem menuItem = new MenuItem(ak);
                menuItem.setMnemonicParsing(false);
                arbeitskategorieOSMenu.getItems().add(menuItem);
                setSOAHandler(menuItem, ak);
            }

            // Gruppen
            for (Gruppe g : gruppen) {
                // One submenu per project group, filled by setContextMenuGruppe.
                Menu gruppeMenu = new Menu(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_GRUPPE_ZUWEISEN) + " " + g.getName());
                gruppeMenu.setMnemonicParsing(false);
                tblLeistungsverzeichnisContextMenu.getItems().add(gruppeMenu);

                setContextMenuGruppe(gruppeMenu, g);
            }

            // Preisanalyse
            addPreisanalyseContextMenu(tblLeistungsverzeichnisContextMenu, tblLeistungsverzeichnis);

            // Marktpreiserhebung
            addMarktpreisErhebungContextMenu(tblLeistungsverzeichnisContextMenu, tblLeistungsverzeichnis);

            // Separator
            tblLeistungsverzeichnisContextMenu.getItems().add(new SeparatorMenuItem());

            // EP Anpassung
            MenuItem epFaktorMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_EINHEITSPREIS_DELTA_SETZEN));
            epFaktorMenuItem.setMnemonicParsing(false);
            tblLeistungsverzeichnisContextMenu.getItems().add(epFaktorMenuItem);
            // After the dialog the delta column is made visible even if it was hidden, including
            // when the dialog was cancelled.
            epFaktorMenuItem.setOnAction(event -> {
                handleSetEinheitspreisDelta();
                if (!colEinheitspreisDelta.isVisible()) {
                    colEinheitspreisDelta.setVisible(true);
                }
            });
        }
        // Runs last, so the filter, columns and root are ready when the rows arrive.
        updateDetailData();
    }

    @Override
    protected ProjectCache getProjectCache() {
        return projectCache;
    }

    /**
     * Creates a filter over the table's current columns. Its reset callback marks every row as
     * showing its children, so the fold flags agree with a filter that shows everything again.
     */
    void updateTableFilter() {
        tableFilter = new TableFilter2Leistung3Neupreis(tblLeistungsverzeichnis, false);
        tableFilter.setSearchStrategy(SearchStrategy.getLeadingSearchStrategy());
        tableFilter.setResetFilterCallable(() -> {
            for (Leistung3 l3 : tableFilter.getBackingList()) {
                l3.showingChildrenProperty().set(true);
            }
            return null;
        }, colId);
    }

    /**
     * Empties the rows, shows the progress bar, then queues the rebuild on the FX thread so that
     * the bar and placeholder can be drawn first. The rebuild walks the model from the root and
     * calls updateBetrag on the root. It shows the delta column only if at least one row has a
     * delta, and the loop stops at the first one found.
     */
    void updateDetailData() {
        detailData.clear();
        if (progressBar != null) {
            progressBar.setVisible(true);
        }
        Platform.runLater(() -> {
            addLeistungen(leistungen, getLeistungRoot());
            getLeistungRoot().updateBetrag();

            // show delta column only when at least one delta is set
            boolean isEPDelta = false;
            for (Leistung3 l3 : detailData) {
                if (isEPDelta) {
                    break;
                }
                if (l3.getEinheitspreisDelta() != null) {
                    isEPDelta = true;
                }
            }
            if (colEinheitspreisDelta != null) {
                colEinheitspreisDelta.setVisible(isEPDelta);
            }

            // update progressbar
            if (progressBar != null) {
                progressBar.setVisible(false);
            }
        });
    }

    /**
     * Once the counter is at zero or below, the shown row's details are rebuilt so they open for
     * editing. The label always shows the current count.
     */
    void updateLabelWarningMessage() {
        if (labelWarningClicksLeft <= 0) {
            if (tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty() != null) {
                updateDetails(tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty().get());
            }
        }

        // update message (including clicks left)
        labelWarning.setText(WorkingModeUtil.getClicksMessage(WorkingModeUtil.getVarianteNeupreisMessage(),
                labelWarningClicksLeft));
    }

    /**
     * Each click lowers the counter by one with no lower bound. Starting from 5, the fifth click
     * reaches 0 and lifts the lock guards for all later edits and detail views.
     */
    @FXML
    protected void handleLabelWarningClicked() {
        try {
            LOGGER.info("handleLabelWarningClicked");

            // lower count (unlock editing)
            labelWarningClicksLeft--;

            updateLabelWarningMessage();
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    /**
     * Wraps every position of the tree in a row, depth first with each parent before its children.
     * Each row goes into detailData and into its parent's sub list, so the sub lists mirror the
     * model tree. A null list ends the branch.
     */
    void addLeistungen(List<LeistungPosition> rps, Leistung3Neupreis parent) {
        if (rps == null) {
            return;
        }

        for (LeistungPosition rp : rps) {
            Leistung3Neupreis rp3 = new Leistung3Neupreis(parent, rp, projectCache);

            detailData.add(rp3);
            if (parent != null) {
                parent.getSubLeistungen().add(rp3);
            }
            addLeistungen(rp.getLeistung(), rp3);
        }
    }

    /**
     * Shortcuts shown on the menu items. The row factory also stores both menus in the table's
     * user data as ShortcutHandler.ContextMenus.
     */
    final KeyCodeCombination copyKeyCodeCombination = new KeyCodeCombination(KeyCode.C, KeyCombination.CONTROL_DOWN);
    final KeyCodeCombination pasteKeyCodeCombination = new KeyCodeCombination(KeyCode.V, KeyCombination.CONTROL_DOWN);
    final KeyCodeCombination cutKeyCodeCombination = new KeyCodeCombination(KeyCode.X, KeyCombination.CONTROL_DOWN);
    final KeyCodeCombination searchKeyCodeCombination = new KeyCodeCombination(KeyCode.F, KeyCombination.CONTROL_DOWN);

    // rows get the context menu matching their state (empty or filled)
    final Callback<TableView<Leistung3Neupreis>, TableRow<Leistung3Neupreis>> tblLeistungsverzeichnisRowFactory = tableView -> {
        // Each row's context menu is bound to its empty state, so a row switches menus as it is
        // reused for other items. The user data is set again for every created row, always to the
        // same pair of menus.
        TableRow<Leistung3Neupreis> row = new TableRow<>();
        row.contextMenuProperty().bind(Bindings.when(row.emptyProperty())
                .then(tblLeistungsverzeichnisContextMenuEmpty)
                .otherwise(tblLeistungsverzeichnisContextMenu));
        tableView.setUserData(new ShortcutHandler.ContextMenus(tblLeistungsverzeichnisContextMenuEmpty,
                tblLeistungsverzeichnisContextMenu));
        return row;
    };

    /**
     * Created on first use with no parent and no position. If that happens before updateData, the
     * root holds a null cache, which updateData replaces through _updateProject.
     */
    public Leistung3Neupreis getLeistungRoot() {
        if (leistungRoot == null) {
            leistungRoot = new Leistung3Neupreis(null, null, projectCache);
        }
        return leistungRoot;
    }

    /**
     * A table filter whose column filters are all ColumnFilter2Leistung3Neupreis, so the category
     * rule in evaluate applies. Nested columns are flattened through extractNestedColumns, so each
     * leaf column gets its own filter.
     */
    public class TableFilter2Leistung3Neupreis extends TableFilter2<Leistung3Neupreis> {
        TableFilter2Leistung3Neupreis(TableView<Leistung3Neupreis> tableView, boolean isLazy) {
            super(tableView, isLazy);
        }

        @Override
        public void applyForAllColumns() {
            columnFilters.setAll(tableView.getColumns().stream()
                    .flatMap(this::extractNestedColumns)
                    .map(c -> new ColumnFilter2Leistung3Neupreis<>(this, c))
                    .collect(Collectors.toList()));
        }
    }

    public class ColumnFilter2Leistung3Neupreis<R> extends ColumnFilter2<Leistung3Neupreis, R> {

        public ColumnFilter2Leistung3Neupreis(TableFilter2<Leistung3Neupreis> tableFilter, TableColumn<Leistung3Neupreis, R> tableColumn) {
            super(tableFilter, tableColumn);
        }

        /**
         * For the type, category and group columns, a category row passes when any Neupreis row
         * below it passes, tested recursively. A category with no such match, or with no Neupreis
         * children, fails. For example, filtering the type column on PAUSCHAL keeps category 01
         * when one of its leaves is PAUSCHAL. Leaves, and all other columns, use the base rule.
         */
        @Override
        public boolean evaluate(Leistung3Neupreis item) {
            // typ, arbeitskategorie and group columns: categories match through their sub leistungen
            if (colTyp == getTableColumn() || colArbeitskategorie == getTableColumn() || colGroups.contains(getTableColumn())) {
                if (!item.isLeaf()) {
                    for (Leistung3 l3Sub : item.getSubLeistungen()) {
                        if (l3Sub instanceof Leistung3Neupreis l3NeupreisSub) {
                            boolean bSub = evaluate(l3NeupreisSub);
                            if (bSub) {
                                return true;
                            }
                        }
                    }
                    return false;
                }
            }
            return super.evaluate(item);
        }
    }

}
