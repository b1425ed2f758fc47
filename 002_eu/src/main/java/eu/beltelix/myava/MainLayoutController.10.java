package eu.beltelix.myava;

import devtoolsfx.gui.GUI;
import eu.beltelix.myava.ausschreibung.LeistungsverzeichnisGruppenLayoutController;
import eu.beltelix.myava.filelock.FileLock;
import eu.beltelix.myava.filelock.LockException;
import eu.beltelix.myava.project._2017.Baufortschritt;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.task.BackupTask;
import eu.beltelix.myava.util.BaufortschrittUtil;
import eu.beltelix.myava.util.Equality;
import eu.beltelix.myava.util.FileChooserUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.Richtpreise;
import eu.beltelix.myava.util.cache.ProjectCache;

import jakarta.xml.bind.JAXBException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Timer;
import java.util.logging.Logger;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.geometry.Orientation;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Label;
import javafx.scene.control.SplitPane;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.ToolBar;
import javafx.scene.image.Image;
import javafx.scene.layout.BorderPane;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.Window;
import javax.xml.stream.XMLStreamException;

public class MainLayoutController extends BorderPane implements Initializable {

    private static final Logger LOGGER = Logger.getLogger(MainLayoutController.class.getName());

    private static final List<MainScene> openScenes;

    private static final Set<Stage> rpvEditorStages;

    private File fileChooserFile = null;

    private ResourceBundleHelper resourceBundleHelper;

    private MainScene mainScene;

