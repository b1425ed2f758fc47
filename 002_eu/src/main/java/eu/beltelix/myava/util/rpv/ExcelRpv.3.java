package eu.beltelix.myava.util.rpv;

import eu.beltelix.myava.project._2017.Position;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Helpers that work on flat position lists and guess which sheet row holds column headers and
 * which column holds each field; every guessColumn method returns a column index, or a negative
 * value when no header matches.
 */
public class ExcelRpv {

	/**
	 * Declared without an initializer here, so sortPositionen relies on it being assigned in a
	 * static initializer before first use.
	 */
	static final Comparator<Position> comp;

	/**
	 * Sorts the given list in place with comp; the caller's list is modified and nothing is
	 * returned.
	 */
	public static void sortPositionen(List<? extends Position> lpsFlat) {
		lpsFlat.sort(comp);
	}

	/**
	 * Walks up the dotted id one level at a time and records every ancestor that is absent from
	 * lpsMap. Example: for "1.2.3" with no "1.2" and no "1" in the map, both "1.2" and "1" are
	 * added. The walk stops at the first ancestor that is present, so ancestors above an existing
	 * parent are not checked here; they are checked when that parent's own id is visited.
	 */
	private static void checkMissingKodex2(List<? extends Position> lpsFlat, Map<String, Position> lpsMap, String kodex, List<String> missing) {
		if (kodex.contains(".")) {
			int index = kodex.lastIndexOf(".");
			String kodexParent = kodex.substring(0, index);
			boolean parentFound = lpsMap.containsKey(kodexParent);
			if (!parentFound) {
				// The same parent can be missing for many children, so this check keeps each id
				// only once in the result.
				if (!missing.contains(kodexParent))
					missing.add(kodexParent);
				if (kodexParent.contains("."))
					checkMissingKodex2(lpsFlat, lpsMap, kodexParent, missing);
			}
		}
	}

	/**
	 * Returns the sorted, duplicate-free ids of all ancestors implied by dotted ids that are not
	 * themselves in the list. An empty list gives an empty result.
	 */
	public static List<String> getMissingParentKodexes(List<? extends Position> lpsFlat) {
		List<String> missing = new ArrayList<String>();
		Map<String, Position> lpsMap = new HashMap<String, Position>();
		// The map must be complete before any parent lookup, otherwise a parent listed after its
		// child would be reported as missing.
		for (Position lp : lpsFlat) {
			String kodex = lp.getId();
			lpsMap.put(kodex, lp);
		}
		for (Position lp : lpsFlat) {
			String kodex = lp.getId();
			checkMissingKodex2(lpsFlat, lpsMap, kodex, missing);
		}
		// Sorting is by plain string order, so "10" sorts before "2".
		Collections.sort(missing);
		return missing;
	}

	/**
	 * Case-insensitive keyword test on s. With andCombination every keyword, after trimming, must
	 * be a substring of s; otherwise one match is enough. Null keywords are ignored. With lenMatch
	 * a keyword is only considered when its trimmed length equals the length of s, which together
	 * with the substring test means an exact match; keywords of other lengths are skipped and do
	 * not make an AND test fail.
	 */
	private static boolean containsKeyword(String s, List<String> keywords, boolean andCombination, boolean lenMatch) {
		if (s == null)
			return false;
		s = s.toLowerCase();
		boolean combined = true;
		for (String kw : keywords) {
			if (kw == null)
				continue;
			kw = kw.toLowerCase();
			kw = kw.trim();
			// The length is compared after trimming the keyword but s is not trimmed, so a header
			// with surrounding spaces fails this test.
			if (lenMatch && kw.length() != s.length())
				continue;
			if (s.contains(kw)) {
				if (!andCombination)
					return true;
			} else {
				combined = false;
				if (andCombination)
					break;
			}
		}
		// In AND mode the result stays true when every keyword was skipped or null, including an
		// empty keyword list.
		if (andCombination)
			return combined;
		return false;
	}

