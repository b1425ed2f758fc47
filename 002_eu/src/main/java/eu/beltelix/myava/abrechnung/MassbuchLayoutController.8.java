package eu.beltelix.myava.abrechnung;

import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.beans.Leistung3AngebotVarianteBaufortschritt;
import eu.beltelix.myava.beans.Masse3Baufortschritt;
import eu.beltelix.myava.forms.FormsManager;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.util.table.TableFilter2;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.MasseBaufortschritt;
import eu.beltelix.myava.resource.CombinedResourceBundle;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.ExportUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.MassenUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.logging.Logger;
import javafx.beans.property.SimpleObjectProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.stage.Window;
import javafx.util.Pair;
import org.controlsfx.control.PropertySheet;

/**
 * Controller for the measurement-book table: one row per Leistung3AngebotVarianteBaufortschritt,
 * with fixed columns plus dynamic columns for groups, companies and construction-progress entries,
 * and export of that table to a spreadsheet.
 */
public class MassbuchLayoutController implements Initializable, Cleanable {

    @FXML
    TableView<Leistung3AngebotVarianteBaufortschritt> tblLeistungsverzeichnis;
    TableFilter2<Leistung3AngebotVarianteBaufortschritt> tableFilter;


    TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colHauptunternehmen;
    /**
     * Each pair holds the key passed to unternehmerProperty and the column showing that value;
     * list order is the column order used by the export.
     */
    final List<Pair<Integer, TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal>>> colsUnternehmen = new ArrayList<>();
    /**
     * Each pair holds the key passed to masseBaufortschrittProperty and its column; exported only
     * while showBFs is true.
     */
    final List<Pair<Integer, TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal>>> colBaufortschritte = new ArrayList<>();
    Window owner;

    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colId;
    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, LeistungTyp> colTyp;
    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colNeupreis;
    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colArbeitskategorie;
    final List<TableColumn<Leistung3AngebotVarianteBaufortschritt, String>> colGroups = new ArrayList<>();
    /**
     * Maps each group column to the id passed to gruppeProperty; every column in colGroups needs
     * an entry here, or the export looks up a null id.
     */
    final Map<TableColumn<Leistung3AngebotVarianteBaufortschritt, String>, String> colGroupsId = new HashMap<>();

    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colDescriptionShortDe;
    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colDescriptionShortIt;
    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colMasseinheitDe;
    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colMasseinheitIt;
    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal> colEinheitspreis;

    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal> colMasseIst;
    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal> colMasseSoll;
    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal> colMassePercentage;

    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal> colBetragIst;
    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal> colBetragSoll;

    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal> colBetragDeltaPerc;
    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal> colBetragDeltaEuro;
    ProjectCache projectCache;
    boolean showBFs;

    @FXML
    TableColumn<Masse3Baufortschritt, String> colBeschreibungDe;
    @FXML
    TableColumn<Masse3Baufortschritt, String> colBeschreibungIt;
    private static final Logger LOGGER = Logger.getLogger(MassbuchLayoutController.class.getName());

