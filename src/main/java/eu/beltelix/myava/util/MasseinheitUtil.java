/*
 * Finds the description text of a Masseinheit for a language, with a logger that also writes to
 * the shared file handler when one is set.
 */
package eu.beltelix.myava.util;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.project._2017.Masseinheit;

import java.util.logging.Logger;

public class MasseinheitUtil {

	private static final Logger LOGGER = Logger.getLogger(MasseinheitUtil.class.getName());

	static {
		// Logger.addHandler throws SecurityException when a security manager denies logging
		// control; the logger then keeps only its default handlers.
		try {
			if (Logging.LOGGER_FILE_HANDLER != null) {
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
			}
		} catch (SecurityException e) {
			// Ignore, then no logging to file
		}
	}

	/**
	 * Returns the value of the first description whose language starts with lang, so "de" also
	 * matches "de_CH"; a null unit, a null or empty lang, or no match gives null.
	 */
	public static String getMassheinheit(final Masseinheit me, final String lang) {
		if (me != null) {
			for (Masseinheit.Beschreibung lmb : me.getBeschreibung()) {
				if (lang != null && !lang.isEmpty() && lmb.getLang().startsWith(lang)) {
					return lmb.getValue();
				}
			}
		}
		return null;
	}

}
