package eu.beltelix.myava.util;

import eu.beltelix.myava.project._2017.Dokument;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.Project;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The documents (forms) of a billing and the construction time they record: the handover of the
 * works starts the contract days (Vertragsbedingungen Art. 20 Abs. 1); extensions, additional
 * periods and partial suspensions entered on the documents add days, and a full suspension stops
 * the time from its protocol to the protocol of the resumption. The day values count the
 * documents up to and including the given one, in the order of the billing.
 */
public class DokumentUtil {

	/** The series of a form, its first letter; IconUtil gives each one its colour. */
	public enum DokumentModell {
		A, B, C, D, E, F, P, R, U, V, W, Z
	}

	/**
	 * The forms, named by number and, where one number exists in several versions, the date of
	 * the version (year, month[, day]).
	 */
	public enum DokumentTyp {
		A13_2021_03, A13_2022_05, A13_2024_02,
		B_1, B_2, B_6, B_7_2020_07, B_8_2020_02, B_9_2020_02,
		B8_2021_03, B8_2025_08, B10_2021_07, B10_2023_07, B11_2021_03, B11_2024_03,
		B13_B7_2021_03, B13_VEROEFF_AB_2022_02_01,
		B15_2021_03, B15_2022_05, B15_2024_03, B16_2021_03, B16_2022_05, B16_2024_03,
		B17_2021_03, B17_2024_03, B18_2021_03, B18_2022_05, B18_2024_03, B19_2021_03, B19_2024_03,
		B20_2021_03, B20_2024_03, B21_2021_03, B21_2022_05, B21_2024_03,
		B26_2021_03, B26_2022_05, B26_2024_03, B27_2021_03, B27_2024_03, B28_2021_03, B28_2024_03,
		B29_2021_03, B29_2024_03,
		C1_2021_03, C1_2022_05, C1_2024_04, C3_2021_03, C3_2024_04, C4_2021_03, C4_2024_04,
		C5_2021_03, C5_2024_04, C6_2021_03, C6_2024_04, C7_2021_03, C7_2024_04, C8_2021_03, C8_2024_04,
		C9_2021_03, C9_2024_04, C10_2021_03, C10_2024_04,
		D_1, D_2,
		E_1, E_2, E_3, E_4, E_5, E_6, E_7,
		F_1,
		P_1, P_2, P_3, P_4, P_5, P_6, P_7, P_8, P_9, P_11,
		R,
		U_1,
		V_1, V_2, V_3, V_10,
		W_1,
		Z_1, Z_2, Z_3, Z_4, Z_5, Z_6;

		/**
		 * The form number and the version date in brackets, e.g. "A13 (2024-02)", "B7 (2020-07)",
		 * "P1", "B13 VEROEFF AB (2022-02-01)"; it also heads the names of the files made from it.
		 */
		@Override
		public String toString() {
			// The name splits at underscores into words and a trailing date. A date is a
			// four-digit year followed by two-digit parts. For B_7_2020_07 the parts are [B, 7,
			// 2020, 07]; the loop stops at index 3, the year moves the start to 2, and the result
			// is "B7 (2020-07)".
			String[] parts = name().split("_");
			int dateStart = parts.length;
			while (dateStart > 0 && parts[dateStart - 1].matches("\\d{2}")) {
				dateStart--;
			}
			// Two-digit parts with no year before them stay in the name, and so does a year with
			// nothing after it. P_1 has no two-digit tail and prints as "P1".
			if (dateStart == 0 || !parts[dateStart - 1].matches("\\d{4}") || dateStart == parts.length) {
				dateStart = parts.length;
			} else {
				dateStart--;
			}
			StringBuilder sb = new StringBuilder(parts[0]);
			for (int i = 1; i < dateStart; i++) {
				// a lone series letter and its number form one word: B_7 -> B7
				sb.append(i == 1 && parts[0].length() == 1 && parts[1].matches("\\d+") ? "" : " ").append(parts[i]);
			}
			if (dateStart < parts.length) {
				sb.append(" (").append(String.join("-", List.of(parts).subList(dateStart, parts.length))).append(')');
			}
			return sb.toString();
		}
	}

	/** Keys of the values a document keeps in its infos. */
	public enum DokumentValueID {
		/**
		 * The names serve as keys in the document infos. Renaming a constant hides the values
		 * already stored under the old name.
		 */
		DATUM, DATUM_ANFRAGE, BF_INDEX, UNTERNEHMER_INDEX, VARIANTE_INDEX, NEUPREIS_PROTOKOLL_INDEX,
		TAGE_ZUSATZ, TAGE_FRISTVERLAENGERUNG, TAGE_TEILWEISE_EINSTELLUNG,
		ANMERKUNGEN_BAULEITER_DE, ANMERKUNGEN_BAULEITER_IT
	}

	/** An entry of the choice of a new document: a form, or a heading (no type) between them. */
	public static class DokumentAuswahl {
		/**
		 * Null marks a heading.
		 */
		public final DokumentTyp dokumentTyp;
		private final String text;

		public DokumentAuswahl(DokumentTyp dokumentTyp) {
			this.dokumentTyp = dokumentTyp;
			this.text = dokumentTyp.toString();
		}

