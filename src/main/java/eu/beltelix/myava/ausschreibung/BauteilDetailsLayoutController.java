/*
 * Runs the detail tab for one Bauteil: a table of its quantity rows, property sheets for its id
 * and label groups, a quantity/cost sum field, and handlers for opening, saving, copying, pasting,
 * deleting and reordering rows. FXML injection and initialize set up the columns first, and
 * updateData must then supply the project, parent controller, Bauteil and Tab before any handler
 * runs, because updateDetails, updateSum and updatePropertySheet dereference them. The model list
 * bauteil.getBauteilMenge() is the source of truth, and updateDetails rebuilds the table rows
 * (BauteilMenge2 wrappers in detailData) from it in the same order. Each rebuild gives every row a
 * shared property whose changes trigger updateSum.
 */
package eu.beltelix.myava.ausschreibung;

import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.beans.BauteilMenge2;
import eu.beltelix.myava.beans.Teilabschnitt;
import eu.beltelix.myava.configuration._2017.Configuration;
import eu.beltelix.myava.javafx.ComboBoxUtil;
import eu.beltelix.myava.javafx.EditCell;
import eu.beltelix.myava.javafx.util.TableUtil;
import eu.beltelix.myava.javafx.util.TextFieldUtil;
import eu.beltelix.myava.javafx.util.converter.MyBigDecimalStringConverter;
import eu.beltelix.myava.javafx.util.converter.MyExpressionConverter;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.project._2017.Bauteil;
import eu.beltelix.myava.project._2017.BauteilMenge;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.BauteilUtil;
import eu.beltelix.myava.util.ClipboardUtil;
import eu.beltelix.myava.util.ConfigurationUtil;
import eu.beltelix.myava.util.FileChooserUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.Position3CellUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.WorkingModeUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import jakarta.xml.bind.JAXBException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.beans.binding.Bindings;
import javafx.beans.property.ListProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleListProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableStringValue;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.Tab;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TablePosition;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.ComboBoxTableCell;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.scene.layout.BorderPane;
import javafx.stage.FileChooser;
import javafx.stage.Window;
import javafx.util.Callback;

import org.controlsfx.control.PropertySheet;
import org.controlsfx.property.editor.DefaultPropertyEditorFactory;
import org.controlsfx.property.editor.PropertyEditor;

public class BauteilDetailsLayoutController implements Initializable {
    public final static String RESOURCE_LOCATION = "eu/beltelix/myava/ausschreibung/BauteilDetailsLayout.fxml";
    /**
     * Strips the five characters of ".fxml" from the layout path, giving the bundle base name next
     * to the layout.
     */
    public final static String RESOURCE_BUNDLE = RESOURCE_LOCATION.substring(0, RESOURCE_LOCATION.length() - 5);
    final static String RESOURCE_KEY_LBL_SUMME_BAUTEIL_MENGE = "lbl.summeBauteilMenge";
    final static String RESOURCE_KEY_LBL_SUMME_BAUTEIL_KOSTEN = "lbl.summeBauteilKosten";
    final static String RESOURCE_KEY_LBL_BAUTEIL_BEZEICHNUNG = "lbl.bauteilBezeichnung";
    final static String RESOURCE_KEY_LBL_BAUTEIL_GRUPPE = "lbl.bauteilGruppe";
    final static String RESOURCE_KEY_LBL_KOPIEREN = "lbl.kopieren";
    final static String RESOURCE_KEY_LBL_EINFUEGEN = "lbl.einfuegen";
    final static String RESOURCE_KEY_LBL_LOESCHEN = "lbl.loeschen";
    final static String RESOURCE_KEY_LBL_LOESCHE_POSITIONEN = "lbl.loeschePositionen";
    final static String RESOURCE_KEY_LBL_FORTFAHREN = "lbl.fortfahren";
    final static String RESOURCE_KEY_LBL_NUR_EINE_ZEILE_WAEHLEN = "lbl.nurEineZeileWaehlen";
    private final static Logger LOGGER = java.util.logging.Logger.getLogger(BauteilDetailsLayoutController.class.getName());
    ProjectCache projectCache;
    BauteileLayoutController bauteileLayoutController;
    Bauteil bauteil;
    Tab tab;
    @FXML
    BorderPane borderPane;
    @FXML
    Label labelWarning;
    /**
     * Null when WorkingModeUtil reports no message for the project; then the warning label is
     * never shown by updateData.
     */
    private String labelWarningMsg;
    /**
     * Counts down on each click of the warning label; the tab stays view-only while this is above
     * zero (see updateLabelWarningMessage).
     */
    private int labelWarningClicksLeft = 5;
    @FXML
    Button buttonBauteilOpen, buttonAdd, buttonRemove, buttonUp, buttonDown;
    @FXML
    PropertySheet propertySheetL, propertySheetR;
    @FXML
    TableView<BauteilMenge2> tblMengen;
    @FXML
    TextField labelSum;
    @FXML
    Label labelSumRecalculate;
    @FXML
    TableColumn<BauteilMenge2, Teilabschnitt> colTeilabschnitt;
    @FXML
    TableColumn<BauteilMenge2, String> colBeschreibungDe, colBeschreibungIt, colMenge;
    @FXML
    TableColumn<BauteilMenge2, BigDecimal> colErgebnis;

