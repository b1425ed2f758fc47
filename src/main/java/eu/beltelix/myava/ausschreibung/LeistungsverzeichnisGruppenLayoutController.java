/*
 * Drives a read-only, sortable JavaFX table of LeistungsverzeichnisGruppe rows with name,
 * description and price columns, a total field, a warning label and a spreadsheet export.
 * initialize binds the columns to the row properties and wraps detailData in a SortedList, so
 * header clicks sort only the view. updateData must run before refreshData: it stores the
 * ProjectCache, the selected Gruppe and the optional factor, and it hides one description column.
 * refreshData builds the rows from the cache, scales prices when a factor is set, fills detailData
 * and writes the total. A width listener resizes colBeschreibungDe so the visible columns fill the
 * table.
 */
package eu.beltelix.myava.ausschreibung;

import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.beans.LeistungsverzeichnisGruppe;
import eu.beltelix.myava.forms.FormsManager;
import eu.beltelix.myava.javafx.util.TextFieldUtil;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.javafx.util.table.TableFilter2;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.LeistungPositionUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.stage.Window;

public class LeistungsverzeichnisGruppenLayoutController implements Initializable {

    /**
     * Classpath locations of the FXML layout and of its resource bundle for this controller.
     */
    public static final String RESOURCE_LOCATION = "eu/beltelix/myava/ausschreibung/LeistungsverzeichnisGruppenLayout.fxml";
    public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/ausschreibung/LeistungsverzeichnisGruppenLayout";
    /**
     * Bundle key whose text is placed between the sum sign and the amount in labelSum.
     */
    static final String RESOURCE_KEY_LBL_GESAMT = "lbl.gesamt";

    @FXML
    Label labelWarning;

    @FXML
    TableView<LeistungsverzeichnisGruppe> tblLeistungsbeschreibung;

    @FXML
    TextField labelSum;

    @FXML
    TableColumn<LeistungsverzeichnisGruppe, String> colName;

    @FXML
    TableColumn<LeistungsverzeichnisGruppe, String> colBeschreibungDe;

    @FXML
    TableColumn<LeistungsverzeichnisGruppe, String> colBeschreibungIt;

    @FXML
    TableColumn<LeistungsverzeichnisGruppe, BigDecimal> colNachMassPreis;

    @FXML
    TableColumn<LeistungsverzeichnisGruppe, BigDecimal> colPauschalPreis;

    @FXML
    TableColumn<LeistungsverzeichnisGruppe, BigDecimal> colSicherheitsPreis;

    @FXML
    TableColumn<LeistungsverzeichnisGruppe, BigDecimal> colGesamtPreis;

    @FXML
    TableColumn<LeistungsverzeichnisGruppe, BigDecimal> colGesamtProzent;

    /**
     * Sentinel instance that refreshData compares by identity, so only this exact object selects
     * the cost-category listing, never an equal Gruppe.
     */
    public static final Gruppe KOSTENKATEGORIE = new Gruppe();

    /**
     * Null selects all positions, KOSTENKATEGORIE selects cost categories, and any other value
     * selects one chapter.
     */
    Gruppe gruppe;
    /**
     * When non-null, refreshData multiplies each row's aufMass and pauschal prices by it, and
     * labelSum then shows the recomputed total instead of the cache sum.
     */
    BigDecimal bdFaktorOhneSicherheit;
    ProjectCache projectCache;
    /**
     * Backing list of the table; the table shows it through a SortedList, so this list keeps the
     * order in which refreshData added the rows.
     */
    ObservableList<LeistungsverzeichnisGruppe> detailData;

    private ResourceBundleHelper resourceBundleHelper;

    private static final Logger LOGGER = Logger.getLogger(LeistungsverzeichnisGruppenLayoutController.class.getName());

