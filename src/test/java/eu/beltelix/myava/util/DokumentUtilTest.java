/*
 * Builds accounting documents with dates and day counts and checks how DokumentUtil derives the
 * construction period from them. This covers the handover, suspended days, extensions, days used
 * and left, and the end date. Each calculation counts only the documents up to a given one. It
 * returns null when the contractual working days or the document's date are missing. A last test
 * checks the display names of the document types.
 */
package eu.beltelix.myava.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import eu.beltelix.myava.project._2017.Dokument;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.util.DokumentUtil.DokumentTyp;
import eu.beltelix.myava.util.DokumentUtil.DokumentValueID;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.time.LocalDate;
import java.util.List;

import org.junit.jupiter.api.Test;

class DokumentUtilTest {

	/**
	 * The type is stored by its enum name, and the date is set only when given, so a document
	 * without a date can be tested.
	 */
	private static Dokument add(Project proj, DokumentTyp typ, LocalDate datum) {
		Dokument d = DokumentUtil.createDokument(typ.name());
		if (datum != null) {
			InfosUtil.setDate(d, DokumentValueID.DATUM.name(), TimeUtil.toXMLGregorianCalendar(datum));
		}
		proj.getAbrechnung().getDokument().add(d);
		return d;
	}

	private static void setTage(Dokument d, DokumentValueID id, int tage) {
		InfosUtil.setInteger(d, id.name(), BigInteger.valueOf(tage));
	}

	private static Project project(Integer arbeitstage) {
		Project proj = new Project();
		proj.setAbrechnung(new Project.Abrechnung());
		proj.setInformation(new Information());
		proj.getInformation().setVertragsbedingungen(new Information.Vertragsbedingungen());
		if (arbeitstage != null) {
			// The contractual working days are stored under Art20_Abs1 of the contract terms; the
			// second test leaves them out to get null results.
			VertragsbedingungenUtil.updateOrSetDecimal(proj.getInformation().getVertragsbedingungen(), VertragsbedingungenUtil.Art20_Abs1, BigDecimal.valueOf(arbeitstage));
		}
		return proj;
	}

	@Test
	void constructionTimeFollowsTheDocumentsUpToTheGivenOne() {
		Project proj = project(100);
		add(proj, DokumentTyp.A13_2024_02, LocalDate.of(2024, 3, 1));
		Dokument einstellung = add(proj, DokumentTyp.B15_2024_03, LocalDate.of(2024, 4, 1));
		// These 3 days are added both to the remaining days and to the end date below.
		setTage(einstellung, DokumentValueID.TAGE_TEILWEISE_EINSTELLUNG, 3);
		// a further suspension protocol while the works stand still starts no new period
		add(proj, DokumentTyp.B16_2024_03, LocalDate.of(2024, 4, 5));
		// From the B15 document to this B18 one are 10 days, the only suspension period asserted.
		add(proj, DokumentTyp.B18_2024_03, LocalDate.of(2024, 4, 11));
		Dokument frist = add(proj, DokumentTyp.B29_2024_03, LocalDate.of(2024, 5, 1));
		setTage(frist, DokumentValueID.TAGE_FRISTVERLAENGERUNG, 20);
		setTage(frist, DokumentValueID.TAGE_ZUSATZ, 5);
		// This later document's 7 days appear only when the lists are asked for up to it.
		Dokument later = add(proj, DokumentTyp.F_1, LocalDate.of(2024, 6, 1));
		setTage(later, DokumentValueID.TAGE_FRISTVERLAENGERUNG, 7);

		assertEquals(LocalDate.of(2024, 3, 1), DokumentUtil.getUebergabeArbeiten(proj));
		assertEquals(List.of(10), DokumentUtil.getTageEingestellt(proj, frist));
		assertEquals(List.of(20), DokumentUtil.getTageFristverlaengerung(proj, frist));
		assertEquals(List.of(20, 7), DokumentUtil.getTageFristverlaengerung(proj, later));
		assertEquals("20 + 7", DokumentUtil.getCalculation(DokumentUtil.getTageFristverlaengerung(proj, later)));
		// 61 days from handover to 1 May, less 10 days standing still
		assertEquals(51, DokumentUtil.getTageVerbraucht(proj, frist));
		// 100 + 20 + 5 + 3 - 51
		assertEquals(77, DokumentUtil.getTageVerbleibend(proj, frist));
		// The end date adds the working days, extension, additional days, the 10 suspended days
		// and the 3 from the B15 document to the handover, 138 days in all.
		assertEquals(LocalDate.of(2024, 3, 1).plusDays(100 + 20 + 5 + 10 + 3), DokumentUtil.getArbeitsende(proj, frist));
	}

	@Test
	void openSuspensionCountsToTheDocumentAndMissingDataGivesNull() {
		Project proj = project(null);
		add(proj, DokumentTyp.P_1, LocalDate.of(2024, 1, 10));
		add(proj, DokumentTyp.P_5, LocalDate.of(2024, 2, 1));
		Dokument ohneDatum = add(proj, DokumentTyp.B13_VEROEFF_AB_2022_02_01, null);
		Dokument zb = add(proj, DokumentTyp.B13_VEROEFF_AB_2022_02_01, LocalDate.of(2024, 2, 15));

		// P_5 opens a suspension that no later document closes, so it counts up to this document:
		// 14 days.
		assertEquals(List.of(14), DokumentUtil.getTageEingestellt(proj, zb));
		// From the P_1 document to this one are 36 days; less the 14 suspended, that gives 22.
		assertEquals(22, DokumentUtil.getTageVerbraucht(proj, zb));
		// Without a date, a document yields no days used.
		assertNull(DokumentUtil.getTageVerbraucht(proj, ohneDatum));
		// No working days were set, so the remaining days and the end date are null.
		assertNull(DokumentUtil.getTageVerbleibend(proj, zb));
		assertNull(DokumentUtil.getArbeitsende(proj, zb));
		// No document stores additional days, so their sum is 0.
		assertEquals(0, DokumentUtil.getSum(DokumentUtil.getTageZusatz(proj, zb)));
	}

	@Test
	void formsAreNamedByNumberAndVersion() {
		// The name is the number followed by the version with hyphens in brackets; a type without
		// a version shows only the number.
		assertEquals("A13 (2024-02)", DokumentTyp.A13_2024_02.toString());
		assertEquals("B7 (2020-07)", DokumentTyp.B_7_2020_07.toString());
		assertEquals("B13 VEROEFF AB (2022-02-01)", DokumentTyp.B13_VEROEFF_AB_2022_02_01.toString());
		assertEquals("P11", DokumentTyp.P_11.toString());
		assertEquals(DokumentUtil.DokumentModell.Z, DokumentUtil.getModell(DokumentTyp.Z_3));
		Project proj = project(null);
		add(proj, DokumentTyp.A13_2022_05, null);
		// containsDokumentTyp only looks at the types of the documents present in the project.
		assertEquals(true, DokumentUtil.containsDokumentTyp(proj, DokumentTyp.A13_2022_05));
		assertEquals(false, DokumentUtil.containsDokumentTyp(proj, DokumentTyp.P_1));
	}
}