    /**
     * Row wrappers behind the table, kept in the same order as bauteil.getBauteilMenge();
     * handleMoveUp and handleMoveDown swap both lists at the same indices and rely on this
     * alignment.
     */
    ObservableList<BauteilMenge2> detailData;
    final KeyCodeCombination copyKeyCodeCombination = new KeyCodeCombination(KeyCode.C, KeyCombination.CONTROL_DOWN);
    final KeyCodeCombination pasteKeyCodeCombination = new KeyCodeCombination(KeyCode.V, KeyCombination.CONTROL_DOWN);
    /**
     * Ctrl+X is the accelerator for the delete menu item.
     */
    final KeyCodeCombination deleteKeyCodeCombination = new KeyCodeCombination(KeyCode.X, KeyCombination.CONTROL_DOWN); //X instead Delete

    private ResourceBundleHelper resourceBundleHelper;

    static {
        // Attaches the shared file handler when one exists; a SecurityException is swallowed so
        // that loading this class cannot fail over logging.
        try {
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (java.lang.SecurityException se) {
            //ignore
        }
    }

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Called once after FXML injection; bauteil, tab and projectCache are still null here, so
        // only column and table wiring happens.
        LOGGER.info("Init called");
        resourceBundleHelper = new ResourceBundleHelper(resources);

        borderPane.getStylesheets().add("styles/disabledLighter.css");
        borderPane.getStylesheets().add("styles/copyable-text.css");
        TextFieldUtil.initCopyableLabel(labelSum);

        Locale locale = LanguageResourceBundle.getLocalee();
        // Locale is compared by reference, so this matches only the Locale.ITALY constant. The
        // German column is taken out and reinserted one place further right, moving it past
        // whichever column followed it; with [Teilabschnitt, De, It, Menge], i is 1, removing
        // gives [Teilabschnitt, It, Menge], and inserting at 2 gives [Teilabschnitt, It, De,
        // Menge].
        if (locale == Locale.ITALY) {
            int i = tblMengen.getColumns().indexOf(colBeschreibungDe);
            tblMengen.getColumns().add(i + 1, tblMengen.getColumns().remove(i));
        }

        colTeilabschnitt.setCellValueFactory(param -> param.getValue().teilabschnittProperty());
        colBeschreibungDe.setCellValueFactory(param -> param.getValue().beschreibungDeProperty());
        colBeschreibungDe.setCellFactory((TableColumn<BauteilMenge2, String> column) -> EditCell.createStringEditCell(true));
        // The edited row is found by its position in the table's items, the sorted view, and the
        // new text goes to the wrapper's setter.
        colBeschreibungDe.setOnEditCommit(t -> t.getTableView().getItems().get(t.getTablePosition().getRow()).setBeschreibungDe(t.getNewValue()));

        colBeschreibungIt.setCellValueFactory(param -> param.getValue().beschreibungItProperty());
        colBeschreibungIt.setCellFactory((TableColumn<BauteilMenge2, String> column) -> EditCell.createStringEditCell(true));
        colBeschreibungIt.setOnEditCommit(t -> t.getTableView().getItems().get(t.getTablePosition().getRow()).setBeschreibungIt(t.getNewValue()));

        colMenge.setCellValueFactory(param -> param.getValue().mengeProperty());
        // Menge cells edit through MyExpressionConverter; the tooltip is refreshed both when the
        // item changes and when the text's truncation state flips, so it follows whether the text
        // fits the cell.
        colMenge.setCellFactory(new Callback<TableColumn<BauteilMenge2, String>, TableCell<BauteilMenge2, String>>() {
            @Override
            public TableCell<BauteilMenge2, String> call(TableColumn<BauteilMenge2, String> bauteilMenge2StringTableColumn) {
                TableCell<BauteilMenge2, String> cell = new EditCell<BauteilMenge2, String>(new MyExpressionConverter(), true) {
                    @Override
                    public void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        Position3CellUtil.updateTooltip(this);
                    }
                };
                cell.textTruncatedProperty().addListener((ChangeListener<Boolean>) (observableValue, from, to) -> {
                    Position3CellUtil.updateTooltip(cell);
                });
                return cell;
            }

        });
        colMenge.setOnEditCommit(t -> t.getTableView().getItems().get(t.getTablePosition().getRow()).setMenge(t.getNewValue()));

