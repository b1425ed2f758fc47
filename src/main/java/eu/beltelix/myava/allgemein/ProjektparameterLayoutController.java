/*
 * Shows a project's parameters in a JavaFX view: two ControlsFX property sheets hold twelve text
 * entries, and a bordered pane holds an image editor loaded from a separate FXML layout. The
 * FXMLLoader calls initialize after injecting the annotated fields, so updateData is only usable
 * after that. Each updateData call clears both sheets and rebuilds them from the given project's
 * parameter Infos. Entries read and write that Infos directly through InfosUtil, and the image is
 * written back by a change listener. Labels come from the report options of the static
 * ConfigurationTask.configuration when it is set.
 */
package eu.beltelix.myava.allgemein;

import eu.beltelix.myava.BildLayoutController;
import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.Infos;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.task.ConfigurationTask;
import eu.beltelix.myava.util.InfosConfigurationUtil;
import eu.beltelix.myava.util.InfosUtil;
import eu.beltelix.myava.util.ProjectUtil;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import javafx.stage.Window;

import org.controlsfx.control.PropertySheet;

public class ProjektparameterLayoutController implements Initializable {

	/**
	 * Classpath locations of this view's FXML layout and its resource bundle.
	 */
	public static final String RESOURCE_LOCATION = "eu/beltelix/myava/allgemein/ProjektparameterLayout.fxml";
	public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/allgemein/ProjektparameterLayout";
	private static final Logger LOGGER = Logger.getLogger(ProjektparameterLayoutController.class.getName());
	static {
		try {
			if (Logging.LOGGER_FILE_HANDLER != null)
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
		} catch (SecurityException e) {
		}
	}

	@FXML
	PropertySheet propertySheetLeft;
	@FXML
	PropertySheet propertySheetRight;
	@FXML
	BorderPane paneBild;
	
