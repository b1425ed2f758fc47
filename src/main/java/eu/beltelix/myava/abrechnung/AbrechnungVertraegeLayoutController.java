/*
 * JavaFX controller for a billing view, with a ControlsFX property sheet for main-contract data
 * and a table with one row per variant. After FXML injection, initialize prepares the table
 * columns and its backing list. updateData then stores the project cache, builds the property
 * sheet, fills the table, and rebuilds the sheet each time the shared berechnungUpdate property
 * changes. Each sheet item reads and writes its value in the billing object's info entries through
 * InfosUtil. Editing the manual-amount flag or the manual amount stamps berechnungUpdate with the
 * current time, which rebuilds every item from the newly stored state.
 */
package eu.beltelix.myava.abrechnung;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.beans.Zusatzvertrag2;
import eu.beltelix.myava.javafx.util.converter.MyBigDecimalStringConverter;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.project._2017.AusschreibungTyp;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.Variante;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.AbrechnungUtil;
import eu.beltelix.myava.util.AngebotUtil;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.InfosUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.TimeUtil;
import eu.beltelix.myava.util.VarianteUtil;
import eu.beltelix.myava.util.VertragsbedingungenUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.math.BigDecimal;
import java.net.URL;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Objects;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.CheckBoxTableCell;

import javax.xml.datatype.XMLGregorianCalendar;

import org.controlsfx.control.PropertySheet;
import org.controlsfx.property.editor.DefaultPropertyEditorFactory;
import org.controlsfx.property.editor.PropertyEditor;

