/*
 * Shows and edits the award data of a project's offer in a ControlsFX PropertySheet with five
 * rows: the chosen offer, its total price, two percentage figures and the award date. `initialize`
 * must run first, because each row's label comes from the resource helper set there. `updateData`
 * then wraps the project's offers into `listAngebote` and builds the rows. Each rebuild creates
 * fresh items that read from the `ProjectCache` once, when they are constructed. Picking another
 * offer sets `berechnungUpdate` to a new timestamp, and its listener rebuilds the whole sheet.
 */
package eu.beltelix.myava.abrechnung;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.javafx.util.converter.MyBigDecimalStringConverter;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.AbrechnungUtil;
import eu.beltelix.myava.util.AngebotUtil;
import eu.beltelix.myava.util.InfosUtil;
import eu.beltelix.myava.util.TimeUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

import javax.xml.datatype.XMLGregorianCalendar;

import org.controlsfx.control.PropertySheet;
import org.controlsfx.property.editor.DefaultPropertyEditorFactory;
import org.controlsfx.property.editor.Editors;
import org.controlsfx.property.editor.PropertyEditor;

public class AbrechnungZuschlagLayoutController implements Initializable {

    public static final String RESOURCE_LOCATION = "eu/beltelix/myava/abrechnung/AbrechnungZuschlagLayout.fxml";
    public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/abrechnung/AbrechnungZuschlagLayout";
    static final String RESOURCE_KEY_ANGEBOT = "angebot";
    static final String RESOURCE_KEY_ANGEBOTSPREIS = "angebotspreis";
    static final String RESOURCE_KEY_ABSCHLAG_GESAMT = "abschlagGesamt";
    static final String RESOURCE_KEY_ABSCHLAG_OHNESICHERHEIT = "abschlagOhneSicherheit";
    static final String RESOURCE_KEY_ZUSCHLAGDATUM = "zuschlagdatum";

    private static final Logger LOGGER = Logger.getLogger(AbrechnungZuschlagLayoutController.class.getName());

    static {
        try {
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (SecurityException se) {
            // Don't add a file handler without the requested access permission.
        }
    }

    @FXML
    PropertySheet propertySheet;
    /**
     * Offer wrappers shared by `getValue` (to find the stored choice) and by the editor factory
     * (as the choice list); it stays null until `updateData` runs.
     */
    List<AngebotZuschlag> listAngebote;
    private ResourceBundleHelper resourceBundleHelper;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        LOGGER.info("Init called");
        this.resourceBundleHelper = new ResourceBundleHelper(resources);
    }

    /**
     * Each call replaces the wrapper list and registers one more listener on `berechnungUpdate`,
     * so after repeated calls every change rebuilds the sheet once per registered listener.
     */
    public void updateData(ProjectCache projectCache, ObjectProperty<Long> berechnungUpdate) {
        listAngebote = new ArrayList<>();
        AngebotUtil.makeSureAngebotExistsAndIsSelected(projectCache.getProject());
        for (Angebot angebot : projectCache.getProject().getAngebot()) {
            listAngebote.add(new AngebotZuschlag(angebot));
        }
        // ObjectProperty only notifies when the value changes, so a new `currentTimeMillis` is
        // what forces a rebuild.
        berechnungUpdate.addListener((observable, oldValue, newValue) -> updatePropertySheet(projectCache, berechnungUpdate));
        updatePropertySheet(projectCache, berechnungUpdate);
    }

    /**
     * Clears and recreates all five items rather than refreshing them, because each item captures
     * the offer, summary and billing data in its constructor and would otherwise show stale
     * figures.
     */
    void updatePropertySheet(ProjectCache projectCache, ObjectProperty<Long> berechnungUpdate) {
        propertySheet.getItems().clear();
        propertySheet.setPropertyEditorFactory(new AbrechnungZuschlagPropertyEditorFactory());
        // Change chain: the offer row's `setValue` sets `abrechnungAngebot`, the listener below
        // stamps `berechnungUpdate`, and the listener from `updateData` calls this method again.
        AbrechnungZuschlagItem azi = new AbrechnungZuschlagItem(projectCache, AbrechnungZuschlagItem.CATEGORY_BASIC, AbrechnungZuschlagItem.KEY_ANGEBOT);
        if (azi.getObservableValue().isPresent()) {
            // Changing the selected offer triggers a recalculation
            azi.getObservableValue().get().addListener((observable, oldValue, newValue) -> berechnungUpdate.set(System.currentTimeMillis()));
        }
        propertySheet.getItems().add(azi);
        propertySheet.getItems().add(new AbrechnungZuschlagItem(projectCache, AbrechnungZuschlagItem.CATEGORY_BASIC, AbrechnungZuschlagItem.KEY_ANGEBOTSPREIS));
        propertySheet.getItems().add(new AbrechnungZuschlagItem(projectCache, AbrechnungZuschlagItem.CATEGORY_BASIC, AbrechnungZuschlagItem.KEY_ABSCHLAG_GESAMT));
        propertySheet.getItems().add(new AbrechnungZuschlagItem(projectCache, AbrechnungZuschlagItem.CATEGORY_BASIC, AbrechnungZuschlagItem.KEY_ABSCHLAG_OHNESICHERHEIT));
        propertySheet.getItems().add(new AbrechnungZuschlagItem(projectCache, AbrechnungZuschlagItem.CATEGORY_BASIC, AbrechnungZuschlagItem.KEY_ZUSCHLAGDATUM));
    }

