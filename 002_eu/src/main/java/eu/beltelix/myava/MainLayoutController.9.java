package eu.beltelix.myava;
import eu.beltelix.myava.abrechnung.AbrechnungDokumenteLayoutController;
import eu.beltelix.myava.abrechnung.AbrechnungPaneLayoutController;
import eu.beltelix.myava.abrechnung.BaufortschritteLayoutController;
import eu.beltelix.myava.abrechnung.MassbuchLayoutController;
import eu.beltelix.myava.abrechnung.PreisrevisionenLayoutController;
import eu.beltelix.myava.abrechnung.RegiearbeitenLayoutController;
import eu.beltelix.myava.abrechnung.WeitervergabeAufteilungLayoutController;
import eu.beltelix.myava.abrechnung.WeitervergabeLayoutController;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.project._2017.Baufortschritt;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.resource.CombinedResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.BaufortschrittUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.RegielisteUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;
import java.util.logging.Logger;
import javafx.beans.value.ChangeListener;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.layout.BorderPane;

public class MainLayoutController extends BorderPane implements Initializable
{
    private static final Logger LOGGER = Logger.getLogger(MainLayoutController.class.getName());

    private File fileChooserFile = null;

    private ResourceBundleHelper resourceBundleHelper;
    private MainScene mainScene;

    final List<Cleanable> cleanables = new ArrayList<>();

    public static abstract class FilterCallback<T> implements Callable<Void> {
        T input;
        void setInput(T input) { this.input = input; }
        @Override abstract public Void call();
    }

    @FXML
    protected void handleNavAbrechnungWeitervergabe() {
        try {
            BorderPane bpA = getAbrechnungPane();
            ResourceBundle resourceBundle = ResourceBundle
                    .getBundle("eu/beltelix/myava/abrechnung/WeitervergabeLayout");

            TabPane tabPane = new TabPane();
            tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);

            Tab tab = new Tab(resourceBundle.getString("lbl.vergabe"));

            tabPane.getTabs().add(tab);

            bpA.setCenter(tabPane);

            Project proj = mainScene.getProject();

            Project.Abrechnung abrechnung = ProjectUtil.getAbrechnung(proj);
            if ( abrechnung.getProjectContact().size() > 1 )
            {
                ProjectCache projectCache = new ProjectCache(proj);

                BorderPane bp = new BorderPane();

                FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread()
                        .getContextClassLoader()
                        .getResource("eu/beltelix/myava/abrechnung/WeitervergabeLayout.fxml"),
                        resourceBundle);

                Node node = fxmlLoader.load();
                WeitervergabeLayoutController controller = fxmlLoader.getController();
                controller.setOwner(getOwner());
                controller.updateData(projectCache, getPropertiesTable(projectCache.getProject().getInformation()));
                cleanables.add(controller);

                bp.setCenter(node);

                tab.setContent(bp);

                ResourceBundle resourceBundleAufteilung = ResourceBundle
                        .getBundle("eu/beltelix/myava/abrechnung/WeitervergabeAufteilungLayout");


                FXMLLoader fxmlLoaderAufteilung = new FXMLLoader(Thread.currentThread()
                        .getContextClassLoader()
                        .getResource("eu/beltelix/myava/abrechnung/WeitervergabeAufteilungLayout.fxml"),
                        resourceBundleAufteilung);

                Node nodeAufteilung = fxmlLoaderAufteilung.load();
                WeitervergabeAufteilungLayoutController controllerAufteilung
                        = fxmlLoaderAufteilung.getController();

                Tab tabAufteilung = new Tab(resourceBundleAufteilung.getString("lbl.vergabeAufteilung"));
                tabAufteilung.setContent(nodeAufteilung);

                tabPane.getTabs().add(tabAufteilung);

                tabPane.getSelectionModel().selectedItemProperty().addListener(
                                (ChangeListener<Tab>) (ov, t, tNew) -> _lambda$handleNavAbrechnungWeitervergabe$0(tabAufteilung,
                                        controllerAufteilung, projectCache, ov, t, tNew)
                );
            }
            else
            {
                String sWarnung = resourceBundle.getString("warnung.weitervergabeNichtMoeglich");
                tab.setContent(createLabel(sWarnung));
            }

