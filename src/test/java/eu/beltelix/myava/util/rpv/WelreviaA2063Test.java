/*
 * Tests the A2063 XML exchange. A tender is imported into positions, exported and imported again,
 * and an export deeper than five levels must fail. It also checks the JAXB binding of pzzv, and
 * that billing quantities survive an import, export and reimport for a date range. A reference
 * price list in the newer namespace is read as Richtpreise and must survive a round trip through
 * RPVSerDes. Inline documents use the namespace in NS, except the price list.
 */
package eu.beltelix.myava.util.rpv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import at.welrevia.schema.a2063._2009_06_01.PzzvType;

import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.MassbuchPosition;
import eu.beltelix.myava.project._2017.MasseBaufortschritt;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.RichtpreisPosition;
import eu.beltelix.myava.project._2017.RichtpreisVerzeichnis;
import eu.beltelix.myava.serdes.RPVSerDes;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.LeistungPositionUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.TimeUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import javax.xml.transform.stream.StreamSource;

import jakarta.xml.bind.JAXBContext;

import org.junit.jupiter.api.Test;

class WelreviaA2063Test {

	private static final String NS = "http://www.welrevia.at/schema/A2063/2009-06-01";

	/**
	 * Encodes the inline XML as UTF-8 bytes for the importers.
	 */
	private static InputStream xml(final String s) {
		return new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Picks the German description of a position through LanguageStringUtil.
	 */
	private static Position.Beschreibung de(final Position p) {
		return LanguageStringUtil.retrieveBeschreibung(p.getBeschreibung(), "de");
	}

	/**
	 * Reads the German unit text from the position's Masseinheit.
	 */
	private static String einheit(final Position p) {
		return LanguageStringUtil.retrieveMasseinheitBeschreibung(p.getMasseinheit().getBeschreibung(), "de").getValue();
	}

	@Test
	void tenderImportIntoProjectAndExport() throws Exception {
		// The tree is og 1 > lg 01 > ulg 02 > grundtextnr 03 > folgeposition A. The last level
		// carries a stichwort with a gap text, unit m2, quantity 12.5 and price 40.
		final String onlv = "<onlv xmlns='" + NS + "'><ausschreibungs-lv><gliederung-og><og-liste>"
				+ "<og nr='1'><og-eigenschaften><ueberschrift>Rohbau</ueberschrift></og-eigenschaften><lg-liste>"
				+ "<lg nr='01'><lg-eigenschaften><ueberschrift>Baumeister</ueberschrift>"
				+ "<vorbemerkung><p>Vorbemerkung</p></vorbemerkung></lg-eigenschaften><ulg-liste>"
				+ "<ulg nr='02'><ulg-eigenschaften><ueberschrift>Mauerwerk</ueberschrift></ulg-eigenschaften><positionen>"
				+ "<grundtextnr nr='03'><grundtext><langtext><p>Ziegelmauerwerk</p><ul><li>tragend</li></ul></langtext></grundtext>"
				+ "<folgeposition ftnr='A'><pos-eigenschaften><stichwort>Wand</stichwort><stichwort-luecke>Dicke</stichwort-luecke>"
				+ "<einheit>m2</einheit><lvmenge>12.5</lvmenge><pospreis>40</pospreis></pos-eigenschaften></folgeposition>"
				+ "</grundtextnr></positionen></ulg></ulg-liste></lg></lg-liste></og></og-liste></gliederung-og>"
				+ "</ausschreibungs-lv></onlv>";
		final List<LeistungPosition> lps = WelreviaA2063.importLeistungen(xml(onlv));
		final LeistungPosition og = lps.getFirst();
		assertEquals("Rohbau", de(og).getKurztext());
		final LeistungPosition lg = og.getLeistung().getFirst();
		// The Vorbemerkung paragraph becomes Langtext ending in a newline.
		assertEquals("Vorbemerkung\n", de(lg).getLangtext());
		// Steps over the ulg level to reach the grundtextnr position.
		final LeistungPosition gt = lg.getLeistung().getFirst().getLeistung().getFirst();
		// A list item is expected as its own line with a " * " prefix after the paragraph text.
		// Here the Kurztext equals the first paragraph.
		assertEquals("Ziegelmauerwerk\n * tragend\n", de(gt).getLangtext());
		assertEquals("Ziegelmauerwerk", de(gt).getKurztext());
		final LeistungPosition ft = gt.getLeistung().getFirst();
		// The stichwort and the gap text are joined by a space, then followed by the LUECKE_TEXT
		// marker.
		assertEquals("Wand Dicke" + WelreviaA2063.LUECKE_TEXT, de(ft).getKurztext());
		assertEquals("m2", einheit(ft));
		// The lvmenge becomes the first Masse, kept as the string "12.5".
		assertEquals("12.5", ft.getMasse().getFirst().getF());

		// A price with scale 2 is set on the grundtext position to check that the export carries
		// it over.
		gt.setEinheitspreis(new BigDecimal("12.50"));
		final Project proj = new Project();
		proj.getLeistung().addAll(lps);
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		WelreviaA2063.exportLeistungen(proj, WelreviaA2063.LV_TYPE.AUSSCHREIBUNGS_LV, out);

		// The exported bytes are read again by the same importer.
		final LeistungPosition og2 = WelreviaA2063.importLeistungen(new ByteArrayInputStream(out.toByteArray())).getFirst();
		assertEquals("1", og2.getId());
		assertEquals("Rohbau", de(og2).getKurztext());
		final LeistungPosition gt2 = og2.getLeistung().getFirst().getLeistung().getFirst().getLeistung().getFirst();
		assertEquals("03", gt2.getId());
		// Here assertEquals uses BigDecimal.equals, so the value must come back with scale 2, as
		// 12.50.
		assertEquals(new BigDecimal("12.50"), gt2.getEinheitspreis());
		final LeistungPosition ft2 = gt2.getLeistung().getFirst();
		assertEquals("A", ft2.getId());
		assertEquals(de(ft).getKurztext(), de(ft2).getKurztext());
		assertEquals("m2", einheit(ft2));
		// compareTo is used because the exported quantity may come back with a different scale.
		assertEquals(0, new BigDecimal("12.5").compareTo(new BigDecimal(ft2.getMasse().getFirst().getF())));
		assertEquals(0, new BigDecimal("40").compareTo(ft2.getEinheitspreis()));
	}

	@Test
	void exportRejectsMoreThanFiveLevels() {
		final Project proj = new Project();
		List<LeistungPosition> level = proj.getLeistung();
		// Builds a chain 1 > 2 > 3 > 4 > 5 > 6, one position per level, six levels deep.
		for (int i = 1; i <= 6; i++) {
			final LeistungPosition lp = new LeistungPosition();
			lp.setId(Integer.toString(i));
			level.add(lp);
			level = lp.getLeistung();
		}
		final RuntimeException e = assertThrows(RuntimeException.class,
				() -> WelreviaA2063.exportLeistungen(proj, WelreviaA2063.LV_TYPE.VERTRAGS_LV, new ByteArrayOutputStream()));
		// The error message must contain the dotted path "1.2.3.4.5".
		assertTrue(e.getMessage().contains("1.2.3.4.5"), e.getMessage());
	}

	/** A pzzv element keeps each of its repeated positions. */
	@Test
	void pzzvKeepsEveryRepeatedPosition() throws Exception {
		// Unmarshals with an explicit declared type, so the pzzv element needs no JAXB root
		// mapping. Both normalposition elements must be kept in order.
		final PzzvType pzzv = JAXBContext.newInstance(PzzvType.class).createUnmarshaller().unmarshal(new StreamSource(xml("<pzzv xmlns='" + NS
				+ "'><normalposition><zz>01</zz></normalposition><normalposition><zz>02</zz></normalposition></pzzv>")), PzzvType.class).getValue();
		assertEquals(List.of("01", "02"), pzzv.getNormalposition().stream().map(PzzvType.Normalposition::getZz).toList());
	}

	@Test
	void billingImportAndExport() throws Exception {
		// The invoice has billing sheet 0001 "Keller" with one entry. That entry gives its
		// position as lg/ulg/gtnr/ftnr parts, a date in lz and a result of 12.5.
		final String onre = "<onre xmlns='" + NS + "'><abschlagsrechnung nr='1'><mengenberechnung>"
				+ "<ambl nr='0001'><bezeichnung>Keller</bezeichnung><p><posnr><lg>01</lg><ulg>02</ulg><gtnr>03</gtnr><ftnr>A</ftnr></posnr>"
				+ "<stichwort>Wand</stichwort><lz>2024-05-10</lz><ergebnis>12.5</ergebnis></p></ambl>"
				+ "</mengenberechnung></abschlagsrechnung></onre>";
		// The map lookup depends on this key matching the one the importer builds. The position
		// parts are joined with dots into "01.02.03.A".
		final LeistungPositionUtil.LeistungUID uid = new LeistungPositionUtil.LeistungUID("01.02.03.A", LeistungTyp.NACH_MASS, false, null);
		final Map<LeistungPositionUtil.LeistungUID, List<MasseBaufortschritt>> in = WelreviaA2063.importAbrechnungMengen(xml(onre));
		final MasseBaufortschritt mbf = in.get(uid).getFirst();
		assertEquals("12.5", mbf.getF());
		// The sheet name and the stichwort are joined with "; ".
		assertEquals("Keller; Wand", mbf.getBeschreibung().getFirst().getValue());
		// The lz value 2024-05-10 becomes the date of the quantity.
		assertEquals(LocalDate.of(2024, 5, 10), TimeUtil.toLocalDate(mbf.getDatum()));

		final Project proj = new Project();
		final MassbuchPosition mbp = new MassbuchPosition();
		// The Massbuch entry is tied to the position through the composed id "01.02.03.A".
		mbp.setLeistungId(uid.idComposed);
		mbp.getMasseBaufortschritt().addAll(in.get(uid));
		ProjectUtil.getAbrechnung(proj).getMassbuch().add(mbp);
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The period from 1 to 31 May includes the entry dated 10 May.
		WelreviaA2063.exportAbrechnungMengen(proj, LocalDate.of(2024, 5, 1), LocalDate.of(2024, 5, 31), out);

		final List<MasseBaufortschritt> back = WelreviaA2063.importAbrechnungMengen(new ByteArrayInputStream(out.toByteArray())).get(uid);
		assertEquals(1, back.size());
		assertEquals(0, new BigDecimal("12.5").compareTo(new BigDecimal(back.getFirst().getF())));
		// After the round trip the text comes back with "unbekannt; " ahead of the original
		// "Keller; Wand".
		assertEquals("unbekannt; Keller; Wand", back.getFirst().getBeschreibung().getFirst().getValue());
	}

	@Test
	void referencePriceListInNewerNamespaceAsRichtpreise() throws Exception {
		// This uses the 2015-07-15 namespace without an og level. It adds kommentar, a numbered
		// list, a line break, an undivided position and a gap value in al.
		final String onlb = "<onlb xmlns='http://www.welrevia.at/schema/A2063/2015-07-15'><lg-liste>"
				+ "<lg nr='01'><lg-eigenschaften><ueberschrift>Baumeister</ueberschrift><kommentar><p>Hinweis</p></kommentar></lg-eigenschaften><ulg-liste>"
				+ "<ulg nr='02'><ulg-eigenschaften><ueberschrift>Mauerwerk</ueberschrift>"
				+ "<vorbemerkung><ol><li>erstens</li><li>zweitens</li></ol></vorbemerkung></ulg-eigenschaften><positionen>"
				+ "<grundtextnr nr='03'><grundtext><langtext><p>Ziegel<br/>mauerwerk</p></langtext></grundtext>"
				+ "<ungeteilteposition><pos-eigenschaften><stichwort>Mauer</stichwort><einheit>m3</einheit></pos-eigenschaften></ungeteilteposition>"
				+ "<folgeposition ftnr='A'><pos-eigenschaften><stichwort>Wand</stichwort><langtext><p>Dicke <al>25</al> cm</p></langtext>"
				+ "<einheit>m2</einheit></pos-eigenschaften></folgeposition>"
				+ "</grundtextnr></positionen></ulg></ulg-liste></lg></lg-liste></onlb>";
		final RichtpreisVerzeichnis rpv = new RichtpreisVerzeichnis();
		rpv.getRichtpreis().addAll(WelreviaA2063.importRichtpreise(xml(onlb)));
		final RichtpreisPosition lg = rpv.getRichtpreis().getFirst();
		// The lg kommentar becomes Zusatzinfo, ending in a newline.
		assertEquals("Hinweis\n", de(lg).getZusatzinfo());
		final RichtpreisPosition ulg = lg.getRichtpreis().getFirst();
		// Numbered list items become lines prefixed " 1. " and " 2. ".
		assertEquals(" 1. erstens\n 2. zweitens\n", de(ulg).getLangtext());
		final RichtpreisPosition gt = ulg.getRichtpreis().getFirst();
		// The ungeteilteposition supplies the Kurztext and unit of the grundtext entry, and br
		// becomes a newline in its Langtext.
		assertEquals("Mauer", de(gt).getKurztext());
		assertEquals("Ziegel\nmauerwerk\n", de(gt).getLangtext());
		assertEquals("m3", einheit(gt));
		final RichtpreisPosition ft = gt.getRichtpreis().getFirst();
		// The al value 25 stays in the text, preceded by the LUECKE_TEXT marker.
		assertEquals("Dicke " + WelreviaA2063.LUECKE_TEXT + "25 cm\n", de(ft).getLangtext());

		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Writes the list out with RPVSerDes and reads it back. ft2 is four levels down: lg > ulg
		// > gt > ft.
		RPVSerDes.marshal(rpv, out);
		final RichtpreisVerzeichnis back = RPVSerDes.unmarshal(new ByteArrayInputStream(out.toByteArray()));
		final RichtpreisPosition ft2 = back.getRichtpreis().getFirst().getRichtpreis().getFirst().getRichtpreis().getFirst().getRichtpreis().getFirst();
		assertEquals("A", ft2.getId());
		assertEquals("Wand", de(ft2).getKurztext());
		assertEquals("m2", einheit(ft2));
	}
}