    @Override
    public void initialize(URL location, ResourceBundle resources) {

        LOGGER.info("Init called");

        resourceBundleHelper = new ResourceBundleHelper(resources);
        // labelSum is a TextField given a stylesheet and set up by
        // TextFieldUtil.initCopyableLabel, so the total is shown in a field rather than in a
        // Label.
        labelSum.getStylesheets().add("styles/copyable-text.css");
        TextFieldUtil.initCopyableLabel(labelSum);

        // bind the columns to the model properties
        colName.setCellValueFactory(cellData -> cellData.getValue().nameProperty());
        colBeschreibungDe.setCellValueFactory(cellData -> cellData.getValue().beschreibungDeProperty());
        colBeschreibungIt.setCellValueFactory(cellData -> cellData.getValue().beschreibungItProperty());

        colNachMassPreis.setCellValueFactory(cellData -> cellData.getValue().aufMassPreisProperty());
        // TableView reuses cells, so the empty or null branch must clear the text, or a recycled
        // cell would keep showing a stale amount; filled cells show NumberToFormat.format2 output
        // plus a euro sign.
        colNachMassPreis.setCellFactory(column -> new TableCell<LeistungsverzeichnisGruppe, BigDecimal>() {
            @Override
            protected void updateItem(BigDecimal item, boolean empty) {
                super.updateItem(item, empty);

                if (item == null || empty) {
                    setText(null);
                } else {
                    setText(NumberToFormat.format2(item) + " €");
                }
            }
        });

        colPauschalPreis.setCellValueFactory(cellData -> cellData.getValue().pauschalPreisProperty());
        colPauschalPreis.setCellFactory(column -> new TableCell<LeistungsverzeichnisGruppe, BigDecimal>() {
            @Override
            protected void updateItem(BigDecimal item, boolean empty) {
                super.updateItem(item, empty);

                if (item == null || empty) {
                    setText(null);
                } else {
                    setText(NumberToFormat.format2(item) + " €");
                }
            }
        });

        colSicherheitsPreis.setCellValueFactory(cellData -> cellData.getValue().sicherheitsPreisProperty());
        colSicherheitsPreis.setCellFactory(column -> new TableCell<LeistungsverzeichnisGruppe, BigDecimal>() {
            @Override
            protected void updateItem(BigDecimal item, boolean empty) {
                super.updateItem(item, empty);

                if (item == null || empty) {
                    setText(null);
                } else {
                    setText(NumberToFormat.format2(item) + " €");
                }
            }
        });

        colGesamtPreis.setCellValueFactory(cellData -> cellData.getValue().gesamtPreisProperty());
        colGesamtPreis.setCellFactory(column -> new TableCell<LeistungsverzeichnisGruppe, BigDecimal>() {
            @Override
            protected void updateItem(BigDecimal item, boolean empty) {
                super.updateItem(item, empty);

                if (item == null || empty) {
                    setText(null);
                } else {
                    setText(NumberToFormat.format2(item) + " €");
                }
            }
        });

        // Same cell pattern as the price columns, but the value is the share of the total and gets
        // a percent suffix.
        colGesamtProzent.setCellValueFactory(cellData -> cellData.getValue().gesamtPreisProzentProperty());
        colGesamtProzent.setCellFactory(column -> new TableCell<LeistungsverzeichnisGruppe, BigDecimal>() {
            @Override
            protected void updateItem(BigDecimal item, boolean empty) {
                super.updateItem(item, empty);

                if (item == null || empty) {
                    setText(null);
                } else {
                    setText(NumberToFormat.format2(item) + " %");
                }
            }
        });

        detailData = FXCollections.observableArrayList();
        // Binding the SortedList comparator to the table's comparator lets column header clicks
        // reorder the view while detailData keeps its order.
        final SortedList<LeistungsverzeichnisGruppe> sortedList = new SortedList<>(detailData);
        tblLeistungsbeschreibung.setItems(sortedList);
        sortedList.comparatorProperty().bind(tblLeistungsbeschreibung.comparatorProperty());

        tblLeistungsbeschreibung.setEditable(false);
        tblLeistungsbeschreibung.getStylesheets().add("styles/treeTableView.css");
        tblLeistungsbeschreibung.setTableMenuButtonVisible(true);

        // Each table width change recomputes the preferred width of colBeschreibungDe from the new
        // width.
        tblLeistungsbeschreibung.widthProperty().addListener((observable, oldValue, newValue) -> handleTableLeistungsbeschreibungWidthChange(newValue));

        new TableFilter2<LeistungsverzeichnisGruppe>(tblLeistungsbeschreibung, false);

    }

    /**
     * Returns null until the table is attached to a scene in a window; the result serves as the
     * owner of the export error dialog.
     */
    protected Window getOwner() {

        Window owner = null;
        if (tblLeistungsbeschreibung != null && tblLeistungsbeschreibung.getScene() != null) {

            owner = tblLeistungsbeschreibung.getScene().getWindow();
        }
        return owner;
    }

    /**
     * Only stores its inputs and hides a column; no rows are loaded until refreshData is called.
     * When the locale from getLocalee is Locale.ITALY, the German description column is hidden,
     * otherwise the Italian one.
     */
    public void updateData(ProjectCache projectCache, Gruppe gruppe, BigDecimal bdFaktorOhneSicherheit) {

        this.projectCache = projectCache;
        this.gruppe = gruppe;
        this.bdFaktorOhneSicherheit = bdFaktorOhneSicherheit;

        Locale localeCurrent = LanguageResourceBundle.getLocalee(projectCache.getInformation().getLang());
        if (localeCurrent == Locale.ITALY) {

            colBeschreibungDe.setVisible(false);
        } else {
            colBeschreibungIt.setVisible(false);
        }
    }

