/*
 * Drives the billing documents view: a table lists the documents of the project's Abrechnung, and
 * two property sheets show details of the selected document. The left sheet holds editable fields
 * chosen by document type, and the right sheet holds derived dates and day counts. updateData
 * copies each Dokument into a Dokument2 wrapper in detailDataDokumente, in the same order as the
 * project list, so the add, move and delete handlers can use one index for both lists. Selecting
 * exactly one row calls updateDetails, which rebuilds the left sheet and then the right sheet;
 * later edits to the date and day-count fields rebuild the right sheet again. DokumentItem maps
 * each sheet row to a value of the wrapped document, DokumentPropertyEditorFactory picks its
 * editor, and opening, templating or attaching a user file is handed to a freshly initialized
 * AbrechnungPaneLayoutController.
 */
package eu.beltelix.myava.abrechnung;

import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.beans.Dokument2;
import eu.beltelix.myava.javafx.util.TableUtil;
import eu.beltelix.myava.javafx.util.converter.BigIntegerPropertyEditor;
import eu.beltelix.myava.javafx.util.table.TableFilter2;
import eu.beltelix.myava.project._2017.Contact;
import eu.beltelix.myava.project._2017.Dokument;
import eu.beltelix.myava.project._2017.NeupreisProtokoll;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.ProjectContact;
import eu.beltelix.myava.project._2017.Variante;
import eu.beltelix.myava.resource.CombinedResourceBundle;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.ContactUtil;
import eu.beltelix.myava.util.DokumentUtil;
import eu.beltelix.myava.util.FileChooserUtil;
import eu.beltelix.myava.util.IconUtil;
import eu.beltelix.myava.util.ProjectUtil;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.beans.property.ObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ChoiceDialog;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.control.ToolBar;
import javafx.scene.input.DragEvent;
import javafx.scene.input.Dragboard;
import javafx.scene.input.TransferMode;
import javafx.stage.Window;

import org.controlsfx.control.PropertySheet;
import org.controlsfx.property.editor.DefaultPropertyEditorFactory;
import org.controlsfx.property.editor.Editors;
import org.controlsfx.property.editor.PropertyEditor;

public class AbrechnungDokumenteLayoutController implements Initializable {

    /**
     * Classpath location of the FXML layout and base name of its resource bundle, both in this
     * class's package.
     */
    public static final String RESOURCE_LOCATION =
            "eu/beltelix/myava/abrechnung/AbrechnungDokumenteLayout.fxml";
    public static final String RESOURCE_BUNDLE =
            "eu/beltelix/myava/abrechnung/AbrechnungDokumenteLayout";

    /**
     * Keys for the texts of the delete and add dialogs, looked up through resourceBundleHelper;
     * the delete header key is formatted with the number of selected rows.
     */
    static final String RESOURCE_KEY_DLG_LOESCHEN_TITLE = "dlg.loeschen.title";
    static final String RESOURCE_KEY_DLG_LOESCHEN_HEADERTEXT = "dlg.loeschen.headerText";
    static final String RESOURCE_KEY_DLG_LOESCHEN_CONTENTTEXT = "dlg.loeschen.contentText";
    static final String RESOURCE_KEY_DLG_HINZUFUEGEN_TITLE = "dlg.hinzufuegen.title";
    static final String RESOURCE_KEY_DLG_HINZUFUEGEN_HEADERTEXT = "dlg.hinzufuegen.headerText";
    static final String RESOURCE_KEY_DLG_HINZUFUEGEN_CONTENTTEXT = "dlg.hinzufuegen.contentText";

    /**
     * Message shown when a move is requested while several rows are selected.
     */
    static final String RESOURCE_KEY_LBL_NUR_EINE_ZEILE_AUSWAEHLEN = "lbl.nurEineZeileAuswaehlen";

    /**
     * Resource keys for the property-sheet rows. DokumentItem reuses each one as its KEY_*
     * constant, so one string both labels a row and selects its type, editor and value in
     * DokumentItem's switches.
     */
    static final String RESOURCE_KEY_DATUM = "datum";
    static final String RESOURCE_KEY_DATUM_ANFRAGE = "datumAnfrage";
    static final String RESOURCE_KEY_ANMERKUNGEN_BAULEITER_DE = "anmerkungenBauleiterDe";
    static final String RESOURCE_KEY_ANMERKUNGEN_BAULEITER_IT = "anmerkungenBauleiterIt";
    static final String RESOURCE_KEY_BAUFORTSCHRITT_VORSCHUSS = "baufortschrittVorschuss";
    static final String RESOURCE_KEY_SUBUNTERNEHMER = "subunternehmer";
    static final String RESOURCE_KEY_VARIANTE = "variante";
    static final String RESOURCE_KEY_NEUPREIS_PROTOKOLL = "neupreisProtokoll";
    static final String RESOURCE_KEY_TAGE_TEILWEISEN_EINSTELLUNG = "tageTeilweisenEinstellung";
    static final String RESOURCE_KEY_TAGE_ZUSAETZLICHE_ZEITSPANNEN = "tageZusaetzlicheZeitspannen";
    static final String RESOURCE_KEY_TAGE_FRISTVERLAENGERUNGEN = "tageFristverlaengerungen";
    static final String RESOURCE_KEY_ARBEITSBEGINN = "arbeitsbeginn";
    static final String RESOURCE_KEY_VEREINBARTE_TAGE_VERTRAG = "vereinbarteTageVertrag";
    static final String RESOURCE_KEY_TAGE_FRISTVERLAENGERUNGEN_GESAMT = "tageFristverlaengerungenGesamt";
    static final String RESOURCE_KEY_TAGE_ZUSAETZLICHE_ZEITSPANNEN_GESAMT = "tageZusaetzlicheZeitspannenGesamt";
    static final String RESOURCE_KEY_TAGE_GAENZLICHEN_EINSTELLUNG_GESAMT = "tageGaenzlichenEinstellungGesamt";
    static final String RESOURCE_KEY_TAGE_TEILWEISEN_EINSTELLUNG_GESAMT = "tageTeilweisenEinstellungGesamt";
    static final String RESOURCE_KEY_VERBRAUCHTE_TAGE = "verbrauchteTage";
    static final String RESOURCE_KEY_VERBLEIBENDE_TAGE = "verbleibendeTage";
    static final String RESOURCE_KEY_ARBEITSENDE = "arbeitsende";

    private static final Logger LOGGER =
            Logger.getLogger(AbrechnungDokumenteLayoutController.class.getName());

    static {
        // Also writes this class's log records to the shared file handler when one exists; a
        // SecurityException from addHandler is ignored, and the logger then runs without that
        // handler.
        try {
            if (Logging.LOGGER_FILE_HANDLER != null)
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
        } catch (SecurityException e) {
        }
    }

    /**
     * Project and its file, both set only by updateData. The handlers read them later, so they are
     * null until updateData has run.
     */
    Project proj;
    File fileProj;

    @FXML
    TabPane tabPane;
    @FXML
    Tab tabDiverses;
    @FXML
    Tab tabZeitlicherAblauf;

    @FXML
    TableView<Dokument2> tblDokumente;
    /**
     * Source list of table rows, one Dokument2 per Dokument of the Abrechnung in the same order.
     * The table shows it through a SortedList, and the index-based code in this class assumes it
     * stays aligned with abrechnung.getDokument().
     */
    ObservableList<Dokument2> detailDataDokumente;
    @FXML
    TableColumn<Dokument2, String> colModell;
    @FXML
    TableColumn<Dokument2, LocalDate> colDatum;
    @FXML
    TableColumn<Dokument2, DokumentUtil.DokumentTyp> colTyp;

    @FXML
    ToolBar toolBar;

    /**
     * The left sheet holds the editable fields of the selected document and the right sheet the
     * derived values; both get a DokumentPropertyEditorFactory in initialize.
     */
    @FXML
    PropertySheet propertySheetLeft;
    @FXML
    PropertySheet propertySheetRight;

    /**
     * Opens a file chooser when clicked and also accepts files dropped on it; both paths end in
     * handleUser(File).
     */
    @FXML
    Button buttonUser;

    /**
     * Created in initialize from the FXML bundle; DokumentItem.getDescription reads every row
     * label through it, so no DokumentItem may be shown before initialize.
     */
    private ResourceBundleHelper resourceBundleHelper;

    /**
     * Lazily built choice lists for the variant and new-price-protocol editors. They stay null
     * until the editor factory first needs them, and from then on the same list and the same
     * instances are reused.
     */
    List<VarianteTyp> listVarianteTyps = null;
    List<NeupreisProtokollTyp> listNeupreisProtokollTyps = null;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        LOGGER.info("Init called");

