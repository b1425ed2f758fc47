/*
 * Logs the command-line arguments, then passes them unchanged to MyAVAApp.main.
 */
package eu.beltelix.myava;

import java.util.Arrays;
import java.util.logging.Logger;

/**
 * This class is used to launch MyAVAApp.
 */
public class Launcher {
	private static final Logger LOGGER = Logger.getLogger(Launcher.class.getName());

	static {
		try {
			// The handler is null when Logging failed to create its temp log file, so file logging
			// is skipped.
			if (Logging.LOGGER_FILE_HANDLER != null) {
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
			}
		} catch (SecurityException ignore) {
			// ignore
		}
	}

	public static void main(String[] args) {
		LOGGER.info("Arguments: " + Arrays.toString(args));
		MyAVAApp.main(args);
	}
}
