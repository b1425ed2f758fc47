package eu.beltelix.myava.abrechnung;

import eu.beltelix.myava.BilderLayoutController;
import eu.beltelix.myava.ausschreibung.LeistungDetailsLayoutController;
import eu.beltelix.myava.ausschreibung.LeistungTextLayoutController;
import eu.beltelix.myava.ausschreibung.LeistungZusatzinfoLayoutController;
import eu.beltelix.myava.beans.Leistung3;
import eu.beltelix.myava.beans.Leistung3AngebotVarianteBaufortschritt;
import eu.beltelix.myava.beans.Masse3Baufortschritt;
import eu.beltelix.myava.beans.Teilabschnitt;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.RangeDatePicker;
import eu.beltelix.myava.javafx.util.table.TableFilter2;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.cache.ProjectCache;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Logger;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.ObservableMap;
import javafx.collections.transformation.SortedList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.ToolBar;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.stage.Window;
import javafx.util.Pair;

import org.controlsfx.control.MasterDetailPane;
import org.controlsfx.control.PopOver;

/**
 * Controller for the measurement booking layout: resource keys, FXML-injected
 * controls and the table, tab and filter state used by the screen.
 */
public class MassbuchLayoutController implements Initializable, Cleanable {

    /**
     * Classpath path of the FXML for this screen; it must stay in step with the file's package
     * location, or loading fails.
     */
    public static final String RESOURCE_LOCATION = "eu/beltelix/myava/abrechnung/MassbuchLayout.fxml";
    /**
     * Base name for ResourceBundle lookup, without locale suffix or ".properties"; the locale
     * variants are resolved from it.
     */
    public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/abrechnung/MassbuchLayout";

    /**
     * The RESOURCE_KEY constants below must match the keys in the bundle named above; a missing
     * key makes the bundle lookup fail at runtime.
     */
    static final String RESOURCE_KEY_LBL_SUCHEN = "lbl.suchen";

    static final String RESOURCE_KEY_LBL_MASSE_SOLL = "lbl.masseSoll";
    static final String RESOURCE_KEY_LBL_MASSE_AUSSCHREIBUNG = "lbl.masseAusschreibung";

    static final String RESOURCE_KEY_LBL_AUFMASSDATUM_SETZEN = "lbl.aufmassdatumSetzen";
    static final String RESOURCE_KEY_LBL_TEILABSCHNITT_SETZEN = "lbl.teilabschnittSetzen";
    static final String RESOURCE_KEY_LBL_MASSEN_LOESCHEN = "lbl.massenLoeschen";

    static final String RESOURCE_KEY_TBL_KEINE_EINTRAEGE = "tbl.keineEintraege";
    static final String RESOURCE_KEY_TBL_DATEN_WERDEN_GELADEN = "tbl.datenWerdenGeladen";
    static final String RESOURCE_KEY_TBL_PLACEHOLER_MASSENEINGABE_NUR_BLATTPOSITIONEN = "tbl.placeholder.masseingabeNurBlattpositionen";

    static final String RESOURCE_KEY_LBL_GESAMT = "lbl.gesamt";
    static final String RESOURCE_KEY_LBL_AUSWAHL_PREISPOSITIONEN = "lbl.auswahlPreispositionen";
    static final String RESOURCE_KEY_LBL_AUSWAHL_MASSE = "lbl.auswahlMasse";
    static final String RESOURCE_KEY_LBL_AUSWAHL_BETRAG = "lbl.auswahlBetrag";

    static final String RESOURCE_KEY_LBL_NUR_EINE_ZEILE_AUSWAEHLEN = "lbl.nurEineZeileAuswaehlen";
    static final String RESOURCE_KEY_LBL_ALLE_AUFHEBEN = "lbl.alleAufheben";
    static final String RESOURCE_KEY_LBL_ALLE_SELEKTIEREN = "lbl.alleSelektieren";
    static final String RESOURCE_KEY_LBL_AUSWAHL_AUFHEBEN = "lbl.auswahlAufheben";
    static final String RESOURCE_KEY_LBL_AUSWAHL_SELEKTIEREN = "lbl.auswahlSelektieren";

    static final String RESOURCE_KEY_BUTTON_AUSWAHL_HINZUFUEGEN = "button.auswahlHinzufuegen";

    static final String RESOURCE_KEY_DLG_MASSENEINGABE_NOK_TITLE = "dlg.masseneingabeNOK.title";
    static final String RESOURCE_KEY_DLG_MASSENEINGABE_NOK_BEENDET_HEADERTEXT = "dlg.masseneingabeNOKBeendet.headerText";
    static final String RESOURCE_KEY_DLG_MASSENEINGABE_NOK_DATUMSBEGRENZUNG_HEADERTEXT = "dlg.masseneingabeNOKDatumsbegrenzung.headerText";
    static final String RESOURCE_KEY_DLG_MASSENEINGABE_NOK_CONTENTTEXT = "dlg.masseneingabeNOK.contentText";

