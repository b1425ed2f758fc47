package eu.beltelix.myava.util.rpv;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.javafx.util.converter.MyBigDecimalStringConverter;
import eu.beltelix.myava.javafx.util.converter.MyExpressionConverter;
import eu.beltelix.myava.project._2017.EinheitspreisBerechnung;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.PositionGruppe;
import eu.beltelix.myava.project._2017.RichtpreisPosition;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.ExpressionUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.StringUtil;
import eu.beltelix.myava.util.excel.ExcelUtil;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Logger;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import eu.beltelix.myava.forms.FormsManager;
import eu.beltelix.myava.util.LanguageStringUtil;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import java.util.Collections;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.Preisanalyse;
import eu.beltelix.myava.util.MassenUtil;
import eu.beltelix.myava.util.TimeUtil;
import java.util.Date;
import org.apache.poi.xssf.usermodel.XSSFRow;
import eu.beltelix.myava.project._2017.MarktpreisErhebung;
import eu.beltelix.myava.project._2017.Preiserhebung;
import eu.beltelix.myava.util.PositionUtil;
import java.util.ResourceBundle;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.AngebotUtil;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import eu.beltelix.myava.project._2017.Infos;
import eu.beltelix.myava.project._2017.RichtpreisVerzeichnis;
import eu.beltelix.myava.serdes.RPVSerDes;
import eu.beltelix.myava.util.InfosUtil;
import java.math.BigInteger;
import java.time.LocalDate;
import java.util.Locale;

/**
 * Helpers that read cells from an XSSF sheet and copy them into project objects. A negative column
 * index always means "column not present" and yields null instead of a read.
 */
public class ExcelRpv {

    private static final Logger LOGGER = Logger.getLogger(ExcelRpv.class.getName());
    static final MyBigDecimalStringConverter lbdc;
    static final Comparator<Position> comp;
    static final int MAX_KODEX_CHARS = 38;

