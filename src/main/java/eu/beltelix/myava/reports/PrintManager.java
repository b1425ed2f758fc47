/*
 * The public print methods read the dialog choices through the value, bool and integer helpers,
 * build a filtered deep copy of the project where the report needs one, and turn its positions
 * into report beans. They then add getDefaultParameters and an optional title page, and hand the
 * resulting JasperPrints to output, which asks for a file and writes them with export. Most
 * reports are filled from a design by fill and loadReport. State shared across calls is the cache
 * of compiled built-in designs and the global configuration that loadReport reads for custom
 * designs. Position trees are walked recursively; a leaf's kodex is the dotted path of ids from
 * the top.
 */
package eu.beltelix.myava.reports;

import com.ibm.icu.text.RuleBasedNumberFormat;

import eu.beltelix.myava.AbstractPaneLayoutController.BauteilWahl;
import eu.beltelix.myava.AbstractPaneLayoutController.LeistungTypI18N;
import eu.beltelix.myava.AbstractPaneLayoutController.LeistungsgruppenDetails1;
import eu.beltelix.myava.AbstractPaneLayoutController.LeistungsgruppenDetails2;
import eu.beltelix.myava.AbstractPaneLayoutController.ProjectContactWert;
import eu.beltelix.myava.AbstractPaneLayoutController.VarianteVergeichBasis;
import eu.beltelix.myava.Constants;
import eu.beltelix.myava.Language;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.LicenseRuntime;
import eu.beltelix.myava.abrechnung.AbrechnungPaneLayoutController.BaufortschrittWahl;
import eu.beltelix.myava.angebot.AngebotPaneLayoutController.AngebotWahl;
import eu.beltelix.myava.beans.LeistungsverzeichnisGruppe;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.AusschreibungTyp;
import eu.beltelix.myava.project._2017.Baufortschritt;
import eu.beltelix.myava.project._2017.Bauteil;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.Infos;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.MassbuchPosition;
import eu.beltelix.myava.project._2017.MasseBaufortschritt;
import eu.beltelix.myava.project._2017.MasseVariante;
import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.PositionGruppe;
import eu.beltelix.myava.project._2017.Preisanalyse;
import eu.beltelix.myava.project._2017.Preisrevision;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.ProjectContact;
import eu.beltelix.myava.project._2017.Regieliste;
import eu.beltelix.myava.project._2017.RegielistePosition;
import eu.beltelix.myava.project._2017.Variante;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.task.ConfigurationTask;
import eu.beltelix.myava.util.AngebotUtil;
import eu.beltelix.myava.util.BaufortschrittUtil;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.ConfigurationUtil;
import eu.beltelix.myava.util.ContactUtil;
import eu.beltelix.myava.util.FileChooserUtil;
import eu.beltelix.myava.util.FileOperations;
import eu.beltelix.myava.util.InfosConfigurationUtil;
import eu.beltelix.myava.util.InfosUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.LeistungPositionUtil;
import eu.beltelix.myava.util.LeistungPositionUtil.GruppenWahl;
import eu.beltelix.myava.util.LeistungPositionUtil.GruppenWert;
import eu.beltelix.myava.util.LohnkostenanteilUtil;
import eu.beltelix.myava.util.MassbuchUtil;
import eu.beltelix.myava.util.MassenUtil;
import eu.beltelix.myava.util.PositionUtil;
import eu.beltelix.myava.util.PreisanalyseUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.ProjektkostenUtil;
import eu.beltelix.myava.util.RegielisteUtil;
import eu.beltelix.myava.util.TimeUtil;
import eu.beltelix.myava.util.VarianteUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import eu.beltelix.myava.util.pdf.ExportImportPDF;
import eu.beltelix.myava.variante.VariantePaneLayoutController.NeupreisProtokollWahl;
import eu.beltelix.myava.variante.VariantePaneLayoutController.VarianteWahl;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.stage.FileChooser;
import javafx.stage.Window;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.export.JRPdfExporter;
import net.sf.jasperreports.engine.export.ooxml.JRDocxExporter;
import net.sf.jasperreports.engine.export.ooxml.JRXlsxExporter;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;

/**
 * Builds the reports that the print toolbars offer from a project and writes them as PDF, Word or
 * Excel file, or shows them as a PDF preview. Each report is a JasperReports design (JRXML): the
 * built-in one next to this class, or the one chosen in the configuration under the report's id.
 * The data comes as the report beans of this package; the common values (titles, project,
 * contacts, page numbers) come as report parameters from getDefaultParameters.
 */
public class PrintManager {

	private static final Logger LOGGER = Logger.getLogger(PrintManager.class.getName());

	/**
	 * Resolved from the classpath next to this class; getResource gives null for a missing file,
	 * and loadReport then fails with a NullPointerException whose message is "report design".
	 */
	public static final URL REPORT_TITELBLATT_JRXML = PrintManager.class.getResource("Titelblatt.jrxml");
	public static final URL REPORT_LV_KOSTEN_MASSEN_JRXML = PrintManager.class.getResource("LvKostenMassen.jrxml");
	public static final URL REPORT_PREISANALYSE_JRXML = PrintManager.class.getResource("Preisanalyse.jrxml");
	public static final URL REPORT_KOSTEN_LEISTUNGSGRUPPEN_JRXML = PrintManager.class.getResource("KostenLeistungsgruppen.jrxml");
	public static final URL REPORT_PROJEKTKOSTEN_JRXML = PrintManager.class.getResource("Projektkosten.jrxml");
	public static final URL REPORT_LOHNKOSTENANTEIL_JRXML = PrintManager.class.getResource("Lohnkostenanteil.jrxml");
	public static final URL REPORT_ANGEBOT_VERGLEICH_JRXML = PrintManager.class.getResource("AngebotVergleich.jrxml");
	public static final URL REPORT_VARIANTE_VERGLEICHSTABELLE_HONORAR_JRXML = PrintManager.class.getResource("VergleichstabelleHonorar.jrxml");
	public static final URL REPORT_VARIANTE_VERGLEICHSTABELLE_DIFFERENZ_JRXML = PrintManager.class.getResource("VergleichstabelleDifferenz.jrxml");
	public static final URL REPORT_MASSBUCH_JRXML = PrintManager.class.getResource("Massbuch.jrxml");
	public static final URL REPORT_ABRECHNUNG_ZUSAMMENFASSUNG_JRXML = PrintManager.class.getResource("AbrechnungZusammenfassung.jrxml");

	/** Built-in designs are compiled once per run. */
	private static final Map<String, JasperReport> COMPILED = new ConcurrentHashMap<>();

	/**
	 * Day, month and four-digit year separated by dots; massenberechnung and datumBereich each
	 * make their own SimpleDateFormat from it on every call.
	 */
	static final String DATE_FORMAT = "dd.MM.yyyy";

	/**
	 * PREVIEW writes a temporary PDF, while the other types ask for a file; export writes PREVIEW
	 * as PDF, but printLeistungen embeds the project only for PDF.
	 */
	public enum PrintType {
		PREVIEW, PDF, WORD, EXCEL
	}

	/**
	 * Selects the design that createVariante fills: HONORAR the Honorar comparison table, and any
	 * other value the Differenz one.
	 */
	public enum VarianteType {
		HONORAR, DIFFERENZ
	}

	/**
	 * Position filter of the print dialog: new-price (Sternchen) positions, all of them or only
	 * those with or without a price analysis.
	 */
	public enum InfoType {
		STERNCHENPOSITION, STERNCHENPOSITION_WITH_PREISANALYSE, STERNCHENPOSITION_WITHOUT_PREISANALYSE;

		/**
		 * Label in the UI language: Italian only when the bundle's locale is the Locale.ITALY
		 * constant itself (compared with ==), German for any other locale.
		 */
		@Override
		public String toString() {
			boolean it = LanguageResourceBundle.getLocalee() == Locale.ITALY;
			return switch (this) {
				case STERNCHENPOSITION -> it ? "Voci asterisco" : "Sternchenpositionen";
				case STERNCHENPOSITION_WITH_PREISANALYSE -> it ? "Voci asterisco con analisi prezzo" : "Sternchenpositionen mit Preisanalyse";
				case STERNCHENPOSITION_WITHOUT_PREISANALYSE -> it ? "Voci asterisco senza analisi prezzo" : "Sternchenpositionen ohne Preisanalyse";
			};
		}
	}

	/**
	 * toInfos and update use name() as the id in the stored Infos, so renaming a constant loses
	 * the value stored under the old name.
	 */
	public enum PrintOptionsKey {
		TITLE_DE, TITLE_IT, ORT_DE, ORT_IT, DATUM, PROJEKTANT_NAME, LANGUAGE_1, LANGUAGE_2, PARAMETER, FILTER,
		FIRST_PAGE_NUMBER, FIRST_MASSBUCH_PAGE_NUMBER, WITH_TITELBLATT,
		ANGEBOT, ANGEBOT_AUSWAHL, VARIANTE, VARIANTE_VERGLEICH_BASIS, KOSTENGLIEDERUNG,
		WITH_GESAMTMASSE, WITH_EINHEITSPREIS, WITH_EINHEITSPREIS_AUSGESCHRIEBEN, WITH_EINHEITSPREIS_DELTA_INFO,
		WITH_ANGEBOT_EINGABEFELDER, WITH_GESAMTBETRAG, WITH_EINHEIT, WITH_MASSENBERECHNUNG, WITH_MASSENBERECHNUNG_BETRAG,
		WITH_MASSENBERECHNUNG_TEILABSCHNITT, WITH_ZWISCHENSUMME, WITH_IMAGE, WITH_LANGTEXT, WITH_ZUSATZINFO, WITH_ZUSATZVERMERK,
		WITH_BEMERKUNG, WITH_FORTLAUFENDE_NR, WITHOUT_VORTEXTE, IGNORE_SOA, WITH_PROJEKTKOSTEN, KODEX_SEPARATOR,
		BAUTEIL_FILTER, LEISTUNG_FILTER, POSITION_FILTER, KODEX_FILTER, GRUPPE_FILTER, GRUPPIERUNG,
		KOSTEN_LEISTUNGSGRUPPEN_DETAILS1, KOSTEN_LEISTUNGSGRUPPEN_DETAILS2,
		KOSTEN_LEISTUNGSGRUPPEN_GRUPPE1, KOSTEN_LEISTUNGSGRUPPEN_GRUPPE2, KOSTEN_LEISTUNGSGRUPPEN_GRUPPE3,
		WITH_PREISANALYSE_DELTA_EINHEITSPREIS, WITH_PREISANALYSE_S_AGS_UG, WITH_PREISANALYSE_ERGEBNIS, WITH_ZUSAMMENFASSUNG,
		PREISANALYSE_WITH_DELTA, PREISANALYSE_WITH_DESCRIPTION_PARENT, PREISANALYSE_NUR_STERNCHENPOSITIONEN,
		PREISANALYSE_KOSTEN_AUSSCHREIBUNG, PREISANALYSE_NEUPREIS_PROTOKOLL,
		ABRECHNUNG_BAUFORTSCHRITT, ABRECHNUNG_REGIELISTE, ABRECHNUNG_ZUSAMMENFASSUNG, ABRECHNUNG_AUFMASSDATUM,
		ABRECHNUNG_TEILABSCHNITT, ABRECHNUNG_UNTERNEHMEN, WITH_REGIELISTEN, UNTERNEHMER_FILTER, UNTERAUFTRAGNEHMER_FILTER,
		POSITIONEN_OHNE_MASSE, PROZENT_AN_GESAMTMASSE
	}

	/**
	 * The choices of a print dialog, one property a key, so the property sheets edit them in place.
	 * toInfos and update store and restore them in the project's print options; values bound to
	 * one project state (Angebot, Variante, Baufortschritt, contacts) are chosen anew each time.
	 */
	@SuppressWarnings({"rawtypes", "unchecked"})
	public static class PrintOptions extends HashMap<PrintOptionsKey, ObjectProperty> {

		// Each option is stored under its key name, by the type of its current value: Boolean,
		// Integer (as BigInteger), String and Infos as they are, enums by name, a GruppenWahl by
		// its group id, a list as its elements joined by newlines. Null values and other types are
		// left out, so restoring them later leaves the dialog default.
		public Infos toInfos() {
			Infos infos = new Infos();
			for (Map.Entry<PrintOptionsKey, ObjectProperty> e : entrySet()) {
				String id = e.getKey().name();
				// A key mapped to a null property is treated like a null value.
				Object v = e.getValue() == null ? null : e.getValue().get();
				// The case null is required because a pattern switch on a null selector would
				// otherwise throw NullPointerException.
				switch (v) {
					case null -> { }
					case Boolean b -> InfosUtil.setBoolean(infos, id, b);
					case Integer i -> InfosUtil.setInteger(infos, id, BigInteger.valueOf(i));
					case String s -> InfosUtil.setString(infos, id, s);
					case Infos i -> InfosUtil.setInfos(infos, id, i);
					case Enum<?> en -> InfosUtil.setString(infos, id, en.name());
					case GruppenWahl gw -> InfosUtil.setString(infos, id, gw.gruppe() == null ? "" : gw.gruppe().getId());
					// Group and value ids are joined by a newline, and a missing part is written
					// as empty text. Example: group "g1" with value "w2" is stored as "g1\nw2",
					// and group "g1" without a value as "g1\n".
					case GruppenWert gw -> InfosUtil.setString(infos, id, (gw.gruppe == null ? "" : gw.gruppe.getId())
							+ "\n" + (gw.wert == null ? "" : gw.wert.getId()));
					// Enum elements are stored by name and others by String.valueOf; update reads
					// them back as LeistungTypI18N for the two type-list keys and as plain strings
					// for any other key.
					case List<?> l -> {
						List<String> names = new ArrayList<>();
						for (Object o : l) {
							names.add(o instanceof Enum<?> en ? en.name() : String.valueOf(o));
						}
						InfosUtil.setString(infos, id, String.join("\n", names));
					}
					default -> { }
				}
			}
			return infos;
		}

