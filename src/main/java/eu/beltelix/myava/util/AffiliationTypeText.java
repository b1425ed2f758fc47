package eu.beltelix.myava.util;

import java.util.Locale;

import eu.beltelix.myava.project._2017.AffiliationType;
import eu.beltelix.myava.resource.LanguageResourceBundle;

/**
 * Display text of a contact's {@link AffiliationType}, in the order of the type (so a table column
 * sorts by type); the text follows the UI language (Italian when the locale is Locale.ITALY).
 */
public enum AffiliationTypeText {
	NOT_SET("", ""),
	AMT("Amt", "Ufficio"),
	GEMEINDE("Gemeinde", "Comune"),
	FIRMA("Firma", "Ditta"),
	PERSON("Person", "Persona");

	private final String textDe;
	private final String textIt;

	AffiliationTypeText(String textDe, String textIt) {
		this.textDe = textDe;
		this.textIt = textIt;
	}

	/** A null affiliation counts as NOT_SET. */
	public static AffiliationTypeText getAffiliationTypeText(AffiliationType at) {
		// The constants here must keep the names of AffiliationType; a type with no same-named
		// constant makes valueOf throw IllegalArgumentException.
		return at == null ? NOT_SET : valueOf(at.name());
	}

	@Override
	public String toString() {
		// Compared by identity, so only the Locale.ITALY instance itself selects Italian.
		return LanguageResourceBundle.getLocalee() == Locale.ITALY ? textIt : textDe;
	}
}
