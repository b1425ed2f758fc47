package eu.beltelix.myava.forms;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.Angebot.Preis;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.Position.Beschreibung;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.util.AngebotUtil;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.LeistungPositionUtil;
import eu.beltelix.myava.util.LeistungPositionUtil.GruppenWert;
import eu.beltelix.myava.util.LeistungPositionUtil.LeistungUID;
import eu.beltelix.myava.util.MasseinheitUtil;
import eu.beltelix.myava.util.MassenUtil;
import eu.beltelix.myava.util.PositionUtil;
import eu.beltelix.myava.util.StringUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import eu.beltelix.myava.util.excel.AnlageC1;
import eu.beltelix.myava.util.excel.ExcelUtil;
import eu.beltelix.myava.util.rpv.ExcelRpv;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;
import javafx.beans.property.SimpleIntegerProperty;
import org.apache.poi.ss.usermodel.CellCopyPolicy;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Reads and writes Anlage C1 workbooks: positions, offer prices and exports per sheet.
 */
public class FormsManager {
    private static final Logger LOGGER = Logger.getLogger(FormsManager.class.getName());

    public static List<LeistungPosition> importAnlageC1(File f) throws IOException {
        try (FileInputStream fis = new FileInputStream(f)) {
            return importAnlageC1(fis);
        }
    }

    public static List<LeistungPosition> importAnlageC1(File fDe, File fIt) throws IOException {
        try (FileInputStream fisDe = new FileInputStream(fDe);
             FileInputStream fisIt = new FileInputStream(fIt)) {
            List<LeistungPosition> leistungenDe = importAnlageC1(fisDe);
            List<LeistungPosition> leistungenIt = importAnlageC1(fisIt);
            for (LeistungPosition lpIt : leistungenIt) {
                for (LeistungPosition lpDe : leistungenDe) {
                    if (StringUtil.compare(lpIt.getId(), lpDe.getId()) == 0) {
                        Position.Beschreibung pBeschIt = LanguageStringUtil.retrieveOrInitBeschreibung(lpIt.getBeschreibung(), "it");
                        // The Italian texts from the second file go into the "it" entry of the
                        // German position, so the returned German list carries both languages.
                        // Every German position with an equal id gets them.
                        Position.Beschreibung pBeschDe = LanguageStringUtil.retrieveOrInitBeschreibung(lpDe.getBeschreibung(), "it");
                        pBeschDe.setKurztext(pBeschIt.getKurztext());
                        pBeschDe.setLangtext(pBeschIt.getLangtext());
                        if (lpIt.getMasseinheit() == null){
                            lpIt.setMasseinheit(new Masseinheit());
                        }
                        if (lpDe.getMasseinheit() == null){
                            lpDe.setMasseinheit(new Masseinheit());
                        }
                        Masseinheit.Beschreibung meIt = LanguageStringUtil.retrieveOrInitMasseinheitBeschreibung(lpIt.getMasseinheit().getBeschreibung(), "it");
                        // The unit text follows the same rule: the Italian value goes into the
                        // German position's "it" entry. A missing Masseinheit is created on both
                        // sides first.
                        Masseinheit.Beschreibung meDe = LanguageStringUtil.retrieveOrInitMasseinheitBeschreibung(lpDe.getMasseinheit().getBeschreibung(), "it");
                        meDe.setValue(meIt.getValue());
                    }
                }
            }
            return leistungenDe;
        }
    }

