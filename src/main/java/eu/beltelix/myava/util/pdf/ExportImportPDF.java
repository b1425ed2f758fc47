/*
 * Moves a project's leistungen into text that can sit in a PDF, and back. exportLeistungen takes
 * the result of ProjectSerDes.deepCopyJAXB and strips images and price analyses. It then applies
 * the filters and detail removals chosen in PrintOptions and merges and sorts all leistungen
 * through ProjectCache. Those leistungen are marshalled inside a new Project and wrapped as Base64
 * between BEGIN and END. On import, PDFBox extracts the whole text, parseEnvelope cuts out and
 * decodes the payload between the markers, parseProject unmarshals it, and parseLeistungen
 * flattens it again through ProjectCache. Both directions depend on the same BEGIN and END
 * strings.
 */
package eu.beltelix.myava.util.pdf;

import eu.beltelix.myava.AbstractPaneLayoutController.BauteilWahl;
import eu.beltelix.myava.AbstractPaneLayoutController.LeistungTypI18N;
import eu.beltelix.myava.project._2017.Bauteil;
import eu.beltelix.myava.project._2017.BauteilMenge;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.reports.PrintManager;
import eu.beltelix.myava.reports.PrintManager.InfoType;
import eu.beltelix.myava.reports.PrintManager.PrintOptions;
import eu.beltelix.myava.reports.PrintManager.PrintOptionsKey;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.ImageUtil;
import eu.beltelix.myava.util.LeistungPositionUtil;
import eu.beltelix.myava.util.LeistungPositionUtil.GruppenWert;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.ProjectUtil.MASSEN_DELETE;
import eu.beltelix.myava.util.StringUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import jakarta.xml.bind.JAXBException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.xml.stream.XMLStreamException;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

public class ExportImportPDF {

	/**
	 * Each marker is four characters long, which is how far parseEnvelope skips past BEGIN.
	 */
	public static final String BEGIN = "⇤###";
	public static final String END = "###⇥";

