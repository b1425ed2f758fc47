/*
 * A JavaFX controller that shows a NeupreisProtokoll in a ControlsFX PropertySheet with four rows:
 * approval flag, chosen Neupreise, date and number. initialize creates the resource helper from
 * the FXML bundle. updateData must follow it, setting the project and protocol and rebuilding the
 * sheet. Each row is an inner NeupreisProtokollItem that reads and writes the protocol directly.
 * The inner editor factory gives the Neupreise row a check-combo box offering only leaf ids from
 * the project's Abrechnung that earlier protocols have not taken. Both inner classes rely on the
 * outer fields proj and resourceBundleHelper.
 */
package eu.beltelix.myava.variante;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.javafx.PropertyEditorHelper;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.NeupreisProtokoll;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.InfosUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.TimeUtil;

import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ListProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleListProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

import javax.xml.datatype.XMLGregorianCalendar;

import org.controlsfx.control.PropertySheet;
import org.controlsfx.property.editor.DefaultPropertyEditorFactory;
import org.controlsfx.property.editor.PropertyEditor;

public class NeupreisProtokollLayoutController implements Initializable {
	/**
	 * Location of the FXML layout and base name of its resource bundle.
	 */
	public final static String RESOURCE_LOCATION = "eu/beltelix/myava/variante/NeupreisProtokollLayout.fxml";
	public final static String RESOURCE_BUNDLE = "eu/beltelix/myava/variante/NeupreisProtokollLayout";
	
	/**
	 * These keys name the sheet rows and also look up their localized labels.
	 */
	final static String RESOURCE_KEY_GENEHMIGT 	= "genehmigt";
	final static String RESOURCE_KEY_NEUPREISE 	= "neupreise";
	final static String RESOURCE_KEY_DATUM 		= "datum";		
	final static String RESOURCE_KEY_NR 		= "nr";
	
	/**
	 * The file handler is attached only when present; a SecurityException is swallowed so class
	 * initialization still succeeds.
	 */
	private final static Logger LOGGER = Logger.getLogger(NeupreisProtokollLayoutController.class.getName()); static {
	    try {
	        if (Logging.LOGGER_FILE_HANDLER != null)
	            LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
	    } catch ( SecurityException ex ) {

	    }
	}

	/**
	 * Read by the editor factory when the Neupreise editor is created, not when the sheet is
	 * built.
	 */
	Project						proj;
		
	NeupreisProtokoll			neupreisProtokoll;

	@FXML
	PropertySheet 				propertySheet;
	
	private ResourceBundleHelper resourceBundleHelper;
	
	@Override
	public void initialize(URL location, ResourceBundle resources) {
		LOGGER.info("Init called");
		// Item labels are read through this helper, so updateData has to run after initialize.
		resourceBundleHelper = new ResourceBundleHelper(resources);
	}
	
	public void updateData(Project proj, NeupreisProtokoll neupreisProtokoll) {
		this.proj				= proj;
		this.neupreisProtokoll	= neupreisProtokoll;
		updatePropertySheet();
	}

	void updatePropertySheet() {
		// Clearing first keeps repeated updateData calls from stacking duplicate rows.
		propertySheet.getItems().clear();
		propertySheet.setPropertyEditorFactory(new NeupreisProtokollPropertyEditorFactory());
		
		NeupreisProtokollItem bfiGenehmigt = new NeupreisProtokollItem(neupreisProtokoll, NeupreisProtokollItem.CATEGORY_BASIC, NeupreisProtokollItem.KEY_ENDSTAND); 
		propertySheet.getItems().add(
			bfiGenehmigt
		);
		propertySheet.getItems().add(new NeupreisProtokollItem(neupreisProtokoll, NeupreisProtokollItem.CATEGORY_BASIC, NeupreisProtokollItem.KEY_NEUPREISE));

		propertySheet.getItems().add(new NeupreisProtokollItem(neupreisProtokoll, NeupreisProtokollItem.CATEGORY_BASIC, NeupreisProtokollItem.KEY_DATUM));
		propertySheet.getItems().add(new NeupreisProtokollItem(neupreisProtokoll, NeupreisProtokollItem.CATEGORY_BASIC, NeupreisProtokollItem.KEY_NR));
		
		// Only the approval item returns an observable value; the listener merely logs changes.
		Optional<ObservableValue<?>> obsES = bfiGenehmigt.getObservableValue();
		obsES.ifPresent(ov -> {
			ov.addListener((c, oldV, newV) -> {
				LOGGER.info("Genehmigt changed --> " + newV);
			});
		});		
	}
	
