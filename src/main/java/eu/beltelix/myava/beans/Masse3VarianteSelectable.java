/*
 * Adds a JavaFX boolean selection flag to a Masse3Variante row so a checkbox table cell can bind
 * to it through selectedProperty, while amounts and edit blocking stay in the superclass. Changes
 * made through setSelected are logged, and the class logger also writes to the shared file handler
 * when one is configured.
 */
package eu.beltelix.myava.beans;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.project._2017.MasseVariante;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.util.logging.Logger;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;

/**
 * Unterstützt <code>CheckBoxTableCell</code> bei JavaFX.
 */
public class Masse3VarianteSelectable extends Masse3Variante {
    private final static Logger LOGGER = Logger.getLogger(Masse3VarianteSelectable.class.getName());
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

    public Masse3VarianteSelectable(MasseVariante bm, Leistung3AngebotVariante l3ab, Project proj,
                                    final ProjectCache projectCache) {
        super(bm, l3ab, proj, projectCache);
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
