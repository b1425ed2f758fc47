package eu.beltelix.myava.abrechnung;
import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.beans.Leistung3AngebotVarianteBaufortschritt;
import eu.beltelix.myava.beans.Masse3LeistungSelectable;
import eu.beltelix.myava.beans.Masse3VarianteSelectable;
import eu.beltelix.myava.beans.PositionAbstract3;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.ShortcutHandler;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.MasseBaufortschritt;
import eu.beltelix.myava.project._2017.MasseVariante;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.ClipboardUtil;
import eu.beltelix.myava.util.MassenUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;
import javafx.beans.binding.Bindings;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.stage.Stage;
import javafx.stage.Window;
import javafx.stage.WindowEvent;

/**
 * Controller for the bill-of-quantities view. It holds the main position table and the project
 * cache that the nested MassenStage reads for locale, part section and quantity resolution.
 */
public class MassbuchLayoutController implements Initializable, Cleanable {
    @FXML
    TableView<Leistung3AngebotVarianteBaufortschritt> tblLeistungsverzeichnis;

    ProjectCache projectCache;
    private static final Logger LOGGER = Logger.getLogger( MassbuchLayoutController.class.getName() );

    final KeyCodeCombination copyKeyCodeCombination = new KeyCodeCombination(KeyCode.C, KeyCombination.CONTROL_DOWN);
    private ResourceBundleHelper resourceBundleHelper;


    /**
     * Secondary window listing the tender quantities and the variant quantities of the position
     * chosen in the main table. Its field initialisers read projectCache, so projectCache must be
     * set before an instance is created.
     */
    public class MassenStage<T extends PositionAbstract3>  {
        Stage masseStage;

        /**
         * Evaluated once, when the instance is created. A later language change in the project
         * does not reach an existing MassenStage.
         */
        final Locale localeCurrent = LanguageResourceBundle.getLocalee(projectCache.getInformation().getLang());

        final StringProperty spPosition = new SimpleStringProperty();
        final Label labelAusschreibung = new Label();
        final Label labelVariante = new Label();
        TableView<Masse3LeistungSelectable> tblAusschreibung;
        ObservableList<Masse3LeistungSelectable> dataAusschreibung;

        TableView<Masse3VarianteSelectable> tblVariante;
        ObservableList<Masse3VarianteSelectable> dataVariante;

        Button bAusschreibungHinzufuegen;
        Button bVarianteHinzufuegen;

