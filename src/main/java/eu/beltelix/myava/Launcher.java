/*
 * Starts the application: logs the command-line arguments and, on macOS, registers a Glass event
 * handler that stores file paths the system asks the app to open, passing those paths to
 * MyAVAApp.main in place of the arguments when already set.
 */
package eu.beltelix.myava;

import com.sun.glass.ui.Application;

import java.util.Arrays;
import java.util.logging.Logger;

public class Launcher {

    private static final Logger LOGGER = Logger.getLogger(Launcher.class.getName());

    static {
        try {
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (SecurityException ignored) {
        }
    }

    /**
     * Written by the open-files handler, read once below.
     */
    static String[] macOsArguments;

    static void main(String[] args) {
        LOGGER.info("Arguments: " + Arrays.toString(args));
        boolean isMac = MyAVAApp.isMac();
        try {
            if (isMac) {
                com.sun.glass.ui.Application glassApp = com.sun.glass.ui.Application.GetApplication();
                glassApp.setEventHandler(new com.sun.glass.ui.Application.EventHandler() {
                    @Override
                    public void handleOpenFilesAction(com.sun.glass.ui.Application application, long t, String[] filesList) {
                        super.handleOpenFilesAction(application, t, filesList);
                        LOGGER.info("MacOS filenames: " + Arrays.toString(filesList));
                        macOsArguments = filesList;
                    }
                });
            }
        } catch (Exception exception) {
        }
        // Falls back to the original args unless the macOS list is non-null by now.
        MyAVAApp.main(isMac && macOsArguments != null ? macOsArguments : args);
    }

}
