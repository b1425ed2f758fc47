/*
 * Looks up, creates, compares, filters and prunes the MassbuchPosition entries of a project's
 * Abrechnung. Entries are keyed by a composed Leistung id, the neupreis flag, LeistungTyp and
 * Arbeitskategorie, and some lookups also use the groups. Composed ids join nested
 * LeistungPosition ids with ".", and the recursive walks treat a position with an empty
 * getLeistung list as a leaf that owns masses. updateMassbuchWithAllExpectedMassen rebuilds each
 * leaf's Baufortschritt list. filterAndUpdate narrows a project copy to one contact: it first adds
 * virtual Weitervergabe positions, then moves tagged masses to entries whose id carries a "
 * [W<n>]" suffix and prices those in the selected Angebot.
 */
package eu.beltelix.myava.util;

import eu.beltelix.myava.AbstractPaneLayoutController;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.MassbuchPosition;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.MasseBaufortschritt;
import eu.beltelix.myava.project._2017.MasseVariante;
import eu.beltelix.myava.project._2017.PositionGruppe;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.ProjectContact;
import eu.beltelix.myava.project._2017.Weitervergabe;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javafx.util.Pair;

public class MassbuchUtil {
	private static final Logger LOGGER = Logger.getLogger(MassbuchUtil.class.getName());
	
	static {
		// The shared file handler is attached only when Logging has created one, and a
		// SecurityException from addHandler is swallowed so that loading this class cannot fail on
		// logging setup.
		try {
			if(Logging.LOGGER_FILE_HANDLER != null)
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
		} catch (SecurityException e) {
		}
	}
	
	/**
	 * Orders variants by ascending Variante number, and entries without a number sort after all
	 * numbered ones; for example 2, null, 1 becomes 1, 2, null. A null entry compares as equal to
	 * anything.
	 */
	static final Comparator<MasseVariante> varComparator = (mv1, mv2) -> {
		if (mv1 == null || mv2 == null) {
			return 0;
		}
		if((mv1.getVariante() == null) && (mv2.getVariante() == null))
			return 0;
		else if(mv1.getVariante() == null)
			return 1;
		else if(mv2.getVariante() == null)
			return -1;
		else {
			Integer ld1 = mv1.getVariante();
			Integer ld2 = mv2.getVariante();
			return ld1.compareTo(ld2);
		}
	};

	/**
	 * Orders Baufortschritt entries by date, with undated entries last. Dates are reduced to
	 * LocalDate first, so two entries on the same day compare as 0 and keep their relative order
	 * under the stable List.sort.
	 */
	static final Comparator<MasseBaufortschritt> bfComparator = (bf1, bf2) -> {
		if (bf1 == null || bf2 == null) {
			return 0;
		}
		if((bf1.getDatum() == null) && (bf2.getDatum() == null))
			return 0;
		else if(bf1.getDatum() == null)
			return 1;
		else if(bf2.getDatum() == null)
			return -1;
		else {
			LocalDate ld1 = TimeUtil.toLocalDate(bf1.getDatum());
			LocalDate ld2 = TimeUtil.toLocalDate(bf2.getDatum());
			return ld1.compareTo(ld2);
		}
	};

	/**
	 * Sums the position's variant masses through MassenUtil; bf must not be null. Only when
	 * sumUpMassen is set and masseAusschreibung is non-null is that value added, and a null
	 * variant sum then counts as zero. For example, variants totalling 3.5 plus 10 give 13.5, and
	 * no variant value plus 10 gives 10. Otherwise the result may be null.
	 */
	public static BigDecimal getMasseInclVariante(MassbuchPosition bf, boolean sumUpMassen, BigDecimal masseAusschreibung, ProjectCache projectCache) {
		List<Masse> lm = new ArrayList<>(bf.getMasseVariante());
		BigDecimal sum = MassenUtil.getMasse(lm, projectCache);
		
		if (sumUpMassen && masseAusschreibung != null) {
			if (sum == null)
				sum = BigDecimal.ZERO;
			sum = sum.add(masseAusschreibung);				
		}
		return sum;
	}
	
	/**
	 * Builds an unattached probe without groups for the group-filter lookup; unlike the
	 * five-argument overload, the type is kept as given, even when null.
	 */
	private static MassbuchPosition createMassbuchPosition(String idComposed, boolean neupreis, LeistungTyp lt, String arbeitskategorie) {
		MassbuchPosition bfp = new MassbuchPosition();
		bfp.setLeistungId(idComposed);
		bfp.setNeupreis(neupreis);
		bfp.setTyp(lt);
		bfp.setArbeitskategorie(arbeitskategorie);
		return bfp;
	}
	
