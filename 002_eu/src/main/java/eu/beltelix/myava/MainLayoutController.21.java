package eu.beltelix.myava;

import eu.beltelix.myava.project._2017.Bauteil;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.AvaxUtil;
import eu.beltelix.myava.util.ExportUtil;
import eu.beltelix.myava.util.ImageUtil;
import eu.beltelix.myava.util.LeistungPositionUtil;
import eu.beltelix.myava.util.MassbuchUtil;
import eu.beltelix.myava.util.MiscellaneousUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.RichtpreisUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.logging.Logger;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TextInputDialog;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

public class MainLayoutController extends BorderPane implements Initializable {

    public enum ImportTyp {
        AVAX,
        AVAX_PDF,
        LV_2017,
        ARCHITEXT,
        KOSTEN32,
        XML_SIX,
        XML_PWE,
        WELREVIA,
        GAEB32X81,
        GAEB32X82,
        EXCEL_LEISTUNGEN,
        EXCEL_MASSEN,
        EXCEL_PRIMUS,
        ANLAGE_C1,
        XCA,
        ARCHVISION,
        IFC
    }

    public record AlignUpdates(Optional<ButtonType> buttonType, ObservableList<AbstractPaneLayoutController.ConsistencyProperty> listIssues) { }

    private static final Logger LOGGER = Logger.getLogger(MainLayoutController.class.getName());

    private ResourceBundleHelper resourceBundleHelper;

    private MainScene mainScene;


    // Handlers for Import/Export

