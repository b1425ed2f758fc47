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

/**
 * Controller for the variant quantities view: a position table with dynamic group, variant and
 * progress columns, a detail pane for quantity entries, and a code filter pop-over built from the
 * position hierarchy.
 */
public class VarianteMasseLayoutController implements Initializable, Cleanable {

  private static final Logger LOGGER = Logger.getLogger(VarianteMasseLayoutController.class.getName());

  public static final String RESOURCE_LOCATION = "eu/beltelix/myava/variante/VarianteMasseLayout.fxml";
  public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/variante/VarianteMasseLayout";
  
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
  

  @FXML
  private LeistungDetailsLayoutController leistungDetailsController;
  @FXML
  private LeistungTextLayoutController leistungTextController;
  @FXML
  private LeistungZusatzinfoLayoutController leistungZusatzinfoController;

  @FXML
  Tab tabBild;
  BilderLayoutController bilderController;
  ResourceBundle resourceBundleBilder;

  @FXML
  Tab tabPreisanalyse;

  @FXML
  MasterDetailPane masterDetailPane;
  @FXML
  TableView<Leistung3AngebotVariante> tblLeistungsverzeichnis;
  @FXML
  Button bFilterKodex;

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

  ObservableList<Leistung3AngebotVariante> detailData = FXCollections.observableArrayList();
  SortedList<Leistung3AngebotVariante> sortedList;
  /**
   * Synthetic tree root holding the top-level positions; it is never replaced, only its sub-lists
   * are refilled and cleared.
   */
  final Leistung3AngebotVariante leistungRoot = new Leistung3AngebotVariante(null, null, null, null, null, true);
  TableFilter2<Leistung3AngebotVariante> tableFilter;

  Window owner;

  /**
   * Date ranges that stay enabled in the range date picker; emptied on clean().
   */
  final ObservableList<RangeDatePicker.DateRange> rangeEnable = FXCollections.observableArrayList();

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
   * Dynamic columns for groups, variants and construction progress; each list is paired with a map
   * from column to its group id or number, and clean() empties both together.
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
  @FXML
  TableColumn<Leistung3, Boolean> colLeaf;

  ProjectCache projectCache;
  Properties props;
  Angebot angebot;
  boolean differenzDisabled;
  boolean contextMenuEditingDisabled;
  final LeistungPosition lpRoot = new LeistungPosition();

  @FXML
  ProgressBar progressBar;
  @FXML
  TextField labelSum;
  @FXML
  TextField labelSumSelected;
  @FXML
  TextField labelSumMasseSelectedBetrag;
  @FXML
  TextField labelSumMasseSelected;

  @FXML
  TableView<Masse3Variante> tblMasse;
  @FXML
  ToolBar toolBarMasse;
  ObservableList<Masse3Variante> detailDataMassen;

  @FXML
  TableColumn<Masse3Variante, Integer> colVariante;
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
   * Keyed by an Integer, records whether editing is blocked; cleared on clean().
   */
  final ObservableMap<Integer, Boolean> editableBlocked = FXCollections.observableHashMap();
  private ResourceBundleHelper resourceBundleHelper;

  /**
   * Standard Ctrl+C, Ctrl+V, Ctrl+X and Ctrl+F shortcuts for copy, paste, cut and search.
   */
  final KeyCodeCombination copyKeyCodeCombination = new KeyCodeCombination(KeyCode.C, KeyCombination.CONTROL_DOWN);
  final KeyCodeCombination pasteKeyCodeCombination = new KeyCodeCombination(KeyCode.V, KeyCombination.CONTROL_DOWN);
  final KeyCodeCombination cutKeyCodeCombination = new KeyCodeCombination(KeyCode.X, KeyCombination.CONTROL_DOWN);
  final KeyCodeCombination searchKeyCodeCombination = new KeyCodeCombination(KeyCode.F, KeyCombination.CONTROL_DOWN);

  /**
   * CSS style class names applied to cells in the analysis columns.
   */
  final String cssPro1 = "analysisPro1Cell";
  final String cssPro2 = "analysisPro2Cell";
  final String cssContra1 = "analysisContra1Cell";
  final String cssContra2 = "analysisContra2Cell";

  /**
   * Start index and count of each dynamic column block; -1 marks a block that has not been placed
   * yet.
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

  public void setOwner(Window owner) {
    this.owner = owner;
  }

  /**
   * Merges the text, additional info and details bundles with this view's own bundle, so the
   * embedded sub-controllers and this controller resolve keys from one bundle; the bundles are
   * passed in that order to the combined bundle.
   */
  public static ResourceBundle getResourceBundle() {
    ResourceBundle resourceBundleText = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/LeistungTextLayout");
    ResourceBundle resourceBundleZusatzinfo = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/LeistungZusatzinfoLayout");
    ResourceBundle resourceBundleDetails = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/LeistungDetailsLayout");
    ResourceBundle resourceBundle = ResourceBundle.getBundle(RESOURCE_BUNDLE);
    return new CombinedResourceBundle(Arrays.asList(resourceBundleText, resourceBundleZusatzinfo, resourceBundleDetails, resourceBundle));
  }

