/*
 * Drives a JavaFX screen that lists a project's positions with tender and variant masses and
 * amounts, and lets the user edit the variant mass rows of one selected leaf position in a second
 * table. FXMLLoader calls initialize, which wires every column, listener and cell factory.
 * updateData or updateDataOverview must then run: it stores the ProjectCache, adds runtime
 * columns, builds the table filter and, on a later FX pulse, turns the LeistungPosition tree into
 * detailData rows hung under leistungRoot. Selecting a row calls updateDetails, which rebuilds the
 * mass table, the embedded detail, text, price-analysis and picture panes, and the selection sums.
 * Mass edits change the MasseVariante lists reached through each row's bf, and the totals on
 * leistungRoot flow back into the sum labels through listeners.
 */
package eu.beltelix.myava.variante;

import eu.beltelix.myava.BilderLayoutController;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.ausschreibung.LeistungDetailsLayoutController;
import eu.beltelix.myava.ausschreibung.LeistungTextLayoutController;
import eu.beltelix.myava.ausschreibung.LeistungZusatzinfoLayoutController;
import eu.beltelix.myava.beans.Leistung3;
import eu.beltelix.myava.beans.Leistung3AngebotVariante;
import eu.beltelix.myava.beans.Masse3Variante;
import eu.beltelix.myava.beans.Teilabschnitt;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.RangeDatePicker;
import eu.beltelix.myava.javafx.util.table.TableFilter2;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.resource.CombinedResourceBundle;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.cache.ProjectCache;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Logger;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.ObservableMap;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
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
import org.controlsfx.control.MasterDetailPane;
import org.controlsfx.control.PopOver;
import eu.beltelix.myava.beans.PositionAbstract3;
import eu.beltelix.myava.javafx.BlockedEditCell;
import eu.beltelix.myava.javafx.EditCell;
import eu.beltelix.myava.javafx.util.TextFieldUtil;
import eu.beltelix.myava.javafx.util.converter.MyBigDecimalStringConverter;
import eu.beltelix.myava.javafx.util.converter.MyExpressionConverter;
import eu.beltelix.myava.util.BaufortschrittUtil;
import eu.beltelix.myava.util.IconUtil;
import eu.beltelix.myava.util.PopOverUtil;
import eu.beltelix.myava.util.Position3CellUtil;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import javafx.beans.Observable;
import javafx.beans.binding.Bindings;
import javafx.collections.ListChangeListener;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableCell;
import javafx.scene.control.cell.CheckBoxTableCell;
import javafx.scene.control.cell.TextFieldTableCell;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.util.Callback;
import javafx.util.converter.DefaultStringConverter;
import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.LeistungSearchStage;
import eu.beltelix.myava.beans.Masse3Leistung;
import eu.beltelix.myava.beans.Position3View;
import eu.beltelix.myava.javafx.util.TableUtil;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.MasseVariante;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.util.ClipboardUtil;
import eu.beltelix.myava.util.MassenUtil;
import eu.beltelix.myava.util.VarianteUtil;
import java.util.Collections;
import java.util.Optional;
import javafx.application.Platform;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;
import eu.beltelix.myava.PreisanalyseLayoutController;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.util.AngebotUtil;
import eu.beltelix.myava.util.MassbuchUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.SearchStrategy;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.stream.Collectors;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import eu.beltelix.myava.forms.FormsManager;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.project._2017.MassbuchPosition;
import eu.beltelix.myava.project._2017.MasseBaufortschritt;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.ExportUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import javafx.beans.property.SimpleObjectProperty;
import eu.beltelix.myava.javafx.BlockedAutoShowComboBoxTableCell;
import eu.beltelix.myava.javafx.ShortcutHandler;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.Menu;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.control.TablePosition;
import javafx.scene.control.TableRow;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconView;
import eu.beltelix.myava.javafx.util.converter.MyBigDecimalTextField;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.LeistungPositionUtil;
import eu.beltelix.myava.util.StringUtil;
import javafx.scene.control.Dialog;
import javafx.scene.control.Toggle;
import javafx.scene.layout.VBox;
import eu.beltelix.myava.javafx.util.table.ColumnFilter2;
import java.util.Objects;
import javafx.scene.text.Text;

public class VarianteMasseLayoutController implements Initializable, Cleanable {

  /**
   * Class logger; the static initializer below also attaches the shared file handler when one
   * exists.
   */
  private static final Logger LOGGER = Logger.getLogger(VarianteMasseLayoutController.class.getName());

  /**
   * FXML and bundle locations for code that loads this screen; getResourceBundle combines the
   * bundle at RESOURCE_BUNDLE with those of the three embedded Leistung panes.
   */
  public static final String RESOURCE_LOCATION = "eu/beltelix/myava/variante/VarianteMasseLayout.fxml";
  public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/variante/VarianteMasseLayout";
  
  /**
   * Keys into the combined resource bundle. Several methods below pass the same keys as string
   * literals instead of these constants, so renaming a key in the bundle means changing both the
   * constant and those literals.
   */
  static final String RESOURCE_KEY_TBL_KEINE_EINTRAEGE = "tbl.keineEintraege";
  static final String RESOURCE_KEY_TBL_DATEN_WERDEN_GELADEN = "tbl.datenWerdenGeladen";
  static final String RESOURCE_KEY_TBL_PLACEHOLER_MASSENEINGABE_NUR_BLATTPOSITIONEN = "tbl.placeholder.masseingabeNurBlattpositionen";
  static final String RESOURCE_KEY_LBL_AUSSCHNEIDEN = "lbl.ausschneiden";
  static final String RESOURCE_KEY_LBL_KOPIEREN = "lbl.kopieren";
  static final String RESOURCE_KEY_LBL_EINFUEGEN = "lbl.einfuegen";
  static final String RESOURCE_KEY_LBL_LOESCHEN = "lbl.loeschen";
  static final String RESOURCE_KEY_LBL_TEILABSCHNITT_ZUWEISEN = "lbl.teilabschnittZuweisen";
  static final String RESOURCE_KEY_LBL_LEER = "lbl.leer";
  static final String RESOURCE_KEY_LBL_LOESCHE_POSITIONEN = "lbl.loeschePositionen";
  static final String RESOURCE_KEY_LBL_FORTFAHREN = "lbl.fortfahren";
  static final String RESOURCE_KEY_LBL_GESAMT = "lbl.gesamt";
  static final String RESOURCE_KEY_LBL_AUSWAHL_PREISPOSITIONEN = "lbl.auswahlPreispositionen";
  static final String RESOURCE_KEY_LBL_AUSWAHL_MASSE = "lbl.auswahlMasse";
  static final String RESOURCE_KEY_LBL_AUSWAHL_BETRAG = "lbl.auswahlBetrag";
  static final String RESOURCE_KEY_LBL_DIFFERENZ = "lbl.differenz";
  static final String RESOURCE_KEY_LBL_BETRAG_DIFFERENZ = "lbl.betragDifferenz";
  static final String RESOURCE_KEY_LBL_SUCHEN = "lbl.suchen";
  static final String RESOURCE_KEY_LBL_MASSE_ABRECHNUNG_ANPASSEN = "lbl.masseAbrechnungAnpassen";
  static final String RESOURCE_KEY_LBL_MASSEN_LOESCHEN = "lbl.massenLoeschen";
  static final String RESOURCE_KEY_LBL_MASSEN_SPLIT_NEW_GROUPS = "lbl.massenSplitNewGroups";
  static final String RESOURCE_KEY_LBL_MASSEN_SPLIT_DESCRIPTION = "lbl.massenSplitDescription";
  static final String RESOURCE_KEY_LBL_MOVE_TO_NEW_GROUPS = "lbl.moveToNewGroups";
  static final String RESOURCE_KEY_LBL_MOVE_TO_NEW_GROUPS_WARNING = "lbl.moveToNewGroupsWarning";
  static final String RESOURCE_KEY_LBL_NUR_EINE_ZEILE_AUSWAEHLEN = "lbl.nurEineZeileAuswaehlen";
  static final String RESOURCE_KEY_LBL_BESCHREIBUNG_DE = "lbl.beschreibungDe";
  static final String RESOURCE_KEY_LBL_BESCHREIBUNG_IT = "lbl.beschreibungIt";
  static final String RESOURCE_KEY_DLG_MASSE_ABRECHNUNG_ANPASSEN_TITLE = "dlg.masseAbrechnungAnpassen.title";
  static final String RESOURCE_KEY_DLG_MASSE_ABRECHNUNG_ANPASSEN_HEADER_TEXT = "dlg.masseAbrechnungAnpassen.headerText";
  static final String RESOURCE_KEY_DLG_MASSE_ABRECHNUNG_ANPASSEN_CONTENT_INFO = "dlg.masseAbrechnungAnpassen.contentInfo";
  static final String RESOURCE_KEY_TBL_COLUMN_BAUFORTSCHRITT = "tbl.column.baufortschritt";
  static final String RESOURCE_KEY_TBL_COLUMN_BAUFORTSCHRITT_OFFEN = "tbl.column.baufortschrittOffen";
  static final String RESOURCE_KEY_BUTTON_FILTER_RESETALL = "button.filter.resetall";
  static final String RESOURCE_KEY_BUTTON_FILTER_COLLAPSEMAIN = "button.filter.collapsemain";

  /**
   * Controllers of the included detail, text and extra-info panes, injected by FXMLLoader through
   * the include naming convention. updateDetails calls all three on every refresh, and clean()
   * sets them to null, so no refresh may run after clean().
   */
  @FXML
  private LeistungDetailsLayoutController leistungDetailsController;
  @FXML
  private LeistungTextLayoutController leistungTextController;
  @FXML
  private LeistungZusatzinfoLayoutController leistungZusatzinfoController;

  /**
   * Picture tab; its content is loaded from BilderLayout.fxml by updateBildTab on the first
   * non-null position and then reused.
   */
  @FXML
  Tab tabBild;
  /**
   * Controller and bundle of the picture pane, kept after the first load so later selections only
   * pass new pictures to it.
   */
  BilderLayoutController bilderController;
  ResourceBundle resourceBundleBilder;

  /**
   * Price-analysis tab; updatePreisanalyseTab loads fresh content for each selected leaf and
   * clears it for parents or no selection.
   */
  @FXML
  Tab tabPreisanalyse;

  /**
   * updateDataOverview hides its detail node, leaving only the position table visible.
   */
  @FXML
  MasterDetailPane masterDetailPane;
  /**
   * Main position table; its items are sortedList over detailData, and the table filter built in
   * updateData works on it for column filters and the codex tree.
   */
  @FXML
  TableView<Leistung3AngebotVariante> tblLeistungsverzeichnis;
  /**
   * Opens the codex pop-over through onFilterButtonAction.
   */
  @FXML
  Button bFilterKodex;

  /**
   * Created once in initialize; updateFilterPopOver replaces its content each time it is opened.
   */
  PopOver filterPopOver;
  /**
   * Its selected toggle drives onFilterToggleChanged, which rewrites the level and leaf filters as
   * a whole.
   */
  @FXML
  ToggleGroup filterToggleGroup;
    /*
     * button toggle filters
     */
  @FXML
  ToggleButton toggleButtonFilterAll;
  @FXML
  ToggleButton toggleButtonFilterKategorienEndposition;
  @FXML
  ToggleButton toggleButtonFilterEndposition;
  @FXML
  ToggleButton toggleButtonFilterKategorien;

  /**
   * Flat list of every position row, in the depth-first order of addLeistungen. initialize
   * replaces this instance with one built with an idComposed extractor, so any reference taken
   * before initialize points at a discarded list.
   */
  ObservableList<Leistung3AngebotVariante> detailData = FXCollections.observableArrayList();
  /**
   * Sorted view over detailData that the table shows. Column sorting is switched off, and
   * updateData sets Position3Comparator directly as its comparator so rows stay in position-code
   * order.
   */
  SortedList<Leistung3AngebotVariante> sortedList;
  /**
   * Synthetic root built with null data; addLeistungen attaches the top-level rows to it, and
   * listeners on its variant amount and difference properties feed updateSums.
   */
  final Leistung3AngebotVariante leistungRoot = new Leistung3AngebotVariante(null, null, null, null, null, true);
    // for filtering and searching
  TableFilter2<Leistung3AngebotVariante> tableFilter;

  /**
   * Parent window for dialogs; most dialogs only call initOwner when it is set.
   */
  Window owner;

  /**
   * Holds the one range from BaufortschrittUtil.getPossibleRange, replaced on each updateData.
   */
  final ObservableList<RangeDatePicker.DateRange> rangeEnable = FXCollections.observableArrayList();

  /**
   * Level column; the filter toggles select its string values, and clicks on its cells fold or
   * unfold a parent's children.
   */
  @FXML
  TableColumn<Leistung3AngebotVariante, String> colLevel;
  @FXML
  TableColumn<Leistung3AngebotVariante, String> colId;
  @FXML
  TableColumn<Leistung3AngebotVariante, LeistungTyp> colTyp;
  @FXML
  TableColumn<Leistung3AngebotVariante, String> colNeupreis;
  @FXML
  TableColumn<Leistung3AngebotVariante, String> colArbeitskategorie;
  /**
   * Columns created at runtime: one per Gruppe after colArbeitskategorie, and in the overview one
   * per variant and per progress step. The maps give each column the group id, the 0-based variant
   * index or the progress number (null for the extra column) that handleExportTable needs to read
   * the matching row property.
   */
  final List<TableColumn<Leistung3AngebotVariante, String>> colGroups = new ArrayList<>();
  final Map<TableColumn<Leistung3AngebotVariante, String>, String> colGroupsId = new HashMap<>();
  final List<TableColumn<Leistung3AngebotVariante, BigDecimal>> colVarianten = new ArrayList<>();
  final Map<TableColumn<Leistung3AngebotVariante, BigDecimal>, Integer> colVariantenId = new HashMap<>();
  final List<TableColumn<Leistung3AngebotVariante, BigDecimal>> colBaufortschritte = new ArrayList<>();
  final Map<TableColumn<Leistung3AngebotVariante, BigDecimal>, Integer> colBaufortschritteId = new HashMap<>();
  @FXML
  TableColumn<Leistung3AngebotVariante, String> colDescriptionShortDe;
  @FXML
  TableColumn<Leistung3AngebotVariante, String> colDescriptionShortIt;
  @FXML
  TableColumn<Leistung3AngebotVariante, String> colMasseinheitDe;
  @FXML
  TableColumn<Leistung3AngebotVariante, String> colMasseinheitIt;
  @FXML
  TableColumn<Leistung3AngebotVariante, BigDecimal> colEinheitspreis;
  @FXML
  TableColumn<Leistung3AngebotVariante, BigDecimal> colMasseAusschreibung;
  @FXML
  TableColumn<Leistung3AngebotVariante, BigDecimal> colMasseVariante;
  @FXML
  TableColumn<Leistung3AngebotVariante, BigDecimal> colMasseAbrechnung;
  @FXML
  TableColumn<Leistung3AngebotVariante, BigDecimal> colBetragAngebot;
  @FXML
  TableColumn<Leistung3AngebotVariante, BigDecimal> colBetragVariante;
  @FXML
  TableColumn<Leistung3AngebotVariante, BigDecimal> colBetragDelta;
  @FXML
  TableColumn<Leistung3AngebotVariante, BigDecimal> colDifferenzVariante;
  /**
   * Boolean leaf column, typed on Leistung3; the end-position toggle filters on its TRUE value.
   */
  @FXML
  TableColumn<Leistung3, Boolean> colLeaf;

  /**
   * Set by updateData; almost every handler reads the Abrechnung, Information or Project through
   * it, so they rely on updateData having run.
   */
  ProjectCache projectCache;
  Properties props;
  Angebot angebot;
  /**
   * When true the mass table and its toolbar stay disabled, colBetragVariante is hidden, the
   * Betrag and Delta columns are removed, deviation colouring is skipped and the sums show only
   * the difference.
   */
  boolean differenzDisabled;
  /**
   * Read by createLeistungRow while building a row menu: when true the menu holds only the search
   * entry.
   */
  boolean contextMenuEditingDisabled;
  /**
   * Initialised in initialize by BaufortschrittUtil.initRootLeistungPosition and emptied in
   * clean().
   */
  final LeistungPosition lpRoot = new LeistungPosition();

  /**
   * Shown by updateData while the deferred row build is queued and hidden once it has run.
   */
  @FXML
  ProgressBar progressBar;
  /**
   * Copyable read-only fields for totals; updateSums, updateSumSelection and
   * updateSumMasseSelection rewrite their text.
   */
  @FXML
  TextField labelSum;
  @FXML
  TextField labelSumSelected;
  @FXML
  TextField labelSumMasseSelectedBetrag;
  @FXML
  TextField labelSumMasseSelected;

    // endregion << Export >>
  @FXML
  TableView<Masse3Variante> tblMasse;
  /**
   * Enabled together with each of its items only for a selected leaf while differences are
   * enabled; see updateDetailsMasseneingabe.
   */
  @FXML
  ToolBar toolBarMasse;
  /**
   * One Masse3Variante per MasseVariante of the selected leaf, rebuilt by
   * updateDetailsMasseneingabe. Several handlers use a row index of tblMasse directly as an index
   * into the position's MasseVariante list, which holds because the mass table never reorders its
   * rows.
   */
  ObservableList<Masse3Variante> detailDataMassen;

  /**
   * Shows the variant number and marks blocked rows with a style class; see createVarianteCell.
   */
  @FXML
  TableColumn<Masse3Variante, Integer> colVariante;
  /**
   * Section column; its combo cell factory and commit handler are set in updateData, because the
   * section list comes from the project.
   */
  @FXML
  TableColumn<Masse3Variante, Teilabschnitt> colTeilabschnitt;
  @FXML
  TableColumn<Masse3Variante, String> colBeschreibungDe;
  @FXML
  TableColumn<Masse3Variante, String> colBeschreibungIt;
  @FXML
  TableColumn<Masse3Variante, String> colA;
  @FXML
  TableColumn<Masse3Variante, String> colB;
  @FXML
  TableColumn<Masse3Variante, String> colC;
  @FXML
  TableColumn<Masse3Variante, String> colD;
  @FXML
  TableColumn<Masse3Variante, String> colE;
  @FXML
  TableColumn<Masse3Variante, String> colF;
  @FXML
  TableColumn<Masse3Variante, String> colFormel;
  @FXML
  TableColumn<Masse3Variante, BigDecimal> colErgebnis;
  @FXML
  TableColumn<Masse3Variante, BigDecimal> colMasseBetrag;

  @FXML
  TabPane tabPaneMasseneingabe;
  @FXML
  Tab tabMasseneingabe;

  /**
   * Row index mapped to true for mass rows whose editing is blocked. Editable cells bind to the
   * absence of their index here, so the map must be cleared and refilled together with
   * detailDataMassen or cells would use indexes of the previous position.
   */
  final ObservableMap<Integer, Boolean> editableBlocked = FXCollections.observableHashMap();
    /***************************************************************************
    *                                                                         *
    * Other members                                                           *
    *                                                                         *
    **************************************************************************/
  private ResourceBundleHelper resourceBundleHelper;

  /**
   * Accelerators shown on context-menu entries; the menus are also stored as table user data for
   * ShortcutHandler.
   */
  final KeyCodeCombination copyKeyCodeCombination = new KeyCodeCombination(KeyCode.C, KeyCombination.CONTROL_DOWN);
  final KeyCodeCombination pasteKeyCodeCombination = new KeyCodeCombination(KeyCode.V, KeyCombination.CONTROL_DOWN);
  final KeyCodeCombination cutKeyCodeCombination = new KeyCodeCombination(KeyCode.X, KeyCombination.CONTROL_DOWN);
  final KeyCodeCombination searchKeyCodeCombination = new KeyCodeCombination(KeyCode.F, KeyCombination.CONTROL_DOWN);

