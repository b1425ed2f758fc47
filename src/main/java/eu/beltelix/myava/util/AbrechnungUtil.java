package eu.beltelix.myava.util;

import eu.beltelix.myava.abrechnung.BaufortschrittLayoutController;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.AusschreibungTyp;
import eu.beltelix.myava.project._2017.Baufortschritt;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.MassbuchPosition;
import eu.beltelix.myava.project._2017.MasseBaufortschritt;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.ProjectContact;
import eu.beltelix.myava.project._2017.Variante;
import eu.beltelix.myava.project._2017.ZusatzAbzug;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sums of the billing (Abrechnung): the main contract from the awarded offer, the supplementary
 * contracts (Varianten), the advance payment (Vorschuss) and its share in each progress payment
 * (Baufortschritt).
 */
public class AbrechnungUtil {

	/**
	 * These keys and values are stored in the Abrechnung through InfosUtil. Changing a text means
	 * settings already stored under the old text are no longer found.
	 */
	static final String HAUPTVERTRAG_BETRAG_MANUELL_ANPASSEN = "HauptvertragBetragManuellAnpassen";
	static final String HAUPTVERTRAG_BETRAG_MANUELL = "HauptvertragBetragManuell";
	static final String VORSCHUSS_VARIANTE = "VorschussVariante";
	/**
	 * Values of VORSCHUSS_VARIANTE: the advance split by percentage of the contract sum, or in
	 * proportion to the costs including the Varianten.
	 */
	static final String VORSCHUSS_VARIANTE_PROZENTSATZ = "VorschussVarianteProzentsatz";
	static final String VORSCHUSS_VARIANTE_VERHAELTNIS_KOSTEN = "VorschussVarianteVerhaeltnisKosten";
	static final String VORSCHUSS_ANTEIL_BF = "VorschussAnteilBF";
	/**
	 * Values of VORSCHUSS_ANTEIL_BF: the share is taken from the net or the gross amount of the
	 * progress payment.
	 */
	static final String VORSCHUSS_ANTEIL_BF_NETTO = "VorschussAnteilBFNetto";
	static final String VORSCHUSS_ANTEIL_BF_BRUTTO = "VorschussAnteilBFBrutto";
	/** Advance payment proposed when the advance is switched on, in percent of the contract sum. */
	static final BigDecimal VORSCHUSS_PROZENT_DEFAULT = BigDecimal.valueOf(20);

	/**
	 * The summary of the offer the contract was awarded to. With the main contract amount set by
	 * hand, the summary carries that amount (without safety costs) and the computed one as
	 * {@code asNotManual}.
	 */
	public static AngebotUtil.AngebotSummary getAngebotSummary(ProjectCache projectCache) {
		Angebot angebot = AngebotUtil.makeSureAngebotExistsAndIsSelected(projectCache.getProject());
		AngebotUtil.AngebotSummary as = AngebotUtil.getAngebotSummary(projectCache, angebot);
		Project.Abrechnung abrechnung = projectCache.getAbrechnung();
		// An unset flag gives null and counts as false, so the computed summary is used.
		if (Boolean.TRUE.equals(InfosUtil.getBoolean(abrechnung, HAUPTVERTRAG_BETRAG_MANUELL_ANPASSEN))) {
			BigDecimal manuell = InfosUtil.getDecimal(abrechnung, HAUPTVERTRAG_BETRAG_MANUELL);
			return new AngebotUtil.AngebotSummary(as.typ, manuell, BigDecimal.ZERO, as.sicherheit, as.ausschreibungGesamt,
					as.aufAbschlagPrecision, as);
		}
		return as;
	}

	public static AngebotUtil.AngebotSummary getAngebotSummary(Project proj) {
		return getAngebotSummary(new ProjectCache(proj));
	}

	/** The computed contract sum including safety costs; an amount set by hand is ignored. */
	public static BigDecimal getSumme(Project proj, AngebotUtil.AngebotSummary as) {
		AngebotUtil.AngebotSummary computed = as.asNotManual != null ? as.asNotManual : as;
		return BigDecimalUtil.round2(computed.sumGesamt);
	}

	public static BigDecimal getSummeSicherheit(AngebotUtil.AngebotSummary as) {
		return BigDecimalUtil.round2(as.sicherheit);
	}

	/** Discount (negative) or surcharge in percent of the whole tender. */
	public static BigDecimal getAbschlagGesamt(Project proj, AngebotUtil.AngebotSummary as) {
		return as.deltaGesamt;
	}

	/** Discount (negative) or surcharge in percent of the tender without safety costs. */
	public static BigDecimal getAbschlagOhneSicherheit(Project proj, AngebotUtil.AngebotSummary as) {
		return as.deltaOhneSicherheit;
	}

