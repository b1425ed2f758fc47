package eu.beltelix.myava.variante;

import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.beans.Leistung3AngebotVariante;
import eu.beltelix.myava.beans.Masse3Variante;
import eu.beltelix.myava.forms.FormsManager;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.util.TableUtil;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.javafx.util.table.TableFilter2;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.MassbuchPosition;
import eu.beltelix.myava.project._2017.MasseBaufortschritt;
import eu.beltelix.myava.project._2017.MasseVariante;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.ExportUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.MassbuchUtil;
import eu.beltelix.myava.util.MassenUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.stage.Window;

/**
 * Controller for the variant quantity view: it builds one row per service position, keeps the sum
 * fields up to date and exports the table with optional quantity lines.
 */
public class VarianteMasseLayoutController implements Initializable, Cleanable {
    @FXML
    TableView<Leistung3AngebotVariante> tblLeistungsverzeichnis;
    ObservableList<Leistung3AngebotVariante> detailData = FXCollections.observableArrayList();
    TableFilter2<Leistung3AngebotVariante> tableFilter;
    Window owner;

    @FXML
    TableColumn<Leistung3AngebotVariante, String> colId;
    @FXML
    TableColumn<Leistung3AngebotVariante, LeistungTyp> colTyp;
    @FXML
    TableColumn<Leistung3AngebotVariante, String> colNeupreis;
    @FXML
    TableColumn<Leistung3AngebotVariante, String> colArbeitskategorie;
    final List<TableColumn<Leistung3AngebotVariante, String>> colGroups = new ArrayList<>();
    final Map<TableColumn<Leistung3AngebotVariante, String>, String> colGroupsId = new HashMap<>();
    final List<TableColumn<Leistung3AngebotVariante, BigDecimal>> colVarianten = new ArrayList<>();
    final Map<TableColumn<Leistung3AngebotVariante, BigDecimal>, Integer> colVariantenId = new HashMap<>();
    final List<TableColumn<Leistung3AngebotVariante, BigDecimal>> colBaufortschritte = new ArrayList<>();
    final Map<TableColumn<Leistung3AngebotVariante, BigDecimal>, Integer> colBaufortschritteId = new HashMap<>();
    @FXML
    TableColumn<Leistung3AngebotVariante, String> colMasseinheitDe;
    @FXML
    TableColumn<Leistung3AngebotVariante, String> colMasseinheitIt;
    @FXML
    TableColumn<Leistung3AngebotVariante, BigDecimal> colEinheitspreis;
    @FXML
    TableColumn<Leistung3AngebotVariante, BigDecimal> colMasseAusschreibung;
    @FXML
    TableColumn<Leistung3AngebotVariante, BigDecimal> colMasseVariante;
    @FXML
    TableColumn<Leistung3AngebotVariante, BigDecimal> colMasseAbrechnung;
    @FXML
    TableColumn<Leistung3AngebotVariante, BigDecimal> colBetragAngebot;
    @FXML
    TableColumn<Leistung3AngebotVariante, BigDecimal> colBetragVariante;
    @FXML
    TableColumn<Leistung3AngebotVariante, BigDecimal> colBetragDelta;
    @FXML
    TableColumn<Leistung3AngebotVariante, BigDecimal> colDifferenzVariante;
    ProjectCache projectCache;
    Angebot angebot;
    boolean differenzDisabled;

    @FXML
    TextField labelSum;
    @FXML
    TextField labelSumSelected;
    @FXML
    TextField labelSumMasseSelectedBetrag;


    @FXML
    TextField labelSumMasseSelected;
    @FXML
    TableView<Masse3Variante> tblMasse;
    @FXML
    TableColumn<Masse3Variante, String> colBeschreibungDe;
    @FXML
    TableColumn<Masse3Variante, String> colBeschreibungIt;


    private static final Logger LOGGER = Logger.getLogger(VarianteMasseLayoutController.class.getName());
    private ResourceBundleHelper resourceBundleHelper;

