/*
 * Helpers for offers (Angebot) on a Project: they create, copy and select offers, keep
 * per-position offer prices (Preis), work out an offer's unit price, amount and difference against
 * the tender, total an offer into an AngebotSummary, and build a project copy that carries an
 * offer's prices. Preis entries are keyed by composed position id, new-price flag, type and work
 * category, and every lookup goes through checkEqual. Composed ids join nested position ids with
 * dots, so child "02" under "01" is "01.02". The selected offer's id lives in
 * Information.abrechnungAngebot.
 */
package eu.beltelix.myava.util;

import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.AusschreibungTyp;
import eu.beltelix.myava.project._2017.Bauteil;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.math.BigDecimal;
import java.util.List;
import java.util.UUID;

public class AngebotUtil {
	
	public static void makeSureAngebotExists(Project proj) {
		if (proj.getAngebot().isEmpty()) {
			proj.getAngebot().add(createAngebot());
		}
	}


	/**
	 * Returns the offer that billing uses and keeps Information.abrechnungAngebot pointing at an
	 * existing offer. A blank or unknown stored id falls back to the first offer and its id is
	 * written back. If several offers share the stored id, the last one in the list wins.
	 */
	public static Angebot makeSureAngebotExistsAndIsSelected(Project proj) {
		makeSureAngebotExists(proj);
		Information inf = ProjectUtil.getInformation(proj);
		Angebot sel = proj.getAngebot().getFirst();
		if (inf.getAbrechnungAngebot() == null || inf.getAbrechnungAngebot().trim().isEmpty()) {
			inf.setAbrechnungAngebot(sel.getId());
		}
		else {
			boolean exists = false;
			for (Angebot a : proj.getAngebot()) {
				if (inf.getAbrechnungAngebot().equals(a.getId())) {
					exists = true;
					sel = a;
				}
			}
			if (!exists) {
				inf.setAbrechnungAngebot(sel.getId());
			}
		}
		
		return sel;
	}


	/**
	 * Name is "Angebot " plus the current epoch milliseconds; the random UUID makes the id unique,
	 * not the name.
	 */
	public static Angebot createAngebot() {
		Angebot a = new Angebot();
		a.setName("Angebot "+System.currentTimeMillis());
		a.setId(UUID.randomUUID().toString());
		return a;
	}


	public static Angebot duplicateAngebot(Angebot a) {
		// Deep copy through JAXB, so prices and analyses of the copy can change without touching
		// the source; only name and id are replaced afterwards.
		Angebot aCopy = ProjectSerDes.deepCopyJAXB(a);
		if (aCopy.getName() == null)
			aCopy.setName("Kopie");
		else
			aCopy.setName(a.getName()+" Kopie");
		aCopy.setId(UUID.randomUUID().toString());
		return aCopy;
	}


	public static Angebot.AufAbgebot getAufAbgebot(Angebot angebot) {
		if (angebot.getAufAbgebot() == null) {
			Angebot.AufAbgebot aa = new Angebot.AufAbgebot();
			angebot.setAufAbgebot(aa);
			aa.setNachMass(BigDecimal.ZERO);
			aa.setPauschal(BigDecimal.ZERO);
		}
		else {
			if (angebot.getAufAbgebot().getNachMass() == null)
				angebot.getAufAbgebot().setNachMass(BigDecimal.ZERO);
			if (angebot.getAufAbgebot().getPauschal() == null)
				angebot.getAufAbgebot().setPauschal(BigDecimal.ZERO);
		}
		return angebot.getAufAbgebot();
	}
	