	/**
	 * With a null printOptions no filter runs and every with-flag stays false, so Zusatzinfo,
	 * Zusatzvermerk, Langtext, Einheitspreis, Gesamtmasse and Massenberechnung are all removed
	 * while SOA is kept.
	 */
	public static String exportLeistungen(Project proj, PrintOptions printOptions) throws XMLStreamException, JAXBException, IOException {
		// proj is reassigned to the returned object, so every filter and removal below acts on
		// that result.
		proj = ProjectSerDes.deepCopyJAXB(proj);

		// cleaning after loading
		ImageUtil.removeAllImages(proj);

		ProjectUtil.doDeletePreisanalyse(proj);
		boolean withZusatzInfo = false;
		boolean withZusatzvermerk = false;
		boolean withLangtext = false;
		boolean withEinheitspreis = false;
		boolean withGesamtmasse = false;
		boolean withMassenberechnung = false;
		boolean ignoreSOA = false;

		// Each option is read only when its key is present and its value has the expected type;
		// anything else keeps the default set above.
		if (printOptions != null) {
			if (printOptions.containsKey(PrintOptionsKey.WITH_ZUSATZINFO) && printOptions.get(PrintOptionsKey.WITH_ZUSATZINFO).getValue() instanceof Boolean) {
				final Boolean zusatzInfoValue = (Boolean) printOptions.get(PrintOptionsKey.WITH_ZUSATZINFO).getValue();
				withZusatzInfo = (boolean) zusatzInfoValue;
			}
			if (printOptions.containsKey(PrintOptionsKey.WITH_ZUSATZVERMERK) && printOptions.get(PrintOptionsKey.WITH_ZUSATZVERMERK).getValue() instanceof Boolean) {
				final Boolean zusatzvermerkValue = (Boolean) printOptions.get(PrintOptionsKey.WITH_ZUSATZVERMERK).getValue();
				withZusatzvermerk = (boolean) zusatzvermerkValue;
			}
			if (printOptions.containsKey(PrintOptionsKey.WITH_LANGTEXT) && printOptions.get(PrintOptionsKey.WITH_LANGTEXT).getValue() instanceof Boolean) {
				final Boolean langtextValue = (Boolean) printOptions.get(PrintOptionsKey.WITH_LANGTEXT).getValue();
				withLangtext = (boolean) langtextValue;
			}
			if (printOptions.containsKey(PrintOptionsKey.WITH_EINHEITSPREIS) && printOptions.get(PrintOptionsKey.WITH_EINHEITSPREIS).getValue() instanceof Boolean) {
				final Boolean einheitspreisValue = (Boolean) printOptions.get(PrintOptionsKey.WITH_EINHEITSPREIS).getValue();
				withEinheitspreis = (boolean) einheitspreisValue;
			}
			// Read after WITH_EINHEITSPREIS so that a true value here wins: with Angebot input
			// fields, unit prices are dropped even when they were requested.
			if (printOptions.containsKey(PrintOptionsKey.WITH_ANGEBOT_EINGABEFELDER) && printOptions.get(PrintOptionsKey.WITH_ANGEBOT_EINGABEFELDER).getValue() instanceof Boolean) {
				final Boolean angebotEingabefelder = (Boolean) printOptions.get(PrintOptionsKey.WITH_ANGEBOT_EINGABEFELDER).getValue();
				if (angebotEingabefelder) {
					// overwriting withEinheitspreis for Angebot
					withEinheitspreis = false;
				}
			}
			if (printOptions.containsKey(PrintOptionsKey.WITH_GESAMTMASSE) && printOptions.get(PrintOptionsKey.WITH_GESAMTMASSE).getValue() instanceof Boolean) {
				final Boolean gesamtmasseValue = (Boolean) printOptions.get(PrintOptionsKey.WITH_GESAMTMASSE).getValue();
				withGesamtmasse = (boolean) gesamtmasseValue;
			}
			if (printOptions.containsKey(PrintOptionsKey.WITH_MASSENBERECHNUNG) && printOptions.get(PrintOptionsKey.WITH_MASSENBERECHNUNG).getValue() instanceof Boolean) {
				final Boolean massenberechnungValue = (Boolean) printOptions.get(PrintOptionsKey.WITH_MASSENBERECHNUNG).getValue();
				withMassenberechnung = (boolean) massenberechnungValue;
			}
			if (printOptions.containsKey(PrintOptionsKey.IGNORE_SOA) && printOptions.get(PrintOptionsKey.IGNORE_SOA).getValue() instanceof Boolean) {
				final Boolean ignoreSoaValue = (Boolean) printOptions.get(PrintOptionsKey.IGNORE_SOA).getValue();
				ignoreSOA = (boolean) ignoreSoaValue;
			}

			// The group filter counts as a Teilabschnitt filter only when both its id and name
			// equal those of the project's Teilabschnitt group.
			if (printOptions.containsKey(PrintOptionsKey.GRUPPE_FILTER) && printOptions.get(PrintOptionsKey.GRUPPE_FILTER).getValue() instanceof GruppenWert) {
				final GruppenWert gw = (GruppenWert) printOptions.get(PrintOptionsKey.GRUPPE_FILTER).getValue();
				if (gw.gruppe != null) {
					final Gruppe teilabschnitt = proj.getInformation().getTeilabschnitt();
					final boolean isTeilabschnitt = LeistungPositionUtil.equalsString(teilabschnitt.getId(), gw.gruppe.getId()) && LeistungPositionUtil.equalsString(teilabschnitt.getName(), gw.gruppe.getName());

					LeistungPositionUtil.filter(proj.getLeistung(), gw, isTeilabschnitt, false);

					// For a Teilabschnitt filter, the Bauteil quantities are pruned instead of the
					// Bauteil leistungen. With a selected wert id "A", quantities whose updated
					// ref is null or "B" are deleted and those with "A" are kept. With no selected
					// wert, a null ref is kept and any non-null ref is deleted.
					for (Bauteil bt : proj.getBauteil()) {
						if (isTeilabschnitt) {
							// Deletions are collected and applied after the loop, because removing
							// from the list inside its own for-each loop would break the
							// iteration.
							final List<BauteilMenge> mToDelete = new ArrayList<>();
							String wertRef = gw.wert == null ? null : gw.wert.getId();
							for (BauteilMenge btm : bt.getBauteilMenge()) {
								final String teilabschnittWertRef = LeistungPositionUtil.getUpdatedTeilabschnittWertRef(gw.gruppe, btm.getTeilabschnitt());
								if (teilabschnittWertRef == null) {
									if (wertRef != null) {
										mToDelete.add(btm);
									}
								} else if (teilabschnittWertRef.equals(wertRef)) {
									// matching Teilabschnitt: keep
								} else {
									mToDelete.add(btm);
								}
							}
							bt.getBauteilMenge().removeAll(mToDelete);
						} else {
							LeistungPositionUtil.filter(bt.getLeistung(), gw, isTeilabschnitt, false);
						}
					}
				}
			}

			if (printOptions.containsKey(PrintOptionsKey.LEISTUNG_FILTER) && printOptions.get(PrintOptionsKey.LEISTUNG_FILTER).getValue() instanceof LeistungTypI18N) {
				final LeistungTypI18N leistungTypI18N = (LeistungTypI18N) printOptions.get(PrintOptionsKey.LEISTUNG_FILTER).getValue();
				final LeistungTyp leistungTypFilter = leistungTypI18N.lt;
				if (leistungTypFilter != null) {
					LeistungPositionUtil.filterTyp(proj.getLeistung(), leistungTypFilter);
					for (Bauteil bt : proj.getBauteil()) {
						LeistungPositionUtil.filterTyp(bt.getLeistung(), leistungTypFilter);
					}
				}
			}

			// Selecting one Bauteil drops all project-level leistungen and every other Bauteil,
			// matched by UUID. Without mitMassenBauteil, the kept Bauteil's quantities are
			// replaced by a single quantity of "1".
			if (printOptions.containsKey(PrintOptionsKey.BAUTEIL_FILTER) && printOptions.get(PrintOptionsKey.BAUTEIL_FILTER).getValue() instanceof BauteilWahl) {
				final BauteilWahl btf = (BauteilWahl) printOptions.get(PrintOptionsKey.BAUTEIL_FILTER).getValue();
				if (btf.bauteil != null) {
					proj.getLeistung().clear();
					final List<Bauteil> toDelete = new ArrayList<>();
					for (Bauteil bt : proj.getBauteil()) {
						if (StringUtil.compare(bt.getUuid(), btf.bauteil.getUuid()) == 0) {
							if (!btf.mitMassenBauteil) {
								bt.getBauteilMenge().clear();
								BauteilMenge btMenge = new BauteilMenge();
								btMenge.setMenge("1");
								bt.getBauteilMenge().add(btMenge);
							}
						} else {
							toDelete.add(bt);
						}
					}
					proj.getBauteil().removeAll(toDelete);
				}
			}
			if (printOptions.containsKey(PrintOptionsKey.POSITION_FILTER) && printOptions.get(PrintOptionsKey.POSITION_FILTER).getValue() instanceof InfoType) {
				final InfoType npType = (InfoType) printOptions.get(PrintOptionsKey.POSITION_FILTER).getValue();

				// filterNeupreise returns a new list; the project's own list object is kept and
				// refilled with that result, and the same is done for each Bauteil.
				final List<LeistungPosition> lpNew = PrintManager.filterNeupreise(proj.getLeistung(), npType);
				proj.getLeistung().clear();
				proj.getLeistung().addAll(lpNew);
				for (Bauteil bt : proj.getBauteil()) {
					final List<LeistungPosition> lpX = PrintManager.filterNeupreise(bt.getLeistung(), npType);
					bt.getLeistung().clear();
					bt.getLeistung().addAll(lpX);
				}
			}

			if (printOptions.containsKey(PrintOptionsKey.KODEX_FILTER) && printOptions.get(PrintOptionsKey.KODEX_FILTER).getValue() instanceof List) {
				final List listKodexe = (List) printOptions.get(PrintOptionsKey.KODEX_FILTER).getValue();
				// An empty code list means no filter, not removal of every leistung.
				if (!listKodexe.isEmpty()) {
					final List<LeistungPosition> lpNew = LeistungPositionUtil.filterKodexe(proj.getLeistung(), listKodexe);
					proj.getLeistung().clear();
					proj.getLeistung().addAll(lpNew);
					for (Bauteil bt : proj.getBauteil()) {
						final List<LeistungPosition> lpX = LeistungPositionUtil.filterKodexe(bt.getLeistung(), listKodexe);
						bt.getLeistung().clear();
						bt.getLeistung().addAll(lpX);
					}
				}
			}
		}

		// These removals run after all filters, on whatever leistungen remain, each one only when
		// its option is off.
		if (!withZusatzInfo) {
			ProjectUtil.doDeleteZusatzinfo(proj);
		}

		if (!withZusatzvermerk) {
			ProjectUtil.doDeleteZusatzvermerk(proj);
		}

		if (!withLangtext) {
			ProjectUtil.doDeleteLangtext(proj);
		}

		if (!withEinheitspreis) {
			ProjectUtil.doDeleteAusschreibungEinheitspreis(proj);
		}

		if (!withGesamtmasse) {
			ProjectUtil.doDeleteAusschreibungMassen(proj, MASSEN_DELETE.ALL);
		}

		if (!withMassenberechnung) {
			ProjectUtil.doDeleteAusschreibungMassenDetails(proj);
		}

		if (ignoreSOA) {
			ProjectUtil.doDeleteAusschreibungSOA(proj);
		}

		// Teilabschnitt quantities are removed on every export, whatever the options say.
		ProjectUtil.doDeleteAusschreibungMassenTeilabschnitt(proj);

		final ProjectCache projectCache = new ProjectCache(proj);
		// Only the merged and sorted leistungen are placed in the exported Project; nothing else
		// from the source project is carried over.
		final List<LeistungPosition> lps = projectCache.getLeistungenAllMergedAndSorted();

		final Project proj2export = new Project();
		proj2export.getLeistung().addAll(lps);

		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ProjectSerDes.marshalProject(proj2export, baos);
		return createEnvelope(baos.toByteArray());
	}