	public static BigDecimal getVarianteBetrag(Project proj, Variante v) {
		return getVarianteBetrag(proj, v, false);
	}

	/**
	 * The amount of the quantities of one Variante at the contract prices. In a tender with
	 * discount (AUF_ABGEBOT) the discount of the main contract applies to all but the safety
	 * costs, unless ohneAbschlag is set.
	 */
	public static BigDecimal getVarianteBetrag(Project proj, Variante v, boolean ohneAbschlag) {
		Project projCopy = VarianteUtil.getProjectCopyUpdateFromVariante(proj, v);
		ProjectCache projectCacheVariante = new ProjectCache(projCopy);
		BigDecimal summe = LeistungPositionUtil.getGesamtsumme(projCopy.getLeistung(), projectCacheVariante);
		// A discount applies only in an AUF_ABGEBOT tender, and never when ohneAbschlag is set.
		if (ohneAbschlag || projectCacheVariante.getInformation().getAusschreibungTyp() != AusschreibungTyp.AUF_ABGEBOT) {
			return BigDecimalUtil.round2(summe);
		}
		BigDecimal sicherheit = LeistungPositionUtil.getGesamtsumme(projCopy.getLeistung(), LeistungTyp.SICHERHEIT, projectCacheVariante);
		BigDecimal delta = getAngebotSummary(proj).deltaOhneSicherheit;
		// The safety costs are kept out of the discount. With sum 1000, safety 100 and a discount
		// of -10 %, the result is 1000 + 900 × -10 % = 910.
		BigDecimal abschlag = BigDecimalUtil.multiply2(summe.subtract(sicherheit), BigDecimalUtil.getPercentage(delta));
		return BigDecimalUtil.round2(summe.add(abschlag));
	}

	/** The advance: each entry's value, or its percentage of the contract sum. */
	public static BigDecimal getVorschussGesamt(ProjectCache projectCache) {
		BigDecimal vertragssumme = getSumme(projectCache.getProject(), projectCache.getAngebotSummary());
		BigDecimal gesamt = BaufortschrittUtil.getZusatzAbschlag(vertragssumme, projectCache.getAbrechnung().getVorschuss());
		return BigDecimalUtil.round2(gesamt);
	}

	/**
	 * The part of the advance taken back with a progress payment: the advance in proportion of
	 * the net (or gross, as set) amount of the progress payment to the contract sum, or, when the
	 * advance is split by costs, to the contract sum with all Varianten. The payment that closes
	 * the advance takes what the earlier ones left; after it nothing is taken back.
	 */
	public static BigDecimal getVorschussAnteil(ProjectCache projectCache, Baufortschritt baufortschritt,
			BaufortschrittUtil.BaufortschrittSummen bfs, BigDecimal vorschussGesamt) {
		// With no advance there is nothing to take back, so no payment gets a share.
		if (vorschussGesamt == null || vorschussGesamt.signum() == 0) {
			return BigDecimal.ZERO;
		}
		Project.Abrechnung abrechnung = projectCache.getAbrechnung();
		// The list order is the payment order, and payments are compared by identity. An earlier
		// payment that closed the advance means nothing is left for this one.
		for (Baufortschritt bf : abrechnung.getBaufortschritt()) {
			if (bf == baufortschritt) {
				break;
			}
			if (bf.isVorschussAbschliessen()) {
				return BigDecimal.ZERO;
			}
		}
		// The closing payment takes the advance minus every earlier share. Each earlier share is
		// computed again, so the cost grows with the number of payments. Example: advance 2000 and
		// earlier shares 500 and 700 give 800. No floor is applied, so if the earlier shares add
		// up to more than the advance, the result is negative.
		if (baufortschritt.isVorschussAbschliessen()) {
			BigDecimal rest = vorschussGesamt;
			for (Baufortschritt bf : abrechnung.getBaufortschritt()) {
				if (bf == baufortschritt) {
					break;
				}
				rest = rest.subtract(getVorschussAnteil(projectCache, bf,
						BaufortschrittUtil.getBaufortschrittSummen(projectCache, bf, false), vorschussGesamt));
			}
			return rest;
		}
		// Gross is used only when set explicitly. An unset or unknown setting uses net.
		BigDecimal basis = VORSCHUSS_ANTEIL_BF_BRUTTO.equals(InfosUtil.getString(abrechnung, VORSCHUSS_ANTEIL_BF)) ? bfs.gesamt : bfs.netto;
		BigDecimal bezug = getSumme(projectCache.getProject(), projectCache.getAngebotSummary());
		if (VORSCHUSS_VARIANTE_VERHAELTNIS_KOSTEN.equals(InfosUtil.getString(abrechnung, VORSCHUSS_VARIANTE))) {
			for (Variante v : abrechnung.getVariante()) {
				// Each Variante is recomputed from a project copy and a fresh offer summary, so
				// this loop is costly for many Varianten.
				bezug = bezug.add(getVarianteBetrag(projectCache.getProject(), v));
			}
		}
		// Example: advance 2000, net payment 5000 and reference sum 50000 give 2000 × 5000 / 50000
		// = 200. A null from divide gives a share of zero.
		BigDecimal anteil = BigDecimalUtil.divide(vorschussGesamt.multiply(basis), bezug);
		return anteil == null ? BigDecimal.ZERO : BigDecimalUtil.round2(anteil);
	}

