/*
 * Edits the AusschreibungTyp and the AufAbschlag precision of a project's Information through a
 * ControlsFX PropertySheet. updatePropertySheet always shows a type row; for any type other than
 * EINHEITSPREIS it adds a precision row, preceded by a warning row when
 * WorkingModeUtil.isInAbrechnung holds. It listens on the type row's property, so choosing another
 * type rebuilds the sheet and shows or hides those rows. InformationItem reads and writes the
 * Information directly, AngebotsverfahrenPropertyEditorFactory picks an editor per row, and the
 * cached choice lists supply the instances getValue returns. initialize must run before
 * updateData, because row labels come from resourceBundleHelper.
 */
package eu.beltelix.myava.angebot;

import eu.beltelix.myava.ConfigurationLayoutController;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.allgemein.ProjekteinstellungenLayoutController;
import eu.beltelix.myava.project._2017.AusschreibungTyp;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.Infos;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.WorkingModeUtil;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

import org.controlsfx.control.PropertySheet;
import org.controlsfx.property.editor.DefaultPropertyEditorFactory;
import org.controlsfx.property.editor.Editors;
import org.controlsfx.property.editor.PropertyEditor;

public class AngebotsverfahrenLayoutController implements Initializable {
	public static final String RESOURCE_LOCATION = "eu/beltelix/myava/angebot/AngebotsverfahrenLayout.fxml";
	public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/angebot/AngebotsverfahrenLayout";

	static final String RESOURCE_KEY_LBL_ANGEBOTSVERFAHREN = "lbl.angebotsverfahren";

	static final String RESOURCE_KEY_LBL_EINHEITSPREIS = "lbl.einheitspreis";
	static final String RESOURCE_KEY_LBL_AUFABGEBOT = "lbl.aufAbgebot";

	static final String RESOURCE_KEY_LBL_AUFABGEBOT_GENAUIGKEIT_WARNUNG = "lbl.aufAbgebotGenauigkeitWarnung";
	static final String RESOURCE_KEY_LBL_AUFABGEBOT_GENAUIGKEIT = "lbl.aufAbgebotGenauigkeit";

	private static final Logger LOGGER = Logger.getLogger(AngebotsverfahrenLayoutController.class.getName());

	static {
		// Attaches the shared file handler when one exists; a SecurityException from adding it is
		// swallowed.
		try {
			if (Logging.LOGGER_FILE_HANDLER != null) LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
		} catch (SecurityException e) {
		}
	}

	Project proj;
	@FXML
	PropertySheet propertySheet;
	private ResourceBundleHelper resourceBundleHelper;

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		LOGGER.info("Init called");

