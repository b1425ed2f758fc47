package eu.beltelix.myava;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconView;
import eu.beltelix.myava.allgemein.AllgemeinPaneLayoutController;
import eu.beltelix.myava.angebot.AngebotPaneLayoutController;
import eu.beltelix.myava.ausschreibung.AusschreibungPaneLayoutController;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.resource.CombinedResourceBundle;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.variante.VariantePaneLayoutController;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Logger;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.SplitPane;
import javafx.scene.control.TitledPane;
import javafx.scene.control.ToolBar;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

public class MainLayoutController extends BorderPane implements Initializable {

    private static final Logger LOGGER = Logger.getLogger(MainLayoutController.class.getName());

    @FXML
    ToolBar toolBarTop;
    @FXML
    Label labelLanguage;

    @FXML
    protected BorderPane content;

    @FXML
    protected SplitPane mainSplitPane;

    @FXML
    protected ListView<Navigation> listViewAllgemein;
    @FXML
    protected ListView<Navigation> listViewAusschreibung;
    @FXML
    protected ListView<Navigation> listViewAngebot;
    @FXML
    protected ListView<Navigation> listViewVariante;
    @FXML
    protected ListView<Navigation> listViewAbrechnung;

    @FXML
    TitledPane titlePaneAllgemein;
    @FXML
    TitledPane titlePaneAusschreibung;
    @FXML
    TitledPane titlePaneAngebot;
    @FXML
    TitledPane titlePaneVariante;
    @FXML
    TitledPane titlePaneAbrechnung;

    private File fileChooserFile = null;

    private MainScene mainScene;

    @FXML
    private Pane bottomNaviPane;

    final List<Cleanable> cleanables = new ArrayList<>();

    TitledPane prevTitlePane;
    int prevTitlePaneIndex = Integer.MIN_VALUE;
    boolean prevAllTitlePanesNotExpanded = false;

