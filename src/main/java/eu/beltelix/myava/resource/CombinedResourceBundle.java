package eu.beltelix.myava.resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.ResourceBundle;

public class CombinedResourceBundle extends ResourceBundle {
	final List<ResourceBundle> resourceBundles;

	/**
	 * Key list built once on first call and then reused, so keys of bundles changed after that call are not
	 * picked up; a key found in several bundles appears once per bundle.
	 */
	private List<String> keyList;

	/**
	 * Creates a list of resource bundles by priority.
	 * 
	 * @param resourceBundles ResourceBundles by descending priority.
	 */
	public CombinedResourceBundle(List<ResourceBundle> resourceBundles) {
		this.resourceBundles = resourceBundles;
	}

	@Override
	public Enumeration<String> getKeys() {
		if (keyList == null) {
			List<String> list = new ArrayList<String>();
			for (ResourceBundle rb : resourceBundles) {
				Enumeration<String> ens = rb.getKeys();
				list.addAll(Collections.list(ens));
			}
			keyList = list;
		}
		return Collections.enumeration(keyList);
	}

	@Override
	protected Object handleGetObject(String key) {
		// Bundles are searched in list order, so the first bundle that has the key wins; null lets
		// ResourceBundle throw MissingResourceException.
		for (ResourceBundle rb : resourceBundles) {
			if (rb.containsKey(key))
				return rb.getObject(key);
		}
		return null;
	}
}