        /**
         * Refreshes both tables, the labels and the buttons for the given position. Only a leaf
         * position with quantities can be edited. A null or non-leaf position disables everything
         * and empties the lists.
         */
        private  void updateValues(Leistung3AngebotVarianteBaufortschritt l3a) {
            // Group positions carry no quantities of their own, so only leaves enable the add
            // buttons and tables.
            boolean disable = l3a == null || !l3a.isLeaf();
            bAusschreibungHinzufuegen.setDisable(disable);
            labelAusschreibung.setDisable(disable);
            tblAusschreibung.setDisable(disable);
            bVarianteHinzufuegen.setDisable(disable);
            labelVariante.setDisable(disable);
            tblVariante.setDisable(disable);

            // The lists and labels are cleared so that nothing from the previously selected
            // position stays visible while the controls are disabled.
            if (disable) {
                dataAusschreibung.clear();
                dataVariante.clear();
                labelAusschreibung.setText("");
                labelVariante.setText("");
                // The locale is compared by reference, so only the Locale.ITALY instance itself
                // gets Italian. Every other locale, including an equal but distinct Italian one,
                // falls back to German.
                spPosition.setValue(localeCurrent == Locale.ITALY ? "Disponibile solo per la selezione di una voce prezzo" : "Nur für die Auswahl einer Preisposition möglich");
                // The hint is upper-cased in a second step, so a text change only needs to be made
                // once per language above.
                spPosition.setValue(spPosition.getValue().toUpperCase());
                return;
            }
            // A missing unit becomes an empty string, so the labels below never print "null".
            String me = localeCurrent == Locale.ITALY ? l3a.getMasseinheitIt() : l3a.getMasseinheitDe();
            if (me == null) me = "";

            BigDecimal bdMV = l3a.getMasseVariante();
            if (bdMV == null) bdMV = BigDecimal.ZERO;
            // The variant total is printed with BigDecimal.toString, not format2. For example, id
            // "A1", total 12.5 and unit "m2" give "A1 ∑ 12.5 m2", and a missing total shows as "A1
            // ∑ 0 m2".
            spPosition.setValue(l3a.getIdComposed() + " ∑ " + bdMV  + " " + me);

            // Without a tender entry (l is null), or when the resolution returns null, the tender
            // total shows as zero.
            BigDecimal bdA = BigDecimal.ZERO;
            if (l3a.l != null) {
                bdA = MassenUtil.getMasse(l3a.l.getMasse(), projectCache);
                if (bdA == null) bdA = BigDecimal.ZERO;
            }
            labelAusschreibung.setText((localeCurrent == Locale.ITALY ? "Appalto" : "Ausschreibung") + " ∑ " + NumberToFormat.format2(bdA) + " " + me);

            // The same zero fallback applies to the variant total when bf is null or the
            // resolution returns null.
            BigDecimal bdV = BigDecimal.ZERO;
            if (l3a.bf != null) {
                bdV = MassenUtil.getMasse(l3a.bf.getMasseVariante(), projectCache);
                if (bdV == null) bdV = BigDecimal.ZERO;
            }
            labelVariante.setText("Variante ∑ " + NumberToFormat.format2(bdV) + " " + me);

            // The list is rebuilt from scratch on every call. Row objects therefore never outlive
            // a position change, and their selection flags reset.
            dataAusschreibung.clear();
            if (l3a.l != null) {
                for (Masse m : l3a.l.getMasse()) {
                    dataAusschreibung.add(new Masse3LeistungSelectable(m, l3a, projectCache.getInformation().getTeilabschnitt(), projectCache));
                }
            }

            dataVariante.clear();
            if (l3a.bf != null) {
                // Each entry is cast to MasseVariante. A different element type throws
                // ClassCastException, which updatenMassen catches and shows as an alert.
                for (int i = 0; i < l3a.bf.getMasseVariante().size(); i++) {
                    MasseVariante m = (MasseVariante) l3a.bf.getMasseVariante().get(i);
                    Masse3VarianteSelectable m3b = new Masse3VarianteSelectable(m, l3a, projectCache.getProject(), projectCache);
                    dataVariante.add(m3b);
                }
            }
        }

        /**
         * Entry point for a selection change in the main table. Nothing happens while that table
         * or its parent is hidden. Any exception ends in an alert dialog owned by owner, not in a
         * propagated error.
         */
        public  void updatenMassen(Leistung3AngebotVarianteBaufortschritt l3a, TableView<T> tblLeistungsverzeichnis, Window owner)  {
            try {
                // A hidden table means the bill-of-quantities view is not active, so no window is
                // opened for it.
                if (tblLeistungsverzeichnis == null || !tblLeistungsverzeichnis.isVisible() || tblLeistungsverzeichnis.getParent() == null || !tblLeistungsverzeichnis.getParent().isVisible()) {
                    return ;
                }
                // The window is built lazily and rebuilt after it was closed. onMasseStageClosing
                // nulls masseStage, which leads back to this branch.
                if (masseStage == null || !masseStage.isShowing()) {
                    initComponents(owner);
                }
                // updateValues dereferences the buttons and tables that initComponents creates, so
                // it must run after the branch above.
                updateValues(l3a);
            } catch (Exception e) {
                DialogUtil.showAlertDialog(e, owner);
            }
        }


        /**
         * Dropping the reference makes the next updatenMassen build a fresh window instead of
         * reusing a closed one.
         */
        private void onMasseStageClosing(WindowEvent event) {
            LOGGER.info("MasseStage is closing");
            masseStage = null;
        }