    Label createLabel(String msg) {
        Label label = new Label(msg);
        label.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.INFO_CIRCLE));
        label.setStyle("-fx-padding: 10 10 10 10; -fx-font-size: large");
        return label;
    }

    Label createNotReadyLabel() {
        return createLabel("Nicht freigeschaltet");
    }

    @FXML
    protected void handleLabelLanguageClicked() {
        try {
            LOGGER.info("handleLabelLanguageClicked");
            labelLanguage.setManaged(false);
            labelLanguage.setVisible(false);

        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    enum Section {ALLGEMEIN, AUSSCHREIBUNG, ANGEBOT, VARIANTE, ABRECHHNUNG}

    void lockModule(Section section) {

        boolean hasModuleA = LicenseRuntime.hasLicenseModule("a");
        //noinspection SpellCheckingInspection
        boolean hasModuleB = LicenseRuntime.hasLicenseModule("b");
        boolean hasModuleP = LicenseRuntime.hasLicenseModule("p");
        boolean isFullMode = !hasModuleA && !hasModuleB && !hasModuleP;

        if (isFullMode && !LicenseRuntime.licenseCheckFailingProperty().get()) return;

        boolean doLock = false;
        switch (section) {
            case ALLGEMEIN, ANGEBOT -> {
                doLock = hasModuleP;
            }
            case AUSSCHREIBUNG -> {
                doLock = !hasModuleA;
            }
            case VARIANTE, ABRECHHNUNG -> {
                doLock = !hasModuleB;
            }
        }

        Locale locale = LanguageResourceBundle.getLocalee();
        if (LicenseRuntime.licenseCheckFailingProperty().get()) {
            // a license error occurred

            StackPane stackPane = new StackPane();
            Node n = content.getCenter();
            stackPane.getChildren().add(n);
            n.setDisable(true);

            String m;
            if (locale == Locale.ITALY) {
                m = "Si è verificato un errore di licenza e il software è stato bloccato!";
                m += "\n\nSi prega di salvare il lavoro \no\nattendere fino a quando la licenza potrà essere nuovamente verificata.";

            } else {
                m = "Ein Lizenzfehler ist aufgetreten und die Software wurde blockiert.";
                m += "\n\nBitte sichern Sie Ihre Arbeiten \noder\nwarten Sie bis die Lizenz wieder verifiziert werden kann.";
            }
            Label label = new Label(m);
            label.setWrapText(true);
            label.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.LOCK));
            label.setStyle("-fx-background-color: RGB(255,0,0, 0.5); -fx-border-color: #ff0000; -fx-font-weight: bold;");
            label.setPadding(new Insets(20, 20, 20, 20));
            stackPane.getChildren().add(label);
            content.setCenter(stackPane);


        } else if(!isFullMode && doLock) {

            StackPane stackPane = new StackPane();
            Node n = content.getCenter();
            stackPane.getChildren().add(n);
            n.setDisable(true);

            String m;
            if (locale== Locale.ITALY) {
                m = "La Sua licenza non include questa sezione.";
            } else {
                m = "Ihre Lizenz beinhaltet diesen Bereich nicht.";
            }
            Label label = new Label(m);
            label.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.LOCK));
            label.setStyle("-fx-background-color: RGB(255,255,0, 0.5); -fx-border-color: #ffff00; -fx-font-weight: bold;");
            label.setPadding(new Insets(20, 20, 20, 20));
            stackPane.getChildren().add(label);
            content.setCenter(stackPane);
        }
    }

    private void clearStyle() {
        mainSplitPane.getStyleClass().remove("dividerAllgemein");
        mainSplitPane.getStyleClass().remove("dividerAusschreibung");
        mainSplitPane.getStyleClass().remove("dividerAngebot");
        mainSplitPane.getStyleClass().remove("dividerVariante");
        mainSplitPane.getStyleClass().remove("dividerAbrechnung");

        bottomNaviPane.getStyleClass().remove("dividerAllgemein");
        bottomNaviPane.getStyleClass().remove("dividerAusschreibung");
        bottomNaviPane.getStyleClass().remove("dividerAngebot");
        bottomNaviPane.getStyleClass().remove("dividerVariante");
        bottomNaviPane.getStyleClass().remove("dividerAbrechnung");
    }

    @FXML
    public void handleAccordion() {
        handleAccordion(false);
    }

    public void handleAccordion(boolean forceReload) {
        LOGGER.info("Accordion change");

        boolean allTitlePanesNotExpanded =
                !titlePaneAllgemein.isExpanded() && !titlePaneAusschreibung.isExpanded()
                        && !titlePaneAngebot.isExpanded() && !titlePaneVariante.isExpanded()
                        && !titlePaneAbrechnung.isExpanded();

        if (forceReload && allTitlePanesNotExpanded) {
            titlePaneAusschreibung.setExpanded(true);
        }

        // keep the current view when no pane is open or the open pane and its selected entry are unchanged
        if (!forceReload && (allTitlePanesNotExpanded ||
                (titlePaneAllgemein.isExpanded() && prevTitlePane == titlePaneAllgemein && listViewAllgemein.getSelectionModel().getSelectedIndex() == prevTitlePaneIndex) ||
                (titlePaneAusschreibung.isExpanded() && prevTitlePane == titlePaneAusschreibung && listViewAusschreibung.getSelectionModel().getSelectedIndex() == prevTitlePaneIndex) ||
                (titlePaneAngebot.isExpanded() && prevTitlePane == titlePaneAngebot && listViewAngebot.getSelectionModel().getSelectedIndex() == prevTitlePaneIndex) ||
                (titlePaneVariante.isExpanded() && prevTitlePane == titlePaneVariante && listViewVariante.getSelectionModel().getSelectedIndex() == prevTitlePaneIndex) ||
                (titlePaneAbrechnung.isExpanded() && prevTitlePane == titlePaneAbrechnung && listViewAbrechnung.getSelectionModel().getSelectedIndex() == prevTitlePaneIndex))
        ) {
            LOGGER.info("Keep TitlePane (and main window) as is");
        } else {

            // clear all nodes from previous tasks
            for (Cleanable controller : cleanables) {
                controller.clean();
            }
            cleanables.clear();

            clearStyle();

            if (titlePaneAllgemein.isExpanded()) {

                //noinspection SpellCheckingInspection
                mainSplitPane.getStyleClass().add("dividerAllgemein");
                bottomNaviPane.getStyleClass().add("dividerAllgemein");

                if (listViewAllgemein.getSelectionModel().getSelectedIndex() < 0)
                    listViewAllgemein.getSelectionModel().select(0);

                if (listViewAllgemein.getSelectionModel().getSelectedIndex() == 0) {

                    handleNavAllgemeinProjektdaten();

                } else if (listViewAllgemein.getSelectionModel().getSelectedIndex() == 1) {

                    handleNavAllgemeinPersonen();

                } else if (listViewAllgemein.getSelectionModel().getSelectedIndex() == 2) {

                    handleNavAllgemeinGruppierung();

                } else if (listViewAllgemein.getSelectionModel().getSelectedIndex() == 3) {

                    handleNavAllgemeinProjekteinstellungen();

                } else if (listViewAllgemein.getSelectionModel().getSelectedIndex() == 4) {


                }

                lockModule(Section.ALLGEMEIN);

                prevTitlePane = titlePaneAllgemein;
                prevTitlePaneIndex = listViewAllgemein.getSelectionModel().getSelectedIndex();


            } else if (titlePaneAusschreibung.isExpanded()) {

                mainSplitPane.getStyleClass().add("dividerAusschreibung");
                bottomNaviPane.getStyleClass().add("dividerAusschreibung");

                LOGGER.info("Ausschreibung open");
                if (listViewAusschreibung.getSelectionModel().getSelectedIndex() < 0)
                    listViewAusschreibung.getSelectionModel().select(0);

                if (listViewAusschreibung.getSelectionModel().getSelectedIndex() == 0) {

                    handleNavAusschreibungLeistungen();

                } else if (listViewAusschreibung.getSelectionModel().getSelectedIndex() == 1) {

                    handleNavAusschreibungBauteile();

                } else if (listViewAusschreibung.getSelectionModel().getSelectedIndex() == 2) {

                    handleNavAusschreibungZusammenfassung();

                } else if (listViewAusschreibung.getSelectionModel().getSelectedIndex() == 3) {

                    handleNavAusschreibungAnalyse();

                } else if (listViewAusschreibung.getSelectionModel().getSelectedIndex() == 4) {
                    handleNavAusschreibungVertragsbedingungen();

                } else if (listViewAusschreibung.getSelectionModel().getSelectedIndex() == 5) {
                    handleNavAusschreibungProjektkosten();
                }

                lockModule(Section.AUSSCHREIBUNG);

                prevTitlePane = titlePaneAusschreibung;
                prevTitlePaneIndex = listViewAusschreibung.getSelectionModel().getSelectedIndex();

            } else if (titlePaneAngebot.isExpanded()) {

                mainSplitPane.getStyleClass().add("dividerAngebot");
                bottomNaviPane.getStyleClass().add("dividerAngebot");

                LOGGER.info("Vergleich open");
                if (listViewAngebot.getSelectionModel().getSelectedIndex() < 0)
                    listViewAngebot.getSelectionModel().select(0);

                if (listViewAngebot.getSelectionModel().getSelectedIndex() == 0) {

                    handleNavAngebotAngebotsverfahren();

                } else if (listViewAngebot.getSelectionModel().getSelectedIndex() == 1) {

                    handleNavAngebotEingeben();

                } else if (listViewAngebot.getSelectionModel().getSelectedIndex() == 2) {

                    handleNavAngebotAnalyse();

                } else if (listViewAngebot.getSelectionModel().getSelectedIndex() == 3) {

                    handleNavAngebotVergleichen();
                }

                lockModule(Section.ANGEBOT);

                prevTitlePane = titlePaneAngebot;
                prevTitlePaneIndex = listViewAngebot.getSelectionModel().getSelectedIndex();

            } else if (titlePaneVariante.isExpanded()) {

                mainSplitPane.getStyleClass().add("dividerVariante");
                bottomNaviPane.getStyleClass().add("dividerVariante");

                LOGGER.info("Variante open");
                if (listViewVariante.getSelectionModel().getSelectedIndex() < 0)
                    listViewVariante.getSelectionModel().select(0);

                if (listViewVariante.getSelectionModel().getSelectedIndex() == 0) {

                    handleNavVarianteNeupreise();

                } else if (listViewVariante.getSelectionModel().getSelectedIndex() == 1) {

                    handleNavVarianteNeupreisProtokoll();

                } else if (listViewVariante.getSelectionModel().getSelectedIndex() == 2) {

                    handleNavVarianteErstellen();

                } else if (listViewVariante.getSelectionModel().getSelectedIndex() == 3) {

                    handleNavVarianteGenehmigen();

                } else if (listViewVariante.getSelectionModel().getSelectedIndex() == 4) {

                    handleNavVarianteDifferenz();
                }

                lockModule(Section.VARIANTE);

                prevTitlePane = titlePaneVariante;
                prevTitlePaneIndex = listViewVariante.getSelectionModel().getSelectedIndex();


            } else if (titlePaneAbrechnung.isExpanded()) {

                mainSplitPane.getStyleClass().add("dividerAbrechnung");
                bottomNaviPane.getStyleClass().add("dividerAbrechnung");

                LOGGER.info("Lists open");
                if (listViewAbrechnung.getSelectionModel().getSelectedIndex() < 0)
                    listViewAbrechnung.getSelectionModel().select(0);

                if (listViewAbrechnung.getSelectionModel().getSelectedIndex() == 0) {

                    handleNavAbrechnungAllgemein();

                } else if (listViewAbrechnung.getSelectionModel().getSelectedIndex() == 1) {

                    handleNavAbrechnungWeitervergabe();

                } else if (listViewAbrechnung.getSelectionModel().getSelectedIndex() == 2) {

                    handleNavAbrechnungMasseneingabe();

                } else if (listViewAbrechnung.getSelectionModel().getSelectedIndex() == 3) {

                    handleNavAbrechnungRegiearbeiten();

                } else if (listViewAbrechnung.getSelectionModel().getSelectedIndex() == 4) {

                    handleNavAbrechnungBaufortschritt();

                } else if (listViewAbrechnung.getSelectionModel().getSelectedIndex() == 5) {

                    handleNavAbrechnungBuchhaltungsregister();

                } else if (listViewAbrechnung.getSelectionModel().getSelectedIndex() == 6) {

                    handleNavAbrechnungAnalyse();

                } else if (listViewAbrechnung.getSelectionModel().getSelectedIndex() == 7) {

                    handleNavAbrechnungPreisrevision();

                } else if (listViewAbrechnung.getSelectionModel().getSelectedIndex() == 8) {

                    handleNavAbrechnungDokumente();

                } else if (listViewAbrechnung.getSelectionModel().getSelectedIndex() == 9) {

                    handleNavAbrechnungGruppen();
                }

                lockModule(Section.ABRECHHNUNG);


                prevTitlePane = titlePaneAbrechnung;
                prevTitlePaneIndex = listViewAbrechnung.getSelectionModel().getSelectedIndex();


            } else {
                LOGGER.info("none open");
            }
        }

        prevAllTitlePanesNotExpanded = allTitlePanesNotExpanded;
    }

    void resetToolBarTop() {
        while (toolBarTop.getItems().size() > 6)
            toolBarTop.getItems().remove(toolBarTop.getItems().size() - 1);
    }

    BorderPane getAllgemeinPane() throws IOException {

        resetToolBarTop();

        ResourceBundle resourceBundleAllgemein = ResourceBundle.getBundle("eu/beltelix/myava/allgemein/AllgemeinPaneLayout");
        ResourceBundle resourceBundleAbstract = ResourceBundle.getBundle("eu/beltelix/myava/AbstractPaneLayout");
        CombinedResourceBundle combinedResourceBundle = new CombinedResourceBundle(Arrays.asList(
                resourceBundleAllgemein, resourceBundleAbstract));

        FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/allgemein/AllgemeinPaneLayout.fxml"),
                combinedResourceBundle);
        fxmlLoader.load();

        AllgemeinPaneLayoutController layoutController = (AllgemeinPaneLayoutController) fxmlLoader.getController();
        Project proj = mainScene.getProject();
        layoutController.updateData(proj, fileChooserFile);
        layoutController.setWindow(this.getOwner());

        for (Node n : layoutController.toolBar.getItems())
            toolBarTop.getItems().add(n);

        return new BorderPane();
    }

    BorderPane getAuschreibungPane() throws IOException {

        resetToolBarTop();

        ResourceBundle resourceBundleAusschreibung = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/AusschreibungPaneLayout");
        ResourceBundle resourceBundleAbstract = ResourceBundle.getBundle("eu/beltelix/myava/AbstractPaneLayout");
        CombinedResourceBundle combinedResourceBundle = new CombinedResourceBundle(Arrays.asList(
                resourceBundleAusschreibung, resourceBundleAbstract));

        FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/ausschreibung/AusschreibungPaneLayout.fxml"),
                combinedResourceBundle);
        fxmlLoader.load();

        AusschreibungPaneLayoutController layoutController = (AusschreibungPaneLayoutController) fxmlLoader.getController();
        Project proj = mainScene.getProject();
        layoutController.updateData(proj, fileChooserFile);
        layoutController.setWindow(this.getOwner());

        for (Node n : layoutController.toolBar.getItems())
            toolBarTop.getItems().add(n);

        return new BorderPane();
    }

    BorderPane getAngebotPane() throws IOException {

        resetToolBarTop();

        ResourceBundle resourceBundleAngebot = ResourceBundle.getBundle("eu/beltelix/myava/angebot/AngebotPaneLayout");
        ResourceBundle resourceBundleAbstract = ResourceBundle.getBundle("eu/beltelix/myava/AbstractPaneLayout");
        CombinedResourceBundle combinedResourceBundle = new CombinedResourceBundle(Arrays.asList(
                resourceBundleAngebot, resourceBundleAbstract));

        FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/angebot/AngebotPaneLayout.fxml"),
                combinedResourceBundle);
        fxmlLoader.load();

        AngebotPaneLayoutController layoutController = (AngebotPaneLayoutController) fxmlLoader.getController();
        Project proj = mainScene.getProject();
        layoutController.updateData(proj, fileChooserFile);
        layoutController.setWindow(this.getOwner());

        for (Node n : layoutController.toolBar.getItems())
            toolBarTop.getItems().add(n);

        return new BorderPane();
    }

    BorderPane getVariantePane() throws IOException {

        resetToolBarTop();

        ResourceBundle resourceBundleVariante = ResourceBundle.getBundle("eu/beltelix/myava/variante/VariantePaneLayout");
        ResourceBundle resourceBundleAbstract = ResourceBundle.getBundle("eu/beltelix/myava/AbstractPaneLayout");
        CombinedResourceBundle combinedResourceBundle = new CombinedResourceBundle(Arrays.asList(
                resourceBundleVariante, resourceBundleAbstract));

        FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/variante/VariantePaneLayout.fxml"),
                combinedResourceBundle);
        fxmlLoader.load();

        VariantePaneLayoutController layoutController = (VariantePaneLayoutController) fxmlLoader.getController();
        Project proj = mainScene.getProject();
        layoutController.updateData(proj, fileChooserFile);
        layoutController.setWindow(this.getOwner());

        for (Node n : layoutController.toolBar.getItems())
            toolBarTop.getItems().add(n);

        return new BorderPane();
    }

}
