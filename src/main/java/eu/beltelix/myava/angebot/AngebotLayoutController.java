/*
 * Drives the offer screen for one Angebot: a sortable, filterable JavaFX table of all tender
 * positions, two detail tabs for the selected row (price analysis and description text), a sum
 * bar, and a property sheet with offer totals. initialize wires the FXML controls, cell factories,
 * listeners and the context menu once. updateData then loads a project, builds Leistung3Angebot
 * rows under the sentinel leistungRoot, fills detailData (wrapped by sortedList and filtered by a
 * TableFilter2 created there) and sets up totals. Handlers that use tableFilter, projectCache or
 * angebot therefore need updateData to have run first. Context-menu and toolbar actions change the
 * Preis entries and Preisanalyse lists of the Angebot, then refresh the affected rows and detail
 * tabs; clean drops the references when the view is discarded.
 */
package eu.beltelix.myava.angebot;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.PreisanalyseLayoutController;
import eu.beltelix.myava.beans.Leistung3;
import eu.beltelix.myava.beans.Leistung3Angebot;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.util.TableUtil;
import eu.beltelix.myava.javafx.util.converter.MyBigDecimalStringConverter;
import eu.beltelix.myava.javafx.util.table.TableFilter2;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.LeistungPositionUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import java.io.File;
import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.ToolBar;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.scene.layout.BorderPane;
import javafx.stage.Window;
import org.controlsfx.control.PopOver;
import org.controlsfx.control.PropertySheet;
import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.Resources;
import eu.beltelix.myava.beans.PositionAbstract3;
import eu.beltelix.myava.javafx.util.TextFieldUtil;
import eu.beltelix.myava.util.IconUtil;
import eu.beltelix.myava.util.PopOverUtil;
import eu.beltelix.myava.util.Position3CellUtil;
import eu.beltelix.myava.util.RichtpreisUtil;
import java.net.URL;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.concurrent.atomic.AtomicReference;
import javafx.beans.Observable;
import javafx.collections.ListChangeListener;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.control.TableCell;
import javafx.scene.control.Toggle;
import javafx.scene.control.cell.CheckBoxTableCell;
import javafx.scene.control.cell.TextFieldTableCell;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.util.Callback;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconView;
import eu.beltelix.myava.ausschreibung.LeistungTextLayoutController;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.Preisanalyse;
import eu.beltelix.myava.project._2017.RichtpreisPosition;
import eu.beltelix.myava.project._2017.RichtpreisVerzeichnis;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.AngebotUtil;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.ClipboardUtil;
import eu.beltelix.myava.util.PositionUtil;
import eu.beltelix.myava.util.PreisanalyseUtil;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Optional;
import javafx.application.Platform;
import javafx.concurrent.Task;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.TextInputDialog;
import eu.beltelix.myava.project._2017.AusschreibungTyp;
import eu.beltelix.myava.project._2017.Information;
import javafx.beans.value.ObservableValue;
import javafx.geometry.Pos;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import eu.beltelix.myava.beans.Position3View;
import eu.beltelix.myava.forms.FormsManager;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.util.ExportUtil;
import eu.beltelix.myava.util.FileChooserUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.SearchStrategy;
import java.util.Arrays;
import java.util.Collection;
import java.util.stream.Collectors;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.ChoiceDialog;
import javafx.scene.control.Label;
import eu.beltelix.myava.AbstractPositionLayoutController;
import eu.beltelix.myava.Language;
import eu.beltelix.myava.util.StringUtil;
import eu.beltelix.myava.util.TimeUtil;
import java.time.LocalDate;
import java.util.Objects;
import javafx.event.ActionEvent;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Dialog;
import javafx.scene.control.DialogPane;
import javafx.scene.layout.GridPane;
import javafx.util.Pair;
import javax.xml.datatype.XMLGregorianCalendar;
import eu.beltelix.myava.LeistungSearchStage;
import eu.beltelix.myava.javafx.EditCell;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.javafx.util.converter.BigDecimalPropertyEditor;
import eu.beltelix.myava.javafx.util.table.ColumnFilter2;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.scene.text.Text;
import org.controlsfx.property.editor.DefaultPropertyEditorFactory;
import org.controlsfx.property.editor.PropertyEditor;

/**
 * FXML controller for the offer view; Cleanable lets the owner of the view drop the table, lists
 * and project references through clean once the tab is closed.
 */
public class AngebotLayoutController implements Initializable, Cleanable {

    /**
     * Classpath locations of the FXML layout and the resource bundle that belong to this
     * controller; the bundle is what initialize receives and wraps in resourceBundleHelper.
     */
    public static final String RESOURCE_LOCATION = "eu/beltelix/myava/angebot/AngebotLayout.fxml";
    public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/angebot/AngebotLayout";

    /**
     * Resource keys for labels and dialogs. Most methods below pass the same key strings as
     * literals instead of these constants, so a renamed key has to be changed in both places.
     */
    static final String RESOURCE_KEY_LBL_KOPIEREN = "lbl.kopieren";
    static final String RESOURCE_KEY_LBL_KOPIEREN_MIT_MASSEN = "lbl.kopierenMitMassen";
    static final String RESOURCE_KEY_LBL_SUCHEN = "lbl.suchen";
    static final String RESOURCE_KEY_LBL_EINHEITSPREIS_DELTA_SETZEN = "lbl.einheitspreisDeltaSetzen";
    static final String RESOURCE_KEY_LBL_EINHEITSPREIS_VON_AUSSCHREIBUNG_UEBERNEHMEN = "lbl.einheitspreisVonAusschreibungUebernehmen";
    static final String RESOURCE_KEY_LBL_EINHEITSPREIS_PREISANALYSE_VON_AUSSCHREIBUNG_UEBERNEHMEN = "lbl.einheitspreisPreisanalyseVonAusschreibungUebernehmen";
    static final String RESOURCE_KEY_LBL_EINHEITSPREIS_PREISANALYSE_VON_RPV_UEBERNEHMEN = "lbl.einheitspreisPreisanalyseVonRPVUebernehmen";
    static final String RESOURCE_KEY_LBL_PREISANALYSE_VON_RPV_UEBERNEHMEN = "lbl.preisanalyseVonRPVUebernehmen";
    static final String RESOURCE_KEY_LBL_GESAMT_AUSSCHREIBUNG_ANGEBOT = "lbl.gesamtAusschreibungAngebot";
    static final String RESOURCE_KEY_LBL_AUSWAHL_PREISPOSITIONEN_AUSSCHREIBUNG_ANGEBOT = "lbl.auswahlPreispositionenAusschreibungAngebot";
    static final String RESOURCE_KEY_LBL_AUSWAHL_PREISPOSITIONEN_AUSSCHREIBUNG_ANGEBOT_OHNE = "lbl.auswahlPreispositionenAusschreibungAngebotOhne";
    static final String RESOURCE_KEY_LBL_ARBEITSKATEGORIE_IGNORIEREN = "lbl.arbeitskategorieIgnorieren";
    static final String RESOURCE_KEY_LBL_ARBEITSKATEGORIE_IGNORIEREN_JA = "lbl.arbeitskategorieIgnorierenJa";
    static final String RESOURCE_KEY_LBL_ARBEITSKATEGORIE_IGNORIEREN_NEIN = "lbl.arbeitskategorieIgnorierenNein";
    static final String RESOURCE_KEY_LBL_KEINE_EINTRAEGE = "lbl.keineEintraege";
    static final String RESOURCE_KEY_LBL_DATEN_WERDEN_GELADEN = "lbl.datenWerdenGeladen";
    static final String RESOURCE_KEY_LBL_SPRACHE = "lbl.sprache";
    static final String RESOURCE_KEY_LBL_ANGEBOT_BEZEICHNUNG = "lbl.angebotBezeichnung";
    static final String RESOURCE_KEY_LBL_AUSSCHREIBUNG_NACH_MASS = "lbl.ausschreibungNachMass";
    static final String RESOURCE_KEY_LBL_AUSSCHREIBUNG_PAUSCHAL = "lbl.ausschreibungPauschal";
    static final String RESOURCE_KEY_LBL_AUSSCHREIBUNG_SICHERHEIT = "lbl.ausschreibungSicherheit";
    static final String RESOURCE_KEY_LBL_ANGEBOT_NACH_MASS = "lbl.angebotNachMass";
    static final String RESOURCE_KEY_LBL_ANGEBOT_PAUSCHAL = "lbl.angebotPauschal";
    static final String RESOURCE_KEY_LBL_AUSSCHREIBUNG_GESAMT = "lbl.ausschreibungGesamt";
    static final String RESOURCE_KEY_BUTTON_FILTER_RESETALL = "button.filter.resetall";
    static final String RESOURCE_KEY_BUTTON_FILTER_COLLAPSEMAIN = "button.filter.collapsemain";
    static final String RESOURCE_KEY_DLG_EINHEITSPREIS_DELTA_TITLE = "dlg.einheitspreisDelta.title";
    static final String RESOURCE_KEY_DLG_EINHEITSPREIS_DELTA_HEADER_TEXT = "dlg.einheitspreisDelta.headerText";
    static final String RESOURCE_KEY_DLG_EINHEITSPREIS_DELTA_CONTENT_TEXT = "dlg.einheitspreisDelta.contentText";
    static final String RESOURCE_KEY_DLG_EINHEITSPREIS_WIE_AUSSCHREIBUNG_TITLE = "dlg.einheitspreisWieAusschreibung.title";
    static final String RESOURCE_KEY_DLG_EINHEITSPREIS_WIE_AUSSCHREIBUNG_HEADER_TEXT = "dlg.einheitspreisWieAusschreibung.headerText";
    static final String RESOURCE_KEY_DLG_EINHEITSPREIS_WIE_AUSSCHREIBUNG_CONTENT_TEXT = "dlg.einheitspreisWieAusschreibung.contentText";
    static final String RESOURCE_KEY_DLG_EINHEITSPREIS_WIE_RPV_TITLE = "dlg.einheitspreisWieRPV.title";
    static final String RESOURCE_KEY_DLG_EINHEITSPREIS_WIE_RPV_HEADER_TEXT = "dlg.einheitspreisWieRPV.headerText";
    static final String RESOURCE_KEY_DLG_EINHEITSPREIS_WIE_RPV_CONTENT_TEXT = "dlg.einheitspreisWieRPV.contentText";
    static final String RESOURCE_KEY_DLG_IMPORT_ANLAGE_C1_TITLE = "dlg.importAnlageC1.title";
    static final String RESOURCE_KEY_DLG_IMPORT_ANLAGE_C1_HEADER_TEXT = "dlg.importAnlageC1.headerText";
    static final String RESOURCE_KEY_DLG_IMPORT_ANLAGE_C1_CONTENT_TEXT_OK = "dlg.importAnlageC1.contentTextOK";
    static final String RESOURCE_KEY_DLG_IMPORT_ANLAGE_C1_CONTENT_TEXT_NOK = "dlg.importAnlageC1.contentTextNOK";
    static final String RESOURCE_KEY_DLG_IMPORT_ANLAGE_C1_CONTENT_TEXT_NOK2 = "dlg.importAnlageC1.contentTextNOK2";
    static final String RESOURCE_KEY_DLG_EXPORT_ANLAGE_C1_TITLE = "dlg.exportAnlageC1.title";
    static final String RESOURCE_KEY_DLG_EXPORT_ANLAGE_C1_HEADER_TEXT = "dlg.exportAnlageC1.headerText";
    static final String RESOURCE_KEY_DLG_EXPORT_ANLAGE_C1_CONTENT_TEXT = "dlg.exportAnlageC1.contentText";
    public static final String RESOURCE_KEY_LBL_DATUM = "lbl.datum";
    public static final String RESOURCE_KEY_LBL_DATUM_AENDEURUNG_ZUWEISEN = "lbl.datumAenderungZuweisen";
    public static final String RESOURCE_KEY_LBL_BEMERKUNG_ZUWEISEN = "lbl.bemerkungZuweisen";
    /**
     * Holds the same key string as RESOURCE_KEY_LBL_EINHEITSPREIS_DELTA_SETZEN, so both resolve to
     * the identical label text.
     */
    public static final String RESOURCE_KEY_LBL_EINHEITSPREIS_DELTA_ZUWEISEN = "lbl.einheitspreisDeltaSetzen";
    public static final String RESOURCE_KEY_LBL_EINHEITSPREIS_DELTA_IN_EINHEITSPREIS_INTEGRIEREN = "lbl.einheitspreisDeltaInEinheitspreisIntegrieren";
    public static final String RESOURCE_KEY_LBL_LOESCHEN = "lbl.loeschen";
    static final String RESOURCE_KEY_LBL_PREISANALYSE = "lbl.preisanalyse";
    static final String RESOURCE_KEY_LBL_PREISANALYSE_AUS_POSITION = "lbl.preisanalyseAusPosition";
    static final String RESOURCE_KEY_LBL_PREISANALYSE_OPTIONEN_SETZEN = "lbl.preisanalyseOptionenSetzen";
    static final String RESOURCE_KEY_LBL_PREISANALYSE_SICHERHEIT = "lbl.preisanalyseSicherheit";
    static final String RESOURCE_KEY_LBL_PREISANALYSE_ALLGEMEINSPESEN = "lbl.preisanalyseAllgemeinspesen";
    static final String RESOURCE_KEY_LBL_PREISANALYSE_UNTERNEHMERGEWINN = "lbl.preisanalyseUnternehmergewinn";

    @FXML
    BorderPane borderPaneCenter;

    @FXML
    TabPane tabPanePreisanalyse;
    @FXML
    Tab tabPreisanalyse;
    @FXML
    Tab tabBeschreibung;
    @FXML
    PropertySheet propertySheet;

    /**
     * Created in initialize from the bundle FXML injects; every label lookup, including those made
     * by AngebotItem, goes through it.
     */
    private ResourceBundleHelper resourceBundleHelper;

    @FXML
    TableView<Leistung3Angebot> tblLeistungsverzeichnis;
    @FXML
    Button bFilterKodex;
    @FXML
    ToggleGroup filterToggleGroup;
    @FXML
    ToggleButton toggleButtonFilterAll, toggleButtonFilterKategorienEndposition, toggleButtonFilterEndposition, toggleButtonFilterKategorien;
    /**
     * Rows of every level in one flat list, parents before their children as addLeistungen adds
     * them. initialize replaces this initial list with one that has an extractor, so only the list
     * created there backs the table.
     */
    ObservableList<Leistung3Angebot> detailData = FXCollections.observableArrayList();
    /**
     * Sorted view over detailData that the table shows; its comparator is set in updateData, not
     * by clicking column headers.
     */
    SortedList<Leistung3Angebot> sortedList;
    /**
     * Sentinel root with all-null constructor arguments. Level-1 rows are its sub positions, its
     * betrag and betragAngebot properties feed the total labels, and handleButtonCopy stops
     * walking up the parent chain when it reaches it.
     */
    Leistung3Angebot leistungRoot = new Leistung3Angebot(null, null, null, null);

    /**
     * Column filter over the table; stays null until updateData runs for an EINHEITSPREIS project,
     * and every filter, fold and search action depends on it.
     */
    TableFilter2<Leistung3Angebot> tableFilter;

    @FXML
    TableColumn<Leistung3Angebot, String> colNr;
    /**
     * Running numbers keyed by composed id, type, Neupreis flag and work category; filled in
     * updateData before addLeistungen reads it for leaf rows.
     */
    Map<LeistungPositionUtil.LeistungUID, String> nrs;
    @FXML
    TableColumn<Leistung3Angebot, String> colLevel;
    //Table Columns
    /**
     * ID in this presentation is the complete composed path
     */
    @FXML
    TableColumn<Leistung3Angebot, String> colId;
    @FXML
    TableColumn<Leistung3Angebot, LeistungTyp> colTyp;
    @FXML
    TableColumn<Leistung3Angebot, String> colNeupreis;
    @FXML
    TableColumn<Leistung3Angebot, String> colEventualPosition;
    @FXML
    TableColumn<Leistung3Angebot, String> colArbeitskategorie;
    @FXML
    TableColumn<Leistung3Angebot, String> colDescriptionShortDe;
    @FXML
    TableColumn<Leistung3Angebot, String> colDescriptionShortIt;
    @FXML
    TableColumn<Leistung3Angebot, String> colMasseinheitDe;
    @FXML
    TableColumn<Leistung3Angebot, String> colMasseinheitIt;
    @FXML
    TableColumn<Leistung3Angebot, BigDecimal> colEinheitspreisAusschreibung;
    @FXML
    TableColumn<Leistung3Angebot, BigDecimal> colEinheitspreisAngebotOhneS_AGS_UG;
    /**
     * Static, so every offer view opened later in the same JVM starts with this column in the
     * state the user last chose; updateEinheitspreisVisible keeps it current.
     */
    static boolean colEinheitspreisAngebotOhneS_AGS_UGvisible = false;
    @FXML
    TableColumn<Leistung3Angebot, BigDecimal> colEinheitspreisAngebot;
    @FXML
    TableColumn<Leistung3Angebot, BigDecimal> colEinheitspreisAngebotDelta;
    @FXML
    TableColumn<Leistung3Angebot, BigDecimal> colEinheitspreisAngebotWithDelta;
    @FXML
    TableColumn<Leistung3Angebot, BigDecimal> colMasse;
    @FXML
    TableColumn<Leistung3Angebot, BigDecimal> colBetragAusschreibung;
    @FXML
    TableColumn<Leistung3Angebot, BigDecimal> colBetragAngebotOhneS_AGS_UG;
    /**
     * Static counterpart for the amount column without S, AGS and UG, kept current by
     * updateBetragVisible and read back in initialize.
     */
    static boolean colBetragAngebotOhneS_AGS_UGvisible = false;
    @FXML
    TableColumn<Leistung3Angebot, BigDecimal> colBetragAngebot;
    @FXML
    TableColumn<Leistung3, Boolean> colLeaf;

    @FXML
    ProgressBar progressBar;

    @FXML
    TextField labelSum, labelSumSelected;

    @FXML
    BorderPane borderPaneSumDetails;

