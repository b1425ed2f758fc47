/*
 * Loads the application configuration in a JavaFX background task and publishes it through the
 * static configuration field, which other code reads after the task has finished.
 */
package eu.beltelix.myava.task;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.configuration._2017.Configuration;
import eu.beltelix.myava.util.ConfigurationUtil;

import java.util.logging.Logger;

import javafx.concurrent.Task;

public class ConfigurationTask extends Task<Void> {

	/**
	 * Stays null until a load succeeds; a failed load logs a warning and leaves the previous value
	 * in place.
	 */
	public static Configuration configuration = null;

    private static final Logger LOGGER = Logger.getLogger(ConfigurationTask.class.getName());

    static {

        try {
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (SecurityException e) {
            // don't log
        }
    }

	@Override
	protected Void call() {
		try {
            final String confLoc = ConfigurationUtil.getConfigurationLocation();
			configuration = ConfigurationUtil.loadConfiguration(confLoc);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
        }
        return null;
	}

}