	/**
	 * A stored type of null counts as NACH_MASS, and a null work category equals "", so a Preis
	 * with category null matches a request with "". The lt argument is compared as given; only
	 * getPreis turns a null lt into NACH_MASS.
	 */
	protected static boolean checkEqual(Angebot.Preis p,  String idComposed, boolean neupreis, LeistungTyp ltlv, String arbeitskategorie) {
		boolean equal = false;
		if (p.getLeistungId().equals(idComposed) && p.isNeupreis() == neupreis) {
			LeistungTyp ltp = p.getTyp() == null ? LeistungTyp.NACH_MASS : p.getTyp();
			if (ltp == ltlv) {
				String akp = p.getArbeitskategorie();
				if (akp == null)
					akp = "";
				if (arbeitskategorie == null)
					arbeitskategorie = "";
				equal = akp.equals(arbeitskategorie);
			}
		}
		return equal;
	}

	public static Angebot.Preis setPreis(Angebot angebot, BigDecimal ep, String idComposed, boolean neupreis, LeistungTyp lt, String arbeitskategorie) {
		// The price is rounded by round2 before it is stored; the delta in setPreisDelta is stored
		// unrounded.
		if (ep != null)
			ep = BigDecimalUtil.round2(ep);
		Angebot.Preis setPreis = null;
		// Every matching entry is updated, so duplicates all get the same price; the last match is
		// returned, and a new entry is appended only when none matched.
		for (Angebot.Preis p : angebot.getPreis()) {
			if (checkEqual(p, idComposed, neupreis, lt, arbeitskategorie)) {
				p.setEinheitspreis(ep);
				setPreis = p;
			}
		}
		if (setPreis == null) {
			setPreis = new Angebot.Preis();
			setPreis.setLeistungId(idComposed);
			setPreis.setNeupreis(neupreis);
			setPreis.setTyp(lt);
			setPreis.setArbeitskategorie(arbeitskategorie);
			setPreis.setEinheitspreis(ep);
			angebot.getPreis().add(setPreis);
		}
		return setPreis;
	}

	public static void setPreisDelta(Angebot angebot, BigDecimal epDelta, String idComposed, boolean neupreis, LeistungTyp lt, String arbeitskategorie) {
		boolean set = false;
		for (Angebot.Preis p : angebot.getPreis()) {
			if (checkEqual(p, idComposed, neupreis, lt, arbeitskategorie)) {
				p.setEinheitspreisDelta(epDelta);
				set = true;
			}
		}
		if (!set) {
			Angebot.Preis p = new Angebot.Preis();
			p.setLeistungId(idComposed);
			p.setNeupreis(neupreis);
			p.setTyp(lt);
			p.setArbeitskategorie(arbeitskategorie);
			p.setEinheitspreisDelta(epDelta);
			angebot.getPreis().add(p);
		}
	}	
	
	public static Angebot.Preis getPreis(Angebot angebot, String idComposed, Boolean neupreis, LeistungTyp lt, String arbeitskategorie) {
		// A null flag means "not a new price" and a null type means NACH_MASS, the same defaults
		// checkEqual applies to stored entries. A null offer gives null; otherwise the first match
		// is returned.
		neupreis = (neupreis != null && neupreis) ? true : false;
		lt = lt == null ? LeistungTyp.NACH_MASS : lt;
		if (angebot != null) {
			for (Angebot.Preis p : angebot.getPreis()) {
				if (checkEqual(p, idComposed, neupreis, lt, arbeitskategorie)) {
					return p;
				}
			}
		}
		
		return null;
	}

	public static Angebot.Preis getOrCreatePreis(Angebot angebot, String idComposed, Boolean neupreis, LeistungTyp lt, String arbeitskategorie) {
		Angebot.Preis p = getPreis(angebot, idComposed, neupreis, lt, arbeitskategorie);
		if (p == null) {
			// The new entry is added to the offer's list, so a later getPreis with the same key
			// finds it.
			p = new Angebot.Preis();
			p.setLeistungId(idComposed);
			p.setNeupreis(neupreis);
			p.setTyp(lt);
			p.setArbeitskategorie(arbeitskategorie);
			angebot.getPreis().add(p);
		}
		return p;
	}
	
