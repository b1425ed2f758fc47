/*
 * Backs the reference-measurement table: each Masse in the project's Information reference list is
 * shown as a Masse3 row carrying a 1-based number and the project cache. initialize, called by the
 * FXML loader, sets up the columns, edit cells, per-row context menu and sorted view. updateData
 * must follow before the handlers run, since it creates the ProjectCache and fills the rows. Add
 * and remove change the model list in Information first, then add to or rebuild detailDataMassen,
 * which the table shows through a SortedList; copy and paste go through ClipboardUtil with the
 * Information's Teilabschnitt.
 */
package eu.beltelix.myava;

import eu.beltelix.myava.beans.Masse3;
import eu.beltelix.myava.javafx.EditCell;
import eu.beltelix.myava.javafx.ShortcutHandler;
import eu.beltelix.myava.javafx.util.TableUtil;
import eu.beltelix.myava.javafx.util.converter.MyBigDecimalStringConverter;
import eu.beltelix.myava.javafx.util.converter.MyExpressionConverter;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.util.ClipboardUtil;
import eu.beltelix.myava.util.MassenUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;
import java.util.logging.Logger;

import javafx.beans.binding.Bindings;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.stage.Window;
import javafx.util.converter.DefaultStringConverter;

import org.controlsfx.control.PropertySheet;

public class MasseReferenzLayoutController implements Initializable {