	/**
	 * Returns the first row among the first 20 where at least two of the seven core columns are
	 * recognized, or -1 when the sheet index is out of range or no row qualifies. Each guess
	 * returns -1 on a miss, so adding one makes a miss count 0. Because the result column indexes
	 * are summed, one hit in a column of index 1 or higher also exceeds 2, so a single match
	 * beyond the first two columns is enough.
	 */
	public static int guessRowDescription(XSSFWorkbook workbook, int sheetIndex) {
		final int MAX_ROW = 20;
		if (sheetIndex < 0 || sheetIndex >= workbook.getNumberOfSheets())
			return -1;
		XSSFSheet sheet = workbook.getSheetAt(sheetIndex);
		// getLastRowNum is zero-based and is used as an exclusive bound, so the last row of the
		// sheet is never examined.
		for (int row = 0; row < Math.min(MAX_ROW, sheet.getLastRowNum()); row++) {
			int colKodex = guessColumnKodex(workbook, sheetIndex, row);
			int colEP = guessColumnEinheitspreis(workbook, sheetIndex, row);
			int colMasse = guessColumnMasse(workbook, sheetIndex, row);
			int colBeschDe = guessColumnKurzbeschreibungDe(workbook, sheetIndex, row);
			int colBeschIt = guessColumnKurzbeschreibungIt(workbook, sheetIndex, row);
			int colEinhDe = guessColumnEinheitDe(workbook, sheetIndex, row);
			int colEinhIt = guessColumnEinheitIt(workbook, sheetIndex, row);
			if (colKodex + 1 +
					colEP + 1 +
					colMasse + 1 +
					colBeschDe + 1 +
					colBeschIt + 1 +
					colEinhDe + 1 +
					colEinhIt + 1 > 2)
				return row;
		}
		return -1;
	}

	/**
	 * Tries "kod" or "cod" as substrings first; "nr" is only a fallback because such a short
	 * keyword would match too many headers.
	 */
	public static int guessColumnKodex(XSSFWorkbook workbook, int sheetIndex, int rowDescription) {
		int res = guess(workbook, sheetIndex, rowDescription, Arrays.asList("kod", "cod"), false, Collections.emptyList());
		if (res >= 0)
			return res;
		res = guess(workbook, sheetIndex, rowDescription, List.of("nr"), true, Collections.emptyList());
		return res;
	}

	/**
	 * The candidates run from the most specific to the most general, and the first one that hits
	 * wins. Each pair is tested with AND, for example "beschreib" together with "de", so headers
	 * that name a language are preferred over plain ones.
	 */
	public static int guessColumnKurzbeschreibungDe(XSSFWorkbook workbook, int sheetIndex, int rowDescription) {
		int res = guess(workbook, sheetIndex, rowDescription, Arrays.asList("beschreib", "de"), true, Collections.emptyList());
		if (res >= 0)
			return res;
		res = guess(workbook, sheetIndex, rowDescription, Arrays.asList("bez", "de"), true, Collections.emptyList());
		if (res >= 0)
			return res;
		res = guess(workbook, sheetIndex, rowDescription, List.of("bezeichn"), true, Collections.emptyList());
		if (res >= 0)
			return res;
		res = guess(workbook, sheetIndex, rowDescription, List.of("beschreib"), true, Collections.emptyList());
		if (res >= 0)
			return res;
		res = guess(workbook, sheetIndex, rowDescription, Arrays.asList("desc", "de"), true, Collections.emptyList());
		if (res >= 0)
			return res;
		res = guess(workbook, sheetIndex, rowDescription, Arrays.asList("breve", "de"), true, Collections.emptyList());
		return res;
	}

