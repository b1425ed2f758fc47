/*
 * Plain JavaFX bean holding a category name, German and Italian descriptions and an optional
 * BigDecimal value. Each getter and setter only forwards to its property, and no backing model
 * object is written.
 */
package eu.beltelix.myava.beans;

import java.math.BigDecimal;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class Kategorie {

	final StringProperty name;
	final StringProperty beschreibungDe;
	final StringProperty beschreibungIt;
	/**
	 * May hold null, because the three-argument constructor passes null.
	 */
	final ObjectProperty<BigDecimal> wert;

	public Kategorie(String name, String beschreibungDe, String beschreibungIt) {
		// Builds a category with no value; getWert then returns null.
		this(name, beschreibungDe, beschreibungIt, null);
	}

	public Kategorie(String name, String beschreibungDe, String beschreibungIt, BigDecimal wert) {
		this.name = new SimpleStringProperty(name);
		this.beschreibungDe = new SimpleStringProperty(beschreibungDe);
		this.beschreibungIt = new SimpleStringProperty(beschreibungIt);
		// SimpleObjectProperty accepts null, so no value check is made.
		this.wert = new SimpleObjectProperty<>(wert);
	}

	public String getName() {
		return name.get();
	}

	public StringProperty nameProperty() {
		return name;
	}

	public void setName(String name) {
		this.name.set(name);
	}

	public String getBeschreibungDe() {
		return beschreibungDe.get();
	}

	public StringProperty beschreibungDeProperty() {
		return beschreibungDe;
	}

	public void setBeschreibungDe(String beschreibungDe) {
		this.beschreibungDe.set(beschreibungDe);
	}

	public String getBeschreibungIt() {
		return beschreibungIt.get();
	}

	public StringProperty beschreibungItProperty() {
		return beschreibungIt;
	}

	public void setBeschreibungIt(String beschreibungIt) {
		this.beschreibungIt.set(beschreibungIt);
	}

	public BigDecimal getWert() {
		return wert.get();
	}

	public ObjectProperty<BigDecimal> wertProperty() {
		return wert;
	}

	/**
	 * Setting the property notifies any bound UI controls.
	 */
	public void setWert(BigDecimal wert) {
		this.wert.set(wert);
	}

}
