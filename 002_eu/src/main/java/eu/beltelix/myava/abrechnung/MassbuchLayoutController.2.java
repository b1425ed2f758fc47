package eu.beltelix.myava.abrechnung;

import eu.beltelix.myava.BilderLayoutController;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.ausschreibung.LeistungDetailsLayoutController;
import eu.beltelix.myava.ausschreibung.LeistungTextLayoutController;
import eu.beltelix.myava.ausschreibung.LeistungZusatzinfoLayoutController;
import eu.beltelix.myava.beans.Leistung3AngebotVarianteBaufortschritt;
import eu.beltelix.myava.beans.Masse3Baufortschritt;
import eu.beltelix.myava.beans.Teilabschnitt;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.RangeDatePicker;
import eu.beltelix.myava.javafx.ShortcutHandler;
import eu.beltelix.myava.javafx.util.table.TableFilter2;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.resource.CombinedResourceBundle;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.BaufortschrittUtil;
import eu.beltelix.myava.util.TimeUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Logger;
import javafx.beans.binding.Bindings;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.ObservableMap;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.scene.layout.BorderPane;
import javafx.stage.Window;
import javafx.util.Callback;
import javafx.util.Pair;
import org.controlsfx.control.PopOver;

public class MassbuchLayoutController implements Initializable, Cleanable {

    @FXML
    private LeistungDetailsLayoutController leistungDetailsController;
    @FXML
    private LeistungTextLayoutController leistungTextController;
    @FXML
    private LeistungZusatzinfoLayoutController leistungZusatzinfoController;
    BilderLayoutController bilderController;

    ResourceBundle resourceBundleBilder;

    @FXML
    Label labelInfo;

    @FXML
    TableView<Leistung3AngebotVarianteBaufortschritt> tblLeistungsverzeichnis;

    PopOver filterPopOver;

    ObservableList<Leistung3AngebotVarianteBaufortschritt> detailData = FXCollections.observableArrayList();
    SortedList<Leistung3AngebotVarianteBaufortschritt> sortedList;

    /**
     * Invisible root whose sub-lists hold the top-level positions; it is final and is only ever
     * emptied.
     */
    final Leistung3AngebotVarianteBaufortschritt leistungRoot = new Leistung3AngebotVarianteBaufortschritt(null, null, null, null, null, null);

    TableFilter2<Leistung3AngebotVarianteBaufortschritt> tableFilter;

    final List<Pair<Integer, TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal>>> colsUnternehmen = new ArrayList<>();
    final List<Pair<Integer, TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal>>> colBaufortschritte = new ArrayList<>();

    Window owner;

    final ObservableList<RangeDatePicker.DateRange> rangeEnable = FXCollections.observableArrayList();

    final List<TableColumn<Leistung3AngebotVarianteBaufortschritt, String>> colGroups = new ArrayList<>();
    final Map<TableColumn<Leistung3AngebotVarianteBaufortschritt, String>, String> colGroupsId = new HashMap<>();

    ProjectCache projectCache;

    Properties props;

    Angebot angebot;

    boolean buchhaltungsregisterDisabled;

    LeistungPosition lpRoot = new LeistungPosition();

    @FXML
    TableView<Masse3Baufortschritt> tblMasse;
    ObservableList<Masse3Baufortschritt> detailDataMassen;

    private static final Logger LOGGER = Logger.getLogger(MassbuchLayoutController.class.getName());