		/**
		 * Sets the values stored in infos on the keys already present, each read as the type of
		 * its current value. Groups are looked up by id in the project.
		 */
		public void update(Infos infos, ProjectCache projectCache) {
			// Null infos leaves every option unchanged.
			if (infos == null) {
				return;
			}
			for (Map.Entry<PrintOptionsKey, ObjectProperty> e : entrySet()) {
				String id = e.getKey().name();
				ObjectProperty p = e.getValue();
				// The type to read comes from the current value, so a key whose property holds
				// null, or has no property, is never restored.
				Object cur = p == null ? null : p.get();
				// Read once as text for the String, enum, group and list cases; null when the key
				// was not stored, which leaves those options as they are.
				String s = InfosUtil.getString(infos, id);
				switch (cur) {
					case null -> { }
					case Boolean b -> {
						Boolean v = InfosUtil.getBoolean(infos, id);
						if (v != null) p.set(v);
					}
					case Integer i -> {
						BigInteger v = InfosUtil.getInteger(infos, id);
						// Narrowed with intValue, so only the low 32 bits of a larger stored
						// number are kept.
						if (v != null) p.set(v.intValue());
					}
					case Infos i -> {
						Infos v = InfosUtil.getInfos(infos, id);
						if (v != null) p.set(v);
					}
					case String str -> {
						if (s != null) p.set(s);
					}
					case Enum<?> en -> {
						// getDeclaringClass gives the enum type even for constants with bodies; a
						// stored name that is not in that enum makes valueOf throw
						// IllegalArgumentException out of update.
						if (s != null) p.set(Enum.valueOf(en.getDeclaringClass(), s));
					}
					case GruppenWahl gw -> {
						// A group id that is no longer in the project gives a GruppenWahl with a
						// null group.
						if (s != null) p.set(new GruppenWahl(findGruppe(projectCache, s)));
					}
					case GruppenWert gw -> {
						if (s != null) {
							// split drops trailing empty strings, so the appended space guarantees
							// a second element. Example: "g1\nw2" becomes ["g1", "w2", " "]; "g1"
							// alone becomes ["g1", " "], whose trimmed value id is "".
							String[] parts = (s + "\n ").split("\n");
							Gruppe g = findGruppe(projectCache, parts[0]);
							Gruppe.Wert w = null;
							if (g != null) {
								for (Gruppe.Wert wi : g.getWert()) {
									// There is no break, so with duplicate value ids the last
									// match wins.
									if (Objects.equals(wi.getId(), parts[1].trim())) w = wi;
								}
							}
							// A group or value that cannot be found is kept as null inside the
							// GruppenWert rather than skipped.
							p.set(new GruppenWert(g, w));
						}
					}
					case List<?> l -> {
						if (s != null) {
							ObservableList<Object> list = FXCollections.observableArrayList();
							// Empty lines are skipped, so an empty stored string gives an empty
							// list.
							for (String n : s.split("\n")) {
								if (n.isEmpty()) continue;
								// Only these two keys hold position types, and their stored names
								// must be LeistungTypI18N constants, or valueOf throws; other list
								// keys, such as KODEX_FILTER, get plain strings back.
								boolean typList = e.getKey() == PrintOptionsKey.POSITIONEN_OHNE_MASSE
										|| e.getKey() == PrintOptionsKey.PROZENT_AN_GESAMTMASSE;
								list.add(typList ? LeistungTypI18N.valueOf(n) : n);
							}
							// A new list object is set instead of refilling the old one, so the
							// property sees a changed value.
							p.set(list);
						}
					}
					default -> { }
				}
			}
		}

		// The Teilabschnitt group is checked first, then the other groups in project order; the
		// first id match is returned, and a null cache or an empty id gives null.
		private static Gruppe findGruppe(ProjectCache projectCache, String id) {
			if (projectCache == null || id == null || id.isEmpty()) {
				return null;
			}
			Information information = projectCache.getInformation();
			if (information.getTeilabschnitt() != null && id.equals(information.getTeilabschnitt().getId())) {
				return information.getTeilabschnitt();
			}
			for (Gruppe g : information.getGruppe()) {
				if (id.equals(g.getId())) return g;
			}
			return null;
		}
	}

	// ------------------------------------------------------------------------------------------
	// option access
	// ------------------------------------------------------------------------------------------

	static Object value(PrintOptions po, PrintOptionsKey key) {
		// A missing options map, a missing key and a null property all read as null, so every
		// accessor below falls back to its default.
		if (po == null || po.get(key) == null) {
			return null;
		}
		return po.get(key).get();
	}

	static boolean bool(PrintOptions po, PrintOptionsKey key, boolean def) {
		// A value of any other type also yields def.
		return value(po, key) instanceof Boolean b ? b : def;
	}

	static int integer(PrintOptions po, PrintOptionsKey key, int def) {
		return value(po, key) instanceof Integer i ? i : def;
	}

	/**
	 * Non-String values give their toString, so an enum option comes back as whatever its toString
	 * returns, such as the localised label of an InfoType.
	 */
	static String string(PrintOptions po, PrintOptionsKey key) {
		Object v = value(po, key);
		return v == null ? null : v.toString();
	}

	static Language.Language1 language1(PrintOptions po) {
		// Defaults to German when unset or of another type.
		return value(po, PrintOptionsKey.LANGUAGE_1) instanceof Language.Language1 l ? l : Language.Language1.Deutsch;
	}

	static Language.Language2 language2(PrintOptions po) {
		return value(po, PrintOptionsKey.LANGUAGE_2) instanceof Language.Language2 l ? l : Language.Language2.Keine;
	}

	/** Language code of the second print language, null for none. */
	static String lang2(Language.Language2 l2) {
		return l2 == null || l2 == Language.Language2.Keine ? null : l2.lang;
	}

	/**
	 * Only LeistungTypI18N elements count; other elements, or a value that is not a list, give an
	 * empty list, never null.
	 */
	static List<LeistungTyp> typen(PrintOptions po, PrintOptionsKey key) {
		List<LeistungTyp> l = new ArrayList<>();
		if (value(po, key) instanceof List<?> list) {
			for (Object o : list) {
				if (o instanceof LeistungTypI18N lt) l.add(lt.lt);
			}
		}
		return l;
	}

	// ------------------------------------------------------------------------------------------
	// texts and parameters
	// ------------------------------------------------------------------------------------------

	static String text(List<LanguageString> ls, String lang) {
		// A null list or language gives null; otherwise the entry LanguageStringUtil picks for
		// lang, or null if it finds none.
		if (lang == null || ls == null) {
			return null;
		}
		LanguageString s = LanguageStringUtil.retrieveLanguageString(ls, lang);
		return s == null ? null : s.getValue();
	}

	/**
	 * LanguageStringUtil decides from the print languages which of the two texts appear; " / "
	 * separates them when both do.
	 */
	static String combi(String de, String it, Language.Language1 l1, Language.Language2 l2) {
		return LanguageStringUtil.getCombiName(de, it, l1, l2, " / ");
	}

	static String combi(List<LanguageString> ls, Language.Language1 l1, Language.Language2 l2) {
		// Always looks up "de" and "it" and leaves the choice and order to combi.
		return combi(text(ls, "de"), text(ls, "it"), l1, l2);
	}

	static Position.Beschreibung beschreibung(Position p, String lang) {
		// lang is null when there is no second language, which gives null.
		return lang == null ? null : LanguageStringUtil.retrieveBeschreibung(p.getBeschreibung(), lang);
	}

	static String masseinheit(Masseinheit me, String lang) {
		if (me == null || lang == null) {
			return null;
		}
		Masseinheit.Beschreibung b = LanguageStringUtil.retrieveMasseinheitBeschreibung(me.getBeschreibung(), lang);
		return b == null ? null : b.getValue();
	}

	/**
	 * A file name for the report: the given name after the project's name in lang, with
	 * characters that file systems refuse replaced by '_'.
	 */
	public static String getFileName(Project proj, String lang, String name) {
		// Example: the project name " Bau: A/B " and the name "Massbuch" give "Bau: A/B-Massbuch"
		// after trimming, and "Bau_ A_B-Massbuch" after the replacement.
		String projName = proj == null ? null : text(ProjectUtil.getInformation(proj).getName(), lang);
		String s = projName == null || projName.isBlank() ? name : projName.trim() + "-" + name;
		// Replaces backslash, slash, colon, star, question mark, quote, angle brackets, pipe, CR,
		// LF and tab; spaces and dots stay.
		return s.replaceAll("[\\\\/:*?\"<>|\\r\\n\\t]", "_");
	}

	public static String getCopyright() {
		return Constants.APPLICATION_NAME + " " + Constants.getVersionShort() + " " + Constants.APPLICATION_COPYRIGHT;
	}

	public static String getLicenseOwner() {
		return Objects.requireNonNullElse(LicenseRuntime.getLicenseOwner(), "");
	}

	/** The type of a position in the print languages, for example "nach Maß / a misura". */
	public static String getTyp(LeistungTyp lt, Language.Language1 language1, Language.Language2 language2) {
		// A null type prints as nach Maß. The switch expressions have no default, so they compile
		// only while every LeistungTyp constant has a case here; a new type needs its texts added.
		LeistungTyp t = lt == null ? LeistungTyp.NACH_MASS : lt;
		String de = switch (t) {
			case NACH_MASS -> "nach Maß";
			case PAUSCHAL -> "pauschal";
			case SICHERHEIT -> "Sicherheit";
		};
		String it = switch (t) {
			case NACH_MASS -> "a misura";
			case PAUSCHAL -> "a corpo";
			case SICHERHEIT -> "sicurezza";
		};
		return combi(de, it, language1, language2);
	}

	/** The contact of the given relation in the project, as text in the print languages, or null. */
	public static Object getContactString(Project proj, String relation, Language.Language1 language1, Language.Language2 language2) {
		// No contact of that relation, or one without contact data, gives null.
		ProjectContact pc = ContactUtil.getContact(ProjectUtil.getInformation(proj).getProjectContact(), relation);
		if (pc == null || pc.getContact() == null) {
			return null;
		}
		return ContactUtil.toString(pc.getContact(), language1, language2);
	}

	/**
	 * The parameters every report gets: title, project data and contacts in the print languages,
	 * place and date, page numbering, copyright and the free texts of the PARAMETER tab. The
	 * print options may be null.
	 */
	public static Map<String, Object> getDefaultParameters(Project proj, PrintOptions printOptions,
			Language.Language1 language1, Language.Language2 language2) {
		Map<String, Object> p = new HashMap<>();
		Information information = ProjectUtil.getInformation(proj);
		// Both title texts go through combi, which picks by the print languages which of them
		// appear.
		p.put("TITLE", combi(string(printOptions, PrintOptionsKey.TITLE_DE), string(printOptions, PrintOptionsKey.TITLE_IT), language1, language2));
		p.put("PROJEKT", combi(information.getName(), language1, language2));
		p.put("PROJEKT_BESCHREIBUNG", combi(information.getDescription(), language1, language2));
		p.put("PROJEKT_ORT", combi(information.getLocation(), language1, language2));
		p.put("KODEX", information.getKodex());
		p.put("CUP", information.getCup());
		p.put("CIG", information.getCig());
		p.put("ORT", combi(string(printOptions, PrintOptionsKey.ORT_DE), string(printOptions, PrintOptionsKey.ORT_IT), language1, language2));
		p.put("DATUM", string(printOptions, PrintOptionsKey.DATUM));
		p.put("AUSWAHL", string(printOptions, PrintOptionsKey.FILTER));
		String projektant = string(printOptions, PrintOptionsKey.PROJEKTANT_NAME);
		p.put("PROJEKTANT_NAME", projektant);
		// Upper-cased with Locale.ROOT so the keys do not depend on the default locale; they
		// become AUFTRAGGEBER, PROJEKTANT and BAULEITUNG, which titelblatt reads back.
		for (String relation : List.of("Auftraggeber", "Projektant", "Bauleitung")) {
			Object c = getContactString(proj, relation, language1, language2);
			p.put(relation.toUpperCase(Locale.ROOT), c == null ? null : c.toString());
		}
		p.put("COPYRIGHT", getCopyright() + "  •  " + getLicenseOwner());
		// Numbering starts at 1 unless FIRST_PAGE_NUMBER holds an Integer; createAbrechnung may
		// override it for the Massbuch alone.
		p.put("FIRST_PAGE_NUMBER", integer(printOptions, PrintOptionsKey.FIRST_PAGE_NUMBER, 1));
		p.put("LANGUAGE_1", language1.lang);
		// Null when no second language is printed.
		p.put("LANGUAGE_2", lang2(language2));
		// Italian formatting for Italienisch as the first language, German for any other.
		p.put(JRParameter.REPORT_LOCALE, language1 == Language.Language1.Italienisch ? Locale.ITALY : Locale.GERMANY);
		// docText1 to docText5 are set only when PARAMETER holds Infos; texts missing there are
		// put as null.
		if (value(printOptions, PrintOptionsKey.PARAMETER) instanceof Infos parameter) {
			for (int i = 1; i <= 5; i++) {
				p.put("docText" + i, InfosUtil.getString(parameter, "docText" + i));
			}
		}
		return p;
	}

	// ------------------------------------------------------------------------------------------
	// filling and writing
	// ------------------------------------------------------------------------------------------

	/**
	 * The design chosen in the configuration under configId, else the built-in one. A chosen
	 * design that does not compile is reported as JasperReportVersionException.
	 */
	static JasperReport loadReport(URL builtIn, String configId) throws JRException, IOException, JasperReportVersionException {
		String custom = null;
		// A configured path is used only while the configuration and its report options exist and
		// the path names an existing file; otherwise the built-in design is used.
		if (configId != null && ConfigurationTask.configuration != null && ConfigurationTask.configuration.getReportOptions() != null) {
			custom = InfosConfigurationUtil.getString(ConfigurationTask.configuration.getReportOptions(), configId);
		}
		if (custom != null && new File(custom).isFile()) {
			// A custom design is compiled on every call and never cached, so changes to the file
			// take effect with the next print.
			try (InputStream is = new FileInputStream(custom)) {
				return JasperCompileManager.compileReport(is);
			} catch (JRException e) {
				throw new JasperReportVersionException(custom + ": " + e.getMessage());
			}
		}
		// Keyed by the URL's text; a null builtIn fails here with NullPointerException.
		JasperReport report = COMPILED.get(Objects.requireNonNull(builtIn, "report design").toString());
		if (report == null) {
			try (InputStream is = builtIn.openStream()) {
				report = JasperCompileManager.compileReport(is);
			}
			COMPILED.put(builtIn.toString(), report);
		}
		return report;
	}

	static JasperPrint fill(URL builtIn, String configId, Map<String, Object> parameters, List<?> beans)
			throws JRException, IOException, JasperReportVersionException {
		// Each fill gets its own copy of the parameters, so one caller map can be passed to
		// several designs in one print run without being changed by the fill.
		return JasperFillManager.fillReport(loadReport(builtIn, configId), new HashMap<>(parameters),
				new JRBeanCollectionDataSource(beans));
	}

	/** The title page: the project's data as label/value rows. */
	static JasperPrint titelblatt(Project proj, Map<String, Object> parameters, Language.Language1 l1, Language.Language2 l2,
			boolean landscape) throws JRException, IOException, JasperReportVersionException {
		Information information = ProjectUtil.getInformation(proj);
		List<TitelblattBean> rows = new ArrayList<>();
		// addTitelRow drops rows with blank values, so the title page lists only the data the
		// project has.
		addTitelRow(rows, "Projekt", "Progetto", combi(information.getName(), l1, l2), l1, l2);
		addTitelRow(rows, "Beschreibung", "Descrizione", combi(information.getDescription(), l1, l2), l1, l2);
		addTitelRow(rows, "Ort", "Luogo", combi(information.getLocation(), l1, l2), l1, l2);
		addTitelRow(rows, "Kodex", "Codice", information.getKodex(), l1, l2);
		addTitelRow(rows, "CUP", "CUP", information.getCup(), l1, l2);
		addTitelRow(rows, "CIG", "CIG", information.getCig(), l1, l2);
		addTitelRow(rows, "Auftraggeber", "Committente", (String) parameters.get("AUFTRAGGEBER"), l1, l2);
		// The name typed in the dialog wins over the Projektant contact; with neither, the value
		// is empty and the row is dropped.
		addTitelRow(rows, "Projektant", "Progettista", Objects.requireNonNullElse((String) parameters.get("PROJEKTANT_NAME"),
				Objects.requireNonNullElse((String) parameters.get("PROJEKTANT"), "")), l1, l2);
		addTitelRow(rows, "Bauleitung", "Direzione lavori", (String) parameters.get("BAULEITUNG"), l1, l2);
		// The landscape id is used only when a landscape design is configured; otherwise even
		// landscape callers use the ordinary title id, which may still name a custom file.
		String configId = landscape && customReportSet(ConfigurationUtil.ID_REPORT_TITELBLATT_LANDSCAPE)
				? ConfigurationUtil.ID_REPORT_TITELBLATT_LANDSCAPE : ConfigurationUtil.ID_REPORT_TITELBLATT;
		// The built-in Titelblatt design is the fallback for both ids.
		return fill(REPORT_TITELBLATT_JRXML, configId, parameters, rows);
	}