    @FXML
    ToolBar toolbar;

    /**
     * Built from the project in updateData; supplies the merged position list, numbers, mass
     * precision, Preisanalyse defaults and project Information.
     */
    ProjectCache projectCache;
    /**
     * Project file, used as the starting point of the Excel file chooser in handleAnlageC1Import
     * and passed on when that import reloads the view.
     */
    File fileProj;

    /**
     * The offer being edited; price lookups and all Preisanalyse changes read and write its Preis
     * entries.
     */
    Angebot angebot;

    /**
     * Text of the tab that hosts this view; updatePropertySheet binds it to the name item so
     * renaming the offer renames the tab.
     */
    StringProperty tabText;

    /**
     * Persisted UI settings; when present, updateData restores and tracks the table's column
     * width, visibility and position under the TBL_ANGEBOT_ prefix and passes it to the
     * Preisanalyse tab.
     */
    Properties props;

    /**
     * Ctrl+C and Ctrl+F, shown as accelerators on the copy and search context-menu items.
     */
    final KeyCodeCombination copyKeyCodeCombination = new KeyCodeCombination(KeyCode.C, KeyCombination.CONTROL_DOWN);
    final KeyCodeCombination searchKeyCodeCombination = new KeyCodeCombination(KeyCode.F, KeyCombination.CONTROL_DOWN);

    private static final Logger LOGGER = Logger.getLogger(AngebotLayoutController.class.getName());

    /**
     * Window that owns the dialogs this controller opens; several dialogs only call initOwner when
     * it is non-null.
     */
    Window owner;

    // also write to the application's log file, if one is configured
    static {
        try {
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (SecurityException e) {
            // logging to the file is optional
        }
    }

    public void setOwner(Window owner) {
        this.owner = owner;
    }

    protected Window getOwner() {
        return owner;
    }

    /**
     * Hands only the German and Italian short-description columns to TableUtil as the ones that
     * grow with the table width; after clean has nulled the table this does nothing.
     */
    protected void handleTableLeistungsverzeichnisWidthChange(final Number newTablewWidthValue) {

        if (tblLeistungsverzeichnis != null) {
            TableUtil.adjustColumnsToGrow(tblLeistungsverzeichnis, newTablewWidthValue, 150.0, colDescriptionShortDe, colDescriptionShortIt);

        }

    }

    /**
     * Bounds check for row indexes from cells. Empty filler rows report indexes past the end, so
     * with three items index 3 gives false, as does -1, while 0 to 2 give true.
     */
    public boolean indexExists(final List<?> list, final int index) {
        return index >= 0 && index < list.size();
    }

    /**
     * Created once in initialize; its content is rebuilt by updateFilterPopOver each time the
     * filter button opens it.
     */
    PopOver filterPopOver;

    /**
     * Shared converter that getDefaultValueBigDecimal uses to turn a common value back into the
     * text shown in the settings dialog.
     */
    final MyBigDecimalStringConverter lbdc = new MyBigDecimalStringConverter();

    /**
     * Controller of the Preisanalyse tab content loaded last, kept so the next reload can call
     * cleanupRichtpreisEditors on it before replacing the node.
     */
    PreisanalyseLayoutController prevPreisanalyseLayoutController;

    /**
     * Rebuilds the pop-over content: a tree of group codes built from sortedList, a reset button
     * and a collapse button. The tree root label depends on the UI locale and is passed to the
     * selection handler, which uses it to recognise a click on the root.
     */
    private void updateFilterPopOver() {
        if (filterPopOver != null) {
            final List<?> sl = leistungRoot.getSubLeistungen();
            if (sl != null) {
                final TreeView<String> treeView = new TreeView<>();
                // Exactly this text is compared in onTreeViewSelectionChanged; every other node
                // label has the form "composed-id description".
                final String TREE_VIEW_ROOT = LanguageResourceBundle.getLocalee()==Locale.ITALY?"Tutti Codici":"Alle Kodexe";
                final TreeItem<String> treeRoot = new TreeItem<>(TREE_VIEW_ROOT);
                treeView.setRoot(treeRoot);
                treeRoot.setExpanded(true);
                // Starts at level 1 with no parent id, so top-level nodes carry their bare id and
                // deeper nodes get dotted ids.
                updateFilterTreeView(treeRoot, null, sortedList, 1);

                treeView.getSelectionModel().selectedItemProperty()
                        .addListener((ChangeListener<TreeItem<String>>) (ov, oldT, newT) ->
                                onTreeViewSelectionChanged(TREE_VIEW_ROOT, ov, oldT, newT));

                final BorderPane bp = new BorderPane();
                bp.setCenter(treeView);

                final Button bResetAll = new Button(resourceBundleHelper.getResourceString(RESOURCE_KEY_BUTTON_FILTER_RESETALL));
                final Button bCollapseMain = new Button(resourceBundleHelper.getResourceString(RESOURCE_KEY_BUTTON_FILTER_COLLAPSEMAIN));

                final BorderPane bpBottom = new BorderPane();
                bpBottom.setPadding(new Insets(10, 10, 10, 10));
                bpBottom.setLeft(bResetAll);
                bpBottom.setRight(bCollapseMain);

                bp.setBottom(bpBottom);

                // Resets all filters; the work is done in onResetFilterAction.
                bResetAll.setOnAction(actionEvent -> onResetFilterAction(actionEvent));

                // Unlike reset, this button also folds every level-1 group, see
                // onResetFilterAndCodexAction.
                bCollapseMain.setOnAction(actionEvent -> onResetFilterAndCodexAction(actionEvent));

                filterPopOver.setContentNode(bp);

            }
        }
    }

    // adds one tree node per group position of the given level that has sub positions, recursively
    private void updateFilterTreeView(final TreeItem<String> treeParent, final String parentId, final List<Leistung3Angebot> lps, final int level) {
        // The first call receives the whole sortedList with rows of all levels, so the level test
        // keeps only the rows that belong at this depth; recursive calls receive a row's own sub
        // positions. Leaf rows never become nodes because only rows with sub positions pass.
        for (final Leistung3Angebot lp : lps) {
            if (lp.getLevel() == level) {
                if (!lp.getSubLeistungenAngebot().isEmpty()) {
                    // Builds the dotted path, e.g. parent "01" and row id "02" give "01.02"; this
                    // path is what the tree handler later matches against composed ids.
                    final String cId = parentId == null ? lp.getId() : parentId + '.' + lp.getId();
                    String sDesc;
                    if (LanguageResourceBundle.getLocalee() == Locale.ITALY) {

                        sDesc = lp.getDescriptionShortIt();
                    } else {

                        sDesc = lp.getDescriptionShortDe();
                    }
                    // A missing description becomes empty so the label still holds the space after
                    // the id, which onTreeViewSelectionChanged needs to cut the id back out.
                    if (sDesc == null) {
                        sDesc = "";
                    }
                    final TreeItem<String> treeItem = new TreeItem<>(cId + ' ' + sDesc);
                    treeParent.getChildren().add(treeItem);
                    updateFilterTreeView(treeItem, cId, lp.getSubLeistungenAngebot(), level + 1);
                }
            }
        }
    }

    /**
     * Releases the table, data and project references. detailData is cleared before sortedList, so
     * the derived sorted view is already empty when its own clear runs. Listeners installed in
     * initialize test tblLeistungsverzeichnis for null, which is why nulling it stops their
     * updates.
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

        projectCache = null;

        fileProj = null;

        props = null;

        angebot = null;

        owner = null;

    }

	/**
	 * Runs once after FXML injection. It restores column visibility from the static flags,
	 * installs value and cell factories for every column, replaces detailData with an extractor
	 * list wrapped by sortedList, registers selection, toggle, width and total listeners, and
	 * builds the context menu. Any exception is logged and shown, leaving the rest of the wiring
	 * undone.
	 */
	@Override
	public void initialize(URL location, final ResourceBundle resources) {

		LOGGER.info("Init called");

		resourceBundleHelper = new ResourceBundleHelper(resources);

		tabPanePreisanalyse.getStylesheets().add("styles/disabledLighter.css");

		borderPaneCenter.getStylesheets().add("styles/copyable-text.css");

		TextFieldUtil.initCopyableLabel(labelSumSelected);
		TextFieldUtil.initCopyableLabel(labelSum);

		toggleButtonFilterKategorien.setGraphic(IconUtil.getIconFilterKategorien());

		// Restores the visibility remembered from earlier views before the listener that records
		// changes is attached.
		if (colEinheitspreisAngebotOhneS_AGS_UGvisible) {
			colEinheitspreisAngebotOhneS_AGS_UG.setVisible(true);
		}
		colEinheitspreisAngebotOhneS_AGS_UG.visibleProperty()
				.addListener((observable, oldValue, newValue) -> updateEinheitspreisVisible(observable, oldValue, newValue));

		if (colBetragAngebotOhneS_AGS_UGvisible) {
			colBetragAngebotOhneS_AGS_UG.setVisible(true);
		}
		colBetragAngebotOhneS_AGS_UG.visibleProperty()
				.addListener((observable, oldValue, newValue) -> updateBetragVisible(observable, oldValue, newValue));

		try {
			filterPopOver = new PopOver();

			bFilterKodex.setOnAction(event -> onFilterButtonAction(event));

			colNr.setCellValueFactory(cellData -> nrValue(cellData));

			colLevel.setCellValueFactory(cellData -> levelValue(cellData));

			// One reference shared by all cells of the level column, so pressing on any of them
			// can hide whichever copy pop-over is currently open.
			AtomicReference<PopOver> currentCopyPopOver = new AtomicReference<>();
			colLevel.setCellFactory(new Callback<TableColumn<Leistung3Angebot, String>, TableCell<Leistung3Angebot, String>>() {

				@Override
				public TableCell<Leistung3Angebot, String> call(TableColumn<Leistung3Angebot, String> tableColumn) {

					TableCell<Leistung3Angebot, String> cell = new TableCell<Leistung3Angebot, String>() {
						@Override
						public void updateItem(String item, boolean empty) {
							super.updateItem(item, empty);

							Position3CellUtil.updateItemCellLevel(item, empty, this, true);

						}
					};

					PopOverUtil.initPopOverCopy(cell, currentCopyPopOver);

					// a primary click on a non-leaf row folds or unfolds its children
					cell.addEventHandler(MouseEvent.MOUSE_PRESSED, e -> {
						if (currentCopyPopOver.get() != null) {
							currentCopyPopOver.get().hide();
						}
						// Only primary presses on cells that are attached to a row and a table
						// fold or unfold; other buttons are left to the context menu.
						if (MouseButton.PRIMARY.equals(e.getButton()) && cell.getTableRow() != null && cell.getTableView() != null) {
							int row = cell.getTableRow().getIndex();

							ObservableList<? extends PositionAbstract3> obsLVAs = cell.getTableView().getItems();
							// Clicks on empty filler rows give indexes outside the item list and
							// are ignored.
							if (obsLVAs == null || !indexExists(obsLVAs, row)) {
								return;
							}

							PositionAbstract3 lva = cell.getTableView().getItems().get(row);
							String codexClicked = lva.getIdComposed();
							// Rows without a composed id and leaf rows have nothing to fold.
							if (codexClicked == null || lva.isLeaf()) {
								return;
							}

							LOGGER.info("Fold/unfold codex tree for " + codexClicked);

							// The fold state is inverted: a group showing its children hides them
							// and vice versa.
							boolean isShowingChildrenBefore = lva.isShowingChildren();
							boolean isShowingChildrenAfter = !isShowingChildrenBefore;

							Leistung3 l3;
							// Walks the unfiltered backing list, because descendants hidden by a
							// previous fold are absent from the filtered list and must be
							// reselected when the group opens again.
							for (Iterator<?> iterator = tableFilter.getBackingList().iterator(); iterator.hasNext();) {
								l3 = (Leistung3) iterator.next();

								// Only strict descendants match: the id must start with the
								// clicked codex and a dot and differ from it, so the clicked row itself is
								// never filtered out. A prefix test also matches every deeper
								// level, not just direct children.
								if (l3.getIdComposed() != null && l3.getIdComposed().startsWith(codexClicked + ".") && !l3.getIdComposed().equals(codexClicked)) {
									// Unfolding reselects a descendant only when isVisible says so
									// relative to the clicked row; folding unselects every
									// descendant. Example: folding "01" unselects "01.02" and
									// "01.02.003" in the id filter.
									if (isShowingChildrenAfter && l3.isVisible(lva)) {
										tableFilter.selectValue(colId, l3.getIdComposed());
									} else {
										tableFilter.unselectValue(colId, l3.getIdComposed());
									}
								}
							}
							// Filter runs once after all id selections are changed, not per
							// descendant.
							tableFilter.executeFilter();

							// The flag is updated after the filter so the clicked row shows its
							// new state.
							lva.showingChildrenProperty().set(isShowingChildrenAfter);
						}
					});

					return cell;
				}
			});

			colId.setCellValueFactory(cellData -> idComposedValue(cellData));

			// Id cell shows a silver prefix and widens the column when needed, see
			// createComposedIdCell.
			colId.setCellFactory(column -> createComposedIdCell(column));

			colNeupreis.setCellValueFactory(cellData -> neupreisInfoAngebotCellValue(cellData));

			colEventualPosition.setCellValueFactory(cellData -> eventualPositionInfoCellValue(cellData));

			colTyp.setCellValueFactory(cellData -> typCellValue(cellData));

			colTyp.setCellFactory(column -> typCell(column));

			colArbeitskategorie.setCellValueFactory(cellData -> arbeitskategorieCellValue(cellData));

			// Appends a language marker to the FXML header text; initialize runs once per loaded
			// layout, so the suffix is added only once.
			colDescriptionShortDe.setText(colDescriptionShortDe.getText() + " (de)");
			colDescriptionShortDe.setCellValueFactory(cellData -> descriptionShortDeCellValue(cellData));
			colDescriptionShortDe.setCellFactory(new Callback<TableColumn<Leistung3Angebot, String>, TableCell<Leistung3Angebot, String>>() {
				@Override
				public TableCell<Leistung3Angebot, String> call(TableColumn<Leistung3Angebot, String> tableColumn) {

					TableCell<Leistung3Angebot, String> cell = new TableCell<Leistung3Angebot, String>() {
						@Override
						public void updateItem(String item, boolean empty) {
							super.updateItem(item, empty);

							setText(item);
							Position3CellUtil.updateTooltip(this);
						}
					};
					// Refreshes the tooltip when truncation changes, e.g. on a column resize, not
					// only when the cell's item changes.
					cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> {
						Position3CellUtil.updateTooltip(cell);
					});

					return cell;
				}
			});

			colDescriptionShortIt.setText(colDescriptionShortIt.getText() + " (it)");
			colDescriptionShortIt.setCellValueFactory(cellData -> descriptionShortItCellValue(cellData));
			colDescriptionShortIt.setCellFactory(new Callback<TableColumn<Leistung3Angebot, String>, TableCell<Leistung3Angebot, String>>() {
				@Override
				public TableCell<Leistung3Angebot, String> call(TableColumn<Leistung3Angebot, String> tableColumn) {

					TableCell<Leistung3Angebot, String> cell = new TableCell<Leistung3Angebot, String>() {
						@Override
						public void updateItem(String item, boolean empty) {
							super.updateItem(item, empty);
							setText(item);
							Position3CellUtil.updateTooltip(this);
						}
					};
					cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> {
						Position3CellUtil.updateTooltip(cell);
					});

					return cell;
				}
			});

			colMasseinheitDe.setText(colMasseinheitDe.getText() + " (de)");
			colMasseinheitDe.setCellValueFactory(cellData -> masseinheitDeCellValue(cellData));

			colMasseinheitIt.setText(colMasseinheitIt.getText() + " (it)");
			colMasseinheitIt.setCellValueFactory(cellData -> masseinheitItCellValue(cellData));

			colEinheitspreisAusschreibung.setCellValueFactory(cellData -> einheitspreisCellValue(cellData));

			colEinheitspreisAusschreibung.setCellFactory(column -> einheitspreisCell(column));

			// Read-only column showing the offer unit price without S, AGS and UG, formatted with
			// the euro-suffixed converter the amount columns use.
			colEinheitspreisAngebotOhneS_AGS_UG.setCellValueFactory(cellData -> einheitspreisAngebotWithoutDeltaOhneSAgsUgCellValue(cellData));
			colEinheitspreisAngebotOhneS_AGS_UG.setEditable(false);
			colEinheitspreisAngebotOhneS_AGS_UG.setCellFactory(
					TextFieldTableCell.forTableColumn(new MyBigDecimalStringConverter(" \u20ac", 2)));

			// The only editable price column: the offer unit price before the delta is applied,
			// edited through EditCell with a plain converter.
			colEinheitspreisAngebot.setCellValueFactory(cellData -> einheitspreisAngebotWithoutDeltaCellValue(cellData));
			colEinheitspreisAngebot.setEditable(true);
			colEinheitspreisAngebot.setCellFactory(column -> einheitspreisAngebotEditCell(column));

			colEinheitspreisAngebotDelta.setCellValueFactory(cellData -> einheitspreisAngebotDeltaCellValue(cellData));
			colEinheitspreisAngebotDelta.setCellFactory(column -> einheitspreisAngebotDeltaCell(column));

			// Shows the offer unit price with the delta applied, using the same euro formatting as
			// betragCell.
			colEinheitspreisAngebotWithDelta.setCellValueFactory(cellData -> einheitspreisAngebotCellValue(cellData));
			colEinheitspreisAngebotWithDelta.setCellFactory(column -> betragCell(column));

			colMasse.setEditable(false);
			colMasse.setCellValueFactory(cellData -> masseCellValue(cellData));

			colBetragAusschreibung.setEditable(false);
			colBetragAusschreibung.setCellValueFactory(cellData -> betragCellValue(cellData));
			colBetragAusschreibung
					.setCellFactory(TextFieldTableCell.forTableColumn(new MyBigDecimalStringConverter(" \u20ac", 2)));

			colBetragAngebotOhneS_AGS_UG.setEditable(false);
			colBetragAngebotOhneS_AGS_UG.setCellValueFactory(cellData -> betragAngebotOhneSAgsUgCellValue(cellData));
			colBetragAngebotOhneS_AGS_UG
					.setCellFactory(TextFieldTableCell.forTableColumn(new MyBigDecimalStringConverter(" \u20ac", 2)));

			colBetragAngebot.setEditable(false);
			colBetragAngebot.setCellValueFactory(cellData -> betragAngebotCellValue(cellData));
			colBetragAngebot
					.setCellFactory(TextFieldTableCell.forTableColumn(new MyBigDecimalStringConverter(" \u20ac", 2)));

			colLeaf.setEditable(false);
			colLeaf.setCellValueFactory(cellData -> leafCellValue(cellData));
			colLeaf.setCellFactory(CheckBoxTableCell.forTableColumn(colLeaf));

			// extractor: the list reports updates when these observables of an item change
			Callback<Leistung3Angebot, Observable[]> cb = item -> idComposedObservables(item);

			// Replaces the field's initial list: with the extractor, a change of a row's composed
			// id fires an update event, so the SortedList below re-sorts that row. sortedList must
			// be created after this line so it wraps the new list.
			detailData = FXCollections.observableArrayList(cb);
			sortedList = new SortedList<>(detailData);

			tblLeistungsverzeichnis.setItems(sortedList);

			final ChangeListener<? super Toggle> filterPopoverToggleGroupListener = (observable, oldValue,
					newValue) -> onFilterToggleChanged(observable, oldValue, newValue);

			filterToggleGroup.selectedToggleProperty().addListener(filterPopoverToggleGroupListener);

			tblLeistungsverzeichnis.setEditable(true);

			// Headers are made unsortable below; the row order comes from the comparator that
			// updateData sets on sortedList.
			tblLeistungsverzeichnis.getSortOrder().add(colId);

			tblLeistungsverzeichnis.setTableMenuButtonVisible(true);

			tblLeistungsverzeichnis.getStylesheets().add("styles/treeTableView.css");

			tblLeistungsverzeichnis.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);

