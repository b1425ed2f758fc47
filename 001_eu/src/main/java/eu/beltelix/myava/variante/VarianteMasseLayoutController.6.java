package eu.beltelix.myava.variante;

import eu.beltelix.myava.beans.Leistung3AngebotVariante;
import eu.beltelix.myava.beans.Masse3Leistung;
import eu.beltelix.myava.beans.Masse3Variante;
import eu.beltelix.myava.beans.Teilabschnitt;
import eu.beltelix.myava.javafx.BlockedAutoShowComboBoxTableCell;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.EditCell;
import eu.beltelix.myava.javafx.ShortcutHandler;
import eu.beltelix.myava.javafx.util.converter.MyBigDecimalStringConverter;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.cache.ProjectCache;
import java.math.BigDecimal;
import javafx.beans.binding.Bindings;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.ObservableMap;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TablePosition;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;

public class VarianteMasseLayoutController implements Initializable, Cleanable {
    @FXML
    TableView<Masse3Variante> tblMasse;
    @FXML
    TableView<Leistung3AngebotVariante> tblLeistungsverzeichnis;
    ProjectCache projectCache;
    boolean contextMenuEditingDisabled;
    /**
     * Keyed by row index; a missing key (null value) is what the combo box cells treat as
     * editable, so only indices present in this map block editing.
     */
    final ObservableMap<Integer, Boolean> editableBlocked = FXCollections.observableHashMap();
    /**
     * Root node whose betragAngebotVariante and betragDifferenzVariante properties feed
     * updateSums; the trailing true is passed to the constructor unchanged.
     */
    final Leistung3AngebotVariante leistungRoot = new Leistung3AngebotVariante(null, null, null, null, null, true);
    private ResourceBundleHelper resourceBundleHelper;
    final KeyCodeCombination copyKeyCodeCombination = new KeyCodeCombination(KeyCode.C, KeyCombination.CONTROL_DOWN);
    final KeyCodeCombination pasteKeyCodeCombination = new KeyCodeCombination(KeyCode.V, KeyCombination.CONTROL_DOWN);
    final KeyCodeCombination cutKeyCodeCombination = new KeyCodeCombination(KeyCode.X, KeyCombination.CONTROL_DOWN);
    final KeyCodeCombination searchKeyCodeCombination = new KeyCodeCombination(KeyCode.F, KeyCombination.CONTROL_DOWN);

    /**
     * Commit handler for the Teilabschnitt column: writes the chosen value into the row at the
     * edited position, so the row index must still match the item list when the edit is committed.
     */
    private static void _lambda$updateData$4(TableColumn.CellEditEvent t) {
        Teilabschnitt newT = (Teilabschnitt) t.getNewValue();

        ObservableList<Masse3Variante> items = t.getTableView().getItems();
        TablePosition<Masse3Variante, Teilabschnitt> tablePosition = t.getTablePosition();
        Masse3Leistung fieldRow = items.get(tablePosition.getRow());

        fieldRow.setTeilabschnitt(newT);
    }

    private TableCell _lambda$updateData$2(ObservableList teilabschnitte, TableColumn column) {
        // The predicate is true while editableBlocked has no entry for index i; the binding
        // follows later map changes.
        return new BlockedAutoShowComboBoxTableCell<Masse3Variante, Teilabschnitt>(i -> Bindings.valueAt(editableBlocked, i).isNull(), Teilabschnitt.getTeilabschnittConverter(teilabschnitte), teilabschnitte) {
        };
    }

