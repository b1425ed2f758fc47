package eu.beltelix.myava.util.rpv;
import eu.beltelix.myava.forms.FormsManager;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.PositionGruppe;
import eu.beltelix.myava.project._2017.RichtpreisPosition;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.StringUtil;
import eu.beltelix.myava.util.excel.ExcelUtil;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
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

    //up to 5 Kodex levels - the unit price and unit are only set on the deepest level given
    static List<RichtpreisPosition> loadRichtpreisPosition(XSSFSheet sheet
            , int startRow, FormulaEvaluator formulaEvaluator
            , int[] kodexCols, int neupreisCol
            , int[] kurzbeschreibungDeCols, int[] kurzbeschreibungItCols
            , int[] langtextDeCols, int[] langtextItCols
            , int einheitspreisCol, int einheitspreisDeltaCol
            , int einheitDeCol, int einheitItCol
    ) {
        List<RichtpreisPosition> rps1 = new ArrayList<>();

        assert kodexCols.length == 5;
        assert kurzbeschreibungDeCols.length == 5;
        assert kurzbeschreibungItCols.length == 5;
        assert langtextDeCols.length == 5;
        assert langtextItCols.length == 5;

        // Each row walks down up to five Kodex levels. Level n is looked up among the children of
        // level n-1, so rows sharing a prefix merge into one tree.
        for (int row = startRow; row <= sheet.getLastRowNum(); row++) {
            // A -1 in the first Kodex column disables the import, and an empty list is returned.
            if (kodexCols[0] != -1) {
                String id1 = FormsManager.sanitizeKodex(getString(sheet, row, kodexCols[0], formulaEvaluator));
                RichtpreisPosition rpp1 = getId(rps1, id1);
                updatePosition(rpp1, sheet, row, formulaEvaluator, neupreisCol, -1
                        , kurzbeschreibungDeCols[0], kurzbeschreibungItCols[0], langtextDeCols[0], langtextItCols[0]
                        , kodexCols[1] >= 0 ? -1 : einheitspreisCol, -1, -1, -1
                        , kodexCols[1] >= 0 ? -1 : einheitspreisDeltaCol
                        , kodexCols[1] >= 0 ? -1 : einheitDeCol
                        , kodexCols[1] >= 0 ? -1 : einheitItCol);

                if (kodexCols[1] != -1) {
                    String id2 = FormsManager.sanitizeKodex(getString(sheet, row, kodexCols[1], formulaEvaluator));
                    RichtpreisPosition rpp2 = getId(rpp1.getRichtpreis(), id2);
                    updatePosition(rpp2, sheet, row, formulaEvaluator, neupreisCol, -1
                            , kurzbeschreibungDeCols[1], kurzbeschreibungItCols[1], langtextDeCols[1], langtextItCols[1]
                            , kodexCols[2] >= 0 ? -1 : einheitspreisCol, -1, -1, -1
                            , kodexCols[2] >= 0 ? -1 : einheitspreisDeltaCol
                            , kodexCols[2] >= 0 ? -1 : einheitDeCol
                            , kodexCols[2] >= 0 ? -1 : einheitItCol);

                    if (kodexCols[2] != -1) {
                        String id3 = FormsManager.sanitizeKodex(getString(sheet, row, kodexCols[2], formulaEvaluator));
                        RichtpreisPosition rpp3 = getId(rpp2.getRichtpreis(), id3);
                        updatePosition(rpp3, sheet, row, formulaEvaluator, neupreisCol, -1
                                , kurzbeschreibungDeCols[2], kurzbeschreibungItCols[2], langtextDeCols[2], langtextItCols[2]
                                , kodexCols[3] >= 0 ? -1 : einheitspreisCol, -1, -1, -1
                                , kodexCols[3] >= 0 ? -1 : einheitspreisDeltaCol
                                , kodexCols[3] >= 0 ? -1 : einheitDeCol
                                , kodexCols[3] >= 0 ? -1 : einheitItCol);

                        if (kodexCols[3] != -1) {
                            String id4 = FormsManager.sanitizeKodex(getString(sheet, row, kodexCols[3], formulaEvaluator));
                            RichtpreisPosition rpp4 = getId(rpp3.getRichtpreis(), id4);
                            updatePosition(rpp4, sheet, row, formulaEvaluator, neupreisCol, -1
                                    , kurzbeschreibungDeCols[3], kurzbeschreibungItCols[3], langtextDeCols[3], langtextItCols[3]
                                    , kodexCols[4] >= 0 ? -1 : einheitspreisCol, -1, -1, -1
                                    , kodexCols[4] >= 0 ? -1 : einheitspreisDeltaCol
                                    , kodexCols[4] >= 0 ? -1 : einheitDeCol
                                    , kodexCols[4] >= 0 ? -1 : einheitItCol);

                            if (kodexCols[4] != -1) {
                                String id5 = FormsManager.sanitizeKodex(getString(sheet, row, kodexCols[4], formulaEvaluator));
                                RichtpreisPosition rpp5 = getId(rpp4.getRichtpreis(), id5);
                                updatePosition(rpp5, sheet, row, formulaEvaluator, neupreisCol, -1
                                        , kurzbeschreibungDeCols[4], kurzbeschreibungItCols[4], langtextDeCols[4], langtextItCols[4]
                                        , einheitspreisCol, -1, -1, -1, einheitspreisDeltaCol, einheitDeCol, einheitItCol);
                            }
                        }
                    }
                }
            }
        }

        return rps1;
    }

    public static List<RichtpreisPosition> importRichtpreise(InputStream is, int sheetIndex, int startRow
            , int[] kodexCols, int neupreisCol
            , int[] kurzbeschreibungDeCols, int[] kurzbeschreibungItCols
            , int[] langtextDeCols, int[] langtextItCols
            , int einheitDeCol, int einheitItCol
            , int einheitspreisCol, int einheitspreisDeltaCol
    ) throws IOException {
        List<RichtpreisPosition> rps1;
        // The workbook is closed before returning. The positions are built fully inside the try
        // block.
        try (XSSFWorkbook workbook = ExcelUtil.readExcel(is)) {
            FormulaEvaluator formulaEvaluator = workbook.getCreationHelper().createFormulaEvaluator();
            XSSFSheet sheet = workbook.getSheetAt(sheetIndex);

            rps1 = loadRichtpreisPosition(sheet, startRow, formulaEvaluator, kodexCols, neupreisCol
                    , kurzbeschreibungDeCols, kurzbeschreibungItCols, langtextDeCols, langtextItCols
                    , einheitspreisCol, einheitspreisDeltaCol, einheitDeCol, einheitItCol);
        }
        return rps1;
    }

    /**
     * Neupreis is signalled by "*" at the start or end after trimming. null gives false.
     */
    static boolean isKodexNeupreis(String composedKodex) {
        if (composedKodex != null) {
            composedKodex = composedKodex.trim();
            if (composedKodex.startsWith("*")) {
                return true;
            }
            return composedKodex.endsWith("*");
        }
        return false;
    }

    public enum PositionSortierung {
        KODEX,
        EXCEL_FLAT,
        EXCEL_HIERARCHY
    }

    static List<LeistungPosition> loadLeistungPositionComposed(XSSFSheet sheet
            , int startRow, FormulaEvaluator formulaEvaluator, int kodexCol
            , PositionSortierung positionReihenfolge
            , int neupreisCol, int eventualCol
            , int kurzbeschreibungDeCol, int kurzbeschreibungItCol
            , int langtextDeCol, int langtextItCol
            , int einheitspreisCol, int einheitspreisDeltaCol
            , int einheitDeCol, int einheitItCol
            , int gruppeCol, List<Gruppe> gruppen

            , int masseA, int masseB, int masseC, int masseD, int masseE, int masseF
    ) throws Exception {
        List<LeistungPosition> lpsFlat = new ArrayList<>();
        Set<String> composedKodexes = new HashSet<>();

        Gruppe gruppe = null;
        // All imported positions share one group "Import". The group is renamed from the group
        // column of startRow, but only when startRow is greater than 0.
        if (gruppeCol >= 0 && gruppen != null) {
            gruppe = ProjectUtil.createGruppe();
            gruppe.setName("Import");

            gruppen.add(gruppe);

            if (startRow > 0) {
                String sgn = getString(sheet, startRow, gruppeCol);
                if (sgn != null && !sgn.trim().isEmpty()) {
                    gruppe.setName(sgn);
                }
            }
        }

        LeistungPosition prevLP = null;

        for (int row = startRow; row <= sheet.getLastRowNum(); row++) {
            LeistungPosition rpp = new LeistungPosition();

            String composedKodex = getString(sheet, row, kodexCol, formulaEvaluator);
            rpp.setId(FormsManager.sanitizeKodex(composedKodex));

            boolean noKodex = composedKodex == null || composedKodex.trim().isEmpty();
            // A row without a Kodex is skipped unless there is a previous position with a
            // non-empty Id it can be attached to.
            if (noKodex && (prevLP == null || prevLP.getId() == null || prevLP.getId().isEmpty())) {
                continue; //skip - no Kodex and no previous position to attach to
            }

            updatePosition(rpp, sheet, row, formulaEvaluator, neupreisCol, eventualCol
                    , kurzbeschreibungDeCol, kurzbeschreibungItCol, langtextDeCol, langtextItCol
                    , einheitspreisCol, -1, -1, -1, einheitspreisDeltaCol, einheitDeCol, einheitItCol);

            updateLeistungPositionGruppe(rpp, sheet, row, formulaEvaluator, gruppeCol, gruppe);

            //import Masse - if any

            if (masseA >= 0 || masseB >= 0 || masseC >= 0 || masseD >= 0 || masseE >= 0 || masseF >= 0) {
                String berechnungA = getString(sheet, row, masseA, formulaEvaluator);
                String berechnungB = getString(sheet, row, masseB, formulaEvaluator);
                String berechnungC = getString(sheet, row, masseC, formulaEvaluator);
                String berechnungD = getString(sheet, row, masseD, formulaEvaluator);
                String berechnungE = getString(sheet, row, masseE, formulaEvaluator);
                String berechnungF = getString(sheet, row, masseF, formulaEvaluator);
                // A Masse entry is added only if at least one of the six columns has a non-empty
                // value. Unused columns are passed as negative indices.
                if ((berechnungA != null && !berechnungA.isEmpty())
                        || (berechnungB != null && !berechnungB.isEmpty())
                        || (berechnungC != null && !berechnungC.isEmpty())
                        || (berechnungD != null && !berechnungD.isEmpty())
                        || (berechnungE != null && !berechnungE.isEmpty())
                        || (berechnungF != null && !berechnungF.isEmpty())
                ) {
                    Masse m = new Masse();
                    updateBerechnung(m, MASSE_COLUMN.A, berechnungA);
                    updateBerechnung(m, MASSE_COLUMN.B, berechnungB);
                    updateBerechnung(m, MASSE_COLUMN.C, berechnungC);
                    updateBerechnung(m, MASSE_COLUMN.D, berechnungD);
                    updateBerechnung(m, MASSE_COLUMN.E, berechnungE);
                    updateBerechnung(m, MASSE_COLUMN.F, berechnungF);
                    rpp.getMasse().add(m);
                }
            }
            // A row without a Kodex but with a unit price or Masse continues the previous
            // position. Reaching this line implies prevLP is not null, because the earlier skip
            // already dropped Kodex-less rows without a previous Kodex.
            if (noKodex && (rpp.getEinheitspreis() != null || !rpp.getMasse().isEmpty())) { //import composed positions
                composedKodex = prevLP.getId();

                LeistungPosition lpExisting = null;
                // The previous position is merged only if it is already in the result list.
                // Otherwise this row keeps its own data and takes over the previous Kodex.
                if (lpsFlat.contains(prevLP)) {
                    lpExisting = prevLP;
                }

                //update existing  - if not existing: simply use below - keeping the rpp
                if (lpExisting == null) {
                    rpp.setId(composedKodex);
                } else {
                    lpExisting.getMasse().addAll(rpp.getMasse()); //add Massen to existing position

                    if (rpp.getEinheitspreis() != null) {
                        if (lpExisting.getEinheitspreis() == null) {
                            lpExisting.setEinheitspreis(rpp.getEinheitspreis());
                        } else {
                            // A continuation row may fill a missing unit price, but a differing
                            // price for the same Kodex aborts the whole import. Comparison is by
                            // value, so 10.0 and 10.00 count as equal.
                            if (BigDecimalUtil.compare(rpp.getEinheitspreis(), lpExisting.getEinheitspreis()) != 0) {
                                throw new RuntimeException("Mismatch Einheitspreis for " + composedKodex + ": " + lpExisting.getEinheitspreis() + " vs. " + rpp.getEinheitspreis());
                            }
                        }
                    }
                    if (rpp.getMasseinheit() != null && !rpp.getMasseinheit().getBeschreibung().isEmpty()
                            && (lpExisting.getMasseinheit() == null
                            || lpExisting.getMasseinheit().getBeschreibung().isEmpty())) {
                        lpExisting.setMasseinheit(rpp.getMasseinheit());
                    }

                    if (!rpp.getGruppe().isEmpty() && lpExisting.getGruppe().isEmpty()) {
                        // Only the last group of the continuation row is copied, and only when the
                        // existing position has none yet.
                        lpExisting.getGruppe().add((PositionGruppe) rpp.getGruppe().get(rpp.getGruppe().size() - 1)); //copy only last Group
                    }

                    rpp = lpExisting;
                }
            }

            // Rows that still have no Kodex here (no price and no Masse) only contributed nothing
            // and are dropped.
            if (composedKodex == null || composedKodex.trim().isEmpty()) {
                continue; //if no Kodex nothing more to do
            }

            // prevLP is set even for rows that are not added, so the next Kodex-less row attaches
            // to this one.
            prevLP = rpp; //basis for iterative prevLP
            // A repeated Kodex is only added again if this row carries a unit price or Masse. The
            // contains check stops the same merged instance from being listed twice.
            if (!composedKodexes.contains(composedKodex)
                    || rpp.getEinheitspreis() != null
                    || !rpp.getMasse().isEmpty()) { //new/changed Kodex

                composedKodexes.add(composedKodex);
                if (!lpsFlat.contains(rpp)) {
                    lpsFlat.add(rpp);
                }

                // Without a Neupreis column, a leading or trailing "*" in the raw Kodex marks the
                // position as Neupreis.
                if (neupreisCol < 0 && isKodexNeupreis(composedKodex)) {
                    rpp.setNeupreis(Boolean.TRUE);
                }
            }
        }

        //complete and order the positions according to the chosen ordering

        switch (positionReihenfolge) {
            case KODEX -> {
                // Kodex order keeps the original Ids and only adds empty de/it placeholders for
                // missing parents before sorting.
                List<String> missing = getMissingParentKodexes(lpsFlat);
                for (String missingKodex : missing) {
                    LeistungPosition lp = new LeistungPosition();

                    Position.Beschreibung bDe = new Position.Beschreibung();
                    bDe.setLang("de");
                    bDe.setKurztext("");
                    lp.getBeschreibung().add(bDe);

                    Position.Beschreibung bIt = new Position.Beschreibung();
                    bIt.setLang("it");
                    bIt.setKurztext("");
                    lp.getBeschreibung().add(bIt);

                    lp.setId(missingKodex);
                    lpsFlat.add(lp);
                }

                sortPositionen(lpsFlat);
            }
            case EXCEL_FLAT -> {
                int cnt = 0;
                String kodexRoot = "X"; //auto-created kodex Root

                String kodex;
                for (LeistungPosition lp : lpsFlat) {
                    Position.Beschreibung bDe = LanguageStringUtil.retrieveOrInitBeschreibung(lp.getBeschreibung(), "de");
                    if (bDe.getKurztext() != null && !bDe.getKurztext().isEmpty()) {
                        // The original Kodex is kept in the Kurztext, since the Id is replaced by
                        // a sequence number below.
                        bDe.setKurztext(lp.getId() + " " + bDe.getKurztext());
                    } else {
                        bDe.setKurztext(lp.getId());
                    }

                    Position.Beschreibung bIt = LanguageStringUtil.retrieveOrInitBeschreibung(lp.getBeschreibung(), "it");
                    if (bIt.getKurztext() != null && !bIt.getKurztext().isEmpty()) {
                        bIt.setKurztext(lp.getId() + " " + bIt.getKurztext());
                    } else {
                        bIt.setKurztext(lp.getId());
                    }

                    // Builds a 4-digit sequence number. Example: cnt 7 gives "0007", cnt 123 gives
                    // "0123". From 10000 on, the number grows wider.
                    if (cnt < 10) {
                        kodex = "000" + cnt;
                    } else if (cnt < 100) {
                        kodex = "00" + cnt;
                    } else if (cnt < 1000) {
                        kodex = "0" + cnt;
                    } else {
                        kodex = "" + cnt;
                    }

                    lp.setId(kodexRoot + "." + kodex);

                    cnt++;
                }

                LeistungPosition lpX = new LeistungPosition();
                lpX.setId(kodexRoot);
                // The shared root "X" is inserted first so that it precedes all "X.nnnn" children.
                lpsFlat.add(0, lpX);
            }
            case EXCEL_HIERARCHY -> {
                Map<Integer, KodexPart> mapLevelId = new HashMap<>();
                LeistungPosition lpLast = null;
                HashMap<LeistungPosition, String> lpsHandledAlready = new HashMap<>();
                for (LeistungPosition lp : lpsFlat) {
                    String originalId = lp.getId();
                    String[] kodexParts = originalId.split("\\.");

                    //put origKodex into Kurztext
                    Position.Beschreibung bDe = LanguageStringUtil.retrieveOrInitBeschreibung(lp.getBeschreibung(), "de");
                    if (bDe.getKurztext() != null && !bDe.getKurztext().isEmpty()) {
                        bDe.setKurztext("[" + originalId + "] " + bDe.getKurztext());
                    } else {
                        bDe.setKurztext("[" + originalId + "]");
                    }

                    Position.Beschreibung bIt = LanguageStringUtil.retrieveOrInitBeschreibung(lp.getBeschreibung(), "it");
                    if (bIt.getKurztext() != null && !bIt.getKurztext().isEmpty()) {
                        bIt.setKurztext("[" + originalId + "] " + bIt.getKurztext());
                    } else {
                        bIt.setKurztext("[" + originalId + "]");
                    }

                    // Maps each position to its original Kodex, because lp.getId() is replaced
                    // below and later comparisons must use the original.
                    lpsHandledAlready.put(lp, originalId); //used as mapping lp vs originalKodex

                    StringBuilder sbKodex = new StringBuilder();

                    // Renumber a row under the previous one when both have neither unit price nor
                    // Masse and the original Kodex of this row does not start with the previous
                    // original Kodex. Example: original "A.1" after "B" gives the previous new
                    // Kodex plus ".01".
                    if (kodexParts.length > 1
                            && lpLast != null
                            && isMotherPosition(lpLast)
                            && isMotherPosition(lp)
                            && !lpsHandledAlready.get(lp).startsWith(lpsHandledAlready.get(lpLast))) {
                        sbKodex.append(lpLast.getId()).append(".").append("01"); //need one new level below
                    } else if (kodexParts.length > 1
                            && lpLast != null &&
                            isKodexSameLevel(lpsHandledAlready.get(lp), lpsHandledAlready.get(lpLast))) { //same level
                        String[] lastKodexParts = lpLast.getId().split("\\.");
                        incrementLastKodexPartOnly(lastKodexParts, sbKodex);
                    } else if (kodexParts.length > 1
                            && lpLast != null &&
                            isKodexLevelAbove(lpsHandledAlready.get(lp), lpsHandledAlready.get(lpLast))) { //one level above
                        String[] lastKodexParts = lpLast.getId().split("\\.");
                        // One level above: drop the last part of the previous new Kodex, then
                        // increment. Example: "01.02.03" becomes "01.03".
                        lastKodexParts = Arrays.copyOf(lastKodexParts, lastKodexParts.length - 1); //shorten already here
                        incrementLastKodexPartOnly(lastKodexParts, sbKodex);
                    } else if (kodexParts.length > 1
                            && lpLast != null &&
                            !isMotherPosition(lpLast)
                            && !isMotherPosition(lp)) { //no mother positions
                        String[] lastKodexParts = lpLast.getId().split("\\.");
                        incrementLastKodexPartOnly(lastKodexParts, sbKodex);
                    } else if (kodexParts.length > 1
                            && lpLast != null && isMotherPosition(lpLast)
                            && !isMotherPosition(lp)) {
                        sbKodex.append(lpLast.getId()).append(".").append("01"); //need one new level below
                    } else {
                        // Fallback: number each level by counting distinct consecutive parts.
                        // Example: "A.x", "A.y", "B.x" become "01.01", "01.02", "02.01". Parts are
                        // compared with the previous row at the same level.
                        for (int level = 0; level < kodexParts.length; level++) {
                            String kodexPart = kodexParts[level];

                            KodexPart kp = mapLevelId.get(level);
                            int levelId;
                            if (kp != null && kp.sKodexPart != null) {
                                if (kp.sKodexPart.equals(kodexPart)) {
                                    levelId = kp.iId; //same level
                                } else {
                                    // When a level's part changes, all deeper counters are cleared
                                    // so their numbering restarts at 01 under the new parent. Only
                                    // levels below 10 are cleared.
                                    levelId = kp.iId + 1; //counted up
                                    for (int i = level + 1; i < 10; i++) {
                                        mapLevelId.remove(i); //remove all more detailed levels as context changed
                                    }
                                }
                            } else {
                                levelId = 0; //new
                                for (int i = level + 1; i < 10; i++) {
                                    mapLevelId.remove(i); //remove all more detailed levels as context changed
                                }
                            }
                            mapLevelId.put(level, new KodexPart(levelId, kodexPart));

                            if (level > 0) {
                                sbKodex.append(".");
                            }

                            // Counters are stored 0-based and written 1-based with two digits.
                            // Example: stored 8 is written as "09", stored 9 as "10".
                            levelId++;
                            if (levelId < 10) {
                                sbKodex.append("0").append(levelId);
                            } else {
                                sbKodex.append(levelId);
                            }
                        }
                    }

                    System.out.println(originalId + "\t --> " + sbKodex);
                    lp.setId(sbKodex.toString());

                    lpLast = lp;
                }

                // Parents implied by the generated Kodexes are added as empty positions so that
                // the hierarchy is complete before sorting.
                List<String> missing = getMissingParentKodexes(lpsFlat);
                for (String missingKodex : missing) {
                    LeistungPosition lp = new LeistungPosition();
                    lp.setId(missingKodex);
                    lpsFlat.add(lp);
                }

                sortPositionen(lpsFlat);
            }
            default -> {
            }
        }

        return lpsFlat;
    }

    /**
     * A mother position carries neither unit price nor Masse.
     */
    static boolean isMotherPosition(LeistungPosition lp) {
        return lp.getEinheitspreis() == null
                && lp.getMasse().isEmpty();
    }

    /**
     * Copies all parts except the last, then appends the last part plus one. Example:
     * ["01","02","09"] gives "01.02.10". The last part must be numeric, or parseInt throws.
     */
    static void incrementLastKodexPartOnly(String[] kodexParts, StringBuilder sbKodex) {
        for (int level = 0; level < kodexParts.length - 1; level++) { //all except last
            String kodexPart = kodexParts[level];
            if (level > 0) {
                sbKodex.append(".");
            }
            sbKodex.append(kodexPart);
        }
        // With only one part, the loop appends nothing and the output starts with ".". Example:
        // ["03"] gives ".04".
        String lastKodexPart = kodexParts[kodexParts.length - 1];

        int lastI = Integer.parseInt(lastKodexPart);
        lastI++;

        sbKodex.append(".");
        if (lastI < 10) {
            sbKodex.append("0").append(lastI);
        } else {
            sbKodex.append(lastI);
        }
    }

    /**
     * Two Kodexes are on the same level when their parents, meaning everything before the last
     * ".", are equal. Example: "A.B.1" and "A.B.2" are on the same level. A Kodex without a "." is
     * never on the same level as anything.
     */
    static boolean isKodexSameLevel(String origKodexThis, String origKodexPrev) {
        int indexPrev = origKodexPrev.lastIndexOf('.');
        int indexThis = origKodexThis.lastIndexOf('.');
        if (indexPrev < 0 || indexThis < 0) {
            return false;
        }

        origKodexPrev = origKodexPrev.substring(0, indexPrev);
        origKodexThis = origKodexThis.substring(0, indexThis);
        return StringUtil.compare(origKodexPrev, origKodexThis) == 0;
    }

    /**
     * True when this Kodex's parent equals the previous Kodex's grandparent. Example: this "A.2"
     * and previous "A.1.5" give "A" for both, so this row is one level above.
     */
    static boolean isKodexLevelAbove(String origKodexThis, String origKodexPrev) {
        int indexPrev = origKodexPrev.lastIndexOf('.');
        if (indexPrev < 0) {
            return false;
        }
        origKodexPrev = origKodexPrev.substring(0, indexPrev); //shorten already here
        indexPrev = origKodexPrev.lastIndexOf('.');

        int indexThis = origKodexThis.lastIndexOf('.');
        if (indexPrev < 0 || indexThis < 0) {
            return false;
        }

        origKodexPrev = origKodexPrev.substring(0, indexPrev);
        origKodexThis = origKodexThis.substring(0, indexThis);
        return StringUtil.compare(origKodexPrev, origKodexThis) == 0;
    }

    /**
     * Counter state per level: the 0-based running number and the original part it was assigned
     * to.
     */
    record KodexPart(int iId, String sKodexPart) {
    }
}