	/**
	 * Produces one unbroken Base64 run between the markers; a single byte 0x41 gives
	 * "⇤###QQ==###⇥".
	 */
	static String createEnvelope(byte[] bytes) {
		String s = BEGIN + Base64.getEncoder().encodeToString(bytes) + END;
		return s;
	}

	/**
	 * Inverse of createEnvelope. Extracted PDF text may wrap the long Base64 run over several
	 * lines, so every line break is removed first. The first BEGIN must come before the first END
	 * with at least one character between them. Otherwise, and for null, IllegalArgumentException
	 * is thrown, as the Base64 decoder also does for invalid characters. Example: in
	 * "x⇤###QQ==\n###⇥" the break is dropped, BEGIN sits at 1 so the payload starts at 5, END sits
	 * at 9, and "QQ==" decodes to the byte 0x41.
	 */
	static byte[] parseEnvelope(String s) throws IllegalArgumentException {
		if (s != null) {
			// remove line breaks
			s = s.replaceAll("\\R", "");
			int begin = s.indexOf(BEGIN);
			if (begin != -1) {
				begin += BEGIN.length();
			}
			int end = s.indexOf(END);
			if (begin != -1 && end != -1 && begin < end) {
				String base64 = s.substring(begin, end);
				return Base64.getDecoder().decode(base64.getBytes());
			}
		}
		throw new IllegalArgumentException("Invalid data");
	}