    public static List<LeistungPosition> importAnlageC1(InputStream is) throws IOException {
        List<LeistungPosition> leistungen = new ArrayList<>();
        try (XSSFWorkbook workbook = ExcelUtil.readExcel(is)) {
            FormulaEvaluator formulaEvaluator = workbook.getCreationHelper().createFormulaEvaluator();
            AnlageC1.Sheets c1Sheets = AnlageC1.getSheets(workbook);
            // A workbook without the expected nach Mass, Pauschal and Sicherheit sheets is
            // rejected as an IOException.
            if (!AnlageC1.isValidForNM_P_S(c1Sheets)) {
                throw new IOException(getAnlageC1InvalidMessage());
            }
            // nach Mass
            XSSFSheet sheet1 = workbook.getSheetAt(c1Sheets.nachMass());
            importAnlaceC1Sheet(leistungen, sheet1, formulaEvaluator, getStartRow(sheet1), LeistungTyp.NACH_MASS);
            // Pauschal
            XSSFSheet sheet2 = workbook.getSheetAt(c1Sheets.pauschal());
            importAnlaceC1Sheet(leistungen, sheet2, formulaEvaluator, getStartRow(sheet2), LeistungTyp.PAUSCHAL);
            // Sicherheit
            XSSFSheet sheet3 = workbook.getSheetAt(c1Sheets.sicherheit());
            importAnlaceC1Sheet(leistungen, sheet3, formulaEvaluator, getStartRow(sheet3), LeistungTyp.SICHERHEIT);
            // add empty parent positions for kodexes that are missing in the sheets
            List<String> missing = ExcelRpv.getMissingParentKodexes(leistungen);
            // Parents referenced by kodex but absent from the sheets get empty German and Italian
            // short texts so the tree stays complete.
            for (String missingKodex : missing) {
                LeistungPosition lp = new LeistungPosition();
                Beschreibung bDe = new Beschreibung();
                bDe.setLang("de");
                bDe.setKurztext("");
                lp.getBeschreibung().add(bDe);
                Beschreibung bIt = new Beschreibung();
                bIt.setLang("it");
                bIt.setKurztext("");
                lp.getBeschreibung().add(bIt);
                lp.setId(missingKodex);
                leistungen.add(lp);
            }
            Map<String, LeistungPosition> poss = new HashMap<>();
            List<LeistungPosition> leistungenToRemove = new ArrayList<>();
            for (LeistungPosition lp : leistungen) {
                // The first position with an id wins. Later ones with the same id are dropped only
                // if they have neither masse nor unit price; otherwise they stay as separate
                // entries.
                if (poss.containsKey(lp.getId())) {
                    if (lp.getMasse().isEmpty() && (lp.getEinheitspreis() == null)) {
                        leistungenToRemove.add(lp);
                    }
                    // else: new leistung to add
                } else {
                    poss.put(lp.getId(), lp);
                }
            }
            leistungen.removeAll(leistungenToRemove);
            // Sorting comes after the missing parents are appended, because they are added at the
            // end.
            ExcelRpv.sortPositionen(leistungen);
            return leistungen;
        }
    }


