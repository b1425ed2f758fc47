package eu.beltelix.myava;

import eu.beltelix.myava.abrechnung.AbrechnungPaneLayoutController;
import eu.beltelix.myava.allgemein.GruppierungLayoutController;
import eu.beltelix.myava.allgemein.ProjektdatenLayoutController;
import eu.beltelix.myava.allgemein.ProjekteinstellungenLayoutController;
import eu.beltelix.myava.allgemein.ProjektparameterLayoutController;
import eu.beltelix.myava.ausschreibung.BauteileLayoutController;
import eu.beltelix.myava.ausschreibung.LeistungLayout3Controller;
import eu.beltelix.myava.contacts.Contact2LayoutController;
import eu.beltelix.myava.contacts.ContactLayoutController;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.project._2017.Contact;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.ProjectContact;
import eu.beltelix.myava.resource.CombinedResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.task.ConfigurationTask;
import eu.beltelix.myava.util.BauteilUtil;
import eu.beltelix.myava.util.ContactUtil;
import eu.beltelix.myava.util.InfosConfigurationUtil;
import eu.beltelix.myava.util.ProjectUtil;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Logger;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.ListView;
import javafx.scene.control.SplitPane;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TitledPane;
import javafx.scene.control.ToolBar;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.Pane;

public class MainLayoutController extends BorderPane implements Initializable {

    private static final Logger LOGGER = Logger.getLogger(MainLayoutController.class.getName());


    final Properties propsBauteilActive = new Properties();

    public enum ImportTyp {
        AVAX,
        AVAX_PDF,
        LV_2017, ARCHITEXT, KOSTEN32, XML_SIX, XML_PWE, WELREVIA, GAEB32X81, GAEB32X82, EXCEL_LEISTUNGEN, EXCEL_MASSEN, EXCEL_PRIMUS, ANLAGE_C1, XCA, ARCHVISION,
        IFC
    }



    @FXML

    ToolBar toolBarTop;


    @FXML
    protected SplitPane mainSplitPane;

    @FXML
    protected ListView<Navigation> listViewAusschreibung;

    @FXML
    TitledPane titlePaneAusschreibung;


    private File fileChooserFile = null;

    private ResourceBundleHelper resourceBundleHelper;

    private MainScene mainScene;

    @FXML
    private Pane bottomNaviPane;

    final List<Cleanable> cleanables = new ArrayList<>();

    TitledPane prevTitlePane;

    int prevTitlePaneIndex = Integer.MIN_VALUE;

    boolean prevAllTitlePanesNotExpanded = false;


    BorderPane getAbrechnungPane() throws IOException {

        resetToolBarTop();

        ResourceBundle resourceBundleAbrechnung = ResourceBundle.getBundle("eu/beltelix/myava/abrechnung/AbrechnungPaneLayout");
        ResourceBundle resourceBundleAbstract = ResourceBundle.getBundle("eu/beltelix/myava/AbstractPaneLayout");

        CombinedResourceBundle combinedResourceBundle = new CombinedResourceBundle(
                Arrays.asList(resourceBundleAbrechnung, resourceBundleAbstract));

        FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/abrechnung/AbrechnungPaneLayout.fxml"), combinedResourceBundle);
        fxmlLoader.load();
        AbrechnungPaneLayoutController layoutController = fxmlLoader.getController();
        Project proj = mainScene.getProject();
        layoutController.updateData(proj, fileChooserFile);
        layoutController.setWindow(getOwner());

        // Toolbar von Abrechnung übernehmen
        for (Node n : layoutController.toolBar.getItems()) {
            toolBarTop.getItems().add(n);
        }

        return new BorderPane();
    }



    enum Section {
        ALLGEMEIN, AUSSCHREIBUNG, ANGEBOT, VARIANTE, ABRECHHNUNG
    }

    @FXML
    protected void handleNavAllgemeinProjektdaten() {
        try {
            if(mainScene == null)
                return;
            BorderPane bpA = getAllgemeinPane();

            TabPane tabPane = new TabPane();
            tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);

            // Projektdaten
            ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/allgemein/ProjektdatenLayout");
            FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/allgemein/ProjektdatenLayout.fxml"), resourceBundle);
            Node node = fxmlLoader.load();
            ProjektdatenLayoutController layoutController = fxmlLoader.getController();
            layoutController.updateData(mainScene.getProject());

            Tab tab = new Tab();
            tab.setText(resourceBundleHelper.getResourceString("nav.allgemein.projektdaten"));
            tab.setContent(node);

            tabPane.getTabs().add(tab);

            bpA.setCenter(tabPane);
            updatePane(bpA);
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }


    BorderPane loadContact(final ProjectContact pj, Tab t) throws IOException {

        BorderPane bp = new BorderPane();

        FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/contacts/Contact2Layout.fxml"), Contact2LayoutController.getResourceBundle());
        final Node node = fxmlLoader.load();
        Contact2LayoutController layoutController = fxmlLoader.getController();
        layoutController.updateData(pj, t.textProperty());

        bp.setCenter(node);

        return bp;
    }