        resourceBundleHelper = new ResourceBundleHelper(resources);

        tabPane.getStylesheets().add("styles/tabPanePadding.css");
        tabPane.getStyleClass().add("contentAbrechnung");

        tabPane.getStylesheets().add("styles/disabledLighter.css");

        // Multiple selection lets several rows be deleted at once; the move handlers, the detail
        // view and the document actions still require exactly one selected row.
        tblDokumente.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
        // User sorting is turned off so the displayed order matches detailDataDokumente, which the
        // index-based move logic and the last-row edit rule rely on.
        for (TableColumn<?, ?> c : tblDokumente.getColumns()) {
            c.setSortable(false);
        }
        colModell.setCellValueFactory(param -> {
            return param.getValue().modellProperty().asString();
        });
        // Cells show the model text plus an icon that IconUtil chooses from the model of the row's
        // document.
        colModell.setCellFactory(column -> {
            return new TableCell<>() {
                @Override
                protected void updateItem(String item, boolean empty) {
                    super.updateItem(item, empty);
                    // The graphic is cleared first because cells are reused across rows; without
                    // this an empty or icon-less row would keep the previous row's icon.
                    setGraphic(null);
                    if (item != null && !empty) {
                        setText(item);
                    } else {
                        setText(null);
                    }

                    // Empty filler rows have index -1 or an index past the item list, so the
                    // document is looked up only for indexes inside the list.
                    int rowIndex = -1;
                    if (getTableRow() != null) {
                        rowIndex = getTableRow().getIndex();
                    }
                    ObservableList<Dokument2> items = tableViewProperty().get().getItems();
                    if (items != null) {
                        if (rowIndex >= 0 && rowIndex < items.size()) {
                            Dokument2 lv = items.get(rowIndex);
                            TableRow<?> currentRow = getTableRow();
                            if (currentRow != null) {
                                // The document comes from the table's own items by row index,
                                // which here are the sorted view over detailDataDokumente.
                                Node icon = IconUtil.getIconDocument(lv.modellProperty().get());
                                if (icon != null) {
                                    setGraphic(icon);
                                }
                            }
                        }
                    }
                }
            };
        });
        // Date and type columns return the wrapper's properties directly, so the table cell
        // follows later changes to those properties, for example a date edited in the left sheet.
        colDatum.setCellValueFactory(param -> param.getValue().datumProperty());
        colTyp.setCellValueFactory(param -> param.getValue().dokumentTypProperty());

        // The SortedList's comparator is bound to the table's comparator, so any table sort acts
        // only on the view and the source list keeps the project order.
        detailDataDokumente = FXCollections.observableArrayList();
        SortedList<Dokument2> sortedListMassen = new SortedList<>(detailDataDokumente);
        tblDokumente.setItems(sortedListMassen);
        sortedListMassen.comparatorProperty().bind(tblDokumente.comparatorProperty());

        tblDokumente.setTableMenuButtonVisible(true);
        tblDokumente.getStylesheets().add("styles/treeTableView.css");

        // Every selection change shows details only when exactly one row is selected; zero or
        // several rows pass null, which disables the toolbar.
        tblDokumente.getSelectionModel().getSelectedItems().addListener( (ListChangeListener<Dokument2>) change -> {
            if (change != null && tblDokumente.getSelectionModel().getSelectedItems().size() == 1) {
                updateDetails(tblDokumente.getSelectionModel().getSelectedItems().getFirst());
            } else {
                updateDetails(null);
            }
        });

        // TableFilter2 is only constructed with the table; the instance is not stored.
        new TableFilter2<>(tblDokumente, false);

        // Starts with the toolbar disabled until a single row is chosen.
        updateDetails(null);

        // Both sheets use the same factory, so choice and day-count rows get their custom editors
        // in either sheet.
        propertySheetLeft.setPropertyEditorFactory(new DokumentPropertyEditorFactory());
        propertySheetRight.setPropertyEditorFactory(new DokumentPropertyEditorFactory());

