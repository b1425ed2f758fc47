package eu.beltelix.myava.util.rpv;

import eu.beltelix.myava.forms.FormsManager;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.MarktpreisErhebung;
import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.Preisanalyse;
import eu.beltelix.myava.project._2017.Preiserhebung;
import eu.beltelix.myava.project._2017.RichtpreisPosition;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.TimeUtil;
import eu.beltelix.myava.util.excel.ExcelUtil;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.logging.Logger;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ExcelRpv {
    
    private static final Logger LOGGER = Logger.getLogger(ExcelRpv.class.getName());

    /**
     * Each component is a zero-based column index into the import sheet, one per value of a price
     * analysis, in the same order as the export columns.
     */
    public static record PreisanalyseImport(int letzteAenderung, int typ, int kategorie, int kodex, int beschreibungDe,
            int beschreibungIt, int bemerkung, int einheitspreis, int einheitspreisDelta, int masse, int einheitDe,
            int einheitIt, int sicherheit, int allgemeinspesen, int unternehmergewinn) {
    };

    /**
     * One export entry may carry several analyses. Each produces its own row, and each row repeats
     * the same composedId and cell options.
     */
    public static record PreisanalyseExport(String composedId, List<Preisanalyse> preisanalyses,
            FormsManager.ExcelDataCell.Options options) {
    };

    public static record MarktpreisErhebungExport(String composedId, MarktpreisErhebung marktpreisErhebung,
            FormsManager.ExcelDataCell.Options options) {
    };

    /**
     * Builds a single sheet named "Export". The order of headers and dataFormats must match the
     * order of cells added to each row below; adding or moving a column means changing all three
     * in step.
     */
    public static XSSFWorkbook exportPreisanalysen(List<PreisanalyseExport> listPreisanalysen) {
        List<String> headers = new ArrayList<>();
        List<FormsManager.ExcelDataFormat> dataFormats = new ArrayList<>();
        ResourceBundle resourceBundlePreisanalyse = ResourceBundle.getBundle("eu/beltelix/myava/PreisanalyseLayout");
        headers.add("ID");
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(resourceBundlePreisanalyse.getString("tbl.column.letzteAenderung"));
        dataFormats.add(FormsManager.ExcelDataFormat.DATE);
        headers.add(resourceBundlePreisanalyse.getString("tbl.column.typ"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(resourceBundlePreisanalyse.getString("tbl.column.kategorie"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(resourceBundlePreisanalyse.getString("tbl.column.kodex"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(resourceBundlePreisanalyse.getString("tbl.column.beschreibungDe"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(resourceBundlePreisanalyse.getString("tbl.column.beschreibungIt"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(resourceBundlePreisanalyse.getString("tbl.column.bemerkung"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(resourceBundlePreisanalyse.getString("tbl.column.einheitspreis"));
        dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
        headers.add(resourceBundlePreisanalyse.getString("tbl.column.einheitspreisDelta"));
        dataFormats.add(FormsManager.ExcelDataFormat.PERCENTAGE);
        headers.add(resourceBundlePreisanalyse.getString("tbl.column.masse"));
        dataFormats.add(FormsManager.ExcelDataFormat.NUMBER);
        headers.add(resourceBundlePreisanalyse.getString("tbl.column.masseinheitDe"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(resourceBundlePreisanalyse.getString("tbl.column.masseinheitIt"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(resourceBundlePreisanalyse.getString("tbl.column.sicherheit"));
        dataFormats.add(FormsManager.ExcelDataFormat.PERCENTAGE);
        headers.add(resourceBundlePreisanalyse.getString("tbl.column.allgemeinspesen"));
        dataFormats.add(FormsManager.ExcelDataFormat.PERCENTAGE);
        headers.add(resourceBundlePreisanalyse.getString("tbl.column.unternehmergewinn"));
        dataFormats.add(FormsManager.ExcelDataFormat.PERCENTAGE);
        // data
        List<List<FormsManager.ExcelDataCell>> data = new ArrayList<>();
        // An empty input list still yields a workbook, with a header row only.
        for (PreisanalyseExport pae : listPreisanalysen) {
            for (Preisanalyse pa : pae.preisanalyses()) {
                List<FormsManager.ExcelDataCell> datai = new ArrayList<>();
                data.add(datai);
                datai.add(new FormsManager.ExcelDataCell(pae.composedId(), pae.options()));
                datai.add(new FormsManager.ExcelDataCell(TimeUtil.asDate(pa.getLetzteAenderung()), pae.options()));
                String sTyp = pa.getTyp();
                // A blank or missing type is written as "Materialien", so the export never leaves
                // the type column empty.
                if (sTyp == null || sTyp.trim().isEmpty()) {
                    sTyp = "Materialien";
                }
                datai.add(new FormsManager.ExcelDataCell(sTyp, pae.options()));
                datai.add(new FormsManager.ExcelDataCell(pa.getKategorie(), pae.options()));
                datai.add(new FormsManager.ExcelDataCell(pa.getKodex(), pae.options()));
                // A missing German or Italian description gives an empty cell, not an error.
                LanguageString bDe = LanguageStringUtil.retrieveLanguageString(pa.getBeschreibung(), "de");
                datai.add(new FormsManager.ExcelDataCell(bDe != null ? bDe.getValue() : null, pae.options()));
                LanguageString bIt = LanguageStringUtil.retrieveLanguageString(pa.getBeschreibung(), "it");
                datai.add(new FormsManager.ExcelDataCell(bIt != null ? bIt.getValue() : null, pae.options()));
                datai.add(new FormsManager.ExcelDataCell(pa.getBemerkung(), pae.options()));
                datai.add(new FormsManager.ExcelDataCell(pa.getEinheitspreis(), pae.options()));
                // Delta and the surcharge values go through getPercentage so they fit the
                // PERCENTAGE column format set above.
                datai.add(new FormsManager.ExcelDataCell(BigDecimalUtil.getPercentage(pa.getEinheitspreisDelta()), pae.options()));
                // Quantity is stored as an expression and is written as its evaluated number so
                // the NUMBER format applies.
                datai.add(new FormsManager.ExcelDataCell(BigDecimalUtil.parseExpression(pa.getMasse()), pae.options()));
                String meDe = null;
                String meIt = null;
                // Without a unit of measure, both unit cells stay empty.
                if (pa.getMasseinheit() != null) {
                    Masseinheit.Beschreibung meBde = LanguageStringUtil.retrieveMasseinheitBeschreibung(pa.getMasseinheit().getBeschreibung(), "de");
                    if (meBde != null) meDe = meBde.getValue();
                    Masseinheit.Beschreibung meBit = LanguageStringUtil.retrieveMasseinheitBeschreibung(pa.getMasseinheit().getBeschreibung(), "it");
                    if (meBit != null) meIt = meBit.getValue();
                }
                datai.add(new FormsManager.ExcelDataCell(meDe, pae.options()));
                datai.add(new FormsManager.ExcelDataCell(meIt, pae.options()));
                datai.add(new FormsManager.ExcelDataCell(BigDecimalUtil.getPercentage(pa.getSicherheit()), pae.options()));
                datai.add(new FormsManager.ExcelDataCell(BigDecimalUtil.getPercentage(pa.getAllgemeinspesen()), pae.options()));
                datai.add(new FormsManager.ExcelDataCell(BigDecimalUtil.getPercentage(pa.getUnternehmergewinn()), pae.options()));
            }
        }
        XSSFWorkbook workbook = new XSSFWorkbook();
        FormsManager.exportTable0(workbook, "Export", headers, dataFormats, data);
        return workbook;
    }

    /**
     * Builds a sheet in the same way as exportPreisanalysen, with one row per Preiserhebung. Here
     * too, headers, formats and row cells must stay in the same order.
     */
    public static XSSFWorkbook exportMarktpreisErhebungen(List<MarktpreisErhebungExport> listMarktpreisErhebungen) {
        List<String> headers = new ArrayList<>();
        List<FormsManager.ExcelDataFormat> dataFormats = new ArrayList<>();
        ResourceBundle resourceBundleMarktpreisErhebung = ResourceBundle.getBundle("eu/beltelix/myava/MarktpreisErhebungLayout");
        headers.add("ID");
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(resourceBundleMarktpreisErhebung.getString("tbl.column.letzteAenderung"));
        dataFormats.add(FormsManager.ExcelDataFormat.DATE);
        headers.add(resourceBundleMarktpreisErhebung.getString("tbl.column.gruppe"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(resourceBundleMarktpreisErhebung.getString("tbl.column.unternehmen"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(resourceBundleMarktpreisErhebung.getString("tbl.column.steuernummer"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(resourceBundleMarktpreisErhebung.getString("tbl.column.kodex"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(resourceBundleMarktpreisErhebung.getString("tbl.column.version"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(resourceBundleMarktpreisErhebung.getString("tbl.column.beschreibungDe"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(resourceBundleMarktpreisErhebung.getString("tbl.column.beschreibungIt"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(resourceBundleMarktpreisErhebung.getString("tbl.column.einheitspreis"));
        dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
        headers.add(resourceBundleMarktpreisErhebung.getString("tbl.column.masseinheitDe"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(resourceBundleMarktpreisErhebung.getString("tbl.column.masseinheitIt"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(resourceBundleMarktpreisErhebung.getString("tbl.column.faktor"));
        dataFormats.add(FormsManager.ExcelDataFormat.NUMBER);
        headers.add(resourceBundleMarktpreisErhebung.getString("tbl.column.einheitspreisDelta"));
        dataFormats.add(FormsManager.ExcelDataFormat.PERCENTAGE);
        headers.add(resourceBundleMarktpreisErhebung.getString("tbl.column.bemerkung"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(resourceBundleMarktpreisErhebung.getString("tbl.column.ignorieren"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(resourceBundleMarktpreisErhebung.getString("tbl.column.sicherheit"));
        dataFormats.add(FormsManager.ExcelDataFormat.PERCENTAGE);
        headers.add(resourceBundleMarktpreisErhebung.getString("tbl.column.allgemeinspesen"));
        dataFormats.add(FormsManager.ExcelDataFormat.PERCENTAGE);
        headers.add(resourceBundleMarktpreisErhebung.getString("tbl.column.unternehmergewinn"));
        dataFormats.add(FormsManager.ExcelDataFormat.PERCENTAGE);
        // data
        List<List<FormsManager.ExcelDataCell>> data = new ArrayList<>();
        for (MarktpreisErhebungExport pae : listMarktpreisErhebungen) {
            MarktpreisErhebung mpe = pae.marktpreisErhebung();
            // The Sicherheit, Allgemeinspesen and Unternehmergewinn values belong to the enclosing
            // MarktpreisErhebung, so every survey row of one entry repeats the same three values.
            for (Preiserhebung pe : mpe.getPreiserhebung()) {
                List<FormsManager.ExcelDataCell> datai = new ArrayList<>();
                data.add(datai);
                datai.add(new FormsManager.ExcelDataCell(pae.composedId(), pae.options()));
                datai.add(new FormsManager.ExcelDataCell(TimeUtil.asDate(pe.getLetzteAenderung()), pae.options()));
                datai.add(new FormsManager.ExcelDataCell(pe.getGruppe(), pae.options()));
                datai.add(new FormsManager.ExcelDataCell(pe.getUnternehmen(), pae.options()));
                datai.add(new FormsManager.ExcelDataCell(pe.getUnternehmenSteuernummer(), pae.options()));
                datai.add(new FormsManager.ExcelDataCell(pe.getKodex(), pae.options()));
                datai.add(new FormsManager.ExcelDataCell(pe.getVersion(), pae.options()));
                LanguageString bDe = LanguageStringUtil.retrieveLanguageString(pe.getBeschreibung(), "de");
                datai.add(new FormsManager.ExcelDataCell(bDe != null ? bDe.getValue() : null, pae.options()));
                LanguageString bIt = LanguageStringUtil.retrieveLanguageString(pe.getBeschreibung(), "it");
                datai.add(new FormsManager.ExcelDataCell(bIt != null ? bIt.getValue() : null, pae.options()));
                datai.add(new FormsManager.ExcelDataCell(pe.getEinheitspreis(), pae.options()));
                String meDe = null;
                String meIt = null;
                if (pe.getMasseinheit() != null) {
                    Masseinheit.Beschreibung meBde = LanguageStringUtil.retrieveMasseinheitBeschreibung(pe.getMasseinheit().getBeschreibung(), "de");
                    if (meBde != null) meDe = meBde.getValue();
                    Masseinheit.Beschreibung meBit = LanguageStringUtil.retrieveMasseinheitBeschreibung(pe.getMasseinheit().getBeschreibung(), "it");
                    if (meBit != null) meIt = meBit.getValue();
                }
                datai.add(new FormsManager.ExcelDataCell(meDe, pae.options()));
                datai.add(new FormsManager.ExcelDataCell(meIt, pae.options()));
                datai.add(new FormsManager.ExcelDataCell(pe.getFaktor(), pae.options()));
                datai.add(new FormsManager.ExcelDataCell(BigDecimalUtil.getPercentage(pe.getEinheitspreisDelta()), pae.options()));
                datai.add(new FormsManager.ExcelDataCell(pe.getBemerkung(), pae.options()));
                // Ignored surveys are marked with "X"; all others leave the cell empty rather than
                // holding a boolean.
                datai.add(new FormsManager.ExcelDataCell(pe.isIgnorieren() ? "X" : null, pae.options()));
                datai.add(new FormsManager.ExcelDataCell(BigDecimalUtil.getPercentage(mpe.getSicherheit()), pae.options()));
                datai.add(new FormsManager.ExcelDataCell(BigDecimalUtil.getPercentage(mpe.getAllgemeinspesen()), pae.options()));
                datai.add(new FormsManager.ExcelDataCell(BigDecimalUtil.getPercentage(mpe.getUnternehmergewinn()), pae.options()));
            }
        }
        XSSFWorkbook workbook = new XSSFWorkbook();
        FormsManager.exportTable0(workbook, "Export", headers, dataFormats, data);
        return workbook;
    }

    public static List<RichtpreisPosition> importRichtpreiseComposed(InputStream is,
            int sheetIndex, int startRow, int kodexCol, int neupreisCol, int kurzbeschreibungDeCol, int kurzbeschreibungItCol,
            int langtextDeCol, int langtextItCol, int einheitDeCol, int einheitItCol, int einheitspreisCol,
            int einheitspreisDeltaCol, PreisanalyseImport paImport) throws IOException {
        // Column indices of -1 turn off the net, AS and UG price columns, so this overload reads
        // only the gross unit price and the delta.
        return importRichtpreiseComposed(is, sheetIndex, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol,
                langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, -1, -1, -1, einheitspreisDeltaCol, paImport);
    }

    public static List<RichtpreisPosition> importRichtpreiseComposed(InputStream is,
            int sheetIndex, int startRow, int kodexCol, int neupreisCol, int kurzbeschreibungDeCol, int kurzbeschreibungItCol,
            int langtextDeCol, int langtextItCol, int einheitDeCol, int einheitItCol, int einheitspreisCol,
            int einheitspreisNettoCol, int einheitspreisASCol, int einheitspreisUGCol,
            int einheitspreisDeltaCol, PreisanalyseImport paImport) throws IOException {
        // The workbook is opened and closed here, so the returned positions must not hold on to
        // sheet or cell objects; the caller keeps ownership of the stream itself.
        try (XSSFWorkbook workbook = ExcelUtil.readExcel(is)) {
            return importRichtpreiseComposed(workbook, sheetIndex, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol,
                    langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisNettoCol,
                    einheitspreisASCol, einheitspreisUGCol, einheitspreisDeltaCol, paImport);
        }
    }

    public static List<RichtpreisPosition> importRichtpreiseComposed(XSSFWorkbook workbook,
            int sheetIndex, int startRow, int kodexCol, int neupreisCol, int kurzbeschreibungDeCol, int kurzbeschreibungItCol,
            int langtextDeCol, int langtextItCol, int einheitDeCol, int einheitItCol, int einheitspreisCol,
            int einheitspreisNettoCol, int einheitspreisASCol, int einheitspreisUGCol, int einheitspreisDeltaCol,
            PreisanalyseImport paImport) {
        // One evaluator serves every cell on the sheet, so formula cells are read as their
        // computed values, not as formula text.
        FormulaEvaluator formulaEvaluator = workbook.getCreationHelper().createFormulaEvaluator();
        XSSFSheet sheet = workbook.getSheetAt(sheetIndex);
        List<RichtpreisPosition> rpsFlat = loadRichtpreisPositionComposed(sheet, startRow, formulaEvaluator,
                kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, langtextDeCol, langtextItCol,
                einheitspreisCol, einheitspreisNettoCol, einheitspreisASCol, einheitspreisUGCol, einheitspreisDeltaCol,
                einheitDeCol, einheitItCol, paImport);
        // check for duplicate codices
        Set<String> kodexes = new HashSet<>();
        for (RichtpreisPosition rp : rpsFlat) {
            // A duplicate code aborts the entire import with an unchecked exception, and no
            // partial list is returned. Codes are compared exactly as read, so "1.1" and "1.1 "
            // count as two different codes.
            if (kodexes.contains(rp.getId())) throw new RuntimeException("Code '" + rp.getId() + "' duplicated");
            kodexes.add(rp.getId());
        }
        // check for missing higher codices
        LOGGER.info("Starting to check for missing codices");
        // This runs after the duplicate check, so the duplicate check does not cover parent codes
        // added here. The added placeholders are not checked against each other either, only
        // against the imported rows.
        List<String> missing = ExcelRpv.getMissingParentKodexes(rpsFlat);
        for (String missingKodex : missing) {
            // A missing parent gets a bare position with empty German and Italian short texts and
            // no price. The language entries exist so that later code finding "de" and "it"
            // descriptions does not come up empty.
            RichtpreisPosition rp = new RichtpreisPosition();
            Position.Beschreibung bDe = new Position.Beschreibung();
            bDe.setLang("de");
            bDe.setKurztext("");
            rp.getBeschreibung().add(bDe);
            Position.Beschreibung bIt = new Position.Beschreibung();
            bIt.setLang("it");
            bIt.setKurztext("");
            rp.getBeschreibung().add(bIt);
            rp.setId(missingKodex);
            // The placeholders are appended unsorted; only the sort below puts parents before
            // their children.
            rpsFlat.add(rp);
        }
        // sort
        LOGGER.info("Sorting starts...");
        // The list is sorted in place, so the returned list is the same instance that was built
        // and extended above.
        ExcelRpv.sortPositionen(rpsFlat);
        return rpsFlat;
    }

    public static Map<String, List<Preisanalyse>> importPreisanalysen(XSSFWorkbook workbook, int sheetIndex,
            int startRow, int kodexPositionCol, ExcelRpv.PreisanalyseImport paImport) {
        FormulaEvaluator formulaEvaluator = workbook.getCreationHelper().createFormulaEvaluator();
        XSSFSheet sheet = workbook.getSheetAt(sheetIndex);
        Map<String, List<Preisanalyse>> preisanalyseImports = new HashMap<>();
        // A negative code column turns off the whole import, and an empty map is returned without
        // the sheet being read.
        if (kodexPositionCol >= 0) {
            // getLastRowNum is zero-based and inclusive, hence <=. Rows above startRow, such as
            // headers, are never read.
            for (int row = startRow; row <= sheet.getLastRowNum(); row++) {
                String composedKodexPosition = getString(sheet, row, kodexPositionCol, formulaEvaluator);
                // Rows with a blank code are skipped silently, so spacer rows in the sheet do not
                // stop the import.
                if (composedKodexPosition == null || composedKodexPosition.trim().isEmpty()) continue;
                Preisanalyse pa = ExcelRpv.loadPreisanalyse(sheet, row, formulaEvaluator, paImport);
                // A null from loadPreisanalyse also skips the row without an error, so unreadable
                // rows are dropped, not reported.
                if (pa == null) continue;
                // Several rows may share one code; each code keys a list of analyses in sheet
                // order, and neither duplicates nor a row limit are checked.
                preisanalyseImports.computeIfAbsent(composedKodexPosition, k -> new ArrayList<>()).add(pa);
            }
        }
        return preisanalyseImports;
    }

}
