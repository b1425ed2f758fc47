/*
 * Binds one ZusatzAbzug to JavaFX properties for a form. Each property has a listener that writes
 * every change straight into the ZusatzAbzug, and the date is converted between Date and
 * XMLGregorianCalendar on the way. Wert and prozent exclude each other: a non-null entry in one
 * clears the other.
 */
package eu.beltelix.myava.beans;

import eu.beltelix.myava.project._2017.ZusatzAbzug;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.TimeUtil;

import java.math.BigDecimal;
import java.util.Date;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

import javax.xml.datatype.XMLGregorianCalendar;

public class ZusatzAbzug2 {

	public final ZusatzAbzug zusatzAbzug;

	private final ObjectProperty<Date> datum;
	private final ObjectProperty<BigDecimal> wert;
	private ObjectProperty<BigDecimal> prozent;
	private final StringProperty beschreibungDe;
	private final StringProperty beschreibungIt;

	public ZusatzAbzug2(ZusatzAbzug zusatzAbzug) {
		this.zusatzAbzug = zusatzAbzug;

		datum = new SimpleObjectProperty<>();
		// The listener is registered before the initial set, so the starting date is stored. When
		// no date is stored, today's date is set and is thereby written into the ZusatzAbzug.
		datum.addListener((observable, oldValue, newValue) -> {
			if (newValue == null) {
				zusatzAbzug.setDatum(null);
			} else {
				XMLGregorianCalendar xgc = TimeUtil.getXMLGregorianCalendarFromDate(newValue);
				zusatzAbzug.setDatum(xgc);
			}
		});
		if (zusatzAbzug.getDatum() != null) {
			Date d = TimeUtil.asDate(zusatzAbzug.getDatum());
			datum.set(d);
		} else {
			datum.set(new Date());
		}

		wert = new SimpleObjectProperty<>(zusatzAbzug.getWert());
		// Setting a non-null wert, for example 100, sets prozent to null. The prozent listener
		// then stores null and stops, because it clears wert only for non-null values. This
		// listener reads prozent, which is assigned below; that works because the listener can
		// only run after construction.
		wert.addListener((observable, oldValue, newValue) -> {
			zusatzAbzug.setWert(newValue);
			if (newValue != null) {
				prozent.set(null);
			}
		});
		// Both start values are taken from the model without the clearing rule, so if wert and
		// prozent are both stored, both stay until one of them is edited.
		prozent = new SimpleObjectProperty<>(zusatzAbzug.getProzent());
		prozent.addListener((observable, oldValue, newValue) -> {
			zusatzAbzug.setProzent(newValue);
			if (newValue != null) {
				wert.set(null);
			}
		});

		// values from language strings
		beschreibungDe = new SimpleStringProperty(
				LanguageStringUtil.retrieveOrInitLanguageString(zusatzAbzug.getBeschreibung(), "de").getValue());
		beschreibungDe.addListener((observable, oldValue, newValue) -> {
			LanguageStringUtil.retrieveOrInitLanguageString(zusatzAbzug.getBeschreibung(), "de").setValue(newValue);
		});

		beschreibungIt = new SimpleStringProperty(
				LanguageStringUtil.retrieveOrInitLanguageString(zusatzAbzug.getBeschreibung(), "it").getValue());
		beschreibungIt.addListener((observable, oldValue, newValue) -> {
			LanguageStringUtil.retrieveOrInitLanguageString(zusatzAbzug.getBeschreibung(), "it").setValue(newValue);
		});

	}

	public ObjectProperty<Date> datumProperty() {
		return datum;
	}

	public ObjectProperty<BigDecimal> wertProperty() {
		return wert;
	}

	public ObjectProperty<BigDecimal> prozentProperty() {
		return prozent;
	}

	public StringProperty beschreibungDeProperty() {
		return beschreibungDe;
	}

	public StringProperty beschreibungItProperty() {
		return beschreibungIt;
	}

}