            updatePane(bpA);
        }
        catch(Exception e)
        {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleNavAbrechnungMasseneingabe() {
        try {
            BorderPane bpA = getAbrechnungPane();

            TabPane tabPane = new TabPane();
            tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);

            Tab tab = new Tab(resourceBundleHelper.getResourceString("nav.abrechnung.masseneingabe"));
            tabPane.getTabs().add(tab);

            bpA.setCenter(tabPane);

            Project proj = mainScene.getProject();
            ProjectCache projectCache = new ProjectCache(proj);

            BorderPane bp = new BorderPane();
            ResourceBundle resourceBundle = MassbuchLayoutController.getResourceBundle();
            FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/abrechnung/MassbuchLayout.fxml"), resourceBundle);
            Node node = fxmlLoader.load();
            MassbuchLayoutController controller = fxmlLoader.getController();
            controller.setOwner(getOwner());

            boolean endstand = false;
            if (!projectCache.getAbrechnung().getBaufortschritt().isEmpty())
            {
                Baufortschritt bfLast = projectCache.getAbrechnung().getBaufortschritt().getLast();
                endstand = bfLast.isEndstand();
                if (endstand)
                {
                    controller.setInfo(resourceBundleHelper.getResourceString("phaseAbrechnungEndstand"));
                }
            }

            controller.updateData(projectCache, getPropertiesTable(projectCache.getProject().getInformation()), endstand);
            cleanables.add(controller);
            bp.setCenter(node);

            tab.setContent(bp);

            updatePane(bpA);
        }
        catch(Exception e)
        {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleNavAbrechnungRegiearbeiten() {
        try {
            BorderPane bpA = getAbrechnungPane();

            Project proj = mainScene.getProject();

            LOGGER.info("Load Regiearbeiten");

            ResourceBundle resourceBundle = ResourceBundle
                    .getBundle("eu/beltelix/myava/abrechnung/RegiearbeitenLayout");

            FXMLLoader loader = new FXMLLoader(Thread.currentThread().getContextClassLoader()
                    .getResource("eu/beltelix/myava/abrechnung/RegiearbeitenLayout.fxml"), resourceBundle);

            Node node = loader.load();
            RegiearbeitenLayoutController blc = loader.getController();

            Project.Abrechnung abrechnung = ProjectUtil.getAbrechnung(proj);
            if (abrechnung.getRegieliste().isEmpty())
            {
                RegielisteUtil.createAndAddRegieliste(proj);
            }

            blc.setOwner(getOwner());
            blc.setOwnerParent(bpA);
            blc.updateData(proj, getPropertiesTable(proj.getInformation()));
            bpA.setCenter(node);

            updatePane(bpA);
        }
        catch(Exception e)
        {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleNavAbrechnungBaufortschritt() {
        try {
            BorderPane bpA = getAbrechnungPane();

            ResourceBundle resourceBundle = ResourceBundle
                    .getBundle("eu/beltelix/myava/abrechnung/BaufortschritteLayout");

            FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread()
                    .getContextClassLoader()
                    .getResource("eu/beltelix/myava/abrechnung/BaufortschritteLayout.fxml"),
                    resourceBundle);

            Node node = fxmlLoader.load();
            BaufortschritteLayoutController layoutController = fxmlLoader.getController();
            ProjectCache projectCache = new ProjectCache(mainScene.getProject());
            layoutController.updateData(projectCache);

            bpA.setCenter(node);

            updatePane(bpA);
        }
        catch(Exception e)
        {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    private ProjectCache setBaufortschrittContent(Tab tab, ProjectCache projectCache, Integer bfId) throws IOException {
        Project projCopy;
        boolean showBFs = false;
        if ( bfId == null ) // entweder "Gesamtmengen"
        {
            projCopy = ProjectSerDes.deepCopyJAXB(projectCache.getProject());
            showBFs = true;
        }
        else if ( bfId < 0 ) // oder "offen"
        {
            projCopy = BaufortschrittUtil.getProjectCopyForBaufortschritt(projectCache, null, false);
        }
        else
        {
            Baufortschritt bf = projectCache.getAbrechnung().getBaufortschritt().get(bfId);
            projCopy = BaufortschrittUtil.getProjectCopyForBaufortschritt(projectCache, bf, false);
        }

        ProjectCache projectCacheCopy = new ProjectCache(projCopy);

        BorderPane bp = new BorderPane();
        ResourceBundle resourceBundle = MassbuchLayoutController.getResourceBundle();
        FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/abrechnung/MassbuchLayout.fxml"), resourceBundle);
        Node node = fxmlLoader.load();
        MassbuchLayoutController controller = fxmlLoader.getController();
        controller.setOwner(getOwner());

        controller.updateData(projectCacheCopy, getPropertiesTable(projectCacheCopy.getProject().getInformation()), true, showBFs);
        cleanables.add(controller);
        bp.setCenter(node);

        if ( bfId == null ) // nur für "Gesamtmengen"
        {
            ResourceBundle resourceBundleAbrechnung = ResourceBundle
                    .getBundle("eu/beltelix/myava/abrechnung/AbrechnungPaneLayout");
            ResourceBundle resourceBundleAbstract = ResourceBundle
                    .getBundle("eu/beltelix/myava/AbstractPaneLayout");

            CombinedResourceBundle combinedResourceBundle = new CombinedResourceBundle(Arrays.asList(resourceBundleAbrechnung, resourceBundleAbstract));

            FXMLLoader fxmlLoaderX = new FXMLLoader(Thread.currentThread()
                    .getContextClassLoader()
                    .getResource("eu/beltelix/myava/abrechnung/AbrechnungPaneLayout.fxml"),
                    combinedResourceBundle);

            fxmlLoaderX.load();
            final AbrechnungPaneLayoutController layoutControllerFilterButtons = fxmlLoaderX.getController();

            FilterCallback<Project> cb = new FilterCallback<Project>()
            {
                @Override
                public Void call()
                {
                    layoutControllerFilterButtons.updateData(input, mainScene.getProjectFile());
                    controller.updateData(new ProjectCache(input), getPropertiesTable(input.getInformation()), true);

                    return null;
                }
            };


            Node filterPane = getFilterPane(projectCacheCopy, layoutControllerFilterButtons, cb, true);

            bp.setTop(filterPane);
        }
        tab.setContent(bp);

        return projectCacheCopy;
    }

    protected void handleNavAbrechnungBuchhaltungsregister() {
        try {
            BorderPane bpA = getAbrechnungPane();

            TabPane tabPane = new TabPane();
            tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);

            bpA.setCenter(tabPane);

            Project proj = mainScene.getProject();
            ProjectCache projectCache = new ProjectCache(proj);

            Project.Abrechnung abrechnung = projectCache.getAbrechnung();
            if (abrechnung.getBaufortschritt().isEmpty())
            {
                abrechnung.getBaufortschritt().add(BaufortschrittUtil.createBaufortschritt());
            }

            Tab lastTab = null;
            for(int i = 0; i < abrechnung.getBaufortschritt().size(); i++)
            {
                Integer bdId = i+1;
                Tab tab = new Tab(bdId + ". " + resourceBundleHelper.getResourceString("nav.abrechnung.buchhaltungsregister.tab.baufortschritt"));
                tab.setUserData(i);
                tabPane.getTabs().add(tab);
                lastTab = tab;
            }
            int bdId = -1;
            Tab tab = new Tab(resourceBundleHelper.getResourceString("nav.abrechnung.buchhaltungsregister.tab.baufortschrittOffen"));
            ProjectCache projectCacheCopy = setBaufortschrittContent(tab, projectCache, bdId);
            if ( !projectCacheCopy.getLeistungenAllSortedAbrechnung().isEmpty() )
            {
                tab.setUserData(bdId);
                tabPane.getTabs().add(tab);
                lastTab = tab;
            }
            if ( !abrechnung.getMassbuch().isEmpty() )
            {
                Tab tab1 = new Tab(resourceBundleHelper.getResourceString("nav.abrechnung.buchhaltungsregister.tab.baufortschrittGesamt"));
                tab1.setUserData(null);
                tabPane.getTabs().add(tab1);
            }

            tabPane.getSelectionModel().selectedItemProperty().addListener(
                    (ChangeListener<Tab>) (ov, tOld, tNew) -> _lambda$handleNavAbrechnungBuchhaltungsregister$0(projectCache,
                            ov, tOld, tNew)
            );

            tabPane.getSelectionModel().select(lastTab);

            // load the selected tab's content if it is still empty
            if ( lastTab != null )
            {
                if ( lastTab.getContent() == null )
                {
                    setBaufortschrittContent(lastTab, projectCache, (Integer) lastTab.getUserData());
                }
            }
            updatePane(bpA);
        }
        catch(Exception e)
        {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    protected void handleNavAbrechnungAnalyse() {
        try {
            BorderPane bpA = getAbrechnungPane();

            TabPane tabPane = new TabPane();
            tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);

            bpA.setCenter(tabPane);

            ResourceBundle resourceBundle = ResourceBundle
                    .getBundle("eu/beltelix/myava/AnalyseLayout");

            FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread()
                    .getContextClassLoader()
                    .getResource("eu/beltelix/myava/AnalyseLayout.fxml"),
                    resourceBundle);

            Node node = fxmlLoader.load();
            AnalyseLayoutController layoutController = fxmlLoader.getController();

            Project projAbrechnung = ProjectUtil.getExportAlsAusschreibung(ProjectUtil.ABRECHNUNG_OR_VARIANTE.ABRECHNUNG, mainScene.getProject());

            layoutController.updateDataForProject(new ProjectCache(projAbrechnung), true);

            Tab tab = new Tab();
            tab.setText(resourceBundleHelper.getResourceString("nav.ausschreibung.analyse.tabPreisanalyse"));
            tab.setContent(node);

            tabPane.getTabs().add(tab);

            updatePane(bpA);
        }
        catch(Exception e)
        {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }


    protected void handleNavAbrechnungDokumente()
    {
        try
        {
            BorderPane bpA = getAbrechnungPane();

            ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/abrechnung/AbrechnungDokumenteLayout");

            FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/abrechnung/AbrechnungDokumenteLayout.fxml"), resourceBundle);

            Node node = fxmlLoader.load();
            AbrechnungDokumenteLayoutController layoutController = fxmlLoader.getController();
            layoutController.updateData(mainScene.getProject(), fileChooserFile);

            bpA.setCenter(node);

            updatePane(bpA);
        }
        catch(Exception e)
        {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleNavAbrechnungPreisrevision() {
        try {
            BorderPane bpA = getAbrechnungPane();

            Project proj = mainScene.getProject();

            ResourceBundle resourceBundle = ResourceBundle
                    .getBundle("eu/beltelix/myava/abrechnung/PreisrevisionenLayout");

            FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread()
                    .getContextClassLoader()
                    .getResource("eu/beltelix/myava/abrechnung/PreisrevisionenLayout.fxml"),
                    resourceBundle);

            Node node = fxmlLoader.load();
            PreisrevisionenLayoutController layoutController = fxmlLoader.getController();
            layoutController.setOwner(getOwner());
            layoutController.updateData(new ProjectCache(proj));
            cleanables.add(layoutController);
            bpA.setCenter(node);

            updatePane(bpA);
        }
        catch(Exception e)
        {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    protected void handleNavAbrechnungGruppen() {
        try {
            BorderPane bpA = getAbrechnungPane();

            ProjectCache projectCache = new ProjectCache(mainScene.getProject());

            if (projectCache.getAbrechnung().getBaufortschritt().isEmpty())
            {
                projectCache.getAbrechnung().getBaufortschritt().add(BaufortschrittUtil.createBaufortschritt());
            }

            TabPane tabPane = new TabPane();
            bpA.setCenter(tabPane);
            tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);

            updatePane(bpA);

            tabPane.setSide(Side.BOTTOM);

            tabPane.getSelectionModel().selectedItemProperty().addListener(
                    (ChangeListener<Tab>) (ov, tOld, tNew) -> _lambda$handleNavAbrechnungGruppen$0(projectCache,
                            ov, tOld, tNew)
            );

            for (int i = 0; i < projectCache.getAbrechnung().getBaufortschritt().size(); i++)
            {
                Baufortschritt bf = projectCache.getAbrechnung().getBaufortschritt().get(i);

                Integer bdId = BaufortschrittUtil.getBaufortschrittId(projectCache.getAbrechnung(), bf);
                Tab tab = new Tab(bdId + ". " + resourceBundleHelper.getResourceString("nav.abrechnung.buchhaltungsregister.tab.baufortschritt"));
                tab.setUserData(bf);
                tabPane.getTabs().add(tab);
            }

            updatePane(bpA);
        }
        catch(Exception e)
        {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

}