    private static final Logger LOGGER = Logger.getLogger(MasseReferenzLayoutController.class.getName());
    static {
        try {
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (SecurityException ignored) {}
    }
    /**
     * Created in updateData and null until then; handlers that reach it before that fail, and
     * their exception is shown as an alert.
     */
    ProjectCache projectCache;
    /**
     * Classpath locations of this controller's FXML layout and its resource bundle.
     */
    public static final String RESOURCE_LOCATION = "eu/beltelix/myava/MasseReferenzLayout.fxml";
    public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/MasseReferenzLayout";
    @FXML
    PropertySheet propertySheet;
    @FXML
    TableView<Masse3> tblMasse;
    @FXML
    TableColumn<Masse3, String> colId;
    @FXML
    TableColumn<Masse3, String> colA;
    @FXML
    TableColumn<Masse3, String> colB;
    @FXML
    TableColumn<Masse3, String> colC;
    @FXML
    TableColumn<Masse3, String> colD;
    @FXML
    TableColumn<Masse3, String> colE;
    @FXML
    TableColumn<Masse3, String> colF;
    @FXML
    TableColumn<Masse3, String> colFormel;
    @FXML
    TableColumn<Masse3, BigDecimal> colErgebnis;
    @FXML
    TableColumn<Masse3, String> colBeschreibungDe;
    @FXML
    TableColumn<Masse3, String> colBeschreibungIt;
    /**
     * Backing rows of the table, created in initialize and wrapped there in a SortedList, so rows
     * are added and removed here rather than through the table's items.
     */
    ObservableList<Masse3> detailDataMassen;
    /**
     * Ctrl+C, Ctrl+V and Ctrl+X are set as accelerators on the copy, paste and remove menu items.
     */
    final KeyCodeCombination copyKeyCodeCombination = new KeyCodeCombination(KeyCode.C, KeyCodeCombination.CONTROL_DOWN);
    final KeyCodeCombination pasteKeyCodeCombination = new KeyCodeCombination(KeyCode.V, KeyCodeCombination.CONTROL_DOWN);
    final KeyCodeCombination deleteKeyCodeCombination = new KeyCodeCombination(KeyCode.X, KeyCodeCombination.CONTROL_DOWN);



    /**
     * Uses the window of the property sheet's scene as the dialog owner; this is null while the
     * sheet is not in a shown scene, and handleRemoveMasse then leaves its alert unowned.
     */
    protected Window getOwner() {
        Window owner = null;
        if(propertySheet != null && propertySheet.getScene() != null) {
            owner = propertySheet.getScene().getWindow();
        }
        return owner;
    }

    /**
     * Appends an empty Masse to the model list and a row numbered with the new list size, so with
     * three entries the new row gets 4. Any failure, including a missing project cache, is shown
     * as an alert.
     */
    @FXML
    protected void handleAddMasse() {
        try {
            final Masse m = new Masse();
            final Information information = projectCache.getInformation();
            projectCache.getInformation().getMasseReferenz().add(m);
            detailDataMassen.add(new Masse3(m, information.getMasseReferenz().size(), projectCache));
        } catch (Exception ex) {
            DialogUtil.showAlertDialog(ex, getOwner());
        }
    }

    /**
     * Copies the Masse objects behind the selected rows to the clipboard together with the
     * Information's Teilabschnitt; an empty selection does nothing.
     */
    @FXML
    protected void handleCopyMasse() {
        try {
            final ObservableList<Masse3> selectedItems = tblMasse.getSelectionModel().getSelectedItems();
            if(selectedItems != null && !selectedItems.isEmpty()) {
                final List<Masse> massen = new ArrayList<>();
                for(Masse3 m3 : selectedItems) {
                    massen.add(m3.m);
                }
                ClipboardUtil.exportMassen(massen, projectCache.getInformation().getTeilabschnitt());
            }
        } catch (Exception ex) {
            DialogUtil.showAlertDialog(ex, getOwner());
        }
    }

    /**
     * Hands the Information's Teilabschnitt to ClipboardUtil.importMassen; any exception becomes
     * an alert.
     */
    @FXML
    protected void handlePasteMasse() {
        try {
            ClipboardUtil.importMassen(projectCache.getInformation().getTeilabschnitt());
        } catch (Exception ex) {
            DialogUtil.showAlertDialog(ex, getOwner());
        }
    }

    /**
     * Deletes the selected entries from the reference list and renumbers the rows. A confirmation
     * is asked only if at least one selected entry has a set value: with three rows selected, one
     * of them fully unset, cntUnsets is 1, not 3, so the dialog appears.
     */
    @FXML
    protected void handleRemoveMasse() {
        try {
            final ObservableList<Masse3> selectedItems = tblMasse.getSelectionModel().getSelectedItems();
            if(selectedItems != null && !selectedItems.isEmpty()) {
                int cntUnsets = 0;
                for(final Masse3 m3 : selectedItems) {
                    if(MassenUtil.isAllUnset(m3.m)) {
                        cntUnsets++;
                    }
                }
                if(cntUnsets != selectedItems.size()) {
                    final Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
                    alert.setTitle("Löschen");
                    final String msg = "Lösche " + selectedItems.size() + " Einträge";
                    alert.setHeaderText(msg);
                    alert.setContentText("Fortfahren?");
                    if(getOwner() != null) {
                        alert.initOwner(getOwner());
                    }
                    Optional<ButtonType> result = alert.showAndWait();
                    // An empty result means the dialog was closed without a button, which is
                    // treated like Cancel and aborts without change.
                    if(!result.isPresent() || result.get() != ButtonType.OK) {
                        return;
                    }
                    // On OK the selection is copied to the clipboard before removal, while it
                    // still holds the rows, so the entries can be pasted back.
                    handleCopyMasse();
                }
                final Information information = projectCache.getInformation();
                // Entries are removed by Masse object from the model list only, so the selection
                // being iterated is not disturbed; the table rows change only in the rebuild
                // below.
                for(Masse3 m3 : selectedItems) {
                    information.getMasseReferenz().remove(m3.m);
                }
                // The rows are rebuilt from the model, so they stay in step with it and are
                // renumbered from 1.
                detailDataMassen.clear();
                int id = 1;
                for(Masse m : information.getMasseReferenz()) {
                    detailDataMassen.add(new Masse3(m, id++, projectCache));
                }
            }
        } catch (Exception ex) {
            DialogUtil.showAlertDialog(ex, getOwner());
        }
    }

    /**
     * Sums the current widths of the visible columns in the given list; hidden columns add
     * nothing.
     */
    protected double getMasse3Width(final ObservableList<TableColumn<Masse3, ?>> columns) {
        double columnsWidth = 0;
        for(TableColumn<?, ?> tc : columns) {
            if(tc.isVisible()) {
                columnsWidth += tc.widthProperty().doubleValue();
            }
        }
        return columnsWidth;
    }

    /**
     * Counts the visible columns in the given list; an empty list gives 0.
     */
    protected int getMasse3VisibleColumnCount(final ObservableList<TableColumn<Masse3, ?>> columns) {
        int cntVisibleColumns = 0;
        for(TableColumn<?, ?> tc : columns) {
            if(tc.isVisible()) {
                cntVisibleColumns++;
            }
        }
        return cntVisibleColumns;
    }

    /**
     * Returns the table width left after the visible columns and a right margin of 10 plus 2 per
     * visible column. An 800-wide table with 5 visible columns totalling 700 leaves 800 − 20 − 700
     * = 80; the result is negative when the columns overflow.
     */
    private double getSpaceWidthChange(final int cntVisibleColumns, final double columnsWidth, final Number newTablewWidthValue) {
        double rightSpace = 10;
        rightSpace += cntVisibleColumns * 2; // reserve width for column separators
        return (newTablewWidthValue.doubleValue() - rightSpace - columnsWidth);
    }

    /**
     * Runs on every width change of the table and lets TableUtil fit the two description columns
     * to the new width, with 120 as the fixed argument. The null check covers calls before FXML
     * injection.
     */
    protected void handleTableMasseWidthChange(Number newTablewWidthValue) {
        if(tblMasse != null) {
            TableUtil.adjustColumnsToGrow(tblMasse, newTablewWidthValue, 120d, colBeschreibungDe, colBeschreibungIt);
        }
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        LOGGER.info("Init called");
        // Rows may be multi-selected for copy and removal, and header sorting is switched off on
        // every column.
        tblMasse.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
        for(TableColumn<Masse3, ?> c : tblMasse.getColumns()) {
            c.setSortable(false);
        }

        // Lets the edit cells call handleAddMasse through a Callable; it returns null because its
        // type is Void.
        class CallableAdd implements Callable<Void> {
            @Override
            public Void call() {
                handleAddMasse();
                return null;
            }
        }
        final CallableAdd callableAdd = new CallableAdd();

        // The number column shows the row's id property and gets no edit cell.
        colId.setCellValueFactory(param -> param.getValue().idProperty());

        colBeschreibungDe.setCellValueFactory(param -> param.getValue().beschreibungDeProperty());
        colBeschreibungDe.setCellFactory(column -> EditCell.createStringEditCell(true, callableAdd));
        // The description columns replace the default commit handler and write the new text
        // through the row's setter. The row is looked up by its position in the table's items,
        // which are the sorted view.
        colBeschreibungDe.setOnEditCommit(t -> t.getTableView().getItems().get(t.getTablePosition().getRow()).setBeschreibungDe(t.getNewValue()));

        colBeschreibungIt.setCellValueFactory(param -> param.getValue().beschreibungItProperty());
        colBeschreibungIt.setCellFactory(column -> EditCell.createStringEditCell(true, callableAdd));
        colBeschreibungIt.setOnEditCommit(t -> t.getTableView().getItems().get(t.getTablePosition().getRow()).setBeschreibungIt(t.getNewValue()));

        // The A to F columns set no commit handler, so TableColumn's default one writes the edited
        // value into the row's property when that property is writable.
        colA.setCellValueFactory(param -> param.getValue().aProperty());
        colA.setCellFactory(column -> new EditCell<>(new MyExpressionConverter(), true, callableAdd));

        colB.setCellValueFactory(param -> param.getValue().bProperty());
        colB.setCellFactory(column -> new EditCell<>(new MyExpressionConverter(), true, callableAdd));

        colC.setCellValueFactory(param -> param.getValue().cProperty());
        colC.setCellFactory(column -> new EditCell<>(new MyExpressionConverter(), true, callableAdd));

        colD.setCellValueFactory(param -> param.getValue().dProperty());
        colD.setCellFactory(column -> new EditCell<>(new MyExpressionConverter(), true, callableAdd));

        colE.setCellValueFactory(param -> param.getValue().eProperty());
        colE.setCellFactory(column -> new EditCell<>(new MyExpressionConverter(), true, callableAdd));

        colF.setCellValueFactory(param -> param.getValue().fProperty());
        colF.setCellFactory(column -> new EditCell<>(new MyExpressionConverter(), true, callableAdd));

        colFormel.setCellValueFactory(param -> param.getValue().formelProperty());
        // Formula and result cells are display only; their columns are marked not editable.
        colFormel.setCellFactory(column -> new EditCell<>(new DefaultStringConverter()));
        colFormel.setEditable(false);

        colErgebnis.setCellValueFactory(param -> param.getValue().ergebnisProperty());
        colErgebnis.setCellFactory(column -> new EditCell<>(new MyBigDecimalStringConverter()));
        colErgebnis.setEditable(false);

        // Created before the sorted view below wraps it; updateData fills it.
        detailDataMassen = FXCollections.observableArrayList();

        tblMasse.widthProperty().addListener((observable, oldValue, newValue) -> handleTableMasseWidthChange(newValue));
        // Each row builds its own context menu with copy, paste and remove. The same menu is also
        // set as the table's context menu and stored, with null, as ShortcutHandler.ContextMenus
        // in the table's user data, so the table holds the menu of the most recently created row.
        tblMasse.setRowFactory(tableView -> {
            final TableRow<Masse3> row = new TableRow<>();
            final ContextMenu contextMenu = new ContextMenu();
            tblMasse.setContextMenu(contextMenu);

            final MenuItem copyMenuItem = new MenuItem("Kopieren");
            copyMenuItem.setMnemonicParsing(false);
            copyMenuItem.setAccelerator(copyKeyCodeCombination);
            copyMenuItem.setOnAction(event -> handleCopyMasse());
            contextMenu.getItems().add(copyMenuItem);

            final MenuItem pasteMenuItem = new MenuItem("Einfügen");
            pasteMenuItem.setMnemonicParsing(false);
            pasteMenuItem.setAccelerator(pasteKeyCodeCombination);
            pasteMenuItem.setOnAction(event -> handlePasteMasse());
            contextMenu.getItems().add(pasteMenuItem);

            final MenuItem removeMenuItem = new MenuItem("Entfernen");
            removeMenuItem.setMnemonicParsing(false);
            removeMenuItem.setAccelerator(deleteKeyCodeCombination);
            removeMenuItem.setOnAction(event -> handleRemoveMasse());
            contextMenu.getItems().add(removeMenuItem);

            // Set context menu on row, but use a binding to make it only show for non-empty rows:
            row.contextMenuProperty().bind(
                    Bindings.when(row.emptyProperty())
                            .then((ContextMenu)null)
                            .otherwise(contextMenu)
            );
            tableView.setUserData(new ShortcutHandler.ContextMenus(null, contextMenu));
            return row;
        });
        // The table shows a SortedList over detailDataMassen whose comparator follows the table's,
        // so changes to the backing list appear in the view.
        final SortedList<Masse3> sortedListMassen = new SortedList<>(detailDataMassen);
        tblMasse.setItems(sortedListMassen);
        sortedListMassen.comparatorProperty().bind(tblMasse.comparatorProperty());
        tblMasse.setEditable(true);
        tblMasse.setTableMenuButtonVisible(true);

        tblMasse.getStylesheets().add("styles/treeTableView.css");
    }

    /**
     * Replaces the project: a new ProjectCache wraps it, and the rows are rebuilt from its
     * reference list and numbered from 1, so three entries get ids 1, 2 and 3. initialize must
     * have run first, because detailDataMassen is created there.
     */
    public void updateData(Project proj) {
        this.projectCache = new ProjectCache(proj);
        detailDataMassen.clear();
        int id = 1;
        for(Masse m : projectCache.getInformation().getMasseReferenz()) {
            detailDataMassen.add(new Masse3(m, id++, projectCache));
        }
    }
}
