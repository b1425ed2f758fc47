package eu.beltelix.myava.util.excel;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Finds which sheet index of a workbook holds each part of the form by searching sheet names for
 * German and Italian keywords.
 */
public class AnlageC1 {

	/** Recordklasse, um fünf Infos zu übergeben */
	public static record Sheets (int angebot, int nachMass, int pauschal, int sicherheit, int kostenArbeitskraefte) {
	}
	
	
	
	/**
	 * Suche in den einzelnen Sheets des Workbooks die wichtigsten Infos heraus und fülle das Record.
	 * @param workbook
	 * @return Sheets record
	 */
	public static Sheets getSheets(XSSFWorkbook workbook) {
		// Each lookup scans the workbook on its own, so two fields can hold the same index if one
		// sheet name contains several keywords; -1 means no sheet matched.
		return new Sheets(
				getSheetForAngebot(workbook),
				getSheetForNachMass(workbook),
				getSheetForPauschal(workbook),
				getSheetForSicherheit(workbook),
				getSheetForKostenArbeitskraefte(workbook)); 
	}


	
	
	/**
	 * teste, ob vom record her alle nötigen Infos enthalten sind 
	 * @param sheets
	 * @return true, falls ok.
	 */
	public static boolean isValidForNM_P_S(Sheets sheets) {
		if (sheets == null) return false;
		// Only these three sheets are required; angebot and kostenArbeitskraefte may still be -1
		// when this returns true.
		return (sheets.nachMass >= 0 && sheets.pauschal >= 0 && sheets.sicherheit >= 0);
	}
	

	/** Sheet, in dem Angebotssumme steht? */
	public static int getSheetForAngebot(XSSFWorkbook workbook) {
		// The German keyword is tried first and the Italian one is only a fallback, so a workbook
		// with both names yields the German sheet.
		int ret = containsTextInSheetName(workbook, "ANGEBOT");
		if (ret == -1) ret = containsTextInSheetName(workbook, "OFFERTA");
		return ret;
	}


	/** Sheet, in dem NachMass steht. */
	public static int getSheetForNachMass(XSSFWorkbook workbook) {
		// The order matters: an earlier keyword that matches any sheet wins, even if a later
		// keyword would match a different sheet.
		int ret = containsTextInSheetName(workbook, "Aufmaß");  // TODO um dt. entlage-excels zu lesen. ev. noch internationalisieren.
		if (ret == -1) ret = containsTextInSheetName(workbook, "Aufmass");  // mit alternativer Schreibweise
		if (ret == -1) ret = containsTextInSheetName(workbook, "Arbeiten");  // gezieltes Suchen in entlage-excel
		if (ret == -1) ret = containsTextInSheetName(workbook, "Misura");
		return ret;
	}
	
	/** Sheet, in dem Pauschal steht? */
	public static int getSheetForPauschal(XSSFWorkbook workbook) {
		int ret = containsTextInSheetName(workbook, "Pauschal"); // entlage-dt
		if (ret == -1) ret = containsTextInSheetName(workbook, "Corpo"); // entlage-i
		return ret;
	}
	
	/** Sheet, in dem Sicherheit steht? */
	public static int getSheetForSicherheit(XSSFWorkbook workbook) {
		int ret = containsTextInSheetName(workbook, "Sicherheit");
		if (ret == -1) ret = containsTextInSheetName(workbook, "Sicurezza");
		return ret;
	}
	
	/** Sheet, in dem der Tab "Kosten Arbeitskräfte" steht? */
	public static int getSheetForKostenArbeitskraefte(XSSFWorkbook workbook) {
		int ret = containsTextInSheetName(workbook, "Arbeitskräfte");
		if (ret == -1) ret = containsTextInSheetName(workbook, "manodopera");
		return ret;
	}
	
	/**
	 * suche im Workbook, ob ein Sheet-Name existiert, der den übergebenen Text enthält
	 * @param workbook
	 * @param text
	 * @return Nummer des Sheets (da Loop vom index her)
	 */
	private static int containsTextInSheetName(XSSFWorkbook workbook, String text) {
		// A null workbook or text gives -1, the same result as "not found".
		if (workbook == null || text == null) return -1;
		for (int i=0;i<workbook.getNumberOfSheets();i++){
		      XSSFSheet sheet = workbook.getSheetAt(i);
		      // The match is a case-insensitive substring test, so "Sicherheit" also matches a
		      // sheet named "Sicherheitskosten"; the first sheet in workbook order wins.
		      if (sheet.getSheetName() != null && sheet.getSheetName().toLowerCase().contains(text.toLowerCase())) {				
		    	  return i;
		      }
		}
		return -1;
	}
	
}