		public DokumentAuswahl(String heading) {
			this.dokumentTyp = null;
			this.text = heading;
		}

		@Override
		public String toString() {
			return text;
		}
	}

	/** Handover of the works: its date starts the contract days. */
	static final Set<DokumentTyp> UEBERGABE = Set.of(DokumentTyp.P_1, DokumentTyp.A13_2021_03, DokumentTyp.A13_2022_05, DokumentTyp.A13_2024_02);
	/** Protocols of a suspension of the works. */
	static final Set<DokumentTyp> EINSTELLUNG = Set.of(DokumentTyp.P_5, DokumentTyp.B15_2021_03, DokumentTyp.B15_2022_05, DokumentTyp.B15_2024_03,
			DokumentTyp.B16_2021_03, DokumentTyp.B16_2022_05, DokumentTyp.B16_2024_03);
	/** Protocols of the resumption of the works. */
	static final Set<DokumentTyp> WIEDERAUFNAHME = Set.of(DokumentTyp.P_7, DokumentTyp.B18_2021_03, DokumentTyp.B18_2022_05, DokumentTyp.B18_2024_03);

	public static DokumentModell getModell(DokumentTyp dokumentTyp) {
		// The first letter of the constant's name must be a DokumentModell constant, or valueOf
		// throws IllegalArgumentException. A form with a new series letter needs a new
		// DokumentModell.
		return DokumentModell.valueOf(dokumentTyp.name().substring(0, 1));
	}

	public static Dokument createDokument(String type) {
		Dokument dokument = new Dokument();
		dokument.setType(type);
		return dokument;
	}

	public static boolean containsDokumentTyp(Project proj, DokumentTyp dokumentTyp) {
		// Documents hold the enum name, not the toString text, as their type. Renaming a
		// DokumentTyp constant stops stored documents from matching here and in isTyp.
		return getDokumente(proj).stream().anyMatch(d -> dokumentTyp.name().equals(d.getType()));
	}

	/** Date of the first handover document that has one; null without. */
	public static LocalDate getUebergabeArbeiten(Project proj) {
		for (Dokument d : getDokumente(proj)) {
			// An undated handover document is skipped and the next one is tried. A later handover
			// never replaces the first dated one.
			if (isTyp(d, UEBERGABE) && getDatum(d) != null) {
				return getDatum(d);
			}
		}
		return null;
	}

	/** The contract days (Vertragsbedingungen Art. 20 Abs. 1); null if not set. */
	public static Integer getArbeitstage(Project proj) {
		Information information = proj.getInformation();
		if (information == null || information.getVertragsbedingungen() == null) {
			return null;
		}
		BigDecimal bd = VertragsbedingungenUtil.getDecimal(information.getVertragsbedingungen(), VertragsbedingungenUtil.Art20_Abs1);
		// The fraction is cut off, so 365.5 becomes 365.
		return bd == null ? null : bd.intValue();
	}

	/** The extension days entered on this document; null if none. */
	public static Integer getFristverlaengerung(Dokument dokument) {
		return getTage(dokument, DokumentValueID.TAGE_FRISTVERLAENGERUNG);
	}

	/** The additional days entered on this document; null if none. */
	public static Integer getZusatz(Dokument dokument) {
		return getTage(dokument, DokumentValueID.TAGE_ZUSATZ);
	}

	public static List<Integer> getTageFristverlaengerung(Project proj, Dokument dokument) {
		return getTageListe(proj, dokument, DokumentValueID.TAGE_FRISTVERLAENGERUNG);
	}

	public static List<Integer> getTageZusatz(Project proj, Dokument dokument) {
		return getTageListe(proj, dokument, DokumentValueID.TAGE_ZUSATZ);
	}

	public static List<Integer> getTageTeilEingestellt(Project proj, Dokument dokument) {
		return getTageListe(proj, dokument, DokumentValueID.TAGE_TEILWEISE_EINSTELLUNG);
	}

	/**
	 * The days of each full suspension: from a suspension protocol to the next resumption
	 * protocol; a suspension still open counts up to the date of the given document. Further
	 * suspension protocols while the works stand still start no new period.
	 */
	public static List<Integer> getTageEingestellt(Project proj, Dokument dokument) {
		List<Integer> tage = new ArrayList<>();
		LocalDate eingestelltSeit = null;
		for (Dokument d : getDokumenteBis(proj, dokument)) {
			LocalDate datum = getDatum(d);
			if (datum == null) {
				continue;
			}
			// A resumption with no open suspension is ignored. Documents without a date neither
			// open nor close a period.
			if (isTyp(d, EINSTELLUNG) && eingestelltSeit == null) {
				eingestelltSeit = datum;
			} else if (isTyp(d, WIEDERAUFNAHME) && eingestelltSeit != null) {
				// DAYS.between leaves out the end date. A suspension on the 3rd and a resumption
				// on the 18th of one month count 15 days.
				addTage(tage, ChronoUnit.DAYS.between(eingestelltSeit, datum));
				eingestelltSeit = null;
			}
		}
		LocalDate datum = dokument == null ? null : getDatum(dokument);
		// The open period counts only when the document date lies after its start. A document
		// dated on the suspension day adds nothing, and an earlier date never gives negative days.
		if (eingestelltSeit != null && datum != null && datum.isAfter(eingestelltSeit)) {
			addTage(tage, ChronoUnit.DAYS.between(eingestelltSeit, datum));
		}
		return tage;
	}