	public static BigDecimal getPreisEinheitspreis(LeistungPosition l, Angebot angebot, String idComposed, Boolean neupreis, LeistungTyp lt, String arbeitskategorie, AusschreibungTyp at) {
		BigDecimal bdEinheitspreis = null;
		
		// Only leaf positions (without child positions) get a price; group positions yield null.
		if (l.getLeistung().isEmpty()) {
			if (LeistungTyp.SICHERHEIT == lt) {
				// Safety positions take the tender's own unit price, not a price from the offer.
				bdEinheitspreis = PositionUtil.getEinheitspreis(l);
			}
			else {
				Angebot.Preis p = AngebotUtil.getPreis(angebot, idComposed, neupreis, lt, arbeitskategorie);
				if (p != null && p.getEinheitspreis() != null) {
					// The offer price only decides whether a value exists; the value itself is
					// worked out by getEinheitspreisAngebot for the tender type.
					bdEinheitspreis = PositionUtil.getEinheitspreisAngebot(at, angebot, l, idComposed);
				}
			}
		}
		return bdEinheitspreis;
	}
	
	public static BigDecimal getPreisBetrag(LeistungPosition l, Angebot angebot, String idComposed, Boolean neupreis, LeistungTyp lt, String arbeitskategorie, AusschreibungTyp at, ProjectCache projectCache) {
		BigDecimal bdBetrag = null;
		if (l.getLeistung().isEmpty()) {
			if (LeistungTyp.SICHERHEIT == lt) {
				bdBetrag = PositionUtil.getBetrag(l, projectCache);		
			}
			else {
				Angebot.Preis p = AngebotUtil.getPreis(angebot, idComposed, neupreis, lt, arbeitskategorie);
				// Unlike the unit-price lookup, an entry with only a price analysis and no unit
				// price still counts here.
				if (p != null && (p.getEinheitspreis() != null || !p.getPreisanalyse().isEmpty())) {
					BigDecimal bdMasse = PositionUtil.getMasse(l, projectCache);
					// Without a quantity no amount is computed, and the result stays null.
					if (bdMasse != null) {
						bdBetrag = PositionUtil.getBetragAngebot(at, angebot, l, idComposed, projectCache);
					}
				}
			}
		}
		return bdBetrag;
	}

	public static BigDecimal getPreisDelta(LeistungPosition l, Angebot angebot, String idComposed, Boolean neupreis, LeistungTyp lt, String arbeitskategorie, AusschreibungTyp at, ProjectCache projectCache) {
		BigDecimal bdDelta = null;
		if (l.getLeistung().isEmpty()) {
			if (LeistungTyp.SICHERHEIT == lt) {
				BigDecimal bdBetrag = PositionUtil.getBetrag(l, projectCache);		
				if (bdBetrag != null) {
					// A safety position is priced as in the tender, so its difference is zero
					// whenever the tender amount exists.
					bdDelta = BigDecimal.ZERO;
				}
			}
			else {
				Angebot.Preis p = AngebotUtil.getPreis(angebot, idComposed, neupreis, lt, arbeitskategorie);
				if (p != null && p.getEinheitspreis() != null) {
					BigDecimal bdMasse = PositionUtil.getMasse(l, projectCache);
					if (bdMasse != null) {
						BigDecimal bdBetrag = PositionUtil.getBetragAngebot(at, angebot, l, idComposed, projectCache);
						// Difference between the tender amount of the position and the offer
						// amount, as computed by BigDecimalUtil.getDelta.
						bdDelta = BigDecimalUtil.getDelta(PositionUtil.getBetrag(l, projectCache), bdBetrag);
					}
				}
			}
		}
		return bdDelta;
	}
		
	/**
	 * Mutable accumulator handed through the recursion in updateNachMassPauschalPair, because
	 * BigDecimal sums cannot be changed in place.
	 */
	private static class NachMassPauschalPair {
		BigDecimal nachMass;
		BigDecimal pauschal;
		
