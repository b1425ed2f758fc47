/*
 * Drives a JavaFX view for one Baufortschritt: a property sheet with its Abschluss date, two flags
 * (one shown only conditionally), its chosen Regielisten and three computed sums, an editable
 * table of ZusatzAbzug rows, and two per-contact summary tables. updateData must run after FXML
 * initialize, because it stores the project cache and Baufortschritt that every other method
 * reads. Edits in the sheet write straight into the model and schedule a rebuild; its sums are
 * computed on a background thread and handed back through Platform.runLater. The ZusatzAbzug table
 * is backed by a list kept index-aligned with the model's list. The contact tables are filled
 * lazily on worker threads, end with a Σ row, and can be exported.
 */
package eu.beltelix.myava.abrechnung;

import eu.beltelix.myava.AbstractPaneLayoutController;
import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.Language;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.beans.ZusatzAbzug2;
import eu.beltelix.myava.forms.FormsManager;
import eu.beltelix.myava.javafx.EditCell;
import eu.beltelix.myava.javafx.PropertyEditorHelper;
import eu.beltelix.myava.javafx.RangeDatePicker;
import eu.beltelix.myava.javafx.util.converter.MyBigDecimalStringConverter;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.project._2017.AusschreibungTyp;
import eu.beltelix.myava.project._2017.Baufortschritt;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.ProjectContact;
import eu.beltelix.myava.project._2017.Regieliste;
import eu.beltelix.myava.project._2017.ZusatzAbzug;
import eu.beltelix.myava.reports.MassenAbrechnungBean;
import eu.beltelix.myava.reports.PrintManager;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.AbrechnungUtil;
import eu.beltelix.myava.util.BaufortschrittUtil;
import eu.beltelix.myava.util.ContactUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.RegielisteUtil;
import eu.beltelix.myava.util.TimeUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.math.BigDecimal;
import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ListProperty;
import javafx.beans.property.LongProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleListProperty;
import javafx.beans.property.SimpleLongProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DatePicker;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.ToolBar;
import javafx.stage.Window;

import javax.xml.datatype.XMLGregorianCalendar;

import org.controlsfx.control.PropertySheet;
import org.controlsfx.property.editor.AbstractPropertyEditor;
import org.controlsfx.property.editor.DefaultPropertyEditorFactory;
import org.controlsfx.property.editor.PropertyEditor;

public class BaufortschrittLayoutController implements Initializable {

    public static final String RESOURCE_LOCATION = "eu/beltelix/myava/abrechnung/BaufortschrittLayout.fxml";
    public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/abrechnung/BaufortschrittLayout";

    static final String RESOURCE_KEY_ABSCHLUSS = "abschluss";
    static final String RESOURCE_KEY_ENDSTAND = "endstand";
    static final String RESOURCE_KEY_VORSCHUSS_ABSCHLIESSEN = "vorschussAbschliessen";
    static final String RESOURCE_KEY_BAUSUMME_BHR = "bausummeBHR";
    static final String RESOURCE_KEY_BAUSUMME_BF = "bausummeBF";
    static final String RESOURCE_KEY_ANTEIL_VORSCHUSS = "anteilVorschuss";
    static final String RESOURCE_KEY_REGIELISTEN = "regielisten";

    static final String RESOURCE_KEY_BUTTON_LOESCHEN = "button.loeschen";
    static final String RESOURCE_KEY_LBL_FORTFAHREN = "lbl.fortfahren";
    static final String RESOURCE_KEY_LBL_NUR_EINE_ZEILE_AUSWAHELEN = "lbl.nurEineZeileAuswaehlen";

