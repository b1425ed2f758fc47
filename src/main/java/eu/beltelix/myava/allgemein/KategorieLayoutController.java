/*
 * Shows the values of a Kategorie in an editable three-column table (Kodex, German and Italian
 * description) and keeps two lists in step: the Kategorie's own Wert list and the observable
 * detailData list of KategorieWert2 wrappers. initialize must run before updateData, because
 * updateData clears detailData and initialize is where that list is created and bound to the
 * table. The add, remove, template and move actions change both lists together, so one index means
 * the same value in each. Export reads the rows as the table shows them, and disableEditing leaves
 * only export and viewing available.
 */
package eu.beltelix.myava.allgemein;

import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.beans.KategorieWert2;
import eu.beltelix.myava.forms.FormsManager;
import eu.beltelix.myava.javafx.EditCell;
import eu.beltelix.myava.javafx.util.TableUtil;
import eu.beltelix.myava.project._2017.Kategorie;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.ConfigurationUtil;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.ToolBar;
import javafx.stage.Window;

public class KategorieLayoutController implements Initializable {
    public static final String RESOURCE_LOCATION = "eu/beltelix/myava/allgemein/KategorieLayout.fxml";

    public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/allgemein/KategorieLayout";

    static final String RESOURCE_KEY_KATEGORIE_BEZEICHNUNG = "kategorieBezeichnung";

    static final String RESOURCE_KEY_KATEGORIE_BESCHREIBUNG = "kategorieBeschreibung";

    static final String RESOURCE_KEY_DIALOG_LOESCHEN_TITLE = "dialog.wert.loeschen.title";

    static final String RESOURCE_KEY_DIALOG_LOESCHEN_MSG = "dialog.wert.loeschen.msg";

    static final String RESOURCE_KEY_DIALOG_LOESCHEN_CONTENT = "dialog.wert.loeschen.content";

    static final String RESOURCE_KEY_DIALOG_LOESCHEN_MSG_FAIL = "dialog.wert.loeschen.msgFail";

    static final String RESOURCE_KEY_DIALOG_INFO_MOVE_FAIL = "dialog.info.moveFail";

    private static final Logger LOGGER = Logger.getLogger(KategorieLayoutController.class.getName());