    static AnlageC1Result importAnlaceC1AngebotSheet(Angebot angebot, XSSFSheet sheet, FormulaEvaluator formulaEvaluator,
                                                     int startRow, LeistungTyp ltyp, Set<LeistungUID> availableNrs, boolean ignoreSOA) {
        Set<LeistungUID> unmatchedNrs = new HashSet<>();
        Map<LeistungUID, BigDecimal> roundingIssues = new HashMap<>();
        // getLastRowNum is the last index, not a count, hence <=.
        for (int row = startRow; row <= sheet.getLastRowNum(); row++) {
            Double nr = ExcelUtil.getNumericValue(sheet, row, 0, formulaEvaluator);
            String kodex = ExcelUtil.getStringValue(sheet, row, 1);
            String np = ExcelUtil.getStringValue(sheet, row, 2);
            String besch = ExcelUtil.getStringValue(sheet, row, 3);
            Double m = ExcelUtil.getNumericValue(sheet, row, 5, formulaEvaluator);
            Double ep = ExcelUtil.getNumericValue(sheet, row, 6, formulaEvaluator);
            String ak = ExcelUtil.getStringValue(sheet, row, 9);
            LOGGER.info(row + ": " + nr + "\t" + kodex + "\t" + np + "\t" + besch + "\t" + m + "\t" + ep);
            // Rows with a blank kodex are skipped, as are rows whose unit price is empty or zero.
            if ((kodex != null) && !kodex.trim().isEmpty()) {
                if ((ep != null) && (ep != 0)) {
                    kodex = sanitizeKodex(kodex);
                    // Any non-blank text in column 2 marks a new price; export writes "*" there.
                    boolean neupreis = (np != null) && !np.trim().isEmpty();
                    List<String> aks;
                    // With ignoreSOA, column 9 is not used. The price goes to every available
                    // entry with the same kodex, type and neupreis flag, whatever its work
                    // category. If none match, the list is empty and the row is not reported as
                    // unmatched either.
                    if (ignoreSOA) {
                        aks = getArbeitskategorieMatch(availableNrs, kodex, neupreis, ltyp);
                    } else {
                        aks = new ArrayList<>();
                        aks.add(ak);
                    }
                    for (String aksX : aks) {
                        LeistungUID luid = new LeistungUID(kodex, ltyp, neupreis, aksX);
                        if (!availableNrs.contains(luid)) {
                            // second try with the kodex exactly as written in the sheet
                            String kodexAsIs = ExcelUtil.getStringValue(sheet, row, 1);
                            LeistungUID luidAsIs = new LeistungUID(kodexAsIs, ltyp, neupreis, aksX);
                            if (availableNrs.contains(luidAsIs)) {
                                luid = luidAsIs;
                            }
                        }
                        if (availableNrs.contains(luid)) {
                            Preis p = AngebotUtil.getOrCreatePreis(angebot, luid.idComposed, neupreis, ltyp, aksX);
                            // Any earlier price analysis is dropped, because the imported unit
                            // price replaces it.
                            p.getPreisanalyse().clear();
                            BigDecimal bdEP = BigDecimal.valueOf(ep);
                            // The double goes through BigDecimal.valueOf, so float noise such as
                            // 12.340000000000001 has more than two decimals. It is within 1e-8 of
                            // 12.34 and is not reported; only real third decimals are.
                            if (BigDecimalUtil.getNumberOfDecimalPlaces(bdEP) > 2) {
                                BigDecimal epsilon = new BigDecimal("1e-8");
                                BigDecimal bdEPround = BigDecimalUtil.round2(bdEP);
                                if (BigDecimalUtil.compare(bdEP, bdEPround, epsilon) != 0) {
                                    LOGGER.warning(luid.idComposed + " has more than 2 digits: " + bdEP);
                                    roundingIssues.put(luid, bdEP);
                                }
                            }
                            AngebotUtil.setPreis(angebot, bdEP, luid.idComposed, neupreis, ltyp, aksX);
                        } else {
                            unmatchedNrs.add(luid);
                        }
                    }
                }
            }
        }
        return new AnlageC1Result(unmatchedNrs, roundingIssues);
    }

    private static List<String> getArbeitskategorieMatch(Set<LeistungUID> availableNrs, String kodex, boolean neupreis, LeistungTyp ltyp) {
        List<String> aks = new ArrayList<>();
        LeistungUID luidOther = new LeistungUID(kodex, ltyp, neupreis, null);
        for (LeistungUID luid : availableNrs) {
            if (luid.compareToIgnoreSOA(luidOther) == 0) {
                aks.add(luid.arbeitskategorie);
            }
        }
        return aks;
    }

    public static AnlageC1Result importAnlageC1Angebot(File f, Angebot angebot, Project proj) throws IOException {
        return importAnlageC1Angebot(f, angebot, proj, false);
    }

    public static AnlageC1Result importAnlageC1Angebot(File f, Angebot angebot, Project proj, boolean ignoreSOA) throws IOException {
        try (FileInputStream fis = new FileInputStream(f)) {
            return importAnlageC1Angebot(fis, angebot, proj, ignoreSOA);
        }
    }

    public static AnlageC1Result importAnlageC1Angebot(InputStream is, Angebot angebot, Project proj) throws IOException {
        return importAnlageC1Angebot(is, angebot, proj, false);
    }

    /**
     * Searches column 0 from the second row for a header containing "Nr." or "No." and starts on
     * the row after it. Without one, row index 11 (the twelfth row) is used.
     */
    static int getStartRow(XSSFSheet sheet) {
        int startRow = 1;
        for (int row = startRow; row <= sheet.getLastRowNum(); row++) {
            String kodex = ExcelUtil.getStringValue(sheet, row, 0);
            if (kodex != null && (kodex.contains("Nr.") || kodex.contains("No."))) {
                return row + 1;
            }
        }
        return 11;
    }


