/*
 * Feeds two tab-separated exports through XCAImporter and checks how the second import updates the
 * Massen of the first by their component id. read() puts the header line in front of the given
 * lines and parses the text as ISO-8859-1. In this test, the five-argument updateProject leaves
 * the position unchanged and reports the ids it would delete, while the call ending in true writes
 * the changes.
 */
package eu.beltelix.myava.util.bim.xca;

import static org.junit.jupiter.api.Assertions.assertEquals;

import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.Project;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class XCAImporterTest {

	private static List<XCALine> read(String... lines) throws Exception {
		// The header names the columns the data lines fill in this order; Allright_Comp_ID, the
		// tenth, holds the id used to match Massen across imports.
		String text = "Codetext\tNomeOggetto\tTesto1\tUnita\tNr\tQuantita\tNome\tVano\tStrato\tAllright_Comp_ID\tCommento\tPrezzo\tMisure\tTestoBreve\n"
				+ String.join("\n", lines);
		return XCAImporter.importMassen(new ByteArrayInputStream(text.getBytes(StandardCharsets.ISO_8859_1)));
	}

	/** Massen carry their component id: a new export updates the known ones, drops the missing ones and adds new ones. */
	@Test
	void massenAreMatchedByComponentIdOnReimport() throws Exception {
		Project proj = new Project();
		// "12,5" with a decimal comma is read as 12.5; in the second line the Misure text "2*3.5"
		// becomes the Masse formula instead of the quantity 7.
		List<XCALine> first = read(
				"01.02\tWand EG\t\tm2\t\t12,5\tW1\t\t\tID1\t\t80\t\tMauerwerk",
				"01.02\tWand OG\t\tm2\t\t7\tW2\t\t\tID2\t\t80\t2*3.5\tMauerwerk");
		XCAImporter.updateProject(proj, first, new ArrayList<>(), false, Set.of(XCAImporter.MASSE_NOME_OGGETTO), true);

		LeistungPosition lp = proj.getLeistung().getFirst().getLeistung().getFirst();
		// The code "01.02" gives a group with the position "02" inside it.
		assertEquals("02", lp.getId());
		assertEquals("Mauerwerk", lp.getBeschreibung().getFirst().getKurztext());
		assertEquals(0, new BigDecimal("80").compareTo(lp.getEinheitspreis()));
		assertEquals(List.of("12.5", "2*3.5"), lp.getMasse().stream().map(Masse::getF).toList());
		assertEquals("Wand EG", lp.getMasse().getFirst().getBeschreibung().getFirst().getValue());

		List<XCALine> second = read(
				"01.02\tWand EG\t\tm2\t\t10\tW1\t\t\tID1\t\t80\t\tMauerwerk",
				"01.02\tWand DG\t\tm2\t\t3\tW3\t\t\tID3\t\t80\t\tMauerwerk");
		XCAImporter.XCAUpdateResult preview = XCAImporter.updateProject(proj, second, new ArrayList<>(), false, Set.of());
		assertEquals(2, lp.getMasse().size());
		// ID2 is missing from the second export, so exactly one id is reported for deletion under
		// the code "01.02".
		assertEquals(1, preview.allrightCompIdsDeleted.get("01.02").size());
		XCAImporter.updateProject(proj, second, new ArrayList<>(), false, Set.of(), true);

		// ID1 is updated from 12.5 to 10, ID2 is dropped and ID3 is added, leaving "10" then "3".
		assertEquals(List.of("10", "3"), lp.getMasse().stream().map(Masse::getF).toList());
	}
}
