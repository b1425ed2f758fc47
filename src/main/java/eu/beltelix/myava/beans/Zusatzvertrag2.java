/*
 * Holds the fields of a supplementary contract as JavaFX properties, prefilled from a Variante
 * when one is given. No property has a listener, so edits stay in the properties and never reach
 * the Variante.
 */
package eu.beltelix.myava.beans;

import eu.beltelix.myava.project._2017.Variante;
import eu.beltelix.myava.util.InfosUtil;
import eu.beltelix.myava.util.TimeUtil;

import java.math.BigDecimal;
import java.time.LocalDate;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

import javax.xml.datatype.XMLGregorianCalendar;

public class Zusatzvertrag2 {

	/**
	 * The constructor never fills this. Like betrag and betragOhneAbschlag, it stays null until it
	 * is set from outside.
	 */
	private final StringProperty beschreibung = new SimpleStringProperty();

	private final BooleanProperty genehmigt = new SimpleBooleanProperty();

	private final ObjectProperty<LocalDate> datum = new SimpleObjectProperty<>();

	private final StringProperty nr = new SimpleStringProperty();

	private final StringProperty protokollNr = new SimpleStringProperty();

	private final ObjectProperty<BigDecimal> betrag = new SimpleObjectProperty<>();

	private final ObjectProperty<BigDecimal> betragOhneAbschlag = new SimpleObjectProperty<>();

	public Zusatzvertrag2(Variante variante) {
		// take the values from the variante, if there is one
		if (variante != null) {
			genehmigt.set(variante.isEndstand());
			// genehmigt mirrors isEndstand. Date and numbers come from the Variante's info entries
			// under the keys VertragDatum, VertragNr and VertragProtokollNr, and a missing date
			// leaves datum null.
			XMLGregorianCalendar xgc = InfosUtil.getDate(variante, "VertragDatum");
			if (xgc != null) {
				datum.set(TimeUtil.toLocalDate(xgc));
			}
			nr.set(InfosUtil.getString(variante, "VertragNr"));
			protokollNr.set(InfosUtil.getString(variante, "VertragProtokollNr"));
		}
	}

	public StringProperty beschreibungProperty() {
		return beschreibung;
	}

	public BooleanProperty genehmigtProperty() {
		return genehmigt;
	}

	public ObjectProperty<LocalDate> datumProperty() {
		return datum;
	}

	public ObjectProperty<BigDecimal> betragProperty() {
		return betrag;
	}

	public ObjectProperty<BigDecimal> betragOhneAbschlagProperty() {
		return betragOhneAbschlag;
	}

	public StringProperty nrProperty() {
		return nr;
	}

	public StringProperty protokollNrProperty() {
		return protokollNr;
	}
}
