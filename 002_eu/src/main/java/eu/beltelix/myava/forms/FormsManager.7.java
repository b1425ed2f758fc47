package eu.beltelix.myava.forms;

import com.ibm.icu.text.RuleBasedNumberFormat;
import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.Resources;
import eu.beltelix.myava.beans.LeistungsverzeichnisGruppe;
import eu.beltelix.myava.project._2017.Dokument;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.util.ContactUtil;
import eu.beltelix.myava.util.DokumentUtil;
import eu.beltelix.myava.util.InfosUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.LeistungPositionUtil;
import eu.beltelix.myava.util.LohnkostenanteilUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.ProjektkostenUtil;
import eu.beltelix.myava.util.StringUtil;
import eu.beltelix.myava.util.TOLUtil;
import eu.beltelix.myava.util.TimeUtil;
import eu.beltelix.myava.util.VertragsbedingungenUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.io.File;
import java.math.BigDecimal;
import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Logger;
import javafx.concurrent.Task;
import javafx.stage.Window;

import javax.xml.datatype.XMLGregorianCalendar;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

public class FormsManager {

    /**
     * Resolves to null if the template is missing from the classpath; this is checked when the
     * document is opened.
     */
    public static final URL FORM_BesondereVertragsbedingungenTeilII = Resources.class.getResource("/forms/Capitolato_speciale_parte_II_2026_05_22.docx");

    final static TextReplacerXWPFDocument textReplacer = new TextReplacerXWPFDocument();

    private static final Logger LOGGER = Logger.getLogger(FormsManager.class.getName());

