/*
 * Computes labour-cost shares of a project's service-specification groups, keyed by SOA name. Each
 * SOA's percentage is read from the project's stored `Lohnkostenanteil` entries, falling back to
 * the global category defaults. That percentage is applied to the group's total without security.
 * One method returns a single sum; the other returns a per-SOA map and can fold sub-numbered SOAs
 * together.
 */
package eu.beltelix.myava.util;

import eu.beltelix.myava.Constants;
import eu.beltelix.myava.beans.Kategorie;
import eu.beltelix.myava.beans.LeistungsverzeichnisGruppe;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LohnkostenanteilUtil {

	/**
	 * Returns the value of the first category whose name equals `soa`, or null when none matches.
	 */
	public static BigDecimal getDefaultDecimal(String soa) {
		for (Kategorie ak : Constants.ARBEITSKATEGORIEN) {
			if (ak.getName().equals(soa)) {
				return ak.getWert();
			}
		}
		return null;
	}

	/**
	 * A stored project entry takes precedence over the category default; the result is null only
	 * if neither exists.
	 */
	public static BigDecimal getDecimal(Information.Lohnkostenanteil lohnkostenanteil, String soa) {
		for (Information.Lohnkostenanteil.Decimal d : lohnkostenanteil.getDecimal()) {
			if (d.getSoa().equals(soa)) {
				return d.getValue();
			}
		}

		return getDefaultDecimal(soa);
	}

	/**
	 * Changes the first matching entry in place, so repeated calls never add a second entry for
	 * the same SOA.
	 */
	public static void updateOrSetDecimal(Information.Lohnkostenanteil lohnkostenanteil, String soa, BigDecimal bd) {
		for (Information.Lohnkostenanteil.Decimal d : lohnkostenanteil.getDecimal()) {
			if (d.getSoa().equals(soa)) {
				d.setValue(bd);
				return;
			}
		}
		Information.Lohnkostenanteil.Decimal d = new Information.Lohnkostenanteil.Decimal();
		d.setSoa(soa);
		d.setValue(bd);
		lohnkostenanteil.getDecimal().add(d);
	}

	public static BigDecimal getSumLohnkosten(Project proj) {
		BigDecimal sum = BigDecimal.ZERO;
		// so add all positions form lv
		Information.Lohnkostenanteil lohnkostenanteil = ProjectUtil.getLohnkostenanteil(proj);

		ProjectCache projectCache = new ProjectCache(proj);

		// Only SOAs that have a stored entry contribute here; SOAs that would rely on a category
		// default are left out of the sum.
		for (Information.Lohnkostenanteil.Decimal d : lohnkostenanteil.getDecimal()) {
			List<LeistungsverzeichnisGruppe> soas =
			LeistungPositionUtil.getLeistungsbeschreibungenSOA(
			LeistungPositionUtil.getAllLeistungPositionen(proj, LeistungPositionUtil.EqualityType.MERGE_BASED_ON_SOA_ONLY), projectCache);

			// search for the LV for the soa
			for (LeistungsverzeichnisGruppe lvSoa : soas) {
				// When several entries share one SOA, that group is counted once per entry.
				if (d.getSoa().equals(lvSoa.getName())) {
					// get arbeiten
					BigDecimal betragArbeiten = lvSoa.getGesamtOhneSicherheitPreis() == null ? BigDecimal.ZERO
							: lvSoa.getGesamtOhneSicherheitPreis();
					BigDecimal anteilLK = BigDecimalUtil.getPercentage(getDecimal(lohnkostenanteil, d.getSoa()));
					BigDecimal add = BigDecimalUtil.multiply2(betragArbeiten, anteilLK);
					sum = sum.add(add);
				}
			}
		}

		return sum;
	}

	/**
	 * @param mergeSOAsWithDots merge SOA-fields without interpunct, like .1, .2, ...
	 */
	public static Map<String, BigDecimal> getLohnkostenanteil(Project proj, boolean mergeSOAsWithDots) {
		ProjectCache projectCache = new ProjectCache(proj);

		Information.Lohnkostenanteil lka = ProjectUtil.getLohnkostenanteil(proj);

		Map<String, BigDecimal> lv2Anteil = new HashMap<>();
		// iterate over all lv2 entries
		List<LeistungsverzeichnisGruppe> lbs = LeistungPositionUtil.getLeistungsbeschreibungenSOA(LeistungPositionUtil.getAllLeistungPositionen(proj, LeistungPositionUtil.EqualityType.MERGE_BASED_ON_SOA_ONLY),
				projectCache, false);
		for (LeistungsverzeichnisGruppe lv : lbs) {

			BigDecimal bdArbeitAnteil = BigDecimal.ZERO;
			if (lv.getGesamtOhneSicherheitPreis() != null) {
				BigDecimal bdGesOhneSich = lv.getGesamtOhneSicherheitPreis();

				BigDecimal anteilLohnkosten = LohnkostenanteilUtil.getDecimal(lka, lv.getName()); 	// lohnkosten leistungsverzeichnis
				if (anteilLohnkosten != null) {
					anteilLohnkosten = BigDecimalUtil.getPercentage(anteilLohnkosten);
					bdArbeitAnteil = BigDecimalUtil.multiply2(bdGesOhneSich, anteilLohnkosten); // arbeitsanteil
				}
			}
			if (mergeSOAsWithDots) {
				// cut after last dot (.1, .2, ...)
				String soaWithoutDot = "";
				if (lv.getName() != null) {
					// Only the last dot segment is cut. For example, "12.1" and "12.2" both become
					// "12", "12.1.3" becomes "12.1", and "12" stays "12".
					if (lv.getName().lastIndexOf('.') != -1) {
						soaWithoutDot = lv.getName().substring(0, lv.getName().lastIndexOf('.'));
					} else {
						soaWithoutDot = lv.getName();
					}
				}
				if (lv2Anteil.containsKey(soaWithoutDot)) {
					lv2Anteil.put(soaWithoutDot, lv2Anteil.get(soaWithoutDot).add(bdArbeitAnteil));
				} else {
					lv2Anteil.put(soaWithoutDot, bdArbeitAnteil);
				}
			} else {
				// Without merging, a later group with the same name replaces the earlier amount
				// instead of adding to it.
				lv2Anteil.put(lv.getName(), bdArbeitAnteil);
			}
		}
		return lv2Anteil;
	}

}
