/*
 * Supplies the language choices shown in selection lists, where each constant carries a language
 * code and displays its name in Italian when the UI locale is Locale.ITALY and in German
 * otherwise. Language1 offers German and Italian, and Language2 adds a "none" entry with an empty
 * code. LanguageProject adds two "match the interface" entries that have no code.
 */
package eu.beltelix.myava;

import eu.beltelix.myava.resource.LanguageResourceBundle;

import java.util.Locale;

public class Language {
	static final String LANGUAGE_KEINE_DE = "Keine";
	static final String LANGUAGE_KEINE_IT = "nessuna";
	static final String LANGUAGE_DEUTSCH_DE = "Deutsch";
	static final String LANGUAGE_DEUTSCH_IT = "tedesco";
	static final String LANGUAGE_ITALIENISCH_DE = "Italienisch";
	static final String LANGUAGE_ITALIENISCH_IT = "italiano";

	public enum Language1 {
		Deutsch("de"),
		Italienisch("it");

		public final String lang;

		Language1(String lang) {
			this.lang = lang;
		}

		@Override
		public String toString() {
			// The locale is read again on every call, so the labels follow the current UI
			// language.
			Locale locale = LanguageResourceBundle.getLocalee();
			return switch (this) {
				case Deutsch -> (locale==Locale.ITALY) ? LANGUAGE_DEUTSCH_IT : LANGUAGE_DEUTSCH_DE;
				case Italienisch -> (locale==Locale.ITALY) ? LANGUAGE_ITALIENISCH_IT : LANGUAGE_ITALIENISCH_DE;
				default -> super.toString();
			};
		}
	}

	public enum Language2 {
		Keine(""),
		Deutsch("de"),
		Italienisch("it");

		public final String lang;

		Language2(String lang) {
			this.lang = lang;
		}

		@Override
		public String toString() {
			Locale locale = LanguageResourceBundle.getLocalee();
			return switch (this) {
				case Keine -> (locale==Locale.ITALY) ? LANGUAGE_KEINE_IT : LANGUAGE_KEINE_DE;
				case Deutsch -> (locale==Locale.ITALY) ? LANGUAGE_DEUTSCH_IT : LANGUAGE_DEUTSCH_DE;
				case Italienisch -> (locale==Locale.ITALY) ? LANGUAGE_ITALIENISCH_IT : LANGUAGE_ITALIENISCH_DE;
				default -> super.toString();
			};
		}
	}

	public enum LanguageProject {
		StandardDE(null, Locale.GERMANY),
		StandardIT(null, Locale.ITALY),
		Deutsch("de"),
		Italienisch("it");

		public final String lang;
		public final Locale locale;

		/**
		 * The locale is taken when the enum is initialized, so the labels of Deutsch and
		 * Italienisch keep the language that was active at that moment.
		 */
		LanguageProject(String lang) {
			this(lang, LanguageResourceBundle.getLocalee());
		}

		LanguageProject(String lang, Locale locale) {
			this.lang = lang;
			this.locale = locale;
		}

		@Override
		public String toString() {
			String standard = (locale==Locale.ITALY) ?
					"Adattato alla interfaccia utente (raccomandato)"
					:
					"Angepasst an Oberfläche (empfohlen)";
			// The two Standard entries have a null code and show the "match the interface" text in
			// the language of their own fixed locale.
			if (lang==null) return standard;
			if (lang.equals(Deutsch.lang)) {
				return (locale==Locale.ITALY) ? LANGUAGE_DEUTSCH_IT : LANGUAGE_DEUTSCH_DE;
			} else if (lang.equals(Italienisch.lang)) {
				return (locale==Locale.ITALY) ? LANGUAGE_ITALIENISCH_IT : LANGUAGE_ITALIENISCH_DE;
			} else {
				return standard;
			}
		}
	}
}
