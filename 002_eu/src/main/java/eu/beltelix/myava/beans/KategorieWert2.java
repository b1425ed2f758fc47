/*
 * Wraps a Kategorie.Wert so JavaFX can bind to its code and its German and Italian descriptions.
 * The three properties are filled once from the Wert when the object is built. The setX methods
 * write each change into both the property and the wrapped Wert. Setting a value through the
 * returned property objects changes only the property, not the Wert.
 */
package eu.beltelix.myava.beans;

import static eu.beltelix.myava.util.LanguageStringUtil.retrieveOrInitLanguageString;

import eu.beltelix.myava.project._2017.Kategorie.Wert;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class KategorieWert2 {

	/**
	 * The wrapped model object that the setters write into; it is public, so callers can reach the
	 * Wert directly.
	 */
	public final Wert wert;

	private final StringProperty kodex;
	private final StringProperty beschreibungDe;
	private final StringProperty beschreibungIt;

	public KategorieWert2(Wert wert) {
		this.wert = wert;
		this.kodex = new SimpleStringProperty();
		this.kodex.set(wert.getKodex());
		// The description is looked up by language code, "de" here and "it" below; the setters
		// pass the same codes, so reads and writes go to the same entry.
		this.beschreibungDe = new SimpleStringProperty(
				retrieveOrInitLanguageString(wert.getBeschreibung(), "de").getValue());
		this.beschreibungIt = new SimpleStringProperty(
				retrieveOrInitLanguageString(wert.getBeschreibung(), "it").getValue());
	}

	public String getKodex() {
		return kodex.get();
	}

	/**
	 * Despite its name, this returns the kodex property, so anything bound to "name" shows and
	 * edits the code.
	 */
	public StringProperty nameProperty() {
		return kodex;
	}

	/**
	 * Writes to the property first, so its listeners fire before the Wert itself changes.
	 */
	public void setKodex(String kodex) {
		this.kodex.set(kodex);
		wert.setKodex(kodex);
	}

	public String getBeschreibungDe() {
		return beschreibungDe.get();
	}

	public StringProperty beschreibungDeProperty() {
		return beschreibungDe;
	}

	public void setBeschreibungDe(String beschreibungDe) {
		this.beschreibungDe.set(beschreibungDe);
		retrieveOrInitLanguageString(wert.getBeschreibung(), "de").setValue(beschreibungDe);
	}

	public String getBeschreibungIt() {
		return beschreibungIt.get();
	}

	public StringProperty beschreibungItProperty() {
		return beschreibungIt;
	}

	public void setBeschreibungIt(String beschreibungIt) {
		this.beschreibungIt.set(beschreibungIt);
		retrieveOrInitLanguageString(wert.getBeschreibung(), "it").setValue(beschreibungIt);
	}

}