    void loadBaufortschrittGruppen (Tab root, ProjectCache ds, Baufortschritt bf) throws Exception {
        Integer bdId = BaufortschrittUtil.getBaufortschrittId(ds.getAbrechnung(), bf);

        TabPane tabPane = new TabPane();
        tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
        root.setContent(tabPane);

        Tab t = new Tab("XXX Unternehmen");
        tabPane.getTabs().add(t);
        SplitPane splitPane = new SplitPane();
        splitPane.setOrientation(Orientation.VERTICAL);

        for (int i = 0; i < 2; i++) {
            BorderPane bp = new BorderPane();
            String text = i == 0 ? "BFS" : "BHR";
            Label label = new Label("SOA " + bdId + "(" + text + ")");
            ToolBar toolBar = new ToolBar(label);
            bp.setTop(toolBar);
            ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/LeistungsverzeichnisGruppenLayout");
            FXMLLoader fxmlLoader = new FXMLLoader(
                    Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/ausschreibung/LeistungsverzeichnisGruppenLayout.fxml"),
                    resourceBundle);
            Node node = fxmlLoader.load();
            LeistungsverzeichnisGruppenLayoutController controller = (LeistungsverzeichnisGruppenLayoutController) fxmlLoader.getController();
            bp.setCenter(node);
            controller.updateData(ds, null, null);
            controller.refreshData();
            splitPane.getItems().add(bp);
        }
        t.setContent(splitPane);

        Tab t1 = new Tab(resourceBundleHelper.getResourceString("nav.ausschreibung.gruppen.tab.arbeitskategorie"));
        tabPane.getTabs().add(t1);

        SplitPane splitPane1 = new SplitPane();
        splitPane1.setOrientation(Orientation.VERTICAL);

        for (int i = 0; i < 2; i++) {
            BorderPane bp = new BorderPane();
            String text = i == 0 ? "BFS" : "BHR";
            Label label = new Label("SOA " + bdId + "(" + text + ")");
            ToolBar toolBar = new ToolBar(label);
            bp.setTop(toolBar);
            ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/LeistungsverzeichnisGruppenLayout");
            FXMLLoader fxmlLoader = new FXMLLoader(
                    Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/ausschreibung/LeistungsverzeichnisGruppenLayout.fxml"),
                    resourceBundle);
            Node node = fxmlLoader.load();
            LeistungsverzeichnisGruppenLayoutController controller = (LeistungsverzeichnisGruppenLayoutController) fxmlLoader.getController();
            bp.setCenter(node);
            controller.updateData(ds, null, null);
            controller.refreshData();
            splitPane1.getItems().add(bp);
        }
        t1.setContent(splitPane1);

        Gruppe gruppeTeilabschnitt = ds.getInformation().getTeilabschnitt();
        if (!gruppeTeilabschnitt.getWert().isEmpty()) {
            Tab t2 = new Tab(resourceBundleHelper.getResourceString("nav.ausschreibung.gruppen.tab.teilabschnitt"));
            tabPane.getTabs().add(t2);

            SplitPane splitPane2 = new SplitPane();
            splitPane2.setOrientation(Orientation.VERTICAL);

            for (int i = 0; i < 2; i++) {
                BorderPane bp = new BorderPane();
                String text = i == 0 ? "BFS" : "BHR";
                Label label = new Label("Teilabschnitt " + bdId + "(" + text + ")");
                ToolBar toolBar = new ToolBar(label);
                bp.setTop(toolBar);
                ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/LeistungsverzeichnisGruppenLayout");
                FXMLLoader fxmlLoader = new FXMLLoader(
                        Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/ausschreibung/LeistungsverzeichnisGruppenLayout.fxml"),
                        resourceBundle);
                Node node = fxmlLoader.load();
                LeistungsverzeichnisGruppenLayoutController controller = (LeistungsverzeichnisGruppenLayoutController) fxmlLoader.getController();
                bp.setCenter(node);
                controller.updateData(ds, null, null);
                controller.refreshData();
                splitPane2.getItems().add(bp);
            }
            t2.setContent(splitPane2);
        }

        for (Gruppe gruppe : ds.getInformation().getGruppe()) {
            Tab t2 = new Tab(gruppe.getName());
            tabPane.getTabs().add(t2);

            SplitPane splitPane2 = new SplitPane();
            splitPane2.setOrientation(Orientation.VERTICAL);

            for (int i = 0; i < 2; i++) {
                BorderPane bp = new BorderPane();
                String text = i == 0 ? "BFS" : "BHR";
                Label label = new Label("Gruppe " + bdId + "(" + text + ")");
                ToolBar toolBar = new ToolBar(label);
                bp.setTop(toolBar);
                ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/LeistungsverzeichnisGruppenLayout");
                FXMLLoader fxmlLoader = new FXMLLoader(
                        Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/ausschreibung/LeistungsverzeichnisGruppenLayout.fxml"),
                        resourceBundle);
                Node node = fxmlLoader.load();
                LeistungsverzeichnisGruppenLayoutController controller = (LeistungsverzeichnisGruppenLayoutController) fxmlLoader.getController();
                bp.setCenter(node);
                controller.updateData(ds, null, null);
                controller.refreshData();
                splitPane2.getItems().add(bp);
            }
            t2.setContent(splitPane2);
        }
    }

    MainScene openNewWindow() throws IOException {
        return openNewWindow(-1.0, -1.0);
    }

    MainScene openNewWindow(double width, double height) throws IOException {
        final MyAVAApp.Resource res = MyAVAApp.getMainResource();
        Stage stage = new Stage();
        MainScene ms = new MainScene(res, stage, null);
        stage.setScene(ms);
        if (width > 0) {
            stage.setWidth(width);
        }
        if (height > 0) {
            stage.setHeight(height);
        }
        try {
            stage.show();
        } catch (RuntimeException re) {
            openScenes.remove(ms);
            throw re;
        }
        return ms;
    }

    /* Action/Event Handler ========================================================================================= */

    @FXML
    protected void handleNewMenuAction() throws Exception {
        LOGGER.info("about to create new project");
        if (fileChooserFile == null) {
            if (ProjectUtil.isEmpty(mainScene.getProject())) {
                LOGGER.info("Project is empty --> do nothing");
            } else {
                LOGGER.info("Project is NOT empty --> create new scene");
                openNewWindow();
            }
        } else {
            openNewWindow();
        }
    }

