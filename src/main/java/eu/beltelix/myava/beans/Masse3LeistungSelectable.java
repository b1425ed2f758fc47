/*
 * Adds a JavaFX boolean selection flag to a Masse3Leistung row so a checkbox table cell can bind
 * to it through selectedProperty, while all quantity logic stays in the superclass. Changes made
 * through setSelected are logged, and the class logger also writes to the shared file handler when
 * one is configured.
 */
package eu.beltelix.myava.beans;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.util.logging.Logger;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;

/**
 * Unterstützt <code>CheckBoxTableCell</code> bei JavaFX.
 */
public class Masse3LeistungSelectable extends Masse3Leistung {
    private final static Logger LOGGER = Logger.getLogger(Masse3LeistungSelectable.class.getName());
    /**
     * Starts false; writes made directly on this property do not go through setSelected and so are
     * not logged.
     */
    private final BooleanProperty selected = new SimpleBooleanProperty();

    static {
        try {
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            } // end of if
        } catch (SecurityException sex) {
        } // end of try-catch
    }

    public Masse3LeistungSelectable(Masse m, Leistung3 l3, Gruppe teilabschnittGruppe,
                                    final ProjectCache projectCache) {
        super(m, l3, teilabschnittGruppe, projectCache);
    }

    public Boolean getSelected() {
        return selected.get();
    }

    public BooleanProperty selectedProperty() {
        return selected;
    }

    /**
     * b must not be null, because it is unboxed when passed to the boolean property.
     */
    public void setSelected(final Boolean b) {
        selected.set(b);
        LOGGER.info("setSelected to " + b);
    }
}