    /**
     * Wraps an offer so the choice editor labels it by `toString`; a null offer is labelled with
     * an empty string.
     */
    public static class AngebotZuschlag {
        final Angebot angebot;

        public AngebotZuschlag(Angebot angebot) {
            this.angebot = angebot;
        }

        @Override
        public String toString() {
            if (angebot == null) {
                return "";
            }
            return angebot.getName();
        }
    }

    /**
     * One sheet row, whose `key` selects its type, editability, displayed value and write-back
     * behaviour.
     */
    public class AbrechnungZuschlagItem implements PropertySheet.Item {

        public static final String CATEGORY_BASIC = "Basic";

        public static final String KEY_ANGEBOT = "angebot";
        public static final String KEY_ANGEBOTSPREIS = "angebotspreis";
        public static final String KEY_ABSCHLAG_GESAMT = "abschlagGesamt";
        public static final String KEY_ABSCHLAG_OHNESICHERHEIT = "abschlagOhneSicherheit";
        public static final String KEY_ZUSCHLAGDATUM = "zuschlagdatum";

        final Information information;
        final Angebot angebot;
        final AngebotUtil.AngebotSummary as;
        final Project.Abrechnung abrechnung;
        private final String key;
        private final String category;
        final StringProperty abrechnungAngebot;

        public AbrechnungZuschlagItem(ProjectCache projectCache, String category, String key) {
            this.information = projectCache.getInformation();
            // Every item makes this call again, so each of the five rows ensures the offer state
            // on its own.
            this.angebot = AngebotUtil.makeSureAngebotExistsAndIsSelected(projectCache.getProject());
            this.as = AbrechnungUtil.getAngebotSummary(projectCache);
            this.abrechnung = projectCache.getAbrechnung();

            this.key = key;
            this.category = category;

            // Starts with the stored offer id and is exposed as an observable only by the offer
            // row.
            abrechnungAngebot = new SimpleStringProperty(information.getAbrechnungAngebot());
        }

        @Override
        public Class<?> getType() {
            // The offer row never reaches the default editor, because the factory intercepts it;
            // for the other rows, LocalDate yields a date editor and String a text editor.
            return switch (key) {
                case KEY_ANGEBOT -> Enum.class;
                case KEY_ZUSCHLAGDATUM -> LocalDate.class;
                default -> String.class;
            };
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
            return resourceBundleHelper.getResourceString(key);
        }

        @Override
        public boolean isEditable() {
            // The price and both percentage rows are computed from the summary, and `setValue`
            // ignores them.
            return switch (key) {
                case KEY_ANGEBOTSPREIS, KEY_ABSCHLAG_GESAMT, KEY_ABSCHLAG_OHNESICHERHEIT -> false;
                default -> true;
            };
        }

