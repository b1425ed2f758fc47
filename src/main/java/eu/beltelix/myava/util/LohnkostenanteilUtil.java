package eu.beltelix.myava.util;

import eu.beltelix.myava.Constants;
import eu.beltelix.myava.beans.Kategorie;
import eu.beltelix.myava.beans.LeistungsverzeichnisGruppe;
import eu.beltelix.myava.project._2017.Information.Lohnkostenanteil;
import eu.beltelix.myava.project._2017.Information.Lohnkostenanteil.Decimal;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.util.LeistungPositionUtil.EqualityType;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LohnkostenanteilUtil {

	/**
	 * Liefert den Default-Lohnkostenanteil aus den {@link Kategorie}n.
	 * 
	 * @param soa Die entsprechende SOA.
	 * @return {@link BigDecimal}
	 */
	public static BigDecimal getDefaultDecimal(final String soa) {
		// Returns null when no category has this SOA.
		for (Kategorie ak : Constants.ARBEITSKATEGORIEN) {
			if (ak.getName().equals(soa)) {
				return ak.getWert();
			}
		}
		return null;
	}

	/**
	 * Liefert den Lohnkostenanteil, wenn für die angegebene SOA im Projekt ein benutzerdefinierter gesetzt ist, ansonsten wird der
	 * Default aus den {@link Kategorie}n verwendet.
	 * 
	 * @param soa Die entsprechende SOA.
	 * @return {@link BigDecimal}
	 */
	public static BigDecimal getDecimal(final Lohnkostenanteil lohnkostenanteil, final String soa) {
		// Prefers a project-specific entry for the SOA and falls back to the category default,
		// which may be null. lohnkostenanteil must not be null.
		for (Lohnkostenanteil.Decimal d : lohnkostenanteil.getDecimal()) {
			if (d.getSoa().equals(soa)) {
				return d.getValue();
			}
		}
		return getDefaultDecimal(soa);
	}

	/**
	 * Setzt den Lohnkostenanteil für die angegebene SOA. Gibt es noch keinen Eintrag für diese SOA, wird einer angelegt.
	 * 
	 * @param soa Die entsprechende SOA.
	 * @param bd Der neue Lohnkostenanteil.
	 */
	public static void updateOrSetDecimal(final Lohnkostenanteil lohnkostenanteil, final String soa, final BigDecimal bd) {
		// Only the first matching entry is updated, then the method returns.
		for (Lohnkostenanteil.Decimal d : lohnkostenanteil.getDecimal()) {
			if (d.getSoa().equals(soa)) {
				d.setValue(bd);
				return;
			}
		}
		// Add element
		Decimal d = new Decimal();
		d.setSoa(soa);
		d.setValue(bd);
		lohnkostenanteil.getDecimal().add(d);
	}

	public static BigDecimal getSumLohnkosten(final Project proj) {
		BigDecimal sum = BigDecimal.ZERO;
		Lohnkostenanteil lohnkostenanteil = ProjectUtil.getLohnkostenanteil(proj);
		ProjectCache projectCache = new ProjectCache(proj);
		// Each project entry is matched against SOA groups to sum work amounts times the share as
		// a percentage; a null group amount counts as zero.
		for (Decimal d : lohnkostenanteil.getDecimal()) {
			// The groups are the same on every pass but are rebuilt once per entry.
			List<LeistungsverzeichnisGruppe> soas = LeistungPositionUtil.getLeistungsbeschreibungenSOA(
					LeistungPositionUtil.getAllLeistungPositionen(proj, EqualityType.MERGE_BASED_ON_SOA_ONLY), projectCache);
			for (LeistungsverzeichnisGruppe lvSoa : soas) {
				// Find same soa
				if (d.getSoa().equals(lvSoa.getName())) {
					// Add it to sum
					BigDecimal betragArbeiten = lvSoa.getGesamtOhneSicherheitPreis() == null ? BigDecimal.ZERO : lvSoa
							.getGesamtOhneSicherheitPreis();
					// Looked up again through getDecimal even though d already holds the value, so
					// the first entry for a duplicate SOA wins.
					BigDecimal anteilLK = BigDecimalUtil.getPercentage(getDecimal(lohnkostenanteil, d.getSoa()));
					BigDecimal add = BigDecimalUtil.multiply2(betragArbeiten, anteilLK);
					sum = sum.add(add);
				}
			}
		}
		return sum;
	}

	/**
	 * Bestimmt für alle SOAs des Projekts den Lohnkostenanteil.
	 * 
	 * @param proj
	 *            Das Projekt
	 * @param mergeSOAsWithDots
	 *            SOAs, die sich nur in der letzten Zifferngruppe unterscheiden, zusammenzählen
	 * @return Lohnkostenanteil je SOA.
	 */
	public static Map<String, BigDecimal> getLohnkostenanteil(final Project proj, boolean mergeSOAsWithDots) {
		ProjectCache projectCache = new ProjectCache(proj);
		Lohnkostenanteil lka = ProjectUtil.getLohnkostenanteil(proj);
		Map<String, BigDecimal> lv2Anteil = new HashMap<>();

		List<LeistungsverzeichnisGruppe> lbs = LeistungPositionUtil.getLeistungsbeschreibungenSOA(
				LeistungPositionUtil.getAllLeistungPositionen(proj, EqualityType.MERGE_BASED_ON_SOA_ONLY), projectCache, false);
		for (LeistungsverzeichnisGruppe lv : lbs) {
			// A group with no amount, or a SOA with no share at all, still gets a map entry of
			// zero.
			BigDecimal bdArbeitAnteil = BigDecimal.ZERO;
			// Nur wenn das Feld schon mit irgendwas gefüllt ist, wird der Lohnanteil berechnet!
			if (lv.getGesamtOhneSicherheitPreis() != null) {

				// Gesamt - Basis
				BigDecimal bdGesOhneSich = lv.getGesamtOhneSicherheitPreis();

				// Lohnkostenanteil für diese SOA bestimmen
				BigDecimal anteilLohnkosten = getDecimal(lka, lv.getName());

				// Anteil berechnen
				if (anteilLohnkosten != null) {
					anteilLohnkosten = BigDecimalUtil.getPercentage(anteilLohnkosten);

					// Lohnkosten berechnen
					bdArbeitAnteil = BigDecimalUtil.multiply2(bdGesOhneSich, anteilLohnkosten);
				}
			}

			/*
			 * Nun werden alle SOAs zusammengenommen, die sich voneinander nur um die letzte Zifferngruppe unterscheiden, d.h.
			 * 24.01.01.004, 24.01.01.003 und 24.01.01.002 werden unter 24.01.01 zusammengezählt.
			 */
			if (mergeSOAsWithDots) {
				// A null SOA name goes under the key "" when merging, and under the key null when
				// not merging.
				String soaWithoutDot = "";
				if (lv.getName() != null) {
					if (lv.getName().lastIndexOf('.') != -1) {
						// Es gibt einen Punkt
						soaWithoutDot = lv.getName().substring(0, lv.getName().lastIndexOf('.'));
					} else {
						soaWithoutDot = lv.getName();
					}
				}
				if (lv2Anteil.containsKey(soaWithoutDot)) {
					// Aufaddieren
					lv2Anteil.put(soaWithoutDot, lv2Anteil.get(soaWithoutDot).add(bdArbeitAnteil));
				} else {
					// Den neuen Wert nehmen
					lv2Anteil.put(soaWithoutDot, bdArbeitAnteil);
				}
			} else {
				// Den vollen Namen nehmen
				lv2Anteil.put(lv.getName(), bdArbeitAnteil);
			}
		}
		return lv2Anteil;
	}

}
