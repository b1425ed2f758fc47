/*
 * Drives a JavaFX view for editing one group (Gruppe) of a project: a property sheet edits its
 * name and its German and Italian descriptions, and a table lists its values (Wert), each wrapped
 * in a Wert2 row. initialize must run before updateData, because it creates the row list that
 * updateData clears and fills. Adding, removing and moving values changes both the group's value
 * list and the row list in the same way, so that a value and its row keep the same index. Removal
 * first checks whether any value is referenced elsewhere in the project, then asks for
 * confirmation. Copy and paste exchange values through the clipboard utility.
 */
package eu.beltelix.myava.allgemein;

import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.beans.Wert2;
import eu.beltelix.myava.javafx.EditCell;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.Gruppe.Wert;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.ClipboardUtil;
import eu.beltelix.myava.util.GruppenUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.ProjectUtil;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.stage.Window;

import org.controlsfx.control.PropertySheet;

public class GruppeLayoutController implements Initializable {

    /**
     * Classpath location of the FXML layout for this view.
     */
    public static final String RESOURCE_LOCATION = "eu/beltelix/myava/allgemein/GruppeLayout.fxml";

    /**
     * Base name of the resource bundle holding the labels and dialog texts below.
     */
    public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/allgemein/GruppeLayout";

    static final String RESOURCE_KEY_BUTTON_LOESCHEN = "button.loeschen";

    static final String RESOURCE_KEY_LBL_KOPIEREN = "lbl.kopieren";

    static final String RESOURCE_KEY_LBL_EINFUEGEN = "lbl.einfuegen";

    /**
     * Equal in value to GruppenItem.KEY_NAME, so an item built with this key takes the name
     * branches of GruppenItem's switches.
     */
    static final String RESOURCE_KEY_GRUPPEN_BEZEICHNUNG = "gruppenBezeichnung";

    /**
     * Equal in value to GruppenItem.KEY_DESCRIPTION, so items built with this key take the
     * description branches.
     */
    static final String RESOURCE_KEY_GRUPPEN_BESCHREIBUNG = "gruppenBeschreibung";

    static final String RESOURCE_KEY_DIALOG_LOESCHEN_TITLE = "dialog.wert.loeschen.title";

    static final String RESOURCE_KEY_DIALOG_LOESCHEN_MSG = "dialog.wert.loeschen.msg";

    static final String RESOURCE_KEY_DIALOG_LOESCHEN_CONTENT = "dialog.wert.loeschen.content";

    /**
     * Formatted with the reference count of the value that blocks the deletion.
     */
    static final String RESOURCE_KEY_DIALOG_LOESCHEN_MSG_FAIL = "dialog.wert.loeschen.msgFail";

    /**
     * Shown when a move is attempted while more than one row is selected.
     */
    static final String RESOURCE_KEY_DIALOG_INFO_MOVE_FAIL = "dialog.info.moveFail";

    private static final Logger LOGGER = Logger.getLogger(GruppeLayoutController.class.getName());

    static {
        // A SecurityException is swallowed, so the logger then keeps only its default handlers.
        try {
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        }
        catch (SecurityException se) {

        }
    }

    /**
     * Returns null until the property sheet is in a scene; every caller calls initOwner only when
     * the result is non-null.
     */
    protected Window getOwner() {
        Window owner = null;
        if (this.propertySheet != null && this.propertySheet.getScene() != null) {
            owner = this.propertySheet.getScene().getWindow();
        }
        return owner;
    }

    /**
     * Set by updateData; used only to count references to a value before it is removed.
     */
    Project proj;

    /**
     * The group being edited; its value list is kept index-aligned with detailData.
     */
    Gruppe gruppe;

    @FXML
    PropertySheet propertySheet;

    @FXML
    Label label;

    @FXML
    TableView<Wert2> tblGroups;

    @FXML
    TableColumn<Wert2, String> colName;

    @FXML
    TableColumn<Wert2, String> colBeschreibungDe;

    @FXML
    TableColumn<Wert2, String> colBeschreibungIt;

    /**
     * Row list behind the table, created in initialize; the table shows it through a SortedList.
     */
    ObservableList<Wert2> detailData;

    /**
     * Created in initialize; GruppenItem descriptions read it, so items must not be displayed
     * before initialize has run.
     */
    private ResourceBundleHelper resourceBundleHelper;

    /**
     * Inner class so it can use the controller's resourceBundleHelper. The key picks which field
     * of the group the item edits, and lang picks the description language.
     */
    public class GruppenItem implements PropertySheet.Item {

        public static final String CATEGORY_BASIC = "Basic";