			// Loops over top-level columns only; nested columns are not changed here.
			for (TableColumn<Leistung3Angebot, ?> c : tblLeistungsverzeichnis.getColumns()) {
				c.setSortable(false);
			}
			// With zero or several selected rows the detail tabs are cleared; a single selection
			// is handled by onSelectionChanged.
			tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().addListener((ListChangeListener<Leistung3Angebot>) c1 -> {
				if (tblLeistungsverzeichnis != null && tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() != 1) {
					updateDetails(null);
					updateSumSelection();
				}
			});

			final ChangeListener<? super Leistung3Angebot> selectedItemListener = (observable, oldValue,
					newValue) -> onSelectionChanged(observable, oldValue, newValue);
			tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty().addListener(selectedItemListener);

			// Starts with empty detail tabs and the Preisanalyse tab disabled until a leaf is
			// selected.
			updateDetails(null);

			final ListChangeListener<Leistung3Angebot> selectedItemsListener = change -> updateSumSelection();
			tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().addListener(selectedItemsListener);

			ContextMenu contextMenu = new ContextMenu();
			tblLeistungsverzeichnis.setContextMenu(contextMenu);

			// Context-menu labels use literal keys equal to the RESOURCE_KEY constants above.
			MenuItem copyMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.kopieren"));
			copyMenuItem.setMnemonicParsing(false);
			copyMenuItem.setAccelerator(copyKeyCodeCombination);

			contextMenu.getItems().add(copyMenuItem);

			copyMenuItem.setOnAction(event -> onCopyAction(event));

			MenuItem copyWithMassenMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.kopierenMitMassen"));
			copyWithMassenMenuItem.setMnemonicParsing(false);

			contextMenu.getItems().add(copyWithMassenMenuItem);

			copyWithMassenMenuItem.setOnAction(event -> onCopyMassenAction(event));

			MenuItem searchMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.suchen"));
			searchMenuItem.setMnemonicParsing(false);
			searchMenuItem.setAccelerator(searchKeyCodeCombination);

			contextMenu.getItems().add(searchMenuItem);

			searchMenuItem.setOnAction(event -> onSearchAction(event));

			contextMenu.getItems().add(new SeparatorMenuItem());

			// Copies the tender unit price into the offer for selected leaves, see
			// handleSetEinheitspreisWieAusschreibung.
			MenuItem ausschreibungsPreisMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.einheitspreisVonAusschreibungUebernehmen"));
			ausschreibungsPreisMenuItem.setMnemonicParsing(false);
			contextMenu.getItems().add(ausschreibungsPreisMenuItem);

			ausschreibungsPreisMenuItem.setOnAction(event -> onEinheitspreisWieAusschreibung(event));

			MenuItem ausschreibungsPreisPreisanalyseMenuItem = new MenuItem(
					resourceBundleHelper.getResourceString("lbl.einheitspreisPreisanalyseVonAusschreibungUebernehmen"));
			ausschreibungsPreisPreisanalyseMenuItem.setMnemonicParsing(false);
			contextMenu.getItems().add(ausschreibungsPreisPreisanalyseMenuItem);

			ausschreibungsPreisPreisanalyseMenuItem.setOnAction(event -> onEinheitspreisWieAusschreibungWithPreisanalyse(event));

