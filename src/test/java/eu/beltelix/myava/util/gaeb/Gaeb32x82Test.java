/*
 * Builds a category with one priced item in memory, exports it through Gaeb32x82 and imports the
 * bytes again, checking tree, texts, quantity, unit and price.
 */
package eu.beltelix.myava.util.gaeb;

import static org.junit.jupiter.api.Assertions.assertEquals;

import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.Project;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.List;

import org.junit.jupiter.api.Test;

class Gaeb32x82Test {

	/** An X82 export reads back through the X82 import with the same tree, texts, quantity, unit and price. */
	@Test
	void exportedCostEstimateIsImportedAgain() throws Exception {
		LeistungPosition item = new LeistungPosition();
		item.setId("10");
		Position.Beschreibung b = new Position.Beschreibung();
		b.setLang("de");
		b.setKurztext("Aushub");
		b.setLangtext("Boden lösen\nund laden");
		item.getBeschreibung().add(b);
		Masse m = new Masse();
		// The quantity is given as the factors A 5 and B 2.5; after the round trip the item's
		// first Masse has F equal to their product 12.5.
		m.setA("5");
		m.setB("2.5");
		item.getMasse().add(m);
		Masseinheit me = new Masseinheit();
		Masseinheit.Beschreibung med = new Masseinheit.Beschreibung();
		med.setLang("de");
		med.setValue("m3");
		me.getBeschreibung().add(med);
		item.setMasseinheit(me);
		item.setEinheitspreis(new BigDecimal("8.40"));
		LeistungPosition ctgy = new LeistungPosition();
		ctgy.setId("1");
		Position.Beschreibung cb = new Position.Beschreibung();
		cb.setLang("de");
		cb.setKurztext("Erdarbeiten");
		ctgy.getBeschreibung().add(cb);
		ctgy.getLeistung().add(item);
		Project proj = new Project();
		proj.getLeistung().add(ctgy);

		ByteArrayOutputStream os = new ByteArrayOutputStream();
		Gaeb32x82.exportLeistungen(proj, os);
		List<LeistungPosition> back = Gaeb32x82.importLeistungen(new ByteArrayInputStream(os.toByteArray()));

		assertEquals("1", back.getFirst().getId());
		assertEquals("Erdarbeiten", back.getFirst().getBeschreibung().getFirst().getKurztext());
		LeistungPosition read = back.getFirst().getLeistung().getFirst();
		assertEquals("10", read.getId());
		assertEquals("Aushub", read.getBeschreibung().getFirst().getKurztext());
		assertEquals("Boden lösen\nund laden", read.getBeschreibung().getFirst().getLangtext());
		// Compared with compareTo, so 12.5 written with any scale passes.
		assertEquals(0, new BigDecimal("12.5").compareTo(new BigDecimal(read.getMasse().getFirst().getF())));
		assertEquals("m3", read.getMasseinheit().getBeschreibung().getFirst().getValue());
		assertEquals(0, new BigDecimal("8.40").compareTo(read.getEinheitspreis()));
	}
}