    void open(File f) throws JAXBException, IOException, LockException {
        final FileLock.LockInformation li = FileLock.getInstance().isFileLocked(f);
        if (li.isLocked()) {
            showFileLockMessage(f, li.lockUsername());
        } else {
            final File fileBackup = BackupTask.getFileBackup(f);
            if ((fileBackup != null) && fileBackup.exists()) {
                Project projBackup = null;
                Project projFile = null;
                try (InputStream is = new FileInputStream(fileBackup)) {
                    projBackup = ProjectSerDes.unmarshalProject(is);
                } catch (Exception ignored) {}

                try (InputStream is = new FileInputStream(f)) {
                    projFile = ProjectSerDes.unmarshalProject(is);
                } catch (Exception ignored) {}

                if ((projBackup != null) && ((projFile == null) || !Equality.checkXMLProjectEquality(projBackup, f))) {
                    // found possible backup --> ask for backup file, when existing
                    Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
                    alert.setTitle(resourceBundleHelper.getResourceString("dialog.backup.title"));
                    alert.setHeaderText(resourceBundleHelper.getResourceString("dialog.backup.header") + "\n(" + fileBackup + ")");
                    alert.setContentText(resourceBundleHelper.getResourceString("dialog.backup.contentText"));

                    alert.getButtonTypes().setAll(ButtonType.YES, ButtonType.NO, ButtonType.CANCEL);
                    if (getOwner() != null) {
                        alert.initOwner(getOwner());
                    }

                    Optional<ButtonType> result = alert.showAndWait();
                    if (result.isPresent() && (result.get() == ButtonType.YES)) {
                        final MainScene ms = openNewWindow();
                        ms.getController().loadProject(projBackup, null);
                        if ((ms.getController().mainScene != null) && (ms.getController().mainScene.stage != null)) {
                            ms.getController().mainScene.stage.setTitle("Backup");
                        }
                        BackupTask.cleanUpBackupFile(fileBackup);
                        return; // do not open original File,
                    } else if (result.isPresent() && (result.get() == ButtonType.NO)) {
                        // continue opening
                    } else {
                        return;
                    }
                }
            }
            if (ProjectUtil.isEmpty(mainScene.getProject())) {
                if (fileChooserFile != null) {
                    FileLock.getInstance().releaseLock(fileChooserFile); // release lock from old file, now open new file
                }
                loadFile(f);
            } else {
                final MainScene ms = openNewWindow();
                ms.getController().loadFile(f);
            }
        }
    }

    private void showFileLockMessage (File f, String username) {
        final String msg = resourceBundleHelper.getResourceString("dialog.dateiBereitsGeoeffnet",
                f, username);
        DialogUtil.showInformationDialog(
                resourceBundleHelper.getResourceString("dialog.dateiOeffnenFehlgeschlagen"),
                null, msg, getOwner());
    }

    Timer timerBackup;
    BackupTask backupTask;
    private void startBackupTask(Project proj, File f) {
        LOGGER.info("startBackupTask for " + f);
        if (backupTask != null) {
            stopBackupTask();
        }

        timerBackup = new Timer(true);
        long delayMs = 3000L;
        long periodMs = 10 * 60 * 1000L; // backup every 10 minutes
        backupTask = new BackupTask(proj, f);
        timerBackup.schedule(backupTask, delayMs, periodMs);
    }

    private void stopBackupTask() {
        LOGGER.info("stopBackupTask");
        if (timerBackup != null) {
            timerBackup.cancel();
            timerBackup.purge();
        }
        if (backupTask != null) {
            backupTask.cancel();
        }
        timerBackup = null;
        backupTask = null;
    }

