/*
 * Builds a ControlsFX property sheet that shows and edits one project's settings, mixing read-only
 * message rows with editable setting rows. updateData rebuilds the rows in a fixed order from the
 * project's Information, and a custom editor factory picks a choice list, a decimal editor or a
 * message editor for each row by its key. Each ProjekteinstellungItem translates between display
 * values (localized labels, Precision objects, enum constants, BigDecimal properties) and what is
 * stored on Information or its Infos parameters, so edits are written back at once. The localized
 * choice lists are built lazily in static fields and shared by all instances, and initialize must
 * run before updateData so the resource helper exists.
 */
package eu.beltelix.myava.allgemein;

import eu.beltelix.myava.ConfigurationLayoutController;
import eu.beltelix.myava.Language.LanguageProject;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.javafx.util.converter.BigDecimalPropertyEditor;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.Infos;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.InfosUtil;
import eu.beltelix.myava.util.PreisanalyseUtil;
import eu.beltelix.myava.util.ProjectUtil;

import java.math.BigDecimal;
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

/**
 * Controller for the settings layout: the FXML loader injects propertySheet and calls initialize,
 * after which callers pass a Project to updateData each time the sheet should reflect it.
 */
public class ProjekteinstellungenLayoutController implements Initializable {

    /**
     * Public classpath locations of the FXML layout and its resource bundle, so the loading code
     * can find both.
     */
    public final static String RESOURCE_LOCATION = "eu/beltelix/myava/allgemein/ProjekteinstellungenLayout.fxml";
    public final static String RESOURCE_BUNDLE = "eu/beltelix/myava/allgemein/ProjekteinstellungenLayout";
    /**
     * Resource-bundle keys. The setting keys match the KEY_ constants of ProjekteinstellungItem
     * because getDescription looks labels up by the item key itself, while the info and warnung
     * keys supply the text of message rows.
     */
    static final String RESOURCE_KEY_INFO1 = "info1";
    static final String RESOURCE_KEY_INFO2 = "info2";
    static final String RESOURCE_KEY_INFO3 = "info3";
    static final String RESOURCE_KEY_PROJEKTSPRACHE = "projektsprache";
    static final String RESOURCE_KEY_TABLE_PROPERTIES_MEMORIZE = "tablePropertiesMemorize";
    static final String RESOURCE_KEY_WARNUNG1 = "warnung1";
    static final String RESOURCE_KEY_RUNDUNGSUNGENAUIGKEIT = "rundungsungenauigkeit";
    static final String RESOURCE_KEY_KOMMASTELLEN_MASSEN = "kommastellenMassen";
    static final String RESOURCE_KEY_FORTLAUFENDE_NUMMERN = "fortlaufendeNummern";
    static final String RESOURCE_KEY_KODEX_SORTIERUNG = "kodexSortierung";
    static final String RESOURCE_KEY_KODEX_MASSE_DELTA_DESCRIPTION_DE = "masseDeltaDescriptionDe";
    static final String RESOURCE_KEY_KODEX_MASSE_DELTA_DESCRIPTION_IT = "masseDeltaDescriptionIt";
    static final String RESOURCE_KEY_PREISANALYSE_SICHERHEIT = "preisanalyseSicherheit";
    static final String RESOURCE_KEY_PREISANALYSE_ALLGEMEINSPESEN = "preisanalyseAllgemeinspesen";
    static final String RESOURCE_KEY_PREISANALYSE_UNTERNEHMERGEWINN = "preisanalyseUnternehmergewinn";
    private final static Logger LOGGER = Logger.getLogger(ProjekteinstellungenLayoutController.class.getName());

