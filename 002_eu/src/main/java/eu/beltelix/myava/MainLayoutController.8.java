package eu.beltelix.myava;

import eu.beltelix.myava.abrechnung.AbrechnungAllgemeinLayoutController;
import eu.beltelix.myava.angebot.AngebotAnalyseAufAbgebotLayoutController;
import eu.beltelix.myava.angebot.AngebotAnalyseEinheitspreisLayout3Controller;
import eu.beltelix.myava.angebot.AngebotPaneLayoutController;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.AusschreibungTyp;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.Variante;
import eu.beltelix.myava.resource.CombinedResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.AngebotUtil;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.VarianteUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import eu.beltelix.myava.variante.LeistungNeupreisLayout3Controller;
import eu.beltelix.myava.variante.NeupreisProtokolleLayoutController;
import eu.beltelix.myava.variante.VarianteMasseLayoutController;
import eu.beltelix.myava.variante.VariantenLayoutController;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;
import java.util.logging.Logger;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.layout.BorderPane;

public class MainLayoutController extends BorderPane implements Initializable
{
  private static final Logger LOGGER = Logger.getLogger(MainLayoutController.class.getName());

  private ResourceBundleHelper resourceBundleHelper;
  private MainScene mainScene;
  final List<Cleanable> cleanables = new ArrayList<>();

  public abstract static class FilterCallback<T> implements Callable<Void>
  {
    T input;

    void setInput(T input)
    {
      this.input = input;
    }

    @Override
    public abstract Void call();
  }

  /**
   * Navigation/Angebot/Analyse
   */
  @FXML
  protected void handleNavAngebotAnalyse()
  {
    try
    {
      BorderPane bpA = getAngebotPane();

      TabPane tabPane = new TabPane();
      tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
      bpA.setCenter(tabPane);

      Project proj = mainScene.getProject();
      ProjectCache projectCache = new ProjectCache(proj);

      Tab firstTab = null;

      AngebotUtil.makeSureAngebotExists(proj);

      if (!proj.getAngebot().isEmpty())
      {
        for (int i = 0; i < proj.getAngebot().size(); i++)
        {
          Angebot angebot = proj.getAngebot().get(i);
          Tab tabAngebot = new Tab(angebot.getName() + " (" + resourceBundleHelper.getResourceString("nav.angebot.analyse.tabPreisanalyse") + ")");
          tabAngebot.setUserData(i);
          if (firstTab == null)
          {
            firstTab = tabAngebot;
          }
          tabPane.getTabs().add(tabAngebot);
        }
      }

      tabPane.getSelectionModel().selectedItemProperty().addListener(
        (ov, tOld, tNew) -> _lambda$handleNavAngebotAnalyse$0(projectCache, ov, tOld, tNew)
      );

      tabPane.getSelectionModel().select(firstTab);
      if (firstTab != null && firstTab.getContent() == null)
      {
        loadAngebotAnalyse((int) firstTab.getUserData(), firstTab, projectCache);
      }

      updatePane(bpA);
    }
    catch (Exception e)
    {
      LOGGER.warning(e.getMessage());
      DialogUtil.showAlertDialog(e, getOwner());
    }
  }

  void loadAngebotAnalyse(int i, Tab tabAngebot, ProjectCache projectCache) throws IOException
  {
    if (!(i < 0 || i >= projectCache.getProject().getAngebot().size()))
    {
      Angebot angebot = projectCache.getProject().getAngebot().get(i);

      ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/AnalyseLayout");
      FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/AnalyseLayout.fxml"), resourceBundle);
      Node node = fxmlLoader.load();
      AnalyseLayoutController layoutController = fxmlLoader.getController();
      layoutController.updateDataForAngebot(projectCache, angebot);
      tabAngebot.setContent(node);
    }
  }