        // drag + drop User
        buttonUser.setOnDragOver(event -> {
            // Only drags that carry files are accepted, as copy or move; the event is consumed in
            // either case.
            if (event.getDragboard().hasFiles()) {
                event.acceptTransferModes(TransferMode.COPY_OR_MOVE);
            }
            event.consume();
        });
        // Only the first dropped file is used. The drop is reported as completed whenever at least
        // one file was dropped, even if handleUser then does nothing because the selection is not
        // a single row.
        buttonUser.setOnDragDropped(event -> {
            Dragboard db = event.getDragboard();
            boolean success = false;
            if (db.hasFiles()) {
                if (!db.getFiles().isEmpty()) {
                    handleUser(db.getFiles().getFirst());
                    success = true;
                }
            }
            event.setDropCompleted(success);
            event.consume();
        });

    }

    /**
     * Window that owns this view, or null before the pane sits in a scene with a window; callers
     * only call initOwner when this is non-null.
     */
    protected Window getOwner() {
        Window owner = null;
        if (tabPane != null && tabPane.getScene() != null) {
            owner = tabPane.getScene().getWindow();
        }
        return owner;
    }

    /**
     * Refreshes both sheets for the given document and enables the toolbar only when a document is
     * given.
     */
    void updateDetails(Dokument2 d2) {
        updatePropertySheet(d2);
        toolBar.setDisable(d2 == null);
    }

    /**
     * Rebuilds the left sheet with the fields that apply to the document's type, makes the fields
     * that feed derived values refresh the right sheet, and then builds the right sheet. With null
     * neither sheet is changed.
     */
    void updatePropertySheet(Dokument2 d2) {
        // Position in the source list; indexOf gives -1 when d2 is null or absent.
        int index = detailDataDokumente.indexOf(d2);
        if (d2 != null) {
            // The stored type string must equal the name of a DokumentTyp constant; Enum.valueOf
            // throws IllegalArgumentException otherwise, and nothing here catches it.
            final DokumentUtil.DokumentTyp dt = DokumentUtil.DokumentTyp.valueOf(d2.dokument.getType());

            // Only the last document in the list is editable: with three documents, index 2 gives
            // 2 + 1 == 3 and enables the sheet, while index 0 or 1 disables it.
            propertySheetLeft.setDisable(detailDataDokumente.size() != index + 1);

            // Cleared before rebuilding so rows of the previously selected document do not remain.
            propertySheetLeft.getItems().clear();

            // Every document type gets the date row first.
            DokumentItem diDatum = new DokumentItem(
                    AbrechnungDokumenteLayoutController.RESOURCE_KEY_DATUM,
                    proj,
                    d2,
                    DokumentUtil.DokumentValueID.DATUM.name()
            );
            propertySheetLeft.getItems().add(diDatum);
            // Changing the date recomputes the right sheet for this same document.
            final Optional<ObservableValue<?>> obsEP = diDatum.getObservableValue();
            obsEP.ifPresent(observableValue -> observableValue.addListener((observable, oldValue, newValue) ->
                    updatePropertySheetRight(d2)));

            // Day-count items are kept in local variables so their listeners can be added after
            // the switch, which only builds rows.
            DokumentItem diTeilwEinst = null;
            DokumentItem diZusatz = null;
            DokumentItem diFrist = null;
            // Arrow cases do not fall through, so each type gets exactly the rows of its own
            // group; types not listed get only the date row.
            switch (dt) {
                // Payment-certificate types get a choice between advance payment and a progress
                // step.
                case B_1,
                        B_7_2020_07,
                        B13_B7_2021_03,
                        B13_VEROEFF_AB_2022_02_01 ->
                        propertySheetLeft.getItems().add(new DokumentItem(
                                AbrechnungDokumenteLayoutController.RESOURCE_KEY_BAUFORTSCHRITT_VORSCHUSS,
                                proj,
                                d2,
                                DokumentUtil.DokumentValueID.BF_INDEX.name()
                        ));
                // Request types add a request date before the same progress-step choice.
                case B_2,
                        B_8_2020_02,
                        B11_2021_03,
                        B11_2024_03 -> {
                    propertySheetLeft.getItems().add(new DokumentItem(
                            AbrechnungDokumenteLayoutController.RESOURCE_KEY_DATUM_ANFRAGE,
                            proj,
                            d2,
                            DokumentUtil.DokumentValueID.DATUM_ANFRAGE.name()
                    ));
                    propertySheetLeft.getItems().add(new DokumentItem(
                            AbrechnungDokumenteLayoutController.RESOURCE_KEY_BAUFORTSCHRITT_VORSCHUSS,
                            proj,
                            d2,
                            DokumentUtil.DokumentValueID.BF_INDEX.name()
                    ));
                }
                // Subcontractor choice, stored as the index into the Abrechnung's project-contact
                // list.
                case B10_2021_07,
                    B10_2023_07 ->
                        propertySheetLeft.getItems().add(new DokumentItem(
                                AbrechnungDokumenteLayoutController.RESOURCE_KEY_SUBUNTERNEHMER,
                                proj,
                                d2,
                                DokumentUtil.DokumentValueID.UNTERNEHMER_INDEX.name()
                        ));
                // These types record both additional periods and deadline extensions.
                case F_1,
                        B29_2021_03,
                        B29_2024_03 -> {
                    diZusatz = new DokumentItem(
                            AbrechnungDokumenteLayoutController.RESOURCE_KEY_TAGE_ZUSAETZLICHE_ZEITSPANNEN,
                            proj,
                            d2,
                            DokumentUtil.DokumentValueID.TAGE_ZUSATZ.name()
                    );
                    propertySheetLeft.getItems().add(diZusatz);
                    diFrist = new DokumentItem(
                            AbrechnungDokumenteLayoutController.RESOURCE_KEY_TAGE_FRISTVERLAENGERUNGEN,
                            proj,
                            d2,
                            DokumentUtil.DokumentValueID.TAGE_FRISTVERLAENGERUNG.name()
                    );
                    propertySheetLeft.getItems().add(diFrist);
                }
                // These types record additional periods only.
                case B20_2021_03,
                        B20_2024_03,
                        B21_2021_03,
                        B21_2022_05,
                        B21_2024_03 -> {
                    diZusatz = new DokumentItem(
                            AbrechnungDokumenteLayoutController.RESOURCE_KEY_TAGE_ZUSAETZLICHE_ZEITSPANNEN,
                            proj,
                            d2,
                            DokumentUtil.DokumentValueID.TAGE_ZUSATZ.name()
                    );
                    propertySheetLeft.getItems().add(diZusatz);
                }
                // New-price protocol choice, stored as the protocol's index.
                case B26_2021_03,
                        B26_2022_05,
                        B26_2024_03 ->
                        propertySheetLeft.getItems().add(new DokumentItem(
                                AbrechnungDokumenteLayoutController.RESOURCE_KEY_NEUPREIS_PROTOKOLL,
                                proj,
                                d2,
                                DokumentUtil.DokumentValueID.NEUPREIS_PROTOKOLL_INDEX.name()
                        ));
                // Site manager remarks, one row for German and one for Italian.
                case P_1,
                        A13_2021_03,
                        A13_2022_05,
                        A13_2024_02 -> {
                    propertySheetLeft.getItems().add(new DokumentItem(
                            AbrechnungDokumenteLayoutController.RESOURCE_KEY_ANMERKUNGEN_BAULEITER_DE,
                            proj,
                            d2,
                            DokumentUtil.DokumentValueID.ANMERKUNGEN_BAULEITER_DE.name()
                    ));
                    propertySheetLeft.getItems().add(new DokumentItem(
                            AbrechnungDokumenteLayoutController.RESOURCE_KEY_ANMERKUNGEN_BAULEITER_IT,
                            proj,
                            d2,
                            DokumentUtil.DokumentValueID.ANMERKUNGEN_BAULEITER_IT.name()
                    ));
                }
                // These types record the days of partial suspension.
                case P_5,
                        B15_2021_03,
                        B15_2022_05,
                        B15_2024_03,
                        B16_2021_03,
                        B16_2022_05,
                        B16_2024_03,
                        P_7,
                        B18_2021_03,
                        B18_2022_05,
                        B18_2024_03 -> {
                    diTeilwEinst = new DokumentItem(
                            AbrechnungDokumenteLayoutController.RESOURCE_KEY_TAGE_TEILWEISEN_EINSTELLUNG,
                            proj,
                            d2,
                            DokumentUtil.DokumentValueID.TAGE_TEILWEISE_EINSTELLUNG.name()
                    );
                    propertySheetLeft.getItems().add(diTeilwEinst);
                }
                // Additional periods plus a variant choice.
                case Z_1,
                        Z_2,
                        Z_3,
                        Z_4,
                        Z_5,
                        Z_6 -> {
                    diZusatz = new DokumentItem(
                            AbrechnungDokumenteLayoutController.RESOURCE_KEY_TAGE_ZUSAETZLICHE_ZEITSPANNEN,
                            proj,
                            d2,
                            DokumentUtil.DokumentValueID.TAGE_ZUSATZ.name()
                    );
                    propertySheetLeft.getItems().add(diZusatz);

                    propertySheetLeft.getItems().add(new DokumentItem(
                            AbrechnungDokumenteLayoutController.RESOURCE_KEY_VARIANTE,
                            proj,
                            d2,
                            DokumentUtil.DokumentValueID.VARIANTE_INDEX.name()
                    ));
                }
            }

            // Each day-count field that exists for this type triggers the right-sheet refresh on
            // change, just like the date.
            if (diTeilwEinst != null) {
                final Optional<ObservableValue<?>> obsX = diTeilwEinst.getObservableValue();
                obsX.ifPresent(observableValue -> observableValue.addListener((observable, oldValue, newValue) ->
                        updatePropertySheetRight(d2)));
            }
            if (diZusatz != null) {
                final Optional<ObservableValue<?>> obsX = diZusatz.getObservableValue();
                obsX.ifPresent(observableValue -> observableValue.addListener((observable, oldValue, newValue) ->
                        updatePropertySheetRight(d2)));
            }
            if (diFrist != null) {
                final Optional<ObservableValue<?>> obsX = diFrist.getObservableValue();
                obsX.ifPresent(observableValue -> observableValue.addListener((observable, oldValue, newValue) ->
                        updatePropertySheetRight(d2)));
            }

            // Fills the right sheet once now; the listeners above only fire on later changes.
            updatePropertySheetRight(d2);
        }
    }

    /**
     * Replaces the right sheet with the derived rows. Each item gets a null value id because
     * getValue computes its text from the project and the document instead of reading a stored
     * value. The whole sheet is disabled, so none of these rows can be edited, whatever isEditable
     * reports.
     */
    void updatePropertySheetRight(Dokument2 d2) {
        if (d2 != null) {
            propertySheetRight.setDisable(true);
            propertySheetRight.getItems().clear();
            // Rows appear in this fixed order, from work start through the day totals to work end.
            propertySheetRight.getItems().add(new DokumentItem(
                    AbrechnungDokumenteLayoutController.RESOURCE_KEY_ARBEITSBEGINN,
                    proj, d2, null));
            propertySheetRight.getItems().add(new DokumentItem(
                    AbrechnungDokumenteLayoutController.RESOURCE_KEY_VEREINBARTE_TAGE_VERTRAG,
                    proj, d2, null));
            propertySheetRight.getItems().add(new DokumentItem(
                    AbrechnungDokumenteLayoutController.RESOURCE_KEY_TAGE_FRISTVERLAENGERUNGEN_GESAMT,
                    proj, d2, null));
            propertySheetRight.getItems().add(new DokumentItem(
                    AbrechnungDokumenteLayoutController.RESOURCE_KEY_TAGE_ZUSAETZLICHE_ZEITSPANNEN_GESAMT,
                    proj, d2, null));
            propertySheetRight.getItems().add(new DokumentItem(
                    AbrechnungDokumenteLayoutController.RESOURCE_KEY_TAGE_GAENZLICHEN_EINSTELLUNG_GESAMT,
                    proj, d2, null));
            propertySheetRight.getItems().add(new DokumentItem(
                    AbrechnungDokumenteLayoutController.RESOURCE_KEY_TAGE_TEILWEISEN_EINSTELLUNG_GESAMT,
                    proj, d2, null));
            propertySheetRight.getItems().add(new DokumentItem(
                    AbrechnungDokumenteLayoutController.RESOURCE_KEY_VERBRAUCHTE_TAGE,
                    proj, d2, null));
            propertySheetRight.getItems().add(new DokumentItem(
                    AbrechnungDokumenteLayoutController.RESOURCE_KEY_VERBLEIBENDE_TAGE,
                    proj, d2, null));
            propertySheetRight.getItems().add(new DokumentItem(
                    AbrechnungDokumenteLayoutController.RESOURCE_KEY_ARBEITSENDE,
                    proj, d2, null));
        }
    }

    // methods
    public void updateData(Project proj, File fileProj) {
        // Entry point for showing a project: keeps proj and fileProj for the handlers and rebuilds
        // the rows. handleRemoveDocument also calls it to reload after deleting.
        this.proj = proj;
        this.fileProj = fileProj;
        try {
            // Rows are rebuilt from scratch, with a new Dokument2 wrapper for each Dokument and in
            // the same order as abrechnung.getDokument(); this alignment lets the move handlers
            // use one index for both lists.
            detailDataDokumente.clear();
            final Project.Abrechnung abrechnung = ProjectUtil.getAbrechnung(proj);
            Dokument d;
            Dokument2 d2;
            for (int i = 0; i < abrechnung.getDokument().size(); i++) {
                d = abrechnung.getDokument().get(i);
                d2 = new Dokument2(d);
                detailDataDokumente.add(d2);
            }
        } catch (Exception exception) {
            // Any failure, including one from ProjectUtil.getAbrechnung, is shown as an alert
            // dialog; rows added before the failure stay in the table.
            DialogUtil.showAlertDialog(exception, getOwner());
        }
    }

    // action methods
    @FXML
    protected void handleAddDocument() {
        // Offers the document types in a choice dialog grouped by phase, then appends a new
        // Dokument of the chosen type to the model and the table.
        try {
            // These two entries are kept in variables because one is the default choice and the
            // other the alternate preselection.
            final DokumentUtil.DokumentAuswahl dokUebergabeDerArbeiten =
                    new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.A13_2024_02);
            final DokumentUtil.DokumentAuswahl dokZahlungsbescheinigung =
                    new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.B13_VEROEFF_AB_2022_02_01);

            // The handover type is the default choice.
            ChoiceDialog<DokumentUtil.DokumentAuswahl> dialog = new ChoiceDialog<>(dokUebergabeDerArbeiten);

            // Heading entries are built from a label instead of a type, in Italian when the locale
            // is Locale.ITALY and in German otherwise.
            Locale locale = LanguageResourceBundle.getLocalee();
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(locale == Locale.ITALY ? "A - FASE PRELIMINARE ALL’ESECUZIONE" : "A - VORPHASE DER AUSFÜHRUNG"));
            dialog.getItems().add(dokUebergabeDerArbeiten);
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(locale == Locale.ITALY ? "B - FASE ESECUZIONE" : "B - AUSFÜHRUNGSPHASE"));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.B8_2025_08));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.B10_2023_07));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.B11_2024_03));
            dialog.getItems().add(dokZahlungsbescheinigung);
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.B15_2024_03));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.B16_2024_03));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.B17_2024_03));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.B18_2024_03));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.B19_2024_03));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.B20_2024_03));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.B21_2024_03));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.B26_2024_03));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.B27_2024_03));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.B28_2024_03));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.B29_2024_03));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(locale == Locale.ITALY ? "C - FASE CONCLUSIVA" : "C - ENDPHASE"));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.C1_2024_04));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.C3_2024_04));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.C4_2024_04));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.C5_2024_04));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.C6_2024_04));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.C7_2024_04));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.C8_2024_04));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.C9_2024_04));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.C10_2024_04));
            // Older form versions follow under their own heading.
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(locale == Locale.ITALY ? "OBSOLETO" : "VERALTET"));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.A13_2021_03));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.B8_2021_03));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.B10_2021_07));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.B11_2021_03));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.B13_B7_2021_03));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.B15_2022_05));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.B15_2021_03));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.B16_2022_05));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.B16_2021_03));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.B17_2021_03));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.B18_2022_05));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.B18_2021_03));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.B19_2021_03));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.B20_2021_03));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.B21_2022_05));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.B21_2021_03));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.B26_2022_05));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.B26_2021_03));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.B27_2021_03));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.B28_2021_03));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.B29_2021_03));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.B_1));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.B_2));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.B_6));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.B_7_2020_07));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.B_8_2020_02));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.B_9_2020_02));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.C1_2022_05));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.C1_2021_03));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.C3_2021_03));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.C4_2021_03));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.C5_2021_03));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.C6_2021_03));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.C7_2021_03));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.C8_2021_03));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.C9_2021_03));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.C10_2021_03));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.D_1));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.D_2));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.E_1));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.E_2));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.E_3));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.E_4));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.E_5));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.E_6));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.E_7));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.F_1));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.P_1));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.P_2));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.P_3));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.P_4));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.P_5));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.P_6));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.P_7));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.P_8));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.P_9));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.P_11));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.R));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.U_1));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.V_1));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.V_2));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.V_3));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.V_10));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.W_1));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.Z_1));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.Z_2));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.Z_3));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.Z_4));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.Z_5));
            dialog.getItems().add(new DokumentUtil.DokumentAuswahl(DokumentUtil.DokumentTyp.Z_6));

            // preselect dialog for those that are already started
            if (DokumentUtil.containsDokumentTyp(proj, DokumentUtil.DokumentTyp.P_1) ||
                    DokumentUtil.containsDokumentTyp(proj, DokumentUtil.DokumentTyp.A13_2021_03) ||
                    DokumentUtil.containsDokumentTyp(proj, DokumentUtil.DokumentTyp.A13_2022_05) ||
                    DokumentUtil.containsDokumentTyp(proj, DokumentUtil.DokumentTyp.A13_2024_02)
            ) {
                // When the project already has a handover document in any of its four variants,
                // the payment certificate is preselected instead of the handover.
                dialog.setSelectedItem(dokZahlungsbescheinigung);
            }

            // Dialog texts come from this view's resource bundle.
            dialog.setTitle(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_HINZUFUEGEN_TITLE));
            dialog.setHeaderText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_HINZUFUEGEN_HEADERTEXT));
            dialog.setContentText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_HINZUFUEGEN_CONTENTTEXT));
            if (getOwner() != null) {
                dialog.initOwner(getOwner());
            }

            // Blocks until the dialog closes; an empty Optional, as after cancelling, adds
            // nothing.
            Optional<DokumentUtil.DokumentAuswahl> result = dialog.showAndWait();
            result.ifPresent(dokWahl -> {
                final Project.Abrechnung abrechnung = ProjectUtil.getAbrechnung(proj);
                // An entry with a null dokumentTyp adds nothing.
                if (dokWahl.dokumentTyp == null) {
                    // ignore it
                } else if (!(dokWahl.dokumentTyp == DokumentUtil.DokumentTyp.P_1 ||
                        dokWahl.dokumentTyp == DokumentUtil.DokumentTyp.A13_2021_03 ||
                        dokWahl.dokumentTyp == DokumentUtil.DokumentTyp.A13_2022_05 ||
                        dokWahl.dokumentTyp == DokumentUtil.DokumentTyp.A13_2024_02) ||
                        !(DokumentUtil.containsDokumentTyp(proj, DokumentUtil.DokumentTyp.P_1) ||
                                DokumentUtil.containsDokumentTyp(proj, DokumentUtil.DokumentTyp.A13_2021_03) ||
                                DokumentUtil.containsDokumentTyp(proj, DokumentUtil.DokumentTyp.A13_2022_05) ||
                                DokumentUtil.containsDokumentTyp(proj, DokumentUtil.DokumentTyp.A13_2024_02))) {
                    // Reached when the choice is not a handover type or the project holds no
                    // handover yet. Example: with A13_2021_03 already present, choosing
                    // A13_2024_02 makes both negated tests false and shows the message below
                    // instead.
                    Dokument doc;
                    doc = DokumentUtil.createDokument(dokWahl.dokumentTyp.name());

                    // The document goes to the end of the model list and its wrapper to the end of
                    // the source list, so both lists grow by one and stay aligned.
                    abrechnung.getDokument().add(doc);

                    Dokument2 d2 = new Dokument2(doc);
                    detailDataDokumente.add(d2);

                    // The index size - 1 is the row just appended.
                    TableUtil.scrollToAndSelect(tblDokumente, detailDataDokumente.size() - 1);
                } else {
                    // Only one handover document, in any of its variants, may exist per project;
                    // the message is chosen by locale.
                    String msg;
                    if (locale == Locale.ITALY) {
                        msg = "Verbale di consegna può esistere solo una volta";
                    } else {
                        msg = "Übergabe der Arbeiten darf nur einmal existieren";
                    }
                    DialogUtil.showInformationDialog(dokWahl.dokumentTyp.toString(),
                            dokWahl.dokumentTyp.toString(), msg, getOwner());
                }
            });
        } catch (Exception exception) {
            DialogUtil.showAlertDialog(exception, getOwner());
        }
    }
    @FXML
    protected void handleRemoveDocument() {
        // Deletes all selected documents after a confirmation dialog.
        try {
            ObservableList<Dokument2> selectedItems = tblDokumente.getSelectionModel().getSelectedItems();
            if (selectedItems != null && !selectedItems.isEmpty()) {
                Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
                alert.setTitle(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_LOESCHEN_TITLE));
                alert.setHeaderText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_LOESCHEN_HEADERTEXT, selectedItems.size()));
                alert.setContentText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_LOESCHEN_CONTENTTEXT));
                if (getOwner() != null) {
                    alert.initOwner(getOwner());
                }
                Optional<ButtonType> result = alert.showAndWait();
                // Only OK deletes; closing or cancelling leaves the project untouched.
                if (result.isPresent() && result.get() == ButtonType.OK) {
                    final Project.Abrechnung abrechnung = ProjectUtil.getAbrechnung(proj);
                    for (Dokument2 doc2 : selectedItems) {
                        // Removal goes through the model list by Dokument; List.remove(Object)
                        // drops the first element equal to it.
                        abrechnung.getDokument().remove(doc2.dokument);
                    }

                    // Reloading rebuilds every row from the model, which restores the alignment of
                    // the two lists after the deletion.
                    updateData(proj, fileProj);
                }
            }
        } catch (Exception exception) {
            DialogUtil.showAlertDialog(exception, getOwner());
        }
    }
    @FXML
    protected void handleDocumentMoveUp() {
        // Moves the single selected document one place up in both the model and the table.
        try {
            ObservableList<Dokument2> selectedItems = tblDokumente.getSelectionModel().getSelectedItems();
            if (selectedItems != null && !selectedItems.isEmpty()) {
                if (selectedItems.size() == 1) {
                    Dokument2 ti = selectedItems.getFirst();

                    final Project.Abrechnung abrechnung = ProjectUtil.getAbrechnung(proj);
                    // The index comes from the model list and is reused for detailDataDokumente,
                    // which relies on both lists having the same order.
                    int index = abrechnung.getDokument().indexOf(ti.dokument);

                    // Index 0 is already first and -1 means not found; both leave everything
                    // unchanged.
                    if (index > 0) {
                        // Swapping both lists at the same positions keeps them aligned: the row at
                        // 2 trades places with the row at 1 and is then selected at 1.
                        Collections.swap(abrechnung.getDokument(), index, index - 1);
                        Collections.swap(detailDataDokumente, index, index - 1);
                        // Details are refreshed for whatever is selected right after the swap.
                        if (tblDokumente.getSelectionModel().getSelectedItems().size() == 1) {
                            updateDetails(tblDokumente.getSelectionModel().getSelectedItems().getFirst());
                        } else {
                            updateDetails(null);
                        }
                        // The selection is reset and set to the new position so the moved row
                        // stays selected.
                        tblDokumente.getSelectionModel().clearSelection();
                        tblDokumente.getSelectionModel().select(index - 1);
                    }
                } else {
                    // With several rows selected, only an information message is shown.
                    Alert alert = new Alert(Alert.AlertType.INFORMATION, resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_NUR_EINE_ZEILE_AUSWAEHLEN));
                    if (getOwner() != null) {
                        alert.initOwner(getOwner());
                    }
                    alert.showAndWait();
                }
            }
        } catch (Exception exception) {
            DialogUtil.showAlertDialog(exception, getOwner());
        }
    }
    @FXML
    protected void handleDocumentMoveDown() {
        // Counterpart of handleDocumentMoveUp that moves the single selected document one place
        // down.
        try {
            ObservableList<Dokument2> selectedItems = tblDokumente.getSelectionModel().getSelectedItems();
            if (selectedItems != null && !selectedItems.isEmpty()) {
                if (selectedItems.size() == 1) {
                    Dokument2 ti = selectedItems.getFirst();

                    final Project.Abrechnung abrechnung = ProjectUtil.getAbrechnung(proj);
                    int index = abrechnung.getDokument().indexOf(ti.dokument);

                    // The last index stays put: with four documents, index 3 equals 4 - 1 and
                    // nothing is swapped.
                    if (index != abrechnung.getDokument().size() - 1) {
                        Collections.swap(abrechnung.getDokument(), index, index + 1);
                        Collections.swap(detailDataDokumente, index, index + 1);
                        if (tblDokumente.getSelectionModel().getSelectedItems().size() == 1) {
                            updateDetails(tblDokumente.getSelectionModel().getSelectedItems().getFirst());
                        } else {
                            updateDetails(null);
                        }
                        // The moved row is selected again at its new position one below.
                        tblDokumente.getSelectionModel().clearSelection();
                        tblDokumente.getSelectionModel().select(index + 1);
                    }
                } else {
                    Alert alert = new Alert(Alert.AlertType.INFORMATION, resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_NUR_EINE_ZEILE_AUSWAEHLEN));
                    if (getOwner() != null) {
                        alert.initOwner(getOwner());
                    }
                    alert.showAndWait();
                }
            }
        } catch (Exception exception) {
            DialogUtil.showAlertDialog(exception, getOwner());
        }
    }
    @FXML
    protected void handleDokument() {
        // Opens the single selected document through a new AbrechnungPaneLayoutController; nothing
        // happens unless exactly one row is selected.
        try {
            if (tblDokumente.getSelectionModel().getSelectedItems().size() == 1) {
                Dokument2 dok2 = tblDokumente.getSelectionModel().getSelectedItems().getFirst();

                // The pane controller is created with new rather than by a loader, so initialize
                // is called directly with the FXML URL and a bundle that combines the pane's keys
                // with those of AbstractPaneLayout.
                final AbrechnungPaneLayoutController aplc = new AbrechnungPaneLayoutController();
                ResourceBundle resourceBundleAbrechnung = ResourceBundle.getBundle("eu/beltelix/myava/abrechnung/AbrechnungPaneLayout");
                ResourceBundle resourceBundleAbstract = ResourceBundle.getBundle("eu/beltelix/myava/AbstractPaneLayout");
                CombinedResourceBundle combinedResourceBundle = new CombinedResourceBundle(Arrays.asList(resourceBundleAbrechnung, resourceBundleAbstract));
                aplc.initialize(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/abrechnung/AbrechnungPaneLayout.fxml"), combinedResourceBundle);

                // The type comes from the wrapper's type property; the fifth argument is false
                // here, unlike in handleTemplate, and no user file is passed.
                aplc.handleDokument(proj, fileProj, dok2.dokument,
                        (DokumentUtil.DokumentTyp) dok2.dokumentTypProperty().get(), false, null);
            }
        } catch (Exception exception) {
            DialogUtil.showAlertDialog(exception, getOwner());
        }
    }
    @FXML
    protected void handleTemplate() {
        // Same hand-off as handleDokument, except that it passes true as the fifth argument.
        try {
            if (tblDokumente.getSelectionModel().getSelectedItems().size() == 1) {
                Dokument2 dok2 = tblDokumente.getSelectionModel().getSelectedItems().getFirst();

                final AbrechnungPaneLayoutController aplc = new AbrechnungPaneLayoutController();
                ResourceBundle resourceBundleAbrechnung = ResourceBundle.getBundle("eu/beltelix/myava/abrechnung/AbrechnungPaneLayout");
                ResourceBundle resourceBundleAbstract = ResourceBundle.getBundle("eu/beltelix/myava/AbstractPaneLayout");
                CombinedResourceBundle combinedResourceBundle = new CombinedResourceBundle(Arrays.asList(resourceBundleAbrechnung, resourceBundleAbstract));
                aplc.initialize(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/abrechnung/AbrechnungPaneLayout.fxml"), combinedResourceBundle);

                aplc.handleDokument(proj, fileProj, dok2.dokument,
                        (DokumentUtil.DokumentTyp) dok2.dokumentTypProperty().get(), true, null);
            }
        } catch (Exception exception) {
            DialogUtil.showAlertDialog(exception, getOwner());
        }
    }
    @FXML
    protected void handleUser() {
        // Lets the user pick any file with a chooser prepared from the project file; cancelling
        // gives null and does nothing.
        try {
            File file = FileChooserUtil.getFileChooserAll(fileProj).showOpenDialog(getOwner());
            if (file != null) {
                handleUser(file);
            }
        } catch (Exception exception) {
            DialogUtil.showAlertDialog(exception, getOwner());
        }
    }
    /**
     * Shared by the button and drag-and-drop: passes the file and the single selected document to
     * a new AbrechnungPaneLayoutController. Without exactly one selected row, or with a null file,
     * nothing happens.
     */
    protected void handleUser(File fileUser) {
        try {
            if (tblDokumente.getSelectionModel().getSelectedItems().size() == 1) {
                Dokument2 dok2 = tblDokumente.getSelectionModel().getSelectedItems().getFirst();

                if (fileUser != null) {
                    // The file goes to FileChooserUtil.setInitialDirectory before the hand-off.
                    FileChooserUtil.setInitialDirectory(fileUser);

                    final AbrechnungPaneLayoutController aplc = new AbrechnungPaneLayoutController();
                    ResourceBundle resourceBundleAbrechnung = ResourceBundle.getBundle("eu/beltelix/myava/abrechnung/AbrechnungPaneLayout");
                    ResourceBundle resourceBundleAbstract = ResourceBundle.getBundle("eu/beltelix/myava/AbstractPaneLayout");
                    CombinedResourceBundle combinedResourceBundle = new CombinedResourceBundle(Arrays.asList(resourceBundleAbrechnung, resourceBundleAbstract));
                    aplc.initialize(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/abrechnung/AbrechnungPaneLayout.fxml"), combinedResourceBundle);

                    aplc.handleDokument(proj, fileProj, dok2.dokument,
                            (DokumentUtil.DokumentTyp) dok2.dokumentTypProperty().get(), false, fileUser);
                }
            }
        } catch (Exception exception) {
            DialogUtil.showAlertDialog(exception, getOwner());
        }
    }

    @FXML
    protected void handleHyperlink(ActionEvent event) {
        // Opens the link's text as a URI in the system browser; malformed text or a browse failure
        // is only logged as a warning, and the user sees no dialog.
        if (event != null && event.getSource() instanceof Hyperlink link) {
            try {
                String str = link.getText();
                Desktop.getDesktop().browse(new URI(str));
            } catch (IOException | URISyntaxException exception) {
                LOGGER.warning(exception.toString());
            }
        }
    }

    /**
     * Builds the variant choices once: index 0 is an empty entry with a null id, followed by one
     * entry per variant whose id is its list index. Two variants, the second with isEndstand true,
     * give the empty entry, 1. Variante, and 2. Variante with a check mark. Later calls return the
     * first list and ignore the argument.
     */
    private List<VarianteTyp> initVarianteTyps(Project.Abrechnung abrechnung) {
        if (listVarianteTyps == null) {
            listVarianteTyps = new ArrayList<>();

            listVarianteTyps.add(new VarianteTyp(null)); // empty line
            for (int i = 0; i < abrechnung.getVariante().size(); i++) {
                final Variante variante = abrechnung.getVariante().get(i);
                listVarianteTyps.add(new VarianteTyp(BigInteger.valueOf(i), variante.isEndstand()));
            }
        }

        return listVarianteTyps;
    }

    /**
     * Finds the cached entry with the given id, where null matches the empty entry. VarianteTyp
     * does not override equals, so returning the very instance from the list is what lets the
     * stored value equal a list entry. Returns null when the list was never built or no id
     * matches.
     */
    VarianteTyp getVarianteTypInstance(BigInteger id) {
        if (listVarianteTyps != null) {
            for (VarianteTyp vt : listVarianteTyps) {
                if (vt.id == null && id == null)
                    return vt;
                else if (vt.id != null && id != null && vt.id.compareTo(id) == 0)
                    return vt;
            }
        }
        return null;
    }

    /**
     * Same lazy, build-once scheme as initVarianteTyps, for new-price protocols, with the check
     * mark taken from isGenehmigt.
     */
    private List<NeupreisProtokollTyp> initNeupreisProtokollTyps(Project.Abrechnung abrechnung) {
        if (listNeupreisProtokollTyps == null) {
            listNeupreisProtokollTyps = new ArrayList<>();

            listNeupreisProtokollTyps.add(new NeupreisProtokollTyp(null)); // empty line
            for (int i = 0; i < abrechnung.getNeupreisProtokoll().size(); i++) {
                final NeupreisProtokoll np = abrechnung.getNeupreisProtokoll().get(i);
                listNeupreisProtokollTyps.add(new NeupreisProtokollTyp(BigInteger.valueOf(i), np.isGenehmigt()));
            }
        }

        return listNeupreisProtokollTyps;
    }

    /**
     * Lookup counterpart of getVarianteTypInstance over the protocol list, with the same identity
     * and null rules.
     */
    NeupreisProtokollTyp getNeupreisProtokollTypInstance(BigInteger id) {
        if (listNeupreisProtokollTyps != null) {
            for (NeupreisProtokollTyp npt : listNeupreisProtokollTyps) {
                if (npt.id == null && id == null)
                    return npt;
                else if (npt.id != null && id != null && npt.id.compareTo(id) == 0)
                    return npt;
            }
        }
        return null;
    }

    /**
     * Choice value for the progress-step field: a null id means an advance payment, otherwise the
     * id is a zero-based progress step index.
     */
    public static class ZahlungsbescheinigungTyp {
        final BigInteger id;

        public ZahlungsbescheinigungTyp(BigInteger id) {
            this.id = id;
        }

        @Override
        public String toString() {
            Locale locale = LanguageResourceBundle.getLocalee();
            // Labels count from one: id 0 shows as Baufortschritt 1, or SAL 1 in Italian.
            if (id == null) {
                if (locale == Locale.ITALY) {
                    return "Pagamento anticipato";
                }
                return "Vorschusszahlung";
            }

            if (locale == Locale.ITALY) {
                return "SAL " + (id.add(BigInteger.ONE));
            } else {
                return "Baufortschritt " + (id.add(BigInteger.ONE));
            }
        }

        /**
         * Creates a new instance on each call.
         */
        static ZahlungsbescheinigungTyp getInstance(BigInteger id) {
            return new ZahlungsbescheinigungTyp(id);
        }

    }

    /**
     * Choice value for the subcontractor field; id is the contact's index in the Abrechnung's full
     * project-contact list, not its position among the subcontractors.
     */
    public static class Unternehmer{
        final BigInteger id;
        final Contact contact;

        public Unternehmer(BigInteger id, Contact contact) {
            this.id = id;
            this.contact = contact;
        }

        @Override
        public String toString() {
            Locale locale = LanguageResourceBundle.getLocalee();
            String name;

            // The name is taken in the UI language and followed by the id, so a contact at index 3
            // shows as its name followed by (#3).
            if (locale == Locale.ITALY) {
                name = ContactUtil.getName(contact, "it");
            } else {
                name = ContactUtil.getName(contact, "de");
            }

            if (id != null) {
                name += " (#" + id + ")";
            }
            return name;
        }

        /**
         * Equality compares only id, so an Unternehmer built in getValue without a contact equals
         * the list entry with the same id; two null ids count as equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof Unternehmer) {
                Unternehmer other = (Unternehmer) obj;
                if (id != null) {
                    return id.equals(other.id);
                }
                return (other.id == null);
            }
            return false;
        }

    }

    /**
     * Choice value for the variant field; id is the zero-based variant index, and null stands for
     * the empty choice.
     */
    public static class VarianteTyp{
        final BigInteger id;
        final boolean genehmigt;

        public VarianteTyp(BigInteger id) {
            this(id, false);
        }

        public VarianteTyp(BigInteger id, boolean genehmigt) {
            this.id = id;
            this.genehmigt = genehmigt;
        }

        @Override
        public String toString() {
            // The empty choice renders as blank; otherwise numbering starts at one, id 0 giving 1.
            // Variante, with a check mark added when genehmigt is set.
            if (id == null) {
                return "";
            }

            return (id.add(BigInteger.ONE)) + ". Variante" + (genehmigt ? " ☑" : "");
        }
    }

    /**
     * Choice value for the new-price protocol field, built like VarianteTyp.
     */
    public static class NeupreisProtokollTyp{
        final BigInteger id;
        final boolean genehmigt;

        public NeupreisProtokollTyp(BigInteger id) {
            this(id, false);
        }

        public NeupreisProtokollTyp(BigInteger id, boolean genehmigt) {
            this.id = id;
            this.genehmigt = genehmigt;
        }

        @Override
        public String toString() {
            // Blank for the empty choice; otherwise a number counted from one plus a suffix in the
            // UI language, so id 1 gives 2. Neupreis-Protokoll in German.
            if (id == null) {
                return "";
            }

            Locale locale = LanguageResourceBundle.getLocalee();
            String sSuffix;
            if (locale == Locale.ITALY) {
                sSuffix = ". Protocollo nuovi prezzi";
            } else {
                sSuffix = ". Neupreis-Protokoll";
            }

            return (id.add(BigInteger.ONE)) + sSuffix + (genehmigt ? " ☑" : "");
        }
    }

    /**
     * Inner class that reads proj from the enclosing controller. Choice and day-count rows get
     * custom editors; all other rows, such as dates and remarks, fall back to the ControlsFX
     * default chosen from getType.
     */
    public class DokumentPropertyEditorFactory extends DefaultPropertyEditorFactory {

        @Override
        public PropertyEditor<?> call(PropertySheet.Item item) {

            if (item instanceof DokumentItem) {
                DokumentItem di = (DokumentItem) item;
                switch (di.key) {
                    // Rebuilt on every call from the current number of progress entries: with
                    // three entries the list holds the empty choice plus ids 0, 1 and 2.
                    case DokumentItem.KEY_BF_VORSCHUSS -> {
                        List<ZahlungsbescheinigungTyp> listZahlungsbescheinigungTyps = new ArrayList<>();

                        listZahlungsbescheinigungTyps.add(new ZahlungsbescheinigungTyp(null)); // empty line
                        // The Abrechnung is fetched from the controller's proj each time the
                        // editor is created.
                        Project.Abrechnung abrechnung = ProjectUtil.getAbrechnung(proj);
                        for (int i = 0; i < abrechnung.getBaufortschritt().size(); i++) {
                            listZahlungsbescheinigungTyps.add(new ZahlungsbescheinigungTyp(BigInteger.valueOf(i)));
                        }
                        return Editors.createChoiceEditor(item, listZahlungsbescheinigungTyps);
                    }
                    // Only contacts whose relation is exactly Subunternehmer are offered, each
                    // keeping its index in the full contact list as id; null contacts are skipped.
                    case DokumentItem.KEY_SUBUNTERNEHMER -> {
                        List<Unternehmer> listSubunternehmer = new ArrayList<>();

                        listSubunternehmer.add(new Unternehmer(null, null)); // empty line
                        Project.Abrechnung abrechnung = ProjectUtil.getAbrechnung(proj);
                        for (int i = 0; i < abrechnung.getProjectContact().size(); i++) {
                            ProjectContact projectContact = abrechnung.getProjectContact().get(i);
                            if (projectContact != null && "Subunternehmer".equals(projectContact.getRelation())) {
                                listSubunternehmer.add(new Unternehmer(
                                        BigInteger.valueOf(i),
                                        projectContact.getContact()));
                            }
                        }
                        return Editors.createChoiceEditor(item, listSubunternehmer);
                    }
                    // Variant and protocol editors use the cached lists, so the instances returned
                    // by getValue are the ones in the list.
                    case DokumentItem.KEY_VARIANTE -> {
                        return Editors.createChoiceEditor(item,
                                initVarianteTyps(ProjectUtil.getAbrechnung(proj)));
                    }
                    case DokumentItem.KEY_NEUPREIS_PROTOKOLL -> {
                        return Editors.createChoiceEditor(item,
                                initNeupreisProtokollTyps(ProjectUtil.getAbrechnung(proj)));
                    }
                    // Day-count rows get a BigInteger editor bound directly to the document's
                    // property; the cast relies on getObservableValue returning the property from
                    // dok2.getInteger for these keys. Without an observable the switch ends and
                    // the default editor is used.
                    case DokumentItem.KEY_TAGE_TEILWEISE_EINSTELLUNG, DokumentItem.KEY_TAGE_ZUSATZ, DokumentItem.KEY_TAGE_FRISTVERLAENGERUNG -> {
                        if (item.getObservableValue().isPresent()) {
                            final ObservableValue<?> o = item.getObservableValue().get();
                                return new BigIntegerPropertyEditor((ObjectProperty<BigInteger>) o);
                        }
                    }
                }
            }

            return super.call(item);
        }
    }

    /**
     * One property-sheet row: key selects the label, value type, editability and the document
     * value that is read or written. id names the stored value as a DokumentValueID name and is
     * null for derived rows.
     */
    public class DokumentItem implements PropertySheet.Item {

        /**
         * The KEY_* constants reuse the RESOURCE_KEY_* strings; because they are compile-time
         * constants they can serve as switch case labels.
         */
        public static final String KEY_INFO = "";
        public static final String KEY_DATUM = RESOURCE_KEY_DATUM;
        public static final String KEY_DATUM_ANFRAGE = RESOURCE_KEY_DATUM_ANFRAGE;
        public static final String KEY_ANMERKUNGEN_BAULEITER_DE = RESOURCE_KEY_ANMERKUNGEN_BAULEITER_DE;
        public static final String KEY_ANMERKUNGEN_BAULEITER_IT = RESOURCE_KEY_ANMERKUNGEN_BAULEITER_IT;
        public static final String KEY_BF_VORSCHUSS = RESOURCE_KEY_BAUFORTSCHRITT_VORSCHUSS;
        public static final String KEY_SUBUNTERNEHMER = RESOURCE_KEY_SUBUNTERNEHMER;
        public static final String KEY_VARIANTE = RESOURCE_KEY_VARIANTE;
        public static final String KEY_NEUPREIS_PROTOKOLL = RESOURCE_KEY_NEUPREIS_PROTOKOLL;
        public static final String KEY_TAGE_TEILWEISE_EINSTELLUNG = RESOURCE_KEY_TAGE_TEILWEISEN_EINSTELLUNG;
        public static final String KEY_TAGE_ZUSATZ = RESOURCE_KEY_TAGE_ZUSAETZLICHE_ZEITSPANNEN;
        public static final String KEY_TAGE_FRISTVERLAENGERUNG= RESOURCE_KEY_TAGE_FRISTVERLAENGERUNGEN;
        public static final String KEY_CALC_ARBEITSBEGINN = RESOURCE_KEY_ARBEITSBEGINN;
        public static final String KEY_CALC_ARBEITSTAGE = RESOURCE_KEY_VEREINBARTE_TAGE_VERTRAG;
        public static final String KEY_CALC_TAGE_FRISTVERLAENGERUNG = RESOURCE_KEY_TAGE_FRISTVERLAENGERUNGEN_GESAMT;
        public static final String KEY_CALC_TAGE_ZUSATZ = RESOURCE_KEY_TAGE_ZUSAETZLICHE_ZEITSPANNEN_GESAMT;
        public static final String KEY_CALC_TAGE_EINGESTELLT_VOLL = RESOURCE_KEY_TAGE_GAENZLICHEN_EINSTELLUNG_GESAMT;
        public static final String KEY_CALC_TAGE_EINGESTELLT_TEILWEISE = RESOURCE_KEY_TAGE_TEILWEISEN_EINSTELLUNG_GESAMT;
        public static final String KEY_CALC_TAGE_VERBRAUCHT = RESOURCE_KEY_VERBRAUCHTE_TAGE;
        public static final String KEY_CALC_TAGE_VERFUEGBAR = RESOURCE_KEY_VERBLEIBENDE_TAGE;
        public static final String KEY_CALC_ARBEITSENDE = RESOURCE_KEY_ARBEITSENDE;

        final String key;
        final Project proj;
        final Dokument2 dok2;
        final String id;

        public DokumentItem(String key, Project proj, Dokument2 dok2, String id) {
            this.key = key;
            this.proj = proj;
            this.dok2 = dok2;
            this.id = id;
        }

        /**
         * Enum.class marks the choice rows, whose editors DokumentPropertyEditorFactory supplies;
         * derived day counts fall to String because getValue returns them as text.
         */
        @Override
        public Class<?> getType() {
            Class<?> c = switch (key) {
                case KEY_ANMERKUNGEN_BAULEITER_DE, KEY_ANMERKUNGEN_BAULEITER_IT -> String.class;
                case KEY_DATUM, KEY_DATUM_ANFRAGE, KEY_CALC_ARBEITSBEGINN, KEY_CALC_ARBEITSENDE -> LocalDate.class;
                case KEY_BF_VORSCHUSS, KEY_SUBUNTERNEHMER, KEY_VARIANTE, KEY_NEUPREIS_PROTOKOLL -> Enum.class;
                case KEY_TAGE_TEILWEISE_EINSTELLUNG, KEY_TAGE_ZUSATZ, KEY_TAGE_FRISTVERLAENGERUNG -> BigInteger.class;
                default -> String.class;
            };
            return c;
        }

        @Override
        public boolean isEditable() {
            // The derived rows listed here report read-only; every derived row is also shown in
            // the right sheet, which updatePropertySheetRight disables as a whole.
            return switch (key) {
                case KEY_INFO, KEY_CALC_ARBEITSBEGINN, KEY_CALC_ARBEITSTAGE,
                     KEY_CALC_TAGE_VERBRAUCHT,KEY_CALC_TAGE_VERFUEGBAR,
                     KEY_CALC_TAGE_EINGESTELLT_VOLL, KEY_CALC_ARBEITSENDE -> false;
                default -> true;
            };
        }

        @Override
        public String getCategory() {
            // Every row returns the same category.
            return KEY_INFO;
        }

        @Override
        public String getName() {
            // Name and description are both the localized label for key.
            return getDescription();
        }

        @Override
        public String getDescription() {
            return resourceBundleHelper.getResourceString(key);
        }

        @Override
        public Object getValue() {
            // Reads the value for key from the wrapped document, or computes it from the project
            // for derived rows; keys not handled give null.
            switch (key) {
                case KEY_INFO -> {
                    return id;
                }
                case KEY_DATUM -> {
                    return dok2.datumProperty().get();
                }
                case KEY_DATUM_ANFRAGE -> {
                    // The request date and the remarks are read through dok2.getDate and
                    // dok2.getString with this row's value id.
                    return dok2.getDate(id).get();
                }
                case KEY_ANMERKUNGEN_BAULEITER_DE, KEY_ANMERKUNGEN_BAULEITER_IT -> {
                    return dok2.getString(id).get();
                }
                // Stored indexes are wrapped into the choice types: progress steps as a new
                // ZahlungsbescheinigungTyp, subcontractors as an Unternehmer without a contact
                // that matches by id, and variants and protocols as the cached instances.
                case KEY_BF_VORSCHUSS -> {
                    BigInteger biBF = dok2.getInteger(id).get();
                    return ZahlungsbescheinigungTyp.getInstance(biBF);
                }
                case KEY_SUBUNTERNEHMER -> {
                    BigInteger biBF = dok2.getInteger(id).get();
                    return new Unternehmer(biBF, null);
                }
                case KEY_VARIANTE -> {
                    BigInteger biV = dok2.getInteger(id).get();
                    return getVarianteTypInstance(biV);
                }
                case KEY_NEUPREIS_PROTOKOLL -> {
                    BigInteger biNP = dok2.getInteger(id).get();
                    return getNeupreisProtokollTypInstance(biNP);
                }
                // A missing day count reads as zero and is written back, so the stored value and
                // the bound editor start from 0 instead of null.
                case KEY_TAGE_TEILWEISE_EINSTELLUNG, KEY_TAGE_ZUSATZ, KEY_TAGE_FRISTVERLAENGERUNG -> {
                    BigInteger bii = dok2.getInteger(id).get();
                    if (bii == null) {
                        bii = BigInteger.ZERO;
                        dok2.getInteger(id).set(bii);
                    }
                    return bii;
                }
                // Work start comes from DokumentUtil.getUebergabeArbeiten for the whole project,
                // so it is the same for every selected document, as are the agreed days below.
                case KEY_CALC_ARBEITSBEGINN -> {
                    return DokumentUtil.getUebergabeArbeiten(proj);
                }
                // Derived counts are returned as text, and a null result shows as an empty string.
                case KEY_CALC_ARBEITSTAGE -> {
                    Integer at = DokumentUtil.getArbeitstage(proj);
                    return at == null ? "" : "" + at;
                }
                // Each total shows the result of DokumentUtil.getSum followed by
                // DokumentUtil.getCalculation in parentheses, or an empty string when the
                // underlying list is empty.
                case KEY_CALC_TAGE_FRISTVERLAENGERUNG -> {
                    List<Integer> tFrist = DokumentUtil.getTageFristverlaengerung(proj, dok2.dokument);
                    Integer tFristSum = DokumentUtil.getSum(tFrist);
                    return tFrist.isEmpty() ? "" : tFristSum + " (" + DokumentUtil.getCalculation(tFrist) + ")";
                }
                case KEY_CALC_TAGE_ZUSATZ -> {
                    List<Integer> tZusatz = DokumentUtil.getTageZusatz(proj, dok2.dokument);
                    Integer tZusatzSum = DokumentUtil.getSum(tZusatz);
                    return tZusatz.isEmpty() ? "" : tZusatzSum + " (" + DokumentUtil.getCalculation(tZusatz) + ")";
                }
                case KEY_CALC_TAGE_EINGESTELLT_VOLL -> {
                    List<Integer> tEing = DokumentUtil.getTageEingestellt(proj, dok2.dokument);
                    Integer tEingSum = DokumentUtil.getSum(tEing);
                    return tEing.isEmpty() ? "" : tEingSum + " (" + DokumentUtil.getCalculation(tEing) + ")";
                }
                case KEY_CALC_TAGE_EINGESTELLT_TEILWEISE -> {
                    List<Integer> tTeilEing = DokumentUtil.getTageTeilEingestellt(proj, dok2.dokument);
                    Integer tTeilEingSum = DokumentUtil.getSum(tTeilEing);
                    return tTeilEing.isEmpty() ? "" : tTeilEingSum + " (" + DokumentUtil.getCalculation(tTeilEing) + ")";
                }
                case KEY_CALC_TAGE_VERBRAUCHT -> {
                    Integer tVerbr = DokumentUtil.getTageVerbraucht(proj, dok2.dokument);
                    return tVerbr == null ? "" : "" + tVerbr;
                }
                case KEY_CALC_TAGE_VERFUEGBAR -> {
                    Integer tVerf = DokumentUtil.getTageVerbleibend(proj, dok2.dokument);
                    return tVerf == null ? "" : "" + tVerf;
                }
                // Work end depends on both the project and the selected document.
                case KEY_CALC_ARBEITSENDE -> {
                    return DokumentUtil.getArbeitsende(proj, dok2.dokument);
                }
            }
            return null;
        }

        @Override
        public void setValue(Object value) {
            // Writes an edited value back into the document; values of an unexpected type are
            // ignored, except for the day counts.
            switch (key) {
                case KEY_INFO -> {
                }
                case KEY_DATUM -> {
                    // null clears the date; any other value that is not a LocalDate is ignored.
                    if (value == null) {
                        dok2.datumProperty().set(null);
                    } else if (value instanceof LocalDate) {
                        dok2.datumProperty().set((LocalDate) value);
                    }
                }
                case KEY_DATUM_ANFRAGE -> {
                    if (value == null) {
                        dok2.getDate(id).set(null);
                    } else if (value instanceof LocalDate) {
                        dok2.getDate(id).set((LocalDate) value);
                    }
                }
                case KEY_ANMERKUNGEN_BAULEITER_DE, KEY_ANMERKUNGEN_BAULEITER_IT -> {
                    if (value == null) {
                        dok2.getString(id).set(null);
                    } else if (value instanceof String) {
                        dok2.getString(id).set((String) value);
                    }
                }
                case KEY_BF_VORSCHUSS -> {
                    // Choice rows store the entry's id, so choosing the empty entry stores null.
                    if (value instanceof ZahlungsbescheinigungTyp) {
                        dok2.getInteger(id).set(((ZahlungsbescheinigungTyp) value).id);
                    }
                }
                case KEY_SUBUNTERNEHMER -> {
                    if (value instanceof Unternehmer) {
                        dok2.getInteger(id).set(((Unternehmer) value).id);
                    }
                }
                case KEY_VARIANTE -> {
                    if (value instanceof VarianteTyp) {
                        dok2.getInteger(id).set(((VarianteTyp) value).id);
                    }
                }
                case KEY_NEUPREIS_PROTOKOLL -> {
                    if (value instanceof NeupreisProtokollTyp) {
                        dok2.getInteger(id).set(((NeupreisProtokollTyp) value).id);
                    }
                }
                case KEY_TAGE_TEILWEISE_EINSTELLUNG, KEY_TAGE_ZUSATZ, KEY_TAGE_FRISTVERLAENGERUNG -> {
                    // Any value that is not a BigInteger, including null, stores zero, matching
                    // the zero default in getValue.
                    if (value instanceof BigInteger) {
                        dok2.getInteger(id).set((BigInteger) value);

                    } else {
                        dok2.getInteger(id).set(BigInteger.ZERO);
                    }
                }
            }
        }

        @Override
        public Optional<ObservableValue<?>> getObservableValue() {
            // Only the date row and the three day-count rows expose an observable;
            // updatePropertySheet listens on exactly these to refresh the right sheet, and the
            // editor factory binds the day-count editor to it.
            if (Objects.equals(key, KEY_DATUM)) {
                return Optional.of(dok2.datumProperty());
            } else if (Objects.equals(key, KEY_TAGE_TEILWEISE_EINSTELLUNG) ||
                    Objects.equals(key, KEY_TAGE_ZUSATZ) ||
                    Objects.equals(key, KEY_TAGE_FRISTVERLAENGERUNG)) {
                return Optional.of(dok2.getInteger(id));
            } else {
                return Optional.empty();
            }
        }
    }
}