	/**
	 * Switches the advance on: an entry of 20 % of the contract sum, taken back by percentage of
	 * the net progress payments unless other settings are stored. An existing advance stays.
	 */
	public static void initVorschuss(Project.Abrechnung abrechnung) {
		// An entry is added only when no advance exists. Existing entries, including changed
		// percentages, are kept.
		if (abrechnung.getVorschuss().isEmpty()) {
			ZusatzAbzug za = new ZusatzAbzug();
			LanguageStringUtil.retrieveOrInitLanguageString(za.getBeschreibung(), "de").setValue("Vorschuss");
			LanguageStringUtil.retrieveOrInitLanguageString(za.getBeschreibung(), "it").setValue("Anticipazione");
			za.setProzent(VORSCHUSS_PROZENT_DEFAULT);
			abrechnung.getVorschuss().add(za);
		}
		// Each setting is filled in only when unset, so stored choices survive a repeated call.
		if (InfosUtil.getString(abrechnung, VORSCHUSS_VARIANTE) == null) {
			InfosUtil.setString(abrechnung, VORSCHUSS_VARIANTE, VORSCHUSS_VARIANTE_PROZENTSATZ);
		}
		if (InfosUtil.getString(abrechnung, VORSCHUSS_ANTEIL_BF) == null) {
			InfosUtil.setString(abrechnung, VORSCHUSS_ANTEIL_BF, VORSCHUSS_ANTEIL_BF_NETTO);
		}
	}

	/** Whether the entry is the guarantee retention added by its own button (known by its text). */
	public static boolean isGarantierueckbehalt(ZusatzAbzug za) {
		LanguageString de = LanguageStringUtil.retrieveLanguageString(za.getBeschreibung(), "de");
		LanguageString it = LanguageStringUtil.retrieveLanguageString(za.getBeschreibung(), "it");
		// Either text alone is enough, so an entry stays recognised while one of its two texts
		// still matches exactly.
		return (de != null && BaufortschrittLayoutController.GARANTIERUECKBEHALT_DE.equals(de.getValue()))
				|| (it != null && BaufortschrittLayoutController.GARANTIERUECKBEHALT_IT.equals(it.getValue()));
	}

	/** The number of the company in the billing's contacts (from 1), with its role if it has one. */
	public static String getProjectContactName(ProjectContact pc, int index) {
		String relation = pc == null ? null : pc.getRelation();
		// index is zero-based. Index 0 with relation "Statik" gives "1 - Statik", and with a null
		// or blank relation just "1".
		return (index + 1) + (relation == null || relation.isBlank() ? "" : " - " + relation);
	}

	/**
	 * The progress quantities of the Massbuch dated from..to (both included; a null bound is
	 * open, and an undated quantity only counts when both are), by position.
	 */
	public static Map<LeistungPositionUtil.LeistungUID, List<MasseBaufortschritt>> getMassenFromTo(Project.Abrechnung abrechnung,
			LocalDate from, LocalDate to) {
		Map<LeistungPositionUtil.LeistungUID, List<MasseBaufortschritt>> massen = new HashMap<>();
		for (MassbuchPosition mp : abrechnung.getMassbuch()) {
			List<MasseBaufortschritt> mbfs = new ArrayList<>();
			for (MasseBaufortschritt mbf : mp.getMasseBaufortschritt()) {
				LocalDate datum = mbf.getDatum() == null ? null : TimeUtil.toLocalDate(mbf.getDatum());
				boolean afterFrom = from == null || (datum != null && !datum.isBefore(from));
				boolean beforeTo = to == null || (datum != null && !datum.isAfter(to));
				if (afterFrom && beforeTo) {
					mbfs.add(mbf);
				}
			}
			// A position without a matching quantity adds no key, so a missing key means no
			// quantity in the range.
			if (!mbfs.isEmpty()) {
				LeistungPositionUtil.LeistungUIDGruppen luid = new LeistungPositionUtil.LeistungUIDGruppen(mp.getLeistungId(), mp.getTyp(),
						mp.isNeupreis(), mp.getArbeitskategorie(), mp.getGruppe());
				// Positions that give equal keys share one list, with their quantities in Massbuch
				// order.
				massen.computeIfAbsent(luid, k -> new ArrayList<>()).addAll(mbfs);
			}
		}
		return massen;
	}
}
