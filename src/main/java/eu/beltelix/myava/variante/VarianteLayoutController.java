/*
 * Edits one Variante through a ControlsFX PropertySheet with four rows in the "Basic" category:
 * the end-state flag, the contract date, the contract number and the protocol number. updateData
 * stores the Variante and rebuilds the rows. Each VarianteItem reads from and writes to that
 * Variante directly, and the date and both numbers are kept as InfosUtil entries. Row labels are
 * looked up through the controller's resourceBundleHelper, so initialize must run before the sheet
 * asks for names.
 */
package eu.beltelix.myava.variante;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.project._2017.Variante;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.InfosUtil;
import eu.beltelix.myava.util.TimeUtil;

import java.net.URL;
import java.time.LocalDate;
import java.util.Objects;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

import javax.xml.datatype.XMLGregorianCalendar;

import org.controlsfx.control.PropertySheet;

public class VarianteLayoutController implements Initializable {

  public static final String RESOURCE_LOCATION = "eu/beltelix/myava/variante/VarianteLayout.fxml";
  public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/variante/VarianteLayout";
  
  /**
   * These strings serve both as item keys in VarianteItem and as resource keys for the row labels,
   * so changing one changes both.
   */
  static final String RESOURCE_KEY_GENEHMIGT = "genehmigt";
  static final String RESOURCE_KEY_DATUM = "datum";
  static final String RESOURCE_KEY_NR = "nr";
  static final String RESOURCE_KEY_PROTOKOLL_NR = "protokollNr";

  private static final Logger LOGGER = Logger.getLogger(VarianteLayoutController.class.getName());

  static {
    try {
      if (Logging.LOGGER_FILE_HANDLER != null) {
        LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
      }
    } catch (SecurityException e) {/* NOP */}
  }

  Variante variante;
  
  @FXML
  PropertySheet propertySheet;
  
  private ResourceBundleHelper resourceBundleHelper;

  @Override
  public void initialize(URL location, ResourceBundle resources) {
    LOGGER.info("Init called");
    
    resourceBundleHelper = new ResourceBundleHelper(resources);
  }
  
  public void updateData(Variante variante) {
    this.variante = variante;
    
    updatePropertySheet();
  }
  
  void updatePropertySheet() {
    // Clearing first keeps repeated updateData calls from stacking duplicate rows; insertion order
    // is the display order.
    propertySheet.getItems().clear();

    final VarianteItem bfiEndstand = new VarianteItem(variante, VarianteItem.CATEGORY_BASIC, VarianteItem.KEY_ENDSTAND);
    propertySheet.getItems().add(bfiEndstand);

    final VarianteItem bfiDatum = new VarianteItem(variante, VarianteItem.CATEGORY_BASIC, VarianteItem.KEY_DATUM);
    propertySheet.getItems().add(bfiDatum);

    final VarianteItem bfiNr = new VarianteItem(variante, VarianteItem.CATEGORY_BASIC, VarianteItem.KEY_NR);
    propertySheet.getItems().add(bfiNr);

    final VarianteItem bfiProtokollNr = new VarianteItem(variante, VarianteItem.CATEGORY_BASIC, VarianteItem.KEY_PROTOKOLL_NR);
    propertySheet.getItems().add(bfiProtokollNr);
    
    // add a listener to handle value changes
    Optional<ObservableValue<?>> obsES = bfiEndstand.getObservableValue();
    obsES.ifPresent((observableValue) -> observableValue
        .addListener(
            (observable, oldValue, newValue) -> LOGGER
                .info("Endstand changed --> " + newValue)));
  }
  
  /**
   * An inner, non-static class, so that getDescription can use the enclosing controller's
   * resourceBundleHelper.
   */
  public class VarianteItem implements PropertySheet.Item {

    public static final String CATEGORY_BASIC = "Basic";
    
    /**
     * The end-state row uses the "genehmigt" resource key, so its label is the text stored under
     * that key.
     */
    public static final String KEY_ENDSTAND = RESOURCE_KEY_GENEHMIGT;
    public static final String KEY_DATUM = RESOURCE_KEY_DATUM;
    public static final String KEY_NR = RESOURCE_KEY_NR;
    public static final String KEY_PROTOKOLL_NR = RESOURCE_KEY_PROTOKOLL_NR;

    final Variante variante;

    private final String key;
    private final String category;
    /**
     * Created only for the end-state item and null for the others; every use is reached only when
     * the key is KEY_ENDSTAND.
     */
    private BooleanProperty endstandProperty;

    public VarianteItem(Variante variante, String category, String key) {
      this.variante = variante;
      this.key = key;
      this.category = category;

      if (Objects.equals(key, KEY_ENDSTAND)) {
        endstandProperty = new SimpleBooleanProperty(variante.isEndstand());
      }
    }

    /**
     * PropertySheet picks each row's editor from this type: Boolean for the end state, LocalDate
     * for the date, and String for both numbers and any other key.
     */
    @Override
    public Class<?> getType() {
      switch (key) {
        case KEY_ENDSTAND:
          return Boolean.class;
        case KEY_DATUM:
          return LocalDate.class;
        default:
          return String.class;
      }
    }

    @Override
    public String getCategory() {
      return category;
    }

    /**
     * Name and description are the same localized text, looked up by key.
     */
    @Override
    public String getName() {
      return getDescription();
    }

    @Override
    public String getDescription() {
      return resourceBundleHelper.getResourceString(key);
    }

    @Override
    public Object getValue() {
      switch (key) {
        case KEY_ENDSTAND:
          return variante.isEndstand();
        case KEY_DATUM:
          final XMLGregorianCalendar xgc = InfosUtil.getDate(variante, "VertragDatum");
          if (xgc == null) {
            return null;
          } else {
            return TimeUtil.toLocalDate(xgc);
          }
        case KEY_NR:
          return InfosUtil.getString(variante, "VertragNr");
        case KEY_PROTOKOLL_NR:
          return InfosUtil.getString(variante, "VertragProtokollNr");
        default:
          return null;
      }
    }

    @Override
    public void setValue(Object value) {
      String svalue = null;
      if (value == null) {
        svalue = null;
      } else {
        svalue = value.toString();
      }

      switch (key) {
        case KEY_ENDSTAND:
          if (value == null) {
            variante.setEndstand(false);
          } else if (value instanceof Boolean) {
            variante.setEndstand((Boolean)value);
          }
          endstandProperty.set(variante.isEndstand());
          break;
        case KEY_DATUM:
          if (value == null) {
            InfosUtil.setDate(variante, "VertragDatum", null);
          } else if (value instanceof LocalDate) {
            final LocalDate ld = (LocalDate) value;
            final XMLGregorianCalendar xgc = TimeUtil.toXMLGregorianCalendar(ld);
            InfosUtil.setDate(variante, "VertragDatum", xgc);
          }
          break;
        case KEY_NR:
          InfosUtil.setString(variante, "VertragNr", svalue);
          break;
        case KEY_PROTOKOLL_NR:
          InfosUtil.setString(variante, "VertragProtokollNr", svalue);
          break;
        default:
          break;
      }
    }

    @Override
    public Optional<ObservableValue<?>> getObservableValue() {
      if (Objects.equals(key, KEY_ENDSTAND)) {
        return Optional.of(endstandProperty);
      }

      return Optional.empty();
    }

  }

}