    public static void createBesondereVertragsbedingungenTeilII(Project proj, Window owner) {

        // The same flag goes into both the group list and the labour-share map. This makes the
        // group names used as keys at the lookup below match the keys in lv2Anteil.
        boolean mergeSOAsWithDots = true;

        Task<Void> task = new Task<Void>() {

            @Override
            protected Void call() throws Exception {

                // requireNonNull turns a missing template resource into an exception inside
                // call(), which ends in failed(). The document is closed only after the temp file
                // has been created from it.
                try (XWPFDocument document = new XWPFDocument(Objects.requireNonNull(FORM_BesondereVertragsbedingungenTeilII).openStream())) {

                    Map<String, Object> fieldsForReport = new HashMap<>();

                    String codeDE = "";
                    String codeIT = "";

                    ProjectCache projectCache = new ProjectCache(proj);

                    Information information = projectCache.getInformation();

                    LanguageString nameDE = LanguageStringUtil.retrieveLanguageString(information.getName(), "de");
                    if (nameDE != null && nameDE.getValue() != null) {
                        codeDE += nameDE.getValue();
                    }
                    LanguageString nameIT = LanguageStringUtil.retrieveLanguageString(information.getName(), "it");
                    if (nameIT != null && nameIT.getValue() != null) {
                        codeIT += nameIT.getValue();
                    }

                    String kodex = information.getKodex();
                    if (kodex != null && !kodex.trim().isEmpty()) {
                        // The code goes on a new line below the name. If no name exists in that
                        // language, the field starts with a line break.
                        codeDE += "\n" + kodex;
                        codeIT += "\n" + kodex;
                    }

                    fieldsForReport.put("myAVA_Code_DE", codeDE);
                    fieldsForReport.put("myAVA_Code_IT", codeIT);

                    List<LeistungsverzeichnisGruppe> lbsSOA = LeistungPositionUtil.getLeistungsbeschreibungenSOA(LeistungPositionUtil.getAllLeistungPositionen(proj, LeistungPositionUtil.EqualityType.MERGE_BASED_ON_SOA_ONLY), projectCache, mergeSOAsWithDots);

                    Map<String, BigDecimal> lv2Anteil = LohnkostenanteilUtil.getLohnkostenanteil(proj, mergeSOAsWithDots);

                    BigDecimal betrag = LeistungPositionUtil.getGesamtsummeGruppen(lbsSOA);
                    // Rounding happens before formatting and before both spellouts, so the printed
                    // figure and the amount in words describe the same value.
                    betrag = DecimalFormatter.round(betrag);
                    fieldsForReport.put("myAVA_Betrag", DecimalFormatter.format(betrag));

                    RuleBasedNumberFormat rbnfDE = new RuleBasedNumberFormat(Locale.GERMAN, RuleBasedNumberFormat.SPELLOUT);
                    RuleBasedNumberFormat rbnfIT = new RuleBasedNumberFormat(Locale.ITALIAN, RuleBasedNumberFormat.SPELLOUT);

                    // The ICU spellout output can contain soft hyphens (U+00AD); each one is
                    // turned into a space before the text goes into the document.
                    fieldsForReport.put("myAVA_Betrag_Buchstaben_DE", rbnfDE.format(betrag).replaceAll("\u00ad", " "));
                    fieldsForReport.put("myAVA_Betrag_Buchstaben_IT", rbnfIT.format(betrag).replaceAll("\u00ad", " "));

                    List<String> nr = new ArrayList<>();
                    List<String> gruppe = new ArrayList<>();
                    List<String> soa = new ArrayList<>();
                    List<String> pauschal = new ArrayList<>();
                    List<String> aufMass = new ArrayList<>();
                    List<String> arbeit = new ArrayList<>();
                    List<String> sicherheit = new ArrayList<>();
                    List<String> summe = new ArrayList<>();

                    BigDecimal summeAusschreibung = BigDecimal.ZERO;
                    BigDecimal summeSicherheit = BigDecimal.ZERO;
                    BigDecimal summeTeilbetrag = BigDecimal.ZERO;
                    BigDecimal summeTeilbetragP = BigDecimal.ZERO;
                    BigDecimal summeTeilbetragM = BigDecimal.ZERO;
                    BigDecimal summeTeilbetragArbeit = BigDecimal.ZERO;

                    for (LeistungsverzeichnisGruppe lv : lbsSOA) {

                        if (lv.getNr() != null) {
                            nr.add(String.valueOf(lv.getNr()));
                        } else {
                            nr.add("");
                        }

                        String besch = "";
                        if (lv.getBeschreibungDe() != null) {
                            besch = lv.getBeschreibungDe();
                        }
                        if (lv.getBeschreibungIt() != null) {
                            // The separator is added only when the German text is not blank. The
                            // Italian text is appended whenever it is not null, even if blank.
                            if (lv.getBeschreibungDe() != null && !lv.getBeschreibungDe().trim().isEmpty()) {
                                besch += " / ";
                            }
                            besch += lv.getBeschreibungIt();
                        }

                        gruppe.add(besch);

                        String soaX = lv.getName();
                        if (soaX == null) {
                            soaX = "";
                        }
                        soa.add(soaX);

                        BigDecimal summeLine = BigDecimal.ZERO;

                        if (lv.getPauschalPreis() != null) {
                            pauschal.add(DecimalFormatter.format(lv.getPauschalPreis()));
                            summeAusschreibung = summeAusschreibung.add(lv.getPauschalPreis());
                            summeTeilbetragP = summeTeilbetragP.add(lv.getPauschalPreis());
                        } else {
                            pauschal.add("");
                        }

                        if (lv.getAufMassPreis() != null) {
                            aufMass.add(DecimalFormatter.format(lv.getAufMassPreis()));
                            summeAusschreibung = summeAusschreibung.add(lv.getAufMassPreis());
                            summeTeilbetragM = summeTeilbetragM.add(lv.getAufMassPreis());
                        } else {
                            aufMass.add("");
                        }

                        // The key is the group name after null was replaced by "", so a group
                        // without a name is looked up under the empty string.
                        BigDecimal bdArbeitAnteil = lv2Anteil.get(soaX);
                        if (bdArbeitAnteil != null) {
                            arbeit.add(DecimalFormatter.format(bdArbeitAnteil));
                            summeTeilbetragArbeit = summeTeilbetragArbeit.add(bdArbeitAnteil);
                        } else {
                            arbeit.add("");
                        }

                        if (lv.getSicherheitsPreis() != null) {
                            sicherheit.add(DecimalFormatter.format(lv.getSicherheitsPreis()));
                            summeSicherheit = summeSicherheit.add(lv.getSicherheitsPreis());
                        } else {
                            sicherheit.add("");
                        }

                        if (lv.getGesamtPreis() != null) {
                            summeLine = summeLine.add(lv.getGesamtPreis());
                        }
                        // The subtotal comes from each group's total price, not from the lump-sum
                        // and measured columns, so it can differ from summeAusschreibung.
                        summeTeilbetrag = summeTeilbetrag.add(summeLine);
                        // BigDecimal.equals also compares scale, so only a zero with scale 0 gives
                        // an empty cell; a value such as 0.00 is still printed.
                        if (summeLine.equals(BigDecimal.ZERO)) {
                            summe.add("");
                        } else {
                            summe.add(DecimalFormatter.format(summeLine));
                        }

                        // This must run after all eight lists got this group's entry. Otherwise
                        // the padding rows would land before a missing value and the
                        // newline-joined columns would no longer line up in the table.
                        splitIfTooLong(gruppe, 14, List.of(nr, soa, pauschal, arbeit, aufMass, sicherheit, summe));
                    }

                    // The overall total is lump-sum plus measured prices plus safety costs. The
                    // labour share is shown per row but never added here. For example, 1000
                    // lump-sum, 500 measured and 50 safety give 1500 for the tender sum and 1550
                    // in total.
                    BigDecimal summeGesamt = summeAusschreibung.add(summeSicherheit);

                    fieldsForReport.put("myAVA_Leistung_Nr", String.join("\n", nr));
                    fieldsForReport.put("myAVA_Leistung_Gruppe", String.join("\n", gruppe));
                    fieldsForReport.put("myAVA_Leistung_SOA", String.join("\n", soa));
                    fieldsForReport.put("myAVA_Leistung_Pauschal", String.join("\n", pauschal));
                    fieldsForReport.put("myAVA_Leistung_AufMass", String.join("\n", aufMass));
                    fieldsForReport.put("myAVA_Leistung_Arbeit", String.join("\n", arbeit));
                    fieldsForReport.put("myAVA_Leistung_Sicherheit", String.join("\n", sicherheit));
                    fieldsForReport.put("myAVA_Leistung_Summe", String.join("\n", summe));

                    fieldsForReport.put("myAVA_Leistungen_Teilbetrag", DecimalFormatter.format(summeTeilbetrag));
                    fieldsForReport.put("myAVA_Leistungen_Teilbetrag_P", DecimalFormatter.format(summeTeilbetragP));
                    fieldsForReport.put("myAVA_Leistungen_Teilbetrag_M", DecimalFormatter.format(summeTeilbetragM));
                    fieldsForReport.put("myAVA_Leistungen_Teilbetrag_Arbeit", DecimalFormatter.format(summeTeilbetragArbeit));

                    fieldsForReport.put("myAVA_Ausschreibungssumme", DecimalFormatter.format(summeAusschreibung));
                    fieldsForReport.put("myAVA_KostenSicherheit", DecimalFormatter.format(summeSicherheit));
                    fieldsForReport.put("myAVA_Gesamtbetrag", DecimalFormatter.format(summeGesamt));

                    //<editor-fold defaultstate="collapsed" desc="TOL (IT)">
                    List<String> tolNr = new ArrayList<>();
                    List<String> tolBeschreibung = new ArrayList<>();
                    List<String> tolKosten = new ArrayList<>();
                    List<String> tolProzente = new ArrayList<>();

                    List<String> tolIndices = new ArrayList<>();

                    Gruppe gruppeTOL = TOLUtil.getGruppeTOL(projectCache.getProject());
                    if (gruppeTOL != null) {

                        List<LeistungsverzeichnisGruppe> lbsTOL = LeistungPositionUtil.getLeistungsbeschreibungenSortedAndNamesFixed(projectCache.getLeistungenAllSorted(), gruppeTOL, projectCache);

                        // Percentages must be computed before gesamtPreisProzentProperty is read
                        // in the loop below.
                        LeistungPositionUtil.updateSumPercentages(lbsTOL, false);

                        for (LeistungsverzeichnisGruppe lvg : lbsTOL) {

                            String tolName = lvg.getName();
                            if (tolName == null || tolName.trim().isEmpty()) {
                                // Groups with a blank name get a visible placeholder so their row
                                // is still recognisable in the table.
                                tolName = "TOL.??";
                            }
                            tolNr.add(tolName);

                            tolBeschreibung.add(StringUtil.replaceAnyLineBreak(lvg.getBeschreibungIt()));

                            BigDecimal bdKosten = lvg.gesamtPreisProperty().get();
                            String sBetrag = bdKosten == null ? "" : DecimalFormatter.format(bdKosten) + " €";
                            tolKosten.add(sBetrag);
                            BigDecimal bdProzente = lvg.gesamtPreisProzentProperty().get();
                            String sProzente = bdProzente == null ? "" : DecimalFormatter.format(bdProzente) + " " + "%";
                            tolProzente.add(sProzente);

                            // tolIndices is not in the padded lists on purpose, because it is
                            // joined with " + " rather than by rows and needs exactly one entry
                            // per TOL group.
                            splitIfTooLong(tolBeschreibung, 30, List.of(tolNr, tolKosten, tolProzente));

                            // Each entry reads "<name> x <percent> %", and the entries are later
                            // chained with " + ".
                            tolIndices.add(tolName + " x " + sProzente);

                        }
                    }
                    fieldsForReport.put("myAVA_TOL_Nr", String.join("\n", tolNr));
                    fieldsForReport.put("myAVA_TOL_Beschreibung", String.join("\n", tolBeschreibung));
                    fieldsForReport.put("myAVA_TOL_Betrag", String.join("\n", tolKosten));
                    fieldsForReport.put("myAVA_TOL_Prozente", String.join("\n", tolProzente));

                    fieldsForReport.put("myAVA_TOL_Index", String.join(" + ", tolIndices));
                    //</editor-fold>

                    LanguageString lsDescDe = LanguageStringUtil.retrieveLanguageString(information.getDescription(), "de");
                    if (lsDescDe != null && lsDescDe.getValue() != null) {
                        fieldsForReport.put("myAVA_Art3_Abs1_DE", lsDescDe.getValue());
                    } else {
                        fieldsForReport.put("myAVA_Art3_Abs1_DE", "");
                    }

                    LanguageString lsDescIt = LanguageStringUtil.retrieveLanguageString(information.getDescription(), "it");
                    if (lsDescIt != null && lsDescIt.getValue() != null) {
                        fieldsForReport.put("myAVA_Art3_Abs1_IT", lsDescIt.getValue());
                    } else {
                        fieldsForReport.put("myAVA_Art3_Abs1_IT", "");
                    }

                    //<editor-fold defaultstate="collapsed" desc="Vertragsbedingungen">
                    Information.Vertragsbedingungen vb = ProjectUtil.getVertragsbedingungen(proj);

                    BigDecimal bd = VertragsbedingungenUtil.getDecimal(vb, "Art19_Abs2");
                    fieldsForReport.put("myAVA_Art19_Abs2", toNumberString(bd));

                    BigDecimal bd1 = VertragsbedingungenUtil.getDecimal(vb, "Art19_Abs9a");
                    String s;
                    if (bd1 == null) {
                        // Without a configured amount, the bilingual wording is used instead of a
                        // euro figure.
                        s = "Vertragspreis / importo contrattuale";
                    } else {
                        s = "Euro " + toNumberString(bd1);
                    }
                    fieldsForReport.put("myAVA_Art19_Abs9a", s);

                    BigDecimal bd2 = VertragsbedingungenUtil.getDecimal(vb, "Art19_Abs9b");
                    fieldsForReport.put("myAVA_Art19_Abs9b", toNumberString(bd2));

                    BigDecimal bd3 = VertragsbedingungenUtil.getDecimal(vb, "Art19_Abs9c");
                    fieldsForReport.put("myAVA_Art19_Abs9c", toNumberString(bd3));
                    BigDecimal bd4 = VertragsbedingungenUtil.getDecimal(vb, "Art20_Abs1");
                    fieldsForReport.put("myAVA_Art20_Abs1", toPlainIntegerString(bd4));

                    BigDecimal bd5 = VertragsbedingungenUtil.getDecimal(vb, "Art20_Abs2");
                    fieldsForReport.put("myAVA_Art20_Abs2", toPlainIntegerString(bd5));
                    BigDecimal bd6 = VertragsbedingungenUtil.getDecimal(vb, "Art21_Abs5");
                    fieldsForReport.put("myAVA_Art21_Abs5", toPlainIntegerString(bd6));

                    BigDecimal bd7 = VertragsbedingungenUtil.getDecimal(vb, "Art21_Abs8");
                    fieldsForReport.put("myAVA_Art21_Abs8", toPlainIntegerString(bd7));

                    BigDecimal bd8 = VertragsbedingungenUtil.getDecimal(vb, "Art22_Abs1");
                    fieldsForReport.put("myAVA_Art22_Abs1", toPlainIntegerString(bd8));

                    BigDecimal bd9 = VertragsbedingungenUtil.getDecimal(vb, "Art23_Abs1");
                    fieldsForReport.put("myAVA_Art23_Abs1", toPlainIntegerString(bd9));

                    BigDecimal bd10 = VertragsbedingungenUtil.getDecimal(vb, "Art23_Abs4");
                    fieldsForReport.put("myAVA_Art23_Abs4", toPlainIntegerString(bd10));
                    //</editor-fold>

                    ProjektkostenUtil.ProjektkostenFixed pkf = ProjektkostenUtil.getProjektkostenFixed(proj);

                    BigDecimal bd11 = pkf.betragA2;
                    fieldsForReport.put("myAVA_Art28_Abs2", toNumberString(bd11));

                    fieldsForReport.put("myAVA_Planer", ContactUtil.getName(proj, "Projektant"));
                    fieldsForReport.put("myAVA_Ort_Am_DE", ContactUtil.getProjektantOrtAm(proj, "de"));
                    fieldsForReport.put("myAVA_Ort_Am_IT", ContactUtil.getProjektantOrtAm(proj, "it"));

                    // The keys in fieldsForReport must match the placeholders in the template.
                    // Text in paragraphs and in table cells is replaced in two separate passes.
                    textReplacer.iterateThroughParagraphs(document, fieldsForReport);
                    textReplacer.iterateThroughTables(document, fieldsForReport);

                    createAndOpenWordTempFile(document, "BesondereVertragsbedingungenTeilII", false);
                }
                return null;
            }

            // Task calls failed() on the JavaFX application thread, so the dialog can be shown
            // directly.
            @Override
            protected void failed() {
                LOGGER.warning("createBesondereVertragsbedingungenTeilII() failed with " + getException());
                DialogUtil.showAlertDialog(getException(), owner);
            }

        };

        // The work runs off the JavaFX thread. As a daemon, the thread does not keep the
        // application alive when it exits.
        Thread th = new Thread(task);
        th.setDaemon(true);
        th.start();

    }

