/*
 * Wraps a MasseRegieliste quantity row for a JavaFX table, keeping a Date property synchronised
 * back into the underlying record and deriving an amount from the computed result. The constructor
 * registers the date listener before loading the stored date, then recomputes once all fields
 * exist. Each recomputation multiplies the result by the unit price of the owning Regieliste3 and
 * then asks it to refresh its own total.
 */
package eu.beltelix.myava.beans;

import eu.beltelix.myava.project._2017.MasseRegieliste;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.TimeUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Date;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;

import javax.xml.datatype.XMLGregorianCalendar;

public class Masse3Regieliste extends Masse3 {
    final SimpleObjectProperty<BigDecimal> betrag;
    private final SimpleObjectProperty<Date> datum;
    public final Regieliste3 r3;

    public Masse3Regieliste(final MasseRegieliste mr, final Regieliste3 r3, final ProjectCache projectCache) {
        super(mr, null, projectCache);
        this.r3 = r3;
        this.betrag = new SimpleObjectProperty<>();
        this.datum = new SimpleObjectProperty<>();

        // Registered before the initial set below, so loading a stored date also writes it back to
        // mr, reduced to a calendar day through LocalDate.
        this.datum.addListener((ChangeListener<Date>) (observable, oldValue, newValue) -> {
            if (newValue == null) {
                mr.setDatum(null);
            } else {
                final LocalDate ld = TimeUtil.toLocalDate(newValue);
                final XMLGregorianCalendar xgc = TimeUtil.toXMLGregorianCalendar(ld);
                mr.setDatum(xgc);
            } // end of if-else
        });

        if (mr.getDatum() != null) {
            final Date d = TimeUtil.asDate(mr.getDatum());
            this.datum.set(d);
        } else {
            this.datum.set(null);
        } // end of if-else

        // Repeated here because r3 and betrag are assigned only after super returns.
        updateErgebnis();
    }

    public BigDecimal getBetrag() {
        return betrag.get();
    }

    public SimpleObjectProperty<BigDecimal> betragProperty() {
        return betrag;
    }

    public SimpleObjectProperty<Date> datumProperty() {
        return datum;
    }

    @Override
    void updateErgebnis() {
        super.updateErgebnis();
        // Without r3, neither betrag nor any parent total is touched. Example: result 12.5 and
        // unit price 8 give betrag 100, computed with the project's amount precision; if either
        // factor is missing, betrag is cleared.
        if (r3 != null) {
            if (ergebnis.get() != null && r3.getEinheitspreis() != null) {
                this.betrag.set(BigDecimalUtil.multiply(projectCache.getMassenAmountPrecision(), ergebnis.get(), r3.getEinheitspreis()));
            } else {
                this.betrag.set(null);
            }
            r3.updateBetrag();
        }
    }
}