    public static AnlageC1Result importAnlageC1Angebot(InputStream is, Angebot angebot, Project proj, boolean ignoreSOA) throws IOException {
        // Only numbers known to the project can receive prices; everything else ends up in
        // unmatchedNrs.
        ProjectCache projectCache = new ProjectCache(proj);
        Map<LeistungUID, String> leistungenNrs = projectCache.getLeistungenAllMergedAndSortedNumbers();
        Set<LeistungUID> availableNrs = leistungenNrs.keySet();
        Set<LeistungUID> unmatchedNrs;
        Map<LeistungUID, BigDecimal> roundingIssues;
        try (XSSFWorkbook workbook = ExcelUtil.readExcel(is)) {
            FormulaEvaluator formulaEvaluator = workbook.getCreationHelper().createFormulaEvaluator();
            AnlageC1.Sheets c1Sheets = AnlageC1.getSheets(workbook);
            if (!AnlageC1.isValidForNM_P_S(c1Sheets)) {
                throw new IOException(getAnlageC1InvalidMessage());
            }
            // nach Mass
            XSSFSheet sheet1 = workbook.getSheetAt(c1Sheets.nachMass());
            AnlageC1Result anlageC1ResultNM = importAnlaceC1AngebotSheet(angebot, sheet1, formulaEvaluator, getStartRow(sheet1), LeistungTyp.NACH_MASS, availableNrs, ignoreSOA);
            unmatchedNrs = new HashSet<>(anlageC1ResultNM.unmatchedNrs());
            roundingIssues = new HashMap<>(anlageC1ResultNM.roundingIssues());
            // Pauschal
            XSSFSheet sheet2 = workbook.getSheetAt(c1Sheets.pauschal());
            AnlageC1Result anlageC1ResultP = importAnlaceC1AngebotSheet(angebot, sheet2, formulaEvaluator, getStartRow(sheet2), LeistungTyp.PAUSCHAL, availableNrs, ignoreSOA);
            unmatchedNrs.addAll(anlageC1ResultP.unmatchedNrs());
            roundingIssues.putAll(anlageC1ResultP.roundingIssues());
        }
        return new AnlageC1Result(unmatchedNrs, roundingIssues);
    }

    /**
     * Unmatched price keys and unit prices with more than two real decimals, keyed by their
     * position.
     */
    public record AnlageC1Result(Set<LeistungUID> unmatchedNrs, Map<LeistungUID, BigDecimal> roundingIssues){}