        public static final String KEY_NAME = "gruppenBezeichnung";
        public static final String KEY_DESCRIPTION = "gruppenBeschreibung";

        final Gruppe gruppe;

        /**
         * Starts as the group's name and changes only when setValue runs for the name key;
         * updateData binds the tab title to it.
         */
        final StringProperty tabText;

        private final String key;

        private final String category;

        /**
         * Null for the name item, in which case no language suffix is added to the label.
         */
        private final String lang;

        public GruppenItem(final Gruppe gruppe, final String category, final String key) {
            this(gruppe, category, key, null);
        }

        public GruppenItem(final Gruppe gruppe, final String category, final String key, final String lang) {
            this.gruppe = gruppe;
            this.tabText = new SimpleStringProperty(gruppe.getName());
            this.key = key;
            this.category = category;
            this.lang = lang;
        }

        @Override
        public Class<?> getType() {
            // Has a side effect for the name key: a null name is replaced by "G" followed by the
            // current milliseconds, so a type can be taken from a non-null value. Any key other
            // than the two constants yields null.
            Class c = null;
            switch (key) {
            case KEY_NAME:
                if (gruppe.getName() == null) {
                    gruppe.setName("G" + System.currentTimeMillis());
                }
                c = gruppe.getName().getClass();
                break;
            case KEY_DESCRIPTION:
                c = String.class;
                break;
            }
            return c;
        }

        public String getCategory() {
            return category;
        }

        /**
         * The property sheet shows the same localized text as the label and as the description.
         */
        @Override
        public String getName() {
            return getDescription();
        }

        @Override
        public String getDescription() {
            // For example, the description key with lang "it" gives the localized text followed by
            // " (it)".
            String desc = resourceBundleHelper.getResourceString(key);
            if (lang != null && !lang.isEmpty()) {
                desc += " (" + lang + ")";
            }
            return desc;
        }

        /**
         * Finds the entry for this item's language through LanguageStringUtil; getValue and
         * setValue both go through the object it returns.
         */
        LanguageString retrieveOrInitLanguageString(final List<LanguageString> strings) {
            return LanguageStringUtil.retrieveOrInitLanguageString(strings, lang);
        }

        @Override
        public Object getValue() {
            Object name = null;
            switch (key) {
            case KEY_NAME:
                name = gruppe.getName();
                break;
            case KEY_DESCRIPTION:
                // The description item shows only the text of its own language's entry.
                name = retrieveOrInitLanguageString(gruppe.getDescription()).getValue();
                break;
            }
            return name;
        }

        @Override
        public void setValue(Object value) {
            // Null-safe string form, written into the description entry.
            java.lang.String svalue = (value == null) ? null : value.toString();
            switch (key) {
            case KEY_NAME:
                if (value == null) {
                    gruppe.setName(null);
                }
                else {
                    gruppe.setName(value.toString());
                }
                // Updates tabText after the model, so the bound tab title follows the rename; a
                // null value also sets a null title.
                tabText.set(gruppe.getName());
                break;
            case KEY_DESCRIPTION:
                LanguageString desc = retrieveOrInitLanguageString(gruppe.getDescription());
                desc.setValue(svalue);
                break;
            }

        }

        /**
         * Only the name item is observable; updateData relies on this when it calls get() on the
         * name item's result.
         */
        @Override
        public Optional<ObservableValue<? extends Object>> getObservableValue() {
            if (Objects.equals(key, KEY_NAME)) {
                return Optional.of(tabText);
            }
            return Optional.empty();
        }

    }

    /**
     * Fügt einen Wert hinzu
     */
    @FXML
    protected void handleAddWert() {
        try {
            // A newly created value is appended at the end of the list.
            Wert w = ProjectUtil.createGruppeWert();

            addWert(w);
        }
        catch (Exception e) {
            DialogUtil.showAlertDialog(e, this.getOwner());
        }
    }

    /**
     * Appends to the model list and to the row list at the same end, which keeps the index
     * alignment that the move handlers rely on.
     */
    void addWert(Wert w) {
        gruppe.getWert().add(w);
        detailData.add(new Wert2(w));
    }

    /**
     * Kopiert ausgewaehlte Werte in die Zwischenablage
     */
    protected void handleCopyWerte() {
        try {
            // Skips null rows and rows without a wrapped value; with an empty selection an empty
            // list is exported.
            List<Wert> werte = new ArrayList<>();
            for (Wert2 w2 : tblGroups.getSelectionModel().getSelectedItems()) {
                if (w2 != null && w2.wert != null) {
                    werte.add(w2.wert);
                }
            }
            ClipboardUtil.exportGruppeWerte(werte);
        }
        catch (Exception e) {
            DialogUtil.showAlertDialog(e, this.getOwner());
        }
    }

