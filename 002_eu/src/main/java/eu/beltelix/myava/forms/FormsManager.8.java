package eu.beltelix.myava.forms;

import eu.beltelix.myava.AbstractPaneLayoutController;
import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.Language;
import eu.beltelix.myava.Resources;
import eu.beltelix.myava.javafx.util.converter.MyBigDecimalStringConverter;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.AusschreibungTyp;
import eu.beltelix.myava.project._2017.Baufortschritt;
import eu.beltelix.myava.project._2017.Contact;
import eu.beltelix.myava.project._2017.Dokument;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.project._2017.NeupreisProtokoll;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.Preisrevision;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.ProjectContact;
import eu.beltelix.myava.project._2017.Regieliste;
import eu.beltelix.myava.project._2017.ZusatzAbzug;
import eu.beltelix.myava.reports.MassenAbrechnungBean;
import eu.beltelix.myava.reports.PrintManager;
import eu.beltelix.myava.util.AbrechnungUtil;
import eu.beltelix.myava.util.AngebotUtil;
import eu.beltelix.myava.util.BaufortschrittUtil;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.ContactUtil;
import eu.beltelix.myava.util.DokumentUtil;
import eu.beltelix.myava.util.ExpressionUtil;
import eu.beltelix.myava.util.InfosUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.LeistungPositionUtil;
import eu.beltelix.myava.util.MassbuchUtil;
import eu.beltelix.myava.util.PositionUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.RegielisteUtil;
import eu.beltelix.myava.util.StringUtil;
import eu.beltelix.myava.util.TimeUtil;
import eu.beltelix.myava.util.VertragsbedingungenUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import eu.beltelix.myava.util.excel.ExcelUtil;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.application.Platform;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleObjectProperty;

import javax.xml.datatype.XMLGregorianCalendar;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

public class FormsManager {

    /**
     * Class.getResource returns null for a missing resource, so a misnamed form fails only when
     * its openStream is called.
     */
    public static final URL FORM_DOKUMENT_A13_2024_02_DE = Resources.class.getResource("/forms/A13_Prot_Uebergabe_2024_02.docx");
    public static final URL FORM_DOKUMENT_A13_2024_02_IT = Resources.class.getResource("/forms/A13_Verbale_di_consegna_2024_02.docx");
    public static final URL FORM_DOKUMENT_B8_2025_08 = Resources.class.getResource("/forms/B8_Unterauftrag_05.08.2025.xlsx");
    public static final URL FORM_DOKUMENT_B10_2023_07_DE = Resources.class.getResource("/forms/B10_Erkl.-Bl-Unterauftr.-u-Untervertr.-gvd-36-2023_ab-1.07.2023.xlsx");
    public static final URL FORM_DOKUMENT_B10_2023_07_IT = Resources.class.getResource("/forms/B10_B10a_Dich_DL_Subap_e_subc__d.lgs.-36-2023_dal-1.07.2023.xlsx");
    public static final URL FORM_DOKUMENT_B11_2024_03_DE = Resources.class.getResource("/forms/B11_dig_Erklaerung_Sicherheit_neue-SAL_2024_03.docx");
    public static final URL FORM_DOKUMENT_B11_2024_03_IT = Resources.class.getResource("/forms/B11_dig_Parere-CS_sicurezza-SAL_2024_03.docx");
    public static final URL FORM_DOKUMENT_B13_B7_2021_03_DE = Resources.class.getResource("/forms/B13_Zahlungsbesch-(Urt.-EUGH)-ab-26.09.2019.xlsx");
    public static final URL FORM_DOKUMENT_B13_B7_2021_03_IT = Resources.class.getResource("/forms/B13_Cert_pagB7bis_dich.-DL_DURC_Subapp-(Sent.-Corte-UE)_dal-26.09.2019.xlsx");
    public static final URL FORM_DOKUMENT_B13_VEROEFF_AB_2022_02_01_DE = Resources.class.getResource("/forms/B13_Zahlungsbesch.-(G-77-2020-e-G-108-2021)-ab-01.02.2022.xlsx");
    public static final URL FORM_DOKUMENT_B13_VEROEFF_AB_2022_02_01_IT = Resources.class.getResource("/forms/B13_Cert_pagB13bis_dich.-DL_DURC_Subapp-(L-77-2020-e-L-108-2021)-dal-01.02.2022-.xlsx");
    public static final URL FORM_DOKUMENT_B15_2024_03_DE = Resources.class.getResource("/forms/B15_Protokoll_Aussetzung-der-Arbeiten-BL_2024_03.docx");
    public static final URL FORM_DOKUMENT_B15_2024_03_IT = Resources.class.getResource("/forms/B15_Verbale_di_sospensione_DL_2024_03.docx");
    public static final URL FORM_DOKUMENT_B16_2024_03_DE = Resources.class.getResource("/forms/B16_Protokoll-Aussetzung-EVV_2024_03.docx");
    public static final URL FORM_DOKUMENT_B16_2024_03_IT = Resources.class.getResource("/forms/B16_Verbale_di_sospensione_RUP_2024_03.docx");
    public static final URL FORM_DOKUMENT_B17_2024_03_DE = Resources.class.getResource("/forms/B17_dig_Mittl_Protokoll-Aussetzung-Arbeiten_2024_03.docx");
    public static final URL FORM_DOKUMENT_B17_2024_03_IT = Resources.class.getResource("/forms/B17_dig_ComunicVerbaleSospensione_2024_03.docx");
    public static final URL FORM_DOKUMENT_B18_2024_03_DE = Resources.class.getResource("/forms/B18_Wiederaufnahme_2024_03.docx");
    public static final URL FORM_DOKUMENT_B18_2024_03_IT = Resources.class.getResource("/forms/B18_Verbale-ripresa-lavori_2024_03.docx");
    public static final URL FORM_DOKUMENT_B19_2024_03_DE = Resources.class.getResource("/forms/B19_dig_MittlWiederaufnahmeProt_2024_03.docx");
    public static final URL FORM_DOKUMENT_B19_2024_03_IT = Resources.class.getResource("/forms/B19_dig_ComunicVerbaleRipresa_2024_03.docx");
    public static final URL FORM_DOKUMENT_B20_2024_03_DE = Resources.class.getResource("/forms/B20_Zusatzvertrag_2024_03.docx");
    public static final URL FORM_DOKUMENT_B20_2024_03_IT = Resources.class.getResource("/forms/B20_Atto_aggiuntivo-nuovo_2024_03.docx");
    public static final URL FORM_DOKUMENT_B21_2024_03_DE = Resources.class.getResource("/forms/B21_Dig_Unterwerfungsakt_2024_03.docx");

    /**
     * One replacer instance is shared by every call of this class.
     */
    static final TextReplacerXWPFDocument textReplacer = new TextReplacerXWPFDocument();

