/*
 * Edits the advance-payment ("Vorschuss") settings of the cached project's Abrechnung through a
 * ControlsFX property sheet, and lists the Abrechnung's Vorschuss entries in an editable table.
 * After the FXML loader calls initialize to set up the columns, updateData stores the ProjectCache
 * and rebuilds both the sheet and the table. updateData must therefore come after initialize,
 * because updateTable fills the detailData list that initialize creates. The sheet items read and
 * write the Abrechnung directly: the variant and share choices are stored as code strings through
 * InfosUtil, and the active flag is derived from whether the Vorschuss list is non-empty. When the
 * active flag changes, the item's observable property fires a listener that rebuilds both views.
 */
package eu.beltelix.myava.abrechnung;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.beans.ZusatzAbzug2;
import eu.beltelix.myava.javafx.DatePickerCell;
import eu.beltelix.myava.javafx.EditCell;
import eu.beltelix.myava.javafx.util.converter.MyBigDecimalStringConverter;
import eu.beltelix.myava.project._2017.AusschreibungTyp;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.ZusatzAbzug;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.AbrechnungUtil;
import eu.beltelix.myava.util.InfosUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.math.BigDecimal;
import java.net.URL;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;

import org.controlsfx.control.PropertySheet;
import org.controlsfx.property.editor.DefaultPropertyEditorFactory;
import org.controlsfx.property.editor.Editors;
import org.controlsfx.property.editor.PropertyEditor;

public class BaufortschrittVorschussLayoutController implements Initializable {
    public static final String RESOURCE_LOCATION = "eu/beltelix/myava/abrechnung/BaufortschrittVorschussLayout.fxml";
    public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/abrechnung/BaufortschrittVorschussLayout";
    /**
     * These keys serve both as VorschussItem keys and as resource-bundle keys, so getDescription
     * looks up each item's label with its own key.
     */
    static final String RESOURCE_KEY_LBL_VORSCHUSS_VERWENDEN = "lbl.vorschussVerwenden";
    static final String RESOURCE_KEY_LBL_VORSCHUSS_VARIANTE = "lbl.vorschussVariante";
    static final String RESOURCE_KEY_LBL_VORSCHUSS_ANTEIL_BF = "lbl.vorschussAnteilBF";

    private static final Logger LOGGER = Logger.getLogger(BaufortschrittVorschussLayoutController.class.getName());

    static {
        // Adds the shared file handler only when one is configured; a SecurityException is ignored
        // so that loading the class does not fail.
        try {
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (SecurityException e) {
        }
    }

    /**
     * Stays null until updateData runs, and updateTable and updatePropertySheet dereference it.
     */
    ProjectCache projectCache;
    @FXML
    PropertySheet propertySheet;
    @FXML
    TableView<ZusatzAbzug2> tblZusatzAbzug;
    @FXML
    TableColumn<ZusatzAbzug2, Date> colDatum;
    @FXML
    TableColumn<ZusatzAbzug2, String> colBeschreibungDe;
    @FXML
    TableColumn<ZusatzAbzug2, String> colBeschreibungIt;
    @FXML
    TableColumn<ZusatzAbzug2, BigDecimal> colZusatzAbzugProzent;
    @FXML
    TableColumn<ZusatzAbzug2, BigDecimal> colZusatzAbzugWert;
    /**
     * Backing list for the table, created in initialize; the table shows it through a SortedList
     * instead of directly.
     */
    ObservableList<ZusatzAbzug2> detailData;
    private ResourceBundleHelper resourceBundleHelper;
    /**
     * Both label lists are built on first use for the locale current at that time, and are then
     * kept for the life of the controller.
     */
    List<String> listVorschussVariante = null;
    List<String> listVorschussAnteilBF = null;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        LOGGER.info("Init called");
        // VorschussItem.getDescription reads labels through this helper, so items must not be
        // queried before initialize has run.
        resourceBundleHelper = new ResourceBundleHelper(resources);

        Locale locale = LanguageResourceBundle.getLocalee();

        // ------------------------------------------------------------------------------------------------
        // Details bfi
        // ------------------------------------------------------------------------------------------------
        if (locale == Locale.ITALY) {
            // Spalte Beschreibung D hinter Spalte Beschreibung I verschieben
            int i = tblZusatzAbzug.getColumns().indexOf(colBeschreibungDe);
            // Removing at i and reinserting at i + 1 moves the German column one place right. For
            // example, [Datum, De, It, ...] with i = 1 becomes [Datum, It, ...] and then [Datum,
            // It, De, ...], so Italian users see their description first.
            tblZusatzAbzug.getColumns().add(i + 1, tblZusatzAbzug.getColumns().remove(i));
        }
        tblZusatzAbzug.setEditable(true);
        // Each column is bound to a property of the ZusatzAbzug2 wrapper and uses an editing cell,
        // and sorting is switched off on every column.
        colDatum.setCellValueFactory(cellData -> cellData.getValue().datumProperty());
        colDatum.setCellFactory(column -> new DatePickerCell<>());
        colDatum.setSortable(false);
        colBeschreibungDe.setCellValueFactory(cellData -> cellData.getValue().beschreibungDeProperty());
        colBeschreibungDe.setCellFactory(column -> EditCell.createStringEditCell(true));
        colBeschreibungDe.setSortable(false);
        colBeschreibungIt.setCellValueFactory(cellData -> cellData.getValue().beschreibungItProperty());
        colBeschreibungIt.setCellFactory(column -> EditCell.createStringEditCell(true));
        colBeschreibungIt.setSortable(false);
        colZusatzAbzugProzent.setCellValueFactory(cellData -> cellData.getValue().prozentProperty());
        colZusatzAbzugProzent.setCellFactory(column -> new EditCell<>(new MyBigDecimalStringConverter(" %", 2), true));
        colZusatzAbzugProzent.setSortable(false);
        colZusatzAbzugWert.setCellValueFactory(cellData -> cellData.getValue().wertProperty());
        colZusatzAbzugWert.setCellFactory(column -> new EditCell<>(new MyBigDecimalStringConverter(" €", 2), true));
        colZusatzAbzugWert.setSortable(false);
        detailData = FXCollections.observableArrayList();
        // Binding the SortedList to the table's comparator means a sort would change only the
        // view, never detailData. With all columns unsortable, rows keep the order of the
        // Vorschuss list.
        SortedList<ZusatzAbzug2> sortedList = new SortedList<>(detailData);
        tblZusatzAbzug.setItems(sortedList);
        sortedList.comparatorProperty().bind(tblZusatzAbzug.comparatorProperty());
        tblZusatzAbzug.setEditable(true);
        tblZusatzAbzug.getStylesheets().add("styles/treeTableView.css");
    }