    static {
        // A SecurityException while attaching the shared file handler is ignored, so loading the
        // class never fails because of logging setup.
        try {
            // make sure file handler is used
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (java.lang.SecurityException ignore) {
        }
    }

    /**
     * Model whose Wert list is edited directly. It is null until updateData is called, so any
     * handler used before then ends up in its catch block and shows an alert dialog.
     */
    Kategorie kategorie;

    @FXML
    Label label;
    @FXML
    ToolBar toolbar;
    @FXML
    Button buttonExportTable;
    @FXML
    ToolBar toolbarTemplates;
    @FXML
    TableView<KategorieWert2> tblGroups;
    @FXML
    TableColumn<KategorieWert2, String> colKodex;
    @FXML
    TableColumn<KategorieWert2, String> colBeschreibungDe;
    @FXML
    TableColumn<KategorieWert2, String> colBeschreibungIt;
    /**
     * Source list for the table, which shows it through a SortedList. Its order must match
     * kategorie.getWert(), because the move handlers use one index for both lists.
     */
    ObservableList<KategorieWert2> detailData;

    private ResourceBundleHelper resourceBundleHelper;

    /**
     * Returns null until the label is in a scene with a window; callers then open dialogs without
     * an owner.
     */
    protected Window getOwner() {
        Window owner = null;
        if (label != null && label.getScene() != null) {
            owner = label.getScene().getWindow();
        }
        return owner;
    }

    @FXML
    protected void handleTemplateSimple(ActionEvent event) {
        try {
            LOGGER.info("Open simple template " + event.getSource());

            addTemplate(ConfigurationUtil.KOSTEN_KATEGORIE_TEMPLATE_SIMPLE);
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }


    /**
     * Appends one new Wert per code, in list order, to both lists. Codes already present are not
     * checked, so a template can add duplicates.
     */
    void addTemplate(final List<String> tCodices) {
        for (final String kodex : tCodices) {
            Kategorie.Wert w = new Kategorie.Wert();
            w.setKodex(kodex);
            kategorie.getWert().add(w);
            detailData.add(new KategorieWert2(w));
        }
    }

    @FXML
    protected void handleTemplateComplex(ActionEvent event) {
        try {
            LOGGER.info("Open complex template " + event.getSource());

            addTemplate(ConfigurationUtil.KOSTEN_KATEGORIE_TEMPLATE_COMPLEX);
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }


    /**
     * A null kodex never counts as present, even if some value has a null code.
     */
    private static boolean containsKodex(final List<Kategorie.Wert> werte, final String kodex) {
        if (kodex != null) {
            for (final Kategorie.Wert kw : werte) {
                if (kodex.equals(kw.getKodex())) {
                    return true;
                }
            }
        }
        return false;
    }

    @FXML
    protected void handleAddWert() {
        try {
            Kategorie.Wert w = new Kategorie.Wert();

            // The candidate letter starts at the current count and moves up until it is unused.
            // Example: values A, B, D give i = 3 and 'D' (3 + 65), which clashes, so i = 4 gives
            // 'E'.
            int i = kategorie.getWert().size();
            String kodex;

            // increment kodex letter until it does not clash any more
            do {
                kodex = String.valueOf((char) (i + 65));
                i++;
            } while (containsKodex(kategorie.getWert(), kodex));

            w.setKodex(kodex);
            kategorie.getWert().add(w);

            final KategorieWert2 kw2 = new KategorieWert2(w);
            detailData.add(kw2);

            // The index comes from detailData, not from the sorted view. The two agree because
            // every column is unsortable, so the view keeps source order.
            TableUtil.scrollToAndSelect(tblGroups, detailData.indexOf(kw2));

        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }


    @FXML
    protected void handleRemoveWert() {
        try {
            // Null when nothing is selected; removeWert then does nothing.
            KategorieWert2 w2 = tblGroups.getSelectionModel().selectedItemProperty().getValue();
            removeWert(w2);

        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }


    void removeWert(final KategorieWert2 w2) {
        if (w2 != null) {
            // Removes the model entry through the wrapped Wert, then the wrapper itself, so both
            // lists lose the same row.
            kategorie.getWert().remove(w2.wert);
            detailData.remove(w2);
        }
    }

    @FXML
    protected void handleWertMoveUp() {
        try {
            final ObservableList<KategorieWert2> selectedItems = tblGroups.getSelectionModel().getSelectedItems();

            if (selectedItems != null && !selectedItems.isEmpty()) {
                if (selectedItems.size() == 1) {
                    KategorieWert2 ti = selectedItems.getFirst();
                    // The index is taken from the model list but also used on detailData; this
                    // only works while both lists share one order.
                    final int index = kategorie.getWert().indexOf(ti.wert);

                    // The top row has nowhere to move, so index 0 is left as it is.
                    if (index > 0) {
                        final int newIndex = index - 1;
                        Collections.swap(kategorie.getWert(), index, newIndex);
                        Collections.swap(detailData, index, newIndex);

                        TableUtil.scrollToAndSelect(tblGroups, newIndex);
                    }

                } else {
                    // Moving is only defined for a single row, so a multi-row selection only gets
                    // an information message.
                    final Alert alert = new Alert(Alert.AlertType.INFORMATION, resourceBundleHelper.getResourceString(RESOURCE_KEY_DIALOG_INFO_MOVE_FAIL));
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
    protected void handleWertMoveDown() {
        try {
            final ObservableList<KategorieWert2> selectedItems = tblGroups.getSelectionModel().getSelectedItems();

            if (selectedItems != null && !selectedItems.isEmpty()) {
                if (selectedItems.size() == 1) {
                    KategorieWert2 ti = selectedItems.getFirst();
                    final int index = kategorie.getWert().indexOf(ti.wert);

                    // The last row stays where it is; for every other row the value is swapped
                    // with the next one.
                    if (index != detailData.size() - 1) {
                        final int newIndex = index + 1;
                        Collections.swap(kategorie.getWert(), index, newIndex);
                        Collections.swap(detailData, index, newIndex);

                        TableUtil.scrollToAndSelect(tblGroups, newIndex);
                    }

                } else {
                    final Alert alert = new Alert(Alert.AlertType.INFORMATION, resourceBundleHelper.getResourceString(RESOURCE_KEY_DIALOG_INFO_MOVE_FAIL));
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
    protected void handleExportTable() {
        try {
            LOGGER.info("Export");

            // Headers and dataFormats are parallel lists with one entry per column. They are
            // always built in the order Kodex, German, Italian, even when the Italian locale has
            // swapped the displayed description columns.
            final List<String> headers = new ArrayList<>();
            final List<FormsManager.ExcelDataFormat> dataFormats = new ArrayList<>();

            headers.add(colKodex.getText());
            dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);

            headers.add(colBeschreibungDe.getText());
            dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);

            headers.add(colBeschreibungIt.getText());
            dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);

            final List<List<FormsManager.ExcelDataCell>> data = new ArrayList<>();

            // Iterates the table's items, which is the sorted view, so rows are exported in
            // display order.
            for (KategorieWert2 kw2 : tblGroups.getItems()) {
                List<FormsManager.ExcelDataCell> datai = new ArrayList<>();
                data.add(datai);
                // Every cell is created with null options.
                FormsManager.ExcelDataCell.Options options = null;
                datai.add(new FormsManager.ExcelDataCell(kw2.getKodex(), options));
                datai.add(new FormsManager.ExcelDataCell(kw2.getBeschreibungDe(), options));
                datai.add(new FormsManager.ExcelDataCell(kw2.getBeschreibungIt(), options));
            }

            // Hands the headers, formats and rows to FormsManager under the fixed name "Werte".
            FormsManager.exportTable("Werte", headers, dataFormats, data);
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @Override
    public void initialize(final URL location, final ResourceBundle resources) {
        LOGGER.info("Init called");
        resourceBundleHelper = new ResourceBundleHelper(resources);

        tblGroups.setEditable(true);

        // KODEX
        colKodex.setCellValueFactory(param -> param.getValue().nameProperty());
        colKodex.setCellFactory(column -> EditCell.createStringEditCell(true));
        // The edited row is found by its position in the table's items and the new text is written
        // through the wrapper's setter. The other two columns use the same pattern.
        colKodex.setOnEditCommit(t -> t.getTableView().getItems().get(t.getTablePosition().getRow()).setKodex(t.getNewValue()));
        // Sorting stays off for all columns so the table comparator stays empty and the SortedList
        // keeps detailData's order, which the index-based move and select code relies on.
        colKodex.setSortable(false);

        // DE
        colBeschreibungDe.setCellValueFactory(param -> param.getValue().beschreibungDeProperty());
        colBeschreibungDe.setCellFactory(column -> EditCell.createStringEditCell(true));
        colBeschreibungDe.setOnEditCommit(t -> t.getTableView().getItems().get(t.getTablePosition().getRow()).setBeschreibungDe(t.getNewValue()));
        colBeschreibungDe.setSortable(false);

        // IT
        colBeschreibungIt.setCellValueFactory(param -> param.getValue().beschreibungItProperty());
        colBeschreibungIt.setCellFactory(column -> EditCell.createStringEditCell(true));
        colBeschreibungIt.setOnEditCommit(t -> t.getTableView().getItems().get(t.getTablePosition().getRow()).setBeschreibungIt(t.getNewValue()));
        colBeschreibungIt.setSortable(false);

        {
            // for Italian locale put column indexes in the right order
            Locale locale = LanguageResourceBundle.getLocalee();
            // A reference comparison, so it matches only when getLocalee returns the Locale.ITALY
            // constant itself.
            if (locale == Locale.ITALY) {
                final int i = tblGroups.getColumns().indexOf(colBeschreibungDe);
                // Removes the German column and reinserts it one slot later. Example: [Kodex, De,
                // It] gives i = 1; after the removal the list is [Kodex, It], and inserting at 2
                // gives [Kodex, It, De].
                tblGroups.getColumns().add(i + 1, tblGroups.getColumns().remove(i));
            }
        }

        detailData = FXCollections.observableArrayList();

        SortedList<KategorieWert2> sortedList = new SortedList<>(detailData);
        tblGroups.setItems(sortedList);
        // Binding the comparator lets table sorting reorder the view without touching detailData.
        sortedList.comparatorProperty().bind(tblGroups.comparatorProperty());

        tblGroups.setEditable(true);

        tblGroups.getStylesheets().add("styles/treeTableView.css");
    }


    /**
     * disables editing
     */
    public void disableEditing() {
        // Every toolbar item except the export button is hidden and made unmanaged, so it also
        // gives up its layout space.
        for (final Node n : toolbar.getItems()) {
            if (n != buttonExportTable) {
                n.setVisible(false);
                n.setManaged(false);
            }
        }

        toolbarTemplates.setVisible(false);
        toolbarTemplates.setManaged(false);

        tblGroups.setEditable(false);
    }

    public void updateData(final Kategorie kategorie) {
        updateData(kategorie, null);
    }

    /**
     * Replaces the model and rebuilds every wrapper from its Wert list. A null desc leaves the
     * label as it was, and a null kategorie leaves the table empty.
     */
    public void updateData(final Kategorie kategorie, final String desc) {
        this.kategorie = kategorie;

        detailData.clear();

        if (desc != null) {
            label.setText(desc);
            label.setVisible(true);
            label.setManaged(true);
        }

        if (kategorie != null) {
            for (Kategorie.Wert w : kategorie.getWert()) {
                detailData.add(new KategorieWert2(w));
            }
        }
    }
}
