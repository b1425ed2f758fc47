/*
 * Imports a PriMus measurement workbook: ArchVisionImporter reads the rows of the first sheet into
 * lines, and each line's tariffa code groups it into one LeistungPosition per code. The first line
 * of a code fills the position's id, new-price flag, short texts, unit price and unit; each later
 * line must repeat the same unit price and only adds its Masse. The positions are then completed
 * with empty parents that ExcelRpv reports missing and sorted, because the map yields them in no
 * useful order.
 */
package eu.beltelix.myava.util.excel;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.StringUtil;
import eu.beltelix.myava.util.bim.archvision.ArchVisionImporter;
import eu.beltelix.myava.util.bim.archvision.ArchVisionLine;
import eu.beltelix.myava.util.rpv.ExcelRpv;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Import PriMus file via poi.
 */
public class PriMusImporter {

    private static final Logger LOGGER = Logger.getLogger(PriMusImporter.class.getName());

    static {
        try {
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (SecurityException e) {
            // ignore
        }
    }

    /**
     * Wraps any failure to read the workbook; the failure's message is logged before it is thrown.
     */
    public static class PriMusException extends Exception {

        public PriMusException(Exception e) {
            super(e);
        }
    }

    public static List<LeistungPosition> getLeistungen(File f, String languages) throws Exception {
        return getLeistungen(new FileInputStream(f), languages);
    }

    /**
     * Without a language order, the Italian-first order "IT§DE" is assumed.
     */
    public static List<LeistungPosition> getLeistungen(InputStream is) throws Exception {
        return getLeistungen(is, "IT§DE");
    }

    public static List<LeistungPosition> getLeistungen(InputStream is, String languages) throws PriMusException {
        XSSFWorkbook workbook;
        try {
            workbook = ExcelUtil.readExcel(is);
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            throw new PriMusException(e);
        }

        // Only the first sheet is read.
        XSSFSheet sheetMisurazioni = workbook.getSheetAt(0);
        FormulaEvaluator formulaEvaluator = workbook.getCreationHelper().createFormulaEvaluator();

        List<ArchVisionLine> list = ArchVisionImporter.importMassen(sheetMisurazioni, formulaEvaluator, 1);

        Map<String, LeistungPosition> mapLeistungen = new HashMap<>();

        for (ArchVisionLine aLine : list) {
            // Asterisks at either end mark a new price and are removed, so "*A.01*" becomes "A.01"
            // with neupreis set.
            String kodex = aLine.tariffa.trim();
            // kodex can end with *
            boolean neupreis = false;
            while (kodex.endsWith("*")) {
                kodex = kodex.substring(0, kodex.length() - 1);
                neupreis = true;
            }
            // kodex can start with *
            while (kodex.startsWith("*")) {
                kodex = kodex.substring(1);
                neupreis = true;
            }
            LeistungPosition lp;
            // Lines with a known code reuse its position; a unit price that differs from the one
            // stored for the first line aborts the import with a RuntimeException.
            if (mapLeistungen.containsKey(kodex)) {
                lp = mapLeistungen.get(kodex);
                if (BigDecimalUtil.compare(lp.getEinheitspreis(), aLine.prezzoUnitario) != 0) {
                    throw new RuntimeException("Mismatch PrezzoUnitario " + lp.getEinheitspreis() + " vs. " + aLine.prezzoUnitario + " for " + aLine.tariffa);
                }
            } else {
                lp = new LeistungPosition();
                mapLeistungen.put(kodex, lp);

                lp.setId(kodex);
                // Only the first line of a code decides the new-price flag; asterisks on later
                // lines have no effect.
                if (neupreis) {
                    lp.setNeupreis(neupreis);
                }
                lp.setTyp(LeistungTyp.NACH_MASS);

                if (aLine.articolo != null) {
                    Position.Beschreibung lsDe = LanguageStringUtil.retrieveOrInitBeschreibung(lp.getBeschreibung(), "de");
                    Position.Beschreibung lsIt = LanguageStringUtil.retrieveOrInitBeschreibung(lp.getBeschreibung(), "it");
                    String s = aLine.articolo;
                    // A text with "§" holds both languages: with "DE§IT" the first part is German
                    // and the second Italian, and any other value reads them the other way round;
                    // parts after the second are ignored. If splitting leaves one part, as for
                    // "text§", the whole text including "§" goes to both; if it leaves none, as
                    // for "§", no short text is set.
                    if (s.contains("§")) {
                        String[] ss = s.split("§");
                        if (ss.length > 1) {
                            if ("DE§IT".equals(languages)) {
                                lsDe.setKurztext(StringUtil.replaceAnyLineBreak(ss[0]));
                                lsIt.setKurztext(StringUtil.replaceAnyLineBreak(ss[1]));
                            } else {
                                lsDe.setKurztext(StringUtil.replaceAnyLineBreak(ss[1]));
                                lsIt.setKurztext(StringUtil.replaceAnyLineBreak(ss[0]));
                            }
                        } else if (ss.length == 1) {
                            lsDe.setKurztext(StringUtil.replaceAnyLineBreak(s));
                            lsIt.setKurztext(StringUtil.replaceAnyLineBreak(s));
                        }
                    } else {
                        lsDe.setKurztext(StringUtil.replaceAnyLineBreak(s));
                        lsIt.setKurztext(StringUtil.replaceAnyLineBreak(s));
                    }
                }

                ArchVisionImporter.updateEinheitspreis(lp, aLine);
                ArchVisionImporter.updateMasseinheit(lp, aLine, languages);
            }

            // Every line, first or not, adds its own Masse to the position.
            Masse masse = ArchVisionImporter.getMasse(aLine);
            lp.getMasse().add(masse);
        }

        List<LeistungPosition> leistungen = new ArrayList<>();
        for (String kodex : mapLeistungen.keySet()) {
            LeistungPosition lp = mapLeistungen.get(kodex);
            leistungen.add(lp);
        }
        List<String> missing = ExcelRpv.getMissingParentKodexes(leistungen);
        for (String s : missing) {
            LeistungPosition lp = new LeistungPosition();
            lp.setId(s);
            leistungen.add(lp);
        }
        ExcelRpv.sortPositionen(leistungen);

        return leistungen;
    }

}
