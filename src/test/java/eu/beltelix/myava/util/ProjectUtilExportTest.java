/*
 * Builds one small project in memory, runs it through ProjectUtil's export methods and then
 * through avaxFile(), and checks what the written avax file holds. project() builds a new project
 * on each call, so every test starts from fresh data and shares only the constant DAY. avaxFile()
 * marshals and unmarshals, so assertions see only what the serialisation keeps. aushub() picks the
 * single position back out of a project or of a read-back file. The third test exports no
 * positions and does not use aushub().
 */
package eu.beltelix.myava.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import eu.beltelix.myava.project._2017.AusschreibungTyp;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.MassbuchPosition;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.MasseBaufortschritt;
import eu.beltelix.myava.project._2017.MasseVariante;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.Regieliste;
import eu.beltelix.myava.serdes.ProjectSerDes;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The avax files MainLayoutController's Abrechnung, Variante and Regielisten exports write. */
class ProjectUtilExportTest {

	/**
	 * One day serves as the date of the measured entry and as both ends of the from/to range, so
	 * that entry and the later one with F "7" fall inside the range.
	 */
	static final LocalDate DAY = LocalDate.of(2024, 3, 15);

	/** "01.01 Aushub", tendered 10 at 12.50, offered at 11, measured 3 on DAY, Variante 12. */
	static Project project() {
		Project proj = new Project();
		ProjectUtil.getInformation(proj).setAusschreibungTyp(AusschreibungTyp.EINHEITSPREIS);
		LeistungPosition erd = AvaxUtilTest.position("01", "Erdarbeiten");
		Masse tender = new Masse();
		tender.setA("10");
		LeistungPosition aushub = AvaxUtilTest.position("01", "Aushub", tender);
		aushub.setTyp(LeistungTyp.NACH_MASS);
		aushub.setEinheitspreis(new BigDecimal("12.50"));
		LanguageStringUtil.retrieveOrInitBeschreibung(aushub.getBeschreibung(), "de").setLangtext("Boden lösen");
		erd.getLeistung().add(aushub);
		proj.getLeistung().add(erd);
		// The offer price and the Massbuch position are both addressed by the number "01.01", the
		// group id "01" followed by the position id "01" set above.
		AngebotUtil.setPreis(AngebotUtil.makeSureAngebotExistsAndIsSelected(proj), new BigDecimal("11.00"), "01.01", false,
				LeistungTyp.NACH_MASS, null);
		MassbuchPosition mbp = MassbuchUtil.getOrCreateMassbuchPosition(ProjectUtil.getAbrechnung(proj).getMassbuch(), "01.01", false,
				LeistungTyp.NACH_MASS, null, List.of());
		// This entry of 3 is the measured quantity the Abrechnung export must turn into the
		// position's only Masse in the first test.
		MasseBaufortschritt mbf = new MasseBaufortschritt();
		mbf.setA("3");
		mbf.setDatum(TimeUtil.toXMLGregorianCalendar(DAY));
		mbp.getMasseBaufortschritt().add(mbf);
		// The Variante quantity belongs to the same Massbuch position; the Variante export lists
		// it after the tender quantity, giving "10" then "12".
		MasseVariante mv = VarianteUtil.createMasseVariante(ProjectUtil.getAbrechnung(proj));
		mv.setA("12");
		mbp.getMasseVariante().add(mv);
		return proj;
	}

	/**
	 * Going through bytes rather than passing the object on means anything the marshaller drops is
	 * also missing in the assertions.
	 */
	static Project avaxFile(Project proj) throws Exception {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		ProjectSerDes.marshalProject(proj, os);
		return ProjectSerDes.unmarshalProject(new ByteArrayInputStream(os.toByteArray()));
	}

	static LeistungPosition aushub(Project proj) {
		// First group, then its first child; in every project built by project() this is the
		// Aushub position.
		return proj.getLeistung().getFirst().getLeistung().getFirst();
	}

