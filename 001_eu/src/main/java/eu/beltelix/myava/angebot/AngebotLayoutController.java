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

/**
 * Controller for the offer view, bound through the FXML at RESOURCE_LOCATION; clean() drops its
 * references so the view and its data can be released when it is closed.
 */
public class AngebotLayoutController implements Initializable, Cleanable {

    /**
     * Classpath path of the FXML that this controller is bound to; it must stay in step with the
     * file's location.
     */
    public static final String RESOURCE_LOCATION = "eu/beltelix/myava/angebot/AngebotLayout.fxml";
    /**
     * Base name of the bundle the label and dialog keys below are looked up in.
     */
    public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/angebot/AngebotLayout";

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
     * This key holds the same string as RESOURCE_KEY_LBL_EINHEITSPREIS_DELTA_SETZEN, so both show
     * one shared text.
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
     * Backing list for the table rows; sortedList and the filter work on top of this data.
     */
    ObservableList<Leistung3Angebot> detailData = FXCollections.observableArrayList();
    SortedList<Leistung3Angebot> sortedList;
    /**
     * Synthetic root with all four constructor arguments null; the filter tree reads its sub
     * positions.
     */
    Leistung3Angebot leistungRoot = new Leistung3Angebot(null, null, null, null);

    TableFilter2<Leistung3Angebot> tableFilter;


    @FXML
    TableColumn<Leistung3Angebot, String> colNr;
    /**
     * Display numbers looked up per LeistungUID for the number column.
     */
    Map<LeistungPositionUtil.LeistungUID, String> nrs;
    @FXML
    TableColumn<Leistung3Angebot, String> colLevel;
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
     * Static, so this visibility setting is shared by every open offer view, not kept per
     * instance.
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
     * Static like colEinheitspreisAngebotOhneS_AGS_UGvisible, so it is shared across all
     * instances.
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

    ProjectCache projectCache;
    File fileProj;

    Angebot angebot;

    StringProperty tabText;


    Properties props;

    /**
     * Ctrl+C and Ctrl+F; both are final, so one instance of each is built per controller.
     */
    final KeyCodeCombination copyKeyCodeCombination = new KeyCodeCombination(KeyCode.C, KeyCombination.CONTROL_DOWN);
    final KeyCodeCombination searchKeyCodeCombination = new KeyCodeCombination(KeyCode.F, KeyCombination.CONTROL_DOWN);

    private static final Logger LOGGER = Logger.getLogger(AngebotLayoutController.class.getName());

    /**
     * Parent window for dialogs and pop overs; it is set from outside through setOwner and cleared
     * in clean().
     */
    Window owner;

