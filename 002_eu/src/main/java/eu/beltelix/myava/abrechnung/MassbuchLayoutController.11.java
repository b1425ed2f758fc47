package eu.beltelix.myava.abrechnung;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconView;
import eu.beltelix.myava.Resources;
import eu.beltelix.myava.beans.Leistung3;
import eu.beltelix.myava.beans.Leistung3AngebotVarianteBaufortschritt;
import eu.beltelix.myava.beans.Masse3Baufortschritt;
import eu.beltelix.myava.beans.Masse3LeistungSelectable;
import eu.beltelix.myava.beans.Masse3VarianteSelectable;
import eu.beltelix.myava.beans.PositionAbstract3;
import eu.beltelix.myava.beans.Teilabschnitt;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.util.table.ColumnFilter2;
import eu.beltelix.myava.javafx.util.table.TableFilter2;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import javafx.beans.binding.Bindings;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Orientation;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.SplitPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToolBar;
import javafx.scene.control.TreeItem;
import javafx.scene.control.cell.CheckBoxTableCell;
import javafx.scene.image.Image;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.Window;
import org.controlsfx.control.PopOver;

public class MassbuchLayoutController implements Initializable, Cleanable {
    /**
     * The popover that holds the tree filter. Both tree selection and reset close it.
     */
    PopOver filterPopOver;
    @FXML
    ToggleButton toggleButtonFilterAll;
    TableFilter2<Leistung3AngebotVarianteBaufortschritt> tableFilter;
    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colId;
    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, LeistungTyp> colTyp;
    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colArbeitskategorie;
    /**
     * The group columns are kept in this list because evaluate checks membership here to apply
     * sub-row matching to them.
     */
    final List<TableColumn<Leistung3AngebotVarianteBaufortschritt, String>> colGroups = new ArrayList<>();
    ProjectCache projectCache;
    @FXML
    TableColumn<Masse3Baufortschritt, Teilabschnitt> colTeilabschnitt;
    @FXML
    TableColumn<Masse3Baufortschritt, String> colBeschreibungDe;
    @FXML
    TableColumn<Masse3Baufortschritt, String> colBeschreibungIt;
    @FXML
    TableColumn<Masse3Baufortschritt, String> colA;
    @FXML
    TableColumn<Masse3Baufortschritt, String> colB;
    @FXML
    TableColumn<Masse3Baufortschritt, String> colC;
    @FXML
    TableColumn<Masse3Baufortschritt, String> colD;
    @FXML
    TableColumn<Masse3Baufortschritt, String> colE;
    @FXML
    TableColumn<Masse3Baufortschritt, String> colF;
    @FXML
    TableColumn<Masse3Baufortschritt, BigDecimal> colErgebnis;

    private static final Logger LOGGER = Logger.getLogger(MassbuchLayoutController.class.getName());

    private ResourceBundleHelper resourceBundleHelper;

    /**
     * Resets every column filter, marks the "all" toggle as selected so the toolbar matches the
     * unfiltered table, and closes the popover.
     */
    private void _lambda$updateFilterPopOver$1(ActionEvent actionEvent) {
        tableFilter.resetAllFilters();
        toggleButtonFilterAll.setSelected(true);
        filterPopOver.hide();
    }

    // Filters the table by the codex prefix of the selected tree entry, or shows all rows for the root entry.
    private void _lambda$updateFilterPopOver$0(String TREE_VIEW_ROOT, ObservableValue observable, TreeItem oldValue,
            TreeItem newValue) {
        LOGGER.info("TreeView new selected " + newValue);
        if (newValue != null) {
            String sv = (String) newValue.getValue();
            if (sv != null) {
                // Selecting the root entry selects every id value again, which is the same as
                // removing the id filter.
                if (TREE_VIEW_ROOT.equals(sv)) {
                    LOGGER.info("Show all (no filter)");
                    tableFilter.selectAllValues(colId);
                    tableFilter.executeFilter();
                } else if (sv.contains(" ")) {
                    // The codex is the text before the first space of the tree label. For example,
                    // "01.02 Mauerwerk" selects the codex "01.02".
                    String sel = sv.substring(0, sv.indexOf(" "));
                    LOGGER.info("Select Codex " + sel);
                    // All id values are cleared first so that only rows under the chosen codex
                    // remain after the filter runs.
                    tableFilter.unSelectAllValues(colId);
                    for (Leistung3 l3: tableFilter.getBackingList()) {
                        // This is a prefix match, so every row whose composed id starts with the
                        // codex is selected, including the rows below it in the hierarchy.
                        if (l3.getIdComposed().startsWith(sel)) {
                            tableFilter.selectValue(colId, l3.getIdComposed());
                        }
                    }
                    tableFilter.executeFilter();
                }
                // This runs for every non-null label, including a label with no space that changes
                // no filter, so the popover always closes once a text entry is picked.
                filterPopOver.hide();
                // The column widths are recomputed after filtering because the visible rows may
                // have changed.
                reloadTableLeistungsverzeichnisWidthChange();
            }
        }
    }

