package eu.beltelix.myava.angebot;
import eu.beltelix.myava.beans.Leistung3;
import eu.beltelix.myava.beans.Leistung3Angebot;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.util.converter.BigDecimalPropertyEditor;
import eu.beltelix.myava.javafx.util.table.ColumnFilter2;
import eu.beltelix.myava.javafx.util.table.TableFilter2;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.AusschreibungTyp;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.AngebotUtil;
import eu.beltelix.myava.util.LeistungPositionUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import java.math.BigDecimal;
import java.util.Objects;
import java.util.Optional;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.TreeItem;
import javafx.scene.text.Text;
import javafx.stage.Window;

import org.controlsfx.control.PopOver;
import org.controlsfx.control.PropertySheet;
import org.controlsfx.property.editor.DefaultPropertyEditorFactory;
import org.controlsfx.property.editor.PropertyEditor;

public class AngebotLayoutController implements Initializable, Cleanable {

    /**
     * Table filter that uses a {@link ColumnFilter2Leistung3Angebot} for every column
     */
    public class TableFilter2Leistung3Angebot extends TableFilter2<Leistung3Angebot> {

        TableFilter2Leistung3Angebot(TableView<Leistung3Angebot> tableView, boolean isLazy) {
            super(tableView, isLazy);
        }

        @Override
        public void applyForAllColumns() {
            // Nested columns are flattened so that each leaf column gets its own tree-aware
            // filter; the list is replaced as a whole, so filters from an earlier call are
            // dropped.
            columnFilters.setAll(tableView.getColumns()
                    .stream()
                    .flatMap(this::extractNestedColumns)
                    .map(c -> new ColumnFilter2Leistung3Angebot<>(this, c)).collect(Collectors.toList()));
        }

    }

    /**
     * Filter including logic that lets a non leaf row pass, if one of its children passes
     */
    public class ColumnFilter2Leistung3Angebot<R> extends ColumnFilter2<Leistung3Angebot, R> {

        public ColumnFilter2Leistung3Angebot(final TableFilter2<Leistung3Angebot> tableFilter, final TableColumn<Leistung3Angebot, R> tableColumn) {
            super(tableFilter, tableColumn);
        }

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