  private void updateFilterPopOver() {
    // Does nothing until the pop-over exists and the root has a sub-list; the whole content node
    // is rebuilt on each call, so any earlier tree selection or expansion state is discarded.
    if (this.filterPopOver != null && this.leistungRoot.getSubLeistungen() != null) {
      TreeView<String> treeView = new TreeView<>();
      // The root label is chosen only by comparing the locale with Locale.ITALY; every other
      // locale, including plain Italian without a country, gets the German label.
      String TREE_VIEW_ROOT = LanguageResourceBundle.getLocalee() == Locale.ITALY ? "Tutti Codici" : "Alle Kodexe";
      TreeItem<String> treeRoot = new TreeItem<>(TREE_VIEW_ROOT);
      treeView.setRoot(treeRoot);
      treeRoot.setExpanded(true);
      // Starts at level 1 with no parent id, so top-level codes appear without a leading dot
      // directly under the root node.
      this.updateFilterTreeView(treeRoot, null, this.sortedList, 1);
      // The root label is passed to the selection handler so that selecting the root item can be
      // told apart from selecting a code node.
      treeView.getSelectionModel().selectedItemProperty().addListener((ChangeListener<TreeItem<String>>) (observable, oldValue, newValue) ->
          _lambda$updateFilterPopOver$0(TREE_VIEW_ROOT, observable, oldValue, newValue));
      BorderPane bp = new BorderPane();
      bp.setCenter(treeView);
      Button bResetAll = new Button(this.resourceBundleHelper.getResourceString(RESOURCE_KEY_BUTTON_FILTER_RESETALL));
      Button bCollapseMain = new Button(this.resourceBundleHelper.getResourceString(RESOURCE_KEY_BUTTON_FILTER_COLLAPSEMAIN));
      BorderPane bpBottom = new BorderPane();
      bpBottom.setPadding(new Insets(10, 10, 10, 10));
      bpBottom.setLeft(bResetAll);
      bpBottom.setRight(bCollapseMain);
      bp.setBottom(bpBottom);
      bResetAll.setOnAction(actionEvent -> _lambda$updateFilterPopOver$1(actionEvent));
      bCollapseMain.setOnAction(actionEvent -> _lambda$updateFilterPopOver$2(actionEvent));
      this.filterPopOver.setContentNode(bp);
    }
  }

  /**
   * Walks only the entries whose getLevel() equals the requested level, so the flat sorted list
   * yields one tree layer per call; an entry sitting at a deeper level than its parent's level
   * plus one would never be reached.
   */
  private void updateFilterTreeView(TreeItem<String> treeParent, String parentId, List<Leistung3AngebotVariante> lps, int level) {
    for (Leistung3AngebotVariante lp : lps) {
      if (lp.getLevel() != level) {
        continue;
      }
      // Only entries with sub-entries become tree nodes, so the filter tree lists grouping codes
      // and never leaf positions; an empty list or one with no groups leaves the parent without
      // children.
      if (!lp.getSubLeistungenAngebotVariante().isEmpty()) {
        // Builds the dotted path from the root, e.g. parent "01" and id "02" give "01.02", and
        // passes it down so every deeper node carries its full code.
        String cId = parentId == null ? lp.getId() : parentId + "." + lp.getId();
        String sDesc;
        if (LanguageResourceBundle.getLocalee() == Locale.ITALY) {
          sDesc = lp.getDescriptionShortIt();
        } else {
          sDesc = lp.getDescriptionShortDe();
        }
        // A missing short description falls back to an empty string so the node label never reads
        // "null".
        sDesc = sDesc == null ? "" : sDesc;
        TreeItem<String> treeItem = new TreeItem<>(cId + " " + sDesc);
        treeParent.getChildren().add(treeItem);
        // Recurses into the entry's own sub-list rather than the flat list, one level deeper each
        // time, so recursion depth equals the nesting depth of the codes.
        this.updateFilterTreeView(treeItem, cId, lp.getSubLeistungenAngebotVariante(), (level + 1));
      }
    }
  }

  /**
   * Releases references and empties the collections so a closed view does not hold project data;
   * afterwards fields such as sortedList, projectCache and angebot are null and the controller
   * must not be used again without re-initialisation.
   */
  @Override
  public void clean() {
    LOGGER.info("Clean called");
    leistungDetailsController = null;
    leistungTextController = null;
    leistungZusatzinfoController = null;
    bilderController = null;
    resourceBundleBilder = null;
    detailData.clear();
    sortedList = null;
    // leistungRoot is final, so its sub-lists are cleared in place instead of replacing the
    // object; both the plain and the variant sub-lists are emptied.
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
    // lpRoot is final as well and is likewise emptied in place.
    lpRoot.getMasse().clear();
    lpRoot.getLeistung().clear();
    detailDataMassen = null;
    editableBlocked.clear();
  }
}