		public NachMassPauschalPair(BigDecimal nachMass, BigDecimal pauschal) {
			this.nachMass = nachMass;
			this.pauschal = pauschal;
		}
	}
	
	/**
	 * Walks the position tree depth first and adds each leaf's offer amount to nachMass or
	 * pauschal by type. Positions without a Preis entry, safety and eventual positions add
	 * nothing, and types other than NACH_MASS and PAUSCHAL are also left out.
	 */
	private static void updateNachMassPauschalPair(List<LeistungPosition> leistungen, Angebot a, NachMassPauschalPair nmpp, String parent, ProjectCache projectCache) {
		for (LeistungPosition lp : leistungen) {
			String idComposed = parent == null ? lp.getId() : (parent+"."+lp.getId());
			if (lp.getLeistung().isEmpty()) {
				LeistungTyp lt = lp.getTyp() == null ? LeistungTyp.NACH_MASS : lp.getTyp();			
				if (lt != LeistungTyp.SICHERHEIT) { // skip safety positions
					if (lp.isEventualPosition() == null || !lp.isEventualPosition()) { // skip eventual positions
						Angebot.Preis p = AngebotUtil.getPreis(a, idComposed, lp.isNeupreis(), lt, lp.getArbeitskategorie());
						if (p != null) {
							// The unit price is always worked out as for a unit-price tender,
							// whatever type the project has.
							BigDecimal epA = PositionUtil.getEinheitspreisAngebot(AusschreibungTyp.EINHEITSPREIS, a, lp, idComposed);
							BigDecimal betrag = PositionUtil.getBetragSingleMasse(epA, lp.getMasse(), projectCache);
							if (betrag != null) {
								if (lt == LeistungTyp.NACH_MASS) {
									nmpp.nachMass = nmpp.nachMass.add(betrag);
								} else if (lt == LeistungTyp.PAUSCHAL) {
									nmpp.pauschal = nmpp.pauschal.add(betrag);
								}
							}
						}
					}
				}
			}
			else {
				updateNachMassPauschalPair(lp.getLeistung(), a, nmpp, idComposed, projectCache);
			}
		}
	}
	
	public static Project createCopyOfProjectWithAngebot(Project proj, int indexAngebot) {
		// All changes below apply to the deep copy; the passed project stays as it is.
		Project projCopy = ProjectSerDes.deepCopyJAXB(proj);		
		Information inf = ProjectUtil.getInformation(projCopy);
		Angebot angebot = projCopy.getAngebot().get(indexAngebot);
		BigDecimal bdFaktor;
		// For a unit-price tender the factor is one, and updatePreis then replaces each position's
		// price data with the offer's entry.
		if (inf.getAusschreibungTyp() == AusschreibungTyp.EINHEITSPREIS) {
			bdFaktor = BigDecimal.ONE;
		}
		else {
			// get faktor
			AngebotSummary as = getAngebotSummary(new ProjectCache(projCopy), angebot);

			// Factor = (100 + difference without safety) / 100; a difference of -5 gives 0.95,
			// which turns a unit price of 200 into 190.
			bdFaktor = BigDecimalUtil.BIG_DECIMAL_100.add(as.deltaOhneSicherheit);
			bdFaktor = BigDecimalUtil.divide(bdFaktor, BigDecimalUtil.BIG_DECIMAL_100);
			// A factor of exactly one leaves the tender prices as they are.
			if (bdFaktor != null && bdFaktor.compareTo(BigDecimal.ONE) == 0) {
				return projCopy;
			}
		}
		
		List<LeistungPosition> leistungen = projCopy.getLeistung();
		// Loose positions and the positions of each component are handled the same way, both
		// starting with no parent id.
		updatePreis(angebot, bdFaktor, leistungen, null);
		for (Bauteil bt : projCopy.getBauteil()) {
			List<LeistungPosition> leistungenBT = bt.getLeistung();
			updatePreis(angebot, bdFaktor, leistungenBT, null);
		}
		
		return projCopy;
	}
	

