/*
 * Wraps one RegielistePosition as an always-leaf position with observable work category, quantity
 * (Masse) and amount (Betrag). Quantity and amount are computed through MassenUtil and
 * PositionUtil against a ProjectCache built from the given project. updateBetrag recomputes both,
 * then refreshes the unit price and Neupreis info, and setBetrag hands any real change on to the
 * parent.
 */
package eu.beltelix.myava.beans;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.RegielistePosition;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.MassenUtil;
import eu.beltelix.myava.util.PositionUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.math.BigDecimal;
import java.util.logging.Logger;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ObservableValue;

public class Regieliste3 extends PositionAbstract3 implements Position3 {
    private static final Logger LOGGER = Logger.getLogger(Regieliste3.class.getName());

    static {
	try {
	    if (Logging.LOGGER_FILE_HANDLER != null) {
		LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
	    }
	} catch (SecurityException ex) {
	}
    }

    public final RegielistePosition rp;
    ProjectCache projectCache;

    private final StringProperty arbeitskategorie;
    protected final SimpleObjectProperty<BigDecimal> masse;
    private final SimpleObjectProperty<BigDecimal> betrag;

    public Regieliste3(RegielistePosition rp, Project proj) {
	// Built without a parent, so setBetrag only reaches a parent once parentProperty is set later.
	super(null, rp);
	this.rp = rp;
	// Must run before the quantity is computed, because _getMasse and _getBetrag both read
	// projectCache.
	_updateProject(proj);

	this.arbeitskategorie = new SimpleStringProperty();
	this.masse = new SimpleObjectProperty<>();
	this.betrag = new SimpleObjectProperty<>();

	if (rp != null) {
	    this.arbeitskategorie.set(rp.getArbeitskategorie());
	    this.arbeitskategorie.addListener((ObservableValue<? extends String> observable, String oldValue, String newValue) -> {
		// isLeaf here always returns true, so the else branch runs only if a subclass overrides
		// isLeaf; it then clears the category in both model and property.
		if (isLeaf()) {
		    rp.setArbeitskategorie(newValue);
		} else {
		    rp.setArbeitskategorie(null);
		    arbeitskategorie.set(null);
		}
	    });

	    this.masse.set(_getMasse(rp));
	    // A quantity written into the property calls updateBetrag, which overwrites masse with the
	    // value recomputed from the position, so the property always ends up showing the
	    // model-derived quantity.
	    this.masse.addListener((ObservableValue<? extends BigDecimal> observable, BigDecimal oldValue, BigDecimal newValue) -> updateBetrag());

	    updateBetrag();
	}
    }

    private void _updateProject(Project proj) {
	this.projectCache = new ProjectCache(proj);
    }

    @Override
    public boolean isLeaf() {
	return true;
    }

    public String getArbeitskategorie() {
	return arbeitskategorie.get();
    }

    @Override
    public StringProperty arbeitskategorieProperty() {
	return arbeitskategorie;
    }

    BigDecimal _getMasse(RegielistePosition rp) {
	if (rp == null) {
	    return null;
	}
	return MassenUtil.getMasse(rp.getMasse(), projectCache);
    }

    public BigDecimal getMasse() {
	return masse.get();
    }

    public SimpleObjectProperty<BigDecimal> masseProperty() {
	return masse;
    }

    @Override
    public void updateBetrag() {
	if (rp == null) {
	    setBetrag(null);
	} else {
	    masse.set(_getMasse(rp));
	    setBetrag(_getBetrag(rp));
	}
	// Runs for a null position too, after the amount has been set.
	updateEinheitspreis();
	updateNeupreisInfo();
    }

    BigDecimal _getBetrag(RegielistePosition rp) {
	return PositionUtil.getBetrag(rp, projectCache);
    }

    public BigDecimal getBetrag() {
	return betrag.get();
    }

    public SimpleObjectProperty<BigDecimal> betragProperty() {
	return betrag;
    }

    public void setBetrag(BigDecimal b) {
	// Values are compared only after rounding, using compareTo, so amounts differing only in
	// scale, such as 12.3 and 12.30, count as equal; the method then returns without setting the
	// property or notifying the parent.
	b = BigDecimalUtil.round2(b);
	if ((b == null && this.betrag.get() == null)
		|| (b != null && this.betrag.get() != null && b.compareTo(this.betrag.get()) == 0)) {
	    return;
	}
	this.betrag.set(b);
	// Propagates upward so the parent can recompute its own total.
	if (rp != null && this.parentProperty().get() != null) {
	    this.parentProperty().get().updateBetrag();
	}
    }

}