			// Submenu of price directories: fixed items per group plus the user's own directories.
			// Each entry loads its directory and takes over unit prices; this menu passes false,
			// the Preisanalyse menu below passes true.
			Menu rpvPreisMenu = new Menu(resourceBundleHelper.getResourceString("lbl.einheitspreisPreisanalyseVonRPVUebernehmen"));
			rpvPreisMenu.setMnemonicParsing(false);
			contextMenu.getItems().add(rpvPreisMenu);
			// Each item captures its own resource through the loop variable, so the handler loads
			// the directory that was clicked.
			for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_PROVINZ_BZ) {
				MenuItem mi = new MenuItem(rpr.toString());
				mi.setMnemonicParsing(false);
				mi.setOnAction(event -> handleRichtpreisFirst(rpr, event));
				rpvPreisMenu.getItems().add(mi);
			}
			Menu mProvinzBZAltRPV = new Menu(Resources.getGroupName(Resources.GROUP.PROVINZ_BZ_ALT));
			mProvinzBZAltRPV.setMnemonicParsing(false);
			rpvPreisMenu.getItems().add(mProvinzBZAltRPV);
			for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_PROVINZ_BZ_ALT) {
				MenuItem mi = new MenuItem(rpr.toString());
				mi.setMnemonicParsing(false);
				mi.setOnAction(event -> handleRichtpreisSecond(rpr, event));
				mProvinzBZAltRPV.getItems().add(mi);
			}
			Menu mProvinzTNRPV = new Menu(Resources.getGroupName(Resources.GROUP.PROVINZ_TN));
			mProvinzTNRPV.setMnemonicParsing(false);
			rpvPreisMenu.getItems().add(mProvinzTNRPV);
			for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_PROVINZ_TN) {
				MenuItem mi = new MenuItem(rpr.toString());
				mi.setMnemonicParsing(false);
				mi.setOnAction(event -> handleRichtpreisThird(rpr, event));
				mProvinzTNRPV.getItems().add(mi);
			}
			Menu mHerstellerRPV = new Menu(Resources.getGroupName(Resources.GROUP.HERSTELLER));
			mHerstellerRPV.setMnemonicParsing(false);
			rpvPreisMenu.getItems().add(mHerstellerRPV);
			for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_HERSTELLER) {
				MenuItem mi = new MenuItem(rpr.toString());
				mi.setMnemonicParsing(false);
				mi.setOnAction(event -> handleRichtpreisFourth(rpr, event));
				mHerstellerRPV.getItems().add(mi);
			}
			Menu mUserRPV = new Menu(Resources.getGroupName(Resources.GROUP.BENUTZER_RPV));
			mUserRPV.setMnemonicParsing(false);
			rpvPreisMenu.getItems().add(mUserRPV);
			// Bundle whose labels RichtpreisUtil uses for the user directory menu.
			ResourceBundle resourceBundleRPV = ResourceBundle.getBundle("eu/beltelix/myava/RPVEditorLayout"); // $NON-NLS-1$

			// Fills the menu with the user's directories; the callback returns null because its
			// function type must return a value.
			RichtpreisUtil.refreshMenuBenutzerRichtpreise(mUserRPV, rpvInfos -> {
				handleSetEinheitspreisWieRPV(rpvInfos.url(), false);
				return null;
			}, resourceBundleRPV, true, owner);

			// preisanalyse

			Menu rpvPreisanalyseMenu = new Menu(resourceBundleHelper.getResourceString("lbl.preisanalyseVonRPVUebernehmen"));
			rpvPreisanalyseMenu.setMnemonicParsing(false);
			contextMenu.getItems().add(rpvPreisanalyseMenu);
			for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_PROVINZ_BZ) {
				MenuItem mi = new MenuItem(rpr.toString());
				mi.setMnemonicParsing(false);
				mi.setOnAction(event -> handleRichtpreisPreisanalyseFirst(rpr, event));
				rpvPreisanalyseMenu.getItems().add(mi);
			}
			Menu mProvinzBZAltRPV1 = new Menu(Resources.getGroupName(Resources.GROUP.PROVINZ_BZ_ALT));
			mProvinzBZAltRPV1.setMnemonicParsing(false);
			rpvPreisanalyseMenu.getItems().add(mProvinzBZAltRPV1);
			for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_PROVINZ_BZ_ALT) {
				MenuItem mi = new MenuItem(rpr.toString());
				mi.setMnemonicParsing(false);
				mi.setOnAction(event -> handleRichtpreisPreisanalyseSecond(rpr, event));
				mProvinzBZAltRPV1.getItems().add(mi);
			}
			Menu mProvinzTNRPV1 = new Menu(Resources.getGroupName(Resources.GROUP.PROVINZ_TN));
			mProvinzTNRPV1.setMnemonicParsing(false);
			rpvPreisanalyseMenu.getItems().add(mProvinzTNRPV1);
			for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_PROVINZ_TN) {
				MenuItem mi = new MenuItem(rpr.toString());
				mi.setMnemonicParsing(false);
				mi.setOnAction(event -> handleRichtpreisPreisanalyseThird(rpr, event));
				mProvinzTNRPV1.getItems().add(mi);
			}
			Menu mHerstellerRPV1 = new Menu(Resources.getGroupName(Resources.GROUP.HERSTELLER));
			mHerstellerRPV1.setMnemonicParsing(false);
			rpvPreisanalyseMenu.getItems().add(mHerstellerRPV1);
			for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_HERSTELLER) {
				MenuItem mi = new MenuItem(rpr.toString());
				mi.setMnemonicParsing(false);
				mi.setOnAction(event -> handleRichtpreisPreisanalyseFourth(rpr, event));
				mHerstellerRPV1.getItems().add(mi);
			}
			Menu mUserRPV1 = new Menu(Resources.getGroupName(Resources.GROUP.BENUTZER_RPV));
			mUserRPV1.setMnemonicParsing(false);
			rpvPreisanalyseMenu.getItems().add(mUserRPV1);
			ResourceBundle resourceBundleRPV1 = ResourceBundle.getBundle("eu/beltelix/myava/RPVEditorLayout"); // $NON-NLS-1$

			RichtpreisUtil.refreshMenuBenutzerRichtpreise(mUserRPV1, rpvInfos -> {
				handleSetEinheitspreisWieRPV(rpvInfos.url(), true);
				return null;
			}, resourceBundleRPV1, true, owner);

			// Sets the percentage delta of selected leaves and reveals the delta column, see
			// onEinheitspreisAngebotDeltaAction.
			MenuItem epFaktorMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.einheitspreisDeltaSetzen"));
			epFaktorMenuItem.setMnemonicParsing(false);
			contextMenu.getItems().add(epFaktorMenuItem);

			epFaktorMenuItem.setOnAction(event -> onEinheitspreisAngebotDeltaAction(event));

			contextMenu.getItems().add(new SeparatorMenuItem());
			addPreisanalyseContextMenu(contextMenu, tblLeistungsverzeichnis);

			tblLeistungsverzeichnis.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);

			final ChangeListener<? super Number> locWidthListener = (observable, oldValue, newValue) -> onTableWidthChanged(observable,
					oldValue, newValue);
			tblLeistungsverzeichnis.widthProperty().addListener(locWidthListener);

			// Column shown or hidden from the header menu: widths are redistributed, the selection
			// label switches between two and three amounts, and header tooltips are rebuilt.
			tblLeistungsverzeichnis.getVisibleLeafColumns().addListener((ListChangeListener<TableColumn<Leistung3Angebot, ?>>) c1 -> {
				reloadTableLeistungsverzeichnisWidthChange();
				updateSumSelection();
				updateToolTip();
			});

			final ChangeListener<? super BigDecimal> totalVBChangeListener = (observable, oldValue, newValue) -> onBetragChanged(observable,
					oldValue, newValue);

			// Whenever the root's tender or offer total changes, updateSums refreshes the total
			// label with the new value and reads the other from the root.
			leistungRoot.betragProperty().addListener(totalVBChangeListener);

			final ChangeListener<? super BigDecimal> totalApChangeListener = (observable, oldValue, newValue) -> onBetragAngebotChanged(observable,
					oldValue, newValue);
			leistungRoot.betragAngebotProperty().addListener(totalApChangeListener);

			// Shows zero totals until updateData has built the rows.
			updateSums(BigDecimal.ZERO, BigDecimal.ZERO);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, owner);
		}
	}

	/**
	 * Returns the text to prefill when all values in the list agree, otherwise the given default.
	 * [15, 15] gives lbdc's text for 15, [15, 12] stops at 12 and gives the default, and an empty
	 * list or one starting with null also gives the default because initValue ends up null.
	 */
	String getDefaultValueBigDecimal(String defValueIfNotSet, List<BigDecimal> listValues) {
		BigDecimal initValue = null;
		boolean initValueSet = false;
		for (BigDecimal bd : listValues) {
			if (!initValueSet) {
				initValue = bd;
				initValueSet = true;
			} else {
				if (BigDecimalUtil.compare(initValue, bd) != 0) {
					initValue = null;
					break;
				}
			}
		}
		String defaultValue = defValueIfNotSet;
		if (initValue != null) {
			defaultValue = lbdc.toString(initValue);
		}
		return defaultValue;
	}

	/**
	 * Adds the Preisanalyse submenu; every action works on the current selection of the given
	 * table and refreshes the detail tabs afterwards.
	 */
	public void addPreisanalyseContextMenu(ContextMenu contextMenu, TableView<Leistung3Angebot> tbl) {
		Menu preisanalyseMenu = new Menu(resourceBundleHelper.getResourceString("lbl.preisanalyse"));
		preisanalyseMenu.setMnemonicParsing(false);
		contextMenu.getItems().add(preisanalyseMenu);

		MenuItem paAusPositionMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.preisanalyseAusPosition"));
		paAusPositionMenuItem.setMnemonicParsing(false);
		paAusPositionMenuItem.setOnAction(event -> handlePreisanalyseContextMenu(tbl, event));
		preisanalyseMenu.getItems().add(paAusPositionMenuItem);

		MenuItem paSettingsPositionMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.preisanalyseOptionenSetzen"));
		paSettingsPositionMenuItem.setMnemonicParsing(false);
		paSettingsPositionMenuItem.setOnAction(event -> onPaSettingsPositionAction(tbl, event));
		preisanalyseMenu.getItems().add(paSettingsPositionMenuItem);

		MenuItem paLetzteAenderungMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.datumAenderungZuweisen"));
		paLetzteAenderungMenuItem.setMnemonicParsing(false);
		paLetzteAenderungMenuItem.setOnAction(event -> onPaLetzteAenderungAction(tbl, event));
		preisanalyseMenu.getItems().add(paLetzteAenderungMenuItem);

		MenuItem paBemerkungMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.bemerkungZuweisen"));
		paBemerkungMenuItem.setMnemonicParsing(false);
		paBemerkungMenuItem.setOnAction(event -> onPaBemerkungAction(tbl, event));
		preisanalyseMenu.getItems().add(paBemerkungMenuItem);

		MenuItem paEinheitspreisDeltaMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.einheitspreisDeltaSetzen"));
		paEinheitspreisDeltaMenuItem.setMnemonicParsing(false);
		paEinheitspreisDeltaMenuItem.setOnAction(event -> onPaEinheitspreisDeltaAction(tbl, event));
		preisanalyseMenu.getItems().add(paEinheitspreisDeltaMenuItem);

		MenuItem paEinheitspreisDeltaInEinheitspreisMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.einheitspreisDeltaInEinheitspreisIntegrieren"));
		paEinheitspreisDeltaInEinheitspreisMenuItem.setMnemonicParsing(false);
		paEinheitspreisDeltaInEinheitspreisMenuItem.setOnAction(event -> onPaEinheitspreisDeltaInEinheitspreisAction(tbl, event));
		preisanalyseMenu.getItems().add(paEinheitspreisDeltaInEinheitspreisMenuItem);

		preisanalyseMenu.getItems().add(new SeparatorMenuItem());

		MenuItem paLoeschenMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.loeschen"));
		paLoeschenMenuItem.setMnemonicParsing(false);
		paLoeschenMenuItem.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.REMOVE));
		paLoeschenMenuItem.setOnAction(event -> onPaLoeschenAction(tbl, event));
		preisanalyseMenu.getItems().add(paLoeschenMenuItem);
	}

	/**
	 * Null clears both tabs and disables the Preisanalyse tab; otherwise both show the given row.
	 */
	protected void updateDetails(Leistung3Angebot l3a) {
		updatePreisanalyseTab(l3a);
		updateBeschreibungenTab(l3a);
	}

	/**
	 * Reloads the Preisanalyse layout for every selection change, after the previous controller
	 * has cleaned up its editors. Only leaves that are not SICHERHEIT get an editable analysis;
	 * the callback writes the summed analysis amount into the row's offer unit price without delta
	 * whenever analyses exist, and leaves the price unchanged when the list becomes empty.
	 */
	private void updatePreisanalyseTab(Leistung3Angebot l3) {
		if (prevPreisanalyseLayoutController != null) {
			prevPreisanalyseLayoutController.cleanupRichtpreisEditors();
		}
		try {
			ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/PreisanalyseLayout");
			FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/PreisanalyseLayout.fxml"),
					resourceBundle);
			Node node = fxmlLoader.load();
			final PreisanalyseLayoutController layoutController = fxmlLoader.getController();
			prevPreisanalyseLayoutController = layoutController;
			tabPreisanalyse.setContent(node);

			// enable only for leaves that are not of type SICHERHEIT
			if (l3 != null && l3.isLeaf() && l3.getTyp() != LeistungTyp.SICHERHEIT) {
				tabPreisanalyse.setDisable(false);
				// The Preis is obtained with getOrCreatePreis, the lookup also used by updateSums
				// and the copy action, while the Preisanalyse menu actions use getPreis and skip
				// rows whose result is null.
				Angebot.Preis p = AngebotUtil.getOrCreatePreis(angebot, l3.getIdComposed(), l3.getNeupreis(), l3.getTyp(), l3.getArbeitskategorie());
				layoutController.updateData(p.getPreisanalyse(), projectCache.getPreisanalyseDefaults(), props, () -> {
					List<Preisanalyse> pas = p.getPreisanalyse();
					if (!pas.isEmpty()) {
						BigDecimal betrag = PreisanalyseUtil.getBetrag(pas);
						l3.einheitspreisAngebotWithoutDeltaProperty().set(betrag);
					}
				});
				// Refreshes the row's Neupreis info shown in the offer, after the tab has been
				// bound to the Preis.
				l3.updateNeupreisInfoAngebot();
			} else {
				tabPreisanalyse.setDisable(true);
				layoutController.updateData(null, null, null);
			}
		} catch (IOException e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, owner);
		}
	}

	/**
	 * Reloads the description layout for every selection change, also for a null row when the
	 * selection is empty or multiple.
	 */
	private void updateBeschreibungenTab(Leistung3Angebot l3) {
		try {
			ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/LeistungTextLayout");
			FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/ausschreibung/LeistungTextLayout.fxml"),
					resourceBundle);
			Node node = fxmlLoader.load();
			final LeistungTextLayoutController layoutController = fxmlLoader.getController();
			layoutController.updateText(l3, true);

			tabBeschreibung.setContent(node);
		} catch (IOException e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, owner);
		}
	}

	/**
	 * Asks for confirmation, then loads the directory on a daemon worker thread so the UI stays
	 * responsive and the thread does not keep the JVM alive. Each selected row, with group rows
	 * expanded to their filtered leaves, takes over the unit price and optionally the
	 * Preisanalysen of the directory position with the same composed id.
	 */
	protected void handleSetEinheitspreisWieRPV(URL urlRP, boolean preisanalyseOnly) {
		if (!tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().isEmpty()) {
			Alert dialog = new Alert(Alert.AlertType.CONFIRMATION);
			dialog.setTitle(resourceBundleHelper.getResourceString("dlg.einheitspreisWieRPV.title"));
			dialog.setHeaderText(resourceBundleHelper.getResourceString("dlg.einheitspreisWieRPV.headerText"));
			dialog.setContentText(resourceBundleHelper.getResourceString("dlg.einheitspreisWieRPV.contentText"));
			if (owner != null) {
				dialog.initOwner(owner);
			}

			Optional<ButtonType> result = dialog.showAndWait();
			if (result.isPresent() && result.get() == ButtonType.OK) {

				Task<Void> task = new Task<>() {
					@Override
					protected Void call() throws Exception {

						RichtpreisVerzeichnis rpv = RichtpreisUtil.loadRichtpreisReadOnly(urlRP);
						// Works on a copy so later selection changes do not alter the list while
						// it is walked.
						List<Leistung3Angebot> sels = new ArrayList<>(tblLeistungsverzeichnis.getSelectionModel().getSelectedItems());
						for (Leistung3Angebot l3a : sels) {
							handleSetEinheitspreisWieRPV(rpv, preisanalyseOnly, l3a);
						}

						return null;
					}

					// Task calls failed on the FX application thread, so the alert can be shown
					// directly.
					@Override
					protected void failed() {
						LOGGER.warning("handleSetEinheitspreisWieRPV() failed with " + getException());
						DialogUtil.showAlertDialog(getException(), owner);
					}
				};
				Thread th = new Thread(task);
				th.setDaemon(true);
				th.start();
			}
		}
	}

	/**
	 * Depth-first search for the leaf whose dotted path equals kodex. Example: "01" containing
	 * "02" containing leaf "003" matches "01.02.003". Group entries are never returned themselves,
	 * the first match ends the search, and null kodex or no match yields null.
	 */
	RichtpreisPosition getRichtpreisPosition(String kodex, List<RichtpreisPosition> rps, final String rpsParent) {
		if (kodex == null) {
			return null;
		}
		RichtpreisPosition rpFound = null;
		for (RichtpreisPosition rp : rps) {
			// Composes the path like the table's composed id: the top level uses the bare id,
			// deeper levels prefix the parent path and a dot.
			String rpKodex = (rpsParent == null) ? rp.getId() : rpsParent + "." + rp.getId();
			if (rp.getRichtpreis().isEmpty()) {
				if (kodex.equals(rpKodex)) {
					rpFound = rp;
				}
			} else {
				rpFound = getRichtpreisPosition(kodex, rp.getRichtpreis(), rpKodex);
			}
			if (rpFound != null) {
				break;
			}
		}
		return rpFound;
	}

	/**
	 * Copies the selected rows to the clipboard with the offer's prices. Each row's ancestors up
	 * to leistungRoot are added once, skipping ones already collected, as entries of parent id and
	 * original position, then a deep copy of the row carrying the offer unit price, the offer
	 * delta and, when the offer has any, the offer's Preisanalysen. exportMassen is passed through
	 * to ClipboardUtil; any failure is shown in an alert.
	 */
	protected void handleButtonCopy(boolean exportMassen) {
		try {
			ObservableList<Leistung3Angebot> selectedItems = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems();
			if (selectedItems != null && !selectedItems.isEmpty()) {
				List<ClipboardUtil.ParentIdLeistung> leistungen2Export = new ArrayList<>();

				for (Leistung3Angebot l3 : selectedItems) {

					if (l3.getParent() instanceof Leistung3Angebot) {
						Leistung3Angebot parent = (Leistung3Angebot) l3.getParent();

						// Stops at the sentinel root or when the parent is not a Leistung3, so
						// level-1 ancestors are included but the root is not.
						while (parent != null && parent != leistungRoot) {
							String parentParentId = ClipboardUtil.getParentId(parent.getIdComposed());
							ClipboardUtil.ParentIdLeistung pil = new ClipboardUtil.ParentIdLeistung(parentParentId, parent.l);
							if (!leistungen2Export.contains(pil)) {
								leistungen2Export.add(pil);
							}

							if (parent.getParent() instanceof Leistung3) {
								parent = (Leistung3Angebot) parent.getParent();
							} else {
								parent = null;
							}
						}
					}

					// Deep copy, so writing the offer prices below never changes the tender data
					// in the project.
					LeistungPosition l = ProjectSerDes.deepCopyJAXB(l3.l);
					l.setEinheitspreis(l3.getEinheitspreisAngebot());
					l.setEinheitspreisDelta(l3.einheitspreisAngebotDeltaProperty().get());

					Angebot.Preis p = AngebotUtil.getOrCreatePreis(angebot, l3.getIdComposed(), l3.getNeupreis(), l3.getTyp(), l3.getArbeitskategorie());
					// Without offer analyses the copy keeps whatever Preisanalysen the deep copy
					// brought from the tender position.
					if (!p.getPreisanalyse().isEmpty()) {
						l.getPreisanalyse().clear();
						l.getPreisanalyse().addAll(p.getPreisanalyse());
					}

					String parentId = ClipboardUtil.getParentId(l3.getIdComposed());
					ClipboardUtil.ParentIdLeistung pil = new ClipboardUtil.ParentIdLeistung(parentId, l);
					leistungen2Export.add(pil);
				}
				// Entries are exported in ParentIdLeistung's natural order rather than in
				// selection order.
				Collections.sort(leistungen2Export);
				ClipboardUtil.exportLeistungen(leistungen2Export, exportMassen);
			}
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, owner);
		}
	}

	/**
	 * Runs on the worker thread. Leaves hidden by the current filter are skipped; group rows
	 * recurse into every child, each tested on its own. When the directory has the position and a
	 * unit price, the offer's analyses are cleared first; in preisanalyseOnly mode a directory
	 * position without analyses then leaves the price unchanged and the analyses empty.
	 */
	private void handleSetEinheitspreisWieRPV(RichtpreisVerzeichnis rpv, boolean preisanalyseOnly, Leistung3Angebot l3a) {
		if (l3a.isLeaf()) {
			if (containedInFilteredList(l3a)) {
				RichtpreisPosition rp = getRichtpreisPosition(l3a.getIdComposed(), rpv.getRichtpreis(), null);
				if (rp != null) {
					BigDecimal bdEP = PositionUtil.getEinheitspreis(rp);
					if (bdEP != null) {
						Angebot.Preis p = AngebotUtil.getOrCreatePreis(angebot, l3a.getIdComposed(), l3a.getNeupreis(), l3a.getTyp(), l3a.getArbeitskategorie());
						p.getPreisanalyse().clear();
						if (!preisanalyseOnly || PositionUtil.hasPreisanalyse(rp)) {
							// The table-bound property is changed on the FX thread, while the
							// Preis list above is changed on the worker thread.
							Platform.runLater(() -> l3a.einheitspreisAngebotWithoutDeltaProperty().set(bdEP));
							if (!rp.getPreisanalyse().isEmpty()) {
								for (Preisanalyse pa : rp.getPreisanalyse()) {
									// Each directory analysis is deep-copied, so the offer never
									// shares objects with the read-only directory.
									p.getPreisanalyse().add(ProjectSerDes.deepCopyJAXB(pa));
								}
							}
						}
					}
				}
			}
		} else {
			for (Leistung3Angebot child : l3a.getSubLeistungenAngebot()) {
				handleSetEinheitspreisWieRPV(rpv, preisanalyseOnly, child);
			}
		}
	}

	protected void reloadTableLeistungsverzeichnisWidthChange() {
		handleTableLeistungsverzeichnisWidthChange(tblLeistungsverzeichnis.widthProperty().get());
	}

	/**
	 * Prefills "-10,0", or the row's own delta when exactly one row is selected. Empty input
	 * clears the delta of all affected leaves, unparsable input changes nothing, and a parsed
	 * value is rounded with BigDecimalUtil.round2 before it is applied to the selected rows and,
	 * for groups, to their filtered leaves.
	 */
	protected void handleSetEinheitspreisAngebotDelta() {
		if (!tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().isEmpty()) {
			String initialValue = "-10,0";
			if (tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() == 1) {
				Leistung3 l3 = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().get(0);
				if (l3.getEinheitspreisDelta() != null) {
					initialValue = NumberToFormat.format2(l3.getEinheitspreisDelta());
				}
			}

			TextInputDialog dialog = new TextInputDialog(initialValue);
			dialog.setTitle(resourceBundleHelper.getResourceString("dlg.einheitspreisDelta.title"));
			dialog.setHeaderText(resourceBundleHelper.getResourceString("dlg.einheitspreisDelta.headerText"));
			dialog.setContentText(resourceBundleHelper.getResourceString("dlg.einheitspreisDelta.contentText"));
			if (owner != null) {
				dialog.initOwner(owner);
			}

			// Traditional way to get the response value.
			Optional<String> result = dialog.showAndWait();
			if (result.isPresent()) {
				// Local converter that shadows the shared lbdc field.
				MyBigDecimalStringConverter lbdc = new MyBigDecimalStringConverter();

				BigDecimal bd;
				boolean success = false;
				if (result.get().trim().isEmpty()) {
					bd = null;
					success = true;
				} else {
					bd = lbdc.fromString(result.get());
					if (bd != null) {
						bd = BigDecimalUtil.round2(bd);
						success = true;
					}
				}
				if (success) {
					List<Leistung3Angebot> sels = new ArrayList<>(tblLeistungsverzeichnis.getSelectionModel().getSelectedItems());
					for (Leistung3Angebot l3a : sels) {
						handleSetEinheitspreisDelta(bd, l3a);
					}
				}
			}
		}
	}

	/**
	 * Same traversal as the other bulk actions: filtered leaves get the value, group rows pass it
	 * to every child.
	 */
	private void handleSetEinheitspreisDelta(BigDecimal bd, Leistung3Angebot l3a) {
		if (l3a.isLeaf()) {
			if (containedInFilteredList(l3a)) {
				l3a.einheitspreisAngebotDeltaProperty().set(bd);
			}
		} else {
			for (Leistung3Angebot child : l3a.getSubLeistungenAngebot()) {
				handleSetEinheitspreisDelta(bd, child);
			}
		}
	}

	/**
	 * After confirmation each selected row, groups expanded to their filtered leaves, takes the
	 * tender unit price as offer price without delta; the delta is left untouched.
	 */
	protected void handleSetEinheitspreisWieAusschreibung(boolean withPreisanalyse) {
		if (!tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().isEmpty()) {
			Alert dialog = new Alert(Alert.AlertType.CONFIRMATION);
			dialog.setTitle(resourceBundleHelper.getResourceString("dlg.einheitspreisWieAusschreibung.title"));
			dialog.setHeaderText(resourceBundleHelper.getResourceString("dlg.einheitspreisWieAusschreibung.headerText"));
			dialog.setContentText(resourceBundleHelper.getResourceString("dlg.einheitspreisWieAusschreibung.contentText"));
			if (owner != null) {
				dialog.initOwner(owner);
			}

			Optional<ButtonType> result = dialog.showAndWait();
			if (result.isPresent() && result.get() == ButtonType.OK) {
				List<Leistung3Angebot> sels = new ArrayList<>(tblLeistungsverzeichnis.getSelectionModel().getSelectedItems());
				for (Leistung3Angebot l3a : sels) {
					handleSetEinheitspreisWieAusschreibung(l3a, withPreisanalyse);
				}
			}
		}
	}

	/**
	 * The offer's analyses are always cleared; with withPreisanalyse, deep copies of the tender
	 * position's analyses are added when it has any.
	 */
	private void handleSetEinheitspreisWieAusschreibung(Leistung3Angebot l3a, boolean withPreisanalyse) {
		if (l3a.isLeaf()) {
			if (containedInFilteredList(l3a)) {
				Angebot.Preis p = AngebotUtil.getOrCreatePreis(angebot, l3a.getIdComposed(), l3a.getNeupreis(), l3a.getTyp(), l3a.getArbeitskategorie());
				p.getPreisanalyse().clear();
				l3a.einheitspreisAngebotWithoutDeltaProperty().set(l3a.einheitspreisProperty().get());
				if (withPreisanalyse && l3a.p != null && !l3a.p.getPreisanalyse().isEmpty()) {
					for (Preisanalyse pa : l3a.p.getPreisanalyse()) {
						p.getPreisanalyse().add(ProjectSerDes.deepCopyJAXB(pa));
					}
				}
			}
		} else {
			for (Leistung3Angebot child : l3a.getSubLeistungenAngebot()) {
				handleSetEinheitspreisWieAusschreibung(child, withPreisanalyse);
			}
		}
	}

	/**
	 * True when the row passes the current table filter; a linear search of the filtered list,
	 * repeated for every leaf a bulk action visits.
	 */
	private boolean containedInFilteredList(Leistung3Angebot l3) {
		return tableFilter.getFilteredList().contains(l3);
	}

    /**
     * Writes the two grand totals, null treated as zero, into the sum label. When the detail panel
     * is visible it also counts and sums leaves with and without offer analyses and splits the
     * surcharge share into S, AGS and UG. It ends by refreshing the selection sum.
     */
    void updateSums(final BigDecimal newValueAusschreibung, final BigDecimal newValueAngebot) {
        if (this.labelSum != null) {
            BigDecimal bdA = (newValueAusschreibung == null) ? BigDecimal.ZERO : newValueAusschreibung;
            BigDecimal bdB = (newValueAngebot == null) ? BigDecimal.ZERO : newValueAngebot;
            this.labelSum.setText("∑ " + this.resourceBundleHelper.getResourceString("lbl.gesamtAusschreibungAngebot") + ": "
                    + NumberToFormat.format2(bdA) + " € / "
                    + NumberToFormat.format2(bdB) + " €");

            if (borderPaneSumDetails.isVisible()) {
                int cntOhnePreisanalyse = 0;
                int cntMitPreisanalyse = 0;
                BigDecimal bdSumOhnePreisanalyse = BigDecimal.ZERO;
                BigDecimal bdSumMitPreisanalyse = BigDecimal.ZERO;
                BigDecimal bdSumMitPreisanalyseS = BigDecimal.ZERO;
                BigDecimal bdSumMitPreisanalyseAGS = BigDecimal.ZERO;
                BigDecimal bdSumMitPreisanalyseUG = BigDecimal.ZERO;
                BigDecimal bdSumMitPreisanalyseS_AGS_UG = BigDecimal.ZERO;

                // Only leaves are counted, so group rows whose amounts already contain their
                // children are not added twice.
                for (Leistung3Angebot l3a : this.detailData) {
                    if (l3a.isLeaf()) {
                        Angebot.Preis p = AngebotUtil.getOrCreatePreis(this.angebot, l3a.getIdComposed(), l3a.getNeupreis(), l3a.getTyp(), l3a.getArbeitskategorie());
                        final List<Preisanalyse> pas = p.getPreisanalyse();
                        if (!pas.isEmpty()) {
                            cntMitPreisanalyse++;

                            if (l3a.getBetragAngebot() != null) {
                                bdSumMitPreisanalyse = bdSumMitPreisanalyse.add(l3a.getBetragAngebot());

                                if (l3a.getBetragAngebotOhneS_AGS_UG() != null) {
                                    // Surcharge share of one leaf as offer amount minus the amount
                                    // without S, AGS and UG, e.g. 1200 minus 1000 gives 200.
                                    BigDecimal diff = l3a.getBetragAngebot().subtract(l3a.getBetragAngebotOhneS_AGS_UG());
                                    bdSumMitPreisanalyseS_AGS_UG = bdSumMitPreisanalyseS_AGS_UG.add(diff);
                                }
                            }

                            BigDecimal massePosition = l3a.getMasse();
                            // Eventual positions contribute zero quantity to the S, AGS and UG
                            // parts, even though their offer amount was added above.
                            if (l3a.getEventualPosition() == Boolean.TRUE) {
                                massePosition = BigDecimal.ZERO;
                            }
                            // The percentage delta scales the quantity: delta -10 gives -10/100 =
                            // -0.1, plus one gives 0.9, so a quantity of 10 counts as 9.
                            if (l3a.einheitspreisAngebotDeltaProperty().get() != null) {
                                BigDecimal bd = BigDecimalUtil.divide((BigDecimal) l3a.einheitspreisAngebotDeltaProperty().get(), BigDecimalUtil.BIG_DECIMAL_100);
                                if (bd != null && massePosition != null) {
                                    bd = bd.add(BigDecimal.ONE);
                                    massePosition = BigDecimalUtil.multiply2(massePosition, bd);
                                }
                            }

                            // Every analysis of the leaf adds its three parts times the adjusted
                            // quantity at precision 8; the totals are rounded only after the loop.
                            for (final Preisanalyse pa : pas) {
                                PreisanalyseUtil.S_AGS_UG sAgsUg = PreisanalyseUtil.getS_AGS_UG(pa);
                                bdSumMitPreisanalyseS = bdSumMitPreisanalyseS.add(BigDecimalUtil.multiply(ProjectCache.Precision.PRECISION_8, sAgsUg.sicherheit(), massePosition));
                                bdSumMitPreisanalyseAGS = bdSumMitPreisanalyseAGS.add(BigDecimalUtil.multiply(ProjectCache.Precision.PRECISION_8, sAgsUg.allgemeinspesen(), massePosition));
                                bdSumMitPreisanalyseUG = bdSumMitPreisanalyseUG.add(BigDecimalUtil.multiply(ProjectCache.Precision.PRECISION_8, sAgsUg.unternehmergewinn(), massePosition));
                            }
                        } else {
                            cntOhnePreisanalyse++;

                            if (l3a.getBetragAngebot() != null) {
                                bdSumOhnePreisanalyse = bdSumOhnePreisanalyse.add(l3a.getBetragAngebot());
                            }
                        }
                    }
                }
                bdSumMitPreisanalyseS = BigDecimalUtil.round2(bdSumMitPreisanalyseS);
                bdSumMitPreisanalyseAGS = BigDecimalUtil.round2(bdSumMitPreisanalyseAGS);
                bdSumMitPreisanalyseUG = BigDecimalUtil.round2(bdSumMitPreisanalyseUG);

				// Panel texts are literals; they switch to Italian based on the project language
				// in Information, whereas the main label uses the resource bundle.
				String sPreispositionenOhnePreisanalyse = "Preispositionen ohne Preisanalyse";
				String sPreispositionenMitPreisanalyse = "Preispositionen mit Preisanalyse ohne/mit S+AGS+UG";
				String sS = "S";
				String sAGS = "AGS";
				String sUG = "UG";
				String sDavon = "davon";

                Information information = this.projectCache.getInformation();
                final Locale localeCurrent = LanguageResourceBundle.getLocalee(information.getLang());
				if (localeCurrent == Locale.ITALY) {
					sPreispositionenOhnePreisanalyse = "voci di prezzo senza analisi prezzo";
					sPreispositionenMitPreisanalyse = "voci di prezzo con analisi prezzo senza/con S+SA+UI";
					sS = "S";
					sAGS = "SA";
					sUG = "UI";
					sDavon = "di cui";
				}

                // Offer amount of analysed leaves without the surcharges, e.g. 1200 total minus
                // 200 surcharge shows as 1000 / 1200.
                BigDecimal bdSumMitPreisanalyseOhneS_AGS_UG = bdSumMitPreisanalyse.subtract(bdSumMitPreisanalyseS_AGS_UG);
                borderPaneSumDetails.getStylesheets().add("styles/copyable-text.css");
                String sb = "∑ " + cntOhnePreisanalyse + " " + sPreispositionenOhnePreisanalyse + ": "
                        + NumberToFormat.format2(bdSumOhnePreisanalyse) + " €\n"
                        + "∑ " + cntMitPreisanalyse + " " + sPreispositionenMitPreisanalyse + ": "
                        + NumberToFormat.format2(bdSumMitPreisanalyseOhneS_AGS_UG) + " € / "
                        + NumberToFormat.format2(bdSumMitPreisanalyse) + " €\n"
                        + sDavon + " ∑ S+AGS+UG: "
                        + NumberToFormat.format2(bdSumMitPreisanalyseS_AGS_UG) + " € (" +
                        "∑ " + sS + ": " + NumberToFormat.format2(bdSumMitPreisanalyseS) + " €, " +
                        "∑ " + sAGS + ": " + NumberToFormat.format2(bdSumMitPreisanalyseAGS) + " €, " +
                        "∑ " + sUG + ": " + NumberToFormat.format2(bdSumMitPreisanalyseUG) + " €)";

                VBox vbox = new VBox();

                vbox.setAlignment(Pos.BASELINE_CENTER);

                // Each line of the text goes into its own read-only TextField so the user can
                // select and copy it.
                final String[] lines = sb.split("\\r?\\n");
                for (String line : lines) {
                    TextField tf = new TextField();
                    tf.setAlignment(Pos.CENTER_RIGHT);
                    tf.setEditable(false);
                    tf.getStyleClass().add("copyable-label");
                    tf.setText(line);
                    vbox.getChildren().add(tf);
                }

                borderPaneSumDetails.setCenter(vbox);

                // Empty pane only to keep a 10 pixel gap below the panel.
                Pane p = new Pane(); // just to have some space to the bottom
                p.setMinHeight(10);
                borderPaneSumDetails.setBottom(p);
            }
        }
        // Runs even when labelSum is missing, so the selection label stays current.
        updateSumSelection();
    }

    /**
     * Sums tender amount, offer amount and offer amount without S, AGS and UG over selected leaves
     * only; selected group rows are ignored to avoid counting children twice. The third amount is
     * shown only while one of the "ohne" columns is visible; the leaf count fills the label's
     * placeholder.
     */
    void updateSumSelection() {
        int preispositionCount = 0;
        BigDecimal bdSelectAusschreibung = BigDecimal.ZERO;
        BigDecimal bdSelectAngebot = BigDecimal.ZERO;
        BigDecimal bdSelectAngebotOhne = BigDecimal.ZERO;
        if (this.tblLeistungsverzeichnis != null) {
            for (Leistung3Angebot ti : this.tblLeistungsverzeichnis.getSelectionModel().getSelectedItems()) {
                if (ti != null) {
                    if (ti.isLeaf()) { // prevent double counting
                        BigDecimal bdBetrag = ti.getBetrag();
                        if (bdBetrag != null) {
                            bdSelectAusschreibung = bdSelectAusschreibung.add(bdBetrag);
                        }

                        BigDecimal bdA = ti.getBetragAngebot();
                        if (bdA != null) {
                            bdSelectAngebot = bdSelectAngebot.add(bdA);
                        }

                        BigDecimal bdAohne = ti.getBetragAngebotOhneS_AGS_UG();
                        if (bdAohne != null) {
                            bdSelectAngebotOhne = bdSelectAngebotOhne.add(bdAohne);
                        }

                        preispositionCount++;
                    }
                }
            }
        }
        if (this.labelSumSelected != null) {
            if ((this.colEinheitspreisAngebotOhneS_AGS_UG.isVisible()) || (this.colBetragAngebotOhneS_AGS_UG.isVisible())) {
                this.labelSumSelected.setText("∑ " + this.resourceBundleHelper.getResourceString("lbl.auswahlPreispositionenAusschreibungAngebotOhne", preispositionCount) + ": "
                        + NumberToFormat.format2(bdSelectAusschreibung) + " € / "
                        + NumberToFormat.format2(bdSelectAngebotOhne) + " € / "
                        + NumberToFormat.format2(bdSelectAngebot) + " €");
            } else {
                this.labelSumSelected.setText("∑ " + this.resourceBundleHelper.getResourceString("lbl.auswahlPreispositionenAusschreibungAngebot", preispositionCount) + ": "
                        + NumberToFormat.format2(bdSelectAusschreibung) + " € / "
                        + NumberToFormat.format2(bdSelectAngebot) + " €");
            }
        }
    }

    /**
     * Rebuilds the property sheet for an offer. The name item is always shown and the tab text is
     * bound to it; AUF_ABGEBOT projects also get tender totals and the two editable offer amounts,
     * and the table area and toolbar are hidden because such offers are entered as lump amounts.
     */
    void updatePropertySheet(Angebot a, StringProperty tabText) {
        this.propertySheet.getItems().clear();
        this.propertySheet.setPropertyEditorFactory(new AngebotPropertyEditorFactory());

        AngebotItem bti = new AngebotItem(this.projectCache, a, "Basic", "lbl.angebotBezeichnung");
        // The name item's observable is the item's own string property, which setValue updates, so
        // the binding follows renames.
        ObservableValue<? extends String> o = (ObservableValue) bti.getObservableValue().get();
        tabText.bind(o);
        this.propertySheet.getItems().add(bti);
        Information information = this.projectCache.getInformation();
        if (information.getAusschreibungTyp() == AusschreibungTyp.AUF_ABGEBOT) {
            this.propertySheet.getItems().add(new AngebotItem(this.projectCache, a, "Basic", "lbl.ausschreibungNachMass"));
            this.propertySheet.getItems().add(new AngebotItem(this.projectCache, a, "Basic", "lbl.ausschreibungPauschal"));
            this.propertySheet.getItems().add(new AngebotItem(this.projectCache, a, "Basic", "lbl.ausschreibungSicherheit"));
            this.propertySheet.getItems().add(new AngebotItem(this.projectCache, a, "Basic", "lbl.ausschreibungGesamt"));
            AngebotItem aiNachMass = new AngebotItem(this.projectCache, a, "Basic", "lbl.angebotNachMass");
            this.propertySheet.getItems().add(aiNachMass);
            AngebotItem aiPauschal = new AngebotItem(this.projectCache, a, "Basic", "lbl.angebotPauschal");
            this.propertySheet.getItems().add(aiPauschal);
            // true hides borderPaneCenter, see setAngebotAbschlagTyp.
            setAngebotAbschlagTyp(true);

            this.toolbar.setVisible(false);
            this.toolbar.setManaged(false);
        }
    }

    void updateToolTip() {
        TableUtil.updateHeaderToolTip(this.tblLeistungsverzeichnis);
    }

    @FXML
    protected void handleSumDetails() {
        // Toggles both visible and managed so a hidden panel also takes no layout space.
        boolean wasVisible = this.borderPaneSumDetails.isVisible();
        this.borderPaneSumDetails.setVisible(!wasVisible);
        this.borderPaneSumDetails.setManaged(!wasVisible);
        // updateSums skips the panel while it is hidden, so its content is recomputed on showing.
        if (this.borderPaneSumDetails.isVisible()) {
            updateSums(this.leistungRoot.getBetrag(), this.leistungRoot.getBetragAngebot());
        }
    }

	/**
	 * Table filter that creates a ColumnFilter2Leistung3Angebot for every leaf column, nested ones
	 * included, so group rows can pass type, eventual and work-category filters through their
	 * children.
	 */
	public class TableFilter2Leistung3Angebot extends TableFilter2<Leistung3Angebot> {
		
		TableFilter2Leistung3Angebot(TableView<Leistung3Angebot> tableView, boolean isLazy) {
			super(tableView, isLazy);
		}
		
		@Override
		public void applyForAllColumns() {
	        // Raw cast because the stream yields column filters of varying value types.
	        columnFilters.setAll((Collection) tableView.getColumns().stream()
	        		.flatMap(this::extractNestedColumns)
					.map(c -> {
						return new ColumnFilter2Leistung3Angebot<>(this, c);
					})
					.collect(Collectors.toList()));			
		}
	}
	
	/**
	 * Exports table rows to a spreadsheet named "Werte". The options dialog decides whether all
	 * rows, the filtered view or the selection is written, defaulting to the filtered view.
	 * Headers, formats and each data row are built in parallel, so the optional "ohne" columns
	 * must be added at the same position in all three lists.
	 */
	@FXML
	protected void handleExportTable() {
		
		try {
			LOGGER.info("Export");
	    	
	    	ExportUtil.ExportOptions exportOptions = new ExportUtil.ExportOptions();
	    	exportOptions.put("POSITIONEN", new SimpleObjectProperty<>(ExportUtil.Positionen.AktuelleAnsichtFilter));
	    	
            ExportUtil exportUtil = new ExportUtil();
            boolean isOK = exportUtil.showExportOptionsDialog(projectCache.getInformation(), owner, exportOptions);
	    	
	    	if (isOK) {
		    	ExportUtil.Positionen positionenAuswahl = ExportUtil.Positionen.AktuelleAnsichtFilter;
		    	// Keeps the default when the option is missing or holds another type.
		    	if (exportOptions.containsKey("POSITIONEN") && (exportOptions.get("POSITIONEN").getValue() instanceof ExportUtil.Positionen p)) {
		    		positionenAuswahl = p;
		    	}
		    	
				List<String> headers = new ArrayList<>();
				List<FormsManager.ExcelDataFormat> dataFormats = new ArrayList<>();
				headers.add(colNr.getText());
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
				
				if (colEinheitspreisAngebotOhneS_AGS_UG.isVisible()) {
					headers.add(colEinheitspreisAngebotOhneS_AGS_UG.getText());
					dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
				}
				headers.add(colEinheitspreisAngebot.getText());
				dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
				headers.add(colEinheitspreisAngebotDelta.getText());
				dataFormats.add(FormsManager.ExcelDataFormat.PERCENTAGE);
				headers.add(colEinheitspreisAngebotWithDelta.getText());
				dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
		
				headers.add(colMasse.getText());
				dataFormats.add(FormsManager.ExcelDataFormat.NUMBER);
				headers.add(colMasseinheitDe.getText());
				dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
				headers.add(colMasseinheitIt.getText());
				dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
				headers.add(colBetragAusschreibung.getText());
				dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
				if (colBetragAngebotOhneS_AGS_UG.isVisible()) {
					headers.add(colBetragAngebotOhneS_AGS_UG.getText());
					dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
				}
				headers.add(colBetragAngebot.getText());
				dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
		
		        List<List<FormsManager.ExcelDataCell>> data = new ArrayList<>();
		    	
				List<Leistung3Angebot> leistungenOfInterest = new ArrayList<Leistung3Angebot>();
		        if (positionenAuswahl == ExportUtil.Positionen.Alle) {
		        	leistungenOfInterest.addAll(tableFilter.getBackingList());
		        } else if (positionenAuswahl == ExportUtil.Positionen.AktuelleAnsichtFilter) {
		        	leistungenOfInterest.addAll(tableFilter.getFilteredList());
		        } else if (positionenAuswahl == ExportUtil.Positionen.Selektiert) {
		        	leistungenOfInterest.addAll(tblLeistungsverzeichnis.getSelectionModel().getSelectedItems());
		        }

		        for (Leistung3Angebot lvg : leistungenOfInterest) {
					List<FormsManager.ExcelDataCell> datai = new ArrayList<>();
					data.add(datai);
					FormsManager.ExcelDataCell.Options options = FormsManager.newInstanceOptionsBuilder(lvg).build();
					datai.add(new FormsManager.ExcelDataCell(lvg.getNr(), options));
					datai.add(new FormsManager.ExcelDataCell(lvg.getIdComposed(), options));
					datai.add(new FormsManager.ExcelDataCell(lvg.neupreisInfoAngebotProperty().get(), options));
					datai.add(new FormsManager.ExcelDataCell(lvg.descriptionShortDeProperty().get(), options));
					datai.add(new FormsManager.ExcelDataCell(lvg.descriptionShortItProperty().get(), options));
					LeistungTyp lt = lvg.typProperty().get();
					String lts = null;
					if (lt != null) {
						// Type codes match typCell: a blank pair for NACH_MASS, "P " for PAUSCHAL
						// and "S " for SICHERHEIT; a null type leaves the cell empty.
						lts = switch (lt) {
							case NACH_MASS -> "  ";
							case PAUSCHAL -> "P ";
							case SICHERHEIT -> "S ";
						};
					}
					datai.add(new FormsManager.ExcelDataCell(lts, options));
					datai.add(new FormsManager.ExcelDataCell(lvg.arbeitskategorieProperty().get(), options));
					datai.add(new FormsManager.ExcelDataCell(lvg.einheitspreisProperty().get(), options));
					if (colEinheitspreisAngebotOhneS_AGS_UG.isVisible()) {
						datai.add(new FormsManager.ExcelDataCell(lvg.einheitspreisAngebotWithoutDeltaOhneS_AGS_UGProperty().get(), options));
					}
					datai.add(new FormsManager.ExcelDataCell(lvg.einheitspreisAngebotWithoutDeltaProperty().get(), options));
					
					// The delta is written through BigDecimalUtil.getPercentage, matching the
					// PERCENTAGE format of its header; a missing delta gives an empty cell.
					BigDecimal d = lvg.einheitspreisAngebotDeltaProperty().get();
					if (d != null) {
						datai.add(new FormsManager.ExcelDataCell(BigDecimalUtil.getPercentage(d), options));
					} else {
						datai.add(new FormsManager.ExcelDataCell((BigDecimal)null, options));
					}

					datai.add(new FormsManager.ExcelDataCell(lvg.einheitspreisAngebotProperty().get(), options));
					
					datai.add(new FormsManager.ExcelDataCell(lvg.masseProperty().get(), options));
					datai.add(new FormsManager.ExcelDataCell(lvg.masseinheitDeProperty().get(), options));
					datai.add(new FormsManager.ExcelDataCell(lvg.masseinheitItProperty().get(), options));
					datai.add(new FormsManager.ExcelDataCell(lvg.betragProperty().get(), options));

					if (colBetragAngebotOhneS_AGS_UG.isVisible()) {
						datai.add(new FormsManager.ExcelDataCell(lvg.betragAngebotOhneS_AGS_UGProperty().get(), options));
					}
					datai.add(new FormsManager.ExcelDataCell(lvg.betragAngebotProperty().get(), options));

		        }
		        
				FormsManager.exportTable("Werte", headers, dataFormats, data);
		        
	    	}
	    	
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, owner);
		}
	}

	/**
	 * Loads a project and offer into the view. The property sheet and column languages are always
	 * set; the table, filter, numbers and rows are built only for EINHEITSPREIS projects. Running
	 * it again, as the C1 import does, recreates the filter and rebuilds rows from scratch. Row
	 * creation is deferred with Platform.runLater so the placeholder and progress bar appear
	 * first.
	 */
	public void updateData(Project proj, File fileProj, Angebot angebot, StringProperty tabText, Properties props) {

		projectCache = new ProjectCache(proj);
		this.fileProj = fileProj;
		this.angebot = angebot;
		this.tabText = tabText;
		this.props = props;
		
		updatePropertySheet(angebot, tabText);
		
		Information information = projectCache.getInformation();
		Locale localeCurrent = LanguageResourceBundle.getLocalee(information.getLang());
		// Shows only the short description and unit columns of the project language.
		if (localeCurrent == Locale.ITALY) {
			colDescriptionShortDe.setVisible(false);
			colMasseinheitDe.setVisible(false);
		} else {
			colDescriptionShortIt.setVisible(false);
			colMasseinheitIt.setVisible(false);
		}

		if (information.getAusschreibungTyp() == AusschreibungTyp.EINHEITSPREIS) {
			
			// Needed before addLeistungen, which looks up the number of every leaf here.
			nrs = projectCache.getLeistungenAllMergedAndSortedNumbers();
			
			detailData.clear();
			
			ProjectCache.Precision precision = projectCache.getMassenPrecision();
			if (colMasse != null) {
				// Mass column formats quantities with the project's mass precision.
				colMasse.setCellFactory(TextFieldTableCell.forTableColumn(new MyBigDecimalStringConverter(precision.precision)));
			}
			
			// Comparator gets the list and the project's numeric-code setting, so rows follow code
			// order rather than insertion order.
			if (sortedList != null) {
				sortedList
					.comparatorProperty()
					.set(new Position3View.Position3Comparator(detailData, ProjectUtil.isKodexSortingNumeric(information), null));
			}
			if (tblLeistungsverzeichnis != null) {
		        tableFilter = new TableFilter2Leistung3Angebot(tblLeistungsverzeichnis, false);
		        tableFilter.setSearchStrategy(SearchStrategy.getLeadingSearchStrategy());
		        // Resetting the filters unfolds every row again, keeping fold flags consistent
		        // with the reset id filter.
		        tableFilter.setResetFilterCallable(() -> {
		        	for (Leistung3Angebot l3 : tableFilter.getBackingList()) {
		        		l3.showingChildrenProperty().set(true);
		        	}
		        	return null;
		        }, colId);
		        updateToolTip();
			}
			if (props != null) {
				TableUtil.restoreTableWidthVisibilityPosition(tblLeistungsverzeichnis, props, "TBL_ANGEBOT_");
				TableUtil.listenTableWidthVisibilityPosition(tblLeistungsverzeichnis, props, "TBL_ANGEBOT_");
			}
			
			// Cleared before refilling so a repeated call does not duplicate level-1 rows.
			leistungRoot.getSubLeistungen().clear();
			leistungRoot.setProjectAngebot(proj.getInformation().getAusschreibungTyp(), angebot);
			
			List<LeistungPosition> leistungen = projectCache.getLeistungenAllMergedAndSorted();
			
			if (tblLeistungsverzeichnis != null) {
				if (leistungen.isEmpty()) {
					tblLeistungsverzeichnis.setPlaceholder(new Label(resourceBundleHelper.getResourceString("lbl.keineEintraege")));
				} else {
					tblLeistungsverzeichnis.setPlaceholder(new Label(resourceBundleHelper.getResourceString("lbl.datenWerdenGeladen")));
				}
			}
			if (progressBar != null) {
				progressBar.setVisible(true);
			}
			// Rows, totals and eventual-column visibility are computed on a later pulse of the FX
			// thread.
			Platform.runLater(() -> {
				addLeistungen(leistungen, leistungRoot);//adds to detailData & leistungRoot
				
				// Totals are computed once the whole tree exists; the root's listeners then
				// refresh the sum labels.
				leistungRoot.updateBetrag();
				leistungRoot.forceUpdateBetragAngebotChildren();
				
				if (progressBar != null) {
					progressBar.setVisible(false);
				}
				// The eventual column is shown only when at least one row is an eventual position.
				boolean isEventualPosition = false;
				for (Leistung3Angebot l3 : detailData) {
					if (isEventualPosition == false) {
						if (l3.getEventualPosition() != null && l3.getEventualPosition() == true) {
							isEventualPosition = true;
						}
					}
				}
				if (colEventualPosition != null) {
					colEventualPosition.setVisible(isEventualPosition);
				}

				reloadTableLeistungsverzeichnisWidthChange();
			});
		}
	}
	
	/**
	 * Depth-first, pre-order: each row is added to detailData and to its parent before its
	 * children, so detailData keeps parents ahead of descendants, an order the reset action relies
	 * on. Leaves get their running number only while the number column is visible, and the delta
	 * column is revealed once any row has a delta.
	 */
	void addLeistungen(List<LeistungPosition> rps, Leistung3Angebot parent) {
		for (LeistungPosition rp : rps) {
			Leistung3Angebot rp3 = new Leistung3Angebot(parent, rp, projectCache, angebot);
			
			if (colNr != null && colNr.isVisible() && (rp.getLeistung().isEmpty())) {//only at leaf level
				LeistungPositionUtil.LeistungUID luid = new LeistungPositionUtil.LeistungUID(rp3.getIdComposed(), rp.getTyp(), rp.isNeupreis(), rp.getArbeitskategorie());
				// A missing key yields null, leaving the row without a number.
				String i = nrs.get(luid);
				rp3.setNr(i);
			}
			if ((colEinheitspreisAngebotDelta != null && !colEinheitspreisAngebotDelta.isVisible()) && rp3.einheitspreisAngebotDeltaProperty().get() != null) {
				colEinheitspreisAngebotDelta.setVisible(true);
			}
			detailData.add(rp3);
			if (parent != null) {
				parent.getSubLeistungenAngebot().add(rp3);
			}

			addLeistungen(rp.getLeistung(), rp3);
		}
	}

	/**
	 * true hides the central table area, false shows it.
	 */
	public void setAngebotAbschlagTyp(boolean isAbschlag) {
		borderPaneCenter.setVisible(isAbschlag == false);
	}
	
	/**
	 * Imports offer prices from an Anlage C1 spreadsheet. After choosing a file the user decides
	 * whether the work category is ignored when matching; the import writes into the offer,
	 * updateData reloads the view, and a dialog reports success or lists unmatched positions and
	 * rounding differences, sorted, separated by "### " when both occur.
	 */
	@FXML
	protected void handleAnlageC1Import() {

		try {
			LOGGER.info("Trying to load Anlage C1 Angebot");
			File f = FileChooserUtil.getFileChooserExcel(fileProj).showOpenDialog(getOwner());
			if (f != null) {
				
				String sNein = resourceBundleHelper.getResourceString("lbl.arbeitskategorieIgnorierenNein");
				String sJa = resourceBundleHelper.getResourceString("lbl.arbeitskategorieIgnorierenJa");
				ChoiceDialog<String> dialog = new ChoiceDialog<>(sNein, Arrays.asList(sNein, sJa));
				dialog.setContentText(resourceBundleHelper.getResourceString("lbl.arbeitskategorieIgnorieren")+":");
				if (owner != null) {
					dialog.initOwner(owner);
				}
				
				Optional<String> result = dialog.showAndWait();
				if (result.isPresent()) {
					boolean ignoreSOA = sJa.equals(result.get());
					Project proj = projectCache.getProject();
					FormsManager.AnlageC1Result anlageC1Result = FormsManager.importAnlageC1Angebot(f, angebot, proj, ignoreSOA);
					updateData(proj, fileProj, angebot, tabText, props);
					if (anlageC1Result.unmatchedNrs().isEmpty() && anlageC1Result.roundingIssues().isEmpty()) {
						
						DialogUtil.showInformationDialog(
						   resourceBundleHelper.getResourceString("dlg.importAnlageC1.title"),
						   resourceBundleHelper.getResourceString("dlg.importAnlageC1.headerText"),
						   resourceBundleHelper.getResourceString("dlg.importAnlageC1.contentTextOK"),
						   owner);
						
					} else {
						
						String contentText = "";
						String sbIssues = "";
						StringBuilder sbUnmatched = new StringBuilder();
						// Local list that shadows the sortedList field.
						List<LeistungPositionUtil.LeistungUID> sortedList = new ArrayList<>(anlageC1Result.unmatchedNrs());
						Collections.sort(sortedList);
						for (LeistungPositionUtil.LeistungUID luid : sortedList) {
							sbUnmatched.append(luid.toString());
							sbUnmatched.append("\n");
						}
						
						StringBuilder sbRounding = new StringBuilder();
						List<LeistungPositionUtil.LeistungUID> sortedList1 = new ArrayList<>(anlageC1Result.roundingIssues().keySet());
						Collections.sort(sortedList1);
						for (LeistungPositionUtil.LeistungUID luid : sortedList1) {
							sbRounding.append(luid.toString());
							BigDecimal bd = anlageC1Result.roundingIssues().get(luid);
							if (bd != null) {
								// Rounding issues show the position followed by the value reported
								// for it in plain notation.
								sbRounding.append(" -> ").append(bd.toPlainString());
							}
							sbRounding.append("\n");
						}

						if (!anlageC1Result.unmatchedNrs().isEmpty()) {
							contentText = contentText + resourceBundleHelper.getResourceString("dlg.importAnlageC1.contentTextNOK");
							sbIssues = sbIssues + sbUnmatched.toString();							
						}
						if (!anlageC1Result.roundingIssues().isEmpty()) {
							if (!anlageC1Result.unmatchedNrs().isEmpty()) {
								//insert separator
								contentText = contentText + "\n### \n";
								sbIssues = sbIssues + "\n### \n";
							}
							contentText = contentText + resourceBundleHelper.getResourceString("dlg.importAnlageC1.contentTextNOK2");
							sbIssues = sbIssues + sbRounding.toString();							
						}
						DialogUtil.showInformationDialog(
					    	   resourceBundleHelper.getResourceString("dlg.importAnlageC1.title"),
					    	   resourceBundleHelper.getResourceString("dlg.importAnlageC1.headerText"),
					    	   contentText, sbIssues, owner);
					}
				}
			}
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, owner);
		}
	}

    /**
     * Export Anlage C1
     */
    @FXML
    protected void handleAnlageC1Export() {
        // Exports the offer as Anlage C1 in a chosen language, defaulting to Italian for an
        // Italian UI locale and German otherwise. A non-zero count of positions without price is
        // reported in a warning that includes the count.
        try {
            LOGGER.info("Trying to Export Anlage C1 Angebot");
            Locale locale = LanguageResourceBundle.getLocalee();
            Language.Language1 def;
            if (locale == Locale.ITALY) {
                def = Language.Language1.Italienisch;
            } else {
                def = Language.Language1.Deutsch;
            }

            ChoiceDialog<Language.Language1> dialog = new ChoiceDialog<>(def, Arrays.asList(Language.Language1.values()));
            dialog.setContentText(resourceBundleHelper.getResourceString("lbl.sprache") + ":");
            if (owner != null) {
                dialog.initOwner(owner);
            }

            Optional<Language.Language1> result = dialog.showAndWait();
            if (result.isPresent()) {
                Project proj = this.projectCache.getProject();

                int missingPreise = FormsManager.exportAnlageC1Angebot(proj, angebot, result.get().lang);
                if (missingPreise != 0) {
                    Alert alert;
                    alert = new Alert(Alert.AlertType.WARNING);
                    alert.setTitle(resourceBundleHelper.getResourceString("dlg.exportAnlageC1.title"));
                    alert.setHeaderText(resourceBundleHelper.getResourceString("dlg.exportAnlageC1.headerText"));
                    alert.setContentText(resourceBundleHelper.getResourceString("dlg.exportAnlageC1.contentText", missingPreise));

                    if (owner != null)
                        alert.initOwner(owner);
                    alert.showAndWait();
                }
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    //#############################################################################
    // Preisanalyse context menu actions
    //#############################################################################

    /**
     * Removes all Preisanalysen of the selected items, keeping their Einheitspreis.
     */
    private void onPaLoeschenAction(TableView tbl, ActionEvent event) {
        Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
        alert.initOwner(getOwner());

        // Traditional way to get the response value.
        Optional<ButtonType> result = alert.showAndWait();
        if (result.isPresent() && result.get() == ButtonType.OK) {
            ObservableList<? extends Leistung3Angebot> selectedItems = tbl.getSelectionModel().getSelectedItems();

            for (Leistung3Angebot ti : selectedItems) {
                Angebot.Preis preis = AngebotUtil.getPreis(this.angebot, ti.getIdComposed(), ti.getNeupreis(), ti.getTyp(), ti.getArbeitskategorie());

                if (preis != null && !preis.getPreisanalyse().isEmpty()) {
                    BigDecimal bdEP = preis.getEinheitspreis();
                    preis.getPreisanalyse().clear();
                    preis.setEinheitspreis(bdEP);
                    ti.updateBetragAngebot();
                }
            }
            if (tbl.getSelectionModel().selectedItemProperty()!=null) {
                updateDetails((Leistung3Angebot)tbl.getSelectionModel().selectedItemProperty().get());
            }
        }
    }

    /**
     * Integrates the Einheitspreis delta of the selected Preisanalysen into their Einheitspreis.
     */
    private void onPaEinheitspreisDeltaInEinheitspreisAction(TableView tbl, ActionEvent event) {
        ObservableList<? extends Leistung3Angebot> selectedItems = tbl.getSelectionModel().getSelectedItems();

        if (selectedItems != null && !selectedItems.isEmpty()) {
            //Test if any selected Item has Preisanalysen
            boolean areThereAnyPreisanalysen=false;
            for (Leistung3Angebot ti:selectedItems) {
                Angebot.Preis preis = AngebotUtil.getPreis(this.angebot, ti.getIdComposed(), ti.getNeupreis(), ti.getTyp(), ti.getArbeitskategorie());

                if (preis!=null && !preis.getPreisanalyse().isEmpty()) {
                    areThereAnyPreisanalysen=true;
                    break;
                }
            }

            if (areThereAnyPreisanalysen) {
                Alert dialog = new Alert(Alert.AlertType.CONFIRMATION);
                dialog.setHeaderText(resourceBundleHelper.getResourceString("lbl.einheitspreisDeltaInEinheitspreisIntegrieren"));
                dialog.initOwner(getOwner());
                // Traditional way to get the response value.
                Optional<ButtonType> result = dialog.showAndWait();
                List<String> listOfMarktpreisErhebungen = new ArrayList<>();
                if (result.isPresent() && result.get() == ButtonType.OK) {
                    for (Leistung3Angebot ti : selectedItems) {
                        Angebot.Preis preis = AngebotUtil.getPreis(this.angebot, ti.getIdComposed(), ti.getNeupreis(), ti.getTyp(), ti.getArbeitskategorie());
                        if (preis != null && !preis.getPreisanalyse().isEmpty()) {
                            for (Preisanalyse pa : preis.getPreisanalyse()) {
                                //Deltas of a Preisanalyse from a Marktpreiserhebung are not integrated
                                if (pa.getEinheitspreisDelta() != null) {
                                    if (pa.getEinheitspreisMarktpreisErhebung() == null || pa.getEinheitspreisMarktpreisErhebung().getPreiserhebung().isEmpty()) {
                                        BigDecimal bdEPD = pa.getEinheitspreisDelta();
                                        pa.setEinheitspreisDelta(null);
                                        BigDecimal ep = PreisanalyseUtil.getEinheitspreisWithoutDelta(pa);
                                        if (ep != null) {
                                            BigDecimal bdFaktor = BigDecimal.ONE.add(BigDecimalUtil.getPercentage(bdEPD));
                                            ep = BigDecimalUtil.multiply2(ep, bdFaktor);
                                        }
                                        pa.setEinheitspreis(ep);
                                    } else {
                                        listOfMarktpreisErhebungen.add(ti.getIdComposed());
                                    }

                                }
                            }
                        }
                    }

                    if (!listOfMarktpreisErhebungen.isEmpty()) {
                        Alert dialogInfo = new Alert(Alert.AlertType.INFORMATION);
                        String msg;
                        if (LanguageResourceBundle.getLocalee() == Locale.ITALY) {
                            msg = "Non è stato possibile eliminare tutti i delta di prezzo unitario, poiché provengono da un sondaggio prezzi mercato";
                        } else {
                            msg = "Es konnten nicht alle Einheitspreis Deltas entfernt werden da sie aus einer Marktpreis Erhebung stammen";
                        }
                        dialogInfo.setHeaderText(msg + ":\n" + String.join(", ", listOfMarktpreisErhebungen));
                        dialogInfo.showAndWait();
                    }
                }
            }
        } // if
        if (tbl.getSelectionModel().selectedItemProperty()!=null) {
            updateDetails((Leistung3Angebot)tbl.getSelectionModel().selectedItemProperty().get());
        }
    }

    /**
     * Sets the Einheitspreis delta of all Preisanalysen of the selected items.
     */
    private void onPaEinheitspreisDeltaAction(TableView tbl, ActionEvent event) {
        ObservableList<? extends Leistung3Angebot> selectedItems = tbl.getSelectionModel().getSelectedItems();

        if (selectedItems != null && !selectedItems.isEmpty()) {
            //Test if any selected Item has Preisanalysen
            boolean areThereAnyPreisanalysen=false;
            for (Leistung3Angebot ti:selectedItems) {
                Angebot.Preis preis = AngebotUtil.getPreis(this.angebot, ti.getIdComposed(), ti.getNeupreis(), ti.getTyp(), ti.getArbeitskategorie());

                if (preis!=null && !preis.getPreisanalyse().isEmpty()) {
                    areThereAnyPreisanalysen=true;
                    break;
                }
            }

            if (areThereAnyPreisanalysen) {
                String defaultValue = null;

                //Use the common delta as default value, a fixed one if they differ
                for (Leistung3Angebot ti : selectedItems) {
                    Angebot.Preis preis = AngebotUtil.getPreis(this.angebot, ti.getIdComposed(), ti.getNeupreis(), ti.getTyp(), ti.getArbeitskategorie());
                    if (preis != null && !preis.getPreisanalyse().isEmpty()) {
                        for (Preisanalyse pa : preis.getPreisanalyse()) {
                            if (pa.getEinheitspreisDelta() != null) {
                                String someValue = NumberToFormat.format2(pa.getEinheitspreisDelta());
                                if (defaultValue == null) {
                                    defaultValue = someValue;
                                } else if (StringUtil.compare(defaultValue, someValue) != 0) {
                                    defaultValue = "-10,0";
                                    break;
                                }
                            }
                        }
                    }
                }

                TextInputDialog dialog = new TextInputDialog(defaultValue);

                dialog.setHeaderText(resourceBundleHelper.getResourceString("lbl.einheitspreisDeltaSetzen"));
                dialog.initOwner(getOwner());
                // Traditional way to get the response value.
                Optional<String> result = dialog.showAndWait();
                if (result.isPresent()) {
                    Pair<Boolean, BigDecimal> boolBigDecimal = BigDecimalUtil.parsePercentage(result.get());

                    if (boolBigDecimal.getKey()) {
                        BigDecimal bdResult = boolBigDecimal.getValue();

                        for (Leistung3Angebot ti : selectedItems) {
                            Angebot.Preis preis = AngebotUtil.getPreis(this.angebot, ti.getIdComposed(), ti.getNeupreis(), ti.getTyp(), ti.getArbeitskategorie());
                            if (preis != null && !preis.getPreisanalyse().isEmpty()) {
                                for (Preisanalyse pa : preis.getPreisanalyse()) {
                                    pa.setEinheitspreisDelta(bdResult);
                                }
                            }
                        }
                    }
                }
            }
        } // if
        if (tbl.getSelectionModel().selectedItemProperty()!=null) {
            updateDetails((Leistung3Angebot)tbl.getSelectionModel().selectedItemProperty().get());
        }
    }

    /**
     * Sets the Bemerkung of all Preisanalysen of the selected items.
     */
    private void onPaBemerkungAction(TableView tbl, ActionEvent event) {
        ObservableList<Leistung3Angebot> selectedItems = tbl.getSelectionModel().getSelectedItems();

        if (selectedItems != null && !selectedItems.isEmpty()) {
            //Test if any selected Item has Preisanalysen
            boolean areThereAnyPreisanalysen=false;
            for (Leistung3Angebot ti:selectedItems) {
                Angebot.Preis preis = AngebotUtil.getPreis(this.angebot, ti.getIdComposed(), ti.getNeupreis(), ti.getTyp(), ti.getArbeitskategorie());

                if (preis!=null && !preis.getPreisanalyse().isEmpty()) {
                    areThereAnyPreisanalysen=true;
                    break;
                }
            }

            if (areThereAnyPreisanalysen) {
                String defaultValue = null;

                //Use the common Bemerkung as default value, an empty one if they differ
                for (Leistung3Angebot ti : selectedItems) {
                    Angebot.Preis preis = AngebotUtil.getPreis(this.angebot, ti.getIdComposed(), ti.getNeupreis(), ti.getTyp(), ti.getArbeitskategorie());
                    if (preis != null && !preis.getPreisanalyse().isEmpty()) {
                        for (Preisanalyse pa : preis.getPreisanalyse()) {
                            String bemerkung = Objects.requireNonNullElse(pa.getBemerkung(), "");
                            if (defaultValue == null) {
                                defaultValue = bemerkung;
                            } else if (StringUtil.compare(defaultValue, bemerkung) != 0) {
                                defaultValue = "";
                                break;
                            }
                        }
                    }
                }

                TextInputDialog dialog = new TextInputDialog(defaultValue);

                dialog.setHeaderText(resourceBundleHelper.getResourceString("lbl.bemerkungZuweisen"));
                dialog.initOwner(getOwner());
                // Traditional way to get the response value.
                Optional<String> result = dialog.showAndWait();
                if (result.isPresent()) {
                    for (Leistung3Angebot ti : selectedItems) {
                        Angebot.Preis preis = AngebotUtil.getPreis(this.angebot, ti.getIdComposed(), ti.getNeupreis(), ti.getTyp(), ti.getArbeitskategorie());
                        if (preis != null && !preis.getPreisanalyse().isEmpty()) {
                            for (Preisanalyse pa : preis.getPreisanalyse()) {
                                pa.setBemerkung(result.get());
                            }
                        }
                    }
                }
            }
        } // if
        if (tbl.getSelectionModel().selectedItemProperty()!=null) {
            updateDetails((Leistung3Angebot)tbl.getSelectionModel().selectedItemProperty().get());
        }
    }

    /**
     * Sets the date of the last change of all Preisanalysen of the selected items.
     */
    private void onPaLetzteAenderungAction(TableView tbl, ActionEvent event) {
        ObservableList<Leistung3Angebot> selectedItems = tbl.getSelectionModel().getSelectedItems();

        if (selectedItems != null && !selectedItems.isEmpty()) {
            //Test if any selected Item has Preisanalysen
            boolean areThereAnyPreisanalysen=false;
            for (Leistung3Angebot ti:selectedItems) {
                Angebot.Preis preis = AngebotUtil.getPreis(this.angebot, ti.getIdComposed(), ti.getNeupreis(), ti.getTyp(), ti.getArbeitskategorie());

                if (preis!=null && !preis.getPreisanalyse().isEmpty()) {
                    areThereAnyPreisanalysen=true;
                    break;
                }
            }

            if (areThereAnyPreisanalysen) {
                Dialog<LocalDate> dialog = new Dialog<>();
                DialogPane dialogPane = dialog.getDialogPane();
                dialogPane.getButtonTypes().addAll(ButtonType.OK, ButtonType.CANCEL);
                DatePicker datePicker = new DatePicker();
                datePicker.setValue(LocalDate.now());

                GridPane grid = new GridPane();
                grid.setHgap(10);
                grid.setVgap(10);
                grid.add(new Label(resourceBundleHelper.getResourceString("lbl.datum") + ":"), 0, 0);
                grid.add(datePicker, 1, 0);

                dialogPane.setContent(grid);

                // Focus is requested after the dialog is shown, so the date can be typed right
                // away.
                Platform.runLater(datePicker::requestFocus);

                dialog.setResultConverter(buttonType -> datePickerResult(datePicker, buttonType));

                if (getOwner() != null) {
                    dialog.initOwner(getOwner());
                }

                Optional<LocalDate> optionalResult = dialog.showAndWait();

                optionalResult.ifPresent((LocalDate date) -> {
                    // LocalDate.MIN stands for an empty date
                    XMLGregorianCalendar xgc = null;
                    if (!LocalDate.MIN.equals(date)) {
                        xgc = TimeUtil.toXMLGregorianCalendar(date);
                    }

                    for (Leistung3Angebot ti : selectedItems) {
                        Angebot.Preis preis = AngebotUtil.getPreis(this.angebot, ti.getIdComposed(), ti.getNeupreis(), ti.getTyp(), ti.getArbeitskategorie());
                        if (preis != null && !preis.getPreisanalyse().isEmpty()) {
                            for (Preisanalyse pa : preis.getPreisanalyse()) {
                                pa.setLetzteAenderung(xgc);
                            }
                        }
                    }
                });
            }
        } // if
        if (tbl.getSelectionModel().selectedItemProperty()!=null) {
            updateDetails((Leistung3Angebot)tbl.getSelectionModel().selectedItemProperty().get());
        }
    }

    /**
     * Result of the date dialog: the chosen date, LocalDate.MIN if none was chosen, null if cancelled.
     */
    private static LocalDate datePickerResult(DatePicker datePicker, ButtonType button) {
        if (button == ButtonType.OK) {
            datePicker.commitValue();
            if (datePicker.getValue() == null) {
                return LocalDate.MIN;
            } else {
                return datePicker.getValue();
            }
        }

        return null;
    }

    /**
     * Sets Sicherheit, Allgemeinspesen and Unternehmergewinn of all Preisanalysen of the selected items.
     */
    private void onPaSettingsPositionAction(TableView tbl, ActionEvent event) {
        ObservableList<Leistung3Angebot> selectedItems = tbl.getSelectionModel().getSelectedItems();

        if (selectedItems != null && !selectedItems.isEmpty()) {
            //Test if any selected Item has Preisanalysen
            boolean areThereAnyPreisanalysen=false;
            for (Leistung3Angebot ti:selectedItems) {
                Angebot.Preis preis = AngebotUtil.getPreis(this.angebot, ti.getIdComposed(), ti.getNeupreis(), ti.getTyp(), ti.getArbeitskategorie());

                if (preis!=null && !preis.getPreisanalyse().isEmpty()) {
                    areThereAnyPreisanalysen=true;
                    break;
                }
            }

            if (areThereAnyPreisanalysen) {
                List<BigDecimal> sListValues = new ArrayList<>();
                List<BigDecimal> agsListValues = new ArrayList<>();
                List<BigDecimal> ugListValues = new ArrayList<>();

                String sDefValue = "";

                //Collect the values of all preisanalysen
                for (Leistung3Angebot ti : selectedItems) {
                    Angebot.Preis preis = AngebotUtil.getPreis(this.angebot, ti.getIdComposed(), ti.getNeupreis(), ti.getTyp(), ti.getArbeitskategorie());
                    if (preis != null && !preis.getPreisanalyse().isEmpty()) {
                        for (Preisanalyse pa : preis.getPreisanalyse()) {
                            sListValues.add(pa.getSicherheit());
                            agsListValues.add(pa.getAllgemeinspesen());
                            ugListValues.add(pa.getUnternehmergewinn());
                        }
                    }
                }

                String sDefaultValue = "";
                String agsDefaultValue = "15";
                String ugDefaultValue = "10";

                PreisanalyseUtil.S_AGS_UG sAgsUg = projectCache.getPreisanalyseDefaults();
                if (sAgsUg != null) {
                    // Defaults are shown with a decimal comma, e.g. 12.5 becomes "12,5".
                    sDefaultValue = getDefaultValueBigDecimal(sAgsUg.sicherheit() == null ? "" : sAgsUg.sicherheit().toPlainString().replace(".", ","), sListValues);
                    agsDefaultValue = getDefaultValueBigDecimal(sAgsUg.allgemeinspesen() == null ? "" : sAgsUg.allgemeinspesen().toPlainString().replace(".", ","), agsListValues);
                    ugDefaultValue = getDefaultValueBigDecimal(sAgsUg.unternehmergewinn() == null ? "" : sAgsUg.unternehmergewinn().toPlainString().replace(".", ","), ugListValues);
                }

                Dialog<AbstractPositionLayoutController.PreisanalyseOptions> dialog = new Dialog<>();
                DialogPane dialogPane = dialog.getDialogPane();
                dialogPane.getButtonTypes().addAll(ButtonType.OK, ButtonType.CANCEL);
                TextField textFieldSicherheit = new TextField(sDefaultValue);
                TextField textFieldAGS = new TextField(agsDefaultValue);
                TextField textFieldUG = new TextField(ugDefaultValue);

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

                dialog.setResultConverter(buttonType -> createPreisanalyseOptions(textFieldSicherheit, textFieldAGS, textFieldUG, buttonType));
                if (getOwner() != null) {
                    dialog.initOwner(getOwner());
                }

                Optional<AbstractPositionLayoutController.PreisanalyseOptions> optionalResult = dialog.showAndWait();

                optionalResult.ifPresent((AbstractPositionLayoutController.PreisanalyseOptions options) -> {
                    LOGGER.info("Set Preisanalyse options: S=" + options.sicherheit() + ",  AGS=" + options.ags() + ", UG=" + options.ug());
                    for (Leistung3Angebot ti : selectedItems) {
                        Angebot.Preis preis = AngebotUtil.getPreis(this.angebot, ti.getIdComposed(), ti.getNeupreis(), ti.getTyp(), ti.getArbeitskategorie());
                        if (preis != null && !preis.getPreisanalyse().isEmpty()) {
                            for (Preisanalyse pa : preis.getPreisanalyse()) {
                                pa.setSicherheit(options.sicherheit());
                                pa.setAllgemeinspesen(options.ags());
                                pa.setUnternehmergewinn(options.ug());
                            }
                            ti.updateBetrag();
                            // Amounts are recomputed after the new surcharges so the table and
                            // totals reflect them.
                            ti.forceUpdateBetragAngebotChildren();
                        }
                    }
                });
            }
        }

        if (tbl.getSelectionModel().selectedItemProperty()!=null) {
            updateDetails((Leistung3Angebot)tbl.getSelectionModel().selectedItemProperty().get());
        }
    }

    /**
     * Builds the options from the three fields on OK and returns null otherwise, which leaves the
     * dialog's Optional empty. Each value is the second element of parsePercentage; the success
     * flag is not checked.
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
     * Creates a first Preisanalyse for selected rows that have a Preis without analyses, asking
     * once for S, AGS and UG prefilled with the project defaults. Each new analysis has quantity
     * "1" and a unit price computed back from the current offer price, zero when missing, so that
     * the offer price is its starting point; the parent row's position and id are passed when
     * present.
     */
    private void handlePreisanalyseContextMenu(TableView tbl, ActionEvent event) {
        ObservableList<Leistung3Angebot> selectedItems = tbl.getSelectionModel().getSelectedItems();
        if (selectedItems != null && !selectedItems.isEmpty()) {
            boolean areTherePositionWithoutPreisanalysen = false;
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

                PreisanalyseUtil.S_AGS_UG sAgsUg = projectCache.getPreisanalyseDefaults();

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

                dialog.setResultConverter(buttonType -> parsePreisanalyseOptions(textFieldSicherheit, textFieldAGS, textFieldUG, buttonType));
                if (getOwner() != null) {
                    dialog.initOwner(getOwner());
                }
                Optional<AbstractPositionLayoutController.PreisanalyseOptions> optionalResult = dialog.showAndWait();
                optionalResult.ifPresent(options -> {
                    LOGGER.info("Create Preisanalyse with the following options: S=" + options.sicherheit() + ",  AGS=" + options.ags() + ", UG=" + options.ug());
                    for (Leistung3Angebot ti : selectedItems) {
                        Angebot.Preis preis = AngebotUtil.getPreis(angebot, ti.getIdComposed(), ti.getNeupreis(), ti.getTyp(), ti.getArbeitskategorie());
                        if (preis != null) {
                            if (preis.getPreisanalyse().isEmpty()) {

                                Position parent = null;
                                String parentId = null;
                                if (ti.getParent() != null && ti.getParent().p != null) {
                                    parent = ti.getParent().p;
                                    parentId = ti.getParent().getIdComposed();
                                }
                                Preisanalyse pa = PreisanalyseUtil.createPreisanalyse(parentId, parent, ti.p);
                                pa.setSicherheit(options.sicherheit());
                                pa.setAllgemeinspesen(options.ags());
                                pa.setUnternehmergewinn(options.ug());
                                pa.setMasse("1");
                                BigDecimal bdEP = Objects.requireNonNullElse(preis.getEinheitspreis(), BigDecimal.ZERO);
                                pa.setEinheitspreis(PreisanalyseUtil.getBetragWithoutSicherheitAgsUg(bdEP, options.sicherheit(), options.ags(), options.ug()));
                                preis.getPreisanalyse().add(pa);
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
     * Same parsing as createPreisanalyseOptions: OK yields options from the three fields
     * regardless of the parse flags, other buttons yield null.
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
     * The changed value is the offer total; the tender total is read from the root.
     */
    private void onBetragAngebotChanged(ObservableValue observable, BigDecimal oldValue, BigDecimal newValue) {
        updateSums(leistungRoot.getBetrag(), newValue);
    }

    /**
     * The changed value is the tender total; the offer total is read from the root.
     */
    private void onBetragChanged(ObservableValue observable, BigDecimal oldValue, BigDecimal newValue) {
        updateSums(newValue, leistungRoot.getBetragAngebot());
    }

    private void onTableWidthChanged(ObservableValue observable, Number oldValue, Number newValue) {
        handleTableLeistungsverzeichnisWidthChange(newValue);
    }

    /**
     * Reveals the delta column and redistributes widths after the dialog, whether or not a value
     * was applied.
     */
    private void onEinheitspreisAngebotDeltaAction(ActionEvent event) {
        handleSetEinheitspreisAngebotDelta();
        if (!colEinheitspreisAngebotDelta.isVisible()) {
            colEinheitspreisAngebotDelta.setVisible(true);
            reloadTableLeistungsverzeichnisWidthChange();
        }
    }

    /**
     * The four Preisanalyse variants differ only in the menu group they serve; each takes prices
     * only from directory positions with analyses.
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
     * The four plain variants take the directory unit price for every matching position.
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

    /**
     * Also copies the tender's analyses into the offer.
     */
    private void onEinheitspreisWieAusschreibungWithPreisanalyse(ActionEvent event) {
        handleSetEinheitspreisWieAusschreibung(true);
    }

    private void onEinheitspreisWieAusschreibung(ActionEvent event) {
        handleSetEinheitspreisWieAusschreibung(false);
    }

    /**
     * Hands the filtered rows, in code order, to the search window, which works on the table
     * directly.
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
     * Detail tabs show a row only when exactly one is selected; otherwise they are cleared.
     */
    private void onSelectionChanged(ObservableValue observable, Leistung3Angebot oldValue, Leistung3Angebot newValue) {
        if (newValue != null && tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() == 1) {
            updateDetails(newValue);
        } else {
            updateDetails(null);
        }
        updateSumSelection();
    }

    private void onFilterToggleChanged(ObservableValue ov, Toggle oldToggle, Toggle newToggle) {
        LOGGER.info("Toggle changed to " + newToggle);
        // The "all" toggle reselects every leaf and level value and cannot be turned off by
        // clicking it again.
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
        // Also runs when the toggle is cleared and no filter changed.
        reloadTableLeistungsverzeichnisWidthChange();
    }

    /**
     * Extractor for detailData: rows report an update when their composed id changes.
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

    /**
     * Shows the amount with a euro sign and clears the text for empty or null cells.
     */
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
     * Shows the delta as a signed percentage: zero and positive values get "+", negative ones keep
     * their own minus sign.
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
     * Cells are reused across rows, so both style classes are removed before one is added again.
     * Filled cells get the input style; an empty offer price on a row that has a quantity or
     * tender price gets the warning style instead.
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
                    if (getTableRow() != null) {
                        int row = getTableRow().getIndex();
                        ObservableList<Leistung3Angebot> obsLVAs = getTableView().getItems();
                        if (obsLVAs != null) {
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
     * One- or two-character codes per position type, matching the spreadsheet export.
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


    /**
     * Filter including logic that lets a non leaf row pass, if one of its children passes
     */
    public class ColumnFilter2Leistung3Angebot<R> extends ColumnFilter2<Leistung3Angebot, R> {

        public ColumnFilter2Leistung3Angebot(final TableFilter2<Leistung3Angebot> tableFilter, final TableColumn<Leistung3Angebot, R> tableColumn) {
            super(tableFilter, tableColumn);
        }

        /**
         * For the type, eventual and work-category columns a group row passes when any descendant
         * passes, checked recursively; a group without sub positions fails. Example: filtering
         * type PAUSCHAL keeps group "01" when one of its leaves is PAUSCHAL. All other columns and
         * all leaves use the normal test.
         */
        @Override
        public boolean evaluate(Leistung3Angebot item) {

            //the normal feature of the TableColumn is used for selected columns:
            if ((colTyp != this.getTableColumn()
                    && colEventualPosition != this.getTableColumn()
                    && colArbeitskategorie != this.getTableColumn())
                    || //it is a leaf anyway:
                    item.isLeaf()) {
                return super.evaluate(item);
            }

            //for non leafs:
            for (final Leistung3Angebot l3Sub : item.getSubLeistungenAngebot()) {
                //get structure values:
                boolean bSub = evaluate(l3Sub); //recursive
                if (bSub) {
                    return true; //OR 
                }
            }

            return false;

        }

    }

    /**
     * Property sheet item
     */
    public class AngebotItem implements PropertySheet.Item {
        /**
         * Key constants equal the labels updatePropertySheet passes, and each key selects the
         * value, type and editor of an item.
         */
        public static final String CATEGORY_BASIC = "Basic";

        public static final String KEY_NAME = "lbl.angebotBezeichnung";
        public static final String KEY_AUSSCHREIBUNG_NACH_MASS = "lbl.ausschreibungNachMass";
        public static final String KEY_AUSSCHREIBUNG_PAUSCHAL = "lbl.ausschreibungPauschal";
        public static final String KEY_AUSSCHREIBUNG_SICHERHEIT = "lbl.ausschreibungSicherheit";
        public static final String KEY_ANGEBOT_NACH_MASS = "lbl.angebotNachMass";
        public static final String KEY_ANGEBOT_PAUSCHAL = "lbl.angebotPauschal";
        public static final String KEY_AUSCHREIBUNG_GESAMT = "lbl.ausschreibungGesamt";

        final Angebot angebot;

        final StringProperty tabText;

        private final String key;
        private final String category;

        private final SimpleObjectProperty<BigDecimal> bdAusschreibungNachMass;
        private final SimpleObjectProperty<BigDecimal> bdAusschreibungPauschal;
        private final SimpleObjectProperty<BigDecimal> bdAusschreibungSicherheit;
        private final SimpleObjectProperty<BigDecimal> bdAusschreibungGesamt;
        private final SimpleObjectProperty<BigDecimal> bdAngebotNachMass;
        private final SimpleObjectProperty<BigDecimal> bdAngebotPauschal;

        /**
         * Totals are computed only for AUF_ABGEBOT projects; otherwise the amount properties stay
         * null. updatePropertySheet creates amount items only for such projects, which is what
         * updateSums needs. Listeners write edited offer amounts back into the offer.
         */
        public AngebotItem(ProjectCache projectCache, Angebot angebot, String category,
                           String key) {
            this.angebot = angebot;
            // Each item owns its name property, started from the offer name; the controller's
            // tabText is bound to the name item's one.
            this.tabText = new SimpleStringProperty(angebot.getName());
            this.key = key;
            this.category = category;
            bdAusschreibungNachMass = new SimpleObjectProperty<>();
            bdAusschreibungPauschal = new SimpleObjectProperty<>();
            bdAusschreibungSicherheit = new SimpleObjectProperty<>();
            bdAusschreibungGesamt = new SimpleObjectProperty<>();
            bdAngebotNachMass = new SimpleObjectProperty<>();
            bdAngebotPauschal = new SimpleObjectProperty<>();
            if (projectCache.getInformation().getAusschreibungTyp() == AusschreibungTyp.AUF_ABGEBOT) {
                BigDecimal bdNachMass = LeistungPositionUtil.
                        getGesamtsumme(projectCache.getLeistungenAllMergedAndSorted(), LeistungTyp.NACH_MASS, projectCache);
                bdAusschreibungNachMass.set(bdNachMass);
                BigDecimal bdPauschal = LeistungPositionUtil.
                        getGesamtsumme(projectCache.getLeistungenAllMergedAndSorted(), LeistungTyp.PAUSCHAL, projectCache);
                bdAusschreibungPauschal.set(bdPauschal);
                BigDecimal bdSumSicherheit = LeistungPositionUtil.
                        getGesamtsumme(projectCache.getLeistungenAllMergedAndSorted(), LeistungTyp.SICHERHEIT, projectCache);
                bdAusschreibungSicherheit.set(bdSumSicherheit);

                Angebot.AufAbgebot aa = AngebotUtil.getAufAbgebot(angebot);
                bdAngebotNachMass.set(aa.getNachMass());
                bdAngebotNachMass.addListener((ChangeListener<BigDecimal>) (observable, oldValue, newValue) -> {
                    aa.setNachMass(newValue);
                    updateSums();
                });
                bdAngebotPauschal.set(aa.getPauschal());
                bdAngebotPauschal.addListener((ChangeListener<BigDecimal>) (observable, oldValue, newValue) -> {
                    aa.setPauschal(newValue);
                    updateSums();
                });
                updateSums();
            }
        }

        /**
         * Tender total as the sum of NACH_MASS, PAUSCHAL and SICHERHEIT totals, e.g. 1000 + 200 +
         * 50 = 1250; all three must be non-null. The offer amounts are not part of it.
         */
        void updateSums() {
            BigDecimal bdAus = bdAusschreibungNachMass.get().add(bdAusschreibungPauschal.get()).add(bdAusschreibungSicherheit.get());
            bdAusschreibungGesamt.set(bdAus);
        }

        @Override
        public Class<?> getType() {
            // The name item reports the String class; a missing name is replaced by "Firma " plus
            // the current milliseconds so the item always has a value.
            return switch (key) {
                case KEY_NAME                           -> {
                    if (angebot.getName() == null) {
                        angebot.setName("Firma "+System.currentTimeMillis());
                    }
                    yield angebot.getName().getClass();
                }
                case KEY_ANGEBOT_NACH_MASS, KEY_ANGEBOT_PAUSCHAL,
                        KEY_AUSSCHREIBUNG_NACH_MASS, KEY_AUSSCHREIBUNG_PAUSCHAL, KEY_AUSSCHREIBUNG_SICHERHEIT,
                        KEY_AUSCHREIBUNG_GESAMT -> BigDecimal.class;
                default                                 -> null;
            };
        }

        @Override
        public boolean isEditable() {
            return Objects.equals(key, KEY_NAME) ||
                    Objects.equals(key, KEY_ANGEBOT_NACH_MASS) ||
                    Objects.equals(key, KEY_ANGEBOT_PAUSCHAL);
        }

        public String getCategory() {
            return category;
        }

        @Override
        public String getName() {
            return getDescription();
        }

        @Override
        public String getDescription() {
            return resourceBundleHelper.getResourceString(key);
        }

        /**
         * Offer amounts are read from the offer each time, tender totals from the values computed
         * in the constructor.
         */
        public Object getValue() {
            return switch (key) {
                case KEY_NAME                       -> angebot.getName();
                case KEY_AUSSCHREIBUNG_NACH_MASS    -> bdAusschreibungNachMass.get();
                case KEY_AUSSCHREIBUNG_PAUSCHAL     -> bdAusschreibungPauschal.get();
                case KEY_AUSSCHREIBUNG_SICHERHEIT   -> bdAusschreibungSicherheit.get();
                case KEY_AUSCHREIBUNG_GESAMT        -> bdAusschreibungGesamt.get();
                case KEY_ANGEBOT_NACH_MASS          -> AngebotUtil.getAufAbgebot(angebot).getNachMass();
                case KEY_ANGEBOT_PAUSCHAL           -> AngebotUtil.getAufAbgebot(angebot).getPauschal();
                default                             -> null;
            };
        }

        /**
         * Renaming also updates the tab text. For the offer amounts, anything that is not a
         * BigDecimal, null included, is stored as zero; setting the property also triggers the
         * constructor's listener, which writes the same value again.
         */
        public void setValue(Object value) {
            switch (key) {
                case KEY_NAME                       -> {
                    if (value == null) {
                        angebot.setName(null);
                    } else {
                        angebot.setName(value.toString());
                    }
                    tabText.set(angebot.getName());
                }
                case KEY_ANGEBOT_NACH_MASS          -> {
                    if (value instanceof BigDecimal bd) {
                        AngebotUtil.getAufAbgebot(angebot).setNachMass(bd);
                        bdAngebotNachMass.set(bd);
                    } else {
                        AngebotUtil.getAufAbgebot(angebot).setNachMass(BigDecimal.ZERO);
                        bdAngebotNachMass.set(BigDecimal.ZERO);
                    }
                    updateSums();
                }
                case KEY_ANGEBOT_PAUSCHAL          -> {
                    if (value instanceof BigDecimal bd) {
                        AngebotUtil.getAufAbgebot(angebot).setPauschal(bd);
                        bdAngebotPauschal.set(bd);
                    } else {
                        AngebotUtil.getAufAbgebot(angebot).setPauschal(BigDecimal.ZERO);
                        bdAngebotPauschal.set(BigDecimal.ZERO);
                    }
                    updateSums();
                }
            }
        }

        @Override
        public Optional<ObservableValue<?>> getObservableValue() {
            // Only the name and the two offer amounts expose observables; a null key falls into
            // the empty case.
            return switch (key) {
                case KEY_NAME                   -> Optional.of(tabText);
                case KEY_ANGEBOT_NACH_MASS      -> Optional.of(bdAngebotNachMass);
                case KEY_ANGEBOT_PAUSCHAL       -> Optional.of(bdAngebotPauschal);
                case null, default              -> Optional.empty();
            };
        }
    }

    /**
     * Offer amounts get a two-decimal editor that also relates the entry to the matching tender
     * total, or to nothing when that total is missing; other items use the default editors.
     */
    public class AngebotPropertyEditorFactory extends DefaultPropertyEditorFactory {

        @Override
        public PropertyEditor<?> call(PropertySheet.Item item) {

            if (item instanceof AngebotItem angebotItem) {
                if (angebotItem.key.equals(AngebotItem.KEY_ANGEBOT_NACH_MASS)) {
                    final ObservableValue<?> o = (ObservableValue<?>) item.getObservableValue().get();
                    BigDecimal percentageOf = null;
                    if (angebotItem.bdAusschreibungNachMass.get() != null) {
                        percentageOf = angebotItem.bdAusschreibungNachMass.get();
                    }
                    PropertyEditor<?> pe = new BigDecimalPropertyEditor((ObjectProperty<BigDecimal>) o, 2, percentageOf, owner);
                    return pe;
                } else if (angebotItem.key.equals(AngebotItem.KEY_ANGEBOT_PAUSCHAL)) {
                    final ObservableValue<?> o = (ObservableValue<?>) item.getObservableValue().get();
                    BigDecimal percentageOf = null;
                    if (angebotItem.bdAusschreibungPauschal.get() != null) {
                        percentageOf = angebotItem.bdAusschreibungPauschal.get();
                    }
                    PropertyEditor<?> pe = new BigDecimalPropertyEditor((ObjectProperty<BigDecimal>) o, 2, percentageOf, owner);
                    return pe;
                }
            }
            return super.call(item);
        }
    }

    /**
     * @param column surrounding column of the cell
     * @return cell showing the composed ID; the prefix up to the first '_' is shown in silver.
     * If the text does not fit, the column is widened and the table is reloaded.
     */
    private TableCell createComposedIdCell(TableColumn column) {
        final TableCell cell = new TableCell<Leistung3Angebot, String>() {
            @Override
            protected void updateItem(String item, boolean empty) {
                super.updateItem(item, empty);
                if (item != null && column != null) {
                    // Measures the text plus two spaces; when wider than the column, the column
                    // grows by the difference plus 10, e.g. width 80 and text 95 give 25 and a
                    // preferred width of 105, and widths are redistributed.
                    Text text = new Text(item + "  ");
                    double textWidth = text.getLayoutBounds().getWidth();
                    if (column.getWidth() < textWidth) { //without text-cut
                        double widthExtension = textWidth - column.getWidth() + 10;
                        column.setPrefWidth(column.getWidth() + widthExtension);
                        reloadTableLeistungsverzeichnisWidthChange();
                        LOGGER.fine("ComposedID column increased by " + widthExtension);
                    }
                }
                setGraphic(null); //The Default
                if (item != null && !empty) {
                    setText(item);
                    // A prefix is split only when '_' is not the first character, e.g. "A_01.02"
                    // shows "A_" in silver and "01.02" as text.
                    final int index = item.indexOf('_');
                    if (index > 0) {
                        final String pfx = item.substring(0, index + 1);
                        final String rest = item.substring(index + 1);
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
        return cell;
    }

    /**
     * @see #createComposedIdCell(TableColumn)
     */
    private static ObservableValue idComposedValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3Angebot) param.getValue()).idComposedProperty();
    }

    /**
     * Converted to a string, so filters on this column select values such as "1".
     */
    private static ObservableValue levelValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3Angebot) param.getValue()).levelProperty().asString();
    }

    private static ObservableValue nrValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3Angebot) param.getValue()).nrProperty();
    }

    /**
     * Shows the filter popOver, if there is data and it is not yet showing
     */
    private void onFilterButtonAction(final ActionEvent event) {
        // Content is rebuilt on every opening so the tree reflects the current rows.
        if (detailData != null && !detailData.isEmpty() && !filterPopOver.isShowing()) {
            updateFilterPopOver();
            filterPopOver.show(bFilterKodex);
        }
    }

    /**
     * Stores whether the column Betrag Angebot ohne S/AG/UG is visible
     */
    private static void updateBetragVisible(ObservableValue observable, Boolean oldValue, Boolean newValue) {
        // Record the visibility in the static flags read by the next initialize.
        colBetragAngebotOhneS_AGS_UGvisible = (newValue != null && newValue.booleanValue());
    }

    private static void updateEinheitspreisVisible(ObservableValue observable, Boolean oldValue, Boolean newValue) {
        colEinheitspreisAngebotOhneS_AGS_UGvisible = (newValue != null && newValue.booleanValue());
    }

    /**
     * Resets all filters, selects the "all" toggle button, collapses the first level codex rows
     * and unselects the rows below them in the ID column filter
     */
    private void onResetFilterAndCodexAction(ActionEvent actionEvent) {
        tableFilter.resetAllFilters();
        toggleButtonFilterAll.setSelected(true);
        String codexFirstLevel = null;
        // Relies on detailData's order, where each level-1 row comes before its descendants; every
        // row starting with the last seen level-1 code is unselected and that group is marked
        // folded.
        for (final Leistung3 l3 : tableFilter.getBackingList()) {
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
    }

    /**
     * Resets all filters and selects the "all" toggle button
     */
    private void onResetFilterAction(ActionEvent actionEvent) {
        tableFilter.resetAllFilters();
        toggleButtonFilterAll.setSelected(true);
        filterPopOver.hide();
    }

    private void onTreeViewSelectionChanged(final  String TREE_VIEW_ROOT,
            ObservableValue observable, TreeItem oldValue, TreeItem newValue) {
        LOGGER.info("TreeView new selected " + newValue);
        if (newValue != null) {
            String sv = (String) newValue.getValue();
            if (sv != null) {
                if (TREE_VIEW_ROOT.equals(sv)) { //root
                    LOGGER.info("Show all (no filter)");
                    tableFilter.selectAllValues(colId);
                    tableFilter.executeFilter();
                } else { //any codex
                    // The tree label is "composed-id description"; the part before the first space
                    // is the id. All rows whose composed id starts with it are selected, so the
                    // chosen group and its descendants stay visible.
                    if (sv.contains(" ")) {
                        String sel = sv.substring(0, sv.indexOf(" "));
                        LOGGER.info("Select Codex " + sel);
                        tableFilter.unSelectAllValues(colId);
                        for (final Leistung3 l3 : tableFilter.getBackingList()) {
                            if (l3.getIdComposed().startsWith(sel)) {
                                tableFilter.selectValue(colId, l3.getIdComposed());
                            }
                        }
                        tableFilter.executeFilter();
                    }
                }
                filterPopOver.hide();
                reloadTableLeistungsverzeichnisWidthChange();
            }
        }
    }

}