	public class NeupreisProtokollPropertyEditorFactory extends DefaultPropertyEditorFactory
	{
		
		@Override
		public PropertyEditor<?> call(PropertySheet.Item item) {
			if(item instanceof NeupreisProtokollItem nppItem) {
				Class<?> type = item.getType();
				// Only the KEY_NEUPREISE item reports ObservableList as its type, so only that row
				// gets the custom editor.
				if(type == ObservableList.class) {
					Project.Abrechnung abrechnung = ProjectUtil.getAbrechnung(proj);
					List<String> neupreiseComposedIdsRemaining = new ArrayList<>();
					updateNeupreise(neupreiseComposedIdsRemaining, abrechnung.getNeupreis(), null);
					// only offer the Neupreise not already taken by an earlier protocol
					for(NeupreisProtokoll v : abrechnung.getNeupreisProtokoll()) {
						if(v == nppItem.neupreisProtokoll)
							break;
						neupreiseComposedIdsRemaining.removeAll(v.getNeupreisComposedIDs());
					}
					return PropertyEditorHelper.createCheckComboBoxEditor(item, neupreiseComposedIdsRemaining); 
				}
			}
			return super.call(item);
		} 
	}
	
	/**
	 * Collects composed ids of leaf positions depth-first. Ids are joined with dots, so leaf "3"
	 * under "2" under "1" gives "1.2.3". Positions with child Leistung are only descended into,
	 * and ids already in the list are skipped. Pass null as parentId at the top level.
	 */
	static void updateNeupreise(List<String> neupreiseComposedIds, List<LeistungPosition> positionen, String parentId) {
		for(LeistungPosition lp : positionen) {
			String cId = parentId == null ? lp.getId() : parentId + "." + lp.getId();
			if(!lp.getLeistung().isEmpty()) {
				updateNeupreise(neupreiseComposedIds, lp.getLeistung(), cId);
			}
			else {
				if(!neupreiseComposedIds.contains(cId))
					neupreiseComposedIds.add(cId);
			}
		}
	}
	
    public class NeupreisProtokollItem implements PropertySheet.Item 
    {
        public final static String CATEGORY_BASIC 	= "Basic";
        
        public final static String KEY_ENDSTAND		= RESOURCE_KEY_GENEHMIGT;
        public final static String KEY_NEUPREISE 	= RESOURCE_KEY_NEUPREISE;
        public final static String KEY_DATUM		= RESOURCE_KEY_DATUM;
        public final static String KEY_NR			= RESOURCE_KEY_NR;
        
        final NeupreisProtokoll neupreisProtokoll;
        private final String key;
        private final String category;
        
        // technical stuff for using the properties and read- and write-access of them.
        private BooleanProperty 								endstandProperty;
        
        /**
         * Holds a copy of the protocol's ids taken at construction; setValue updates the
         * protocol's own list, not this one.
         */
        private final ListProperty<String> neupreisComposedIds = new SimpleListProperty<>(FXCollections.observableArrayList());

        public NeupreisProtokollItem(NeupreisProtokoll neupreisProtokoll, String category, String key) {
            this.neupreisProtokoll = neupreisProtokoll;
            this.key = key;
            this.category = category;
            if(Objects.equals(key, KEY_ENDSTAND)) {
            	endstandProperty = new SimpleBooleanProperty(neupreisProtokoll.isGenehmigt());
            }
            neupreisComposedIds.addAll(neupreisProtokoll.getNeupreisComposedIDs());
        }

