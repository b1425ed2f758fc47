/*
 * Adapts a Gruppe.Wert for editing: its name and its German and Italian descriptions are copied
 * into string properties at construction. Only the setters write back to the Wert. Changing a
 * property object directly leaves the Wert unchanged.
 */
package eu.beltelix.myava.beans;

import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.util.LanguageStringUtil;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class Wert2 {

	public final Gruppe.Wert wert;

	private final StringProperty name;

	/** the description in German */
	private final StringProperty beschreibungDe;

	/** the description in Italian */
	private final StringProperty beschreibungIt;

	public Wert2(Gruppe.Wert wert) {
		// wert must not be null, because the lines below call its getters directly.
		this.wert = wert;

		name = new SimpleStringProperty();
		name.set(wert.getName());

		// Each description is the value of the language string that LanguageStringUtil returns for
		// the code "de" or "it".
		beschreibungDe = new SimpleStringProperty(
				LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(), "de").getValue());
		beschreibungIt = new SimpleStringProperty(
				LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(), "it").getValue());
	}

	public String getName() {
		return name.get();
	}

	public StringProperty nameProperty() {
		return name;
	}

	public void setName(String name) {
		this.name.set(name);
		this.wert.setName(name);
	}

	public String getBeschreibungDe() {
		return beschreibungDe.get();
	}

	public StringProperty beschreibungDeProperty() {
		return beschreibungDe;
	}

	public void setBeschreibungDe(String beschreibungDe) {
		this.beschreibungDe.set(beschreibungDe);
		// The language string is looked up again on each call, so the write goes to whatever entry
		// LanguageStringUtil returns for "de" at that moment.
		LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(), "de").setValue(beschreibungDe);
	}

	public String getBeschreibungIt() {
		return beschreibungIt.get();
	}

	public StringProperty beschreibungItProperty() {
		return beschreibungIt;
	}

	public void setBeschreibungIt(String beschreibungIt) {
		this.beschreibungIt.set(beschreibungIt);
		LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(), "it").setValue(beschreibungIt);
	}
}