	/**
	 * The language-neutral "desc" comes last so that a column marked for German is not taken when
	 * an Italian one exists.
	 */
	public static int guessColumnKurzbeschreibungIt(XSSFWorkbook workbook, int sheetIndex, int rowDescription) {
		List<String> keywordsKurzbeschreibungDe = Arrays.asList("desc", "it");
		int res = guess(workbook, sheetIndex, rowDescription, keywordsKurzbeschreibungDe, true, Collections.emptyList());
		if (res >= 0)
			return res;
		res = guess(workbook, sheetIndex, rowDescription, List.of("nome"), true, Collections.emptyList());
		if (res >= 0)
			return res;
		res = guess(workbook, sheetIndex, rowDescription, Arrays.asList("besch", "it"), true, Collections.emptyList());
		if (res >= 0)
			return res;
		res = guess(workbook, sheetIndex, rowDescription, Arrays.asList("bez", "it"), true, Collections.emptyList());
		if (res >= 0)
			return res;
		res = guess(workbook, sheetIndex, rowDescription, Arrays.asList("breve", "it"), true, Collections.emptyList());
		if (res >= 0)
			return res;
		keywordsKurzbeschreibungDe = List.of("desc");
		res = guess(workbook, sheetIndex, rowDescription, keywordsKurzbeschreibungDe, true, Collections.emptyList());

		return res;
	}

	public static int guessColumnLangtextDe(XSSFWorkbook workbook, int sheetIndex, int rowDescription) {
		int res = guess(workbook, sheetIndex, rowDescription, Arrays.asList("lang", "de"), true, Collections.emptyList());
		if (res >= 0)
			return res;
		res = guess(workbook, sheetIndex, rowDescription, Arrays.asList("estes", "de"), true, Collections.emptyList());
		if (res >= 0)
			return res;
		res = guess(workbook, sheetIndex, rowDescription, List.of("beschreib"), true, Collections.emptyList());
		if (res >= 0)
			return res;
		res = guess(workbook, sheetIndex, rowDescription, List.of("lang"), true, Collections.emptyList());
		return res;
	}

	public static int guessColumnLangtextIt(XSSFWorkbook workbook, int sheetIndex, int rowDescription) {
		int res = guess(workbook, sheetIndex, rowDescription, Arrays.asList("estes", "it"), true, Collections.emptyList());
		if (res >= 0)
			return res;
		res = guess(workbook, sheetIndex, rowDescription, Arrays.asList("lang", "it"), true, Collections.emptyList());
		if (res >= 0)
			return res;
		res = guess(workbook, sheetIndex, rowDescription, List.of("descriz"), true, Collections.emptyList());
		if (res >= 0)
			return res;
		res = guess(workbook, sheetIndex, rowDescription, List.of("estes"), true, Collections.emptyList());
		return res;
	}

	/**
	 * The exclusion words drop net price columns, which are found by guessColumnEinheitspreisNetto
	 * instead. In the last pass the exclusions also drop new price columns.
	 */
	public static int guessColumnEinheitspreis(XSSFWorkbook workbook, int sheetIndex, int rowDescription) {
		int res = guess(
				workbook,
				sheetIndex,
				rowDescription,
				List.of("ep"),
				true,
				Arrays.asList("senza", "ohne"));
		if (res >= 0)
			return res;
		res = guess(
				workbook,
				sheetIndex,
				rowDescription,
				List.of("prezzo", "unitario"),
				true,
				Arrays.asList("senza", "ohne"));
		if (res >= 0)
			return res;
		res = guess(
				workbook,
				sheetIndex,
				rowDescription,
				Arrays.asList("einheitspr", "preis", "prezzo"),
				false,
				Arrays.asList("neu", "nuovo", "senza", "ohne"));
		return res;
	}

	public static int guessColumnEinheitspreisNetto(XSSFWorkbook workbook, int sheetIndex, int rowDescription) {
		int res = guess(workbook, sheetIndex, rowDescription, List.of("preis", "ohne"), true, Collections.emptyList());
		if (res >= 0)
			return res;
		res = guess(workbook, sheetIndex, rowDescription, List.of("prezzo", "senza"), true, Collections.emptyList());
		if (res >= 0)
			return res;
		return res;
	}

