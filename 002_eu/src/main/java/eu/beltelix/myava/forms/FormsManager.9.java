package eu.beltelix.myava.forms;
import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.AusschreibungTyp;
import eu.beltelix.myava.project._2017.Dokument;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.MassbuchPosition;
import eu.beltelix.myava.project._2017.MasseBaufortschritt;
import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.ProjectContact;
import eu.beltelix.myava.project._2017.Weitervergabe;
import eu.beltelix.myava.util.AbrechnungUtil;
import eu.beltelix.myava.util.AngebotUtil;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.DokumentUtil;
import eu.beltelix.myava.util.FileChooserUtil;
import eu.beltelix.myava.util.FileOperations;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.MassbuchUtil;
import eu.beltelix.myava.util.MassenUtil;
import eu.beltelix.myava.util.PositionUtil;
import eu.beltelix.myava.util.TimeUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.property.IntegerProperty;
import javafx.concurrent.Task;
import javafx.stage.FileChooser;
import javafx.stage.Window;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellCopyPolicy;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class FormsManager {

    private static final Logger LOGGER = Logger.getLogger(FormsManager.class.getName());

    /**
     * The target file has to be set before the task is started.
     */
    public static abstract class FileOperationTask<V> extends Task<V> {
        protected File file;

        public void setFile(File file) {
            this.file = file;
        }
    }

    /**
     * Recursively writes one sheet row for every non-null subcontractor price, and only for leaf
     * positions. The row property is a cursor shared across recursion levels, and it ends pointing
     * at the template row that is still unfilled.
     */
    private static void processWeitervergabe(XSSFSheet sheet, IntegerProperty row,
                                             ProjectCache projectCache, String lang, String parent,
                                             List<LeistungPosition> leistungen, List<MassbuchPosition> massbuch,
                                             Map<String, BigDecimal> einheitspreiseForNeupreise, Angebot angebot) {
        for (LeistungPosition lp : leistungen) {
            // A child "3" under parent "1.2" becomes "1.2.3", while top-level ids are used as they
            // are.
            String idComposed = (parent == null) ? lp.getId() : parent + "." + lp.getId();

            if (lp.getLeistung().isEmpty()) {
                // item is not a sub-group but a "real" Leistungsposition
                AusschreibungTyp ausschreibungTyp = projectCache.getInformation().getAusschreibungTyp();
                BigDecimal bdAngebot = PositionUtil.getEinheitspreisAngebot(ausschreibungTyp, angebot, lp, idComposed);
                if (lp.getLeistung().isEmpty()) {
                    // insert EP from Neupreis
                    if ((einheitspreiseForNeupreise != null) && einheitspreiseForNeupreise.containsKey(idComposed)) {
                        // A Neupreis unit price from the map replaces the price taken from the
                        // offer.
                        bdAngebot = einheitspreiseForNeupreise.get(idComposed);
                    }
                }

                // For AUF_ABGEBOT tenders, every price except SICHERHEIT positions is scaled by
                // one plus getPercentage of the offer's delta. A null delta leaves the price
                // unchanged.
                if ((bdAngebot != null) && (ausschreibungTyp == AusschreibungTyp.AUF_ABGEBOT) &&
                        (lp.getTyp() != LeistungTyp.SICHERHEIT)) {
                    // adjust einheitspreis with factor (1 + deltaohnesicherheit)
                    AngebotUtil.AngebotSummary angebotSummary = AngebotUtil.getAngebotSummary(projectCache, angebot);
                    if (angebotSummary.deltaOhneSicherheit != null) {
                        BigDecimal multiplicator = BigDecimal.ONE.add(BigDecimalUtil.getPercentage(angebotSummary.deltaOhneSicherheit));
                        bdAngebot = BigDecimalUtil.multiply2(bdAngebot, multiplicator);
                    }
                }

                // Computed once per position and reused for every subcontractor row of it.
                BigDecimal bdMasse = MassenUtil.getMasse(lp.getMasse(), projectCache);

                // find Massbuchposition for Leistungsposition
                MassbuchPosition mbp = MassbuchUtil.getOrCreateMassbuchPosition(massbuch, idComposed, lp.isNeupreis(),
                        lp.getTyp(), lp.getArbeitskategorie(), lp.getGruppe());

                // iterate over Weitervergabe
                for (int i = 0; i < mbp.getWeitervergabe().size(); i++) {
                    Weitervergabe w = mbp.getWeitervergabe().get(i);
                    BigDecimal bdMasseSub = w.getMasse();

                    // iterate over Subunternehmer
                    for (int sub = 0; sub < w.getSubunternehmer().size(); sub++) {
                        BigDecimal bdSub = w.getSubunternehmer().get(sub);

                        if (bdSub != null) {
                            // create new Row
                            sheet.shiftRows(row.get() + 1, sheet.getLastRowNum() + 1, 1, true, true);
                            int srcStartRow = row.get();
                            int srcEndRow = row.get();
                            int destStartRow = row.get() + 1;
                            sheet.copyRows(srcStartRow, srcEndRow, destStartRow, new CellCopyPolicy());

                            // FILL Positionsnummer
                            getCell(sheet, row.get(), 0).setCellValue(idComposed);

                            // FILL Kurztext
                            Position.Beschreibung pb = LanguageStringUtil.retrieveBeschreibung(lp.getBeschreibung(), lang);
                            // Without a Kurztext the description cell is left untouched, even if a
                            // Langtext exists. A Langtext that is not blank follows the Kurztext
                            // on a new line.
                            if ((pb != null) && (pb.getKurztext() != null)) {
                                String besch = pb.getKurztext();
                                if ((pb.getLangtext() != null) && !pb.getLangtext().trim().isEmpty()) {
                                    besch += "\n" + pb.getLangtext();
                                }
                                getCell(sheet, row.get(), 1).setCellValue(besch);
                            }

                            // FILL Einheit
                            if (lp.getMasseinheit() != null) {
                                Masseinheit.Beschreibung me = LanguageStringUtil.retrieveMasseinheitBeschreibung(
                                        lp.getMasseinheit().getBeschreibung(), lang);
                                if ((me != null) && (me.getValue() != null)) {
                                    getCell(sheet, row.get(), 2).setCellValue(me.getValue());
                                }
                            }

                            // FILL Menge
                            if (bdMasse == null) {
                                // An explicit blank is needed because the row was copied from the
                                // template and could otherwise keep the template's value. Columns
                                // 5, 8 and 9 are never written, so they keep whatever the copied
                                // row holds.
                                getCell(sheet, row.get(), 3).setBlank();
                            } else {
                                getCell(sheet, row.get(), 3).setCellValue(bdMasse.doubleValue());
                            }

                            // FILL Einheitspreis
                            if (bdAngebot == null) {
                                getCell(sheet, row.get(), 4).setBlank();
                            } else {
                                getCell(sheet, row.get(), 4).setCellValue(bdAngebot.doubleValue());
                            }

                            // FILL Ausgeführte Menge
                            if (bdMasseSub == null) {
                                getCell(sheet, row.get(), 6).setBlank();
                            } else {
                                getCell(sheet, row.get(), 6).setCellValue(bdMasseSub.doubleValue());
                            }

                            // FILL Subunternehmer Preis
                            getCell(sheet, row.get(), 7).setCellValue(bdSub.doubleValue());

                            // FILL Subunternehmer name
                            String sUnternehmer;
                            // The subcontractor index doubles as an index into the project
                            // contacts. An index without a matching contact writes the marker text
                            // instead of throwing.
                            if ((sub >= 0) && (sub < projectCache.getAbrechnung().getProjectContact().size())) {
                                ProjectContact pc = projectCache.getAbrechnung().getProjectContact().get(sub);
                                sUnternehmer = AbrechnungUtil.getProjectContactName(pc, sub);
                            } else {
                                sUnternehmer = "??Index??";
                            }
                            getCell(sheet, row.get(), 10).setCellValue(sUnternehmer);

                            // The cursor advances only when a row was written, so null
                            // subcontractor prices leave no gap.
                            row.set(row.get() + 1);
                        }
                    }
                }

            } else {
                processWeitervergabe(sheet, row, projectCache, lang, idComposed, lp.getLeistung(), massbuch,
                        einheitspreiseForNeupreise, angebot);
            }
        }

    }

    /**
     * Collects the composed ids of leaf positions where the subcontractor at index unternehmerId
     * has a non-null price. Each id is added once, and list order follows the position tree.
     */
    private static void collectWeitervergabePositions(List<String> positions, int unternehmerId,
                                                      ProjectCache projectCache, String lang, String parent,
                                                      List<LeistungPosition> leistungen, List<MassbuchPosition> massbuch,
                                                      Map<String, BigDecimal> einheitspreiseForNeupreise, Angebot angebot) {
        boolean withPreisUndEinheit = false;

        for (LeistungPosition lp : leistungen) {
            String idComposed = (parent == null) ? lp.getId() : parent + "." + lp.getId();

            if (lp.getLeistung().isEmpty()) {
                AusschreibungTyp ausschreibungTyp = projectCache.getInformation().getAusschreibungTyp();

                BigDecimal bdMasse = MassenUtil.getMasse(lp.getMasse(), projectCache);

                // find Massbuchposition for Leistungsposition
                MassbuchPosition mbp = MassbuchUtil.getOrCreateMassbuchPosition(massbuch, idComposed, lp.isNeupreis(),
                        lp.getTyp(), lp.getArbeitskategorie(), lp.getGruppe());

                // iterate over Weitervergabe
                for (int i = 0; i < mbp.getWeitervergabe().size(); i++) {
                    Weitervergabe w = mbp.getWeitervergabe().get(i);
                    BigDecimal bdMasseSub = w.getMasse();

                    // iterate over Subunternehmer
                    for (int sub = 0; sub < w.getSubunternehmer().size(); sub++) {
                        // is this the unternehmer we are searching?
                        if (sub == unternehmerId) {
                            BigDecimal bdSub = w.getSubunternehmer().get(sub);
                            if (bdSub != null) {
                                String pos = idComposed;
                                if (withPreisUndEinheit) {
                                    pos += "   (";
                                    if (bdMasseSub != null) {
                                        pos += bdMasseSub;
                                        // append Einheit
                                        if (lp.getMasseinheit() != null) {
                                            Masseinheit.Beschreibung me = LanguageStringUtil.retrieveMasseinheitBeschreibung(
                                                    lp.getMasseinheit().getBeschreibung(), lang);
                                            if ((me != null) && (me.getValue() != null)) {
                                                pos += me.getValue();
                                            }
                                        }
                                        // With the flag set, masse 12.5, Einheit "m" and price 30
                                        // give "1.2   (12.5m a 30€)". Without a masse the entry
                                        // ends in an empty "()".
                                        pos += " a " + bdSub + "\u20ac";
                                    }
                                    pos += ")";
                                }
                                // Several Weitervergabe entries of the same position would
                                // otherwise add the same id more than once.
                                if (!positions.contains(pos)) {
                                    positions.add(pos);
                                }
                            }
                        }
                    }
                }

            } else {
                collectWeitervergabePositions(positions, unternehmerId, projectCache, lang, idComposed,
                        lp.getLeistung(), massbuch, einheitspreiseForNeupreise, angebot);
            }
        }

    }

    /**
     * Returns null only for a null sheet or a negative index. Otherwise the row and cell are
     * created on demand, so callers can write to any coordinate without checking.
     */
    private static XSSFCell getCell(XSSFSheet sheet, int row, int col) {
        if ((sheet == null) || (row < 0) || (col < 0)) {
            return null;
        }

        XSSFRow xr = sheet.getRow(row);
        if (xr == null) {
            xr = sheet.createRow(row);
        }

        XSSFCell xc = xr.getCell(col);
        if (xc == null) {
            xc = xr.createCell(col);
        }

        return xc;
    }

    /**
     * Date, type and file prefix are resolved on the calling thread, and the save dialog opens on
     * the JavaFX thread. The document is built on a separate thread, so the UI stays responsive.
     */
    public static void createDokument(Project proj, File fileProj, Dokument dokument, DokumentUtil.DokumentTyp dokumentTyp,
                                      String lang, boolean template, File fileUser, Window owner) {
        LocalDate ldDatum = getDokumentLocalDate(dokument);
        boolean isExcel = isDokumentExcel(dokumentTyp);
        String sFilePrefix = getDokumentFilePrefix(dokument, dokumentTyp);

        Platform.runLater(() -> {
            FileChooser fileChooser = isExcel ? FileChooserUtil.getFileChooserExcel(fileProj) : FileChooserUtil.getFileChooserWord(fileProj);
            fileChooser.setInitialFileName(sFilePrefix);

            File f = fileChooser.showSaveDialog(null);
            if (f != null) {

                final FileOperationTask<Void> task = new FileOperationTask<Void>() {
                    @Override
                    protected Void call() throws Exception {
                        // The cache is built inside the task, so its cost falls on the worker
                        // thread.
                        ProjectCache projectCache = new ProjectCache(proj);
                        createDokument0(projectCache, dokument, dokumentTyp, lang, template, fileUser, ldDatum, f);
                        // Reached only if creation did not throw, so a failed export never opens a
                        // partial file.
                        FileOperations.openFile(f);
                        return null;
                    }

                    @Override
                    protected void failed() {
                        LOGGER.warning("createDokument() failed with " + getException());
                        DialogUtil.showAlertDialog(getException(), owner);
                    }
                };
                task.setFile(f);
                Thread th = new Thread(task);
                // As a daemon, this thread does not keep the JVM alive, so quitting the
                // application can stop an export that is still running.
                th.setDaemon(true);
                th.start();
            }
        });
    }

    public static void exportAbrechnung(Project proj, LocalDate from, LocalDate to, boolean template, String lang) throws IOException {
        File f = File.createTempFile("abrechnung-c", ".xlsx");
        // The file is removed when the JVM exits, so the opened workbook lasts only as long as the
        // application runs.
        f.deleteOnExit();

        exportAbrechnung0(proj, from, to, template, lang, f);

        FileOperations.openFile(f);
    }

    /**
     * Recursively appends one row per Baufortschritt entry of each leaf position to the sheet that
     * matches its type. Row counters in the ExportBean carry across calls, so rows from all levels
     * follow each other without gaps.
     */
    static void exportAbrechnung0Content(ExportBean eb, Project.Abrechnung abrechnung, List<LeistungPosition> leistungenAbrechnung,
                                         String parentId, LocalDate from, LocalDate to, boolean template) {
        for (LeistungPosition lp : leistungenAbrechnung) {
            String idComposed = (parentId == null) ? lp.getId() : parentId + "." + lp.getId();

            if (lp.getLeistung().isEmpty()) {
                // item is not a sub-group but a "real" Leistungsposition

                MassbuchPosition mbp;
                if (template) {
                    // hack to create an "empty" massbuch position
                    mbp = new MassbuchPosition();
                    mbp.getMasseBaufortschritt().add(new MasseBaufortschritt());
                } else {
                    mbp = MassbuchUtil.getMassbuchPosition(abrechnung.getMassbuch(), idComposed, lp.isNeupreis(),
                            lp.getTyp(), lp.getArbeitskategorie(), lp.getGruppe());
                }
                if (mbp != null) {
                    for (MasseBaufortschritt mbf : mbp.getMasseBaufortschritt()) {
                        LocalDate ld = null;
                        if (mbf.getDatum() != null) {
                            ld = TimeUtil.toLocalDate(mbf.getDatum());
                        }

                        // The range is inclusive at both ends. Entries without a date are exported
                        // only in template mode.
                        if (template || ((ld != null) && (!ld.isBefore(from)) && (!ld.isAfter(to)))) {
                            // create row

                            Row row;
                            // SICHERHEIT rows go to sheet2 and PAUSCHAL rows to sheet1, while
                            // everything else goes to sheet0. Each sheet has its own counter.
                            if (lp.getTyp() == LeistungTyp.SICHERHEIT) {
                                // use sheet2
                                row = eb.sheet2.createRow(eb.rowSheet2Num++);
                            } else if (lp.getTyp() == LeistungTyp.PAUSCHAL) {
                                // use sheet1
                                row = eb.sheet1.createRow(eb.rowSheet1Num++);
                            } else {
                                // use sheet0
                                row = eb.sheet0.createRow(eb.rowSheet0Num++);
                            }
                            int colNum = 0;

                            // POS
                            row.createCell(colNum++).setCellValue(idComposed);
                            // N
                            row.createCell(colNum++).setCellValue(((lp.isNeupreis() != null) && lp.isNeupreis()) ? "*" : "");
                            // KODEX/CODICE
                            String sKodexDe = "";
                            String sKodexIt = "";
                            List<Position.Beschreibung> lbs = lp.getBeschreibung();
                            // Both German and Italian Kurztexte are written whatever the requested
                            // language. A missing text becomes an empty string.
                            Position.Beschreibung bDe = LanguageStringUtil.retrieveBeschreibung(lbs, "de");
                            if ((bDe != null) && (bDe.getKurztext() != null)) {
                                sKodexDe = bDe.getKurztext();
                            }
                            Position.Beschreibung bIt = LanguageStringUtil.retrieveBeschreibung(lbs, "it");
                            if ((bIt != null) && (bIt.getKurztext() != null)) {
                                sKodexIt = bIt.getKurztext();
                            }
                            row.createCell(colNum++).setCellValue(sKodexDe);
                            row.createCell(colNum++).setCellValue(sKodexIt);
                            // KAT
                            row.createCell(colNum++).setCellValue(lp.getArbeitskategorie());
                            // DATUM
                            // Format the DateCell
                            CreationHelper createHelper = eb.workbook.getCreationHelper();
                            short dateFormat = createHelper.createDataFormat().getFormat("dd.MM.yyyy");
                            CellStyle cellStyle = eb.workbook.createCellStyle();
                            cellStyle.setDataFormat(dateFormat);

                            // Create the Cell and assign the style to it.
                            Cell cellDate = row.createCell(colNum++);
                            cellDate.setCellValue(TimeUtil.asDate(mbf.getDatum()));
                            cellDate.setCellStyle(cellStyle);

                            // MASSEN/MISURE de
                            String sMasseDe = "";
                            LanguageString lsDe = LanguageStringUtil.retrieveLanguageString(mbf.getBeschreibung(), "de");
                            if (lsDe != null) {
                                if ((lsDe.getValue() != null) && !lsDe.getValue().trim().isEmpty()) {
                                    sMasseDe = lsDe.getValue();
                                }
                            }
                            row.createCell(colNum++).setCellValue(sMasseDe);
                            // MASSEN/MISURE it
                            String sMasseIt = "";
                            LanguageString lsIt = LanguageStringUtil.retrieveLanguageString(mbf.getBeschreibung(), "it");
                            if (lsIt != null) {
                                if ((lsIt.getValue() != null) && !lsIt.getValue().trim().isEmpty()) {
                                    sMasseIt = lsIt.getValue();
                                }
                            }
                            row.createCell(colNum++).setCellValue(sMasseIt);
                            // A/P
                            Cell cellA = row.createCell(colNum++);
                            cellA.setCellFormula(mbf.getA());
                            // B/D
                            Cell cellB = row.createCell(colNum++);
                            cellB.setCellFormula(mbf.getB());
                            // C/N
                            Cell cellC = row.createCell(colNum++);
                            cellC.setCellFormula(mbf.getC());
                            // D/L
                            Cell cellD = row.createCell(colNum++);
                            cellD.setCellFormula(mbf.getD());
                            // E/H
                            Cell cellE = row.createCell(colNum++);
                            cellE.setCellFormula(mbf.getE());
                            // F/T
                            Cell cellF = row.createCell(colNum++);
                            cellF.setCellFormula(mbf.getF());
                        }
                    }
                }

            } else {
                exportAbrechnung0Content(eb, abrechnung, lp.getLeistung(), idComposed, from, to, template);
            }
        }
    }

    /**
     * Holds the workbook, its three target sheets and the next free row index of each sheet.
     */
    static class ExportBean {
        XSSFWorkbook workbook;
        XSSFSheet sheet0;
        XSSFSheet sheet1;
        XSSFSheet sheet2;
        int rowSheet0Num;
        int rowSheet1Num;
        int rowSheet2Num;
    }

}
