/*
 * Shows the basic fields of a project's Information as a ControlsFX property sheet. updateData
 * fills the sheet with InformationItem entries, each tied to one field key and, for texts stored
 * per language, to a language code. Items read and write straight into the Information object.
 * Name, description and location go through a LanguageString picked by LanguageStringUtil for the
 * item's language. Item labels come from the resource bundle via the controller's
 * resourceBundleHelper, which initialize creates and clean clears, so items are only usable
 * between those two calls.
 */
package eu.beltelix.myava.allgemein;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.ProjectUtil;

import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

import org.controlsfx.control.PropertySheet;

public class ProjektdatenLayoutController implements Initializable, Cleanable {
	public static final String RESOURCE_LOCATION = "eu/beltelix/myava/allgemein/ProjektdatenLayout.fxml";
	public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/allgemein/ProjektdatenLayout";
	
	/**
	 * These keys serve both as bundle keys for the item labels and as the switch cases that select
	 * the Information field.
	 */
	static final String RESOURCE_KEY_PROJEKTNUMMER = "projektnummer";
	static final String RESOURCE_KEY_PROJEKTNAME = "projektname";
	static final String RESOURCE_KEY_ARBEITEN = "arbeiten";
	static final String RESOURCE_KEY_KODEX = "kodex";
	static final String RESOURCE_KEY_CUP = "cup";
	static final String RESOURCE_KEY_CIG = "cig";
	static final String RESOURCE_KEY_BAUSTELLENADRESSE = "baustellenadresse";
	
	private static final Logger LOGGER = Logger.getLogger(ProjektdatenLayoutController.class.getName());
	static {
		try {
			if (null != Logging.LOGGER_FILE_HANDLER) LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
		} catch (SecurityException e) {

		}
	}
	
	@FXML
	PropertySheet propertySheet;

	private ResourceBundleHelper resourceBundleHelper;

	/**
	 * Non-static so getDescription can reach the enclosing controller's resourceBundleHelper.
	 */
	public class InformationItem implements PropertySheet.Item {
		public static final String CATEGORY_BASIC = "Basic";
		
		public static final String KEY_ID = RESOURCE_KEY_PROJEKTNUMMER;
		public static final String KEY_NAME = RESOURCE_KEY_PROJEKTNAME;
		public static final String KEY_DESCRIPTION = RESOURCE_KEY_ARBEITEN;
		public static final String KEY_KODEX = RESOURCE_KEY_KODEX;
		public static final String KEY_CUP = RESOURCE_KEY_CUP;
		public static final String KEY_CIG = RESOURCE_KEY_CIG;
		public static final String KEY_LOCATION = RESOURCE_KEY_BAUSTELLENADRESSE;

		final Information information;
		private final String key;
		private final String category;
		/**
		 * Null for fields that have a single value; otherwise the language code used for the label
		 * suffix and the LanguageString lookup.
		 */
		private final String lang;
		
		public InformationItem(Information information, String category, String key) {
			this(information, category, key, null);
		}
		
		public InformationItem(Information information, String category, String key, String lang) {
			this.information = information;
			this.key = key;
			this.category = category;
			this.lang = lang;
		}

		@Override
		public Class<?> getType() {
			return String.class;
		}

		@Override
		public String getCategory() {
			return category;
		}

		@Override
		public String getName() {
			// The sheet shows the same text as name and as description.
			return getDescription();
		}

		@Override
		public String getDescription() {
			// Example: key "projektname" with lang "it" gives the bundle text for "projektname"
			// followed by " (it)"; without lang the bundle text stands alone.
			String desc = resourceBundleHelper.getResourceString(key);
			if (null != lang && !lang.isEmpty()) {
				desc += " (" + lang + ")";
			}
			return desc;
		}

		/**
		 * Delegates the choice of the entry for this item's language to LanguageStringUtil.
		 */
		LanguageString retrieveOrInitLanguageString(List<LanguageString> strings) {
			return LanguageStringUtil.retrieveOrInitLanguageString(strings, lang);
		}
		
