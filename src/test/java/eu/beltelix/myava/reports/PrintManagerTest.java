/*
 * Builds a small project in memory, prints it through PrintManager and checks the results at three
 * levels: the text of an exported PDF, the project embedded in that PDF and read back, and the
 * rows and totals of a billing report. The static helpers project and position assemble the data.
 * kostenberechnungPdf writes the PDF into the test's temporary folder, so both PDF tests produce
 * the file the same way. A last test checks that print options stored as Infos overwrite the
 * values of a freshly filled options map.
 */
package eu.beltelix.myava.reports;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.beltelix.myava.Language;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.Infos;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.MassbuchPosition;
import eu.beltelix.myava.project._2017.MasseBaufortschritt;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.reports.PrintManager.PrintOptions;
import eu.beltelix.myava.reports.PrintManager.PrintOptionsKey;
import eu.beltelix.myava.reports.PrintManager.PrintType;
import eu.beltelix.myava.util.AngebotUtil;
import eu.beltelix.myava.util.LeistungPositionUtil.GruppenWahl;
import eu.beltelix.myava.util.MassbuchUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import eu.beltelix.myava.util.pdf.ExportImportPDF;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;

import javafx.beans.property.SimpleObjectProperty;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PrintManagerTest {

	/** A project with one heading "01 Erdarbeiten" and under it "01.01 Aushub", 4 x 2.5 at 12.50. */
	static Project project() {
		// Each call returns a new project, so a test that changes it, such as the billing one,
		// leaves the other tests unaffected.
		Project proj = new Project();
		LanguageString name = new LanguageString();
		name.setLang("de");
		name.setValue("Schulhaus");
		// The tests later expect this German project name to appear in the extracted PDF text.
		ProjectUtil.getInformation(proj).getName().add(name);
		// The heading and the child both get the id "01"; the printed and priced id "01.01" comes
		// from nesting the child under the heading.
		LeistungPosition gruppe = position("01", "Erdarbeiten");
		LeistungPosition aushub = position("01", "Aushub");
		aushub.setEinheitspreis(new BigDecimal("12.50"));
		Masse m = new Masse();
		// The quantity the tests expect is the product of the two factors A and B; the price and
		// percentage checks below depend on it being 10.
		m.setA("4");
		m.setB("2.5");
		m.setInfos(new Infos());
		aushub.getMasse().add(m);
		gruppe.getLeistung().add(aushub);
		proj.getLeistung().add(gruppe);
		return proj;
	}

	static LeistungPosition position(String id, String kurztext) {
		LeistungPosition lp = new LeistungPosition();
		lp.setId(id);
		Position.Beschreibung b = new Position.Beschreibung();
		b.setLang("de");
		b.setKurztext(kurztext);
		lp.getBeschreibung().add(b);
		return lp;
	}

	static File kostenberechnungPdf(Path dir) throws Exception {
		// Only the title and the three columns for total quantity, unit price and total amount are
		// put into the map; no other option is set here.
		PrintOptions po = new PrintOptions();
		po.put(PrintOptionsKey.TITLE_DE, new SimpleObjectProperty<>("Kostenberechnung"));
		po.put(PrintOptionsKey.WITH_GESAMTMASSE, new SimpleObjectProperty<>(Boolean.TRUE));
		po.put(PrintOptionsKey.WITH_EINHEITSPREIS, new SimpleObjectProperty<>(Boolean.TRUE));
		po.put(PrintOptionsKey.WITH_GESAMTBETRAG, new SimpleObjectProperty<>(Boolean.TRUE));
		File f = dir.resolve("kostenberechnung.pdf").toFile();
		// The project is wrapped in a ProjectCache for createLeistungen, and export writes the
		// resulting report as PDF to f, which the caller then loads again.
		PrintManager.export(PrintManager.createLeistungen(new ProjectCache(project()), po, null, true), PrintType.PDF, f);
		return f;
	}

	/**
	 * Extracts the text of the whole PDF with PDFBox and checks that the title, project name,
	 * combined position id, short text and total amount all appear. The text is passed as the
	 * assertion message, so a failure shows what was printed.
	 */
	@Test
	void leistungsverzeichnisAsPdf(@TempDir Path dir) throws Exception {
		String text;
		// Try-with-resources closes the document before the assertions run; only the extracted
		// string is kept.
		try (PDDocument doc = Loader.loadPDF(kostenberechnungPdf(dir))) {
			text = new PDFTextStripper().getText(doc);
		}
		assertTrue(text.contains("Kostenberechnung"), text);
		assertTrue(text.contains("Schulhaus"), text);
		assertTrue(text.contains("01.01"), text);
		assertTrue(text.contains("Aushub"), text);
		// 4 x 2.5 = 10 at 12.50 each, in the German number format of the first print language
		assertTrue(text.contains("125,00"), text);
	}

	/**
	 * Reads the project back out of the generated PDF and expects the nesting and the unit price
	 * to survive; compareTo is used because BigDecimal.equals would also compare the scale.
	 */
	@Test
	void projectEmbeddedInPdfIsImportedAgain(@TempDir Path dir) throws Exception {
		Project back = ExportImportPDF.getProjectFromPDF(kostenberechnungPdf(dir));
		// The first merged and sorted entry is expected to be the heading, and its first child the
		// position "Aushub".
		List<LeistungPosition> lps = new ProjectCache(back).getLeistungenAllMergedAndSorted();
		LeistungPosition aushub = lps.getFirst().getLeistung().getFirst();
		assertEquals("Aushub", aushub.getBeschreibung().getFirst().getKurztext());
		assertEquals(0, new BigDecimal("12.50").compareTo(aushub.getEinheitspreis()));
	}

	/**
	 * With an offered unit price of 11.00 and a measured quantity of 3, the report is expected to
	 * hold one row worth 3 x 11.00 = 33.00, nothing for lump-sum positions, and a share of the
	 * tendered quantity.
	 */
	@Test
	void abrechnungTakesOfferedPriceTimesMeasuredQuantity() {
		Project proj = project();
		// setPreis writes into the offer returned here, addressing the position by its dotted id
		// "01.01".
		Angebot angebot = AngebotUtil.makeSureAngebotExistsAndIsSelected(proj);
		AngebotUtil.setPreis(angebot, new BigDecimal("11.00"), "01.01", false, LeistungTyp.NACH_MASS, null);
		LeistungPosition aushub = proj.getLeistung().getFirst().getLeistung().getFirst();
		// The Massbuch entry is looked up or created under the same id, passing along the tendered
		// position's new-price flag, type, work category and groups.
		MassbuchPosition mbp = MassbuchUtil.getOrCreateMassbuchPosition(ProjectUtil.getAbrechnung(proj).getMassbuch(), "01.01",
				aushub.isNeupreis(), aushub.getTyp(), aushub.getArbeitskategorie(), aushub.getGruppe());
		MasseBaufortschritt aufmass = new MasseBaufortschritt();
		// Only A is set, so the measured quantity is 3.
		aufmass.setA("3");
		aufmass.setInfos(new Infos());
		mbp.getMasseBaufortschritt().add(aufmass);

		// Only NACH_MASS positions are requested, and the map passed first starts empty.
		List<MassenAbrechnungBean> rows = PrintManager.prepareAbrechnung0(new HashMap<>(), new ProjectCache(proj), null, false, false,
				false, false, null, Language.Language1.Deutsch, Language.Language2.Keine, true, true, true, false, true, false, false,
				false, true, List.of(LeistungTyp.NACH_MASS), null);

		assertEquals(1, rows.size());
		assertEquals(0, new BigDecimal("33.00").compareTo(PrintManager.getGesamtbetrag(rows, LeistungTyp.NACH_MASS)));
		// getGesamtbetrag sums the rows per type, so for PAUSCHAL the same rows give zero.
		assertEquals(0, BigDecimal.ZERO.compareTo(PrintManager.getGesamtbetrag(rows, LeistungTyp.PAUSCHAL)));
		// 3 of the 10 tendered
		assertEquals("30 %", rows.getFirst().getGesamtmasseInfo());
	}

	@Test
	void storedPrintOptionsAreRestored() {
		ProjectCache pc = new ProjectCache(project());
		PrintOptions stored = new PrintOptions();
		stored.put(PrintOptionsKey.WITH_LANGTEXT, new SimpleObjectProperty<>(Boolean.TRUE));
		stored.put(PrintOptionsKey.FIRST_PAGE_NUMBER, new SimpleObjectProperty<>(7));
		stored.put(PrintOptionsKey.LANGUAGE_1, new SimpleObjectProperty<>(Language.Language1.Italienisch));
		stored.put(PrintOptionsKey.TITLE_DE, new SimpleObjectProperty<>("Massen"));
		stored.put(PrintOptionsKey.GRUPPIERUNG, new SimpleObjectProperty<>(new GruppenWahl(pc.getInformation().getTeilabschnitt())));

		PrintOptions dialog = new PrintOptions();
		dialog.put(PrintOptionsKey.WITH_LANGTEXT, new SimpleObjectProperty<>(Boolean.FALSE));
		dialog.put(PrintOptionsKey.FIRST_PAGE_NUMBER, new SimpleObjectProperty<>(1));
		dialog.put(PrintOptionsKey.LANGUAGE_1, new SimpleObjectProperty<>(Language.Language1.Deutsch));
		dialog.put(PrintOptionsKey.TITLE_DE, new SimpleObjectProperty<>(""));
		dialog.put(PrintOptionsKey.GRUPPIERUNG, new SimpleObjectProperty<>(new GruppenWahl(null)));
		// Each of the five keys holds a different value in stored and in dialog. update reads
		// stored back from its Infos form and overwrites every one of them, including the
		// GruppenWahl, which is resolved again through the ProjectCache.
		dialog.update(stored.toInfos(), pc);

		assertEquals(Boolean.TRUE, dialog.get(PrintOptionsKey.WITH_LANGTEXT).get());
		assertEquals(7, dialog.get(PrintOptionsKey.FIRST_PAGE_NUMBER).get());
		assertEquals(Language.Language1.Italienisch, dialog.get(PrintOptionsKey.LANGUAGE_1).get());
		assertEquals("Massen", dialog.get(PrintOptionsKey.TITLE_DE).get());
		// The restored group is expected to equal the project's own Teilabschnitt as the cache
		// returns it.
		assertEquals(pc.getInformation().getTeilabschnitt(), ((GruppenWahl) dialog.get(PrintOptionsKey.GRUPPIERUNG).get()).gruppe());
	}
}