    /**
     * Rebuilds the sheet before the table; each method reads projectCache on its own, so both
     * reflect the cache passed here.
     */
    public void updateData(ProjectCache projectCache) {
        this.projectCache = projectCache;
        updatePropertySheet();

        updateTable();
    }

    void updateTable() {
        // Discards the old wrappers and creates one ZusatzAbzug2 per Vorschuss entry. The table is
        // then disabled when the list is empty, which is also the state the active item reports as
        // false.
        detailData.clear();
        Project.Abrechnung abrechnung = projectCache.getAbrechnung();
        for (ZusatzAbzug za : abrechnung.getVorschuss()) {
            detailData.add(new ZusatzAbzug2(za));
        }
        tblZusatzAbzug.setDisable(abrechnung.getVorschuss().isEmpty());
    }

    void updatePropertySheet() {
        // Items are rebuilt from scratch on each call, so every listener attached below belongs to
        // a fresh VorschussItem with its own property. Listeners therefore do not accumulate on
        // one shared property.
        propertySheet.getItems().clear();
        propertySheet.setPropertyEditorFactory(new VorschussPropertyEditorFactory());
        VorschussItem bfiVorschussActive = new VorschussItem(projectCache, VorschussItem.CATEGORY_BASIC, VorschussItem.KEY_VORSCHUSS_ACTIVE);
        propertySheet.getItems().add(bfiVorschussActive);
        Optional<ObservableValue<?>> obsES = bfiVorschussActive.getObservableValue();
        // The property changes only through VorschussItem.setValue. Rebuilding here refreshes the
        // table and re-evaluates whether the variant and share items are editable or shown.
        obsES.ifPresent(observableValue -> observableValue.addListener((observable, oldValue, newValue) -> {
            LOGGER.info("VorschussActive changed --> " + newValue);
            updateTable();
            updatePropertySheet();
        }));
        /* Vorschuss Variante */
        boolean isEditableVariante = true;
        Project.Abrechnung abrechnung = projectCache.getAbrechnung();
        // Without Vorschuss entries, the variant and share items are shown read-only.
        if (abrechnung.getVorschuss().isEmpty()) {
            isEditableVariante = false;
        }
        VorschussItem bfiVorschussVariante = new VorschussItem(projectCache, VorschussItem.CATEGORY_BASIC, VorschussItem.KEY_VORSCHUSS_VARIANTE, isEditableVariante);
        propertySheet.getItems().add(bfiVorschussVariante);
        /* Vorschuss Anteil BF */
        if (projectCache.getInformation().getAusschreibungTyp() != AusschreibungTyp.EINHEITSPREIS) {
            VorschussItem bfiVorschussAnteilBF = new VorschussItem(projectCache, VorschussItem.CATEGORY_BASIC, VorschussItem.KEY_VORSCHUSS_ANTEIL_BF, isEditableVariante);
            propertySheet.getItems().add(bfiVorschussAnteilBF);
        }
    }

