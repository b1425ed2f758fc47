package eu.beltelix.myava.util;

import eu.beltelix.myava.Language;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.project._2017.Position;

import java.util.List;

public class LanguageStringUtil {

	/**
	 * Retrieve the {@link LanguageString} object corresponding to the given language.
	 * 
	 * @param ls List of {@link LanguageString} objects to look in
	 * @param lang The language code of the language to look for
	 * @return {@link LanguageString} with corresponding language code. In case none exists
	 *         return <tt>null</tt>
	 */
	public static LanguageString retrieveLanguageString(final List<LanguageString> ls, final String lang) {
		if (ls != null && lang != null) {
			LanguageString s = null;
			// The loop does not stop at the first hit, so with duplicate languages the last match
			// wins.
			for (LanguageString ls2 : ls) {
				if (lang.equals(ls2.getLang())) {
					s = ls2;
				}
			}
			return s;
		}
		return null;
	}

	/**
	 * Unlike the lookup, ls must not be null here because a new entry is added to it. The new
	 * entry starts with an empty value, not null.
	 */
	public static LanguageString retrieveOrInitLanguageString(final List<LanguageString> ls, final String lang) {
		assert (lang != null);
		LanguageString s = retrieveLanguageString(ls, lang);
		if (s == null) {
			s = new LanguageString();
			s.setLang(lang);
			s.setValue("");
			ls.add(s);
		}
		return s;
	}

	/**
	 * Retrieve the {@link Position.Beschreibung} object corresponding to the given language.
	 * 
	 * @param ls List of {@link Position.Beschreibung} objects to look in
	 * @param lang The language code of the language to look for
	 * @return {@link Position.Beschreibung} with corresponding language code. In case none exists
	 *         return <tt>null</tt>
	 */
	public static Position.Beschreibung retrieveBeschreibung(final List<Position.Beschreibung> ls, final String lang) {
		if (ls != null && lang != null) {
			Position.Beschreibung s = null;
			for (Position.Beschreibung ls2 : ls) {
				if (lang.equals(ls2.getLang())) {
					s = ls2;
				}
			}
			return s;
		}
		return null;
	}

	/**
	 * No value is set on a new Beschreibung, unlike the other two init methods, so it may start
	 * without one.
	 */
	public static Position.Beschreibung retrieveOrInitBeschreibung(final List<Position.Beschreibung> ls, final String lang) {
		assert (lang != null);
		Position.Beschreibung s = retrieveBeschreibung(ls, lang);
		if (s == null) {
			s = new Position.Beschreibung();
			s.setLang(lang);
			ls.add(s);
		}
		return s;
	}

	/**
	 * Retrieve the {@link Masseinheit.Beschreibung} object corresponding to the given language.
	 * 
	 * @param ls List of {@link Masseinheit.Beschreibung} objects to look in
	 * @param lang The language code of the language to look for
	 * @return {@link Masseinheit.Beschreibung} with corresponding language code. In case none exists
	 *         return <tt>null</tt>
	 */
	public static Masseinheit.Beschreibung retrieveMasseinheitBeschreibung(final List<Masseinheit.Beschreibung> ls, final String lang) {
		if (ls != null && lang != null) {
			Masseinheit.Beschreibung s = null;
			for (Masseinheit.Beschreibung ls2 : ls) {
				if (lang.equals(ls2.getLang())) {
					s = ls2;
				}
			}
			return s;
		}
		return null;
	}

	/**
	 * Adds a new entry with an empty value when the language is missing; ls must not be null.
	 */
	public static Masseinheit.Beschreibung retrieveOrInitMasseinheitBeschreibung(final List<Masseinheit.Beschreibung> ls,
			final String lang) {
		assert (lang != null);
		Masseinheit.Beschreibung s = retrieveMasseinheitBeschreibung(ls, lang);
		if (s == null) {
			s = new Masseinheit.Beschreibung();
			s.setLang(lang);
			s.setValue("");
			ls.add(s);
		}
		return s;
	}

	/**
	 * Joins German and Italian names in print order. With a second language, an empty or blank
	 * primary name is replaced by the other one, and a blank secondary name is left off. Example:
	 * Deutsch, "Haus", "Casa", " / " gives "Haus / Casa". Any first language other than Deutsch
	 * leads with the Italian name.
	 */
	public static String getCombiName(final String nameDe, final String nameIt, final Language.Language1 printLanguage1,
			final Language.Language2 printLanguage2, final String separator) {
		String name;
		if (printLanguage1 == Language.Language1.Deutsch) {
			name = nameDe;
			if (printLanguage2 != Language.Language2.Keine) {
				if (name == null || name.trim().isEmpty()) {
					name = nameIt;
				} else if (!(nameIt == null || nameIt.trim().isEmpty())) {
					name += separator + nameIt;
				}
			}
		} else {
			name = nameIt;
			if (printLanguage2 != Language.Language2.Keine) {
				if (name == null || name.trim().isEmpty()) {
					name = nameDe;
				} else if (!(nameDe == null || nameDe.trim().isEmpty())) {
					name += separator + nameDe;
				}
			}
		}
		return name;
	}

}