public class AbrechnungVertraegeLayoutController implements Initializable {
    /**
     * Classpath locations of the FXML layout and resource bundle that this controller is loaded
     * with.
     */
    public static final String RESOURCE_LOCATION = "eu/beltelix/myava/abrechnung/AbrechnungVertraegeLayout.fxml";
    public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/abrechnung/AbrechnungVertraegeLayout";
    /**
     * These keys serve two purposes: they look up localized labels through resourceBundleHelper,
     * and they are the case labels that AbrechnungHauptvertragItem switches on.
     */
    static final String RESOURCE_KEY_DATUM = "datum";
    static final String RESOURCE_KEY_NR = "nr";
    static final String RESOURCE_KEY_PROTOKOLL_NR = "protokollNr";
    static final String RESOURCE_KEY_ARBEITSTAGE = "arbeitstage";
    static final String RESOURCE_KEY_BETRAG_ARBEITEN_MANUELL_ANPASSEN = "betragArbeitenManuellAnpassen";
    static final String RESOURCE_KEY_BETRAG_ARBEITEN = "betragArbeiten";
    static final String RESOURCE_KEY_KOSTEN_SICHERHEIT = "kostenSicherheit";
    static final String RESOURCE_KEY_GESAMTKOSTEN = "gesamtkosten";
    static final String RESOURCE_KEY_ABSCHLAG_GESAMT = "abschlagGesamt";
    static final String RESOURCE_KEY_ABSCHLAG_OHNE_SICHERHEIT = "abschlagOhneSicherheit";
    static final String RESOURCE_KEY_GENEHMIGT_AM = "genehmigtAm";
    static final String RESOURCE_KEY_GENEHMIGT_MIT = "genehmigtMit";
    private static final Logger LOGGER = Logger.getLogger(AbrechnungVertraegeLayoutController.class.getName());
    static {
        // Attaches the shared file handler only when it exists; a SecurityException is swallowed
        // so that logging setup cannot stop class initialization.
        try {
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (SecurityException ex) {
        }
    }
    /**
     * The three fields below are set by updateData, and updateTable reads them, so updateData must
     * run before any table refresh.
     */
    ProjectCache projectCache;
    Information information;
    Project.Abrechnung abrechnung;
    @FXML
    PropertySheet propertySheet;
    @FXML
    TableView<Zusatzvertrag2> tblZusatzvertraege;
    @FXML
    TableColumn<Zusatzvertrag2, String> colBeschreibung;
    @FXML
    TableColumn<Zusatzvertrag2, Boolean> colGenehmigt;
    @FXML
    TableColumn<Zusatzvertrag2, LocalDate> colDatum;
    @FXML
    TableColumn<Zusatzvertrag2, String> colNr;
    @FXML
    TableColumn<Zusatzvertrag2, String> colProtokollNr;
    @FXML
    TableColumn<Zusatzvertrag2, BigDecimal> colBetrag;
    @FXML
    TableColumn<Zusatzvertrag2, BigDecimal> colBetragOhneAbschlag;
    /**
     * Backing list for the variant table, filled by updateTable and shown through a SortedList.
     */
    ObservableList<Zusatzvertrag2> detailData;
    private ResourceBundleHelper resourceBundleHelper;

    @Override
    public void initialize(URL url, ResourceBundle resourceBundle) {
        LOGGER.info("Init called");
        // Items read their labels from this helper, so the sheet must not be built before
        // initialize has run.
        resourceBundleHelper = new ResourceBundleHelper(resourceBundle);

        colBeschreibung.setCellValueFactory(cellData -> cellData.getValue().beschreibungProperty());
        colBeschreibung.setSortable(false);

        colGenehmigt.setCellValueFactory(cellData -> cellData.getValue().genehmigtProperty());
        // CheckBoxTableCell binds to the observable returned by the cell value factory, so the box
        // reflects genehmigtProperty of each row.
        colGenehmigt.setCellFactory(column -> new CheckBoxTableCell<>());
        colGenehmigt.setSortable(false);

        colDatum.setCellValueFactory(cellData -> cellData.getValue().datumProperty());

        // Renders dates as two-digit day, two-digit month and four-digit year, separated by dots.
        final DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy");
        colDatum.setCellFactory(column -> new TableCell<>() {

            @Override
            protected void updateItem(LocalDate item, boolean empty) {
                super.updateItem(item, empty);

                // Cells are reused while scrolling, so an empty or null cell must clear its text
                // and style, or it would show a previous row's date.
                if (item != null && !empty) {
                    this.setText(dateFormatter.format(item));
                } else {
                    this.setText(null);
                    this.setStyle("");
                }
            }
        });
        colDatum.setSortable(false);

        colNr.setCellValueFactory(cellData -> cellData.getValue().nrProperty());
        colNr.setSortable(false);

        colProtokollNr.setCellValueFactory(cellData -> cellData.getValue().protokollNrProperty());
        colProtokollNr.setSortable(false);

        // One converter, appending " €" with two decimals, is shared by both amount columns.
        final MyBigDecimalStringConverter lbdc = new MyBigDecimalStringConverter(" €", 2);

        colBetrag.setCellValueFactory(cellData -> cellData.getValue().betragProperty());
        colBetrag.setCellFactory(column -> new TableCell<>() {

            @Override
            protected void updateItem(BigDecimal item, boolean empty) {
                super.updateItem(item, empty);

                if (item != null && !empty) {
                    this.setText(lbdc.toString(item));
                } else {
                    this.setText(null);
                    this.setStyle("");
                }
            }
        });
        colBetrag.setSortable(false);

        colBetragOhneAbschlag.setCellValueFactory(cellData -> cellData.getValue().betragOhneAbschlagProperty());
        colBetragOhneAbschlag.setCellFactory(column -> new TableCell<>() {

            @Override
            protected void updateItem(BigDecimal item, boolean empty) {
                super.updateItem(item, empty);

                if (item != null && !empty) {
                    this.setText(lbdc.toString(item));
                } else {
                    this.setText(null);
                    this.setStyle("");
                }
            }
        });
        colBetragOhneAbschlag.setSortable(false);

        // All seven columns are set unsortable, so header clicks never set a comparator and rows
        // keep the order in which updateTable added them.
        detailData = FXCollections.observableArrayList();

        // Wrap the ObservableList in a SortedList.
        final SortedList<Zusatzvertrag2> sortedList = new SortedList<>(detailData);

        // Bind the SortedList comparator to the TableView comparator.
        tblZusatzvertraege.setItems(sortedList);
        // With the binding in place, any comparator the table does get is applied to the
        // SortedList rather than to detailData itself.
        sortedList.comparatorProperty().bind(tblZusatzvertraege.comparatorProperty());

        // CSS -------------------------------------------------------------------------------------------------------
        tblZusatzvertraege.getStylesheets().add("styles/treeTableView.css");
    }

    /**
     * Each call adds another listener to berechnungUpdate, so calling it again with the same
     * property makes every later change rebuild the sheet once per registration.
     */
    public void updateData(ProjectCache projectCache, ObjectProperty<Long> berechnungUpdate) {
        this.projectCache = projectCache;
        information = projectCache.getInformation();
        abrechnung = projectCache.getAbrechnung();

        // Update the property sheet on berechnung update
        berechnungUpdate.addListener((observable, oldValue, newValue) -> updatePropertySheet(projectCache, berechnungUpdate));
        // The listener fires only on later changes, so the first build is done directly here.
        updatePropertySheet(projectCache, berechnungUpdate);

        // The table is filled only here; a berechnungUpdate change rebuilds the sheet but leaves
        // the table rows untouched.
        updateTable();
    }

    /**
     * Rebuilds the rows from scratch, one per variant of the billing, in the order getVariante
     * returns them; an empty variant list leaves an empty table.
     */
    void updateTable() {
        detailData.clear();
        for (final Variante v : abrechnung.getVariante()) {
            final Zusatzvertrag2 zv2 = new Zusatzvertrag2(v);

            final Integer id = VarianteUtil.getVarianteId(abrechnung, v);
            // The label is the variant id plus a fixed suffix, so id 3 is shown as "3. Variante".
            zv2.beschreibungProperty().set(id + ". Variante");

            final BigDecimal bdSum = AbrechnungUtil.getVarianteBetrag(projectCache.getProject(), v);
            zv2.betragProperty().set(bdSum);

            // For unit-price tenders the column for the amount without discount is hidden and that
            // row value stays unset; nothing here makes the column visible again.
            if (information.getAusschreibungTyp() == AusschreibungTyp.EINHEITSPREIS) {
                colBetragOhneAbschlag.setVisible(false);
            } else {
                // The extra true argument asks AbrechnungUtil for the variant amount without the
                // discount, which fills the second amount column.
                final BigDecimal bdSumOhneAbschlag = AbrechnungUtil.getVarianteBetrag(projectCache.getProject(), v, true);
                zv2.betragOhneAbschlagProperty().set(bdSumOhneAbschlag);
            }

            detailData.add(zv2);
        }
    }

    /**
     * Discards the old items and creates twelve fresh ones in a fixed display order; each new item
     * reads current state and starts with an empty summary cache, so computed values are
     * recalculated.
     */
    void updatePropertySheet(ProjectCache projectCache, ObjectProperty<Long> berechnungUpdate) {
        propertySheet.getItems().clear();

        propertySheet.setPropertyEditorFactory(new AbrechnungHauptvertragPropertyEditorFactory());

        // Hauptvertrag
        propertySheet.getItems().add(new AbrechnungHauptvertragItem(projectCache, AbrechnungHauptvertragItem.CATEGORY_BASIC, RESOURCE_KEY_DATUM));
        propertySheet.getItems().add(new AbrechnungHauptvertragItem(projectCache, AbrechnungHauptvertragItem.CATEGORY_BASIC, RESOURCE_KEY_NR));
        propertySheet.getItems().add(new AbrechnungHauptvertragItem(projectCache, AbrechnungHauptvertragItem.CATEGORY_BASIC, RESOURCE_KEY_PROTOKOLL_NR));
        propertySheet.getItems().add(new AbrechnungHauptvertragItem(projectCache, AbrechnungHauptvertragItem.CATEGORY_BASIC, RESOURCE_KEY_ARBEITSTAGE));

        var ahviAnpassen = new AbrechnungHauptvertragItem(projectCache, AbrechnungHauptvertragItem.CATEGORY_BASIC, RESOURCE_KEY_BETRAG_ARBEITEN_MANUELL_ANPASSEN);
        // Toggling the manual flag stamps berechnungUpdate with the current time, so the value
        // changes and triggers a full rebuild; the rebuilt items then switch the amount row
        // between a numeric editor and a read-only text.
        if (ahviAnpassen.getObservableValue().isPresent()) {
            ahviAnpassen.getObservableValue().get().addListener((observable, oldValue, newValue) -> berechnungUpdate.set(System.currentTimeMillis()));
        }
        propertySheet.getItems().add(ahviAnpassen);

        var ahviBetrag = new AbrechnungHauptvertragItem(projectCache, AbrechnungHauptvertragItem.CATEGORY_BASIC, RESOURCE_KEY_BETRAG_ARBEITEN);
        if (ahviBetrag.getObservableValue().isPresent()) {
            // Committing a new manual amount likewise triggers a rebuild, which refreshes the cost
            // and discount rows derived from it.
            ahviBetrag.getObservableValue().get().addListener((observable, oldValue, newValue) -> berechnungUpdate.set(System.currentTimeMillis()));
        }
        propertySheet.getItems().add(ahviBetrag);

        propertySheet.getItems().add(new AbrechnungHauptvertragItem(projectCache, AbrechnungHauptvertragItem.CATEGORY_BASIC, RESOURCE_KEY_KOSTEN_SICHERHEIT));
        propertySheet.getItems().add(new AbrechnungHauptvertragItem(projectCache, AbrechnungHauptvertragItem.CATEGORY_BASIC, RESOURCE_KEY_GESAMTKOSTEN));
        propertySheet.getItems().add(new AbrechnungHauptvertragItem(projectCache, AbrechnungHauptvertragItem.CATEGORY_BASIC, RESOURCE_KEY_ABSCHLAG_GESAMT));
        propertySheet.getItems().add(new AbrechnungHauptvertragItem(projectCache, AbrechnungHauptvertragItem.CATEGORY_BASIC, RESOURCE_KEY_ABSCHLAG_OHNE_SICHERHEIT));
        propertySheet.getItems().add(new AbrechnungHauptvertragItem(projectCache, AbrechnungHauptvertragItem.CATEGORY_BASIC, RESOURCE_KEY_GENEHMIGT_AM));
        propertySheet.getItems().add(new AbrechnungHauptvertragItem(projectCache, AbrechnungHauptvertragItem.CATEGORY_BASIC, RESOURCE_KEY_GENEHMIGT_MIT));
    }

    /**
     * Delegates every item to the default ControlsFX editor choice, which follows each item's
     * getType.
     */
    public static class AbrechnungHauptvertragPropertyEditorFactory extends DefaultPropertyEditorFactory {

        @Override
        public PropertyEditor<?> call(PropertySheet.Item item) {
            return super.call(item);
        }
    }

    /**
     * Inner, not static, because getDescription uses the outer controller's resourceBundleHelper;
     * each instance represents one row of the sheet, chosen by key, and stores its values in the
     * billing info entries whose names begin with "Hauptvertrag".
     */
    public class AbrechnungHauptvertragItem implements PropertySheet.Item {

        /**
         * Every item is created with this single category.
         */
        public static final String CATEGORY_BASIC = "Basic";
        /**
         * Aliases of the outer resource keys, so the switch statements below can use them as case
         * labels.
         */
        public static final String KEY_DATUM = RESOURCE_KEY_DATUM;
        public static final String KEY_NR = RESOURCE_KEY_NR;
        public static final String KEY_PROTOKOLL_NR = RESOURCE_KEY_PROTOKOLL_NR;
        public static final String KEY_ARBEITSTAGE = RESOURCE_KEY_ARBEITSTAGE;
        public static final String KEY_BETRAG_ARBEITEN_MANUELL_ANPASSEN = RESOURCE_KEY_BETRAG_ARBEITEN_MANUELL_ANPASSEN;
        public static final String KEY_BETRAG_ARBEITEN = RESOURCE_KEY_BETRAG_ARBEITEN;
        public static final String KEY_KOSTEN_SICHERHEIT = RESOURCE_KEY_KOSTEN_SICHERHEIT;
        public static final String KEY_GESAMTKOSTEN = RESOURCE_KEY_GESAMTKOSTEN;
        public static final String KEY_ABSCHLAG_GESAMT = RESOURCE_KEY_ABSCHLAG_GESAMT;
        public static final String KEY_ABSCHLAG_OHNE_SICHERHEIT = RESOURCE_KEY_ABSCHLAG_OHNE_SICHERHEIT;
        public static final String KEY_GENEHMIGT_AM = RESOURCE_KEY_GENEHMIGT_AM;
        public static final String KEY_GENEHMIGT_MIT = RESOURCE_KEY_GENEHMIGT_MIT;
        final ProjectCache projectCache;
        final Information information;
        final Project.Abrechnung abrechnung;
        // Angebot Summe -------------------------------------------------------------------------
        AngebotUtil.AngebotSummary as;
        // Berechnungsdetails --------------------------------------------------------------------
        final ProjectCache.Precision aufAbschlagPrecision;
        final MyBigDecimalStringConverter lbdscEuro = new MyBigDecimalStringConverter(" €", 2);
        /**
         * betragManuell and betrag are created for every item, but getObservableValue exposes them
         * only for the manual-flag and amount keys.
         */
        final BooleanProperty betragManuell;
        final ObjectProperty<BigDecimal> betrag;
        private final String key;
        private final String category;

        /**
         * Reads the manual flag from the billing; when it is set, loads the stored manual amount
         * into betrag.
         */
        public AbrechnungHauptvertragItem(ProjectCache projectCache, String category, String key) {
            this.projectCache = projectCache;
            this.information = projectCache.getInformation();
            this.abrechnung = projectCache.getAbrechnung();
            this.key = key;
            this.category = category;

            aufAbschlagPrecision = AngebotUtil.getAufAbschlagPrecision(information);

            betragManuell = new SimpleBooleanProperty(InfosUtil.getBoolean(abrechnung, "HauptvertragBetragManuellAnpassen"));
            betrag = new SimpleObjectProperty<>();

            if (betragManuell.get()) {
                var bdBetrag = InfosUtil.getDecimal(abrechnung, "HauptvertragBetragManuell");

                // compareTo also treats a stored 0.00 as zero, so a zero or missing amount is
                // seeded from the non-manual summary and written back; for example, a sum without
                // security of 1200.00 becomes the stored manual amount. Building an item can
                // therefore change the billing data.
                if ((bdBetrag == null || bdBetrag.compareTo(BigDecimal.ZERO) == 0) &&
                        getAngebotSummary().asNotManual != null) {
                    bdBetrag = getAngebotSummary().asNotManual.sumOhneSicherheit;

                    InfosUtil.setDecimal(abrechnung, "HauptvertragBetragManuell", bdBetrag);
                }
                betrag.set(bdBetrag);

            }
        }

        /**
         * The type tells the property sheet which editor to use; computed amounts and percentages
         * are returned as preformatted String values.
         */
        @Override
        public Class<?> getType() {
            switch (key) {
                case KEY_GESAMTKOSTEN, KEY_KOSTEN_SICHERHEIT, KEY_ABSCHLAG_GESAMT, KEY_ABSCHLAG_OHNE_SICHERHEIT -> {
                    return String.class;
                }
                case KEY_DATUM, KEY_GENEHMIGT_AM -> {
                    return LocalDate.class;
                }
                case KEY_BETRAG_ARBEITEN_MANUELL_ANPASSEN -> {
                    return Boolean.class;
                }
                case KEY_BETRAG_ARBEITEN -> {
                    // Must agree with getValue: a BigDecimal editor while the amount is manual,
                    // otherwise the formatted sum as text.
                    return (betragManuell.get()) ? (BigDecimal.class) : (String.class);
                }
                default -> {
                    return String.class;
                }
            }
        }

        public String getCategory() {
            return category;
        }

        /**
         * The displayed name is the same localized label as the description.
         */
        public String getName() {
            return getDescription();
        }

        public String getDescription() {
            return resourceBundleHelper.getResourceString(key);
        }

        /**
         * Date, number, manual-flag and approval fields can be edited; the amount only while
         * manual entry is on; working days and every computed value are read-only.
         */
        public boolean isEditable() {
            return switch (key) {
                case KEY_DATUM, KEY_NR, KEY_PROTOKOLL_NR, KEY_BETRAG_ARBEITEN_MANUELL_ANPASSEN,
                        KEY_GENEHMIGT_AM, KEY_GENEHMIGT_MIT -> true;
                case KEY_BETRAG_ARBEITEN -> betragManuell.get();
                default -> false;
            };
        }

        /**
         * Computed at most once per item; because updatePropertySheet creates new items, each
         * rebuild recalculates the summary.
         */
        private AngebotUtil.AngebotSummary getAngebotSummary() {
            if (as == null) {
                as = AbrechnungUtil.getAngebotSummary(projectCache);
            }
            return as;
        }

        public Object getValue() {
            switch (key) {
                case KEY_DATUM -> {
                    // A missing date is returned as null, so the date editor shows empty.
                    final XMLGregorianCalendar xgcHVD = InfosUtil.getDate(abrechnung, "HauptvertragDatum");
                    if (xgcHVD == null) {
                        return null;
                    } else {
                        return TimeUtil.toLocalDate(xgcHVD);
                    }
                }
                case KEY_NR -> {
                    return InfosUtil.getString(abrechnung, "HauptvertragNr");
                }
                case KEY_PROTOKOLL_NR -> {
                    return InfosUtil.getString(abrechnung, "HauptvertragProtokollNr");
                }
                case KEY_ARBEITSTAGE -> {
                    // Working days come from the contract conditions entry "Art20_Abs1"; a missing
                    // value is shown as an empty string.
                    final Information.Vertragsbedingungen vb = ProjectUtil.getVertragsbedingungen(projectCache.getProject());
                    final BigDecimal bd = VertragsbedingungenUtil.getDecimal(vb, "Art20_Abs1");
                    if (bd == null) {
                        return "";
                    } else {
                        // toPlainString avoids scientific notation, so a value such as 1E+1 is
                        // shown as "10".
                        return bd.toPlainString();
                    }
                }
                // BERECHNUNG
                case KEY_BETRAG_ARBEITEN_MANUELL_ANPASSEN -> {
                    return InfosUtil.getBoolean(abrechnung, "HauptvertragBetragManuellAnpassen");
                }
                case KEY_BETRAG_ARBEITEN -> {
                    if (betragManuell.get()) {
                        return betrag.get();
                    } else {
                        // Without manual entry, the amount row shows the offer sum without
                        // security, formatted as euros.
                        return lbdscEuro.toString(getAngebotSummary().sumOhneSicherheit);
                    }
                }
                case KEY_KOSTEN_SICHERHEIT -> {
                    return lbdscEuro.toString(getAngebotSummary().sicherheit);
                }
                case KEY_GESAMTKOSTEN -> {
                    // Total costs are derived from the project and the cached summary and then
                    // formatted as euros.
                    final BigDecimal bdSum = AbrechnungUtil.getSumme(projectCache.getProject(), getAngebotSummary());
                    return lbdscEuro.toString(bdSum);
                }
                case KEY_ABSCHLAG_GESAMT -> {
                    // Each precision constant maps to the formatter with that many decimals, and "
                    // %" is appended to the result.
                    return switch (aufAbschlagPrecision) {
                        case PRECISION_2 -> NumberToFormat.format2(AbrechnungUtil.getAbschlagGesamt(projectCache.getProject(),
                                getAngebotSummary())) + " %";
                        case PRECISION_4 -> NumberToFormat.format4(AbrechnungUtil.getAbschlagGesamt(projectCache.getProject(),
                                getAngebotSummary())) + " %";
                        case PRECISION_8 -> NumberToFormat.format8(AbrechnungUtil.getAbschlagGesamt(projectCache.getProject(),
                                getAngebotSummary())) + " %";
                    };
                }
                case KEY_ABSCHLAG_OHNE_SICHERHEIT -> {
                    return switch (aufAbschlagPrecision) {
                        case PRECISION_2 -> NumberToFormat.format2(AbrechnungUtil.getAbschlagOhneSicherheit(projectCache.getProject(),
                                getAngebotSummary())) + " %";
                        case PRECISION_4 -> NumberToFormat.format4(AbrechnungUtil.getAbschlagOhneSicherheit(projectCache.getProject(),
                                getAngebotSummary())) + " %";
                        case PRECISION_8 -> NumberToFormat.format8(AbrechnungUtil.getAbschlagOhneSicherheit(projectCache.getProject(),
                                getAngebotSummary())) + " %";
                    };
                }
                case KEY_GENEHMIGT_AM -> {
                    final XMLGregorianCalendar xgcHVG = InfosUtil.getDate(abrechnung, "HauptvertragGenehmigtAm");
                    if (xgcHVG == null) {
                        return null;
                    } else {
                        return TimeUtil.toLocalDate(xgcHVG);
                    }
                }
                case KEY_GENEHMIGT_MIT -> {
                    return InfosUtil.getString(abrechnung, "HauptvertragGenehmigtMit");
                }
                default -> {
                    return null;
                }
            }
        }

        /**
         * svalue is the string form of the edited value, or null; it is used only by the plain
         * text keys.
         */
        public void setValue(Object value) {
            final String svalue;

            if (value == null) {
                svalue = null;
            } else {
                svalue = value.toString();
            }

            switch (key) {
                case KEY_DATUM -> {
                    if (value == null) {
                        InfosUtil.setDate(abrechnung, "HauptvertragDatum", null);
                    } else if (value instanceof LocalDate ld) {
                        final XMLGregorianCalendar xgc = TimeUtil.toXMLGregorianCalendar(ld);
                        InfosUtil.setDate(abrechnung, "HauptvertragDatum", xgc);
                    }
                }
                case KEY_NR -> {
                    InfosUtil.setString(abrechnung, "HauptvertragNr", svalue);
                }
                case KEY_PROTOKOLL_NR -> {
                    InfosUtil.setString(abrechnung, "HauptvertragProtokollNr", svalue);
                }
                case KEY_ARBEITSTAGE -> {
                    // Not editable
                }
                // BERECHNUNG
                case KEY_BETRAG_ARBEITEN_MANUELL_ANPASSEN -> {
                    // Any value that is not a Boolean is treated as false.
                    Boolean bv = Boolean.FALSE;
                    if (value instanceof Boolean) {
                        bv = (Boolean) value;
                    }
                    InfosUtil.setBoolean(abrechnung, "HauptvertragBetragManuellAnpassen", bv);
                    // Enabling seeds the manual amount only when none is stored (zero is kept,
                    // unlike in the constructor); disabling removes the stored amount.
                    if (bv.booleanValue()) {
                        // Wertobjekt anlegen, falls noch nicht vorhanden
                        if (InfosUtil.getDecimal(abrechnung, "HauptvertragBetragManuell") == null &&
                                getAngebotSummary().asNotManual != null) {
                            InfosUtil.setDecimal(abrechnung, "HauptvertragBetragManuell", getAngebotSummary().asNotManual.sumOhneSicherheit);
                        }
                    } else {
                        InfosUtil.setDecimal(abrechnung, "HauptvertragBetragManuell", null);
                    }
                    // The billing data is written before this property changes, because the change
                    // fires the listener that rebuilds the sheet, and the new items must read the
                    // updated state.
                    betragManuell.set(bv.booleanValue());
                }
                case KEY_BETRAG_ARBEITEN -> {
                    if (value == null) {
                        InfosUtil.setDecimal(abrechnung, "HauptvertragBetragManuell", null);
                        betrag.set(null);
                    } else if (value instanceof BigDecimal bd) {
                        // The value is rounded with BigDecimalUtil.round2 before storing, so the
                        // stored entry and betrag hold the same number; setting betrag afterwards
                        // fires the rebuild listener.
                        bd = BigDecimalUtil.round2(bd);
                        InfosUtil.setDecimal(abrechnung, "HauptvertragBetragManuell", bd);
                        betrag.set(bd);
                    }
                }
                // Computed and read-only keys ignore writes, which matches isEditable returning
                // false for them.
                case KEY_KOSTEN_SICHERHEIT -> {
                    // Not editable
                }
                case KEY_GESAMTKOSTEN -> {
                    // Not editable
                }
                case KEY_ABSCHLAG_GESAMT, KEY_ABSCHLAG_OHNE_SICHERHEIT -> {
                    // Not editable
                }
                case KEY_GENEHMIGT_AM -> {
                    if (value == null) {
                        // Same handling as the contract date: null clears the entry, a LocalDate
                        // is converted, and other types are ignored.
                        InfosUtil.setDate(abrechnung, "HauptvertragGenehmigtAm", null);
                    } else if (value instanceof LocalDate ld) {
                        final XMLGregorianCalendar xgc = TimeUtil.toXMLGregorianCalendar(ld);
                        InfosUtil.setDate(abrechnung, "HauptvertragGenehmigtAm", xgc);
                    }
                }
                case KEY_GENEHMIGT_MIT -> {
                    InfosUtil.setString(abrechnung, "HauptvertragGenehmigtMit", svalue);
                }
            }
        }

        /**
         * Only the manual flag and the amount expose an observable, so updatePropertySheet
         * attaches its rebuild listeners to these two items alone.
         */
        @Override
        public Optional<ObservableValue<?>> getObservableValue() {
            if (Objects.equals(key, KEY_BETRAG_ARBEITEN_MANUELL_ANPASSEN)) {
                return Optional.of(betragManuell);
            } else if (Objects.equals(key, KEY_BETRAG_ARBEITEN)) {
                return Optional.of(betrag);
            }
            return Optional.empty();
        }
    }
}