    /**
     * Wraps one position for the table. Only leaf rows are linked to a quantity-book entry. The
     * entry is fetched or created, so building the table can add entries to the quantity book of
     * the billing.
     */
    Leistung3AngebotVariante createLeistung3AngebotVariante(LeistungPosition rp, Leistung3AngebotVariante parent, Map<String, BigDecimal> einheitspreiseForNeupreise) {

        Leistung3AngebotVariante rp3 = new Leistung3AngebotVariante(parent, rp, projectCache, angebot, einheitspreiseForNeupreise, !differenzDisabled);
        if (rp3.isLeaf()) {
            // The entry is keyed by the composed id together with new price, type, work category
            // and group of the position.
            MassbuchPosition bfp = MassbuchUtil
                    .getOrCreateMassbuchPosition(projectCache.getAbrechnung().getMassbuch(), rp3.getIdComposed(), rp3.getNeupreis(), rp3.getTyp(), rp3.getArbeitskategorie(), rp.getGruppe());
            rp3.setMassbuchPosition(bfp);

            // Progress entries whose values are all unset are dropped from the quantity book here,
            // so building the view changes the stored data.
            if (!bfp.getMasseBaufortschritt().isEmpty()) {
                // The entries are gathered first and removed after the loop, because removing them
                // while iterating the same list would throw a ConcurrentModificationException.
                List<MasseBaufortschritt> toDelete = new ArrayList<>();
                for (MasseBaufortschritt mbf : bfp.getMasseBaufortschritt()) {
                    if (MassenUtil.isAllUnset(mbf)) {
                        toDelete.add(mbf);
                    }
                }
                bfp.getMasseBaufortschritt().removeAll(toDelete);
            }
        }
        return rp3;
    }

    /**
     * Walks the tree depth first. A parent is always added to detailData before its children, so
     * the flat list keeps tree order. Top-level rows are passed with a null parent and are not
     * attached to any parent.
     */
    void addLeistungen(List<LeistungPosition> rps, Leistung3AngebotVariante parent, Map<String, BigDecimal> einheitspreiseForNeupreise) {
        for (LeistungPosition rp : rps) {
            Leistung3AngebotVariante rp3 = createLeistung3AngebotVariante(rp, parent, einheitspreiseForNeupreise);
            detailData.add(rp3);
            if (parent != null) {
                parent.getSubLeistungenAngebotVariante().add(rp3);
            }
            // The recursion ends at positions whose child list is empty.
            addLeistungen(rp.getLeistung(), rp3, einheitspreiseForNeupreise);
        }
    }

    /**
     * Writes the total line, with null values shown as 0. When the difference is disabled only the
     * difference is shown, otherwise amount and difference. Nothing happens while labelSum is
     * null, and that includes the selection sums chained below.
     */
    void updateSums(BigDecimal newValueBetrag, BigDecimal newValueDifferenz) {
        if (labelSum != null) {
            if (newValueBetrag == null) {
                newValueBetrag = BigDecimal.ZERO;
            }
            if (newValueDifferenz == null) {
                newValueDifferenz = BigDecimal.ZERO;
            }
            if (differenzDisabled) {
                labelSum.setText("\u2211 " + resourceBundleHelper.getResourceString("lbl.gesamt") + " (" + resourceBundleHelper.getResourceString("lbl.differenz") + "): "
                        + NumberToFormat.format2(newValueDifferenz) + " \u20ac");
            } else {
                labelSum.setText("\u2211 " + resourceBundleHelper.getResourceString("lbl.gesamt") + " (" + resourceBundleHelper.getResourceString("lbl.betragDifferenz") + "): "
                        + NumberToFormat.format2(newValueBetrag) + " \u20ac / " + NumberToFormat.format2(newValueDifferenz) + " \u20ac");
            }
            // Also refreshes the selection sums, which in turn refresh the quantity-selection
            // sums.
            updateSumSelection();
        }
    }

    /**
     * Sums only selected leaf rows, so a group row and its children are never counted twice. A
     * leaf with an amount but no difference still counts as a price position and adds 0 to the
     * difference.
     */
    void updateSumSelection() {
        int preispositionCount = 0;
        BigDecimal bdSelectBetrag = BigDecimal.ZERO;// default
        BigDecimal bdSelectDifferenz = BigDecimal.ZERO;// default
        if (tblLeistungsverzeichnis != null) {
            for (Leistung3AngebotVariante ti : tblLeistungsverzeichnis.getSelectionModel().getSelectedItems()) {
                if (ti != null && ti.getBetragAngebotVariante() != null && ti.isLeaf()) {
                    bdSelectBetrag = bdSelectBetrag.add(ti.getBetragAngebotVariante());
                    if (ti.betragDifferenzVarianteProperty().get() != null) {
                        bdSelectDifferenz = bdSelectDifferenz.add(ti.betragDifferenzVarianteProperty().get());
                    }
                    preispositionCount++;
                }
            }
        }
        if (labelSumSelected != null) {
            if (differenzDisabled) {
                labelSumSelected.setText("\u2211 " + resourceBundleHelper.getResourceString("lbl.auswahlPreispositionen", preispositionCount) + " ("
                        + resourceBundleHelper.getResourceString("lbl.differenz") + "): " + NumberToFormat.format2(bdSelectDifferenz) + " \u20ac ");
            } else {
                labelSumSelected.setText("\u2211 " + resourceBundleHelper.getResourceString("lbl.auswahlPreispositionen", preispositionCount) + " ("
                        + resourceBundleHelper.getResourceString("lbl.betragDifferenz") + "): " + NumberToFormat.format2(bdSelectBetrag) + " \u20ac / "
                        + NumberToFormat.format2(bdSelectDifferenz) + " \u20ac ");
            }
        }
        updateSumMasseSelection();
    }

