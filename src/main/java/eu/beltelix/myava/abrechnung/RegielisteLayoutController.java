/*
 * Drives the JavaFX editor for one Regieliste. The upper table shows Regieliste3 rows that wrap
 * the list's RegielistePosition entries. The lower table shows Masse3Regieliste rows for the one
 * selected leaf row, next to detail tabs and a PropertySheet for the list's own fields. FXML
 * initialize builds the columns and listeners; updateData must follow, because it stores the
 * project, builds the ProjectCache, fills the rows and installs the row context menus that depend
 * on viewOnly. Every edit changes both the model list (regieliste.getLeistung() or rp.getMasse())
 * and its observable view list in the same order, and selection changes drive updateDetails and
 * updateSums. Positions also arrive from Richtpreis windows opened here, which call back through
 * add.
 */
package eu.beltelix.myava.abrechnung;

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
import eu.beltelix.myava.beans.Masse3Regieliste;
import eu.beltelix.myava.beans.Position3;
import eu.beltelix.myava.beans.Position3View;
import eu.beltelix.myava.beans.Regieliste3;
import eu.beltelix.myava.forms.FormsManager;
import eu.beltelix.myava.javafx.BlockedEditCell;
import eu.beltelix.myava.javafx.DatePickerCell2;
import eu.beltelix.myava.javafx.EditCell;
import eu.beltelix.myava.javafx.ShortcutHandler;
import eu.beltelix.myava.javafx.util.TableUtil;
import eu.beltelix.myava.javafx.util.TextFieldUtil;
import eu.beltelix.myava.javafx.util.converter.MyBigDecimalStringConverter;
import eu.beltelix.myava.javafx.util.converter.MyExpressionConverter;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.AusschreibungTyp;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.MasseRegieliste;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.ProjectContact;
import eu.beltelix.myava.project._2017.Regieliste;
import eu.beltelix.myava.project._2017.RegielistePosition;
import eu.beltelix.myava.project._2017.RichtpreisPosition;
import eu.beltelix.myava.project._2017.RichtpreisVerzeichnis;
import eu.beltelix.myava.resource.CombinedResourceBundle;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.serdes.RPVSerDes;
import eu.beltelix.myava.util.AbrechnungUtil;
import eu.beltelix.myava.util.AngebotUtil;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.ClipboardUtil;
import eu.beltelix.myava.util.ContactUtil;
import eu.beltelix.myava.util.ExportUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.MassenUtil;
import eu.beltelix.myava.util.Position3CellUtil;
import eu.beltelix.myava.util.PositionUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.RegielisteUtil;
import eu.beltelix.myava.util.RichtpreisUtil;
import eu.beltelix.myava.util.TimeUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.ObservableMap;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.concurrent.Task;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBar;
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
import javafx.scene.control.ToolBar;
import javafx.scene.control.cell.TextFieldTableCell;
import javafx.scene.image.Image;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.StackPane;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import javafx.stage.Window;
import javafx.util.Callback;
import javafx.util.converter.DefaultStringConverter;

import org.controlsfx.control.MasterDetailPane;
import org.controlsfx.control.PropertySheet;
import org.controlsfx.property.editor.DefaultPropertyEditorFactory;
import org.controlsfx.property.editor.Editors;
import org.controlsfx.property.editor.PropertyEditor;

/**
 * Implements RichtpreisAddable so that the Richtpreis windows opened by handleRichtpreise can push
 * positions into this list through add. Implements MassenUpdatable through
 * updateDetailsMasseneingabe, which rebuilds the Masse table.
 */
public class RegielisteLayoutController implements Initializable, RichtpreisAddable, MassenUpdatable {

    /**
     * Classpath location of the FXML layout this controller is bound to; RESOURCE_BUNDLE is the
     * base name of its own texts, which getResourceBundle merges with the bundles of the embedded
     * layouts.
     */
    public final static String RESOURCE_LOCATION = "eu/beltelix/myava/abrechnung/RegielisteLayout.fxml";
    public final static String RESOURCE_BUNDLE = "eu/beltelix/myava/abrechnung/RegielisteLayout";

    static final String RESOURCE_KEY_LBL_BESCHREIBUNG = "lbl.beschreibung";
    static final String RESOURCE_KEY_LBL_UNTERNEHMEN = "lbl.unternehmen";

    /**
     * Key of the placeholder text that updateDetailsMasseneingabe puts into the Masse table when a
     * non-leaf row is selected, because Masse rows are only kept for leaf rows.
     */
    static final String RESOURCE_KEY_TBL_PLACEHOLER_MASSENEINGABE_NUR_BLATTPOSITIONEN = "tbl.placeholder.masseingabeNurBlattpositionen";
    static final String RESOURCE_KEY_LBL_GESAMT = "lbl.gesamt";
    static final String RESOURCE_KEY_LBL_AUSWAHL_PREISPOSITIONEN = "lbl.auswahlPreispositionen";
    static final String RESOURCE_KEY_LBL_AUSWAHL_MASSE = "lbl.auswahlMasse";
    static final String RESOURCE_KEY_LBL_AUSWAHL_BETRAG = "lbl.auswahlBetrag";

    static final String RESOURCE_KEY_LBL_LOESCHE = "lbl.loesche";
    static final String RESOURCE_KEY_LBL_LOESCHE_POSITIONEN = "lbl.loeschePositionen";
    static final String RESOURCE_KEY_LBL_FORTFAHREN = "lbl.fortfahren";
    static final String RESOURCE_KEY_LBL_NUR_EINE_ZEILE_WAEHLEN = "lbl.nurEineZeileWaehlen";
    static final String RESOURCE_KEY_LBL_OPTIONEN = "lbl.optionen";

    static final String RESOURCE_KEY_LBL_DATUM_ZUWEISEN = "lbl.datumZuweisen";
    static final String RESOURCE_KEY_LBL_AUSSCHNEIDEN = "lbl.ausschneiden";
    static final String RESOURCE_KEY_LBL_KOPIEREN = "lbl.kopieren";
    static final String RESOURCE_KEY_LBL_EINFUEGEN = "lbl.einfuegen";
    static final String RESOURCE_KEY_LBL_LOESCHEN = "lbl.loeschen";
    static final String RESOURCE_KEY_LBL_SUCHEN = "lbl.suchen";
    static final String RESOURCE_KEY_LBL_ARBEITSKATEGORIE_ZUWEISEN = "lbl.arbeitskategorieZuweisen";
    static final String RESOURCE_KEY_LBL_LEER = "lbl.leer";
    static final String RESOURCE_KEY_LBL_BENUTZERDEFINIERT = "lbl.benutzerdefiniert";
    /**
     * Keys used by the dialog in handleSetEinheitspreisDelta and by the context menu item that
     * opens it.
     */
    static final String RESOURCE_KEY_DLG_EINHEITSPREIS_DELTA_HEADER_TEXT = "dlg.einheitspreisDelta.headerText";
    static final String RESOURCE_KEY_DLG_EINHEITSPREIS_DELTA_CONTENT_TEXT = "dlg.einheitspreisDelta.contentText";
    static final String RESOURCE_KEY_LBL_EINHEITSPREIS_DELTA_SETZEN = "lbl.einheitspreisDeltaSetzen";

    /**
     * The static block below attaches the shared file handler only when one is configured; a
     * SecurityException from addHandler is swallowed, so class loading still succeeds without file
     * logging.
     */
    private static final Logger LOGGER = Logger.getLogger(RegielisteLayoutController.class.getName());

