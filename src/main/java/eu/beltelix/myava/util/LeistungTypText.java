/*
 * Converts between LeistungTyp values and their display text, using LeistungTypConverter.getString
 * in both directions so the two stay consistent.
 */
package eu.beltelix.myava.util;

import eu.beltelix.myava.javafx.util.converter.LeistungTypConverter;
import eu.beltelix.myava.project._2017.LeistungTyp;

public class LeistungTypText {

	/**
	 * The texts are fetched on each call. A null text, or one equal to none of the three, falls
	 * back to NACH_MASS.
	 */
	public static LeistungTyp getLeistungTyp(String ltt) {
		String NACH_MASS = LeistungTypConverter.getString(LeistungTyp.NACH_MASS);
		String PAUSCHAL = LeistungTypConverter.getString(LeistungTyp.PAUSCHAL);
		String SICHERHEIT = LeistungTypConverter.getString(LeistungTyp.SICHERHEIT);

		if (ltt != null) {
			if (ltt.equals(NACH_MASS)) {
				return LeistungTyp.NACH_MASS;
			} else if (ltt.equals(PAUSCHAL)) {
				return LeistungTyp.PAUSCHAL;
			} else if (ltt.equals(SICHERHEIT)) {
				return LeistungTyp.SICHERHEIT;
			} else {
				return LeistungTyp.NACH_MASS;
			}
		} else {
			return LeistungTyp.NACH_MASS;
		}
	}

	public static String getLeistungTypText(LeistungTyp lt) {
		return LeistungTypConverter.getString(lt);
	}
}