    /**
     * Fügt aus der Zwischenablage vorhandene Elemente hinzu
     */
    protected void handlePasteWerte() {
        try {
            // Each imported value is appended in clipboard order through addWert, so both lists
            // grow together.
            List<Wert> werte = ClipboardUtil.importGruppeWerte();
            for (Wert w : werte) {
                addWert(w);
            }
        }
        catch (Exception e) {
            DialogUtil.showAlertDialog(e, this.getOwner());;
        }
    }

    /**
     * Entfernt ausgewaehlte Eintraege aus der Liste
     */
    @FXML
    protected void handleRemoveWerte() {
        try {
            // Copies the selection first, because removing rows changes the live selection list.
            List<Wert2> werte = new ArrayList<>(this.tblGroups.getSelectionModel().getSelectedItems());
            removeWerte(werte);;
        }
        catch (Exception e) {
            DialogUtil.showAlertDialog(e, this.getOwner());
        }
    }

    /**
     * Works in two phases. Values with a null or empty name are skipped in the reference check.
     * The first referenced value stops the whole removal with a notice, so unreferenced values in
     * the same selection stay as well. Otherwise the user must confirm with OK before anything is
     * removed.
     */
    void removeWerte(List<Wert2> werte) {
        if (werte != null && !werte.isEmpty()) {
            // check references
            for (Wert2 w2 : werte) {
                if (w2.wert.getName() != null && !w2.wert.getName().isEmpty()) {
                    int cnt = GruppenUtil.getReferenceCount(proj, w2.wert);
                    if (cnt > 0) {
                        Alert alert = new Alert(AlertType.CONFIRMATION);
                        alert.setTitle(resourceBundleHelper.getResourceString(RESOURCE_KEY_DIALOG_LOESCHEN_TITLE));
                        String msg = resourceBundleHelper.getResourceString(RESOURCE_KEY_DIALOG_LOESCHEN_MSG_FAIL, cnt);
                        alert.setHeaderText(msg);
                        // Leaves only an OK button, so this confirmation-type dialog works as a
                        // plain notice.
                        alert.getDialogPane().getButtonTypes().clear();
                        alert.getDialogPane().getButtonTypes().addAll(ButtonType.OK);
                        if (getOwner() != null) {
                            alert.initOwner(getOwner());
                        }
                        alert.showAndWait();
                        // Nothing has been removed at this point.
                        return;
                    }
                }
            }

            // proceed with delete

            Alert alert = new Alert(AlertType.CONFIRMATION);
            alert.setTitle(resourceBundleHelper.getResourceString(RESOURCE_KEY_DIALOG_LOESCHEN_TITLE));
            String msg = resourceBundleHelper.getResourceString(RESOURCE_KEY_DIALOG_LOESCHEN_MSG);
            alert.setHeaderText(msg);
            alert.setContentText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DIALOG_LOESCHEN_CONTENT));

            if (getOwner() != null) {
                alert.initOwner(getOwner());
            }
            Optional<ButtonType> result = alert.showAndWait();
            // Closing the dialog or choosing any button other than OK keeps every value.
            if (!result.isPresent() || result.get() != ButtonType.OK) {
                return;
            }