        @Override
        public Class<?> getType() {
        	Class<?> c;
        	// The keys are compile-time constants, so they can be case labels; KEY_NR and unknown
        	// keys fall to String.
        	switch (key){
        	case KEY_ENDSTAND:
        		c = Boolean.class;
        		break;
        	case KEY_DATUM:
        		c = LocalDate.class;
        		break;
        	case KEY_NEUPREISE:
        		c = ObservableList.class;
        		break;
        	default:
        		c = String.class;
        	}
        	return c;
        }

        @Override
        public String getCategory() {
            return category;
        }

        @Override
        public String getName() {
            // Name and description both return the localized label for the key.
            return getDescription();
        }

        @Override
        public String getDescription() {
        	return resourceBundleHelper.getResourceString(key);
        }

        @Override
        public Object getValue() {
        	switch (key){
        	case KEY_ENDSTAND:
        		 return neupreisProtokoll.isGenehmigt();
        	case KEY_NEUPREISE:
        		 return neupreisComposedIds;
        	case KEY_DATUM:
        		// The date is stored as an XML calendar in the protocol's Infos under
        		// "NeupreisProtokollDatum"; an unset date yields null.
        		XMLGregorianCalendar xgc = InfosUtil.getDate(neupreisProtokoll, "NeupreisProtokollDatum");
        		if(xgc == null)
        			return null;
        		return TimeUtil.toLocalDate(xgc);
        	case KEY_NR:
        		return InfosUtil.getString(neupreisProtokoll, "NeupreisProtokollNr");
        	default:
        		return null;
        	}
        }

        @Override
        public void setValue(Object value) {
        	// svalue is used only for KEY_NR, where null stays null instead of becoming the text
        	// "null".
        	String svalue;
        	if(value == null)
        		svalue = null;
        	else
        		svalue = value.toString();
        	
        	switch (key){
        	case KEY_ENDSTAND:
        		// Null means not approved, and a non-Boolean value leaves the flag unchanged. The
        		// property is then synced to the stored flag, which fires the logging listener
        		// when the value differs.
        		if(value == null)
        			neupreisProtokoll.setGenehmigt(false);
        		else if(value instanceof Boolean)
        			neupreisProtokoll.setGenehmigt((Boolean)value);
        		endstandProperty.set(neupreisProtokoll.isGenehmigt());
        		break;
        	case KEY_NEUPREISE:
        		// Replaces the protocol's id list in place, element by element; other value types
        		// leave it untouched.
        		if(value instanceof ObservableList<?>) {
        			neupreisProtokoll.getNeupreisComposedIDs().clear();
        			for (String cid : (ObservableList<String>)value)
        				neupreisProtokoll.getNeupreisComposedIDs().add(cid);
        		}
        		break;
        	case KEY_DATUM:
        		// Null clears the stored date; values of any other type than LocalDate are
        		// ignored.
        		if (value == null) 
        			InfosUtil.setDate(neupreisProtokoll, "NeupreisProtokollDatum", null);
        		else if (value instanceof LocalDate){
        			LocalDate ld = (LocalDate)value;
        			XMLGregorianCalendar xgc = TimeUtil.toXMLGregorianCalendar(ld);
        			InfosUtil.setDate(neupreisProtokoll, "NeupreisProtokollDatum", xgc);
        		}
        		break;
        	case KEY_NR:
        		InfosUtil.setString(neupreisProtokoll, "NeupreisProtokollNr", svalue);        		
        		break;
        	}
        }

        @Override
        public Optional<ObservableValue<? extends Object>> getObservableValue() {
        	if(Objects.equals(key, KEY_ENDSTAND)) {
        		return Optional.of(endstandProperty);
        	}
        	return Optional.empty();
        }
    }
}
