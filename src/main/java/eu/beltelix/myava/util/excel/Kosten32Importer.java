/*
 * Reads a cost-estimate workbook that must hold exactly two sheets and turns the rows of its
 * second sheet into LeistungPosition objects with their Masse entries. getLeistungen walks the
 * rows once and keeps as loop state the current position, a pending Masse, the quantity from the
 * code row and the current section name. A row with a code starts a new position, while rows
 * without a code add measurement descriptions, numeric measurements or section markers to the
 * current one. fixOrCheckMasse closes each position before the next one starts and after the last
 * row. getTeilabschnittId shares one name-to-group map across the whole run, and that map is
 * returned alongside the positions.
 */
package eu.beltelix.myava.util.excel;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.ExpressionUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.PositionUtil;
import eu.beltelix.myava.util.StringUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import eu.beltelix.myava.util.rpv.ExcelRpv;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class Kosten32Importer {

    private static final Logger LOGGER = Logger.getLogger(Kosten32Importer.class.getName());

    static {
        // Log output also goes to the shared log file when one is configured; a SecurityException
        // from adding the handler leaves the logger with its default handlers.
        try {
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (SecurityException e) {
            // ignore
        }
    }

    /**
     * Zero-based column indexes of the data sheet; the Beschreibung column holds text on
     * description rows but a number on measurement rows, and a text row that has a Gesamtpreis
     * value is ignored.
     */
    static final int COLUMN_NR = 0;
    static final int COLUMN_KODEX = 1;
    static final int COLUMN_BESCHREIBUNG = 2;
    static final int COLUMN_MASSEINHEIT = 3;
    static final int COLUMN_MENGE = 4;
    static final int COLUMN_EINHEITSPREIS = 5;
    static final int COLUMN_GESAMTPREIS = 6;

    /**
     * Shared by all imports and built around an empty Project; in this class it is used only as
     * the context PositionUtil.getMasse needs to total the Masse entries of a position.
     */
    static final ProjectCache projectCache = new ProjectCache(new Project());

    /**
     * Normalises a code: trims it, strips every trailing ".00" and turns each space into a dot, so
     * "A 01.00.00" becomes "A 01" and then "A.01"; null stays null.
     */
    static String fixKodex(String kodex) {
        if (kodex != null) {
            kodex = kodex.trim();
            while (kodex.endsWith(".00")) {
                kodex = kodex.substring(0, kodex.length() - 3);
            }
            kodex = kodex.replaceAll(" ", ".");
        }
        return kodex;
    }

    /**
     * Finishes the previous position once its rows are done: if the code row gave a quantity and
     * no Masse rows followed, that quantity becomes a single Masse in the current section; if
     * Masse rows exist, their total must equal the quantity under BigDecimalUtil.compare or the
     * import stops with a RuntimeException. Without a previous position or quantity nothing
     * happens.
     */
    private static void fixOrCheckMasse(LeistungPosition lastLP, BigDecimal lastMenge, String lastTeilabschnitt, Map<String, Gruppe.Wert> gruppen) {
        if (lastLP != null) {
            if (lastMenge != null) {
                if (lastLP.getMasse().isEmpty()) {
                    Masse m = new Masse();
                    m.setTeilabschnitt(getTeilabschnittId(gruppen, lastTeilabschnitt));
                    m.setF(lastMenge.toPlainString());
                    lastLP.getMasse().add(m);
                } else {
                    BigDecimal bd = PositionUtil.getMasse(lastLP, projectCache);
                    if (BigDecimalUtil.compare(bd, lastMenge) != 0) {
                        throw new RuntimeException("Mismatch Menge for " + lastLP.getId() + ": " + bd + " vs. " + lastMenge);
                    }
                }
            }
        }
    }

    /**
     * Maps a section name to a group id: blank or null names give null, and the first use of a
     * trimmed name creates a Gruppe.Wert with a random UUID that later uses of the same name
     * reuse, so all Masse entries of one section point to one group.
     */
    private static String getTeilabschnittId(Map<String, Gruppe.Wert> gruppen, String teilabschnitt) {
        String teilabschnittId = null;
        if (teilabschnitt != null && !teilabschnitt.trim().isEmpty()) {
            teilabschnitt = teilabschnitt.trim();
            if (gruppen.containsKey(teilabschnitt)) {
                teilabschnittId = gruppen.get(teilabschnitt).getId();
            } else {
                Gruppe.Wert w = new Gruppe.Wert();
                w.setId(UUID.randomUUID().toString());
                w.setName(teilabschnitt);
                gruppen.put(teilabschnitt, w);
                teilabschnittId = w.getId();
            }
        }
        return teilabschnittId;
    }

    /**
     * Pairs the imported positions with the section groups, keyed by name, whose ids the Masse
     * teilabschnitt fields refer to.
     */
    public static record LeitungenWithGruppen(List<LeistungPosition> leistungen, Map<String, Gruppe.Wert> gruppen) {
    }

    /**
     * A workbook without exactly two sheets only logs a warning, so the result then holds no rows
     * from the file.
     */
    public static LeitungenWithGruppen getLeistungen(File f) throws IOException {
        List<LeistungPosition> lps = new ArrayList<>();
        Map<String, Gruppe.Wert> gruppen = new HashMap<>();
        try (XSSFWorkbook workbook = ExcelUtil.readExcel(f)) {
            List<String> sheets = ExcelUtil.getExcelSheets(workbook);
            if (sheets.size() == 2) {
                int sheetIndex = 1;

                // Passed to each numeric read so that cells holding formulas are read through
                // their evaluated values.
                FormulaEvaluator formulaEvaluator = workbook.getCreationHelper().createFormulaEvaluator();

                XSSFSheet sheet = workbook.getSheetAt(sheetIndex);

                int startRow = 0;
                boolean dataStarted = false;
                // State carried between rows: the position later rows belong to, a Masse whose
                // description row waits for its number, the quantity from the code row, and the
                // section name most recently marked with "!".
                LeistungPosition lastLP = null;
                Masse lastMasse = null;
                BigDecimal lastMenge = null;
                String lastTeilabschnitt = null;
                for (int row = startRow; row <= sheet.getLastRowNum(); row++) {
                    // Rows are skipped until the first one with a value in the Nr column; that row
                    // is treated as the header and is itself not imported.
                    if (!dataStarted) {
                        String snr = ExcelUtil.getStringValue(sheet, row, COLUMN_NR);
                        if (snr != null && !snr.trim().isEmpty()) {
                            dataStarted = true;
                        }
                    } else {
                        String kodex = ExcelUtil.getStringValue(sheet, row, COLUMN_KODEX);
                        kodex = fixKodex(kodex);
                        // A row without a code belongs to the current position.
                        if (kodex == null || kodex.trim().isEmpty()) {
                            // A number in the Beschreibung column is a measurement: it completes
                            // the Masse opened by the preceding description row, or otherwise
                            // becomes a new Masse without description, which requires a current
                            // position.
                            Double m = ExcelUtil.getNumericValue(sheet, row, COLUMN_BESCHREIBUNG, formulaEvaluator);
                            if (m != null) {
                                BigDecimal bdM = BigDecimal.valueOf(m);
                                if (lastMasse == null) {
                                    lastMasse = new Masse();
                                    lastMasse.setTeilabschnitt(getTeilabschnittId(gruppen, lastTeilabschnitt));
                                    assert lastLP != null;
                                    lastLP.getMasse().add(lastMasse);
                                } else {
                                    // The section is set again here so that a "!" marker placed
                                    // between a description and its number still applies.
                                    lastMasse.setTeilabschnitt(getTeilabschnittId(gruppen, lastTeilabschnitt));
                                }

                                // The cell formula is kept as the Masse expression only when
                                // ExpressionUtil evaluates it to the cell's value, for example a
                                // formula 2*3.5 shown as 7; if it cannot be evaluated or gives
                                // another number, the plain value such as "7" is stored.
                                String sFormula = ExcelUtil.getNumericFormula(sheet, row, COLUMN_BESCHREIBUNG);
                                BigDecimal bdFormula = ExpressionUtil.eval(sFormula);
                                if (bdFormula == null) {
                                    lastMasse.setF(bdM.toPlainString());
                                } else if (BigDecimalUtil.compare(bdM, bdFormula) == 0) {
                                    lastMasse.setF(sFormula);
                                } else {
                                    lastMasse.setF(bdM.toPlainString());
                                }

                                // Each number closes the pending Masse, so a further number row
                                // starts a fresh Masse.
                                lastMasse = null;
                            } else {
                                String sBesch = ExcelUtil.getStringValue(sheet, row, COLUMN_BESCHREIBUNG);
                                if (sBesch != null && !sBesch.trim().isEmpty()) {
                                    Double betrag = ExcelUtil.getNumericValue(sheet, row, COLUMN_GESAMTPREIS, formulaEvaluator);
                                    if (betrag == null) {
                                        sBesch = sBesch.trim();
                                        // Text starting with a single "!" names the section for
                                        // the following Masse rows, the "!" included; lines
                                        // starting with "!!" and a lone "!" are ignored.
                                        if (sBesch.startsWith("!")) {
                                            if (sBesch.startsWith("!!") || sBesch.equals("!")) {
                                            } else {
                                                lastTeilabschnitt = sBesch;
                                            }
                                        } else {
                                            // Descriptions before the first position have nothing
                                            // to attach to and are dropped.
                                            if (lastLP == null) {
                                                continue;
                                            }
                                            // Other text opens a Masse with the same description
                                            // in German and Italian; a following number row fills
                                            // in its value.
                                            Masse masse = new Masse();
                                            masse.setTeilabschnitt(getTeilabschnittId(gruppen, lastTeilabschnitt));
                                            lastLP.getMasse().add(masse);
                                            LanguageString ls;
                                            ls = LanguageStringUtil.retrieveOrInitLanguageString(masse.getBeschreibung(), "de");
                                            ls.setValue(sBesch);
                                            ls = LanguageStringUtil.retrieveOrInitLanguageString(masse.getBeschreibung(), "it");
                                            ls.setValue(sBesch);
                                            lastMasse = masse;
                                        }
                                    }
                                }
                            }
                        } else {
                            // A code row closes the previous position first, since the pending
                            // quantity and section belong only to that position.
                            lastMasse = null;

                            // Kodex
                            // check previous
                            fixOrCheckMasse(lastLP, lastMenge, lastTeilabschnitt, gruppen);
                            lastMenge = null;
                            lastTeilabschnitt = null;

                            kodex = kodex.trim();

                            // Kodex
                            LeistungPosition lp = new LeistungPosition();
                            lastLP = lp;
                            lps.add(lp);
                            // A leading "*" sets the new-price flag, and a "+" or "-" after it is
                            // dropped from the id as well, so "*-A.01" becomes id "A.01" with
                            // neupreis set.
                            if (kodex.startsWith("*")) {
                                kodex = kodex.substring(1);
                                lp.setNeupreis(true);
                            }
                            if (kodex.startsWith("-") || kodex.startsWith("+")) {
                                kodex = kodex.substring(1);
                            }
                            LOGGER.info("Kodex: " + kodex);
                            lp.setId(kodex);

                            String besch = ExcelUtil.getStringValue(sheet, row, COLUMN_BESCHREIBUNG);
                            String me = ExcelUtil.getStringValue(sheet, row, COLUMN_MASSEINHEIT);
                            Double menge = ExcelUtil.getNumericValue(sheet, row, COLUMN_MENGE, formulaEvaluator);
                            Double ep = ExcelUtil.getNumericValue(sheet, row, COLUMN_EINHEITSPREIS, formulaEvaluator);

                            if (besch != null && !besch.trim().isEmpty()) {
                                besch = besch.trim();
                                // Line breaks in the short text are replaced by spaces, and the
                                // same text is used for German and Italian.
                                besch = StringUtil.replaceAnyLineBreak(besch, " ");
                                Position.Beschreibung pbDe = LanguageStringUtil.retrieveOrInitBeschreibung(lp.getBeschreibung(), "de");
                                pbDe.setKurztext(besch);
                                Position.Beschreibung pbIt = LanguageStringUtil.retrieveOrInitBeschreibung(lp.getBeschreibung(), "it");
                                pbIt.setKurztext(besch);
                            }

                            if (me != null && !me.trim().isEmpty()) {
                                me = me.trim();
                                if (lp.getMasseinheit() == null) {
                                    lp.setMasseinheit(new Masseinheit());
                                }
                                Masseinheit.Beschreibung meDe = LanguageStringUtil.retrieveOrInitMasseinheitBeschreibung(lp.getMasseinheit().getBeschreibung(), "de");
                                meDe.setValue(me);
                                Masseinheit.Beschreibung meIt = LanguageStringUtil.retrieveOrInitMasseinheitBeschreibung(lp.getMasseinheit().getBeschreibung(), "it");
                                meIt.setValue(me);
                            }

                            // The quantity is not stored on the position; it is kept, rounded to
                            // two places, for the check in fixOrCheckMasse.
                            if (menge != null) {
                                lastMenge = BigDecimalUtil.round2(new BigDecimal(menge));
                            }

                            if (ep != null) {
                                lp.setEinheitspreis(BigDecimalUtil.round2(BigDecimal.valueOf(ep)));
                            }

                            // Codes starting with "SIC" get type SICHERHEIT, all others NACH_MASS.
                            if (kodex != null && kodex.startsWith("SIC")) {
                                lp.setTyp(LeistungTyp.SICHERHEIT);
                            } else {
                                lp.setTyp(LeistungTyp.NACH_MASS);
                            }
                        }
                    }
                }
                // check previous
                fixOrCheckMasse(lastLP, lastMenge, lastTeilabschnitt, gruppen);
            } else {
                LOGGER.warning("Does not contain 2 sheets");
            }
        }

        // For each parent code that ExcelRpv reports missing among the imported ids, an empty
        // placeholder position is added before the list is sorted.
        List<String> missing = ExcelRpv.getMissingParentKodexes(lps);
        for (String s : missing) {
            LeistungPosition lp = new LeistungPosition();
            lp.setId(s);
            lps.add(lp);
        }
        ExcelRpv.sortPositionen(lps);

        return new LeitungenWithGruppen(lps, gruppen);
    }

}