            for (Wert2 w2 : werte) {
                // Removes by object from both lists, so the remaining entries stay aligned.
                gruppe.getWert().remove(w2.wert);
                detailData.remove(w2);
            }
        }
    }

    /**
     * Verschiebt ein einzelnes, ausgewaehltes Element um eine Zeile nach oben
     */
    @FXML
    protected void handleWertMoveUp() {
        try {
            // A live view of the table selection.
            ObservableList<Wert2> selectedItems = this.tblGroups.getSelectionModel().getSelectedItems();
            if (selectedItems != null && !selectedItems.isEmpty()) {
                if (selectedItems.size() == 1) {
                    // singular item selected
                    Wert2 ti = selectedItems.get(0);
                    // The index comes from the model list and is used for detailData too, which is
                    // valid because the two lists are aligned.
                    int index = gruppe.getWert().indexOf(ti.wert);
                    // With values [a, b, c] and b selected, index 1 swaps positions 1 and 0,
                    // giving [b, a, c]; the first row, index 0, stays in place.
                    if (index > 0) {
                        // bobble up
                        Collections.swap(gruppe.getWert(), index, index - 1);
                        Collections.swap(detailData, index, index - 1);
                        // Reselects the moved row so that the selection follows it to its new
                        // position.
                        this.tblGroups.getSelectionModel().clearSelection();
                        this.tblGroups.getSelectionModel().select(ti);
                    }
                }
                else {
                    // multiple items selected -> not allowed
                    Alert alert = new Alert(AlertType.INFORMATION,
                            resourceBundleHelper.getResourceString((RESOURCE_KEY_DIALOG_INFO_MOVE_FAIL)),
                            new ButtonType[] {});
                    if (getOwner() != null) {
                        alert.initOwner(getOwner());
                    }
                    alert.showAndWait();
                }
            }
        }
        catch (Exception e) {
            DialogUtil.showAlertDialog(e, this.getOwner());
        }
    }

    /**
     * Verschiebt ein einzelnes, ausgewaehltes Element um eine Zeile nach unten
     */
    @FXML
    protected void handleWertMoveDown() {

        try {
            ObservableList<Wert2> selectedItems = this.tblGroups.getSelectionModel().getSelectedItems();
            if (selectedItems != null && !selectedItems.isEmpty()) {
                if (selectedItems.size() == 1) {
                    // singular item selected
                    Wert2 ti = selectedItems.get(0);
                    int index = gruppe.getWert().indexOf(ti.wert);
                    // With three rows, index 2 is the last position and nothing moves; index 0
                    // swaps positions 0 and 1.
                    if (index != detailData.size() - 1) {
                        // bobble down
                        Collections.swap(gruppe.getWert(), index, index + 1);
                        Collections.swap(detailData, index, index + 1);
                        // Reselects the moved row so that the selection follows it down.
                        this.tblGroups.getSelectionModel().clearSelection();
                        this.tblGroups.getSelectionModel().select(ti);
                    }
                }
                else {
                    // multiple items selected -> not allowed
                    Alert alert = new Alert(AlertType.INFORMATION,
                            resourceBundleHelper.getResourceString((RESOURCE_KEY_DIALOG_INFO_MOVE_FAIL)),
                            new ButtonType[] {});
                    if (getOwner() != null) {
                        alert.initOwner(getOwner());
                    }
                    alert.showAndWait();
                }
            }
        }
        catch (Exception e) {
            DialogUtil.showAlertDialog(e, this.getOwner());
        }
    }

    /**
     * Shown as the accelerator of the context menu's copy entry.
     */
    final KeyCodeCombination copyKeyCodeCombination = new KeyCodeCombination(KeyCode.C, KeyCombination.CONTROL_DOWN);

    final KeyCodeCombination pasteKeyCodeCombination = new KeyCodeCombination(KeyCode.V, KeyCombination.CONTROL_DOWN);

    /**
     * Ctrl+X is attached to the remove entry, which deletes the selected rows after confirmation
     * rather than cutting them to the clipboard.
     */
    final KeyCodeCombination cutKeyCodeCombination = new KeyCodeCombination(KeyCode.X, KeyCombination.CONTROL_DOWN);

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        LOGGER.info("Init called");

        // Created first because the context menu labels below are read through it.
        this.resourceBundleHelper = new ResourceBundleHelper(resources);

        tblGroups.setEditable(true);
        // Multiple selection lets copy and remove act on several rows; moves still require exactly
        // one.
        tblGroups.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);

        // setup table data

        colName.setCellValueFactory(param -> param.getValue().nameProperty());
        colName.setCellFactory(column -> {
            return EditCell.createStringEditCell(true);
        });
        // Writes the new text into the Wert2 of the edited row; since sorting is disabled, the row
        // index equals the position in detailData.
        colName.setOnEditCommit(event -> {
            event.getTableView().getItems().get(event.getTablePosition().getRow()).setName(event.getNewValue());
        });
        // Every column is made unsortable so that the shown order matches detailData, which the
        // move handlers swap by model index.
        colName.setSortable(false);

        colBeschreibungDe.setCellValueFactory(param -> param.getValue().beschreibungDeProperty());
        colBeschreibungDe.setCellFactory(column -> {
            return EditCell.createStringEditCell(true);
        });
        colBeschreibungDe.setOnEditCommit(event -> {
            event.getTableView().getItems().get(event.getTablePosition().getRow())
                    .setBeschreibungDe(event.getNewValue());
        });
        colBeschreibungDe.setSortable(false);

        colBeschreibungIt.setCellValueFactory(param -> param.getValue().beschreibungItProperty());
        colBeschreibungIt.setCellFactory(column -> {
            return EditCell.createStringEditCell(true);
        });
        colBeschreibungIt.setOnEditCommit(event -> {
            event.getTableView().getItems().get(event.getTablePosition().getRow())
                    .setBeschreibungIt(event.getNewValue());
        });
        colBeschreibungIt.setSortable(false);

        // For the Italian locale, the German column moves one place to the right: [name, de, it]
        // gives i = 1, removal leaves [name, it], and inserting at 2 gives [name, it, de].
        Locale locale = LanguageResourceBundle.getLocalee();
        if (locale == Locale.ITALY) {
            int i = tblGroups.getColumns().indexOf(colBeschreibungDe);
            tblGroups.getColumns().add(i + 1, tblGroups.getColumns().remove(i));
        }

        // Created here; updateData clears and refills it, so it must already exist.
        detailData = FXCollections.observableArrayList();
        SortedList<Wert2> sortedList = new SortedList<Wert2>(detailData);
        tblGroups.setItems(sortedList);
        // No column can be sorted, so the comparator stays unset and the sorted view keeps
        // detailData's order.
        sortedList.comparatorProperty().bind(tblGroups.comparatorProperty());
        tblGroups.setEditable(true);

        // style
        tblGroups.getStylesheets().add("styles/treeTableView.css");

        // add context/popup menu
        {
            // Each entry calls the same handler as its keyboard accelerator and uses a localized
            // label.
            ContextMenu tblGroupsContextMenu = new ContextMenu();
            tblGroups.setContextMenu(tblGroupsContextMenu);
            MenuItem copyMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_KOPIEREN));
            copyMenuItem.setMnemonicParsing(false);
            copyMenuItem.setAccelerator(copyKeyCodeCombination);
            tblGroupsContextMenu.getItems().add(copyMenuItem);
            copyMenuItem.setOnAction(e -> {
                this.handleCopyWerte();
            });
            MenuItem pasteMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_EINFUEGEN));
            pasteMenuItem.setMnemonicParsing(false);
            pasteMenuItem.setAccelerator(pasteKeyCodeCombination);
            tblGroupsContextMenu.getItems().add(pasteMenuItem);
            pasteMenuItem.setOnAction(e -> {
                this.handlePasteWerte();
            });
            MenuItem removeMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_BUTTON_LOESCHEN));
            removeMenuItem.setMnemonicParsing(false);
            removeMenuItem.setAccelerator(cutKeyCodeCombination);
            tblGroupsContextMenu.getItems().add(removeMenuItem);
            removeMenuItem.setOnAction(e -> {
                this.handleRemoveWerte();
            });
        }
    }

    /**
     * Editable variant: the name and both descriptions appear in the property sheet.
     */
    public void updateData(final Project proj, final Gruppe gruppe, final StringProperty tabTextProperty) {
        updateData(proj, gruppe, tabTextProperty, null, null);
    }

    /**
     * A non-null fixedTabName hides the property sheet and sets the name and tab title once.
     * Otherwise the tab title is bound to the editable name. In both cases the table is rebuilt
     * from the group's values.
     */
    public void updateData(final Project proj, final Gruppe gruppe, final StringProperty tabTextProperty,
            final String fixedTabName, final String desc) {
        this.proj = proj;
        this.gruppe = gruppe;
        // Removes rows from any group shown before, because the loop at the end appends.
        detailData.clear();

        if (fixedTabName != null) {
            // Tab muss nicht manuell gestaltet werden
            gruppe.setName(fixedTabName);
            tabTextProperty.set(gruppe.getName());

            propertySheet.setVisible(false);
            propertySheet.setManaged(false);
            // The label is shown only when a description is given.
            if (desc != null) {
                label.setText(desc);
                label.setVisible(true);
                label.setManaged(true);
            }
        }
        else {
            // Tab muss manuell gestaltet werden

            GruppenItem bti = new GruppenItem(gruppe, "Basic", RESOURCE_KEY_GRUPPEN_BEZEICHNUNG);
            // binding text name
            ObservableValue<? extends String> o = (ObservableValue<? extends String>) bti.getObservableValue().get();
            tabTextProperty.bind(o);
            // property sheet
            propertySheet.getItems().add(bti);

            // The description of the current language is listed first: the Italian locale gives it
            // then de, and any other locale gives de then it.
            Locale localeCurrent = LanguageResourceBundle.getLocalee();
            String lang1 = "de";
            String lang2 = "it";
            if (localeCurrent == Locale.ITALY) {
                lang1 = "it";
                lang2 = "de";
            }
            propertySheet.getItems().add(new GruppenItem(gruppe, "Basic", RESOURCE_KEY_GRUPPEN_BESCHREIBUNG, lang1));
            propertySheet.getItems().add(new GruppenItem(gruppe, "Basic", RESOURCE_KEY_GRUPPEN_BESCHREIBUNG, lang2));

        }

        // detail list

        for (Wert w : gruppe.getWert()) {
            detailData.add(new Wert2(w));
        }

    }

}