    static final String RESOURCE_KEY_DLG_LOESCHEN_TITLE = "dlg.loeschen.title";
    static final String RESOURCE_KEY_DLG_LOESCHEN_HEADERTEXT = "dlg.loeschen.headerText";
    static final String RESOURCE_KEY_DLG_LOESCHEN_CONTENTTEXT = "dlg.loeschen.contentText";

    static final String RESOURCE_KEY_DLG_BLOCKED_HEADERTEXT = "dlg.blocked.headerText";
    static final String RESOURCE_KEY_DLG_BLOCKED_CONTENTTEXT = "dlg.blocked.contentText";

    static final String RESOURCE_KEY_LBL_AUSSCHNEIDEN = "lbl.ausschneiden";
    static final String RESOURCE_KEY_LBL_KOPIEREN = "lbl.kopieren";
    static final String RESOURCE_KEY_LBL_EINFUEGEN = "lbl.einfuegen";
    static final String RESOURCE_KEY_LBL_LOESCHEN = "lbl.loeschen";
    static final String RESOURCE_KEY_LBL_TEILABSCHNITT_ZUWEISEN = "lbl.teilabschnittZuweisen";
    static final String RESOURCE_KEY_LBL_DATUM_ZUWEISEN = "lbl.datumZuweisen";
    static final String RESOURCE_KEY_LBL_LEER = "lbl.leer";
    static final String RESOURCE_KEY_LBL_OPTIONEN = "lbl.optionen";
    static final String RESOURCE_KEY_LBL_HAUPTUNTERNEHMEN = "lbl.hauptunternehmen";

    static final String RESOURCE_KEY_TBL_COLUMN_TEILABSCHNITT = "tbl.column.teilabschnitt";
    static final String RESOURCE_KEY_TBL_COLUMN_BESCHREIBUNG_DE = "tbl.column.beschreibungDE";
    static final String RESOURCE_KEY_TBL_COLUMN_BESCHREIBUNG_IT = "tbl.column.beschreibungIT";
    static final String RESOURCE_KEY_TBL_COLUMN_A = "tbl.column.a";
    static final String RESOURCE_KEY_TBL_COLUMN_B = "tbl.column.b";
    static final String RESOURCE_KEY_TBL_COLUMN_C = "tbl.column.c";
    static final String RESOURCE_KEY_TBL_COLUMN_D = "tbl.column.d";
    static final String RESOURCE_KEY_TBL_COLUMN_E = "tbl.column.e";
    static final String RESOURCE_KEY_TBL_COLUMN_F = "tbl.column.f";
    static final String RESOURCE_KEY_TBL_COLUMN_ERGEBNIS = "tbl.column.ergebnis";

    static final String RESOURCE_KEY_BUTTON_FILTER_RESETALL = "button.filter.resetall";
    static final String RESOURCE_KEY_BUTTON_FILTER_COLLAPSEMAIN = "button.filter.collapsemain";

    /**
     * JavaFX injects a nested include's controller only when the field name is the include's fx:id
     * followed by "Controller", so renaming this field or the fx:id in the FXML separately leaves
     * it null.
     */
    @FXML
    private LeistungDetailsLayoutController leistungDetailsController;

    /**
     * Same naming rule as above: the field name must be the include's fx:id plus "Controller".
     */
    @FXML
    private LeistungTextLayoutController leistungTextController;

    /**
     * Same naming rule as above: the field name must be the include's fx:id plus "Controller".
     */
    @FXML
    private LeistungZusatzinfoLayoutController leistungZusatzinfoController;

    // Bilder Tab
    @FXML
    Tab tabBild;
    BilderLayoutController bilderController;
    ResourceBundle resourceBundleBilder;

    // Preisanalyse
    @FXML
    Tab tabPreisanalyse;
    @FXML
    Label labelInfo;

    // Leistungsverzeichnis
    @FXML
    TableView<Leistung3AngebotVarianteBaufortschritt> tblLeistungsverzeichnis;

    @FXML
    Button bFilterKodex;
    /**
     * Not injected from FXML; null until assigned in code.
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
     * Ctrl+F; CONTROL_DOWN requires the Ctrl key itself on every platform.
     */
    final KeyCodeCombination searchKeyCodeCombination = new KeyCodeCombination(KeyCode.F, KeyCombination.CONTROL_DOWN);

    /**
     * Created at construction, so it is never null; sortedList below stays null until code assigns
     * it.
     */
    ObservableList<Leistung3AngebotVarianteBaufortschritt> detailData = FXCollections.observableArrayList();
    SortedList<Leistung3AngebotVarianteBaufortschritt> sortedList;

    /**
     * One fixed instance per controller, built with all six constructor arguments null; the field
     * is final, so the reference cannot be swapped.
     */
    final Leistung3AngebotVarianteBaufortschritt leistungRoot = new Leistung3AngebotVarianteBaufortschritt(null, null, null, null, null, null);

