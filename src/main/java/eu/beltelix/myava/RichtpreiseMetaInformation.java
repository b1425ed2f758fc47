/*
 * Shows the Herausgeber, Steuernummer and Version fields of an Infos object as editable rows of a
 * ControlsFX PropertySheet. The outer class holds the ResourceBundleHelper that every row uses for
 * its label. Each MetaInformationItem is bound to one key and reads and writes its Infos through
 * InfosUtil under a fixed field name. Version is converted between XMLGregorianCalendar and
 * LocalDate with TimeUtil, and the other two fields are plain strings.
 */
package eu.beltelix.myava;

import eu.beltelix.myava.project._2017.Infos;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.InfosUtil;
import eu.beltelix.myava.util.TimeUtil;

import java.time.LocalDate;
import java.util.Objects;
import java.util.Optional;

import javafx.beans.value.ObservableValue;

import javax.xml.datatype.XMLGregorianCalendar;

import org.controlsfx.control.PropertySheet;

public class RichtpreiseMetaInformation {

	static final String RESOURCE_KEY_META_HERAUSGEBER = "meta.herausgeber";

	static final String RESOURCE_KEY_META_STEUERNUMMER = "meta.steuernummer";

	static final String RESOURCE_KEY_META_VERSION = "meta.version";

	final ResourceBundleHelper resourceBundleHelper;

	public RichtpreiseMetaInformation(ResourceBundleHelper resourceBundleHelper) {
		this.resourceBundleHelper = resourceBundleHelper;
	}

	/**
	 * Declared as an inner, non-static class so getDescription can reach the enclosing
	 * resourceBundleHelper, so items can only be created through a RichtpreiseMetaInformation
	 * instance.
	 */
	public class MetaInformationItem implements PropertySheet.Item {

		public static final String CATEGORY_BASIC = "Basic";

		public static final String KEY_HERAUSGEBER = RESOURCE_KEY_META_HERAUSGEBER;

		public static final String KEY_STEUERNUMMER = RESOURCE_KEY_META_STEUERNUMMER;

		public static final String KEY_VERSION = RESOURCE_KEY_META_VERSION;

		final Infos metaInformation;

		private final String key;

		private final String category;

		private final String lang;

		public MetaInformationItem(Infos metaInformation, String category, String key) {
			this(metaInformation, category, key, null);
		}

		/**
		 * @param lang can be null
		 */
		public MetaInformationItem(Infos metaInformation, String category, String key, String lang) {
			this.metaInformation = metaInformation;
			this.key = key;
			this.category = category;
			this.lang = lang;
		}

		@Override
		public Class<?> getType() {
			// Only the version key reports LocalDate; every other key, including unknown ones,
			// reports String.
			if (Objects.equals(key, KEY_VERSION)) {
				return LocalDate.class;
			}
			return String.class;
		}

		@Override
		public String getCategory() {
			return category;
		}

		@Override
		public String getName() {
			// The name and the description are the same localized label.
			return getDescription();
		}

		@Override
		public String getDescription() {
			String desc = resourceBundleHelper.getResourceString(key);
			// A label "X" with lang "it" becomes "X (it)", while a null or empty lang leaves the
			// label unchanged.
			if (lang != null && !lang.isEmpty()) {
				desc += " (" + lang + ")";
			}
			return desc;
		}

		@Override
		public Object getValue() {
			switch (key) {
			case KEY_HERAUSGEBER:
				return InfosUtil.getString(metaInformation, "Herausgeber");
			case KEY_STEUERNUMMER:
				return InfosUtil.getString(metaInformation, "Steuernummer");
			case KEY_VERSION:
				XMLGregorianCalendar xgc = InfosUtil.getDate(metaInformation, "Version");
				// A missing date skips the return and falls through to default, so the method
				// returns null.
				if (xgc != null) {
					return TimeUtil.toLocalDate(xgc);
				}
			default:
			}
			return null;
		}

		@Override
		public void setValue(Object value) {
			String svalue;
			// A null value clears a string field, and any other value is stored through its
			// toString.
			if (value == null) {
				svalue = null;
			} else {
				svalue = value.toString();
			}
			switch (key) {
			case KEY_HERAUSGEBER:
				InfosUtil.setString(metaInformation, "Herausgeber", svalue);
				break;
			case KEY_STEUERNUMMER:
				InfosUtil.setString(metaInformation, "Steuernummer", svalue);
				break;
			case KEY_VERSION:
				// Values that are not a LocalDate, null included, leave the stored version date
				// untouched.
				if (value instanceof LocalDate) {
					LocalDate ld = (LocalDate) value;
					InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
				}
				break;
			default:
			}
		}

		@Override
		public Optional<ObservableValue<? extends Object>> getObservableValue() {
			// There is no observable value, so the sheet is not notified when the Infos changes
			// elsewhere.
			return Optional.empty();
		}

	}

}
