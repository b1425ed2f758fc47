/*
 * On first class load, creates a timestamped temp log file and a plain-text FileHandler that other
 * loggers can attach.
 */
package eu.beltelix.myava;

import java.io.File;
import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.SimpleFormatter;

public class Logging {
	static File LOGGER_FILE;
	public static FileHandler LOGGER_FILE_HANDLER;
	
	static {
		try {
			LOGGER_FILE = File.createTempFile("myAVA-log-" + System.currentTimeMillis() + "-", ".log");
			LOGGER_FILE_HANDLER = new FileHandler(LOGGER_FILE.getAbsolutePath());
			SimpleFormatter formatter = new SimpleFormatter();
			LOGGER_FILE_HANDLER.setFormatter(formatter);
		} catch (SecurityException | IOException e) {
			// On failure the error is only printed, and the handler stays null.
			System.err.println(e);
		}
	}
}
