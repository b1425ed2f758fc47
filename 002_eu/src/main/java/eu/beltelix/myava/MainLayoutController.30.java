package eu.beltelix.myava;
import eu.beltelix.myava.abrechnung.AbrechnungPaneLayoutController;
import eu.beltelix.myava.abrechnung.WeitervergabeAufteilungLayoutController;
import eu.beltelix.myava.ausschreibung.LeistungLayout3Controller;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.FolderChooserPropertyEditor;
import eu.beltelix.myava.project._2017.Baufortschritt;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.ProjectContact;
import eu.beltelix.myava.project._2017.Variante;
import eu.beltelix.myava.reports.PrintManager;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.util.FileOperations;
import eu.beltelix.myava.util.cache.ProjectCache;
import eu.beltelix.myava.variante.VarianteMasseLayoutController;
import java.io.File;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.concurrent.Task;
import javafx.event.ActionEvent;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.geometry.Rectangle2D;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.layout.BorderPane;
import javafx.stage.Screen;
import javafx.stage.WindowEvent;

public class MainLayoutController extends BorderPane implements Initializable {

    public record Navigation(String name, boolean borderBottom) {

        public Navigation(String name) {
            this(name, false);
        }

        @Override
        public String toString() {
            return name;
        }
    }

    private static final Logger LOGGER = Logger.getLogger(MainLayoutController.class.getName());
    private static final List<MainScene> openScenes;

    private File fileChooserFile = null;
    private MainScene mainScene;

    final List<Cleanable> cleanables = new ArrayList<>();

    protected enum AusschreibungTab {
        Leistungsverzeichnis,
        Gruppen
    }

    public abstract static class FilterCallback<T> implements Callable<Void> {

        T input;

        void setInput(T input) {
            this.input = input;
        }

        @Override
        public abstract Void call();
    }

    abstract static class MyTask extends Task<Void> {

        public abstract void doUpdateProgress(long workDone, long max);

    }

