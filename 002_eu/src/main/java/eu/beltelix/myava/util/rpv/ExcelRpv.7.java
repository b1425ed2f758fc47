package eu.beltelix.myava.util.rpv;
import eu.beltelix.myava.forms.FormsManager;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.MarktpreisErhebung;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.project._2017.Preisanalyse;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.RichtpreisPosition;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.AngebotUtil;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.StringUtil;
import eu.beltelix.myava.util.TimeUtil;
import eu.beltelix.myava.util.excel.ExcelUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ExcelRpv {

    enum MASSE_COLUMN {
        A,
        B,
        C,
        D,
        E,
        F
    }

    /**
     * Column indexes (0-based) used when importing a MarktpreisErhebung.
     */
    public record MarktpreisErhebungImport(int letzteAenderung, int gruppe, int unternehmen, int steuernummer,
            int kodex, int version, int beschreibungDe, int beschreibungIt, int einheitspreis, int einheitDe,
            int einheitIt, int faktor, int einheitspreisDelta, int bemerkung, int ignorieren, int sicherheit,
            int allgemeinspesen, int unternehmergewinn) {}

    /**
     * If for a Kodex (==composedKodexPosition) we already have some prices,
     * we do the following:
     * - check if sicherheit or allgemeinspesen or unternehmergewinn are different
     * from previous imported prices. If they are, we stop/throw exception
     * - merge the MarktpreisErhebung into a single list of Preiserhebungen
     *
     * @param workbook        the given AVA workbook
     * @param sheetIndex      the 0-based index of the sheet we import from
     * @param startRow        the 0-base index of the row where we start to read data
     * @param mpeImport       the column definitions
     * @param kodexPositionCol the 0-based index of the column that contains
     *                        the COMPOSED Kodex-Position, as "xx.yy.zz.nnn"
     * @return                map (Kodex, "Preiserhebungen" contained in MarktpreisErhebung)
     */
    public static Map<String, MarktpreisErhebung> importMarktpreisErhebungen(XSSFWorkbook workbook,
                                                                             int sheetIndex,
                                                                             int startRow,
                                                                             int kodexPositionCol,
                                                                             MarktpreisErhebungImport mpeImport)
    {
        FormulaEvaluator formulaEvaluator = workbook.getCreationHelper().createFormulaEvaluator();
        XSSFSheet sheet = workbook.getSheetAt(sheetIndex);

        Map<String, MarktpreisErhebung> marktpreisErhebungenImports = new HashMap<>();
        // A negative Kodex column turns the import off, and the method then returns an empty map
        // instead of failing.
        if (kodexPositionCol >= 0) {
            for (int row = startRow; row <= sheet.getLastRowNum(); row++) {
                String composedKodexPosition = getString(sheet, row, kodexPositionCol, formulaEvaluator);
                // Rows without a composed Kodex are skipped, so blank or separator rows between
                // blocks do no harm.
                if (composedKodexPosition == null || composedKodexPosition.trim().isEmpty()) {
                    continue;
                }
                // A null result from loadMarktpreisErhebung drops the row silently. Neither the
                // map nor the mismatch check sees it.
                MarktpreisErhebung mpe = loadMarktpreisErhebung(sheet, row, formulaEvaluator, mpeImport);
                if (mpe != null) {
                    if (marktpreisErhebungenImports.containsKey(composedKodexPosition)) {
                        MarktpreisErhebung mpeExisting = marktpreisErhebungenImports.get(composedKodexPosition);

                        if (BigDecimalUtil.compare(mpe.getSicherheit(), mpeExisting.getSicherheit()) != 0 ||
                                BigDecimalUtil.compare(mpe.getAllgemeinspesen(), mpeExisting.getAllgemeinspesen()) != 0 ||
                                BigDecimalUtil.compare(mpe.getUnternehmergewinn(), mpeExisting.getUnternehmergewinn()) != 0)
                        {
                            // The first row seen for a Kodex sets Sicherheit, Allgemeinspesen and
                            // Unternehmergewinn for it. Any later row for the same Kodex must
                            // carry the same three percentages, otherwise the whole import is
                            // aborted rather than merging prices computed under different
                            // surcharges.
                            throw new RuntimeException("Mismatch %");
                        }
                        // merge Preiserhebungen
                        mpeExisting.getPreiserhebung().addAll(mpe.getPreiserhebung());
                    } else {
                        // The first MarktpreisErhebung for a Kodex becomes the container that
                        // later rows for that Kodex are merged into.
                        marktpreisErhebungenImports.put(composedKodexPosition, mpe);
                    }
                }
            }
        }
        return marktpreisErhebungenImports;
    }

    /**
     * Copies columns 0..colMax of one sheet into a new workbook and splits the text of column
     * colIndexFrom in two. The part after the first blank line goes into column colMax.
     */
    static void splitExcelCell(String fileLocation,
                               int sheetIndex,
                               int colIndexFrom,
                               int colMax) throws IOException
    {
        try (InputStream is = new FileInputStream(fileLocation);
             XSSFWorkbook workbook = ExcelUtil.readExcel(is)) {

            XSSFSheet sheet = workbook.getSheetAt(sheetIndex);

            XSSFWorkbook workbookNew = new XSSFWorkbook();
            XSSFSheet sheetNew = workbookNew.createSheet("_COPY_SPLIT_");

            for (int row = 0; row <= sheet.getLastRowNum(); row++) {
                XSSFRow xssrow = sheet.getRow(row);
                // The target row is created even when the source row is empty, so row numbers in
                // the copy stay aligned with the source.
                XSSFRow rowNew = sheetNew.createRow(row);
                if (xssrow == null) {
                    continue;
                }
                for (int col = 0; col <= colMax; col++) {
                    XSSFCell cssCol = xssrow.getCell(col);
                    if (cssCol != null) {
                        XSSFCell colNew = rowNew.createCell(col);
                        if (col == colIndexFrom) {
                            String s = ExcelUtil.getStringValue(sheet, row, col);
                            if (s != null) {
                                System.out.println(s);
                                // split at the first empty line, the second part goes to column colMax
                                int indexNL = s.indexOf("\n\n");
                                // The check is "> 0", so a text that starts with a blank line is
                                // copied unchanged instead of producing an empty first part. For
                                // "A\n\nB", indexNL is 1, so s1 is "A" and s2 is "B"; the +2 drops
                                // both newlines.
                                if (indexNL > 0) {
                                    String s1 = s.substring(0, indexNL);
                                    String s2 = s.substring(indexNL+2);
                                    System.out.println("\t" + s1);
                                    System.out.println("\t" + s2);

                                    colNew.setCellValue(s1);
                                    XSSFCell colNew2 = rowNew.createCell(colMax);
                                    colNew2.setCellValue(s2);
                                } else {
                                    colNew.setCellValue(s);
                                }
                            }
                        } else if (col == 0) {
                            String s = ExcelUtil.getStringValue(sheet, row, col);
                            colNew.setCellValue(s);
                        } else if (col == 1) {
                            System.out.println("Should be handled before");
                        } else if (col == 2) {
                            String s = ExcelUtil.getStringValue(sheet, row, col);
                            colNew.setCellValue(s);
                        } else if (col == 3) {
                            BigDecimal bd = getNumeric2(sheet, row, col, null);
                            if (bd != null) {
                                colNew.setCellValue(bd.doubleValue());
                            }
                        } else {
                            // Columns without a special case are copied as their raw cell text, so
                            // numbers in them end up as strings.
                            colNew.setCellValue(cssCol.getRawValue());
                        }
                    }
                }
            }
            // The copy is written next to the input, with "_COPY.xlsx" appended to the full input
            // name.
            FileOutputStream fileOut = new FileOutputStream(fileLocation+"_COPY.xlsx");
            workbookNew.write(fileOut);
            fileOut.close();
        }
    }

    /**
     * *.01.03.008.01.001
     * *.01.03.008.01
     * *.01.03.008
     * *.01.03
     * *.01
     *
     */
    static LeistungPosition getOrCreateKodexLeistungPosition(List<LeistungPosition> rps, String[] kodexArray, int index) {
        String kodex = kodexArray[index];
        for (LeistungPosition rp : rps) {
            if (StringUtil.compare(rp.getId(), kodex, true) == 0) {
                return rp;
            }
        }
        LeistungPosition rp = new LeistungPosition();
        rp.setId(kodex);
        rps.add(rp);
        return rp;
    }
    /**
     * Convert from flat LeistungPosition (with or without numbers (Planungselemente)
     * into nested.
     */
    static List<LeistungPosition> getFlat2NestedLeistungPosition(List<LeistungPosition> rpsOld) {
        List<LeistungPosition> rpsNew = new ArrayList<>();

        // sort by kodex so that parents come before their children
        rpsOld.sort((o1, o2) -> StringUtil.compare(o1.getId(), o2.getId(), true));

        for (LeistungPosition rp : rpsOld) {
            if (rp.getId() != null && rp.getId().contains(".")) {
                String[] kodexArray = rp.getId().split("\\.");
                List<LeistungPosition> rpsParent = rpsNew;
                for (int k=0; k < kodexArray.length-1; k++) {
                    LeistungPosition rpX = getOrCreateKodexLeistungPosition(rpsParent, kodexArray, k);
                    rpsParent = rpX.getLeistung();
                }
                rp.setId(kodexArray[kodexArray.length-1]);
                rpsParent.add(rp);
            } else {
                rpsNew.add(rp);
            }
        }

        return rpsNew;
    }
    static RichtpreisPosition getOrCreateKodexRichtpreisPosition(List<RichtpreisPosition> rps, String[] kodexArray, int index) {
        String kodex = kodexArray[index];
        for (RichtpreisPosition rp : rps) {
            if (StringUtil.compare(rp.getId(), kodex, true) == 0) {
                return rp;
            }
        }
        RichtpreisPosition rp = new RichtpreisPosition();
        rp.setId(kodex);
        rps.add(rp);
        return rp;
    }
    /**
     * Same nesting as for LeistungPosition, applied to RichtpreisPosition. The input is sorted and
     * its ids are shortened in place.
     */
    static List<RichtpreisPosition> getFlat2NestedRichtpreisPosition(List<RichtpreisPosition> rpsOld) {
        List<RichtpreisPosition> rpsNew = new ArrayList<>();

        // sort by kodex so that parents come before their children
        rpsOld.sort((o1, o2) -> StringUtil.compare(o1.getId(), o2.getId(), true));

        for (RichtpreisPosition rp : rpsOld) {
            if (rp.getId() != null && rp.getId().contains(".")) {
                String[] kodexArray = rp.getId().split("\\.");
                List<RichtpreisPosition> rpsParent = rpsNew;
                for (int k=0; k < kodexArray.length-1; k++) {
                    RichtpreisPosition rpX = getOrCreateKodexRichtpreisPosition(rpsParent, kodexArray, k);
                    rpsParent = rpX.getRichtpreis();
                }
                rp.setId(kodexArray[kodexArray.length-1]);
                rpsParent.add(rp);
            } else {
                rpsNew.add(rp);
            }
        }

        return rpsNew;
    }

    /**
     * The given list is refilled with the nested result, so every holder of the same list
     * reference sees the nested tree.
     */
    static void checkAndUpdateFlat(List<RichtpreisPosition> rps) {
        List<RichtpreisPosition> rpsNew = getFlat2NestedRichtpreisPosition(rps);
        rps.clear();
        rps.addAll(rpsNew);
    }

    /**
     * Reads a three-sheet workbook. Sheet 0 holds the positions, keyed by a numeric position id in
     * column A. Sheets 1 and 2 hold the price analyses, whose column B refers back to that id. The
     * project is written as .avax beside the input.
     */
    static void importBernardbau() throws Exception {
        String fName = "./src/test/resources/bernardbau/2025-04-Import/Ausschreibung_Baumeister2";
        File f = new File(fName + ".xlsx");

        XSSFWorkbook workbook = ExcelUtil.readExcel(f);

        System.out.println(workbook);

        FormulaEvaluator formulaEvaluator = workbook.getCreationHelper().createFormulaEvaluator();

        // Data starts at row index 2; the first two rows are headers.
        int startRow = 2;

        int kodexCol = ExcelUtil.getColumnIndexForName("C");
        int neupreisCol = -1;
        int eventualCol = -1;
        int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("D");
        // German and Italian texts come from the same column, so both languages receive identical
        // text.
        int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("D");
        int langtextDeCol = -1;
        int langtextItCol = -1;
        int einheitDeCol = ExcelUtil.getColumnIndexForName("E");
        int einheitItCol = ExcelUtil.getColumnIndexForName("E");
        int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
        int einheitspreisDeltaCol = -1;
        int gruppe = -1;

        List<Gruppe> gruppen = null;

        int masseBerechnung = -1;

        List<LeistungPosition> lpsFlat = new ArrayList<>();

        // Sheets 1 and 2 refer to positions only by the numeric id. This map is their only way
        // back to the position object.
        Map<Integer, LeistungPosition> id2Pos = new HashMap<>();
        Map<LeistungPosition, String> composedIdFor = new HashMap<>();

        XSSFSheet sheet0 = workbook.getSheetAt(0);

        for (int row=startRow; row <= sheet0.getLastRowNum(); row++) {

            LeistungPosition rpp = new LeistungPosition();
            String composedKodex = getString(sheet0, row, kodexCol, formulaEvaluator);
            rpp.setId(FormsManager.sanitizeKodex(composedKodex));
            // Rows without a Kodex are ignored, and their column-A id is never registered. A later
            // sheet row that points to such an id finds no position.
            boolean noKodex= composedKodex == null || composedKodex.trim().isEmpty();
            if (!noKodex) {
                Double dIdPos = ExcelUtil.getNumericValue(sheet0, row, 0, formulaEvaluator);
                // The id is truncated with intValue, so for example 12.0 and 12.7 both map to 12,
                // and the later row replaces the earlier one.
                id2Pos.put(dIdPos.intValue(), rpp);
                updatePosition(rpp, sheet0, row, formulaEvaluator,
                        neupreisCol, eventualCol,
                        kurzbeschreibungDeCol,
                        kurzbeschreibungItCol, langtextDeCol,
                        langtextItCol, einheitspreisCol,
                        -1, -1, -1,
                        einheitspreisDeltaCol, einheitDeCol, einheitItCol);
                updateLeistungPositionGruppe(rpp, sheet0, row, formulaEvaluator,
                        -1, null);

                // SHEET 0 can contain one Menge, in column H
                int masseF = ExcelUtil.getColumnIndexForName("H");
                if (masseF >= 0) {
                    String berechnungF = getString(sheet0, row, masseF, formulaEvaluator);
                    if (berechnungF != null && !berechnungF.isEmpty()) {
                        Masse m = new Masse();
                        updateBerechnung(m, MASSE_COLUMN.F, berechnungF);
                        rpp.getMasse().add(m);
                    }
                }

                if (!lpsFlat.contains(rpp)) {
                    lpsFlat.add(rpp);
                }

                // With no Neupreis column, the flag is derived from the Kodex itself.
                if (neupreisCol < 0 && isKodexNeupreis(composedKodex)) {
                    rpp.setNeupreis(Boolean.TRUE);
                }
            }

        }

        // remember the composed kodex before nesting shortens the ids
        for (LeistungPosition lp : lpsFlat) {
            composedIdFor.put(lp, lp.getId());
        }
        // Parent Kodexes that have no row of their own are added as empty positions, so each level
        // of the tree has an explicit entry.
        List<String> missing = getMissingParentKodexes(lpsFlat);
        for (String missingKodex : missing) {
            LeistungPosition lp = new LeistungPosition();
            lp.setId(missingKodex);
            lpsFlat.add(lp);
        }

        sortPositionen(lpsFlat);
        System.out.println(lpsFlat.size());

        List<LeistungPosition> rpsNew = getFlat2NestedLeistungPosition(lpsFlat);
        System.out.println(rpsNew.size());

        Project project = new Project();
        project.getLeistung().addAll(rpsNew);
        // The Angebot must exist and be selected before the price loops attach Preis entries to
        // it.
        Angebot angebot = AngebotUtil.makeSureAngebotExistsAndIsSelected(project);

        XSSFSheet sheet1 = workbook.getSheetAt(1);

        for (int row=startRow; row <= sheet1.getLastRowNum(); row++) {
            Double dIdPos = ExcelUtil.getNumericValue(sheet1, row, 1, formulaEvaluator);
            if (dIdPos == null) {
                throw new RuntimeException("not found for " + dIdPos);
            }
            LeistungPosition lp = id2Pos.get(dIdPos.intValue());
            // Prices are keyed by the full composed Kodex, not by the shortened id the position
            // now carries.
            String kodex = composedIdFor.get(lp);
            Angebot.Preis preis = AngebotUtil.getOrCreatePreis(angebot, kodex,
                    lp.isNeupreis() != null && lp.isNeupreis(),
                    lp.getTyp(), lp.getArbeitskategorie());

            Preisanalyse pa = new Preisanalyse();
            preis.getPreisanalyse().add(pa);

            Date aenderung = ExcelUtil.getDateValue(sheet1, row, ExcelUtil.getColumnIndexForName("C"));
            pa.setLetzteAenderung(TimeUtil.getXMLGregorianCalendarFromDate(aenderung));

            // Every row of sheet 1 is treated as labour effort. Only sheet 2 distinguishes between
            // types.
            pa.setTyp("Arbeitsaufwand");
            String kategorie = ExcelUtil.getStringValue(sheet1, row, ExcelUtil.getColumnIndexForName("E"), formulaEvaluator);
            pa.setKategorie(kategorie);
            String besch = ExcelUtil.getStringValue(sheet1, row, ExcelUtil.getColumnIndexForName("F"), formulaEvaluator);
            LanguageString lsDe = LanguageStringUtil.retrieveOrInitLanguageString(pa.getBeschreibung(), "de");
            lsDe.setValue(besch);

            LanguageString lsIt = LanguageStringUtil.retrieveOrInitLanguageString(pa.getBeschreibung(), "it");
            lsIt.setValue(besch);
            Double masse = ExcelUtil.getNumericValue(sheet1, row, ExcelUtil.getColumnIndexForName("G"), formulaEvaluator);
            // Masse is stored as plain decimal text, avoiding exponent notation. For example,
            // 0.00001 becomes "0.000010" rather than "1.0E-5".
            pa.setMasse(BigDecimal.valueOf(masse).toPlainString());

            Double ep = ExcelUtil.getNumericValue(sheet1, row, ExcelUtil.getColumnIndexForName("H"), formulaEvaluator);
            pa.setEinheitspreis(BigDecimal.valueOf(ep));

            if (pa.getMasseinheit() == null) {
                pa.setMasseinheit(new Masseinheit());
            }
            String einheit = ExcelUtil.getStringValue(sheet1, row, ExcelUtil.getColumnIndexForName("I"), formulaEvaluator);
            Masseinheit.Beschreibung meDe = LanguageStringUtil.retrieveOrInitMasseinheitBeschreibung(pa.getMasseinheit().getBeschreibung(),
                    "de");
            meDe.setValue(einheit);
            Masseinheit.Beschreibung meIt = LanguageStringUtil.retrieveOrInitMasseinheitBeschreibung(pa.getMasseinheit().getBeschreibung(),
                    "it");
            meIt.setValue(einheit);
        }

        XSSFSheet sheet2 = workbook.getSheetAt(2);

        for (int row=startRow; row <= sheet2.getLastRowNum(); row++) {
            Double dIdPos = ExcelUtil.getNumericValue(sheet2, row, 1, formulaEvaluator);
            if (dIdPos == null) {
                throw new RuntimeException("not found for " + dIdPos);
            }
            LeistungPosition lp = id2Pos.get(dIdPos.intValue());
            String kodex = composedIdFor.get(lp);
            Angebot.Preis preis = AngebotUtil.getOrCreatePreis(angebot, kodex,
                    lp.isNeupreis() != null && lp.isNeupreis(),
                    lp.getTyp(), lp.getArbeitskategorie());

            Preisanalyse pa = new Preisanalyse();
            preis.getPreisanalyse().add(pa);

            Date aenderung = ExcelUtil.getDateValue(sheet2, row, ExcelUtil.getColumnIndexForName("C"));
            pa.setLetzteAenderung(TimeUtil.getXMLGregorianCalendarFromDate(aenderung));
            String typ = ExcelUtil.getStringValue(sheet2, row, ExcelUtil.getColumnIndexForName("D"), formulaEvaluator);
            if (typ!= null && !typ.trim().isEmpty()) {
                // A type containing "MITT" means machines or equipment. Any other non-blank type
                // counts as materials, and a blank type leaves the type unset.
                if (typ.contains("MITT")) {
                    pa.setTyp("MaschinenGeraete");
                } else {
                    pa.setTyp("Materialien");
                }
            }
            String kategorie = ExcelUtil.getStringValue(sheet2, row, ExcelUtil.getColumnIndexForName("E"), formulaEvaluator);
            pa.setKategorie(kategorie);
            String besch = ExcelUtil.getStringValue(sheet2, row, ExcelUtil.getColumnIndexForName("F"), formulaEvaluator);
            LanguageString lsDe = LanguageStringUtil.retrieveOrInitLanguageString(pa.getBeschreibung(), "de");
            lsDe.setValue(besch);

            LanguageString lsIt = LanguageStringUtil.retrieveOrInitLanguageString(pa.getBeschreibung(), "it");
            lsIt.setValue(besch);
            Double masse = ExcelUtil.getNumericValue(sheet2, row, ExcelUtil.getColumnIndexForName("G"), formulaEvaluator);
            pa.setMasse(BigDecimal.valueOf(masse).toPlainString());

            if (pa.getMasseinheit() == null) {
                pa.setMasseinheit(new Masseinheit());
            }
            String einheit = ExcelUtil.getStringValue(sheet2, row, ExcelUtil.getColumnIndexForName("H"), formulaEvaluator);
            Masseinheit.Beschreibung meDe = LanguageStringUtil.retrieveOrInitMasseinheitBeschreibung(pa.getMasseinheit().getBeschreibung(),
                    "de");
            meDe.setValue(einheit);
            Masseinheit.Beschreibung meIt = LanguageStringUtil.retrieveOrInitMasseinheitBeschreibung(pa.getMasseinheit().getBeschreibung(),
                    "it");
            meIt.setValue(einheit);

            Double ep = ExcelUtil.getNumericValue(sheet2, row, ExcelUtil.getColumnIndexForName("I"), formulaEvaluator);
            pa.setEinheitspreis(BigDecimal.valueOf(ep));

            // Delta is optional. When present, it goes through BigDecimalUtil.getPercentage before
            // being stored.
            Double delta = ExcelUtil.getNumericValue(sheet2, row, ExcelUtil.getColumnIndexForName("J"), formulaEvaluator);
            if (delta!= null) {
                pa.setEinheitspreisDelta(BigDecimalUtil.getPercentage(BigDecimal.valueOf(delta)));
            }
            String bemerk = ExcelUtil.getStringValue(sheet2, row, ExcelUtil.getColumnIndexForName("K"), formulaEvaluator);
            pa.setBemerkung(bemerk);

        }

        // The output file name is the input path with ".avax" instead of ".xlsx".
        ProjectSerDes.marshalProject(project, new FileOutputStream(new File(fName + ".avax")));
    }
}