    /**
     * Index 0 stands for the percentage variant and index 1 for the cost-ratio variant, and
     * getValue and setValue depend on that order.
     */
    List<String> getListVorschussVariante() {
        if (listVorschussVariante == null) {
            if (LanguageResourceBundle.getLocalee() == Locale.ITALY) {
                //noinspection SpellCheckingInspection
                listVorschussVariante = Arrays.asList("Acconto percentuale (raccomandato)", "Rapporto costi");
            } else {
                listVorschussVariante = Arrays.asList("Prozentsatz Vorschuss (empfohlen)", "Verhältnis Kosten");
            }
        }
        return listVorschussVariante;
    }

    /**
     * Index 0 stands for net and index 1 for gross; the order is relied on by
     * VorschussItem.getValue and setValue.
     */
    List<String> getListVorschussAnteilBF() {
        if (listVorschussAnteilBF == null) {
            //noinspection SpellCheckingInspection
            if (LanguageResourceBundle.getLocalee() == Locale.ITALY) {
                listVorschussAnteilBF = Arrays.asList("Netto (raccomandato)", "Brutto");
            } else {
                listVorschussAnteilBF = Arrays.asList("Netto (empfohlen)", "Brutto");
            }
        }
        return listVorschussAnteilBF;
    }

    // ----------------------------------------------------------------------------------------------------------------
    // PropertyEditorFactory
    // ----------------------------------------------------------------------------------------------------------------
    public class VorschussPropertyEditorFactory extends DefaultPropertyEditorFactory {

        /**
         * The variant and share items get choice editors over the localized label lists. Every
         * other item, including the Boolean active flag, falls through to the default factory,
         * which picks an editor from getType.
         */
        @Override
        public PropertyEditor<?> call(PropertySheet.Item item) {
            if (item instanceof VorschussItem vsItem) {
                if(vsItem.key.equals(VorschussItem.KEY_VORSCHUSS_VARIANTE)) {
                    return Editors.createChoiceEditor(vsItem, getListVorschussVariante());
                } else if(vsItem.key.equals(VorschussItem.KEY_VORSCHUSS_ANTEIL_BF)) {
                    return Editors.createChoiceEditor(vsItem, getListVorschussAnteilBF());
                }
            }
            return super.call(item);
        }
    }

    // ----------------------------------------------------------------------------------------------------------------
    // VorschussItem
    // ----------------------------------------------------------------------------------------------------------------

    public class VorschussItem implements PropertySheet.Item {
        public static final String CATEGORY_BASIC = "Basic";
        /**
         * The key decides how every method below behaves; keys other than these three give a
         * String type, a null value and a no-op setValue.
         */
        public static final String KEY_VORSCHUSS_ACTIVE = RESOURCE_KEY_LBL_VORSCHUSS_VERWENDEN;
        public static final String KEY_VORSCHUSS_VARIANTE = RESOURCE_KEY_LBL_VORSCHUSS_VARIANTE;
        public static final String KEY_VORSCHUSS_ANTEIL_BF = RESOURCE_KEY_LBL_VORSCHUSS_ANTEIL_BF;
        /**
         * Captured once at construction, so an item keeps editing the Abrechnung it was created
         * with.
         */
        final Project.Abrechnung abrechnung;
        private final String key;
        private final String category;
        /**
         * Created only for the active key and null for other keys, so the active branch of
         * setValue and getObservableValue depend on the item having that key.
         */
        private BooleanProperty vorschussActive;
        private final boolean isEditable;

        public VorschussItem(ProjectCache projectCache, String category, String key) {
            this(projectCache, category, key, true);
        }

        public VorschussItem(ProjectCache projectCache, String category, String key, boolean isEditable) {
            this.abrechnung = projectCache.getAbrechnung();
            this.key = key;
            this.category = category;
            if (Objects.equals(key, KEY_VORSCHUSS_ACTIVE)) {
                vorschussActive = new SimpleBooleanProperty(!this.abrechnung.getVorschuss().isEmpty());
            }
            this.isEditable = isEditable;
        }

        @Override
        public Class<?> getType() {
            // Only the active flag reports Boolean, which lets the default editor factory render
            // it; the two choice keys are handled by VorschussPropertyEditorFactory before their
            // type matters.
            return switch (key) {
                case KEY_VORSCHUSS_ACTIVE -> Boolean.class;
                case KEY_VORSCHUSS_VARIANTE, KEY_VORSCHUSS_ANTEIL_BF-> Enum.class;
                default -> String.class;
            };
        }

