/*
 * Shows and edits the fields of one Position3 in two ControlsFX property sheets: kodex,
 * sternchenposition, typ, einheitspreis and both masseinheiten on the left, arbeitskategorie and
 * one entry per project Gruppe on the right. updateDetails stores the project, view mode,
 * MassenUpdatable and DetailsType in fields, then updatePropertySheets rebuilds both sheets with
 * DetailItem adapters. Each DetailItem reads and writes the position's properties by its key, and
 * DetailPropertyEditorFactory picks an editor for it by key prefix. initialize must run before any
 * item is shown, because item descriptions come from the resource bundle helper it creates. A
 * listener on the einheitspreis property notifies the MassenUpdatable when the price really
 * changes.
 */
package eu.beltelix.myava.ausschreibung;

import eu.beltelix.myava.Constants;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.MassenUpdatable;
import eu.beltelix.myava.beans.Leistung3;
import eu.beltelix.myava.beans.Position3;
import eu.beltelix.myava.beans.Regieliste3;
import eu.beltelix.myava.javafx.util.converter.BigDecimalPropertyEditor;
import eu.beltelix.myava.javafx.util.converter.ForbiddenCharactersPropertyEditor;
import eu.beltelix.myava.javafx.util.converter.LeistungTypConverter;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.LeistungTypText;
import eu.beltelix.myava.util.PositionUtil;
import eu.beltelix.myava.util.PreisanalyseUtil;
import eu.beltelix.myava.util.ProjectUtil;

import java.math.BigDecimal;
import java.net.URL;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.ComboBox;

import org.controlsfx.control.PropertySheet;
import org.controlsfx.property.editor.DefaultPropertyEditorFactory;
import org.controlsfx.property.editor.Editors;
import org.controlsfx.property.editor.PropertyEditor;

public class LeistungDetailsLayoutController implements Initializable {
    public static final String RESOURCE_LOCATION = "eu/beltelix/myava/ausschreibung/LeistungDetailsLayout.fxml";
    public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/ausschreibung/LeistungDetailsLayout";

    /**
     * These keys are both resource bundle keys and DetailItem keys; the editor factory matches
     * them by prefix, so a key that starts with another key (einheitspreis starts with einheit)
     * must be tested first.
     */
    static final String RESOURCE_KEY_KODEX = "kodex";
    static final String RESOURCE_KEY_STERNCHENPOSITION = "sternchenposition";
    static final String RESOURCE_KEY_TYP = "typ";
    static final String RESOURCE_KEY_EINHEITSPREIS = "einheitspreis";
    static final String RESOURCE_KEY_EINHEIT = "einheit";
    static final String RESOURCE_KEY_ARBEITSKATEGORIE = "arbeitskategorie";
    static final String RESOURCE_KEY_GRUPPE = "gruppe";
    static final String RESOURCE_KEY_LBL_EINHEITSPREIS_BERECHNUNG = "lbl.einheitspreisBerechnung";
    static final String RESOURCE_KEY_LBL_PREISANALYSE = "lbl.preisanalyse";
    static final String RESOURCE_KEY_LBL_PREISERHEBUNG = "lbl.preiserhebung";

    private static final Logger logger = Logger.getLogger(LeistungDetailsLayoutController.class.getName());