	private ResourceBundleHelper resourceBundleHelper;

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		LOGGER.info("Init called");
		// The FXMLLoader passes the bundle it was given here, after field injection.
		resourceBundleHelper = new ResourceBundleHelper(resources);
	}

	/**
	 * 
	 * Return the owners window.
	 * 
	 * @return Returns the window when place on the screen. Otherwise <b>NULL</b> .
	 */
	protected Window getOwner() {
		Window owner = null;

		// Yields null until the left sheet is injected and attached to a scene with a window.
		if ((propertySheetLeft != null) && (propertySheetLeft.getScene() != null)) {
			owner = (propertySheetLeft.getScene().getWindow());
		}

		return owner;
	}

	/**
	 * 
	 * Update the GUI from the data model.
	 * 
	 * @param proj Projekt mit Daten
	 */
	public void updateData(Project proj) {

		Information info = ProjectUtil.getInformation(proj);
		Infos variablen = info.getParameter();

		// Clearing first means a repeated call replaces the entries instead of appending a second
		// set.
		propertySheetLeft.getItems().clear();
		propertySheetRight.getItems().clear();

		Map<String, String> keyPrefixes = new HashMap<String, String>();
		// Without a configuration the map stays empty, so every get below returns null and each
		// entry falls back to a label such as "$P{projText1}".
		if (ConfigurationTask.configuration != null) {
			keyPrefixes.put("projText1", InfosConfigurationUtil.getString(ConfigurationTask.configuration.getReportOptions(), "projText1"));
			keyPrefixes.put("projText2", InfosConfigurationUtil.getString(ConfigurationTask.configuration.getReportOptions(), "projText2"));
			keyPrefixes.put("projText3", InfosConfigurationUtil.getString(ConfigurationTask.configuration.getReportOptions(), "projText3"));
			keyPrefixes.put("projText4", InfosConfigurationUtil.getString(ConfigurationTask.configuration.getReportOptions(), "projText4"));
			keyPrefixes.put("projText5", InfosConfigurationUtil.getString(ConfigurationTask.configuration.getReportOptions(), "projText5"));
			
			keyPrefixes.put("projText6", InfosConfigurationUtil.getString(ConfigurationTask.configuration.getReportOptions(), "projText6"));
			keyPrefixes.put("projText7", InfosConfigurationUtil.getString(ConfigurationTask.configuration.getReportOptions(), "projText7"));
			keyPrefixes.put("projText8", InfosConfigurationUtil.getString(ConfigurationTask.configuration.getReportOptions(), "projText8"));
			keyPrefixes.put("projText9", InfosConfigurationUtil.getString(ConfigurationTask.configuration.getReportOptions(), "projText9"));
			keyPrefixes.put("projText10", InfosConfigurationUtil.getString(ConfigurationTask.configuration.getReportOptions(), "projText10"));
			keyPrefixes.put("projText11", InfosConfigurationUtil.getString(ConfigurationTask.configuration.getReportOptions(), "projText11"));
			keyPrefixes.put("projText12", InfosConfigurationUtil.getString(ConfigurationTask.configuration.getReportOptions(), "projText12"));
		}

		// Bezeichnungen abwechselnd in linke und rechte Spalte:
		propertySheetLeft.getItems().add(new ParameterItem(variablen, ParameterItem.CATEGORY_BASIC, "projText1", keyPrefixes.get("projText1")));
		propertySheetRight.getItems().add(new ParameterItem(variablen, ParameterItem.CATEGORY_BASIC, "projText2", keyPrefixes.get("projText2")));
		propertySheetLeft.getItems().add(new ParameterItem(variablen, ParameterItem.CATEGORY_BASIC, "projText3", keyPrefixes.get("projText3")));
		propertySheetRight.getItems().add(new ParameterItem(variablen, ParameterItem.CATEGORY_BASIC, "projText4", keyPrefixes.get("projText4")));
		propertySheetLeft.getItems().add(new ParameterItem(variablen, ParameterItem.CATEGORY_BASIC, "projText5", keyPrefixes.get("projText5")));
		propertySheetRight.getItems().add(new ParameterItem(variablen, ParameterItem.CATEGORY_BASIC, "projText6", keyPrefixes.get("projText6")));
		
		propertySheetLeft.getItems().add(new ParameterItem(variablen, ParameterItem.CATEGORY_BASIC, "projText7", keyPrefixes.get("projText7")));
		propertySheetRight.getItems().add(new ParameterItem(variablen, ParameterItem.CATEGORY_BASIC, "projText8", keyPrefixes.get("projText8")));
		propertySheetLeft.getItems().add(new ParameterItem(variablen, ParameterItem.CATEGORY_BASIC, "projText9", keyPrefixes.get("projText9")));
		propertySheetRight.getItems().add(new ParameterItem(variablen, ParameterItem.CATEGORY_BASIC, "projText10", keyPrefixes.get("projText10")));
		propertySheetLeft.getItems().add(new ParameterItem(variablen, ParameterItem.CATEGORY_BASIC, "projText11", keyPrefixes.get("projText11")));
		propertySheetRight.getItems().add(new ParameterItem(variablen, ParameterItem.CATEGORY_BASIC, "projText12", keyPrefixes.get("projText12")));

		byte[] bytes = InfosUtil.getBytes(variablen, "projImage1");
		// Wraps the image bytes in a property so the image controller can replace them.
		SimpleObjectProperty<byte[]> bild = new SimpleObjectProperty<byte[]>();
		bild.set(bytes);
		// Geändertes Bild in die Parameter zurückschreiben:
		bild.addListener((ChangeListener<byte[]>) (observable, oldValue, newValue) -> InfosUtil.setBytes(variablen, "projImage1", newValue));
		
		try {
			ResourceBundle resourceBundleBild = ResourceBundle.getBundle("eu/beltelix/myava/BildLayout");
			FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().
					getResource("eu/beltelix/myava/BildLayout.fxml"), resourceBundleBild);
			Node node = (Node) fxmlLoader.load();
			BildLayoutController bildController = (BildLayoutController) fxmlLoader.getController();
			// Caption in the same placeholder form that ParameterItem uses for keys without a
			// description.
			String pv = "$P{projImage1}";
			BorderPane bpBild = new BorderPane();
			bpBild.setTop(new Label(pv));
			bpBild.setCenter(node);
			paneBild.setTop(bpBild);
			// Without a controller the image view is still shown but never receives the property.
			if (bildController != null) {
				bildController.updateBild(bild, null);
			}
			paneBild.setTop(bpBild);
		} catch (IOException e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
		
	}

	/**
	 * 
	 * Classe für allgemeine Eigenschaften
	 * 
	 */
	public static class ParameterItem implements PropertySheet.Item {

		/**
		 * Wrap the key to build the fallback label, e.g. "$P{projText3}".
		 */
		public static final String PREFIX = "$P{";
		public static final String SUFFIX = "}";
		public static final String CATEGORY_BASIC = "Basic";
		/**
		 * The item stores no value of its own; every read and write goes to this shared Infos
		 * under key.
		 */
		final Infos parameter;
		private final String key;
		private final String keyDescription;
		private final String category;

		/**
		 * With no description, the label always falls back to the placeholder form.
		 */
		public ParameterItem(Infos parameter, String category, String key) {
			this(parameter, category, key, null);
		}

		public ParameterItem(Infos parameter, String category, String key, String keyDescription) {
			this.parameter = parameter;
			this.key = key;
			this.keyDescription = keyDescription;
			this.category = category;
		}

		@Override
		public Class<?> getType() {
			// Every entry is edited as a String, whatever InfosUtil stores.
			return String.class;
		}

		@Override
		public String getCategory() {
			return category;
		}

		@Override
		public String getName() {
			// Name and description are the same text.
			return getDescription();
		}

		@Override
		public String getDescription() {
			String desc;
			// A null or empty description both fall back; key "projText5" with description ""
			// gives "$P{projText5}".
			if ((keyDescription != null) && !keyDescription.isEmpty()) {
				desc = keyDescription;
			} else {
				desc = PREFIX + key + SUFFIX;
			}
			return desc;
		}

		@Override
		public Object getValue() {
			return InfosUtil.getString(parameter, key);
		}

		@Override
		public void setValue(Object value) {
			String svalue;
			// Null is passed on as null instead of becoming the text "null".
			if (value == null) {
				svalue = null;
			} else {
				svalue = value.toString();
			}
			InfosUtil.setString(parameter, key, svalue);
		}

		@Override
		public Optional<ObservableValue<? extends Object>> getObservableValue() {
			// The item offers no change notification, so the sheet reads the value only through
			// getValue.
			return Optional.empty();
		}

	}
}
