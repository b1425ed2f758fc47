/*
 * Drives the measurement-book screen: an upper table lists every position from the ProjectCache as
 * flat rows in depth-first order, and a lower table shows and edits the measurement entries of the
 * one selected leaf position. initialize wires cell factories and listeners once. updateData must
 * follow it: it stores the ProjectCache, rebuilds the group, joint-bidder, contractor and progress
 * columns and the table filter, and then adds the rows later on the FX thread through
 * Platform.runLater. Selection changes funnel into updateDetails, which rebuilds the lower table
 * and refreshes the floating MassenStage, the nested detail controllers and the price-analysis and
 * picture tabs. Edits change the entry lists held in each position's bf object directly and then
 * call updateDetails to rebuild the rows; editableBlocked records which rebuilt rows the cell
 * factories must not let the user edit. clean empties the shared lists and drops the references at
 * the end.
 */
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
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.javafx.ShortcutHandler;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.resource.CombinedResourceBundle;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.util.BaufortschrittUtil;
import eu.beltelix.myava.util.TimeUtil;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Locale;
import javafx.beans.binding.Bindings;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.geometry.Insets;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.control.TableRow;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.layout.BorderPane;
import javafx.util.Callback;
import eu.beltelix.myava.beans.PositionAbstract3;
import eu.beltelix.myava.javafx.BlockedEditCell;
import eu.beltelix.myava.javafx.EditCell;
import eu.beltelix.myava.javafx.util.TextFieldUtil;
import eu.beltelix.myava.javafx.util.converter.MyBigDecimalStringConverter;
import eu.beltelix.myava.javafx.util.converter.MyExpressionConverter;
import eu.beltelix.myava.util.IconUtil;
import eu.beltelix.myava.util.PopOverUtil;
import eu.beltelix.myava.util.Position3CellUtil;
import java.net.URL;
import java.util.concurrent.atomic.AtomicReference;
import javafx.beans.Observable;
import javafx.collections.ListChangeListener;
import javafx.event.EventHandler;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableCell;
import javafx.scene.control.cell.CheckBoxTableCell;
import javafx.scene.control.cell.TextFieldTableCell;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.util.converter.DefaultStringConverter;
import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.LeistungSearchStage;
import eu.beltelix.myava.beans.Masse3Leistung;
import eu.beltelix.myava.beans.Position3View;
import eu.beltelix.myava.javafx.util.TableUtil;
import eu.beltelix.myava.project._2017.Baufortschritt;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.MasseBaufortschritt;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.util.ClipboardUtil;
import eu.beltelix.myava.util.MassenUtil;
import java.util.Collections;
import java.util.Optional;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import eu.beltelix.myava.PreisanalyseLayoutController;
import eu.beltelix.myava.util.MassbuchUtil;
import java.io.IOException;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import eu.beltelix.myava.Language;
import eu.beltelix.myava.project._2017.MassbuchPosition;
import eu.beltelix.myava.project._2017.ProjectContact;
import eu.beltelix.myava.util.AbrechnungUtil;
import eu.beltelix.myava.util.AngebotUtil;
import eu.beltelix.myava.util.ContactUtil;
import eu.beltelix.myava.util.InfosUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.SearchStrategy;
import java.util.Collection;
import java.util.stream.Collectors;
import javafx.application.Platform;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.forms.FormsManager;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.ExportUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.ButtonBar;
import org.controlsfx.control.PropertySheet;
import eu.beltelix.myava.javafx.BlockedAutoShowComboBoxTableCell;
import eu.beltelix.myava.javafx.BlockedComboBoxTableCell;
import eu.beltelix.myava.javafx.DatePickerCell;
import eu.beltelix.myava.util.LeistungPositionUtil;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.Dialog;
import javafx.scene.control.TablePosition;
import eu.beltelix.myava.serdes.ProjectSerDes;
import javafx.scene.control.Toggle;
import javafx.scene.text.Text;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconView;
import eu.beltelix.myava.Resources;
import eu.beltelix.myava.beans.Masse3LeistungSelectable;
import eu.beltelix.myava.beans.Masse3VarianteSelectable;
import eu.beltelix.myava.javafx.util.table.ColumnFilter2;
import java.util.concurrent.Callable;
import javafx.geometry.Orientation;
import javafx.scene.Scene;
import javafx.scene.control.SplitPane;
import javafx.scene.image.Image;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.stage.Modality;
import javafx.stage.Stage;
import eu.beltelix.myava.project._2017.MasseVariante;
import javafx.stage.WindowEvent;

/**
 * Controller for the measurement booking layout: resource keys, FXML-injected
 * controls and the table, tab and filter state used by the screen.
 */
public class MassbuchLayoutController implements Initializable, Cleanable {

    /**
     * Classpath locations of the FXML layout and of its bundle; getResourceBundle loads the same
     * bundle path and merges it with the bundles of the three nested layouts.
     */
    public static final String RESOURCE_LOCATION = "eu/beltelix/myava/abrechnung/MassbuchLayout.fxml";
    public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/abrechnung/MassbuchLayout";

    /**
     * Resource keys of this layout's bundle. The methods below pass the same strings as literals
     * to resourceBundleHelper, so a key renamed in the bundle has to be changed in both places.
     */
    static final String RESOURCE_KEY_LBL_SUCHEN = "lbl.suchen";

    /**
     * Labels of the upper table's row menu built in createRow: target masses, tender masses,
     * deleting masses, setting the measurement date and setting the section.
     */
    static final String RESOURCE_KEY_LBL_MASSE_SOLL = "lbl.masseSoll";
    static final String RESOURCE_KEY_LBL_MASSE_AUSSCHREIBUNG = "lbl.masseAusschreibung";

    static final String RESOURCE_KEY_LBL_AUFMASSDATUM_SETZEN = "lbl.aufmassdatumSetzen";
    static final String RESOURCE_KEY_LBL_TEILABSCHNITT_SETZEN = "lbl.teilabschnittSetzen";
    static final String RESOURCE_KEY_LBL_MASSEN_LOESCHEN = "lbl.massenLoeschen";

    /**
     * Upper-table placeholders: tbl.keineEintraege when the project has no positions,
     * tbl.datenWerdenGeladen while rows are still being added, and the lower table's placeholder
     * when a non-leaf position is selected.
     */
    static final String RESOURCE_KEY_TBL_KEINE_EINTRAEGE = "tbl.keineEintraege";
    static final String RESOURCE_KEY_TBL_DATEN_WERDEN_GELADEN = "tbl.datenWerdenGeladen";
    static final String RESOURCE_KEY_TBL_PLACEHOLER_MASSENEINGABE_NUR_BLATTPOSITIONEN = "tbl.placeholder.masseingabeNurBlattpositionen";

    /**
     * Labels of the sum fields; lbl.auswahlPreispositionen is formatted with the number of
     * selected leaf positions as its argument.
     */
    static final String RESOURCE_KEY_LBL_GESAMT = "lbl.gesamt";
    static final String RESOURCE_KEY_LBL_AUSWAHL_PREISPOSITIONEN = "lbl.auswahlPreispositionen";
    static final String RESOURCE_KEY_LBL_AUSWAHL_MASSE = "lbl.auswahlMasse";
    static final String RESOURCE_KEY_LBL_AUSWAHL_BETRAG = "lbl.auswahlBetrag";

    /**
     * Menu labels for the check boxes of the MassenStage tables, plus the notice shown when a move
     * is tried with more than one row selected.
     */
    static final String RESOURCE_KEY_LBL_NUR_EINE_ZEILE_AUSWAEHLEN = "lbl.nurEineZeileAuswaehlen";
    static final String RESOURCE_KEY_LBL_ALLE_AUFHEBEN = "lbl.alleAufheben";
    static final String RESOURCE_KEY_LBL_ALLE_SELEKTIEREN = "lbl.alleSelektieren";
    static final String RESOURCE_KEY_LBL_AUSWAHL_AUFHEBEN = "lbl.auswahlAufheben";
    static final String RESOURCE_KEY_LBL_AUSWAHL_SELEKTIEREN = "lbl.auswahlSelektieren";

    /**
     * Label of both add buttons in the MassenStage toolbars.
     */
    static final String RESOURCE_KEY_BUTTON_AUSWAHL_HINZUFUEGEN = "button.auswahlHinzufuegen";

    /**
     * Texts of the notice that doAbortCheck shows: one header when the last progress entry is
     * final, another when the allowed date range is empty; both share the title and the content
     * text.
     */
    static final String RESOURCE_KEY_DLG_MASSENEINGABE_NOK_TITLE = "dlg.masseneingabeNOK.title";
    static final String RESOURCE_KEY_DLG_MASSENEINGABE_NOK_BEENDET_HEADERTEXT = "dlg.masseneingabeNOKBeendet.headerText";
    static final String RESOURCE_KEY_DLG_MASSENEINGABE_NOK_DATUMSBEGRENZUNG_HEADERTEXT = "dlg.masseneingabeNOKDatumsbegrenzung.headerText";
    static final String RESOURCE_KEY_DLG_MASSENEINGABE_NOK_CONTENTTEXT = "dlg.masseneingabeNOK.contentText";

    /**
     * Confirmation texts for deleting measurement rows; the header is formatted with the number of
     * selected rows.
     */
    static final String RESOURCE_KEY_DLG_LOESCHEN_TITLE = "dlg.loeschen.title";
    static final String RESOURCE_KEY_DLG_LOESCHEN_HEADERTEXT = "dlg.loeschen.headerText";
    static final String RESOURCE_KEY_DLG_LOESCHEN_CONTENTTEXT = "dlg.loeschen.contentText";

    /**
     * Notice shown after a delete when some selected rows were blocked and therefore kept.
     */
    static final String RESOURCE_KEY_DLG_BLOCKED_HEADERTEXT = "dlg.blocked.headerText";
    static final String RESOURCE_KEY_DLG_BLOCKED_CONTENTTEXT = "dlg.blocked.contentText";

    /**
     * Labels of the lower table's row menu built by tblMasseRowFactory, plus lbl.optionen as title
     * of the dialog from showDialog and lbl.hauptunternehmen as header of the joint-bidder column.
     */
    static final String RESOURCE_KEY_LBL_AUSSCHNEIDEN = "lbl.ausschneiden";
    static final String RESOURCE_KEY_LBL_KOPIEREN = "lbl.kopieren";
    static final String RESOURCE_KEY_LBL_EINFUEGEN = "lbl.einfuegen";
    static final String RESOURCE_KEY_LBL_LOESCHEN = "lbl.loeschen";
    static final String RESOURCE_KEY_LBL_TEILABSCHNITT_ZUWEISEN = "lbl.teilabschnittZuweisen";
    static final String RESOURCE_KEY_LBL_DATUM_ZUWEISEN = "lbl.datumZuweisen";
    static final String RESOURCE_KEY_LBL_LEER = "lbl.leer";
    static final String RESOURCE_KEY_LBL_OPTIONEN = "lbl.optionen";
    static final String RESOURCE_KEY_LBL_HAUPTUNTERNEHMEN = "lbl.hauptunternehmen";

    /**
     * Column headers of the two tables inside MassenStage.
     */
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

    /**
     * Buttons at the bottom of the codex filter popover.
     */
    static final String RESOURCE_KEY_BUTTON_FILTER_RESETALL = "button.filter.resetall";
    static final String RESOURCE_KEY_BUTTON_FILTER_COLLAPSEMAIN = "button.filter.collapsemain";

    /**
     * Nested controller of the included details layout; updateDetails hands it every newly shown
     * position, or null to clear it.
     */
    @FXML
    private LeistungDetailsLayoutController leistungDetailsController;

    @FXML
    private LeistungTextLayoutController leistungTextController;

    @FXML
    private LeistungZusatzinfoLayoutController leistungZusatzinfoController;

    // Bilder Tab
    @FXML
    Tab tabBild;
    /**
     * Loaded lazily by updateBildTab the first time a non-null position is shown; null before
     * that, after a failed load and after clean.
     */
    BilderLayoutController bilderController;
    ResourceBundle resourceBundleBilder;

    // Preisanalyse
    @FXML
    Tab tabPreisanalyse;
    /**
     * Info line shown and hidden by setInfo.
     */
    @FXML
    Label labelInfo;

    // Leistungsverzeichnis
    @FXML
    TableView<Leistung3AngebotVarianteBaufortschritt> tblLeistungsverzeichnis;

    /**
     * Opens filterPopOver through onFilterButtonClicked.
     */
    @FXML
    Button bFilterKodex;
    /**
     * Not injected from FXML; null until assigned in code.
     * The popover that holds the tree filter. Both tree selection and reset close it.
     */
    PopOver filterPopOver;

    /**
     * Group of the four view toggles; onFilterToggleChanged turns the selected toggle into filter
     * values on colLeaf and colLevel.
     */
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
     * Ctrl+F, set as accelerator on the search item of both upper-table menus.
     */
    final KeyCodeCombination searchKeyCodeCombination = new KeyCodeCombination(KeyCode.F, KeyCombination.CONTROL_DOWN);

    /**
     * All rows of the upper table in the order addLeistungen adds them. initialize replaces this
     * instance with a list that has an extractor, so sortedList and clean work on that
     * replacement, not on this initial list.
     */
    ObservableList<Leistung3AngebotVarianteBaufortschritt> detailData = FXCollections.observableArrayList();
    /**
     * Sorted view over detailData shown in tblLeistungsverzeichnis. Its comparator is set in
     * updateData and is not bound to the table's comparator, unlike the lower table's sorted list.
     */
    SortedList<Leistung3AngebotVarianteBaufortschritt> sortedList;

    /**
     * One fixed instance per controller, built with all six constructor arguments null; the field
     * is final, so the reference cannot be swapped.
     * Invisible root whose sub-lists hold the top-level positions; it is final and is only ever
     * emptied.
     * Invisible root of the tree; updateSums reads its target amount as the grand total.
     */
    final Leistung3AngebotVarianteBaufortschritt leistungRoot = new Leistung3AngebotVarianteBaufortschritt(null, null, null, null, null, null);

    /**
     * Filter of the upper table, created anew by every updateData call; folding, reset, toggles,
     * the codex tree, search and export all read it, so they need updateData to have run.
     */
    TableFilter2<Leistung3AngebotVarianteBaufortschritt> tableFilter;

    /**
     * Joint-bidder column, present only while the last updateData found more than one contact and
     * at least one with relation "Teilnehmend"; updateData removes it and sets the field to null
     * before rebuilding.
     */
    TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colHauptunternehmen;
    /**
     * Each column is paired with an Integer; the list is final, so it has to be emptied and
     * refilled, not replaced.
     * Each pair holds the key passed to unternehmerProperty and the column showing that value;
     * list order is the column order used by the export.
     */
    final List<Pair<Integer, TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal>>> colsUnternehmen = new ArrayList<>();
    /**
     * Same pairing and same final-list rule as colsUnternehmen.
     * Each pair holds the key passed to masseBaufortschrittProperty and its column; exported only
     * while showBFs is true.
     */
    final List<Pair<Integer, TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal>>> colBaufortschritte = new ArrayList<>();

    /**
     * Parent window for dialogs, alerts and the MassenStage; when null they open without an owner.
     */
    Window owner;
    /**
     * Date range that the date cells of colDatum allow. updateData refills this same list with one
     * range, so cells created earlier see the new range as well.
     */
    final ObservableList<RangeDatePicker.DateRange> rangeEnable = FXCollections.observableArrayList();

    /**
     * Shows the level as a string, so filter values for it are strings such as "1"; its cells also
     * handle folding.
     */
    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colLevel;
    /**
     * Composed id column; folding, the codex tree and the first-level reset select and unselect
     * its filter values one id at a time.
     */
    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colId;
    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, LeistungTyp> colTyp;
    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colNeupreis;
    /**
     * Group columns from updateData are inserted directly after this column.
     */
    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colArbeitskategorie;

    /**
     * Columns created in code, not from FXML; colGroupsId below maps each one to a string id.
     * The group columns are kept in this list because evaluate checks membership here to apply
     * sub-row matching to them.
     */
    final List<TableColumn<Leistung3AngebotVarianteBaufortschritt, String>> colGroups = new ArrayList<>();
    /**
     * Keyed by the column object itself; a lookup only hits with the same column instance that was
     * put in.
     * Maps each group column to the id passed to gruppeProperty; every column in colGroups needs
     * an entry here, or the export looks up a null id.
     */
    final Map<TableColumn<Leistung3AngebotVarianteBaufortschritt, String>, String> colGroupsId = new HashMap<>();
    /**
     * The header text gets " (de)" or " (it)" appended in initialize, and updateData hides the
     * column of the other language.
     */
    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colDescriptionShortDe;
    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colDescriptionShortIt;
    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colMasseinheitDe;
    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colMasseinheitIt;
    /**
     * Contractor and progress columns are inserted after this column, the joint-bidder column just
     * before it.
     */
    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal> colEinheitspreis;

    /**
     * Cell factory is set in updateData, because the number of decimals comes from the project's
     * mass precision.
     */
    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal> colMasseIst;
    /**
     * This column and the target and delta columns below are taken out of the table by updateData
     * when the accounting register is disabled; the export then leaves them out too, because it
     * checks whether the table still contains them.
     */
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

    /**
     * Check box column of the leaf flag; the end-position toggle keeps only rows whose value is
     * Boolean.TRUE.
     */
    @FXML
    TableColumn<Leistung3, Boolean> colLeaf;

    /**
     * Set by updateData and used by nearly every handler; null before the first updateData and
     * after clean.
     */
    ProjectCache projectCache;
    Properties props;
    Angebot angebot;
    /**
     * Stored by updateData. The row factories read it when a row is created, so rows built earlier
     * keep their menus; the cell styling reads it on each update.
     */
    boolean buchhaltungsregisterDisabled;
    /**
     * When true, updateData adds one hidden column per progress entry and the export writes them.
     */
    boolean showBFs;
    /**
     * Prepared in initialize by BaufortschrittUtil.initRootLeistungPosition; set to null by clean.
     */
    LeistungPosition lpRoot = new LeistungPosition();

    // Massenbuch
    MassenStage<Leistung3AngebotVarianteBaufortschritt> massenStage;

    /**
     * Shown by updateData until the rows queued with Platform.runLater have been added.
     */
    @FXML
    ProgressBar progressBar;
    @FXML
    MasterDetailPane masterDetailPane;

    /**
     * Read-only fields made copyable in initialize: the grand total, the sum of selected leaf
     * positions and the two sums of selected measurement rows.
     */
    @FXML
    TextField labelSum;
    @FXML
    TextField labelSumSelected;
    @FXML
    TextField labelSumMasseSelectedBetrag;
    @FXML
    TextField labelSumMasseSelected;

    /**
     * Measurement rows of the one selected leaf position, rebuilt from scratch by
     * updateDetailsMasseneingabe.
     */
    @FXML
    TableView<Masse3Baufortschritt> tblMasse;

    /**
     * Disabled together with each of its items whenever no leaf is selected or the accounting
     * register is disabled.
     */
    @FXML
    ToolBar toolBarMasse;

    /**
     * Backing list of tblMasse. editableBlocked and the add, paste and move handlers treat table
     * row i and list index i as the same row, which holds because every tblMasse column is made
     * unsortable.
     */
    ObservableList<Masse3Baufortschritt> detailDataMassen;

    /**
     * Read-only column showing the progress entry of each row; its cells also mark blocked rows
     * with a style class.
     */
    @FXML
    TableColumn<Masse3Baufortschritt, String> colBaufortschritt;
    /**
     * Date column edited through DatePickerCell within rangeEnable.
     */
    @FXML
    TableColumn<Masse3Baufortschritt, Date> colDatum;
    /**
     * Section column; its combo box cells and commit handler are set in updateData, once the
     * project's section values are known.
     */
    @FXML
    TableColumn<Masse3Baufortschritt, Teilabschnitt> colTeilabschnitt;
    @FXML
    TableColumn<Masse3Baufortschritt, String> colBeschreibungDe;
    @FXML
    TableColumn<Masse3Baufortschritt, String> colBeschreibungIt;
    /**
     * Columns A to F take expressions through MyExpressionConverter; colFormel shows the formula
     * and colErgebnis the result, both read-only.
     */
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
    /**
     * Amount of each measurement row, shown in euro.
     */
    @FXML
    TableColumn<Masse3Baufortschritt, BigDecimal> colMasseBetrag;

    /**
     * Gets the disabledLighter stylesheet in initialize.
     */
    @FXML
    TabPane tabPaneMasseneingabe;
    @FXML
    Tab tabMasseneingabe;

    /**
     * Also writes to the shared file handler when the static block can attach it.
     */
    private static final Logger LOGGER = Logger.getLogger(MassbuchLayoutController.class.getName());

    /**
     * Ctrl+C, Ctrl+V and Ctrl+X; like the search combination, these need the Ctrl key on every
     * platform.
     * Ctrl+C, Ctrl+V and Ctrl+X are set as menu accelerators in the Massen row menus.
     */
    final KeyCodeCombination copyKeyCodeCombination = new KeyCodeCombination(KeyCode.C, KeyCombination.CONTROL_DOWN);
    final KeyCodeCombination pasteKeyCodeCombination = new KeyCodeCombination(KeyCode.V, KeyCombination.CONTROL_DOWN);
    final KeyCodeCombination cutKeyCodeCombination = new KeyCodeCombination(KeyCode.X, KeyCombination.CONTROL_DOWN);

    /**
     * Observable map keyed by Integer, so listeners registered on it react to every put and
     * remove.
     * Row indexes present in this map mark rows whose cells must not be edited. The cell factories
     * below treat a row as editable only while its key is absent, because they check for a null
     * value.
     */
    final ObservableMap<Integer, Boolean> editableBlocked = FXCollections.observableHashMap();

    /**
     * Created in initialize from the injected bundle; every label lookup goes through it, so menus
     * and sums can only be built after initialize.
     */
    private ResourceBundleHelper resourceBundleHelper;

    /**
     * Style classes for the deviation colouring; removeProContraStyle and setProContraStyle use
     * the same literal names.
     */
    final String cssEq = "analysisEqCell";
    final String cssPro1 = "analysisPro1Cell";
    final String cssPro2 = "analysisPro2Cell";
    final String cssContra1 = "analysisContra1Cell";
    final String cssContra2 = "analysisContra2Cell";

    /**
     * -1 until the first updateData; afterwards the index where the group columns were inserted
     * and the number of groups. A start of at least 0 tells updateData that old group columns
     * exist and must be removed.
     */
    int indexGruppenStart = -1;
    int indexGruppenCount = -1;




