		resourceBundleHelper = new ResourceBundleHelper(resources);
	}

	public void updateData(Project proj) {
		this.proj = proj;
		updatePropertySheet();
	}

	/**
	 * The type row is built first because its constructor turns a null type into EINHEITSPREIS, so
	 * the check below then shows only that row. Each call replaces all rows and listens on the new
	 * type row, whose change triggers the next rebuild.
	 */
	void updatePropertySheet() {
		final Information information = ProjectUtil.getInformation(proj);

		propertySheet.getItems().clear();
		propertySheet.setPropertyEditorFactory(new AngebotsverfahrenPropertyEditorFactory());

		final InformationItem iiTyp = new InformationItem(information, InformationItem.CATEGORY_BASIC, InformationItem.KEY_AUSSCHREIBUNG_TYP);
		propertySheet.getItems().add(iiTyp);
		if (information.getAusschreibungTyp() != AusschreibungTyp.EINHEITSPREIS) {
			if (WorkingModeUtil.isInAbrechnung(proj)) {
				propertySheet.getItems().add(new InformationItem(information, InformationItem.CATEGORY_BASIC, InformationItem.KEY_AUFABGEBOT_GENAUIGKEIT_WARNUNG));
			}
			propertySheet.getItems().add(new InformationItem(information, InformationItem.CATEGORY_BASIC, InformationItem.KEY_AUFABGEBOT_GENAUIGKEIT));
		}
		Optional<ObservableValue<?>> obsEP = iiTyp.getObservableValue();
		obsEP.ifPresent(observableValue -> observableValue.addListener((observable, oldValue, newValue) -> {
			updatePropertySheet();
		}));
	}

	/**
	 * isInfo is tested first because info rows have a blank key; the type and precision rows get
	 * choice editors over the cached lists, and other rows get the default editor.
	 */
	public class AngebotsverfahrenPropertyEditorFactory extends DefaultPropertyEditorFactory {
		@Override
		public PropertyEditor<?> call(PropertySheet.Item item) {
			if (item instanceof final InformationItem citem) {
				if (citem.isInfo) {
					return new ConfigurationLayoutController.InfoPropertyEditor(citem.message, null);
				} else if (citem.key.equals(RESOURCE_KEY_LBL_ANGEBOTSVERFAHREN)) {
					return Editors.createChoiceEditor(item, getListAusschreibungTyps());
				} else if (citem.key.equals(RESOURCE_KEY_LBL_AUFABGEBOT_GENAUIGKEIT)) {
					return Editors.createChoiceEditor(item, getListPrecisions());
				}
			}
			return super.call(item);
		}
	}

	/**
	 * Choice entry for an AusschreibungTyp; toString supplies the localized label the choice
	 * editor displays.
	 */
	class AusschreibungTypI18N {
		final AusschreibungTyp atyp;

		public AusschreibungTypI18N(final AusschreibungTyp atyp) {
			this.atyp = atyp;
		}

		@Override
		public String toString() {
			return switch (atyp) {
				case EINHEITSPREIS -> resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_EINHEITSPREIS);
				case AUF_ABGEBOT -> resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_AUFABGEBOT);
			};
		}
	}

	/**
	 * Built once per controller; getValue returns these same instances, and since equals is not
	 * overridden, that lets the choice editor match the current value against its items.
	 */
	List<AusschreibungTypI18N> listAusschreibungTyps = null;

	List<AusschreibungTypI18N> getListAusschreibungTyps() {
		if (listAusschreibungTyps == null) {
			listAusschreibungTyps = Arrays.asList(new AusschreibungTypI18N(AusschreibungTyp.EINHEITSPREIS), new AusschreibungTypI18N(AusschreibungTyp.AUF_ABGEBOT));
		}

		return listAusschreibungTyps;
	}

	List<ProjekteinstellungenLayoutController.Precision> listPrecisions = null;

	/**
	 * Entries 2, 4 and 8 sit at indexes 0, 1 and 2, an order getValue relies on. The locale is
	 * read only on the first call, so the suffix on 8 keeps that choice for the controller's
	 * lifetime.
	 */
	List<ProjekteinstellungenLayoutController.Precision> getListPrecisions() {
		if (listPrecisions == null) {
			listPrecisions = new ArrayList<>();
			listPrecisions.add(new ProjekteinstellungenLayoutController.Precision(2, null));
			listPrecisions.add(new ProjekteinstellungenLayoutController.Precision(4, null));
			if (LanguageResourceBundle.getLocalee() == Locale.ITALY) {
				listPrecisions.add(new ProjekteinstellungenLayoutController.Precision(8, " (raccomandato)"));
			} else {
				listPrecisions.add(new ProjekteinstellungenLayoutController.Precision(8, " (empfohlen)"));
			}
		}

		return listPrecisions;
	}

	/**
	 * One sheet row bound to part of Information and chosen by key; the KEY constants reuse
	 * resource keys, so the key also looks up the row label.
	 */
	public class InformationItem implements PropertySheet.Item {
		public final static String CATEGORY_BASIC = "Basic";
		public final static String KEY_AUSSCHREIBUNG_TYP = RESOURCE_KEY_LBL_ANGEBOTSVERFAHREN;
		public final static String KEY_AUFABGEBOT_GENAUIGKEIT_WARNUNG = RESOURCE_KEY_LBL_AUFABGEBOT_GENAUIGKEIT_WARNUNG;
		public final static String KEY_AUFABGEBOT_GENAUIGKEIT = RESOURCE_KEY_LBL_AUFABGEBOT_GENAUIGKEIT;

		final Information information;

		private String key;
		private final String category;
		private final String lang;
		public boolean isInfo;
		private String message;

		final ObjectProperty<AusschreibungTyp> ausschreibungTyp;

		public InformationItem(final Information information, final String category, final String key) {
			this(information, category, key, null);
		}

		/**
		 * Construction already edits the model: a null type becomes EINHEITSPREIS and null
		 * AusschreibungInfos become a new Infos. The warning key turns the row into an info row
		 * with an empty key and a message built from the localized warning.
		 */
		public InformationItem(final Information information, final String category, final String key, final String lang) {
			this.information = information;
			this.key = key;
			this.category = category;
			this.lang = lang;

			ausschreibungTyp = new SimpleObjectProperty<>();

			switch (key) {
				case KEY_AUSSCHREIBUNG_TYP:
					if (information.getAusschreibungTyp() == null) {
						information.setAusschreibungTyp(AusschreibungTyp.EINHEITSPREIS);
						ausschreibungTyp.setValue(AusschreibungTyp.EINHEITSPREIS);
					} else {
						ausschreibungTyp.setValue(information.getAusschreibungTyp());
					}
					break;
				case KEY_AUFABGEBOT_GENAUIGKEIT_WARNUNG:
					this.isInfo = true;
					this.key = "";
					this.message = "\u2757 " + resourceBundleHelper.getResourceString(KEY_AUFABGEBOT_GENAUIGKEIT_WARNUNG);
					break;
				case KEY_AUFABGEBOT_GENAUIGKEIT:
					if (information.getAusschreibungInfos() == null) information.setAusschreibungInfos(new Infos());
					break;
			}
		}

		/**
		 * The precision row reports Enum.class, but the factory matches its key first, so its
		 * editor does not depend on this type.
		 */
		@Override
		public Class<?> getType() {
			return switch (key) {
				case KEY_AUSSCHREIBUNG_TYP -> AusschreibungTypI18N.class;
				case KEY_AUFABGEBOT_GENAUIGKEIT -> Enum.class;
				default -> String.class;
			};
		}

		@Override
		public String getCategory() {
			return this.category;
		}

		@Override
		public String getName() {
			return this.getDescription();
		}

		/**
		 * Info rows have no label; other rows use the localized key, with lang appended in
		 * parentheses when set, so label X with lang "it" gives "X (it)".
		 */
		@Override
		public String getDescription() {
			if (isInfo) return "";

			String desc = resourceBundleHelper.getResourceString(key);
			if (lang == null || lang.isEmpty()) return desc;
			return desc + " (" + lang + ")";
		}

		@Override
		public Object getValue() {
			if (isInfo) return message;

			// The type switch needs a non-null type, which the constructor guarantees. For
			// precision, 4 maps to index 1 and 8 to index 2, while null or any other number, such
			// as 2 or 6, falls back to index 0, the entry for 2.
			return switch (key) {
				case KEY_AUSSCHREIBUNG_TYP -> switch(information.getAusschreibungTyp()) {
					case EINHEITSPREIS -> getListAusschreibungTyps().get(0);
					case AUF_ABGEBOT -> getListAusschreibungTyps().get(1);
				};
				case KEY_AUFABGEBOT_GENAUIGKEIT -> {
					Integer prec = information.getAufAbschlagPrecision();
					if (prec == null) {
						yield getListPrecisions().getFirst();
					} else if (prec == 4) {
						yield getListPrecisions().get(1);
					} else if (prec == 8) {
						yield getListPrecisions().get(2);
					}

					yield getListPrecisions().getFirst();
				}
				default -> null;
			};
		}

		@Override
		public void setValue(Object value) {
			// A new type updates both Information and the observed property, which makes
			// updatePropertySheet rebuild the sheet; values of other classes are ignored, and a
			// null precision clears the stored one.
			switch (key) {
				case KEY_AUSSCHREIBUNG_TYP:
					if (value instanceof AusschreibungTypI18N) {
						final AusschreibungTyp at = ((AusschreibungTypI18N) value).atyp;
						information.setAusschreibungTyp(at);
						ausschreibungTyp.setValue(at);
					}
					break;
				case KEY_AUFABGEBOT_GENAUIGKEIT:
					if (value == null) {
						information.setAufAbschlagPrecision(null);
					} else if (value instanceof final ProjekteinstellungenLayoutController.Precision p) {
						information.setAufAbschlagPrecision(p.precision);
					}
					break;
			}
		}

		@Override
		public Optional<ObservableValue<?>> getObservableValue() {

			// Only the type row is observable; updatePropertySheet's ifPresent skips every other
			// row.
			if (Objects.equals(key, KEY_AUSSCHREIBUNG_TYP)) {
				return Optional.of(ausschreibungTyp);
			}

			return Optional.empty();
		}
	}
}