	/**
	 * Reports whether any of the three groups has the id TEILABSCHNITT and which value goes with
	 * it. The groups are checked in order and a later match overwrites an earlier one, so when g1
	 * and g3 both match, gw3 is returned. With no match the result is (false, null).
	 */
	public static Pair<Boolean, String> getTeilabschnitt(Gruppe g1, String gw1, Gruppe g2, String gw2, Gruppe g3, String gw3) {
		boolean isTA = false;
		String gwTA = null;
		if (g1 != null) {
			if (StringUtil.compare(g1.getId(), "TEILABSCHNITT") == 0) {
				gwTA = gw1;
				isTA = true;
			}
		}
		if (g2 != null) {
			if (StringUtil.compare(g2.getId(), "TEILABSCHNITT") == 0) {
				gwTA = gw2;
				isTA = true;
			}
		}
		if (g3 != null) {
			if (StringUtil.compare(g3.getId(), "TEILABSCHNITT") == 0) {
				gwTA = gw3;
				isTA = true;
			}
		}
		return new Pair<>(isTA, gwTA);
	}

	public static MassbuchPosition getMassbuchPosition(List<MassbuchPosition> bf,
			String idComposed, boolean neupreis, LeistungTyp lt, String arbeitskategorie, LeistungPositionUtil.GruppenWert gFilter,
			Gruppe g1, String gw1,
			Gruppe g2, String gw2,
			Gruppe g3, String gw3) {

		// The probe only defines the key. It is never stored in bf, and it collects the masses of
		// every matching entry instead of stopping at the first.
		MassbuchPosition bfp = createMassbuchPosition(idComposed, neupreis, lt, arbeitskategorie);
		
		for (MassbuchPosition bfpi : bf) {
			// Groups are not compared here (checkGruppen is false); they are filtered by gFilter
			// and g1..g3 below.
			boolean eq = equals(bfp, bfpi, false);

			if (eq) {
				boolean cgFilter = true;
				// The extra filter applies only when both its group and its value are set;
				// otherwise every key match passes it.
				if (gFilter != null && gFilter.gruppe != null && gFilter.wert != null) {
					cgFilter = LeistungPositionUtil.containsGruppeWert(bfpi.getGruppe(), gFilter.gruppe, gFilter.wert.getId());
				}
				
				// a teilabschnitt group always matches here; the massen are filtered by teilabschnitt below
				boolean isTA1 = g1 != null && StringUtil.compare(g1.getId(), "TEILABSCHNITT") == 0;
				boolean cg1 = isTA1 || LeistungPositionUtil.containsGruppeWert(bfpi.getGruppe(), g1, gw1);
				boolean isTA2 = g2 != null && StringUtil.compare(g2.getId(), "TEILABSCHNITT") == 0;
				boolean cg2 = isTA2 || LeistungPositionUtil.containsGruppeWert(bfpi.getGruppe(), g2, gw2);
				boolean isTA3 = g3 != null && StringUtil.compare(g3.getId(), "TEILABSCHNITT") == 0;
				boolean cg3 = isTA3 || LeistungPositionUtil.containsGruppeWert(bfpi.getGruppe(), g3, gw3);

				if (cgFilter && cg1 && cg2 && cg3) {
					// When a Teilabschnitt group was passed, only masses with the selected
					// Teilabschnitt value are merged. Null on either side is compared as an empty
					// string, so masses without a Teilabschnitt are taken when the selected value
					// is null.
					Pair<Boolean, String> isTA = getTeilabschnitt(g1, gw1, g2, gw2, g3, gw3);
					
					if (isTA.getKey()) {
						for (MasseBaufortschritt mbf : bfpi.getMasseBaufortschritt()) {
							String s1 = mbf.getTeilabschnitt() == null ? "" : mbf.getTeilabschnitt();
							String s2 = isTA.getValue() == null ? "" : isTA.getValue();
							if (StringUtil.compare(s1, s2) == 0) {
								bfp.getMasseBaufortschritt().add(mbf);
							}
						}					
					} else {
						bfp.getMasseBaufortschritt().addAll(bfpi.getMasseBaufortschritt());
					}
					if (isTA.getKey()) {
						for (MasseVariante mv : bfpi.getMasseVariante()) {
							String s1 = mv.getTeilabschnitt() == null ? "" : mv.getTeilabschnitt();
							String s2 = isTA.getValue() == null ? "" : isTA.getValue();
							if (StringUtil.compare(s1, s2) == 0) {
								bfp.getMasseVariante().add(mv);
							}
						}
					} else {
						bfp.getMasseVariante().addAll(bfpi.getMasseVariante());
					}

					// The Subunternehmer and Weitervergabe lists come from the first matching
					// entry whose list is non-empty, while Bietergemeinschaft is overwritten on
					// each match, so the last matching entry decides it.
					if (bfp.getSubunternehmer().isEmpty()) {
						bfp.getSubunternehmer().addAll(bfpi.getSubunternehmer());
					}
					
					bfp.setBietergemeinschaft(bfpi.getBietergemeinschaft());					

					if (bfp.getWeitervergabe().isEmpty()) {
						bfp.getWeitervergabe().addAll(bfpi.getWeitervergabe());
					}
				}
			}
		}
		// The result is not part of bf, but its mass lists hold the same entry objects as the
		// matched entries, so editing one of those entries edits the stored book.
		return bfp;
	}

