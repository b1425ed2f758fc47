/*
 * Shows and edits three values of a position's unit price calculation as rows of a ControlsFX
 * PropertySheet: the net price, the general overhead percent and the profit percent. updateData
 * stores the position and builds the rows, but only for a leaf position. Each BerechnungItem
 * copies its value into an observable property, which the BigDecimal editor from
 * BerechnungPropertyEditorFactory edits. A change to that property writes the value back into the
 * calculation and calls updateAll, which asks the stored position to recompute its amount.
 * initialize must run first, because row names are read through the resource bundle helper it
 * creates.
 */
package eu.beltelix.myava;

import eu.beltelix.myava.beans.Position3;
import eu.beltelix.myava.javafx.util.converter.BigDecimalPropertyEditor;
import eu.beltelix.myava.project._2017.EinheitspreisBerechnung;
import eu.beltelix.myava.resource.ResourceBundleHelper;

import java.math.BigDecimal;
import java.net.URL;
import java.util.Optional;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.stage.Window;

import org.controlsfx.control.PropertySheet;
import org.controlsfx.property.editor.DefaultPropertyEditorFactory;
import org.controlsfx.property.editor.PropertyEditor;

public class EinheitspreisBerechnungLayoutController implements Initializable {

	public static final String RESOURCE_LOCATION = "eu/beltelix/myava/EinheitspreisBerechnungLayout.fxml";
	public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/EinheitspreisBerechnungLayout";

	static final String RESOURCE_KEY_PREIS_NETTO = "preisNetto";
	static final String RESOURCE_KEY_ALLGEMEINSPESEN_PROZENTE = "allgemeinspesenProzente";
	static final String RESOURCE_KEY_UNTERNEHMERGEWINN_PROZENTE = "unternehmergewinnProzente";

	@FXML
	PropertySheet propertySheet;

	private ResourceBundleHelper resourceBundleHelper;

	private static final Logger LOGGER = Logger.getLogger(EinheitspreisBerechnungLayoutController.class.getName());
	static {
		try {
			if (Logging.LOGGER_FILE_HANDLER != null) {
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
			}
		} catch (SecurityException ignore) {
		}
	}