    static {
        // Add File handler to Logging
        try {
            // Attaches the shared file handler when one exists, so this class also logs to file; a
            // SecurityException from addHandler is swallowed so that class loading does not fail
            // over logging.
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (SecurityException ignored) {
        }
    }

    /**
     * Localized choice lists, each built on the first call of its getter and then reused by every
     * item and editor. The locale is read only at that first build, so the labels keep the
     * language they were built in.
     */
    static List<Precision> listPrecisions = null;
    static List<String> listSortStrategies = null;
    static List<String> listRundungsungenauigkeit = null;
    static List<LanguageProject> listLanguageProject = null;
    static List<String> listFortlaufendeNummern = null;
    /**
     * Injected by the FXML loader and filled by updateData.
     */
    @FXML
    PropertySheet propertySheet;

    private ResourceBundleHelper resourceBundleHelper;

    /**
     * Wraps the bundle the FXML loader passes in; updateData and every item it creates use this
     * helper, so this must run before updateData.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        LOGGER.info("Init called");
        resourceBundleHelper = new ResourceBundleHelper(resources);
    }

    /**
     * Rebuilds all rows from scratch for the given project. The Information obtained here is
     * shared by every setting row, so edits in the sheet change it directly. Rows appear in
     * insertion order: message rows carry a prefix symbol and a localized text, and rows built
     * with an empty message and style act as blank spacers between groups.
     */
    public void updateData(Project proj) {
        Information info = ProjectUtil.getInformation(proj);

        // Clearing first keeps repeated calls from stacking rows from earlier projects; a fresh
        // factory is installed on each call.
        propertySheet.getItems().clear();
        propertySheet.setPropertyEditorFactory(new ProjekteinstellungPropertyEditorFactory());


        // info
        propertySheet.getItems().add(new ProjekteinstellungItem(resourceBundleHelper, "\uD83D\uDEC8 " + resourceBundleHelper.getResourceString(RESOURCE_KEY_INFO1), null));

        // Projektsprache
        propertySheet.getItems().add(new ProjekteinstellungItem(resourceBundleHelper, info, ProjekteinstellungItem.CATEGORY_BASIC, ProjekteinstellungItem.KEY_PROJEKTSPRACHE));

        // The table-properties row gets its editor from the default factory, since the custom
        // factory has no branch for its key.
        propertySheet.getItems().add(new ProjekteinstellungItem(resourceBundleHelper, info, ProjekteinstellungItem.CATEGORY_BASIC, ProjekteinstellungItem.KEY_TABLE_PROPERTIES_MEMORIZE));

        // Blank spacer row separating the groups.
        propertySheet.getItems().add(new ProjekteinstellungItem(resourceBundleHelper, "", ""));

        // Warning row heading the rounding and decimal-place settings that follow it.
        propertySheet.getItems().add(new ProjekteinstellungItem(resourceBundleHelper, "\u2757 " + resourceBundleHelper.getResourceString(RESOURCE_KEY_WARNUNG1), null));
        propertySheet.getItems().add(new ProjekteinstellungItem(resourceBundleHelper, info, ProjekteinstellungItem.CATEGORY_BASIC, ProjekteinstellungItem.KEY_RUNDUNGSUNGENAUIGKEIT));
        // Kommastellen Mengen
        propertySheet.getItems().add(new ProjekteinstellungItem(resourceBundleHelper, info, ProjekteinstellungItem.CATEGORY_BASIC, ProjekteinstellungItem.KEY_KOMMASTELLEN_MASSEN));

        propertySheet.getItems().add(new ProjekteinstellungItem(resourceBundleHelper, "", ""));
        // fortlaufende Nummern
        propertySheet.getItems().add(new ProjekteinstellungItem(resourceBundleHelper, info, ProjekteinstellungItem.CATEGORY_BASIC, ProjekteinstellungItem.KEY_FORTLAUFENDE_NUMMERN));

        propertySheet.getItems().add(new ProjekteinstellungItem(resourceBundleHelper, "", ""));

        // info
        propertySheet.getItems().add(new ProjekteinstellungItem(resourceBundleHelper, "\uD83D\uDEC8 " + resourceBundleHelper.getResourceString(RESOURCE_KEY_INFO2), null));

        // Kodexsortierung
        propertySheet.getItems().add(new ProjekteinstellungItem(resourceBundleHelper, info, ProjekteinstellungItem.CATEGORY_BASIC, ProjekteinstellungItem.KEY_KODEX_SORTIERUNG));

        propertySheet.getItems().add(new ProjekteinstellungItem(resourceBundleHelper, "", ""));

        // Delta Massen
        Locale localeCurrent = LanguageResourceBundle.getLocalee();
        // When the current locale is Locale.ITALY the Italian delta description comes first,
        // otherwise the German one. Both rows are always added; only their order changes.
        if (localeCurrent == Locale.ITALY) {
            propertySheet.getItems().add(new ProjekteinstellungItem(resourceBundleHelper, info, ProjekteinstellungItem.CATEGORY_BASIC, ProjekteinstellungItem.KEY_KODEX_MASSE_DELTA_DESCRIPTION_IT));
            propertySheet.getItems().add(new ProjekteinstellungItem(resourceBundleHelper, info, ProjekteinstellungItem.CATEGORY_BASIC, ProjekteinstellungItem.KEY_KODEX_MASSE_DELTA_DESCRIPTION_DE));
        } else {
            propertySheet.getItems().add(new ProjekteinstellungItem(resourceBundleHelper, info, ProjekteinstellungItem.CATEGORY_BASIC, ProjekteinstellungItem.KEY_KODEX_MASSE_DELTA_DESCRIPTION_DE));
            propertySheet.getItems().add(new ProjekteinstellungItem(resourceBundleHelper, info, ProjekteinstellungItem.CATEGORY_BASIC, ProjekteinstellungItem.KEY_KODEX_MASSE_DELTA_DESCRIPTION_IT));
        }


        propertySheet.getItems().add(new ProjekteinstellungItem(resourceBundleHelper, "", ""));

        // info
        propertySheet.getItems().add(new ProjekteinstellungItem(resourceBundleHelper, "\uD83D\uDEC8 " + resourceBundleHelper.getResourceString(RESOURCE_KEY_INFO3), null));

        // Preisanalyse Sicherheit
        propertySheet.getItems().add(new ProjekteinstellungItem(resourceBundleHelper, info, ProjekteinstellungItem.CATEGORY_BASIC, ProjekteinstellungItem.KEY_PREISANALYSE_SICHERHEIT));

        // Preisanalyse Allgemeinspesen
        propertySheet.getItems().add(new ProjekteinstellungItem(resourceBundleHelper, info, ProjekteinstellungItem.CATEGORY_BASIC, ProjekteinstellungItem.KEY_PREISANALYSE_ALLGEMEINSPESEN));

        // Preisanalyse Unternehmergewinn
        propertySheet.getItems().add(new ProjekteinstellungItem(resourceBundleHelper, info, ProjekteinstellungItem.CATEGORY_BASIC, ProjekteinstellungItem.KEY_PREISANALYSE_UNTERNEHMERGEWINN));

    }

    /**
     * Choices for the decimal places of quantities, in the fixed order 2, 4, 8. getValue relies on
     * those indices (0 for 2, 1 for 4, 2 for 8). Only the first entry gets a localized postfix, so
     * it displays as, for example, "2 (empfohlen)" while the others show just the number.
     */
    static List<Precision> getListPrecisions() {
        if (listPrecisions == null) {
            listPrecisions = new ArrayList<>();
            // The postfix language is fixed by the locale in force at the first call.
            if (LanguageResourceBundle.getLocalee() == Locale.ITALY) {
                listPrecisions.add(new Precision(2, " (raccomandato)"));
            } else {
                listPrecisions.add(new Precision(2, " (empfohlen)"));
            }
            listPrecisions.add(new Precision(4, null));
            listPrecisions.add(new Precision(8, null));
        }

        return listPrecisions;
    }

    /**
     * Two sort labels. Index 1 is the one setValue stores as "numeric"; index 0 is shown when
     * nothing, or anything else, is stored. Arrays.asList gives a fixed-size list.
     */
    static List<String> getListSortStrategies() {
        if (listSortStrategies == null) {
            if (LanguageResourceBundle.getLocalee() == Locale.ITALY) {
                listSortStrategies = Arrays.asList("Lessicografico (raccomandato)", "Numerico");
            } else {
                listSortStrategies = Arrays.asList("Lexikographisch (empfohlen)", "Numerisch");
            }
        }

        return listSortStrategies;
    }

    /**
     * Index 0 stands for an unset or 2 amount precision and index 1 for 8, as mapped in getValue
     * and setValue. On write the label is found with indexOf, so it must match its list entry
     * exactly.
     */
    static List<String> getListRundungsungenauigkeit() {
        if (listRundungsungenauigkeit == null) {
            if (LanguageResourceBundle.getLocalee() == Locale.ITALY) {
                listRundungsungenauigkeit = Arrays.asList("PrezzoUnitario × LineeDiMassaIndividuali (raccomandato)", "PrezzoUnitario × SommaDiLineeDiMassa");
            } else {
                listRundungsungenauigkeit = Arrays.asList("Einheitspreis × EinzelneMassenzeilen  (empfohlen)", "Einheitspreis × SummeMassenzeilen");
            }
        }

        return listRundungsungenauigkeit;
    }


    /**
     * Index 0 is the locale's standard entry, which getValue returns when the project has no
     * language or an unrecognized one.
     */
    static List<LanguageProject> getListLanguageProject() {
        if (listLanguageProject == null) {
            if (LanguageResourceBundle.getLocalee() == Locale.ITALY) {
                listLanguageProject = Arrays.asList(LanguageProject.StandardIT, LanguageProject.Deutsch, LanguageProject.Italienisch);
            } else {
                listLanguageProject = Arrays.asList(LanguageProject.StandardDE, LanguageProject.Deutsch, LanguageProject.Italienisch);
            }
        }

        return listLanguageProject;
    }

    /**
     * Index 0 is the automatic default; index 1 makes setValue store user-defined numbers as TRUE
     * on Information.
     */
    static List<String> getListFortlaufendeNummern() {
        if (listFortlaufendeNummern == null) {
            if (LanguageResourceBundle.getLocalee() == Locale.ITALY) {
                listFortlaufendeNummern = Arrays.asList("Automatico (raccomandato)", "Assegnabile");
            } else {
                listFortlaufendeNummern = Arrays.asList("Automatisch (empfohlen)", "Benutzerdefiniert");
            }
        }

        return listFortlaufendeNummern;
    }

    /**
     * Chooses an editor per row. Message rows get a read-only message editor, and rows with a
     * list-valued key get a choice editor over the matching cached list. The three percentage rows
     * get a decimal editor bound to the item's property, and everything else goes to the default
     * ControlsFX factory, which decides from getType.
     */
    public static class ProjekteinstellungPropertyEditorFactory extends DefaultPropertyEditorFactory {

        @Override
        public PropertyEditor<?> call(PropertySheet.Item item) {
            if (item instanceof ProjekteinstellungItem) {
                ProjekteinstellungItem contactItem = (ProjekteinstellungItem) item;

                // Checked first, because message rows have an empty key and would otherwise fall
                // through to the default factory.
                if (contactItem.isInfo()) {
                    return new ConfigurationLayoutController.InfoPropertyEditor(contactItem.message, contactItem.style);
                } else if (contactItem.key.equals(ProjekteinstellungItem.KEY_KOMMASTELLEN_MASSEN)) {
                    // The choice editor's selection flows through the item's getValue and
                    // setValue, which convert between list entries and stored settings.
                    return Editors.createChoiceEditor(contactItem, getListPrecisions());
                } else if (contactItem.key.equals(ProjekteinstellungItem.KEY_RUNDUNGSUNGENAUIGKEIT)) {
                    return Editors.createChoiceEditor(contactItem, getListRundungsungenauigkeit());
                } else if (contactItem.key.equals(ProjekteinstellungItem.KEY_PROJEKTSPRACHE)) {
                    return Editors.createChoiceEditor(contactItem, getListLanguageProject());
                } else if (contactItem.key.equals(ProjekteinstellungItem.KEY_FORTLAUFENDE_NUMMERN)) {
                    return Editors.createChoiceEditor(contactItem, getListFortlaufendeNummern());
                } else if (contactItem.key.equals(ProjekteinstellungItem.KEY_KODEX_SORTIERUNG)) {
                    return Editors.createChoiceEditor(contactItem, getListSortStrategies());
                } else if (contactItem.key.equals(ProjekteinstellungItem.KEY_PREISANALYSE_SICHERHEIT) || contactItem.key.equals(ProjekteinstellungItem.KEY_PREISANALYSE_ALLGEMEINSPESEN) || contactItem.key.equals(ProjekteinstellungItem.KEY_PREISANALYSE_UNTERNEHMERGEWINN)) {
                    // For these three keys getObservableValue holds the item's
                    // SimpleObjectProperty<BigDecimal>, so both casts hold. The editor receives
                    // that property itself, so its changes reach the listeners registered in
                    // initPercentages.
                    @SuppressWarnings("unchecked")
                    ObservableValue<?> o = (ObservableValue<?>) item.getObservableValue().get();
                    return new BigDecimalPropertyEditor((ObjectProperty<BigDecimal>) o, 2, null, null);
                }
            }

            // Covers the table-properties row, the two delta description rows and any item that is
            // not a ProjekteinstellungItem.
            return super.call(item);
        }
    }

    /**
     * Two-valued choice for whether table properties are kept in the project; getValue maps a
     * missing or false stored flag to NO.
     */
    public enum TableProperties {
        NO(false), YES(true);

        public final boolean memorize;

        TableProperties(boolean memorize) {
            this.memorize = memorize;
        }

        @Override
        public String toString() {
            if (memorize) {
                if (LanguageResourceBundle.getLocalee() == Locale.ITALY) {
                    return "Sì, salvare nel progetto";
                } else {
                    return "Ja, in Projekt sichern";
                }
            } else {
                if (LanguageResourceBundle.getLocalee() == Locale.ITALY) {
                    return "No, ricorda solo durante la sessione (raccomandato)";
                } else {
                    return "Nein, nur während Sitzung merken (empfohlen)";
                }
            }
        }
    }

    /**
     * One row of the sheet: either a message row (isInfo true, no Information) or a setting row
     * bound to an Information and its Infos parameters. The key selects both the label and how
     * getValue and setValue translate between display values and stored data.
     */
    public static class ProjekteinstellungItem implements PropertySheet.Item {
        /**
         * Item keys. They double as resource keys for the labels, and the percentage and
         * table-properties keys are also the Infos keys under which those values are stored.
         */
        public final static String CATEGORY_BASIC = "Basic";
        public final static String KEY_RUNDUNGSUNGENAUIGKEIT = "rundungsungenauigkeit";
        public final static String KEY_KOMMASTELLEN_MASSEN = "kommastellenMassen";
        public final static String KEY_PROJEKTSPRACHE = "projektsprache";
        public final static String KEY_TABLE_PROPERTIES_MEMORIZE = "tablePropertiesMemorize";
        public final static String KEY_FORTLAUFENDE_NUMMERN = "fortlaufendeNummern";
        public final static String KEY_KODEX_SORTIERUNG = "kodexSortierung";
        public final static String KEY_KODEX_MASSE_DELTA_DESCRIPTION_DE = "masseDeltaDescriptionDe";
        public final static String KEY_KODEX_MASSE_DELTA_DESCRIPTION_IT = "masseDeltaDescriptionIt";
        public final static String KEY_PREISANALYSE_SICHERHEIT = "preisanalyseSicherheit";
        public final static String KEY_PREISANALYSE_ALLGEMEINSPESEN = "preisanalyseAllgemeinspesen";
        public final static String KEY_PREISANALYSE_UNTERNEHMERGEWINN = "preisanalyseUnternehmergewinn";

        final ResourceBundleHelper resourceBundleHelper;
        final Information information;
        /**
         * Parameter set holding the sort strategy, delta descriptions and percentages; null for
         * message rows.
         */
        final Infos parameters;
        private final String key;
        private final String category;
        private final boolean isInfo;
        /**
         * Per-item holders of the three percentages. initPercentages fills them and adds listeners
         * that write changes back to parameters, and getObservableValue exposes them to the
         * decimal editor. Every setting row has them, but only the three percentage rows expose
         * them.
         */
        private final SimpleObjectProperty<BigDecimal> bdSicherheit = new SimpleObjectProperty<>();
        private final SimpleObjectProperty<BigDecimal> bdAllgemeinspesen = new SimpleObjectProperty<>();
        private final SimpleObjectProperty<BigDecimal> bdUnternehmergewinn = new SimpleObjectProperty<>();
        /**
         * Set only for message rows; setting rows leave both null.
         */
        private String message;
        private String style;

        /**
         * Setting row whose parameters come from information. information must not be null,
         * because the delegated constructor then dereferences it.
         */
        public ProjekteinstellungItem(final ResourceBundleHelper resourceBundleHelper, final Information information, final String category, final String key) {
            this(resourceBundleHelper, information, category, key, null);
        }

        /**
         * An explicit parameters set replaces information's own, except for the table-properties
         * flag, which is always read and written on information's parameter set. initPercentages
         * runs for every setting row, whatever its key.
         */
        public ProjekteinstellungItem(final ResourceBundleHelper resourceBundleHelper, final Information information, final String category, final String key, Infos parameters) {
            this.resourceBundleHelper = resourceBundleHelper;
            this.information = information;
            if (parameters == null) {
                this.parameters = this.information.getParameter();
            } else {
                this.parameters = parameters;
            }
            this.key = key;
            this.category = category;
            this.isInfo = false;
            initPercentages();
        }

        /**
         * Message row with no Information or parameters and an empty key, so its label is empty
         * and the factory renders message with style. initPercentages is not called, so the three
         * properties stay empty.
         */
        public ProjekteinstellungItem(final ResourceBundleHelper resourceBundleHelper, final String message, String style) {
            this.resourceBundleHelper = resourceBundleHelper;
            this.information = null;
            this.parameters = null;
            this.key = "";
            this.category = CATEGORY_BASIC;

            this.message = message;
            this.style = style;

            this.isInfo = true;
        }

        /**
         * Loads the three percentages, preferring values stored in parameters and falling back to
         * the configured defaults, which are fetched at most once per call and only if some value
         * is missing. Each property gets its value before its listener is added, so a default
         * shown in the sheet is not written into parameters until the value changes. Example: if
         * parameters hold only Sicherheit, the configuration is read once for the other two and
         * parameters stay unchanged.
         */
        void initPercentages() {
            PreisanalyseUtil.S_AGS_UG globalS_AGS_UG = null;

            BigDecimal bd = InfosUtil.getDecimal(parameters, KEY_PREISANALYSE_SICHERHEIT);
            if (bd == null) {
                if (globalS_AGS_UG == null) {
                    globalS_AGS_UG = PreisanalyseUtil.getPreisanalyseProzentsaetzeFromConfiguration();
                }
                bd = globalS_AGS_UG.sicherheit();
            }
            bdSicherheit.setValue(bd);
            bdSicherheit.addListener((observable, oldValue, newValue) -> {
                // A cleared value is stored as zero, while the property itself keeps null.
                BigDecimal value = Objects.requireNonNullElse(newValue, BigDecimal.ZERO);
                InfosUtil.setDecimal(parameters, KEY_PREISANALYSE_SICHERHEIT, value);
            });


            BigDecimal bd1 = InfosUtil.getDecimal(parameters, KEY_PREISANALYSE_ALLGEMEINSPESEN);
            if (bd1 == null) {
                if (globalS_AGS_UG == null) {
                    globalS_AGS_UG = PreisanalyseUtil.getPreisanalyseProzentsaetzeFromConfiguration();
                }
                bd1 = globalS_AGS_UG.allgemeinspesen();
            }
            bdAllgemeinspesen.setValue(bd1);
            bdAllgemeinspesen.addListener((observable, oldValue, newValue) -> {
                BigDecimal value = Objects.requireNonNullElse(newValue, BigDecimal.ZERO);
                InfosUtil.setDecimal(parameters, KEY_PREISANALYSE_ALLGEMEINSPESEN, value);
            });


            BigDecimal bd2 = InfosUtil.getDecimal(parameters, KEY_PREISANALYSE_UNTERNEHMERGEWINN);
            if (bd2 == null) {
                if (globalS_AGS_UG == null) {
                    globalS_AGS_UG = PreisanalyseUtil.getPreisanalyseProzentsaetzeFromConfiguration();
                }
                bd2 = globalS_AGS_UG.unternehmergewinn();
            }
            bdUnternehmergewinn.setValue(bd2);
            bdUnternehmergewinn.addListener((observable, oldValue, newValue) -> {
                BigDecimal value = Objects.requireNonNullElse(newValue, BigDecimal.ZERO);
                InfosUtil.setDecimal(parameters, KEY_PREISANALYSE_UNTERNEHMERGEWINN, value);
            });
        }

        public boolean isInfo() {
            return this.isInfo;
        }

        @Override
        public Class<?> getType() {
            Class c;
            switch (key) {
                // These three report Enum.class although their choices are Strings or Precision
                // objects; the custom factory handles them before the type is used.
                case KEY_KODEX_SORTIERUNG, KEY_KOMMASTELLEN_MASSEN, KEY_RUNDUNGSUNGENAUIGKEIT -> c = Enum.class;
                case KEY_PROJEKTSPRACHE -> c = LanguageProject.class;
                case KEY_TABLE_PROPERTIES_MEMORIZE -> c = TableProperties.class;
                case KEY_PREISANALYSE_SICHERHEIT, KEY_PREISANALYSE_ALLGEMEINSPESEN, KEY_PREISANALYSE_UNTERNEHMERGEWINN ->
                        c = BigDecimal.class;
                // Message rows (empty key) and the two delta descriptions report String.
                default -> c = String.class;
            }
            return c;
        }

        @Override
        public String getCategory() {
            return this.category;
        }

        @Override
        public String getName() {
            // Name and description are the same localized label.
            return getDescription();
        }

        @Override
        public String getDescription() {
            String desc;
            // A null or empty key marks a message row, whose label stays empty instead of being
            // looked up.
            if (key != null && !key.isEmpty()) {
                desc = resourceBundleHelper.getResourceString(key);
            } else {
                desc = "";
            }
            return desc;
        }

        /**
         * Converts stored settings into the objects the editors show; message rows (information
         * null) and unknown keys give null. Missing or unrecognized stored values map to the
         * first, recommended choice, and list entries are returned as the cached instances
         * themselves.
         */
        @SuppressWarnings("CastCanBeRemovedNarrowingVariableType")
        @Override
        public Object getValue() {
            if (information != null) {
                switch (key) {
                    case KEY_KOMMASTELLEN_MASSEN:
                        // Example: a stored precision of 8 selects index 2 ("8"); 3 or null
                        // selects index 0.
                        Integer prec = information.getMassenPrecision();
                        if (prec == null) {
                            return getListPrecisions().getFirst();
                        } else {
                            if (prec.intValue() == 4) {
                                return getListPrecisions().get(1);
                            } else if (prec.intValue() == 8) {
                                return getListPrecisions().get(2);
                            } else {
                                return getListPrecisions().getFirst();
                            }
                        }
                    case KEY_RUNDUNGSUNGENAUIGKEIT:
                        // Only 2 or unset map to the first label; any other value, such as the 8
                        // that setValue writes, maps to the second.
                        Integer precBetrag = information.getMassenAmountPrecision();
                        if (precBetrag == null || precBetrag.intValue() == 2) {
                            return getListRundungsungenauigkeit().getFirst();
                        } else {
                            return getListRundungsungenauigkeit().get(1);
                        }
                    case KEY_PROJEKTSPRACHE:
                        String lang = information.getLang();
                        LanguageProject lpStandard;
                        if (LanguageResourceBundle.getLocalee() == Locale.ITALY) {
                            lpStandard = LanguageProject.StandardIT;
                        } else {
                            lpStandard = LanguageProject.StandardDE;
                        }
                        if (lang == null) {
                            return lpStandard;
                        } else if (LanguageProject.Deutsch.lang.equals(lang)) {
                            return LanguageProject.Deutsch;
                        } else if (LanguageProject.Italienisch.lang.equals(lang)) {
                            return LanguageProject.Italienisch;
                        } else {
                            return lpStandard;
                        }
                    case KEY_TABLE_PROPERTIES_MEMORIZE:
                        // Read from information's own parameter set, not from the parameters
                        // field.
                        Boolean bPropertiesMemorize = InfosUtil.getBoolean(information.getParameter(), KEY_TABLE_PROPERTIES_MEMORIZE);
                        if (bPropertiesMemorize == null || !bPropertiesMemorize) {
                            return TableProperties.NO;
                        } else {
                            return TableProperties.YES;
                        }
                    case KEY_FORTLAUFENDE_NUMMERN:
                        Boolean b = information.isUserdefinedNumbers();
                        // Both null and FALSE show the automatic choice.
                        if (b == null || !b) {
                            return getListFortlaufendeNummern().getFirst();
                        } else {
                            return getListFortlaufendeNummern().get(1);
                        }
                    case KEY_KODEX_SORTIERUNG:
                        // Only the exact string "numeric" selects the second strategy.
                        String sort = InfosUtil.getString(parameters, "kodexSort");
                        if (sort == null) {
                            return getListSortStrategies().getFirst();
                        } else if (sort.equals("numeric")) {
                            return getListSortStrategies().get(1);
                        } else {
                            return getListSortStrategies().getFirst();
                        }
                    case KEY_KODEX_MASSE_DELTA_DESCRIPTION_DE:
                        String masseDeltaDe = InfosUtil.getString(parameters, "masseDeltaDescriptionDe");
                        // A blank or missing description displays as a built-in default word,
                        // which is not stored.
                        if (masseDeltaDe == null || masseDeltaDe.trim().isEmpty()) {
                            return "Reserve";
                        } else {
                            return masseDeltaDe;
                        }
                    case KEY_KODEX_MASSE_DELTA_DESCRIPTION_IT:
                        String masseDeltaIt = InfosUtil.getString(parameters, "masseDeltaDescriptionIt");
                        if (masseDeltaIt == null || masseDeltaIt.trim().isEmpty()) {
                            return "Riserva";
                        } else {
                            return masseDeltaIt;
                        }
                    case KEY_PREISANALYSE_SICHERHEIT:
                        // Returns the property's current value, which is null after setValue
                        // received something other than a BigDecimal.
                        return bdSicherheit.get();
                    case KEY_PREISANALYSE_ALLGEMEINSPESEN:
                        return bdAllgemeinspesen.get();
                    case KEY_PREISANALYSE_UNTERNEHMERGEWINN:
                        return bdUnternehmergewinn.get();
                }
            }
            return null;
        }

        /**
         * Writes an editor's choice back to Information or parameters; message rows ignore all
         * writes. For most keys, values of an unexpected type are ignored, but the
         * table-properties flag then stores FALSE and the percentages become null.
         */
        @SuppressWarnings("CastCanBeRemovedNarrowingVariableType")
        @Override
        public void setValue(Object value) {
            if (information != null) {
                switch (key) {
                    case KEY_KOMMASTELLEN_MASSEN:
                        if (value == null) {
                            information.setMassenPrecision(null);
                        } else if (value instanceof Precision) {
                            Precision p = (Precision) value;
                            // Choosing the first entry stores 2 explicitly rather than clearing
                            // the setting.
                            information.setMassenPrecision(p.precision);
                        }
                        break;
                    case KEY_RUNDUNGSUNGENAUIGKEIT:
                        if (value == null) {
                            information.setMassenAmountPrecision(null);
                        } else if (value instanceof String) {
                            // The label is mapped back by position: index 1 stores 8, while the
                            // first label or any unknown text clears the setting to null, which
                            // getValue shows as the first label again.
                            int index = getListRundungsungenauigkeit().indexOf((String) value);
                            if (index == 1) {
                                information.setMassenAmountPrecision(8);
                            } else {
                                information.setMassenAmountPrecision(null);
                            }
                        }
                        break;
                    case KEY_PROJEKTSPRACHE:
                        if (value == null) {
                            information.setLang(null);
                        } else if (value instanceof LanguageProject) {
                            LanguageProject lp = (LanguageProject) value;
                            information.setLang(lp.lang);
                        }
                        break;
                    case KEY_TABLE_PROPERTIES_MEMORIZE:
                        // Unlike the other keys, this flag is stored explicitly as FALSE instead
                        // of being removed.
                        if (value instanceof TableProperties) {
                            TableProperties tb = (TableProperties) value;
                            if (tb == TableProperties.YES) {
                                InfosUtil.setBoolean(information.getParameter(), KEY_TABLE_PROPERTIES_MEMORIZE, Boolean.TRUE);
                            } else {
                                InfosUtil.setBoolean(information.getParameter(), KEY_TABLE_PROPERTIES_MEMORIZE, Boolean.FALSE);
                            }
                        } else {// Default: nein
                            InfosUtil.setBoolean(information.getParameter(), KEY_TABLE_PROPERTIES_MEMORIZE, Boolean.FALSE);
                        }
                        break;
                    case KEY_FORTLAUFENDE_NUMMERN:
                        if (value == null) {
                            information.setUserdefinedNumbers(null);
                        } else if (value instanceof String) {
                            // Only index 1 stores TRUE; the automatic choice clears the setting to
                            // null rather than storing FALSE.
                            int index = getListFortlaufendeNummern().indexOf((String) value);
                            if (index == 1) {
                                information.setUserdefinedNumbers(Boolean.TRUE);
                            } else {
                                information.setUserdefinedNumbers(null);
                            }
                        }
                        break;
                    case KEY_KODEX_SORTIERUNG:
                        if (value == null) {
                            InfosUtil.removeString(parameters, "kodexSort");
                        } else if (value instanceof String) {
                            String sp = (String) value;
                            // Example: in German, "Numerisch" has index 1 and stores "numeric",
                            // while "Lexikographisch (empfohlen)" removes the entry so the default
                            // applies.
                            if (getListSortStrategies().indexOf(sp) == 1) {
                                InfosUtil.setString(parameters, "kodexSort", "numeric");
                            } else {
                                InfosUtil.removeString(parameters, "kodexSort");
                            }
                        }
                        break;
                    case KEY_KODEX_MASSE_DELTA_DESCRIPTION_DE:
                        if (value == null) {
                            InfosUtil.removeString(parameters, "masseDeltaDescriptionDe");
                        } else if (value instanceof String) {
                            String md = (String) value;
                            // Blank text removes the entry, so getValue falls back to its default
                            // word.
                            if (md.trim().isEmpty()) {
                                InfosUtil.removeString(parameters, "masseDeltaDescriptionDe");
                            } else {
                                InfosUtil.setString(parameters, "masseDeltaDescriptionDe", md);
                            }
                        }
                        break;
                    case KEY_KODEX_MASSE_DELTA_DESCRIPTION_IT:
                        if (value == null) {
                            InfosUtil.removeString(parameters, "masseDeltaDescriptionIt");
                        } else if (value instanceof String) {
                            String md = (String) value;
                            if (md.trim().isEmpty()) {
                                InfosUtil.removeString(parameters, "masseDeltaDescriptionIt");
                            } else {
                                InfosUtil.setString(parameters, "masseDeltaDescriptionIt", md);
                            }
                        }
                        break;
                    case KEY_PREISANALYSE_SICHERHEIT:
                        // When the value changes, setting the property fires its listener from
                        // initPercentages, which stores it in parameters; a value that is not a
                        // BigDecimal sets null, which the listener stores as zero.
                        if (value instanceof BigDecimal bd) {
                            bdSicherheit.set(bd);
                        } else {
                            bdSicherheit.set(null);
                        }
                        break;
                    case KEY_PREISANALYSE_ALLGEMEINSPESEN:
                        if (value instanceof BigDecimal bd) {
                            bdAllgemeinspesen.set(bd);
                        } else {
                            bdAllgemeinspesen.set(null);
                        }
                        break;
                    case KEY_PREISANALYSE_UNTERNEHMERGEWINN:
                        if (value instanceof BigDecimal bd) {
                            bdUnternehmergewinn.set(bd);
                        } else {
                            bdUnternehmergewinn.set(null);
                        }
                        break;
                }
            }
        }

        /**
         * Only the percentage rows expose their property, and the factory's casts rely on this.
         * The null case keeps a null key from throwing in the switch.
         */
        @Override
        public Optional<ObservableValue<?>> getObservableValue() {
            return switch (key) {
                case KEY_PREISANALYSE_SICHERHEIT -> Optional.of(bdSicherheit);
                case KEY_PREISANALYSE_ALLGEMEINSPESEN -> Optional.of(bdAllgemeinspesen);
                case KEY_PREISANALYSE_UNTERNEHMERGEWINN -> Optional.of(bdUnternehmergewinn);
                case null, default -> Optional.empty();
            };
        }
    }

    /**
     * Display wrapper for a decimal-places choice. toString appends the optional postfix to the
     * number, so 2 with " (empfohlen)" shows as "2 (empfohlen)" and 4 with null shows as "4".
     * equals is not overridden, so a choice matches only the same cached instance.
     */
    public static class Precision {
        public final Integer precision;
        public final String postfix;

        public Precision(Integer precision, String postfix) {
            this.precision = precision;
            this.postfix = postfix;
        }

        @Override
        public String toString() {
            return (postfix == null) ? "" + precision : precision + postfix;
        }
    }
}