	/**
	 * This method imports project from given PDF file.
	 */
	public static Project getProjectFromPDF(File file) throws IOException, JAXBException {
		// Extracts the text of all pages and closes the document before parsing; a missing
		// envelope surfaces as IllegalArgumentException from parseEnvelope.
		String s;
		try (PDDocument pdDocument = Loader.loadPDF(file)) {
			PDFTextStripper pdfTextStripper = new PDFTextStripper();
			s = pdfTextStripper.getText(pdDocument);
		}
		return parseProject(s);
	}

	/**
	 * This method imports leistungen from given PDF file.
	 */
	public static List<LeistungPosition> getLeistungenFromPDF(File file) throws IOException, JAXBException {
		// Same extraction as getProjectFromPDF; parseLeistungen then turns the embedded project
		// into a flat list.
		String s;
		try (PDDocument pdDocument = Loader.loadPDF(file)) {
			PDFTextStripper pdfTextStripper = new PDFTextStripper();
			s = pdfTextStripper.getText(pdDocument);
		}
		return parseLeistungen(s);
	}

	/**
	 * This method parses the given data string and create new project from this.
	 */
	public static Project parseProject(String s) throws IOException, JAXBException {
		// parseEnvelope returns a value or throws, so this check only turns a zero-length payload
		// into an IOException.
		final byte[] bytes = ExportImportPDF.parseEnvelope(s);
		if (bytes != null && bytes.length > 0) {
			final Project proj = ProjectSerDes.unmarshalProject(new ByteArrayInputStream(bytes));
			return proj;
		} else {
			throw new IOException("Not possible to parse PDF content");
		}
	}

	/**
	 * This method parses the given data string and create the list of leistungen
	 * from this.
	 */
	public static List<LeistungPosition> parseLeistungen(String s) throws IOException, JAXBException {
		// Leistungen come back through the same ProjectCache merge and sort that was used on
		// export.
		final Project proj = parseProject(s);
		if (proj != null) {
			final ProjectCache projectCache = new ProjectCache(proj);
			final List<LeistungPosition> lps = projectCache.getLeistungenAllMergedAndSorted();
			return lps;
		} else {
			throw new IOException("Not possible to parse PDF content");
		}
	}

	/**
	 * Runs the leistung import on a fixed local file and prints how many leistungen were read.
	 */
	public static void main(String[] args) throws IOException, JAXBException {
		// fill out your PDF location
		File file = new File("C:\\Users\\exampleuser\\Downloads\\TestPDF.pdf");
		List<LeistungPosition> lps = getLeistungenFromPDF(file);
		System.err.println("Root Leistungen: " + lps.size());
	}
}
