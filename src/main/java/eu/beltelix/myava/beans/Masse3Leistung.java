/*
 * Adds a section assignment and an amount to the per-entry bean for entries that belong to a
 * Leistung3. The section is looked up among the values of teilabschnittGruppe by m's stored id,
 * and setTeilabschnitt writes the chosen value's id back to m. Each recompute multiplies the
 * result by l3's unit price and asks l3 to refresh its total.
 */
package eu.beltelix.myava.beans;

import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.math.BigDecimal;

import javafx.beans.property.SimpleObjectProperty;

public class Masse3Leistung extends Masse3 {
	final SimpleObjectProperty<Teilabschnitt> teilabschnitt;
	final SimpleObjectProperty<BigDecimal> betrag;
	public final Leistung3 l3;
	public final Gruppe teilabschnittGruppe;

	public Masse3Leistung(final Masse m, final Leistung3 l3, final Gruppe teilabschnittGruppe, final ProjectCache projectCache) {
		// No display id is passed, so the id property stays null unless m's info supplies one.
		super(m,null, projectCache);
		this.l3 = l3;
		this.teilabschnittGruppe = teilabschnittGruppe;
		teilabschnitt = new SimpleObjectProperty<>();
		// The first value whose id equals m's section id wins; with no match the property stays
		// null.
		for(final Gruppe.Wert w : teilabschnittGruppe.getWert()) {
			if(w.getId().equals(m.getTeilabschnitt()) ) {
				teilabschnitt.set(new Teilabschnitt(w));
				break;
			}
		}
		betrag = new SimpleObjectProperty<>();
		updateErgebnis();
	}

	public Teilabschnitt getTeilabschnitt() {
		return teilabschnitt.get();
	}

	public SimpleObjectProperty<Teilabschnitt> teilabschnittProperty() {
		return teilabschnitt;
	}

	public void setTeilabschnitt(final Teilabschnitt teilabschnitt) {
		// isZwischensumme entries never hold a section: the argument is ignored and both the
		// property and m are cleared.
		if(isZwischensumme()) {
			this.teilabschnitt.set(null);
			m.setTeilabschnitt(null);
		} else {
			this.teilabschnitt.set(teilabschnitt);
			if(teilabschnitt == null || teilabschnitt.wert == null) {
				m.setTeilabschnitt(null);
			} else {
				m.setTeilabschnitt(teilabschnitt.wert.getId());
			}
		}
	}

	public BigDecimal getBetrag() {
		return betrag.get();
	}

	public SimpleObjectProperty<BigDecimal> betragProperty() {
		return betrag;
	}

	@Override
	void updateErgebnis() {
		super.updateErgebnis();
		// l3 is null while the Masse3 constructor runs this override, so the amount is first
		// computed by the call at the end of this constructor. For example, result 3 and unit
		// price 12.50 give 37.50 before rounding to the mass-amount precision.
		if(l3 != null && !isZwischensumme()) {
			if(ergebnis.get()==null || l3.getEinheitspreis()==null) {
				betrag.set(null);
			} else {
				betrag.set(BigDecimalUtil.multiply(projectCache.getMassenAmountPrecision(),ergebnis.get(),l3.getEinheitspreis()));
			}
			l3.updateBetrag();
		}
	}
}