    void loadFile(File f) throws JAXBException, IOException, LockException {
        if (f != null) {
            LOGGER.info("Load file " + f);
            try (InputStream is = new FileInputStream(f)) {
                final Project proj = ProjectSerDes.unmarshalProject(is);
                final boolean writable = Files.isWritable(f.toPath());
                if (writable) {
                    FileLock.getInstance().acquireLock(f);
                }
                loadProject(proj, f);
                startBackupTask(proj, f);
            }
        }
    }

    void loadProject(Project proj, File f) {
        if (f != null) {
            setFileChooserFile(f);
        }
        mainScene.setProject(proj);
        mainScene.setProjectFile(fileChooserFile);
        setPropertiesTable(proj.getInformation());
        setAccordionDefault();
        handleAccordion();
    }

    @FXML
    protected void handleOpenMenuAction(ActionEvent event) {
        try {
            LOGGER.info("about to open new project " + event.getSource());
            final File f = FileChooserUtil.getFileChooserAVAX(fileChooserFile)
                    .showOpenDialog(mainScene.getStage());
            if (f != null) {
                open(f);
                addRecentFile(f);
            }
        } catch (JAXBException | IOException | LockException e) {
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleSaveMenuAction() {
        try {
            LOGGER.info("about to save project");
            if (fileChooserFile == null) {
                handleSaveAsMenuAction();
            } else {
                saveToFile(fileChooserFile);
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleUndoAction(ActionEvent event) {
        try {
            LOGGER.info("about to undo " + event.getSource());
            final Project proj = mainScene.getProject();
            //todo undo project

        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleRedoAction(ActionEvent event) {
        try {
            LOGGER.info("about to redo " + event.getSource());
            //todo redo

        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    private boolean saveToFile(File f) throws JAXBException, IOException, XMLStreamException {
        LOGGER.info("Save file " + f);
        ProjectUtil.setTableProperties(mainScene.getProject().getInformation(), getPropertiesTable(mainScene.getProject().getInformation()));
        ProjectSerDes.saveProject(mainScene.getProject(), f);
        setFileChooserFile(f);
        return true;
    }

    @FXML
    protected void handleSaveAsMenuAction() throws Exception {
        saveAs();
    }

    boolean saveAs() throws Exception {
        LOGGER.info("about to saveAs project");
        File f = FileChooserUtil.getFileChooserAVAX(fileChooserFile)
                .showSaveDialog(mainScene.getStage());
        if (f != null) {
            if (!f.exists()) {
                if (f.getParentFile() != null) {
                    f.getParentFile().mkdirs();
                }
                f.createNewFile();
            }
        }
        if (f != null) {
            if (fileChooserFile != null) {
                FileLock.getInstance().releaseLock(fileChooserFile);
            }
            stopBackupTask();
            final FileLock.LockInformation li = FileLock.getInstance().isFileLocked(f);
            if (!li.isLocked()) {
                final boolean isSaved = saveToFile(f);
                if (isSaved) {
                    FileLock.getInstance().acquireLock(f);
                    startBackupTask(mainScene.getProject(), f);
                }
                return isSaved;
            } else {
                showFileLockMessage(f, li.lockUsername());
            }
        }
        return false;
    }

    private String getProjectName() {
        String projectName;
        if (fileChooserFile == null) {
            projectName = "New";
        } else {
            projectName = fileChooserFile.getName();
        }
        return projectName;
    }

    protected Window getOwner() {
        javafx.stage.Window owner = null;
        if (mainScene != null && mainScene.getWindow() != null) {
            owner = mainScene.getWindow();
        }
        return owner;
    }

    @FXML
    public void handleCloseMenuAction() {
        try {
            LOGGER.info("about to close app, open scenes " + openScenes.size());
            if ((fileChooserFile != null) && Equality.checkXMLProjectEquality(mainScene.getProject(), fileChooserFile)) { // nothing to save
                FileLock.getInstance().releaseLock(fileChooserFile);
                stopBackupTask();
                if (openScenes.size() == 1) { // only one open scene --> exit
                    doExit();
                } else {
                    openScenes.remove(mainScene);
                    mainScene.getStage().close();
                }
            } else if ((fileChooserFile == null) && ProjectUtil.isEmpty(mainScene.getProject())) {
                if (backupTask != null) {
                    stopBackupTask();
                }
                if (openScenes.size() == 1) { // only one open scene --> exit
                    doExit();
                } else {
                    openScenes.remove(mainScene);
                    mainScene.getStage().close();
                }
            } else {
                Optional<ButtonType> result = DialogUtil.showYesNoCancelDialog(
                        resourceBundleHelper.getResourceString("dialog.schliessen"),
                        resourceBundleHelper.getResourceString("dialog.nichtGesicherteAenderungen"),
                        resourceBundleHelper.getResourceString("dialog.aenderungenSpeichern", getProjectName()),
                        getOwner());
                if (result.isPresent() && result.get() == ButtonType.NO) {
                    if (fileChooserFile != null) {
                        FileLock.getInstance().releaseLock(fileChooserFile);
                    }
                    stopBackupTask();
                    if (openScenes.size() == 1) { // only one open scene --> exit
                        doExit();
                    } else {
                        openScenes.remove(mainScene);
                        mainScene.getStage().close();
                    }
                } else if (result.isPresent() && result.get() == ButtonType.YES) {
                    boolean isSaved;
                    if (fileChooserFile == null) {
                        isSaved = saveAs();
                    } else {
                        isSaved = saveToFile(fileChooserFile);
                    }
                    if (isSaved) {
                        if (fileChooserFile != null) {
                            FileLock.getInstance().releaseLock(fileChooserFile);
                        }
                        stopBackupTask();
                        if (openScenes.size() == 1) { // only one open scene --> exit
                            doExit();
                        } else {
                            openScenes.remove(mainScene);
                            mainScene.getStage().close();
                        }
                    }
                } else {
                    mainScene.getStage().requestFocus();
                }
            }
            LOGGER.info("about to close end, open scenes " + openScenes.size());
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    private void doExit() {
        for (final Stage rpvStage : rpvEditorStages) {
            if (rpvStage.isShowing()) {
                Alert alert = new Alert(Alert.AlertType.INFORMATION);
                alert.setHeaderText(resourceBundleHelper.getResourceString("dialog.richtpreiseOffen"));
                if (getOwner() != null) {
                    alert.initOwner(getOwner());
                }

                alert.showAndWait();
                return;
            }
        }
        Richtpreise.getInstance().stopWatchTask();
        System.exit(0);
    }

    @FXML
    protected void handleMenuConfiguration() {
        try {
            LOGGER.info("About to start configuration");

            ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/ConfigurationLayout");
            FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().
                    getResource("eu/beltelix/myava/ConfigurationLayout.fxml"), resourceBundle);
            Node node = fxmlLoader.load();
            ConfigurationLayoutController layoutController = fxmlLoader.getController();

            Scene scene = new Scene((Parent) node, 800, 650);
            Stage stage = new Stage();
            stage.setTitle("myAVA " + resourceBundleHelper.getResourceString("menu.konfiguration") + " - Copyright © Northwind Works");
            stage.setScene(scene);
            if (Resources.IMAGE_MYAVA_ICO != null) {
                stage.getIcons().add(new Image(Resources.IMAGE_MYAVA_ICO.openStream()));
            }

            stage.initModality(Modality.APPLICATION_MODAL);
            if (getOwner() != null) {
                stage.initOwner(getOwner());
            }

            stage.setOnCloseRequest(event -> _lambda$handleMenuConfiguration$0(layoutController, event));

            stage.show();
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleMenuDevToolsFX() {
        try {
            LOGGER.info("About to start DevToolsFX ");

            if ((mainScene != null) && (mainScene.stage != null)) {
                devtoolsfx.gui.GUI.openToolStage(mainScene.stage, mainScene.getHostServices());
            }

        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }
}