    @FXML
    protected void handleImportAnlageC1() {
        try {
            LOGGER.info("About to start importing Anlage C1");
            switchToLeistungen(ImportTyp.ANLAGE_C1);
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleExportAnlageC1() {
        try {
            LOGGER.info("About to export Anlage C1");
            ExportUtil exportUtil = new ExportUtil();
            exportUtil.exportAnlageC1(mainScene.getProject(), getOwner());
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleReduceImageSizes() {
        try {
            LOGGER.info("About to reduce images");
            TextInputDialog dialog = new TextInputDialog ("500000");
            dialog.setTitle(resourceBundleHelper.getResourceString("dialog.bildgroesse"));
            dialog.setHeaderText(resourceBundleHelper.getResourceString("dialog.bildgroesse"));
            dialog.setContentText(resourceBundleHelper.getResourceString("dialog.bildgroesseMaximal") + ":");
            if (getOwner() != null)
                dialog.initOwner(getOwner());
            Optional<String> result = dialog.showAndWait();
            if (result.isPresent()) {
                String s = result.get().trim();
                int maxBytes = Integer.parseInt(s);
                LOGGER.info("Max Bytes: " + maxBytes);

                if (mainScene.getProject() != null) {
                    int cnt = ImageUtil.reduceImage(mainScene.getProject(), maxBytes);

                    DialogUtil.showInformationDialog(
                            resourceBundleHelper.getResourceString("dialog.bildgroesse"),
                            resourceBundleHelper.getResourceString("dialog.bildgroesse"),
                            cnt + " " + resourceBundleHelper.getResourceString("dialog.bildgroesseReduziert"),
                            getOwner());
                }
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleRemoveImages() {
        try {
            LOGGER.info("About to remove images");
            Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
            alert.setHeaderText(resourceBundleHelper.getResourceString("dialog.bildloeschen"));
            alert.setContentText(resourceBundleHelper.getResourceString("dialog.bildloeschenFortfahren"));
            if (getOwner() != null)
                alert.initOwner(getOwner());
            Optional<ButtonType> result = alert.showAndWait();

            if (result.isPresent() && result.get() == ButtonType.OK) {
                if (mainScene.getProject() != null) {
                    int cnt = ImageUtil.removeAllImages(mainScene.getProject());
                    LOGGER.info("Remove " + cnt + " images");
                }
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleMiscellaneous() {
        try {
            LOGGER.info("About to handle Miscellaneous");
            MiscellaneousUtil miscUtil = new MiscellaneousUtil();
            miscUtil.showDialog(mainScene.getProject(), getOwner());
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleExtended() {
        try {
            LOGGER.info("About to handle Extended");
            TabPane tabPane = new TabPane();
            tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);

            Tab tabXML = new Tab("XML");
            tabPane.getTabs().add(tabXML);

            Button buttonXML = new Button("XML to Clipboard");
            buttonXML.setOnAction(event -> _lambda$handleExtended$0(event));
            tabXML.setContent(buttonXML);

            // Massbuch
            Tab tabMassbuchPositionen = new Tab("Massbuch");
            tabPane.getTabs().add(tabMassbuchPositionen);
            VBox vBox = new VBox();
            tabMassbuchPositionen.setContent(vBox);

            Button buttonPreview = new Button("Check Massbuch Kollisionen");
            vBox.getChildren().add(buttonPreview);
            buttonPreview.setOnAction(event -> _lambda$handleExtended$1(event));

            Button buttonExecute = new Button("Fix Massbuch Kollisionen");
            vBox.getChildren().add(buttonExecute);
            buttonExecute.setOnAction(event -> _lambda$handleExtended$2(event));

            StackPane secondaryLayout = new StackPane();
            secondaryLayout.getChildren().add(tabPane);

            Scene secondScene = new Scene(secondaryLayout, 230, 100);

            // New window (Stage)
            Stage newWindow = new Stage();
            newWindow.setTitle("Extended Stage");
            newWindow.setScene(secondScene);
            newWindow.setAlwaysOnTop(true);

            if (getOwner() != null) {
                newWindow.setX(getOwner().getX() + 200);
                newWindow.setY(getOwner().getY() + 100);
            }

            newWindow.show();
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleDangerAusschreibungBauteileToLeistungen() {
        try {
            LOGGER.info("handleDangerAusschreibungBauteileToLeistungen");

            Optional<ButtonType> result = DialogUtil.showConfirmationDialog(null,
                    resourceBundleHelper.getResourceString("dialog.bauteileZuLeistungenAusschreibung"),
                    resourceBundleHelper.getResourceString("dialog.loeschenFortfahren"),
                    getOwner());
            if (result.isPresent() && result.get() == ButtonType.OK) {
                AvaxUtil.updateProjectBauteileAsLeistungen(mainScene.getProject());

                handleAccordion(true);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleDangerEliminateAusschreibungEinheitspreis() {
        try {
            LOGGER.info("handleDangerEliminateAusschreibungEinheitspreis");

            Optional<ButtonType> result = DialogUtil.showConfirmationDialog(
                    resourceBundleHelper.getResourceString("dialog.loeschen"),
                    resourceBundleHelper.getResourceString("dialog.loeschenEinheitspreisAusschreibung"),
                    resourceBundleHelper.getResourceString("dialog.loeschenFortfahren"),
                    getOwner());
            if (result.isPresent() && result.get() == ButtonType.OK) {
                ProjectUtil.doDeleteAusschreibungEinheitspreis(mainScene.getProject());

                handleAccordion(true);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleDangerEliminateAusschreibungMassenAll() {
        try {
            LOGGER.info("handleDangerEliminateAusschreibungMassenAll");

            Optional<ButtonType> result = DialogUtil.showConfirmationDialog(
                    resourceBundleHelper.getResourceString("dialog.loeschen"),
                    resourceBundleHelper.getResourceString("dialog.loeschenMassenAusschreibungAll"),
                    resourceBundleHelper.getResourceString("dialog.loeschenFortfahren"),
                    getOwner());
            if (result.isPresent() && result.get() == ButtonType.OK) {
                ProjectUtil.doDeleteAusschreibungMassen(mainScene.getProject(), ProjectUtil.MASSEN_DELETE.ALL);

                handleAccordion(true);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleDangerEliminateAusschreibungMassen0() {
        try {
            LOGGER.info("handleDangerEliminateAusschreibungMassen0");

            Optional<ButtonType> result = DialogUtil.showConfirmationDialog(
                    resourceBundleHelper.getResourceString("dialog.loeschen"),
                    resourceBundleHelper.getResourceString("dialog.loeschenMassenAusschreibung0"),
                    resourceBundleHelper.getResourceString("dialog.loeschenFortfahren"),
                    getOwner());
            if (result.isPresent() && result.get() == ButtonType.OK) {
                ProjectUtil.doDeleteAusschreibungMassen(mainScene.getProject(), ProjectUtil.MASSEN_DELETE.MENGE_0);

                handleAccordion(true);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleDangerEliminateAusschreibungMassenNull() {
        try {
            LOGGER.info("handleDangerEliminateAusschreibungMassenNull");

            Optional<ButtonType> result = DialogUtil.showConfirmationDialog(
                    resourceBundleHelper.getResourceString("dialog.loeschen"),
                    resourceBundleHelper.getResourceString("dialog.loeschenMassenAusschreibungNull"),
                    resourceBundleHelper.getResourceString("dialog.loeschenFortfahren"),
                    getOwner());
            if (result.isPresent() && result.get() == ButtonType.OK) {
                ProjectUtil.doDeleteAusschreibungMassen(mainScene.getProject(), ProjectUtil.MASSEN_DELETE.MENGE_NULL);

                handleAccordion(true);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleDangerEliminateAusschreibungMassenZwischensumme() {
        try {
            LOGGER.info("handleDangerEliminateAusschreibungMassenZwischensumme");

            Optional<ButtonType> result = DialogUtil.showConfirmationDialog(
                    resourceBundleHelper.getResourceString("dialog.loeschen"),
                    resourceBundleHelper.getResourceString("dialog.loeschenMassenAusschreibungZwischensumme"),
                    resourceBundleHelper.getResourceString("dialog.loeschenFortfahren"),
                    getOwner());
            if (result.isPresent() && result.get() == ButtonType.OK) {
                ProjectUtil.doDeleteAusschreibungMassen(mainScene.getProject(), ProjectUtil.MASSEN_DELETE.ZWISCHENSUMME);

                handleAccordion(true);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleDangerEliminateMassenReferenzen() {
        try {
            LOGGER.info("handleDangerEliminateMassenReferenzen");

            Optional<ButtonType> result = DialogUtil.showConfirmationDialog(
                    resourceBundleHelper.getResourceString("dialog.loeschen"),
                    resourceBundleHelper.getResourceString("dialog.loeschenMassenReferenzen"),
                    resourceBundleHelper.getResourceString("dialog.loeschenFortfahren"),
                    getOwner());
            if (result.isPresent() && result.get() == ButtonType.OK) {
                ProjectUtil.doRemoveMassenReferenzen(mainScene.getProject());

                handleAccordion(true);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleDangerAlignMassenReferenzenDescriptions() {
        try {
            LOGGER.info("handleDangerAlignMassenReferenzenDescriptions");

            if (mainScene.getProject() != null) {
                List<RichtpreisUtil.AlignUpdate> alignUpdates = RichtpreisUtil.alignDescriptionMassenReferenzen(mainScene.getProject(), null);
                AlignUpdates aus = handleAlign(alignUpdates, getOwner());
                if (aus.buttonType.isPresent() && aus.buttonType.get() == ButtonType.YES) {
                    Set<RichtpreisUtil.AlignUpdate> doNotChangeFor = new HashSet<>();
                    for (AbstractPaneLayoutController.ConsistencyProperty cp : aus.listIssues) {
                        if (! cp.applyProperty().get() && cp.getApplyValue() instanceof RichtpreisUtil.AlignUpdate au) {
                            LOGGER.info("Do not change for " + au.kodex);
                            doNotChangeFor.add(au);
                        }
                    }

                    RichtpreisUtil.alignDescriptionMassenReferenzen(mainScene.getProject(), doNotChangeFor);

                    handleAccordion(true);
                }
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleDangerEliminateAusschreibungSOA() {
        try {
            LOGGER.info("handleDangerEliminateAusschreibungSOA");

            Optional<ButtonType> result = DialogUtil.showConfirmationDialog(
                    resourceBundleHelper.getResourceString("dialog.loeschen"),
                    resourceBundleHelper.getResourceString("dialog.loeschenSOAAusschreibung"),
                    resourceBundleHelper.getResourceString("dialog.loeschenFortfahren"),
                    getOwner());
            if (result.isPresent() && result.get() == ButtonType.OK) {
                ProjectUtil.doDeleteAusschreibungSOA(mainScene.getProject());

                handleAccordion(true);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleDangerEliminateAusschreibungProjektkosten() {
        try {
            LOGGER.info("handleDangerEliminateAusschreibungProjektkosten");

            Optional<ButtonType> result = DialogUtil.showConfirmationDialog(
                    resourceBundleHelper.getResourceString("dialog.loeschen"),
                    null,
                    resourceBundleHelper.getResourceString("dialog.loeschenFortfahren"),
                    getOwner());
            if (result.isPresent() && result.get() == ButtonType.OK) {
                ProjectUtil.doDeleteAusschreibungProjektkosten(mainScene.getProject());

                handleAccordion(true);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleDangerAusschreibungMergeNodes() {
        try {
            LOGGER.info("handleDangerAusschreibungMergeNodes");

            Optional<ButtonType> result = DialogUtil.showConfirmationDialog(null,
                    resourceBundleHelper.getResourceString("menu.dangerAusschreibungMergeNodes"),
                    resourceBundleHelper.getResourceString("dialog.loeschenFortfahren"),
                    getOwner());
            if (result.isPresent() && result.get() == ButtonType.OK) {
                Project proj = mainScene.getProject();

                LeistungPositionUtil.mergeLeafNodes(proj.getLeistung(), LeistungPositionUtil.EqualityType.EXACT_MATCH);
                for (Bauteil bt : proj.getBauteil())
                    LeistungPositionUtil.mergeLeafNodes(bt.getLeistung(), LeistungPositionUtil.EqualityType.EXACT_MATCH);

                handleAccordion(true);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleDangerAusschreibungRemoveNodesWithEmptyMassen() {
        try {
            LOGGER.info("handleDangerAusschreibungRemoveNodesWithEmptyMassen");

            Optional<ButtonType> result = DialogUtil.showConfirmationDialog(null,
                    resourceBundleHelper.getResourceString("menu.dangerAusschreibungRemoveNodesWithEmptyMassen"),
                    resourceBundleHelper.getResourceString("dialog.loeschenFortfahren"),
                    getOwner());
            if (result.isPresent() && result.get() == ButtonType.OK) {
                Project proj = mainScene.getProject();

                LeistungPositionUtil.deleteNodesWithEmptyMassen(proj.getLeistung());
                for (Bauteil bt : proj.getBauteil())
                    LeistungPositionUtil.deleteNodesWithEmptyMassen(bt.getLeistung());

                handleAccordion(true);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleDangerEliminateAusschreibung() {
        try {
            LOGGER.info("handleDangerEliminateAusschreibung");

            Optional<ButtonType> result = DialogUtil.showConfirmationDialog(
                    resourceBundleHelper.getResourceString("dialog.loeschen"),
                    resourceBundleHelper.getResourceString("dialog.loeschenAusschreibung"),
                    resourceBundleHelper.getResourceString("dialog.loeschenFortfahren"),
                    getOwner());
            if (result.isPresent() && result.get() == ButtonType.OK) {
                ProjectUtil.doDeleteAusschreibung(mainScene.getProject());

                handleAccordion(true);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleDangerEliminateAngebot() {
        try {
            LOGGER.info("handleDangerEliminateAngebot");

            Optional<ButtonType> result = DialogUtil.showConfirmationDialog(
                    resourceBundleHelper.getResourceString("dialog.loeschen"),
                    resourceBundleHelper.getResourceString("dialog.loeschenAngebote"),
                    resourceBundleHelper.getResourceString("dialog.loeschenFortfahren"),
                    getOwner());
            if (result.isPresent() && result.get() == ButtonType.OK) {
                ProjectUtil.doDeleteAngebot(mainScene.getProject());

                handleAccordion(true);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleDangerEliminateAbrechnungVariante() {
        try {
            LOGGER.info("handleDangerEliminateAbrechnungVariante");

            Optional<ButtonType> result = DialogUtil.showConfirmationDialog(
                    resourceBundleHelper.getResourceString("dialog.loeschen"),
                    resourceBundleHelper.getResourceString("dialog.loeschenAbrechnung"),
                    resourceBundleHelper.getResourceString("dialog.loeschenFortfahren"),
                    getOwner());
            if (result.isPresent() && result.get() == ButtonType.OK) {
                ProjectUtil.doDeleteAbrechnungVariante(mainScene.getProject());

                handleAccordion(true);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleDangerAbrechnungAnAusschreibungUndVariante() {
        try {
            LOGGER.info("handleDangerAbrechnungAnAusschreibungUndVariante");

            Optional<ButtonType> result = DialogUtil.showConfirmationDialog(
                    null,
                    resourceBundleHelper.getResourceString("menu.dangerAbrechnungMassen"),
                    resourceBundleHelper.getResourceString("dialog.loeschenFortfahren"),
                    getOwner());
            if (result.isPresent() && result.get() == ButtonType.OK) {
                MassbuchUtil.updateMassbuchWithAllExpectedMassen(new ProjectCache(mainScene.getProject()));

                handleAccordion(true);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

}
