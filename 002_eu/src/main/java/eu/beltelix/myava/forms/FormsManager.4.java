package eu.beltelix.myava.forms;

import eu.beltelix.myava.Language;
import eu.beltelix.myava.Resources;
import eu.beltelix.myava.beans.LeistungsverzeichnisGruppe;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.ProjectContact;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.ContactUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.LeistungPositionUtil;
import eu.beltelix.myava.util.LohnkostenanteilUtil;
import eu.beltelix.myava.util.PositionUtil;
import eu.beltelix.myava.util.PreisanalyseUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.ProjektkostenUtil;
import eu.beltelix.myava.util.StringUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import eu.beltelix.myava.util.excel.AnlageC1;
import eu.beltelix.myava.util.excel.ExcelUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Logger;
import javafx.beans.property.SimpleIntegerProperty;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.util.WorkbookUtil;
import org.apache.poi.xssf.usermodel.XSSFFormulaEvaluator;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class FormsManager {

    /**
     * getResource yields null for a missing resource. The requireNonNull calls at the point of use
     * turn that into an exception.
     */
    public static final URL FORM_ANLAGE_C_DE = Resources.class.getResource("/forms/Anlage_C1_2025_06_25v2.xlsx");
    public static final URL FORM_ANLAGE_C_IT = Resources.class.getResource("/forms/Allegato_C1_2025_06_25v2.xlsx");
    public static final URL FORM_VORLAGE_PREISANALYSE_PROVINZ = Resources.class
            .getResource("/forms/Vorlage_Preisanalyse_2021-11x.xlsx");
    private static final Logger LOGGER = Logger.getLogger(FormsManager.class.getName());

    /**
     * The three cloned sheets (nach Mass, pauschal, Sicherheit) that belong to one group value.
     */
    record GruppeSheets(XSSFSheet sheetM, XSSFSheet sheetP, XSSFSheet sheetS) {
    }

    /**
     * Fills the Anlage C1 form in German or Italian and writes it to f. With a gruppe, each group
     * value also gets its own copy of the three Leistung sheets. A template without the required
     * sheets raises a RuntimeException.
     */
    static void exportAnlageC1_0(Project proj,
                                 final String lang,
                                 final boolean withEinheitspreise,
                                 final boolean soaIgnorieren,
                                 final Gruppe gruppe,
                                 final String sperrpasswort,
                                 final File f) throws IOException {

        // A blank or whitespace-only password means no sheet protection. Any other value is used
        // trimmed.
        String sperrpasswort2 = sperrpasswort;
        if ((sperrpasswort2 == null) || sperrpasswort2.trim().isEmpty()) {
            sperrpasswort2 = null;
        } else {
            sperrpasswort2 = sperrpasswort2.trim();
        }

        XSSFWorkbook workbook;
        // Any language other than "it", including null, gets the German form.
        if ("it".equals(lang)) {
            workbook = new XSSFWorkbook(Objects.requireNonNull(FORM_ANLAGE_C_IT).openStream());
        } else {
            workbook = new XSSFWorkbook(Objects.requireNonNull(FORM_ANLAGE_C_DE).openStream());
        }
        final AnlageC1.Sheets sheets = AnlageC1.getSheets(workbook);

        final Map<Gruppe.Wert, GruppeSheets> gSheets = new HashMap<>();
        if (gruppe != null) {
            for (final Gruppe.Wert wert : gruppe.getWert()) {
                // The clones are taken here, before the template sheets below are filled, so every
                // group starts from the empty layout. cloneSheet appends at the end, so the
                // indices held in sheets stay valid. Two group values with the same name produce
                // the same sheet name, and the clone then fails.
                final XSSFSheet sheetM = workbook.cloneSheet(sheets.nachMass(), "(M) " + wert.getName());
                final XSSFSheet sheetP = workbook.cloneSheet(sheets.pauschal(), "(P) " + wert.getName());
                final XSSFSheet sheetS = workbook.cloneSheet(sheets.sicherheit(), "(S) " + wert.getName());
                gSheets.put(wert, new GruppeSheets(sheetM, sheetP, sheetS));
            }
        }

        if (sheets.angebot() == -1) {
            throw new RuntimeException("Invalid Excel");
        }

        final XSSFSheet sheet0 = workbook.getSheetAt(sheets.angebot());
        final LanguageString lsDesc = LanguageStringUtil.retrieveLanguageString(proj.getInformation().getDescription(), lang);
        String desc = null;
        if (lsDesc != null) {
            desc = lsDesc.getValue();
        }
        sheet0.getRow(2).getCell(3).setCellValue(desc);

        final List<ProjectContact> contacts = ProjectUtil.getProjectContacts(proj);
        if (ContactUtil.containsRelation(contacts, "Auftraggeber")) {
            final ProjectContact ag = ContactUtil.getContact(contacts, "Auftraggeber");
            if (ag != null && ag.getContact() != null) {
                final LanguageString tDe = LanguageStringUtil.retrieveLanguageString(ag.getContact().getAddressTown(), lang);
                if (tDe != null && tDe.getValue() != null) {
                    final String sgmeinde = tDe.getValue();
                    sheet0.getRow(5).getCell(4).setCellValue(sgmeinde);
                }
            }
        }

        final ProjektkostenUtil.ProjektkostenFixed pkf = ProjektkostenUtil.getProjektkostenFixed(proj);
        final BigDecimal bdm = pkf.betragA1NurMass;
        sheet0.getRow(9).getCell(4).setCellValue(bdm.doubleValue());
        final BigDecimal bdp = pkf.betragA1NurPauschal;
        sheet0.getRow(10).getCell(4).setCellValue(bdp.doubleValue());

        final Information information = ProjectUtil.getInformation(proj);
        // Without a CIG the template cell keeps its original content.
        if (information.getCig() != null) {
            sheet0.getRow(18).getCell(4).setCellValue(information.getCig());
        }

        ProjectCache projectCache = new ProjectCache(proj);

        if (sheets.kostenArbeitskraefte() == -1) {
            throw new RuntimeException("Invalid Excel");
        }
        final XSSFSheet sheetAK = workbook.getSheetAt(sheets.kostenArbeitskraefte());
        final List<LeistungPosition> lAll = LeistungPositionUtil.getAllLeistungPositionen(proj);
        final List<LeistungsverzeichnisGruppe> soas = LeistungPositionUtil.getLeistungsbeschreibungenSOA(lAll, projectCache);
        final Information.Lohnkostenanteil lka = ProjectUtil.getLohnkostenanteil(proj);
        // Zero-based row 11 is Excel row 12, the first data row of the Arbeitskräfte sheet.
        int row = 11;
        for (final LeistungsverzeichnisGruppe lvSOA : soas) {
            ExcelUtil.setStringValue(lvSOA.getName(), sheetAK, row, 0);
            final BigDecimal bdGesamtOhneS = lvSOA.getGesamtOhneSicherheitPreis();
            // A group without a total gets only its name, with no amount and no formula.
            if (bdGesamtOhneS != null) {
                sheetAK.getRow(row).getCell(1).setCellValue(bdGesamtOhneS.doubleValue());

                final BigDecimal anteilLohnkosten = LohnkostenanteilUtil.getDecimal(lka, lvSOA.getName());
                if (anteilLohnkosten != null) {
                    // POI rows are zero-based and Excel references are one-based, hence row + 1.
                    // For example, row 11 with a share of 35 gives "ROUND(B12*35/100,2)".
                    // toPlainString keeps exponent notation such as 3.5E+1 out of the formula.
                    sheetAK.getRow(row).getCell(2).setCellFormula("ROUND(B" + (row + 1) + "*" + anteilLohnkosten.toPlainString() + "/100,2)");
                }
            }
            row++;
        }

        // The Arbeitskräfte sheet above has already been filled from the unmodified project, so it
        // still lists the SOA groups. Only the Leistung sheets below use the copy without SOA. The
        // deep copy keeps the caller's project unchanged, and the cache is rebuilt so it reads
        // from the copy.
        if (soaIgnorieren) {
            proj = ProjectSerDes.deepCopyJAXB(proj);
            ProjectUtil.doDeleteAusschreibungSOA(proj);
            projectCache = new ProjectCache(proj);
        }

        if (!AnlageC1.isValidForNM_P_S(sheets)) {
            throw new RuntimeException("Invalid Excel");
        }

        final XSSFSheet sheetX = workbook.getSheetAt(sheets.nachMass());
        // Only the three template sheets are protected. The group clones were taken before this
        // and get no password here.
        if (sperrpasswort2 != null) {
            sheetX.protectSheet(sperrpasswort2);
        }

        final List<LeistungPosition> lAllMergedSortedTyp = projectCache.getLeistungenAllMergedAndSorted(LeistungTyp.NACH_MASS);
        final Map<LeistungPositionUtil.LeistungUID, String> lAllMergedSortedNrs = projectCache.getLeistungenAllMergedAndSortedNumbers();
        final SimpleIntegerProperty sirow = new SimpleIntegerProperty(15);
        exportAnlageC1(sheetX, sirow, lAllMergedSortedNrs, null, lAllMergedSortedTyp, withEinheitspreise, lang, false, null, null, null, null, projectCache);

        final XSSFSheet sheetX1 = workbook.getSheetAt(sheets.pauschal());
        if (sperrpasswort2 != null) {
            sheetX1.protectSheet(sperrpasswort2);
        }
        final List<LeistungPosition> lAllMergedSortedTyp1 = projectCache.getLeistungenAllMergedAndSorted(LeistungTyp.PAUSCHAL);
        final Map<LeistungPositionUtil.LeistungUID, String> lAllMergedSortedNrs1 = projectCache.getLeistungenAllMergedAndSortedNumbers();
        final SimpleIntegerProperty sirow1 = new SimpleIntegerProperty(15);
        exportAnlageC1(sheetX1, sirow1, lAllMergedSortedNrs1, null, lAllMergedSortedTyp1, withEinheitspreise, lang, false, null, null, null, null, projectCache);

        final XSSFSheet sheetX2 = workbook.getSheetAt(sheets.sicherheit());
        if (sperrpasswort2 != null) {
            sheetX2.protectSheet(sperrpasswort2);
        }
        final List<LeistungPosition> lAllMergedSortedTyp2 = projectCache.getLeistungenAllMergedAndSorted(LeistungTyp.SICHERHEIT);
        final Map<LeistungPositionUtil.LeistungUID, String> lAllMergedSortedNrs2 = projectCache.getLeistungenAllMergedAndSortedNumbers();
        // The Sicherheit sheet starts one row earlier (zero-based 14, Excel row 15) than the other
        // two sheets (15). The same offset is used for the group sheets.
        final SimpleIntegerProperty sirow2 = new SimpleIntegerProperty(14);
        exportAnlageC1(sheetX2, sirow2, lAllMergedSortedNrs2, null, lAllMergedSortedTyp2, withEinheitspreise, lang, true, null, null, null, null, projectCache);

        if (gruppe != null) {
            for (final Gruppe.Wert wert : gruppe.getWert()) {
                final GruppeSheets gs = gSheets.get(wert);

                // The flat list of priced Leistungen is passed only to the group sheets. The
                // ungrouped sheets receive null.
                final List<LeistungPosition> allLeistungen = projectCache.getLeistungenAllSorted();
                final List<LeistungPosition> allFlatleistungen = new ArrayList<>();
                addPreisLeistungenFlat(allFlatleistungen, allLeistungen, null);

                {
                    final LeistungTyp typ = LeistungTyp.NACH_MASS;
                    final XSSFSheet sheetX3 = gs.sheetM;
                    final String tabName = workbook.getSheetAt(sheets.nachMass()).getSheetName();
                    final List<LeistungPosition> lAllMergedSortedTyp3 = projectCache.getLeistungenAllMergedAndSorted(typ);
                    final Map<LeistungPositionUtil.LeistungUID, String> lAllMergedSortedNrs3 = projectCache.getLeistungenAllMergedAndSortedNumbers();
                    final SimpleIntegerProperty sirow3 = new SimpleIntegerProperty(15);
                    exportAnlageC1(sheetX3, sirow3, lAllMergedSortedNrs3, null, lAllMergedSortedTyp3, withEinheitspreise, lang, false, gruppe, wert, tabName, allFlatleistungen, projectCache);
                }
                {
                    final LeistungTyp typ = LeistungTyp.PAUSCHAL;
                    final XSSFSheet sheetX3 = gs.sheetP;
                    final String tabName = workbook.getSheetAt(sheets.pauschal()).getSheetName();
                    final List<LeistungPosition> lAllMergedSortedTyp3 = projectCache.getLeistungenAllMergedAndSorted(typ);
                    final Map<LeistungPositionUtil.LeistungUID, String> lAllMergedSortedNrs3 = projectCache.getLeistungenAllMergedAndSortedNumbers();
                    final SimpleIntegerProperty sirow3 = new SimpleIntegerProperty(15);
                    exportAnlageC1(sheetX3, sirow3, lAllMergedSortedNrs3, null, lAllMergedSortedTyp3, withEinheitspreise, lang, false, gruppe, wert, tabName, allFlatleistungen, projectCache);
                }
                {
                    final LeistungTyp typ = LeistungTyp.SICHERHEIT;
                    final XSSFSheet sheetX3 = gs.sheetS;
                    final String tabName = workbook.getSheetAt(sheets.sicherheit()).getSheetName();
                    final List<LeistungPosition> lAllMergedSortedTyp3 = projectCache.getLeistungenAllMergedAndSorted(typ);
                    final Map<LeistungPositionUtil.LeistungUID, String> lAllMergedSortedNrs3 = projectCache.getLeistungenAllMergedAndSortedNumbers();
                    final SimpleIntegerProperty sirow3 = new SimpleIntegerProperty(14);
                    exportAnlageC1(sheetX3, sirow3, lAllMergedSortedNrs3, null, lAllMergedSortedTyp3, withEinheitspreise, lang, true, gruppe, wert, tabName, allFlatleistungen, projectCache);
                }
            }
        }

        // The computed results of all formulas, including the ROUND cells written above, are
        // stored in the file. Readers that do not recalculate then see the values.
        XSSFFormulaEvaluator.evaluateAllFormulaCells(workbook);

        try (FileOutputStream out = new FileOutputStream(f)) {
            workbook.write(out);
        }
        workbook.close();

        LOGGER.info("Excel written to: " + f);
    }

    public static void exportFormblattProvinzPreisanalyse(final Project proj,
                                                          final File f,
                                                          final String bearbeitung,
                                                          final String datum,
                                                          final Language.Language1 lang1,
                                                          final Language.Language2 lang2,
                                                          final boolean withImages,
                                                          final boolean withBemerkung,
                                                          final boolean nurSternchenpositionen,
                                                          final boolean withDeltaInfo) throws IOException {
        // Collects the analyses of type AUSSCHREIBUNG and delegates to the list-based overload.
        final List<PreisanalyseUtil.PreisanalyseLeistung> pas = PreisanalyseUtil.collectPreisanalyseLeistungen(proj, PreisanalyseUtil.PreisanalyseTyp.AUSSCHREIBUNG);
        exportFormblattProvinzPreisanalyse(pas, f, bearbeitung, datum, lang1, lang2, withImages, withBemerkung, nurSternchenpositionen, withDeltaInfo);
    }

    public static void exportFormblattGenerischPreisanalyse(final Project proj,
                                                            final File f,
                                                            final String bearbeitung,
                                                            final String datum,
                                                            final Language.Language1 lang1,
                                                            final Language.Language2 lang2,
                                                            final boolean withImages,
                                                            final boolean withBemerkung,
                                                            final boolean nurSternchenpositionen,
                                                            final boolean withDeltaInfo) throws IOException {
        // Collects the analyses of type AUSSCHREIBUNG and delegates to the list-based overload.
        final List<PreisanalyseUtil.PreisanalyseLeistung> pas = PreisanalyseUtil.collectPreisanalyseLeistungen(proj, PreisanalyseUtil.PreisanalyseTyp.AUSSCHREIBUNG);
        exportFormblattGenerischPreisanalyse(pas, f, bearbeitung, datum, lang1, lang2, withImages, withBemerkung, nurSternchenpositionen, withDeltaInfo);
    }

    /**
     * Writes one sheet per price analysis, each a copy of the template, which is dropped at the
     * end. A failed validity check, a missing total or a rounding difference above 0.05 aborts the
     * export with an IOException.
     */
    public static void exportFormblattProvinzPreisanalyse(final List<PreisanalyseUtil.PreisanalyseLeistung> pas,
                                                          final File f,
                                                          final String bearbeitung,
                                                          final String datum,
                                                          final Language.Language1 lang1,
                                                          final Language.Language2 lang2,
                                                          final boolean withImages,
                                                          final boolean withBemerkung,
                                                          final boolean nurSternchenpositionen,
                                                          final boolean withDeltaInfo) throws IOException {
        final XSSFWorkbook workbook = new XSSFWorkbook(Objects.requireNonNull(FORM_VORLAGE_PREISANALYSE_PROVINZ).openStream());

        for (PreisanalyseUtil.PreisanalyseLeistung pa : pas) {
            // check for "Neuer Preis"
            if (nurSternchenpositionen && !PositionUtil.isNeupreis(pa.lp)) {
                continue;
            }
            final BigDecimal bdExpected = PreisanalyseUtil.getBetrag(pa.lp.getPreisanalyse());

            // bdExpected was read from the original analysis before this copy is made. The check
            // further down therefore compares the sheet total against the amount without any
            // adjustment.
            pa = PreisanalyseUtil.createCopyForBerechnungsausgleich(pa);
            final PreisanalyseUtil.PreisanalyseProvinzValidity validity = PreisanalyseUtil.checkValidityPreisanalyseProvinz(pa);
            // Any result other than OK aborts the whole export, and no file is written.
            if (validity != PreisanalyseUtil.PreisanalyseProvinzValidity.OK) {
                throw new IOException(pa.kodex + " validity failed!");
            }

            // Every Leistung gets its own copy of the template at index 0. The template must stay
            // at index 0 until the loop ends. createSafeSheetName strips invalid characters and
            // truncates the name. Two kodex values that end up with the same sheet name make the
            // clone fail.
            final XSSFSheet sheet = workbook.cloneSheet(0, WorkbookUtil.createSafeSheetName(pa.kodex));

            sheet.getRow(1).getCell(9).setCellValue(bearbeitung);
            sheet.getRow(2).getCell(9).setCellValue(datum);

            sheet.getRow(3).getCell(2).setCellValue(pa.kodex);

            // The clone was appended last, so its index is the sheet count minus one. The print
            // area covers columns A–J and rows 1–57.
            workbook.setPrintArea(workbook.getNumberOfSheets() - 1, 0, 9, 0, 56);

            if (pa.lp != null) {
                final Position.Beschreibung pb1 = LanguageStringUtil.retrieveBeschreibung(pa.lp.getBeschreibung(), lang1.lang);
                Position.Beschreibung pb2 = null;
                // With Keine as the second language, pb2 stays null and the second-language cells
                // are filled with "".
                if (!Objects.equals(lang2.lang, Language.Language2.Keine.lang)) {
                    pb2 = LanguageStringUtil.retrieveBeschreibung(pa.lp.getBeschreibung(), lang2.lang);
                }

                final String kurz1 = ((pb1 != null) && (pb1.getKurztext() != null)) ? pb1.getKurztext() : "";
                final String kurz2 = ((pb2 != null) && (pb2.getKurztext() != null)) ? pb2.getKurztext() : "";
                sheet.getRow(4).getCell(2).setCellValue(StringUtil.getCombi(kurz1, "\n", kurz2));

                sheet.getRow(5).getCell(2).setCellValue(pb1 == null ? "" : getCellStringValue(pb1.getLangtext()));
                sheet.getRow(6).getCell(2).setCellValue(pb2 == null ? "" : getCellStringValue(pb2.getLangtext()));

                String sMe1 = "";
                String sMe2 = "";
                if (pa.lp.getMasseinheit() != null) {
                    final Masseinheit.Beschreibung me1 = LanguageStringUtil.retrieveMasseinheitBeschreibung(pa.lp.getMasseinheit().getBeschreibung(), lang1.lang);
                    Masseinheit.Beschreibung me2 = null;
                    if (!Objects.equals(lang2.lang, Language.Language2.Keine.lang)) {
                        me2 = LanguageStringUtil.retrieveMasseinheitBeschreibung(pa.lp.getMasseinheit().getBeschreibung(), lang2.lang);
                    }
                    sMe1 = ((me1 != null) && (me1.getValue() != null)) ? me1.getValue() : "";
                    sMe2 = ((me2 != null) && (me2.getValue() != null)) ? me2.getValue() : "";
                }

                sheet.getRow(4).getCell(9).setCellValue(StringUtil.getCombi(sMe1, "\n", sMe2));

                final BigDecimal bdAGS = PreisanalyseUtil.getAllgemeineSpesenPercentage(pa);
                sheet.getRow(47).getCell(5).setCellValue(bdAGS.doubleValue());

                final BigDecimal bdUG = PreisanalyseUtil.getUnternehmensgewinnPercentage(pa);
                sheet.getRow(52).getCell(5).setCellValue(bdUG.doubleValue());

                setPreisanalyseLinesProvinz(pa, "Arbeitsaufwand", sheet, 12, 4, "1.", lang1, lang2, withBemerkung, withDeltaInfo);
                setPreisanalyseLinesProvinz(pa, "Materialien", sheet, 18, 12, "2.", lang1, lang2, withBemerkung, withDeltaInfo);
                setPreisanalyseLinesProvinz(pa, "MaschinenGeraete", sheet, 32, 10, "3.", lang1, lang2, withBemerkung, withDeltaInfo);


                final FormulaEvaluator formulaEvaluator = workbook.getCreationHelper().createFormulaEvaluator();
                // The Gesamtsumme is read from I57 through the evaluator, after all analysis lines
                // have been written.
                final Double d = ExcelUtil.getNumericValue(sheet, 56, 8, formulaEvaluator);
                if (d == null) {
                    throw new IOException(pa.kodex + " No Gesamtsumme");
                }
                // rounding difference between the sheet total and the expected amount
                BigDecimal bdDiff = BigDecimal.valueOf(d).subtract(bdExpected);
                bdDiff = bdDiff.negate();

                // bdDiff is the expected amount minus the sheet total. For example, a total of
                // 100.03 against 100.00 gives -0.03, which is written to I55. A total of 100.10
                // gives -0.10 and aborts the whole export.
                if (bdDiff.abs().compareTo(BigDecimal.valueOf(0.05)) > 0) {
                    throw new IOException(pa.kodex + " Unterschied Rundung zu GROSS: " + bdDiff.toPlainString());
                }
                sheet.getRow(54).getCell(8).setCellValue(bdDiff.doubleValue());

                if (withImages) {
                    addImages(workbook, pa);
                }
            }
        }
        // The template is removed only after all clones exist, because every cloneSheet call above
        // reads index 0.
        workbook.removeSheetAt(0);

        XSSFFormulaEvaluator.evaluateAllFormulaCells(workbook);

        try (FileOutputStream out = new FileOutputStream(f)) {
            workbook.write(out);
        }
        workbook.close();

        LOGGER.info("Excel written to: " + f);
    }

}