    static {
        try {
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (SecurityException e) {
        }
        lbdc = new MyBigDecimalStringConverter();
        comp = Comparator.comparing(Position::getId);
    }

    static String getString(XSSFSheet sheet, int row, int col) {
        return getString(sheet, row, col, true);
    }

    static String getString(XSSFSheet sheet, int row, int col, FormulaEvaluator formulaEvaluator) {
        return getString(sheet, row, col, true, formulaEvaluator);
    }

    static String getString(XSSFSheet sheet, int row, int col, boolean replaceLineBreaks) {
        return getString(sheet, row, col, replaceLineBreaks, null);
    }

    /**
     * Returns the cell as trimmed text, or null for a null sheet or a negative row or column.
     * Order: plain string value, then a formula evaluated to a string (only with an evaluator),
     * then the numeric value. Each later step runs only while the result is still null.
     */
    static String getString(XSSFSheet sheet, int row, int col, boolean replaceLineBreaks, FormulaEvaluator formulaEvaluator) {
        if (sheet == null || row < 0 || col < 0) {
            return null;
        }
        String s = ExcelUtil.getStringValue(sheet, row, col);
        if (s == null) {
            if (formulaEvaluator != null && sheet.getRow(row) != null) {
                XSSFCell xssfcell = sheet.getRow(row).getCell(col);
                if (xssfcell != null) {
                    // Only formula cells whose evaluation yields STRING are taken here. Numeric
                    // formula results are left to the numeric fallback below.
                    if (xssfcell.getCellType() == CellType.FORMULA) {
                        if (formulaEvaluator.evaluateFormulaCell(xssfcell) == CellType.STRING) {
                            s = xssfcell.getStringCellValue();
                        }
                    }
                }
            }
            if (s == null) {
                Double n = ExcelUtil.getNumericValue(sheet, row, col, formulaEvaluator);
                // Whole numbers lose the ".0" of Double.toString, e.g. 3.0 becomes "3". Infinite
                // values are excluded, so they produce null.
                if (n != null && (n == Math.floor(n) && !Double.isInfinite(n))) {
                    s = String.valueOf(n.longValue());
                } else if (n != null && !Double.isInfinite(n)) {
                    // Non-whole numbers are rounded by BigDecimalUtil.round2 and printed without
                    // exponent, so a tiny value never appears in scientific notation.
                    BigDecimal bd = BigDecimal.valueOf(n);
                    bd = BigDecimalUtil.round2(bd);
                    s = bd.toPlainString();
                }
            }
        }
        if (s != null) {
            s = s.trim();
            // Long texts pass false here so that their line structure is kept.
            if (replaceLineBreaks) {
                s = StringUtil.replaceAnyLineBreak(s);
            }
        }
        return s;
    }

    /**
     * Reads a cell as a number, falling back to parsing its text with the shared converter. The
     * result always passes through double, so a parsed text keeps only double precision.
     * BigDecimal.valueOf then uses the double's shortest decimal form.
     */
    static BigDecimal getNumeric(XSSFSheet sheet, int row, int col, FormulaEvaluator formulaEvaluator) {
        if (sheet == null || row < 0 || col < 0) {
            return null;
        }

        Double d = ExcelUtil.getNumericValue(sheet, row, col, formulaEvaluator);
        if (d == null) {
            String s = ExcelUtil.getStringValue(sheet, row, col);
            if (s != null) {
                try {
                    s = s.trim();
                    BigDecimal bd = lbdc.fromString(s);
                    d = bd.doubleValue();
                } catch (Exception ex) {
                    // unparsable text counts as no value
                }
            }
        }
        return (d == null) ? null : BigDecimal.valueOf(d);
    }

    /**
     * Same as getNumeric, rounded with BigDecimalUtil.round2. A null result stays null.
     */
    static BigDecimal getNumeric2(XSSFSheet sheet, int row, int col, FormulaEvaluator formulaEvaluator) {
        BigDecimal bd = getNumeric(sheet, row, col, formulaEvaluator);
        if (bd != null) {
            bd = BigDecimalUtil.round2(bd);
        }
        return bd;
    }

    /**
     * Fills one Masse from a row. Any column index below zero is skipped. The de and it
     * descriptions are always appended, even when their text is null. Throws when a quantity cell
     * holds an expression that cannot be evaluated.
     */
    static void updateMasse(
            Masse m,
            XSSFSheet sheet,
            int row,
            FormulaEvaluator formulaEvaluator,
            int teilabschnittCol,
            int kurzbeschreibungDeCol,
            int kurzbeschreibungItCol,
            int masseA,
            int masseB,
            int masseC,
            int masseD,
            int masseE,
            int masseF) throws Exception {

        String teilabschnitt = (teilabschnittCol < 0) ? null : getString(sheet, row, teilabschnittCol, formulaEvaluator);

        String kurzbeschreibungDe = (kurzbeschreibungDeCol < 0) ? null : getString(sheet, row, kurzbeschreibungDeCol, formulaEvaluator);
        String kurzbeschreibungIt = (kurzbeschreibungItCol < 0) ? null : getString(sheet, row, kurzbeschreibungItCol, formulaEvaluator);

        String berechnungA = (masseA < 0) ? null : getString(sheet, row, masseA, formulaEvaluator);
        String berechnungB = (masseB < 0) ? null : getString(sheet, row, masseB, formulaEvaluator);
        String berechnungC = (masseC < 0) ? null : getString(sheet, row, masseC, formulaEvaluator);
        String berechnungD = (masseD < 0) ? null : getString(sheet, row, masseD, formulaEvaluator);
        String berechnungE = (masseE < 0) ? null : getString(sheet, row, masseE, formulaEvaluator);
        String berechnungF = (masseF < 0) ? null : getString(sheet, row, masseF, formulaEvaluator);

        if (teilabschnitt != null) {
            teilabschnitt = teilabschnitt.trim();
            // A Teilabschnitt of "0" is treated as empty and leaves the existing value unchanged.
            if (!"0".equals(teilabschnitt)) {
                m.setTeilabschnitt(teilabschnitt);
            }
        }

        LanguageString bDe = new LanguageString();
        m.getBeschreibung().add(bDe);
        bDe.setLang("de");
        bDe.setValue(kurzbeschreibungDe);

        LanguageString bIt = new LanguageString();
        m.getBeschreibung().add(bIt);
        bIt.setLang("it");
        bIt.setValue(kurzbeschreibungIt);

        updateBerechnung(m, MASSE_COLUMN.A, berechnungA);
        updateBerechnung(m, MASSE_COLUMN.B, berechnungB);
        updateBerechnung(m, MASSE_COLUMN.C, berechnungC);
        updateBerechnung(m, MASSE_COLUMN.D, berechnungD);
        updateBerechnung(m, MASSE_COLUMN.E, berechnungE);
        updateBerechnung(m, MASSE_COLUMN.F, berechnungF);
    }

    enum MASSE_COLUMN {
        A, B, C, D, E, F
    };

    /**
     * Converts the cell text to an expression and stores it in the column given. Null or blank
     * input leaves the Masse unchanged. A value is stored only after ExpressionUtil.eval returns
     * non-null for it.
     */
    private static void updateBerechnung(Masse m, MASSE_COLUMN masseColumn, String v) throws Exception {
        if (v != null) {
            v = v.trim();
            if (v.isEmpty()) {
                return;
            }
            MyExpressionConverter lec = new MyExpressionConverter();
            v = lec.fromString(v);
            if (ExpressionUtil.eval(v) == null) {
                // known malformed expressions are replaced by their corrected form
                switch (v) {
                    case "((42+37)*0.5*3+(37+32)*0.5*5+(32+22)*0.5*5+(22+24)*0.5*5+(24+0)*0.5*8)0.8":
                        v = "((42+37)*0.5*3+(37+32)*0.5*5+(32+22)*0.5*5+(22+24)*0.5*5+(24+0)*0.5*8)*0.8";
                        break;
                    case "((42+37)*0.5*3+(37+32)*0.5*5+(32+22)*0.5*5+(22+24)*0.5*5+(24+0)*0.5*8)0.2":
                        v = "((42+37)*0.5*3+(37+32)*0.5*5+(32+22)*0.5*5+(22+24)*0.5*5+(24+0)*0.5*8)*0.2";
                        break;
                    case "80*2**0.9":
                        v = "80*2*0.9";
                        break;
                    case "(26.8274.8)*380*1.02":
                        v = "(26.82748)*380*1.02";
                        break;
                    default:
                        throw new Exception("Berechnung fehlgeschlagen für Wert: " + v);
                }
            }
            // Checks again, so a replacement from the switch above is stored only if it also
            // evaluates.
            if (ExpressionUtil.eval(v) == null) {
                throw new Exception("Berechnung fehlgeschlagen für Wert: " + v);
            }

            switch (masseColumn) {
                case A:
                    m.setA(v);
                    break;
                case B:
                    m.setB(v);
                    break;
                case C:
                    m.setC(v);
                    break;
                case D:
                    m.setD(v);
                    break;
                case E:
                    m.setE(v);
                    break;
                case F:
                    m.setF(v);
                    break;
                default:
                    throw new Exception("Berechnung fehlgeschlagen für Wert: " + v);
            }
        }
    }

    /**
     * Fills one Position from a row. Prices are rounded through getNumeric2, except the delta,
     * which is read unrounded. Flags are only ever set to TRUE here, never cleared.
     */
    static void updatePosition(
            Position rpp, XSSFSheet sheet,
            int row,
            FormulaEvaluator formulaEvaluator,
            int neupreisCol,
            int eventualCol,
            int kurzbeschreibungDeCol,
            int kurzbeschreibungItCol,
            int langtextDeCol,
            int langtextItCol,
            int einheitspreisCol,
            int einheitspreisNettoCol,
            int einheitspreisASCol,
            int einheitspreisUGCol,
            int einheitspreisDeltaCol,
            int einheitDeCol,
            int einheitItCol) {

        String neupreis = (neupreisCol < 0) ? null : getString(sheet, row, neupreisCol, formulaEvaluator);
        String eventual = (eventualCol < 0) ? null : getString(sheet, row, eventualCol, formulaEvaluator);
        String kurzbeschreibungDe = (kurzbeschreibungDeCol < 0) ? null : getString(sheet, row, kurzbeschreibungDeCol, formulaEvaluator);
        String kurzbeschreibungIt = (kurzbeschreibungItCol < 0) ? null : getString(sheet, row, kurzbeschreibungItCol, formulaEvaluator);

        String langtextDe = (langtextDeCol < 0) ? null : getString(sheet, row, langtextDeCol, false, formulaEvaluator);
        String langtextIt = (langtextItCol < 0) ? null : getString(sheet, row, langtextItCol, false, formulaEvaluator);

        BigDecimal einheitspreis = (einheitspreisCol < 0) ? null : getNumeric2(sheet, row, einheitspreisCol, formulaEvaluator);
        BigDecimal einheitspreisNetto = (einheitspreisNettoCol < 0) ? null : getNumeric2(sheet, row, einheitspreisNettoCol, formulaEvaluator);
        BigDecimal einheitspreisAS = (einheitspreisASCol < 0) ? null : getNumeric2(sheet, row, einheitspreisASCol, formulaEvaluator);
        BigDecimal einheitspreisUG = (einheitspreisUGCol < 0) ? null : getNumeric2(sheet, row, einheitspreisUGCol, formulaEvaluator);
        // A price calculation is created only for a non-zero net price. Otherwise the surcharge
        // columns are read but not used.
        if (einheitspreisNetto != null && BigDecimal.ZERO.compareTo(einheitspreisNetto) != 0) {
            EinheitspreisBerechnung epb = new EinheitspreisBerechnung();
            epb.setPreis(einheitspreisNetto);
            // Values below 1 are taken as fractions and turned into percent, e.g. 0.12 becomes 12.
            // Values of 1 or more are kept as percent. Negative values are also below 1, so they
            // are scaled as well.
            if (einheitspreisAS != null && BigDecimal.ONE.compareTo(einheitspreisAS) > 0) {
                einheitspreisAS = BigDecimalUtil.multiply2(einheitspreisAS, BigDecimalUtil.BIG_DECIMAL_100);
            }
            epb.setAllgemeinspesen(einheitspreisAS);
            if (einheitspreisUG != null && BigDecimal.ONE.compareTo(einheitspreisUG) > 0) {
                einheitspreisUG = BigDecimalUtil.multiply2(einheitspreisUG, BigDecimalUtil.BIG_DECIMAL_100);
            }
            epb.setUnternehmergewinn(einheitspreisUG);
            rpp.setEinheitspreisBerechnung(epb);
        }

        BigDecimal einheitspreisDelta = (einheitspreisDeltaCol < 0) ? null : getNumeric(sheet, row, einheitspreisDeltaCol, formulaEvaluator);
        if (einheitspreisDelta != null && einheitspreisDelta.compareTo(BigDecimal.ZERO) != 0) {
            // fraction to percent, e.g. -0.6 becomes -60
            einheitspreisDelta = einheitspreisDelta.movePointRight(2);
        }

        String masseinheitDe = (einheitDeCol < 0) ? null : getString(sheet, row, einheitDeCol, formulaEvaluator);
        String masseinheitIt = (einheitItCol < 0) ? null : getString(sheet, row, einheitItCol, formulaEvaluator);

        // Any non-blank text in the column marks the position as new price. The content itself is
        // not interpreted.
        if (neupreis != null && !neupreis.trim().isEmpty()) {
            rpp.setNeupreis(Boolean.TRUE);
        }

        // Only a LeistungPosition carries the eventual flag. For other position types that column
        // is ignored.
        if (rpp instanceof LeistungPosition) {
            LeistungPosition lp = (LeistungPosition) rpp;
            if (eventual != null && !eventual.trim().isEmpty()) {
                lp.setEventualPosition(Boolean.TRUE);
            }
        }

        final int splitKurzBeschreibungIfTooLong;
        splitKurzBeschreibungIfTooLong = 80;

        Position.Beschreibung bDe = new Position.Beschreibung();
        rpp.getBeschreibung().add(bDe);
        bDe.setLang("de");
        bDe.setKurztext(kurzbeschreibungDe);
        bDe.setLangtext(langtextDe);
        // Splits only when the long text column is absent (negative) but not Integer.MIN_VALUE,
        // and the short text exceeds 80 characters. The cell is read again with line breaks kept,
        // so they can act as the split point.
        if (langtextDeCol != Integer.MIN_VALUE
                && splitKurzBeschreibungIfTooLong > 0
                && langtextDeCol < 0
                && bDe.getKurztext() != null
                && bDe.getKurztext().length() > splitKurzBeschreibungIfTooLong) {
            kurzbeschreibungDe = getString(sheet, row, kurzbeschreibungDeCol, false);
            String newline = System.lineSeparator();
            String[] lines = (kurzbeschreibungDe == null) ? new String[0] : kurzbeschreibungDe.split("[\r\n]+");
            // With several lines, the first becomes the short text and the rest the long text.
            // Otherwise the whole text moves to the long text and the short text is cut to 80
            // characters plus "...", e.g. 100 characters become 83.
            if (lines.length > 1) {
                bDe.setLangtext(String.join(newline, Arrays.copyOfRange(lines, 1, lines.length)));
                bDe.setKurztext(lines[0].trim());
            } else {
                bDe.setLangtext(bDe.getKurztext());
                bDe.setKurztext(bDe.getKurztext().substring(0, splitKurzBeschreibungIfTooLong) + "...");
            }
        }

        Position.Beschreibung bIt = new Position.Beschreibung();
        rpp.getBeschreibung().add(bIt);
        bIt.setLang("it");
        bIt.setKurztext(kurzbeschreibungIt);
        bIt.setLangtext(langtextIt);
        // Same split rule as for the German text, applied to the Italian columns.
        if (langtextItCol != Integer.MIN_VALUE
                && splitKurzBeschreibungIfTooLong > 0
                && langtextItCol < 0
                && bIt.getKurztext() != null
                && bIt.getKurztext().length() > splitKurzBeschreibungIfTooLong) {
            kurzbeschreibungIt = getString(sheet, row, kurzbeschreibungItCol, false);
            String newline = System.lineSeparator();
            String[] lines = (kurzbeschreibungIt == null) ? new String[0] : kurzbeschreibungIt.split("[\r\n]+");
            if (lines.length > 1) {
                bIt.setLangtext(String.join(newline, Arrays.copyOfRange(lines, 1, lines.length)));
                bIt.setKurztext(lines[0].trim());
            } else {
                bIt.setLangtext(bIt.getKurztext());
                bIt.setKurztext(bIt.getKurztext().substring(0, splitKurzBeschreibungIfTooLong) + "...");
            }
        }

        if (einheitspreis != null) {
            rpp.setEinheitspreis(einheitspreis);
        }
        // A zero delta is not stored, so the position keeps whatever delta it had.
        if (einheitspreisDelta != null && einheitspreisDelta.compareTo(BigDecimal.ZERO) != 0) {
            rpp.setEinheitspreisDelta(einheitspreisDelta);
        }

        // A Masseinheit is created when either language is non-blank. Both language entries are
        // then added, one possibly with a null value.
        if ((masseinheitDe != null && !masseinheitDe.trim().isEmpty())
                || (masseinheitIt != null && !masseinheitIt.trim().isEmpty())) {
            Masseinheit me = new Masseinheit();
            rpp.setMasseinheit(me);
            Masseinheit.Beschreibung meDe = new Masseinheit.Beschreibung();
            meDe.setLang("de");
            meDe.setValue(masseinheitDe);
            rpp.getMasseinheit().getBeschreibung().add(meDe);
            Masseinheit.Beschreibung meIt = new Masseinheit.Beschreibung();
            meIt.setLang("it");
            meIt.setValue(masseinheitIt);
            rpp.getMasseinheit().getBeschreibung().add(meIt);
        }
    }

    /**
     * Assigns the row's group value to the position. An existing value of the Gruppe is matched by
     * StringUtil.compare. An unknown name creates a new value and appends it to the Gruppe itself,
     * so later rows with that name reuse it. A null Gruppe or a blank cell adds nothing.
     */
    static void updateLeistungPositionGruppe(LeistungPosition lp, XSSFSheet sheet, int row, FormulaEvaluator formulaEvaluator, int gruppeCol, Gruppe gruppe) {
        String sGruppe = (gruppeCol < 0 || gruppe == null) ? null : getString(sheet, row, gruppeCol, formulaEvaluator);
        if (gruppe != null && sGruppe != null && !sGruppe.trim().isEmpty()) {
            Gruppe.Wert gw = null;
            for (Gruppe.Wert gwi : gruppe.getWert()) {
                if (StringUtil.compare(sGruppe, gwi.getName()) == 0) {
                    gw = gwi;
                    break;
                }
            }
            if (gw == null) {
                gw = ProjectUtil.createGruppeWert();
                gw.setName(sGruppe);
                gruppe.getWert().add(gw);
            }
            PositionGruppe pg = new PositionGruppe();
            pg.setRef(gruppe.getId());
            pg.setWertRef(gw.getId());
            lp.getGruppe().add(pg);
        }
    }

    /**
     * Finds the position with this id by equals. If none matches, it creates one, appends it to
     * the list and returns it, so repeated calls with the same id return the same object.
     */
    static RichtpreisPosition getId(List<RichtpreisPosition> rps, String id) {
        for (RichtpreisPosition rp : rps) {
            if (rp.getId().equals(id)) {
                return rp;
            }
        }
        RichtpreisPosition rpp = new RichtpreisPosition();
        rpp.setId(id);
        rps.add(rpp);
        return rpp;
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

	/**
	 * Same as the full form, with lenMatch false.
	 */
	private static int guess(XSSFWorkbook workbook, int sheetIndex, int rowDescription, List<String> keywordsIn,
			boolean combinationIn, List<String> keywordsOut) {
		return guess(workbook, sheetIndex, rowDescription, keywordsIn, combinationIn, keywordsOut, false);
	}

	private static int guess(XSSFWorkbook workbook, int sheetIndex, int rowDescription, List<String> keywordsIn,
			boolean combinationIn, List<String> keywordsOut, boolean lenMatch) {
		// A negative row or sheet index, or a sheet past the end, gives -1, the same as "not
		// found".
		if (rowDescription < 0 || sheetIndex < 0 || sheetIndex >= workbook.getNumberOfSheets()) {
			return -1;
		}
		XSSFSheet sheet = workbook.getSheetAt(sheetIndex);
		if (sheet.getRow(rowDescription) != null) {
			XSSFRow row = sheet.getRow(rowDescription);
			// The <= also reads the cell just past the last one, which does no harm here: a
			// missing cell only fails to match.
			for (int col = 0; col <= row.getLastCellNum(); ++col) {
				String s = getString(sheet, rowDescription, col, null);
				// The first column from the left that has an in-keyword and no out-keyword is
				// returned. Out-keywords always use the non-combined match.
				if (containsKeyword(s, keywordsIn, combinationIn, lenMatch)
						&& !containsKeyword(s, keywordsOut, false, lenMatch)) {
					return col;
				}
			}
		}
		return -1;
	}

	public static List<LeistungPosition> importLeistungenComposed(InputStream is, int sheetIndex, int startRow,
			int kodexCol, int neupreisCol, int eventualCol, int kurzbeschreibungDeCol, int kurzbeschreibungItCol,
			int langtextDeCol, int langtextItCol, int einheitDeCol, int einheitItCol, int einheitspreisCol,
			int einheitspreisDeltaCol, int gruppe, List<Gruppe> gruppen, int masseBerechnung) throws Exception {
		// No per-letter mass columns (-1), one column for the mass formula.
		return importLeistungenComposed(is, sheetIndex, startRow, kodexCol, neupreisCol, eventualCol,
				kurzbeschreibungDeCol, kurzbeschreibungItCol, langtextDeCol, langtextItCol, einheitDeCol, einheitItCol,
				einheitspreisCol, einheitspreisDeltaCol, gruppe, gruppen, -1, -1, -1, -1, -1, masseBerechnung);
	}

	public static List<LeistungPosition> importLeistungenComposed(InputStream is, int sheetIndex, int startRow,
			int kodexCol, int neupreisCol, int eventualCol, int kurzbeschreibungDeCol, int kurzbeschreibungItCol,
			int langtextDeCol, int langtextItCol, int einheitDeCol, int einheitItCol, int einheitspreisCol,
			int einheitspreisDeltaCol, int gruppe, List<Gruppe> gruppen, int masseA, int masseB, int masseC,
			int masseD, int masseE, int masseF) throws Exception {
		// Rows are ordered by kodex by default.
		return importLeistungenComposed(is, sheetIndex, startRow, kodexCol, PositionSortierung.KODEX, neupreisCol,
				eventualCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, langtextDeCol, langtextItCol, einheitDeCol,
				einheitItCol, einheitspreisCol, einheitspreisDeltaCol, gruppe, gruppen, masseA, masseB, masseC, masseD,
				masseE, masseF);
	}

	public static List<LeistungPosition> importLeistungenComposed(InputStream is, int sheetIndex, int startRow,
			int kodexCol, PositionSortierung positionReihenfolge, int neupreisCol, int eventualCol,
			int kurzbeschreibungDeCol, int kurzbeschreibungItCol, int langtextDeCol, int langtextItCol,
			int einheitDeCol, int einheitItCol, int einheitspreisCol, int einheitspreisDeltaCol, int gruppe,
			List<Gruppe> gruppen, int masseBerechnung) throws Exception {
		return importLeistungenComposed(is, sheetIndex, startRow, kodexCol, positionReihenfolge, neupreisCol,
				eventualCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, langtextDeCol, langtextItCol, einheitDeCol,
				einheitItCol, einheitspreisCol, einheitspreisDeltaCol, gruppe, gruppen, -1, -1, -1, -1, -1,
				masseBerechnung);
	}

	public static List<LeistungPosition> importLeistungenComposed(InputStream is, int sheetIndex, int startRow,
			int kodexCol, PositionSortierung positionReihenfolge, int neupreisCol, int eventualCol,
			int kurzbeschreibungDeCol, int kurzbeschreibungItCol, int langtextDeCol, int langtextItCol,
			int einheitDeCol, int einheitItCol, int einheitspreisCol, int einheitspreisDeltaCol, int gruppe,
			List<Gruppe> gruppen, int masseA, int masseB, int masseC, int masseD, int masseE, int masseF)
			throws Exception {
		// The workbook is closed on return, so the positions must not keep references to cells.
		try (XSSFWorkbook workbook = ExcelUtil.readExcel(is)) {
			final FormulaEvaluator formulaEvaluator = workbook.getCreationHelper().createFormulaEvaluator();
			// Unlike guess, a bad sheetIndex is not checked here and the POI call throws.
			final XSSFSheet sheet = workbook.getSheetAt(sheetIndex);
			final List<LeistungPosition> rpsFlat = loadLeistungPositionComposed(sheet, startRow, formulaEvaluator,
					kodexCol, positionReihenfolge, neupreisCol, eventualCol, kurzbeschreibungDeCol, kurzbeschreibungItCol,
					langtextDeCol, langtextItCol, einheitspreisCol, einheitspreisDeltaCol, einheitDeCol, einheitItCol,
					gruppe, gruppen, masseA, masseB, masseC, masseD, masseE, masseF);
			return rpsFlat;
		}
	}

	public record PositionId(String composedId, String gruppen) {
	}

	public static Map<PositionId, List<Masse>> importMassen(InputStream is, int sheetIndex, int startRow, int kodexCol,
			int gruppenCol, int teilabschnittCol, int kurzbeschreibungDeCol, int kurzbeschreibungItCol,
			int berechnungCol) throws Exception {
		return importMassen(is, sheetIndex, startRow, kodexCol, gruppenCol, teilabschnittCol, kurzbeschreibungDeCol,
				kurzbeschreibungItCol, -1, -1, -1, -1, -1, berechnungCol);
	}

	public static Map<PositionId, List<Masse>> importMassen(InputStream is, int sheetIndex, int startRow, int kodexCol,
			int gruppenCol, int teilabschnittCol, int kurzbeschreibungDeCol, int kurzbeschreibungItCol, int masseA,
			int masseB, int masseC, int masseD, int masseE, int masseF) throws Exception {
		try (XSSFWorkbook workbook = ExcelUtil.readExcel(is)) {
			final FormulaEvaluator formulaEvaluator = workbook.getCreationHelper().createFormulaEvaluator();
			final XSSFSheet sheet = workbook.getSheetAt(sheetIndex);
			final Map<PositionId, List<Masse>> ms = loadLeistungMassen(sheet, startRow, formulaEvaluator, kodexCol,
					gruppenCol, teilabschnittCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, masseA, masseB, masseC,
					masseD, masseE, masseF);
			return ms;
		}
	}

	private static LeistungPosition findLeistung(String id, List<LeistungPosition> leistungen, String prefix) {
		for (LeistungPosition lp : leistungen) {
			// Ids are joined with "." down the tree, so a child "2" under "1" is found as "1.2".
			// The top level is called with a null prefix.
			final String composedId = prefix == null ? lp.getId() : prefix + "." + lp.getId();
			if (composedId.equals(id)) {
				return lp;
			}
			// The prefix test only limits the descent, it proves nothing: "1.1" also prefixes
			// "1.10", so the loop keeps looking at siblings when the recursion returns null.
			if (!lp.getLeistung().isEmpty() && id.startsWith(composedId)) {
				// recursive child
				final LeistungPosition lpChild = findLeistung(id, lp.getLeistung(), composedId);
				if (lpChild != null) {
					return lpChild;
				}
			}
		}
		return null;
	}

	/**
	 * Matches the kodex against the dotted path of ids. Unlike findLeistung, it walks every
	 * subtree and does not check the prefix first. A null kodex gives null.
	 */
	static RichtpreisPosition findComposedRichtpreisPosition(String kodex, String parentId,
			List<RichtpreisPosition> leistungen) {
		if (kodex != null) {
			for (RichtpreisPosition lp : leistungen) {
				final String id = parentId == null ? lp.getId() : parentId + "." + lp.getId();
				if (kodex.equals(id)) {
					return lp;
				} else if (!lp.getRichtpreis().isEmpty()) {
					final RichtpreisPosition lpSub = findComposedRichtpreisPosition(kodex, id, lp.getRichtpreis());
					if (lpSub != null) {
						return lpSub;
					}
				}
			}
		}
		return null;
	}

	public static List<String> addMassenAndAlignTeilabschnitte(Map<PositionId, List<Masse>> lpsFlat,
			List<LeistungPosition> leistungen, Information information) {
		final List<String> notFound = new ArrayList<>();
		final List<String> teilabschnitte = new ArrayList<>();
		for (PositionId positionId : lpsFlat.keySet()) {
			final List<Masse> massen = lpsFlat.get(positionId);
			if (massen != null && !massen.isEmpty()) {
				final LeistungPosition lp = findLeistung(positionId.composedId, leistungen, null);
				// Kodexes with no matching position are returned to the caller. Their
				// teilabschnitte are still collected and created below.
				if (lp == null) {
					notFound.add(positionId.composedId);
				} else {
					lp.getMasse().addAll(massen);
				}
				// teilabschnitte
				for (Masse m : massen) {
					if (m.getTeilabschnitt() != null && !m.getTeilabschnitt().trim().isEmpty()) {
						final String ta = m.getTeilabschnitt().trim();
						// A list keeps the first-seen order of new teilabschnitte, and so the
						// order they are added to information.
						if (!teilabschnitte.contains(ta)) {
							teilabschnitte.add(ta);
						}
					}
				}
			}
		}
		if (!teilabschnitte.isEmpty()) {
			// need to change teilabschnitte (add new ones, align ids)
			final Map<String, Gruppe.Wert> existingTAs = new HashMap<>();
			// With no Teilabschnitt group yet, an empty one is made so that every name below is
			// created as a new value.
			if (information.getTeilabschnitt() == null) {
				final Gruppe g = new Gruppe();
				information.setTeilabschnitt(g);
			} else {
				for (Gruppe.Wert w : information.getTeilabschnitt().getWert()) {
					// When two values share a name, the last one in the list wins.
					existingTAs.put(w.getName(), w);
				}
			}
			for (String ta : teilabschnitte) {
				Gruppe.Wert w = existingTAs.get(ta);
				if (w == null) {
					// unknown teilabschnitt: create a new value named after it
					w = ProjectUtil.createGruppeWert();
					w.setName(ta);
					information.getTeilabschnitt().getWert().add(w);
				}
				// align teilabschnitte
				for (PositionId positionId : lpsFlat.keySet()) {
					final List<Masse> massen = lpsFlat.get(positionId);
					for (Masse m : massen) {
						// After this step a Masse holds a Wert id where it held a name; names that
						// did not match stay as they were.
						if (m.getTeilabschnitt() != null && m.getTeilabschnitt().equals(ta)) {
							m.setTeilabschnitt(w.getId());
						}
					}
				}
			}
		}
		return notFound;
	}

	static Map<PositionId, List<Masse>> loadLeistungMassen(XSSFSheet sheet, int startRow,
			FormulaEvaluator formulaEvaluator, int kodexCol, int gruppenCol, int teilabschnittCol,
			int kurzbeschreibungDeCol, int kurzbeschreibungItCol, int masseA, int masseB, int masseC, int masseD,
			int masseE, int masseF) throws Exception {
		final Map<PositionId, List<Masse>> ms = new HashMap<>();
		String prevComposedKodex = null;
		for (int row = startRow; row <= sheet.getLastRowNum(); ++row) {
			String composedKodex = getString(sheet, row, kodexCol, formulaEvaluator);
			composedKodex = FormsManager.sanitizeKodex(composedKodex);
			if (composedKodex == null || composedKodex.trim().isEmpty()) {
				if (prevComposedKodex == null || prevComposedKodex.trim().isEmpty()) {
					continue;
				}
				// rows without kodex belong to the previous position
				composedKodex = prevComposedKodex;
			}
			String gruppen = null;
			if (gruppenCol >= 0) {
				gruppen = getString(sheet, row, gruppenCol, formulaEvaluator);
				// A blank group cell counts as no group, so rows with and without whitespace there
				// share one key.
				if (gruppen != null && gruppen.trim().isEmpty()) {
					gruppen = null;
				}
			}
			// The same kodex in different groups gives separate keys, and so separate mass lists.
			final PositionId positionId = new PositionId(composedKodex, gruppen);

			List<Masse> massen;
			// The key is put in the map before we know the row has any value, so a position may
			// end with an empty list. addMassenAndAlignTeilabschnitte skips such lists.
			if (ms.containsKey(positionId)) {
				massen = ms.get(positionId);
			} else {
				massen = new ArrayList<>();
				ms.put(positionId, massen);
			}

			final Masse m = new Masse();
			updateMasse(m, sheet, row, formulaEvaluator, teilabschnittCol, kurzbeschreibungDeCol, kurzbeschreibungItCol,
					masseA, masseB, masseC, masseD, masseE, masseF);
			// Rows whose mass fields are all unset add no Masse but still move the kodex forward.
			if (!MassenUtil.isAllUnset(m)) {
				massen.add(m);
			}
			// The filled kodex is carried forward, so several empty rows in a row all go to the
			// same position.
			prevComposedKodex = composedKodex;
		}
		return ms;
	}
	
	static Preisanalyse loadPreisanalyse(XSSFSheet sheet, int row,
			FormulaEvaluator formulaEvaluator, PreisanalyseImport paImport) {
		// A null import spec means no price analysis, so the result is null.
		if (paImport != null) {
			final Preisanalyse pa = new Preisanalyse();
			// The Preisanalyse is returned only if it holds a kodex, a description, a remark, a
			// nonzero price or a mass. Date, type, category, unit and percentages alone give null.
			boolean addPreisanalye = false;

			final Date paLetzteAenderung = ExcelUtil.getDateValue(sheet, row, paImport.letzteAenderung);
			if (paLetzteAenderung != null) {
				pa.setLetzteAenderung(TimeUtil.toXMLGregorianCalendar(TimeUtil.toLocalDate(paLetzteAenderung)));
			}
			// A negative column index means the column is absent in the spec.
			final String paType = paImport.typ < 0 ? null : getString(sheet, row, paImport.typ, formulaEvaluator);
			// An empty type defaults to Materialien.
			if (paType == null || paType.trim().isEmpty()) {
				pa.setTyp("Materialien");
			} else {
				if (StringUtil.compare("Arbeitsaufwand", paType, true) == 0) {
					pa.setTyp("Arbeitsaufwand");
				} else if (StringUtil.compare("Materialien", paType, true) == 0) {
					pa.setTyp("Materialien");
				} else if (StringUtil.compare("MaschinenGeraete", paType, true) == 0) {
					pa.setTyp("MaschinenGeraete");
				} else if (StringUtil.compare("Sicherheit", paType, true) == 0) {
					pa.setTyp("Sicherheit");
				} else {
					// Substring tests are tried in order and the first hit wins. A text that
					// matches none leaves the type unset.
					final String sTyp = paType.trim().toLowerCase();
					if (sTyp.contains("stunde") || sTyp.contains("manu")) {
						pa.setTyp("Arbeitsaufwand");
					} else if (sTyp.contains("mater")) {
						pa.setTyp("Materialien");
					} else if (sTyp.contains("arbeit") || sTyp.contains("opera") || sTyp.contains("impian")) {
						pa.setTyp("MaschinenGeraete");
					} else if (sTyp.contains("sicher") || sTyp.contains("sicur")) {
						pa.setTyp("Sicherheit");
					}
				}
			}
			final String paKategorie = paImport.kategorie < 0 ? null
					: getString(sheet, row, paImport.kategorie, formulaEvaluator);
			if (paKategorie != null && !paKategorie.trim().isEmpty()) {
				pa.setKategorie(paKategorie);
			}
			final String paKodex = paImport.kodex < 0 ? null : getString(sheet, row, paImport.kodex, formulaEvaluator);
			if (paKodex != null && !paKodex.trim().isEmpty()) {
				pa.setKodex(paKodex);
				addPreisanalye = true;
			}
			final String paBeschreibungDe = paImport.beschreibungDe < 0 ? null
					: getString(sheet, row, paImport.beschreibungDe, formulaEvaluator);
			if (paBeschreibungDe != null && !paBeschreibungDe.trim().isEmpty()) {
				LanguageStringUtil.retrieveOrInitLanguageString(pa.getBeschreibung(), "de").setValue(paBeschreibungDe);
				addPreisanalye = true;
			}
			final String paBeschreibungIt = paImport.beschreibungIt < 0 ? null
					: getString(sheet, row, paImport.beschreibungIt, formulaEvaluator);
			if (paBeschreibungIt != null && !paBeschreibungIt.trim().isEmpty()) {
				LanguageStringUtil.retrieveOrInitLanguageString(pa.getBeschreibung(), "it").setValue(paBeschreibungIt);
				addPreisanalye = true;
			}
			final String paBemerkung = paImport.bemerkung < 0 ? null
					: getString(sheet, row, paImport.bemerkung, formulaEvaluator);
			if (paBemerkung != null && !paBemerkung.trim().isEmpty()) {
				pa.setBemerkung(paBemerkung);
				addPreisanalye = true;
			}

			BigDecimal paEinheitspreis = paImport.einheitspreis < 0 ? null
					: getNumeric2(sheet, row, paImport.einheitspreis, formulaEvaluator);
			// A zero price is treated like an empty cell.
			if (paEinheitspreis != null && paEinheitspreis.compareTo(BigDecimal.ZERO) != 0) {
				pa.setEinheitspreis(paEinheitspreis);
				addPreisanalye = true;
			}

			BigDecimal paEinheitspreisDelta = paImport.einheitspreisDelta < 0 ? null
					: getNumeric(sheet, row, paImport.einheitspreisDelta, formulaEvaluator);
			if (paEinheitspreisDelta != null && paEinheitspreisDelta.compareTo(BigDecimal.ZERO) != 0) {
				// The cell holds a fraction and is stored as a percent, for example 0.05 becomes
				// 5.00. The same holds for Sicherheit, Allgemeinspesen and Unternehmergewinn
				// below.
				paEinheitspreisDelta = BigDecimalUtil.multiply2(paEinheitspreisDelta, BigDecimalUtil.BIG_DECIMAL_100);
				// This is checked again after the multiply: a result that rounds to zero is not
				// stored.
				if (paEinheitspreisDelta != null && paEinheitspreisDelta.compareTo(BigDecimal.ZERO) != 0) {
					pa.setEinheitspreisDelta(BigDecimalUtil.round2(paEinheitspreisDelta));
				}
			}

			final BigDecimal paMasse = paImport.masse < 0 ? null
					: getNumeric(sheet, row, paImport.masse, formulaEvaluator);
			// Unlike the price, a mass of zero still counts and is stored as "0".
			if (paMasse != null) {
				pa.setMasse(paMasse.toPlainString());
				addPreisanalye = true;
			}

			// The unit is always set, even when both unit columns are empty.
			pa.setMasseinheit(new Masseinheit());

			final String paEinheitDe = paImport.einheitDe < 0 ? null
					: getString(sheet, row, paImport.einheitDe, formulaEvaluator);
			if (paEinheitDe != null && !paEinheitDe.trim().isEmpty()) {
				LanguageStringUtil.retrieveOrInitMasseinheitBeschreibung(pa.getMasseinheit().getBeschreibung(), "de")
						.setValue(paEinheitDe);
			}
			final String paEinheitIt = paImport.einheitIt < 0 ? null
					: getString(sheet, row, paImport.einheitIt, formulaEvaluator);
			if (paEinheitIt != null && !paEinheitIt.trim().isEmpty()) {
				LanguageStringUtil.retrieveOrInitMasseinheitBeschreibung(pa.getMasseinheit().getBeschreibung(), "it")
						.setValue(paEinheitIt);
			}

			BigDecimal paSicherheit = paImport.sicherheit < 0 ? null
					: getNumeric(sheet, row, paImport.sicherheit, formulaEvaluator);
			if (paSicherheit != null && paSicherheit.compareTo(BigDecimal.ZERO) != 0) {
				paSicherheit = BigDecimalUtil.multiply2(paSicherheit, BigDecimalUtil.BIG_DECIMAL_100);
				if (paSicherheit != null && paSicherheit.compareTo(BigDecimal.ZERO) != 0) {
					pa.setSicherheit(BigDecimalUtil.round2(paSicherheit));
				}
			}
			BigDecimal paAllgemeinspesen = paImport.allgemeinspesen < 0 ? null
					: getNumeric(sheet, row, paImport.allgemeinspesen, formulaEvaluator);
			if (paAllgemeinspesen != null && paAllgemeinspesen.compareTo(BigDecimal.ZERO) != 0) {
				paAllgemeinspesen = BigDecimalUtil.multiply2(paAllgemeinspesen, BigDecimalUtil.BIG_DECIMAL_100);
				if (paAllgemeinspesen != null && paAllgemeinspesen.compareTo(BigDecimal.ZERO) != 0) {
					pa.setAllgemeinspesen(BigDecimalUtil.round2(paAllgemeinspesen));
				}
			}
			BigDecimal paUnternehmergewinn = paImport.unternehmergewinn < 0 ? null
					: getNumeric(sheet, row, paImport.unternehmergewinn, formulaEvaluator);
			if (paUnternehmergewinn != null && paUnternehmergewinn.compareTo(BigDecimal.ZERO) != 0) {
				paUnternehmergewinn = BigDecimalUtil.multiply2(paUnternehmergewinn, BigDecimalUtil.BIG_DECIMAL_100);
				if (paUnternehmergewinn != null && paUnternehmergewinn.compareTo(BigDecimal.ZERO) != 0) {
					pa.setUnternehmergewinn(BigDecimalUtil.round2(paUnternehmergewinn));
				}
			}

			if (addPreisanalye) {
				return pa;
			}
		}
		return null;
	}

    // //////////
    // PREISANALYSE
    // //////////

    // //////////
    // MARKTPREISERHEBUNG
    // //////////

    /**
     * A negative column index in mpeImport means the column is not imported, so that field stays
     * unset. The result is null only when mpeImport is null; any other row yields an object, even
     * if every cell is blank.
     */
    static MarktpreisErhebung loadMarktpreisErhebung(XSSFSheet sheet, int row, FormulaEvaluator formulaEvaluator, MarktpreisErhebungImport mpeImport) {

        if (mpeImport != null) {
            MarktpreisErhebung mpe = new MarktpreisErhebung();
            Preiserhebung pe = new Preiserhebung();
            // The single Preiserhebung is attached to mpe before it is filled. All per-row fields
            // go onto pe, while the three percentage surcharges further down go onto mpe itself.
            mpe.getPreiserhebung().add(pe);

            Date paLetzteAenderung = ExcelUtil.getDateValue(sheet, row, mpeImport.letzteAenderung);
            if (paLetzteAenderung != null) {
                pe.setLetzteAenderung(TimeUtil.toXMLGregorianCalendar(TimeUtil.toLocalDate(paLetzteAenderung)));
            }

            String paGruppe = mpeImport.gruppe < 0 ? null : getString(sheet, row, mpeImport.gruppe, formulaEvaluator);
            if (paGruppe != null && !paGruppe.trim().isEmpty()) {
                pe.setGruppe(paGruppe);
            }

            String paUnternehmen = mpeImport.unternehmen < 0 ? null : getString(sheet, row, mpeImport.unternehmen, formulaEvaluator);
            if (paUnternehmen != null && !paUnternehmen.trim().isEmpty()) {
                pe.setUnternehmen(paUnternehmen);
            }

            String paSteuernummer = mpeImport.steuernummer < 0 ? null : getString(sheet, row, mpeImport.steuernummer, formulaEvaluator);
            if (paSteuernummer != null && !paSteuernummer.trim().isEmpty()) {
                pe.setUnternehmenSteuernummer(paSteuernummer);
            }

            String paKodex = mpeImport.kodex < 0 ? null : getString(sheet, row, mpeImport.kodex, formulaEvaluator);
            if (paKodex != null && !paKodex.trim().isEmpty()) {
                pe.setKodex(paKodex);
            }

            Date paVersion = ExcelUtil.getDateValue(sheet, row, mpeImport.version);
            if (paVersion != null) {
                pe.setVersion(TimeUtil.toXMLGregorianCalendar(TimeUtil.toLocalDate(paVersion)));
            }

            String paBeschreibungDe = mpeImport.beschreibungDe < 0 ? null : getString(sheet, row, mpeImport.beschreibungDe, formulaEvaluator);
            if (paBeschreibungDe != null && !paBeschreibungDe.trim().isEmpty()) {
                LanguageStringUtil.retrieveOrInitLanguageString(pe.getBeschreibung(), "de").setValue(paBeschreibungDe);
            }

            String paBeschreibungIt = mpeImport.beschreibungIt < 0 ? null : getString(sheet, row, mpeImport.beschreibungIt, formulaEvaluator);
            if (paBeschreibungIt != null && !paBeschreibungIt.trim().isEmpty()) {
                LanguageStringUtil.retrieveOrInitLanguageString(pe.getBeschreibung(), "it").setValue(paBeschreibungIt);
            }

            // A zero unit price is treated like an empty cell and leaves the price unset. This
            // field is read with getNumeric2, unlike the other numeric fields.
            BigDecimal paEinheitspreis = mpeImport.einheitspreis < 0 ? null : getNumeric2(sheet, row, mpeImport.einheitspreis, formulaEvaluator);
            if (paEinheitspreis != null && paEinheitspreis.compareTo(BigDecimal.ZERO) != 0) {
                pe.setEinheitspreis(paEinheitspreis);
            }

            // The Masseinheit is always created, even when both unit cells are blank, so later
            // calls to getMasseinheit() on this Preiserhebung never return null.
            pe.setMasseinheit(new Masseinheit());

            String paEinheitDe = mpeImport.einheitDe < 0 ? null : getString(sheet, row, mpeImport.einheitDe, formulaEvaluator);
            if (paEinheitDe != null && !paEinheitDe.trim().isEmpty()) {
                LanguageStringUtil.retrieveOrInitMasseinheitBeschreibung(pe.getMasseinheit().getBeschreibung(), "de").setValue(paEinheitDe);
            }

            String paEinheitIt = mpeImport.einheitIt < 0 ? null : getString(sheet, row, mpeImport.einheitIt, formulaEvaluator);
            if (paEinheitIt != null && !paEinheitIt.trim().isEmpty()) {
                LanguageStringUtil.retrieveOrInitMasseinheitBeschreibung(pe.getMasseinheit().getBeschreibung(), "it").setValue(paEinheitIt);
            }

            // Unlike the other numeric fields, a zero factor is still stored. Only a missing value
            // is skipped.
            BigDecimal paFaktor = mpeImport.faktor < 0 ? null : getNumeric(sheet, row, mpeImport.faktor, formulaEvaluator);
            if (paFaktor != null) {
                pe.setFaktor(paFaktor);
            }

            // The sheet holds the delta as a fraction and the model holds it in percent, rounded
            // to two places. For example, 0.125 becomes 12.50. A zero delta, before or after the
            // multiplication, leaves the field unset.
            BigDecimal paEinheitspreisDelta = mpeImport.einheitspreisDelta < 0 ? null : getNumeric(sheet, row, mpeImport.einheitspreisDelta, formulaEvaluator);
            if (paEinheitspreisDelta != null && paEinheitspreisDelta.compareTo(BigDecimal.ZERO) != 0) {
                paEinheitspreisDelta = BigDecimalUtil.multiply2(paEinheitspreisDelta, BigDecimalUtil.BIG_DECIMAL_100);
                if (paEinheitspreisDelta != null && paEinheitspreisDelta.compareTo(BigDecimal.ZERO) != 0) {
                    pe.setEinheitspreisDelta(BigDecimalUtil.round2(paEinheitspreisDelta));
                }
            }

            String paBemerkung = mpeImport.bemerkung < 0 ? null : getString(sheet, row, mpeImport.bemerkung, formulaEvaluator);
            if (paBemerkung != null && !paBemerkung.trim().isEmpty()) {
                pe.setBemerkung(paBemerkung);
            }

            // Any non-blank text in this cell marks the entry as ignored, whatever the text says.
            // A blank cell leaves the flag at its default and never sets it to false.
            String paIgnorieren = mpeImport.ignorieren < 0 ? null : getString(sheet, row, mpeImport.ignorieren, formulaEvaluator);
            if (paIgnorieren != null && !paIgnorieren.trim().isEmpty()) {
                pe.setIgnorieren(true);
            }

            // Safety, overhead and profit use the same fraction-to-percent rule as the delta. For
            // example, 0.08 is stored as 8.00, and zero means unset. They are set on the
            // MarktpreisErhebung, not on the Preiserhebung.
            BigDecimal paSicherheit = mpeImport.sicherheit < 0 ? null : getNumeric(sheet, row, mpeImport.sicherheit, formulaEvaluator);
            if (paSicherheit != null && paSicherheit.compareTo(BigDecimal.ZERO) != 0) {
                paSicherheit = BigDecimalUtil.multiply2(paSicherheit, BigDecimalUtil.BIG_DECIMAL_100);
                if (paSicherheit != null && paSicherheit.compareTo(BigDecimal.ZERO) != 0) {
                    mpe.setSicherheit(BigDecimalUtil.round2(paSicherheit));
                }
            }

            BigDecimal paAllgemeinspesen = mpeImport.allgemeinspesen < 0 ? null : getNumeric(sheet, row, mpeImport.allgemeinspesen, formulaEvaluator);
            if (paAllgemeinspesen != null && paAllgemeinspesen.compareTo(BigDecimal.ZERO) != 0) {
                paAllgemeinspesen = BigDecimalUtil.multiply2(paAllgemeinspesen, BigDecimalUtil.BIG_DECIMAL_100);
                if (paAllgemeinspesen != null && paAllgemeinspesen.compareTo(BigDecimal.ZERO) != 0) {
                    mpe.setAllgemeinspesen(BigDecimalUtil.round2(paAllgemeinspesen));
                }
            }

            BigDecimal paUnternehmergewinn = mpeImport.unternehmergewinn < 0 ? null : getNumeric(sheet, row, mpeImport.unternehmergewinn, formulaEvaluator);
            if (paUnternehmergewinn != null && paUnternehmergewinn.compareTo(BigDecimal.ZERO) != 0) {
                paUnternehmergewinn = BigDecimalUtil.multiply2(paUnternehmergewinn, BigDecimalUtil.BIG_DECIMAL_100);
                if (paUnternehmergewinn != null && paUnternehmergewinn.compareTo(BigDecimal.ZERO) != 0) {
                    mpe.setUnternehmergewinn(BigDecimalUtil.round2(paUnternehmergewinn));
                }
            }

            return mpe;
        }

        return null;
    }

    // //////////
    // RICHTPREIS
    // //////////

    static List<RichtpreisPosition> loadRichtpreisPositionComposed(
            XSSFSheet sheet,
            int startRow,
            FormulaEvaluator formulaEvaluator,
            int kodexCol,
            int neupreisCol,
            int kurzbeschreibungDeCol,
            int kurzbeschreibungItCol,
            int langtextDeCol,
            int langtextItCol,
            int einheitspreisCol,
            int einheitspreisNettoCol,
            int einheitspreisASCol,
            int einheitspreisUGCol,
            int einheitspreisDeltaCol,
            int einheitDeCol,
            int einheitItCol,
            PreisanalyseImport paImport) {

        // rpsFlat keeps the positions in first-seen row order and is the returned result. rpsMap
        // only finds repeated codes. The result is flat: no position is nested under another here.
        List<RichtpreisPosition> rpsFlat = new ArrayList<>();
        Map<String, RichtpreisPosition> rpsMap = new HashMap<>();

        for (int row = startRow; row <= sheet.getLastRowNum(); row++) {
            RichtpreisPosition rpp = new RichtpreisPosition();

            String composedKodex = getString(sheet, row, kodexCol, formulaEvaluator);
            LOGGER.info("Processing Kodex: " + composedKodex + " (line==" + row + ")");

            // The id is sanitized from the code, but merging below uses the raw cell text as the
            // key. Two spellings that sanitize to the same id therefore still become two separate
            // positions.
            rpp.setId(FormsManager.sanitizeKodex(composedKodex, true));

            // Rows with a blank code are skipped entirely, including any price analysis columns on
            // them.
            if (composedKodex == null || composedKodex.trim().isEmpty()) {
                continue;
            }

            // Several rows may share one code. The first such row supplies the position's data,
            // and later rows only add their price analyses to that same position; their other
            // columns are not read.
            RichtpreisPosition existingPositionWithSameKodex = rpsMap.get(composedKodex);

            if (existingPositionWithSameKodex == null) {
                // not found, add position to collections

                rpsFlat.add(rpp);
                // The position is registered before it is filled, so a later row with the same
                // code finds this instance.
                rpsMap.put(composedKodex, rpp);

                // initialize position
                updatePosition(rpp, sheet, row, formulaEvaluator, neupreisCol, -1, kurzbeschreibungDeCol, kurzbeschreibungItCol, langtextDeCol, langtextItCol, einheitspreisCol, einheitspreisNettoCol, einheitspreisASCol, einheitspreisUGCol, einheitspreisDeltaCol, einheitDeCol, einheitItCol);
            } else {
                // same kodex seen before: continue with the existing position
                rpp = existingPositionWithSameKodex;
            }

            // add price analysis if available

            if (paImport != null) {
                // Each non-null analysis is appended, so the analyses keep the order of their rows
                // in the sheet.
                Preisanalyse pa = loadPreisanalyse(sheet, row, formulaEvaluator, paImport);
                if (pa != null) {
                    rpp.getPreisanalyse().add(pa);
                }
            }
        }

        return rpsFlat;
    }

    // //////////
    // EXPORT
    // //////////

    public record RichtpreisExport(String composedId, RichtpreisPosition richtpreis, FormsManager.ExcelDataCell.Options options) {
    }


    public static List<RichtpreisExport> getListRichtpreisExport(List<RichtpreisPosition> rps) {
        List<RichtpreisExport> listRichtpreise = new ArrayList<>();
        ExcelRpv.addListRichtpreisExport(null, rps, listRichtpreise);
        return listRichtpreise;
    }

    /**
     * Walks the tree depth first, parent before its children, so the output order matches the
     * hierarchy. The ids are joined with dots along the path; for example, parent "A" with child
     * "1" gives "A.1". The options are always null here.
     */
    static void addListRichtpreisExport(String parentId, List<RichtpreisPosition> rps, List<RichtpreisExport> listRichtpreise) {
        for (RichtpreisPosition rp : rps) {
            String composedId = parentId == null ? rp.getId() : parentId + "." + rp.getId();

            listRichtpreise.add(new RichtpreisExport(composedId, rp, null));

            if (!rp.getRichtpreis().isEmpty()) {
                ExcelRpv.addListRichtpreisExport(composedId, rp.getRichtpreis(), listRichtpreise);
            }
        }
    }

    public static List<PreisanalyseExport> getListPreisanalyseExport(List<RichtpreisPosition> rps) {
        List<PreisanalyseExport> listPreisanalysen = new ArrayList<>();
        ExcelRpv.addListPreisanalyseExport(null, rps, listPreisanalysen);
        return listPreisanalysen;
    }

    /**
     * Uses the same traversal and id scheme as the Richtpreis export. A position without an
     * analysis adds no entry, but its children are still visited, so their ids keep the full path.
     */
    static void addListPreisanalyseExport(String parentId, List<RichtpreisPosition> rps, List<PreisanalyseExport> listPreisanalysen) {
        for (RichtpreisPosition rp : rps) {
            String composedId = parentId == null ? rp.getId() : parentId + "." + rp.getId();

            if (PositionUtil.hasPreisanalyse(rp)) {
                listPreisanalysen.add(new PreisanalyseExport(composedId, rp.getPreisanalyse(), null));
            }

            if (!rp.getRichtpreis().isEmpty()) {
                ExcelRpv.addListPreisanalyseExport(composedId, rp.getRichtpreis(), listPreisanalysen);
            }
        }
    }

    public static List<MarktpreisErhebungExport> getListMarktpreisErhebungExport(List<RichtpreisPosition> rps) {
        List<MarktpreisErhebungExport> listMarktpreisErhebungen = new ArrayList<>();
        ExcelRpv.addListMarktpreisErhebungExport(null, rps, listMarktpreisErhebungen);
        return listMarktpreisErhebungen;
    }

    /**
     * Uses the same traversal and id scheme as the other exports. Only positions for which
     * hasMarktpreisErhebung is true add an entry.
     */
    static void addListMarktpreisErhebungExport(String parentId, List<RichtpreisPosition> rps, List<MarktpreisErhebungExport> listMarktpreisErhebungen) {
        for (RichtpreisPosition rp : rps) {
            String composedId = parentId == null ? rp.getId() : parentId + "." + rp.getId();

            if (PositionUtil.hasMarktpreisErhebung(rp)) {
                listMarktpreisErhebungen.add(new MarktpreisErhebungExport(composedId, rp.getMarktpreisErhebung(), null));
            }

            if (!rp.getRichtpreis().isEmpty()) {
                ExcelRpv.addListMarktpreisErhebungExport(composedId, rp.getRichtpreis(), listMarktpreisErhebungen);
            }
        }
    }

    /**
     * headers and dataFormats are parallel lists, and every row must add its cells in the same
     * order, ten in all. Adding or moving a column means changing all three places together.
     */
    public static XSSFWorkbook exportRichtpreise(List<RichtpreisExport> listRichtpreise) {
        List<String> headers = new ArrayList<>();
        List<FormsManager.ExcelDataFormat> dataFormats = new ArrayList<>();

        ResourceBundle resourceBundleRPV = ResourceBundle.getBundle("eu/beltelix/myava/RPVEditorLayout");

        headers.add(resourceBundleRPV.getString("table.column.id"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);

        headers.add(resourceBundleRPV.getString("table.column.neupreis"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);

        headers.add(resourceBundleRPV.getString("table.column.descriptionShortDE"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);

        headers.add(resourceBundleRPV.getString("table.column.descriptionShortIT"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);

        headers.add(resourceBundleRPV.getString("tbl.column.langtextDE"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);

        headers.add(resourceBundleRPV.getString("tbl.column.langtextIT"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);

        headers.add(resourceBundleRPV.getString("table.column.einheitspreis"));
        dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);

        headers.add(resourceBundleRPV.getString("table.column.einheitspreisDelta"));
        dataFormats.add(FormsManager.ExcelDataFormat.PERCENTAGE);

        headers.add(resourceBundleRPV.getString("table.column.masseinheitDE"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);

        headers.add(resourceBundleRPV.getString("table.column.masseinheitIT"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);

        List<List<FormsManager.ExcelDataCell>> data = new ArrayList<>();

        for (RichtpreisExport rp : listRichtpreise) {
            List<FormsManager.ExcelDataCell> datai = new ArrayList<>();
            data.add(datai);

            // ID
            datai.add(new FormsManager.ExcelDataCell(rp.composedId(), rp.options()));

            // NEUPREIS
            datai.add(new FormsManager.ExcelDataCell(PositionUtil.getNeupreisInfo(rp.richtpreis()), rp.options()));

            // DESCRIPTION SHORT DE/IT, DESCRIPTION LONG DE/IT
            String descShortDe = null;
            String descShortIt = null;
            String descLongDe = null;
            String descLongIt = null;

            // A missing language entry leaves both texts null. A null cell is still added below,
            // so the columns stay aligned.
            Position.Beschreibung bDe = LanguageStringUtil.retrieveBeschreibung(rp.richtpreis().getBeschreibung(), "de");
            if (bDe != null) {
                descShortDe = bDe.getKurztext();
                descLongDe = bDe.getLangtext();
            }

            Position.Beschreibung bIt = LanguageStringUtil.retrieveBeschreibung(rp.richtpreis().getBeschreibung(), "it");
            if (bIt != null) {
                descShortIt = bIt.getKurztext();
                descLongIt = bIt.getLangtext();
            }

            datai.add(new FormsManager.ExcelDataCell(descShortDe, rp.options()));
            datai.add(new FormsManager.ExcelDataCell(descShortIt, rp.options()));
            datai.add(new FormsManager.ExcelDataCell(descLongDe, rp.options()));
            datai.add(new FormsManager.ExcelDataCell(descLongIt, rp.options()));

            // EINHEITSPREIS
            datai.add(new FormsManager.ExcelDataCell(PositionUtil.getEinheitspreis(rp.richtpreis()), rp.options()));

            // EINHEITSPREISDELTA
            BigDecimal d = rp.richtpreis().getEinheitspreisDelta();
            // A null delta still produces an empty cell to keep the column position. The column
            // uses the PERCENTAGE format.
            if (d != null) {
                datai.add(new FormsManager.ExcelDataCell(BigDecimalUtil.getPercentage(d), rp.options()));
            } else {
                datai.add(new FormsManager.ExcelDataCell(null, rp.options()));
            }

            // MASSEINHEIT DE/IT
            String meDe = null;
            String meIt = null;

            // A position without a Masseinheit yields two empty unit cells instead of failing.
            if (rp.richtpreis().getMasseinheit() != null) {
                Masseinheit.Beschreibung meBde = LanguageStringUtil.retrieveMasseinheitBeschreibung(rp.richtpreis().getMasseinheit().getBeschreibung(), "de");
                if (meBde != null) {
                    meDe = meBde.getValue();
                }

                Masseinheit.Beschreibung meBit = LanguageStringUtil.retrieveMasseinheitBeschreibung(rp.richtpreis().getMasseinheit().getBeschreibung(), "it");
                if (meBit != null) {
                    meIt = meBit.getValue();
                }
            }

            datai.add(new FormsManager.ExcelDataCell(meDe, rp.options()));
            datai.add(new FormsManager.ExcelDataCell(meIt, rp.options()));
        }

        XSSFWorkbook workbook = new XSSFWorkbook();
        FormsManager.exportTable0(workbook, "Export", headers, dataFormats, data);

        return workbook;
    }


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

	static void main(String[] args) throws Exception {
		Locale.setDefault(Locale.ENGLISH);
		
		// Selects one input workbook and its column layout. The same value drives both if-chains
		// below, so a new case needs an entry in each.
		int t = 27;
		String excelLocation = null;
		File fileLocation = null;
		String rpvLocation = null;
		if( t == 1 ) {
			excelLocation = "./src/test/resources/extern/selelistpub_20180713-simpler.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			// The output name is the input file name with its extension replaced, e.g.
			// "huber_2605.xlsx" becomes "huber_2605.rpvx". A name with no dot makes lastIndexOf
			// return -1, and substring then throws.
			rpvLocation = "./src/test/resources/extern/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 2 ) {
			excelLocation = "./src/test/resources/extern/STRASSENINSTANDHALTUNGSARBEITEN_2020-05-14.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 3 ) {
			excelLocation = "./src/test/resources/extern/wildbach-2020-ohne-Ueberschrift.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 4 ) {
			excelLocation = "./src/test/resources/extern/forst-2020-ohne-ueberschrift.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 5 ) {
			excelLocation = "./src/test/resources/extern/Sicurezza_TBIN20_Tiefbauarbeiten-OpereNonEdili_20200707.xls";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 6 ) {
			excelLocation = "./src/test/resources/extern/Ambito Regionale_Articoli_2019-X.xls";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 7 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/giovannini_260604_Ordtel_Esportazione_Articoli_FlatFile_A1.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 8 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/huber_2605.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 9 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/selectra_2410.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 10 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/HK-BZ_2408.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 11 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/bautechnik_2512.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 12 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/innerhofer_2503.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 13 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/hilti_2505.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 14 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/sonepar_2605.xlsx";
			// Case 14 first rewrites the source sheet into a simpler four-column workbook (code,
			// description, price, unit). It then converts that rewritten file, not the original.
			try(XSSFWorkbook workbookOut = new XSSFWorkbook()) {
				XSSFSheet sheetOut = workbookOut.createSheet("revised");
				XSSFRow rowH = sheetOut.createRow(0);
				rowH.createCell(0).setCellValue("Codice");
				rowH.createCell(1).setCellValue("Descrizione");
				rowH.createCell(2).setCellValue("Prezzo");
				rowH.createCell(3).setCellValue("Unita");
				XSSFWorkbook workbookIn = ExcelUtil.readExcel(new FileInputStream(excelLocation));
				if( workbookIn.getNumberOfSheets() >= 1 ) {
					FormulaEvaluator formulaEvaluator = workbookIn.getCreationHelper().createFormulaEvaluator();
					XSSFSheet sheet0 = workbookIn.getSheetAt(0);
					// Row 0 of the source is a header and is skipped. The output header is written
					// separately.
					int startRow = 1;
					for( int row = startRow; row <= sheet0.getLastRowNum(); row++ ) {
						String descrizione = ExcelUtil.getStringValue(sheet0, row, ExcelUtil.getColumnIndexForName("B"));
						// Falls back in order: text cell, then numeric formula, then evaluated
						// number. This way a description stored as a number is kept as text
						// instead of lost.
						if( descrizione == null ) {
							descrizione = ExcelUtil.getNumericFormula(sheet0, row, ExcelUtil.getColumnIndexForName("B"));
							if( descrizione == null ) {
								Double nr = ExcelUtil.getNumericValue(sheet0, row, ExcelUtil.getColumnIndexForName("B"), formulaEvaluator);
								if( nr != null ) {
									// toPlainString keeps numeric descriptions out of exponent
									// form, e.g. 1.0E7 becomes "10000000".
									descrizione = BigDecimal.valueOf(nr).toPlainString();
								}
							}
						}
						if( descrizione != null ) {
							descrizione = descrizione.trim();
						}
						Double prezzo = ExcelUtil.getNumericValue(sheet0, row, ExcelUtil.getColumnIndexForName("G"), formulaEvaluator);
						String unita = ExcelUtil.getStringValue(sheet0, row, ExcelUtil.getColumnIndexForName("H"));
						if( unita != null ) {
							unita = unita.trim();
						}
						Double quantita = ExcelUtil.getNumericValue(sheet0, row, ExcelUtil.getColumnIndexForName("I"), formulaEvaluator);
						BigDecimal bdQuantita = null;
						if( quantita != null ) {
							// The quantity is rounded to two decimals first. toBigIntegerExact
							// below then throws ArithmeticException if any fraction remains, e.g.
							// 2.5 fails while 3.00 gives 3.
							bdQuantita = BigDecimalUtil.round2(BigDecimal.valueOf(quantita));
						}
						// A row with a quantity but neither unit nor description is passed through
						// unchanged. If only one of the two is present, the conversion stops with
						// the row number (1-based, as shown in Excel).
						if( bdQuantita != null && (unita != null || descrizione != null) ) {
							if( unita == null || descrizione == null ) {
								String errMsg = "unita or descrizione null at row=" + (row + 1) + " \t" + unita + " \t" + descrizione;
								throw new RuntimeException(errMsg);
							}
							BigInteger biQuantita = bdQuantita.toBigIntegerExact();
							// Appends the pack size to the description, e.g. "Cavo", 100 and "m"
							// become "Cavo (100 m)".
							descrizione += " (" + biQuantita + " " + unita + ")";
						}
						String codice = ExcelUtil.getStringValue(sheet0, row, ExcelUtil.getColumnIndexForName("M"));
						if( codice != null ) {
							codice = codice.trim();
						}
						// The output row keeps the source row index, so output row 0 stays the
						// header and row numbers match between the two files.
						XSSFRow rowOut = sheetOut.createRow(row);
						rowOut.createCell(0).setCellValue(codice);
						rowOut.createCell(1).setCellValue(descrizione);
						// A missing price becomes a blank cell rather than 0, so it is not read
						// back as a zero price.
						if( prezzo == null ) {
							rowOut.createCell(2).setBlank();
						} else {
							rowOut.createCell(2).setCellValue(prezzo);
						}
						rowOut.createCell(3).setCellValue(unita);
					}
				}
				// excelLocation is reassigned before the write, so fileLocation and rpvLocation
				// below point at the rewritten file.
				excelLocation = "./src/test/resources/extern/Handelskammer/sonepar_2605_FIX.xlsx";
				workbookOut.write(new FileOutputStream(excelLocation));
				System.out.println("FILE " + excelLocation + " created!");
			}
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 15 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/sanheinze_2410.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 16 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/raci_2410.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 17 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/riv_2410.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 18 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/greiner_2605.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 19 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/ognibeni_2605.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 20 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/global_2605.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 21 ) {
			// no input file configured
		} else if( t == 22 ) {
			// no input file configured
		} else if( t == 23 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/systemair_2412.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 24 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/emme_2412.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 25 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/mival_2412.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 26 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/bauexpert_2505.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 27 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/tonini_2605.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 28 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/ame_2504.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 29 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/matrial_2412.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 30 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/eurotherm_2605.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 31 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/caleffi_2605.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 32 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/weishaupt_2412.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 33 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/baltur_2412.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 34 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/dehn_2605.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 35 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/isodomus_2605.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 36 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/rbm_2412.xls";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 37 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/proepster_2501.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 38 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/s_p_2501.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 39 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/tophaus_2511.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 40 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/terzer_2501.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 41 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/imperial_2605.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 42 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/iob_2501.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 43 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/viessmann_2502.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 44 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/koellensperger_2502.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 45 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/kwb_2502v2.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 46 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/hoval_2503v2.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 47 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/almar_2502v2.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 48 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/schachermayer_2605.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 49 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/egger_2502.xlsx";
			fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 50 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/metallsider_2502.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 51 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/tecnoprisma_2605.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 52 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/delsante_2504v2.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 53 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/termoservice_2503.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 54 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/sttecnica_2501.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 55 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/farko_2502.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 56 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/isoldem_2503.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 57 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/hafele_2605.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 58 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/baustoff+metall_2503.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 59 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/fbr_2503.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 60 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/grundfos_2503.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 61 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/gruenbeck_2605.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 62 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/tubosystem_2503.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 63 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/reflex-winkelmann_2503.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 64 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/oli_2605.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 65 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/würth_2504.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 66 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/proklima_2504.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 67 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/geosun_2504.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 68 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/neolit_2504.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 69 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/beton_eisack_2504v3.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 70 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/betonexpert_2504.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 71 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/beton_lana_2504.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 72 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/rienz_beton_2605.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 73 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/idro-amg_2605.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 74 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/industrial-trading_2504.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 75 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/brüder-theurl_2605.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 76 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/uponor_2605.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 77 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/bauma_2504.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 78 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/holzelan_2605.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 79 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/bocciolone-antincendio_2504.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 80 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/erdbau_2504.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 81 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/aco_2605.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 82 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/ramoser_2504.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 83 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/holz-marberger_2504.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 84 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/elatec_2505.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 85 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/sanikal_2504.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 86 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/karl_pichler_2504.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 87 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/raytech_2504.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 88 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/riwega_2504.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 89 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/grohe_2505.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 90 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/mitterer-rohre_2510.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 91 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/bonetti-raffaele_2505.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 92 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/sto_italia_2506v2.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 93 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/gerflor_2511.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 94 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/britex-jordan_2511.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 95 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/kasan_2602.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	}
	
	List<RichtpreisPosition> rps = null;
	Infos metaInformation = null;
	// The stream is opened once and handed to whichever branch matches t. For t 21 and 22 no file
	// is set, so fileLocation is still null here and the constructor throws before any import
	// runs.
	try(InputStream is = new FileInputStream(fileLocation)) {
	if( t == 1 ) {
		// Each array lists up to five columns per field; -1 marks a slot that is not used. The
		// inline letters give the Excel columns for the used indices, e.g. 0 and 3 are A and D.
		int[] kodexCols = new int[] {0, 3, -1, -1, -1};// kodex=A,D
		int[] kurzbeschreibungDeCols = new int[] {1, 4, -1, -1, -1};// de=B,E
		int[] kurzbeschreibungItCols = new int[] {2, 6, -1, -1, -1};// it=C,G
		int[] langtextDeCols = new int[] {-1, 5, -1, -1, -1};// de=_,F
		int[] langtextItCols = new int[] {-1, 7, -1, -1, -1};// it=_,H
		// In this layout the unit and price are single columns shared by all rows; only code and
		// texts span several columns.
		int einheitDeCol = 12;// de=M
		int einheitItCol = 13;// it=N
		int einheitspreisCol = 14;// O
		int einheitspreisDeltaCol = -1;
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 0;
		rps = importRichtpreise(is, sheet, startRow, kodexCols, neupreisCol, kurzbeschreibungDeCols, kurzbeschreibungItCols, 
				langtextDeCols, langtextItCols, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol);
	} else if( t == 2 ) {
		// templ=STRASSENINSTANDHALTUNGSARBEITEN_2020-05-14.xlsx
		int einheitspreisDeltaCol = -1;
		int kodexCol = 0;
		int neupreisCol = -1;
		int kurzbeschreibungDeCol = 7;
		int kurzbeschreibungItCol = 1;
		int langtextDeCol = -8;
		int langtextItCol = 2;
		int einheitDeCol = 9;
		int einheitItCol = 3;
		int einheitspreisCol = 4;
		rps = importRichtpreiseComposed(is, 0, 0, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
	} else if( t == 3 ) {
		// templ=wildbach-2020-ohne-Ueberschrift.xlsx
		int kodexCol = 0;
		int neupreisCol = -1;
		int kurzbeschreibungDeCol = 1;
		int kurzbeschreibungItCol = 2;
		int langtextDeCol = -1;
		int langtextItCol = -1;
		int einheitDeCol = 3;
		int einheitItCol = 4;
		int einheitspreisCol = 6;
		int einheitspreisDeltaCol = -1;
		rps = importRichtpreiseComposed(is, 0, 0, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
	} else if( t == 4 ) {
		// templ=forst-2020-ohne-ueberschrift.xlsx
		int firstRow = 1;
		int kodexCol = 1;
		int neupreisCol = -1;
		int kurzbeschreibungDeCol = 2;
		int kurzbeschreibungItCol = 3;
		int langtextDeCol = -1;
		int langtextItCol = -1;
		int einheitDeCol = 4;
		int einheitItCol = 5;
		int einheitspreisCol = 6;
		int einheitspreisDeltaCol = -1;
		rps = importRichtpreiseComposed(is, 0, firstRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
	} else if( t == 5 ) {
		// templ=Sicurezza_TBIN20_Tiefbauarbeiten-OpereNonEdili_20200707.xls
		int kodexCol = 0;
		int neupreisCol = -1;
		int kurzbeschreibungDeCol = 1;
		int kurzbeschreibungItCol = 2;
		int langtextDeCol = 3;
		int langtextItCol = 4;
		int einheitDeCol = 5;
		int einheitItCol = 6;
		int einheitspreisCol = 7;
		int einheitspreisDeltaCol = -1;
		rps = importRichtpreiseComposed(is, 0, 0, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
	} else if( t == 6 ) {
		// templ=Ambito Regionale_Articoli_2019-X.xls
		int[] kodexCols = new int[] {0,1,2,3,-1};// kodex=A,B,C,D
		int[] kurzbeschreibungDeCols = new int[] {4,5,6,7,-1};// de=E,F,G,H
		// The same columns are used for both languages, so German and Italian texts come out
		// identical for this source.
		int[] kurzbeschreibungItCols = new int[] {4,5,6,7,-1};// it=E,F,G,H
		int[] langtextDeCols = new int[] {-1, -1, -1, -1, -1};// de=_
		int[] langtextItCols = new int[] {-1, -1, -1, -1, -1};// it=_
		int einheitDeCol = 8;// de=I
		int einheitItCol = 8;// it=I
		int einheitspreisCol = 10;// K
		int einheitspreisDeltaCol = -1;
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreise(is, sheet, startRow, kodexCols, neupreisCol, kurzbeschreibungDeCols, kurzbeschreibungItCols, 
				langtextDeCols, langtextItCols, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol);
	} else if( t == 7 ) {
		// templ=giovannini_260604_Ordtel_Esportazione_Articoli_FlatFile_A1.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		// The source has only one description column, so it fills both the German and the Italian
		// short text.
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("B");
		int langtextDeCol = -1;
		int langtextItCol = -1;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("AG");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("AN");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("S");
		int einheitItCol = ExcelUtil.getColumnIndexForName("S");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		// Runs on the flat list before it is wrapped, so it sees the imported positions as
		// siblings, not as children of the root.
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From GIOVANNINI
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "GRUPPO GIOVANNINI S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "00611500224");
		// Version
		LocalDate ld = LocalDate.of(2026, 5, 8);
		// The version date is stored as an XML calendar value in the meta information, not as a
		// LocalDate.
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		// Every import from here on is wrapped under one root position. Its id becomes the prefix
		// of every child path checked by checkEasy40Kodex, so a longer root id leaves less room
		// for position codes.
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("GIOV");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Gruppo Giovannini");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Gruppo Giovannini");
		rpRoot.getRichtpreis().addAll(rps);
		// List.of returns an unmodifiable list, so after this point rps can no longer have
		// positions added or removed.
		rps = List.of(rpRoot);
	} else if( t == 8 ) {
		// templ=huber_2605.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("C");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("K");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("E");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("L");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("D");
		int einheitItCol = ExcelUtil.getColumnIndexForName("D");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From Huber
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "HUBER SRL");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "00381900216");
		// Version
		LocalDate ld = LocalDate.of(2026, 5, 7);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("HUBER");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Huber");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Huber");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 9 ) {
		// templ=selectra_2410.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = ExcelUtil.getColumnIndexForName("D");
		int langtextItCol = ExcelUtil.getColumnIndexForName("D");
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("E");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("G");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("F");
		int einheitItCol = ExcelUtil.getColumnIndexForName("F");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From Selectra
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "SELECTRA S.P.A.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "00123700213");
		// Version
		LocalDate ld = LocalDate.of(2024, 10, 25);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("SEL");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Selectra");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Selectra");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 10 ) {
		// templ=HK-BZ_2408.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = -1;
		int langtextItCol = -1;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("D");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("G");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("E");
		int einheitItCol = ExcelUtil.getColumnIndexForName("E");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From HT-HEIZTECHNIK
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "HT-HEIZTECHNIK G.M.B.H.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "02306450210");
		// Version
		LocalDate ld = LocalDate.of(2024, 8, 6);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("HTHEIZ");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("HT-Heiztechnik");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("HT-Heiztechnik");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 11 ) {
		// templ=bautechnik_2512.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("K");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From Bautechnik
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "BAUTECHNIK S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "00602610214");
		// Version
		LocalDate ld = LocalDate.of(2025, 12, 16);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("BAUT");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Bautechnik");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Bautechnik");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 12 ) {
		// templ=innerhofer_2503.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("D");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("G");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("H");
		int langtextDeCol = ExcelUtil.getColumnIndexForName("I");
		int langtextItCol = ExcelUtil.getColumnIndexForName("J");
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("K");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("N");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("E");
		int einheitItCol = ExcelUtil.getColumnIndexForName("F");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 2;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From INNERHOFER SPA
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "INNERHOFER SPA");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "02473410211");
		// Version
		LocalDate ld = LocalDate.of(2025, 3, 19);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("INNERH");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Innerhofer");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Innerhofer");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 13 ) {
		// templ=hilti_2505.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = -1;
		int langtextItCol = -1;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("H");
		int einheitspreisDeltaCol = -1;
		int einheitDeCol = ExcelUtil.getColumnIndexForName("I");
		int einheitItCol = ExcelUtil.getColumnIndexForName("J");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From HILTI
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "HILTI ITALIA S.P.A.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "00822480158");
		// Version
		LocalDate ld = LocalDate.of(2025, 5, 7);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("HILTI");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Hilti");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Hilti");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 14 ) {
		// templ=sonepar_2605.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("B");
		int langtextDeCol = -1;
		int langtextItCol = -1;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("C");
		int einheitspreisDeltaCol = -1;
		int einheitDeCol = ExcelUtil.getColumnIndexForName("D");
		int einheitItCol = ExcelUtil.getColumnIndexForName("D");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From SONEPAR
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "SONEPAR ITALIA S.P.A.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "00825330285");
		// Version
		LocalDate ld = LocalDate.of(2026, 5, 14);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("SONEPAR");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Sonepar");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Sonepar");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 15 ) {
		// templ=sanheinze_2410.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("B");
		int langtextDeCol = -1;
		int langtextItCol = -1;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("G");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("E");
		int einheitItCol = ExcelUtil.getColumnIndexForName("E");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		// drop positions without a unit price
		Set<RichtpreisPosition> rps2delete = new HashSet<>();
		// Positions whose price compares equal to zero are collected. compareTo is used rather
		// than equals, so 0, 0.0 and 0.00 all match.
		for( RichtpreisPosition rp : rps ) {
			if( rp.getEinheitspreis() != null && rp.getEinheitspreis().compareTo(BigDecimal.ZERO) == 0 ) {
				rps2delete.add(rp);
			}
		}
		// Acts as a guard on the input file: fewer than 700 zero-price rows means the sheet
		// differs from the one this filter was written for, and the run stops instead of writing a
		// partial list.
		if( rps2delete.size() < 700 ) {
			throw new RuntimeException("Expect 700+ positions with no rate");
		}
		// The removal happens on the list returned by the import, so that list has to be
		// modifiable. It must also happen before the wrap below, because afterwards rps is
		// immutable.
		rps.removeAll(rps2delete);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From SANITAER-HEINZE
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "SANITAER-HEINZE SRL");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "02734990217");
		// Version
		LocalDate ld = LocalDate.of(2024, 10, 10);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("SANHEINZE");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Sanitär-Heinze");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Sanitär-Heinze");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 16 ) {
		// templ=raci_2410.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("H");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("E");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("E");
		int langtextDeCol = ExcelUtil.getColumnIndexForName("F");
		int langtextItCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("D");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("K");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("I");
		int einheitItCol = ExcelUtil.getColumnIndexForName("J");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From RACI
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "RACI S.R.L");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "012976840152");
		// Version
		LocalDate ld = LocalDate.of(2024, 10, 22);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("RACI");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Raci");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Raci");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 17 ) {
		// templ=riv_2410.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("C");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("K");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("K");
		int langtextDeCol = -1;
		int langtextItCol = -1;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("D");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("H");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("I");
		int einheitItCol = ExcelUtil.getColumnIndexForName("J");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From RIV
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "RIV RUBINETTERIE ITALIANE VELATTA S.P.A.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "00469610026");
		// Version
		LocalDate ld = LocalDate.of(2024, 10, 22);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("RIV");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Rubinetterie Italiane Velatta");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Rubinetterie Italiane Velatta");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 18 ) {
		// templ=greiner_2605.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("T");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("T");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("G");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("W");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("U");
		int einheitItCol = ExcelUtil.getColumnIndexForName("V");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 2;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From GREINER
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "GREINER S.P.A.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "00278160171");
		// Version
		LocalDate ld = LocalDate.of(2026, 5, 12);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("GREINER");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Greiner");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Greiner");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 19 ) {
		// templ=ognibeni_2605.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("M");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("M");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("D");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("L");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("J");
		int einheitItCol = ExcelUtil.getColumnIndexForName("K");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From OGNIBENI
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "AGENZIA OGNIBENI SAS DI MARIO ROSSI & C.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "02687590220");
		// Version
		LocalDate ld = LocalDate.of(2026, 5, 11);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("OGNIBENI");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Ognibeni");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Ognibeni");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 20 ) {
		// templ=global_2605.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("B");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("C");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("F");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("G");
		int einheitItCol = ExcelUtil.getColumnIndexForName("H");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From GLOBAL
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "GLOBAL DI ESEMPIO FRANCO E C. S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "00334360161");
		// Version
		LocalDate ld = LocalDate.of(2026, 5, 7);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("GLOBAL");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Global di Esempio Franco");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Global di Esempio Franco");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 21 ) {
		int kodexCol = ExcelUtil.getColumnIndexForName("D");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("I");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("I");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("K");
		int einheitspreisDeltaCol = -1;
		int einheitDeCol = ExcelUtil.getColumnIndexForName("L");
		int einheitItCol = ExcelUtil.getColumnIndexForName("L");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From RIELLO
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "TERMOSERVICE DI BIANCHI LUCA & C. SNC");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "01417900212");
		// Version
		LocalDate ld = LocalDate.of(2024, 12, 4);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("RIELLO");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Riello");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Riello");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 22 ) {
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("M");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("M");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("N");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("D");
		int einheitItCol = ExcelUtil.getColumnIndexForName("D");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From TERMOSERVICE
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "TERMOSERVICE DI BIANCHI LUCA & C. SNC");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "01417900212");
		// Version
		LocalDate ld = LocalDate.of(2024, 12, 4);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("ANCAMINI");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("An Camini");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("An Camini");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 23 ) {
		// templ=systemair_2412.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("C");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("D");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("E");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("F");
		int einheitItCol = ExcelUtil.getColumnIndexForName("F");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From SYSTEMAIR
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "SYSTEMAIR ITALY S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "10521630961");
		// Version
		LocalDate ld = LocalDate.of(2024, 12, 4);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("SYSTEMAIR");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Systemair");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Systemair");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 24 ) {
		// templ=emme_2412.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("B");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("E");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("F");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("C");
		int einheitItCol = ExcelUtil.getColumnIndexForName("C");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From EMME
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "EMME ANTINCENDIO S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "11208251006");
		// Version
		LocalDate ld = LocalDate.of(2024, 12, 9);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("EMME");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("EMME Antincendio");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("EMME Antincendio");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 25 ) {
		// templ=mival_2412.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("B");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("D");
		int einheitspreisDeltaCol = -1;
		int einheitDeCol = ExcelUtil.getColumnIndexForName("E");
		int einheitItCol = ExcelUtil.getColumnIndexForName("E");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From MIVAL
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "MIVAL S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "00836900159");
		// Version
		LocalDate ld = LocalDate.of(2024, 12, 4);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("MIVAL");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Mival");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Mival");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 26 ) {
		// templ=bauexpert_2505.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("D");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("E");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("K");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From BAUEXPERT
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "BAUEXPERT S.P.A.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "01756770218");
		// Version
		LocalDate ld = LocalDate.of(2025, 5, 21);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("BAUEX");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Bauexpert");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Bauexpert");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 27 ) {
		// templ=tonini_2605.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("C");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("E");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("G");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("H");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From TONINI
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "AGENZIA TONINI SRL");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "02700100353");
		// Version
		LocalDate ld = LocalDate.of(2026, 5, 13);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("TONINI");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Tonini");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Tonini");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 28 ) {
		// templ=ame_2504.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("D");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("G");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From AME
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "AME G.M.B.H.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "02404470219");
		// Version
		LocalDate ld = LocalDate.of(2025, 4, 1);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("AME");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("A.M.E.");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("A.M.E.");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 29 ) {
		// templ=matrial_2412.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("B");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("D");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("H");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("C");
		int einheitItCol = ExcelUtil.getColumnIndexForName("C");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From MATRIAL
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "MATRIAL S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "02432980213");
		// Version
		LocalDate ld = LocalDate.of(2024, 12, 9);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("MATRIAL");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Matrial");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Matrial");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 30 ) {
		// templ=eurotherm_2605.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("B");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("E");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("F");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("C");
		int einheitItCol = ExcelUtil.getColumnIndexForName("C");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From EUROTHERM - SOCIETA' PER AZIONI SOCIETA' BENEFIT IN BREVE EUROTHERM SPA SB
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "EUROTHERM - SOCIETA' PER AZIONI SOCIETA' BENEFIT IN BREVE EUROTHERM SPA SB");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "01124390210");
		// Version
		LocalDate ld = LocalDate.of(2026, 5, 11);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("EUROTH");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Eurotherm");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Eurotherm");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 31 ) {
		// templ=caleffi_2605.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("R");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("R");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("D");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("P");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("Q");
		int einheitItCol = ExcelUtil.getColumnIndexForName("Q");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From CALEFFI
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "CALEFFI S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "04104030962");
		// Version
		LocalDate ld = LocalDate.of(2026, 5, 7);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("CALEF");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Caleffi");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Caleffi");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 32 ) {
		// templ=weishaupt_2412.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("C");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("B");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("D");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("E");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("F");
		int einheitItCol = ExcelUtil.getColumnIndexForName("G");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From Weishaupt Italia SpA
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "Weishaupt Italia SpA");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "01494750126");
		// Version
		LocalDate ld = LocalDate.of(2024, 12, 16);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("WEISH");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Weishaupt");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Weishaupt");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 33 ) {
		// templ=baltur_2412.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("B");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("C");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("I");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("D");
		int einheitItCol = ExcelUtil.getColumnIndexForName("D");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From BALTUR SOCIETA' PER AZIONI
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "BALTUR SOCIETA' PER AZIONI");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "00040200388");
		// Version
		LocalDate ld = LocalDate.of(2024, 12, 16);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("BALT");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Baltur");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Baltur");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 34 ) {
		// templ=dehn_2605.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("J");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("J");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("G");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("I");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("F");
		int einheitItCol = ExcelUtil.getColumnIndexForName("F");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From DEHN ITALIA S.P.A.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "DEHN ITALIA S.P.A.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "01442800213");
		// Version
		LocalDate ld = LocalDate.of(2026, 5, 6);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("DEHN");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Dehn");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Dehn");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 35 ) {
		// templ=isodomus_2605.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("D");
		int langtextDeCol = ExcelUtil.getColumnIndexForName("C");
		int langtextItCol = ExcelUtil.getColumnIndexForName("E");
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("H");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("I");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("F");
		int einheitItCol = ExcelUtil.getColumnIndexForName("F");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From ISODOMUS SRL
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "ISODOMUS SRL");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "02915730218");
		// Version
		LocalDate ld = LocalDate.of(2026, 5, 12);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("ISODOM");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Isodomus");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Isodomus");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 36 ) {
		// templ=rbm_2412.xls
		int kodexCol = ExcelUtil.getColumnIndexForName("D");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("E");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("E");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("AF");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("AG");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("F");
		int einheitItCol = ExcelUtil.getColumnIndexForName("F");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From R.B.M. S.P.A.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "R.B.M. S.P.A.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "00293730172");
		// Version
		LocalDate ld = LocalDate.of(2024, 12, 19);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("RBM");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("R.B.M.");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("R.B.M.");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 37 ) {
		// templ=proepster_2501.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("B");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("C");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("F");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("D");
		int einheitItCol = ExcelUtil.getColumnIndexForName("D");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From J. Pröpster GmbH
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "J. Pröpster GmbH");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "133211151");
		// Version
		LocalDate ld = LocalDate.of(2025, 1, 8);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		// This id holds a non-ASCII letter. The length check counts Java chars, so it counts as
		// one.
		rpRoot.setId("JPRÖ");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("J. Pröpster");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("J. Pröpster");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 38 ) {
		// templ=s_p_2501.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = ExcelUtil.getColumnIndexForName("D");
		int langtextItCol = ExcelUtil.getColumnIndexForName("E");
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("J");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From S & P ITALIA S.P.A.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "S & P ITALIA S.P.A.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "02146050121");
		// Version
		LocalDate ld = LocalDate.of(2025, 1, 8);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("SOLPAL");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Soler & Palau");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Soler & Palau");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 39 ) {
		// templ=tophaus_2511.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("I");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("J");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("J");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("O");
		int einheitspreisDeltaCol = -1;
		int einheitDeCol = ExcelUtil.getColumnIndexForName("L");
		int einheitItCol = ExcelUtil.getColumnIndexForName("L");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 2;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From TOPHAUS S.P.A.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "TOPHAUS S.P.A.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "02560430213");
		// Version
		LocalDate ld = LocalDate.of(2025, 11, 5);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("TOPHAUS");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("TopHaus");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("TopHaus");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 40 ) {
		// templ=terzer_2501.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("H");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("D");
		int einheitItCol = ExcelUtil.getColumnIndexForName("E");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From MATERIALI EDILI ROMAN TERZER S.R.L.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "MATERIALI EDILI ROMAN TERZER S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "01156180216");
		// Version
		LocalDate ld = LocalDate.of(2025, 1, 23);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("TERZER");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Terzer");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Terzer");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 41 ) {
		// templ=imperial_2605.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("B");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("D");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("F");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("C");
		int einheitItCol = ExcelUtil.getColumnIndexForName("C");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From IMPERIAL SRL
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "IMPERIAL SRL");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "00956720213");
		// Version
		LocalDate ld = LocalDate.of(2026, 5, 11);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("IMPERIAL");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Imperial");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Imperial");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 42 ) {
		// templ=iob_2501.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("C");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("D");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("D");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("J");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("L");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("K");
		int einheitItCol = ExcelUtil.getColumnIndexForName("K");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From Iob S.r.l.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "Iob S.r.l.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "01907710220");
		// Version
		LocalDate ld = LocalDate.of(2025, 1, 30);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("IOB");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Iob");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Iob");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 43 ) {
		// templ=viessmann_2502.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = ExcelUtil.getColumnIndexForName("D");
		int langtextItCol = ExcelUtil.getColumnIndexForName("E");
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("J");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From VIESSMANN S.R.L.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "VIESSMANN S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "02168810238");
		// Version
		LocalDate ld = LocalDate.of(2025, 2, 5);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("VIESSM");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Viessmann");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Viessmann");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 44 ) {
		// templ=koellensperger_2502.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("B");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("K");
		int einheitspreisDeltaCol = -1;
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("H");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From KÖLLENSPERGER STAHLHANDEL GMBH & CO KG
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "Köllensperger Stahlhandel GmbH & Co KG");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "ATU56499499");
		// Version
		LocalDate ld = LocalDate.of(2025, 2, 5);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("KÖLLE");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Köllensperger Stahl");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Köllensperger Stahl");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 45 ) {
		// templ=kwb_2502v2.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = ExcelUtil.getColumnIndexForName("D");
		int langtextItCol = ExcelUtil.getColumnIndexForName("E");
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("G");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("J");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From KWB ITALIA SRL
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "KWB ITALIA SRL");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "01730680210");
		// Version
		LocalDate ld = LocalDate.of(2025, 2, 17);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("KWB");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("KWB");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("KWB");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 46 ) {
		// templ=hoval_2503v2.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("G");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From Hoval S.r.l.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "Hoval S.r.l.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "03264450168");
		// Version
		LocalDate ld = LocalDate.of(2025, 3, 25);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("HOVAL");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Hoval");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Hoval");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 47 ) {
		// templ=almar_2502v2.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("B");
		int langtextDeCol = ExcelUtil.getColumnIndexForName("D");
		int langtextItCol = ExcelUtil.getColumnIndexForName("D");
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("G");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("H");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From ALMAR
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "ALMAR DES MUSTER PETER");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "XXXXXX00X00X000X");
		// Version
		LocalDate ld = LocalDate.of(2025, 2, 21);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("ALMAR");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Almar");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Almar");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 48 ) {
		// templ=schachermayer_2605.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = ExcelUtil.getColumnIndexForName("D");
		int langtextItCol = ExcelUtil.getColumnIndexForName("E");
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("G");
		int einheitspreisDeltaCol = -1;
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From SCHACHERMAYER ITALIA GMBH
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "SCHACHERMAYER ITALIA GMBH");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "02474540214");
		// Version
		LocalDate ld = LocalDate.of(2026, 5, 13);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("SCHMAY");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Schachermayer");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Schachermayer");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 49 ) {
		// templ=egger_2502.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("C");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("D");
		int langtextDeCol = ExcelUtil.getColumnIndexForName("E");
		int langtextItCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("G");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("K");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("I");
		int einheitItCol = ExcelUtil.getColumnIndexForName("J");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From EGGER SRL
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "EGGER SRL");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "01094130216");
		// Version
		LocalDate ld = LocalDate.of(2025, 2, 18);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("EGGER");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Egger");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Egger");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 50 ) {
		// templ=metallsider_2502.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("C");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = ExcelUtil.getColumnIndexForName("E");
		int langtextItCol = ExcelUtil.getColumnIndexForName("E");
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("G");
		int einheitspreisDeltaCol = -1;
		int einheitDeCol = ExcelUtil.getColumnIndexForName("I");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From METALLSIDER S.R.L.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "METALLSIDER S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "00961500212");
		// Version
		LocalDate ld = LocalDate.of(2025, 2, 18);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("METSID");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Metallsider");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Metallsider");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 51 ) {
		// templ=tecnoprisma_2605.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("F");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("B");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("D");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("G");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("C");
		int einheitItCol = ExcelUtil.getColumnIndexForName("C");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From TECNOPRISMA S.R.L.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "TECNOPRISMA S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "02424870216");
		// Version
		LocalDate ld = LocalDate.of(2026, 5, 13);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("TECPRI");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Tecnoprisma");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Tecnoprisma");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 52 ) {
		// templ=delsante_2504v2.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("C");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("D");
		int langtextDeCol = ExcelUtil.getColumnIndexForName("E");
		int langtextItCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("H");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("K");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("I");
		int einheitItCol = ExcelUtil.getColumnIndexForName("J");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From DELSANTE RAPPRESENTANZE SNC/OHG
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "DELSANTE RAPPRESENTANZE SNC/OHG");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "02569380211");
		// Version
		LocalDate ld = LocalDate.of(2025, 4, 3);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("DELSANTE");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Delsante");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Delsante");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 53 ) {
		// templ=termoservice_2503.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("B");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("C");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("D");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("E");
		int einheitItCol = ExcelUtil.getColumnIndexForName("E");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From TERMOSERVICE
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "TERMOSERVICE DI BIANCHI LUCA & C. SNC");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "01417900212");
		// Version
		LocalDate ld = LocalDate.of(2025, 3, 12);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("TERMSERV");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Termoservice");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Termoservice");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 54 ) {
		// templ=sttecnica_2501.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("G");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("B");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("C");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("F");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("D");
		int einheitItCol = ExcelUtil.getColumnIndexForName("D");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From ST TECNICA
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "ST TECNICA SNC DI VERDI PAOLO & C.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "01122510256");
		// Version
		LocalDate ld = LocalDate.of(2025, 1, 13);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("STTECNICA");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("ST TECNICA");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("ST TECNICA");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 55 ) {
		// templ=farko_2502.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("I");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("C");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("E");
		int langtextDeCol = ExcelUtil.getColumnIndexForName("D");
		int langtextItCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("H");
		int einheitspreisDeltaCol = -1;
		int einheitDeCol = ExcelUtil.getColumnIndexForName("G");
		int einheitItCol = ExcelUtil.getColumnIndexForName("G");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From FARKO
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "FARKO SAS DI HANS MUSTER & CO.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "00759690217");
		// Version
		LocalDate ld = LocalDate.of(2025, 2, 20);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("FARKO");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("FARKO");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("FARKO");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 56 ) {
		// templ=isoldem_2503.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("C");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("G");
		int einheitspreisDeltaCol = -1;
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From ISOLDEM SOCIETA' A RESPONSABILITA' LIMITATA SEMPLIFICATA
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "ISOLDEM SOCIETA' A RESPONSABILITA' LIMITATA SEMPLIFICATA");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "03047580216");
		// Version
		LocalDate ld = LocalDate.of(2025, 3, 11);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("ISOLDEM");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("ISOLDEM");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("ISOLDEM");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 57 ) {
		// templ=hafele_2605.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("B");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("L");
		int einheitspreisDeltaCol = -1;
		int einheitDeCol = ExcelUtil.getColumnIndexForName("C");
		int einheitItCol = ExcelUtil.getColumnIndexForName("C");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From HAFELE ITALIA S.R.L.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "HAFELE ITALIA S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "08113550159");
		// Version
		LocalDate ld = LocalDate.of(2026, 5, 11);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("HAFELE");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Häfele");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Häfele");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 58 ) {
		// templ=baustoff+metall_2503.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("D");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("E");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("G");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From BAUSTOFF + METALL ITALIA S.R.L.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "BAUSTOFF + METALL ITALIA S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "02489580213");
		// Version
		LocalDate ld = LocalDate.of(2025, 3, 17);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("BAUMET");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Baustoff+Metall");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Baustoff+Metall");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 59 ) {
		// templ=fbr_2503.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("E");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("E");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("G");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("I");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From F.B.R. BRUCIATORI - S.R.L.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "F.B.R. BRUCIATORI - S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "00549380236");
		// Version
		LocalDate ld = LocalDate.of(2025, 3, 17);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("FBR");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("F.B.R. Bruciatori");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("F.B.R. Bruciatori");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 60 ) {
		// templ=grundfos_2503.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("B");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("C");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("E");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("D");
		int einheitItCol = ExcelUtil.getColumnIndexForName("D");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From GRUNDFOS POMPE ITALIA SRL
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "GRUNDFOS POMPE ITALIA SRL");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "09062370151");
		// Version
		LocalDate ld = LocalDate.of(2025, 3, 18);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("GRUNDFOS");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Grundfos");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Grundfos");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 61 ) {
		// templ=gruenbeck_2605.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = ExcelUtil.getColumnIndexForName("D");
		int langtextItCol = ExcelUtil.getColumnIndexForName("E");
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("J");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From GRUENBECK ITALIA S.R.L.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "GRUENBECK ITALIA S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "07026180963");
		// Version
		LocalDate ld = LocalDate.of(2026, 5, 11);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("GRUENB");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Grünbeck");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Grünbeck");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 62 ) {
		// templ=tubosystem_2503.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("E");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("E");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("G");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("I");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From Tubosystem Srl
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "Tubosystem Srl");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "00755060159");
		// Version
		LocalDate ld = LocalDate.of(2025, 3, 25);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("TUBOS");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Tubosystem");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Tubosystem");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 63 ) {
		// templ=reflex-winkelmann_2503.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("E");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("E");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("G");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("I");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From REFLEX WINKELMANN GMBH
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "REFLEX WINKELMANN GMBH");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "DE178726058");
		// Version
		LocalDate ld = LocalDate.of(2025, 3, 24);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("REFWIN");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Reflex Winkelmann");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Reflex Winkelmann");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 64 ) {
		// templ=oli_2605.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("J");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("C");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("G");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("I");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From OLI S.R.L.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "OLI S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "01853380986");
		// Version
		LocalDate ld = LocalDate.of(2026, 5, 13);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("OLI");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("OLI");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("OLI");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 65 ) {
		// templ=würth_2504.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("D");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("E");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = -1;
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From WÜRTH S.R.L.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "WÜRTH S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "00125230219");
		// Version
		LocalDate ld = LocalDate.of(2025, 4, 15);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("WÜRTH");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Würth");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Würth");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 66 ) {
		// templ=proklima_2504.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("J");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("E");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("E");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("G");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("I");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From Proklima S.r.l.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "Proklima S.r.l.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "02420550218");
		// Version
		LocalDate ld = LocalDate.of(2025, 3, 27);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("PROKLIMA");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("ProKlima");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("ProKlima");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 67 ) {
		// templ=geosun_2504.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = ExcelUtil.getColumnIndexForName("D");
		int langtextItCol = ExcelUtil.getColumnIndexForName("E");
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("G");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From GEO SUN SRL
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "GEO SUN SRL");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "02901310215");
		// Version
		LocalDate ld = LocalDate.of(2025, 4, 2);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("GEOSUN");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("GeoSun");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("GeoSun");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 68 ) {
		// templ=neolit_2504.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("D");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("D");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("J");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("H");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From NEOLIT ITALY SRL
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "NEOLIT ITALY SRL");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "03053540211");
		// Version
		LocalDate ld = LocalDate.of(2025, 4, 2);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("NEOLIT");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Neolit");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Neolit");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 69 ) {
		// templ=beton_eisack_2504v3.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("D");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("E");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("K");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("H");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From BETON EISACK S.R.L.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "BETON EISACK S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "00482240215");
		// Version
		LocalDate ld = LocalDate.of(2025, 4, 10);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("BETONEISACK");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Beton Eisack");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Beton Eisack");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 70 ) {
		// templ=betonexpert_2504.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("D");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("E");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("G");
		int einheitspreisDeltaCol = -1;
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From BETONEXPERT S.R.L.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "BETONEXPERT S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "02922460213");
		// Version
		LocalDate ld = LocalDate.of(2025, 4, 3);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("BETONEXPERT");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Betonexpert");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Betonexpert");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 71 ) {
		// templ=beton_lana_2504.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("D");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("D");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("K");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("H");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From BETON LANA S.R.L.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "BETON LANA S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "02618640219");
		// Version
		LocalDate ld = LocalDate.of(2025, 4, 3);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("BETONLANA");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Beton Lana");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Beton Lana");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 72 ) {
		// templ=rienz_beton_2605.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("K");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("I");
		int einheitItCol = ExcelUtil.getColumnIndexForName("J");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From RIENZ BETON GMBH - SRL
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "RIENZ BETON GMBH - SRL");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "00694600214");
		// Version
		LocalDate ld = LocalDate.of(2026, 5, 11);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("RIENZBETON");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Rienz Beton");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Rienz Beton");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 73 ) {
		// templ=idro-amg_2605.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("I");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("B");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("J");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("D");
		int einheitItCol = ExcelUtil.getColumnIndexForName("D");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From IDRO AMG SAS
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "IDRO AMG SAS");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "03101230211");
		// Version
		LocalDate ld = LocalDate.of(2026, 5, 7);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("IDROAMG");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("IDRO AMG");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("IDRO AMG");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 74 ) {
		// templ=industrial-trading_2504.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("D");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("E");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("E");
		int langtextDeCol = ExcelUtil.getColumnIndexForName("C");
		int langtextItCol = ExcelUtil.getColumnIndexForName("C");
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("G");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("H");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("F");
		int einheitItCol = ExcelUtil.getColumnIndexForName("F");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From INDUSTRIAL TRADING S.P.A.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "INDUSTRIAL TRADING S.P.A.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "05098370157");
		// Version
		LocalDate ld = LocalDate.of(2025, 4, 8);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("INDTRAD");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Industrial Trading");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Industrial Trading");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 75 ) {
		// templ=brüder-theurl_2605.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = ExcelUtil.getColumnIndexForName("D");
		int langtextItCol = ExcelUtil.getColumnIndexForName("E");
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("J");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("H");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From BRÜDER THEURL GMBH
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "BRÜDER THEURL GMBH");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "AT57315505");
		// Version
		LocalDate ld = LocalDate.of(2026, 5, 13);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("BRÜTHE");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Brüder Theurl");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Brüder Theurl");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 76 ) {
		// templ=uponor_2605.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("F");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("F");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("G");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("L");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("K");
		int einheitItCol = ExcelUtil.getColumnIndexForName("K");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From UPONOR S.R.L.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "UPONOR S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "01390860060");
		// Version
		LocalDate ld = LocalDate.of(2026, 5, 27);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("UPONOR");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Uponor");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Uponor");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 77 ) {
		// templ=bauma_2504.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("J");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From BAUMA S.R.L.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "BAUMA S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "02428920215");
		// Version
		LocalDate ld = LocalDate.of(2025, 4, 10);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("BAUMA");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("BAUMA");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("BAUMA");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 78 ) {
		// templ=holzelan_2605.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = -1;
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From HOLZ ELAN SRL
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "HOLZ ELAN SRL");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "01692450214");
		// Version
		LocalDate ld = LocalDate.of(2026, 5, 12);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("HOLZELAN");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Holz Elan");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Holz Elan");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 79 ) {
		// templ=bocciolone-antincendio_2504.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("E");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("E");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("K");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("I");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From Bocciolone Antincendio S.p.a.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "Bocciolone Antincendio S.p.a.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "01935550028");
		// Version
		LocalDate ld = LocalDate.of(2025, 4, 15);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("BOCANT");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Bocciolone Antincendio");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Bocciolone Antincendio");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 80 ) {
		// templ=erdbau_2504.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = ExcelUtil.getColumnIndexForName("D");
		int langtextItCol = ExcelUtil.getColumnIndexForName("E");
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("K");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		// A fixed row count guards against a changed input sheet. The check is placed before
		// checkAndUpdateFlat so it counts the raw imported positions.
		if( rps.size() != 206 ) {
			throw new RuntimeException("Size not 206");
		}
		checkAndUpdateFlat(rps);
		// spot checks on the imported positions
		if( null == findComposedRichtpreisPosition("2.1", null, rps)
		 || null == findComposedRichtpreisPosition("3.16", null, rps)
		 || null == findComposedRichtpreisPosition("20.7", null, rps)
		 || null == findComposedRichtpreisPosition("37.9", null, rps) ) {
			throw new RuntimeException("Positions not found");
		}
		metaInformation = new Infos();
		// From ERDBAU S.R.L.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "ERDBAU S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "01153820210");
		// Version
		LocalDate ld = LocalDate.of(2025, 4, 9);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("ERDBAU");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Erdbau");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Erdbau");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 81 ) {
		// templ=aco_2605.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("F");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("F");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("G");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("K");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("J");
		int einheitItCol = ExcelUtil.getColumnIndexForName("J");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From ACO S.P.A.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "ACO S.P.A.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "01955420169");
		// Version
		LocalDate ld = LocalDate.of(2026, 5, 8);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("ACO");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("ACO");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("ACO");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 82 ) {
		// templ=ramoser_2504.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("E");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("H");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("D");
		int einheitItCol = ExcelUtil.getColumnIndexForName("D");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From Ramoser Holz Srl.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "Ramoser Holz Srl.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "01207570217");
		// Version
		LocalDate ld = LocalDate.of(2025, 4, 22);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("RAMHZ");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Ramoser Holz");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Ramoser Holz");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 83 ) {
		// templ=holz-marberger_2504.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("B");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("J");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("H");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From holz-marberger gmbh
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "holz-marberger gmbh");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "AT77192235");
		// Version
		LocalDate ld = LocalDate.of(2025, 4, 23);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("HZMARB");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Holz-Marberger");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Holz-Marberger");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 84 ) {
		// templ=elatec_2505.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("F");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("F");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("G");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("L");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("J");
		int einheitItCol = ExcelUtil.getColumnIndexForName("J");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From ELATEC
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "ELATEC S.N.C. DI NERI GIANNI E GIALLI SERGIO");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "02871670218");
		// Version
		LocalDate ld = LocalDate.of(2025, 5, 6);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("ELATEC");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("ELAtec");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("ELAtec");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 85 ) {
		// templ=sanikal_2504.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("D");
		int langtextDeCol = ExcelUtil.getColumnIndexForName("C");
		int langtextItCol = ExcelUtil.getColumnIndexForName("E");
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("G");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("H");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("F");
		int einheitItCol = ExcelUtil.getColumnIndexForName("F");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From SANIKAL
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "SANIKAL KG DES BEISPIEL KARL & CO.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "01248270215");
		// Version
		LocalDate ld = LocalDate.of(2025, 4, 28);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("SANIKAL");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Sanikal");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Sanikal");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 86 ) {
		// templ=karl_pichler_2504.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("D");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("E");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("G");
		int einheitspreisDeltaCol = -1;
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From KARL PICHLER S.P.A.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "KARL PICHLER S.P.A.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "00198340218");
		// Version
		LocalDate ld = LocalDate.of(2025, 4, 28);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("KARPICH");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Karl Pichler");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Karl Pichler");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 87 ) {
		// templ=raytech_2504.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("B");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("C");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("E");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("D");
		int einheitItCol = ExcelUtil.getColumnIndexForName("D");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From RAYTECH S.R.L.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "RAYTECH S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "11325760152");
		// Version
		LocalDate ld = LocalDate.of(2025, 4, 30);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("RAYTECH");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Raytech");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Raytech");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 88 ) {
		// templ=riwega_2504.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = ExcelUtil.getColumnIndexForName("D");
		int langtextItCol = ExcelUtil.getColumnIndexForName("E");
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("G");
		int einheitspreisDeltaCol = -1;
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From RIWEGA S.R.L.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "RIWEGA S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "01694780212");
		// Version
		LocalDate ld = LocalDate.of(2025, 4, 30);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("RIWEGA");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Riwega");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Riwega");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 89 ) {
		// templ=grohe_2505.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("G");
		int einheitspreisDeltaCol = -1;
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("H");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From Grohe GmbH
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "Grohe GmbH");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "00738890219");
		// Version
		LocalDate ld = LocalDate.of(2025, 5, 6);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("GROHE");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Grohe");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Grohe");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 90 ) {
		// templ=mitterer-rohre_2510.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("J");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From MITTERER ROHRE
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "MITTERER ROHRE SAS DI MUSTER FRANZ & CO.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "01638210219");
		// Version
		LocalDate ld = LocalDate.of(2025, 10, 22);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("MITTROH");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Mitterer Rohre");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Mitterer Rohre");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 91 ) {
		// templ=bonetti-raffaele_2505.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("C");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("J");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("I");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From BONETTI RAFFAELE S.R.L.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "BONETTI RAFFAELE S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "00428500219");
		// Version
		LocalDate ld = LocalDate.of(2025, 5, 27);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("BONERAFF");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Bonetti Raffaele");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Bonetti Raffaele");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 92 ) {
		// templ=sto_italia_2506v2.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("E");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("E");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("G");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From STO ITALIA SRL
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "STO ITALIA SRL");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "05483230487");
		// Version
		LocalDate ld = LocalDate.of(2025, 6, 24);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("STOIT");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Sto Italia");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Sto Italia");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 93 ) {
		// templ=gerflor_2511.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("D");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("I");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("I");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("E");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("J");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("F");
		int einheitItCol = ExcelUtil.getColumnIndexForName("F");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From GERFLOR S.P.A.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "GERFLOR S.P.A.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "04993020157");
		// Version
		LocalDate ld = LocalDate.of(2025, 11, 10);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("GERFLOR");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Gerflor");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Gerflor");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 94 ) {
		// templ=britex-jordan_2511.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("B");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("D");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("F");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("C");
		int einheitItCol = ExcelUtil.getColumnIndexForName("C");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From BRITEX JORDAN SRL
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "BRITEX JORDAN SRL");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "02898700212");
		// Version
		LocalDate ld = LocalDate.of(2025, 11, 10);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("BRIJOR");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Britex Jordan");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Britex Jordan");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 95 ) {
		// templ=kasan_2602.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("H");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("H");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("E");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("F");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("D");
		int einheitItCol = ExcelUtil.getColumnIndexForName("D");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 2;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From KASAN SRL
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "KASAN SRL");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "04998770269");
		// Version
		LocalDate ld = LocalDate.of(2026, 2, 18);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("KASAN");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("KASAN");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("KASAN");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	}
	// Runs after every branch has wrapped its positions under a single root, so the root id counts
	// toward the length limit. If no branch assigned rps, it is still null here and the loop
	// fails.
	checkEasy40Kodex(null, rps);
	// write and re-read...
	RichtpreisVerzeichnis rpv = new RichtpreisVerzeichnis();
	// rpv receives the top-level list. After the wrapping above, that is a single root position
	// for most cases.
	if( rps != null ) {
		rpv.getRichtpreis().addAll(rps);
	}
	if( metaInformation != null ) {
		rpv.setMetaInformation(metaInformation);
	}
	File f = new File(rpvLocation);
	// Creates the target directory first so that a new output folder does not make the file
	// creation fail.
	if( f.getParentFile() != null ) {
		f.getParentFile().mkdirs();
	}
	// createNewFile does nothing if the file already exists; the FileOutputStream below truncates
	// it in any case.
	f.createNewFile();
	try(FileOutputStream fos = new FileOutputStream(f)) {
		RPVSerDes.marshal(rpv, fos);
		// The freshly written file is read back and printed. This confirms that the serialized
		// form parses again with the same library.
		try(InputStream isX = new FileInputStream(f)) {
			rpv = RPVSerDes.unmarshal(isX);
			System.out.println(rpv);
		}
	}
	} // FS is
}

/**
 * Walks the position tree and builds each dotted id from its parent's id. It throws on the first
 * id longer than 38 characters; an id of exactly 38 passes. For example, root "HUBER" with child
 * "A1" gives "HUBER.A1", which is 8 characters.
 */
static void checkEasy40Kodex(String parentId, List<RichtpreisPosition> rps) {
	for( RichtpreisPosition rp : rps ) {
		// Top-level positions use their own id. Nested ones get the parent path plus a dot, so
		// depth and root id length both add up.
		String thisId = parentId == null ? rp.getId() : (parentId + "." + rp.getId());
		if( thisId.length() > 38 ) {
			throw new RuntimeException(thisId + " exceeds length of 38 (is " + thisId.length() + " chars)");
		}
		// Recurses only into non-empty child lists, so the check covers leaves at any depth.
		if( !rp.getRichtpreis().isEmpty() ) {
			checkEasy40Kodex(thisId, rp.getRichtpreis());
		}
	}
}

}