    /**
     * Builds the form for one document type and language, fills it with project data unless
     * template is set, and writes it to file. lang selects Italian only for "it". fileUser, when
     * given, is used instead of the built-in form. Unsupported types write nothing.
     */
    static void createDokument0(
            final ProjectCache projectCache,
            final Dokument dokument,
            DokumentUtil.DokumentTyp dokumentTyp,
            final String lang,  // "de" oder "it"
            final boolean template,
            final File fileUser,  // optional: fehlt fileUser wird es intern aus FORMS gelesen
            final LocalDate ldDatum,
            final File file
    ) throws Exception {
        XWPFDocument xwpfDocument = null;
        XSSFWorkbook excel = null;
        try {
            final Information info = projectCache.getInformation();
            final Project.Abrechnung abrechnung = projectCache.getAbrechnung();

            // Formats the contract sums with two decimal places.
            final MyBigDecimalStringConverter lbdsc = new MyBigDecimalStringConverter("", 2);
            String sDatum = "";
            if (ldDatum != null) {
                sDatum = ldDatum.format(TimeUtil.formatter);
            }
            String sDatumAnfrage = "";
            // Dates missing from the document or settlement stay empty strings rather than null.
            XMLGregorianCalendar xgc = InfosUtil.getDate(dokument, DokumentUtil.DokumentValueID.DATUM_ANFRAGE.name());
            if (xgc != null) {
                LocalDate ld = TimeUtil.toLocalDate(xgc);
                sDatumAnfrage = ld.format(TimeUtil.formatter);
            }
            final String sHauptvertragNr = InfosUtil.getString(abrechnung, "HauptvertragNr");
            final XMLGregorianCalendar xgcHauptvertragDatum = InfosUtil.getDate(abrechnung, "HauptvertragDatum");
            String sHauptvertragDatum = "";
            if (xgcHauptvertragDatum != null) {
                LocalDate ld = TimeUtil.toLocalDate(xgcHauptvertragDatum);
                sHauptvertragDatum = ld.format(TimeUtil.formatter);
            }
            final AngebotUtil.AngebotSummary as = projectCache.getAngebotSummary();

            BigDecimal bdHauptvertragBetrag;
            final Boolean manuell = InfosUtil.getBoolean(abrechnung, "HauptvertragBetragManuellAnpassen");
            // The manual contract amount is stored without safety costs. Adding the safety sum
            // makes it comparable with the computed amount, which includes safety. If the safety
            // sum is null, the manual amount is used as stored.
            if (manuell != null && manuell) {
                bdHauptvertragBetrag = InfosUtil.getDecimal(abrechnung, "HauptvertragBetragManuell");  // ohne Sicherheit
                if (bdHauptvertragBetrag != null && as.sicherheit != null) {
                    bdHauptvertragBetrag = bdHauptvertragBetrag.add(as.sicherheit);
                }
            } else {
                bdHauptvertragBetrag = AbrechnungUtil.getSumme(projectCache.getProject(), as);  // inklusiv Sicherheit
            }
            final BigDecimal bdHauptvertragSicherheit = as.sicherheit;

            Baufortschritt baufortschritt = null;
            String sBFDatum = "";
            String sBFNr = "";
            BigDecimal bdBFBetrag = null;
            BigDecimal bdBFSicherheit = null;
            BaufortschrittUtil.BaufortschrittZusammenfassung bfszSumUp = null;
            BaufortschrittUtil.BaufortschrittZusammenfassung bfszNotSumUp = null;
            BigInteger bfIndex = InfosUtil.getInteger(dokument, DokumentUtil.DokumentValueID.BF_INDEX.name());
            // BF_INDEX is a zero-based index into the settlement's progress list. A missing or
            // out-of-range index leaves all progress fields empty and both summaries null.
            if (bfIndex != null && bfIndex.intValue() >= 0 && bfIndex.intValue() < abrechnung.getBaufortschritt().size()) {
                baufortschritt = abrechnung.getBaufortschritt().get(bfIndex.intValue());
                boolean summingUp = false;
                BaufortschrittUtil.BaufortschrittSummen bfs = BaufortschrittUtil.getBaufortschrittSummen(projectCache, baufortschritt, summingUp);
                if (baufortschritt.getAbschluss() != null) {
                    LocalDate ld = TimeUtil.toLocalDate(baufortschritt.getAbschluss());
                    sBFDatum = ld.format(TimeUtil.formatter);
                }
                // Shown numbers are one-based: index 2 prints as "3".
                sBFNr = String.valueOf(bfIndex.intValue() + 1);
                bdBFBetrag = bfs.netto;
                bdBFSicherheit = bfs.sicherheit;
                if (bdBFBetrag != null) {
                    // The shown progress amount is the net after additional deductions. The safety
                    // amount is not adjusted.
                    BigDecimal bdZA = BaufortschrittUtil.getZusatzAbschlag(bfs.netto, baufortschritt.getZusatzAbzug());
                    bdBFBetrag = bdBFBetrag.add(bdZA);
                }
                // The cumulative (true) and non-cumulative (false) summaries are both kept. The
                // Excel forms need both the running total and the current progress alone.
                bfszSumUp = BaufortschrittUtil.getBaufortschrittZusammenfassung(projectCache, baufortschritt, true);
                bfszNotSumUp = BaufortschrittUtil.getBaufortschrittZusammenfassung(projectCache, baufortschritt, false);
            }

            BigInteger varianteIndex = InfosUtil.getInteger(dokument, DokumentUtil.DokumentValueID.VARIANTE_INDEX.name());
            if (varianteIndex != null && varianteIndex.intValue() >= 0 && varianteIndex.intValue() < abrechnung.getVariante().size()) {
            }

            String sNeupreisProtokollDatum = "";
            String sNeupreisProtokollNr = "";
            StringBuilder sNeupreisProtokollKodexe = new StringBuilder();
            StringBuilder sNeupreisProtokollPreise = new StringBuilder();
            BigInteger neupreisIndex = InfosUtil.getInteger(dokument, DokumentUtil.DokumentValueID.NEUPREIS_PROTOKOLL_INDEX.name());
            if (neupreisIndex != null && neupreisIndex.intValue() >= 0 && neupreisIndex.intValue() < abrechnung.getNeupreisProtokoll().size()) {
                final NeupreisProtokoll npp = abrechnung.getNeupreisProtokoll().get(neupreisIndex.intValue());
                XMLGregorianCalendar xgcNeupreis = InfosUtil.getDate(npp, "NeupreisProtokollDatum");
                if (xgcNeupreis != null) {
                    sNeupreisProtokollDatum = TimeUtil.toLocalDate(xgcNeupreis).format(TimeUtil.formatter);
                }
                final String pNr = InfosUtil.getString(npp, "NeupreisProtokollNr");
                if (pNr != null) {
                    sNeupreisProtokollNr = pNr;
                }
                // Leaf positions are flattened into a map keyed by composed ID, so protocol
                // entries can be looked up directly.
                final List<LeistungPosition> lps = projectCache.getLeistungenAllSortedAbrechnung();
                final Map<String, LeistungPosition> flatLeistungen = new HashMap<>();
                LeistungPositionUtil.addFlattenLeafNodes(null, lps, flatLeistungen);
                final ProjectCache.Precision aufAbschlagPrecision = AngebotUtil.getAufAbschlagPrecision(info);
                final boolean sortNumeric = ProjectUtil.isKodexSortingNumeric(projectCache.getInformation());
                // Sorts the protocol's own ID list, so the stored order changes too. Numeric
                // sorting follows the project's kodex setting, otherwise a string compare.
                npp.getNeupreisComposedIDs().sort((o1, o2) -> {
                    if (sortNumeric) {
                        return LeistungPositionUtil.compareNumericId(o1, o2, npp.getNeupreisComposedIDs());
                    } else {
                        return StringUtil.compare(o1, o2, true);
                    }
                });
                for (final String np : npp.getNeupreisComposedIDs()) {
                    String kodexLine = np;
                    BigDecimal bd = null;
                    String einheit = "";
                    String suffix = "";
                    // IDs with no matching leaf position print as the bare ID with a "??" price
                    // and no unit or suffix.
                    final LeistungPosition lp = flatLeistungen.get(np);
                    if (lp != null) {
                        final Position.Beschreibung pb = LanguageStringUtil.retrieveBeschreibung(lp.getBeschreibung(), lang);
                        if (pb != null && pb.getKurztext() != null && !pb.getKurztext().trim().isEmpty()) {
                            kodexLine += " ";
                            kodexLine += pb.getKurztext().trim();
                        }
                        if (lp.getMasseinheit() != null) {
                            final Masseinheit.Beschreibung mb = LanguageStringUtil.retrieveMasseinheitBeschreibung(lp.getMasseinheit().getBeschreibung(), lang);
                            if (mb != null && mb.getValue() != null && !mb.getValue().trim().isEmpty()) {
                                einheit = " / " + mb.getValue().trim();
                            }
                        }
                        bd = PositionUtil.getEinheitspreisIncludingDelta(lp);
                        // The discount percentage is shown only for non-safety positions, and
                        // never for EINHEITSPREIS tenders.
                        if (lp.getTyp() != LeistungTyp.SICHERHEIT && info.getAusschreibungTyp() != AusschreibungTyp.EINHEITSPREIS) {
                            // This switch expression has no default. Every Precision constant must
                            // have a branch, or it does not compile.
                            suffix = switch (aufAbschlagPrecision) {
                                case PRECISION_2 -> NumberToFormat.format2(AbrechnungUtil.getAbschlagOhneSicherheit(projectCache.getProject(), as)) + " %";
                                case PRECISION_4 -> NumberToFormat.format4(AbrechnungUtil.getAbschlagOhneSicherheit(projectCache.getProject(), as)) + " %";
                                case PRECISION_8 -> NumberToFormat.format8(AbrechnungUtil.getAbschlagOhneSicherheit(projectCache.getProject(), as)) + " %";
                            };
                        }
                    }
                    // Kodex lines are hard-wrapped every 40 characters, and linesExtra counts the
                    // breaks added. The price column gets the same number of blank lines
                    // afterwards, so each price stays on the row of its kodex. For example, a
                    // 95-character line breaks before characters 40 and 80, giving 3 lines and
                    // linesExtra = 2.
                    int linesExtra = 0;
                    for (int charIndex = 0; charIndex < kodexLine.length(); charIndex++) {
                        if (charIndex > 0 && charIndex % 40 == 0) {
                            sNeupreisProtokollKodexe.append("\n");
                            linesExtra++;
                        }
                        sNeupreisProtokollKodexe.append(kodexLine.charAt(charIndex));
                    }
                    sNeupreisProtokollKodexe.append("\n");
                    // Each entry has the price, a euro sign, the unit, three spaces and the
                    // suffix. An entry without a unit price shows "??" instead of the price.
                    if (bd == null) {
                        sNeupreisProtokollPreise.append("?? \u20AC ").append(einheit).append("   ").append(suffix).append("\n");
                    } else {
                        sNeupreisProtokollPreise.append(NumberToFormat.format2(bd)).append(" \u20AC ").append(einheit).append("   ").append(suffix).append("\n");
                    }
                    // Pads the price column by the wrap count of the matching kodex line, so both
                    // placeholders have the same number of lines per entry. Removing this shifts
                    // every later price upward.
                    sNeupreisProtokollPreise.append("\n".repeat(linesExtra));
                }
            }

            String sTageUebergabeArbeiten = "";
            LocalDate ldUebergabeArbeiten = DokumentUtil.getUebergabeArbeiten(projectCache.getProject());
            if (ldUebergabeArbeiten != null) {
                sTageUebergabeArbeiten = ldUebergabeArbeiten.format(TimeUtil.formatter);
            }

            String sTageLtVertrag = "";
            Integer arbeitstage = DokumentUtil.getArbeitstage(projectCache.getProject());
            if (arbeitstage != null) {
                sTageLtVertrag = String.valueOf(arbeitstage);
            }

            String sTageFertigstellungsfrist = "";
            Integer arbeitstageFrist = DokumentUtil.getArbeitstage(projectCache.getProject());
            LocalDate ab = DokumentUtil.getUebergabeArbeiten(projectCache.getProject());
            if (arbeitstageFrist != null && ab != null) {
                // plusDays counts calendar days, weekends included. The date stays empty if the
                // handover date or the contract days are missing.
                LocalDate fertigstellung = ab.plusDays(arbeitstageFrist);
                sTageFertigstellungsfrist = fertigstellung.format(TimeUtil.formatter);
            }

            String sTageFristverlaengerung = "";
            // F_1 and B29 documents carry their own extension days. All other types sum the
            // extensions over the project up to this document and show the total followed by its
            // breakdown in parentheses.
            if (DokumentUtil.DokumentTyp.F_1.name().equals(dokument.getType())
                    || DokumentUtil.DokumentTyp.B29_2021_03.name().equals(dokument.getType())
                    || DokumentUtil.DokumentTyp.B29_2024_03.name().equals(dokument.getType())
            ) {
                Integer fristverlaengerung = DokumentUtil.getFristverlaengerung(dokument);
                if (fristverlaengerung != null) {
                    sTageFristverlaengerung = String.valueOf(fristverlaengerung);
                }
            } else {
                List<Integer> fristTage = DokumentUtil.getTageFristverlaengerung(projectCache.getProject(), dokument);
                if (!fristTage.isEmpty()) {
                    sTageFristverlaengerung = DokumentUtil.getSum(fristTage) + " (" + DokumentUtil.getCalculation(fristTage) + ")";
                }
            }

            String sTageZusatz = "";
            // These types read their additional days from the document itself. The rest build "sum
            // (calculation)" from the project.
            if (DokumentUtil.DokumentTyp.F_1.name().equals(dokument.getType())
                    || DokumentUtil.DokumentTyp.B29_2021_03.name().equals(dokument.getType())
                    || DokumentUtil.DokumentTyp.B29_2024_03.name().equals(dokument.getType())
                    || DokumentUtil.DokumentTyp.Z_1.name().equals(dokument.getType())
                    || DokumentUtil.DokumentTyp.Z_2.name().equals(dokument.getType())
                    || DokumentUtil.DokumentTyp.Z_3.name().equals(dokument.getType())
                    || DokumentUtil.DokumentTyp.Z_4.name().equals(dokument.getType())
                    || DokumentUtil.DokumentTyp.Z_5.name().equals(dokument.getType())
                    || DokumentUtil.DokumentTyp.Z_6.name().equals(dokument.getType())
                    || DokumentUtil.DokumentTyp.B20_2021_03.name().equals(dokument.getType())
                    || DokumentUtil.DokumentTyp.B20_2024_03.name().equals(dokument.getType())
                    || DokumentUtil.DokumentTyp.B21_2021_03.name().equals(dokument.getType())
                    || DokumentUtil.DokumentTyp.B21_2022_05.name().equals(dokument.getType())
                    || DokumentUtil.DokumentTyp.B21_2024_03.name().equals(dokument.getType())
            ) {
                Integer zusatz = DokumentUtil.getZusatz(dokument);
                if (zusatz != null) {
                    sTageZusatz = String.valueOf(zusatz);
                }
            } else {
                List<Integer> zusatzTageListe = DokumentUtil.getTageZusatz(projectCache.getProject(), dokument);
                if (!zusatzTageListe.isEmpty()) {
                    sTageZusatz = DokumentUtil.getSum(zusatzTageListe) + " (" + DokumentUtil.getCalculation(zusatzTageListe) + ")";
                }
            }

            String sTageEingestellt = "";
            List<Integer> eingestelltTage = DokumentUtil.getTageEingestellt(projectCache.getProject(), dokument);
            if (!eingestelltTage.isEmpty()) {
                sTageEingestellt = DokumentUtil.getSum(eingestelltTage) + " (" + DokumentUtil.getCalculation(eingestelltTage) + ")";
            }

            String sTageTeilEingestellt = "";
            List<Integer> teilEingestelltTage = DokumentUtil.getTageTeilEingestellt(projectCache.getProject(), dokument);
            if (!teilEingestelltTage.isEmpty()) {
                sTageTeilEingestellt = DokumentUtil.getSum(teilEingestelltTage) + " (" + DokumentUtil.getCalculation(teilEingestelltTage) + ")";
            }

            List<Integer> isGanz = DokumentUtil.getTageEingestellt(projectCache.getProject(), dokument);
            List<Integer> isTeil = DokumentUtil.getTageTeilEingestellt(projectCache.getProject(), dokument);
            // Unlike the other day fields this is never empty: String.valueOf always yields text,
            // even when both lists are empty.
            String sTageEingestelltGesamt = String.valueOf(DokumentUtil.getSum(isGanz) + DokumentUtil.getSum(isTeil));

            String sTageVerbraucht = "";
            Integer verbraucht = DokumentUtil.getTageVerbraucht(projectCache.getProject(), dokument);
            if (verbraucht != null) {
                sTageVerbraucht = String.valueOf(verbraucht);
            }

            String sTageVerbleibend = "";
            Integer verbleibend = DokumentUtil.getTageVerbleibend(projectCache.getProject(), dokument);
            if (verbleibend != null) {
                sTageVerbleibend = String.valueOf(verbleibend);
            }

            String sFertigstellungstermin = "";
            LocalDate ld = DokumentUtil.getArbeitsende(projectCache.getProject(), dokument);
            if (ld != null) {
                sFertigstellungstermin = ld.format(TimeUtil.formatter);
            }

            /*
             * Datum des nächsten vorangehenden Dokuments des jeweils passenden Typs.
             */
            String sFristProtokollVom = "";
            // The current document is found by identity in the settlement list. The search then
            // walks backwards to the nearest earlier document of a period-relevant type. The first
            // match ends the search even if it has no date, leaving the field empty.
            for (int dokIndex = 0; dokIndex < abrechnung.getDokument().size(); dokIndex++) {
                final Dokument dok = abrechnung.getDokument().get(dokIndex);
                if (dok == dokument) {
                    // Only documents before this one count. A document missing from the list, or
                    // the first one, yields an empty date.
                    for (int k = dokIndex - 1; k >= 0; k--) {
                        final Dokument dokk = abrechnung.getDokument().get(k);
                        if (DokumentUtil.DokumentTyp.P_7.name().equals(dokk.getType())
                                || DokumentUtil.DokumentTyp.B18_2021_03.name().equals(dokk.getType())
                                || DokumentUtil.DokumentTyp.B18_2022_05.name().equals(dokk.getType())
                                || DokumentUtil.DokumentTyp.B18_2024_03.name().equals(dokk.getType())
                                || DokumentUtil.DokumentTyp.P_1.name().equals(dokk.getType())
                                || DokumentUtil.DokumentTyp.A13_2021_03.name().equals(dokk.getType())
                                || DokumentUtil.DokumentTyp.A13_2022_05.name().equals(dokk.getType())
                                || DokumentUtil.DokumentTyp.A13_2024_02.name().equals(dokk.getType())
                                || DokumentUtil.DokumentTyp.Z_1.name().equals(dokk.getType())
                                || DokumentUtil.DokumentTyp.F_1.name().equals(dokk.getType())
                                || DokumentUtil.DokumentTyp.B29_2021_03.name().equals(dokk.getType())
                                || DokumentUtil.DokumentTyp.B29_2024_03.name().equals(dokk.getType())
                        ) {
                            XMLGregorianCalendar xgcDokk = InfosUtil.getDate(dokk, DokumentUtil.DokumentValueID.DATUM.name());
                            if (xgcDokk != null) {
                                sFristProtokollVom = TimeUtil.toLocalDate(xgcDokk).format(TimeUtil.formatter);
                            }
                            break;
                        }
                    }
                    break;
                }
            }
            String sEinstellungProtokollVom = "";
            // Same backward search as above, but for the nearest suspension protocol.
            for (int dokIndex = 0; dokIndex < abrechnung.getDokument().size(); dokIndex++) {
                final Dokument dok = abrechnung.getDokument().get(dokIndex);
                if (dok == dokument) {
                    for (int k = dokIndex - 1; k >= 0; k--) {
                        final Dokument dokk = abrechnung.getDokument().get(k);
                        if (DokumentUtil.DokumentTyp.P_5.name().equals(dokk.getType())
                                || DokumentUtil.DokumentTyp.B15_2021_03.name().equals(dokk.getType())
                                || DokumentUtil.DokumentTyp.B15_2022_05.name().equals(dokk.getType())
                                || DokumentUtil.DokumentTyp.B15_2024_03.name().equals(dokk.getType())
                                || DokumentUtil.DokumentTyp.B16_2021_03.name().equals(dokk.getType())
                                || DokumentUtil.DokumentTyp.B16_2022_05.name().equals(dokk.getType())
                                || DokumentUtil.DokumentTyp.B16_2024_03.name().equals(dokk.getType())
                        ) {
                            XMLGregorianCalendar xgcDokk = InfosUtil.getDate(dokk, DokumentUtil.DokumentValueID.DATUM.name());
                            if (xgcDokk != null) {
                                sEinstellungProtokollVom = TimeUtil.toLocalDate(xgcDokk).format(TimeUtil.formatter);
                            }
                            break;
                        }
                    }
                    break;
                }
            }

            String sFristFertigstellung = "";
            String sAnmerkungenBauleiterDE = "";
            String sAnmerkungenBauleiterIT = "";

            // A user-supplied file replaces the built-in form. Its type is taken from the
            // extension alone, and anything that is not .xlsx or .xls is opened as a Word
            // document.
            if (fileUser != null) {
                final String fileUserName = fileUser.getName().toLowerCase();
                if (fileUserName.endsWith(".xlsx") || fileUserName.endsWith(".xls")) {
                    excel = ExcelUtil.readExcel(new FileInputStream(fileUser));
                } else {
                    xwpfDocument = new XWPFDocument(new FileInputStream(fileUser));
                }
            } else {
                // Each case loads the Italian form only when lang is exactly "it". Any other
                // value, null included, gets the German one. Types with a single form ignore lang.
                switch (dokumentTyp) {
                    case B_1: {
                        if ("it".equals(lang)) {
                            excel = ExcelUtil.readExcel(FORM_DOKUMENT_B_1_IT.openStream());
                        } else {
                            excel = ExcelUtil.readExcel(FORM_DOKUMENT_B_1_DE.openStream());
                        }
                        break;
                    }
                    case B_7_2020_07: {
                        if ("it".equals(lang)) {
                            excel = ExcelUtil.readExcel(FORM_DOKUMENT_B_7_2020_07_IT.openStream());
                        } else {
                            excel = ExcelUtil.readExcel(FORM_DOKUMENT_B_7_2020_07_DE.openStream());
                        }
                        break;
                    }
                    case B8_2021_03: {
                        excel = ExcelUtil.readExcel(FORM_DOKUMENT_B8_2021_03.openStream());
                        break;
                    }
                    case B8_2025_08: {
                        excel = ExcelUtil.readExcel(FORM_DOKUMENT_B8_2025_08.openStream());
                        break;
                    }
                    case B10_2021_07: {
                        if ("it".equals(lang)) {
                            excel = ExcelUtil.readExcel(FORM_DOKUMENT_B10_2021_07_IT.openStream());
                        } else {
                            excel = ExcelUtil.readExcel(FORM_DOKUMENT_B10_2021_07_DE.openStream());
                        }
                        break;
                    }
                    case B10_2023_07: {
                        if ("it".equals(lang)) {
                            excel = ExcelUtil.readExcel(FORM_DOKUMENT_B10_2023_07_IT.openStream());
                        } else {
                            excel = ExcelUtil.readExcel(FORM_DOKUMENT_B10_2023_07_DE.openStream());
                        }
                        break;
                    }
                    case B13_B7_2021_03: {
                        if ("it".equals(lang)) {
                            excel = ExcelUtil.readExcel(FORM_DOKUMENT_B13_B7_2021_03_IT.openStream());
                        } else {
                            excel = ExcelUtil.readExcel(FORM_DOKUMENT_B13_B7_2021_03_DE.openStream());
                        }
                        break;
                    }
                    case B13_VEROEFF_AB_2022_02_01: {
                        if ("it".equals(lang)) {
                            excel = ExcelUtil.readExcel(FORM_DOKUMENT_B13_VEROEFF_AB_2022_02_01_IT.openStream());
                        } else {
                            excel = ExcelUtil.readExcel(FORM_DOKUMENT_B13_VEROEFF_AB_2022_02_01_DE.openStream());
                        }
                        break;
                    }
                    case U_1: {
                        if ("it".equals(lang)) {
                            excel = ExcelUtil.readExcel(FORM_DOKUMENT_U_1_IT.openStream());
                        } else {
                            excel = ExcelUtil.readExcel(FORM_DOKUMENT_U_1_DE.openStream());
                        }
                        break;
                    }
                    case B_2: {
                        if ("it".equals(lang)) {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B_2_DIG_IT.openStream());
                        } else {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B_2_DIG_DE.openStream());
                        }
                        break;
                    }
                    case B_8_2020_02: {
                        if ("it".equals(lang)) {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B_8_2020_02_DIG_IT.openStream());
                        } else {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B_8_2020_02_DIG_DE.openStream());
                        }
                        break;
                    }
                    case B11_2021_03: {
                        if ("it".equals(lang)) {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B11_2021_03_IT.openStream());
                        } else {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B11_2021_03_DE.openStream());
                        }
                        break;
                    }
                    case B11_2024_03: {
                        if ("it".equals(lang)) {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B11_2024_03_IT.openStream());
                        } else {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B11_2024_03_DE.openStream());
                        }
                        break;
                    }
                    case D_1: {
                        if ("it".equals(lang)) {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_D_1_DIG_IT.openStream());
                        } else {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_D_1_DIG_DE.openStream());
                        }
                        break;
                    }
                    case D_2: {
                        if ("it".equals(lang)) {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_D_2_DIG_IT.openStream());
                        } else {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_D_2_DIG_DE.openStream());
                        }
                        break;
                    }
                    case E_1: {
                        if ("it".equals(lang)) {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_E_1_IT.openStream());
                        } else {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_E_1_DE.openStream());
                        }
                        break;
                    }
                    case E_2: {
                        if ("it".equals(lang)) {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_E_2_IT.openStream());
                        } else {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_E_2_DE.openStream());
                        }
                        break;
                    }
                    case E_3: {
                        xwpfDocument = new XWPFDocument(FORM_DOKUMENT_E_3.openStream());
                        break;
                    }
                    case E_4: {
                        if ("it".equals(lang)) {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_E_4_IT.openStream());
                        } else {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_E_4_DE.openStream());
                        }
                        break;
                    }
                    case E_5: {
                        if ("it".equals(lang)) {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_E_5_IT.openStream());
                        } else {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_E_5_DE.openStream());
                        }
                        break;
                    }
                    case E_6: {
                        if ("it".equals(lang)) {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_E_6_IT.openStream());
                        } else {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_E_6_DE.openStream());
                        }
                        break;
                    }
                    case E_7: {
                        if ("it".equals(lang)) {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_E_7_IT.openStream());
                        } else {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_E_7_DE.openStream());
                        }
                        break;
                    }
                    case F_1: {
                        if ("it".equals(lang)) {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_F_1_DIG_IT.openStream());
                        } else {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_F_1_DIG_DE.openStream());
                        }
                        break;
                    }
                    case P_1:
                    case A13_2021_03:
                    case A13_2022_05:
                    case A13_2024_02: {
                        // These four types share one block, so the form is picked by checking
                        // dokumentTyp again.
                        if (dokumentTyp == DokumentUtil.DokumentTyp.P_1) {
                            if ("it".equals(lang)) {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_P_1_DIG_IT.openStream());
                            } else {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_P_1_DIG_DE.openStream());
                            }
                        } else {
                            if (dokumentTyp == DokumentUtil.DokumentTyp.A13_2021_03) {
                                if ("it".equals(lang)) {
                                    xwpfDocument = new XWPFDocument(FORM_DOKUMENT_A13_2021_03_IT.openStream());
                                } else {
                                    xwpfDocument = new XWPFDocument(FORM_DOKUMENT_A13_2021_03_DE.openStream());
                                }
                            } else if (dokumentTyp == DokumentUtil.DokumentTyp.A13_2022_05) {
                                if ("it".equals(lang)) {
                                    xwpfDocument = new XWPFDocument(FORM_DOKUMENT_A13_2022_05_IT.openStream());
                                } else {
                                    xwpfDocument = new XWPFDocument(FORM_DOKUMENT_A13_2022_05_DE.openStream());
                                }
                            } else {
                                if ("it".equals(lang)) {
                                    xwpfDocument = new XWPFDocument(FORM_DOKUMENT_A13_2024_02_IT.openStream());
                                } else {
                                    xwpfDocument = new XWPFDocument(FORM_DOKUMENT_A13_2024_02_DE.openStream());
                                }
                            }
                        }
                        // Only the handover forms fill the completion period and the site
                        // manager's remarks. Every other type leaves these placeholders empty.
                        if (dokument != null) {
                            final Information.Vertragsbedingungen vb = ProjectUtil.getVertragsbedingungen(projectCache.getProject());
                            BigDecimal bd = VertragsbedingungenUtil.getDecimal(vb, "Art20_Abs1");
                            if (bd != null) {
                                // The period is printed as plain digits with the day word in the
                                // output language, for example "30 Tage" or "30 giorni".
                                sFristFertigstellung = bd.toPlainString();
                                if ("it".equals(lang)) {
                                    sFristFertigstellung += " giorni";
                                } else {
                                    sFristFertigstellung += " Tage";
                                }
                            }
                            // Both remark languages are read whatever lang is, since the form can
                            // show both.
                            String sABD = InfosUtil.getString(dokument, DokumentUtil.DokumentValueID.ANMERKUNGEN_BAULEITER_DE.name());
                            if (sABD != null) {
                                sAnmerkungenBauleiterDE = InfosUtil.getString(dokument, DokumentUtil.DokumentValueID.ANMERKUNGEN_BAULEITER_DE.name());
                            }
                            String sABI = InfosUtil.getString(dokument, DokumentUtil.DokumentValueID.ANMERKUNGEN_BAULEITER_IT.name());
                            if (sABI != null) {
                                sAnmerkungenBauleiterIT = InfosUtil.getString(dokument, DokumentUtil.DokumentValueID.ANMERKUNGEN_BAULEITER_IT.name());
                            }
                        }
                        break;
                    }
                    case P_5: {
                        if ("it".equals(lang)) {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_P_5A_DIG_IT.openStream());
                        } else {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_P_5A_DIG_DE.openStream());
                        }
                        break;
                    }
                    case B15_2021_03:
                    case B15_2022_05:
                    case B15_2024_03: {
                        if (dokumentTyp == DokumentUtil.DokumentTyp.B15_2021_03) {
                            if ("it".equals(lang)) {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B15_2021_03_IT.openStream());
                            } else {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B15_2021_03_DE.openStream());
                            }
                        } else if (dokumentTyp == DokumentUtil.DokumentTyp.B15_2022_05) {
                            if ("it".equals(lang)) {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B15_2022_05_IT.openStream());
                            } else {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B15_2022_05_DE.openStream());
                            }
                        } else {
                            if ("it".equals(lang)) {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B15_2024_03_IT.openStream());
                            } else {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B15_2024_03_DE.openStream());
                            }
                        }
                        break;
                    }
                    case B16_2021_03:
                    case B16_2022_05:
                    case B16_2024_03: {
                        if (dokumentTyp == DokumentUtil.DokumentTyp.B16_2021_03) {
                            if ("it".equals(lang)) {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B16_2021_03_IT.openStream());
                            } else {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B16_2021_03_DE.openStream());
                            }
                        } else if (dokumentTyp == DokumentUtil.DokumentTyp.B16_2022_05) {
                            if ("it".equals(lang)) {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B16_2022_05_IT.openStream());
                            } else {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B16_2022_05_DE.openStream());
                            }
                        } else {
                            if ("it".equals(lang)) {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B16_2024_03_IT.openStream());
                            } else {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B16_2024_03_DE.openStream());
                            }
                        }
                        break;
                    }
                    case B17_2021_03:
                    case B17_2024_03: {
                        if (dokumentTyp == DokumentUtil.DokumentTyp.B17_2021_03) {
                            if ("it".equals(lang)) {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B17_2021_03_IT.openStream());
                            } else {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B17_2021_03_DE.openStream());
                            }
                        } else {
                            if ("it".equals(lang)) {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B17_2024_03_IT.openStream());
                            } else {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B17_2024_03_DE.openStream());
                            }
                        }
                        break;
                    }
                    case P_7: {
                        if ("it".equals(lang)) {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_P_7_DIG_IT.openStream());
                        } else {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_P_7_DIG_DE.openStream());
                        }
                        break;
                    }
                    case B18_2021_03:
                    case B18_2022_05:
                    case B18_2024_03: {
                        if (dokumentTyp == DokumentUtil.DokumentTyp.B18_2021_03) {
                            if ("it".equals(lang)) {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B18_2021_03_IT.openStream());
                            } else {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B18_2021_03_DE.openStream());
                            }
                        } else if (dokumentTyp == DokumentUtil.DokumentTyp.B18_2022_05) {
                            if ("it".equals(lang)) {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B18_2022_05_IT.openStream());
                            } else {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B18_2022_05_DE.openStream());
                            }
                        } else {
                            if ("it".equals(lang)) {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B18_2024_03_IT.openStream());
                            } else {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B18_2024_03_DE.openStream());
                            }
                        }
                        break;
                    }
                    case B19_2021_03:
                    case B19_2024_03: {
                        if (dokumentTyp == DokumentUtil.DokumentTyp.B19_2021_03) {
                            if ("it".equals(lang)) {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B19_2021_03_IT.openStream());
                            } else {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B19_2021_03_DE.openStream());
                            }
                        } else {
                            if ("it".equals(lang)) {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B19_2024_03_IT.openStream());
                            } else {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B19_2024_03_DE.openStream());
                            }
                        }
                        break;
                    }
                    case B20_2021_03:
                    case B20_2024_03: {
                        if (dokumentTyp == DokumentUtil.DokumentTyp.B20_2021_03) {
                            if ("it".equals(lang)) {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B20_2021_03_IT.openStream());
                            } else {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B20_2021_03_DE.openStream());
                            }
                        } else {
                            if ("it".equals(lang)) {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B20_2024_03_IT.openStream());
                            } else {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B20_2024_03_DE.openStream());
                            }
                        }
                        break;
                    }
                    case B21_2021_03:
                    case B21_2022_05:
                    case B21_2024_03: {
                        if (dokumentTyp == DokumentUtil.DokumentTyp.B21_2021_03) {
                            if ("it".equals(lang)) {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B21_2021_03_IT.openStream());
                            } else {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B21_2021_03_DE.openStream());
                            }
                        } else if (dokumentTyp == DokumentUtil.DokumentTyp.B21_2022_05) {
                            if ("it".equals(lang)) {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B21_2022_05_IT.openStream());
                            } else {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B21_2022_05_DE.openStream());
                            }
                        } else {
                            if ("it".equals(lang)) {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B21_2024_03_IT.openStream());
                            } else {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B21_2024_03_DE.openStream());
                            }
                        }
                        break;
                    }
                    case B26_2021_03:
                    case B26_2022_05:
                    case B26_2024_03: {
                        if (dokumentTyp == DokumentUtil.DokumentTyp.B26_2021_03) {
                            if ("it".equals(lang)) {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B26_2021_03_IT.openStream());
                            } else {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B26_2021_03_DE.openStream());
                            }
                        } else if (dokumentTyp == DokumentUtil.DokumentTyp.B26_2022_05) {
                            if ("it".equals(lang)) {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B26_2022_05_IT.openStream());
                            } else {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B26_2022_05_DE.openStream());
                            }
                        } else {
                            if ("it".equals(lang)) {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B26_2024_03_IT.openStream());
                            } else {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B26_2024_03_DE.openStream());
                            }
                        }
                        break;
                    }
                    case B27_2021_03:
                    case B27_2024_03: {
                        if (dokumentTyp == DokumentUtil.DokumentTyp.B27_2021_03) {
                            if ("it".equals(lang)) {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B27_2021_03_IT.openStream());
                            } else {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B27_2021_03_DE.openStream());
                            }
                        } else {
                            if ("it".equals(lang)) {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B27_2024_03_IT.openStream());
                            } else {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B27_2024_03_DE.openStream());
                            }
                        }
                        break;
                    }
                    case B28_2021_03:
                    case B28_2024_03: {
                        if (dokumentTyp == DokumentUtil.DokumentTyp.B28_2021_03) {
                            if ("it".equals(lang)) {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B28_2021_03_IT.openStream());
                            } else {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B28_2021_03_DE.openStream());
                            }
                        } else {
                            if ("it".equals(lang)) {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B28_2024_03_IT.openStream());
                            } else {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B28_2024_03_DE.openStream());
                            }
                        }
                        break;
                    }
                    case B29_2021_03:
                    case B29_2024_03: {
                        if (dokumentTyp == DokumentUtil.DokumentTyp.B29_2021_03) {
                            if ("it".equals(lang)) {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B29_2021_03_IT.openStream());
                            } else {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B29_2021_03_DE.openStream());
                            }
                        } else {
                            if ("it".equals(lang)) {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B29_2024_03_IT.openStream());
                            } else {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_B29_2024_03_DE.openStream());
                            }
                        }
                        break;
                    }
                    case P_8: {
                        if ("it".equals(lang)) {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_P_8_DIG_IT.openStream());
                        } else {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_P_8_DIG_DE.openStream());
                        }
                        break;
                    }
                    case P_9: {
                        if ("it".equals(lang)) {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_P_9_DIG_IT.openStream());
                        } else {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_P_9_DIG_DE.openStream());
                        }
                        break;
                    }
                    case C1_2021_03:
                    case C1_2022_05:
                    case C1_2024_04: {
                        if (dokumentTyp == DokumentUtil.DokumentTyp.C1_2021_03) {
                            if ("it".equals(lang)) {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_C1_2021_03_IT.openStream());
                            } else {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_C1_2021_03_DE.openStream());
                            }
                        } else if (dokumentTyp == DokumentUtil.DokumentTyp.C1_2022_05) {
                            if ("it".equals(lang)) {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_C1_2022_05_IT.openStream());
                            } else {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_C1_2022_05_DE.openStream());
                            }
                        } else {
                            if ("it".equals(lang)) {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_C1_2024_04_IT.openStream());
                            } else {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_C1_2024_04_DE.openStream());
                            }
                        }
                        break;
                    }
                    case C3_2021_03:
                    case C3_2024_04: {
                        if (dokumentTyp == DokumentUtil.DokumentTyp.C3_2021_03) {
                            if ("it".equals(lang)) {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_C3_2021_03_IT.openStream());
                            } else {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_C3_2021_03_DE.openStream());
                            }
                        } else {
                            if ("it".equals(lang)) {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_C3_2024_04_IT.openStream());
                            } else {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_C3_2024_04_DE.openStream());
                            }
                        }
                        break;
                    }
                    case C4_2021_03:
                    case C4_2024_04: {
                        if (dokumentTyp == DokumentUtil.DokumentTyp.C4_2021_03) {
                            if ("it".equals(lang)) {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_C4_2021_03_IT.openStream());
                            } else {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_C4_2021_03_DE.openStream());
                            }
                        } else {
                            if ("it".equals(lang)) {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_C4_2024_04_IT.openStream());
                            } else {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_C4_2024_04_DE.openStream());
                            }
                        }
                        break;
                    }
                    case C5_2021_03:
                    case C5_2024_04: {
                        if (dokumentTyp == DokumentUtil.DokumentTyp.C5_2021_03) {
                            if ("it".equals(lang)) {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_C5_2021_03_IT.openStream());
                            } else {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_C5_2021_03_DE.openStream());
                            }
                        } else {
                            if ("it".equals(lang)) {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_C5_2024_04_IT.openStream());
                            } else {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_C5_2024_04_DE.openStream());
                            }
                        }
                        break;
                    }
                    case C6_2021_03:
                    case C6_2024_04: {
                        if (dokumentTyp == DokumentUtil.DokumentTyp.C6_2021_03) {
                            if ("it".equals(lang)) {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_C6_2021_03_IT.openStream());
                            } else {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_C6_2021_03_DE.openStream());
                            }
                        } else {
                            if ("it".equals(lang)) {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_C6_2024_04_IT.openStream());
                            } else {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_C6_2024_04_DE.openStream());
                            }
                        }
                        break;
                    }
                    case C7_2021_03:
                    case C7_2024_04: {
                        if (dokumentTyp == DokumentUtil.DokumentTyp.C7_2021_03) {
                            if ("it".equals(lang)) {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_C7_2021_03_IT.openStream());
                            } else {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_C7_2021_03_DE.openStream());
                            }
                        } else {
                            if ("it".equals(lang)) {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_C7_2024_04_IT.openStream());
                            } else {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_C7_2024_04_DE.openStream());
                            }
                        }
                        break;
                    }
                    case C8_2021_03:
                    case C8_2024_04: {
                        if (dokumentTyp == DokumentUtil.DokumentTyp.C8_2021_03) {
                            if ("it".equals(lang)) {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_C8_2021_03_IT.openStream());
                            } else {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_C8_2021_03_DE.openStream());
                            }
                        } else {
                            if ("it".equals(lang)) {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_C8_2024_04_IT.openStream());
                            } else {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_C8_2024_04_DE.openStream());
                            }
                        }
                        break;
                    }
                    case C9_2021_03:
                    case C9_2024_04: {
                        if (dokumentTyp == DokumentUtil.DokumentTyp.C9_2021_03) {
                            if ("it".equals(lang)) {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_C9_2021_03_IT.openStream());
                            } else {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_C9_2021_03_DE.openStream());
                            }
                        } else {
                            if ("it".equals(lang)) {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_C9_2024_04_IT.openStream());
                            } else {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_C9_2024_04_DE.openStream());
                            }
                        }
                        break;
                    }
                    case C10_2021_03:
                    case C10_2024_04: {
                        if (dokumentTyp == DokumentUtil.DokumentTyp.C10_2021_03) {
                            if ("it".equals(lang)) {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_C10_2021_03_IT.openStream());
                            } else {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_C10_2021_03_DE.openStream());
                            }
                        } else {
                            if ("it".equals(lang)) {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_C10_2024_04_IT.openStream());
                            } else {
                                xwpfDocument = new XWPFDocument(FORM_DOKUMENT_C10_2024_04_DE.openStream());
                            }
                        }
                        break;
                    }
                    case R: {
                        if ("it".equals(lang)) {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_R_DIG_IT.openStream());
                        } else {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_R_DIG_DE.openStream());
                        }
                        break;
                    }
                    case V_1: {
                        if ("it".equals(lang)) {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_V_1_DIG_IT.openStream());
                        } else {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_V_1_DIG_DE.openStream());
                        }
                        break;
                    }
                    case V_2: {
                        if ("it".equals(lang)) {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_V_2_DIG_IT.openStream());
                        } else {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_V_2_DIG_DE.openStream());
                        }
                        break;
                    }
                    case V_3: {
                        if ("it".equals(lang)) {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_V_3_DIG_IT.openStream());
                        } else {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_V_3_DIG_DE.openStream());
                        }
                        break;
                    }
                    case W_1: {
                        if ("it".equals(lang)) {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_W_1_DIG_IT.openStream());
                        } else {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_W_1_DIG_DE.openStream());
                        }
                        break;
                    }
                    case Z_1: {
                        if ("it".equals(lang)) {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_Z_1_DIG_IT.openStream());
                        } else {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_Z_1_DIG_DE.openStream());
                        }
                        break;
                    }
                    case Z_2: {
                        if ("it".equals(lang)) {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_Z_2_DIG_IT.openStream());
                        } else {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_Z_2_DIG_DE.openStream());
                        }
                        break;
                    }
                    case Z_3: {
                        if ("it".equals(lang)) {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_Z_3_DIG_IT.openStream());
                        } else {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_Z_3_DIG_DE.openStream());
                        }
                        break;
                    }
                    case Z_4: {
                        if ("it".equals(lang)) {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_Z_4_DIG_IT.openStream());
                        } else {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_Z_4_DIG_DE.openStream());
                        }
                        break;
                    }
                    case Z_5: {
                        if ("it".equals(lang)) {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_Z_5_DIG_IT.openStream());
                        } else {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_Z_5_DIG_DE.openStream());
                        }
                        break;
                    }
                    case Z_6: {
                        if ("it".equals(lang)) {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_Z_6_IT.openStream());
                        } else {
                            xwpfDocument = new XWPFDocument(FORM_DOKUMENT_Z_6_DE.openStream());
                        }
                        break;
                    }
                    // Unsupported types show a notice and end with neither document loaded, so the
                    // method returns below without writing a file.
                    default: {
                        // Dialogs must run on the JavaFX application thread, so the notice is
                        // posted there with Platform.runLater.
                        Platform.runLater(() -> DialogUtil.showInformationDialog("Dokument", "Dokumentendruck noch nicht verfügbar", dokumentTyp.toString(), null));
                        break;
                    }
                }
            }
            // Nothing is written to file when no form could be loaded.
            if (xwpfDocument == null && excel == null) {
                return;
            }
            // Contacts are looked up by their relation name. These strings must match the names
            // stored in the project.
            final String sAuftraggeber = ContactUtil.getName(projectCache.getProject(), "Auftraggeber", lang);
            String sBauvorhaben = "";
            LanguageString lsName = LanguageStringUtil.retrieveLanguageString(info.getName(), lang);
            if (lsName != null && lsName.getValue() != null) {
                sBauvorhaben = lsName.getValue();
            }
            String sArbeiten = "";
            LanguageString lsDescription = LanguageStringUtil.retrieveLanguageString(info.getDescription(), lang);
            if (lsDescription != null && lsDescription.getValue() != null) {
                sArbeiten = lsDescription.getValue();
            }
            // Null project codes become empty strings so their placeholders vanish instead of
            // printing null.
            String sKodex = info.getKodex() == null ? "" : info.getKodex();
            String sCUP = info.getCup() == null ? "" : info.getCup();
            String sCIG = info.getCig() == null ? "" : info.getCig();
            final String sBauleiter = ContactUtil.getNameAndPEC(projectCache.getProject(), "Bauleitung", lang);
            final String sBauleiterName = ContactUtil.getName(projectCache.getProject(), "Bauleitung", lang);
            final String sBauleiterPEC = ContactUtil.getPEC(projectCache.getProject(), "Bauleitung", lang);
            final String sRUP = ContactUtil.getNameAndPEC(projectCache.getProject(), "RUP Verfahrensverantwortlicher", lang);
            final String sRUPName = ContactUtil.getName(projectCache.getProject(), "RUP Verfahrensverantwortlicher", lang);
            final String sRUPPEC = ContactUtil.getPEC(projectCache.getProject(), "RUP Verfahrensverantwortlicher", lang);
            final String sTechnischesAmt = ContactUtil.getNameAndPEC(projectCache.getProject(), "Technisches Amt", lang);
            final String sTechnischesAmtName = ContactUtil.getName(projectCache.getProject(), "Technisches Amt", lang);
            final String sTechnischesAmtPEC = ContactUtil.getPEC(projectCache.getProject(), "Technisches Amt", lang);
            final String sTU = ContactUtil.getNameAndPEC(projectCache.getProject(), "TU", lang);
            final String sTUName = ContactUtil.getName(projectCache.getProject(), "TU", lang);
            final String sTUPEC = ContactUtil.getPEC(projectCache.getProject(), "TU", lang);
            String sAuftragnehmer = "";
            String sAuftragnehmerPEC = "";
            String sAuftragnehmerSitz = "";
            String sAuftragnehmerMwstr = "";
            String sAuftragnehmerSteuernummer = "";
            String sAuftragnehmerINPS = "";
            String sAuftragnehmerINAIL = "";
            String sAuftragnehmerGesvertreter = "";
            String sAuftragnehmerGesvertreterGebDatumOrt = "";
            String sAuftragnehmerGesvertreterOrt = "";
            String sAuftragnehmerGesvertreterStrasse = "";
            // The first project contact of the settlement is taken as the main contractor. With no
            // contacts, all contractor fields stay empty.
            if (!abrechnung.getProjectContact().isEmpty()) {
                // getFirst requires a non-empty list, which the check above guarantees.
                final ProjectContact pcAuftragnehmer = abrechnung.getProjectContact().getFirst();
                final Contact cAuftragnehmer = pcAuftragnehmer.getContact();
                sAuftragnehmer = ContactUtil.getName(cAuftragnehmer, lang);
                sAuftragnehmerPEC = cAuftragnehmer.getPecEmail() == null ? "" : cAuftragnehmer.getPecEmail();
                sAuftragnehmerSitz = ContactUtil.getSitz(cAuftragnehmer, lang);
                sAuftragnehmerMwstr = cAuftragnehmer.getTaxNumberCompany() == null ? "" : cAuftragnehmer.getTaxNumberCompany();
                sAuftragnehmerSteuernummer = cAuftragnehmer.getTaxNumber() == null ? "" : cAuftragnehmer.getTaxNumber();
                sAuftragnehmerINPS = cAuftragnehmer.getInps() == null ? "" : cAuftragnehmer.getInps();
                sAuftragnehmerINAIL = cAuftragnehmer.getInail() == null ? "" : cAuftragnehmer.getInail();
                // The legal representative is the contact linked from the contractor's own contact
                // record. When there is none, its fields stay empty.
                final ProjectContact pcGesVertreter = cAuftragnehmer.getProjectContact();
                if (pcGesVertreter != null) {
                    final Contact cGesVertreter = pcGesVertreter.getContact();
                    sAuftragnehmerGesvertreter = ContactUtil.getNameAndPEC(cGesVertreter, lang);
                    String sGebDatumAndOrt = ContactUtil.getGebDatumAndOrt(cGesVertreter, lang);
                    if (sGebDatumAndOrt != null) {
                        sAuftragnehmerGesvertreterGebDatumOrt = sGebDatumAndOrt;
                    }
                    String sOrt = ContactUtil.getAdressTown(cGesVertreter, lang);
                    if (sOrt != null) {
                        sAuftragnehmerGesvertreterOrt = sOrt;
                    }
                    String sStrasse = ContactUtil.getAdressStreet(cGesVertreter, lang);
                    if (sStrasse != null) {
                        sAuftragnehmerGesvertreterStrasse = sStrasse;
                    }
                }
            }
            final String sSicherheitskoordinator = ContactUtil.getNameAndPEC(projectCache.getProject(), "SiKo Bauleitung", lang);
            String sVertragSumme = "";
            String sVertragSummeSicherheit = "";
            final AngebotUtil.AngebotSummary angebotSummary = projectCache.getAngebotSummary();
            // Unlike bdHauptvertragBetrag, this contract sum always comes from the computed total
            // and ignores the manual override.
            BigDecimal bdVertragSumme = AbrechnungUtil.getSumme(projectCache.getProject(), angebotSummary);
            if (bdVertragSumme != null) {
                sVertragSumme = lbdsc.toString(bdVertragSumme);
            }
            BigDecimal bdVertragSummeSicherheit = AbrechnungUtil.getSummeSicherheit(angebotSummary);
            if (bdVertragSummeSicherheit != null) {
                sVertragSummeSicherheit = lbdsc.toString(bdVertragSummeSicherheit);
            }
            String sVertragDatum = "";
            XMLGregorianCalendar xgcV = InfosUtil.getDate(abrechnung, "HauptvertragDatum");
            if (xgcV != null) {
                sVertragDatum = TimeUtil.toLocalDate(xgcV).format(TimeUtil.formatter);
            }
            String sVertragNr = "";
            String snr = InfosUtil.getString(abrechnung, "HauptvertragNr");
            if (snr != null) {
                sVertragNr = snr;
            }

            if (xwpfDocument != null) {
                // With template set, the form is written unfilled, for both Word and Excel.
                if (!template) {
                    // The keys must match the placeholder names in the Word forms exactly. Any
                    // placeholder without a key stays as it is.
                    final Map<String, Object> fieldsForReport = new HashMap<>();
                    fieldsForReport.put("myAVA_Datum", sDatum);
                    fieldsForReport.put("myAVA_Datum_Anfrage", sDatumAnfrage);
                    fieldsForReport.put("myAVA_Auftraggeber", sAuftraggeber);
                    fieldsForReport.put("myAVA_Bauvorhaben", sBauvorhaben);
                    fieldsForReport.put("myAVA_Arbeiten", sArbeiten);
                    fieldsForReport.put("myAVA_Kodex", sKodex);
                    fieldsForReport.put("myAVA_CUP", sCUP);
                    fieldsForReport.put("myAVA_CIG", sCIG);
                    fieldsForReport.put("myAVA_Bauleiter", sBauleiter);
                    fieldsForReport.put("myAVA_Bauleiter_Name", sBauleiterName);
                    fieldsForReport.put("myAVA_Bauleiter_PEC", sBauleiterPEC);
                    fieldsForReport.put("myAVA_RUP", sRUP);
                    fieldsForReport.put("myAVA_RUP_Name", sRUPName);
                    fieldsForReport.put("myAVA_RUP_PEC", sRUPPEC);
                    fieldsForReport.put("myAVA_TechnischesAmt", sTechnischesAmt);
                    fieldsForReport.put("myAVA_TechnischesAmt_Name", sTechnischesAmtName);
                    fieldsForReport.put("myAVA_TechnischesAmt_PEC", sTechnischesAmtPEC);
                    fieldsForReport.put("myAVA_TU", sTU);
                    fieldsForReport.put("myAVA_TU_Name", sTUName);
                    fieldsForReport.put("myAVA_TU_PEC", sTUPEC);
                    fieldsForReport.put("myAVA_Baufortschritt_Nr", sBFNr);
                    fieldsForReport.put("myAVA_Datum_BF", sBFDatum);
                    fieldsForReport.put("myAVA_BF_Betrag", bdBFBetrag == null ? "" : DecimalFormatter.format(bdBFBetrag));
                    fieldsForReport.put("myAVA_BF_Sicherheit", bdBFSicherheit == null ? "" : DecimalFormatter.format(bdBFSicherheit));
                    fieldsForReport.put("myAVA_Auftragnehmer", sAuftragnehmer);
                    fieldsForReport.put("myAVA_Auftragnehmer_PEC", sAuftragnehmerPEC);
                    fieldsForReport.put("myAVA_Auftragnehmer_Sitz", sAuftragnehmerSitz);
                    fieldsForReport.put("myAVA_Auftragnehmer_Mwstr", sAuftragnehmerMwstr);
                    fieldsForReport.put("myAVA_Auftragnehmer_Steuernummer", sAuftragnehmerSteuernummer);
                    fieldsForReport.put("myAVA_Auftragnehmer_INPS", sAuftragnehmerINPS);
                    fieldsForReport.put("myAVA_Auftragnehmer_INAIL", sAuftragnehmerINAIL);
                    fieldsForReport.put("myAVA_Auftragnehmer_Ges_Vertreter", sAuftragnehmerGesvertreter);
                    fieldsForReport.put("myAVA_Auftragnehmer_Ges_VertreterGebDatumOrt", sAuftragnehmerGesvertreterGebDatumOrt);
                    fieldsForReport.put("myAVA_Auftragnehmer_Ges_VertreterOrt", sAuftragnehmerGesvertreterOrt);
                    fieldsForReport.put("myAVA_Auftragnehmer_Ges_VertreterStrasse", sAuftragnehmerGesvertreterStrasse);
                    fieldsForReport.put("myAVA_Sicherheitskoordinator", sSicherheitskoordinator);
                    fieldsForReport.put("myAVA_Vertrag_Summe", sVertragSumme);
                    fieldsForReport.put("myAVA_Vertrag_Summe_Sicherheit", sVertragSummeSicherheit);
                    fieldsForReport.put("myAVA_Vertrag_Datum", sVertragDatum);
                    fieldsForReport.put("myAVA_Vertrag_Nr", sVertragNr);
                    fieldsForReport.put("myAVA_Frist_Fertigstellung", sFristFertigstellung);
                    fieldsForReport.put("myAVA_Fertigstellungstermin", sFertigstellungstermin);
                    fieldsForReport.put("myAVA_Frist_Protokoll_vom", sFristProtokollVom);
                    fieldsForReport.put("myAVA_Einstellung_Protokoll_vom", sEinstellungProtokollVom);
                    fieldsForReport.put("myAVA_Anmerkungen_Bauleiter_DE", sAnmerkungenBauleiterDE);
                    fieldsForReport.put("myAVA_Anmerkungen_Bauleiter_IT", sAnmerkungenBauleiterIT);
                    fieldsForReport.put("myAVA_NeupreisProtokoll_Datum", sNeupreisProtokollDatum);
                    fieldsForReport.put("myAVA_NeupreisProtokoll_Nr", sNeupreisProtokollNr);
                    fieldsForReport.put("myAVA_NeupreisProtokoll_Kodexe", sNeupreisProtokollKodexe.toString());
                    fieldsForReport.put("myAVA_NeupreisProtokoll_Preise", sNeupreisProtokollPreise.toString());
                    fieldsForReport.put("myAVA_Tage_Uebergabe_Arbeiten", sTageUebergabeArbeiten);
                    fieldsForReport.put("myAVA_Tage_lt_Vertrag", sTageLtVertrag);
                    fieldsForReport.put("myAVA_Tage_Fertigstellungsfrist", sTageFertigstellungsfrist);
                    fieldsForReport.put("myAVA_Tage_Fristverlaengerung", sTageFristverlaengerung);
                    fieldsForReport.put("myAVA_Tage_Zusatz", sTageZusatz);
                    fieldsForReport.put("myAVA_Tage_Eingestellt", sTageEingestellt);
                    fieldsForReport.put("myAVA_Tage_TeilEingestellt", sTageTeilEingestellt);
                    fieldsForReport.put("myAVA_Tage_EingestelltGesamt", sTageEingestelltGesamt);
                    fieldsForReport.put("myAVA_Tage_Verbraucht", sTageVerbraucht);
                    fieldsForReport.put("myAVA_Tage_Verbleibend", sTageVerbleibend);
                    // Paragraphs and tables are handled separately, because placeholders inside
                    // table cells are not reached by the paragraph pass.
                    textReplacer.iterateThroughParagraphs(xwpfDocument, fieldsForReport);
                    textReplacer.iterateThroughTables(xwpfDocument, fieldsForReport);
                }
                createWordFile(xwpfDocument, file);
            } else if (excel != null) {
                if (!template) {
                    switch (dokumentTyp) {
                        case B_1:
                        case B_7_2020_07:
                        case B13_B7_2021_03:
                        case B13_VEROEFF_AB_2022_02_01: {
                            // All Excel positions are zero-based POI row and column indexes tied
                            // to the shipped form layout. For example, row 3, cell 2 is sheet row
                            // 4, column C. The skipped rows are template rows left untouched.
                            final XSSFSheet sheetFirst = excel.getSheetAt(0);
                            int row = 3;
                            sheetFirst.getRow(row++).getCell(2).setCellValue(sDatum);
                            row++;
                            row++;
                            sheetFirst.getRow(row++).getCell(2).setCellValue(sAuftraggeber);
                            sheetFirst.getRow(row++).getCell(2).setCellValue(sBauvorhaben);
                            sheetFirst.getRow(row++).getCell(2).setCellValue(sArbeiten);
                            sheetFirst.getRow(row++).getCell(2).setCellValue(sKodex);
                            row++;
                            row++;
                            sheetFirst.getRow(row++).getCell(2).setCellValue(sAuftragnehmer);
                            sheetFirst.getRow(row++).getCell(2).setCellValue(sAuftragnehmerSitz);
                            sheetFirst.getRow(row++).getCell(2).setCellValue(sAuftragnehmerMwstr);
                            sheetFirst.getRow(row++).getCell(2).setCellValue(sAuftragnehmerSteuernummer);
                            // Row index 25 holds the main contract's date in C and number in E.
                            // Its amount goes to G, and the safety amount to E of the following
                            // row.
                            row = 25;
                            sheetFirst.getRow(row).getCell(2).setCellValue(sHauptvertragDatum);
                            sheetFirst.getRow(row).getCell(4).setCellValue(sHauptvertragNr);
                            if (bdHauptvertragBetrag != null) {
                                sheetFirst.getRow(row++).getCell(6).setCellValue(bdHauptvertragBetrag.doubleValue());
                            }
                            if (bdHauptvertragSicherheit != null) {
                                sheetFirst.getRow(row++).getCell(4).setCellValue(bdHauptvertragSicherheit.doubleValue());
                            }
                            row = 39;
                            final BigDecimal vorschussGesamt = AbrechnungUtil.getVorschussGesamt(projectCache);
                            // Removes the template's formula first, so this cell holds no formula
                            // even when there is no advance. An advance of zero counts as no
                            // advance.
                            sheetFirst.getRow(row).getCell(6).setCellFormula(null);
                            // Uses the first advance entry's date and description, but the total
                            // of all advances.
                            if (!abrechnung.getVorschuss().isEmpty() && vorschussGesamt != null && BigDecimal.ZERO.compareTo(vorschussGesamt) != 0) {
                                final ZusatzAbzug zuVorschuss = abrechnung.getVorschuss().getFirst();
                                sheetFirst.getRow(row).getCell(6).setCellValue(vorschussGesamt.doubleValue());
                                if (zuVorschuss.getDatum() != null) {
                                    LocalDate ldVorschuss = TimeUtil.toLocalDate(zuVorschuss.getDatum());
                                    sheetFirst.getRow(row).getCell(2).setCellValue(ldVorschuss.format(TimeUtil.formatter));
                                }
                                final LanguageString ls = LanguageStringUtil.retrieveLanguageString(zuVorschuss.getBeschreibung(), lang);
                                if (ls != null && ls.getValue() != null) {
                                    sheetFirst.getRow(row).getCell(0).setCellValue(ls.getValue());
                                } else {
                                    sheetFirst.getRow(row).getCell(0).setCellValue("");
                                }
                            }
                            // Always clears the label in the row after the advance, whether or not
                            // an advance was written.
                            sheetFirst.getRow(row + 1).getCell(0).setCellValue("");
                            if (bfszSumUp != null) {
                                if (bfszSumUp.listVorangegangeZBs != null) {
                                    int rowStart = 42;
                                    // Each earlier progress's amount goes into column G, one row
                                    // per progress, starting at row index 42. The cumulative net
                                    // total is written below at row index 62.
                                    for (BigDecimal bdEZ : bfszSumUp.listVorangegangeZBs) {
                                        sheetFirst.getRow(rowStart).getCell(6).setCellValue(bdEZ.doubleValue());
                                        rowStart++;
                                    }
                                }
                                if (bfszSumUp.bfs != null && bfszSumUp.bfs.netto != null) {
                                    sheetFirst.getRow(62).getCell(6).setCellValue(bfszSumUp.bfs.netto.doubleValue());
                                }
                            }
                            if (bfszNotSumUp != null && bfszNotSumUp.bfs != null && bfszNotSumUp.bfs.netto != null) {
                                // Row 66 gets the current progress on its own in column E. Column
                                // C gets the difference between cumulative and non-cumulative net,
                                // which is everything before this progress. For example, 100000
                                // cumulative and 30000 current gives 70000.
                                sheetFirst.getRow(66).getCell(4).setCellValue(bfszNotSumUp.bfs.netto.doubleValue());
                                if (bfszSumUp != null & bfszSumUp.bfs != null && bfszSumUp.bfs.netto != null) {
                                    sheetFirst.getRow(66).getCell(2).setCellValue(bfszSumUp.bfs.netto.subtract(bfszNotSumUp.bfs.netto).doubleValue());
                                }
                            }
                            // Both retention values are built as spreadsheet formula strings that
                            // start with "0". Each earlier progress that has a retention entry
                            // appends " + amount", for example "0 + 1500.00 + 820.40". Amounts are
                            // negated before they are appended.
                            StringBuilder sGarantierueckbehaltVorherige = new StringBuilder("0");
                            String sGarantierueckbehaltAktuell = "0";
                            // The scan stops at the current progress, so later progresses never
                            // count. If no progress was selected, every progress counts as
                            // previous and the current retention stays "0".
                            for (Baufortschritt bf : abrechnung.getBaufortschritt()) {
                                BigDecimal bd = null;
                                // When one progress holds several retention entries, only the last
                                // one's value is kept in bd.
                                for (ZusatzAbzug za : bf.getZusatzAbzug()) {
                                    if (AbrechnungUtil.isGarantierueckbehalt(za)) {
                                        BaufortschrittUtil.BaufortschrittSummen bfs = BaufortschrittUtil.getBaufortschrittSummen(projectCache, bf, false);
                                        bd = BaufortschrittUtil.getZusatzAbschlagValue(bfs.netto, za);
                                        if (bd != null) {
                                            bd = bd.negate();
                                        }
                                    }
                                }
                                if (bf != baufortschritt) {
                                    if (bd != null) {
                                        sGarantierueckbehaltVorherige.append(" + ").append(bd.toPlainString());
                                    }
                                } else {
                                    if (bd != null) {
                                        sGarantierueckbehaltAktuell += " + " + bd.toPlainString();
                                    }
                                    break;
                                }
                            }
                            // Apache POI formulas are set without a leading "=". Row 71 takes the
                            // retention of all earlier progresses in column C and the current one
                            // in column E.
                            sheetFirst.getRow(71).getCell(2).setCellFormula(sGarantierueckbehaltVorherige.toString());
                            sheetFirst.getRow(71).getCell(4).setCellFormula(sGarantierueckbehaltAktuell);
                            // The advance is spread over the progresses in list order. Shares
                            // before the current progress add up into column C of row 73, and the
                            // current one goes to column E. Without a selected progress, both
                            // cells get 0.
                            if (vorschussGesamt != null) {
                                BigDecimal vorschussAnteilThis = BigDecimal.ZERO;
                                BigDecimal vorschussAnteilVorher = BigDecimal.ZERO;
                                if (baufortschritt != null) {
                                    for (Baufortschritt bf : abrechnung.getBaufortschritt()) {
                                        BaufortschrittUtil.BaufortschrittSummen bfs = BaufortschrittUtil.getBaufortschrittSummen(projectCache, bf, false);
                                        BigDecimal vorschussAnteil = AbrechnungUtil.getVorschussAnteil(projectCache, bf, bfs, vorschussGesamt);
                                        if (bf == baufortschritt) {
                                            vorschussAnteilThis = vorschussAnteil;
                                            break;
                                        } else if (vorschussAnteil != null) {
                                            vorschussAnteilVorher = vorschussAnteilVorher.add(vorschussAnteil);
                                        }
                                    }
                                }
                                // This is cell E74, which the contractor formulas written below
                                // subtract. Moving it requires changing those formula strings too.
                                sheetFirst.getRow(73).getCell(4).setCellValue(vorschussAnteilThis.doubleValue());
                                sheetFirst.getRow(73).getCell(2).setCellValue(vorschussAnteilVorher.doubleValue());
                            }
                            // These fixed print settings exist only to feed prepareAbrechnung0
                            // when computing amounts per company. Nothing is printed here.
                            final PrintManager.PrintOptions printOptions = null;
                            boolean withMassbuchInfo = false;
                            boolean abriss = false;
                            boolean endstand = false;
                            final Preisrevision preisrevision = null;
                            // Both print languages are fixed to German and Italian whatever lang
                            // is, because only the amounts are used.
                            Language.Language1 printLanguage1 = Language.Language1.Deutsch;
                            Language.Language2 printLanguage2 = Language.Language2.Italienisch;
                            final boolean withGesamtbetrag = true;
                            final boolean withEinheitspreis = true;
                            final boolean withMassenberechnung = true;
                            final boolean withMassenberechnungBetrag = false;
                            final boolean withAufmassdatum = true;
                            final boolean withTeilabschnitt = false;
                            final boolean withUnternehmen = false;
                            final boolean withImage = false;
                            final boolean withoutVortexte = true;
                            // Only PAUSCHAL positions are passed as percentage of the total
                            // quantity.
                            final List<LeistungTyp> prozentAnGesamtmasse = List.of(LeistungTyp.PAUSCHAL);
                            final Map<String, Object> parameters = PrintManager.getDefaultParameters(projectCache.getProject(), printOptions, printLanguage1, printLanguage2);
                            final AusschreibungTyp ausschreibungTyp = projectCache.getInformation().getAusschreibungTyp();
                            // Sheet one lists every project contact that is not a subcontractor,
                            // one per row, starting at row index 88. Subcontractors are listed on
                            // sheet two instead.
                            int rowStart = 88;
                            for (int contactIndex = 0; contactIndex < abrechnung.getProjectContact().size(); contactIndex++) {
                                final ProjectContact pc = abrechnung.getProjectContact().get(contactIndex);
                                if ("Subunternehmer".equals(pc.getRelation())) {
                                    continue;
                                }
                                // Uses the contact's index in the full contact list, including
                                // skipped subcontractors, so the filter and the Regieliste
                                // assignment both refer to that same position.
                                final AbstractPaneLayoutController.ProjectContactWert pcw = new AbstractPaneLayoutController.ProjectContactWert(pc, contactIndex);
                                final PrintManager.PrintOptions printOptionsU1 = new PrintManager.PrintOptions();
                                printOptionsU1.put(PrintManager.PrintOptionsKey.UNTERNEHMER_FILTER, new SimpleObjectProperty(pcw));
                                boolean summingUp = false;
                                final List<MassenAbrechnungBean> dataBeanList = PrintManager.prepareAbrechnung0(
                                        parameters,
                                        projectCache,
                                        printOptionsU1,
                                        summingUp,
                                        withMassbuchInfo,
                                        abriss,
                                        endstand,
                                        preisrevision,
                                        printLanguage1,
                                        printLanguage2,
                                        withGesamtbetrag,
                                        withEinheitspreis,
                                        withMassenberechnung,
                                        withMassenberechnungBetrag,
                                        withAufmassdatum,
                                        withTeilabschnitt,
                                        withUnternehmen,
                                        withImage,
                                        withoutVortexte,
                                        prozentAnGesamtmasse,
                                        baufortschritt
                                );
                                final BigDecimal bdBuchhaltungsregister = MassenAbrechnungBean.getGesamtbetrag(dataBeanList);
                                final String uname = ContactUtil.getName(pc.getContact(), lang);
                                sheetFirst.getRow(rowStart).getCell(0).setCellValue(uname);
                                if (bdBuchhaltungsregister != null && baufortschritt != null) {
                                    BigDecimal bd;
                                    // For AUF_ABGEBOT tenders, the contractor's register total is
                                    // increased by the discount or surcharge. That amount is
                                    // computed from its own nach-Mass, Pauschal, safety and
                                    // Regieliste totals, using the current progress's percentage.
                                    // Without a non-cumulative summary the amount is 0.
                                    if (ausschreibungTyp == AusschreibungTyp.AUF_ABGEBOT) {  // Aufabgebot
                                        final BigDecimal nachMass = PrintManager.getGesamtbetrag(dataBeanList, LeistungTyp.NACH_MASS);
                                        final BigDecimal pauschal = PrintManager.getGesamtbetrag(dataBeanList, LeistungTyp.PAUSCHAL);
                                        final BigDecimal sicherheit = PrintManager.getGesamtbetrag(dataBeanList, LeistungTyp.SICHERHEIT);
                                        final BigDecimal regielisten = RegielisteUtil.getBetrag(baufortschritt, abrechnung, projectCache);
                                        // percAufAbschlag comes from the non-cumulative summary,
                                        // so it applies the current progress's percentage.
                                        if (bfszNotSumUp != null) {
                                            final BaufortschrittUtil.BaufortschrittSummen bfsFull = new BaufortschrittUtil.BaufortschrittSummen(
                                                    nachMass,
                                                    pauschal,
                                                    sicherheit,
                                                    regielisten,
                                                    bfszNotSumUp.bfs.percAufAbschlag
                                            );
                                            final BigDecimal bdAbschlag = bfsFull.aufAbschlag;
                                            bd = bdBuchhaltungsregister.add(bdAbschlag);
                                        } else {
                                            bd = BigDecimal.ZERO;
                                        }
                                    } else {
                                        bd = bdBuchhaltungsregister;
                                    }
                                    // The contractor's Regielisten in this progress are added
                                    // after the discount, so they are not discounted.
                                    for (String rlId : baufortschritt.getRegielisteIDs()) {
                                        for (Regieliste rl : abrechnung.getRegieliste()) {
                                            if (rlId.equals(rl.getId())) {
                                                // A Regieliste without an assigned company belongs
                                                // to the contact at index 0. Otherwise its company
                                                // index must equal the contact's list index.
                                                if ((rl.getUnternehmen() == null && contactIndex == 0)
                                                        || (rl.getUnternehmen() != null && contactIndex == rl.getUnternehmen().intValue())) {
                                                    final BigDecimal bdRL = RegielisteUtil.getBetrag(rl, projectCache);
                                                    bd = bd.add(bdRL);
                                                }
                                            }
                                        }
                                    }
                                    // The retention rate is 0.005 unless the current progress's
                                    // retention formula evaluates to zero. That happens when the
                                    // progress has no retention entry, because the formula is then
                                    // just "0". For example, bd = 200000 gives 1000.00 after
                                    // rounding to two places.
                                    String m = "0.005";
                                    final BigDecimal bdG = ExpressionUtil.eval(sGarantierueckbehaltAktuell);
                                    if (bdG != null && BigDecimal.ZERO.compareTo(bdG) == 0) {
                                        m = "0.0";
                                    }
                                    // The product is evaluated from the string form of bd and
                                    // rounded to two places. A failed evaluation counts as zero
                                    // retention.
                                    BigDecimal bdGarantie = ExpressionUtil.eval(bd.doubleValue() + " * " + m);
                                    if (bdGarantie == null) {
                                        bdGarantie = BigDecimal.ZERO;
                                    } else {
                                        bdGarantie = BigDecimalUtil.round2(bdGarantie);
                                    }
                                    // Writes a formula rather than a value so the sheet subtracts
                                    // the advance share from cell E74. E74 is row index 73, column
                                    // 4, written further up. For example, bd = 200000.0 and a
                                    // retention of 1000.00 give "200000.0 - 1000.00 - E74".
                                    sheetFirst.getRow(rowStart).getCell(6).setCellFormula(bd.doubleValue() + " - " + bdGarantie.toPlainString() + " - E74");
                                } else {
                                    // Contacts without a register total, or documents without a
                                    // selected progress, get a plain 0.0 instead of a formula.
                                    sheetFirst.getRow(rowStart).getCell(6).setCellValue(0.0d);
                                }
                                rowStart++;
                            }
                            // Sheet two repeats the header data with the site management, RUP,
                            // technical office and TU lines, starting at row index 5.
                            final XSSFSheet sheetSecond = excel.getSheetAt(1);
                            row = 5;
                            sheetSecond.getRow(row++).getCell(2).setCellValue(sDatum);
                            row++;
                            sheetSecond.getRow(row++).getCell(2).setCellValue(sAuftraggeber);
                            sheetSecond.getRow(row++).getCell(2).setCellValue(sBauvorhaben);
                            sheetSecond.getRow(row++).getCell(2).setCellValue(sBauleiter);
                            sheetSecond.getRow(row++).getCell(2).setCellValue(sRUP);
                            sheetSecond.getRow(row++).getCell(2).setCellValue(sTechnischesAmt);
                            sheetSecond.getRow(row++).getCell(2).setCellValue(sTU);
                            sheetSecond.getRow(row++).getCell(2).setCellValue(sArbeiten);
                            sheetSecond.getRow(row++).getCell(2).setCellValue(sKodex);
                            row++;
                            row++;
                            sheetSecond.getRow(row++).getCell(2).setCellValue(sAuftragnehmer);
                            sheetSecond.getRow(row++).getCell(2).setCellValue(sAuftragnehmerSitz);
                            sheetSecond.getRow(row++).getCell(2).setCellValue(sAuftragnehmerMwstr);
                            sheetSecond.getRow(row++).getCell(2).setCellValue(sAuftragnehmerSteuernummer);
                            sheetSecond.getRow(row++).getCell(2).setCellValue(sAuftragnehmerGesvertreter);
                            // Sheet two lists subcontractors one per row, starting at row index
                            // 40. Column A gets the name, B the VAT number, C the seat, and D the
                            // PEC address.
                            int rowStart1 = 40;
                            for (int contactIndex = 0; contactIndex < abrechnung.getProjectContact().size(); contactIndex++) {
                                final ProjectContact pc = abrechnung.getProjectContact().get(contactIndex);
                                if ("Subunternehmer".equals(pc.getRelation())) {
                                    final AbstractPaneLayoutController.ProjectContactWert pcw = new AbstractPaneLayoutController.ProjectContactWert(pc, contactIndex);
                                    final PrintManager.PrintOptions printOptionsU1 = new PrintManager.PrintOptions();
                                    printOptionsU1.put(PrintManager.PrintOptionsKey.UNTERNEHMER_FILTER, new SimpleObjectProperty(pcw));
                                    boolean summingUp = false;
                                    final List<MassenAbrechnungBean> dataBeanListBHR = PrintManager.prepareAbrechnung0(
                                            parameters,
                                            projectCache,
                                            printOptionsU1,
                                            summingUp,
                                            withMassbuchInfo,
                                            abriss,
                                            endstand,
                                            preisrevision,
                                            printLanguage1,
                                            printLanguage2,
                                            withGesamtbetrag,
                                            withEinheitspreis,
                                            withMassenberechnung,
                                            withMassenberechnungBetrag,
                                            withAufmassdatum,
                                            withTeilabschnitt,
                                            withUnternehmen,
                                            withImage,
                                            withoutVortexte,
                                            prozentAnGesamtmasse,
                                            baufortschritt
                                    );
                                    final BigDecimal bdBuchhaltungsregister = MassenAbrechnungBean.getGesamtbetrag(dataBeanListBHR);
                                    Baufortschritt baufortschrittBefore = null;
                                    // The previous progress is the stored index minus one. For
                                    // index 0 there is none, so column H stays empty for every
                                    // subcontractor.
                                    BigInteger bfIndexPrevious = InfosUtil.getInteger(dokument, DokumentUtil.DokumentValueID.BF_INDEX.name());
                                    if (bfIndexPrevious != null) {
                                        bfIndexPrevious = bfIndexPrevious.subtract(BigInteger.ONE);
                                        if (bfIndexPrevious.intValue() >= 0 && bfIndexPrevious.intValue() < abrechnung.getBaufortschritt().size()) {
                                            baufortschrittBefore = abrechnung.getBaufortschritt().get(bfIndexPrevious.intValue());
                                        }
                                    }
                                    // The previous progress is evaluated cumulatively, so column H
                                    // holds the total up to and including that progress.
                                    summingUp = true;
                                    BigDecimal bdBFSBefore = null;
                                    if (baufortschrittBefore != null) {
                                        final List<MassenAbrechnungBean> dataBeanListBFSBefore = PrintManager.prepareAbrechnung0(
                                                parameters,
                                                projectCache,
                                                printOptionsU1,
                                                summingUp,
                                                withMassbuchInfo,
                                                abriss,
                                                endstand,
                                                preisrevision,
                                                printLanguage1,
                                                printLanguage2,
                                                withGesamtbetrag,
                                                withEinheitspreis,
                                                withMassenberechnung,
                                                withMassenberechnungBetrag,
                                                withAufmassdatum,
                                                withTeilabschnitt,
                                                withUnternehmen,
                                                withImage,
                                                withoutVortexte,
                                                prozentAnGesamtmasse,
                                                baufortschrittBefore
                                        );
                                        bdBFSBefore = MassenAbrechnungBean.getGesamtbetrag(dataBeanListBFSBefore);
                                    }
                                    final Contact uc = pc.getContact();
                                    String uname = ContactUtil.getName(uc, lang);
                                    if (uname == null || uname.trim().isEmpty()) {
                                        // If the name is blank in the requested language, the
                                        // other language is tried instead. A null lang counts as
                                        // Italian here, so German is tried.
                                        final String olang = (lang == null || lang.equals("it")) ? "de" : "it";
                                        uname = ContactUtil.getName(uc, olang);
                                    }
                                    // Column H gets the previous cumulative total and column K the
                                    // current amount, both only when present.
                                    ExcelUtil.setStringValue(uname, sheetSecond, rowStart1, 0);
                                    ExcelUtil.setStringValue(uc.getTaxNumberCompany(), sheetSecond, rowStart1, 1);
                                    ExcelUtil.setStringValue(ContactUtil.getSitz(uc, lang), sheetSecond, rowStart1, 2);
                                    ExcelUtil.setStringValue(uc.getPecEmail(), sheetSecond, rowStart1, 3);
                                    // Column K starts from the subcontractor's register total for
                                    // the current progress and adds its Regielisten. If the
                                    // register total is null, the first Regieliste amount becomes
                                    // the start value.
                                    BigDecimal bdDurchgefuehrt = bdBuchhaltungsregister;
                                    if (baufortschritt != null) {
                                        for (String rlId : baufortschritt.getRegielisteIDs()) {
                                            for (Regieliste rl : abrechnung.getRegieliste()) {
                                                if (rlId.equals(rl.getId())) {
                                                    if ((rl.getUnternehmen() == null && contactIndex == 0)
                                                            || (rl.getUnternehmen() != null && contactIndex == rl.getUnternehmen().intValue())) {
                                                        final BigDecimal bdRL = RegielisteUtil.getBetrag(rl, projectCache);
                                                        if (bdRL != null) {
                                                            if (bdDurchgefuehrt == null) {
                                                                bdDurchgefuehrt = bdRL;
                                                            } else {
                                                                bdDurchgefuehrt = bdDurchgefuehrt.add(bdRL);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    if (bdDurchgefuehrt != null) {
                                        ExcelUtil.setDoubleValue(bdDurchgefuehrt.doubleValue(), sheetSecond, rowStart1, 10);
                                    }
                                    if (bdBFSBefore != null) {
                                        ExcelUtil.setDoubleValue(bdBFSBefore.doubleValue(), sheetSecond, rowStart1, 7);
                                    }
                                    rowStart1++;
                                }
                            }
                            break;
                        }
                        case B8_2021_03:
                        case B8_2025_08: {
                            final XSSFSheet sheet = excel.getSheetAt(0);
                            // The Weitervergabe rows start at row index 14 of the first sheet.
                            int row = 14;
                            final List<LeistungPosition> leistungen = projectCache.getLeistungenAllSortedAbrechnung();
                            // Unit prices for new prices come from the Massbuch, so they can be
                            // priced next to contract positions.
                            final Map<String, BigDecimal> einheitspreiseForNeupreise = MassbuchUtil.getEinheitspreiseForNeupreise(projectCache.getAbrechnung());
                            Angebot angebot = AngebotUtil.makeSureAngebotExistsAndIsSelected(projectCache.getProject());
                            processWeitervergabe(
                                    sheet,
                                    new SimpleIntegerProperty(row),
                                    projectCache,
                                    lang,
                                    null,  // lpId
                                    leistungen,
                                    projectCache.getAbrechnung().getMassbuch(),
                                    einheitspreiseForNeupreise,
                                    angebot
                            );
                            break;
                        }
                        case B10_2021_07:
                        case B10_2023_07: {
                            String sPositions = "";
                            final XSSFSheet sheetFirst = excel.getSheetAt(0);
                            int row = 3;
                            getCell(sheetFirst, row++, 2).setCellValue(sDatum);
                            row++;
                            getCell(sheetFirst, row++, 2).setCellValue(sAuftraggeber);
                            getCell(sheetFirst, row++, 2).setCellValue(sBauvorhaben);
                            getCell(sheetFirst, row++, 2).setCellValue(sArbeiten);
                            getCell(sheetFirst, row++, 2).setCellValue(sKodex);
                            row++;
                            getCell(sheetFirst, row++, 2).setCellValue(sAuftragnehmer);
                            getCell(sheetFirst, row++, 2).setCellValue(sAuftragnehmerSitz);
                            getCell(sheetFirst, row++, 2).setCellValue(sAuftragnehmerMwstr);
                            getCell(sheetFirst, row++, 2).setCellValue(sAuftragnehmerSteuernummer);
                            row++;
                            getCell(sheetFirst, row, 2).setCellValue(sVertragNr);
                            getCell(sheetFirst, row++, 3).setCellValue(sVertragDatum);
                            if (bdVertragSumme != null) {
                                getCell(sheetFirst, row++, 2).setCellValue(bdVertragSumme.doubleValue());
                            }
                            // UNTERNEHMER_INDEX is a zero-based position in the settlement's
                            // contact list. Values outside the list skip the whole subcontractor
                            // block.
                            BigInteger unternehmerIndexFirst = InfosUtil.getInteger(dokument, DokumentUtil.DokumentValueID.UNTERNEHMER_INDEX.name());
                            if (unternehmerIndexFirst != null && unternehmerIndexFirst.intValue() >= 0 && unternehmerIndexFirst.intValue() < abrechnung.getProjectContact().size()) {
                                final ProjectContact pc = abrechnung.getProjectContact().get(unternehmerIndexFirst.intValue());
                                final Contact contact = pc.getContact();
                                if (contact != null) {
                                    // The two B10 versions put the subcontractor block at
                                    // different rows: 36 for B10_2021_07 and 32 for B10_2023_07.
                                    row = DokumentUtil.DokumentTyp.B10_2021_07 == dokumentTyp ? 36 : 32;
                                    getCell(sheetFirst, row++, 2).setCellValue(ContactUtil.getName(contact, lang));
                                    getCell(sheetFirst, row++, 2).setCellValue(ContactUtil.getSitz(contact, lang));
                                    getCell(sheetFirst, row++, 2).setCellValue(contact.getTaxNumberCompany() == null ? "" : contact.getTaxNumberCompany());
                                    getCell(sheetFirst, row++, 2).setCellValue(contact.getTaxNumber() == null ? "" : contact.getTaxNumber());
                                    getCell(sheetFirst, row++, 2).setCellValue(contact.getInps() == null ? "" : contact.getInps());
                                    getCell(sheetFirst, row++, 2).setCellValue(contact.getInail() == null ? "" : contact.getInail());
                                    getCell(sheetFirst, row++, 2).setCellValue(contact.getBauarbeiterkasseNr() == null ? "" : contact.getBauarbeiterkasseNr());
                                    String tel = "";
                                    if (contact.getInfos() != null) {
                                        tel = InfosUtil.getString(contact.getInfos(), "telefonnummer");
                                    }
                                    getCell(sheetFirst, row++, 2).setCellValue(tel);
                                    getCell(sheetFirst, row++, 2).setCellValue(contact.getPecEmail() == null ? "" : contact.getPecEmail());
                                    final List<LeistungPosition> leistungen = projectCache.getLeistungenAllSortedAbrechnung();
                                    final Map<String, BigDecimal> einheitspreiseForNeupreise = MassbuchUtil.getEinheitspreiseForNeupreise(projectCache.getAbrechnung());
                                    final Angebot angebot = AngebotUtil.makeSureAngebotExistsAndIsSelected(projectCache.getProject());
                                    final List<String> positions = new ArrayList<>();
                                    collectWeitervergabePositions(
                                            positions,
                                            unternehmerIndexFirst.intValue(),
                                            projectCache,
                                            lang,
                                            null,  // lpId
                                            leistungen,
                                            projectCache.getAbrechnung().getMassbuch(),
                                            einheitspreiseForNeupreise,
                                            angebot
                                    );
                                    // sPositions is filled only when the document has a valid
                                    // UNTERNEHMER_INDEX with a contact. The second sheet reuses
                                    // it, so it stays empty there otherwise.
                                    sPositions = String.join(", ", positions);
                                    // Only the B10_2021_07 layout has a positions row on the first
                                    // sheet. Both versions get the positions on the second sheet
                                    // at row index 32.
                                    if (DokumentUtil.DokumentTyp.B10_2021_07 == dokumentTyp) {
                                        row = 48;
                                        getCell(sheetFirst, row++, 2).setCellValue(sPositions);
                                    }
                                }
                            }
                            final XSSFSheet sheetSecond = excel.getSheetAt(1);
                            row = 4;
                            sheetSecond.getRow(row++).getCell(2).setCellValue(sDatum);
                            row++;
                            getCell(sheetSecond, row++, 2).setCellValue(sAuftraggeber);
                            getCell(sheetSecond, row++, 2).setCellValue(sBauvorhaben);
                            getCell(sheetSecond, row++, 2).setCellValue(sArbeiten);
                            getCell(sheetSecond, row++, 2).setCellValue(sKodex);
                            row++;
                            getCell(sheetSecond, row++, 2).setCellValue(sAuftragnehmer);
                            getCell(sheetSecond, row++, 2).setCellValue(sAuftragnehmerSitz);
                            getCell(sheetSecond, row++, 2).setCellValue(sAuftragnehmerMwstr);
                            getCell(sheetSecond, row++, 2).setCellValue(sAuftragnehmerSteuernummer);
                            row++;
                            getCell(sheetSecond, row, 2).setCellValue(sVertragNr);
                            getCell(sheetSecond, row++, 3).setCellValue(sVertragDatum);
                            if (bdVertragSumme != null) {
                                getCell(sheetSecond, row++, 2).setCellValue(bdVertragSumme.doubleValue());
                            }
                            BigInteger unternehmerIndexSecond = InfosUtil.getInteger(dokument, DokumentUtil.DokumentValueID.UNTERNEHMER_INDEX.name());
                            if (unternehmerIndexSecond != null && unternehmerIndexSecond.intValue() >= 0 && unternehmerIndexSecond.intValue() < abrechnung.getProjectContact().size()) {
                                final ProjectContact pc = abrechnung.getProjectContact().get(unternehmerIndexSecond.intValue());
                                final Contact contact = pc.getContact();
                                if (contact != null) {
                                    row = 20;
                                    getCell(sheetSecond, row++, 2).setCellValue(ContactUtil.getName(contact, lang));
                                    getCell(sheetSecond, row++, 2).setCellValue(ContactUtil.getSitz(contact, lang));
                                    getCell(sheetSecond, row++, 2).setCellValue(contact.getTaxNumberCompany() == null ? "" : contact.getTaxNumberCompany());
                                    getCell(sheetSecond, row++, 2).setCellValue(contact.getTaxNumber() == null ? "" : contact.getTaxNumber());
                                    getCell(sheetSecond, row++, 2).setCellValue(contact.getInps() == null ? "" : contact.getInps());
                                    getCell(sheetSecond, row++, 2).setCellValue(contact.getInail() == null ? "" : contact.getInail());
                                    getCell(sheetSecond, row++, 2).setCellValue(contact.getBauarbeiterkasseNr() == null ? "" : contact.getBauarbeiterkasseNr());
                                    String tel = "";
                                    if (contact.getInfos() != null) {
                                        tel = InfosUtil.getString(contact.getInfos(), "telefonnummer");
                                    }
                                    getCell(sheetSecond, row++, 2).setCellValue(tel);
                                    getCell(sheetSecond, row++, 2).setCellValue(contact.getPecEmail() == null ? "" : contact.getPecEmail());
                                    row = 32;
                                    getCell(sheetSecond, row++, 2).setCellValue(sPositions);
                                }
                            }
                            break;
                        }
                        case U_1: {
                            final XSSFSheet sheetFirst = excel.getSheetAt(0);
                            // The U_1 form starts its header block at row index 7.
                            int row = 7;
                            getCell(sheetFirst, row++, 2).setCellValue(sDatum);
                            row++;
                            getCell(sheetFirst, row++, 2).setCellValue(sAuftraggeber);
                            getCell(sheetFirst, row++, 2).setCellValue(sBauvorhaben);
                            getCell(sheetFirst, row++, 2).setCellValue(sArbeiten);
                            getCell(sheetFirst, row++, 2).setCellValue(sKodex);
                            row++;
                            getCell(sheetFirst, row++, 2).setCellValue(sAuftragnehmer);
                            getCell(sheetFirst, row++, 2).setCellValue(sAuftragnehmerSitz);
                            getCell(sheetFirst, row++, 2).setCellValue(sAuftragnehmerMwstr);
                            getCell(sheetFirst, row++, 2).setCellValue(sAuftragnehmerSteuernummer);
                            row++;
                            getCell(sheetFirst, row, 2).setCellValue(sVertragNr);
                            getCell(sheetFirst, row++, 3).setCellValue(sVertragDatum);
                            if (bdVertragSumme != null) {
                                getCell(sheetFirst, row++, 2).setCellValue(bdVertragSumme.doubleValue());
                            }
                            break;
                        }
                        // Other Excel types are saved as loaded, without filling.
                        default:
                            break;
                    }
                }
                createExcelFile(excel, file);
            }
            // Errors while closing the workbook are ignored, since the file has already been
            // written by then.
            if (excel != null) {
                try {
                    excel.close();
                } catch (Exception e) {
                    // nop
                }
            }
        } finally {
            // The Word document is closed here even when an exception was thrown.
            if (xwpfDocument != null) {
                xwpfDocument.close();
            }
        }
    }
}