  /**
   * Style class names for deviation colouring; removeProContraStyle and setProContraStyle use the
   * same names as literals.
   */
  final String cssPro1 = "analysisPro1Cell";
  final String cssPro2 = "analysisPro2Cell";
  final String cssContra1 = "analysisContra1Cell";
  final String cssContra2 = "analysisContra2Cell";

  /**
   * Start column index and count of each group of runtime columns, -1 until first added.
   * updateDataOverview removes the previous variant and progress columns by position with these
   * values, so the columns in front of them must not move between calls.
   */
  int indexGruppenStart = -1;
  int indexGruppenCount = -1;
  int indexVarianteStart = -1;
  int indexVarianteCount = -1;
  int indexBaufortschritteStart = -1;
  int indexBaufortschritteCount = -1;

  static {
    try {
      if (Logging.LOGGER_FILE_HANDLER != null) {
        LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
      }
    } catch (SecurityException e) {
      // file logging is optional; continue without the handler
    }
  }

  /**
   * Set before any dialog-opening action if dialogs should be owned by this window.
   */
  public void setOwner(Window owner) {
    this.owner = owner;
  }

  /**
   * Builds the bundle the FXML needs: the text, extra-info and details bundles of the embedded
   * panes followed by this screen's own, merged by CombinedResourceBundle so keys of all four
   * resolve through one object. Each call looks them up again with the default locale.
   */
  public static ResourceBundle getResourceBundle() {
    ResourceBundle resourceBundleText = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/LeistungTextLayout");
    ResourceBundle resourceBundleZusatzinfo = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/LeistungZusatzinfoLayout");
    ResourceBundle resourceBundleDetails = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/LeistungDetailsLayout");
    ResourceBundle resourceBundle = ResourceBundle.getBundle(RESOURCE_BUNDLE);
    return new CombinedResourceBundle(Arrays.asList(resourceBundleText, resourceBundleZusatzinfo, resourceBundleDetails, resourceBundle));
  }

  /**
   * Rebuilds the codex tree each time the pop-over is opened: the root label depends on the
   * current UI locale, updateFilterTreeView adds the non-leaf rows from level 1 down, and
   * selecting a node filters the table. The two bottom buttons reset all filters or collapse every
   * level-1 codex. Nothing happens until initialize has created the pop-over.
   */
  private void updateFilterPopOver() {
    if (this.filterPopOver != null && this.leistungRoot.getSubLeistungen() != null) {
      TreeView<String> treeView = new TreeView<>();
      // This root label also means show everything: onCodexTreeSelectionChanged receives the same
      // string and compares the selected node text with it, so both must stay identical.
      String TREE_VIEW_ROOT = LanguageResourceBundle.getLocalee() == Locale.ITALY ? "Tutti Codici" : "Alle Kodexe";
      TreeItem<String> treeRoot = new TreeItem<>(TREE_VIEW_ROOT);
      treeView.setRoot(treeRoot);
      treeRoot.setExpanded(true);
      // Starts at level 1 with no parent id and scans the sorted view, so tree nodes appear in
      // position-code order.
      this.updateFilterTreeView(treeRoot, null, this.sortedList, 1);
      treeView.getSelectionModel().selectedItemProperty().addListener((ChangeListener<TreeItem<String>>) (observable, oldValue, newValue) ->
          onCodexTreeSelectionChanged(TREE_VIEW_ROOT, observable, oldValue, newValue));
      BorderPane bp = new BorderPane();
      bp.setCenter(treeView);
      Button bResetAll = new Button(this.resourceBundleHelper.getResourceString(RESOURCE_KEY_BUTTON_FILTER_RESETALL));
      Button bCollapseMain = new Button(this.resourceBundleHelper.getResourceString(RESOURCE_KEY_BUTTON_FILTER_COLLAPSEMAIN));
      BorderPane bpBottom = new BorderPane();
      bpBottom.setPadding(new Insets(10, 10, 10, 10));
      bpBottom.setLeft(bResetAll);
      bpBottom.setRight(bCollapseMain);
      bp.setBottom(bpBottom);
      bResetAll.setOnAction(actionEvent -> onResetFilterAction(actionEvent));
      bCollapseMain.setOnAction(actionEvent -> onCodexFilterAction(actionEvent));
      this.filterPopOver.setContentNode(bp);
    }
  }

  /**
   * Adds one tree node per row of the given level that has sub-positions and recurses into those
   * at level + 1; leaf rows never become nodes. Node text is the dotted id built from the
   * ancestors plus the short description in the UI language. Example: parent id 01 and child id 02
   * give the node text '01.02' followed by a space and the description. The part before the first
   * space is what the selection handler later uses as filter prefix.
   */
  private void updateFilterTreeView(TreeItem<String> treeParent, String parentId, List<Leistung3AngebotVariante> lps, int level) {
    for (Leistung3AngebotVariante lp : lps) {
      // Rows of other levels are skipped, so the top call can pass the whole flat list and still
      // only picks up level-1 rows.
      if (lp.getLevel() != level) {
        continue;
      }
      if (!lp.getSubLeistungenAngebotVariante().isEmpty()) {
        // Ids are chained with dots from the parent id, so a level-3 node reads like 01.02.03.
        String cId = parentId == null ? lp.getId() : parentId + "." + lp.getId();
        String sDesc;
        if (LanguageResourceBundle.getLocalee() == Locale.ITALY) {
          sDesc = lp.getDescriptionShortIt();
        } else {
          sDesc = lp.getDescriptionShortDe();
        }
        // A missing description becomes empty so the node text still has a space after the id,
        // which the selection handler splits on.
        sDesc = sDesc == null ? "" : sDesc;
        TreeItem<String> treeItem = new TreeItem<>(cId + " " + sDesc);
        treeParent.getChildren().add(treeItem);
        this.updateFilterTreeView(treeItem, cId, lp.getSubLeistungenAngebotVariante(), (level + 1));
      }
    }
  }

  /**
   * Releases the loaded data and helper references when the screen is closed. Afterwards
   * projectCache, sortedList and the sub-controllers are null, so updateDetails, the filter
   * handlers and the row factories cannot run again until updateData, and the sub-controllers are
   * not restored at all; listeners and columns registered in initialize stay in place.
   */
  @Override
  public void clean() {
    LOGGER.info("Clean called");
    detailData.clear();
    leistungDetailsController = null;
    leistungTextController = null;
    leistungZusatzinfoController = null;
    bilderController = null;
    resourceBundleBilder = null;
    sortedList = null;
    leistungRoot.getSubLeistungen().clear();
    leistungRoot.getSubLeistungenAngebotVariante().clear();
    tableFilter = null;
    owner = null;
    rangeEnable.clear();
    colGroups.clear();
    colGroupsId.clear();
    colVarianten.clear();
    colVariantenId.clear();
    colBaufortschritte.clear();
    colBaufortschritteId.clear();
    projectCache = null;
    angebot = null;
    lpRoot.getMasse().clear();
    lpRoot.getLeistung().clear();
    detailDataMassen = null;
    editableBlocked.clear();
  }

	/**
	 * Wraps handleAddMasse as a Callable so the editable mass cells can be given an add action.
	 */
	class CallableAdd implements Callable<Void> {
		@Override
		public Void call() {
			handleAddMasse();
			return null;
		}
	}