        // Keeps the stage from staying maximized
        private void onMaximizedChanged(ObservableValue observable, Boolean oldValue, Boolean newValue) {
            if (newValue)
                masseStage.setMaximized(false);
        }

        /**
         * Row factory for the variant table. Every row gets the same set of menu actions, and all
         * of them work on the variant data.
         */
        private  TableRow createVarianteRow(TableView tableView)  {
            TableRow<Masse3VarianteSelectable> row = new TableRow<>();
            ContextMenu contextMenu = new ContextMenu();
            MenuItem unselectAllMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.alleAufheben"));
            unselectAllMenuItem.setMnemonicParsing(false);
            contextMenu.getItems().add(unselectAllMenuItem);
            unselectAllMenuItem.setOnAction(event -> unselectAllVarianten(event));

            MenuItem selectAllMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.alleSelektieren"));
            selectAllMenuItem.setMnemonicParsing(false);
            contextMenu.getItems().add(selectAllMenuItem);
            selectAllMenuItem.setOnAction(event -> selectAllVarianten(event));

            MenuItem unselectMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.auswahlAufheben"));
            unselectMenuItem.setMnemonicParsing(false);
            contextMenu.getItems().add(unselectMenuItem);
            unselectMenuItem.setOnAction(event -> unselectVarianteSelection(event));

            MenuItem selectMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.auswahlSelektieren"));
            selectMenuItem.setMnemonicParsing(false);
            contextMenu.getItems().add(selectMenuItem);
            selectMenuItem.setOnAction(event -> selectVarianteSelection(event));

            contextMenu.getItems().add(new SeparatorMenuItem());

            MenuItem copyMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.kopieren"));
            copyMenuItem.setMnemonicParsing(false);
            copyMenuItem.setAccelerator(copyKeyCodeCombination);
             contextMenu.getItems().add(copyMenuItem);
             copyMenuItem.setOnAction(event -> exportSelectedVarianten(event));


            // The context menu is bound to emptiness, so right-clicking a filler row below the
            // data shows no menu.
            row.contextMenuProperty()
                    .bind(Bindings.when(row.emptyProperty())
                            .then((ContextMenu) null)
                            .otherwise(contextMenu));

            // Each created row replaces the table's user data with its own ContextMenus, so the
            // shortcut handling sees the menu of the most recently created row. All of these menus
            // carry the same actions.
            tableView.setUserData(new ShortcutHandler.ContextMenus(null, contextMenu));
            return row;
        }
        /**
         * Copies the rows highlighted in the table, not the rows whose checkbox is ticked. An
         * empty highlight copies nothing and leaves the clipboard untouched.
         */
        private  void exportSelectedVarianten(ActionEvent event) {
            ObservableList<Masse3VarianteSelectable> selectedItems = tblVariante.getSelectionModel().getSelectedItems();
            if (selectedItems == null || selectedItems.isEmpty()) return;
            List<Masse> massen = new ArrayList<>();
            for (Masse3VarianteSelectable m3 : selectedItems) {
                massen.add(m3.m);
            }
            ClipboardUtil.exportMassen(massen, projectCache.getInformation().getTeilabschnitt());
        }

        /**
         * Ticks the checkbox of the highlighted rows only. Rows already ticked are skipped, so
         * they fire no change event.
         */
        private void selectVarianteSelection(ActionEvent event) {
            for (Masse3VarianteSelectable m3 : tblVariante.getSelectionModel().getSelectedItems()) {
                if (!m3.getSelected()) m3.setSelected(Boolean.TRUE);
            }
        }
        private void unselectVarianteSelection(ActionEvent event) {
            for (Masse3VarianteSelectable m3 : tblVariante.getSelectionModel().getSelectedItems()) {
                if (m3.getSelected()) m3.setSelected(Boolean.FALSE);
            }
        }
        /**
         * Ticks every loaded variant row, whatever is highlighted.
         */
        private void selectAllVarianten(ActionEvent event) {
            for (Masse3VarianteSelectable m3 : dataVariante) {
                if (!m3.getSelected()) m3.setSelected(Boolean.TRUE);
            }
        }