    static {
        // Attaches the application's file handler when one exists; a SecurityException is caught
        // so class initialization still completes.
        try {
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (SecurityException e) {
        }
    }



    public void setOwner(Window owner) {
        this.owner = owner;
    }


    /**
     * Null hides the label and sets managed to false, so the layout gives it no space; any other
     * text shows it again.
     */
    public void setInfo(String msg) {
        if (msg == null) {
            labelInfo.setVisible(false);
            labelInfo.setManaged(false);
        } else {
            labelInfo.setVisible(true);
            labelInfo.setManaged(true);
            labelInfo.setText(msg);

        }
    }

    /**
     * Merges the bundles of the three nested layouts with this layout's own bundle, so one bundle
     * can be handed to the FXMLLoader for the whole screen.
     */
    public static ResourceBundle getResourceBundle() {
        ResourceBundle resourceBundleText = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/LeistungTextLayout");
        ResourceBundle resourceBundleZusatzinfo = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/LeistungZusatzinfoLayout");
        ResourceBundle resourceBundleDetails = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/LeistungDetailsLayout");
        ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/abrechnung/MassbuchLayout");
        return new CombinedResourceBundle(Arrays.asList(
                resourceBundleText,
                resourceBundleZusatzinfo,
                resourceBundleDetails,
                resourceBundle));
    }

    /**
     * Rebuilds the whole codex tree each time the popover is opened, so it reflects the current
     * rows. Nothing is rebuilt while filterPopOver is null or the root's sub-list is null; the old
     * content then stays.
     */
    private void updateFilterPopOver() {
        if (filterPopOver != null) {
            if (leistungRoot.getSubLeistungen() == null) {
                return;
            }
            TreeView<String> treeView = new TreeView<>();
            String TREE_VIEW_ROOT;
            // Root text depends on the UI locale; the same string is passed to
            // onFilterTreeSelected, which recognises the root entry by equality with it.
            if (LanguageResourceBundle.getLocalee() == Locale.ITALY) {
                TREE_VIEW_ROOT = "Tutti Codici";
            } else {
                TREE_VIEW_ROOT = "Alle Kodexe";
            }
            TreeItem<String> treeRoot = new TreeItem<>(TREE_VIEW_ROOT);
            treeView.setRoot(treeRoot);
            treeRoot.setExpanded(true);

            // Starts at level 1 with no parent id; only this top call sees all rows, the recursive
            // calls walk each node's own sub-list.
            updateFilterTreeView(treeRoot, null, sortedList, 1);

            // Picking an entry filters the table and hides the popover.
            treeView.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue)
                    -> onFilterTreeSelected(TREE_VIEW_ROOT, observable, oldValue, newValue));
            BorderPane bp = new BorderPane();
            bp.setCenter(treeView);
            Button bResetAll = new Button(resourceBundleHelper.getResourceString("button.filter.resetall"));
            Button bCollapseMain = new Button(resourceBundleHelper.getResourceString("button.filter.collapsemain"));
            BorderPane bpBottom = new BorderPane();
            bpBottom.setPadding(new Insets(10, 10, 10, 10));
            bpBottom.setLeft(bResetAll);
            bpBottom.setRight(bCollapseMain);
            bp.setBottom(bpBottom);
            // Reset shows all rows; the collapse button resets too but then folds everything below
            // the first level, see onResetFilterClicked.
            bResetAll.setOnAction(event -> onResetAllFiltersAction(event));

            bCollapseMain.setOnAction(event -> onResetFilterClicked(event));
            filterPopOver.setContentNode(bp);
        }
    }

    /**
     * Adds one tree node per row of the given level that has sub-positions; leaves are never
     * shown. A node's id is the parent's id, a dot and the row id, so ids 01 and 02 give the label
     * "01.02 " followed by the short description in the UI language. onFilterTreeSelected uses the
     * text before the first space as prefix.
     */
    private void updateFilterTreeView(TreeItem<String> treeParent, String parentId, List<Leistung3AngebotVarianteBaufortschritt> lps, int level) {
        for (Leistung3AngebotVarianteBaufortschritt lp : lps) {
            if (lp.getLevel() == level) {
                if (!lp.getSubLeistungenAngebotBaufortschritt().isEmpty()) {
                    String cId = (parentId == null) ? lp.getId() : parentId + "." + lp.getId();
                    String sDesc;
                    if (LanguageResourceBundle.getLocalee() == Locale.ITALY) {
                        sDesc = lp.getDescriptionShortIt();
                    } else {
                        sDesc = lp.getDescriptionShortDe();
                    }
                    // A missing description becomes empty, so the label is still the id followed
                    // by a space.
                    if (sDesc == null) {
                        sDesc = "";
                    }
                    TreeItem<String> treeItem = new TreeItem<>(cId + " " + sDesc);
                    treeParent.getChildren().add(treeItem);
                    // Recursion goes one level deeper on this row's sub-list; it ends at rows
                    // whose sub-lists are empty.
                    updateFilterTreeView(treeItem, cId, lp.getSubLeistungenAngebotBaufortschritt(), level + 1);
                }
            }
        }
    }

    /**
     * Builds a row for the measurement table with a fresh context menu. Editing items (cut, paste,
     * delete, date, section) are added only while the accounting register is enabled; copy is
     * always present. The date and section items skip blocked rows, as does delete inside
     * handleDeleteMasse.
     */
    final Callback<TableView<Masse3Baufortschritt>, TableRow<Masse3Baufortschritt>> tblMasseRowFactory = (TableView<Masse3Baufortschritt> tableView) -> {
        final TableRow<Masse3Baufortschritt> row = new TableRow<>();
        final ContextMenu contextMenu = new ContextMenu();
        // Each new row also makes its menu the table's menu, so the table-level menu is the one of
        // the most recently created row.
        tblMasse.setContextMenu(contextMenu);
        if (!buchhaltungsregisterDisabled) {
            final MenuItem removeMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.ausschneiden"));
            removeMenuItem.setMnemonicParsing(false);
            removeMenuItem.setAccelerator(cutKeyCodeCombination);
            // Cut is delete with copy: handleDeleteMasse puts rows on the clipboard only after its
            // confirmation dialog, which it shows only when a selected row holds values.
            removeMenuItem.setOnAction((ActionEvent event) -> {
                handleDeleteMasse(true);
            });
            contextMenu.getItems().add(removeMenuItem);
        }
        final MenuItem copyMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.kopieren"));
        copyMenuItem.setMnemonicParsing(false);
        copyMenuItem.setAccelerator(copyKeyCodeCombination);
        copyMenuItem.setOnAction((ActionEvent event) -> {
            handleCopyMasse();
        });
        contextMenu.getItems().add(copyMenuItem);
        if (!buchhaltungsregisterDisabled) {
            final MenuItem pasteMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.einfuegen"));
            pasteMenuItem.setMnemonicParsing(false);
            pasteMenuItem.setAccelerator(pasteKeyCodeCombination);
            pasteMenuItem.setOnAction((ActionEvent event) -> {
                handlePasteMasse();
            });
            contextMenu.getItems().add(pasteMenuItem);
            final MenuItem removeMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.loeschen"));
            removeMenuItem.setMnemonicParsing(false);
            removeMenuItem.setOnAction((ActionEvent event) -> {
                handleDeleteMasse(false);
            });
            contextMenu.getItems().add(removeMenuItem);
            contextMenu.getItems().add(new SeparatorMenuItem());
            final MenuItem datumMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.datumZuweisen"));
            datumMenuItem.setMnemonicParsing(false);
            contextMenu.getItems().add(datumMenuItem);
            // Asks for a date through getDatum and applies it only when it lies inside the allowed
            // range; a cancelled dialog returns null and changes nothing.
            datumMenuItem.setOnAction((ActionEvent event) -> {
                if (!tblMasse.getSelectionModel().getSelectedItems().isEmpty()) {
                    LocalDate ld = getDatum();
                    RangeDatePicker.DateRange dr = BaufortschrittUtil.getPossibleRange(projectCache.getAbrechnung());
                    // Bounds test written as not before the start and not after the end, so a date
                    // equal to either bound passes.
                    if ((ld != null) && (!dr.getInitialDate().isAfter(ld) && !dr.getEndDate().isBefore(ld))) {
                        for (Masse3Baufortschritt m3l : tblMasse.getSelectionModel().getSelectedItems()) {
                            if (!m3l.isEditableBlocked()) {
                                m3l.datumProperty().set(TimeUtil.toDate(ld));
                            }
                        }
                    }
                }
            });

            // The section submenu appears only when the project defines section values; its first
            // item clears the section.
            final Information inf = projectCache.getInformation();
            if (!inf.getTeilabschnitt().getWert().isEmpty()) {
                final Menu teilabschnittMenu = new Menu(resourceBundleHelper.getResourceString("lbl.teilabschnittZuweisen"));
                teilabschnittMenu.setMnemonicParsing(false);
                contextMenu.getItems().add(teilabschnittMenu);
                final MenuItem taLeerMenuItem = new MenuItem("<" + resourceBundleHelper.getResourceString("lbl.leer") + ">");
                taLeerMenuItem.setMnemonicParsing(false);
                taLeerMenuItem.setOnAction((ActionEvent event) -> {
                    if (!tblMasse.getSelectionModel().getSelectedItems().isEmpty()) {
                        for (Masse3Baufortschritt m3l : tblMasse.getSelectionModel().getSelectedItems()) {
                            if (!m3l.isEditableBlocked()) {
                                m3l.setTeilabschnitt(null);
                            }
                        }
                    }
                });
                teilabschnittMenu.getItems().add(taLeerMenuItem);
                // One item per section value; each click wraps the value in a new Teilabschnitt
                // for every editable selected row.
                for (final Gruppe.Wert wert : inf.getTeilabschnitt().getWert()) {
                    final MenuItem taMenuItem = new MenuItem(wert.getName());
                    taMenuItem.setMnemonicParsing(false);
                    taMenuItem.setOnAction((ActionEvent event) -> {
                        if (!tblMasse.getSelectionModel().getSelectedItems().isEmpty()) {
                            for (Masse3Baufortschritt m3l : tblMasse.getSelectionModel().getSelectedItems()) {
                                if (!m3l.isEditableBlocked()) {
                                    m3l.setTeilabschnitt(new Teilabschnitt(wert));
                                }
                            }
                        }
                    });
                    teilabschnittMenu.getItems().add(taMenuItem);
                }
            }
        }
        // Empty rows get no menu, so right-clicking below the last row falls back to the table's
        // menu.
        final ObservableValue<ContextMenu> contextMenuProperty
                = Bindings.when(row.emptyProperty())
                        .then((ContextMenu) null)
                        .otherwise(contextMenu);
        row.contextMenuProperty().bind(contextMenuProperty);

        // The table's user data tells ShortcutHandler which menu to use; every new row overwrites
        // it.
        tableView.setUserData(new ShortcutHandler.ContextMenus(null, contextMenu));
        return row;
    };

    /**
     * Empties the shared lists and drops references to tables, controllers and project data; the
     * final lists are cleared rather than replaced. Handlers that run afterwards find
     * tblLeistungsverzeichnis, tblMasse and projectCache set to null.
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
        tblLeistungsverzeichnis = null;
        props = null;
        sortedList = null;
        leistungRoot.getSubLeistungen().clear();
        leistungRoot.getSubLeistungenAngebotBaufortschritt().clear();
        leistungRoot.getSubLeistungenAngebot().clear();
        tableFilter = null;
        colsUnternehmen.clear();
        colBaufortschritte.clear();
        owner = null;
        rangeEnable.clear();
        colGroups.clear();
        colGroupsId.clear();
        projectCache = null;
        angebot = null;
        lpRoot = null;
        tblMasse = null;
        detailDataMassen = null;
        editableBlocked.clear();
    }

    /* ********* Leistungsverzeichnis ********** */
























    /* ********* Leistungsverzeichnis ********** */
    /* ********* Masseneingabe ********** */












    /* ********* Masseneingabe ********** */


    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Runs once after FXML injection and fixes the static setup of both tables: value and cell
        // factories, listeners and context menus. Project-dependent columns and cell factories are
        // left for updateData.
        LOGGER.info("Init called");

        // Must come first: the context menus and sum labels built below read their texts through
        // resourceBundleHelper.
        resourceBundleHelper = new ResourceBundleHelper(resources);

        toggleButtonFilterKategorien.setGraphic(IconUtil.getIconFilterKategorien());
        tabPaneMasseneingabe.getStylesheets().add("styles/disabledLighter.css");
        masterDetailPane.getStylesheets().add("styles/copyable-text.css");
        TextFieldUtil.initCopyableLabel(labelSum);
        TextFieldUtil.initCopyableLabel(labelSumSelected);
        TextFieldUtil.initCopyableLabel(labelSumMasseSelectedBetrag);
        TextFieldUtil.initCopyableLabel(labelSumMasseSelected);
        BaufortschrittUtil.initRootLeistungPosition(lpRoot);

        final Locale locale = LanguageResourceBundle.getLocalee();
        if (locale == Locale.ITALY) {
            // In Italian, colBeschreibungDe is taken out and put back one place further right.
            // With De at index 5 and It at 6, removing index 5 moves It to 5, and De goes back in
            // at 6, so the Italian description comes first.
            final int i = tblMasse.getColumns().indexOf(colBeschreibungDe);
            tblMasse.getColumns().add(i + 1, tblMasse.getColumns().remove(i));
        }

        // The popover is created once here; its content is rebuilt on each opening by
        // updateFilterPopOver.
        filterPopOver = new PopOver();
        bFilterKodex.setOnAction(event -> onFilterButtonClicked(event));

        colLevel.setCellValueFactory(p -> levelValue(p));

        // Shared by every level cell; the folding handler hides whatever popover is held here
        // before doing anything else.
        final AtomicReference<PopOver> currentCopyPopOver = new AtomicReference<>();
        // Level cells fold and unfold a category on a primary mouse press.
        colLevel.setCellFactory(new Callback<TableColumn<Leistung3AngebotVarianteBaufortschritt, String>, TableCell<Leistung3AngebotVarianteBaufortschritt, String>>() {
            @Override
            public TableCell<Leistung3AngebotVarianteBaufortschritt, String> call(final TableColumn<Leistung3AngebotVarianteBaufortschritt, String> tableColumn) {

                final TableCell<Leistung3AngebotVarianteBaufortschritt, String> cell = new TableCell<Leistung3AngebotVarianteBaufortschritt, String>() {
                    @Override
                    public void updateItem(final String item, boolean empty) {
                        super.updateItem(item, empty);
                        Position3CellUtil.updateItemCellLevel(item, empty, this, true);
                    }
                };

                PopOverUtil.initPopOverCopy(cell, currentCopyPopOver);

                final EventHandler<? super MouseEvent> foldingEventHandler = event -> {

                    if (currentCopyPopOver.get() != null) {
                        currentCopyPopOver.get().hide();
                    }

                    // Only the primary button folds; the popover above is hidden for any button.
                    if (!MouseButton.PRIMARY.equals(event.getButton())) {
                        return;
                    }

                    if (cell.getTableRow() == null || cell.getTableView() == null) {
                        return;
                    }

                    // The row index is resolved against the table's items, which is sortedList,
                    // and checked with indexExists before use.
                    final int row = cell.getTableRow().getIndex();
                    final ObservableList<? extends PositionAbstract3> obsLVAs = cell.getTableView().getItems();
                    if (obsLVAs == null || !indexExists(obsLVAs, row)) {
                        return;
                    }

                    final PositionAbstract3 lva = (PositionAbstract3) cell.getTableView().getItems().get(row);
                    final String codexClicked = lva.getIdComposed();
                    if (codexClicked == null) {
                        return;
                    }

                    // Leaves have nothing to fold.
                    if (lva.isLeaf()) {
                        return;
                    }

                    LOGGER.info("Fold/unfold codex tree for " + codexClicked);

                    // Toggles the category's state: a shown subtree gets hidden, a hidden one
                    // shown again.
                    final boolean isShowingChildrenBefore = lva.isShowingChildren();
                    final boolean isShowingChildrenAfter = !isShowingChildrenBefore;
                    // Fold/unfold works through the table filter, not by removing rows. Every row
                    // whose composed id starts with the clicked id and a dot is selected or
                    // unselected as a filter value of colId. Rows with a null id are left alone.
                    for (final Leistung3 l3 : tableFilter.getBackingList()) {
                        if (l3.getIdComposed() == null) {
                            continue;
                        }

                        if (!l3.getIdComposed().startsWith(codexClicked + ".")) {
                            continue;
                        }

                        if (l3.getIdComposed().equals(codexClicked)) {
                            continue; // skip the clicked parent itself
                        }

                        // When unfolding, only descendants for which isVisible(lva) is true are
                        // selected again; when folding, each descendant is unselected. Example:
                        // clicking "01.02" affects "01.02.03" but not "01.020", because the tested
                        // prefix includes the dot.
                        if (isShowingChildrenAfter && l3.isVisible(lva)) {
                            tableFilter.selectValue(colId, l3.getIdComposed());
                        } else {
                            tableFilter.unselectValue(colId, l3.getIdComposed());
                        }
                    }

                    // Applies all select and unselect calls at once; the row's own flag is updated
                    // afterwards.
                    tableFilter.executeFilter();

                    lva.showingChildrenProperty().set(isShowingChildrenAfter);

                };
                cell.addEventHandler(MouseEvent.MOUSE_PRESSED, foldingEventHandler);

                return cell;
            }
        });

        colId.setCellValueFactory(p -> idComposedValue(p));

        // Cells of the id column widen the column to fit their text and grey out any prefix before
        // the first underscore.
        colId.setCellFactory(column -> composedIdCellFactory(column));

        colNeupreis.setCellValueFactory(p -> neupreisInfoValue(p));

        colTyp.setCellValueFactory(p -> typValue(p));

        colTyp.setCellFactory(column -> leistungTypCellFactory(column));

        colArbeitskategorie.setCellValueFactory(p -> arbeitskategorieValue(p));

        // Header gets a language suffix here; updateData later hides one of the two language
        // columns.
        colDescriptionShortDe.setText(colDescriptionShortDe.getText() + " (de)");
        colDescriptionShortDe.setCellValueFactory(p -> descriptionShortDeValue(p));

        colDescriptionShortDe.setCellFactory(new Callback<TableColumn<Leistung3AngebotVarianteBaufortschritt, String>, TableCell<Leistung3AngebotVarianteBaufortschritt, String>>() {
            @Override
            public TableCell<Leistung3AngebotVarianteBaufortschritt, String> call(final TableColumn<Leistung3AngebotVarianteBaufortschritt, String> tableColumn) {

                final TableCell<Leistung3AngebotVarianteBaufortschritt, String> cell = new TableCell<Leistung3AngebotVarianteBaufortschritt, String>() {
                    @Override
                    public void updateItem(final String item, boolean empty) {
                        super.updateItem(item, empty);
                        setText(item);
                        Position3CellUtil.updateTooltip(this);
                    }
                };
                // Updates the tooltip whenever truncation changes, for example after a column
                // resize, not only when the item changes.
                cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> Position3CellUtil.updateTooltip(cell));

                return cell;
            }
        });

        colDescriptionShortIt.setText(colDescriptionShortIt.getText() + " (it)");
        colDescriptionShortIt.setCellValueFactory(p -> descriptionShortItValue(p));

        colDescriptionShortIt.setCellFactory(new Callback<TableColumn<Leistung3AngebotVarianteBaufortschritt, String>, TableCell<Leistung3AngebotVarianteBaufortschritt, String>>() {
            @Override
            public TableCell<Leistung3AngebotVarianteBaufortschritt, String> call(final TableColumn<Leistung3AngebotVarianteBaufortschritt, String> tableColumn) {

                final TableCell<Leistung3AngebotVarianteBaufortschritt, String> cell = new TableCell<Leistung3AngebotVarianteBaufortschritt, String>() {
                    @Override
                    public void updateItem(final String item, boolean empty) {
                        super.updateItem(item, empty);
                        setText(item);
                        Position3CellUtil.updateTooltip(this);
                    }
                };
                cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> Position3CellUtil.updateTooltip(cell));

                return cell;
            }
        });

        colMasseinheitDe.setText(colMasseinheitDe.getText() + " (de)");
        colMasseinheitDe.setCellValueFactory(p -> masseinheitDeValue(p));

        colMasseinheitIt.setText(colMasseinheitIt.getText() + " (it)");
        colMasseinheitIt.setCellValueFactory(p -> masseinheitItValue(p));

        colEinheitspreis.setCellValueFactory(p -> einheitspreisAngebotValue(p));

        colEinheitspreis.setCellFactory(column -> euroCellFactory(column));

        // Measured and target values are display-only; the table itself is set non-editable below
        // as well.
        colMasseIst.setEditable(false);
        colMasseIst.setCellValueFactory(p -> masseBaufortschrittValue(p));

        colMasseSoll.setEditable(false);
        colMasseSoll.setCellValueFactory(p -> masseVarianteValue(p));

        colMassePercentage.setEditable(false);
        colMassePercentage.setCellValueFactory(p -> massePercentValue(p));

        colMassePercentage.setCellFactory(column -> massePercentDeltaCellFactory(column));

        colBetragIst.setEditable(false);
        colBetragIst.setCellValueFactory(p -> betragBaufortschrittValue(p));

        colBetragIst.setCellFactory(column -> betragDeltaEuroCellFactoryBaufortschritt(column));

        colBetragSoll.setEditable(false);
        colBetragSoll.setCellValueFactory(p -> betragVarianteValue(p));

        // Target amount uses a fixed converter built with " €" and 2, while the measured column
        // gets its cell factory from updateData.
        colBetragSoll.setCellFactory(TextFieldTableCell.forTableColumn(new MyBigDecimalStringConverter(" €", 2)));

        colBetragDeltaPerc.setEditable(false);
        colBetragDeltaPerc.setCellValueFactory(p -> deltaAngebotValue(p));

        colBetragDeltaPerc.setCellFactory(column -> deltaPercentCellFactory(column));

        colBetragDeltaEuro.setEditable(false);
        colBetragDeltaEuro.setCellValueFactory(p -> deltaEuroValue(p));

        colBetragDeltaEuro.setCellFactory(column -> betragDeltaEuroCellFactory(column));

        colLeaf.setEditable(false);
        colLeaf.setCellValueFactory(p -> leafValue(p));

        colLeaf.setCellFactory(CheckBoxTableCell.forTableColumn(colLeaf));

        // extractor: list change events are also fired when these properties of an item change
        final Callback<Leistung3AngebotVarianteBaufortschritt, Observable[]> cb = lva -> idComposedObservables(lva);

        // Replaces the field's initial list. The extractor makes id changes fire list updates, so
        // the sorted view can reorder a row when its composed id changes. It has to happen before
        // sortedList is created on top of it.
        detailData = FXCollections.observableArrayList(cb);

        sortedList = new SortedList<>(detailData);
        tblLeistungsverzeichnis.setItems(sortedList);

        filterToggleGroup
                .selectedToggleProperty()
                .addListener((observable, oldValue, newValue) -> onFilterToggleChanged(observable, oldValue, newValue));

        tblLeistungsverzeichnis.setEditable(false);
        // colId goes into the sort order, but sortedList gets its comparator in updateData and
        // does not follow the table's comparator.
        tblLeistungsverzeichnis.getSortOrder().add(colId);
        tblLeistungsverzeichnis.setTableMenuButtonVisible(true);
        tblLeistungsverzeichnis.getStylesheets().add("styles/treeTableView.css");
        tblLeistungsverzeichnis.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
        // Columns from the FXML become unsortable here; updateData marks the columns it adds
        // unsortable as well.
        for (final TableColumn<Leistung3AngebotVarianteBaufortschritt, ?> c : tblLeistungsverzeichnis.getColumns()) {
            c.setSortable(false);
        }

        // Handles multi-selection and empty selection: with exactly one selected row it returns,
        // because the selectedItem listener below shows that row; otherwise the details are
        // cleared and the sums recomputed.
        tblLeistungsverzeichnis
                .getSelectionModel()
                .getSelectedItems()
                .addListener((ListChangeListener<Leistung3AngebotVarianteBaufortschritt>) change -> {
                    if (tblLeistungsverzeichnis == null || tblLeistungsverzeichnis.getSelectionModel() == null) {
                        return;
                    }
                    if (tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() == 1) {
                        return;
                    }
                    updateDetails(null);
                    updateSumSelection();
                });

        tblLeistungsverzeichnis
                .getSelectionModel()
                .selectedItemProperty()
                .addListener((observable, oldValue, newValue) -> onSelectionChanged(observable, oldValue, newValue));

        // Starts with everything cleared. This runs before updateData, which works because
        // updateDetails and its callees check for missing state.
        updateDetails(null);

        // When columns are shown or hidden, the description columns are resized and header
        // tooltips refreshed.
        tblLeistungsverzeichnis.getVisibleLeafColumns().addListener((ListChangeListener<TableColumn<Leistung3AngebotVarianteBaufortschritt, ?>>) change -> {
            reloadTableLeistungsverzeichnisWidthChange();
            updateToolTip();
        });

        tblLeistungsverzeichnis.widthProperty().addListener((observable, oldValue, newValue) -> onTableWidthChanged(observable, oldValue, newValue));

        // createRow replaces the search-only menu set at the end of initialize once the first row
        // is created.
        tblLeistungsverzeichnis.setRowFactory(tableView -> createRow(tableView));

        /* ********* Masseneingabe ********** */

        tblMasse.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
        for (final TableColumn<Masse3Baufortschritt, ?> c : tblMasse.getColumns()) {
            c.setSortable(false);
        }

        // One instance shared by the editable cells below; when a cell calls it, handleAddMasse
        // adds a row for the selected position.
        final CallableAdd callableAdd = new CallableAdd();

        colBaufortschritt.setCellValueFactory(p -> baufortschrittValue(p));

        colBaufortschritt.setCellFactory(column -> createBaufortschrittCell(column));

        colBaufortschritt.setEditable(false);

        colDatum.setCellValueFactory(p -> datumValue(p));

        colDatum.setUserData(EditCell.NOT_TRAVERSABLE);

        colDatum.setCellFactory(column -> createDatumCell(column));

        colTeilabschnitt.setCellValueFactory(p -> masseTeilabschnittValue(p));

        colBeschreibungDe.setCellValueFactory(p -> beschreibungDeValue(p));

        colBeschreibungDe.setCellFactory(new Callback<TableColumn<Masse3Baufortschritt, String>, TableCell<Masse3Baufortschritt, String>>() {
            @Override
            public TableCell<Masse3Baufortschritt, String> call(final TableColumn<Masse3Baufortschritt, String> tableColumn) {

                // Description cells are BlockedEditCells whose editability follows editableBlocked
                // for their row index, the same rule as for columns A to F.
                final TableCell<Masse3Baufortschritt, String> cell = new BlockedEditCell<Masse3Baufortschritt, String>(
                        index -> Bindings.valueAt(editableBlocked, index).isNull(),
                        BlockedEditCell.IDENTITY_CONVERTER, true, callableAdd) {
                    @Override
                    public void updateItem(final String item, boolean empty) {
                        super.updateItem(item, empty);
                        Position3CellUtil.updateTooltip(this);
                    }
                };
                cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> Position3CellUtil.updateTooltip(cell));

                return cell;
            }
        });

        // Commits write the new text into the row's model through its setter.
        colBeschreibungDe.setOnEditCommit(event -> onBeschreibungDeEditCommit(event));

        colBeschreibungIt.setCellValueFactory(p -> beschreibungItValue(p));

        colBeschreibungIt.setCellFactory(new Callback<TableColumn<Masse3Baufortschritt, String>, TableCell<Masse3Baufortschritt, String>>() {
            @Override
            public TableCell<Masse3Baufortschritt, String> call(final TableColumn<Masse3Baufortschritt, String> tableColumn) {

                final TableCell<Masse3Baufortschritt, String> cell = new BlockedEditCell<Masse3Baufortschritt, String>(
                        index -> Bindings.valueAt(editableBlocked, index).isNull(),
                        BlockedEditCell.IDENTITY_CONVERTER, true, callableAdd) {
                    @Override
                    public void updateItem(final String item, boolean empty) {
                        super.updateItem(item, empty);
                        Position3CellUtil.updateTooltip(this);
                    }
                };
                cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> Position3CellUtil.updateTooltip(cell));

                return cell;
            }
        });

        colBeschreibungIt.setOnEditCommit(event -> onBeschreibungItEditCommit(event));

        colA.setCellValueFactory(p -> aValue(p));

        colA.setCellFactory(new Callback<TableColumn<Masse3Baufortschritt, String>, TableCell<Masse3Baufortschritt, String>>() {
            @Override
            public TableCell<Masse3Baufortschritt, String> call(final TableColumn<Masse3Baufortschritt, String> tableColumn) {

                // Expression cells: after each update and each commit,
                // Position3CellUtil.informAboutPossibleError is called on the cell. Columns B to F
                // below repeat this factory with their own properties.
                final TableCell<Masse3Baufortschritt, String> cell = new BlockedEditCell<Masse3Baufortschritt, String>(
                        index -> Bindings.valueAt(editableBlocked, index).isNull(),
                        new MyExpressionConverter(), true, callableAdd) {
                    @Override
                    public void updateItem(final String item, boolean empty) {
                        super.updateItem(item, empty);
                        Position3CellUtil.updateTooltip(this);
                        Position3CellUtil.informAboutPossibleError(this);
                    }

                    @Override
                    public void commitEdit(String item) {
                        super.commitEdit(item);
                        Position3CellUtil.informAboutPossibleError(this);
                    }
                };
                cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> Position3CellUtil.updateTooltip(cell));

                return cell;
            }
        });

        colB.setCellValueFactory(p -> bValue(p));

        colB.setCellFactory(new Callback<TableColumn<Masse3Baufortschritt, String>, TableCell<Masse3Baufortschritt, String>>() {
            @Override
            public TableCell<Masse3Baufortschritt, String> call(final TableColumn<Masse3Baufortschritt, String> tableColumn) {

                final TableCell<Masse3Baufortschritt, String> cell = new BlockedEditCell<Masse3Baufortschritt, String>(
                        index -> Bindings.valueAt(editableBlocked, index).isNull(),
                        new MyExpressionConverter(), true, callableAdd) {
                    @Override
                    public void updateItem(final String item, boolean empty) {
                        super.updateItem(item, empty);
                        Position3CellUtil.updateTooltip(this);
                        Position3CellUtil.informAboutPossibleError(this);
                    }

                    @Override
                    public void commitEdit(String item) {
                        super.commitEdit(item);
                        Position3CellUtil.informAboutPossibleError(this);
                    }
                };
                cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> Position3CellUtil.updateTooltip(cell));

                return cell;
            }
        });

        colC.setCellValueFactory(p -> cValue(p));

        colC.setCellFactory(new Callback<TableColumn<Masse3Baufortschritt, String>, TableCell<Masse3Baufortschritt, String>>() {
            @Override
            public TableCell<Masse3Baufortschritt, String> call(final TableColumn<Masse3Baufortschritt, String> tableColumn) {

                final TableCell<Masse3Baufortschritt, String> cell = new BlockedEditCell<Masse3Baufortschritt, String>(
                        index -> Bindings.valueAt(editableBlocked, index).isNull(),
                        new MyExpressionConverter(), true, callableAdd) {
                    @Override
                    public void updateItem(final String item, boolean empty) {
                        super.updateItem(item, empty);
                        Position3CellUtil.updateTooltip(this);
                        Position3CellUtil.informAboutPossibleError(this);
                    }

                    @Override
                    public void commitEdit(String item) {
                        super.commitEdit(item);
                        Position3CellUtil.informAboutPossibleError(this);
                    }
                };
                cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> Position3CellUtil.updateTooltip(cell));

                return cell;
            }
        });

        colD.setCellValueFactory(p -> dValue(p));

        colD.setCellFactory(new Callback<TableColumn<Masse3Baufortschritt, String>, TableCell<Masse3Baufortschritt, String>>() {
            @Override
            public TableCell<Masse3Baufortschritt, String> call(final TableColumn<Masse3Baufortschritt, String> tableColumn) {

                final TableCell<Masse3Baufortschritt, String> cell = new BlockedEditCell<Masse3Baufortschritt, String>(
                        index -> Bindings.valueAt(editableBlocked, index).isNull(),
                        new MyExpressionConverter(), true, callableAdd) {
                    @Override
                    public void updateItem(final String item, boolean empty) {
                        super.updateItem(item, empty);
                        Position3CellUtil.updateTooltip(this);
                        Position3CellUtil.informAboutPossibleError(this);
                    }

                    @Override
                    public void commitEdit(String item) {
                        super.commitEdit(item);
                        Position3CellUtil.informAboutPossibleError(this);
                    }
                };
                cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> Position3CellUtil.updateTooltip(cell));

                return cell;
            }
        });

        colE.setCellValueFactory(p -> eValue(p));

        colE.setCellFactory(new Callback<TableColumn<Masse3Baufortschritt, String>, TableCell<Masse3Baufortschritt, String>>() {
            @Override
            public TableCell<Masse3Baufortschritt, String> call(final TableColumn<Masse3Baufortschritt, String> tableColumn) {

                final TableCell<Masse3Baufortschritt, String> cell = new BlockedEditCell<Masse3Baufortschritt, String>(
                        index -> Bindings.valueAt(editableBlocked, index).isNull(),
                        new MyExpressionConverter(), true, callableAdd) {
                    @Override
                    public void updateItem(final String item, boolean empty) {
                        super.updateItem(item, empty);
                        Position3CellUtil.updateTooltip(this);
                        Position3CellUtil.informAboutPossibleError(this);
                    }

                    @Override
                    public void commitEdit(String item) {
                        super.commitEdit(item);
                        Position3CellUtil.informAboutPossibleError(this);
                    }
                };
                cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> Position3CellUtil.updateTooltip(cell));

                return cell;
            }
        });

        colF.setCellValueFactory(p -> fValue(p));

        colF.setCellFactory(new Callback<TableColumn<Masse3Baufortschritt, String>, TableCell<Masse3Baufortschritt, String>>() {
            @Override
            public TableCell<Masse3Baufortschritt, String> call(final TableColumn<Masse3Baufortschritt, String> tableColumn) {

                final TableCell<Masse3Baufortschritt, String> cell = new BlockedEditCell<Masse3Baufortschritt, String>(
                        index -> Bindings.valueAt(editableBlocked, index).isNull(),
                        new MyExpressionConverter(), true, callableAdd) {
                    @Override
                    public void updateItem(final String item, boolean empty) {
                        super.updateItem(item, empty);
                        Position3CellUtil.updateTooltip(this);
                        Position3CellUtil.informAboutPossibleError(this);
                    }

                    @Override
                    public void commitEdit(String item) {
                        super.commitEdit(item);
                        Position3CellUtil.informAboutPossibleError(this);
                    }
                };
                cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> Position3CellUtil.updateTooltip(cell));

                return cell;
            }
        });

        colFormel.setCellValueFactory(p -> formelValue(p));

        // Formula cells use a plain EditCell, not a blocked one; the column is set non-editable
        // below, so they only display.
        colFormel.setCellFactory(new Callback<TableColumn<Masse3Baufortschritt, String>, TableCell<Masse3Baufortschritt, String>>() {
            @Override
            public TableCell<Masse3Baufortschritt, String> call(final TableColumn<Masse3Baufortschritt, String> tableColumn) {
                final TableCell<Masse3Baufortschritt, String> cell = new EditCell<Masse3Baufortschritt, String>(
                        new DefaultStringConverter()) {
                    @Override
                    public void updateItem(final String item, boolean empty) {
                        super.updateItem(item, empty);
                        Position3CellUtil.updateTooltip(this);
                    }
                };
                cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> Position3CellUtil.updateTooltip(cell));
                return cell;
            }
        });

        colFormel.setEditable(false);

        colErgebnis.setCellValueFactory(p -> ergebnisValue(p));

        colErgebnis.setEditable(false);

        colMasseBetrag.setCellValueFactory(p -> masseBetragBaufortschrittValue(p));

        colMasseBetrag.setCellFactory(column -> createMasseBetragCell(column));

        colMasseBetrag.setEditable(false);

        // New backing list for tblMasse; updateDetailsMasseneingabe clears and refills it.
        detailDataMassen = FXCollections.observableArrayList();

        tblMasse.getVisibleLeafColumns().addListener((ListChangeListener<TableColumn<Masse3Baufortschritt, ?>>) change -> {
            reloadTableMasseWidthChange();
            updateToolTip();
        });

        tblMasse.widthProperty().addListener((observable, oldValue, newValue) -> onTableMasseWidthChanged(observable, oldValue, newValue));

        // The row factory is a field lambda that reads resourceBundleHelper and
        // buchhaltungsregisterDisabled only when a row is created, which is after this point.
        tblMasse.setRowFactory(this.tblMasseRowFactory);

        // The sorted view follows the table's comparator, but with every column unsortable it
        // keeps the order of detailDataMassen, so row indexes stay equal to list indexes.
        final SortedList<Masse3Baufortschritt> sortedListMassen = new SortedList<Masse3Baufortschritt>(detailDataMassen);
        tblMasse.setItems(sortedListMassen);
        sortedListMassen.comparatorProperty().bind(tblMasse.comparatorProperty());

        tblMasse.setEditable(true);
        tblMasse.setTableMenuButtonVisible(true);
        tblMasse.getStyleClass().add("noAlternatingHighlighting");
        tblMasse.getStylesheets().add("styles/treeTableView.css");

        // Selecting measurement rows updates the two selection sums.
        tblMasse.getSelectionModel().getSelectedItems().addListener((ListChangeListener<Masse3Baufortschritt>) change -> updateSumMasseSelection());

        // The grand total is rewritten on every change of the root's measured amount.
        leistungRoot.betragAngebotBaufortschrittProperty().addListener((observable, oldValue, newValue) -> onSummeChanged(observable, oldValue, newValue));

        updateSums(BigDecimal.ZERO);

        // Until rows exist the table has a context menu with only the search item; createRow
        // replaces it with a full menu.
        final ContextMenu tblLeistungsverzeichnisContextMenuEmpty = new ContextMenu();
        tblLeistungsverzeichnis.setContextMenu(tblLeistungsverzeichnisContextMenuEmpty);

        final MenuItem searchMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.suchen"));
        searchMenuItem.setMnemonicParsing(false);
        searchMenuItem.setAccelerator(searchKeyCodeCombination);
        tblLeistungsverzeichnisContextMenuEmpty.getItems().add(searchMenuItem);

        searchMenuItem.setOnAction(event -> onSearchButtonAction(event));

    }




	


	
	
	
	

	
	
	/**
	 * Refreshes the floating MassenStage only while it is open; a selection of more or fewer than
	 * one row passes null, which disables its content.
	 */
	protected void updateMassenStage() {
		if (massenStage!=null && massenStage.isShowing()) {
			if (tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size()==1) {
				Leistung3AngebotVarianteBaufortschritt l3a = (Leistung3AngebotVarianteBaufortschritt)tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().getFirst();	
				massenStage.updatenMassen(l3a, tblLeistungsverzeichnis, owner);
			} else {
				massenStage.updatenMassen(null, tblLeistungsverzeichnis, owner);
			}
		}
	}
	
	/**
	 * Removes all five deviation classes, so a reused cell never keeps the class of its previous
	 * row.
	 */
	void removeProContraStyle(ObservableList<String> css) {
		css.remove("analysisEqCell");
		css.remove("analysisPro1Cell");
		css.remove("analysisPro2Cell");
		css.remove("analysisContra1Cell");
		css.remove("analysisContra2Cell");
	}
	
	/**
	 * Picks one class from the signed deviation, compared by value so the scale of the BigDecimal
	 * does not matter: 0 gives Eq, above 20 Contra2, above 0 up to 20 Contra1, below -20 Pro2, -20
	 * up to 0 Pro1. Example: 35 gives Contra2, -5 gives Pro1, exactly 20 gives Contra1; null adds
	 * nothing.
	 */
	void setProContraStyle(ObservableList<String> css, BigDecimal perc) {
		if (perc!=null) {
			if (perc.compareTo(BigDecimal.ZERO)==0) {
				css.add("analysisEqCell");
			} else if (perc.compareTo(BigDecimal.ZERO)>0) {
				if (perc.compareTo(BigDecimal.valueOf(20))>0) {
					css.add("analysisContra2Cell");
				} else {
					css.add("analysisContra1Cell");
				}
			} else { //perc<0
				if (perc.compareTo(BigDecimal.valueOf(-20))<0) {
					css.add("analysisPro2Cell");
				} else {
					css.add("analysisPro1Cell");
				}
			}
		}
	}
	
	/**
	 * Linear search of the filter's current list.
	 */
	private boolean containedInFilteredList(Leistung3AngebotVarianteBaufortschritt l3) {
		return tableFilter.getFilteredList().contains(l3);
	}
	
	/**
	 * Hands the filtered rows, sorted by Position3Comparator, to a new LeistungSearchStage
	 * together with the table and the project information. Any exception is shown as a dialog.
	 */
	@FXML
	protected void handleButtonSearch() {
		try {
			List<Leistung3AngebotVarianteBaufortschritt> sortedFilteredData = new ArrayList<Leistung3AngebotVarianteBaufortschritt>();
			for (Leistung3AngebotVarianteBaufortschritt lvg : tableFilter.getFilteredList()) {
				if (containedInFilteredList(lvg))
					sortedFilteredData.add(lvg);
			}
			sortedFilteredData.sort(new Position3View.Position3Comparator(tableFilter.getFilteredList()));
			LeistungSearchStage<Leistung3AngebotVarianteBaufortschritt> searchStage = new LeistungSearchStage<Leistung3AngebotVarianteBaufortschritt>();
			searchStage.handleButtonSearch(sortedFilteredData, tblLeistungsverzeichnis, owner, projectCache.getInformation());
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, owner);
		}
	}
	
	/**
	 * Toolbar action and CallableAdd target: adds one empty measurement entry.
	 */
	@FXML
	protected void handleAddMasse() {
		try {
			MasseBaufortschritt mb = new MasseBaufortschritt();
			handleAddMasse(mb);
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, owner);
		}
	}
	
	/**
	 * Returns true when no entry may be added, after showing the reason itself, so callers just
	 * stop. It blocks when the last progress entry is final, or when BaufortschrittUtil's allowed
	 * range is empty because its start lies after its end.
	 */
	private boolean doAbortCheck() {
		Project.Abrechnung abrechnung = projectCache.getAbrechnung();
		if (!abrechnung.getBaufortschritt().isEmpty()) {
			Baufortschritt bfLast = abrechnung.getBaufortschritt().getLast();
			if (bfLast.isEndstand()) {
				DialogUtil.showInformationDialog(
						resourceBundleHelper.getResourceString("dlg.masseneingabeNOK.title"),
						resourceBundleHelper.getResourceString("dlg.masseneingabeNOKBeendet.headerText"),
						resourceBundleHelper.getResourceString("dlg.masseneingabeNOK.contentText"), 
						owner);
				return true;
			}

		}
		
		RangeDatePicker.DateRange dr = BaufortschrittUtil.getPossibleRange(projectCache.getAbrechnung());
		if (dr.getInitialDate().isAfter(dr.getEndDate())) {
			DialogUtil.showInformationDialog(
					resourceBundleHelper.getResourceString("dlg.masseneingabeNOK.title"),
					resourceBundleHelper.getResourceString("dlg.masseneingabeNOKDatumsbegrenzung.headerText"),
					resourceBundleHelper.getResourceString("dlg.masseneingabeNOK.contentText"), 
					owner);
			return true;
		}
		
		return false;
	}
	
	/**
	 * Adds mb to the selected position. It appends when no lower row is selected, when the last
	 * row is selected or when the selected row is blocked; otherwise it inserts right after the
	 * selected entry and copies that entry's date. Example: five rows with row 2 selected put the
	 * entry after row 2's entry in the underlying list and select row 3.
	 */
	protected void handleAddMasse(MasseBaufortschritt mb) {
		try {
			Leistung3AngebotVarianteBaufortschritt l3 = tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty().get();
			
			if (l3==null) {
				return;
			}

			if (!doAbortCheck()) {
				// Date first: the selected row's date if valid, else the last picked date, else
				// today; the insert branch below may overwrite it.
				updateDateMasseBaufortschritt(mb);
				
				//set Weitervergabe ID
				mb.setWeitervergabe(l3.getWeitervergabeId());

				// selIndex >= size-1 routes a selected last row to the append branch.
				int selIndex = tblMasse.getSelectionModel().getSelectedIndex();
				if (selIndex<0 || selIndex>=detailDataMassen.size()-1 || detailDataMassen.get(selIndex).isEditableBlocked()) {
					l3.bf.getMasseBaufortschritt().add(mb);
					TableUtil.scrollToAndSelect(tblMasse, detailDataMassen.size());
				} else {
					MasseBaufortschritt mbfSel = detailDataMassen.get(selIndex).bm;
					mb.setDatum(mbfSel.getDatum());
					// The position is looked up in the full entry list, which can also hold
					// entries of other subcontract ids; -1 means not found and appends.
					int selIndex2 = l3.bf.getMasseBaufortschritt().indexOf(mbfSel);
					if (selIndex2<0) {
						l3.bf.getMasseBaufortschritt().add(mb);
					} else {
						l3.bf.getMasseBaufortschritt().add(selIndex2+1, mb);
					}
					TableUtil.scrollToAndSelect(tblMasse, selIndex+1);
				}
				// Rebuilds the lower table so the new entry shows up.
				updateDetails(l3);
			}
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, owner);
		}
	}

	/**
	 * Copies the underlying Masse objects of the selected rows to the clipboard, with the
	 * project's section definition passed along.
	 */
	@FXML
	protected void handleCopyMasse() {
		try {
			ObservableList<Masse3Baufortschritt> selectedItems = tblMasse.getSelectionModel().getSelectedItems();
			if (selectedItems==null || selectedItems.isEmpty()) {
				return;
			}
			
			List<Masse> massen = new ArrayList<Masse>();
			for (Masse3Baufortschritt m3 : selectedItems) {
				massen.add(m3.m);
			}
			
			ClipboardUtil.exportMassen(massen, projectCache.getInformation().getTeilabschnitt());

		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, owner);
		}
	}
	
	/**
	 * Reads masses from the clipboard through importMassenWithoutZwischensummen and inserts them
	 * like handlePasteMasse(List).
	 */
	@FXML
	protected void handlePasteMasse() {
		try {
			List<Masse> massen = ClipboardUtil.importMassenWithoutZwischensummen(projectCache.getInformation().getTeilabschnitt());
			handlePasteMasse(massen);
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, owner);
		}		
	}
	
	/**
	 * Turns plain masses into new progress entries: descriptions, section and values A to F are
	 * taken over, the subcontract id is set and the date is chosen by
	 * updateDateMasseBaufortschritt. An empty input gives an empty list.
	 */
	protected List<MasseBaufortschritt> getMasseBaufortschritt(List<Masse> massen, Integer getWeitervergabeId) {
		List<MasseBaufortschritt> mbfs = new ArrayList<MasseBaufortschritt>();
		for (Masse m : massen) {
			MasseBaufortschritt mbf = new MasseBaufortschritt();
			mbf.getBeschreibung().addAll(m.getBeschreibung());
			mbf.setTeilabschnitt(m.getTeilabschnitt());
			mbf.setA(m.getA());
			mbf.setB(m.getB());
			mbf.setC(m.getC());
			mbf.setD(m.getD());
			mbf.setE(m.getE());
			mbf.setF(m.getF());
			mbf.setWeitervergabe(getWeitervergabeId);
			updateDateMasseBaufortschritt(mbf);
			mbfs.add(mbf);
		}
		return mbfs;
	}
	
	/**
	 * Inserts the given masses into the single selected position; with zero or several selected
	 * positions nothing happens, and doAbortCheck can also stop it. An empty conversion result
	 * changes nothing and skips the refresh.
	 */
	protected void handlePasteMasse(List<Masse> massen) {
		try {
			List<Leistung3AngebotVarianteBaufortschritt> selItems = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems();
			if (selItems==null || selItems.size()!=1) {
				return;
			}
			
			if (!doAbortCheck()) {
				Leistung3AngebotVarianteBaufortschritt l3 = selItems.getFirst();
				
				List<MasseBaufortschritt> mbfs = getMasseBaufortschritt(massen, l3.getWeitervergabeId());
				
				if (!mbfs.isEmpty()) {
					int selIndex = tblMasse.getSelectionModel().getSelectedIndex();
					// Same choice as in handleAddMasse: append when nothing, the last row or a
					// blocked row is selected.
					if (selIndex<0 || selIndex>=detailDataMassen.size()-1 || detailDataMassen.get(selIndex).isEditableBlocked()) {
						// A trailing entry with all values unset is dropped first, so the pasted
						// masses are not preceded by an empty line.
						if (!l3.bf.getMasseBaufortschritt().isEmpty()) {
							int lastIndex = l3.bf.getMasseBaufortschritt().size() - 1;
							if (MassenUtil.isAllUnset(l3.bf.getMasseBaufortschritt().get(lastIndex))) {
								l3.bf.getMasseBaufortschritt().remove(lastIndex);
							}
						}
						l3.bf.getMasseBaufortschritt().addAll(mbfs);
						TableUtil.scrollToAndSelect(tblMasse, l3.bf.getMasseBaufortschritt().size()-1);
					} else {
						// Inserted masses take the date of the selected row.
						for (MasseBaufortschritt mb : mbfs) {
							mb.setDatum(detailDataMassen.get(selIndex).bm.getDatum());
						}

						// The table row index is used directly as index into l3.bf's entry list.
						// An all-unset entry there is replaced; otherwise the masses go after it.
						// Example: selIndex 1 with values and three masses inserts at 2 to 4 and
						// selects row 4; if entry 1 is empty it is removed, the masses go to 1 to
						// 3 and row 3 is selected.
						if (MassenUtil.isAllUnset(l3.bf.getMasseBaufortschritt().get(selIndex))) {
							//remove all-unset entry
							l3.bf.getMasseBaufortschritt().remove(selIndex);
						} else {
							//insert after current selection
							selIndex++;
						}
						
						l3.bf.getMasseBaufortschritt().addAll(selIndex, mbfs);			
						TableUtil.scrollToAndSelect(tblMasse, selIndex+mbfs.size()-1);
					}
					updateDetails(l3);	
				}
				
			}
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, owner);
		}		
	}
	
	@FXML
	protected void handleRemoveMasse() {
		handleDeleteMasse(false);
	}
	
	/**
	 * Deletes the selected rows from their own position's entry list. Confirmation is asked only
	 * when at least one row holds values, and with copy true those rows go to the clipboard after
	 * confirming. Blocked rows are kept and reported afterwards. Example: three selected rows, two
	 * of them empty, give cntUnsets 2, so the dialog appears.
	 */
	protected void handleDeleteMasse(boolean copy) {
		try {
			ObservableList<Masse3Baufortschritt> selectedItems = tblMasse.getSelectionModel().getSelectedItems();
			if (selectedItems==null || selectedItems.isEmpty()) {
				return;
			}

			//count the empty Massen to determine, if confirmation is really necessary
			int cntUnsets = 0;
			for (Masse3Leistung m3 : selectedItems) {
				if (MassenUtil.isAllUnset(m3.m)) {
					cntUnsets++;
				}
			}

			if (cntUnsets!=selectedItems.size()) {
				//there is one element that is not really empty => a yes/no question has to be presented
				Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
				alert.setTitle(resourceBundleHelper.getResourceString("dlg.loeschen.title"));
				alert.setHeaderText(resourceBundleHelper.getResourceString("dlg.loeschen.headerText", selectedItems.size()));
				alert.setContentText(resourceBundleHelper.getResourceString("dlg.loeschen.contentText"));
				if (owner!=null) {
					alert.initOwner(owner);
				}
				
				Optional<ButtonType> result = alert.showAndWait();
				// A closed dialog gives an empty result and counts as no.
				if (!result.isPresent() || result.get() != ButtonType.OK) {
					//do not delete
					return;
				}
				if (copy) {
					this.handleCopyMasse();
				}
			}
			
			boolean deleteBlocked = false;
			
			// Remembered before the rebuild, so the cursor returns to the same index afterwards.
			int selIndex = tblMasse.getSelectionModel().getSelectedIndex();
			for (Masse3Baufortschritt m3 : selectedItems) {
				if (m3.isEditableBlocked()) {
					deleteBlocked = true;
					continue;
				}
				m3.l3ab.bf.getMasseBaufortschritt().remove(m3.bm);
			}
		
			// The position of the first selected row is refreshed; the rows were removed from the
			// model only, so the selection is still intact when this is read.
			updateDetails(selectedItems.getFirst().l3ab);
			if (selIndex>=0) {
				tblMasse.getSelectionModel().select(selIndex);
				tblMasse.scrollTo(selIndex);
			}
			if (deleteBlocked) {
				DialogUtil.showInformationDialog(
						resourceBundleHelper.getResourceString("dlg.loeschen.title"),
						resourceBundleHelper.getResourceString("dlg.blocked.headerText"),
						resourceBundleHelper.getResourceString("dlg.blocked.contentText"), 
						owner);
			}
			
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, owner);
		}
	}

	/**
	 * Moves the single selected row one place up by swapping it with the previous entry in the
	 * underlying list. Nothing happens for the first row, a blocked row, a blocked previous row,
	 * or when the selected date is later than the previous one; an equal date is allowed. With
	 * several rows selected a notice is shown instead.
	 */
	@FXML
	protected void handleMasseMoveUp() {
		try {
			ObservableList<Masse3Baufortschritt> selectedItems = tblMasse.getSelectionModel().getSelectedItems();
			if (selectedItems==null || selectedItems.isEmpty()) {
				return;
			}

			if (selectedItems.size()==1) {
				Masse3Baufortschritt ti = selectedItems.getFirst(); 
				int indexSel = tblMasse.getSelectionModel().getSelectedIndex();
				if (!ti.isEditableBlocked()) {
					if (indexSel>0) {
						Masse3Baufortschritt mbfBefore = detailDataMassen.get(indexSel-1);
						//Check date
						LocalDate ldBefore = TimeUtil.toLocalDate(mbfBefore.bm.getDatum());
						LocalDate ldSelected = TimeUtil.toLocalDate(ti.bm.getDatum());
						int compareSelectedBefore = ldSelected.compareTo(ldBefore);
						
	                    LOGGER.info("Compare Selected with Before Date: "+compareSelectedBefore+" ("+ldSelected+" vs. "+ldBefore+")");
						if (!mbfBefore.isEditableBlocked() && compareSelectedBefore<=0) {
							// Positions are looked up by identity in the full entry list, so the
							// swap works even when the view shows only one subcontract id.
							int indexMBF = ti.l3ab.bf.getMasseBaufortschritt().indexOf(ti.m);
							int indexMBFBefore = ti.l3ab.bf.getMasseBaufortschritt().indexOf(mbfBefore.m);
							Collections.swap(ti.l3ab.bf.getMasseBaufortschritt(), indexMBF, indexMBFBefore);
							if (tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size()==1) {
								updateDetailsMasseneingabe(tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().getFirst());		
							} else {
								updateDetailsMasseneingabe(null);
							}
							TableUtil.scrollToAndSelect(tblMasse, indexSel-1);
						}
					}
				}
			} else {
				Alert alert = new Alert(Alert.AlertType.INFORMATION, resourceBundleHelper.getResourceString("lbl.nurEineZeileAuswaehlen"));
				if (owner!=null) {
					alert.initOwner(owner);
				}
				alert.showAndWait();
			}
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, owner);
		}
	}
	
	/**
	 * Moves the single selected row down by swapping it with the next entry; the last row cannot
	 * move, and the swap needs the selected date to be on or after the next row's date. Only the
	 * selected row's block flag is checked here.
	 */
	@FXML
	protected void handleMasseMoveDown() {
		try {
			ObservableList<Masse3Baufortschritt> selectedItems = tblMasse.getSelectionModel().getSelectedItems();
			if (selectedItems==null || selectedItems.isEmpty()) {
				return;
			}

			if (selectedItems.size()==1) {
				Masse3Baufortschritt ti = selectedItems.getFirst();
				
				if (!ti.isEditableBlocked()) {
					int indexSel = tblMasse.getSelectionModel().getSelectedIndex();
					if (indexSel!=detailDataMassen.size()-1) {
						//Check date
						LocalDate ldSelected = TimeUtil.toLocalDate(ti.bm.getDatum());
						Masse3Baufortschritt mbfAfter = detailDataMassen.get(indexSel+1);
						LocalDate ldAfter = TimeUtil.toLocalDate(mbfAfter.bm.getDatum());
						
						int compareSelectedAfter = ldSelected.compareTo(ldAfter);
	                    LOGGER.info("compare Selected with After Date: "+compareSelectedAfter+" ("+ldSelected+" vs. "+ldAfter+")");
						
						if (compareSelectedAfter>=0) {
							int indexMBF = ti.l3ab.bf.getMasseBaufortschritt().indexOf(ti.m);
							int indexMBFAfter = ti.l3ab.bf.getMasseBaufortschritt().indexOf(mbfAfter.m);
							Collections.swap(ti.l3ab.bf.getMasseBaufortschritt(), indexMBF, indexMBFAfter);
							if (tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size()==1) {
								updateDetailsMasseneingabe(tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().getFirst());						
							} else {
								updateDetailsMasseneingabe(null);
							}
							TableUtil.scrollToAndSelect(tblMasse, indexSel+1);
						}
					}
				}
			} else {
				Alert alert = new Alert(Alert.AlertType.INFORMATION, resourceBundleHelper.getResourceString("lbl.nurEineZeileAuswaehlen"));
				if (owner!=null) {
					alert.initOwner(owner);
				}
				alert.showAndWait();
			}
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, owner);
		}	
	}
	
	/**
	 * Re-applies the width rule with the current table width, for example after columns were shown
	 * or hidden.
	 */
	protected void reloadTableMasseWidthChange() {
		handleTableMasseWidthChange(tblMasse.widthProperty().get());
	}

	/**
	 * Passes the width, 120.0 and the two description columns to TableUtil.adjustColumnsToGrow; a
	 * null table, as after clean, is ignored.
	 */
	protected void handleTableMasseWidthChange(Number newTablewWidthValue) {
		if (tblMasse!=null) {
			TableUtil.adjustColumnsToGrow(tblMasse, newTablewWidthValue, 120.0, colBeschreibungDe, colBeschreibungIt);
		}
	}
	
    protected void reloadTableLeistungsverzeichnisWidthChange() {
    	handleTableLeistungsverzeichnisWidthChange(tblLeistungsverzeichnis.widthProperty().get());
    }
    
    /**
     * Same for the upper table, with 150.0 and its two short-description columns.
     */
    protected void handleTableLeistungsverzeichnisWidthChange(Number newTablewWidthValue) {
    	if (tblLeistungsverzeichnis!=null) {
    		TableUtil.adjustColumnsToGrow(tblLeistungsverzeichnis, newTablewWidthValue, 150.0, colDescriptionShortDe, colDescriptionShortIt);
    	}
    }

	/**
	 * Central refresh for one shown position, or null to clear everything: selection sums, lower
	 * table, MassenStage, the three nested controllers, the price-analysis tab and the picture
	 * tab, in that order.
	 */
	void updateDetails(Leistung3AngebotVarianteBaufortschritt l3a) {
		updateSumMasseSelection();
		updateDetailsMasseneingabe(l3a);
		updateMassenStage();
		// projectCache can be null before updateData; the details controller then gets a null
		// project.
		Project proj = projectCache==null ? null : projectCache.getProject();
		leistungDetailsController.updateDetails(l3a, proj, true, null);
		leistungTextController.updateText(l3a, true);
		leistungZusatzinfoController.updateText(l3a, true);
		updatePreisanalyseTab(l3a);
		updateBildTab(l3a);
	}
	
	/**
	 * Checks start <= date <= end. Because && binds tighter than ||, the expression reads (date >=
	 * start and date < end) or date == end. Example: a date equal to the start passes the first
	 * part, one equal to the end the second; a null range or date gives false.
	 */
	boolean isValidDate(RangeDatePicker.DateRange dr, LocalDate date) {
		if (dr==null || date==null) {
			return false;
		}
		
		return ((date.isAfter(dr.getInitialDate()) || date.isEqual(dr.getInitialDate())) && date.isBefore(dr.getEndDate()) ||
				date.isEqual(dr.getEndDate()));
	}	








	/**
	 * Setzt das Datum der Masse: das Datum der ausgewählten Zeile, sonst das zuletzt
	 * gewählte Datum, jeweils nur wenn gültig, sonst das heutige Datum.
	 */
	void updateDateMasseBaufortschritt(MasseBaufortschritt mb){
		// Order of preference, each used only inside the allowed range: the date of the single
		// selected lower row, then RangeDatePicker.LAST_SELECTED, then today. Today is used even
		// if it lies outside the range.
		RangeDatePicker.DateRange dr = BaufortschrittUtil.getPossibleRange(projectCache.getAbrechnung());
		LocalDate ldValid = null;
		if(tblMasse.getSelectionModel().getSelectedItems().size()==1){
			Masse3Baufortschritt m3bf = tblMasse.getSelectionModel().getSelectedItem();
			final LocalDate ldSelected =  TimeUtil.toLocalDate(m3bf.datumProperty().get());
			if(isValidDate(dr, ldSelected)){
				ldValid = ldSelected;
			}else{
				//wird außerhalb der Abrechnungsperiode eine Massenzeile eingefügt, wird ein gültiges
				//LAST_SELECTED gesucht.
			}
		}

		if(ldValid == null && RangeDatePicker.LAST_SELECTED != null && isValidDate(dr, RangeDatePicker.LAST_SELECTED)){
			ldValid = RangeDatePicker.LAST_SELECTED;
		}

		if(ldValid==null){
			ldValid = LocalDate.now();
		}
		mb.setDatum(TimeUtil.toXMLGregorianCalendar(ldValid));
	}

	/**
	 * Loads the picture layout once and reuses its controller. A failed load is logged and shown,
	 * and the next call tries again because bilderController stays null. The tab content is
	 * disabled, so the pictures cannot be changed here. A null position leaves the tab as it is.
	 */
	void updateBildTab(Leistung3 l3){
		if (l3 != null) {
			if(bilderController==null){
				try {
					this.resourceBundleBilder = ResourceBundle.getBundle("eu/beltelix/myava/BilderLayout");
					FXMLLoader fxmlLoader = new	FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/BilderLayout.fxml"), resourceBundleBilder);
					Node node = fxmlLoader.load();
					this.bilderController = fxmlLoader.getController();
					tabBild.setContent(node);
				} catch (IOException e) {
					LOGGER.warning(e.getMessage());
					DialogUtil.showAlertDialog(e, owner);
				}
			}
			if(l3.bildProperty()!=null){
				if(this.bilderController!=null){
					bilderController.updateBilder(l3.getBilder());
				}
			}

			tabBild.getContent().setDisable(true);
		}
	}

	/**
	 * Loads a new price-analysis layout for every shown leaf and fills it from the position; for
	 * null or a non-leaf the tab is emptied.
	 */
	void updatePreisanalyseTab(Leistung3AngebotVarianteBaufortschritt l3){
		if (l3!=null && l3.isLeaf()) {
			try {
				ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/PreisanalyseLayout");
				FXMLLoader fxmlLoader = new	FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/PreisanalyseLayout.fxml"), resourceBundle);
				Node node = (Node) fxmlLoader.load();
				PreisanalyseLayoutController layoutController = (PreisanalyseLayoutController) fxmlLoader.getController();
				layoutController.updateData(l3.getPreisanalyse(), projectCache.getPreisanalyseDefaults(), props, null, true);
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
	 * Liefert die Massen der Leistung.<br>
	 * Ist die Weitervergabe -1, dann alle Massen.<br>
	 * Sonst nur die Massen dieser Weitervergabe bzw. ohne Weitervergabe.<br>
	 * Gibt es keine, wird eine neue Masse angelegt.
	 *
	 * @param l3a
	 * @return Liste der Massen
	 */
	List<MasseBaufortschritt> getMasseBaufortschritte1(Leistung3AngebotVarianteBaufortschritt l3a){
		//Massenbaufortschritte sortieren
		if(l3a != null && l3a.bf != null){
			// Sorting works in place on the model list before any filtering, so the rows come out
			// in the sorted order of the underlying entries.
			LOGGER.info("Sort Massen of "+l3a.getIdComposed());
			MassbuchUtil.sortMasseBaufortschritte(l3a.bf.getMasseBaufortschritt());
		}
		if(l3a==null)
			return Collections.emptyList();

		List<MasseBaufortschritt> mbfs;
		// With id -1 the live model list itself is returned, so table row i is list entry i.
		// l3a.bf must not be null here; updateDetailsMasseneingabe checks it before calling.
		if(l3a.getWeitervergabeId()!=null && l3a.getWeitervergabeId()==-1){
			mbfs=l3a.bf.getMasseBaufortschritt();
			if(mbfs.isEmpty()){
				MasseBaufortschritt mbf = new MasseBaufortschritt();
				updateDateMasseBaufortschritt(mbf);
				l3a.bf.getMasseBaufortschritt().add(mbf);
			}
		}else{
			// Otherwise a new list holds the entries whose subcontract id equals the position's,
			// where null matches null. Example: position id 2 keeps only entries with 2; a
			// position without id keeps only entries without one.
			mbfs = new ArrayList<>();
			for (MasseBaufortschritt mbf: l3a.bf.getMasseBaufortschritt()) {
				if(mbf.getWeitervergabe()==null && l3a.getWeitervergabeId()==null){
					mbfs.add(mbf);
				}else if(mbf.getWeitervergabe()!=null && mbf.getWeitervergabe().equals(l3a.getWeitervergabeId())){
					mbfs.add(mbf);
				}
			}
			// A leaf always shows at least one row: when none matches, an empty entry with the
			// position's id and a default date is added to the model as well.
			if(mbfs.isEmpty()){
				MasseBaufortschritt mbf = new MasseBaufortschritt();
				mbf.setWeitervergabe(l3a.getWeitervergabeId());
				updateDateMasseBaufortschritt(mbf);
				l3a.bf.getMasseBaufortschritt().add(mbf);
				mbfs.add(mbf);
			}
		}
		return mbfs;
	}

	/**
	 * Updated die detaillierte Darstellung der Massen
	 *
	 * @param l3a
	 *            Leistung
	 */
	void updateDetailsMasseneingabe(Leistung3AngebotVarianteBaufortschritt l3a){
		// Rebuilds the lower table for l3a. Rows and blocked flags are cleared first, so indexes
		// from the previous position never carry over.
		if (detailDataMassen != null)
			detailDataMassen.clear();
		editableBlocked.clear();

		// No position: the toolbar and each of its items are disabled.
		if (l3a == null){
			toolBarMasse.setDisable(true);
			for (Node n : toolBarMasse.getItems()) {
				n.setDisable(true);
			}

		}else if(l3a.isLeaf()){
			// Leaf: editable, with one row per entry from getMasseBaufortschritte1. The index of
			// each blocked row goes into editableBlocked; rows 0 to 3 with row 2 blocked give the
			// map {2=TRUE}.
			tblMasse.setEditable(true);
			toolBarMasse.setDisable(false);
			for (Node n : toolBarMasse.getItems()) {
				n.setDisable(false);
			}
			if (l3a.bf != null) {
				List<MasseBaufortschritt> mbfs = getMasseBaufortschritte1(l3a);
				for (MasseBaufortschritt m : mbfs) {
					Masse3Baufortschritt m3b = new Masse3Baufortschritt(m, l3a, projectCache.getProject(), projectCache, false);
					detailDataMassen.add(m3b);
					if(m3b.isEditableBlocked()){
						editableBlocked.put(detailDataMassen.size()-1, Boolean.TRUE);
					}
				}
				// Recomputes the position's measured amount after the rows were built.
				l3a.updateBetragAngebotBaufortschritt();

			}
			//Buchhaltungsregister gesperrt: es können keine Eintragungen getätigt werden
			if(buchhaltungsregisterDisabled){
				// A disabled accounting register blocks every row and the toolbar, overriding the
				// per-row flags.
				for (int i = 0; i < detailDataMassen.size(); i++) {
					editableBlocked.put(i, Boolean.TRUE);
				}
				tblMasse.setEditable(false);
				toolBarMasse.setDisable(true);
				for (Node n : toolBarMasse.getItems()) {
					n.setDisable(true);
				}
			}
			// Scrolls to the last row, where appended entries appear.
			tblMasse.scrollTo(detailDataMassen.size()-1);
		}else{
			// Non-leaf: read-only, with a placeholder saying that entries exist only for leaf
			// positions; the placeholder stays set but shows only while the table is empty.
			tblMasse.setEditable(false);
			toolBarMasse.setDisable(true);
			for (Node n : toolBarMasse.getItems()) {
				n.setDisable(true);
			}
			tblMasse.setPlaceholder(new Label(resourceBundleHelper.getResourceString("tbl.placeholder.masseingabeNurBlattpositionen")));
		}
	}

	/**
	 * Prüft, ob der Index existiert
	 *
	 * @param list
	 *            Liste, die überprüft wird
	 * @param index
	 *            Index
	 * @return <i>true</i> Es existiert, <i>false</i> es gibt den Index nicht
	 */
	public boolean indexExists(List<?> list, int index) {
		return index >= 0 && index < list.size();
	}

	/**
	 * Defaults: accounting register enabled, no progress columns.
	 */
	public void updateData(final ProjectCache projectCache, Properties props) {
		updateData(projectCache, props, false);
	}

	public void updateData(ProjectCache projectCache, Properties props, boolean buchhaltungsregisterDisabled) {
		updateData(projectCache, props, buchhaltungsregisterDisabled, false);
	}


	
	

	
    
    
    
    

    
    
	
	/**
	 * Loads a project into the screen: stores the settings, replaces project-dependent cell
	 * factories, rebuilds the group, joint-bidder, contractor and progress columns, creates a new
	 * table filter, restores the saved column layout from props and queues the row building with
	 * Platform.runLater. Must run after initialize; when it returns, the rows are not yet in the
	 * table.
	 */
	public void updateData(ProjectCache projectCache, Properties props, boolean buchhaltungsregisterDisabled, boolean showBFs) {
		this.projectCache = projectCache;
		this.props = props;
		Information information = projectCache.getInformation();
		this.buchhaltungsregisterDisabled = buchhaltungsregisterDisabled;
		this.showBFs = showBFs;
		
		// Precision is read once; the factories below capture it, so a later change takes effect
		// only on the next updateData.
		ProjectCache.Precision precision = projectCache.getMassenPrecision();
		colMasseIst.setCellFactory(column -> 
			createMasseBaufortschrittCell(precision, buchhaltungsregisterDisabled, column));
		colMasseSoll.setCellFactory(TextFieldTableCell.forTableColumn(
				new MyBigDecimalStringConverter(precision.precision)));
		colErgebnis.setCellFactory(column -> 
			createMasseEditCell(precision, column));
		// The language columns follow the project's language, not the UI locale used elsewhere;
		// the other language's description and unit columns are hidden and not shown again by this
		// method.
		Locale localeCurrent = LanguageResourceBundle.getLocalee(information.getLang());
		if(localeCurrent == Locale.ITALY) {
			//hide deutsch, show italienisch
			colDescriptionShortDe.setVisible(false);
			colMasseinheitDe.setVisible(false);
		}else {
			//hide italienisch, show deutsch
			colDescriptionShortIt.setVisible(false);
			colMasseinheitIt.setVisible(false);
		}
		// Makes sure the project has a selected offer; the rows built later read their values from
		// it.
		angebot = AngebotUtil.makeSureAngebotExistsAndIsSelected(projectCache.getProject());
		rangeEnable.clear();
		rangeEnable.add(BaufortschrittUtil.getPossibleRange(projectCache.getAbrechnung()));
		detailData.clear();
		//sort
		if(sortedList != null) {
			// Rows are ordered by Position3Comparator, using the project's numeric-codex flag and
			// the ids of new prices.
			sortedList.comparatorProperty().set(new Position3View.Position3Comparator(detailData, ProjectUtil.isKodexSortingNumeric(information),
					ProjectUtil.getAbrechnungNeupreisIDs(projectCache.getAbrechnung())));
		}
		
		// The group columns of the last call are removed by identity, so a changed column order
		// does not matter.
		if(indexGruppenStart >= 0) {
			tblLeistungsverzeichnis.getColumns().removeAll(colGroups);
		}
		colGroups.clear();
		colGroupsId.clear();
		
		final Project.Abrechnung abrechnung = projectCache.getAbrechnung();
		// Block of upper-table columns; without a table only the lower table and the data are set
		// up.
		if(tblLeistungsverzeichnis != null) {
			//target columns are not needed without buchhaltungsregister
			if(buchhaltungsregisterDisabled) {
				// Removed columns are not re-inserted by updateData, so a later call with the
				// register enabled does not bring them back.
				tblLeistungsverzeichnis.getColumns().remove(colMasseSoll);
				tblLeistungsverzeichnis.getColumns().remove(colMassePercentage);
				tblLeistungsverzeichnis.getColumns().remove(colBetragSoll);
				tblLeistungsverzeichnis.getColumns().remove(colBetragDeltaPerc);
				tblLeistungsverzeichnis.getColumns().remove(colBetragDeltaEuro);
			}
			final ObservableList<TableColumn<Leistung3AngebotVarianteBaufortschritt, ?>> columns = tblLeistungsverzeichnis.getColumns();
			// Group columns start right after colArbeitskategorie; with it at index 4 the groups
			// go to 5, 6 and so on, in project order.
			int indexNext = columns.indexOf(colArbeitskategorie);
			indexNext++;
			indexGruppenStart = indexNext;
			Information inf = projectCache.getInformation();
			List<Gruppe> gruppen = inf.getGruppe();
			indexGruppenCount = gruppen.size();
			for(Gruppe g: gruppen) {
				String name  = g.getName();
				TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colGroup = new TableColumn<>(name);
				colGroup.setId("col" + name);
				colGroup.setPrefWidth(50);
				columns.add(indexNext++, colGroup);
				colGroups.add(colGroup);
				colGroup.setSortable(false);
				// Each group column reads the row's value for that group's id.
				colGroup.setCellValueFactory(cellData -> {
					return gruppeValue(g, cellData);
				});
				colGroupsId.put(colGroup, g.getId());
			}
			
			//Abrechnung Massbuch Teilabschnitt
			//as combobox
			ObservableList<Teilabschnitt> teilabschnitte = FXCollections.observableArrayList();
			teilabschnitte.add(null);
			for(Gruppe.Wert w: projectCache.getInformation().getTeilabschnitt().getWert()) {
				teilabschnitte.add(new Teilabschnitt(w));
			}
			colTeilabschnitt.setCellFactory(column -> 
				createTeilabschnittCell(teilabschnitte, column));
			colTeilabschnitt.setOnEditCommit(event -> 
				onTeilabschnittEditCommit(event));
			if(projectCache.getInformation().getTeilabschnitt().getWert().isEmpty()) {
				//hide, no teilabschnitte
				colTeilabschnitt.setVisible(false);
			}
			
			//=> only for Mehrere Unternehmen
			if(colHauptunternehmen != null) {
				columns.remove(colHauptunternehmen);
				colHauptunternehmen = null;
			}
			if(!colsUnternehmen.isEmpty()) {
				for(Pair<Integer, TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal>> colUnternehmen: colsUnternehmen) {
					columns.remove(colUnternehmen.getValue());
				}
				colsUnternehmen.clear();
			}
			//only for Baufortschritt
			if(!colBaufortschritte.isEmpty()) {
				for(Pair<Integer, TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal>> colBF: colBaufortschritte) {
					columns.remove(colBF.getValue());
				}
				colBaufortschritte.clear();
			}
			//only if multiple contacts
			if(abrechnung.getProjectContact().size() > 1) {
				indexNext = columns.indexOf(colEinheitspreis);
				indexNext++;
				boolean bietergemeinschaftDone = false;
				//one column for all "Teilnehmend" contacts, otherwise one column per contact except the first
				for(int i = 0; i < abrechnung.getProjectContact().size(); i++) {
					ProjectContact pc = abrechnung.getProjectContact().get(i);
					if("Teilnehmend".equals(pc.getRelation())) {
						//Bietergemeinschaft
						if(!bietergemeinschaftDone) {
							String name = resourceBundleHelper.getResourceString("lbl.hauptunternehmen");
							TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colBietergemeinschaft = new TableColumn<>(name);
							colBietergemeinschaft.setId("col"+name);
							colBietergemeinschaft.setPrefWidth(65);
							// The joint-bidder column goes in at colEinheitspreis's index, pushing
							// it one place right, and indexNext is raised so contractor columns
							// still follow colEinheitspreis. Example: colEinheitspreis at 8 gives
							// indexNext 9; the new column takes 8, colEinheitspreis moves to 9 and
							// indexNext becomes 10.
							columns.add(columns.indexOf(colEinheitspreis), colBietergemeinschaft);
							colHauptunternehmen = colBietergemeinschaft;
							colBietergemeinschaft.setSortable(false);
							colBietergemeinschaft.setCellValueFactory(cellData -> {
								return bietergemeinschaftInfoValue(cellData);
							});
							indexNext++;
							bietergemeinschaftDone = true;
						}
					}else if(i != 0) {
						// Example: contacts A, B ("Teilnehmend"), C and D give the joint-bidder
						// column for B and columns keyed 2 and 3 for C and D; A, at index 0, gets
						// none.
						String name = AbrechnungUtil.getProjectContactName(pc, i);
						TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal> colUnternehmer = new TableColumn<>(name);
						colUnternehmer.setId("col"+name);
						// User data holds the column name and the contact's text, with the
						// project's language ordered first.
						if(localeCurrent == Locale.ITALY) 
							colUnternehmer.setUserData(name + "\n" + ContactUtil.toString(pc.getContact(), Language.Language1.Italienisch, Language.Language2.Deutsch));
						else 
							colUnternehmer.setUserData(name + "\n" + ContactUtil.toString(pc.getContact(), Language.Language1.Deutsch, Language.Language2.Italienisch));
						colUnternehmer.setPrefWidth(65);
						colUnternehmer.setStyle( "-fx-alignment: CENTER-RIGHT;");
						columns.add(indexNext++, colUnternehmer);
						// Copy of the loop index for the lambda below.
						int fi = i;
						colsUnternehmen.add(new Pair<>(fi, colUnternehmer));
						colUnternehmer.setSortable(false);
						colUnternehmer.setCellValueFactory(cellData -> {
							return unternehmerValue(fi, cellData);
						});
						colUnternehmer.setCellFactory(column -> 
							createBetragCell(column));
					}
				}
			}
			//Baufortschritt columns
			if(showBFs) {
				List<Integer> bfsIds = new ArrayList<>();
				for(int i = 0; i < projectCache.getAbrechnung().getBaufortschritt().size(); i++) bfsIds.add(i+1);
				Project projCopy = BaufortschrittUtil.getProjectCopyForBaufortschritt(projectCache, null, false);
				ProjectCache projectCacheCopy = new ProjectCache(projCopy);
				if(!projectCacheCopy.getLeistungenAllSortedAbrechnung().isEmpty()) bfsIds.add(null);
				for(Integer i: bfsIds) {
					String sText = localeCurrent == Locale.ITALY ? "SAL" : "BF";
					String sTextOpen = sText + (localeCurrent == Locale.ITALY ? " (aperto)" : " (offen)");
					//null means open BF
					String name = i != null ? (i + ". " + sText) : sTextOpen;
					TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal> colBF = new TableColumn<>(name);
					colBF.setId("colBaufortschritt" +  (i == null ? "" : i));
					colBF.setStyle( "-fx-alignment: CENTER-RIGHT;");
					colBF.setVisible(false);
					colBF.setPrefWidth(50);
					columns.add(indexNext++, colBF);
					colBaufortschritte.add(new Pair<>(i, colBF));
					colBF.setSortable(false);
					Integer finalI = i;
					colBF.setCellValueFactory(cellData -> {
						return masseBaufortschrittValue(finalI, cellData);
					});
					colBF.setCellFactory(TextFieldTableCell.forTableColumn(
							new MyBigDecimalStringConverter()));
				}
			}
			// A new filter for the rebuilt columns. On reset, every row is marked as showing its
			// children, undoing any folding done through colId.
			tableFilter = new TableFilter2Massbuch(tblLeistungsverzeichnis, false);
			tableFilter.setSearchStrategy(SearchStrategy.getLeadingSearchStrategy());	
			tableFilter.setResetFilterCallable(() -> {
				for(Leistung3 l3: tableFilter.getBackingList()) {
					l3.showingChildrenProperty().set(true);
				}
				return null;
			}, colId);

			//add also tooltip
			updateToolTip();
			
		}
		//tab Masse
		if(tblMasse != null) {
			// Optional per-project flag; a missing value counts as false. When set, the lower
			// table gets a company column after the section, whose combo offers an empty entry and
			// one entry per contact index.
			Boolean b = InfosUtil.getBoolean(abrechnung, "MassenaufteilungUnternehmer");
			if(b == null) b = false;
			if(b) {
				final ObservableList<TableColumn<Masse3Baufortschritt, ?>> columns = tblMasse.getColumns();
				int indexNext = columns.indexOf(colTeilabschnitt);
				indexNext++;
				TableColumn<Masse3Baufortschritt, Masse3Baufortschritt.UnternehmenEntry> colUnternehmen = new TableColumn<>();
				String name = "Unternehmen";
				Label label = new Label(name);
				colUnternehmen.setGraphic(label);
				colUnternehmen.setPrefWidth(105);
				columns.add(indexNext, colUnternehmen);
				colUnternehmen.setSortable(false);
				colUnternehmen.setCellValueFactory(cellData -> {
					return unternehmenInfoValue(cellData);
				});
				//as combobox
				ObservableList<Masse3Baufortschritt.UnternehmenEntry> unternehmenList = FXCollections.observableArrayList();
				unternehmenList.add(new Masse3Baufortschritt.UnternehmenEntry(null, null));
				for(int i = 0; i < abrechnung.getProjectContact().size(); i++) {
					ProjectContact pc = abrechnung.getProjectContact().get(i);
					unternehmenList.add(new Masse3Baufortschritt.UnternehmenEntry(i, pc.getContact()));
				}
				colUnternehmen.setCellFactory(column -> 
					createUnternehmenCell(unternehmenList, column));
				colUnternehmen.setOnEditCommit(event -> 
					onUnternehmenEditCommit(event));
			}
		}
		// Restores saved widths, visibility and positions and keeps saving them under the given
		// prefixes; without props the FXML layout stays.
		if(props != null) {
			TableUtil.restoreTableWidthVisibilityPosition(tblLeistungsverzeichnis, props, "TBL_MASSBUCH_");
			TableUtil.listenTableWidthVisibilityPosition(tblLeistungsverzeichnis, props, "TBL_MASSBUCH_");
			TableUtil.restoreTableWidthVisibilityPosition(tblMasse, props, "TBL_MASSE_");
			TableUtil.listenTableWidthVisibilityPosition(tblMasse, props, "TBL_MASSE_");
		}
		// The root's sub-lists are emptied before the rows are queued; leistungRoot is final and
		// shared with the sum listener.
		leistungRoot.getSubLeistungen().clear();
		leistungRoot.getSubLeistungenAngebotBaufortschritt().clear();
		leistungRoot.setProjectAngebot(projectCache.getInformation().getAusschreibungTyp(), angebot);
		List<LeistungPosition> leistungen = projectCache.getLeistungenAllSortedAbrechnung();
		// Placeholder: no positions gives the empty text, otherwise the loading text, which stops
		// showing once rows are added.
		if(tblLeistungsverzeichnis != null) {
			//placeholder depends on whether there are any positions
			if(leistungen.isEmpty()) {
				//set placeholder
				tblLeistungsverzeichnis.setPlaceholder(new Label(resourceBundleHelper.getResourceString("tbl.keineEintraege")));
			}else {
				//keine eintraege would flicker if data will come
				tblLeistungsverzeichnis.setPlaceholder(new Label(resourceBundleHelper.getResourceString("tbl.datenWerdenGeladen")));
			}
		}
		if(progressBar != null) {
			progressBar.setVisible(true);
		}
		// Prices of new positions are collected and empty entries removed from the billing data
		// before any row is built.
		Map<String, BigDecimal> einheitspreiseForNeupreise = MassbuchUtil.getEinheitspreiseForNeupreise(projectCache.getAbrechnung());
		MassbuchUtil.clearEmptyMassenEintraege(projectCache.getAbrechnung());
		// Rows are added later on the FX thread, after the progress bar was made visible. The
		// totals are recomputed once at the end rather than per added row.
		Platform.runLater(()-> {
			addLeistungen(leistungen, leistungRoot, einheitspreiseForNeupreise);
			//recompute the totals once all rows are added
			leistungRoot.updateBetrag();
			leistungRoot.updateBetragAngebot();
			leistungRoot.updateBetragAngebotVariante();
			leistungRoot.forceUpdateBetragAngebotChildren();
			leistungRoot.forceUpdateBetragAngebotVarianteChildren();
			leistungRoot.forceUpdateBetragAngebotBaufortschrittChildren();
			if(progressBar != null) {
				progressBar.setVisible(false);
			}
        });	
		
	}
	
	/**
	 * Wraps one position as a row. Leaves also get their measurement-book position, found or
	 * created from id, new-price value, type, work category and group; entries with all values
	 * unset are removed from it on load, and getMasseBaufortschritte1 adds a fresh empty one when
	 * none is left and the position is shown.
	 */
	Leistung3AngebotVarianteBaufortschritt createLeistung3AngebotBaufortschritt(LeistungPosition rp, 
			Leistung3AngebotVarianteBaufortschritt parent, Map<String, BigDecimal> einheitspreiseForNeupreise, Integer weitervergabeId){
		Leistung3AngebotVarianteBaufortschritt rp3 = new Leistung3AngebotVarianteBaufortschritt(
				parent, rp, projectCache, angebot, einheitspreiseForNeupreise, weitervergabeId);
		//Special Case Abrechnung: needs MassbuchPosition for leaves
		if(rp3.isLeaf()) {
			Project.Abrechnung abrechnung = projectCache.getAbrechnung();
			MassbuchPosition bfp = MassbuchUtil.getOrCreateMassbuchPosition(
					abrechnung.getMassbuch(), rp3.getIdComposed(), rp3.getNeupreis(), rp3.getTyp(), rp3.getArbeitskategorie(), rp.getGruppe());
			rp3.setMassbuchPosition(bfp);
			if(!bfp.getMasseBaufortschritt().isEmpty()) {
				//remove completely empty entries
				List<MasseBaufortschritt> toDelete = new ArrayList<>();
				for(MasseBaufortschritt mbf: bfp.getMasseBaufortschritt()) {
					if(MassenUtil.isAllUnset(mbf)) toDelete.add(mbf);
				}
				bfp.getMasseBaufortschritt().removeAll(toDelete);
			}
		}
		return rp3;
	}

																				 // Baufortschritt











   
    void addLeistungen(List<LeistungPosition> rps, Leistung3AngebotVarianteBaufortschritt parent, Map<String, BigDecimal> einheitspreiseForNeupreise) {
        for (LeistungPosition rp : rps) {
            Leistung3AngebotVarianteBaufortschritt rp3 = createLeistung3AngebotBaufortschritt(rp, parent, einheitspreiseForNeupreise, null);
            detailData.add(rp3);
            if (parent != null) {
                parent.getSubLeistungenAngebotBaufortschritt().add(rp3);
            }
            // falls wirklich nur Neupreise (rp.getLeistung().isEmpty und keine subLeistungen) 
            // dann gibt es mehrere Weitervergabe-Partner (AN) >>> Zeilen anlegen, die nur dann auf Basis des BA gerechnet werden
            if (rp.getLeistung().isEmpty() && rp3.bf != null && !rp3.bf.getWeitervergabe().isEmpty()) { // Unteranbieter
                for (int i = 0 ; i < rp3.bf.getWeitervergabe().size() ; i++) {
                    Leistung3AngebotVarianteBaufortschritt rp3Sub = createLeistung3AngebotBaufortschritt(rp, parent, einheitspreiseForNeupreise, i);
                    detailData.add(rp3Sub);
                    if (parent != null) {
                        parent.getSubLeistungenAngebotBaufortschritt().add(rp3Sub);
                    }
                }
            }
            
            addLeistungen(rp.getLeistung(), rp3, einheitspreiseForNeupreise);
        }
    }

    
    /**
     * Writes the grand total, treating null as zero, and while the register is enabled appends the
     * target total read from leistungRoot under colBetragSoll's header. Then the selection sums
     * are refreshed.
     */
    void updateSums(BigDecimal newValue) {
        if (labelSum != null) {
            if (newValue == null) {
                newValue = BigDecimal.ZERO;
            }

            labelSum.setText("\u2211 " + resourceBundleHelper.getResourceString("lbl.gesamt") + ": " + NumberToFormat.format2(newValue) + " \u20ac");

            if (!buchhaltungsregisterDisabled) {
                BigDecimal bdSoll = leistungRoot.betragAngebotVarianteProperty().get();
                if (bdSoll != null) {
                    labelSum.setText(labelSum.getText() + " (\u2211 " + colBetragSoll.getText() + " " + NumberToFormat.format2(bdSoll) + " \u20ac)");
                }
            }

            updateSumSelection();
        }

    }

    
    /**
     * Sums the measured amount of selected leaf rows; category rows and rows without an amount are
     * neither added nor counted. Example: a category plus leaves of 100, 50 and null gives 150 for
     * 2 positions. Ends with the sums of selected measurement rows.
     */
    void updateSumSelection() {

        int preispositionCount = 0;
        BigDecimal bdSelect = BigDecimal.ZERO;
        if (tblLeistungsverzeichnis != null) {
            for (Leistung3AngebotVarianteBaufortschritt ti : tblLeistungsverzeichnis.getSelectionModel().getSelectedItems()) {
                if (ti != null && ti.getBetragAngebotBaufortschritt() != null && ti.isLeaf()) {
                    bdSelect = bdSelect.add(ti.getBetragAngebotBaufortschritt());
                    preispositionCount++;
                }
            }
        }

        if (labelSumSelected != null) {
            labelSumSelected.setText("\u2211 " + resourceBundleHelper.getResourceString("lbl.auswahlPreispositionen", preispositionCount) + ": " + NumberToFormat.format2(bdSelect) + " \u20ac");
        }

        updateSumMasseSelection();
    }

    /**
     * Two sums over the selected measurement rows, result and amount, each skipping null; with
     * nothing selected both show zero.
     */
    void updateSumMasseSelection() {
        BigDecimal bdSelectMasse = BigDecimal.ZERO;
        if (tblMasse != null) {
            for (Masse3Baufortschritt mb : tblMasse.getSelectionModel().getSelectedItems()) {
                if (mb.getErgebnis() != null) {
                    bdSelectMasse = bdSelectMasse.add(mb.getErgebnis());
                }
            }
        }

        BigDecimal bdSelectBetrag = BigDecimal.ZERO;
        if (tblMasse != null) {
            for (Masse3Baufortschritt mb : tblMasse.getSelectionModel().getSelectedItems()) {
                if (mb.betragBaufortschrittProperty().get() != null) {
                    bdSelectBetrag = bdSelectBetrag.add(mb.betragBaufortschrittProperty().get());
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

    void updateToolTip() {
        TableUtil.updateHeaderToolTip(tblLeistungsverzeichnis);
        TableUtil.updateHeaderToolTip(tblMasse);
    }









    /**
     * Exports the upper table after an options dialog: which rows (all, filtered view or selected)
     * and whether measurement lines follow each position. Headers and cell formats are built as
     * two parallel lists, and each row has to add its cells in the same order and under the same
     * contains checks, or values end up under the wrong header.
     */
    @FXML
    protected void handleExportTable() {
        try {
            LOGGER.info("Export");
            ExportUtil.ExportOptions exportOptions = new ExportUtil.ExportOptions();
            exportOptions.put("POSITIONEN", new SimpleObjectProperty<>(ExportUtil.Positionen.AktuelleAnsichtFilter));
            exportOptions.put("MIT_MASSENZEILEN", new SimpleObjectProperty<>(false));
            ExportUtil exportUtil = new ExportUtil();
            if (exportUtil.showExportOptionsDialog(projectCache.getInformation(), owner, exportOptions)) {
                ExportUtil.Positionen positionenAuswahl;
                boolean mitMassen;
                {
                    positionenAuswahl = ExportUtil.Positionen.AktuelleAnsichtFilter;
                    mitMassen = false;
                    // Options are read back with type checks; anything else keeps the defaults of
                    // filtered view without measurement lines.
                    if (exportOptions.containsKey("POSITIONEN") && exportOptions.get("POSITIONEN").getValue() instanceof ExportUtil.Positionen) {
                        positionenAuswahl = (ExportUtil.Positionen) exportOptions.get("POSITIONEN").getValue();
                    }
                    if (exportOptions.containsKey("MIT_MASSENZEILEN") && exportOptions.get("MIT_MASSENZEILEN").getValue() instanceof Boolean) {
                        mitMassen = (Boolean) exportOptions.get("MIT_MASSENZEILEN").getValue();
                    }
                }
                List<String> headers = new ArrayList<>();
                List<FormsManager.ExcelDataFormat> dataFormats = new ArrayList<>();

                {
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
                    if (colHauptunternehmen != null) {
                        headers.add(colHauptunternehmen.getText());
                        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                    }
                    headers.add(colEinheitspreis.getText());
                    dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
                    for (Pair<Integer, TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal>> colUnternehmen : colsUnternehmen) {
                        headers.add(colUnternehmen.getValue().getText());
                        dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
                    }

                    // Eight headers for the measurement block, matching the eight empty cells each
                    // position row gets.
                    if (mitMassen) {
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
                    if (showBFs) {
                        for (Pair<Integer, TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal>> colBF : colBaufortschritte) {
                            headers.add(colBF.getValue().getText());
                            dataFormats.add(FormsManager.ExcelDataFormat.NUMBER);
                        }

                    }

                    headers.add(colMasseIst.getText());
                    dataFormats.add(FormsManager.ExcelDataFormat.NUMBER);

                    if (tblLeistungsverzeichnis.getColumns().contains(colMasseSoll)) {
                        headers.add(colMasseSoll.getText());
                        dataFormats.add(FormsManager.ExcelDataFormat.NUMBER);
                    }

                    headers.add(colMasseinheitDe.getText());
                    dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                    headers.add(colMasseinheitIt.getText());
                    dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);

                    if (tblLeistungsverzeichnis.getColumns().contains(colMassePercentage)) {
                        headers.add(colMassePercentage.getText());
                        dataFormats.add(FormsManager.ExcelDataFormat.PERCENTAGE);
                    }
                    headers.add(colBetragIst.getText());
                    dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
                    if (tblLeistungsverzeichnis.getColumns().contains(colBetragSoll)) {
                        headers.add(colBetragSoll.getText());
                        dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
                    }
                    if (tblLeistungsverzeichnis.getColumns().contains(colBetragDeltaPerc)) {
                        headers.add(colBetragDeltaPerc.getText());
                        dataFormats.add(FormsManager.ExcelDataFormat.PERCENTAGE);
                    }
                    if (tblLeistungsverzeichnis.getColumns().contains(colBetragDeltaEuro)) {
                        headers.add(colBetragDeltaEuro.getText());
                        dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
                    }
                }

                List<List<FormsManager.ExcelDataCell>> data = new ArrayList<>();

                List<Leistung3AngebotVarianteBaufortschritt> leistungenOfInterest = new ArrayList<>();

                // A choice other than these three leaves the list empty, and the sheet gets only
                // headers.
                if (positionenAuswahl == ExportUtil.Positionen.Alle) {
                    leistungenOfInterest.addAll(tableFilter.getBackingList());
                } else if (positionenAuswahl == ExportUtil.Positionen.AktuelleAnsichtFilter) {
                    leistungenOfInterest.addAll(tableFilter.getFilteredList());
                } else if (positionenAuswahl == ExportUtil.Positionen.Selektiert) {
                    leistungenOfInterest.addAll(tblLeistungsverzeichnis.getSelectionModel().getSelectedItems());
                }
                // rows
                for (Leistung3AngebotVarianteBaufortschritt lvg : leistungenOfInterest) {
                    List<FormsManager.ExcelDataCell> datai = new ArrayList<>();
                    data.add(datai);
                    FormsManager.ExcelDataCell.Options.Builder builder = FormsManager.newInstanceOptionsBuilder(lvg);
                    FormsManager.ExcelDataCell.Options options = builder.build();

                    datai.add(new FormsManager.ExcelDataCell(lvg.getIdComposed(), options));

                    datai.add(new FormsManager.ExcelDataCell(lvg.neupreisInfoAngebotVarianteProperty().get(), options));
                    datai.add(new FormsManager.ExcelDataCell(lvg.descriptionShortDeProperty().get(), options));
                    datai.add(new FormsManager.ExcelDataCell(lvg.descriptionShortItProperty().get(), options));

                    LeistungTyp lt = lvg.typProperty().get();
                    String lts = null;
                    if (lt != null) {
                        // Type letters as in leistungTypCellFactory.
                        lts = switch (lt) {
                            case NACH_MASS -> "  ";
                            case PAUSCHAL -> "P ";
                            case SICHERHEIT -> "S ";
                        };
                    }
                    datai.add(new FormsManager.ExcelDataCell(lts, options));
                    datai.add(new FormsManager.ExcelDataCell(lvg.arbeitskategorieProperty().get(), options));
                    for (TableColumn<?, ?> cg : colGroups) {
                        // Group values are looked up through colGroupsId, so each column in
                        // colGroups needs its entry there.
                        String gId = colGroupsId.get(cg);
                        datai.add(new FormsManager.ExcelDataCell(lvg.gruppeProperty(gId).get(), options));
                    }
                    if (colHauptunternehmen != null) {
                        datai.add(new FormsManager.ExcelDataCell(lvg.bietergemeinschaftInfoProperty().get(), options));
                    }
                    datai.add(new FormsManager.ExcelDataCell(lvg.einheitspreisAngebotProperty().get(), options));
                    for (Pair<Integer, TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal>> colUnternehmen : colsUnternehmen) {
                        datai.add(new FormsManager.ExcelDataCell(lvg.unternehmerProperty(colUnternehmen.getKey()).get(), options));
                    }
                    // Number of cells before the measurement block; measurement lines are padded
                    // with this many empty cells so their values sit under the same headers.
                    int indexMassen = datai.size();
                    if (mitMassen) {
                        for (int i = 0; i < 8; i++) {
                            datai.add(new FormsManager.ExcelDataCell(null, options));
                        }
                    }
                    if (showBFs) {
                        for (Pair<Integer, TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal>> colBF : colBaufortschritte) {
                            Integer bfId = colBF.getKey();
                            datai.add(new FormsManager.ExcelDataCell(lvg.masseBaufortschrittProperty(bfId).get(), options));
                        }
                    }
                    {
                        // Colour for measured quantity, measured amount and delta percent,
                        // computed only when the delta column is present: zero light grey, above
                        // 0.2 red, above 0 up to 0.2 light red, below -0.2 green, -0.2 up to 0
                        // light green, compared after BigDecimalUtil.getPercentage.
                        FormsManager.ExcelDataCell.Options optionsA = null;
                        if (tblLeistungsverzeichnis.getColumns().contains(colBetragDeltaPerc)) {
                            BigDecimal d = lvg.deltaAngebotVarianteBaufortschrittProperty().get();
                            if (d != null) {
                                BigDecimal percBetragDelta = BigDecimalUtil.getPercentage(d);
                                if (percBetragDelta != null) {
                                    if (percBetragDelta.compareTo(BigDecimal.ZERO) == 0) {
                                        optionsA = builder.fillForegroundColor(FormsManager.RGB_GRAY_LIGHT).build();
                                    } else if (percBetragDelta.compareTo(BigDecimal.ZERO) > 0) {
                                        if (percBetragDelta.compareTo(BigDecimal.valueOf(0.2)) > 0) {
                                            optionsA = builder.fillForegroundColor(FormsManager.RGB_RED).build();
                                        } else {
                                            optionsA = builder.fillForegroundColor(FormsManager.RGB_RED_LIGHT).build();
                                        }
                                    } else {
                                        if (percBetragDelta.compareTo(BigDecimal.valueOf(-0.2)) < 0) {
                                            optionsA = builder.fillForegroundColor(FormsManager.RGB_GREEN).build();
                                        } else {
                                            optionsA = builder.fillForegroundColor(FormsManager.RGB_GREEN_LIGHT).build();
                                        }
                                    }
                                }
                            }
                        }
                        if (lvg.masseBaufortschrittProperty().get() != null) {
                            datai.add(new FormsManager.ExcelDataCell(lvg.masseBaufortschrittProperty().get(), optionsA == null ? options : optionsA));
                        } else {
                            datai.add(new FormsManager.ExcelDataCell(lvg.masseBaufortschrittProperty().get(), options));
                        }
                        if (tblLeistungsverzeichnis.getColumns().contains(colMasseSoll)) {
                            datai.add(new FormsManager.ExcelDataCell(lvg.masseVarianteProperty().get(), options));
                        }

                        datai.add(new FormsManager.ExcelDataCell(lvg.masseinheitDeProperty().get(), options));
                        datai.add(new FormsManager.ExcelDataCell(lvg.masseinheitItProperty().get(), options));
                        if (tblLeistungsverzeichnis.getColumns().contains(colMassePercentage)) {
                            BigDecimal d = lvg.massePercentageAngebotVarianteBaufortschrittProperty().get();
                            if (d != null) {
                                datai.add(new FormsManager.ExcelDataCell(BigDecimalUtil.getPercentage(d), options));
                            } else {
                                datai.add(new FormsManager.ExcelDataCell(null, options));
                            }
                        }
                        datai.add(new FormsManager.ExcelDataCell(lvg.betragAngebotBaufortschrittProperty().get(), optionsA == null ? options : optionsA));
                        if (tblLeistungsverzeichnis.getColumns().contains(colBetragSoll)) {
                            datai.add(new FormsManager.ExcelDataCell(lvg.betragAngebotVarianteProperty().get(), options));
                        }
                        if (tblLeistungsverzeichnis.getColumns().contains(colBetragDeltaPerc)) {
                            BigDecimal d = lvg.deltaAngebotVarianteBaufortschrittProperty().get();
                            if (d != null) {
                                datai.add(new FormsManager.ExcelDataCell(BigDecimalUtil.getPercentage(d), optionsA == null ? options : optionsA));
                            } else {
                                datai.add(new FormsManager.ExcelDataCell(null, options));
                            }
                        }
                        if (tblLeistungsverzeichnis.getColumns().contains(colBetragDeltaEuro)) {
                            datai.add(new FormsManager.ExcelDataCell(lvg.deltaEuroAngebotVarianteBaufortschrittProperty().get(), options));
                        }

                    }
                    // Measurement lines skip subtotals; a missing language gives an empty
                    // description. After A to F a ninth cell holds the quantity from
                    // MassenUtil.getMasse, which falls under the header that follows the eight
                    // measurement headers.
                    if (mitMassen && lvg.bf != null) {
                        for (MasseBaufortschritt m : lvg.bf.getMasseBaufortschritt()) {
                            if (m.isZwischensumme() != null && m.isZwischensumme()) {
                                continue;
                            }
                            List<FormsManager.ExcelDataCell> datam = new ArrayList<>();
                            data.add(datam);
                            for (int i = 0; i < indexMassen; i++) {
                                datam.add(new FormsManager.ExcelDataCell(null, options));
                            }
                            LanguageString lsDe = LanguageStringUtil.retrieveLanguageString(m.getBeschreibung(), "de");
                            LanguageString lsIt = LanguageStringUtil.retrieveLanguageString(m.getBeschreibung(), "it");
                            datam.add(new FormsManager.ExcelDataCell(lsDe == null ? "" : lsDe.getValue(), options));  // Beschreibung de
                            datam.add(new FormsManager.ExcelDataCell(lsIt == null ? "" : lsIt.getValue(), options));  // Beschreibung it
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
                FormsManager.exportTable("Werte", headers, dataFormats, data);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    /**
     * Shows a one-field dialog with a date defaulting to today. Returns the chosen date on OK and
     * null on cancel or error; errors are also shown.
     */
    protected LocalDate getDatum() {

        try {
            AbrechnungPaneLayoutController aplc = new AbrechnungPaneLayoutController();

            ResourceBundle resourceBundleAbrechnung = ResourceBundle.getBundle("eu/beltelix/myava/abrechnung/AbrechnungPaneLayout");
            ResourceBundle resourceBundleAbstract = ResourceBundle.getBundle("eu/beltelix/myava/AbstractPaneLayout");

            CombinedResourceBundle combinedResourceBundle = new CombinedResourceBundle(Arrays.asList(
                    resourceBundleAbrechnung,
                    resourceBundleAbstract));
            aplc.initialize(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/abrechnung/AbrechnungPaneLayout.fxml"), combinedResourceBundle);

            ExportUtil exportUtil = new ExportUtil();
            ExportUtil.ExportOptions exportOptions = new ExportUtil.ExportOptions();
            PropertySheet propertySheet = new PropertySheet();
            propertySheet.setModeSwitcherVisible(false);
            propertySheet.setSearchBoxVisible(false);
            exportOptions.put("DATUM", new SimpleObjectProperty<>(LocalDate.now()));
            propertySheet.getItems().add(exportUtil.new ExportItem("datum", exportOptions.get("DATUM")));
            Optional<ButtonType> result = showDialog(propertySheet);
            LocalDate ld = null;
            if (result.isPresent() && result.get().getButtonData() == ButtonBar.ButtonData.OK_DONE) {
                ld = (LocalDate) exportOptions.get("DATUM").getValue();
            }
            return ld;
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, owner);
        }
        return null;
    }



  /**
   * Builds a row for the upper table with its own context menu and makes it the table's menu as
   * well. Search is always there; the mass actions and the date and section actions are added only
   * while the accounting register is enabled. Empty rows show no menu.
   */
  private TableRow createRow(TableView tableView) {
    TableRow<Leistung3AngebotVarianteBaufortschritt> row = new TableRow<>();
    final ContextMenu contextMenu = new ContextMenu();
    tblLeistungsverzeichnis.setContextMenu(contextMenu);
    // SUCHEN MenuItem
    MenuItem menuItemLabel10 = new MenuItem(resourceBundleHelper.getResourceString("lbl.suchen"));
    menuItemLabel10.setMnemonicParsing(false);
    menuItemLabel10.setAccelerator(searchKeyCodeCombination);
    contextMenu.getItems().add(menuItemLabel10);
    menuItemLabel10.setOnAction(event -> {
      searchButtonAction(event);
    });
    if (!buchhaltungsregisterDisabled) {
      contextMenu.getItems().add(new SeparatorMenuItem());
      // AUSSCHREIBUNG Menu einsetzen
      MenuItem menuItem1 = new MenuItem(resourceBundleHelper.getResourceString("lbl.masseAusschreibung"));
      menuItem1.setMnemonicParsing(false);
      contextMenu.getItems().add(menuItem1);
      menuItem1.setOnAction(event -> {
        showMassenStage(event);
      });
      // MASSE_SOLL_LINE Menu einsetzen
      MenuItem menuItem2 = new MenuItem(resourceBundleHelper.getResourceString("lbl.masseSoll"));
      menuItem2.setMnemonicParsing(false);
      contextMenu.getItems().add(menuItem2);
      menuItem2.setOnAction(event -> {
        addMassenToBaufortschritt(event);
      });
      // MASSE_LOESCHEN_LINE Menu einsetzen
      MenuItem menuItem3 = new MenuItem(resourceBundleHelper.getResourceString("lbl.massenLoeschen"));
      menuItem3.setMnemonicParsing(false);
      contextMenu.getItems().add(menuItem3);
      menuItem3.setOnAction(event -> {
        confirmDeleteBaufortschritt(event);
      });
      contextMenu.getItems().add(new SeparatorMenuItem());
      // AUFMASDATUM SETZEN Menu einsetzen

      MenuItem menuItem5 = new MenuItem(resourceBundleHelper.getResourceString("lbl.aufmassdatumSetzen"));
      menuItem5.setMnemonicParsing(false);
      contextMenu.getItems().add(menuItem5);
      menuItem5.setOnAction(event -> {
        onAufmassdatumSetzenAction(event);
      });
      // TEILABSCHNITT SETZEN Menu einsetzen

      MenuItem menuItem6 = new MenuItem(resourceBundleHelper.getResourceString("lbl.teilabschnittSetzen"));
      menuItem6.setMnemonicParsing(false);
      contextMenu.getItems().add(menuItem6);
      menuItem6.setOnAction(event -> {
        onTeilabschnittSetzenAction(event);
      });
    }
    row
      .contextMenuProperty()
      .bind(
        Bindings
          .when(row.emptyProperty())
          .then((ContextMenu) null)
          .otherwise(contextMenu)
      );
    tableView.setUserData(new ShortcutHandler.ContextMenus(null, contextMenu));
    return row;
  }

  /**
   * Asks for a section and sets it on every entry of the selected positions that is not yet booked
   * into a progress entry. A chosen empty value clears the section. Only a single selection
   * refreshes the lower table.
   */
  private void onTeilabschnittSetzenAction(ActionEvent event) {
    if (!tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().isEmpty()) {
      Optional<StringProperty> oTeilabschnitt = getTeilabschnitt();
      if (oTeilabschnitt.isPresent()) {
        final StringProperty teilabschnitt = oTeilabschnitt.get();
        for (Leistung3AngebotVarianteBaufortschritt l3av : tblLeistungsverzeichnis.getSelectionModel().getSelectedItems()) {
          if (l3av.bf != null) {
            for (MasseBaufortschritt mbf : l3av.bf.getMasseBaufortschritt()) {
              final Integer id = BaufortschrittUtil.getBaufortschrittId(
                projectCache.getAbrechnung(),
                mbf
              );
              // only entries not yet booked into a Baufortschritt are changed
              if (id == null) {
                mbf.setTeilabschnitt(teilabschnitt.getValue());
              }
            }
          }
        }
        if (tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() == 1) {
          updateDetails(tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().getFirst());
        }
      }
    }
  }

  /**
   * Asks for a date and sets it on unbooked entries of the selected positions when it lies inside
   * the allowed range. A position without subcontract id changes only entries without one; one
   * with an id of 0 or more changes only entries with that id; a negative id changes none.
   */
  private void onAufmassdatumSetzenAction(ActionEvent event) {
    if (!tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().isEmpty()) {
      LocalDate ld = getDatum();
      // Range
      RangeDatePicker.DateRange dr = BaufortschrittUtil.getPossibleRange(
        projectCache.getAbrechnung()
      );
      if (
        (ld != null) && (!dr.getInitialDate().isAfter(ld)) && (!dr.getEndDate().isBefore(ld))
      ) {
        for (Leistung3AngebotVarianteBaufortschritt l3av : tblLeistungsverzeichnis.getSelectionModel().getSelectedItems()) {
          if (l3av.bf != null) {
            for (MasseBaufortschritt mbf : l3av.bf.getMasseBaufortschritt()) {
              final Integer id = BaufortschrittUtil.getBaufortschrittId(
                projectCache.getAbrechnung(),
                mbf
              );
              if (id == null) {
                if (l3av.getWeitervergabeId() == null) {
                  if (mbf.getWeitervergabe() == null) {
                    mbf.setDatum(TimeUtil.toXMLGregorianCalendar(ld));
                  }
                } else {
                  if (
                    l3av.getWeitervergabeId().intValue() >= 0 &&
                    l3av.getWeitervergabeId().equals(mbf.getWeitervergabe())
                  ) {
                    mbf.setDatum(TimeUtil.toXMLGregorianCalendar(ld));
                  }
                }
              }
            }
          }
        }
      }
      // The lower table is refreshed for a single selection even when the date was rejected or
      // cancelled.
      if (tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() == 1) {
        updateDetails(tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().getFirst());
      }
    }
  }


  /**
   * Shows a one-field dialog whose editor comes from ExportItemFactory with the project's
   * information, which is where the section choices come from. OK returns a property with the
   * chosen value's id, null when nothing was chosen; cancel or an error returns empty.
   */
  protected Optional<StringProperty> getTeilabschnitt() {
    try {
      AbrechnungPaneLayoutController aplc = new AbrechnungPaneLayoutController();
      ResourceBundle resourceBundleAbrechnung = ResourceBundle.getBundle(
        "eu/beltelix/myava/abrechnung/AbrechnungPaneLayout"
      );
      ResourceBundle resourceBundleAbstract = ResourceBundle.getBundle(
        "eu/beltelix/myava/AbstractPaneLayout"
      );
      CombinedResourceBundle combinedResourceBundle =
        new CombinedResourceBundle(
          Arrays.asList(resourceBundleAbrechnung, resourceBundleAbstract)
        );
      aplc.initialize(
        Thread
          .currentThread()
          .getContextClassLoader()
          .getResource(
            "eu/beltelix/myava/abrechnung/AbrechnungPaneLayout.fxml"
          ),
        combinedResourceBundle
      );
      ExportUtil exportUtil = new ExportUtil();
      ExportUtil.ExportOptions exportOptions = new ExportUtil.ExportOptions();
      PropertySheet propertySheet = new PropertySheet();
      propertySheet.setPropertyEditorFactory(
        new ExportUtil.ExportItemFactory(projectCache.getInformation())
      );
      propertySheet.setModeSwitcherVisible(false);
      propertySheet.setSearchBoxVisible(false);
      exportOptions.put("TEILABSCHNITT", new SimpleObjectProperty(null));
      propertySheet
        .getItems()
        .add(exportUtil.new ExportItem("teilabschnitt", exportOptions.get("TEILABSCHNITT")));
      Optional<ButtonType> result = showDialog(propertySheet);
      if (result.isPresent()) {
        if (result.get().getButtonData() == ButtonBar.ButtonData.OK_DONE) {
          LeistungPositionUtil.GruppenWertWahl taw =
            (LeistungPositionUtil.GruppenWertWahl) exportOptions.get("TEILABSCHNITT").getValue();
          String teilabschnitt = null;
          if (taw != null && taw.gw() != null) {
            teilabschnitt = taw.gw().getId();
          }
          return Optional.of(new SimpleStringProperty(teilabschnitt));
        }
      }
    } catch (Exception e) {
      DialogUtil.showAlertDialog(e, owner);
    }
    return Optional.empty();
  }

  /**
   * Dialog around node with OK and Cancel; callers test the returned button's data for OK_DONE.
   */
  private Optional<ButtonType> showDialog(Node node) {
    // Create the custom dialog.
    Dialog<ButtonType> dialog = new Dialog<>();
    dialog.setTitle(resourceBundleHelper.getResourceString("lbl.optionen"));
    ButtonType previewButtonType = new ButtonType("OK", ButtonBar.ButtonData.OK_DONE);
    dialog
      .getDialogPane()
      .getButtonTypes()
      .addAll(previewButtonType, ButtonType.CANCEL);
    BorderPane borderPane = new BorderPane();
    borderPane.setCenter(node);
    dialog.getDialogPane().setContent(borderPane);
    if (owner != null) {
      dialog.initOwner(owner);
    }
    return dialog.showAndWait();
  }

  /**
   * Stores the index of the chosen contact on the row; the first combo entry carries a null index.
   */
  private static void onUnternehmenEditCommit(TableColumn.CellEditEvent event) {
    TablePosition<Masse3Baufortschritt, Masse3Baufortschritt.UnternehmenEntry> pos = event.getTablePosition();
    int row = pos.getRow();
    Masse3Baufortschritt person = (Masse3Baufortschritt) event.getTableView().getItems().get(row);
    Masse3Baufortschritt.UnternehmenEntry ue = (Masse3Baufortschritt.UnternehmenEntry) event.getNewValue();
    person.setUnternehmen(ue.index());
  }

  /**
   * Combo cell that may be edited only while its row index is absent from editableBlocked.
   */
  private TableCell createUnternehmenCell(ObservableList unternehmenList, TableColumn column) {
    // cells of blocked rows are not editable
    return new BlockedComboBoxTableCell<>(
      i -> (ObservableValue) Bindings.valueAt(editableBlocked, i).isNull(),
      unternehmenList
    );
  }

  private static ObservableValue unternehmenInfoValue(TableColumn.CellDataFeatures param) {
    return ((Masse3Baufortschritt) param.getValue()).unternehmenInfoProperty();
  }

  private static ObservableValue masseBaufortschrittValue(Integer finalI, TableColumn.CellDataFeatures param) {
    return ((Leistung3AngebotVarianteBaufortschritt) param.getValue()).masseBaufortschrittProperty(finalI);
  }

  /**
   * Amount cell for contractor columns: euro text, empty for null.
   */
  private TableCell createBetragCell(TableColumn column) {
    return new TableCell<Leistung3AngebotVarianteBaufortschritt, BigDecimal>() {
      @Override
      protected void updateItem(BigDecimal item, boolean empty) {
        super.updateItem(item, empty);
        if (item != null && !empty) {
          setText(NumberToFormat.format2(item) + " \u20ac");
        } else {
          setText(null);
        }
      }
    };
  }

  private static ObservableValue unternehmerValue(int fi, TableColumn.CellDataFeatures param) {
    return ((Leistung3AngebotVarianteBaufortschritt) param.getValue()).unternehmerProperty(fi);
  }

  private static ObservableValue bietergemeinschaftInfoValue(TableColumn.CellDataFeatures param) {
    return ((Leistung3AngebotVarianteBaufortschritt) param.getValue()).bietergemeinschaftInfoProperty();
  }

  /**
   * Writes the chosen section, null for the empty choice, into the edited row.
   */
  private static void onTeilabschnittEditCommit(TableColumn.CellEditEvent t) {
    Teilabschnitt newT = (Teilabschnitt) t.getNewValue();
    ObservableList<Masse3Baufortschritt> items = t.getTableView().getItems();
    TablePosition<Masse3Baufortschritt, Teilabschnitt> tablePosition = t.getTablePosition();
    Masse3Leistung fieldRow = (Masse3Leistung) items.get(tablePosition.getRow());
    fieldRow.setTeilabschnitt(newT);
  }

  /**
   * Section combo cell: blocked rows cannot edit, and the converter maps between the entries of
   * the given list and their text.
   */
  private TableCell createTeilabschnittCell(ObservableList teilabschnitte, TableColumn column) {
    return new BlockedAutoShowComboBoxTableCell<Masse3Baufortschritt, Teilabschnitt>(
      i -> (ObservableValue) Bindings.valueAt(editableBlocked, i).isNull(),
      Teilabschnitt.getTeilabschnittConverter(teilabschnitte),
      teilabschnitte
    ) {};
  }

  private static ObservableValue gruppeValue(Gruppe g, TableColumn.CellDataFeatures param) {
    return (ObservableValue) ((Leistung3AngebotVarianteBaufortschritt) param.getValue()).gruppeProperty(g.getId());
  }

  /**
   * Result cell formatted with the project's mass precision.
   */
  private static TableCell createMasseEditCell(ProjectCache.Precision precision, TableColumn column) {
    return new EditCell<>(new MyBigDecimalStringConverter(precision.precision));
  }

  /**
   * Measured-quantity cell: number with the project's precision and, while the register is
   * enabled, a deviation class from BigDecimalUtil.getDelta(target, measured). The row's position
   * is looked up by row index in the table's items on each update.
   */
  private TableCell createMasseBaufortschrittCell(
    ProjectCache.Precision precision,
    boolean buchhaltungsregisterDisabled,
    TableColumn column
  ) {
    return new EditCell<Leistung3AngebotVarianteBaufortschritt, BigDecimal>(
      new MyBigDecimalStringConverter(precision.precision),
      false
    ) {
      @Override
      public void updateItem(BigDecimal item, boolean empty) {
        super.updateItem(item, empty);
        if (item != null && !empty) {
          setText(NumberToFormat.format(item, precision.precision));
        } else {
          setText(null);
        }
        if (!buchhaltungsregisterDisabled) {
          MassbuchLayoutController.this.removeProContraStyle(getStyleClass());
          int rowIndex = -1;
          if (getTableRow() != null) {
            rowIndex = getTableRow().getIndex();
          }
          ObservableList<Leistung3AngebotVarianteBaufortschritt> items =
            ((TableView) tableViewProperty().get()).getItems();
          if (items != null && rowIndex >= 0 && rowIndex < items.size()) {
            Leistung3AngebotVarianteBaufortschritt lv = (Leistung3AngebotVarianteBaufortschritt) items.get(rowIndex);
            BigDecimal masseIst = (BigDecimal) lv.masseBaufortschrittProperty().get();
            BigDecimal masseSoll = (BigDecimal) lv.masseVarianteProperty().get();
            // highlight the deviation of the actual from the planned quantity
            BigDecimal bdDelta = BigDecimalUtil.getDelta(masseSoll, masseIst);
            if (bdDelta != null) {
              MassbuchLayoutController.this.setProContraStyle(getStyleClass(), bdDelta);
            }
          }
        }
      }
    };
  }

  private void onSearchButtonAction(ActionEvent event) {
    handleButtonSearch();
  }

  private void onSummeChanged(ObservableValue observable, BigDecimal oldValue, BigDecimal newValue) {
    updateSums(newValue);
  }

  private void onTableMasseWidthChanged(ObservableValue observable, Number oldValue, Number newValue) {
    handleTableMasseWidthChange(newValue);
  }

  private TableCell createMasseBetragCell(TableColumn column) {
    return new TableCell<Masse3Baufortschritt, BigDecimal>() {
      @Override
      protected void updateItem(BigDecimal item, boolean empty) {
        super.updateItem(item, empty);
        if (item != null && !empty) {
          setText(NumberToFormat.format2(item) + " \u20ac");
        } else {
          setText(null);
        }
      }
    };
  }

  /**
   * Cell value factories like this one hand out the model's properties, so cells follow later
   * changes without a refresh.
   */
  private static ObservableValue masseBetragBaufortschrittValue(TableColumn.CellDataFeatures param) {
    return ((Masse3Baufortschritt) param.getValue()).betragBaufortschrittProperty();
  }

  private static ObservableValue ergebnisValue(TableColumn.CellDataFeatures param) {
    return ((Masse3Baufortschritt) param.getValue()).ergebnisProperty();
  }

  private static ObservableValue formelValue(TableColumn.CellDataFeatures param) {
    return ((Masse3Baufortschritt) param.getValue()).formelProperty();
  }

  private static ObservableValue fValue(TableColumn.CellDataFeatures param) {
    return ((Masse3Baufortschritt) param.getValue()).fProperty();
  }

  private static ObservableValue eValue(TableColumn.CellDataFeatures param) {
    return ((Masse3Baufortschritt) param.getValue()).eProperty();
  }

  private static ObservableValue dValue(TableColumn.CellDataFeatures param) {
    return ((Masse3Baufortschritt) param.getValue()).dProperty();
  }

  private static ObservableValue cValue(TableColumn.CellDataFeatures param) {
    return ((Masse3Baufortschritt) param.getValue()).cProperty();
  }

  private static ObservableValue bValue(TableColumn.CellDataFeatures param) {
    return ((Masse3Baufortschritt) param.getValue()).bProperty();
  }

  private static ObservableValue aValue(TableColumn.CellDataFeatures param) {
    return ((Masse3Baufortschritt) param.getValue()).aProperty();
  }

  private static void onBeschreibungItEditCommit(TableColumn.CellEditEvent t) {
    ((Masse3Baufortschritt) t.getTableView().getItems().get(t.getTablePosition().getRow()))
      .setBeschreibungIt((String) t.getNewValue());
  }

  private static ObservableValue beschreibungItValue(TableColumn.CellDataFeatures param) {
    return (ObservableValue) ((Masse3Baufortschritt) param.getValue()).beschreibungItProperty();
  }

  private static void onBeschreibungDeEditCommit(TableColumn.CellEditEvent t) {
    ((Masse3Baufortschritt) t.getTableView().getItems().get(t.getTablePosition().getRow()))
      .setBeschreibungDe((String) t.getNewValue());
  }

  private static ObservableValue beschreibungDeValue(TableColumn.CellDataFeatures param) {
    return (ObservableValue) ((Masse3Baufortschritt) param.getValue()).beschreibungDeProperty();
  }

  private static ObservableValue masseTeilabschnittValue(TableColumn.CellDataFeatures param) {
    return ((Masse3Baufortschritt) param.getValue()).teilabschnittProperty();
  }

  /**
   * Date cell bound to editableBlocked and limited to rangeEnable.
   */
  private TableCell createDatumCell(TableColumn column) {
    return new DatePickerCell<>(
      i -> (ObservableValue) Bindings.valueAt(editableBlocked, i).isNull(),
      rangeEnable,
      false
    );
  }

  private static ObservableValue datumValue(TableColumn.CellDataFeatures param) {
    return ((Masse3Baufortschritt) param.getValue()).datumProperty();
  }

  /**
   * Progress cell that also marks its whole row with nonEditableRow when the row is blocked; the
   * class is removed first, so a reused row loses it again.
   */
  private TableCell createBaufortschrittCell(TableColumn column) {
    return new TableCell<Masse3Baufortschritt, String>() {
      @Override
      protected void updateItem(String item, boolean empty) {
        super.updateItem(item, empty);
        if (item != null && !empty) {
          setText(item);
        } else {
          setText(null);
        }
        int rowIndex = -1;
        if (getTableRow() != null) {
          rowIndex = getTableRow().getIndex();
        }
        ObservableList<Masse3Baufortschritt> items = ((TableView) tableViewProperty().get()).getItems();
        if (items != null && rowIndex >= 0 && rowIndex < items.size()) {
          Masse3Baufortschritt lv = (Masse3Baufortschritt) items.get(rowIndex);
          TableRow<?> currentRow = getTableRow();
          if (currentRow != null) {
            // mark rows that can no longer be edited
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

  private static ObservableValue baufortschrittValue(TableColumn.CellDataFeatures param) {
    return ((Masse3Baufortschritt) param.getValue()).baufortschrittProperty();
  }

















    /**
     * After a confirmation, deletes from each selected position every entry that is not booked
     * into a progress entry, whatever its subcontract id. Each position is refreshed in turn, and
     * a single selection is refreshed again at the end.
     */
    private void confirmDeleteBaufortschritt(ActionEvent event) {

        if (!tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().isEmpty()) {
            Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
            if (owner != null) {
                alert.initOwner(owner);
            }
            Optional<ButtonType> option = alert.showAndWait();
            if (!option.isPresent()) {
                // cancel was hit
                return;
            }
            if (option.get() == ButtonType.OK) {

                for (Leistung3AngebotVarianteBaufortschritt l3av : tblLeistungsverzeichnis.getSelectionModel().getSelectedItems()) {
                    // delete any records which have no valid baufortschritt id:
                    if (l3av.bf != null) {
                        List<MasseBaufortschritt> toDelete = new ArrayList<>();
                        for (MasseBaufortschritt mbf : l3av.bf.getMasseBaufortschritt()) {
                            Integer id = BaufortschrittUtil.getBaufortschrittId(projectCache.getAbrechnung(), mbf);
                            if (id == null) {
                                toDelete.add(mbf);
                            }
                        }

                        l3av.bf.getMasseBaufortschritt().removeAll(toDelete);
                    }

                    updateDetails(l3av);
                }
                // refresh details props:
                if (tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() == 1) {
                    updateDetails(tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().getFirst());
                }
            }
        }

    }

    /**
     * Creates the wrapper once, but builds and shows a new stage on every call, then fills it for
     * the current selection.
     */
    private void showMassenStage(ActionEvent event) {
        if (massenStage == null) {
            massenStage = new MassenStage<>();
        }
        massenStage.initComponents(owner);
        updateMassenStage();
    }

    /**
     * After a confirmation, copies the tender masses of each selected position into its progress
     * entries. Subtotals are skipped, references are copied with their resolved formula in F and A
     * to E cleared, and a trailing empty entry is dropped first. Positions without tender masses
     * are skipped.
     */
    private void addMassenToBaufortschritt(ActionEvent event) {
        Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
        if (owner != null) {
            alert.initOwner(owner);
        }
        Optional<ButtonType> option = alert.showAndWait();
        if (!option.isPresent()) {
            // cancel was hit
            return;
        }
        if (option.get() == ButtonType.OK) {
            // confirm:

            List<Leistung3AngebotVarianteBaufortschritt> selected = new ArrayList<>(tblLeistungsverzeichnis.getSelectionModel().getSelectedItems());

            for (Leistung3AngebotVarianteBaufortschritt l3a : selected) {

                if (l3a.l == null || l3a.l.getMasse().isEmpty()) {
                    continue;
                }

                // deep copy of masse list:
                List<Masse> massenToBeAdded = new ArrayList<>();
                for (Masse m3 : l3a.l.getMasse()) {
                    if (MassenUtil.isZwischensumme(m3)) {
                        continue;
                    }
                    if (MassenUtil.isMassenReferenz(m3)) {
                        Masse m = ProjectSerDes.deepCopyJAXB(m3);
                        String formel = MassenUtil.getFormel(m, projectCache);
                        m.setMassenReferenzId(null);
                        m.setA(null);
                        m.setB(null);
                        m.setC(null);
                        m.setD(null);
                        m.setE(null);
                        m.setF(formel);
                        massenToBeAdded.add(m);
                        continue;
                    }

                    massenToBeAdded.add(ProjectSerDes.deepCopyJAXB(m3));

                }

                // remove empty masse list field if applicable:
                if (!l3a.bf.getMasseBaufortschritt().isEmpty()) {
                    MasseBaufortschritt mbf = l3a.bf.getMasseBaufortschritt().getLast();
                    if (MassenUtil.isAllUnset(mbf)) {
                        l3a.bf.getMasseBaufortschritt().removeLast();
                    }
                }
                // map to patched masse baufortschritt list
                l3a.bf.getMasseBaufortschritt().addAll(getMasseBaufortschritt(massenToBeAdded, l3a.getWeitervergabeId()));

                updateDetails(l3a);

            }
        }
    }

    private void searchButtonAction(ActionEvent event) {

        handleButtonSearch();

    }

    private void onTableWidthChanged(ObservableValue observable, Number oldValue, Number newValue) {

        handleTableLeistungsverzeichnisWidthChange(newValue);

    }

    /**
     * Shows the new row only when it is the single selection; anything else clears the details.
     */
    private void onSelectionChanged(ObservableValue observable,
            Leistung3AngebotVarianteBaufortschritt oldValue, Leistung3AngebotVarianteBaufortschritt newValue) {

        if (newValue != null
                && tblLeistungsverzeichnis.getSelectionModel() != null
                && tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() == 1) {
            // there is only ONE element selected, really new value to be shown:
            updateDetails(newValue);

        } else {
            updateDetails(null);
        }

        updateSumSelection();
    }

    /**
     * Maps each toggle to filter values: all rows; levels 1 and 4 to 7; leaf rows only; level 1
     * only. Each branch first resets the other column to all values, so toggles do not combine.
     */
    private void onFilterToggleChanged(ObservableValue ov, Toggle oldToggle, Toggle newToggle) {

        LOGGER.info("Toggle changed to " + newToggle);

        // show all:
        if (newToggle == toggleButtonFilterAll) {
            tableFilter.selectAllValues(colLeaf);
            tableFilter.selectAllValues(colLevel);
            tableFilter.executeFilter();

            // for the init case:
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

    // observables whose changes are reported as updates of the list element:
    private static Observable[] idComposedObservables(Leistung3AngebotVarianteBaufortschritt l3) {
        return new Observable[]{l3.idComposedProperty()};
    }

    private static ObservableValue leafValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3) param.getValue()).leafProperty();
    }

    /**
     * Measured-amount cell in euro, coloured by the deviation of measured from target amount while
     * the register is enabled.
     */
    private TableCell betragDeltaEuroCellFactory(TableColumn column) {
        return new EditCell<Leistung3AngebotVarianteBaufortschritt, BigDecimal>(new MyBigDecimalStringConverter(), false) {
            @Override
            public void updateItem(BigDecimal item, boolean empty) {
                super.updateItem(item, empty);
                if (item != null && !empty) {
                    setText(NumberToFormat.format2(item) + " €");
                } else {
                    setText(null);
                }

                if (!buchhaltungsregisterDisabled) {
                    removeProContraStyle(getStyleClass());

                    int rowIndex = -1;
                    if (getTableRow() != null) {
                        rowIndex = getTableRow().getIndex();
                    }
                    ObservableList<Leistung3AngebotVarianteBaufortschritt> items
                            = ((TableView) tableViewProperty().get()).getItems();
                    if (items != null && rowIndex >= 0 && rowIndex < items.size()) {
                        Leistung3AngebotVarianteBaufortschritt lv = items.get(rowIndex);
                        BigDecimal betragIst = lv.betragAngebotBaufortschrittProperty().get();
                        BigDecimal betragSoll = lv.betragAngebotVarianteProperty().get();
                        BigDecimal bdDelta = BigDecimalUtil.getDelta(betragSoll, betragIst);
                        if (bdDelta != null) {
                            setProContraStyle(getStyleClass(), bdDelta);
                        }
                    }
                }
            }
        };
    }

    private static ObservableValue deltaEuroValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVarianteBaufortschritt) param.getValue()).deltaEuroAngebotVarianteBaufortschrittProperty();
    }

    /**
     * Delta-percent cell; the colouring uses the row's delta property directly.
     */
    private TableCell deltaPercentCellFactory(TableColumn column) {
        return new EditCell<Leistung3AngebotVarianteBaufortschritt, BigDecimal>(new MyBigDecimalStringConverter(), false) {
            @Override
            public void updateItem(BigDecimal item, boolean empty) {
                super.updateItem(item, empty);
                if (item != null && !empty) {
                    setText(NumberToFormat.format2(item) + " %");
                } else {
                    setText(null);
                }

                if (!buchhaltungsregisterDisabled) {
                    removeProContraStyle(getStyleClass());

                    // positive, negative, zero styling:
                    int rowIndex = -1;
                    if (getTableRow() != null) {
                        rowIndex = getTableRow().getIndex();
                    }
                    ObservableList<Leistung3AngebotVarianteBaufortschritt> items
                            = ((TableView) tableViewProperty().get()).getItems();
                    if (items != null && rowIndex >= 0 && rowIndex < items.size()) {
                        Leistung3AngebotVarianteBaufortschritt lv = items.get(rowIndex);
                        SimpleObjectProperty<BigDecimal> sbd = lv.deltaAngebotVarianteBaufortschrittProperty();
                        if (sbd != null) {
                            setProContraStyle(getStyleClass(), sbd.get());
                        }
                    }

                }
            }
        };
    }

    private static ObservableValue deltaAngebotValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVarianteBaufortschritt) param.getValue()).deltaAngebotVarianteBaufortschrittProperty();
    }

    private static ObservableValue betragVarianteValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVarianteBaufortschritt) param.getValue()).betragAngebotVarianteProperty();
    }

    private TableCell betragDeltaEuroCellFactoryBaufortschritt(TableColumn column) {
        return new EditCell<Leistung3AngebotVarianteBaufortschritt, BigDecimal>(new MyBigDecimalStringConverter(), false) {
            @Override
            public void updateItem(BigDecimal item, boolean empty) {
                super.updateItem(item, empty);
                if (item != null && !empty) {
                    setText(NumberToFormat.format2(item) + " €");
                } else {
                    setText(null);
                }

                if (!buchhaltungsregisterDisabled) {

                    removeProContraStyle(getStyleClass());

                    int rowIndex = -1;
                    if (getTableRow() != null) {
                        rowIndex = getTableRow().getIndex();
                    }
                    ObservableList<Leistung3AngebotVarianteBaufortschritt> items
                            = ((TableView) tableViewProperty().get()).getItems();
                    if (items != null && rowIndex >= 0 && rowIndex < items.size()) {
                        Leistung3AngebotVarianteBaufortschritt lv = items.get(rowIndex);
                        BigDecimal betragIst = lv.betragAngebotBaufortschrittProperty().get();
                        BigDecimal betragSoll = lv.betragAngebotVarianteProperty().get();
                        BigDecimal bdDelta = BigDecimalUtil.getDelta(betragSoll, betragIst);
                        if (bdDelta != null) {
                            setProContraStyle(getStyleClass(), bdDelta);
                        }
                    }
                }
            }
        };
    }

    private static ObservableValue betragBaufortschrittValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVarianteBaufortschritt) param.getValue()).betragAngebotBaufortschrittProperty();
    }

    /**
     * Mass-percentage cell; 100 is subtracted before colouring, so 130 becomes 30 and gets
     * Contra2, 95 becomes -5 and gets Pro1.
     */
    private TableCell massePercentDeltaCellFactory(TableColumn column) {
        return new EditCell<Leistung3AngebotVarianteBaufortschritt, BigDecimal>(new MyBigDecimalStringConverter(), false) {
            @Override
            public void updateItem(BigDecimal item, boolean empty) {
                super.updateItem(item, empty);
                if (item != null && !empty) {
                    setText(NumberToFormat.format2(item) + " %");
                } else {
                    setText(null);
                }

                if (!buchhaltungsregisterDisabled) {

                    removeProContraStyle(getStyleClass());

                    // positive, negative, zero styling:
                    int rowIndex = -1;
                    if (getTableRow() != null) {
                        rowIndex = getTableRow().getIndex();
                    }
                    ObservableList<Leistung3AngebotVarianteBaufortschritt> items
                            = ((TableView) tableViewProperty().get()).getItems();
                    if (items != null && rowIndex >= 0 && rowIndex < items.size()) {
                        Leistung3AngebotVarianteBaufortschritt lv = items.get(rowIndex);
                        SimpleObjectProperty<BigDecimal> sbd = lv.massePercentageAngebotVarianteBaufortschrittProperty();
                        if (sbd != null && sbd.get() != null) {
                            BigDecimal bd = sbd.get();
                            bd = bd.subtract(BigDecimalUtil.BIG_DECIMAL_100);
                            setProContraStyle(getStyleClass(), bd);
                        }
                    }
                }

            }
        };
    }

    private static ObservableValue massePercentValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVarianteBaufortschritt) param.getValue()).massePercentageAngebotVarianteBaufortschrittProperty();
    }

    private static ObservableValue masseVarianteValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVarianteBaufortschritt) param.getValue()).masseVarianteProperty();
    }

    private static ObservableValue masseBaufortschrittValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVarianteBaufortschritt) param.getValue()).masseBaufortschrittProperty();
    }

    private TableCell euroCellFactory(TableColumn column) {
        return new TableCell<Leistung3AngebotVarianteBaufortschritt, BigDecimal>() {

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

    private static ObservableValue einheitspreisAngebotValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVarianteBaufortschritt) param.getValue()).einheitspreisAngebotProperty();
    }

    private static ObservableValue masseinheitItValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVarianteBaufortschritt) param.getValue()).masseinheitItProperty();
    }

    private static ObservableValue masseinheitDeValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVarianteBaufortschritt) param.getValue()).masseinheitDeProperty();
    }

    private static ObservableValue descriptionShortItValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVarianteBaufortschritt) param.getValue()).descriptionShortItProperty();
    }

    private static ObservableValue descriptionShortDeValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVarianteBaufortschritt) param.getValue()).descriptionShortDeProperty();
    }

    private static ObservableValue arbeitskategorieValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVarianteBaufortschritt) param.getValue()).arbeitskategorieProperty();
    }

    /**
     * Type letter: blank for by-measure, P for lump sum, S for safety; null shows nothing.
     */
    private TableCell leistungTypCellFactory(TableColumn column) {
        return new TableCell<Leistung3AngebotVarianteBaufortschritt, LeistungTyp>() {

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
        };
    }

    private static ObservableValue typValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVarianteBaufortschritt) param.getValue()).typProperty();
    }

    private static ObservableValue neupreisInfoValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVarianteBaufortschritt) param.getValue()).neupreisInfoAngebotVarianteProperty();
    }

    /**
     * Id cell that widens its column when the text does not fit, then refreshes the description
     * widths. Example: column 60 wide and text 80 wide give an extension of 30 and a preferred
     * width of 90. A prefix up to the first underscore is shown in silver as a graphic, so
     * "A_01.02" shows "A_" grey and "01.02" as text; a leading underscore is not split.
     */
    private TableCell composedIdCellFactory(TableColumn column) {
        return new TableCell<Leistung3AngebotVarianteBaufortschritt, String>() {

            @Override
            protected void updateItem(String item, boolean empty) {

                super.updateItem(item, empty);

                if (item != null && column != null) {

                    // try to auto grow column width:
                    Text text = new Text(item + "  ");
                    double textWidth = text.getLayoutBounds().getWidth();

                    if (column.getWidth() < textWidth) {

                        double widthExtension = textWidth - column.getWidth() + 10;

                        column.setPrefWidth(column.getWidth() + widthExtension);

                        // trigger recalculation of other column sizes:
                        reloadTableLeistungsverzeichnisWidthChange();
                        LOGGER.fine("ComposedID column increased by " + widthExtension);

                    }
                }

                setGraphic(null);

                if (item != null && !empty) {

                    setText(item);

                    // we can customize the style here:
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
        return ((Leistung3AngebotVarianteBaufortschritt) param.getValue()).idComposedProperty();
    }

    /**
     * Level as a string, which is why filter values for colLevel are strings.
     */
    private static ObservableValue levelValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVarianteBaufortschritt) param.getValue()).levelProperty().asString();
    }

    /**
     * Opens the popover only when rows exist and it is not already open; its tree is rebuilt each
     * time.
     */
    private void onFilterButtonClicked(ActionEvent event) {

        if (detailData != null
                && !detailData.isEmpty() && !filterPopOver.isShowing()) {
            updateFilterPopOver();
            filterPopOver.show(bFilterKodex);
        }
    }

    /**
     * Resets all filters, then folds the table to the first level. Walking the rows in order, each
     * level-1 row is marked folded and its id remembered, and later rows whose composed id starts
     * with that id are unselected. This needs each row's children to follow it in the backing
     * list.
     */
    private void onResetFilterClicked(ActionEvent actionEvent) {
        tableFilter.resetAllFilters();
        toggleButtonFilterAll.setSelected(true);
        String codexFirstLevel = null;
        for (Leistung3 l3 : tableFilter.getBackingList()) {
            if (l3.getLevel() == 1) {
                l3.showingChildrenProperty().set(false);
                codexFirstLevel = l3.getId();
            } else if (codexFirstLevel != null) {
                if (l3.getIdComposed() != null
                        && l3.getIdComposed().startsWith(codexFirstLevel)) {
                    tableFilter.unselectValue(colId, l3.getIdComposed());
                }
            }
        }
        tableFilter.executeFilter();
        filterPopOver.hide();
    }




    /**
     * Clears all filters and shows all rows; the folding flags are reset by the filter's reset
     * callable.
     */
    private void onResetAllFiltersAction(ActionEvent actionEvent) {
        tableFilter.resetAllFilters();
        toggleButtonFilterAll.setSelected(true);
        filterPopOver.hide();
    }

    // Filters the table by the codex prefix of the selected tree entry, or shows all rows for the root entry.
    private void onFilterTreeSelected(String TREE_VIEW_ROOT, ObservableValue observable, TreeItem oldValue,
            TreeItem newValue) {
        LOGGER.info("TreeView new selected " + newValue);
        if (newValue != null) {
            String sv = (String) newValue.getValue();
            if (sv != null) {
                // The root text shows all ids; any other entry uses the text before the first
                // space as a prefix, and each row whose composed id starts with it stays, the
                // category itself included.
                if (TREE_VIEW_ROOT.equals(sv)) {
                    LOGGER.info("Show all (no filter)");
                    tableFilter.selectAllValues(colId);
                    tableFilter.executeFilter();
                } else if (sv.contains(" ")) {
                    String sel = sv.substring(0, sv.indexOf(" "));
                    LOGGER.info("Select Codex " + sel);
                    tableFilter.unSelectAllValues(colId);
                    for (Leistung3 l3: tableFilter.getBackingList()) {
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
     * Table filter whose column filters are all ColumnFilter2Massbuch, so the category matching
     * below applies to every column.
     */
    public class TableFilter2Massbuch extends TableFilter2<Leistung3AngebotVarianteBaufortschritt> {
        public TableFilter2Massbuch(TableView<Leistung3AngebotVarianteBaufortschritt> tableView) {
            super(tableView);
        }

        TableFilter2Massbuch(TableView<Leistung3AngebotVarianteBaufortschritt> tableView, boolean isLazy) {
            super(tableView, isLazy);
        }

        @Override
        public void applyForAllColumns(){
            columnFilters.setAll(tableView.getColumns()
                .stream()
                .flatMap(this::extractNestedColumns)
                .map(c -> new ColumnFilter2Massbuch<>(this, c))
                .collect(Collectors.toList()));
        }
    }

    /**
     * Column filter that lets category rows follow their descendants for the type, work-category
     * and group columns.
     */
    public class ColumnFilter2Massbuch<R> extends ColumnFilter2<Leistung3AngebotVarianteBaufortschritt, R> {
		public ColumnFilter2Massbuch(TableFilter2<Leistung3AngebotVarianteBaufortschritt> tableFilter, TableColumn<Leistung3AngebotVarianteBaufortschritt, R> tableColumn) {
			super(tableFilter, tableColumn);
		}

        // For type, category and group columns a parent row matches if any of its sub rows matches.
        @Override
        public boolean evaluate(Leistung3AngebotVarianteBaufortschritt item) {
            // The recursion descends through nested categories; a category without sub-rows gives
            // false, and leaves use the normal filter.
            if ((colTyp == getTableColumn() || colArbeitskategorie == getTableColumn() || colGroups.contains(getTableColumn())) && !item.isLeaf()) {
                for (Leistung3AngebotVarianteBaufortschritt l3Sub: item.getSubLeistungenAngebotBaufortschritt()) {
                    boolean bSub = evaluate(l3Sub);
                    if (bSub) { return true; }
                }
                return false;
            } else {
                return super.evaluate(item);
            }
        }
    }

    /**
     * Bridge for the cells' add callback.
     */
    class CallableAdd implements Callable<Void> {
        @Override
        public Void call() {
            handleAddMasse();
            return null;
        }
    }

    /**
     * Floating window showing the tender masses and the variant masses of the selected leaf. Rows
     * are ticked with check boxes and copied into the position's progress entries through
     * handlePasteMasse. localeCurrent is read from projectCache when the wrapper is created, so
     * the project must be loaded by then.
     */
    public class MassenStage<T extends PositionAbstract3> {
        Stage masseStage;
        final Locale localeCurrent = LanguageResourceBundle.getLocalee(projectCache.getInformation().getLang());

        final StringProperty spPosition = new SimpleStringProperty();
        final Label labelAusschreibung = new Label();
        final Label labelVariante = new Label();

        TableView<Masse3LeistungSelectable> tblAusschreibung;
        ObservableList<Masse3LeistungSelectable> dataAusschreibung;
        TableView<Masse3VarianteSelectable> tblVariante;
        ObservableList<Masse3VarianteSelectable> dataVariante;
        Button bAusschreibungHinzufuegen;
        Button bVarianteHinzufuegen;

        public boolean isShowing() {
            if (masseStage != null) {
                return masseStage.isShowing();
            }
            return false;
        }

        public void close() {
            if (masseStage != null) {
                masseStage.close();
            }
        }

        /**
         * Builds a new non-modal, always-on-top stage with the two tables in a vertical split,
         * near the bottom right of owner. Example: an owner at 0,0 sized 1200 by 800 gives x =
         * 1200-450-20 = 730 and y = 800-300-65 = 435.
         */
        private void initComponents(Window owner) {
            final double height = 300;
            final double width = 450;

            final Information information = projectCache.getInformation();

            bAusschreibungHinzufuegen = new Button(resourceBundleHelper.getResourceString("button.auswahlHinzufuegen"));
            bAusschreibungHinzufuegen.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.PLUS));
            bAusschreibungHinzufuegen.setOnAction(event -> addSelectedLeistungen(event));
            bVarianteHinzufuegen = new Button(resourceBundleHelper.getResourceString("button.auswahlHinzufuegen"));
            bVarianteHinzufuegen.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.PLUS));
            bVarianteHinzufuegen.setOnAction(event -> addSelectedVarianten(event));

            tblAusschreibung = new TableView<>();
            tblAusschreibung.setEditable(true);
            tblAusschreibung.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
            tblAusschreibung.setTableMenuButtonVisible(true);

            dataAusschreibung = FXCollections.observableArrayList();
            tblAusschreibung.setItems(dataAusschreibung);

            ObservableList<TableColumn<Masse3LeistungSelectable, ?>> ff = tblAusschreibung.getColumns();

            // Check boxes mark rows to add; they are separate from the table's row selection.
            TableColumn<Masse3LeistungSelectable, Boolean> colSelected = new TableColumn<>();
            colSelected.setCellFactory(CheckBoxTableCell.forTableColumn(colSelected));
            colSelected.setCellValueFactory(cellData -> leistungSelectedCellValue(cellData));
            colSelected.setEditable(true);
            colSelected.setPrefWidth(25);
            ff.add(colSelected);

            TableColumn<Masse3LeistungSelectable, Teilabschnitt> colTeilabschnitt = new TableColumn<>(resourceBundleHelper.getResourceString("tbl.column.teilabschnitt"));
            colTeilabschnitt.setCellValueFactory(cellData -> leistungTeilabschnittCellValue(cellData));
            ff.add(colTeilabschnitt);
            if (information.getTeilabschnitt().getWert().isEmpty()) {
                colTeilabschnitt.setVisible(false);
            }

            TableColumn<Masse3LeistungSelectable, String> colBeschreibungDe = new TableColumn<>(resourceBundleHelper.getResourceString("tbl.column.beschreibungDE"));
            colBeschreibungDe.setCellValueFactory(cellData -> leistungBeschreibungDeCellValue(cellData));
            ff.add(colBeschreibungDe);
            if (localeCurrent == Locale.ITALY) {
                colBeschreibungDe.setVisible(false);
            }

            TableColumn<Masse3LeistungSelectable, String> colBeschreibungIt = new TableColumn<>(resourceBundleHelper.getResourceString("tbl.column.beschreibungIT"));
            colBeschreibungIt.setCellValueFactory(cellData -> leistungBeschreibungItCellValue(cellData));
            ff.add(colBeschreibungIt);
            if (localeCurrent != Locale.ITALY) {
                colBeschreibungIt.setVisible(false);
            }

            TableColumn<Masse3LeistungSelectable, String> colA = new TableColumn<>(resourceBundleHelper.getResourceString("tbl.column.a"));
            colA.setCellValueFactory(cellData -> leistungACellValue(cellData));
            ff.add(colA);
            TableColumn<Masse3LeistungSelectable, String> colB = new TableColumn<>(resourceBundleHelper.getResourceString("tbl.column.b"));
            colB.setCellValueFactory(cellData -> leistungBCellValue(cellData));
            ff.add(colB);
            TableColumn<Masse3LeistungSelectable, String> colC = new TableColumn<>(resourceBundleHelper.getResourceString("tbl.column.c"));
            colC.setCellValueFactory(cellData -> leistungCCellValue(cellData));
            ff.add(colC);
            TableColumn<Masse3LeistungSelectable, String> colD = new TableColumn<>(resourceBundleHelper.getResourceString("tbl.column.d"));
            colD.setCellValueFactory(cellData -> leistungDCellValue(cellData));
            ff.add(colD);
            TableColumn<Masse3LeistungSelectable, String> colE = new TableColumn<>(resourceBundleHelper.getResourceString("tbl.column.e"));
            colE.setCellValueFactory(cellData -> leistungECellValue(cellData));
            ff.add(colE);
            TableColumn<Masse3LeistungSelectable, String> colF = new TableColumn<>(resourceBundleHelper.getResourceString("tbl.column.f"));
            colF.setCellValueFactory(cellData -> leistungFCellValue(cellData));
            ff.add(colF);
            TableColumn<Masse3LeistungSelectable, BigDecimal> colErgebnis = new TableColumn<>(resourceBundleHelper.getResourceString("tbl.column.ergebnis"));
            colErgebnis.setCellValueFactory(cellData -> leistungErgebnisCellValue(cellData));
            ff.add(colErgebnis);

            tblAusschreibung.setRowFactory(tableView -> createLeistungRow(tableView));

            tblVariante = new TableView<>();
            tblVariante.setEditable(true);
            tblVariante.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
            tblVariante.setTableMenuButtonVisible(true);

            dataVariante = FXCollections.observableArrayList();
            tblVariante.setItems(dataVariante);

            ObservableList<TableColumn<Masse3VarianteSelectable, ?>> ff1 = tblVariante.getColumns();

            TableColumn<Masse3VarianteSelectable, Boolean> colSelected1 = new TableColumn<>();
            colSelected1.setCellFactory(CheckBoxTableCell.forTableColumn(colSelected1));
            colSelected1.setCellValueFactory(cellData -> varianteSelectedCellValue(cellData));
            colSelected1.setEditable(true);
            colSelected1.setPrefWidth(25);
            ff1.add(colSelected1);

            TableColumn<Masse3VarianteSelectable, Integer> colVariante = new TableColumn<>("Variante");
            colVariante.setCellValueFactory(cellData -> varianteVarianteCellValue(cellData));
            colVariante.setPrefWidth(60);
            ff1.add(colVariante);

            TableColumn<Masse3VarianteSelectable, Teilabschnitt> colTeilabschnitt1 = new TableColumn<>(resourceBundleHelper.getResourceString("tbl.column.teilabschnitt"));
            colTeilabschnitt1.setCellValueFactory(cellData -> varianteTeilabschnittCellValue(cellData));
            ff1.add(colTeilabschnitt1);
            if (information.getTeilabschnitt().getWert().isEmpty()) {
                colTeilabschnitt1.setVisible(false);
            }

            TableColumn<Masse3VarianteSelectable, String> colBeschreibungDe1 = new TableColumn<>(resourceBundleHelper.getResourceString("tbl.column.beschreibungDE"));
            colBeschreibungDe1.setCellValueFactory(cellData -> varianteBeschreibungDeCellValue(cellData));
            ff1.add(colBeschreibungDe1);
            if (localeCurrent == Locale.ITALY) {
                colBeschreibungDe1.setVisible(false);
            }

            TableColumn<Masse3VarianteSelectable, String> colBeschreibungIt1 = new TableColumn<>(resourceBundleHelper.getResourceString("tbl.column.beschreibungIT"));
            colBeschreibungIt1.setCellValueFactory(cellData -> varianteBeschreibungItCellValue(cellData));
            ff1.add(colBeschreibungIt1);
            if (localeCurrent != Locale.ITALY) {
                colBeschreibungIt1.setVisible(false);
            }

            TableColumn<Masse3VarianteSelectable, String> colA1 = new TableColumn<>(resourceBundleHelper.getResourceString("tbl.column.a"));
            colA1.setCellValueFactory(cellData -> varianteACellValue(cellData));
            ff1.add(colA1);
            TableColumn<Masse3VarianteSelectable, String> colB1 = new TableColumn<>(resourceBundleHelper.getResourceString("tbl.column.b"));
            colB1.setCellValueFactory(cellData -> varianteBCellValue(cellData));
            ff1.add(colB1);
            TableColumn<Masse3VarianteSelectable, String> colC1 = new TableColumn<>(resourceBundleHelper.getResourceString("tbl.column.c"));
            colC1.setCellValueFactory(cellData -> varianteCCellValue(cellData));
            ff1.add(colC1);
            TableColumn<Masse3VarianteSelectable, String> colD1 = new TableColumn<>(resourceBundleHelper.getResourceString("tbl.column.d"));
            colD1.setCellValueFactory(cellData -> varianteDCellValue(cellData));
            ff1.add(colD1);
            TableColumn<Masse3VarianteSelectable, String> colE1 = new TableColumn<>(resourceBundleHelper.getResourceString("tbl.column.e"));
            colE1.setCellValueFactory(cellData -> varianteECellValue(cellData));
            ff1.add(colE1);
            TableColumn<Masse3VarianteSelectable, String> colF1 = new TableColumn<>(resourceBundleHelper.getResourceString("tbl.column.f"));
            colF1.setCellValueFactory(cellData -> varianteFCellValue(cellData));
            ff1.add(colF1);
            TableColumn<Masse3VarianteSelectable, BigDecimal> colErgebnis1 = new TableColumn<>(resourceBundleHelper.getResourceString("tbl.column.ergebnis"));
            colErgebnis1.setCellValueFactory(cellData -> varianteErgebnisCellValue(cellData));
            ff1.add(colErgebnis1);

            tblVariante.setRowFactory(tableView -> createVarianteRow(tableView));

            BorderPane bpAusschreibung = new BorderPane();
            BorderPane bpVariante = new BorderPane();

            Pane pA = new Pane();
            HBox.setHgrow(pA, Priority.ALWAYS);
            ToolBar tbAusschreibung = new ToolBar(bAusschreibungHinzufuegen, pA, labelAusschreibung);
            tbAusschreibung.setStyle("-fx-background-color: rgb(80,116,47, 0.2)");
            bpAusschreibung.setTop(tbAusschreibung);
            bpAusschreibung.setCenter(tblAusschreibung);

            Pane pV = new Pane();
            HBox.setHgrow(pV, Priority.ALWAYS);
            ToolBar tbVariante = new ToolBar(bVarianteHinzufuegen, pV, labelVariante);
            tbVariante.setStyle("-fx-background-color: rgb(111,39,63, 0.2)");
            bpVariante.setTop(tbVariante);
            bpVariante.setCenter(tblVariante);

            SplitPane splitPane = new SplitPane(bpAusschreibung, bpVariante);
            splitPane.setOrientation(Orientation.VERTICAL);

            Scene scene = new Scene(splitPane, width, height);
            scene.getStylesheets().add("styles/noAlternateRowHighlightingInEmptyRows.css");

            masseStage = new Stage();
            masseStage.titleProperty().bind(Bindings.concat(spPosition));

            try {
                // The icon is optional; a read error leaves the default.
                if (Resources.IMAGE_MYAVA_ICO != null) {
                    masseStage.getIcons().add(new Image(Resources.IMAGE_MYAVA_ICO.openStream()));
                }
            } catch (IOException e) {
            }
            masseStage.setScene(scene);
            masseStage.initModality(Modality.NONE);
            masseStage.setAlwaysOnTop(true);
            // Maximizing is undone, and closing sets masseStage to null, so isShowing turns false
            // and selection changes stop updating the stage.
            masseStage.maximizedProperty().addListener((observable, oldValue, newValue) -> onMaximizedChanged(observable, oldValue, newValue));
            masseStage.setOnCloseRequest(event -> onMasseStageClosing(event));

            // place the stage at the lower right corner of the owner window
            if (owner != null) {
                masseStage.initOwner(owner);
                double spaceLeft = (owner.getWidth() - width) - 20;
                double spaceBottom = 65;
                masseStage.setX(owner.getX() + spaceLeft);
                masseStage.setY(owner.getY() + owner.getHeight() - height - spaceBottom);
            }
            masseStage.show();
        }


        /**
         * Fills the stage for a leaf; for null or a non-leaf everything is disabled and emptied,
         * and the title shows an upper-case notice.
         */
        private  void updateValues(Leistung3AngebotVarianteBaufortschritt l3a) {
            boolean disable = l3a == null || !l3a.isLeaf();
            bAusschreibungHinzufuegen.setDisable(disable);
            labelAusschreibung.setDisable(disable);
            tblAusschreibung.setDisable(disable);
            bVarianteHinzufuegen.setDisable(disable);
            labelVariante.setDisable(disable);
            tblVariante.setDisable(disable);

            if (disable) {
                dataAusschreibung.clear();
                dataVariante.clear();
                labelAusschreibung.setText("");
                labelVariante.setText("");
                spPosition.setValue(localeCurrent == Locale.ITALY ? "Disponibile solo per la selezione di una voce prezzo" : "Nur für die Auswahl einer Preisposition möglich");
                spPosition.setValue(spPosition.getValue().toUpperCase());
                return;
            }
            String me = localeCurrent == Locale.ITALY ? l3a.getMasseinheitIt() : l3a.getMasseinheitDe();
            if (me == null) me = "";

            BigDecimal bdMV = l3a.getMasseVariante();
            if (bdMV == null) bdMV = BigDecimal.ZERO;
            // Title: composed id, sum of the variant mass and unit, for example "01.02.03 ∑ 12.5
            // m"; missing values become zero or empty.
            spPosition.setValue(l3a.getIdComposed() + " ∑ " + bdMV  + " " + me);

            BigDecimal bdA = BigDecimal.ZERO;
            if (l3a.l != null) {
                bdA = MassenUtil.getMasse(l3a.l.getMasse(), projectCache);
                if (bdA == null) bdA = BigDecimal.ZERO;
            }
            labelAusschreibung.setText((localeCurrent == Locale.ITALY ? "Appalto" : "Ausschreibung") + " ∑ " + NumberToFormat.format2(bdA) + " " + me);

            BigDecimal bdV = BigDecimal.ZERO;
            if (l3a.bf != null) {
                bdV = MassenUtil.getMasse(l3a.bf.getMasseVariante(), projectCache);
                if (bdV == null) bdV = BigDecimal.ZERO;
            }
            labelVariante.setText("Variante ∑ " + NumberToFormat.format2(bdV) + " " + me);

            dataAusschreibung.clear();
            if (l3a.l != null) {
                for (Masse m : l3a.l.getMasse()) {
                    dataAusschreibung.add(new Masse3LeistungSelectable(m, l3a, projectCache.getInformation().getTeilabschnitt(), projectCache));
                }
            }

            dataVariante.clear();
            if (l3a.bf != null) {
                for (int i = 0; i < l3a.bf.getMasseVariante().size(); i++) {
                    MasseVariante m = (MasseVariante) l3a.bf.getMasseVariante().get(i);
                    Masse3VarianteSelectable m3b = new Masse3VarianteSelectable(m, l3a, projectCache.getProject(), projectCache);
                    dataVariante.add(m3b);
                }
            }
        }

        /**
         * Does nothing while the main table or its parent is hidden; rebuilds the stage when it is
         * not showing, then fills it.
         */
        public  void updatenMassen(Leistung3AngebotVarianteBaufortschritt l3a, TableView<T> tblLeistungsverzeichnis, Window owner)  {
            try {
                if (tblLeistungsverzeichnis == null || !tblLeistungsverzeichnis.isVisible() || tblLeistungsverzeichnis.getParent() == null || !tblLeistungsverzeichnis.getParent().isVisible()) {
                    return ;
                }
                if (masseStage == null || !masseStage.isShowing()) {
                    initComponents(owner);
                }
                updateValues(l3a);
            } catch (Exception e) {
                DialogUtil.showAlertDialog(e, owner);
            }
        }

        private void onMasseStageClosing(WindowEvent event) {
            LOGGER.info("MasseStage is closing");
            masseStage = null;
        }

        // Keeps the stage from staying maximized
        private void onMaximizedChanged(ObservableValue observable, Boolean oldValue, Boolean newValue) {
            if (newValue)
                masseStage.setMaximized(false);
        }

        /**
         * Variant row menu: tick or untick all rows or the highlighted rows, and copy the
         * highlighted rows to the clipboard.
         */
        private  TableRow createVarianteRow(TableView tableView)  {
            TableRow<Masse3VarianteSelectable> row = new TableRow<>();
            ContextMenu contextMenu = new ContextMenu();
            MenuItem unselectAllMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.alleAufheben"));
            unselectAllMenuItem.setMnemonicParsing(false);
            contextMenu.getItems().add(unselectAllMenuItem);
            unselectAllMenuItem.setOnAction(event -> unselectAllVarianten(event));

            MenuItem selectAllMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.alleSelektieren"));
            selectAllMenuItem.setMnemonicParsing(false);
            contextMenu.getItems().add(selectAllMenuItem);
            selectAllMenuItem.setOnAction(event -> selectAllVarianten(event));

            MenuItem unselectMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.auswahlAufheben"));
            unselectMenuItem.setMnemonicParsing(false);
            contextMenu.getItems().add(unselectMenuItem);
            unselectMenuItem.setOnAction(event -> unselectVarianteSelection(event));

            MenuItem selectMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.auswahlSelektieren"));
            selectMenuItem.setMnemonicParsing(false);
            contextMenu.getItems().add(selectMenuItem);
            selectMenuItem.setOnAction(event -> selectVarianteSelection(event));

            contextMenu.getItems().add(new SeparatorMenuItem());

            MenuItem copyMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.kopieren"));
            copyMenuItem.setMnemonicParsing(false);
            copyMenuItem.setAccelerator(copyKeyCodeCombination);
             contextMenu.getItems().add(copyMenuItem);
             copyMenuItem.setOnAction(event -> exportSelectedVarianten(event));

            row.contextMenuProperty()
                    .bind(Bindings.when(row.emptyProperty())
                            .then((ContextMenu) null)
                            .otherwise(contextMenu));

            tableView.setUserData(new ShortcutHandler.ContextMenus(null, contextMenu));
            return row;
        }
        /**
         * Copies the highlighted rows, not the ticked ones.
         */
        private  void exportSelectedVarianten(ActionEvent event) {
            ObservableList<Masse3VarianteSelectable> selectedItems = tblVariante.getSelectionModel().getSelectedItems();
            if (selectedItems == null || selectedItems.isEmpty()) return;
            List<Masse> massen = new ArrayList<>();
            for (Masse3VarianteSelectable m3 : selectedItems) {
                massen.add(m3.m);
            }
            ClipboardUtil.exportMassen(massen, projectCache.getInformation().getTeilabschnitt());
        }

        /**
         * Ticks the highlighted rows; the helpers below untick them, or tick or untick every row.
         */
        private void selectVarianteSelection(ActionEvent event) {
            for (Masse3VarianteSelectable m3 : tblVariante.getSelectionModel().getSelectedItems()) {
                if (!m3.getSelected()) m3.setSelected(Boolean.TRUE);
            }
        }
        private void unselectVarianteSelection(ActionEvent event) {
            for (Masse3VarianteSelectable m3 : tblVariante.getSelectionModel().getSelectedItems()) {
                if (m3.getSelected()) m3.setSelected(Boolean.FALSE);
            }
        }
        private void selectAllVarianten(ActionEvent event) {
            for (Masse3VarianteSelectable m3 : dataVariante) {
                if (!m3.getSelected()) m3.setSelected(Boolean.TRUE);
            }
        }

        private void unselectAllVarianten(ActionEvent event) {
            for (Masse3VarianteSelectable m3 : dataVariante) {
                if (m3.getSelected()) m3.setSelected(Boolean.FALSE);
            }
        }

        /**
         * Value factories handing out the properties of each wrapper.
         */
        private static ObservableValue varianteErgebnisCellValue(TableColumn.CellDataFeatures param) {
            return ((Masse3VarianteSelectable)param.getValue()).ergebnisProperty();
        }

        private static ObservableValue varianteFCellValue(TableColumn.CellDataFeatures param) {
            return ((Masse3VarianteSelectable)param.getValue()).fProperty();
        }
        private static ObservableValue varianteECellValue(TableColumn.CellDataFeatures param) {
            return ((Masse3VarianteSelectable)param.getValue()).eProperty();
        }
        private static ObservableValue varianteDCellValue(TableColumn.CellDataFeatures param) {
            return ((Masse3VarianteSelectable)param.getValue()).dProperty();
        }
        private static ObservableValue varianteCCellValue(TableColumn.CellDataFeatures param) {
            return ((Masse3VarianteSelectable)param.getValue()).cProperty();
        }

        private static ObservableValue varianteBCellValue(TableColumn.CellDataFeatures param) {
            return ((Masse3VarianteSelectable)param.getValue()).bProperty();
        }
        private static ObservableValue varianteACellValue(TableColumn.CellDataFeatures param) {
            return ((Masse3VarianteSelectable)param.getValue()).aProperty();
        }
        private static ObservableValue varianteBeschreibungItCellValue(TableColumn.CellDataFeatures param) {
            return (ObservableValue) ((Masse3VarianteSelectable)param.getValue()).beschreibungItProperty();
        }

        private static ObservableValue varianteBeschreibungDeCellValue(TableColumn.CellDataFeatures param) {
            return (ObservableValue) ((Masse3VarianteSelectable)param.getValue()).beschreibungDeProperty();
        }

        private static ObservableValue varianteTeilabschnittCellValue(TableColumn.CellDataFeatures param) {
            return ((Masse3VarianteSelectable)param.getValue()).teilabschnittProperty();
        }

        private static ObservableValue varianteVarianteCellValue(TableColumn.CellDataFeatures param) {
            return ((Masse3VarianteSelectable)param.getValue()).varianteProperty();
        }
        private static ObservableValue varianteSelectedCellValue(TableColumn.CellDataFeatures param) {
            return (ObservableValue) ((Masse3VarianteSelectable)param.getValue()).selectedProperty();
        }

        private  TableRow createLeistungRow(TableView tableView) {
            TableRow<Masse3LeistungSelectable> row = new TableRow<Masse3LeistungSelectable>();
            ContextMenu contextMenu = new ContextMenu();
            MenuItem unselectAllMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.alleAufheben"));
            unselectAllMenuItem.setMnemonicParsing(false);
            contextMenu.getItems().add(unselectAllMenuItem);
            unselectAllMenuItem.setOnAction(event -> unselectAllLeistungen(event));

            MenuItem selectAllMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.alleSelektieren"));
            selectAllMenuItem.setMnemonicParsing(false);
            contextMenu.getItems().add(selectAllMenuItem);
            selectAllMenuItem.setOnAction(event -> selectAllLeistungen(event));

            MenuItem unselectMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.auswahlAufheben"));
            unselectMenuItem.setMnemonicParsing(false);
            contextMenu.getItems().add(unselectMenuItem);
            unselectMenuItem.setOnAction(event -> unselectLeistungSelection(event));

            MenuItem selectMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.auswahlSelektieren"));
            selectMenuItem.setMnemonicParsing(false);
            contextMenu.getItems().add(selectMenuItem);
            selectMenuItem.setOnAction(event -> selectLeistungSelection(event));

            contextMenu.getItems().add(new SeparatorMenuItem());

            MenuItem copyMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.kopieren"));
            copyMenuItem.setMnemonicParsing(false);
            copyMenuItem.setAccelerator(copyKeyCodeCombination);
            contextMenu.getItems().add(copyMenuItem);
            copyMenuItem.setOnAction(event -> exportSelectedLeistungen(event));

            row.contextMenuProperty()
                    .bind(Bindings.when(row.emptyProperty())
                            .then((ContextMenu) null)
                            .otherwise(contextMenu));

            tableView.setUserData(new ShortcutHandler.ContextMenus(null, contextMenu));
            return row;
        }
        private  void exportSelectedLeistungen(ActionEvent event) {
            ObservableList<Masse3LeistungSelectable> selectedItems = tblAusschreibung.getSelectionModel().getSelectedItems();
            if (selectedItems == null || selectedItems.isEmpty()) return;
            List<Masse> massen = new ArrayList<>();
            for (Masse3LeistungSelectable m3 : selectedItems) {
                massen.add(m3.m);
            }
            ClipboardUtil.exportMassen(massen, projectCache.getInformation().getTeilabschnitt());
        }

        private void selectLeistungSelection(ActionEvent event) {
            for (Masse3LeistungSelectable m3 : tblAusschreibung.getSelectionModel().getSelectedItems()) {
                if (!m3.getSelected()) m3.setSelected(Boolean.TRUE);
            }
        }
        private void unselectLeistungSelection(ActionEvent event) {
            for (Masse3LeistungSelectable m3 : tblAusschreibung.getSelectionModel().getSelectedItems()) {
                if (m3.getSelected()) m3.setSelected(Boolean.FALSE);
            }
        }
        private void selectAllLeistungen(ActionEvent event) {
            for (Masse3LeistungSelectable m3 : dataAusschreibung) {
                if (!m3.getSelected()) m3.setSelected(Boolean.TRUE);
            }
        }

        private void unselectAllLeistungen(ActionEvent event) {
            for (Masse3LeistungSelectable m3 : dataAusschreibung) {
                if (m3.getSelected()) m3.setSelected(Boolean.FALSE);
            }
        }

        private static ObservableValue leistungErgebnisCellValue(TableColumn.CellDataFeatures param) {
            return ((Masse3LeistungSelectable)param.getValue()).ergebnisProperty();
        }

        private static ObservableValue leistungFCellValue(TableColumn.CellDataFeatures param) {
            return ((Masse3LeistungSelectable)param.getValue()).fProperty();
        }
        private static ObservableValue leistungECellValue(TableColumn.CellDataFeatures param) {
            return ((Masse3LeistungSelectable)param.getValue()).eProperty();
        }
        private static ObservableValue leistungDCellValue(TableColumn.CellDataFeatures param) {
            return ((Masse3LeistungSelectable)param.getValue()).dProperty();
        }
        private static ObservableValue leistungCCellValue(TableColumn.CellDataFeatures param) {
            return ((Masse3LeistungSelectable)param.getValue()).cProperty();
        }

        private static ObservableValue leistungBCellValue(TableColumn.CellDataFeatures param) {
            return ((Masse3LeistungSelectable)param.getValue()).bProperty();
        }
        private static ObservableValue leistungACellValue(TableColumn.CellDataFeatures param) {
            return ((Masse3LeistungSelectable)param.getValue()).aProperty();
        }
        private static ObservableValue leistungBeschreibungItCellValue(TableColumn.CellDataFeatures param) {
            return (ObservableValue) ((Masse3LeistungSelectable)param.getValue()).beschreibungItProperty();
        }

        private static ObservableValue leistungBeschreibungDeCellValue(TableColumn.CellDataFeatures param) {
            return (ObservableValue) ((Masse3LeistungSelectable)param.getValue()).beschreibungDeProperty();
        }

        private static ObservableValue leistungTeilabschnittCellValue(TableColumn.CellDataFeatures param) {
            return ((Masse3LeistungSelectable)param.getValue()).teilabschnittProperty();
        }
        private static ObservableValue leistungSelectedCellValue(TableColumn.CellDataFeatures param) {
            return (ObservableValue) ((Masse3LeistungSelectable)param.getValue()).selectedProperty();
        }

        /**
         * Collects ticked variant masses, skipping subtotals and turning references into copies
         * with their resolved formula in F. Every ticked row is unticked, subtotals too. The
         * result goes through handlePasteMasse, which needs exactly one selected position in the
         * main table.
         */
        private  void addSelectedVarianten(ActionEvent event) {
            List<Masse> massenToBeAdded = new ArrayList<Masse>();
            for (Masse3VarianteSelectable m3 : dataVariante) {
                if (m3.getSelected()) {
                    MasseBaufortschritt mb = new MasseBaufortschritt();

                    if (!MassenUtil.isZwischensumme(m3.m)) {
                        // References are replaced by their resolved formula
                        if (MassenUtil.isMassenReferenz(m3.m)) {
                            Masse m = ProjectSerDes.deepCopyJAXB(m3.m);
                            String formel = MassenUtil.getFormel(m, projectCache);
                            m.setMassenReferenzId(null);
                            m.setA(null);
                            m.setB(null);
                            m.setC(null);
                            m.setD(null);
                            m.setE(null);
                            m.setF(formel);
                            massenToBeAdded.add(m);
                        } else {
                            massenToBeAdded.add(ProjectSerDes.deepCopyJAXB(m3.m));
                        }
                    }

                    m3.setSelected(Boolean.FALSE);
                }
            }
            handlePasteMasse(massenToBeAdded);
        }

        /**
         * Same for the tender masses of the upper table.
         */
        private  void addSelectedLeistungen(ActionEvent event) {
            List<Masse> massenToBeAdded = new ArrayList<Masse>();
            for (Masse3LeistungSelectable m3 : dataAusschreibung) {
                if (m3.getSelected()) {
                    if (!MassenUtil.isZwischensumme(m3.m)) {
                        // References are replaced by their resolved formula
                        if (MassenUtil.isMassenReferenz(m3.m)) {
                            Masse m = ProjectSerDes.deepCopyJAXB(m3.m);
                            String formel = MassenUtil.getFormel(m, projectCache);
                            m.setMassenReferenzId(null);
                            m.setA(null);
                            m.setB(null);
                            m.setC(null);
                            m.setD(null);
                            m.setE(null);
                            m.setF(formel);
                            massenToBeAdded.add(m);
                        } else {
                            massenToBeAdded.add(ProjectSerDes.deepCopyJAXB(m3.m));
                        }
                    }
                    m3.setSelected(Boolean.FALSE);
                }
            }
            handlePasteMasse(massenToBeAdded);
        }

    }

}
