package eu.beltelix.myava.ausschreibung;

import eu.beltelix.myava.AbstractPositionLayoutController;
import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.EinheitspreisBerechnungLayoutController;
import eu.beltelix.myava.MassenUpdatable;
import eu.beltelix.myava.RichtpreisAddable;
import eu.beltelix.myava.beans.Leistung3;
import eu.beltelix.myava.beans.Masse3Leistung;
import eu.beltelix.myava.beans.Position3View;
import eu.beltelix.myava.forms.FormsManager;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.util.table.TableFilter2;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.ExportUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.MassenUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Logger;
import javafx.beans.property.SimpleObjectProperty;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Tab;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.stage.Window;

public class LeistungLayout3Controller extends AbstractPositionLayoutController<Leistung3> implements Initializable,
        Cleanable, RichtpreisAddable, MassenUpdatable {

    protected Window owner;
    boolean viewOnly;

    private final static Logger LOGGER = Logger.getLogger(LeistungLayout3Controller.class
            .getName());
    ProjectCache projectCache;
    Properties props;
    @FXML
    TableView<Leistung3> tblLeistungsverzeichnis;
    TableFilter2<Leistung3> tableFilter;
    @FXML
    TableColumn<Leistung3, String> colNr;
    @FXML
    TableColumn<Leistung3, String> colId;
    @FXML
    TableColumn<Leistung3, LeistungTyp> colTyp;
    @FXML
    TableColumn<Leistung3, String> colNeupreis;
    @FXML
    TableColumn<Leistung3, String> colEventualPosition;
    @FXML
    TableColumn<Leistung3, String> colArbeitskategorie;
    final List<TableColumn<Leistung3, String>> colGroups = new ArrayList<>();
    final Map<TableColumn<Leistung3, String>, String> colGroupsId = new HashMap<>();
    @FXML
    TableColumn<Leistung3, String> colDescriptionShortDe;
    @FXML
    TableColumn<Leistung3, String> colDescriptionShortIt;
    @FXML
    TableColumn<Leistung3, String> colMasseinheitDe;
    @FXML
    TableColumn<Leistung3, String> colMasseinheitIt;
    @FXML
    TableColumn<Leistung3, BigDecimal> colEinheitspreisDelta;
    @FXML
    TableColumn<Leistung3, BigDecimal> colEinheitspreis;
    @FXML
    TableColumn<Leistung3, BigDecimal> colEinheitspreisWithDelta;
    @FXML
    TableColumn<Leistung3, BigDecimal> colMasseDelta;
    @FXML
    TableColumn<Leistung3, BigDecimal> colMasse;
    @FXML
    TableColumn<Leistung3, BigDecimal> colBetrag;
    @FXML
    TableColumn<Masse3Leistung, String> colBeschreibungDe;
    @FXML
    TableColumn<Masse3Leistung, String> colBeschreibungIt;
    @FXML
    Tab tabEinheitspreisBerechnung;

    @FXML
    protected void handleExportTable() {
        try {
            LOGGER.info("Export");

            ExportUtil.ExportOptions exportOptions = new ExportUtil.ExportOptions();
            exportOptions.
                    put("POSITIONEN", new SimpleObjectProperty<>(ExportUtil.Positionen.AktuelleAnsichtFilter));
            exportOptions.
                    put("MIT_MASSENZEILEN", new SimpleObjectProperty<>(Boolean.FALSE));
            ExportUtil exportUtil = new ExportUtil();
            boolean proceed = exportUtil.showExportOptionsDialog(projectCache.getInformation(), owner, exportOptions);
            if (proceed) {
                boolean withEinheitspreisDelta = false;
                boolean withZusatzinfo = false;
                boolean withZusatzvermerk = false;
                boolean withMassen = false;

                ExportUtil.Positionen positionenAuswahl = ExportUtil.Positionen.AktuelleAnsichtFilter;
                if (exportOptions.containsKey("POSITIONEN") &&
                        exportOptions.get("POSITIONEN").getValue() instanceof ExportUtil.Positionen p){
                    positionenAuswahl = p;
                }
                List<Leistung3> leistungenOfInterest = new ArrayList<>();
                if (positionenAuswahl == ExportUtil.Positionen.Alle) {
                    leistungenOfInterest.addAll(tableFilter.getBackingList());
                } else if (positionenAuswahl == ExportUtil.Positionen.AktuelleAnsichtFilter) {
                    leistungenOfInterest.addAll(tableFilter.getFilteredList());
                } else if (positionenAuswahl == ExportUtil.Positionen.Selektiert) {
                    leistungenOfInterest.addAll(tblLeistungsverzeichnis.getSelectionModel().getSelectedItems());
                }
                leistungenOfInterest.sort(
                        new Position3View.Position3Comparator(tableFilter.getBackingList(), ProjectUtil.isKodexSortingNumeric(projectCache.getInformation()), null));

                for (Leistung3 lvg : leistungenOfInterest) {
                    if (lvg != null) {
                        if (lvg.getEinheitspreisDelta() != null) {
                            withEinheitspreisDelta = true;
                        }
                        if (lvg.l != null) {
                            Position.Beschreibung pbDe = LanguageStringUtil.retrieveBeschreibung(lvg.l.getBeschreibung(), "de");
                            if (pbDe != null) {
                                if (pbDe.getZusatzinfo() != null && !pbDe.getZusatzinfo().trim().isEmpty()) {
                                    withZusatzinfo = true;
                                }
                                if (pbDe.getZusatzvermerk() != null && !pbDe.getZusatzvermerk().trim().isEmpty()) {
                                    withZusatzvermerk = true;
                                }
                            }
                            Position.Beschreibung pbIt = LanguageStringUtil.retrieveBeschreibung(lvg.l.getBeschreibung(), "it");
                            if (pbIt != null) {
                                if (pbIt.getZusatzinfo() != null && !pbIt.getZusatzinfo().trim().isEmpty()) {
                                    withZusatzinfo = true;
                                }
                                if (pbIt.getZusatzvermerk() != null && !pbIt.getZusatzvermerk().trim().isEmpty()) {
                                    withZusatzvermerk = true;
                                }
                            }
                        }
                    }
                }
                if (exportOptions.containsKey("MIT_MASSENZEILEN") &&
                        exportOptions.get("MIT_MASSENZEILEN").getValue() instanceof Boolean mitMassenzeilen) {
                    withMassen = mitMassenzeilen;
                }

                List<String> headers = new ArrayList<>();
                List<FormsManager.ExcelDataFormat> dataFormats = new ArrayList<>();
                if (colNr.isVisible()) {
                    headers.add(colNr.getText());
                    dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                }
                headers.add(colId.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                headers.add(colNeupreis.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                if (colEventualPosition.isVisible()) {
                    headers.add(colEventualPosition.getText());
                    dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                }
                headers.add(colDescriptionShortDe.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                headers.add(colDescriptionShortIt.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                headers.add(resourceBundleHelper.getResourceString("tbl.column.langtextDE"));
                dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                headers.add(resourceBundleHelper.getResourceString("tbl.column.langtextIT"));
                dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                if (withZusatzinfo) {
                    headers.add(resourceBundleHelper.getResourceString("zusatzinfoDE"));
                    dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                    headers.add(resourceBundleHelper.getResourceString("zusatzinfoIT"));
                    dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                }
                if (withZusatzvermerk) {
                    headers.add(resourceBundleHelper.getResourceString("zusatzvermerkDE"));
                    dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                    headers.add(resourceBundleHelper.getResourceString("zusatzvermerkIT"));
                    dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                }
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
                if (withEinheitspreisDelta) {
                    headers.add(colEinheitspreisDelta.getText());
                    dataFormats.add(FormsManager.ExcelDataFormat.PERCENTAGE);
                    headers.add(colEinheitspreisWithDelta.getText());
                    dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
                }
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
                    headers.add("=");
                    dataFormats.add(FormsManager.ExcelDataFormat.NUMBER);
                }
                headers.add(colMasse.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.NUMBER);
                headers.add(colMasseinheitDe.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                headers.add(colMasseinheitIt.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                headers.add(colMasseDelta.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.PERCENTAGE);
                headers.add(colBetrag.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);

                //data
                List<List<FormsManager.ExcelDataCell>> data = new ArrayList<>();
                for (Leistung3 lvg : leistungenOfInterest) {
                    List<FormsManager.ExcelDataCell> datai = new ArrayList<>();
                    data.add(datai);
                    FormsManager.ExcelDataCell.Options options = FormsManager.newInstanceOptionsBuilder(lvg).build();

                    if (colNr.isVisible()) {
                        datai.add(new FormsManager.ExcelDataCell(lvg.getNr(), options));
                    }
                    datai.add(new FormsManager.ExcelDataCell(lvg.getIdComposed(), options));
                    datai.add(new FormsManager.ExcelDataCell(lvg.neupreisInfoProperty().get(), options));
                    if (colEventualPosition.isVisible()) {
                        datai.add(new FormsManager.ExcelDataCell(lvg.eventualPositionInfoProperty().get(), options));
                    }
                    datai.add(new FormsManager.ExcelDataCell(lvg.descriptionShortDeProperty().get(), options));
                    datai.add(new FormsManager.ExcelDataCell(lvg.descriptionShortItProperty().get(), options));
                    datai.add(new FormsManager.ExcelDataCell(lvg.descriptionLongDeProperty().get(), options));
                    datai.add(new FormsManager.ExcelDataCell(lvg.descriptionLongItProperty().get(), options));
                    if (withZusatzinfo || withZusatzvermerk) {
                        String zusatzinfoDe = "", zusatzinfoIt = "", zusatzvermerkDe = "", zusatzvermerkIt = "";
                        if (lvg.l != null) {
                            Position.Beschreibung pbDe = LanguageStringUtil.retrieveBeschreibung(lvg.l.getBeschreibung(), "de");
                            Position.Beschreibung pbIt = LanguageStringUtil.retrieveBeschreibung(lvg.l.getBeschreibung(), "it");
                            if (pbDe != null) {
                                if (pbDe.getZusatzinfo() != null && !pbDe.getZusatzinfo().trim().isEmpty()) {
                                    zusatzinfoDe = pbDe.getZusatzinfo().trim();
                                }
                                if (pbDe.getZusatzvermerk() != null && !pbDe.getZusatzvermerk().trim().isEmpty()) {
                                    zusatzvermerkDe = pbDe.getZusatzvermerk().trim();
                                }
                            }
                            if (pbIt != null) {
                                if (pbIt.getZusatzinfo() != null && !pbIt.getZusatzinfo().trim().isEmpty()) {
                                    zusatzinfoIt = pbIt.getZusatzinfo().trim();
                                }
                                if (pbIt.getZusatzvermerk() != null && !pbIt.getZusatzvermerk().trim().isEmpty()) {
                                    zusatzvermerkIt = pbIt.getZusatzvermerk().trim();
                                }
                            }
                        }

                        if (withZusatzinfo) {
                            datai.add(new FormsManager.ExcelDataCell(zusatzinfoDe, options));
                            datai.add(new FormsManager.ExcelDataCell(zusatzinfoIt, options));
                        }
                        if (withZusatzvermerk) {
                            datai.add(new FormsManager.ExcelDataCell(zusatzvermerkDe, options));
                            datai.add(new FormsManager.ExcelDataCell(zusatzvermerkIt, options));
                        }
                    }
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
                    datai.add(new FormsManager.ExcelDataCell(lvg.einheitspreisProperty().get(), options));
                    if (withEinheitspreisDelta) {
                        BigDecimal d = lvg.einheitspreisDeltaProperty().get();
                        if (d != null) {
                            datai.add(new FormsManager.ExcelDataCell(BigDecimalUtil.getPercentage(d), options));
                        } else {
                            datai.add(new FormsManager.ExcelDataCell((String) null, options));
                        }
                        datai.add(new FormsManager.ExcelDataCell(lvg.getEinheitspreisWithDeltaProperty().get(), options));
                    }
                    int indexMassen = datai.size();
                    if (withMassen) {
                        for (int i = 0; i < 9; i++) {
                            datai.add(new FormsManager.ExcelDataCell((String) null, options));
                        }
                    }
                    datai.add(new FormsManager.ExcelDataCell(lvg.masseProperty().get(), options));
                    datai.add(new FormsManager.ExcelDataCell(lvg.masseinheitDeProperty().get(), options));
                    datai.add(new FormsManager.ExcelDataCell(lvg.masseinheitItProperty().get(), options));
                    BigDecimal d = lvg.masseDeltaProperty().get();
                    if (d != null) {
                        datai.add(new FormsManager.ExcelDataCell(BigDecimalUtil.getPercentage(d), options));
                    } else {
                        datai.add(new FormsManager.ExcelDataCell((String) null, options));
                    }
                    datai.add(new FormsManager.ExcelDataCell(lvg.betragProperty().get(), options));

                    if (withMassen && lvg.l!=null) {
                        for (Masse m : lvg.l.getMasse()) {
                            if (m.isZwischensumme()!=null && m.isZwischensumme()) {
                                continue;
                            }
                            List<FormsManager.ExcelDataCell> datam = new ArrayList<>();
                            data.add(datam);
                            for (int i=0;i<indexMassen;i++) {
                                datam.add(new FormsManager.ExcelDataCell((String) null, options));
                            }
                            LanguageString lsDe = LanguageStringUtil.retrieveLanguageString(m.getBeschreibung(), "de");
                            LanguageString lsIt = LanguageStringUtil.retrieveLanguageString(m.getBeschreibung(), "it");
                            datam.add(new FormsManager.ExcelDataCell(lsDe==null ? "" : lsDe.getValue(), options));
                            datam.add(new FormsManager.ExcelDataCell(lsIt==null ? "" : lsIt.getValue(), options));
                            datam.add(new FormsManager.ExcelDataCell(m.getA(), options));
                            datam.add(new FormsManager.ExcelDataCell(m.getB(), options));
                            datam.add(new FormsManager.ExcelDataCell(m.getC(), options));
                            datam.add(new FormsManager.ExcelDataCell(m.getD(), options));
                            datam.add(new FormsManager.ExcelDataCell(m.getE(), options));
                            datam.add(new FormsManager.ExcelDataCell(m.getF(), options));
                            datam.add(new FormsManager.ExcelDataCell(MassenUtil.getMasse(m, projectCache), options));
                            datam.add(new FormsManager.ExcelDataCell((String) null, options));
                            datam.add(new FormsManager.ExcelDataCell(lvg.masseinheitDeProperty().get(), options));
                            datam.add(new FormsManager.ExcelDataCell(lvg.masseinheitItProperty().get(), options));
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

    private void updateEinheitspreisBerechnungTab(Leistung3 l3, boolean doViewOnly) {
        tabEinheitspreisBerechnung.setDisable(!l3.isLeaf());
        if (l3.isLeaf()) {
            try {
                ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/EinheitspreisBerechnungLayout");
                FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/EinheitspreisBerechnungLayout.fxml"), resourceBundle);
                Node node = fxmlLoader.load();
                EinheitspreisBerechnungLayoutController layoutController = fxmlLoader.getController();
                boolean viewOnly = false;
                if (node != null) {
                    if (!doViewOnly && l3.getNeupreis()!=null && l3.getNeupreis()) {
                        viewOnly = false;
                    } else {
                        viewOnly = true;
                    }
                }
                layoutController.updateData(l3, props, viewOnly);
                tabEinheitspreisBerechnung.setContent(node);
            } catch (
                    IOException e) {
                LOGGER.warning(e.getMessage());
                DialogUtil.showAlertDialog(e, owner);
            }
        }

        else {
            tabEinheitspreisBerechnung.setContent(null);
        }
    }
}