	/**
	 * Collects every entry with the same key regardless of groups. Through the five-argument
	 * factory, a null neupreis matches as false and a null type as NACH_MASS.
	 */
	public static List<MassbuchPosition> getMassbuchPositionenOhneGruppe(List<MassbuchPosition> bf, String idComposed,
			Boolean neupreis, LeistungTyp lt, String arbeitskategorie) {
		List<MassbuchPosition> mbps = new ArrayList<>();
		MassbuchPosition bfp = createMassbuchPosition(idComposed, neupreis, lt, arbeitskategorie, null);
		for (MassbuchPosition bfpi : bf) {
			boolean eq = equals(bfp, bfpi, false);
			
			if (eq) {
				mbps.add(bfpi);
			}
		}
		return mbps;
	}
	
	public static List<MassbuchPosition> getMassbuchPositionen(List<MassbuchPosition> bf, 
			MassbuchPosition mbp, Comparator<MassbuchPosition> comparator) {
		List<MassbuchPosition> mbps = new ArrayList<>();
		for (MassbuchPosition bfpi : bf) {
			// The stored entry is passed first and mbp second, and an entry is kept whenever the
			// comparator returns 0.
			if (comparator.compare(bfpi, mbp) == 0) {
				mbps.add(bfpi);
			}
		}
		return mbps;
	}

	/**
	 * Returns the stored instance of the first entry equal to the key including its groups, or
	 * null when none matches. The list is never changed.
	 */
	public static MassbuchPosition getMassbuchPosition(List<MassbuchPosition> bf,
			String idComposed, Boolean neupreis, LeistungTyp lt, String arbeitskategorie, List<PositionGruppe> gruppen) {

		MassbuchPosition bfp = createMassbuchPosition(idComposed, neupreis, lt, arbeitskategorie, gruppen);
		boolean eq = false;
		for (MassbuchPosition bfpi : bf) {
			eq = equals(bfp, bfpi, true);
			
			if (eq) {
				bfp = bfpi;
				break;
			}
		}
		if (eq) {
			return bfp;
		}
		return null;
	}
	
	static MassbuchPosition createMassbuchPosition(String idComposed, Boolean neupreis, LeistungTyp lt, String arbeitskategorie,
			List<PositionGruppe> gruppen) {
		// Normalising nulls here means that every lookup built on this probe compares a null
		// neupreis as false and a null type as NACH_MASS.
		neupreis = neupreis != null && neupreis;
		lt = lt == null ? LeistungTyp.NACH_MASS : lt;

		MassbuchPosition bfp = new MassbuchPosition();
		bfp.setLeistungId(idComposed);
		bfp.setNeupreis(neupreis);
		bfp.setTyp(lt);
		bfp.setArbeitskategorie(arbeitskategorie);
		if (gruppen != null) {
			// The given group objects are added to the probe's own group list, so the probe shares
			// them with the caller.
			bfp.getGruppe().addAll(gruppen);
		}
		return bfp;
	}

	/**
	 * Works like the lookup, but when nothing matches, the probe itself is appended to bf. The
	 * caller always gets an instance held in bf, and repeated calls with the same key and groups
	 * return that same instance.
	 */
	public static MassbuchPosition getOrCreateMassbuchPosition(List<MassbuchPosition> bf,
			String idComposed, Boolean neupreis, LeistungTyp lt, String arbeitskategorie, List<PositionGruppe> gruppen) {

		MassbuchPosition bfp = createMassbuchPosition(idComposed, neupreis, lt, arbeitskategorie, gruppen);
		
		boolean eq = false;
		for (MassbuchPosition bfpi : bf) {
			eq = equals(bfp, bfpi, true);
			
			if (eq) {
				bfp = bfpi;
				break;
			}
		}
		if (!eq) {
			bf.add(bfp);
		}
		return bfp;
	}