        private void unselectAllVarianten(ActionEvent event) {
            for (Masse3VarianteSelectable m3 : dataVariante) {
                if (m3.getSelected()) m3.setSelected(Boolean.FALSE);
            }
        }

        /**
         * The column cell factories cast the row value to the concrete selectable type. Using them
         * on a table of another row type throws ClassCastException.
         */
        private static ObservableValue varianteErgebnisCellValue(TableColumn.CellDataFeatures param) {
            return ((Masse3VarianteSelectable)param.getValue()).ergebnisProperty();
        }

        private static ObservableValue varianteFCellValue(TableColumn.CellDataFeatures param) {
            return ((Masse3VarianteSelectable)param.getValue()).fProperty();
        }
        private static ObservableValue varianteECellValue(TableColumn.CellDataFeatures param) {
            return ((Masse3VarianteSelectable)param.getValue()).eProperty();
        }
        private static ObservableValue varianteDCellValue(TableColumn.CellDataFeatures param) {
            return ((Masse3VarianteSelectable)param.getValue()).dProperty();
        }
        private static ObservableValue varianteCCellValue(TableColumn.CellDataFeatures param) {
            return ((Masse3VarianteSelectable)param.getValue()).cProperty();
        }

        private static ObservableValue varianteBCellValue(TableColumn.CellDataFeatures param) {
            return ((Masse3VarianteSelectable)param.getValue()).bProperty();
        }
        private static ObservableValue varianteACellValue(TableColumn.CellDataFeatures param) {
            return ((Masse3VarianteSelectable)param.getValue()).aProperty();
        }
        private static ObservableValue varianteBeschreibungItCellValue(TableColumn.CellDataFeatures param) {
            return (ObservableValue) ((Masse3VarianteSelectable)param.getValue()).beschreibungItProperty();
        }

        private static ObservableValue varianteBeschreibungDeCellValue(TableColumn.CellDataFeatures param) {
            return (ObservableValue) ((Masse3VarianteSelectable)param.getValue()).beschreibungDeProperty();
        }

        private static ObservableValue varianteTeilabschnittCellValue(TableColumn.CellDataFeatures param) {
            return ((Masse3VarianteSelectable)param.getValue()).teilabschnittProperty();
        }

        private static ObservableValue varianteVarianteCellValue(TableColumn.CellDataFeatures param) {
            return ((Masse3VarianteSelectable)param.getValue()).varianteProperty();
        }
        private static ObservableValue varianteSelectedCellValue(TableColumn.CellDataFeatures param) {
            return (ObservableValue) ((Masse3VarianteSelectable)param.getValue()).selectedProperty();
        }