	/**
	 * Days from the handover to the date of the document, less the days of full suspension;
	 * null without handover or document date.
	 */
	public static Integer getTageVerbraucht(Project proj, Dokument dokument) {
		LocalDate beginn = getUebergabeArbeiten(proj);
		LocalDate datum = dokument == null ? null : getDatum(dokument);
		if (beginn == null || datum == null) {
			return null;
		}
		// Example: 100 days from the handover to the document date, with 15 days of full
		// suspension up to this document, gives 85 used days.
		return (int) ChronoUnit.DAYS.between(beginn, datum) - getSum(getTageEingestellt(proj, dokument));
	}

	/**
	 * Contract days plus extensions, additional periods and partial suspensions, less the days
	 * used; null if one of them is unknown.
	 */
	public static Integer getTageVerbleibend(Project proj, Dokument dokument) {
		Integer arbeitstage = getArbeitstage(proj);
		Integer verbraucht = getTageVerbraucht(proj, dokument);
		if (arbeitstage == null || verbraucht == null) {
			return null;
		}
		// Full suspension days are not added here because getTageVerbraucht already leaves them
		// out. Example: 365 contract days + 30 extension + 10 additional + 5 partial - 85 used =
		// 325 remaining.
		return arbeitstage + getSum(getTageFristverlaengerung(proj, dokument)) + getSum(getTageZusatz(proj, dokument))
				+ getSum(getTageTeilEingestellt(proj, dokument)) - verbraucht;
	}

	/**
	 * The end of the works: handover plus contract days, extensions, additional periods and the
	 * days of full and partial suspension; null without handover date or contract days.
	 */
	public static LocalDate getArbeitsende(Project proj, Dokument dokument) {
		LocalDate beginn = getUebergabeArbeiten(proj);
		Integer arbeitstage = getArbeitstage(proj);
		if (beginn == null || arbeitstage == null) {
			return null;
		}
		// Unlike the remaining days, the end date adds the full suspensions, since it is counted
		// on the calendar from the handover. Example: 365 + 30 + 10 + 15 full + 5 partial = 425
		// days after the handover.
		int tage = arbeitstage + getSum(getTageFristverlaengerung(proj, dokument)) + getSum(getTageZusatz(proj, dokument))
				+ getSum(getTageEingestellt(proj, dokument)) + getSum(getTageTeilEingestellt(proj, dokument));
		return beginn.plusDays(tage);
	}

	public static Integer getSum(List<Integer> tage) {
		// An empty list gives 0.
		return tage.stream().mapToInt(Integer::intValue).sum();
	}

	/** The terms of the sum, e.g. "10 + 5". */
	public static String getCalculation(List<Integer> tage) {
		return tage.stream().map(String::valueOf).collect(Collectors.joining(" + "));
	}

	private static List<Integer> getTageListe(Project proj, Dokument dokument, DokumentValueID id) {
		List<Integer> tage = new ArrayList<>();
		for (Dokument d : getDokumenteBis(proj, dokument)) {
			Integer t = getTage(d, id);
			if (t != null) {
				addTage(tage, t);
			}
		}
		return tage;
	}

	private static void addTage(List<Integer> tage, long t) {
		// Zero days are left out so the sum text shows no "+ 0" terms; the sum is unchanged.
		if (t != 0) {
			tage.add((int) t);
		}
	}

	private static Integer getTage(Dokument dokument, DokumentValueID id) {
		BigInteger bi = InfosUtil.getInteger(dokument, id.name());
		return bi == null ? null : bi.intValue();
	}

	private static LocalDate getDatum(Dokument dokument) {
		XMLGregorianCalendar xgc = InfosUtil.getDate(dokument, DokumentValueID.DATUM.name());
		return xgc == null ? null : TimeUtil.toLocalDate(xgc);
	}

	private static boolean isTyp(Dokument dokument, Set<DokumentTyp> typen) {
		return typen.stream().anyMatch(t -> t.name().equals(dokument.getType()));
	}

	private static List<Dokument> getDokumente(Project proj) {
		// Without an Abrechnung every calculation sees no documents, and the day values that need
		// a handover are null.
		return proj.getAbrechnung() == null ? Collections.emptyList() : proj.getAbrechnung().getDokument();
	}

	/** The documents of the billing up to and including the given one; all if it is not there. */
	private static List<Dokument> getDokumenteBis(Project proj, Dokument dokument) {
		List<Dokument> dokumente = getDokumente(proj);
		for (int i = 0; i < dokumente.size(); i++) {
			// The match is by identity. An equal document that is not the same instance is not
			// found, and then every document is counted.
			if (dokumente.get(i) == dokument) {
				return dokumente.subList(0, i + 1);
			}
		}
		return dokumente;
	}
}