    private void startAnalysis(BooleanProperty isAnalyzing, final ObservableList<AnalysisProperty> data,
            FolderChooserPropertyEditor peFolder, Task[] taskRunning,
            ProgressBar progressBar, Button bCancel, ActionEvent event) {
        isAnalyzing.set(true);
        data.clear();
        try {
            final long filesCount = FileOperations.fileCount(Paths.get(peFolder.getValue()));
            final long[] filesAnalyzed = new long[]{0L};

            final Task<?> task = new MyTask() {

                @Override
                public void doUpdateProgress(long workDone, long max) {
                    updateProgress(workDone, max);
                }

                @Override
                public Void call() {
                    taskRunning[0] = this;
                    final File folder = new File(peFolder.getValue());

                    final String filePrefix = folder.getAbsolutePath();

                    analyze(folder, this, data, 0, filesCount, filePrefix, 0);
                    return null;
                }

                void stopUI() {
                    isAnalyzing.set(false);
                }

                @Override
                protected void succeeded() {
                    // Last event for the task with a normal end.
                    // Should be called by the JavaFX Application Thread.
                    super.succeeded();
                    stopUI();
                }

                @Override
                protected void cancelled() {
                    // Last event for the task with an interruption from the
                    // user. Should be called by the JavaFX Application Thread.
                    super.cancelled();
                    stopUI();
                }

                @Override
                protected void failed() {
                    LOGGER.warning("handleMenuAnalysis() failed with " + getException());
                    // Last event for the task with an unhandled exception in the
                    // business logic. Should be called by the JavaFX
                    // Application Thread.
                    super.failed();
                    stopUI();
                }
            };

            progressBar.progressProperty().bind(task.progressProperty());

            bCancel.setOnAction((ev) -> cancelAnalysis(task, isAnalyzing, ev));

            new Thread(task).start();
        } catch (IOException e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    private static void cancelAnalysis(Task task, BooleanProperty isAnalyzing, ActionEvent ev) {
        // event from the JavaFX Application Thread
        task.cancel();
        // reset the UI state right away
        isAnalyzing.set(false);
    }

    /**
     * Must be called by the JavaFX Application Thread.
     */
    private static void onConfigurationClosing(ConfigurationLayoutController layoutController, WindowEvent event) {
        LOGGER.info("Configuration stage is closing");
        boolean doClose = layoutController.closing();
        if (!doClose) {
            event.consume();
        }
    }

    private void onAbrechnungGruppenSelected(ProjectCache projectCache, ObservableValue ov, Tab tOld, Tab tNew) {
        if (tNew != null && tNew.getContent() == null) {
            try {
                Baufortschritt bf = (Baufortschritt) tNew.getUserData();
                LOGGER.info("Load Baufortschritt: " + bf.getId());

                loadBaufortschrittGruppen(tNew, projectCache, bf);
            } catch (Exception e) {
                LOGGER.warning(e.getMessage());
                DialogUtil.showAlertDialog(e, getOwner());
            }
        }
    }

    private void onBuchhaltungsregisterSelected(ProjectCache projectCache, ObservableValue ov, Tab tOld, Tab tNew) {
        if (tNew != null && tNew.getContent() == null) {

            try {
                LOGGER.info("Load BHR: " + tNew.getUserData());

                setBaufortschrittContent(tNew, projectCache, (Integer) tNew.getUserData());
            } catch (Exception e) {
                LOGGER.warning(e.getMessage());
                DialogUtil.showAlertDialog(e, getOwner());
            }
        }
    }

    private static void onWeitervergabeSelected(Tab tabAufteilung,
            WeitervergabeAufteilungLayoutController controllerAufteilung, ProjectCache projectCache,
            ObservableValue ov, Tab t, final Tab tNew) {
        LOGGER.info("Tab Weitervergabe Selection changed " + tNew.textProperty());
        if (tNew == tabAufteilung) {
            controllerAufteilung.updateData(projectCache);
        }
    }

    private void onVarianteDifferenzSelected(ObservableValue ov, Tab tOld, Tab tNew) {
        if (tNew != null && tNew.getContent() == null) {
            try {
                Object userData = tNew.getUserData();

                if (userData instanceof Variante) {
                    Variante v = (Variante) userData;
                    LOGGER.info("Load Variante: " + v);

                    loadVarianteVergleich(mainScene.getProject(), v, tNew);

                } else {
                    LOGGER.info("Load Variante Overview");
                    Project proj = mainScene.getProject();
                    ProjectCache projectCache = new ProjectCache(proj);

                    BorderPane bp = new BorderPane();
                    ResourceBundle resourceBundle = VarianteMasseLayoutController.getResourceBundle();
                    FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader()
                            .getResource("eu/beltelix/myava/variante/VarianteMasseLayout.fxml"),
                            resourceBundle);
                    Node node = fxmlLoader.load();
                    VarianteMasseLayoutController controller = fxmlLoader.getController();
                    controller.setOwner(getOwner());
                    controller.updateDataOverview(projectCache);

                    cleanables.add(controller);
                    bp.setCenter(node);
                    tNew.setContent(bp);
                }

            } catch (Exception e) {
                LOGGER.warning(e.getMessage());
                DialogUtil.showAlertDialog(e, getOwner());
            }
        }
    }

    private void onAngebotVergleichenSelected(ObservableValue ov, Tab tOld, Tab tNew) {
        if (tNew != null && tNew.getContent() == null && tNew.getUserData() != null) {
            try {

                LOGGER.info("Load Angebot: " + tNew.getUserData());

                loadAngebotVergleich((Integer) tNew.getUserData(), tNew);

            } catch (Exception e) {
                LOGGER.warning(e.getMessage());
                DialogUtil.showAlertDialog(e, getOwner());
            }
        }
    }

    private void onAngebotAnalyseSelected(ProjectCache projectCache, ObservableValue ov, Tab tOld, Tab tNew) {
        if (tNew != null && tNew.getContent() == null && tNew.getUserData() != null) {
            try {

                LOGGER.info("Load Angebot Analyse: " + tNew.getUserData());

                loadAngebotAnalyse((Integer) tNew.getUserData(), tNew, projectCache);

            } catch (Exception e) {
                LOGGER.warning(e.getMessage());
                DialogUtil.showAlertDialog(e, getOwner());
            }
        }
    }

    private void onGruppenSelected(ObservableValue ov, Tab tOld, Tab tNew) {
        if (tNew != null && tNew.getContent() == null && tNew.getUserData() instanceof Task) {
            try {
                // the tab's user data is the task that loads its content
                Platform.runLater(() -> ((Task) tNew.getUserData()).run());
            } catch (Exception e) {
                LOGGER.warning(e.getMessage());
                DialogUtil.showAlertDialog(e, getOwner());
            }
        }
    }

    private void onLeistungsverzeichnisSelected(Information information, ProjectCache projectCache, ObservableValue ov, Tab tOld, Tab tNew) {

        boolean doReloadAlways = information.isUserdefinedNumbers() != null &&
                information.isUserdefinedNumbers();

        if (tNew != null && (tNew.getContent() == null || doReloadAlways)) {
            try {

                LeistungTyp lt;
                if (tNew.getUserData() != null && tNew.getUserData() instanceof LeistungTyp) {
                    lt = (LeistungTyp) tNew.getUserData();
                } else {
                    lt = null;
                }

                ResourceBundle resourceBundle = LeistungLayout3Controller.getResourceBundle();

                FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader()
                        .getResource("eu/beltelix/myava/ausschreibung/LeistungLayout3.fxml"), resourceBundle);
                Node node = fxmlLoader.load();
                LeistungLayout3Controller controllerLeistungenBauteileGesamt = fxmlLoader.getController();
                controllerLeistungenBauteileGesamt.setOwner(getOwner());
                controllerLeistungenBauteileGesamt.setViewOnly(true);
                controllerLeistungenBauteileGesamt.setNoGroups(true);

                cleanables.add(controllerLeistungenBauteileGesamt);

                boolean nrsUserDefined = false;
                Boolean b = information.isUserdefinedNumbers();
                if (b != null && b) {

                    nrsUserDefined = true;
                }
                controllerLeistungenBauteileGesamt.setColumnNrVisibile(true, projectCache.getLeistungenAllMergedAndSortedNumbers(),
                        nrsUserDefined);

                if (lt == null) {
                    controllerLeistungenBauteileGesamt.updateData(mainScene.getProject(),
                            mainScene.getProjectFile(),
                            projectCache.getLeistungenAllMergedAndSorted(),
                            getPropertiesTable(mainScene.getProject().getInformation()));
                } else {
                    controllerLeistungenBauteileGesamt.updateData(mainScene.getProject(),
                            mainScene.getProjectFile(),
                            projectCache.getLeistungenAllMergedAndSorted(lt),
                            getPropertiesTable(mainScene.getProject().getInformation()));
                }

                BorderPane bpTab = getAuschreibungPane();
                bpTab.setCenter(node);

                tNew.setContent(bpTab);
            } catch (Exception e) {
                LOGGER.warning(e.getMessage());
                DialogUtil.showAlertDialog(e, getOwner());
            }
        }
    }

