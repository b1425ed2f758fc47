/*
 * Wraps a Gruppe.Wert for selection in a list control, showing the Wert's name as its text and its
 * id as its key. The static converter maps between the displayed text and wrappers taken from a
 * given list.
 */
package eu.beltelix.myava.beans;

import eu.beltelix.myava.project._2017.Gruppe;

import java.util.List;

import javafx.util.StringConverter;

public class Teilabschnitt {

	public final Gruppe.Wert wert;

	public Teilabschnitt(Gruppe.Wert wert) {
		this.wert = wert;
	}

	/**
	 * The id of the wrapped wert; Teilabschnitt ids of nested sections start with their parent's id
	 * and a dot.
	 */
	public String getKey() {
		return wert == null ? null : wert.getId();
	}

	@Override
	public String toString() {
		if (wert == null) {
			return "null";
		}
		return wert.getName();
	}

	@Override
	public boolean equals(final Object anObject) {

		if (this == anObject) {
			return true;
		}

		if (anObject instanceof Teilabschnitt) {
			Teilabschnitt otherTA = (Teilabschnitt) anObject;
			// Two wrappers are equal only when they hold the very same Wert instance; a Wert with
			// an equal id or name is not enough.
			return this.wert == otherTA.wert;
		}
		return false;
	}

	public static StringConverter<Teilabschnitt> getTeilabschnittConverter(final List<Teilabschnitt> teilabschnitte) {
		return new StringConverter<Teilabschnitt>() {

			@Override
			public String toString(Teilabschnitt item) {
				if (item == null) {
					return "";
				}
				return item.toString();
			}

			@Override
			public Teilabschnitt fromString(String item) {
				// A null text returns the first entry that is null or shows no name. A wrapper
				// with a null wert shows the text "null", so only that text matches it.
				if (item == null) {
					// return null teilabschnitt == select none
					for (Teilabschnitt ta : teilabschnitte) {
						if (ta == null || ta.toString() == null || ta.toString().isEmpty()) {
							return ta;
						}
					}
				} else {
					// get the matching teilabschnitt
					for (Teilabschnitt ta : teilabschnitte) {
						// The first entry whose name equals the text wins. When nothing matches,
						// the result is null.
						if (ta != null && ta.toString() != null && ta.toString().equals(item)) {
							return ta;
						}
					}
				}
				return null;
			}

		};
	}

}