	public static int guessColumnEinheitspreisAS(XSSFWorkbook workbook, int sheetIndex, int rowDescription) {
		int res = guess(workbook, sheetIndex, rowDescription, List.of("%", "allgemein"), true, Collections.emptyList());
		if (res >= 0)
			return res;
		res = guess(workbook, sheetIndex, rowDescription, List.of("%", "general"), true, Collections.emptyList());
		if (res >= 0)
			return res;
		res = guess(workbook, sheetIndex, rowDescription, List.of("%", "as"), true, Collections.emptyList());
		if (res >= 0)
			return res;
		res = guess(workbook, sheetIndex, rowDescription, List.of("%", "a.s."), true, Collections.emptyList());
		if (res >= 0)
			return res;
		// Excluding "nehmensg" keeps headers containing the word "unternehmensgewinn" from
		// matching the short "sg".
		res = guess(workbook, sheetIndex, rowDescription, List.of("%", "sg"), true, List.of("nehmensg"));
		if (res >= 0)
			return res;
		return res;
	}

	public static int guessColumnEinheitspreisUG(XSSFWorkbook workbook, int sheetIndex, int rowDescription) {
		int res = guess(workbook, sheetIndex, rowDescription, List.of("%", "unternehmen"), true, Collections.emptyList());
		if (res >= 0)
			return res;
		// Identical to the second test in guessColumnEinheitspreisAS, so a header matching "%" and
		// "general" can be chosen for both columns.
		res = guess(workbook, sheetIndex, rowDescription, List.of("%", "general"), true, Collections.emptyList());
		if (res >= 0)
			return res;
		res = guess(workbook, sheetIndex, rowDescription, List.of("%", "ug"), true, Collections.emptyList());
		if (res >= 0)
			return res;
		res = guess(workbook, sheetIndex, rowDescription, List.of("%", "u.g."), true, Collections.emptyList());
		if (res >= 0)
			return res;
		res = guess(workbook, sheetIndex, rowDescription, List.of("%", "ui"), true, Collections.emptyList());
		return res;
	}

	public static int guessColumnEinheitspreisDelta(XSSFWorkbook workbook, int sheetIndex, int rowDescription) {
		// Tries the Greek capital delta character first and the spelled-out word second.
		int res = guess(workbook, sheetIndex, rowDescription, List.of("\u0394"), true, Collections.emptyList());
		if (res >= 0)
			return res;
		res = guess(workbook, sheetIndex, rowDescription, List.of("delta"), true, Collections.emptyList());
		return res;
	}

	public static int guessColumnEinheitDe(XSSFWorkbook workbook, int sheetIndex, int rowDescription) {
		// Excluding "pr" keeps unit price headers from matching the unit column.
		int res = guess(workbook, sheetIndex, rowDescription, Arrays.asList("einh", "de"), true, List.of("pr"));
		if (res >= 0)
			return res;
		res = guess(workbook, sheetIndex, rowDescription, Arrays.asList("unit", "de"), true, List.of("pr"));
		if (res >= 0)
			return res;
		res = guess(workbook, sheetIndex, rowDescription, List.of("einh", "eh"), false, List.of("pr"));
		return res;
	}

	public static int guessColumnEinheitIt(XSSFWorkbook workbook, int sheetIndex, int rowDescription) {
		// The first pass excludes "de" and "prezz" so that a German unit column or a price column
		// containing "unit" and "it" is not taken; the next pass drops the exclusions.
		int res = guess(workbook, sheetIndex, rowDescription, Arrays.asList("unit", "it"), true, List.of("de", "prezz"));
		if (res >= 0)
			return res;
		res = guess(workbook, sheetIndex, rowDescription, Arrays.asList("unit", "it"), true, Collections.emptyList());
		if (res >= 0)
			return res;
		res = guess(workbook, sheetIndex, rowDescription, Arrays.asList("masseinh", "(it"), true, Collections.emptyList());
		if (res >= 0)
			return res;
		res = guess(workbook, sheetIndex, rowDescription, Arrays.asList("einh", "(it"), true, Collections.emptyList());
		if (res >= 0)
			return res;
		res = guess(workbook, sheetIndex, rowDescription, List.of("unit"), true, Collections.emptyList());
		return res;
	}

	public static int guessColumnNeupreis(XSSFWorkbook workbook, int sheetIndex, int rowDescription) {
		return guess(workbook, sheetIndex, rowDescription, Arrays.asList("np", "neup", "nuovo", "nuovi"), false, Collections.emptyList());
	}