    private void runFilter(ProjectCache projectCache, Map filterOptions,
            boolean isAbrechnung, FilterCallback cb, ActionEvent event) {
        Project projCopy = filterProject(projectCache, filterOptions, isAbrechnung);

        // set projCopy as input for Callable
        cb.setInput(projCopy);
        cb.call();
    }

    private void printFilteredAbrechnung(AbstractPaneLayoutController layoutControllerFilterButtons,
            Project proj, ActionEvent event) {

        try {

            if (layoutControllerFilterButtons instanceof AbrechnungPaneLayoutController aplc) {
                LOGGER.info("Trying to print Baufortschritt");

                PrintManager.PrintOptions printOptions = new PrintManager.PrintOptions();
                printOptions.put(PrintManager.PrintOptionsKey.TITLE_DE, new SimpleObjectProperty("Baufortschritt (Filter)"));
                printOptions.put(PrintManager.PrintOptionsKey.TITLE_IT, new SimpleObjectProperty("Stato avanzamento lavori (Filtro)"));

                printOptions.put(PrintManager.PrintOptionsKey.WITH_EINHEITSPREIS, new SimpleObjectProperty(Boolean.TRUE));
                printOptions.put(PrintManager.PrintOptionsKey.WITH_GESAMTBETRAG, new SimpleObjectProperty(Boolean.TRUE));
                // Print Massenberechnung = false
                printOptions.put(PrintManager.PrintOptionsKey.WITH_MASSENBERECHNUNG, new SimpleObjectProperty(false));

                printOptions.put(PrintManager.PrintOptionsKey.ABRECHNUNG_AUFMASSDATUM, new SimpleObjectProperty(false));
                printOptions.put(PrintManager.PrintOptionsKey.ABRECHNUNG_ZUSAMMENFASSUNG, new SimpleObjectProperty(false));
                printOptions.put(PrintManager.PrintOptionsKey.WITH_REGIELISTEN, new SimpleObjectProperty(false));

                printOptions.put(PrintManager.PrintOptionsKey.ABRECHNUNG_BAUFORTSCHRITT, new SimpleObjectProperty(
                        new AbrechnungPaneLayoutController.BaufortschrittWahl(null, null)));

                String initialFileName = PrintManager.getFileName(proj, "de", "Baufortschritt");

                aplc.handlePrintAbrechnung(printOptions, initialFileName, true, false, false,
                        false, false, AbstractPaneLayoutController.PrintChoice.ABRECHNUNG_BAUFORTSCHRITT_FILTER);

            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    /**
     * Lazily creates the content of an Ausschreibung tab.
     */
    private void onAusschreibungTabSelected(ProjectCache projectCache, ObservableValue ov, Tab tOld, Tab tNew) {
        if (tNew != null && tNew.getContent() == null && tNew.getUserData() != null) {
            try {

                LOGGER.info("Load Tab" + tNew.getUserData());

                Object userData = tNew.getUserData();
                if (userData instanceof AusschreibungTab at) {
                    if (at == AusschreibungTab.Leistungsverzeichnis) {
                        TabPane tabLV = getAusschreibungTabPaneLeistungsverzeichnis(projectCache);
                        tabLV.getStyleClass().add("floating");
                        tNew.setContent(tabLV);
                    } else if (at == AusschreibungTab.Gruppen) {
                        TabPane tabG = getAusschreibungTabPaneGruppen(projectCache);
                        tabG.getStyleClass().add("floating");
                        tNew.setContent(tabG);
                    }
                }
            } catch (Exception e) {
                LOGGER.warning(e.getMessage());
                DialogUtil.showAlertDialog(e, getOwner());
            }
        }
    }

    private void onPersonSelected(ObservableValue ov, Tab tOld, Tab tNew) {
        if (tNew != null && tNew.getContent() == null) {
            try {

                tNew.setContent(loadContact((ProjectContact) tNew.getUserData(), tNew));

            } catch (Exception e) {
                LOGGER.warning(e.getMessage());
                DialogUtil.showAlertDialog(e, getOwner());
            }
        }
    }

    private void onNavigationChanged1(ObservableValue observable, Navigation oldValue, Navigation newValue) {
        handleAccordion();
    }

    private ListCell createNavigationCell1(ListView l) {
        return new ListCell<Navigation>() {
            {
                setPrefWidth(0);
            }

            @Override
            protected void updateItem(Navigation item, boolean empty) {
                super.updateItem(item, empty);
                if (empty) {
                    setText(null);
                    setStyle("");
                } else {
                    setText(item.toString());
                }
            }
        };
    }

    private void onNavigationChanged2(ObservableValue observable, Navigation oldValue, Navigation newValue) {
        handleAccordion();
    }

    private ListCell createNavigationCell2(ListView l) {
        return new ListCell<Navigation>() {
            {
                setPrefWidth(0);
            }

            @Override
            protected void updateItem(Navigation item, boolean empty) {
                super.updateItem(item, empty);
                if (empty) {
                    setText(null);
                    setStyle("");
                } else {
                    setText(item.toString());
                }
            }
        };
    }

    private void onNavigationChanged3(ObservableValue observable, Navigation oldValue, Navigation newValue) {
        handleAccordion();
    }

    private ListCell createNavigationCell3(ListView l) {
        return new ListCell<Navigation>() {
            {
                setPrefWidth(0);
            }

            @Override
            protected void updateItem(Navigation item, boolean empty) {
                super.updateItem(item, empty);
                if (empty) {
                    setText(null);
                    setStyle("");
                } else {
                    setText(item.toString());
                }
            }
        };
    }

    private void onNavigationChanged4(ObservableValue observable, Navigation oldValue, Navigation newValue) {
        handleAccordion();
    }

    private ListCell createBorderedNavigationCell(ListView lv) {
        return new ListCell<Navigation>() {
            {
                setPrefWidth(0);
            }

            @Override
            protected void updateItem(Navigation n, boolean empty) {
                super.updateItem(n, empty);
                getStyleClass().remove("border-bottom");
                if (empty) {
                    setText(null);
                    setStyle("");
                } else {
                    setText(n.toString());
                    if (n.borderBottom) {
                        getStyleClass().add("border-bottom");
                    }
                }
            }
        };
    }

    private void onNavigationChanged5(ObservableValue observable, Navigation oldValue, Navigation newValue) {
        handleAccordion();
    }

    private ListCell createNavigationCell4(ListView l) {
        return new ListCell<Navigation>() {
            {
                setPrefWidth(0);
            }

            @Override
            protected void updateItem(Navigation item, boolean empty) {
                super.updateItem(item, empty);
                if (empty) {
                    setText(null);
                    setStyle("");
                } else {
                    setText(item.toString());
                }
            }
        };
    }

    /**
     * Switches the locale and reopens the current project in a new window.
     */
    private void onLocaleChanged(Locale l, ActionEvent e) {

        LanguageResourceBundle.setLocale(l);

        try {

            if (mainScene.getStage().isMaximized()) {

                boolean unsetMaximized = true;

                final List<Screen> screens = Screen.getScreens();
                if (!screens.isEmpty()) {
                    final Screen mainScreen = screens.get(0);
                    final Rectangle2D mainScreenBounds = mainScreen.getBounds();

                    double x = Math.max(0, mainScene.getStage().getX()) + 20.0;
                    double y = Math.max(0, mainScene.getStage().getY()) + 20.0;

                    // use same state if on the main screen, otherwise reset maximized state
                    if (mainScreenBounds.contains(x, y)) {
                        unsetMaximized = false;
                    }
                }
                LOGGER.info("Screen is maximized. New setMaximized==" + !unsetMaximized);

                mainScene.getStage().setMaximized(!unsetMaximized);
            }

            MainScene msNew = openNewWindow(mainScene.getWidth(), mainScene.getHeight());
            msNew.getController().loadProject(mainScene.getProject(), fileChooserFile);

            if (mainScene.getController().titlePaneAllgemein.isExpanded()) {
                msNew.getController().titlePaneAllgemein.setExpanded(true);

                int oldId = mainScene.getController().listViewAllgemein.getSelectionModel().getSelectedIndex();
                msNew.getController().listViewAllgemein.getSelectionModel().clearAndSelect(oldId);

            } else if (mainScene.getController().titlePaneAusschreibung.isExpanded()) {
                msNew.getController().titlePaneAusschreibung.setExpanded(true);

                int oldId = mainScene.getController().listViewAusschreibung.getSelectionModel().getSelectedIndex();
                msNew.getController().listViewAusschreibung.getSelectionModel().clearAndSelect(oldId);
            } else if (mainScene.getController().titlePaneAngebot.isExpanded()) {
                msNew.getController().titlePaneAngebot.setExpanded(true);

                int oldId = mainScene.getController().listViewAngebot.getSelectionModel().getSelectedIndex();
                msNew.getController().listViewAngebot.getSelectionModel().clearAndSelect(oldId);
            } else if (mainScene.getController().titlePaneVariante.isExpanded()) {
                msNew.getController().titlePaneVariante.setExpanded(true);

                int oldId = mainScene.getController().listViewVariante.getSelectionModel().getSelectedIndex();
                msNew.getController().listViewVariante.getSelectionModel().clearAndSelect(oldId);
            } else if (mainScene.getController().titlePaneAbrechnung.isExpanded()) {
                msNew.getController().titlePaneAbrechnung.setExpanded(true);

                int oldId = mainScene.getController().listViewAbrechnung.getSelectionModel().getSelectedIndex();
                msNew.getController().listViewAbrechnung.getSelectionModel().clearAndSelect(oldId);
            }

            msNew.getController().handleAccordion();

            // reset location of new Window
            msNew.getStage().setX(mainScene.getStage().getX());
            msNew.getStage().setY(mainScene.getStage().getY());

            mainScene.getStage().close();
            openScenes.remove(mainScene);
        } catch (IOException e1) {
            DialogUtil.showAlertDialog(e1, getOwner());
        }
    }

    private void onRichtpreisSelected(Resources.RichtpreisResource rpr, ActionEvent t) {
        handleAlignPreiserhebungen(rpr.url());
    }

}