    static {
        try {
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (SecurityException se) {

        }
    }

    /**
     * proj, projectCache, props and regieliste stay null until updateData runs; every handler that
     * touches the model relies on updateData having been called after initialize.
     */
    Project proj;
    ProjectCache projectCache;
    Properties props;
    Regieliste regieliste;
    /**
     * Read at call time by the row factories, menus and handlers, so it has to be set through
     * setViewOnly before the row menus are built in updateData.
     */
    boolean viewOnly;

    @FXML
    BorderPane borderPane;

    @FXML
    PropertySheet propertySheet;

    /**
     * Ctrl+C, Ctrl+V, Ctrl+X and Ctrl+F, shared as accelerators by the context menu items of both
     * tables.
     */
    final KeyCodeCombination copyKeyCodeCombination = new KeyCodeCombination(KeyCode.C, KeyCombination.CONTROL_DOWN);
    final KeyCodeCombination pasteKeyCodeCombination = new KeyCodeCombination(KeyCode.V, KeyCombination.CONTROL_DOWN);
    final KeyCodeCombination cutKeyCodeCombination = new KeyCodeCombination(KeyCode.X, KeyCombination.CONTROL_DOWN);
    final KeyCodeCombination searchKeyCodeCombination = new KeyCodeCombination(KeyCode.F, KeyCombination.CONTROL_DOWN);

    /**
     * Created in initialize from the bundle the FXML was loaded with; the row factories,
     * updateSums, UnternehmenWahl and RegielisteItem all read their texts through it, so none of
     * them may run before initialize.
     */
    private ResourceBundleHelper resourceBundleHelper;

    /**
     * Maps a Masse table row index to a flag; the BlockedEditCells of the description and A to F
     * columns allow editing of a row only while this map holds no entry for its index, and the
     * stored Boolean value itself is never read.
     */
    final ObservableMap<Integer, Boolean> editableBlocked = FXCollections.observableHashMap();

    @FXML
    ToolBar toolBarPositionen;

    @FXML
    Button buttonExportTable;

    @FXML
    MenuButton mbRichtpreise;

    @FXML
    TableView<Regieliste3> tblPositionen;

    /**
     * The first menu serves rows that hold an item and is filled in updateData; the second serves
     * empty rows and the blank table area and is filled in initialize.
     */
    final ContextMenu tblPositionenContextMenu = new ContextMenu();
    final ContextMenu tblPositionenContextMenuEmpty = new ContextMenu();

    @FXML
    TableColumn<Regieliste3, String> colKodex;

	@FXML
	TableColumn<Regieliste3, String> colArbeitskategorie;

    @FXML
    TableColumn<Regieliste3, String> colDescriptionShortDe;

    @FXML
    TableColumn<Regieliste3, String> colDescriptionShortIt;

    @FXML
    TableColumn<Regieliste3, BigDecimal> colEinheitspreis;

    @FXML
    TableColumn<Regieliste3, BigDecimal> colEinheitspreisDelta;

    @FXML
    TableColumn<Regieliste3, BigDecimal> colMasse;

    @FXML
    TableColumn<Regieliste3, String> colMasseinheitDe;

    @FXML
    TableColumn<Regieliste3, String> colMasseinheitIt;

    @FXML
    TableColumn<Regieliste3, BigDecimal> colBetrag;

    @FXML
    ProgressBar progressBar;

    @FXML
    TabPane tabPaneMasseneingabe;

    @FXML
    Tab tabMasseneingabe;

    @FXML
    Tab tabDetails;

    @FXML
    Tab tabLangtext;

    @FXML
    Tab tabEinheitspreisBerechnung;

    @FXML
    Tab tabPreisanalyse;

    @FXML
    Tab tabPreiserhebung;

    /**
     * Filters detailData with a predicate that accepts every row; handleExportTable reads the rows
     * from here.
     */
    FilteredList<Regieliste3> filteredData;
    /**
     * View list that mirrors regieliste.getLeistung() one to one and in the same order; the move
     * handlers rely on that, since they use the model index to swap rows here.
     */
    ObservableList<Regieliste3> detailData = FXCollections.observableArrayList();


    @FXML
    TableView<Masse3Regieliste> tblMasse;

    @FXML
    TableColumn<Masse3Regieliste, Date> colDatum;

    @FXML
    TableColumn<Masse3Regieliste, String> colA;

    @FXML
    TableColumn<Masse3Regieliste, String> colB;

    @FXML
    TableColumn<Masse3Regieliste, String> colC;

    @FXML
    TableColumn<Masse3Regieliste, String> colD;

    @FXML
    TableColumn<Masse3Regieliste, String> colE;

    @FXML
    TableColumn<Masse3Regieliste, String> colF;

    @FXML
    TableColumn<Masse3Regieliste, String> colFormel;

    @FXML
    TableColumn<Masse3Regieliste, BigDecimal> colErgebnis;

    @FXML
    TableColumn<Masse3Regieliste, BigDecimal> colMasseBetrag;

    @FXML
    TableColumn<Masse3Regieliste, String> colBeschreibungDe;

    @FXML
    TableColumn<Masse3Regieliste, String> colBeschreibungIt;

    @FXML
    ToolBar toolBarMasse;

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

    /**
     * Rebuilt by updateDetailsMasseneingabe whenever the selected position changes; each entry
     * wraps one MasseRegieliste of the selected row's rp.
     */
    ObservableList<Masse3Regieliste> detailDataMassen;

    /**
     * Builds the bundle the FXML is meant to be loaded with: the texts of the four embedded
     * layouts (Langtext, Preisanalyse, Preiserhebung, Details) merged with this layout's own
     * bundle in a CombinedResourceBundle, so that the included layouts can resolve their keys.
     */
    public static ResourceBundle getResourceBundle() {
        ResourceBundle resourceBundleText = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/LeistungTextLayout");
        ResourceBundle resourceBundlePreisanalyse = ResourceBundle.getBundle("eu/beltelix/myava/PreisanalyseLayout");
        ResourceBundle resourceBundlePreiserhebung = ResourceBundle.getBundle("eu/beltelix/myava/MarktpreisErhebungLayout");
        ResourceBundle resourceBundleDetails = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/LeistungDetailsLayout");
        ResourceBundle resourceBundle = ResourceBundle.getBundle(RESOURCE_BUNDLE);
        CombinedResourceBundle combinedResourceBundle = new CombinedResourceBundle(Arrays.asList(
                resourceBundleText,
                resourceBundlePreisanalyse,
                resourceBundlePreiserhebung,
                resourceBundleDetails,
                resourceBundle));

        return combinedResourceBundle;
    }

    /**
     * Parent window for every alert and dialog; it stays null until setOwner is called, and each
     * dialog calls initOwner only when it is not null.
     */
    Window owner;

    public void setOwner(Window owner) {
        this.owner = owner;
    }

    /**
     * Controllers of the embedded layouts, injected by FXMLLoader through the usual fx:id plus
     * "Controller" naming rule; updateDetails passes the selected row to all of them.
     */
    @FXML
    private LeistungDetailsLayoutController leistungDetailsController;

    @FXML
    private LeistungTextLayoutController leistungTextController;

    @FXML
    private EinheitspreisBerechnungLayoutController preisBerechnungController;

    @FXML
    private PreisanalyseLayoutController preisanalyseController;

    @FXML
    private MarktpreisErhebungLayoutController preiserhebungController;

    /**
     * Used by updateData as the row factory of the positions table. Each row switches between the
     * two context menus through a binding on its empty state, so a click below the last item shows
     * the menu meant for empty rows. The table's user data is replaced with both menus on every
     * row creation, which ShortcutHandler receives.
     */
    final Callback<TableView<Regieliste3>, TableRow<Regieliste3>> tblPositionenRowFactory = tableView -> {
        final TableRow<Regieliste3> row = new TableRow<>();
        row.contextMenuProperty().bind(
                Bindings.when(row.emptyProperty())
                        .then(tblPositionenContextMenuEmpty)
                        .otherwise(tblPositionenContextMenu));

        tableView.setUserData(new ShortcutHandler.ContextMenus(tblPositionenContextMenuEmpty, tblPositionenContextMenu));
        return row;
    };

    /**
     * Handed to each BlockedEditCell of the Masse table so that a cell can ask for a new Masse
     * row; it only delegates to handleAddMasse and returns null.
     */
    class CallableAdd implements Callable<Void> {

        @Override
        public Void call() {
            handleAddMasse();
            return null;
        }

    }

    /**
     * Builds a fresh context menu for each Masse row and also sets it as the table's own menu, so
     * the table ends up with the menu of the last row created. Which items it holds depends on
     * viewOnly at the moment the row is created: in view-only mode it holds only the copy item.
     */
    final Callback<TableView<Masse3Regieliste>, TableRow<Masse3Regieliste>> tblMasseRowFactory = new Callback<TableView<Masse3Regieliste>, TableRow<Masse3Regieliste>>() {

        @Override
        public TableRow<Masse3Regieliste> call(TableView<Masse3Regieliste> tableView) {
            final TableRow<Masse3Regieliste> row = new TableRow<>();
            ContextMenu contextMenu = new ContextMenu();
            tblMasse.setContextMenu(contextMenu);

            if (!viewOnly) {
                MenuItem removeMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_AUSSCHNEIDEN));
                removeMenuItem.setMnemonicParsing(false);
                removeMenuItem.setAccelerator(cutKeyCodeCombination);
                removeMenuItem.setOnAction(event -> handleDeleteMasse(true));
                contextMenu.getItems().add(removeMenuItem);
            }
            MenuItem copyMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_KOPIEREN));
            copyMenuItem.setMnemonicParsing(false);
            copyMenuItem.setAccelerator(copyKeyCodeCombination);
            copyMenuItem.setOnAction(event -> handleCopyMasse());
            contextMenu.getItems().add(copyMenuItem);

            if (!viewOnly) {
                MenuItem pasteMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_EINFUEGEN));
                pasteMenuItem.setMnemonicParsing(false);
                pasteMenuItem.setAccelerator(pasteKeyCodeCombination);
                pasteMenuItem.setOnAction(event -> handlePasteMasse());
                contextMenu.getItems().add(pasteMenuItem);

                MenuItem removeMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_LOESCHEN));
                removeMenuItem.setMnemonicParsing(false);
                removeMenuItem.setOnAction(event -> handleDeleteMasse(false));
                contextMenu.getItems().add(removeMenuItem);

                contextMenu.getItems().add(new SeparatorMenuItem());

                MenuItem datumMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_DATUM_ZUWEISEN));
                datumMenuItem.setMnemonicParsing(false);
                contextMenu.getItems().add(datumMenuItem);
                // Asks for one date through getDatum and writes it into every selected row.
                // getDatum returns null on cancel or error, and that null clears the date of each
                // selected row.
                datumMenuItem.setOnAction(event -> {
                    if (!tblMasse.getSelectionModel().getSelectedItems().isEmpty()) {

                        LocalDate ld = getDatum();

                        for (Masse3Regieliste m3l : tblMasse.getSelectionModel().getSelectedItems()) {

                            // set all to same date
                            if (ld == null) {
                                m3l.datumProperty().set(null);
                            } else {
                                m3l.datumProperty().set(TimeUtil.toDate(ld));
                            }
                        }
                    }
                });
            }

            // Empty rows below the last Masse entry get no context menu at all.
            row.contextMenuProperty().bind(
                    Bindings.when(row.emptyProperty())
                            .then((ContextMenu) null)
                            .otherwise(contextMenu));

            // Passes a null empty-row menu to ShortcutHandler, matching the binding above.
            tableView.setUserData(new ShortcutHandler.ContextMenus(null, contextMenu));
            return row;
        }

    };

    /**
     * Set by every handleRichtpreise call, so it reflects the most recently opened Richtpreis
     * window; add reads it to decide whether to take the Einheitspreis from the Ausschreibung.
     */
    boolean isAngebotRPV = false;
    /**
     * Controllers of open Richtpreis windows; handleRichtpreise closes and clears them before
     * adding a new one, so the list holds at most one editor after each call.
     */
    final List<RichtpreiseLayout3Controller> richtpreisEditors = new ArrayList<>();
    /**
     * Remembered so that updatePreisanalyseTab can close the Richtpreis editors of the previous
     * analysis before building a new one.
     */
    PreisanalyseLayoutController prevPreisanalyseLayoutController;

    /**
     * Application locale captured when the controller is created; UnternehmenWahl.toString uses
     * its language for contact names.
     */
    final Locale locale = LanguageResourceBundle.getLocalee();

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        LOGGER.info("Init called");

        // this is the myAVA resource bundle
        this.resourceBundleHelper = new ResourceBundleHelper(resources);

        // Adds stylesheets that change how disabled controls look and let the sum fields be copied
        // as text.
        borderPane.getStylesheets().add("styles/disabledLighter.css");

        masterDetailPane.getStylesheets().add("styles/copyable-text.css");

        // The four sum fields are TextFields turned into copyable labels; updateSums and
        // updateSumMasseSelection write into them.
        TextFieldUtil.initCopyableLabel(labelSum);
        TextFieldUtil.initCopyableLabel(labelSumSelected);
        TextFieldUtil.initCopyableLabel(labelSumMasseSelectedBetrag);
        TextFieldUtil.initCopyableLabel(labelSumMasseSelected);

        // Fills the Richtpreis menu button: PROVINZ_BZ entries go at the top level, and the older
        // BZ lists, TN, Hersteller and the user lists each go into a submenu. Every item opens its
        // list through handleRichtpreise with the resource's URL and name as the window hint.
        for (final Resources.RichtpreisResource rpr : Resources.RICHTPREISE_PROVINZ_BZ) {
            MenuItem mi = new MenuItem(rpr.toString());
            mi.setMnemonicParsing(false);
            mi.setOnAction(event -> handleRichtpreise(rpr.url(), rpr.toString()));
            mbRichtpreise.getItems().add(mi);
        }

        Menu mProvinzBZAltRPV = new Menu(Resources.getGroupName(Resources.GROUP.PROVINZ_BZ_ALT));
        mProvinzBZAltRPV.setMnemonicParsing(false);
        mbRichtpreise.getItems().add(mProvinzBZAltRPV);

        for (final Resources.RichtpreisResource rpr : Resources.RICHTPREISE_PROVINZ_BZ_ALT) {
            MenuItem mi = new MenuItem(rpr.toString());
            mi.setMnemonicParsing(false);
            mi.setOnAction(event -> handleRichtpreise(rpr.url(), rpr.toString()));
            mProvinzBZAltRPV.getItems().add(mi);
        }

        Menu mProvinzTNRPV = new Menu(Resources.getGroupName(Resources.GROUP.PROVINZ_TN));
        mProvinzTNRPV.setMnemonicParsing(false);
        mbRichtpreise.getItems().add(mProvinzTNRPV);

        for (final Resources.RichtpreisResource rpr : Resources.RICHTPREISE_PROVINZ_TN) {
            MenuItem mi = new MenuItem(rpr.toString());
            mi.setMnemonicParsing(false);
            mi.setOnAction(event -> handleRichtpreise(rpr.url(), rpr.toString()));
            mProvinzTNRPV.getItems().add(mi);
        }

        Menu mHerstellerRPV = new Menu(Resources.getGroupName(Resources.GROUP.HERSTELLER));
        mHerstellerRPV.setMnemonicParsing(false);
        mbRichtpreise.getItems().add(mHerstellerRPV);

        for (final Resources.RichtpreisResource rpr : Resources.RICHTPREISE_HERSTELLER) {
            MenuItem mi = new MenuItem(rpr.toString());
            mi.setMnemonicParsing(false);
            mi.setOnAction(event -> handleRichtpreise(rpr.url(), rpr.toString()));
            mHerstellerRPV.getItems().add(mi);
        }

        {
            // User-defined lists are fetched through RichtpreisUtil with a callback that opens the
            // chosen entry like the fixed lists, using its URL and its hint as the window title
            // suffix.
            Menu mUserRPV = new Menu(Resources.getGroupName(Resources.GROUP.BENUTZER_RPV));
            mUserRPV.setMnemonicParsing(false);
            mbRichtpreise.getItems().add(mUserRPV);
            ResourceBundle resourceBundleRPV = ResourceBundle.getBundle("eu/beltelix/myava/RPVEditorLayout");
            RichtpreisUtil.refreshMenuBenutzerRichtpreise(mUserRPV, rpvInfos -> {
                handleRichtpreise(rpvInfos.url(), rpvInfos.hint());
                return null;
            }, resourceBundleRPV, true, owner);
        }

        // The Angebot menu item's label is chosen by comparing the application locale by reference
        // with Locale.ITALY: "Offerta" when they match, "Angebot" otherwise.
        Locale localeCurrent = LanguageResourceBundle.getLocalee();
        String sDesc;
        if (localeCurrent == Locale.ITALY) {
            sDesc = "Offerta";
        } else {
            sDesc = "Angebot";
        }

        MenuItem miAngebot = new MenuItem(sDesc);
        miAngebot.setMnemonicParsing(false);
        miAngebot.setOnAction(event -> handleRichtpreisAngebot());
        mbRichtpreise.getItems().add(miAngebot);

        // The Kodex cell widens its column when the text plus two spaces is wider than the column.
        // Example: a column 100 wide and a text 130 wide give an extension of 30 + 10 = 40 and a
        // preferred width of 140, after which the other columns are laid out again. A text like
        // "AB_12" is then shown as the prefix "AB_" in a silver label followed by "12"; an
        // underscore at position 0 or no underscore leaves the whole text plain.
        colKodex.setCellValueFactory(param -> param.getValue().idProperty());
        colKodex.setCellFactory(column -> {
            return new TableCell<Regieliste3, String>() {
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
                            LOGGER.fine("Kodex column increased by " + widthExtension);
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
            };
        });

		// Arbeitskategorie uses the default cell, since the column is read-only and its value is
		// changed through the context menu.
		colArbeitskategorie.setCellValueFactory(param -> param.getValue().arbeitskategorieProperty());

        // Both short-description columns refresh their tooltip when the content changes and when
        // the truncation state changes, so a cut-off text can still be read in full.
        colDescriptionShortDe.setCellValueFactory(param -> param.getValue().descriptionShortDeProperty());
        colDescriptionShortDe.setCellFactory(new Callback<TableColumn<Regieliste3, String>, TableCell<Regieliste3, String>>() {

            @Override
            public TableCell<Regieliste3, String> call(TableColumn<Regieliste3, String> tableColumn) {
                TableCell<Regieliste3, String> cell = new TableCell<>() {

                    @Override
                    public void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        setText(item);
                        Position3CellUtil.updateTooltip(this);
                    }
                };
                cell.textTruncatedProperty().addListener((ChangeListener<Object>) (observable, from, to) -> Position3CellUtil.updateTooltip(cell));
                return cell;
            }

        });
        colDescriptionShortIt.setCellValueFactory(param -> param.getValue().descriptionShortItProperty());
        colDescriptionShortIt.setCellFactory(new Callback<TableColumn<Regieliste3, String>, TableCell<Regieliste3, String>>() {

            @Override
            public TableCell<Regieliste3, String> call(TableColumn<Regieliste3, String> tableColumn) {
                TableCell<Regieliste3, String> cell = new TableCell<>() {

                    @Override
                    public void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        setText(item);
                        Position3CellUtil.updateTooltip(this);
                    }
                };
                cell.textTruncatedProperty().addListener((ChangeListener<Object>) (observable, from, to) -> Position3CellUtil.updateTooltip(cell));
                return cell;
            }

        });

        // Unit prices are shown with format2 and a euro sign; empty or null cells show nothing.
        colEinheitspreis.setCellValueFactory(param -> param.getValue().einheitspreisProperty());
        colEinheitspreis.setCellFactory(column -> {
            return new TableCell<Regieliste3, BigDecimal>() {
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
        });

        // The delta column prefixes zero and positive values with "+" and leaves negative values
        // to their own minus sign, then appends " %". Example: 5 is shown as "+" followed by the
        // formatted 5 and " %"; -10 gets no extra prefix.
        colEinheitspreisDelta.setCellValueFactory(param -> param.getValue().einheitspreisDeltaProperty());
        colEinheitspreisDelta.setCellFactory(column -> {
            return new TableCell<Regieliste3, BigDecimal>() {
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
        });

        // Masse and Betrag are read-only here; colMasse gets its cell factory in updateData, where
        // the project's Masse precision is known.
        colMasse.setEditable(false);
        colMasse.setCellValueFactory(param -> param.getValue().masseProperty());

        colMasseinheitDe.setCellValueFactory(param -> param.getValue().masseinheitDeProperty());
        colMasseinheitIt.setCellValueFactory(param -> param.getValue().masseinheitItProperty());

        colBetrag.setEditable(false);
        colBetrag.setCellValueFactory(param -> param.getValue().betragProperty());
        colBetrag.setCellFactory(TextFieldTableCell.forTableColumn(new MyBigDecimalStringConverter(" €", 2)));

        {
            // Pipeline detailData, then FilteredList, then SortedList, then the table. Every
            // column is made unsortable below, so the table keeps the order of detailData and
            // therefore of regieliste.getLeistung().
            detailData = FXCollections.observableArrayList();
            filteredData = new FilteredList<>(detailData, p -> true);
            // Wrap the FilteredList in a SortedList.
            SortedList<Regieliste3> sortedList = new SortedList<>(filteredData);
            tblPositionen.setItems(sortedList);

            tblPositionen.setEditable(false);
            tblPositionen.setTableMenuButtonVisible(true);

            tblPositionen.getStylesheets().add("styles/treeTableView.css");

            tblPositionen.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);

            for (TableColumn<Regieliste3, ?> c : tblPositionen.getColumns()) {
                c.setSortable(false);
            }

            // With zero or several selected rows the detail tabs are cleared and the sums
            // recomputed; a single selection is handled by the selectedItem listener below, which
            // fills the details for that row.
            tblPositionen.getSelectionModel().getSelectedItems().addListener((ListChangeListener.Change<? extends Regieliste3> change) -> {
                if (tblPositionen.getSelectionModel().getSelectedItems().size() != 1) {
                    updateDetails(null);
                    updateSums();
                }
            });
            // The detail pane shows a row only while exactly one row is selected; each change also
            // recomputes the totals and selection sums.
            tblPositionen.getSelectionModel().selectedItemProperty().addListener((ChangeListener<Regieliste3>) (observable, oldValue, newValue) -> {
                if (newValue != null && tblPositionen.getSelectionModel().getSelectedItems().size() == 1) {
                    updateDetails(newValue);
                } else {
                    updateDetails(null);
                }
                updateSums();
            });
            updateDetails(null);

            // When the user leaves the EinheitspreisBerechnung, Preisanalyse or Preiserhebung tab,
            // values edited there may have changed, so the details of the single selected row are
            // reloaded. The EinheitspreisBerechnung tab content is rebuilt only when leaving one
            // of the other two, not when leaving itself.
            tabPaneMasseneingabe.getSelectionModel().selectedItemProperty().addListener((ChangeListener<Tab>) (ov, tOld, tNew) -> {
                LOGGER.info("Tab Selection changed from " + tOld + " --> " + tNew);
                if (tOld == tabEinheitspreisBerechnung || tOld == tabPreisanalyse || tOld == tabPreiserhebung) {
                    if (tblPositionen.getSelectionModel().getSelectedItems().size() != 1) {
                        updateDetails(null);
                        updateEinheitspreisBerechnungTab(null);
                    } else {
                        updateDetails(tblPositionen.getSelectionModel().getSelectedItems().getFirst());
                        if (tOld != tabEinheitspreisBerechnung) {
                            updateEinheitspreisBerechnungTab(tblPositionen.getSelectionModel().getSelectedItems().getFirst());
                        }
                    }
                    updateSums();
                }
            });

            // Showing or hiding columns through the table menu lays out the growing description
            // columns again and refreshes the header tooltips.
            tblPositionen.getVisibleLeafColumns().addListener((ListChangeListener<TableColumn<Regieliste3, ?>>) change -> {
                reloadTableLeistungsverzeichnisWidthChange();
                updateToolTip();
            });

            tblPositionen.widthProperty().addListener((observable, oldValue, newValue) -> {
                handleTableLeistungsverzeichnisWidthChange(newValue);
            });

            // disable double click
            tblPositionen.addEventFilter(MouseEvent.MOUSE_PRESSED, event -> {
                if (event.getButton().equals(MouseButton.PRIMARY)) {
                    if (event.getClickCount() >= 2) {
                        event.consume();
                    }
                }
            });

            // The table-level menu is the empty-row menu; rows with items override it through
            // tblPositionenRowFactory once updateData installs it.
            tblPositionen.setContextMenu(tblPositionenContextMenuEmpty);

            {
                // The empty-area menu holds only paste and search, which also work without a
                // selected row; setViewOnly clears it in view-only mode.
                MenuItem pasteMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_EINFUEGEN));
                pasteMenuItem.setMnemonicParsing(false);
                pasteMenuItem.setAccelerator(pasteKeyCodeCombination);
                tblPositionenContextMenuEmpty.getItems().add(pasteMenuItem);
                pasteMenuItem.setOnAction(event -> handleButtonPaste());
            }
            {
                MenuItem searchMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_SUCHEN));
                searchMenuItem.setMnemonicParsing(false);
                searchMenuItem.setAccelerator(searchKeyCodeCombination);
                tblPositionenContextMenuEmpty.getItems().add(searchMenuItem);
                searchMenuItem.setOnAction(event -> handleButtonSearch());
            }
        }

        tblMasse.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);

        // Masse columns are unsortable too, so the sorted list keeps the order of rp.getMasse()
        // and table indexes match model indexes in the add, paste and move handlers.
        for (TableColumn<Masse3Regieliste, ?> c : tblMasse.getColumns()) {
            c.setSortable(false);
        }

        CallableAdd callableAdd = new CallableAdd();

        // The date column uses a date picker cell and is marked NOT_TRAVERSABLE, which EditCell
        // reads when moving between cells.
        colDatum.setCellValueFactory(param -> param.getValue().datumProperty());
        colDatum.setUserData(EditCell.NOT_TRAVERSABLE);
        colDatum.setCellFactory(column -> new DatePickerCell2<>());

        colBeschreibungDe.setCellValueFactory(param -> param.getValue().beschreibungDeProperty());
        colBeschreibungDe.setCellFactory(new Callback<TableColumn<Masse3Regieliste, String>, TableCell<Masse3Regieliste, String>>() {

            @Override
            public TableCell<Masse3Regieliste, String> call(TableColumn<Masse3Regieliste, String> tableColumn) {
                // A row index is editable only while editableBlocked has no entry for it, that
                // is, while Bindings.valueAt(...) is null; any entry blocks editing.
                TableCell<Masse3Regieliste, String> cell = new BlockedEditCell<Masse3Regieliste, String>(i -> Bindings.valueAt(editableBlocked, i).isNull(), BlockedEditCell.IDENTITY_CONVERTER, true, callableAdd) {

                    @Override
                    public void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);

                        Position3CellUtil.updateTooltip(this);
                    }

                };
                cell.textTruncatedProperty().addListener((ChangeListener<Object>) (observable, from, to) -> Position3CellUtil.updateTooltip(cell));
                return cell;
            }

        });
        // The edit commit writes the new text through the item at the edited row of the table's
        // item list.
        colBeschreibungDe.setOnEditCommit(event -> {
            event.getTableView().getItems().get(event.getTablePosition().getRow()).setBeschreibungDe(event.getNewValue());
        });
        colBeschreibungIt.setCellValueFactory(param -> param.getValue().beschreibungItProperty());
        colBeschreibungIt.setCellFactory(new Callback<TableColumn<Masse3Regieliste, String>, TableCell<Masse3Regieliste, String>>() {

            @Override
            public TableCell<Masse3Regieliste, String> call(TableColumn<Masse3Regieliste, String> tableColumn) {
                TableCell<Masse3Regieliste, String> cell = new BlockedEditCell<Masse3Regieliste, String>(i -> Bindings.valueAt(editableBlocked, i).isNull(), BlockedEditCell.IDENTITY_CONVERTER, true, callableAdd) {

                    @Override
                    public void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);

                        Position3CellUtil.updateTooltip(this);
                    }

                };
                cell.textTruncatedProperty().addListener((ChangeListener<Object>) (observable, from, to) -> Position3CellUtil.updateTooltip(cell));
                return cell;
            }

        });
        colBeschreibungIt.setOnEditCommit(event -> {
            event.getTableView().getItems().get(event.getTablePosition().getRow()).setBeschreibungIt(event.getNewValue());
        });
        colA.setCellValueFactory(param -> param.getValue().aProperty());
        colA.setCellFactory(new Callback<TableColumn<Masse3Regieliste, String>, TableCell<Masse3Regieliste, String>>() {

            @Override
            public TableCell<Masse3Regieliste, String> call(TableColumn<Masse3Regieliste, String> tableColumn) {
                // The columns A to F use BlockedEditCells with MyExpressionConverter. After each
                // commit stores the value, the sums are recomputed so the selection totals show
                // the new Ergebnis and Betrag, and the cell is checked again for a possible error.
                TableCell<Masse3Regieliste, String> cell = new BlockedEditCell<Masse3Regieliste, String>(i -> Bindings.valueAt(editableBlocked, i).isNull(), new MyExpressionConverter(), true, callableAdd) {

                    @Override
                    public void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        Position3CellUtil.updateTooltip(this);
                        Position3CellUtil.informAboutPossibleError(this);
                    }

                    @Override
                    public void commitEdit(String item) {
                        super.commitEdit(item);

                        updateSums();
                        Position3CellUtil.informAboutPossibleError(this);
                    }

                };
                cell.textTruncatedProperty().addListener((ChangeListener<Object>) (observable, from, to) -> Position3CellUtil.updateTooltip(cell));
                return cell;
            }

        });
        colB.setCellValueFactory(param -> param.getValue().bProperty());
        colB.setCellFactory(new Callback<TableColumn<Masse3Regieliste, String>, TableCell<Masse3Regieliste, String>>() {

            @Override
            public TableCell<Masse3Regieliste, String> call(TableColumn<Masse3Regieliste, String> tableColumn) {
                TableCell<Masse3Regieliste, String> cell = new BlockedEditCell<Masse3Regieliste, String>(i -> Bindings.valueAt(editableBlocked, i).isNull(), new MyExpressionConverter(), true, callableAdd) {

                    @Override
                    public void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        Position3CellUtil.updateTooltip(this);
                        Position3CellUtil.informAboutPossibleError(this);
                    }

                    @Override
                    public void commitEdit(String item) {
                        super.commitEdit(item);

                        updateSums();
                        Position3CellUtil.informAboutPossibleError(this);
                    }

                };
                cell.textTruncatedProperty().addListener((ChangeListener<Object>) (observable, from, to) -> Position3CellUtil.updateTooltip(cell));
                return cell;
            }

        });
        colC.setCellValueFactory(param -> param.getValue().cProperty());
        colC.setCellFactory(new Callback<TableColumn<Masse3Regieliste, String>, TableCell<Masse3Regieliste, String>>() {

            @Override
            public TableCell<Masse3Regieliste, String> call(TableColumn<Masse3Regieliste, String> tableColumn) {
                TableCell<Masse3Regieliste, String> cell = new BlockedEditCell<Masse3Regieliste, String>(i -> Bindings.valueAt(editableBlocked, i).isNull(), new MyExpressionConverter(), true, callableAdd) {

                    @Override
                    public void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        Position3CellUtil.updateTooltip(this);
                        Position3CellUtil.informAboutPossibleError(this);
                    }

                    @Override
                    public void commitEdit(String item) {
                        super.commitEdit(item);

                        updateSums();
                        Position3CellUtil.informAboutPossibleError(this);
                    }

                };
                cell.textTruncatedProperty().addListener((ChangeListener<Object>) (observable, from, to) -> Position3CellUtil.updateTooltip(cell));
                return cell;
            }

        });
        colD.setCellValueFactory(param -> param.getValue().dProperty());
        colD.setCellFactory(new Callback<TableColumn<Masse3Regieliste, String>, TableCell<Masse3Regieliste, String>>() {

            @Override
            public TableCell<Masse3Regieliste, String> call(TableColumn<Masse3Regieliste, String> tableColumn) {
                TableCell<Masse3Regieliste, String> cell = new BlockedEditCell<Masse3Regieliste, String>(i -> Bindings.valueAt(editableBlocked, i).isNull(), new MyExpressionConverter(), true, callableAdd) {

                    @Override
                    public void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        Position3CellUtil.updateTooltip(this);
                        Position3CellUtil.informAboutPossibleError(this);
                    }

                    @Override
                    public void commitEdit(String item) {
                        super.commitEdit(item);

                        updateSums();
                        Position3CellUtil.informAboutPossibleError(this);
                    }

                };
                cell.textTruncatedProperty().addListener((ChangeListener<Object>) (observable, from, to) -> Position3CellUtil.updateTooltip(cell));
                return cell;
            }

        });
        colE.setCellValueFactory(param -> param.getValue().eProperty());
        colE.setCellFactory(new Callback<TableColumn<Masse3Regieliste, String>, TableCell<Masse3Regieliste, String>>() {

            @Override
            public TableCell<Masse3Regieliste, String> call(TableColumn<Masse3Regieliste, String> tableColumn) {
                TableCell<Masse3Regieliste, String> cell = new BlockedEditCell<Masse3Regieliste, String>(i -> Bindings.valueAt(editableBlocked, i).isNull(), new MyExpressionConverter(), true, callableAdd) {

                    @Override
                    public void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        Position3CellUtil.updateTooltip(this);
                        Position3CellUtil.informAboutPossibleError(this);
                    }

                    @Override
                    public void commitEdit(String item) {
                        super.commitEdit(item);

                        updateSums();
                        Position3CellUtil.informAboutPossibleError(this);
                    }

                };
                cell.textTruncatedProperty().addListener((ChangeListener<Object>) (observable, from, to) -> Position3CellUtil.updateTooltip(cell));
                return cell;
            }

        });
        colF.setCellValueFactory(param -> param.getValue().fProperty());
        colF.setCellFactory(new Callback<TableColumn<Masse3Regieliste, String>, TableCell<Masse3Regieliste, String>>() {

            @Override
            public TableCell<Masse3Regieliste, String> call(TableColumn<Masse3Regieliste, String> tableColumn) {
                TableCell<Masse3Regieliste, String> cell = new BlockedEditCell<Masse3Regieliste, String>(i -> Bindings.valueAt(editableBlocked, i).isNull(), new MyExpressionConverter(), true, callableAdd) {

                    @Override
                    public void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        Position3CellUtil.updateTooltip(this);
                        Position3CellUtil.informAboutPossibleError(this);
                    }

                    @Override
                    public void commitEdit(String item) {
                        super.commitEdit(item);

                        updateSums();
                        Position3CellUtil.informAboutPossibleError(this);
                    }

                };
                cell.textTruncatedProperty().addListener((ChangeListener<Object>) (observable, from, to) -> Position3CellUtil.updateTooltip(cell));
                return cell;
            }

        });
        colFormel.setCellValueFactory(param -> param.getValue().formelProperty());
        colFormel.setCellFactory(new Callback<TableColumn<Masse3Regieliste, String>, TableCell<Masse3Regieliste, String>>() {

            @Override
            public TableCell<Masse3Regieliste, String> call(TableColumn<Masse3Regieliste, String> tableColumn) {
                // Formel uses an EditCell only for display and tooltips; the column is set
                // read-only right after.
                TableCell<Masse3Regieliste, String> cell = new EditCell<Masse3Regieliste, String>(new DefaultStringConverter()) {

                    @Override
                    public void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        Position3CellUtil.updateTooltip(this);
                    }

                };
                cell.textTruncatedProperty().addListener((ChangeListener<Object>) (observable, from, to) -> Position3CellUtil.updateTooltip(cell));
                return cell;
            }

        });
        colFormel.setEditable(false);
        // Ergebnis is read-only; its cell factory is set in updateData with the project's Masse
        // precision.
        colErgebnis.setCellValueFactory(param -> param.getValue().ergebnisProperty());
        colErgebnis.setEditable(false);
        colMasseBetrag.setCellValueFactory(param -> param.getValue().betragProperty());
        // Betrag of a Masse row is shown with two decimals and a euro sign, empty when null.
        colMasseBetrag.setCellFactory(column -> {
            return new TableCell<Masse3Regieliste, BigDecimal>() {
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
        });
        colMasseBetrag.setEditable(false);

        // Created before the SortedList that wraps it; updateDetailsMasseneingabe later clears and
        // refills this same instance, so the table's items never need replacing.
        detailDataMassen = FXCollections.observableArrayList();

        tblMasse.getVisibleLeafColumns().addListener((ListChangeListener<TableColumn<Masse3Regieliste, ?>>) change -> {
            reloadTableMasseWidthChange();
            updateToolTip();
        });

        tblMasse.widthProperty().addListener((observable, oldValue, newValue) -> {
            handleTableMasseWidthChange(newValue);
        });

        tblMasse.setRowFactory(tblMasseRowFactory);

        SortedList<Masse3Regieliste> sortedListMassen = new SortedList<>(detailDataMassen);
        tblMasse.setItems(sortedListMassen);

        // The comparator binding has no effect on order while every column is unsortable, so the
        // table keeps model order.
        sortedListMassen.comparatorProperty().bind(tblMasse.comparatorProperty());

        tblMasse.setEditable(true);
        tblMasse.setTableMenuButtonVisible(true);

        tblMasse.getStylesheets().add("styles/treeTableView.css");

        // Any change of the Masse selection recomputes the two Masse selection sums.
        tblMasse.getSelectionModel().getSelectedItems().addListener((ListChangeListener<Masse3Regieliste>) change -> {
            updateSumMasseSelection();
        });

        // First sums with empty tables, so the labels show zero totals before any data is loaded.
        updateSums();
    }

    @FXML
    protected void handleExportTable() {
        try {
            LOGGER.info("Export");
            List<String> headers = new ArrayList<>();
            List<FormsManager.ExcelDataFormat> dataFormats = new ArrayList<>();
            headers.add(colKodex.getText());
            dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
			headers.add(colArbeitskategorie.getText());
			dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
            headers.add(colDescriptionShortDe.getText());
            dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
            headers.add(colDescriptionShortIt.getText());
            dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
            headers.add(colEinheitspreis.getText());
            dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
            headers.add(colMasse.getText());
            dataFormats.add(FormsManager.ExcelDataFormat.NUMBER);
            headers.add(colMasseinheitDe.getText());
            dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
            headers.add(colMasseinheitIt.getText());
            dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
            headers.add(colBetrag.getText());
            dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);

            List<List<FormsManager.ExcelDataCell>> data = new ArrayList<>();
            // export filtered data
            for (final Regieliste3 lvg : filteredData) {
                List<FormsManager.ExcelDataCell> datai = new ArrayList<>();

                data.add(datai);

                datai.add(new FormsManager.ExcelDataCell(lvg.getIdComposed()));
				datai.add(new FormsManager.ExcelDataCell(lvg.arbeitskategorieProperty().get()));
                datai.add(new FormsManager.ExcelDataCell(lvg.descriptionShortDeProperty().get()));
                datai.add(new FormsManager.ExcelDataCell(lvg.descriptionShortItProperty().get()));
                datai.add(new FormsManager.ExcelDataCell(lvg.einheitspreisProperty().get()));
                datai.add(new FormsManager.ExcelDataCell(lvg.masseProperty().get()));
                datai.add(new FormsManager.ExcelDataCell(lvg.masseinheitDeProperty().get()));
                datai.add(new FormsManager.ExcelDataCell(lvg.masseinheitItProperty().get()));
                datai.add(new FormsManager.ExcelDataCell(lvg.betragProperty().get()));
            }
            // "Werte" is passed to FormsManager.exportTable with the headers, formats and rows.
            FormsManager.exportTable("Werte", headers, dataFormats, data);
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    /**
     * Asks for one date through a PropertySheet dialog with a single "datum" item that defaults to
     * today. The value is read back from the same ExportOptions property after the dialog closes.
     * It returns the date only when OK_DONE was pressed, and null on cancel or on any exception,
     * which is also shown in an alert.
     */
    protected LocalDate getDatum() {
        try {
            AbrechnungPaneLayoutController aplc = new AbrechnungPaneLayoutController();

            ResourceBundle resourceBundleAbrechnung = ResourceBundle.getBundle("eu/beltelix/myava/abrechnung/AbrechnungPaneLayout");
            ResourceBundle resourceBundleAbstract = ResourceBundle.getBundle("eu/beltelix/myava/AbstractPaneLayout");

            CombinedResourceBundle combinedResourceBundle = new CombinedResourceBundle(Arrays.asList(resourceBundleAbrechnung, resourceBundleAbstract));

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
            return null;
        }
    }

    /**
     * Wraps the given node in a modal dialog with an OK button of type OK_DONE and Cancel, and
     * blocks until it closes; getDatum tests the returned button's data against OK_DONE.
     */
    private Optional<ButtonType> showDialog(Node node) {
        Dialog<ButtonType> dialog = new Dialog<>();
        dialog.setTitle(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_OPTIONEN));

        ButtonType previewButtonType = new ButtonType("OK", ButtonBar.ButtonData.OK_DONE);
        dialog.getDialogPane().getButtonTypes().addAll(previewButtonType, ButtonType.CANCEL);

        BorderPane borderPane = new BorderPane();
        borderPane.setCenter(node);

        dialog.getDialogPane().setContent(borderPane);
        if (owner != null) {
            dialog.initOwner(owner);
        }
        return dialog.showAndWait();
    }

    /**
     * Both reload methods re-run the width handler with the table's current width, for cases where
     * columns change but the table width does not.
     */
    protected void reloadTableMasseWidthChange() {
        handleTableMasseWidthChange(tblMasse.widthProperty().get());
    }

    /**
     * Hands the new width to TableUtil.adjustColumnsToGrow with the two description columns as the
     * ones to grow; the null check covers calls before injection.
     */
    protected void handleTableMasseWidthChange(Number newTablewWidthValue) {
        if (tblMasse != null) {
            TableUtil.adjustColumnsToGrow(tblMasse, newTablewWidthValue, 120, colBeschreibungDe, colBeschreibungIt);
        }
    }

    protected void reloadTableLeistungsverzeichnisWidthChange() {
        handleTableLeistungsverzeichnisWidthChange(tblPositionen.widthProperty().get());
    }

    protected void handleTableLeistungsverzeichnisWidthChange(Number newTablewWidthValue) {
        if (tblPositionen != null) {
            TableUtil.adjustColumnsToGrow(tblPositionen, newTablewWidthValue, 120, colDescriptionShortDe, colDescriptionShortIt);
        }
    }

    /**
     * Plain bounds check: for a list of size 3, indexes 0 to 2 give true, while -1 and 3 give
     * false.
     */
    public boolean indexExists(final List<?> list, final int index) {
        return index >= 0 && index < list.size();
    }

    /**
     * Turns a LeistungPosition tree into a RichtpreisPosition tree of the same shape, depth first.
     * Each node keeps its own id, but the price is looked up with the dot-joined composed id; for
     * example parent "01" and child "02" give "01.02". Children are added to the new node's own
     * Richtpreis list, so the nesting is kept.
     */
    private void addRichtpreis(Angebot angebot, List<RichtpreisPosition> richtpreise, List<LeistungPosition> leistungen, String parentId, AusschreibungTyp at) {
        for (LeistungPosition lp : leistungen) {
            String idComposed;
            if (parentId == null) {
                idComposed = lp.getId();
            } else {
                idComposed = parentId + "." + lp.getId();
            }

            RichtpreisPosition rp = new RichtpreisPosition();
            rp.setId(lp.getId());
            rp.setNeupreis(lp.isNeupreis());
            rp.getBeschreibung().addAll(lp.getBeschreibung());
            rp.setMasseinheit(lp.getMasseinheit());

            BigDecimal bdEP = AngebotUtil.getPreisEinheitspreis(lp, angebot, idComposed, lp.isNeupreis(), lp.getTyp(), lp.getArbeitskategorie(), at);
            rp.setEinheitspreis(bdEP);
            richtpreise.add(rp);

            if (!lp.getLeistung().isEmpty()) {
                addRichtpreis(angebot, rp.getRichtpreis(), lp.getLeistung(), idComposed, at);
            }
        }
    }

    /**
     * Builds a Richtpreis list from the project's Angebot prices and opens it like any other list.
     * Each LeistungPosition is passed through deepCopyJAXB before conversion, and the result is
     * marshalled into a temporary .rpvx file that is deleted when the JVM exits. The file is
     * opened with isAngebotRPV true, so add later takes prices from the Ausschreibung.
     */
    protected void handleRichtpreisAngebot() {
        try {
            RichtpreisVerzeichnis rpv = new RichtpreisVerzeichnis();
            Angebot angebot = AngebotUtil.makeSureAngebotExistsAndIsSelected(proj);
            ProjectCache projectCache = new ProjectCache(proj);

            List<LeistungPosition> leistungen = projectCache.getLeistungenAllMergedAndSorted();
            List<LeistungPosition> leistungenCopy = new ArrayList<>();
            for (LeistungPosition lp : leistungen) {
                leistungenCopy.add(ProjectSerDes.deepCopyJAXB(lp));
            }
            List<RichtpreisPosition> richtpreise = rpv.getRichtpreis();
            Information inf = ProjectUtil.getInformation(proj);
            AusschreibungTyp at = inf.getAusschreibungTyp();
            addRichtpreis(angebot, richtpreise, leistungenCopy, null, at);
            File f = File.createTempFile("Angebot", ".rpvx");
            f.deleteOnExit();
            try (OutputStream os = new FileOutputStream(f)) {
                RPVSerDes.marshal(rpv, os);
                handleRichtpreise(f.toURI().toURL(), "Angebot", true);
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    protected void handleRichtpreise(final URL urlRP, final String hint) {
        handleRichtpreise(urlRP, hint, false);
    }

    /**
     * Opens one Richtpreis window. It loads RichtpreiseLayout3.fxml into a new stage and closes
     * any earlier editor before registering the new one. It registers this controller as the
     * receiver of added positions and loads the list on a daemon thread, so the window shows at
     * once. If loading throws, failed() runs on the FX thread, logs the error and shows it.
     */
    protected void handleRichtpreise(final URL urlRP, final String hint, boolean isAngebotRPV) {
        try {
            LOGGER.info("Trying to load Richtpreise");
            this.isAngebotRPV = isAngebotRPV;
            StackPane root = new StackPane();
            Scene scene = new Scene(root);

            ResourceBundle resourceBundle = RichtpreiseLayout3Controller.getResourceBundle();

            final Stage stage = new Stage();
            // The title is the bundle's title text, followed by the hint when the hint is not
            // blank.
            stage.setTitle("myAVA " + resourceBundle.getString("title.richtpreise"));
            if (hint != null && !hint.trim().isEmpty()) {
                stage.setTitle(stage.getTitle() + " " + hint);
            }
            stage.setScene(scene);

            if (Resources.IMAGE_MYAVA_ICO != null) {
                stage.getIcons().add(new Image(Resources.IMAGE_MYAVA_ICO.openStream()));
            }

            FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/RichtpreiseLayout3.fxml"), resourceBundle);
            Node node = fxmlLoader.load();

            final RichtpreiseLayout3Controller layoutController = fxmlLoader.getController();

            cleanupRichtpreisEditors();
            richtpreisEditors.add(layoutController);

            layoutController.setLeistungAddable(this);
            layoutController.setOwner(stage);
            root.getChildren().add(node);

            Task<Void> task = new Task<Void>() {
                @Override
                protected Void call() throws Exception {
                    RichtpreisVerzeichnis rpv = RichtpreisUtil.loadRichtpreisReadOnly(urlRP);
                    LOGGER.info("Load RPV: " + rpv);
                    layoutController.updateData(rpv, hint);
                    return null;
                }

                @Override
                protected void failed() {
                    LOGGER.warning("handleRichtpreise() failed with " + getException());
                    DialogUtil.showAlertDialog(getException(), owner);
                }
            };
            Thread th = new Thread(task);
            th.setDaemon(true);
            th.start();

            layoutController.showStage(stage, owner);
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    /**
     * Closes every registered Richtpreis window and empties the list; handleRichtpreise calls it
     * before opening a new one, and setOwnerParent calls it when the hosting pane is detached.
     */
    public void cleanupRichtpreisEditors() {
        for (RichtpreiseLayout3Controller re : richtpreisEditors) {
            if (re != null) {
                re.doClose();
            }
        }
        richtpreisEditors.clear();
    }

    /**
     * Watches the given node's parent; once the node is removed from the scene graph (new parent
     * null), the open Richtpreis windows are closed as well.
     */
    public void setOwnerParent(Node node) {
        if (node != null) {
            node.parentProperty().addListener((ChangeListener<Parent>) (observable, oldParent, newParent) -> {
                if (newParent == null) {
                    LOGGER.info("Owner Pane closed: " + node);
                    cleanupRichtpreisEditors();
                }
            });
        }
    }

    /**
     * Depth-first search for the position whose dot-joined composed id equals kodex. Example: for
     * "01.02" the top node "01" does not match, the search descends with "01" as prefix, and child
     * "02" composes to "01.02" and is returned. A null kodex or no match gives null.
     */
    LeistungPosition findPosition(String kodex, String parentId, List<LeistungPosition> leistungen) {
        if (kodex != null) {
            for (LeistungPosition lp : leistungen) {
                String id;
                if (parentId == null) {
                    id = lp.getId();
                } else {
                    id = parentId + "." + lp.getId();
                }

                if (kodex.equals(id)) {
                    return lp;
                }
                if (!lp.getLeistung().isEmpty()) {
                    LeistungPosition lpSub = findPosition(kodex, id, lp.getLeistung());
                    if (lpSub != null) {
                        return lpSub;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void add(String parentId, RichtpreisPosition parent, RichtpreisPosition rp, RichtpreisAddable.Options options) {
        if (rp.getRichtpreis().isEmpty()) { // only leaf elements
            rp = ProjectSerDes.deepCopyJAXB(rp);
            RegielistePosition r = RegielisteUtil.createRegielistePosition(parentId, parent, rp, options);

            Information inf = ProjectUtil.getInformation(proj);
            if (inf.getAusschreibungTyp() != AusschreibungTyp.EINHEITSPREIS) {
                // find Einheitspreis from Ausschreibung
                ProjectCache projectCache = new ProjectCache(proj);
                if (isAngebotRPV) {
                    List<LeistungPosition> leistungen = projectCache.getLeistungenAllMergedAndSorted();

                    LeistungPosition lpAusschreibung = findPosition(r.getId(), null, leistungen);

                    if (lpAusschreibung != null) {
                        BigDecimal bd = PositionUtil.getEinheitspreisIncludingDelta(lpAusschreibung);
                        r.setEinheitspreis(bd);
                    }
                }

                AngebotUtil.AngebotSummary as = AbrechnungUtil.getAngebotSummary(projectCache);
                r.setEinheitspreisDelta(as.deltaOhneSicherheit);

                if (!colEinheitspreisDelta.isVisible()) {
                    colEinheitspreisDelta.setVisible(true);
                }
            }

            // Goes through addPosition, so the model list and detailData grow together.
            addPosition(r);
        }
    }

    /**
     * Loads a Regieliste into the editor. setViewOnly runs before the context menus are built,
     * because the menus read viewOnly. listUnternehmen is filled before updatePropertySheet, which
     * checks its size. The cell factories that need the project's Masse precision are installed
     * here, and the row context menu is cleared and rebuilt so that later calls do not duplicate
     * items.
     */
    public void updateData(Project proj, Regieliste regieliste, Properties props, boolean viewOnly) {
        this.proj = proj;
        this.projectCache = new ProjectCache(proj);
        this.props = props;

        Information information = projectCache.getInformation();
        Project.Abrechnung abrechnung = projectCache.getAbrechnung();

        this.regieliste = regieliste;

        setViewOnly(viewOnly);

        // unternehmen
        listUnternehmen.clear();
        // Each UnternehmenWahl keeps its position in abrechnung.getProjectContact();
        // RegielisteItem stores that index as the Regieliste's Unternehmen, with index 0 stored as
        // null.
        for (int i = 0; i < abrechnung.getProjectContact().size(); i++) {
            ProjectContact pc = abrechnung.getProjectContact().get(i);
            listUnternehmen.add(new UnternehmenWahl(pc, i));
        }

        Locale localeCurrent = LanguageResourceBundle.getLocalee(information.getLang());

        // For an Italian project language each German column is moved one place to the right,
        // behind its Italian twin. Example: with columns Kodex, Arbeitskategorie, De, It, De sits
        // at index 2, is removed and inserted again at 3, giving Kodex, Arbeitskategorie, It, De.
        if (localeCurrent == Locale.ITALY) {
            int i = tblPositionen.getColumns().indexOf(colDescriptionShortDe);
            tblPositionen.getColumns().add(i + 1, tblPositionen.getColumns().remove(i));

            int i1 = tblPositionen.getColumns().indexOf(colMasseinheitDe);
            tblPositionen.getColumns().add(i1 + 1, tblPositionen.getColumns().remove(i1));

            int i2 = tblMasse.getColumns().indexOf(colBeschreibungDe);
            tblMasse.getColumns().add(i2 + 1, tblMasse.getColumns().remove(i2));
        }

        updatePropertySheet();
        updateDetails(null);

        detailData.clear();
        // Rows are created in model order, which keeps detailData aligned with
        // regieliste.getLeistung().
        for (RegielistePosition rp : regieliste.getLeistung()) {
            addPositionToDetails(rp);
        }

        ProjectCache.Precision precision = projectCache.getMassenPrecision();
        if (colMasse != null) {
            colMasse.setCellFactory(TextFieldTableCell.forTableColumn(new MyBigDecimalStringConverter(precision.precision)));
        }
        if (colErgebnis != null) {
            colErgebnis.setCellFactory(column -> {
                return new EditCell<>(new MyBigDecimalStringConverter(precision.precision));
            });
        }
        updateSums();

        // Deferred to the FX queue; it shows the delta column when any row has a non-null delta,
        // zero included, whereas addPositionToDetails only reacts to a non-zero delta.
        Platform.runLater(() -> {
            for (Regieliste3 rl : detailData) {
                if (rl.getEinheitspreisDelta() != null) {
                    if (colEinheitspreisDelta != null) {
                        colEinheitspreisDelta.setVisible(true);
                    }
                }
            }
        });

        if (tblPositionen != null) {

            // The row menu is cleared before it is rebuilt because updateData can run again on the
            // same controller.
            tblPositionenContextMenu.getItems().clear();
            tblPositionen.setRowFactory(tblPositionenRowFactory);

            if (!viewOnly) {
                MenuItem cutMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_AUSSCHNEIDEN));
                cutMenuItem.setMnemonicParsing(false);
                cutMenuItem.setAccelerator(cutKeyCodeCombination);
                tblPositionenContextMenu.getItems().add(cutMenuItem);
                cutMenuItem.setOnAction(event -> handleButtonDelete(true));
            }

            {
                MenuItem copyMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_KOPIEREN));
                copyMenuItem.setMnemonicParsing(false);
                copyMenuItem.setAccelerator(copyKeyCodeCombination);
                tblPositionenContextMenu.getItems().add(copyMenuItem);
                copyMenuItem.setOnAction(event -> handleButtonCopy());
            }

            if (!viewOnly) {
                {
                    MenuItem pasteMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_EINFUEGEN));
                    pasteMenuItem.setMnemonicParsing(false);
                    pasteMenuItem.setAccelerator(pasteKeyCodeCombination);
                    tblPositionenContextMenu.getItems().add(pasteMenuItem);
                    pasteMenuItem.setOnAction(event -> handleButtonPaste());
                }
                {
                    MenuItem removeMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_LOESCHEN));
                    removeMenuItem.setMnemonicParsing(false);
                    tblPositionenContextMenu.getItems().add(removeMenuItem);
                    removeMenuItem.setOnAction(event -> handleButtonDelete(false));
                }

                {
                    MenuItem searchMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_SUCHEN));
                    searchMenuItem.setMnemonicParsing(false);
                    searchMenuItem.setAccelerator(searchKeyCodeCombination);
                    tblPositionenContextMenu.getItems().add(searchMenuItem);
                    searchMenuItem.setOnAction(event -> handleButtonSearch());
                }

                tblPositionenContextMenu.getItems().add(new SeparatorMenuItem());

                Menu arbeitskategorieMenu = new Menu(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_ARBEITSKATEGORIE_ZUWEISEN));
                arbeitskategorieMenu.setMnemonicParsing(false);
                tblPositionenContextMenu.getItems().add(arbeitskategorieMenu);

                // The "<leer>" item assigns an empty string as Arbeitskategorie to every selected
                // row.
                MenuItem menuItemSOAEmpty = new MenuItem("<" + resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_LEER) + ">");
                menuItemSOAEmpty.setMnemonicParsing(false);
                arbeitskategorieMenu.getItems().add(menuItemSOAEmpty);
                setSOAHandler(menuItemSOAEmpty, "");

                MenuItem menuItemSOABenutzerdefiniert = new MenuItem("<" + resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_BENUTZERDEFINIERT) + ">");
                menuItemSOABenutzerdefiniert.setMnemonicParsing(false);
                arbeitskategorieMenu.getItems().add(menuItemSOABenutzerdefiniert);
                // Prefills the dialog with the focused row's Arbeitskategorie, or an empty string
                // when it has none. The entered text is applied to all selected rows and the
                // details are reloaded; cancelling changes nothing.
                menuItemSOABenutzerdefiniert.setOnAction(event -> {
                    String defValue = tblPositionen.getSelectionModel().getSelectedItem().getArbeitskategorie();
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

                        // update GUI DetailsTab
                        if (tblPositionen.getSelectionModel().selectedItemProperty() != null) {
                            updateDetails(tblPositionen.getSelectionModel().selectedItemProperty().get());
                        }
                    }
                });

                // The OG and OS submenus list the fixed Arbeitskategorie values from Constants,
                // and each item assigns its value to the selection through setSOAHandler.
                Menu arbeitskategorieOGMenu = new Menu("OG");
                arbeitskategorieOGMenu.setMnemonicParsing(false);
                arbeitskategorieMenu.getItems().add(arbeitskategorieOGMenu);

                for (String ak : Constants.SOAS_OG) {
                    MenuItem menuItem = new MenuItem(ak);
                    menuItem.setMnemonicParsing(false);
                    arbeitskategorieOGMenu.getItems().add(menuItem);
                    setSOAHandler(menuItem, ak);
                }

                Menu arbeitskategorieOSMenu = new Menu("OS");
                arbeitskategorieOSMenu.setMnemonicParsing(false);
                arbeitskategorieMenu.getItems().add(arbeitskategorieOSMenu);

                for (String ak : Constants.SOAS_OS) {
                    MenuItem menuItem = new MenuItem(ak);
                    menuItem.setMnemonicParsing(false);
                    arbeitskategorieOSMenu.getItems().add(menuItem);
                    setSOAHandler(menuItem, ak);
                }

                // After the delta dialog the delta column is made visible, so the value just set
                // can be seen.
                MenuItem epFaktorMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_EINHEITSPREIS_DELTA_SETZEN));
                epFaktorMenuItem.setMnemonicParsing(false);
                tblPositionenContextMenu.getItems().add(epFaktorMenuItem);
                epFaktorMenuItem.setOnAction(event -> {
                    handleSetEinheitspreisDelta();

                    if (!colEinheitspreisDelta.isVisible()) {
                        colEinheitspreisDelta.setVisible(true);
                    }
                });
            }
        }
        updateToolTip();
    }

    /**
     * Refreshes the header tooltips of both tables through TableUtil; called after column
     * visibility changes and at the end of updateData.
     */
    void updateToolTip() {
        TableUtil.updateHeaderToolTip(tblPositionen);
        TableUtil.updateHeaderToolTip(tblMasse);
    }

    void updateArbeitskategorie(String arbeitskategorie, Regieliste3 ti) {
        ti.arbeitskategorieProperty().set(arbeitskategorie);
    }

    /**
     * Applies one Arbeitskategorie to every selected row; an empty or missing selection does
     * nothing, and errors are shown in an alert.
     */
    void updateArbeitskategorie(String arbeitskategorie) {
        try {
            ObservableList<Regieliste3> selectedItems = tblPositionen.getSelectionModel().getSelectedItems();
            if (selectedItems != null && !selectedItems.isEmpty()) {
                for (Regieliste3 ti : selectedItems) {
                    updateArbeitskategorie(arbeitskategorie, ti);
                }
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    /**
     * Binds a menu item to one fixed Arbeitskategorie. After the update the focused row's details
     * are reloaded, so an open Details tab shows the new value.
     */
    void setSOAHandler(MenuItem menuItem, String ak) {
        menuItem.setOnAction(event -> {

            updateArbeitskategorie(ak);

            // update GUI DetailsTab
            if (tblPositionen.getSelectionModel().selectedItemProperty() != null) {
                updateDetails(tblPositionen.getSelectionModel().selectedItemProperty().get());
            }
        });
    }

    /**
     * Hands the search stage a copy of the table items sorted with Position3Comparator built over
     * the same items, together with the table itself and the project information.
     */
    protected void handleButtonSearch() {
        try {
            List<Regieliste3> sortedFilteredData = new ArrayList<>(tblPositionen.getItems());
            sortedFilteredData.sort(new Position3View.Position3Comparator(tblPositionen.getItems()));

            LeistungSearchStage<Regieliste3> searchStage = new LeistungSearchStage<>();
            searchStage.handleButtonSearch(sortedFilteredData, tblPositionen, owner, projectCache.getInformation());
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    /**
     * Cut is copy followed by handleRemovePosition, which asks for confirmation; in view-only mode
     * neither step runs.
     */
    protected void handleButtonDelete(boolean copy) {
        if (!viewOnly) {
            if (copy) {
                handleButtonCopy();
            }
            handleRemovePosition();
        }
    }

    /**
     * Puts the rp of every selected row on the clipboard through ClipboardUtil, in selection
     * order; nothing happens with an empty selection.
     */
    protected void handleButtonCopy() {
        try {
            ObservableList<Regieliste3> selectedItems = tblPositionen.getSelectionModel().getSelectedItems();
            if (selectedItems != null && !selectedItems.isEmpty()) {
                List<RegielistePosition> leistungen2Export = new ArrayList<>();
                for (Regieliste3 l3 : selectedItems) {
                    RegielistePosition rp = l3.rp;
                    leistungen2Export.add(rp);
                }
                ClipboardUtil.exportRegieliste(leistungen2Export);
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    /**
     * Appends every position read from the clipboard through addPosition, so each one lands at the
     * end of both the model and the table; in view-only mode nothing is pasted.
     */
    @FXML
    protected void handleButtonPaste() {
        try {
            if (!viewOnly) {
                List<RegielistePosition> leistungen2Import = ClipboardUtil.importRegieliste();
                for (RegielistePosition rp : leistungen2Import) {
                    addPosition(rp);
                }
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    /**
     * Asks for a delta in percent and applies it to all selected leaf rows. The prefill is
     * "-10,0", or the current delta when exactly one row with a delta is selected. Blank input
     * sets the delta to null for every selected leaf row; text the converter cannot parse gives
     * null from fromString, so nothing changes. A parsed value goes through BigDecimalUtil.round2
     * before it is stored.
     */
    protected void handleSetEinheitspreisDelta() {

        if (!tblPositionen.getSelectionModel().getSelectedItems().isEmpty()) {

            String initialValue = "-10,0";
            if (tblPositionen.getSelectionModel().getSelectedItems().size() == 1) {
                Regieliste3 l3 = tblPositionen.getSelectionModel().getSelectedItems().getFirst();
                if(l3.getEinheitspreisDelta()!=null) {
                    initialValue = NumberToFormat.format2(l3.getEinheitspreisDelta());
                }
            }

            TextInputDialog dialog = new TextInputDialog(initialValue);
            dialog.setHeaderText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_EINHEITSPREIS_DELTA_HEADER_TEXT));
            dialog.setTitle(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_EINHEITSPREIS_DELTA_SETZEN));
            dialog.setContentText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_EINHEITSPREIS_DELTA_CONTENT_TEXT));

            if (owner != null) {
                dialog.initOwner(owner);
            }
            Optional<String> result = dialog.showAndWait();

            if (result.isPresent()) {

                MyBigDecimalStringConverter lbdc = new MyBigDecimalStringConverter();

                boolean success = false;
                BigDecimal bd;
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
                    for (Regieliste3 l3 : tblPositionen.getSelectionModel().getSelectedItems()) {
                        handleSetEinheitspreisDelta(bd, l3);
                    }
                    updateSums();
                }
            }
        }
    }

    /**
     * Non-leaf rows are skipped, so a multi-selection that includes parent rows only changes the
     * leaves.
     */
    private void handleSetEinheitspreisDelta(BigDecimal bd, Regieliste3 l3) {
        if (l3.isLeaf()) {
            l3.setEinheitspreisDelta(bd);
        }
    }

    /**
     * Totals the Betrag of all leaf rows in the table, and separately of the selected leaf rows,
     * skipping null amounts. Example: selected leaves with 100 and 50 plus a parent row with 150
     * give a selection sum of 150 and a count of 2. The Masse selection sums are refreshed at the
     * end.
     */
    void updateSums() {
        BigDecimal bd = BigDecimal.ZERO;

        if (tblPositionen != null) {
            for (Regieliste3 ti : tblPositionen.getItems()) {
                if (ti != null && ti.getBetrag() != null && ti.isLeaf()) {
                    bd = bd.add(ti.getBetrag());
                }
            }
        }
        labelSum.setText("\u2211 " + resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_GESAMT) + ": " + NumberToFormat.format2(bd) + " €");

        int preispositionCount = 0;
        BigDecimal bdSelect = BigDecimal.ZERO;

        if (tblPositionen != null) {
            for (Regieliste3 ti : tblPositionen.getSelectionModel().getSelectedItems()) {
                if (ti != null && ti.getBetrag() != null && ti.isLeaf()) {
                    bdSelect = bdSelect.add(ti.getBetrag());
                    preispositionCount++;
                }
            }
        }

        if (labelSumSelected != null) {
            labelSumSelected.setText("\u2211 " + resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_AUSWAHL_PREISPOSITIONEN, preispositionCount) + ": " + NumberToFormat.format2(bdSelect) + " €");
        }

        updateSumMasseSelection();
    }

    /**
     * Sums Ergebnis and Betrag of the selected Masse rows separately, skipping nulls; with nothing
     * selected both fields show zero.
     */
    void updateSumMasseSelection() {
        BigDecimal bdSelectMasse = BigDecimal.ZERO;

        if (tblMasse != null) {
            for (Masse3Regieliste mb : tblMasse.getSelectionModel().getSelectedItems()) {
                if (mb.getErgebnis() != null) {
                    bdSelectMasse = bdSelectMasse.add(mb.getErgebnis());
                }
            }
        }

        BigDecimal bdSelectBetrag = BigDecimal.ZERO;

        if (tblMasse != null) {
            for (Masse3Regieliste mb : tblMasse.getSelectionModel().getSelectedItems()) {
                if (mb.getBetrag() != null) {
                    bdSelectBetrag = bdSelectBetrag.add(mb.getBetrag());
                }
            }
        }

        if (labelSumMasseSelected != null) {
            labelSumMasseSelected.setText("\u2211 " + resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_AUSWAHL_MASSE) + ": " + NumberToFormat.format2(bdSelectMasse));
        }

        if (labelSumMasseSelectedBetrag != null) {
            labelSumMasseSelectedBetrag.setText("\u2211 " + resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_AUSWAHL_BETRAG) + ": " + NumberToFormat.format2(bdSelectBetrag) + " €");
        }
    }

    @Override
    public void updateDetailsMasseneingabe(Position3 p3) {
        if (p3 instanceof Regieliste3 r3) {

            detailDataMassen.clear();

            if (tblMasse.getContextMenu() != null) {
                // enable all menu (previous selection disabled menu)
                for (MenuItem mi : tblMasse.getContextMenu().getItems()) {
                    mi.setDisable(false);
                }
            }

            if (r3.isLeaf()) { // only leaf may contain Masse
                tblMasse.setEditable(!viewOnly);
                toolBarMasse.setDisable(viewOnly);
                for (Node n : toolBarMasse.getItems()) {
                    n.setDisable(viewOnly);
                }

                // rp contains all Massen
                if (r3.rp.getMasse().isEmpty()) {
                    // ensure that at least one
                    r3.rp.getMasse().add(new MasseRegieliste());
                }

                // The empty MasseRegieliste added just before this is part of the model list
                // itself, so selecting a leaf row with no Masse adds one entry to the project
                // data.
                for (MasseRegieliste m : r3.rp.getMasse()) {
                    detailDataMassen.add(new Masse3Regieliste(m, r3, this.projectCache));
                }

                // Scrolls to the last Masse row; with the single empty row above that is index 0.
                tblMasse.scrollTo(detailDataMassen.size() - 1);
            } else {
                tblMasse.setEditable(false);
                toolBarMasse.setDisable(true);
                for (Node n : toolBarMasse.getItems()) {
                    n.setDisable(true);
                }

                tblMasse.setPlaceholder(new Label(resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_PLACEHOLER_MASSENEINGABE_NUR_BLATTPOSITIONEN)));
            }

            updateSums();
        }
    }

    /**
     * Rebuilds the EinheitspreisBerechnung tab from its FXML for a leaf row and disables the tab
     * for a non-leaf row. A null row leaves the disabled state as it is and only removes the
     * content.
     */
    private void updateEinheitspreisBerechnungTab(Regieliste3 rp3) {
        if (rp3 != null) {
            tabEinheitspreisBerechnung.setDisable(!rp3.isLeaf());
        }
        if (rp3 != null && rp3.isLeaf()) {
            try {
                final ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/EinheitspreisBerechnungLayout");

                final FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/EinheitspreisBerechnungLayout.fxml"), resourceBundle);

                Node node = fxmlLoader.load();

                final EinheitspreisBerechnungLayoutController layoutController = fxmlLoader.getController();

                boolean viewOnly = false;
                layoutController.updateData(rp3, props, viewOnly);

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
     * Closes the Richtpreis editors of the previous Preisanalyse controller, then builds a fresh
     * Preisanalyse view only for a leaf row marked Neupreis; otherwise the tab is disabled and
     * emptied.
     */
    private void updatePreisanalyseTab(Regieliste3 l3) {
        tabPreisanalyse.setDisable(!l3.getNeupreis() || !l3.isLeaf());

        if (prevPreisanalyseLayoutController != null) {
            prevPreisanalyseLayoutController.cleanupRichtpreisEditors();
        }

        if (l3.neupreisProperty().get() && l3.isLeaf()) {
            try {
                final ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/PreisanalyseLayout");

                final FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/PreisanalyseLayout.fxml"), resourceBundle);

                Node node = fxmlLoader.load();

                final PreisanalyseLayoutController layoutController = fxmlLoader.getController();
                prevPreisanalyseLayoutController = layoutController;

                layoutController.updateData(l3, projectCache.getPreisanalyseDefaults(), props);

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
     * Shows one row in every detail view, or clears them for null. For a row it enables the tabs,
     * rebuilds the Masse table and marks the row as Neupreis. It then passes the row to each
     * embedded controller and disables the tab contents in view-only mode. For null, the Masse
     * table is made read-only and the tabs are disabled, apart from EinheitspreisBerechnung, which
     * keeps its state.
     */
    void updateDetails(Regieliste3 l3) {
        updateSumMasseSelection();
        if (l3 != null) {
            tblMasse.setEditable(!viewOnly);

            tabDetails.setDisable(false);
            tabLangtext.setDisable(false);
            tabEinheitspreisBerechnung.setDisable(false);
            tabPreisanalyse.setDisable(false);
            tabPreiserhebung.setDisable(false);

            updateDetailsMasseneingabe(l3);

            // always mark as neupreis
            l3.setNeupreis(true);

            leistungDetailsController.updateDetails(l3, proj, viewOnly, this, LeistungDetailsLayoutController.DetailsType.REGIELISTE);
            leistungTextController.updateText(l3, viewOnly);
            preisBerechnungController.updateData(l3, props, viewOnly);
            if (tabEinheitspreisBerechnung.getContent() != null) {
                tabEinheitspreisBerechnung.getContent().setDisable(viewOnly);
            }
            preisanalyseController.updateData(l3, projectCache.getPreisanalyseDefaults(), props);
            if (tabPreisanalyse.getContent() != null) {
                tabPreisanalyse.getContent().setDisable(viewOnly);
            }
            preiserhebungController.updateData(l3, null, props, viewOnly);
            if (tabPreiserhebung.getContent() != null) {
                tabPreiserhebung.getContent().setDisable(viewOnly);
            }
        } else {
            tblMasse.setEditable(false);

            tabDetails.setDisable(true);
            tabLangtext.setDisable(true);
            tabPreisanalyse.setDisable(true);
            tabPreiserhebung.setDisable(true);
        }
    }

    /**
     * Rebuilds the sheet for the current Regieliste. Two description items, one for "de" and one
     * for "it", come first, ordered by the application locale. An Unternehmen choice is added only
     * when the Abrechnung has more than one contact; with one or none, the stored Unternehmen is
     * set to null.
     */
    void updatePropertySheet() {
        propertySheet.getItems().clear();
        propertySheet.setPropertyEditorFactory(new RegielistePropertyEditorFactory());
        RegielisteItem btiDE = new RegielisteItem(regieliste, "Basic", RESOURCE_KEY_LBL_BESCHREIBUNG, "de");
        RegielisteItem btiIT = new RegielisteItem(regieliste, "Basic", RESOURCE_KEY_LBL_BESCHREIBUNG, "it");
        Locale locale = LanguageResourceBundle.getLocalee();
        if (locale == Locale.ITALY) {
            propertySheet.getItems().add(btiIT);
            propertySheet.getItems().add(btiDE);
        } else {
            propertySheet.getItems().add(btiDE);
            propertySheet.getItems().add(btiIT);
        }
        if (listUnternehmen.size() > 1) {
            RegielisteItem btiU = new RegielisteItem(regieliste, "Basic", RESOURCE_KEY_LBL_UNTERNEHMEN);
            propertySheet.getItems().add(btiU);
        } else {
            // unset unternehmen
            regieliste.setUnternehmen(null);
        }
    }

    /**
     * In view-only mode this disables the sheet, every positions toolbar control except the export
     * button, and the Masse toolbar, and it empties the empty-area menu so paste and search
     * disappear as well.
     */
    private void setViewOnly(boolean viewOnly) {
        this.viewOnly = viewOnly;
        propertySheet.setDisable(viewOnly);
        for (Node n : toolBarPositionen.getItems()) {
            if (n != buttonExportTable) {
                n.setDisable(viewOnly);
            }
        }
        toolBarMasse.setDisable(viewOnly);
        if (viewOnly) {
            tblPositionenContextMenuEmpty.getItems().clear();
        }
    }

    /**
     * Filled by updateData in contact order, so a list index equals the contact's index in the
     * Abrechnung; read by the choice editor and by RegielisteItem.
     */
    final List<UnternehmenWahl> listUnternehmen = FXCollections.observableArrayList();

    /**
     * Choice entry for the Unternehmen editor. The label is the bundle text for Unternehmen plus
     * the project contact name from AbrechnungUtil, followed by the contact name in brackets when
     * one exists in the captured locale's language. It is empty when the contact is missing.
     */
    public class UnternehmenWahl {

        public final ProjectContact pc;
        public final int index;

        public UnternehmenWahl(ProjectContact pc, int index) {
            this.pc = pc;
            this.index = index;
        }

        @Override
        public String toString() {
            if (pc != null && pc.getContact() != null) {
                String name = ContactUtil.getName(pc.getContact(), locale.getLanguage());
                String s = resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_UNTERNEHMEN) + " " + AbrechnungUtil.getProjectContactName(pc, index);

                if (name != null && !name.trim().isEmpty()) {
                    s = s + " (" + name + ")";
                }
                return s;
            } else {
                return "";
            }
        }
    }

    /**
     * Gives the Unternehmen item a choice editor over listUnternehmen and leaves all other items
     * to the default editors.
     */
    public class RegielistePropertyEditorFactory extends DefaultPropertyEditorFactory {

        @Override
        public PropertyEditor<?> call(PropertySheet.Item item) {
            if (item instanceof RegielisteItem) {
                RegielisteItem rItem = (RegielisteItem) item;
                if (rItem.key.equals(RESOURCE_KEY_LBL_UNTERNEHMEN)) {
                    return Editors.createChoiceEditor(item, listUnternehmen);
                }
            }
            return super.call(item);
        }
    }

    /**
     * One row of the Regieliste property sheet. key selects which field of the Regieliste it reads
     * and writes, and lang selects the language entry for descriptions; a null lang is used for
     * the Unternehmen item.
     */
    public class RegielisteItem implements PropertySheet.Item {

        public final static String CATEGORY_BASIC = "Basic";
        public final static String KEY_NAME = RESOURCE_KEY_LBL_BESCHREIBUNG;
        public final static String KEY_UNTERNEHMEN = RESOURCE_KEY_LBL_UNTERNEHMEN;

        final Regieliste regieliste;
        final StringProperty tabText;

        private final String key;
        private final String category;
        private final String lang;

        public RegielisteItem(Regieliste regieliste, String category, String key) {
            this(regieliste, category, key, null);
        }

        public RegielisteItem(Regieliste regieliste, String category, String key, String lang) {
            this.regieliste = regieliste;
            // Holds the Regieliste id at the time the item is created; getObservableValue exposes
            // it only for items whose key equals KEY_NAME.
            this.tabText = new SimpleStringProperty(regieliste.getId());
            this.key = key;
            this.category = category;
            this.lang = lang;
        }

        @Override
        public Class<?> getType() {
            Class<?> c;
            // The Unternehmen key reports Enum.class and every other key String.class; the editor
            // factory picks the Unternehmen editor by key, not by this type.
            switch (key) {
                case RESOURCE_KEY_LBL_UNTERNEHMEN -> c = Enum.class;
                default -> c = String.class;
            }
            return c;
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
         * The label is the bundle text for the key, with the language in brackets when one is set.
         * Example: text T with lang "it" gives "T (it)".
         */
        @Override
        public String getDescription() {

            String desc = resourceBundleHelper.getResourceString(key);
            if (lang != null && !lang.isEmpty()) {
                desc = desc + " (" + lang + ")";
            }
            return desc;
        }

        /**
         * Unternehmen returns the matching choice, falling back to the first entry when the stored
         * index is null, 0 or out of range. Example: with three contacts, 2 returns entry 2, while
         * 5 returns entry 0. The item only exists when the list holds more than one entry, so
         * getFirst always has an element to return.
         */
        @Override
        public Object getValue() {
            switch (key) {
                case RESOURCE_KEY_LBL_BESCHREIBUNG ->
                        {
                            return LanguageStringUtil.retrieveOrInitLanguageString(regieliste.getBeschreibung(), lang).getValue();
                        }
                case RESOURCE_KEY_LBL_UNTERNEHMEN ->
                        {
                            if (regieliste.getUnternehmen() == null || regieliste.getUnternehmen() == 0 || regieliste.getUnternehmen() >= listUnternehmen.size()) {
                                return listUnternehmen.getFirst();
                            } else {
                                return listUnternehmen.get(regieliste.getUnternehmen());
                            }
                        }
                default ->
                        {
                            return null;
                        }
            }
        }

        /**
         * Descriptions store the value's text in the language entry, creating it if needed.
         * Unternehmen stores the chosen index, but index 0 is stored as null, so null and 0 both
         * mean the first contact. Values that are not UnternehmenWahl leave Unternehmen unchanged.
         */
        @Override
        public void setValue(Object value) {
            String svalue;
            if (value == null) {
                svalue = null;
            } else {
                svalue = value.toString();
            }
            switch (key) {
                case RESOURCE_KEY_LBL_BESCHREIBUNG ->
                        {
                            LanguageString desc = LanguageStringUtil.retrieveOrInitLanguageString(regieliste.getBeschreibung(), lang);
                            desc.setValue(svalue);
                        }
                case RESOURCE_KEY_LBL_UNTERNEHMEN ->
                        {
                            if (value instanceof UnternehmenWahl uw) {
                                if (uw.index == 0) {
                                    regieliste.setUnternehmen(null);
                                } else {
                                    regieliste.setUnternehmen(uw.index);
                                }
                            }
                        }
                default ->
                        {

                        }
            }
        }

        @Override
        public Optional<ObservableValue<?>> getObservableValue() {
            if (Objects.equals(key, KEY_NAME)) {
                return Optional.of(tabText);
            } else {
                return Optional.empty();
            }
        }
    }

    /**
     * Creates a position with placeholder short texts in German and Italian and appends it to the
     * end of the list.
     */
    @FXML
    protected void handleAddPosition() {
        try {
            RegielistePosition rp = new RegielistePosition();
            Position.Beschreibung bDe = LanguageStringUtil.retrieveOrInitBeschreibung(rp.getBeschreibung(), "de");
            bDe.setKurztext("Beschreibung");

            Position.Beschreibung bIt = LanguageStringUtil.retrieveOrInitBeschreibung(rp.getBeschreibung(), "it");
            bIt.setKurztext("Descrizione");

            addPosition(rp);
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    /**
     * The only way rows are added: the model entry first, then the view row, which keeps
     * regieliste.getLeistung() and detailData in the same order.
     */
    void addPosition(RegielistePosition rp) {
        regieliste.getLeistung().add(rp);
        addPositionToDetails(rp);
    }

    /**
     * Wraps the position for the table and shows the delta column as soon as a row with a non-zero
     * delta appears; zero or null deltas leave a hidden column hidden.
     */
    void addPositionToDetails(RegielistePosition rp) {
        Regieliste3 r3 = new Regieliste3(rp, proj);
        detailData.add(r3);
        if (colEinheitspreisDelta != null) {
            if (!colEinheitspreisDelta.isVisible()) {
                if (r3.getEinheitspreisDelta() != null && r3.getEinheitspreisDelta().compareTo(BigDecimal.ZERO) != 0) {
                    colEinheitspreisDelta.setVisible(true);
                }
            }
        }
    }

    @FXML
    protected void handleRemovePosition() {
        try {
            if (!viewOnly) {
                ObservableList<Regieliste3> selectedItems = tblPositionen.getSelectionModel().getSelectedItems();
                if (selectedItems != null && !selectedItems.isEmpty()) {

                    Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
                    alert.setTitle(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_LOESCHE));
                    String msg = resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_LOESCHE_POSITIONEN, selectedItems.size());
                    alert.setHeaderText(msg);
                    alert.setContentText(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_FORTFAHREN));

                    if (owner != null) {
                        alert.initOwner(owner);
                    }
                    Optional<ButtonType> result = alert.showAndWait();
                    if (result.isPresent() && result.get() == ButtonType.OK) {
                        List<Regieliste3> toRemove = new ArrayList<>(selectedItems);
                        for (Regieliste3 pa2 : toRemove) {
                            this.regieliste.getLeistung().remove(pa2.rp);
                            detailData.remove(pa2);
                        }
                        updateDetails(null);
                    }
                }
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    @FXML
    protected void handlePositionMoveUp() {
        try {
            ObservableList<Regieliste3> selectedItems = tblPositionen.getSelectionModel().getSelectedItems();
            if (selectedItems != null && !selectedItems.isEmpty()) {

                if (selectedItems.size() == 1) {
                    Regieliste3 ti = selectedItems.getFirst();
                    int index = regieliste.getLeistung().indexOf(ti.rp);
                    if (index > 0) {
                        // swap order
                        Collections.swap(regieliste.getLeistung(), index, index - 1);
                        Collections.swap(detailData, index, index - 1);
                        tblPositionen.getSelectionModel().clearSelection();
                        tblPositionen.getSelectionModel().select(ti);
                    }
                } else {
                    Alert alert = new Alert(Alert.AlertType.INFORMATION, resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_NUR_EINE_ZEILE_WAEHLEN));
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

    @FXML
    protected void handlePositionMoveDown() {
        try {
            ObservableList<Regieliste3> selectedItems = tblPositionen.getSelectionModel().getSelectedItems();
            if (selectedItems != null && !selectedItems.isEmpty()) {

                if (selectedItems.size() == 1) {
                    Regieliste3 ti = selectedItems.getFirst();
                    int index = regieliste.getLeistung().indexOf(ti.rp);
                    if (index != regieliste.getLeistung().size() - 1) {
                        // swap order
                        Collections.swap(regieliste.getLeistung(), index, index + 1);
                        Collections.swap(detailData, index, index + 1);
                        tblPositionen.getSelectionModel().clearSelection();
                        tblPositionen.getSelectionModel().select(ti);
                    }
                } else {
                    Alert alert = new Alert(Alert.AlertType.INFORMATION, resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_NUR_EINE_ZEILE_WAEHLEN));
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

    @FXML
    protected void handleAddMasse() {
        try {
            Regieliste3 r3 = tblPositionen.getSelectionModel().selectedItemProperty().get();
            if (r3 != null) {
                MasseRegieliste mr = new MasseRegieliste();
                int selIndex = tblMasse.getSelectionModel().getSelectedIndex();
                if (selIndex >= 0 && selIndex < detailDataMassen.size() - 1) {
                    r3.rp.getMasse().add(selIndex + 1, mr);
                    TableUtil.scrollToAndSelect(tblMasse, selIndex + 1);
                } else {
                    r3.rp.getMasse().add(mr);
                    TableUtil.scrollToAndSelect(tblMasse, r3.rp.getMasse().size() - 1);
                }
                updateDetails(r3);
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    @FXML
    protected void handleCopyMasse() {
        try {
            ObservableList<Masse3Regieliste> selectedItems = tblMasse.getSelectionModel().getSelectedItems();
            if (selectedItems != null && !selectedItems.isEmpty()) {
                List<Masse> massen = new ArrayList<>();
                for (Masse3Regieliste m3 : selectedItems) {
                    massen.add(m3.m);
                }
                ClipboardUtil.exportMassen(massen, projectCache.getInformation().getTeilabschnitt());
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    @FXML
    protected void handlePasteMasse() {
        try {
            if (!viewOnly) {
                List<Masse> massen = ClipboardUtil.importMassenWithoutZwischensummen(projectCache.getInformation().getTeilabschnitt());

                ObservableList<Regieliste3> selItems = tblPositionen.getSelectionModel().getSelectedItems();
                if (selItems != null && selItems.size() == 1) {
                    Regieliste3 l3 = selItems.getFirst();

                    List<MasseRegieliste> mbfs = new ArrayList<>();
                    for (Masse m : massen) {
                        MasseRegieliste mbf = new MasseRegieliste();
                        mbf.getBeschreibung().addAll(m.getBeschreibung());
                        mbf.setA(m.getA());
                        mbf.setB(m.getB());
                        mbf.setC(m.getC());
                        mbf.setD(m.getD());
                        mbf.setE(m.getE());
                        mbf.setF(m.getF());

                        mbfs.add(mbf);
                    }

                    if (!mbfs.isEmpty()) {
                        int selIndex = tblMasse.getSelectionModel().getSelectedIndex();
                        if (selIndex >= 0 && selIndex < detailDataMassen.size() - 1) {
                            // in the middle of several Massen

                            if (MassenUtil.isAllUnset(l3.rp.getMasse().get(selIndex))) {
                                // replace
                                l3.rp.getMasse().remove(selIndex);
                            } else {
                                // insert below
                                selIndex = selIndex + 1;
                            }
                            l3.rp.getMasse().addAll(selIndex, mbfs);
                            // Selects the last pasted row: selIndex plus the number pasted, minus
                            // one.
                            TableUtil.scrollToAndSelect(tblMasse, selIndex + mbfs.size() - 1);
                        } else {
                            // anywhere else - replace the last entry if it is unset -
                            // otherwise append
                            if (!l3.rp.getMasse().isEmpty()) {
                                int lastIndex = l3.rp.getMasse().size() - 1;
                                if (MassenUtil.isAllUnset(l3.rp.getMasse().get(lastIndex))) {
                                    // remove that empty entry
                                    l3.rp.getMasse().remove(lastIndex);
                                }
                            }
                            l3.rp.getMasse().addAll(mbfs);
                            TableUtil.scrollToAndSelect(tblMasse, l3.rp.getMasse().size() - 1);
                        }
                        updateDetails(l3);
                    }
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
     * Deletes the selected Masse rows. A confirmation is asked only when at least one row holds
     * data; rows that are all unset are removed silently, and cut copies only after confirmation.
     * Each row is removed from its own position's model list, and the live selection does not
     * change during the loop because detailDataMassen is untouched until updateDetails rebuilds
     * it. The old selected index is then selected again, so the row that followed takes the place
     * of the deleted one.
     */
    protected void handleDeleteMasse(boolean copy) {
        try {
            if (!viewOnly) {
                ObservableList<Masse3Regieliste> selectedItems = tblMasse.getSelectionModel().getSelectedItems();
                if (selectedItems != null && !selectedItems.isEmpty()) {

                    int cntUnsets = 0;
                    for (Masse3Regieliste m3 : selectedItems) {
                        if (MassenUtil.isAllUnset(m3.m)) {
                            cntUnsets++;
                        }
                    }
                    if (cntUnsets != selectedItems.size()) {

                        Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
                        alert.setTitle(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_LOESCHE));
                        alert.setHeaderText(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_LOESCHE_POSITIONEN, selectedItems.size()));
                        alert.setContentText(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_FORTFAHREN));

                        if (owner != null) {
                            alert.initOwner(owner);
                        }
                        Optional<ButtonType> result2 = alert.showAndWait();
                        if (!result2.isPresent() || result2.get() != ButtonType.OK) {
                            return;
                        }
                        if (copy) {
                            handleCopyMasse();
                        }
                    }

                    int selIndex = tblMasse.getSelectionModel().getSelectedIndex();
                    for (Masse3Regieliste m3 : selectedItems) {
                        m3.r3.rp.getMasse().remove(m3.m);
                    }

                    updateDetails(selectedItems.getFirst().r3);

                    if (selIndex >= 0) {
                        tblMasse.getSelectionModel().select(selIndex);
                        tblMasse.scrollTo(selIndex);
                    }
                }
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    @FXML
    protected void handleMasseMoveUp() {
        try {
            if (!viewOnly) {
                ObservableList<Masse3Regieliste> selectedItems = tblMasse.getSelectionModel().getSelectedItems();
                if (selectedItems != null && !selectedItems.isEmpty()) {

                    if (selectedItems.size() == 1) {
                        Masse3Regieliste ti = selectedItems.getFirst();
                        int index = ti.r3.rp.getMasse().indexOf(ti.m);
                        if (index > 0) {
                            // swap order
                            Collections.swap(ti.r3.rp.getMasse(), index, index - 1);
                            if (tblPositionen.getSelectionModel().getSelectedItems().size() == 1) {
                                updateDetailsMasseneingabe(tblPositionen.getSelectionModel().getSelectedItems().getFirst());
                            } else {
                                updateDetailsMasseneingabe(null);
                            }
                            TableUtil.scrollToAndSelect(tblMasse, index - 1);
                        }
                    } else {
                        Alert alert = new Alert(Alert.AlertType.INFORMATION, resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_NUR_EINE_ZEILE_WAEHLEN));
                        if (owner != null) {
                            alert.initOwner(owner);
                        }
                        alert.showAndWait();
                    }
                }
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    @FXML
    protected void handleMasseMoveDown() {
        try {
            if (!viewOnly) {
                ObservableList<Masse3Regieliste> selectedItems = tblMasse.getSelectionModel().getSelectedItems();
                if (selectedItems != null && !selectedItems.isEmpty()) {

                    if (selectedItems.size() == 1) {
                        Masse3Regieliste ti = selectedItems.getFirst();
                        int index = ti.r3.rp.getMasse().indexOf(ti.m);
                        if (index != ti.r3.rp.getMasse().size() - 1) {
                            // swap order
                            Collections.swap(ti.r3.rp.getMasse(), index, index + 1);
                            if (tblPositionen.getSelectionModel().getSelectedItems().size() == 1) {
                                updateDetailsMasseneingabe(tblPositionen.getSelectionModel().getSelectedItems().getFirst());
                            } else {
                                updateDetailsMasseneingabe(null);
                            }
                            TableUtil.scrollToAndSelect(tblMasse, index + 1);
                        }
                    } else {
                        Alert alert = new Alert(Alert.AlertType.INFORMATION, resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_NUR_EINE_ZEILE_WAEHLEN));
                        if (owner != null) {
                            alert.initOwner(owner);
                        }
                        alert.showAndWait();
                    }
                }
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, owner);
        }
    }
}