    private static void exportAnlageC1(XSSFSheet sheetX, SimpleIntegerProperty row,
                                       Map<LeistungUID, String> lAllMergedSortedNrs,
                                       String parentId,
                                       List<LeistungPosition> leistungen,
                                       boolean withEinheitspreise,
                                       String lang,
                                       boolean sheetSecurity,
                                       Gruppe gruppe,
                                       Gruppe.Wert wert,
                                       String tabName,
                                       List<LeistungPosition> allFlatleistungen,
                                       ProjectCache projectCache) {
        for (LeistungPosition lp : leistungen) {
            // Copies the current row one row down before it is filled, so the template row always
            // stays just below the last written row. `row` is shared through the recursion, so
            // children advance the same counter.
            sheetX.copyRows(row.get(), row.get(), row.get() + 1, new CellCopyPolicy()); // 1 Zeilen einfügen
            // nr
            LeistungUID luid = new LeistungUID(parentId, lp);
            String nr = lAllMergedSortedNrs.get(luid);
            if (nr != null) {
                sheetX.getRow(row.get()).getCell(0).setCellValue(nr);
            }
            sheetX.getRow(row.get()).getCell(1).setCellValue(luid.idComposed);
            if (luid.neupreis) {
                sheetX.getRow(row.get()).getCell(2).setCellValue("*");
            }
            Position.Beschreibung bDe = LanguageStringUtil.retrieveBeschreibung(lp.getBeschreibung(), lang);
            if (bDe != null) {
                sheetX.getRow(row.get()).getCell(3).setCellValue(bDe.getKurztext());
            }
            // me
            if (lp.getMasseinheit() != null) {
                String me = MasseinheitUtil.getMassheinheit(lp.getMasseinheit(), lang);
                if ((me == null) || me.trim().isEmpty()) {
                    // If the unit is blank in the requested language, the other one is used. Any
                    // language other than "de" falls back to "de".
                    String otherLang = "de".equals(lang) ? "it" : "de";
                    me = MasseinheitUtil.getMassheinheit(lp.getMasseinheit(), otherLang);
                }
                sheetX.getRow(row.get()).getCell(4).setCellValue(me);
            }
            // masse
            BigDecimal bdm;
            // Eventual positions are exported with a quantity of zero.
            if ((lp.isEventualPosition() != null) && lp.isEventualPosition()) {
                bdm = BigDecimal.ZERO;
            } else {
                bdm = MassenUtil.getMasse(lp.getMasse(), projectCache);
            }
            if (bdm != null) {
                sheetX.getRow(row.get()).getCell(5).setCellValue(bdm.doubleValue());
                // replace masse by group masse sum if necessary
                if ((gruppe != null) && (wert != null) && (allFlatleistungen != null)) {
                    BigDecimal bdMasseGruppe = BigDecimal.ZERO;
                    // Messen sie, für welche Menge der Gruppierungswert figuriert
                    GruppenWert gw = new GruppenWert(gruppe, wert);
                    for (LeistungPosition lpFlat : allFlatleistungen) {
                        if (   luid.idComposed.equals(lpFlat.getId())
                                && LeistungPositionUtil.equalsArbeitskategorie(lp.getArbeitskategorie(), lpFlat.getArbeitskategorie())
                                && LeistungPositionUtil.containsGruppenWert(lpFlat, gw)) {
                            BigDecimal bdX = MassenUtil.getMasse(lpFlat.getMasse(), projectCache);
                            if (bdX != null) {
                                bdMasseGruppe = bdMasseGruppe.add(bdX);
                            }
                        }
                    }
                    sheetX.getRow(row.get()).getCell(5).setCellValue(bdMasseGruppe.doubleValue());
                }
            }
            // ep
            BigDecimal bdep = PositionUtil.getEinheitspreis(lp);
            if (bdep != null) {
                // Unit prices are written only when requested, or on the security sheet.
                if (withEinheitspreise || sheetSecurity) {
                    sheetX.getRow(row.get()).getCell(6).setCellValue(bdep.doubleValue());
                }
                // group sheets reference the unit price of the same row in tabName
                if ((gruppe != null) && (wert != null)) {
                    // Overrides the value written above with a formula into the same row of
                    // tabName. POI rows are 0-based and A1 references 1-based, so row index 14
                    // becomes G15.
                    sheetX.getRow(row.get()).getCell(6).setCellFormula("'" + tabName + "'!G" + (row.get() + 1));
                }
            }
            // betrag
            if (sheetSecurity && (gruppe == null || wert == null)) {
                BigDecimal betragSicherheit = PositionUtil.getBetrag(lp, projectCache);
                sheetX.getRow(row.get()).getCell(7).setCellFormula(null);
                if (betragSicherheit != null) {
                    sheetX.getRow(row.get()).getCell(7).setCellFormula(null);
                    sheetX.getRow(row.get()).getCell(7).setCellValue(betragSicherheit.doubleValue());
                }
            }
            // ak
            if (sheetSecurity) {
                sheetX.getRow(row.get()).getCell(8).setCellValue(lp.getArbeitskategorie());
            } else {
                sheetX.getRow(row.get()).getCell(9).setCellValue(lp.getArbeitskategorie());
            }
            // Change the row height to autofit
            sheetX.getRow(row.get()).setHeight((short) -1);
            // nächste
            row.set(row.get() + 1);
            // kids
            if (!lp.getLeistung().isEmpty()) {
                // The children are written with this position's composed id as parent, directly
                // below it, because the counter has already moved past this row.
                exportAnlageC1(sheetX, row, lAllMergedSortedNrs, luid.idComposed, lp.getLeistung(),withEinheitspreise,lang, sheetSecurity, gruppe,  wert, tabName, allFlatleistungen, projectCache);
            }
        }
    }


    record GruppeSheets(XSSFSheet sheetM, XSSFSheet sheetP, XSSFSheet sheetS) {
    }





}