    static {
        // The file handler is optional; a SecurityException while attaching it is ignored, so
        // logging then goes only to the default handlers.
        try {
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (SecurityException e) {
        }
    }

    /**
     * Ctrl+C, Ctrl+V and Ctrl+X are set as menu accelerators in the Massen row menus.
     */
    final KeyCodeCombination copyKeyCodeCombination = new KeyCodeCombination(KeyCode.C, KeyCombination.CONTROL_DOWN);
    final KeyCodeCombination pasteKeyCodeCombination = new KeyCodeCombination(KeyCode.V, KeyCombination.CONTROL_DOWN);
    final KeyCodeCombination cutKeyCodeCombination = new KeyCodeCombination(KeyCode.X, KeyCombination.CONTROL_DOWN);

    final ObservableMap<Integer, Boolean> editableBlocked = FXCollections.observableHashMap();

    public void setOwner(Window owner) {
        this.owner = owner;
    }

    private ResourceBundleHelper resourceBundleHelper;

    /**
     * A null message hides the label and also removes it from layout, so it takes no space; any
     * other text shows it again.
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
     * Merges the text, additional-info and details bundles with this view's own bundle into one,
     * so a single bundle can resolve keys from all of them.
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
     * Rebuilds the filter pop-over content from the current sorted list. It does nothing when no
     * pop-over exists or the root has no sub-entries yet.
     */
    private void updateFilterPopOver() {
        if (filterPopOver != null) {
            if (leistungRoot.getSubLeistungen() == null) {
                return;
            }
            TreeView<String> treeView = new TreeView<>();
            String TREE_VIEW_ROOT;
            // The root label depends on the locale: Italian when the locale is exactly
            // Locale.ITALY, German otherwise.
            if (LanguageResourceBundle.getLocalee() == Locale.ITALY) {
                TREE_VIEW_ROOT = "Tutti Codici";
            } else {
                TREE_VIEW_ROOT = "Alle Kodexe";
            }
            TreeItem<String> treeRoot = new TreeItem<>(TREE_VIEW_ROOT);
            treeView.setRoot(treeRoot);
            treeRoot.setExpanded(true);

            // Tree building starts at level 1 with no parent id, so top-level ids appear without a
            // prefix.
            updateFilterTreeView(treeRoot, null, sortedList, 1);

            treeView.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue)
                    -> _lambda$updateFilterPopOver$0(TREE_VIEW_ROOT, observable, oldValue, newValue));
            BorderPane bp = new BorderPane();
            bp.setCenter(treeView);
            Button bResetAll = new Button(resourceBundleHelper.getResourceString("button.filter.resetall"));
            Button bCollapseMain = new Button(resourceBundleHelper.getResourceString("button.filter.collapsemain"));
            BorderPane bpBottom = new BorderPane();
            bpBottom.setPadding(new Insets(10, 10, 10, 10));
            bpBottom.setLeft(bResetAll);
            bpBottom.setRight(bCollapseMain);
            bp.setBottom(bpBottom);
            bResetAll.setOnAction(event -> _lambda$updateFilterPopOver$1(event));

            bCollapseMain.setOnAction(event -> _lambda$updateFilterPopOver$2(event));
            filterPopOver.setContentNode(bp);
        }
    }

    /**
     * Builds the filter tree recursively from a flat list. Only entries at the requested level
     * that have sub-entries become nodes, so leaf positions never appear. Node labels use the
     * dotted path of ids, e.g. parent "01" and child "03" give "01.03", followed by the short
     * description in the current language, or nothing if that description is null.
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
                    if (sDesc == null) {
                        sDesc = "";
                    }
                    TreeItem<String> treeItem = new TreeItem<>(cId + " " + sDesc);
                    treeParent.getChildren().add(treeItem);
                    // The same flat list is not re-scanned here; recursion descends into this
                    // entry's own sub-entries one level deeper.
                    updateFilterTreeView(treeItem, cId, lp.getSubLeistungenAngebotBaufortschritt(), level + 1);
                }
            }
        }
    }

    /**
     * Row factory for the Massen table: each new row builds its own context menu, and cut, paste,
     * delete, date and Teilabschnitt entries are added only when buchhaltungsregisterDisabled is
     * false, so a read-only register shows just the copy entry.
     */
    final Callback<TableView<Masse3Baufortschritt>, TableRow<Masse3Baufortschritt>> tblMasseRowFactory = (TableView<Masse3Baufortschritt> tableView) -> {
        final TableRow<Masse3Baufortschritt> row = new TableRow<>();
        final ContextMenu contextMenu = new ContextMenu();
        // Each new row also installs its menu as the table-wide context menu, so the table menu is
        // always the one built for the most recently created row.
        tblMasse.setContextMenu(contextMenu);
        if (!buchhaltungsregisterDisabled) {
            final MenuItem removeMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.ausschneiden"));
            removeMenuItem.setMnemonicParsing(false);
            removeMenuItem.setAccelerator(cutKeyCodeCombination);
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
            datumMenuItem.setOnAction((ActionEvent event) -> {
                if (!tblMasse.getSelectionModel().getSelectedItems().isEmpty()) {
                    LocalDate ld = getDatum();
                    RangeDatePicker.DateRange dr = BaufortschrittUtil.getPossibleRange(projectCache.getAbrechnung());
                    // The chosen date is applied only when it lies within the allowed billing
                    // range, both ends inclusive; a cancelled dialog (null) or an out-of-range
                    // date changes nothing.
                    if ((ld != null) && (!dr.getInitialDate().isAfter(ld) && !dr.getEndDate().isBefore(ld))) {
                        for (Masse3Baufortschritt m3l : tblMasse.getSelectionModel().getSelectedItems()) {
                            // Entries marked as edit-blocked are skipped, so a mixed selection is
                            // only partly updated and no error is reported.
                            if (!m3l.isEditableBlocked()) {
                                m3l.datumProperty().set(TimeUtil.toDate(ld));
                            }
                        }
                    }
                }
            });

            final Information inf = projectCache.getInformation();
            // The Teilabschnitt submenu appears only when the project defines at least one
            // Teilabschnitt value.
            if (!inf.getTeilabschnitt().getWert().isEmpty()) {
                final Menu teilabschnittMenu = new Menu(resourceBundleHelper.getResourceString("lbl.teilabschnittZuweisen"));
                teilabschnittMenu.setMnemonicParsing(false);
                contextMenu.getItems().add(teilabschnittMenu);
                // The first entry clears the Teilabschnitt of the selected entries; it is labelled
                // with the localized "empty" text in angle brackets.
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
                // One menu entry per defined value; each selected, non-blocked entry gets its own
                // new Teilabschnitt built from that value.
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
        // Empty rows get a null context menu, so right-clicking below the last entry opens no row
        // menu; filled rows share the menu built here.
        final ObservableValue<ContextMenu> contextMenuProperty
                = Bindings.when(row.emptyProperty())
                        .then((ContextMenu) null)
                        .otherwise(contextMenu);
        row.contextMenuProperty().bind(contextMenuProperty);

        // The row's menu is stored as user data on the table, replacing any earlier value on every
        // row creation, so the shortcut handling always sees the latest menu.
        tableView.setUserData(new ShortcutHandler.ContextMenus(null, contextMenu));
        return row;
    };

    /**
     * Releases references and empties the shared collections so the view and its data can be
     * garbage collected. The controller must not be used afterwards, because many fields are then
     * null.
     */
    @Override
    public void clean() {
        LOGGER.info("Clean called");
        leistungDetailsController = null;
        leistungTextController = null;
        leistungZusatzinfoController = null;
        bilderController = null;
        resourceBundleBilder = null;
        tblLeistungsverzeichnis = null;
        props = null;
        detailData.clear();
        sortedList = null;
        // The final root object cannot be set to null, so its three child lists are emptied
        // instead.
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
}