    /**
     * A table filter whose column filters are always of the Massbuch type.
     */
    public class TableFilter2Massbuch extends TableFilter2<Leistung3AngebotVarianteBaufortschritt> {
        public TableFilter2Massbuch(TableView<Leistung3AngebotVarianteBaufortschritt> tableView) {
            super(tableView);
        }

        TableFilter2Massbuch(TableView<Leistung3AngebotVarianteBaufortschritt> tableView, boolean isLazy) {
            super(tableView, isLazy);
        }

        @Override
        public void applyForAllColumns(){
            // Replaces all column filters with Massbuch filters, including one for each nested
            // column, so the sub-row matching in evaluate also covers grouped child columns.
            columnFilters.setAll(tableView.getColumns()
                .stream()
                .flatMap(this::extractNestedColumns)
                .map(c -> new ColumnFilter2Massbuch<>(this, c))
                .collect(Collectors.toList()));
        }
    }

    /**
     * A column filter that uses the columns of the enclosing controller to decide which columns
     * use sub-row matching.
     */
    public class ColumnFilter2Massbuch<R> extends ColumnFilter2<Leistung3AngebotVarianteBaufortschritt, R> {
		public ColumnFilter2Massbuch(TableFilter2<Leistung3AngebotVarianteBaufortschritt> tableFilter, TableColumn<Leistung3AngebotVarianteBaufortschritt, R> tableColumn) {
			super(tableFilter, tableColumn);
		}

        // For type, category and group columns a parent row matches if any of its sub rows matches.
        @Override
        public boolean evaluate(Leistung3AngebotVarianteBaufortschritt item) {
            // Only for the type, category and group columns, a row that has sub rows is judged by
            // its sub rows rather than its own cell. The check recurses, so a parent matches when
            // any descendant leaf passes the column filter. A non-leaf with an empty sub list
            // therefore never matches. Leaf rows and all other columns use the normal per-cell
            // evaluation.
            if ((colTyp == getTableColumn() || colArbeitskategorie == getTableColumn() || colGroups.contains(getTableColumn())) && !item.isLeaf()) {
                for (Leistung3AngebotVarianteBaufortschritt l3Sub: item.getSubLeistungenAngebotBaufortschritt()) {
                    boolean bSub = evaluate(l3Sub);
                    if (bSub) { return true; }
                }
                return false;
            } else {
                return super.evaluate(item);
            }
        }
    }

    /**
     * Returns null only because the Void type requires a return value. Its only effect is the call
     * to handleAddMasse.
     */
    class CallableAdd implements Callable<Void> {
        @Override
        public Void call() {
            handleAddMasse();
            return null;
        }
    }

    public class MassenStage<T extends PositionAbstract3> {
        Stage masseStage;
        /**
         * The locale is resolved once, when the object is created. A later change of the project
         * language does not affect this stage.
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
         * Returns false until initComponents has created the stage.
         */
        public boolean isShowing() {
            if (masseStage != null) {
                return masseStage.isShowing();
            }
            return false;
        }

        /**
         * Does nothing if the stage was never created.
         */
        public void close() {
            if (masseStage != null) {
                masseStage.close();
            }
        }