    /**
     * Sums the current widths of the visible top-level columns only; hidden columns add nothing.
     */
    protected double getLeistung3Width(ObservableList<TableColumn<LeistungsverzeichnisGruppe, ?>> columns) {

        double columnsWidth = 0;
        for (final TableColumn<?, ?> tc : columns) {
            if (tc.isVisible()) {
                columnsWidth = columnsWidth + tc.widthProperty().doubleValue();
            }
        }
        return columnsWidth;
    }

    /**
     * Counts visible top-level columns; the count sets the extra margin in getSpaceWidthChange.
     */
    protected int getLeistung3VisibleColumnCount(ObservableList<TableColumn<LeistungsverzeichnisGruppe, ?>> columns) {

        int cntVisibleColumns = 0;
        for (final TableColumn<?, ?> tc : columns) {
            if (tc.isVisible()) {
                cntVisibleColumns = cntVisibleColumns + 1;
            }
        }
        return cntVisibleColumns;
    }

    /**
     * Reserves 10 pixels plus 2 per visible column and returns the space left over. Example: a
     * table 800 wide, 8 visible columns summing 700 gives 800 - (10 + 16) - 700 = 74.
     */
    private double getSpaceWidthChange(int cntVisibleColumns, double columnsWidth, Number newTablewWidthValue) {
        double rightSpace = 10;
        rightSpace = rightSpace + cntVisibleColumns * 2;
        return newTablewWidthValue.doubleValue() - rightSpace - columnsWidth;
    }

    /**
     * Gives the leftover space to colBeschreibungDe, which may be negative and shrink it. Example:
     * width 200 plus 74 gives 274; plus -100 gives 100, which is raised to the minimum of 150.
     */
    protected void handleTableLeistungsbeschreibungWidthChange(Number newTablewWidthValue) {

        if (tblLeistungsbeschreibung != null) {
            final int cntVisibleColumns = getLeistung3VisibleColumnCount(tblLeistungsbeschreibung.getColumns());
            final double columnsWidth = getLeistung3Width(tblLeistungsbeschreibung.getColumns());

            final double spaceChange = getSpaceWidthChange(cntVisibleColumns, columnsWidth, newTablewWidthValue);
            double newWidth = colBeschreibungDe.widthProperty().doubleValue() + spaceChange;
            if (newWidth < 150) {
                newWidth = 150;
            }

            colBeschreibungDe.setPrefWidth(newWidth);
        }
    }

    /**
     * Picks the row source from gruppe: null for all positions, the KOSTENKATEGORIE sentinel for
     * cost categories, anything else for one chapter. It then hands the list to refreshData(List).
     */
    public void refreshData() {

        List<LeistungsverzeichnisGruppe> lbs;
        if (gruppe == null) {
            // all positions
            lbs = LeistungPositionUtil.getLeistungsbeschreibungenSOA(projectCache.getLeistungenAllSorted(), projectCache);
        } else if (gruppe == KOSTENKATEGORIE) {
            // kostenkategorien
            lbs = LeistungPositionUtil.getLeistungsbeschreibungenKostenkategorien(projectCache.getLeistungenAllSorted(), projectCache);
        } else {
            // one chapter
            lbs = LeistungPositionUtil.getLeistungsbeschreibungenSortedAndNamesFixed(projectCache.getLeistungenAllSorted(), gruppe, projectCache);

            // Only the chapter case checks the chapter rows' total against the cache total;
            // compareTo ignores scale, so 2.0 and 2.00 count as equal.
            final BigDecimal bdSum = projectCache.getSumAllMergedSorted();
            final BigDecimal bdGruppenAll = LeistungPositionUtil.getGesamtsummeGruppen(lbs);
            if (0 != bdGruppenAll.compareTo(bdSum)) {

                final LeistungsverzeichnisGruppe lvg = new LeistungsverzeichnisGruppe();
                lvg.setBeschreibungDe("Fehler");
                lvg.setBeschreibungIt("Errore");
                // The difference goes into an extra error row. Example: a cache sum of 1000.00 and
                // a group total of 999.98 give a row of 0.02, passed through
                // BigDecimalUtil.round2.
                BigDecimal roundingIssue = bdSum.subtract(bdGruppenAll);
                roundingIssue = BigDecimalUtil.round2(roundingIssue);
                lvg.gesamtPreisProperty().set(roundingIssue);

                lbs.add(lvg);
                // setManaged(true) makes the label take layout space as well as show; nothing in
                // this class hides it again on a later refresh.
                labelWarning.setManaged(true);
                labelWarning.setVisible(true);
                labelWarning.setText("Achtung Fehler gegenüber Leistungsverzeichnis von " + NumberToFormat.format2(roundingIssue) + " €.");
            }
        }
        refreshData(lbs);
    }

