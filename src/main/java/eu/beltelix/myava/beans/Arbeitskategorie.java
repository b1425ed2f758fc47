/*
 * Holds a work category as four JavaFX properties: a code, a German and an Italian description,
 * and a Lohnkostenanteil. Each has a getter, a setter and a property accessor so that tables can
 * bind to it.
 */
package eu.beltelix.myava.beans;

import java.math.BigDecimal;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class Arbeitskategorie
{
	final StringProperty soa;
	final StringProperty beschreibungDe;
	final StringProperty beschreibungIt;
	/**
	 * May hold null, and the three-argument constructor leaves it null.
	 */
	final ObjectProperty<BigDecimal> lohnkostenanteil;

	public Arbeitskategorie(String soa, String beschreibungDe, String beschreibungIt)
	{
		// Used for categories that have no Lohnkostenanteil value.
		this(soa, beschreibungDe, beschreibungIt, null);
	}

	public Arbeitskategorie(String soa, String beschreibungDe, String beschreibungIt, BigDecimal lohnkostenanteil)
	{
		// Each value gets its own new property, so bindings attach to this instance only and every
		// setter fires change events.
		this.soa = new SimpleStringProperty(soa);
		this.beschreibungDe = new SimpleStringProperty(beschreibungDe);
		this.beschreibungIt = new SimpleStringProperty(beschreibungIt);
		this.lohnkostenanteil = new SimpleObjectProperty<>(lohnkostenanteil);
	}

	public String getSoa()
	{
		return soa.get();
	}

	public StringProperty soaProperty()
	{
		return soa;
	}

	public void setSoa(String soa)
	{
		this.soa.set(soa);
	}

	public String getBeschreibungDe()
	{
		return beschreibungDe.get();
	}

	public StringProperty beschreibungDeProperty()
	{
		return beschreibungDe;
	}

	public void setBeschreibungDe(String beschreibungDe)
	{
		this.beschreibungDe.set(beschreibungDe);
	}

	public String getBeschreibungIt()
	{
		return beschreibungIt.get();
	}

	public StringProperty beschreibungItProperty()
	{
		return beschreibungIt;
	}

	public void setBeschreibungIt(String beschreibungIt)
	{
		this.beschreibungIt.set(beschreibungIt);
	}

	public BigDecimal getLohnkostenanteil()
	{
		return lohnkostenanteil.get();
	}

	public ObjectProperty<BigDecimal> lohnkostenanteilProperty()
	{
		return lohnkostenanteil;
	}

	public void setLohnkostenanteil(BigDecimal lohnkostenanteil)
	{
		this.lohnkostenanteil.set(lohnkostenanteil);
	}
}
