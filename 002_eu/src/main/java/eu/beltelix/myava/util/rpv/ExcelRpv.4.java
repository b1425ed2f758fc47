package eu.beltelix.myava.util.rpv;
import eu.beltelix.myava.forms.FormsManager;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.project._2017.Preisanalyse;
import eu.beltelix.myava.project._2017.RichtpreisPosition;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.MassenUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.StringUtil;
import eu.beltelix.myava.util.TimeUtil;
import eu.beltelix.myava.util.excel.ExcelUtil;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ExcelRpv {

	public enum PositionSortierung {
		KODEX, EXCEL_FLAT, EXCEL_HIERARCHY
	}

	/**
	 * Same as the full form, with lenMatch false.
	 */
	private static int guess(XSSFWorkbook workbook, int sheetIndex, int rowDescription, List<String> keywordsIn,
			boolean combinationIn, List<String> keywordsOut) {
		return guess(workbook, sheetIndex, rowDescription, keywordsIn, combinationIn, keywordsOut, false);
	}

	private static int guess(XSSFWorkbook workbook, int sheetIndex, int rowDescription, List<String> keywordsIn,
			boolean combinationIn, List<String> keywordsOut, boolean lenMatch) {
		// A negative row or sheet index, or a sheet past the end, gives -1, the same as "not
		// found".
		if (rowDescription < 0 || sheetIndex < 0 || sheetIndex >= workbook.getNumberOfSheets()) {
			return -1;
		}
		XSSFSheet sheet = workbook.getSheetAt(sheetIndex);
		if (sheet.getRow(rowDescription) != null) {
			XSSFRow row = sheet.getRow(rowDescription);
			// The <= also reads the cell just past the last one, which does no harm here: a
			// missing cell only fails to match.
			for (int col = 0; col <= row.getLastCellNum(); ++col) {
				String s = getString(sheet, rowDescription, col, null);
				// The first column from the left that has an in-keyword and no out-keyword is
				// returned. Out-keywords always use the non-combined match.
				if (containsKeyword(s, keywordsIn, combinationIn, lenMatch)
						&& !containsKeyword(s, keywordsOut, false, lenMatch)) {
					return col;
				}
			}
		}
		return -1;
	}

	public static List<LeistungPosition> importLeistungenComposed(InputStream is, int sheetIndex, int startRow,
			int kodexCol, int neupreisCol, int eventualCol, int kurzbeschreibungDeCol, int kurzbeschreibungItCol,
			int langtextDeCol, int langtextItCol, int einheitDeCol, int einheitItCol, int einheitspreisCol,
			int einheitspreisDeltaCol, int gruppe, List<Gruppe> gruppen, int masseBerechnung) throws Exception {
		// No per-letter mass columns (-1), one column for the mass formula.
		return importLeistungenComposed(is, sheetIndex, startRow, kodexCol, neupreisCol, eventualCol,
				kurzbeschreibungDeCol, kurzbeschreibungItCol, langtextDeCol, langtextItCol, einheitDeCol, einheitItCol,
				einheitspreisCol, einheitspreisDeltaCol, gruppe, gruppen, -1, -1, -1, -1, -1, masseBerechnung);
	}

	public static List<LeistungPosition> importLeistungenComposed(InputStream is, int sheetIndex, int startRow,
			int kodexCol, int neupreisCol, int eventualCol, int kurzbeschreibungDeCol, int kurzbeschreibungItCol,
			int langtextDeCol, int langtextItCol, int einheitDeCol, int einheitItCol, int einheitspreisCol,
			int einheitspreisDeltaCol, int gruppe, List<Gruppe> gruppen, int masseA, int masseB, int masseC,
			int masseD, int masseE, int masseF) throws Exception {
		// Rows are ordered by kodex by default.
		return importLeistungenComposed(is, sheetIndex, startRow, kodexCol, PositionSortierung.KODEX, neupreisCol,
				eventualCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, langtextDeCol, langtextItCol, einheitDeCol,
				einheitItCol, einheitspreisCol, einheitspreisDeltaCol, gruppe, gruppen, masseA, masseB, masseC, masseD,
				masseE, masseF);
	}

	public static List<LeistungPosition> importLeistungenComposed(InputStream is, int sheetIndex, int startRow,
			int kodexCol, PositionSortierung positionReihenfolge, int neupreisCol, int eventualCol,
			int kurzbeschreibungDeCol, int kurzbeschreibungItCol, int langtextDeCol, int langtextItCol,
			int einheitDeCol, int einheitItCol, int einheitspreisCol, int einheitspreisDeltaCol, int gruppe,
			List<Gruppe> gruppen, int masseBerechnung) throws Exception {
		return importLeistungenComposed(is, sheetIndex, startRow, kodexCol, positionReihenfolge, neupreisCol,
				eventualCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, langtextDeCol, langtextItCol, einheitDeCol,
				einheitItCol, einheitspreisCol, einheitspreisDeltaCol, gruppe, gruppen, -1, -1, -1, -1, -1,
				masseBerechnung);
	}

	public static List<LeistungPosition> importLeistungenComposed(InputStream is, int sheetIndex, int startRow,
			int kodexCol, PositionSortierung positionReihenfolge, int neupreisCol, int eventualCol,
			int kurzbeschreibungDeCol, int kurzbeschreibungItCol, int langtextDeCol, int langtextItCol,
			int einheitDeCol, int einheitItCol, int einheitspreisCol, int einheitspreisDeltaCol, int gruppe,
			List<Gruppe> gruppen, int masseA, int masseB, int masseC, int masseD, int masseE, int masseF)
			throws Exception {
		// The workbook is closed on return, so the positions must not keep references to cells.
		try (XSSFWorkbook workbook = ExcelUtil.readExcel(is)) {
			final FormulaEvaluator formulaEvaluator = workbook.getCreationHelper().createFormulaEvaluator();
			// Unlike guess, a bad sheetIndex is not checked here and the POI call throws.
			final XSSFSheet sheet = workbook.getSheetAt(sheetIndex);
			final List<LeistungPosition> rpsFlat = loadLeistungPositionComposed(sheet, startRow, formulaEvaluator,
					kodexCol, positionReihenfolge, neupreisCol, eventualCol, kurzbeschreibungDeCol, kurzbeschreibungItCol,
					langtextDeCol, langtextItCol, einheitspreisCol, einheitspreisDeltaCol, einheitDeCol, einheitItCol,
					gruppe, gruppen, masseA, masseB, masseC, masseD, masseE, masseF);
			return rpsFlat;
		}
	}

	public record PositionId(String composedId, String gruppen) {
	}

	public static Map<PositionId, List<Masse>> importMassen(InputStream is, int sheetIndex, int startRow, int kodexCol,
			int gruppenCol, int teilabschnittCol, int kurzbeschreibungDeCol, int kurzbeschreibungItCol,
			int berechnungCol) throws Exception {
		return importMassen(is, sheetIndex, startRow, kodexCol, gruppenCol, teilabschnittCol, kurzbeschreibungDeCol,
				kurzbeschreibungItCol, -1, -1, -1, -1, -1, berechnungCol);
	}

	public static Map<PositionId, List<Masse>> importMassen(InputStream is, int sheetIndex, int startRow, int kodexCol,
			int gruppenCol, int teilabschnittCol, int kurzbeschreibungDeCol, int kurzbeschreibungItCol, int masseA,
			int masseB, int masseC, int masseD, int masseE, int masseF) throws Exception {
		try (XSSFWorkbook workbook = ExcelUtil.readExcel(is)) {
			final FormulaEvaluator formulaEvaluator = workbook.getCreationHelper().createFormulaEvaluator();
			final XSSFSheet sheet = workbook.getSheetAt(sheetIndex);
			final Map<PositionId, List<Masse>> ms = loadLeistungMassen(sheet, startRow, formulaEvaluator, kodexCol,
					gruppenCol, teilabschnittCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, masseA, masseB, masseC,
					masseD, masseE, masseF);
			return ms;
		}
	}

	private static LeistungPosition findLeistung(String id, List<LeistungPosition> leistungen, String prefix) {
		for (LeistungPosition lp : leistungen) {
			// Ids are joined with "." down the tree, so a child "2" under "1" is found as "1.2".
			// The top level is called with a null prefix.
			final String composedId = prefix == null ? lp.getId() : prefix + "." + lp.getId();
			if (composedId.equals(id)) {
				return lp;
			}
			// The prefix test only limits the descent, it proves nothing: "1.1" also prefixes
			// "1.10", so the loop keeps looking at siblings when the recursion returns null.
			if (!lp.getLeistung().isEmpty() && id.startsWith(composedId)) {
				// recursive child
				final LeistungPosition lpChild = findLeistung(id, lp.getLeistung(), composedId);
				if (lpChild != null) {
					return lpChild;
				}
			}
		}
		return null;
	}

	/**
	 * Matches the kodex against the dotted path of ids. Unlike findLeistung, it walks every
	 * subtree and does not check the prefix first. A null kodex gives null.
	 */
	static RichtpreisPosition findComposedRichtpreisPosition(String kodex, String parentId,
			List<RichtpreisPosition> leistungen) {
		if (kodex != null) {
			for (RichtpreisPosition lp : leistungen) {
				final String id = parentId == null ? lp.getId() : parentId + "." + lp.getId();
				if (kodex.equals(id)) {
					return lp;
				} else if (!lp.getRichtpreis().isEmpty()) {
					final RichtpreisPosition lpSub = findComposedRichtpreisPosition(kodex, id, lp.getRichtpreis());
					if (lpSub != null) {
						return lpSub;
					}
				}
			}
		}
		return null;
	}

	public static List<String> addMassenAndAlignTeilabschnitte(Map<PositionId, List<Masse>> lpsFlat,
			List<LeistungPosition> leistungen, Information information) {
		final List<String> notFound = new ArrayList<>();
		final List<String> teilabschnitte = new ArrayList<>();
		for (PositionId positionId : lpsFlat.keySet()) {
			final List<Masse> massen = lpsFlat.get(positionId);
			if (massen != null && !massen.isEmpty()) {
				final LeistungPosition lp = findLeistung(positionId.composedId, leistungen, null);
				// Kodexes with no matching position are returned to the caller. Their
				// teilabschnitte are still collected and created below.
				if (lp == null) {
					notFound.add(positionId.composedId);
				} else {
					lp.getMasse().addAll(massen);
				}
				// teilabschnitte
				for (Masse m : massen) {
					if (m.getTeilabschnitt() != null && !m.getTeilabschnitt().trim().isEmpty()) {
						final String ta = m.getTeilabschnitt().trim();
						// A list keeps the first-seen order of new teilabschnitte, and so the
						// order they are added to information.
						if (!teilabschnitte.contains(ta)) {
							teilabschnitte.add(ta);
						}
					}
				}
			}
		}
		if (!teilabschnitte.isEmpty()) {
			// need to change teilabschnitte (add new ones, align ids)
			final Map<String, Gruppe.Wert> existingTAs = new HashMap<>();
			// With no Teilabschnitt group yet, an empty one is made so that every name below is
			// created as a new value.
			if (information.getTeilabschnitt() == null) {
				final Gruppe g = new Gruppe();
				information.setTeilabschnitt(g);
			} else {
				for (Gruppe.Wert w : information.getTeilabschnitt().getWert()) {
					// When two values share a name, the last one in the list wins.
					existingTAs.put(w.getName(), w);
				}
			}
			for (String ta : teilabschnitte) {
				Gruppe.Wert w = existingTAs.get(ta);
				if (w == null) {
					// unknown teilabschnitt: create a new value named after it
					w = ProjectUtil.createGruppeWert();
					w.setName(ta);
					information.getTeilabschnitt().getWert().add(w);
				}
				// align teilabschnitte
				for (PositionId positionId : lpsFlat.keySet()) {
					final List<Masse> massen = lpsFlat.get(positionId);
					for (Masse m : massen) {
						// After this step a Masse holds a Wert id where it held a name; names that
						// did not match stay as they were.
						if (m.getTeilabschnitt() != null && m.getTeilabschnitt().equals(ta)) {
							m.setTeilabschnitt(w.getId());
						}
					}
				}
			}
		}
		return notFound;
	}

	static Map<PositionId, List<Masse>> loadLeistungMassen(XSSFSheet sheet, int startRow,
			FormulaEvaluator formulaEvaluator, int kodexCol, int gruppenCol, int teilabschnittCol,
			int kurzbeschreibungDeCol, int kurzbeschreibungItCol, int masseA, int masseB, int masseC, int masseD,
			int masseE, int masseF) throws Exception {
		final Map<PositionId, List<Masse>> ms = new HashMap<>();
		String prevComposedKodex = null;
		for (int row = startRow; row <= sheet.getLastRowNum(); ++row) {
			String composedKodex = getString(sheet, row, kodexCol, formulaEvaluator);
			composedKodex = FormsManager.sanitizeKodex(composedKodex);
			if (composedKodex == null || composedKodex.trim().isEmpty()) {
				if (prevComposedKodex == null || prevComposedKodex.trim().isEmpty()) {
					continue;
				}
				// rows without kodex belong to the previous position
				composedKodex = prevComposedKodex;
			}
			String gruppen = null;
			if (gruppenCol >= 0) {
				gruppen = getString(sheet, row, gruppenCol, formulaEvaluator);
				// A blank group cell counts as no group, so rows with and without whitespace there
				// share one key.
				if (gruppen != null && gruppen.trim().isEmpty()) {
					gruppen = null;
				}
			}
			// The same kodex in different groups gives separate keys, and so separate mass lists.
			final PositionId positionId = new PositionId(composedKodex, gruppen);

			List<Masse> massen;
			// The key is put in the map before we know the row has any value, so a position may
			// end with an empty list. addMassenAndAlignTeilabschnitte skips such lists.
			if (ms.containsKey(positionId)) {
				massen = ms.get(positionId);
			} else {
				massen = new ArrayList<>();
				ms.put(positionId, massen);
			}

			final Masse m = new Masse();
			updateMasse(m, sheet, row, formulaEvaluator, teilabschnittCol, kurzbeschreibungDeCol, kurzbeschreibungItCol,
					masseA, masseB, masseC, masseD, masseE, masseF);
			// Rows whose mass fields are all unset add no Masse but still move the kodex forward.
			if (!MassenUtil.isAllUnset(m)) {
				massen.add(m);
			}
			// The filled kodex is carried forward, so several empty rows in a row all go to the
			// same position.
			prevComposedKodex = composedKodex;
		}
		return ms;
	}
	
	public record PreisanalyseImport(int letzteAenderung, int typ, int kategorie, int kodex,
			int beschreibungDe, int beschreibungIt, int bemerkung, int einheitspreis, int einheitspreisDelta,
			int masse, int einheitDe, int einheitIt, int sicherheit, int allgemeinspesen, int unternehmergewinn) {
	}

	public record MarktpreisErhebungImport(int letzteAenderung, int gruppe, int unternehmen, int steuernummer,
			int kodex, int version, int beschreibungDe, int beschreibungIt,
			int einheitspreis, int einheitDe, int einheitIt, int faktor,
			int einheitspreisDelta, int bemerkung, int ignorieren, int sicherheit,
			int allgemeinspesen, int unternehmergewinn) {
	}

	static Preisanalyse loadPreisanalyse(XSSFSheet sheet, int row,
			FormulaEvaluator formulaEvaluator, PreisanalyseImport paImport) {
		// A null import spec means no price analysis, so the result is null.
		if (paImport != null) {
			final Preisanalyse pa = new Preisanalyse();
			// The Preisanalyse is returned only if it holds a kodex, a description, a remark, a
			// nonzero price or a mass. Date, type, category, unit and percentages alone give null.
			boolean addPreisanalye = false;

			final Date paLetzteAenderung = ExcelUtil.getDateValue(sheet, row, paImport.letzteAenderung);
			if (paLetzteAenderung != null) {
				pa.setLetzteAenderung(TimeUtil.toXMLGregorianCalendar(TimeUtil.toLocalDate(paLetzteAenderung)));
			}
			// A negative column index means the column is absent in the spec.
			final String paType = paImport.typ < 0 ? null : getString(sheet, row, paImport.typ, formulaEvaluator);
			// An empty type defaults to Materialien.
			if (paType == null || paType.trim().isEmpty()) {
				pa.setTyp("Materialien");
			} else {
				if (StringUtil.compare("Arbeitsaufwand", paType, true) == 0) {
					pa.setTyp("Arbeitsaufwand");
				} else if (StringUtil.compare("Materialien", paType, true) == 0) {
					pa.setTyp("Materialien");
				} else if (StringUtil.compare("MaschinenGeraete", paType, true) == 0) {
					pa.setTyp("MaschinenGeraete");
				} else if (StringUtil.compare("Sicherheit", paType, true) == 0) {
					pa.setTyp("Sicherheit");
				} else {
					// Substring tests are tried in order and the first hit wins. A text that
					// matches none leaves the type unset.
					final String sTyp = paType.trim().toLowerCase();
					if (sTyp.contains("stunde") || sTyp.contains("manu")) {
						pa.setTyp("Arbeitsaufwand");
					} else if (sTyp.contains("mater")) {
						pa.setTyp("Materialien");
					} else if (sTyp.contains("arbeit") || sTyp.contains("opera") || sTyp.contains("impian")) {
						pa.setTyp("MaschinenGeraete");
					} else if (sTyp.contains("sicher") || sTyp.contains("sicur")) {
						pa.setTyp("Sicherheit");
					}
				}
			}
			final String paKategorie = paImport.kategorie < 0 ? null
					: getString(sheet, row, paImport.kategorie, formulaEvaluator);
			if (paKategorie != null && !paKategorie.trim().isEmpty()) {
				pa.setKategorie(paKategorie);
			}
			final String paKodex = paImport.kodex < 0 ? null : getString(sheet, row, paImport.kodex, formulaEvaluator);
			if (paKodex != null && !paKodex.trim().isEmpty()) {
				pa.setKodex(paKodex);
				addPreisanalye = true;
			}
			final String paBeschreibungDe = paImport.beschreibungDe < 0 ? null
					: getString(sheet, row, paImport.beschreibungDe, formulaEvaluator);
			if (paBeschreibungDe != null && !paBeschreibungDe.trim().isEmpty()) {
				LanguageStringUtil.retrieveOrInitLanguageString(pa.getBeschreibung(), "de").setValue(paBeschreibungDe);
				addPreisanalye = true;
			}
			final String paBeschreibungIt = paImport.beschreibungIt < 0 ? null
					: getString(sheet, row, paImport.beschreibungIt, formulaEvaluator);
			if (paBeschreibungIt != null && !paBeschreibungIt.trim().isEmpty()) {
				LanguageStringUtil.retrieveOrInitLanguageString(pa.getBeschreibung(), "it").setValue(paBeschreibungIt);
				addPreisanalye = true;
			}
			final String paBemerkung = paImport.bemerkung < 0 ? null
					: getString(sheet, row, paImport.bemerkung, formulaEvaluator);
			if (paBemerkung != null && !paBemerkung.trim().isEmpty()) {
				pa.setBemerkung(paBemerkung);
				addPreisanalye = true;
			}

			BigDecimal paEinheitspreis = paImport.einheitspreis < 0 ? null
					: getNumeric2(sheet, row, paImport.einheitspreis, formulaEvaluator);
			// A zero price is treated like an empty cell.
			if (paEinheitspreis != null && paEinheitspreis.compareTo(BigDecimal.ZERO) != 0) {
				pa.setEinheitspreis(paEinheitspreis);
				addPreisanalye = true;
			}

			BigDecimal paEinheitspreisDelta = paImport.einheitspreisDelta < 0 ? null
					: getNumeric(sheet, row, paImport.einheitspreisDelta, formulaEvaluator);
			if (paEinheitspreisDelta != null && paEinheitspreisDelta.compareTo(BigDecimal.ZERO) != 0) {
				// The cell holds a fraction and is stored as a percent, for example 0.05 becomes
				// 5.00. The same holds for Sicherheit, Allgemeinspesen and Unternehmergewinn
				// below.
				paEinheitspreisDelta = BigDecimalUtil.multiply2(paEinheitspreisDelta, BigDecimalUtil.BIG_DECIMAL_100);
				// This is checked again after the multiply: a result that rounds to zero is not
				// stored.
				if (paEinheitspreisDelta != null && paEinheitspreisDelta.compareTo(BigDecimal.ZERO) != 0) {
					pa.setEinheitspreisDelta(BigDecimalUtil.round2(paEinheitspreisDelta));
				}
			}

			final BigDecimal paMasse = paImport.masse < 0 ? null
					: getNumeric(sheet, row, paImport.masse, formulaEvaluator);
			// Unlike the price, a mass of zero still counts and is stored as "0".
			if (paMasse != null) {
				pa.setMasse(paMasse.toPlainString());
				addPreisanalye = true;
			}

			// The unit is always set, even when both unit columns are empty.
			pa.setMasseinheit(new Masseinheit());

			final String paEinheitDe = paImport.einheitDe < 0 ? null
					: getString(sheet, row, paImport.einheitDe, formulaEvaluator);
			if (paEinheitDe != null && !paEinheitDe.trim().isEmpty()) {
				LanguageStringUtil.retrieveOrInitMasseinheitBeschreibung(pa.getMasseinheit().getBeschreibung(), "de")
						.setValue(paEinheitDe);
			}
			final String paEinheitIt = paImport.einheitIt < 0 ? null
					: getString(sheet, row, paImport.einheitIt, formulaEvaluator);
			if (paEinheitIt != null && !paEinheitIt.trim().isEmpty()) {
				LanguageStringUtil.retrieveOrInitMasseinheitBeschreibung(pa.getMasseinheit().getBeschreibung(), "it")
						.setValue(paEinheitIt);
			}

			BigDecimal paSicherheit = paImport.sicherheit < 0 ? null
					: getNumeric(sheet, row, paImport.sicherheit, formulaEvaluator);
			if (paSicherheit != null && paSicherheit.compareTo(BigDecimal.ZERO) != 0) {
				paSicherheit = BigDecimalUtil.multiply2(paSicherheit, BigDecimalUtil.BIG_DECIMAL_100);
				if (paSicherheit != null && paSicherheit.compareTo(BigDecimal.ZERO) != 0) {
					pa.setSicherheit(BigDecimalUtil.round2(paSicherheit));
				}
			}
			BigDecimal paAllgemeinspesen = paImport.allgemeinspesen < 0 ? null
					: getNumeric(sheet, row, paImport.allgemeinspesen, formulaEvaluator);
			if (paAllgemeinspesen != null && paAllgemeinspesen.compareTo(BigDecimal.ZERO) != 0) {
				paAllgemeinspesen = BigDecimalUtil.multiply2(paAllgemeinspesen, BigDecimalUtil.BIG_DECIMAL_100);
				if (paAllgemeinspesen != null && paAllgemeinspesen.compareTo(BigDecimal.ZERO) != 0) {
					pa.setAllgemeinspesen(BigDecimalUtil.round2(paAllgemeinspesen));
				}
			}
			BigDecimal paUnternehmergewinn = paImport.unternehmergewinn < 0 ? null
					: getNumeric(sheet, row, paImport.unternehmergewinn, formulaEvaluator);
			if (paUnternehmergewinn != null && paUnternehmergewinn.compareTo(BigDecimal.ZERO) != 0) {
				paUnternehmergewinn = BigDecimalUtil.multiply2(paUnternehmergewinn, BigDecimalUtil.BIG_DECIMAL_100);
				if (paUnternehmergewinn != null && paUnternehmergewinn.compareTo(BigDecimal.ZERO) != 0) {
					pa.setUnternehmergewinn(BigDecimalUtil.round2(paUnternehmergewinn));
				}
			}

			if (addPreisanalye) {
				return pa;
			}
		}
		return null;
	}
}
