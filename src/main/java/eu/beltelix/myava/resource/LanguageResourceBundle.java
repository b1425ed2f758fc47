/*
 * Keeps the program language in the JVM-wide default Locale, which loading this class sets to
 * German, and maps language codes or that default onto German or Italian locales and enum values.
 */
package eu.beltelix.myava.resource;

import eu.beltelix.myava.Language;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LanguageResourceBundle {
	static final List<Locale> availableLocales = new ArrayList<>();
	static {
		availableLocales.add(Locale.GERMANY);
		availableLocales.add(Locale.ITALY);
		// Runs on class load, so the default Locale is German before any other method here is
		// used.
		LanguageResourceBundle.setLocale(Locale.GERMAN);
	}

	public static List<Locale> getAvailableLocales() {
		return availableLocales;
	}

	public static void setLocale(Locale localeX) {
		if (localeX != null) Locale.setDefault(localeX);
	}
	public static Locale getLocalee(String projectLang) {
		if (projectLang == null) return Locale.getDefault();
		if (projectLang.equals("de")) return Locale.GERMANY;
		if (projectLang.equals("it")) return Locale.ITALY;
		return Locale.getDefault();		
	}
	public static Locale getLocalee() {
		return Locale.getDefault();		
	}
	public static Language.Language1 getLocaleeLanguage1() {
		if (getLocalee().equals(Locale.ITALY)) return Language.Language1.Italienisch;
		return Language.Language1.Deutsch;		
	}
	public static Language.Language2 getLocaleeLanguage2() {
		// Keyed on language only: a German default, with or without country, yields Italienisch.
		if (getLocalee().getLanguage().equals(Locale.GERMAN.getLanguage())) return Language.Language2.Italienisch;
		return Language.Language2.Deutsch;		
	}
}