        colErgebnis.setCellValueFactory(param -> param.getValue().ergebnisProperty());
        colErgebnis.setCellFactory((TableColumn<BauteilMenge2, BigDecimal> column) -> new EditCell<>(new MyBigDecimalStringConverter()));
        // Ergebnis is display only; its cells format BigDecimal values through
        // MyBigDecimalStringConverter.
        colErgebnis.setEditable(false);

        detailData = FXCollections.observableArrayList();
        // Each row gets a fresh context menu with copy, paste and delete items wired to the same
        // handlers as the buttons. Every call also installs that menu as the table's own context
        // menu, so the table holds the menu built for the most recently created row.
        tblMengen.setRowFactory(tableView -> {
            final TableRow<BauteilMenge2> row = new TableRow<>();
            final ContextMenu contextMenu = new ContextMenu();
            tblMengen.setContextMenu(contextMenu);

            MenuItem copyMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_KOPIEREN));
            copyMenuItem.setMnemonicParsing(false);
            copyMenuItem.setAccelerator(copyKeyCodeCombination);
            copyMenuItem.setOnAction(event -> handleCopy());
            contextMenu.getItems().add(copyMenuItem);

            MenuItem pasteMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_EINFUEGEN));
            pasteMenuItem.setMnemonicParsing(false);
            pasteMenuItem.setAccelerator(pasteKeyCodeCombination);
            pasteMenuItem.setOnAction(event -> handlePaste());
            contextMenu.getItems().add(pasteMenuItem);

            MenuItem removeMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_LOESCHEN));
            removeMenuItem.setMnemonicParsing(false);
            removeMenuItem.setAccelerator(deleteKeyCodeCombination);
            removeMenuItem.setOnAction(event -> handleRemove());
            contextMenu.getItems().add(removeMenuItem);

            //Disable context menu if row is empty
            row.contextMenuProperty().bind(Bindings.when(row.emptyProperty()).then((ContextMenu) null).otherwise(contextMenu));
            return row;
        });

        // No comparator is bound to the SortedList, so it shows detailData in source order; row
        // indices from edit events therefore match detailData.
        SortedList<BauteilMenge2> sortedList = new SortedList<>(detailData);
        tblMengen.setItems(sortedList);
        tblMengen.setEditable(true);
        tblMengen.getStylesheets().add("styles/treeTableView.css");
        tblMengen.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
        // Every width change is passed on so the description columns can take up spare space.
        tblMengen.widthProperty().addListener((observable, oldValue, newValue) -> {
            handleTableMengenWidthChange(newValue);
        });
    }

    /**
     * Returns null until the table is placed in a scene with a window; dialogs then open without
     * an owner.
     */
    protected Window getOwner() {
        Window owner = null;
        if (tblMengen != null && tblMengen.getScene() != null) {
            owner = tblMengen.getScene().getWindow();
        }
        return owner;
    }

    /**
     * Sums the current widths of the visible columns only; hidden columns such as an unused
     * Teilabschnitt column add nothing.
     */
    protected double getBauteilMenge2Width(ObservableList<TableColumn<BauteilMenge2, ?>> columns) {
        double columnsWidth = 0;
        for (TableColumn<?, ?> tc : columns) {
            if (tc.isVisible()) {
                columnsWidth += tc.widthProperty().doubleValue();
            }
        }
        return columnsWidth;
    }

    /**
     * Counts visible columns; together with the width sum this feeds getSpaceWidthChange.
     */
    protected int getBauteilMenge2VisibleColumnCount(ObservableList<TableColumn<BauteilMenge2, ?>> columns) {
        int cntVisibleColumns = 0;
        for (TableColumn<?, ?> tc : columns) {
            if (tc.isVisible()) {
                cntVisibleColumns++;
            }
        }
        return cntVisibleColumns;
    }

    /**
     * When this function is called, the number of columns are not recalculated
     */
    private double getSpaceWidthChange(int cntVisibleColumns, double columnsWidth, Number newTablewWidthValue) {

        // A fixed margin of 20 plus 2 per visible column is reserved. Example: 3 visible columns,
        // table width 800 and column width 600 give 20 + 6 = 26 reserved and 800 - 26 - 600 = 174
        // spare; a negative result means the columns are wider than the room left.
        double rightSpace = 20;
        //extra space per visible column
        rightSpace += cntVisibleColumns * 2;
        return newTablewWidthValue.doubleValue() - rightSpace - columnsWidth;
    }

    protected void handleTableMengenWidthChange(Number newTablewWidthValue) {
        if (tblMengen != null) {
            // Hands the new width, the value 120 and both description columns to
            // TableUtil.adjustColumnsToGrow; nothing happens before injection sets the table.
            TableUtil.adjustColumnsToGrow(tblMengen, newTablewWidthValue, 120d, colBeschreibungDe, colBeschreibungIt);
        }
    }

    /**
     * Builds the BAUX chooser and picks its start folder: the first configured Bauteile folder if
     * it exists and is not blank (created with mkdirs), otherwise the default folder that
     * makeSureDefaultBauteilFolderExists returns. That default is ensured before the configuration
     * is read, in both cases.
     */
    protected FileChooser getBauteilFileChooser() throws JAXBException, IOException {
        FileChooser fileChooser = FileChooserUtil.getFileChooserBAUX(null);
        String confLoc = ConfigurationUtil.getConfigurationLocation();
        File confFile = new File(confLoc);
        String btLoc = ConfigurationUtil.makeSureDefaultBauteilFolderExists(confFile);

        Configuration cnf = ConfigurationUtil.loadConfiguration(confLoc);

        if (cnf.getBauteileFolder().isEmpty() || cnf.getBauteileFolder().getFirst().trim().isEmpty()) {
            File f = new File(btLoc);
            fileChooser.setInitialDirectory(f);
        } else {
            File f = new File(cnf.getBauteileFolder().getFirst());
            f.mkdirs();
            fileChooser.setInitialDirectory(f);
        }
        return fileChooser;
    }

    @FXML
    protected void handleBauteilOpen() {
        // A cancelled dialog returns null and nothing is loaded. The stream is closed by
        // try-with-resources, and any failure, whether in configuration, reading or unmarshalling,
        // ends in an alert rather than an exception.
        try {
            LOGGER.info("about to load bauteil");
            FileChooser fileChooser = getBauteilFileChooser();
            File f = fileChooser.showOpenDialog(getOwner());
            if (f != null) {
                try (FileInputStream fis = new FileInputStream(f)) {
                    Bauteil bt = ProjectSerDes.unmarshalBauteil(fis);
                    // The parent controller takes over the loaded Bauteil and opens it in its own
                    // tab; this controller's Bauteil is unchanged.
                    bauteileLayoutController.addBauteilAndLoadTab(bt);
                }
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    /**
     * Walks the LeistungPosition tree depth first and empties the Gruppe list at every level; a
     * null top-level list is skipped and child lists are visited only when non-empty.
     */
    void clearGruppen(final List<LeistungPosition> leistungen) {
        if (leistungen != null) {
            for (LeistungPosition lp : leistungen) {
                lp.getGruppe().clear();
                if (!lp.getLeistung().isEmpty()) {
                    clearGruppen(lp.getLeistung());
                }
            }
        }
    }

    @FXML
    protected void handleBauteilSave() {
        try {
            LOGGER.info("about to save bauteil");
            // Works on a deep copy so the Bauteil shown in the tab keeps its quantities and group
            // assignments; the saved file carries neither.
            Bauteil btCopy = ProjectSerDes.deepCopyJAXB(bauteil);
            btCopy.getBauteilMenge().clear();
            clearGruppen(btCopy.getLeistung());

            FileChooser fileChooser = getBauteilFileChooser();
            // The Bauteil id is offered as the file name.
            fileChooser.setInitialFileName(this.bauteil.getId());
            File f = fileChooser.showSaveDialog(getOwner());
            // For a new file, the parent folders and an empty file are created first; a cancelled
            // dialog leaves f null and nothing is written.
            if (f != null && !f.exists()) {
                if (f.getParentFile() != null) {
                    f.getParentFile().mkdirs();
                }
                f.createNewFile();
            }
            if (f != null) {
                ProjectSerDes.saveBauteil(btCopy, f);
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleAdd() {
        try {
            // Appends an empty quantity to the model, rebuilds the rows, and selects and scrolls
            // to the last row, which is the new one because updateDetails keeps model order.
            bauteil.getBauteilMenge().add(new BauteilMenge());
            updateDetails();
            tblMengen.getSelectionModel().select(detailData.size() - 1);
            tblMengen.scrollTo(detailData.size() - 1);
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleCopy() {
        try {
            // Exports the underlying BauteilMenge objects of the selected rows, in selection
            // order; with no selection the clipboard is left alone.
            ObservableList<BauteilMenge2> selectedItems = tblMengen.getSelectionModel().getSelectedItems();
            if (selectedItems != null && !selectedItems.isEmpty()) {
                List<BauteilMenge> massen = new ArrayList<>();
                for (BauteilMenge2 m : selectedItems) {
                    massen.add(m.bauteilMenge);
                }
                ClipboardUtil.exportBauteilMengen(massen);
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handlePaste() {
        try {
            // Imported quantities are appended to the end of the model list and the rows are
            // rebuilt.
            List<BauteilMenge> massen = ClipboardUtil.importBauteilMengen();
            bauteil.getBauteilMenge().addAll(massen);
            updateDetails();
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleRemove() {
        try {
            ObservableList<BauteilMenge2> selectedItems = tblMengen.getSelectionModel().getSelectedItems();
            if (selectedItems != null && !selectedItems.isEmpty()) {
                // Counts selected rows whose German and Italian descriptions and Menge are all
                // missing or blank. Confirmation is asked only if at least one selected row has
                // content. Example: three rows selected, two blank and one with Menge "2*3", gives
                // cntNulls 2 versus size 3, so the dialog names 3 rows; if all three were blank
                // they would be deleted at once.
                int cntNulls = 0;
                for (BauteilMenge2 m : selectedItems) {
                    LanguageString lsDe = LanguageStringUtil.retrieveLanguageString(m.bauteilMenge.getBeschreibung(), "de");
                    LanguageString lsIt = LanguageStringUtil.retrieveLanguageString(m.bauteilMenge.getBeschreibung(), "it");
                    if ((lsDe == null || lsDe.getValue() == null || lsDe.getValue().trim().isEmpty()) &&
                            (lsIt == null || lsIt.getValue() == null || lsIt.getValue().trim().isEmpty()) &&
                            (m.getMenge() == null || m.getMenge().trim().isEmpty())
                    ) {
                        cntNulls++;
                    }
                }
                if (cntNulls != selectedItems.size()) {
                    Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
                    alert.setTitle(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_LOESCHEN));

                    String msg = resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_LOESCHE_POSITIONEN, selectedItems.size());
                    alert.setHeaderText(msg);
                    alert.setContentText(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_FORTFAHREN));

                    if (getOwner() != null) {
                        alert.initOwner(getOwner());
                    }
                    Optional<ButtonType> result = alert.showAndWait();
                    // Closing the dialog or choosing anything but OK leaves the model untouched.
                    if (!result.isPresent() || result.get() != ButtonType.OK) {
                        return;
                    }
                }

                // Rows are removed from the model by object. If this empties the list,
                // updateDetails puts one empty quantity back, so the table always shows at least
                // one row.
                for (BauteilMenge2 m : selectedItems) {
                    bauteil.getBauteilMenge().remove(m.bauteilMenge);
                }
                updateDetails();
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleMoveUp() {
        try {
            ObservableList<BauteilMenge2> selectedItems = tblMengen.getSelectionModel().getSelectedItems();
            if (selectedItems != null && !selectedItems.isEmpty()) {
                // Only a single selected row can move; with more selected an information dialog is
                // shown. The row's index comes from the model list, and the first row (index 0)
                // does not move up.
                if (selectedItems.size() == 1) {
                    BauteilMenge2 ti = selectedItems.getFirst();
                    int index = ti.bauteil.getBauteilMenge().indexOf(ti.bauteilMenge);
                    if (index > 0) {
                        Collections.swap(ti.bauteil.getBauteilMenge(), index, index - 1);
                        // The same swap is applied to detailData so the table matches the model
                        // without a rebuild, and the selection follows the moved row.
                        Collections.swap(detailData, index, index - 1);
                        tblMengen.getSelectionModel().clearSelection();
                        tblMengen.getSelectionModel().select(index - 1);
                    }
                } else {
                    Alert alert = new Alert(Alert.AlertType.INFORMATION, resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_NUR_EINE_ZEILE_WAEHLEN));
                    if (getOwner() != null) {
                        alert.initOwner(getOwner());
                    }
                    alert.showAndWait();
                }
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleMoveDown() {
        try {
            ObservableList<BauteilMenge2> selectedItems = tblMengen.getSelectionModel().getSelectedItems();
            if (selectedItems != null && !selectedItems.isEmpty()) {
                if (selectedItems.size() == 1) {
                    BauteilMenge2 ti = selectedItems.getFirst();
                    int index = ti.bauteil.getBauteilMenge().indexOf(ti.bauteilMenge);
                    // The last row does not move down; otherwise model and row list are swapped
                    // together as in handleMoveUp.
                    if (index != ti.bauteil.getBauteilMenge().size() - 1) {
                        Collections.swap(ti.bauteil.getBauteilMenge(), index, index + 1);
                        Collections.swap(detailData, index, index + 1);
                        tblMengen.getSelectionModel().clearSelection();
                        tblMengen.getSelectionModel().select(index + 1);
                    }
                } else {
                    Alert alert = new Alert(Alert.AlertType.INFORMATION, resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_NUR_EINE_ZEILE_WAEHLEN));
                    if (getOwner() != null) {
                        alert.initOwner(getOwner());
                    }
                    alert.showAndWait();
                }
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    /**
     * Must run after initialize and before any handler, since it sets projectCache, bauteil and
     * tab. Changes of the passed amount property trigger updateSum, and the method ends by
     * building the property sheets, sum and rows.
     */
    public void updateData(Project proj, BauteileLayoutController bauteileLayoutController, SimpleObjectProperty<BigDecimal> leistungBetragProperty, Bauteil bauteil, Tab tab) {
        projectCache = new ProjectCache(proj);
        this.bauteileLayoutController = bauteileLayoutController;
        this.bauteil = bauteil;
        this.tab = tab;

        // A non-null working-mode message shows the warning label and puts the tab into view-only
        // mode until the click count runs out.
        labelWarningMsg = WorkingModeUtil.getMessage(proj);
        if (labelWarningMsg != null) {
            updateLabelWarningMessage();
        }

        leistungBetragProperty.addListener((ChangeListener<BigDecimal>) (observable, oldValue, newValue) -> updateSum());

        ObservableList<Teilabschnitt> teilabschnitte = FXCollections.observableArrayList();
        //empty choice first
        teilabschnitte.add(null);
        for (Gruppe.Wert w : ProjectUtil.getInformation(proj).getTeilabschnitt().getWert()) {
            teilabschnitte.add(new Teilabschnitt(w));
        }
        // Choices are fixed at this point from the project's Teilabschnitt values; the commit
        // handler sets the chosen value on the edited row.
        colTeilabschnitt.setCellFactory(ComboBoxTableCell.forTableColumn(teilabschnitte));
        colTeilabschnitt.setOnEditCommit(t -> {
            final Teilabschnitt newT = t.getNewValue();
            ObservableList<BauteilMenge2> items = t.getTableView().getItems();
            TablePosition<BauteilMenge2, Teilabschnitt> tablePosition = t.getTablePosition();
            BauteilMenge2 fieldRow = items.get(tablePosition.getRow());
            fieldRow.setTeilabschnitt(newT);
        });
        // With no Teilabschnitt values defined, the column is hidden.
        if (ProjectUtil.getInformation(proj).getTeilabschnitt().getWert().isEmpty()) {
            colTeilabschnitt.setVisible(false);
        }
        updateDetails();
    }

    /**
     * Every rebuild creates a fresh sumUpdates property that all new rows share; any change of its
     * value recalculates the sum. Rows are rebuilt from scratch, so the previous selection is
     * lost.
     */
    void updateDetails() {
        ObjectProperty<Long> sumUpdates = new SimpleObjectProperty<Long>();
        sumUpdates.addListener((ChangeListener<Long>) (observable, oldValue, newValue) -> updateSum());

        // Property sheets and sum are refreshed before the rows are rebuilt.
        updatePropertySheet();
        updateSum();

        detailData.clear();
        if (bauteil.getBauteilMenge().isEmpty()) {
            // An empty model gets one blank quantity, so the model is changed here, not only the
            // view.
            bauteil.getBauteilMenge().add(new BauteilMenge());
        }
        for (BauteilMenge btm : bauteil.getBauteilMenge()) {
            detailData.add(new BauteilMenge2(bauteil, btm, sumUpdates, projectCache.getInformation().getTeilabschnitt()));
        }
    }

    @FXML
    protected void handleBauteilKosten() {
        // Forces the cost part of the sum even when isHeavy would skip it.
        updateSum(true);
    }

    void updateSum() {
        // Costs are computed only when the Bauteil is not heavy; otherwise the cost shows as
        // "...".
        updateSum(!isHeavy());
    }

    /**
     * Counts leaf positions under the Bauteil; more than 50 counts as heavy. Example: 51 leaves
     * make it heavy, so the recalculation label appears and costs wait for handleBauteilKosten. A
     * null Bauteil is not heavy and hides the label.
     */
    boolean isHeavy() {
        boolean heavy = false;
        if (bauteil != null) {
            int cntPP = getNumberPreispositionen(bauteil.getLeistung());
            heavy = (cntPP > 50);
        }
        labelSumRecalculate.setVisible(heavy);
        labelSumRecalculate.setManaged(heavy);
        return heavy;
    }

    /**
     * Only positions without children are counted; a parent contributes its leaves. Example: A
     * with leaf children B and C, plus a leaf D, gives 3.
     */
    int getNumberPreispositionen(final List<LeistungPosition> leistungen) {
        int cnt = 0;
        for (LeistungPosition lp : leistungen) {
            if (lp.getLeistung().isEmpty()) {
                cnt++;
            } else {
                cnt += getNumberPreispositionen(lp.getLeistung());
            }
        }

        return cnt;
    }

    /**
     * Quantity comes from BauteilUtil and falls back to zero when null. The cost uses the project
     * cache only when asked for, else stays "...". Both values are written with format2 into one
     * line: sum sign, quantity label and value, then in parentheses sum sign, cost label, cost and
     * the euro sign.
     */
    void updateSum(boolean withKostenBauteil) {
        if (labelSum != null) {
            BigDecimal bd = BauteilUtil.getBauteilMenge(bauteil);
            if (bd == null) {
                bd = BigDecimal.ZERO;
            }

            String sBauteilKosten = "...";
            if (withKostenBauteil) {
                BigDecimal bdLeistungBetragProperty = BauteilUtil.getBauteilBetrag(bauteil, projectCache);
                sBauteilKosten = NumberToFormat.format2(bdLeistungBetragProperty);
            }

            labelSum.setText(
                    "\u2211 " + resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_SUMME_BAUTEIL_MENGE) + ": " + NumberToFormat.format2(bd)
                            + " (\u2211 " + resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_SUMME_BAUTEIL_KOSTEN) + ": " + sBauteilKosten + " €)"
            );

        }
    }

    /**
     * Rebuilds both property sheets each time updateDetails runs. The left sheet holds the id
     * item, and the tab title is bound to that item's observable text.
     */
    void updatePropertySheet() {
        propertySheetL.getItems().clear();
        propertySheetL.setPropertyEditorFactory(new BauteilPropertyEditorFactory());

        Information information = projectCache.getInformation();

        BauteilItem bti = new BauteilItem(bauteil, information.getBauteilLabel(), "Basic", "lbl.bauteilBezeichnung");
        // Only the id item returns a value from getObservableValue, which is tabText; the cast and
        // get rely on that.
        ObservableStringValue o = (ObservableStringValue) bti.getObservableValue().get();
        // Drops the binding to the previous item's text before binding to the new one. A disabled
        // tab shows an empty title; otherwise it shows the Bauteil id.
        tab.textProperty().unbind();
        tab.textProperty().bind(
                Bindings
                        .when(tab.disableProperty())
                        .then(Bindings.concat(""))
                        .otherwise(o));
        propertySheetL.getItems().add(bti);
        propertySheetR.getItems().clear();
        // The right sheet holds the group item and is hidden and unmanaged when the project
        // defines no Bauteil labels.
        if (information.getBauteilLabel().getWert().isEmpty()) {
            propertySheetR.setVisible(false);
            propertySheetR.setManaged(false);
        } else {
            propertySheetR.setVisible(true);
            propertySheetR.setManaged(true);
            propertySheetR.setPropertyEditorFactory(new BauteilPropertyEditorFactory());
            propertySheetR.getItems().add(new BauteilItem(bauteil, information.getBauteilLabel(), "Basic", "lbl.bauteilGruppe"));
        }
    }

    /**
     * Turns editing of the table, both property sheets and the open, add, remove and move buttons
     * on or off together.
     */
    public void setViewOnly(boolean viewOnly) {
        tblMengen.setDisable(viewOnly);
        propertySheetL.setDisable(viewOnly);
        propertySheetR.setDisable(viewOnly);
        buttonBauteilOpen.setDisable(viewOnly);
        buttonAdd.setDisable(viewOnly);
        buttonRemove.setDisable(viewOnly);
        buttonUp.setDisable(viewOnly);
        buttonDown.setDisable(viewOnly);
    }

    void updateLabelWarningMessage() {
        // At zero clicks left the label disappears and editing is unlocked; above zero the label
        // shows the remaining count and the tab stays view-only. Starting from 5, the fifth click
        // unlocks.
        if (labelWarningClicksLeft <= 0) {
            labelWarning.setManaged(false);
            labelWarning.setVisible(false);
            setViewOnly(false);
        } else {
            labelWarning.setManaged(true);
            labelWarning.setVisible(true);
            setViewOnly(true);
            labelWarning.setText(WorkingModeUtil.getClicksMessage(labelWarningMsg, labelWarningClicksLeft));
        }

    }

    @FXML
    protected void handleLabelWarningClicked() {
        try {
            LOGGER.info("handleLabelWarningClicked");
            // Each click lowers the count by one; the count can go below zero, which still counts
            // as unlocked.
            labelWarningClicksLeft--;
            updateLabelWarningMessage();
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    /**
     * Items whose type is ObservableList, that is the group item, get a check combo box listing
     * every Bauteil label of the project. All other items use the default ControlsFX editors.
     */
    public class BauteilPropertyEditorFactory extends DefaultPropertyEditorFactory {
        @Override
        public PropertyEditor<?> call(PropertySheet.Item item) {
            Class<?> type = item.getType();
            if (type == ObservableList.class) {
                List<BauteileLayoutController.BauteilLabel> l = new ArrayList<>();
                for (Gruppe.Wert wert : projectCache.getInformation().getBauteilLabel().getWert()) {
                    BauteileLayoutController.BauteilLabel btl = new BauteileLayoutController.BauteilLabel(wert);
                    l.add(btl);
                }
                return ComboBoxUtil.createCheckComboBoxEditor(item, l);
            } else {
                return super.call(item);
            }
        }
    }

    /**
     * Exposes one Bauteil field to a PropertySheet; the key picks the field. KEY_ID edits the id
     * and feeds the tab title through tabText. KEY_GRUPPE edits the label assignment through
     * bauteilGruppen.
     */
    public class BauteilItem implements PropertySheet.Item {
        public final static String CATEGORY_BASIC = "Basic";
        public final static String KEY_ID = "lbl.bauteilBezeichnung";
        public final static String KEY_GRUPPE = "lbl.bauteilGruppe";
        final Bauteil bauteil;
        final StringProperty tabText;
        private final String key;
        private final String category;
        private final String lang;
        /**
         * Starts with the labels already assigned to the Bauteil; the check combo box editor works
         * on this list.
         */
        private final ListProperty<BauteileLayoutController.BauteilLabel> bauteilGruppen = new SimpleListProperty<>(FXCollections.observableArrayList());

        public BauteilItem(Bauteil bauteil, Gruppe bauteilLabel, String category, String key) {
            this(bauteil, bauteilLabel, category, key, null);
        }

        /**
         * The four-argument constructor passes a null lang, so no language suffix is added to the
         * description.
         */
        public BauteilItem(Bauteil bauteil, Gruppe bauteilLabel, String category, String key, String lang) {
            this.bauteil = bauteil;
            // Seeded from the id at construction; it changes afterwards only through setValue, so
            // the tab title follows edits made in this sheet.
            this.tabText = new SimpleStringProperty(bauteil.getId());

            // Keeps only the project labels whose id is in the Bauteil's label ID list, in the
            // project's label order.
            for (Gruppe.Wert wert : bauteilLabel.getWert()) {
                if (bauteil.getBauteilLabelIDs().contains(wert.getId())) {
                    BauteileLayoutController.BauteilLabel btl = new BauteileLayoutController.BauteilLabel(wert);
                    bauteilGruppen.add(btl);
                }
            }
            this.key = key;
            this.category = category;
            this.lang = lang;
        }

        @Override
        public Class<?> getType() {

            Class c;
            // Getting the type of the id item has a side effect: a null id is replaced by the
            // current time in milliseconds as a decimal string, so the id and its type are never
            // null afterwards. The group item reports ObservableList, which selects the check
            // combo box in BauteilPropertyEditorFactory.
            switch (this.key) {
                case KEY_ID:
                    if (bauteil.getId() == null) {
                        bauteil.setId("" + System.currentTimeMillis());
                    }
                    c = bauteil.getId().getClass();
                    break;
                case KEY_GRUPPE:
                    c = ObservableList.class;
                    break;
                default:
                    c = String.class;
                    break;
            }
            return c;
        }

        @Override
        public String getCategory() {
            return category;
        }

        @Override
        public String getName() {
            // The name shown in the sheet is the same text as the description.
            return getDescription();
        }

        @Override
        public String getDescription() {
            // Looks up the label text by key and appends the language in parentheses, for example
            // " (de)", when one is given.
            String desc = resourceBundleHelper.getResourceString(key);
            if (lang != null && !lang.isEmpty()) {
                desc = desc + " (" + lang + ")";
            }
            return desc;
        }

        @Override
        public Object getValue() {
            // Returns the current id, the live label list, or null for any other key.
            Object id;
            switch (this.key) {
                case KEY_ID:
                    id = bauteil.getId();
                    break;
                case KEY_GRUPPE:
                    id = bauteilGruppen;
                    break;
                default:
                    id = null;
                    break;
            }
            return id;
        }

        @Override
        public void setValue(Object value) {
            // A null value stays null; anything else is stored as its toString text.
            String svalue;
            if (value == null) {
                svalue = null;
            } else {
                svalue = value.toString();
            }
            switch (this.key) {
                case KEY_ID:
                    // Setting the id also pushes it into tabText, which updates the tab title
                    // through the binding made in updatePropertySheet.
                    bauteil.setId(svalue);
                    tabText.set(bauteil.getId());
                    break;
                case KEY_GRUPPE:
                    System.out.println(value);
                {
                    // The Bauteil's label IDs are replaced by the ids of the chosen labels only
                    // when the value is an ObservableList; any other value leaves them unchanged.
                    if (value instanceof ObservableList<?>) {
                        ObservableList<BauteileLayoutController.BauteilLabel> ol = (ObservableList<BauteileLayoutController.BauteilLabel>) value;
                        bauteil.getBauteilLabelIDs().clear();
                        for (BauteileLayoutController.BauteilLabel btl : ol) {
                            bauteil.getBauteilLabelIDs().add(btl.wert().getId());
                        }
                    }
                }
                break;
            }
        }

        @Override
        public Optional<ObservableValue<?>> getObservableValue() {
            // Only the id item exposes an observable; updatePropertySheet binds the tab title to
            // it.
            if (Objects.equals(this.key, KEY_ID)) {
                return Optional.of(tabText);
            }
            return Optional.empty();
        }
    }
}
