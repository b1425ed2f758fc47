/*
 * Starts the JavaFX application, shows the logon scene and opens one document file passed in at
 * launch. On macOS, file paths can arrive through two routes: the AWT Desktop open-file handler
 * registered in the static block, and the Glass event handler registered in the constructor. Both
 * routes write the shared static macOsArgs, which start reads once. On other systems start reads
 * the raw launch parameters instead. start also stores the host services in a static field, and
 * the two FXML loader methods copy that field into each Resource they return.
 */
package eu.beltelix.myava;

import eu.beltelix.myava.util.StringUtil;

import java.awt.Desktop;
import java.awt.desktop.OpenFilesEvent;
import java.awt.desktop.OpenFilesHandler;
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

    private final static Logger LOGGER = Logger.getLogger(MyAVAApp.class.getName());

    static {
        // The shared file handler is optional, and a SecurityException from attaching it is
        // swallowed so that class loading still succeeds.
        if (null != Logging.LOGGER_FILE_HANDLER) {
            try {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            } catch (SecurityException ignore) {
            }
        }

        // Desktop access can throw, for example where the desktop API is unsupported; the catch
        // keeps such a failure from aborting class initialisation.
        try {
            LOGGER.info("MacOS register open file handler");
            Desktop desktop = Desktop.getDesktop();
            desktop.setOpenFileHandler(new OpenFilesHandler() {
                @Override
                public void openFiles(OpenFilesEvent e) {
                    LOGGER.info("MacOS open file: " + e.toString());
                    if (isMac()) {
                        // The selected files are stored as absolute paths, replacing any earlier
                        // array.
                        macOsArgs = e.getFiles().stream().map(File::getAbsolutePath).toArray(String[]::new);
                    }
                }
            });
        } catch (Exception ignore) {
        }
    }

    static String[] macOsArgs = null;

    /**
     * This matches any os.name value containing "OS X"; every other platform takes the
     * launch-parameter path in start.
     */
    public static boolean isMac() {
        String osName = System.getProperty("os.name");
        return osName.contains("OS X");
    }

    /**
     * This handler is registered only on macOS and only when the Glass application instance
     * already exists; otherwise a warning is logged and only the Desktop route remains.
     */
    public MyAVAApp() {
        if (isMac()) {
            com.sun.glass.ui.Application glassApp = com.sun.glass.ui.Application.GetApplication();
            if (glassApp != null) {
                LOGGER.info("MacOS Glass Application registers open files action");
                glassApp.setEventHandler(new com.sun.glass.ui.Application.EventHandler() {
                    @Override
                    public void handleOpenFilesAction(com.sun.glass.ui.Application app, long time, String[] filenames) {
                        // The inherited handling runs first, and the file names are then kept for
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

    /**
     * The controller also serves as the FXML root, so the layout file must declare a root element
     * that the controller type can fill. hostServices is null if this runs before start has
     * assigned it.
     */
    public static Resource getMainResource() throws IOException {
        ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/MainLayout");
        FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/MainLayout.fxml"), resourceBundle);
        MainLayoutController controller = new MainLayoutController();
        fxmlLoader.setController(controller);
        fxmlLoader.setRoot(controller);
        Parent parent = fxmlLoader.load();
        return new Resource(parent, controller, hostServices);
    }

    static Resource getLogonResource() throws IOException {
        ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/LogonLayout");
        FXMLLoader loader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/LogonLayout.fxml"), resourceBundle);
        LogonLayoutController controller = new LogonLayoutController();
        loader.setController(controller);
        loader.setRoot(controller);
        // The loaded root is cast to Node, so the logon layout must produce a Node.
        Node node = (Node) loader.load();
        return new Resource(node, controller, hostServices);
    }

    public static void main(String[] args) {
        launch(args);
    }

    static HostServices hostServices = null;

    public void init(){
        // With implicit exit off, closing the last window does not end the JavaFX runtime, so
        // shutdown has to be triggered explicitly elsewhere.
        Platform.setImplicitExit(false);
    }

    public void start(Stage primaryStage) throws Exception {
        // This must run before getLogonResource, because the Resource record captures the static
        // hostServices value when it is built.
        hostServices = getHostServices();

        Resource res = getLogonResource();
        LogonScene ls = new LogonScene(res, primaryStage);

        primaryStage.show();

        // On macOS, paths delivered by the open-file handlers win over the raw parameters; paths
        // that arrive after this point are not read here.
        List<String> arguments = null;
        if (isMac()) {
            LOGGER.info("MacOS Parameters: " + Arrays.toString(macOsArgs));
            if (null != macOsArgs) {
                arguments = new ArrayList<>(List.of(macOsArgs));
            } else {
                Parameters parameters = getParameters();
                LOGGER.info("Use Raw Parameters even if running on MacOS [" + String.join(",", parameters.getRaw()) + "]");
                arguments = parameters.getRaw();
            }
        } else {
            Parameters parameters = getParameters();
            LOGGER.info("Parameters: [" + String.join(",", parameters.getRaw()) + "]");
            arguments = parameters.getRaw();
        }
        if (arguments != null) {
            for (String fn : arguments) {
                LOGGER.info("Argument: " + fn);
                // Outside macOS, any argument not ending in ".avax" gets an "x" appended. For
                // example, "plan.ava" becomes "plan.avax", while "notes.txt" becomes "notes.txtx"
                // and is then skipped by the check below.
                if (!isMac() && fn != null && !StringUtil.endsWithIgnoreCase(fn ,".avax")) {
                    fn = fn + "x"; // complete a truncated ".ava" argument to ".avax"
                }
                if (fn != null) {
                    File f = new File(fn);
                    if (StringUtil.endsWithIgnoreCase(fn, ".avax") && f.exists()) {
                        LOGGER.info("Open file: " + fn);
                        // Each existing ".avax" match overwrites the previous one, so with several
                        // valid arguments the last one is opened.
                        toOpen = f;
                    }
                }
            }
        }

        // Existence is checked again here, right before the logon scene is asked to open the file.
        if (toOpen != null && toOpen.exists()) {
            ls.openFile(toOpen);
        }
    }

    /**
     * This holds the file chosen from the launch arguments; it is null when no argument qualified.
     */
    File toOpen = null;

    /**
     * Geladene Ressource
     *
     * @param node         geladener Wurzelknoten
     * @param controller   Controller zum Knoten
     * @param hostServices Host-Dienste der Anwendung
     */
    public record Resource(Object node, Object controller, HostServices hostServices) {
    }
}