    @FXML
    protected void handleNavAllgemeinPersonen() {
        try {
            if(mainScene == null)
                return;
            ResourceBundle rb = Contact2LayoutController.getResourceBundle();

            BorderPane bpA = getAllgemeinPane();

            // Personen
            final Project proj = mainScene.getProject();
            final List<ProjectContact> constacts = ProjectUtil.getProjectContacts(proj);

            List<String> pRelations = new ArrayList<>(Constants.PERSONEN_RELATIONS);
            if(ConfigurationTask.configuration != null) {
                final String p1 = InfosConfigurationUtil.getString(ConfigurationTask.configuration.getReportOptions(), "projPerson1");
                if((p1 != null && !p1.trim().isEmpty()) || pRelations.contains("projPerson1"))
                    pRelations.add("projPerson1");
                final String p2 = InfosConfigurationUtil.getString(ConfigurationTask.configuration.getReportOptions(), "projPerson2");
                if((p2 != null && !p2.trim().isEmpty()) || pRelations.contains("projPerson2"))
                    pRelations.add("projPerson2");
            }
            for (String p : pRelations) {
                if (!ContactUtil.containsRelation(constacts, p)) {
                    ProjectContact pc = new ProjectContact();
                    pc.setRelation(p);
                    pc.setContact(new Contact());
                    constacts.add(pc);
                }
            }

            TabPane tabPanePersonen = new TabPane();
            tabPanePersonen.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);

            tabPanePersonen.getSelectionModel().selectedItemProperty()
                    .addListener((ov, tOld, tNew) -> _lambda$handleNavAllgemeinPersonen$0(ov, tOld, tNew));

            for (ProjectContact pj : constacts) {

                String key = ContactLayoutController.getResourceKeyForRelation(pj.getRelation());
                String name = key;
                try {
                    name = rb.getString(key);
                } catch (Exception e) {
                    if(ConfigurationTask.configuration != null) {
                        if("projPerson1".equals(key)) {
                            final String p1 = InfosConfigurationUtil.getString(ConfigurationTask.configuration.getReportOptions(), "projPerson1");
                            if(p1 != null && !p1.trim().isEmpty())
                                name = p1;
                        }
                        if("projPerson2".equals(key)) {
                            final String p2 = InfosConfigurationUtil.getString(ConfigurationTask.configuration.getReportOptions(), "projPerson2");
                            if(p2 != null && !p2.trim().isEmpty())
                                name = p2;
                        }
                    }
                }

                Tab t = new Tab(name);
                t.setUserData(pj);

                tabPanePersonen.getTabs().add(t);
            }

            bpA.setCenter(tabPanePersonen);

            updatePane(bpA);
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }


    @FXML
    protected void handleNavAllgemeinProjekteinstellungen() {
        try {
            if(mainScene == null)
                return;
            BorderPane bpA = getAllgemeinPane();

            TabPane tabPane = new TabPane();
            tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);

            // Projekteinstellungen
            ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/allgemein/ProjekteinstellungenLayout");
            FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/allgemein/ProjekteinstellungenLayout.fxml"), resourceBundle);
            Node node = fxmlLoader.load();
            ProjekteinstellungenLayoutController layoutController = fxmlLoader.getController();
            layoutController.updateData(mainScene.getProject());

            Tab tab = new Tab();
            tab.setText(resourceBundleHelper.getResourceString("nav.allgemein.projekteinstellungen"));
            tab.setContent(node);

            tabPane.getTabs().add(tab);

            // Projektparameter
            ResourceBundle resourceBundle1 = ResourceBundle.getBundle("eu/beltelix/myava/allgemein/ProjektparameterLayout");
            FXMLLoader fxmlLoader1 = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/allgemein/ProjektparameterLayout.fxml"), resourceBundle1);
            Node node1 = fxmlLoader1.load();
            ProjektparameterLayoutController layoutController1 = fxmlLoader1.getController();
            layoutController1.updateData(mainScene.getProject());

            Tab tab1 = new Tab();
            tab1.setText(resourceBundleHelper.getResourceString("nav.allgemein.projektparameter"));
            tab1.setContent(node1);

            tabPane.getTabs().add(tab1);

            bpA.setCenter(tabPane);
            updatePane(bpA);
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleNavAllgemeinMasseReferenz() {
        try {
            if(mainScene == null)
                return;
            BorderPane bpA = getAllgemeinPane();

            TabPane tabPane = new TabPane();
            tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);

            // Masse-Referenz
            ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/MasseReferenzLayout");
            FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/MasseReferenzLayout.fxml"), resourceBundle);
            Node node = fxmlLoader.load();
            MasseReferenzLayoutController layoutController = fxmlLoader.getController();
            layoutController.updateData(mainScene.getProject());

            Tab tab = new Tab();
            tab.setText("Masse-Referenz");
            tab.setContent(node);

            tabPane.getTabs().add(tab);

            bpA.setCenter(tabPane);
            updatePane(bpA);
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleNavAllgemeinGruppierung() {
        try {
            if(mainScene == null)
                return;
            BorderPane bpA = getAllgemeinPane();

            // Gruppierung
            ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/allgemein/GruppierungLayout");
            FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/allgemein/GruppierungLayout.fxml"), resourceBundle);
            Node node = fxmlLoader.load();
            GruppierungLayoutController layoutController = fxmlLoader.getController();
            layoutController.updateData(mainScene.getProject());

            bpA.setCenter(node);
            updatePane(bpA);
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }


        @FXML
    protected void handleNavAusschreibungLeistungen() {
        try {
            LOGGER.info("Load Leistungen");

            switchToLeistungen(null);
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }


    void switchToLeistungen(final ImportTyp importTyp) throws Exception {

        final Project proj = mainScene.getProject();

        if(importTyp != null) {
            if(!titlePaneAusschreibung.isExpanded())
                titlePaneAusschreibung.setExpanded(true);
            listViewAusschreibung.getSelectionModel().clearAndSelect(0);
        }

        prevTitlePane = null;
        prevTitlePaneIndex = Integer.MIN_VALUE;
        prevAllTitlePanesNotExpanded = false;

        BorderPane bpA = getAuschreibungPane();
        updatePane(bpA);

        TabPane tabPane = new TabPane();
        tabPane.getStyleClass().add("contentAusschreibung");

        Tab tab = new Tab(resourceBundleHelper.getResourceString("nav.ausschreibung.leistungen.tab"));
        tab.setClosable(false);
        tabPane.getTabs().add(tab);


        ResourceBundle resourceBundle = LeistungLayout3Controller.getResourceBundle();
        FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/ausschreibung/LeistungLayout3.fxml"), resourceBundle);
        Node node = fxmlLoader.load();
        LeistungLayout3Controller layoutController = fxmlLoader.getController();
        layoutController.updateData(proj, mainScene.getProjectFile(), proj.getLeistung(), getPropertiesTable(proj.getInformation()));
        layoutController.setOwner(getOwner());
        layoutController.setOwnerParent(bpA);
        cleanables.add(layoutController);

        tab.setContent(node);

        bpA.setCenter(tabPane);

        clearStyle();
        mainSplitPane.getStyleClass().add("dividerAusschreibung");
        bottomNaviPane.getStyleClass().add("dividerAusschreibung");

        if(importTyp != null) {
            switch (importTyp) {
                case AVAX -> layoutController.handleImportAvax();
                case AVAX_PDF -> layoutController.handleImportAvaxPDF();
                case LV_2017 -> layoutController.handleImportLV();
                case ARCHITEXT -> layoutController.handleImportArchitext();
                case KOSTEN32 -> layoutController.handleImportKosten32();
                case XML_SIX -> layoutController.handleImportXMLSIX();
                case XML_PWE -> layoutController.handleImportXMLPwe();
                case WELREVIA -> layoutController.handleImportWelrevia();
                case GAEB32X81 -> layoutController.handleImportGaeb32x81();
                case GAEB32X82 -> layoutController.handleImportGaeb32x82();
                case EXCEL_LEISTUNGEN -> layoutController.handleImportExcelLeistungen();
                case EXCEL_MASSEN -> layoutController.handleImportExcelMassen();
                case EXCEL_PRIMUS -> layoutController.handleImportExcelPriMus();
                case ANLAGE_C1 -> layoutController.handleImportAnlageC1();
                case XCA -> layoutController.handleImportXCA();
                case ARCHVISION -> layoutController.handleImportArchVision();
                case IFC -> layoutController.handleImportIFC();
                default -> {
                }
            }
        }

        lockModule(Section.AUSSCHREIBUNG);
    }


    @FXML
    protected void handleNavAusschreibungBauteile() {
        try {
            final Project proj = mainScene.getProject();
            LOGGER.info("Load Bauteile");

            BorderPane bpA = getAuschreibungPane();


            ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/BauteileLayout");
            FXMLLoader loader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/ausschreibung/BauteileLayout.fxml"), resourceBundle);
            Node node = loader.load();
            BauteileLayoutController blc = loader.getController();
            cleanables.add(blc);

            if (proj.getBauteil().isEmpty()) {
                BauteilUtil.createAndAddBauteil(proj, "Bauteil 1");
            }

            blc.setOwner(getOwner());
            blc.setOwnerParent(bpA);
            blc.updateData(proj, mainScene.getProjectFile(), propsBauteilActive, getPropertiesTable(proj.getInformation()));

            bpA.setCenter(node);
            updatePane(bpA);
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }
}