	/** Abrechnung as a new Ausschreibung takes the measured quantity and the offered price; a Variante keeps the tender quantity and adds its own. */
	@Test
	void abrechnungOrVarianteAsNewAusschreibung() throws Exception {
		Project proj = project();

		// Both exports are made from the same proj, and the last assertion checks that proj still
		// has only its tender quantity afterwards.
		LeistungPosition abrechnung = aushub(avaxFile(ProjectUtil.getExportAlsAusschreibung(ProjectUtil.ABRECHNUNG_OR_VARIANTE.ABRECHNUNG, proj)));
		LeistungPosition variante = aushub(avaxFile(ProjectUtil.getExportAlsAusschreibung(ProjectUtil.ABRECHNUNG_OR_VARIANTE.VARIANTE, proj)));

		assertEquals(List.of("3"), abrechnung.getMasse().stream().map(Masse::getA).toList());
		// compareTo instead of equals, because the read-back price may have a scale other than
		// that of "11", for example 11.00.
		assertEquals(0, new BigDecimal("11").compareTo(abrechnung.getEinheitspreis()));
		assertEquals(List.of("10", "12"), variante.getMasse().stream().map(Masse::getA).toList());
		// the open project keeps its own data
		assertEquals(List.of("10"), aushub(proj).getMasse().stream().map(Masse::getA).toList());
	}

	/** The Abrechnung Vorlage has the Massbuch positions without entries, here also without long texts; a filled-in copy is read back. */
	@Test
	void abrechnungVorlageIsFilledInAndReadBack() throws Exception {
		Project vorlage = ProjectUtil.getExportAbrechnung(project(), DAY, DAY, true);
		// The long texts are removed from the exported Vorlage before it is written, and the
		// assertion below checks for a null Langtext.
		ProjectUtil.doDeleteLangtext(vorlage);
		Project filled = avaxFile(vorlage);

		// Although the source position had the entry of 3 on DAY, the Vorlage's Massbuch position
		// comes back with no Baufortschritt entries; the entry with F "7" is then added as a
		// filled-in value.
		MassbuchPosition mbp = ProjectUtil.getAbrechnung(filled).getMassbuch().getFirst();
		assertEquals(List.of(), mbp.getMasseBaufortschritt());
		assertNull(aushub(filled).getBeschreibung().getFirst().getLangtext());
		MasseBaufortschritt mbf = new MasseBaufortschritt();
		mbf.setF("7");
		mbf.setDatum(TimeUtil.toXMLGregorianCalendar(DAY));
		mbp.getMasseBaufortschritt().add(mbf);

		// The filled copy is written and read a second time before querying, so the new entry must
		// survive the avax round trip; the first value list of the result holds only that entry.
		var abrechnungen = AbrechnungUtil.getMassenFromTo(ProjectUtil.getAbrechnung(avaxFile(filled)), DAY, DAY);
		assertEquals(List.of("7"), abrechnungen.values().iterator().next().stream().map(Masse::getF).toList());
	}

	/** Only the chosen Regielisten are exported; imported into a project they get ids of their own (handleImportRegielistenAvax). */
	@Test
	void chosenRegielistenAreExported() throws Exception {
		Project proj = project();
		// Two Regielisten are created but only the first id is passed to the export, so the second
		// must not appear in the file.
		Regieliste first = RegielisteUtil.createAndAddRegieliste(proj);
		RegielisteUtil.createAndAddRegieliste(proj);

		Project file = avaxFile(ProjectUtil.getExportRegielisten(proj, List.of(first.getId())));

		// An export of Regielisten carries no Leistung positions.
		assertEquals(List.of(), file.getLeistung());
		List<Regieliste> rls = ProjectUtil.getAbrechnung(file).getRegieliste();
		assertEquals(List.of(first.getId()), rls.stream().map(Regieliste::getId).toList());
		// The read-back list still has the exported id; setRandomID must replace it with a
		// different one.
		RegielisteUtil.setRandomID(rls.getFirst());
		assertNotEquals(first.getId(), rls.getFirst().getId());
	}
}