	/**
	 * Two different instances are equal only when the first has a non-null LeistungId and the id,
	 * type, neupreis flag and Arbeitskategorie all match; two entries with null ids are therefore
	 * unequal. When checkGruppen is set, the group lists are compared in both argument orders.
	 */
	public static boolean equals(MassbuchPosition bfp1, MassbuchPosition bfp2, boolean checkGruppen) {
		if (bfp1 == null || bfp2 == null) {
			return false;
		}
		if(bfp1 == bfp2)
			return true;
		if (bfp1.getLeistungId() != null) {
			if (bfp1.getLeistungId().equals(bfp2.getLeistungId())) {
				if (LeistungPositionUtil.equalsLeistungTyp(bfp1.getTyp(), bfp2.getTyp())) {
					if(LeistungPositionUtil.equalsNeupreis(bfp1.isNeupreis(), bfp2.isNeupreis())) {
						if(LeistungPositionUtil.equalsArbeitskategorie(bfp1.getArbeitskategorie(), bfp2.getArbeitskategorie())) {
							if (checkGruppen) {
								return GruppenUtil.equalsGruppen(bfp1.getGruppe(), bfp2.getGruppe()) &&
										GruppenUtil.equalsGruppen(bfp2.getGruppe(), bfp1.getGruppe());
							}
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Maps the composed id of each leaf Neupreis position to its unit price including the price
	 * delta, as computed by PositionUtil.
	 */
	public static Map<String, BigDecimal> getEinheitspreiseForNeupreise(Project.Abrechnung abrechnung) {
		Map<String, BigDecimal> einheitspreiseForNeupreise = new HashMap<>();
		Map<String, LeistungPosition> lpForNeupreise = getLeistungPositionForNeupreise(abrechnung);

		for (Map.Entry<String, LeistungPosition> pair : lpForNeupreise.entrySet()) {
			einheitspreiseForNeupreise.put(pair.getKey(), PositionUtil.getEinheitspreisIncludingDelta(pair.getValue()));
		}
		return einheitspreiseForNeupreise;
	}

	public static Map<String, LeistungPosition> getLeistungPositionForNeupreise(Project.Abrechnung abrechnung) {
		Map<String, LeistungPosition> lpForNeupreise = new HashMap<>();
		// A null parent makes the top-level ids unprefixed.
		updateLeistungPositionForNeupreise(lpForNeupreise, abrechnung.getNeupreis(), null);
		return lpForNeupreise;
	}

	/**
	 * Recurses into nested positions and extends the prefix, so a child "02" under "01" is stored
	 * as "01.02". Leaves are stored as JAXB deep copies, so changing a map value leaves the
	 * project untouched. A repeated composed id overwrites the earlier entry.
	 */
	static void updateLeistungPositionForNeupreise(Map<String, LeistungPosition> lpForNeupreise,
			List<LeistungPosition> neupreise, String parentId) {
		for (LeistungPosition np : neupreise) {
			String idComposed = parentId == null ? np.getId() : parentId + "." + np.getId();
			if (np.getLeistung().isEmpty()) {
				lpForNeupreise.put(idComposed, ProjectSerDes.deepCopyJAXB(np));
			} else {
				updateLeistungPositionForNeupreise(lpForNeupreise, np.getLeistung(), idComposed);
			}
		}
	}

	public static void clearEmptyMassenEintraege(Project proj) {
		Project.Abrechnung abrechnung = ProjectUtil.getAbrechnung(proj);
		clearEmptyMassenEintraege(abrechnung);
	}

	private static void clearEmptyMassenVariante(Project.Abrechnung abrechnung) {
		// remove masse varianten if all is empty
		for (MassbuchPosition mb : abrechnung.getMassbuch()) {
			// Unset variants are gathered first and removed after the loop, because removing while
			// iterating the same list would throw ConcurrentModificationException.
			List<MasseVariante> todelete = new ArrayList<>();
			for (MasseVariante mbf : mb.getMasseVariante()) {
				if (MassenUtil.isAllUnset(mbf)) {
					todelete.add(mbf);
				}
			}
			mb.getMasseVariante().removeAll(todelete);
		}
	}

	/**
	 * A position is removed from the book when all of these hold: no Baufortschritt has a value,
	 * no Subunternehmer entry is non-null, Bietergemeinschaft is null or 0, no variant with a
	 * value is left, and there is no Weitervergabe. Unset variants are dropped first for every
	 * position.
	 */
	public static void clearEmptyMassenEintraege(Project.Abrechnung abrechnung) {
		
		clearEmptyMassenVariante(abrechnung);
		
		List<MassbuchPosition> toDelete = new ArrayList<>();
		
		// remove baufortschritte if all is empty
		for (MassbuchPosition mb : abrechnung.getMassbuch()) {
			boolean allNullbaufortschritt = true;
			for (MasseBaufortschritt mbf : mb.getMasseBaufortschritt()) {
				if (!MassenUtil.isAllUnset(mbf)) {
					allNullbaufortschritt = false;
				}
			}
			// The list is cleared only when every entry is unset; if any entry has a value, all
			// entries are kept, unset ones included.
			if (allNullbaufortschritt) {
				mb.getMasseBaufortschritt().clear();
			}

			// From here the flag no longer affects clearing. It now also turns false for a
			// non-null Subunternehmer value or a non-zero Bietergemeinschaft, which only keeps the
			// position from deletion.
			for (BigDecimal bdSub : mb.getSubunternehmer()) {
				if (bdSub != null) {
					allNullbaufortschritt = false;
					break;
				}
			}
			
			if (mb.getBietergemeinschaft() != null 
					&& (mb.getBietergemeinschaft().compareTo(0) != 0)) {
				allNullbaufortschritt = false;
			}

			// remove masse varianten if all is empty
			boolean allNullVariante = true;
			for (MasseVariante mbf : mb.getMasseVariante()) {
				if (!MassenUtil.isAllUnset(mbf)) {
					allNullVariante = false;
				}
			}
			if (allNullVariante) {
				mb.getMasseVariante().clear();
			}
			
			boolean allNullWeitervergabe = true;
			if (!mb.getWeitervergabe().isEmpty()) {
				allNullWeitervergabe = false;
			}
			
			if (allNullbaufortschritt && allNullVariante && allNullWeitervergabe) {
				toDelete.add(mb);
			}
		}
		// Positions are removed after the loop for the same ConcurrentModificationException reason
		// as above.
		abrechnung.getMassbuch().removeAll(toDelete);
	}

	public static void updateMassbuchWithAllExpectedMassen(
			ProjectCache projectCache) {
		List<LeistungPosition> leistungen = projectCache.getLeistungenAllSortedAbrechnung();
		// Walks the cache's sorted Abrechnung leistungen from the top level, with no id prefix.
		updateMassbuchWithAllExpectedMassen(projectCache, leistungen, null);
	}

	/**
	 * Each leaf gets or creates its book entry, and its Baufortschritt list is replaced
	 * completely. One F entry is added per planned Masse with a value, a pair of entries per
	 * Weitervergabe with a masse, and one A entry per variant with a non-zero value. Any masses
	 * entered earlier are lost.
	 */
	static void updateMassbuchWithAllExpectedMassen(ProjectCache projectCache, List<LeistungPosition> leistungen, String parent) {

		for (LeistungPosition lp : leistungen) {
			String idComposed = parent == null ? lp.getId() : parent + "." + lp.getId();
			if (lp.getLeistung().isEmpty()) {

				// a corresponding massbuchposition will be needed
				MassbuchPosition mbp = getOrCreateMassbuchPosition(projectCache.getAbrechnung().getMassbuch(), idComposed,
						lp.isNeupreis(), lp.getTyp(), lp.getArbeitskategorie(), lp.getGruppe());

				// put all baufortschritte into ausschreibung (overwriting)
				mbp.getMasseBaufortschritt().clear();
				// The date is read once, so all entries generated for one position carry the same
				// day.
				LocalDate now = LocalDate.now();

				// put allgemein masse into massbuch AUSSCHREIBUNG
				for (Masse m : lp.getMasse()) {
					// Masses with a null value are skipped, but zero values are still added,
					// unlike the variant loop below.
					BigDecimal bdM = MassenUtil.getMasse(m, projectCache);
					if (bdM != null) {
						MasseBaufortschritt mbAusschreibung = new MasseBaufortschritt();
						mbAusschreibung.setDatum(TimeUtil.toXMLGregorianCalendar(now));
						mbAusschreibung.setF(bdM.toPlainString());
						mbp.getMasseBaufortschritt().add(mbAusschreibung);
					}
				}

				// put weitervergabe masse into massbuch
				for (int k = 0; k < mbp.getWeitervergabe().size(); k++) {
					Weitervergabe wv = mbp.getWeitervergabe().get(k);
					BigDecimal mVW = wv.getMasse();
					if (mVW != null) {
						MasseBaufortschritt mbWV = new MasseBaufortschritt();
						mbWV.setWeitervergabe(k);
						mbWV.setDatum(TimeUtil.toXMLGregorianCalendar(now));
						mbWV.setF(mVW.toPlainString());
						mbp.getMasseBaufortschritt().add(mbWV);
						
						BigDecimal mVWminus = mVW.negate();
						MasseBaufortschritt mb = new MasseBaufortschritt();
						mb.setDatum(TimeUtil.toXMLGregorianCalendar(now));
						mb.setF(mVWminus.toPlainString());
						mbp.getMasseBaufortschritt().add(mb);
					}
				}
				
				// put variante masse into massbuch VARIANTE
				for (MasseVariante mv : mbp.getMasseVariante()) {
					BigDecimal bdM = MassenUtil.getMasse(mv, projectCache);
					if (bdM != null && bdM.compareTo(BigDecimal.ZERO) != 0) {
						MasseBaufortschritt mbVariante = new MasseBaufortschritt();
						mbVariante.setDatum(TimeUtil.toXMLGregorianCalendar(now));
						mbVariante.setA(bdM.toPlainString());
						mbp.getMasseBaufortschritt().add(mbVariante);
					}
				}
			} else {
				// check recursively
				updateMassbuchWithAllExpectedMassen(projectCache, lp.getLeistung(), idComposed);
			}
		}
	}

	/**
	 * Mutates projCopy so that it holds only the masses of the contact at pcw.index. Virtual
	 * positions are added first, so they are iterated too, and each book position is then filtered
	 * by the contact's relation. Positions built for Weitervergabe masses are collected separately
	 * and appended after the loop.
	 */
	public static void filterAndUpdate(Project projCopy, List<LeistungPosition> leistungen,
			AbstractPaneLayoutController.ProjectContactWert pcw) {
		
		int unternehmenId = pcw.index;
		
		Project.Abrechnung abrechnung = ProjectUtil.getAbrechnung(projCopy);
		List<MassbuchPosition> massbuchPositionen = abrechnung.getMassbuch();
		
		ProjectContact pc = pcw.pc;

		// restore virtual Weitervergabe Positionen
		createVirtualWeitervergabePositions(leistungen, null, massbuchPositionen);

		List<MassbuchPosition> massenPositionenToAdd = new ArrayList<>();
		
		for (MassbuchPosition mbp : massbuchPositionen) {
			
			LOGGER.info("Position: " + mbp.getLeistungId());
			
			// For a Subunternehmer, every untagged mass is dropped first, so only masses tagged
			// with a Weitervergabe index remain.
			if ("Subunternehmer".equals(pc.getRelation())) {
				
				LOGGER.info("Subunternehmen");

				List<MasseBaufortschritt> massenToDelete = new ArrayList<>();
				for (MasseBaufortschritt mbf : mbp.getMasseBaufortschritt()) {
					if (mbf.getWeitervergabe() == null) {
						massenToDelete.add(mbf);
					} 
				}
				mbp.getMasseBaufortschritt().removeAll(massenToDelete);
				
				if (!mbp.getWeitervergabe().isEmpty()) {
					List<MasseBaufortschritt> massenToDelete1 = new ArrayList<>();
					for (int wgId = 0; wgId < mbp.getWeitervergabe().size(); wgId++) {
						Weitervergabe wv = mbp.getWeitervergabe().get(wgId);

						// The subcontractor's price for Weitervergabe wgId is taken from the index
						// pcw.index; it stays null when the list is shorter than that index.
						BigDecimal bdSub = null;
						if (unternehmenId < wv.getSubunternehmer().size()) {
							bdSub = wv.getSubunternehmer().get(unternehmenId);
						}
						
						// A non-zero price is written to the selected Angebot under the suffixed
						// id. Masses tagged wgId then move into a position with that id, which is
						// collected in massenPositionenToAdd and reused for later masses with the
						// same key.
						if (bdSub != null && (bdSub.compareTo(BigDecimal.ZERO) != 0)) {
							
							Angebot angebot = AngebotUtil.makeSureAngebotExistsAndIsSelected(projCopy);
							
							String idAddition = getWeitervergabeAddition(wgId, mbp.getGruppe());
							String idWeitervergabe = mbp.getLeistungId() + idAddition;
							AngebotUtil.setPreis(angebot, bdSub, idWeitervergabe, mbp.isNeupreis(), mbp.getTyp(), mbp.getArbeitskategorie());
							
							// search for weitervergabe massen
							for (MasseBaufortschritt mbf : mbp.getMasseBaufortschritt()) {
								if (mbf.getWeitervergabe() != null && (wgId == mbf.getWeitervergabe().intValue())) {
									MassbuchPosition mbWeitervergabe = getOrCreateMassbuchPosition(massenPositionenToAdd, idWeitervergabe,
											mbp.isNeupreis(), mbp.getTyp(), mbp.getArbeitskategorie(), mbp.getGruppe());
									// The owner of the moved mass is its own Unternehmen when set,
									// otherwise the source position's Bietergemeinschaft.
									Integer whoOwnsPosition = mbp.getBietergemeinschaft(); 
									if (mbf.getUnternehmen() != null) {
										whoOwnsPosition = mbf.getUnternehmen();
									}
									mbWeitervergabe.setBietergemeinschaft(whoOwnsPosition);
									{ 
										// TODO check if this is still needed, when units for for individual bidder is set correctly in project
										// using all WV elements
										// necessary here, because the number of elements in subunternehmer.weiterverglaben
										// generally is smaller than the total number of WV
										if (mbWeitervergabe.getWeitervergabe().isEmpty()) {
											mbWeitervergabe.getWeitervergabe().addAll(mbp.getWeitervergabe());
										}
									}
									mbWeitervergabe.getMasseBaufortschritt().add(mbf);
								}
								// remove weitervergabe because masse has been moved to new position
								massenToDelete1.add(mbf);
							}
						} else {
							// remove weitervergabe for position of subunternehmer
							for (MasseBaufortschritt mbf : mbp.getMasseBaufortschritt()) {
								// intValue cannot meet a null here, because untagged masses were
								// already removed for this relation.
								if (mbf.getWeitervergabe().intValue() == wgId) {
									massenToDelete1.add(mbf);
								}
							}
						}
					}
					
					mbp.getMasseBaufortschritt().removeAll(massenToDelete1);
				}

			} else {
				// Any relation other than Subunternehmer takes this branch, and Teilnehmend
				// differs only in the log line.
				if ("Teilnehmend".equals(pc.getRelation())) {
					LOGGER.info("Bietergemeinschaft teilnehmend");
				} else {
					LOGGER.info("Bietergemeinschaft Hauptunternehmen");
				}
				
				List<MasseBaufortschritt> massenToDelete = new ArrayList<>();
				for (MasseBaufortschritt mbf : mbp.getMasseBaufortschritt()) {
					if (mbf.getWeitervergabe() == null) {
						int bietergemeinschaftMasse = 0;
						// An untagged mass is kept only when its owner, resolved as mass, then
						// position, then 0, is the selected company.
						bietergemeinschaftMasse = getMasseBietergemeinschaft(mbp, mbf);
						
						if (bietergemeinschaftMasse == unternehmenId) {
							// keep
						} else {
							// remove
							massenToDelete.add(mbf);
						}
					}
				}
				mbp.getMasseBaufortschritt().removeAll(massenToDelete);
				
				if (!mbp.getWeitervergabe().isEmpty()) {
					List<MasseBaufortschritt> massenToDelete1 = new ArrayList<>();
					for (int wgId = 0; wgId < mbp.getWeitervergabe().size(); wgId++) {
						Weitervergabe wv = mbp.getWeitervergabe().get(wgId);

						for (MasseBaufortschritt mbf : mbp.getMasseBaufortschritt()) {
							if (mbf.getWeitervergabe() != null && (wgId == mbf.getWeitervergabe().intValue())) {
								// A tagged mass's owner is resolved from the Weitervergabe, then
								// the position, then 0. Comparing the Integer with the int unboxes
								// it, so the values are compared, not the references.
								Integer bietergemeinschaftMasse = wv.getBietergemeinschaft();
								
								if (bietergemeinschaftMasse == null) {
									bietergemeinschaftMasse = mbp.getBietergemeinschaft(); 
								}
								
								if (bietergemeinschaftMasse == null) {
									bietergemeinschaftMasse = 0;
								}
								
								if (bietergemeinschaftMasse == unternehmenId) {
									// get existing angebot or create new preis
									Angebot angebot = AngebotUtil.makeSureAngebotExistsAndIsSelected(projCopy);
									
									// search for preis of position
									Angebot.Preis preis = AngebotUtil.getPreis(angebot, mbp.getLeistungId(),
											mbp.isNeupreis(), mbp.getTyp(), mbp.getArbeitskategorie());
									BigDecimal bd = null;
									if (preis != null) {
										bd = preis.getEinheitspreis();
									} else {
										bd = getPreisWithDelta(abrechnung.getNeupreis(),
												null, 
												mbp.getLeistungId(), mbp.isNeupreis(), mbp.getTyp(), mbp.getArbeitskategorie());
									}

									String idAddition = getWeitervergabeAddition(wgId, mbp.getGruppe());
									String idWeitervergabe = mbp.getLeistungId() + idAddition;
									// TODO in case of aufmass nachtraegliche masse, nachtraglicher preis to be used
									AngebotUtil.setPreis(angebot, bd, idWeitervergabe, mbp.isNeupreis(), mbp.getTyp(), mbp.getArbeitskategorie());

									// add to massen that will be added 
									MassbuchPosition mbWeitervergabe = getOrCreateMassbuchPosition(massenPositionenToAdd, idWeitervergabe,
											mbp.isNeupreis(), mbp.getTyp(), mbp.getArbeitskategorie(), mbp.getGruppe());
									mbWeitervergabe.getMasseBaufortschritt().add(mbf);
								}
								// Every mass tagged wgId leaves the source position, whether or
								// not it moved to the selected company's position.
								massenToDelete1.add(mbf);
							}
						}
					}
					mbp.getMasseBaufortschritt().removeAll(massenToDelete1);
				}
			}
		}
		
		// Appending after the loop avoids a ConcurrentModificationException from the for-each over
		// massbuchPositionen.
		if (!massenPositionenToAdd.isEmpty()) {
			massbuchPositionen.addAll(massenPositionenToAdd);
		}
	}


	public static void sortMasseBaufortschritte(List<MasseBaufortschritt> bfs) {
		// Sorts in place by date, with undated entries last.
		bfs.sort(bfComparator);
	}

	
	/**
	 * Depth-first search for the leaf whose composed id and key match. It descends only into
	 * groups whose id is a prefix of idComposed, and a sibling that merely shares that prefix is
	 * searched too and simply finds nothing. With a delta, the price becomes price plus price
	 * times the factor from BigDecimalUtil; a factor of 0.05 turns 100 into 105. A null price is
	 * returned as is.
	 */
	static BigDecimal getPreisWithDelta(List<LeistungPosition> leistungen, String parentId, String idComposed, Boolean neupreis, LeistungTyp lt, String ak) {
		for (LeistungPosition lp : leistungen) {
			String thisId = parentId == null ? lp.getId() : parentId + "." + lp.getId();
			if (lp.getLeistung().isEmpty()) {
				if (thisId.equals(idComposed) &&
						LeistungPositionUtil.equalsNeupreis(neupreis, lp.isNeupreis()) && 
						LeistungPositionUtil.equalsLeistungTyp(lt, lp.getTyp()) &&
						LeistungPositionUtil.equalsArbeitskategorie(ak, lp.getArbeitskategorie())) {

					BigDecimal bdEA = lp.getEinheitspreis();

					if (bdEA != null && lp.getEinheitspreisDelta() != null) {
						BigDecimal bdPercentage = BigDecimalUtil.getPercentage(lp.getEinheitspreisDelta());
						bdEA = bdEA.add(BigDecimalUtil.multiply2(bdEA, bdPercentage));
					}
					return bdEA;
				}
			} else if (idComposed.startsWith(thisId)) {
				BigDecimal bd = getPreisWithDelta(lp.getLeistung(), thisId, idComposed, neupreis, lt, ak); 
				if (bd != null) {
					return bd;
				}
			}
		}
		return null;
	}
	
	/**
	 * The owner of an untagged mass is its Unternehmen, else the position's Bietergemeinschaft,
	 * else 0.
	 */
	static int getMasseBietergemeinschaft(MassbuchPosition mbp, MasseBaufortschritt mbf) {
		Integer bietergemeinschaftMasse = mbf.getUnternehmen();
		if (bietergemeinschaftMasse == null) {
			bietergemeinschaftMasse = mbp.getBietergemeinschaft();
		}
				
		if (bietergemeinschaftMasse == null) {
			bietergemeinschaftMasse = 0;
		}
		return bietergemeinschaftMasse;
	}
	
	/**
	 * Orders by id string, character by character; ids that are the same compare as -1. Because a
	 * space sorts before "." and digits, "01", "01 [W0]" and "02" keep that order, so a virtual
	 * copy lands right after its source.
	 */
	static class LeistungPositionComparator implements Comparator<LeistungPosition> {
		@Override
		public int compare(LeistungPosition rp1, LeistungPosition rp2) {
			int c = rp1.getId().compareTo(rp2.getId());
			if (c == 0)
				c = -1;
			return c;
		}
	}

	/**
	 * Builds the suffix " [W<wgId>]" followed by the builder's fixed run of spaces and then
	 * "ref=wertRef " for each group with a non-blank value. Refs are sorted, so the group order
	 * does not change the id; for example groups B=x and A=y give "A=y B=x ". A repeated ref is
	 * appended twice, both times with its last value.
	 */
	static String getWeitervergabeAddition(int wgId, List<PositionGruppe> gruppen) {
		List<String> refs = new ArrayList<>();
		
		Map<String, String> werteRefs = new HashMap<>();
		for(PositionGruppe pg : gruppen) {
			if (pg.getWertRef() == null || pg.getWertRef().trim().isEmpty())
				continue;
			refs.add(pg.getRef());
			werteRefs.put(pg.getRef(), pg.getWertRef());
		}
		
		Collections.sort(refs);
		
		StringBuilder gs = new StringBuilder("                            ");
		
		for(String ref : refs) {
			String wertRef = werteRefs.get(ref);
			gs.append(ref).append("=").append(wertRef).append(" ");
		}
		return " [W" + wgId + "]" +  gs;
	}
	
	/**
	 * For each leaf whose stored book entry, matched including groups, has Weitervergabe, adds one
	 * deep copy of the leaf per Weitervergabe with a suffixed id. It also makes sure a book entry
	 * exists under that suffixed id.
	 */
	static void createVirtualWeitervergabePositions(List<LeistungPosition> leistungen, String parentId, 
			List<MassbuchPosition> massbuchPositionen) {
		List<LeistungPosition> leistungeToAdd = new ArrayList<>();
		for (LeistungPosition lp : leistungen) {
			String idComposed = parentId == null ? lp.getId() : parentId + "." + lp.getId();
			if (lp.getLeistung().isEmpty()) {

				MassbuchPosition mbp = getMassbuchPosition(massbuchPositionen, idComposed,
						lp.isNeupreis(), lp.getTyp(), lp.getArbeitskategorie(), lp.getGruppe());
				
				if (mbp != null && !mbp.getWeitervergabe().isEmpty()) {
					// create virtual LeistungsPosition for each of the weitervergaben
					for (int wgId = 0; wgId < mbp.getWeitervergabe().size(); wgId++) {
						LeistungPosition lpCopy = ProjectSerDes.deepCopyJAXB(lp);
						String idWeitervergabe = lpCopy.getId() + getWeitervergabeAddition(wgId, lp.getGruppe());
						lpCopy.setId(idWeitervergabe);
						leistungeToAdd.add(lpCopy);
						// get or create mbp
						getOrCreateMassbuchPosition(massbuchPositionen, idWeitervergabe, lp.isNeupreis(),
								lp.getTyp(), lp.getArbeitskategorie(), lp.getGruppe());
					}
				}
			} else {
				// check recursively
				createVirtualWeitervergabePositions(lp.getLeistung(), idComposed, massbuchPositionen);
			}
		}
		// needs to be sorted!
		if (!leistungeToAdd.isEmpty()) {
			leistungen.addAll(leistungeToAdd);
			leistungen.sort(new LeistungPositionComparator());
		}
	}
}