	private static boolean customReportSet(String configId) {
		return ConfigurationTask.configuration != null && ConfigurationTask.configuration.getReportOptions() != null
				&& InfosConfigurationUtil.getString(ConfigurationTask.configuration.getReportOptions(), configId) != null;
	}

	/**
	 * Label in the first language on the left; the other language's label on the right only when a
	 * second language is printed. Example: Italienisch with a second language gives typ "Progetto"
	 * and typRechts "Projekt".
	 */
	private static void addTitelRow(List<TitelblattBean> rows, String de, String it, String value, Language.Language1 l1, Language.Language2 l2) {
		if (value == null || value.isBlank()) {
			return;
		}
		TitelblattBean b = new TitelblattBean();
		b.setTyp(l1 == Language.Language1.Italienisch ? it : de);
		b.setTypRechts(lang2(l2) == null ? null : (l1 == Language.Language1.Italienisch ? de : it));
		b.setWertLinks(value);
		rows.add(b);
	}

	/** Writes the reports, one after the other, as one file of the given type. */
	static void export(List<JasperPrint> prints, PrintType printType, File f) throws JRException {
		// All prints go through one exporter, so they end up as one document in list order, with
		// the title page first when present.
		SimpleExporterInput input = SimpleExporterInput.getInstance(prints);
		SimpleOutputStreamExporterOutput output = new SimpleOutputStreamExporterOutput(f);
		// PREVIEW reaches the default branch and is written as PDF.
		switch (printType) {
			case WORD -> {
				JRDocxExporter exporter = new JRDocxExporter();
				exporter.setExporterInput(input);
				exporter.setExporterOutput(output);
				exporter.exportReport();
			}
			case EXCEL -> {
				JRXlsxExporter exporter = new JRXlsxExporter();
				exporter.setExporterInput(input);
				exporter.setExporterOutput(output);
				exporter.exportReport();
			}
			default -> {
				JRPdfExporter exporter = new JRPdfExporter();
				exporter.setExporterInput(input);
				exporter.setExporterOutput(output);
				exporter.exportReport();
			}
		}
	}

	/**
	 * Asks for the file on the JavaFX thread (a preview goes to a temporary PDF), writes the
	 * reports and opens the file. Does nothing when the file dialog is cancelled.
	 */
	static void output(Window window, List<JasperPrint> prints, PrintType printType, String initialFileName, File file)
			throws Exception {
		File f;
		if (printType == PrintType.PREVIEW) {
			// The prefix is the initial name (or "report") plus "-", and createTempFile adds a
			// random part; the prefix must be at least three characters, so a name shorter than
			// two characters makes it throw IllegalArgumentException. deleteOnExit removes the
			// file when the JVM ends.
			f = File.createTempFile(Objects.requireNonNullElse(initialFileName, "report") + "-", ".pdf");
			f.deleteOnExit();
		} else {
			// The FileChooser must be shown on the JavaFX application thread, hence a Callable;
			// the chooser and extension match the exporter that export picks for the type.
			Callable<File> choose = () -> {
				FileChooser fc = switch (printType) {
					case WORD -> FileChooserUtil.getFileChooserWord(file);
					case EXCEL -> FileChooserUtil.getFileChooserExcel(file);
					default -> FileChooserUtil.getFileChooserPDF(file);
				};
				String ext = switch (printType) {
					case WORD -> FileChooserUtil.FILE_EXTENSION_DOCX;
					case EXCEL -> FileChooserUtil.FILE_EXTENSION_XLSX;
					default -> FileChooserUtil.FILE_EXTENSION_PDF;
				};
				if (initialFileName != null) {
					// The extension is appended here, so initialFileName is passed without one.
					fc.setInitialFileName(initialFileName + ext);
				}
				File chosen = fc.showSaveDialog(window);
				if (chosen != null) {
					// Remembers the chosen folder for the next dialog.
					FileChooserUtil.setInitialDirectory(chosen);
				}
				return chosen;
			};
			// On the FX thread the dialog is shown directly, because queueing it and waiting in
			// get there would block the thread that has to run it. From a worker thread it is
			// queued with runLater, and the worker waits in get until the user has chosen.
			if (Platform.isFxApplicationThread()) {
				f = choose.call();
			} else {
				FutureTask<File> task = new FutureTask<>(choose);
				Platform.runLater(task);
				// An exception thrown by the dialog code arrives here wrapped in
				// ExecutionException.
				f = task.get();
			}
		}
		// With a cancelled dialog nothing is written or opened.
		if (f == null) {
			return;
		}
		export(prints, printType, f);
		LOGGER.info("Report written to " + f);
		// Handed to FileOperations.openFile for every type, previews included.
		FileOperations.openFile(f);
	}

	// ------------------------------------------------------------------------------------------
	// filters
	// ------------------------------------------------------------------------------------------

	/**
	 * The positions holding new-price (Sternchen) leaves of the given kind; parents stay with
	 * their matching children only. The returned list is new, the kept positions are the given
	 * ones with their child lists narrowed.
	 */
	public static List<LeistungPosition> filterNeupreise(List<LeistungPosition> leistungen, InfoType infoType) {
		List<LeistungPosition> result = new ArrayList<>();
		for (LeistungPosition lp : leistungen) {
			// A position without children is a leaf and is judged by itself; a position with
			// children is kept only through its kept children.
			if (lp.getLeistung().isEmpty()) {
				// isNeupreis may be null; only TRUE counts.
				boolean neupreis = Boolean.TRUE.equals(lp.isNeupreis());
				boolean pa = PositionUtil.hasPreisanalyse(lp);
				// The switch is exhaustive over InfoType, so a new constant needs a case here.
				// Example: a new-price leaf without price analysis matches STERNCHENPOSITION and
				// STERNCHENPOSITION_WITHOUT_PREISANALYSE, but not
				// STERNCHENPOSITION_WITH_PREISANALYSE.
				boolean match = neupreis && switch (infoType) {
					case STERNCHENPOSITION -> true;
					case STERNCHENPOSITION_WITH_PREISANALYSE -> pa;
					case STERNCHENPOSITION_WITHOUT_PREISANALYSE -> !pa;
				};
				if (match) result.add(lp);
			} else {
				List<LeistungPosition> children = filterNeupreise(lp.getLeistung(), infoType);
				if (!children.isEmpty()) {
					// The contents are replaced, not the list object the position holds; a parent
					// whose whole subtree has no match is dropped.
					lp.getLeistung().clear();
					lp.getLeistung().addAll(children);
					result.add(lp);
				}
			}
		}
		return result;
	}

	/** Applies the filters of the dialog's filter tab to a copy of the project. */
	static void filterProject(Project proj, PrintOptions po) {
		// The filters run in this order, each on what the previous ones left: group value,
		// position type, Bauteil, new-price kind, kodex list, and last the removal of the SOA
		// data.
		if (value(po, PrintOptionsKey.GRUPPE_FILTER) instanceof GruppenWert gw && gw.gruppe != null) {
			Gruppe ta = ProjectUtil.getInformation(proj).getTeilabschnitt();
			// Tells LeistungPositionUtil.filter whether the chosen group is the project's
			// Teilabschnitt; ids are compared with equalsString.
			boolean isTeilabschnitt = ta != null && LeistungPositionUtil.equalsString(ta.getId(), gw.gruppe.getId());
			LeistungPositionUtil.filter(proj.getLeistung(), gw, isTeilabschnitt, false);
			for (Bauteil bt : proj.getBauteil()) {
				LeistungPositionUtil.filter(bt.getLeistung(), gw, isTeilabschnitt, false);
			}
		}
		if (value(po, PrintOptionsKey.LEISTUNG_FILTER) instanceof LeistungTypI18N lt && lt.lt != null) {
			LeistungPositionUtil.filterTyp(proj.getLeistung(), lt.lt);
			for (Bauteil bt : proj.getBauteil()) {
				LeistungPositionUtil.filterTyp(bt.getLeistung(), lt.lt);
			}
		}
		if (value(po, PrintOptionsKey.BAUTEIL_FILTER) instanceof BauteilWahl btw && btw.bauteil != null) {
			// Choosing a Bauteil drops the project-level positions and every other Bauteil. They
			// are matched by UUID because the Bauteil in the option belongs to the open project,
			// not to this copy.
			proj.getLeistung().clear();
			proj.getBauteil().removeIf(bt -> !Objects.equals(bt.getUuid(), btw.bauteil.getUuid()));
		}
		if (value(po, PrintOptionsKey.POSITION_FILTER) instanceof InfoType it) {
			List<LeistungPosition> l = filterNeupreise(proj.getLeistung(), it);
			proj.getLeistung().clear();
			proj.getLeistung().addAll(l);
			for (Bauteil bt : proj.getBauteil()) {
				List<LeistungPosition> lb = filterNeupreise(bt.getLeistung(), it);
				bt.getLeistung().clear();
				bt.getLeistung().addAll(lb);
			}
		}
		// An empty kodex list means no kodex filter; elements are compared as their String.valueOf
		// text.
		if (value(po, PrintOptionsKey.KODEX_FILTER) instanceof List<?> kodexe && !kodexe.isEmpty()) {
			List<String> ks = kodexe.stream().map(String::valueOf).toList();
			List<LeistungPosition> l = LeistungPositionUtil.filterKodexe(proj.getLeistung(), ks);
			proj.getLeistung().clear();
			proj.getLeistung().addAll(l);
			for (Bauteil bt : proj.getBauteil()) {
				List<LeistungPosition> lb = LeistungPositionUtil.filterKodexe(bt.getLeistung(), ks);
				bt.getLeistung().clear();
				bt.getLeistung().addAll(lb);
			}
		}
		// Runs last, on the already filtered copy.
		if (bool(po, PrintOptionsKey.IGNORE_SOA, false)) {
			ProjectUtil.doDeleteAusschreibungSOA(proj);
		}
	}

	/** The name of the value a position has in the given group, "" if it has none. */
	static String gruppenWert(LeistungPosition lp, Gruppe g) {
		// A null group gives null, not "".
		if (g == null) {
			return null;
		}
		for (PositionGruppe pg : lp.getGruppe()) {
			// A reference whose value id is not among the group's values is passed over; if no
			// reference resolves, the result is "".
			if (Objects.equals(pg.getRef(), g.getId())) {
				for (Gruppe.Wert w : g.getWert()) {
					if (Objects.equals(w.getId(), pg.getWertRef())) return w.getName();
				}
			}
		}
		return "";
	}

	static Gruppe gruppe(PrintOptions po, PrintOptionsKey key) {
		return value(po, key) instanceof GruppenWahl gw ? gw.gruppe() : null;
	}

	// ------------------------------------------------------------------------------------------
	// Leistungsverzeichnis, Massenberechnung, Kostenberechnung
	// ------------------------------------------------------------------------------------------

	public static void printLeistungen(Window window, ProjectCache projectCache, PrintType printType, String initialFileName,
			File file, PrintOptions printOptions, AngebotUtil.AngebotSummary angebotSummary) throws Exception {
		// The project is embedded only for PDF, not for preview, Word or Excel.
		List<JasperPrint> prints = createLeistungen(projectCache, printOptions, angebotSummary, printType == PrintType.PDF);
		output(window, prints, printType, initialFileName, file);
	}

	/**
	 * The Leistungsverzeichnis in all its forms (with prices, quantities, calculations, costs), as
	 * the options ask, after the title page and followed by the cost summaries asked for. With
	 * embedProject the positions are put into the PDF as an invisible envelope that
	 * ExportImportPDF reads back.
	 */
	static List<JasperPrint> createLeistungen(ProjectCache projectCache, PrintOptions po, AngebotUtil.AngebotSummary angebotSummary,
			boolean embedProject) throws Exception {
		Language.Language1 l1 = language1(po);
		Language.Language2 l2 = language2(po);
		Project base = projectCache.getProject();
		// A chosen Variante replaces the base with a copy updated from it; this unfiltered base is
		// also what gets embedded.
		if (value(po, PrintOptionsKey.VARIANTE) instanceof VarianteWahl vw && vw.variante != null) {
			base = VarianteUtil.getProjectCopyUpdateFromVariante(base, vw.variante);
		}
		// The filters work on a deep copy, so the open project stays unchanged.
		Project proj = ProjectSerDes.deepCopyJAXB(base);
		filterProject(proj, po);
		ProjectCache pc = new ProjectCache(proj);
		List<LeistungPosition> leistungen = pc.getLeistungenAllMergedAndSorted();

		// Parameters come from the open project, so the title, project data and contacts are the
		// same whatever the filters are.
		Map<String, Object> params = getDefaultParameters(projectCache.getProject(), po, l1, l2);
		// These flags reach the design as Boolean parameters under their key names; only
		// WITH_EINHEIT defaults to true, as in LvOptions.
		for (PrintOptionsKey k : List.of(PrintOptionsKey.WITH_GESAMTMASSE, PrintOptionsKey.WITH_EINHEITSPREIS, PrintOptionsKey.WITH_GESAMTBETRAG,
				PrintOptionsKey.WITH_EINHEIT, PrintOptionsKey.WITH_MASSENBERECHNUNG, PrintOptionsKey.WITH_FORTLAUFENDE_NR)) {
			params.put(k.name(), bool(po, k, k == PrintOptionsKey.WITH_EINHEIT));
		}
		LvOptions o = new LvOptions(po, l1, l2);
		List<MassenBean> beans = new ArrayList<>();
		// new int[1] is a counter shared by all recursion levels, so the running number continues
		// through the tree.
		addMassenBeans(beans, leistungen, null, pc, o, new int[1]);
		if (o.g1 != null || o.g2 != null || o.g3 != null || o.gruppierung != null) {
			// listed by group values: headings and sub totals of the position tree no longer fit
			beans.removeIf(b -> b.getLeistungTyp() == null);
			// Sort keys are Baulos, Gewerk and Teilabschnitt, then Kategorie only when a grouping
			// is chosen; nulls count as "". List.sort is stable, so rows with equal keys keep
			// their tree order.
			Comparator<MassenBean> byGroups = Comparator.comparing((MassenBean b) -> Objects.requireNonNullElse(b.getBaulos(), ""))
					.thenComparing(b -> Objects.requireNonNullElse(b.getGewerk(), ""))
					.thenComparing(b -> Objects.requireNonNullElse(b.getTeilabschnitt(), ""));
			beans.sort(o.gruppierung == null ? byGroups : byGroups.thenComparing(b -> Objects.requireNonNullElse(b.getKategorie(), "")));
		}
		// The total always comes from the filtered copy, but it is passed only with
		// WITH_GESAMTBETRAG.
		BigDecimal gesamt = LeistungPositionUtil.getGesamtsumme(leistungen, pc);
		params.put("GESAMTBETRAG", bool(po, PrintOptionsKey.WITH_GESAMTBETRAG, false) ? gesamt : null);
		if (angebotSummary != null) {
			params.put("ANGEBOT_SUMME", angebotSummary.sumGesamt);
			params.put("ANGEBOT_DELTA", angebotSummary.deltaGesamt);
		}
		if (embedProject) {
			// The unfiltered base and the options are handed to the export.
			params.put("EXPORT", ExportImportPDF.exportLeistungen(base, po));
		}

		List<JasperPrint> prints = new ArrayList<>();
		if (bool(po, PrintOptionsKey.WITH_TITELBLATT, false)) {
			prints.add(titelblatt(projectCache.getProject(), params, l1, l2, false));
		}
		prints.add(fill(REPORT_LV_KOSTEN_MASSEN_JRXML, ConfigurationUtil.ID_REPORT_AUSSCHREIBUNG_LV_KOSTEN_MASSEN, params, beans));
		// OHNE or an unset option adds no cost summary; KATEGORIE_UNTERKATEGORIE includes sub
		// categories, any other value only main categories. No groups are passed, so the summary
		// covers the filtered project as one block.
		if (value(po, PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_DETAILS2) instanceof LeistungsgruppenDetails2 d2
				&& d2 != LeistungsgruppenDetails2.OHNE) {
			List<KostenLeistungsgruppeBean> kl = kostenLeistungsgruppen(pc, List.of(), d2 == LeistungsgruppenDetails2.KATEGORIE_UNTERKATEGORIE, l1, l2);
			prints.add(fill(REPORT_KOSTEN_LEISTUNGSGRUPPEN_JRXML, ConfigurationUtil.ID_REPORT_AUSSCHREIBUNG_KOSTEN_LEISTUNGSGRUPPEN, params, kl));
		}
		if (bool(po, PrintOptionsKey.WITH_PROJEKTKOSTEN, false)) {
			// Project costs come from the open project, not the filtered copy, and without a cost
			// breakdown group.
			prints.add(fill(REPORT_PROJEKTKOSTEN_JRXML, ConfigurationUtil.ID_REPORT_AUSSCHREIBUNG_PROJEKTKOSTEN, params,
					projektkosten(projectCache.getProject(), null, l1, l2)));
		}
		return prints;
	}