    /**
     * Splits only the last entry of groupOfInterest into chunks of maxLength characters. Each
     * extra chunk becomes a new row, and every list in listOfOthers gets an empty string so all
     * columns keep the same length. The list must not be empty, since get(size - 1) throws on an
     * empty list. Cuts fall at character positions, not word breaks. For example, with maxLength
     * 14 a 30-character text becomes rows of 14, 14 and 2 characters, and two empty strings are
     * added to each other list.
     */
    static void splitIfTooLong(List<String> groupOfInterest, int maxLength, List<List<String>> listOfOthers) {

        int index = groupOfInterest.size() - 1;
        String lastGruppe = groupOfInterest.get(index);

        while (lastGruppe != null && lastGruppe.length() > maxLength) {
            groupOfInterest.set(index, lastGruppe.substring(0, maxLength));
            groupOfInterest.add(lastGruppe.substring(maxLength));

            for (List<String> other : listOfOthers) {
                other.add("");
            }

            lastGruppe = lastGruppe.substring(maxLength);
            index++;
        }
    }

    /**
     * The caller sets file before the task runs, because subclasses read it from the protected
     * field.
     */
    public static abstract class FileOperationTask<V> extends Task<V> {

        protected File file;

        public void setFile(File file) {
            this.file = file;
        }
    }

