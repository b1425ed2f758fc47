/*
 * Wraps one RichtpreisPosition as a position node whose child positions are kept in an observable
 * list of further Richtpreis3 objects. On construction it passes the parent and position to the
 * base class, sanitizes positions that have sub-positions, and refreshes the Neupreis info.
 * updateBetrag derives the unit price through PositionUtil and writes it into both the model and
 * the einheitspreis property.
 */
package eu.beltelix.myava.beans;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.project._2017.RichtpreisPosition;
import eu.beltelix.myava.util.PositionUtil;

import java.math.BigDecimal;
import java.util.logging.Logger;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class Richtpreis3 extends PositionAbstract3 implements Position3 {
    private static final Logger LOGGER = Logger.getLogger(Richtpreis3.class.getName());

    static {
	try {
	    if (Logging.LOGGER_FILE_HANDLER != null) {
		LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
	    }
	} catch (SecurityException ex) {
	}
    }

    @Override
    public void freeMemory() {
	super.freeMemory();
	// After this, getSubRichtpreise returns null, so callers must not use the list once memory has
	// been freed.
	subRichtpreise = null;
    }

    void sanitizeRichtpreis() {
	// Only positions with at least one sub-Richtpreis are treated as non-leaf and sanitized; a
	// null rp or an empty child list skips the call.
	if (rp != null && !rp.getRichtpreis().isEmpty()) {
	    this.sanitizeNotLeaf(rp);
	}
    }

    public final RichtpreisPosition rp;

    ObservableList<Richtpreis3> subRichtpreise = FXCollections.observableArrayList();

    public Richtpreis3(Richtpreis3 parent, RichtpreisPosition rp) {
	super(parent, rp);
	this.rp = rp;
	// Runs after rp is assigned, because sanitizeRichtpreis reads the field.
	sanitizeRichtpreis();
	if (rp != null) {
	    updateNeupreisInfo();
	}
    }

    @Override
    public boolean isEditableAlways() {
	return true;
    }

    @Override
    public void updateBetrag() {
	if (rp != null) {
	    // The unit price is written to the model first and then to the property, so anything
	    // observing the property sees a model that already holds the new value.
	    BigDecimal bdEP = PositionUtil.getEinheitspreis(rp);
	    rp.setEinheitspreis(bdEP);
	    einheitspreisProperty().setValue(bdEP);

	    updateNeupreisInfo();
	}
    }

    public ObservableList<Richtpreis3> getSubRichtpreise() {
	return subRichtpreise;
    }

    @Override
    public boolean isLeaf() {
	// A null position counts as non-leaf, while a position with an empty child list is a leaf.
	if (rp != null) {
	    return rp.getRichtpreis().isEmpty();
	} else {
	    return false;
	}
    }

}