	/** The options of the Leistungsverzeichnis reports, read once. */
	static final class LvOptions {
		final Language.Language1 l1;
		final Language.Language2 l2;
		final String lang1;
		final String lang2;
		final String kodexSeparator;
		final boolean gesamtmasse, einheitspreis, ausgeschrieben, deltaInfo, eingabefelder, gesamtbetrag, einheit,
				massenberechnung, teilabschnitt, zwischensumme, image, langtext, zusatzinfo, zusatzvermerk, fortlaufendeNr,
				ohneVortexte, ignoreSoa;
		/**
		 * Null when not chosen; g1, g2 and g3 fill Baulos, Gewerk and Teilabschnitt of the beans,
		 * and gruppierung overrides their category.
		 */
		final Gruppe g1, g2, g3, gruppierung;

		/**
		 * Every flag defaults to false except einheit. lang2 is null without a second language,
		 * which makes every second-language lookup give null.
		 */
		LvOptions(PrintOptions po, Language.Language1 l1, Language.Language2 l2) {
			this.l1 = l1;
			this.l2 = l2;
			this.lang1 = l1.lang;
			this.lang2 = PrintManager.lang2(l2);
			this.kodexSeparator = string(po, PrintOptionsKey.KODEX_SEPARATOR);
			gesamtmasse = bool(po, PrintOptionsKey.WITH_GESAMTMASSE, false);
			einheitspreis = bool(po, PrintOptionsKey.WITH_EINHEITSPREIS, false);
			ausgeschrieben = bool(po, PrintOptionsKey.WITH_EINHEITSPREIS_AUSGESCHRIEBEN, false);
			deltaInfo = bool(po, PrintOptionsKey.WITH_EINHEITSPREIS_DELTA_INFO, false);
			eingabefelder = bool(po, PrintOptionsKey.WITH_ANGEBOT_EINGABEFELDER, false);
			gesamtbetrag = bool(po, PrintOptionsKey.WITH_GESAMTBETRAG, false);
			einheit = bool(po, PrintOptionsKey.WITH_EINHEIT, true);
			massenberechnung = bool(po, PrintOptionsKey.WITH_MASSENBERECHNUNG, false);
			teilabschnitt = bool(po, PrintOptionsKey.WITH_MASSENBERECHNUNG_TEILABSCHNITT, false);
			zwischensumme = bool(po, PrintOptionsKey.WITH_ZWISCHENSUMME, false);
			image = bool(po, PrintOptionsKey.WITH_IMAGE, false);
			langtext = bool(po, PrintOptionsKey.WITH_LANGTEXT, false);
			zusatzinfo = bool(po, PrintOptionsKey.WITH_ZUSATZINFO, false);
			zusatzvermerk = bool(po, PrintOptionsKey.WITH_ZUSATZVERMERK, false);
			fortlaufendeNr = bool(po, PrintOptionsKey.WITH_FORTLAUFENDE_NR, false);
			ohneVortexte = bool(po, PrintOptionsKey.WITHOUT_VORTEXTE, false);
			ignoreSoa = bool(po, PrintOptionsKey.IGNORE_SOA, false);
			g1 = gruppe(po, PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_GRUPPE1);
			g2 = gruppe(po, PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_GRUPPE2);
			g3 = gruppe(po, PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_GRUPPE3);
			gruppierung = gruppe(po, PrintOptionsKey.GRUPPIERUNG);
		}
	}

	/**
	 * Example: a new-price eventual position gets the star symbol followed by " [EV]", and a plain
	 * position gets "".
	 */
	static String kodexSuffix(LeistungPosition lp) {
		String s = Boolean.TRUE.equals(lp.isNeupreis()) ? Constants.SYMBOL_STERNCHENPOSITION : "";
		return Boolean.TRUE.equals(lp.isEventualPosition()) ? s + " [EV]" : s;
	}

	/** Texts, kodex, groups and pictures of a position, as every quantity report shows them. */
	static void setPositionTexts(AbstractMassenBean b, LeistungPosition lp, String idComposed, LvOptions o, boolean image) {
		b.setKodex(idComposed, kodexSuffix(lp), o.kodexSeparator);
		Position.Beschreibung d1 = beschreibung(lp, o.lang1);
		Position.Beschreibung d2 = beschreibung(lp, o.lang2);
		b.setKurzbeschreibung1(d1 == null ? null : d1.getKurztext());
		b.setKurzbeschreibung2(d2 == null ? null : d2.getKurztext());
		// Long texts and additional information are set only when asked for; otherwise those
		// fields are left unset.
		if (o.langtext) {
			b.setLangtext1(d1 == null ? null : d1.getLangtext());
			b.setLangtext2(d2 == null ? null : d2.getLangtext());
		}
		if (o.zusatzinfo || o.zusatzvermerk) {
			b.setZusatzinfo1(zusatz(d1, o));
			b.setZusatzinfo2(zusatz(d2, o));
		}
		// With IGNORE_SOA the Arbeitskategorie is not shown; a chosen grouping still sets the
		// category from its group value.
		if (!o.ignoreSoa) {
			b.setKategorie(lp.getArbeitskategorie());
		}
		// Set after the Arbeitskategorie, so the grouping value wins when both apply.
		if (o.gruppierung != null) {
			b.setKategorie(gruppenWert(lp, o.gruppierung));
		}
		b.setBaulos(gruppenWert(lp, o.g1));
		b.setGewerk(gruppenWert(lp, o.g2));
		b.setTeilabschnitt(gruppenWert(lp, o.g3));
		// At most seven pictures are passed; any further ones are not printed.
		if (image) {
			List<byte[]> bilder = lp.getBild();
			if (bilder.size() > 0) b.setBild1(bilder.get(0));
			if (bilder.size() > 1) b.setBild2(bilder.get(1));
			if (bilder.size() > 2) b.setBild3(bilder.get(2));
			if (bilder.size() > 3) b.setBild4(bilder.get(3));
			if (bilder.size() > 4) b.setBild5(bilder.get(4));
			if (bilder.size() > 5) b.setBild6(bilder.get(5));
			if (bilder.size() > 6) b.setBild7(bilder.get(6));
		}
	}

	private static String zusatz(Position.Beschreibung d, LvOptions o) {
		if (d == null) {
			return null;
		}
		String s = null;
		// Example: Zusatzinfo "A" and Zusatzvermerk "B" with both options give "A\nB"; a blank
		// Zusatzinfo gives just "B", and a blank Zusatzvermerk is ignored.
		if (o.zusatzinfo) s = d.getZusatzinfo();
		if (o.zusatzvermerk && d.getZusatzvermerk() != null && !d.getZusatzvermerk().isBlank()) {
			s = s == null || s.isBlank() ? d.getZusatzvermerk() : s + "\n" + d.getZusatzvermerk();
		}
		return s;
	}

	/** The quantity lines of a position: description, formula and result, one a line. */
	static String massenberechnung(List<? extends Masse> massen, ProjectCache pc, String lang, boolean withTeilabschnitt,
			BigDecimal einheitspreis, boolean withDatum) {
		StringBuilder sb = new StringBuilder();
		Gruppe ta = pc.getInformation().getTeilabschnitt();
		for (Masse m : massen) {
			BigDecimal bd = MassenUtil.getMasse(m, pc);
			String formel = MassenUtil.getFormel(m, pc);
			// Quantities with neither a result nor a formula are skipped.
			if (bd == null && (formel == null || formel.isBlank())) {
				continue;
			}
			// Each line reads "[value] description  formula = result  → amount", with parts left
			// out when empty. Example: description "Wand", formula "2*3" and result 6.000 give
			// "Wand  2*3 = 6".
			if (sb.length() > 0) sb.append('\n');
			if (withDatum && m instanceof MasseBaufortschritt mbf && mbf.getDatum() != null) {
				// The date appears only for Baufortschritt quantities that have one.
				sb.append(new SimpleDateFormat(DATE_FORMAT).format(TimeUtil.asDate(mbf.getDatum()))).append("  ");
			}
			if (withTeilabschnitt && m.getTeilabschnitt() != null && ta != null) {
				for (Gruppe.Wert w : ta.getWert()) {
					// The Teilabschnitt value name is looked up by id among the project's
					// Teilabschnitt values; an unknown id adds nothing.
					if (Objects.equals(w.getId(), m.getTeilabschnitt())) sb.append('[').append(w.getName()).append("] ");
				}
			}
			String desc = text(m.getBeschreibung(), lang);
			if (desc != null && !desc.isBlank()) sb.append(desc).append("  ");
			if (formel != null && !formel.isBlank()) sb.append(formel).append(" = ");
			// stripTrailingZeros can leave an exponent (600.00 becomes 6E+2), which toPlainString
			// turns back into "600".
			sb.append(bd == null ? "" : bd.stripTrailingZeros().toPlainString());
			if (einheitspreis != null && bd != null) {
				sb.append("  → ").append(BigDecimalUtil.multiply2(bd, einheitspreis).toPlainString());
			}
		}
		// Null rather than empty text when nothing was written.
		return sb.length() == 0 ? null : sb.toString();
	}

	/** The amount in words in the given language, for example "zwölf Komma fünf". */
	static String inWorten(BigDecimal bd, String lang) {
		if (bd == null || lang == null) {
			return null;
		}
		// Italian only for the code "it"; any other language code is spelled out in German.
		Locale locale = "it".equals(lang) ? Locale.ITALIAN : Locale.GERMAN;
		// The amount is first rounded with BigDecimalUtil.round2, and any soft hyphen (U+00AD) in
		// the spelled text is removed.
		return new RuleBasedNumberFormat(locale, RuleBasedNumberFormat.SPELLOUT).format(BigDecimalUtil.round2(bd)).replace("\u00ad", "");
	}

	static void addMassenBeans(List<MassenBean> beans, List<LeistungPosition> leistungen, String parentId, ProjectCache pc,
			LvOptions o, int[] nr) {
		for (LeistungPosition lp : leistungen) {
			// Example: leaf 003 under 02 under 01 gets the id "01.02.003".
			String id = parentId == null ? lp.getId() : parentId + "." + lp.getId();
			boolean leaf = lp.getLeistung().isEmpty();
			// Without Vortexte a parent gets no row of its own and no sub total; its children are
			// listed directly.
			if (!leaf && o.ohneVortexte) {
				addMassenBeans(beans, lp.getLeistung(), id, pc, o, nr);
				continue;
			}
			MassenBean b = new MassenBean();
			setPositionTexts(b, lp, id, o, o.image);
			// Only leaves carry type, number, unit, quantity, price and amount. Parent rows hold
			// texts only, and their null LeistungTyp is what the group sort in createLeistungen
			// removes.
			if (leaf) {
				b.setLeistungTyp(lp.getTyp(), o.l1, o.l2);
				// The counter advances only on leaves.
				if (o.fortlaufendeNr) b.setNr(String.valueOf(++nr[0]));
				if (o.einheit) b.setMasseinheit1_2(masseinheit(lp.getMasseinheit(), o.lang1), masseinheit(lp.getMasseinheit(), o.lang2));
				BigDecimal masse = PositionUtil.getMasse(lp, pc);
				if (o.gesamtmasse) b.setGesamtmasse(masse);
				BigDecimal ep = PositionUtil.getEinheitspreisIncludingDelta(lp);
				// With input fields the price is set even without WITH_EINHEITSPREIS, and the
				// Strich flag carries the input-field choice.
				if (o.einheitspreis || o.eingabefelder) {
					b.setEinheitspreis(ep);
					b.setEinheitspreisStrich(o.eingabefelder);
				}
				if (o.einheitspreis && o.ausgeschrieben) {
					b.setEinheitspreis1(inWorten(ep, o.lang1));
					b.setEinheitspreis2(inWorten(ep, o.lang2));
				}
				if (o.deltaInfo && lp.getInfos() != null) {
					// The delta note is read from the position's own Infos under the option's key
					// name and shown as the first quantity description.
					String info = InfosUtil.getString(lp.getInfos(), PrintOptionsKey.WITH_EINHEITSPREIS_DELTA_INFO.name());
					if (info != null) b.setMassenbeschreibung1(info);
				}
				if (o.gesamtbetrag) b.setGesamtbetrag(PositionUtil.getBetrag(lp, pc));
				if (o.massenberechnung) b.setMassenberechnung(massenberechnung(lp.getMasse(), pc, o.lang1, o.teilabschnitt, null, false));
			}
			beans.add(b);
			if (!leaf) {
				addMassenBeans(beans, lp.getLeistung(), id, pc, o, nr);
				// Sub totals only after top-level parents, computed from that parent alone.
				if (o.zwischensumme && parentId == null) {
					MassenBean sum = new MassenBean();
					sum.setKodex(id, null, o.kodexSeparator);
					sum.setKurzbeschreibung1(o.l1 == Language.Language1.Italienisch ? "Subtotale" : "Zwischensumme");
					sum.setGesamtbetrag(LeistungPositionUtil.getGesamtsumme(List.of(lp), pc));
					beans.add(sum);
				}
			}
		}
	}

