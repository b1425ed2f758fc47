/*
 * Builds a table that splits a project's billed amounts between the main contractor and its
 * subcontractors: one row per project contact, then a blank row and a Σ total row. updateData
 * reads the tender type and removes the tender and surcharge columns unless the type is
 * AUF_ABGEBOT. It then starts updateWeitervergabeAufteilung, which computes every row on a daemon
 * thread over a ProjectCache built from a deep copy of the project. refreshUnternehmen2 fills each
 * row, Platform.runLater hands it to the JavaFX thread, and addSummaryLine runs last in that
 * queue. handleExportTable writes the rows in the same shape, keyed off the ausschreibungTyp
 * field, so updateData must run first for the optional columns to match.
 */
package eu.beltelix.myava.abrechnung;

import static java.math.BigDecimal.ZERO;

import eu.beltelix.myava.AbstractPaneLayoutController.ProjectContactWert;
import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.Language;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.abrechnung.BaufortschrittLayoutController.Unternehmen2;
import eu.beltelix.myava.forms.FormsManager;
import eu.beltelix.myava.forms.FormsManager.ExcelDataCell;
import eu.beltelix.myava.forms.FormsManager.ExcelDataFormat;
import eu.beltelix.myava.javafx.util.converter.MyBigDecimalStringConverter;
import eu.beltelix.myava.project._2017.AusschreibungTyp;
import eu.beltelix.myava.project._2017.Baufortschritt;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.ProjectContact;
import eu.beltelix.myava.reports.MassenAbrechnungBean;
import eu.beltelix.myava.reports.PrintManager;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.BaufortschrittUtil;
import eu.beltelix.myava.util.ContactUtil;
import eu.beltelix.myava.util.MassbuchUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.stage.Window;

public class WeitervergabeAufteilungLayoutController implements Initializable {
    
    public static final String RESOURCE_LOCATION = "eu/beltelix/myava/abrechnung/WeitervergabeAufteilungLayout.fxml";
    public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/abrechnung/WeitervergabeAufteilungLayout";
    public static final String RESOURCE_KEY_LBL_VERGABE_AUFTEILUNG = "lbl.vergabeAufteilung";

    /**
     * Parent window for the error dialogs. It stays null until setOwner is called.
     */
    Window owner;
    
    @FXML
    ProgressIndicator progressIndicatorUnternehmen;
    @FXML
    TableView<Unternehmen2> tblUnternehmen;
    @FXML 
    TableColumn<Unternehmen2, String> colTyp;
    @FXML 
    TableColumn<Unternehmen2, String> colUnternehmen;
    @FXML 
    TableColumn<Unternehmen2, BigDecimal> colAusschreibung;
    @FXML 
    TableColumn<Unternehmen2, BigDecimal> colAbschlag;
    @FXML 
    TableColumn<Unternehmen2, BigDecimal> colVerantwortlich;
    @FXML 
    TableColumn<Unternehmen2, BigDecimal> colAbzugSub;
    @FXML 
    TableColumn<Unternehmen2, BigDecimal> colDurchzufuehren;
    /**
     * Backing list of the table. Rows are added only through Platform.runLater or from FX-thread
     * handlers, so the worker thread never touches it directly.
     */
    ObservableList<Unternehmen2> detailDataUnternehmen;
    private final static Logger LOGGER = Logger.getLogger(WeitervergabeAufteilungLayoutController.class.getName());
    /**
     * Set by updateData and read again by handleExportTable. Before updateData it is null, which
     * both places treat as "not AUF_ABGEBOT".
     */
    AusschreibungTyp ausschreibungTyp;
    