        /**
         * Row factory for the tender table. It mirrors createVarianteRow, with every action acting
         * on the tender data.
         */
        private  TableRow createLeistungRow(TableView tableView) {
            TableRow<Masse3LeistungSelectable> row = new TableRow<Masse3LeistungSelectable>();
            ContextMenu contextMenu = new ContextMenu();
            MenuItem unselectAllMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.alleAufheben"));
            unselectAllMenuItem.setMnemonicParsing(false);
            contextMenu.getItems().add(unselectAllMenuItem);
            unselectAllMenuItem.setOnAction(event -> unselectAllLeistungen(event));

            MenuItem selectAllMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.alleSelektieren"));
            selectAllMenuItem.setMnemonicParsing(false);
            contextMenu.getItems().add(selectAllMenuItem);
            selectAllMenuItem.setOnAction(event -> selectAllLeistungen(event));

            MenuItem unselectMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.auswahlAufheben"));
            unselectMenuItem.setMnemonicParsing(false);
            contextMenu.getItems().add(unselectMenuItem);
            unselectMenuItem.setOnAction(event -> unselectLeistungSelection(event));

            MenuItem selectMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.auswahlSelektieren"));
            selectMenuItem.setMnemonicParsing(false);
            contextMenu.getItems().add(selectMenuItem);
            selectMenuItem.setOnAction(event -> selectLeistungSelection(event));

            contextMenu.getItems().add(new SeparatorMenuItem());

            MenuItem copyMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.kopieren"));
            copyMenuItem.setMnemonicParsing(false);
            copyMenuItem.setAccelerator(copyKeyCodeCombination);
            contextMenu.getItems().add(copyMenuItem);
            copyMenuItem.setOnAction(event -> exportSelectedLeistungen(event));

            row.contextMenuProperty()
                    .bind(Bindings.when(row.emptyProperty())
                            .then((ContextMenu) null)
                            .otherwise(contextMenu));

            tableView.setUserData(new ShortcutHandler.ContextMenus(null, contextMenu));
            return row;
        }
        /**
         * Copies the highlighted tender rows to the clipboard. An empty highlight copies nothing.
         */
        private  void exportSelectedLeistungen(ActionEvent event) {
            ObservableList<Masse3LeistungSelectable> selectedItems = tblAusschreibung.getSelectionModel().getSelectedItems();
            if (selectedItems == null || selectedItems.isEmpty()) return;
            List<Masse> massen = new ArrayList<>();
            for (Masse3LeistungSelectable m3 : selectedItems) {
                massen.add(m3.m);
            }
            ClipboardUtil.exportMassen(massen, projectCache.getInformation().getTeilabschnitt());
        }

        private void selectLeistungSelection(ActionEvent event) {
            for (Masse3LeistungSelectable m3 : tblAusschreibung.getSelectionModel().getSelectedItems()) {
                if (!m3.getSelected()) m3.setSelected(Boolean.TRUE);
            }
        }
        private void unselectLeistungSelection(ActionEvent event) {
            for (Masse3LeistungSelectable m3 : tblAusschreibung.getSelectionModel().getSelectedItems()) {
                if (m3.getSelected()) m3.setSelected(Boolean.FALSE);
            }
        }
        private void selectAllLeistungen(ActionEvent event) {
            for (Masse3LeistungSelectable m3 : dataAusschreibung) {
                if (!m3.getSelected()) m3.setSelected(Boolean.TRUE);
            }
        }

        private void unselectAllLeistungen(ActionEvent event) {
            for (Masse3LeistungSelectable m3 : dataAusschreibung) {
                if (m3.getSelected()) m3.setSelected(Boolean.FALSE);
            }
        }

        private static ObservableValue leistungErgebnisCellValue(TableColumn.CellDataFeatures param) {
            return ((Masse3LeistungSelectable)param.getValue()).ergebnisProperty();
        }

        private static ObservableValue leistungFCellValue(TableColumn.CellDataFeatures param) {
            return ((Masse3LeistungSelectable)param.getValue()).fProperty();
        }
        private static ObservableValue leistungECellValue(TableColumn.CellDataFeatures param) {
            return ((Masse3LeistungSelectable)param.getValue()).eProperty();
        }
        private static ObservableValue leistungDCellValue(TableColumn.CellDataFeatures param) {
            return ((Masse3LeistungSelectable)param.getValue()).dProperty();
        }
        private static ObservableValue leistungCCellValue(TableColumn.CellDataFeatures param) {
            return ((Masse3LeistungSelectable)param.getValue()).cProperty();
        }

        private static ObservableValue leistungBCellValue(TableColumn.CellDataFeatures param) {
            return ((Masse3LeistungSelectable)param.getValue()).bProperty();
        }
        private static ObservableValue leistungACellValue(TableColumn.CellDataFeatures param) {
            return ((Masse3LeistungSelectable)param.getValue()).aProperty();
        }
        private static ObservableValue leistungBeschreibungItCellValue(TableColumn.CellDataFeatures param) {
            return (ObservableValue) ((Masse3LeistungSelectable)param.getValue()).beschreibungItProperty();
        }

