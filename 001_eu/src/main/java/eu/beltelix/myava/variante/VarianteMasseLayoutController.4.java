package eu.beltelix.myava.variante;

import eu.beltelix.myava.BilderLayoutController;
import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.PreisanalyseLayoutController;
import eu.beltelix.myava.beans.Leistung3;
import eu.beltelix.myava.beans.Leistung3AngebotVariante;
import eu.beltelix.myava.beans.Masse3Variante;
import eu.beltelix.myava.beans.Position3View;
import eu.beltelix.myava.beans.Teilabschnitt;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.RangeDatePicker;
import eu.beltelix.myava.javafx.util.TableUtil;
import eu.beltelix.myava.javafx.util.converter.MyBigDecimalStringConverter;
import eu.beltelix.myava.javafx.util.table.TableFilter2;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.MasseVariante;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.AngebotUtil;
import eu.beltelix.myava.util.BaufortschrittUtil;
import eu.beltelix.myava.util.MassbuchUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.SearchStrategy;
import eu.beltelix.myava.util.VarianteUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.ObservableMap;
import javafx.collections.transformation.SortedList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.ToolBar;
import javafx.scene.control.cell.TextFieldTableCell;
import javafx.stage.Window;

import org.controlsfx.control.MasterDetailPane;

public class VarianteMasseLayoutController implements Initializable, Cleanable {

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
    ObservableList<Leistung3AngebotVariante> detailData = FXCollections.observableArrayList();
    SortedList<Leistung3AngebotVariante> sortedList;

    final Leistung3AngebotVariante leistungRoot = new Leistung3AngebotVariante(null, null, null,
            null, null, true);

    // for filtering and searching
    TableFilter2<Leistung3AngebotVariante> tableFilter;
    Window owner;

    final ObservableList<RangeDatePicker.DateRange> rangeEnable = FXCollections.observableArrayList();

    @FXML
    TableColumn<Leistung3AngebotVariante, String> colId;
    @FXML
    TableColumn<Leistung3AngebotVariante, String> colArbeitskategorie;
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
    TableColumn<Leistung3AngebotVariante, BigDecimal> colMasseAusschreibung;
    @FXML
    TableColumn<Leistung3AngebotVariante, BigDecimal> colMasseVariante;
    @FXML
    TableColumn<Leistung3AngebotVariante, BigDecimal> colBetragAngebot;
    @FXML
    TableColumn<Leistung3AngebotVariante, BigDecimal> colBetragVariante;
    @FXML
    TableColumn<Leistung3AngebotVariante, BigDecimal> colBetragDelta;

    ProjectCache projectCache;
    Properties props;
    Angebot angebot;

    boolean differenzDisabled;
    boolean contextMenuEditingDisabled;

    @FXML
    ProgressBar progressBar;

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
    TableColumn<Masse3Variante, BigDecimal> colErgebnis;
    @FXML
    TabPane tabPaneMasseneingabe;

    private static final Logger LOGGER = Logger.getLogger(
            VarianteMasseLayoutController.class.getName());
    final ObservableMap<Integer, Boolean> editableBlocked = FXCollections.observableHashMap();

    private ResourceBundleHelper resourceBundleHelper;

    int indexGruppenStart = -1;
    int indexGruppenCount = -1;
    int indexVarianteStart = -1;
    int indexVarianteCount = -1;
    int indexBaufortschritteStart = -1;
    int indexBaufortschritteCount = -1;

    public class TableFilter2Leistung3AngebotVariante
            extends TableFilter2<Leistung3AngebotVariante>
    {
        TableFilter2Leistung3AngebotVariante(final TableView<Leistung3AngebotVariante> tableView, final boolean isLazy) {
            super(tableView, isLazy);
        }

        @Override
        public void applyForAllColumns() {
            // Filters are made for the nested leaf columns as well, not only the top-level ones.
            columnFilters.setAll((Collection)
                    tableView.getColumns().stream()
                            .flatMap(this::extractNestedColumns)
                            .map(c -> new ColumnFilter2Leistung3AngebotVariante<>(this, c))
                            .collect(Collectors.toList())
            );
        }
    }