    TableFilter2<Leistung3AngebotVarianteBaufortschritt> tableFilter;

    TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colHauptunternehmen;
    /**
     * Each column is paired with an Integer; the list is final, so it has to be emptied and
     * refilled, not replaced.
     */
    final List<Pair<Integer, TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal>>> colsUnternehmen = new ArrayList<>();
    /**
     * Same pairing and same final-list rule as colsUnternehmen.
     */
    final List<Pair<Integer, TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal>>> colBaufortschritte = new ArrayList<>();

    Window owner;
    /**
     * Observable, so listeners registered on it see every change; final, so it must be edited in
     * place.
     */
    final ObservableList<RangeDatePicker.DateRange> rangeEnable = FXCollections.observableArrayList();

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

    /**
     * Columns created in code, not from FXML; colGroupsId below maps each one to a string id.
     */
    final List<TableColumn<Leistung3AngebotVarianteBaufortschritt, String>> colGroups = new ArrayList<>();
    /**
     * Keyed by the column object itself; a lookup only hits with the same column instance that was
     * put in.
     */
    final Map<TableColumn<Leistung3AngebotVarianteBaufortschritt, String>, String> colGroupsId = new HashMap<>();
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
    TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal> colMasseIst;
    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal> colMasseSoll;
    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal> colMassePercentage;

    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal> colBetragIst;
    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal> colBetragSoll;
    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal> colBetragDeltaPerc;
    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal> colBetragDeltaEuro;

    @FXML
    TableColumn<Leistung3, Boolean> colLeaf;

    ProjectCache projectCache;
    Properties props;
    Angebot angebot;
    boolean buchhaltungsregisterDisabled;
    boolean showBFs;
    /**
     * A fresh, separate LeistungPosition per controller instance.
     */
    LeistungPosition lpRoot = new LeistungPosition();

    // Massenbuch
    MassenStage<Leistung3AngebotVarianteBaufortschritt> massenStage;

    @FXML
    ProgressBar progressBar;
    @FXML
    MasterDetailPane masterDetailPane;

    @FXML
    TextField labelSum;
    @FXML
    TextField labelSumSelected;
    @FXML
    TextField labelSumMasseSelectedBetrag;
    @FXML
    TextField labelSumMasseSelected;

    @FXML
    TableView<Masse3Baufortschritt> tblMasse;

    @FXML
    ToolBar toolBarMasse;

    /**
     * Unlike detailData, this list is not created here and stays null until assigned.
     */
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
    TableColumn<Masse3Baufortschritt, String> colA;
    @FXML
    TableColumn<Masse3Baufortschritt, String> colB;
    @FXML
    TableColumn<Masse3Baufortschritt, String> colC;
    @FXML
    TableColumn<Masse3Baufortschritt, String> colD;
    @FXML
    TableColumn<Masse3Baufortschritt, String> colE;
    @FXML
    TableColumn<Masse3Baufortschritt, String> colF;
    @FXML
    TableColumn<Masse3Baufortschritt, String> colFormel;
    @FXML
    TableColumn<Masse3Baufortschritt, BigDecimal> colErgebnis;
    @FXML
    TableColumn<Masse3Baufortschritt, BigDecimal> colMasseBetrag;

    @FXML
    TabPane tabPaneMasseneingabe;
    @FXML
    Tab tabMasseneingabe;

    private static final Logger LOGGER = Logger.getLogger(MassbuchLayoutController.class.getName());

    /**
     * Ctrl+C, Ctrl+V and Ctrl+X; like the search combination, these need the Ctrl key on every
     * platform.
     */
    final KeyCodeCombination copyKeyCodeCombination = new KeyCodeCombination(KeyCode.C, KeyCombination.CONTROL_DOWN);
    final KeyCodeCombination pasteKeyCodeCombination = new KeyCodeCombination(KeyCode.V, KeyCombination.CONTROL_DOWN);
    final KeyCodeCombination cutKeyCodeCombination = new KeyCodeCombination(KeyCode.X, KeyCombination.CONTROL_DOWN);

    /**
     * Observable map keyed by Integer, so listeners registered on it react to every put and
     * remove.
     */
    final ObservableMap<Integer, Boolean> editableBlocked = FXCollections.observableHashMap();

    private ResourceBundleHelper resourceBundleHelper;

    /**
     * Style class names; they must match the selectors in the stylesheet applied to this screen,
     * or the cells get no styling.
     */
    final String cssEq = "analysisEqCell";
    final String cssPro1 = "analysisPro1Cell";
    final String cssPro2 = "analysisPro2Cell";
    final String cssContra1 = "analysisContra1Cell";
    final String cssContra2 = "analysisContra2Cell";

    /**
     * -1 marks "not yet set"; code reading these must treat -1 as no value rather than as an index
     * or count.
     */
    int indexGruppenStart = -1;
    int indexGruppenCount = -1;

}