        @Override
        public String getCategory() {
            return category;
        }

        @Override
        public String getName() {
            // The sheet shows the localized description as the item's name.
            return getDescription();
        }

        @Override
        public String getDescription() {
            return resourceBundleHelper.getResourceString(key);
        }

        @Override
        public boolean isEditable() {
            return isEditable;
        }


        @Override
        public Object getValue() {
            return switch (key) {
                // Derived from the Abrechnung on every read instead of from vorschussActive, so it
                // always matches the data.
                case KEY_VORSCHUSS_ACTIVE -> !abrechnung.getVorschuss().isEmpty();
                case KEY_VORSCHUSS_VARIANTE -> {
                    // Only the code "VorschussVarianteVerhaeltnisKosten" selects entry 1; any
                    // other value, including an absent one, shows entry 0, the percentage variant.
                    String var = InfosUtil.getString(abrechnung, "VorschussVariante");
                    if ("VorschussVarianteVerhaeltnisKosten".equals(var)) {
                        yield getListVorschussVariante().get(1);
                    } else {
                        yield getListVorschussVariante().getFirst();
                    }
                }
                case KEY_VORSCHUSS_ANTEIL_BF -> {
                    // Only "VorschussAnteilBFBrutto" selects the gross entry; anything else,
                    // including no stored value, shows net.
                    String anteil = InfosUtil.getString(abrechnung, "VorschussAnteilBF");
                    if ("VorschussAnteilBFBrutto".equals(anteil)) {
                        yield getListVorschussAnteilBF().get(1);
                    } else {
                        yield getListVorschussAnteilBF().getFirst();
                    }
                }
                default -> null;
            };
        }

        @Override
        public void setValue(Object value) {
            switch (key) {
                case KEY_VORSCHUSS_ACTIVE -> {
                    // A null or non-Boolean value leaves the data untouched but still resyncs the
                    // property below. Switching off clears the entries and resets the stored
                    // variant, while the stored share value is kept.
                    if ((value != null) && (value instanceof Boolean b)) {
                        if (b) {
                            AbrechnungUtil.initVorschuss(abrechnung);
                        } else {
                            abrechnung.getVorschuss().clear();
                            InfosUtil.setString(abrechnung, "VorschussVariante", null);
                        }
                    }
                    // Setting the property fires the rebuild listener only on a real change. For
                    // example, true on an empty list followed by initVorschuss filling it turns
                    // false into true and triggers the rebuild.
                    vorschussActive.set(!abrechnung.getVorschuss().isEmpty());
                }
                case KEY_VORSCHUSS_VARIANTE -> {
                    // Defaults to the percentage code. Only a String found at index 1 of the label
                    // list switches to the cost-ratio code, so null, unknown labels and index 0
                    // all store the default. For example, "Rapporto costi" under the Italian
                    // locale has index 1.
                    String sval = "VorschussVarianteProzentsatz"; //$NON-NLS-1$
                    if (value instanceof String) {
                        int iIndex = getListVorschussVariante().indexOf(value);
                        if (iIndex >= 0) {
                            if (iIndex != 0) {
                                if (iIndex == 1) {
                                    sval = "VorschussVarianteVerhaeltnisKosten"; //$NON-NLS-1$
                                }
                            }
                        }

                    }
                    InfosUtil.setString(abrechnung, "VorschussVariante", sval); //$NON-NLS-1$
                }
                case KEY_VORSCHUSS_ANTEIL_BF -> {
                    // Defaults to net; only a label at index 1, "Brutto" in both languages, stores
                    // the gross code.
                    String santeil = "VorschussAnteilBFNetto"; //$NON-NLS-1$
                    if (value instanceof String) {
                        int iIndex = getListVorschussAnteilBF().indexOf(value);
                        if (iIndex >= 0) {
                            if (iIndex != 0) {
                                if (iIndex == 1) {
                                    santeil = "VorschussAnteilBFBrutto"; //$NON-NLS-1$
                                }
                            }
                        }

                    }
                    InfosUtil.setString(abrechnung, "VorschussAnteilBF", santeil); //$NON-NLS-1$
                }
            }
        }

        @Override
        public Optional<ObservableValue<?>> getObservableValue() {
            // Only the active item exposes an observable value; updatePropertySheet subscribes to
            // it.
            if (Objects.equals(key, KEY_VORSCHUSS_ACTIVE)) {
                return Optional.of(vorschussActive);
            }
            return Optional.empty();
        }
    }
}