            // Reached for a non-leaf row with no sub-entries or none that pass, so an empty parent
            // is always filtered out in these columns.
            return false;

        }

    }

    /**
     * Property sheet item
     */
    public class AngebotItem implements PropertySheet.Item {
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


        public AngebotItem(ProjectCache projectCache, Angebot angebot, String category,
                           String key) {
            this.angebot = angebot;
            this.tabText = new SimpleStringProperty(angebot.getName());
            this.key = key;
            this.category = category;
            bdAusschreibungNachMass = new SimpleObjectProperty<>();
            bdAusschreibungPauschal = new SimpleObjectProperty<>();
            bdAusschreibungSicherheit = new SimpleObjectProperty<>();
            bdAusschreibungGesamt = new SimpleObjectProperty<>();
            bdAngebotNachMass = new SimpleObjectProperty<>();
            bdAngebotPauschal = new SimpleObjectProperty<>();
            // The sums and the listeners are set up only for an AUF_ABGEBOT tender. For any other
            // type every amount property stays null, and a later updateSums call from setValue
            // would throw a NullPointerException on the first add.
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

                // The same object returned here is captured by both listeners, so editing the
                // property writes straight through to the offer.
                Angebot.AufAbgebot aa = AngebotUtil.getAufAbgebot(angebot);
                bdAngebotNachMass.set(aa.getNachMass());
                // Each listener writes the new value back into the offer and then recomputes the
                // tender total.
                bdAngebotNachMass.addListener((ChangeListener<BigDecimal>) (observable, oldValue, newValue) -> {
                    aa.setNachMass(newValue);
                    updateSums();
                });
                bdAngebotPauschal.set(aa.getPauschal());
                bdAngebotPauschal.addListener((ChangeListener<BigDecimal>) (observable, oldValue, newValue) -> {
                    aa.setPauschal(newValue);
                    updateSums();
                });
                // Computes the initial total once; the three tender sums are fixed after
                // construction and never change later.
                updateSums();
            }
        }

        void updateSums() {
            // The tender total is the sum of nach Mass, pauschal and Sicherheit; for example 1000
            // + 200 + 50 gives 1250. The offer amounts are not part of it.
            BigDecimal bdAus = bdAusschreibungNachMass.get().add(bdAusschreibungPauschal.get()).add(bdAusschreibungSicherheit.get());
            bdAusschreibungGesamt.set(bdAus);
        }


        @Override
        public Class<?> getType() {
            return switch (key) {
                case KEY_NAME                           -> {
                    if (angebot.getName() == null) {
                        // A missing name is replaced with "Firma" plus the current milliseconds,
                        // so the name editor always gets a String type. Calling getType therefore
                        // changes the offer.
                        angebot.setName("Firma "+System.currentTimeMillis());
                    }
                    yield angebot.getName().getClass();
                }
                case KEY_ANGEBOT_NACH_MASS, KEY_ANGEBOT_PAUSCHAL,
                        KEY_AUSSCHREIBUNG_NACH_MASS, KEY_AUSSCHREIBUNG_PAUSCHAL, KEY_AUSSCHREIBUNG_SICHERHEIT,
                        KEY_AUSCHREIBUNG_GESAMT -> BigDecimal.class;
                // Keys not listed here have no type; the same keys make getValue return null and
                // getObservableValue return empty.
                default                                 -> null;
            };
        }

        @Override
        public boolean isEditable() {
            // Only the name and the two offer amounts can be edited; all tender sums and the total
            // are read-only.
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

        public Object getValue() {
            return switch (key) {
                case KEY_NAME                       -> angebot.getName();
                case KEY_AUSSCHREIBUNG_NACH_MASS    -> bdAusschreibungNachMass.get();
                case KEY_AUSSCHREIBUNG_PAUSCHAL     -> bdAusschreibungPauschal.get();
                case KEY_AUSSCHREIBUNG_SICHERHEIT   -> bdAusschreibungSicherheit.get();
                case KEY_AUSCHREIBUNG_GESAMT        -> bdAusschreibungGesamt.get();
                // The offer amounts are read from the offer each time rather than from the cached
                // properties, so the sheet reflects changes made elsewhere.
                case KEY_ANGEBOT_NACH_MASS          -> AngebotUtil.getAufAbgebot(angebot).getNachMass();
                case KEY_ANGEBOT_PAUSCHAL           -> AngebotUtil.getAufAbgebot(angebot).getPauschal();
                default                             -> null;
            };
        }

        public void setValue(Object value) {
            switch (key) {
                case KEY_NAME                       -> {
                    if (value == null) {
                        angebot.setName(null);
                    } else {
                        angebot.setName(value.toString());
                    }
                    // The tab title follows the name, including a null name.
                    tabText.set(angebot.getName());
                }
                case KEY_ANGEBOT_NACH_MASS          -> {
                    // A value that is not a BigDecimal, including null, is stored as zero. Setting
                    // the property also fires the listener, which writes the same value again and
                    // runs updateSums a second time.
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
            return switch (key) {
                // The name is observed through the tab text property, so name edits and tab title
                // share one property.
                case KEY_NAME                   -> Optional.of(tabText);
                case KEY_ANGEBOT_NACH_MASS      -> Optional.of(bdAngebotNachMass);
                case KEY_ANGEBOT_PAUSCHAL       -> Optional.of(bdAngebotPauschal);
                // The explicit null case keeps a null key from throwing in the switch; it yields
                // empty like an unknown key.
                case null, default              -> Optional.empty();
            };
        }
    }

    public class AngebotPropertyEditorFactory extends DefaultPropertyEditorFactory {

        @Override
        public PropertyEditor<?> call(PropertySheet.Item item) {

            if (item instanceof AngebotItem angebotItem) {
                if (angebotItem.key.equals(AngebotItem.KEY_ANGEBOT_NACH_MASS)) {
                    // For these keys getObservableValue always returns a present property, so
                    // calling get here cannot fail.
                    final ObservableValue<?> o = (ObservableValue<?>) item.getObservableValue().get();
                    BigDecimal percentageOf = null;
                    // The tender nach Mass sum serves as the base for showing a percentage; it
                    // stays null when the tender is not AUF_ABGEBOT. The pauschal editor below
                    // uses the tender pauschal sum in the same way.
                    if (angebotItem.bdAusschreibungNachMass.get() != null) {
                        percentageOf = angebotItem.bdAusschreibungNachMass.get();
                    }
                    // Two decimal places are used, and the owner window is passed on to the
                    // editor.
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
            // Every other key and item type falls back to the default editors.
            return super.call(item);
        }
    }


    private ResourceBundleHelper resourceBundleHelper;

    @FXML
    Button bFilterKodex;
    PopOver filterPopOver;

    @FXML
    ToggleButton toggleButtonFilterAll;

    //Table Columns
    /**
     * ID in this presentation is the complete composed path
     */
    @FXML
    TableColumn<Leistung3Angebot, String> colId;
    @FXML
    TableColumn<Leistung3Angebot, LeistungTyp> colTyp;
    @FXML
    TableColumn<Leistung3Angebot, String> colEventualPosition;
    @FXML
    TableColumn<Leistung3Angebot, String> colArbeitskategorie;
    /**
     * controls visibility of the column Einheitspreis Angebot ohne S/AG/UG
     */
    static boolean colEinheitspreisAngebotOhneS_AGS_UGvisible = false;
    /**
     * controls visibility of the column Betrag Angebot ohne S/AG/UG
     */
    static boolean colBetragAngebotOhneS_AGS_UGvisible = false;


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
                // Widening is done before the empty check, so a stale item passed with empty set
                // to true can still grow the column.
                if (item != null && column != null) {
                    Text text = new Text(item + "  ");
                    double textWidth = text.getLayoutBounds().getWidth();
                    // The measured width includes two trailing spaces and the widening adds a
                    // further 10 pixels of margin. For example, a 120 px text in a 100 px column
                    // raises the preferred width to 130.
                    if (column.getWidth() < textWidth) { //without text-cut
                        double widthExtension = textWidth - column.getWidth() + 10;
                        column.setPrefWidth(column.getWidth() + widthExtension);
                        // Reloading lets cells that were already laid out pick up the new width;
                        // each further wider item grows the column again.
                        reloadTableLeistungsverzeichnisWidthChange();
                        LOGGER.fine("ComposedID column increased by " + widthExtension);
                    }
                }
                // The graphic is cleared first because cells are reused, and an old prefix label
                // would otherwise remain.
                setGraphic(null); //The Default
                if (item != null && !empty) {
                    setText(item);
                    final int index = item.indexOf('_');
                    // A '_' at index 0 gives no prefix; otherwise the prefix keeps its underscore,
                    // so "01_02" shows a silver "01_" followed by "02".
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

    private static ObservableValue levelValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3Angebot) param.getValue()).levelProperty().asString();
    }

    private static ObservableValue nrValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3Angebot) param.getValue()).nrProperty();
    }

    ObservableList<Leistung3Angebot> detailData = FXCollections.observableArrayList();


    TableFilter2<Leistung3Angebot> tableFilter;

    /**
     * Shows the filter popOver, if there is data and it is not yet showing
     */
    private void onFilterButtonAction(final ActionEvent event) {
        // The popover opens only when there is data and it is not already showing, so repeated
        // clicks do nothing.
        if (detailData != null && !detailData.isEmpty() && !filterPopOver.isShowing()) {
            updateFilterPopOver();
            filterPopOver.show(bFilterKodex);
        }
    }


    ProjectCache projectCache;

    Angebot angebot;

    private static final Logger LOGGER = Logger.getLogger(AngebotLayoutController.class.getName());

    Window owner;

    /**
     * Stores whether the column Betrag Angebot ohne S/AG/UG is visible
     */
    private static void updateBetragVisible(ObservableValue observable, Boolean oldValue, Boolean newValue) {
        // A null value counts as hidden. The flag is static, so it is shared by every controller
        // instance.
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
        for (final Leistung3 l3 : tableFilter.getBackingList()) {
            // Level-1 rows are codex headers and are collapsed. Each deeper row is compared with
            // the most recent header, so this relies on the backing list being ordered with
            // headers before their children.
            if (l3.getLevel() == 1) {
                l3.showingChildrenProperty().set(false);
                codexFirstLevel = l3.getId();
            } else {
                // A plain prefix match is used, so header "1" also matches composed IDs starting
                // with "10".
                if (codexFirstLevel != null && l3.getIdComposed() != null && l3.getIdComposed().startsWith(codexFirstLevel)) {
                    tableFilter.unselectValue(colId, l3.getIdComposed());
                }
            }
        }
        // The filter runs once, after all the deselection is done.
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
                    // Tree labels are expected to be "<codex> <text>"; a label without a space
                    // changes nothing, but the popover is still hidden and the table still
                    // reloaded.
                    if (sv.contains(" ")) {
                        String sel = sv.substring(0, sv.indexOf(" "));
                        LOGGER.info("Select Codex " + sel);
                        tableFilter.unSelectAllValues(colId);
                        for (final Leistung3 l3 : tableFilter.getBackingList()) {
                            // A null composed ID would throw here, unlike the null-checked
                            // comparison in the reset handler.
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
