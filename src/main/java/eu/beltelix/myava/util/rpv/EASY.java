/*
 * Builds Excel workbooks from a RichtpreisVerzeichnis tree of price positions for four exports: an
 * article list, per-position price analyses (a template-copying XSSF variant and a streaming SXSSF
 * variant), a company list and one price-survey workbook per company. Every export walks the
 * nested RichtpreisPosition lists recursively, builds hierarchical ids by joining parent and child
 * ids with dots, and filters them by an optional kodex prefix. Row positions are threaded through
 * the recursion in a shared SimpleIntegerProperty, so each call appends below what the previous
 * one wrote. Before price analyses are written, duplicates of one Kodex are rewritten as
 * percentage-based Kleinmaterial or Kleingeraete lines linked to the largest entry, and the
 * recomputed total is checked against the original. The company exports first collect companies
 * with their codes from the market price surveys, then render them.
 */
package eu.beltelix.myava.util.rpv;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.Resources;
import eu.beltelix.myava.javafx.WorkIndicatorDialog;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.Preisanalyse;
import eu.beltelix.myava.project._2017.Preiserhebung;
import eu.beltelix.myava.project._2017.RichtpreisPosition;
import eu.beltelix.myava.project._2017.RichtpreisVerzeichnis;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.PositionUtil;
import eu.beltelix.myava.util.PreisanalyseUtil;
import eu.beltelix.myava.util.StringUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Logger;

import javafx.beans.property.SimpleIntegerProperty;