    /**
     * Changes the given row objects in place. Passing the same list again with a factor set scales
     * its prices a second time, so each refresh needs freshly built rows.
     */
    public void refreshData(List<LeistungsverzeichnisGruppe> lbs) {

        if ((lbs != null) && (bdFaktorOhneSicherheit != null)) {
            for (final LeistungsverzeichnisGruppe lvg : lbs) {
                if (lvg.getAufMassPreis() != null) {
                    lvg.setAufMassPreis(BigDecimalUtil.multiply2(lvg.getAufMassPreis(), bdFaktorOhneSicherheit));
                }
                if (lvg.getPauschalPreis() != null) {
                    lvg.setPauschalPreis(BigDecimalUtil.multiply2(lvg.getPauschalPreis(), bdFaktorOhneSicherheit));
                }
                lvg.getGesamtPreis();
            }
        }

        // Defaults to the cache total; with a factor set, the value returned by
        // updateSumPercentages replaces it, since the scaled prices no longer add up to the cache
        // sum.
        BigDecimal bdSum = projectCache.getSumAllMergedSorted();

        assert lbs != null;
        final BigDecimal bdSumTotal = LeistungPositionUtil.updateSumPercentages(lbs, true);
        // Clearing and then adding replaces the whole table content; the SortedList picks up the
        // change and applies the current sort.
        detailData.clear();
        detailData.addAll(lbs);

        if (bdFaktorOhneSicherheit != null) {
            bdSum = bdSumTotal;
        }

        // Shows the sum sign, the localized bundle text for RESOURCE_KEY_LBL_GESAMT, the formatted
        // amount and a euro sign.
        labelSum.setText("∑ " + resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_GESAMT) + ": " + NumberToFormat.format2(bdSum) + " €");
    }

    /**
     * Exports every column, hidden ones included, from detailData, so rows come out in insertion
     * order rather than the on-screen sort. Any exception is logged and shown in an alert owned by
     * getOwner.
     */
    @FXML
    protected void handleExportTable() {

        try {
            LOGGER.info("Export");

            // headers and dataFormats are parallel lists, and each row below must add its cells in
            // the same order, eight per row.
            final List<String> headers = new ArrayList<>();
            final List<FormsManager.ExcelDataFormat> dataFormats = new ArrayList<>();
            headers.add(colName.getText());
            dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
            headers.add(colBeschreibungDe.getText());
            dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
            headers.add(colBeschreibungIt.getText());
            dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
            headers.add(colNachMassPreis.getText());
            dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
            headers.add(colPauschalPreis.getText());
            dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
            headers.add(colSicherheitsPreis.getText());
            dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
            headers.add(colGesamtPreis.getText());
            dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
            headers.add(colGesamtProzent.getText());
            dataFormats.add(FormsManager.ExcelDataFormat.PERCENTAGE);

            final List<List<FormsManager.ExcelDataCell>> data = new ArrayList<>();
            for (final LeistungsverzeichnisGruppe lvg : detailData) {

                final List<FormsManager.ExcelDataCell> datai = new ArrayList<>();
                data.add(datai);
                datai.add(new FormsManager.ExcelDataCell(lvg.getName()));
                datai.add(new FormsManager.ExcelDataCell(lvg.getBeschreibungDe()));
                datai.add(new FormsManager.ExcelDataCell(lvg.getBeschreibungIt()));
                datai.add(new FormsManager.ExcelDataCell(lvg.getAufMassPreis()));
                datai.add(new FormsManager.ExcelDataCell(lvg.getPauschalPreis()));
                datai.add(new FormsManager.ExcelDataCell(lvg.getSicherheitsPreis()));
                datai.add(new FormsManager.ExcelDataCell(lvg.getGesamtPreis()));
                // The percentage value is passed through BigDecimalUtil.getPercentage before
                // export, unlike the other numeric cells, which are exported as stored.
                datai.add(new FormsManager.ExcelDataCell(BigDecimalUtil.getPercentage(lvg.getGesamtPreisProzent())));
            }

            // Passes "Werte" as the first argument, then headers, formats and row data to
            // FormsManager.exportTable.
            FormsManager.exportTable("Werte", headers, dataFormats, data);
        } catch (final Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    static {
        // Adds the shared file handler to this class's logger when one exists; a SecurityException
        // is ignored so that loading the class does not fail.
        try {
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (final SecurityException se) {
            // ignore
        }
    }
}
