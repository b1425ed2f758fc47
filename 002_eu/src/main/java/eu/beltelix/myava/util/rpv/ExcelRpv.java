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
}
