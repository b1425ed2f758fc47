package eu.beltelix.myava.forms;

import static org.junit.jupiter.api.Assertions.assertEquals;

import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.util.LanguageStringUtil;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AnlageC1Test {

	/** The Anlage C1 written from a project is imported again as its Leistungsverzeichnis, typed by the sheet each row is on. */
	@Test
	void exportedAnlageC1IsImportedAgain(@TempDir Path dir) throws Exception {
		Project proj = AbrechnungExcelTest.project();
		LeistungPosition aushub = proj.getLeistung().getFirst().getLeistung().getFirst();
		aushub.setNeupreis(true);
		aushub.setEinheitspreis(new BigDecimal("12.50"));
		aushub.setMasseinheit(new Masseinheit());
		LanguageStringUtil.retrieveOrInitMasseinheitBeschreibung(aushub.getMasseinheit().getBeschreibung(), "de").setValue("m3");
		Masse m = new Masse();
		m.setA("4");
		m.setB("2.5");
		aushub.getMasse().add(m);
		proj.getLeistung().get(1).setEinheitspreis(new BigDecimal("900"));
		File f = dir.resolve("c1.xlsx").toFile();

		FormsManager.exportAnlageC1_0(proj, "de", true, false, null, null, f);
		List<LeistungPosition> back = FormsManager.importAnlageC1(f);

		assertEquals(List.of("01", "01.01", "02"), back.stream().map(LeistungPosition::getId).toList());
		LeistungPosition a = back.get(1);
		assertEquals(Boolean.TRUE, a.isNeupreis());
		assertEquals(LeistungTyp.NACH_MASS, a.getTyp());
		assertEquals("Aushub", LanguageStringUtil.retrieveBeschreibung(a.getBeschreibung(), "de").getKurztext());
		assertEquals("m3", a.getMasseinheit().getBeschreibung().getFirst().getValue());
		assertEquals(0, new BigDecimal("10").compareTo(new BigDecimal(a.getMasse().getFirst().getF())));
		assertEquals(0, new BigDecimal("12.5").compareTo(a.getEinheitspreis()));
		assertEquals(LeistungTyp.PAUSCHAL, back.get(2).getTyp());
		assertEquals(0, new BigDecimal("900").compareTo(back.get(2).getEinheitspreis()));
	}
}