	public static int guessColumnEventual(XSSFWorkbook workbook, int sheetIndex, int rowDescription) {
		return guess(workbook, sheetIndex, rowDescription, List.of("ev"), false, Collections.emptyList());
	}

	public static int guessColumnBemerkung(XSSFWorkbook workbook, int sheetIndex, int rowDescription) {
		return guess(workbook, sheetIndex, rowDescription, Arrays.asList("bemerk", "comm"), false, Collections.emptyList());
	}

	public static int guessColumnMasseDatum(XSSFWorkbook workbook, int sheetIndex, int rowDescription) {
		int res = guess(workbook, sheetIndex, rowDescription, List.of("datum"), false, Collections.emptyList());
		if (res >= 0)
			return res;
		res = guess(workbook, sheetIndex, rowDescription, List.of("data"), false, Collections.emptyList());
		return res;
	}

	public static int guessColumnMasseBeschreibung(XSSFWorkbook workbook, int sheetIndex, int rowDescription) {
		int res = guess(workbook, sheetIndex, rowDescription, List.of("beschreibung", "detail"), true, Collections.emptyList());
		if (res >= 0)
			return res;
		res = guess(workbook, sheetIndex, rowDescription, List.of("descrizione", "dettaglio"), true, Collections.emptyList());
		return res;
	}

	public static int guessColumnAnzahl(XSSFWorkbook workbook, int sheetIndex, int rowDescription) {
		int res = guess(workbook, sheetIndex, rowDescription, List.of("anzahl", "teile"), false, Collections.emptyList());
		if (res >= 0)
			return res;
		res = guess(workbook, sheetIndex, rowDescription, List.of("parti"), false, Collections.emptyList());
		return res;
	}

	public static int guessColumnLaenge(XSSFWorkbook workbook, int sheetIndex, int rowDescription) {
		int res = guess(workbook, sheetIndex, rowDescription, List.of("l\u00e4nge", "laenge"), false, Collections.emptyList());
		if (res >= 0)
			return res;
		res = guess(workbook, sheetIndex, rowDescription, List.of("lunghez", "lungo"), false, Collections.emptyList());
		return res;
	}

	public static int guessColumnBreite(XSSFWorkbook workbook, int sheetIndex, int rowDescription) {
		int res = guess(workbook, sheetIndex, rowDescription, List.of("breite"), false, Collections.emptyList());
		if (res >= 0)
			return res;
		res = guess(workbook, sheetIndex, rowDescription, List.of("larghez"), false, Collections.emptyList());
		return res;
	}

	public static int guessColumnHoeheGewicht(XSSFWorkbook workbook, int sheetIndex, int rowDescription) {
		int res = guess(workbook, sheetIndex, rowDescription, List.of("h\u00f6he", "hoehe", "gewicht"), false, Collections.emptyList());
		if (res >= 0)
			return res;
		res = guess(workbook, sheetIndex, rowDescription, List.of("altez", "peso"), false, Collections.emptyList());
		return res;
	}

	public static int guessColumnId(XSSFWorkbook workbook, int sheetIndex, int rowDescription) {
		return guess(workbook, sheetIndex, rowDescription, List.of("id"), false, Collections.emptyList());
	}

	public static int guessColumnTyp(XSSFWorkbook workbook, int sheetIndex, int rowDescription) {
		return guess(workbook, sheetIndex, rowDescription, Arrays.asList("typ", "tipo"), false, Collections.emptyList());
	}

	public static int guessColumnKategorie(XSSFWorkbook workbook, int sheetIndex, int rowDescription) {
		return guess(workbook, sheetIndex, rowDescription, Arrays.asList("kateg", "categ"), false, Collections.emptyList());
	}

	public static int guessColumnAenderung(XSSFWorkbook workbook, int sheetIndex, int rowDescription) {
		return guess(workbook, sheetIndex, rowDescription, Arrays.asList("\u00e4nderu", "modifi"), false, Collections.emptyList());
	}