    /**
     * Exports the rows chosen in the options dialog. Headers and each row's cells are built in the
     * same order and under the same conditions, so every change to one block must be mirrored in
     * the other or the cells shift under the wrong headers.
     */
    @FXML
    protected void handleExportTable() {
        try {
            LOGGER.info("Export");
            ExportUtil.ExportOptions exportOptions = new ExportUtil.ExportOptions();
            // Defaults shown in the dialog: the current filtered view and no measurement lines.
            exportOptions.put("POSITIONEN", new SimpleObjectProperty<>(ExportUtil.Positionen.AktuelleAnsichtFilter));
            exportOptions.put("MIT_MASSENZEILEN", new SimpleObjectProperty<>(false));
            ExportUtil exportUtil = new ExportUtil();
            // Nothing is exported when the options dialog returns false.
            if (exportUtil.showExportOptionsDialog(projectCache.getInformation(), owner, exportOptions)) {
                ExportUtil.Positionen positionenAuswahl;
                boolean mitMassen;
                {
                    // The values are read back defensively: a missing key or a value of another
                    // type falls back to the same defaults as above.
                    positionenAuswahl = ExportUtil.Positionen.AktuelleAnsichtFilter;
                    mitMassen = false;
                    if (exportOptions.containsKey("POSITIONEN") && exportOptions.get("POSITIONEN").getValue() instanceof ExportUtil.Positionen) {
                        positionenAuswahl = (ExportUtil.Positionen) exportOptions.get("POSITIONEN").getValue();
                    }
                    if (exportOptions.containsKey("MIT_MASSENZEILEN") && exportOptions.get("MIT_MASSENZEILEN").getValue() instanceof Boolean) {
                        mitMassen = (Boolean) exportOptions.get("MIT_MASSENZEILEN").getValue();
                    }
                }
                List<String> headers = new ArrayList<>();
                List<FormsManager.ExcelDataFormat> dataFormats = new ArrayList<>();

                {
                    headers.add(colId.getText());

                    dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);

                    headers.add(colNeupreis.getText());
                    dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                    headers.add(colDescriptionShortDe.getText());
                    dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                    headers.add(colDescriptionShortIt.getText());
                    dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                    headers.add(colTyp.getText());
                    dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                    headers.add(colArbeitskategorie.getText());
                    dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                    for (TableColumn<?, ?> cg : colGroups) {
                        headers.add(cg.getText());
                        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                    }
                    // The company column exists only when colHauptunternehmen was created, so both
                    // header and cell are guarded by the same null check.
                    if (colHauptunternehmen != null) {
                        headers.add(colHauptunternehmen.getText());
                        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                    }
                    headers.add(colEinheitspreis.getText());
                    dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
                    for (Pair<Integer, TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal>> colUnternehmen : colsUnternehmen) {
                        headers.add(colUnternehmen.getValue().getText());
                        dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
                    }

                    // Eight header columns for the measurement block: two descriptions and the
                    // factors A to F. Each row reserves the same eight cells.
                    if (mitMassen) {
                        headers.add(colBeschreibungDe.getText());
                        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                        headers.add(colBeschreibungIt.getText());
                        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                        headers.add("A");
                        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                        headers.add("B");
                        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                        headers.add("C");
                        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                        headers.add("D");
                        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                        headers.add("E");
                        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                        headers.add("F");
                        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                    }
                    if (showBFs) {
                        for (Pair<Integer, TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal>> colBF : colBaufortschritte) {
                            headers.add(colBF.getValue().getText());
                            dataFormats.add(FormsManager.ExcelDataFormat.NUMBER);
                        }

                    }

                    headers.add(colMasseIst.getText());
                    dataFormats.add(FormsManager.ExcelDataFormat.NUMBER);

                    // Optional columns are exported only while they are currently part of the
                    // table, so the export follows the visible layout; the row block uses the
                    // identical contains checks.
                    if (tblLeistungsverzeichnis.getColumns().contains(colMasseSoll)) {
                        headers.add(colMasseSoll.getText());
                        dataFormats.add(FormsManager.ExcelDataFormat.NUMBER);
                    }

                    headers.add(colMasseinheitDe.getText());
                    dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                    headers.add(colMasseinheitIt.getText());
                    dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);

                    if (tblLeistungsverzeichnis.getColumns().contains(colMassePercentage)) {
                        headers.add(colMassePercentage.getText());
                        dataFormats.add(FormsManager.ExcelDataFormat.PERCENTAGE);
                    }
                    headers.add(colBetragIst.getText());
                    dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
                    if (tblLeistungsverzeichnis.getColumns().contains(colBetragSoll)) {
                        headers.add(colBetragSoll.getText());
                        dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
                    }
                    if (tblLeistungsverzeichnis.getColumns().contains(colBetragDeltaPerc)) {
                        headers.add(colBetragDeltaPerc.getText());
                        dataFormats.add(FormsManager.ExcelDataFormat.PERCENTAGE);
                    }
                    if (tblLeistungsverzeichnis.getColumns().contains(colBetragDeltaEuro)) {
                        headers.add(colBetragDeltaEuro.getText());
                        dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
                    }
                }

                List<List<FormsManager.ExcelDataCell>> data = new ArrayList<>();


                List<Leistung3AngebotVarianteBaufortschritt> leistungenOfInterest = new ArrayList<>();

                // Any other selection leaves the list empty and yields a file with headers only.
                if (positionenAuswahl == ExportUtil.Positionen.Alle) {
                    leistungenOfInterest.addAll(tableFilter.getBackingList());
                } else if (positionenAuswahl == ExportUtil.Positionen.AktuelleAnsichtFilter) {
                    leistungenOfInterest.addAll(tableFilter.getFilteredList());
                } else if (positionenAuswahl == ExportUtil.Positionen.Selektiert) {
                    leistungenOfInterest.addAll(tblLeistungsverzeichnis.getSelectionModel().getSelectedItems());
                }
                // rows
                for (Leistung3AngebotVarianteBaufortschritt lvg : leistungenOfInterest) {
                    List<FormsManager.ExcelDataCell> datai = new ArrayList<>();
                    data.add(datai);
                    // The builder is kept because fillForegroundColor is applied to it later to
                    // derive the colored options for this row.
                    FormsManager.ExcelDataCell.Options.Builder builder = FormsManager.newInstanceOptionsBuilder(lvg);
                    FormsManager.ExcelDataCell.Options options = builder.build();


                    datai.add(new FormsManager.ExcelDataCell(lvg.getIdComposed(), options));

                    datai.add(new FormsManager.ExcelDataCell(lvg.neupreisInfoAngebotVarianteProperty().get(), options));
                    datai.add(new FormsManager.ExcelDataCell(lvg.descriptionShortDeProperty().get(), options));
                    datai.add(new FormsManager.ExcelDataCell(lvg.descriptionShortItProperty().get(), options));

                    LeistungTyp lt = lvg.typProperty().get();
                    String lts = null;
                    if (lt != null) {
                        // Exports a short marker per type, two characters wide; a null type gives
                        // an empty cell.
                        lts = switch (lt) {
                            case NACH_MASS -> "  ";
                            case PAUSCHAL -> "P ";
                            case SICHERHEIT -> "S ";
                        };
                    }
                    datai.add(new FormsManager.ExcelDataCell(lts, options));
                    datai.add(new FormsManager.ExcelDataCell(lvg.arbeitskategorieProperty().get(), options));
                    for (TableColumn<?, ?> cg : colGroups) {
                        String gId = colGroupsId.get(cg);
                        datai.add(new FormsManager.ExcelDataCell(lvg.gruppeProperty(gId).get(), options));
                    }
                    if (colHauptunternehmen != null) {
                        datai.add(new FormsManager.ExcelDataCell(lvg.bietergemeinschaftInfoProperty().get(), options));
                    }
                    datai.add(new FormsManager.ExcelDataCell(lvg.einheitspreisAngebotProperty().get(), options));
                    for (Pair<Integer, TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal>> colUnternehmen : colsUnternehmen) {
                        datai.add(new FormsManager.ExcelDataCell(lvg.unternehmerProperty(colUnternehmen.getKey()).get(), options));
                    }
                    // Remembers where the measurement block starts so the extra measurement rows
                    // can pad their leading cells with blanks and line up under the measurement
                    // headers.
                    int indexMassen = datai.size();
                    if (mitMassen) {
                        // Placeholder cells for the eight measurement headers, keeping later
                        // columns aligned on the main row.
                        for (int i = 0; i < 8; i++) {
                            datai.add(new FormsManager.ExcelDataCell(null, options));
                        }
                    }
                    if (showBFs) {
                        for (Pair<Integer, TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal>> colBF : colBaufortschritte) {
                            Integer bfId = colBF.getKey();
                            datai.add(new FormsManager.ExcelDataCell(lvg.masseBaufortschrittProperty(bfId).get(), options));
                        }
                    }
                    {
                        FormsManager.ExcelDataCell.Options optionsA = null;
                        // Colors the actual-quantity, actual-amount and delta-percent cells by the
                        // delta percentage, only when the delta column is shown: zero gets light
                        // gray, above 0.2 red, from zero to 0.2 light red, below -0.2 green,
                        // otherwise light green. For example a result of 0.35 is red and -0.1 is
                        // light green.
                        if (tblLeistungsverzeichnis.getColumns().contains(colBetragDeltaPerc)) {
                            BigDecimal d = lvg.deltaAngebotVarianteBaufortschrittProperty().get();
                            if (d != null) {
                                BigDecimal percBetragDelta = BigDecimalUtil.getPercentage(d);
                                if (percBetragDelta != null) {
                                    if (percBetragDelta.compareTo(BigDecimal.ZERO) == 0) {
                                        // Each branch builds fresh options from the shared
                                        // builder; after this, the builder carries the color, but
                                        // the plain options were built earlier and stay uncolored.
                                        optionsA = builder.fillForegroundColor(FormsManager.RGB_GRAY_LIGHT).build();
                                    } else if (percBetragDelta.compareTo(BigDecimal.ZERO) > 0) {
                                        if (percBetragDelta.compareTo(BigDecimal.valueOf(0.2)) > 0) {
                                            optionsA = builder.fillForegroundColor(FormsManager.RGB_RED).build();
                                        } else {
                                            optionsA = builder.fillForegroundColor(FormsManager.RGB_RED_LIGHT).build();
                                        }
                                    } else {
                                        if (percBetragDelta.compareTo(BigDecimal.valueOf(-0.2)) < 0) {
                                            optionsA = builder.fillForegroundColor(FormsManager.RGB_GREEN).build();
                                        } else {
                                            optionsA = builder.fillForegroundColor(FormsManager.RGB_GREEN_LIGHT).build();
                                        }
                                    }
                                }
                            }
                        }
                        // A null quantity always gets the plain options so empty cells stay
                        // uncolored.
                        if (lvg.masseBaufortschrittProperty().get() != null) {
                            datai.add(new FormsManager.ExcelDataCell(lvg.masseBaufortschrittProperty().get(), optionsA == null ? options : optionsA));
                        } else {
                            datai.add(new FormsManager.ExcelDataCell(lvg.masseBaufortschrittProperty().get(), options));
                        }
                        if (tblLeistungsverzeichnis.getColumns().contains(colMasseSoll)) {
                            datai.add(new FormsManager.ExcelDataCell(lvg.masseVarianteProperty().get(), options));
                        }

                        datai.add(new FormsManager.ExcelDataCell(lvg.masseinheitDeProperty().get(), options));
                        datai.add(new FormsManager.ExcelDataCell(lvg.masseinheitItProperty().get(), options));
                        if (tblLeistungsverzeichnis.getColumns().contains(colMassePercentage)) {
                            BigDecimal d = lvg.massePercentageAngebotVarianteBaufortschrittProperty().get();
                            if (d != null) {
                                // The percentage column exports the derived value from
                                // BigDecimalUtil.getPercentage, not the raw property.
                                datai.add(new FormsManager.ExcelDataCell(BigDecimalUtil.getPercentage(d), options));
                            } else {
                                datai.add(new FormsManager.ExcelDataCell(null, options));
                            }
                        }
                        datai.add(new FormsManager.ExcelDataCell(lvg.betragAngebotBaufortschrittProperty().get(), optionsA == null ? options : optionsA));
                        if (tblLeistungsverzeichnis.getColumns().contains(colBetragSoll)) {
                            datai.add(new FormsManager.ExcelDataCell(lvg.betragAngebotVarianteProperty().get(), options));
                        }
                        if (tblLeistungsverzeichnis.getColumns().contains(colBetragDeltaPerc)) {
                            BigDecimal d = lvg.deltaAngebotVarianteBaufortschrittProperty().get();
                            if (d != null) {
                                datai.add(new FormsManager.ExcelDataCell(BigDecimalUtil.getPercentage(d), optionsA == null ? options : optionsA));
                            } else {
                                datai.add(new FormsManager.ExcelDataCell(null, options));
                            }
                        }
                        if (tblLeistungsverzeichnis.getColumns().contains(colBetragDeltaEuro)) {
                            datai.add(new FormsManager.ExcelDataCell(lvg.deltaEuroAngebotVarianteBaufortschrittProperty().get(), options));
                        }



                    }
                    // Adds one extra row per measurement line below its item; lines marked as
                    // subtotals are skipped, and a null isZwischensumme counts as not a subtotal.
                    if (mitMassen && lvg.bf != null) {
                        for (MasseBaufortschritt m : lvg.bf.getMasseBaufortschritt()) {
                            if (m.isZwischensumme() != null && m.isZwischensumme()) {
                                continue;
                            }
                            List<FormsManager.ExcelDataCell> datam = new ArrayList<>();
                            data.add(datam);
                            // Blank cells up to indexMassen so the description and A to F values
                            // fall under their headers.
                            for (int i = 0; i < indexMassen; i++) {
                                datam.add(new FormsManager.ExcelDataCell(null, options));
                            }
                            LanguageString lsDe = LanguageStringUtil.retrieveLanguageString(m.getBeschreibung(), "de");
                            LanguageString lsIt = LanguageStringUtil.retrieveLanguageString(m.getBeschreibung(), "it");
                            // A missing translation is exported as an empty string instead of
                            // null.
                            datam.add(new FormsManager.ExcelDataCell(lsDe == null ? "" : lsDe.getValue(), options));  // Beschreibung de
                            datam.add(new FormsManager.ExcelDataCell(lsIt == null ? "" : lsIt.getValue(), options));  // Beschreibung it
                            datam.add(new FormsManager.ExcelDataCell(m.getA(), options));
                            datam.add(new FormsManager.ExcelDataCell(m.getB(), options));
                            datam.add(new FormsManager.ExcelDataCell(m.getC(), options));
                            datam.add(new FormsManager.ExcelDataCell(m.getD(), options));
                            datam.add(new FormsManager.ExcelDataCell(m.getE(), options));
                            datam.add(new FormsManager.ExcelDataCell(m.getF(), options));
                            // This ninth value, the computed quantity, goes one column past the
                            // eight reserved cells, into the first column after the measurement
                            // block.
                            datam.add(new FormsManager.ExcelDataCell(MassenUtil.getMasse(m, projectCache), options));
                        }
                    }
                }
                FormsManager.exportTable("Werte", headers, dataFormats, data);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, owner);
        }
    }




    /**
     * Asks the user for a date in a property-sheet dialog preset to today. Returns the chosen date
     * only when the dialog closes with OK_DONE; cancelling or an exception returns null, and an
     * exception is also shown in an alert.
     */
    protected LocalDate getDatum() {

        try {
            // A separate controller is initialized with the combined bundles of the billing pane
            // and the abstract pane.
            AbrechnungPaneLayoutController aplc = new AbrechnungPaneLayoutController();

            ResourceBundle resourceBundleAbrechnung = ResourceBundle.getBundle("eu/beltelix/myava/abrechnung/AbrechnungPaneLayout");
            ResourceBundle resourceBundleAbstract = ResourceBundle.getBundle("eu/beltelix/myava/AbstractPaneLayout");

            CombinedResourceBundle combinedResourceBundle = new CombinedResourceBundle(Arrays.asList(
                    resourceBundleAbrechnung,
                    resourceBundleAbstract));
            aplc.initialize(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/abrechnung/AbrechnungPaneLayout.fxml"), combinedResourceBundle);

            ExportUtil exportUtil = new ExportUtil();
            ExportUtil.ExportOptions exportOptions = new ExportUtil.ExportOptions();
            PropertySheet propertySheet = new PropertySheet();
            // Only the single date field is shown, without mode switcher or search box.
            propertySheet.setModeSwitcherVisible(false);
            propertySheet.setSearchBoxVisible(false);
            exportOptions.put("DATUM", new SimpleObjectProperty<>(LocalDate.now()));
            // The item is bound to the same property stored under DATUM, so the value read after
            // the dialog is whatever the user edited.
            propertySheet.getItems().add(exportUtil.new ExportItem("datum", exportOptions.get("DATUM")));
            Optional<ButtonType> result = showDialog(propertySheet);
            LocalDate ld = null;
            if (result.isPresent() && result.get().getButtonData() == ButtonBar.ButtonData.OK_DONE) {
                ld = (LocalDate) exportOptions.get("DATUM").getValue();
            }
            return ld;
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, owner);
        }
        return null;
    }

}