	// ------------------------------------------------------------------------------------------
	// Preisanalyse
	// ------------------------------------------------------------------------------------------

	public static void printPreisanalyse(Window window, ProjectCache projectCache, PrintType printType, File file,
			PrintOptions printOptions, PreisanalyseUtil.PreisanalyseTyp paTyp) throws Exception {
		output(window, createPreisanalyse(projectCache, printOptions, paTyp), printType,
				getFileName(projectCache.getProject(), "de", "Preisanalyse"), file);
	}

	static List<JasperPrint> createPreisanalyse(ProjectCache projectCache, PrintOptions po, PreisanalyseUtil.PreisanalyseTyp paTyp)
			throws Exception {
		Language.Language1 l1 = language1(po);
		Language.Language2 l2 = language2(po);
		// -1 when no Neupreis-Protokoll is chosen.
		int npId = value(po, PrintOptionsKey.PREISANALYSE_NEUPREIS_PROTOKOLL) instanceof NeupreisProtokollWahl npw ? npw.npId : -1;
		List<PreisanalyseUtil.PreisanalyseLeistung> pas = PreisanalyseUtil.collectPreisanalyseLeistungen(projectCache.getProject(), paTyp,
				npId, bool(po, PrintOptionsKey.PREISANALYSE_NUR_STERNCHENPOSITIONEN, true));
		List<PreisanalyseBean> beans = new ArrayList<>();
		for (PreisanalyseUtil.PreisanalyseLeistung pa : pas) {
			// A null type prints every analysis line of the position. Parent description defaults
			// to on; the other extras default to off.
			collectPreisanalyseBean(beans, null, pa.kodex, pa.masse, pa.lp, pa.parent, l1, l2,
					bool(po, PrintOptionsKey.WITH_ZUSATZINFO, false), bool(po, PrintOptionsKey.WITH_ZUSATZVERMERK, false),
					bool(po, PrintOptionsKey.WITH_IMAGE, false), bool(po, PrintOptionsKey.PREISANALYSE_WITH_DELTA, false),
					bool(po, PrintOptionsKey.PREISANALYSE_WITH_DESCRIPTION_PARENT, true),
					bool(po, PrintOptionsKey.PREISANALYSE_KOSTEN_AUSSCHREIBUNG, false), bool(po, PrintOptionsKey.WITH_BEMERKUNG, false));
		}
		Map<String, Object> params = getDefaultParameters(projectCache.getProject(), po, l1, l2);
		List<JasperPrint> prints = new ArrayList<>();
		if (bool(po, PrintOptionsKey.WITH_TITELBLATT, false)) {
			prints.add(titelblatt(projectCache.getProject(), params, l1, l2, false));
		}
		prints.add(fill(REPORT_PREISANALYSE_JRXML, ConfigurationUtil.ID_REPORT_AUSSCHREIBUNG_PREISANALYSE, params, beans));
		return prints;
	}

	/**
	 * Adds one row for each analysis line of the position (only those of the given type, when
	 * one is given): the position's kodex, texts and quantity with the line's price, quantity and
	 * the percentages for safety, general costs and profit. withDelta adds the line's delta to
	 * its description; kostenAusschreibung adds the position's total of the tender as Berechnung.
	 */
	public static void collectPreisanalyseBean(List<PreisanalyseBean> beans, String preisanalyseTyp, String kodex, BigDecimal masse,
			LeistungPosition lp, LeistungPosition parent, Language.Language1 language1, Language.Language2 language2,
			boolean withZusatzinfo, boolean withZusatzvermerk, boolean withImage, boolean withDelta,
			boolean withDescriptionParent, boolean kostenAusschreibung, boolean withBemerkung) {
		String lang1 = language1.lang;
		String lang2 = lang2(language2);
		Position.Beschreibung d1 = beschreibung(lp, lang1);
		Position.Beschreibung d2 = beschreibung(lp, lang2);
		// The parent's short text comes before the position's own when withDescriptionParent is
		// set.
		Position.Beschreibung p1 = parent == null || !withDescriptionParent ? null : beschreibung(parent, lang1);
		Position.Beschreibung p2 = parent == null || !withDescriptionParent ? null : beschreibung(parent, lang2);
		String kodexB1 = join(p1 == null ? null : p1.getKurztext(), d1 == null ? null : d1.getKurztext());
		String kodexB2 = join(p2 == null ? null : p2.getKurztext(), d2 == null ? null : d2.getKurztext());
		if (d1 != null && withZusatzinfo) kodexB1 = join(kodexB1, d1.getZusatzinfo());
		if (d2 != null && withZusatzinfo) kodexB2 = join(kodexB2, d2.getZusatzinfo());
		if (d1 != null && withZusatzvermerk) kodexB1 = join(kodexB1, d1.getZusatzvermerk());
		if (d2 != null && withZusatzvermerk) kodexB2 = join(kodexB2, d2.getZusatzvermerk());
		// Sorted on a copy, so the position's own list keeps its order.
		List<Preisanalyse> list = new ArrayList<>(lp.getPreisanalyse());
		if (PreisanalyseUtil.isSortBasedOnKodexRequired(list)) {
			PreisanalyseUtil.sortBasedOnKodex(list);
		}
		for (Preisanalyse pa : list) {
			if (preisanalyseTyp != null && !preisanalyseTyp.equals(pa.getTyp())) {
				continue;
			}
			PreisanalyseBean b = new PreisanalyseBean();
			b.setKodex(kodex);
			b.setKodexBeschreibung1(kodexB1);
			b.setKodexBeschreibung2(kodexB2);
			b.setKodexMasse(masse);
			b.setKodexMasseEinheit1_2(masseinheit(lp.getMasseinheit(), lang1), masseinheit(lp.getMasseinheit(), lang2));
			b.setObergruppe(pa.getTyp());
			b.setGruppe(pa.getKategorie());
			b.setEinheitpreis(PreisanalyseUtil.getEinheitspreis(pa));
			b.setMassenberechnung(pa.getMasse());
			b.setMasseEinheit1_2(masseinheit(pa.getMasseinheit(), lang1), masseinheit(pa.getMasseinheit(), lang2));
			b.setSicherheit(pa.getSicherheit());
			b.setAllgemeinspesen(pa.getAllgemeinspesen());
			b.setUnternehmergewinn(pa.getUnternehmergewinn());
			// With kostenAusschreibung the line amount is multiplied by the position's quantity,
			// and without a quantity it stays the single amount. Example: amount 12.50 and
			// quantity 4 give 50.
			b.setBerechnung(kostenAusschreibung && masse != null ? BigDecimalUtil.multiply2(masse, PreisanalyseUtil.getBetrag(pa))
					: PreisanalyseUtil.getBetrag(pa));
			String b1 = text(pa.getBeschreibung(), lang1);
			String b2 = text(pa.getBeschreibung(), lang2);
			if (withDelta && pa.getEinheitspreisDelta() != null) {
				String delta = PreisanalyseUtil.getDeltaEinheitspreis(PreisanalyseUtil.getEinheitspreisWithoutDelta(pa), pa.getEinheitspreisDelta());
				b1 = join(b1, delta);
				// The delta joins the second text only when that text exists, so a missing second
				// language stays null, while a missing first text becomes the delta alone.
				b2 = b2 == null ? null : join(b2, delta);
			}
			b.setBeschreibung1(b1);
			b.setBeschreibung2(b2);
			if (withBemerkung) b.setBemerkung(pa.getBemerkung());
			if (withImage) {
				List<byte[]> bilder = lp.getBild();
				// Only the first two pictures are used here.
				if (bilder.size() > 0) b.setBild1(bilder.get(0));
				if (bilder.size() > 1) b.setBild2(bilder.get(1));
			}
			beans.add(b);
		}
	}

	/**
	 * Blank parts are dropped, and two texts are joined by a newline. Example: join(" ", "x") is
	 * "x"; when both are blank, b is returned as it is.
	 */
	private static String join(String a, String b) {
		if (a == null || a.isBlank()) return b;
		if (b == null || b.isBlank()) return a;
		return a + "\n" + b;
	}

	public static void printPreisanalyseGesamtmassen(Window window, ProjectCache projectCache, PrintType printType,
			String initialFileName, File file, PrintOptions printOptions) throws Exception {
		// No chosen Angebot passes null.
		Angebot angebot = value(printOptions, PrintOptionsKey.ANGEBOT_AUSWAHL) instanceof AngebotWahl aw ? aw.angebot() : null;
		// The body is built by DynamicJasper, not from a JRXML design; its four switches default
		// to on.
		JasperPrint jp = DynamicJasper.printPositionenUndPreisanalyse(projectCache, angebot, language1(printOptions),
				bool(printOptions, PrintOptionsKey.WITH_PREISANALYSE_DELTA_EINHEITSPREIS, true),
				bool(printOptions, PrintOptionsKey.WITH_PREISANALYSE_S_AGS_UG, true),
				bool(printOptions, PrintOptionsKey.WITH_PREISANALYSE_ERGEBNIS, true),
				bool(printOptions, PrintOptionsKey.WITH_ZUSAMMENFASSUNG, true));
		List<JasperPrint> prints = new ArrayList<>();
		if (bool(printOptions, PrintOptionsKey.WITH_TITELBLATT, false)) {
			// The default parameters are needed only for the title page, which is landscape here.
			Map<String, Object> params = getDefaultParameters(projectCache.getProject(), printOptions, language1(printOptions),
					language2(printOptions));
			prints.add(titelblatt(projectCache.getProject(), params, language1(printOptions), language2(printOptions), true));
		}
		prints.add(jp);
		output(window, prints, printType, initialFileName, file);
	}

	// ------------------------------------------------------------------------------------------
	// Variante: Vergleichstabelle
	// ------------------------------------------------------------------------------------------

	public static void printVariante(Window window, ProjectCache projectCache, PrintType printType, String initialFileName,
			File file, PrintOptions printOptions, VarianteType varianteType) throws Exception {
		output(window, createVariante(projectCache, printOptions, varianteType), printType, initialFileName, file);
	}

	/**
	 * Compares the quantities and amounts of the tender (with the prices of the Angebot or of the
	 * tender, as VARIANTE_VERGLEICH_BASIS says) with those of the chosen Variante, position by
	 * position; the summary lists the sums per type.
	 */
	static List<JasperPrint> createVariante(ProjectCache projectCache, PrintOptions po, VarianteType varianteType) throws Exception {
		Language.Language1 l1 = language1(po);
		Language.Language2 l2 = language2(po);
		// Tender side: a deep copy with the dialog filters applied.
		Project proj = ProjectSerDes.deepCopyJAXB(projectCache.getProject());
		filterProject(proj, po);
		ProjectCache pc = new ProjectCache(proj);
		Variante variante = value(po, PrintOptionsKey.VARIANTE) instanceof VarianteWahl vw ? vw.variante : null;
		// The Variante project is derived from the filtered copy, so both sides cover the same
		// positions; without a Variante the measurement book list is empty and no position shows a
		// difference.
		Project projVariante = variante == null ? null : VarianteUtil.getProjectCopyForVariante(proj, variante, true);
		List<MassbuchPosition> massbuchVariante = projVariante == null ? List.of() : projVariante.getAbrechnung().getMassbuch();
		// Angebot prices are the default; only an explicit Ausschreibung basis uses the tender
		// prices.
		boolean basisAngebot = !(value(po, PrintOptionsKey.VARIANTE_VERGLEICH_BASIS) instanceof VarianteVergeichBasis b
				&& b == VarianteVergeichBasis.Ausschreibung);
		// Called on the copy, so anything it sets up stays out of the open project.
		Angebot angebot = basisAngebot ? AngebotUtil.makeSureAngebotExistsAndIsSelected(proj) : null;
		LvOptions o = new LvOptions(po, l1, l2);
		List<MassenBean> beans = new ArrayList<>();
		addVarianteBeans(beans, pc.getLeistungenAllSortedAbrechnung(), null, pc, o, angebot, massbuchVariante);

		Map<String, Object> params = getDefaultParameters(projectCache.getProject(), po, l1, l2);
		List<VergleichstabelleZusammenfassungBean> summary = new ArrayList<>();
		// One summary row for each LeistungTyp, even without positions of that type; the Variante
		// amount is the sum of the three. Example: project 1500, plus 200 and minus -50 give 1650.
		for (LeistungTyp lt : LeistungTyp.values()) {
			VergleichstabelleZusammenfassungBean z = new VergleichstabelleZusammenfassungBean();
			z.setId(lt.name());
			z.setBeschreibung1(getTyp(lt, l1, Language.Language2.Keine));
			BigDecimal projekt = BigDecimal.ZERO, plus = BigDecimal.ZERO, minus = BigDecimal.ZERO;
			for (MassenBean b : beans) {
				// Heading rows have no type and are skipped.
				if (b.getLeistungTyp() != lt) continue;
				if (b.getGesamtbetrag() != null) projekt = projekt.add(b.getGesamtbetrag());
				if (b.getGesamtbetragDifferenzPlus() != null) plus = plus.add(b.getGesamtbetragDifferenzPlus());
				if (b.getGesamtbetragDifferenzMinus() != null) minus = minus.add(b.getGesamtbetragDifferenzMinus());
			}
			z.setBetragProjekt(projekt);
			z.setDifferenzPlus(plus);
			z.setDifferenzMinus(minus);
			z.setBetragVariante(projekt.add(plus).add(minus));
			summary.add(z);
		}
		// The summary goes to the design as a parameter; when turned off it is an empty list, not
		// null.
		params.put("ZUSAMMENFASSUNG", bool(po, PrintOptionsKey.ABRECHNUNG_ZUSAMMENFASSUNG, true) ? summary : List.of());
		// The Variante's display text comes from the VarianteWahl's toString.
		params.put("VARIANTE", variante == null ? null : value(po, PrintOptionsKey.VARIANTE).toString());
		List<JasperPrint> prints = new ArrayList<>();
		if (bool(po, PrintOptionsKey.WITH_TITELBLATT, false)) {
			prints.add(titelblatt(projectCache.getProject(), params, l1, l2, true));
		}
		// Both designs get the same beans and parameters.
		if (varianteType == VarianteType.HONORAR) {
			prints.add(fill(REPORT_VARIANTE_VERGLEICHSTABELLE_HONORAR_JRXML, ConfigurationUtil.ID_REPORT_VARIANTE_VERGLEICHSTABELLE_HONORAR,
					params, beans));
		} else {
			prints.add(fill(REPORT_VARIANTE_VERGLEICHSTABELLE_DIFFERENZ_JRXML,
					ConfigurationUtil.ID_REPORT_VARIANTE_VERGLEICHSTABELLE_DIFFERENZ, params, beans));
		}
		return prints;
	}