    /**
     * Does nothing for null. The image controller is loaded once and kept; if loading fails, it
     * stays null and loading is tried again on the next call.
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
            if (l3.bildProperty() != null && bilderController != null) {
                bilderController.updateBilder(l3.getBilder());
            }
            // images are read-only here
            tabBild.getContent().setDisable(true);
        }
    }

    /**
     * A fresh price analysis view is loaded on each call; for null or non-leaf entries the tab is
     * emptied.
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
                // Matched by identity: editing stays enabled only if this exact position object is
                // in the list of new prices.
                for (LeistungPosition lp : abrechnung.getNeupreis()) {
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
     * Clears rows and blocked flags first, so a null or group selection leaves an empty, disabled
     * table.
     */
    void updateDetailsMasseneingabe(Leistung3AngebotVariante l3a) {
        if (detailDataMassen != null) {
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
                // A leaf without entries gets one default entry, which is added to the model, not
                // just shown.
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
                        // Keyed by the row index in detailDataMassen, so the list order must match
                        // getMasseVariante.
                        editableBlocked.put(i, true);
                    }
                }
            }

            // Checked last, so it overrides the enabling above, even for leaves.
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
     * True only for 0 <= index < size; false for an empty list.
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
        tabPaneMasseneingabe.setManaged(false);

        // Called with the props stored from an earlier updateData; if none was set, props is null
        // and width and visibility are not restored.
        updateData(projectCache, props, false);

        // disable contextmenu actions
        contextMenuEditingDisabled = true;

        // add additional columns
        colVarianten.clear();
        colVariantenId.clear();
        // Same removal by position as for the group columns; the variant columns must be taken out
        // before indexOf is asked again below, or stale columns would remain and the stored start
        // would be wrong.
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

        // New variant columns go directly after colMasseAusschreibung; with three variants and
        // that column at index 5 they occupy 6, 7 and 8, and indexVarianteStart becomes 6.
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
            colVariante.setCellValueFactory(cellData -> _lambda$updateDataOverview$0(finalI, cellData));
            colVariantenId.put(colVariante, i);
            colVariante.setCellFactory(TextFieldTableCell.forTableColumn(
                    new MyBigDecimalStringConverter()));
        }

        // colMasseVariante is looked up only after the variant columns were inserted, so the
        // progress columns start at its current position plus one.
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

        // Progress numbers are 1-based (index 0 becomes 1), while the variant columns keep 0-based
        // ids.
        for (Integer i : bfsIds) {
            String name = i != null ? i + ". " + resourceBundleHelper.getResourceString(
                    "tbl.column.baufortschritt") : resourceBundleHelper.getResourceString(
                    "tbl.column.baufortschrittOffen");
            TableColumn<Leistung3AngebotVariante, BigDecimal> colBF = new TableColumn<>(name);
            // For the null entry the id becomes just "colBaufortschritt", without a number.
            colBF.setId("colBaufortschritt" + (i != null ? i : ""));
            colBF.setStyle("-fx-alignment: CENTER-RIGHT;");
            // Progress columns start hidden; restored table settings can make them visible again.
            colBF.setVisible(false);
            colBF.setPrefWidth(50.0);
            columns.add(indexMasseVariante++, colBF);
            colBaufortschritte.add(colBF);
            colBF.setSortable(false);
            // Define how to fetch the value from the object
            final Integer finalI = i;
            colBF.setCellValueFactory(cellData -> _lambda$updateDataOverview$1(finalI, cellData));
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
        this.projectCache = projectCache;
        this.props = props;
        final Information information = projectCache.getInformation();

        this.differenzDisabled = differenzDisabled;
        // Without differences, context menu editing follows the same flag; updateDataOverview sets
        // it to true afterwards.
        this.contextMenuEditingDisabled = differenzDisabled;

        final Locale localeCurrent = LanguageResourceBundle.getLocalee(information.getLang());
        // Compared by identity with Locale.ITALY, so only that exact constant hides the German
        // columns; every other locale hides the Italian ones.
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

        angebot = AngebotUtil.makeSureAngebotExistsAndIsSelected(projectCache.getProject());

        rangeEnable.clear();
        rangeEnable.add(BaufortschrittUtil.getPossibleRange(projectCache.getAbrechnung()));
        detailData.clear();

        ProjectCache.Precision precision = projectCache.getMassenPrecision();
        if (colErgebnis != null) {
            // format to precision
            colErgebnis.setCellFactory(column -> _lambda$updateData$0(precision, column));
        }

        if (sortedList != null) {
            // sort by position code
            sortedList.comparatorProperty().set(new Position3View.Position3Comparator(detailData,
                    ProjectUtil.isKodexSortingNumeric(information),
                    ProjectUtil.getAbrechnungNeupreisIDs(projectCache.getAbrechnung())));
        }

        // add group columns
        colGroups.clear();
        colGroupsId.clear();
        // Columns added by an earlier call are removed by position: the same index is removed
        // indexGruppenCount times, because each removal shifts the following columns left. This
        // holds only if nothing was inserted before indexGruppenStart since then; with -1 (first
        // call) nothing is removed.
        if (indexGruppenStart >= 0) {
            for (int i = 0; i < indexGruppenCount; i++) {
                tblLeistungsverzeichnis.getColumns().remove(indexGruppenStart);
            }
        }

        if (tblLeistungsverzeichnis != null) {
            // Removed from the table rather than hidden, so a later call with false does not bring
            // these columns back.
            if (differenzDisabled) {
                tblLeistungsverzeichnis.getColumns().remove(colBetragAngebot);
                tblLeistungsverzeichnis.getColumns().remove(colBetragDelta);
            }

            ObservableList<TableColumn<Leistung3AngebotVariante, ?>> columns
                    = tblLeistungsverzeichnis.getColumns();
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
                colGroup.setCellValueFactory(cellData -> _lambda$updateData$1(g, cellData));
                colGroupsId.put(colGroup, g.getId());
            }

            ObservableList<Teilabschnitt> teilabschnitte = FXCollections.observableArrayList();
            // The leading null lets a cell be set to no Teilabschnitt.
            teilabschnitte.add(null);
            for (final Gruppe.Wert w : projectCache.getInformation().getTeilabschnitt().getWert()) {
                teilabschnitte.add(new Teilabschnitt(w));
            }

            colTeilabschnitt.setCellFactory(column -> _lambda$updateData$2(teilabschnitte, column));

            colTeilabschnitt.setOnEditCommit(event -> _lambda$updateData$4(event));

            if (projectCache.getInformation().getTeilabschnitt().getWert().isEmpty()) {
                colTeilabschnitt.setVisible(false);
            }

            // for searching and filtering
            tableFilter = new TableFilter2Leistung3AngebotVariante(tblLeistungsverzeichnis, false);
            tableFilter.setSearchStrategy(SearchStrategy.getLeadingSearchStrategy());
            tableFilter.setResetFilterCallable(() -> {
                // show all children again
                for (Iterator<?> it = tableFilter.getBackingList().iterator(); it.hasNext(); ) {
                    Leistung3 l3 = (Leistung3) it.next();
                    l3.showingChildrenProperty().set(true);
                }
                return null;
            }, colId);
            updateToolTip();
        }

        // Restore runs after the group columns were inserted, so the saved positions also cover
        // them; the prefix keeps these keys apart from other tables in the same properties.
        if (props != null) {
            TableUtil.restoreTableWidthVisibilityPosition(tblLeistungsverzeichnis, props,
                    "TBL_VARIANTE_");
            TableUtil.listenTableWidthVisibilityPosition(tblLeistungsverzeichnis, props,
                    "TBL_VARIANTE_");
        }

        // The root is reused across calls, so its old children are cleared before the deferred
        // build adds new ones.
        leistungRoot.getSubLeistungen().clear();
        leistungRoot.setProjectAngebot(projectCache.getInformation().getAusschreibungTyp(), angebot);

        final List<LeistungPosition> leistungen = projectCache.getLeistungenAllSortedAbrechnung();
        if (tblLeistungsverzeichnis != null) {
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

        // The rows are built on a later pulse of the FX thread, so the table first shows the
        // loading placeholder and the progress bar; the bar is hidden again only after
        // addLeistungen and the amount updates have run on that pulse.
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
}