    // also write to the application's log file, if one is configured
    static {
        try {
            // The file handler is only added when Logging configured one, so console-only runs
            // still load this class.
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
     * Lets the two description columns absorb width changes of the table. The value 150.0 is
     * passed through to TableUtil as given. Nothing happens after clean(), because by then the
     * table reference is null.
     */
    protected void handleTableLeistungsverzeichnisWidthChange(final Number newTablewWidthValue) {

        if (tblLeistungsverzeichnis != null) {
            TableUtil.adjustColumnsToGrow(tblLeistungsverzeichnis, newTablewWidthValue, 150.0, colDescriptionShortDe, colDescriptionShortIt);

        }

    }

    /**
     * Bounds check that never throws. For a list of size 3, indexes 0 to 2 are true, while 3 and
     * -1 are false.
     */
    public boolean indexExists(final List<?> list, final int index) {
        return index >= 0 && index < list.size();
    }

    PopOver filterPopOver;


    final MyBigDecimalStringConverter lbdc = new MyBigDecimalStringConverter();

    PreisanalyseLayoutController prevPreisanalyseLayoutController;

    /**
     * Rebuilds the filter pop over content from the current sortedList. It does nothing until
     * filterPopOver exists or while the root has no sub position list, so it is safe to call
     * early.
     */
    private void updateFilterPopOver() {
        if (filterPopOver != null) {
            final List<?> sl = leistungRoot.getSubLeistungen();
            if (sl != null) {
                final TreeView<String> treeView = new TreeView<>();
                // The root label is chosen by comparing with == against Locale.ITALY. This only
                // matches that exact constant instance, and any other locale gets the German text.
                final String TREE_VIEW_ROOT = LanguageResourceBundle.getLocalee()==Locale.ITALY?"Tutti Codici":"Alle Kodexe";
                final TreeItem<String> treeRoot = new TreeItem<>(TREE_VIEW_ROOT);
                treeView.setRoot(treeRoot);
                treeRoot.setExpanded(true);
                // Starts at level 1, so only top level positions hang directly under the root
                // item.
                updateFilterTreeView(treeRoot, null, sortedList, 1);

                // The root label is passed into the listener so that a selection of the root can
                // be told apart from a code node.
                treeView.getSelectionModel().selectedItemProperty()
                        .addListener((ChangeListener<TreeItem<String>>) (ov, oldT, newT) ->
                                _lambda$updateFilterPopOver$0(TREE_VIEW_ROOT, ov, oldT, newT));

                final BorderPane bp = new BorderPane();
                bp.setCenter(treeView);


                final Button bResetAll = new Button(resourceBundleHelper.getResourceString(RESOURCE_KEY_BUTTON_FILTER_RESETALL));
                final Button bCollapseMain = new Button(resourceBundleHelper.getResourceString(RESOURCE_KEY_BUTTON_FILTER_COLLAPSEMAIN));

                final BorderPane bpBottom = new BorderPane();
                bpBottom.setPadding(new Insets(10, 10, 10, 10));
                bpBottom.setLeft(bResetAll);
                bpBottom.setRight(bCollapseMain);

                bp.setBottom(bpBottom);

                // Resets all filters; the work is done in _lambda$updateFilterPopOver$1.
                bResetAll.setOnAction(actionEvent -> _lambda$updateFilterPopOver$1(actionEvent));

                bCollapseMain.setOnAction(actionEvent -> _lambda$updateFilterPopOver$2(actionEvent));


                // The whole content node is replaced on every call, so earlier trees and their
                // listeners are dropped.
                filterPopOver.setContentNode(bp);

            }
        }
    }

    // adds one tree node per group position of the given level that has sub positions, recursively
    private void updateFilterTreeView(final TreeItem<String> treeParent, final String parentId, final List<Leistung3Angebot> lps, final int level) {
        for (final Leistung3Angebot lp : lps) {
            if (lp.getLevel() == level) {
                if (!lp.getSubLeistungenAngebot().isEmpty()) {
                    // Builds the dotted code path from the parent ids. For example, a parent "01"
                    // and an id "02" give "01.02", and a level 1 position uses its id alone.
                    final String cId = parentId == null ? lp.getId() : parentId + '.' + lp.getId();
                    String sDesc;
                    // The Italian text is used only for exactly Locale.ITALY; every other locale
                    // shows the German short description.
                    if (LanguageResourceBundle.getLocalee() == Locale.ITALY) {

                        sDesc = lp.getDescriptionShortIt();
                    } else {

                        sDesc = lp.getDescriptionShortDe();
                    }
                    // A missing description becomes empty, so the label is the code followed by a
                    // space, for example "01.02 ".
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
     * Releases the references this view holds. After this call the controller must not be used
     * again, because the table, the sorted list and the root are null.
     */
    @Override
    public void clean() {
        LOGGER.info("Clean called");

        tblLeistungsverzeichnis = null;

        // The shared data list is emptied before the sorted view on top of it is dropped.
        detailData.clear();

        sortedList.clear();
        sortedList = null;

        // From here on updateFilterPopOver would fail while a pop over is set, because it reads
        // leistungRoot.
        leistungRoot = null;

        tableFilter = null;


        projectCache = null;


        fileProj = null;

        props = null;


        angebot = null;

        owner = null;

    }


}
