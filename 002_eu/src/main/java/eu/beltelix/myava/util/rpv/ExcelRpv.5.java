package eu.beltelix.myava.util.rpv;
import eu.beltelix.myava.forms.FormsManager;
import eu.beltelix.myava.project._2017.MarktpreisErhebung;
import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.Preisanalyse;
import eu.beltelix.myava.project._2017.Preiserhebung;
import eu.beltelix.myava.project._2017.RichtpreisPosition;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.PositionUtil;
import eu.beltelix.myava.util.TimeUtil;
import eu.beltelix.myava.util.excel.ExcelUtil;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Logger;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ExcelRpv {

    private static final Logger LOGGER = Logger.getLogger(ExcelRpv.class.getName());


    // //////////
    // PREISANALYSE
    // //////////

    public record PreisanalyseImport(int letzteAenderung,

                              int typ,
                              int kategorie,
                              int kodex,

                              int beschreibungDe,
                              int beschreibungIt,
                              int bemerkung,

                              int einheitspreis,

                              int einheitspreisDelta,

                              int masse,

                              int einheitDe,
                              int einheitIt,

                              int sicherheit,
                              int allgemeinspesen,
                              int unternehmergewinn) {
    }

    // //////////
    // MARKTPREISERHEBUNG
    // //////////

    public record MarktpreisErhebungImport(int letzteAenderung,

                                    int gruppe,
                                    int unternehmen,
                                    int steuernummer,
                                    int kodex,
                                    int version,

                                    int beschreibungDe,
                                    int beschreibungIt,

                                    int einheitspreis,

                                    int einheitDe,
                                    int einheitIt,
                                    int faktor,

                                    int einheitspreisDelta,

                                    int bemerkung,

                                    int ignorieren,

                                    int sicherheit,
                                    int allgemeinspesen,
                                    int unternehmergewinn) {
    }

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

    public record PreisanalyseExport(String composedId, List<Preisanalyse> preisanalyses, FormsManager.ExcelDataCell.Options options) {
    }

    public record MarktpreisErhebungExport(String composedId, MarktpreisErhebung marktpreisErhebung, FormsManager.ExcelDataCell.Options options) {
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

}
