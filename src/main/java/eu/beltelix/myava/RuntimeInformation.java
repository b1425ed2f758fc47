/*
 * Reads the JavaFX Glass UI scale from system properties, preferring the Windows key over the GTK
 * key, and parses it as a Double.
 */
package eu.beltelix.myava;

public class RuntimeInformation {

	public static final String GLASS_WIN_UISCALE = "glass.win.uiScale";

	public static final String GLASS_GTK_UISCALE = "glass.gtk.uiScale";

	public static String getUIScaleAsString() {
		// A blank or whitespace-only Windows value counts as unset, so the GTK value is tried
		// next.
		if (System.getProperty(GLASS_WIN_UISCALE) != null && !System.getProperty(GLASS_WIN_UISCALE).trim().isEmpty()) {
			return System.getProperty(GLASS_WIN_UISCALE);
		} else if (System.getProperty(GLASS_GTK_UISCALE) != null
				&& !System.getProperty(GLASS_GTK_UISCALE).trim().isEmpty()) {
			return System.getProperty(GLASS_GTK_UISCALE);
		} else {
			return null;
		}
	}

	/**
	 * 
	 * @return null if undefined or not a number
	 */
	public static Double getUIScale() {
		String sUIScale = getUIScaleAsString();
		if (sUIScale != null) {
			try {
				// For example, "1.5" yields 1.5, while a non-numeric value such as "auto" is
				// caught and yields null.
				return Double.parseDouble(sUIScale);
			} catch (Exception e) {
				return null;
			}
		} else {
			return null;
		}
	}

}
