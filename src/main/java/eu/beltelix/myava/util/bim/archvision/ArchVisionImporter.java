/*
 * Reads measure rows from the third sheet of an Excel workbook into ArchVisionLine objects and
 * merges them into a Project's tree of LeistungPosition entries. importMassen groups measure rows
 * under the header row above them and closes each group at its SOMMANO total row. updateProject
 * indexes the lines by dotted tariffa, runs a delete pass and then an update pass over the
 * project's and each Bauteil's positions, and finally adds every line that no update consumed. It
 * adds a line through the price lists when one accepts it, and otherwise builds the position path
 * itself. With doChange false, removals are skipped, updates go to copies from
 * ProjectSerDes.deepCopyJAXB and additions to a deep-copied project, so the result only reports
 * what would change.
 */
package eu.beltelix.myava.util.bim.archvision;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.project._2017.Bauteil;
import eu.beltelix.myava.project._2017.Infos;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.RichtpreisPosition;
import eu.beltelix.myava.project._2017.RichtpreisVerzeichnis;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.InfosUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.RichtpreisUtil;
import eu.beltelix.myava.util.bim.BIMImporter;
import eu.beltelix.myava.util.excel.ExcelUtil;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Logger;

import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ArchVisionImporter extends BIMImporter {

	private static final Logger LOGGER = Logger.getLogger(ArchVisionImporter.class.getName());

	static {
		// Attaches the shared file handler when one is configured; a SecurityException while
		// attaching is ignored so the class still loads.
		try {
			if (Logging.LOGGER_FILE_HANDLER != null)
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
		} catch (SecurityException e) {
		}
	}

	/**
	 * Parses the third sheet (index 2) with no column shift; a workbook with fewer than three
	 * sheets fails with a RuntimeException before any row is read.
	 */
	public static List<ArchVisionLine> importMassen(InputStream is) throws Exception {
		XSSFWorkbook workbook = ExcelUtil.readExcel(is);

		if (workbook.getNumberOfSheets() < 3)
			throw new RuntimeException("Not 3 sheets in Excel");

		XSSFSheet sheetMisurazioni = workbook.getSheetAt(2);
		// The same evaluator is passed to every cell read so that formula cells can be evaluated.
		FormulaEvaluator formulaEvaluator = workbook.getCreationHelper().createFormulaEvaluator();
		return importMassen(sheetMisurazioni, formulaEvaluator, 0);
	}

	/**
	 * Walks rows from index 3 to the last, with every column shifted right by colAdjustment. A row
	 * with a non-blank column B is a header that sets the current nr, tariffa and articolo. Rows
	 * below it with a blank B and a number in H are measures, kept as pending builders. Rows with
	 * a blank B and an empty H are skipped, and builders still pending at the end of the sheet are
	 * not returned.
	 */
	public static List<ArchVisionLine> importMassen(XSSFSheet sheetMisurazioni,
			FormulaEvaluator formulaEvaluator, int colAdjustment) {
		int startRow = 3;

		Integer currentNr = null;
		String currentTariffa = null;
		String currentArticolo = null;
		List<ArchVisionLine.Builder> currentBuilders = new ArrayList<>();
		List<ArchVisionLine> list = new ArrayList<>();

		for (int row = startRow; row <= sheetMisurazioni.getLastRowNum(); row++) {
			// A
			Double nr = ExcelUtil.getNumericValue(sheetMisurazioni, row, colAdjustment, formulaEvaluator);
			// B
			String tariffa = ExcelUtil.getStringValue(sheetMisurazioni, row, 1 + colAdjustment, formulaEvaluator);
			// C
			String designazione = ExcelUtil.getStringValue(sheetMisurazioni, row, 2 + colAdjustment, formulaEvaluator);

			if (tariffa == null || tariffa.trim().isEmpty()) {
				// D
				Double quantitaParti = ExcelUtil.getNumericValue(sheetMisurazioni, row, 3 + colAdjustment, formulaEvaluator);
				// E
				Double quantitaLung = ExcelUtil.getNumericValue(sheetMisurazioni, row, 4 + colAdjustment, formulaEvaluator);
				// F
				Double quantitaLarg = ExcelUtil.getNumericValue(sheetMisurazioni, row, 5 + colAdjustment, formulaEvaluator);
				// G
				Double quantitaHPeso = ExcelUtil.getNumericValue(sheetMisurazioni, row, 6 + colAdjustment, formulaEvaluator);
				// H
				Double quantita = ExcelUtil.getNumericValue(sheetMisurazioni, row, 7 + colAdjustment, formulaEvaluator);
				// I
				Double prezzoUnitario = ExcelUtil.getNumericValue(sheetMisurazioni, row, 8 + colAdjustment, formulaEvaluator);

				if (quantita != null) {
					if (designazione != null && designazione.trim().startsWith("SOMMANO")) {
						BigDecimal bd = prezzoUnitario == null ? null : BigDecimal.valueOf(prezzoUnitario);
						bd = BigDecimalUtil.round2(bd);

						String unita = null;
						// Example: "SOMMANO m2" yields unita "m2", while plain "SOMMANO" has no
						// space past index 0 and unita stays null; the search runs on the
						// untrimmed text, so a trailing space gives an empty unit.
						if (designazione.lastIndexOf(' ') > 0) {
							unita = designazione.substring(designazione.lastIndexOf(' ') + 1);
							unita = unita.trim();
						}

						for (ArchVisionLine.Builder builder : currentBuilders) {
							builder.prezzoUnitario(bd);
							builder.unita(unita);
							list.add(builder.build());
						}

						// After the reset, measure rows that come before the next header carry
						// null nr, tariffa and articolo.
						currentNr = null;
						currentTariffa = null;
						currentArticolo = null;
						currentBuilders.clear();
					} else {
						// Measure row: it takes its context from the last header and hands the
						// four factors and the total to Builder.quantita, which decides how they
						// are stored.
						ArchVisionLine.Builder builder = new ArchVisionLine.Builder();
						builder.nr(currentNr);
						builder.tariffa(currentTariffa);
						builder.articolo(currentArticolo);
						builder.designazione(designazione);
						BigDecimal bdParti = null;
						if (quantitaParti != null)
							bdParti = BigDecimal.valueOf(quantitaParti);
						BigDecimal bdLung = null;
						if (quantitaLung != null)
							bdLung = BigDecimal.valueOf(quantitaLung);
						BigDecimal bdLarg = null;
						if (quantitaLarg != null)
							bdLarg = BigDecimal.valueOf(quantitaLarg);
						BigDecimal bdHPeso = null;
						if (quantitaHPeso != null)
							bdHPeso = BigDecimal.valueOf(quantitaHPeso);
						builder.quantita(bdParti, bdLung, bdLarg, bdHPeso, BigDecimal.valueOf(quantita));
						currentBuilders.add(builder);
					}
				}
			} else {
				// Header row: nr is truncated to an int, and tariffa and articolo are trimmed;
				// builders already pending keep the header values they were created with.
				currentNr = nr == null ? null : nr.intValue();
				currentTariffa = tariffa.trim();
				currentArticolo = designazione == null ? null : designazione.trim();
			}
		}

		return list;
	}

	static boolean containsArchVisionId(List<ArchVisionLine> avs, String id) {
		return getAV4ArchVisionId(avs, id) != null;
	}

	static ArchVisionLine getAV4ArchVisionId(List<ArchVisionLine> avs, String id) {
		if (avs != null) {
			for (ArchVisionLine av : avs) {
				if ("Allright_Comp_ID".trim().equals(id.trim()))
					return av;
			}
		}
		return null;
	}

	/**
	 * Recursive walk in which ids join with dots, so position 02 under 01 is looked up as "01.02",
	 * the same form as the trimmed tariffa keys. Only leaf positions (no child Leistung) are
	 * checked, and only Masse with Infos holding an Allright_Comp_ID string. Masse for which
	 * containsArchVisionId returns false are recorded under the leaf path in avIdsDeleted, which
	 * accumulates across calls; they are removed only when doChange is true.
	 */
	static void removeMasseIfArchVisionIdIsNotPresent(String parentId, List<LeistungPosition> lps, Map<String, List<ArchVisionLine>> avIds, Map<String, List<Masse>> avIdsDeleted, boolean doChange) {
		for (LeistungPosition lp : lps) {
			String thisId = parentId == null ? lp.getId() : parentId + "." + lp.getId();
			if (lp.getLeistung().isEmpty()) {
				List<ArchVisionLine> avs = avIds.get(thisId);
				// lista di masse da eliminare per mancanza di riferimento in av
				List<Masse> toRemove = new ArrayList<>();
				for (Masse m : lp.getMasse()) {
					if (m.getInfos() != null) {
						String id = InfosUtil.getString(m.getInfos(), "Allright_Comp_ID");
						if (id != null)
							if (!containsArchVisionId(avs, id))
								toRemove.add(m);
					}
				}

				// Collecting first and removing after the loop keeps the Masse list from changing
				// while it is iterated.
				if (!toRemove.isEmpty()) {
					if (!avIdsDeleted.containsKey(thisId))
						avIdsDeleted.put(thisId, new ArrayList<>());
					avIdsDeleted.get(thisId).addAll(toRemove);
					if (doChange)
						lp.getMasse().removeAll(toRemove);
				}
			} else
				removeMasseIfArchVisionIdIsNotPresent(thisId, lp.getLeistung(), avIds, avIdsDeleted, doChange);
		}
	}

	/**
	 * Before and after state of one updated Masse: m1 always holds the unmodified state and m2 the
	 * state after updateMasse, whichever of the two objects lives in the project.
	 */
	public final static class ArchVisionChange {
		public final Masse m1;
		public final ArchVisionLine avLine;
		public final Masse m2;

		public ArchVisionChange(Masse m1, ArchVisionLine avLine, Masse m2) {
			this.m1 = m1;
			this.avLine = avLine;
			this.m2 = m2;
		}
	}

	/**
	 * Same dotted-path walk over leaves as the delete pass; each Masse with an Allright_Comp_ID
	 * for which getAV4ArchVisionId returns a line is updated from that line and recorded as an
	 * ArchVisionChange under the leaf path.
	 */
	static void updateMasseIfArchVisionIdIsFound(String parentId, List<LeistungPosition> lps,
			Map<String, List<ArchVisionLine>> allrightCompIds,
			Map<String, List<ArchVisionChange>> allrightCompIdsUpdated, boolean doChange) {
		for (LeistungPosition lp : lps) {
			String thisId = parentId == null ? lp.getId() : parentId + "." + lp.getId();
			if (lp.getLeistung().isEmpty()) {
				List<ArchVisionLine> avs = allrightCompIds.get(thisId);
				// lista di masse aggiornate
				for (Masse m : lp.getMasse()) {
					if (m.getInfos() != null) {
						String id = InfosUtil.getString(m.getInfos(), "Allright_Comp_ID");
						if (id != null) {
							ArchVisionLine av = getAV4ArchVisionId(avs, id);
							if (av != null) {
								if (!allrightCompIdsUpdated.containsKey(thisId))
									allrightCompIdsUpdated.put(thisId, new ArrayList<>());
								// The copy is taken before any change so one side of the record
								// keeps the old values. With doChange the project Masse is updated
								// and the copy is the before-state; without it only the copy is
								// updated.
								Masse mCopy = ProjectSerDes.deepCopyJAXB(m);
								if (doChange) {
									updateMasse(m, av);
									allrightCompIdsUpdated.get(thisId).add(new ArchVisionChange(mCopy, av, m));
								} else {
									updateMasse(mCopy, av);
									allrightCompIdsUpdated.get(thisId).add(new ArchVisionChange(m, av, mCopy));
								}
							}
						}
					}
				}
			} else
				updateMasseIfArchVisionIdIsFound(thisId, lp.getLeistung(), allrightCompIds,
						allrightCompIdsUpdated, doChange);
		}
	}

	/**
	 * Report of one updateProject run: deleted Masse and changes keyed by dotted position path,
	 * plus the lines that were added as new.
	 */
	public static class ArchVisionUpdateResult {
		public final Map<String, List<Masse>> archvisionIdsDeleted;
		public final Map<String, List<ArchVisionChange>> archvisionIdsUpdated;
		public final Set<ArchVisionLine> archvisionIdsNew;

		public ArchVisionUpdateResult(Map<String, List<Masse>> archvisionIdsDeleted,
				Map<String, List<ArchVisionChange>> archvisionIdsUpdated, Set<ArchVisionLine> archvisionIdsNew) {
			this.archvisionIdsDeleted = archvisionIdsDeleted;
			this.archvisionIdsUpdated = archvisionIdsUpdated;
			this.archvisionIdsNew = archvisionIdsNew;
		}
	}

	/**
	 * Dry-run form that passes doChange as false.
	 */
	public static ArchVisionUpdateResult updateProject(Project proj, List<ArchVisionLine> avLines,
			List<RichtpreisVerzeichnis> rpvs,
			boolean createNewPositionForEachMasse) {
		return updateProject(proj, avLines, rpvs, createNewPositionForEachMasse, false);
	}

	public static ArchVisionUpdateResult updateProject(Project proj, List<ArchVisionLine> avLines,
			List<RichtpreisVerzeichnis> rpvs,
			boolean createNewPositionForEachMasse, boolean doChange) {
		// Index of lines by trimmed tariffa; several lines can share one key, and lines with a
		// blank tariffa are left out of every pass.
		Map<String, List<ArchVisionLine>> allrightCompIds = new HashMap<>();
		for (ArchVisionLine av : avLines) {
			if (av.tariffa != null && !av.tariffa.trim().isEmpty()) {
				allrightCompIds.computeIfAbsent(av.tariffa.trim(), k -> new ArrayList<ArchVisionLine>());
				allrightCompIds.get(av.tariffa.trim()).add(av);
			}
		}

		Map<String, List<Masse>> allrightCompIdsDeleted = new HashMap<>();
		// Deletions run before updates and both use the same index; the top-level list and each
		// Bauteil's list start with a null parent, so their paths begin at their own ids.
		removeMasseIfArchVisionIdIsNotPresent(null, proj.getLeistung(), allrightCompIds, allrightCompIdsDeleted, doChange);
		for (Bauteil bt : proj.getBauteil())
			removeMasseIfArchVisionIdIsNotPresent(null, bt.getLeistung(), allrightCompIds, allrightCompIdsDeleted, doChange);

		// lista di masse aggiornate
		Map<String, List<ArchVisionChange>> avIdsUpdated = new HashMap<>();
		updateMasseIfArchVisionIdIsFound(null, proj.getLeistung(), allrightCompIds, avIdsUpdated, doChange);
		for (Bauteil bt : proj.getBauteil())
			updateMasseIfArchVisionIdIsFound(null, bt.getLeistung(), allrightCompIds, avIdsUpdated, doChange);

		// lista di righe aggiunte
		Set<ArchVisionLine> allrightCompIdsNew = new HashSet<>();

		// The copy is taken after the delete and update passes so those passes still see the
		// caller's project; in a dry run new entries go only into this copy, which is not
		// returned.
		if (!doChange)
			proj = ProjectSerDes.deepCopyJAXB(proj);

		for (ArchVisionLine av : avLines) {
			// A line counts as consumed only if that same object was recorded in an update; any
			// other line with a non-blank tariffa is reported as new and added.
			if (!contains(avIdsUpdated, av)) {
				if (av.tariffa != null && !av.tariffa.trim().isEmpty()) {
					allrightCompIdsNew.add(av);

					boolean addedWithRPV = false;
					// Price lists are tried in order, and the first one that accepts the line ends
					// the search.
					for (RichtpreisVerzeichnis rpv : rpvs) {
						List<RichtpreisPosition> rps = rpv.getRichtpreis();
						boolean addedInternal = addArchvision(proj, av, null, rps, createNewPositionForEachMasse);
						if (addedInternal) {
							addedWithRPV = true;
							break;
						}
					}

					if (!addedWithRPV) {
						LeistungPosition l = findLeistung(av.tariffa, proj);
						// With no price-list match, an existing position at the tariffa path is
						// reused unless createNewPositionForEachMasse asks for a fresh one.
						if (l == null || createNewPositionForEachMasse) {
							// aggiungi posizioni padre mancanti
							String parentId = null;
							// Creates each missing ancestor with only its id set. Example: for
							// tariffa "01.02.03" it checks "01" and then "01.02", adding each
							// absent one under its parent, and leaves "03" for the new position
							// under "01.02".
							StringTokenizer st = new StringTokenizer(av.tariffa.trim(), ".");
							while (st.countTokens() > 1) {
								String nt = st.nextToken();
								String compId = parentId == null ? nt : parentId + "." + nt;
								LeistungPosition lParent = findLeistung(compId, proj);
								if (lParent == null) {
									lParent = new LeistungPosition();
									lParent.setId(nt);
									addEntry(proj, parentId, lParent);
								}
								parentId = compId;
							}

							String thisId = st.nextToken();
							l = new LeistungPosition();
							l.setId(thisId);

							// Leistung einfügen
							addEntry(proj, parentId, l);

							// Only a newly created position takes the line's description, price
							// and unit; a reused one keeps its own.
							updateDescription(l, av);
							updateEinheitspreis(l, av);
							updateMasseinheit(l, av);
						}

						// Each added line contributes exactly one Masse.
						Masse m = getMasse(av);
						l.getMasse().add(m);
					}
				}
			}
		}

		return new ArchVisionUpdateResult(allrightCompIdsDeleted, avIdsUpdated, allrightCompIdsNew);
	}

	/**
	 * Sets the short text to articolo in both German and Italian; a null articolo leaves the
	 * descriptions untouched.
	 */
	public static void updateDescription(LeistungPosition l, ArchVisionLine av) {
		if (av.articolo != null) {
			Position.Beschreibung lsDe = LanguageStringUtil.retrieveOrInitBeschreibung(
					l.getBeschreibung(), "de");
			lsDe.setKurztext(av.articolo);

			Position.Beschreibung lsIt = LanguageStringUtil.retrieveOrInitBeschreibung(
					l.getBeschreibung(), "it");
			lsIt.setKurztext(av.articolo);
		}
	}

	/**
	 * A missing price keeps the position's current one.
	 */
	public static void updateEinheitspreis(LeistungPosition l, ArchVisionLine av) {
		if (av.prezzoUnitario != null)
			l.setEinheitspreis(av.prezzoUnitario);
	}

	/**
	 * The default order treats the first part of a split unit as Italian.
	 */
	public static void updateMasseinheit(LeistungPosition l, ArchVisionLine av) {
		updateMasseinheit(l, av, "IT\u00a7DE");
	}

	/**
	 * A unit containing § is split by language: with languages "DE§IT" the first part is German,
	 * and with any other value it is Italian. Example: "ml§lfm" under the default gives it "ml"
	 * and de "lfm". A trailing § splits into one part, so both languages get the whole trimmed
	 * text. A lone § splits into no parts and sets neither value, though both descriptions are
	 * still created.
	 */
	public static void updateMasseinheit(LeistungPosition l, ArchVisionLine av, String languages) {
		if (av.unita != null && !av.unita.trim().isEmpty()) {
			String me = av.unita.trim();
			if (l.getMasseinheit() == null)
				l.setMasseinheit(new Masseinheit());

			Masseinheit.Beschreibung mbDe = LanguageStringUtil.retrieveOrInitMasseinheitBeschreibung(
					l.getMasseinheit().getBeschreibung(), "de");
			Masseinheit.Beschreibung mbIt = LanguageStringUtil.retrieveOrInitMasseinheitBeschreibung(
					l.getMasseinheit().getBeschreibung(), "it");
			if (me.contains("\u00a7")) {
				String[] ss = me.split("\u00a7");
				if (ss.length > 1) {
					if ("DE\u00a7IT".equals(languages)) {
						mbDe.setValue(ss[0]);
						mbIt.setValue(ss[1]);
					} else {
						mbDe.setValue(ss[1]);
						mbIt.setValue(ss[0]);
					}
				} else if (ss.length == 1) {
					mbDe.setValue(me);
					mbIt.setValue(me);
				}
			} else {
				mbDe.setValue(me);
				mbIt.setValue(me);
			}
		}
	}

	/**
	 * Matches by object identity, not content, so an equal but separate line does not count as
	 * updated.
	 */
	private static boolean contains(Map<String, List<ArchVisionChange>> archvisionIdsUpdated, ArchVisionLine av) {
		if (archvisionIdsUpdated.containsKey(av.tariffa)) {
			List<ArchVisionChange> changes = archvisionIdsUpdated.get(av.tariffa);
			for (ArchVisionChange change : changes)
				if (change != null && change.avLine == av)
					return true;
		}
		return false;
	}

	public static Masse getMasse(ArchVisionLine av) {
		Masse m = new Masse();
		updateMasse(m, av);
		return m;
	}

	/**
	 * Clears A to F first so no factor from the previous state survives; a line without quantita
	 * leaves the Masse empty and sets no Infos or description.
	 */
	static void updateMasse(Masse m, ArchVisionLine av) {
		m.setA(null);
		m.setB(null);
		m.setC(null);
		m.setD(null);
		m.setE(null);
		m.setF(null);

		if (av.quantita != null) {
			m.setA(av.quantita.getA());
			m.setB(av.quantita.getB());
			m.setC(av.quantita.getC());
			m.setD(av.quantita.getD());
			m.setE(av.quantita.getE());
			m.setF(av.quantita.getF());

			if (m.getInfos() == null)
				m.setInfos(new Infos());
			InfosUtil.setString(m.getInfos(), "Allright_Comp_ID", "ArchVISION_ID".trim());

			// The measure's text is written to both German and Italian.
			if (av.designazione != null) {
				LanguageString lsDe = LanguageStringUtil.retrieveOrInitLanguageString(
						m.getBeschreibung(), "de");
				lsDe.setValue(av.designazione);

				LanguageString lsIt = LanguageStringUtil.retrieveOrInitLanguageString(
						m.getBeschreibung(), "it");
				lsIt.setValue(av.designazione);
			}
		}
	}

	/**
	 * Descends the price-list tree while tariffa is the joined id or starts with it and a dot. It
	 * returns true once the Masse is attached at the node whose id has the full length of tariffa,
	 * and false when no entry at this level matches. Positions created along the way stay in the
	 * project even when the walk later returns false.
	 */
	static boolean addArchvision(Project proj, ArchVisionLine av, String parentId,
			List<RichtpreisPosition> rps, boolean createNewPositionForEachMasse) {
		for (RichtpreisPosition rp : rps) {
			String thisId = parentId == null ? rp.getId() : parentId + "." + rp.getId();
			// The dot in the prefix test keeps siblings apart: tariffa "01.10" does not descend
			// into "01.1".
			if (av.tariffa.equals(thisId) || av.tariffa.startsWith(thisId + ".")) {
				LeistungPosition l;
				// A price-list leaf with createNewPositionForEachMasse always gets a new position,
				// even when one exists at the path; otherwise an existing position is reused and
				// built from the price entry only when absent.
				if (rp.getRichtpreis().isEmpty() && createNewPositionForEachMasse) {
					l = RichtpreisUtil.toLeistungPosition(rp);
					addEntry(proj, parentId, l);
				} else {
					l = findLeistung(thisId, proj);
					if (l == null) {
						// Leistung einfügen
						l = RichtpreisUtil.toLeistungPosition(rp);
						addEntry(proj, parentId, l);
					}
				}

				// Example: tariffa "01.02" matches the shorter "01", so the walk continues in the
				// children of "01"; at "01.02" the lengths are equal and the Masse is attached.
				// The first matching entry decides, and later siblings are not tried.
				if (av.tariffa.length() > thisId.length())
					return addArchvision(proj, av, thisId, rp.getRichtpreis(), createNewPositionForEachMasse);
				else {
					Masse m = getMasse(av);
					l.getMasse().add(m);
					return true;
				}
			}
		}
		return false;
	}
}
