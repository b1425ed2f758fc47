/*
 * Formats messages from a ResourceBundle with MessageFormat, returning marked text instead of
 * throwing.
 */
package eu.beltelix.myava.resource;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class ResourceBundleHelper{
	private final ResourceBundle resourceBundle;
	public ResourceBundleHelper(ResourceBundle resources) {
		resourceBundle =resources;
	}
	public String getResourceString(String key, Object ...args) {
		
		if (resourceBundle!= null) {
			try {
				String s = resourceBundle.getString(key);
				return MessageFormat.format(s, args);
			}
			catch (Exception e) {
				// A missing key or bad pattern gives the key in question marks, e.g. ?title?.
				return "?"+key+"?";
			}
		}
		return "?ResourceBundle?";
	}

}