  /**
   * Navigation/Angebot/Vergleichen
   */
  @FXML
  protected void handleNavAngebotVergleichen()
  {
    try
    {
      BorderPane bpA = getAngebotPane();

      TabPane tabPane = new TabPane();
      tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);

      Tab tab = new Tab();
      tabPane.getTabs().add(tab);
      bpA.setCenter(tabPane);

      Project proj = mainScene.getProject();
      ProjectCache projectCache = new ProjectCache(proj);
      Information inf = ProjectUtil.getInformation(proj);
      if (inf.getAusschreibungTyp() == AusschreibungTyp.EINHEITSPREIS)
      {
        tab.setText(resourceBundleHelper.getResourceString("nav.angebot.vergleichen.tab.einheitspreis"));

        BorderPane bpFilter = new BorderPane();
        ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/angebot/AngebotAnalyseEinheitspreisLayout3");
        FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/angebot/AngebotAnalyseEinheitspreisLayout3.fxml"), resourceBundle);
        Node node = fxmlLoader.load();
        AngebotAnalyseEinheitspreisLayout3Controller layoutController = fxmlLoader.getController();
        layoutController.setOwner(getOwner());
        layoutController.updateData(projectCache);
        cleanables.add(layoutController);
        bpFilter.setCenter(node);

        ResourceBundle resourceBundleAngebot = ResourceBundle.getBundle("eu/beltelix/myava/angebot/AngebotPaneLayout");
        ResourceBundle resourceBundleAbstract = ResourceBundle.getBundle("eu/beltelix/myava/AbstractPaneLayout");
        CombinedResourceBundle combinedResourceBundle = new CombinedResourceBundle(Arrays.asList(resourceBundleAngebot, resourceBundleAbstract));
        FXMLLoader fxmlLoaderX = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/angebot/AngebotPaneLayout.fxml"), combinedResourceBundle);
        fxmlLoaderX.load();
        AngebotPaneLayoutController layoutControllerFilterButtons = fxmlLoaderX.getController();
        FilterCallback<Project> cb = new FilterCallback<Project>()
        {
          @Override
          public Void call()
          {
            layoutControllerFilterButtons.updateData(input, mainScene.getProjectFile());
            ProjectCache projectCacheCopy = new ProjectCache(input);
            layoutController.updateData(projectCacheCopy);
            return null;
          }
        };
        bpFilter.setTop(getFilterPane(projectCache, layoutControllerFilterButtons, cb, false));

        tab.setContent(bpFilter);
      }
      else
      {
        tab.setText(resourceBundleHelper.getResourceString("nav.angebot.vergleichen.tab.aufAbgebot"));

        ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/angebot/AngebotAnalyseAufAbgebotLayout");
        FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/angebot/AngebotAnalyseAufAbgebotLayout.fxml"), resourceBundle);
        Node node = fxmlLoader.load();
        AngebotAnalyseAufAbgebotLayoutController layoutController = fxmlLoader.getController();
        layoutController.updateData(proj);
        cleanables.add(layoutController);
        tab.setContent(node);
      }

      tabPane.getSelectionModel().selectedItemProperty().addListener(
        (ov, tOld, tNew) -> _lambda$handleNavAngebotVergleichen$0(ov, tOld, tNew)
      );

      if (!mainScene.getProject().getAngebot().isEmpty())
      {
        for (int i = 0; i < mainScene.getProject().getAngebot().size(); i++)
        {
          Angebot angebot = mainScene.getProject().getAngebot().get(i);
          Tab tabAngebot = new Tab(angebot.getName() + " (" + resourceBundleHelper.getResourceString("nav.angebot.vergleichen.gruppen") + ")");
          tabAngebot.setUserData(i);
          tabPane.getTabs().add(tabAngebot);
        }
      }

      updatePane(bpA);
    }
    catch (Exception e)
    {
      LOGGER.warning(e.getMessage());
      DialogUtil.showAlertDialog(e, getOwner());
    }
  }

  void loadAngebotVergleich(int i, Tab tabAngebot)
  {
    Information inf = ProjectUtil.getInformation(mainScene.getProject());

    Project projCopy;
    BigDecimal bdFaktorOhneSicherheit;
    if (inf.getAusschreibungTyp() == AusschreibungTyp.EINHEITSPREIS)
    {
      bdFaktorOhneSicherheit = null;
      projCopy = AngebotUtil.createCopyOfProjectWithAngebot(mainScene.getProject(), i);
    }
    else
    {
      projCopy = mainScene.getProject();
      Angebot angebot = projCopy.getAngebot().get(i);
      AngebotUtil.AngebotSummary as = AngebotUtil.getAngebotSummary(new ProjectCache(projCopy), angebot);
      bdFaktorOhneSicherheit = BigDecimalUtil.BIG_DECIMAL_100.add(as.deltaOhneSicherheit);
      bdFaktorOhneSicherheit = BigDecimalUtil.divide(bdFaktorOhneSicherheit, BigDecimalUtil.BIG_DECIMAL_100);
    }

    TabPane tabPaneAngebot = new TabPane();
    tabPaneAngebot.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
    tabPaneAngebot.getStyleClass().add("floating");
    tabAngebot.setContent(tabPaneAngebot);
    showGruppen(new ProjectCache(projCopy), tabPaneAngebot, bdFaktorOhneSicherheit);
  }

  /**
   * Navigation/Varianten/Neupreise
   */
  @FXML
  protected void handleNavVarianteNeupreise()
  {
    try
    {
      BorderPane bpA = getVariantePane();

      TabPane tabPane = new TabPane();
      tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
      bpA.setCenter(tabPane);

      Tab tab = new Tab(resourceBundleHelper.getResourceString("nav.variante.neupreise"));
      tabPane.getTabs().add(tab);

      Project proj = mainScene.getProject();
      Project.Abrechnung abrechnung = ProjectUtil.getAbrechnung(proj);

      ResourceBundle resourceBundle = LeistungNeupreisLayout3Controller.getResourceBundle();
      FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/variante/LeistungNeupreisLayout3.fxml"), resourceBundle);
      Node node = fxmlLoader.load();
      LeistungNeupreisLayout3Controller controllerLeistungen = fxmlLoader.getController();
      tab.setContent(node);
      controllerLeistungen.setOwner(getOwner());
      controllerLeistungen.updateData(proj, abrechnung.getNeupreis(), getPropertiesTable(proj.getInformation()));
      cleanables.add(controllerLeistungen);

      updatePane(bpA);
    }
    catch (Exception e)
    {
      LOGGER.warning(e.getMessage());
      DialogUtil.showAlertDialog(e, getOwner());
    }
  }

  /**
   * Navigation/Varianten/Neupreise Protokoll
   */
  @FXML
  protected void handleNavVarianteNeupreisProtokoll()
  {
    try
    {
      VarianteUtil.clearEmptyNeupreisProtokolle(mainScene.getProject());
      BorderPane bpA = getVariantePane();

      ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/variante/NeupreisProtokolleLayout");
      FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/variante/NeupreisProtokolleLayout.fxml"), resourceBundle);
      Node node = fxmlLoader.load();
      NeupreisProtokolleLayoutController layoutController = fxmlLoader.getController();
      layoutController.updateData(mainScene.getProject());
      bpA.setCenter(node);
      updatePane(bpA);
    }
    catch (Exception e)
    {
      LOGGER.warning(e.getMessage());
      DialogUtil.showAlertDialog(e, getOwner());
    }
  }

  /**
   * Navigation/Varianten/Genehmigen
   */
  @FXML
  protected void handleNavVarianteGenehmigen()
  {
    try
    {
      VarianteUtil.clearEmptyVarianten(mainScene.getProject());
      BorderPane bpA = getVariantePane();

      ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/variante/VariantenLayout");
      FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/variante/VariantenLayout.fxml"), resourceBundle);
      Node node = fxmlLoader.load();
      VariantenLayoutController layoutController = fxmlLoader.getController();
      layoutController.updateData(mainScene.getProject());
      cleanables.add(layoutController);
      bpA.setCenter(node);
      updatePane(bpA);
    }
    catch (Exception e)
    {
      LOGGER.warning(e.getMessage());
      DialogUtil.showAlertDialog(e, getOwner());
    }
  }

  /**
   * Navigation/Varianten/Erstellen
   */
  @FXML
  protected void handleNavVarianteErstellen()
  {
    try
    {
      BorderPane bpA = getVariantePane();

      TabPane tabPane = new TabPane();
      tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);

      Tab tab = new Tab(resourceBundleHelper.getResourceString("nav.variante.masseVariante.tab.masseneingabe"));
      tabPane.getTabs().add(tab);
      bpA.setCenter(tabPane);

      Project proj = mainScene.getProject();
      ProjectCache projectCache = new ProjectCache(proj);

      BorderPane bp = new BorderPane();

      ResourceBundle resourceBundle = VarianteMasseLayoutController.getResourceBundle();
      FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/variante/VarianteMasseLayout.fxml"), resourceBundle);
      Node node = fxmlLoader.load();
      VarianteMasseLayoutController controller = fxmlLoader.getController();
      controller.setOwner(getOwner());
      controller.updateData(projectCache, getPropertiesTable(projectCache.getProject().getInformation()));
      cleanables.add(controller);
      bp.setCenter(node);
      tab.setContent(bp);

      updatePane(bpA);
    }
    catch (Exception e)
    {
      LOGGER.warning(e.getMessage());
      DialogUtil.showAlertDialog(e, getOwner());
    }
  }


  private void setVarianteContent(Tab tab, Project proj, Variante v) throws IOException
  {
    Project projCopy = VarianteUtil.getProjectCopyForVariante(proj, v);
    ProjectCache projectCache = new ProjectCache(projCopy);
    BorderPane bp = new BorderPane();
    ResourceBundle resourceBundle = VarianteMasseLayoutController.getResourceBundle();
    FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/variante/VarianteMasseLayout.fxml"), resourceBundle);
    Node node = fxmlLoader.load();
    VarianteMasseLayoutController controller = fxmlLoader.getController();
    controller.setOwner(getOwner());
    controller.updateData(projectCache, getPropertiesTable(projectCache.getProject().getInformation()), true);
    cleanables.add(controller);
    bp.setCenter(node);
    tab.setContent(bp);
  }

  /**
   * Navigation/Varianten/Differenz
   */
  @FXML
  protected void handleNavVarianteDifferenz()
  {
    try
    {
      VarianteUtil.clearEmptyVarianten(mainScene.getProject());

      BorderPane bpA = getVariantePane();
      TabPane tabPane = new TabPane();
      bpA.setCenter(tabPane);
      tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
      updatePane(bpA);

      Project.Abrechnung abrechnung = ProjectUtil.getAbrechnung(mainScene.getProject());

      // Erzeuge die leeren Tabs
      Tab lastTab = null;
      for (int i = 0; i < abrechnung.getVariante().size(); i++)
      {
        Variante variante = abrechnung.getVariante().get(i);
        Tab tabVariante = new Tab((i + 1) + ". Variante");
        tabVariante.setUserData(variante);
        tabPane.getTabs().add(tabVariante);
        lastTab = tabVariante;
      }

      Tab tabOverview = new Tab(resourceBundleHelper.getResourceString("nav.variante.differenzVariante.tab.overview"));
      tabOverview.setUserData(null);
      tabPane.getTabs().add(tabOverview);

      // Fülle das Tab, das gerade angewählt ist ...
      tabPane.getSelectionModel().selectedItemProperty().addListener(
        (ov, tOld, tNew) -> _lambda$handleNavVarianteDifferenz$0(ov, tOld, tNew)
      );

      tabPane.getSelectionModel().select(lastTab);
      if (lastTab != null && lastTab.getContent() == null)
      {
        loadVarianteVergleich(mainScene.getProject(), (Variante) lastTab.getUserData(), lastTab);
      }
    }
    catch (Exception e)
    {
      LOGGER.warning(e.getMessage());
      DialogUtil.showAlertDialog(e, getOwner());
    }
  }

  void loadVarianteVergleich(Project proj, Variante variante, Tab tabVariante) throws IOException
  {
    Project projCopy = VarianteUtil.getProjectCopyUpdateFromVariante(proj, variante);

    TabPane tabPaneVariante = new TabPane();
    tabPaneVariante.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
    tabPaneVariante.getStyleClass().add("floating");
    tabVariante.setContent(tabPaneVariante);

    Tab tab = new Tab(resourceBundleHelper.getResourceString("nav.positionen"));
    tabPaneVariante.getTabs().add(tab);

    setVarianteContent(tab, proj, variante);

    showGruppen(new ProjectCache(projCopy), tabPaneVariante, null, false);
  }



  /**
   * Navigation/Abrechnungen/Allgemein
   */
  @FXML
  protected void handleNavAbrechnungAllgemein()
  {
    try
    {
      BorderPane bpA = getAbrechnungPane();

      ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/abrechnung/AbrechnungAllgemeinLayout");
      FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/abrechnung/AbrechnungAllgemeinLayout.fxml"), resourceBundle);
      Node node = fxmlLoader.load();
      AbrechnungAllgemeinLayoutController controller = fxmlLoader.getController();
      ProjectCache projectCache = new ProjectCache(mainScene.getProject());
      controller.updateData(projectCache);
      bpA.setCenter(node);
      updatePane(bpA);
    }
    catch (Exception e)
    {
      LOGGER.warning(e.getMessage());
      DialogUtil.showAlertDialog(e, getOwner());
    }
  }

}
