/*
 * Exposes one numeric contract condition, chosen by id, as a property, and every change is written
 * back into the Vertragsbedingungen. When no value is stored, the default for that id is used.
 */
package eu.beltelix.myava.beans;

import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.util.VertragsbedingungenUtil;

import java.math.BigDecimal;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;

public class Vertragsbedingungen3 {

	private final ObjectProperty<BigDecimal> value = new SimpleObjectProperty<>();

	public Vertragsbedingungen3(Information.Vertragsbedingungen vertragsbedingungen, String id) {
		BigDecimal d = VertragsbedingungenUtil.getDecimal(vertragsbedingungen, id);
		if (d == null) {
			d = VertragsbedingungenUtil.getDefaultDecimal(id);
		}

		// The listener is added before the initial set. The change from null to the start value
		// therefore fires it, so a default value is stored as well.
		value.addListener((observable, oldValue, newValue) -> {
			VertragsbedingungenUtil.updateOrSetDecimal(vertragsbedingungen, id, newValue);
		});
		value.set(d);
	}

	public BigDecimal getValue() {
		return value.get();
	}

	public ObjectProperty<BigDecimal> valueProperty() {
		return value;
	}

	public void setValue(BigDecimal bd) {
		this.value.set(bd);
	}
}