import org.apache.poi.ss.usermodel.CellCopyPolicy;
import org.apache.poi.xssf.streaming.SXSSFRow;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFFormulaEvaluator;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class EASY {
    private static final Logger LOGGER = Logger.getLogger(EASY.class.getName());

    static {
        // Attaches the shared file handler when Logging provides one; a SecurityException from
        // adding it is swallowed, so messages then reach only the logger's inherited handlers.
        try {
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (SecurityException e) {
            // Datei-Logging ist optional
        }
    }

    public static final String KODEX_KLEINMATERIAL = "01.04.32.01A.01";
    public static final String KODEX_KLEINGERAETE = "01.02.07.07A.10";
    public static final int KLEINMATERIAL_PERCENTAGE = 10;
    /**
     * Evaluates to (100 - 10) * -1 = -90; isKleinmaterial with force compares a delta against this
     * bound, so a delta of -90 or lower counts as Kleinmaterial.
     */
    public static final int KLEINMATERIAL_DELTA = (100 - KLEINMATERIAL_PERCENTAGE) * -1;

    // Prefix der globalen Kleinmaterial-/Kleingeraete-Kodexe
    public static final String BOLXX_Prefix = "BOLxx_";
    /**
     * Yields "BOLxx_" followed by the Kleinmaterial code; isKleinmaterialKeepAsIs exempts codes
     * ending in either of these two constants, and rewritten duplicate analyses receive them as
     * their new Kodex.
     */
    public static final String BOLXX_KODEX_KLEINMATERIAL = BOLXX_Prefix + KODEX_KLEINMATERIAL;
    public static final String BOLXX_KODEX_KLEINGERAETE = BOLXX_Prefix + KODEX_KLEINGERAETE;


    /**
     * Loads the article template from the classpath, where Objects.requireNonNull throws if the
     * resource is absent, keeps its first row for the header and writes one row per visited
     * position from row 1 on. The prefix filter is applied inside addEasyArtikel; formulas are
     * evaluated before the workbook is returned, and the caller owns saving and closing it.
     */
    public static XSSFWorkbook createExportArtikel(RichtpreisVerzeichnis rpv, String kodexPrefix) throws IOException {
        URL url = Resources.class.getResource("/easy/easy-template-articoli-v2-2026-04-14.xlsx");
        XSSFWorkbook workbook = new XSSFWorkbook(Objects.requireNonNull(url).openStream());
        XSSFSheet sheet0 = workbook.getSheetAt(0);
        SimpleIntegerProperty nextRow = new SimpleIntegerProperty(1);
        addEasyArtikel(kodexPrefix, sheet0, nextRow, null, rpv.getRichtpreis());
        XSSFFormulaEvaluator.evaluateAllFormulaCells(workbook);
        return workbook;
    }

    /**
     * Orders positions by plain String comparison of their ids, so "10" sorts before "9" and ids
     * that carry a prefix sort by that prefix first; a null position or a null id on either side
     * compares as 0.
     */
    static class RichtpreisPositionComparator implements Comparator<RichtpreisPosition> {
        @Override
        public int compare(RichtpreisPosition p1, RichtpreisPosition p2) {
            if (p1 == null || p1.getId() == null || p2 == null || p2.getId() == null) {
                return 0;
            }
            String id1 = p1.getId();
            String id2 = p2.getId();
            int c = id1.compareTo(id2);
            if (c == 0) {
                c = -1;
            }
            return c;
        }
    }

    /**
     * Appends one row per position in id order and descends into a child list right after writing
     * the parent row, so the sheet mirrors the tree depth-first. nextRow is the write cursor
     * shared across the recursive calls; callers pass the first free row index.
     */
    static void addEasyArtikel(String kodexPrefix, XSSFSheet sheet, SimpleIntegerProperty nextRow, String parentId, List<RichtpreisPosition> rps) {
        List<RichtpreisPosition> sortedRPS = new ArrayList<>(rps);
        sortedRPS.sort(new RichtpreisPositionComparator());
        for (RichtpreisPosition rp : sortedRPS) {
            // Top-level ids stand alone, while children get "parent.child"; for example, parent
            // "01_BOL_009" and child "11" give "01_BOL_009.11".
            String thisId = parentId == null ? rp.getId() : (parentId + "." + rp.getId());
            // Keeps a position if it is an ancestor or a descendant of the prefix: with prefix
            // "01_BOL_009.11", both "01_BOL_009" and "01_BOL_009.11.31" pass, while "01_BOL_010"
            // is skipped. Because this check runs before the recursion, a skipped position's whole
            // subtree is skipped as well.
            if (kodexPrefix != null) {
                if (!kodexPrefix.startsWith(thisId) && !thisId.startsWith(kodexPrefix)) {
                    continue;
                }
            }

            // Drops everything up to and including the first underscore, as removeKodexPrefix
            // does, so "01_BOL_009.11" is written as "BOL_009.11"; ids without an underscore are
            // written unchanged.
            String easyKodex = thisId;
            if (easyKodex != null) {
                if (easyKodex.indexOf('_') != -1) {
                    easyKodex = easyKodex.substring(easyKodex.indexOf('_') + 1);
                }
            }
            XSSFRow row = sheet.createRow(nextRow.get());
            row.createCell(0).setCellValue(easyKodex);
            // German short and long texts go to columns B and D, Italian ones to columns C and E;
            // a missing language leaves its cells uncreated rather than blank.
            Position.Beschreibung pb = LanguageStringUtil.retrieveBeschreibung(rp.getBeschreibung(), "de");
            if (pb != null) {
                row.createCell(1).setCellValue(pb.getKurztext());
                row.createCell(3).setCellValue(pb.getLangtext());
            }
            pb = LanguageStringUtil.retrieveBeschreibung(rp.getBeschreibung(), "it");
            if (pb != null) {
                row.createCell(2).setCellValue(pb.getKurztext());
                row.createCell(4).setCellValue(pb.getLangtext());
            }
            // Advancing the cursor before the recursion reserves this row for the parent, so its
            // children start on the next row.
            nextRow.set(nextRow.get() + 1);
            // Only leaves, meaning positions without child positions, get the German and Italian
            // unit in columns F and G; an empty or whitespace-only unit text leaves its cell
            // uncreated.
            if (rp.getRichtpreis().isEmpty()) {
                if (rp.getMasseinheit() != null) {
                    Masseinheit.Beschreibung mb = LanguageStringUtil.retrieveMasseinheitBeschreibung(rp.getMasseinheit().getBeschreibung(), "de");
                    if (mb != null) {
                        if (!mb.getValue().trim().isEmpty()) {
                            row.createCell(5).setCellValue(mb.getValue().trim());
                        }
                    }
                    mb = LanguageStringUtil.retrieveMasseinheitBeschreibung(rp.getMasseinheit().getBeschreibung(), "it");
                    if (mb != null) {
                        if (!mb.getValue().trim().isEmpty()) {
                            row.createCell(6).setCellValue(mb.getValue().trim());
                        }
                    }
                }
            } else {
                addEasyArtikel(kodexPrefix, sheet, nextRow, thisId, rp.getRichtpreis());
            }
        }
    }

    /**
     * Cuts at the first underscore only, so any further underscores remain; null and
     * underscore-free codes come back unchanged.
     */
    static String removeKodexPrefix(String kodex) {
        // p.e.
        // "01_BOL_009.11.31.01A.04" will be
        // "BOL_009.11.31.01A.04"
        if (kodex != null) {
            int index = kodex.indexOf('_');
            if (index != -1) {
                kodex = kodex.substring(index + 1);
            }
        }
        return kodex;
    }

    /**
     * Running counter shared by both analysis exports; each export resets it to 0, and it is used
     * only to number the log lines.
     */
    static int countEasyPAs = 0;

    /**
     * Picks the Italian template for lang "it" and the German one for any other value, including
     * null. The first sheet of the template holds a six-row block that addEasyPreisanalyse copies
     * downward for each analysed position, so the sheet grows from row 0, one block at a time.
     */
    public static XSSFWorkbook createExportPreisanalyse(RichtpreisVerzeichnis rpv, String lang, String kodexPrefix, WorkIndicatorDialog<?> wd) throws IOException {
        XSSFWorkbook workbook;
        if ("it".equals(lang)) {
            URL urlIt = Resources.class.getResource("/easy/easy-template-analisi-v1-it.xlsx");
            workbook = new XSSFWorkbook(Objects.requireNonNull(urlIt).openStream());
        } else {
            URL urlDe = Resources.class.getResource("/easy/easy-template-analisi-v1-de.xlsx");
            workbook = new XSSFWorkbook(Objects.requireNonNull(urlDe).openStream());
        }
        // The cursor starts at 0 because the template block itself begins at the top of the sheet.
        SimpleIntegerProperty nextRow = new SimpleIntegerProperty(0);
        countEasyPAs = 0;
        XSSFSheet sheet0 = workbook.getSheetAt(0);
        addEasyPreisanalyse(lang, kodexPrefix, wd, sheet0, nextRow, null, rpv.getRichtpreis());
        // nextRow stays 0 when no position was written and is at least 6 after the first block, so
        // this test tells the two cases apart; with no output, the template block is left in
        // place.
        if (nextRow.get() > 3) {
            // Nun müssen die 6 Zeilen (ab nextRow) der Vorlage gelöscht werden ...
            for (int i = nextRow.get(); i < nextRow.get() + 6; i++) {
                sheet0.removeRow(sheet0.getRow(i));
            }
        }
        XSSFFormulaEvaluator.evaluateAllFormulaCells(workbook);
        return workbook;
    }

    /**
     * Writes the same analysis layout without a template: a fresh streaming workbook with one
     * sheet named "Worksheet", where addEasyPreisanalyse2 creates every label and header row
     * itself. flushRows writes all rows still held in memory before the formulas are evaluated.
     */
    public static SXSSFWorkbook createExportPreisanalyse2(RichtpreisVerzeichnis rpv, String lang, String kodexPrefix, WorkIndicatorDialog<?> wd) throws IOException {
        SimpleIntegerProperty nextRow = new SimpleIntegerProperty(0);
        countEasyPAs = 0;
        SXSSFWorkbook sworkbook = new SXSSFWorkbook(new XSSFWorkbook());
        SXSSFSheet sheet0 = sworkbook.createSheet("Worksheet");
        addEasyPreisanalyse2(lang, kodexPrefix, wd, sheet0, nextRow, null, rpv.getRichtpreis());
        sheet0.flushRows();
        XSSFFormulaEvaluator.evaluateAllFormulaCells(sworkbook);
        return sworkbook;
    }

    // Wenn gesetzt, gilt ohne "force" jede Abweichung als Kleinmaterial
    public static boolean NO_KLEINMATERIAL_PERCENTAGE = true;


    /**
     * Uses the unforced check, so while NO_KLEINMATERIAL_PERCENTAGE is true, every delta counts as
     * Kleinmaterial and its value is never examined.
     */
    public static boolean isKleinmaterial(BigDecimal bdDelta) {
        return isKleinmaterial(bdDelta, false);
    }
    /**
     * With force set, or with the switch off, a delta counts as Kleinmaterial if it is at most
     * -90; for example, -95 yields true and -50 yields false. Without force and with the switch
     * on, the result is true even for a null delta, because the comparison is never reached.
     */
    public static boolean isKleinmaterial(BigDecimal bdDelta, boolean force) {
        if (!force && NO_KLEINMATERIAL_PERCENTAGE) {
            return true;
        }
        return bdDelta.compareTo(BigDecimal.valueOf(KLEINMATERIAL_DELTA)) <= 0;
    }
    /**
     * Codes starting with "BOLxx_01.01." or ending in either global BOLxx code are exempt from
     * rewriting. A null or blank code logs a warning and returns false;
     * getPreisanalyseMitVerlinkterKodex passes "" for a null Kodex, so each such analysis logs
     * this warning.
     */
    public static boolean isKleinmaterialKeepAsIs(String paKodex) {
        // Kodexe, die in sich selbst schon Kleinmaterial enthalten, sowie die globalen
        // Kleinmaterial-/Kleingeraete-Kodexe werden nie veraendert.
        if (paKodex == null || paKodex.trim().isEmpty()) {
            LOGGER.warning("isKleinmaterial check gets Preisanalyse check with empty Kodex");
            return false;
        }
        return paKodex.startsWith("BOLxx_01.01.") ||
                paKodex.endsWith(BOLXX_KODEX_KLEINGERAETE) ||
                paKodex.endsWith(BOLXX_KODEX_KLEINMATERIAL);
    }

    /**
     * Pairs the deep-copied analyses of one position, in their original order, with a map from
     * each rewritten Kleinmaterial copy to the copy it refers to; the map holds the same instances
     * as the list.
     */
    record PreisanalyseMitVerlinkterKodex(List<Preisanalyse> pas, Map<Preisanalyse, Preisanalyse> verlinkterKodex) {}


    /**
     * Works on deep copies made with ProjectSerDes.deepCopyJAXB, so the position's own analyses
     * stay untouched. The first pass finds, per trimmed Kodex, the copy with the largest parsed
     * Masse; a missing or unparseable Masse counts as 0, and on a tie the earliest copy stays,
     * because only a strictly larger value replaces it. The second pass may turn every other copy
     * sharing that Kodex into a percentage line linked to the largest one.
     */
    static PreisanalyseMitVerlinkterKodex getPreisanalyseMitVerlinkterKodex(RichtpreisPosition rp) {
        List<Preisanalyse> pasCopy = new ArrayList<>();
        Map<Preisanalyse, Preisanalyse> verlinkterKodex = new HashMap<>();
        Map<String, Preisanalyse> prevMaxKodexe = new HashMap<>();
        for (Preisanalyse pa : rp.getPreisanalyse()) {
            Preisanalyse paCopy = ProjectSerDes.deepCopyJAXB(pa);
            pasCopy.add(paCopy);
            // Kodexe are compared after trimming, and a null Kodex falls into the same group as
            // blank ones.
            String paKodex = Objects.requireNonNullElse(paCopy.getKodex(), "").trim();
            if (prevMaxKodexe.containsKey(paKodex)) {
                BigDecimal bdMasseCurrent = Objects.requireNonNullElse(BigDecimalUtil.parseExpression(prevMaxKodexe.get(paKodex).getMasse()), BigDecimal.ZERO);
                BigDecimal bdMasseThis = Objects.requireNonNullElse(BigDecimalUtil.parseExpression(paCopy.getMasse()), BigDecimal.ZERO);
                if (bdMasseThis.compareTo(bdMasseCurrent) > 0) {
                    prevMaxKodexe.put(paKodex, paCopy);
                }
            } else {
                prevMaxKodexe.put(paKodex, paCopy);
            }
        }

        for (Preisanalyse paCopy : pasCopy) {
            String paKodex = Objects.requireNonNullElse(paCopy.getKodex(), "").trim();
            // Exempt codes keep their values even when they occur several times, so they never
            // enter the link map.
            if (isKleinmaterialKeepAsIs(paKodex)) {
                continue;
            }
            if (prevMaxKodexe.containsKey(paKodex)) {
                // Checks against the stored instance: exactly one copy per Kodex, the one with the
                // largest Masse, stays as it is.
                if (prevMaxKodexe.get(paKodex) == paCopy) {
                    // Dies ist bereits die Preisanalyse mit der größten Menge für diesen Kodex
                    continue;
                }
                Preisanalyse paPrev = prevMaxKodexe.get(paKodex);
                BigDecimal bdMassePrev = Objects.requireNonNullElse(BigDecimalUtil.parseExpression(paPrev.getMasse()), BigDecimal.ZERO);
                BigDecimal bdMasseThis = Objects.requireNonNullElse(BigDecimalUtil.parseExpression(paCopy.getMasse()), BigDecimal.ZERO);
                // getDelta receives the larger Masse first; the resulting delta decides, through
                // isKleinmaterial, whether this copy is rewritten at all.
                BigDecimal bdDeltaX = BigDecimalUtil.getDelta(bdMassePrev, bdMasseThis);
                if (isKleinmaterial(bdDeltaX)) {
                    // man merkt sich, auf welche Preisanalyse sich diese Kleinmaterialposition bezieht;
                    // die Menge wird dabei in % (auf 2 Nachkommastellen gerundet) angegeben
                    BigDecimal bdDelta = BigDecimalUtil.round2(BigDecimalUtil.getDelta(bdMassePrev, bdMasseThis).add(BigDecimalUtil.BIG_DECIMAL_100));
                    // Copies typed MaschinenGeraete, compared with the flag set to true, become
                    // Kleingeraete lines; all others become Kleinmaterial lines.
                    if (StringUtil.compare(paCopy.getTyp(), "MaschinenGeraete", true) == 0) {
                        paCopy.setKodex(BOLXX_KODEX_KLEINGERAETE);
                    } else {
                        paCopy.setKodex(BOLXX_KODEX_KLEINMATERIAL);
                    }
                    // The copy loses its description, gets a fresh unit "%" in German and Italian,
                    // its Masse set to the percentage and a unit price of 1, and has its delta and
                    // market survey price cleared, so its link to paPrev is what carries its
                    // meaning.
                    paCopy.getBeschreibung().clear();
                    paCopy.setMasseinheit(new Masseinheit());
                    LanguageStringUtil.retrieveOrInitMasseinheitBeschreibung(paCopy.getMasseinheit().getBeschreibung(), "de").setValue("%");
                    LanguageStringUtil.retrieveOrInitMasseinheitBeschreibung(paCopy.getMasseinheit().getBeschreibung(), "it").setValue("%");
                    paCopy.setMasse(bdDelta.toPlainString());
                    paCopy.setEinheitspreis(BigDecimal.ONE);
                    paCopy.setEinheitspreisDelta(null);
                    paCopy.setEinheitspreisMarktpreisErhebung(null);
                    verlinkterKodex.put(paCopy, paPrev);
                }
            }
        }
        return new PreisanalyseMitVerlinkterKodex(pasCopy, verlinkterKodex);
    }

    /**
     * Fills one template block per analysed leaf position, recursing into child lists first, so
     * only leaves with analyses that pass the prefix filter produce output. Relative to nextRow on
     * entry, the block holds a label row, a row with the position's code, short text and unit, a
     * column header row, one row per analysis, the sum row and one further row; the untouched
     * block is copied six rows below to serve as the next template, and nextRow ends at the start
     * of that copy.
     */
    static void addEasyPreisanalyse(String lang, String kodexPrefix, WorkIndicatorDialog<?> wd, XSSFSheet sheet, SimpleIntegerProperty nextRow, String parentId, List<RichtpreisPosition> rps) {
        List<RichtpreisPosition> sortedRPS = new ArrayList<>(rps);
        sortedRPS.sort(new RichtpreisPositionComparator());
        for (RichtpreisPosition rp : sortedRPS) {
            String thisId = parentId == null ? rp.getId() : (parentId + "." + rp.getId());
            if (!rp.getRichtpreis().isEmpty()) {
                addEasyPreisanalyse(lang, kodexPrefix, wd, sheet, nextRow, thisId, rp.getRichtpreis());
                continue;
            }
            if (!PositionUtil.hasPreisanalyse(rp)) {
                continue;
            }
            // Unlike the article export, the prefix is checked only at leaves, so parents are
            // always descended into.
            if (kodexPrefix != null && !kodexPrefix.startsWith(thisId) && !thisId.startsWith(kodexPrefix)) {
                continue;
            }
            // --------------------------------------------------------------------------------------
            countEasyPAs++;
            // Copies the six-row template block from nextRow to nextRow+6 before filling it,
            // keeping a pristine copy below for the next position.
            sheet.copyRows(nextRow.get(), nextRow.get() + 5, nextRow.get() + 6, new CellCopyPolicy());
            nextRow.set(nextRow.get() + 1);
            XSSFRow row = sheet.getRow(nextRow.get());
            String thisIdWithoutPrefix = removeKodexPrefix(thisId);
            // Column A gets the code without the part up to the first underscore, column B the
            // trimmed short text in lang and column J the unit; a missing text blanks the cell
            // copied from the template.
            row.getCell(0).setCellValue(thisIdWithoutPrefix);
            Position.Beschreibung pBE = LanguageStringUtil.retrieveBeschreibung(rp.getBeschreibung(), lang);
            if (pBE != null && pBE.getKurztext() != null && !pBE.getKurztext().trim().isEmpty()) {
                row.getCell(1).setCellValue(pBE.getKurztext().trim());
            } else {
                row.getCell(1).setBlank();
            }
            boolean meSet = false;
            if (rp.getMasseinheit() != null) {
                Masseinheit.Beschreibung meB = LanguageStringUtil.retrieveMasseinheitBeschreibung(rp.getMasseinheit().getBeschreibung(), lang);
                if (meB != null && meB.getValue() != null && !meB.getValue().trim().isEmpty()) {
                    row.getCell(9).setCellValue(meB.getValue().trim());
                    meSet = true;
                }
            }
            if (!meSet) {
                row.getCell(9).setBlank();
            }
            // The log and the optional progress dialog receive the full id, including the part
            // that the sheet drops.
            LOGGER.info("[" + countEasyPAs + "] Processing PA for " + thisId + " (at the moment Excel line=" + nextRow.get() + ")");
            if (wd != null) {
                wd.updateLabelText(thisId);
            }
            // --------------------------------------------------------------------------------------
            nextRow.set(nextRow.get() + 2);
            PreisanalyseMitVerlinkterKodex rpmvk = getPreisanalyseMitVerlinkterKodex(rp);
            BigDecimal bdNow = BigDecimal.ZERO;
            int startRow = nextRow.get();
            // For each analysis except the last, the rows below are shifted down by one and the
            // current row is copied into the gap, so the template row is duplicated for the next
            // analysis and the sum row moves down. With three analyses, the template row is copied
            // twice and the sum row ends three rows below startRow.
            for (int i = 0; i < rpmvk.pas().size(); i++) {
                Preisanalyse pa = rpmvk.pas().get(i);
                if (i != rpmvk.pas().size() - 1) {
                    sheet.shiftRows(nextRow.get() + 1, sheet.getLastRowNum(), 1, true, true);
                    sheet.copyRows(nextRow.get(), nextRow.get(), nextRow.get() + 1, new CellCopyPolicy());
                }
                row = sheet.getRow(nextRow.get());
                row.getCell(2).setCellValue(removeKodexPrefix(pa.getKodex())); // Beispiel: wird aus "01_BOL_A.B.C" -> "BOL_A.B.C"
                LanguageString lsDe = LanguageStringUtil.retrieveLanguageString(pa.getBeschreibung(), lang);
                if (lsDe != null && lsDe.getValue() != null && !lsDe.getValue().trim().isEmpty()) {
                    row.getCell(3).setCellValue(lsDe.getValue().trim());
                } else {
                    row.getCell(3).setBlank();
                }
                row.getCell(4).setBlank();
                // Verlinkter Kodex
                Preisanalyse referenz = rpmvk.verlinkterKodex().get(pa);
                boolean isKleinmaterial = false;
                if (referenz != null) {
                    // Referenz ist 1x vorhanden, da auch beim Erstellen nur 1x für Preisanalyse da ist.
                    // Jetzt muss ich halt finden, in welcher Zeile steht unsere ID) ...
                    for (int k = 0; k < rpmvk.pas().size(); k++) {
                        Preisanalyse paK = rpmvk.pas().get(k);
                        if (paK == referenz) {
                            // Converts list distance into a sheet row: analyses occupy consecutive
                            // rows in list order, so the referenced one sits k - i rows from the
                            // current 0-based row. For example, current row 20 at i = 3 with the
                            // reference at k = 1 gives 20 + 1 - 3 + 1 = 19, so the formula is C19,
                            // the Kodex cell of the reference.
                            int referenzID = nextRow.get() + k - i + 1; // "+1" da Excel bei 1 anfängt zu zählen
                            row.getCell(4).setCellFormula("C" + referenzID);
                            isKleinmaterial = true;
                            break;
                        }
                    }
                    // Every linked copy comes from the same list, so this throw is reached only if
                    // the reference is not found there; it aborts the whole export.
                    if (!isKleinmaterial) {
                        throw new RuntimeException("Keine Referenz gefunden für Preisanalyse Kodex " + pa.getKodex() + " (in " + thisId + ")");
                    }
                }
                boolean mePaSet = false;
                if (pa.getMasseinheit() != null) {
                    Masseinheit.Beschreibung meB = LanguageStringUtil.retrieveMasseinheitBeschreibung(pa.getMasseinheit().getBeschreibung(), lang);
                    if (meB != null && meB.getValue() != null && !meB.getValue().trim().isEmpty()) {
                        row.getCell(5).setCellValue(meB.getValue().trim());
                        mePaSet = true;
                    }
                }
                if (!mePaSet) {
                    row.getCell(5).setBlank();
                }
                // Masse is parsed as an expression through BigDecimalUtil; an unparseable value
                // leaves column G blank.
                BigDecimal bdMasse = BigDecimalUtil.parseExpression(pa.getMasse());
                if (bdMasse != null) {
                    row.getCell(6).setCellValue(bdMasse.doubleValue());
                } else {
                    row.getCell(6).setBlank();
                }
                BigDecimal bdEP = PreisanalyseUtil.getEinheitspreis(pa);
                // Kleinmaterial lines show no unit price in column H, because their stored unit
                // price is the constant 1.
                if (isKleinmaterial) {
                    row.getCell(7).setBlank();
                } else if (bdEP != null) {
                    row.getCell(7).setCellValue(bdEP.doubleValue());
                } else {
                    row.getCell(7).setBlank();
                }
                // A Kleinmaterial amount is the referenced analysis's amount times the percentage:
                // if the reference's Betrag is 200 and getPercentage turns Masse 10 into 0.10, the
                // cell gets 20. setCellFormula(null) removes any formula copied from the template
                // row, so the fixed value stays.
                if (isKleinmaterial) {
                    BigDecimal bdBetragReferenz = PreisanalyseUtil.getBetrag(referenz); // nicht eigene! (nur für diese werden Beträge nachher aufgrund dessen aufsummiert
                    BigDecimal bdBetrag = BigDecimalUtil.multiply2(bdBetragReferenz, BigDecimalUtil.getPercentage(bdMasse));
                    row.getCell(8).setCellFormula(null);
                    if (bdBetrag != null) {
                        row.getCell(8).setCellValue(bdBetrag.doubleValue());
                        bdNow = bdNow.add(bdBetrag);
                    } else {
                        row.getCell(8).setBlank();
                    }
                } else {
                    BigDecimal bdBetrag = BigDecimalUtil.multiply2(bdMasse, bdEP);
                    if (bdBetrag != null) {
                        bdNow = bdNow.add(bdBetrag);
                    }
                }
                if (pa.getBemerkung() != null && !pa.getBemerkung().trim().isEmpty()) {
                    row.getCell(9).setCellValue(pa.getBemerkung().trim());
                } else {
                    row.getCell(9).setBlank();
                }
                nextRow.set(nextRow.get() + 1);
            }
            // The total of the original analyses must match the total of the written lines within
            // the tolerance passed to BigDecimalUtil.compare; otherwise the whole export aborts,
            // with both values in the message.
            BigDecimal bdBefore = PreisanalyseUtil.getBetrag(rp.getPreisanalyse());
            if (BigDecimalUtil.compare(bdBefore, bdNow, BigDecimal.valueOf(0.03)) != 0) {
                throw new RuntimeException(thisIdWithoutPrefix +": " + bdBefore + " --> " + bdNow + " (large difference)");
            }
            // After the loop, nextRow is the sum row, and its template formula is replaced by a
            // SUM over the written analysis rows. For example, startRow 10 with three analyses
            // gives nextRow 13 and SUM(I11:I13); Excel rows 11 to 13 are 0-based rows 10 to 12.
            row = sheet.getRow(nextRow.get());
            XSSFCell cellSum = row.getCell(8);
            if (cellSum != null) {
                if (cellSum.getCellFormula() != null) {
                    cellSum.setCellFormula("SUM(I" + (startRow + 1) + ":I" + (nextRow.get()) + ")");
                }
            }
            // Skips the sum row and the block's last row, landing on the template copy made at the
            // start of this block.
            nextRow.set(nextRow.get() + 2);
        }
    }

    static void addEasyPreisanalyse2(String lang, String kodexPrefix, WorkIndicatorDialog<?> wd, SXSSFSheet sheet, SimpleIntegerProperty nextRow, String parentId, List<RichtpreisPosition> rps) {
        List<RichtpreisPosition> sortedRPS = new ArrayList<>(rps);
        sortedRPS.sort(new RichtpreisPositionComparator());
        for (RichtpreisPosition rp : sortedRPS) {
            String thisId = parentId == null ? rp.getId() : (parentId + "." + rp.getId());
            if (!rp.getRichtpreis().isEmpty()) {
                addEasyPreisanalyse2(lang, kodexPrefix, wd, sheet, nextRow, thisId, rp.getRichtpreis());
                continue;
            }
            if (!PositionUtil.hasPreisanalyse(rp)) {
                continue;
            }
            if (kodexPrefix != null && !kodexPrefix.startsWith(thisId) && !thisId.startsWith(kodexPrefix)) {
                continue;
            }
            // --------------------------------------------------------------------------------------
            countEasyPAs++;
            // Each block opens with three rows: the field labels, the position's code, short text
            // and unit, and then the column headers.
            SXSSFRow row = sheet.createRow(nextRow.get());
            row.createCell(0).setCellValue("KODEX");
            row.createCell(1).setCellValue("BESCHREIBUNG PREISANALYSE");
            row.createCell(9).setCellValue("MASSEINHEIT");
            nextRow.set(nextRow.get() + 1);
            row = sheet.createRow(nextRow.get());
            String thisIdWithoutPrefix = removeKodexPrefix(thisId);
            row.createCell(0).setCellValue(thisIdWithoutPrefix);
            Position.Beschreibung pBE = LanguageStringUtil.retrieveBeschreibung(rp.getBeschreibung(), lang);
            if (pBE != null && pBE.getKurztext() != null && !pBE.getKurztext().trim().isEmpty()) {
                row.createCell(1).setCellValue(pBE.getKurztext().trim());
            } else {
                row.createCell(1).setBlank();
            }
            if (rp.getMasseinheit() != null) {
                Masseinheit.Beschreibung meB = LanguageStringUtil.retrieveMasseinheitBeschreibung(rp.getMasseinheit().getBeschreibung(), lang);
                if (meB != null && meB.getValue() != null && !meB.getValue().trim().isEmpty()) {
                    row.createCell(9).setCellValue(meB.getValue().trim());
                }
            }
            nextRow.set(nextRow.get() + 1);
            row = sheet.createRow(nextRow.get());
            row.createCell(1).setCellValue("ZEILEN-ID");
            row.createCell(2).setCellValue("KODEX");
            row.createCell(3).setCellValue("BESCHREIBUNG HAUPTPOSITION UND POSITION");
            row.createCell(4).setCellValue("VERLINKTER KODEX");
            row.createCell(5).setCellValue("MASSEINHEIT");
            row.createCell(6).setCellValue("MENGE");
            row.createCell(7).setCellValue("EINHEITSPREIS");
            row.createCell(8).setCellValue("BETRAG");
            row.createCell(9).setCellValue("BEMERKUNG");

            LOGGER.info("[" + countEasyPAs + "] Processing PA for " + thisId + " (at the moment Excel line=" + nextRow.get() + ")");
            if (wd != null) {
                wd.updateLabelText(thisId);
            }
            // --------------------------------------------------------------------------------------
            PreisanalyseMitVerlinkterKodex rpmvk = getPreisanalyseMitVerlinkterKodex(rp);
            BigDecimal bdNow = BigDecimal.ZERO;
            // startRow is the column header row; each analysis increments nextRow before creating
            // its row, so the first analysis lands directly below it and nextRow always points at
            // the current row.
            int startRow = nextRow.get();
            for (int i = 0; i < rpmvk.pas().size(); i++) {
                Preisanalyse pa = rpmvk.pas().get(i);
                nextRow.set(nextRow.get() + 1);
                row = sheet.createRow(nextRow.get());
                row.createCell(2).setCellValue(removeKodexPrefix(pa.getKodex())); // Beispiel: wird aus "01_BOL_A.B.C" -> "BOL_A.B.C"
                LanguageString lsDe = LanguageStringUtil.retrieveLanguageString(pa.getBeschreibung(), lang);
                if (lsDe != null && lsDe.getValue() != null && !lsDe.getValue().trim().isEmpty()) {
                    row.createCell(3).setCellValue(lsDe.getValue().trim());
                } else {
                    row.createCell(3).setBlank();
                }
                row.createCell(4).setBlank();
                // Verlinkter Kodex
                Preisanalyse referenz = rpmvk.verlinkterKodex().get(pa);
                boolean isKleinmaterial = false;
                if (referenz != null) {
                    // Referenz ist 1x vorhanden, da auch beim Erstellen nur 1x für Preisanalyse da ist.
                    // Jetzt muss ich halt finden, in welcher Zeile steht unsere ID) ...
                    for (int k = 0; k < rpmvk.pas().size(); k++) {
                        Preisanalyse paK = rpmvk.pas().get(k);
                        if (paK == referenz) {
                            // Uses the same row arithmetic as the template variant: nextRow is the
                            // current 0-based row, so the reference's Excel row is nextRow + k - i
                            // + 1.
                            int referenzID = nextRow.get() + k - i + 1; // "+1" da Excel bei 1 anfängt zu zählen
                            row.createCell(4).setCellFormula("C" + referenzID);
                            isKleinmaterial = true;
                            break;
                        }
                    }
                    if (!isKleinmaterial) {
                        throw new RuntimeException("Keine Referenz gefunden für Preisanalyse Kodex " + pa.getKodex() + " (in " + thisId + ")");
                    }
                }
                boolean mePaSet = false;
                if (pa.getMasseinheit() != null) {
                    Masseinheit.Beschreibung meB = LanguageStringUtil.retrieveMasseinheitBeschreibung(pa.getMasseinheit().getBeschreibung(), lang);
                    if (meB != null && meB.getValue() != null && !meB.getValue().trim().isEmpty()) {
                        row.createCell(5).setCellValue(meB.getValue().trim());
                        mePaSet = true;
                    }
                }
                if (!mePaSet) {
                    row.createCell(5).setBlank();
                }
                BigDecimal bdMasse = BigDecimalUtil.parseExpression(pa.getMasse());
                if (bdMasse != null) {
                    row.createCell(6).setCellValue(bdMasse.doubleValue());
                } else {
                    row.createCell(6).setBlank();
                }
                BigDecimal bdEP = PreisanalyseUtil.getEinheitspreis(pa);
                if (isKleinmaterial) {
                    row.createCell(7).setBlank();
                } else if (bdEP != null) {
                    row.createCell(7).setCellValue(bdEP.doubleValue());
                } else {
                    row.createCell(7).setBlank();
                }
                // Percentage lines take the referenced line's amount times the percentage, while
                // regular lines write Masse times unit price as a value; both add to the running
                // total that is checked against the original analyses after the loop.
                if (isKleinmaterial) {
                    BigDecimal bdBetragReferenz = PreisanalyseUtil.getBetrag(referenz); // nicht eigene! (nur für diese werden Beträge nachher aufgrund dessen aufsummiert
                    BigDecimal bdBetrag = BigDecimalUtil.multiply2(bdBetragReferenz, BigDecimalUtil.getPercentage(bdMasse));
                    row.createCell(8).setCellFormula(null);
                    if (bdBetrag != null) {
                        row.createCell(8).setCellValue(bdBetrag.doubleValue());
                        bdNow = bdNow.add(bdBetrag);
                    } else {
                        row.createCell(8).setBlank();
                    }
                } else {
                    BigDecimal bdBetrag = BigDecimalUtil.multiply2(bdMasse, bdEP);
                    if (bdBetrag != null) {
                        row.createCell(8).setCellValue(bdBetrag.doubleValue());
                        bdNow = bdNow.add(bdBetrag);
                    }
                }
                if (pa.getBemerkung() != null && !pa.getBemerkung().trim().isEmpty()) {
                    row.createCell(9).setCellValue(pa.getBemerkung().trim());
                } else {
                    row.createCell(9).setBlank();
                }
            }
            // Applies the same tolerance check as the template variant; a mismatch aborts the
            // export.
            BigDecimal bdBefore = PreisanalyseUtil.getBetrag(rp.getPreisanalyse());
            if (BigDecimalUtil.compare(bdBefore, bdNow, BigDecimal.valueOf(0.03)) != 0) {
                throw new RuntimeException(thisIdWithoutPrefix + ": " + bdBefore + " --> " + bdNow + " (large difference)");
            }
            // -----------------------------------------------------------------------------------------------------------------------
            nextRow.set(nextRow.get() + 1);
            row = sheet.createRow(nextRow.get());
            row.createCell(7).setCellValue("Gesamtbetrag");
            // The sum row follows the last analysis: with startRow 2 and three analyses in rows 3
            // to 5, the sum row is 6, and SUM(I4:I6) covers Excel rows 4 to 6, exactly those
            // analyses.
            row.createCell(8).setCellFormula("SUM(I" + (startRow + 2) + ":I" + (nextRow.get()) + ")");
            nextRow.set(nextRow.get() + 1);
            row = sheet.createRow(nextRow.get());
            // A "$$$" cell in column A closes each block, and the next block begins on the
            // following row.
            row.createCell(0).setCellValue("$$$");
            // -----------------------------------------------------------------------------------------------------------------------
            nextRow.set(nextRow.get() + 1);
        }
    }

    /**
     * Collects companies from the market price surveys, then writes one row per distinct company
     * from row 1 on, sorted case-insensitively by name and then by tax number. Each row has the
     * name in column A, the tax number in column C, the company's distinct codes sorted and
     * comma-joined in column T, and fixed texts in columns Q and W.
     */
    public static XSSFWorkbook createExportUnternehmen(RichtpreisVerzeichnis rpv, String kodexPrefix, boolean alsoIgnored) throws IOException {
        URL url = Resources.class.getResource("/easy/easy-template-informatori-v1.xlsx");
        XSSFWorkbook workbook = new XSSFWorkbook(Objects.requireNonNull(url).openStream());
        XSSFSheet sheet0 = workbook.getSheetAt(0);
        SimpleIntegerProperty nextRow = new SimpleIntegerProperty(1);
        Map<Unternehmen, List<KodexWithPreiserhebung>> handledUnternehmenMitKodexen = new HashMap<>();
        addEasyUnternehmen(kodexPrefix, alsoIgnored, handledUnternehmenMitKodexen, null, rpv.getRichtpreis());
        List<Unternehmen> lUnternehmen = new ArrayList<>(handledUnternehmenMitKodexen.keySet());
        // nach Name, bei gleichem Namen nach Steuernummer sortieren
        lUnternehmen.sort((u1, u2) -> {
            String name1 = Objects.requireNonNullElse(u1.name(), "");
            String name2 = Objects.requireNonNullElse(u2.name(), "");
            int cmpName = name1.compareToIgnoreCase(name2);
            if (cmpName == 0) {
                String sn1 = Objects.requireNonNullElse(u1.steuernummer(), "");
                String sn2 = Objects.requireNonNullElse(u2.steuernummer(), "");
                return sn1.compareToIgnoreCase(sn2);
            }
            return cmpName;
        });
        for (Unternehmen u : lUnternehmen) {
            List<KodexWithPreiserhebung> kodexeWithPreiserhebung = handledUnternehmenMitKodexen.get(u);
            // A company can hold the same code several times, one entry per survey or group;
            // duplicates are dropped here before sorting, so [B, A, B] becomes "A,B".
            List<String> kodexe = new ArrayList<>();
            for (KodexWithPreiserhebung kwb : kodexeWithPreiserhebung) {
                if (!kodexe.contains(kwb.kodex())) {
                    kodexe.add(kwb.kodex());
                }
            }
            Collections.sort(kodexe);
            XSSFRow row = sheet0.createRow(nextRow.get());
            row.createCell(0).setCellValue(u.name);
            row.createCell(2).setCellValue(u.steuernummer);
            row.createCell(16).setCellValue("Attiva");
            row.createCell(19).setCellValue(String.join(",", kodexe));
            row.createCell(22).setCellValue("rilevatore");
            nextRow.set(nextRow.get() + 1);
        }
        XSSFFormulaEvaluator.evaluateAllFormulaCells(workbook);
        return workbook;
    }

    /**
     * Map key for a company; as a record it compares name and tax number together, so one name
     * with two tax numbers yields two companies.
     */
    public record Unternehmen(String name, String steuernummer) {}

    /**
     * Trims both fields and turns null into "", so surveys that differ only in surrounding spaces,
     * or in null versus empty, map to the same company.
     */
    public static Unternehmen getUnternehmen(Preiserhebung pe) {
        String name = Objects.requireNonNullElse(pe.getUnternehmen(), "");
        name = name.trim();
        String stn = Objects.requireNonNullElse(pe.getUnternehmenSteuernummer(), "");
        stn = stn.trim();
        return new Unternehmen(name, stn);
    }

    /**
     * One code of a company together with the surveys behind it: a single survey for an ungrouped
     * entry, or all surveys of one group. Ordering uses the code alone, and the comparison yields
     * 0 when either code is null.
     */
    record KodexWithPreiserhebung(String kodex, List<Preiserhebung> preiserhebungen) implements Comparable<KodexWithPreiserhebung> {
        @Override
        public int compareTo(KodexWithPreiserhebung o) {
            if (o == null || kodex == null || o.kodex == null) {
                return 0;
            }
            return kodex.compareTo(o.kodex);
        }
    }
    /**
     * Fills the map from company to code entries while walking the tree; unlike the analysis
     * exports, children are visited in list order without sorting. Only leaves with a market price
     * survey that pass the prefix filter are examined. Codes are stored without the part up to the
     * first underscore, while the prefix filter still compares the full id.
     */
    static void addEasyUnternehmen(String kodexPrefix, boolean alsoIgnored, Map<Unternehmen, List<KodexWithPreiserhebung>> handledUnternehmenMitKodexen, String parentId, List<RichtpreisPosition> rps) {
        for (RichtpreisPosition rp : rps) {
            String thisId = parentId == null ? rp.getId() : (parentId + "." + rp.getId());
            String thisIdWithoutPfx = removeKodexPrefix(thisId);
            if (!rp.getRichtpreis().isEmpty()) {
                addEasyUnternehmen(kodexPrefix, alsoIgnored, handledUnternehmenMitKodexen, thisId, rp.getRichtpreis());
                continue;
            }
            if (!PositionUtil.hasMarktpreisErhebung(rp)) {
                continue;
            }
            if (kodexPrefix != null && !kodexPrefix.startsWith(thisId) && !thisId.startsWith(kodexPrefix)) {
                continue;
            }
            if (rp.getMarktpreisErhebung() == null || rp.getMarktpreisErhebung().getPreiserhebung().isEmpty()) {
                continue;
            }

            // Preiserhebungen können einer Gruppe (Preiserhebung.gruppe) zugeordnet sein;
            // alle Preiserhebungen einer Gruppe müssen zum selben Unternehmen gehören.
            boolean noGroup = true;
            // Grouping is considered only if at least one survey of this position names a group;
            // otherwise every survey is handled on its own.
            for (Preiserhebung pe : rp.getMarktpreisErhebung().getPreiserhebung()) {
                if (pe.getGruppe() != null && !pe.getGruppe().trim().isEmpty()) {
                    noGroup = false;
                    break;
                }
            }
            Map<String, List<Preiserhebung>> groupPreiserhebungen = new HashMap<>();
            Map<String, Unternehmen> groupUnternehmen = new HashMap<>();
            for (Preiserhebung pe : rp.getMarktpreisErhebung().getPreiserhebung()) {
                // Surveys marked to ignore are skipped unless alsoIgnored is set, and surveys
                // without a unit price are always skipped, before any company or group is
                // recorded.
                if (pe.isIgnorieren() && !alsoIgnored) {
                    continue;
                }
                if (pe.getEinheitspreis() == null) {
                    continue;
                }
                Unternehmen u = getUnternehmen(pe);
                // A grouped survey joins its group's list; the first survey fixes the group's
                // company, and any later survey naming another company aborts the export. Each
                // ungrouped survey adds its own single-survey entry, so a company can list the
                // same code several times.
                if (!noGroup && pe.getGruppe() != null && !pe.getGruppe().trim().isEmpty()) {
                    String groupId = pe.getGruppe().trim();
                    List<Preiserhebung> bds = groupPreiserhebungen.computeIfAbsent(groupId, k -> new ArrayList<>());
                    bds.add(pe);
                    if (groupUnternehmen.containsKey(groupId)) {
                        if (!groupUnternehmen.get(groupId).equals(u)) {
                            throw new RuntimeException(thisIdWithoutPfx + " -> Group Company mismatch: " + groupUnternehmen.get(groupId) + " vs. " + u);
                        }
                    } else {
                        groupUnternehmen.put(groupId, u);
                    }
                    continue;
                }
                List<KodexWithPreiserhebung> kodexe = handledUnternehmenMitKodexen.computeIfAbsent(u, k -> new ArrayList<>());
                kodexe.add(new KodexWithPreiserhebung(thisIdWithoutPfx, List.of(pe)));
            }
            // Each group then adds one entry holding all of its surveys under the group's company;
            // groups are visited in HashMap order.
            for (String groupId : groupPreiserhebungen.keySet()) {
                System.out.println(groupId);
                List<Preiserhebung> preiserhebungen = groupPreiserhebungen.get(groupId);
                Unternehmen u = groupUnternehmen.get(groupId);
                List<KodexWithPreiserhebung> kodexe = handledUnternehmenMitKodexen.computeIfAbsent(u, k -> new ArrayList<>());
                kodexe.add(new KodexWithPreiserhebung(thisIdWithoutPfx, preiserhebungen));
            }
        }
    }

    private static List<String> getBeschreibungenFor(String kodex, RichtpreisVerzeichnis rpv) {
        List<String> beschs = new ArrayList<>();
        if (kodex != null && rpv != null) {
            String[] splitArray = kodex.split("\\.");
            List<String> splits = new ArrayList<>(Arrays.asList(splitArray));
            addKodexBeschreibung(beschs, rpv.getRichtpreis(), splits);
        }
        return beschs;
    }

    private static void addKodexBeschreibung(List<String> beschs, List<RichtpreisPosition> rps, List<String> splits) {
        if (splits == null || splits.isEmpty() || rps == null) {
            return;
        }
        String currId = splits.removeFirst();
        String currentBeschreibung = "??";
        RichtpreisPosition rpCurrent = null;
        for (RichtpreisPosition rp : rps) {
            if (StringUtil.compare(removeKodexPrefix(rp.getId()), currId, true) != 0) {
                continue;
            }
            rpCurrent = rp;
            Position.Beschreibung bDe = LanguageStringUtil.retrieveBeschreibung(rp.getBeschreibung(), "de");
            if (bDe != null && bDe.getKurztext() != null && !bDe.getKurztext().trim().isEmpty()) {
                currentBeschreibung = bDe.getKurztext().trim();
            } else {
                Position.Beschreibung bIt = LanguageStringUtil.retrieveBeschreibung(rp.getBeschreibung(), "it");
                if (bIt != null && bIt.getKurztext() != null && !bIt.getKurztext().trim().isEmpty()) {
                    currentBeschreibung = bIt.getKurztext().trim();
                } else {
                    currentBeschreibung = "????";
                }
            }
            break;
        }
        beschs.add(currentBeschreibung);
        addKodexBeschreibung(beschs, rpCurrent == null ? null : rpCurrent.getRichtpreis(), splits);
    }
    /**
     * Creates one workbook per collected company, keyed by "name (tax number)". The first two rows
     * receive the name and tax number, and the rows from index 3 on get one line per code entry,
     * in code order.
     */
    public static Map<String, XSSFWorkbook> createExportPreiserhebung(RichtpreisVerzeichnis rpv, String kodexPrefix, boolean alsoIgnored) throws IOException {
        Map<String, XSSFWorkbook> workbookForUnternehmen = new HashMap<>();
        Map<Unternehmen, List<KodexWithPreiserhebung>> handledUnternehmenMitKodexen = new HashMap<>();
        addEasyUnternehmen(kodexPrefix, alsoIgnored, handledUnternehmenMitKodexen, null, rpv.getRichtpreis());
        // Each company gets its own template instance, loaded anew from the classpath, so the
        // workbooks share no rows.
        for (Unternehmen u : handledUnternehmenMitKodexen.keySet()) {
            URL url = Resources.class.getResource("/easy/easy-template-preiserhebung-v2-2026-04.xlsx");
            XSSFWorkbook workbook = new XSSFWorkbook(Objects.requireNonNull(url).openStream());
            // The key puts the tax number in parentheses, for example "Name (123)"; with an empty
            // tax number it ends in " ()".
            workbookForUnternehmen.put(u.name + " (" + u.steuernummer + ")", workbook);
            XSSFSheet sheet0 = workbook.getSheetAt(0);
            // Unternehmen und passende Kodexe raufschreiben
            SimpleIntegerProperty nextRow = new SimpleIntegerProperty(0);
            // Rows 0 and 1 must exist in the template and have a first cell, because getRow and
            // getCell are used here without creating anything.
            XSSFRow row = sheet0.getRow(nextRow.get());
            row.getCell(0).setCellValue(u.name);
            nextRow.set(nextRow.get() + 1);
            row = sheet0.getRow(nextRow.get());
            row.getCell(0).setCellValue(u.steuernummer);
            nextRow.set(nextRow.get() + 2);
            // Recreates rows 4 and 5 as empty rows, so only row 3 remains as the template line
            // that each code entry copies downward.
            sheet0.createRow(nextRow.get() + 2); // nachfolgende Reihen schon vorbereiten
            sheet0.createRow(nextRow.get() + 1);

            List<KodexWithPreiserhebung> kodexeWithErh = handledUnternehmenMitKodexen.get(u);
            // Sorts the stored list in place by code; the map keeps this sorted list.
            Collections.sort(kodexeWithErh); // Sortieren

            for (KodexWithPreiserhebung kp : kodexeWithErh) {
                if (kp.preiserhebungen() != null) {
                    // An entry whose surveys are all marked to ignore is skipped unless
                    // alsoIgnored is set.
                    boolean allIgnorieren = true;
                    for (Preiserhebung pe : kp.preiserhebungen()) {
                        if (!pe.isIgnorieren()) {
                            allIgnorieren = false;
                            break;
                        }
                    }
                    if (allIgnorieren && !alsoIgnored) {
                        continue;
                    }
                }
                // Copies the current template row one row down before filling it, so the next
                // entry again finds the formatted line below.
                sheet0.copyRows(nextRow.get(), nextRow.get(), nextRow.get() + 1, new CellCopyPolicy());
                row = sheet0.getRow(nextRow.get());
                row.createCell(0).setCellValue(kp.kodex);
                // Beschreibungen sammeln
                boolean avoid_B_G = true;
                if (avoid_B_G) {
                    row.createCell(1).setBlank();
                    row.createCell(2).setBlank();
                    row.createCell(3).setBlank();
                    row.createCell(4).setBlank();
                    row.createCell(5).setBlank();
                    row.createCell(6).setBlank();
                } else {
                    List<String> beschs = getBeschreibungenFor(kp.kodex, rpv);
                    while (beschs.size() < 5) {
                        beschs.add("");
                    }
                    int col = 1;
                    for (String besch : beschs) {
                        row.createCell(col).setCellValue(besch);
                        col++;
                    }
                    // Masseinheit nur bei 1x Preiserhebung automatisieren
                    if (kp.preiserhebungen().size() == 1 && kp.preiserhebungen().getFirst().getMasseinheit() != null) {
                        Masseinheit.Beschreibung meDe = LanguageStringUtil.retrieveMasseinheitBeschreibung(kp.preiserhebungen().getFirst().getMasseinheit().getBeschreibung(), "de");
                        if (meDe != null && meDe.getValue() != null && !meDe.getValue().trim().isEmpty()) {
                            row.createCell(6).setCellValue(meDe.getValue().trim());
                        } else {
                            Masseinheit.Beschreibung meIt = LanguageStringUtil.retrieveMasseinheitBeschreibung(kp.preiserhebungen().getFirst().getMasseinheit().getBeschreibung(), "it");
                            if (meIt != null && meIt.getValue() != null && !meIt.getValue().trim().isEmpty()) {
                                row.createCell(6).setCellValue(meIt.getValue().trim());
                            }
                        }
                    }
                }
                boolean withDelta = true;
                BigDecimal bdEP = BigDecimal.ZERO;
                // Column J gets the sum of the survey prices returned by
                // PreisanalyseUtil.getPreiserhebung with the withDelta flag set, with null results
                // left out; a sum of exactly 0 leaves the cell unwritten.
                for (Preiserhebung pe : kp.preiserhebungen()) {
                    BigDecimal bd = PreisanalyseUtil.getPreiserhebung(pe, withDelta, alsoIgnored);
                    if (bd != null) {
                        bdEP = bdEP.add(bd);
                    }
                }
                if (bdEP != null && bdEP.compareTo(BigDecimal.ZERO) != 0) {
                    row.createCell(9).setCellValue(bdEP.doubleValue());
                }
                if (!withDelta) {
                    throw new RuntimeException("No Delta allowed");
                }
                // Column M carries the survey's own code only for single-survey entries; entries
                // with several surveys leave it empty.
                if (kp.preiserhebungen().size() == 1 && kp.preiserhebungen().getFirst().getKodex() != null) {
                    row.createCell(12).setCellValue(kp.preiserhebungen().getFirst().getKodex());
                }
                nextRow.set(nextRow.get() + 1);
            }
            // Recreates the row after the last entry, which holds the last copied template line,
            // as an empty row before formulas are evaluated.
            sheet0.createRow(nextRow.get()); // letzte Reihe neu anlegen
            XSSFFormulaEvaluator.evaluateAllFormulaCells(workbook);
        }

        return workbookForUnternehmen;
    }

}