    static {
        // Attaches the shared file handler when one exists. A SecurityException is swallowed so
        // that loading this class never fails because of logging.
        try {   
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (SecurityException ex) {
            // do nothing
        }
    }
    
    public void setOwner(Window owner) {
        this.owner = owner;
    }
            
    @Override
    public void initialize(URL url, ResourceBundle rb) { // rb is the resourceBundle selected in the FXMLLoader (may be null) 
        LOGGER.info("Init called");
        // One converter instance is shared by all five money columns, so they all render with the
        // same suffix and two-digit scale.
        MyBigDecimalStringConverter lbdc = new MyBigDecimalStringConverter(" €", 2);
        // Initialize the Unternehmen table columns.
        colTyp.setCellValueFactory(cellData -> cellData.getValue().typProperty());
        colTyp.setSortable(false);
        colUnternehmen.setCellValueFactory(cellData -> cellData.getValue().unternehmenProperty());
        colUnternehmen.setSortable(false);
        colAusschreibung.setCellValueFactory(cellData -> cellData.getValue().ausschreibungProperty());
        colAusschreibung.setCellFactory(column -> {
            return new TableCell<Unternehmen2, BigDecimal>() {
                @Override
                protected void updateItem(BigDecimal item, boolean empty) {
                    super.updateItem(item, empty);
                    // Empty or null cells get null text, so a reused cell loses its old value and
                    // the blank separator row shows nothing.
                    setText(item == null || empty ? null : lbdc.toString(item));
                }
            };
        });
        colAusschreibung.setSortable(false);
        colAbschlag.setCellValueFactory(cellData -> cellData.getValue().abschlagProperty());
        colAbschlag.setCellFactory(column -> {
            return new TableCell<Unternehmen2, BigDecimal>() {
                @Override
                protected void updateItem(BigDecimal item, boolean empty) {
                    super.updateItem(item, empty);
                    setText(item == null || empty ? null : lbdc.toString(item));
                }
            };
        });
        colAbschlag.setSortable(false);
        colVerantwortlich.setCellValueFactory(cellData -> cellData.getValue().verantwortlichProperty());
        colVerantwortlich.setCellFactory(column -> {
            return new TableCell<Unternehmen2, BigDecimal>() {
                @Override
                protected void updateItem(BigDecimal item, boolean empty) {
                    super.updateItem(item, empty);
                    setText(item == null || empty ? null : lbdc.toString(item));
                }
            };
        });
        colVerantwortlich.setSortable(false);
        colAbzugSub.setCellValueFactory(cellData -> cellData.getValue().abzugSubProperty());
        colAbzugSub.setCellFactory(column -> {
            return new TableCell<Unternehmen2, BigDecimal>() {
                @Override
                protected void updateItem(BigDecimal item, boolean empty) {
                    super.updateItem(item, empty);
                    setText(item == null || empty ? null : lbdc.toString(item));
                }
            };
        });
        colAbzugSub.setSortable(false);
        colDurchzufuehren.setCellValueFactory(cellData -> cellData.getValue().durchgefuehrtProperty());
        colDurchzufuehren.setCellFactory(column -> {
            return new TableCell<Unternehmen2, BigDecimal>() {
                @Override
                protected void updateItem(BigDecimal item, boolean empty) {
                    super.updateItem(item, empty);
                    setText(item == null || empty ? null : lbdc.toString(item));
                }
            };
        });
        colDurchzufuehren.setSortable(false);
        detailDataUnternehmen = FXCollections.observableArrayList();
        // The table shows a SortedList view, while rows are added to detailDataUnternehmen
        // underneath it.
        SortedList<Unternehmen2> sortedListBFS = new SortedList<>(detailDataUnternehmen);
        tblUnternehmen.setItems(sortedListBFS);
        // The comparator binding would let header clicks reorder rows. All seven columns are set
        // non-sortable, so rows keep insertion order and the blank and Σ rows stay at the bottom.
        sortedListBFS.comparatorProperty().bind(tblUnternehmen.comparatorProperty());
        // aggiungo hover
        tblUnternehmen.getStylesheets().add("styles/treeTableView.css");
    }
    
    public void updateData(ProjectCache projectCache) {
        try {
            LOGGER.info("updateData");
            ausschreibungTyp = projectCache.getInformation().getAusschreibungTyp();
            // Removing a column that is already gone just returns false, so repeated calls are
            // harmless. Removed columns are never added back, even if a later cache is
            // AUF_ABGEBOT.
            if (ausschreibungTyp != AusschreibungTyp.AUF_ABGEBOT) {
                tblUnternehmen.getColumns().remove(colAusschreibung);
                tblUnternehmen.getColumns().remove(colAbschlag);
            }
            updateWeitervergabeAufteilung(projectCache);
            
        } catch (Exception ex) {
            LOGGER.warning(ex.getMessage());
            DialogUtil.showAlertDialog(ex, owner);
    }
    }

    private void updateWeitervergabeAufteilung(ProjectCache projectCacheOriginal) {
        // All later work, including the massbuch update, runs on a new ProjectCache built from the
        // deepCopyJAXB result rather than on the caller's cache.
        Project projCopy = ProjectSerDes.deepCopyJAXB(projectCacheOriginal.getProject()); // copio l'intero progetto
        ProjectCache projectCache = new ProjectCache(projCopy);
        Runnable task = () -> {
            try {
                // The clear is queued before any row is added. runLater executes in submission
                // order, so old rows disappear before the rows of this run arrive.
                Platform.runLater(() -> {
                    progressIndicatorUnternehmen.setVisible(true);
                    detailDataUnternehmen.clear();
                });
                // aggiorno il massbuch
                MassbuchUtil.updateMassbuchWithAllExpectedMassen(projectCache);

                // Every contact in this list becomes one table row. The index i is passed to
                // ProjectContactWert and refreshUnternehmen2, so it must follow this list's order.
                Project.Abrechnung abrechnung = projectCache.getAbrechnung();
                Language.Language1 printLanguage1 = Language.Language1.Deutsch;
                Language.Language2 printLanguage2 = Language.Language2.Italienisch;
                Map<String, Object> parameters = PrintManager.getDefaultParameters(projectCache.getProject(), null, printLanguage1, printLanguage2);
                // Stays null for every prepareAbrechnung0 and refreshUnternehmen2 call made here.
                Baufortschritt baufortschritt = null;
                for (int i = 0; i < abrechnung.getProjectContact().size(); i++) {
                    ProjectContact pc = abrechnung.getProjectContact().get(i);
                    Unternehmen2 u2 = new Unternehmen2();
                    ProjectContactWert pcw = new ProjectContactWert(pc, i); 
                    // DETERMINO IL BILANCIO DEL MASSBUCH PER L'IMPRESA
                    PrintManager.PrintOptions printOptionsU1 = new PrintManager.PrintOptions();
                    // Restricts the bean list that prepareAbrechnung0 builds to the current
                    // contact.
                    printOptionsU1.put(PrintManager.PrintOptionsKey.UNTERNEHMER_FILTER, new SimpleObjectProperty<>(pcw));
                    List<MassenAbrechnungBean> dataBeanList = PrintManager.prepareAbrechnung0(parameters, projectCache, 
                            printOptionsU1, true, false, false, false, null, printLanguage1, printLanguage2, true, true, true, false, true, false, false, false, true, List.of(LeistungTyp.PAUSCHAL), baufortschritt);
                    // solo per ottenere il gesamtbetrag
                    BigDecimal bdBaufortschritt = MassenAbrechnungBean.getGesamtbetrag(dataBeanList);
                    Locale locale = LanguageResourceBundle.getLocalee();
                    u2.unternehmenProperty().set(ContactUtil.getName(pc.getContact(), locale.getLanguage()));
                    // u2 is filled completely on the worker thread before it is queued for the
                    // table, so the FX thread never sees a half-filled row.
                    refreshUnternehmen2(projectCache, baufortschritt, i, u2, pc.getRelation(), bdBaufortschritt, dataBeanList, true, parameters);
                    Platform.runLater(() -> {
                        detailDataUnternehmen.add(u2);
                    });
                }
                // Queued after every row's add, so addSummaryLine totals the complete list before
                // the progress indicator is hidden.
                Platform.runLater(() -> {
                    addSummaryLine(detailDataUnternehmen);
                    progressIndicatorUnternehmen.setVisible(false);
                });
            } catch (Exception ex) {
                // On failure the dialog is shown on the FX thread. The progress indicator stays
                // visible because the hiding step is never queued.
                Platform.runLater(() -> {
                    DialogUtil.showAlertDialog(ex, owner);
                });
            }
        };
        Thread thread = new Thread(task);
        // Daemon, so an unfinished computation does not keep the JVM alive when the application
        // exits.
        thread.setDaemon(true);
        thread.start();
    }
    
    /**
     * Totals each numeric property over the current rows, skipping nulls. A subcontractor's null
     * verantwortlich and abzugSub therefore add nothing, while its durchgefuehrt still counts. For
     * example, rows with durchgefuehrt 60000, 20000 and 15000 give a Σ of 95000. Call it only once
     * per fill: a second call would add the previous Σ row into the totals.
     */
    void addSummaryLine(ObservableList<Unternehmen2> detailDataUnternehmen) {
        BigDecimal ausschreibung = ZERO, abschlag = ZERO, verantwortlich = ZERO, abzugSub = ZERO, regielisten = ZERO, durchgefuehrt = ZERO;
        for (Unternehmen2 u2 : detailDataUnternehmen) {
            if (u2.ausschreibungProperty().get() != null) ausschreibung = ausschreibung.add(u2.ausschreibungProperty().get());
            if (u2.abschlagProperty().get() != null) abschlag = abschlag.add(u2.abschlagProperty().get());
            if (u2.verantwortlichProperty().get() != null) verantwortlich = verantwortlich.add(u2.verantwortlichProperty().get());
            if (u2.abzugSubProperty().get() != null) abzugSub = abzugSub.add(u2.abzugSubProperty().get());
            if (u2.regielistenProperty().get() != null) regielisten = regielisten.add(u2.regielistenProperty().get());
            if (u2.durchgefuehrtProperty().get() != null) durchgefuehrt = durchgefuehrt.add(u2.durchgefuehrtProperty().get());
        }
        // An empty Unternehmen2 is added as a visual separator before the Σ row.
        detailDataUnternehmen.add(new Unternehmen2()); // linea vuota...
        Unternehmen2 u2 = new Unternehmen2();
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
     * Fills one row from bd, the contact's total, and sets typ, ausschreibung, abschlag,
     * verantwortlich, abzugSub and durchgefuehrt. Example for a main contractor under AUF_ABGEBOT:
     * bd 100000 with aufAbschlag -5000 gives verantwortlich 95000. Subcontractor totals of 20000
     * and 15000 give abzugSub 35000, so durchgefuehrt is 60000. Outside AUF_ABGEBOT,
     * verantwortlich is simply bd.
     */
    void refreshUnternehmen2(ProjectCache projectCache, Baufortschritt baufortschritt, int i, Unternehmen2 u2, String relation, BigDecimal bd, List<MassenAbrechnungBean> dataBeanList, boolean summingUp, Map<String, Object> parameters) {
        Project.Abrechnung abrechnung = projectCache.getAbrechnung();
        BigDecimal bdVerantwortlich;
        if (projectCache.getInformation().getAusschreibungTyp() == AusschreibungTyp.AUF_ABGEBOT) {
            // Under AUF_ABGEBOT, subcontractors get no tender, surcharge or responsible amount,
            // but bdVerantwortlich still carries bd into durchgefuehrt.
            if ("Subunternehmer".equals(relation)) {
                u2.ausschreibungProperty().set(null);
                u2.abschlagProperty().set(null);
                u2.verantwortlichProperty().set(null);
                bdVerantwortlich = bd;
            } else {
                u2.ausschreibungProperty().set(bd);

                // Only the surcharge percentage (percAufAbschlag) of this summary is used below.
                BaufortschrittUtil.BaufortschrittZusammenfassung bfsz = BaufortschrittUtil.getBaufortschrittZusammenfassung(projectCache, baufortschritt, summingUp);
                BigDecimal nachMass = PrintManager.getGesamtbetrag(dataBeanList, LeistungTyp.NACH_MASS);
                BigDecimal pauschal = PrintManager.getGesamtbetrag(dataBeanList, LeistungTyp.PAUSCHAL);
                BigDecimal sicherheit = PrintManager.getGesamtbetrag(dataBeanList, LeistungTyp.SICHERHEIT);
                BigDecimal regielisten = BigDecimal.ZERO;
                // The totals are rebuilt from this contact's NACH_MASS, PAUSCHAL and SICHERHEIT
                // amounts, with regielisten fixed at zero. The surcharge is then derived from
                // those totals and the percentage above.
                BaufortschrittUtil.BaufortschrittSummen bfsFull = new BaufortschrittUtil.BaufortschrittSummen(nachMass, pauschal, sicherheit, regielisten, bfsz.bfs.percAufAbschlag);
                BigDecimal bdAbschlag = bfsFull.aufAbschlag;
                u2.abschlagProperty().set(bdAbschlag);
                bdVerantwortlich = bd.add(bdAbschlag);
                u2.verantwortlichProperty().set(bdVerantwortlich);

            }
        } else {
            u2.ausschreibungProperty().set(null);
            u2.abschlagProperty().set(null);
            bdVerantwortlich = bd;
            u2.verantwortlichProperty().set(bdVerantwortlich);
        }
        BigDecimal bdAbzugSub;
        Locale locale = LanguageResourceBundle.getLocalee();
        // The type label depends only on relation: "Subunternehmer" versus any other value,
        // including null, which is treated as a main contractor. The Italian texts are used only
        // when the locale equals Locale.ITALY.
        if ("Subunternehmer".equals(relation)) {
            if (locale == Locale.ITALY) {
                u2.typProperty().set("Subcontratto");
            } else {
                u2.typProperty().set("Subauftrag");
            }
            bdAbzugSub = null;
            // Clears the displayed responsible amount for subcontractors in both tender types. The
            // local bdVerantwortlich keeps bd.
            u2.verantwortlichProperty().set(null);
            
        } else {
            if (locale == Locale.ITALY) {
                u2.typProperty().set("Impresa principale");
            } else {
                u2.typProperty().set("Hauptunternehmen");
            }
            bdAbzugSub = BigDecimal.ZERO;
            // For a main contractor, every subcontractor among the contacts is filtered the same
            // way as the outer loop does, and its amount is added to bdAbzugSub. With no
            // subcontractors the deduction stays zero.
            for (int k = 0; k < abrechnung.getProjectContact().size(); k++) {
                ProjectContact pcSub = abrechnung.getProjectContact().get(k);
                if ("Subunternehmer".equals(pcSub.getRelation())) {
                    ProjectContactWert pcwSub = new ProjectContactWert(pcSub, k);
                    PrintManager.PrintOptions printOptionsSub = new PrintManager.PrintOptions();
                    printOptionsSub.put(PrintManager.PrintOptionsKey.UNTERNEHMER_FILTER, new SimpleObjectProperty<>(pcwSub));
                    Language.Language1 printLanguage1 = Language.Language1.Deutsch;
                    Language.Language2 printLanguage2 = Language.Language2.Italienisch;
                    List<MassenAbrechnungBean> dataBeanListU = PrintManager.prepareAbrechnung0(parameters, projectCache, printOptionsSub, summingUp, false, false, false, null, printLanguage1, printLanguage2, true, true, true, false, true, false, false, false, true, List.of(LeistungTyp.PAUSCHAL), baufortschritt);
                    // Passes the main contractor's index i, not k, when reading the
                    // subcontractor's amount.
                    BigDecimal bdAbzugU = PrintManager.getAbrechnungBeanGesamtbetrag(dataBeanListU, i);
                    bdAbzugSub = bdAbzugSub.add(bdAbzugU);
                }
            }
        }
        u2.abzugSubProperty().set(bdAbzugSub);
        BigDecimal bdDurchgefuehrt;
        // bdAbzugSub is null only on subcontractor rows, so their durchgefuehrt equals bd.
        if (bdAbzugSub == null ) {
            bdDurchgefuehrt = bdVerantwortlich;
        } else {
            bdDurchgefuehrt = bdVerantwortlich.subtract(bdAbzugSub);
        }
        u2.durchgefuehrtProperty().set(bdDurchgefuehrt);
    }

    /**
     * Exports the rows to a sheet named "Werte". Headers and data formats are built in the same
     * order as the cells of each row, so the three lists must stay aligned.
     */
    @FXML
    protected void handleExportTable() {
        try {
            LOGGER.info("Export");
            List<String> headers = new ArrayList<>();
            List<ExcelDataFormat> dataFormats = new ArrayList<>();
            headers.add(colTyp.getText());
            dataFormats.add(ExcelDataFormat.DEFAULT);
            headers.add(colUnternehmen.getText());
            dataFormats.add(ExcelDataFormat.DEFAULT);
            // Mirrors the column removal in updateData, so the exported sheet has the same columns
            // as the visible table.
            if (ausschreibungTyp == AusschreibungTyp.AUF_ABGEBOT) {
                headers.add(colAusschreibung.getText());
                dataFormats.add(ExcelDataFormat.CURRENCY);
                headers.add(colAbschlag.getText());
                dataFormats.add(ExcelDataFormat.CURRENCY);
            }
            headers.add(colVerantwortlich.getText());
            dataFormats.add(ExcelDataFormat.CURRENCY);
            headers.add(colAbzugSub.getText());
            dataFormats.add(ExcelDataFormat.CURRENCY);
            headers.add(colDurchzufuehren.getText());
            dataFormats.add(ExcelDataFormat.CURRENCY);
            List<List<ExcelDataCell>> data = new ArrayList<>();
            // Iterates over the backing list, so the blank separator row and the Σ row are
            // exported too, in insertion order.
            for (Unternehmen2 u2 : detailDataUnternehmen) {
                List<ExcelDataCell> datai = new ArrayList<>();
                data.add(datai);
                datai.add(new ExcelDataCell(u2.typProperty().get()));
                datai.add(new ExcelDataCell(u2.unternehmenProperty().get()));
                if (ausschreibungTyp == AusschreibungTyp.AUF_ABGEBOT) {
                    datai.add(new ExcelDataCell(u2.ausschreibungProperty().get()));
                    datai.add(new ExcelDataCell(u2.abschlagProperty().get()));
                }
                datai.add(new ExcelDataCell(u2.verantwortlichProperty().get()));
                datai.add(new ExcelDataCell(u2.abzugSubProperty().get()));
                datai.add(new ExcelDataCell(u2.durchgefuehrtProperty().get()));
            }
            FormsManager.exportTable("Werte", headers, dataFormats, data);
        } catch (Exception ex) {
            LOGGER.warning(ex.getMessage());
            DialogUtil.showAlertDialog(ex, owner);
        }
    }
}