	private static void addVarianteBeans(List<MassenBean> beans, List<LeistungPosition> leistungen, String parentId, ProjectCache pc,
			LvOptions o, Angebot angebot, List<MassbuchPosition> massbuchVariante) {
		AusschreibungTyp at = pc.getInformation().getAusschreibungTyp();
		for (LeistungPosition lp : leistungen) {
			String id = parentId == null ? lp.getId() : parentId + "." + lp.getId();
			if (!lp.getLeistung().isEmpty()) {
				// Without Vortexte a parent adds no heading, but its children still appear.
				if (!o.ohneVortexte) {
					MassenBean h = new MassenBean();
					setPositionTexts(h, lp, id, o, false);
					beans.add(h);
				}
				addVarianteBeans(beans, lp.getLeistung(), id, pc, o, angebot, massbuchVariante);
				continue;
			}
			MassenBean b = new MassenBean();
			setPositionTexts(b, lp, id, o, o.image);
			b.setLeistungTyp(lp.getTyp(), o.l1, o.l2);
			b.setMasseinheit1_2(masseinheit(lp.getMasseinheit(), o.lang1), masseinheit(lp.getMasseinheit(), o.lang2));
			// The Angebot's unit price when comparing against an Angebot, else the tender price
			// including its delta.
			BigDecimal ep = angebot == null ? PositionUtil.getEinheitspreisIncludingDelta(lp)
					: PositionUtil.getEinheitspreisAngebot(at, angebot, lp, id);
			BigDecimal masse = PositionUtil.getMasse(lp, pc);
			b.setEinheitspreis(ep);
			b.setGesamtmasse(masse);
			// The amount is set only when both price and quantity are known.
			b.setGesamtbetrag(ep == null || masse == null ? null : BigDecimalUtil.multiply2(ep, masse));
			List<BigDecimal> plus = new ArrayList<>();
			List<BigDecimal> minus = new ArrayList<>();
			// Differences come from the Variante's measurement book entries for this kodex: each
			// positive quantity counts as plus, each negative one as minus, and zero is ignored.
			// Example: +3, -1 and +2 give plus 5 from [3, 2] and minus -1.
			for (MassbuchPosition mbp : MassbuchUtil.getMassbuchPositionenOhneGruppe(massbuchVariante, id, lp.isNeupreis(),
					lp.getTyp(), lp.getArbeitskategorie())) {
				for (MasseVariante mv : mbp.getMasseVariante()) {
					BigDecimal bd = MassenUtil.getMasse(mv, pc);
					if (bd != null && bd.signum() > 0) plus.add(bd);
					if (bd != null && bd.signum() < 0) minus.add(bd);
				}
			}
			if (!plus.isEmpty()) b.setGesamtmasseDifferenzPlus(plus.stream().reduce(BigDecimal.ZERO, BigDecimal::add), plus);
			if (!minus.isEmpty()) b.setGesamtmasseDifferenzMinus(minus.stream().reduce(BigDecimal.ZERO, BigDecimal::add), minus);
			if (!plus.isEmpty() || !minus.isEmpty()) {
				// The Variante quantity is the tender quantity plus the bean's summed difference,
				// with a missing value counting as 0; it is set only when there is a difference.
				b.setGesamtmasseVariante(Objects.requireNonNullElse(masse, BigDecimal.ZERO).add(Objects.requireNonNullElse(b.getGesamtmasseDifferenz(), BigDecimal.ZERO)));
			}
			beans.add(b);
		}
	}

	// ------------------------------------------------------------------------------------------
	// Angebot: Vergleich
	// ------------------------------------------------------------------------------------------

	public static void printAngebotVergleich(Window window, ProjectCache projectCache, PrintType printType, String initialFileName,
			File file, PrintOptions printOptions) throws Exception {
		output(window, createAngebotVergleich(projectCache, printOptions), printType, initialFileName, file);
	}

	/** Each Angebot position by position against the tender, grouped by Angebot. */
	static List<JasperPrint> createAngebotVergleich(ProjectCache projectCache, PrintOptions po) throws Exception {
		Language.Language1 l1 = language1(po);
		Language.Language2 l2 = language2(po);
		LvOptions o = new LvOptions(po, l1, l2);
		AusschreibungTyp at = projectCache.getInformation().getAusschreibungTyp();
		List<AngebotBean> beans = new ArrayList<>();
		// The dialog filters are not applied here; every Angebot in project order adds one row per
		// leaf of the open project, with its name in the category field.
		for (Angebot angebot : projectCache.getProject().getAngebot()) {
			addAngebotBeans(beans, projectCache.getLeistungenAllMergedAndSorted(), null, projectCache, o, angebot, at);
		}
		Map<String, Object> params = getDefaultParameters(projectCache.getProject(), po, l1, l2);
		List<JasperPrint> prints = new ArrayList<>();
		if (bool(po, PrintOptionsKey.WITH_TITELBLATT, false)) {
			prints.add(titelblatt(projectCache.getProject(), params, l1, l2, false));
		}
		prints.add(fill(REPORT_ANGEBOT_VERGLEICH_JRXML, ConfigurationUtil.ID_REPORT_ANGEBOT_VERGLEICH, params, beans));
		return prints;
	}

	private static void addAngebotBeans(List<AngebotBean> beans, List<LeistungPosition> leistungen, String parentId, ProjectCache pc,
			LvOptions o, Angebot angebot, AusschreibungTyp at) {
		for (LeistungPosition lp : leistungen) {
			String id = parentId == null ? lp.getId() : parentId + "." + lp.getId();
			if (!lp.getLeistung().isEmpty()) {
				addAngebotBeans(beans, lp.getLeistung(), id, pc, o, angebot, at);
				continue;
			}
			AngebotBean b = new AngebotBean();
			b.setKategorie(angebot.getName());
			// The new-price and eventual marks are appended to the kodex before the separator is
			// applied.
			b.setKodex(id + kodexSuffix(lp), o.kodexSeparator);
			b.setTyp(getTyp(lp.getTyp(), o.l1, o.l2));
			Position.Beschreibung d1 = beschreibung(lp, o.lang1);
			Position.Beschreibung d2 = beschreibung(lp, o.lang2);
			b.setKurzbeschreibung1(d1 == null ? null : d1.getKurztext());
			b.setKurzbeschreibung2(d2 == null ? null : d2.getKurztext());
			b.setMasse(PositionUtil.getMasse(lp, pc));
			b.setMasseinheit1_2(masseinheit(lp.getMasseinheit(), o.lang1), masseinheit(lp.getMasseinheit(), o.lang2));
			b.setEinheitspreisAusschreibung(PositionUtil.getEinheitspreisIncludingDelta(lp));
			b.setBetragAusschreibung(PositionUtil.getBetrag(lp, pc));
			b.setEinheitspreisAngebot(PositionUtil.getEinheitspreisAngebot(at, angebot, lp, id));
			b.setBetragAngebot(PositionUtil.getBetragAngebot(at, angebot, lp, id, pc));
			beans.add(b);
		}
	}

	// ------------------------------------------------------------------------------------------
	// Projektkosten, Kosten Leistungsgruppen, Lohnkostenanteil
	// ------------------------------------------------------------------------------------------

	public static void printProjektkosten(Window window, Project proj, PrintType printType, File file, PrintOptions printOptions)
			throws Exception {
		Language.Language1 l1 = language1(printOptions);
		Language.Language2 l2 = language2(printOptions);
		// Only a GruppenWert with a group counts as cost breakdown; otherwise null is passed for
		// the whole project.
		GruppenWert gw = value(printOptions, PrintOptionsKey.KOSTENGLIEDERUNG) instanceof GruppenWert g && g.gruppe != null ? g : null;
		Map<String, Object> params = getDefaultParameters(proj, printOptions, l1, l2);
		List<JasperPrint> prints = new ArrayList<>();
		if (bool(printOptions, PrintOptionsKey.WITH_TITELBLATT, false)) {
			prints.add(titelblatt(proj, params, l1, l2, false));
		}
		prints.add(fill(REPORT_PROJEKTKOSTEN_JRXML, ConfigurationUtil.ID_REPORT_AUSSCHREIBUNG_PROJEKTKOSTEN, params,
				projektkosten(proj, gw, l1, l2)));
		// The file name always uses the German project name.
		output(window, prints, printType, getFileName(proj, "de", "Projektkosten"), file);
	}

	/**
	 * The first element of each row is the group id, the rest are its row ids in print order;
	 * projektkosten therefore starts its inner loop at index 1.
	 */
	private static final String[][] PROJEKTKOSTEN_IDS = {
			{ProjektkostenUtil.A_GROUP, ProjektkostenUtil.a1, ProjektkostenUtil.a2},
			{ProjektkostenUtil.B_GROUP, ProjektkostenUtil.b1, ProjektkostenUtil.b2, ProjektkostenUtil.b3, ProjektkostenUtil.b4,
					ProjektkostenUtil.b5, ProjektkostenUtil.b6, ProjektkostenUtil.b7, ProjektkostenUtil.bExtra1, ProjektkostenUtil.bExtra2,
					ProjektkostenUtil.bExtra3, ProjektkostenUtil.bExtra4, ProjektkostenUtil.bExtra5},
			{ProjektkostenUtil.C_GROUP, ProjektkostenUtil.c1, ProjektkostenUtil.c2, ProjektkostenUtil.c3, ProjektkostenUtil.c4,
					ProjektkostenUtil.c5, ProjektkostenUtil.c6}};

	/** The rows of the project costs A (works), B (additional costs) and C (technical costs). */
	static List<ProjektkostenBean> projektkosten(Project project, GruppenWert gw, Language.Language1 l1, Language.Language2 l2) {
		// a copy, since reading the descriptions of the extra rows adds empty ones
		Project proj = ProjectSerDes.deepCopyJAXB(project);
		ProjektkostenUtil.ProjektkostenFixed pkf = ProjektkostenUtil.getProjektkostenFixed(proj, gw);
		Information information = pkf.getInformation();
		Information.Projektkosten pk = ProjectUtil.getProjektkosten(proj);
		List<ProjektkostenBean> rows = new ArrayList<>();
		Map<String, List<LanguageString>> groupDesc = Map.of(ProjektkostenUtil.A_GROUP, ProjektkostenUtil.A_DESC,
				ProjektkostenUtil.B_GROUP, ProjektkostenUtil.B_DESC, ProjektkostenUtil.C_GROUP, ProjektkostenUtil.C_DESC);
		// Fixed descriptions of the standard rows; extra rows are not listed and get their own
		// text below, if they have one.
		Map<String, List<LanguageString>> desc = new LinkedHashMap<>();
		desc.put(ProjektkostenUtil.a1, ProjektkostenUtil.A1_DESC);
		desc.put(ProjektkostenUtil.a2, ProjektkostenUtil.A2_DESC);
		desc.put(ProjektkostenUtil.b1, ProjektkostenUtil.B1_DESC);
		desc.put(ProjektkostenUtil.b2, ProjektkostenUtil.B2_DESC);
		desc.put(ProjektkostenUtil.b3, ProjektkostenUtil.B3_DESC);
		desc.put(ProjektkostenUtil.b4, ProjektkostenUtil.B4_DESC);
		desc.put(ProjektkostenUtil.b5, ProjektkostenUtil.B5_DESC);
		desc.put(ProjektkostenUtil.b6, ProjektkostenUtil.B6_DESC);
		desc.put(ProjektkostenUtil.b7, ProjektkostenUtil.B7_DESC);
		desc.put(ProjektkostenUtil.c1, ProjektkostenUtil.C1_DESC);
		desc.put(ProjektkostenUtil.c2, ProjektkostenUtil.C2_DESC);
		desc.put(ProjektkostenUtil.c3, ProjektkostenUtil.C3_DESC);
		desc.put(ProjektkostenUtil.c4, ProjektkostenUtil.C4_DESC);
		desc.put(ProjektkostenUtil.c5, ProjektkostenUtil.C5_DESC);
		desc.put(ProjektkostenUtil.c6, ProjektkostenUtil.C6_DESC);
		for (String[] group : PROJEKTKOSTEN_IDS) {
			for (int i = 1; i < group.length; i++) {
				String id = group[i];
				BigDecimal betrag;
				List<LanguageString> d;
				// A1 and A2 come from the fixed values; every other row comes from the stored
				// costs.
				if (id.equals(ProjektkostenUtil.a1)) {
					betrag = pkf.betragA1;
				} else if (id.equals(ProjektkostenUtil.a2)) {
					betrag = pkf.betragA2;
				} else {
					betrag = ProjektkostenUtil.getBetragAsBigDecimal(pk, pkf, id);
				}
				d = desc.get(id);
				// An extra row uses its own description only when some language has non-blank
				// text.
				if (ProjektkostenUtil.isExtra(id)) {
					List<LanguageString> own = ProjektkostenUtil.getExtraLanguageString(information, pk, id);
					if (own.stream().anyMatch(l -> l.getValue() != null && !l.getValue().isBlank())) d = own;
				}
				// A row without description and with zero or no amount is left out, so unused
				// extra rows vanish; standard rows always have a description and print even at
				// zero.
				if (d == null && (betrag == null || betrag.signum() == 0)) {
					continue;
				}
				ProjektkostenBean b = new ProjektkostenBean();
				b.setObergruppe(group[0]);
				b.setObergruppeBeschreibung(combi(groupDesc.get(group[0]), l1, l2));
				b.setGruppe(id);
				b.setBeschreibung1(text(d, l1.lang));
				b.setBeschreibung2(text(d, lang2(l2)));
				b.setBetrag(betrag);
				BigDecimal mwstr = ProjektkostenUtil.getMwstr(pkf, id);
				b.setMwstrPercentage(mwstr);
				// VAT is the amount times BigDecimalUtil.getPercentage of the rate; Berechnung is
				// the amount plus VAT, with a missing VAT counting as 0.
				BigDecimal mwst = mwstr == null || betrag == null ? null : BigDecimalUtil.multiply2(betrag, BigDecimalUtil.getPercentage(mwstr));
				b.setMwstr(mwst);
				b.setBerechnung(betrag == null ? null : betrag.add(Objects.requireNonNullElse(mwst, BigDecimal.ZERO)));
				rows.add(b);
			}
		}
		return rows;
	}

	public static void printKostenLeistungsgruppen(Window window, ProjectCache projectCache, PrintType printType, File file,
			PrintOptions printOptions) throws Exception {
		output(window, createKostenLeistungsgruppen(projectCache, printOptions), printType,
				getFileName(projectCache.getProject(), "de", "KostenLeistungsgruppen"), file);
	}