    static {
        // Attaches the shared file handler if one exists; a SecurityException only means no file
        // logging for this class.
        try {
            if (Logging.LOGGER_FILE_HANDLER != null) {
                logger.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (SecurityException ex) {
            //NOP
        }
    }
    /**
     * Read when the sheets are rebuilt to create one item per Gruppe of the project's Information.
     */
    Project proj;
    boolean viewOnly;
    /**
     * May be null, in which case einheitspreis changes only get logged.
     */
    MassenUpdatable massenUpdatable;
    DetailsType type = DetailsType.DEFAULT;
    /**
     * Characters the kodex editor rejects; read each time a kodex editor is built, so changes
     * apply only to editors created afterwards.
     */
    char[] forbiddenChars = new char[]{'.'};
    private ResourceBundleHelper resourceBundleHelper;
    /**
     * The one einheitspreis property that currently carries einheitspreisListener, kept so the
     * next rebuild can detach it; null when no listener is attached.
     */
    private ObservableValue<?> einheitspreisObservable;
    private ChangeListener<Object> einheitspreisListener;
    @FXML
    PropertySheet propertySheetDetailsLeft;
    /**
     * Set by the factory whenever it builds a kodex editor; stays null until then and is not set
     * for REGIELISTE, where kodex gets the default editor.
     */
    public Node kodexEditor;
    @FXML
    PropertySheet propertySheetDetailsRight;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        logger.info("Init called");
        // Every DetailItem.getDescription call goes through this helper, so it must exist before
        // items are displayed.
        resourceBundleHelper = new ResourceBundleHelper(rb);
    }

    /**
     * p3 must not be null; its methods are called right away. Reads proj, viewOnly, type and
     * massenUpdatable, so updateDetails sets those first.
     */
    void updatePropertySheets(Position3 p3) {
        if (einheitspreisObservable != null) {
            // Without this, changes to the previously shown position's price would keep calling
            // massenUpdatable with that old position.
            einheitspreisObservable.removeListener(einheitspreisListener);
            einheitspreisObservable = null;
        }
        propertySheetDetailsLeft.getItems().clear();
        propertySheetDetailsRight.getItems().clear();
        // A fresh factory per rebuild, reading the current type and forbiddenChars when editors
        // are created.
        propertySheetDetailsLeft.setPropertyEditorFactory(new DetailPropertyEditorFactory());
        if (type == DetailsType.GRUPPEN_ONLY) {
            //we need to hide the whole propertyLeft, bc we need only Gruppen
            propertySheetDetailsLeft.setVisible(false);
            propertySheetDetailsLeft.setManaged(false);
        }
        propertySheetDetailsRight.setPropertyEditorFactory(new DetailPropertyEditorFactory());

        // editable covers kodex, einheitspreis and masseinheiten, and editableNP covers
        // sternchenposition, typ, arbeitskategorie and gruppen. Example: not viewOnly, not
        // isEditableAlways, neupreis false gives editable false and editableNP true, so only the
        // second group stays editable.
        boolean editable, editableNP;
        if (viewOnly) {
            editable = false;
            editableNP = false;
        } else {
            if (p3.isEditableAlways()) {
                editable = true;
            } else {
                // A null neupreis counts as editable, just like true.
                editable = p3.neupreisProperty().getValue() == null || p3.neupreisProperty().getValue();
            }
            editableNP = true;
        }

        //kodex für alle
        DetailItem diKodex = new DetailItem(p3, DetailItem.CATEGORY_BASIC, DetailItem.KEY_ID, editable);
        propertySheetDetailsLeft.getItems().add(diKodex);

        //sternchenposition für alle, außer Regielisten
        if (type != DetailsType.REGIELISTE) {
            DetailItem diNeupreis = new DetailItem(p3, DetailItem.CATEGORY_BASIC, DetailItem.KEY_STERNCHENPOSITION, editableNP);
            propertySheetDetailsLeft.getItems().add(diNeupreis);
        }
        //nicht bei aggregierten Positionen mit Untergruppen
        if (p3.isLeaf() && (p3 instanceof Leistung3 || p3 instanceof Regieliste3)) {
            //leistungstyp, aber nicht bei Regielisten
            if (type != DetailsType.REGIELISTE) {
                DetailItem diLeistungstyp = new DetailItem(p3, DetailItem.CATEGORY_BASIC, DetailItem.KEY_TYP, editableNP);
                propertySheetDetailsLeft.getItems().add(diLeistungstyp);
            }
            //arbeitskategorie, aber nicht wenn nur Gruppen angezeigt werden
            if (type != DetailsType.GRUPPEN_ONLY) {
                DetailItem diArbeitskategorie = new DetailItem(p3, DetailItem.CATEGORY_BASIC, DetailItem.KEY_ARBEITSKATEGORIE, editableNP);
                propertySheetDetailsRight.getItems().add(diArbeitskategorie);
            }
            //gruppen, aber nicht bei Regielisten
            if (type != DetailsType.REGIELISTE) {
                Information inf = ProjectUtil.getInformation(proj);
                if (inf != null) {
                    // One item per Gruppe, all sharing the key gruppe and told apart by the Gruppe
                    // stored in each item; nothing is added when the project has no Information.
                    for (Gruppe gr : inf.getGruppe()) {
                        DetailItem diGruppe = new DetailItem(p3, DetailItem.CATEGORY_BASIC, gr, editableNP);
                        propertySheetDetailsRight.getItems().add(diGruppe);
                    }
                }
            }
        }
        // Einheitspreis and masseinheiten apply to every leaf, whatever its class.
        if (p3.isLeaf()) {
            //einheitspreis
            DetailItem diEinheitspreis = new DetailItem(p3, DetailItem.CATEGORY_BASIC, DetailItem.KEY_EINHEITSPREIS, editable);
            //einheitspreis darf nicht aus Berechnung editiert werden
            propertySheetDetailsLeft.getItems().add(diEinheitspreis);
            if (p3.hasEinheitspreisBerechnung() || p3.hasPreisanalyse() || p3.hasMarktpreisErhebung()) {
                // setValue also ignores price writes while one of these sources exists, so the
                // displayed value stays the derived one.
                diEinheitspreis.setEditable(false);
            }
            // Always present for the einheitspreis key: the position's einheitspreisProperty.
            Optional<ObservableValue<?>> obsEP = diEinheitspreis.getObservableValue();
            // The listener is attached to the position's own property, so it outlives this sheet.
            // The previous listener is removed at the start of the next rebuild.
            obsEP.ifPresent(observableValue -> {
                einheitspreisObservable = observableValue;
                einheitspreisListener = (observable, oldValue, newValue) -> {
                logger.info("Einheitspreis changed from " + oldValue + " to " + newValue + " --> update tblMassen");
                // Fires only with a MassenUpdatable and a real change: null to 5 fires, null to
                // null does not, and 10.0 to 10.00 does not because compareTo ignores scale; any
                // non-BigDecimal value counts as a change.
                if (massenUpdatable != null && (oldValue != null || newValue != null) && (!(oldValue instanceof BigDecimal) || !(newValue instanceof BigDecimal) || ((BigDecimal) oldValue).compareTo((BigDecimal) newValue) != 0)) {
                    logger.info("Call massenUpdatable");
                    massenUpdatable.updateDetailsMasseneingabe(p3);
                }
                };
                observableValue.addListener(einheitspreisListener);
            });

            //einheit
            DetailItem diMeDe = new DetailItem(p3, DetailItem.CATEGORY_BASIC, DetailItem.KEY_MASSEINHEIT, "de", editable);
            DetailItem diMeIt = new DetailItem(p3, DetailItem.CATEGORY_BASIC, DetailItem.KEY_MASSEINHEIT, "it", editable);
            Locale localeCurrent = LanguageResourceBundle.getLocalee();
            // Identity comparison, so the Italian unit comes first only when getLocalee returns
            // the Locale.ITALY constant itself.
            if (localeCurrent == Locale.ITALY) {
                propertySheetDetailsLeft.getItems().add(diMeIt);
                propertySheetDetailsLeft.getItems().add(diMeDe);
            } else {
                propertySheetDetailsLeft.getItems().add(diMeDe);
                propertySheetDetailsLeft.getItems().add(diMeIt);
            }
        }
    }

    public void setForbiddenChars(char[] forbiddenChars) {
        // null becomes an empty array, meaning no character is forbidden.
        this.forbiddenChars = forbiddenChars == null ? new char[0] : forbiddenChars;
    }

    public void updateDetails(Position3 l3, Project proj, boolean viewOnly, MassenUpdatable massenUpdatable) {
        // Default layout: every entry that applies to the position is shown.
        updateDetails(l3, proj, viewOnly, massenUpdatable, DetailsType.DEFAULT);
    }

    /**
     * REGIELISTE drops sternchenposition, typ and gruppen and gives kodex the default editor;
     * GRUPPEN_ONLY hides the left sheet and drops arbeitskategorie.
     */
    public enum DetailsType {
        DEFAULT, REGIELISTE, GRUPPEN_ONLY
    }

    /**
     * Fields are assigned before the rebuild because updatePropertySheets and the editor factory
     * read them; a null position just empties both sheets.
     */
    public void updateDetails(Position3 l3, Project proj, boolean viewOnly, MassenUpdatable massenUpdatable, DetailsType type) {
        //core state
        this.proj = proj;
        this.viewOnly = viewOnly;
        this.massenUpdatable = massenUpdatable;
        this.type = type;
        //ui state
        if (l3 != null) {
            updatePropertySheets(l3);
        } else {
            propertySheetDetailsLeft.getItems().clear();
            propertySheetDetailsRight.getItems().clear();
        }
        //UI specific:
        //empty pane causes empty div --> visible/manage
        propertySheetDetailsRight.setVisible(!propertySheetDetailsRight.getItems().isEmpty());
        propertySheetDetailsRight.setManaged(!propertySheetDetailsRight.getItems().isEmpty());

    }

    /**
     * The leading empty entry lets the user clear a group value; the Wert names follow in the
     * Gruppe's order.
     */
    private ObservableList<String> getListForGroup(Gruppe g) {
        final ObservableList<String> obsGruppe = FXCollections.observableArrayList();
        obsGruppe.add("");
        for (Gruppe.Wert wert : g.getWert()) {
            obsGruppe.add(wert.getName());
        }
        return obsGruppe;
    }

    /**
     * Chooses editors from the DetailItem key; anything not handled here, including
     * sternchenposition and REGIELISTE kodex, goes to the default factory, which works from
     * getType.
     */
    public class DetailPropertyEditorFactory extends DefaultPropertyEditorFactory {

        private void setEditableComboxBox(ComboBox<String> cb) {
            setEditableComboxBox(cb, true);
        }

        private void setEditableComboxBox(ComboBox<String> cb, boolean editable) {
            cb.setEditable(editable);
            // A new listener per combo box built; on focus loss the typed text becomes the value,
            // so text entered without pressing Enter is still committed.
            cb.focusedProperty().addListener((ChangeListener) (observable, oldValue, newValue) -> {
                // take over the typed text when the combo box loses focus
                if (newValue instanceof Boolean && !(Boolean) newValue) {
                    logger.info("Focus lost " + cb.getValue() + " " + newValue + " " + cb.getEditor().getText());
                    cb.setValue(cb.getEditor().getText());
                }
            });
        }

        @SuppressWarnings("unchecked")
        @Override
        public PropertyEditor<?> call(PropertySheet.Item item) {
            if (item instanceof DetailItem) {
                DetailItem detailItem = (DetailItem) item;
                // Tested before the einheit branch, since einheitspreis also starts with einheit
                // and would otherwise get a unit list.
                if (detailItem.key.startsWith(RESOURCE_KEY_EINHEITSPREIS)) {
                    ObservableValue<?> o = item.getObservableValue().get();
                    return new BigDecimalPropertyEditor((ObjectProperty<BigDecimal>) o, 2);
                } else if (detailItem.key.startsWith(RESOURCE_KEY_KODEX) && type != DetailsType.REGIELISTE) {
                    ObservableValue<?> o = item.getObservableValue().get();
                    // Needs idProperty to be a SimpleStringProperty; the editor is also published
                    // in kodexEditor.
                    ForbiddenCharactersPropertyEditor fcpe = new ForbiddenCharactersPropertyEditor((SimpleStringProperty) o, forbiddenChars);
                    kodexEditor = fcpe.getEditor();
                    return fcpe;
                } else if (detailItem.key.startsWith(RESOURCE_KEY_EINHEIT)) {
                    PropertyEditor<?> pe = null;
                    // The list is chosen from the language suffix getDescription appends; with
                    // neither suffix, or a non-ComboBox editor, the item falls through to the
                    // default factory.
                    if (item.getDescription().endsWith("(de)")) {
                        pe = Editors.createChoiceEditor(item, Constants.obsMasseinheitenDe);
                    } else if (item.getDescription().endsWith("(it)")) {
                        pe = Editors.createChoiceEditor(item, Constants.obsMasseinheitenIt);
                    }
                    if (pe != null && pe.getEditor() instanceof ComboBox) {
                        setEditableComboxBox((ComboBox<String>) pe.getEditor());
                        return pe;
                    }
                } else if (detailItem.key.startsWith(RESOURCE_KEY_ARBEITSKATEGORIE)) {
                    // Same editable combo box handling as the units, over the Constants.SOAS
                    // choices.
                    PropertyEditor<?> pe = Editors.createChoiceEditor(item, Constants.SOAS);
                    if (pe.getEditor() instanceof ComboBox<?>) {
                        setEditableComboxBox((ComboBox<String>) pe.getEditor());
                        return pe;
                    }
                } else if (detailItem.key.startsWith(RESOURCE_KEY_GRUPPE)) {
                    // A plain choice editor, so only listed values or the empty entry can be
                    // picked.
                    ObservableList<String> list = getListForGroup(detailItem.gruppe);
                    return Editors.createChoiceEditor(item, list);
                } else if (detailItem.key.startsWith(RESOURCE_KEY_TYP)) {
                    // Only these three types are offered; setValue converts the chosen text back
                    // through LeistungTypText and ignores text that maps to no type.
                    final ObservableList<String> obsTypesText = FXCollections.observableArrayList();
                    obsTypesText.add(LeistungTypConverter.getString(LeistungTyp.NACH_MASS));
                    obsTypesText.add(LeistungTypConverter.getString(LeistungTyp.PAUSCHAL));
                    obsTypesText.add(LeistungTypConverter.getString(LeistungTyp.SICHERHEIT));
                    return Editors.createChoiceEditor(item, obsTypesText);
                }

            }
            return super.call(item);
        }
    }

    @SuppressWarnings("rawtypes")
    public class DetailItem implements PropertySheet.Item {
        public static final String CATEGORY_BASIC = "Basic";
        public static final String KEY_ID = RESOURCE_KEY_KODEX;
        public static final String KEY_STERNCHENPOSITION = RESOURCE_KEY_STERNCHENPOSITION;
        public static final String KEY_TYP = RESOURCE_KEY_TYP;
        public static final String KEY_ARBEITSKATEGORIE = RESOURCE_KEY_ARBEITSKATEGORIE;
        public static final String KEY_GRUPPE = RESOURCE_KEY_GRUPPE;
        public static final String KEY_MASSEINHEIT = RESOURCE_KEY_EINHEIT;
        public static final String KEY_EINHEITSPREIS = RESOURCE_KEY_EINHEITSPREIS;
        final Position3 l3;
        private final String key;
        private final String category;
        private final String lang;
        private Gruppe gruppe;
        private boolean editable = true;

        public DetailItem(Position3 l3, String category, String id, boolean isEditable) {
            this(l3, category, id, null, isEditable);
        }

        public DetailItem(Position3 l3, String category, String key, String lang, boolean isEditable) {
            super();
            this.l3 = l3;
            this.key = key;
            this.category = category;
            this.lang = lang;
            // For keys other than typ, arbeitskategorie and gruppe, editability follows later
            // neupreis changes, but only when isEditable was true; viewOnly items never get this
            // listener.
            if (!Objects.equals(key, KEY_TYP) && !Objects.equals(key, KEY_ARBEITSKATEGORIE) && !Objects.equals(key, KEY_GRUPPE)) {
                setEditable(l3.neupreisProperty().get());
                if (isEditable) {
                    l3.neupreisProperty().addListener((observable, oldValue, newValue) -> setEditable((Boolean) newValue));
                }
            }
            // Overrides the value set from neupreis just above, so the start state is always the
            // caller's isEditable.
            setEditable(isEditable);
        }

        public DetailItem(Position3 l3, String category, Gruppe g, boolean isEditable) {
            // The literal equals KEY_GRUPPE; gruppe is set right after and must be present before
            // getDescription, getValue or setValue run.
            this(l3, category, "gruppe", isEditable);
            setGruppe(g);
        }

        public void setGruppe(Gruppe g) {
            this.gruppe = g;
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
            // Sternchenposition reports Boolean and einheitspreis BigDecimal; every other key
            // reports String, including gruppe and typ.
            Class c;
            switch (key) {
                case RESOURCE_KEY_STERNCHENPOSITION:
                    c = Boolean.class;
                    break;
                case RESOURCE_KEY_EINHEITSPREIS:
                    c = BigDecimal.class;
                    break;
                default:
                    c = String.class;
                    break;
            }
            return c;
        }

        public String getCategory() {
            return this.category;
        }

        @Override
        public String getName() {
            // Name and description are identical, so both show the localized label with any
            // suffixes.
            return getDescription();
        }

        @Override
        public String getDescription() {
            // Example: key einheit with lang de gives the einheit text plus (de); a gruppe item
            // gets the group name appended; an einheitspreis item gets the label of its price
            // source, checked in the same order as getValue.
            String desc = resourceBundleHelper.getResourceString(key);
            if (lang != null && !lang.isEmpty()) {
                desc = desc + " (" + lang + ')';
            }
            if (Objects.equals(key, KEY_GRUPPE)) {
                desc = desc + " (" + gruppe.getName() + ')';
            } else if (Objects.equals(key, KEY_EINHEITSPREIS)) {
                if (l3.hasEinheitspreisBerechnung()) {
                    desc += " (" + resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_EINHEITSPREIS_BERECHNUNG) + ')';
                } else if (l3.hasMarktpreisErhebung()) {
                    desc += " (" + resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_PREISERHEBUNG) + ')';
                } else if (l3.hasPreisanalyse()) {
                    desc += " (" + resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_PREISANALYSE) + ')';
                }
            }
            return desc;
        }

        @Override
        public Object getValue() {
            // Typ is returned as display text, and a missing group value as an empty string; a
            // masseinheit with an unknown lang returns an empty string.
            switch (key) {
                case KEY_ID:
                    return l3.idProperty().getValue();
                case KEY_STERNCHENPOSITION:
                    return l3.neupreisProperty().getValue();
                case KEY_TYP:
                    return LeistungTypText.getLeistungTypText(l3.typProperty().getValue());
                case KEY_ARBEITSKATEGORIE:
                    return l3.arbeitskategorieProperty().getValue();
                case KEY_GRUPPE:
                    String g = l3.getGruppe(gruppe.getId());
                    return g == null ? "" : g;
                case KEY_MASSEINHEIT:
                    if ("de".equals(lang)) {
                        return l3.masseinheitDeProperty().getValue();
                    } else if ("it".equals(lang)) {
                        return l3.masseinheitItProperty().getValue();
                    }
                    return "";
                case KEY_EINHEITSPREIS:
                    // Derived prices are computed on each call from their source, in the order
                    // berechnung, marktpreis erhebung, preisanalyse; einheitspreisProperty is read
                    // only when none exists.
                    if (l3.hasEinheitspreisBerechnung()) {
                        return PositionUtil.getEinheitspreis(l3.getEinheitspreisBerechnung());
                    } else if (l3.hasMarktpreisErhebung()) {
                        return PreisanalyseUtil.getMarktpreisErhebung(l3.getMarktpreisErhebung());
                    } else if (l3.hasPreisanalyse()) {
                        return PreisanalyseUtil.getBetrag(l3.getPreisanalyse());
                    } else {
                        return l3.einheitspreisProperty().getValue();
                    }
                default:
                    return null;
            }
        }

        @Override
        public void setValue(Object value) {
            // Text keys receive the value's toString; null passes through as null.
            String svalue;
            if (value == null) {
                svalue = null;
            } else {
                svalue = value.toString();
            }
            switch (key) {
                case KEY_ID:
                    this.l3.idProperty().set(svalue);
                    break;
                case KEY_STERNCHENPOSITION:
                    // Non-Boolean values are ignored, leaving neupreis unchanged.
                    if (value instanceof Boolean) {
                        l3.neupreisProperty().setValue((Boolean) value);
                    }
                    break;
                case KEY_TYP:
                    // Text that matches no LeistungTyp is ignored, so the previous type stays.
                    if (svalue != null && LeistungTypText.getLeistungTyp(svalue) != null) {
                        l3.typProperty().setValue(LeistungTypText.getLeistungTyp(svalue));
                    }
                    break;
                case KEY_ARBEITSKATEGORIE:
                    l3.arbeitskategorieProperty().setValue(svalue);
                    break;
                case KEY_GRUPPE:
                    // The empty choice entry is passed on as an empty string.
                    l3.setGruppe(gruppe.getId(), svalue);
                    break;
                case KEY_MASSEINHEIT:
                    if ("de".equals(lang)) {
                        l3.masseinheitDeProperty().setValue(svalue);
                    } else if ("it".equals(lang)) {
                        l3.masseinheitItProperty().setValue(svalue);
                    }
                    break;
                case KEY_EINHEITSPREIS:
                    // Writes are dropped while a derived price source exists; a non-null value
                    // that is not a BigDecimal is dropped too.
                    if (l3.hasEinheitspreisBerechnung() || l3.hasPreisanalyse() || l3.hasMarktpreisErhebung()) {
                        //do nothing
                    } else if (value == null) //NULL is possible for empty cell
                        l3.einheitspreisProperty().setValue(null);
                    else if (value instanceof BigDecimal) {
                        l3.einheitspreisProperty().setValue((BigDecimal) value);
                    }
                    break;
                default:
                    break;
            }
        }

        //custom property accesor to neupreis etc.
        @Override
        public Optional<ObservableValue<?>> getObservableValue() {
            // Empty for gruppe items and for a masseinheit with an unknown lang; the factory only
            // calls get() for einheitspreis and kodex, which are always present.
            if (Objects.equals(key, KEY_ID)) {
                return Optional.of(l3.idProperty());
            } else if (Objects.equals(key, KEY_STERNCHENPOSITION)) {
                return Optional.of(l3.neupreisProperty());
            } else if (Objects.equals(key, KEY_TYP)) {
                return Optional.of(l3.typProperty());
            } else if (Objects.equals(key, KEY_ARBEITSKATEGORIE)) {
                return Optional.of(l3.arbeitskategorieProperty());
            } else if (Objects.equals(key, KEY_MASSEINHEIT)) {
                if ("de".equals(lang)) {
                    return Optional.of(l3.masseinheitDeProperty());
                } else if ("it".equals(lang)) {
                    return Optional.of(l3.masseinheitItProperty());
                }
            } else if (Objects.equals(key, KEY_EINHEITSPREIS)) {
                return Optional.of(l3.einheitspreisProperty());
            }
            return Optional.empty();
        }
    }
}