	/**
	 * With a factor of one or null, each leaf's unit price, delta, calculation, analysis and
	 * market survey are cleared and then filled from the matching Preis. Any other factor scales
	 * the existing unit price. Safety positions are left unchanged.
	 */
	static void updatePreis(Angebot angebot, BigDecimal bdFaktor, List<LeistungPosition> leistungen, String parent) {
		for (LeistungPosition lp : leistungen) {
			String thisId = parent == null ? lp.getId() : (parent+"."+lp.getId());
			if (lp.getLeistung().isEmpty()) {
				if (lp.getTyp() != LeistungTyp.SICHERHEIT) {
					if (bdFaktor == null || bdFaktor.compareTo(BigDecimal.ONE) == 0) {
						// reset EP and analysis
						lp.setEinheitspreis(null);
						lp.setEinheitspreisDelta(null);
						lp.setEinheitspreisBerechnung(null);
						lp.getPreisanalyse().clear();
						lp.setMarktpreisErhebung(null);
						
						// A position type of null is looked up as NACH_MASS, through the default
						// in getPreis.
						Angebot.Preis p = AngebotUtil.getPreis(angebot, thisId, lp.isNeupreis(), lp.getTyp(), lp.getArbeitskategorie());
						if (p != null && p.getEinheitspreis() != null) {
							lp.setEinheitspreis(p.getEinheitspreis());
						}
						if (p != null && p.getEinheitspreisDelta() != null) {
							lp.setEinheitspreisDelta(p.getEinheitspreisDelta());
						}
						if (p != null && !p.getPreisanalyse().isEmpty()) {
							lp.getPreisanalyse().addAll(p.getPreisanalyse());
						}
					}
					else {
						if (lp.getEinheitspreis() != null) {
							lp.setEinheitspreis(BigDecimalUtil.multiply2(lp.getEinheitspreis(), bdFaktor));
						}
					}
				}			
			}
			else {
				updatePreis(angebot, bdFaktor, lp.getLeistung(), thisId);
			}

		}
	}
	
	/**
	 * Unit-price tenders always use two places; otherwise a stored precision of 8 or 4 is honoured
	 * and any other value, or none, gives two.
	 */
	public static ProjectCache.Precision getAufAbschlagPrecision(Information information) {
		if (information.getAusschreibungTyp() == AusschreibungTyp.EINHEITSPREIS) {
			return ProjectCache.Precision.PRECISION_2;
		}
		Integer prec = information.getAufAbschlagPrecision();
		if (prec!= null && prec == 8) {
			return ProjectCache.Precision.PRECISION_8;
		}
		if (prec!= null && prec == 4) {
			return ProjectCache.Precision.PRECISION_4;
		}
		return ProjectCache.Precision.PRECISION_2;
	}
	
	
	
	public static AngebotSummary getAngebotSummary(ProjectCache projectCache, Angebot a) {
		ProjectCache.Precision aufAbschlagPrecision = AngebotUtil.getAufAbschlagPrecision(projectCache.getInformation());
		// Safety total and overall tender total come from the tender positions, so they are the
		// same for every offer.
		BigDecimal sicherheit = LeistungPositionUtil.getGesamtsumme(projectCache.getLeistungenAllMergedAndSorted(LeistungTyp.SICHERHEIT), projectCache);
		BigDecimal ausschreibungGesamt = LeistungPositionUtil.getGesamtsumme(projectCache.getLeistungenAllMergedAndSorted(), projectCache);
		BigDecimal nachMass = BigDecimal.ZERO;
		BigDecimal pauschal = BigDecimal.ZERO;
		Information inf = projectCache.getInformation();
		
		AusschreibungTyp typ;

		if (inf.getAusschreibungTyp() == AusschreibungTyp.EINHEITSPREIS) {
			typ = AusschreibungTyp.EINHEITSPREIS;
			NachMassPauschalPair nmpp = new NachMassPauschalPair(nachMass, pauschal);
			// With unit prices the offer totals come from the per-position prices.
			updateNachMassPauschalPair(projectCache.getLeistungenAllMergedAndSorted(), a, nmpp, null,  projectCache);
			nachMass = nmpp.nachMass;
			pauschal = nmpp.pauschal;
		}
		else {
			typ = AusschreibungTyp.AUF_ABGEBOT;
			// For surcharge/discount tenders the totals are the amounts entered on the offer
			// itself, with a missing value counted as zero.
			if (a.getAufAbgebot() != null) {
				if (a.getAufAbgebot().getNachMass() != null)
					nachMass = nachMass.add(a.getAufAbgebot().getNachMass());
				if (a.getAufAbgebot().getPauschal() != null)
					pauschal = pauschal.add(a.getAufAbgebot().getPauschal());
			}	
		}

		AngebotSummary as = new AngebotSummary(typ, nachMass, pauschal, sicherheit, ausschreibungGesamt, aufAbschlagPrecision);

		return as;
	}
	
	
	