    /**
     * Sums result and variant amount over the selected quantity lines. Lines with null values are
     * skipped, and an empty selection gives 0.
     */
    void updateSumMasseSelection() {
        BigDecimal bdSelectMasse = BigDecimal.ZERO;
        if (tblMasse != null) {
            for (Masse3Variante mb : tblMasse.getSelectionModel().getSelectedItems()) {
                if (mb.getErgebnis() != null) {
                    bdSelectMasse = bdSelectMasse.add(mb.getErgebnis());
                }
            }
        }

        BigDecimal bdSelectBetrag = BigDecimal.ZERO;
        if (tblMasse != null) {
            for (Masse3Variante mb : tblMasse.getSelectionModel().getSelectedItems()) {
                if (mb.betragVarianteProperty() != null && mb.betragVarianteProperty().get() != null) {
                    bdSelectBetrag = bdSelectBetrag.add(mb.betragVarianteProperty().get());
                }
            }
        }

        if (labelSumMasseSelected != null) {
            labelSumMasseSelected.setText("\u2211 " + resourceBundleHelper.getResourceString("lbl.auswahlMasse") + ": " + NumberToFormat.format2(bdSelectMasse));
        }
        if (labelSumMasseSelectedBetrag != null) {
            labelSumMasseSelectedBetrag.setText("\u2211 " + resourceBundleHelper.getResourceString("lbl.auswahlBetrag") + ": " + NumberToFormat.format2(bdSelectBetrag) + " \u20ac");
        }

    }

    /**
     * Refreshes the header tooltips of the service table.
     */
    void updateToolTip() {
        TableUtil.updateHeaderToolTip(tblLeistungsverzeichnis);
    }

