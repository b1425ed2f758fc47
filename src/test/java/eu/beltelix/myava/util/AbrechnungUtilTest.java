/*
 * Checks AbrechnungUtil on a tender with discount whose awarded offer is 100,000 by measure. It
 * covers the advance payment and its deduction from progress payments, a manually set contract
 * amount, recognising the guarantee retention, and selecting measured entries within a date range.
 * The project helper adds the offer directly to the project, and each test builds its own
 * accounting data on top.
 */
package eu.beltelix.myava.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.beltelix.myava.abrechnung.BaufortschrittLayoutController;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.AusschreibungTyp;
import eu.beltelix.myava.project._2017.Baufortschritt;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.MassbuchPosition;
import eu.beltelix.myava.project._2017.MasseBaufortschritt;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.ZusatzAbzug;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class AbrechnungUtilTest {

	/** A tender with discount whose awarded offer is 100,000 by measure. */
	private static Project project() {
		Project proj = new Project();
		ProjectUtil.getInformation(proj).setAusschreibungTyp(AusschreibungTyp.AUF_ABGEBOT);
		Angebot angebot = AngebotUtil.createAngebot();
		AngebotUtil.getAufAbgebot(angebot).setNachMass(BigDecimal.valueOf(100000));
		proj.getAngebot().add(angebot);
		return proj;
	}

	private static BigDecimal bd(String s) {
		return new BigDecimal(s);
	}

	@Test
	void advanceIsTakenBackInProportionUntilThePaymentThatClosesIt() {
		Project proj = project();
		Project.Abrechnung abrechnung = ProjectUtil.getAbrechnung(proj);
		// initVorschuss sets up the advance; with it the expected total is 20000.00, a fifth of
		// the 100,000 offer.
		AbrechnungUtil.initVorschuss(abrechnung);
		Baufortschritt bf1 = new Baufortschritt();
		Baufortschritt bf2 = new Baufortschritt();
		// Only the second progress payment closes the advance; the first comes before it and the
		// third after it.
		bf2.setVorschussAbschliessen(true);
		Baufortschritt bf3 = new Baufortschritt();
		abrechnung.getBaufortschritt().addAll(List.of(bf1, bf2, bf3));
		ProjectCache pc = new ProjectCache(proj);

		BigDecimal gesamt = AbrechnungUtil.getVorschussGesamt(pc);
		// Only the first sum, 30000, is non-zero; the expected share is 30000 x 20000 / 100000 =
		// 6000.00.
		BaufortschrittUtil.BaufortschrittSummen bfs = new BaufortschrittUtil.BaufortschrittSummen(bd("30000"), bd("0"), bd("0"), bd("0"));

		assertEquals(bd("20000.00"), gesamt);
		assertEquals(bd("6000.00"), AbrechnungUtil.getVorschussAnteil(pc, bf1, bfs, gesamt));
		// bf1 has no quantities booked, so the closing payment takes the whole advance
		assertEquals(0, gesamt.compareTo(AbrechnungUtil.getVorschussAnteil(pc, bf2, bfs, gesamt)));
		// After the closing payment nothing is left to take back, so the third payment gets zero.
		assertEquals(BigDecimal.ZERO, AbrechnungUtil.getVorschussAnteil(pc, bf3, bfs, gesamt));
	}

	@Test
	void manualContractAmountIsCarriedButTheContractSumStaysComputed() {
		Project proj = project();
		Project.Abrechnung abrechnung = ProjectUtil.getAbrechnung(proj);
		// Two Infos are set: the flag turns the manual amount on, and the decimal holds its value.
		InfosUtil.setBoolean(abrechnung, "HauptvertragBetragManuellAnpassen", true);
		InfosUtil.setDecimal(abrechnung, "HauptvertragBetragManuell", bd("90000"));

		AngebotUtil.AngebotSummary as = AbrechnungUtil.getAngebotSummary(proj);

		// The summary carries the manual 90000, its asNotManual copy keeps the computed 100000,
		// and getSumme is expected to use the computed sum with two decimals.
		assertEquals(0, bd("90000").compareTo(as.sumOhneSicherheit));
		assertEquals(0, bd("100000").compareTo(as.asNotManual.sumOhneSicherheit));
		assertEquals(bd("100000.00"), AbrechnungUtil.getSumme(proj, as));
	}

	@Test
	void billingEntriesAreRecognisedAndFiltered() {
		ZusatzAbzug za = new ZusatzAbzug();
		// A retention is recognised by an Italian description equal to the controller's constant;
		// an entry without a description is not.
		LanguageStringUtil.retrieveOrInitLanguageString(za.getBeschreibung(), "it").setValue(BaufortschrittLayoutController.GARANTIERUECKBEHALT_IT);
		assertTrue(AbrechnungUtil.isGarantierueckbehalt(za));
		assertFalse(AbrechnungUtil.isGarantierueckbehalt(new ZusatzAbzug()));

		Project.Abrechnung abrechnung = new Project.Abrechnung();
		MassbuchPosition mp = new MassbuchPosition();
		mp.setLeistungId("01.01");
		mp.setTyp(LeistungTyp.NACH_MASS);
		// The four dates lie one day before the range asked for below, on its first day, on its
		// last day, and one day after it, so the expected result shows that both bounds are
		// inclusive.
		for (LocalDate d : new LocalDate[] { LocalDate.of(2024, 1, 31), LocalDate.of(2024, 2, 1), LocalDate.of(2024, 2, 29), LocalDate.of(2024, 3, 1) }) {
			MasseBaufortschritt mbf = new MasseBaufortschritt();
			mbf.setDatum(TimeUtil.toXMLGregorianCalendar(d));
			mp.getMasseBaufortschritt().add(mbf);
		}
		abrechnung.getMassbuch().add(mp);

		// The result is keyed by position; with one Massbuch position there is exactly one key.
		Map<LeistungPositionUtil.LeistungUID, List<MasseBaufortschritt>> feb = AbrechnungUtil.getMassenFromTo(abrechnung, LocalDate.of(2024, 2, 1), LocalDate.of(2024, 2, 29));

		assertEquals(1, feb.size());
		assertEquals(List.of(mp.getMasseBaufortschritt().get(1), mp.getMasseBaufortschritt().get(2)), feb.values().iterator().next());
		// Null bounds leave the range open, so all four entries are returned.
		assertEquals(4, AbrechnungUtil.getMassenFromTo(abrechnung, null, null).values().iterator().next().size());
	}
}
