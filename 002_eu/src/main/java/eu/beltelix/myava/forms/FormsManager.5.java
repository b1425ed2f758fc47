package eu.beltelix.myava.forms;

import eu.beltelix.myava.Language;
import eu.beltelix.myava.Resources;
import eu.beltelix.myava.beans.Position3;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.AusschreibungTyp;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.reports.PreisanalyseBean;
import eu.beltelix.myava.reports.PrintManager;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.AngebotUtil;
import eu.beltelix.myava.util.FileOperations;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.PositionUtil;
import eu.beltelix.myava.util.PreisanalyseUtil;
import eu.beltelix.myava.util.StringUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import eu.beltelix.myava.util.excel.ExcelUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.logging.Logger;
import javafx.util.Pair;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Picture;
import org.apache.poi.ss.usermodel.PrintSetup;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.WorkbookUtil;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFFormulaEvaluator;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFShape;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class FormsManager {

    public static final URL FORM_VORLAGE_PREISANALYSE_GENERISCH =
            Resources.class.getResource("/forms/Vorlage_Preisanalyse_Generisch_2024.xlsx");

    private static final Logger LOGGER = Logger.getLogger(FormsManager.class.getName());

    private static void addImages(XSSFWorkbook workbook, PreisanalyseUtil.PreisanalyseLeistung pa) {
        // 300 dpi
        int imgCnt = 1;
        for(byte[] bild:pa.lp.getBild()) {
            // One extra sheet per image, named after the code and numbered from 1.
            XSSFSheet sheetImg = workbook.createSheet(WorkbookUtil.createSafeSheetName(pa.kodex + " Img" + imgCnt));
            PrintSetup ps = sheetImg.getPrintSetup();

            sheetImg.setFitToPage(true);
            ps.setVResolution((short)300);
            ps.setHResolution((short)300);
            // 9 is PrintSetup.A4_PAPERSIZE. With fit-to-page 1x1, each image prints on a single A4
            // page.
            ps.setPaperSize((short) 9);
            sheetImg.setAutobreaks(true);
            ps.setFitWidth((short) 1);
            ps.setFitHeight((short) 1);

            XSSFRow row0 = sheetImg.createRow(0);
            XSSFCell cell_0_0 = row0.createCell(0);
            cell_0_0.setCellValue(pa.kodex);
    
            CreationHelper helper = workbook.getCreationHelper();
    
            Drawing<XSSFShape> drawing = sheetImg.createDrawingPatriarch();
            ClientAnchor anchor = helper.createClientAnchor();
            
            anchor.setAnchorType(ClientAnchor.AnchorType.MOVE_AND_RESIZE);
            
            // 5 is Workbook.PICTURE_TYPE_JPEG.
            int pictureIndex = workbook.addPicture(bild, 5);
    
            anchor.setCol1(0);
            // resize() below recomputes the lower-right corner from the image's own size. Only the
            // start at A3 (row index 2) matters, which leaves room for the code in A1.
            anchor.setRow1(2);
            anchor.setRow2(2);
            anchor.setCol2(1);

    
            Picture pict = drawing.createPicture(anchor, pictureIndex);
            pict.resize();
    
            imgCnt++;
        }
    }

    public static void exportFormblattGenerischPreisanalyse(
            List<PreisanalyseUtil.PreisanalyseLeistung> pas, File f,
            String bearbeitung, String datum,
            Language.Language1 lang1, Language.Language2 lang2,
            boolean withImages, boolean withBemerkung,
            boolean nurSternchenpositionen, boolean withDeltaInfo) throws IOException {
        // Throws NullPointerException if the template resource is not on the classpath.
        XSSFWorkbook workbook = new XSSFWorkbook(Objects.requireNonNull(FORM_VORLAGE_PREISANALYSE_GENERISCH).openStream());

        for (PreisanalyseUtil.PreisanalyseLeistung pa : pas) {
            // With nurSternchenpositionen only positions that PositionUtil.isNeupreis accepts are
            // exported.
            if (nurSternchenpositionen) {
                if (!PositionUtil.isNeupreis(pa.lp)) continue;
            }
            // Sheet 0 is the template, and each kept position gets its own copy.
            // createSafeSheetName cuts names to 31 characters, so two codes that match in their
            // first 31 characters give the same name and cloneSheet throws.
            XSSFSheet sheet = workbook.cloneSheet(0, WorkbookUtil.createSafeSheetName(pa.kodex));
            sheet.getRow(1).getCell(9).setCellValue(bearbeitung);
            sheet.getRow(2).getCell(9).setCellValue(datum);
            sheet.getRow(3).getCell(2).setCellValue(pa.kodex);
            // Must run before addImages, because getNumberOfSheets() - 1 has to be the sheet
            // cloned just above and not an image sheet. The print area covers columns A-L and rows
            // 1-69.
            workbook.setPrintArea(workbook.getNumberOfSheets() - 1, 0, 11, 0, 68); // Spalte A-L 0-11
            if (pa.lp != null) {
                Position.Beschreibung pb1 = LanguageStringUtil.retrieveBeschreibung(pa.lp.getBeschreibung(), lang1.lang);
                Position.Beschreibung pb2 = null;
                // The second language is only looked up when lang2 is not Keine. Otherwise its
                // texts stay empty.
                if (!Objects.equals(lang2.lang, Language.Language2.Keine.lang)) {
                    pb2 = LanguageStringUtil.retrieveBeschreibung(pa.lp.getBeschreibung(), lang2.lang);
                }
                String kurz1 = (pb1 == null || pb1.getKurztext() == null) ? "" : pb1.getKurztext();
                String kurz2 = (pb2 == null || pb2.getKurztext() == null) ? "" : pb2.getKurztext();
                sheet.getRow(4).getCell(2).setCellValue(StringUtil.getCombi(kurz1, "\n", kurz2));
                sheet.getRow(5).getCell(2).setCellValue((pb1 == null ? "" : getCellStringValue(pb1.getLangtext())));
                sheet.getRow(6).getCell(2).setCellValue((pb2 == null ? "" : getCellStringValue(pb2.getLangtext())));
                String sMe1 = "", sMe2 = "";
                 if (pa.lp.getMasseinheit() != null) {
                        Masseinheit.Beschreibung me1 =
                                LanguageStringUtil.retrieveMasseinheitBeschreibung(pa.lp.getMasseinheit().getBeschreibung(), lang1.lang);

                        Masseinheit.Beschreibung me2 = null;
                        if (!Objects.equals(lang2.lang, Language.Language2.Keine.lang)) {
                            me2 = LanguageStringUtil.retrieveMasseinheitBeschreibung(pa.lp.getMasseinheit().getBeschreibung(), lang2.lang);
                        }
                        sMe1 = ((me1 == null || me1.getValue() == null) ? "" : me1.getValue());
                        sMe2 = ((me2 == null || me2.getValue() == null) ? "" : me2.getValue());
                    }
                sheet.getRow(4).getCell(11).setCellValue(StringUtil.getCombi(sMe1, "\n", sMe2));
                // The four blocks start 14 rows apart and take at most 12 lines each. One block
                // with more lines throws and aborts the whole export.
                setPreisanalyseLinesGenerisch(pa, "Arbeitsaufwand", sheet, 12, 12, "1.", lang1, lang2, withBemerkung, withDeltaInfo);
                setPreisanalyseLinesGenerisch(pa, "Materialien", sheet, 26, 12, "2.", lang1, lang2, withBemerkung, withDeltaInfo);
                setPreisanalyseLinesGenerisch(pa, "MaschinenGeraete", sheet, 40, 12, "3.", lang1, lang2, withBemerkung, withDeltaInfo);
                setPreisanalyseLinesGenerisch(pa, "Sicherheit", sheet, 54, 12, "4.", lang1, lang2, withBemerkung, withDeltaInfo);

                // Check for Gesamtsumme error
                BigDecimal bd = PreisanalyseUtil.getBetrag(pa.lp.getPreisanalyse());
                FormulaEvaluator formulaEvaluator = workbook.getCreationHelper().createFormulaEvaluator();
                // Row 68, column 11 is the template's total cell (L69), evaluated with the values
                // just written. If it is empty or not numeric, the export stops before any file is
                // written.
                Double d = ExcelUtil.getNumericValue(sheet, 68, 11, formulaEvaluator);
                if (d == null) {
                    throw new IOException(pa.kodex + " No Gesamtsumme");
                }
                // bdDiff ends up as bd - d, the analysis total minus the template's computed
                // total. Example: d = 123.40 and bd = 123.45 give 0.05, which still passes because
                // only values strictly above 0.05 throw. BigDecimal.valueOf uses the double's
                // decimal string, so 123.4 stays 123.4.
                BigDecimal bdDiff = BigDecimal.valueOf(d).subtract(bd);
                bdDiff = bdDiff.negate();
            if (bdDiff.abs().compareTo(BigDecimal.valueOf(0.05)) > 0) {
                    throw new IOException(pa.kodex + " Unterschied Rundung zu GROSS: " + bdDiff.toPlainString());
                }
                sheet.getRow(68).getCell(11).setCellValue(bdDiff.doubleValue());
                if (withImages) {
                    addImages(workbook, pa);
                }
            }
        }
        // The template is removed only after every clone is made, so the output holds just the
        // filled sheets and any image sheets.
        workbook.removeSheetAt(0);
        // Recalculates every formula after all cells are written, so the saved file opens with
        // current totals.
        XSSFFormulaEvaluator.evaluateAllFormulaCells(workbook);
        try(FileOutputStream out = new FileOutputStream(f)){
            workbook.write(out);
        }
        workbook.close();
        LOGGER.info("Excel written to: " + f);
    }

    static void setPreisanalyseLinesProvinz(PreisanalyseUtil.PreisanalyseLeistung pa, String preisanalyseTyp,
                                            Sheet sheet, int startRow, int maxLines, String pfx,
                                            Language.Language1 lang1, Language.Language2 lang2,
                                            boolean withBemerkung, boolean withDeltaInfo) throws IOException {
        List<PreisanalyseBean> preisanalyseBeans= new ArrayList<>();
        PrintManager.collectPreisanalyseBean(preisanalyseBeans, preisanalyseTyp, pa.kodex, pa.masse, pa.lp, pa.parent,
                lang1, lang2, false, false, false,
                withDeltaInfo,
                false, false,
                withBemerkung);
        if (preisanalyseBeans.size() > maxLines) {
            throw new IOException("MaxLines exceeded for " + preisanalyseTyp + " (" + preisanalyseBeans.size() + " > " + maxLines + ")");
        }
        int cnt = 0;
        for(PreisanalyseBean pb:preisanalyseBeans) {
            sheet.getRow(startRow + cnt).getCell(0).setCellValue(pfx + (cnt + 1));

            boolean isRPV = false;
            if (pb.getGruppe() != null && !pb.getGruppe().trim().isEmpty()) {
                sheet.getRow(startRow + cnt).getCell(1).setCellValue(pb.getGruppe().trim()); // RPV-Gruppe
                isRPV = true;
            }

            String sBesch = StringUtil.getCombi(pb.getBeschreibung1(), " / ", pb.getBeschreibung2());
            // A non-blank Bemerkung is appended in parentheses, or it replaces the description
            // when that is blank.
            if (withBemerkung && pb.getBemerkung() != null && !pb.getBemerkung().trim().isEmpty()) {
                if (sBesch != null && !sBesch.trim().isEmpty()) {
                    sBesch += " (" + pb.getBemerkung() + ")";
                } else {
                    sBesch = pb.getBemerkung();
                }
            }
            sheet.getRow(startRow + cnt).getCell(2).setCellValue(sBesch);
            String sme = "";
            if (pb.getMasseEinheit() != null) {
                sme = pb.getMasseEinheit();
                // Line breaks between the two languages become " / " so the unit stays on one
                // line.
                sme = sme.replace("\n", " / ");
            }
            sheet.getRow(startRow + cnt).getCell(4).setCellValue(sme);

            if (pb.getMasse() != null) {
                sheet.getRow(startRow + cnt).getCell(5).setCellValue(pb.getMasse().doubleValue());
            } else {
                sheet.getRow(startRow + cnt).getCell(5).setBlank();
            }

            if (pb.getEinheitspreis() != null) {
                double dv = pb.getEinheitspreis().doubleValue(); // Einheitspreis
                // Lines with a non-blank Gruppe put their price in column 6 and all others in
                // column 7. A null price blanks both.
                if (isRPV) {
                    sheet.getRow(startRow + cnt).getCell(6).setCellValue(dv);
                } else {
                    sheet.getRow(startRow + cnt).getCell(7).setCellValue(dv);
                }
            } else {
                sheet.getRow(startRow + cnt).getCell(6).setBlank();
                sheet.getRow(startRow + cnt).getCell(7).setBlank();
            }
            cnt++;
        }
        // With no lines, the first row of the block is cleared so the template's sample values do
        // not show.
        if (preisanalyseBeans.isEmpty()) {
            sheet.getRow(startRow + cnt).getCell(0).setCellValue(""); // Lfd-Nr
            sheet.getRow(startRow + cnt).getCell(2).setCellValue("");// BESCHREIBUNG
            sheet.getRow(startRow + cnt).getCell(4).setCellValue(""); // ME
            sheet.getRow(startRow + cnt).getCell(5).setBlank(); // Masse
            sheet.getRow(startRow + cnt).getCell(6).setBlank(); // Einzelpreis Netto RPV Kategorie
        }
    }
    static void setPreisanalyseLinesGenerisch(PreisanalyseUtil.PreisanalyseLeistung pa, String preisanalyseTyp,
                                            Sheet sheet, int startRow, int maxLines, String pfx,
                                            Language.Language1 lang1, Language.Language2 lang2,
                                            boolean withBemerkung, boolean withDeltaInfo) throws IOException {
        List<PreisanalyseBean> preisanalyseBeans= new ArrayList<>();
        PrintManager.collectPreisanalyseBean(preisanalyseBeans, preisanalyseTyp, pa.kodex, pa.masse, pa.lp, pa.parent,
                lang1, lang2, false, false, false,
                withDeltaInfo,
                false, false,
                withBemerkung);
        if (preisanalyseBeans.size() > maxLines) {
            throw new IOException("MaxLines exceeded for " + preisanalyseTyp + " (" + preisanalyseBeans.size() + " > " + maxLines + ")");
        }
        int cnt = 0;
        for(PreisanalyseBean pb:preisanalyseBeans) {
            // Numbering is prefix plus 1-based index, e.g. "2." and the third line give "2.3".
            sheet.getRow(startRow + cnt).getCell(0).setCellValue(pfx + (cnt + 1));

            if (pb.getGruppe() != null && !pb.getGruppe().trim().isEmpty()) {
                sheet.getRow(startRow + cnt).getCell(1).setCellValue(pb.getGruppe().trim()); // RPV-Gruppe
            }

            String sBesch = StringUtil.getCombi(pb.getBeschreibung1(), " / ", pb.getBeschreibung2());
            if (withBemerkung && pb.getBemerkung() != null && !pb.getBemerkung().trim().isEmpty()) {
                if (sBesch != null && !sBesch.trim().isEmpty()) {
                    sBesch += " (" + pb.getBemerkung() + ")";
                } else {
                    sBesch = pb.getBemerkung();
                }
            }
            sheet.getRow(startRow + cnt).getCell(2).setCellValue(sBesch);
            String sme = "";
            if (pb.getMasseEinheit() != null) {
                sme = pb.getMasseEinheit();
                sme = sme.replace("\n", " / ");
            }
            sheet.getRow(startRow + cnt).getCell(4).setCellValue(sme);

            if (pb.getMasse() != null) {
                sheet.getRow(startRow + cnt).getCell(5).setCellValue(pb.getMasse().doubleValue());
            } else {
                sheet.getRow(startRow + cnt).getCell(5).setBlank();
            }
            // Unlike the Provinz variant, null amounts leave the template cell as it is rather
            // than blanking it. The Einheitspreis always goes to column 6.
            if (pb.getEinheitspreis() != null) {
                double dv = pb.getEinheitspreis().doubleValue(); // Einheitspreis
                sheet.getRow(startRow + cnt).getCell(6).setCellValue(dv);
            }
            if (pb.getSicherheit() != null) {
                double dv = pb.getSicherheit().doubleValue();
                sheet.getRow(startRow + cnt).getCell(8).setCellValue(dv);
            }
            if (pb.getAllgemeinspesen() != null) {
                double dv = pb.getAllgemeinspesen().doubleValue();
                sheet.getRow(startRow + cnt).getCell(9).setCellValue(dv);
            }
            if (pb.getUnternehmergewinn() != null) {
                double dv = pb.getUnternehmergewinn().doubleValue();
                sheet.getRow(startRow + cnt).getCell(10).setCellValue(dv);
            }

            cnt++;
        }
        if (preisanalyseBeans.isEmpty()) {
        }
    }

    static void addPreisLeistungenFlat(List<LeistungPosition> allFlatleistungen, List<LeistungPosition> leistungen, String parentId) {
        for(LeistungPosition lp:leistungen) {
            // Same dotted path as in updateAnlageC1Angebot. Only leaves are added, each as a deep
            // copy carrying the composed id, so the source tree keeps its own ids.
            String idComposed = (parentId == null ? lp.getId() : parentId + "." + lp.getId());
            if (lp.getLeistung().isEmpty()) {
                // Terminal
                LeistungPosition lpCopy = ProjectSerDes.deepCopyJAXB(lp);
                lpCopy.setId(idComposed);
                allFlatleistungen.add(lpCopy);
            } else {
                addPreisLeistungenFlat(allFlatleistungen, lp.getLeistung(), idComposed);
            }
        }
    }

    // Formblatt zu Anlage C1
    public static void exportAnlageC1(
            Project proj, String lang, boolean withEinheitspreise,
            boolean soaIgnorieren,
            Gruppe gruppe, String sperrpasswort) throws IOException {

        // The temp file is deleted when the JVM exits, so the opened file lasts only as long as
        // the application runs.
        File f = File.createTempFile("anlage-c1", ".xlsx");
        f.deleteOnExit();

        exportAnlageC1_0(proj, lang, withEinheitspreise, soaIgnorieren, gruppe, sperrpasswort, f);
        FileOperations.openFile(f); // .xlsx direkt oeffnen
    }

    static int updateAnlageC1Angebot(List<LeistungPosition> leistungen, String parentId, Angebot angebot) {
        int missingPreise = 0;
        for(LeistungPosition lp:leistungen) {
            // Leaf ids are looked up in the Angebot by their dotted path from the root, for
            // example parent "A" and child "3" give "A.3".
            String idComposed = (parentId == null ? lp.getId() : parentId + "." + lp.getId());
            if (lp.getLeistung().isEmpty()) {
                // Terminal
                lp.setEinheitspreisDelta(null);
                // SICHERHEIT leaves lose only their delta and keep their Einheitspreis and
                // Preisanalyse. They are never counted as missing.
                if (LeistungTyp.SICHERHEIT == lp.getTyp()) continue;
                // Mutates the list passed in, so callers pass a deep copy. Every other leaf loses
                // its Preisanalyse and gets its price from the Angebot, or null plus one to the
                // count.
                lp.getPreisanalyse().clear();
                Angebot.Preis p = AngebotUtil.getPreis(angebot, idComposed, lp.isNeupreis(), lp.getTyp(), lp.getArbeitskategorie());
                if ((p != null) && (p.getEinheitspreis() != null)) {

                    BigDecimal bdEinheitspreis = AngebotUtil.getPreisEinheitspreis(lp, angebot, idComposed, lp.isNeupreis(), lp.getTyp(), lp.getArbeitskategorie(), AusschreibungTyp.EINHEITSPREIS);
                    lp.setEinheitspreis(bdEinheitspreis);
                } else {
                    missingPreise++;
                    lp.setEinheitspreis(null);
                }
            } else {
                missingPreise += updateAnlageC1Angebot(lp.getLeistung(), idComposed, angebot);
            }
        }
        return missingPreise;
    }

    public static int exportAnlageC1Angebot(
            Project proj, Angebot angebot, String lang) throws IOException {
        // The key is the number of leaves without a price, returned to the caller after the file
        // is opened.
        Pair<Integer, Project> p = exportAnlageC1Angebot_0(proj, angebot, lang);
        int missingPreise = p.getKey();
        Project projCopy = p.getValue();

        // The Angebot export always includes unit prices and passes no group and no password.
        exportAnlageC1(projCopy, lang, true,
                false,
                null, null
        );
        return missingPreise;
    }

    static Pair<Integer, Project> exportAnlageC1Angebot_0(
            Project proj, Angebot angebot, String lang) {

        ProjectCache projectCache = new ProjectCache(proj);
        List<LeistungPosition> lAllMergedSortedTyp = projectCache.getLeistungenAllMergedAndSorted();

        // Works on a deep copy so proj itself is not changed. The copy's Leistung list is replaced
        // by the merged, sorted list and its Bauteil list is emptied.
        Project projCopy = ProjectSerDes.deepCopyJAXB(proj);
        projCopy.getLeistung().clear();
        projCopy.getBauteil().clear();
        projCopy.getLeistung().addAll(lAllMergedSortedTyp); // Alle

        int missingPreise = updateAnlageC1Angebot(projCopy.getLeistung(), null, angebot);

        return new Pair<>(missingPreise, projCopy);
    }

    public enum ExcelDataFormat {
        DEFAULT,
        NUMBER,
        FORMULA,
        FORMULA_CURRENCY,
        PERCENTAGE,
        CURRENCY,
        DATE
    }

    // Builder mit der Ebene der Position, sonst mit Standardwerten
    public static ExcelDataCell.Options.Builder newInstanceOptionsBuilder(Position3 p3) {
        ExcelDataCell.Options.Builder builder;
        // A null position gives a builder with default values. Otherwise the builder is based on
        // the position's level.
        if (p3 != null) {
            builder = newInstanceOptionsBuilder(p3.getLevel());
        } else {
            builder = new ExcelDataCell.Options.Builder();
        }
        return builder;
    }
}