	static List<JasperPrint> createKostenLeistungsgruppen(ProjectCache projectCache, PrintOptions po) throws Exception {
		Language.Language1 l1 = language1(po);
		Language.Language2 l2 = language2(po);
		Project proj = ProjectSerDes.deepCopyJAXB(projectCache.getProject());
		filterProject(proj, po);
		List<Gruppe> gruppen = new ArrayList<>();
		for (PrintOptionsKey k : List.of(PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_GRUPPE1, PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_GRUPPE2,
				PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_GRUPPE3)) {
			// Unset group keys are skipped, so the remaining groups move up: with only GRUPPE3
			// set, it fills level 0, which kostenBean writes into Baulos.
			if (gruppe(po, k) != null) gruppen.add(gruppe(po, k));
		}
		// Sub categories are included unless DETAILS1 is KATEGORIE.
		boolean unterkategorie = !(value(po, PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_DETAILS1) instanceof LeistungsgruppenDetails1 d
				&& d == LeistungsgruppenDetails1.KATEGORIE);
		List<KostenLeistungsgruppeBean> beans = kostenLeistungsgruppen(new ProjectCache(proj), gruppen, unterkategorie, l1, l2);
		Map<String, Object> params = getDefaultParameters(projectCache.getProject(), po, l1, l2);
		List<JasperPrint> prints = new ArrayList<>();
		if (bool(po, PrintOptionsKey.WITH_TITELBLATT, false)) {
			prints.add(titelblatt(projectCache.getProject(), params, l1, l2, false));
		}
		prints.add(fill(REPORT_KOSTEN_LEISTUNGSGRUPPEN_JRXML, ConfigurationUtil.ID_REPORT_AUSSCHREIBUNG_KOSTEN_LEISTUNGSGRUPPEN, params, beans));
		return prints;
	}

	/**
	 * The amounts per Arbeitskategorie and per cost category (with or without sub category), for
	 * each combination of values of the listed groups (Baulos, Gewerk, Teilabschnitt).
	 */
	static List<KostenLeistungsgruppeBean> kostenLeistungsgruppen(ProjectCache pc, List<Gruppe> gruppen, boolean unterkategorie,
			Language.Language1 l1, Language.Language2 l2) {
		List<KostenLeistungsgruppeBean> beans = new ArrayList<>();
		addKostenLeistungsgruppen(beans, pc, gruppen, 0, new String[3], unterkategorie, l1, l2);
		return beans;
	}

	private static void addKostenLeistungsgruppen(List<KostenLeistungsgruppeBean> beans, ProjectCache pc, List<Gruppe> gruppen, int level,
			String[] werte, boolean unterkategorie, Language.Language1 l1, Language.Language2 l2) {
		// Each level narrows a fresh copy to one value of its group and recurses; at the bottom
		// the rows for that combination of values are made. Example: two groups of 2 and 3 values
		// give 6 filtered copies, each yielding its own SOA and category rows.
		if (level < gruppen.size()) {
			Gruppe g = gruppen.get(level);
			Gruppe ta = pc.getInformation().getTeilabschnitt();
			boolean isTeilabschnitt = ta != null && Objects.equals(ta.getId(), g.getId());
			for (Gruppe.Wert w : g.getWert()) {
				// Copied from the project already narrowed by the level above, so the filters add
				// up.
				Project copy = ProjectSerDes.deepCopyJAXB(pc.getProject());
				LeistungPositionUtil.filter(copy.getLeistung(), new GruppenWert(g, w), isTeilabschnitt, false);
				for (Bauteil bt : copy.getBauteil()) {
					LeistungPositionUtil.filter(bt.getLeistung(), new GruppenWert(g, w), isTeilabschnitt, false);
				}
				// werte is shared down the recursion; each level writes its slot and clears it
				// after its loop, so kostenBean sees the values of the current path.
				werte[level] = w.getName();
				addKostenLeistungsgruppen(beans, new ProjectCache(copy), gruppen, level + 1, werte, unterkategorie, l1, l2);
			}
			werte[level] = null;
			return;
		}
		// With no groups this runs once on the whole project, with all three group values null.
		List<LeistungPosition> lAll = LeistungPositionUtil.getAllLeistungPositionen(pc.getProject());
		for (LeistungsverzeichnisGruppe lvg : LeistungPositionUtil.getLeistungsbeschreibungenSOA(lAll, pc)) {
			KostenLeistungsgruppeBean b = kostenBean(werte, lvg, l1, l2);
			b.setTyp("SOA");
			b.setSoa(lvg.getName());
			b.setSoaBeschreibung1(l1 == Language.Language1.Italienisch ? lvg.getBeschreibungIt() : lvg.getBeschreibungDe());
			b.setSoaBeschreibung2(lang2(l2) == null ? null : (l1 == Language.Language1.Italienisch ? lvg.getBeschreibungDe() : lvg.getBeschreibungIt()));
			beans.add(b);
		}
		for (LeistungsverzeichnisGruppe lvg : LeistungPositionUtil.getLeistungsbeschreibungenKostenkategorien(lAll, pc)) {
			String name = Objects.requireNonNullElse(lvg.getName(), "");
			boolean sub = name.contains(".");
			// Blank names are skipped, and names with a dot count as sub categories, skipped
			// unless asked for. Example: "A.1" gives Kategorie "A" and Unterkategorie "A.1".
			if (name.isBlank() || sub && !unterkategorie) continue;
			KostenLeistungsgruppeBean b = kostenBean(werte, lvg, l1, l2);
			b.setTyp("KATEGORIE");
			String d1 = l1 == Language.Language1.Italienisch ? lvg.getBeschreibungIt() : lvg.getBeschreibungDe();
			String d2 = lang2(l2) == null ? null : (l1 == Language.Language1.Italienisch ? lvg.getBeschreibungDe() : lvg.getBeschreibungIt());
			b.setKategorie(sub ? name.substring(0, name.indexOf('.')) : name);
			if (sub) {
				b.setUnterkategorie(name);
				b.setUnterkategorieBeschreibung1(d1);
				b.setUnterkategorieBeschreibung2(d2);
			} else {
				b.setKategorieBeschreibung1(d1);
				b.setkategorieBeschreibung2(d2);
			}
			beans.add(b);
		}
	}

	/**
	 * Fills the group values of the current path and the amount; the type and texts are set by the
	 * caller.
	 */
	private static KostenLeistungsgruppeBean kostenBean(String[] werte, LeistungsverzeichnisGruppe lvg, Language.Language1 l1,
			Language.Language2 l2) {
		KostenLeistungsgruppeBean b = new KostenLeistungsgruppeBean();
		b.setBaulos(werte[0]);
		b.setGewerk(werte[1]);
		b.setTeilabschnitt(werte[2]);
		b.setBetrag(lvg.getGesamtPreis());
		return b;
	}

	public static void printLohnkostenanteil(Window window, Project proj, PrintType printType, File file, PrintOptions printOptions)
			throws Exception {
		Language.Language1 l1 = language1(printOptions);
		Language.Language2 l2 = language2(printOptions);
		Map<String, Object> params = getDefaultParameters(proj, printOptions, l1, l2);
		List<JasperPrint> prints = new ArrayList<>();
		if (bool(printOptions, PrintOptionsKey.WITH_TITELBLATT, false)) {
			prints.add(titelblatt(proj, params, l1, l2, false));
		}
		prints.add(fill(REPORT_LOHNKOSTENANTEIL_JRXML, ConfigurationUtil.ID_REPORT_AUSSCHREIBUNG_LOHNKOSTENANTEIL, params,
				lohnkostenanteil(proj, l1)));
		output(window, prints, printType, getFileName(proj, "de", "Lohnkostenanteil"), file);
	}

	/** Per Arbeitskategorie: the amount of the works (without safety), the labour share and its amount. */
	static List<LohnkostenanteilBean> lohnkostenanteil(Project proj, Language.Language1 l1) {
		ProjectCache pc = new ProjectCache(proj);
		List<LeistungPosition> lAll = LeistungPositionUtil.getAllLeistungPositionen(proj);
		Information.Lohnkostenanteil lka = ProjectUtil.getLohnkostenanteil(proj);
		List<LohnkostenanteilBean> rows = new ArrayList<>();
		// Running number over the SOA groups, starting at 1.
		int nr = 1;
		for (LeistungsverzeichnisGruppe soa : LeistungPositionUtil.getLeistungsbeschreibungenSOA(lAll, pc)) {
			LohnkostenanteilBean b = new LohnkostenanteilBean();
			b.setNr(String.valueOf(nr++));
			b.setSoa(soa.getName());
			b.setLeistungsgruppe(l1 == Language.Language1.Italienisch ? soa.getBeschreibungIt() : soa.getBeschreibungDe());
			// The amount without safety times the labour share as a percentage; either value
			// missing gives no amount.
			BigDecimal arbeiten = soa.getGesamtOhneSicherheitPreis();
			BigDecimal anteil = LohnkostenanteilUtil.getDecimal(lka, soa.getName());
			b.setBetragArbeiten(arbeiten);
			b.setAnteilLohnkosten(anteil);
			b.setBetrag(arbeiten == null || anteil == null ? null : BigDecimalUtil.multiply2(arbeiten, BigDecimalUtil.getPercentage(anteil)));
			rows.add(b);
		}
		return rows;
	}

	// ------------------------------------------------------------------------------------------
	// Abrechnung
	// ------------------------------------------------------------------------------------------

	/** Sum of the amounts of the rows of the given type. */
	public static BigDecimal getGesamtbetrag(List<MassenAbrechnungBean> dataBeanList, LeistungTyp lt) {
		BigDecimal bd = BigDecimal.ZERO;
		for (MassenAbrechnungBean b : dataBeanList) {
			// Rows without an amount are skipped; types are compared by identity, so a null lt
			// sums the rows without type.
			if (b.getGesamtbetrag() != null && b.getLeistungTyp() == lt) {
				bd = bd.add(b.getGesamtbetrag());
			}
		}
		return bd;
	}

	/** Sum of the amounts of the rows that belong to the company with the given index. */
	public static BigDecimal getAbrechnungBeanGesamtbetrag(List<MassenAbrechnungBean> dataBeanList, int bietergemeinschaft) {
		BigDecimal bd = BigDecimal.ZERO;
		for (MassenAbrechnungBean b : dataBeanList) {
			// A row without a company index counts as company 0.
			int owner = b.getBietergemeinschaft() == null ? 0 : b.getBietergemeinschaft();
			if (b.getGesamtbetrag() != null && owner == bietergemeinschaft) {
				bd = bd.add(b.getGesamtbetrag());
			}
		}
		return bd;
	}

	/**
	 * The rows of the measurement book for one Baufortschritt (null: the open one), or up to and
	 * including it when summingUp: per position the measured quantities with formula and date,
	 * the unit price (that of the new price, the position's for auf/abgebot tenders except safety,
	 * else that of the Angebot) and the amount. With UNTERNEHMER_FILTER only the quantities of
	 * that company (and its subcontracted parts) count. Types listed in prozentAnGesamtmasse (null:
	 * none) also show the quantity as percentage of the tendered one.
	 */
	public static List<MassenAbrechnungBean> prepareAbrechnung0(Map<String, Object> parameters, ProjectCache projectCache,
			PrintOptions printOptions, boolean summingUp, boolean withMassbuchInfo, boolean abriss, boolean endstand,
			Preisrevision preisrevision, Language.Language1 printLanguage1, Language.Language2 printLanguage2,
			boolean withGesamtbetrag, boolean withEinheitspreis, boolean withMassenberechnung, boolean withMassenberechnungBetrag,
			boolean withAufmassdatum, boolean withTeilabschnitt, boolean withUnternehmen, boolean withImage, boolean withoutVortexte,
			List<LeistungTyp> prozentAnGesamtmasse, Baufortschritt baufortschritt) {
		// A null list means no type shows percentages.
		prozentAnGesamtmasse = Objects.requireNonNullElse(prozentAnGesamtmasse, List.of());
		// endstand is passed on just like summingUp.
		Project projCopy = BaufortschrittUtil.getProjectCopyForBaufortschritt(projectCache, baufortschritt, summingUp || endstand);
		// The company filter runs before the dialog filters.
		if (value(printOptions, PrintOptionsKey.UNTERNEHMER_FILTER) instanceof ProjectContactWert pcw && pcw.pc != null) {
			MassbuchUtil.filterAndUpdate(projCopy, projCopy.getLeistung(), pcw);
		}
		// Without options no dialog filter applies.
		if (printOptions != null) {
			filterProject(projCopy, printOptions);
		}
		ProjectCache pc = new ProjectCache(projCopy);
		Project.Abrechnung abrechnung = projCopy.getAbrechnung();
		Angebot angebot = AngebotUtil.makeSureAngebotExistsAndIsSelected(projCopy);
		// New-price unit prices by kodex, taken from the Abrechnung of the copy.
		Map<String, BigDecimal> neupreise = MassbuchUtil.getEinheitspreiseForNeupreise(abrechnung);
		Map<String, BigDecimal> ausschreibungMassen = new HashMap<>();
		// Tender quantities are collected only when some type shows percentages, and from the
		// original project, not the filtered copy.
		if (!prozentAnGesamtmasse.isEmpty()) {
			collectMassen(ausschreibungMassen, projectCache.getLeistungenAllSorted(), null, projectCache);
		}
		LvOptions o = new LvOptions(printOptions, printLanguage1, printLanguage2);
		AbrechnungContext c = new AbrechnungContext(pc, projectCache, angebot, neupreise, ausschreibungMassen, preisrevision,
				withMassbuchInfo, abriss, withGesamtbetrag, withEinheitspreis, withMassenberechnung, withMassenberechnungBetrag,
				withAufmassdatum, withTeilabschnitt, withUnternehmen, withImage, withoutVortexte, prozentAnGesamtmasse,
				typen(printOptions, PrintOptionsKey.POSITIONEN_OHNE_MASSE), o);
		List<MassenAbrechnungBean> beans = new ArrayList<>();
		addAbrechnungBeans(beans, pc.getLeistungenAllSortedAbrechnung(), null, c, new int[1]);
		if (parameters != null) {
			// GESAMTBETRAG is the sum of the rows; a null parameters map skips it.
			parameters.put("GESAMTBETRAG", MassenAbrechnungBean.getGesamtbetrag(beans));
		}
		return beans;
	}

	/**
	 * Carries the options through the recursion of addAbrechnungBeans: pc is the filtered copy,
	 * and pcOriginal is the open project, used for company names and Baufortschritt numbers.
	 */
	private record AbrechnungContext(ProjectCache pc, ProjectCache pcOriginal, Angebot angebot, Map<String, BigDecimal> neupreise,
			Map<String, BigDecimal> ausschreibungMassen, Preisrevision preisrevision, boolean withMassbuchInfo, boolean abriss,
			boolean withGesamtbetrag, boolean withEinheitspreis, boolean withMassenberechnung, boolean withMassenberechnungBetrag,
			boolean withAufmassdatum, boolean withTeilabschnitt, boolean withUnternehmen, boolean withImage, boolean withoutVortexte,
			List<LeistungTyp> prozentAnGesamtmasse, List<LeistungTyp> positionenOhneMasse, LvOptions o) {
	}

	private static void collectMassen(Map<String, BigDecimal> massen, List<LeistungPosition> leistungen, String parentId, ProjectCache pc) {
		for (LeistungPosition lp : leistungen) {
			String id = parentId == null ? lp.getId() : parentId + "." + lp.getId();
			if (lp.getLeistung().isEmpty()) {
				BigDecimal m = PositionUtil.getMasse(lp, pc);
				// merge adds up quantities of positions that share the same dotted kodex.
				if (m != null) massen.merge(id, m, BigDecimal::add);
			} else {
				collectMassen(massen, lp.getLeistung(), id, pc);
			}
		}
	}