    // region << Export >>
    @FXML
    protected void handleExportTable() {
        // region << Optionen >>
        // evtl. Optionen anzeigen
        try {
            LOGGER.info("Export");
            ExportUtil.ExportOptions exportOptions = new ExportUtil.ExportOptions();
            // Defaults for the dialog: current filtered view, no quantity lines.
            exportOptions.put("POSITIONEN", new SimpleObjectProperty<>(ExportUtil.Positionen.AktuelleAnsichtFilter));
            exportOptions.put("MIT_MASSENZEILEN", new SimpleObjectProperty<>(Boolean.FALSE));
            ExportUtil exportUtil = new ExportUtil();
            if (exportUtil.showExportOptionsDialog(projectCache.getInformation(), owner, exportOptions)) {
                boolean withMassen = false;
                ExportUtil.Positionen positionenAuswahl = ExportUtil.Positionen.AktuelleAnsichtFilter;
                // If an option is missing or holds a value of the wrong type, the default from
                // above stays in place.
                if (exportOptions.containsKey("POSITIONEN") && exportOptions.get("POSITIONEN").getValue() instanceof ExportUtil.Positionen p) {
                    positionenAuswahl = p;
                }
                if (exportOptions.containsKey("MIT_MASSENZEILEN") && exportOptions.get("MIT_MASSENZEILEN").getValue() instanceof Boolean mitMassenzeilen) {
                    withMassen = mitMassenzeilen;
                }
                // endregion << Optionen >>
                // region << Header >>
                List<String> headers = new ArrayList<>();
                List<FormsManager.ExcelDataFormat> dataFormats = new ArrayList<>();


                // Headers and data formats are two parallel lists, and the data cells below must
                // follow the same order. Adding or moving a column means changing all three
                // places.
                headers.add(colId.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                headers.add(colNeupreis.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                headers.add(colBeschreibungDe.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                headers.add(colBeschreibungIt.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                headers.add(colTyp.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                headers.add(colArbeitskategorie.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                for (TableColumn<?, ?> cg : colGroups) {
                    headers.add(cg.getText());
                    dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                }
                headers.add(colEinheitspreis.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
                headers.add(colMasseAusschreibung.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.NUMBER);
                // Eight extra header columns: two descriptions and the factors A to F. They match
                // the eight empty cells in the data row and the columns of the quantity lines.
                if (withMassen) {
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
                for (TableColumn<?, ?> cg : colVarianten) {
                    headers.add(cg.getText());
                    dataFormats.add(FormsManager.ExcelDataFormat.NUMBER);
                }
                headers.add(colMasseVariante.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.NUMBER);

                for (TableColumn<?, ?> cg : colBaufortschritte) {
                    headers.add(cg.getText());
                    dataFormats.add(FormsManager.ExcelDataFormat.NUMBER);
                }
                headers.add(colMasseAbrechnung.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.NUMBER);

                headers.add(colMasseinheitDe.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                headers.add(colMasseinheitIt.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);


                headers.add(colBetragAngebot.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
                headers.add(colBetragVariante.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
                headers.add(colBetragDelta.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.PERCENTAGE);
                headers.add(colDifferenzVariante.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
                // endregion << Header >>
                // region << Daten >>
                List<List<FormsManager.ExcelDataCell>> data = new ArrayList<>();
                List<Leistung3AngebotVariante> leistungenOfInterest = new ArrayList<>();
                // Alle takes every row of the backing list, the current-view option takes the
                // filtered rows, and Selektiert takes the selected rows, group rows included. Any
                // other choice exports only headers.
                if (positionenAuswahl == ExportUtil.Positionen.Alle) {
                    leistungenOfInterest.addAll(tableFilter.getBackingList());
                } else if (positionenAuswahl == ExportUtil.Positionen.AktuelleAnsichtFilter) {
                    leistungenOfInterest.addAll(tableFilter.getFilteredList());
                } else if (positionenAuswahl == ExportUtil.Positionen.Selektiert) {
                    leistungenOfInterest.addAll(tblLeistungsverzeichnis.getSelectionModel().getSelectedItems());
                }
                for (Leistung3AngebotVariante lvg : leistungenOfInterest) {

                    List<FormsManager.ExcelDataCell> datai = new ArrayList<>();
                    data.add(datai);

                    FormsManager.ExcelDataCell.Options.Builder builder = FormsManager.newInstanceOptionsBuilder(lvg);
                    FormsManager.ExcelDataCell.Options options = builder.build();

                    datai.add(new FormsManager.ExcelDataCell(lvg.getIdComposed(), options));
                    datai.add(new FormsManager.ExcelDataCell(lvg.neupreisInfoAngebotVarianteProperty().get(), options));
                    datai.add(new FormsManager.ExcelDataCell(lvg.descriptionShortDeProperty().get(), options));
                    datai.add(new FormsManager.ExcelDataCell(lvg.descriptionShortItProperty().get(), options));


                    // A null type gives an empty cell. The type codes are two characters long, and
                    // a measured position shows as blanks.
                    LeistungTyp lt = lvg.typProperty().get();
                    String lts = null;
                    if (lt != null) {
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
                    datai.add(new FormsManager.ExcelDataCell(lvg.einheitspreisAngebotProperty().get(), options));
                    datai.add(new FormsManager.ExcelDataCell(lvg.masseProperty().get(), options));

                    // Column index where the quantity lines start. With six fixed columns, the
                    // group columns and two more, two groups give 6 + 2 + 2 = 10.
                    int indexMassen = datai.size(); // Startspalte der Massenzeilen
                    if (withMassen) {
                        // Placeholders so the position row lines up with the eight extra header
                        // columns.
                        for (int i = 0; i < 8; i++) {
                            datai.add(new FormsManager.ExcelDataCell(null, options)); // Massendaten
                        }
                    }

                    // region << delta >>
                    FormsManager.ExcelDataCell.Options optionsA = builder.build();
                    BigDecimal perc = null;
                    BigDecimal d = lvg.deltaAngebotVarianteProperty().get();
                    if (d != null) {
                        perc = BigDecimalUtil.getPercentage(d);
                        if (perc != null && perc.compareTo(BigDecimal.ZERO) != 0) {
                            if (perc.compareTo(BigDecimal.ZERO) > 0) {
                                // Thresholds: above 0.2 is red, from just above 0 up to 0.2 is
                                // light red, below -0.2 is green, and from -0.2 up to just below 0
                                // is light green. For example 0.25 is red and -0.1 is light green.
                                if (perc.compareTo(BigDecimal.valueOf(0.2)) > 0) { // größer 20%
                                    optionsA = builder.fillForegroundColor(FormsManager.RGB_RED).build();
                                } else {
                                    optionsA = builder.fillForegroundColor(FormsManager.RGB_RED_LIGHT).build();
                                }
                            } else {
                                if (perc.compareTo(BigDecimal.valueOf(-0.2)) < 0) { // kleiner - 20%
                                    optionsA = builder.fillForegroundColor(FormsManager.RGB_GREEN).build();
                                } else {
                                    optionsA = builder.fillForegroundColor(FormsManager.RGB_GREEN_LIGHT).build();
                                }
                            }
                        }
                    }
                    // endregion << delta >>

                    // und nun Massen
                    for (TableColumn<?, ?> cg : colVarianten) {
                        Integer vId = colVariantenId.get(cg);
                        datai.add(new FormsManager.ExcelDataCell(lvg.masseVarianteProperty(vId).get(), options));
                    }
                    // The variant quantity is only coloured when it has a value.
                    datai.add(new FormsManager.ExcelDataCell(lvg.masseVarianteProperty().get(), lvg.masseVarianteProperty().get() == null ? options : optionsA));// Variante erhält farbe
                    for (TableColumn<?, ?> cg : colBaufortschritte) {
                        Integer bfId = colBaufortschritteId.get(cg);
                        datai.add(new FormsManager.ExcelDataCell(lvg.masseBaufortschrittProperty(bfId).get(), options)); // in der Abrechnung keine Farbe
                    }
                    datai.add(new FormsManager.ExcelDataCell(lvg.masseAbrechnungProperty().get(), options));
                    datai.add(new FormsManager.ExcelDataCell(lvg.masseinheitDeProperty().get(), options));
                    datai.add(new FormsManager.ExcelDataCell(lvg.masseinheitItProperty().get(), options));

                    datai.add(new FormsManager.ExcelDataCell(lvg.betragAngebotProperty().get(), options));
                    // Variant amount and delta percentage share the delta colour, and the
                    // remaining amount cells stay uncoloured.
                    datai.add(new FormsManager.ExcelDataCell(lvg.betragAngebotVarianteProperty().get(), optionsA));
                    datai.add(new FormsManager.ExcelDataCell(perc, optionsA));
                    datai.add(new FormsManager.ExcelDataCell(lvg.betragDifferenzVarianteProperty().get(), options));

                    // Quantity lines follow directly under their position row. They only exist
                    // when the position has a linked entry.
                    if (withMassen && lvg.bf != null) {
                        for (MasseVariante m : lvg.bf.getMasseVariante()) {
                            // A null flag counts as not being a subtotal.
                            if (m.isZwischensumme() != null && m.isZwischensumme()) {
                                // Zwischensummen nicht exportieren
                                continue;
                            }
                            List<FormsManager.ExcelDataCell> datam = new ArrayList<>();
                            data.add(datam);

                            // Empty cells up to indexMassen so the descriptions land under the two
                            // extra description headers.
                            for (int i = 0; i < indexMassen; i++) {
                                datam.add(new FormsManager.ExcelDataCell(null, options)); // vor relevante Daten
                            }


                            LanguageString lsDe = LanguageStringUtil.retrieveLanguageString(m.getBeschreibung(), "de");
                            LanguageString lsIt = LanguageStringUtil.retrieveLanguageString(m.getBeschreibung(), "it");
                            // A missing translation is exported as an empty string, not null.
                            datam.add(new FormsManager.ExcelDataCell(lsDe == null ? "" : lsDe.getValue(), options));
                            datam.add(new FormsManager.ExcelDataCell(lsIt == null ? "" : lsIt.getValue(), options));

                            // After the two descriptions and the six factors, the computed
                            // quantity is the ninth cell. It falls in the first column after the
                            // eight extra ones: the first variant column, or the variant quantity
                            // column when there are no variants.
                            datam.add(new FormsManager.ExcelDataCell(m.getA(), options));
                            datam.add(new FormsManager.ExcelDataCell(m.getB(), options));
                            datam.add(new FormsManager.ExcelDataCell(m.getC(), options));
                            datam.add(new FormsManager.ExcelDataCell(m.getD(), options));
                            datam.add(new FormsManager.ExcelDataCell(m.getE(), options));
                            datam.add(new FormsManager.ExcelDataCell(m.getF(), options));
                            datam.add(new FormsManager.ExcelDataCell(MassenUtil.getMasse(m, projectCache), options));
                        }
                    }


                }
                // endregion << Daten >>
                // region << export >>
                FormsManager.exportTable("Werte", headers, dataFormats, data);
                // endregion << export >>
            }
        } catch (Exception e) {
            // Any failure while exporting is logged and shown to the user, and no file is written
            // by this call.
            LOGGER.warning(e.getMessage());
            // Errormessage
            DialogUtil.showAlertDialog(e, owner);
        }
    }
    // endregion << Export >>
}