    private static ObservableValue _lambda$updateData$1(Gruppe g, TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVariante) param.getValue()).gruppeProperty(g.getId());
    }

    /**
     * Each call builds a new converter, so all cells in the column use the project precision that
     * applied when the column was created.
     */
    private static TableCell _lambda$updateData$0(ProjectCache.Precision precision, TableColumn column) {
        return new EditCell<>(new MyBigDecimalStringConverter(precision.precision));
    }

    private static ObservableValue _lambda$updateDataOverview$1(Integer finalI,  TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVariante) param.getValue()).masseBaufortschrittProperty(finalI);
    }

    private static ObservableValue _lambda$updateDataOverview$0(int finalI, TableColumn.CellDataFeatures param) {
        return ((Leistung3AngebotVariante) param.getValue()).masseVarianteProperty(finalI);
    }

    private void _lambda$initialize$71(ActionEvent event) {
        handleButtonSearch();
    }

    /**
     * Both sum listeners pass the current value of the other root property, so a change to either
     * amount recomputes the sums from the latest pair.
     */
    private void _lambda$initialize$70(ObservableValue observable, BigDecimal oldValue, BigDecimal newValue) {
        updateSums(leistungRoot.betragAngebotVarianteProperty().get(), newValue);
    }

    private void _lambda$initialize$69(ObservableValue observable, BigDecimal oldValue, BigDecimal newValue) {
        updateSums(newValue, leistungRoot.betragDifferenzVarianteProperty().get());
    }

    /**
     * Row factory for tblMasse, called once per row. Each call builds a new ContextMenu, sets it
     * on the whole table and stores it as the table's user data, so the last row created decides
     * which menu the table and ShortcutHandler use.
     */
    private TableRow _lambda$initialize$61(TableView tableView) {
        TableRow<Masse3Variante> row = new TableRow<>();

        final ContextMenu contextMenu = new ContextMenu();
        // The menu items carry the Ctrl+X/C/V accelerators, so the same key combinations also fire
        // these handlers when the menu is active.
        tblMasse.setContextMenu(contextMenu);
        MenuItem cutMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.ausschneiden"));
        cutMenuItem.setMnemonicParsing(false);
        cutMenuItem.setAccelerator(cutKeyCodeCombination);
        cutMenuItem.setOnAction(event -> _lambda$initialize$62(event));
        contextMenu.getItems().add(cutMenuItem);
        MenuItem copyMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.kopieren"));
        copyMenuItem.setMnemonicParsing(false);
        copyMenuItem.setAccelerator(copyKeyCodeCombination);
        copyMenuItem.setOnAction(event -> _lambda$initialize$63(event));
        contextMenu.getItems().add(copyMenuItem);
        MenuItem pasteMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.einfuegen"));
        pasteMenuItem.setMnemonicParsing(false);
        pasteMenuItem.setAccelerator(pasteKeyCodeCombination);
        pasteMenuItem.setOnAction(event -> _lambda$initialize$64(event));
        contextMenu.getItems().add(pasteMenuItem);
        MenuItem removeMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.loeschen"));
        removeMenuItem.setMnemonicParsing(false);
        removeMenuItem.setOnAction(event -> _lambda$initialize$65(event));
        contextMenu.getItems().add(removeMenuItem);

        // The Teilabschnitt submenu appears only if the project defines at least one Teilabschnitt
        // value; with none, the menu ends after the delete item.
        if (!projectCache.getInformation().getTeilabschnitt().getWert().isEmpty()) {
            contextMenu.getItems().add(new SeparatorMenuItem());
            Menu teilabschnittMenu = new Menu(resourceBundleHelper.getResourceString("lbl.teilabschnittZuweisen"));
            teilabschnittMenu.setMnemonicParsing(false);

            // The "<leer>" entry clears the Teilabschnitt of the selected rows (set to null).
            MenuItem taLeerMenuItem = new MenuItem("<" + resourceBundleHelper.getResourceString("lbl.leer") + ">");
            taLeerMenuItem.setMnemonicParsing(false);
            taLeerMenuItem.setOnAction(event -> _lambda$initialize$66(event));
            teilabschnittMenu.getItems().add(taLeerMenuItem);

            for (Gruppe.Wert wert : projectCache.getInformation().getTeilabschnitt().getWert()) {
                MenuItem taMenuItem = new MenuItem(wert.getName());
                taMenuItem.setMnemonicParsing(false);
                // Each item captures its own wert, so a click assigns that exact value.
                taMenuItem.setOnAction(event -> _lambda$initialize$67(wert, event));

                teilabschnittMenu.getItems().add(taMenuItem);
            }

            contextMenu.getItems().add(teilabschnittMenu);
        }

        // Empty rows get no context menu, so right-clicking below the data shows nothing.
        row.contextMenuProperty().bind(Bindings.when(row.emptyProperty()).then((ContextMenu) null).otherwise(contextMenu));
        tableView.setUserData(new ShortcutHandler.ContextMenus(null, contextMenu));
        return row;
    }

    /**
     * Gives every selected row that is not editable-blocked a new Teilabschnitt for wert; blocked
     * rows in the selection are skipped.
     */
    private void _lambda$initialize$67(Gruppe.Wert wert, ActionEvent event) {
        if (!tblMasse.getSelectionModel().getSelectedItems().isEmpty()) {
            for (Masse3Variante m3l : tblMasse.getSelectionModel().getSelectedItems()) {
                if (!m3l.isEditableBlocked()) {
                    m3l.setTeilabschnitt(new Teilabschnitt(wert));
                }
            }
        }
    }

    /**
     * Clears the Teilabschnitt of every selected row that is not editable-blocked.
     */
    private void _lambda$initialize$66(ActionEvent event) {
        if (!tblMasse.getSelectionModel().getSelectedItems().isEmpty()) {
            for (Masse3Variante m3l : tblMasse.getSelectionModel().getSelectedItems()) {
                if (!m3l.isEditableBlocked()) {
                    m3l.setTeilabschnitt(null);
                }
            }
        }
    }

    /**
     * The delete item calls handleDeleteMasse(false) and the cut item calls
     * handleDeleteMasse(true); only the flag differs.
     */
    private void _lambda$initialize$65(ActionEvent event) {
        handleDeleteMasse(false);
    }

    private void _lambda$initialize$64(ActionEvent event) {
        handlePasteMasse();
    }

    private void _lambda$initialize$63(ActionEvent event) {
        handleCopyMasse();
    }

    private void _lambda$initialize$62(ActionEvent event) {
        handleDeleteMasse(true);
    }

    private void _lambda$initialize$60(ObservableValue observable, Number oldValue, Number newValue) {
        handleTableMasseWidthChange(newValue);
    }

    private TableCell _lambda$initialize$58(TableColumn column) {

        // Shows the amount with two decimals and a euro sign; empty cells and null values show no
        // text.
        return new TableCell<Masse3Variante, BigDecimal>() {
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
    }

    private static ObservableValue _lambda$initialize$57(TableColumn.CellDataFeatures param) {
        return ((Masse3Variante) param.getValue()).betragVarianteProperty();
    }

    private static ObservableValue _lambda$initialize$56(TableColumn.CellDataFeatures param) {
        return ((Masse3Variante) param.getValue()).ergebnisProperty();
    }

    private static ObservableValue _lambda$initialize$55(TableColumn.CellDataFeatures param) {
        return ((Masse3Variante) param.getValue()).formelProperty();
    }

    private static ObservableValue _lambda$initialize$54(TableColumn.CellDataFeatures param) {
        return ((Masse3Variante) param.getValue()).fProperty();
    }

    private static ObservableValue _lambda$initialize$53(TableColumn.CellDataFeatures param) {
        return ((Masse3Variante) param.getValue()).eProperty();
    }

    private static ObservableValue _lambda$initialize$52(TableColumn.CellDataFeatures param) {
        return ((Masse3Variante) param.getValue()).dProperty();
    }

    private static ObservableValue _lambda$initialize$51(TableColumn.CellDataFeatures param) {
        return ((Masse3Variante) param.getValue()).cProperty();
    }

    private static ObservableValue _lambda$initialize$50(TableColumn.CellDataFeatures param) {
        return ((Masse3Variante) param.getValue()).bProperty();
    }

    private static ObservableValue _lambda$initialize$49(TableColumn.CellDataFeatures param) {
        return ((Masse3Variante) param.getValue()).aProperty();
    }

    /**
     * The row is found by the position's index in the table's item list, not from the event's row
     * value.
     */
    private static void _lambda$initialize$48(TableColumn.CellEditEvent t) {
        ((Masse3Variante) t.getTableView().getItems().get(t.getTablePosition().getRow())).setBeschreibungIt((String) t.getNewValue());
    }

    private static ObservableValue _lambda$initialize$47(TableColumn.CellDataFeatures param) {
        return ((Masse3Variante) param.getValue()).beschreibungItProperty();
    }

    private static void _lambda$initialize$46(TableColumn.CellEditEvent t) {
        ((Masse3Variante) t.getTableView().getItems().get(t.getTablePosition().getRow())).setBeschreibungDe((String) t.getNewValue());
    }

    private static ObservableValue _lambda$initialize$45(TableColumn.CellDataFeatures param) {
        return ((Masse3Variante) param.getValue()).beschreibungDeProperty();
    }

    private static ObservableValue _lambda$initialize$44(TableColumn.CellDataFeatures param) {
        return ((Masse3Variante) param.getValue()).teilabschnittProperty();
    }

    /**
     * Integer cell for the variant column that also sets the row style: the row is marked
     * nonEditableRow while its item is editable-blocked.
     */
    private TableCell _lambda$initialize$43(TableColumn column) {
        return new TableCell<Masse3Variante, Integer>() {
            @Override
            protected void updateItem(Integer item, boolean empty) {
                super.updateItem(item, empty);

                if (item != null && !empty) {
                    setText("" + item);
                } else {
                    setText(null);
                }
                // Stays -1 when the cell has no row yet, which skips the styling below.
                int rowIndex = -1;
                if (getTableRow() != null) {
                    rowIndex = getTableRow().getIndex();
                }
                ObservableList<Masse3Variante> items = ((TableView) tableViewProperty().get()).getItems();
                // Bounds check, because during scrolling or reuse a cell can point at an index
                // outside the current item list.
                if (items != null && rowIndex >= 0 && rowIndex < items.size()) {
                    Masse3Variante lv = items.get(rowIndex);

                    // mark rows whose masses may not be edited
                    TableRow<?> currentRow = getTableRow();
                    if (currentRow != null) {
                        // Remove first and only then add again, so a reused row never keeps a
                        // stale mark and the class is never added twice.
                        currentRow.getStyleClass().remove("nonEditableRow");
                        if (lv.isEditableBlocked()) {
                            currentRow.getStyleClass().add("nonEditableRow");
                        }
                        setStyle("");
                    }
                }
            }
        };
    }

    private static ObservableValue _lambda$initialize$42(TableColumn.CellDataFeatures param) {
        return ((Masse3Variante) param.getValue()).varianteProperty();
    }

    /**
     * Row factory for tblLeistungsverzeichnis; like the mass table, every call replaces the
     * table's context menu and user data.
     */
    private TableRow _lambda$initialize$32(TableView tableView) {
        TableRow<Leistung3AngebotVariante> row = new TableRow<>();

        final ContextMenu contextMenu = new ContextMenu();
        tblLeistungsverzeichnis.setContextMenu(contextMenu);
        MenuItem searchMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.suchen"));
        searchMenuItem.setMnemonicParsing(false);
        searchMenuItem.setAccelerator(searchKeyCodeCombination);
        contextMenu.getItems().add(searchMenuItem);
        searchMenuItem.setOnAction(event -> _lambda$initialize$33(event));

        // When contextMenuEditingDisabled is set, the menu offers only search.
        if (!contextMenuEditingDisabled) {
            contextMenu.getItems().add(new SeparatorMenuItem());

            MenuItem copyMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.masseAbrechnungAnpassen"));
            copyMenuItem.setMnemonicParsing(false);
            contextMenu.getItems().add(copyMenuItem);
            copyMenuItem.setOnAction(event -> _lambda$initialize$34(event));


            MenuItem menuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.massenLoeschen"));
            menuItem.setMnemonicParsing(false);
            contextMenu.getItems().add(menuItem);
            menuItem.setOnAction(event -> _lambda$initialize$35(event));

            contextMenu.getItems().add(new SeparatorMenuItem());
            MenuItem menuItem1 = new MenuItem(resourceBundleHelper.getResourceString("lbl.massenSplitNewGroups"));
            menuItem1.setMnemonicParsing(false);
            contextMenu.getItems().add(menuItem1);
            Information information = projectCache.getInformation();
            // Without project groups the split item stays in the menu but is disabled and has no
            // handler.
            if (!information.getGruppe().isEmpty()) {
                menuItem1.setOnAction(event -> _lambda$initialize$36(event));
            } else {
                menuItem1.setDisable(true);
            }

            contextMenu.getItems().add(new SeparatorMenuItem());
            MenuItem menuItem2 = new MenuItem(resourceBundleHelper.getResourceString("lbl.moveToNewGroups"));
            menuItem2.setMnemonicParsing(false);
            contextMenu.getItems().add(menuItem2);
            // information1 is read while the row is built and captured by the handler, so the
            // action uses that Information object rather than reading the cache again on click.
            Information information1 = projectCache.getInformation();
            if (!information1.getGruppe().isEmpty()) {
                menuItem2.setOnAction(event -> _lambda$initialize$39(information1, event));
            } else {
                menuItem2.setDisable(true);
            }
        }

        row.contextMenuProperty().bind(Bindings.when(row.emptyProperty()).then((ContextMenu) null).otherwise(contextMenu));
        tableView.setUserData(new ShortcutHandler.ContextMenus(null, contextMenu));
        return row;
    }
}
