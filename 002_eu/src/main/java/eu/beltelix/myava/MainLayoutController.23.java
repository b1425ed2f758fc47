package eu.beltelix.myava;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.RichtpreisVerzeichnis;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.ExportUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.RichtpreisUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import java.math.BigDecimal;
import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.logging.Logger;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.layout.BorderPane;
import org.controlsfx.control.PropertySheet;

public class MainLayoutController extends BorderPane implements Initializable {

    private static final Logger LOGGER = Logger.getLogger(MainLayoutController.class.getName());

    private MainScene mainScene;

    public record AlignUpdates(Optional<ButtonType> buttonType,
                               ObservableList<AbstractPaneLayoutController.ConsistencyProperty> listIssues) {
    }

    @FXML
    protected void handleConvertBZ_2023_2024() {

        try {
            LOGGER.info("About to convert LV 2023 to 2024");

            showUmkodierungDialog(getOwner());

            Callable<Map<String, String>> umkodierungMap = RichtpreisUtil::getProvinzUmkodierung2023To2024;

            List<RichtpreisUtil.AlignUpdate> alignUpdates = RichtpreisUtil.recodeProject(umkodierungMap,
                    mainScene.getProject(),
                    null);

            AlignUpdates aus = handleAlign(alignUpdates, getOwner());

            if (aus.buttonType.isPresent() && aus.buttonType.get() == ButtonType.YES) {

                Set<RichtpreisUtil.AlignUpdate> doNotChangeFor = new HashSet<>();

                for (AbstractPaneLayoutController.ConsistencyProperty cp : aus.listIssues) {
                    if (!cp.applyProperty().get() && cp.getApplyValue() instanceof RichtpreisUtil.AlignUpdate au) {
                        LOGGER.info("Do not change for " + au.kodex);
                        doNotChangeFor.add(au);
                    }
                }

                // 2024 umkodierung
                // summarize all UpdateValues before
                BigDecimal bdSumBefore = new ProjectCache(mainScene.getProject()).getSumAllMergedSorted();

                RichtpreisUtil.recodeProject(umkodierungMap, mainScene.getProject(), doNotChangeFor);

                // summarize all UpdateValues after
                BigDecimal bdSumAfter = new ProjectCache(mainScene.getProject()).getSumAllMergedSorted();

                // check that the project sum stayed equal
                if (bdSumBefore.compareTo(bdSumAfter) != 0) {
                    DialogUtil.showAlertDialog(new Exception("Projekt Summe vor ("
                                    + bdSumBefore
                                    + ") und nach ("
                                    + bdSumAfter
                                    + ") der Umwandlung stimmen nicht überein. Kontaktieren Sie den myAVA Support mit der avax Datei!"),
                            getOwner());
                }

                handleAccordion(true);

            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    protected void handleAlignRPV(URL url) {

        try {
            LOGGER.info("About to align RPV " + url);

            RichtpreisVerzeichnis rpv = RichtpreisUtil.loadRichtpreisReadOnly(url);

            LOGGER.info("Load RPV: " + rpv);

            if (mainScene.getProject() != null) {

                List<RichtpreisUtil.AlignUpdate> alignUpdates = RichtpreisUtil.alignProject(mainScene.getProject(),
                        rpv.getRichtpreis(),
                        null);

                boolean hasMR = ProjectUtil.hasMassenReferenz(mainScene.getProject(), null);

                // if we got a MassenReferenz update as well, else do not
                if (hasMR) {

                    // work on a deep copy so the project itself stays unchanged
                    Project projCopy = ProjectSerDes.deepCopyJAXB(mainScene.getProject());

                    // apply updates to copy
                    RichtpreisUtil.alignProject(projCopy, rpv.getRichtpreis(), new HashSet<>());

                    List<RichtpreisUtil.AlignUpdate> alignUpdatesMR = RichtpreisUtil.alignDescriptionMassenReferenzen(projCopy, null);
                    alignUpdates.addAll(alignUpdatesMR);
                }

                AlignUpdates aus = handleAlign(alignUpdates, getOwner());

                if (aus.buttonType.isPresent() && aus.buttonType.get() == ButtonType.YES) {

                    Set<RichtpreisUtil.AlignUpdate> doNotChangeFor = new HashSet<>();

                    for (AbstractPaneLayoutController.ConsistencyProperty cp : aus.listIssues) {
                        if (!cp.applyProperty().get() && cp.getApplyValue() instanceof RichtpreisUtil.AlignUpdate au) {
                            LOGGER.info("Do not change for " + au.kodex);
                            doNotChangeFor.add(au);
                        }
                    }

                    RichtpreisUtil.alignProject(mainScene.getProject(), rpv.getRichtpreis(), doNotChangeFor);

                    if (hasMR) {
                        RichtpreisUtil.alignDescriptionMassenReferenzen(mainScene.getProject(), doNotChangeFor);
                    }

                    handleAccordion(true);
                }
            }

        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleConvertPreisanalysenBZ_2023_2024() {

        try {
            LOGGER.info("About to convert Preisanalysen 2023 to 2024");

            if (mainScene.getProject() != null) {

                showUmkodierungDialog(getOwner());

                Project proj = mainScene.getProject();

                Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
                PropertySheet propertySheet = new PropertySheet();
                propertySheet.setModeSwitcherVisible(false);
                propertySheet.setSearchBoxVisible(false);

                ExportUtil exportUtil = new ExportUtil();
                ExportUtil.ExportOptions exportOptions = new ExportUtil.ExportOptions();

                exportOptions.put("PREISANALYSE_AUSWAHL_AUSSCHREIBUNG", new SimpleObjectProperty<>(Boolean.TRUE));
                propertySheet.getItems().add(exportUtil.new ExportItem("preisanalyseAuswahlAusschreibung", exportOptions.get("PREISANALYSE_AUSWAHL_AUSSCHREIBUNG")));

                exportOptions.put("PREISANALYSE_AUSWAHL_ANGEBOTE", new SimpleObjectProperty<>(Boolean.FALSE));
                propertySheet.getItems().add(exportUtil.new ExportItem("preisanalyseAuswahlAngebote", exportOptions.get("PREISANALYSE_AUSWAHL_ANGEBOTE")));

                BorderPane bp = new BorderPane();
                bp.setCenter(propertySheet);

                String headerText;
                if (LanguageResourceBundle.getLocalee() == Locale.ITALY) {
                    headerText = "Aggiornare analisi prezzo per";
                } else {
                    headerText = "Preisanalysen angleichen bei";
                }

                alert.setHeaderText(headerText);
                alert.getDialogPane().setContent(bp);

                if (getOwner() != null) {
                    alert.initOwner(getOwner());
                }

                Optional<ButtonType> result = alert.showAndWait();
                if (result.isPresent() && result.get() == ButtonType.OK) {

                    Boolean forAusschreibung = (Boolean) exportOptions.get("PREISANALYSE_AUSWAHL_AUSSCHREIBUNG").getValue();
                    Boolean forAngebote = (Boolean) exportOptions.get("PREISANALYSE_AUSWAHL_ANGEBOTE").getValue();

                    Callable<Map<String, String>> umkodierungMap = RichtpreisUtil::getProvinzUmkodierung2023To2024;

                    List<RichtpreisUtil.AlignUpdate> alignUpdates = RichtpreisUtil.recodePreisanalyse(umkodierungMap, "BOL24_", proj, null, forAusschreibung, forAngebote);
                    AlignUpdates aus = handleAlign(alignUpdates, getOwner());

                    if (aus.buttonType.isPresent() && aus.buttonType.get() == ButtonType.YES) {

                        Set<RichtpreisUtil.AlignUpdate> doNotChangeFor = new HashSet<>();

                        for (AbstractPaneLayoutController.ConsistencyProperty cp : aus.listIssues) {
                            if (!cp.applyProperty().get() && cp.getApplyValue() instanceof RichtpreisUtil.AlignUpdate au) {
                                LOGGER.info("Do not change for " + au.kodex);
                                doNotChangeFor.add(au);
                            }
                        }

                        RichtpreisUtil.recodePreisanalyse(umkodierungMap, "BOL24_", proj, doNotChangeFor, forAusschreibung, forAngebote);
                        handleAccordion(true);

                    }
                }
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    protected void handleAlignPA(URL url) {

        try {
            LOGGER.info("About to align Preisanalysen " + url);

            RichtpreisVerzeichnis rpv = RichtpreisUtil.loadRichtpreisReadOnly(url);

            LOGGER.info("Load RPV: " + rpv);

            if (mainScene.getProject() != null) {

                Project proj = mainScene.getProject();

                Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
                PropertySheet propertySheet = new PropertySheet();
                propertySheet.setModeSwitcherVisible(false);
                propertySheet.setSearchBoxVisible(false);

                ExportUtil exportUtil = new ExportUtil();
                ExportUtil.ExportOptions exportOptions = new ExportUtil.ExportOptions();

                exportOptions.put("PREISANALYSE_AUSWAHL_AUSSCHREIBUNG", new SimpleObjectProperty<>(Boolean.TRUE));
                propertySheet.getItems().add(exportUtil.new ExportItem("preisanalyseAuswahlAusschreibung", exportOptions.get("PREISANALYSE_AUSWAHL_AUSSCHREIBUNG")));

                exportOptions.put("PREISANALYSE_AUSWAHL_ANGEBOTE", new SimpleObjectProperty<>(Boolean.FALSE));
                propertySheet.getItems().add(exportUtil.new ExportItem("preisanalyseAuswahlAngebote", exportOptions.get("PREISANALYSE_AUSWAHL_ANGEBOTE")));

                exportOptions.put("PREISANALYSE_AUSWAHL_VARIANTE", new SimpleObjectProperty<>(Boolean.FALSE));
                propertySheet.getItems().add(exportUtil.new ExportItem("preisanalyseAuswahlVariante", exportOptions.get("PREISANALYSE_AUSWAHL_VARIANTE")));

                exportOptions.put("PREISANALYSE_AUSWAHL_ABRECHNUNG", new SimpleObjectProperty<>(Boolean.FALSE));
                propertySheet.getItems().add(exportUtil.new ExportItem("preisanalyseAuswahlAbrechnung", exportOptions.get("PREISANALYSE_AUSWAHL_ABRECHNUNG")));


                BorderPane bp = new BorderPane();
                bp.setCenter(propertySheet);

                String headerText;
                if (LanguageResourceBundle.getLocalee() == Locale.ITALY) {
                    headerText = "Aggiornare analisi prezzo per";
                } else {
                    headerText = "Preisanalysen angleichen bei";
                }

                alert.setHeaderText(headerText);
                alert.getDialogPane().setContent(bp);

                if (getOwner() != null) {
                    alert.initOwner(getOwner());
                }

                Optional<ButtonType> result = alert.showAndWait();
                if (result.isPresent() && result.get() == ButtonType.OK) {

                    Boolean forAusschreibung = (Boolean) exportOptions.get("PREISANALYSE_AUSWAHL_AUSSCHREIBUNG").getValue();
                    Boolean forAngebote = (Boolean) exportOptions.get("PREISANALYSE_AUSWAHL_ANGEBOTE").getValue();
                    Boolean forVariante = (Boolean) exportOptions.get("PREISANALYSE_AUSWAHL_VARIANTE").getValue();
                    Boolean forAbrechnung = (Boolean) exportOptions.get("PREISANALYSE_AUSWAHL_ABRECHNUNG").getValue();

                    List<RichtpreisUtil.AlignUpdate> alignUpdates = RichtpreisUtil.alignPALeistungen(proj, rpv, null, forAusschreibung, forAngebote);
                    AlignUpdates aus = handleAlign(alignUpdates, getOwner());

                    if (aus.buttonType.isPresent() && aus.buttonType.get() == ButtonType.YES) {

                        Set<RichtpreisUtil.AlignUpdate> doNotChangeFor = new HashSet<>();

                        for (AbstractPaneLayoutController.ConsistencyProperty cp : aus.listIssues) {
                            if (!cp.applyProperty().get() && cp.getApplyValue() instanceof RichtpreisUtil.AlignUpdate au) {
                                LOGGER.info("Do not change for " + au.kodex);
                                doNotChangeFor.add(au);
                            }
                        }

                        RichtpreisUtil.alignPALeistungen(proj, rpv, doNotChangeFor, forAusschreibung, forAngebote);

                        handleAccordion(true);

                    }
                }

            }

        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }

    }

    protected void handleAlignPreiserhebungen(URL url) {

        try {
            LOGGER.info("About to align Marktpreis Erhebungen " + url);

            RichtpreisVerzeichnis rpv = RichtpreisUtil.loadRichtpreisReadOnly(url);

            LOGGER.info("Load RPV: " + rpv);

            if (mainScene.getProject() != null) {

                Project proj = mainScene.getProject();

                Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
                PropertySheet propertySheet = new PropertySheet();
                propertySheet.setModeSwitcherVisible(false);
                propertySheet.setSearchBoxVisible(false);

                ExportUtil exportUtil = new ExportUtil();
                ExportUtil.ExportOptions exportOptions = new ExportUtil.ExportOptions();

                exportOptions.put("PREISANALYSE_AUSWAHL_AUSSCHREIBUNG", new SimpleObjectProperty<>(Boolean.TRUE));
                propertySheet.getItems().add(exportUtil.new ExportItem("preisanalyseAuswahlAusschreibung", exportOptions.get("PREISANALYSE_AUSWAHL_AUSSCHREIBUNG")));

                exportOptions.put("PREISANALYSE_AUSWAHL_ANGEBOTE", new SimpleObjectProperty<>(Boolean.FALSE));
                propertySheet.getItems().add(exportUtil.new ExportItem("preisanalyseAuswahlAngebote", exportOptions.get("PREISANALYSE_AUSWAHL_ANGEBOTE")));

                exportOptions.put("PREISANALYSE_AUSWAHL_VARIANTE", new SimpleObjectProperty<>(Boolean.FALSE));
                propertySheet.getItems().add(exportUtil.new ExportItem("preisanalyseAuswahlVariante", exportOptions.get("PREISANALYSE_AUSWAHL_VARIANTE")));

                exportOptions.put("PREISANALYSE_AUSWAHL_ABRECHNUNG", new SimpleObjectProperty<>(Boolean.FALSE));
                propertySheet.getItems().add(exportUtil.new ExportItem("preisanalyseAuswahlAbrechnung", exportOptions.get("PREISANALYSE_AUSWAHL_ABRECHNUNG")));


                BorderPane bp = new BorderPane();
                bp.setCenter(propertySheet);

                String headerText;
                if (LanguageResourceBundle.getLocalee() == Locale.ITALY) {
                    headerText = "Aggiornare analisi prezzo per";
                } else {
                    headerText = "Preisanalysen angleichen bei";
                }

                alert.setHeaderText(headerText);
                alert.getDialogPane().setContent(bp);

                if (getOwner() != null) {
                    alert.initOwner(getOwner());
                }

                Optional<ButtonType> result = alert.showAndWait();
                if (result.isPresent() && result.get() == ButtonType.OK) {

                    Boolean forAusschreibung = (Boolean) exportOptions.get("PREISANALYSE_AUSWAHL_AUSSCHREIBUNG").getValue();
                    Boolean forAngebote = (Boolean) exportOptions.get("PREISANALYSE_AUSWAHL_ANGEBOTE").getValue();
                    Boolean forVariante = (Boolean) exportOptions.get("PREISANALYSE_AUSWAHL_VARIANTE").getValue();
                    Boolean forAbrechnung = (Boolean) exportOptions.get("PREISANALYSE_AUSWAHL_ABRECHNUNG").getValue();

                    List<RichtpreisUtil.AlignUpdate> alignUpdates = RichtpreisUtil.alignPreiserhebungenLeistungen(proj, rpv,
                            null, forAusschreibung, forAngebote);
                    AlignUpdates aus = handleAlign(alignUpdates, getOwner());

                    if (aus.buttonType.isPresent() && aus.buttonType.get() == ButtonType.YES) {

                        Set<RichtpreisUtil.AlignUpdate> doNotChangeFor = new HashSet<>();

                        for (AbstractPaneLayoutController.ConsistencyProperty cp : aus.listIssues) {
                            if (!cp.applyProperty().get() && cp.getApplyValue() instanceof RichtpreisUtil.AlignUpdate au) {
                                LOGGER.info("Do not change for " + au.kodex);
                                doNotChangeFor.add(au);
                            }
                        }

                        RichtpreisUtil.alignPreiserhebungenLeistungen(proj, rpv, doNotChangeFor, forAusschreibung, forAngebote);

                        handleAccordion(true);

                    }
                }

            }

        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }

    }

    protected void handleRPVEditor(URL url, boolean readOnly, String rpvHint) {
        handleRPVEditor(url, readOnly, rpvHint, null, null);
    }

}