    private final static Logger LOGGER = Logger.getLogger(BaufortschrittLayoutController.class.getName());
    static {
        // Adds the shared file handler when one is configured. A SecurityException from addHandler
        // is swallowed so that class initialization is not aborted.
        try {
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (final SecurityException ex) {}
    }

    /**
     * Set by updateData. ausschreibungTyp is read from the project information there and decides
     * which columns and figures this view shows from then on.
     */
    ProjectCache projectCache;
    Baufortschritt baufortschritt;
    AusschreibungTyp ausschreibungTyp;

    @FXML
    TabPane tabPane;

    @FXML
    Tab tabZusatzAbzug;

    @FXML
    PropertySheet propertySheet;

    @FXML
    ToolBar toolBarGarantierueckbehalt;

    @FXML
    TableView<ZusatzAbzug2> tblZusatzAbzug;

    @FXML
    TableColumn<ZusatzAbzug2, String> colBeschreibungDe;

    @FXML
    TableColumn<ZusatzAbzug2, String> colBeschreibungIt;

    @FXML
    TableColumn<ZusatzAbzug2, BigDecimal> colZusatzAbzugProzent;

    @FXML
    TableColumn<ZusatzAbzug2, BigDecimal> colZusatzAbzugWert;

    /**
     * Row wrappers shown in tblZusatzAbzug. Invariant: element k wraps element k of
     * baufortschritt.getZusatzAbzug(). updateData, addWert, removeWert and the move handlers
     * change both lists together, and the move handlers rely on this by swapping both lists at the
     * model index.
     */
    ObservableList<ZusatzAbzug2> detailData;

    @FXML
    ToolBar toolBarUnternehmenBHR;

    @FXML
    ToolBar toolBarUnternehmenBFS;

    @FXML
    ProgressIndicator progressIndicatorUnternehmenBHR;

    @FXML
    ProgressIndicator progressIndicatorUnternehmenBFS;

    @FXML
    TableView<Unternehmen2> tblUnternehmenBHR;

    @FXML
    TableView<Unternehmen2> tblUnternehmenBFS;

    @FXML
    TableColumn<Unternehmen2, String> colTypBHR;

    @FXML
    TableColumn<Unternehmen2, String> colTypBFS;

    @FXML
    TableColumn<Unternehmen2, String> colUnternehmenBHR;

    @FXML
    TableColumn<Unternehmen2, String> colUnternehmenBFS;

    @FXML
    TableColumn<Unternehmen2, BigDecimal> colAusschreibungBHR;

    @FXML
    TableColumn<Unternehmen2, BigDecimal> colAusschreibungBFS;

    @FXML
    TableColumn<Unternehmen2, BigDecimal> colAbschlagBHR;

    @FXML
    TableColumn<Unternehmen2, BigDecimal> colAbschlagBFS;

    @FXML
    TableColumn<Unternehmen2, BigDecimal> colVerantwortlichBHR;

    @FXML
    TableColumn<Unternehmen2, BigDecimal> colVerantwortlichBFS;

    @FXML
    TableColumn<Unternehmen2, BigDecimal> colAbzugSubBHR;

    @FXML
    TableColumn<Unternehmen2, BigDecimal> colAbzugSubBFS;

    @FXML
    TableColumn<Unternehmen2, BigDecimal> colRegielistenBHR;

    @FXML
    TableColumn<Unternehmen2, BigDecimal> colRegielistenBFS;

    @FXML
    TableColumn<Unternehmen2, BigDecimal> colDurchgefuehrtBHR;

    @FXML
    TableColumn<Unternehmen2, BigDecimal> colDurchgefuehrtBFS;

    /**
     * Rows of the two contact tables: one per project contact in contact order, then a blank row
     * and a Σ row appended by addSummaryLine. The refresh workers mutate these lists only inside
     * Platform.runLater, on the FX thread.
     */
    ObservableList<Unternehmen2> detailDataUnternehmenBHR;
    ObservableList<Unternehmen2> detailDataUnternehmenBFS;

    private ResourceBundleHelper resourceBundleHelper;

    /**
     * Fixed German and Italian descriptions written into the row that
     * handleAddWertGarantierueckbehalt creates, which also sets that row's percentage to -0.5.
     */
    public static final String GARANTIERUECKBEHALT_DE = "Garantierückbehalte von 0,5% auf den Betrag des Baufortschritts";
    public static final String GARANTIERUECKBEHALT_IT = "Ritenute di garanzia del 0,5% sull’importo del SAL";

    /**
     * Row model for both contact tables: two text columns for type and contact name, and six
     * nullable amounts. A null amount renders as an empty cell and is skipped when addSummaryLine
     * totals a column.
     */
    public static class Unternehmen2 {

        private final StringProperty typ = new SimpleStringProperty();
        private final StringProperty unternehmen = new SimpleStringProperty();
        private final ObjectProperty<BigDecimal> ausschreibung = new SimpleObjectProperty();
        private final ObjectProperty<BigDecimal> abschlag = new SimpleObjectProperty();
        private final ObjectProperty<BigDecimal> verantwortlich = new SimpleObjectProperty();
        private final ObjectProperty<BigDecimal> abzugSub = new SimpleObjectProperty();
        private final ObjectProperty<BigDecimal> regielisten = new SimpleObjectProperty();
        private final ObjectProperty<BigDecimal> durchgefuehrt = new SimpleObjectProperty();

        public StringProperty typProperty() {
            return typ;
        }

        public StringProperty unternehmenProperty() {
            return unternehmen;
        }

        public ObjectProperty<BigDecimal> ausschreibungProperty() {
            return ausschreibung;
        }

        public ObjectProperty<BigDecimal> abschlagProperty() {
            return abschlag;
        }

        public ObjectProperty<BigDecimal> verantwortlichProperty() {
            return verantwortlich;
        }

        public ObjectProperty<BigDecimal> abzugSubProperty() {
            return abzugSub;
        }

        public ObjectProperty<BigDecimal> regielistenProperty() {
            return regielisten;
        }

        public ObjectProperty<BigDecimal> durchgefuehrtProperty() {
            return durchgefuehrt;
        }
    }

    /**
     * Wires the three tables: each column gets a value factory bound to a row property, and
     * sorting is switched off column by column. Amount cells in the contact tables are read-only
     * text produced by a euro converter, while the ZusatzAbzug cells use EditCell so descriptions,
     * percentage and value can be typed in. Each table displays its backing list through a
     * SortedList bound to the table's comparator.
     */
    @Override
    public void initialize(final URL location, final ResourceBundle resources) {
        LOGGER.info("Init called");

        resourceBundleHelper = new ResourceBundleHelper(resources);

        final Locale locale = LanguageResourceBundle.getLocalee();

        // For the Italian locale the German description column moves one place right. With columns
        // [DE, IT, Prozent, Wert], removing DE at index 0 leaves [IT, Prozent, Wert], and
        // reinserting it at index 1 yields [IT, DE, Prozent, Wert].
        if (locale == Locale.ITALY) {
            // shift table columns
            final int i = tblZusatzAbzug.getColumns().indexOf(colBeschreibungDe);
            tblZusatzAbzug.getColumns().add(i + 1, tblZusatzAbzug.getColumns().remove(i));
        }

        tblZusatzAbzug.setEditable(true);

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

        // detailData is created here, so updateData and the add and remove handlers must not run
        // before initialize. The table displays the SortedList, but detailData is the list that
        // gets mutated.
        detailData = FXCollections.observableArrayList();
        final SortedList<ZusatzAbzug2> sortedList = new SortedList<>(detailData);
        tblZusatzAbzug.setItems(sortedList);
        sortedList.comparatorProperty().bind(tblZusatzAbzug.comparatorProperty());
        tblZusatzAbzug.setEditable(true);

        tblZusatzAbzug.getStylesheets().add("styles/treeTableView.css");

        // One converter instance is shared by all BHR amount cells; the BFS table gets its own
        // instance, lbdc1, below.
        final MyBigDecimalStringConverter lbdc = new MyBigDecimalStringConverter(" €", 2);

        colTypBHR.setCellValueFactory(cellData -> cellData.getValue().typProperty());
        colTypBHR.setSortable(false);
        colUnternehmenBHR.setCellValueFactory(cellData -> cellData.getValue().unternehmenProperty());
        colUnternehmenBHR.setSortable(false);
        colAusschreibungBHR.setCellValueFactory(cellData -> cellData.getValue().ausschreibungProperty());
        // Shows the converter text for a non-null amount in a non-empty cell and clears the text
        // otherwise. This stops a reused cell from keeping an old amount, and it leaves the blank
        // separator row empty.
        colAusschreibungBHR.setCellFactory(column -> new TableCell<>() {
            @Override
            protected void updateItem(final BigDecimal item, final boolean empty) {
                super.updateItem(item, empty);
                setText(((item != null) && !empty) ? lbdc.toString(item) : null);
            }
        });
        colAusschreibungBHR.setSortable(false);
        colAbschlagBHR.setCellValueFactory(cellData -> cellData.getValue().abschlagProperty());
        colAbschlagBHR.setCellFactory(column -> new TableCell<>() {
            @Override
            protected void updateItem(final BigDecimal item, final boolean empty) {
                super.updateItem(item, empty);
                setText(((item != null) && !empty) ? lbdc.toString(item) : null);
            }
        });
        colAbschlagBHR.setSortable(false);
        colVerantwortlichBHR.setCellValueFactory(cellData -> cellData.getValue().verantwortlichProperty());
        colVerantwortlichBHR.setCellFactory(column -> new TableCell<>() {
            @Override
            protected void updateItem(final BigDecimal item, final boolean empty) {
                super.updateItem(item, empty);
                setText(((item != null) && !empty) ? lbdc.toString(item) : null);
            }
        });
        colVerantwortlichBHR.setSortable(false);
        colAbzugSubBHR.setCellValueFactory(cellData -> cellData.getValue().abzugSubProperty());
        colAbzugSubBHR.setCellFactory(column -> new TableCell<>() {
            @Override
            protected void updateItem(final BigDecimal item, final boolean empty) {
                super.updateItem(item, empty);
                setText(((item != null) && !empty) ? lbdc.toString(item) : null);
            }
        });
        colAbzugSubBHR.setSortable(false);
        colRegielistenBHR.setCellValueFactory(cellData -> cellData.getValue().regielistenProperty());
        colRegielistenBHR.setCellFactory(column -> new TableCell<>() {
            @Override
            protected void updateItem(final BigDecimal item, final boolean empty) {
                super.updateItem(item, empty);
                setText(((item != null) && !empty) ? lbdc.toString(item) : null);
            }
        });
        colRegielistenBHR.setSortable(false);
        colDurchgefuehrtBHR.setCellValueFactory(cellData -> cellData.getValue().durchgefuehrtProperty());
        colDurchgefuehrtBHR.setCellFactory(column -> new TableCell<>() {
            @Override
            protected void updateItem(final BigDecimal item, final boolean empty) {
                super.updateItem(item, empty);
                setText(((item != null) && !empty) ? lbdc.toString(item) : null);
            }
        });
        colDurchgefuehrtBHR.setSortable(false);

        detailDataUnternehmenBHR = FXCollections.observableArrayList();
        final SortedList<Unternehmen2> sortedListBHR = new SortedList<>(detailDataUnternehmenBHR);
        tblUnternehmenBHR.setItems(sortedListBHR);
        sortedListBHR.comparatorProperty().bind(tblUnternehmenBHR.comparatorProperty());

        tblUnternehmenBHR.getStylesheets().add("styles/treeTableView.css");

        final MyBigDecimalStringConverter lbdc1 = new MyBigDecimalStringConverter(" €", 2);

        colTypBFS.setCellValueFactory(cellData -> cellData.getValue().typProperty());
        colTypBFS.setSortable(false);
        colUnternehmenBFS.setCellValueFactory(cellData -> cellData.getValue().unternehmenProperty());
        colUnternehmenBFS.setSortable(false);
        colAusschreibungBFS.setCellValueFactory(cellData -> cellData.getValue().ausschreibungProperty());
        colAusschreibungBFS.setCellFactory(column -> new TableCell<>() {
            @Override
            protected void updateItem(final BigDecimal item, final boolean empty) {
                super.updateItem(item, empty);
                setText(((item != null) && !empty) ? lbdc1.toString(item) : null);
            }
        });
        colAusschreibungBFS.setSortable(false);
        colAbschlagBFS.setCellValueFactory(cellData -> cellData.getValue().abschlagProperty());
        colAbschlagBFS.setCellFactory(column -> new TableCell<>() {
            @Override
            protected void updateItem(final BigDecimal item, final boolean empty) {
                super.updateItem(item, empty);
                setText(((item != null) && !empty) ? lbdc1.toString(item) : null);
            }
        });
        colAbschlagBFS.setSortable(false);
        colVerantwortlichBFS.setCellValueFactory(cellData -> cellData.getValue().verantwortlichProperty());
        colVerantwortlichBFS.setCellFactory(column -> new TableCell<>() {
            @Override
            protected void updateItem(final BigDecimal item, final boolean empty) {
                super.updateItem(item, empty);
                setText(((item != null) && !empty) ? lbdc1.toString(item) : null);
            }
        });
        colVerantwortlichBFS.setSortable(false);
        colAbzugSubBFS.setCellValueFactory(cellData -> cellData.getValue().abzugSubProperty());
        colAbzugSubBFS.setCellFactory(column -> new TableCell<>() {
            @Override
            protected void updateItem(final BigDecimal item, final boolean empty) {
                super.updateItem(item, empty);
                setText(((item != null) && !empty) ? lbdc1.toString(item) : null);
            }
        });
        colAbzugSubBFS.setSortable(false);
        colRegielistenBFS.setCellValueFactory(cellData -> cellData.getValue().regielistenProperty());
        colRegielistenBFS.setCellFactory(column -> new TableCell<>() {
            @Override
            protected void updateItem(final BigDecimal item, final boolean empty) {
                super.updateItem(item, empty);
                setText(((item != null) && !empty) ? lbdc1.toString(item) : null);
            }
        });
        colRegielistenBFS.setSortable(false);
        colDurchgefuehrtBFS.setCellValueFactory(cellData -> cellData.getValue().durchgefuehrtProperty());
        colDurchgefuehrtBFS.setCellFactory(column -> new TableCell<>() {
            @Override
            protected void updateItem(final BigDecimal item, final boolean empty) {
                super.updateItem(item, empty);
                setText(((item != null) && !empty) ? lbdc1.toString(item) : null);
            }
        });
        colDurchgefuehrtBFS.setSortable(false);

        detailDataUnternehmenBFS = FXCollections.observableArrayList();
        final SortedList<Unternehmen2> sortedListBFS = new SortedList<>(detailDataUnternehmenBFS);
        tblUnternehmenBFS.setItems(sortedListBFS);
        sortedListBFS.comparatorProperty().bind(tblUnternehmenBFS.comparatorProperty());

        tblUnternehmenBFS.getStylesheets().add("styles/treeTableView.css");
    }

    /**
     * Returns the window that hosts the tab pane, or null while the view is not attached to a
     * scene. The alerts built in this class skip initOwner when it is null.
     */
    protected Window getOwner() {
        Window owner = null;
        if ((tabPane != null) && (tabPane.getScene() != null)) {
            owner = tabPane.getScene().getWindow();
        }
        return owner;
    }

    /**
     * Binds the view to a project and one Baufortschritt and must be called after initialize. It
     * rebuilds the property sheet, first with placeholders and later with sums from a worker
     * thread. It then refills detailData from the model's ZusatzAbzug list in the same order,
     * which sets up the index alignment the move handlers depend on. The contact tables are not
     * filled here; handleAccordionChange loads them on demand.
     */
    public void updateData(final ProjectCache projectCache, final Baufortschritt baufortschritt) {
        this.projectCache = projectCache;
        this.baufortschritt = baufortschritt;

        this.ausschreibungTyp = projectCache.getInformation().getAusschreibungTyp();
        // Outside AUF_ABGEBOT the tender and discount columns are taken out of both contact
        // tables. Removing a column that is already gone has no effect, so repeated calls do no
        // harm. The export handlers apply the same test, so their headers match the visible
        // columns.
        if (ausschreibungTyp != AusschreibungTyp.AUF_ABGEBOT) {
            tblUnternehmenBHR.getColumns().remove(colAusschreibungBHR);
            tblUnternehmenBHR.getColumns().remove(colAbschlagBHR);
            tblUnternehmenBFS.getColumns().remove(colAusschreibungBFS);
            tblUnternehmenBFS.getColumns().remove(colAbschlagBFS);
        }

        updatePropertySheet();

        // Clearing first keeps a second call from appending copies of the rows already shown.
        detailData.clear();
        for (final ZusatzAbzug za : baufortschritt.getZusatzAbzug()) {
            detailData.add(new ZusatzAbzug2(za));
        }
    }

    /**
     * Locks or unlocks the editing controls: the sheet, the ZusatzAbzug toolbar and the
     * ZusatzAbzug table. The contact tables and their toolbars are not affected.
     */
    void setBlocked(final boolean blocked) {
        propertySheet.setDisable(blocked);
        toolBarGarantierueckbehalt.setDisable(blocked);
        tblZusatzAbzug.setDisable(blocked);
    }

    /**
     * One row of the property sheet, chosen by key. As an inner class it uses the enclosing
     * controller's resourceBundleHelper for its label. Editable items write straight into the
     * Baufortschritt model in setValue and expose a property through getObservableValue, which
     * updatePropertySheet listens to. The summary items carry two amounts in bd1 and bd2 and have
     * no observable value.
     */
    public class BaufortschrittItem implements PropertySheet.Item {

        public static final String CATEGORY_BASIC = "Basic";

        /**
         * These key strings equal the controller's RESOURCE_KEY_ values, because getDescription
         * uses the key itself as the resource bundle key.
         */
        public static final String KEY_ABSCHLUSS = "abschluss";
        public static final String KEY_REGIELISTEN = "regielisten";
        public static final String KEY_ENDSTAND = "endstand";
        public static final String KEY_VORSCHUSS_ABSCHLIESSSEN = "vorschussAbschliessen";
        public static final String KEY_BAUSUMME = "bausummeBHR";
        public static final String KEY_SUMME_ARBEITEN = "bausummeBF";
        public static final String KEY_ANTEIL_VORSCHUSS = "anteilVorschuss";

        /**
         * bd1 and bd2 matter only for the three summary keys. For the two sum rows, bd1 is the
         * amount shown and bd2 the optional amount in parentheses. For KEY_ANTEIL_VORSCHUSS they
         * are the vorschussAnteil and vorschussGesamt passed by updatePropertySheet. Both are null
         * while the sums are still being computed.
         */
        final Baufortschritt baufortschritt;
        final BigDecimal bd1;
        final BigDecimal bd2;
        private final String key;
        private final String category;

        /**
         * The constructor creates only the property that matches the key and leaves the others
         * null, so setValue and getObservableValue touch only the property for their own key.
         */
        private BooleanProperty endstandProperty;
        private BooleanProperty vorschussAbschliessenProperty;
        private ObjectProperty<XMLGregorianCalendar> abschlussProperty;

        /**
         * The Regielisten currently assigned to this Baufortschritt. It is filled once in the
         * constructor for KEY_REGIELISTEN and returned by getValue. setValue leaves it unchanged;
         * instead, the listener on regielistenChangeProperty rebuilds the sheet, and the new item
         * reads the ids again.
         */
        private final ListProperty<RegielisteUtil.RegielisteWahl> regielisten = new SimpleListProperty<>(
                FXCollections.observableArrayList());
        /**
         * Holds a System.nanoTime() stamp rather than the list itself. setValue stores a new stamp
         * after each change, so a change event fires even though the list object stays the same.
         */
        private LongProperty regielistenChangeProperty;

        public BaufortschrittItem(
                final ProjectCache projectCache,
                final Baufortschritt baufortschritt,
                final BigDecimal bd1, final BigDecimal bd2,
                final String category,
                final String key) {
            this.baufortschritt = baufortschritt;
            this.bd1 = bd1;
            this.bd2 = bd2;
            this.key = key;
            this.category = category;

            // Seeds the property for this key from the current model value, so the first editor
            // shows what the Baufortschritt already holds.
            if (Objects.equals(key, KEY_ENDSTAND)) {
                this.endstandProperty = new SimpleBooleanProperty(baufortschritt.isEndstand());
            } else if (Objects.equals(key, KEY_VORSCHUSS_ABSCHLIESSSEN)) {
                this.vorschussAbschliessenProperty = new SimpleBooleanProperty(baufortschritt.isVorschussAbschliessen());
            } else if (Objects.equals(key, KEY_ABSCHLUSS)) {
                this.abschlussProperty = new SimpleObjectProperty<>(baufortschritt.getAbschluss());
            } else if (Objects.equals(key, KEY_REGIELISTEN)) {
                this.regielistenChangeProperty = new SimpleLongProperty(System.nanoTime());
            }

            // regielisten
            if (Objects.equals(key, KEY_REGIELISTEN)) {
                // cnt is the 1-based position of a Regieliste in the Abrechnung's full list and
                // advances for every list, selected or not. With lists A, B and C where only C is
                // assigned here, the single entry gets number 3, the same number the editor
                // factory gives C.
                final Project.Abrechnung abrechnung = projectCache.getAbrechnung();
                int cnt = 1;
                for (final Regieliste rl : abrechnung.getRegieliste()) {
                    if (baufortschritt.getRegielisteIDs().contains(rl.getId())) {
                        regielisten.add(new RegielisteUtil.RegielisteWahl(rl, projectCache, cnt, true));
                    }
                    cnt++;
                }
            }
        }

        /**
         * The type decides the editor. BaufortschrittPropertyEditorFactory handles KEY_ABSCHLUSS
         * and the ObservableList type itself, and the Boolean and String types fall through to
         * DefaultPropertyEditorFactory.
         */
        @Override
        public Class<?> getType() {
            final Class type;
            switch (key) {
                case KEY_ABSCHLUSS -> type = LocalDate.class;
                case KEY_REGIELISTEN -> type = ObservableList.class;
                case KEY_ENDSTAND, KEY_VORSCHUSS_ABSCHLIESSSEN -> type = Boolean.class;
                default -> type = String.class;
            }
            return type;
        }

        @Override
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

        /**
         * The three summary rows are read-only. The date, the Vorschuss flag and the Regielisten
         * are locked once endstand is set, while endstand itself and any other key stay editable,
         * so the lock can be lifted again. Because the endstand listener rebuilds the sheet, the
         * new items pick up the changed state.
         */
        @Override
        public boolean isEditable() {
            return switch (key) {
                case KEY_BAUSUMME, KEY_SUMME_ARBEITEN, KEY_ANTEIL_VORSCHUSS -> false;
                case KEY_ABSCHLUSS, KEY_VORSCHUSS_ABSCHLIESSSEN, KEY_REGIELISTEN -> !baufortschritt.isEndstand();
                case null, default -> true;
            };
        }

        /**
         * Reads the editable keys live from the model, so a rebuilt item shows the current state.
         * The summary keys return formatted text, or "..." while the worker thread has not yet
         * delivered the sums. Any other key yields null.
         */
        @Override
        public Object getValue() {
            switch (key) {
                case KEY_ABSCHLUSS -> {
                    return TimeUtil.toLocalDate(baufortschritt.getAbschluss());
                }
                case KEY_REGIELISTEN -> {
                    return (regielisten);
                }
                case KEY_ENDSTAND -> {
                    return baufortschritt.isEndstand();
                }
                case KEY_VORSCHUSS_ABSCHLIESSSEN -> {
                    return baufortschritt.isVorschussAbschliessen();
                }
                // Example: bd1 = 950 and bd2 = 1000 give the formatted 950 with " €", then " (",
                // the formatted 1000, " € ", a suffix chosen by locale, and ")". With bd2 null
                // only the first amount and " €" are shown.
                case KEY_BAUSUMME, KEY_SUMME_ARBEITEN -> {
                    if (bd1 == null) {
                        return "...";
                    }
                    String s = NumberToFormat.format2(bd1) + " €";
                    if (bd2 != null) {
                        final Locale locale = LanguageResourceBundle.getLocalee();
                        s += " (" + NumberToFormat.format2(bd2) + " € " + (locale == Locale.ITALY ? "senza ribasso" : "ohne Abschlag") + ")";
                    }
                    return s;
                }
                // Needs both amounts. If either is missing, the placeholder is shown rather than a
                // partial line.
                case KEY_ANTEIL_VORSCHUSS -> {
                    if ((bd1 == null) || (bd2 == null)) {
                        return "...";
                    }
                    return NumberToFormat.format2(bd1) + " €" + " (" + NumberToFormat.format2(bd2) + " €" + ")";
                }
            }

            return null;
        }

        /**
         * Writes the editor's value into the model, then updates the property for this key so that
         * the listener installed by updatePropertySheet schedules a rebuild. For the date and list
         * keys, values of an unexpected type are ignored. For the two flags, the property is still
         * re-synced from the unchanged model.
         */
        @Override
        public void setValue(final Object value) {
            switch (key) {
                case KEY_ABSCHLUSS -> {
                    if (value == null) {
                        baufortschritt.setAbschluss(null);
                        if (abschlussProperty.get() != null) {
                            abschlussProperty.set(null);
                        }
                    } else if (value instanceof final LocalDate ld) {
                        // The model receives the new date in every case, but the property is set
                        // only when the date differs from the previous one (compare returns 0 for
                        // equal dates). Re-selecting the same day therefore does not cause another
                        // rebuild.
                        final XMLGregorianCalendar xgcPrev = abschlussProperty.get();
                        final XMLGregorianCalendar xgc = TimeUtil.toXMLGregorianCalendar(ld);
                        baufortschritt.setAbschluss(xgc);
                        if ((xgcPrev != null) && (xgcPrev.compare(xgc) == 0)) {
                            return;
                        }
                        abschlussProperty.set(xgc);
                    }
                }
                // Replaces the model's id list with the ids of the selection, in the order the
                // editor passes them; an empty list clears all assignments. Each element is cast
                // to RegielisteWahl, so the editor may deliver only those.
                case KEY_REGIELISTEN -> {
                    if (value instanceof final ObservableList<?> ol) {
                        baufortschritt.getRegielisteIDs().clear();
                        for (final Object oi : ol) {
                            final RegielisteUtil.RegielisteWahl cid = (RegielisteUtil.RegielisteWahl) oi;
                            baufortschritt.getRegielisteIDs().add(cid.regieliste.getId());
                        }
                        // The new timestamp makes the value differ from the old one, so the change
                        // listener fires and the sheet is rebuilt with new sums.
                        regielistenChangeProperty.setValue(System.nanoTime());
                    }
                }
                // null is treated as false. The property is then set from the model, so it mirrors
                // what was actually stored.
                case KEY_ENDSTAND -> {
                    if (value == null) {
                        baufortschritt.setEndstand(false);
                    } else if (value instanceof Boolean) {
                        baufortschritt.setEndstand((Boolean) value);
                    }
                    endstandProperty.set(baufortschritt.isEndstand());
                }
                case KEY_VORSCHUSS_ABSCHLIESSSEN -> {
                    if (value == null) {
                        baufortschritt.setVorschussAbschliessen(false);
                    } else if (value instanceof Boolean) {
                        baufortschritt.setVorschussAbschliessen((Boolean) value);
                    }
                    vorschussAbschliessenProperty.set(baufortschritt.isVorschussAbschliessen());
                }
            }
        }

        /**
         * Only the four editable keys expose an observable. updatePropertySheet attaches its
         * rebuild listeners through this method, and the summary rows get none.
         */
        @Override
        public Optional<ObservableValue<?>> getObservableValue() {
            if (Objects.equals(key, KEY_ENDSTAND)) {
                return Optional.of(endstandProperty);
            } else if (Objects.equals(key, KEY_VORSCHUSS_ABSCHLIESSSEN)) {
                return Optional.of(vorschussAbschliessenProperty);
            } else if (Objects.equals(key, KEY_ABSCHLUSS)) {
                return Optional.of(abschlussProperty);
            } else if (Objects.equals(key, KEY_REGIELISTEN)) {
                return Optional.of(regielistenChangeProperty);
            }
            return Optional.empty();
        }

    }

    /**
     * Rebuilds the whole sheet on the FX thread with new items, a new editor factory and new
     * listeners, after removing the previous items. Passing nulls shows the placeholder text in
     * the three summary rows. Rows are added in a fixed order: date, endstand, the Vorschuss flag
     * when allowed, Regielisten, then the three summaries.
     */
    void updatePropertySheet(
            final BigDecimal gesamtSummeBaufortschritt,
            final BigDecimal gesamtSummeBaufortschrittAbschlag,
            final BigDecimal gesamtSummeBisBaufortschritt,
            final BigDecimal gesamtSummeBisBaufortschrittAbschlag,
            final BigDecimal vorschussAnteil, final BigDecimal vorschussGesamt) {
        Platform.runLater(() -> {
            propertySheet.getItems().clear();
            propertySheet.setPropertyEditorFactory(new BaufortschrittPropertyEditorFactory());

            final BaufortschrittItem bfiAbschluss = new BaufortschrittItem(projectCache, baufortschritt, null, null, BaufortschrittItem.CATEGORY_BASIC, BaufortschrittItem.KEY_ABSCHLUSS);
            propertySheet.getItems().add(bfiAbschluss);

            final BaufortschrittItem bfiEndstand = new BaufortschrittItem(projectCache, baufortschritt, null, null, BaufortschrittItem.CATEGORY_BASIC, BaufortschrittItem.KEY_ENDSTAND);
            propertySheet.getItems().add(bfiEndstand);

            // zeige nur, wenn zuvor noch nicht abgeschlossen
            boolean prevVorschussAbschliessen = false;
            // Walks the Abrechnung's Baufortschritt list, compared by identity, up to this one,
            // and hides the flag row when an earlier entry already has the flag set. Example: with
            // [bf1, bf2, bf3] and bf3 being edited, a set flag on bf1 hides the row, while bf3's
            // own setting does not. If this Baufortschritt is not in the list, every entry is
            // checked.
            final Project.Abrechnung abrechnung = projectCache.getAbrechnung();
            for (final Baufortschritt bf : abrechnung.getBaufortschritt()) {
                if (bf == baufortschritt) {
                    break;
                }
                if (bf.isVorschussAbschliessen()) {
                    prevVorschussAbschliessen = true;
                    break;
                }
            }
            if (!prevVorschussAbschliessen) {
                final BaufortschrittItem bfiVorschussAbschliessen = new BaufortschrittItem(projectCache, baufortschritt, null, null, BaufortschrittItem.CATEGORY_BASIC, BaufortschrittItem.KEY_VORSCHUSS_ABSCHLIESSSEN);
                propertySheet.getItems().add(bfiVorschussAbschliessen);
                final Optional<ObservableValue<?>> obsVS = bfiVorschussAbschliessen.getObservableValue();
                // Toggling the flag schedules a full rebuild with recomputed sums. runLater defers
                // it until the current change event has finished, instead of clearing the items
                // from inside the listener.
                obsVS.ifPresent(observableValue -> observableValue.addListener((observable, oldValue, newValue) -> {
                    LOGGER.info("VorschussAbschliessen changed --> " + newValue);
                    Platform.runLater(this::updatePropertySheet);
                }));
            }

            final BaufortschrittItem bfiRegielisten = new BaufortschrittItem(projectCache, baufortschritt, null, null, BaufortschrittItem.CATEGORY_BASIC, BaufortschrittItem.KEY_REGIELISTEN);
            propertySheet.getItems().add(bfiRegielisten);

            // Both sum rows receive gesamt plus aufAbschlag as bd1 and gesamt alone as bd2. bd2 is
            // non-null only under AUF_ABGEBOT, as prepared by the no-argument updatePropertySheet.
            propertySheet.getItems().add(new BaufortschrittItem(projectCache, baufortschritt, gesamtSummeBaufortschritt, gesamtSummeBaufortschrittAbschlag, BaufortschrittItem.CATEGORY_BASIC, BaufortschrittItem.KEY_BAUSUMME));
            propertySheet.getItems().add(new BaufortschrittItem(projectCache, baufortschritt, gesamtSummeBisBaufortschritt, gesamtSummeBisBaufortschrittAbschlag, BaufortschrittItem.CATEGORY_BASIC, BaufortschrittItem.KEY_SUMME_ARBEITEN));
            propertySheet.getItems().add(new BaufortschrittItem(projectCache, baufortschritt, vorschussAnteil, vorschussGesamt, BaufortschrittItem.CATEGORY_BASIC, BaufortschrittItem.KEY_ANTEIL_VORSCHUSS));

            // Changes to the date, endstand and Regielisten each schedule the same rebuild, which
            // recomputes all three summary rows.
            final Optional<ObservableValue<?>> obsA = bfiAbschluss.getObservableValue();
            obsA.ifPresent(observableValue -> observableValue.addListener((observable, oldValue, newValue) -> {
                LOGGER.info("Abschluss changed --> " + newValue + " (new Bausumme)");
                Platform.runLater(this::updatePropertySheet);
            }));

            final Optional<ObservableValue<?>> obsES = bfiEndstand.getObservableValue();
            obsES.ifPresent(observableValue -> observableValue.addListener((observable, oldValue, newValue) -> {
                LOGGER.info("Endstand changed --> " + newValue);
                Platform.runLater(this::updatePropertySheet);
            }));

            final Optional<ObservableValue<?>> obsRL = bfiRegielisten.getObservableValue();
            obsRL.ifPresent(observableValue -> observableValue.addListener((observable, oldValue, newValue) -> {
                LOGGER.info("Regieliste changed --> " + newValue);
                Platform.runLater(this::updatePropertySheet);
            }));
        });
    }

    /**
     * Refreshes in two phases: the sheet is first rebuilt with placeholders, then a daemon thread
     * computes the sums and hands them to the six-argument overload on the FX thread. As a daemon,
     * the worker does not keep the JVM alive. Several quick edits can start several workers, and
     * each one that completes schedules its own rebuild.
     */
    void updatePropertySheet() {
        updatePropertySheet(null, null, null, null, null, null);

        final Runnable task = () -> {
            try {
                BigDecimal gesamtSummeBaufortschrittAbschlag = null;
                BaufortschrittUtil.BaufortschrittSummen bfs = BaufortschrittUtil.getBaufortschrittSummen(projectCache, baufortschritt, false);
                BigDecimal gesamtSummeBaufortschritt = bfs.gesamt;
                // Under AUF_ABGEBOT with a non-null aufAbschlag, the plain total moves to the
                // second slot and the first slot gets the total plus aufAbschlag. Example: gesamt
                // 1000 and aufAbschlag -50 give bd1 = 950 and bd2 = 1000. Otherwise bd2 stays null
                // and only gesamt is shown.
                if ((ausschreibungTyp == AusschreibungTyp.AUF_ABGEBOT) && (bfs.aufAbschlag != null)) {
                    gesamtSummeBaufortschrittAbschlag = gesamtSummeBaufortschritt;
                    gesamtSummeBaufortschritt = gesamtSummeBaufortschritt.add(bfs.aufAbschlag);
                }

                BigDecimal gesamtSummeBisBaufortschrittAbschlag = null;
                // Same computation with the flag set to true, which gives the second summary row;
                // the flag is the only difference from the first call.
                bfs = BaufortschrittUtil.getBaufortschrittSummen(projectCache, baufortschritt, true);
                BigDecimal gesamtSummeBisBaufortschritt = bfs.gesamt;
                if ((ausschreibungTyp == AusschreibungTyp.AUF_ABGEBOT) && (bfs.aufAbschlag != null)) {
                    gesamtSummeBisBaufortschrittAbschlag = gesamtSummeBisBaufortschritt;
                    gesamtSummeBisBaufortschritt = gesamtSummeBisBaufortschritt.add(bfs.aufAbschlag);
                }

                // The Vorschuss share is computed from another summary taken with the flag false,
                // like the first row, together with the total returned by
                // AbrechnungUtil.getVorschussGesamt.
                final BigDecimal vorschussGesamt = AbrechnungUtil.getVorschussGesamt(projectCache);
                final BaufortschrittUtil.BaufortschrittSummen bfs2 = BaufortschrittUtil.getBaufortschrittSummen(projectCache, baufortschritt, false);
                final BigDecimal vorschussAnteil = AbrechnungUtil.getVorschussAnteil(projectCache, baufortschritt, bfs2, vorschussGesamt);

                // These copies are needed because reassigned locals are not effectively final and
                // so cannot be captured by the lambda.
                final BigDecimal finalGesamtSummeBaufortschritt = gesamtSummeBaufortschritt;
                final BigDecimal finalGesamtSummeBaufortschrittAbschlag = gesamtSummeBaufortschrittAbschlag;
                final BigDecimal finalGesamtSummeBisBaufortschritt = gesamtSummeBisBaufortschritt;
                final BigDecimal finalGesamtSummeBisBaufortschrittAbschlag = gesamtSummeBisBaufortschrittAbschlag;
                // The overload posts to runLater again, so the new sheet appears two FX-thread
                // hops after this point.
                Platform.runLater(() -> {
                    updatePropertySheet(
                            finalGesamtSummeBaufortschritt,
                            finalGesamtSummeBaufortschrittAbschlag,
                            finalGesamtSummeBisBaufortschritt,
                            finalGesamtSummeBisBaufortschrittAbschlag,
                            vorschussAnteil, vorschussGesamt);
                });
            } catch (final Exception e) {
                // A ConcurrentModificationException is only logged, and the sheet keeps showing
                // the placeholders until the next rebuild. Any other failure is shown as an alert
                // on the FX thread.
                if (e instanceof ConcurrentModificationException) {
                    LOGGER.severe(e.getMessage());
                } else {
                    Platform.runLater(() -> {
                        DialogUtil.showAlertDialog(e, getOwner());
                    });
                }
            }

        };

        final Thread thread = new Thread(task);
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Adds a preset ZusatzAbzug with a description for both "de" and "it" and a percentage of
     * -0.5. retrieveOrInitLanguageString supplies the entry for each language code before its
     * value is set.
     */
    @FXML
    protected void handleAddWertGarantierueckbehalt() {
        try {
            final ZusatzAbzug za = new ZusatzAbzug();
            LanguageStringUtil.retrieveOrInitLanguageString(za.getBeschreibung(), "de").setValue(GARANTIERUECKBEHALT_DE);
            LanguageStringUtil.retrieveOrInitLanguageString(za.getBeschreibung(), "it").setValue(GARANTIERUECKBEHALT_IT);
            za.setProzent(BigDecimal.valueOf(-0.5));
            addWert(za);
        } catch (final Exception e) {
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleAddWert() {
        try {
            addWert(new ZusatzAbzug());
        } catch (final Exception e) {
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    /**
     * Appends to the model and to the mirror list together, which keeps them index-aligned; the
     * new row appears last.
     */
    void addWert(final ZusatzAbzug za) {
        baufortschritt.getZusatzAbzug().add(za);
        detailData.add(new ZusatzAbzug2(za));
    }

    @FXML
    protected void handleRemoveWert() {
        try {
            final ZusatzAbzug2 za2 = tblZusatzAbzug.getSelectionModel().selectedItemProperty().getValue();
            removeWert(za2);
        } catch (final Exception e) {
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    /**
     * Does nothing for a null selection. A row with a percentage or a value needs confirmation,
     * while a row with neither is removed without asking. Closing the dialog or choosing anything
     * but OK leaves both lists unchanged. Removal uses the wrapped ZusatzAbzug for the model and
     * the wrapper for the mirror, so both lists lose the matching element.
     */
    void removeWert(final ZusatzAbzug2 za2) {
        if (za2 != null) {
            if ((za2.prozentProperty().get() != null) || (za2.wertProperty().get() != null)) {
                final Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
                final String msg = resourceBundleHelper.getResourceString(RESOURCE_KEY_BUTTON_LOESCHEN);
                alert.setHeaderText(msg);
                alert.setContentText(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_FORTFAHREN));
                if (getOwner() != null) {
                    alert.initOwner(getOwner());
                }

                final Optional<ButtonType> result = alert.showAndWait();

                if (!result.isPresent() || (result.get() != ButtonType.OK)) {
                    return;
                }
            }

            baufortschritt.getZusatzAbzug().remove(za2.zusatzAbzug);
            detailData.remove(za2);
        }
    }

    /**
     * Moves the single selected row one place up in both lists. The index comes from the model
     * list and is applied to detailData too, which relies on the two lists being aligned. After
     * the swap, the selection is reset to the moved row so it stays highlighted. The first row
     * does not move, and a multi-row selection only shows a notice.
     */
    @FXML
    protected void handleWertMoveUp() {
        try {
            final List<ZusatzAbzug2> selectedItems = tblZusatzAbzug.getSelectionModel().getSelectedItems();
            if ((selectedItems == null) || selectedItems.isEmpty()) {
                return;
            }

            if (selectedItems.size() == 1) {
                final ZusatzAbzug2 ti = selectedItems.getFirst();
                final int index = baufortschritt.getZusatzAbzug().indexOf(ti.zusatzAbzug);
                if (index > 0) {
                    Collections.swap(baufortschritt.getZusatzAbzug(), index, index - 1);
                    Collections.swap(detailData, index, index - 1);
                    tblZusatzAbzug.getSelectionModel().clearSelection();
                    tblZusatzAbzug.getSelectionModel().select(ti);
                }

            } else {
                final Alert alert = new Alert(Alert.AlertType.INFORMATION, resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_NUR_EINE_ZEILE_AUSWAHELEN), ButtonType.OK);
                if (getOwner() != null) {
                    alert.initOwner(getOwner());
                }
                alert.showAndWait();
            }

        } catch (final Exception e) {
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    /**
     * Works like handleWertMoveUp, but downward; the last row (index size - 1) does not move.
     * Example: with three rows, the row at index 1 swaps with the row at index 2.
     */
    @FXML
    protected void handleWertMoveDown() {
        try {
            final List<ZusatzAbzug2> selectedItems = tblZusatzAbzug.getSelectionModel().getSelectedItems();
            if ((selectedItems == null) || selectedItems.isEmpty()) {
                return;
            }

            if (selectedItems.size() == 1) {
                final ZusatzAbzug2 ti = selectedItems.getFirst();
                final int index = baufortschritt.getZusatzAbzug().indexOf(ti.zusatzAbzug);
                if (index != (detailData.size() - 1)) {
                    Collections.swap(baufortschritt.getZusatzAbzug(), index, index + 1);
                    Collections.swap(detailData, index, index + 1);
                    tblZusatzAbzug.getSelectionModel().clearSelection();
                    tblZusatzAbzug.getSelectionModel().select(ti);
                }

            } else {
                final Alert alert = new Alert(Alert.AlertType.INFORMATION, resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_NUR_EINE_ZEILE_AUSWAHELEN), ButtonType.OK);
                if (getOwner() != null) {
                    alert.initOwner(getOwner());
                }
                alert.showAndWait();
            }

        } catch (final Exception e) {
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    /**
     * Loads both contact tables the first time a tab other than the ZusatzAbzug tab is chosen. The
     * empty BHR list is the trigger: after a completed load it holds at least the blank row and
     * the Σ row, so later tab switches keep the computed data until a refresh button is used.
     */
    @FXML
    protected void handleAccordionChange() {
        try {
            if ((tabPane.getSelectionModel().getSelectedItem() != tabZusatzAbzug) && detailDataUnternehmenBHR.isEmpty()) {
                handleUnternehmenRefreshBHR();
                handleUnternehmenRefreshBFS();
            }
        } catch (final Exception e) {
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    /**
     * Fills one contact's row from its total bd, which the caller computes from dataBeanList.
     * summingUp picks the Regielisten amount from getBetragBisBF (true, BFS table) or getBetrag
     * (false, BHR table) and is passed on to the "Subunternehmer" deduction lookups. Runs on the
     * worker thread and only sets properties of u2, which is not yet in a table.
     */
    void refreshUnternehmen2(final Project.Abrechnung abrechnung, final int i, final Unternehmen2 u2,
            final String relation, final BigDecimal bd,
            final List<MassenAbrechnungBean> dataBeanList, final boolean summingUp,
            final Map<String, Object> parameters) {
        final BigDecimal bdVerantwortlich;
        if (ausschreibungTyp == AusschreibungTyp.AUF_ABGEBOT) {
            // Under AUF_ABGEBOT, a contact with relation "Subunternehmer" shows no tender,
            // discount or responsible amount, and its own total is carried on as bdVerantwortlich
            // into the later steps.
            if ("Subunternehmer".equals(relation)) {
                u2.ausschreibungProperty().set(null);
                u2.abschlagProperty().set(null);
                u2.verantwortlichProperty().set(null);
                bdVerantwortlich = bd;
            } else {
                // For any other relation, the total is shown as the tender amount. The discount
                // comes from a BaufortschrittSummen built from this contact's NACH_MASS, PAUSCHAL
                // and SICHERHEIT totals, its Regielisten amount and the percentage from the
                // Baufortschritt summary. The responsible amount is the total plus that discount;
                // for example, a total of 20000 with aufAbschlag -2000 gives 18000.
                u2.ausschreibungProperty().set(bd);
                final BaufortschrittUtil.BaufortschrittZusammenfassung bfsz = BaufortschrittUtil.getBaufortschrittZusammenfassung(projectCache, baufortschritt, summingUp);
                final BigDecimal nachMass = PrintManager.getGesamtbetrag(dataBeanList, LeistungTyp.NACH_MASS);
                final BigDecimal pauschal = PrintManager.getGesamtbetrag(dataBeanList, LeistungTyp.PAUSCHAL);
                final BigDecimal sicherheit = PrintManager.getGesamtbetrag(dataBeanList, LeistungTyp.SICHERHEIT);
                // Uses this contact's regie amount with the same summingUp flag as the per-contact
                // amount computed further down, so the discount base matches the other figures.
                final BigDecimal regielisten = summingUp
                        ? RegielisteUtil.getBetragBisBF(baufortschritt, abrechnung, projectCache, i)
                        : RegielisteUtil.getBetrag(baufortschritt, abrechnung, projectCache, i);
                final BaufortschrittUtil.BaufortschrittSummen bfsFull = new BaufortschrittUtil.BaufortschrittSummen(
                        nachMass, pauschal, sicherheit, regielisten, bfsz.bfs.percAufAbschlag);
                final BigDecimal bdAbschlag = bfsFull.aufAbschlag;
                u2.abschlagProperty().set(bdAbschlag);
                bdVerantwortlich = bd.add(bdAbschlag);
                u2.verantwortlichProperty().set(bdVerantwortlich);
            }
        } else {
            // Without AUF_ABGEBOT, the responsible amount is the contact's total unchanged.
            u2.ausschreibungProperty().set(null);
            u2.abschlagProperty().set(null);
            bdVerantwortlich = bd;
            u2.verantwortlichProperty().set(bdVerantwortlich);
        }

        // The Regielisten amount is looked up for contact index i. A value that compares equal to
        // zero, such as 0.00, is stored as null, so the cell stays blank and the performed amount
        // skips it.
        BigDecimal regielisten;
        if (summingUp) {
            regielisten = RegielisteUtil.getBetragBisBF(baufortschritt, abrechnung, projectCache, i);
        } else {
            regielisten = RegielisteUtil.getBetrag(baufortschritt, abrechnung, projectCache, i);
        }
        if ((regielisten != null) && (regielisten.compareTo(BigDecimal.ZERO) == 0)) {
            regielisten = null;
        }
        u2.regielistenProperty().set(regielisten);

        final Locale locale = LanguageResourceBundle.getLocalee();

        BigDecimal bdAbzugSub;
        // A "Subunternehmer" row gets a localized type label and clears the responsible cell,
        // including the one set in the non-AUF_ABGEBOT branch above. bdAbzugSub stays null, so its
        // performed amount is bdVerantwortlich plus any Regielisten amount.
        if ("Subunternehmer".equals(relation)) {
            if (locale == Locale.ITALY) {
                u2.typProperty().set("Subcontratto");
            } else {
                u2.typProperty().set("Subauftrag");
            }
            bdAbzugSub = null;
            u2.verantwortlichProperty().set(null);
        } else {
            if (locale == Locale.ITALY) {
                u2.typProperty().set("Impresa principale");
            } else {
                u2.typProperty().set("Hauptunternehmen");
            }

            // Any other row collects a deduction from every contact whose relation is
            // "Subunternehmer". For each such contact, a print preparation filtered to that
            // contact is run with the same summingUp and parameters, and
            // getAbrechnungBeanGesamtbetrag takes the amount for index i, the index of the row
            // being filled. With no such contacts the deduction is zero rather than null, so the
            // cell shows a zero amount.
            bdAbzugSub = BigDecimal.ZERO;
            for (int k = 0; k < abrechnung.getProjectContact().size(); k++) {
                final ProjectContact pcSub = abrechnung.getProjectContact().get(k);
                if ("Subunternehmer".equals(pcSub.getRelation())) {
                    final AbstractPaneLayoutController.ProjectContactWert pcwSub = new AbstractPaneLayoutController.ProjectContactWert(pcSub, k);
                    final PrintManager.PrintOptions printOptionsSub = new PrintManager.PrintOptions();
                    printOptionsSub.put(PrintManager.PrintOptionsKey.UNTERNEHMER_FILTER, new SimpleObjectProperty<AbstractPaneLayoutController.ProjectContactWert>(pcwSub));
                    final Language.Language1 printLanguage1 = Language.Language1.Deutsch;
                    final Language.Language2 printLanguage2 = Language.Language2.Italienisch;
                    final List<MassenAbrechnungBean> dataBeanListU = PrintManager.prepareAbrechnung0(parameters, projectCache, printOptionsSub, summingUp,
                            false, false, false, null, printLanguage1, printLanguage2, true, true, true, false, true, false, false, false, true, List.of(LeistungTyp.PAUSCHAL), baufortschritt);
                    final BigDecimal bdAbzugU = PrintManager.getAbrechnungBeanGesamtbetrag(dataBeanListU, i);
                    bdAbzugSub = bdAbzugSub.add(bdAbzugU);
                }
            }

        }

        u2.abzugSubProperty().set(bdAbzugSub);

        // Performed amount is the responsible amount minus the deduction, plus Regielisten when
        // present. Example: 18000 responsible, 3000 deduction and 500 Regielisten give 15500. A
        // "Subunternehmer" row with a total of 4000 and no Regielisten gives 4000, even though its
        // responsible cell is blank.
        BigDecimal bdDurchgefuehrt;
        if (bdAbzugSub == null) {
            bdDurchgefuehrt = bdVerantwortlich;
        } else {
            bdDurchgefuehrt = bdVerantwortlich.subtract(bdAbzugSub);
        }

        // A null running amount is treated as zero here, so a Regielisten amount on its own still
        // yields a value.
        if (regielisten != null) {
            if (bdDurchgefuehrt == null) {
                bdDurchgefuehrt = BigDecimal.ZERO;
            }
            bdDurchgefuehrt = bdDurchgefuehrt.add(regielisten);
        }
        u2.durchgefuehrtProperty().set(bdDurchgefuehrt);
    }

    /**
     * Totals every amount column over the rows currently in the list, skipping nulls, then appends
     * a blank separator row and the Σ row. It must run on the FX thread after all contact rows are
     * in, which the refresh workers ensure by posting it last. It must run once per fill, because
     * a second call would add the previous Σ row into the new totals. Every total starts at zero,
     * so a column with no values shows zero, not blank.
     */
    void addSummaryLine(final ObservableList<Unternehmen2> detailDataUnternehmen) {
        BigDecimal ausschreibung = BigDecimal.ZERO;
        BigDecimal abschlag = BigDecimal.ZERO;
        BigDecimal verantwortlich = BigDecimal.ZERO;
        BigDecimal abzugSub = BigDecimal.ZERO;
        BigDecimal regielisten = BigDecimal.ZERO;
        BigDecimal durchgefuehrt = BigDecimal.ZERO;

        for (final Unternehmen2 u2 : detailDataUnternehmen) {
            if (u2.ausschreibungProperty().get() != null) {
                ausschreibung = ausschreibung.add(u2.ausschreibungProperty().get());
            }
            if (u2.abschlagProperty().get() != null) {
                abschlag = abschlag.add(u2.abschlagProperty().get());
            }
            if (u2.verantwortlichProperty().get() != null) {
                verantwortlich = verantwortlich.add(u2.verantwortlichProperty().get());
            }
            if (u2.abzugSubProperty().get() != null) {
                abzugSub = abzugSub.add(u2.abzugSubProperty().get());
            }
            if (u2.regielistenProperty().get() != null) {
                regielisten = regielisten.add(u2.regielistenProperty().get());
            }
            if (u2.durchgefuehrtProperty().get() != null) {
                durchgefuehrt = durchgefuehrt.add(u2.durchgefuehrtProperty().get());
            }
        }
        // The empty Unternehmen2 holds only null values, so it renders as an empty line between
        // the contact rows and the Σ row.
        detailDataUnternehmen.add(new Unternehmen2());
        final Unternehmen2 u2 = new Unternehmen2();
        u2.unternehmenProperty().set("Σ");
        u2.ausschreibungProperty().set(ausschreibung);
        u2.abschlagProperty().set(abschlag);
        u2.verantwortlichProperty().set(verantwortlich);
        u2.abzugSubProperty().set(abzugSub);
        u2.regielistenProperty().set(regielisten);
        u2.durchgefuehrtProperty().set(durchgefuehrt);

        detailDataUnternehmen.add(u2);
    }

    /**
     * Refills the BHR table on a daemon worker. The clear is posted with runLater before any row,
     * and runLater runs tasks in posting order, so the clear comes before the new rows and the
     * summary comes last. The toolbar stays disabled and the progress indicator visible until the
     * summary is added or an error is reported.
     */
    @FXML
    protected void handleUnternehmenRefreshBHR() {
        final Runnable task = () -> {
            try {
                Platform.runLater(() -> {
                    progressIndicatorUnternehmenBHR.setVisible(true);
                    detailDataUnternehmenBHR.clear();
                    toolBarUnternehmenBHR.setDisable(true);
                });

                final Project.Abrechnung abrechnung = projectCache.getAbrechnung();
                projectCache.getInformation();
                final Language.Language1 printLanguage1 = Language.Language1.Deutsch;
                final Language.Language2 printLanguage2 = Language.Language2.Italienisch;
                final Map<String, Object> parameters = PrintManager.getDefaultParameters(projectCache.getProject(),
                        null, printLanguage1, printLanguage2);

                // Builds one row per project contact, in contact order. The position i is passed
                // along because the Regielisten and deduction lookups take contact indexes.
                for (int i = 0; i < abrechnung.getProjectContact().size(); i++) {
                    final ProjectContact pc = abrechnung.getProjectContact().get(i);
                    final AbstractPaneLayoutController.ProjectContactWert pcw = new AbstractPaneLayoutController.ProjectContactWert(pc, i);

                    final PrintManager.PrintOptions printOptionsU1 = new PrintManager.PrintOptions();
                    printOptionsU1.put(PrintManager.PrintOptionsKey.UNTERNEHMER_FILTER, new SimpleObjectProperty<AbstractPaneLayoutController.ProjectContactWert>(pcw));

                    // The print data is prepared for this contact only, through
                    // UNTERNEHMER_FILTER, with the flag false. The BFS refresh differs by passing
                    // true here and to refreshUnternehmen2, and by filling the other list.
                    final List<MassenAbrechnungBean> dataBeanList = PrintManager.prepareAbrechnung0(parameters, projectCache, printOptionsU1, false,
                            false, false, false, null, printLanguage1, printLanguage2, true, true, true, false, true, false, false, false, true,
                            List.of(LeistungTyp.PAUSCHAL), baufortschritt);
                    final BigDecimal bdBuchhaltungsregister = MassenAbrechnungBean.getGesamtbetrag(dataBeanList);

                    final Unternehmen2 u2 = new Unternehmen2();
                    final Locale locale = LanguageResourceBundle.getLocalee();
                    // The contact name is taken for the current locale's language code.
                    u2.unternehmenProperty().set(ContactUtil.getName(pc.getContact(), locale.getLanguage()));

                    refreshUnternehmen2(abrechnung, i, u2, pc.getRelation(), bdBuchhaltungsregister, dataBeanList, false, parameters);
                    Platform.runLater(() -> {
                        detailDataUnternehmenBHR.add(u2);
                    });
                }

                // Posted after every row, so the totals see the full list.
                Platform.runLater(() -> {
                    addSummaryLine(detailDataUnternehmenBHR);
                    toolBarUnternehmenBHR.setDisable(false);
                    progressIndicatorUnternehmenBHR.setVisible(false);
                });
            } catch (final Exception e) {
                // On failure the controls are re-enabled and the error is shown. Rows posted
                // before the failure stay in the list, and no Σ row is added.
                Platform.runLater(() -> {
                    toolBarUnternehmenBHR.setDisable(false);
                    progressIndicatorUnternehmenBHR.setVisible(false);
                    DialogUtil.showAlertDialog(e, getOwner());
                });
            }

        };

        final Thread thread = new Thread(task);
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Follows the same procedure as handleUnternehmenRefreshBHR for the BFS table, with the flag
     * true both in prepareAbrechnung0 and in refreshUnternehmen2, so the Regielisten amounts come
     * from getBetragBisBF.
     */
    @FXML
    protected void handleUnternehmenRefreshBFS() {
        final Runnable task = () -> {
            try {
                Platform.runLater(() -> {
                    progressIndicatorUnternehmenBFS.setVisible(true);
                    detailDataUnternehmenBFS.clear();
                    toolBarUnternehmenBFS.setDisable(true);
                });

                final Project.Abrechnung abrechnung = projectCache.getAbrechnung();
                projectCache.getInformation();
                final Language.Language1 printLanguage1 = Language.Language1.Deutsch;
                final Language.Language2 printLanguage2 = Language.Language2.Italienisch;
                final Map<String, Object> parameters = PrintManager.getDefaultParameters(projectCache.getProject(),
                        null, printLanguage1, printLanguage2);

                for (int i = 0; i < abrechnung.getProjectContact().size(); i++) {
                    final ProjectContact pc = abrechnung.getProjectContact().get(i);
                    final AbstractPaneLayoutController.ProjectContactWert pcw = new AbstractPaneLayoutController.ProjectContactWert(pc, i);

                    final PrintManager.PrintOptions printOptionsU1 = new PrintManager.PrintOptions();
                    printOptionsU1.put(PrintManager.PrintOptionsKey.UNTERNEHMER_FILTER, new SimpleObjectProperty<AbstractPaneLayoutController.ProjectContactWert>(pcw));

                    final List<MassenAbrechnungBean> dataBeanList = PrintManager.prepareAbrechnung0(parameters, projectCache, printOptionsU1, true,
                            false, false, false, null, printLanguage1, printLanguage2, true, true, true, false, true, false, false, false, true,
                            List.of(LeistungTyp.PAUSCHAL), baufortschritt);
                    final BigDecimal bdBaufortschritt = MassenAbrechnungBean.getGesamtbetrag(dataBeanList);

                    final Unternehmen2 u2 = new Unternehmen2();
                    final Locale locale = LanguageResourceBundle.getLocalee();
                    u2.unternehmenProperty().set(ContactUtil.getName(pc.getContact(), locale.getLanguage()));

                    refreshUnternehmen2(abrechnung, i, u2, pc.getRelation(), bdBaufortschritt, dataBeanList, true, parameters);

                    Platform.runLater(() -> {
                        detailDataUnternehmenBFS.add(u2);
                    });
                }

                Platform.runLater(() -> {
                    addSummaryLine(detailDataUnternehmenBFS);
                    toolBarUnternehmenBFS.setDisable(false);
                    progressIndicatorUnternehmenBFS.setVisible(false);
                });

            } catch (final Exception e) {
                Platform.runLater(() -> {
                    toolBarUnternehmenBFS.setDisable(false);
                    progressIndicatorUnternehmenBFS.setVisible(false);
                    DialogUtil.showAlertDialog(e, getOwner());
                });
            }

        };

        final Thread thread = new Thread(task);
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Exports the BHR rows, including the blank row and the Σ row, passing "Werte" as the first
     * argument to exportTable. Headers, formats and each row's cells are built in the same
     * sequence. The tender and discount pair is included only under AUF_ABGEBOT, matching the
     * columns updateData keeps. Null amounts go into the cells as they are.
     */
    @FXML
    protected void handleExportTableBHR() {
        try {
            LOGGER.info("Export");
            final List<String> headers = new ArrayList<>();
            final List<FormsManager.ExcelDataFormat> dataFormats = new ArrayList<>();

            headers.add(colTypBHR.getText());
            dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
            headers.add(colUnternehmenBHR.getText());
            dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
            if (ausschreibungTyp == AusschreibungTyp.AUF_ABGEBOT) {
                headers.add(colAusschreibungBHR.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
                headers.add(colAbschlagBHR.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
            }
            headers.add(colVerantwortlichBHR.getText());
            dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
            headers.add(colAbzugSubBHR.getText());
            dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
            headers.add(colRegielistenBHR.getText());
            dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
            headers.add(colDurchgefuehrtBHR.getText());
            dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);

            final List<List<FormsManager.ExcelDataCell>> data = new ArrayList<>();
            // Each row must produce exactly as many cells as there are headers, in the same order,
            // so a change to one list needs the same change to the other.
            for (final Unternehmen2 u2 : detailDataUnternehmenBHR) {
                final List<FormsManager.ExcelDataCell> datai = new ArrayList<>();
                data.add(datai);

                datai.add(new FormsManager.ExcelDataCell(u2.typProperty().get()));
                datai.add(new FormsManager.ExcelDataCell(u2.unternehmenProperty().get()));
                if (ausschreibungTyp == AusschreibungTyp.AUF_ABGEBOT) {
                    datai.add(new FormsManager.ExcelDataCell(u2.ausschreibungProperty().get()));
                    datai.add(new FormsManager.ExcelDataCell(u2.abschlagProperty().get()));
                }
                datai.add(new FormsManager.ExcelDataCell(u2.verantwortlichProperty().get()));
                datai.add(new FormsManager.ExcelDataCell(u2.abzugSubProperty().get()));
                datai.add(new FormsManager.ExcelDataCell(u2.regielistenProperty().get()));
                datai.add(new FormsManager.ExcelDataCell(u2.durchgefuehrtProperty().get()));
            }

            FormsManager.exportTable("Werte", headers, dataFormats, data);
        } catch (final Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    /**
     * Performs the same export for the BFS rows, using the BFS column titles and the same
     * AUF_ABGEBOT test.
     */
    @FXML
    protected void handleExportTableBFS() {
        try {
            LOGGER.info("Export");
            final List<String> headers = new ArrayList<>();
            final List<FormsManager.ExcelDataFormat> dataFormats = new ArrayList<>();

            headers.add(colTypBFS.getText());
            dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
            headers.add(colUnternehmenBFS.getText());
            dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
            if (ausschreibungTyp == AusschreibungTyp.AUF_ABGEBOT) {
                headers.add(colAusschreibungBFS.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
                headers.add(colAbschlagBFS.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
            }
            headers.add(colVerantwortlichBFS.getText());
            dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
            headers.add(colAbzugSubBFS.getText());
            dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
            headers.add(colRegielistenBFS.getText());
            dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
            headers.add(colDurchgefuehrtBFS.getText());
            dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);

            final List<List<FormsManager.ExcelDataCell>> data = new ArrayList<>();
            for (final Unternehmen2 u2 : detailDataUnternehmenBFS) {
                final List<FormsManager.ExcelDataCell> datai = new ArrayList<>();
                data.add(datai);

                datai.add(new FormsManager.ExcelDataCell(u2.typProperty().get()));
                datai.add(new FormsManager.ExcelDataCell(u2.unternehmenProperty().get()));
                if (ausschreibungTyp == AusschreibungTyp.AUF_ABGEBOT) {
                    datai.add(new FormsManager.ExcelDataCell(u2.ausschreibungProperty().get()));
                    datai.add(new FormsManager.ExcelDataCell(u2.abschlagProperty().get()));
                }
                datai.add(new FormsManager.ExcelDataCell(u2.verantwortlichProperty().get()));
                datai.add(new FormsManager.ExcelDataCell(u2.abzugSubProperty().get()));
                datai.add(new FormsManager.ExcelDataCell(u2.regielistenProperty().get()));
                datai.add(new FormsManager.ExcelDataCell(u2.durchgefuehrtProperty().get()));
            }

            FormsManager.exportTable("Werte", headers, dataFormats, data);
        } catch (final Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    /**
     * Picks editors for BaufortschrittItem rows: a range-limited date picker for the date, a check
     * combo box for the Regielisten, and the default editors for everything else. A new instance
     * is created on every sheet rebuild, and each call reads the controller's current project
     * cache and Baufortschritt.
     */
    public class BaufortschrittPropertyEditorFactory extends DefaultPropertyEditorFactory {

        @SuppressWarnings("null")
        @Override
        public PropertyEditor<?> call(
                final org.controlsfx.control.PropertySheet.Item item) {

            if (item instanceof final BaufortschrittItem bfi) {
                final Class<?> type = item.getType();

                if (bfi.key.equals(BaufortschrittItem.KEY_ABSCHLUSS)) {
                    // Only dates inside the ranges from getPossibleRangeForBaufortschritt are
                    // offered; the ranges are computed once, each time this editor is created.
                    final ObservableList<RangeDatePicker.DateRange> rangeEnable = FXCollections.observableArrayList(BaufortschrittUtil.getPossibleRangeForBaufortschritt(projectCache, baufortschritt));
                    final DatePicker dp = new RangeDatePicker(rangeEnable, false);
                    // The editor works on the DatePicker's value property, so a picked date
                    // reaches BaufortschrittItem.setValue as a LocalDate, which matches the
                    // instanceof check there.
                    final PropertyEditor<?> pe = new AbstractPropertyEditor<LocalDate, DatePicker>(item, dp) {

                        @SuppressWarnings("null")
                        @Override
                        protected ObservableValue<LocalDate> getObservableValue() {
                            return ((DatePicker) getEditor()).valueProperty();
                        }

                        @SuppressWarnings("null")
                        @Override
                        public void setValue(final LocalDate value) {
                            ((DatePicker) getEditor()).setValue(value);
                        }
                    };
                    return pe;

                } else if (type == ObservableList.class) {
                    // Offers the Regielisten that are not assigned to any other Baufortschritt,
                    // together with those already assigned to this one. Example: with lists A, B
                    // and C where B belongs to another Baufortschritt, the choices are A (1) and C
                    // (3). Numbering follows the full list, as in BaufortschrittItem.
                    final Project.Abrechnung abrechnung = projectCache.getAbrechnung();
                    final List<RegielisteUtil.RegielisteWahl> regielistenRemaining = new ArrayList<>();

                    int cnt = 1;
                    for (final Regieliste rl : abrechnung.getRegieliste()) {
                        boolean add = true;
                        for (final Baufortschritt bf : abrechnung.getBaufortschritt()) {
                            // The comparison is by identity, so the current Baufortschritt's own
                            // assignments never exclude a list.
                            if ((bf != bfi.baufortschritt) && bf.getRegielisteIDs().contains(rl.getId())) {
                                add = false;
                            }
                        }
                        if (add) {
                            regielistenRemaining.add(new RegielisteUtil.RegielisteWahl(rl, projectCache, cnt, true));
                        }
                        cnt++;
                    }

                    return PropertyEditorHelper.createCheckComboBoxEditor(item, regielistenRemaining);
                }
            }

            // Boolean and String items, and any item that is not a BaufortschrittItem, get the
            // ControlsFX default editor.
            return super.call(item);
        }
    }

}