        /**
         * Builds the two selection tables and the toolbars, then opens the stage next to the owner
         * window. Each call replaces the fields with new controls and a new stage.
         */
        private void initComponents(Window owner) {
            final double height = 300;
            final double width = 450;

            final Information information = projectCache.getInformation();

            bAusschreibungHinzufuegen = new Button(resourceBundleHelper.getResourceString("button.auswahlHinzufuegen"));
            bAusschreibungHinzufuegen.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.PLUS));
            bAusschreibungHinzufuegen.setOnAction(event -> _lambda$initComponents$0(event));
            bVarianteHinzufuegen = new Button(resourceBundleHelper.getResourceString("button.auswahlHinzufuegen"));
            bVarianteHinzufuegen.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.PLUS));
            bVarianteHinzufuegen.setOnAction(event -> _lambda$initComponents$1(event));

            tblAusschreibung = new TableView<>();
            tblAusschreibung.setEditable(true);
            tblAusschreibung.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
            tblAusschreibung.setTableMenuButtonVisible(true);

            dataAusschreibung = FXCollections.observableArrayList();
            tblAusschreibung.setItems(dataAusschreibung);

            // Columns are added in display order, and the same order is used for the variant
            // table.
            ObservableList<TableColumn<Masse3LeistungSelectable, ?>> ff = tblAusschreibung.getColumns();

            TableColumn<Masse3LeistungSelectable, Boolean> colSelected = new TableColumn<>();
            // The checkbox cell writes back through the boolean property supplied by the cell
            // value factory. The table and the column must both be editable for the box to toggle.
            colSelected.setCellFactory(CheckBoxTableCell.forTableColumn(colSelected));
            colSelected.setCellValueFactory(cellData -> _lambda$initComponents$2(cellData));
            colSelected.setEditable(true);
            // A narrow fixed width is used because the column holds only a checkbox.
            colSelected.setPrefWidth(25);
            ff.add(colSelected);

            TableColumn<Masse3LeistungSelectable, Teilabschnitt> colTeilabschnitt = new TableColumn<>(resourceBundleHelper.getResourceString("tbl.column.teilabschnitt"));
            colTeilabschnitt.setCellValueFactory(cellData -> _lambda$initComponents$3(cellData));
            ff.add(colTeilabschnitt);
            // The sub-section column is hidden when the project defines no sub-section value.
            // Users can still show it through the table menu button.
            if (information.getTeilabschnitt().getWert().isEmpty()) {
                colTeilabschnitt.setVisible(false);
            }

            TableColumn<Masse3LeistungSelectable, String> colBeschreibungDe = new TableColumn<>(resourceBundleHelper.getResourceString("tbl.column.beschreibungDE"));
            colBeschreibungDe.setCellValueFactory(cellData -> _lambda$initComponents$4(cellData));
            ff.add(colBeschreibungDe);
            // The locale is compared by reference, so the German description is hidden only when
            // the resolved locale is the Locale.ITALY instance itself. Exactly one of the two
            // description columns is visible.
            if (localeCurrent == Locale.ITALY) {
                colBeschreibungDe.setVisible(false);
            }

            TableColumn<Masse3LeistungSelectable, String> colBeschreibungIt = new TableColumn<>(resourceBundleHelper.getResourceString("tbl.column.beschreibungIT"));
            colBeschreibungIt.setCellValueFactory(cellData -> _lambda$initComponents$5(cellData));
            ff.add(colBeschreibungIt);
            // This is the inverse of the German column rule, so the two description columns never
            // show at the same time.
            if (localeCurrent != Locale.ITALY) {
                colBeschreibungIt.setVisible(false);
            }

            TableColumn<Masse3LeistungSelectable, String> colA = new TableColumn<>(resourceBundleHelper.getResourceString("tbl.column.a"));
            colA.setCellValueFactory(cellData -> _lambda$initComponents$6(cellData));
            ff.add(colA);
            TableColumn<Masse3LeistungSelectable, String> colB = new TableColumn<>(resourceBundleHelper.getResourceString("tbl.column.b"));
            colB.setCellValueFactory(cellData -> _lambda$initComponents$7(cellData));
            ff.add(colB);
            TableColumn<Masse3LeistungSelectable, String> colC = new TableColumn<>(resourceBundleHelper.getResourceString("tbl.column.c"));
            colC.setCellValueFactory(cellData -> _lambda$initComponents$8(cellData));
            ff.add(colC);
            TableColumn<Masse3LeistungSelectable, String> colD = new TableColumn<>(resourceBundleHelper.getResourceString("tbl.column.d"));
            colD.setCellValueFactory(cellData -> _lambda$initComponents$9(cellData));
            ff.add(colD);
            TableColumn<Masse3LeistungSelectable, String> colE = new TableColumn<>(resourceBundleHelper.getResourceString("tbl.column.e"));
            colE.setCellValueFactory(cellData -> _lambda$initComponents$10(cellData));
            ff.add(colE);
            TableColumn<Masse3LeistungSelectable, String> colF = new TableColumn<>(resourceBundleHelper.getResourceString("tbl.column.f"));
            colF.setCellValueFactory(cellData -> _lambda$initComponents$11(cellData));
            ff.add(colF);
            TableColumn<Masse3LeistungSelectable, BigDecimal> colErgebnis = new TableColumn<>(resourceBundleHelper.getResourceString("tbl.column.ergebnis"));
            colErgebnis.setCellValueFactory(cellData -> _lambda$initComponents$12(cellData));
            ff.add(colErgebnis);

            tblAusschreibung.setRowFactory(tableView -> _lambda$initComponents$13(tableView));

            tblVariante = new TableView<>();
            tblVariante.setEditable(true);
            tblVariante.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
            tblVariante.setTableMenuButtonVisible(true);

            dataVariante = FXCollections.observableArrayList();
            tblVariante.setItems(dataVariante);

            ObservableList<TableColumn<Masse3VarianteSelectable, ?>> ff1 = tblVariante.getColumns();

            // This checkbox column mirrors the one in the tender table.
            TableColumn<Masse3VarianteSelectable, Boolean> colSelected1 = new TableColumn<>();
            colSelected1.setCellFactory(CheckBoxTableCell.forTableColumn(colSelected1));
            colSelected1.setCellValueFactory(cellData -> _lambda$initComponents$19(cellData));
            colSelected1.setEditable(true);
            colSelected1.setPrefWidth(25);
            ff1.add(colSelected1);

            // The header is a literal text, unlike the other columns, which are read from the
            // resource bundle.
            TableColumn<Masse3VarianteSelectable, Integer> colVariante = new TableColumn<>("Variante");
            colVariante.setCellValueFactory(cellData -> _lambda$initComponents$20(cellData));
            colVariante.setPrefWidth(60);
            ff1.add(colVariante);

            TableColumn<Masse3VarianteSelectable, Teilabschnitt> colTeilabschnitt1 = new TableColumn<>(resourceBundleHelper.getResourceString("tbl.column.teilabschnitt"));
            colTeilabschnitt1.setCellValueFactory(cellData -> _lambda$initComponents$21(cellData));
            ff1.add(colTeilabschnitt1);
            // Uses the same visibility rule as the sub-section column of the tender table.
            if (information.getTeilabschnitt().getWert().isEmpty()) {
                colTeilabschnitt1.setVisible(false);
            }

            TableColumn<Masse3VarianteSelectable, String> colBeschreibungDe1 = new TableColumn<>(resourceBundleHelper.getResourceString("tbl.column.beschreibungDE"));
            colBeschreibungDe1.setCellValueFactory(cellData -> _lambda$initComponents$22(cellData));
            ff1.add(colBeschreibungDe1);
            if (localeCurrent == Locale.ITALY) {
                colBeschreibungDe1.setVisible(false);
            }

            TableColumn<Masse3VarianteSelectable, String> colBeschreibungIt1 = new TableColumn<>(resourceBundleHelper.getResourceString("tbl.column.beschreibungIT"));
            colBeschreibungIt1.setCellValueFactory(cellData -> _lambda$initComponents$23(cellData));
            ff1.add(colBeschreibungIt1);
            if (localeCurrent != Locale.ITALY) {
                colBeschreibungIt1.setVisible(false);
            }

            TableColumn<Masse3VarianteSelectable, String> colA1 = new TableColumn<>(resourceBundleHelper.getResourceString("tbl.column.a"));
            colA1.setCellValueFactory(cellData -> _lambda$initComponents$24(cellData));
            ff1.add(colA1);
            TableColumn<Masse3VarianteSelectable, String> colB1 = new TableColumn<>(resourceBundleHelper.getResourceString("tbl.column.b"));
            colB1.setCellValueFactory(cellData -> _lambda$initComponents$25(cellData));
            ff1.add(colB1);
            TableColumn<Masse3VarianteSelectable, String> colC1 = new TableColumn<>(resourceBundleHelper.getResourceString("tbl.column.c"));
            colC1.setCellValueFactory(cellData -> _lambda$initComponents$26(cellData));
            ff1.add(colC1);
            TableColumn<Masse3VarianteSelectable, String> colD1 = new TableColumn<>(resourceBundleHelper.getResourceString("tbl.column.d"));
            colD1.setCellValueFactory(cellData -> _lambda$initComponents$27(cellData));
            ff1.add(colD1);
            TableColumn<Masse3VarianteSelectable, String> colE1 = new TableColumn<>(resourceBundleHelper.getResourceString("tbl.column.e"));
            colE1.setCellValueFactory(cellData -> _lambda$initComponents$28(cellData));
            ff1.add(colE1);
            TableColumn<Masse3VarianteSelectable, String> colF1 = new TableColumn<>(resourceBundleHelper.getResourceString("tbl.column.f"));
            colF1.setCellValueFactory(cellData -> _lambda$initComponents$29(cellData));
            ff1.add(colF1);
            TableColumn<Masse3VarianteSelectable, BigDecimal> colErgebnis1 = new TableColumn<>(resourceBundleHelper.getResourceString("tbl.column.ergebnis"));
            colErgebnis1.setCellValueFactory(cellData -> _lambda$initComponents$30(cellData));
            ff1.add(colErgebnis1);

            tblVariante.setRowFactory(tableView -> _lambda$initComponents$31(tableView));

            BorderPane bpAusschreibung = new BorderPane();
            BorderPane bpVariante = new BorderPane();

            // An empty pane that grows horizontally pushes the label to the right end of the
            // toolbar.
            Pane pA = new Pane();
            HBox.setHgrow(pA, Priority.ALWAYS);
            ToolBar tbAusschreibung = new ToolBar(bAusschreibungHinzufuegen, pA, labelAusschreibung);
            tbAusschreibung.setStyle("-fx-background-color: rgb(80,116,47, 0.2)");
            bpAusschreibung.setTop(tbAusschreibung);
            bpAusschreibung.setCenter(tblAusschreibung);

            Pane pV = new Pane();
            HBox.setHgrow(pV, Priority.ALWAYS);
            ToolBar tbVariante = new ToolBar(bVarianteHinzufuegen, pV, labelVariante);
            tbVariante.setStyle("-fx-background-color: rgb(111,39,63, 0.2)");
            bpVariante.setTop(tbVariante);
            bpVariante.setCenter(tblVariante);

            // The tender table sits above the variant table, each with its own add button.
            SplitPane splitPane = new SplitPane(bpAusschreibung, bpVariante);
            splitPane.setOrientation(Orientation.VERTICAL);

            Scene scene = new Scene(splitPane, width, height);
            // The stylesheet is added to the scene, so it applies to both tables.
            scene.getStylesheets().add("styles/noAlternateRowHighlightingInEmptyRows.css");

            masseStage = new Stage();
            // The window title follows spPosition, so setting that property is enough to update
            // the title.
            masseStage.titleProperty().bind(Bindings.concat(spPosition));

            try {
                // The icon is optional. If the resource is absent or cannot be read, the stage
                // still opens, just without an icon.
                if (Resources.IMAGE_MYAVA_ICO != null) {
                    masseStage.getIcons().add(new Image(Resources.IMAGE_MYAVA_ICO.openStream()));
                }
            } catch (IOException e) {
            }
            masseStage.setScene(scene);
            // The stage is non-modal but always on top, so the main window stays usable while the
            // stage remains visible.
            masseStage.initModality(Modality.NONE);
            masseStage.setAlwaysOnTop(true);
            masseStage.maximizedProperty().addListener((observable, oldValue, newValue) -> _lambda$initComponents$37(observable, oldValue, newValue));
            masseStage.setOnCloseRequest(event -> _lambda$initComponents$38(event));

            // place the stage at the lower right corner of the owner window
            if (owner != null) {
                // The owner and the modality can only be set before the stage is first shown, so
                // both calls must stay ahead of show().
                masseStage.initOwner(owner);
                // The stage keeps a 20 px gap to the owner's right edge and a 65 px gap to its
                // bottom edge. For example, with an owner at x=100, y=50, 1200×900: X = 100 +
                // (1200 − 450 − 20) = 830, Y = 50 + 900 − 300 − 65 = 585.
                double spaceLeft = (owner.getWidth() - width) - 20;
                double spaceBottom = 65;
                masseStage.setX(owner.getX() + spaceLeft);
                masseStage.setY(owner.getY() + owner.getHeight() - height - spaceBottom);
            }
            masseStage.show();
        }

    }
}