	/**
	 * Immutable totals for one offer compared with the tender, with and without safety positions;
	 * differences use the precision stored in aufAbschlagPrecision.
	 */
	public static class AngebotSummary {
		public final AusschreibungTyp typ;
		public final BigDecimal nachMass;
		public final BigDecimal pauschal;
		public final BigDecimal sicherheit;
		public final BigDecimal sumGesamt;
		public final BigDecimal sumOhneSicherheit;
		public final BigDecimal deltaGesamt;
		public final BigDecimal deltaOhneSicherheit;
		public final BigDecimal ausschreibungGesamt;
		public final BigDecimal ausschreibungOhneSicherheit;
		public final ProjectCache.Precision aufAbschlagPrecision;
		/**
		 * Set only by the seven-argument constructor; the shorter one leaves it null.
		 */
		public final AngebotSummary asNotManual;
		
		public AngebotSummary(AusschreibungTyp typ, BigDecimal nachMass, BigDecimal pauschal, BigDecimal sicherheit, BigDecimal ausschreibungGesamt, ProjectCache.Precision aufAbschlagPrecision) {
			this(typ, nachMass, pauschal, sicherheit, ausschreibungGesamt, aufAbschlagPrecision, null);
		}
		
		
		public AngebotSummary(AusschreibungTyp typ, BigDecimal nachMass, BigDecimal pauschal, BigDecimal sicherheit, BigDecimal ausschreibungGesamt, ProjectCache.Precision aufAbschlagPrecision, AngebotSummary notManual) {
			this.typ = typ;
			// Null parts count as zero, so sums never fail on a missing total.
			this.nachMass = nachMass == null ? BigDecimal.ZERO : nachMass;
			this.pauschal = pauschal == null ? BigDecimal.ZERO : pauschal;
			this.sicherheit = sicherheit == null ? BigDecimal.ZERO : sicherheit;
			
			this.sumOhneSicherheit = this.nachMass.add(this.pauschal);
			// Example: nachMass 800, pauschal 150, sicherheit 50 give 950 without safety and 1000
			// in all.
			this.sumGesamt = this.sumOhneSicherheit.add(this.sicherheit);
			this.deltaGesamt = BigDecimalUtil.getDelta(ausschreibungGesamt, this.sumGesamt, aufAbschlagPrecision);
			
			this.ausschreibungGesamt = ausschreibungGesamt;
			// ausschreibungGesamt must not be null here, since it is subtracted from directly.
			this.ausschreibungOhneSicherheit = ausschreibungGesamt.subtract(this.sicherheit);
			this.deltaOhneSicherheit = BigDecimalUtil.getDelta(this.ausschreibungOhneSicherheit, this.sumOhneSicherheit, aufAbschlagPrecision);
			this.aufAbschlagPrecision = aufAbschlagPrecision;
			
			this.asNotManual = notManual;
		}
	}

}