    /**
     * Returns null when the document has no date entry.
     */
    static LocalDate getDokumentLocalDate(Dokument dokument) {
        XMLGregorianCalendar xgc = InfosUtil.getDate(dokument, DokumentUtil.DokumentValueID.DATUM.name());
        LocalDate ldDatum;
        if (xgc != null) {
            ldDatum = TimeUtil.toLocalDate(xgc);
        } else {
            ldDatum = null;
        }
        return ldDatum;
    }

    /**
     * Only the listed types count as Excel documents; all others yield false. A null type throws,
     * as for any switch on an enum.
     */
    static boolean isDokumentExcel(DokumentUtil.DokumentTyp dokumentTyp) {
        return switch (dokumentTyp) {
            case B_1,
                 U_1,
                 B_7_2020_07,
                 B10_2023_07,
                 B8_2025_08,
                 B13_B7_2021_03,
                 B10_2021_07,
                 B8_2021_03,
                 B13_VEROEFF_AB_2022_02_01 -> true;
            default -> false;
        };
    }

    /**
     * The date prefix uses LocalDate's ISO form (yyyy-MM-dd) plus a space. Without a date the name
     * is just the type.
     */
    static String getDokumentFilePrefix(Dokument dokument, DokumentUtil.DokumentTyp dokumentTyp) {
        LocalDate ldDatum = getDokumentLocalDate(dokument);
        String sFileDatePrefix = "";
        if (ldDatum != null) {
            sFileDatePrefix = ldDatum + " ";
        }
        return sFileDatePrefix + dokumentTyp.toString();
    }

}