        private static ObservableValue leistungBeschreibungDeCellValue(TableColumn.CellDataFeatures param) {
            return (ObservableValue) ((Masse3LeistungSelectable)param.getValue()).beschreibungDeProperty();
        }

        private static ObservableValue leistungTeilabschnittCellValue(TableColumn.CellDataFeatures param) {
            return ((Masse3LeistungSelectable)param.getValue()).teilabschnittProperty();
        }
        private static ObservableValue leistungSelectedCellValue(TableColumn.CellDataFeatures param) {
            return (ObservableValue) ((Masse3LeistungSelectable)param.getValue()).selectedProperty();
        }

        /**
         * Adds every ticked variant row as a new quantity through handlePasteMasse. Deep copies
         * are added, so the source entries stay unchanged.
         */
        private  void addSelectedVarianten(ActionEvent event) {
            List<Masse> massenToBeAdded = new ArrayList<Masse>();
            for (Masse3VarianteSelectable m3 : dataVariante) {
                if (m3.getSelected()) {
                    MasseBaufortschritt mb = new MasseBaufortschritt();

                    // Subtotal rows are not added, since they only sum the rows above them. They
                    // are still unticked below, like every other ticked row.
                    if (!MassenUtil.isZwischensumme(m3.m)) {
                        // References are replaced by their resolved formula
                        if (MassenUtil.isMassenReferenz(m3.m)) {
                            // The reference is resolved on a copy, so the variant keeps its
                            // reference while the pasted entry becomes standalone.
                            Masse m = ProjectSerDes.deepCopyJAXB(m3.m);
                            // The formula is read before the reference id and the factors are
                            // cleared, because resolving it needs them still in place.
                            String formel = MassenUtil.getFormel(m, projectCache);
                            m.setMassenReferenzId(null);
                            m.setA(null);
                            m.setB(null);
                            m.setC(null);
                            m.setD(null);
                            m.setE(null);
                            // The whole resolved formula goes into F, with A to E cleared, so the
                            // pasted entry yields the same quantity without depending on the
                            // referenced entry.
                            m.setF(formel);
                            massenToBeAdded.add(m);
                        } else {
                            massenToBeAdded.add(ProjectSerDes.deepCopyJAXB(m3.m));
                        }
                    }

                    // Every ticked row is unticked, including skipped subtotals, so a second click
                    // does not add the same rows again.
                    m3.setSelected(Boolean.FALSE);
                }
            }
            // Called even when nothing is ticked, with an empty list.
            handlePasteMasse(massenToBeAdded);
        }

        /**
         * Tender counterpart of addSelectedVarianten, with the same skip, resolve and untick
         * rules.
         */
        private  void addSelectedLeistungen(ActionEvent event) {
            List<Masse> massenToBeAdded = new ArrayList<Masse>();
            for (Masse3LeistungSelectable m3 : dataAusschreibung) {
                if (m3.getSelected()) {
                    if (!MassenUtil.isZwischensumme(m3.m)) {
                        // References are replaced by their resolved formula
                        if (MassenUtil.isMassenReferenz(m3.m)) {
                            // As with the variants, the reference is resolved on a deep copy, and
                            // the formula is read before the fields it depends on are cleared.
                            Masse m = ProjectSerDes.deepCopyJAXB(m3.m);
                            String formel = MassenUtil.getFormel(m, projectCache);
                            m.setMassenReferenzId(null);
                            m.setA(null);
                            m.setB(null);
                            m.setC(null);
                            m.setD(null);
                            m.setE(null);
                            m.setF(formel);
                            massenToBeAdded.add(m);
                        } else {
                            massenToBeAdded.add(ProjectSerDes.deepCopyJAXB(m3.m));
                        }
                    }
                    // Unticking happens after the copy is queued, so a second add does not
                    // duplicate the rows.
                    m3.setSelected(Boolean.FALSE);
                }
            }
            handlePasteMasse(massenToBeAdded);
        }

    }
}