	public static int guessColumnGruppe(XSSFWorkbook workbook, int sheetIndex, int rowDescription) {
		return guess(workbook, sheetIndex, rowDescription, Arrays.asList("grupp", "grupp"), false, Collections.emptyList());
	}

	public static int guessColumnUnternehmen(XSSFWorkbook workbook, int sheetIndex, int rowDescription) {
		return guess(workbook, sheetIndex, rowDescription, Arrays.asList("unternehmen", "societ"), false, Collections.emptyList());
	}

	public static int guessColumnSteuernummer(XSSFWorkbook workbook, int sheetIndex, int rowDescription) {
		return guess(workbook, sheetIndex, rowDescription, Arrays.asList("steuern", "codice fisc"), false, Collections.emptyList());
	}

	public static int guessColumnVersion(XSSFWorkbook workbook, int sheetIndex, int rowDescription) {
		return guess(workbook, sheetIndex, rowDescription, Arrays.asList("version", "versione"), false, Collections.emptyList());
	}

	public static int guessColumnFaktor(XSSFWorkbook workbook, int sheetIndex, int rowDescription) {
		return guess(workbook, sheetIndex, rowDescription, Arrays.asList("faktor", "fattore"), false, Collections.emptyList());
	}

	public static int guessColumnIgnorieren(XSSFWorkbook workbook, int sheetIndex, int rowDescription) {
		return guess(workbook, sheetIndex, rowDescription, Arrays.asList("ignorieren", "ignorare"), false, Collections.emptyList());
	}

	public static int guessColumnSicherheit(XSSFWorkbook workbook, int sheetIndex, int rowDescription) {
		int res = guess(workbook, sheetIndex, rowDescription, Arrays.asList("sicherheit", "sicurezza"), false, Collections.emptyList());
		return res;
	}

	public static int guessColumnAllgemeinspesen(XSSFWorkbook workbook, int sheetIndex, int rowDescription) {
		int res = guess(workbook, sheetIndex, rowDescription, Arrays.asList("allgemeinspesen", "spese gen"), false, Collections.emptyList());
		return res;
	}

	public static int guessColumnUnternehmergewinn(XSSFWorkbook workbook, int sheetIndex, int rowDescription) {
		int res = guess(workbook, sheetIndex, rowDescription, Arrays.asList("unternehmer", "impresa"), false, Collections.emptyList());
		return res;
	}

	public static int guessColumnMasse(XSSFWorkbook workbook, int sheetIndex, int rowDescription) {
		return guess(workbook, sheetIndex, rowDescription, Arrays.asList("masse", "menge", "quant", "qt"), false, Collections.emptyList());
	}

	/**
	 * The final true argument makes the single letter match only a header that is exactly that
	 * letter, ignoring case, rather than any header containing it. The same applies to MasseB
	 * through MasseF.
	 */
	public static int guessColumnMasseA(XSSFWorkbook workbook, int sheetIndex, int rowDescription) {
		return guess(workbook, sheetIndex, rowDescription, List.of("a"), false, Collections.emptyList(), true);
	}

	public static int guessColumnMasseB(XSSFWorkbook workbook, int sheetIndex, int rowDescription) {
		return guess(workbook, sheetIndex, rowDescription, List.of("b"), false, Collections.emptyList(), true);
	}

	public static int guessColumnMasseC(XSSFWorkbook workbook, int sheetIndex, int rowDescription) {
		return guess(workbook, sheetIndex, rowDescription, List.of("c"), false, Collections.emptyList(), true);
	}

	public static int guessColumnMasseD(XSSFWorkbook workbook, int sheetIndex, int rowDescription) {
		return guess(workbook, sheetIndex, rowDescription, List.of("d"), false, Collections.emptyList(), true);
	}

	public static int guessColumnMasseE(XSSFWorkbook workbook, int sheetIndex, int rowDescription) {
		return guess(workbook, sheetIndex, rowDescription, List.of("e"), false, Collections.emptyList(), true);
	}

	public static int guessColumnMasseF(XSSFWorkbook workbook, int sheetIndex, int rowDescription) {
		return guess(workbook, sheetIndex, rowDescription, List.of("f"), false, Collections.emptyList(), true);
	}

}