	private static void addAbrechnungBeans(List<MassenAbrechnungBean> beans, List<LeistungPosition> leistungen, String parentId,
			AbrechnungContext c, int[] nr) {
		ProjectCache pc = c.pc();
		boolean aufAbgebot = pc.getInformation().getAusschreibungTyp() == AusschreibungTyp.AUF_ABGEBOT;
		for (LeistungPosition lp : leistungen) {
			String id = parentId == null ? lp.getId() : parentId + "." + lp.getId();
			if (!lp.getLeistung().isEmpty()) {
				if (!c.withoutVortexte()) {
					MassenAbrechnungBean h = new MassenAbrechnungBean();
					setPositionTexts(h, lp, id, c.o(), false);
					beans.add(h);
				}
				addAbrechnungBeans(beans, lp.getLeistung(), id, c, nr);
				continue;
			}
			LeistungTyp typ = lp.getTyp() == null ? LeistungTyp.NACH_MASS : lp.getTyp();
			// Looked up by kodex in the copy's measurement book.
			MassbuchPosition mbp = MassbuchUtil.getOrCreateMassbuchPosition(pc.getAbrechnung().getMassbuch(), id, lp.isNeupreis(), typ,
					lp.getArbeitskategorie(), lp.getGruppe());
			List<MasseBaufortschritt> massen = mbp.getMasseBaufortschritt();
			// Positions without measured quantities are left out unless their type is listed in
			// POSITIONEN_OHNE_MASSE.
			if (massen.isEmpty() && !c.positionenOhneMasse().contains(typ)) {
				continue;
			}
			BigDecimal ep;
			// Price order: the new price for this kodex first; then, in auf/abgebot tenders, the
			// position's own price except for safety; otherwise the Angebot price.
			if (c.neupreise().containsKey(id)) {
				ep = c.neupreise().get(id);
			} else if (typ != LeistungTyp.SICHERHEIT && aufAbgebot) {
				ep = PositionUtil.getEinheitspreis(lp);
			} else {
				ep = PositionUtil.getEinheitspreisAngebot(pc.getInformation().getAusschreibungTyp(), c.angebot(), lp, id);
			}
			MassenAbrechnungBean b = new MassenAbrechnungBean();
			setPositionTexts(b, lp, id, c.o(), c.withImage());
			b.setLeistungTyp(typ, c.o().l1, c.o().l2);
			// Each printed leaf gets the next running number; heading rows get none.
			b.setNr(String.valueOf(++nr[0]));
			b.setBietergemeinschaft(mbp.getBietergemeinschaft());
			b.setMasseinheit1_2(masseinheit(lp.getMasseinheit(), c.o().lang1), masseinheit(lp.getMasseinheit(), c.o().lang2));
			BigDecimal masse = MassenUtil.getMasse(massen, pc);
			b.setMasse(masse);
			b.setGesamtmasse(masse);
			if (c.withEinheitspreis()) {
				b.setEinheitspreis(ep);
			}
			if (c.withGesamtbetrag() && ep != null) {
				b.setGesamtbetrag(PositionUtil.getBetragSingleMasse(ep, massen, pc));
			}
			if (c.prozentAnGesamtmasse().contains(typ) && masse != null) {
				BigDecimal ausschreibung = c.ausschreibungMassen().get(id);
				if (ausschreibung != null && ausschreibung.signum() != 0) {
					// A zero tender quantity is skipped to avoid dividing by zero. Example: 45
					// measured of 60 tendered gives 45/60 × 100, shown as "75 %".
					BigDecimal pct = BigDecimalUtil.multiply2(BigDecimalUtil.divide(masse, ausschreibung), BigDecimalUtil.BIG_DECIMAL_100);
					b.setGesamtmasseInfo(pct.stripTrailingZeros().toPlainString() + " %");
				}
			}
			// No calculation lines in the abriss form.
			if (c.withMassenberechnung() && !c.abriss()) {
				b.setMassenberechnung(massenberechnung(massen, pc, c.o().lang1, c.withTeilabschnitt(),
						c.withMassenberechnungBetrag() ? ep : null, c.withAufmassdatum()));
			}
			if (c.withAufmassdatum()) {
				b.setDatum(datumBereich(massen));
			}
			if (c.withUnternehmen()) {
				b.setMassenbeschreibung1(unternehmen(massen, mbp, c.pcOriginal()));
			}
			if (c.withMassbuchInfo()) {
				b.setMassbuchInfo(massbuchInfo(massen, c.pcOriginal()));
			}
			beans.add(b);
		}
	}

	private static String datumBereich(List<MasseBaufortschritt> massen) {
		SimpleDateFormat f = new SimpleDateFormat(DATE_FORMAT);
		// Dates are sorted; when the first and last are equal a single date is shown, otherwise
		// "first - last".
		List<java.util.Date> daten = massen.stream().filter(m -> m.getDatum() != null).map(m -> TimeUtil.asDate(m.getDatum())).sorted().toList();
		if (daten.isEmpty()) {
			return null;
		}
		String first = f.format(daten.getFirst());
		String last = f.format(daten.getLast());
		return first.equals(last) ? first : first + " - " + last;
	}

	private static String unternehmen(List<MasseBaufortschritt> massen, MassbuchPosition mbp, ProjectCache pc) {
		List<ProjectContact> contacts = pc.getAbrechnung().getProjectContact();
		List<String> names = new ArrayList<>();
		for (MasseBaufortschritt m : massen) {
			// The quantity's own company index wins over the position's; indices outside the
			// contact list are skipped, and names appear in German, each once, in order of first
			// appearance.
			Integer u = m.getUnternehmen() != null ? m.getUnternehmen() : mbp.getBietergemeinschaft();
			if (u != null && u >= 0 && u < contacts.size() && contacts.get(u).getContact() != null) {
				String n = ContactUtil.getName(contacts.get(u).getContact(), "de");
				if (n != null && !names.contains(n)) names.add(n);
			}
		}
		return names.isEmpty() ? null : String.join(", ", names);
	}

	/** The Baufortschritte (by number) whose quantities make up the row. */
	private static String massbuchInfo(List<MasseBaufortschritt> massen, ProjectCache pc) {
		List<String> ids = new ArrayList<>();
		for (MasseBaufortschritt m : massen) {
			// A quantity in no Baufortschritt shows as "-". Example: quantities from
			// Baufortschritte 1, 1 and 2 give "BF 1, 2".
			Integer id = BaufortschrittUtil.getBaufortschrittId(pc.getAbrechnung(), m);
			String s = id == null ? "-" : id.toString();
			if (!ids.contains(s)) ids.add(s);
		}
		return ids.isEmpty() ? null : "BF " + String.join(", ", ids);
	}

	public static void printAbrechnung(Window window, ProjectCache projectCache, PrintType printType, String initialFileName,
			File file, PrintOptions printOptions, boolean summingUp, boolean withMassbuchInfo, boolean abriss, boolean endstand,
			boolean weitervergabeOrRegieliste, Preisrevision preisrevision) throws Exception {
		output(window, createAbrechnung(projectCache, printOptions, summingUp, withMassbuchInfo, abriss, endstand,
				weitervergabeOrRegieliste, preisrevision), printType, initialFileName, file);
	}

	/**
	 * The billing lists of the Abrechnung toolbar: Massbuch, registers, Baufortschritt and
	 * Endstand (from prepareAbrechnung0), a Regieliste, or the part of a subcontractor; with the
	 * summary per type and the Regielisten when asked.
	 */
	static List<JasperPrint> createAbrechnung(ProjectCache projectCache, PrintOptions po, boolean summingUp, boolean withMassbuchInfo,
			boolean abriss, boolean endstand, boolean weitervergabeOrRegieliste, Preisrevision preisrevision) throws Exception {
		Language.Language1 l1 = language1(po);
		Language.Language2 l2 = language2(po);
		Project proj = projectCache.getProject();
		Map<String, Object> params = getDefaultParameters(proj, po, l1, l2);
		Baufortschritt bf = value(po, PrintOptionsKey.ABRECHNUNG_BAUFORTSCHRITT) instanceof BaufortschrittWahl bw ? bw.baufortschritt() : null;
		List<MassenAbrechnungBean> beans;
		List<AbrechnungZusammenfassungBean> summary = new ArrayList<>();
		// A chosen Regieliste replaces the measurement book rows entirely.
		if (value(po, PrintOptionsKey.ABRECHNUNG_REGIELISTE) instanceof RegielisteUtil.RegielisteWahl rw) {
			beans = regieliste(rw.regieliste, projectCache, new LvOptions(po, l1, l2));
			params.put("GESAMTBETRAG", MassenAbrechnungBean.getGesamtbetrag(beans));
		} else {
			PrintOptions options = po;
			// For a subcontractor list, a copy of the options sets the subcontractor as company
			// filter; the dialog's own map is left as it is.
			if (weitervergabeOrRegieliste && value(po, PrintOptionsKey.UNTERAUFTRAGNEHMER_FILTER) instanceof ProjectContactWert sub) {
				options = new PrintOptions();
				options.putAll(po);
				options.put(PrintOptionsKey.UNTERNEHMER_FILTER, new SimpleObjectProperty<>(sub));
			}
			// The defaults differ from the other reports: WITH_GESAMTBETRAG, WITH_EINHEITSPREIS,
			// ABRECHNUNG_AUFMASSDATUM and WITHOUT_VORTEXTE default to true here.
			beans = prepareAbrechnung0(params, projectCache, options, summingUp, withMassbuchInfo, abriss, endstand, preisrevision, l1, l2,
					bool(po, PrintOptionsKey.WITH_GESAMTBETRAG, true), bool(po, PrintOptionsKey.WITH_EINHEITSPREIS, true),
					bool(po, PrintOptionsKey.WITH_MASSENBERECHNUNG, false), bool(po, PrintOptionsKey.WITH_MASSENBERECHNUNG_BETRAG, false),
					bool(po, PrintOptionsKey.ABRECHNUNG_AUFMASSDATUM, true), bool(po, PrintOptionsKey.ABRECHNUNG_TEILABSCHNITT, false),
					bool(po, PrintOptionsKey.ABRECHNUNG_UNTERNEHMEN, false), bool(po, PrintOptionsKey.WITH_IMAGE, false),
					bool(po, PrintOptionsKey.WITHOUT_VORTEXTE, true), typen(po, PrintOptionsKey.PROZENT_AN_GESAMTMASSE), bf);
			if (bool(po, PrintOptionsKey.WITH_REGIELISTEN, false)) {
				// Ids of the Regielisten already held by some Baufortschritt.
				List<String> abgeschlossen = projectCache.getAbrechnung().getBaufortschritt().stream()
						.flatMap(b -> b.getRegielisteIDs().stream()).toList();
				for (Regieliste rl : projectCache.getAbrechnung().getRegieliste()) {
					// the open period takes the Regielisten no Baufortschritt holds yet
					if (bf == null ? !abgeschlossen.contains(rl.getId()) : bf.getRegielisteIDs().contains(rl.getId())) {
						beans.addAll(regieliste(rl, projectCache, new LvOptions(po, l1, l2)));
					}
				}
				// Recomputed so the total includes the added Regielisten.
				params.put("GESAMTBETRAG", MassenAbrechnungBean.getGesamtbetrag(beans));
			}
		}
		// Regieliste rows carry no type, so they are in none of the summary rows.
		for (LeistungTyp lt : LeistungTyp.values()) {
			AbrechnungZusammenfassungBean z = new AbrechnungZusammenfassungBean();
			z.setGruppe(lt.name());
			z.setBeschreibung1(getTyp(lt, l1, Language.Language2.Keine));
			// The second description appears only with a second language and then holds both
			// languages.
			z.setBeschreibung2(lang2(l2) == null ? null : getTyp(lt, l1, l2));
			z.setBerechnung(getGesamtbetrag(beans, lt));
			summary.add(z);
		}
		List<JasperPrint> prints = new ArrayList<>();
		if (bool(po, PrintOptionsKey.WITH_TITELBLATT, false)) {
			prints.add(titelblatt(proj, params, l1, l2, false));
		}
		// A separate map, so the Massbuch page number does not reach the title page or the
		// summary.
		Map<String, Object> massbuchParams = new HashMap<>(params);
		// The Massbuch may start at its own page number, except in subcontractor and Regieliste
		// lists.
		if (!weitervergabeOrRegieliste && value(po, PrintOptionsKey.FIRST_MASSBUCH_PAGE_NUMBER) instanceof Integer first) {
			massbuchParams.put("FIRST_PAGE_NUMBER", first);
		}
		prints.add(fill(REPORT_MASSBUCH_JRXML, ConfigurationUtil.ID_REPORT_ABRECHNUNG_MASSBUCH, massbuchParams, beans));
		if (bool(po, PrintOptionsKey.ABRECHNUNG_ZUSAMMENFASSUNG, false)) {
			prints.add(fill(REPORT_ABRECHNUNG_ZUSAMMENFASSUNG_JRXML, ConfigurationUtil.ID_REPORT_ABRECHNUNG_ZUSAMMENFASSUNG, params, summary));
		}
		return prints;
	}

	/** The rows of a Regieliste: its positions with quantity, unit price and amount. */
	static List<MassenAbrechnungBean> regieliste(Regieliste rl, ProjectCache pc, LvOptions o) {
		List<MassenAbrechnungBean> beans = new ArrayList<>();
		// The heading row has RegielisteWahl.de as kodex and the Regieliste's description in the
		// first language only.
		MassenAbrechnungBean h = new MassenAbrechnungBean();
		h.setKodex(RegielisteUtil.RegielisteWahl.de, null, null);
		h.setKurzbeschreibung1(combi(rl.getBeschreibung(), o.l1, Language.Language2.Keine));
		beans.add(h);
		for (RegielistePosition rp : rl.getLeistung()) {
			MassenAbrechnungBean b = new MassenAbrechnungBean();
			// A missing id prints as an empty kodex.
			b.setKodex(Objects.requireNonNullElse(rp.getId(), ""), null, o.kodexSeparator);
			Position.Beschreibung d1 = beschreibung(rp, o.lang1);
			Position.Beschreibung d2 = beschreibung(rp, o.lang2);
			b.setKurzbeschreibung1(d1 == null ? null : d1.getKurztext());
			b.setKurzbeschreibung2(d2 == null ? null : d2.getKurztext());
			b.setMasseinheit1_2(masseinheit(rp.getMasseinheit(), o.lang1), masseinheit(rp.getMasseinheit(), o.lang2));
			BigDecimal masse = MassenUtil.getMasse(rp.getMasse(), pc);
			b.setMasse(masse);
			b.setGesamtmasse(masse);
			b.setEinheitspreis(PositionUtil.getEinheitspreisIncludingDelta(rp));
			b.setGesamtbetrag(PositionUtil.getBetrag(rp, pc));
			beans.add(b);
		}
		return beans;
	}
}