	/**
	 * Called once by FXMLLoader after field injection. It configures every column of both tables,
	 * swaps the DE and IT description columns for Italian, builds the sorted list and registers
	 * the selection, width and total listeners. projectCache is still null here, so everything
	 * that reads project data runs later through callbacks.
	 */
	@Override
	public void initialize(URL location, ResourceBundle resources) {

		LOGGER.info("Init called");

		// Must come first: later steps and the row factories read their labels through this
		// helper.
		resourceBundleHelper = new ResourceBundleHelper(resources);

		// Only the categories toggle gets an icon here; the others keep what the FXML defines.
		toggleButtonFilterKategorien.setGraphic(IconUtil.getIconFilterKategorien());

		// Stylesheets from the classpath: lighter rendering of disabled controls in the mass tabs
		// and selectable text in the detail pane.
		tabPaneMasseneingabe.getStylesheets().add("styles/disabledLighter.css");

		masterDetailPane.getStylesheets().add("styles/copyable-text.css");

		TextFieldUtil.initCopyableLabel(labelSum);
		TextFieldUtil.initCopyableLabel(labelSumSelected);
		TextFieldUtil.initCopyableLabel(labelSumMasseSelectedBetrag);
		TextFieldUtil.initCopyableLabel(labelSumMasseSelected);

		// Prepares lpRoot before any data is loaded; clean() empties it again.
		BaufortschrittUtil.initRootLeistungPosition(lpRoot);

		Locale locale = LanguageResourceBundle.getLocalee();
		// For Italian the IT description column is moved in front of the DE one: the DE column is
		// removed and re-inserted one place to the right. Example: DE at index 2 and IT at 3 give
		// IT at 2 and DE at 3.
		if (locale == Locale.ITALY) {
			// change order of DE and IT descriptions
			int i = tblMasse.getColumns().indexOf(colBeschreibungDe);
			tblMasse.getColumns().add(i + 1, tblMasse.getColumns().remove(i));
		}

		// One pop-over instance for the whole lifetime; only its content is rebuilt.
		filterPopOver = new PopOver();

		bFilterKodex.setOnAction(e -> onFilterButtonAction(e));

		colLevel.setCellValueFactory(cellData -> levelStringValue(cellData));

		// Shared by all level cells so a press on any of them can hide whichever copy pop-over is
		// currently open.
		final AtomicReference<PopOver> currentCopyPopOver = new AtomicReference<>();

		colLevel.setCellFactory(new Callback<TableColumn<Leistung3AngebotVariante, String>, TableCell<Leistung3AngebotVariante, String>>() {
			@Override
			public TableCell<Leistung3AngebotVariante, String> call(TableColumn<Leistung3AngebotVariante, String> param) {
				final TableCell<Leistung3AngebotVariante, String> cell = new TableCell<Leistung3AngebotVariante, String>() {

					@Override
					public void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);

						// Position3CellUtil draws the level indicator; the true argument is passed
						// unchanged.
						Position3CellUtil.updateItemCellLevel(item, empty, this, true);

					}
				};

				// Add copy support and fold/unfold children on click
				PopOverUtil.initPopOverCopy(cell, currentCopyPopOver);
				// A primary click on a parent row toggles its children: every descendant in the
				// unfiltered backing list is selected or unselected in the id filter, the filter
				// is re-run, and then the row's showingChildren flag is flipped.
				cell.addEventHandler(MouseEvent.MOUSE_PRESSED, event -> {
					if (currentCopyPopOver.get() != null) {
						currentCopyPopOver.get().hide();
					}

					// Other mouse buttons only hide the copy pop-over.
					if (MouseButton.PRIMARY.equals(event.getButton())) {
						if (cell.getTableRow() != null && cell.getTableView() != null) {
							int row = cell.getTableRow().getIndex();
							ObservableList<? extends PositionAbstract3> obsLVAs = cell.getTableView().getItems();
							// Empty rows can report an index past the end of the items, hence the
							// range check.
							if (obsLVAs != null && indexExists(obsLVAs, row)) {
								PositionAbstract3 lva = cell.getTableView().getItems().get(row);
								final String codexClicked = lva.getIdComposed();
								if (codexClicked != null && !lva.isLeaf()) {
									LOGGER.info("Fold/unfold codex tree for " + codexClicked);

									// The flag is read before the filter is touched because it
									// decides the direction; it is flipped only after
									// executeFilter.
									boolean isShowingChildrenBefore = lva.isShowingChildren();
									boolean isShowingChildrenAfter = !isShowingChildrenBefore;

									// The backing list is used rather than the visible rows, so
									// descendants already hidden by the filter are reached as
									// well.
									for (Leistung3 l3 :	tableFilter.getBackingList()) {
										// Descendants are all rows in the unfiltered backing list
										// whose composed id starts with the clicked id and a dot. The
										// clicked row itself is excluded, so it never hides
										// itself.
										if (l3.getIdComposed() != null && l3.getIdComposed().startsWith(codexClicked + ".") && !l3.getIdComposed().equals(codexClicked)) {
											// When unfolding, only descendants for which
											// l3.isVisible(lva) holds are selected again; when
											// folding, every descendant is unselected.
											if (isShowingChildrenAfter && l3.isVisible(lva)) {
												tableFilter.selectValue(colId, l3.getIdComposed());
											} else {
												tableFilter.unselectValue(colId, l3.getIdComposed());
											}
										}
									}
									// Selections above only change the filter state; nothing moves
									// in the table until this call.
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

		// Ids are drawn by idComposedCellFactory, which also widens the column when an id does not
		// fit.
		colId.setCellValueFactory(cellData -> idComposedValue(cellData));
		colId.setCellFactory(column -> idComposedCellFactory(column));

		// New-price information of the row, shown as plain text.
		colNeupreis.setCellValueFactory(cellData -> neupreisInfoValue(cellData));

		// Type codes are shown as short letters; see typCellFactory.
		colTyp.setCellValueFactory(cellData -> typValue(cellData));
		colTyp.setCellFactory(column -> typCellFactory(column));

		colArbeitskategorie.setCellValueFactory(cellData -> arbeitskategorieValue(cellData));

		// The language suffix is appended to the header text from the FXML so the DE and IT
		// columns can be told apart.
		colDescriptionShortDe.setText(colDescriptionShortDe.getText() + " (de)");
		colDescriptionShortDe.setCellValueFactory(cellData -> descriptionShortDeValue(cellData));
		colDescriptionShortDe.setCellFactory(new Callback<TableColumn<Leistung3AngebotVariante, String>, TableCell<Leistung3AngebotVariante, String>>() {
			@Override
			public TableCell<Leistung3AngebotVariante, String> call(TableColumn<Leistung3AngebotVariante, String> param) {
				final TableCell<Leistung3AngebotVariante, String> cell = new TableCell<Leistung3AngebotVariante, String>() {

					@Override
					public void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						setText(item);
						Position3CellUtil.updateTooltip(this);
					}
				};
				// The tooltip is refreshed both on new content and when truncation changes, so it
				// follows column resizing too.
				cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> {
						Position3CellUtil.updateTooltip(cell);
				});
				return cell;
			}
		});

		// Same setup as the DE column for the Italian short text.
		colDescriptionShortIt.setText(colDescriptionShortIt.getText() + " (it)");
		colDescriptionShortIt.setCellValueFactory(cellData -> descriptionShortItValue(cellData));
		colDescriptionShortIt.setCellFactory(new Callback<TableColumn<Leistung3AngebotVariante, String>, TableCell<Leistung3AngebotVariante, String>>() {
			@Override
			public TableCell<Leistung3AngebotVariante, String> call(TableColumn<Leistung3AngebotVariante, String> param) {
				final TableCell<Leistung3AngebotVariante, String> cell = new TableCell<Leistung3AngebotVariante, String>() {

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

        // Unit columns get the same language suffix; updateData hides the pair that does not match
        // the project language.
        colMasseinheitDe.setText(colMasseinheitDe.getText() + " (de)");
        colMasseinheitDe.setCellValueFactory(cellData -> masseinheitDeValue(cellData));
        colMasseinheitIt.setText(colMasseinheitIt.getText() + " (it)");
        colMasseinheitIt.setCellValueFactory(cellData -> masseinheitItValue(cellData));

		// Unit price of the offer in euro with two decimals through euroCellFactory.
		colEinheitspreis.setCellValueFactory(cellData -> einheitspreisAngebotValue(cellData));
		colEinheitspreis.setCellFactory(column -> euroCellFactory(column));

		// The position table is read-only; the mass and amount columns below only display derived
		// values.
		colMasseAusschreibung.setEditable(false);
		colMasseAusschreibung.setCellValueFactory(cellData -> masseValue(cellData));
		// Tender mass, formatted by MyBigDecimalStringConverter.
		colMasseAusschreibung.setCellFactory(TextFieldTableCell.forTableColumn(new MyBigDecimalStringConverter()));

		// Variant mass with precision-dependent formatting and deviation colouring; see
		// masseVarianteCellFactory.
		colMasseVariante.setEditable(false);
		colMasseVariante.setCellValueFactory(cellData -> masseVarianteValue(cellData));
		colMasseVariante.setCellFactory(column -> masseVarianteCellFactory(column));

		colMasseAbrechnung.setEditable(false);
		// Hidden by default; the user can show it from the table menu button.
		colMasseAbrechnung.setVisible(false);
		colMasseAbrechnung.setCellValueFactory(cellData -> masseAbrechnungValue(cellData));
		colMasseAbrechnung.setCellFactory(TextFieldTableCell.forTableColumn(new MyBigDecimalStringConverter()));

		colBetragAngebot.setEditable(false);
		colBetragAngebot.setCellValueFactory(cellData -> betragAngebotValue(cellData));
		// Offer amount with two decimals and a euro suffix.
		colBetragAngebot.setCellFactory(TextFieldTableCell
				.forTableColumn(new MyBigDecimalStringConverter(" \u20ac", 2)));

		// Variant amount, coloured by its deviation from the offer amount; see
		// euroAmountCellFactory.
		colBetragVariante.setEditable(false);
		colBetragVariante.setCellValueFactory(cellData -> betragAngebotVarianteValue(cellData));
		colBetragVariante.setCellFactory(column -> euroAmountCellFactory(column));

		// Delta shown in percent and coloured by its size; see createDifferenzCell.
		colBetragDelta.setEditable(false);
		colBetragDelta.setCellValueFactory(cellData -> deltaAngebotValue(cellData));
		colBetragDelta.setCellFactory(column -> createDifferenzCell(column));

		// Difference amount in euro without colouring.
		colDifferenzVariante.setEditable(false);
		colDifferenzVariante.setCellValueFactory(cellData -> betragDifferenzValue(cellData));
		colDifferenzVariante.setCellFactory(column -> createAmountCell(column));

		// Leaf flag as a check box; the end-position toggle filters on it.
		colLeaf.setEditable(false);
		colLeaf.setCellValueFactory(cellData -> leafValue(cellData));
		colLeaf.setCellFactory(CheckBoxTableCell.forTableColumn(colLeaf));

		// The extractor makes detailData report a changed composed id as a list update, so the
		// sorted list re-sorts that row. This replaces the list made at field initialisation, and
		// sortedList is created after it so it wraps this instance.
		Callback<Leistung3AngebotVariante, Observable[]> cb = item -> idComposedObservables(item);
		detailData = FXCollections.observableArrayList(cb);

		sortedList = new SortedList<Leistung3AngebotVariante>(detailData);

		// The table shows the sorted view; adding to detailData is enough to show new rows.
		tblLeistungsverzeichnis.setItems(sortedList);

		// Toggle changes rewrite the level and leaf filters; see onFilterToggleChanged.
		filterToggleGroup.selectedToggleProperty().addListener((observable, oldValue, newValue) -> onFilterToggleChanged(observable, oldValue, newValue));

		tblLeistungsverzeichnis.setEditable(false);
		// colId is put into the sort order, but the loop below makes every column unsortable and
		// sortedList is not bound to the table comparator; order comes from the comparator set in
		// updateData.
		tblLeistungsverzeichnis.getSortOrder().add(colId);
		tblLeistungsverzeichnis.setTableMenuButtonVisible(true);

		tblLeistungsverzeichnis.getStylesheets().add("styles/treeTableView.css");
		// Multiple selection feeds the selection sums and the context-menu actions that work on
		// several rows.
		tblLeistungsverzeichnis.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);

		for (TableColumn<Leistung3AngebotVariante, ?> c : tblLeistungsverzeichnis.getColumns()) {
			c.setSortable(false);
		}

		// With zero or several selected rows the detail panes are cleared and the selection sums
		// recomputed; a single selection is handled by the selectedItem listener below.
		tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().addListener((ListChangeListener<Leistung3AngebotVariante>) c -> {
			if ( tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() != 1 ) {
				updateDetails(null);
				updateSumSelection();
			}
		});

		// onSelectionChanged shows details only when exactly one row is selected.
		tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> onSelectionChanged(observable, oldValue, newValue));

		// Starts with the mass table and toolbar disabled until a row is picked.
		updateDetails(null);

		// Width changes re-run the grow logic for the two short-description columns.
		tblLeistungsverzeichnis.widthProperty().addListener((observable, oldValue, newValue) -> onTableWidthChanged(observable, oldValue, newValue));

		// Showing or hiding columns from the menu button changes the free width, so the grow logic
		// runs again.
		tblLeistungsverzeichnis.getVisibleLeafColumns().addListener((ListChangeListener<TableColumn<Leistung3AngebotVariante, ?>>) c -> {
			reloadTableLeistungsverzeichnisWidthChange();
		});

		// Every new row rebuilds the table's context menu; a row shows it only while it holds an
		// item.
		tblLeistungsverzeichnis.setRowFactory(table -> createLeistungRow(table));

		// Multiple mass rows can be selected for cut, copy, delete and section assignment.
		tblMasse.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);

		for (TableColumn<Masse3Variante, ?> c : tblMasse.getColumns()) {
			c.setSortable(false);
		}

		// One instance shared by all editable mass cells.
		CallableAdd callableAdd = new CallableAdd();

		// Variant number column; createVarianteCell also marks blocked rows.
		colVariante.setCellValueFactory(cellData -> varianteValue(cellData));
		colVariante.setCellFactory(column -> createVarianteCell(column));

		colVariante.setEditable(false);

		// Only the value factory is set here; the section choice list needs the project and is set
		// in updateData.
		colTeilabschnitt.setCellValueFactory(cellData -> teilabschnittValue(cellData));

		colBeschreibungDe.setCellValueFactory(cellData -> beschreibungDeValue(cellData));
		colBeschreibungDe.setCellFactory(new Callback<TableColumn<Masse3Variante, String>, TableCell<Masse3Variante, String>>() {
			@Override
			public TableCell<Masse3Variante, String> call(TableColumn<Masse3Variante, String> param) {
				// A cell is editable only while editableBlocked has no entry for its row index.
				// The identity converter keeps the text as typed; the true flag and callableAdd
				// are handed to BlockedEditCell as they are.
				final TableCell<Masse3Variante, String> cell = new BlockedEditCell<Masse3Variante, String>(
							i -> Bindings.valueAt(editableBlocked, i).isNull(),
							BlockedEditCell.IDENTITY_CONVERTER,
							true, callableAdd) {

					@Override
					public void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);

						Position3CellUtil.updateTooltip(this);
					}
				};
				cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> {
					Position3CellUtil.updateTooltip(cell);
				});
				return cell;
			}
		});
		// The edited description is written back through the row's setter; see
		// onBeschreibungDeEditCommit.
		colBeschreibungDe.setOnEditCommit(event -> onBeschreibungDeEditCommit(event));

		colBeschreibungIt.setCellValueFactory(cellData -> beschreibungItValue(cellData));
		colBeschreibungIt.setCellFactory(new Callback<TableColumn<Masse3Variante, String>, TableCell<Masse3Variante, String>>() {
			@Override
			public TableCell<Masse3Variante, String> call(TableColumn<Masse3Variante, String> param) {
				final TableCell<Masse3Variante, String> cell = new BlockedEditCell<Masse3Variante, String>(
						i -> Bindings.valueAt(editableBlocked, i).isNull(),
						BlockedEditCell.IDENTITY_CONVERTER,
						true, callableAdd) {

					@Override
					public void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);

						Position3CellUtil.updateTooltip(this);
					}
				};
				cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> {
					Position3CellUtil.updateTooltip(cell);
				});
				return cell;
			}
		});
		// Same write-back for the Italian description.
		colBeschreibungIt.setOnEditCommit(event -> onBeschreibungItEditCommit(event));

		colA.setCellValueFactory(cellData -> aValue(cellData));
		colA.setCellFactory(new Callback<TableColumn<Masse3Variante, String>, TableCell<Masse3Variante, String>>() {
			@Override
			public TableCell<Masse3Variante, String> call(TableColumn<Masse3Variante, String> param) {
				// Input in colA to colF goes through MyExpressionConverter, and
				// informAboutPossibleError runs after each display update and after each commit so
				// the cell can flag its entered text. The five columns after this one are set up
				// the same way.
				final TableCell<Masse3Variante, String> cell = new BlockedEditCell<Masse3Variante, String>(
						i -> Bindings.valueAt(editableBlocked, i).isNull(),
						new MyExpressionConverter(),
						true, callableAdd) {

					@Override
					public void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);

						Position3CellUtil.updateTooltip(this);
						Position3CellUtil.informAboutPossibleError(this);
					}

					@Override
					public void commitEdit(String newValue) {
						super.commitEdit(newValue);
						Position3CellUtil.informAboutPossibleError(this);
					}
				};
				cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> {
					Position3CellUtil.updateTooltip(cell);
				});
				return cell;
			}
		});

		// Same setup as colA for colB.
		colB.setCellValueFactory(cellData -> bValue(cellData));
		colB.setCellFactory(new Callback<TableColumn<Masse3Variante, String>, TableCell<Masse3Variante, String>>() {
			@Override
			public TableCell<Masse3Variante, String> call(TableColumn<Masse3Variante, String> param) {
				final TableCell<Masse3Variante, String> cell = new BlockedEditCell<Masse3Variante, String>(
						i -> Bindings.valueAt(editableBlocked, i).isNull(),
						new MyExpressionConverter(),
						true, callableAdd) {

					@Override
					public void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);

						Position3CellUtil.updateTooltip(this);
						Position3CellUtil.informAboutPossibleError(this);
					}

					@Override
					public void commitEdit(String newValue) {
						super.commitEdit(newValue);
						Position3CellUtil.informAboutPossibleError(this);
					}
				};
				cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> {
					Position3CellUtil.updateTooltip(cell);
				});
				return cell;
			}
		});

		// Same setup as colA for colC.
		colC.setCellValueFactory(cellData -> cValue(cellData));
		colC.setCellFactory(new Callback<TableColumn<Masse3Variante, String>, TableCell<Masse3Variante, String>>() {
			@Override
			public TableCell<Masse3Variante, String> call(TableColumn<Masse3Variante, String> param) {
				final TableCell<Masse3Variante, String> cell = new BlockedEditCell<Masse3Variante, String>(
						i -> Bindings.valueAt(editableBlocked, i).isNull(),
						new MyExpressionConverter(),
						true, callableAdd) {

					@Override
					public void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);

						Position3CellUtil.updateTooltip(this);
						Position3CellUtil.informAboutPossibleError(this);
					}

					@Override
					public void commitEdit(String newValue) {
						super.commitEdit(newValue);
						Position3CellUtil.informAboutPossibleError(this);
					}
				};
				cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> {
					Position3CellUtil.updateTooltip(cell);
				});
				return cell;
			}
		});

		// Same setup as colA for colD.
		colD.setCellValueFactory(cellData -> dValue(cellData));
		colD.setCellFactory(new Callback<TableColumn<Masse3Variante, String>, TableCell<Masse3Variante, String>>() {
			@Override
			public TableCell<Masse3Variante, String> call(TableColumn<Masse3Variante, String> param) {
				final TableCell<Masse3Variante, String> cell = new BlockedEditCell<Masse3Variante, String>(
						i -> Bindings.valueAt(editableBlocked, i).isNull(),
						new MyExpressionConverter(),
						true, callableAdd) {

					@Override
					public void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);

						Position3CellUtil.updateTooltip(this);
						Position3CellUtil.informAboutPossibleError(this);
					}

					@Override
					public void commitEdit(String newValue) {
						super.commitEdit(newValue);
						Position3CellUtil.informAboutPossibleError(this);
					}
				};
				cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> {
					Position3CellUtil.updateTooltip(cell);
				});
				return cell;
			}
		});

		// Same setup as colA for colE.
		colE.setCellValueFactory(cellData -> eValue(cellData));
		colE.setCellFactory(new Callback<TableColumn<Masse3Variante, String>, TableCell<Masse3Variante, String>>() {
			@Override
			public TableCell<Masse3Variante, String> call(TableColumn<Masse3Variante, String> param) {
				final TableCell<Masse3Variante, String> cell = new BlockedEditCell<Masse3Variante, String>(
						i -> Bindings.valueAt(editableBlocked, i).isNull(),
						new MyExpressionConverter(),
						true, callableAdd) {

					@Override
					public void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);

						Position3CellUtil.updateTooltip(this);
						Position3CellUtil.informAboutPossibleError(this);
					}

					@Override
					public void commitEdit(String newValue) {
						super.commitEdit(newValue);
						Position3CellUtil.informAboutPossibleError(this);
					}
				};
				cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> {
					Position3CellUtil.updateTooltip(cell);
				});
				return cell;
			}
		});

		// Same setup as colA for colF.
		colF.setCellValueFactory(cellData -> fValue(cellData));
		colF.setCellFactory(new Callback<TableColumn<Masse3Variante, String>, TableCell<Masse3Variante, String>>() {
			@Override
			public TableCell<Masse3Variante, String> call(TableColumn<Masse3Variante, String> param) {
				final TableCell<Masse3Variante, String> cell = new BlockedEditCell<Masse3Variante, String>(
						i -> Bindings.valueAt(editableBlocked, i).isNull(),
						new MyExpressionConverter(),
						true, callableAdd) {

					@Override
					public void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);

						Position3CellUtil.updateTooltip(this);
						Position3CellUtil.informAboutPossibleError(this);
					}

					@Override
					public void commitEdit(String newValue) {
						super.commitEdit(newValue);
						Position3CellUtil.informAboutPossibleError(this);
					}
				};
				cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> {
					Position3CellUtil.updateTooltip(cell);
				});
				return cell;
			}
		});

		colFormel.setCellValueFactory(cellData -> formelValue(cellData));
		colFormel.setCellFactory(new Callback<TableColumn<Masse3Variante, String>, TableCell<Masse3Variante, String>>() {
			@Override
			public TableCell<Masse3Variante, String> call(TableColumn<Masse3Variante, String> param) {
				// Uses a plain EditCell rather than a blocked one; the column is made non-editable
				// right after.
				final TableCell<Masse3Variante, String> cell = new EditCell<Masse3Variante, String>(
						new DefaultStringConverter()) {

					@Override
					public void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);

						Position3CellUtil.updateTooltip(this);
					}
				};
				cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> {
					Position3CellUtil.updateTooltip(cell);
				});
				return cell;
			}
		});
		colFormel.setEditable(false);

		// The cell factory comes later in updateData, because it needs the project's mass
		// precision.
		colErgebnis.setCellValueFactory(cellData -> ergebnisValue(cellData));
		colErgebnis.setEditable(false);

		// Amount of each mass row in euro through createBetragCell; read-only.
		colMasseBetrag.setCellValueFactory(cellData -> betragVarianteValue(cellData));
		colMasseBetrag.setCellFactory(column -> createBetragCell(column));

		colMasseBetrag.setEditable(false);

		// Fresh list for the mass rows; updateDetailsMasseneingabe clears and refills it.
		detailDataMassen = FXCollections.observableArrayList();

		tblMasse.getVisibleLeafColumns().addListener((ListChangeListener<TableColumn<Masse3Variante, ?>>) c -> {
			reloadTableMasseWidthChange();
		});

		tblMasse.widthProperty().addListener((observable, oldValue, newValue) -> onTableMasseWidthChanged(observable, oldValue, newValue));

		// Every new mass row rebuilds the mass table's context menu; see createMasseRow.
		tblMasse.setRowFactory(tv -> createMasseRow(tv));

		// The mass list's SortedList follows the table comparator, but every column is unsortable,
		// so row order stays that of detailDataMassen and of the underlying MasseVariante list.
		SortedList<Masse3Variante> sortedListMassen = new SortedList<Masse3Variante>(detailDataMassen);
		tblMasse.setItems(sortedListMassen);
		sortedListMassen.comparatorProperty().bind(tblMasse.comparatorProperty());

		tblMasse.setEditable(true);
		tblMasse.setTableMenuButtonVisible(true);

		// Alternating row colours are switched off, so the nonEditableRow class stays visible.
		tblMasse.getStyleClass().add("noAlternatingHighlighting");
		tblMasse.getStylesheets().add("styles/treeTableView.css");

		// Changes of the mass selection only refresh the mass sums.
		tblMasse.getSelectionModel().getSelectedItems().addListener( (ListChangeListener.Change<? extends Masse3Variante> newValue) -> {
			updateSumMasseSelection();
		});

		// register for "object" changes, to get sums work...
		leistungRoot.betragAngebotVarianteProperty().addListener((observable, oldValue, newValue) -> onBetragAngebotVarianteChanged(observable, oldValue, newValue));
		leistungRoot.betragDifferenzVarianteProperty().addListener((observable, oldValue, newValue) -> onBetragDifferenzVarianteChanged(observable, oldValue, newValue));

		// Shows zeros until the first data arrives.
		updateSums(BigDecimal.ZERO, BigDecimal.ZERO);

		// Until a row is created, the table's menu holds only the search entry; createLeistungRow
		// then replaces it.
		ContextMenu tblLeistungsverzeichnisContextMenuEmpty = new ContextMenu();

		// Add "Search" at beginning
		tblLeistungsverzeichnis.setContextMenu(tblLeistungsverzeichnisContextMenuEmpty);

		MenuItem searchMenuItem =
				new MenuItem(resourceBundleHelper.getResourceString("lbl.suchen"));
		searchMenuItem.setMnemonicParsing(false);
		searchMenuItem.setAccelerator(searchKeyCodeCombination);
		tblLeistungsverzeichnisContextMenuEmpty.getItems().add(searchMenuItem);

		searchMenuItem.setOnAction(e -> onSearchAction(e));

	}

	/**
	 * Aligns variant masses with the Massbuch for the selected rows in two passes: a dry run
	 * collects one text line per needed change, and only if the user confirms with OK does a
	 * second run write the corrections, with the DE and IT descriptions typed into the dialog. If
	 * nothing differs, no dialog appears. The details of the selected row are refreshed later on
	 * the FX thread either way.
	 */
	protected void handleMasseVarianteWieMassbuch() {
		if (!tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().isEmpty()) {
			// The section definition decides whether the comparison runs per section; see the
			// worker method.
			Gruppe teilabschnitt = projectCache.getInformation().getTeilabschnitt();
			List<String> plannedChanges = new ArrayList<String>();
			// Dry run: doChange is false, so only plannedChanges is filled.
			for (Leistung3AngebotVariante l3av : tblLeistungsverzeichnis.getSelectionModel().getSelectedItems()) {
				handleMasseVarianteWieMassbuch(l3av, teilabschnitt, false, plannedChanges, null, null);
			}
			if (!plannedChanges.isEmpty()) {
				String listChanges = String.join("\n", plannedChanges);

				Alert dialog = new Alert(Alert.AlertType.CONFIRMATION);
				dialog.setTitle(resourceBundleHelper.getResourceString("dlg.masseAbrechnungAnpassen.title"));
				dialog.setHeaderText(resourceBundleHelper.getResourceString("dlg.masseAbrechnungAnpassen.headerText"));

				TextField tfDe = new TextField();
				tfDe.setPromptText(resourceBundleHelper.getResourceString("lbl.beschreibungDe"));
				TextField tfIt = new TextField();
				tfIt.setPromptText(resourceBundleHelper.getResourceString("lbl.beschreibungIt"));
				// The planned changes are shown read-only so the user can check them before
				// confirming.
				TextArea textArea = new TextArea(listChanges);
				textArea.setEditable(false);
				textArea.setWrapText(true);

				textArea.setMaxWidth(Double.MAX_VALUE);
				textArea.setMaxHeight(Double.MAX_VALUE);
				GridPane.setVgrow(textArea, Priority.ALWAYS);
				GridPane.setHgrow(textArea, Priority.ALWAYS);

				GridPane expContent = new GridPane();
				expContent.setMaxWidth(Double.MAX_VALUE);
				expContent.add(tfDe, 0, 0);
				expContent.add(tfIt, 0, 1);
				expContent.add(textArea, 0, 2);

				BorderPane bp = new BorderPane();
				bp.setCenter(expContent);

				Label labelInfo = new Label(
						resourceBundleHelper.getResourceString("dlg.masseAbrechnungAnpassen.contentInfo"));
				labelInfo.setWrapText(true);
				labelInfo.setStyle("-fx-background-color: RGB(255,255,0, 0.1); -fx-padding: 5 5 5 5;");
				bp.setTop(labelInfo);

				dialog.getDialogPane().setContent(bp);
				if (owner != null) {
					dialog.initOwner(owner);
				}

				Optional<ButtonType> result = dialog.showAndWait();
				// TextField.getText returns an empty string for untouched fields, so both
				// descriptions are always added to the new rows, possibly empty.
				if (result.isPresent() && result.get() == ButtonType.OK) {
					for (Leistung3AngebotVariante l3av : tblLeistungsverzeichnis.getSelectionModel()
							.getSelectedItems()) {
						handleMasseVarianteWieMassbuch(l3av, teilabschnitt, true, plannedChanges, tfDe.getText(),
								tfIt.getText());
					}
				}
			}
			// Deferred so the refresh runs after the dialog has closed and shows the corrected
			// masses of the selected row.
			Platform.runLater(() -> {
				Leistung3AngebotVariante sel = tblLeistungsverzeichnis.getSelectionModel().getSelectedItem();
				updateDetails(sel);
			});
		}
	}

	/**
	 * Recursive worker: parent rows pass the call to each child; a leaf is handled only if it is
	 * in the current filtered list and has a bf value. For each section it compares the Massbuch
	 * mass with the variant total and either records the difference or appends a MasseVariante
	 * carrying it.
	 */
	private void handleMasseVarianteWieMassbuch(Leistung3AngebotVariante l3av, Gruppe teilabschnitt, boolean doChange,
			List<String> plannedChanges, String descDe, String descIt) {
		if (l3av.isLeaf()) {
			if (containedInFilteredList(l3av)) { // trifft für die aktuell gefilterte Liste zu
				if (l3av.bf != null) {
					// Teilabschnitte
					List<Optional<String>> tas = new ArrayList<Optional<String>>();
					// With sections defined the comparison runs once for the empty section and
					// once per section id; otherwise once with no section. Example: sections T1
					// and T2 give three passes, for '', T1 and T2.
					if (teilabschnitt != null && !teilabschnitt.getWert().isEmpty()) {
						tas.add(Optional.of(""));
						for (Gruppe.Wert gw : teilabschnitt.getWert()) {
							tas.add(Optional.of(gw.getId()));
						}
					} else {
						tas.add(Optional.empty());
					}
					for (Optional<String> ta : tas) {

						// A missing Massbuch mass counts as zero.
						BigDecimal bdMassbuch = MassenUtil.getMasse(l3av.bf.getMasseBaufortschritt(), ta,
								projectCache);
						if (bdMassbuch == null)
							bdMassbuch = BigDecimal.ZERO;

						// fixUnknownTeilabschnitte runs with the true flag on the position's
						// tender masses before they are summed, once per pass.
						if (teilabschnitt != null && !teilabschnitt.getWert().isEmpty()) {
							MassenUtil.fixUnknownTeilabschnitte(l3av.l.getMasse(), teilabschnitt.getWert(), true);
						}

						// Menge
						BigDecimal bdA = MassenUtil.getMasse(l3av.l.getMasse(), ta, projectCache);
						// A missing tender mass also counts as zero.
						bdA = bdA == null ? BigDecimal.ZERO : bdA;

						// Masseverzeichnis Variante
						BigDecimal bdV = MassenUtil.getMasse(l3av.bf.getMasseVariante(), ta, projectCache);

						// Variant total is the tender mass plus the variant masses. For an
						// Eventualposition the tender mass is taken off again, leaving only the
						// variant masses. Example: tender 10 and variant -1 give 9, or -1 for an
						// Eventualposition.
						BigDecimal bdVariante = bdA;
						if (bdV != null) {
							bdVariante = bdVariante.add(bdV);
						}

						// Eventualposition
						if (l3av.l.isEventualPosition() != null && l3av.l.isEventualPosition()) {
							bdVariante = bdVariante.subtract(bdA);
						}

						// Positive when the Massbuch holds more. Example: Massbuch 12 and variant
						// total 9 give 3, which becomes the F value of a new MasseVariante; a zero
						// difference produces nothing.
						BigDecimal bdChange = bdMassbuch.subtract(bdVariante);
						if (bdChange.compareTo(BigDecimal.ZERO) != 0) {
							if (doChange) {
								MasseVariante mb = VarianteUtil.createMasseVariante(projectCache.getAbrechnung());
								if (ta.isPresent()) {
									String sTa = ta.get();
									// Blank section ids, including the pass for '', leave the new
									// row without a section.
									sTa = sTa.trim();
									if (!sTa.isEmpty()) {
										mb.setTeilabschnitt(sTa);
									}
								}

								if (descDe != null) {
									LanguageString lsDe = new LanguageString();
									mb.getBeschreibung().add(lsDe);
									lsDe.setLang("de");
									lsDe.setValue(descDe);
								}

								if (descIt != null) {
									LanguageString lsIt = new LanguageString();
									mb.getBeschreibung().add(lsIt);
									lsIt.setLang("it");
									lsIt.setValue(descIt);
								}

								// toPlainString avoids exponent notation, so small or large
								// differences stay readable in F.
								mb.setF(bdChange.toPlainString());

								// Masseverzeichnis Varanten leeren, falls alle Zellen nicht gesetzt sind
								boolean allUnset = true;
								for (MasseVariante mv : l3av.bf.getMasseVariante()) {
									if (!MassenUtil.isAllUnset(mv)) {
										allUnset = false;
										break;
									}
								}
								if (allUnset) {
									l3av.bf.getMasseVariante().clear();
								}

								// die Masse 'mb' hinzufügen
								l3av.bf.getMasseVariante().add(mb);
								// Runs once per written correction, so with several sections it
								// refreshes several times.
								updateDetails(l3av);
							} else {
								// Dry-run line: composed id, difference, two tabs and both totals.
								// Example: a Massbuch mass of 12 and a variant total of 9 give the
								// id, ': 3', the tabs and '(12 vs. 9)'.
								plannedChanges.add(l3av.getIdComposed() + ": " + bdChange + "\t\t(" + bdMassbuch + " vs. "
										+ bdVariante + ")");
							}
						}
					}
				}
			}
		} else {
			// Parents carry no masses themselves; the same doChange flag and descriptions reach
			// every child.
			for (Leistung3AngebotVariante child : l3av.getSubLeistungenAngebotVariante()) {
				handleMasseVarianteWieMassbuch(child, teilabschnitt, doChange, plannedChanges, descDe, descIt);
			}
		}
	}

	/**
	 * Removes all four deviation classes; cells call it before setProContraStyle because reused
	 * cells keep the classes of earlier items.
	 */
	void removeProContraStyle(ObservableList<String> css) {
		css.remove("analysisPro1Cell");
		css.remove("analysisPro2Cell");
		css.remove("analysisContra1Cell");
		css.remove("analysisContra2Cell");
	}

	/**
	 * Adds one deviation class by sign and size of perc against 20 and -20: above 20 Contra2,
	 * above 0 up to 20 Contra1, from -20 up to below 0 Pro1, below -20 Pro2. Zero or null adds
	 * nothing. Example: 25 gives analysisContra2Cell and -5 gives analysisPro1Cell; exactly 20
	 * gives Contra1 and exactly -20 gives Pro1.
	 */
	void setProContraStyle(ObservableList<String> css, BigDecimal perc) {

		if (perc != null && perc.compareTo(BigDecimal.ZERO) != 0) { //Abweichung aufzeichnen
			if (perc.compareTo(BigDecimal.ZERO) > 0) {
				if (perc.compareTo(BigDecimal.valueOf(20)) > 0) {
					css.add("analysisContra2Cell");
				} else {
					css.add("analysisContra1Cell");
				}
			} else {
				if (perc.compareTo(BigDecimal.valueOf(-20)) < 0) {
					css.add("analysisPro2Cell");
				} else {
					css.add("analysisPro1Cell");
				}
			}
		}
	}

	/**
	 * Returns whether or not {@code l3} is contained in the
	 * {@link #tableFilter}'s filtered list.
	 */
	private boolean containedInFilteredList(Leistung3AngebotVariante l3) {
		// List.contains scans the filtered list on each call, so callers looping over many rows
		// pay one scan per row.
		return tableFilter.getFilteredList().contains(l3);
	}

	/**
	 * Opens the search window on the rows that currently pass the filter, ordered by
	 * Position3Comparator, and passes it the table, owner and project information. Any exception
	 * becomes an alert dialog.
	 */
	@FXML
	protected void handleButtonSearch() {
		try {
			List<Leistung3AngebotVariante> sortedFilteredData = new ArrayList<>();
			for (Leistung3AngebotVariante lvg : tableFilter.getFilteredList()) {
				if (containedInFilteredList(lvg)) {
					// only add all the items that are CONTAINED in the tableFilter list
					sortedFilteredData.add(lvg);
				}
			}
			// The comparator is built over the filtered list itself, without the numeric-sorting
			// and Neupreis arguments that updateData passes.
			sortedFilteredData.sort(new Position3View.Position3Comparator(tableFilter.getFilteredList()));
			LeistungSearchStage<Leistung3AngebotVariante> searchStage = new LeistungSearchStage<>();
			searchStage.handleButtonSearch(sortedFilteredData, tblLeistungsverzeichnis, owner,
					projectCache.getInformation());
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, owner);
		}
	}

	/**
	 * Adds an empty MasseVariante to the selected position: right after the selected mass row when
	 * that row is not the last and has the same variant as the new one, otherwise at the end; then
	 * selects the new row and rebuilds the mass table. Example: with four rows and row 1 selected
	 * the new one goes to index 2; with row 3 selected it is appended at index 4.
	 */
	@FXML
	protected void handleAddMasse() {
		try {
			Leistung3AngebotVariante l3 = tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty().get();
			if (l3 != null) {
				MasseVariante mb = VarianteUtil.createMasseVariante(projectCache.getAbrechnung());
				// The table row index is used directly as an index into the position's
				// MasseVariante list.
				int selIndex = tblMasse.getSelectionModel().getSelectedIndex();
				if (selIndex >= 0 && selIndex < (detailDataMassen.size() - 1)
						&& detailDataMassen.get(selIndex).bm.getVariante().equals(mb.getVariante())) {
					// insert new Masse after curent row
					l3.bf.getMasseVariante().add(selIndex + 1, mb);
					TableUtil.scrollToAndSelect(tblMasse, selIndex + 1);
				} else {
					// put new Masse at the last row
					l3.bf.getMasseVariante().add(mb);
					TableUtil.scrollToAndSelect(tblMasse, l3.bf.getMasseVariante().size() - 1);
				}
				// Rebuilds the Masse3Variante rows so the new MasseVariante appears in the table.
				updateDetails(l3);
			}
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, owner);
		}
	}

	/**
	 * Passes the m of each selected mass row and the project's section definition to
	 * ClipboardUtil.exportMassen; an empty selection does nothing.
	 */
	@FXML
	protected void handleCopyMasse() {
		try {
			ObservableList<Masse3Variante> selectedItems = tblMasse.getSelectionModel().getSelectedItems();
			if (selectedItems != null && !selectedItems.isEmpty()) {
				List<Masse> massen = new ArrayList<>();
				for (Masse3Variante m3 : selectedItems) {
					massen.add(m3.m);
				}
				ClipboardUtil.exportMassen(massen, projectCache.getInformation().getTeilabschnitt());
			}
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, owner);
		}
	}

	/**
	 * Reads masses from the clipboard through ClipboardUtil and turns each into a new
	 * MasseVariante with its descriptions, cells A to F and section. Requires exactly one selected
	 * position with a bf value. Placement follows handleAddMasse, and an all-unset row at the
	 * target is replaced. Example: selected row 1 is unset and two masses are pasted, so they take
	 * rows 1 and 2 and row 2 is selected.
	 */
	@FXML
	protected void handlePasteMasse() {
		try {
			List<Masse> massen = ClipboardUtil.importMassenWithoutZwischensummen(projectCache.getInformation().getTeilabschnitt());
			List<Leistung3AngebotVariante> selItems = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems();
			if (selItems != null && selItems.size() == 1) {
				Leistung3AngebotVariante l3 = selItems.getFirst();
				if (l3.bf != null) {
					List<MasseVariante> mvs = new ArrayList<>();
					for (Masse m : massen) {
						MasseVariante mv = VarianteUtil.createMasseVariante(projectCache.getAbrechnung());
						// The description objects are added to the new row as they are, not
						// copied.
						for (LanguageString b : m.getBeschreibung()) {
							mv.getBeschreibung().add(b);
						}
						mv.setA(m.getA());
						mv.setB(m.getB());
						mv.setC(m.getC());
						mv.setD(m.getD());
						mv.setE(m.getE());
						mv.setF(m.getF());
						mv.setTeilabschnitt(m.getTeilabschnitt());
						mvs.add(mv);
					}
					// An empty clipboard result leaves the position unchanged.
					if (!mvs.isEmpty()) {
						MasseVariante mv0 = mvs.getFirst();
						int selIndex = tblMasse.getSelectionModel().getSelectedIndex();
						if (selIndex >= 0 && selIndex < (detailDataMassen.size() - 1)
								&& detailDataMassen.get(selIndex).bm.getVariante().equals(mv0.getVariante())) {
							// insert new Masse(n) after curent row
							if (MassenUtil.isAllUnset(l3.bf.getMasseVariante().get(selIndex))) {
								//Falls alle Eintragungen der maßgeblichen Masse nicht gesetzt sind, setzte die Masse in diesen Zeile
								l3.bf.getMasseVariante().remove(selIndex);
							} else {
								// The selected row has content, so the pasted rows go after it.
								selIndex++;								
							}
							l3.bf.getMasseVariante().addAll(selIndex, mvs);
							TableUtil.scrollToAndSelect(tblMasse, selIndex + mvs.size() - 1);
						} else {
							// put new Masse(n) at the last row
							if (!l3.bf.getMasseVariante().isEmpty()) {
								int lastIndex = l3.bf.getMasseVariante().size() - 1;
								if (MassenUtil.isAllUnset(l3.bf.getMasseVariante().get(lastIndex))) {
									//Falls alle Eintragungen der maßgeblichen Masse nicht gesetzt sind, setzte die Masse in diesen Zeile
									l3.bf.getMasseVariante().remove(lastIndex);
								}
							}
							l3.bf.getMasseVariante().addAll(mvs);
							TableUtil.scrollToAndSelect(tblMasse, l3.bf.getMasseVariante().size() - 1);
						}
						updateDetails(l3);
					}
				}
			}
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, owner);
		}
	}

	/**
	 * Toolbar delete: same as cut, but nothing is copied to the clipboard.
	 */
	@FXML
	protected void handleRemoveMasse() {
		handleDeleteMasse(false);
	}

	/**
	 * Displays a removal dialog and removes the selected masses.
	 * 
	 * @param copy true to copy the selected items to the clipboard before
	 *             removing them
	 */
	protected void handleDeleteMasse(boolean copy) {
		try {
			ObservableList<Masse3Variante> selectedItems = tblMasse.getSelectionModel().getSelectedItems();
			if (selectedItems != null && !selectedItems.isEmpty()) {
				// Rows whose cells are all unset count as empty; if every selected row is empty
				// the confirmation is skipped, and with it the copy for cut.
				int cntUnsets = 0;
				for (Masse3Leistung m3 : selectedItems) {
					if (MassenUtil.isAllUnset(m3.m)) {
						cntUnsets++;
					}
				}
				if (cntUnsets != selectedItems.size()) {
					// Alert only if not ALL masses are unset
					Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
					alert.setTitle(resourceBundleHelper.getResourceString("lbl.loeschen"));
					alert.setHeaderText(
							resourceBundleHelper.getResourceString("lbl.loeschePositionen", selectedItems.size()));
					alert.setContentText(resourceBundleHelper.getResourceString("lbl.fortfahren"));
					if (owner != null) {
						alert.initOwner(owner);
					}
					Optional<ButtonType> result = alert.showAndWait();
					if (result.isPresent() && result.get() == ButtonType.OK) {
						// For cut the copy happens only after confirmation, so cancelling leaves
						// the clipboard unchanged.
						if (copy) {
							handleCopyMasse();
						}
					} else {
						return;
					}
				}
				// Blocked rows stay in place even after confirmation; removal goes by each row's
				// bm object.
				for (Masse3Variante m3 : selectedItems) {
					if (m3.isEditableBlocked()) {
						continue;
					}
					m3.l3ab.bf.getMasseVariante().remove(m3.bm);
				}
				// The rebuild uses the l3ab of the first selected row.
				updateDetails(selectedItems.getFirst().l3ab);
			}
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, owner);
		}
	}

	/**
	 * Swaps the single selected, unblocked mass row with the row above, unless that row is
	 * blocked, then rebuilds the mass table and selects the moved row. With several rows selected
	 * an info dialog asks for one row. Example: index 3 swaps with 2 and the selection moves to 2;
	 * index 0 does not move.
	 */
	@FXML
	protected void handleMasseMoveUp() {
		try {
			ObservableList<Masse3Variante> selectedItems = tblMasse.getSelectionModel().getSelectedItems();
			if (selectedItems != null && !selectedItems.isEmpty()) {
				if (selectedItems.size() == 1) {
					// nur EINE Masse zu verschieben
					Masse3Variante ti = selectedItems.getFirst();
					if (ti.isEditableBlocked()) {
						return; // nur editierbare Massen verschieben
					}
					int index = ti.l3ab.bf.getMasseVariante().indexOf(ti.m);
					if (index > 0) {
						// The neighbour is looked up in detailDataMassen at the same index,
						// relying on the table rows mirroring the MasseVariante list.
						Masse3Variante mbfBefore = detailDataMassen.get(index - 1);
						if (!mbfBefore.isEditableBlocked()) {
							Collections.swap(ti.l3ab.bf.getMasseVariante(), index, index - 1);
							// The rebuild uses the selected position only while exactly one
							// position is selected; otherwise the mass table is cleared.
							if (tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() == 1) {
								updateDetailsMasseneingabe(
										tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().getFirst());
							} else {
								updateDetailsMasseneingabe(null);
							}
							TableUtil.scrollToAndSelect(tblMasse, index - 1);
						}
					}
				} else {
					Alert alert = new Alert(Alert.AlertType.INFORMATION,
							resourceBundleHelper.getResourceString("lbl.nurEineZeileAuswaehlen"));
					if (owner != null) {
						alert.initOwner(owner);
					}
					alert.showAndWait();
				}
			}
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, owner);
		}
	}

	/**
	 * Moves the single selected, unblocked mass row one place down and selects it; the last row
	 * does not move. Only the moving row is checked for a block here. Example: index 1 of four
	 * rows swaps with 2 and the selection moves to 2.
	 */
	@FXML
	protected void handleMasseMoveDown() {
		try {
			ObservableList<Masse3Variante> selectedItems = tblMasse.getSelectionModel().getSelectedItems();
			if (selectedItems != null && !selectedItems.isEmpty()) {
				if (selectedItems.size() == 1) {
					// nur EINE Zeile zu verschieben
					Masse3Variante ti = selectedItems.getFirst();
					if (ti.isEditableBlocked()) {
						return; // nur editierbare Massen verschieben
					}
					int index = ti.l3ab.bf.getMasseVariante().indexOf(ti.m);
					if (index != ti.l3ab.bf.getMasseVariante().size() - 1) {
						Collections.swap(ti.l3ab.bf.getMasseVariante(), index, index + 1);
						if (tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() == 1) {
							updateDetailsMasseneingabe(
									tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().getFirst());
						} else {
							updateDetailsMasseneingabe(null);
						}
						TableUtil.scrollToAndSelect(tblMasse, index + 1);
					}
				} else {
					Alert alert = new Alert(Alert.AlertType.INFORMATION,
							resourceBundleHelper.getResourceString("lbl.nurEineZeileAuswaehlen"));
					if (owner != null) {
						alert.initOwner(owner);
					}
					alert.showAndWait();
				}
			}
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, owner);
		}
	}

	/**
	 * Re-runs the grow logic with the current width, for column visibility changes.
	 */
	protected void reloadTableMasseWidthChange() {
		handleTableMasseWidthChange(tblMasse.widthProperty().get());
	}

	/**
	 * Hands the new width to TableUtil.adjustColumnsToGrow together with 120.0 and the two mass
	 * description columns; the position table uses 150.0 and its short-description columns.
	 */
	protected void handleTableMasseWidthChange(Number newTablewWidthValue) {
		if (tblMasse != null) {
			TableUtil.adjustColumnsToGrow(tblMasse, newTablewWidthValue, 120.0, colBeschreibungDe,
					colBeschreibungIt);
		}
	}

	/**
	 * Re-runs the grow logic for the position table after filter or column changes that do not
	 * change its width.
	 */
	protected void reloadTableLeistungsverzeichnisWidthChange() {
		handleTableLeistungsverzeichnisWidthChange(tblLeistungsverzeichnis.widthProperty().get());
	}

	protected void handleTableLeistungsverzeichnisWidthChange(Number newTablewWidthValue) {
		if (tblLeistungsverzeichnis != null) {
			TableUtil.adjustColumnsToGrow(tblLeistungsverzeichnis, newTablewWidthValue, 150.0, colDescriptionShortDe,
					colDescriptionShortIt);
		}
	}

	/**
	 * Central refresh for one position or null: mass table first, then the embedded detail, text
	 * and extra-info panes, the price-analysis and picture tabs, and the mass sums. Called after
	 * every mass edit, so it also re-creates the Masse3Variante rows.
	 */
	void updateDetails(Leistung3AngebotVariante l3a) {
		updateDetailsMasseneingabe(l3a);
		// projectCache is still null when initialize calls this with null, so the project passed
		// on is null then.
		Project proj = projectCache == null ? null : projectCache.getProject();
		leistungDetailsController.updateDetails(l3a, proj, true,null);
		leistungTextController.updateText(l3a, true);
		leistungZusatzinfoController.updateText(l3a, true);
		updatePreisanalyseTab(l3a);
		updateBildTab(l3a);
		updateSumMasseSelection();
	}

    /**
     * Table filter whose column filters are all ColumnFilter2Leistung3AngebotVariante, so the
     * type, work-category and group columns let parent rows pass through their children.
     */
    public class TableFilter2Leistung3AngebotVariante
            extends TableFilter2<Leistung3AngebotVariante>
    {
        TableFilter2Leistung3AngebotVariante(final TableView<Leistung3AngebotVariante> tableView, final boolean isLazy) {
            super(tableView, isLazy);
        }

        /**
         * Nested columns are flattened first, so grouped header columns get their own filters.
         */
        @Override
        public void applyForAllColumns() {
            // The raw Collection cast lets the list of wrapped filters be stored in columnFilters.
            columnFilters.setAll((Collection)
                    tableView.getColumns().stream()
                            .flatMap(this::extractNestedColumns)
                            .map(c -> new ColumnFilter2Leistung3AngebotVariante<>(this, c))
                            .collect(Collectors.toList())
            );
        }
    }

    /**
     * Loads BilderLayout.fxml once, on the first non-null position, puts it into tabBild and keeps
     * the controller; later calls only pass the position's pictures. A failed load is logged and
     * shown, and the tab stays without a controller. A null position leaves the tab untouched.
     */
    void updateBildTab(final Leistung3 l3) {
        if (l3 != null) {
            if (bilderController == null) {
                // load the bilder controller and keep the fxml & controller
                try {
                    resourceBundleBilder =
                            ResourceBundle.getBundle("eu/beltelix/myava/BilderLayout");
                    final FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread()
                            .getContextClassLoader().getResource(
                                    "eu/beltelix/myava/BilderLayout.fxml"),
                            resourceBundleBilder);
                    final Node node = fxmlLoader.load();
                    this.bilderController = fxmlLoader.getController();
                    tabBild.setContent(node);
                }
                catch (final IOException e) {
                    LOGGER.warning(e.getMessage());
                    DialogUtil.showAlertDialog(e, owner);
                }
            }
            // Pictures are only passed on when bildProperty exists and the controller loaded.
            if (l3.bildProperty() != null && bilderController != null) {
                bilderController.updateBilder(l3.getBilder());
            }
            // images are read-only here
            tabBild.getContent().setDisable(true);
        }
    }

    /**
     * For a leaf, loads a new PreisanalyseLayout on every call, fills it with the position's
     * analysis, the project defaults and props, and leaves it editable only if the position's l is
     * one of the Abrechnung's Neupreis entries. A parent or null clears the tab.
     */
    void updatePreisanalyseTab(final Leistung3AngebotVariante l3) {
        if (l3 != null && l3.isLeaf()) {
            try {
                final ResourceBundle resourceBundle = ResourceBundle.getBundle(
                        "eu/beltelix/myava/PreisanalyseLayout");
                FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread()
                        .getContextClassLoader().getResource(
                                "eu/beltelix/myava/PreisanalyseLayout.fxml"),
                        resourceBundle);
                Node node = fxmlLoader.load();

                // only leaf nodes have a price analysis
                PreisanalyseLayoutController layoutController = fxmlLoader.getController();
                layoutController.updateData(l3.getPreisanalyse(),
                        projectCache.getPreisanalyseDefaults(), props, null);
                tabPreisanalyse.setContent(node);

                // only new prices may be edited
                boolean disable = true;
                Project.Abrechnung abrechnung = projectCache.getAbrechnung();
                for (LeistungPosition lp : abrechnung.getNeupreis()) {
                    // Identity comparison: the object must be the very one in the Neupreis list,
                    // and only top-level Neupreis entries are checked; anything else stays
                    // read-only.
                    if (lp == l3.l) {
                        disable = false;
                        break;
                    }
                }

                tabPreisanalyse.getContent().setDisable(disable);
            }
            catch (final IOException e) {
                LOGGER.warning(e.getMessage());
                DialogUtil.showAlertDialog(e, owner);
            }
        }
        else {
            tabPreisanalyse.setContent(null);
        }
    }

    /**
     * Rebuilds detailDataMassen and editableBlocked for the given position and sets the state of
     * the mass table and toolbar: null disables everything; a parent disables them and shows the
     * placeholder text from tbl.placeholder.masseingabeNurBlattpositionen; a leaf enables them
     * unless differenzDisabled. A leaf without variant masses first gets one empty MasseVariante,
     * so there is always a row to edit.
     */
    void updateDetailsMasseneingabe(Leistung3AngebotVariante l3a) {
        if (detailDataMassen != null) {
            // Both collections are cleared before the branch so a parent or null never shows rows
            // of the previously selected position.
            detailDataMassen.clear();
        }
        editableBlocked.clear();

        if (l3a == null) {
            tblMasse.setDisable(true);
            toolBarMasse.setDisable(true);
            for (Node n : toolBarMasse.getItems()) {
                n.setDisable(true);
            }
        }
        else if (l3a.isLeaf()) {
            tblMasse.setDisable(false);
            tblMasse.setEditable(true);
            toolBarMasse.setDisable(false);
            for (Node n : toolBarMasse.getItems()) {
                n.setDisable(false);
            }

            // create a default entry
            if (l3a.bf != null) {
                // The default row is added to the model itself, not only to the view.
                if (l3a.bf.getMasseVariante().isEmpty()) {
                    MasseVariante mbf = VarianteUtil.createMasseVariante(projectCache.getAbrechnung());
                    l3a.bf.getMasseVariante().add(mbf);
                }

                for (int i = 0; i < l3a.bf.getMasseVariante().size(); i++) {
                    MasseVariante m = l3a.bf.getMasseVariante().get(i);
                    Masse3Variante m3b = new Masse3Variante(m, l3a, projectCache.getProject(), projectCache);
                    detailDataMassen.add(m3b);
                    // remember rows whose editing is blocked
                    if (m3b.isEditableBlocked()) {
                        // Index i equals the row index in tblMasse, which is what the
                        // BlockedEditCell bindings look up.
                        editableBlocked.put(i, true);
                    }
                }
            }

            // Overrides the enabling above; the rows are still loaded so they can be viewed.
            if (differenzDisabled) {
                tblMasse.setDisable(true);
                tblMasse.setEditable(false);
                toolBarMasse.setDisable(true);
                for (Node n : toolBarMasse.getItems()) {
                    n.setDisable(true);
                }
            }
        }
        else {
            tblMasse.setDisable(true);
            tblMasse.setEditable(false);
            toolBarMasse.setDisable(true);
            for (Node n : toolBarMasse.getItems()) {
                n.setDisable(true);
            }
            tblMasse.setPlaceholder(new Label(resourceBundleHelper.getResourceString(
                    "tbl.placeholder.masseingabeNurBlattpositionen")));
        }
    }

    /**
     * True for 0 <= index < size. Example: size 3 accepts 0 to 2 and rejects -1 and 3; the level
     * cell handler uses it for the index of empty rows.
     */
    public boolean indexExists(List<?> list, int index) {
        return index >= 0 && index < list.size();
    }

    /**
     * Sets the current project.
     *
     * @param projectCache project
     * @param props properties
     */
    public void updateData(final ProjectCache projectCache, Properties props) {
        // Loads with editing and difference columns enabled.
        updateData(projectCache, props, false);
    }

    /**
     * For overview controller.
     *
     * @param projectCache cache
     */
    public void updateDataOverview(final ProjectCache projectCache) {
        // disable details
        masterDetailPane.setShowDetailNode(false);

        // remove massen tab
        tabPaneMasseneingabe.setVisible(false);
        // Overview variant of updateData: hides the detail pane and the mass tab pane, loads the
        // data, turns off the editing entries of the row menu, and replaces the variant and
        // progress columns. Hiding and unmanaging the tab pane frees its space for the table.
        tabPaneMasseneingabe.setManaged(false);

        // Uses the props field from an earlier updateData call, which is null on a first call, so
        // no table layout is restored then. updateData resets contextMenuEditingDisabled to false,
        // which is why it is set to true after this call.
        updateData(projectCache, props, false);

        // disable contextmenu actions
        contextMenuEditingDisabled = true;

        // add additional columns
        colVarianten.clear();
        // Earlier variant columns are removed by position from indexVarianteStart, count times, so
        // repeated loads replace the columns instead of stacking them.
        colVariantenId.clear();
        if (indexVarianteStart >= 0) {
            for (int i = 0; i < indexVarianteCount; i++) {
                tblLeistungsverzeichnis.getColumns().remove(indexVarianteStart);
            }
        }
        colBaufortschritte.clear();
        colBaufortschritteId.clear();
        if (indexBaufortschritteStart >= 0) {
            for (int i = 0; i < indexBaufortschritteCount; i++) {
                tblLeistungsverzeichnis.getColumns().remove(indexBaufortschritteStart);
            }
        }

        ObservableList<TableColumn<Leistung3AngebotVariante, ?>> columns =
                tblLeistungsverzeichnis.getColumns();

        // Variant columns go right after colMasseAusschreibung, one per Abrechnung variant, named
        // 1. Variante, 2. Variante and so on, each reading its 0-based index.
        int indexMasseAusschreibung = columns.indexOf(colMasseAusschreibung);
        indexMasseAusschreibung++;
        indexVarianteStart = indexMasseAusschreibung;
        indexVarianteCount = projectCache.getAbrechnung().getVariante().size();

        for (int i = 0; i < projectCache.getAbrechnung().getVariante().size(); i++) {
            String name = (i + 1) + ". Variante";
            TableColumn<Leistung3AngebotVariante, BigDecimal> colVariante = new TableColumn<>(name);
            colVariante.setId("colVariante" + i);
            colVariante.setStyle("-fx-alignment: CENTER-RIGHT;");
            colVariante.setPrefWidth(50.0);
            columns.add(indexMasseAusschreibung++, colVariante);
            colVarianten.add(colVariante);
            colVariante.setSortable(false);
            // Define how to fetch the value from the object
            final int finalI = i;
            // finalI copies the loop index because the lambda needs an effectively final value.
            colVariante.setCellValueFactory(cellData -> overviewMasseVarianteValue(finalI, cellData));
            colVariantenId.put(colVariante, i);
            colVariante.setCellFactory(TextFieldTableCell.forTableColumn(
                    new MyBigDecimalStringConverter()));
        }

        // Progress columns follow colMasseVariante and start hidden; numbers run from 1 to the
        // count of progress steps.
        int indexMasseVariante = columns.indexOf(colMasseVariante);
        indexMasseVariante++;
        indexBaufortschritteStart = indexMasseVariante;
        indexBaufortschritteCount = projectCache.getAbrechnung().getBaufortschritt().size();

        List<Integer> bfsIds = new ArrayList<>();
        for (int i = 0; i < projectCache.getAbrechnung().getBaufortschritt().size(); i++) {
            bfsIds.add(i + 1);
        }
        // also add null
        Project projCopy = BaufortschrittUtil.getProjectCopyForBaufortschritt(projectCache, null, false);
        ProjectCache projectCacheCopy = new ProjectCache(projCopy);
        if (!projectCacheCopy.getLeistungenAllSortedAbrechnung().isEmpty()) {
            indexBaufortschritteCount++;
            bfsIds.add(null);
        }

        for (Integer i : bfsIds) {
            // Numbered columns get the number and the tbl.column.baufortschritt label; the null
            // column uses tbl.column.baufortschrittOffen. Example: two steps plus the extra column
            // give three columns.
            String name = i != null ? i + ". " + resourceBundleHelper.getResourceString(
                    "tbl.column.baufortschritt") : resourceBundleHelper.getResourceString(
                    "tbl.column.baufortschrittOffen");
            TableColumn<Leistung3AngebotVariante, BigDecimal> colBF = new TableColumn<>(name);
            // Ids are colBaufortschritt1, colBaufortschritt2 and plain colBaufortschritt for the
            // null column.
            colBF.setId("colBaufortschritt" + (i != null ? i : ""));
            colBF.setStyle("-fx-alignment: CENTER-RIGHT;");
            colBF.setVisible(false);
            colBF.setPrefWidth(50.0);
            columns.add(indexMasseVariante++, colBF);
            colBaufortschritte.add(colBF);
            colBF.setSortable(false);
            // Define how to fetch the value from the object
            final Integer finalI = i;
            colBF.setCellValueFactory(cellData -> overviewMasseBaufortschrittValue(finalI, cellData));
            colBaufortschritteId.put(colBF, i);
            colBF.setCellFactory(TextFieldTableCell.forTableColumn(
                    new MyBigDecimalStringConverter()));
        }
    }

    /**
     * Sets the current project.
     *
     * @param projectCache project
     * @param props properties
     * @param differenzDisabled whether difference columns and editing are disabled
     */
    public void updateData(final ProjectCache projectCache, Properties props,
                           boolean differenzDisabled)
    {
        // Main loading entry point, run on the FX thread: stores the cache and flags, adapts
        // column visibility to the project language, rebuilds the group columns and table filter,
        // restores the saved table layout, and queues the row build with Platform.runLater. Rows
        // therefore arrive on a later pulse, after the placeholder and progress bar are showing.
        this.projectCache = projectCache;
        this.props = props;
        final Information information = projectCache.getInformation();

        this.differenzDisabled = differenzDisabled;
        // The row-menu flag follows differenzDisabled here; updateDataOverview overrides it
        // afterwards.
        this.contextMenuEditingDisabled = differenzDisabled;

        // The project's language, not the UI locale, chooses which DE or IT columns stay visible;
        // the other pair is hidden. Columns are never made visible again here, so a column hidden
        // by an earlier call stays hidden.
        final Locale localeCurrent = LanguageResourceBundle.getLocalee(information.getLang());
        if (localeCurrent == Locale.ITALY) {
            // remove columns depending on language
            colDescriptionShortDe.setVisible(false);
            colMasseinheitDe.setVisible(false);
        }
        else {
            // remove columns depending on language
            colDescriptionShortIt.setVisible(false);
            colMasseinheitIt.setVisible(false);
        }

        if (differenzDisabled) {
            colBetragVariante.setVisible(false);
        }

        // Makes sure the project has a selected offer and keeps it for building the rows.
        angebot = AngebotUtil.makeSureAngebotExistsAndIsSelected(projectCache.getProject());

        rangeEnable.clear();
        rangeEnable.add(BaufortschrittUtil.getPossibleRange(projectCache.getAbrechnung()));
        // Emptying detailData here clears the table before the deferred build refills it.
        detailData.clear();

        ProjectCache.Precision precision = projectCache.getMassenPrecision();
        // The result column formats with the project's mass precision, so its factory is set here
        // rather than in initialize.
        if (colErgebnis != null) {
            // format to precision
            colErgebnis.setCellFactory(column -> createErgebnisCell(precision, column));
        }

        // The comparator gets detailData, whether codes sort numerically and the Neupreis ids of
        // the Abrechnung.
        if (sortedList != null) {
            // sort by position code
            sortedList.comparatorProperty().set(new Position3View.Position3Comparator(detailData,
                    ProjectUtil.isKodexSortingNumeric(information),
                    ProjectUtil.getAbrechnungNeupreisIDs(projectCache.getAbrechnung())));
        }

        // add group columns
        // The group columns of the last call are removed by identity, so a changed column order
        // does not matter.
        if (indexGruppenStart >= 0) {
            // Skipped on the first call, when indexGruppenStart is still -1.
            tblLeistungsverzeichnis.getColumns().removeAll(colGroups);
        }
        colGroups.clear();
        colGroupsId.clear();

        if (tblLeistungsverzeichnis != null) {
            if (differenzDisabled) {
                // Removed rather than hidden when differences are disabled; removing a column that
                // is already gone changes nothing.
                tblLeistungsverzeichnis.getColumns().remove(colBetragAngebot);
                tblLeistungsverzeichnis.getColumns().remove(colBetragDelta);
            }

            ObservableList<TableColumn<Leistung3AngebotVariante, ?>> columns
                    = tblLeistungsverzeichnis.getColumns();
            // Group columns start right after colArbeitskategorie, one per Gruppe, with id 'col'
            // plus the group name and the row's gruppeProperty for the group id as value. Example:
            // groups Bau and Los give colBau and colLos.
            int indexNext = columns.indexOf(colArbeitskategorie);
            indexNext++;
            indexGruppenStart = indexNext;
            final Information inf = projectCache.getInformation();
            final List<Gruppe> gruppen = inf.getGruppe();
            indexGruppenCount = gruppen.size();
            for (final Gruppe g : gruppen) {
                String name = g.getName();
                TableColumn<Leistung3AngebotVariante, String> colGroup = new TableColumn<>(name);
                colGroup.setId("col" + name);
                colGroup.setPrefWidth(50.0);
                columns.add(indexNext++, colGroup);
                colGroups.add(colGroup);
                colGroup.setSortable(false);
                colGroup.setCellValueFactory(cellData -> gruppeValue(g, cellData));
                colGroupsId.put(colGroup, g.getId());
            }

            // Choice list for the section combo: null first for no section, then one Teilabschnitt
            // per defined value.
            ObservableList<Teilabschnitt> teilabschnitte = FXCollections.observableArrayList();
            teilabschnitte.add(null);
            for (final Gruppe.Wert w : projectCache.getInformation().getTeilabschnitt().getWert()) {
                teilabschnitte.add(new Teilabschnitt(w));
            }

            colTeilabschnitt.setCellFactory(column -> createTeilabschnittCell(teilabschnitte, column));

            colTeilabschnitt.setOnEditCommit(event -> onTeilabschnittEditCommit(event));

            // Without defined sections the column is hidden; later calls never show it again.
            if (projectCache.getInformation().getTeilabschnitt().getWert().isEmpty()) {
                colTeilabschnitt.setVisible(false);
            }

            // for searching and filtering
            tableFilter = new TableFilter2Leistung3AngebotVariante(tblLeistungsverzeichnis, false);
            // Search in the filter uses SearchStrategy.getLeadingSearchStrategy.
            tableFilter.setSearchStrategy(SearchStrategy.getLeadingSearchStrategy());
            // A filter reset sets showingChildren back to true on every row, matching a fully
            // unfolded table; colId is passed along with the callback.
            tableFilter.setResetFilterCallable(() -> {
                // show all children again
                for (Iterator<?> it = tableFilter.getBackingList().iterator(); it.hasNext(); ) {
                    Leistung3 l3 = (Leistung3) it.next();
                    l3.showingChildrenProperty().set(true);
                }
                return null;
            }, colId);
            // Header tooltips are refreshed after the group columns changed.
            updateToolTip();
        }

        // Restores and then tracks width, visibility and position under keys prefixed
        // TBL_VARIANTE_ in props; with null props the layout is neither restored nor saved.
        if (props != null) {
            TableUtil.restoreTableWidthVisibilityPosition(tblLeistungsverzeichnis, props,
                    "TBL_VARIANTE_");
            TableUtil.listenTableWidthVisibilityPosition(tblLeistungsverzeichnis, props,
                    "TBL_VARIANTE_");
        }

        leistungRoot.getSubLeistungen().clear();
        // Binds the root to the project's tender type and the chosen offer before children are
        // added to it.
        leistungRoot.setProjectAngebot(projectCache.getInformation().getAusschreibungTyp(), angebot);

        final List<LeistungPosition> leistungen = projectCache.getLeistungenAllSortedAbrechnung();
        if (tblLeistungsverzeichnis != null) {
            // The placeholder says there are no entries when the project has no positions,
            // otherwise that data is loading until the deferred build fills the table.
            if (leistungen.isEmpty()) {
                tblLeistungsverzeichnis.setPlaceholder(
                        new Label(resourceBundleHelper.getResourceString("tbl.keineEintraege")));
            }
            else {
                tblLeistungsverzeichnis.setPlaceholder(
                        new Label(resourceBundleHelper.getResourceString("tbl.datenWerdenGeladen")));
            }
        }

        if (progressBar != null) {
            progressBar.setVisible(true);
        }

        // unit prices of the new prices
        final Map<String, BigDecimal> einheitspreiseForNeupreise =
                MassbuchUtil.getEinheitspreiseForNeupreise(projectCache.getAbrechnung());

        // remove empty massen entries
        MassbuchUtil.clearEmptyMassenEintraege(projectCache.getAbrechnung());

        // Unit prices for new prices are computed and empty Massbuch entries cleared before this
        // step. The deferred build then creates every row, recomputes the root amount, forces
        // amount updates for the tender and variant values of the children, and hides the progress
        // bar. Until it runs, detailData is empty.
        Platform.runLater(() -> {
            addLeistungen(leistungen, leistungRoot, einheitspreiseForNeupreise);
            leistungRoot.updateBetrag();
            leistungRoot.forceUpdateBetragAngebotChildren();
            leistungRoot.forceUpdateBetragAngebotVarianteChildren();
            if (progressBar != null) {
                progressBar.setVisible(false);
            }
        });
    }

    /**
     * Wraps one LeistungPosition in a row; the last constructor argument is the negation of
     * differenzDisabled. For leaves it also finds or creates the MassbuchPosition matching the
     * composed id, new price, type, work category and groups, attaches it, and drops its
     * MasseBaufortschritt entries whose cells are all unset.
     */
    Leistung3AngebotVariante createLeistung3AngebotVariante(LeistungPosition rp, Leistung3AngebotVariante parent, Map<String, BigDecimal> einheitspreiseForNeupreise) {

        Leistung3AngebotVariante rp3 = new Leistung3AngebotVariante(parent, rp, projectCache, angebot, einheitspreiseForNeupreise, !differenzDisabled);
        if (rp3.isLeaf()) {
            MassbuchPosition bfp = MassbuchUtil
                    .getOrCreateMassbuchPosition(projectCache.getAbrechnung().getMassbuch(), rp3.getIdComposed(), rp3.getNeupreis(), rp3.getTyp(), rp3.getArbeitskategorie(), rp.getGruppe());
            rp3.setMassbuchPosition(bfp);

            if (!bfp.getMasseBaufortschritt().isEmpty()) {
                // Entries are collected first and removed after the loop so the list is not
                // changed while it is iterated.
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
     * Depth first: each position is added to detailData before its children, so detailData is in
     * pre-order, and each row is also appended to its parent's children. Example: A with children
     * A1 and A2, then B, gives A, A1, A2, B.
     */
    void addLeistungen(List<LeistungPosition> rps, Leistung3AngebotVariante parent, Map<String, BigDecimal> einheitspreiseForNeupreise) {
        for (LeistungPosition rp : rps) {
            Leistung3AngebotVariante rp3 = createLeistung3AngebotVariante(rp, parent, einheitspreiseForNeupreise);
            detailData.add(rp3);
            if (parent != null) {
                parent.getSubLeistungenAngebotVariante().add(rp3);
            }
            addLeistungen(rp.getLeistung(), rp3, einheitspreiseForNeupreise);
        }
    }

    /**
     * Writes the grand total label; null values show as zero. With differences disabled only the
     * difference is shown, otherwise amount and difference separated by a slash. It ends by
     * refreshing the selection sums, which in turn refresh the mass sums.
     */
    void updateSums(BigDecimal newValueBetrag, BigDecimal newValueDifferenz) {
        if (labelSum != null) {
            if (newValueBetrag == null) {
                newValueBetrag = BigDecimal.ZERO;
            }
            if (newValueDifferenz == null) {
                newValueDifferenz = BigDecimal.ZERO;
            }
            if (differenzDisabled) {
                labelSum.setText("\u2211 " + resourceBundleHelper.getResourceString("lbl.gesamt") + " (" + resourceBundleHelper.getResourceString("lbl.differenz") + "): "
                        + NumberToFormat.format2(newValueDifferenz) + " \u20ac");
            } else {
                labelSum.setText("\u2211 " + resourceBundleHelper.getResourceString("lbl.gesamt") + " (" + resourceBundleHelper.getResourceString("lbl.betragDifferenz") + "): "
                        + NumberToFormat.format2(newValueBetrag) + " \u20ac / " + NumberToFormat.format2(newValueDifferenz) + " \u20ac");
            }
            updateSumSelection();
        }
    }

    /**
     * Sums amount and difference over the selected leaf rows only, so a selected parent does not
     * count its children twice. A leaf without a variant amount is left out and not counted.
     * Example: a parent and its two leaves of 100 and 50 selected give a count of 2 and an amount
     * of 150.
     */
    void updateSumSelection() {
        int preispositionCount = 0;
        BigDecimal bdSelectBetrag = BigDecimal.ZERO;// default
        BigDecimal bdSelectDifferenz = BigDecimal.ZERO;// default
        if (tblLeistungsverzeichnis != null) {
            for (Leistung3AngebotVariante ti : tblLeistungsverzeichnis.getSelectionModel().getSelectedItems()) {
                if (ti != null && ti.getBetragAngebotVariante() != null && ti.isLeaf()) {
                    bdSelectBetrag = bdSelectBetrag.add(ti.getBetragAngebotVariante());
                    if (ti.betragDifferenzVarianteProperty().get() != null) {
                        bdSelectDifferenz = bdSelectDifferenz.add(ti.betragDifferenzVarianteProperty().get());
                    }
                    preispositionCount++;
                }
            }
        }
        if (labelSumSelected != null) {
            if (differenzDisabled) {
                labelSumSelected.setText("\u2211 " + resourceBundleHelper.getResourceString("lbl.auswahlPreispositionen", preispositionCount) + " ("
                        + resourceBundleHelper.getResourceString("lbl.differenz") + "): " + NumberToFormat.format2(bdSelectDifferenz) + " \u20ac ");
            } else {
                labelSumSelected.setText("\u2211 " + resourceBundleHelper.getResourceString("lbl.auswahlPreispositionen", preispositionCount) + " ("
                        + resourceBundleHelper.getResourceString("lbl.betragDifferenz") + "): " + NumberToFormat.format2(bdSelectBetrag) + " \u20ac / "
                        + NumberToFormat.format2(bdSelectDifferenz) + " \u20ac ");
            }
        }
        updateSumMasseSelection();
    }

    /**
     * Adds up the result and the variant amount of the selected mass rows, skipping null values,
     * and shows both with two decimals.
     */
    void updateSumMasseSelection() {
        BigDecimal bdSelectMasse = BigDecimal.ZERO;
        if (tblMasse != null) {
            for (Masse3Variante mb : tblMasse.getSelectionModel().getSelectedItems()) {
                if (mb.getErgebnis() != null) {
                    bdSelectMasse = bdSelectMasse.add(mb.getErgebnis());
                }
            }
        }

        BigDecimal bdSelectBetrag = BigDecimal.ZERO;
        if (tblMasse != null) {
            for (Masse3Variante mb : tblMasse.getSelectionModel().getSelectedItems()) {
                if (mb.betragVarianteProperty() != null && mb.betragVarianteProperty().get() != null) {
                    bdSelectBetrag = bdSelectBetrag.add(mb.betragVarianteProperty().get());
                }
            }
        }

        if (labelSumMasseSelected != null) {
            labelSumMasseSelected.setText("\u2211 " + resourceBundleHelper.getResourceString("lbl.auswahlMasse") + ": " + NumberToFormat.format2(bdSelectMasse));
        }
        if (labelSumMasseSelectedBetrag != null) {
            labelSumMasseSelectedBetrag.setText("\u2211 " + resourceBundleHelper.getResourceString("lbl.auswahlBetrag") + ": " + NumberToFormat.format2(bdSelectBetrag) + " \u20ac");
        }

    }

    /**
     * Refreshes the header tooltips of the position table.
     */
    void updateToolTip() {
        TableUtil.updateHeaderToolTip(tblLeistungsverzeichnis);
    }

    // region << Export >>
    @FXML
    protected void handleExportTable() {
        // region << Optionen >>
        // evtl. Optionen anzeigen
        try {
            // Exports rows to a sheet named Werte through FormsManager after an options dialog.
            // Header and data cells are added in the same order so each value lines up with its
            // header; a change to one list must be mirrored in the other. Errors are logged and
            // shown as an alert.
            LOGGER.info("Export");
            ExportUtil.ExportOptions exportOptions = new ExportUtil.ExportOptions();
            // Defaults: rows as currently filtered, without mass lines; the dialog can overwrite
            // both values.
            exportOptions.put("POSITIONEN", new SimpleObjectProperty<>(ExportUtil.Positionen.AktuelleAnsichtFilter));
            exportOptions.put("MIT_MASSENZEILEN", new SimpleObjectProperty<>(Boolean.FALSE));
            ExportUtil exportUtil = new ExportUtil();
            // Nothing is exported when the dialog returns false.
            if (exportUtil.showExportOptionsDialog(projectCache.getInformation(), owner, exportOptions)) {
                boolean withMassen = false;
                ExportUtil.Positionen positionenAuswahl = ExportUtil.Positionen.AktuelleAnsichtFilter;
                // The options are read back with pattern matching; missing or wrongly typed
                // entries keep the defaults.
                if (exportOptions.containsKey("POSITIONEN") && exportOptions.get("POSITIONEN").getValue() instanceof ExportUtil.Positionen p) {
                    positionenAuswahl = p;
                }
                if (exportOptions.containsKey("MIT_MASSENZEILEN") && exportOptions.get("MIT_MASSENZEILEN").getValue() instanceof Boolean mitMassenzeilen) {
                    withMassen = mitMassenzeilen;
                }
                // endregion << Optionen >>
                // region << Header >>
                List<String> headers = new ArrayList<>();
                List<FormsManager.ExcelDataFormat> dataFormats = new ArrayList<>();

                headers.add(colId.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                headers.add(colNeupreis.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                headers.add(colBeschreibungDe.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                headers.add(colBeschreibungIt.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                headers.add(colTyp.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                headers.add(colArbeitskategorie.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                // One header per group column, in the order the columns were added.
                for (TableColumn<?, ?> cg : colGroups) {
                    headers.add(cg.getText());
                    dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                }
                headers.add(colEinheitspreis.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
                headers.add(colMasseAusschreibung.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.NUMBER);
                // Eight mass headers: DE and IT description and A to F; position rows leave these
                // eight cells empty, and mass lines fill them.
                if (withMassen) {
                    headers.add(colBeschreibungDe.getText());
                    dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                    headers.add(colBeschreibungIt.getText());
                    dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                    headers.add("A");
                    dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                    headers.add("B");
                    dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                    headers.add("C");
                    dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                    headers.add("D");
                    dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                    headers.add("E");
                    dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                    headers.add("F");
                    dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                }
                // Variant and progress columns exist only after updateDataOverview; otherwise
                // these loops add nothing.
                for (TableColumn<?, ?> cg : colVarianten) {
                    headers.add(cg.getText());
                    dataFormats.add(FormsManager.ExcelDataFormat.NUMBER);
                }
                headers.add(colMasseVariante.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.NUMBER);

                for (TableColumn<?, ?> cg : colBaufortschritte) {
                    headers.add(cg.getText());
                    dataFormats.add(FormsManager.ExcelDataFormat.NUMBER);
                }
                headers.add(colMasseAbrechnung.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.NUMBER);

                headers.add(colMasseinheitDe.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                headers.add(colMasseinheitIt.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);

                headers.add(colBetragAngebot.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
                headers.add(colBetragVariante.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
                headers.add(colBetragDelta.getText());
                // The delta column is formatted as a percentage.
                dataFormats.add(FormsManager.ExcelDataFormat.PERCENTAGE);
                headers.add(colDifferenzVariante.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
                // endregion << Header >>
                // region << Daten >>
                List<List<FormsManager.ExcelDataCell>> data = new ArrayList<>();
                List<Leistung3AngebotVariante> leistungenOfInterest = new ArrayList<>();
                // Alle takes the unfiltered backing list, AktuelleAnsichtFilter the filtered rows,
                // and Selektiert the selected rows in selection order.
                if (positionenAuswahl == ExportUtil.Positionen.Alle) {
                    leistungenOfInterest.addAll(tableFilter.getBackingList());
                } else if (positionenAuswahl == ExportUtil.Positionen.AktuelleAnsichtFilter) {
                    leistungenOfInterest.addAll(tableFilter.getFilteredList());
                } else if (positionenAuswahl == ExportUtil.Positionen.Selektiert) {
                    leistungenOfInterest.addAll(tblLeistungsverzeichnis.getSelectionModel().getSelectedItems());
                }
                for (Leistung3AngebotVariante lvg : leistungenOfInterest) {

                    List<FormsManager.ExcelDataCell> datai = new ArrayList<>();
                    data.add(datai);

                    FormsManager.ExcelDataCell.Options.Builder builder = FormsManager.newInstanceOptionsBuilder(lvg);
                    FormsManager.ExcelDataCell.Options options = builder.build();

                    // One options object, built from the row through FormsManager, is shared by
                    // the plain cells of the row.
                    datai.add(new FormsManager.ExcelDataCell(lvg.getIdComposed(), options));
                    datai.add(new FormsManager.ExcelDataCell(lvg.neupreisInfoAngebotVarianteProperty().get(), options));
                    datai.add(new FormsManager.ExcelDataCell(lvg.descriptionShortDeProperty().get(), options));
                    datai.add(new FormsManager.ExcelDataCell(lvg.descriptionShortItProperty().get(), options));

                    LeistungTyp lt = lvg.typProperty().get();
                    String lts = null;
                    if (lt != null) {
                        lts = switch (lt) {
                            case NACH_MASS -> "  ";
                            case PAUSCHAL -> "P ";
                            case SICHERHEIT -> "S ";
                        };
                    }
                    // The type uses the same short codes as the table: blank, P or S.
                    datai.add(new FormsManager.ExcelDataCell(lts, options));
                    datai.add(new FormsManager.ExcelDataCell(lvg.arbeitskategorieProperty().get(), options));
                    // Group values are read through colGroupsId, so each value matches the header
                    // added for that column.
                    for (TableColumn<?, ?> cg : colGroups) {
                        String gId = colGroupsId.get(cg);
                        datai.add(new FormsManager.ExcelDataCell(lvg.gruppeProperty(gId).get(), options));
                    }
                    datai.add(new FormsManager.ExcelDataCell(lvg.einheitspreisAngebotProperty().get(), options));
                    datai.add(new FormsManager.ExcelDataCell(lvg.masseProperty().get(), options));

                    // indexMassen is the column where mass data starts, that is, the number of
                    // leading position cells; mass lines are padded with that many empty cells.
                    int indexMassen = datai.size(); // Startspalte der Massenzeilen
                    if (withMassen) {
                        for (int i = 0; i < 8; i++) {
                            datai.add(new FormsManager.ExcelDataCell(null, options)); // Massendaten
                        }
                    }

                    // region << delta >>
                    FormsManager.ExcelDataCell.Options optionsA = builder.build();
                    BigDecimal perc = null;
                    BigDecimal d = lvg.deltaAngebotVarianteProperty().get();
                    if (d != null) {
                        perc = BigDecimalUtil.getPercentage(d);
                        if (perc != null && perc.compareTo(BigDecimal.ZERO) != 0) {
                            if (perc.compareTo(BigDecimal.ZERO) > 0) {
                                if (perc.compareTo(BigDecimal.valueOf(0.2)) > 0) { // größer 20%
                                    optionsA = builder.fillForegroundColor(FormsManager.RGB_RED).build();
                                } else {
                                    optionsA = builder.fillForegroundColor(FormsManager.RGB_RED_LIGHT).build();
                                }
                            } else {
                                if (perc.compareTo(BigDecimal.valueOf(-0.2)) < 0) { // kleiner - 20%
                                    optionsA = builder.fillForegroundColor(FormsManager.RGB_GREEN).build();
                                } else {
                                    optionsA = builder.fillForegroundColor(FormsManager.RGB_GREEN_LIGHT).build();
                                }
                            }
                        }
                    }
                    // endregion << delta >>

                    // und nun Massen
                    for (TableColumn<?, ?> cg : colVarianten) {
                        // Variant values are read by the 0-based index stored for each column.
                        Integer vId = colVariantenId.get(cg);
                        datai.add(new FormsManager.ExcelDataCell(lvg.masseVarianteProperty(vId).get(), options));
                    }
                    // The variant mass cell gets the deviation colour only when it has a value.
                    datai.add(new FormsManager.ExcelDataCell(lvg.masseVarianteProperty().get(), lvg.masseVarianteProperty().get() == null ? options : optionsA));// Variante erhält farbe
                    for (TableColumn<?, ?> cg : colBaufortschritte) {
                        Integer bfId = colBaufortschritteId.get(cg);
                        // Progress values are read by step number, null for the extra column, and
                        // never coloured.
                        datai.add(new FormsManager.ExcelDataCell(lvg.masseBaufortschrittProperty(bfId).get(), options)); // in der Abrechnung keine Farbe
                    }
                    datai.add(new FormsManager.ExcelDataCell(lvg.masseAbrechnungProperty().get(), options));
                    datai.add(new FormsManager.ExcelDataCell(lvg.masseinheitDeProperty().get(), options));
                    datai.add(new FormsManager.ExcelDataCell(lvg.masseinheitItProperty().get(), options));

                    datai.add(new FormsManager.ExcelDataCell(lvg.betragAngebotProperty().get(), options));
                    datai.add(new FormsManager.ExcelDataCell(lvg.betragAngebotVarianteProperty().get(), optionsA));
                    datai.add(new FormsManager.ExcelDataCell(perc, optionsA));
                    datai.add(new FormsManager.ExcelDataCell(lvg.betragDifferenzVarianteProperty().get(), options));

                    // Each MasseVariante of the position that is not a subtotal becomes its own
                    // line under the position row, with the descriptions, cells A to F and the
                    // mass computed by MassenUtil.
                    if (withMassen && lvg.bf != null) {
                        for (MasseVariante m : lvg.bf.getMasseVariante()) {
                            if (m.isZwischensumme() != null && m.isZwischensumme()) {
                                // Zwischensummen nicht exportieren
                                continue;
                            }
                            List<FormsManager.ExcelDataCell> datam = new ArrayList<>();
                            data.add(datam);

                            for (int i = 0; i < indexMassen; i++) {
                                datam.add(new FormsManager.ExcelDataCell(null, options)); // vor relevante Daten
                            }

                            // Missing descriptions export as empty strings.
                            LanguageString lsDe = LanguageStringUtil.retrieveLanguageString(m.getBeschreibung(), "de");
                            LanguageString lsIt = LanguageStringUtil.retrieveLanguageString(m.getBeschreibung(), "it");
                            datam.add(new FormsManager.ExcelDataCell(lsDe == null ? "" : lsDe.getValue(), options));
                            datam.add(new FormsManager.ExcelDataCell(lsIt == null ? "" : lsIt.getValue(), options));

                            datam.add(new FormsManager.ExcelDataCell(m.getA(), options));
                            datam.add(new FormsManager.ExcelDataCell(m.getB(), options));
                            datam.add(new FormsManager.ExcelDataCell(m.getC(), options));
                            datam.add(new FormsManager.ExcelDataCell(m.getD(), options));
                            datam.add(new FormsManager.ExcelDataCell(m.getE(), options));
                            datam.add(new FormsManager.ExcelDataCell(m.getF(), options));
                            datam.add(new FormsManager.ExcelDataCell(MassenUtil.getMasse(m, projectCache), options));
                        }
                    }

                }
                // endregion << Daten >>
                // region << export >>
                FormsManager.exportTable("Werte", headers, dataFormats, data);
                // endregion << export >>
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            // Errormessage
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    /**
     * Writes the chosen section to the row at the edited position in the table's items.
     */
    private static void onTeilabschnittEditCommit(TableColumn.CellEditEvent t) {
        Teilabschnitt newT = (Teilabschnitt) t.getNewValue();

        ObservableList<Masse3Variante> items = t.getTableView().getItems();
        TablePosition<Masse3Variante, Teilabschnitt> tablePosition = t.getTablePosition();
        Masse3Leistung fieldRow = items.get(tablePosition.getRow());

        fieldRow.setTeilabschnitt(newT);
    }

    /**
     * Combo cell over the section list; editable only while editableBlocked has no entry for its
     * row.
     */
    private TableCell createTeilabschnittCell(ObservableList teilabschnitte, TableColumn column) {
        return new BlockedAutoShowComboBoxTableCell<Masse3Variante, Teilabschnitt>(i -> Bindings.valueAt(editableBlocked, i).isNull(), Teilabschnitt.getTeilabschnittConverter(teilabschnitte), teilabschnitte) {
        };
    }

    /**
     * Value of a group column: the row's property for that group id.
     */
    private static ObservableValue gruppeValue(Gruppe g, TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVariante) param.getValue()).gruppeProperty(g.getId());
    }

    /**
     * Formats results with the project's mass precision.
     */
    private static TableCell createErgebnisCell(ProjectCache.Precision precision, TableColumn column) {
        return new EditCell<>(new MyBigDecimalStringConverter(precision.precision));
    }

    /**
     * Passes the step number, null for the extra column, to masseBaufortschrittProperty.
     */
    private static ObservableValue overviewMasseBaufortschrittValue(Integer finalI,  TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVariante) param.getValue()).masseBaufortschrittProperty(finalI);
    }

    /**
     * Passes the 0-based variant index to masseVarianteProperty.
     */
    private static ObservableValue overviewMasseVarianteValue(int finalI, TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVariante) param.getValue()).masseVarianteProperty(finalI);
    }

    private void onSearchAction(ActionEvent event) {
        handleButtonSearch();
    }

    /**
     * Takes the new difference and the current variant amount of the root.
     */
    private void onBetragDifferenzVarianteChanged(ObservableValue observable, BigDecimal oldValue, BigDecimal newValue) {
        updateSums(leistungRoot.betragAngebotVarianteProperty().get(), newValue);
    }

    /**
     * Takes the new variant amount and the current difference of the root.
     */
    private void onBetragAngebotVarianteChanged(ObservableValue observable, BigDecimal oldValue, BigDecimal newValue) {
        updateSums(newValue, leistungRoot.betragDifferenzVarianteProperty().get());
    }

    /**
     * Row factory for the mass table. Each call builds a new menu with cut, copy, paste and
     * delete, plus a submenu for assigning a section or none when sections exist. It becomes the
     * table's menu, is bound to the row only while the row is non-empty, and is stored as table
     * user data for ShortcutHandler. The section list is read from projectCache.
     */
    private TableRow createMasseRow(TableView tableView) {
        TableRow<Masse3Variante> row = new TableRow<>();

        final ContextMenu contextMenu = new ContextMenu();
        tblMasse.setContextMenu(contextMenu);
        MenuItem cutMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.ausschneiden"));
        cutMenuItem.setMnemonicParsing(false);
        cutMenuItem.setAccelerator(cutKeyCodeCombination);
        cutMenuItem.setOnAction(event -> onCutMasseAction(event));
        contextMenu.getItems().add(cutMenuItem);
        MenuItem copyMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.kopieren"));
        copyMenuItem.setMnemonicParsing(false);
        copyMenuItem.setAccelerator(copyKeyCodeCombination);
        copyMenuItem.setOnAction(event -> onCopyMasseAction(event));
        contextMenu.getItems().add(copyMenuItem);
        MenuItem pasteMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.einfuegen"));
        pasteMenuItem.setMnemonicParsing(false);
        pasteMenuItem.setAccelerator(pasteKeyCodeCombination);
        pasteMenuItem.setOnAction(event -> onPasteMasseAction(event));
        contextMenu.getItems().add(pasteMenuItem);
        MenuItem removeMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.loeschen"));
        removeMenuItem.setMnemonicParsing(false);
        removeMenuItem.setOnAction(event -> onRemoveMasseAction(event));
        contextMenu.getItems().add(removeMenuItem);

        if (!projectCache.getInformation().getTeilabschnitt().getWert().isEmpty()) {
            contextMenu.getItems().add(new SeparatorMenuItem());
            Menu teilabschnittMenu = new Menu(resourceBundleHelper.getResourceString("lbl.teilabschnittZuweisen"));
            teilabschnittMenu.setMnemonicParsing(false);

            // The entry for no section shows the lbl.leer text in angle brackets.
            MenuItem taLeerMenuItem = new MenuItem("<" + resourceBundleHelper.getResourceString("lbl.leer") + ">");
            taLeerMenuItem.setMnemonicParsing(false);
            taLeerMenuItem.setOnAction(event -> onTeilabschnittLeerAction(event));
            teilabschnittMenu.getItems().add(taLeerMenuItem);

            for (Gruppe.Wert wert : projectCache.getInformation().getTeilabschnitt().getWert()) {
                MenuItem taMenuItem = new MenuItem(wert.getName());
                taMenuItem.setMnemonicParsing(false);
                // Each entry captures its own Gruppe.Wert, so the handler knows which section to
                // assign.
                taMenuItem.setOnAction(event -> onTeilabschnittAction(wert, event));

                teilabschnittMenu.getItems().add(taMenuItem);
            }

            contextMenu.getItems().add(teilabschnittMenu);
        }

        row.contextMenuProperty().bind(Bindings.when(row.emptyProperty()).then((ContextMenu) null).otherwise(contextMenu));
        tableView.setUserData(new ShortcutHandler.ContextMenus(null, contextMenu));
        return row;
    }

    /**
     * Assigns the chosen section to each selected, unblocked mass row; blocked rows are skipped
     * without notice.
     */
    private void onTeilabschnittAction(Gruppe.Wert wert, ActionEvent event) {
        if (!tblMasse.getSelectionModel().getSelectedItems().isEmpty()) {
            for (Masse3Variante m3l : tblMasse.getSelectionModel().getSelectedItems()) {
                if (!m3l.isEditableBlocked()) {
                    m3l.setTeilabschnitt(new Teilabschnitt(wert));
                }
            }
        }
    }

    /**
     * Clears the section of each selected, unblocked mass row.
     */
    private void onTeilabschnittLeerAction(ActionEvent event) {
        if (!tblMasse.getSelectionModel().getSelectedItems().isEmpty()) {
            for (Masse3Variante m3l : tblMasse.getSelectionModel().getSelectedItems()) {
                if (!m3l.isEditableBlocked()) {
                    m3l.setTeilabschnitt(null);
                }
            }
        }
    }

    private void onRemoveMasseAction(ActionEvent event) {
        handleDeleteMasse(false);
    }

    private void onPasteMasseAction(ActionEvent event) {
        handlePasteMasse();
    }

    private void onCopyMasseAction(ActionEvent event) {
        handleCopyMasse();
    }

    /**
     * Cut is delete with copy; the copy happens only after the user confirms.
     */
    private void onCutMasseAction(ActionEvent event) {
        handleDeleteMasse(true);
    }

    private void onTableMasseWidthChanged(ObservableValue observable, Number oldValue, Number newValue) {
        handleTableMasseWidthChange(newValue);
    }

    /**
     * Shows the mass row's amount with two decimals and a euro sign; empty rows show nothing.
     */
    private TableCell createBetragCell(TableColumn column) {

        return new TableCell<Masse3Variante, BigDecimal>() {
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

    private static ObservableValue betragVarianteValue(TableColumn.CellDataFeatures param) {
        return ((Masse3Variante) param.getValue()).betragVarianteProperty();
    }

    private static ObservableValue ergebnisValue(TableColumn.CellDataFeatures param) {
        return ((Masse3Variante) param.getValue()).ergebnisProperty();
    }

    private static ObservableValue formelValue(TableColumn.CellDataFeatures param) {
        return ((Masse3Variante) param.getValue()).formelProperty();
    }

    /**
     * Mass value helpers cast the raw row to Masse3Variante and return its property, so the cells
     * follow changes of the row.
     */
    private static ObservableValue fValue(TableColumn.CellDataFeatures param) {
        return ((Masse3Variante) param.getValue()).fProperty();
    }

    private static ObservableValue eValue(TableColumn.CellDataFeatures param) {
        return ((Masse3Variante) param.getValue()).eProperty();
    }

    private static ObservableValue dValue(TableColumn.CellDataFeatures param) {
        return ((Masse3Variante) param.getValue()).dProperty();
    }

    private static ObservableValue cValue(TableColumn.CellDataFeatures param) {
        return ((Masse3Variante) param.getValue()).cProperty();
    }

    private static ObservableValue bValue(TableColumn.CellDataFeatures param) {
        return ((Masse3Variante) param.getValue()).bProperty();
    }

    private static ObservableValue aValue(TableColumn.CellDataFeatures param) {
        return ((Masse3Variante) param.getValue()).aProperty();
    }

    /**
     * Writes the committed text back through the setter of the row at the edited position.
     */
    private static void onBeschreibungItEditCommit(TableColumn.CellEditEvent t) {
        ((Masse3Variante) t.getTableView().getItems().get(t.getTablePosition().getRow())).setBeschreibungIt((String) t.getNewValue());
    }

    private static ObservableValue beschreibungItValue(TableColumn.CellDataFeatures param) {
        return ((Masse3Variante) param.getValue()).beschreibungItProperty();
    }

    private static void onBeschreibungDeEditCommit(TableColumn.CellEditEvent t) {
        ((Masse3Variante) t.getTableView().getItems().get(t.getTablePosition().getRow())).setBeschreibungDe((String) t.getNewValue());
    }

    private static ObservableValue beschreibungDeValue(TableColumn.CellDataFeatures param) {
        return ((Masse3Variante) param.getValue()).beschreibungDeProperty();
    }

    private static ObservableValue teilabschnittValue(TableColumn.CellDataFeatures param) {
        return ((Masse3Variante) param.getValue()).teilabschnittProperty();
    }

    /**
     * Shows the variant number and marks the whole row with nonEditableRow while the row is
     * blocked. The class is removed first because rows are reused for other items.
     */
    private TableCell createVarianteCell(TableColumn column) {
        return new TableCell<Masse3Variante, Integer>() {
            @Override
            protected void updateItem(Integer item, boolean empty) {
                super.updateItem(item, empty);

                if (item != null && !empty) {
                    setText("" + item);
                } else {
                    setText(null);
                }
                int rowIndex = -1;
                if (getTableRow() != null) {
                    rowIndex = getTableRow().getIndex();
                }
                // The row index is checked against the items because empty or reused rows may
                // report an index outside the list.
                ObservableList<Masse3Variante> items = ((TableView) tableViewProperty().get()).getItems();
                if (items != null && rowIndex >= 0 && rowIndex < items.size()) {
                    Masse3Variante lv = items.get(rowIndex);

                    // mark rows whose masses may not be edited
                    TableRow<?> currentRow = getTableRow();
                    if (currentRow != null) {
                        currentRow.getStyleClass().remove("nonEditableRow");
                        if (lv.isEditableBlocked()) {
                            currentRow.getStyleClass().add("nonEditableRow");
                        }
                        setStyle("");
                    }
                }
            }
        };
    }

    private static ObservableValue varianteValue(TableColumn.CellDataFeatures param) {
        return ((Masse3Variante) param.getValue()).varianteProperty();
    }

    /**
     * Row factory for the position table; each new row rebuilds the table's menu. Search is always
     * present. Unless contextMenuEditingDisabled, entries follow for aligning masses with the
     * Massbuch, deleting variant masses, splitting into new groups and moving to new groups; the
     * last two are disabled when the project defines no groups.
     */
    private TableRow createLeistungRow(TableView tableView) {
        TableRow<Leistung3AngebotVariante> row = new TableRow<>();

        final ContextMenu contextMenu = new ContextMenu();
        tblLeistungsverzeichnis.setContextMenu(contextMenu);
        MenuItem searchMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.suchen"));
        searchMenuItem.setMnemonicParsing(false);
        searchMenuItem.setAccelerator(searchKeyCodeCombination);
        contextMenu.getItems().add(searchMenuItem);
        searchMenuItem.setOnAction(event -> onButtonSearch(event));

        if (!contextMenuEditingDisabled) {
            contextMenu.getItems().add(new SeparatorMenuItem());

            MenuItem copyMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.masseAbrechnungAnpassen"));
            copyMenuItem.setMnemonicParsing(false);
            contextMenu.getItems().add(copyMenuItem);
            copyMenuItem.setOnAction(event -> onMasseVarianteWieMassbuch(event));

            MenuItem menuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.massenLoeschen"));
            menuItem.setMnemonicParsing(false);
            contextMenu.getItems().add(menuItem);
            menuItem.setOnAction(event -> deleteMasseVariante(event));

            contextMenu.getItems().add(new SeparatorMenuItem());
            MenuItem menuItem1 = new MenuItem(resourceBundleHelper.getResourceString("lbl.massenSplitNewGroups"));
            menuItem1.setMnemonicParsing(false);
            contextMenu.getItems().add(menuItem1);
            Information information = projectCache.getInformation();
            if (!information.getGruppe().isEmpty()) {
                menuItem1.setOnAction(event -> splitMasse(event));
            } else {
                menuItem1.setDisable(true);
            }

            contextMenu.getItems().add(new SeparatorMenuItem());
            MenuItem menuItem2 = new MenuItem(resourceBundleHelper.getResourceString("lbl.moveToNewGroups"));
            menuItem2.setMnemonicParsing(false);
            contextMenu.getItems().add(menuItem2);
            Information information1 = projectCache.getInformation();
            if (!information1.getGruppe().isEmpty()) {
                menuItem2.setOnAction(event -> moveToNewGroups(information1, event));
            } else {
                menuItem2.setDisable(true);
            }
        }

        row.contextMenuProperty().bind(Bindings.when(row.emptyProperty()).then((ContextMenu) null).otherwise(contextMenu));
        tableView.setUserData(new ShortcutHandler.ContextMenus(null, contextMenu));
        return row;
    }

    /**
     * For one selected leaf that does not belong to a Neupreis entry, opens a dialog with the
     * groups-only detail pane on a deep copy of the position. On OK, unless the copy equals the
     * original exactly, it updates the groups in the project, finds or creates the
     * MassbuchPosition for the new groups, replaces the row in its parent's children and in
     * detailData, and selects it again. Neupreis positions get an error message in the project
     * language.
     */
    private void moveToNewGroups(Information information, ActionEvent event) {
        if (tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() == 1) {
            Leistung3AngebotVariante selPosition = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().getFirst();
            int selIndex = tblLeistungsverzeichnis.getSelectionModel().getSelectedIndex();
            Leistung3AngebotVariante parent = selPosition.getParentAngebotVariante();
            if (selPosition.isLeaf()) {
                try {
                    // A position counts as Neupreis when its composed id starts with any Neupreis
                    // id. Example: id N1.02 matches Neupreis id N1.
                    boolean isVariantePosition = projectCache.getAbrechnung().getNeupreis().stream().anyMatch(lp -> selPosition.getIdComposed().startsWith(lp.getId()));
                    if (!isVariantePosition) {
                        // Create the custom dialog.
                        Dialog<ButtonType> dialog = new Dialog<>();
                        // Set the button types.
                        dialog.getDialogPane().getButtonTypes().addAll(ButtonType.OK, ButtonType.CANCEL);
                        
                        ResourceBundle resourceBundleDetails = ResourceBundle.getBundle(
                                "eu/beltelix/myava/ausschreibung/LeistungDetailsLayout");
                        FXMLLoader fxmlLoaderDetails = new FXMLLoader(
                                Thread.currentThread().getContextClassLoader().getResource(
                                        "eu/beltelix/myava/ausschreibung/LeistungDetailsLayout.fxml"), resourceBundleDetails);
                        Node nodeDetails = fxmlLoaderDetails.load();
                        LeistungDetailsLayoutController layoutControllerDetails = fxmlLoaderDetails.getController();
                        
                        VBox vbox = new VBox();
                        vbox.setPadding(new Insets(15, 15, 15, 15));
                        Label lWarning = new Label(resourceBundleHelper.getResourceString("lbl.moveToNewGroupsWarning"));
                        lWarning.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.WARNING));
                        vbox.getChildren().add(lWarning);
                        BorderPane bp = new BorderPane();
                        bp.setTop(vbox);
                        
                        bp.setCenter(nodeDetails);
                        // The dialog edits a deep copy, so cancelling leaves the project
                        // untouched.
                        Leistung3 p3 = new Leistung3(null, ProjectSerDes.deepCopyJAXB(selPosition.l), projectCache);
                        Project proj = projectCache.getProject();
                        layoutControllerDetails.updateDetails(p3, proj, false, null, LeistungDetailsLayoutController.DetailsType.GRUPPEN_ONLY);

                        dialog.getDialogPane().setContent(bp);
                        
                        if (owner != null) {
                            dialog.initOwner(owner);
                        }
                        
                        Optional<ButtonType> result = dialog.showAndWait();
                        result.ifPresent(
                                buttonType -> {
                                    if (ButtonType.OK == buttonType || ButtonType.APPLY == buttonType) {
                                        LeistungPosition lpTo = (LeistungPosition) p3.p;
                                        // An exact match means nothing changed, and the method
                                        // returns without touching the project.
                                        if (LeistungPositionUtil.equals(selPosition.l, lpTo, LeistungPositionUtil.EqualityType.EXACT_MATCH)) {
                                            LOGGER.info("Same *exact* position -> abort");
                                            return;
                                        }
                                        LeistungPositionUtil.updateGruppen(proj, selPosition.getIdComposed(), selPosition.l, lpTo);
                                        MassbuchPosition mpNew = MassbuchUtil.getOrCreateMassbuchPosition(
                                                projectCache.getAbrechnung().getMassbuch(), selPosition.getIdComposed(), selPosition.getNeupreis(),
                                                selPosition.getTyp(), selPosition.getArbeitskategorie(), lpTo.getGruppe());
                                        Leistung3AngebotVariante lavNew = new Leistung3AngebotVariante(parent, lpTo, projectCache, selPosition.getAngebot(),
                                                selPosition.getEinheitspreiseForNeupreise(), selPosition.getSumUpMassen());
                                        if (parent != null) {
                                            parent.getSubLeistungenAngebotVariante().remove(selPosition);
                                            parent.getSubLeistungenAngebotVariante().add(lavNew);
                                        }
                                        if (lavNew.isLeaf()) {
                                            lavNew.setMassbuchPosition(mpNew);
                                        }
                                        detailData.set(selIndex, lavNew);
                                        tblLeistungsverzeichnis.getSelectionModel().clearAndSelect(selIndex);
                                        updateDetails(selPosition);
                                    }
                                }
                        );
                    } else {
                        String msg;
                        if (LanguageResourceBundle.getLocalee(information.getLang()) == Locale.ITALY) {
                            msg = "Questa operazione non è possibile per voci NP/variante.";
                        } else {
                            msg = "Diese Operation ist für NP/Variante Positionen nicht möglich.";
                        }
                        Alert alert = new Alert(Alert.AlertType.ERROR);
                        alert.setContentText(msg);
                        alert.initOwner(owner);
                        alert.showAndWait();
                    }
                } catch (Exception e) {
                    LOGGER.warning(e.getMessage());
                    DialogUtil.showAlertDialog(e, owner);
                }
            }
        }
    }
    
    /**
     * Creates a second position with other groups and can move a quantity to it. The dialog shows
     * a number field and the groups-only pane for a deep copy of the selected leaf. On OK the copy
     * is inserted into the project under its ancestors, a MassbuchPosition is found or created, a
     * non-zero quantity is moved, and the new row goes right after the original.
     */
    private void splitMasse(ActionEvent event) {
        if (tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() == 1) {
            Leistung3AngebotVariante selPosition = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().getFirst();
            int selIndex = tblLeistungsverzeichnis.getSelectionModel().getSelectedIndex();
            Leistung3AngebotVariante parent = selPosition.getParentAngebotVariante();
            if (selPosition.isLeaf()) {
                try {
                    // Neupreis positions are inserted into the Abrechnung's Neupreis list, others
                    // into the project's position list; see lps2Insert below.
                    boolean isVariantePosition = projectCache.getAbrechnung().getNeupreis().stream().anyMatch(lp -> selPosition.getIdComposed().startsWith(lp.getId()));
                    // Create the custom dialog.
                    Dialog<ButtonType> dialog = new Dialog<>();
                    // Set the button types.
                    dialog.getDialogPane().getButtonTypes().addAll(ButtonType.OK, ButtonType.CANCEL);

                    ResourceBundle resourceBundleDetails = ResourceBundle.getBundle(
                            "eu/beltelix/myava/ausschreibung/LeistungDetailsLayout");
                    FXMLLoader fxmlLoaderDetails = new FXMLLoader(
                            Thread.currentThread().getContextClassLoader().getResource(
                                    "eu/beltelix/myava/ausschreibung/LeistungDetailsLayout.fxml"), resourceBundleDetails);
                    Node nodeDetails = fxmlLoaderDetails.load();
                    LeistungDetailsLayoutController layoutControllerDetails = fxmlLoaderDetails.getController();

                    // The amount to move starts at zero and is edited through
                    // MyBigDecimalTextField.
                    SimpleObjectProperty<BigDecimal> sop = new SimpleObjectProperty();
                    sop.set(BigDecimal.ZERO);
                    MyBigDecimalTextField bdTextField = new MyBigDecimalTextField(sop);

                    VBox vbox = new VBox();
                    vbox.setPadding(new Insets(15, 15, 15, 15));
                    vbox.getChildren().add(new Label(resourceBundleHelper.getResourceString("lbl.massenSplitDescription")));
                    vbox.getChildren().add(bdTextField);
                    BorderPane bp = new BorderPane();
                    bp.setTop(vbox);

                    bp.setCenter(nodeDetails);
                    Leistung3 p3 = new Leistung3(null, ProjectSerDes.deepCopyJAXB(selPosition.l), projectCache);
                    Project proj = projectCache.getProject();
                    layoutControllerDetails.updateDetails(p3, proj, false, null, LeistungDetailsLayoutController.DetailsType.GRUPPEN_ONLY);
                    dialog.getDialogPane().setContent(bp);

                    if (owner != null) {
                        dialog.initOwner(owner);
                    }

                    Optional<ButtonType> result = dialog.showAndWait();
                    result.ifPresent(
                            buttonType -> {
                                if (ButtonType.OK == buttonType || ButtonType.APPLY == buttonType) {
                                    LeistungPosition lpX = (LeistungPosition) p3.p;
                                    // The copy's composed id is the parent's composed id, a dot
                                    // and the copy's id, or the id alone at top level; if a row
                                    // with that id is exactly equal, nothing is done.
                                    String parentId = null;
                                    if (parent != null && parent.getIdComposed() != null && !parent.getIdComposed().isEmpty()) {
                                        parentId = parent.getIdComposed();
                                    }
                                    String lpXid = parentId == null ? lpX.getId() : parentId + "." + lpX.getId();
                                    for (Leistung3AngebotVariante lav : detailData) {
                                        if (lav.getIdComposed().equals(lpXid) && LeistungPositionUtil.equals(lav.l, lpX, LeistungPositionUtil.EqualityType.EXACT_MATCH)) {
                                            LOGGER.info("Same *exact* position -> abort");
                                            return;
                                        }
                                    }

                                    // newPs holds the copy followed by its ancestors up to the
                                    // root, innermost first; the loop below walks it backwards
                                    // from the outermost ancestor.
                                    List<LeistungPosition> newPs = new ArrayList<>();
                                    newPs.add(lpX);
                                    for (PositionAbstract3 p3X = selPosition.getParent();
                                         p3X != null && p3X.p != null;
                                         p3X = p3X.getParent()) {
                                        newPs.add((LeistungPosition) p3X.p);
                                    }
                                    List<LeistungPosition> lps2Insert = isVariantePosition ? proj.getAbrechnung().getNeupreis() : proj.getLeistung();
                                    LeistungPosition lpNew = null;
                                    // For each ancestor an entry with the same id at the current
                                    // level is reused, or a deep copy without children is added,
                                    // and the loop descends into it. At index 0 the copy itself is
                                    // added with its masses replaced by one mass with F '0'.
                                    // Example: ancestors with ids 01 and 02 already exist, so only
                                    // the copy is added, as a child of 02.
                                    for (int i = newPs.size() - 1; i >= 0; i--) {
                                        LeistungPosition p = newPs.get(i);
                                        if (i != 0) {
                                            LeistungPosition lpK = null;
                                            for (LeistungPosition lp : lps2Insert) {
                                                if (StringUtil.compare(lp.getId(), p.getId()) == 0) {
                                                    lpK = lp;
                                                    break;
                                                }
                                            }
                                            if (lpK == null) {
                                                lpK = ProjectSerDes.deepCopyJAXB(p);
                                                lpK.getLeistung().clear();
                                                lps2Insert.add(lpK);
                                            }
                                            lps2Insert = lpK.getLeistung();
                                        } else {
                                            lpNew = ProjectSerDes.deepCopyJAXB(p);
                                            lpNew.getMasse().clear();
                                            Masse m0 = new Masse();
                                            m0.setF("0");
                                            lpNew.getMasse().add(m0);
                                            lps2Insert.add(lpNew);
                                        }
                                    }

                                    // The MassbuchPosition is looked up with the original's
                                    // composed id and the copy's groups.
                                    MassbuchPosition mpNew = MassbuchUtil.getOrCreateMassbuchPosition(
                                            projectCache.getAbrechnung().getMassbuch(), selPosition.getIdComposed(), selPosition.getNeupreis(),
                                            selPosition.getTyp(), selPosition.getArbeitskategorie(), lpNew == null ? null : lpNew.getGruppe());
                                    // Example: entering 5 adds a variant mass with F '-5' to the
                                    // original and one with F '5' to the new MassbuchPosition;
                                    // zero or an empty field moves nothing.
                                    BigDecimal bd = sop.get();
                                    if ( bd != null && bd.compareTo(BigDecimal.ZERO) != 0) {
                                        MasseVariante mMinus = VarianteUtil.createMasseVariante(projectCache.getAbrechnung());
                                        mMinus.setF(bd.negate().toPlainString());
                                        selPosition.bf.getMasseVariante().add(mMinus);
                                        MasseVariante mPlus = VarianteUtil.createMasseVariante(projectCache.getAbrechnung());
                                        mPlus.setF(bd.toPlainString());
                                        mpNew.getMasseVariante().add(mPlus);
                                    }

                                    // The new row reuses the original's offer, unit prices and
                                    // sum-up setting.
                                    Leistung3AngebotVariante lavNew = new Leistung3AngebotVariante(parent, lpNew, projectCache, selPosition.getAngebot(),
                                            selPosition.getEinheitspreiseForNeupreise(), selPosition.getSumUpMassen());
                                    if (parent != null) {
                                        parent.getSubLeistungenAngebotVariante().add(lavNew);
                                    }
                                    if (lavNew.isLeaf()) {
                                        lavNew.setMassbuchPosition(mpNew);
                                    }
                                    // insert the new position right after the split one
                                    detailData.add(detailData.indexOf(selPosition) + 1, lavNew);
                                    updateDetails(selPosition);
                                }
                            }
                    );
                } catch (Exception e) {
                    LOGGER.warning(e.getMessage());
                    DialogUtil.showAlertDialog(e, owner);
                }
            }
        }
    }
        
    /**
     * After confirmation, removes from each selected row every MasseVariante whose variant is not
     * blocked according to Masse3Variante.isEditableBlocked; rows without a bf value are skipped.
     * Then the details of the single selected row are refreshed, or the panes are cleared.
     */
    private void deleteMasseVariante(ActionEvent event) {
        if (!tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().isEmpty()) {
            Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
            if (owner != null) {
                alert.initOwner(owner);
            }
            Optional<ButtonType> option = alert.showAndWait();
            List<Leistung3AngebotVariante> toUpdate = new ArrayList<>();
            // OK = remove masse
            if (option.isPresent() && option.get() == ButtonType.OK) {
                for (Leistung3AngebotVariante l3av : tblLeistungsverzeichnis.getSelectionModel().getSelectedItems()) {
                    if (l3av.bf != null) {
                        // Entries are collected first and removed after the loop so the list is
                        // not changed while it is iterated.
                        List<MasseVariante> toDelete = new ArrayList<>();
                        for (MasseVariante mbf : l3av.bf.getMasseVariante()) {
                            if (!Masse3Variante.isEditableBlocked(projectCache.getAbrechnung().getVariante(), mbf.getVariante())) {
                                toDelete.add(mbf);
                            }
                        }
                        if (!toDelete.isEmpty()) {
                            l3av.bf.getMasseVariante().removeAll(toDelete);
                            toUpdate.add(l3av);
                        }
                    }
                }
                if (tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() == 1) {
                    updateDetails(tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().getFirst());
                } else {
                    // With several selected rows each changed row is refreshed in turn, and the
                    // final null call leaves the panes cleared.
                    for (Leistung3AngebotVariante l3a : toUpdate) {
                        updateDetails(l3a);
                    }
                    updateDetails(null);
                }
            }
        }
    }

    private void onMasseVarianteWieMassbuch(ActionEvent event) {
        handleMasseVarianteWieMassbuch();
    }

    private void onButtonSearch(ActionEvent event) {
        handleButtonSearch();
    }

    private void onTableWidthChanged(ObservableValue observable, Number oldValue, Number newValue) {
        handleTableLeistungsverzeichnisWidthChange(newValue);
    }
    
    /**
     * Details only appear for exactly one selected row; null or several rows clear them. The sums
     * are refreshed in every case.
     */
    private void onSelectionChanged(ObservableValue observable, Leistung3AngebotVariante oldValue, Leistung3AngebotVariante newValue) {
        if (newValue != null && tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() == 1) {
            updateDetails(newValue);
        } else {
            updateDetails(null);
        }
        updateSumSelection();
    }
    
    /**
     * Each toggle rewrites the level and leaf filters as a whole: all shows every level and leaf
     * state, the category and end-position toggle keeps levels 1 and 4 to 7, end positions keeps
     * leaves only, categories keeps level 1. Levels are matched as the strings colLevel shows.
     * Deselecting the active toggle gives null and changes no filter; widths are recomputed in any
     * case.
     */
    private void onFilterToggleChanged(ObservableValue ov, Toggle oldToggle, Toggle newToggle) {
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
        reloadTableLeistungsverzeichnisWidthChange();
    }

    /**
     * Extractor for detailData: a changed composed id is reported as a list update.
     */
    private static Observable[] idComposedObservables(Leistung3AngebotVariante l3) {
        return new Observable[]{l3.idComposedProperty()};
    }

    /***************************************************************************
    *                                                                         *
    * Spalten / Columns / Colonne (I)                                         *
    *                                                                         *
    **************************************************************************/
    
    private static ObservableValue leafValue(TableColumn.CellDataFeatures param) {
        // Leaf flag as the value of the check-box column.
        return ((Leistung3)param.getValue()).leafProperty();
    }
    
    /**
     * Shows a difference amount with two decimals and a euro sign; empty or null shows nothing.
     */
    private TableCell createAmountCell(TableColumn column) {
        return new EditCell<Leistung3AngebotVariante, BigDecimal>(new MyBigDecimalStringConverter(), false) {
            
            @Override
            public void updateItem(BigDecimal item, boolean empty) {
                super.updateItem(item, empty);
                if (item == null || empty) {
                    setText(null);
                } else {
                    setText(NumberToFormat.format2(item) + " €");
                }
            }
        };
    }

    private static ObservableValue betragDifferenzValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVariante)param.getValue()).betragDifferenzVarianteProperty();
    }

    /**
     * Shows the delta as a percentage and, unless differenzDisabled, colours it through
     * setProContraStyle from the row's deltaAngebotVariante value. Example: a delta of 30 gives
     * analysisContra2Cell.
     */
    private TableCell createDifferenzCell(TableColumn column) {
        return new EditCell<Leistung3AngebotVariante, BigDecimal>(new MyBigDecimalStringConverter(), false) {
            
            @Override
            public void updateItem(BigDecimal item, boolean empty) {
                super.updateItem(item, empty);
                if (item == null || empty) {
                    setText(null);
                } else {
                    setText(NumberToFormat.format2(item) + " %");
                }
                if (!differenzDisabled) {
                    removeProContraStyle(getStyleClass());
                    int rowIndex = -1;
                    if (getTableRow() != null) {
                        rowIndex = getTableRow().getIndex();
                    }
                    // The row is looked up by index in the table items because the cell value is
                    // the shown delta only.
                    ObservableList<Leistung3AngebotVariante> items = ((TableView) tableViewProperty().get()).getItems();
                    if (items != null && rowIndex >= 0 && rowIndex < items.size()) {
                        Leistung3AngebotVariante lv = items.get(rowIndex);
                        SimpleObjectProperty<BigDecimal> sbd = lv.deltaAngebotVarianteProperty();
                        if (sbd != null) {
                            setProContraStyle(getStyleClass(), sbd.get());
                        }
                    }
                }
            }
        };
    }
    
    private static ObservableValue deltaAngebotValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVariante)param.getValue()).deltaAngebotVarianteProperty();
    }

    /**
     * Shows the variant amount in euro and, unless differenzDisabled, colours it by
     * BigDecimalUtil.getDelta of offer amount and variant amount, with missing amounts taken as
     * zero.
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
                if (!differenzDisabled) {
                    removeProContraStyle(getStyleClass());
                    int rowIndex = -1;
                    if (getTableRow() != null) {
                        rowIndex = getTableRow().getIndex();
                    }
                    ObservableList<Leistung3AngebotVariante> items = getTableView().getItems();
                    if (items != null && rowIndex >= 0 && rowIndex < items.size()) {
                        Leistung3AngebotVariante lv = items.get(rowIndex);
                        BigDecimal betragIst = Objects.requireNonNullElse(lv.betragAngebotVarianteProperty().get(), BigDecimal.ZERO);
                        BigDecimal betragSoll = Objects.requireNonNullElse(lv.betragAngebotProperty().get(), BigDecimal.ZERO);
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
     * Formats the variant mass with two, four or eight decimals following the project's mass
     * precision and, unless differenzDisabled, colours it by the delta between tender mass and
     * variant mass, with missing masses taken as zero. For any other precision value the switch
     * sets no text.
     */
    private TableCell masseVarianteCellFactory(final TableColumn column) {
        return new EditCell<Leistung3AngebotVariante, BigDecimal>(new MyBigDecimalStringConverter(), false) {
            @Override
            public void updateItem(final BigDecimal item, final boolean empty) {
                super.updateItem(item, empty);
                if (item != null && !empty) {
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
                    if (items != null && rowIndex >= 0 && rowIndex < items.size()) {
                        Leistung3AngebotVariante lv = items.get(rowIndex);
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

    /**
     * Unit price with two decimals and a euro sign; empty or null shows nothing.
     */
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
     * Shows the type as a short code: blank for NACH_MASS, P for PAUSCHAL and S for SICHERHEIT;
     * the export uses the same codes.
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

    /**
     * Widens the id column whenever an id, measured with two trailing spaces, is wider than the
     * column, then re-runs the grow logic. Text up to and including the first underscore is shown
     * in silver as a label graphic in front of the rest. Example: 'AB_01.02' shows 'AB_' in silver
     * and '01.02' as text; an id starting with an underscore is not split.
     */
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
                        // Example: column 80 wide and text 95 give an extension of 25 and a new
                        // preferred width of 105.
                        double widthExtension = textWidth - column.getWidth() + 10;
                        column.setPrefWidth(column.getWidth() + widthExtension);
                        reloadTableLeistungsverzeichnisWidthChange();
                        LOGGER.fine("ComposedID column increased by " + widthExtension);
                    }
                }
                // The graphic is reset first because a reused cell may still carry the prefix
                // label of an earlier item.
                setGraphic(null);
                if (item != null && !empty) {
                    setText(item);
                    // Prefix up to the first underscore is shown greyed out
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
        };
    }

    private static ObservableValue idComposedValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVariante) param.getValue()).idComposedProperty();
    }

    /**
     * Level as a string, which is what the level filters select.
     */
    private static ObservableValue levelStringValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVariante) param.getValue()).levelProperty().asString();
    }

    /**
     * Opens the pop-over only when rows exist and it is not already showing.
     */
    private void onFilterButtonAction(ActionEvent event) {
        if (detailData != null && !detailData.isEmpty()) {
            if (!filterPopOver.isShowing()) {
                updateFilterPopOver();
                filterPopOver.show(bFilterKodex);
            }
        }
    }

    /**
     * Clears every column filter, selects the all toggle and closes the pop-over.
     */
    private void onResetFilterAction(ActionEvent actionEvent) {
        tableFilter.resetAllFilters();
        toggleButtonFilterAll.setSelected(true);
        filterPopOver.hide();
    }

    /**
     * Collapses every level-1 codex after a full reset: each level-1 row is marked as not showing
     * children, and each later row whose composed id starts with the most recent level-1 id is
     * unselected. It relies on every level-1 row coming before its descendants in the backing
     * list.
     */
    private void onCodexFilterAction(ActionEvent actionEvent) {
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
    }

    /**
     * The root label selects every id; any other node's text up to the first space is taken as a
     * codex prefix, and only rows whose composed id starts with it stay selected. Example: the
     * node '01.02' followed by its description keeps 01.02, 01.02.001 and so on. The pop-over
     * closes and widths are recomputed afterwards.
     */
    private void onCodexTreeSelectionChanged(String TREE_VIEW_ROOT, ObservableValue observable, TreeItem oldValue, TreeItem newValue) {
        LOGGER.info("TreeView new selected " + newValue);
        if (newValue != null) {
            String sv = (String) newValue.getValue();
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
                reloadTableLeistungsverzeichnisWidthChange();
            }
        }
    }


    /**
     * Column filter for this table. For the type, work-category and group columns a parent row is
     * evaluated through its children and passes when any descendant leaf passes; all other columns
     * use the base evaluation.
     */
    public class ColumnFilter2Leistung3AngebotVariante<R> extends ColumnFilter2<Leistung3AngebotVariante, R> {

        public ColumnFilter2Leistung3AngebotVariante(TableFilter2<Leistung3AngebotVariante> tableFilter, TableColumn<Leistung3AngebotVariante, R> tableColumn) {
            super(tableFilter, tableColumn);
        }

        @Override
        public boolean evaluate(Leistung3AngebotVariante item) {
            // For grouping columns a parent row passes when any of its children passes
            if (colTyp == getTableColumn() || colArbeitskategorie == getTableColumn() || colGroups.contains(getTableColumn())) {
                // The recursion reaches leaves at any depth; a parent without children fails.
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


}
