/*
 * Starts the JavaFX desktop application. It shows the logon layout in the primary stage and, if a
 * matching ".avax" file name was passed at launch, asks the logon scene to open it. On macOS the
 * names come from a native open-files event that the constructor captures into macOsArgs;
 * elsewhere they come from the raw command-line parameters. start first stores the host services
 * in a static field, which both resource loaders copy into the Resource they return, so the
 * loaders see null host services until start has run.
 */
package eu.beltelix.myava;

import eu.beltelix.myava.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.application.Application;
import javafx.application.HostServices;
import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.stage.Stage;

public class MyAVAApp extends Application {

    /**
     * Bundles what an FXML load produced: the loaded root, its controller and the application's
     * host services. The root and controller are typed as Object, so callers cast them to the
     * layout they asked for.
     */
    public record Resource (Object node, Object controller, HostServices hostServices) {
    }
    private static final Logger LOGGER = Logger.getLogger(MyAVAApp.class.getName());
    static {
        try {
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (SecurityException ignored) {}
    }
    /**
     * File names from the macOS open-files event; stays null if no such event arrived before start
     * reads it.
     */
    String[] macOsArgs = null;
    /**
     * The .avax file chosen in start; when several arguments qualify, the last one wins.
     */
    File toOpen = null;
    /**
     * Set in start and read by the static resource loaders; null before that.
     */
    static HostServices hostServices = null;

    /**
     * Detects macOS by looking for "OS X" in the os.name system property.
     */
    static boolean isMac() {
        return System.getProperty("os.name").contains("OS X");
    }

    public MyAVAApp() {
        if (isMac()) {
            final com.sun.glass.ui.Application glassApp = com.sun.glass.ui.Application.GetApplication();
            if(glassApp != null) {
                glassApp.setEventHandler(new com.sun.glass.ui.Application.EventHandler() {
                    @Override
                    public void handleOpenFilesAction(com.sun.glass.ui.Application app, long time, String[] filenames) {
                        // Default handling runs first; the names are then kept in macOsArgs, which
                        // start reads once, so names delivered after that point are not opened by
                        // start.
                        super.handleOpenFilesAction(app, time, filenames);
                        macOsArgs = filenames;
                        LOGGER.info("MacOS Arguments: " + Arrays.toString(macOsArgs));
                    }
                });
            } else {
                LOGGER.warning("MacOS Glass Application is null");
            }
        }
    }

    public static Resource getMainResource() throws IOException {
        final ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/MainLayout");
        // The FXML is located through the context class loader and localised with the MainLayout
        // bundle.
        final FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/MainLayout.fxml"), resourceBundle);
        final MainLayoutController controller = new MainLayoutController();
        fxmlLoader.setController(controller);
        // The controller instance is also the FXML root, so the layout is expected to use fx:root
        // and the returned parent is the controller itself.
        fxmlLoader.setRoot(controller);
        final Parent parent = fxmlLoader.load();
        return new Resource(parent, controller, hostServices);
    }

    /**
     * Same loading steps as getMainResource, for the logon layout and its controller.
     */
    static Resource getLogonResource() throws IOException {
        final ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/LogonLayout");
        final FXMLLoader loader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/LogonLayout.fxml"), resourceBundle);
        final LogonLayoutController controller = new LogonLayoutController();
        loader.setController(controller);
        loader.setRoot(controller);
        final Node node = loader.load();
        return new Resource(node, controller, hostServices);
    }

    public static void main(String[] args) {
        launch(args);
    }

    @Override
    public void init() {
        // Keeps the JavaFX runtime running after the last window closes, so the application has to
        // exit explicitly.
        Platform.setImplicitExit(false);
    }

    @Override
    public void start(Stage primaryStage) throws Exception {
        // Host services must be stored before the logon resource is loaded, because
        // getLogonResource copies the static field into the Resource.
        hostServices = getHostServices();
        Resource res = getLogonResource();

        LogonScene ls = new LogonScene(res, primaryStage);
        primaryStage.show();

        // Stays null on macOS when no open-files event was seen, which skips the argument loop.
        List<String> arguments = null;
        if(isMac()) {
            LOGGER.info("Parameters: " + Arrays.toString(macOsArgs));
            if(macOsArgs != null) {
                arguments = new ArrayList<>(List.of(macOsArgs));
            }
        } else {
            final Parameters parameters = getParameters();
            LOGGER.info("Parameters: " + parameters);
            arguments = parameters.getRaw();
        }
        if(arguments != null) {
            for (String fn : arguments) {
                LOGGER.info("Argument: " + fn);
                // Outside macOS an "x" is appended to every name that does not already end in
                // .avax, so "plan.ava" becomes "plan.avax"; "plan.txt" becomes "plan.txtx" and is
                // then skipped by the check below.
                if(!isMac() && fn != null && !StringUtil.endsWithIgnoreCase(fn, ".avax")) {
                    fn += "x";
                }
                if (fn != null) {
                    final File f = new File(fn);
                    // Only existing .avax files are taken, and a later qualifying argument
                    // replaces an earlier one.
                    if (StringUtil.endsWithIgnoreCase(fn, ".avax") && f.exists()) {
                        LOGGER.info("Open file: " + fn);
                        toOpen = f;
                    }
                }
            }
        }
        if (toOpen != null && toOpen.exists()) {
            ls.openFile(toOpen);
        }
    }
}