        @Override
        public Object getValue() {
            // When a computed figure is null, control leaves the switch and reaches the final
            // `return null`, so that row shows nothing.
            switch (key) {
                case KEY_ANGEBOT -> {
                    // Falls back to the first wrapper for a blank id and also when no offer
                    // matches the stored id; `getFirst` throws NoSuchElementException if the list
                    // is empty.
                    if (information.getAbrechnungAngebot() == null || information.getAbrechnungAngebot().trim().isEmpty()) {
                        return listAngebote.getFirst();
                    } else {
                        for (AngebotZuschlag az : listAngebote) {
                            if (Objects.nonNull(az.angebot) && az.angebot.getId().equals(information.getAbrechnungAngebot())) {
                                return az;
                            }
                        }
                        return listAngebote.getFirst();
                    }
                }
                case KEY_ANGEBOTSPREIS -> {
                    if (as.sumGesamt != null) {
                        // The converter is built with the euro suffix and the argument 2, and only
                        // non-null totals reach it.
                        MyBigDecimalStringConverter lbdsc = new MyBigDecimalStringConverter(" €", 2);
                        return lbdsc.toString(as.sumGesamt);
                    }
                }
                case KEY_ABSCHLAG_GESAMT -> {
                    if (as.deltaGesamt != null) {
                        // The precision stored in `information` decides how many digits the
                        // percentage gets; the switch expression covers all three constants, so no
                        // default branch is needed.
                        ProjectCache.Precision aufAbschlagPrecision = AngebotUtil.getAufAbschlagPrecision(information);
                        return switch (aufAbschlagPrecision) {
                            case PRECISION_2 -> NumberToFormat.format2(as.deltaGesamt) + " %";
                            case PRECISION_4 -> NumberToFormat.format4(as.deltaGesamt) + " %";
                            case PRECISION_8 -> NumberToFormat.format8(as.deltaGesamt) + " %";
                        };
                    }
                }
                case KEY_ABSCHLAG_OHNESICHERHEIT -> {
                    if (as.deltaOhneSicherheit != null) {
                        ProjectCache.Precision aufAbschlagPrecision = AngebotUtil.getAufAbschlagPrecision(information);
                        return switch (aufAbschlagPrecision) {
                            case PRECISION_2 -> NumberToFormat.format2(as.deltaOhneSicherheit) + " %";
                            case PRECISION_4 -> NumberToFormat.format4(as.deltaOhneSicherheit) + " %";
                            case PRECISION_8 -> NumberToFormat.format8(as.deltaOhneSicherheit) + " %";
                        };
                    }
                }
                case KEY_ZUSCHLAGDATUM -> {
                    // The date lives in the billing data under the name "ZuschlagDatum"; when it
                    // is missing, the date editor receives null and shows an empty field.
                    XMLGregorianCalendar xgc = InfosUtil.getDate(abrechnung, "ZuschlagDatum");
                    if (xgc == null) {
                        return null;
                    }
                    return TimeUtil.toLocalDate(xgc);
                }
            }
            return null;
        }

        @Override
        public void setValue(Object value) {
            switch (key) {
                case KEY_ANGEBOT -> {
                    if (value instanceof AngebotZuschlag az) {
                        // Clearing the id makes `getValue` fall back to the first wrapper on the
                        // next read.
                        if (az.angebot == null) {
                            information.setAbrechnungAngebot(null);
                        } else {
                            information.setAbrechnungAngebot(az.angebot.getId());
                        }
                        // Mirrors the new id into the observable; this fires the recalculation
                        // listener only when the id actually changed.
                        abrechnungAngebot.set(information.getAbrechnungAngebot());
                    }
                }
                case KEY_ZUSCHLAGDATUM -> {
                    // A null date removes the stored value, while values that are not a LocalDate
                    // are silently ignored.
                    if (value == null) {
                        InfosUtil.setDate(abrechnung, "ZuschlagDatum", null);
                    } else if (value instanceof LocalDate ld) {
                        XMLGregorianCalendar xgc = TimeUtil.toXMLGregorianCalendar(ld);
                        InfosUtil.setDate(abrechnung, "ZuschlagDatum", xgc);
                    }
                }
            }
        }

        @Override
        public Optional<ObservableValue<?>> getObservableValue() {
            // Only the offer row is observable, so it is the only row whose edits can trigger a
            // rebuild.
            if (Objects.equals(key, KEY_ANGEBOT)) {
                return Optional.of(abrechnungAngebot);
            }
            return Optional.empty();
        }
    }

    /**
     * Gives the offer row a choice editor over the shared `listAngebote`, labelled by each
     * wrapper's `toString`; every other row falls back to the type-based default editors.
     */
    public class AbrechnungZuschlagPropertyEditorFactory extends DefaultPropertyEditorFactory {
        @Override
        public PropertyEditor<?> call(PropertySheet.Item item) {
            if (item instanceof AbrechnungZuschlagItem azi) {
                if (azi.key.equals(AbrechnungZuschlagItem.KEY_ANGEBOT)) {
                    return Editors.createChoiceEditor(item, listAngebote);
                }
            }
            return super.call(item);
        }
    }
}