		@Override
		public Object getValue() {
			String id;
			// Keys that match no case give a null value.
			switch (key) {
			case KEY_ID:
				id = information.getId();
				break;
			case KEY_NAME:
				id = retrieveOrInitLanguageString(information.getName()).getValue();
				break;
			case KEY_DESCRIPTION:
				id = retrieveOrInitLanguageString(information.getDescription()).getValue();
				break;
			case KEY_KODEX:
				id = information.getKodex();
				break;
			case KEY_CUP:
				id = information.getCup();
				break;
			case KEY_CIG:
				id = information.getCig();
				break;
			case KEY_LOCATION:
				id = retrieveOrInitLanguageString(information.getLocation()).getValue();
				break;
			default:
				id = null;
				break;
			}

			return id;
		}

		@Override
		public void setValue(Object value) {
			String svalue;
			// A null from the editor is stored as null, not as the text "null".
			if (null == value) {
				svalue = null;
			} else {
				svalue = value.toString();
			}
			// Unknown keys fall through to default and change nothing.
			switch (key) {
			case KEY_ID:
				information.setId(svalue);
				break;
			case KEY_NAME:
				LanguageString name = retrieveOrInitLanguageString(information.getName());
				name.setValue(svalue);
				break;
			case KEY_DESCRIPTION:
				LanguageString desc = retrieveOrInitLanguageString(information.getDescription());
				desc.setValue(svalue);
				break;
			case KEY_KODEX:
				information.setKodex(svalue);
				break;
			case KEY_CUP:
				information.setCup(svalue);
				break;
			case KEY_CIG:
				information.setCig(svalue);
				break;
			case KEY_LOCATION:
				LanguageString loc = retrieveOrInitLanguageString(information.getLocation());
				loc.setValue(svalue);
				break;
			default:
				break;
			}

		}

		@Override
		public Optional<ObservableValue<? extends Object>> getObservableValue() {
			return Optional.empty();
		}

	}

	@Override
	public void clean() {
		propertySheet.getItems().clear();
		propertySheet = null;
		resourceBundleHelper = null;
	}

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		LOGGER.info("Init called");
		
		resourceBundleHelper = new ResourceBundleHelper(resources);
	}

	public void updateData(Project proj) {
		Information info = ProjectUtil.getInformation(proj);
		// The locale is compared by identity with Locale.ITALY; only that case shows Italian
		// first, otherwise German comes first.
		Locale localeCurrent = LanguageResourceBundle.getLocalee();
		String lang1 = "de";
		String lang2 = "it";
		if (localeCurrent == Locale.ITALY) {
			lang1 = "it";
			lang2 = "de";
		}
	
		// Cleared first so repeated calls replace the items instead of adding more.
		propertySheet.getItems().clear();
		// Adds ten items in order: number, name twice, description twice, kodex, CUP, CIG and site
		// address twice. The paired entries use the first and then the second language.
		propertySheet.getItems().add(new InformationItem(info,	 
				InformationItem.CATEGORY_BASIC, InformationItem.KEY_ID));
		propertySheet.getItems().add(new InformationItem(info,	 
				InformationItem.CATEGORY_BASIC, InformationItem.KEY_NAME, lang1));
		propertySheet.getItems().add(new InformationItem(info,	 
				InformationItem.CATEGORY_BASIC, InformationItem.KEY_NAME, lang2));
		propertySheet.getItems().add(new InformationItem(info,	 
				InformationItem.CATEGORY_BASIC, InformationItem.KEY_DESCRIPTION, lang1));
		propertySheet.getItems().add(new InformationItem(info,	 
				InformationItem.CATEGORY_BASIC, InformationItem.KEY_DESCRIPTION, lang2));
		propertySheet.getItems().add(new InformationItem(info,	 
				InformationItem.CATEGORY_BASIC, InformationItem.KEY_KODEX));
		propertySheet.getItems().add(new InformationItem(info,	 
				InformationItem.CATEGORY_BASIC, InformationItem.KEY_CUP));
		propertySheet.getItems().add(new InformationItem(info,	 
				InformationItem.CATEGORY_BASIC, InformationItem.KEY_CIG));
		propertySheet.getItems().add(new InformationItem(info,	 
				InformationItem.CATEGORY_BASIC, InformationItem.KEY_LOCATION, lang1));
		propertySheet.getItems().add(new InformationItem(info,	 
				InformationItem.CATEGORY_BASIC, InformationItem.KEY_LOCATION, lang2));
	}

}