	/**
	 * Position whose calculation is shown; updateAll recomputes its amount after every edit.
	 */
	Position3 position3;

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		try {
			LOGGER.info("Init called");

			resourceBundleHelper = new ResourceBundleHelper(resources);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	protected Window getOwner() {
		Window owner = null;
		if ((propertySheet != null && propertySheet.getScene() != null)) {
			owner = propertySheet.getScene().getWindow();
		}
		return owner;
	}

	/**
	 * A null position just clears the sheet. Editing is switched off when the position has a price
	 * analysis or a market price survey, even if the caller asked for an editable view. A
	 * view-only request is never turned into an editable one.
	 */
	public void updateData(Position3 position3, Properties props, boolean viewOnly) {
		this.position3 = position3;

		if (position3 != null) {
			if (!(viewOnly) && (position3.hasPreisanalyse() || position3.hasMarktpreisErhebung())) {
				// force check only for editable state
				viewOnly = true;
			}
			updatePropertySheet(position3, !(viewOnly));
		} else {
			propertySheet.getItems().clear();
		}
	}

	/**
	 * Replaces every row and sets the editor factory again on each call. A position that is not a
	 * leaf leaves the sheet empty.
	 */
	void updatePropertySheet(Position3 p3, boolean editable) {
		propertySheet.getItems().clear();
		propertySheet.setPropertyEditorFactory(new BerechnungPropertyEditorFactory());
		if (p3.isLeaf()) {
			//  EinheitspreisBerechnung

			propertySheet.getItems().add(new BerechnungItem(p3, BerechnungItem.CATEGORY_BASIC, BerechnungItem.KEY_PREIS_NETTO, editable));

			propertySheet.getItems().add(new BerechnungItem(p3, BerechnungItem.CATEGORY_BASIC, BerechnungItem.KEY_ALLGEMEINSPESEN_PROZENTE, editable));

			propertySheet.getItems().add(new BerechnungItem(p3, BerechnungItem.CATEGORY_BASIC, BerechnungItem.KEY_UNTERNEHMERGEWINN_PROZENTE, editable));
		}
	}

	/**
	 * Rows whose key starts with one of the three keys get a BigDecimalPropertyEditor, with 2 as
	 * its second argument, bound to the row's own property so that edits reach that property's
	 * listener. Any other row gets the default editor.
	 */
	public class BerechnungPropertyEditorFactory extends DefaultPropertyEditorFactory {

		@Override
		public PropertyEditor<?> call(PropertySheet.Item item) {
			if (item instanceof BerechnungItem) {
				BerechnungItem berechnungItem = (BerechnungItem) item;
				if (berechnungItem.key.startsWith(RESOURCE_KEY_PREIS_NETTO) || berechnungItem.key.startsWith(RESOURCE_KEY_ALLGEMEINSPESEN_PROZENTE)
						|| berechnungItem.key.startsWith(RESOURCE_KEY_UNTERNEHMERGEWINN_PROZENTE)) {
					@SuppressWarnings({ "rawtypes", "unchecked" })
					ObservableValue<?> o = (ObservableValue) item.getObservableValue().get();
					return new BigDecimalPropertyEditor((ObjectProperty<BigDecimal>) o, 2);
				}
			}
			return super.call(item);
		}
	}

	/**
	 * One sheet row bound to one field of the position's calculation, chosen by key. It is an
	 * inner class, so it reads the controller's resource bundle helper and calls the controller's
	 * updateAll.
	 */
	public class BerechnungItem implements PropertySheet.Item {
		public static final String CATEGORY_BASIC = "Basic";
		public static final String KEY_PREIS_NETTO = RESOURCE_KEY_PREIS_NETTO;
		public static final String KEY_ALLGEMEINSPESEN_PROZENTE = RESOURCE_KEY_ALLGEMEINSPESEN_PROZENTE;
		public static final String KEY_UNTERNEHMERGEWINN_PROZENTE = RESOURCE_KEY_UNTERNEHMERGEWINN_PROZENTE;

		final Position3 p3;
		final EinheitspreisBerechnung einheitspreisBerechnung;

		private final String key;
		private final String category;
		private final String lang;
		private boolean editable = true;

		/**
		 * Value edited in the sheet. It is set once from the calculation, then listened to so that
		 * edits flow back into the model.
		 */
		final SimpleObjectProperty<BigDecimal> sop;

		public BerechnungItem(Position3 p3, String category, String key, boolean isEditable) {
			this(p3, category, key, null, isEditable);
		}

		public BerechnungItem(Position3 p3, String category, String key, String lang, boolean isEditable) {
			this.p3 = p3;
			this.key = key;
			this.category = category;
			this.lang = lang;
			this.sop = new SimpleObjectProperty<BigDecimal>();

			if (p3 != null) {
				einheitspreisBerechnung = p3.getEinheitspreisBerechnung();
				// Without a calculation the property stays empty and gets no listener, so edits in
				// the sheet change nothing.
				if (einheitspreisBerechnung != null) {
					switch (key) {
					case KEY_PREIS_NETTO:
						sop.set(einheitspreisBerechnung.getPreis());
						sop.addListener((observable, oldValue, newValue) -> {
							einheitspreisBerechnung.setPreis(newValue);
							updateAll();
						});
						break;
					case KEY_ALLGEMEINSPESEN_PROZENTE:
						sop.set(einheitspreisBerechnung.getAllgemeinspesen());
						sop.addListener((observable, oldValue, newValue) -> {
							einheitspreisBerechnung.setAllgemeinspesen(newValue);
							updateAll();
						});
						break;
					case KEY_UNTERNEHMERGEWINN_PROZENTE:
						sop.set(einheitspreisBerechnung.getUnternehmergewinn());
						sop.addListener((observable, oldValue, newValue) -> {
							einheitspreisBerechnung.setUnternehmergewinn(newValue);
							updateAll();
						});
						break;
					default:
						break;
					}
				}
			} else {
				einheitspreisBerechnung = null;
			}
			// Editability is first taken from the position's new-price flag and then overwritten
			// by isEditable, so the row starts the way the caller asked. Only when isEditable is
			// true do later changes of the flag set editability again; a row built as not editable
			// stays that way.
			setEditable(p3.neupreisProperty().get());
			if (isEditable) {
				p3.neupreisProperty().addListener((observable, oldValue, newValue) -> {
					setEditable(newValue);
				});
			}
			setEditable(isEditable);
		}

		public void setEditable(boolean editable) {
			this.editable = editable;
		}

		@Override
		public boolean isEditable() {
			return editable;
		}

		@Override
		public Class<?> getType() {
			Class<?> c;
			switch (key) {
			case KEY_PREIS_NETTO:
			case KEY_ALLGEMEINSPESEN_PROZENTE:
			case KEY_UNTERNEHMERGEWINN_PROZENTE:
				c = BigDecimal.class;
				break;
			default:
				c = String.class;
				break;
			}
			return c;
		}

		@Override
		public String getCategory() {
			return category;
		}

		@Override
		public String getName() {
			return getDescription();
		}

		@Override
		public String getDescription() {
			// Name and description are the same text: the resource string for the key, followed by
			// the language in brackets when a non-empty one was given.
			String desc;
			desc = resourceBundleHelper.getResourceString(key);
			if (lang != null && !(lang.isEmpty())) {
				desc += " (" + lang + ")";
			}
			return desc;
		}

		@Override
		public Object getValue() {
			Object o;
			switch (key) {
			case KEY_PREIS_NETTO:
				if (p3 != null && p3.getEinheitspreisBerechnung() != null) {
					o = p3.getEinheitspreisBerechnung().getPreis();
				} else {
					o = null;
				}
				break;
			case KEY_ALLGEMEINSPESEN_PROZENTE:
				if (p3 != null && p3.getEinheitspreisBerechnung() != null) {
					o = p3.getEinheitspreisBerechnung().getAllgemeinspesen();
				} else {
					o = null;
				}
				break;
			case KEY_UNTERNEHMERGEWINN_PROZENTE:
				if (p3 != null && p3.getEinheitspreisBerechnung() != null) {
					o = p3.getEinheitspreisBerechnung().getUnternehmergewinn();
				} else {
					o = null;
				}
				break;
			default:
				o = null;
			}
			return o;
		}

		@Override
		public void setValue(Object value) {
			// Any value that is not a BigDecimal, including null or a String such as "12", sets
			// the field to null. Nothing is written when there is no calculation, and this path
			// does not call updateAll.
			switch (key) {
			case KEY_PREIS_NETTO:
				if (p3 != null && p3.getEinheitspreisBerechnung() != null) {
					if (value instanceof BigDecimal) {
						p3.getEinheitspreisBerechnung().setPreis((BigDecimal)value);
					} else {
						p3.getEinheitspreisBerechnung().setPreis(null);
					}
				}
				break;
			case KEY_ALLGEMEINSPESEN_PROZENTE:
				if (p3 != null && p3.getEinheitspreisBerechnung() != null) {
					if (value instanceof BigDecimal) {
						p3.getEinheitspreisBerechnung().setAllgemeinspesen((BigDecimal)value);
					} else {
						p3.getEinheitspreisBerechnung().setAllgemeinspesen(null);
					}
				}
				break;
			case KEY_UNTERNEHMERGEWINN_PROZENTE:
				if (p3 != null && p3.getEinheitspreisBerechnung() != null) {
					if (value instanceof BigDecimal) {
						p3.getEinheitspreisBerechnung().setUnternehmergewinn((BigDecimal)value);
					} else {
						p3.getEinheitspreisBerechnung().setUnternehmergewinn(null);
					}
				}
				break;
			default:
				break;
			}
		}

		@Override
		public Optional<ObservableValue<?>> getObservableValue() {
			return Optional.of(this.sop);
		}
	}

	/**
	 * Uses the controller's stored position, not the row's own. The two are the same when the rows
	 * were built through updateData.
	 */
	void updateAll() {
		if (position3 != null) {
			position3.updateBetrag();
		}
	}

}
